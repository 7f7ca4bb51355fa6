/*
 * Binds dialog_user_argeement: two LinearLayouts and four TextViews under a RelativeLayout root.
 * The inflate overloads build the tree and call bind. bind resolves six IDs in the constructor's
 * parameter order and throws a NullPointerException naming the first one not found, so a returned
 * binding always has all six fields set.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class DialogUserArgeementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnArgeeOk and btnProtocolCancel are LinearLayout containers, while tvArgeeOk and
   * tvProtocolCancel are separate TextViews with their own IDs, so text and listeners must be set
   * on the field that matches the intended view.
   */
  @NonNull
  public final LinearLayout btnArgeeOk;

  @NonNull
  public final LinearLayout btnProtocolCancel;

  @NonNull
  public final TextView tvArgeeOk;

  @NonNull
  public final TextView tvProtocolCancel;

  @NonNull
  public final TextView tvProtocolContent;

  @NonNull
  public final TextView tvProtocolTitle;

  private DialogUserArgeementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnArgeeOk, @NonNull LinearLayout btnProtocolCancel,
      @NonNull TextView tvArgeeOk, @NonNull TextView tvProtocolCancel,
      @NonNull TextView tvProtocolContent, @NonNull TextView tvProtocolTitle) {
    this.rootView = rootView;
    this.btnArgeeOk = btnArgeeOk;
    this.btnProtocolCancel = btnProtocolCancel;
    this.tvArgeeOk = tvArgeeOk;
    this.tvProtocolCancel = tvProtocolCancel;
    this.tvProtocolContent = tvProtocolContent;
    this.tvProtocolTitle = tvProtocolTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserArgeementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the view is added to parent afterwards only if
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static DialogUserArgeementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_user_argeement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserArgeementBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups stop at the first failure. For example, if tv_protocol_content is missing, the four
    // IDs before it are found, id holds tv_protocol_content, and tv_protocol_title is never
    // searched.
    missingId: {
      id = R.id.btn_argee_ok;
      LinearLayout btnArgeeOk = rootView.findViewById(id);
      if (btnArgeeOk == null) {
        break missingId;
      }

      id = R.id.btn_protocol_cancel;
      LinearLayout btnProtocolCancel = rootView.findViewById(id);
      if (btnProtocolCancel == null) {
        break missingId;
      }

      // The camel-case IDs tvArgeeOk and tvProtocolCancel must be spelled that way in the layout,
      // unlike the snake_case IDs beside them.
      id = R.id.tvArgeeOk;
      TextView tvArgeeOk = rootView.findViewById(id);
      if (tvArgeeOk == null) {
        break missingId;
      }

      id = R.id.tvProtocolCancel;
      TextView tvProtocolCancel = rootView.findViewById(id);
      if (tvProtocolCancel == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content;
      TextView tvProtocolContent = rootView.findViewById(id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = rootView.findViewById(id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      // This is reached only with all six views found; a root that is not a RelativeLayout raises
      // ClassCastException here.
      return new DialogUserArgeementBinding((RelativeLayout) rootView, btnArgeeOk,
          btnProtocolCancel, tvArgeeOk, tvProtocolCancel, tvProtocolContent, tvProtocolTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
