/*
 * Checks the report view models' calculations directly on hand-built SleepDataRecordsBean lists,
 * and drives the report screens under Robolectric for their date ranges, empty-report fallback and
 * description page. The `record` helper builds the beans that the calculation tests share. The
 * same inputs go to the person, history, device and daily view models, and each must give the same
 * answer. `time` and `pagesWholeMonths` read a screen's private `startTime` and `endTime` fields
 * by reflection through ReportTest.field after each tap. The screen tests start the BackendServer
 * before they build any activity.
 */
package com.dorvino.sleep;

import static com.dorvino.sleep.AppRun.text;
import static com.dorvino.sleep.ReportTest.at;
import static com.dorvino.sleep.ReportTest.field;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.dorvino.sleep.bean.ReportDetailBean;
import com.dorvino.sleep.bean.SleepBarChartBean;
import com.dorvino.sleep.ui.ai.deviceData.DeviceReportDetailActivity;
import com.dorvino.sleep.ui.ai.deviceData.DeviceReportDetailViewModel;
import com.dorvino.sleep.ui.ai.deviceData.SleepReportViewModel;
import com.dorvino.sleep.ui.report.ReportDescriptionActivity;
import com.dorvino.sleep.ui.report.ReportDetailActivity;
import com.dorvino.sleep.ui.report.ReportDetailViewModel;
import com.dorvino.sleep.ui.report.ReportHistoryRecordActivity;
import com.dorvino.sleep.ui.report.ReportHistoryRecordViewModel;
import com.dorvino.sleep.ui.report.ReportViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lk.baselibrary.base.DataResponse;
import com.lk.baselibrary.bean.HandleSleepDataBean;
import com.lk.baselibrary.bean.SleepDataRecordsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.BackendServer;

/** The computations the report jobs rest on: per-day sums and stacks, 18:00 offsets, ratings, ranges, description parsing. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    /**
     * The end is the start plus the minutes in ms, the value string is stored as is, and each
     * extra duration becomes one sporadic nap; for example record(t, 40, "40/5/0/30/5", 10) ends
     * 2,400,000 ms after t and has one 10-minute nap.
     */
    private static SleepDataRecordsBean record(long start, int minutes, String value, int... naps) {
        SleepDataRecordsBean r = new SleepDataRecordsBean();
        r.setSleepStartTime(start);
        r.setSleepEndTime(start + minutes * 60000L);
        r.setValue(value);
        List<SleepDataRecordsBean.SporadicNapping> list = new ArrayList<>();
        for (int n : naps) {
            // SporadicNapping is an inner class, so each nap is created through its record
            // instance.
            SleepDataRecordsBean.SporadicNapping nap = r.new SporadicNapping();
            nap.setDuration(n);
            list.add(nap);
        }
        r.setSporadicNappingList(list);
        return r;
    }

    @Test
    public void perDayHoursAndStacksFromRecords() {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // Monday: one night over midnight, 7 h 45 min; Wednesday: 40 min + 7 h 20 min = 8 h; Sunday: none
        List<SleepDataRecordsBean> week = Arrays.asList(record(at(monday, 23, 30), 465, "465/0/0/465/0"),
                record(at(monday.plusDays(2), 13, 0), 40, "40/5/0/30/5", 10),
                record(at(monday.plusDays(2), 22, 0), 440, "400/40/80/200/120", 20, 15));
        // Each record counts on the day it starts, in whole hours: Monday's 465 minutes give 7 (7
        // h 45 min with the minutes dropped) even though that night ends on Tuesday, and
        // Wednesday's 40 + 440 = 480 minutes give 8; the list has seven entries starting at
        // Monday.
        assertEquals(Arrays.asList(7, 0, 8, 0, 0, 0, 0), new ReportViewModel().getLineChartY(week));
        // the day's stack: wake, REM, light, deep of the day's last record, and the sum of its naps
        long wednesday = at(monday.plusDays(2), 12, 0);
        // The first four values come from Wednesday's later record "400/40/80/200/120", after its
        // first field (40, 80, 200, 120), and the fifth is its naps, 20 + 15 = 35; the afternoon
        // record's 10-minute nap is not counted.
        int[] stack = {40, 80, 200, 120, 35};
        ReportDetailViewModel person = new ReportDetailViewModel();
        ReportHistoryRecordViewModel history = new ReportHistoryRecordViewModel();
        DeviceReportDetailViewModel device = new DeviceReportDetailViewModel();
        // Index k picks one stack layer, 0 to 4 in the order of the array above, and all three
        // view models must agree on each layer.
        for (int k = 0; k < 5; k++) {
            assertEquals(stack[k], person.getSleepV(week, wednesday, k));
            assertEquals(stack[k], history.getSleepV(week, wednesday, k));
            assertEquals(stack[k], device.getSleepV(week, wednesday, k));
        }
        // 475 is the later record's 440 minutes plus its 35 minutes of naps; the afternoon
        // record's 40 minutes are not added.
        assertEquals(475, person.getDayNum(week, wednesday));
        assertEquals(475, history.getDayNum(week, wednesday));
        assertEquals(475, device.getDayNum(week, wednesday));
        // A day without records yields 0 rather than an error.
        assertEquals(0, person.getDayNum(week, at(monday.plusDays(6), 12, 0)));
    }

    @Test
    public void clockBarsCountMinutesFrom18() {
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        // Two records: Monday from 22:30 for 8 h, and Tuesday from 17:00 for 2 h.
        List<SleepBarChartBean> bars = new ReportViewModel().getBarChartData(Arrays.asList(
                record(at(monday, 22, 30), 480, "480/0/0/480/0"),
                record(at(monday.plusDays(1), 17, 0), 120, "120/0/0/120/0")));
        // index 0 is Sunday, 6 is Monday
        assertEquals(270, bars.get(6).getPercent());
        // 22:30 is 270 minutes after 18:00, and the end at 06:30 the next morning is 12.5 h = 750
        // minutes after it.
        assertEquals(750, bars.get(6).getEnd());
        // Tuesday sits at index 5, so the index is 7 minus the ISO day number (Monday 1 gives 6,
        // Sunday 7 gives 0); the 19:00 end is 60 minutes after 18:00.
        assertEquals(0, bars.get(5).getPercent()); // a start before 18:00 is drawn from 18:00
        assertEquals(60, bars.get(5).getEnd());
        // Sunday has no record, and its three values sum to 0.
        assertEquals(0, bars.get(0).getPercent() + bars.get(0).getEnd() + bars.get(0).getStartTime());
    }

    @Test
    public void ratingsAtTheBoundsAndTheirColours() {
        ReportDetailViewModel person = new ReportDetailViewModel();
        ReportHistoryRecordViewModel history = new ReportHistoryRecordViewModel();
        DeviceReportDetailViewModel device = new DeviceReportDetailViewModel();
        SleepReportViewModel daily = new SleepReportViewModel();
        // With bounds 10 and 6, the values 5 and 6 rate 偏低, 7 and 9 rate 正常, and 10 and 11 rate
        // 偏高, so each bound itself falls outside 正常.
        int[] values = {5, 6, 7, 9, 10, 11};
        String[] states = {"偏低", "偏低", "正常", "正常", "偏高", "偏高"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(states[i], person.getTips(10, 6, values[i]));
            assertEquals(states[i], history.getTips(10, 6, values[i]));
            assertEquals(states[i], device.getTips(10, 6, values[i]));
            assertEquals(states[i], daily.getTips(10, 6, values[i]));
        }
        // bedtime hours: 19-22 normal, small hours late (偏高), early evening early (偏低)
        int[] hours = {2, 18, 20, 23};
        // With 23 and 18 as the bounds, 18 and 23 both rate 偏低, 20 rates 正常 and 2 rates 偏高.
        String[] bedtimes = {"偏高", "偏低", "正常", "偏低"};
        for (int i = 0; i < hours.length; i++) {
            assertEquals(bedtimes[i], person.getDateTips(23, 18, hours[i]));
            assertEquals(bedtimes[i], history.getDateTips(23, 18, hours[i]));
            assertEquals(bedtimes[i], device.getDateTips(23, 18, hours[i]));
        }
        // Each rating maps to one colour resource, whichever view model is asked.
        assertEquals(Arrays.asList(R.color.txt_one_line, R.color.txt_min_color, R.color.txt_max_color, R.color.txt_min_color),
                Arrays.asList(person.getTipsColor("正常"), history.getTipsColor("偏低"), device.getTipsColor("偏高"), daily.getTipsColor("偏低")));
    }

    private static LocalDateTime time(Activity screen, String name) {
        // Reads the named epoch-millisecond field by reflection and converts it to a local
        // date-time in the JVM's default zone, the same zone ReportTest.at uses.
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(field(screen, name)), ZoneId.systemDefault());
    }

    /** Pages a screen's month tab back a year and forward again: every range is one whole calendar month. */
    private static void pagesWholeMonths(Activity screen, int monthTab) {
        ((TabLayout) screen.findViewById(monthTab == 2 ? R.id.tab_title : R.id.tabTitle)).getTabAt(monthTab).select();
        // The expected month starts as the first day of the current month, the month the tab is
        // expected to open on.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        // Step -13 only checks the opening month. Steps -12 to 0 tap left 13 times, going 13
        // months back, and steps 1 to 13 tap right 13 times, ending on the current month again, so
        // a year boundary is crossed in both directions.
        for (int step = -13; step <= 13; step++) {
            int id = step <= 0 ? R.id.imgLeft : R.id.imgRight;
            if (step != -13) {
                screen.findViewById(id).performClick();
                month = step <= 0 ? month.minusMonths(1) : month.plusMonths(1);
            }
            assertEquals(screen.getClass().getSimpleName() + " step " + step, month.atStartOfDay(), time(screen, "startTime"));
            // The end is compared by date only, so its time of day is not checked; lengthOfMonth
            // covers 28-, 29-, 30- and 31-day months.
            assertEquals(screen.getClass().getSimpleName() + " step " + step, month.withDayOfMonth(month.lengthOfMonth()), time(screen, "endTime").toLocalDate());
        }
    }

    @Test
    public void rangesOfDayWeekAndMonth() throws Exception {
        // Starts the BackendServer on port 80 before any screen is built.
        BackendServer.start(80);
        ReportDetailActivity person = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class)).setup().get();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Day mode opens on yesterday at 00:00.
        assertEquals(yesterday.atStartOfDay(), time(person, "startTime"));
        person.findViewById(R.id.imgLeft).performClick();
        assertEquals(yesterday.minusDays(1).atStartOfDay(), time(person, "startTime"));
        assertEquals(yesterday.minusDays(1), time(person, "endTime").toLocalDate());
        ((TabLayout) person.findViewById(R.id.tab_title)).getTabAt(1).select();
        // After the week tab is picked, one tap left must give last week's Monday through Sunday.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        person.findViewById(R.id.imgLeft).performClick();
        assertEquals(monday.minusWeeks(1).atStartOfDay(), time(person, "startTime"));
        assertEquals(monday.minusWeeks(1).plusDays(6), time(person, "endTime").toLocalDate());
        // On the person screen the month tab is position 2 of R.id.tab_title.
        pagesWholeMonths(person, 2);

        Intent device = new Intent(RuntimeEnvironment.getApplication(), DeviceReportDetailActivity.class).putExtra("title", "监测仪").putExtra("imei", "RULES0000001");
        pagesWholeMonths(Robolectric.buildActivity(DeviceReportDetailActivity.class, device).setup().get(), 2);
        Intent history = new Intent(RuntimeEnvironment.getApplication(), ReportHistoryRecordActivity.class).putExtra("imei", "RULES0000001");
        // On the history screen the month tab is position 1, so pagesWholeMonths looks it up under
        // R.id.tabTitle.
        pagesWholeMonths(Robolectric.buildActivity(ReportHistoryRecordActivity.class, history).setup().get(), 1);
    }

    @Test
    public void emptyReportFallsBackToZeros() throws Exception {
        BackendServer.start(80);
        Activity person = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity.class)).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceReportDetailActivity.class).putExtra("title", "监测仪").putExtra("imei", "RULES0000002");
        Activity device = Robolectric.buildActivity(DeviceReportDetailActivity.class, intent).setup().get();
        for (Activity screen : new Activity[]{person, device}) {
            // Reaches the screen's private viewModel and its liveSleepReport by reflection;
            // setValue on the main thread delivers to active observers at once, so the text checks
            // need no waiting.
            MutableLiveData<DataResponse<?>> report = field(field(screen, "viewModel"), "liveSleepReport");
            // An empty DataResponse must not fail: the score, the deep-sleep minutes and the
            // effective percentage show zeros.
            report.setValue(new DataResponse<>());
            assertEquals("0", text(screen, R.id.tvNumber));
            assertEquals("0.0", text(screen, R.id.tvDeepSleepDurationM));
            assertEquals("0", text(screen, R.id.tvEffectiveSleepPercentage));
        }
    }

    @Test
    public void descriptionReadsDayWeekAndMonthRows() {
        // Gson reads these names without quotes; the two clock fields are epoch ms for today at
        // 23:10 and 07:05.
        HandleSleepDataBean averages = new Gson().fromJson("{effectiveSleepAve:425, deepAvePercentage:21, lightAvePercentage:64, remAvePercentage:15,"
                + " deepSleepAvg:88, wakeSleepAvgOrder:1, sleepRegularity:80, wakeUpRegularly:75, smallSleepAvg:25, fallAsleepSleepAvg:"
                + at(LocalDate.now(), 23, 10) + ", getUpTimeAvg:" + at(LocalDate.now(), 7, 5) + "}", HandleSleepDataBean.class);
        // per type: the value the page shows, and its unit (null: the layout's own)
        String[] shown = {"7 5", "21%", "64%", "15%", "88", "1", null, "80", "23:10", "75", "07:05", "25"};
        // Both arrays are indexed by row type: shown[0] is 425 minutes split into hours and
        // minutes (7 h 5 min), type 6 has no value to check, and a null unit leaves tvUnit
        // unchecked.
        String[] units = {null, null, null, null, "分", "次", null, "分", null, "分", null, "分钟"};
        for (String mode : new String[]{"day", "week", "month"}) {
            List<ReportDetailBean> rows = new ArrayList<>();
            // The same averages are read in each mode, and the rows list is filled in place.
            new ReportDetailViewModel().getReportDetailList(rows, averages, RuntimeEnvironment.getApplication(), mode);
            for (ReportDetailBean row : rows) {
                // Rows with isHiddenNext set are skipped and never opened.
                if (row.getIsHiddenNext()) continue;
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportDescriptionActivity.class).putExtra("data", row);
                Activity page = Robolectric.buildActivity(ReportDescriptionActivity.class, intent).setup().get();
                // Idles the main looper so that work the page posts during setup runs before its
                // views are read.
                shadowOf(Looper.getMainLooper()).idle();
                String what = mode + " " + row.getTitle();
                if (row.getType() == 0) {
                    // Type 0 splits the value over tv_hour and tv_second and hides layoutItem2.
                    assertEquals(what, shown[0], text(page, R.id.tv_hour) + " " + text(page, R.id.tv_second));
                    assertEquals(what, View.GONE, page.findViewById(R.id.layoutItem2).getVisibility());
                } else {
                    assertEquals(what, shown[row.getType()], text(page, R.id.tvContent));
                    if (units[row.getType()] != null) assertEquals(what, units[row.getType()], text(page, R.id.tvUnit));
                }
                assertEquals(what, row.getReferenceValue(), text(page, R.id.tvReferenceValue));
                // The value's text colour must equal the row's state colour, resolved through the
                // page.
                assertEquals(what, page.getColor(row.getStateColor()), ((android.widget.TextView) page.findViewById(R.id.tvContent)).getCurrentTextColor());
            }
        }
    }
}
