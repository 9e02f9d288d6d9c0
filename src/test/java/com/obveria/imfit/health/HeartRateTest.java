package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.date;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.max;
import static com.obveria.imfit.health.WatchRecords.min;
import static com.obveria.imfit.health.WatchRecords.text;
import static com.obveria.imfit.health.WatchRecords.values;
import static com.obveria.imfit.health.WatchRecords.ys;
import static org.junit.Assert.assertEquals;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.HeartRateActivity;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthyDataEn;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import watch.StandInWatch;

public class HeartRateTest extends AppRun {
    /** Job 28: yesterday's readings from the watch, then a live measurement (SEND,12) on the dynamic chart. */
    @Test
    public void historyAndLiveMeasuring() throws Exception {
        WatchRecords watch = WatchRecords.sample("heart");
        watch.connect();
        HeartRateActivity screen = Robolectric.buildActivity(HeartRateActivity.class).setup().get();
        idle();

        WatchRecords.pickDay(screen.onDateChangeListener, screen, -1);
        List<JSONArray> readings = watch.on("heart", -1);
        String last = String.valueOf(readings.get(readings.size() - 1).getInt(2));
        assertEquals(String.valueOf(max(readings, 2)), text(screen, R.id.highestHeartRate));
        assertEquals(String.valueOf(min(readings, 2)), text(screen, R.id.lowestHeartRate));
        assertEquals(last, text(screen, R.id.heartRateCount));
        assertEquals(last + screen.getString(R.string.activity_heartrate_times_per_minute), text(screen, R.id.static_num_minute));
        assertEquals(values(readings, 2), ys(screen.findViewById(R.id.lineChart), 0));

        // Measuring: the dynamic chart shows what the watch measures live.
        screen.findViewById(R.id.dynamicHeartRate).performClick();
        idle();
        StandInWatch.running().sendHeartRate(93);
        idle();
        assertEquals("93", text(screen, R.id.heartRateCount));
        assertEquals("93" + screen.getString(R.string.activity_heartrate_times_per_minute),
                text(screen, R.id.dynamic_num_minute));
        List<Float> live = ys(screen.findViewById(R.id.lineChart2), 0);
        assertEquals(93f, live.get(live.size() - 1), 0f);
        List<HealthyDataEn> stored = new SQLiteUtil(screen).getHealthyAllData2(date(0));
        assertEquals("93", stored.get(stored.size() - 1).healthydata);
    }

    /** Job 28: the user leaves the screen and comes back; a live reading is then one point on the dynamic chart. */
    @Test
    public void liveReadingAfterComingBackIsOnePoint() throws Exception {
        WatchRecords.sample("heart").connect();
        ActivityController<HeartRateActivity> controller = Robolectric.buildActivity(HeartRateActivity.class).setup();
        idle();
        controller.pause().stop().restart().resume(); // restart() also starts it
        HeartRateActivity screen = controller.get();
        screen.findViewById(R.id.dynamicHeartRate).performClick();
        idle();
        StandInWatch.running().sendHeartRate(93);
        idle();
        assertEquals(List.of(93f), ys(screen.findViewById(R.id.lineChart2), 0));
    }
}
