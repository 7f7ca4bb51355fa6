/*
 * Fetches a user's sleep data from a device over the network and turns it into values for a report
 * screen: sleep records, a summary for a period, and a report for one day. Each fetch method posts
 * its result into its own LiveData on the main thread, and a screen reads that data through the
 * package-private getters. The remaining methods are helpers that compute from beans passed in:
 * chart values, sleep-stage labels, nap text and the rows of the report list. The only field the
 * helpers read is mType, which sets how many days getLineChartY returns. getTips and getTipsColor
 * are meant to be chained: the label the first returns is the key the second turns into a color
 * resource.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.ReportDetailBean;
import com.dorvino.sleep.bean.SleepItemData;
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

public class DeviceReportDetailViewModel extends ViewModel {

    /**
     * Holds the latest successful list of raw sleep records. A failed request never resets it, so
     * observers keep whatever value was posted last.
     */
    private MutableLiveData<ListDataResponse<SleepDataRecordsBean>> liveDataUser = new MutableLiveData<>();
    /**
     * Holds the latest processed summary. HandleSleepDataBean is the bean type that
     * getReportDetailList and getSporadicNaps read.
     */
    private MutableLiveData<DataResponse<HandleSleepDataBean>> liveHandleSleepData = new MutableLiveData<>();
    /**
     * Unlike the other two holders, this one also receives abnormal responses, with the open flag
     * set to false.
     */
    private MutableLiveData<DataResponse<SleepReportBean>> liveSleepReport = new MutableLiveData<>();


    /**
     * The getters hand out the read-only LiveData type, so only the subscriber callbacks in this
     * class can set values.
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
     * 获取睡眠数据记录
     *
     * @param openid    用户标识
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param imei      设备IMEI
     */
    public void getSleepDataRecords(String openid, long startTime, long endTime, String imei) {
        // A BaseNetApi is created from the application Retrofit on every call. Note that the
        // service takes imei before the times, which is a different order from this method's
        // parameters. The request runs on the io scheduler and the callbacks run on the main
        // thread, which LiveData.setValue requires.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getSleepDataRecords(openid, imei, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<SleepDataRecordsBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // Marks the response as successful before observers see it.
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "已邀请用户信息列表成功");
                        liveDataUser.setValue(baseResponse);
                    }


                    @Override
                    public void onAbnormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // A business-level failure is logged after the base handling, and
                        // liveDataUser gets no new value, so the screen receives nothing.
                        super.onAbnormal(baseResponse);

                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is only logged. Observers are not notified.
                        super.onError(e);
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + e.getMessage());
                    }
                });

    }

    /**
     * 睡眠报告
     *
     * @param openid    用户标识
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param imei      设备IMEI
     */
    public void getHandleSleepData(String openid, long startTime, long endTime, String imei) {
        // Both timestamps become date strings through DateUtils.getYMD, so the request carries
        // only the calendar day of each bound and not the time of day.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getHandleSleepData(openid, imei, DateUtils.getYMD(startTime), DateUtils.getYMD(endTime))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DataResponse<HandleSleepDataBean>>() {
                    @Override
                    public void onNormal(DataResponse<HandleSleepDataBean> baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "已邀请用户信息列表成功");
                        // Posting here updates the value returned by getLiveHandleSleepData.
                        liveHandleSleepData.setValue(baseResponse);
                    }


                    @Override
                    public void onAbnormal(DataResponse<HandleSleepDataBean> baseResponse) {
                        // Like the record fetch, an abnormal summary response is logged and not
                        // posted.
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
     * 获取报告详细数据
     *
     * @param openid    用户标识
     * @param startTime 开始时间
     * @param imei      设备IMEI
     */
    public void getSleepReport(String openid, long startTime, long endTime, String imei) {
        // Only the day of startTime, formatted by DateUtils.conversionTimeYdm, goes into the
        // request. The endTime parameter does not reach it.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getSleepReport(openid, imei, DateUtils.conversionTimeYdm(startTime))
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
                        // The abnormal response is posted with open set to false, so an observer
                        // of getLiveSleepReport must check that flag before it reads the data.
                        baseResponse.setOpen(false);
                        liveSleepReport.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors are not posted, so an observer sees no change.
                        super.onError(e);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });
    }



    /**
     * 找出累计时长区间包含指定时间点的睡眠片段，没有就返回空
     */
    public SleepItemData getSleepSelecterTime(List<SleepItemData> data, int time) {
        // Walks the segments as back-to-back spans of their durations and returns the one whose
        // span contains time. For durations 10 and 20, time 15 returns the second
        // segment. Time 0 returns the first segment and exactly 10 the second, because the start
        // bound is inclusive. An empty list returns null.
        float sleepTime = 0;
        for (SleepItemData item : data) {
            if (sleepTime + item.getDuration() > time && sleepTime <= time) {
                return item;
            } else {
                // A time at or beyond the total of all durations passes every segment and ends in
                // the null return below.
                sleepTime = sleepTime + item.getDuration();
            }
        }
        return null;
    }

    /**
     * 根据状态值返回对应的睡眠类型
     */
    public String getSleepType(SleepItemData data) {
        String type = "";
        // Status 0, 1 and 2 each have their own label. Any other value, including negative values
        // or values above 3, falls to the default label 深睡.
        switch (data.getStatus()) {
            case 0:
                type = "清醒";
                break;
            case 1:
                type = "快速动眼";
                break;
            case 2:
                type = "浅睡";
                break;
            default:
                type = "深睡";
                break;
        }
        return type;
    }

    /**
     * 获取指定日期的某项睡眠数据
     * index 0 清醒 1快速动眼  2 浅睡    3 深睡  4零星小睡
     */
    public int getSleepV(List<SleepDataRecordsBean> data, long yesterdayTime, int index) {
        int v = 0;
        // Every record is scanned. A later record on the same day as yesterdayTime overwrites v,
        // so the last match wins. If no record matches, the result is 0.
        for (SleepDataRecordsBean bean : data) {
            if (DateUtils.isSameData(bean.getSleepStartTime(), yesterdayTime)) {
                if (bean.getValue() != null && bean.getValue().length() > 0) {
                    // value is split on "/". Index 0 to 3 reads parts 1 to 4, and part 0 is never
                    // read. For example, "0/30/20/120/90" with index 2 gives 120. A value with
                    // fewer than five parts throws ArrayIndexOutOfBoundsException, and a
                    // non-numeric part throws NumberFormatException.
                    String[] sleepStr = bean.getValue().split("/");
                    switch (index) {
                        case 0:
                            v = Integer.valueOf(sleepStr[1]);
                            break;
                        case 1:
                            v = Integer.valueOf(sleepStr[2]);
                            break;
                        case 2:
                            v = Integer.valueOf(sleepStr[3]);
                            break;
                        case 3:
                            v = Integer.valueOf(sleepStr[4]);
                            break;
                        case 4:
                            // Index 4 ignores the split parts and sums the nap durations instead.
                            // The record still needs a non-empty value string to reach this point.
                            // An empty or null nap list leaves v at its previous value.
                            if (bean.getSporadicNappingList() != null && bean.getSporadicNappingList().size() > 0) {
                                v = 0;
                                for (SleepDataRecordsBean.SporadicNapping napping : bean.getSporadicNappingList()) {
                                    v = v + napping.getDuration();
                                }
                            }
                            break;
                    }
                }
            }
        }
        return v;
    }

    /**
     * 获取零星小睡总时长
     */
    public String obtainSporadicNapDuration(SleepDataRecordsBean data) {
        int duration = 0;
        // A null nap list throws NullPointerException. An empty list gives "0".
        for (SleepDataRecordsBean.SporadicNapping napping : data.getSporadicNappingList()) {
            duration = duration + napping.getDuration();
        }

        return duration + "";
    }

    /**
     * 日报告零星小睡时间
     */
    private String getSporadicNaps(HandleSleepDataBean data) {
        String content = "";
        // Returning early keeps the final substring from running on an empty string, where a
        // negative end index would throw.
        if (data.getSmallSleep() == null || data.getSmallSleep().size() == 0) {
            return "";
        }
        // At most the first two naps are shown. Any further naps are left out of the text.
        for (int i = 0; i < 2; i++) {

            if (i < data.getSmallSleep().size()) {

                // Each bound is parsed from its string timestamp, and the label joins
                // DateUtils.getTimeDescription and DateUtils.getHH of that same instant. The end
                // label below is built the same way.
                String startTime = DateUtils.getTimeDescription(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepStart())) + DateUtils.getHH(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepStart()));
                String endTime = DateUtils.getTimeDescription(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepEnd())) + DateUtils.getHH(DateUtils.getStringToTimeStamp(data.getSmallSleep().get(i).getSmallSleepEnd()));
                String time = "" + data.getSmallSleep().get(i).getSmallSleepTime();

                // Every line ends with " 分钟 \n", so the text always finishes with a space and a
                // line break before the trim.
                content = content + startTime + "-" + endTime + time + " 分钟 \n";


            }

        }


        // Cutting the last two characters removes the final " \n". One nap of 20 minutes therefore
        // gives the start label, "-", the end label and "20 分钟", with no trailing break.
        return content.substring(0, content.length() - 2);
    }


    /**
     * Sets how many daily entries getLineChartY returns. "week" is the starting value, and this
     * class never assigns it anywhere else.
     */
    private String mType = "week";

    /**
     * 获取折线图Y轴数据（每天的睡眠小时数）
     */
    public List<Integer> getLineChartY(List<SleepDataRecordsBean> data) {
        int mDuration = 0;
        List<Integer> list = new ArrayList<>();


        // "week" gives 7 entries and "month" gives 30. Any other value gives a single entry.
        int index = 1;
        if (mType.equals("week")) {
            index = 7;
        } else if (mType.equals("month")) {
            index = 30;
        } else {
            index = 1;
        }

        // j steps backward from today: entry 0 covers today, and entry j covers the day j times
        // DateUtils.getDay() before now.
        for (int j = 0; j < index; j++) {
            mDuration = 0;
            for (SleepDataRecordsBean bean : data) {
                // The single-entry branch compares against the current time only, which gives the
                // same day as j = 0 in the other branch.
                if (index == 1) {
                    if (DateUtils.isSameData(bean.getSleepStartTime(), DateUtils.getCurrentTimeMillis())) {
                        // Adds the record's span in milliseconds, from start to end. Records whose
                        // start falls on the target day all add to the same total.
                        mDuration = (int) (mDuration + bean.getSleepEndTime() - bean.getSleepStartTime());
                    }
                } else {
                    if (DateUtils.isSameData(bean.getSleepStartTime(), DateUtils.getCurrentTimeMillis() - DateUtils.getDay() * j)) {
                        mDuration = (int) (mDuration + bean.getSleepEndTime() - bean.getSleepStartTime());

                    }
                }
            }
            // Integer division turns milliseconds into whole hours and drops the remainder. For
            // example, 27,000,000 ms (7.5 hours) becomes 7.
            list.add(mDuration / 1000 / 60 / 60);
        }


        return list;

    }

    /**
     * 获取状态对应的颜色
     */
    public int getTipsColor(String color) {
        // A null label throws NullPointerException. Anything other than 正常 or 偏低, including 偏高,
        // maps to txt_max_color.
        if (color.equals("正常")) {
            return R.color.txt_one_line;
        } else if (color.equals("偏低")) {
            return R.color.txt_min_color;
        } else {
            return R.color.txt_max_color;
        }
    }


    /**
     * 获取报告页面的数据
     * index 为 "day" 时生成日报告，否则生成周/月报告
     */
    public void getReportDetailList(List<ReportDetailBean> data, HandleSleepDataBean bean, Context context, String index) {

        // The caller's list is cleared and filled in place, and nothing is returned. The caller
        // must refresh whatever view shows the list.
        data.clear();
        // "day" builds the single-day rows. Any other value builds the averaged rows for a week or
        // month, which include regularity and timing rows that the day report lacks.
        if (index.equals("day")) {
            ReportDetailBean bean2 = new ReportDetailBean();
            // The effective sleep value is in minutes and is split into hours and minutes, so 455
            // becomes "7" and "35". The state uses whole hours, so getTips(10, 6, 7) gives 正常,
            // while exactly 6 gives 偏低 and exactly 10 gives 偏高.
            bean2.setTitle(String.format(context.getResources().getString(R.string.nighttime_sleep_duration), "" + (bean.getEffectiveSleepAve() / 60), "" + (bean.getEffectiveSleepAve() % 60)));
            bean2.setState(getTips(10, 6, bean.getEffectiveSleepAve() / 60));
            bean2.setStateColor(getTipsColor(getTips(10, 6, bean.getEffectiveSleepAve() / 60)));
            bean2.setReferenceValue("参考值: 6-10小时");
            bean2.setType(0);

            ReportDetailBean bean3 = new ReportDetailBean();
            bean3.setTitle(String.format(context.getResources().getString(R.string.deep_sleep_ratio), bean.getDeepAvePercentage()));
            // Each percentage row is classified against its own bounds. For the deep-sleep row, 20
            // and 60 are not inside the normal range: 20 gives 偏低 and 60 gives 偏高.
            bean3.setState(getTips(60, 20, bean.getDeepAvePercentage()));
            bean3.setStateColor(getTipsColor(getTips(60, 20, bean.getDeepAvePercentage())));
            bean3.setReferenceValue("参考值: 20-60%");
            bean3.setType(1);
            ReportDetailBean bean4 = new ReportDetailBean();
            bean4.setTitle(String.format(context.getResources().getString(R.string.light_sleep_ratio), bean.getLightAvePercentage()));
            bean4.setState(getTips(55, 50, bean.getLightAvePercentage()));
            bean4.setStateColor(getTipsColor(getTips(55, 50, bean.getLightAvePercentage())));
            bean4.setReferenceValue("参考值:55%");
            bean4.setType(2);
            ReportDetailBean bean5 = new ReportDetailBean();
            bean5.setTitle(String.format(context.getResources().getString(R.string.rapid_eye_movement), bean.getRemAvePercentage()));
            bean5.setState(getTips(30, 10, bean.getRemAvePercentage()));
            bean5.setStateColor(getTipsColor(getTips(30, 10, bean.getRemAvePercentage())));
            bean5.setReferenceValue("参考值: 10-30%");
            bean5.setType(3);
            ReportDetailBean bean6 = new ReportDetailBean();
            bean6.setTitle(String.format(context.getResources().getString(R.string.deep_sleep_continuity), bean.getDeepSleepAvg()));
            bean6.setState(getTips(100, 70, bean.getDeepSleepAvg()));
            bean6.setStateColor(getTipsColor(getTips(100, 70, bean.getDeepSleepAvg())));
            bean6.setReferenceValue("参考值: 70-100分");
            bean6.setType(4);
            ReportDetailBean bean7 = new ReportDetailBean();
            bean7.setTitle(String.format(context.getResources().getString(R.string.awakening_frequency), bean.getWakeSleepAvgOrder()));
            // getTips(2, -1, n) gives 正常 for 0 or 1 awakenings and 偏高 for 2 or more.
            bean7.setState(getTips(2, -1, bean.getWakeSleepAvgOrder()));
            bean7.setStateColor(getTipsColor(getTips(2, -1, bean.getWakeSleepAvgOrder())));
            bean7.setReferenceValue("参考值: 0-1次");
            bean7.setType(5);
            ReportDetailBean bean8 = new ReportDetailBean();
            int respiratoryQuality = 78;
            bean8.setTitle(String.format(context.getResources().getString(R.string.respiratory_quality), respiratoryQuality));
            bean8.setState(getTips(1, 0, bean.getWakeSleepAvgOrder()));
            bean8.setStateColor(getTipsColor(getTips(1, 0, bean.getWakeSleepAvgOrder())));
            bean8.setReferenceValue("参考值: 20-60%");
            bean8.setType(6);
            ReportDetailBean bean9 = new ReportDetailBean();
            // The nap row has a fixed color and no status label. Its state text is the nap list
            // built by getSporadicNaps.
            bean9.setTitle(context.getResources().getString(R.string.sporadic_naps));
            // When there are no naps, getSporadicNaps returns "", so this row is empty.
            bean9.setState(getSporadicNaps(bean));
            bean9.setStateColor(R.color.white_AP_80);
            bean9.setReferenceValue("");
            bean9.setIsHiddenNext(true);
            bean9.setType(11);


            ReportDetailBean reportDetailBean = new ReportDetailBean();
            reportDetailBean.setTitle("总睡眠");
            reportDetailBean.setState(String.format(context.getResources().getString(R.string.hh_mm), "" + (bean.getEffectiveSleepAve() / 60), "" + (bean.getEffectiveSleepAve() % 60)));
            reportDetailBean.setStateColor(R.color.white_AP_80);
            reportDetailBean.setIsHiddenNext(true);

            // The order of the add calls sets the row order in the list. The total-sleep row goes
            // last.
            data.add(bean2);
            data.add(bean3);
            data.add(bean4);
            data.add(bean5);
            data.add(bean6);
            data.add(bean7);
            data.add(bean9);

            data.add(reportDetailBean);
        } else {

            ReportDetailBean bean2 = new ReportDetailBean();
            // The period titles put "平均" in front, and the percentage rows below also add "%"
            // after the formatted string.
            bean2.setTitle("平均" + String.format(context.getResources().getString(R.string.nighttime_sleep_duration), "" + (bean.getEffectiveSleepAve() / 60), "" + (bean.getEffectiveSleepAve() % 60)));
            bean2.setState(getTips(10, 6, bean.getEffectiveSleepAve() / 60));
            bean2.setStateColor(getTipsColor(getTips(10, 6, bean.getEffectiveSleepAve() / 60)));
            bean2.setReferenceValue("参考值: 6-10小时");
            bean2.setType(0);
            data.add(bean2);


            ReportDetailBean bean3 = new ReportDetailBean();
            bean3.setTitle("平均" + String.format(context.getResources().getString(R.string.deep_sleep_ratio), bean.getDeepAvePercentage()) + "%");
            bean3.setState(getTips(60, 20, bean.getDeepAvePercentage()));
            bean3.setStateColor(getTipsColor(getTips(60, 20, bean.getDeepAvePercentage())));
            bean3.setReferenceValue("参考值: 20-60%");
            bean3.setType(1);
            data.add(bean3);
            ReportDetailBean bean4 = new ReportDetailBean();
            bean4.setTitle("平均" + String.format(context.getResources().getString(R.string.light_sleep_ratio), bean.getLightAvePercentage()) + "%");
            bean4.setState(getTips(55, 50, bean.getLightAvePercentage()));
            bean4.setStateColor(getTipsColor(getTips(55, 50, bean.getLightAvePercentage())));
            bean4.setReferenceValue("参考值:55%");
            bean4.setType(2);
            data.add(bean4);
            ReportDetailBean bean5 = new ReportDetailBean();
            bean5.setTitle("平均" + String.format(context.getResources().getString(R.string.rapid_eye_movement), bean.getRemAvePercentage()) + "%");
            bean5.setState(getTips(30, 10, bean.getRemAvePercentage()));
            bean5.setStateColor(getTipsColor(getTips(30, 10, bean.getRemAvePercentage())));
            bean5.setReferenceValue("参考值: 10-30%");
            bean5.setType(3);
            data.add(bean5);

            ReportDetailBean bean6 = new ReportDetailBean();
            bean6.setTitle("平均" + String.format(context.getResources().getString(R.string.deep_sleep_continuity), bean.getDeepSleepAvg()));
            bean6.setState(getTips(100, 70, bean.getDeepSleepAvg()));
            bean6.setStateColor(getTipsColor(getTips(100, 70, bean.getDeepSleepAvg())));
            bean6.setReferenceValue("参考值: 70-100分");
            bean6.setType(4);
            data.add(bean6);
            ReportDetailBean bean7 = new ReportDetailBean();
            bean7.setTitle("平均" + String.format(context.getResources().getString(R.string.awakening_frequency), bean.getWakeSleepAvgOrder()));
            bean7.setState(getTips(2, -1, bean.getWakeSleepAvgOrder()));
            bean7.setStateColor(getTipsColor(getTips(2, -1, bean.getWakeSleepAvgOrder())));
            bean7.setReferenceValue("参考值: 0-1次");
            bean7.setType(5);
            data.add(bean7);

            ReportDetailBean bean8 = new ReportDetailBean();
            bean8.setTitle("平均" + String.format(context.getResources().getString(R.string.respiratory_quality), bean.getWakeSleepAvgOrder()));
            bean8.setState(getTips(60, 20, bean.getWakeSleepAvgOrder()));
            bean8.setStateColor(getTipsColor(getTips(60, 20, bean.getWakeSleepAvgOrder())));
            bean8.setReferenceValue("参考值: 20-60%");
            bean8.setType(6);

            ReportDetailBean bean9 = new ReportDetailBean();
            // Sleep regularity uses the same 70 to 100 bounds as deep-sleep continuity, so both 70
            // and 100 fall outside 正常.
            bean9.setTitle(String.format(context.getResources().getString(R.string.sleep_regularity), bean.getSleepRegularity()));
            bean9.setState(getTips(100, 70, bean.getSleepRegularity()));
            bean9.setStateColor(getTipsColor(getTips(100, 70, bean.getSleepRegularity())));
            bean9.setReferenceValue("参考值: 70-100分");
            bean9.setType(7);
            data.add(bean9);
            ReportDetailBean bean10 = new ReportDetailBean();
            bean10.setTitle(String.format(context.getResources().getString(R.string.time_to_fall_asleep), DateUtils.getHHmm(bean.getFallAsleepSleepAvg()) + ""));
            // The average fall-asleep time becomes its hour of day through DateUtils.getHH, and
            // that string is parsed as an int. getDateTips(24, 18, hh) gives 正常 for hours 19 to
            // 23, 偏高 for hours 0 to 8, and 偏低 for hours 9 to 18. For example, 23 gives 正常 and 1
            // gives 偏高.
            int hh = Integer.valueOf(DateUtils.getHH(bean.getFallAsleepSleepAvg()));
            bean10.setState(getDateTips(24, 18, hh));
            bean10.setStateColor(getTipsColor(getDateTips(24, 18, hh)));
            bean10.setReferenceValue("参考值: <00:00");
            bean10.setType(8);
            data.add(bean10);
            ReportDetailBean bean11 = new ReportDetailBean();
            bean11.setTitle(String.format(context.getResources().getString(R.string.wake_up_regularly), bean.getWakeUpRegularly() + ""));
            bean11.setState(getTips(100, 70, bean.getWakeUpRegularly()));
            bean11.setStateColor(getTipsColor(getTips(100, 70, bean.getWakeUpRegularly())));
            bean11.setReferenceValue("参考值: 70-100分");
            bean11.setType(9);
            data.add(bean11);
            ReportDetailBean bean12 = new ReportDetailBean();
            bean12.setTitle(String.format(context.getResources().getString(R.string.average_waking_time), DateUtils.getHHmm(bean.getGetUpTimeAvg()) + ""));

            int hh1 = Integer.valueOf(DateUtils.getHH(bean.getGetUpTimeAvg()));
            // getTips(9, 6, hh1) rates a waking hour of 7 or 8 as 正常, 6 or earlier as 偏低, and 9 or
            // later as 偏高.
            bean12.setState(getTips(9, 6, hh1));
            bean12.setStateColor(getTipsColor(getTips(9, 6, hh1)));
            bean12.setReferenceValue("参考值: >06:00");
            bean12.setType(10);
            data.add(bean12);
            ReportDetailBean bean13 = new ReportDetailBean();
            bean13.setTitle(context.getResources().getString(R.string.sporadic_naps));
            // The average nap minutes are shown as they are, without any rating, in a fixed color.
            bean13.setState(bean.getSmallSleepAvg() + " 分钟");
            bean13.setStateColor(R.color.white_AP_80);
            bean13.setReferenceValue("");
            bean13.setType(11);
            data.add(bean13);
        }


    }

    /**
     * 获取一天的睡眠数据
     */
    public int getDayNum(List<SleepDataRecordsBean> sleepData, long time) {
        // Adds the five values from getSleepV for the day of time. Each call scans the whole list
        // again, so the records are traversed five times.
        int sleepNum = (int) ((float) getSleepV(sleepData, time, 0) + getSleepV(sleepData, time, 1) + getSleepV(sleepData, time, 2) + getSleepV(sleepData, time, 3) + getSleepV(sleepData, time, 4));


        return sleepNum;
    }

    public String getDateTips(int max, int min, int sum) {
        // Values strictly between min and max are 正常. Values below 9 are 偏高, and everything else
        // is 偏低. With the bounds 24 and 18, the value 18 gives 偏低 and the value 5 gives 偏高.
        if (sum > min && max > sum) {
            return "正常";
        } else if (sum < 9) {
            return "偏高";
        } else {
            return "偏低";
        }
    }

    /**
     * Values strictly between min and max are 正常 and values at or below min are 偏低. Everything
     * else is 偏高. The returned label is fed straight into getTipsColor, so the wording must stay
     * in step with it.
     */
    public String getTips(int max, int min, int sum) {
        if (sum > min && max > sum) {
            return "正常";
        } else if (sum <= min) {
            return "偏低";
        } else {
            return "偏高";
        }
    }


}
