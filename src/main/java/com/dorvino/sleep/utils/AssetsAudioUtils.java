/*
 * Supplies three parallel twelve-entry lists for the sound catalogue: mipmap image IDs, opened
 * asset descriptors for the MP3 files under mp3/, and display names. All three are built in the
 * same order, so one index selects matching entries. Each call builds new lists, and nothing is
 * cached between calls.
 */
package com.dorvino.sleep.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.dorvino.sleep.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AssetsAudioUtils {

    /**
     * Returns a new list on each call; keep this order aligned with getAudioFiles and
     * getAudioNames if entries are to match by position.
     */
    public static List<Integer> getAudioImages() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.ic_item_sleep_1);
        list.add(R.mipmap.ic_item_sleep_2);
        list.add(R.mipmap.ic_item_sleep_3);
        list.add(R.mipmap.ic_item_sleep_4);
        list.add(R.mipmap.ic_item_sleep_5);
        list.add(R.mipmap.ic_item_sleep_6);
        list.add(R.mipmap.ic_item_sleep_7);
        list.add(R.mipmap.ic_item_sleep_8);
        list.add(R.mipmap.ic_item_sleep_9);
        list.add(R.mipmap.ic_item_sleep_10);
        list.add(R.mipmap.ic_item_sleep_11);
        list.add(R.mipmap.ic_item_sleep_12);
        return list;
    }

    /**
     * Opens each asset in turn and collects the descriptors, each holding an open file that is
     * left for the caller to close. AssetManager.openFd only works for assets stored uncompressed
     * in the APK. If any open throws, the trace is printed and the list keeps only the descriptors
     * opened before it, so it can hold fewer than twelve and match the other lists only up to that
     * point.
     */
    public static List<AssetFileDescriptor> getAudioFiles(AssetManager assetManager) {
        List<AssetFileDescriptor> list = new ArrayList<>();
        try {
            list.add(assetManager.openFd("mp3/yylr_1370205.mp3"));
            list.add(assetManager.openFd("mp3/sg_1340445.mp3"));
            list.add(assetManager.openFd("mp3/ly_1452905.mp3"));
            list.add(assetManager.openFd("mp3/hzdy_1335064.mp3"));
            list.add(assetManager.openFd("mp3/hbrl_1335065.mp3"));
            list.add(assetManager.openFd("mp3/gh_1335193.mp3"));
            list.add(assetManager.openFd("mp3/gzylsd_man.mp3"));
            list.add(assetManager.openFd("mp3/gzylsd_woman.mp3"));
            list.add(assetManager.openFd("mp3/hxfs_man.mp3"));
            list.add(assetManager.openFd("mp3/hxfs_woman.mp3"));
            list.add(assetManager.openFd("mp3/rjgxsd_man.mp3"));
            list.add(assetManager.openFd("mp3/rjgxsd_woman.mp3"));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<String> getAudioNames() {
        List<String> list = new ArrayList<>();
        list.add("原野落日");
        list.add("山谷");
        list.add("雷雨");
        list.add("海中岛屿");
        list.add("海边日落");
        list.add("篝火");
        list.add("工作压力疏导 (男)");
        list.add("工作压力疏导 (女)");
        list.add("呼吸放松 (男)");
        list.add("呼吸放松 (女)");
        list.add("人际关系疏导 (男)");
        list.add("人际关系疏导 (女)");
        return list;
    }
}
