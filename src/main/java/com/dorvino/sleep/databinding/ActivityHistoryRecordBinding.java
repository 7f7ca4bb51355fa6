/*
 * Wraps the view tree of the activity_history_record layout so callers get typed references to its
 * views without repeated lookups. Either inflate overload builds the tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and fails on the first one that is
 * absent. bind can also be called directly on a tree inflated elsewhere. Every field is assigned
 * once in the private constructor, and getRoot returns the scroll view at the top of the tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.dorvino.sleep.view.FiveStarView;
import com.dorvino.sleep.view.RingProgressBarView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one final reference per bound view; none can be null, because bind throws before the
 * constructor runs if any lookup comes back empty.
 */
public final class ActivityHistoryRecordBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind gets it by casting the view passed in, not by
   * an id lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FiveStarView fsvStarView;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ConstraintLayout llDateLayout;

  @NonNull
  public final LinearLayout llScreenShotLayout;

  @NonNull
  public final LinearLayout llTableLayout;

  @NonNull
  public final LinearLayout llWeekChatLayout;

  @NonNull
  public final CombinedChart monthBarChart;

  /**
   * Refers to the same object as rootView, since bind fills both by casting the root passed in
   * rather than by searching for an id.
   */
  @NonNull
  public final NestedScrollView nslRoot;

  @NonNull
  public final RingProgressBarView pbProgressBar;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView tvAvgDeepSleepTime;

  @NonNull
  public final TextView tvAvgLightSleepTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvHH;

  @NonNull
  public final TextView tvMM;

  @NonNull
  public final TextView tvRapidEyeMovementTime;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTranscendUser;

  @NonNull
  public final BarChart weekBarChart;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityHistoryRecordBinding(@NonNull NestedScrollView rootView,
      @NonNull FiveStarView fsvStarView, @NonNull ImageView imgDown, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull ConstraintLayout llDateLayout,
      @NonNull LinearLayout llScreenShotLayout, @NonNull LinearLayout llTableLayout,
      @NonNull LinearLayout llWeekChatLayout, @NonNull CombinedChart monthBarChart,
      @NonNull NestedScrollView nslRoot, @NonNull RingProgressBarView pbProgressBar,
      @NonNull RecyclerView rvRecyclerView, @NonNull TabLayout tabTitle,
      @NonNull TextView tvAvgDeepSleepTime, @NonNull TextView tvAvgLightSleepTime,
      @NonNull TextView tvDate, @NonNull TextView tvDayDate, @NonNull TextView tvGrade,
      @NonNull TextView tvHH, @NonNull TextView tvMM, @NonNull TextView tvRapidEyeMovementTime,
      @NonNull TextView tvTimeTips, @NonNull TextView tvTranscendUser,
      @NonNull BarChart weekBarChart) {
    this.rootView = rootView;
    this.fsvStarView = fsvStarView;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.llDateLayout = llDateLayout;
    this.llScreenShotLayout = llScreenShotLayout;
    this.llTableLayout = llTableLayout;
    this.llWeekChatLayout = llWeekChatLayout;
    this.monthBarChart = monthBarChart;
    this.nslRoot = nslRoot;
    this.pbProgressBar = pbProgressBar;
    this.rvRecyclerView = rvRecyclerView;
    this.tabTitle = tabTitle;
    this.tvAvgDeepSleepTime = tvAvgDeepSleepTime;
    this.tvAvgLightSleepTime = tvAvgLightSleepTime;
    this.tvDate = tvDate;
    this.tvDayDate = tvDayDate;
    this.tvGrade = tvGrade;
    this.tvHH = tvHH;
    this.tvMM = tvMM;
    this.tvRapidEyeMovementTime = tvRapidEyeMovementTime;
    this.tvTimeTips = tvTimeTips;
    this.tvTranscendUser = tvTranscendUser;
    this.weekBarChart = weekBarChart;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the tree detached, and the root's own layout attributes are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params for the root from parent
    // while deferring attachment; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the optional addView, so when bind throws in the attached case the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Searches the subtree under rootView with findViewById, one id at a time in the order below;
   * the first null ends the search, so only that id reaches the exception. For example, if both
   * tvHH and tvMM are absent, the message names tvHH, because it is checked first.
   */
  @NonNull
  public static ActivityHistoryRecordBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first required view that is missing.
    int id;
    missingId: {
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

      // No lookup here: the root itself is this view, so the result cannot be null, but a root
      // that is not a NestedScrollView throws ClassCastException at this point instead of the
      // missing-view exception.
      NestedScrollView nslRoot = (NestedScrollView) rootView;

      id = R.id.pbProgressBar;
      RingProgressBarView pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.rvRecyclerView;
      RecyclerView rvRecyclerView = rootView.findViewById(id);
      if (rvRecyclerView == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TabLayout tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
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

      id = R.id.tvMM;
      TextView tvMM = rootView.findViewById(id);
      if (tvMM == null) {
        break missingId;
      }

      id = R.id.tvRapidEyeMovementTime;
      TextView tvRapidEyeMovementTime = rootView.findViewById(id);
      if (tvRapidEyeMovementTime == null) {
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

      id = R.id.weekBarChart;
      BarChart weekBarChart = rootView.findViewById(id);
      if (weekBarChart == null) {
        break missingId;
      }

      // Reached only when all twenty-three id lookups succeeded; the root is cast again to fill
      // the private rootView field alongside nslRoot.
      return new ActivityHistoryRecordBinding((NestedScrollView) rootView, fsvStarView, imgDown,
          imgLeft, imgRight, llDateLayout, llScreenShotLayout, llTableLayout, llWeekChatLayout,
          monthBarChart, nslRoot, pbProgressBar, rvRecyclerView, tabTitle, tvAvgDeepSleepTime,
          tvAvgLightSleepTime, tvDate, tvDayDate, tvGrade, tvHH, tvMM, tvRapidEyeMovementTime,
          tvTimeTips, tvTranscendUser, weekBarChart);
    }
    // Reached only through a break, with id still holding the missing view's id. The resource name
    // takes the form package:id/entry, for example com.dorvino.sleep:id/tvHH.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning a partial binding means no caller ever sees null in a field
    // marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
