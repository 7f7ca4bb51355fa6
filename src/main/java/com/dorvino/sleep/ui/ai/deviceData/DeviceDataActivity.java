/*
 * Shows one device's screen, chosen by the imei in the launching intent, with two tabs that swap a
 * function-settings fragment and a sleep-report fragment inside one shared container. initView
 * reuses any fragments the manager already holds, hides them, then shows or adds the settings tab.
 * onClick repeats this hide-then-show step in a fresh transaction for the tapped tab and creates
 * each fragment only on its first use.
 */
package com.dorvino.sleep.ui.ai.deviceData;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.ActivityDeviceDataBinding;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceManageActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.dao.DeviceInfo;

public class DeviceDataActivity extends BaseVMActivity<ActivityDeviceDataBinding, DeviceDataViewModel> {

    private String imei;
    private DeviceInfo deviceInfo;
    private FunctionSettingFragment functionFragment;
    private SleepReportFragment sleepFragment;

    @Override
    public void initView() {
        // The imei extra is the one start puts in. The device lookup must succeed for this imei,
        // because its type name is used at once as the title.
        imei = getIntent().getStringExtra("imei");
        deviceInfo = MyApplication.getInstance().getDeviceInfo(imei);
        titlebarView.setTitle(deviceInfo.getTypeName());
        titlebarView.setRightBtnImage(R.mipmap.ic_title_more_white);
        // The right title button opens device management for this same imei.
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceManageActivity.start(DeviceDataActivity.this, imei);
            }
        });

        // Settings is the tab selected at first, with the same selected state and background that
        // onClick gives it.
        binding.tvFuncSetting.setSelected(true);
        binding.tvFuncSetting.setBackgroundResource(R.drawable.bg_btn_select);
        binding.tvFuncSetting.setOnClickListener(this);
        binding.tvSleepReport.setOnClickListener(this);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments the manager restored are picked up by type, so they are reused instead of
        // being added a second time to fl_container.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FunctionSettingFragment) {
                functionFragment = (FunctionSettingFragment) fragment;
            } else if (fragment instanceof SleepReportFragment) {
                sleepFragment = (SleepReportFragment) fragment;
            }
        }
        // Both known fragments are hidden first, so after commit only the settings fragment is
        // visible, even if a restored sleep report had been showing.
        hideFragment(transaction);
        if (functionFragment == null) {
            functionFragment = new FunctionSettingFragment();
            transaction.add(R.id.fl_container, functionFragment);
        } else {
            transaction.show(functionFragment);
        }
        transaction.commit();
    }

    @Override
    public void initData() {

    }

    /**
     * Exposes the imei this activity was started with to other code.
     */
    public String getImei() {
        return imei;
    }

    @Override
    public void onClick(View v) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every tap hides both fragments before showing one, so a single tab's fragment is visible
        // after commit.
        hideFragment(transaction);
        switch (v.getId()) {
            case R.id.tvFuncSetting:
                binding.tvFuncSetting.setSelected(true);
                binding.tvSleepReport.setSelected(false);
                binding.tvFuncSetting.setBackgroundResource(R.drawable.bg_btn_select);
                // Clearing the other tab's background leaves bg_btn_select only on the chosen tab.
                binding.tvSleepReport.setBackground(null);
                // Created on the first tap only; later taps show the same instance, so its state
                // survives tab switches.
                if (functionFragment == null) {
                    functionFragment = new FunctionSettingFragment();
                    transaction.add(R.id.fl_container, functionFragment);
                } else {
                    transaction.show(functionFragment);
                }
                break;
            case R.id.tvSleepReport:
                binding.tvFuncSetting.setSelected(false);
                binding.tvSleepReport.setSelected(true);
                binding.tvFuncSetting.setBackground(null);
                binding.tvSleepReport.setBackgroundResource(R.drawable.bg_btn_select);
                if (sleepFragment == null) {
                    sleepFragment = new SleepReportFragment();
                    transaction.add(R.id.fl_container, sleepFragment);
                } else {
                    transaction.show(sleepFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Hides only fragments already created or reattached; a null field means that tab was never
     * added.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (functionFragment != null) {
            transaction.hide(functionFragment);
        }
        if (sleepFragment != null) {
            transaction.hide(sleepFragment);
        }
    }

    /**
     * Puts the imei under the same "imei" key that initView reads back.
     */
    public static void start(Activity activity, String imei){
        Intent intent = new Intent(activity, DeviceDataActivity.class);
        intent.putExtra("imei", imei);
        ActivityCompat.startActivity(activity, intent, null);
    }
}
