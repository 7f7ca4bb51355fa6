/*
 * Backs the sleep report screen with three LiveData streams: the report, the raw sleep records for
 * charts, and the live weather. getSleepReport starts two independent Retrofit requests on the IO
 * scheduler and delivers their results on the main thread. Records go to the chart stream, while a
 * failure from either request is posted to the report stream with its open flag cleared.
 * initWeather takes a one-shot location fix, records the fetch time, and hands the city to
 * getWeather, whose result fills the weather stream. getLineChartY and getBarChartData turn a
 * record list into seven per-day values for the charts, and onCleared releases any location client
 * still held.
 */
package com.dorvino.sleep.ui.report;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.bean.SleepBarChartBean;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.bean.SleepDataRecordsBean;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.bean.WeatherBean;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportViewModel extends ViewModel {


    /**
     * 报告数据对象
     */
    private MutableLiveData<DataResponse<SleepReportBean>> liveData = new MutableLiveData<>();

    /**
     * 图标数据
     */
    private MutableLiveData<List<SleepDataRecordsBean>> liveDataChart = new MutableLiveData<>();

    /**
     * 天气
     */
    private MutableLiveData<WeatherBean> liveWeather = new MutableLiveData<>();

    /**
     * One response object reused for every transport error and for abnormal record responses; only
     * its open flag and message are rewritten before each post.
     */
    private DataResponse<SleepReportBean> errorCode = new DataResponse<>();


    private Context mActivity;
    private UserInfo userInfo;
    private String mType = "";

    private CandleStickChart candleStickChart;

    /**
     * Success arrives with the open flag set true and failure with it false, and failures of the
     * records request also land here, so the flag alone does not tell which request failed.
     */
    LiveData<DataResponse<SleepReportBean>> getReportViewModelState() {
        return liveData;
    }

    LiveData<WeatherBean> getLiveWeatherState() {
        return liveWeather;
    }

    /**
     * Carries only successful record lists; a failed records request reports through the report
     * stream instead.
     */
    LiveData<List<SleepDataRecordsBean>> getLiveDataChartState() {
        return liveDataChart;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * 声明mLocationOption对象
     */
    private AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
     *
     * @param context
     */
    public void initWeather(Context context) {
        // Privacy notice and consent for the location SDK are declared before its client is
        // constructed below.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        // The search SDK (WeatherSearch in getWeather) keeps its own consent.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        //初始化client
        destroyLocationClient();
        // Any client left from an earlier call has just been destroyed, so at most one location
        // request is held; if construction throws, the method returns with mLocationClient null
        // and no weather is fetched.
        try {
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null callback value is ignored, and on a failed fix the client is left running
                // rather than stopped.
                if (null != amapLocation) {
                    if (amapLocation.getErrorCode() == 0) {
                        String city = amapLocation.getCity();
                        //停止定位
                        mLocationClient.stopLocation();
                        // The client is stopped and destroyed on the first good fix, making this a
                        // single lookup; mLocationClient is null afterwards, so nothing later in
                        // this callback may use it.
                        destroyLocationClient();
                        // Stores when weather was last fetched, under the weather_time key, before
                        // the query is issued.
                        SpHelper.init(context).putLong("weather_time", DateUtils.getCurrentTimeMillis());
                        getWeather(context, city);
                    } else {
                        //定位错误
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            // Starting comes last, after the listener and option are attached, so the first fix is
            // handled.
            mLocationClient.startLocation();
        }
    }


    /**
     * 计算本周每天的睡眠时长（小时）
     */
    public List<Integer> getLineChartY(List<SleepDataRecordsBean> list) {
        // Entry i is the day i days after DateUtils.getWeekStartTime, so index 0 is the week's
        // first day; a record counts toward the day its start time falls on, even when it ends the
        // next day.
        List<Integer> arr = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            int duration = 0;
            for (SleepDataRecordsBean bean : list) {
                if (DateUtils.isSameData(bean.getSleepStartTime(), DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis()) + i * DateUtils.getDay())) {
                    // Durations add up in milliseconds; for example, a record from 23:00 to 06:30
                    // adds 27,000,000.
                    duration = (int) (duration + bean.getSleepEndTime() - bean.getSleepStartTime());
                }
            }
            // Integer division truncates to whole hours: 27,000,000 ms gives 7, a total under one
            // hour gives 0, and a day with no records also gives 0.
            arr.add(duration / 1000 / 60 / 60); // 转换为小时
        }
        return arr;
    }

    /**
     * Runs backwards from the week end: entry 0 is the day from DateUtils.getWeekEndTime and entry
     * 6 is six days earlier, the reverse of getLineChartY's order. When several records start on
     * the same day, the last one in the list overwrites the earlier ones.
     */
    public List<SleepBarChartBean> getBarChartData(List<SleepDataRecordsBean> list) {
        List<SleepBarChartBean> data = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            SleepBarChartBean bean = new SleepBarChartBean();
            for (SleepDataRecordsBean dateBean : list) {
                if (DateUtils.isSameData(dateBean.getSleepStartTime(), DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis()) - i * DateUtils.getDay())) {
                    bean.setStartTime(dateBean.getSleepStartTime());
                    bean.setEndTime(dateBean.getSleepEndTime());
                    // 比较 这个时间点 在 18点的哪里？
                    bean.setPercent((int) ((dateBean.getSleepStartTime() - DateUtils.getDate18(dateBean.getSleepStartTime())) / 1000 / 60));
                    // Measured from the start's reference as well, so an end after midnight keeps
                    // counting upward: an end at 06:30 the next morning gives 750.
                    bean.setEnd((int) ((dateBean.getSleepEndTime() - DateUtils.getDate18(dateBean.getSleepStartTime())) / 1000 / 60));
                    // A start before the reference is clamped to 0, while the end offset is left
                    // as computed.
                    if (bean.getPercent() < 0) {
                        bean.setPercent(0);
                    }
                }
            }
            // A start time still at 0 means no record matched this day, so both offsets are zeroed
            // and the chart gets an empty bar.
            if (bean.getStartTime() == 0) {
                bean.setPercent(0);
                bean.setEnd(0);
            }
            data.add(bean);
        }
        return data;
    }


    /**
     * The two requests run in parallel with no ordering between their callbacks. The report
     * request ignores startTime and endTime and passes null as its third argument; only the
     * records request uses the time range.
     */
    public void getSleepReport(String openId, long startTime, long endTime, String roleName) {

        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getSleepReportRoleName(openId, roleName, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DataResponse<SleepReportBean>>() {
                    @Override
                    public void onNormal(DataResponse<SleepReportBean> baseResponse) {
                        // Marks success so observers can tell it apart from the failure values
                        // posted on the same stream.
                        baseResponse.setOpen(true);
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(DataResponse<SleepReportBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        // The server's own response object is forwarded with the flag cleared, so
                        // its message stays available to the observer.
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error has no response object, so the shared errorCode
                        // carries the exception message instead.
                        errorCode.setOpen(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });


        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getSleepDataRecordsRoleName(openId, roleName, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<SleepDataRecordsBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        // Only the list is posted, as returned by getList, with no check for null
                        // or empty.
                        baseResponse.setOpen(true);
                        liveDataChart.setValue(baseResponse.getList());
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<SleepDataRecordsBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        // Record failures go to the report stream rather than the chart stream, so
                        // the chart keeps its last list.
                        errorCode.setOpen(false);
                        errorCode.setMsg(baseResponse.getMsg());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        errorCode.setOpen(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });
    }


    /**
     * Queries live conditions for the given city name and posts a WeatherBean holding only the
     * weather text and temperature; failures only show a toast and leave the weather stream
     * unchanged.
     */
    public void getWeather(Context context, String city) {
        //检索参数为城市和天气类型，实时天气为WeatherSearchQuery.WEATHER_TYPE_LIVE、天气预报为WeatherSearchQuery.WEATHER_TYPE_FORECAST
        WeatherSearchQuery mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        WeatherSearch mweathersearch = null;    //定义 WeatherSearch 对象
        try {
            // If the search object cannot be built, the method returns with nothing posted.
            mweathersearch = new WeatherSearch(context);    //声明WeatherSearch对象
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                //实况天气结果回调
                if (rCode == 1000) {    //返回成功
                    // Even with the success code 1000, a missing result or live record is reported
                    // as a failure.
                    if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherLive = localWeatherLiveResult.getLiveResult();
                        WeatherBean bean = new WeatherBean();
                        bean.setWeather(weatherLive.getWeather());
                        bean.setTemperature(weatherLive.getTemperature());
                        liveWeather.setValue(bean);
                    } else {
                        ToastUtil.toastLimit("天气获取失败");
                    }
                } else {
                    ToastUtil.toastLimit("天气获取失败");
                }
            }

            // Left empty because the query above asks only for live weather.
            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {
            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();     //异步搜索
    }

    @Override
    protected void onCleared() {
        // Destroys a location client still waiting for its first fix, so it does not outlive the
        // ViewModel.
        super.onCleared();
        destroyLocationClient();
    }

    /** Frees the location client, if there is one, with its listener. */
    private void destroyLocationClient() {
        // Nulling the field lets this run from both onCleared and the location callback without
        // destroying one client twice.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
