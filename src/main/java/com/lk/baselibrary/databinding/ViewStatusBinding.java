/*
 * Binds the view_status layout: a LinearLayout root holding an image, a refresh text and a status
 * text. inflate builds the tree and delegates to bind. bind finds the three children by ID and
 * exposes the root a second time as llStatus, so callers can address the container and its
 * contents through one object.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class ViewStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewStatus;

  /**
   * llStatus is the root itself rather than a child found by ID, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvViewStatus;

  private ViewStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewStatus,
      @NonNull LinearLayout llStatus, @NonNull TextView tvRefresh, @NonNull TextView tvViewStatus) {
    this.rootView = rootView;
    this.ivViewStatus = ivViewStatus;
    this.llStatus = llStatus;
    this.tvRefresh = tvRefresh;
    this.tvViewStatus = tvViewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true; with false, parent only supplies
   * layout parameters for the root.
   */
  @NonNull
  public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Only iv_view_status, tv_refresh and tv_view_status are searched. A wrong root type surfaces
    // as a ClassCastException, not through this labeled break.
    missingId: {
      id = R.id.iv_view_status;
      ImageView ivViewStatus = rootView.findViewById(id);
      if (ivViewStatus == null) {
        break missingId;
      }

      // This cast runs before tv_refresh is checked. A root that is not a LinearLayout therefore
      // throws ClassCastException here even if later IDs are also missing.
      LinearLayout llStatus = (LinearLayout) rootView;

      id = R.id.tv_refresh;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_view_status;
      TextView tvViewStatus = rootView.findViewById(id);
      if (tvViewStatus == null) {
        break missingId;
      }

      return new ViewStatusBinding((LinearLayout) rootView, ivViewStatus, llStatus, tvRefresh,
          tvViewStatus);
    }
    // Names the missing view using the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
