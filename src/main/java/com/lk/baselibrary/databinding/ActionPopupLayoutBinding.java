/*
 * Binds the action_popup_layout view tree to final typed fields: a ConstraintLayout root holding
 * an ImageView and a RecyclerView. inflate creates the view, attaches it to the parent if asked,
 * and hands it to bind. bind resolves the children in a fixed order, iv_shape then list_view, and
 * throws naming the first ID that is not found.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class ActionPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final RecyclerView listView;

  private ActionPopupLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivShape,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.ivShape = ivShape;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is null, as in the one-argument overload, the inflater has no parent to build
   * layout parameters from, so the root's layout_ attributes are not applied to the returned view.
   */
  @NonNull
  public static ActionPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPopupLayoutBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_shape;
      ImageView ivShape = rootView.findViewById(id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new ActionPopupLayoutBinding((ConstraintLayout) rootView, ivShape, listView);
    }
    // This is reached only after a lookup returned null, and id is then the ID just tried. For
    // example, if iv_shape is found but list_view is not, the message names list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
