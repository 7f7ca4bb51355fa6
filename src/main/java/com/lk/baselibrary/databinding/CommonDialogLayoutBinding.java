/*
 * Binds the fourteen child views of common_dialog_layout under a LinearLayout root. They are a
 * title TextView, an EditText with its own LinearLayout container, an ImageView and TextView
 * inside a second container, two LinearLayout button containers with separate label TextViews,
 * further TextViews, a button-row LinearLayout and a plain View. The inflate overloads produce the
 * view tree and pass it to bind, which must find every listed ID before it builds the binding.
 * Once built, the fields never change and none of them is null.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class CommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCommonDialogCancel is the LinearLayout found under btn_common_dialog_cancel, while
   * tvDialogCancel is a separate TextView found under tv_dialog_cancel. Setting a listener or text
   * must therefore target the matching field; the same split holds for the postive pair.
   */
  @NonNull
  public final LinearLayout btnCommonDialogCancel;

  @NonNull
  public final LinearLayout btnCommonDialogPostive;

  /**
   * commonDialogEdit is the EditText found under common_dialog_edit, and llCommonDialogEdit is a
   * distinct LinearLayout found under ll_common_dialog_edit.
   */
  @NonNull
  public final EditText commonDialogEdit;

  @NonNull
  public final TextView dialogCommonTitle;

  @NonNull
  public final ImageView ivCommonLoading;

  @NonNull
  public final LinearLayout llBtnRoot;

  @NonNull
  public final LinearLayout llCommonDialogEdit;

  @NonNull
  public final LinearLayout llCommonLoading;

  @NonNull
  public final TextView tvCommonDialogTint;

  @NonNull
  public final TextView tvCommonLoading;

  @NonNull
  public final TextView tvCountHint;

  @NonNull
  public final TextView tvDialogCancel;

  @NonNull
  public final TextView tvDialogPostive;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSpanline;

  private CommonDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCommonDialogCancel, @NonNull LinearLayout btnCommonDialogPostive,
      @NonNull EditText commonDialogEdit, @NonNull TextView dialogCommonTitle,
      @NonNull ImageView ivCommonLoading, @NonNull LinearLayout llBtnRoot,
      @NonNull LinearLayout llCommonDialogEdit, @NonNull LinearLayout llCommonLoading,
      @NonNull TextView tvCommonDialogTint, @NonNull TextView tvCommonLoading,
      @NonNull TextView tvCountHint, @NonNull TextView tvDialogCancel,
      @NonNull TextView tvDialogPostive, @NonNull View viewSpanline) {
    this.rootView = rootView;
    this.btnCommonDialogCancel = btnCommonDialogCancel;
    this.btnCommonDialogPostive = btnCommonDialogPostive;
    this.commonDialogEdit = commonDialogEdit;
    this.dialogCommonTitle = dialogCommonTitle;
    this.ivCommonLoading = ivCommonLoading;
    this.llBtnRoot = llBtnRoot;
    this.llCommonDialogEdit = llCommonDialogEdit;
    this.llCommonLoading = llCommonLoading;
    this.tvCommonDialogTint = tvCommonDialogTint;
    this.tvCommonLoading = tvCommonLoading;
    this.tvCountHint = tvCountHint;
    this.tvDialogCancel = tvDialogCancel;
    this.tvDialogPostive = tvDialogPostive;
    this.viewSpanline = viewSpanline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the inflated tree is returned detached. Passing true requires a
   * non-null parent, because addView is then called on it.
   */
  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in the constructor's parameter order, and the ID held in id when a lookup fails
    // is the one reported. For example, if both iv_common_loading and tv_count_hint are absent,
    // the message names iv_common_loading, which is tried first.
    missingId: {
      id = R.id.btn_common_dialog_cancel;
      LinearLayout btnCommonDialogCancel = rootView.findViewById(id);
      if (btnCommonDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_common_dialog_postive;
      LinearLayout btnCommonDialogPostive = rootView.findViewById(id);
      if (btnCommonDialogPostive == null) {
        break missingId;
      }

      id = R.id.common_dialog_edit;
      EditText commonDialogEdit = rootView.findViewById(id);
      if (commonDialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      TextView dialogCommonTitle = rootView.findViewById(id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      id = R.id.iv_common_loading;
      ImageView ivCommonLoading = rootView.findViewById(id);
      if (ivCommonLoading == null) {
        break missingId;
      }

      // This ID is written in camel case, llBtnRoot, unlike the snake_case IDs around it, so the
      // layout must declare it in exactly that form.
      id = R.id.llBtnRoot;
      LinearLayout llBtnRoot = rootView.findViewById(id);
      if (llBtnRoot == null) {
        break missingId;
      }

      id = R.id.ll_common_dialog_edit;
      LinearLayout llCommonDialogEdit = rootView.findViewById(id);
      if (llCommonDialogEdit == null) {
        break missingId;
      }

      id = R.id.ll_common_loading;
      LinearLayout llCommonLoading = rootView.findViewById(id);
      if (llCommonLoading == null) {
        break missingId;
      }

      id = R.id.tv_common_dialog_tint;
      TextView tvCommonDialogTint = rootView.findViewById(id);
      if (tvCommonDialogTint == null) {
        break missingId;
      }

      id = R.id.tv_common_loading;
      TextView tvCommonLoading = rootView.findViewById(id);
      if (tvCommonLoading == null) {
        break missingId;
      }

      id = R.id.tv_count_hint;
      TextView tvCountHint = rootView.findViewById(id);
      if (tvCountHint == null) {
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

      id = R.id.view_spanline;
      View viewSpanline = rootView.findViewById(id);
      if (viewSpanline == null) {
        break missingId;
      }

      return new CommonDialogLayoutBinding((LinearLayout) rootView, btnCommonDialogCancel,
          btnCommonDialogPostive, commonDialogEdit, dialogCommonTitle, ivCommonLoading, llBtnRoot,
          llCommonDialogEdit, llCommonLoading, tvCommonDialogTint, tvCommonLoading, tvCountHint,
          tvDialogCancel, tvDialogPostive, viewSpanline);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
