package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.views;
import static com.obveria.imfit.health.WatchRecords.ys;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.github.mikephil.charting.charts.Chart;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.HealthMonitoringActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HealthMonitoringTest extends AppRun {
    /** Job 30: today's vitals hour by hour (the watch's GET,87), one chart each. */
    @Test
    public void allVitalsOfTodayByHour() throws Exception {
        WatchRecords watch = WatchRecords.sample("heart", "oxygen", "bloodPressure", "sugar", "temperature").days(0, 0);
        // Readings at midnight, so that today has some whatever the hour.
        String[][] midnight = {{"heart", "64"}, {"oxygen", "97"}, {"bloodPressure", "115, 76"}, {"sugar", "55"},
                {"temperature", "364"}};
        for (String[] r : midnight) watch.data.getJSONArray(r[0]).put(new JSONArray("[0, \"0:0\", " + r[1] + "]"));
        watch.connect();
        HealthMonitoringActivity screen = Robolectric.buildActivity(HealthMonitoringActivity.class).setup().get();
        idle();

        // Per hour: the average of each kind's readings in it; hours with none of them are left out.
        String[] kinds = {"heart", "oxygen", "bloodPressure", "bloodPressure", "sugar", "temperature"};
        int[] cols = {2, 2, 2, 3, 2, 2};
        TreeMap<Integer, float[]> hours = new TreeMap<>();
        for (int k = 0; k < kinds.length; k++) {
            float[] sum = new float[24], n = new float[24];
            for (JSONArray r : watch.on(kinds[k], 0)) {
                int h = Integer.parseInt(r.getString(1).split(":")[0]);
                sum[h] += r.getInt(cols[k]);
                n[h]++;
            }
            for (int h = 0; h < 24; h++) {
                if (n[h] > 0) hours.computeIfAbsent(h, x -> new float[6])[k] = Math.round(sum[h] / n[h]);
            }
        }
        // Charts: heart rate, blood oxygen, blood pressure (diastolic, systolic), blood sugar, temperature.
        ListView list = screen.findViewById(R.id.healthMonitoringList);
        assertEquals(column(hours, 0, 1), ys(chart(list, 0), 0));
        assertEquals(column(hours, 1, 1), ys(chart(list, 1), 0));
        assertEquals(column(hours, 3, 1), ys(chart(list, 2), 0));
        assertEquals(column(hours, 2, 1), ys(chart(list, 2), 1));
        assertEquals(column(hours, 4, 10), ys(chart(list, 3), 0));
        assertEquals(column(hours, 5, 10), ys(chart(list, 4), 0));
    }

    private static List<Float> column(TreeMap<Integer, float[]> hours, int k, float scale) {
        List<Float> out = new ArrayList<>();
        for (float[] v : hours.values()) out.add((float) (v[k] / (double) scale));
        return out;
    }

    /** The chart of row i of the list (after its header), as the list shows it. */
    private static Chart<?> chart(ListView list, int i) {
        return views(list.getAdapter().getView(i + 1, null, list), Chart.class).get(0);
    }
}
