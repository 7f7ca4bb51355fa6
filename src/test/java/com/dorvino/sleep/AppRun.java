/*
 * Helpers that drive the app through its screens for Robolectric tests: tapping views, typing
 * text, and pumping the main looper until replies from BackendServer, which arrive on other
 * threads, have been handled. waitFor is the core loop that the others use; next builds the
 * activity an earlier tap queued, and register, captcha and logIn chain taps and waits in the
 * order the screens need them. loggedIn combines them, so a test gets a logged-in MainActivity
 * from a single call. The class only has static methods and keeps no state of its own.
 */
package com.dorvino.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvino.sleep.ui.login.AccountPasswordActivity;
import com.dorvino.sleep.ui.login.LoginActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.lk.baselibrary.customview.CommonEditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Drives the app as a person would: taps, typing, and waiting for the backend stand-in's answers. */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The limit is 15 seconds of wall-clock time, not looper time, because the replies come
        // from real threads that the looper clock does not drive.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // The latest toast goes into the message because the app usually reports a failed
                // request that way, which makes a timeout easier to read.
                throw new AssertionError("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Each round first runs everything already posted to the main thread, then sleeps 20
            // ms so that network threads can post their results before the condition is checked
            // again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle once the condition holds runs any work the satisfying event posted, so
        // callers see the screen in its settled state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails here, naming the resource entry, instead of failing later with a
        // NullPointerException.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        // performClick returns true only when a click listener ran, so a view with no handler
        // fails the test.
        assertTrue(view.performClick());
        // Runs what the click posted right away, such as a fragment switch or a dialog, before the
        // caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock forward. */
    public static void idle(Duration d) {
        // This moves Robolectric's paused main-looper clock forward, so delayed posts and timers
        // due within d run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    public static void idle(long ms) {
        idle(Duration.ofMillis(ms));
    }

    public static String text(View view) {
        // The view must be a TextView or a subclass; anything else throws a ClassCastException.
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        // The decor view is searched, so any view in the activity's window can be found.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of the type, or of a subclass, is returned; later matches are
            // ignored.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the activity the given one starts next and creates it, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda hand back the intent it read, because a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call of next consumes one
        // started activity. Starts made from other threads are picked up while waitFor pumps the
        // looper.
        waitFor(type.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // laid out and ready for taps.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Registers the phone through the app's register screen with the captcha the stand-in issued. */
    public static void register(LoginActivity login, String phone, String password) {
        // On the login screen this id opens the register screen.
        tap(login, R.id.tvLogin);
        AccountPasswordActivity register = next(login, AccountPasswordActivity.class);
        type(register, R.id.username, phone);
        captcha(register.findViewById(R.id.editCommon), phone);
        type(register, R.id.password, password);
        tap(register, R.id.tvCheckbox);
        tap(register, R.id.tvNextStep);
        // Registering is complete once the register screen finishes itself; AccountTest then
        // restarts the login screen it had covered.
        waitFor("register", register::isFinishing);
    }

    /** Asks for a captcha and types the one the stand-in issued. */
    public static void captcha(CommonEditText field, String phone) {
        // The field's right-hand button asks BackendServer for a captcha for the phone typed
        // earlier, so the username must be set first.
        field.getRightButton().performClick();
        waitFor("captcha", () -> BackendServer.lastCaptcha(phone) != null);
        // Reads the captcha again rather than reusing the value seen in the wait, which is the
        // same last captcha for this phone.
        field.getEditText().setText(BackendServer.lastCaptcha(phone));
    }

    public static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        tap(login, R.id.tvSignIn);
    }

    /** Starts the app, registers a new account and logs in: returns the main shell. */
    public static MainActivity loggedIn(String phone) throws Exception {
        // Registering and logging in happen on the same LoginActivity; register returns once the
        // register screen has finished.
        LoginActivity login = (LoginActivity) StartTest.startApp();
        register(login, phone, "secret1");
        logIn(login, phone, "secret1");
        return next(login, MainActivity.class);
    }
}
