/*
 * Base fragment that gets its view from the subclass's createView and caches the attached context
 * and the application's user info in onAttach. Once the view exists it calls initView, initData
 * and initViewObservable. Every subclass is also a click listener whose default onClick ignores
 * the click, so it can pass this to setOnClickListener and override onClick.
 */
package com.lk.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;

/**
 * Base fragment. Once the view is created it runs initView, initData and initViewObservable; the
 * activity may call initData again to refresh.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach, so it is null until the fragment is first attached.
     */
    protected Context context;
    /**
     * Read from MyApplication.getUserInfo() on each attach.
     */
    protected UserInfo userInfo;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        userInfo = MyApplication.getUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same order as BaseVMActivity: views, then data, then observers.
        initView(view);
        initData();
        initViewObservable();
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initData();

    /**
     * Optional hook, empty by default; it runs last, after views and the first data load exist.
     */
    public void initViewObservable() {

    }

    @Override
    public void onClick(View v) {

    }
}
