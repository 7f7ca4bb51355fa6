/*
 * Holds references to the views of the my_popup_layout layout: a RelativeLayout root with two
 * TextViews, a LinearLayout, a RecyclerView and a plain View. inflate creates the tree and hands
 * it to bind, which finds the five children by id in the order cancel, content, recyclerview,
 * title, view and throws a NullPointerException naming the first one not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class MyPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private MyPopupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout content, @NonNull RecyclerView recyclerview, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.recyclerview = recyclerview;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false returns the layout root instead of the parent; the root is added to the
    // parent separately when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.my_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPopupLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed only as View, this lookup accepts a widget of any class with this id.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new MyPopupLayoutBinding((RelativeLayout) rootView, cancel, content, recyclerview,
          title, view);
    }
    // Only reachable by a break, with id holding the failed lookup; for example, when recyclerview
    // is missing, title and view are never looked up and only recyclerview is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
