/*
 * Binds the item_fragment_device layout, rooted in a RelativeLayout, to two images and two text
 * views. The inflate overloads build the tree and route it to bind. bind checks four child ids in
 * order and stops at the first absent one to throw with its resource name; otherwise it returns a
 * holder of final references.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class ItemFragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout clItemRoot;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOnLine;

  private ItemFragmentDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clItemRoot, @NonNull ImageView img, @NonNull ImageView imgShare,
      @NonNull TextView title, @NonNull TextView tvOnLine) {
    this.rootView = rootView;
    this.clItemRoot = clItemRoot;
    this.img = img;
    this.imgShare = imgShare;
    this.title = title;
    this.tvOnLine = tvOnLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fragment_device, parent, false);
    if (attachToParent) {
      // Attaching after inflation, not through the inflater, lets bind still receive the item's
      // own root instead of the parent. parent must be non-null when this runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another class fails with ClassCastException
      // ahead of any missing-id error.
      RelativeLayout clItemRoot = (RelativeLayout) rootView;

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvOnLine;
      TextView tvOnLine = rootView.findViewById(id);
      if (tvOnLine == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as clItemRoot.
      return new ItemFragmentDeviceBinding((RelativeLayout) rootView, clItemRoot, img, imgShare,
          title, tvOnLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
