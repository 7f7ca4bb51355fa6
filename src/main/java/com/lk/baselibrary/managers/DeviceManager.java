/*
 * Thin data-access layer for device records stored with greenDAO, plus one bulk insert of person
 * records. Each method logs its call, opens a fresh session from the shared GreenDaoManager and
 * delegates to the matching DAO operation. No session or cached entity is kept between calls. The
 * singleton is created lazily without locking.
 */
package com.lk.baselibrary.managers;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.utils.dialog.LogUtil;

import java.util.List;

public class DeviceManager {
    private GreenDaoManager greenDaoManager;
    private static DeviceManager instance;

    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    private DeviceManager() {
        greenDaoManager = GreenDaoManager.getInstance();
    }

    public void deleteDevice(DeviceInfo deviceInfo) {
        LogUtil.d("DeviceManager", "deleteDevice(DeviceInfo deviceInfo)");
        greenDaoManager.getNewSession().getDeviceInfoDao().delete(deviceInfo);
    }

    public void deleteAllDevice() {
        LogUtil.d("DeviceManager", "deleteAllDevice()");
        greenDaoManager.getNewSession().getDeviceInfoDao().deleteAll();
    }

    /**
     * Rows whose key already exists are overwritten, and the whole batch runs in one transaction.
     */
    public void saveOrReplaceDeviceInfoInTx(Iterable<DeviceInfo> deviceInfos) {
        LogUtil.d("DeviceManager", "saveOrReplaceDeviceInfoInTx(Iterable<DeviceInfo> deviceInfos)");
        greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfos);
    }

    /**
     * A plain insert of person records: a key clash throws, and the transaction rolls back.
     */
    public void saveUserInfoInTx(Iterable<PersonInfo> deviceInfos) {
        LogUtil.d("DeviceManager", "saveDeviceInfoInTx(Iterable<DeviceInfo> deviceInfos)");
        greenDaoManager.getNewSession().getPersonInfoDao().insertInTx(deviceInfos);
    }

    public void saveDeviceInfoInTx(Iterable<DeviceInfo> deviceInfos) {
        LogUtil.d("DeviceManager", "saveDeviceInfoInTx(Iterable<DeviceInfo> deviceInfos)");
        greenDaoManager.getNewSession().getDeviceInfoDao().insertInTx(deviceInfos);
    }

    public void saveOrReplaceDeviceInfoInTx(DeviceInfo... deviceInfos) {
        LogUtil.d("DeviceManager", "saveOrReplaceDeviceInfoInTx(DeviceInfo... deviceInfos)");
        greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfos);
    }

    public void saveOrReplaceDeviceInfo(DeviceInfo deviceInfo) {
        LogUtil.d("DeviceManager", "saveOrReplaceDeviceInfo(DeviceInfo deviceInfo)");
        greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplace(deviceInfo);
    }


    /**
     * Looks up by primary key using the given imei, and returns null when no row matches.
     */
    public DeviceInfo loadDevice(String imei) {
        LogUtil.d("DeviceManager", "loadDevice(String  imei)");
        return greenDaoManager.getNewSession().getDeviceInfoDao().load(imei);
    }

    public List<DeviceInfo> loadAll() {
        LogUtil.d("DeviceManager", "loadAll()");
        return greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
    }

    /**
     * Writes the entity over the row that has its key.
     */
    public void update(DeviceInfo deviceInfo) {
        LogUtil.d("DeviceManager", "update(DeviceInfo deviceInfo)");
        greenDaoManager.getNewSession().getDeviceInfoDao().update(deviceInfo);
    }

}
