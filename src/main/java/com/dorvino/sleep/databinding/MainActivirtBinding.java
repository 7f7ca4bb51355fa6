/*
 * Binds the main_activirt layout, rooted at a ConstraintLayout, to a RadioGroup, four
 * DoubTapRadioButton instances and a NoScrollViewPager. Either inflate overload creates the tree
 * and passes it to bind. bind looks up the six children one by one and constructs the binding
 * through the private constructor only after all are found. A missing child produces a
 * NullPointerException naming that child's resource, never a binding with null fields.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.dorvino.sleep.view.NoScrollViewPager;
import com.lk.baselibrary.customview.DoubTapRadioButton;

public final class MainActivirtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup mainRdGroup;

  @NonNull
  public final DoubTapRadioButton rbAi;

  @NonNull
  public final DoubTapRadioButton rbMe;

  @NonNull
  public final DoubTapRadioButton rbReport;

  @NonNull
  public final DoubTapRadioButton rbSleep;

  @NonNull
  public final NoScrollViewPager viewPager;

  private MainActivirtBinding(@NonNull ConstraintLayout rootView, @NonNull RadioGroup mainRdGroup,
      @NonNull DoubTapRadioButton rbAi, @NonNull DoubTapRadioButton rbMe,
      @NonNull DoubTapRadioButton rbReport, @NonNull DoubTapRadioButton rbSleep,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.mainRdGroup = mainRdGroup;
    this.rbAi = rbAi;
    this.rbMe = rbMe;
    this.rbReport = rbReport;
    this.rbSleep = rbSleep;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivirtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivirtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters here. Attaching is left to the
    // addView call, so both paths end in the same bind.
    View root = inflater.inflate(R.layout.main_activirt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivirtBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so the throw below reports the first absent view in
    // this order: main_rd_group, rb_ai, rb_me, rb_report, rb_sleep, viewPager.
    missingId: {
      id = R.id.main_rd_group;
      RadioGroup mainRdGroup = rootView.findViewById(id);
      if (mainRdGroup == null) {
        break missingId;
      }

      id = R.id.rb_ai;
      DoubTapRadioButton rbAi = rootView.findViewById(id);
      if (rbAi == null) {
        break missingId;
      }

      id = R.id.rb_me;
      DoubTapRadioButton rbMe = rootView.findViewById(id);
      if (rbMe == null) {
        break missingId;
      }

      id = R.id.rb_report;
      DoubTapRadioButton rbReport = rootView.findViewById(id);
      if (rbReport == null) {
        break missingId;
      }

      id = R.id.rb_sleep;
      DoubTapRadioButton rbSleep = rootView.findViewById(id);
      if (rbSleep == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is unchecked and throws ClassCastException for
      // any other root type.
      return new MainActivirtBinding((ConstraintLayout) rootView, mainRdGroup, rbAi, rbMe,
          rbReport, rbSleep, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
