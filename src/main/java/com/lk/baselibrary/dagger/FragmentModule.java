/*
 * Dagger module that supplies the fragment passed to its constructor wherever a Fragment is
 * injected, without a scope.
 */
package com.lk.baselibrary.dagger;

import androidx.fragment.app.Fragment;

import dagger.Provides;

@dagger.Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Fragment fragment() {
        return fragment;
    }
}
