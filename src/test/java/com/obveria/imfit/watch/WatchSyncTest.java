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
import com.obveria.imfit.fragment.HealthFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalTime;

/** Job 13: the watch's records reach the phone on connect and on the Health tab's pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class WatchSyncTest {
    @After
    public void endProcess() {
        WatchHost.stop();
        Host.freshProcess();
    }

    @Test
    public void connectAndPullToRefreshSyncTheWatchsRecords() throws Exception {
        JSONObject sample = new JSONObject(new String(Files.readAllBytes(new File(WatchHost.SAMPLE).toPath()),
                StandardCharsets.UTF_8));
        MainActivity main = WatchHost.connect(true);
        View health = healthTab(main);
        String address = SmuuApplication.getApplication().getConnectDevice();

        // Today's steps on the Health tab: the hours of the sample that have begun.
        int minutesNow = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
        int steps = 0;
        JSONArray hours = sample.getJSONArray("steps");
        for (int i = 0; i < hours.length(); i++) {
            JSONArray r = hours.getJSONArray(i);
            if (r.getInt(0) == 0 && r.getInt(1) * 60 <= minutesNow) steps += r.getInt(2);
        }
        assertEquals(String.valueOf(steps), ((TextView) health.findViewById(R.id.stepCount)).getText().toString());

        // Every heart rate reading the watch holds so far is stored.
        int readings = 0;
        JSONArray heart = sample.getJSONArray("heart");
        for (int i = 0; i < heart.length(); i++) {
            JSONArray r = heart.getJSONArray(i);
            String[] hm = r.getString(1).split(":");
            if (r.getInt(0) < 0 || Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) <= minutesNow) readings++;
        }
        assertEquals(readings, heartReadings(main, address));

        // The phone loses them; a pull on the Health tab fetches them from the watch again.
        new SQLiteUtil(main).sqlDelete("healthydata", "deviceId", new String[]{address});
        assertEquals(0, heartReadings(main, address));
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

    private static int heartReadings(MainActivity main, String address) {
        int n = 0;
        for (HealthyDataEn row : new SQLiteUtil(main).getHealthyAllData2(-1)) {
            if (address.equals(row.deviceId) && row.xinlv != null) n++;
        }
        return n;
    }

    /** A finger pulling the list down past the header's height and letting go. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {50, 80, 400};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }
}
