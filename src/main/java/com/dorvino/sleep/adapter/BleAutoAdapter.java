/*
 * Binds BLE scan results into connect-list rows, showing an icon chosen from the second
 * underscore-separated part of the device name, a display name with fallbacks, and the address.
 * One stored position and flag, set through setConnectPosition, decide which row shows a progress
 * bar or a check mark, and every other row hides both. setConnectPosition redraws the whole list
 * so a previously marked row is cleared.
 */
package com.dorvino.sleep.adapter;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.dorvino.sleep.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BleAutoAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    /**
     * -1 matches no row position, so at first no row shows either indicator.
     */
    private int connectPosition = -1;
    /**
     * Only read for the row at connectPosition: true shows the progress bar, false shows the check
     * mark.
     */
    private boolean isConnect = false;

    public BleAutoAdapter() {
        super(R.layout.item_device_connect);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScanResult bleDevice) {
        BluetoothDevice device = bleDevice.getDevice();
        // The position is looked up from the item in the current data so it can be compared with
        // connectPosition.
        int position = getItemPosition(bleDevice);
        // From Android 12, reading the name needs BLUETOOTH_SCAN; without it the row is not bound
        // at all and keeps whatever a recycled view last showed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        holder.setImageResource(R.id.ivDeviceImage, getDeviceImage(device.getName()));
        if (!TextUtils.isEmpty(device.getName())) {
            holder.setText(R.id.tvDeviceName, device.getName());
        } else {
            // getAlias exists only from API 30, so older systems go straight to "Unknown" when the
            // name is empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!TextUtils.isEmpty(device.getAlias())) {
                    holder.setText(R.id.tvDeviceName, device.getAlias());
                } else {
                    holder.setText(R.id.tvDeviceName, "Unknown");
                }
            } else {
                holder.setText(R.id.tvDeviceName, "Unknown");
            }
        }
        holder.setText(R.id.tvDeviceMac, device.getAddress());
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

    /**
     * Calls notifyDataSetChanged so both the old and the new marked rows rebind with the right
     * indicator.
     */
    public void setConnectPosition(int position,boolean isConnect) {
        this.connectPosition = position;
        this.isConnect =isConnect;
        notifyDataSetChanged();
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
     * Example: "AB_03_X" splits to ["AB", "03", "X"] and returns "03", which picks
     * ic_device_connect_3; a null or empty name, or one without "_", returns "" and falls to the
     * default icon.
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
}
