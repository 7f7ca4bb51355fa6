package com.dorvino.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.RadioGroup;

import com.dorvino.sleep.ui.main.MainActivity;
import com.lk.baselibrary.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A1 and A2: an account registered on the register screen logs in and opens the main shell. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void registeredAccountLogsInToTheMainShell() throws Exception {
        MainActivity main = AppRun.loggedIn("13800000001");
        RadioGroup tabs = main.findViewById(R.id.main_rd_group);
        assertEquals(4, tabs.getChildCount());
        assertNotNull(MyApplication.getInstance().getUserInfo());
        assertEquals("13800000001", MyApplication.getInstance().getUserInfo().getPhone());
    }
}
