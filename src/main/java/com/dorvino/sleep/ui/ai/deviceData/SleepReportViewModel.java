/*
 * Fetches sleep records, processed sleep data and a sleep report from BaseNetApi, and publishes
 * each result through its own LiveData. It also holds helpers that turn records and readings into
 * chart values, labels and colors. Each fetch subscribes on the IO scheduler and delivers on the
 * main thread, so setValue runs on the thread LiveData requires. Successful responses are flagged
 * with setOpen(true) before posting; of the three fetches, only the report fetch also posts failed
 * responses, flagged false. The helpers share no state except mType, which sets how many day
 * buckets getLineChartY builds.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.R;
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

public class SleepReportViewModel extends ViewModel {
    /**
     * Sets the bucket count in getLineChartY: "week" gives 7, "month" gives 30, and any other
     * value gives 1 (today only). Nothing in this class reassigns it, so charts built here use 7
     * buckets.
     */
    private String mType = "week";
    private MutableLiveData<ListDataResponse<SleepDataRecordsBean>> liveDataUser;
    private MutableLiveData<DataResponse<HandleSleepDataBean>> liveHandleSleepData;
    private MutableLiveData<DataResponse<SleepReportBean>> liveSleepReport;

    {
        // The LiveData objects are created in the initializer so the getters never return null and
        // observers can attach before any fetch runs.
        liveDataUser = new MutableLiveData<>();
        liveHandleSleepData=new MutableLiveData<>();
        liveSleepReport=new MutableLiveData<>();
    }

    /**
     * Each getter exposes read-only LiveData, so only this ViewModel can post values.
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

    public SleepReportViewModel() {

    }

    /**
     * Requests raw sleep records for the device between start and end. Only success posts to
     * liveDataUser, so a failed or errored request leaves observers on their last value.
     */
    public void getSleepDataRecords(String openid, long start, final long end, String imei) {
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getSleepDataRecords(openid, imei, start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<SleepDataRecordsBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // Marks the response as successful so observers can test isOpen().
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "已邀请用户信息列表成功");
                        liveDataUser.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // The base handler runs first; this override only adds a log line and
                        // posts nothing.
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
     * 获取处理后的睡眠数据
     */
    public void getHandleSleepData(String openid, long start, final long end, String imei) {
        // Sends start and end formatted by DateUtils.getYMD rather than as raw millisecond values.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getHandleSleepData(openid, imei,DateUtils.getYMD(start), DateUtils.getYMD(end))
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
     * 获取睡眠报告
     */
    public void getSleepReport(String openid, long start, final long end, String imei) {
        // Only start reaches the request, formatted by DateUtils.conversionTimeYdm.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getSleepReport(openid, imei,DateUtils.conversionTimeYdm(start))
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
                        // Failures are posted too, flagged false, so the report observer hears of
                        // both outcomes; transport errors in onError post nothing.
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
     * Returns one total in hours per day bucket: index 0 is the current day and index i is the
     * moment i times DateUtils.getDay() before now. A record counts toward bucket i when
     * DateUtils.isSameData matches its start time with that moment, and it adds end minus start in
     * milliseconds. Example: one record from 23:00 to 06:30 starting today adds 27,000,000 ms, and
     * 27,000,000 / 3,600,000 truncates to 7 hours in bucket 0. An empty list yields all zeros.
     */
    public List<Integer> getLineChartY(List<SleepDataRecordsBean> list) {
        List<Integer> listM = new ArrayList<>();
        int m = 1;
        if (mType.equals("week")) {
            m = 7;
        } else if (mType.equals("month")) {
            m = 30;
        }
        for (int i = 0; i < m; i++) {
            int j = 0;
            for (SleepDataRecordsBean sleepDataRecordsBean : list) {
                // With a single bucket the offset is zero, so the record is compared against now
                // directly.
                if (m == 1) {
                    if (DateUtils.isSameData(sleepDataRecordsBean.getSleepStartTime(), DateUtils.getCurrentTimeMillis())) {
                        j = (int) (j + sleepDataRecordsBean.getSleepEndTime() - sleepDataRecordsBean.getSleepStartTime());
                    }
                } else {
                    if (DateUtils.isSameData(sleepDataRecordsBean.getSleepStartTime(), DateUtils.getCurrentTimeMillis() - i * DateUtils.getDay())) {
                        j = (int) (j + sleepDataRecordsBean.getSleepEndTime() - sleepDataRecordsBean.getSleepStartTime());
                    }
                }

            }
            // Integer division drops partial hours only after the day's records are summed.
            // Example: two 40-minute records make 80 minutes and give 1, not 0.
            int hour = j / 1000 / 60 / 60;
            listM.add(hour);
        }

        return listM;
    }


    /**
     * Maps a label returned by getTips to a color resource. The first two labels get their own
     * colors, and every other string, including the third label, gets txt_max_color. remark must
     * not be null, since equals is called on it.
     */
    public int getTipsColor(String remark) {
        int resource;
        if (remark.equals("正常")) {
            resource = R.color.txt_one_line;
        } else if (remark.equals("偏低")) {
            resource = R.color.txt_min_color;
        } else {
            resource = R.color.txt_max_color;
        }

        return resource;
    }

    /**
     * Turns a SleepItemData status into a display label. Statuses 0, 1 and 2 have their own
     * labels; any other value, negative ones included, falls to the default label.
     */
    public String getSleepType(SleepItemData item) {
        int type = item.getStatus();
        String rType;
        switch (type) {
            case 0:
                rType = "清醒";
                break;
            case 1:
                rType = "快速动眼";
                break;
            case 2:
                rType = "浅睡";
                break;
            default:
                rType = "深睡";
                break;
        }
        return rType;
    }


    /**
     * Classifies value against the open range (min, max). Example with min 60 and max 100: 75
     * gives the first label, 60 or below gives the second, and 100 or above gives the third, so
     * both bounds count as outside the normal range.
     */
    public String getTips(int max, int min, int value) {
        String tip;
        if (value > min && max > value) {
            tip = "正常";
        } else if (value <= min) {
            tip = "偏低";
        } else {
            tip = "偏高";
        }

        return tip;
    }
}
