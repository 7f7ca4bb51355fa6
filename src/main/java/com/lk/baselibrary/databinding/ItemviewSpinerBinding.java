/*
 * Wraps the itemview_spiner layout, a RelativeLayout root holding one TextView, behind the
 * ViewBinding interface. inflate builds the view tree and passes it to bind, which finds
 * spinner_tv and throws a NullPointerException naming that id if it is absent.
 */
package com.lk.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lk.baselibrary.R;

public final class ItemviewSpinerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView spinnerTv;

  private ItemviewSpinerBinding(@NonNull RelativeLayout rootView, @NonNull TextView spinnerTv) {
    this.rootView = rootView;
    this.spinnerTv = spinnerTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewSpinerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewSpinerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent;
    // the root is added below only when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.itemview_spiner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewSpinerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.spinner_tv;
      TextView spinnerTv = rootView.findViewById(id);
      if (spinnerTv == null) {
        break missingId;
      }

      // Casting assumes the layout root is a RelativeLayout.
      return new ItemviewSpinerBinding((RelativeLayout) rootView, spinnerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
