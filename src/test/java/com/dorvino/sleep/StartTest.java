/*
 * Checks that the app, started the way Android starts it, opens on the login form and saves a
 * picture of that screen. startLauncher starts BackendServer on port 80, takes the launch intent
 * of the app's own package, resolves the activity class that intent names and drives it through
 * setup. startApp keeps only the activity. The test checks the class and five views, then draws
 * the decor view into a bitmap and writes it to target/start.png.
 */
package com.dorvino.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lk.baselibrary.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.BackendServer;

/** ST1, and the README's start command: the backend stand-in, then the app as Android starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Starts the backend stand-in and the manifest's launcher activity; MyApplication is already up. */
    public static Activity startApp() throws Exception {
        return startLauncher().get();
    }

    /** The same, with the launcher's controller, to move it through its lifecycle as Android would. */
    public static ActivityController<? extends Activity> startLauncher() throws Exception {
        BackendServer.start(80);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The launcher activity is found through the manifest, not hard-coded; if the package has
        // none, this gives null and the next line throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, launch).setup();
    }

    @Test
    public void startsToTheLoginForm() throws Exception {
        Activity activity = startApp();
        assertEquals("com.dorvino.sleep.ui.login.LoginActivity", activity.getClass().getName());
        for (int id : new int[]{R.id.username, R.id.password, R.id.tvSignIn, R.id.tvLogin, R.id.tvForgotPassword}) {
            assertNotNull(activity.findViewById(id));
        }
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so this depends on setup() having laid
        // the decor view out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under NATIVE graphics mode Robolectric renders real pixels, so the saved image shows the
        // screen.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream would fail if the folder
        // were missing.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
