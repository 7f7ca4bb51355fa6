/*
 * Lists invite search results with name and phone; ivAddUser is registered as a child click view,
 * so taps on it reach the adapter's child-click listener instead of the item click.
 */
package com.dorvino.sleep.adapter;

import com.dorvino.sleep.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lk.baselibrary.bean.InviteUsersBean;

public class DeviceSearchAdapter extends BaseQuickAdapter<InviteUsersBean, BaseViewHolder> {

    public DeviceSearchAdapter() {
        super(R.layout.item_device_search);
        addChildClickViewIds(R.id.ivAddUser);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteUsersBean s) {
        holder.setText(R.id.tv_user_name, s.getName());
        holder.setText(R.id.tvPhone, s.getPhone());
    }
}
