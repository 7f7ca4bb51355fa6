/*
 * Binds the item_role layout, a LinearLayout root with one CircleImageView. inflate builds the
 * view and passes it to bind. bind looks up the single id and either wraps the root and image in a
 * holder or throws NullPointerException naming that id.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.lk.baselibrary.customview.CircleImageView;

public final class ItemRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgHeadEnlarge;

  private ItemRoleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgHeadEnlarge) {
    this.rootView = rootView;
    this.imgHeadEnlarge = imgHeadEnlarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_role, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgHeadEnlarge;
      CircleImageView imgHeadEnlarge = rootView.findViewById(id);
      if (imgHeadEnlarge == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRoleBinding((LinearLayout) rootView, imgHeadEnlarge);
    }
    // With only one lookup, id here is always the imgHeadEnlarge id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
