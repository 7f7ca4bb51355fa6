/*
 * Backs a sleep report screen. Three Retrofit/RxJava requests fetch sleep records, aggregated
 * report data and a single-day report, and deliver their results on the main thread into LiveData
 * fields. The view reads those fields through package-private getters. The remaining methods turn
 * the beans into display values: per-day hour totals and per-type minute sums from
 * SleepDataRecordsBean, and ReportDetailBean rows whose metrics getTips or getDateTips grade into
 * one of three status strings, which getTipsColor maps to a color resource. A private group of
 * methods configures and fills a CandleStickChart; they dereference candleStickChart and
 * mActivity, so both must be set before any of them runs.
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
import com.dorvino.sleep.bean.SleepItemData;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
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
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailViewModel extends ViewModel {
    /**
     * Chart that initCharts, setLineChart and setBarDataSet configure and fill; none of them
     * checks it for null.
     */
    private CandleStickChart candleStickChart;
    /**
     * Used by the chart methods to resolve colors; getReportDetailList takes its own Context
     * argument instead of this field.
     */
    private Context mActivity;
    /**
     * Compared with equals in getLineChartY, setLineChart and setBarDataSet. Values other than
     * "week" and "month" fall into each method's default branch: one day in getLineChartY, seven
     * in setLineChart and the 31-slot axis in setBarDataSet.
     */
    private String mType = "week";//day-日 week-周 month-月
    /**
     * Written only by getSleepDataRecords on success, so a failed request leaves the previous list
     * in place for observers.
     */
    private MutableLiveData<ListDataResponse<SleepDataRecordsBean>> liveDataUser = new MutableLiveData<>();
    /**
     * Written only by getHandleSleepData on success.
     */
    private MutableLiveData<DataResponse<HandleSleepDataBean>> liveHandleSleepData = new MutableLiveData<>();
    /**
     * Written by getSleepReport on both success and abnormal responses; the open flag set on each
     * response tells them apart.
     */
    private MutableLiveData<DataResponse<SleepReportBean>> liveSleepReport = new MutableLiveData<>();


    /**
     * Returned as LiveData so observers can read values but cannot post into them.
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
    //获取睡眠数据记录
    public void getSleepDataRecords(String roleName,long startTime,long endTime) {
        // Creates a BaseNetApi on each call, runs the request on the io scheduler and delivers
        // callbacks on the main thread, as LiveData.setValue requires. The current open ID is sent
        // with startTime and endTime passed unchanged.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getSleepDataRecordsRoleName(MyApplication.getOpenID(),roleName,startTime,endTime)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<SleepDataRecordsBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // Marks the response open before publishing it to observers.
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "已邀请用户信息列表成功");
                        liveDataUser.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // Abnormal responses and errors are only logged here, so observers never
                        // receive a failed records request.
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
    //获取睡眠报告
    public void getHandleSleepData(String roleName,long startTime,long endTime) {
        // Same pipeline as getSleepDataRecords, except that both bounds are converted with
        // DateUtils.getYMD before they are sent.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getHandleSleepDataRoleName(MyApplication.getOpenID(),roleName,DateUtils.getYMD(startTime),DateUtils.getYMD(endTime))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // Unlike the records request, an abnormal response here shows the server
                        // message through ToastUtil.toastLimit, and nothing is published.
                        ToastUtil.toastLimit(baseResponse.getMsg());
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parsing errors show a fixed toast text; the exception
                        // message goes only to the log.
                        ToastUtil.toastLimit("数据异常");
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + e.getMessage());
                    }
                });
    }

    //获取每日的睡眠报告
    public void getSleepReport(String openid, long startTime, long endTime, String roleName) {
        // Only startTime is sent, formatted by DateUtils.conversionTimeYdm, together with roleName
        // and the openid the caller supplies rather than MyApplication.getOpenID().
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getSleepReportRoleName(openid,roleName, DateUtils.conversionTimeYdm(startTime))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DataResponse<SleepReportBean>>() {
                    @Override
                    public void onNormal(DataResponse<SleepReportBean> baseResponse) {
                        baseResponse.setOpen(true);
                        liveSleepReport.setValue(baseResponse);

                    }

                    @Override
                    public void onAbnormal(DataResponse<SleepReportBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        // The abnormal response is published with setOpen(false) so that observers
                        // can react to a failed day report. onError below publishes nothing, so
                        // the previous value stays in place.
                        baseResponse.setOpen(false);
                        liveSleepReport.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });
    }

    /**
     * Returns one whole-hour total per day. Index m stands for m steps of DateUtils.getDay() back
     * from the current time. There are 7 entries for "week", 30 for "month" and otherwise a single
     * entry for today.
     */
    public List<Integer> getLineChartY(List<SleepDataRecordsBean> data) {
        List<Integer> yValues = new ArrayList<>();
        int dateNum = 1;
        if (mType.equals("week")) {
            dateNum = 7;
        } else if (mType.equals("month")) {
            dateNum = 30;
        }
        for (int m = 0; m < dateNum; m++) {
            int dur = 0;
            for (SleepDataRecordsBean item : data) {
                // The single-day case compares against the current time directly, which is what
                // the else branch does for m = 0.
                if (dateNum == 1) {
                    if (DateUtils.isSameData(item.getSleepStartTime(), DateUtils.getCurrentTimeMillis())) {
                        dur += (item.getSleepEndTime() - item.getSleepStartTime());
                    }

                } else {
                    // A record counts toward the day on which its sleep starts, so a session that
                    // crosses midnight is credited entirely to its start day.
                    if (DateUtils.isSameData(item.getSleepStartTime(), DateUtils.getCurrentTimeMillis() - (m * DateUtils.getDay()))) {
                        dur += (item.getSleepEndTime() - item.getSleepStartTime());
                    }
                }
            }
            // Truncates rather than rounds: a sum of 28,740,000 becomes 28,740, then 479, then 7.
            yValues.add((int) ((dur / 1000) / 60 / 60));
        }

        return yValues;
    }


    /**
     * Builds a record with four back-to-back periods of types 2, 1, 3 and 4, lasting 25, 155, 10
     * and 50 minutes. Each period starts where the previous one ends. The record's end lies
     * 14,400,000 after its start, which matches the 240 minutes that the durations add up to.
     */
    public SleepDataRecordsBean getSleepDataRecordsBean() {
        SleepDataRecordsBean sleepDataRecordsBean=new SleepDataRecordsBean();
        sleepDataRecordsBean.setSleepEndTime(1684383386000L);
        sleepDataRecordsBean.setSleepStartTime(1684368986000L);
        SleepDataRecordsBean.SleepInfo sleepInfo=new SleepDataRecordsBean.SleepInfo();
        List<SleepDataRecordsBean.SleepPeriod> sleepPeriods=new ArrayList<>();
        SleepDataRecordsBean.SleepPeriod sleepPeriod=new SleepDataRecordsBean.SleepPeriod();
        sleepPeriod.setSleepType(2);
        sleepPeriod.setDuration(25);
        sleepPeriod.setStartTime(1684368986000L);
        sleepPeriod.setEndTime(1684368986000L+25*60*1000L);
        sleepPeriods.add(sleepPeriod);

        SleepDataRecordsBean.SleepPeriod sleepPeriod2=new SleepDataRecordsBean.SleepPeriod();
        sleepPeriod2.setSleepType(1);
        sleepPeriod2.setDuration(155);
        sleepPeriod2.setStartTime(1684368986000L+25*60*1000L);
        sleepPeriod2.setEndTime(1684368986000L+25*60*1000L+155*60*1000L);
        sleepPeriods.add(sleepPeriod2);

        SleepDataRecordsBean.SleepPeriod sleepPeriod3=new SleepDataRecordsBean.SleepPeriod();
        sleepPeriod3.setSleepType(3);
        sleepPeriod3.setDuration(10);
        sleepPeriod3.setStartTime(1684368986000L+25*60*1000L+155*60*1000L);
        sleepPeriod3.setEndTime(1684368986000L+25*60*1000L+155*60*1000L+10*60*1000L);
        sleepPeriods.add(sleepPeriod3);

        SleepDataRecordsBean.SleepPeriod sleepPeriod4=new SleepDataRecordsBean.SleepPeriod();
        sleepPeriod4.setSleepType(4);
        sleepPeriod4.setDuration(50);
        sleepPeriod4.setStartTime(1684368986000L+25*60*1000L+155*60*1000L+10*60*1000L);
        sleepPeriod4.setEndTime(1684368986000L+25*60*1000L+155*60*1000L+10*60*1000L+50*60*1000L);
        sleepPeriods.add(sleepPeriod4);
        sleepInfo.setSleepPeriod(sleepPeriods);
        sleepDataRecordsBean.setSleepInfo(sleepInfo);
        return sleepDataRecordsBean;
    }
    /**
     * 获取指定睡眠类型的时长 分钟
     */

    public String obtainSleepTypeDuration(SleepDataRecordsBean sleepDataRecordsBean,int sleepType){
        // Sums the durations of the periods whose type matches. If nothing matches the result is
        // "0"; the record from getSleepDataRecordsBean gives "155" for type 1. A null sleep info
        // or period list throws NullPointerException.
        int duration = 0;
        for (SleepDataRecordsBean.SleepPeriod item : sleepDataRecordsBean.getSleepInfo().getSleepPeriod()) {
            if (item.getSleepType() == sleepType) {
                duration += item.getDuration();
            }
        }
        return duration+"";
    }
    /**
     * 零星小睡
     */
    public String obtainSporadicNapDuration(SleepDataRecordsBean sleepDataRecordsBean){
        // Requires getSporadicNappingList to be non-null; an empty list returns "0".
        int duration = 0;
        for (SleepDataRecordsBean.SporadicNapping sporadicNapping:sleepDataRecordsBean.getSporadicNappingList()) {
            duration+=sporadicNapping.getDuration();
        }
        return duration+"";
    }
    /**
     * 获取睡眠时长
     */
    public int getDayNum(List<SleepDataRecordsBean> data, long time) {
        // Adds the four values that getSleepV parses from the value string for time's day and the
        // nap minutes for type 4. The first term is cast to float, so the sum is computed in float
        // and then truncated back to int.
        return (int) ((float) getSleepV(data,time,0)+getSleepV(data,time,1)+getSleepV(data,time,2)+getSleepV(data,time,3)+getSleepV(data,time,4));
    }
    /**
     * 获取提示色彩
     *
     * @param tips 正常 / 偏低 / 偏高
     */
    public int getTipsColor(String tips) {
        // Returns a color resource id, not a resolved color; callers store it through
        // setStateColor. Any text other than "正常" or "偏低" maps to txt_max_color, and null tips
        // throws NullPointerException.
        int color = R.color.txt_one_line;
        if (tips.equals("正常")) {
            color = R.color.txt_one_line;
        } else if (tips.equals("偏低")) {
            color = R.color.txt_min_color;
        } else {
            color = R.color.txt_max_color;
        }
        return color;
    }

    /**
     * Turns off zoom, legend, description and borders, blanks the x-axis labels, and fixes both y
     * axes to 40..200. Only the right y axis is shown, with dashed grid lines. Selecting a candle
     * triggers the listener set below.
     */
    private void initCharts() {

        candleStickChart.setScaleEnabled(false);//拉伸关闭
        // 不显示描述
        candleStickChart.getDescription().setEnabled(false);
// 不显示边框
        candleStickChart.setDrawBorders(false);
        candleStickChart.setPinchZoom(false);
        candleStickChart.setDrawGridBackground(false);
        candleStickChart.getLegend().setEnabled(false);

        // x轴
        XAxis xAxis = candleStickChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps one axis step per whole x value, that is, one per day slot.
        xAxis.setGranularity(1.0f);
        xAxis.setTextColor(mActivity.getResources().getColor(R.color.white_AP_80));
        xAxis.setGridColor(0);
        xAxis.setAxisLineColor(mActivity.getResources().getColor(R.color.white_AP_80));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Returns an empty label for every x value, so no text is drawn under the candles.
                return "";
            }
        });
        // y轴
        YAxis axisLeft1 = candleStickChart.getAxisLeft();
        axisLeft1.setValueFormatter(new LargeValueFormatter());
        // Both y axes share the 40..200 range, so the visible right-axis grid matches the scale of
        // data sets, which MPAndroidChart plots against the left axis by default.
        axisLeft1.setAxisMinimum(40);
        axisLeft1.setAxisMaximum(200);
        axisLeft1.setDrawGridLines(false);
        axisLeft1.setDrawZeroLine(false);

        candleStickChart.getAxisRight().setTextColor(ContextCompat.getColor(mActivity, R.color.white_AP_80));
        candleStickChart.getAxisRight().setGridColor(ContextCompat.getColor(mActivity, R.color.white_AP_80));
        candleStickChart.getAxisRight().enableGridDashedLine(10f, 10f, 0f);
        candleStickChart.getAxisRight().setAxisMinimum(40);
        candleStickChart.getAxisRight().setAxisMaximum(200);
        candleStickChart.getAxisLeft().setEnabled(false);
        candleStickChart.getAxisRight().setDrawAxisLine(false);
        candleStickChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value is rounded and reduced by one to log a zero-based index, so a candle
                // at x = 1 logs index 0.
                Log.i("ceshi", "index=" + ((int) Math.round(e.getX()) - 1));
                List<Float> yValues = new ArrayList<>();
                List<CandleEntry> res = new ArrayList<>();
                // Reads the entries at the selected x from the first and the last data set. With
                // the single set that setBarDataSet creates, both lists come from the same set, so
                // each entry is added twice.
                List<CandleEntry> list = ((CandleData) candleStickChart.getData()).getDataSets().get(0).getEntriesForXValue(e.getX());
                res.addAll(list);
                List<CandleEntry> list2 = ((CandleData) candleStickChart.getData()).getDataSets().get(((CandleData) candleStickChart.getData()).getDataSets().size() - 1).getEntriesForXValue(e.getX());
                res.addAll(list2);
                for (CandleEntry item : res) {
                    yValues.add(item.getHigh());
                    yValues.add(item.getLow());
                }
            }

            @Override
            public void onNothingSelected() {
                // Called when a tap clears the selection; only logs.
                Log.i("ceshi", "onNothingSelected");
            }
        });
    }

    private void setLineChart() {
        List<CandleEntry> data = new ArrayList<>();
        List<Float> yValues = new ArrayList<>();
        int dateNum = 7;
        if (mType.equals("month")) {
            dateNum = 30;
        }
        for (int m = 0; m < dateNum; m++) {
            List<Float> turnYValues = new ArrayList<>();
        }
        // setBarDataSet runs only when there are entries; with an empty list the chart keeps its
        // previous data and invalidate just redraws it.
        if (!data.isEmpty()) {
            setBarDataSet(data);
        }
        // Required because setBarDataSet sets the data without redrawing the chart.
        candleStickChart.invalidate();
    }

    /**
     * Returns "0,0,0" when every value is equal and "3,3,3" otherwise. An empty list throws
     * IndexOutOfBoundsException at get(0).
     */
    private String getFillet(List<Float> values) {
        float max = values.get(0);
        float min = values.get(0);
        for (Float item : values) {
            if (max < item) {
                max = item;
            }
            if (min > item) {
                min = item;
            }
        }
        return getFillet(max, min);
    }

    private void setBarDataSet(List<CandleEntry> yVals1) {
        // 每次设置数据时，清除之前的高亮显示
        candleStickChart.resetTracking();
        // The x axis runs from 0 to 8 for "week" and from 0 to 31 otherwise, one step more than
        // the 7 or 30 days produced elsewhere, with a label slot for each step.
        candleStickChart.getXAxis().setLabelCount(mType.equals("week") ? 8 : 31, false);
        candleStickChart.getXAxis().setDrawAxisLine(false);//x轴
        candleStickChart.getXAxis().setAxisMinimum(0f);
        candleStickChart.getXAxis().setAxisMaximum(mType.equals("week") ? 8 : 31);
        CandleDataSet set1 = new CandleDataSet(yVals1, "");
        set1.setValueTextColor(Color.BLACK);
        set1.setShadowColor(Color.DKGRAY);
        set1.setShadowWidth(0.35f);
        // Increasing, decreasing and neutral candles are all filled with teal_200, so the
        // open/close direction is not shown by color; shadows take the candle color.
        set1.setShadowColorSameAsCandle(true);
        set1.setDecreasingColor(ContextCompat.getColor(mActivity, R.color.teal_200));
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        set1.setIncreasingColor(ContextCompat.getColor(mActivity, R.color.teal_200));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        set1.setNeutralColor(ContextCompat.getColor(mActivity, R.color.teal_200));
        set1.setHighlightEnabled(true);
        // Highlighting stays enabled so that taps still reach the selection listener, while the
        // transparent color keeps the highlight lines invisible.
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setBarSpace(0.35f);
        set1.setDrawValues(false);
        CandleData data = new CandleData(set1);
        candleStickChart.setData(data);
        Log.i("ceshi", "setBarDataSet: invalidate");

    }

    //报告详情列表
    public void getReportDetailList(List<ReportDetailBean> reportDetailList, HandleSleepDataBean handleSleepDataBean, Context activity,String types) {
        // Clears the caller's list first, so repeated calls replace the rows instead of appending.
        // The list is filled in place. "day" adds eight rows and any other type adds eleven.
        reportDetailList.clear();
        if(types.equals("day")){
            ReportDetailBean duration = new ReportDetailBean();
            duration.setTitle(String.format(activity.getResources().getString(R.string.nighttime_sleep_duration), handleSleepDataBean.getEffectiveSleepAve() / 60 + "", "" + handleSleepDataBean.getEffectiveSleepAve() % 60));
            // The value divided by 60 and cast to int gives whole hours, which getTips(10, 6, h)
            // grades. A value of 450 gives 7, strictly between 6 and 10, so 正常; exactly 6 gives
            // 偏低.
            duration.setState(getTips(10, 6, (int) (handleSleepDataBean.getEffectiveSleepAve() / 60)));
            // Each row calls getTips twice with the same arguments, once for the text and once for
            // getTipsColor, so the color always matches the state text.
            duration.setStateColor(getTipsColor(getTips(10, 6, (int) (handleSleepDataBean.getEffectiveSleepAve() / 60))));
            duration.setReferenceValue("参考值: 6-10小时");
            duration.setType(0);
            ReportDetailBean deepSleep = new ReportDetailBean();
            deepSleep.setTitle(String.format(activity.getResources().getString(R.string.deep_sleep_ratio), handleSleepDataBean.getDeepAvePercentage()));
            deepSleep.setState(getTips(60, 20, handleSleepDataBean.getDeepAvePercentage()));
            deepSleep.setStateColor(getTipsColor(getTips(60, 20, handleSleepDataBean.getDeepAvePercentage())));
            deepSleep.setReferenceValue("参考值: 20-60%");
            deepSleep.setType(1);
            ReportDetailBean lightSleep = new ReportDetailBean();
            lightSleep.setTitle(String.format(activity.getResources().getString(R.string.light_sleep_ratio), handleSleepDataBean.getLightAvePercentage()));
            lightSleep.setState(getTips(55, 50, handleSleepDataBean.getLightAvePercentage()));
            lightSleep.setStateColor(getTipsColor(getTips(55, 50, handleSleepDataBean.getLightAvePercentage())));
            lightSleep.setReferenceValue("参考值:55%");
            lightSleep.setType(2);
            ReportDetailBean rapidEyeMovement = new ReportDetailBean();
            rapidEyeMovement.setTitle(String.format(activity.getResources().getString(R.string.rapid_eye_movement), handleSleepDataBean.getRemAvePercentage()));
            rapidEyeMovement.setState(getTips(30, 10, handleSleepDataBean.getRemAvePercentage()));
            rapidEyeMovement.setStateColor(getTipsColor(getTips(30, 10, handleSleepDataBean.getRemAvePercentage())));
            rapidEyeMovement.setReferenceValue("参考值: 10-30%");
            rapidEyeMovement.setType(3);
            ReportDetailBean deepSleepDuration = new ReportDetailBean();
            deepSleepDuration.setTitle(String.format(activity.getResources().getString(R.string.deep_sleep_continuity), handleSleepDataBean.getDeepSleepAvg()));
            deepSleepDuration.setState(getTips(100, 70, handleSleepDataBean.getDeepSleepAvg()));
            deepSleepDuration.setStateColor(getTipsColor(getTips(100, 70, handleSleepDataBean.getDeepSleepAvg())));
            deepSleepDuration.setReferenceValue("参考值: 70-100分");
            deepSleepDuration.setType(4);
            ReportDetailBean wakeCount = new ReportDetailBean();
            wakeCount.setTitle(String.format(activity.getResources().getString(R.string.awakening_frequency), handleSleepDataBean.getWakeSleepAvgOrder()));
            // With bounds 2 and -1, counts 0 and 1 are 正常 and 2 or more are 偏高; only -1 and below
            // reach 偏低.
            wakeCount.setState(getTips(2, -1, handleSleepDataBean.getWakeSleepAvgOrder()));
            wakeCount.setStateColor(getTipsColor(getTips(2, -1, handleSleepDataBean.getWakeSleepAvgOrder())));
            wakeCount.setReferenceValue("参考值: 0-1次");
            wakeCount.setType(5);
            ReportDetailBean respirationQuality = new ReportDetailBean();
            respirationQuality.setTitle(String.format(activity.getResources().getString(R.string.respiratory_quality), 78));
            respirationQuality.setState(getTips(1, 0, handleSleepDataBean.getWakeSleepAvgOrder()));
            respirationQuality.setStateColor(getTipsColor(getTips(1, 0, handleSleepDataBean.getWakeSleepAvgOrder())));
            respirationQuality.setReferenceValue("参考值: 20-60%");
            respirationQuality.setType(6);


            ReportDetailBean naps= new ReportDetailBean();
            naps.setTitle(activity.getResources().getString(R.string.sporadic_naps));
            // Shows up to the first two naps, one line each; a null or empty nap list leaves the
            // state empty.
            naps.setState(getSporadicNaps(handleSleepDataBean));
            naps.setStateColor(R.color.white_AP_80);
            naps.setReferenceValue("");
            // Only the naps and total-sleep rows call setIsHiddenNext(true); the other rows keep
            // the bean's default.
            naps.setIsHiddenNext(true);
            naps.setType(11);

            ReportDetailBean sleepV= new ReportDetailBean();
            sleepV.setTitle("总睡眠");
            // Formats the same quotient and remainder by 60 as the duration title, this time
            // through the hh_mm resource.
            sleepV.setState(String.format(activity.getResources().getString(R.string.hh_mm), handleSleepDataBean.getEffectiveSleepAve() / 60 + "", "" + handleSleepDataBean.getEffectiveSleepAve() % 60));
            sleepV.setStateColor(R.color.white_AP_80);
            sleepV.setIsHiddenNext(true);

            reportDetailList.add(duration);
            reportDetailList.add(deepSleep);
            reportDetailList.add(lightSleep);
            reportDetailList.add(rapidEyeMovement);
            reportDetailList.add(deepSleepDuration);
            reportDetailList.add(wakeCount);

            reportDetailList.add(naps);
            reportDetailList.add(sleepV);

        }else{
        // In period reports the first six rows added get the prefix "平均", and the three ratio
        // titles also get a trailing "%".
        ReportDetailBean duration = new ReportDetailBean();
        duration.setTitle("平均" + String.format(activity.getResources().getString(R.string.nighttime_sleep_duration), handleSleepDataBean.getEffectiveSleepAve() / 60 + "", "" + handleSleepDataBean.getEffectiveSleepAve() % 60));
        duration.setState(getTips(10, 6, (int) (handleSleepDataBean.getEffectiveSleepAve() / 60)));
        duration.setStateColor(getTipsColor(getTips(10, 6, (int) (handleSleepDataBean.getEffectiveSleepAve() / 60))));
        duration.setReferenceValue("参考值: 6-10小时");
        duration.setType(0);
        reportDetailList.add(duration);
        ReportDetailBean deepSleep = new ReportDetailBean();
        deepSleep.setTitle("平均" + String.format(activity.getResources().getString(R.string.deep_sleep_ratio), handleSleepDataBean.getDeepAvePercentage()) + "%");
        deepSleep.setState(getTips(60, 20, handleSleepDataBean.getDeepAvePercentage()));
        deepSleep.setStateColor(getTipsColor(getTips(60, 20, handleSleepDataBean.getDeepAvePercentage())));
        deepSleep.setReferenceValue("参考值: 20-60%");
        deepSleep.setType(1);
        reportDetailList.add(deepSleep);
        ReportDetailBean lightSleep = new ReportDetailBean();
        lightSleep.setTitle("平均" + String.format(activity.getResources().getString(R.string.light_sleep_ratio), handleSleepDataBean.getLightAvePercentage()) + "%");
        lightSleep.setState(getTips(55, 50, handleSleepDataBean.getLightAvePercentage()));
        lightSleep.setStateColor(getTipsColor(getTips(55, 50, handleSleepDataBean.getLightAvePercentage())));
        lightSleep.setReferenceValue("参考值:55%");
        lightSleep.setType(2);
        reportDetailList.add(lightSleep);
        ReportDetailBean rapidEyeMovement = new ReportDetailBean();
        rapidEyeMovement.setTitle("平均" + String.format(activity.getResources().getString(R.string.rapid_eye_movement), handleSleepDataBean.getRemAvePercentage()) + "%");
        rapidEyeMovement.setState(getTips(30, 10, handleSleepDataBean.getRemAvePercentage()));
        rapidEyeMovement.setStateColor(getTipsColor(getTips(30, 10, handleSleepDataBean.getRemAvePercentage())));
        rapidEyeMovement.setReferenceValue("参考值: 10-30%");
        rapidEyeMovement.setType(3);
        reportDetailList.add(rapidEyeMovement);
        ReportDetailBean deepSleepDuration = new ReportDetailBean();
        deepSleepDuration.setTitle("平均" + String.format(activity.getResources().getString(R.string.deep_sleep_continuity), handleSleepDataBean.getDeepSleepAvg()));
        deepSleepDuration.setState(getTips(100, 70, handleSleepDataBean.getDeepSleepAvg()));
        deepSleepDuration.setStateColor(getTipsColor(getTips(100, 70, handleSleepDataBean.getDeepSleepAvg())));
        deepSleepDuration.setReferenceValue("参考值: 70-100分");
        deepSleepDuration.setType(4);
        reportDetailList.add(deepSleepDuration);
        ReportDetailBean wakeCount = new ReportDetailBean();
        wakeCount.setTitle("平均" + String.format(activity.getResources().getString(R.string.awakening_frequency), handleSleepDataBean.getWakeSleepAvgOrder()));
        wakeCount.setState(getTips(2, -1, handleSleepDataBean.getWakeSleepAvgOrder()));
        wakeCount.setStateColor(getTipsColor(getTips(2, -1, handleSleepDataBean.getWakeSleepAvgOrder())));
        wakeCount.setReferenceValue("参考值: 0-1次");
        wakeCount.setType(5);
        reportDetailList.add(wakeCount);
        ReportDetailBean respirationQuality = new ReportDetailBean();
        respirationQuality.setTitle("平均" + String.format(activity.getResources().getString(R.string.respiratory_quality), handleSleepDataBean.getWakeSleepAvgOrder()));
        respirationQuality.setState(getTips(60, 20, handleSleepDataBean.getWakeSleepAvgOrder()));
        respirationQuality.setStateColor(getTipsColor(getTips(60, 20, handleSleepDataBean.getWakeSleepAvgOrder())));
        respirationQuality.setReferenceValue("参考值: 20-60%");
        respirationQuality.setType(6);
        ReportDetailBean sleepRegularity = new ReportDetailBean();
        sleepRegularity.setTitle(String.format(activity.getResources().getString(R.string.sleep_regularity), handleSleepDataBean.getSleepRegularity()));
        sleepRegularity.setState(getTips(100, 70, handleSleepDataBean.getSleepRegularity()));
        sleepRegularity.setStateColor(getTipsColor(getTips(100, 70, handleSleepDataBean.getSleepRegularity())));
        sleepRegularity.setReferenceValue("参考值: 70-100分");
        sleepRegularity.setType(7);
        reportDetailList.add(sleepRegularity);
        ReportDetailBean fallableTime = new ReportDetailBean();
        // The title shows the time as DateUtils.getHHmm text. The hour from DateUtils.getHH is
        // parsed with Integer.valueOf, which throws NumberFormatException on non-numeric text.
        fallableTime.setTitle(String.format(activity.getResources().getString(R.string.time_to_fall_asleep), DateUtils.getHHmm(handleSleepDataBean.getFallAsleepSleepAvg()) + ""));
        int fal = Integer.valueOf(DateUtils.getHH(handleSleepDataBean.getFallAsleepSleepAvg()));
        // getDateTips(24, 18, h) rates hours 19 to 23 as 正常, hours below 9 as 偏高, and hours 9 to
        // 18, or 24 and above, as 偏低.
        fallableTime.setState(getDateTips(24, 18, fal));
        fallableTime.setStateColor(getTipsColor(getDateTips(24, 18, fal)));
        fallableTime.setReferenceValue("参考值: <00:00");
        fallableTime.setType(8);
        reportDetailList.add(fallableTime);
        ReportDetailBean wakeUpRegularly = new ReportDetailBean();
        wakeUpRegularly.setTitle(String.format(activity.getResources().getString(R.string.wake_up_regularly), handleSleepDataBean.getWakeUpRegularly() + ""));
        wakeUpRegularly.setState(getTips(100, 70, handleSleepDataBean.getWakeUpRegularly()));
        wakeUpRegularly.setStateColor(getTipsColor(getTips(100, 70, handleSleepDataBean.getWakeUpRegularly())));
        wakeUpRegularly.setReferenceValue("参考值: 70-100分");
        wakeUpRegularly.setType(9);
        reportDetailList.add(wakeUpRegularly);
        ReportDetailBean avgWakeUpTime = new ReportDetailBean();
        avgWakeUpTime.setTitle(String.format(activity.getResources().getString(R.string.average_waking_time), DateUtils.getHHmm(handleSleepDataBean.getGetUpTimeAvg()) + ""));
        int getUp = Integer.valueOf(DateUtils.getHH(handleSleepDataBean.getGetUpTimeAvg()));
        // getTips(9, 6, h) rates wake-up hours 7 and 8 as 正常, 6 or earlier as 偏低, and 9 or later
        // as 偏高.
        avgWakeUpTime.setState(getTips(9, 6, getUp));
        avgWakeUpTime.setStateColor(getTipsColor(getTips(9, 6, getUp)));
        avgWakeUpTime.setReferenceValue("参考值: >06:00");
        avgWakeUpTime.setType(10);
        reportDetailList.add(avgWakeUpTime);

        ReportDetailBean naps= new ReportDetailBean();
        naps.setTitle(activity.getResources().getString(R.string.sporadic_naps));
        // Period reports show the average nap value with a minute suffix, whereas "day" lists the
        // individual naps through getSporadicNaps.
        naps.setState(handleSleepDataBean.getSmallSleepAvg()+" 分钟");
        naps.setStateColor(R.color.white_AP_80);
        naps.setReferenceValue("");
        naps.setType(11);
        reportDetailList.add(naps);
    }
    }


    /**
     * Builds one line per nap for at most the first two naps. Each line has a start and an end,
     * each made of DateUtils.getTimeDescription plus DateUtils.getHH of the parsed timestamp,
     * followed by the nap minutes.
     */
    private String getSporadicNaps(HandleSleepDataBean item) {
        String s = "";
        // A null or empty nap list returns an empty string, and the day report's row is then empty.
        if (item.getSmallSleep()==null||item.getSmallSleep().size() == 0) {
            return "";
        } else {
            // The i < size check lets a single nap produce exactly one line.
            for (int i = 0; i < 2; i++) {
                if (i < item.getSmallSleep().size()) {
                    String startName = DateUtils.getTimeDescription(DateUtils.getStringToTimeStamp(item.getSmallSleep().get(i).getSmallSleepStart()))+DateUtils.getHH(DateUtils.getStringToTimeStamp(item.getSmallSleep().get(i).getSmallSleepStart()));
                    String endName = DateUtils.getTimeDescription(DateUtils.getStringToTimeStamp(item.getSmallSleep().get(i).getSmallSleepEnd()))+DateUtils.getHH(DateUtils.getStringToTimeStamp(item.getSmallSleep().get(i).getSmallSleepEnd()));
                    s += startName + "-"+endName +item.getSmallSleep().get(i).getSmallSleepTime() + " 分钟 \n";
                }
            }
            // Every line ends with " \n", so dropping the last two characters removes only the
            // final separator and keeps the newline between two naps.
            return s.substring(0, s.length() - 2);
        }
    }
    /**
     * Looks at records that start on mTime's day and have a non-empty value. Types 0 to 3 read
     * fields 1 to 4 of the value split on "/", and the last matching record wins. Type 4 sums nap
     * durations, and any other type returns 0. The value needs at least five fields, with numbers
     * in fields 1 to 4, or parsing throws.
     */
    public int getSleepV(List<SleepDataRecordsBean> sleepReportData, long mTime, int sleepType) {

        int data =0;
        for (SleepDataRecordsBean item : sleepReportData) {
            if (DateUtils.isSameData(item.getSleepStartTime(),mTime)&&item.getValue()!=null&&item.getValue().length()>0) {
                String[] items;
                items = item.getValue().split("/");
                switch (sleepType) {
                    case 0:
                        data = Integer.valueOf(items[1]);
                        break;
                    case 1:
                        data = Integer.valueOf(items[2]);
                        break;
                    case 2:
                        data = Integer.valueOf(items[3]);
                        break;
                    case 3:
                        data = Integer.valueOf(items[4]);
                        break;
                    case 4:
                        if (item.getSporadicNappingList() != null && item.getSporadicNappingList().size() > 0) {
                            // Resets the total before summing, so naps from an earlier matching
                            // record are not added to this record's.
                            data = 0;
                            for (SleepDataRecordsBean.SporadicNapping step : item.getSporadicNappingList()) {
                                data += step.getDuration();
                            }
                        }
                        break;
                }
            }
        }
        return data;
    }

    /**
     * Treats the segments as back-to-back spans of their durations and returns the one whose span
     * contains minute, its start included. With durations 25 and 155, minute 30 falls inside
     * 25..180 and returns the second item. Returns null past the total.
     */
    public SleepItemData getSleepSelecterTime(List<SleepItemData> data, int minute) {
        SleepItemData sleepItemData = null;
        float lastTime = 0;
        for (SleepItemData item : data) {
            // A zero-duration item can never be selected, and a negative minute returns null
            // because lastTime starts at 0 and only grows.
            if ((lastTime + item.getDuration()) > minute) {
                if (lastTime <= minute) {
                    sleepItemData = item;
                    break;
                }
            }
            lastTime += item.getDuration();
        }
        return sleepItemData;
    }

    public String getSleepType(SleepItemData sleepItemData) {
        // Status 3 and any status outside 0 to 2 both return "深睡".
        String type = "深睡";
        switch (sleepItemData.getStatus()) {
            case 0:
                type = "清醒";
                break;
            case 1:
                type = "快速动眼";
                break;
            case 2:
                type = "浅睡";
                break;
            case 3:
                type = "深睡";
                break;
        }
        return type;
    }

    private String getFillet(float max, float min) {
        if (max == min) {
            return "0,0,0";
        } else {
            return "3,3,3";
        }
    }

    /**
     * 获取状态
     *
     * @param maxValue 最大值
     * @param coreValue 参考值
     * @param currentValue 来源值
     */
    public String getDateTips(int maxValue, int coreValue, int currentValue) {
        // The in-range test uses the same strict bounds as getTips, but the fallback compares
        // against the fixed hour 9 instead of coreValue: (24, 18, 2) gives 偏高 and (24, 18, 12)
        // gives 偏低.
        if (currentValue > coreValue && maxValue > currentValue) {
            return "正常";
        }else if (currentValue < 9) {
            return "偏高";
        } else {
            return "偏低";
        }
    }

    /**
     * 获取状态
     *
     * @param maxValue 最大值
     * @param coreValue 参考值
     * @param currentValue 来源值
     */
    public String getTips(int maxValue, int coreValue, int currentValue) {
        // Both bounds are exclusive: getTips(60, 20, 20) gives 偏低, getTips(60, 20, 60) gives 偏高,
        // and only 21 to 59 give 正常.
        if (currentValue > coreValue && maxValue > currentValue) {
            return "正常";
        } else if (currentValue <= coreValue) {
            return "偏低";
        } else {
            return "偏高";
        }
    }


}
