/*
 * Dagger module that supplies the activity given at construction wherever an Activity is injected.
 */
package com.lk.baselibrary.dagger;

import android.app.Activity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity activity() {
        return activity;
    }
}
