/*
 * Binds the view_show_qr_dialog layout: a RelativeLayout root holding two LinearLayout button
 * areas, an image, a hint text, a cancel label and a plain View. inflate constructs the tree and
 * delegates to bind, which checks the six children in order. bind returns only when every child is
 * present and throws otherwise, so each public field is non-null once an instance exists.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class ViewShowQrDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnDialogCancel;

  @NonNull
  public final LinearLayout btnDialogOk;

  @NonNull
  public final ImageView ivPublicCode;

  @NonNull
  public final TextView publicTint;

  @NonNull
  public final TextView tvDialogCancel;

  /**
   * Declared as a plain View, so any widget type at view_spanline passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewSpanline;

  private ViewShowQrDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDialogCancel, @NonNull LinearLayout btnDialogOk,
      @NonNull ImageView ivPublicCode, @NonNull TextView publicTint,
      @NonNull TextView tvDialogCancel, @NonNull View viewSpanline) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.ivPublicCode = ivPublicCode;
    this.publicTint = publicTint;
    this.tvDialogCancel = tvDialogCancel;
    this.viewSpanline = viewSpanline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowQrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true. parent is passed to the inflater with
   * attachment off, so the root only gets parent-compatible layout parameters before the explicit
   * addView.
   */
  @NonNull
  public static ViewShowQrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_show_qr_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowQrDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups follow field order. With both btn_dialog_ok and public_tint missing, the exception
    // names btn_dialog_ok, because the search stops at the first failure.
    missingId: {
      id = R.id.btn_dialog_cancel;
      LinearLayout btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      LinearLayout btnDialogOk = rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.iv_public_code;
      ImageView ivPublicCode = rootView.findViewById(id);
      if (ivPublicCode == null) {
        break missingId;
      }

      id = R.id.public_tint;
      TextView publicTint = rootView.findViewById(id);
      if (publicTint == null) {
        break missingId;
      }

      // tv_dialog_cancel is also looked up by TxDialogLayoutBinding. Each binding searches only
      // the tree under its own rootView, so the shared ID name resolves within this layout alone.
      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.view_spanline;
      View viewSpanline = rootView.findViewById(id);
      if (viewSpanline == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewShowQrDialogBinding((RelativeLayout) rootView, btnDialogCancel, btnDialogOk,
          ivPublicCode, publicTint, tvDialogCancel, viewSpanline);
    }
    // Turns the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
