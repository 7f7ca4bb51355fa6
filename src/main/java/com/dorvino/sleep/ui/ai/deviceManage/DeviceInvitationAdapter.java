/*
 * Shows each invited user as a row with name and phone, and reports taps on the row's delete icon
 * as child clicks to the activity's listener.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import com.dorvino.sleep.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lk.baselibrary.bean.InviteUsersBean;

public class DeviceInvitationAdapter extends BaseQuickAdapter<InviteUsersBean, BaseViewHolder> {
    public DeviceInvitationAdapter() {
        super(R.layout.item_device_invitation);
        // Registering this id is what makes the delete icon trigger setOnItemChildClickListener.
        addChildClickViewIds(R.id.ivDeleteUser);
    }


    @Override
    protected void convert(BaseViewHolder holder, InviteUsersBean s) {
        holder.setText(R.id.tv_user_name, s.getName());
        holder.setText(R.id.tvPhone, s.getPhone());

    }
}
