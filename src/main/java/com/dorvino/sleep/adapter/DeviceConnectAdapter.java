/*
 * Binds BleDevice entries from the BLE library into connect-list rows with an icon from the name's
 * second underscore-separated part, the raw name and the address. As in the scan-result list, one
 * stored position and flag choose which single row shows a progress bar or a check mark, and
 * setConnectPosition redraws all rows.
 */
package com.dorvino.sleep.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.dorvino.sleep.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DeviceConnectAdapter extends BaseQuickAdapter<BleDevice, BaseViewHolder> {

    /**
     * -1 matches no row, so no indicator shows until setConnectPosition is called.
     */
    private int connectPosition = -1;
    private boolean isConnect = false;

    public DeviceConnectAdapter() {
        super(R.layout.item_device_connect);
    }

    @Override
    protected void convert(BaseViewHolder holder, BleDevice bleDevice) {
        // Position is taken from the item in the current data for the comparison with
        // connectPosition below.
        int position = getItemPosition(bleDevice);
        // The name is used as given, with no permission check or fallback text when it is empty.
        holder.setImageResource(R.id.ivDeviceImage, getDeviceImage(bleDevice.getBleName()));
        holder.setText(R.id.tvDeviceName, bleDevice.getBleName());
        holder.setText(R.id.tvDeviceMac, bleDevice.getBleAddress());
        // Every branch sets both views, so a recycled row never keeps an indicator from its
        // earlier item.
        if (position == connectPosition) {
            if (isConnect) {
                holder.getView(R.id.pbProgressBar).setVisibility(View.VISIBLE);
                holder.getView(R.id.ivCheck).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.pbProgressBar).setVisibility(View.GONE);
                holder.getView(R.id.ivCheck).setVisibility(View.VISIBLE);
            }
        } else {
            holder.getView(R.id.pbProgressBar).setVisibility(View.GONE);
            holder.getView(R.id.ivCheck).setVisibility(View.GONE);
        }
    }

    private int getDeviceImage(String bleName) {
        String type = getDeviceType(bleName);
        switch (type) {
            case "03":
                return R.mipmap.ic_device_connect_3;
            case "04":
                return R.mipmap.ic_device_connect_4;
            default:
                return R.mipmap.ic_device_connect_1;
        }
    }

    /**
     * Example: "AB_04" gives ["AB", "04"] and returns "04", picking ic_device_connect_4; a null or
     * empty name, or one without "_", returns "" and uses the default icon.
     */
    private String getDeviceType(String bleName) {
        if (TextUtils.isEmpty(bleName)) {
            return "";
        }
        String[] span = bleName.split("_");
        if (span.length >= 2) {
            return span[1];
        }
        return "";
    }

    /**
     * Refreshes the whole list so the previously marked row is reset as well.
     */
    public void setConnectPosition(int position, boolean isConnect) {
        this.connectPosition = position;
        this.isConnect = isConnect;
        notifyDataSetChanged();
    }
}
