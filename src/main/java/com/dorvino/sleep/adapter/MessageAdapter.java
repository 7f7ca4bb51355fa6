/*
 * Binds MessageBean rows inflated as ItemMessageBinding, filling content and time text and showing
 * a dot marker only when getIsDot returns exactly 1.
 */
package com.dorvino.sleep.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ItemMessageBinding;
import com.lk.baselibrary.adapter.BaseAdapter;
import com.lk.baselibrary.adapter.BaseHolder;
import com.lk.baselibrary.base.response.bean.MessageBean;

public class MessageAdapter extends BaseAdapter<MessageBean, ItemMessageBinding> {

    @Override
    public BaseHolder<ItemMessageBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMessageBinding binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new BaseHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(BaseHolder<ItemMessageBinding> holder, int position, ItemMessageBinding bingding, MessageBean data) {
        // Any value other than 1, including 0, hides the dot.
        bingding.ivDot.setVisibility(data.getIsDot() == 1 ? View.VISIBLE : View.GONE);
        bingding.tvContent.setText(data.getContent());
        bingding.tvTime.setText(data.getTime());
    }

    @Override
    public int getItemLayoutResId(int viewType) {
        return R.layout.item_message;
    }
}
