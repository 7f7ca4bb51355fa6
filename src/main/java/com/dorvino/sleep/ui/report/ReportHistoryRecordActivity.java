/*
 * Shows a weekly or monthly sleep report for the device whose imei arrives in the launching
 * intent, keeping the chosen range in mType, startTime and endTime. Tab selection resets the
 * range, the left and right arrows shift it by one period, and an accepted calendar pick moves it
 * to the picked day's week or month. Each of these, like initData, ends in setTimeData, which
 * relabels the range and requests records and aggregated data from the view model. The observers
 * from initViewObservable then draw the week bar chart or month combined chart and fill the
 * summary texts and detail list. Chart tap callbacks read startTime when tapped, so they follow
 * whatever range is current then.
 */
package com.dorvino.sleep.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.ReportDetailAdapter;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.dorvino.sleep.bean.SleepData;
import com.dorvino.sleep.bean.SleepItemData;
import com.dorvino.sleep.databinding.ActivityHistoryRecordBinding;
import com.dorvino.sleep.ui.share.ShareActivity;
import com.dorvino.sleep.view.AsideFloatButton;
import com.applikeysolutions.cosmocalendar.dialog.CalendarDialog;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.bean.HandleSleepDataBean;
import com.lk.baselibrary.bean.SleepDataRecordsBean;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * binding, viewModel, titlebarView and context are not declared here and come from BaseVMActivity;
 * onClick overrides the base handler and calls it first.
 */
public class ReportHistoryRecordActivity extends BaseVMActivity<ActivityHistoryRecordBinding, ReportHistoryRecordViewModel> implements TabLayout.OnTabSelectedListener {

    /**
     * Holds the two tab titles; initTabLayout reads indices 0 and 1, so initView fills it before
     * calling initTabLayout.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * A new dialog is built on each showTimeDialog call; the field keeps the latest one so its
     * show listener can style it.
     */
    private CalendarDialog mCalendarDialog;
    /**
     * Created in initView, shown in onResume, hidden in onPause and released in onDestroy, so its
     * life follows the activity's.
     */
    private AsideFloatButton floatButton;
    private ReportDetailAdapter mAdapter;
    /**
     * Either "week" or "month" as set by the tabs; it picks the chart the record observer draws,
     * the label format in setTimeData and the detail list the view model builds, and its default
     * matches the week range initData sets.
     */
    private String mType = "week";
    /**
     * Filled by the view model in setViewData and handed to the adapter, so an item click at
     * position p reads the same entry the adapter shows at p.
     */
    private List<ReportDetailBean> reportDetailList = new ArrayList<>();
    /**
     * Passed unchanged to the share screen and to every data request.
     */
    private String imei;

    /**
     * Bounds of the shown range in milliseconds, compared against System.currentTimeMillis in the
     * dialog. The week chart counts its days from the week start of startTime, while the month
     * chart uses startTime itself as day 1.
     */
    private long startTime, endTime;

    @Override
    public void initView() {
        imei = getIntent().getStringExtra("imei");
        // Gives the progress bar starting proportions of 80, 40 and 40 until setViewData replaces
        // them with the deep, light and REM averages.
        binding.pbProgressBar.setProgress(80f, 40f, 40f);
        titlebarView.setTitle("睡眠报告");
        titlebarView.setRightBtn(true);
        titlebarView.setRightBtnImage(R.mipmap.ic_share_yellow);
        // The share screen is opened with null as its second argument and only the imei to
        // identify the device.
        titlebarView.setBtnRightClickListener(v -> {
            //分享
            ShareActivity.start(this, null, imei);
        });
        list.add("周报告");
        list.add("月报告");
        // Runs after the two titles are added, since it reads them by index.
        initTabLayout();
        // These four views are dispatched by id in onClick below: the arrows shift the range, the
        // date text and down arrow open the calendar.
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.imgDown.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);
        floatButton = new AsideFloatButton(this);
        floatButton.show();
        // The float button only returns the scroll view to the top.
        floatButton.setOnClickListener(v -> {
            binding.nslRoot.scrollTo(0, 0);
        });
        // Creates mAdapter, which setViewData later fills.
        initRecyclerView();
    }

    @Override
    public void initData() {
        // Starts with the current week, the same range the week tab selects.
        startTime = DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis());
        endTime = DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis());
        // Sends the first pair of requests for the current week and sets the range label.
        setTimeData();

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // mType is read when the result is delivered, not when it was requested, so a result
        // arriving after a tab switch is drawn on the new type's chart. Week and month draw even
        // for an empty list, giving zero-height bars; the day branch needs at least one record.
        viewModel.getSleepDataList().observe(this, new Observer<ListDataResponse<SleepDataRecordsBean>>() {
            @Override
            public void onChanged(ListDataResponse<SleepDataRecordsBean> data) {
                if (mType.equals("day") && data.getList().size() > 0) {
                    initLineChart(data.getList());
                } else if (mType.equals("week")) {
                    initBarChart(data.getList());
                } else if (mType.equals("month")) {
                    initCombinedChart(data.getList());
                }

            }
        });
        // Passes the data on even when null; setViewData swaps in an empty bean in that case.
        viewModel.getLiveHandleSleepData().observe(this, new Observer<DataResponse<HandleSleepDataBean>>() {
            @Override
            public void onChanged(DataResponse<HandleSleepDataBean> handleSleepDataBeanDataResponse) {
                setViewData(handleSleepDataBeanDataResponse.getData());
            }
        });
        // A missing report or a score below zero is ignored; a score of 0 still reaches
        // setSleepReportView.
        viewModel.getLiveSleepReport().observe(this, new Observer<DataResponse<SleepReportBean>>() {
            @Override
            public void onChanged(DataResponse<SleepReportBean> sleepReportBeanDataResponse) {
                if (sleepReportBeanDataResponse.getData() == null
                        || sleepReportBeanDataResponse.getData().getSleepScore() < 0) {
                    return;
                }
                setSleepReportView(sleepReportBeanDataResponse.getData());
            }
        });

    }

    private void setSleepReportView(SleepReportBean data) {

    }

    private void initRecyclerView() {
        mAdapter = new ReportDetailAdapter();
        binding.rvRecyclerView.setAdapter(mAdapter);
        // Opens the description screen for the entry at the clicked position in reportDetailList.
        mAdapter.setOnItemClickListener((adapter, view, position) -> ReportDescriptionActivity.start(this, reportDetailList.get(position)));

    }

    /**
     * Treats the averages as minute counts and splits each into hours and minutes, so a deep-sleep
     * average of 95 is shown through hh_mm as 1 and 35.
     */
    private void setViewData(HandleSleepDataBean data) {
        // A null result becomes a fresh bean, so every text is still written with the bean's
        // default values.
        if (data == null) data = new HandleSleepDataBean();
        binding.tvAvgDeepSleepTime.setText(String.format(context.getResources().getString(R.string.hh_mm),
                data.getDeepAve() / 60 + "", data.getDeepAve() % 60 + ""));
        binding.tvAvgLightSleepTime.setText(String.format(context.getResources().getString(R.string.hh_mm),
                data.getLightAve() / 60 + "", data.getLightAve() % 60 + ""));
        binding.tvRapidEyeMovementTime.setText(String.format(context.getResources().getString(R.string.hh_mm),
                data.getRemAve() / 60 + "", data.getRemAve() % 60 + ""));
        // An effective-sleep average of 430 shows 7 in the hour field and 10 in the minute field.
        binding.tvHH.setText(data.getEffectiveSleepAve() / 60 + "");
        binding.tvMM.setText(data.getEffectiveSleepAve() % 60 + "");
        binding.pbProgressBar.setProgress(data.getDeepAve(), data.getLightAve(), data.getRemAve());
        // time_tips is filled with the score percentage followed by the effective-sleep hours and
        // minutes, in that argument order.
        binding.tvTimeTips.setText(String.format(getResources().getString(R.string.time_tips), data.getSleepScorePercentage(), data.getEffectiveSleepAve() / 60, data.getEffectiveSleepAve() % 60));
        // The average score is divided by 20 for the star view; with an int average, 87 gives 4.
        binding.fsvStarView.setStar(data.getSleepScoreAve() / 20);
        binding.tvTranscendUser.setText(String.format(getResources().getString(R.string.transcend_user), data.getSleepScorePercentage() + "%"));
        binding.tvGrade.setText(data.getSleepScoreAve() + "");
        // The view model refills reportDetailList from this data and mType; the same list instance
        // is then given to the adapter and redrawn.
        viewModel.getReportDetailList(reportDetailList, data, this, mType);
        mAdapter.setNewInstance(reportDetailList);
        mAdapter.notifyDataSetChanged();
    }

    private void initLineChart(List<SleepDataRecordsBean> sleepDataList) {
        // Reads the record held by the view model rather than the list passed in.
        SleepDataRecordsBean dataModel = viewModel.getSleepDataRecordsBean();
        List<SleepItemData> list = new ArrayList<>();
        SleepItemData sleepItemData = null;
        for (int i = 0; i < dataModel.getSleepInfo().getSleepPeriod().size(); i++) {
            long startTime = dataModel.getSleepInfo().getSleepPeriod().get(i).getStartTime();
            int duration = dataModel.getSleepInfo().getSleepPeriod().get(i).getDuration();
            int sleepType = dataModel.getSleepInfo().getSleepPeriod().get(i).getSleepType();
            // Sleep type codes 1 to 4 map to levels 3 down to 0, so deeper sleep gets the higher
            // level; type 2 becomes level 2. A code outside 1 to 4 adds the previous item again,
            // or null for the first period.
            switch (sleepType) {
                case 1: //深睡
                    sleepItemData = new SleepItemData("", startTime, 3, duration);
                    break;
                case 2: //浅睡
                    sleepItemData = new SleepItemData("", startTime, 2, duration);
                    break;
                case 3: //警觉
                    sleepItemData = new SleepItemData("", startTime, 1, duration);
                    break;
                case 4: //清醒
                    sleepItemData = new SleepItemData("", startTime, 0, duration);
                    break;
            }
            list.add(sleepItemData);
        }
        // Converts the record span from milliseconds to minutes and adds 20; an 8-hour span gives
        // 480 + 20 = 500.
        long totalDuration = (dataModel.getSleepEndTime() - dataModel.getSleepStartTime()) / 1000 / 60 + 20;//总时长
        new SleepData("", totalDuration, list);

    }

    private void initBarChart(List<SleepDataRecordsBean> sleepDataList) {
        // With records present, the day label starts at the first record's start date; an empty
        // list leaves the label as it was.
        if (!sleepDataList.isEmpty()) {
            binding.tvDayDate.setText(DateUtils.getMDStr(sleepDataList.get(0).getSleepStartTime()));
        }
        BarChart chart = binding.weekBarChart;
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);// 设置按比例放缩柱状图
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);//将手势缩放设置为设置是否启用或禁用图表上的缩放。
        chart.setTouchEnabled(true);
        chart.setDrawBorders(false);//是否在图表上添加边框
        chart.setHighlightPerTapEnabled(true);//是否根据用户轻按禁用条形图表高亮显示
        chart.getXAxis().setTextColor(getResources().getColor(R.color.white_AP_80));
        chart.getXAxis().setGridColor(Color.TRANSPARENT);//设置网格线颜色
        //底部横线X坐标轴
        chart.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_AP_80));
        chart.getXAxis().setAxisMinimum(0);//设置x轴的最小值
        chart.getXAxis().setEnabled(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置
        chart.getXAxis().setDrawGridLines(false);//不绘制网格线
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setGridColor(ContextCompat.getColor(this, (R.color.white_AP_80)));//设置网格线颜色
        chart.getAxisRight().setEnabled(true);//将右垂直轴设置为启用或禁用。
        chart.getAxisRight().setAxisMinimum(0);//设置y轴的最小值
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);//设置y轴的最小值
        // Only bar positions 1 to 7 get a weekday label from DateUtils.getWeekNum; position 0, the
        // axis minimum, stays blank.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value > 0 && value < 8) {
                    return DateUtils.getWeekNum((int) value);
                } else {
                    return "";
                }
            }
        });
        //事件选中器
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bar x stands for the week start of startTime plus x - 1 days, so a bar at x = 3
                // shows the week start plus 2 days. x = 0 is skipped.
                if (e.getX() > 0) {
                    binding.tvDayDate.setText(DateUtils.getMDStr(DateUtils.getWeekStartTime(startTime) + ((long) e.getX() - 1) * DateUtils.getDay()));
                    int num = viewModel.getDayNum(sleepDataList, DateUtils.getWeekStartTime(startTime) + ((long) e.getX() - 1) * DateUtils.getDay());
                    binding.tvHH.setText((num / 60) + "");
                    binding.tvMM.setText((num % 60) + "");

                }
            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });
        // Builds seven stacked bars at x 1 to 7, one per day from the week start of startTime,
        // matching the offset the tap handler uses. Each stack holds getSleepV for indices 0 to 4
        // divided by 60, so a value of 90 is drawn as 1.5.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            //值
            float val1 = (viewModel.getSleepV(sleepDataList, DateUtils.getWeekStartTime(startTime) + (i) * DateUtils.getDay(), 0) / (float) 60);
            float val2 = (viewModel.getSleepV(sleepDataList, DateUtils.getWeekStartTime(startTime) + (i) * DateUtils.getDay(), 1) / (float) 60);
            float val3 = (viewModel.getSleepV(sleepDataList, DateUtils.getWeekStartTime(startTime) + (i) * DateUtils.getDay(), 2) / (float) 60);
            float val4 = (viewModel.getSleepV(sleepDataList, DateUtils.getWeekStartTime(startTime) + (i) * DateUtils.getDay(), 3) / (float) 60);
            float val5 = (viewModel.getSleepV(sleepDataList, DateUtils.getWeekStartTime(startTime) + (i) * DateUtils.getDay(), 4) / (float) 60);
            values.add(new BarEntry(i + 1, new float[]{val1, val2, val3, val4, val5}));
        }
        BarDataSet set = new BarDataSet(values, "");
        // Blank stack labels and the EMPTY legend form keep the enabled legend from drawing any
        // text or marker for the five segments.
        set.setStackLabels(new String[]{"", "", "", "", ""});
        set.setDrawValues(false);//是否显示数值
        set.setHighlightEnabled(true);
        set.setHighLightAlpha(1);
        set.setColors(ContextCompat.getColor(this, R.color.line_chart),
                ContextCompat.getColor(this, R.color.color_937B62),
                ContextCompat.getColor(this, R.color.color_72655C),
                ContextCompat.getColor(this, R.color.color_404452),
                ContextCompat.getColor(this, R.color.color_DDBA8F));
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);
        BarData data = new BarData(set);
        // Bars take 0.4 of each unit; setFitBars then pads the x axis so the bars at 1 and 7 are
        // drawn whole.
        data.setBarWidth(0.4f);
        chart.setData(data);
        chart.setFitBars(true);
        chart.invalidate();
    }

    private void initCombinedChart(List<SleepDataRecordsBean> sleepDataList) {
        CombinedChart chart = binding.monthBarChart;
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);// 设置按比例放缩柱状图
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);//将手势缩放设置为设置是否启用或禁用图表上的缩放。
        chart.setTouchEnabled(true);
        chart.setDrawBorders(false);//是否在图表上添加边框
        chart.setHighlightPerTapEnabled(true);//是否根据用户轻按禁用条形图表高亮显示
        chart.getXAxis().setTextColor(getResources().getColor(R.color.white_AP_80));
        chart.getXAxis().setGridColor(Color.TRANSPARENT);//设置网格线颜色
        //底部横线X坐标轴
        chart.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_AP_80));
        chart.getXAxis().setAxisMinimum(0);//设置x轴的最小值
        // The axis ends one past the month's length, so in a 30-day month the maximum is 31 and
        // the bar at x 30 has room.
        chart.getXAxis().setAxisMaximum(DateUtils.getDaysOfMonth(new Date(startTime)) + 1);//设置x轴的最大值
        chart.getXAxis().setEnabled(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置
        chart.getXAxis().setDrawGridLines(false);//不绘制网格线
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setGridColor(ContextCompat.getColor(this, (R.color.white_AP_80)));//设置网格线颜色
        chart.getAxisRight().setEnabled(true);//将右垂直轴设置为启用或禁用。
        chart.getAxisRight().setAxisMinimum(0);//设置y轴的最小值
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0);//设置y轴的最小值
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels appear at x = 1 and at every multiple of 5 within the month. Position 10
                // shows midnight of startTime's day plus 9 days, the day of bar 10.
                if (value == 1) {
                    return DateUtils.getMD(startTime);
                } else if (value > 0 && value <= DateUtils.getDaysOfMonth(new Date(startTime)) && value % 5 == 0) {
                    return DateUtils.getMD(DateUtils.getZeroClockTimestamp(startTime) + ((long) value - 1) * DateUtils.getDay());
                } else {
                    return "";
                }
            }
        });
        //事件选中器
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e.getX() > 0) {
                    // Unlike the week chart, the tapped day counts from startTime itself, so bar 1
                    // is startTime's date and bar 5 is four days later.
                    binding.tvDayDate.setText(DateUtils.getMDStr(startTime + ((long) e.getX() - 1) * DateUtils.getDay()));
                    int num = viewModel.getDayNum(sleepDataList, startTime + ((long) e.getX() - 1) * DateUtils.getDay());
                    binding.tvHH.setText((num / 60) + "");
                    binding.tvMM.setText((num % 60) + "");

                }
            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });
        // One stacked bar per day of startTime's month at x 1 to n, each built like the week bars;
        // the line point at the same x is the sum of the five segments, so the line traces the bar
        // tops.
        ArrayList<BarEntry> barValues = new ArrayList<>();
        List<Entry> lineValues = new ArrayList<>();
        for (int i = 0; i < DateUtils.getDaysOfMonth(new Date(startTime)); i++) {
            //值
            float val1 = (viewModel.getSleepV(sleepDataList, startTime + (i) * DateUtils.getDay(), 0) / (float) 60);
            float val2 = (viewModel.getSleepV(sleepDataList, startTime + (i) * DateUtils.getDay(), 1) / (float) 60);
            float val3 = (viewModel.getSleepV(sleepDataList, startTime + (i) * DateUtils.getDay(), 2) / (float) 60);
            float val4 = (viewModel.getSleepV(sleepDataList, startTime + (i) * DateUtils.getDay(), 3) / (float) 60);
            float val5 = (viewModel.getSleepV(sleepDataList, startTime + (i) * DateUtils.getDay(), 4) / (float) 60);
            barValues.add(new BarEntry(i + 1, new float[]{val1, val2, val3, val4, val5}));
            lineValues.add(new Entry(i + 1, val1 + val2 + val3 + val4 + val5));
        }
        LineDataSet line = new LineDataSet(lineValues, "");
        line.setDrawCircles(false);
        line.setCircleColor(getResources().getColor(R.color.white_AP_80));
        line.setDrawValues(false);
        line.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        line.setDrawFilled(true);
        line.setColor(getResources().getColor(R.color.line_chart));
        // Fills below the line with a gradient from color_d3a779 at the bottom to color_a47d55 at
        // the top, at alpha 90 × 2 = 180.
        line.setFillDrawable(getDrawable(R.color.color_d3a779, R.color.color_a47d55, 90));
        BarDataSet barDataSet = new BarDataSet(barValues, "");
        barDataSet.setStackLabels(new String[]{"", "", "", "", ""});
        barDataSet.setDrawValues(false);//是否显示数值
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(1);
        barDataSet.setColors(
                ContextCompat.getColor(this, R.color.line_chart),
                ContextCompat.getColor(this, R.color.color_937B62),
                ContextCompat.getColor(this, R.color.color_72655C),
                ContextCompat.getColor(this, R.color.color_404452),
                ContextCompat.getColor(this, R.color.color_DDBA8F));
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);

        // Both bar and line data go into one CombinedData so the month chart draws them over the
        // same axes.
        CombinedData combinedData = new CombinedData();
        BarData data = new BarData(barDataSet);
        data.setBarWidth(0.4f);
        LineData data1 = new LineData(line);
        data1.setDrawValues(false);
        combinedData.setData(data);
        combinedData.setData(data1);
        chart.setData(combinedData);
        chart.invalidate();
    }

    /**
     * start and end are color resource ids resolved here; alpha is doubled before use, so 90
     * becomes 180 of 255.
     */
    private Drawable getDrawable(int start, int end, int alpha) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{getResources().getColor(start), getResources().getColor(end)});
        gradientDrawable.setAlpha(alpha * 2);
        return gradientDrawable;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both the down arrow and the date text open the calendar.
            case R.id.imgDown:
            case R.id.tvDate:
                showTimeDialog();
                break;
            case R.id.imgLeft:
                // For the month type, when getTimeType returns 30, startTime measures the month
                // two days before itself, the previous month when it sits at a month start, so
                // March 1 minus 28 days gives February 1 in a non-leap year. endTime measures
                // inside its own month, so March 31 minus 31 days gives February 28. Other types
                // step by the getTimeType count of days.
                startTime = startTime - DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ?
                        DateUtils.getDaysOfMonth(new Date(startTime - DateUtils.getDay() * 2)) : DateUtils.getTimeType(mType));
                endTime = endTime - DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ?
                        DateUtils.getDaysOfMonth(new Date(endTime - DateUtils.getDay() * 2)) : DateUtils.getTimeType(mType));
                setTimeData();
                break;
            case R.id.imgRight:
                // Stepping forward measures the month five days into the current period, so the
                // step equals the current month's length. January 1 plus 31 days gives February 1.
                // endTime measures five days after itself, the next month when it sits at the
                // month's end, so January 31 plus 28 days gives February 28.
                startTime = startTime + DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ?
                        DateUtils.getDaysOfMonth(new Date(startTime + DateUtils.getDay() * 5)) : DateUtils.getTimeType(mType));
                endTime = endTime + DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ?
                        DateUtils.getDaysOfMonth(new Date(endTime + DateUtils.getDay() * 5)) : DateUtils.getTimeType(mType));
                setTimeData();
                break;
        }
    }

    private void showTimeDialog() {
        mCalendarDialog = new CalendarDialog(this, (days) -> {
            // Closing with no day picked changes nothing.
            if (days.size() == 0) return;
            long time = ((Day) days.get(0)).getCalendar().getTimeInMillis();
            long diffTime = System.currentTimeMillis() - time;
            // Rejects picks more than a month back, measured by the length of startTime's month:
            // with startTime in a 30-day month, a day 31 days ago only shows the toast. A future
            // pick gives a negative difference and falls to the last branch; a difference of
            // exactly 0 does nothing.
            if (diffTime > DateUtils.getDay() * DateUtils.getDaysOfMonth(new Date(startTime))) {
                ToastUtil.toastLimit("只允许查一个月的数据");
            } else if (diffTime > 0) {
                if (mType.equals("week")) {
                    startTime = DateUtils.getWeekStartTime(time);
                    // The week end is pushed forward one day minus 1000 ms, so the range stops one
                    // second short of the following day's offset. Month mode moves to the month of
                    // the picked day.
                    endTime = DateUtils.getWeekEndTime(time) + DateUtils.getDay() - 1000;
                } else {
                    startTime = DateUtils.getMonthStartTime(time);
                    endTime = DateUtils.getMonthEndTime(time) + DateUtils.getDay() - 1000;
                }
                setTimeData();
            } else if (System.currentTimeMillis() < time) {
                ToastUtil.toastLimit("时间大于当前日期");
            }
        });

        // The colors are applied once the dialog is showing, on the instance just created.
        mCalendarDialog.setOnShowListener(dialogInterface -> {
            mCalendarDialog.setSelectionType(0);
            mCalendarDialog.setSelectionBarMonthTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setWeekDayTitleTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setDayTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setMonthTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setMonthTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setCalendarBackgroundColor(ContextCompat.getColor(this, R.color.all_bg));
            mCalendarDialog.setSelectedDayBackgroundColor(ContextCompat.getColor(this, R.color.white_AP_80));
        });
        mCalendarDialog.show();
    }


    private void initTabLayout() {
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(0)));
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(1)));
        // The listener is attached only after both tabs are added.
        binding.tabTitle.addOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs drops any range reached with the arrows or calendar and returns to the
        // current week or month, shows only the matching chart and resets the day label to the
        // range start.
        if (tab.getPosition() == 0) {
            mType = "week";
            startTime = DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis());
            endTime = DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis());
            binding.monthBarChart.setVisibility(View.GONE);
            binding.weekBarChart.setVisibility(View.VISIBLE);
            binding.tvDayDate.setText(DateUtils.getMDStr(startTime));
        } else if (tab.getPosition() == 1) {
            mType = "month";
            startTime = DateUtils.getMonthStartTime(DateUtils.getCurrentTimeMillis());
            endTime = DateUtils.getMonthEndTime(DateUtils.getCurrentTimeMillis());
            binding.monthBarChart.setVisibility(View.VISIBLE);
            binding.weekBarChart.setVisibility(View.GONE);
            binding.tvDayDate.setText(DateUtils.getMDStr(startTime));
        }
        // Reloads for the new range and type.
        setTimeData();
    }

    private void setTimeData() {
        // Week shows both dates joined by "~". Month passes the month text through
        // Integer.valueOf, so a month text of "03" is shown as 3 followed by 月.
        if (mType.equals("week")) {
            binding.tvDate.setText(DateUtils.conversionTimeYdm((startTime)) + "~" + DateUtils.conversionTimeYdm(endTime));
        } else if (mType.equals("month")) {
            binding.tvDate.setText(Integer.valueOf(DateUtils.conversionTimeMM(startTime)) + "月");
        }

        // Both requests use the same openID, imei and range; results arrive through the observers
        // registered in initViewObservable, not as return values.
        viewModel.getSleepDataRecords(MyApplication.getOpenID(), imei, startTime, endTime);
        viewModel.getHandleSleepData(MyApplication.getOpenID(), imei, startTime, endTime);

    }




    /**
     * Leaving a tab does nothing; the next selected tab resets the range itself.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the current tab again neither resets the range nor reloads.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }




    @Override
    public void onResume() {
        super.onResume();
        // Shows the float button again after onPause hid it; relies on initView having created it.
        floatButton.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        floatButton.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the float button when the activity is destroyed.
        floatButton.destory();
    }

    /**
     * Stores the imei under the "imei" key that initView reads back.
     */
    public static void start(Activity context, String imei) {
        Intent intent = new Intent(context, ReportHistoryRecordActivity.class);
        intent.putExtra("imei", imei);
        ActivityCompat.startActivity(context, intent, null);
    }
}
