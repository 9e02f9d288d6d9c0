package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.at;
import static com.obveria.imfit.health.WatchRecords.date;
import static com.obveria.imfit.health.WatchRecords.entries;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.tenths;
import static com.obveria.imfit.health.WatchRecords.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.PedometerActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

public class PedometerTest extends AppRun {
    /** Job 26: the synced step records by day (hours), week and month (days) and year (months). */
    @Test
    public void stepsByDayWeekMonthYear() throws Exception {
        // Up to yesterday: the day, week and month end yesterday, and today's hours would race the clock.
        WatchRecords watch = WatchRecords.sample("steps").days(-6, -1);
        watch.connect();
        PedometerActivity screen = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        idle();

        // Day: yesterday, one record per hour.
        WatchRecords.pickDay(screen.onDateChangeListener, screen, -1);
        List<JSONArray> hours = watch.on("steps", -1);
        long total = 0, most = 0, meters = 0, kcal = 0;
        TreeMap<Integer, Float> perHour = new TreeMap<>();
        for (JSONArray h : hours) {
            total += h.getLong(2);
            most = Math.max(most, h.getLong(2));
            meters += h.getLong(3);
            kcal += h.getLong(4);
            perHour.put(h.getInt(1), (float) h.getLong(2));
        }
        assertEquals(String.valueOf(total), text(screen, R.id.totalSteps));
        assertEquals(String.valueOf(total / hours.size()), text(screen, R.id.averageSteps));
        assertEquals(String.valueOf(most), text(screen, R.id.mostSteps));
        assertEquals(String.valueOf(hours.get(hours.size() - 1).getLong(2)), text(screen, R.id.stepCount));
        assertEquals(tenths(meters, 1000), text(screen, R.id.cumulativeDistance));
        assertEquals(tenths(kcal, 1), text(screen, R.id.cumulativeCalories));
        LineChart chart = screen.findViewById(R.id.lineChart);
        TreeMap<Integer, Float> charted = new TreeMap<>();
        for (Entry e : entries(chart, 0)) if (e.getY() > 0) charted.put((int) e.getX(), e.getY());
        assertEquals(perHour, charted);

        // Week: the seven days up to the picked day; month: the days since the same date a month before.
        screen.findViewById(R.id.alphaTabViewWeek).performClick();
        idle();
        checkDays(screen, watch, -7, 7);
        Calendar monthAgo = at(-1, null);
        monthAgo.add(Calendar.MONTH, -1);
        int monthDays = (int) ((at(-1, null).getTimeInMillis() - monthAgo.getTimeInMillis()) / 86400000);
        screen.findViewById(R.id.alphaTabViewMonth).performClick();
        idle();
        checkDays(screen, watch, -monthDays, monthDays);

        // Year: the months of the picked day's year.
        screen.findViewById(R.id.alphaTabViewYear).performClick();
        idle();
        int year = at(-1, null).get(Calendar.YEAR);
        long[] months = new long[12];
        for (int d = -31; d <= 0; d++) {
            if (at(d, null).get(Calendar.YEAR) == year) months[at(d, null).get(Calendar.MONTH)] += dayTotal(watch, d);
        }
        long yearTotal = 0;
        List<Entry> charted12 = entries(chart, 0);
        assertEquals(12, charted12.size());
        for (int m = 0; m < 12; m++) {
            yearTotal += months[m];
            assertEquals(months[m], (long) charted12.get(m).getY());
        }
        assertEquals(String.valueOf(yearTotal), text(screen, R.id.totalSteps));
        assertEquals(String.valueOf(year), text(screen, R.id.dataPicker));
    }

    @Test
    public void anHourWithStepsHasOnlyItsStepValueOnTheDayChart() throws Exception {
        WatchRecords watch = WatchRecords.sample("steps").days(-1, -1);
        watch.connect();
        PedometerActivity screen = Robolectric.buildActivity(PedometerActivity.class).setup().get();
        idle();
        WatchRecords.pickDay(screen.onDateChangeListener, screen, -1);

        // each hour of the day is one point on the chart: the hour's steps, or 0 when it has none
        TreeMap<Integer, Float> charted = new TreeMap<>();
        for (Entry e : entries(screen.findViewById(R.id.lineChart), 0)) {
            assertNull("hour " + (int) e.getX() + " charted twice", charted.put((int) e.getX(), e.getY()));
        }
        List<JSONArray> hours = watch.on("steps", -1);
        assertEquals(24, charted.size());
        for (JSONArray h : hours) assertEquals((float) h.getLong(2), charted.get(h.getInt(1)), 0f);
    }

    private static long dayTotal(WatchRecords watch, int day) throws Exception {
        long sum = 0;
        for (JSONArray h : watch.on("steps", day)) sum += h.getLong(2);
        return sum;
    }

    /** The n days ending yesterday, first on the picker, oldest first on the chart. */
    private static void checkDays(PedometerActivity screen, WatchRecords watch, int first, int n) throws Exception {
        long total = 0, most = 0;
        int active = 0;
        List<Entry> charted = entries(screen.findViewById(R.id.lineChart), 0);
        assertEquals(n, charted.size());
        for (int i = 0; i < n; i++) {
            long day = dayTotal(watch, first + i);
            assertEquals(day, (long) charted.get(i).getY());
            total += day;
            most = Math.max(most, day);
            if (day > 0) active++;
        }
        assertEquals(date(first) + "~" + date(-1), text(screen, R.id.dataPicker));
        assertEquals(String.valueOf(total), text(screen, R.id.totalSteps));
        assertEquals(String.valueOf(active == 0 ? 0 : total / active), text(screen, R.id.averageSteps));
        assertEquals(String.valueOf(most), text(screen, R.id.mostSteps));
    }
}
