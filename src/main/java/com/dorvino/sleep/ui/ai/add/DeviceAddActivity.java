/*
 * Offers two ways to add a device. A grid of three device kinds opens DeviceConnectActivity with a
 * type code from DeviceAddViewModel.getDeviceType. A title-bar scan button reads a code and binds
 * it directly. A bind reply is shown as a toast; on success an EventBusCode of 10001 is posted and
 * the screen closes.
 */
package com.dorvino.sleep.ui.ai.add;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvino.sleep.R;
import com.dorvino.sleep.adapter.DeviceAddAdapter;
import com.dorvino.sleep.bean.EventBusCode;
import com.dorvino.sleep.data.UserBean;
import com.dorvino.sleep.databinding.ActivityDeviceAddBinding;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备
 */
public class DeviceAddActivity extends BaseVMActivity<ActivityDeviceAddBinding, DeviceAddViewModel> {

    private List<UserBean> deviceBeanList = new ArrayList<>();
    private DeviceAddAdapter adapterDevice;

    @Override
    public void initView() {
        titlebarView.setTitle("添加设备");
        titlebarView.setRightBtn(true);
        titlebarView.setRightBtnImage(R.mipmap.ic_scan_device);
        // The right title-bar button starts the scanner.
        titlebarView.setBtnRightClickListener(view -> startScanActivity());

    }


    @Override
    public void initViewObservable() {
        viewModel.getBindDeviceState().observe(this, baseResponse -> {
            ToastUtil.toastLimit(baseResponse.getMsg());
            // A failure only shows the message and leaves the screen open for another try.
            if (baseResponse.isOpen()) {
                EventBus.getDefault().post(new EventBusCode(10001));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Three placeholder items, indexed 0 to 2; the tapped position, not the bean, decides the
        // type code passed on.
        for (int i = 0; i < 3; i++) {
            deviceBeanList.add(new UserBean(i));
        }
        adapterDevice = new DeviceAddAdapter();
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rcyDevice.setLayoutManager(mLayoutManager);
        binding.rcyDevice.setAdapter(adapterDevice);
        adapterDevice.setData(deviceBeanList);
        adapterDevice.setOnItemClickerListener((view, deviceBean, position) -> {
            DeviceConnectActivity.start(this,viewModel.getDeviceType(position));
        });

    }


    /**
     * 扫描二维码
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // A null result means no code was read; the original intent tells a cancel apart
                // from a missing camera permission, and neither case binds anything.
                if (result.getContents() == null) {
                    Intent originalIntent = result.getOriginalIntent();
                    if (originalIntent == null) {
                        Log.d("DeviceAddActivity", "取消扫描");
                    } else if (originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                        Log.d("DeviceAddActivity", "无扫描权限");
                    }
                } else {
                    // The scanned text is the device IMEI to bind.
                    Log.d("DeviceAddActivity", "扫描成功:" + result.getContents());
                    viewModel.bindDevice(result.getContents());
                }
            });

    public void startScanActivity() {
        // DeviceScanActivity is used as the capture screen, with an empty prompt and a beep on
        // success.
        ScanOptions options = new ScanOptions().setCaptureActivity(DeviceScanActivity.class);
        options.setPrompt("");
        options.setBeepEnabled(true);
        // The scanner gives up after 8000 ms with no result.
        options.setTimeout(8000);
        // The launcher was registered in a field initializer, meeting the AndroidX rule that
        // registerForActivityResult runs before the activity starts, so it can be launched here at
        // any time.
        barcodeLauncher.launch(options);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, DeviceAddActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }



}
