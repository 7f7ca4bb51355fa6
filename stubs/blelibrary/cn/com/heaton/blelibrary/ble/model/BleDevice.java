// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served by any registry): a scanned BLE device.
package cn.com.heaton.blelibrary.ble.model;

/**
 * Holds a device's address, name and connection state; only state 2 counts as connected.
 */
public class BleDevice {

    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    private final String bleAddress;
    private final String bleName;
    private int connectionState = DISCONNECTED;

    public BleDevice(String bleAddress, String bleName) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public boolean isConnected() {
        return connectionState == CONNECTED;
    }

    public void setConnectionState(int state) {
        this.connectionState = state;
    }
}
