// Stands in for the app's backend server (http://service.example/api/): the sleep-data part. It keeps
// the nightly records and heart-rate/breath samples loaded from a JSON data file and computes from them
// what the app asks for (records in a range, the night report, the averages of a range).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SleepData {

    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Nightly records as stored: imei, optional person, sleepStartTime, sleepEndTime,
     * sleepInfo.sleepPeriod [{sleepType, duration, startTime, endTime}], sporadicNappingList [{sleepStartTime, sleepEndTime, duration}].
     */
    final List<JsonObject> records = new ArrayList<>();
    /** Heart-rate/breath samples per device (upper-case imei), sorted by dateTime. */
    final Map<String, List<JsonObject>> samples = new HashMap<>();

    /**
     * Reads a data file: {"relativeTo":"yyyy-MM-dd" (optional), "devices":[...], "records":[...],
     * "realtime":{"IMEI":[{dateTime,heartRate,breath}...]}}. With relativeTo, every time is moved by
     * whole days so that this day becomes yesterday. Returns the "devices" array for the caller.
     */
    JsonArray load(String json) {
        JsonObject root = new Gson().fromJson(json, JsonObject.class);
        long days = root.has("relativeTo")
                ? ChronoUnit.DAYS.between(LocalDate.parse(root.get("relativeTo").getAsString()), LocalDate.now(ZONE).minusDays(1)) : 0;
        if (root.has("records")) {
            for (JsonElement e : root.getAsJsonArray("records")) {
                JsonObject r = e.getAsJsonObject();
                r.addProperty("imei", r.get("imei").getAsString().toUpperCase());
                shift(r, days);
                for (JsonElement p : r.getAsJsonObject("sleepInfo").getAsJsonArray("sleepPeriod")) shift(p.getAsJsonObject(), days);
                for (JsonElement n : r.getAsJsonArray("sporadicNappingList")) shift(n.getAsJsonObject(), days);
                records.add(r);
            }
        }
        if (root.has("realtime")) {
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("realtime").entrySet()) {
                List<JsonObject> list = samples.computeIfAbsent(e.getKey().toUpperCase(), k -> new ArrayList<>());
                for (JsonElement s : e.getValue().getAsJsonArray()) list.add(s.getAsJsonObject());
                list.sort(Comparator.comparingLong(s -> s.get("dateTime").getAsLong()));
            }
        }
        return root.has("devices") ? root.getAsJsonArray("devices") : new JsonArray();
    }

    private static void shift(JsonObject o, long days) {
        for (String k : new String[]{"sleepStartTime", "sleepEndTime", "startTime", "endTime"}) {
            if (o.has(k) && days != 0) {
                o.addProperty(k, Instant.ofEpochMilli(o.get(k).getAsLong()).atZone(ZONE).plusDays(days).toInstant().toEpochMilli());
            }
        }
    }

    // ---- dates ----

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
    }

    static String dateTime(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DATE_TIME);
    }

    /** Records whose night starts on a calendar day from first to last, inclusive, oldest first. */
    static List<JsonObject> inDays(List<JsonObject> recs, LocalDate first, LocalDate last) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : recs) {
            LocalDate d = day(start(r));
            if (!d.isBefore(first) && !d.isAfter(last)) out.add(r);
        }
        out.sort(Comparator.comparingLong(SleepData::start));
        return out;
    }

    static long start(JsonObject r) {
        return r.get("sleepStartTime").getAsLong();
    }

    static long end(JsonObject r) {
        return r.get("sleepEndTime").getAsLong();
    }

    // ---- per night ----

    /** Minutes of one night: deep, light, rem, wake, inBed, naps, awakenings inside the night, longest deep block. */
    static final class Night {
        int deep, light, rem, wake, inBed, nap, wakeCount, longestDeep;

        int asleep() {
            return deep + light + rem;
        }

        /** 50 points for up to 8 h asleep, 30 for deep sleep up to a quarter of it, 20 for time in bed spent asleep. */
        int score() {
            if (asleep() == 0) return 0;
            double s = 50 * Math.min(asleep() / 480.0, 1) + 30 * Math.min(deep / (asleep() * 0.25), 1)
                    + 20 * Math.min((double) asleep() / Math.max(inBed, 1), 1);
            return Math.max(1, Math.min(100, (int) Math.round(s)));
        }

        /** 1 = sleep-deprived (under 5 h asleep), 0 = other. */
        int sleepType() {
            return asleep() < 300 ? 1 : 0;
        }
    }

    static Night night(JsonObject r) {
        Night n = new Night();
        JsonArray periods = r.getAsJsonObject("sleepInfo").getAsJsonArray("sleepPeriod");
        int run = 0;
        for (int i = 0; i < periods.size(); i++) {
            int type = periods.get(i).getAsJsonObject().get("sleepType").getAsInt();
            int d = periods.get(i).getAsJsonObject().get("duration").getAsInt();
            if (type == 1) n.deep += d;
            if (type == 2) n.light += d;
            if (type == 3) n.rem += d;
            if (type == 4) {
                n.wake += d;
                if (i > 0 && i < periods.size() - 1) n.wakeCount++;
            }
            run = type == 1 ? run + d : 0;
            n.longestDeep = Math.max(n.longestDeep, run);
        }
        n.inBed = (int) ((end(r) - start(r)) / 60000);
        for (JsonElement e : r.getAsJsonArray("sporadicNappingList")) n.nap += e.getAsJsonObject().get("duration").getAsInt();
        return n;
    }

    /** A record as SleepDataRecordsBean reads it, with value "asleep/wake/rem/light/deep" filled in. */
    static JsonObject recordOut(JsonObject r) {
        JsonObject o = r.deepCopy();
        Night n = night(r);
        o.addProperty("value", n.asleep() + "/" + n.wake + "/" + n.rem + "/" + n.light + "/" + n.deep);
        return o;
    }

    /** The night report (SleepReportBean) of a record, or all zeros when there is none. */
    static JsonObject report(JsonObject r) {
        Night n = r == null ? new Night() : night(r);
        JsonObject o = new JsonObject();
        o.addProperty("sleepScore", n.score());
        o.addProperty("sleepType", r == null ? 0 : n.sleepType());
        o.addProperty("sleepStartTime", r == null ? 0 : start(r));
        o.addProperty("sleepEndTime", r == null ? 0 : end(r));
        JsonObject info = new JsonObject();
        info.addProperty("effectiveSleep", (double) n.asleep());
        info.addProperty("deepSleep", (double) n.deep);
        info.addProperty("effectiveSleepProportion", n.inBed == 0 ? 0 : Math.round(100f * n.asleep() / n.inBed));
        info.addProperty("deepSleepProportion", n.asleep() == 0 ? 0 : Math.round(100f * n.deep / n.asleep()));
        o.add("sleepInfo", info);
        return o;
    }

    /** The night for a date: the one starting that day, else the one ending that day; no date = the latest. */
    static JsonObject nightOf(List<JsonObject> recs, LocalDate date) {
        JsonObject best = null;
        for (JsonObject r : recs) {
            boolean match = date == null || day(start(r)).equals(date);
            if (match && (best == null || start(r) > start(best))) best = r;
        }
        if (best == null && date != null) {
            for (JsonObject r : recs) if (day(end(r)).equals(date) && (best == null || start(r) > start(best))) best = r;
        }
        return best;
    }

    // ---- averages of a range (HandleSleepDataBean) ----

    static JsonObject averages(List<JsonObject> recs, List<Integer> allScores) {
        int count = recs.size(), asleep = 0, deep = 0, light = 0, rem = 0, nap = 0, wakes = 0, score = 0, continuity = 0;
        double[] bed = new double[count], rise = new double[count];
        JsonArray naps = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject r = recs.get(i);
            Night n = night(r);
            asleep += n.asleep();
            deep += n.deep;
            light += n.light;
            rem += n.rem;
            nap += n.nap;
            wakes += n.wakeCount;
            score += n.score();
            continuity += n.deep == 0 ? 0 : 100 * n.longestDeep / n.deep;
            // bedtimes counted from noon so that 23:00 and 01:00 average to midnight
            bed[i] = (minuteOfDay(start(r)) + 720) % 1440;
            rise[i] = minuteOfDay(end(r));
            for (JsonElement e : r.getAsJsonArray("sporadicNappingList")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject s = new JsonObject();
                s.addProperty("smallSleepStart", dateTime(p.get("sleepStartTime").getAsLong()));
                s.addProperty("smallSleepEnd", dateTime(p.get("sleepEndTime").getAsLong()));
                s.add("smallSleepTime", p.get("duration"));
                naps.add(s);
            }
        }
        JsonObject o = new JsonObject();
        int div = Math.max(count, 1), whole = Math.max(asleep, 1);
        o.addProperty("effectiveSleepAve", Math.round((float) asleep / div));
        o.addProperty("deepAve", Math.round((float) deep / div));
        o.addProperty("lightAve", Math.round((float) light / div));
        o.addProperty("remAve", Math.round((float) rem / div));
        o.addProperty("deepAvePercentage", Math.round(100f * deep / whole));
        o.addProperty("lightAvePercentage", Math.round(100f * light / whole));
        o.addProperty("remAvePercentage", Math.round(100f * rem / whole));
        o.addProperty("wakeSleepAvgOrder", Math.round((float) wakes / div));
        o.addProperty("deepSleepAvg", Math.round((float) continuity / div));
        int average = Math.round((float) score / div);
        o.addProperty("sleepScoreAve", average);
        int below = 0;
        for (int s : allScores) if (s < average) below++;
        o.addProperty("sleepScorePercentage", count == 0 || allScores.isEmpty() ? 0 : Math.round(100f * below / allScores.size()));
        o.addProperty("smallSleepAvg", Math.round((float) nap / div));
        o.add("smallSleep", naps);
        o.addProperty("sleepRegularity", count == 0 ? 0 : regularity(bed));
        o.addProperty("wakeUpRegularly", count == 0 ? 0 : regularity(rise));
        if (count > 0) {
            LocalDate lastDay = day(end(recs.get(count - 1)));
            o.addProperty("fallAsleepSleepAvg", at(lastDay, ((int) Math.round(mean(bed)) + 720) % 1440));
            o.addProperty("getUpTimeAvg", at(lastDay, (int) Math.round(mean(rise))));
        }
        return o;
    }

    private static int minuteOfDay(long ms) {
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE);
        return t.getHour() * 60 + t.getMinute();
    }

    private static long at(LocalDate d, int minute) {
        return d.atStartOfDay(ZONE).plusMinutes(minute).toInstant().toEpochMilli();
    }

    private static double mean(double[] v) {
        double s = 0;
        for (double x : v) s += x;
        return s / v.length;
    }

    /** 100 minus the standard deviation in minutes, at least 0. */
    private static int regularity(double[] v) {
        double m = mean(v), s = 0;
        for (double x : v) s += (x - m) * (x - m);
        return (int) Math.max(0, Math.round(100 - Math.sqrt(s / v.length)));
    }

    // ---- real time ----

    /** Samples for [startTime, startTime + 3 s), one per second, replaying the device's recording in a loop. */
    JsonArray realtime(String imei, long startTime) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = samples.get(imei);
        if (list == null || list.isEmpty()) return out;
        long first = list.get(0).get("dateTime").getAsLong();
        for (long t = startTime; t < startTime + 3000; t += 1000) {
            JsonObject s = list.get((int) Math.floorMod((t - first) / 1000, (long) list.size())).deepCopy();
            s.addProperty("dateTime", t);
            out.add(s);
        }
        return out;
    }
}
