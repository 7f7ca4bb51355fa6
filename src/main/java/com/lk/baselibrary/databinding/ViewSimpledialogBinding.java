/*
 * Binds the view_simpledialog layout: a LinearLayout root holding two FilletButtons, a message
 * text and a title text. inflate builds the tree and passes it to bind. bind finds each child
 * once, in field order, and either returns an instance with every field set or throws an exception
 * naming the first ID it could not find.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.FilletButton;

public final class ViewSimpledialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons here are FilletButtons, while ViewNewSimpledialogBinding expects an ImageView
   * under the same f_simple_dialog_cancel ID. A layout must therefore match the binding used on
   * it, or the lookup throws ClassCastException.
   */
  @NonNull
  public final FilletButton fSimpleDialogCancel;

  @NonNull
  public final FilletButton fSimpleDialogSure;

  @NonNull
  public final TextView tvSimpleDialog;

  @NonNull
  public final TextView tvSimpleDialogTitle;

  private ViewSimpledialogBinding(@NonNull LinearLayout rootView,
      @NonNull FilletButton fSimpleDialogCancel, @NonNull FilletButton fSimpleDialogSure,
      @NonNull TextView tvSimpleDialog, @NonNull TextView tvSimpleDialogTitle) {
    this.rootView = rootView;
    this.fSimpleDialogCancel = fSimpleDialogCancel;
    this.fSimpleDialogSure = fSimpleDialogSure;
    this.tvSimpleDialog = tvSimpleDialog;
    this.tvSimpleDialogTitle = tvSimpleDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpledialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers passing true must supply a
   * parent.
   */
  @NonNull
  public static ViewSimpledialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_simpledialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSimpledialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The order is f_simple_dialog_cancel, f_simple_dialog_sure, tv_simple_dialog,
    // tv_simple_dialog_title. If only the two text views are missing, tv_simple_dialog is
    // reported.
    missingId: {
      id = R.id.f_simple_dialog_cancel;
      FilletButton fSimpleDialogCancel = rootView.findViewById(id);
      if (fSimpleDialogCancel == null) {
        break missingId;
      }

      id = R.id.f_simple_dialog_sure;
      FilletButton fSimpleDialogSure = rootView.findViewById(id);
      if (fSimpleDialogSure == null) {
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

      // A LinearLayout root is required for this cast; other root types throw ClassCastException.
      return new ViewSimpledialogBinding((LinearLayout) rootView, fSimpleDialogCancel,
          fSimpleDialogSure, tvSimpleDialog, tvSimpleDialogTitle);
    }
    // Reports the missing view by resource name, not by numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
