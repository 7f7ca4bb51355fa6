/*
 * Binds the view_new_simpledialog layout: a RelativeLayout root holding a cancel image, a
 * FilletButton, a top image, and message and title text views. inflate creates the tree from the
 * resource and passes it to bind. bind finds the five children once and fails fast with a named
 * exception if any is absent. Otherwise it stores them in final fields that dialog code reads
 * directly.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.FilletButton;

public final class ViewNewSimpledialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fSimpleDialogCancel;

  /**
   * Typed as the library's FilletButton, so the view at f_simple_dialog_sure must be that custom
   * type or the lookup throws ClassCastException.
   */
  @NonNull
  public final FilletButton fSimpleDialogSure;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView tvSimpleDialog;

  @NonNull
  public final TextView tvSimpleDialogTitle;

  private ViewNewSimpledialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fSimpleDialogCancel, @NonNull FilletButton fSimpleDialogSure,
      @NonNull ImageView ivTopBg, @NonNull TextView tvSimpleDialog,
      @NonNull TextView tvSimpleDialogTitle) {
    this.rootView = rootView;
    this.fSimpleDialogCancel = fSimpleDialogCancel;
    this.fSimpleDialogSure = fSimpleDialogSure;
    this.ivTopBg = ivTopBg;
    this.tvSimpleDialog = tvSimpleDialog;
    this.tvSimpleDialogTitle = tvSimpleDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewSimpledialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other bindings: parent must be non-null when attachToParent is true. When
   * it is false, parent only shapes the layout parameters of the returned root.
   */
  @NonNull
  public static ViewNewSimpledialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_new_simpledialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewSimpledialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The five IDs are checked in field order, and the first absent one ends the search. For
    // example, a tree lacking both iv_top_bg and tv_simple_dialog reports iv_top_bg.
    missingId: {
      id = R.id.f_simple_dialog_cancel;
      ImageView fSimpleDialogCancel = rootView.findViewById(id);
      if (fSimpleDialogCancel == null) {
        break missingId;
      }

      id = R.id.f_simple_dialog_sure;
      FilletButton fSimpleDialogSure = rootView.findViewById(id);
      if (fSimpleDialogSure == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.tv_simple_dialog;
      TextView tvSimpleDialog = rootView.findViewById(id);
      if (tvSimpleDialog == null) {
        break missingId;
      }

      id = R.id.tv_simple_dialog_title;
      TextView tvSimpleDialogTitle = rootView.findViewById(id);
      if (tvSimpleDialogTitle == null) {
        break missingId;
      }

      // The root view must itself be a RelativeLayout for this cast to succeed; the ID checks
      // above do not test the root's type.
      return new ViewNewSimpledialogBinding((RelativeLayout) rootView, fSimpleDialogCancel,
          fSimpleDialogSure, ivTopBg, tvSimpleDialog, tvSimpleDialogTitle);
    }
    // Produces a readable name for the exception text from the ID left in id by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
