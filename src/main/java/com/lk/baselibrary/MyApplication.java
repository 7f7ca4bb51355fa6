/*
 * Creates the application-wide state and services. onCreate sets the static instance, builds the
 * Dagger component, tracks activities through lifecycle callbacks, configures the BLE library and
 * registers the WeChat API, in that order. Static accessors build Retrofit clients from the
 * component. They also return the current user and person, which are cached in static fields and
 * loaded from GreenDao by keys held in SpHelper preferences ("openid", "switch_open_id"). The
 * logout paths clear those caches, delete the database data and blank the preference keys.
 * exitToLogout also finishes tracked activities and restarts a chosen screen. The static helpers
 * depend on onCreate having run.
 */
package com.lk.baselibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleLog;
import cn.com.heaton.blelibrary.ble.utils.UuidUtils;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.AppModule;
import com.lk.baselibrary.dagger.DaggerAppComponent;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.DbHelper;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Retrofit;

public class MyApplication extends MultiDexApplication {

    public static final String APP_ID = "YOUR_WX_APP_ID";

    private IWXAPI mWxApi;

    private static AppComponent appComponent;

    private static MyApplication instance;
    /**
     * Holds activities in creation order: added when created, removed when destroyed. The last
     * element is the most recently created activity that is still alive.
     */
    private List<Activity> mActivityStack = new ArrayList<>();

    private static final String TAG = "MyApplication";

    private static String openId;

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has assigned instance.
        return instance.getApplicationContext();
    }

    public static String getAppName() {
        PackageManager packageManager = instance.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(instance.getPackageName(), 0);

            Log.d("TAG", "自身包名为：" + packageInfo);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Falls back to a fixed package name string when the package lookup fails.
            return "com.dorvino.sleep";
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first because the later init steps and any static helper reached during them
        // call getContext.
        instance = this;

        initializeInjector();

        // Registered during onCreate, before any activity is created, so that mActivityStack sees
        // every activity.
        registerActivity();

        initBle();

        initWxShare();
    }

    private void initWxShare() {
        mWxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        mWxApi.registerApp(APP_ID);
    }

    private void initializeInjector() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    

    private void initBle() {
        // Allows at most one connection, with no auto-connect, a 10 s connect timeout and a 12 s
        // scan. The 16-bit ids fff0, fff6 and fff7 are expanded by UuidUtils to 128-bit UUIDs.
        // Init success or failure is only logged.
        Ble.options()
                .setLogBleEnable(true)//设置是否输出打印蓝牙日志
                .setThrowBleException(true)//设置是否抛出蓝牙异常
                .setAutoConnect(false)//设置是否自动连接
                .setIgnoreRepeat(false)//设置是否过滤扫描到的设备(已经扫描到的不会再次扫描)
                .setConnectTimeout(10 * 1000)//设置连接超时时长
                .setMaxConnectNum(1)//最大连接数量
                .setScanPeriod(12 * 1000)//设置扫描时长
                .setUuidService(UUID.fromString(UuidUtils.uuid16To128("fff0")))//设置主服务的uuid
                .setUuidWriteCha(UUID.fromString(UuidUtils.uuid16To128("fff6")))//设置可写特征的uuid
                .setUuidNotifyCha(UUID.fromString(UuidUtils.uuid16To128("fff7")))//设置可通知特征的uuid
                .create(this, new Ble.InitCallback() {
                    @Override
                    public void success() {
                        BleLog.e("MainApplication", "初始化成功");
                    }

                    @Override
                    public void failed(int failedCode) {
                        BleLog.e("MainApplication", "初始化失败：" + failedCode);
                    }
                });
    }
    public static Retrofit getAppRetrofit() {
        // Builds a new Retrofit on each call from the component's builder, using the base URL from
        // BaseUrl.getUrl().
        return  appComponent.provideRetrofit().baseUrl(BaseUrl.getUrl()).build();
    }
    public static Retrofit getWeatherRetrofit() {
        // Same builder as getAppRetrofit, but with a fixed external base URL.
        return  appComponent.provideRetrofit().baseUrl("https://restapi.amap.com/v3/").build();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public DeviceInfo getDeviceInfo(String imei) {
        // Opens a new DAO session for each call and loads by primary key, giving null when no
        // device has that IMEI.
        DeviceInfo deviceInfo =  GreenDaoManager.getInstance()
                .getMaster().newSession().getDeviceInfoDao().load(imei);
        return deviceInfo;
    }


    public static String getOpenID() {
        // While the field is null, the "openid" preference is read on every call and not cached.
        if (openId == null) {
            return SpHelper.init(getContext()).getString("openid", null);
        }
        return openId;
    }


    private static UserInfo userInfo;
    private static PersonInfo personInfo;


    public static UserInfo getUserInfo() {
        String openid = getOpenID();
        // Once loaded, userInfo is kept until clearUserInfo. Without an openid, the cached value
        // (possibly null) is returned.
        if (userInfo == null && openid != null) {
            userInfo = GreenDaoManager.getInstance().getMaster().
                    newSession().getUserInfoDao().load(openid);
        }

        return userInfo;
    }

    /**
     * Clears only the in-memory caches, so the next getters reload from preferences and the
     * database.
     */
    public void clearUserInfo() {
        personInfo = null;
        openId = null;
        userInfo = null;
    }

    public static PersonInfo getPersonInfo() {


        // The selected person key comes from "switch_open_id" first, then from the relation of the
        // user's first PersonInfo.
        String s = SpHelper.init(getContext()).getString("switch_open_id", null);
        if (s == null) {
            //从userInfo里拿 Person
            if (userInfo != null && userInfo.getPersonInfo() != null && userInfo.getPersonInfo().size() > 0) {
                s = userInfo.getPersonInfo().get(0).getRelation();
            }
        }

        // A cached personInfo is returned as is, even if "switch_open_id" has changed since it was
        // loaded.
        if (personInfo == null && s != null) {
            personInfo = GreenDaoManager.getInstance().getMaster().
                    newSession().getPersonInfoDao().load(s);

            List<PersonInfo> personInfos = GreenDaoManager.getInstance().getMaster().
                    newSession().getPersonInfoDao().loadAll();



            // When the key matches no row, the first stored person is used instead and its
            // relation becomes the key. With no stored persons, personInfo stays null.
            if (personInfos.size() > 0 && personInfo == null) {
                s = personInfos.get(0).getRelation();
                personInfo = personInfos.get(0);
            }
            // Persists the chosen key so later calls resolve to the same person.
            SpHelper.init(getContext()).putString("switch_open_id", s);
        }


        return personInfo;
    }


    /**
     * Clears caches, then database rows, then the stored credentials, before finishing screens.
     * The FLAG_ACTIVITY_NEW_TASK flag is needed because the start comes from the application
     * context, not an activity.
     */
    public void exitToLogout(Class<? extends Activity> act) {
        clearUserInfo();
        DbHelper.delAllData();
        SpHelper spHelper = SpHelper.init(getContext());
        spHelper.putString("openid", null);
        spHelper.putString("switch_open_id", null);
        spHelper.putString("accesstoken",null);
        spHelper.putString("account",null);
        spHelper.putString("password",null);
        // Instances of act are not finished, so an existing one stays under the newly started one.
        finishAllWithoutAct(act);
        Intent intent = new Intent(this, act);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Does nothing without a current user. The server logout runs on an io thread and reports back
     * on the main thread.
     */
    public void logOut() {
        UserInfo userInfo = getUserInfo();
        LogUtil.d("JCCLIENTLOG","videoImei:"+ userInfo);
        if(userInfo != null){
            LogUtil.d("JCCLIENTLOG","videoImei==null");
            MyApplication.getAppRetrofit().create(BaseNetApi.class)
                    .logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<BaseResponse>() {
                        @Override
                        public void onNormal(BaseResponse baseResponse) {
                            // Local cleanup runs only on a normal response. Unlike exitToLogout,
                            // it leaves "account" and "password" in place and finishes no
                            // activities.
                            clearUserInfo();
                            DbHelper.delAllData();
                            SpHelper spHelper1 = SpHelper.init(MyApplication.getContext());
                            spHelper1.putString("openid", null);
                            spHelper1.putString("switch_open_id", null);
                            spHelper1.putString("accesstoken",null);
                            LogUtil.d("exitLog","退出登录成功");
                        }

                        @Override
                        public void onAbnormal(BaseResponse baseResponse) {
                            super.onAbnormal(baseResponse);
                            LogUtil.d("exitLog","退出登录失败"+baseResponse.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d("exitLog","退出登录失败"+e.getMessage());
                        }
                    });

        }

    }

    private void registerActivity() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityStack.add(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                mActivityStack.remove(activity);
            }
        });
    }

    /**
     * 获取某个Activity对象
     *
     * @param cls
     * @return activity
     */
    public Activity getActivity(Class<? extends Activity> cls) {
        // Returns the oldest tracked activity whose class name matches exactly. Instances of
        // subclasses do not match.
        if (cls == null || mActivityStack.isEmpty()) return null;
        for (Activity activity : mActivityStack) {
            if (TextUtils.equals(cls.getName(), activity.getClass().getName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 判断当前显示的Activity
     *
     * @param ActivityName 要判断的Activity
     * @return true ：是当前显示的Activity；false：不是
     */
    public boolean isCurrentActivity(String ActivityName) {
        boolean isCurrent = false;
        // Requires at least one tracked activity; with none, get(-1) throws
        // IndexOutOfBoundsException.
        Activity activity = mActivityStack.get(mActivityStack.size() - 1);
        // Compares simple names only, so same-named classes in different packages both count as
        // current.
        if (activity.getClass().getSimpleName().equals(ActivityName)) {
            isCurrent = true;
        }
        return isCurrent;
    }

    public void finishAllWithoutAct(Class... acts) {
        // Iterates over a copy so that removals made by onActivityDestroyed cannot disturb the
        // loop. With no classes passed, every tracked activity is finished.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            boolean should_finish = true;
            for (Class class_act : acts) {
                // Exact class equality, so instances of subclasses of a listed class are still
                // finished.
                if (activity.getClass() == class_act) {
                    should_finish = false;
                    break;
                }
            }
            if (should_finish) {
                activity.finish();
            }
        }
    }
}
