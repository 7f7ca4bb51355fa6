/*
 * Sends a bind request for a scanned IMEI and maps list positions on the add-device screen to
 * device type codes. The request runs on the io scheduler and delivers on the main thread, posting
 * the server reply with open true on success or false on a server-side failure.
 */
package com.dorvino.sleep.ui.ai.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceAddViewModel extends ViewModel {
    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();

    LiveData<BaseResponse> getBindDeviceState() {
        return liveData;
    }

    public DeviceAddViewModel() {
    }

    /**
     * 绑定设备
     *
     * @param imei 设备IMEI
     */
    public void bindDevice(String imei) {
        UserInfo userInfo = MyApplication.getUserInfo();
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .bindDevice(HasMapUtils.getBindDevice(userInfo.getOpenid(),imei,userInfo.getOpenid(),"2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "注销账号成功");
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "注销账号失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors post nothing, so the observing activity shows
                        // no toast and stays open.
                        super.onError(e);
                        LogUtil.d("exitLog", "注销账号失败" + e.getMessage());
                    }
                });

    }

    public String getDeviceType(int position){
        // Position 0 and any position outside 0 to 2 give "01", since default shares the first
        // branch; 1 gives "03" and 2 gives "04". For example, position 5 returns "01".
        switch (position){
            case 0:
            default:
                return "01";
            case 1:
                return "03";
            case 2:
                return "04";
        }
    }
}
