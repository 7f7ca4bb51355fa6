/*
 * Binds the item_device_trimming layout to a LinearLayout root and five children: three images, a
 * RelativeLayout and a text view. Callers use either inflate overload or hand an existing view to
 * bind; both paths end in bind. bind resolves the five ids in a fixed order and builds the holder
 * only when all are present. A missing id raises NullPointerException with the resource name, and
 * a child of the wrong class raises ClassCastException at its assignment.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ItemDeviceTrimmingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivMinus;

  /**
   * Declared as RelativeLayout despite its name, so the view with this id in the layout must be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llDeviceState;

  @NonNull
  public final TextView tvDeviceState;

  private ItemDeviceTrimmingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDeviceImage, @NonNull ImageView ivMinus,
      @NonNull RelativeLayout llDeviceState, @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivDeviceImage = ivDeviceImage;
    this.ivMinus = ivMinus;
    this.llDeviceState = llDeviceState;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTrimmingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTrimmingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so the inflater does not attach; with a non-null parent,
    // layout params still come from it.
    View root = inflater.inflate(R.layout.item_device_trimming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTrimmingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivDeviceImage;
      ImageView ivDeviceImage = rootView.findViewById(id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.ivMinus;
      ImageView ivMinus = rootView.findViewById(id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.llDeviceState;
      // findViewById's generic result is cast on assignment, so a view of another class here
      // throws ClassCastException instead of taking the missing-id path.
      RelativeLayout llDeviceState = rootView.findViewById(id);
      if (llDeviceState == null) {
        break missingId;
      }

      id = R.id.tvDeviceState;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      return new ItemDeviceTrimmingBinding((LinearLayout) rootView, ivAdd, ivDeviceImage, ivMinus,
          llDeviceState, tvDeviceState);
    }
    // getResourceName turns the kept int id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
