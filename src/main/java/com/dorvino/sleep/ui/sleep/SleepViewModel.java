/*
 * Holds the sleep screen's state in LiveData, namely the open flag (true means idle) and the
 * selected audio index, and supplies the audio list, the indicator dots and the timer durations.
 * The constructor seeds selection 0 and open true, because the fragment unboxes getValue() on
 * both, and a null value would throw.
 */
package com.dorvino.sleep.ui.sleep;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.R;
import com.dorvino.sleep.data.HomePlanetBean;
import com.dorvino.sleep.utils.AssetsAudioUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepViewModel extends ViewModel {

    private MutableLiveData<String> mText;
    private MutableLiveData<Boolean> isOpen;
    private MutableLiveData<Integer> mSelecterID;

    public SleepViewModel() {
        mSelecterID = new MutableLiveData<>();
        isOpen = new MutableLiveData<>();
        mText = new MutableLiveData<>();
        mSelecterID.setValue(0);
        isOpen.setValue(true);
        mText.setValue("This is notifications fragment");
    }

    public void setIsOpen(boolean open) {
        isOpen.setValue(open);
    }

    public void setSelecterID(int id) {
        mSelecterID.setValue(id);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public LiveData<Boolean> getOpen() {
        return isOpen;
    }

    public LiveData<Integer> getSelecterID() {
        return mSelecterID;
    }

    /**
     * Colours the dot at index number white and every other dot gray; a number outside the child
     * range leaves all dots gray.
     */
    public void setNumber(LinearLayout linearLayout, int number) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setBackground(linearLayout.getContext().getResources().getDrawable(number == i ? R.drawable.dot_round_white : R.drawable.dot_round_gray));
        }
    }

    /**
     * 获取音频播放数据源集合
     */
    public List<HomePlanetBean> getAudioDataList(AssetManager manager) {
        List<HomePlanetBean> homePlanetBeans = new ArrayList<>();

        List<AssetFileDescriptor> descriptors = AssetsAudioUtils.getAudioFiles(manager);
        List<String> audioNames = AssetsAudioUtils.getAudioNames();
        List<Integer> audioImages = AssetsAudioUtils.getAudioImages();


        // Runs over the descriptor count, so names and images must have at least that many
        // entries; the fourth argument grows by 500 per entry, for example 1500 for the third
        // asset.
        for (int j = 0; j < descriptors.size(); j++) {
            HomePlanetBean homePlanetBean = new HomePlanetBean(audioNames.get(j), audioImages.get(j), audioImages.get(j), (j + 1) * 500, true, true, descriptors.get(j));
            homePlanetBeans.add(homePlanetBean);
        }

        return homePlanetBeans;
    }


    /**
     * 获取播放时长
     */
    public long getPlayTime(int position) {
        // Each timer option maps to a fixed length, for example position 3 gives 30 * 60 * 1000 =
        // 1800000 ms; position 0 or any unknown index falls through to 0, meaning no timer.
        if (position == 1) {
            return 5 * 60 * 1000;
        } else if (position == 2) {
            return 10 * 60 * 1000;
        } else if (position == 3) {
            return 30 * 60 * 1000;
        } else if (position == 4) {
            return 45 * 60 * 1000;
        } else if (position == 5) {
            return 60 * 60 * 1000;
        }
        return 0;
    }


}
