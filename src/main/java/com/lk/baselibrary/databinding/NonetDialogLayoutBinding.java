/*
 * Holds references to the views of nonet_dialog_layout: a LinearLayout root with three
 * LinearLayout containers, five TextViews, an ImageView, a NumberPicker, an EditText and two plain
 * Views. Both inflate overloads inflate the layout and delegate to bind, which resolves all
 * thirteen children by id one after another and builds the holder only if every lookup succeeds.
 * Callers then use the public fields directly, with getRoot returning the LinearLayout root.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class NonetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogCancel;

  @NonNull
  public final LinearLayout dialogPostive;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final View lineOk;

  @NonNull
  public final LinearLayout llDialogEdit;

  @NonNull
  public final TextView msgTint;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogOk;

  @NonNull
  public final TextView tvDialogPostive;

  @NonNull
  public final EditText txDialogEdit;

  @NonNull
  public final View viewSpanline;

  /**
   * Called only from bind once all thirteen lookups have returned non-null views; the arguments
   * follow the same order as the lookups.
   */
  private NonetDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogCancel, @NonNull LinearLayout dialogPostive,
      @NonNull TextView dialogTitleTv, @NonNull ImageView img, @NonNull View lineOk,
      @NonNull LinearLayout llDialogEdit, @NonNull TextView msgTint,
      @NonNull NumberPicker numberPicker, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogOk, @NonNull TextView tvDialogPostive,
      @NonNull EditText txDialogEdit, @NonNull View viewSpanline) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogPostive = dialogPostive;
    this.dialogTitleTv = dialogTitleTv;
    this.img = img;
    this.lineOk = lineOk;
    this.llDialogEdit = llDialogEdit;
    this.msgTint = msgTint;
    this.numberPicker = numberPicker;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogOk = tvDialogOk;
    this.tvDialogPostive = tvDialogPostive;
    this.txDialogEdit = txDialogEdit;
    this.viewSpanline = viewSpanline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the call return the layout root rather than the parent,
    // which bind requires; the explicit addView afterwards needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nonet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonetDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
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

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // lineOk is typed as View, so a widget of any class carrying this id satisfies the lookup.
      id = R.id.line_ok;
      View lineOk = rootView.findViewById(id);
      if (lineOk == null) {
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

      // Because of the NumberPicker typing, a view of another class with this id fails the
      // assignment with a ClassCastException instead of being reported as missing.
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

      id = R.id.tv_dialog_ok;
      TextView tvDialogOk = rootView.findViewById(id);
      if (tvDialogOk == null) {
        break missingId;
      }

      id = R.id.tv_dialog_postive;
      TextView tvDialogPostive = rootView.findViewById(id);
      if (tvDialogPostive == null) {
        break missingId;
      }

      // The EditText lookup likewise requires that the view with this id be an EditText or a
      // subclass.
      id = R.id.tx_dialog_edit;
      EditText txDialogEdit = rootView.findViewById(id);
      if (txDialogEdit == null) {
        break missingId;
      }

      id = R.id.view_spanline;
      View viewSpanline = rootView.findViewById(id);
      if (viewSpanline == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type
      // surfaces as a ClassCastException only when every child was found.
      return new NonetDialogLayoutBinding((LinearLayout) rootView, dialogCancel, dialogPostive,
          dialogTitleTv, img, lineOk, llDialogEdit, msgTint, numberPicker, tvDialogCancel, tvDialogOk,
          tvDialogPostive, txDialogEdit, viewSpanline);
    }
    // id holds the first failed lookup, so the message names just one view; with msg_tint and
    // tx_dialog_edit both absent, the lookup order means only msg_tint is reported, and
    // tx_dialog_edit shows up only after msg_tint is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
