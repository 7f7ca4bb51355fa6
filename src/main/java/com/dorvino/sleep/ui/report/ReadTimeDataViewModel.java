/*
 * Fetches one batch of real-time heart-rate and breathing records for a device and publishes the
 * reply through a LiveData that the activity observes. Each getSleepDataRecords call runs the
 * request on the IO scheduler and delivers the callbacks on the main thread, which is why setValue
 * can be used there. A normal reply is marked open and an abnormal one closed, and either one
 * replaces the LiveData value.
 */
package com.dorvino.sleep.ui.report;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.bean.ReturnRespinse;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.bean.RealTimeHrbBean;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReadTimeDataViewModel extends ViewModel {

    private ReturnRespinse respinse;
    /**
     * Holds only the latest batch response. Each normal or abnormal reply overwrites it, so
     * observers get one batch per emission, not a running total.
     */
    private MutableLiveData<ListDataResponse<RealTimeHrbBean>> liveReport;

    public ReadTimeDataViewModel() {
        respinse = new ReturnRespinse();
        liveReport = new MutableLiveData<>();
    }

    LiveData<ListDataResponse<RealTimeHrbBean>> getLiveReport() {
        return liveReport;
    }

    public void getSleepDataRecords(String openid, long timestamp, String imei) {
        // The API takes the arguments in the order openid, imei, timestamp, which differs from
        // this method's parameter order.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getRealTimeHRB(openid, imei, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<RealTimeHrbBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<RealTimeHrbBean> baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "实时数据成功");
                        liveReport.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<RealTimeHrbBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        baseResponse.setOpen(false);
                        liveReport.setValue(baseResponse);
                        LogUtil.d("exitLog", "实时数据失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "实时数据失败" + e.getMessage());
                    }
                });
    }

}
