/*
 * Asks the server to delete the account and reports the outcome to the security screen through
 * liveData. A normal response is posted with open true and an abnormal one with open false. A
 * thrown error is only logged, so in that case the observer receives nothing.
 */
package com.dorvino.sleep.ui.me;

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

public class SafeViewModel extends ViewModel {
    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();


    LiveData<BaseResponse> getSafeViewModelState() {
        return liveData;
    }

    /**
     * 修改手机号码或注销账号
     */
    public void changePhoneOrLogOutAccount() {
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .changePhoneOrLogOutAccount(HasMapUtils.changePhoneOrLogOutAccount())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中更新UI
                .subscribe(new RxSubscriber<BaseResponse>() {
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
                        // Set to false explicitly so the observer takes its failure branch and
                        // shows getMsg.
                        baseResponse.setOpen(false);
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "注销账号失败" + e.getMessage());
                    }

                });
    }


}
