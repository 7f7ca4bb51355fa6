/*
 * Sends device-management requests through BaseNetApi using the app's Retrofit. Work runs on the
 * RxJava io scheduler and results come back on the main thread into three LiveData streams the
 * activity observes. Role fetches feed liveDeviceRoles and unbind replies feed liveUnbindData.
 * Add-role, switch-role and rename replies share liveData, where the open flag tells the screen
 * whether to leave. Errors reaching onError are only logged after the base handler, so no LiveData
 * value is posted.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.bean.EventBusCode;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.DeviceResponse;
import com.lk.baselibrary.bean.DeviceRoles;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class DeviceManageViewModel extends ViewModel {
    /**
     * Shared by addRole, switchRole and updateDeviceName; open is true only after a successful
     * switchRole.
     */
    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> liveUnbindData = new MutableLiveData<>();
    /**
     * Receives getDevice() from both normal and abnormal replies.
     */
    private MutableLiveData<DeviceRoles> liveDeviceRoles = new MutableLiveData<>();

    LiveData<BaseResponse> getDeviceManageState() {
        return liveData;
    }

    LiveData<BaseResponse> getUnbindDataDeviceState() {
        return liveUnbindData;
    }

    LiveData<DeviceRoles> getDeviceRolesState() {
        return liveDeviceRoles;
    }
    /**
     * 获取设备信息
     * */
    public void getDeviceInfo(String openid, String imei) {
        // A new API proxy is created for each call. openid and imei are each passed twice to the
        // four-argument getDeviceInfo.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getDeviceInfo(openid, imei, openid, imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeviceResponse<DeviceRoles>>() {
                    @Override
                    public void onNormal(DeviceResponse<DeviceRoles> baseResponse) {
                        // On success this also posts EventBusCode 10001. The activity's observer
                        // reads only the roles payload, not the open flag.
                        baseResponse.setOpen(true);
                        EventBus.getDefault().post(new EventBusCode(10001));
                        LogUtil.d("exitLog", "添加角色成功");
                        liveDeviceRoles.setValue((baseResponse.getDevice()));
                    }
                    @Override
                    public void onAbnormal(DeviceResponse<DeviceRoles> baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "添加角色失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        // The payload is still posted on an abnormal reply, so the observer
                        // receives whatever getDevice() holds there.
                        liveDeviceRoles.setValue((baseResponse.getDevice()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "添加角色失败" + e.getMessage());
                    }
                });
    }

    /**
     * 添加角色
     * */
    public void addRole(String roleName, File imgFile) {
        // The id part is the stored user's openid. imgFile is wrapped as a file body, so a file
        // must be supplied.
        UserInfo userInfo = MyApplication.getUserInfo();
        //body内容
        MultipartBody.Part part = MultipartBody.Part.createFormData("myFile", "myFile",
                RequestBody.create(MediaType.parse("multipart/form-data"), imgFile));/*新建一个multipart*/
        // A null media type sends these text parts without a Content-Type.
        RequestBody name = RequestBody.create(null, roleName);//新建一个RequestBody
        RequestBody id = RequestBody.create(null, userInfo.getOpenid());//新建一个RequestBody

        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .addRole(part, name, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        // open stays false even on success, so adding a role only shows a toast.
                        baseResponse.setOpen(false);
                        EventBus.getDefault().post(new EventBusCode(10001));
                        LogUtil.d("exitLog", "添加角色成功");
                        liveData.setValue(baseResponse);

                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "添加角色失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "添加角色失败" + e.getMessage());
                    }
                });
    }

    /**
     * 切换角色
     * */
    public void switchRole(String roleName, String imei) {
        // HasMapUtils builds the request map from imei, the role name and the current openid.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .switchRole(HasMapUtils.switchRole(imei, roleName, MyApplication.getOpenID()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        // This is the only place open is set to true on liveData; it is what
                        // triggers navigation to MainActivity.
                        baseResponse.setOpen(true);
                        EventBus.getDefault().post(new EventBusCode(10001));
                        LogUtil.d("exitLog", "切换角色成功");
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "切换角色失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "切换角色失败" + e.getMessage());
                    }
                });
    }
    /**
     * 解绑设备
     * */
    public void unbindDevice(String imei, String accountId) {
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .unbindDevice(HasMapUtils.getUnbindDevice(imei, accountId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "解绑设备成功");
                        // The local GreenDAO DeviceInfo row keyed by imei is deleted in a new
                        // session before the reply is published.
                        GreenDaoManager.getInstance().getMaster().newSession().getDeviceInfoDao().deleteByKey(imei);
                        liveUnbindData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "解绑设备失败" + baseResponse.getMsg());
                        // open false tells the activity to toast the message and stay.
                        baseResponse.setOpen(false);
                        liveUnbindData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "解绑设备失败" + e.getMessage());
                    }
                });
    }

    /**
     * 修改设备名称
     * */
    public void updateDeviceName(String alias, String imei, String openid) {
        // The map is built from imei, the new alias and the owner's openid taken from the cached
        // device record.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .updateDeviceName(HasMapUtils.updateDeviceName(imei, alias, openid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        // After a successful rename, event 10001 is posted so the device list is
                        // reloaded. open stays false, so the screen only toasts.
                        baseResponse.setOpen(false);
                        LogUtil.d("exitLog", "解绑设备成功");
                        EventBus.getDefault().post(new EventBusCode(10001));
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        // A failed rename reaches the same observer with open false, so only the
                        // message is shown.
                        LogUtil.d("exitLog", "解绑设备失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "解绑设备失败" + e.getMessage());
                    }
                });
    }
}
