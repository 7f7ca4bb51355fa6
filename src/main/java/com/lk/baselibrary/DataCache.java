/*
 * Keeps the currently selected device and the logged-in user for the session. The device choice is
 * remembered across runs by storing its IMEI under the "last_use_device" preference key. getDevice
 * reloads the device from DeviceManager by that IMEI on every call. The user is read once from the
 * GreenDao session and then served from memory.
 */
package com.lk.baselibrary;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.DeviceManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.LogUtil;

import java.util.List;

public class DataCache {

    private GreenDaoManager greenDaoManager;


    private DeviceInfo device;



    private UserInfo user;

    public DataCache(GreenDaoManager greenDaoManager) {
        this.greenDaoManager = greenDaoManager;
        // MyApplication.getContext() reads the static application instance, so a DataCache must be
        // built only after the application's onCreate has run.
        sp = SpHelper.init(MyApplication.getContext());

    }

    private SpHelper sp;

    public DeviceInfo getDevice() {

        // If this key is absent or empty, the device cached by an earlier call or by setDevice is
        // kept rather than reloaded.
        String last_use_device = sp.getString("last_use_device", null);

        if (last_use_device != null && !last_use_device.equals("")) {
            device = DeviceManager.getInstance().loadDevice(last_use_device);
        }

        // Also reached when loadDevice finds nothing for the stored IMEI. In that case the last
        // entry of loadAll is used, e.g. the third of three stored devices.
        if (device == null) {
            List<DeviceInfo> deviceInfoList = DeviceManager.getInstance().loadAll();
            if (deviceInfoList.size() > 0) {
                device = deviceInfoList.get(deviceInfoList.size() - 1);
            } else {
                // This blank DeviceInfo is not cached, so callers should not treat it as a real
                // device.
                return new DeviceInfo();
            }
        }

        return device;
    }


    public void setDevice(DeviceInfo willDeteleDevice) {
        device = null;
        device = willDeteleDevice;
        LogUtil.d("DELETE_DEV", "准备设置缓存设备" + willDeteleDevice);
        // A null argument clears the remembered IMEI. Otherwise the IMEI is stored, so the next
        // getDevice call reloads this same device.
        if (willDeteleDevice == null) {
            //删除一下之前的设备
            deleteLastDevice();
        } else {
            saveLastUseDevice(willDeteleDevice);
        }
    }


    private void deleteLastDevice() {

        LogUtil.d("DELETE_DEV", "清除最后一次缓存设备");
        if (sp != null) {
            sp.remove("last_use_device");
            LogUtil.d("DELETE_DEV", "清除最后一次缓存设备完成");
        } else {
            LogUtil.d("DELETE_DEV", "清除失败 sp为NULL");
        }
    }

    public UserInfo getUser() {

        if (user == null) {
            // A missing row leaves user null, so the query is repeated on the next call.
            user = greenDaoManager.getSession().getUserInfoDao().queryBuilder().limit(1).unique();
        }

        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    private void saveLastUseDevice(DeviceInfo deviceInfo) {
        if (sp != null) {
            sp.putString("last_use_device", deviceInfo.getImei());
        }
    }

    @Override
    public String toString() {
        return "DataCache{" +
                "greenDaoManager=" + greenDaoManager +
                ", device=" + device +
                ", user=" + user +
                '}';
    }
}
