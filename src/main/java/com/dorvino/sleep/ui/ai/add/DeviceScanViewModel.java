/*
 * Keeps one fixed placeholder string in a LiveData, set once in the constructor and handed out
 * read-only through getText.
 */
package com.dorvino.sleep.ui.ai.add;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DeviceScanViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DeviceScanViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
