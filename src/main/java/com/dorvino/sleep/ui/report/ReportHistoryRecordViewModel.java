/*
 * Fetches sleep records, sleep-quality statistics and a sleep report over the network, and turns
 * the results into chart values and labelled report rows for a history screen. Each fetch runs its
 * request on the IO scheduler and publishes onto one of three LiveData fields on the main thread,
 * which the screen observes through the package-private getters. The statistics object from
 * getHandleSleepData is the kind of input getReportDetailList turns into rows, and
 * getReportDetailList grades each metric with getTips or getDateTips and maps each grade to a
 * colour with getTipsColor. The mType field picks a week or month window for both the per-day
 * totals and the candlestick axis set up by setBarDataSet.
 */
package com.dorvino.sleep.ui.report;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.bean.HandleSleepDataBean;
import com.lk.baselibrary.bean.SleepDataRecordsBean;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewModel, so its LiveData fields outlive configuration changes of the screen that observes
 * them.
 */
public class ReportHistoryRecordViewModel extends ViewModel {
    /**
     * Compared against "week" and "month" in getLineChartY, setLineChart and setBarDataSet to
     * choose 7 or 30 day buckets and an 8 or 31 wide x axis; any other value gives getLineChartY a
     * single bucket for today.
     */
    private String mType = "week";
    /**
     * Receives the record list published by getSleepDataRecords.
     */
    private MutableLiveData<ListDataResponse<SleepDataRecordsBean>> liveDataUser = new MutableLiveData<>();
    private MutableLiveData<DataResponse<HandleSleepDataBean>> liveHandleSleepData = new MutableLiveData<>();
    private MutableLiveData<DataResponse<SleepReportBean>> liveSleepReport = new MutableLiveData<>();

    /**
     * Exposed as read-only LiveData so observers cannot push values; only this class's callbacks
     * call setValue.
     */
    LiveData<ListDataResponse<SleepDataRecordsBean>> getSleepDataList() {
        return liveDataUser;
    }

    LiveData<DataResponse<HandleSleepDataBean>> getLiveHandleSleepData() {
        return liveHandleSleepData;
    }

    LiveData<DataResponse<SleepReportBean>> getLiveSleepReport() {
        return liveSleepReport;
    }

    /**
     * The request passes the start and end times through as raw epoch milliseconds, unlike
     * getHandleSleepData, which formats them as dates first.
     */
    public void getSleepDataRecords(String openid, String imei, long startTime, long endTime) {
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getSleepDataRecords(openid, imei, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<SleepDataRecordsBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // Marks the response as a successful one before it reaches observers.
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "已邀请用户信息列表成功");
                        // setValue must run on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) above guarantees for this
                        // callback.
                        liveDataUser.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // A failed response is only logged here, so the LiveData keeps its
                        // previous value and observers are not notified.
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors are likewise only logged and never published.
                        super.onError(e);
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + e.getMessage());
                    }
                });
    }

    /**
     * 睡眠质量统计
     */
    public void getHandleSleepData(String openid, String imei, long startTime, long endTime) {
        // Both bounds are converted with DateUtils.getYMD before the call; a successful result
        // goes to liveHandleSleepData.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getHandleSleepData(openid, imei, DateUtils.getYMD(startTime), DateUtils.getYMD(endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DataResponse<HandleSleepDataBean>>() {
                    @Override
                    public void onNormal(DataResponse<HandleSleepDataBean> baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "已邀请用户信息列表成功");
                        liveHandleSleepData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(DataResponse<HandleSleepDataBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + e.getMessage());
                    }
                });
    }

    /**
     * 睡眠报告
     */
    public void getSleepReport(String openid, long startTime, long endTime) {
        // Only startTime is converted with DateUtils.conversionTimeYdm and sent; the request
        // carries the openid and that one date.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getSleepReport(openid, DateUtils.conversionTimeYdm(startTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DataResponse<SleepReportBean>>() {
                    @Override
                    public void onNormal(DataResponse<SleepReportBean> baseResponse) {
                        baseResponse.setOpen(true);
                        liveSleepReport.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(DataResponse<SleepReportBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        // Unlike the other two requests, a failed report is still published, with
                        // open set to false, so an observer can tell failure from success and
                        // update the screen either way.
                        baseResponse.setOpen(false);
                        liveSleepReport.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // An error on this request publishes nothing, so the observer keeps
                        // whatever report it last received.
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });
    }

    /**
     * Builds one total per day bucket in hours: index 0 is today and index i compares each
     * record's start against the current time minus i multiples of DateUtils.getDay(). Every
     * record whose start falls on that day adds its end minus start; an empty list yields all
     * zeros.
     */
    public List<Integer> getLineChartY(List<SleepDataRecordsBean> dataBeans) {
        List<Integer> ints = new ArrayList<>();
        int num = 1;
        if (mType.equals("week")) {
            num = 7;
        } else if (mType.equals("month")) {
            num = 30;
        }
        for (int i = 0; i < num; i++) {
            int time = 0;
            for (SleepDataRecordsBean item : dataBeans) {
                if (num == 1) {
                    if (DateUtils.isSameData(item.getSleepStartTime(), DateUtils.getCurrentTimeMillis())) {
                        // The long difference is added into an int through compound assignment,
                        // which narrows it implicitly.
                        time += item.getSleepEndTime() - item.getSleepStartTime();
                    }
                } else {
                    if (DateUtils.isSameData(item.getSleepStartTime(), DateUtils.getCurrentTimeMillis() - (DateUtils.getDay() * i))) {
                        time += item.getSleepEndTime() - item.getSleepStartTime();
                    }
                }
            }
            // Integer division truncates to whole hours, so 27,000,000 ms (7.5 hours) becomes 7
            // and anything under 3,600,000 ms becomes 0.
            ints.add(time / 1000 / 60  / 60 );
        }
        return ints;
    }


    /**
     * Returns a fixed record of 14,400,000 ms (240 minutes) split into four back-to-back periods
     * of types 2, 1, 3 and 4 lasting 25, 155, 10 and 50 minutes.
     */
    public SleepDataRecordsBean getSleepDataRecordsBean() {
        SleepDataRecordsBean item = new SleepDataRecordsBean();
        item.setSleepEndTime(1684383386000L);
        item.setSleepStartTime(1684368986000L);
        SleepDataRecordsBean.SleepInfo sleepInfo = new SleepDataRecordsBean.SleepInfo();
        List<SleepDataRecordsBean.SleepPeriod> sleepPeriods = new ArrayList<>();
        SleepDataRecordsBean.SleepPeriod e1 = new SleepDataRecordsBean.SleepPeriod();
        e1.setSleepType(2);
        e1.setDuration(25);
        // Each period starts where the previous one ends, and its end minus start matches its
        // duration, e.g. 1,500,000 ms for 25 minutes.
        e1.setStartTime(1684368986000L);
        e1.setEndTime(1684370486000L);
        sleepPeriods.add(e1);
        SleepDataRecordsBean.SleepPeriod e2 = new SleepDataRecordsBean.SleepPeriod();
        e2.setSleepType(1);
        e2.setDuration(155);
        e2.setStartTime(1684370486000L);
        e2.setEndTime(1684379786000L);
        sleepPeriods.add(e2);
        SleepDataRecordsBean.SleepPeriod e3 = new SleepDataRecordsBean.SleepPeriod();
        e3.setSleepType(3);
        e3.setDuration(10);
        e3.setStartTime(1684379786000L);
        e3.setEndTime(1684380386000L);
        sleepPeriods.add(e3);
        SleepDataRecordsBean.SleepPeriod e4 = new SleepDataRecordsBean.SleepPeriod();
        e4.setSleepType(4);
        e4.setDuration(50);
        e4.setStartTime(1684380386000L);
        e4.setEndTime(1684383386000L);
        sleepPeriods.add(e4);
        sleepInfo.setSleepPeriod(sleepPeriods);
        item.setSleepInfo(sleepInfo);
        return item;
    }


    /**
     * Sums the durations of all periods of the given type and returns the total as a decimal
     * string; with the record from getSleepDataRecordsBean, type 1 gives "155" and an absent type
     * gives "0". A null sleep info or period list throws NullPointerException.
     */
    public String obtainSleepTypeDuration(SleepDataRecordsBean sleepDataRecords, int type) {
        int duration = 0;
        for (SleepDataRecordsBean.SleepPeriod item : sleepDataRecords.getSleepInfo().getSleepPeriod()) {
            if (item.getSleepType() == type) {
                duration += item.getDuration();
            }
        }
        return "" + duration;
    }

    /**
     * Adds every sporadic nap duration into a decimal string, "0" for an empty list; a null list
     * throws NullPointerException in the for-each loop.
     */
    public String obtainSporadicNapDuration(SleepDataRecordsBean sleepDataRecords) {
        int duration = 0;
        for (SleepDataRecordsBean.SporadicNapping sporadicNapping : sleepDataRecords.getSporadicNappingList()) {
            duration += sporadicNapping.getDuration();
        }
        return "" + duration;
    }

    /**
     * 状态显示颜色
     */
    public int getTipsColor(String data){
        // Returns a colour resource ID, not a resolved colour, so callers still have to resolve
        // it. "正常" and "偏低" have their own colours and every other label, including "偏高", falls
        // through to the max colour; a null label throws NullPointerException.
        if (data.equals("正常")){
            return R.color.txt_one_line;
        }else if (data.equals("偏低")){
            return R.color.txt_min_color;
        }else{
            return R.color.txt_max_color;
        }
    }

    /**
     * Both fields must be non-null before initCharts or setBarDataSet runs, since those methods
     * use them without checks.
     */
    private CandleStickChart candleStickChart;
    private Context mActivity;
    /**
     * Configures a fixed, non-zoomable candlestick chart with no legend or description, hidden x
     * labels and a 40 to 200 value range shown on the right axis.
     */
    private void initCharts() {
        candleStickChart.setScaleEnabled(false);
        candleStickChart.getDescription().setEnabled(false);
        candleStickChart.setDrawBorders(false);
        candleStickChart.setPinchZoom(false);  // 禁止双指同时缩放
        candleStickChart.setDrawGridBackground(false);
        Legend l = candleStickChart.getLegend();
        l.setEnabled(false);


        XAxis xAxis = candleStickChart.getXAxis();
        xAxis.setDrawAxisLine(false); // 隐藏底部坐标轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setTextColor(mActivity.getResources().getColor(R.color.white_AP_80));
        xAxis.setGridColor(Color.TRANSPARENT); // 去掉 X轴网格颜色
        xAxis.setAxisLineColor(mActivity.getResources().getColor(R.color.white_AP_80));
        // Returning an empty string for every value hides the x labels even though granularity 1
        // still places one tick per whole x value.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }

        });

        YAxis yAxis = candleStickChart.getAxisLeft();
        yAxis.setValueFormatter(new LargeValueFormatter());
        // The left axis gets the same 40 to 200 range as the right one, but it is disabled a few
        // lines below, so only the right axis shows labels and dashed grid lines.
        yAxis.setAxisMinimum(40);   //设置Y轴的最小值
        yAxis.setAxisMaximum(200);
        yAxis.setDrawGridLines(false); // 不显示 Y轴网格线
        yAxis.setDrawZeroLine(false);

        candleStickChart.getAxisRight().setTextColor(ContextCompat.getColor(mActivity,R.color.white_AP_80));
        candleStickChart.getAxisRight().setGridColor(ContextCompat.getColor(mActivity,R.color.white_AP_80)); // 设置Y轴网格颜色
        candleStickChart.getAxisRight().enableGridDashedLine(10, 10, 0);
        candleStickChart.getAxisRight().setAxisMinimum(40);   //设置Y轴的最小值
        candleStickChart.getAxisRight().setAxisMaximum(200);
        candleStickChart.getAxisLeft().setEnabled(false);
        candleStickChart.getAxisRight().setDrawAxisLine(false);

        // On selection, the listener gathers the high and low of every entry at the selected x
        // from the first and the last data set of the chart's data.
        candleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("ceshi", "index=" + (Math.round(e.getX()) - 1));
                List<Float> data = new ArrayList<>();
                // getData() must already be set by setBarDataSet before a value can be selected,
                // otherwise this line has no data sets to read.
                List<CandleEntry> dataSet = ((ICandleDataSet) (candleStickChart.getData().getDataSets().get(0))).getEntriesForXValue(e.getX());
                dataSet.addAll(((ICandleDataSet) (candleStickChart.getData().getDataSets().get(candleStickChart.getData().getDataSets().size()-1))).getEntriesForXValue(e.getX()));
                for (CandleEntry data1 : dataSet) {
                    data.add(data1.getHigh());
                    data.add(data1.getLow());
                }
            }

            @Override
            public void onNothingSelected() {
                Log.i("ceshi", "onNothingSelected");
            }
        });
    }

    private void setLineChart() {
        List<CandleEntry> listData = new ArrayList<>(); //存放Y轴数据
        List<Float> fillet = new ArrayList<>();
        for (int i = 0; i < (mType.equals("month")?30:7); i++) { //折线图有多少个绘制点
            List<Float> item = new ArrayList<>();
        }
        // 设置实例
        if (!listData.isEmpty()) {
            setBarDataSet(listData);
        }
        // Redraws the chart; setBarDataSet itself only sets data, so this call makes new data
        // visible.
        candleStickChart.invalidate();
    }

    /**
     * Finds the largest and smallest value and returns the pattern chosen by getFillet(float,
     * float). An empty list throws IndexOutOfBoundsException at data.get(0).
     */
    private String getFillet(List<Float> data) {
        float max = data.get(0);
        float min = data.get(0);
        for (float item : data) {
            if (max < item) {
                max = item;
            }
            if (min > item) {
                min = item;
            }
        }
        return getFillet(max, min);
    }


    /**
     * Rebuilds the chart data from the given entries and resets touch tracking so any earlier
     * gesture state does not carry over.
     */
    private void setBarDataSet(List<CandleEntry> listData) {
        candleStickChart.resetTracking();
        // Week mode uses 8 labels over an axis of 0 to 8 and every other mode 31 over 0 to 31,
        // leaving one unit of margin past the 7 or 30 day buckets.
        candleStickChart.getXAxis().setLabelCount(mType.equals("week")?8:31,false);
        candleStickChart.getXAxis().setDrawAxisLine(false);
        candleStickChart.getXAxis().setAxisMinimum(0);
        candleStickChart.getXAxis().setAxisMaximum(mType.equals("week")?8:31);
        CandleDataSet set = new CandleDataSet(listData, "");
        set.setValueTextColor(Color.BLACK);
        set.setShadowColor(Color.DKGRAY);
        set.setShadowWidth(0.35f);
        // Increasing, decreasing and neutral candles and their shadows all share teal_200, so a
        // candle's direction does not change its colour.
        set.setShadowColorSameAsCandle(true);
        set.setDecreasingColor(ContextCompat.getColor(mActivity,R.color.teal_200));
        set.setDecreasingPaintStyle(Paint.Style.FILL);
        set.setIncreasingColor(ContextCompat.getColor(mActivity,R.color.teal_200));
        set.setIncreasingPaintStyle(Paint.Style.FILL);
        set.setNeutralColor(ContextCompat.getColor(mActivity,R.color.teal_200));
        set.setHighlightEnabled(true);
        // Highlighting stays enabled so taps still reach the selection listener, while the
        // transparent colour draws no visible highlight line.
        set.setHighLightColor(Color.TRANSPARENT);
        set.setBarSpace(0.35f); // 设置柱形之间的间隙
        set.setDrawValues(false);
        CandleData data = new CandleData(set);
        // Sets the data without redrawing; setLineChart invalidates after this call returns.
        candleStickChart.setData(data);
        Log.i("ceshi", "setBarDataSet: invalidate");



    }




    /**
     * Clears the caller's list and refills it in place with graded rows built from the statistics,
     * so any adapter holding that list sees the new rows. "day" gives a single-day set; every
     * other menuType gives the averaged set with the regularity and time rows. Each row's state
     * comes from getTips or getDateTips and its colour from getTipsColor applied to that same
     * state.
     */
    public void getReportDetailList(List<ReportDetailBean> reportDetailBeans, HandleSleepDataBean data, Context mActivity, String menuType){
        reportDetailBeans.clear();
        if (menuType.equals("day")){
            ReportDetailBean nighttimeSleepDuration = new ReportDetailBean();
            // Average sleep in minutes is split into hours and remainder for the string resource,
            // so 450 minutes formats as "7" and "30".
            nighttimeSleepDuration.setTitle(String.format(mActivity.getResources().getString(R.string.nighttime_sleep_duration),""+(data.getEffectiveSleepAve()/60),""+(data.getEffectiveSleepAve()%60)));
            // The grade uses whole hours only: 599 minutes gives 9, which is 正常, while 600 gives
            // 10, which is 偏高 because the upper bound is exclusive.
            nighttimeSleepDuration.setState(getTips(10,6,data.getEffectiveSleepAve()/60));
            nighttimeSleepDuration.setStateColor(getTipsColor(getTips(10,6,data.getEffectiveSleepAve()/60)));
            nighttimeSleepDuration.setReferenceValue("参考值: 6-10小时");
            nighttimeSleepDuration.setType(0);

            ReportDetailBean deepSleepRatio = new ReportDetailBean();
            deepSleepRatio.setTitle(String.format(mActivity.getResources().getString(R.string.deep_sleep_ratio),data.getDeepAvePercentage()));
            deepSleepRatio.setState(getTips(60,20,data.getDeepAvePercentage()));
            deepSleepRatio.setStateColor(getTipsColor(getTips(60,20,data.getDeepAvePercentage())));
            deepSleepRatio.setReferenceValue("参考值: 20-60%");
            deepSleepRatio.setType(1);

            ReportDetailBean lightSleepRatio= new ReportDetailBean();
            lightSleepRatio.setTitle(String.format(mActivity.getResources().getString(R.string.light_sleep_ratio),data.getLightAvePercentage()));
            lightSleepRatio.setState(getTips(55,50,data.getLightAvePercentage()));
            lightSleepRatio.setStateColor(getTipsColor(getTips(55,50,data.getLightAvePercentage())));
            lightSleepRatio.setReferenceValue("参考值:55%");
            lightSleepRatio.setType(2);
            ReportDetailBean rapidEyeMovement= new ReportDetailBean();
            rapidEyeMovement.setTitle(String.format(mActivity.getResources().getString(R.string.rapid_eye_movement),data.getRemAvePercentage()));
            rapidEyeMovement.setState(getTips(30,10,data.getRemAvePercentage()));
            rapidEyeMovement.setStateColor(getTipsColor(getTips(30,10,data.getRemAvePercentage())));
            rapidEyeMovement.setReferenceValue("参考值: 10-30%");
            rapidEyeMovement.setType(3);
            ReportDetailBean deepSleepContinuity= new ReportDetailBean();
            deepSleepContinuity.setTitle(String.format(mActivity.getResources().getString(R.string.deep_sleep_continuity),data.getDeepSleepAvg()));
            deepSleepContinuity.setState(getTips(100,70,data.getDeepSleepAvg()));
            deepSleepContinuity.setStateColor(getTipsColor(getTips(100,70,data.getDeepSleepAvg())));
            deepSleepContinuity.setReferenceValue("参考值: 70-100分");
            deepSleepContinuity.setType(4);
            ReportDetailBean awakeningFrequency= new ReportDetailBean();
            awakeningFrequency.setTitle(String.format(mActivity.getResources().getString(R.string.awakening_frequency),data.getWakeSleepAvgOrder()));
            // With bounds 2 and -1, zero or one awakening is 正常, two or more is 偏高, and only a
            // negative count is 偏低.
            awakeningFrequency.setState(getTips(2,-1,data.getWakeSleepAvgOrder()));
            awakeningFrequency.setStateColor(getTipsColor(getTips(2,-1,data.getWakeSleepAvgOrder())));
            awakeningFrequency.setReferenceValue("参考值: 0-1次");
            awakeningFrequency.setType(5);
            ReportDetailBean RespiratoryQuality= new ReportDetailBean();
            RespiratoryQuality.setTitle(String.format(mActivity.getResources().getString(R.string.respiratory_quality),78));
            RespiratoryQuality.setState(getTips(1,0,data.getWakeSleepAvgOrder()));
            RespiratoryQuality.setStateColor(getTipsColor(getTips(1,0,data.getWakeSleepAvgOrder())));
            RespiratoryQuality.setReferenceValue("参考值: 20-60%");
            RespiratoryQuality.setType(6);


            // The nap row's state is the formatted nap list from getSporadicNaps and its colour is
            // fixed rather than graded.
            ReportDetailBean sporadicNaps= new ReportDetailBean();
            sporadicNaps.setTitle(mActivity.getResources().getString(R.string.sporadic_naps));
            sporadicNaps.setState(getSporadicNaps(data));
            sporadicNaps.setStateColor(R.color.white_AP_80);
            sporadicNaps.setReferenceValue("");
            sporadicNaps.setIsHiddenNext(true);
            sporadicNaps.setType(11);

            ReportDetailBean sleep= new ReportDetailBean();
            sleep.setTitle("总睡眠");
            sleep.setState(String.format(mActivity.getResources().getString(R.string.hh_mm),""+(data.getEffectiveSleepAve()/60),""+(data.getEffectiveSleepAve()%60)));
            sleep.setStateColor(R.color.white_AP_80);
            sleep.setIsHiddenNext(true);

            // Rows are appended in this order, which is the order the caller's list ends up in.
            reportDetailBeans.add(nighttimeSleepDuration);
            reportDetailBeans.add(deepSleepRatio);
            reportDetailBeans.add(lightSleepRatio);
            reportDetailBeans.add(rapidEyeMovement);
            reportDetailBeans.add(deepSleepContinuity);
            reportDetailBeans.add(awakeningFrequency);
            reportDetailBeans.add(sporadicNaps);
            reportDetailBeans.add(sleep);

        }else{
            // Same metrics as the day branch, but each title gets the "平均" prefix and each row is
            // appended right after it is built.
            ReportDetailBean nighttimeSleepDuration = new ReportDetailBean();
            nighttimeSleepDuration.setTitle("平均"+String.format(mActivity.getResources().getString(R.string.nighttime_sleep_duration),""+(data.getEffectiveSleepAve()/60),""+(data.getEffectiveSleepAve()%60)));
            nighttimeSleepDuration.setState(getTips(10,6,data.getEffectiveSleepAve()/60));
            nighttimeSleepDuration.setStateColor(getTipsColor(getTips(10,6,data.getEffectiveSleepAve()/60)));
            nighttimeSleepDuration.setReferenceValue("参考值: 6-10小时");
            nighttimeSleepDuration.setType(0);
            reportDetailBeans.add(nighttimeSleepDuration);

            ReportDetailBean deepSleepRatio = new ReportDetailBean();
            // The percentage sign is appended after formatting here, whereas the day branch
            // formats the same resource without it.
            deepSleepRatio.setTitle("平均"+String.format(mActivity.getResources().getString(R.string.deep_sleep_ratio),data.getDeepAvePercentage())+"%");
            deepSleepRatio.setState(getTips(60,20,data.getDeepAvePercentage()));
            deepSleepRatio.setStateColor(getTipsColor(getTips(60,20,data.getDeepAvePercentage())));
            deepSleepRatio.setReferenceValue("参考值: 20-60%");
            deepSleepRatio.setType(1);
            reportDetailBeans.add(deepSleepRatio);

            ReportDetailBean lightSleepRatio= new ReportDetailBean();
            lightSleepRatio.setTitle("平均"+String.format(mActivity.getResources().getString(R.string.light_sleep_ratio),data.getLightAvePercentage())+"%");
            lightSleepRatio.setState(getTips(55,50,data.getLightAvePercentage()));
            lightSleepRatio.setStateColor(getTipsColor(getTips(55,50,data.getLightAvePercentage())));
            lightSleepRatio.setReferenceValue("参考值:55%");
            lightSleepRatio.setType(2);
            reportDetailBeans.add(lightSleepRatio);
            ReportDetailBean rapidEyeMovement= new ReportDetailBean();
            rapidEyeMovement.setTitle("平均"+String.format(mActivity.getResources().getString(R.string.rapid_eye_movement),data.getRemAvePercentage())+"%");
            rapidEyeMovement.setState(getTips(30,10,data.getRemAvePercentage()));
            rapidEyeMovement.setStateColor(getTipsColor(getTips(30,10,data.getRemAvePercentage())));
            rapidEyeMovement.setReferenceValue("参考值: 10-30%");
            rapidEyeMovement.setType(3);
            reportDetailBeans.add(rapidEyeMovement);
            ReportDetailBean deepSleepContinuity= new ReportDetailBean();
            deepSleepContinuity.setTitle("平均"+String.format(mActivity.getResources().getString(R.string.deep_sleep_continuity),data.getDeepSleepAvg()));
            deepSleepContinuity.setState(getTips(100,70,data.getDeepSleepAvg()));
            deepSleepContinuity.setStateColor(getTipsColor(getTips(100,70,data.getDeepSleepAvg())));
            deepSleepContinuity.setReferenceValue("参考值: 70-100分");
            deepSleepContinuity.setType(4);
            reportDetailBeans.add(deepSleepContinuity);
            ReportDetailBean awakeningFrequency= new ReportDetailBean();
            awakeningFrequency.setTitle("平均"+String.format(mActivity.getResources().getString(R.string.awakening_frequency),data.getWakeSleepAvgOrder()));
            awakeningFrequency.setState(getTips(2,-1,data.getWakeSleepAvgOrder()));
            awakeningFrequency.setStateColor(getTipsColor(getTips(2,-1,data.getWakeSleepAvgOrder())));
            awakeningFrequency.setReferenceValue("参考值: 0-1次");
            awakeningFrequency.setType(5);
            reportDetailBeans.add(awakeningFrequency);
            ReportDetailBean RespiratoryQuality= new ReportDetailBean();
            RespiratoryQuality.setTitle("平均"+String.format(mActivity.getResources().getString(R.string.respiratory_quality),data.getWakeSleepAvgOrder()));
            RespiratoryQuality.setState(getTips(60,20,data.getWakeSleepAvgOrder()));
            RespiratoryQuality.setStateColor(getTipsColor(getTips(60,20,data.getWakeSleepAvgOrder())));
            RespiratoryQuality.setReferenceValue("参考值: 20-60%");
            RespiratoryQuality.setType(6);
            ReportDetailBean sleepRegularity= new ReportDetailBean();
            sleepRegularity.setTitle(String.format(mActivity.getResources().getString(R.string.sleep_regularity),data.getSleepRegularity()));
            sleepRegularity.setState(getTips(100,70,data.getSleepRegularity()));
            sleepRegularity.setStateColor(getTipsColor(getTips(100,70,data.getSleepRegularity())));
            sleepRegularity.setReferenceValue("参考值: 70-100分");
            sleepRegularity.setType(7);
            reportDetailBeans.add(sleepRegularity);

            ReportDetailBean timeToFallAsleep= new ReportDetailBean();
            timeToFallAsleep.setTitle(String.format(mActivity.getResources().getString(R.string.time_to_fall_asleep),DateUtils.getHHmm(data.getFallAsleepSleepAvg())+""));
            // getHH must yield a numeric hour string, otherwise Integer.valueOf throws
            // NumberFormatException and no rows after this point are added.
            int hhRmm = Integer.valueOf(DateUtils.getHH(data.getFallAsleepSleepAvg()));
            // With bounds 24 and 18, a bedtime hour of 19 to 23 is 正常; hours 0 to 8 count as 偏高
            // and hours 9 to 18 as 偏低 through getDateTips.
            timeToFallAsleep.setState(getDateTips(24,18,hhRmm));
            timeToFallAsleep.setStateColor(getTipsColor(getDateTips(24,18,hhRmm)));
            timeToFallAsleep.setReferenceValue("参考值: <00:00");
            timeToFallAsleep.setType(8);
            reportDetailBeans.add(timeToFallAsleep);

            ReportDetailBean wakeUpRegularly= new ReportDetailBean();
            wakeUpRegularly.setTitle(String.format(mActivity.getResources().getString(R.string.wake_up_regularly),data.getWakeUpRegularly()+""));
            wakeUpRegularly.setState(getTips(100,70,data.getWakeUpRegularly()));
            wakeUpRegularly.setStateColor(getTipsColor(getTips(100,70,data.getWakeUpRegularly())));
            wakeUpRegularly.setReferenceValue("参考值: 70-100分");
            wakeUpRegularly.setType(9);
            reportDetailBeans.add(wakeUpRegularly);

            ReportDetailBean averageWakingTime= new ReportDetailBean();
            averageWakingTime.setTitle(String.format(mActivity.getResources().getString(R.string.average_waking_time),DateUtils.getHHmm(data.getGetUpTimeAvg())+""));
            int getUpTimeAvg = Integer.valueOf(DateUtils.getHH(data.getGetUpTimeAvg()));
            // With bounds 9 and 6, a waking hour of 7 or 8 is 正常, 6 or earlier is 偏低 and 9 or
            // later is 偏高.
            averageWakingTime.setState(getTips(9,6,getUpTimeAvg));
            averageWakingTime.setStateColor(getTipsColor(getTips(9,6,getUpTimeAvg)));
            averageWakingTime.setReferenceValue("参考值: >06:00");
            averageWakingTime.setType(10);
            reportDetailBeans.add(averageWakingTime);

            ReportDetailBean sporadicNaps= new ReportDetailBean();
            sporadicNaps.setTitle(mActivity.getResources().getString(R.string.sporadic_naps));
            // The averaged set shows the nap average in minutes instead of the per-nap list used
            // in the day set.
            sporadicNaps.setState(data.getSmallSleepAvg()+" 分钟");
            sporadicNaps.setStateColor(R.color.white_AP_80);
            sporadicNaps.setReferenceValue("");
            sporadicNaps.setType(11);
            reportDetailBeans.add(sporadicNaps);
        }

    }
    /**
     * Describes at most the first two naps, one per line, each as start and end (time description
     * plus hour) followed by its length in minutes; a null or empty nap list gives "".
     */
    private String getSporadicNaps(HandleSleepDataBean data){
        String str = "";
        if (data.getSmallSleep()==null || data.getSmallSleep().size()==0){
            return "";
        }
        for (int i = 0; i < 2; i++) {
            // The index check lets a single nap produce one line without reading past the list.
            if (i<data.getSmallSleep().size()) {
                String item = DateUtils.getTimeDescription(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepStart())) + DateUtils.getHH(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepStart()));
                String item2 = DateUtils.getTimeDescription(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepEnd())) + DateUtils.getHH(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepEnd()));
                str += item + "-" + item2 + data.getSmallSleep().get(i).getSmallSleepTime() + " 分钟 \n";
            }
        }
        // Every line ends in " \n", so dropping the last two characters removes only the final
        // separator and keeps the inner line breaks.
        return str.substring(0,str.length()-2);
    }



    /**
     * Reads one value for the given day from the record's "/"-separated value string: types 0 to 3
     * take fields 1 to 4 (field 0 is never read) and type 4 sums the sporadic nap durations. If
     * several records start on that day, the last match wins; no match, an empty value or an
     * unknown type leaves 0.
     */
    public int getSleepV(List<SleepDataRecordsBean> dataBeans,long time,int type){
        int num = 0;
        for (SleepDataRecordsBean item:dataBeans){
            if(DateUtils.isSameData(item.getSleepStartTime(),time)){
                if(item.getValue()!=null && item.getValue().length()>0){
                    // For a value of "a/120/60/30/20", type 2 reads items[3] and returns 30; a
                    // value with fewer fields throws ArrayIndexOutOfBoundsException and a
                    // non-numeric field throws NumberFormatException.
                    String[] items = item.getValue().split("/");
                    switch (type){
                        case 0:
                            num = Integer.valueOf(items[1]);

                            break;
                        case 1:
                            num = Integer.valueOf(items[2]);
                            break;
                        case 2:
                            num = Integer.valueOf(items[3]);
                            break;
                        case 3:
                            num = Integer.valueOf(items[4]);
                            break;
                        case 4:
                            //零碎小睡
                            if(item.getSporadicNappingList()!=null && item.getSporadicNappingList().size()>0){
                                num = 0;
                                for (SleepDataRecordsBean.SporadicNapping napping:item.getSporadicNappingList()){
                                    num += napping.getDuration();
                                }
                            }

                            break;
                    }
                }
            }
        }
        return num;
    }

    /**
     * Adds the four stage values and the nap total for the day by calling getSleepV once per type,
     * so the record list is scanned five times.
     */
    public int getDayNum(List<SleepDataRecordsBean> dataBeans,long time){
        return (int) (getSleepV(dataBeans,time,0) + getSleepV(dataBeans,time,1) + getSleepV(dataBeans,time,2) + getSleepV(dataBeans,time,3) + getSleepV(dataBeans,time,4));
    }

    /**
     * A flat candle (high equal to low) gets "0,0,0" and any other range gets "3,3,3".
     */
    private String getFillet (float highPrice, float lowPrice){
        if (highPrice == lowPrice) {
            return "0,0,0";
        }
        return "3,3,3";
    }



    /**
     * Like getTips, normal means strictly between min and max, but anything outside that range is
     * split by the fixed hour 9 instead of by the bounds.
     */
    public String getDateTips(int max,int min,int value){
        if (value> min && max>value){
            return "正常";
        }else {
            // Hours 0 to 8 count as 偏高 and every other value outside the range, such as 18 or 24,
            // counts as 偏低; with bounds 24 and 18, getDateTips(24,18,1) gives 偏高 and
            // getDateTips(24,18,17) gives 偏低.
            if (value < 9) {
                return "偏高";
            } else {
                return "偏低";
            }
        }
    }

    /**
     * Normal only when the value lies strictly between min and max; both bounds count as outside.
     * Anything at or below min is 偏低 and everything else is 偏高. For example, getTips(10,6,8) gives 正常,
     * getTips(10,6,5) gives 偏低, and getTips(10,6,10) gives 偏高.
     */
    public  String getTips(int max,int min,int value){
        if (value> min && max>value){
            return "正常";
        }else{
            if (value <= min) {
                return "偏低";
            } else {
                return "偏高";
            }
        }
    }
}
