// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served by any registry): connection events, on the main thread.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {

    /** The device's state changed; read it with isConnected(). */
    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
    }

    /** Services are discovered: notify and write can be used now. */
    public void onReady(T device) {
    }
}
