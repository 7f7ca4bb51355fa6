/*
 * Binds the views of the activity_report_description layout to typed fields. inflate creates the
 * layout and hands its root to bind. bind checks nine children by ID and throws at the first one
 * that is missing. clInfoLayout and rootView refer to the same LinearLayout object, because bind
 * assigns the root to both instead of looking up a separate child.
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

public final class ActivityReportDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clInfoLayout;

  @NonNull
  public final LinearLayout layoutItem1;

  @NonNull
  public final LinearLayout layoutItem2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescripion;

  @NonNull
  public final TextView tvHH;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMM;

  @NonNull
  public final TextView tvReferenceValue;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvUnit;

  /**
   * The constructor is private, so fields are set only through bind. Both clInfoLayout and
   * rootView receive the root view.
   */
  private ActivityReportDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clInfoLayout, @NonNull LinearLayout layoutItem1,
      @NonNull LinearLayout layoutItem2, @NonNull TextView tvContent,
      @NonNull TextView tvDescripion, @NonNull TextView tvHH, @NonNull TextView tvHour,
      @NonNull TextView tvMM, @NonNull TextView tvReferenceValue, @NonNull TextView tvSecond,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clInfoLayout = clInfoLayout;
    this.layoutItem1 = layoutItem1;
    this.layoutItem2 = layoutItem2;
    this.tvContent = tvContent;
    this.tvDescripion = tvDescripion;
    this.tvHH = tvHH;
    this.tvHour = tvHour;
    this.tvMM = tvMM;
    this.tvReferenceValue = tvReferenceValue;
    this.tvSecond = tvSecond;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout root. The parent, when
    // given, is joined only by the addView below.
    View root = inflater.inflate(R.layout.activity_report_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDescriptionBinding bind(@NonNull View rootView) {
    // The root layout itself serves as clInfoLayout
    LinearLayout clInfoLayout = (LinearLayout) rootView;
    // The cast of the root just above runs before any lookup, so a root that is not a LinearLayout
    // fails with ClassCastException before any missing ID can be reported.
    int id;
    missingId: {
      id = R.id.layoutItem1;
      LinearLayout layoutItem1 = (LinearLayout) rootView.findViewById(id);
      if (layoutItem1 == null) {
        break missingId;
      }

      id = R.id.layoutItem2;
      LinearLayout layoutItem2 = (LinearLayout) rootView.findViewById(id);
      if (layoutItem2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The resource ID uses the underscore form tv_descripion while the field is tvDescripion, so
      // renaming either side must keep this pairing. The same applies to tv_hour and tv_second.
      id = R.id.tv_descripion;
      TextView tvDescripion = (TextView) rootView.findViewById(id);
      if (tvDescripion == null) {
        break missingId;
      }

      id = R.id.tvHH;
      TextView tvHH = (TextView) rootView.findViewById(id);
      if (tvHH == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = (TextView) rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMM;
      TextView tvMM = (TextView) rootView.findViewById(id);
      if (tvMM == null) {
        break missingId;
      }

      id = R.id.tvReferenceValue;
      TextView tvReferenceValue = (TextView) rootView.findViewById(id);
      if (tvReferenceValue == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time here. This cannot fail, because the cast
      // before the lookups already succeeded on the same object.
      return new ActivityReportDescriptionBinding((LinearLayout) rootView, clInfoLayout, layoutItem1,
          layoutItem2, tvContent, tvDescripion, tvHH, tvHour, tvMM, tvReferenceValue, tvSecond,
          tvUnit);
    }
    // The name of the first missing ID becomes part of the NullPointerException message. For
    // example, a layout without tvUnit yields a message naming tvUnit once the eight earlier
    // lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
