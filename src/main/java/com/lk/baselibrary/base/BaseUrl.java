/*
 * Static holder of the fixed service endpoints: an HTTP API root, a gateway path beneath it and a
 * TCP address, each read through its own getter.
 */
package com.lk.baselibrary.base;

public class BaseUrl {


    private static String url = "http://service.example/api/";
    private static String baseUrl = "http://service.example/api/getway/";
    private static String mqTcpUrl = "tcp://service.example/api:1883/";

    public static String getUrl() {
        return url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getMqTcpUrl() {
        return mqTcpUrl;
    }

}
