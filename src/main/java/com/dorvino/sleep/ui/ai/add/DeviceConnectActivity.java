/*
 * Walks the user through adding a device in three on-screen steps tracked by step: connect a BLE
 * device of the type passed in the Intent, enter a WiFi name and password, then write them to the
 * device and wait for binding. Scan results fill the adapter, a tapped row connects and enables
 * notify, and only after that is the confirm button enabled on step 1. sendWiFiInfo builds hex
 * frames and writeInstruct sends them one by one; after the last one the view model gets the
 * device address and reports the bind result through getBindDeviceState, and success returns to
 * MainActivity.
 */
package com.dorvino.sleep.ui.ai.add;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorvino.sleep.adapter.DeviceConnectAdapter;
import com.dorvino.sleep.bean.EventBusCode;
import com.dorvino.sleep.databinding.ActivityDeviceConnectBinding;
import com.dorvino.sleep.dialog.DeviceConnectDialog;
import com.dorvino.sleep.dialog.WiFiDialog;
import com.dorvino.sleep.ui.main.MainActivity;
import com.dorvino.sleep.utils.BleInstructUtil;
import com.dorvino.sleep.utils.WiFiUtil;
import com.lk.baselibrary.base.BaseVMActivity;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

/**
 * 连接设备：1 扫描并连接蓝牙设备，2 填写WiFi名称和密码，3 发送给设备并等待设备上线后绑定
 */
public class DeviceConnectActivity extends BaseVMActivity<ActivityDeviceConnectBinding, DeviceConnectViewModel> {

    private static final String TAG = "DeviceConnectActivity";
    /**
     * Request code used by the single permission request and checked in its result.
     */
    private static final int REQUEST_PERMISSION = 1;

    /**
     * Library singleton that outlives this screen, which is why onDestroy stops its scan and drops
     * the connection.
     */
    private final Ble<BleDevice> ble = Ble.getInstance();
    /**
     * Backing list of the adapter; scan results are added through the adapter and checked against
     * this list for duplicate addresses.
     */
    private final List<BleDevice> deviceList = new ArrayList<>();
    private DeviceConnectAdapter mAdapter;
    private String deviceType;
    /**
     * The device being connected or already connected; connect drops the previous one first, so
     * there is at most one at a time.
     */
    private BleDevice connectDevice;
    /**
     * Hex frames for the current send, rebuilt from scratch on each send.
     */
    private List<String> instructList;
    /**
     * Visible step, 1 to 3, changed only through showStep.
     */
    private int step = 1;

    @Override
    public void initView() {
        titlebarView.setTitle("添加设备");
        // Filters the scan: only devices whose name maps to this type through
        // viewModel.getDeviceType are listed.
        deviceType = getIntent().getStringExtra("deviceType");
        binding.ivDeviceImage1.setImageResource(viewModel.getDeviceImage(deviceType));
        binding.ivDeviceImg2.setImageResource(viewModel.getDeviceImage(deviceType));

        mAdapter = new DeviceConnectAdapter();
        binding.rvDevice.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDevice.setAdapter(mAdapter);
        // The duplicate check in onLeScan and the empty check in onStop read deviceList, so they
        // depend on addData appending to this same list.
        mAdapter.setNewInstance(deviceList);
        // A tap only opens a confirm dialog; the connection starts when its button is pressed,
        // using the tapped position.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                new DeviceConnectDialog(this)
                        .setDeviceName(mAdapter.getItem(position).getBleName())
                        .setOnBtnClickListener(() -> connect(position))
                        .show());

        binding.tvScanDevice.setOnClickListener(this);
        binding.ivWiFiSelect.setOnClickListener(this);
        binding.ivShowPassword.setOnClickListener(this);
        binding.llRememberPassword.setOnClickListener(this);
        binding.tvConfirmBtn.setOnClickListener(this);
        // Starts on step 1 with the confirm button disabled, because no device is connected yet.
        showStep(1);
    }

    @Override
    public void initData() {
        // 当前连接的WiFi作为默认WiFi名称
        String ssid = WiFiUtil.getConnectionSSID(this);
        // "<unknown ssid>" is what Android reports when the current SSID cannot be read, so
        // neither it nor an empty value is put into the field.
        if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid)) {
            setWiFiName(ssid);
            // The name is still filled in; the user is only warned that a 5 GHz network will not
            // work with the device.
            if (WiFiUtil.is5GHz(this)) {
                ToastUtil.toastLimit("设备仅支持2.4G WiFi，请选择2.4G网络");
            }
        }
        checkPermissionAndScan();
    }

    @Override
    public void initViewObservable() {
        // Delivers the result of the bind started by viewModel.startTime after the last frame has
        // been written.
        viewModel.getBindDeviceState().observe(this, returnRespinse -> {
            if (returnRespinse.isOK()) {
                ToastUtil.toastLimit("绑定成功");
                // Code 10001 asks subscribers to reload the people and device lists before this
                // screen closes.
                EventBus.getDefault().post(new EventBusCode(10001));
                // 回到设备列表
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("possionItem", 1);
                // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity has the screens above it
                // finished and receives this intent instead of a new instance being created;
                // possionItem 1 selects its device list page.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.toastLimit(returnRespinse.getMsg());
                binding.tvConnectHint.setText(returnRespinse.getMsg());
                // Enabled again so the user can press it once more, which on step 3 resends the
                // WiFi frames.
                binding.tvConfirmBtn.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == binding.tvScanDevice) {
            checkPermissionAndScan();
        } else if (v == binding.ivWiFiSelect) {
            new WiFiDialog(this).setOnSelectResultListener(wiFiBean -> setWiFiName(wiFiBean.getSsid())).show();
        } else if (v == binding.ivShowPassword) {
            viewModel.showPassword(binding.etPassword, binding.ivShowPassword);
        } else if (v == binding.llRememberPassword) {
            // The selected state of this row is the remember-password flag that sendWiFiInfo
            // reads.
            binding.llRememberPassword.setSelected(!binding.llRememberPassword.isSelected());
        } else if (v == binding.tvConfirmBtn) {
            // On step 1 the button only advances; on steps 2 and 3 it shows step 3 and sends, so
            // pressing 重新发送 on step 3 repeats the whole write from the first frame.
            if (step == 1) {
                showStep(2);
            } else {
                showStep(3);
                sendWiFiInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 第2、3步返回上一步，第1步退出
        if (step > 1) {
            // Going back keeps the BLE connection, so on returning to step 1 the button is still
            // enabled while the device stays connected.
            showStep(step - 1);
        } else {
            super.onBackPressed();
        }
    }

    private void showStep(int step) {
        this.step = step;
        binding.llStep1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        binding.llStep2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        binding.llStep3.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        // Each progress marker turns selected once its step is reached; e.g. on step 2 the WiFi
        // markers are selected and the confirm-step markers are not.
        binding.viewWifiPassword.setSelected(step >= 2);
        binding.llSettingWifiPassword.setSelected(step >= 2);
        binding.viewPassword.setSelected(step >= 3);
        binding.viewConfirmStep.setSelected(step >= 3);
        binding.llConfirmStep.setSelected(step >= 3);
        binding.tvStepIndex.setText(String.valueOf(step));
        binding.tvStepText.setText(step == 1 ? "连接设备" : step == 2 ? "设置WiFi" : "设备联网");
        binding.tvConfirmBtn.setText(step == 3 ? "重新发送" : "下一步");
        // 第1步须先连上设备
        binding.tvConfirmBtn.setEnabled(step != 1 || (connectDevice != null && connectDevice.isConnected()));
        if (step == 3) {
            binding.tvConnectHint.setText("正在发送WiFi信息，请稍候");
        }
    }

    private void setWiFiName(String ssid) {
        binding.etWiFinName.setText(ssid);
        // A password saved under wifi_password_ plus the SSID is filled in and the remember row is
        // selected; with nothing saved, the field and the row keep their current state.
        String password = sp.getString("wifi_password_" + ssid, null);
        if (password != null) {
            binding.etPassword.setText(password);
            binding.llRememberPassword.setSelected(true);
        }
    }

    private void checkPermissionAndScan() {
        // Android 12 (API 31) and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT as runtime
        // permissions; fine location is requested on every version.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // If any permission is missing, the whole set is requested and scanning waits for
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION);
                return;
            }
        }
        startScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result, as happens when the request is interrupted, counts as not granted;
            // otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                startScan();
            } else {
                ToastUtil.toastLimit("未授予蓝牙或定位权限，无法扫描设备");
            }
        }
    }

    /**
     * 只列出名称中类型与所选设备类型相同的设备，按地址去重
     */
    private void startScan() {
        ble.startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onStart() {
                binding.tvScanDevice.setText("正在扫描设备…");
            }

            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // equals is called on the view model's result, so it has to return a non-null type
                // for every scanned name.
                if (!viewModel.getDeviceType(device.getBleName()).equals(deviceType)) {
                    return;
                }
                // A scan reports the same device many times, so one whose address is already
                // listed is ignored.
                for (BleDevice bleDevice : deviceList) {
                    if (bleDevice.getBleAddress().equals(device.getBleAddress())) {
                        return;
                    }
                }
                mAdapter.addData(device);
            }

            @Override
            public void onStop() {
                binding.tvScanDevice.setText(deviceList.isEmpty() ? "未发现设备，点击重新扫描" : "重新扫描");
            }
        });
    }

    private void connect(int position) {
        // Scanning stops and any earlier device is disconnected before connecting, so only one
        // connection is held.
        ble.stopScan();
        if (connectDevice != null) {
            ble.disconnect(connectDevice);
        }
        // Set before the connection succeeds, so showStep checks isConnected rather than relying
        // on this being non-null.
        connectDevice = mAdapter.getItem(position);
        // The row is marked with the flag true here, marked false once notify is enabled, and the
        // mark is cleared with -1 if connecting fails.
        mAdapter.setConnectPosition(position, true);
        ble.connect(connectDevice, new BleConnectCallback<BleDevice>() {
            @Override
            public void onConnectionChanged(BleDevice device) {
                LogUtil.d(TAG, device.getBleAddress() + " connected:" + device.isConnected());
            }

            @Override
            public void onConnectFailed(BleDevice device, int errorCode) {
                ToastUtil.toastLimit("连接失败，请重试");
                mAdapter.setConnectPosition(-1, false);
            }

            @Override
            public void onReady(BleDevice device) {
                // Notify is enabled once the device is ready; its replies are only logged as hex.
                ble.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        LogUtil.d(TAG, "notify:" + BleInstructUtil.bytes2Hex(characteristic.getValue()));
                    }

                    @Override
                    public void onNotifySuccess(BleDevice device) {
                        mAdapter.setConnectPosition(position, false);
                        // If the user has already moved past step 1, the button state is left to
                        // showStep.
                        if (step == 1) {
                            binding.tvConfirmBtn.setEnabled(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 依次写入WiFi名称帧和密码帧，写完后查询设备是否上线并绑定
     */
    private void sendWiFiInfo() {
        String ssid = binding.etWiFinName.getText().toString();
        String password = binding.etPassword.getText().toString();
        List<String> nameInstruct = BleInstructUtil.wifiNameInstruct(ssid);
        // When wifiNameInstruct returns null, nothing is saved or written and the screen goes back
        // to step 2.
        if (nameInstruct == null) {
            showStep(2);
            return;
        }
        // Saved before any write, keyed by SSID, so it is kept even if writing fails; null is
        // passed when the remember row is not selected.
        sp.putString("wifi_password_" + ssid, binding.llRememberPassword.isSelected() ? password : null);
        // Name frames come first in their returned order, followed by one password frame; e.g. two
        // name frames give a list of three.
        instructList = new ArrayList<>(nameInstruct);
        instructList.add(BleInstructUtil.wifiPasswordInstruct(password));
        // Disabled while writing; a failed write or a failed bind enables it again.
        binding.tvConfirmBtn.setEnabled(false);
        writeInstruct(0);
    }

    private void writeInstruct(int index) {
        // Each frame is hex text turned into bytes; the next write starts only from the previous
        // success callback, so frames go out strictly in order and never overlap.
        ble.write(connectDevice, ByteUtils.hexStr2Bytes(instructList.get(index)), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                // With three frames the writes run for indexes 0, 1 and 2; after index 2 succeeds,
                // the device address goes to viewModel.startTime, which leads to the bind result
                // observed in initViewObservable.
                if (index + 1 < instructList.size()) {
                    writeInstruct(index + 1);
                } else {
                    binding.tvConnectHint.setText("设备正在联网，请稍候");
                    viewModel.startTime(device.getBleAddress());
                }
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                ToastUtil.toastLimit("发送WiFi信息失败");
                binding.tvConnectHint.setText("发送WiFi信息失败");
                binding.tvConfirmBtn.setEnabled(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any scan still running and releases the connection, because the Ble instance
        // outlives this screen.
        ble.stopScan();
        if (connectDevice != null) {
            ble.disconnect(connectDevice);
        }
    }

    /**
     * Launch helper; the type travels under the extra key deviceType, which initView reads.
     */
    public static void start(Activity context, String deviceType) {
        Intent intent = new Intent(context, DeviceConnectActivity.class);
        intent.putExtra("deviceType", deviceType);
        ActivityCompat.startActivity(context, intent, null);
    }
}
