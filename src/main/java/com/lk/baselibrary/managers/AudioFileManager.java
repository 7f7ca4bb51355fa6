/*
 * Turns a remote audio URL into a local .amr file, reusing a cached copy when there is one and
 * downloading it otherwise. getSoundFile stores the listener and sets the cache directory on first
 * use. Then getFile checks the path derived from the URL's MD5 hash. A non-empty cached file is
 * reported at once; otherwise downLoad fetches the file on an IO thread, writes it through
 * saveFile and reports on the main thread. The singleton holds a single listener field, so a later
 * getSoundFile call replaces the listener that a pending download will report to.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AudioFileManager {
    private static AudioFileManager instance;
    private String basePath;
    /**
     * Shared by every request: whichever listener was set last receives each result, including
     * results from downloads started earlier.
     */
    private GetFileListener getFileListener;

    public static AudioFileManager getInstance() {
        if (instance == null) {
            synchronized (AudioFileManager.class) {
                if (instance == null) {
                    instance = new AudioFileManager();
                }
            }
        }
        return instance;
    }

    private void setBasePath(Context context) {
        // The context is not used; the directory sits under the external storage root.
        basePath = Environment.getExternalStorageDirectory() + "/watch/record/";
    }

    private String getPath(String url) {
        // Relies on basePath having been set by getSoundFile. MD5 yields 32 hex characters, so
        // each URL maps to one fixed file name, and the same URL always hits the same cache entry.
        return basePath + md5(url) + ".amr";
    }

    public void getSoundFile(Context context, String url, GetFileListener getFileListener) {
        this.getFileListener = getFileListener;
        if (TextUtils.isEmpty(basePath)) {
            setBasePath(context);
        }
        getFile(url);
    }

    private void getFile(String url) {
        // The whole file is read only to confirm it is non-empty. A zero-length file or a read
        // error falls through to a fresh download.
        if (diskHaveIt(url)) {
            byte data[] = new byte[1024];
            try {
                File file = new File(getPath(url));
                FileInputStream inputStream = new FileInputStream(file);
                try {
                    data = new byte[inputStream.available()];
                    inputStream.read(data);
                } finally {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                data = new byte[0];
            }
            if (data.length != 0) {
                // With no listener set, the method does not return here and downloads again, even
                // though a cached file exists.
                if (getFileListener != null) {
                    getFileListener.onSussess(getPath(url));
                    return;
                }
            }
        }
        downLoad(url);
    }

    public boolean diskHaveIt(String url) {
        String path = getPath(url);
        // getPath always ends in ".amr", so it is never empty, and in practice this is just an
        // existence check.
        if (!TextUtils.isEmpty(path)) {
            return new File(path).exists();
        }
        return false;
    }

    public interface GetFileListener {
        void onSussess(String filePath);

        void onFail(String errorInfo);
    }

    /**
     * Copies the stream in 4 KB chunks. If writing fails, the partial file is deleted so that
     * diskHaveIt will not treat a truncated file as cached. The input stream is closed on every
     * path.
     */
    public void saveFile(String url, InputStream inputStream) throws IOException {
        File dir = new File(basePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(getPath(url));
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte buffer[] = new byte[1024 * 4];
                int temp = 0;
                while ((temp = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, temp);
                }
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            inputStream.close();
        }
    }

    /**
     * Returns at once; the outcome arrives later on the main thread through the shared listener.
     */
    public void downLoad(String url) {
        Flowable.just(url).subscribeOn(Schedulers.io()).map(new Function<String, String>() {
            @Override
            public String apply(String url) throws Exception {
                HttpURLConnection conn = null;
                HttpURLConnection conn2 = null;
                try {
                    URL realUrl = new URL(url);
                    conn = (HttpURLConnection) realUrl.openConnection();
                    conn.setRequestMethod("GET");
                    int code = conn.getResponseCode();
                    // Only one 302 hop is followed by hand, with spaces in Location encoded as
                    // %20. Either way the file is saved under the original URL's hash, so later
                    // cache lookups match.
                    if (code == 302) {
                        String newUrl = conn.getHeaderField("Location").replaceAll(" ", "%20");
                        conn2 = (HttpURLConnection) new URL(newUrl).openConnection();
                        conn2.setConnectTimeout(5000);
                        conn2.setRequestMethod("GET");
                        saveFile(url, conn2.getInputStream());
                        conn2.disconnect();
                    } else {
                        saveFile(url, conn.getInputStream());
                        conn.disconnect();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // An empty string marks failure; the subscriber below turns it into
                    // onFail("no").
                    return "";
                } finally {
                    if (conn2 != null) {
                        conn2.disconnect();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                return getPath(url);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String fileUrl) throws Exception {
                if (getFileListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(fileUrl)) {
                    getFileListener.onFail("no");
                } else {
                    getFileListener.onSussess(fileUrl);
                }
            }
        });
    }

    /**
     * Produces a lowercase 32-character hex string, or "" if MD5 is unavailable.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF maps a signed byte such as -1 to 255 ("ff"). Values below 16 get a leading
            // zero, so 0x0A becomes "0a" rather than "a" and every byte takes exactly two
            // characters.
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
}
