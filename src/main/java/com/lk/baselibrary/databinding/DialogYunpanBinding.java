/*
 * Holds typed references to the views of the dialog_yunpan layout: a RelativeLayout root with two
 * LinearLayout containers, an ImageView and four TextViews. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or hand an already inflated view
 * to bind directly. bind resolves every child by id before it builds the holder, so an instance
 * exists only when all seven children were found.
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

public final class DialogYunpanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnArgeeOk;

  @NonNull
  public final LinearLayout btnProtocolCancel;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView tvArgeeOk;

  @NonNull
  public final TextView tvProtocolCancel;

  @NonNull
  public final TextView tvProtocolContent;

  @NonNull
  public final TextView tvProtocolTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each stored reference is
   * non-null.
   */
  private DialogYunpanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnArgeeOk,
      @NonNull LinearLayout btnProtocolCancel, @NonNull ImageView imgDelete,
      @NonNull TextView tvArgeeOk, @NonNull TextView tvProtocolCancel,
      @NonNull TextView tvProtocolContent, @NonNull TextView tvProtocolTitle) {
    this.rootView = rootView;
    this.btnArgeeOk = btnArgeeOk;
    this.btnProtocolCancel = btnProtocolCancel;
    this.imgDelete = imgDelete;
    this.tvArgeeOk = tvArgeeOk;
    this.tvProtocolCancel = tvProtocolCancel;
    this.tvProtocolContent = tvProtocolContent;
    this.tvProtocolTitle = tvProtocolTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYunpanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYunpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand lets the parent supply layout params
    // while the call still returns the layout's own root, which bind needs; inflating with attach
    // true would return the parent instead. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_yunpan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYunpanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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

      id = R.id.imgDelete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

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

      // The root must itself be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException, and only once every child was found.
      return new DialogYunpanBinding((RelativeLayout) rootView, btnArgeeOk, btnProtocolCancel,
          imgDelete, tvArgeeOk, tvProtocolCancel, tvProtocolContent, tvProtocolTitle);
    }
    // Reached only through a break, with id holding the first id that failed; lookups run in field
    // order, so if imgDelete and tv_protocol_title are both absent, only imgDelete is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
