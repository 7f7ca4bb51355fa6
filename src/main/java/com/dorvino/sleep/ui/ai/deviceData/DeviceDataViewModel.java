/*
 * Keeps one fixed placeholder string in a LiveData, set once in the constructor and handed out
 * read-only through getText.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DeviceDataViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DeviceDataViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");

    }

    public LiveData<String> getText() {
        return mText;
    }
}
