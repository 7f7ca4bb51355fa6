/*
 * Waits for a device to come online and then binds it to the current user. startTime records the
 * start time and IMEI, then queryDeviceStatus polls the server every 500 ms. Polling stops when
 * the server reports the device online, which triggers bindDevice, or when more than 10 seconds
 * have passed, which posts a failure. Every outcome is posted on one LiveData as the same mutable
 * ReturnRespinse with an OK flag and message. The class also toggles password visibility and
 * derives a device type and image from a name.
 */
package com.dorvino.sleep.ui.ai.add;

import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.ReturnRespinse;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceConnectViewModel extends ViewModel {
    private MutableLiveData<ReturnRespinse> liveData = new MutableLiveData<>();
    /**
     * Single instance reused for every post; each outcome overwrites its fields, so observers see
     * only the latest state.
     */
    private ReturnRespinse eventBusCode = new ReturnRespinse();
    /**
     * Start of the current polling window in milliseconds, set by startTime.
     */
    private long startLong = 0L;
    /**
     * Set by startTime and read by both bindDevice and queryDeviceStatus, so startTime must be
     * called first.
     */
    private String imei;

    LiveData<ReturnRespinse> getBindDeviceState() {
        return liveData;
    }

    public DeviceConnectViewModel() {
    }

    /**
     * 绑定设备
     */
    public void bindDevice() {
        // In this class it is called from queryDeviceStatus once the device reports online.
        UserInfo userInfo = MyApplication.getUserInfo();
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .bindDevice(HasMapUtils.getBindDevice(userInfo.getOpenid(),imei,userInfo.getOpenid(),"2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        eventBusCode.setOK(true);
                        LogUtil.d("exitLog", "绑定设备成功");
                        liveData.setValue(eventBusCode);
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "绑定设备失败" + baseResponse.getMsg());
                        eventBusCode.setOK(false);
                        eventBusCode.setMsg(baseResponse.getMsg());
                        liveData.setValue(eventBusCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        eventBusCode.setOK(false);
                        eventBusCode.setMsg(e.getMessage());
                        liveData.setValue(eventBusCode);
                        LogUtil.d("exitLog", "注销账号失败" + e.getMessage());
                    }
                });
    }

    public void startTime(String imei){
        // Each call resets the window, giving a fresh 10 seconds.
        startLong = DateUtils.getCurrentTimeMillis();
        this.imei=imei;
        queryDeviceStatus();
    }

    public void queryDeviceStatus() {
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .queryDeviceStatus(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<DataResponse<Boolean>>() {
                    @Override
                    public void onNormal(DataResponse<Boolean> baseResponse) {
                        if (baseResponse.getData()) {
                            bindDevice();
                        } else {
                            // Example: started at 0 ms, a false reply at 10,000 ms still retries
                            // because the check is strictly greater, while one at 10,001 ms posts
                            // failure.
                            if (DateUtils.getCurrentTimeMillis() - startLong > 10 * 1000) {
                                eventBusCode.setOK(false);
                                eventBusCode.setMsg("查询设备是否在线失败");
                                liveData.setValue(eventBusCode);
                            } else {
                                // new Handler() binds to the calling thread's looper, which is the
                                // main thread through observeOn. The retry runs 500 ms after the
                                // reply, not after the request.
                                new Handler().postDelayed(() -> queryDeviceStatus(), 500);
                            }
                        }

                    }

                    @Override
                    public void onAbnormal(DataResponse<Boolean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "查询设备是否在线失败" + baseResponse.getMsg());
                        // A server-side failure of the status query ends polling at once instead
                        // of retrying.
                        eventBusCode.setOK(false);
                        eventBusCode.setMsg("查询设备是否在线失败");
                        liveData.setValue(eventBusCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        eventBusCode.setOK(false);
                        eventBusCode.setMsg("查询设备是否在线失败");
                        liveData.setValue(eventBusCode);
                        LogUtil.d("exitLog", "查询设备是否在线失败" + e.getMessage());
                    }
                });
    }

    /**
     * 眼睛图标切换明暗文
     */
    private boolean mIsShowPwd;

    public void showPassword(EditText textView, ImageView imageView) {
        // mIsShowPwd starts false, so the first call shows plain text and each later call flips
        // the state.
        mIsShowPwd = !mIsShowPwd;
        if (mIsShowPwd) {
            // 显示明文
            textView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_psw_true);
        } else {
            // 显示暗文
            textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.mipmap.ic_psw_false);
        }
        // 调整光标到最后一个输入框字符的位置
        Selection.setSelection(textView.getText(), textView.length());
    }

    public String getDeviceType(String name){
        if(TextUtils.isEmpty(name)){
            return "";
        }
        // Returns the second underscore-separated part: "DEV_03_A" gives "03", while "DEV" and
        // "DEV_" give "" because split drops trailing empty strings.
        String[] names = name.split("_");
        if(names.length>=2){
            return names[1];
        }else {
            return "";
        }
    }

    public int getDeviceImage(String type){
        // "03" and "04" map to images 3 and 2, while "01", an empty string from getDeviceType and
        // any unknown code use image 1; type must not be null, since a String switch dereferences
        // it.
        switch (type){
            case "03":
                return R.mipmap.ic_item_device_3;
            case "04":
                return R.mipmap.ic_item_device_2;
            case "01":
                return R.mipmap.ic_item_device_1;
            default:
                return R.mipmap.ic_item_device_1;
        }
    }
}
