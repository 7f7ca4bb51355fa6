/*
 * End-to-end tests of the AI tab's device work: listing devices per person, adding one over BLE
 * and WiFi or by QR code, the device page's tabs, managing roles, name and binding, invitations,
 * and driving the bed frame. Each test logs in through AppRun, seeds BackendServer through its
 * HTTP API as other phones and devices would (account, device, bind, invite, addRole), then posts
 * the reload event and waits until the app has stored the devices. Screens are opened from the
 * intents earlier taps queued and kept in CONTROLLERS, so close can end them. rows, texts and row
 * read RecyclerView children after a forced layout, and commands reads the bed-frame commands
 * BackendServer recorded.
 */
package com.dorvino.sleep;

import static com.dorvino.sleep.AppRun.fragment;
import static com.dorvino.sleep.AppRun.idle;
import static com.dorvino.sleep.AppRun.tap;
import static com.dorvino.sleep.AppRun.text;
import static com.dorvino.sleep.AppRun.type;
import static com.dorvino.sleep.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorvino.sleep.bean.EventBusCode;
import com.dorvino.sleep.service.MusicService;
import com.dorvino.sleep.ui.ai.add.DeviceAddActivity;
import com.dorvino.sleep.ui.ai.add.DeviceConnectActivity;
import com.dorvino.sleep.ui.ai.add.DeviceScanActivity;
import com.dorvino.sleep.ui.ai.deviceData.DeviceDataActivity;
import com.dorvino.sleep.ui.ai.deviceData.DeviceReportDetailActivity;
import com.dorvino.sleep.ui.ai.deviceData.FunctionSettingFragment;
import com.dorvino.sleep.ui.ai.deviceData.SleepReportFragment;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceInvitationActivity;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceManageActivity;
import com.dorvino.sleep.ui.ai.deviceManage.DeviceModelSettingActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.SpHelper;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import blesim.SimulatedBleDevice;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stub.backend.BackendServer;

/** D1-D7: the AI tab's device jobs, each driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * Maps each activity built by open to its controller, so close can drive it through pause,
     * stop and destroy. The map is static and shared by every test in the class; an entry is
     * removed only when close ends that activity.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    @Test
    public void d1DeviceHomeShowsEachPersonsDevicesAndRefreshes() throws Exception {
        MainActivity main = AppRun.loggedIn("13907000101");
        aiTab(main);
        // A fresh account sees the empty layout, and the persons list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutNoDevice).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rcyUser).getVisibility());

        String[] me = me(), other = account("13907000102");
        // Four device addresses: three bound to this account, and one bound by the other account
        // and shared with this one.
        String bedside = "D1:00:00:00:01:0B", bed = "D1:00:00:00:01:0C", monitor = "D1:00:00:00:01:0D", shared = "D1:00:00:00:01:0E";
        device(bedside, 11, "助眠仪");
        device(bed, 12, "智能床架");
        device(monitor, 13, "睡眠监测仪");
        device(shared, 11, "妈妈的助眠仪");
        for (String imei : new String[]{bedside, bed, monitor}) bind(imei, me);
        bind(shared, other);
        // The shared device appears under a second person, named by the roleName passed to invite.
        invite(other, me[0], shared, "妈妈");
        // Only the first device is online, so the list must show both the online and the offline
        // label.
        BackendServer.markOnline(bedside, null);
        reload(bedside, bed, monitor, shared);

        RecyclerView persons = main.findViewById(R.id.rcyUser), grid = main.findViewById(R.id.rcyDevice);
        // The person picked first is the account itself, so its three own devices fill the grid.
        waitFor("the first person's devices", () -> rows(grid).size() == 3);
        assertEquals(Arrays.asList("13907000101", "妈妈"), texts(persons, R.id.tvName));
        // The enlarged head marks the picked person.
        assertEquals(View.VISIBLE, rows(persons).get(0).findViewById(R.id.imgHeadEnlarge).getVisibility());
        assertEquals(new HashSet<>(Arrays.asList("助眠仪", "智能床架", "睡眠监测仪")), new HashSet<>(texts(grid, R.id.title)));
        assertEquals(main.getString(R.string.device_item_on_line), text(row(grid, "助眠仪"), R.id.tvOnLine));
        assertEquals(main.getString(R.string.device_item_on_noline), text(row(grid, "智能床架"), R.id.tvOnLine));
        // The share badge is hidden on a device the account owns.
        assertEquals(View.GONE, row(grid, "助眠仪").findViewById(R.id.imgShare).getVisibility());

        // Picking the other person shows only the device shared under that person, with the share badge.
        rows(persons).get(1).performClick();
        idle(50);
        assertEquals(Collections.singletonList("妈妈的助眠仪"), texts(grid, R.id.title));
        assertEquals(View.VISIBLE, row(grid, "妈妈的助眠仪").findViewById(R.id.imgShare).getVisibility());
        assertEquals(main.getString(R.string.device_item_on_noline), text(row(grid, "妈妈的助眠仪"), R.id.tvOnLine));

        // Pull to refresh: the stand-in now reports the shared device online, and another is shared under a new person.
        BackendServer.markOnline(shared, null);
        String sharedLater = "D1:00:00:00:01:0F";
        device(sharedLater, 11, "爸爸的助眠仪");
        bind(sharedLater, other);
        invite(other, me[0], sharedLater, "爸爸");
        pull(main.findViewById(R.id.ivRefresh));
        waitFor("the refreshed list", () -> main.getString(R.string.device_item_on_line).equals(text(row(grid, "妈妈的助眠仪"), R.id.tvOnLine)));
        waitFor("the new person", () -> texts(persons, R.id.tvName).equals(Arrays.asList("13907000101", "妈妈", "爸爸")));
        // The spinner must stop once the reload has finished.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.ivRefresh)).isRefreshing());

        // A device opens its screen by type.
        rows(persons).get(0).performClick();
        idle(50);
        // The screen depends on the device type: 12 opens DeviceModelSettingActivity, 13 opens
        // DeviceReportDetailActivity, and 11 opens DeviceDataActivity.
        Object[][] routes = {{"智能床架", DeviceModelSettingActivity.class}, {"睡眠监测仪", DeviceReportDetailActivity.class}, {"助眠仪", DeviceDataActivity.class}};
        for (Object[] route : routes) {
            row(grid, (String) route[0]).performClick();
            // Each intent is consumed here and never built into an activity, so the grid stays on
            // screen for the next click.
            assertEquals(((Class<?>) route[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // A person with no devices stays picked and is offered adding one.
        addRole(me, "儿子");
        pull(main.findViewById(R.id.ivRefresh));
        waitFor("the person without devices", () -> texts(persons, R.id.tvName).contains("儿子"));
        rows(persons).get(texts(persons, R.id.tvName).indexOf("儿子")).performClick();
        idle(50);
        assertTrue(rows(grid).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvAddDevice).getVisibility());
        assertTrue(main.findViewById(R.id.layoutNoDevice).isShown());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void d2AddsADeviceOverBleAndWiFi() throws Exception {
        // Two simulated devices, kinds 04 and 01, are advertised under these addresses.
        System.setProperty(SimulatedBleDevice.PROPERTY, "DORVINO_04_A1@D2:00:00:00:02:04,DORVINO_01_B1@D2:00:00:00:02:01");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((Application) app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        // The phone appears to be on HomeNet and to see two networks, so the WiFi step can prefill
        // a name and offer a list to pick from.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("HomeNet");
        shadowOf(wifi).setConnectionInfo(home);
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("HomeNet", -45), scanResult("Office", -60)));

        MainActivity main = AppRun.loggedIn("13907000201");
        aiTab(main);
        tap(main, R.id.tvAddDevice);
        DeviceAddActivity add = open(main, DeviceAddActivity.class);
        List<View> kinds = rows(add.findViewById(R.id.rcyDevice));
        assertEquals(Arrays.asList("智能睡眠监测带", "智能床垫", "智能电动床"), texts(add.findViewById(R.id.rcyDevice), R.id.title));
        // The screen qualifiers give the test a 360 by 780 dp screen, so rows are measured; a
        // title with zero height would mean the row is squeezed out.
        for (View kind : kinds) assertTrue(kind.findViewById(R.id.title).getHeight() > 0);
        // The third kind is the one whose advertised names match only the kind-04 device.
        kinds.get(2).performClick();
        DeviceConnectActivity connect = open(add, DeviceConnectActivity.class);

        // Three scan reports: the one device of that kind, listed once.
        idle(3000);
        RecyclerView found = connect.findViewById(R.id.rvDevice);
        assertEquals(Collections.singletonList("DORVINO_04_A1"), texts(found, R.id.tvDeviceName));
        rows(found).get(0).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否连接“DORVINO_04_A1”", text(ask.findViewById(R.id.tv_content)));
        ask.findViewById(R.id.tv_confirm).performClick();
        // layout is used instead of rows because rows would first idle 50 ms, letting the
        // connection finish. That way the progress bar can be seen before anything queued runs.
        assertEquals(View.VISIBLE, layout(found).get(0).findViewById(R.id.pbProgressBar).getVisibility());
        // After 50 ms the connection has completed: the check mark shows and the progress bar is
        // gone.
        idle(50);
        assertEquals(View.VISIBLE, layout(found).get(0).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.GONE, rows(found).get(0).findViewById(R.id.pbProgressBar).getVisibility());

        tap(connect, R.id.tvConfirmBtn);
        assertEquals(View.VISIBLE, connect.findViewById(R.id.llStep2).getVisibility());
        EditText name = connect.findViewById(R.id.etWiFinName), password = connect.findViewById(R.id.etPassword);
        // The WiFi name is prefilled from the network the phone is on.
        assertEquals("HomeNet", name.getText().toString());
        tap(connect, R.id.ivWiFiSelect);
        RecyclerView networks = ShadowDialog.getLatestDialog().findViewById(R.id.rvRecyclerView);
        // The picker lists the scan results in the order WifiManager returned them.
        assertEquals(Arrays.asList("HomeNet", "Office"), texts(networks, R.id.tvWiFiName));
        rows(networks).get(1).performClick();
        assertEquals("Office", name.getText().toString());
        password.setText("12345678");
        // Each tap toggles the password between shown and hidden.
        tap(connect, R.id.ivShowPassword);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(connect, R.id.ivShowPassword);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The frames reach the device, it comes online, the app binds it and goes back to the device list.
        tap(connect, R.id.tvConfirmBtn);
        // The simulated device decoded the frames the app wrote, so its SSID and password equal
        // what was entered.
        SimulatedBleDevice sim = SimulatedBleDevice.get("D2:00:00:00:02:04");
        assertEquals("Office", sim.getSsid());
        assertEquals("12345678", sim.getPassword());
        // Binding waits for the device to come online, so the app's 500 ms status polls have to
        // run.
        polls("the bind", connect::isFinishing);
        assertTrue(sim.isOnline());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(connect).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The return intent selects the AI tab through its possionItem extra.
        assertEquals(1, back.getIntExtra("possionItem", 0));
        RecyclerView grid = main.findViewById(R.id.rcyDevice);
        // The MainActivity from the login receives the reload, and its grid shows the new bed.
        waitFor("the new bed on the AI tab", () -> texts(grid, R.id.title).equals(Collections.singletonList("智能电动床")));
        row(grid, "智能电动床").performClick();
        assertEquals(DeviceModelSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void d3AddsADeviceByQrCode() throws Exception {
        MainActivity main = AppRun.loggedIn("13907000301");
        aiTab(main);
        tap(main, R.id.tvAddDevice);
        DeviceAddActivity add = open(main, DeviceAddActivity.class);
        tap(add, R.id.btn_titlebar_right);
        // Peeking leaves the intent in the queue, so open can consume it and build the scan
        // screen. The peeked Intent is kept to hand the result back to the add screen.
        Intent capture = shadowOf(add).peekNextStartedActivityForResult().intent;
        DeviceScanActivity scan = open(add, DeviceScanActivity.class);
        assertNotNull(scan.findViewById(R.id.dbv_custom));
        // No camera here: the capture screen's result is handed back as the scanner would. A WiFi code is no device.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "WIFI:S:HomeNet;T:WPA;P:12345678;;"));
        waitFor("the refusal", () -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // A device that has come online is bound by its code.
        BackendServer.markOnline("D3:00:00:00:03:01", "01");
        tap(add, R.id.btn_titlebar_right);
        capture = shadowOf(add).peekNextStartedActivityForResult().intent;
        // The code is the device's address in lower case.
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "d3:00:00:00:03:01"));
        waitFor("the bind", add::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = main.findViewById(R.id.rcyDevice);
        waitFor("the new device on the AI tab", () -> rows(grid).size() == 1);
        // The bound device is stored locally under its upper-case address.
        assertNotNull(MyApplication.getInstance().getDeviceInfo("D3:00:00:00:03:01"));
    }

    @Test
    public void d4DevicePageSwitchesItsTabs() throws Exception {
        MainActivity main = AppRun.loggedIn("13907000401");
        String imei = "D4:00:00:00:04:01";
        DeviceDataActivity page = bindAndOpen(main, imei, 11, "助眠仪", DeviceDataActivity.class);
        assertEquals("助眠仪", text(page.findViewById(R.id.tv_titlebar_name)));
        FunctionSettingFragment function = fragment(page, FunctionSettingFragment.class);
        // The function settings tab is shown first.
        assertTrue(function.isVisible());
        // The function settings list has twelve entries.
        assertEquals(12, ((RecyclerView) function.getView().findViewById(R.id.rvRecyclerView)).getAdapter().getItemCount());

        tap(page, R.id.tvSleepReport);
        SleepReportFragment report = fragment(page, SleepReportFragment.class);
        assertTrue(report.isVisible());
        assertFalse(function.isVisible());
        // The tab label picked last is marked selected.
        assertTrue(page.findViewById(R.id.tvSleepReport).isSelected());
        tap(page, R.id.tvFuncSetting);
        assertTrue(function.isVisible());
        assertFalse(report.isVisible());

        tap(page, R.id.btn_titlebar_right);
        Intent manage = shadowOf(page).getNextStartedActivity();
        assertEquals(DeviceManageActivity.class.getName(), manage.getComponent().getClassName());
        // The manage screen gets this device's imei as an extra.
        assertEquals(imei, manage.getStringExtra("imei"));
    }

    @Test
    public void d5ManagesADevicesRolesNameAndBinding() throws Exception {
        MainActivity main = AppRun.loggedIn("13907000501");
        String[] me = me();
        String imei = "D5:00:00:00:05:01";
        device(imei, 11, "助眠仪");
        bind(imei, me);
        // A second role exists before the manage screen opens, so the role list has two entries.
        addRole(me, "爸爸");
        reload(imei);
        DeviceDataActivity page = openDevice(main, "助眠仪", DeviceDataActivity.class);
        tap(page, R.id.btn_titlebar_right);
        DeviceManageActivity manage = open(page, DeviceManageActivity.class);
        assertEquals("MAC：" + imei, text(manage.findViewById(R.id.tvMac)));
        assertEquals("助眠仪", text(manage.findViewById(R.id.tvDeviceName)));
        assertEquals("13907000501", text(manage.findViewById(R.id.tvUserName)));
        RecyclerView roles = manage.findViewById(R.id.rvRecyclerView);
        tap(manage, R.id.llRole);
        waitFor("the roles", () -> rows(roles).size() == 2);
        assertEquals(Arrays.asList("13907000501", "爸爸"), texts(roles, R.id.tvRoleName));
        // The device currently belongs to the account's own role, so that role's name is selected.
        assertTrue(row(roles, "13907000501").findViewById(R.id.tvRoleName).isSelected());

        // Add a role: the name is required; the avatar comes from the gallery.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        tap(manage, R.id.ivAddRole);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an empty name the add is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertEquals("请输入呢称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_role_name)).setText("奶奶");
        dialog.findViewById(R.id.rl_role_head).performClick();
        RecyclerView heads = dialog.findViewById(R.id.recyclerview);
        // Picking a built-in head closes the head list.
        rows(heads).get(2).findViewById(R.id.imgHeadEnlarge).performClick();
        assertEquals(View.GONE, heads.getVisibility());
        // Each PictureSelector open is preceded by a reset of its debounce, otherwise the open
        // would be ignored.
        pictureSelectorReady();
        dialog.findViewById(R.id.ivPicture).performClick();
        idle(50);
        assertNotNull(manage.getSupportFragmentManager().findFragmentByTag("PictureOnlyCameraFragment"));
        // Consumes the permission-request start the camera queued, so the next
        // getNextStartedActivity sees the gallery screen.
        shadowOf(manage).getNextStartedActivity(); // the camera's permission request
        pictureSelectorReady();
        dialog.findViewById(R.id.ivGallery).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        File picked = File.createTempFile("head", ".png");
        // The file begins with the PNG signature bytes and carries no image data.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        // Delivers the pick through the selector's result callback, as the gallery screen would on
        // return.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        pictureSelectorReady(); // for the tests after this one
        dialog.findViewById(R.id.btn_positive).performClick();
        waitFor("the role added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new role is checked at BackendServer, not only on screen.
        assertTrue(api("GET", "accounts/getSwitchPersonList", null, me).toString().contains("奶奶"));

        // Remove the custom role (on this screen only).
        tap(manage, R.id.ivSubtractRole);
        assertEquals(View.VISIBLE, row(roles, "奶奶").findViewById(R.id.ivDeleteRole).getVisibility());
        // The delete mark shows on the role added on this screen and stays invisible on the one
        // added through the API.
        assertEquals(View.INVISIBLE, row(roles, "爸爸").findViewById(R.id.ivDeleteRole).getVisibility());
        row(roles, "奶奶").findViewById(R.id.ivDeleteRole).performClick();
        // After the delete, only the two earlier roles remain.
        assertEquals(Arrays.asList("13907000501", "爸爸"), texts(roles, R.id.tvRoleName));
        tap(manage, R.id.tvRoleEditFinish);

        // Rename.
        tap(manage, R.id.tvDeviceName);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_device_name)).setText("卧室助眠仪");
        dialog.findViewById(R.id.btn_positive).performClick();
        waitFor("the rename", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored device's typeName carries the new name once the rename has been saved
        // locally.
        waitFor("the renamed device stored", () -> "卧室助眠仪".equals(MyApplication.getInstance().getDeviceInfo(imei).getTypeName()));

        // Share opens the invitation screen.
        tap(manage, R.id.llDeviceShare);
        assertEquals(DeviceInvitationActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        // Switch the device to another role: back to the AI tab.
        row(roles, "爸爸").performClick();
        waitFor("the switch", manage::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertAiTab(shadowOf(manage).getNextStartedActivity());
        // close ends the finished screen through its controller, as Android would, so its
        // observers stop before the next manage screen opens.
        close(manage);
        // The stored device's name becomes the role it now belongs to.
        waitFor("the device under the new role", () -> "爸爸".equals(MyApplication.getInstance().getDeviceInfo(imei).getName()));

        // Unbind, confirmed in the tips dialog.
        tap(page, R.id.btn_titlebar_right);
        // A fresh manage screen is opened from the same device page.
        manage = open(page, DeviceManageActivity.class);
        tap(manage, R.id.tvUnbind);
        dialog = ShadowDialog.getLatestDialog();
        // The confirm text uses the renamed device name.
        assertEquals("是否解除当前设备[卧室助眠仪]？", text(dialog.findViewById(R.id.tv_content)));
        dialog.findViewById(R.id.btn_positive).performClick();
        close(manage);
        waitFor("the unbind", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertAiTab(shadowOf(manage).getNextStartedActivity());
        // After unbinding, the device is gone both locally and from the account's list at
        // BackendServer.
        assertNull(MyApplication.getInstance().getDeviceInfo(imei));
        assertEquals(0, api("GET", "trypanosome/getList/" + me[0], null, me).getAsJsonArray("data").size());
    }

    @Test
    public void d6InvitesAUserAndRemovesTheInvitation() throws Exception {
        // The guest account exists before the owner logs in, so the phone search can find it.
        String[] guest = account("13907000602");
        MainActivity main = AppRun.loggedIn("13907000601");
        String imei = "D6:00:00:00:06:01";
        DeviceDataActivity page = bindAndOpen(main, imei, 11, "助眠仪", DeviceDataActivity.class);
        tap(page, R.id.btn_titlebar_right);
        DeviceManageActivity manage = open(page, DeviceManageActivity.class);
        tap(manage, R.id.llDeviceShare);
        DeviceInvitationActivity invitation = open(manage, DeviceInvitationActivity.class);
        assertEquals("设备邀请", text(invitation.findViewById(R.id.tv_titlebar_name)));

        type(invitation, R.id.et_phone_number, "13907000602");
        // Typing a number shows the clear button.
        assertEquals(View.VISIBLE, invitation.findViewById(R.id.ivEditDelete).getVisibility());
        tap(invitation, R.id.tvInvitation);
        RecyclerView found = invitation.findViewById(R.id.rvSearchUser), invited = invitation.findViewById(R.id.rvInvitationUser);
        waitFor("the search", () -> rows(found).size() == 1);
        assertEquals("13907000602", text(rows(found).get(0), R.id.tvPhone));
        rows(found).get(0).findViewById(R.id.ivAddUser).performClick();
        waitFor("the invitation", () -> rows(invited).size() == 1);
        assertEquals("邀请用户成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13907000602", text(rows(invited).get(0), R.id.tvPhone));
        JsonObject seen = devices(guest).get(0).getAsJsonObject();
        assertEquals(imei, seen.get("imei").getAsString());
        // The guest sees the shared device with isImi "0".
        assertEquals("0", seen.get("isImi").getAsString());

        rows(invited).get(0).findViewById(R.id.ivDeleteUser).performClick();
        waitFor("the removal", () -> "删除角色".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(invited).size());
        // Removing the invitation also removes the device from the guest's list.
        assertEquals(0, devices(guest).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void d7DrivesTheBedFrame() throws Exception {
        MainActivity main = AppRun.loggedIn("13907000701");
        String imei = "D7:00:00:00:07:01";
        DeviceModelSettingActivity bed = bindAndOpen(main, imei, 12, "智能床架", DeviceModelSettingActivity.class);
        // The page title is a fixed label, not the device's typeName.
        assertEquals("床架", text(bed.findViewById(R.id.tv_titlebar_name)));
        RecyclerView presets = bed.findViewById(R.id.rvModel);
        waitFor("the presets", () -> rows(presets).size() == 6);
        assertEquals(Arrays.asList("观影", "零重力", "止鼾", "复位", "记忆一", "记忆二"), texts(presets, R.id.title));
        // The fourth tile shows a device image and the memory tiles do not.
        assertEquals(View.VISIBLE, rows(presets).get(3).findViewById(R.id.ivDeviceImage).getVisibility());
        assertEquals(View.GONE, rows(presets).get(4).findViewById(R.id.ivDeviceImage).getVisibility());

        rows(presets).get(0).performClick();
        waitFor("watching TV on", () -> rows(presets).get(0).findViewById(R.id.llDeviceState).getVisibility() == View.VISIBLE);
        assertTrue(rows(presets).get(0).findViewById(R.id.title).getHeight() > 0);
        assertTrue(rows(presets).get(0).findViewById(R.id.tvDeviceState).getHeight() > 0);
        assertEquals("观影", text(bed.findViewById(R.id.tvRestoration)));
        // The first press of the first preset sends 5# with typeNext 5#1 for watchTV, and it is
        // the first command stored for this device.
        assertEquals(command("5#", "5#1", "watchTV", imei), commands(imei).get(0));

        // Fine tuning: press and release the back's up button.
        tap(bed, R.id.tvModelSwitch);
        assertEquals(View.VISIBLE, bed.findViewById(R.id.rvTrimming).getVisibility());
        View up = rows(bed.findViewById(R.id.rvTrimming)).get(0).findViewById(R.id.ivAdd);
        // Holding the button shows the move's label and sends one command; releasing it sends the
        // stop.
        touch(up, MotionEvent.ACTION_DOWN);
        assertEquals("背部上升", text(bed.findViewById(R.id.tvRestoration)));
        // The first command came from the preset press, so the press is the second and the stop
        // the third.
        waitFor("the press", () -> commands(imei).size() == 2);
        touch(up, MotionEvent.ACTION_UP);
        waitFor("the stop", () -> commands(imei).size() == 3);
        assertEquals(Arrays.asList(command("3#", null, null, imei), command("28", null, null, imei)), commands(imei).subList(1, 3));

        // Back leaves fine tuning first, then the page.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is handled and leaves fine tuning; the switch label changes back to its
        // fine-tuning text and the presets show again.
        assertTrue(bed.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("微调", text(bed.findViewById(R.id.tvModelSwitch)));
        assertEquals(View.VISIBLE, presets.getVisibility());
        assertFalse(bed.isFinishing());
        // The second back, with fine tuning already closed, finishes the page.
        bed.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(bed.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The phone's media store, as far as MediaStore.Images.Media.insertImage and a DATA query use it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Maps each URI that insert returned to the temp file holding its content.
         */
        private final Map<Uri, File> files = new HashMap<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            try {
                // Ids are the map's size plus one, so they run 1, 2, 3 and never repeat, because
                // delete removes nothing.
                Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
                files.put(item, File.createTempFile("media", ".jpg"));
                // Registers an output stream for the new URI on the shadow resolver, so whatever
                // the app writes to that URI lands in the temp file.
                shadowOf(getContext().getContentResolver()).registerOutputStream(item, new java.io.FileOutputStream(files.get(item)));
                return item;
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Always one row, with the DATA path of the file for the URI. The URI must be one that
            // insert returned; any other gives a null file and a NullPointerException.
            cursor.addRow(new Object[]{files.get(uri).getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row updated and changes nothing.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports no rows deleted and keeps every file.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the JPEG type, whatever was written to it.
            return "image/jpeg";
        }
    }

    /** PictureSelector ignores an open within 600 ms (SystemClock) of the last; Robolectric's clock restarts each test. */
    static void pictureSelectorReady() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Long.MIN_VALUE / 2 makes the elapsed time huge without overflow. With an uptime of 1000,
        // 1000 - MIN_VALUE/2 is about 4.6e18, above 600, whereas 1000 - MIN_VALUE would wrap
        // around to a negative number.
        last.set(null, Long.MIN_VALUE / 2);
    }

    /** Lets the app's 500 ms status polls run until the condition holds. */
    static void polls(String what, BooleanSupplier condition) throws InterruptedException {
        // The limit is 20 seconds of wall-clock time. Each round moves the looper clock 500 ms, so
        // one of the app's status polls runs, then sleeps 50 ms so replies from network threads
        // can arrive.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            idle(500);
            Thread.sleep(50);
        }
    }

    /** The started activity, created as Android would; its controller is kept to end it later. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Works like AppRun.next, but it also keeps the controller in CONTROLLERS.
        Intent[] started = new Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        // The entry stays until close removes it.
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Android ends a finishing activity: it stops observing. */
    static void close(Activity activity) {
        // Does nothing unless the activity is finishing. The activity must have come from open;
        // otherwise remove returns null and the call throws a NullPointerException.
        if (activity.isFinishing()) CONTROLLERS.remove(activity).pause().stop().destroy();
    }

    static <T extends Activity> T openDevice(MainActivity main, String title, Class<T> type) {
        // The system's part: the music service answers the device page's bindService.
        Application app = RuntimeEnvironment.getApplication();
        // A real MusicService is created, and its binder is registered for bindService on its
        // component, so the device page's bind connects to it.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(new Intent(app, MusicService.class)));
        aiTab(main);
        RecyclerView grid = main.findViewById(R.id.rcyDevice);
        // The grid can fill only after the reload's reply has arrived, so the test waits for the
        // title before clicking.
        waitFor(title + " on the AI tab", () -> texts(grid, R.id.title).contains(title));
        row(grid, title).performClick();
        return open(main, type);
    }

    /** Loads the device into the stand-in, binds it to the logged-in account and opens it from the AI tab. */
    static <T extends Activity> T bindAndOpen(MainActivity main, String imei, int type, String typeName, Class<T> screen) throws Exception {
        // The order matters: the device must exist at BackendServer before bind, and it must be
        // stored by reload before the AI tab lists it.
        device(imei, type, typeName);
        bind(imei, me());
        reload(imei);
        return openDevice(main, typeName, screen);
    }

    static void aiTab(MainActivity main) {
        main.findViewById(R.id.rb_ai).performClick();
        // 50 ms lets the tab switch and whatever it posts run.
        idle(50);
    }

    static void assertAiTab(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes an intent without the extra fail.
        assertEquals(1, intent.getIntExtra("possionItem", 0));
    }

    static List<View> rows(RecyclerView list) {
        // Pending work gets 50 ms of looper time before the forced layout reads the rows.
        idle(50);
        return layout(list);
    }

    /** Rows after a layout pass forced now, before anything else queued runs. */
    static List<View> layout(RecyclerView list) {
        // Measures and lays out the list at its current size, so adapter changes made since the
        // last pass are bound now. Only the rows the list has attached as children are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Every row must contain the id as a TextView, otherwise the lookup fails.
        for (View row : rows(list)) texts.add(text(row, id));
        return texts;
    }

    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            // Rows are matched by their title or, in role lists, their role name; the first match
            // wins, and no match fails the test.
            for (int id : new int[]{R.id.title, R.id.tvRoleName}) {
                if (row.findViewById(id) != null && text.equals(text(row, id))) return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger pulling the list down; the spinner's end (a view animation, run by drawn frames) calls the listener. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // All events share one down time, and the moves are 20 ms apart.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Ten moves of 60 px each take the finger from y 20 to 620, far enough to start the
        // refresh.
        for (int i = 1; i <= 10; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, x, 20 + 60 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 620, 0));
        assertTrue(layout.isRefreshing());
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // The event lands at (5, 5) inside the view, and idling runs what it posted, such as the
        // first command send.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ScanResult scanResult(String ssid, int level) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        // The last BSSID byte comes from the SSID length, so HomeNet gets 17 and Office 16.
        r.BSSID = "02:00:00:00:00:" + (ssid.length() + 10);
        r.level = level;
        r.frequency = 2437;
        return r;
    }

    // ---------------------------------------------------------------- the stand-in, as other phones and devices use it

    /** A request that must succeed. */
    static JsonObject api(String method, String path, Object body, String[] who) throws Exception {
        JsonObject o = send(method, path, body, who);
        // Any code other than 0 fails, and the message names the path and the full reply.
        assertEquals(path + ": " + o, 0, o.get("code").getAsInt());
        return o;
    }

    /** A request to the stand-in, as {openid, token} when who is given; body: a RequestBody, or JSON text. */
    static JsonObject send(String method, String path, Object body, String[] who) throws Exception {
        RequestBody content = body instanceof RequestBody ? (RequestBody) body
                : body == null ? null : RequestBody.create(MediaType.parse("application/json"), body.toString());
        Request.Builder request = new Request.Builder().url("http://service.example/api/getway/" + path).method(method, content);
        // who, when given, is {openid, token}; it is sent as two headers.
        if (who != null) request.header("openid", who[0]).header("token", who[1]);
        // A new client for each call; try-with-resources closes the response after its body has
        // been read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    static JsonObject json(String... pairs) {
        JsonObject o = new JsonObject();
        // Arguments alternate key and value, and a null value drops its key. So command with a
        // null typeNext leaves that field out, and can match a stored command without it.
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i + 1] != null) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    /** {openid, token} of the account logged in to the app. */
    static String[] me() {
        SpHelper sp = SpHelper.init(MyApplication.getContext());
        // These are the openid and accesstoken values the app saved at login; each is null if
        // nothing was saved.
        return new String[]{sp.getString("openid", null), sp.getString("accesstoken", null)};
    }

    /** Another phone's account, registered and logged in at the stand-in: {openid, token}. */
    static String[] account(String phone) throws Exception {
        // BackendServer is started on port 80, where send's requests go, before anything is sent.
        BackendServer.start(80);
        api("GET", "accounts/pushCaptcha?type=register&phone=" + phone, null, null);
        // The captcha just issued for this phone registers it with the password "pw", which
        // session then uses.
        api("POST", "accounts/register", json("phone", phone, "password", "pw", "captcha", BackendServer.lastCaptcha(phone)), null);
        return session(phone, "pw");
    }

    /** Logs the account in at the stand-in, as another of its phones: {openid, token}. */
    static String[] session(String phone, String password) throws Exception {
        JsonObject login = api("POST", "accounts/appLogin", json("phone", phone, "password", password), null);
        // The openid and token come from the login reply and are what send puts in its headers.
        return new String[]{login.get("openid").getAsString(), login.get("token").getAsString()};
    }

    static void device(String imei, int type, String typeName) {
        // The JSON holds one device with the given address, numeric type and typeName.
        BackendServer.loadData("{\"devices\":[{\"imei\":\"" + imei + "\",\"type\":" + type + ",\"typeName\":\"" + typeName + "\"}]}");
    }

    static void bind(String imei, String[] who) throws Exception {
        // The account's openid is sent as both openid and accountId, with classify "2".
        api("POST", "accounts/bindDevice", json("openid", who[0], "imei", imei, "accountId", who[0], "classify", "2"), who);
    }

    static void invite(String[] owner, String guest, String imei, String roleName) throws Exception {
        // The guest is given by openid; loginId is the owner's openid, and roleName is the person
        // the guest sees the device under.
        api("POST", "trypanosome/inviteUser", json("openid", guest, "loginId", owner[0], "imei", imei, "roleName", roleName), owner);
    }

    static void addRole(String[] who, String name) throws Exception {
        // The role is sent as a multipart form with a name and a one-byte image.
        api("POST", "trypanosome/addRole", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("roleName", name)
                .addFormDataPart("myFile", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1})).build(), who);
    }

    /** The devices an account sees, all persons together. */
    static JsonArray devices(String[] who) throws Exception {
        JsonArray all = new JsonArray();
        // data is a list of persons, each with its deviceList, so the devices are joined across
        // all persons.
        for (JsonElement g : api("GET", "trypanosome/getList/" + who[0], null, who).getAsJsonArray("data")) {
            all.addAll(g.getAsJsonObject().getAsJsonArray("deviceList"));
        }
        return all;
    }

    /** The main shell reloads its lists (EventBus 10001) until these devices are stored. */
    static void reload(String... imeis) {
        // The event is posted, then the test waits for each device in turn until the app has
        // stored it.
        EventBus.getDefault().post(new EventBusCode(10001));
        for (String imei : imeis) waitFor(imei + " stored", () -> MyApplication.getInstance().getDeviceInfo(imei) != null);
    }

    /** The commands the stand-in received for a bed frame. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> commands(String imei) {
        try {
            // Reads BackendServer's static devices map by reflection, then the commands list of
            // this device's entry. An unknown imei gives a null entry and a NullPointerException.
            java.lang.reflect.Field devices = BackendServer.class.getDeclaredField("devices");
            devices.setAccessible(true);
            Object device = ((Map<String, Object>) devices.get(null)).get(imei);
            java.lang.reflect.Field commands = device.getClass().getDeclaredField("commands");
            commands.setAccessible(true);
            List<JsonObject> out = new ArrayList<>();
            // The list is copied before iterating, so later additions do not change the result,
            // and each command is deep-copied, so removing time leaves BackendServer's objects
            // unchanged.
            for (JsonObject c : new ArrayList<>((List<JsonObject>) commands.get(device))) out.add(c.deepCopy());
            // Removing time lets stored commands be compared with command.
            out.forEach(c -> c.remove("time"));
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JsonObject command(String instruct, String typeNext, String bedstockId, String imei) {
        // typeNext and bedstockId are left out when null, as stop and fine-tuning commands have
        // them.
        return json("instruct", instruct, "typeNext", typeNext, "bedstockId", bedstockId, "imei", imei);
    }
}
