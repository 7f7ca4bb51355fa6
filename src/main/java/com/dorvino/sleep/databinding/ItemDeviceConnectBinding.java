/*
 * Binds the item_device_connect layout, a RelativeLayout root holding two image views, a progress
 * bar and two text views. bind finds the five children in a fixed order and only then calls the
 * private constructor, so every field is non-null. The first absent id aborts with a
 * NullPointerException carrying its resource name. Both inflate overloads delegate to bind after
 * inflation.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ItemDeviceConnectBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; getRoot returns this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivDeviceImage;

  /**
   * A plain ProgressBar here, while FragmentSleepReportBinding casts the same R.id.pbProgressBar
   * to RingProgressBarView. Each binding casts to its own type.
   */
  @NonNull
  public final ProgressBar pbProgressBar;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceConnectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivDeviceImage, @NonNull ProgressBar pbProgressBar,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivDeviceImage = ivDeviceImage;
    this.pbProgressBar = pbProgressBar;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater stays false, so the returned view is this layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_device_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceConnectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivDeviceImage;
      ImageView ivDeviceImage = rootView.findViewById(id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.pbProgressBar;
      ProgressBar pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceMac;
      TextView tvDeviceMac = rootView.findViewById(id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a missing child is reported before a wrong
      // root type. The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemDeviceConnectBinding((RelativeLayout) rootView, ivCheck, ivDeviceImage,
          pbProgressBar, tvDeviceMac, tvDeviceName);
    }
    // Names whichever id failed first, checked in the order ivCheck, ivDeviceImage, pbProgressBar,
    // tvDeviceMac, tvDeviceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
