package com.obveria.imfit.sports;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapsInitializer;
import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the sports tests share: workouts seeded through SQLiteUtil, screens' rows, texts and pages, waiting, the run's end. */
@RunWith(RobolectricTestRunner.class)
abstract class Workouts {
    @After
    public void endProcess() {
        Host.freshProcess();
    }

    /** Saves a phone's run as SportsGDActivity does: its track (a point every ~11 m north from a zero start point), its summary. */
    static SportsNumDataEn savePhoneRun(Date start, int points, String distance, String calories, String millis) {
        String startTime = SimpleDateFormatUtil.Y_M_dHms().format(start);
        String timestamp = String.valueOf(start.getTime() / 1000);
        SQLiteUtil db = new SQLiteUtil(null);
        for (int i = 0; i < points; i++) {
            SportsMoveDataEn p = new SportsMoveDataEn();
            p.userId = "000000";
            p.deviceId = "000000";
            p.sportMode = "1";
            p.startTime = startTime;
            p.timestamp = timestamp;
            p.sportsTime = String.valueOf(i * 5000);
            p.distance = String.valueOf(i * 0.011);
            p.calories = "0";
            p.stepNum = i == 0 ? "0" : "15";
            p.stepFreq = i == 0 ? "0" : "180";
            p.heartRate = "0";
            p.speed = i == 0 ? "0" : "7.92";
            p.pace = i == 0 ? "0" : "454.55";
            p.pa = "1005.3";
            p.altitude = "12";
            p.lat = String.valueOf(22.54 + i * 0.0001);
            p.lng = "113.95";
            db.saveSportsData(p);
        }
        SportsNumDataEn run = new SportsNumDataEn();
        run.userId = "000000";
        run.deviceId = "000000";
        run.deviceType = "0";
        run.index = "-1";
        run.sportMode = "1";
        run.startTime = startTime;
        run.timestamp = timestamp;
        run.sportsTime = millis;
        run.pace_average = "0";
        run.stepFreq = "0";
        run.distance = distance;
        run.calories = calories;
        run.stepNum = "15";
        run.speed = "0";
        db.saveSportsNumData(run);
        return run;
    }

    /** The record rows (one per workout) under the month rows of the record list. */
    static List<View> recordRows(RecyclerView months) {
        layOut(months);
        List<View> rows = new ArrayList<>();
        for (int m = 0; m < months.getChildCount(); m++) {
            RecyclerView records = months.getChildAt(m).findViewById(R.id.item_record_recyclerView);
            layOut(records);
            for (int r = 0; r < records.getChildCount(); r++) rows.add(records.getChildAt(r));
        }
        return rows;
    }

    /** Runs the main looper until done while the app's threads (network, watch data) work in real time: at most 10 s. */
    static void waitFor(BooleanSupplier done, String what) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(100);
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out waiting until " + what);
    }

    /** Measures and lays out a list the way the screen would, so its rows exist. */
    static void layOut(ViewGroup v) {
        idle(10);
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** What MainActivity's start does (these tests open the sports tabs directly): the AMap privacy consent, SmuuService. */
    static void agreeToMapsAndServe(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapsInitializer.updatePrivacyShow(app, true, true);
        MapsInitializer.updatePrivacyAgree(app, true);
        Host.serveSmuuService();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View page(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
