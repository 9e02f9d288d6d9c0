package com.obveria.imfit.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.fragment.HealthFragment;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Job 13: the watch's records reach the phone on connect and on the Health tab's pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void endProcess() {
        WatchHost.stop();
        Host.freshProcess();
    }

    @Test
    public void connectAndPullToRefreshSyncTheWatchsRecords() throws Exception {
        // A watch holding an hour of steps today, steps and heart rate of yesterday, and the night
        // from the evening before yesterday.
        File data = folder.newFile("watch.json");
        Files.write(data.toPath(), ("{\"steps\": [[0, 0, 300, 216, 12], [-1, 8, 500, 360, 20], [-1, 9, 700, 504, 28]],"
                + " \"sleep\": [[-2, [[1, \"23:00\", \"1:00\"], [2, \"0:00\", \"2:30\"], [0, \"2:30\", \"0:10\"],"
                + " [1, \"2:40\", \"3:05\"]]]],"
                + " \"heart\": [[-20, \"8:10\", 66], [-1, \"8:10\", 72], [-1, \"12:30\", 0]]}")
                .getBytes(StandardCharsets.UTF_8));
        MainActivity main = WatchHost.connect(data.getPath(), true);
        View health = healthTab(main);
        SQLiteUtil db = new SQLiteUtil(main);
        String address = SmuuApplication.getApplication().getConnectDevice();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = SimpleDateFormatUtil.Y_M_d().format(c.getTime());

        // Today's steps on the Health tab.
        assertEquals("300", ((TextView) health.findViewById(R.id.stepCount)).getText().toString());

        // Steps are stored per hour with running totals, and as the day's total (distance and
        // calories in tenths).
        List<StepDataEn> hours = db.getStepData(yesterday, 0);
        assertEquals(2, hours.size());
        assertEquals("8:59:59 500 500 360 20", row(hours.get(0)));
        assertEquals("9:59:59 700 1200 864 48", row(hours.get(1)));
        List<StepDataEn> day = db.getEveryDayAllStepData(address, yesterday, 0);
        assertEquals(1, day.size());
        assertEquals("1200 8640 480", day.get(0).allStep + " " + day.get(0).allDistance + " " + day.get(0).allCalories);

        // Sleep is stored under the night's evening as its totals and its segments (state, the time
        // each segment ends, its length).
        c.add(Calendar.DAY_OF_MONTH, -1);
        String evening = SimpleDateFormatUtil.Y_M_d().format(c.getTime());
        SleepDataEn night = db.getSleepData(address, evening);
        assertEquals("2:30", night.deep);
        assertEquals("4:5", night.light);
        assertEquals("1,0:0,1:0,2,2:30,2:30,0,2:40,0:10,1,5:45,3:5,", db.getSleepData(address, evening + "-1").sleepList);

        // Heart rate keeps the readings of the last fifteen days that are not zero.
        List<String> readings = List.of(yesterday + " 8:10:0 72");
        assertEquals(readings, heartReadings(main, address));

        // The phone loses them; a pull on the Health tab fetches them from the watch again.
        db.sqlDelete("healthydata", "deviceId", new String[]{address});
        assertEquals(List.of(), heartReadings(main, address));
        pull(health.findViewById(R.id.refresh));
        WatchHost.awaitSynced();
        assertEquals(readings, heartReadings(main, address));
    }

    static View healthTab(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthFragment) return f.getView();
        }
        throw new AssertionError("no Health tab");
    }

    private static List<String> heartReadings(MainActivity main, String address) {
        List<String> readings = new ArrayList<>();
        for (HealthyDataEn r : new SQLiteUtil(main).getHealthyAllData2(-1)) {
            if (address.equals(r.deviceId) && r.xinlv != null) readings.add(r.date + " " + r.healthydata);
        }
        return readings;
    }

    private static String row(StepDataEn s) {
        return s.time + " " + s.step + " " + s.allStep + " " + s.distance + " " + s.calories;
    }

    /** A finger pulling the list down past the header's height and letting go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 80, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }
}
