/*
 * Built once through its constructor with every value; afterwards only the name, the activated
 * image, the activation flag and the audio descriptor can be read, and nothing can be changed.
 */
package com.dorvino.sleep.data;

import android.content.res.AssetFileDescriptor;

/**
 * 助眠页星球（音频）数据
 */
public class HomePlanetBean {
    //音频名称
    private String planetName;
    //星球图片
    private int planetImage;
    //选中（激活）时的星球图片
    private int planetActivateImage;
    //动画时长（毫秒）
    private int duration;
    //是否激活
    private boolean isActivated;
    //是否显示播放按钮
    private boolean isOpen;
    //音频文件
    private AssetFileDescriptor assetFile;

    /**
     * Both image arguments are resource ids and duration is in milliseconds; assetFile is stored
     * as given, so whoever opened it decides when it is closed.
     */
    public HomePlanetBean(String planetName, int planetImage, int planetActivateImage, int duration,
                          boolean isActivated, boolean isOpen, AssetFileDescriptor assetFile) {
        this.planetName = planetName;
        this.planetImage = planetImage;
        this.planetActivateImage = planetActivateImage;
        this.duration = duration;
        this.isActivated = isActivated;
        this.isOpen = isOpen;
        this.assetFile = assetFile;
    }

    public String getPlanetName() {
        return planetName;
    }

    public int getPlanetActivateImage() {
        return planetActivateImage;
    }

    public boolean isActivated() {
        return isActivated;
    }

    /**
     * Returns the same descriptor on every call, so all readers share its offset and length.
     */
    public AssetFileDescriptor getAssetFile() {
        return assetFile;
    }
}
