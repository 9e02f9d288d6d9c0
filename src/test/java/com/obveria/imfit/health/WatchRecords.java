package com.obveria.imfit.health;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.obveria.imfit.Host;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * The records a health test gives the stand-in watch (the sample's device and the kinds it needs, in a
 * file of their own), read back to work out what the screens should show.
 */
final class WatchRecords {
    final JSONObject data;

    private WatchRecords(JSONObject data) {
        this.data = data;
    }

    /** The sample watch with only the given kinds of records (fewer records, a shorter sync). */
    static WatchRecords sample(String... kinds) throws Exception {
        JSONObject all = new JSONObject(Files.readString(Path.of(WatchHost.SAMPLE)));
        JSONObject kept = new JSONObject().put("device", all.getJSONObject("device"));
        for (String kind : kinds) kept.put(kind, all.getJSONArray(kind));
        return new WatchRecords(kept);
    }

    /** Keeps only the records of the days from..to (the device's own records stay). */
    WatchRecords days(int from, int to) throws JSONException {
        for (Iterator<String> k = data.keys(); k.hasNext(); ) {
            String kind = k.next();
            if (!(data.get(kind) instanceof JSONArray)) continue;
            JSONArray kept = new JSONArray();
            for (int i = 0; i < data.getJSONArray(kind).length(); i++) {
                int day = data.getJSONArray(kind).getJSONArray(i).getInt(0);
                if (day >= from && day <= to) kept.put(data.getJSONArray(kind).get(i));
            }
            data.put(kind, kept);
        }
        return this;
    }

    /** Writes the records to a file and connects the app to a watch holding them, until synced. */
    MainActivity connect() throws Exception {
        File f = File.createTempFile("watch", ".json");
        f.deleteOnExit();
        Files.writeString(f.toPath(), data.toString());
        return WatchHost.connect(f.getPath(), true);
    }

    /** Midnight of today + day, plus "H:M" when given, as the watch reads its records. */
    static Calendar at(int day, String hm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, day);
        if (hm != null) {
            String[] p = hm.split(":");
            c.add(Calendar.MINUTE, Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]));
        }
        return c;
    }

    /** yyyy-M-d, the app's date text. */
    static String date(int day) {
        Calendar c = at(day, null);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    /** The records of kind on day that are on the watch by now ([day, "H:M", ...], steps [day, hour, ...]). */
    List<JSONArray> on(String kind, int day) throws JSONException {
        List<JSONArray> out = new ArrayList<>();
        JSONArray a = data.getJSONArray(kind);
        for (int i = 0; i < a.length(); i++) {
            JSONArray r = a.getJSONArray(i);
            String hm = time(r);
            if (r.getInt(0) == day && !at(day, hm).after(Calendar.getInstance())) out.add(r);
        }
        out.sort((x, y) -> at(day, time(x)).compareTo(at(day, time(y))));
        return out;
    }

    private static String time(JSONArray r) {
        return r.opt(1) instanceof String ? r.optString(1) : r.optInt(1) + ":0";
    }

    /** Picks a day in the screen's calendar, as the user does. */
    static void pickDay(CalendarView.OnDateChangeListener listener, Activity screen, int day) {
        Calendar c = at(day, null);
        listener.onSelectedDayChange(new CalendarView(screen), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The views of this type in root's tree, in order. */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The entries of the chart's data set i (the chart stand-in keeps what it was given). */
    static List<Entry> entries(Chart<?> chart, int i) {
        IDataSet<? extends Entry> set = chart.getData().getDataSets().get(i);
        List<Entry> out = new ArrayList<>();
        for (int j = 0; j < set.getEntryCount(); j++) out.add(set.getEntryForIndex(j));
        return out;
    }

    /** The y values of the chart's data set i. */
    static List<Float> ys(Chart<?> chart, int i) {
        List<Float> out = new ArrayList<>();
        for (Entry e : entries(chart, i)) out.add(e.getY());
        return out;
    }

    /** Replies from the server come on other threads: polls with the main looper running, at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(Host.waitFor(done));
    }

    /** hPa as the screens show it: truncated to one decimal. */
    static float hpa(float v) {
        return hpa(v, RoundingMode.DOWN);
    }

    static float hpa(float v, RoundingMode mode) {
        DecimalFormat f = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
        f.setRoundingMode(mode);
        return Float.parseFloat(f.format(v));
    }

    /** v / d truncated to one decimal, as the screens' DecimalFormat("0.0", DOWN) shows it. */
    static String tenths(long v, long d) {
        long t = v * 10 / d;
        return t / 10 + "." + t % 10;
    }

    /** Column col of the records, and its highest and lowest value. */
    static List<Float> values(List<JSONArray> records, int col) throws Exception {
        List<Float> out = new ArrayList<>();
        for (JSONArray r : records) out.add((float) r.getInt(col));
        return out;
    }

    static int max(List<JSONArray> records, int col) throws Exception {
        int m = Integer.MIN_VALUE;
        for (JSONArray r : records) m = Math.max(m, r.getInt(col));
        return m;
    }

    static int min(List<JSONArray> records, int col) throws Exception {
        int m = Integer.MAX_VALUE;
        for (JSONArray r : records) m = Math.min(m, r.getInt(col));
        return m;
    }
}
