/*
 * Binds the item_wifi layout, rooted at a LinearLayout, to two image views and a name text view.
 * Callers get an instance from either inflate overload, or from bind on an already inflated view.
 * Every path ends in bind's lookups, so the public fields are set only when every child exists.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ItemWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWiFiLevel;

  @NonNull
  public final ImageView ivWiFiSelect;

  @NonNull
  public final TextView tvWiFiName;

  private ItemWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWiFiLevel,
      @NonNull ImageView ivWiFiSelect, @NonNull TextView tvWiFiName) {
    this.rootView = rootView;
    this.ivWiFiLevel = ivWiFiLevel;
    this.ivWiFiSelect = ivWiFiSelect;
    this.tvWiFiName = tvWiFiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // IDs are checked in declaration order and id keeps the last one tried. If ivWiFiSelect is
      // absent, the exception message is built from its resource name, such as
      // <package>:id/ivWiFiSelect.
      id = R.id.ivWiFiLevel;
      ImageView ivWiFiLevel = rootView.findViewById(id);
      if (ivWiFiLevel == null) {
        break missingId;
      }

      id = R.id.ivWiFiSelect;
      ImageView ivWiFiSelect = rootView.findViewById(id);
      if (ivWiFiSelect == null) {
        break missingId;
      }

      id = R.id.tvWiFiName;
      TextView tvWiFiName = rootView.findViewById(id);
      if (tvWiFiName == null) {
        break missingId;
      }

      // The root cast is unchecked, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ItemWifiBinding((LinearLayout) rootView, ivWiFiLevel, ivWiFiSelect, tvWiFiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
