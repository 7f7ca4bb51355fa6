/*
 * Holds typed references to the ImageView and TextView of the action_list_item layout, whose root
 * is a LinearLayout. Both inflate overloads funnel into bind. bind looks up each child by ID and
 * builds the object only when every view is found; otherwise it throws a NullPointerException
 * naming the first ID it could not find.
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

public final class ActionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWindowAction;

  @NonNull
  public final TextView tvWindowAction;

  private ActionListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWindowAction,
      @NonNull TextView tvWindowAction) {
    this.rootView = rootView;
    this.ivWindowAction = ivWindowAction;
    this.tvWindowAction = tvWindowAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so the parent only supplies layout
   * parameters, and the view is added to the parent here only when asked. A true flag with a null
   * parent fails at addView.
   */
  @NonNull
  public static ActionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionListItemBinding bind(@NonNull View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.iv_window_action;
      ImageView ivWindowAction = rootView.findViewById(id);
      if (ivWindowAction == null) {
        break missingId;
      }

      id = R.id.tv_window_action;
      TextView tvWindowAction = rootView.findViewById(id);
      if (tvWindowAction == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new ActionListItemBinding((LinearLayout) rootView, ivWindowAction, tvWindowAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
