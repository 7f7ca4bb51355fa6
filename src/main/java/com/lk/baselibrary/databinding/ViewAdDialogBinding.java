/*
 * Holds typed references to the two ImageViews of the view_ad_dialog layout and to its
 * RelativeLayout root. An instance comes from inflate, which builds the tree and then calls bind,
 * or from bind called directly on an existing tree.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class ViewAdDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fSimpleDialogCancel;

  @NonNull
  public final ImageView ivAdHome;

  private ViewAdDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fSimpleDialogCancel, @NonNull ImageView ivAdHome) {
    this.rootView = rootView;
    this.fSimpleDialogCancel = fSimpleDialogCancel;
    this.ivAdHome = ivAdHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. parent is still passed to the inflater
   * with attachment off, so the root gets matching layout parameters before the explicit addView.
   */
  @NonNull
  public static ViewAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run f_simple_dialog_cancel, then iv_ad_home, so if both are absent only the first is
    // reported.
    missingId: {
      id = R.id.f_simple_dialog_cancel;
      ImageView fSimpleDialogCancel = rootView.findViewById(id);
      if (fSimpleDialogCancel == null) {
        break missingId;
      }

      id = R.id.iv_ad_home;
      ImageView ivAdHome = rootView.findViewById(id);
      if (ivAdHome == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewAdDialogBinding((RelativeLayout) rootView, fSimpleDialogCancel, ivAdHome);
    }
    // Converts the failed ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
