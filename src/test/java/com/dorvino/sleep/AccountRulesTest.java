/*
 * Robolectric tests that drive the login, registration, password-reset and change-password screens
 * through the AppRun helpers, checking which toast each bad input raises and in what order. Other
 * tests check how RxSubscriber turns response codes into onNormal calls, toasts or a return to the
 * login screen. They also check what login and logout leave in SpHelper and in the greenDAO
 * tables. Toasts are read with ShadowToast: at once when the check runs on the tap, or by polling
 * with waitFor otherwise.
 */
package com.dorvino.sleep;

import static com.dorvino.sleep.AppRun.next;
import static com.dorvino.sleep.AppRun.tap;
import static com.dorvino.sleep.AppRun.type;
import static com.dorvino.sleep.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorvino.sleep.ui.login.AccountPasswordActivity;
import com.dorvino.sleep.ui.login.LoginActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.dorvino.sleep.ui.me.MeFragment;
import com.dorvino.sleep.ui.me.MessageActivity;
import com.dorvino.sleep.ui.me.ModifyPasswordActivity;
import com.dorvino.sleep.ui.me.SafeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.CommonEditText;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.PersonInfo;
import com.lk.baselibrary.dao.RelationshipInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.retrofit.RxSubscriber;
import com.lk.baselibrary.utils.MD5;
import com.lk.baselibrary.utils.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendServer;

/** The rules the account jobs rest on: input checks, the captcha countdown, RxSubscriber codes, the stored session. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Test
    public void loginChecksThenTheServersRefusal() throws Exception {
        LoginActivity login = (LoginActivity) StartTest.startApp();
        AppRun.register(login, "13900051001", "secret1");
        // 12900051001 starts with 12 and gets the phone-number toast. The password is the one just
        // registered, so only the number can be at fault.
        expect(login, "12900051001", "secret1", "请输入手机号");
        // " 12345 " is seven characters counting its spaces, yet it still gets the too-short
        // password toast.
        expect(login, "13900051001", " 12345 ", "请输入6位数以上的密码");
        // Well-formed input with a password other than the registered secret1 gets the
        // wrong-account-or-password toast.
        expect(login, "13900051001", "secret9", "账号或密码错误");
        // None of these failures closes the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNumberWhoseSecondDigitIs9RegistersAndLogsIn() throws Exception {
        // Passes only if AppRun.loggedIn succeeds for a number that begins with 19.
        AppRun.loggedIn("19900051004");
    }

    @Test
    public void registerChecksComeInOrder() throws Exception {
        LoginActivity login = (LoginActivity) StartTest.startApp();
        tap(login, R.id.tvLogin);
        AccountPasswordActivity register = next(login, AccountPasswordActivity.class);
        CommonEditText captcha = register.findViewById(R.id.editCommon);
        // Ten digits, one short of a valid number, so the captcha button's click must be refused.
        type(register, R.id.username, "1390005100");
        captcha.getRightButton().performClick();
        // Checked immediately after the click, so this refusal happens on the click itself.
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password, "12345 ");
        captcha.getEditText().setText("12345");
        // The agreement checkbox is checked first: the phone, password and captcha are all still
        // bad, yet only the agreement toast appears.
        submit(register, "请同意并阅读服务声明");
        tap(register, R.id.tvCheckbox);
        // After the checkbox come the phone, then the password, then the captcha; each step
        // corrects one field and expects the next check's toast.
        submit(register, "手机号错误");
        type(register, R.id.username, "13900051002");
        submit(register, "请输入6位数以上的密码");
        type(register, R.id.password, "secret1");
        submit(register, "请输入验证码");
        assertFalse(register.isFinishing());
        // No captcha exists for the valid number, because the only captcha click used the
        // ten-digit one.
        assertNull(BackendServer.lastCaptcha("13900051002"));
    }

    @Test
    public void captchaButtonIsDisabledWhileItCountsDown() throws Exception {
        LoginActivity login = (LoginActivity) StartTest.startApp();
        tap(login, R.id.tvLogin);
        AccountPasswordActivity register = next(login, AccountPasswordActivity.class);
        type(register, R.id.username, "13900051003");
        TextView button = ((CommonEditText) register.findViewById(R.id.editCommon)).getRightButton();
        button.performClick();
        // The label change is polled, since it need not happen on the click itself.
        waitFor("countdown", () -> button.getText().toString().endsWith("秒后重新获取"));
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s of looper time the label reads 29 or 30 seconds, which allows one tick of
        // slack, and the button is still disabled.
        assertTrue(button.getText().toString().matches("(29|30)秒后重新获取"));
        assertFalse(button.isEnabled());
        // 30 s elapsed plus 29 or 30 left means a countdown of about 60 s; 31 s more takes it past
        // its end, so the label resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void forgottenPasswordChecks() throws Exception {
        String phone = "13900051004";
        LoginActivity login = (LoginActivity) StartTest.startApp();
        AppRun.register(login, phone, "secret1");
        tap(login, R.id.tvForgotPassword);
        AccountPasswordActivity reset = next(login, AccountPasswordActivity.class);
        type(reset, R.id.username, phone);
        CommonEditText captcha = reset.findViewById(R.id.editCommon);
        // A three-digit code gets the wrong-captcha toast; the real code is fetched and entered
        // only afterwards.
        captcha.getEditText().setText("123");
        submit(reset, "验证码错误");
        AppRun.captcha(captcha, phone);
        tap(reset, R.id.tvNextStep);
        // The same tvNextStep button is relabelled 完成 once the captcha is accepted, which marks
        // the step where the new password is entered.
        waitFor("the new password step", () -> "完成".contentEquals(((TextView) reset.findViewById(R.id.tvNextStep)).getText()));
        type(reset, R.id.password, "12345");
        // Five characters fall under the six-character minimum that the toast names.
        submit(reset, "请输入6位数以上的密码");
        assertFalse(reset.isFinishing());
    }

    @Test
    public void changePasswordChecksThenTheServersRefusal() throws Exception {
        MainActivity main = AppRun.loggedIn("13900051005");
        AppRun.fragment(main, MeFragment.class).binding.layoutSafe.performClick();
        SafeActivity safe = next(main, SafeActivity.class);
        tap(safe, R.id.llModifyPass);
        ModifyPasswordActivity modify = next(safe, ModifyPasswordActivity.class);
        // Each row holds an old password, a new password and the expected toast. The first two
        // rows fail the length check on one field each; the third passes it but gets the
        // wrong-original-password toast.
        String[][] cases = {{"12345", "secret5", "请输入6位数以上的旧密码"}, {"secret1", "12345", "请输入6位数以上的新密码"},
                {"secret2", "secret5", "原密码错误"}};
        for (String[] c : cases) {
            type(modify, R.id.etOldPassword, c[0]);
            type(modify, R.id.etNewPassword, c[1]);
            tap(modify, R.id.tvFinish);
            waitFor(c[2], () -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(modify.isFinishing());
        // The failed changes leave the stored account number as it was.
        assertEquals("13900051005", SpHelper.init(modify).getString("account", null));
    }

    @Test
    public void rxSubscriberSortsCodesAndLogsOutOn401And402() throws Exception {
        List<String> normal = new ArrayList<>();
        RxSubscriber<BaseResponse> subscriber = new RxSubscriber<BaseResponse>() {
            @Override
            public void onNormal(BaseResponse response) {
                // Records only msg, so the list shows which responses reached onNormal.
                normal.add(response.getMsg());
            }
        };
        subscriber.onNext(response(0, "好"));
        // Code 0 reaches onNormal.
        assertEquals(List.of("好"), normal);
        subscriber.onNext(response(1, "坏了"));
        // Code 1 bypasses onNormal and shows the server's msg as a toast.
        waitFor("server msg", () -> "坏了".equals(ShadowToast.getTextOfLatestToast()));
        subscriber.onNext(response(7, null));
        // With no msg, code 7 is shown as 未知错误 followed by the code.
        waitFor("code", () -> "未知错误7".equals(ShadowToast.getTextOfLatestToast()));
        subscriber.onNext(null);
        // A null response shows 服务器访问失败.
        waitFor("null body", () -> "服务器访问失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the code-0 response reached onNormal.
        assertEquals(1, normal.size());

        // 401 from the stand-in: the token was dropped there, then the message centre asks.
        MainActivity main = AppRun.loggedIn("13900051006");
        SpHelper sp = SpHelper.init(main);
        MeTest.http("DELETE", "accounts/logout", null);
        AppRun.fragment(main, MeFragment.class).binding.layoutNews.performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        // The message screen opens and then starts the login screen, and both earlier screens end
        // up finishing.
        LoginActivity login = next(messages, LoginActivity.class);
        assertTrue(messages.isFinishing() && main.isFinishing());
        // openid and accesstoken are removed, while the account number is kept.
        assertNull(sp.getString("openid", null));
        assertNull(sp.getString("accesstoken", null));
        assertEquals("13900051006", sp.getString("account", null));
        // The user table is empty, read through a fresh session so the count comes from the
        // database and not from objects cached in the shared session.
        assertEquals(0, GreenDaoManager.getInstance().getNewSession().getUserInfoDao().count());
        waitFor("expiry toast", () -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // The 402 response on the separate subscriber acts on AppManager's newest activity, which
        // is here the login screen: it finishes and starts LoginActivity again.
        assertEquals(login, AppManager.getLastActivity());
        subscriber.onNext(response(402, "请重新登录"));
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginStoresTheSessionAndLogoutWipesIt() throws Exception {
        String phone = "13900051007", imei = "ACCT4000051007";
        LoginActivity login = (LoginActivity) StartTest.startApp();
        AppRun.register(login, phone, "secret1");
        // DeviceTest.session is called with the MD5 of the password and returns the openid at
        // index 0 and a token at index 1.
        String[] session = DeviceTest.session(phone, MD5.MD5Hash("secret1"));
        String openid = session[0], firstToken = session[1];
        DeviceTest.device(imei, 13, "睡眠监测仪");
        DeviceTest.bind(imei, session);

        AppRun.logIn(login, phone, "secret1");
        MainActivity main = next(login, MainActivity.class);
        SpHelper sp = SpHelper.init(main);
        assertEquals(openid, sp.getString("openid", null));
        // The app's own login must have replaced the token obtained above.
        assertNotEquals(firstToken, sp.getString("accesstoken", null));
        // Account and password are stored as typed, not hashed.
        assertEquals(phone + "/secret1", sp.getString("account", null) + "/" + sp.getString("password", null));
        // A fresh session, so the loads below read the database rather than objects cached in the
        // shared session.
        DaoSession db = GreenDaoManager.getInstance().getNewSession();
        assertEquals(phone, db.getUserInfoDao().load(openid).getPhone());
        DeviceInfo device = db.getDeviceInfoDao().load(imei);
        // The bound device is saved with the phone as name, the openid plus _0 as nameId, and the
        // openid.
        assertEquals(phone + "|" + openid + "_0|" + openid, device.getName() + "|" + device.getNameId() + "|" + device.getOpenid());
        List<PersonInfo> persons = db.getPersonInfoDao().loadAll();
        assertEquals(1, persons.size());
        // Exactly one person record, whose relation is the phone and whose deviceId is the openid.
        assertEquals(phone + "|" + openid, persons.get(0).getRelation() + "|" + persons.get(0).getDeviceId());
        RelationshipInfo role = db.getRelationshipInfoDao().loadAll().get(0);
        assertEquals(phone + "|" + openid, role.getRoleName() + "|" + role.getOpenid());

        AppRun.fragment(main, MeFragment.class).binding.layoutSafe.performClick();
        SafeActivity safe = next(main, SafeActivity.class);
        tap(safe, R.id.tvExitLogin);
        // Confirms the logout in the dialog that tvExitLogin opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        next(safe, LoginActivity.class);
        // Polled until accesstoken is gone; the other keys are checked after that.
        waitFor("logout", () -> sp.getString("accesstoken", null) == null);
        assertNull(sp.getString("openid", null));
        assertNull(sp.getString("switch_open_id", null));
        // Logout keeps account and password while dropping the session keys.
        assertEquals(phone + "/secret1", sp.getString("account", null) + "/" + sp.getString("password", null));
        // The user, device and person tables are all emptied.
        assertEquals(0, db.getUserInfoDao().count() + db.getDeviceInfoDao().count() + db.getPersonInfoDao().count());
    }

    // ------------------------------------------------------------------ helpers

    private static void expect(LoginActivity login, String phone, String password, String toast) {
        // Polls for the toast, because it need not appear on the tap itself.
        AppRun.logIn(login, phone, password);
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void submit(AccountPasswordActivity screen, String toast) {
        // Asserted right after the tap with no waiting, so every check reached this way must show
        // its toast on the tap itself.
        tap(screen, R.id.tvNextStep);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Built through Gson, so code and msg are set the way a parsed body would set them; a null msg
     * is added as a JSON null and stays null.
     */
    private static BaseResponse response(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return new Gson().fromJson(o, BaseResponse.class);
    }
}
