package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.date;
import static com.obveria.imfit.health.WatchRecords.entries;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.SleepActivity;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SleepTest {
    @After
    public void endProcess() {
        WatchHost.stop();
        Host.freshProcess();
    }

    /** Job 27: last recorded night (yesterday's date) and the week before today, from the synced nights. */
    @Test
    public void sleepDayAndWeek() throws Exception {
        WatchRecords watch = WatchRecords.sample("sleep");
        watch.connect();
        SleepActivity screen = Robolectric.buildActivity(SleepActivity.class).setup().get();
        idle();

        int[] night = minutes(watch, -1);
        int asleep = night[1] + night[2];
        assertEquals(date(-1), text(screen, R.id.dataPicker));
        assertEquals(hm(asleep), text(screen, R.id.sleepDuration));
        assertEquals(hm(600 - asleep), text(screen, R.id.wakeDuration));

        screen.findViewById(R.id.alphaTabViewWeek).performClick();
        idle();
        List<Entry> bars = entries(screen.findViewById(R.id.barChart), 0);
        assertEquals(7, bars.size());
        int best = -1, worst = Integer.MAX_VALUE, nights = 0, deep = 0, light = 0;
        String bestDay = "", worstDay = "";
        for (int i = 0; i < 7; i++) {
            int[] m = minutes(watch, i - 7);
            int sum = m[1] + m[2];
            float[] stack = sum == 0 ? new float[]{0, 0, 0} : new float[]{m[2], m[1], 600 - sum};
            assertArrayEquals(stack, ((BarEntry) bars.get(i)).getYVals(), 0f);
            if (sum == 0) continue;
            nights++;
            deep += m[2];
            light += m[1];
            if (sum > best) {
                best = sum;
                bestDay = date(i - 7);
            }
            if (sum < worst) {
                worst = sum;
                worstDay = date(i - 7);
            }
        }
        assertEquals(date(-7) + "~" + date(-1), text(screen, R.id.dataPicker));
        assertEquals(hm(best), text(screen, R.id.optimalSleepTime));
        assertEquals(bestDay, text(screen, R.id.optimalSleepDate));
        assertEquals(hm(worst), text(screen, R.id.worstSeepTime));
        assertEquals(worstDay, text(screen, R.id.worstSeepDate));
        assertEquals(hm(deep / nights), text(screen, R.id.averageDeepSleepTime));
        assertEquals(hm(light / nights), text(screen, R.id.averageLightSleepTime));
    }

    /** Minutes awake, light and deep in the night that ended on day (all zero when there is none). */
    private static int[] minutes(WatchRecords watch, int day) throws Exception {
        int[] m = new int[3];
        JSONArray nights = watch.data.getJSONArray("sleep");
        for (int i = 0; i < nights.length(); i++) {
            if (nights.getJSONArray(i).getInt(0) != day) continue;
            JSONArray seg = nights.getJSONArray(i).getJSONArray(1);
            for (int s = 0; s < seg.length(); s++) {
                String[] len = seg.getJSONArray(s).getString(2).split(":");
                m[seg.getJSONArray(s).getInt(0)] += Integer.parseInt(len[0]) * 60 + Integer.parseInt(len[1]);
            }
        }
        return m;
    }

    private static String hm(int minutes) {
        return minutes / 60 + "h" + minutes % 60 + "min";
    }
}
