/*
 * Binds the fragment_ai layout to typed fields. Inflate creates the view tree, bind finds seven
 * required views under the ConstraintLayout root, and the private constructor stores them; the
 * views include two RecyclerViews, a LinearLayout and a SwipeRefreshLayout. Because every instance
 * comes from bind, callers can use each field without null checks. A layout missing any id throws
 * a NullPointerException naming it at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;

public final class FragmentAiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddDevice;

  /**
   * Holds a SwipeRefreshLayout, found under the id ivRefresh.
   */
  @NonNull
  public final SwipeRefreshLayout ivRefresh;

  @NonNull
  public final LinearLayout layoutNoDevice;

  @NonNull
  public final RecyclerView rcyDevice;

  @NonNull
  public final RecyclerView rcyUser;

  @NonNull
  public final TextView textDashboard;

  @NonNull
  public final TextView tvAddDevice;

  private FragmentAiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddDevice,
      @NonNull SwipeRefreshLayout ivRefresh, @NonNull LinearLayout layoutNoDevice,
      @NonNull RecyclerView rcyDevice, @NonNull RecyclerView rcyUser,
      @NonNull TextView textDashboard, @NonNull TextView tvAddDevice) {
    this.rootView = rootView;
    this.ivAddDevice = ivAddDevice;
    this.ivRefresh = ivRefresh;
    this.layoutNoDevice = layoutNoDevice;
    this.rcyDevice = rcyDevice;
    this.rcyUser = rcyUser;
    this.textDashboard = textDashboard;
    this.tvAddDevice = tvAddDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout root. The parent only
    // lends layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups follow field order, and the first absent view breaks out with id still set. With
    // rcyDevice and rcyUser both missing, only rcyDevice is named.
    missingId: {
      id = R.id.ivAddDevice;
      ImageView ivAddDevice = rootView.findViewById(id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      SwipeRefreshLayout ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.layoutNoDevice;
      LinearLayout layoutNoDevice = rootView.findViewById(id);
      if (layoutNoDevice == null) {
        break missingId;
      }

      id = R.id.rcyDevice;
      RecyclerView rcyDevice = rootView.findViewById(id);
      if (rcyDevice == null) {
        break missingId;
      }

      id = R.id.rcyUser;
      RecyclerView rcyUser = rootView.findViewById(id);
      if (rcyUser == null) {
        break missingId;
      }

      // text_dashboard is also looked up in fragment_me. The search is limited to this root's
      // descendants, so the two layouts do not interfere.
      id = R.id.text_dashboard;
      TextView textDashboard = rootView.findViewById(id);
      if (textDashboard == null) {
        break missingId;
      }

      id = R.id.tvAddDevice;
      TextView tvAddDevice = rootView.findViewById(id);
      if (tvAddDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root other than a ConstraintLayout.
      return new FragmentAiBinding((ConstraintLayout) rootView, ivAddDevice, ivRefresh,
          layoutNoDevice, rcyDevice, rcyUser, textDashboard, tvAddDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
