/*
 * Binds the view_permission_dialog layout: a LinearLayout root holding a FilletButton, a top
 * image, a content text and a title text. inflate builds the tree and hands it to bind. bind
 * resolves the four children in a fixed order and either returns a binding with all of them or
 * throws an exception naming the first absent ID.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.FilletButton;

public final class ViewPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FilletButton fPermissionOk;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvPermissionTintContent;

  @NonNull
  public final TextView tvSimpleDialogTitle;

  private ViewPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FilletButton fPermissionOk, @NonNull ImageView ivTopBg,
      @NonNull TextView tvPermissionTintContent, @NonNull TextView tvSimpleDialogTitle) {
    this.rootView = rootView;
    this.fPermissionOk = fPermissionOk;
    this.ivTopBg = ivTopBg;
    this.tvPermissionTintContent = tvPermissionTintContent;
    this.tvSimpleDialogTitle = tvSimpleDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below
   * dereferences it.
   */
  @NonNull
  public static ViewPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The search order is f_permission_ok, iv_top_bg, tv_permission_tint_content,
    // tv_simple_dialog_title. The first null result stops the search and leaves that ID in id for
    // the message.
    missingId: {
      id = R.id.f_permission_ok;
      // The view at f_permission_ok must be a FilletButton, or the typed assignment throws
      // ClassCastException.
      FilletButton fPermissionOk = rootView.findViewById(id);
      if (fPermissionOk == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_permission_tint_content;
      TextView tvPermissionTintContent = rootView.findViewById(id);
      if (tvPermissionTintContent == null) {
        break missingId;
      }

      id = R.id.tv_simple_dialog_title;
      TextView tvSimpleDialogTitle = rootView.findViewById(id);
      if (tvSimpleDialogTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a RelativeLayout root, for example, fails here even
      // after all four lookups have succeeded.
      return new ViewPermissionDialogBinding((LinearLayout) rootView, fPermissionOk, ivTopBg,
          tvPermissionTintContent, tvSimpleDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
