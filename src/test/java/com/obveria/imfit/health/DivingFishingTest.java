package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.at;
import static com.obveria.imfit.health.WatchRecords.hpa;
import static com.obveria.imfit.health.WatchRecords.pickDay;
import static com.obveria.imfit.health.WatchRecords.tenths;
import static com.obveria.imfit.health.WatchRecords.text;
import static com.obveria.imfit.health.WatchRecords.waitFor;
import static com.obveria.imfit.health.WatchRecords.ys;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.activity.GDDivingActivity;
import com.obveria.imfit.activity.GDFishingActivity;
import com.obveria.imfit.activity.GTDivingActivity;
import com.obveria.imfit.activity.GTFishingActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DivingFishingTest extends AppRun {

    /** Job 33: the watch's dive and fishing records on their days, fishing with the server's weather. */
    @Test
    public void diveAndFishingRecords() throws Exception {
        server = TestServer.start();
        WatchRecords watch = WatchRecords.sample("sports");
        watch.connect();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        JSONObject dive = null, fishing = null;
        for (int i = 0; i < watch.data.getJSONArray("sports").length(); i++) {
            JSONObject s = watch.data.getJSONArray("sports").getJSONObject(i);
            if (s.getInt("mode") == 5) dive = s;
            if (s.getInt("mode") == 6) fishing = s;
        }

        // Dive (its details are stored on another thread): time under water, fastest ascent (whole
        // m/min), deepest sample, the depth curve.
        JSONObject d = dive.getJSONObject("dive");
        JSONArray samples = d.getJSONArray("samples");
        long deepest = 0;
        List<Float> depths = new ArrayList<>();
        for (int i = 0; i < samples.length(); i++) {
            deepest = Math.max(deepest, samples.getJSONArray(i).getLong(0));
            depths.add(-(samples.getJSONArray(i).getLong(0) / 10f));
        }
        String min = app.getString(R.string.activity_gd_diving_time_min);
        String m = app.getString(R.string.activity_diving_m);
        GDDivingActivity gd = Robolectric.buildActivity(GDDivingActivity.class).setup().get();
        pickDay(gd.onDateChangeListener, gd, dive.getInt("day"));
        waitFor(() -> !text(gd, R.id.max_depth).startsWith("- -"));
        assertEquals(dive.getLong("seconds") / 60 + min, text(gd, R.id.diving_timeLong));
        assertEquals(d.getInt("maxUp") / 10 + ".0" + m + "/" + min, text(gd, R.id.max_comeup_speed));
        assertEquals(tenths(deepest, 10) + m, text(gd, R.id.max_depth));
        assertEquals(depths, ys(gd.findViewById(R.id.lineChart), 0));
        // The Google-map screen (joined by its manifest entry) shows the same record.
        GTDivingActivity gt = Robolectric.buildActivity(GTDivingActivity.class).setup().get();
        pickDay(gt.onDateChangeListener, gt, dive.getInt("day"));
        waitFor(() -> !text(gt, R.id.max_depth).startsWith("- -"));
        assertEquals(tenths(deepest, 10) + m, text(gt, R.id.max_depth));

        // Fishing: the watch's summary and pressure series, the air temperature of that day from the server.
        JSONObject f = fishing.getJSONObject("fishing");
        JSONArray pa = f.getJSONArray("pressure");
        List<Float> pressures = new ArrayList<>(), rounded = new ArrayList<>();
        long high = 0;
        for (int i = 0; i < pa.length(); i++) {
            pressures.add(hpa(pa.getLong(i) / 100f));
            rounded.add(hpa(pa.getLong(i) / 100f, RoundingMode.HALF_EVEN));
            high = Math.max(high, pa.getLong(i));
        }
        Calendar start = at(fishing.getInt("day"), fishing.getString("time"));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.SECOND, fishing.getInt("seconds"));
        String hPa = app.getString(R.string.activity_airpressure_pa);
        GDFishingActivity gdf = Robolectric.buildActivity(GDFishingActivity.class).setup().get();
        pickDay(gdf.onDateChangeListener, gdf, fishing.getInt("day"));
        waitFor(() -> gdf.findViewById(R.id.lineChart).getVisibility() == View.VISIBLE
                && ((LineChart) gdf.findViewById(R.id.lineChart)).getData() != null);
        assertEquals(f.getInt("index") + "%", text(gdf, R.id.fishing_exponent));
        assertEquals(f.getInt("depth") + ".0" + m, text(gdf, R.id.fishing_depth));
        assertEquals(String.valueOf(f.getInt("throws")), text(gdf, R.id.throwing_rod_num));
        assertEquals(hpa(high / 100f) + hPa, text(gdf, R.id.height_air_pressure));
        assertEquals(hpa(pa.getLong(pa.length() - 1) / 100) + hPa, text(gdf, R.id.fit_air_pressure));
        assertEquals(hm(start) + " - " + hm(end), text(gdf, R.id.fishing_time));
        assertEquals(pressures, ys(gdf.findViewById(R.id.lineChart2), 0));
        assertEquals(weather(start), ys(gdf.findViewById(R.id.lineChart), 0));
        GTFishingActivity gtf = Robolectric.buildActivity(GTFishingActivity.class).setup().get();
        pickDay(gtf.onDateChangeListener, gtf, fishing.getInt("day"));
        waitFor(() -> text(gtf, R.id.throwing_rod_num).equals(String.valueOf(f.optInt("throws"))));
        assertEquals(rounded, ys(gtf.findViewById(R.id.lineChart2), 0)); // this screen rounds
    }

    /** A day without a dive leaves nothing to open for editing or deleting (the dive shown before is not it). */
    @Test
    public void emptyDayOffersNoDiveToEdit() throws Exception {
        WatchRecords watch = WatchRecords.sample("sports");
        watch.connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        int diveDay = -2;
        GDDivingActivity gd = Robolectric.buildActivity(GDDivingActivity.class).setup().get();
        pickDay(gd.onDateChangeListener, gd, diveDay);
        waitFor(() -> !text(gd, R.id.max_depth).startsWith("- -"));
        pickDay(gd.onDateChangeListener, gd, 0);
        waitFor(() -> text(gd, R.id.max_depth).startsWith("- -"));
        gd.findViewById(R.id.more).performClick();
        assertEquals(View.GONE, gd.findViewById(R.id.fragment2).getVisibility());
        GTDivingActivity gt = Robolectric.buildActivity(GTDivingActivity.class).setup().get();
        pickDay(gt.onDateChangeListener, gt, diveDay);
        waitFor(() -> !text(gt, R.id.max_depth).startsWith("- -"));
        pickDay(gt.onDateChangeListener, gt, 0);
        waitFor(() -> text(gt, R.id.max_depth).startsWith("- -"));
        gt.findViewById(R.id.more).performClick();
        assertEquals(View.GONE, gt.findViewById(R.id.fragment2).getVisibility());
    }

    /** A fishing record without pressure samples: the weather is fetched, then read back from the record. */
    @Test
    public void fishingWithoutPressureSamples() throws Exception {
        server = TestServer.start();
        WatchRecords watch = WatchRecords.sample("sports");
        JSONObject fishing = null;
        for (int i = 0; i < watch.data.getJSONArray("sports").length(); i++) {
            JSONObject s = watch.data.getJSONArray("sports").getJSONObject(i);
            if (s.getInt("mode") == 6) fishing = s;
        }
        fishing.getJSONObject("fishing").put("pressure", new JSONArray());
        watch.connect();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<Float> temps = weather(at(fishing.getInt("day"), fishing.getString("time")));
        String throwsText = String.valueOf(fishing.getJSONObject("fishing").getInt("throws"));
        for (int visit = 0; visit < 2; visit++) { // the second visit draws the saved temperatures
            GDFishingActivity gdf = Robolectric.buildActivity(GDFishingActivity.class).setup().get();
            pickDay(gdf.onDateChangeListener, gdf, fishing.getInt("day"));
            waitFor(() -> ((LineChart) gdf.findViewById(R.id.lineChart)).getData() != null
                    && ((LineChart) gdf.findViewById(R.id.lineChart2)).getData() != null);
            assertEquals(throwsText, text(gdf, R.id.throwing_rod_num));
            assertEquals(temps, ys(gdf.findViewById(R.id.lineChart), 0));
            assertEquals(List.of(), ys(gdf.findViewById(R.id.lineChart2), 0));
        }
        GTFishingActivity gtf = Robolectric.buildActivity(GTFishingActivity.class).setup().get();
        pickDay(gtf.onDateChangeListener, gtf, fishing.getInt("day"));
        waitFor(() -> ((LineChart) gtf.findViewById(R.id.lineChart2)).getData() != null);
        assertEquals(throwsText, text(gtf, R.id.throwing_rod_num));
        assertEquals(temps, ys(gtf.findViewById(R.id.lineChart), 0));
    }

    /** The server's hourly air temperatures (non-zero ones) of that day (its records count days from today). */
    private static List<Float> weather(Calendar day) throws Exception {
        JSONObject days = new JSONObject(Files.readString(Path.of("stubs/server/data/weather/harbour_town.json")))
                .getJSONObject("days");
        long offset = LocalDate.parse(String.format("%tF", day)).toEpochDay() - LocalDate.now().toEpochDay();
        List<Float> temps = new ArrayList<>();
        JSONArray hours = days.getJSONObject(String.valueOf(offset)).getJSONArray("hours");
        for (int i = 0; i < hours.length(); i++) {
            float t = Float.parseFloat(hours.getJSONObject(i).getString("temp"));
            if (t != 0) temps.add(t);
        }
        return temps;
    }

    private static String hm(Calendar c) {
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }
}
