// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served by any registry): notify data, on the main thread.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {

    /** The notify characteristic changed; its getValue() holds the bytes the device sent. */
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifySuccess(T device) {
    }
}
