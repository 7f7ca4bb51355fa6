/*
 * Binds the fragment_me layout: a ConstraintLayout root with a CircleImageView, three
 * LinearLayouts and two TextViews, looked up by bind and kept in public final fields. Both inflate
 * overloads delegate to bind, so any instance has every field non-null. A layout missing one of
 * the six ids fails with a NullPointerException naming that id.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.lk.baselibrary.customview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutNews;

  @NonNull
  public final LinearLayout layoutSafe;

  @NonNull
  public final TextView textDashboard;

  @NonNull
  public final TextView tvName;

  /**
   * Private, since only bind calls it, after each argument has been checked for null.
   */
  private FragmentMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageView, @NonNull LinearLayout layoutAbout,
      @NonNull LinearLayout layoutNews, @NonNull LinearLayout layoutSafe,
      @NonNull TextView textDashboard, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.layoutAbout = layoutAbout;
    this.layoutNews = layoutNews;
    this.layoutSafe = layoutSafe;
    this.textDashboard = textDashboard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout root. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Each id is checked in field order, and the first null breaks out with id holding that view's
    // id. If layoutNews and tvName were both absent, only layoutNews would be named.
    missingId: {
      // The circleImageView and text_dashboard ids are shared with other layouts, but findViewById
      // only looks under rootView, so they resolve to this layout's views.
      id = R.id.circleImageView;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.layoutAbout;
      LinearLayout layoutAbout = rootView.findViewById(id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layoutNews;
      LinearLayout layoutNews = rootView.findViewById(id);
      if (layoutNews == null) {
        break missingId;
      }

      id = R.id.layoutSafe;
      LinearLayout layoutSafe = rootView.findViewById(id);
      if (layoutSafe == null) {
        break missingId;
      }

      id = R.id.text_dashboard;
      TextView textDashboard = rootView.findViewById(id);
      if (textDashboard == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMeBinding((ConstraintLayout) rootView, circleImageView, layoutAbout,
          layoutNews, layoutSafe, textDashboard, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
