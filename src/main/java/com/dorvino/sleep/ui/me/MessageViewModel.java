/*
 * Loads the message center list from the server through Retrofit and RxJava and publishes it as
 * LiveData for MessageActivity. The request runs on the IO scheduler and its callbacks run on the
 * main thread, which is why setValue can be used. Only a normal response updates the LiveData;
 * abnormal responses and errors are only logged.
 */
package com.dorvino.sleep.ui.me;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.response.bean.MessageBean;
import com.lk.baselibrary.base.response.bean.MessageListBeanResponse;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.dialog.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageViewModel extends ViewModel {
    private MutableLiveData<List<MessageBean>> liveData = new MutableLiveData<>();

    LiveData<List<MessageBean>> getMessageViewModelState() {
        return liveData;
    }



    /**
     * 消息列表
     */
    public void getMessageList() {
        // Passes 1 and 100 as the paging arguments, together with the openid from MyApplication.
        // Only this one page is ever requested.
        MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getMessageList(1,100,MyApplication.getOpenID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<MessageListBeanResponse>() {

                    @Override
                    public void onNormal(MessageListBeanResponse baseResponse) {
                        baseResponse.setOpen(true);
                        LogUtil.d("exitLog", "消息中心分页查询成功");
                        // Publishes only the list, not the response, so observers receive the
                        // items directly.
                        liveData.setValue(baseResponse.getList());

                    }

                    @Override
                    public void onAbnormal(MessageListBeanResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        LogUtil.d("exitLog", "消息中心分页查询失败" + baseResponse.getMsg());

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d("exitLog", "消息中心分页查询失败" + e.getMessage());
                    }
                });
    }

}
