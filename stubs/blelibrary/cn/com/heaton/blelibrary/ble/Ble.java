// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served by any registry): options, scan, connect, notify and
// write, over the simulated radio of blesim.SimulatedBleDevice instead of android.bluetooth. Callbacks run on the main thread.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import blesim.SimulatedBleDevice;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Keeps one shared instance that answers scan, connect, notify and write calls by posting
 * callbacks to a main-looper Handler. Each write goes to the simulated device's receive method,
 * and the reply reaches the notify callback stored for that address, so notify has to be enabled
 * before writing for replies to be seen.
 */
@SuppressWarnings("unchecked")
public class Ble<T extends BleDevice> {

    public static final int CONNECT_TIMEOUT = 2510;
    public static final int NOT_CONNECTED = 2040;

    private static final Ble<BleDevice> INSTANCE = new Ble<>();
    private static Options options = new Options();

    private final Map<String, T> devices = new HashMap<>();
    private final Map<String, BleConnectCallback<T>> connectCallbacks = new HashMap<>();
    private final Map<String, BleNotifyCallback<T>> notifyCallbacks = new HashMap<>();
    private final Set<String> seen = new HashSet<>();
    private Handler handler;
    private BleScanCallback<T> scanCallback;

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    public static Options options() {
        return options;
    }

    public static <T extends BleDevice> Ble<T> getInstance() {
        return (Ble<T>) INSTANCE;
    }

    private Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Reports every simulated device once a second (only new ones if ignoreRepeat) until scanPeriod ends or stopScan. */
    public void startScan(BleScanCallback<T> callback) {
        stopScan();
        scanCallback = callback;
        seen.clear();
        callback.onStart();
        handler().post(scanTick);
        handler().postDelayed(scanEnd, options.scanPeriod);
    }

    private final Runnable scanEnd = this::stopScan;

    private final Runnable scanTick = new Runnable() {
        @Override
        public void run() {
            if (scanCallback == null) {
                return;
            }
            for (SimulatedBleDevice sim : SimulatedBleDevice.list()) {
                if (seen.add(sim.getAddress()) || !options.ignoreRepeat) {
                    // The scan record is always an empty array here, unlike a real scan, which
                    // passes the advertisement bytes.
                    scanCallback.onLeScan(device(sim), sim.getRssi(), new byte[0]);
                }
            }
            handler().postDelayed(this, 1000);
        }
    };

    private T device(SimulatedBleDevice sim) {
        T device = devices.get(sim.getAddress());
        if (device == null) {
            device = (T) new BleDevice(sim.getAddress(), sim.getName());
            devices.put(sim.getAddress(), device);
        }
        return device;
    }

    public void stopScan() {
        if (scanCallback == null) {
            return;
        }
        BleScanCallback<T> callback = scanCallback;
        scanCallback = null;
        handler().removeCallbacks(scanTick);
        handler().removeCallbacks(scanEnd);
        callback.onStop();
    }

    /** A device that no longer exists in the simulation fails after connectTimeout. */
    public void connect(T device, BleConnectCallback<T> callback) {
        connectCallbacks.put(device.getBleAddress(), callback);
        device.setConnectionState(BleDevice.CONNECTING);
        callback.onConnectionChanged(device);
        if (SimulatedBleDevice.get(device.getBleAddress()) == null) {
            handler().postDelayed(() -> {
                device.setConnectionState(BleDevice.DISCONNECTED);
                callback.onConnectFailed(device, CONNECT_TIMEOUT);
            }, options.connectTimeout);
            return;
        }
        handler().post(() -> {
            device.setConnectionState(BleDevice.CONNECTED);
            callback.onConnectionChanged(device);
            callback.onReady(device);
        });
    }

    public void disconnect(T device) {
        device.setConnectionState(BleDevice.DISCONNECTED);
        notifyCallbacks.remove(device.getBleAddress());
        BleConnectCallback<T> callback = connectCallbacks.remove(device.getBleAddress());
        if (callback != null) {
            handler().post(() -> callback.onConnectionChanged(device));
        }
    }

    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        if (!device.isConnected()) {
            return;
        }
        if (enable) {
            notifyCallbacks.put(device.getBleAddress(), callback);
            handler().post(() -> callback.onNotifySuccess(device));
        } else {
            notifyCallbacks.remove(device.getBleAddress());
        }
    }

    /** Writes to the write characteristic; the device's answer, if any, arrives through the notify callback. */
    public boolean write(T device, byte[] data, BleWriteCallback<T> callback) {
        SimulatedBleDevice sim = SimulatedBleDevice.get(device.getBleAddress());
        if (!device.isConnected() || sim == null) {
            handler().post(() -> callback.onWriteFailed(device, NOT_CONNECTED));
            return false;
        }
        handler().post(() -> {
            BluetoothGattCharacteristic written = new BluetoothGattCharacteristic(options.uuidWriteCha,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            written.setValue(data);
            callback.onWriteSuccess(device, written);
            byte[] answer = sim.receive(data);
            BleNotifyCallback<T> notifyCallback = notifyCallbacks.get(device.getBleAddress());
            if (answer != null && notifyCallback != null) {
                BluetoothGattCharacteristic notified = new BluetoothGattCharacteristic(options.uuidNotifyCha,
                        BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
                notified.setValue(answer);
                notifyCallback.onChanged(device, notified);
            }
        });
        return true;
    }

    public static class Options {
        boolean logBleEnable = true;
        boolean throwBleException = true;
        boolean autoConnect = false;
        boolean ignoreRepeat = false;
        long connectTimeout = 10000;
        int maxConnectNum = 7;
        long scanPeriod = 10000;
        /**
         * uuidService, autoConnect, maxConnectNum and throwBleException are stored but never read
         * in this stub, whereas the library acts on them.
         */
        UUID uuidService;
        UUID uuidWriteCha;
        UUID uuidNotifyCha;

        public Options setLogBleEnable(boolean logBleEnable) {
            this.logBleEnable = logBleEnable;
            return this;
        }

        public Options setThrowBleException(boolean throwBleException) {
            this.throwBleException = throwBleException;
            return this;
        }

        public Options setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Options setIgnoreRepeat(boolean ignoreRepeat) {
            this.ignoreRepeat = ignoreRepeat;
            return this;
        }

        public Options setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Options setMaxConnectNum(int maxConnectNum) {
            this.maxConnectNum = maxConnectNum;
            return this;
        }

        public Options setScanPeriod(long scanPeriod) {
            this.scanPeriod = scanPeriod;
            return this;
        }

        public Options setUuidService(UUID uuidService) {
            this.uuidService = uuidService;
            return this;
        }

        public Options setUuidWriteCha(UUID uuidWriteCha) {
            this.uuidWriteCha = uuidWriteCha;
            return this;
        }

        public Options setUuidNotifyCha(UUID uuidNotifyCha) {
            this.uuidNotifyCha = uuidNotifyCha;
            return this;
        }

        /** The simulated radio is always present, so initialisation succeeds. */
        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            BleLog.enabled = logBleEnable;
            callback.success();
            return getInstance();
        }
    }
}
