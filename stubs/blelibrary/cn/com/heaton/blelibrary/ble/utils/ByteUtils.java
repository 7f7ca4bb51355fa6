// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served by any registry): hex string to bytes.
package cn.com.heaton.blelibrary.ble.utils;

public class ByteUtils {

    /** "06a1ff" gives {0x06, 0xa1, 0xff}; an odd last digit is ignored. */
    public static byte[] hexStr2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
