/*
 * Binds the five_star_evaluate layout, whose root LinearLayout is stored as llStar as well. No
 * child lookup is made, so binding cannot fail on a missing id, only on a null or wrongly typed
 * root.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class FiveStarEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStar;

  private FiveStarEvaluateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llStar) {
    this.rootView = rootView;
    this.llStar = llStar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiveStarEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiveStarEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.five_star_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiveStarEvaluateBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no findViewById call runs that would otherwise fail
    // first on null; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llStar and rootView end up as the same LinearLayout object, and a root of any other type
    // throws ClassCastException here.
    LinearLayout llStar = (LinearLayout) rootView;

    return new FiveStarEvaluateBinding((LinearLayout) rootView, llStar);
  }
}
