/*
 * Wraps the activity_window_dialog layout, whose only bound view is its LinearLayout root, so
 * getRoot is the sole accessor. inflate creates the tree and passes it to bind, which checks only
 * for a null root and then casts it.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class ActivityWindowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWindowDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWindowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_window_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWindowDialogBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, a null root is the only failure bind reports itself. A root
    // that is not a LinearLayout fails in the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWindowDialogBinding((LinearLayout) rootView);
  }
}
