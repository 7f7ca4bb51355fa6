/*
 * Binds role names into a grid of item_role_manage cells. A cell is selected when its position
 * equals selectPosition or its name equals selectName, so both ways of choosing can be active at
 * once. Delete icons show only for custom roles while delete mode is on. Tapping an icon removes
 * that item from the adapter's data, which the activity shares as roleList.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvino.sleep.R;
import com.dorvino.sleep.bean.RoleBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceManageAdapter extends BaseQuickAdapter<RoleBean, BaseViewHolder> {
    /**
     * -1 matches no position, so nothing is highlighted by position until it is set.
     */
    private int selectPosition = -1;
    private String selectName;
    private boolean showDelete = false;

    public DeviceManageAdapter() {
        super(R.layout.item_role_manage);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RoleBean roleBean) {
        int position = getItemPosition(roleBean);
        baseViewHolder.setVisible(R.id.ivDeleteRole, roleBean.isCustoms && showDelete);
        TextView tvRoleName = baseViewHolder.getView(R.id.tvRoleName);
        ImageView ivDeleteRole = baseViewHolder.getView(R.id.ivDeleteRole);
        tvRoleName.setText(roleBean.roleName);
        tvRoleName.setSelected(position == selectPosition || (selectName != null && selectName.equals(roleBean.roleName)));

        // Removes the item locally only; no request is sent from here.
        ivDeleteRole.setOnClickListener(v -> removeAt(position));
    }

    /**
     * Does not redraw; callers follow it with notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // Redraws every cell so each one re-evaluates its delete icon visibility.
        notifyDataSetChanged();
    }
}
