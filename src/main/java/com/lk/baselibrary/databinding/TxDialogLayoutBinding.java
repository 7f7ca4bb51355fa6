/*
 * Wraps the tx_dialog_layout view tree in an object that holds typed references to nine child
 * views and the LinearLayout root. Callers get an instance in one of two ways: inflate builds the
 * tree from the layout resource and then hands it to bind, or bind is called directly on a tree
 * they already have. bind looks up each child once, and the final fields never change afterwards.
 * Dialog code can then reach the title, message, number picker, edit field and the two button
 * areas without repeating lookups.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class TxDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns this same LinearLayout
   * on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogCancel;

  @NonNull
  public final LinearLayout dialogPostive;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final LinearLayout llDialogEdit;

  @NonNull
  public final TextView msgTint;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogPostive;

  @NonNull
  public final EditText txDialogEdit;

  /**
   * Private so that bind is the only way to construct an instance, which ensures every field was
   * found non-null first.
   */
  private TxDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogCancel,
      @NonNull LinearLayout dialogPostive, @NonNull TextView dialogTitleTv,
      @NonNull LinearLayout llDialogEdit, @NonNull TextView msgTint,
      @NonNull NumberPicker numberPicker, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogPostive, @NonNull EditText txDialogEdit) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogPostive = dialogPostive;
    this.dialogTitleTv = dialogTitleTv;
    this.llDialogEdit = llDialogEdit;
    this.msgTint = msgTint;
    this.numberPicker = numberPicker;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogPostive = tvDialogPostive;
    this.txDialogEdit = txDialogEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater receives parent but with attachment off, so the root gets layout parameters suited to
   * parent without being added; the explicit addView does the attaching.
   */
  @NonNull
  public static TxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tx_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id still holds the ID that failed.
    // Lookups run in field order, so if both dialog_postive and msg_tint are absent, the message
    // names dialog_postive.
    missingId: {
      id = R.id.dialog_cancel;
      // findViewById searches rootView and its descendants. If the view found under this ID is not
      // a LinearLayout, the typed assignment throws ClassCastException rather than breaking out.
      LinearLayout dialogCancel = rootView.findViewById(id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_postive;
      LinearLayout dialogPostive = rootView.findViewById(id);
      if (dialogPostive == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.ll_dialog_edit;
      LinearLayout llDialogEdit = rootView.findViewById(id);
      if (llDialogEdit == null) {
        break missingId;
      }

      id = R.id.msg_tint;
      TextView msgTint = rootView.findViewById(id);
      if (msgTint == null) {
        break missingId;
      }

      id = R.id.number_picker;
      NumberPicker numberPicker = rootView.findViewById(id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tv_dialog_cancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_postive;
      TextView tvDialogPostive = rootView.findViewById(id);
      if (tvDialogPostive == null) {
        break missingId;
      }

      id = R.id.tx_dialog_edit;
      EditText txDialogEdit = rootView.findViewById(id);
      if (txDialogEdit == null) {
        break missingId;
      }

      // The root of the tree must itself be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new TxDialogLayoutBinding((LinearLayout) rootView, dialogCancel, dialogPostive,
          dialogTitleTv, llDialogEdit, msgTint, numberPicker, tvDialogCancel, tvDialogPostive,
          txDialogEdit);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception text
    // names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
