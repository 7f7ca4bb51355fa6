/*
 * Fetches the account's devices and persons from the server, rewrites the matching local greenDAO
 * tables, and reports each outcome on one LiveData that AiFragment observes. Both requests run on
 * the io scheduler and deliver on the main thread, where LiveData.setValue must be called. Success
 * replies are posted with open true, server-side failures with open false, and network or parsing
 * errors through a shared BaseResponse carrying the exception message. Since both requests share
 * the LiveData, one refresh produces two posts and the observer runs for each.
 */
package com.dorvino.sleep.ui.ai;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceListInfo;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 智能设备 ViewModel
 */
public class AiViewModel extends ViewModel {

    /**
     * One instance reused for every error from either request; each error overwrites its open flag
     * and message before posting.
     */
    private BaseResponse errorCode = new BaseResponse();
    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();

    /**
     * Read-only view of the stream; only this class posts to it.
     */
    LiveData<BaseResponse> getMianViewModelState() {
        return liveData;
    }

    public AiViewModel() {
    }

    public void getDeviceList() {
        // The open ID is sent as both request arguments.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getDeviceList(MyApplication.getOpenID(), MyApplication.getOpenID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<DeviceListInfo>() {
                    @Override
                    public void onNormal(DeviceListInfo baseResponse) {
                        baseResponse.setOpen(true);
                        // The device table is emptied before inserting, so devices no longer
                        // returned leave the cache; entries with a null or empty device list add
                        // nothing.
                        GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().deleteAll();
                        for (DeviceListInfo.DATA data : baseResponse.getData()) {
                            if (data.getDeviceList() != null && data.getDeviceList().size() > 0) {
                                for (DeviceInfo deviceInfo : data.getDeviceList()) {
                                    // Each device is stamped with its account's image URL, name
                                    // and name id, plus the current open ID. For example, an
                                    // account named "Mom" with two devices stores two rows named
                                    // "Mom", which AiFragment matches against a person's relation.
                                    deviceInfo.setUserImageUrl(data.getAccount().getImageUrl());
                                    deviceInfo.setName(data.getAccount().getName());
                                    deviceInfo.setNameId(data.getAccount().getNameId());
                                    deviceInfo.setOpenid(MyApplication.getOpenID());
                                    GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().insert(deviceInfo);
                                    LogUtil.d("exitLog", "获取切换人员列表成功");
                                }
                            }
                        }
                        // Runs after the table is rewritten and before the post, so the observer's
                        // rebuild comes after the cache update.
                        MyApplication.getInstance().clearUserInfo();
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(DeviceListInfo baseResponse) {
                        super.onAbnormal(baseResponse);
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCode.setOpen(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });
    }

    public void getSwitchPersonList() {
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getSwitchPersonList(MyApplication.getOpenID(), MyApplication.getOpenID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<ListDataResponse<PersonInfo>>() {
                    @Override
                    public void onNormal(ListDataResponse<PersonInfo> baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "获取切换人员列表成功");
                        // insertOrReplace lets a person whose key repeats in the reply replace the
                        // earlier row instead of failing the insert.
                        GreenDaoManager.getInstance().getNewSession().getPersonInfoDao().deleteAll();
                        for (PersonInfo personInfo : baseResponse.getData()) {
                            // Each person's deviceId is set to the current open ID.
                            personInfo.setDeviceId(MyApplication.getOpenID());
                            GreenDaoManager.getInstance().getNewSession().getPersonInfoDao().insertOrReplace(personInfo);
                        }
                        MyApplication.getInstance().clearUserInfo();
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<PersonInfo> baseResponse) {
                        super.onAbnormal(baseResponse);
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCode.setOpen(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });
    }


}
