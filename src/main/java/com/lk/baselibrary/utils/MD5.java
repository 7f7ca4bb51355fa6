/*
 * Hashes text with the platform's MD5 MessageDigest and writes the 16-byte digest as 32 lowercase
 * hex characters.
 */
package com.lk.baselibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of text, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String MD5Hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a byte such as -16 into 240, so %02x writes f0; a value of 5 is
                // padded to 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
