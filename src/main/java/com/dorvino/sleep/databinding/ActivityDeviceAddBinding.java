/*
 * Binds the activity_device_add layout, exposing its ConstraintLayout root and a single
 * RecyclerView. inflate creates the layout and passes the root to bind. bind either returns a
 * binding or throws with the resource name of the missing view.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcyDevice;

  private ActivityDeviceAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcyDevice) {
    this.rootView = rootView;
    this.rcyDevice = rcyDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so that bind always receives the inflated root; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path can report nothing but rcyDevice's ID; the root cast at
    // construction requires a ConstraintLayout root.
    missingId: {
      id = R.id.rcyDevice;
      RecyclerView rcyDevice = rootView.findViewById(id);
      if (rcyDevice == null) {
        break missingId;
      }

      return new ActivityDeviceAddBinding((ConstraintLayout) rootView, rcyDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
