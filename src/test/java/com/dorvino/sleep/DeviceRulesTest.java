/*
 * Tests of the rules the device flows depend on: how WiFi names and passwords are split into BLE
 * frames, which scanned names count as a device kind, when bind polling succeeds or gives up,
 * which bed-frame commands each preset press sends, and how invitations, device management and QR
 * results behave. Each screen test logs in through AppRun, then uses DeviceTest's helpers to seed
 * BackendServer, open screens, read RecyclerView rows and check the commands stored for a device.
 * The helpers at the end encode bytes as hex for the expected frames and compare the preset states
 * the screen shows with the states BackendServer holds.
 */
package com.dorvino.sleep;

import static com.dorvino.sleep.AppRun.idle;
import static com.dorvino.sleep.AppRun.tap;
import static com.dorvino.sleep.AppRun.text;
import static com.dorvino.sleep.AppRun.waitFor;
import static com.dorvino.sleep.DeviceTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvino.sleep.ui.ai.add.DeviceAddActivity;
import com.dorvino.sleep.ui.ai.add.DeviceConnectActivity;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceInvitationActivity;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceManageActivity;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceModelSettingActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.dorvino.sleep.utils.BleInstructUtil;
import com.google.gson.JsonArray;
import com.google.zxing.client.android.Intents;
import com.lk.baselibrary.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import blesim.SimulatedBleDevice;
import stub.backend.BackendServer;

/** The rules the device jobs rest on: BLE frames, device kinds, the bind polling, bed commands, invitations, manage and QR results. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

    /**
     * Each expected frame is a type byte, "06" for a name and "07" for a password, then the data
     * as hex, zero padding, and a trailing checksum byte. A short name fits in one 14-byte block:
     * "MyHome" is 6 bytes plus 8 zero bytes.
     */
    @Test
    public void wifiFramesCarryHexChecksumsAndTheLengthByte() {
        assertEquals(Collections.singletonList("06" + hex("MyHome") + zeros(8) + "55"), BleInstructUtil.wifiNameInstruct("MyHome"));
        // 15 to 24 bytes: two frames, index and total length before the name, each with the checksum of its own part.
        assertEquals(Arrays.asList("060012" + hex("ABCDEFGHIJKLMN") + "ef", "060112" + hex("OPQR") + zeros(10) + "48"),
                BleInstructUtil.wifiNameInstruct("ABCDEFGHIJKLMNOPQR"));
        // The limit counts bytes: eight Chinese characters are 24 bytes and still fit; one more byte does not.
        assertEquals(Arrays.asList("060018" + hex("我的家里网络好快").substring(0, 28) + "f3", "060118" + hex("我的家里网络好快").substring(28) + zeros(4) + "6b"),
                BleInstructUtil.wifiNameInstruct("我的家里网络好快"));
        // 25 bytes is one byte over the limit, so the method returns null and shows a toast, as
        // the next assertion checks.
        assertNull(BleInstructUtil.wifiNameInstruct("我的家里网络好快a"));
        assertEquals("WIFI名称过长", ShadowToast.getTextOfLatestToast());
        // The password frame carries 15 bytes of data after its type byte: 8 bytes of password
        // plus 7 zero bytes.
        assertEquals("07" + hex("12345678") + zeros(7) + "ab", BleInstructUtil.wifiPasswordInstruct("12345678"));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void connectScreenListsOnlyItsKindAndRefusesALongWiFiName() throws Exception {
        // Six simulated devices are advertised, as name@address pairs. For kind 03 the expected
        // list keeps only names in which 03 is a whole underscore-separated field after the first
        // one; DORVINO_030_X, DORVINO03 and 03_DORVINO are left out.
        System.setProperty(SimulatedBleDevice.PROPERTY, "DORVINO_03_X1@R1:00:00:00:00:01,DORVINO_030_X@R1:00:00:00:00:02,DORVINO_03@R1:00:00:00:00:03,"
                + "DORVINO03@R1:00:00:00:00:04,X_03_Y_Z@R1:00:00:00:00:05,03_DORVINO@R1:00:00:00:00:06");
        // Permissions are granted before the app starts, so the connect screen can scan without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppRun.loggedIn("13907001201");
        DeviceAddActivity add = addScreen(main);
        List<View> kinds = rows(add.findViewById(R.id.rcyDevice));
        // Each click queues a start intent. Reading it with getNextStartedActivity consumes it, so
        // the next pass sees the next click's intent and no activity is created.
        for (int i = 0; i < 3; i++) {
            kinds.get(i).performClick();
            assertEquals(new String[]{"01", "03", "04"}[i], shadowOf(add).getNextStartedActivity().getStringExtra("deviceType"));
        }
        // The second kind, deviceType 03, is clicked again; this time open builds the connect
        // screen it starts.
        kinds.get(1).performClick();
        DeviceConnectActivity connect = open(add, DeviceConnectActivity.class);
        assertEquals(R.mipmap.ic_item_device_3, resId(connect.findViewById(R.id.ivDeviceImage1)));
        // Three seconds of looper time let the simulated scan reports arrive.
        idle(3000);
        RecyclerView found = connect.findViewById(R.id.rvDevice);
        assertEquals(Arrays.asList("DORVINO_03_X1", "DORVINO_03", "X_03_Y_Z"), texts(found, R.id.tvDeviceName));
        assertEquals(R.mipmap.ic_device_connect_3, resId(rows(found).get(2).findViewById(R.id.ivDeviceImage)));
        // After ten more seconds the scan has ended, so the scan label shows the rescan text. The
        // confirm button is still disabled because no device has been connected yet.
        idle(10000);
        assertEquals("重新扫描", text(connect.findViewById(R.id.tv_scan_device)));
        assertFalse(connect.findViewById(R.id.tvConfirmBtn).isEnabled());

        // Connecting the first device takes the row click, then a confirm in the dialog, then 50
        // ms for the connection to complete.
        rows(found).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle(50);
        // The first confirm moves on to the WiFi step. The second confirm, with a 25-byte name,
        // must be refused before any frame is sent.
        tap(connect, R.id.tvConfirmBtn);
        ((EditText) connect.findViewById(R.id.etWiFinName)).setText("我的家里网络好快a");
        tap(connect, R.id.tvConfirmBtn);
        assertEquals("WIFI名称过长", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, connect.findViewById(R.id.llStep2).getVisibility());
        // No password reached the simulated device, which shows that the frames were never
        // written.
        assertNull(SimulatedBleDevice.get("R1:00:00:00:00:01").getPassword());
    }

    @Test
    public void bindPollsUntilTheDeviceIsOnlineAndGivesUpAfterTenSeconds() throws Exception {
        MainActivity main = AppRun.loggedIn("13907001301");
        DeviceConnectActivity connect = connectScreen(addScreen(main));
        // Polling is started directly on the view model for an address that BackendServer does not
        // report online, so the screen keeps polling.
        connect.viewModel.startTime("R2:00:00:00:00:01");
        long start = System.currentTimeMillis();
        // For five seconds of wall-clock time the device is offline, and the screen must still be
        // open.
        polls("five seconds", () -> System.currentTimeMillis() - start > 5000);
        assertFalse(connect.isFinishing());
        BackendServer.markOnline("R2:00:00:00:00:01", null);
        polls("the bind", connect::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The account's first device is the one bound through polling.
        assertEquals("R2:00:00:00:00:01", devices(me()).get(0).getAsJsonObject().get("imei").getAsString());

        DeviceConnectActivity again = connectScreen(addScreen(main));
        View hint = again.findViewById(R.id.tvConnectHint);
        // This address is never marked online, so the screen must give up.
        again.viewModel.startTime("R2:00:00:00:00:02");
        long restart = System.currentTimeMillis();
        polls("the give-up", () -> "查询设备是否在线失败".equals(text(hint)));
        long waited = System.currentTimeMillis() - restart;
        // The give-up is expected after 10 to 14 seconds of wall-clock time. polls advances the
        // looper 500 ms per round, which lets the app's status polls run meanwhile.
        assertTrue("gave up after " + waited + " ms", waited > 10000 && waited < 14000);
        assertEquals("查询设备是否在线失败", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertTrue(again.findViewById(R.id.tvConfirmBtn).isEnabled());
        // The device that failed to come online was not added; the one bound earlier is still the
        // only device.
        assertEquals(1, devices(me()).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void bedCommandsFollowThePresetItsStateAndThePress() throws Exception {
        MainActivity main = AppRun.loggedIn("13907001401");
        String imei = "R3:00:00:00:00:01";
        DeviceModelSettingActivity bed = bindAndOpen(main, imei, 12, "智能床架", DeviceModelSettingActivity.class);
        RecyclerView presets = bed.findViewById(R.id.rvModel);
        // The six preset tiles are laid out only after the bed's data has loaded.
        waitFor("the presets", () -> rows(presets).size() == 6);
        // {position, long press, expected typeNext}: tiles 0-3 tap 1/3 and hold 2/4 by their state; the memories tap 2 and hold 1/3.
        Object[][] presses = {{0, false, "5#1"}, {0, false, "5#3"}, {1, true, "9#2"}, {1, false, "9#1"}, {1, true, "9#4"}, {2, false, "15#1"},
                {3, true, "8#2"}, {4, false, "10#2"}, {4, true, "10#1"}, {4, true, "10#3"}, {5, false, "11#2"}};
        String[] ids = {"watchTV", "zero-g", "stopSnoring", "restoration", "memoryOne", "memoryTwo"};
        for (Object[] p : presses) {
            // before is the number of commands stored before the press, so exactly one new command
            // can be waited for and read at index before.
            int position = (int) p[0], before = commands(imei).size();
            View tile = rows(presets).get(position);
            if ((boolean) p[1]) tile.performLongClick();
            else tile.performClick();
            String next = (String) p[2];
            waitFor(next, () -> commands(imei).size() == before + 1);
            // The expected instruct is typeNext up to and including '#'; for "9#2" that gives
            // "9#". The bedstockId is the id of the pressed tile's position.
            assertEquals(command(next.substring(0, next.indexOf('#') + 1), next, ids[position], imei), commands(imei).get(before));
            // The next press must start from the reloaded state, so the loop waits until the
            // success toast shows and the on/off states on screen equal those BackendServer holds.
            waitFor("the reload after " + next, () -> "指令发送成功".equals(ShadowToast.getTextOfLatestToast()) && states(presets).equals(states(imei)));
        }
        // The title image is checked after the whole press sequence above has run.
        assertEquals(R.mipmap.icon_device_model_1, resId(bed.findViewById(R.id.titleImage)));

        // Fine tuning: each press moves, each release (or a press the list cancels) stops.
        tap(bed, R.id.tvModelSwitch);
        RecyclerView rows = bed.findViewById(R.id.rvTrimming);
        String[][] moves = {{"0", "ivAdd", "背部上升", "3#"}, {"0", "ivMinus", "背部下降", "4#"}, {"1", "ivAdd", "腿部上升", "6#"}, {"1", "ivMinus", "腿部下降", "7#"}};
        for (String[] m : moves) {
            // m[0] is the row, back or legs, and m[1] picks its up or down button.
            View button = rows(rows).get(Integer.parseInt(m[0])).findViewById(m[1].equals("ivAdd") ? R.id.ivAdd : R.id.ivMinus);
            int before = commands(imei).size();
            touch(button, MotionEvent.ACTION_DOWN);
            assertEquals(m[2], text(bed.findViewById(R.id.tvRestoration)));
            waitFor(m[3], () -> commands(imei).size() == before + 1);
            // The legs-down press, "7#", ends with ACTION_CANCEL instead of ACTION_UP, to check
            // that a cancelled press sends the stop as well.
            touch(button, m[3].equals("7#") ? MotionEvent.ACTION_CANCEL : MotionEvent.ACTION_UP);
            waitFor("stop", () -> commands(imei).size() == before + 2);
            // Each press sends exactly two commands: the move, then "28". command leaves out null
            // fields, so only instruct and imei are compared here.
            assertEquals(Arrays.asList(command(m[3], null, null, imei), command("28", null, null, imei)), commands(imei).subList(before, before + 2));
        }
        // The title bar's back also leaves fine tuning first.
        tap(bed, R.id.btn_titlebar_left);
        // Back from fine tuning shows the presets again and leaves the page open.
        assertEquals(View.VISIBLE, presets.getVisibility());
        assertFalse(bed.isFinishing());
    }

    @Test
    public void invitedListShowsThisDevicesInviteesOnly() throws Exception {
        // The guest account exists at BackendServer before the app logs in, so the invitation can
        // name its openid.
        String[] guest = account("13907001502");
        AppRun.loggedIn("13907001501");
        String[] me = me();
        String first = "R4:00:00:00:00:01", second = "R4:00:00:00:00:02";
        device(first, 11, "助眠仪");
        device(second, 11, "助眠仪");
        bind(first, me);
        bind(second, me);
        // Only the first device is shared with the guest.
        invite(me, guest[0], first, "13907001502");
        reload(first, second);
        // The second device's invitation screen is created first, so its list request is sent
        // before the first device's request.
        RecyclerView ofSecond = invitation(second).findViewById(R.id.rvInvitationUser);
        RecyclerView ofFirst = invitation(first).findViewById(R.id.rvInvitationUser);
        waitFor("the first device's invitee", () -> rows(ofFirst).size() == 1);
        assertEquals("13907001502", text(rows(ofFirst).get(0), R.id.tvPhone));
        // After the first list has filled, the test waits 500 ms of wall-clock time, so a late
        // reply for the second device would have time to add rows before the emptiness check.
        long end = System.currentTimeMillis() + 500;
        waitFor("a moment", () -> System.currentTimeMillis() > end);
        assertEquals(0, rows(ofSecond).size());
    }

    @Test
    public void renameKeepsTheStoredDeviceAndAFailedUnbindIsShown() throws Exception {
        AppRun.loggedIn("13907001601");
        String[] me = me();
        String imei = "R5:00:00:00:00:01";
        device(imei, 11, "助眠仪");
        bind(imei, me);
        reload(imei);
        // The manage screen is built directly with the imei extra, without navigating to it from
        // the AI tab.
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceManageActivity.class).putExtra("imei", imei)).setup().get();
        tap(manage, R.id.tvDeviceName);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_device_name)).setText("客厅");
        dialog.findViewById(R.id.btn_positive).performClick();
        boolean[] stored = new boolean[1];
        // The stored device is read at the moment the success toast appears, not after later work
        // has run.
        waitFor("the rename", () -> {
            boolean done = "修改成功".equals(ShadowToast.getTextOfLatestToast());
            if (done) stored[0] = MyApplication.getInstance().getDeviceInfo(imei) != null;
            return done;
        });
        assertTrue("the renamed device is still stored", stored[0]);

        // The device was unbound elsewhere meanwhile: the stand-in refuses, and the screen says so and stays.
        api("POST", "accounts/unbindDevice", json("imei", imei, "accountId", me[0]), me);
        tap(manage, R.id.tvUnbind);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        waitFor("the refusal", () -> "未绑定该设备".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(manage.isFinishing());
        // After the refusal no screen is started; DeviceTest checks that a successful unbind
        // returns to the AI tab.
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    @Test
    public void qrResultsThatBindNothingLeaveTheAddScreen() throws Exception {
        // A second account binds the device first, so the app's own bind must be refused.
        String[] other = account("13907001702");
        device("R6:00:00:00:00:01", 11, "助眠仪");
        bind("R6:00:00:00:00:01", other);
        MainActivity main = AppRun.loggedIn("13907001701");
        DeviceAddActivity add = addScreen(main);
        tap(add, R.id.btn_titlebar_right);
        // peek leaves the capture intent queued; only its Intent object is needed to hand a result
        // back.
        Intent capture = shadowOf(add).peekNextStartedActivityForResult().intent;
        // A cancelled scan must leave the add screen open and bind nothing.
        shadowOf(add).receiveResult(capture, Activity.RESULT_CANCELED, null);
        idle(50);
        assertFalse(add.isFinishing());
        tap(add, R.id.btn_titlebar_right);
        capture = shadowOf(add).peekNextStartedActivityForResult().intent;
        // The scanned code is the device's address in lower case. The expected refusal is the one
        // for a device bound to another account, not the one for a missing device.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "r6:00:00:00:00:01"));
        waitFor("the refusal", () -> "该设备已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The logged-in account still has no device after both results.
        assertEquals(0, devices(me()).size());
    }

    // ---------------------------------------------------------------- helpers

    private static String hex(String s) {
        // The format width is twice the byte count, so leading zero bytes survive the BigInteger
        // conversion. For "AB" the bytes are 0x41 0x42, the format is %04x, and the result is
        // 4142.
        return String.format("%0" + 2 * s.getBytes(StandardCharsets.UTF_8).length + "x", new BigInteger(1, s.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Two hex digits per padding byte: zeros(3) gives 000000.
     */
    private static String zeros(int bytes) {
        return String.join("", Collections.nCopies(bytes, "00"));
    }

    private static int resId(View image) {
        // Reads the resource id that the ImageView's current drawable was created from, so a
        // tile's picture can be compared with an R.mipmap id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static DeviceAddActivity addScreen(MainActivity main) {
        aiTab(main);
        // An account with no devices shows the add button inside the empty layout; otherwise the
        // other add button, ivAddDevice, is used.
        View add = main.findViewById(R.id.layoutNoDevice).getVisibility() == View.VISIBLE ? main.findViewById(R.id.tvAddDevice) : main.findViewById(R.id.ivAddDevice);
        assertTrue(add.performClick());
        return open(main, DeviceAddActivity.class);
    }

    private static DeviceConnectActivity connectScreen(DeviceAddActivity add) {
        // The first kind, deviceType 01 by the rules test above, is enough for screens that only
        // poll and never scan.
        rows(add.findViewById(R.id.rcyDevice)).get(0).performClick();
        return open(add, DeviceConnectActivity.class);
    }

    private static DeviceInvitationActivity invitation(String imei) {
        // Built straight from an intent with the imei extra, without a manage screen before it.
        return Robolectric.buildActivity(DeviceInvitationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeviceInvitationActivity.class).putExtra("imei", imei)).setup().get();
    }

    /** Which presets the screen shows switched on. */
    private static List<Boolean> states(RecyclerView presets) {
        // A preset is on when its row shows the state layout. This assumes six rows are laid out;
        // fewer throws IndexOutOfBoundsException.
        Boolean[] on = new Boolean[6];
        List<View> rows = rows(presets);
        for (int i = 0; i < 6; i++) on[i] = rows.get(i).findViewById(R.id.llDeviceState).getVisibility() == View.VISIBLE;
        return Arrays.asList(on);
    }

    /** Which presets the stand-in has switched on. */
    private static List<Boolean> states(String imei) {
        // The list is read at BackendServer in the same order as the screen's rows; a type of "1"
        // means on.
        Boolean[] on = new Boolean[6];
        try {
            JsonArray list = api("GET", "trypanosome/getBedstockList/" + imei + "?imei=" + imei, null, me())
                    .getAsJsonObject("data").getAsJsonObject("configs").getAsJsonArray("bedstocks");
            for (int i = 0; i < 6; i++) on[i] = "1".equals(list.get(i).getAsJsonObject().get("type").getAsString());
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError because this method runs inside
            // waitFor's BooleanSupplier, which cannot throw them.
            throw new AssertionError(e);
        }
        return Arrays.asList(on);
    }
}
