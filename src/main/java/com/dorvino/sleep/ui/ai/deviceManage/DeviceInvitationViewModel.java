/*
 * Runs the four network calls behind the invitation screen: loading invited users, searching
 * accounts, inviting a user and removing a role. Each call is built from BaseNetApi, subscribed on
 * the IO scheduler and observed on the main thread, and RxSubscriber routes the result to
 * onNormal, onAbnormal or onError. Success and server-side failure both post the response to that
 * call's LiveData, with isOpen set to true or false. onError only logs, so observers receive no
 * value. Invite and remove also post an EventBusCode on success, just before their LiveData
 * update.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.bean.EventBusCode;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.bean.InviteUsersBean;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class DeviceInvitationViewModel extends ViewModel {
    /**
     * Holds the device's invited users; userList fills it.
     */
    private MutableLiveData<ListDataResponse<InviteUsersBean>> liveDataUser;

    /**
     * Holds search results; searchUser fills it.
     */
    private MutableLiveData<ListDataResponse<InviteUsersBean>> liveDataSearch;

    /**
     * Holds the outcome of inviteUser; the activity checks isOpen to choose its toast.
     */
    private MutableLiveData<BaseResponse> liveDataInvite;

    /**
     * Holds the outcome of rmRole; on a false isOpen the activity reloads the invited list.
     */
    private MutableLiveData<BaseResponse> livermRole;

    {
        // The LiveData objects are created in the initializer so observers can attach before any
        // request is made.
        liveDataUser = new MutableLiveData<>();
        liveDataSearch=new MutableLiveData<>();
        liveDataInvite=new MutableLiveData<>();
        livermRole=new MutableLiveData<>();
    }

    LiveData<ListDataResponse<InviteUsersBean>> getUserList() {
        return liveDataUser;
    }

    LiveData<ListDataResponse<InviteUsersBean>> getSearch() {
        return liveDataSearch;
    }

    LiveData<BaseResponse> getInvite() {
        return liveDataInvite;
    }

    LiveData<BaseResponse> livermRole() {
        return livermRole;
    }


    public DeviceInvitationViewModel() {

    }

    public void userList(String loginId, String imei) {
        // The arguments are positional, in the order imei, loginId, loginId, imei, so reordering
        // them changes which value fills which parameter of getUserList.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).getUserList(imei, loginId, loginId, imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<InviteUsersBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<InviteUsersBean> baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "已邀请用户信息列表成功");
                        liveDataUser.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<InviteUsersBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + baseResponse.getMsg());
                        // Failed responses are flagged false and still posted, so the activity
                        // clears and refills its list from this response as well.
                        baseResponse.setOpen(false);
                        liveDataUser.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "已邀请用户信息列表失败" + e.getMessage());
                    }
                });
    }

    //搜索用户
    public void searchUser(int currentPage, int showCount, String phone) {
        // currentPage and showCount pass straight through; the activity always sends 1 and 100.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).searchUser(currentPage, showCount, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<ListDataResponse<InviteUsersBean>>() {
                    @Override
                    public void onNormal(ListDataResponse<InviteUsersBean> baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "搜索已邀请用户成功");
                        liveDataSearch.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<InviteUsersBean> baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "搜索已邀请用户失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        liveDataSearch.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "搜索已邀请用户失败" + e.getMessage());
                    }
                });
    }

    //邀请用户

    public void inviteUser(String inviteUserOpenId, String currentOpenId, String imei, String roleName) {
        // HasMapUtils.inviteUser packs the four values into the request map.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).inviteUser(HasMapUtils.inviteUser(inviteUserOpenId,currentOpenId,imei,roleName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "邀请用户成功");
                        // The event is posted whether or not this screen is observing, so
                        // subscribers elsewhere hear of the new member.
                        EventBus.getDefault().post(new EventBusCode(10001));
                        liveDataInvite.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "邀请用户失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        liveDataInvite.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "邀请用户失败" + e.getMessage());
                    }
                });
    }

    //删除角色

    public void rmRole(String currentOpenId,String roleName){
        // The removal is identified only by the current user's openid and the role name; no imei
        // is sent.
        MyApplication.getAppRetrofit().create(BaseNetApi.class).rmRole(HasMapUtils.rmRole(currentOpenId,roleName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "删除角色成功");
                        // Posts the same event code that a successful invite posts.
                        EventBus.getDefault().post(new EventBusCode(10001));
                        livermRole.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "删除角色失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        livermRole.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "删除角色失败" + e.getMessage());
                    }
                });
    }

}
