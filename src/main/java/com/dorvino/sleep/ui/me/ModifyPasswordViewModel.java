/*
 * Validates a password change and sends it to the server, reporting every outcome through one
 * LiveData of BaseResponse whose isOpen flag marks success. setUpdatePwd is the entry point from
 * the activity. It either publishes a local failure or hands off to updatePwd, which runs the
 * Retrofit call on the IO scheduler with callbacks on the main thread.
 */
package com.dorvino.sleep.ui.me;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.HasMapUtils;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPasswordViewModel extends ViewModel {

    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();

    /**
     * One instance is reused for every validation failure. setValue still notifies observers when
     * the same object is set again.
     */
    private BaseResponse response = new BaseResponse();

    LiveData<BaseResponse> getPasswordState() {
        return liveData;
    }

    /*
     * 设置修改密码
     * */
    public void setUpdatePwd(String oldPwd, String newPwd, String openid) {
        // The old password is checked first, so if both are too short only the old-password
        // message appears. For example, "12345" (5 characters) fails and "123456" passes.
        if (!TextUtils.isEmpty(oldPwd) && oldPwd.length() >= 6) {

            if (!TextUtils.isEmpty(newPwd) && newPwd.length() >= 6) {
                updatePwd(oldPwd, newPwd, openid);
                return;
            } else {
                response.setMsg("请输入6位数以上的新密码");
            }
        } else {
            response.setMsg("请输入6位数以上的旧密码");
        }
        response.setOpen(false);
        liveData.setValue(response);

    }

    /**
     * 修改密码
     */
    public void updatePwd(String oldPwd, String newPwd, String openid) {

        MyApplication.getAppRetrofit().create(BaseNetApi.class).updatePwd(HasMapUtils.updatePwd(oldPwd, newPwd, openid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "修改密码成功");
                        liveData.setValue(baseResponse);

                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "修改密码失败" + baseResponse.getMsg());
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A thrown error is only logged here; nothing is posted to liveData.
                        super.onError(e);
                        LogUtil.d("exitLog", "修改密码失败" + e.getMessage());

                    }
                });
    }


}
