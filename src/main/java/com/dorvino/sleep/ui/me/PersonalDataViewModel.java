/*
 * Sends profile edits to the server and uploads a new avatar, both as Retrofit calls run on the io
 * scheduler with their results delivered on the main thread. updateAccount builds the request from
 * the bean's fields, and a normal response is marked open and posted to liveData, which the
 * profile screen observes. imageUpload sends the file as multipart form data along with the openid
 * as a separate part. Its success is announced through an EventBus event rather than through
 * liveData.
 */
package com.dorvino.sleep.ui.me;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.bean.AccountBean;
import com.dorvino.sleep.bean.EventBusCode;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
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

/**
 * The LiveData carries the Save result. Only successes are posted, with open set to true; failures
 * are shown by RxSubscriber's toasts, so the observer's failure branch is never reached from here.
 */
public class PersonalDataViewModel extends ViewModel {
    /**
     * Exposed read-only through getPersonalDataState, for the profile screen to observe.
     */
    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();

    LiveData<BaseResponse> getPersonalDataState() {
        return liveData;
    }

    //    更新个人信息接口
    public void updateAccount(AccountBean accountBean) {
        // Every field is passed, including familyId and relation, which the profile screen never
        // sets; localArea goes as the array, not the joined string.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .updateAccount(HasMapUtils.updateAccount(accountBean.getId(), accountBean.getSex(), accountBean.getBirthday(),
                        accountBean.getHeight(), accountBean.getWeight(), accountBean.getPhone(), accountBean.getNickName()
                        , accountBean.getFamilyId(), accountBean.getRelation(), accountBean.getLocalArea()))
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中更新UI
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        // The observer acts only when open is true; setValue has to run on the
                        // main thread, which observeOn above ensures for this callback.
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "消息中心分页查询成功");
                        liveData.setValue(baseResponse);
                    }

                    @Override
                    public void onAbnormal
                            (BaseResponse baseResponse) {
                        // The base handler runs first, then the log; nothing is posted, so the
                        // screen stays open.
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "消息中心分页查询失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("exitLog", "消息中心分页查询失败" + e.getMessage());

                    }

                });
    }

    //    调用retrofit的网络请求
    public void imageUpload(String path) {

        // path is the compressed image path from the picker; the file is sent under the form field
        // name file, with its own name as the filename.
        File file = new File(path);
        Log.i("ceshi", "imageUpload: "+file.getName());
        // 设置文件的类型 和 文件
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // The openid goes as a plain part with no media type.
        RequestBody bodyOpenID = RequestBody.create(null, MyApplication.getOpenID());

        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .imageUpload2(bodyOpenID, body)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程中更新UI
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "上传头像成功");
                        // Event code 10002 makes the main screen reload the account.
                        EventBus.getDefault().post(new EventBusCode(10002));
                    }

                    @Override
                    public void onAbnormal
                            (BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "上传头像失败" + baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike updateAccount's handler, this one does not call super.onError, so
                        // only the log runs.
                        LogUtil.d("exitLog", "上传头像失败" + e.getMessage());

                    }

                });
    }

}
