/*
 * Wraps an inflated fragment_sleep_report layout and exposes each of its required views as a
 * typed, non-null field. Callers can inflate the layout through either inflate overload, or pass
 * an already inflated tree to bind. Both inflate paths end in bind, which looks up every id under
 * the root in a fixed order. The private constructor runs only after all lookups succeed, so a
 * built instance never holds a null view. If any lookup fails, bind throws a NullPointerException
 * naming the first missing id rather than returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvino.sleep.R;
import com.dorvino.sleep.view.RingProgressBarView;
import com.dorvino.sleep.view.SleepDayChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.lk.baselibrary.customview.CircleBarView;

/**
 * Holds only the view references captured at bind time. The fields are final, so a view later
 * removed or replaced in the tree is still referenced here and is never looked up again.
 */
public final class FragmentSleepReportBinding implements ViewBinding {
  /**
   * Kept private and typed ConstraintLayout because bind casts the root to that type; getRoot
   * exposes it through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CandleStickChart candleChart;

  @NonNull
  public final ConstraintLayout clChatLayout;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView ivQuestionMark;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final SleepDayChart lineChart;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Bound to R.id.ll_date_layout and typed ConstraintLayout, so code that treats it as a
   * LinearLayout will not compile.
   */
  @NonNull
  public final ConstraintLayout llDateLayout;

  @NonNull
  public final LinearLayout llScreenShotLayout;

  @NonNull
  public final LinearLayout llSleepTextLayout;

  @NonNull
  public final LinearLayout llSleepTimeLayout;

  /**
   * Refers to the same object as rootView. bind takes it from the root cast rather than from a
   * lookup, so it can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout nslRoot;

  /**
   * Typed RingProgressBarView. The assignment from the generic findViewById in bind casts to this
   * type, so a layout that gives pbProgressBar another view class fails with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final RingProgressBarView pbProgressBar;

  /**
   * Bound to R.id.progress_bar: the snake_case id in the layout maps to this camelCase field.
   */
  @NonNull
  public final CircleBarView progressBar;

  @NonNull
  public final RelativeLayout rlyChatLine;

  @NonNull
  public final RecyclerView rvRecyclerView;

  @NonNull
  public final TextView tvDate;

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
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLastTimeEndTime;

  @NonNull
  public final TextView tvLastTimeStartTime;

  @NonNull
  public final TextView tvNumber;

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
  public final TextView tvTypeNumber;

  /**
   * Private so that bind is the only way to build an instance. It stores the arguments without
   * checking them, relying on bind having rejected every null first.
   */
  private FragmentSleepReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CandleStickChart candleChart, @NonNull ConstraintLayout clChatLayout,
      @NonNull ImageView imgDown, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull ImageView ivQuestionMark, @NonNull ImageView ivShare, @NonNull SleepDayChart lineChart,
      @NonNull LinearLayout linearLayout3, @NonNull ConstraintLayout llDateLayout,
      @NonNull LinearLayout llScreenShotLayout, @NonNull LinearLayout llSleepTextLayout,
      @NonNull LinearLayout llSleepTimeLayout, @NonNull ConstraintLayout nslRoot,
      @NonNull RingProgressBarView pbProgressBar, @NonNull CircleBarView progressBar,
      @NonNull RelativeLayout rlyChatLine, @NonNull RecyclerView rvRecyclerView,
      @NonNull TextView tvDate, @NonNull TextView tvDeepSleepDuration,
      @NonNull TextView tvDeepSleepDurationM, @NonNull TextView tvDeepSleepPercentage,
      @NonNull TextView tvEffectiveSleepPercentage, @NonNull TextView tvEffectiveSleepTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvHistory, @NonNull TextView tvLastTimeEndTime,
      @NonNull TextView tvLastTimeStartTime, @NonNull TextView tvNumber, @NonNull TextView tvRealData,
      @NonNull TextView tvSleepExplain, @NonNull TextView tvSleepInterval,
      @NonNull TextView tvSleepTitle, @NonNull TextView tvStartTime, @NonNull TextView tvTypeNumber) {
    this.rootView = rootView;
    this.candleChart = candleChart;
    this.clChatLayout = clChatLayout;
    this.imgDown = imgDown;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.ivQuestionMark = ivQuestionMark;
    this.ivShare = ivShare;
    this.lineChart = lineChart;
    this.linearLayout3 = linearLayout3;
    this.llDateLayout = llDateLayout;
    this.llScreenShotLayout = llScreenShotLayout;
    this.llSleepTextLayout = llSleepTextLayout;
    this.llSleepTimeLayout = llSleepTimeLayout;
    this.nslRoot = nslRoot;
    this.pbProgressBar = pbProgressBar;
    this.progressBar = progressBar;
    this.rlyChatLine = rlyChatLine;
    this.rvRecyclerView = rvRecyclerView;
    this.tvDate = tvDate;
    this.tvDeepSleepDuration = tvDeepSleepDuration;
    this.tvDeepSleepDurationM = tvDeepSleepDurationM;
    this.tvDeepSleepPercentage = tvDeepSleepPercentage;
    this.tvEffectiveSleepPercentage = tvEffectiveSleepPercentage;
    this.tvEffectiveSleepTime = tvEffectiveSleepTime;
    this.tvEndTime = tvEndTime;
    this.tvHistory = tvHistory;
    this.tvLastTimeEndTime = tvLastTimeEndTime;
    this.tvLastTimeStartTime = tvLastTimeStartTime;
    this.tvNumber = tvNumber;
    this.tvRealData = tvRealData;
    this.tvSleepExplain = tvSleepExplain;
    this.tvSleepInterval = tvSleepInterval;
    this.tvSleepTitle = tvSleepTitle;
    this.tvStartTime = tvStartTime;
    this.tvTypeNumber = tvTypeNumber;
  }

  /**
   * Returns the root the instance was built with, which is the same object on every call and the
   * same object held in nslRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_ attributes on the root get no LayoutParams from a container. The
   * caller must give the root a parent before it can be shown.
   */
  @NonNull
  public static FragmentSleepReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build LayoutParams for the root from the layout's attributes. When
   * attachToParent is true, the root is also added to that parent, so parent must be non-null in
   * that case.
   */
  @NonNull
  public static FragmentSleepReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate returning the layout root itself. With true, the inflater would
    // attach and return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_sleep_report, parent, false);
    // Attaching by hand after inflation adds the root once, at the end of the parent's children.
    // addView keeps the LayoutParams built during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a ConstraintLayout containing all the listed ids, whether it
   * was inflated here or elsewhere. findViewById searches the root and all its descendants, so a
   * matching view nested at any depth satisfies a lookup, and a duplicated id resolves to the
   * first match found.
   */
  @NonNull
  public static FragmentSleepReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup writes its id before searching, so when a check breaks out, id holds exactly
      // the view that was not found. The checks run in the same order as the fields, and only the
      // first absent id is reported even if several are missing.
      id = R.id.candleChart;
      CandleStickChart candleChart = rootView.findViewById(id);
      if (candleChart == null) {
        break missingId;
      }

      id = R.id.clChatLayout;
      ConstraintLayout clChatLayout = rootView.findViewById(id);
      if (clChatLayout == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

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

      // Not looked up: the root itself serves as nslRoot, and id is left untouched. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, before any of the later
      // lookups run.
      ConstraintLayout nslRoot = (ConstraintLayout) rootView;

      id = R.id.pbProgressBar;
      RingProgressBarView pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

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

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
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

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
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

      id = R.id.tvTypeNumber;
      TextView tvTypeNumber = rootView.findViewById(id);
      if (tvTypeNumber == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; rootView and nslRoot receive the same
      // object.
      return new FragmentSleepReportBinding((ConstraintLayout) rootView, candleChart, clChatLayout,
          imgDown, imgLeft, imgRight, ivQuestionMark, ivShare, lineChart, linearLayout3,
          llDateLayout, llScreenShotLayout, llSleepTextLayout, llSleepTimeLayout, nslRoot,
          pbProgressBar, progressBar, rlyChatLine, rvRecyclerView, tvDate, tvDeepSleepDuration,
          tvDeepSleepDurationM, tvDeepSleepPercentage, tvEffectiveSleepPercentage,
          tvEffectiveSleepTime, tvEndTime, tvHistory, tvLastTimeEndTime, tvLastTimeStartTime,
          tvNumber, tvRealData, tvSleepExplain, tvSleepInterval, tvSleepTitle, tvStartTime,
          tvTypeNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, an
    // absent tvDate gives a name ending in id/tvDate. It throws Resources.NotFoundException if the
    // id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException; only the message identifies which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
