/*
 * Binds the layout_star_child layout, rooted at a CoordinatorLayout, to six child views: a
 * CircleImageView, two text views, a nested CoordinatorLayout, an image view and a progress bar.
 * inflate builds the view tree and hands it to bind. bind resolves every child by ID in a fixed
 * order and refuses to construct the binding if any child is absent. The fields are final and
 * assigned once, so a binding always refers to the views of one inflated tree.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.lk.baselibrary.customview.CircleImageView;

public final class LayoutStarChildBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView appCompatImageView;

  @NonNull
  public final TextView button;

  /**
   * Looked up by ID rather than taken from the root, unlike rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imgOpen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private LayoutStarChildBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView appCompatImageView, @NonNull TextView button,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imgOpen,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.button = button;
    this.coordinatorLayout = coordinatorLayout;
    this.imgOpen = imgOpen;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStarChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStarChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_star_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStarChildBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the throw below. When all six children are
    // present, the block returns and the throw is never reached.
    missingId: {
      id = R.id.appCompatImageView;
      CircleImageView appCompatImageView = rootView.findViewById(id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imgOpen;
      ImageView imgOpen = rootView.findViewById(id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast of the root is unchecked, so a root of another type throws ClassCastException
      // after all six lookups have already succeeded.
      return new LayoutStarChildBinding((CoordinatorLayout) rootView, appCompatImageView, button,
          coordinatorLayout, imgOpen, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
