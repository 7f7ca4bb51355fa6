/*
 * Reads Wi-Fi and location state through WifiManager and LocationManager and turns it into
 * WiFiBean objects. getDeviceWiFiInfo describes the current connection, and getWiFiList makes one
 * bean per SSID from the latest scan results. Both find channels through getChannelByFrequency.
 * Nothing here starts a scan, so results reflect the last scan the system made. The boolean and
 * SSID helpers look up the service again on each call and share no state.
 */
package com.dorvino.sleep.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.dorvino.sleep.bean.WiFiBean;

import java.util.ArrayList;
import java.util.List;

public class WiFiUtil {

    /**
     * Builds a bean for the connected network. It removes the quotes that Android puts around the
     * SSID and finds the channel by matching the connection against the scan list.
     */
    public static WiFiBean getDeviceWiFiInfo(Context context) {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            int deviceIpAddress = wifiInfo.getIpAddress();//int类型的ip地址
            String ip = (deviceIpAddress & 0xFF) + "." +
                    ((deviceIpAddress >> 8) & 0xFF) + "." +
                    ((deviceIpAddress >> 16) & 0xFF) + "." +
                    (deviceIpAddress >> 24 & 0xFF);
            WiFiBean wifiBean = new WiFiBean();
            wifiBean.setSsid(wifiInfo.getSSID().replace("\"",""));
            wifiBean.setLevel(wifiInfo.getRssi());
            wifiBean.setBssid(wifiInfo.getBSSID());
            wifiBean.setRssi(wifiInfo.getSSID().replace("\"","").equals(wifiInfo.getSSID()) ? wifiInfo.getRssi() : 0);
            // Gives -1 if the connected access point is missing from the last scan or uses a
            // frequency that is not in the table.
            wifiBean.setChannel(getCurrentChannel(mWifiManager));
            wifiBean.setFrequency(wifiInfo.getLinkSpeed()+"Mbps");
            Log.d("getDeviceWiFiInfo",wifiBean.toString());

        return wifiBean;
    }
    public static List<WiFiBean> getWiFiList(Context context){
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo currentInfo = mWifiManager.getConnectionInfo();
        List<ScanResult> wifiList = mWifiManager.getScanResults();
        List<ScanResult> list = new ArrayList<>();
        // 同名SSID只保留信号最强的一条
        for (ScanResult scanResult : wifiList) {
            // A stronger duplicate replaces the kept entry at the same index, so the order follows
            // first appearance. For example, scans A(-70), B(-60), A(-50) give [A(-50), B(-60)].
            // Levels are in dBm, so a higher value means a stronger signal. Networks with an empty
            // SSID also merge into a single entry.
            int listItem = getItemPosition(list, scanResult);
            if(listItem != -1){
                if(list.get(listItem).level < scanResult.level){
                    list.remove(listItem);
                    list.add(listItem, scanResult);
                }
            }else{
                list.add(scanResult);
            }
        }
        List<WiFiBean> listcureent = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            WiFiBean wiFiBean = new WiFiBean();
            wiFiBean.setSsid(list.get(i).SSID);
            wiFiBean.setLevel(list.get(i).level);
            wiFiBean.setBssid(list.get(i).BSSID);
            // Only the entry whose SSID matches the current connection, with quotes removed, gets
            // the live RSSI. All other entries get 0.
            wiFiBean.setRssi(currentInfo != null && currentInfo.getSSID().replace("\"","").equals(list.get(i).SSID) ? currentInfo.getRssi() : 0);
            wiFiBean.setChannel(getChannelByFrequency(list.get(i).frequency));
            // The frequency field receives a band code rather than MHz, so 5180 becomes "2".
            wiFiBean.setFrequency(is24GOr5GHz(list.get(i).frequency));
            listcureent.add(wiFiBean);
            Log.d("getAroundWifiDeviceInfo",wiFiBean.toString());
        }

        return listcureent;
    }
        /**
         * 判断WiFi是否已开启
         */
    public static boolean isWifiEnabled(Context context){
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (!mWifiManager.isWifiEnabled()){
                return false;
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return false;
            }
            return true;
        }
        /**
         * 判断是否是5GHz频段
         */
    public static boolean is5GHz(Context context) {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (!mWifiManager.isWifiEnabled()){
                return false;
            }

            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return false;
            }

            int freq = wifiInfo.getFrequency();
            // Both bounds are exclusive, so 5180 counts as 5 GHz, while 2437 or exactly 4900
            // returns false.
            return freq > 4900 && freq < 5900 ;
        }

        /**
         * 获取当前连接wifi的名称
         */
    public static String getConnectionSSID(Context context) {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (!mWifiManager.isWifiEnabled()){
                return null;
            }
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }
            String ssid = wifiInfo.getSSID();
            // Android wraps UTF-8 SSIDs in double quotes, and they are stripped here. A lone quote
            // character passes the start and end tests but fails the length check, so it is
            // returned unchanged. When Wi-Fi is off, the method returns null rather than an empty
            // string.
            if (ssid.startsWith("\"") && ssid.endsWith("\"") && ssid.length() >= 2) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        }

    /**
     * Searches the list in order for an exact SSID match and returns the first matching index, or
     * -1. This makes deduplication quadratic in the number of scan results.
     */
    private static int getItemPosition(List<ScanResult> list , ScanResult scanResult){
        for (int i = 0; i < list.size(); i++) {
            if(scanResult.SSID.equals(list.get(i).SSID)){
                return i;
            }
        }
        return -1;
    }

    /**
     * 查询当前连接的wifi信道
     */
    public static int getCurrentChannel(WifiManager mWifiManager) {
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        for (ScanResult result : mWifiManager.getScanResults()) {
            // BSSIDs are compared ignoring case. The connected SSID has its first and last
            // characters, the surrounding quotes, removed before it is compared.
            if (result.BSSID.equalsIgnoreCase(wifiInfo.getBSSID())
                    && result.SSID.equalsIgnoreCase((wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1)))) {
                return getChannelByFrequency(result.frequency);
            }

        }
        return -1;
    }
    /**
     * 判断定位（gps或网络定位）是否已经打开
     */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //gps定位
        boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //网络定位
        boolean isNetWorkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Returns true if either GPS or network location is on, and false only when both are off.
        return isGpsProvider || isNetWorkProvider;
    }




    /**
     * 传入Freq，返回Channel
     *
     * @param freq 当前的Freq
     * @return 返回对应的信道，未知频率返回-1
     */
    public static int getChannelByFrequency(int freq) {
        // Maps a centre frequency in MHz to a channel. The 2.4 GHz channels 1 to 13 are 5 MHz
        // apart starting at 2412, and channel 14 is at 2484. The 5 GHz channels 149 to 165 are 20
        // MHz apart starting at 5745. Any other frequency, such as 5180, gives -1.
        int Channel;
        switch (freq) {
            case 2412:
                Channel = 1;
                break;
            case 2417:
                Channel = 2;
                break;
            case 2422:
                Channel = 3;
                break;
            case 2427:
                Channel = 4;
                break;
            case 2432:
                Channel = 5;
                break;
            case 2437:
                Channel = 6;
                break;
            case 2442:
                Channel = 7;
                break;
            case 2447:
                Channel = 8;
                break;
            case 2452:
                Channel = 9;
                break;
            case 2457:
                Channel = 10;
                break;
            case 2462:
                Channel = 11;
                break;
            case 2467:
                Channel = 12;
                break;
            case 2472:
                Channel = 13;
                break;
            case 2484:
                Channel = 14;
                break;
            case 5745:
                Channel = 149;
                break;
            case 5765:
                Channel = 153;
                break;
            case 5785:
                Channel = 157;
                break;
            case 5805:
                Channel = 161;
                break;
            case 5825:
                Channel = 165;
                break;
            default:
                Channel = -1;
                break;
        }
        return Channel;
    }

    /**
     * 根据频率判断频段
     *
     * @param freq 当前的Freq
     * @return 2.4GHz返回"1"，5GHz返回"2"，否则返回"无法判断"
     */
    public static String is24GOr5GHz(int freq) {

        // The ranges are open, so 2412 gives "1" and 5745 gives "2". Exactly 2400 or 2500 falls
        // through to the fallback text.
        if (freq > 2400 && freq < 2500) {
            return "1";
        } else if (freq > 4900 && freq < 5900) {
            return "2";
        } else {
            return "无法判断";
        }
    }

}
