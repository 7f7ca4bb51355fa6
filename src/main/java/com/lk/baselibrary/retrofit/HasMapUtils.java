/*
 * Builds the JSON request bodies for the POST calls. Each static builder replaces the shared
 * static map with a new HashMap and puts its fields under the server's key names. It then hands
 * the map to createJsonRequest, which serializes it with Gson and wraps the text as an
 * application/json RequestBody. Password fields are stored as the output of MD5.MD5Hash rather
 * than as given. Because map is one static field, every builder call overwrites it, and its
 * contents matter only within the call that filled it.
 */
package com.lk.baselibrary.retrofit;

import com.google.gson.Gson;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.MD5;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HasMapUtils {

    /**
     * Declares JSON with an explicit UTF-8 charset, which OkHttp uses when encoding the string
     * body.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");
    /**
     * Raw HashMap shared by all builders; it is reassigned at the start of each builder, and
     * nothing reads it back afterwards.
     */
    private static HashMap map;

    /**
     * A new Gson is created on every call. Map values serialize by their runtime type, so Strings
     * become JSON strings and a String[] becomes a JSON array.
     */
    public static RequestBody createJsonRequest(HashMap<String, Object> map) {
        String params = new Gson().toJson(map);
        return RequestBody.create(MEDIA_TYPE_JSON, params);
    }

    public static RequestBody getAppLogin(String phone, String password) {
        map = new HashMap<>();
        map.put("phone", phone);
        // The password is stored as the result of MD5.MD5Hash, not as typed.
        map.put("password", MD5.MD5Hash(password));
        return createJsonRequest(map);
    }

    public static RequestBody getRegister(String phone, String password, String captcha) {
        map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", MD5.MD5Hash(password));
        map.put("captcha", captcha);
        return createJsonRequest(map);
    }

    public static RequestBody updatePwd(String oldPassword, String newPassword, String openid) {
        map = new HashMap<>();
        map.put("openid", openid);
        map.put("oldPassword", MD5.MD5Hash(oldPassword));
        // Both the old and the new password go through MD5.MD5Hash, the same step getAppLogin and
        // getRegister apply.
        map.put("newPassword", MD5.MD5Hash(newPassword));
        return createJsonRequest(map);
    }

    public static RequestBody updateAccount(String serialId, String sex, String birthday, String height, String weight, String phone, String nickName, String familyId, String relation, String[] localArea) {
        map = new HashMap<>();
        // serialId is sent under the key id.
        map.put("id", serialId);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("weight", weight);
        map.put("phone", phone);
        map.put("nickName", nickName);
        map.put("familyId", familyId);
        map.put("relation", relation);
        // The array is stored as-is, and Gson writes it as a JSON array, e.g. {"a","b"} becomes
        // ["a","b"].
        map.put("localArea", localArea);
        return createJsonRequest(map);
    }

    public static RequestBody getRetrievePasswordVerify(String phone, String captcha) {
        map = new HashMap<>();
        map.put("phone", phone);
        map.put("captcha", captcha);

        return createJsonRequest(map);
    }

    public static RequestBody changePhoneOrLogOutAccount() {
        map = new HashMap<>();
        // type is fixed to the string "3" and openid is read from MyApplication.getOpenID(), so
        // the caller supplies no arguments.
        map.put("type", "3");
        map.put("openid", MyApplication.getOpenID());
        return createJsonRequest(map);
    }

    public static RequestBody getFillInPassword(String phone, String password, String token) {
        map = new HashMap<>();
        map.put("phone", phone);
        map.put("token", token);
        // token is passed through untouched while password is hashed; key order in the JSON
        // follows HashMap iteration, not insertion order.
        map.put("password", MD5.MD5Hash(password));
        return createJsonRequest(map);
    }

    public static RequestBody getBindDevice(String openid, String imei, String accountId, String classify) {
        map = new HashMap<>();
        map.put("openid", openid);
        // imei is upper-cased, e.g. "abc123" becomes "ABC123", and a null imei throws
        // NullPointerException here; getUnbindDevice sends imei unchanged.
        map.put("imei", imei.toUpperCase());
        map.put("accountId", accountId);
        map.put("classify", classify);
        return createJsonRequest(map);
    }

    public static RequestBody getUnbindDevice(String imei, String accountId) {
        map = new HashMap<>();
        map.put("imei", imei);
        map.put("accountId", accountId);
        return createJsonRequest(map);
    }

    public static RequestBody addRole(String openid, String roleName, String myFile) {
        map = new HashMap<>();
        map.put("openid", openid);
        map.put("roleName", roleName);
        // myFile is stored as a plain String value inside the JSON, not as a file part.
        map.put("myFile", myFile);
        return createJsonRequest(map);
    }

    public static RequestBody switchRole(String imei, String roleName, String openid) {
        map = new HashMap<>();
        map.put("openid", openid);
        map.put("roleName", roleName);
        map.put("imei", imei);
        return createJsonRequest(map);
    }

    public static RequestBody rmRole(String openid, String roleId) {
        map = new HashMap<>();
        map.put("openid", openid);
        map.put("roleId", roleId);
        return createJsonRequest(map);
    }

    public static RequestBody inviteUser(String openid, String loginId, String imei, String roleName) {
        map = new HashMap<>();
        map.put("openid", openid);
        map.put("loginId", loginId);
        map.put("imei", imei);
        map.put("roleName", roleName);
        return createJsonRequest(map);
    }

    /**
     * instruct and imei are always put. A given typeNext is stored with instruct prefixed, e.g.
     * instruct "A" and typeNext "1" give typeNext "A1". A null typeNext or bedstockId means that
     * key is never put in the map.
     */
    public static RequestBody jump(String instruct, String typeNext, String bedstockId, String imei) {
        map = new HashMap<>();
        map.put("instruct", instruct);
        if (typeNext != null) {
            map.put("typeNext", instruct + typeNext);
        }
        if (bedstockId != null) {
            map.put("bedstockId", bedstockId);
        }
        map.put("imei", imei);
        return createJsonRequest(map);
    }

    public static RequestBody restoration(String bedstockId, String imei) {
        map = new HashMap<>();
        map.put("bedstockId", bedstockId);
        map.put("imei", imei);
        return createJsonRequest(map);
    }

    public static RequestBody updateBedstockName(String bedstockName, String bedstockId, String imei) {
        map = new HashMap<>();
        // The new name goes under the key title.
        map.put("title", bedstockName);
        map.put("bedstockId", bedstockId);
        map.put("imei", imei);
        return createJsonRequest(map);
    }

    public static RequestBody updateDeviceName(String imei, String alias, String openid) {
        map = new HashMap<>();
        map.put("imei", imei);
        map.put("alias", alias);
        map.put("openid", openid);
        return createJsonRequest(map);
    }

    public static RequestBody btMemory(String type, String bedstockId, String imei) {
        map = new HashMap<>();
        map.put("type", type);
        map.put("bedstockId", bedstockId);
        map.put("imei", imei);
        return createJsonRequest(map);
    }

    public static RequestBody customTime(String openid, String startTime, String endTime, String imei) {
        map = new HashMap<>();
        map.put("openid", openid);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("imei", imei);
        return createJsonRequest(map);
    }

    /**
     * Sends only openid and imei, without the startTime and endTime that customTime adds.
     */
    public static RequestBody defaultTime(String openid, String imei) {
        map = new HashMap<>();
        map.put("openid", openid);
        map.put("imei", imei);
        return createJsonRequest(map);
    }
}
