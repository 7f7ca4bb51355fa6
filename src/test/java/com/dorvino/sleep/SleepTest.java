/*
 * Robolectric tests that drive the sleep tab, the device screen's background music service with
 * its notification, and the report share card through real views and a stub backend. Each test
 * logs in its own phone number, clicks views, then idles the main looper so posted work runs
 * before it checks labels, drawable resource ids and MediaManager's state. setUp makes every media
 * source a one-minute track and turns on real countdown timers, so timer and track-end rules can
 * be checked just by advancing the clock with idle. MediaManager is a singleton, so it is released
 * before each test and playback never carries over between tests.
 */
package com.dorvino.sleep;

import static com.dorvino.sleep.AppRun.fragment;
import static com.dorvino.sleep.AppRun.idle;
import static com.dorvino.sleep.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvino.sleep.service.MusicService;
import com.dorvino.sleep.ui.ai.deviceData.DeviceDataActivity;
import com.dorvino.sleep.ui.login.LoginActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.dorvino.sleep.ui.share.ShareActivity;
import com.dorvino.sleep.ui.sleep.SleepFragment;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.SleepReportBean;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.MediaManager;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Date;

import stub.backend.BackendServer;

/** S1-S3: the sleep tab's audio and timer, the background audio service, and the share card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SleepTest {

    /**
     * Compared by class name against the activity that the gallery background button starts in s3.
     */
    private static final String PICKER = "com.luck.picture.lib.basic.PictureSelectorSupporterActivity";
    /**
     * The first three track titles in carousel order; the sleep tab and the music service are both
     * expected to start from the same order.
     */
    private static final String[] NAMES = {"原野落日", "山谷", "雷雨"};

    @Before
    public void setUp() {
        // No media decoding here: every data source is a one-minute track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Set before any fragment exists so the app's countdowns tick on the clock that idle
        // advances; tearDown clears it so later test classes get the default.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        // Drops any track, looping flag or play state left by an earlier test, since isPlay and
        // isLooping are read from this shared instance.
        MediaManager.getInstance().release();
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealCountDownTimer");
    }

    @Test
    public void s1_sleepTabPlaysTheChosenTrackUntilTheTimerEnds() throws Exception {
        View root = sleepTab("13906000001");
        ViewGroup stars = root.findViewById(R.id.starGroupView);
        TextView name = root.findViewById(R.id.textView2);
        assertEquals(12, stars.getChildCount());
        assertEquals(NAMES[0], name.getText().toString());
        // Index 0 means the indicator row follows the carousel's selected star, starting on the
        // first track.
        assertEquals(0, whiteDot(root));
        assertEquals(R.mipmap.ic_item_sleep_1, image(stars.getChildAt(0), R.id.appCompatImageView));
        assertEquals(R.mipmap.ic_item_sleep_12, image(stars.getChildAt(11), R.id.appCompatImageView));

        // The forward arrow moves the carousel on by one; the second of idle lets the turn finish
        // before the title is read.
        tap(root, R.id.vSign2);
        idle(Duration.ofSeconds(1));
        assertEquals(NAMES[1], name.getText().toString());
        assertEquals(1, whiteDot(root));

        drag(stars, -150); // the carousel turned by hand, one track on
        assertEquals(NAMES[2], name.getText().toString());
        assertEquals(2, whiteDot(root));
        // The back arrow reverses the drag, returning from the third title to the second.
        tap(root, R.id.vSign1);
        idle(Duration.ofSeconds(1));
        assertEquals(NAMES[1], name.getText().toString());

        // Item 1 is five minutes; before playback the label shows whole minutes, after it switches
        // to a mm:ss countdown.
        pickTimer(root, 1);
        TextView timer = root.findViewById(R.id.tvRemainingTime);
        assertEquals("剩余5分钟", timer.getText().toString());
        tap(root, R.id.tvSleepCircuitChanger);
        assertPlaying(root, true);
        assertEquals(NAMES[1], name.getText().toString());
        assertEquals(R.mipmap.ic_item_sleep_2, image(root, R.id.imgStartBg));
        // Background threads' SystemClock.sleep also moves Robolectric's clock, so only the form is fixed.
        idle(Duration.ofSeconds(1));
        String left = timer.getText().toString();
        // Only minutes 00 to 04 are allowed, so any value from 04:59 downwards passes after one
        // second of a five-minute timer.
        assertTrue(left, left.matches("剩余0[0-4]:[0-5]\\d"));
        idle(Duration.ofSeconds(2));
        // Both labels have the same fixed width, so string order matches time order, for example
        // "剩余04:57" sorts before "剩余04:59".
        assertTrue(timer.getText().toString().compareTo(left) < 0);
        assertTrue(MediaManager.getInstance().isPlay());

        // The track loops under a timer, so only the countdown running out can stop playback and
        // reset the label here.
        idle(Duration.ofMinutes(5));
        assertPlaying(root, false);
        assertEquals("暂不开启", timer.getText().toString());
    }

    @Test
    public void s2_deviceScreenPlaysInTheBackgroundWithNotificationControls() throws Exception {
        MainActivity main = AppRun.loggedIn("13906000002");
        DeviceDataActivity device = DeviceTest.bindAndOpen(main, "AA:BB:CC:DD:EE:61", 11, "助眠仪", DeviceDataActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // Binding the device and opening its screen must already have started the service; started
        // consumes the queue of started services while it searches.
        assertTrue(started(app, MusicService.class));

        // The first play starts the first track, and the notification and the screen button must
        // both switch to the pause icon.
        tap(playButton(device));
        assertEquals(NAMES[0], songName());
        assertEquals(R.mipmap.ic_audio_pause, image(notificationView(), R.id.btn_notification_play));
        assertEquals(R.mipmap.ic_audio_pause, image(playButton(device)));

        notificationButton(R.id.btn_notification_next);
        assertEquals(NAMES[1], songName());
        notificationButton(R.id.btn_notification_previous);
        notificationButton(R.id.btn_notification_previous);
        // Two steps back from the second track pass the first and wrap to the list's last entry.
        assertEquals("人际关系疏导 (女)", songName());
        // Pausing from the notification must also update the screen's button, so the two controls
        // share one play state.
        notificationButton(R.id.btn_notification_play);
        assertEquals(R.mipmap.ic_audio_play, image(notificationView(), R.id.btn_notification_play));
        assertEquals(R.mipmap.ic_audio_play, image(playButton(device)));
        tap(playButton(device));
        assertEquals(R.mipmap.ic_audio_pause, image(notificationView(), R.id.btn_notification_play));

        // Tapping the notification starts the launch intent as an activity (a receiver may not start
        // one since Android 12); it brings the app's task, with this screen on top, to the front.
        assertTrue(shadowOf(notification().contentIntent).isActivityIntent());
        notification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The launch activity is expected; only the two required flags are masked and compared, so
        // other flags may be present.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        assertEquals(flags, back.getFlags() & flags);

        // Close removes every notification and pauses, so the screen button falls back to the play
        // icon.
        notificationButton(R.id.btn_notification_close);
        assertEquals(0, shadowOf(notificationManager()).size());
        assertEquals(R.mipmap.ic_audio_play, image(playButton(device)));
    }

    @Test
    public void s3_reportIsSharedAsACardSavedToTheGallery() throws Exception {
        String imei = "AA:BB:CC:DD:66:03";
        // The stub data's default device id is swapped for this test's id so today's report
        // belongs to the device bound below.
        BackendServer.loadData(Files.readString(Path.of("stubs/backend/sample-data.json")).replace("AA:BB:CC:DD:EE:01", imei));
        MainActivity main = loggedInWithDevice("13906000003", imei);
        View share = main.findViewById(R.id.iv_share);
        // Awaited rather than checked at once, since the button only becomes visible after work
        // the test does not drive directly.
        AppRun.waitFor("the share button", () -> share.getVisibility() == View.VISIBLE);
        assertTrue(share.performClick());
        ShareActivity card = AppRun.next(main, ShareActivity.class);
        TextView score = card.findViewById(R.id.tvSleepScore);
        // The score label shows "--" until the report has been loaded into the card.
        AppRun.waitFor("today's report", () -> !"--".equals(score.getText().toString()));

        long now = DateUtils.getCurrentTimeMillis();
        // The same report is fetched straight from the API and blocked on, giving expected values
        // for today's date independent of the card's rendering.
        SleepReportBean report = MyApplication.getAppRetrofit().create(BaseNetApi.class)
                .getSleepReport(MyApplication.getUserInfo().getOpenid(), imei, DateUtils.conversionTimeYdm(now)).blockingFirst().getData();
        assertTrue(report.getSleepScore() > 0);
        assertEquals(report.getSleepScore() + "", score.getText().toString());
        assertEquals(report.getSleepInfo().getEffectiveSleep() + "", text(card, R.id.tvSleepTime));
        assertEquals(report.getSleepInfo().getDeepSleep() + "", text(card, R.id.tvDeepSleepTime));
        // The nickname set on the account in loggedInWithDevice.
        assertEquals("小睡", text(card, R.id.tv_user_name));
        assertEquals(DateUtils.getMD(now), text(card, R.id.tv_date));
        assertEquals(DateUtils.getWeekOfDate(new Date(now)), text(card, R.id.tv_week));
        assertEquals("1", text(card, R.id.tv_day_num));
        // The QR code must be a drawn bitmap, not a resource image.
        assertTrue(((android.widget.ImageView) card.findViewById(R.id.ivQrCode)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        // Backgrounds: the expander shows the three cards, the camera and the gallery.
        AppRun.tap(card, R.id.rl_expansion_layout);
        // Expanding the background row flips its arrow icon.
        assertEquals(R.mipmap.ic_arrow_right, image(card.getWindow().getDecorView(), R.id.iv_expansion_arrow));
        AppRun.tap(card, R.id.iv_gallery_image);
        assertEquals(PICKER, shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        idle(Duration.ofSeconds(1));
        AppRun.tap(card, R.id.iv_picture_image); // the camera first asks for its permission
        // The camera asks for its permission first; Robolectric records that request as a started
        // activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(card).getNextStartedActivity().getAction());
        AppRun.tap(card, R.id.civ_background_2);
        // Choosing the second card swaps the card's background resource.
        assertEquals(R.mipmap.img_share_long_background_2, image(card.getWindow().getDecorView(), R.id.iv_background));

        AppRun.tap(card, R.id.ll_save_image);
        // The save is given a short time to finish and post its toast.
        idle(Duration.ofMillis(300));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one insert reached the content resolver, so the card was written once to the
        // media store.
        assertEquals(1, shadowOf(card.getContentResolver()).getInsertStatements().size());

        // No WeChat app here: the SDK refuses the request (no "分享失败"), and the screen stays as it was.
        AppRun.tap(card, R.id.ll_share_wechat);
        idle(Duration.ofMillis(300));
        // The failure shows only in the share SDK's log under this tag.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The toast is unchanged, so a refused share posts no message of its own.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppRun.tap(card, R.id.tvCancel);
        assertTrue(card.isFinishing());
    }

    // ---------------------------------------------------------------- rules

    /** Each timer choice made while playing: its countdown's length and looping; "no timer" lets the track end playback. */
    @Test
    public void timerChoicesSetTheCountdownAndLooping() throws Exception {
        View root = sleepTab("13906000011");
        TextView timer = root.findViewById(R.id.tvRemainingTime);
        tap(root, R.id.tvSleepCircuitChanger);
        assertEquals("暂不开启", timer.getText().toString());
        // Minutes for each popup item, indexed by position; item 0 means no timer.
        int[] minutes = {0, 5, 10, 30, 45, 60};
        for (int item = 1; item < minutes.length; item++) {
            pickTimer(root, item);
            long left = remaining(timer);
            // For item 2 (ten minutes) the label must fall in (540000, 600000] ms, so "剩余09:59"
            // gives 599000 and passes.
            assertTrue(item + ": " + left, left > (minutes[item] - 1) * 60_000L && left <= minutes[item] * 60_000L);
            // Any timer loops the track, so a one-minute track lasts as long as the countdown.
            assertTrue(MediaManager.getInstance().getMediaPlayer().isLooping());
        }
        pickTimer(root, 0);
        assertEquals("暂不开启", timer.getText().toString());
        // With no timer, looping is turned off, so the track itself ends playback.
        assertFalse(MediaManager.getInstance().getMediaPlayer().isLooping());
        idle(Duration.ofSeconds(30));
        assertEquals("暂不开启", timer.getText().toString());
        assertPlaying(root, true);
        // 30 s plus 31 s passes the 60,000 ms track length set in setUp, so the unlooped track
        // finishes and play stops.
        idle(Duration.ofSeconds(31)); // the one-minute track ends
        assertPlaying(root, false);
    }

    /** The star's own play button plays its track with the chosen timer; stop returns to idle and ends the countdown. */
    @Test
    public void starPlayButtonAndStopKeepTheTimerInStep() throws Exception {
        View root = sleepTab("13906000012");
        TextView timer = root.findViewById(R.id.tvRemainingTime);
        pickTimer(root, 2);
        // The label must not count down while nothing is playing.
        idle(Duration.ofSeconds(2));
        assertEquals("剩余10分钟", timer.getText().toString());

        ViewGroup stars = root.findViewById(R.id.starGroupView);
        // The fourth star's own play button starts its own track without moving the carousel
        // first.
        tap(stars.getChildAt(3), R.id.imgOpen);
        assertPlaying(root, true);
        assertEquals("海中岛屿", ((TextView) root.findViewById(R.id.textView2)).getText().toString());
        assertEquals(R.mipmap.ic_item_sleep_4, image(root, R.id.imgStartBg));
        long left = remaining(timer);
        assertTrue(timer.getText().toString(), left > 9 * 60_000L && left <= 10 * 60_000L);

        tap(root, R.id.tvSleepCircuitChanger);
        assertPlaying(root, false);
        assertEquals("暂不开启", timer.getText().toString());
        // Eleven minutes outlast the ten-minute timer, so any countdown left running after stop
        // would change the label or the player.
        idle(Duration.ofMinutes(11));
        assertEquals("暂不开启", timer.getText().toString());
        assertFalse(MediaManager.getInstance().isPlay());
    }

    /** A finished track plays the next one, next wraps past the last, a row plays or pauses; with no screen left the notification opens the app. */
    @Test
    public void musicServiceMovesOnAndTheNotificationOpensTheAppWithNoScreenLeft() throws Exception {
        MainActivity main = AppRun.loggedIn("13906000013");
        DeviceDataActivity device = DeviceTest.bindAndOpen(main, "AA:BB:CC:DD:66:13", 11, "助眠仪", DeviceDataActivity.class);
        // Previous from the first track wraps to the last one.
        AppRun.tap(device, R.id.ivPreviousAudio);
        assertEquals("人际关系疏导 (女)", songName());
        // 61 s outlast the one-minute track, so the service moves on by itself and wraps back to
        // the first track.
        idle(Duration.ofSeconds(61));
        assertEquals(NAMES[0], songName());
        AppRun.tap(device, R.id.ivNextAudio);
        assertEquals(NAMES[1], songName());

        RecyclerView list = device.findViewById(R.id.rvRecyclerView);
        // Tapping row 2 plays that track; tapping the same row again pauses it.
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(NAMES[2], songName());
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(R.mipmap.ic_audio_play, image(notificationView(), R.id.btn_notification_play));

        AppManager.finishAllActivity(); // every screen closed while the service keeps its notification
        notification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent is resolved through the package manager, so this holds whether it names its
        // activity directly or reaches it through a filter.
        assertEquals(LoginActivity.class.getName(), device.getPackageManager().resolveActivity(open, 0).activityInfo.name);
    }

    /** The report by device (the history screens' way in), and a gallery that stores nothing: the card says so. */
    @Test
    public void shareByDeviceSaysWhenTheGallerySavesNothing() throws Exception {
        String imei = "AA:BB:CC:DD:66:14";
        BackendServer.loadData(Files.readString(Path.of("stubs/backend/sample-data.json")).replace("AA:BB:CC:DD:EE:01", imei));
        MainActivity main = loggedInWithDevice("13906000014", imei);
        // Opens the card for a device id straight away, skipping the home screen's share button.
        ShareActivity.start(main, null, imei);
        ShareActivity card = AppRun.next(main, ShareActivity.class);
        TextView score = card.findViewById(R.id.tvSleepScore);
        AppRun.waitFor("today's report", () -> !"--".equals(score.getText().toString()));
        assertTrue(Integer.parseInt(score.getText().toString()) > 0);

        // Registering this provider under the media store authority makes every insert return
        // null, which the save must report as a failure.
        Robolectric.setupContentProvider(RefusingGallery.class, MediaStore.AUTHORITY);
        AppRun.tap(card, R.id.ll_save_image);
        idle(Duration.ofMillis(300));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** A media store that stores nothing (a full or unavailable gallery). */
    public static class RefusingGallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        /**
         * A null Uri is the answer the save sees as nothing stored.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // ---------------------------------------------------------------- helpers

    private static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    private static void tap(View v) {
        // performClick is true only when a click listener ran, so a view that ignores taps fails
        // here and not later.
        assertNotNull(v);
        assertTrue(v.performClick());
        // Idling runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the phone, names the account and binds the device from another phone of it, then logs in on the login form. */
    private static MainActivity loggedInWithDevice(String phone, String imei) throws Exception {
        // Order matters: the account, its nickname and the binding must all exist on the backend
        // before the login form is submitted, so the first main screen already sees the device.
        LoginActivity login = (LoginActivity) StartTest.startApp();
        AppRun.register(login, phone, "secret1");
        // A second session for the same account, opened with the hashed password, makes the
        // backend changes.
        String[] account = DeviceTest.session(phone, MD5.MD5Hash("secret1"));
        DeviceTest.api("POST", "accounts/updateAccount", DeviceTest.json("nickName", "小睡"), account);
        DeviceTest.device(imei, 13, "睡眠监测仪");
        DeviceTest.bind(imei, account);
        AppRun.logIn(login, phone, "secret1");
        return AppRun.next(login, MainActivity.class);
    }

    private static boolean started(Application app, Class<?> service) {
        // Each getNextStartedService call removes the intent it returns, so intents read here are
        // gone for later checks.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification notification() {
        // Notification id 1 is the one the service posts and updates.
        Notification n = shadowOf(notificationManager()).getNotification(1);
        assertNotNull("no notification", n);
        return n;
    }

    /** The notification's own layout as the status bar shows it. */
    private static View notificationView() {
        Application app = RuntimeEnvironment.getApplication();
        // apply inflates a fresh view tree each call, so it always shows the notification
        // currently posted.
        return notification().contentView.apply(app, new android.widget.FrameLayout(app));
    }

    /** Taps a button of the notification. */
    private static void notificationButton(int id) {
        // The click on the inflated view fires the pending intent that the notification set on
        // that button.
        tap(notificationView(), id);
    }

    private static View sleepTab(String phone) throws Exception {
        MainActivity main = AppRun.loggedIn(phone);
        main.findViewById(R.id.rb_sleep).performClick(); // the tab reports the tap, not a click
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, SleepFragment.class).getView();
    }

    /** The countdown label in milliseconds ("剩余" and [hh:]mm:ss). */
    private static long remaining(TextView timer) {
        String t = timer.getText().toString();
        assertTrue(t, t.matches("剩余(\\d\\d:)?\\d\\d:\\d\\d"));
        long s = 0;
        // "剩余04:58" becomes "04:58" and 4*60+58 = 298, so 298000 ms; with hours, "01:00:00" gives
        // 3600000.
        for (String part : t.substring(2).split(":")) s = s * 60 + Integer.parseInt(part);
        return s * 1000;
    }

    private static String songName() {
        return ((TextView) notificationView().findViewById(R.id.tv_notification_song_name)).getText().toString();
    }

    private static int image(View parent, int id) {
        return image(parent.findViewById(id));
    }

    private static int image(View view) {
        // The shadow records which resource id the drawable was loaded from, which is how icons
        // are compared.
        return shadowOf(((android.widget.ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** The screen's play button (the list rows have their own ivAudioPlay). */
    private static View playButton(Activity activity) {
        // Searching from the previous button's parent finds the screen's play button rather than
        // one inside a list row.
        return ((View) activity.findViewById(R.id.ivPreviousAudio).getParent()).findViewById(R.id.ivAudioPlay);
    }

    /** Drags sideways across the middle of the view and lets go. */
    private static void drag(View view, int dx) {
        // The drag starts at the view's centre, so it stays inside the carousel.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five moves of dx/5 each, 10 ms apart; for dx -150 the finger steps 30 px left each
            // time, then lifts at 60 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The carousel's settle animation needs time before the title and dot are read.
        idle(Duration.ofSeconds(1));
    }

    /** The index of the white indicator dot, -1 if none. */
    private static int whiteDot(View root) {
        ViewGroup dots = root.findViewById(R.id.llIndicatorLayout);
        int white = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.dot_round_white) {
                // A second white dot would fail here, so the result is the one selected index.
                assertEquals(-1, white);
                white = i;
            }
        }
        return white;
    }

    /** Opens the timer popup and taps its item. */
    private static void pickTimer(View root, int item) {
        tap(root, R.id.tvRemainingTime);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(com.lk.baselibrary.R.id.recyclerview);
        // Six items, matching the six durations in the timer test.
        assertEquals(6, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(item);
        // The item's text view holds the click listener, not the row itself.
        assertTrue(holder.itemView.findViewById(com.lk.baselibrary.R.id.tv_context).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Picking an item must also close the popup.
        assertFalse(popup.isShowing());
    }

    private static void assertPlaying(View root, boolean playing) {
        // Every visible part of the play state is checked together with the player, so the screen
        // and MediaManager cannot disagree.
        assertEquals(playing ? "结束\n助眠" : "开始\n助眠", ((TextView) root.findViewById(R.id.tvSleepCircuitChanger)).getText().toString());
        assertEquals(playing ? View.VISIBLE : View.GONE, root.findViewById(R.id.rlImgStartBg).getVisibility());
        assertEquals(playing ? View.INVISIBLE : View.VISIBLE, root.findViewById(R.id.starGroupView).getVisibility());
        assertEquals(playing ? View.GONE : View.VISIBLE, root.findViewById(R.id.llIndicatorLayout).getVisibility());
        assertEquals(playing ? R.mipmap.ic_fragment_sleep_bg_close : R.mipmap.ic_fragment_sleep_bg,
                shadowOf(root.findViewById(R.id.clLayoutRoot).getBackground()).getCreatedFromResId());
        assertEquals(playing, MediaManager.getInstance().isPlay());
    }
}
