package com.dorvino.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dorvino.sleep.ui.login.LoginActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.lk.baselibrary.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A1 and A2: an account registered on the register screen logs in and opens the main shell. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void registeredAccountLogsInToTheMainShell() throws Exception {
        ActivityController<? extends Activity> start = StartTest.startLauncher();
        LoginActivity login = (LoginActivity) start.get();
        AppRun.register(login, "13800000001", "secret1");
        // The register screen covered the login form, which Android restarts when it finishes.
        start.pause().stop().restart().resume();
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.username)).getText().toString());
        AppRun.tap(login, R.id.tvSignIn);
        MainActivity main = AppRun.next(login, MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.main_rd_group);
        assertEquals(4, tabs.getChildCount());
        assertNotNull(MyApplication.getInstance().getUserInfo());
        assertEquals("13800000001", MyApplication.getInstance().getUserInfo().getPhone());
    }
}
