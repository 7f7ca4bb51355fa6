/*
 * Binds dialog_progress: a RelativeLayout root containing a MyCircleProgress view from this
 * library's customview package, one LinearLayout and three TextViews. inflate creates the tree and
 * calls bind. bind looks up five IDs in a fixed order and constructs the binding only when all of
 * them are present; otherwise it throws with the resource name of the first missing ID.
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
import com.lk.baselibrary.customview.MyCircleProgress;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ID names btn_argee_ok, tvArgeeOk, tvProtocolCancel and tv_protocol_title are also used by
   * DialogUserArgeementBinding. Each binding searches only within its own root, so the same IDs
   * resolve to different view objects in each layout.
   */
  @NonNull
  public final LinearLayout btnArgeeOk;

  @NonNull
  public final MyCircleProgress progressBar;

  @NonNull
  public final TextView tvArgeeOk;

  @NonNull
  public final TextView tvProtocolCancel;

  @NonNull
  public final TextView tvProtocolTitle;

  private DialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnArgeeOk, @NonNull MyCircleProgress progressBar,
      @NonNull TextView tvArgeeOk, @NonNull TextView tvProtocolCancel,
      @NonNull TextView tvProtocolTitle) {
    this.rootView = rootView;
    this.btnArgeeOk = btnArgeeOk;
    this.progressBar = progressBar;
    this.tvArgeeOk = tvArgeeOk;
    this.tvProtocolCancel = tvProtocolCancel;
    this.tvProtocolTitle = tvProtocolTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is null, the root is inflated without parent layout parameters. attachToParent
   * must then be false, or addView is called on null.
   */
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // The order is btn_argee_ok, progress_bar, tvArgeeOk, tvProtocolCancel, tv_protocol_title. If
    // progress_bar and tv_protocol_title are both absent, the message names progress_bar, because
    // the block exits at the first failure.
    missingId: {
      id = R.id.btn_argee_ok;
      LinearLayout btnArgeeOk = rootView.findViewById(id);
      if (btnArgeeOk == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MyCircleProgress progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This ID and the next are declared in camel case, unlike the snake_case IDs around them,
      // and the layout must match that spelling exactly.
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

      id = R.id.tv_protocol_title;
      TextView tvProtocolTitle = rootView.findViewById(id);
      if (tvProtocolTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level element must be that class.
      return new DialogProgressBinding((RelativeLayout) rootView, btnArgeeOk, progressBar,
          tvArgeeOk, tvProtocolCancel, tvProtocolTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
