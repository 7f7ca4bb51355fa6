/*
 * Robolectric tests that open a session through the AppRun helpers, drive real views, and assert
 * on toasts, started activities, dialogs, the stored UserInfo, the SpHelper preferences and the
 * server's JSON replies. The tests cover the forgotten-password reset, the main shell's tabs, its
 * EventBus reloads and double-back exit, and every entry of the Me tab. Each test uses its own
 * phone number, so accounts created by one test don't collide with another's. The helpers at the
 * end tap tabs, search dialog view trees by type and text, and send authenticated HTTP requests
 * through DeviceTest.send.
 */
package com.dorvino.sleep;

import static com.dorvino.sleep.AppRun.fragment;
import static com.dorvino.sleep.AppRun.logIn;
import static com.dorvino.sleep.AppRun.next;
import static com.dorvino.sleep.AppRun.tap;
import static com.dorvino.sleep.AppRun.type;
import static com.dorvino.sleep.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvino.sleep.bean.EventBusCode;
import com.dorvino.sleep.ui.ai.AiFragment;
import com.dorvino.sleep.ui.login.AccountPasswordActivity;
import com.dorvino.sleep.ui.login.LoginActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.dorvino.sleep.ui.me.AboutActivity;
import com.dorvino.sleep.ui.me.MeFragment;
import com.dorvino.sleep.ui.me.MessageActivity;
import com.dorvino.sleep.ui.me.ModifyPasswordActivity;
import com.dorvino.sleep.ui.me.PersonalDataActivity;
import com.dorvino.sleep.ui.me.SafeActivity;
import com.dorvino.sleep.ui.me.WebViewActivity;
import com.dorvino.sleep.ui.report.ReportFragment;
import com.dorvino.sleep.ui.sleep.SleepFragment;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/** A3, A4 and the Me tab (M1-M8), each driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /** A 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Registers with one password, resets it through the captcha flow, then logs in with the new
     * one; the final next() passes only if that login reaches MainActivity.
     */
    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws Exception {
        String phone = "13900050003";
        // The cast holds only while a fresh start lands on the login screen.
        LoginActivity login = (LoginActivity) StartTest.startApp();
        AppRun.register(login, phone, "secret1");
        tap(login, R.id.tvForgotPassword);
        AccountPasswordActivity reset = next(login, AccountPasswordActivity.class);
        type(reset, R.id.username, phone);
        // captcha fills the code field for this phone, so the next step is accepted.
        AppRun.captcha(reset.findViewById(R.id.editCommon), phone);
        tap(reset, R.id.tvNextStep);
        // The reset screen reuses one activity for both steps: the hidden username field marks the
        // switch, and the same button then shows the finish label.
        waitFor("the new password step", () -> reset.findViewById(R.id.username).getVisibility() == View.GONE);
        assertEquals("完成", ((TextView) reset.findViewById(R.id.tvNextStep)).getText().toString());
        type(reset, R.id.password, "secret2");
        tap(reset, R.id.tvNextStep);
        // Waiting for isFinishing ties the toast check to the end of the reset request, not to the
        // tap.
        waitFor("reset", reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The original LoginActivity still sits beneath the finished reset screen, so the new
        // password is entered there.
        logIn(login, phone, "secret2");
        next(login, MainActivity.class);
    }

    /**
     * Checks the tab-to-page wiring, the two EventBus reloads, and that back must be pressed twice
     * before the task moves to the back.
     */
    @Test
    public void mainShellTabsEventsAndDoubleBack() throws Exception {
        MainActivity main = AppRun.loggedIn("13900050004");
        RadioGroup tabs = main.findViewById(R.id.main_rd_group);
        ViewPager pager = main.findViewById(R.id.viewPager);
        int[] ids = {R.id.rb_report, R.id.rb_ai, R.id.rb_sleep, R.id.rb_me};
        Class<?>[] pages = {ReportFragment.class, AiFragment.class, SleepFragment.class, MeFragment.class};
        // A ViewPager starts at item 0, so counting down from the last tab makes every tap
        // actually move the pager, including the final one back to 0.
        for (int i = 3; i >= 0; i--) {
            assertEquals(ids[i], tabs.getChildAt(i).getId());
            // getItem builds the page for that index, so the fragment class is checked without
            // scrolling to it.
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            tab(main, ids[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(ids[i], tabs.getCheckedRadioButtonId());
        }
        // 10001: the device bound meanwhile is stored; 10002: the renamed account is stored.
        DeviceTest.device("ACCT4000000001", 13, "睡眠监测仪");
        JsonObject bind = new JsonObject();
        bind.addProperty("imei", "ACCT4000000001");
        // A code of 0 in the reply is treated as success before the event is posted.
        assertEquals(0, http("POST", "accounts/bindDevice", bind).get("code").getAsInt());
        EventBus.getDefault().post(new EventBusCode(10001));
        // The reload after the event is asynchronous, so the test polls instead of asserting at
        // once.
        waitFor("device list reload", () -> MyApplication.getInstance().getDeviceInfo("ACCT4000000001") != null);
        JsonObject rename = new JsonObject();
        rename.addProperty("nickName", "阿四");
        assertEquals(0, http("POST", "accounts/updateAccount", rename).get("code").getAsInt());
        EventBus.getDefault().post(new EventBusCode(10002));
        waitFor("account reload", () -> "阿四".equals(MyApplication.getUserInfo().getNickName()));

        // The same ACTION_DOWN event is sent twice: the first press only shows the toast and
        // leaves the task in place; the second, sent straight after, moves it back.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void meTabShowsTheStoredNameAndOpensItsEntries() throws Exception {
        MainActivity main = AppRun.loggedIn("13900050011");
        // The name is stored before the tab opens, so MeFragment reads it when it binds.
        storeNickName("小一");
        tab(main, R.id.rb_me);
        MeFragment me = fragment(main, MeFragment.class);
        assertEquals("小一", me.binding.tvName.getText().toString());
        View[] entries = {me.binding.circleImageView, me.binding.tvName, me.binding.layoutNews, me.binding.layoutSafe, me.binding.layoutAbout};
        Class<?>[] screens = {PersonalDataActivity.class, PersonalDataActivity.class, MessageActivity.class, SafeActivity.class, AboutActivity.class};
        // getNextStartedActivity pops the intent it returns, so each pass sees only the activity
        // started by its own click.
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void personalDataIsEditedUploadedAndSaved() throws Exception {
        MainActivity main = AppRun.loggedIn("13900050012");
        fragment(main, MeFragment.class).binding.circleImageView.performClick();
        PersonalDataActivity data = next(main, PersonalDataActivity.class);

        tap(data, R.id.llHeadLayout);
        // The gallery entry starts the picture selector, which does not run here, so the test
        // delivers the selection itself below.
        ShadowDialog.getLatestDialog().findViewById(R.id.llGallery).performClick();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
        // A real PNG file is written so the upload has an image to send.
        File picked = File.createTempFile("head", ".png");
        Files.write(picked.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        // The path and the compressed path both point at the same file and the compressed flag is
        // set, so the file exists whichever path the app reads.
        media.setCompressed(true);
        // Calls the listener the activity registered with the selector config, as the selector
        // would after a pick.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        waitFor("avatar stored", () -> MyApplication.getUserInfo().getImageUrl().startsWith("http://service.example/api/files/"));
        // The avatar upload must leave the screen open for the remaining edits.
        assertFalse(data.isFinishing());

        tap(data, R.id.llSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.llWoman).performClick();
        tap(data, R.id.llBirthDay);
        ((BirthdayPicker) ShadowDialog.getLatestDialog()).getWheelLayout().setDefaultValue(1988, 6, 15);
        confirm();
        tap(data, R.id.llHeight);
        pick(180);
        tap(data, R.id.llWeight);
        pick(65);
        tap(data, R.id.llArea);
        ((AddressPicker) ShadowDialog.getLatestDialog()).setDefaultValue("上海市", "上海市", "徐汇区");
        confirm();
        type(data, R.id.tvName, "小二");
        // The height is shown with a unit, while the stored value below is the bare number.
        assertEquals("180 cm", ((TextView) data.findViewById(R.id.tvHeight)).getText().toString());
        tap(data, R.id.tvSave);
        waitFor("save", data::isFinishing);
        assertEquals("保存信息成功", ShadowToast.getTextOfLatestToast());

        UserInfo stored = MyApplication.getUserInfo();
        // One joined string puts every field into a single failure message; the birthday carries
        // no zero padding, so June shows as 6.
        assertEquals("小二|女|1988-6-15|180|65|上海市-上海市-徐汇区", stored.getNickName() + "|" + stored.getSex() + "|"
                + stored.getBirthday() + "|" + stored.getHeight() + "|" + stored.getWeight() + "|" + stored.getLocalArea());
        assertTrue(stored.getImageUrl().startsWith("http://service.example/api/files/"));
        // Reads the account back from the server, proving the save went past local storage.
        JsonObject account = http("GET", "accounts/getAccountInfo/" + MyApplication.getOpenID(), null).getAsJsonObject("account");
        assertEquals("小二", account.get("nickName").getAsString());
        assertEquals("上海市-上海市-徐汇区", account.get("localArea").getAsString());
    }

    @Test
    public void messageCentreListsTheAccountsMessages() throws Exception {
        MainActivity main = AppRun.loggedIn("13900050013");
        DeviceTest.device("ACCT4000000013", 13, "睡眠监测仪");
        JsonObject bind = new JsonObject();
        bind.addProperty("imei", "ACCT4000000013");
        // Binding a device is what creates the one message the list is expected to hold.
        http("POST", "accounts/bindDevice", bind);
        fragment(main, MeFragment.class).binding.layoutNews.performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rvRecyclerView);
        waitFor("messages", () -> list.getChildCount() == 1);
        assertEquals("设备 睡眠监测仪 绑定成功", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        // The dot is visible, so the fresh message is shown as unread.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivDot).getVisibility());
    }

    @Test
    public void accountAndSecurityShowsNameAndMaskedPhone() throws Exception {
        MainActivity main = AppRun.loggedIn("13900050014");
        storeNickName("小四");
        SafeActivity safe = openSafe(main);
        assertEquals("小四", ((TextView) safe.findViewById(R.id.tvUserName)).getText().toString());
        // The masked phone keeps the first three and the last four digits and replaces the four in
        // between with stars.
        assertEquals("139****0014", ((TextView) safe.findViewById(R.id.tvPhone)).getText().toString());
    }

    /**
     * After a password change the app returns to login with the username empty, unlike logout,
     * which prefills both fields.
     */
    @Test
    public void changedPasswordLogsIn() throws Exception {
        String phone = "13900050015";
        SafeActivity safe = openSafe(AppRun.loggedIn(phone));
        tap(safe, R.id.llModifyPass);
        ModifyPasswordActivity modify = next(safe, ModifyPasswordActivity.class);
        type(modify, R.id.etOldPassword, "secret1");
        type(modify, R.id.etNewPassword, "secret5");
        tap(modify, R.id.tvFinish);
        LoginActivity login = next(modify, LoginActivity.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) login.findViewById(R.id.username)).getText().toString());
        logIn(login, phone, "secret5");
        next(login, MainActivity.class);
    }

    /**
     * Deregistering must clear the session preferences and every stored UserInfo row, and the
     * server must then refuse the old credentials.
     */
    @Test
    public void deregisteredAccountIsGone() throws Exception {
        String phone = "13900050016";
        SafeActivity safe = openSafe(AppRun.loggedIn(phone));
        tap(safe, R.id.llRemoveAccount);
        confirmTips("注销后数据将无法恢复！是否确认注销？");
        LoginActivity login = next(safe, LoginActivity.class);
        SpHelper sp = SpHelper.init(login);
        assertNull(sp.getString("openid", null));
        assertNull(sp.getString("account", null));
        assertEquals(0, GreenDaoManager.getInstance().getNewSession().getUserInfoDao().count());
        logIn(login, phone, "secret1");
        // The refusal arrives as a toast after a server round trip, hence the wait.
        waitFor("login refused", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutReturnsToThePrefilledLogin() throws Exception {
        String phone = "13900050017";
        MainActivity main = AppRun.loggedIn(phone);
        SpHelper sp = SpHelper.init(main);
        // The token and openid are read before logout, because the logout wipes them from the
        // preferences.
        String token = sp.getString("accesstoken", null), openid = sp.getString("openid", null);
        SafeActivity safe = openSafe(main);
        tap(safe, R.id.tvExitLogin);
        confirmTips("退出登录？");
        LoginActivity login = next(safe, LoginActivity.class);
        assertEquals(phone, ((TextView) login.findViewById(R.id.username)).getText().toString());
        assertEquals("secret1", ((TextView) login.findViewById(R.id.password)).getText().toString());
        // The preferences are cleared asynchronously, after the login screen already shows.
        waitFor("local session wiped", () -> sp.getString("openid", null) == null);
        // Sends the old credentials explicitly; a 401 shows the server ended that session too.
        assertEquals(401, http("GET", "accounts/getAccountInfo/" + openid, null, token, openid).get("code").getAsInt());
    }

    @Test
    public void aboutOpensTheBundledDocumentsAndChecksForUpdate() throws Exception {
        MainActivity main = AppRun.loggedIn("13900050018");
        fragment(main, MeFragment.class).binding.layoutAbout.performClick();
        AboutActivity about = next(main, AboutActivity.class);
        tap(about, R.id.userAgreement);
        // Each link opens a new WebViewActivity, and the check reads the URL handed to its
        // WebView.
        assertEquals("file:///android_asset/yhxy.html", loadedUrl(next(about, WebViewActivity.class)));
        tap(about, R.id.privacyPolicy);
        assertEquals("file:///android_asset/yszc.html", loadedUrl(next(about, WebViewActivity.class)));
        tap(about, R.id.versionUpdate);
        assertEquals("暂无新版本", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps a tab button (its click reaches only the tap listener, so performClick reports false). */
    static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Runs the tasks queued on the main looper, so the page change and fragment work finish
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SafeActivity openSafe(MainActivity main) {
        fragment(main, MeFragment.class).binding.layoutSafe.performClick();
        return next(main, SafeActivity.class);
    }

    /** Writes the nickname into the stored account, as a reload from the server would. */
    private static void storeNickName(String name) {
        UserInfo user = MyApplication.getUserInfo();
        user.setNickName(name);
        // GreenDao's update writes by the row's key, so the account fetched above is changed in
        // place rather than added as a second row.
        GreenDaoManager.getInstance().getNewSession().getUserInfoDao().update(user);
        MyApplication.getInstance().clearUserInfo();
    }

    private static void confirmTips(String content) {
        // The dialog's text is checked before pressing, so an unexpected dialog fails the test
        // instead of being confirmed.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        tips.findViewById(R.id.btn_positive).performClick();
    }

    /** Taps the picker's "确定". */
    private static void confirm() {
        // Passing View.class together with a text still matches only TextViews, since find()
        // compares text only on them.
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class, "确定");
        // performClick returns true only when a click listener ran, so a label without a listener
        // fails here.
        assertTrue(ok.performClick());
    }

    /** Turns the number picker's wheel to the value and confirms. */
    private static void pick(int value) {
        // With a null text, find() returns the first WheelView in the dialog.
        WheelView wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class, null);
        // findPosition turns the value into the wheel's index, which is what setValue is given
        // here.
        wheel.setValue(wheel.findPosition(value));
        confirm();
    }

    /**
     * Depth-first, pre-order search from view that returns the first match, or null when nothing
     * matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // && binds tighter than ||, so a text is compared only when the view is a TextView; a null
        // text accepts any instance of type.
        if (type.isInstance(view) && (text == null || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // The search does not go inside a WheelView, so its item views are never matched.
        if (view instanceof ViewGroup && !(view instanceof WheelView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String loadedUrl(Activity web) {
        // The shadow reports the last URL that loadUrl received, whether or not a page was
        // rendered.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A request to the stand-in as the logged-in account (the headers the app sends). */
    static JsonObject http(String method, String path, JsonObject body) throws Exception {
        // Reads the session at call time, so the request uses whichever account is logged in at
        // that moment.
        SpHelper sp = SpHelper.init(MyApplication.getContext());
        return http(method, path, body, sp.getString("accesstoken", null), sp.getString("openid", null));
    }

    static JsonObject http(String method, String path, JsonObject body, String token, String openid) throws Exception {
        // Writes the openid into the caller's body under two keys; a null body, as for a GET, is
        // sent without them.
        if (body != null) {
            body.addProperty("openid", openid);
            body.addProperty("id", openid);
        }
        // Without a token, no credentials are sent at all; otherwise the openid and the token go
        // together as one pair.
        return DeviceTest.send(method, path, body, token == null ? null : new String[]{openid, token});
    }
}
