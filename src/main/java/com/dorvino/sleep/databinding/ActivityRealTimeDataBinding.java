/*
 * Gives typed access to the views of the activity_real_time_data layout: two LineChart charts and
 * four text views. inflate builds the layout and delegates to bind. bind finds each child by ID
 * and stops at the first missing one with an exception that names its resource. The root is
 * expected to be a NestedScrollView, which getRoot returns.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityRealTimeDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LineChart lineChart1;

  @NonNull
  public final LineChart lineChart2;

  @NonNull
  public final TextView tvAverageHeartRate;

  @NonNull
  public final TextView tvAverageRespiratoryRate;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvRespiratoryRate;

  /**
   * The constructor is private, so only bind creates instances, after confirming that all six
   * children exist.
   */
  private ActivityRealTimeDataBinding(@NonNull NestedScrollView rootView,
      @NonNull LineChart lineChart1, @NonNull LineChart lineChart2,
      @NonNull TextView tvAverageHeartRate, @NonNull TextView tvAverageRespiratoryRate,
      @NonNull TextView tvHeartRate, @NonNull TextView tvRespiratoryRate) {
    this.rootView = rootView;
    this.lineChart1 = lineChart1;
    this.lineChart2 = lineChart2;
    this.tvAverageHeartRate = tvAverageHeartRate;
    this.tvAverageRespiratoryRate = tvAverageRespiratoryRate;
    this.tvHeartRate = tvHeartRate;
    this.tvRespiratoryRate = tvRespiratoryRate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and the caller is
    // responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root that bind
    // expects. Attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_real_time_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeDataBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after the block. If lineChart2 is absent, id still holds
    // R.id.lineChart2 at the break, so the message names that chart and not lineChart1, which was
    // found.
    missingId: {
      id = R.id.lineChart1;
      LineChart lineChart1 = (LineChart) rootView.findViewById(id);
      if (lineChart1 == null) {
        break missingId;
      }

      id = R.id.lineChart2;
      LineChart lineChart2 = (LineChart) rootView.findViewById(id);
      if (lineChart2 == null) {
        break missingId;
      }

      id = R.id.tvAverageHeartRate;
      TextView tvAverageHeartRate = (TextView) rootView.findViewById(id);
      if (tvAverageHeartRate == null) {
        break missingId;
      }

      id = R.id.tvAverageRespiratoryRate;
      TextView tvAverageRespiratoryRate = (TextView) rootView.findViewById(id);
      if (tvAverageRespiratoryRate == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = (TextView) rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvRespiratoryRate;
      TextView tvRespiratoryRate = (TextView) rootView.findViewById(id);
      if (tvRespiratoryRate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a NestedScrollView, even after
      // every child lookup has succeeded.
      return new ActivityRealTimeDataBinding((NestedScrollView) rootView, lineChart1, lineChart2,
          tvAverageHeartRate, tvAverageRespiratoryRate, tvHeartRate, tvRespiratoryRate);
    }
    // The resource name of the failed ID is appended to the message, so the error shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
