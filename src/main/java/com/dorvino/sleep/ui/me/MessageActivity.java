/*
 * Shows the message center: a RecyclerView backed by listMessage and filled from MessageViewModel.
 * initView builds the adapter over that list. initViewObservable subscribes to the view model's
 * LiveData and only then asks it to load. Each emitted list replaces what is shown. The static
 * start method is how other screens open it.
 */
package com.dorvino.sleep.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import com.dorvino.sleep.adapter.MessageAdapter;
import com.dorvino.sleep.databinding.ActivityMessageBinding;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.base.response.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseVMActivity<ActivityMessageBinding, MessageViewModel> {
    private List<MessageBean> listMessage = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog style through a static call on DialogConfig, after the base onCreate has
        // run.
        DialogConfig.setDialogStyle(2);
    }

    @Override
    public void initView() {
        titlebarView.setTitle("消息中心");
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new MessageAdapter();
        // The observer below refills listMessage and then calls notifyDataSetChanged without
        // calling setData again.
        mAdapter.setData(listMessage);
        binding.rvRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getMessageViewModelState().observe(this, new Observer<List<MessageBean>>() {
            @Override
            public void onChanged(List<MessageBean> messageListBeans) {
                // Items are replaced, so each emission takes the place of what is already
                // shown.
                listMessage.clear();
                listMessage.addAll(messageListBeans);
                mAdapter.notifyDataSetChanged();


            }
        });

        // The load starts only after the observer is registered. LiveData keeps the latest value
        // either way and delivers it once this activity is at least started.
        viewModel.getMessageList();
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, MessageActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

}
