// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served by any registry): the library's logger.
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public class BleLog {

    static boolean enabled = true;

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
