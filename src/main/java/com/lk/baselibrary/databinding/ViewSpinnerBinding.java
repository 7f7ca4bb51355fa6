/*
 * Binds the view_spinner layout, whose root is itself a RecyclerView, so the binding holds that
 * single view under two names.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class ViewSpinnerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView spinnerListview;

  private ViewSpinnerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView spinnerListview) {
    this.rootView = rootView;
    this.spinnerListview = spinnerListview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerBinding bind(@NonNull View rootView) {
    // Needed because nothing below dereferences rootView, and casting null yields null. Without
    // this check, a null argument would produce a binding with null fields instead of failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: spinnerListview is the root itself, so both fields reference the same
    // object. A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView spinnerListview = (RecyclerView) rootView;

    return new ViewSpinnerBinding((RecyclerView) rootView, spinnerListview);
  }
}
