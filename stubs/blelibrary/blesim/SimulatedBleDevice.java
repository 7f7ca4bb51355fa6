// Stand-in for the provisioning BLE devices themselves (simulated radio behind the Android-BLE stand-in): a device takes
// BleInstructUtil's WiFi name (0x06) and password (0x07) frames, checks their checksums, answers each through notify with
// {header, 1 = accepted / 0 = rejected}, and once it holds both it announces itself online, with its kind, to the backend.
package blesim;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Devices in range are named by the run: the system property {@value #PROPERTY} ("name@address,name@address", e.g.
 * "DORVINO_01_A1@AA:BB:CC:DD:EE:01"), and/or {@link #add(String, String)}. The name's second "_" field is the device
 * kind ("01", "03", "04"). The address is the id the app binds, so the online call sends it as the imei.
 */
public class SimulatedBleDevice {

    public static final String PROPERTY = "ble.sim.devices";
    public static final String ONLINE_URL = "http://service.example/api/stub/deviceOnline";

    private static final Map<String, SimulatedBleDevice> DEVICES = new LinkedHashMap<>();

    private final String name;
    private final String address;
    private final byte[][] ssidParts = new byte[2][];
    private String ssid;
    private String password;
    private volatile boolean online;

    private SimulatedBleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static synchronized SimulatedBleDevice add(String name, String address) {
        SimulatedBleDevice device = new SimulatedBleDevice(name, address);
        DEVICES.put(address, device);
        return device;
    }

    public static synchronized SimulatedBleDevice get(String address) {
        return listAll().get(address);
    }

    public static synchronized List<SimulatedBleDevice> list() {
        return new ArrayList<>(listAll().values());
    }

    private static Map<String, SimulatedBleDevice> listAll() {
        String named = System.getProperty(PROPERTY, "");
        for (String entry : named.split(",")) {
            int at = entry.lastIndexOf('@');
            if (at > 0 && !DEVICES.containsKey(entry.substring(at + 1).trim())) {
                add(entry.substring(0, at).trim(), entry.substring(at + 1).trim());
            }
        }
        return DEVICES;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return -60;
    }

    public synchronized String getSsid() {
        return ssid;
    }

    public synchronized String getPassword() {
        return password;
    }

    public boolean isOnline() {
        return online;
    }

    /** One written frame in, the notify answer out. */
    public synchronized byte[] receive(byte[] frame) {
        int head = frame.length > 0 ? frame[0] & 0xFF : -1;
        boolean ok = false;
        if (head == 0x06 && frame.length == 16) {
            // single frame: 06, 14 name bytes zero-padded, checksum
            ok = checksum(frame, 1, 15, 6) == (frame[15] & 0xFF);
            if (ok) {
                ssid = text(Arrays.copyOfRange(frame, 1, 15));
            }
        } else if (head == 0x06 && frame.length == 18 && (frame[1] == 0 || frame[1] == 1)) {
            // two frames: 06, index, total length, 14 name bytes, checksum of header and name bytes
            ok = checksum(frame, 3, 17, 6) == (frame[17] & 0xFF);
            if (ok) {
                if (frame[1] == 0) {
                    ssidParts[1] = null;
                }
                ssidParts[frame[1]] = Arrays.copyOfRange(frame, 3, 17);
                if (ssidParts[0] != null && ssidParts[1] != null) {
                    byte[] all = Arrays.copyOf(ssidParts[0], 28);
                    System.arraycopy(ssidParts[1], 0, all, 14, 14);
                    ssid = new String(all, 0, Math.min(frame[2] & 0xFF, 28), StandardCharsets.UTF_8);
                }
            }
        } else if (head == 0x07 && frame.length >= 2) {
            // 07, password zero-padded to 15, checksum
            ok = checksum(frame, 1, frame.length - 1, 7) == (frame[frame.length - 1] & 0xFF);
            if (ok) {
                password = text(Arrays.copyOfRange(frame, 1, frame.length - 1));
                if (ssid != null) {
                    announceOnline();
                }
            }
        }
        return new byte[]{(byte) head, (byte) (ok ? 1 : 0)};
    }

    private static int checksum(byte[] frame, int from, int to, int start) {
        int sum = start;
        for (int i = from; i < to; i++) {
            sum += frame[i];
        }
        return sum & 0xFF;
    }

    private static String text(byte[] padded) {
        int end = padded.length;
        while (end > 0 && padded[end - 1] == 0) {
            end--;
        }
        return new String(padded, 0, end, StandardCharsets.UTF_8);
    }

    /** The device has joined the WiFi: it tells the backend, on its own thread, that it is online. */
    private void announceOnline() {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ONLINE_URL).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    String[] fields = name.split("_");
                    String kind = fields.length > 1 ? fields[1] : "";
                    out.write(("{\"imei\":\"" + address + "\",\"kind\":\"" + kind + "\"}").getBytes(StandardCharsets.UTF_8));
                }
                online = connection.getResponseCode() / 100 == 2;
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "ble-sim-" + address).start();
    }
}
