/*
 * Runs the report screens end to end under Robolectric. Each test loads devices, nights and
 * real-time samples into BackendServer through `load` or `withNights`, then registers and logs in
 * through the app's own login screen with `loggedIn`. It then drives tabs, charts, calendars and
 * rows, and reads back texts, colours, chart entries and private fields. `night` lays each night's
 * periods end to end from a start time, so the expected hours, percentages and clock offsets
 * follow from summing the period minutes. Requests run through OkHttp, so `settle`, `waitFor` and
 * `select` wait for the dispatcher to empty and the main looper to run before anything is read.
 * Chart taps first draw a frame with `draw`, and `at` and `field` are also used by
 * ReportRulesTest.
 */
package com.dorvino.sleep;

import static com.dorvino.sleep.AppRun.fragment;
import static com.dorvino.sleep.AppRun.idle;
import static com.dorvino.sleep.AppRun.next;
import static com.dorvino.sleep.AppRun.tap;
import static com.dorvino.sleep.AppRun.text;
import static com.dorvino.sleep.AppRun.type;
import static com.dorvino.sleep.AppRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvino.sleep.bean.SleepBarChartBean;
import com.dorvino.sleep.ui.ai.add.DeviceAddActivity;
import com.dorvino.sleep.ui.ai.deviceData.DeviceDataActivity;
import com.dorvino.sleep.ui.ai.deviceData.DeviceReportDetailActivity;
import com.dorvino.sleep.ui.ai.deviceData.SleepReportFragment;
import com.dorvino.sleep.ui.login.LoginActivity;
import com.dorvino.sleep.ui.main.MainActivity;
import com.dorvino.sleep.ui.report.RealTimeDataActivity;
import com.dorvino.sleep.ui.report.ReportDescriptionActivity;
import com.dorvino.sleep.ui.report.ReportDetailActivity;
import com.dorvino.sleep.ui.report.ReportFragment;
import com.dorvino.sleep.ui.report.ReportHistoryRecordActivity;
import com.dorvino.sleep.ui.share.ShareActivity;
import com.dorvino.sleep.view.SleepBarChart;
import com.dorvino.sleep.view.SleepDayChart;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.bean.WeatherBean;
import com.lk.baselibrary.utils.DateUtils;
import com.lk.baselibrary.utils.MD5;
import com.lk.baselibrary.utils.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;

import stub.backend.BackendServer;

/** R1-R9: the report screens, reached from the app's login, on sleep records handed to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void r1ReportTabShowsTheWeekAndSwitchesPerson() throws Exception {
        String imei = "RPT1000000101";
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // The first night is 480 minutes in all: 240 + 90 + 120 = 450 minutes of types 2, 1 and 3,
        // plus two 15-minute type-4 periods at its ends. The second night belongs to 妈妈 and has
        // 180 + 60 = 240 minutes.
        load(imei, 13, null, night(imei, null, at(monday, 23, 0), new int[]{4, 15, 2, 240, 1, 90, 3, 120, 4, 15}),
                night(imei, "妈妈", at(monday.plusDays(1), 22, 0), new int[]{2, 180, 1, 60}));
        // 妈妈 is added as a person through the backend API once the device is bound.
        MainActivity main = loggedIn("13980000101", imei, "妈妈");
        View tab = fragment(main, ReportFragment.class).getView();
        // The tab's report loads after login, so the test waits for the first night's score before
        // reading anything.
        waitFor("report", () -> text(tab, R.id.tvNumber).equals("90"));
        // The progress bar's private progress field must hold the score.
        assertEquals(90f, ReportTest.<Float>field(tab.findViewById(R.id.progress_bar), "progress"), 0);
        // From the first night: 450 / 60 = 7.5 h effective; 90 minutes of type 1 shown as 1.5; 450
        // of 480 minutes is 93.75 %, shown as 94; and 90 of 450 is 20 %.
        texts(tab, R.id.tvTypeNumber, "其他", R.id.tvEffectiveSleepDuration, "7.5", R.id.tvSleepTime, "1.5",
                R.id.tvEffectiveSleepPercentage, "94", R.id.tvSleepTimePercentage, "20");
        // With a device bound, the add-device layout is hidden and the sleep layout is shown.
        assertEquals(View.GONE, tab.findViewById(R.id.relativeLayout).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.sleepLayout).getVisibility());
        // the person picker lists both persons; picking the other one reloads her week
        tab.findViewById(R.id.imgHead).performClick();
        // The picker dialog's list must hold two persons.
        RecyclerView persons = ShadowDialog.getLatestDialog().findViewById(R.id.rcyUser);
        assertEquals(2, persons.getAdapter().getItemCount());
        // Row 1 is 妈妈: her 240-minute night scores 75 and reads as 4.0 h.
        row(persons, 1).performClick();
        waitFor("her report", () -> text(tab, R.id.tvNumber).equals("75"));
        texts(tab, R.id.tvTypeNumber, "缺觉型", R.id.tvEffectiveSleepDuration, "4.0", R.id.tvRelation, "妈妈");
        // The pick is persisted under switch_open_id, and the re-created tab below must ask for
        // the same person.
        assertEquals("妈妈", SpHelper.init(main).getString("switch_open_id", null));
        LineChart curve = tab.findViewById(R.id.lineChart);
        // The curve's x is the ISO day (Monday is 1), so entry 2 is Tuesday with her 4 h; Monday's
        // night belongs to the other person, so entry 1 stays 0.
        waitFor("her curve", () -> curve.getData().getDataSets().get(0).getEntries().get(2).getY() == 4);
        assertEquals(0, curve.getData().getDataSets().get(0).getEntries().get(1).getY(), 0);
        // The tab created again asks for her week only.
        ShadowLog.clear();
        // Detaching and then attaching with commitNow re-creates the fragment's view at once; the
        // log was cleared just before, so only its requests are counted.
        FragmentManager pages = main.getSupportFragmentManager();
        ReportFragment report = fragment(main, ReportFragment.class);
        pages.beginTransaction().detach(report).commitNow();
        pages.beginTransaction().attach(report).commitNow();
        settle();
        List<String> asked = new ArrayList<>();
        // Requests are read from the "retrofit" log tag, and each URL is decoded so the Chinese
        // person name can be matched.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("retrofit")) {
            if (log.msg.contains("--> GET") && log.msg.contains("getSleep")) asked.add(URLDecoder.decode(log.msg, StandardCharsets.UTF_8));
        }
        // The re-created tab must make exactly four getSleep requests, and every one must carry
        // her name.
        assertEquals(4, asked.size());
        for (String url : asked) assertTrue(url, url.contains("roleName=妈妈"));
        texts(report.getView(), R.id.tvNumber, "75");
        // the sleep-type hint, share and history (for the person shown)
        tab.findViewById(R.id.tvTypeNumber).performClick();
        // The hint for her 缺觉型 type is a dialog whose message is checked by its prefix only.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message).startsWith("正常情况下睡眠不足5个小时"));
        tab.findViewById(R.id.iv_share).performClick();
        // Share and history both carry the person shown, under roleName and openid.
        assertEquals("妈妈", started(main, ShareActivity.class).getStringExtra("roleName"));
        tab.findViewById(R.id.tv_look_history_data).performClick();
        assertEquals("妈妈", started(main, ReportDetailActivity.class).getStringExtra("openid"));
    }

    @Test
    public void r1ReportTabWithoutPersonOffersToAddADevice() throws Exception {
        // Without an imei nothing is bound, so the tab hides the sleep layout and the share icon,
        // and its add layout leads to DeviceAddActivity.
        MainActivity main = loggedIn("13980000102", null);
        View tab = fragment(main, ReportFragment.class).getView();
        assertEquals(View.GONE, tab.findViewById(R.id.sleepLayout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_share).getVisibility());
        tab.findViewById(R.id.relativeLayout).performClick();
        started(main, DeviceAddActivity.class);
    }

    @Test
    public void r2ReportTabChartsCurveAndClock() throws Exception {
        String imei = "RPT1000000201";
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // Monday 8 h; Wednesday 1 h 15 min in the afternoon and 6 h 45 min at night; Friday 6 h from 00:35
        load(imei, 13, null, night(imei, null, at(monday, 22, 30), new int[]{2, 300, 1, 180}),
                night(imei, null, at(monday.plusDays(2), 14, 0), new int[]{2, 75}),
                night(imei, null, at(monday.plusDays(2), 23, 45), new int[]{2, 300, 1, 105}),
                night(imei, null, at(monday.plusDays(4), 0, 35), new int[]{2, 300, 1, 60}));
        // Logged in with the device only, so the tab shows the device's own nights.
        View tab = fragment(loggedIn("13980000201", imei), ReportFragment.class).getView();
        LineChart curve = tab.findViewById(R.id.lineChart);
        waitFor("curve", () -> curve.getData() != null);
        List<Entry> points = curve.getData().getDataSets().get(0).getEntries();
        // Hours are indexed by ISO day. Monday is 300 + 180 = 480 minutes, giving 8. Wednesday is
        // the 75-minute afternoon plus the 300 + 105 night, also 480, giving 8. Friday is 300 + 60
        // = 360, giving 6. Entry 0 and Sunday's entry 7 stay 0.
        float[] hours = {0, 8, 0, 8, 0, 6, 0, 0};
        assertEquals(8, points.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(i, points.get(i).getX(), 0);
            assertEquals("day " + i, hours[i], points.get(i).getY(), 0);
        }
        // The label at x 1 is Monday's name.
        assertEquals("周一", curve.getXAxis().label(1));
        idle(3000);
        draw(curve);
        // The biological-clock switch swaps the curve for the bar chart.
        tab.findViewById(R.id.tvSleepBiologicalClock).performClick();
        SleepBarChart clock = tab.findViewById(R.id.barChart);
        assertEquals(View.VISIBLE, clock.getVisibility());
        assertEquals(View.GONE, curve.getVisibility());
        // index 0 is Sunday; minutes from 18:00 of the night's evening to bedtime and to getting up
        List<SleepBarChartBean> bars = field(clock, "mdata");
        assertEquals(7, bars.size());
        // Each row is {index, start, end}, with the index equal to 7 minus the ISO day. Monday
        // 22:30 gives 270 and 06:30 gives 750, and Tuesday has no record. Wednesday's night at
        // 23:45 gives 345 and ends at 06:30 (750), so the afternoon record does not make the bar.
        // Friday 00:35 counts from Thursday 18:00: 6 h 35 min = 395, ending 06:35 = 755.
        int[][] expected = {{6, 270, 750}, {5, 0, 0}, {4, 345, 750}, {2, 395, 755}};
        for (int[] e : expected) {
            assertEquals(e[1], bars.get(e[0]).getPercent());
            assertEquals(e[2], bars.get(e[0]).getEnd());
        }
        draw(clock);
    }

    @Test
    public void r3WeatherLocatesSearchesAndShowsTheWeatherLine() throws Exception {
        // Grants fine location before login, so that the report tab may ask for a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = loggedIn("13980000301", null);
        ReportFragment tab = fragment(main, ReportFragment.class);
        // The location client started with the tab answers its listener; without AMap's servers there is no fix.
        long end = System.currentTimeMillis() + 30000;
        // Polls for up to 30 s of wall time, running the main looper each round, until something
        // is logged under the AmapError tag.
        while (ShadowLog.getLogsForTag("AmapError").isEmpty() && System.currentTimeMillis() < end) {
            idle(500);
            Thread.sleep(50);
        }
        // Only the prefix of the first error message is checked.
        assertTrue(ShadowLog.getLogsForTag("AmapError").get(0).msg.startsWith("location Error, ErrCode:"));
        // What a fix leads to: the live-weather search, which here cannot reach the server.
        tab.viewModel.getWeather(main, "杭州市");
        // A failed search shows a toast and leaves the weather line at "--".
        waitFor("weather search", () -> "天气获取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("--", text(tab.getView(), R.id.tvWeather));
        // What a live result leads to: the weather line and its icon.
        WeatherBean weather = new WeatherBean();
        weather.setWeather("晴");
        weather.setTemperature("21");
        // Setting liveWeather directly bypasses the network. The line is then built from
        // weather_explain with today's date, weekday and time description, the temperature and the
        // weather.
        ReportTest.<MutableLiveData<WeatherBean>>field(tab.viewModel, "liveWeather").setValue(weather);
        long now = System.currentTimeMillis();
        assertEquals(main.getString(R.string.weather_explain, DateUtils.getMDStr(now), DateUtils.getWeekOfDate(new Date(now)),
                DateUtils.getTimeDescription(now), "21", "晴"), text(tab.getView(), R.id.tvWeather));
        ImageView icon = tab.getView().findViewById(R.id.tvWeatherImage);
        // The icon must be the resource that getImageCode returns for the same weather text.
        assertEquals(weather.getImageCode("晴"), shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void r4PersonReportDayWeekMonth() throws Exception {
        // Last night has 160 + 90 + 60 + 110 = 420 minutes of types 1 to 3 and scores 88; the
        // detail is opened from the report tab.
        ReportDetailActivity detail = openDetail(withNights("13980000401", "RPT1000000401", 13, null));
        LocalDate today = LocalDate.now();
        // day: last night's report, curve and rows
        waitFor("day report", () -> text(detail, R.id.tvNumber).equals("88"));
        // Type 1's 90 of those 420 minutes is 21.4 %, shown as 21.
        texts(detail, R.id.tvTypeNumber, "其他", R.id.tvStartTime, "23:00", R.id.tvEffectiveSleepTime, "7.0", R.id.tvDeepSleepPercentage, "21");
        // The explanation joins the 7 h night with yesterday's 30-minute nap.
        waitFor("curve", () -> text(detail, R.id.tvSleepExplain).equals("夜间睡眠7小时0分钟，零星小睡30分钟"));
        // Minute 200 after 23:00 is 02:20. That lies inside the type-1 period from 01:50 (23:00 +
        // 10 + 160) to 03:20, which the screen titles 深睡 with its 90 minutes shown as 90.0.
        touchMinute(detail.findViewById(R.id.lineChart), 200, 470); // span 450 + 20
        texts(detail, R.id.tvSleepInterval, "01:50 - 03:20", R.id.tvSleepTitle, "深睡", R.id.tvDeepSleepDurationM, "90.0");
        RecyclerView rows = detail.findViewById(R.id.rvRecyclerView);
        // Day mode lists eight rows.
        waitFor("rows", () -> rows.getAdapter().getItemCount() == 8);
        assertRow(rows, 0, "夜间睡眠7小时0分钟", "正常", R.color.txt_one_line);
        assertRow(rows, 5, "清醒次数0次", "正常", R.color.txt_one_line);
        // Row 6 carries the 30-minute nap.
        assertTrue(text(row(rows, 6), R.id.tvState).contains("30 分钟"));
        texts(detail, R.id.tvHH, "7", R.id.tvMM, "0", R.id.tvAvgDeepSleepTime, "1小时30分钟", R.id.tv_grade, "88");
        // A score of 88 gives four stars, read from the private star field.
        assertEquals(4, (int) field(detail.findViewById(R.id.fsv_star_view), "star"));
        // Type 1 has 90 minutes, type 2 has 160 + 110 = 270, and type 3 has 60.
        assertArrayEquals(new float[]{90, 270, 60}, field(detail.findViewById(R.id.pbProgressBar), "values"), 0);
        // calendar: too far back, in the future, then three days ago; paging by a day
        tap(detail, R.id.tvDate);
        // A date 40 days back exceeds the one-month limit and a future date is refused, each with
        // a toast; a date 3 days back is accepted.
        pick(today.minusDays(40));
        assertEquals("只允许查一个月的数据", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.tvDate);
        pick(today.plusDays(1));
        assertEquals("时间大于当前日期", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.tvDate);
        pick(today.minusDays(3));
        assertEquals(today.minusDays(3).toString(), text(detail, R.id.tvDate));
        // imgLeft and imgRight page by one day from the picked date.
        tap(detail, R.id.imgLeft);
        assertEquals(today.minusDays(4).toString(), text(detail, R.id.tvDate));
        tap(detail, R.id.imgRight);
        assertEquals(today.minusDays(3).toString(), text(detail, R.id.tvDate));

        // week: stacked bars; today's bar is wake, REM, light, deep and the naps; the tap reads out its day
        BarChart week = select(detail, R.id.tab_title, 1, R.id.weekBarChart);
        // x is today's ISO day; entries start at Monday, so today's bar is entry x - 1.
        int x = today.getDayOfWeek().getValue();
        BarEntry bar = week.getData().getDataSets().get(0).getEntries().get(x - 1);
        assertEquals(x, bar.getX(), 0);
        // Today's night in hours: type 4 is 6 + 6 = 12 minutes, type 3 is 24, type 2 is 60 (1 h),
        // type 1 is 30 (0.5 h), and the naps are 20 + 12 = 32. Together they make 158 minutes,
        // read as 2 h 38 min.
        assertArrayEquals(new float[]{12 / 60f, 24 / 60f, 1, 0.5f, 32 / 60f}, bar.getYVals(), 1e-6f);
        tapBar(week, x);
        // tvDate shows the whole week as Monday~Sunday, while tvDayDate shows the tapped day.
        texts(detail, R.id.tvDayDate, DateUtils.getMDStr(at(today, 12, 0)), R.id.tvHH, "2", R.id.tvMM, "38",
                R.id.tvDate, today.with(DayOfWeek.MONDAY) + "~" + today.with(DayOfWeek.SUNDAY));
        // A frame is drawn before the marker is read; 158 / 60 ≈ 2.63 is shown as 2.6.
        draw(week);
        assertEquals(DateUtils.getWeekNum(x) + " 2.6小时", text((View) field(week, "marker"), R.id.tvContent));

        // month: a bar per day and the total line; labels and the tap name the bar's own day
        CombinedChart month = select(detail, R.id.tab_title, 2, R.id.monthBarChart);
        // Data set 1 has one entry per day of the month, indexed from day 1.
        assertEquals(today.lengthOfMonth(), month.getData().getDataSets().get(1).getEntries().size());
        assertEquals(158 / 60f, month.getData().getDataSets().get(1).getEntries().get(today.getDayOfMonth() - 1).getY(), 1e-5f);
        // The labels at x 5, 10 and onward name that day of the month.
        for (int d = 5; d <= today.lengthOfMonth(); d += 5) {
            assertEquals(DateUtils.getMD(at(today.withDayOfMonth(d), 0, 0)), month.getXAxis().label(d));
        }
        // This day's bar start, computed in float, lands before its midnight; tapping it must
        // still name that day and not the one before.
        int day = dayBeforeMidnightInFloat();
        tapBar(month, day);
        texts(detail, R.id.tvDayDate, DateUtils.getMDStr(at(today.withDayOfMonth(day), 12, 0)));
        tapBar(month, today.getDayOfMonth());
        // In month mode tvDate shows only the month number with 月.
        texts(detail, R.id.tvDayDate, DateUtils.getMDStr(at(today, 12, 0)), R.id.tvHH, "2", R.id.tvMM, "38", R.id.tvDate, today.getMonthValue() + "月");
        tap(detail, R.id.imgLeft);
        // In month mode imgLeft pages back one month.
        assertEquals(today.minusMonths(1).getMonthValue() + "月", text(detail, R.id.tvDate));
    }

    @Test
    public void r5DeviceDailyReport() throws Exception {
        String imei = "RPT1000000501";
        // A type-11 device opens on DeviceDataActivity through DeviceTest.openDevice.
        DeviceDataActivity device = DeviceTest.openDevice(withNights("13980000501", imei, 11, null), "监测仪11", DeviceDataActivity.class);
        View tab = sleepReport(device).getView();
        LocalDate today = LocalDate.now();
        waitFor("report", () -> text(tab, R.id.tvNumber).equals("88"));
        // The daily report is dated yesterday, the night that started at 23:00.
        texts(tab, R.id.tvEffectiveSleepTime, "7.0", R.id.tvDate, today.minusDays(1).toString());
        // The score and the type must each be laid out with a width and fit on one line.
        for (int id : new int[]{R.id.tvNumber, R.id.tvTypeNumber}) {
            TextView score = tab.findViewById(id);
            assertTrue(score.getWidth() > 0 && score.getLineCount() == 1);
        }
        SleepDayChart curve = tab.findViewById(R.id.lineChart);
        waitFor("curve", () -> field(curve, "sleepData") != null);
        touchMinute(curve, 200, 470);
        texts(tab, R.id.tvSleepInterval, "01:50 - 03:20", R.id.tvSleepTitle, "深睡");
        RecyclerView rows = tab.findViewById(R.id.rvRecyclerView);
        // The device report has seven rows, one fewer than the person's day report.
        waitFor("rows", () -> rows.getAdapter().getItemCount() == 7);
        assertRow(rows, 0, "夜间睡眠7小时0分钟", "正常", R.color.txt_one_line);
        assertRow(rows, 5, "清醒次数0次", "正常", R.color.txt_one_line);
        // the calendar moves to the picked night and the rows follow; paging by a day
        tab.findViewById(R.id.tvDate).performClick();
        // Two days back is the 4 h night that scores 75, and the rows must follow it.
        pick(today.minusDays(2));
        assertEquals(today.minusDays(2).toString(), text(tab, R.id.tvDate));
        waitFor("that night", () -> text(tab, R.id.tvNumber).equals("75"));
        waitFor("its rows", () -> text(row(rows, 0), R.id.tvTitle).equals("夜间睡眠4小时0分钟"));
        tab.findViewById(R.id.imgRight).performClick();
        assertEquals(today.minusDays(1).toString(), text(tab, R.id.tvDate));
        waitFor("last night again", () -> text(tab, R.id.tvNumber).equals("88"));
        waitFor("its rows", () -> text(row(rows, 0), R.id.tvTitle).equals("夜间睡眠7小时0分钟"));
        // entries: real-time data, history, share, hint
        tab.findViewById(R.id.tvRealData).performClick();
        // Real-time, history and share all carry the imei of the device shown.
        assertEquals(imei, started(device, RealTimeDataActivity.class).getStringExtra("imei"));
        tab.findViewById(R.id.tvHistory).performClick();
        assertEquals(imei, started(device, ReportHistoryRecordActivity.class).getStringExtra("imei"));
        tab.findViewById(R.id.ivShare).performClick();
        assertEquals(imei, started(device, ShareActivity.class).getStringExtra("imei"));
        tab.findViewById(R.id.ivQuestionMark).performClick();
        // The question mark opens a dialog with the text_sleep_analyse string.
        assertEquals(device.getString(R.string.text_sleep_analyse), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        // a report without data shows zeros
        ReportTest.<MutableLiveData<DataResponse<?>>>field(sleepReport(device).viewModel, "liveSleepReport").setValue(new DataResponse<>());
        // The daily view model's empty answer resets the score and the effective time to zeros.
        texts(tab, R.id.tvNumber, "0", R.id.tvEffectiveSleepTime, "0.0");
    }

    @Test
    public void r6DeviceDayWeekMonthReport() throws Exception {
        String imei = "RPT1000000601";
        // A type-13 device opens straight into DeviceReportDetailActivity.
        DeviceReportDetailActivity detail = DeviceTest.openDevice(withNights("13980000601", imei, 13, null), "监测仪13", DeviceReportDetailActivity.class);
        LocalDate today = LocalDate.now();
        waitFor("day report", () -> text(detail, R.id.tvNumber).equals("88"));
        // Type 1's 90 minutes are shown as 1.5 h.
        texts(detail, R.id.tvEffectiveSleepTime, "7.0", R.id.tvDeepSleepDuration, "1.5");
        waitFor("curve", () -> text(detail, R.id.tvSleepExplain).equals("夜间睡眠7小时0分钟，零星小睡30分钟"));
        // This curve's width counts 460 minutes, so minute 200 still falls inside 01:50 to 03:20.
        touchMinute(detail.findViewById(R.id.lineChart), 200, 460); // span 450 + 10
        assertEquals("01:50 - 03:20", text(detail, R.id.tvSleepInterval));
        // In week mode, today's bar gives the same 158 minutes as in the person report.
        tapBar(select(detail, R.id.tab_title, 1, R.id.weekBarChart), today.getDayOfWeek().getValue());
        texts(detail, R.id.tvDayDate, DateUtils.getMDStr(at(today, 12, 0)), R.id.tvHH, "2", R.id.tvMM, "38");
        CombinedChart month = select(detail, R.id.tab_title, 2, R.id.monthBarChart);
        // Here too the month labels name the day; only x 10 is checked.
        assertEquals(DateUtils.getMD(at(today.withDayOfMonth(10), 0, 0)), month.getXAxis().label(10));
        tapBar(month, today.getDayOfMonth());
        texts(detail, R.id.tvDayDate, DateUtils.getMDStr(at(today, 12, 0)), R.id.tvMM, "38");
        tap(detail, R.id.imgLeft);
        assertEquals(today.minusMonths(1).getMonthValue() + "月", text(detail, R.id.tvDate));
        tap(detail, R.id.tvRealData);
        assertEquals(imei, started(detail, RealTimeDataActivity.class).getStringExtra("imei"));
    }

    @Test
    public void r7DeviceWeekAndMonthHistory() throws Exception {
        DeviceDataActivity device = DeviceTest.openDevice(withNights("13980000701", "RPT1000000701", 11, null), "监测仪11", DeviceDataActivity.class);
        sleepReport(device).getView().findViewById(R.id.tvHistory).performClick();
        // The history screen is the activity the tvHistory tap started.
        ReportHistoryRecordActivity history = next(device, ReportHistoryRecordActivity.class);
        LocalDate today = LocalDate.now();
        // On this screen the tabs are under tabTitle, with month at position 1 and week at 0.
        CombinedChart month = select(history, R.id.tabTitle, 1, R.id.monthBarChart);
        tapBar(month, today.getDayOfMonth());
        texts(history, R.id.tvDate, today.getMonthValue() + "月", R.id.tvDayDate, DateUtils.getMDStr(at(today, 12, 0)), R.id.tvHH, "2", R.id.tvMM, "38");
        RecyclerView rows = history.findViewById(R.id.rvRecyclerView);
        // Month mode lists eleven rows, the first of them an average.
        assertEquals(11, rows.getAdapter().getItemCount());
        assertTrue(text(row(rows, 0), R.id.tvTitle).startsWith("平均夜间睡眠"));
        tap(history, R.id.imgLeft);
        assertEquals(today.minusMonths(1).getMonthValue() + "月", text(history, R.id.tvDate));
        // After paging the month back, switching to the week tab shows the current week, so paging
        // is not carried over between modes.
        BarChart week = select(history, R.id.tabTitle, 0, R.id.weekBarChart);
        assertEquals(today.with(DayOfWeek.MONDAY) + "~" + today.with(DayOfWeek.SUNDAY), text(history, R.id.tvDate));
        tapBar(week, today.getDayOfWeek().getValue());
        texts(history, R.id.tvDayDate, DateUtils.getMDStr(at(today, 12, 0)), R.id.tvMM, "38");
    }

    @Test
    public void r8RealTimeHeartRateAndBreath() throws Exception {
        String imei = "RPT1000000801";
        JsonArray samples = new JsonArray();
        for (int i = 0; i < 6; i++) {
            // Sample i has heartRate 61 + i and breath 15 + i, so breath is always the heart rate
            // minus 46; its dateTime is i seconds.
            samples.add(new Gson().fromJson("{dateTime:" + i * 1000 + ", heartRate:" + (61 + i) + ", breath:" + (15 + i) + "}", JsonObject.class));
        }
        // The samples are served as this device's real-time data.
        DeviceDataActivity device = DeviceTest.openDevice(withNights("13980000801", imei, 11, samples), "监测仪11", DeviceDataActivity.class);
        sleepReport(device).getView().findViewById(R.id.tvRealData).performClick();
        // The intent that the tap started is built into an activity here, since Robolectric does
        // not launch it by itself.
        ActivityController<RealTimeDataActivity> controller = Robolectric.buildActivity(RealTimeDataActivity.class,
                started(device, RealTimeDataActivity.class)).setup();
        RealTimeDataActivity live = controller.get();
        LineChart breath = live.findViewById(R.id.lineChart1), heart = live.findViewById(R.id.lineChart2);
        // two batches of three samples, polled 3 s apart, drawn a sample at a time
        waitFor("samples", () -> heart.getData().getDataSets().get(0).getEntries().size() >= 6);
        List<Entry> hr = heart.getData().getDataSets().get(0).getEntries(), br = breath.getData().getDataSets().get(0).getEntries();
        for (int i = 0; i < 6; i++) {
            assertEquals(i, hr.get(i).getX(), 0);
            // Each heart-rate point must lie in 61 to 66, and its breath point must be 46 lower;
            // their order is not checked.
            assertTrue(hr.get(i).getY() >= 61 && hr.get(i).getY() <= 66);
            assertEquals(hr.get(i).getY() - 46, br.get(i).getY(), 0);
        }
        int shown = Integer.parseInt(text(live, R.id.tvHeartRate));
        // The shown breath must equal the shown heart rate minus 46, and tvAverageHeartRate must
        // read that same heart-rate number with 次/分.
        texts(live, R.id.tvRespiratoryRate, String.valueOf(shown - 46), R.id.tvAverageHeartRate, shown + "次/分");
        controller.pause().stop().destroy(); // its observer goes, so the polling stops
    }

    @Test
    public void r9MetricDescriptionOfAWeekRow() throws Exception {
        ReportDetailActivity detail = openDetail(withNights("13980000901", "RPT1000000901", 13, null));
        // Switches the detail to week mode.
        select(detail, R.id.tab_title, 1, R.id.weekBarChart);
        RecyclerView rows = detail.findViewById(R.id.rvRecyclerView);
        // "平均深睡比例N%": the page shows N%, in the row's colour, with the row's reference and the text
        String title = text(row(rows, 1), R.id.tvTitle);
        // Row 1 must read as 平均深睡比例 followed by N%.
        assertTrue(title, title.matches("平均深睡比例\\d+%"));
        int colour = ((TextView) row(rows, 1).findViewById(R.id.tvState)).getCurrentTextColor();
        row(rows, 1).performClick();
        ReportDescriptionActivity page = next(detail, ReportDescriptionActivity.class);
        // The description shows only N with %, an empty unit, the 20-60% reference and
        // text_yjsm_desc.
        texts(page, R.id.tvContent, title.replaceAll("\\D", "") + "%", R.id.tvUnit, "", R.id.tvReferenceValue, "参考值: 20-60%",
                R.id.tv_descripion, page.getString(R.string.text_yjsm_desc));
        assertEquals(colour, ((TextView) page.findViewById(R.id.tvContent)).getCurrentTextColor());
        // "平均清醒次数N次": N with its unit
        String wakes = text(row(rows, 5), R.id.tvTitle);
        row(rows, 5).performClick();
        // Row 5's number is shown with the unit 次.
        texts(next(detail, ReportDescriptionActivity.class), R.id.tvContent, wakes.replaceAll("\\D", ""), R.id.tvUnit, "次");
    }

    // ---------------------------------------------------------------- helpers

    /** A day of this month but today whose bar x, summed in float as start + (x - 1) * day, falls before its midnight. */
    static int dayBeforeMidnightInFloat() {
        // Day 1 of this month at 00:00 local time; days 1 to 28 exist in every month.
        long first = at(LocalDate.now().withDayOfMonth(1), 0, 0);
        for (int x = 1; x <= 28; x++) {
            // With (x - 1f) the product and the sum are float. For epoch ms between 2^40 and 2^41
            // the float spacing is 2^17 = 131,072 ms, so some sums round to just before midnight,
            // while the long sum is exact. Today is skipped.
            if (x != LocalDate.now().getDayOfMonth() && (long) (first + (x - 1f) * DateUtils.getDay()) < first + (x - 1) * DateUtils.getDay()) return x;
        }
        // Fails the test when no day rounds down.
        throw new AssertionError("no such day this month");
    }

    /** Epoch ms of a day at a clock time. */
    static long at(LocalDate day, int hour, int minute) {
        // Uses the JVM's default zone, the same zone ReportRulesTest.time converts back with.
        return day.atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** One night: contiguous periods as sleepType, minutes, ...; naps as start ms, minutes, ... */
    static JsonObject night(String imei, String person, long start, int[] periods, long... naps) {
        JsonObject r = new JsonObject();
        r.addProperty("imei", imei);
        if (person != null) r.addProperty("person", person);
        JsonArray list = new JsonArray();
        // t walks the periods end to end: each period starts where the last one ended, and
        // sleepEndTime is the last end.
        long t = start;
        // Periods come in pairs, so an odd-length array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < periods.length; i += 2) {
            long end = t + periods[i + 1] * 60000L;
            // For example, {2, 180} from 22:00 gives one type-2 period ending at 01:00.
            list.add(new Gson().fromJson("{sleepType:" + periods[i] + ", duration:" + periods[i + 1] + ", startTime:" + t + ", endTime:" + end + "}", JsonObject.class));
            t = end;
        }
        r.addProperty("sleepStartTime", start);
        r.addProperty("sleepEndTime", t);
        JsonObject info = new JsonObject();
        info.add("sleepPeriod", list);
        r.add("sleepInfo", info);
        JsonArray napList = new JsonArray();
        for (int i = 0; i < naps.length; i += 2) {
            // Each nap's end is its start plus its minutes in ms.
            napList.add(new Gson().fromJson("{sleepStartTime:" + naps[i] + ", sleepEndTime:" + (naps[i] + naps[i + 1] * 60000L)
                    + ", duration:" + naps[i + 1] + "}", JsonObject.class));
        }
        r.add("sporadicNappingList", napList);
        return r;
    }

    /** Hands a device (online), its nights and its real-time samples to the backend stand-in. */
    static void load(String imei, int type, JsonArray samples, JsonObject... nights) {
        // One online device whose name is built from its type; type 11 gives 监测仪11, the name the
        // tests pass to openDevice.
        JsonObject data = new Gson().fromJson("{devices:[{imei:'" + imei + "', type:" + type + ", typeName:'监测仪" + type
                + "', online:true}], records:[], realtime:{}}", JsonObject.class);
        for (JsonObject n : nights) data.getAsJsonArray("records").add(n);
        // Real-time samples are keyed by imei; a null array adds none.
        if (samples != null) data.getAsJsonObject("realtime").add(imei, samples);
        // The whole set is handed to BackendServer as one JSON string.
        BackendServer.loadData(data.toString());
    }

    /**
     * Nights on a device of the given type: two days ago 4 h asleep (score 75); last night from 23:00, 7 h asleep
     * (score 88) with a 30 min nap; today from 13:00 with two naps of 20 and 12 min. Then logs in.
     */
    static MainActivity withNights(String phone, String imei, int type, JsonArray samples) throws Exception {
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        // Two days ago has 180 + 60 = 240 minutes. Yesterday's types 1 to 3 sum to 160 + 90 + 60 +
        // 110 = 420, with 30 minutes of type 4 at the ends. Today has 60 + 30 + 24 = 114 plus 12
        // minutes of type 4.
        load(imei, type, samples, night(imei, null, at(today.minusDays(2), 22, 0), new int[]{2, 180, 1, 60}),
                night(imei, null, at(yesterday, 23, 0), new int[]{4, 10, 2, 160, 1, 90, 3, 60, 2, 110, 4, 20}, at(yesterday, 14, 0), 30),
                night(imei, null, at(today, 13, 0), new int[]{4, 6, 2, 60, 1, 30, 3, 24, 4, 6}, at(today, 10, 0), 20, at(today, 11, 0), 12));
        return loggedIn(phone, imei);
    }

    /**
     * Starts the app, registers the phone, binds the device and adds persons through the backend's API (as
     * the family's other phones would), then logs in through the login form.
     */
    static MainActivity loggedIn(String phone, String imei, String... persons) throws Exception {
        // Every test starts from the login screen and registers the phone with the fixed password.
        LoginActivity login = (LoginActivity) StartTest.startApp();
        AppRun.register(login, phone, "secret1");
        if (imei != null) {
            // The backend session takes the MD5 hash of the password; binding and adding persons
            // happen only when an imei is given.
            String[] account = DeviceTest.session(phone, MD5.MD5Hash("secret1"));
            DeviceTest.bind(imei, account);
            for (String person : persons) DeviceTest.addRole(account, person);
        }
        AppRun.logIn(login, phone, "secret1");
        // Returns the MainActivity that the login started.
        return next(login, MainActivity.class);
    }

    static ReportDetailActivity openDetail(MainActivity main) {
        View tab = fragment(main, ReportFragment.class).getView();
        // Waits for a non-zero score, so the detail opens only after the tab's report has arrived.
        waitFor("report", () -> !text(tab, R.id.tvNumber).equals("0"));
        tab.findViewById(R.id.tv_look_history_data).performClick();
        return next(main, ReportDetailActivity.class);
    }

    static SleepReportFragment sleepReport(DeviceDataActivity device) {
        // Switches the device screen to its sleep-report fragment.
        tap(device, R.id.tvSleepReport);
        return fragment(device, SleepReportFragment.class);
    }

    /** Picks a tab once earlier answers are in (answers are drawn in the mode current when they arrive); waits for its chart. */
    static <T extends Chart<?>> T select(Activity screen, int tabs, int position, int chartId) throws InterruptedException {
        // Earlier answers are settled first, so that none of them is drawn in the newly picked
        // mode.
        settle();
        ((TabLayout) screen.findViewById(tabs)).getTabAt(position).select();
        T chart = screen.findViewById(chartId);
        // Waits for the chart's data and visibility, then settles again for the answers the tab
        // change asked for.
        waitFor("chart", () -> chart.getData() != null && chart.getVisibility() == View.VISIBLE);
        settle();
        return chart;
    }

    /** Waits until the app's requests have been answered and their answers delivered. */
    static void settle() throws InterruptedException {
        // The OkHttp dispatcher behind the app's Retrofit instance.
        okhttp3.Dispatcher requests = ((OkHttpClient) MyApplication.getAppRetrofit().callFactory()).dispatcher();
        // The first pause gives calls time to be enqueued, since a call not yet started would read
        // as zero running. The second gives results time to be posted before the looper runs.
        Thread.sleep(150);
        waitFor("answers", () -> requests.runningCallsCount() == 0);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void texts(Object root, Object... idsAndTexts) {
        // Accepts an Activity (its decor view is used) or a View. Arguments alternate id and
        // expected text, and each failure names the id's resource entry.
        View view = root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root;
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(view.getResources().getResourceEntryName((int) idsAndTexts[i]), idsAndTexts[i + 1], text(view, (int) idsAndTexts[i]));
        }
    }

    static void assertRow(RecyclerView rows, int position, String title, String state, int color) {
        View row = row(rows, position);
        texts(row, R.id.tvTitle, title, R.id.tvState, state);
        // The colour resource is resolved through the row's context.
        assertEquals(row.getContext().getColor(color), ((TextView) row.findViewById(R.id.tvState)).getCurrentTextColor());
    }

    /** Touches the day curve at a minute of its width (total minutes) after a frame has been drawn. */
    static void touchMinute(SleepDayChart curve, int minute, int total) {
        draw(curve);
        // chartLeft and chartRight are read only after drawing; minute / total maps linearly
        // between them, at half the view's height.
        float left = field(curve, "chartLeft"), right = field(curve, "chartRight");
        touch(curve, left + (right - left) * minute / total, curve.getHeight() / 2f);
    }

    /** Taps the bar at x after a frame has been drawn. */
    static void tapBar(Chart<?> chart, float x) {
        draw(chart);
        // pixelX converts the bar's x value to pixels, and the tap lands at the vertical middle of
        // the content rect.
        touch(chart, chart.pixelX(x), chart.getContentRect().centerY());
    }

    /** In the calendar dialog just opened: pages to the day's month, taps the day and confirms. */
    static void pick(LocalDate day) {
        View calendar = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Pages from the current month, back or forward by comparing first days, until the shown
        // month is the target's.
        for (LocalDate shown = LocalDate.now().withDayOfMonth(1); !shown.equals(day.withDayOfMonth(1)); ) {
            boolean back = shown.isAfter(day);
            clickText(calendar, back ? "‹" : "›");
            shown = back ? shown.minusMonths(1) : shown.plusMonths(1);
        }
        // Clicks the first TextView showing the day number in depth-first order.
        clickText(calendar, String.valueOf(day.getDayOfMonth()));
        clickText(calendar, "确定");
        // Runs the work posted by the confirm click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean clickText(View view, String text) {
        // A matching TextView whose performClick returns false does not end the search: its parent
        // goes on to the next sibling.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static View row(RecyclerView list, int position) {
        idle(50);
        // Returns null when that position has no laid-out view.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Draws a frame of a view (charts find their geometry while drawing). */
    static void draw(View view) {
        idle(50);
        // The bitmap is at least 1×1 because Bitmap.createBitmap rejects a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    static void touch(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity started last, checked for its target. */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so successive calls
        // check launches in order; a null intent fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        // Walks up the superclasses because getDeclaredField finds only fields declared on that
        // exact class.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The unchecked cast means a wrong type surfaces as a ClassCastException where the
                // caller uses the value.
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached when no class up the chain declares the name.
        throw new AssertionError("no field " + name);
    }
}
