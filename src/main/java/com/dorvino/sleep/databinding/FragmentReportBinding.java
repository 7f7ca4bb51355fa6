/*
 * Binds the views of the fragment_report layout to typed final fields so callers can reach the
 * charts, images, containers and text views without their own lookups. Either inflate overload
 * reads the layout and passes its root to bind, or a caller passes an already inflated root to
 * bind directly. bind looks up each required id in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names that id. Only when every lookup succeeds does it
 * call the private constructor, so a returned binding never holds a null view field.
 */
package com.dorvino.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.dorvino.sleep.view.SleepBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.lk.baselibrary.customview.CircleBarView;
import com.lk.baselibrary.customview.CircleImageView;

public final class FragmentReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ConstraintLayout that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SleepBarChart barChart;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutWeather;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final CircleBarView progressBar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlyChatLine;

  @NonNull
  public final ConstraintLayout sleepLayout;

  @NonNull
  public final TextView textDashboard;

  @NonNull
  public final TextView tvDeepSleep;

  @NonNull
  public final TextView tvEffectiveSleepDuration;

  @NonNull
  public final TextView tvEffectiveSleepPercentage;

  @NonNull
  public final TextView tvLookHistoryData;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvSleepBiologicalClock;

  @NonNull
  public final TextView tvSleepQuality;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSleepTimePercentage;

  @NonNull
  public final TextView tvTypeNumber;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final ImageView tvWeatherImage;

  /**
   * Private, so the only path to an instance is bind. Every argument has therefore already passed
   * its null check.
   */
  private FragmentReportBinding(@NonNull ConstraintLayout rootView, @NonNull SleepBarChart barChart,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgAdd,
      @NonNull CircleImageView imgHead, @NonNull ImageView ivShare,
      @NonNull LinearLayout layoutWeather, @NonNull LineChart lineChart,
      @NonNull LinearLayout linearLayout3, @NonNull CircleBarView progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout rlyChatLine,
      @NonNull ConstraintLayout sleepLayout, @NonNull TextView textDashboard,
      @NonNull TextView tvDeepSleep, @NonNull TextView tvEffectiveSleepDuration,
      @NonNull TextView tvEffectiveSleepPercentage, @NonNull TextView tvLookHistoryData,
      @NonNull TextView tvNumber, @NonNull TextView tvRelation,
      @NonNull TextView tvSleepBiologicalClock, @NonNull TextView tvSleepQuality,
      @NonNull TextView tvSleepTime, @NonNull TextView tvSleepTimePercentage,
      @NonNull TextView tvTypeNumber, @NonNull TextView tvWeather,
      @NonNull ImageView tvWeatherImage) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.constraintLayout = constraintLayout;
    this.imgAdd = imgAdd;
    this.imgHead = imgHead;
    this.ivShare = ivShare;
    this.layoutWeather = layoutWeather;
    this.lineChart = lineChart;
    this.linearLayout3 = linearLayout3;
    this.progressBar = progressBar;
    this.relativeLayout = relativeLayout;
    this.rlyChatLine = rlyChatLine;
    this.sleepLayout = sleepLayout;
    this.textDashboard = textDashboard;
    this.tvDeepSleep = tvDeepSleep;
    this.tvEffectiveSleepDuration = tvEffectiveSleepDuration;
    this.tvEffectiveSleepPercentage = tvEffectiveSleepPercentage;
    this.tvLookHistoryData = tvLookHistoryData;
    this.tvNumber = tvNumber;
    this.tvRelation = tvRelation;
    this.tvSleepBiologicalClock = tvSleepBiologicalClock;
    this.tvSleepQuality = tvSleepQuality;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTimePercentage = tvSleepTimePercentage;
    this.tvTypeNumber = tvTypeNumber;
    this.tvWeather = tvWeather;
    this.tvWeatherImage = tvWeatherImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object that was passed to bind, cast to ConstraintLayout, not a fresh
    // lookup.
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout params
    // from one; the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false, so LayoutInflater can build the root's
    // layout params from that parent without adding the root to it yet. Attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so the binding is returned with the view already in the parent
    // when that was asked for.
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope for the throw below and holds the id
    // of the lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, which skips the return and falls through to the
    // throw. Lookups run in field order and stop at the first miss, so views after it are never
    // searched.
    missingId: {
      id = R.id.barChart;
      SleepBarChart barChart = rootView.findViewById(id);
      // For example, if the layout had no view with id barChart, id still equals R.id.barChart at
      // this break, and the exception names that id.
      if (barChart == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgHead;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutWeather;
      LinearLayout layoutWeather = rootView.findViewById(id);
      if (layoutWeather == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The found view must really be a CircleBarView. The generic findViewById result is cast to
      // the variable's type, so a view of another class with this id fails with ClassCastException
      // rather than the missing-view exception.
      CircleBarView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rlyChatLine;
      RelativeLayout rlyChatLine = rootView.findViewById(id);
      if (rlyChatLine == null) {
        break missingId;
      }

      id = R.id.sleepLayout;
      ConstraintLayout sleepLayout = rootView.findViewById(id);
      if (sleepLayout == null) {
        break missingId;
      }

      id = R.id.text_dashboard;
      TextView textDashboard = rootView.findViewById(id);
      if (textDashboard == null) {
        break missingId;
      }

      id = R.id.tvDeepSleep;
      TextView tvDeepSleep = rootView.findViewById(id);
      if (tvDeepSleep == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepDuration;
      TextView tvEffectiveSleepDuration = rootView.findViewById(id);
      if (tvEffectiveSleepDuration == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepPercentage;
      TextView tvEffectiveSleepPercentage = rootView.findViewById(id);
      if (tvEffectiveSleepPercentage == null) {
        break missingId;
      }

      id = R.id.tv_look_history_data;
      TextView tvLookHistoryData = rootView.findViewById(id);
      if (tvLookHistoryData == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvSleepBiologicalClock;
      TextView tvSleepBiologicalClock = rootView.findViewById(id);
      if (tvSleepBiologicalClock == null) {
        break missingId;
      }

      id = R.id.tvSleepQuality;
      TextView tvSleepQuality = rootView.findViewById(id);
      if (tvSleepQuality == null) {
        break missingId;
      }

      id = R.id.tvSleepTime;
      TextView tvSleepTime = rootView.findViewById(id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tvSleepTimePercentage;
      TextView tvSleepTimePercentage = rootView.findViewById(id);
      if (tvSleepTimePercentage == null) {
        break missingId;
      }

      id = R.id.tvTypeNumber;
      TextView tvTypeNumber = rootView.findViewById(id);
      if (tvTypeNumber == null) {
        break missingId;
      }

      id = R.id.tvWeather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.tvWeatherImage;
      ImageView tvWeatherImage = rootView.findViewById(id);
      if (tvWeatherImage == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the id lookups have already succeeded.
      return new FragmentReportBinding((ConstraintLayout) rootView, barChart, constraintLayout,
          imgAdd, imgHead, ivShare, layoutWeather, lineChart, linearLayout3, progressBar,
          relativeLayout, rlyChatLine, sleepLayout, textDashboard, tvDeepSleep,
          tvEffectiveSleepDuration, tvEffectiveSleepPercentage, tvLookHistoryData, tvNumber,
          tvRelation, tvSleepBiologicalClock, tvSleepQuality, tvSleepTime, tvSleepTimePercentage,
          tvTypeNumber, tvWeather, tvWeatherImage);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the message reads for example "Missing required view with ID: ...:id/tvNumber" when tvNumber
    // was the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers either get a fully populated binding or an
    // exception. Nothing in between is possible.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
