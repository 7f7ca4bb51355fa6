/*
 * Binds the views of the fragment_sleep layout to typed final fields for the sleep screen. Both
 * inflate overloads read the layout and pass its root to bind, which can also be called directly
 * with an already inflated root. bind casts the root to ConstraintLayout, then looks up each
 * remaining id in order, stopping at the first missing one with an exception that names it. Only a
 * complete set of lookups reaches the private constructor, so every field of a returned binding is
 * non-null.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.dorvino.sleep.view.StarGroupViewKotlin;
import com.lk.baselibrary.customview.CircleImageView;

public final class FragmentSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLayoutRoot;

  @NonNull
  public final CircleImageView imgStartBg;

  @NonNull
  public final LinearLayout llIndicatorLayout;

  @NonNull
  public final RelativeLayout rlImgStartBg;

  @NonNull
  public final StarGroupViewKotlin starGroupView;

  @NonNull
  public final TextView textDashboard;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final AppCompatTextView tvSleepCircuitChanger;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup; the same holds
   * for vSign2 through vSign6.
   */
  @NonNull
  public final View vSign1;

  @NonNull
  public final View vSign2;

  @NonNull
  public final View vSign3;

  @NonNull
  public final View vSign4;

  @NonNull
  public final View vSign5;

  @NonNull
  public final View vSign6;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private FragmentSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayoutRoot, @NonNull CircleImageView imgStartBg,
      @NonNull LinearLayout llIndicatorLayout, @NonNull RelativeLayout rlImgStartBg,
      @NonNull StarGroupViewKotlin starGroupView, @NonNull TextView textDashboard,
      @NonNull TextView textView2, @NonNull AppCompatTextView tvRemainingTime,
      @NonNull AppCompatTextView tvSleepCircuitChanger, @NonNull View vSign1, @NonNull View vSign2,
      @NonNull View vSign3, @NonNull View vSign4, @NonNull View vSign5, @NonNull View vSign6) {
    this.rootView = rootView;
    this.clLayoutRoot = clLayoutRoot;
    this.imgStartBg = imgStartBg;
    this.llIndicatorLayout = llIndicatorLayout;
    this.rlImgStartBg = rlImgStartBg;
    this.starGroupView = starGroupView;
    this.textDashboard = textDashboard;
    this.textView2 = textView2;
    this.tvRemainingTime = tvRemainingTime;
    this.tvSleepCircuitChanger = tvSleepCircuitChanger;
    this.vSign1 = vSign1;
    this.vSign2 = vSign2;
    this.vSign3 = vSign3;
    this.vSign4 = vSign4;
    this.vSign5 = vSign5;
    this.vSign6 = vSign6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root is left detached and without parent layout
    // params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is deferred to the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepBinding bind(@NonNull View rootView) {
    // Kept outside the block so the throw below can report the last id that was tried.
    int id;
    missingId: {
      // The root view itself is the clLayoutRoot view.
      ConstraintLayout clLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.imgStartBg;
      CircleImageView imgStartBg = rootView.findViewById(id);
      if (imgStartBg == null) {
        break missingId;
      }

      id = R.id.llIndicatorLayout;
      LinearLayout llIndicatorLayout = rootView.findViewById(id);
      if (llIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.rlImgStartBg;
      RelativeLayout rlImgStartBg = rootView.findViewById(id);
      if (rlImgStartBg == null) {
        break missingId;
      }

      id = R.id.starGroupView;
      StarGroupViewKotlin starGroupView = rootView.findViewById(id);
      if (starGroupView == null) {
        break missingId;
      }

      id = R.id.text_dashboard;
      TextView textDashboard = rootView.findViewById(id);
      if (textDashboard == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvRemainingTime;
      AppCompatTextView tvRemainingTime = rootView.findViewById(id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tvSleepCircuitChanger;
      AppCompatTextView tvSleepCircuitChanger = rootView.findViewById(id);
      if (tvSleepCircuitChanger == null) {
        break missingId;
      }

      id = R.id.vSign1;
      // No cast narrower than View is involved, so only the id matters for this lookup.
      View vSign1 = rootView.findViewById(id);
      if (vSign1 == null) {
        break missingId;
      }

      id = R.id.vSign2;
      View vSign2 = rootView.findViewById(id);
      if (vSign2 == null) {
        break missingId;
      }

      id = R.id.vSign3;
      View vSign3 = rootView.findViewById(id);
      if (vSign3 == null) {
        break missingId;
      }

      id = R.id.vSign4;
      View vSign4 = rootView.findViewById(id);
      if (vSign4 == null) {
        break missingId;
      }

      id = R.id.vSign5;
      View vSign5 = rootView.findViewById(id);
      if (vSign5 == null) {
        break missingId;
      }

      id = R.id.vSign6;
      View vSign6 = rootView.findViewById(id);
      if (vSign6 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clLayoutRoot, so getRoot() and clLayoutRoot
      // return the same view.
      return new FragmentSleepBinding((ConstraintLayout) rootView, clLayoutRoot, imgStartBg,
          llIndicatorLayout, rlImgStartBg, starGroupView, textDashboard, textView2, tvRemainingTime,
          tvSleepCircuitChanger, vSign1, vSign2, vSign3, vSign4, vSign5, vSign6);
    }
    // If vSign3 were absent, for example, id would still hold R.id.vSign3 here, and the message
    // would end with id/vSign3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
