/*
 * Binds the dialog_select_head layout to three typed fields, two LinearLayouts and a TextView,
 * found by id under the root. Both inflate overloads inflate the layout and pass the tree to bind,
 * which builds an instance only when every view is present and otherwise throws. getRoot returns
 * the LinearLayout that bind received.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class DialogSelectHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llTakePicture;

  @NonNull
  public final TextView tvCancel;

  private DialogSelectHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llTakePicture, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llGallery = llGallery;
    this.llTakePicture = llTakePicture;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated top view as the result; attaching, if requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run llGallery, llTakePicture, then tvCancel; the first absent one breaks out with id
    // still holding its value, so the throw below names that view.
    missingId: {
      id = R.id.llGallery;
      LinearLayout llGallery = rootView.findViewById(id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llTakePicture;
      LinearLayout llTakePicture = rootView.findViewById(id);
      if (llTakePicture == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSelectHeadBinding((LinearLayout) rootView, llGallery, llTakePicture, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
