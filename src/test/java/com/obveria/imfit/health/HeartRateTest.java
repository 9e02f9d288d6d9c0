package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.date;
import static com.obveria.imfit.health.WatchRecords.entries;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.text;
import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.Entry;
import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.HeartRateActivity;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthyDataEn;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class HeartRateTest {
    @After
    public void endProcess() {
        WatchHost.stop();
        Host.freshProcess();
    }

    /** Job 28: yesterday's readings from the watch, then a live measurement (SEND,12) on the dynamic chart. */
    @Test
    public void historyAndLiveMeasuring() throws Exception {
        WatchRecords watch = WatchRecords.sample("heart");
        watch.connect();
        HeartRateActivity screen = Robolectric.buildActivity(HeartRateActivity.class).setup().get();
        idle();

        WatchRecords.pickDay(screen.onDateChangeListener, screen, -1);
        List<JSONArray> readings = watch.on("heart", -1);
        int high = 0, low = Integer.MAX_VALUE;
        List<Float> bpm = new ArrayList<>();
        for (JSONArray r : readings) {
            high = Math.max(high, r.getInt(2));
            low = Math.min(low, r.getInt(2));
            bpm.add((float) r.getInt(2));
        }
        String last = String.valueOf(readings.get(readings.size() - 1).getInt(2));
        assertEquals(String.valueOf(high), text(screen, R.id.highestHeartRate));
        assertEquals(String.valueOf(low), text(screen, R.id.lowestHeartRate));
        assertEquals(last, text(screen, R.id.heartRateCount));
        assertEquals(last + screen.getString(R.string.activity_heartrate_times_per_minute), text(screen, R.id.static_num_minute));
        List<Float> charted = new ArrayList<>();
        for (Entry e : entries(screen.findViewById(R.id.lineChart), 0)) charted.add(e.getY());
        assertEquals(bpm, charted);

        // Measuring: the dynamic chart shows what the watch measures live.
        screen.findViewById(R.id.dynamicHeartRate).performClick();
        idle();
        StandInWatch.running().sendHeartRate(93);
        idle();
        assertEquals("93", text(screen, R.id.heartRateCount));
        assertEquals("93" + screen.getString(R.string.activity_heartrate_times_per_minute),
                text(screen, R.id.dynamic_num_minute));
        List<Entry> live = entries(screen.findViewById(R.id.lineChart2), 0);
        assertEquals(93f, live.get(live.size() - 1).getY(), 0f);
        List<HealthyDataEn> stored = new SQLiteUtil(screen).getHealthyAllData2(date(0));
        assertEquals("93", stored.get(stored.size() - 1).healthydata);
    }
}
