/*
 * Turns a string's bytes, in the platform charset, into uppercase hex pairs separated by spaces.
 * For example, "AB" gives "41 42", and trim() drops the trailing space.
 */
package com.dorvino.sleep.utils;

public class StringUtils {

    public static String hexString2Bytes(String hex) {
        char[] hexChar = "0123456789ABCDEF".toCharArray();
        StringBuilder buff = new StringBuilder("");
        byte[] bytes = hex.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            buff.append(hexChar[(bytes[i] & 0xF0) >> 4]);
            buff.append(hexChar[bytes[i] & 0x0F]);
            buff.append(' ');
        }
        return buff.toString().trim();
    }

}
