/*
 * Encodes Wi-Fi names and passwords into fixed-size command frames written as lowercase hex
 * strings, with byte2Hex doing the per-byte conversion. A frame starts with a command byte (06 for
 * the name, 07 for the password) and carries the string's default-charset bytes padded with zeros.
 * It ends with a one-byte checksum: the command byte plus the data bytes, modulo 256. Names that
 * do not fit one frame are split across two indexed frames.
 */
package com.dorvino.sleep.utils;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.dialog.LogUtil;
import com.luck.picture.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BleInstructUtil {

    private static final String TAG = "BleInstructUtil";

    //WIFINAME
    public static List<String> wifiNameInstruct(String wifiName) {
        // Returns one 16-byte frame for names up to 14 bytes, two 18-byte frames for 15 to 24
        // bytes, and null after a toast for longer names. Length counts encoded bytes, so
        // multi-byte characters use up the limit faster. Example: "ab" gives 06, then 61 62, then
        // twelve 00 bytes, then the checksum 6+97+98=201, which is c9.
        List<String> hexStrings = new ArrayList<>();

        byte[] bytes = wifiName.getBytes();
        LogUtil.e(TAG, "字节长度" + bytes.length);
        LogUtil.e(TAG, "bytes:" + Arrays.toString(bytes));

        if (bytes.length > 24) {
            ToastUtils.showToast(MyApplication.getContext(), "WIFI名称过长");
            return null;
        }


        StringBuilder hexAll;

        int checksum = 6;//单条命令的校验
        int checksum0 = 6;//第一条命令的校验
        int checksum1 = 6;//第二条命令的校验


        if (bytes.length <= 14) {
            hexAll = new StringBuilder();
            hexAll.append("06");
            for (int i = 0; i < bytes.length; i++) {
                hexAll.append(byte2Hex(bytes[i]));
                // Signed bytes are summed as int, and the later (byte) cast keeps only the low
                // eight bits, so negative non-ASCII bytes still yield the sum modulo 256.
                checksum += bytes[i];
            }
            for (int i = 0; i < (14 - bytes.length); i++) {
                hexAll.append("00");
            }
            hexAll.append(byte2Hex((byte) checksum));
            LogUtil.e(TAG, "WIFI Name:" + hexAll);
            hexStrings.add(hexAll.toString());
        } else {

            StringBuilder hexAll1;
            hexAll = new StringBuilder();
            hexAll.append("06");//协议
            // The second byte is the frame index (00 for the first frame, 01 for the second) and
            // the third is the total name length; neither is added to the checksum.
            hexAll.append("00");
            int length0 = bytes.length;
            hexAll.append(byte2Hex((byte) length0));
            for (int i = 0; i < 14; i++) {
                hexAll.append(byte2Hex(bytes[i]));
                checksum0 += bytes[i];
            }
            hexAll.append(byte2Hex((byte) checksum0));
            hexStrings.add(hexAll.toString());
            LogUtil.e(TAG, "WIFI Name1:" + hexAll);


            hexAll1 = new StringBuilder();
            hexAll1.append("06");//协议
            hexAll1.append("01");
            hexAll1.append(byte2Hex((byte) length0));
            for (int j = 14; j < bytes.length; j++) {
                hexAll1.append(byte2Hex(bytes[j]));
                checksum1 += bytes[j];
            }
            // Fills the second frame's 14-byte data area: (len-14) data bytes plus (28-len) zeros
            // always total 14.
            for (int k = 0; k < (28 - bytes.length); k++) {
                hexAll1.append("00");
            }
            hexAll1.append(byte2Hex((byte) checksum1));
            hexStrings.add(hexAll1.toString());
            LogUtil.e(TAG, "WIFI Name2:" + hexAll1);
        }

        return hexStrings;
    }

    //WIFIPASSWORD
    public static String wifiPasswordInstruct(String wifiPassword) {

        // Builds one frame of 07, then the password bytes padded with zeros to 15, then the
        // checksum; a password of 15 bytes or more gets no padding.
        int checksum = 7;//校验

        StringBuilder hexAll = new StringBuilder();
        byte[] bytes = wifiPassword.getBytes();
        hexAll.append("07");//协议
        LogUtil.e(TAG, "bytes:" + Arrays.toString(bytes));

        for (int i = 0; i < bytes.length; i++) {
            hexAll.append(byte2Hex(bytes[i]));
            checksum += bytes[i];
        }
        for (int i = 0; i < (15 - bytes.length); i++) {
            hexAll.append("00");
        }
        hexAll.append(byte2Hex((byte) checksum));

        LogUtil.e(TAG, "byte2Hex:" + hexAll);
        return hexAll.toString();
    }


    /**
     * 将16位UUID补全为完整的UUID
     */
    public static String isUuid(String uuid) {
        // Places a 16-bit UUID given as four hex digits into the Bluetooth Base UUID, so "fff0"
        // becomes 0000fff0-0000-1000-8000-00805f9b34fb; the input is not checked.
        String uuit = uuid;
        uuit = "0000" + uuit + "-0000-1000-8000-00805f9b34fb";
        return uuit;
    }


    /**
     * 将一个byte转成16进制显示
     */
    public static String byte2Hex(byte b) {
        // Adding 0x100 forces three hex digits, so substring(1) keeps exactly two with a leading
        // zero: 5 gives 105 and then 05, while -1 masks to ff, gives 1ff and then ff.
        return Integer.toString((b & 0xff) + 0x100, 16).substring(1);
    }

    /**
     * 将byte数组转为16进制进行显示
     */
    public static String bytes2Hex(byte[] bytes) {
        // Uses the same per-byte conversion as byte2Hex; null input returns null and an empty
        // array returns an empty string.
        if (bytes == null) {
            return null;
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        }
    }


}
