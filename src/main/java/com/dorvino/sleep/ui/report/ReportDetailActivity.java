/*
 * Shows a sleep report for the role passed in the "openid" extra, in three modes (day, week and
 * month) chosen by tabs. The fields mType, startTime and endTime hold the current mode and query
 * range. The tabs, the arrow buttons and the calendar dialog each set them, then call setTimeData,
 * which sends the view-model requests. Results arrive through the LiveData observers registered in
 * initViewObservable, which redraw the chart for the mode current at arrival, the summary texts
 * and the report list. initData sets the first range, so nothing is requested until it runs.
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

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.ReportDetailAdapter;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.dorvino.sleep.bean.SleepData;
import com.dorvino.sleep.bean.SleepItemData;
import com.dorvino.sleep.databinding.ActivityReportDetailBinding;
import com.dorvino.sleep.databinding.DialogMessageBinding;
import com.dorvino.sleep.dialog.BubbleDialogUtil;
import com.dorvino.sleep.ui.share.ShareActivity;
import com.dorvino.sleep.view.AsideFloatButton;
import com.dorvino.sleep.view.BarchartMarkerView;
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

public class ReportDetailActivity extends BaseVMActivity<ActivityReportDetailBinding, ReportDetailViewModel> implements TabLayout.OnTabSelectedListener {

    /**
     * Tab labels; positions 0, 1 and 2 are mapped to "day", "week" and "month" in onTabSelected,
     * so the order of the adds matters.
     */
    private ArrayList<String> list = new ArrayList<>();

    /**
     * Always one of "day", "week" or "month". It picks the chart drawn by the records observer and
     * the labels in setTimeData, and it is passed to DateUtils.getTimeType for arrow stepping and
     * to getReportDetailList.
     */
    private String mType = "day";
    /**
     * Start and end of the query range in epoch milliseconds. In day mode the end is one second
     * before the next midnight, so yesterday runs from 00:00:00 to 23:59:59.
     */
    private long startTime;
    private long endTime;

    private ReportDetailAdapter mAdapter;
    /**
     * Filled in place by viewModel.getReportDetailList and then handed to the adapter; the item
     * click handler indexes this same list, so its positions must match the adapter's.
     */
    private List<ReportDetailBean> reportDetailList = new ArrayList<>();
    private AsideFloatButton floatButton;
    /**
     * The "openid" extra written by start(); it is sent with every data request and with the share
     * screen.
     */
    private String roleName;

    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent, and that null would then travel
        // into every request.
        roleName = getIntent().getStringExtra("openid");
        titlebarView.setTitle("睡眠报告");
        titlebarView.setRightBtn(true);
        titlebarView.setRightBtnImage(R.mipmap.ic_share_yellow);
        titlebarView.setBtnRightClickListener(view -> {
            // Share opens ShareActivity for the same role, with null as the third argument.
            ShareActivity.start(this, roleName,null);
        });
        list.add("日");
        list.add("周");
        list.add("月");
        // Must come after the three adds, because initTabLayout reads list.get(0) through
        // list.get(2).
        initTabLayout();
        // These four views all dispatch to this activity's onClick, which tells them apart by view
        // id.
        binding.imgLeft.setOnClickListener(this);
        binding.imgRight.setOnClickListener(this);
        binding.imgDown.setOnClickListener(this);
        binding.tvDate.setOnClickListener(this);

        // The floating button is also shown and hidden in onResume and onPause and released in
        // onDestroy, so it must exist before those run.
        floatButton = new AsideFloatButton(this);
        floatButton.show();
        floatButton.setOnClickListener(v -> {
            // Scrolls the nested scroll view back to its top.
            binding.nslRoot.scrollTo(0,0);
        });

        binding.llSleepTextLayout.setOnClickListener(v -> {
            showMessageDialog();
        });

        // The adapter has to exist before any aggregate result reaches setViewData, which calls
        // mAdapter directly.
        initRecyclerView();
    }

    @Override
    public void initData() {
        // On first load the range covers all of yesterday: midnight to 23:59:59.
        startTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - DateUtils.getDay();
        endTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - 1000;

        // Only issues requests; the screen fills in later through the observers in
        // initViewObservable.
        setTimeData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Reads mType at the moment data arrives, not when the request was sent, to choose between
        // the day line chart, week bars and month combined chart.
        viewModel.getSleepDataList().observe(this,data -> {
            if (mType.equals("day")){
                // Day mode draws only the first record; an empty list clears the chart instead.
                if (data.getList().size() > 0){
                    binding.lineChart.clear(false);
                    initLineChart(data.getList());
                    // The part of the first record's value before "/" is read as minutes; for
                    // example "450/…" gives 450 / 60 = 7 hours and 450 % 60 = 30 minutes in the
                    // explanation text. A value without "/" still yields a one-element array.
                    String s[] = data.getList().get(0).getValue().split("/");
                    binding.tvSleepExplain.setText(String.format(getResources().getString(R.string.sleep_explain),""+Integer.valueOf(s[0]) / 60,""+Integer.valueOf(s[0]) % 60,""+viewModel.obtainSporadicNapDuration(data.getList().get(0))));
                }else {
                    binding.lineChart.clear(true);
                }
            }else if (mType.equals("week")){
                initBarChart(data.getList());
            }else if (mType.equals("month")){
                initCombinedChart(data.getList());
            }
        });

        // setViewData replaces a null payload with an empty bean, so this observer needs no null
        // check of its own.
        viewModel.getLiveHandleSleepData().observe(this, data -> {
            setViewData(data.getData());
        });

        viewModel.getLiveSleepReport().observe(this, data -> {
            // Both branches end in setSleepReportView, which turns a null bean into defaults.
            if (data.getData() != null){
                setSleepReportView(data.getData());
            }else {
                setSleepReportView(null);
            }
        });
    }

    /**
     * Clicking an item opens its description unless the bean flags it with getIsHiddenNext.
     */
    private void initRecyclerView(){
        mAdapter = new ReportDetailAdapter();
        binding.rvRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!reportDetailList.get(position).getIsHiddenNext()){
               ReportDescriptionActivity.start(this, reportDetailList.get(position));
            }
        });
    }

    /**
     * A null bean is replaced by an empty one that also gets a SleepInfo, so the getSleepInfo()
     * calls below have an object to read and the views show default values.
     */
    private void setSleepReportView(SleepReportBean bean){
        if (bean == null){
            bean = new SleepReportBean();
            bean.setSleepInfo(bean.new SleepInfo());
        }
        binding.progressBar.setProgress(bean.getSleepScore(),1000);
        binding.tvNumber.setText(""+bean.getSleepScore());
        // Only sleep type 1 gets its own label; every other value shows the generic text.
        binding.tvTypeNumber.setText(bean.getSleepType() == 1 ? "缺觉型" : "其他");
        binding.tvStartTime.setText(DateUtils.getHHmm(bean.getSleepStartTime()));
        binding.tvEndTime.setText(DateUtils.getHHmm(bean.getSleepEndTime()));
        binding.tvLastTimeStartTime.setText(DateUtils.getHHmm(bean.getSleepStartTime()));
        binding.tvLastTimeEndTime.setText(DateUtils.getHHmm(bean.getSleepEndTime()));
        // Divides by 60.0 in floating point, so 450 shows as "7.5", not "7".
        binding.tvEffectiveSleepTime.setText(""+bean.getSleepInfo().getEffectiveSleep()/60.0);
        binding.tvDeepSleepDuration.setText(""+bean.getSleepInfo().getDeepSleep() / 60.0);
        binding.tvEffectiveSleepPercentage.setText(""+bean.getSleepInfo().getEffectiveSleepProportion());
        binding.tvDeepSleepPercentage.setText(""+bean.getSleepInfo().getDeepSleepProportion());
        binding.tvSleepInterval.setText(DateUtils.getHHmm(bean.getSleepStartTime())+" - "+DateUtils.getHHmm(bean.getSleepEndTime()));
        // Starts with the whole night's deep sleep value; the day chart's selection listener later
        // overwrites this view and tvSleepInterval with the tapped segment.
        binding.tvDeepSleepDurationM.setText(""+bean.getSleepInfo().getDeepSleep());
    }

    /**
     * Averages are split with integer division into hours and minutes; for example 95 becomes "1"
     * and "35" for the hh_mm format.
     */
    private void setViewData(HandleSleepDataBean bean){
        if (bean == null){
            bean = new HandleSleepDataBean();
        }
        binding.tvAvgDeepSleepTime.setText(String.format(context.getResources().getString(R.string.hh_mm),""+bean.getDeepAve() / 60,""+bean.getDeepAve() % 60));
        binding.tvAvgLightSleepTime.setText(String.format(context.getResources().getString(R.string.hh_mm),""+bean.getLightAve() / 60,""+bean.getLightAve() % 60));
        binding.tvRapidEyeMovementTime.setText(String.format(context.getResources().getString(R.string.hh_mm),""+bean.getRemAve() / 60,""+bean.getRemAve() % 60));
        binding.pbProgressBar.setProgress(bean.getDeepAve(),bean.getLightAve(),bean.getRemAve());
        binding.tvHH.setText(""+bean.getEffectiveSleepAve() / 60);
        binding.tvMM.setText(""+bean.getEffectiveSleepAve() % 60);
        binding.tvTimeTips.setText(String.format(getResources().getString(R.string.time_tips),bean.getSleepScorePercentage(),bean.getEffectiveSleepAve()/60,bean.getEffectiveSleepAve()%60));
        // Integer division by 20 turns the average score into whole stars; for example 87 gives 4.
        binding.fsvStarView.setStar(bean.getSleepScoreAve()/20);
        binding.tvTranscendUser.setText(String.format(getResources().getString(R.string.transcend_user), bean.getSleepScorePercentage()+"%"));
        binding.tvGrade.setText(""+bean.getSleepScoreAve());

        // The view model fills reportDetailList from this bean and the mode. The same list object
        // is then handed to the adapter and refreshed, which keeps click positions aligned.
        viewModel.getReportDetailList(reportDetailList,bean,this,mType);
        mAdapter.setNewInstance(reportDetailList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the night of the first record as segments. Sleep types 1 to 4 are mapped in reverse to
     * levels 3 to 0, so type 1 is drawn at the highest level and type 4 at the lowest.
     */
    private void initLineChart(List<SleepDataRecordsBean> dataModelList){

        SleepDataRecordsBean data = dataModelList.get(0);

        List<SleepItemData> dataList = new ArrayList<>();
        SleepItemData sleepItemData = null;
        for (int i = 0;i<data.getSleepInfo().getSleepPeriod().size();i++){
            long startTime = data.getSleepInfo().getSleepPeriod().get(i).getStartTime();
            int duration = data.getSleepInfo().getSleepPeriod().get(i).getDuration();
            switch (data.getSleepInfo().getSleepPeriod().get(i).getSleepType()){
                case 1:
                    sleepItemData = new SleepItemData("",startTime,3,duration);
                    break;
                case 2:
                    sleepItemData = new SleepItemData("",startTime,2,duration);
                    break;
                case 3:
                    sleepItemData = new SleepItemData("",startTime,1,duration);
                    break;
                case 4:
                    sleepItemData = new SleepItemData("",startTime,0,duration);
                    break;
            }
            dataList.add(sleepItemData);
        }

        // Chart span in minutes plus 20; for example an 8-hour night (28,800,000 ms) gives 480 +
        // 20 = 500.
        long duration = (data.getSleepEndTime() - data.getSleepStartTime()) / 1000 /60 + 20;

        SleepData sleepData = new SleepData("",duration,dataList);
        binding.lineChart.setValue(sleepData,DateUtils.getHHmm(data.getSleepStartTime()), DateUtils.getHHmm(data.getSleepEndTime()));

        // A tapped segment replaces the interval, title and duration texts with that segment's own
        // values.
        binding.lineChart.setOnDaySelectListener(new SleepDayChart.onDaySelectListener() {
            @Override
            public void OnSelecter(SleepItemData data) {
                if (data != null){
                    // The end is the start plus duration minutes in milliseconds; for example 30
                    // minutes adds 30 × 60 × 1000 = 1,800,000 ms.
                    binding.tvSleepInterval.setText(DateUtils.getHHmm(data.getTimeStamp())+" - "+DateUtils.getHHmm(data.getTimeStamp() + (long) (data.getDuration() * 60f * 1000f)));
                    binding.tvSleepTitle.setText(viewModel.getSleepType(data));
                    binding.tvDeepSleepDurationM.setText(""+data.getDuration());
                }
            }
        });
    }

    /**
     * Builds the week view as seven stacked bars at x = 1 to 7, one per day, with taps enabled and
     * zoom and scaling turned off.
     */
    private void initBarChart(List<SleepDataRecordsBean> data) {
        BarChart barChart = binding.weekBarChart;

        barChart.getDescription().setEnabled(false);

        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);

        barChart.setScaleEnabled(false);

        barChart.setTouchEnabled(true);

        barChart.setDrawBorders(false);

        barChart.setHighlightPerTapEnabled(true);

        barChart.getXAxis().setTextColor(getResources().getColor(R.color.white_AP_80));
        barChart.getXAxis().setGridColor(Color.TRANSPARENT);
        barChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_AP_80));
        // Minimum 0 leaves an empty slot to the left of bar 1, because bars start at x = 1.
        barChart.getXAxis().setAxisMinimum(0);
        barChart.getXAxis().setEnabled(true);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setDrawGridLines(false);

        barChart.getAxisRight().setDrawAxisLine(false);
        barChart.getAxisRight().setGridColor(ContextCompat.getColor(this, R.color.white_AP_80));
        barChart.getAxisRight().setEnabled(true);
        barChart.getAxisRight().setAxisMinimum(0);

        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisLeft().setAxisMinimum(0);

        // Only x values strictly between 0 and 8 get a weekday label; the same formatter goes to
        // the marker view, so the marker shows matching labels.
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value > 0 && value < 8){
                    return DateUtils.getWeekNum((int) value);
                }
                return "";
            }

        };

        barChart.getXAxis().setValueFormatter(formatter);

        BarchartMarkerView mv = new BarchartMarkerView(this, formatter);
        mv.setChartView(barChart);
        barChart.setMarker(mv);

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("ceshi","onValueSelected"+e.getX());
                if (e.getX() > 0){
                    // A week bar at x stands for the day x - 1 days after startTime. x of 0 or
                    // below never reaches here, so the empty slot left of bar 1 is ignored.
                    binding.tvDayDate.setText(DateUtils.getMDStr(startTime + ((long) e.getX() - 1) * DateUtils.getDay()));
                    // Shows the chosen day's total from getDayNum split into hours and minutes,
                    // replacing the averages in tvHH and tvMM.
                    int data2 = viewModel.getDayNum(data,startTime + ((long) e.getX() - 1) * DateUtils.getDay());
                    binding.tvHH.setText(""+data2 / 60);
                    binding.tvMM.setText(""+data2 % 60);
                }
            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi","onNothingSelected");
            }
        });

        // Each day i is counted from the week start derived from startTime. getSleepV is read for
        // stack indexes 0 to 4 and divided by 60, so 90 becomes 1.5 in the bar.
        ArrayList<BarEntry> barEntries = new ArrayList<>();

        for (int i = 0;i < 7;i++){
            float sleep1 = viewModel.getSleepV(data,DateUtils.getWeekStartTime(startTime) + DateUtils.getDay()*i,0) / 60f;
            float sleep2 = viewModel.getSleepV(data,DateUtils.getWeekStartTime(startTime) + DateUtils.getDay()*i,1) / 60f;
            float sleep3 = viewModel.getSleepV(data,DateUtils.getWeekStartTime(startTime) + DateUtils.getDay()*i,2) / 60f;
            float sleep4 = viewModel.getSleepV(data,DateUtils.getWeekStartTime(startTime) + DateUtils.getDay()*i,3) / 60f;
            float sleep5 = viewModel.getSleepV(data,DateUtils.getWeekStartTime(startTime) + DateUtils.getDay()*i,4) / 60f;
            // x = i + 1 matches the formatter's 1 to 7 range and the x − 1 offset in the selection
            // listener.
            barEntries.add(new BarEntry(i+1,new float[]{sleep1,sleep2,sleep3,sleep4,sleep5}));
        }

        // An empty label and empty stack labels keep text out of the legend, whose form is set to
        // EMPTY below.
        BarDataSet barDataSet = new BarDataSet(barEntries,"");//显示在比例图上

        barDataSet.setStackLabels(new String[]{"", "", "", "", ""});
        barDataSet.setDrawValues(false);

        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(10);
        barDataSet.setHighLightColor(Color.rgb(255, 0, 0));

        // The five colours are applied in order to stack indexes 0 to 4 of each bar.
        barDataSet.setColors(ContextCompat.getColor(this, R.color.line_chart),
                ContextCompat.getColor(this, R.color.color_937B62),
                ContextCompat.getColor(this, R.color.color_72655C),
                ContextCompat.getColor(this, R.color.color_404452),
                ContextCompat.getColor(this, R.color.color_DDBA8F));

        Legend legend = barChart.getLegend();
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setEnabled(true);

        BarData barData = new BarData(barDataSet);

        barData.setHighlightEnabled(true);
        // Bar width is in x units, so 0.4 leaves a gap of 0.6 between neighbouring days;
        // setFitBars then pads both ends by half a bar.
        barData.setBarWidth(0.4f);

        barChart.setData(barData);

        barChart.setFitBars(true);//使得左右留出来的空间是一样的
        barChart.invalidate();//更新显示
    }

    /**
     * Builds the month view: one stacked bar per day, plus a filled smooth line through each day's
     * stack total on the same x positions.
     */
    private void initCombinedChart(List<SleepDataRecordsBean> data) {
        CombinedChart combinedChart = binding.monthBarChart;

        combinedChart.getDescription().setEnabled(false);

        combinedChart.setPinchZoom(false);

        combinedChart.setDrawGridBackground(false);

        combinedChart.setScaleEnabled(false);

        combinedChart.setTouchEnabled(true);

        combinedChart.setDrawBorders(false);

        combinedChart.setHighlightPerTapEnabled(true);

        combinedChart.getXAxis().setTextColor(getResources().getColor(R.color.white_AP_80));
        combinedChart.getXAxis().setGridColor(Color.TRANSPARENT);
        combinedChart.getXAxis().setAxisLineColor(getResources().getColor(R.color.white_AP_80));
        combinedChart.getXAxis().setAxisMinimum(0);
        // Maximum is the month's day count plus 1, so the last bar at x = days has room on its
        // right.
        combinedChart.getXAxis().setAxisMaximum((float) (DateUtils.getDaysOfMonth(new Date(startTime))+1));
        combinedChart.getXAxis().setEnabled(true);
        combinedChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        combinedChart.getXAxis().setDrawGridLines(false);

        combinedChart.getAxisRight().setDrawAxisLine(false);
        combinedChart.getAxisRight().setGridColor(ContextCompat.getColor(this, R.color.white_AP_80));
        combinedChart.getAxisRight().setEnabled(true);
        combinedChart.getAxisRight().setAxisMinimum(0);

        combinedChart.getAxisLeft().setEnabled(false);
        combinedChart.getAxisLeft().setAxisMinimum(0);

        // Labels x = 1 with the start date and every multiple of 5 up to the month length with
        // that day's date; for a 30-day month that is 1, 5, 10, 15, 20, 25 and 30.
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 1){
                    return DateUtils.getMD(startTime);
                }
                if (value > 0 && value <= DateUtils.getDaysOfMonth(new Date(startTime)) && value % 5 == 0){
                    return DateUtils.getMD(DateUtils.getZeroClockTimestamp(startTime) + ((long) value - 1) * DateUtils.getDay());
                }
                return "";
            }

        };

        combinedChart.getXAxis().setValueFormatter(formatter);

        BarchartMarkerView mv = new BarchartMarkerView(this, formatter);
        mv.setChartView(combinedChart);
        combinedChart.setMarker(mv);
        combinedChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("ceshi","onValueSelected"+e.getX());
                if (e.getX() > 0){
                    // Same x − 1 day offset from startTime as the week chart, which lines up with
                    // the bars because month ranges start on the first of the month.
                    binding.tvDayDate.setText(DateUtils.getMDStr(startTime + ((long) e.getX() - 1) * DateUtils.getDay()));
                    int data2 = viewModel.getDayNum(data,startTime + ((long) e.getX() - 1) * DateUtils.getDay());
                    binding.tvHH.setText(""+data2 / 60);
                    binding.tvMM.setText(""+data2 % 60);
                }
            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi","onNothingSelected");
            }
        });

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        List<Entry> entries = new ArrayList<>();

        // Days are counted from startTime itself, so bar i + 1 is day i + 1 of the month.
        for (int i = 0 ;i< DateUtils.getDaysOfMonth(new Date(startTime));i++){
            float sleep1 = viewModel.getSleepV(data,startTime + DateUtils.getDay()*i,0) / 60f;
            float sleep2 = viewModel.getSleepV(data,startTime + DateUtils.getDay()*i,1) / 60f;
            float sleep3 = viewModel.getSleepV(data,startTime + DateUtils.getDay()*i,2) / 60f;
            float sleep4 = viewModel.getSleepV(data,startTime + DateUtils.getDay()*i,3) / 60f;
            float sleep5 = viewModel.getSleepV(data,startTime + DateUtils.getDay()*i,4) / 60f;
            barEntries.add(new BarEntry(i+1,new float[]{sleep1,sleep2,sleep3,sleep4,sleep5}));
            // The line point is the sum of the five stack values, so it traces the top of each
            // bar.
            entries.add(new Entry(i+1,sleep1+sleep2+sleep3+sleep4+sleep5));
        }

        LineDataSet lineDataSet = new LineDataSet(entries,"");
        lineDataSet.setDrawCircles(false);
        lineDataSet.setCircleColor(getResources().getColor(R.color.white_AP_80));
        lineDataSet.setDrawValues(false);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setColor(getResources().getColor(R.color.line_chart));
        // The fill is a vertical gradient between two colours at alpha 90 × 2 = 180 out of 255.
        lineDataSet.setFillDrawable(getDrawable(R.color.color_d3a779,R.color.color_a47d55,90));

        BarDataSet barDataSet = new BarDataSet(barEntries,"");//显示在比例图上

        barDataSet.setStackLabels(new String[]{"", "", "", "", ""});
        barDataSet.setDrawValues(false);

        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightAlpha(10);
        barDataSet.setHighLightColor(Color.rgb(255, 0, 0));

        barDataSet.setColors(ContextCompat.getColor(this, R.color.line_chart),
                ContextCompat.getColor(this, R.color.color_937B62),
                ContextCompat.getColor(this, R.color.color_72655C),
                ContextCompat.getColor(this, R.color.color_404452),
                ContextCompat.getColor(this, R.color.color_DDBA8F));

        Legend legend = combinedChart.getLegend();
        legend.setForm(Legend.LegendForm.EMPTY);
        legend.setEnabled(true);

        // The bar data is set before the line data on the same CombinedData object.
        CombinedData combinedData = new CombinedData();
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.4f);
        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);

        combinedData.setData(barData);
        combinedData.setData(lineData);

        combinedChart.setData(combinedData);
        combinedChart.invalidate();//更新显示
    }

    /**
     * Makes a bottom-to-top gradient from colorId to colorId2 and doubles the given alpha before
     * applying it.
     */
    private Drawable getDrawable(int colorId,int colorId2,int alpha){
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{getResources().getColor(colorId), getResources().getColor(colorId2)});
        gd.setAlpha(alpha * 2);
        return gd;
    }

    /**
     * The arrows move the range back or forward one period. A getTimeType of 30 is handled as
     * month mode; any other mode moves by getTimeType days.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.imgLeft:
                //<
                startTime = startTime - (DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(startTime - DateUtils.getDay() * 2)) : DateUtils.getTimeType(mType)));
                // The end moves back by the length of the month that contains the current end.
                endTime = endTime - (DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(endTime)) : DateUtils.getTimeType(mType)));
                setTimeData();
                break;
            case R.id.imgRight:
                //>
                startTime = startTime + (DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(startTime)) : DateUtils.getTimeType(mType)));
                // endTime plus five days lies in the next month, so the end grows by that month's
                // length to reach its last day.
                endTime = endTime + (DateUtils.getDay() * (DateUtils.getTimeType(mType) == 30 ? DateUtils.getDaysOfMonth(new Date(endTime + DateUtils.getDay() * 5)) : DateUtils.getTimeType(mType)));
                setTimeData();
                break;
            // The date text and the down arrow both open the same calendar.
            case R.id.imgDown:
            case R.id.tvDate:
                showTimeDialog();
                break;
        }
    }

    private CalendarDialog mCalendarDialog;
    /**
     * Only the first picked day is used. A pick more than getDaysOfMonth(startTime) days ago is
     * refused with a toast; for example with a 30-day month, a day 31 days back is refused. A past
     * day within that limit resets the range for the current mode, and a future day shows a
     * different toast.
     */
    private void showTimeDialog(){
        //选择日期 日历的
        mCalendarDialog = new CalendarDialog(this,(days)->{
            //确定按钮回调
            //日历可以多选，所以这里days是list
            if (days.size() == 0) return;
            long timeMillis = days.get(0).getCalendar().getTimeInMillis();
            long time = System.currentTimeMillis() - timeMillis;
            if (time > DateUtils.getDay() * DateUtils.getDaysOfMonth(new Date(startTime))){
                ToastUtil.toastLimit("只允许查一个月的数据");
            }else if (time > 0){
                if (mType.equals("day")){
                    // Day mode covers the picked day from midnight to 23:59:59.
                    endTime = DateUtils.getZeroClockTimestamp(timeMillis) + DateUtils.getDay() - 1000;
                    startTime = DateUtils.getZeroClockTimestamp(timeMillis);
                }else if (mType.equals("week")){
                    startTime = DateUtils.getWeekStartTime(timeMillis);
                    endTime = DateUtils.getWeekEndTime(timeMillis) + DateUtils.getDay() - 1000;
                }else {
                    // In month mode the range is the month of the picked day.
                    startTime = DateUtils.getMonthStartTime(timeMillis);
                    endTime = DateUtils.getMonthEndTime(timeMillis) + DateUtils.getDay() - 1000;
                }
                setTimeData();
            }else if (System.currentTimeMillis() < timeMillis){
                ToastUtil.toastLimit("时间大于当前日期");
            }
        });
        // Colours and the single-selection mode are applied once the dialog is showing.
        mCalendarDialog.setOnShowListener(dialog1 -> {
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

    /**
     * The listener is registered after the three tabs are added, so building them does not call
     * onTabSelected; initData supplies the first range instead.
     */
    private void initTabLayout() {
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(0)));
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(1)));
        binding.tabTitle.addTab(binding.tabTitle.newTab().setText(list.get(2)));
        binding.tabTitle.addOnTabSelectedListener(this);
    }

    private void showMessageDialog(){
        DialogMessageBinding dialogBinding = DialogMessageBinding.inflate(getLayoutInflater());
        dialogBinding.tvMessage.setText(getString(R.string.text_sleep_analyse));
        BubbleDialog messageBubbleDialog = BubbleDialogUtil.getMessageBubbleDialog(
                this,
                dialogBinding.getRoot(),binding.ivQuestionMark);
        // Shifts the bubble 100 px sideways from the question-mark icon it is anchored to.
        messageBubbleDialog.setOffsetX(100);
        BubbleDialogUtil.showDialog(messageBubbleDialog);
    }

    /**
     * Each tab resets the range to the period around now (yesterday for day mode), shows that
     * mode's layout, hides the others and reloads. onTabReselected is empty, so tapping the active
     * tab does not reload.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0){
            mType = "day";
            startTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - DateUtils.getDay();
            endTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis()) - 1000;
            binding.clDayChatLayout.setVisibility(View.VISIBLE);
            binding.llWeekChatLayout.setVisibility(View.GONE);
            binding.weekBarChart.setVisibility(View.GONE);
            binding.monthBarChart.setVisibility(View.GONE);
        }else if (tab.getPosition() == 1){
            mType = "week";
            startTime = DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis());
            endTime = DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis());
            binding.clDayChatLayout.setVisibility(View.GONE);
            binding.monthBarChart.setVisibility(View.GONE);
            binding.weekBarChart.setVisibility(View.VISIBLE);
            binding.llWeekChatLayout.setVisibility(View.VISIBLE);
            // Week and month modes seed the day-date text with the range start until a bar is
            // tapped.
            binding.tvDayDate.setText(DateUtils.getMDStr(startTime));
        }else if (tab.getPosition() == 2){
            mType = "month";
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

    /**
     * Sets the mode's labels and date text and starts the requests. Only day mode also asks for
     * the sleep report, so the score section is refreshed only in day mode.
     */
    private void setTimeData(){
        if (mType.equals("day")){
            binding.tvAverageDeepSleep.setText("深睡");
            binding.tvAverageLightSleep.setText("浅睡");
            binding.tvAverageRapidEyeMovement.setText("快速动眼");
            viewModel.getSleepReport(MyApplication.getOpenID(),startTime,endTime,roleName);

            // Day mode shows the end date, which lies in the same day as startTime.
            binding.tvDate.setText(DateUtils.conversionTimeYdm(endTime));
        }else if (mType.equals("week")){
            binding.tvAverageDeepSleep.setText("平均深睡");
            binding.tvAverageLightSleep.setText("平均浅睡");
            binding.tvAverageRapidEyeMovement.setText("平均快速动眼");

            binding.tvDate.setText(DateUtils.conversionTimeYdm(startTime) + "~" + DateUtils.conversionTimeYdm(endTime));
        }else if (mType.equals("month")){
            binding.tvAverageDeepSleep.setText("平均深睡");
            binding.tvAverageLightSleep.setText("平均浅睡");
            binding.tvAverageRapidEyeMovement.setText("平均快速动眼");

            // Parsing the month through Integer.valueOf drops a leading zero, so "03" is shown as
            // 3.
            binding.tvDate.setText(Integer.valueOf(DateUtils.conversionTimeMM(startTime)) + "月");
        }

        // Both requests always use the same role and range; their results come back through the
        // records and aggregate observers.
        viewModel.getSleepDataRecords(roleName,startTime,endTime);
        viewModel.getHandleSleepData(roleName,startTime,endTime);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown again on every resume, because onPause hides it.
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
        // Releases the floating button when the activity is destroyed.
        floatButton.destory();
    }

    /**
     * Starts this screen with the role id placed in the "openid" extra that initView reads.
     */
    public static void start(Activity context,String openid){
        Intent intent = new Intent(context,ReportDetailActivity.class);
        intent.putExtra("openid",openid);
        ActivityCompat.startActivity(context, intent, null);
    }
}
