/*
 * Validates register and password-recovery input, calls the matching network endpoint, and reports
 * every outcome through one LiveData. Validation failures, server rejections and thrown errors all
 * set isOK false and a message on the single shared errorCode object, then post it. Successes set
 * isOK true and a code: 0 for register, 1 for the recovery steps and 4 for a captcha sent.
 * Recovery takes two calls in order: retrievePasswordVerify stores the server token, then
 * fillInPassword sends that token with the new password. Step 2 therefore depends on a successful
 * step 1 on the same instance. A successful register or password reset saves the phone and
 * password through SpHelper.
 */
package com.dorvino.sleep.ui.login;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.bean.ReturnRespinse;
import com.dorvino.sleep.data.AccountPasswordBean;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.response.LoginResponse;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用于注册、找回密码界面的交互操作
 */
public class AccountPasswordViewModel extends ViewModel {

    /**
     * Stays empty until retrievePasswordVerify succeeds. fillInPassword sends whatever value it
     * holds at that moment.
     */
    private String token = "";
    private MutableLiveData<ReturnRespinse> liveData = new MutableLiveData<>();
    /**
     * One object is reused for every emission, so a field not set on a path (code or msg) keeps
     * its earlier value. Observers must read isOK before code.
     */
    private ReturnRespinse errorCode = new ReturnRespinse();

    //获取livedata
    LiveData<ReturnRespinse> getAccountPasswordFormState() {
        return liveData;
    }

    /**
     * 设置livedata值
     */
    public void setLiveData(String accountNum, String code, String password, boolean isAES, int type) {
        AccountPasswordBean accountPasswordBean = new AccountPasswordBean(accountNum, code, password, isAES, type);
        // Each branch checks fields in order and stops at the first failure. The message is posted
        // at once with setValue, which must run on the main thread.
        switch (type) {
            case 0:  //注册
                // 判断账户是否正确
                if (!isAES) {
                    // The agreement check comes first, so an unchecked box is reported even when
                    // every field is also wrong.
                    errorCode.setOK(false);
                    errorCode.setMsg("请同意并阅读服务声明");
                    liveData.setValue(errorCode);
                    return;
                } else if (!isUserNameValid(accountNum)) {
                    errorCode.setOK(false);
                    errorCode.setMsg("手机号错误");
                    liveData.setValue(errorCode);
                    return;
                } else if (password == null || password.trim().length() < 6) {
                    errorCode.setOK(false);
                    errorCode.setMsg("请输入6位数以上的密码");
                    liveData.setValue(errorCode);
                    return;
                } else if (TextUtils.isEmpty(code) || code.length() != 6) {
                    errorCode.setOK(false);
                    errorCode.setMsg("请输入验证码");
                    liveData.setValue(errorCode);
                    return;
                }

                register(accountPasswordBean);
                break;
            case 1:  //找回密码 验证数据
                // 判断账户是否正确
                if (!isUserNameValid(accountNum)) {
                    errorCode.setOK(false);
                    errorCode.setMsg("手机号错误");
                    liveData.setValue(errorCode);
                    return;
                } else if (code.length() != 6) {
                    errorCode.setOK(false);
                    errorCode.setMsg("验证码错误");
                    liveData.setValue(errorCode);
                    return;
                }
                retrievePasswordVerify(accountPasswordBean);
                break;

            case 2:  //填写密码 找回密码
                // 判断密码是否正确
                if (password == null || password.trim().length() < 6) {
                    errorCode.setOK(false);
                    errorCode.setMsg("请输入6位数以上的密码");
                    liveData.setValue(errorCode);
                    return;
                }
                fillInPassword(accountPasswordBean);
                break;
        }
    }

    /**
     * 返回验证码
     */
    public void pushCaptcha(String phone, int tyoe) {
        // 判断账户是否正确
        if (!isUserNameValid(phone)) {
            errorCode.setOK(false);
            errorCode.setMsg("手机号错误");
            liveData.setValue(errorCode);
            return;
        }
        // A tyoe outside 0–3 leaves whereFrom as "", and the request is still sent with that
        // value.
        String whereFrom = "";
        switch (tyoe) {
            case 0:  //注册
                whereFrom = "register";
                break;
            case 1:  //找回密码验证
                whereFrom = "forgetPassword";
                break;
            case 2:  //注销账户
                whereFrom = "deleteAccount";
                break;
            case 3:  //绑定家人
                whereFrom = "bind-family";
                break;
        }
        //请求接口发送短信验证码
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .pushCaptcha(whereFrom, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {

                    @Override
                    public void onNormal(BaseResponse response) {
                        errorCode.setOK(true);
                        // Code 4 tells the activity to start the resend countdown rather than
                        // treat this as a finished step. msg is left as it was from an earlier
                        // result.
                        errorCode.setCode(4);
                        LogUtil.d("exitLog", "验证码获取成功");
                        liveData.setValue(errorCode);
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        super.onAbnormal(response);
                        errorCode.setOK(false);
                        errorCode.setMsg(response.getMsg());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "退出登录失败" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Thrown errors post the exception message, which Throwable allows to be
                        // null, so the activity may toast a null message.
                        errorCode.setOK(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "退出登录失败" + e.getMessage());
                    }
                });
    }

    //修改密码 - 找回密码
    private void fillInPassword(AccountPasswordBean accountPasswordBean) {
        // The phone, new password and the token from the verify step are packed into a request map
        // by HasMapUtils.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .fillInPassword(HasMapUtils.getFillInPassword(
                        accountPasswordBean.getPhone(),
                        accountPasswordBean.getPassword(),
                        token
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {

                    @Override
                    public void onNormal(BaseResponse response) {
                        errorCode.setOK(true);
                        // Code 1 with type 2 in the activity leads to a toast of the server
                        // message and closes the screen.
                        errorCode.setCode(1);
                        errorCode.setMsg(response.getMsg());
                        SpHelper spHelper = SpHelper.init(MyApplication.getContext());
                        // The phone and new password are stored under the same
                        // "account"/"password" keys that register writes.
                        spHelper.putString("account", accountPasswordBean.getPhone());
                        spHelper.putString("password", accountPasswordBean.getPassword());
                        LogUtil.d("exitLog", "找回密码");
                        liveData.setValue(errorCode);
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        super.onAbnormal(response);
                        errorCode.setOK(false);
                        errorCode.setMsg(response.getMsg());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "退出登录失败" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCode.setOK(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "退出登录失败" + e.getMessage());
                    }
                });
    }


    //找回密码 -- 验证
    private void retrievePasswordVerify(AccountPasswordBean accountPasswordBean) {
        // The phone and code go out in a map. A LoginResponse is expected so that its token can be
        // read.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .retrievePasswordVerify(HasMapUtils.getRetrievePasswordVerify(
                        accountPasswordBean.getPhone(),
                        accountPasswordBean.getCode()
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LoginResponse>() {

                    @Override
                    public void onNormal(LoginResponse response) {
                        errorCode.setOK(true);
                        errorCode.setCode(1);
                        // The token is kept for the later fillInPassword call. Code 1 with type 1
                        // makes the activity switch to mode 2.
                        token = response.getToken();
                        LogUtil.d("exitLog", "找回密码-验证成功");
                        liveData.setValue(errorCode);
                    }

                    @Override
                    public void onAbnormal(LoginResponse response) {
                        super.onAbnormal(response);
                        errorCode.setOK(false);
                        errorCode.setMsg(response.getMsg());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "找回密码-验证失败" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCode.setOK(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "找回密码-验证失败" + e.getMessage());
                    }
                });
    }

    //注册
    private void register(AccountPasswordBean accountPasswordBean) {
        // The server receives the phone, password and SMS code. By this point setLiveData has
        // already checked all three and the agreement box.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .register(
                        HasMapUtils.getRegister(
                                accountPasswordBean.getPhone(),
                                accountPasswordBean.getPassword(),
                                accountPasswordBean.getCode()
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {

                    @Override
                    public void onNormal(BaseResponse response) {
                        errorCode.setOK(true);
                        // The code and message are set here. Because type is 0, the activity shows
                        // this message and closes.
                        errorCode.setCode(0);
                        errorCode.setMsg("注册成功");
                        //将账号密码传到登录界面
                        SpHelper spHelper = SpHelper.init(MyApplication.getContext());
                        // Per the comment above, saving the account and password here hands them
                        // to the login screen.
                        spHelper.putString("account", accountPasswordBean.getPhone());
                        spHelper.putString("password", accountPasswordBean.getPassword());

                        LogUtil.d("exitLog", "注册成功");
                        liveData.setValue(errorCode);
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        super.onAbnormal(response);
                        errorCode.setOK(false);
                        errorCode.setMsg(response.getMsg());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "注册失败" + response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorCode.setOK(false);
                        errorCode.setMsg(e.getMessage());
                        liveData.setValue(errorCode);
                        LogUtil.d("exitLog", "注册失败" + e.getMessage());
                    }
                });
    }


    /**
     * 判断是不是满足手机号格式的
     */
    private boolean isUserNameValid(String username) {
        // Null returns false before the pattern is tried.
        if (username == null) { //为空
            return false;
        } else {
            return isMobileNO(username);//比较
        }

    }


    /**
     * 电话正则形式判断
     */
    public boolean isMobileNO(String mobiles) {
        // Empty strings are rejected. Otherwise String.matches needs the whole string to fit, so
        // 13800000000 passes while 12800000000, or any number with a "+86" prefix or spaces,
        // fails.
        if (TextUtils.isEmpty(mobiles)) return false;
        else
            return mobiles.matches("[1][3-9]\\d{9}");//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个,"\\d{9}"代表后面是可以是0～9的数字，有9位。
    }

}
