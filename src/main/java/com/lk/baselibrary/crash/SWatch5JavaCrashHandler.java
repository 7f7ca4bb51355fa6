/*
 * Installs itself as the process-wide default uncaught exception handler. When a thread dies, it
 * gathers device and app details plus the stack trace, writes a plain-text report to external
 * storage, then hands the crash on to the handler it replaced. init must run first, because it
 * records the previous handler and the Context that translateJsonStr reads. translateJsonStr fills
 * the instance fields that saveCrashInfo2File later prints, so uncaughtException calls them in
 * that order.
 */
package com.lk.baselibrary.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.lk.baselibrary.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SWatch5JavaCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "SmartWatchCrashHandler";
    private static String FILE_NAME = "MyCrashBug";
    private static String FILE_NAME_SUFFIX = ".log";
    /**
     * Created eagerly, so getInstance returns this same object unless the field has been set to
     * null.
     */
    private static SWatch5JavaCrashHandler sInstance = new SWatch5JavaCrashHandler();
    private Context mContext;
    /**
     * The handler that was the default before init, or null if none was set; in that case the
     * process is killed directly.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private String crashTime; // 应用崩溃时间
    private String networkType; // 网络类型
    private String osVersion; // 系统版本
    private String brand; // 系统厂商
    private String manufacturer; // 手机厂商
    private String appVersion; // 应用版本
    private String imei; //设备id
    private String macAddress; //mac地址
    private String crashMsg;

    public static SWatch5JavaCrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (SWatch5JavaCrashHandler.class) {
                sInstance = new SWatch5JavaCrashHandler();
            }
        }
        return sInstance;
    }

    /**
     * Keeps the application context rather than the given one, since the static singleton holds it
     * for the life of the process.
     */
    public void init(Context context) {
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler(); //获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为程序的默认处理器
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Any failure while building or saving the report, such as a null mContext when init was
        // never called or a package lookup error, is only printed, so the finally block still
        // passes the crash on.
        try {
            JSONObject jsonObject = translateJsonStr(e);
            saveCrashInfo2File(e, jsonObject, t);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            e.printStackTrace();
            // Delegating lets the previous handler finish the crash as usual; without one, the
            // process is killed so it does not keep running after an uncaught throwable.
            if (mDefaultCrashHandler != null) {
                mDefaultCrashHandler.uncaughtException(t, e);
            } else {
                Process.killProcess(Process.myPid());
            }
        }

    }

    /**
     * Resets the per-crash fields, fills them from build properties, the package manager and the
     * throwable's stack trace, and mirrors them into a JSON object; the fields stay set for
     * saveCrashInfo2File. networkType is not assigned here, so it keeps its earlier value, which
     * is null in the shown code.
     */
    private JSONObject translateJsonStr(Throwable throwable) throws PackageManager.NameNotFoundException, JSONException, IOException {
        JSONObject jsonObject = new JSONObject();
        imei = "";
        macAddress = "";
        crashMsg = "";
        crashTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        osVersion = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        manufacturer = Build.MANUFACTURER;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream printStream = null;
        try {
            printStream = new PrintStream(baos);
            throwable.printStackTrace(printStream);
        } finally {
            // Closing a ByteArrayOutputStream has no effect on its buffer, so toString below still
            // returns the full trace.
            baos.close();
        }
        crashMsg = baos.toString();

        PackageManager pm = mContext.getPackageManager();
        if (pm != null) {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Example: package "a.b", versionName "1.2" and versionCode 12 give "a.b_1.2_12".
                // If the lookup throws NameNotFoundException, it propagates to uncaughtException
                // and no file is written.
                appVersion = pi.packageName + "_" + pi.versionName + "_" + pi.versionCode;
            }
        }
        macAddress = "no address";
        jsonObject.put("crashTime", crashTime);
        jsonObject.put("appVersion", appVersion);
        jsonObject.put("networkType", networkType);
        jsonObject.put("osVersion", osVersion);
        jsonObject.put("brand", brand);
        jsonObject.put("manufacturer", manufacturer);
        jsonObject.put("imei", imei);
        jsonObject.put("macAddress", macAddress);
        jsonObject.putOpt("crashMsg", crashMsg);
        return jsonObject;
    }

    private void saveCrashInfo2File(Throwable throwable, JSONObject jsonObject,Thread thread) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        //写入到日记当中
        pw.println("crashTime:" + crashTime);
        pw.println("appVersion:" + appVersion);
        pw.println("networkType:" + networkType);
        pw.println("osVersion:" + osVersion);
        pw.println("brand:" + brand);
        pw.println("manufacturer:" + manufacturer);
        pw.println("imei:" + imei);
        pw.println("macAddress:" + macAddress);
        pw.println("thread:" + thread.getName());
        pw.println("stackTrace:");
        throwable.printStackTrace(pw);
        pw.println("cause:");
        // 循环着把所有的异常信息写入writer中
        Throwable cause = throwable.getCause();
        // Walks the cause chain, writing each cause's own stack trace after the main trace.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close(); // 记得关闭
        String result = stringWriter.toString();
        String fileStr = "crash";
        long timeStamp = System.currentTimeMillis();
        // Example: a time of 12345 ms gives "crash12345.log"; the millisecond stamp keeps separate
        // crashes in separate files.
        String fileName = fileStr + timeStamp + ".log";
        // Nothing is written when external storage is not mounted; the trace then only reaches the
        // log through printStackTrace.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // Reports go in a folder named after the current process, at the root of external
                // storage, and the folder is created on first use.
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + MyApplication.getProcessName());
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
                try {
                    fos.write(result.getBytes());
                } finally {
                    fos.close();
                }
                Log.e(TAG, "程序崩溃，详细信息请查看" + dir.toString() + "/" + fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
