/*
 * Binds the layout_float layout, whose entire content is a single ImageView. There are no children
 * to look up, so bind casts the root and exposes it twice, once through getRoot and once as
 * ivBackTop.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class LayoutFloatBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivBackTop;

  private LayoutFloatBinding(@NonNull ImageView rootView, @NonNull ImageView ivBackTop) {
    this.rootView = rootView;
    this.ivBackTop = ivBackTop;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because this method has no findViewById call that would
    // otherwise fail on a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivBackTop and rootView end up as the same ImageView instance, so changes made through either
    // one affect a single view.
    ImageView ivBackTop = (ImageView) rootView;

    return new LayoutFloatBinding((ImageView) rootView, ivBackTop);
  }
}
