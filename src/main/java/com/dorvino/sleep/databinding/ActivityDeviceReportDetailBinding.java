/*
 * Binds the views of the activity_device_report_detail layout into one object so callers can reach
 * each view through a typed public field instead of repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind, which looks up every required id, stops at the
 * first one that is absent and throws, and otherwise passes all found views to the private
 * constructor. The returned object holds the root ConstraintLayout and fixed references to the
 * views. These include charts from the MPAndroidChart library, a TabLayout, a RecyclerView and
 * several app-specific custom views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.dorvino.sleep.view.FiveStarView;
import com.dorvino.sleep.view.RingProgressBarView;
import com.dorvino.sleep.view.SleepDayChart;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;
import com.lk.baselibrary.customview.CircleBarView;

/**
 * Instances are created only through bind, directly or via inflate, so a binding never exists with
 * a view missing; every field is final and set once.
 */
public final class ActivityDeviceReportDetailBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot exposes it so a
   * caller can hand it to setContentView or add it to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDayChatLayout;

  @NonNull
  public final FiveStarView fsvStarView;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final SleepDayChart lineChart;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout llDateLayout;

  @NonNull
  public final LinearLayout llScreenShotLayout;

  @NonNull
  public final LinearLayout llSleepTextLayout;

  @NonNull
  public final LinearLayout llSleepTimeLayout;

  @NonNull
  public final LinearLayout llTableLayout;

  @NonNull
  public final LinearLayout llWeekChatLayout;

  /**
   * A CombinedChart, unlike weekBarChart, which is a plain BarChart, so code filling the two
   * charts must use the data types each chart class accepts.
   */
  @NonNull
  public final CombinedChart monthBarChart;

  /**
   * Found below the root rather than being the root itself, so scrolling content sits inside it
   * while the root ConstraintLayout stays fixed.
   */
  @NonNull
  public final NestedScrollView nslRoot;

  /**
   * Two separate progress views of different custom classes: pbProgressBar is a
   * RingProgressBarView and progressBar is a CircleBarView from the base library.
   */
  @NonNull
  public final RingProgressBarView pbProgressBar;

  @NonNull
  public final CircleBarView progressBar;

  @NonNull
  public final RelativeLayout rlyChatLine;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvAverageDeepSleep;

  @NonNull
  public final TextView tvAverageLightSleep;

  @NonNull
  public final TextView tvAverageRapidEyeMovement;

  @NonNull
  public final TextView tvAvgDeepSleepTime;

  @NonNull
  public final TextView tvAvgLightSleepTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDeepSleepDuration;

  @NonNull
  public final TextView tvDeepSleepDurationM;

  @NonNull
  public final TextView tvDeepSleepPercentage;

  @NonNull
  public final TextView tvEffectiveSleepPercentage;

  @NonNull
  public final TextView tvEffectiveSleepTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvHH;

  @NonNull
  public final TextView tvLastTimeEndTime;

  @NonNull
  public final TextView tvLastTimeStartTime;

  @NonNull
  public final TextView tvMM;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRapidEyeMovementTime;

  @NonNull
  public final TextView tvRealData;

  @NonNull
  public final TextView tvSleepExplain;

  @NonNull
  public final TextView tvSleepInterval;

  @NonNull
  public final TextView tvSleepTitle;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTranscendUser;

  @NonNull
  public final TextView tvTypeNumber;

  @NonNull
  public final BarChart weekBarChart;

  /**
   * Private and reached only from bind, which has already checked every argument for null, so the
   * NonNull annotations hold for every instance.
   */
  private ActivityDeviceReportDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDayChatLayout, @NonNull FiveStarView fsvStarView,
      @NonNull ImageView imgDown, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull ImageView ivQuestionMark, @NonNull SleepDayChart lineChart,
      @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout llDateLayout,
      @NonNull LinearLayout llScreenShotLayout, @NonNull LinearLayout llSleepTextLayout,
      @NonNull LinearLayout llSleepTimeLayout, @NonNull LinearLayout llTableLayout,
      @NonNull LinearLayout llWeekChatLayout, @NonNull CombinedChart monthBarChart,
      @NonNull NestedScrollView nslRoot, @NonNull RingProgressBarView pbProgressBar,
      @NonNull CircleBarView progressBar, @NonNull RelativeLayout rlyChatLine,
      @NonNull RecyclerView rvRecyclerView, @NonNull TabLayout tabTitle,
      @NonNull TextView tvAverageDeepSleep, @NonNull TextView tvAverageLightSleep,
      @NonNull TextView tvAverageRapidEyeMovement, @NonNull TextView tvAvgDeepSleepTime,
      @NonNull TextView tvAvgLightSleepTime, @NonNull TextView tvDate, @NonNull TextView tvDayDate,
      @NonNull TextView tvDeepSleepDuration, @NonNull TextView tvDeepSleepDurationM,
      @NonNull TextView tvDeepSleepPercentage, @NonNull TextView tvEffectiveSleepPercentage,
      @NonNull TextView tvEffectiveSleepTime, @NonNull TextView tvEndTime, @NonNull TextView tvGrade,
      @NonNull TextView tvHH, @NonNull TextView tvLastTimeEndTime,
      @NonNull TextView tvLastTimeStartTime, @NonNull TextView tvMM, @NonNull TextView tvNumber,
      @NonNull TextView tvRapidEyeMovementTime, @NonNull TextView tvRealData,
      @NonNull TextView tvSleepExplain, @NonNull TextView tvSleepInterval,
      @NonNull TextView tvSleepTitle, @NonNull TextView tvStartTime, @NonNull TextView tvTimeTips,
      @NonNull TextView tvTranscendUser, @NonNull TextView tvTypeNumber,
      @NonNull BarChart weekBarChart) {
    // Plain field copies with no logic; their order has no effect.
    this.rootView = rootView;
    this.clDayChatLayout = clDayChatLayout;
    this.fsvStarView = fsvStarView;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.ivQuestionMark = ivQuestionMark;
    this.lineChart = lineChart;
    this.linearLayout3 = linearLayout3;
    this.llDateLayout = llDateLayout;
    this.llScreenShotLayout = llScreenShotLayout;
    this.llSleepTextLayout = llSleepTextLayout;
    this.llSleepTimeLayout = llSleepTimeLayout;
    this.llTableLayout = llTableLayout;
    this.llWeekChatLayout = llWeekChatLayout;
    this.monthBarChart = monthBarChart;
    this.nslRoot = nslRoot;
    this.pbProgressBar = pbProgressBar;
    this.progressBar = progressBar;
    this.rlyChatLine = rlyChatLine;
    this.rvRecyclerView = rvRecyclerView;
    this.tabTitle = tabTitle;
    this.tvAverageDeepSleep = tvAverageDeepSleep;
    this.tvAverageLightSleep = tvAverageLightSleep;
    this.tvAverageRapidEyeMovement = tvAverageRapidEyeMovement;
    this.tvAvgDeepSleepTime = tvAvgDeepSleepTime;
    this.tvAvgLightSleepTime = tvAvgLightSleepTime;
    this.tvDate = tvDate;
    this.tvDayDate = tvDayDate;
    this.tvDeepSleepDuration = tvDeepSleepDuration;
    this.tvDeepSleepDurationM = tvDeepSleepDurationM;
    this.tvDeepSleepPercentage = tvDeepSleepPercentage;
    this.tvEffectiveSleepPercentage = tvEffectiveSleepPercentage;
    this.tvEffectiveSleepTime = tvEffectiveSleepTime;
    this.tvEndTime = tvEndTime;
    this.tvGrade = tvGrade;
    this.tvHH = tvHH;
    this.tvLastTimeEndTime = tvLastTimeEndTime;
    this.tvLastTimeStartTime = tvLastTimeStartTime;
    this.tvMM = tvMM;
    this.tvNumber = tvNumber;
    this.tvRapidEyeMovementTime = tvRapidEyeMovementTime;
    this.tvRealData = tvRealData;
    this.tvSleepExplain = tvSleepExplain;
    this.tvSleepInterval = tvSleepInterval;
    this.tvSleepTitle = tvSleepTitle;
    this.tvStartTime = tvStartTime;
    this.tvTimeTips = tvTimeTips;
    this.tvTranscendUser = tvTranscendUser;
    this.tvTypeNumber = tvTypeNumber;
    this.weekBarChart = weekBarChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, which the ViewBinding interface allows because
    // it narrows the View return type.
    return rootView;
  }

  /**
   * Passes a null parent, so the root is created without layout parameters from any container; use
   * the three-argument form when the view will live inside a known parent.
   */
  @NonNull
  public static ActivityDeviceReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // parameters to the root while adding it stays under this method's control.
    View root = inflater.inflate(R.layout.activity_device_report_detail, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, and bind searches only the subtree under root, so the
    // parent's other children never take part in the lookups.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceReportDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // A labelled block lets each failed lookup jump straight to the error code below with one
    // break instead of nesting fifty if statements. Lookups run in a fixed order, and the first
    // absent id ends the search. For example, if both tvDate and weekBarChart were absent, only
    // tvDate would be reported, because it is checked earlier.
    missingId: {
      // The id is stored before each lookup so that, after a break, it still names the view that
      // failed.
      id = R.id.clDayChatLayout;
      // The generic findViewById casts to the declared local type, so a view with this id but of
      // another class in the XML raises ClassCastException here rather than the missing-view
      // error.
      ConstraintLayout clDayChatLayout = rootView.findViewById(id);
      if (clDayChatLayout == null) {
        break missingId;
      }

      // Field names are camel-cased forms of the XML ids, so fsv_star_view becomes fsvStarView;
      // searching the layout requires the underscored form.
      id = R.id.fsv_star_view;
      FiveStarView fsvStarView = rootView.findViewById(id);
      if (fsvStarView == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ivQuestionMark;
      ImageView ivQuestionMark = rootView.findViewById(id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      // SleepDayChart is an app-specific view class; the XML element with this id must be that
      // class or a subclass for the cast to succeed.
      id = R.id.lineChart;
      SleepDayChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.ll_date_layout;
      ConstraintLayout llDateLayout = rootView.findViewById(id);
      if (llDateLayout == null) {
        break missingId;
      }

      id = R.id.llScreenShotLayout;
      LinearLayout llScreenShotLayout = rootView.findViewById(id);
      if (llScreenShotLayout == null) {
        break missingId;
      }

      id = R.id.llSleepTextLayout;
      LinearLayout llSleepTextLayout = rootView.findViewById(id);
      if (llSleepTextLayout == null) {
        break missingId;
      }

      id = R.id.llSleepTimeLayout;
      LinearLayout llSleepTimeLayout = rootView.findViewById(id);
      if (llSleepTimeLayout == null) {
        break missingId;
      }

      id = R.id.llTableLayout;
      LinearLayout llTableLayout = rootView.findViewById(id);
      if (llTableLayout == null) {
        break missingId;
      }

      id = R.id.llWeekChatLayout;
      LinearLayout llWeekChatLayout = rootView.findViewById(id);
      if (llWeekChatLayout == null) {
        break missingId;
      }

      id = R.id.monthBarChart;
      CombinedChart monthBarChart = rootView.findViewById(id);
      if (monthBarChart == null) {
        break missingId;
      }

      id = R.id.nslRoot;
      NestedScrollView nslRoot = rootView.findViewById(id);
      if (nslRoot == null) {
        break missingId;
      }

      id = R.id.pbProgressBar;
      RingProgressBarView pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      // The XML id progress_bar maps to the field progressBar, a CircleBarView, not to
      // pbProgressBar.
      id = R.id.progress_bar;
      CircleBarView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlyChatLine;
      RelativeLayout rlyChatLine = rootView.findViewById(id);
      if (rlyChatLine == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      // The XML id tab_title maps to the field tabTitle, following the same
      // underscore-to-camel-case rule.
      id = R.id.tab_title;
      TabLayout tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tvAverageDeepSleep;
      TextView tvAverageDeepSleep = rootView.findViewById(id);
      if (tvAverageDeepSleep == null) {
        break missingId;
      }

      id = R.id.tvAverageLightSleep;
      TextView tvAverageLightSleep = rootView.findViewById(id);
      if (tvAverageLightSleep == null) {
        break missingId;
      }

      id = R.id.tvAverageRapidEyeMovement;
      TextView tvAverageRapidEyeMovement = rootView.findViewById(id);
      if (tvAverageRapidEyeMovement == null) {
        break missingId;
      }

      id = R.id.tvAvgDeepSleepTime;
      TextView tvAvgDeepSleepTime = rootView.findViewById(id);
      if (tvAvgDeepSleepTime == null) {
        break missingId;
      }

      id = R.id.tvAvgLightSleepTime;
      TextView tvAvgLightSleepTime = rootView.findViewById(id);
      if (tvAvgLightSleepTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDayDate;
      TextView tvDayDate = rootView.findViewById(id);
      if (tvDayDate == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepDuration;
      TextView tvDeepSleepDuration = rootView.findViewById(id);
      if (tvDeepSleepDuration == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepDurationM;
      TextView tvDeepSleepDurationM = rootView.findViewById(id);
      if (tvDeepSleepDurationM == null) {
        break missingId;
      }

      id = R.id.tvDeepSleepPercentage;
      TextView tvDeepSleepPercentage = rootView.findViewById(id);
      if (tvDeepSleepPercentage == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepPercentage;
      TextView tvEffectiveSleepPercentage = rootView.findViewById(id);
      if (tvEffectiveSleepPercentage == null) {
        break missingId;
      }

      id = R.id.tvEffectiveSleepTime;
      TextView tvEffectiveSleepTime = rootView.findViewById(id);
      if (tvEffectiveSleepTime == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The XML id tv_grade maps to tvGrade; most other TextView ids here are already camel-case
      // in the layout.
      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvHH;
      TextView tvHH = rootView.findViewById(id);
      if (tvHH == null) {
        break missingId;
      }

      id = R.id.tvLastTimeEndTime;
      TextView tvLastTimeEndTime = rootView.findViewById(id);
      if (tvLastTimeEndTime == null) {
        break missingId;
      }

      id = R.id.tvLastTimeStartTime;
      TextView tvLastTimeStartTime = rootView.findViewById(id);
      if (tvLastTimeStartTime == null) {
        break missingId;
      }

      id = R.id.tvMM;
      TextView tvMM = rootView.findViewById(id);
      if (tvMM == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRapidEyeMovementTime;
      TextView tvRapidEyeMovementTime = rootView.findViewById(id);
      if (tvRapidEyeMovementTime == null) {
        break missingId;
      }

      id = R.id.tvRealData;
      TextView tvRealData = rootView.findViewById(id);
      if (tvRealData == null) {
        break missingId;
      }

      id = R.id.tvSleepExplain;
      TextView tvSleepExplain = rootView.findViewById(id);
      if (tvSleepExplain == null) {
        break missingId;
      }

      id = R.id.tvSleepInterval;
      TextView tvSleepInterval = rootView.findViewById(id);
      if (tvSleepInterval == null) {
        break missingId;
      }

      id = R.id.tvSleepTitle;
      TextView tvSleepTitle = rootView.findViewById(id);
      if (tvSleepTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTips;
      TextView tvTimeTips = rootView.findViewById(id);
      if (tvTimeTips == null) {
        break missingId;
      }

      id = R.id.tvTranscendUser;
      TextView tvTranscendUser = rootView.findViewById(id);
      if (tvTranscendUser == null) {
        break missingId;
      }

      id = R.id.tvTypeNumber;
      TextView tvTypeNumber = rootView.findViewById(id);
      if (tvTypeNumber == null) {
        break missingId;
      }

      // Last of the fifty required lookups; reaching the return below means every view was found.
      id = R.id.weekBarChart;
      BarChart weekBarChart = rootView.findViewById(id);
      if (weekBarChart == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout, for example
      // when bind is handed a view from another layout that happens to contain all these ids.
      return new ActivityDeviceReportDetailBinding((ConstraintLayout) rootView, clDayChatLayout,
          fsvStarView, imgDown, imgLeft, imgRight, ivQuestionMark, lineChart, linearLayout3,
          llDateLayout, llScreenShotLayout, llSleepTextLayout, llSleepTimeLayout, llTableLayout,
          llWeekChatLayout, monthBarChart, nslRoot, pbProgressBar, progressBar, rlyChatLine,
          rvRecyclerView, tabTitle, tvAverageDeepSleep, tvAverageLightSleep,
          tvAverageRapidEyeMovement, tvAvgDeepSleepTime, tvAvgLightSleepTime, tvDate, tvDayDate,
          tvDeepSleepDuration, tvDeepSleepDurationM, tvDeepSleepPercentage,
          tvEffectiveSleepPercentage, tvEffectiveSleepTime, tvEndTime, tvGrade, tvHH,
          tvLastTimeEndTime, tvLastTimeStartTime, tvMM, tvNumber, tvRapidEyeMovementTime, tvRealData,
          tvSleepExplain, tvSleepInterval, tvSleepTitle, tvStartTime, tvTimeTips, tvTranscendUser,
          tvTypeNumber, weekBarChart);
    }
    // Reached only through a break. The numeric id is turned into its resource name, in the form
    // package:id/entry, so the message shows which XML id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never receives a
    // partly bound object; a layout change that drops one of these ids fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
