/*
 * Binds bed preset items into item_device_model cells. Each cell shows the title, shows
 * llDeviceState when type equals "1", and picks one of four fixed icons by bedstockId. Any other
 * id hides the image.
 */
package com.dorvino.sleep.ui.ai.deviceManage;

import com.dorvino.sleep.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lk.baselibrary.bean.DeviceModelSettingBean;

public class DeviceModelAdapter extends BaseQuickAdapter<DeviceModelSettingBean.Bedstocks, BaseViewHolder> {

    public DeviceModelAdapter() {
        super(R.layout.item_device_model);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceModelSettingBean.Bedstocks bedstocks) {
        // The image is made visible first because holders are recycled. A cell hidden for an
        // unknown id must reappear when rebound to a known one.
        baseViewHolder.setGone(R.id.ivDeviceImage,false);
        baseViewHolder.setText(R.id.title,bedstocks.getTitle());
        // equals is called on getType() and getBedstockId(), so both must be non-null.
        baseViewHolder.setVisible(R.id.llDeviceState,bedstocks.getType().equals("1"));
        if(bedstocks.getBedstockId().equals("watchTV")) {
            baseViewHolder.setImageResource(R.id.ivDeviceImage,R.mipmap.icon_device_model_1);
        }else
        if(bedstocks.getBedstockId().equals("zero-g")) {
            baseViewHolder.setImageResource(R.id.ivDeviceImage,R.mipmap.icon_device_model_2);
        }else
        if(bedstocks.getBedstockId().equals("stopSnoring")) {
            baseViewHolder.setImageResource(R.id.ivDeviceImage,R.mipmap.icon_device_model_3);
        }else
        if(bedstocks.getBedstockId().equals("restoration")) {
            baseViewHolder.setImageResource(R.id.ivDeviceImage,R.mipmap.icon_device_model_4);
        }else {
            // Unknown ids hide the image; the resource from an earlier binding stays set but out
            // of view.
            baseViewHolder.setGone(R.id.ivDeviceImage,true);
        }
    }
}
