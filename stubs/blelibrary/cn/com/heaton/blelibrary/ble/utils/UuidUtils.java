// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served by any registry): UUID helper.
package cn.com.heaton.blelibrary.ble.utils;

public class UuidUtils {

    /** Expands a 16-bit UUID such as "fff0" with the Bluetooth base UUID. */
    public static String uuid16To128(String uuid16) {
        return "0000" + uuid16.toLowerCase() + "-0000-1000-8000-00805f9b34fb";
    }
}
