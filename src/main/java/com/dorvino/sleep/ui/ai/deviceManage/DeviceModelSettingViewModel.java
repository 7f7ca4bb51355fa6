/*
 * Handles server calls for the bed frame screen: it fetches the preset list into a LiveData that
 * the activity observes, and it sends control commands built from instruction codes. Every
 * accepted command triggers a new preset fetch for the same imei, and the result reaches the
 * activity through the same LiveData. getInstructData and setInstruct only map their inputs to
 * instruction strings for commandIssuance. Network work runs on the io scheduler and results
 * arrive on the main thread, which setValue requires.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.bean.DeviceModelSettingBean;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeviceModelSettingViewModel extends ViewModel {

    /**
     * Receives only successful preset responses; failed fetches are logged and never posted.
     */
    private MutableLiveData<DataResponse<DeviceModelSettingBean>> liveDeviceModelSetting = new MutableLiveData<>();

    LiveData<DataResponse<DeviceModelSettingBean>> getDeviceModelSettingState() {
        return liveDeviceModelSetting;
    }

    /**
     * 获取床架
     * @param imeiId
     */
    public void getBedstockList(String imeiId){
        MyApplication.getAppRetrofit()
                .create(BaseNetApi.class)
                .getBedstockList(imeiId,imeiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DataResponse<DeviceModelSettingBean>>() {
                    @Override
                    public void onNormal(DataResponse<DeviceModelSettingBean> baseResponse) {
                        // Marks the response open so that the activity's isOpen check applies it.
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "获取床架信息成功");
                        liveDeviceModelSetting.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(DataResponse<DeviceModelSettingBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "获取床架信息失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "获取床架信息失败" + e.getMessage());
                    }
                });
    }

    /**
     * 下发 指令
     * @param instruct
     * @param typeNext
     * @param bedstockId
     * @param imeiId
     */
    public void commandIssuance(String instruct,String typeNext,String bedstockId,String imeiId){
        MyApplication.getAppRetrofit()
                .create(BaseNetApi.class)
                .commandIssuance(HasMapUtils.jump(instruct, typeNext, bedstockId, imeiId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        baseResponse.setOpen(true);
                        ToastUtil.toastLimit(baseResponse.getMsg());
                        // Refetches the presets so the grid reloads after each accepted command;
                        // failed commands below are toasted and logged but not refetched.
                        getBedstockList(imeiId);
                        LogUtil.d("exitLog", "床架-调整成功");
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        ToastUtil.toastLimit(baseResponse.getMsg());
                        LogUtil.d("exitLog", "床架-调整失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.toastLimit(e.getMessage());
                        LogUtil.d("exitLog", "床架-调整失败" + e.getMessage());
                    }
                });
    }

    /**
     * 根据bedstockId返回对应指令
     * @param name
     * @return
     */
    public String getInstructData(String name){
        // Matching is exact and case-sensitive; for example, zero-g gives 9#, and any id not
        // listed here gets 11#.
        if (name.equals("watchTV")){
            return "5#";
        } else if (name.equals("zero-g")) {
            return "9#";
        } else if (name.equals("stopSnoring")) {
            return "15#";
        } else if (name.equals("restoration")) {
            return "8#";
        } else if (name.equals("memoryOne")) {
            return "10#";
        } else {
            return "11#";
        }
    }

    /**
     * 设置微调指令
     * @param position
     * @param isAdd
     * @param imeiId
     */
    public void setInstruct(int position, boolean isAdd, String imeiId) {
        // Picks the code by part and direction: position 0 raises with 3# and lowers with 4#, and
        // any other position raises with 6# and lowers with 7#. The activity passes its background
        // value, where 0 means back.
        if (isAdd) {
            if (position == 0) {
                commandIssuance("3#", null, null, imeiId);
            } else {
                commandIssuance("6#", null, null, imeiId);
            }
        } else {
            if (position == 0) {
                commandIssuance("4#", null, null, imeiId);
            } else {
                commandIssuance("7#", null, null, imeiId);
            }
        }
    }
}
