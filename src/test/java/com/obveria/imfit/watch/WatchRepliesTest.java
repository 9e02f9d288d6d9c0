package com.obveria.imfit.watch;

import static org.junit.Assert.assertEquals;

import com.obveria.imfit.Host;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Issue #9: what the app makes of the watch's replies to its connect sync (SmuuBluetoothManager's
 * parsing and routing into SQLite), from a watch holding a few known records of yesterday.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchRepliesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SQLiteUtil db;
    private String address;
    private String yesterday;

    @Before
    public void connectAndSync() throws Exception {
        File data = folder.newFile("watch.json");
        Files.write(data.toPath(), ("{\"steps\": [[-1, 8, 500, 360, 20], [-1, 9, 700, 504, 28]],"
                + " \"sleep\": [[-2, [[1, \"23:00\", \"1:00\"], [2, \"0:00\", \"2:30\"], [0, \"2:30\", \"0:10\"],"
                + " [1, \"2:40\", \"3:05\"]]]],"
                + " \"heart\": [[-20, \"8:10\", 66], [-1, \"8:10\", 72], [-1, \"12:30\", 0]]}")
                .getBytes(StandardCharsets.UTF_8));
        WatchHost.connect(data.getPath(), true);
        db = new SQLiteUtil(SmuuApplication.getApplication());
        address = SmuuApplication.getApplication().getConnectDevice();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        yesterday = SimpleDateFormatUtil.Y_M_d().format(c.getTime());
    }

    @After
    public void endProcess() {
        WatchHost.stop();
        Host.freshProcess();
    }

    @Test
    public void stepsAreStoredPerHourWithRunningTotalsAndAsTheDaysTotal() {
        List<StepDataEn> hours = db.getStepData(yesterday, 0);
        assertEquals(2, hours.size());
        assertEquals("8:59:59 500 500 360 20", row(hours.get(0)));
        assertEquals("9:59:59 700 1200 864 48", row(hours.get(1)));

        List<StepDataEn> day = db.getEveryDayAllStepData(address, yesterday, 0);
        assertEquals(1, day.size());
        // The day's total carries distance and calories in tenths.
        assertEquals("1200 8640 480", day.get(0).allStep + " " + day.get(0).allDistance + " " + day.get(0).allCalories);
    }

    @Test
    public void sleepIsStoredAsTheNightsTotalsAndItsSegments() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -2);
        String evening = SimpleDateFormatUtil.Y_M_d().format(c.getTime()); // the night from that evening
        SleepDataEn night = db.getSleepData(address, evening);
        assertEquals("2:30", night.deep);
        assertEquals("4:5", night.light);
        // state, the time each segment ends, its length
        SleepDataEn segments = db.getSleepData(address, evening + "-1");
        assertEquals("1,0:0,1:0,2,2:30,2:30,0,2:40,0:10,1,5:45,3:5,", segments.sleepList);
    }

    @Test
    public void heartRateKeepsReadingsOfTheLastFifteenDaysThatAreNotZero() {
        List<String> readings = new ArrayList<>();
        for (HealthyDataEn r : db.getHealthyAllData2(-1)) {
            if (address.equals(r.deviceId) && r.xinlv != null) readings.add(r.date + " " + r.healthydata);
        }
        assertEquals(1, readings.size());
        assertEquals(yesterday + " 8:10:0 72", readings.get(0));
    }

    private static String row(StepDataEn s) {
        return s.time + " " + s.step + " " + s.allStep + " " + s.distance + " " + s.calories;
    }
}
