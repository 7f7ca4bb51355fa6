// Stand-in for androidx.databinding:viewbinding (not served by any registry): the interface the
// generated view bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
