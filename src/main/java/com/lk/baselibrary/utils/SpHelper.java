/*
 * Wraps SharedPreferences in three stores. Instance methods use the default preferences captured
 * by the first init call and write asynchronously with apply. Static methods use the file named by
 * DEFAULT_SP_NAME, which they reopen on each call and write synchronously with commit; this store
 * also holds Gson-serialized objects keyed by class or type name. The marquee methods keep strings
 * under source_ and record_ prefixes in a third file, cached in spMarquee. The same key in the
 * instance and static stores names two separate values.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * 对SharedPreferences进行保存取出操作的工具类
 */

public class SpHelper {
    /**
     * Singleton and default preferences are set together on the first init and never replaced.
     */
    private static SpHelper mSpHelper;
    private static SharedPreferences sp;
    /**
     * Created only by the private constructor, so readMarqueeSource and readMarqueeRecord need
     * init to have run first.
     */
    private static Gson gson;

    /**
     * SOURCE retention and no members: the marker is dropped at compile time and has no runtime
     * effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpKey {
    }

    private static final String DEFAULT_SP_NAME = "default_sp";
    /**
     * Keys for the instance store; reLogin in RxSubscriber writes null to OPEN_ID, SWITCH_OPEN_ID
     * and ACCESS_TOKEN through putString.
     */
    public static final String OPEN_ID = "openid";
    public static final String SWITCH_OPEN_ID = "switch_open_id";
    public static final String ACCESS_TOKEN = "accesstoken";
    public static final String IMEI = "imei";
    public static final String DEVICE_ID="device_id";
    public static final String PASSWORD = "password";
    public static final String ACCOUNT = "account";
    public static final String TITLE = "title";
    public static final String DATE = "version_date";
    public static final String FORCEUPDATE = "forceUpdate";
    public static final String FORCEUPDATEPASSWORD = "forceUpdatePassword";
    public static final String WEATHER_TIME = "weather_time";
    public static final String PASS_TOO_EASY_NO_TIP = "pass_too_easy_no_tip";
    public static final String REQUEST_WHITEINFO = "request_white_info";
    public static final String JUPHONNE_KEY = "juphoonKey";
    public static final String BANNER_PROMPT_READ_ID = "banner_prompt_read_id";
    public static final String TEXT_PAGE_READ_ID = "text_page_read_id";
    public static final String FIRST_OPEN_CHAT = "first_open_chat";
    public static final String FIRST_OPEN_HOME = "first_open_home";
    public static final String FIRST_OPEN_LOCATE = "first_open_locate";
    public static final String CLOSE_ADVERTISEMENT_CHAT = "close_advertisement_chat";
    public static final String CLOSE_ADVERTISEMENT_HOME = "close_advertisement_home";
    public static final String CLOSE_ADVERTISEMENT_LOCATE = "close_advertisement_locate";
    public static final String RESET_CURRENT_SELECT_DEVICE = "RESET_CURRENT_SELECT_DEVICE";
    public static final String UN_PLAY = "un_play";
    public static final String IS_FULL = "is_full";
    public static final String AUDIT_ACCOUNT_OPENID = "appAuditAccount";
    public static final String AD_CONFIG="ad_config";
    public static final String KNOWLEDGE_CONFIG="KNOWLEDGE_CONFIG";
    public static final String PERMISSION_DIALOG_TIME="permission_dialog_time";
    public static final String LAST_USE_DEVICE="last_use_device";//上次使用的手表设备号
    public static final String AGREE_BOOK="agree_protocol";
    public static final String YQ_VUID="yq_vuid";
    public static final String SWITCH_OPEN_AD_MEDIA="SWITCH_OPEN_AD_MEDIA";
    public static final String BOOLEN_TEST="boolen_test";
    public static final String CLOSE_AD_HOME="close_advertisement";
    public static final String OPEN_AD="open_ad";//广告sp
    public static final String SLIDE_SHOW_RESPONSE="slide_show_response";
    public static final String UPDATE_AD_CONFIG="update_ad_config";//广告配置的数据
    private SpHelper() {
        gson = new Gson();
    }

    public static SpHelper init(Context context) {
        // Only the first call reads the context; later calls return the same instance whatever
        // context they pass.
        if (sp == null) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
            mSpHelper = new SpHelper();
        }
        return mSpHelper;
    }

    public void putInt(String key, int values) {
        // apply queues the disk write and returns at once, unlike commit in the static methods.
        sp.edit().putInt(key, values).apply();
    }

    /**
     * @param key   参数值
     * @param value 默认是空
     * @return
     */
    public int getInt(String key, int value) {
        return sp.getInt(key, value);
    }


    public void putLong(String key, long values) {
        sp.edit().putLong(key, values).apply();
    }

    /**
     * @param key   参数值
     * @param value 默认是空 new Long(0)
     * @return
     */
    public long getLong(String key, Long value) {
        // The boxed default is unboxed here and in getFloat, so a null default throws
        // NullPointerException.
        return sp.getLong(key, value);
    }


    public void putFloat(String key, float values) {
        sp.edit().putFloat(key, values).apply();
    }

    /**
     * @param key   参数值
     * @param value 默认是空 new float(0)
     * @return
     */
    public Float getFloat(String key, Float value) {
        return sp.getFloat(key, value);
    }

    public void putBoolean(String key, boolean values) {
        sp.edit().putBoolean(key, values).apply();
    }

    /**
     * @param key   参数值
     * @param value 默认是空 false
     * @return
     */
    public Boolean getBoolean(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    public void putString(String key, String values) {
        sp.edit().putString(key, values).apply();
    }

    public void putStringSet(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public Set<String> getStringSet(String key,Set<String> values) {
        return sp.getStringSet(key,values);
    }

    /**
     * @param key   参数值
     * @param value 默认是空
     * @return
     */
    public String getString(String key, String value) {
        return sp.getString(key, value);
    }

    /**
     * 移除一个值
     *
     * @param key
     */
    public void remove(String key) {
        // Edits only when the key is present, so removing a missing key writes nothing.
        if (isExist(key)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 查找一个键是否存在
     *
     * @param key
     * @return
     */
    public boolean isExist(String key) {
        return sp.contains(key);
    }

    /**
     * 保存对象 存储的键值就是对象的类名
     *
     * @param object 对象
     */
    public static void putObject(Context c, Object object) {
        // The key is the class's binary name, such as com.example.Foo, so one object is kept per
        // class and a later put replaces it.
        putString(c, getKey(object.getClass()), new Gson().toJson(object));
    }

    public static void putObject(Context c, Object object, Type type) {
        // Type.toString gives a different key from getKey(Class): for a plain class it yields
        // class com.example.Foo, so an object saved by one overload is not found by the other.
        putString(c, getKey(type), new Gson().toJson(object));
    }

    /**
     * 取出对象
     *
     * @param <T>
     * @return
     */
    public static <T> T getObject(Context c, Class<T> classOfT) {
        String value = getString(c, getKey(classOfT), null);
        // A missing or empty value and JSON that Gson cannot parse both give null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new Gson().fromJson(value, classOfT);
        } catch (Exception e) {
            return null;
        }
    }


    public static <T> T getObject(Context c, Type type) {
        final String key = getKey(type);
        // The WeakReference is read at once while c is still held, so the lookup uses c itself.
        String value = getString(new WeakReference<Context>(c).get(), key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new Gson().fromJson(value, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getKey(Class<?> classOfT) {
        return classOfT.getName();
    }

    public static String getKey(Type type) {
        return type.toString();
    }

    /**
     * 移除数据
     */
    public static void remove(Context context, String key) {
        // Removes from the DEFAULT_SP_NAME file only; values written by the instance methods sit
        // in the default preferences and are untouched.
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_SP_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);

        // 提交修改
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_SP_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        // commit writes synchronously on the calling thread before returning.
        editor.putString(key, value);

        // 提交修改
        editor.commit();
    }

    /**
     * 获取数据
     */
    public static String getString(Context context, String key,
                                   String defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_SP_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    private static SharedPreferences spMarquee;

    /**
     * 保存滚动条数据源
     *
     * @param context
     * @param groupId
     * @param data
     */
    public static void saveMarqueeSource(Context context, String groupId, String data) {
        // Source and record keys differ only by prefix: group 7 is stored as source_7 here and as
        // record_7 by the record methods.
        String spId = "source_" + groupId;
        // The file is opened from the first context seen by any marquee method and cached for all
        // later calls.
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = spMarquee.edit();
        editor.putString(spId, data);
        editor.commit();
    }

    /**
     * 读取滚动条数据源
     *
     * @param context
     * @param groupId
     * @param typeOfT
     * @param <T>
     * @return
     */
    public static <T> T readMarqueeSource(Context context, String groupId, Type typeOfT) {
        String spId = "source_" + groupId;
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        String data = spMarquee.getString(spId, null);
        if (data != null) {
            // Missing data gives null; malformed JSON makes Gson throw, since nothing catches it
            // here.
            return gson.fromJson(data, typeOfT);
        }
        return null;
    }

    /**
     * 更新滚动条数据源
     *
     * @param context
     * @param groupId
     * @param data
     */
    public static void updateMarqueeSource(Context context, String groupId, String data) {
        // Writes exactly as saveMarqueeSource does, overwriting any stored value.
        String spId = "source_" + groupId;
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = spMarquee.edit();
        editor.putString(spId, data);
        editor.commit();
    }

    /**
     * 删除滚动条数据源
     *
     * @param context
     * @param groupId
     */
    public static void deleteMarqueeSource(Context context, String groupId) {
        String spId = "source_" + groupId;
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = spMarquee.edit();
        // Deletes only the source entry; the group's record entry stays.
        editor.remove(spId);
        editor.commit();
    }

    /**
     * 保存滚动条记录
     *
     * @param context
     * @param groupId
     * @param data
     */
    public static void saveMarqueeRecord(Context context, String groupId, String data) {
        String spId = "record_" + groupId;
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = spMarquee.edit();
        editor.putString(spId, data);
        editor.commit();
    }

    /**
     * 读取滚动条记录
     *
     * @param context
     * @param groupId
     * @param typeOfT
     * @param <T>
     * @return
     */
    public static <T> T readMarqueeRecord(Context context, String groupId, Type typeOfT) {
        String spId = "record_" + groupId;
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        String data = spMarquee.getString(spId, null);
        if (data != null) {
            return gson.fromJson(data, typeOfT);
        }
        return null;
    }

    /**
     * 更新滚动条记录
     *
     * @param context
     * @param groupId
     * @param data
     */
    public static void updateMarqueeRecord(Context context, String groupId, String data) {
        // Writes exactly as saveMarqueeRecord does, overwriting any stored value.
        String spId = "record_" + groupId;
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = spMarquee.edit();
        editor.putString(spId, data);
        editor.commit();
    }

    /**
     * 删除滚动条记录
     *
     * @param context
     * @param groupId
     */
    public static void deleteMarqueeRecord(Context context, String groupId) {
        String spId = "record_" + groupId;
        if (spMarquee == null) {
            spMarquee = context.getSharedPreferences(SAVE_MARQUEE_CONFIG, Context.MODE_PRIVATE);
        }

        SharedPreferences.Editor editor = spMarquee.edit();
        editor.remove(spId);
        editor.commit();
    }

    /**
     * File name shared by all eight marquee methods.
     */
    private static final String SAVE_MARQUEE_CONFIG = "marquee_config";
}
