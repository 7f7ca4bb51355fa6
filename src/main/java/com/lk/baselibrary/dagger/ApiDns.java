/*
 * Resolves host names for OkHttp through the system resolver and reorders the results so that IPv4
 * addresses come before IPv6 ones. OkHttp tries addresses in list order, so IPv4 is attempted
 * first.
 */
package com.lk.baselibrary.dagger;

import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

//自定义Dns
public class ApiDns implements Dns {

    public static class IPException extends Exception {
        public IPException(String message) {
            super(message);
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Log.d("host", "hostname:" + hostname);
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            List<InetAddress> result = new ArrayList<>();
            InetAddress[] resultArray = InetAddress.getAllByName(hostname);
            // Inserting each IPv4 address at index 0 also reverses their relative order. For
            // example, [v6a, v4a, v6b, v4b] becomes [v4b, v4a, v6a, v6b].
            for (InetAddress i : resultArray) {
                if (i instanceof Inet4Address) {
                    result.add(0, i);
                } else {
                    result.add(i);
                }
            }
            return result;
        } catch (NullPointerException e) {
            // Converts a NullPointerException from the platform resolver into the
            // UnknownHostException the Dns contract declares, keeping the original as the cause.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
