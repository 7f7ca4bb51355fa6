/*
 * Shows sleep analysis for one device over a day, week or month range. The mode string and the
 * startTime/endTime pair are shared state: tabs, the arrow buttons and the calendar picker rewrite
 * them and then call setTimeData. setTimeData sends requests to the view model. Results come back
 * through the LiveData observers in initViewObservable. Records draw the day line chart, the week
 * stacked bar chart or the month bar-and-line chart. The aggregated data fills the summary views
 * and the adapter list, and the day report fills the score area. A floating button follows the
 * activity lifecycle and scrolls the page back to the top.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.ReportDetailAdapter;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.dorvino.sleep.bean.SleepData;
import com.dorvino.sleep.bean.SleepItemData;
import com.dorvino.sleep.databinding.ActivityDeviceReportDetailBinding;
import com.dorvino.sleep.databinding.DialogMessageBinding;
import com.dorvino.sleep.dialog.BubbleDialogUtil;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceManageActivity;
import com.dorvino.sleep.ui.report.RealTimeDataActivity;
import com.dorvino.sleep.ui.report.ReportDescriptionActivity;
import com.dorvino.sleep.view.AsideFloatButton;
import com.dorvino.sleep.view.SleepDayChart;
import com.applikeysolutions.cosmocalendar.dialog.CalendarDialog;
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
import com.lk.baselibrary.bean.HandleSleepDataBean;
import com.lk.baselibrary.bean.SleepDataRecordsBean;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.ToastUtil;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceReportDetailActivity extends BaseVMActivity<ActivityDeviceReportDetailBinding, DeviceReportDetailViewModel> implements TabLayout.OnTabSelectedListener {

    /**
     * Kept as a field so the show listener can style the same dialog instance once it opens.
     */
    private CalendarDialog mCalendarDialog;
    /**
     * Start of the range shown. Together with endTime it is rewritten by tabs, arrows and the
     * picker and sent with every request. Chart formatters and tap listeners read this field when
     * they run, so they use the current range rather than the one in effect when the chart was
     * built.
     */
    private long startTime;
    /**
     * End of the range. initData and the day paths set it 1000 ms before a zero-clock time so it
     * stays inside the previous day.
     */
    private long endTime;
    /**
     * The same list object is filled through the view model in setViewData, handed to the adapter
     * and indexed by the item click listener, so positions line up.
     */
    private List<ReportDetailBean> reportDetailList = new ArrayList<>();
    private ReportDetailAdapter mAdapter;
    /**
     * Tab labels in the order of positions 0, 1 and 2, which onTabSelected maps to day, week and
     * month.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Mode read by setTimeData, the records observer and the picker callback. Only "day", "week"
     * and "month" are matched, each with its own chart.
     */
    private String mType = "day";
    private String imei;
    private AsideFloatButton floatButton;

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        imei = getIntent().getStringExtra("imei");
        titlebarView.setTitle(title);
        titlebarView.setRightBtn(true);
        titlebarView.setRightBtnImage(R.mipmap.ic_title_more_white);
        titlebarView.setBtnRightClickListener(v -> DeviceManageActivity.start(this,imei));
        list.add("日");
        list.add("周");
        list.add("月");
        binding.tvRealData.setOnClickListener(this);
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);
        binding.imgDown.setOnClickListener(this);
        binding.ivQuestionMark.setOnClickListener(this);
        binding.tvRealData.setOnClickListener(v -> RealTimeDataActivity.start(this,imei));
        initTabLayout();
        initRecyclerView();
        // Shown here and again in onResume, hidden in onPause and released in onDestroy; a tap
        // scrolls the page to the top.
        floatButton = new AsideFloatButton(this);
        floatButton.show();
        floatButton.setOnClickListener(v -> binding.nslRoot.scrollTo(0, 0));
    }

    @Override
    public void initData() {
        // Gives the three-part bar starting values until setViewData overwrites them with
        // averages.
        binding.pbProgressBar.setProgress(80, 40, 40);
        // The first load covers all of yesterday, the same range as the day tab.
        startTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - DateUtils.getDay();
        // Subtracting 1000 puts the end one second before today's zero clock, so the range closes
        // inside yesterday.
        endTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - 1000;
        // Must run after both fields are set, since it sends them in every request.
        setTimeData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // mType is read when the response arrives, so the chart drawn follows the mode at that
        // moment, not at request time.
        viewModel.getSleepDataList().observe(this, listListDataResponse -> {
            if (mType.equals("day")) {
                // Day mode draws only the first record; an empty list clears the chart instead.
                if (listListDataResponse.getList().size() > 0) {
                    binding.lineChart.clear(false);
                    initLineChart(listListDataResponse.getList());
                    // The part before the first "/" is treated as minutes: "450/..." gives 450 /
                    // 60 = 7 hours and 450 % 60 = 30 minutes in the explanation text.
                    String[] strings = listListDataResponse.getList().get(0).getValue().split("/");
                    binding.tvSleepExplain.setText(String.format(getResources().getString(R.string.sleep_explain), Integer.valueOf(strings[0]) / 60 + "", Integer.valueOf(strings[0]) % 60 + "", viewModel.obtainSporadicNapDuration(listListDataResponse.getList().get(0)) + ""));
                } else {
                    binding.lineChart.clear(true);
                }
            } else if (mType.equals("week")) {
                initBarChart(listListDataResponse.getList());
            } else if (mType.equals("month")) {
                initCombinedChart(listListDataResponse.getList());
            }
        });

        // The payload may be null; setViewData substitutes an empty bean.
        viewModel.getLiveHandleSleepData().observe(this, handleSleepDataBeanDataResponse
                -> setViewData(handleSleepDataBeanDataResponse.getData()));
        // A missing report still refreshes the score area, using the defaults of an empty bean.
        viewModel.getLiveSleepReport().observe(this, sleepReportBeanDataResponse -> {
            if (sleepReportBeanDataResponse.getData() != null) {
                setSleepReportView(sleepReportBeanDataResponse.getData());
            } else {
                setSleepReportView(null);
            }
        });
    }

    private void initTabLayout() {
        // Labels come from list in index order, which fixes the positions onTabSelected switches
        // on.
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(0)));
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(1)));
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(2)));
        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection never reaches onTabSelected; initData makes the first load instead.
        binding.tabTitle.addOnTabSelectedListener(this);

    }

    /**
     * 睡眠报告
     */
    private void setSleepReportView(SleepReportBean data) {
        // An empty bean with its own inner SleepInfo lets the getSleepInfo() calls below run when
        // no report came back.
        if (data == null) {
            data = new SleepReportBean();
            data.setSleepInfo(data.new SleepInfo());
        }
        // The score is drawn against a maximum of 1000.
        binding.progressBar.setProgress(data.getSleepScore().intValue(), 1000);
        binding.tvNumber.setText(data.getSleepScore() + "");
        // Type 1 gets the first label and every other type the second.
        binding.tvTypeNumber.setText(data.getSleepType() == 1 ? "缺觉型" : "其他");
        binding.tvStartTime.setText(DateUtils.getHHmm(data.getSleepStartTime()));
        binding.tvEndTime.setText(DateUtils.getHHmm(data.getSleepEndTime()));
        binding.tvLastTimeStartTime.setText(DateUtils.getHHmm(data.getSleepStartTime()));
        binding.tvLastTimeEndTime.setText(DateUtils.getHHmm(data.getSleepEndTime()));
        // Minutes divided by 60.0 give decimal hours, so 450 shows as 7.5.
        binding.tvEffectiveSleepTime.setText(data.getSleepInfo().getEffectiveSleep() / 60.0 + "");
        binding.tvDeepSleepDuration.setText(data.getSleepInfo().getDeepSleep() / 60.0 + "");
        binding.tvEffectiveSleepPercentage.setText(data.getSleepInfo().getEffectiveSleepProportion() + "");
        binding.tvDeepSleepPercentage.setText(data.getSleepInfo().getDeepSleepProportion() + "");
        // The interval starts as the whole night; tapping a segment in the day chart replaces it
        // with that segment's span.
        binding.tvSleepInterval.setText(DateUtils.getHHmm(data.getSleepStartTime()) + " - " + DateUtils.getHHmm(data.getSleepEndTime()));
        binding.tvDeepSleepDurationM.setText(data.getSleepInfo().getDeepSleep() + "");
    }

    /**
     * 初始化折线图 当天数据
     */
    private void initLineChart(List<SleepDataRecordsBean> list) {
        // Builds one SleepItemData per sleep period of the first record, in the record's order.
        SleepDataRecordsBean bean = list.get(0);
        List<SleepItemData> sleepItemDataList = new ArrayList<>();
        SleepItemData sleepItemData = null;
        for (int i = 0; i < bean.getSleepInfo().getSleepPeriod().size(); i++) {
            long startTime = bean.getSleepInfo().getSleepPeriod().get(i).getStartTime();
            int duration = bean.getSleepInfo().getSleepPeriod().get(i).getDuration();
            int sleepType = bean.getSleepInfo().getSleepPeriod().get(i).getSleepType();
            // Types 1 to 4 map to chart levels 3 down to 0, so type 1 is drawn highest and type 4
            // lowest; a type 2 period becomes level 2.
            switch (sleepType) {
                case 1:
                    sleepItemData = new SleepItemData("", startTime, 3, duration);
                    break;
                case 2:
                    sleepItemData = new SleepItemData("", startTime, 2, duration);
                    break;
                case 3:
                    sleepItemData = new SleepItemData("", startTime, 1, duration);
                    break;
                case 4:
                    sleepItemData = new SleepItemData("", startTime, 0, duration);
                    break;
            }
            sleepItemDataList.add(sleepItemData);
        }
        // Chart length is the total span in minutes plus 10: 23:00 to 07:00 gives 480 + 10 = 490.
        long l = (bean.getSleepEndTime() - bean.getSleepStartTime()) / 1000 / 60 + 10;
        SleepData sleepData = new SleepData("", l, sleepItemDataList);
        binding.lineChart.setValue(sleepData, DateUtils.getHHmm(bean.getSleepStartTime()), DateUtils.getHHmm(bean.getSleepEndTime()));
        binding.lineChart.setOnDaySelectListener(new SleepDayChart.onDaySelectListener() {
            @Override
            public void OnSelecter(SleepItemData data) {
                // The segment end is its start plus the duration converted from minutes to
                // milliseconds: 23:10 with duration 45 shows 23:10 - 23:55.
                binding.tvSleepInterval.setText(DateUtils.getHHmm(data.getTimeStamp()) + " - " + DateUtils.getHHmm(data.getTimeStamp() + (long) (data.getDuration() * 60.0f * 1000.0f)));
                binding.tvSleepTitle.setText(viewModel.getSleepType(data));
                binding.tvDeepSleepDurationM.setText(data.getDuration() + "");
            }
        });
    }

    /**
     * 周图
     */
    private void initBarChart(List<SleepDataRecordsBean> list) {

        // Configures the week chart, then fills seven stacked bars, one per day.
        BarChart chart = binding.weekBarChart;
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawBorders(false);
        chart.setHighlightPerTapEnabled(true);
        chart.getXAxis().setTextColor(getResources().getColor(R.color.white_AP_80));
        chart.getXAxis().setGridColor(Color.TRANSPARENT);
        chart.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_AP_80));
        // The axis starts at 0 while bars start at 1, leaving a gap before the first day.
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setEnabled(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setGridColor(ContextCompat.getColor(this, R.color.white_AP_80));
        chart.getAxisRight().setEnabled(true);//是否显示Y轴
        chart.getAxisRight().setAxisMinimum(0f);//设置Y轴最小值
        chart.getAxisLeft().setEnabled(false);//是否显示Y轴
        chart.getAxisLeft().setAxisMinimum(0f);//设置Y轴最小值
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only x values strictly between 0 and 8 get labels, matching the bars at 1 to 7;
                // the 0 edge and anything beyond stay blank.
                if (value > 0 && value < 8) {
                    return DateUtils.getWeekNum((int) value);
                } else {
                    return "";
                }
            }
        });

        //监听点击事件
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bars sit at x = 1 and up, so x = 0 is ignored. The tapped day is startTime plus
                // x - 1 days.
                if (e.getX() > 0) {
                    binding.tvDayDate.setText(DateUtils.getMDStr(startTime + ((long) e.getX() - 1) * DateUtils.getDay()));
                    // The tapped day's total from getDayNum replaces the average in tvHH and tvMM
                    // as hours and minutes: 425 shows 7 and 5.
                    int num = viewModel.getDayNum(list, startTime + ((long) e.getX() - 1) * DateUtils.getDay());
                    binding.tvHH.setText(num / 60 + "");
                    binding.tvMM.setText(num % 60 + "");
                }
            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });

        // 创建一个数据集,并给它一个类型

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Day i starts at getWeekStartTime(startTime) plus i days, and its bar sits at x = i + 1.
        for (int i = 0; i < 7; i++) {
            //周一到周日
            float d1 = viewModel.getSleepV(list, DateUtils.getWeekStartTime(startTime) + DateUtils.getDay() * i, 0) / 60f;
            float d2 = viewModel.getSleepV(list, DateUtils.getWeekStartTime(startTime) + DateUtils.getDay() * i, 1) / 60f;
            float d3 = viewModel.getSleepV(list, DateUtils.getWeekStartTime(startTime) + DateUtils.getDay() * i, 2) / 60f;
            float d4 = viewModel.getSleepV(list, DateUtils.getWeekStartTime(startTime) + DateUtils.getDay() * i, 3) / 60f;
            float d5 = viewModel.getSleepV(list, DateUtils.getWeekStartTime(startTime) + DateUtils.getDay() * i, 4) / 60f;
            yVals1.add(new BarEntry(i + 1, new float[]{d1, d2, d3, d4, d5}));
        }

        BarDataSet barDataSet = new BarDataSet(yVals1, "");
        // Empty stack labels together with the EMPTY legend form keep category names off the
        // chart.
        barDataSet.setStackLabels(new String[]{"", "", "", "", ""});
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(1);
        // Five colors, one per stacked segment in the same order as the values.
        barDataSet.setColors(ContextCompat.getColor(this, R.color.line_chart),
                ContextCompat.getColor(this, R.color.color_937B62),
                ContextCompat.getColor(this, R.color.color_72655C),
                ContextCompat.getColor(this, R.color.color_404452),
                ContextCompat.getColor(this, R.color.color_DDBA8F)
        );

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);

        // 添加数据集
        BarData barData = new BarData(barDataSet);
        // A width of 0.4 of one x unit leaves space between neighbouring days.
        barData.setBarWidth(0.4f);

        // 设置数据
        chart.setData(barData);
        // Pads the x range by half a bar on each side so the first and last bars are not cut off.
        chart.setFitBars(true);
        chart.invalidate();
    }

    /**
     * Month view: one stacked bar per day of the month plus a filled line through each day's
     * total.
     */
    private void initCombinedChart(List<SleepDataRecordsBean> list) {
        CombinedChart chart = binding.monthBarChart;
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDrawBorders(false);
        chart.setHighlightPerTapEnabled(true);
        chart.getXAxis().setTextColor(getResources().getColor(R.color.white_AP_80));
        chart.getXAxis().setGridColor(Color.TRANSPARENT);
        chart.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_AP_80));
        chart.getXAxis().setAxisMinimum(0f);
        // The axis runs from 0 to days + 1 so the bars at 1 and at the last day both fit; a 30-day
        // month gives a maximum of 31.
        chart.getXAxis().setAxisMaximum(DateUtils.getDaysOfMonth(new Date(startTime)) + 1);
        chart.getXAxis().setEnabled(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setGridColor(ContextCompat.getColor(this, R.color.white_AP_80));
        chart.getAxisRight().setEnabled(true);//是否显示Y轴
        chart.getAxisRight().setAxisMinimum(0f);//设置Y轴最小值
        chart.getAxisLeft().setEnabled(false);//是否显示Y轴
        chart.getAxisLeft().setAxisMinimum(0f);//设置Y轴最小值
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // x = 1 shows the range start. Later labels appear only on multiples of 5 within
                // the month, at zero clock of startTime plus x - 1 days, so a 30-day month is
                // labelled at 1, 5, 10, 15, 20, 25 and 30.
                if (value == 1) {
                    return DateUtils.getMD(startTime);
                } else if (value > 0 && value <= DateUtils.getDaysOfMonth(new Date(startTime)) && value % 5 == 0) {
                    return DateUtils.getMD(DateUtils.getZeroClockTimestamp(startTime) + ((long) value - 1) * DateUtils.getDay());
                }
                return "";
            }
        });

        //监听点击事件
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same tap mapping as the week chart: x = 10 selects startTime plus nine days.
                if (e.getX() > 0) {
                    binding.tvDayDate.setText(DateUtils.getMDStr(startTime + ((long) e.getX() - 1) * DateUtils.getDay()));
                    int num = viewModel.getDayNum(list, startTime + ((long) e.getX() - 1) * DateUtils.getDay());
                    binding.tvHH.setText(num / 60 + "");
                    binding.tvMM.setText(num % 60 + "");
                }
                Log.i("ceshi", "onValueSelected");
            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });

        // 创建一个数据集,并给它一个类型

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        List<Entry> entryList = new ArrayList<>();

        // Month days count from startTime itself, not from a week start as in the week chart.
        for (int i = 0; i < DateUtils.getDaysOfMonth(new Date(startTime)); i++) {
            float d1 = viewModel.getSleepV(list, startTime + DateUtils.getDay() * i, 0) / 60f;
            float d2 = viewModel.getSleepV(list, startTime + DateUtils.getDay() * i, 1) / 60f;
            float d3 = viewModel.getSleepV(list, startTime + DateUtils.getDay() * i, 2) / 60f;
            float d4 = viewModel.getSleepV(list, startTime + DateUtils.getDay() * i, 3) / 60f;
            float d5 = viewModel.getSleepV(list, startTime + DateUtils.getDay() * i, 4) / 60f;
            yVals1.add(new BarEntry(i + 1, new float[]{d1, d2, d3, d4, d5}));
            // The line point is the sum of the five segments, so it traces the top of each bar.
            entryList.add(new Entry(i + 1, d1 + d2 + d3 + d4 + d5));
        }

        LineDataSet lineDataSet = new LineDataSet(entryList, "");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleColor(getResources().getColor(R.color.white_AP_80));
        lineDataSet.setDrawValues(false);
        // HORIZONTAL_BEZIER smooths the line between day totals.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);


        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(getResources().getColor(R.color.line_chart));
        // The fill is a vertical gradient from getDrawable; alpha 90 is doubled there to 180.
        lineDataSet.setFillDrawable(getDrawable(R.color.color_d3a779, R.color.color_a47d55, 90));

        BarDataSet barDataSet = new BarDataSet(yVals1, "");
        barDataSet.setStackLabels(new String[]{"", "", "", "", ""});
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(1);
        barDataSet.setColors(
                ContextCompat.getColor(this, R.color.line_chart),
                ContextCompat.getColor(this, R.color.color_937B62),
                ContextCompat.getColor(this, R.color.color_72655C),
                ContextCompat.getColor(this, R.color.color_404452),
                ContextCompat.getColor(this, R.color.color_DDBA8F)
        );
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.EMPTY);
        l.setEnabled(true);

        // 添加数据集
        CombinedData data = new CombinedData();
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.4f);
        LineData lineData = new LineData(lineDataSet);

        lineData.setDrawValues(false);

        // 设置数据
        data.setData(barData);
        data.setData(lineData);
        // 设置数据
        chart.setData(data);

        chart.invalidate();
    }

    /**
     * Builds a bottom-to-top gradient from two color resources. The alpha argument is doubled, so
     * 90 becomes 180 on the 0–255 scale.
     */
    private Drawable getDrawable(int startColor, int endColor, int alpha) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{getResources().getColor(startColor), getResources().getColor(endColor),});
        drawable.setAlpha(2 * alpha);
        return drawable;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgLeft:
                // Back steps both ends by getTimeType(mType) days. When that value is 30, the step
                // is instead the length of the month holding startTime minus two days, which is
                // the previous month when startTime is the 1st. Example: 1 March in a non-leap
                // year looks at 27 February, steps 28 days and lands on 1 February.
                startTime = startTime - DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(startTime - DateUtils.getDay() * 2L)) : DateUtils.getTimeType(mType));
                endTime = endTime - DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(endTime - DateUtils.getDay() * 2L)) : DateUtils.getTimeType(mType));
                setTimeData();
                break;
            case R.id.imgRight:
                // Forward checks the month of startTime plus five days, still the current month,
                // so 1 January steps 31 days to 1 February.
                startTime = startTime + DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(startTime + DateUtils.getDay() * 5L)) : DateUtils.getTimeType(mType));
                endTime = endTime + DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(endTime + DateUtils.getDay() * 5L)) : DateUtils.getTimeType(mType));
                setTimeData();
                break;
            case R.id.imgDown:
            // Both the date text and the arrow beside it open the picker.
            case R.id.tvDate:
                showTimeDialog();
                break;
            case R.id.ivQuestionMark:
                showMessageDialog();
                break;
            case R.id.tvRealData:
                RealTimeDataActivity.start(this,imei);
                break;
            default:
                break;
        }
    }

    /**
     * 显示提示dialog
     */
    private void showMessageDialog() {
        DialogMessageBinding messageBinding = DialogMessageBinding.inflate(getLayoutInflater());
        messageBinding.tvMessage.setText(getString(R.string.text_sleep_analyse));
        BubbleDialog messageBubbleDialog = BubbleDialogUtil.getMessageBubbleDialog(this, messageBinding.getRoot(), binding.ivQuestionMark);
        messageBubbleDialog.setOffsetX(100);
        BubbleDialogUtil.showDialog(messageBubbleDialog);
    }

    private void showTimeDialog() {
        // Receives the picked days; an empty selection changes nothing.
        mCalendarDialog = new CalendarDialog(this, days -> {
            if (days.size() == 0) {
                return;
            }

            long time = days.get(0).getCalendar().getTimeInMillis();
            // lt is how far the picked moment lies in the past; a negative value means a future
            // pick.
            long lt = System.currentTimeMillis() - time;

            // Picks older than the day count of startTime's month are refused with a toast; in a
            // 30-day month, anything more than 30 days back.
            if (lt > DateUtils.getDay() * DateUtils.getDaysOfMonth(new Date(startTime))) {
                ToastUtil.toastLimit("只允许查一个月的数据");
            } else {
                // The range moves to the day, week or month of the picked date.
                if (lt > 0) {
                    if (mType.equals("day")) {
                        // Day mode ends the range one second before the next zero clock after the
                        // picked day starts.
                        endTime = DateUtils.getZeroClockTimestamp(time) + DateUtils.getDay() - 1000;
                        startTime = DateUtils.getZeroClockTimestamp(time);
                    } else if (mType.equals("week")) {
                        startTime = DateUtils.getWeekStartTime(time);
                        endTime = DateUtils.getWeekEndTime(time) + DateUtils.getDay() - 1000;
                    } else {
                        startTime = DateUtils.getMonthStartTime(time);
                        endTime = DateUtils.getMonthEndTime(time) + DateUtils.getDay() - 1000;
                    }
                    setTimeData();
                } else {
                    // A future pick only shows a toast and the range stays; lt of exactly 0 also
                    // lands here, with no toast.
                    if (System.currentTimeMillis() < time) {
                        ToastUtil.toastLimit("时间大于当前日期");
                    }
                }
            }

        });
        // Styling is applied in the show listener, once the dialog is shown.
        mCalendarDialog.setOnShowListener(dialogInterface -> {
            mCalendarDialog.setSelectionType(0);
            mCalendarDialog.setSelectionBarMonthTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setWeekDayTitleTextColor(ContextCompat.getColor(this, R.color.white_AP_80));//星期标题颜色
            mCalendarDialog.setDayTextColor(ContextCompat.getColor(this, R.color.white_AP_80));//日期颜色
            mCalendarDialog.setMonthTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setMonthTextColor(ContextCompat.getColor(this, R.color.white_AP_80));
            mCalendarDialog.setCalendarBackgroundColor(ContextCompat.getColor(this, R.color.all_bg));//背景
            mCalendarDialog.setSelectedDayBackgroundColor(ContextCompat.getColor(this, R.color.white_AP_80));
        });
        mCalendarDialog.show();
    }

    /**
     * 设置日期
     */
    private void setTimeData() {
        // Each mode relabels the average captions and the date text; only day mode asks for the
        // sleep report.
        if (mType.equals("day")) {
            binding.tvAverageDeepSleep.setText("深睡");
            binding.tvAverageLightSleep.setText("浅睡");
            binding.tvAverageRapidEyeMovement.setText("快速动眼");
            viewModel.getSleepReport(MyApplication.getOpenID(), startTime, endTime, imei);
            binding.tvDate.setText(DateUtils.conversionTimeYdm(endTime));
        } else if (mType.equals("week")) {
            binding.tvAverageDeepSleep.setText("平均深睡");
            binding.tvAverageLightSleep.setText("平均浅睡");
            binding.tvAverageRapidEyeMovement.setText("平均快速动眼");
            binding.tvDate.setText(DateUtils.conversionTimeYdm(startTime) + "~" + DateUtils.conversionTimeYdm(endTime));
        } else if (mType.equals("month")) {
            binding.tvAverageDeepSleep.setText("平均深睡");
            binding.tvAverageLightSleep.setText("平均浅睡");
            binding.tvAverageRapidEyeMovement.setText("平均快速动眼");
            binding.tvDate.setText(Integer.valueOf(DateUtils.conversionTimeMM(startTime)) + "月");
        }
        // Records and aggregated data are requested in every mode; results come back through the
        // observers in initViewObservable.
        viewModel.getSleepDataRecords(MyApplication.getOpenID(), startTime, endTime, imei);
        viewModel.getHandleSleepData(MyApplication.getOpenID(), startTime, endTime, imei);
    }

    private void initRecyclerView() {
        mAdapter = new ReportDetailAdapter();
        binding.rvRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items flagged by getIsHiddenNext do not open a description.
            if (!reportDetailList.get(position).getIsHiddenNext()) {
                ReportDescriptionActivity.start(this, reportDetailList.get(position));
            }
        });
    }

    /**
     * 设置viewData
     */
    private void setViewData(HandleSleepDataBean handleSleepDataBean) {
        // Null data shows the defaults of a new bean instead of failing.
        if (handleSleepDataBean == null) {
            handleSleepDataBean = new HandleSleepDataBean();
        }
        // Each average is in minutes and split with / 60 and % 60: 95 shows as 1 and 35.
        binding.tvAvgDeepSleepTime.setText(String.format(context.getResources().getString(R.string.hh_mm), handleSleepDataBean.getDeepAve() / 60 + "", handleSleepDataBean.getDeepAve() % 60 + ""));
        binding.tvAvgLightSleepTime.setText(String.format(context.getResources().getString(R.string.hh_mm), handleSleepDataBean.getLightAve() / 60 + "", handleSleepDataBean.getLightAve() % 60 + ""));
        binding.tvRapidEyeMovementTime.setText(String.format(context.getResources().getString(R.string.hh_mm), handleSleepDataBean.getRemAve() / 60 + "", handleSleepDataBean.getRemAve() % 60 + ""));
        binding.pbProgressBar.setProgress(handleSleepDataBean.getDeepAve(), handleSleepDataBean.getLightAve(), handleSleepDataBean.getRemAve());
        binding.tvHH.setText(handleSleepDataBean.getEffectiveSleepAve() / 60 + "");
        binding.tvMM.setText(handleSleepDataBean.getEffectiveSleepAve() % 60 + "");
        binding.tvTimeTips.setText(String.format(getResources().getString(R.string.time_tips), handleSleepDataBean.getSleepScorePercentage(), handleSleepDataBean.getEffectiveSleepAve() / 60, handleSleepDataBean.getEffectiveSleepAve() % 60));
        // Star count is the average score divided by 20, so 100 gives 5.
        binding.fsvStarView.setStar(handleSleepDataBean.getSleepScoreAve() / 20);
        binding.tvTranscendUser.setText(String.format(getResources().getString(R.string.transcend_user), handleSleepDataBean.getSleepScorePercentage() + "%"));
        binding.tvGrade.setText(handleSleepDataBean.getSleepScoreAve() + "");
        // The view model is given reportDetailList for the current mode, and the same list goes to
        // the adapter, so the adapter and the click listener see the same items.
        viewModel.getReportDetailList(reportDetailList, handleSleepDataBean, this, mType);
        mAdapter.setNewInstance(reportDetailList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each position sets mType and a fresh range around the current time, swaps which chart
        // layout is visible, then reloads through setTimeData.
        if (tab.getPosition() == 0) {
            mType = "day";
            binding.tvAverageDeepSleep.setText("深睡");
            binding.tvAverageLightSleep.setText("浅睡");
            binding.tvAverageRapidEyeMovement.setText("快速动眼");
            // Day resets to yesterday, the same range initData uses.
            startTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - DateUtils.getDay();
            endTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - 1000;
            binding.clDayChatLayout.setVisibility(View.VISIBLE);
            binding.llWeekChatLayout.setVisibility(View.GONE);
            binding.weekBarChart.setVisibility(View.GONE);
            binding.monthBarChart.setVisibility(View.GONE);

        } else if (tab.getPosition() == 1) {
            mType = "week";
            binding.tvAverageDeepSleep.setText("平均深睡");
            binding.tvAverageLightSleep.setText("平均浅睡");
            binding.tvAverageRapidEyeMovement.setText("平均快速动眼");
            startTime = DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis());
            endTime = DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis());
            binding.clDayChatLayout.setVisibility(View.GONE);
            binding.monthBarChart.setVisibility(View.GONE);
            binding.weekBarChart.setVisibility(View.VISIBLE);
            binding.llWeekChatLayout.setVisibility(View.VISIBLE);
            // Week and month show the range start in tvDayDate until a bar is tapped.
            binding.tvDayDate.setText(DateUtils.getMDStr(startTime));

        } else if (tab.getPosition() == 2) {
            mType = "month";
            binding.tvAverageDeepSleep.setText("平均深睡");
            binding.tvAverageLightSleep.setText("平均浅睡");
            binding.tvAverageRapidEyeMovement.setText("平均快速动眼");
            startTime = DateUtils.getMonthStartTime(DateUtils.getCurrentTimeMillis());
            endTime = DateUtils.getMonthEndTime(DateUtils.getCurrentTimeMillis());
            binding.clDayChatLayout.setVisibility(View.GONE);
            binding.monthBarChart.setVisibility(View.VISIBLE);
            binding.weekBarChart.setVisibility(View.GONE);
            binding.llWeekChatLayout.setVisibility(View.VISIBLE);
            binding.tvDayDate.setText(DateUtils.getMDStr(startTime));
        }
        setTimeData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Launcher. initView reads both extras back, and imei goes with every request and to the
     * device-manage and real-time screens.
     */
    public static void start(Activity context, String title, String imei) {
        Intent starter = new Intent(context, DeviceReportDetailActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("imei", imei);
        ActivityCompat.startActivity(context, starter, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown again on return because onPause hides it.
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
        // Released together with the activity.
        floatButton.destory();
    }
}
