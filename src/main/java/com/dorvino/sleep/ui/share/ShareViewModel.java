/*
 * Fetches today's sleep report over Retrofit and RxJava and publishes the outcome on one LiveData,
 * and separately renders a View into a bitmap. getSleepReport chooses the role-name endpoint when
 * roleName is non-null and the IMEI endpoint otherwise; both run the request on the io scheduler
 * and deliver callbacks on the main thread, which is why setValue can be used. A normal result is
 * posted with open set to true, an abnormal one with open set to false, and an error posts an
 * empty DataResponse. createViewBitmap shares no state with the report request.
 */
package com.dorvino.sleep.ui.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareViewModel extends ViewModel {
    /**
     * Both request branches post every outcome here, so an observer must read the open flag, or
     * find an empty response, to tell success from failure.
     */
    private MutableLiveData<DataResponse<SleepReportBean>> liveData = new MutableLiveData<>();

    /**
     * Package-private, so only classes in this package can observe the report result, and only
     * through the read-only LiveData type.
     */
    LiveData<DataResponse<SleepReportBean>> getAccountPasswordFormState() {
        return liveData;
    }


    /**
     * 获取睡眠报告
     */
    public void getSleepReport(String openId, String roleName, String imei) {
        // A non-null roleName wins and imei is not sent; the date argument is the current time
        // formatted by DateUtils.conversionTimeYdm, so the report is always for today.
        if (roleName != null) {
            MyApplication.getAppRetrofit().create(BaseNetApi.class)
                    .getSleepReportRoleName(openId, roleName, DateUtils.conversionTimeYdm(DateUtils.getCurrentTimeMillis()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<DataResponse<SleepReportBean>>() {

                        @Override
                        public void onNormal(DataResponse<SleepReportBean> sleepReportBeanDataResponse) {
                            // open=true tells observers that the payload is a usable report.
                            sleepReportBeanDataResponse.setOpen(true);
                            liveData.setValue(sleepReportBeanDataResponse);
                        }

                        @Override
                        public void onAbnormal(DataResponse<SleepReportBean> sleepReportBeanDataResponse) {
                            // The base handling runs first; the response is then still posted with
                            // open=false so the UI can show the server's message instead of
                            // waiting forever.
                            super.onAbnormal(sleepReportBeanDataResponse);
                            sleepReportBeanDataResponse.setOpen(false);
                            liveData.setValue(sleepReportBeanDataResponse);
                            LogUtil.d("exitLog", "获取切换人员列表失败" + sleepReportBeanDataResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // Errors carry no response body, so a fresh DataResponse is posted
                            // just to notify observers; it holds no report data.
                            liveData.setValue(new DataResponse<SleepReportBean>());
                            LogUtil.d("exitLog", "获取切换人员列表失败" + throwable.getMessage());
                        }

                    });
        } else {
            // Same callbacks as the role-name branch; only the endpoint and the imei identifier
            // differ.
            MyApplication.getAppRetrofit().create(BaseNetApi.class)
                    .getSleepReport(openId, imei, DateUtils.conversionTimeYdm(DateUtils.getCurrentTimeMillis()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<DataResponse<SleepReportBean>>() {

                        @Override
                        public void onNormal(DataResponse<SleepReportBean> sleepReportBeanDataResponse) {
                            sleepReportBeanDataResponse.setOpen(true);
                            liveData.setValue(sleepReportBeanDataResponse);
                        }

                        @Override
                        public void onAbnormal(DataResponse<SleepReportBean> sleepReportBeanDataResponse) {
                            super.onAbnormal(sleepReportBeanDataResponse);
                            sleepReportBeanDataResponse.setOpen(false);
                            liveData.setValue(sleepReportBeanDataResponse);
                            LogUtil.d("exitLog", "获取切换人员列表失败" + sleepReportBeanDataResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            liveData.setValue(new DataResponse<SleepReportBean>());
                            LogUtil.d("exitLog", "获取切换人员列表失败" + throwable.getMessage());
                        }

                    });
        }


    }


    public Bitmap createViewBitmap(View v) {
        // Re-measures with EXACTLY specs at the view's current size and lays it out at the origin,
        // so v must already have a non-zero size, or Bitmap.createBitmap rejects the zero
        // dimension.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painting white first keeps transparent parts of the view from staying transparent in the
        // shared image.
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }

}
