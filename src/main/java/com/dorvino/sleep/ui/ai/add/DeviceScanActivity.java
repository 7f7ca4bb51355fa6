/*
 * Hosts a barcode view and gives it to a CaptureManager, forwarding lifecycle, saved state,
 * permission results and key presses so the manager can run the camera and decoding. The manager
 * is created in onCreate, and every later callback forwards to it.
 */
package com.dorvino.sleep.ui.ai.add;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.dorvino.sleep.databinding.ActivityDeviceScanBinding;
import com.journeyapps.barcodescanner.CaptureManager;
import com.lk.baselibrary.base.BaseVMActivity;

/**
 * 扫描设备二维码：ScanOptions.setCaptureActivity 指定的扫码界面，CaptureManager 按启动参数解码，
 * 并把结果（或超时、取消）交回 ScanContract
 */
public class DeviceScanActivity extends BaseVMActivity<ActivityDeviceScanBinding, DeviceScanViewModel> {

    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, which is where binding.dbvCustom must already exist.
        capture = new CaptureManager(this, binding.dbvCustom);
        // Reads the scan options from the launching intent and restores any saved state.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts decoding; the manager handles the first result.
        capture.decode();
    }

    @Override
    public void initView() {
        titlebarView.setTitle("扫描二维码");
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera follows visibility: it is resumed here and paused in onPause.
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the manager keep its state across recreation; initializeFromIntent reads it back.
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes on the result of the camera permission request, which the manager makes itself.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view handles are consumed there; all others fall back to the default
        // handling.
        return binding.dbvCustom.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
