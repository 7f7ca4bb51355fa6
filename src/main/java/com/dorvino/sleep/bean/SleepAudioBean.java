/*
 * Pairs an audio name with the AssetFileDescriptor for that audio's data in the app assets. Both
 * fields have a getter and a setter, and the single constructor sets both.
 */
package com.dorvino.sleep.bean;

import android.content.res.AssetFileDescriptor;

/**
 * 本地 音频数据
 */
public class SleepAudioBean {
    //音频名称
    private String name;

    /**
     * Holds the descriptor exactly as given; this class never opens or closes it.
     */
    private AssetFileDescriptor assetFile;

    public SleepAudioBean(String name, AssetFileDescriptor assetFile) {
        this.name = name;
        this.assetFile = assetFile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AssetFileDescriptor getAssetFile() {
        return assetFile;
    }

    public void setAssetFile(AssetFileDescriptor assetFile) {
        this.assetFile = assetFile;
    }
}
