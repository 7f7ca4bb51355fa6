/*
 * Wraps a layout whose only bound view is a ViewStub. Unlike the title-bar binding, inflate always
 * attaches the layout to the given parent. That parent then becomes the binding root, and bind
 * searches it for the stub. If no view with the stub's ID is found, bind throws with the ID's
 * resource name.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

import java.util.Objects;

public final class ViewstubStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub vsStatus;

  private ViewstubStatusBinding(@NonNull View rootView, @NonNull ViewStub vsStatus) {
    this.rootView = rootView;
    this.vsStatus = vsStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this attaches the layout and returns the parent, so the result is
    // ignored and the parent is bound as root.
    inflater.inflate(R.layout.viewstub_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewstubStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vs_status;
      ViewStub vsStatus = rootView.findViewById(id);
      if (vsStatus == null) {
        break missingId;
      }

      return new ViewstubStatusBinding(rootView, vsStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
