/*
 * Fetches the device list, the person list and the account info through Retrofit and RxJava,
 * copies each successful reply into a GreenDao table, and publishes every outcome through one
 * shared LiveData. Each request runs on an io thread and handles its reply on the main thread,
 * which LiveData.setValue requires. A success is published with open set to true after
 * clearUserInfo runs; server-reported failures and transport errors are published with open set to
 * false so the observer can show the message. A successful account fetch chains into
 * getSwitchPersonList, so that one call leads to two publishes.
 */
package com.dorvino.sleep.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.base.response.AccountResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceListInfo;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MianViewModel extends ViewModel {
    private String token = "";
    /**
     * One stream carries all three requests, so an observer can't tell which call a reply came
     * from; it can only tell success from failure through isOpen.
     */
    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
    /**
     * A single object is reused for transport errors: each onError overwrites its message and
     * posts the same instance again.
     */
    private BaseResponse errorCode = new BaseResponse();

    LiveData<BaseResponse> getMianViewModelState() {
        return liveData;
    }

    public void getDeviceList() {
        // Every argument sent to the server is the current openID.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getDeviceList(MyApplication.getOpenID(), MyApplication.getOpenID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeviceListInfo>() {

                    @Override
                    public void onNormal(DeviceListInfo baseResponse) {
                        // Marked open before any database work so that the published reply reads
                        // as a success.
                        baseResponse.setOpen(true);
                        // Empties the whole device table first, so afterwards it holds exactly
                        // this reply; an entry with a null or empty device list adds no rows.
                        GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().deleteAll();
                        for (DeviceListInfo.DATA data : baseResponse.getData()) {
                            if (data.getDeviceList() != null && data.getDeviceList().size() > 0) {
                                for (DeviceInfo info : data.getDeviceList()) {
                                    // Stamps each device with its owning account's image, name and
                                    // nameId, plus the current openID, before storing it;
                                    // insertOrReplace overwrites a row that has the same key.
                                    info.setUserImageUrl(data.getAccount().getImageUrl());
                                    info.setName(data.getAccount().getName());
                                    info.setNameId(data.getAccount().getNameId());
                                    info.setOpenid(MyApplication.getOpenID());
                                    GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().insertOrReplace(info);
                                    LogUtil.d("exitLog", "获取切换人员列表成功");
                                }
                            }
                        }
                        // Runs after the table has been rewritten and before the reply is
                        // published, so the page reloads that the observer starts come after it.
                        MyApplication.getInstance().clearUserInfo();
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(DeviceListInfo baseResponse) {
                        super.onAbnormal(baseResponse);
                        // Publishes the server's own reply with open set to false, and
                        // MainActivity's observer then shows its msg as a toast.
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure brings no reply body, so the shared
                        // errorCode carries the exception's message instead.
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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<PersonInfo>>() {

                    @Override
                    public void onNormal(ListDataResponse<PersonInfo> baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "获取切换人员列表成功");
                        // Uses the same replace-all approach as the device table: it deletes every
                        // row, then inserts each person with deviceId set to the current openID.
                        GreenDaoManager.getInstance().getNewSession().getPersonInfoDao().deleteAll();
                        for (PersonInfo info : baseResponse.getData()) {
                            info.setDeviceId(MyApplication.getOpenID());
                            GreenDaoManager.getInstance().getNewSession().getPersonInfoDao().insertOrReplace(info);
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

    public void getAccountInfo() {
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getAccountInfo(MyApplication.getOpenID(), MyApplication.getOpenID(), MyApplication.getOpenID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<AccountResponse>() {

                    @Override
                    public void onNormal(AccountResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "获取用户信息成功");
                        // Tags the account with the current openID before it is stored.
                        baseResponse.getAccount().setOpenid(MyApplication.getOpenID());
                        GreenDaoManager.getInstance().getMaster().newSession().getUserInfoDao().insertOrReplace(baseResponse.getAccount());
                        MyApplication.getInstance().clearUserInfo();
                        liveData.setValue(baseResponse);
                        // Chained only on success and after publishing, so the observer gets the
                        // account reply first and the person-list reply later.
                        getSwitchPersonList();
                    }

                    @Override
                    public void onAbnormal(AccountResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                        LogUtil.d("exitLog", "获取用户信息失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCode.setOpen(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "获取用户信息失败" + e.getMessage());
                    }
                });
    }
}
