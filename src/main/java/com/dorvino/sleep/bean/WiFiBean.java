/*
 * Describes one scanned WiFi network; only ssid and level can be read back through getters, while
 * bssid, rssi, channel and frequency are set here and appear only in toString.
 */
package com.dorvino.sleep.bean;

/**
 * WiFi 信息
 */
public class WiFiBean {
    //WiFi 名称
    private String ssid;
    //信号强度
    private int level;
    private String bssid;
    /**
     * Stored separately from level; the class never converts one into the other.
     */
    private int rssi;
    //信道
    private int channel;
    //频段
    private String frequency;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Prints all six fields with the string ones quoted, e.g. WiFiBean{ssid='Home', level=3,
     * bssid='null', ...} when bssid was never set.
     */
    @Override
    public String toString() {
        return "WiFiBean{" +
                "ssid='" + ssid + '\'' +
                ", level=" + level +
                ", bssid='" + bssid + '\'' +
                ", rssi=" + rssi +
                ", channel=" + channel +
                ", frequency='" + frequency + '\'' +
                '}';
    }
}
