/*
 * Binds the layout_sun_view layout, a FrameLayout holding two AppCompatImageView children. bind
 * finds both children by ID in order and builds the binding only when each one is present. The
 * inflate overloads just produce the view tree and delegate to bind.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class LayoutSunViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSun;

  @NonNull
  public final AppCompatImageView ivSunLight;

  private LayoutSunViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivSun,
      @NonNull AppCompatImageView ivSunLight) {
    this.rootView = rootView;
    this.ivSun = ivSun;
    this.ivSunLight = ivSunLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSunViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSunViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so an optional parent only provides layout parameters. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sun_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSunViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML IDs iv_sun and iv_sun_light map to the camel-case fields. A missing iv_sun is
      // reported before iv_sun_light is even searched for.
      id = R.id.iv_sun;
      AppCompatImageView ivSun = rootView.findViewById(id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.iv_sun_light;
      AppCompatImageView ivSunLight = rootView.findViewById(id);
      if (ivSunLight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutSunViewBinding((FrameLayout) rootView, ivSun, ivSunLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
