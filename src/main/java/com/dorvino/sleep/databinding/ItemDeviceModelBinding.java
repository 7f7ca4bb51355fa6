/*
 * Binds the views of the item_device_model layout to typed fields, so callers do not repeat view
 * lookups. Either inflate overload creates the layout and hands its root to bind. bind can also be
 * called directly on a view inflated elsewhere; it resolves each child id once and fails fast if
 * any is absent. The resulting object holds only final view references and no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ItemDeviceModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout clItemRoot;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final LinearLayout llDeviceState;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDeviceState;

  private ItemDeviceModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemRoot, @NonNull ImageView ivDeviceImage,
      @NonNull LinearLayout llDeviceState, @NonNull TextView title,
      @NonNull TextView tvDeviceState) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.ivDeviceImage = ivDeviceImage;
    this.llDeviceState = llDeviceState;
    this.title = title;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent but never allowed to attach, so it can build layout params
    // for that container while still returning this item's own root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_device_model, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceModelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // lookup.
      ConstraintLayout clItemRoot = (ConstraintLayout) rootView;

      id = R.id.ivDeviceImage;
      ImageView ivDeviceImage = rootView.findViewById(id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.llDeviceState;
      LinearLayout llDeviceState = rootView.findViewById(id);
      if (llDeviceState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDeviceState;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      return new ItemDeviceModelBinding((ConstraintLayout) rootView, clItemRoot, ivDeviceImage,
          llDeviceState, title, tvDeviceState);
    }
    // Ids are checked in field order, so only the first absent one is reported. For example, if
    // llDeviceState is missing, ivDeviceImage was found and id still holds the llDeviceState id,
    // so the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
