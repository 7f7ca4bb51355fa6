/*
 * Checks the credentials locally, then runs three chained network calls: appLogin, getDeviceList
 * and getSwitchPersonList. Each call is started only from the previous one's onNormal callback.
 * Results are stored in GreenDao tables and in SpHelper preferences. Every outcome is published on
 * loginFormState as a LoggedInUser, either "false" with a message or "true" once the last step has
 * stored its data. Each request subscribes on the io scheduler and observes on the Android main
 * thread, so setValue runs on the main thread.
 */
package com.dorvino.sleep.ui.login;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.data.model.LoggedInUser;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.ListDataResponse;
import com.lk.baselibrary.base.response.LoginResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceListInfo;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.dao.RelationshipInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends ViewModel {

    /**
     * The single result channel that LoginActivity observes; each failure point and the final
     * success write to it.
     */
    private MutableLiveData<LoggedInUser> loginFormState = new MutableLiveData<>();

    LiveData<LoggedInUser> getLoginFormState() {
        return loginFormState;
    }

    public void login(String username, String password) {
        loginDataChanged(username, password);

    }

    public void loginDataChanged(String username, String password) {
        // The username is checked before the password. For example, "13800000000" with "12345"
        // passes the username check but fails the password check, because the trimmed length 5 is
        // not greater than 5.
        if (!isUserNameValid(username)) {
            loginFormState.setValue(new LoggedInUser("false", "请输入手机号"));
        } else if (!isPasswordValid(password)) {
            loginFormState.setValue(new LoggedInUser("false", "请输入6位数以上的密码"));
        } else {
            // A Retrofit service is created for each request; HasMapUtils.getAppLogin builds the
            // request parameters from the raw username and password.
            MyApplication.getAppRetrofit().create(BaseNetApi.class)
                    .appLogin(HasMapUtils.getAppLogin(username, password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<LoginResponse>() {
                        @Override
                        public void onNormal(LoginResponse baseResponse) {
                            LogUtil.d("exitLog", "登录成功");
                            DataCache dataCache = new DataCache(GreenDaoManager.getInstance());
                            // The top-level openid is copied onto the account before caching, so
                            // the UserInfo row and the "openid" preference hold the same value.
                            baseResponse.getAccount().setOpenid(baseResponse.getOpenid());
                            dataCache.setUser(baseResponse.getAccount());
                            // insertOrReplaceInTx overwrites any existing UserInfo row with the
                            // same key instead of adding a duplicate.
                            GreenDaoManager.getInstance().getMaster().newSession().getUserInfoDao().insertOrReplaceInTx(new UserInfo[]{baseResponse.getAccount()});
                            SpHelper sp = SpHelper.init(MyApplication.getContext());
                            sp.putString("openid", baseResponse.getAccount().getOpenid());
                            sp.putString("accesstoken", baseResponse.getToken());
                            // These two values are what LoginActivity.showSavedAccount reads back
                            // to refill the form.
                            sp.putString("account", username);
                            sp.putString("password", password);
                            // The relationship table is cleared and rewritten only when the roles
                            // list is non-empty; with no roles, rows from an earlier login stay.
                            if (baseResponse.getAccount() != null && baseResponse.getAccount().getRoles() != null && baseResponse.getAccount().getRoles().size() > 0) {
                                GreenDaoManager.getInstance().getNewSession().getRelationshipInfoDao().deleteAll();
                                for (RelationshipInfo relationshipInfo : baseResponse.getAccount().getRoles()) {
                                    relationshipInfo.setOpenid(baseResponse.getOpenid());
                                    GreenDaoManager.getInstance().getNewSession().getRelationshipInfoDao().insertOrReplaceInTx(relationshipInfo);
                                }
                            }
                            // The device step runs only on a normal login response; the failure
                            // callbacks end the chain after reporting.
                            getDeviceList();
                        }

                        @Override
                        public void onAbnormal(LoginResponse baseResponse) {
                            super.onAbnormal(baseResponse);
                            // The server's msg is passed through as the display name, so the
                            // activity toasts it.
                            loginFormState.setValue(new LoggedInUser("false", baseResponse.getMsg()));
                            LogUtil.d("exitLog", "登录失败" + baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and other exceptions end the chain here, and the exception
                            // message becomes the toast text.
                            loginFormState.setValue(new LoggedInUser("false", e.getMessage()));
                            LogUtil.d("exitLog", "登录失败" + e.getMessage());
                        }
                    });
        }
    }

    public void getDeviceList() {
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getDeviceList(MyApplication.getOpenID(), MyApplication.getOpenID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeviceListInfo>() {
                    @Override
                    public void onNormal(DeviceListInfo baseResponse) {
                        baseResponse.setOpen(true);
                        // Each device is stamped with its owning account's image URL, name and
                        // nameId and with the current openid before the upsert. Entries whose
                        // deviceList is null or empty are skipped.
                        for (DeviceListInfo.DATA data : baseResponse.getData()) {
                            if (data.getDeviceList() != null && data.getDeviceList().size() > 0) {
                                for (DeviceInfo deviceInfo : data.getDeviceList()) {
                                    deviceInfo.setUserImageUrl(data.getAccount().getImageUrl());
                                    deviceInfo.setName(data.getAccount().getName());
                                    deviceInfo.setNameId(data.getAccount().getNameId());
                                    deviceInfo.setOpenid(MyApplication.getOpenID());
                                    // Unlike the person table, the device table is not cleared
                                    // first, so devices stored earlier stay unless a row with the
                                    // same key replaces them.
                                    GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);
                                    LogUtil.d("exitLog", "获取设备列表成功");
                                }
                            }
                        }
                        // Cached user info is cleared before moving on to the person list, the
                        // last step of the chain.
                        MyApplication.getInstance().clearUserInfo();
                        getSwitchPersonList();
                    }

                    @Override
                    public void onAbnormal(DeviceListInfo baseResponse) {
                        super.onAbnormal(baseResponse);
                        baseResponse.setOpen(false);
                        // The UI gets a fixed failure text here, and the server's msg only goes to
                        // the log.
                        loginFormState.setValue(new LoggedInUser("false", "获取设备列表失败"));
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginFormState.setValue(new LoggedInUser("false", "获取设备列表失败"));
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
                        // The person table is emptied first, so after this step it holds only this
                        // response's list.
                        GreenDaoManager.getInstance().getNewSession().getPersonInfoDao().deleteAll();
                        for (PersonInfo personInfo : baseResponse.getData()) {
                            // deviceId receives the openid, and openid receives the current time
                            // in milliseconds as a string.
                            personInfo.setDeviceId(MyApplication.getOpenID());
                            personInfo.setOpenid(DateUtils.getCurrentTimeMillis() + "");
                            GreenDaoManager.getInstance().getNewSession().getPersonInfoDao().insertOrReplaceInTx(personInfo);
                        }
                        MyApplication.getInstance().clearUserInfo();
                        // This is the only place that publishes "true"; the empty display name is
                        // never shown because the activity navigates away instead.
                        loginFormState.setValue(new LoggedInUser("true", ""));
                    }

                    @Override
                    public void onAbnormal(ListDataResponse<PersonInfo> baseResponse) {
                        super.onAbnormal(baseResponse);
                        baseResponse.setOpen(false);
                        loginFormState.setValue(new LoggedInUser("false", "获取切换人员列表失败"));
                        LogUtil.d("exitLog", "获取切换人员列表失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginFormState.setValue(new LoggedInUser("false", "获取切换人员列表失败"));
                        LogUtil.d("exitLog", "获取切换人员列表失败" + e.getMessage());
                    }
                });
    }

    // The username must be a mobile number
    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        // A null username is rejected above; an empty one is rejected inside isMobileNO by
        // TextUtils.isEmpty.
        return isMobileNO(username);
    }

    /**
     * 电话号码验证
     *
     * @param mobiles
     * @return 验证通过返回true
     */
    public boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        // matches requires the whole string to fit: exactly 11 digits, starting with 1 and then a
        // digit from 3 to 9. For example, "13912345678" passes, "12912345678" fails on the second
        // digit, and "+8613912345678" fails on the sign.
        return mobiles.matches("[1][3-9]\\d{9}");
    }

    // The password needs at least 6 characters after trimming
    private boolean isPasswordValid(String password) {
        // For example, "  abc12 " trims to "abc12", length 5, and is rejected, while "abc123" has
        // length 6 and passes.
        return password != null && password.trim().length() > 5;
    }
}
