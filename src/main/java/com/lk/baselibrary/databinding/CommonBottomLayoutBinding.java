/*
 * Binds common_bottom_layout, exposing its two TextViews, tv_cancel and tv_confirm, plus the root
 * LinearLayout under a second name. inflate delegates to bind. bind casts the root, then looks up
 * tv_cancel and tv_confirm in that order, and throws naming the first one not found.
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

public final class CommonBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the same object as rootView, because bind assigns the root view to both fields, so
   * a change made through either reference is seen through the other.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private CommonBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root itself serves as bottomLayout, with no findViewById call, so no missing-ID check
      // is made for it. A root that is not a LinearLayout fails here with ClassCastException
      // before any lookup.
      LinearLayout bottomLayout = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new CommonBottomLayoutBinding((LinearLayout) rootView, bottomLayout, tvCancel,
          tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
