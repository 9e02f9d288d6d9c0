package com.obveria.imfit.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.SportsGDActivity;
import com.obveria.imfit.activity.SportsGDTabActivity;
import com.obveria.imfit.activity.SportsGoogleActivity;
import com.obveria.imfit.activity.SportsGoogleTabActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 34: a GPS workout recorded on the phone. The host's part is the GPS receiver (Robolectric's
 * location shadow: a fix and its satellites each second); the AMap location client (the real jar)
 * turns the fixes into the app's location callbacks.
 */
public class GpsWorkoutTest extends Workouts {
    private Application app;
    private ShadowLocationManager gps;
    private double lat = 22.54;
    private double lng = 113.95;

    @Before
    public void phone() {
        // The window manager's part: windows are shown (the run clock ticks only then).
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        gps = shadowOf(app.getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        agreeToMapsAndServe(app);
    }

    @After
    public void hideWindows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    @Test
    public void amapWorkoutCountsDownTracksPausesLocksAndIsSavedOnStop() {
        Activity run = start(SportsGDTabActivity.class, SportsGDActivity.class);
        idle(0);
        assertEquals("3", text(run, R.id.temrTxt));
        idle(1000);
        assertEquals("2", text(run, R.id.temrTxt));
        idle(2000);
        assertEquals(View.GONE, run.findViewById(R.id.startLayout).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.mapLayout).getVisibility());

        runUntil(() -> Float.parseFloat(text(run, R.id.distance)) >= 0.02f
                && text(run, R.id.pace).matches("\\d+'\\d+\""), 0.00002);
        String distance = text(run, R.id.distance);
        String[] snapshot = SmuuApplication.getApplication().getSportsDatas().split(",");
        assertEquals(distance, snapshot[3]);
        List<SportsMoveDataEn> track = trackOf(snapshot[1]);
        assertTrue(track.size() >= 3);
        assertEquals("0", track.get(0).distance);
        int steps = 0;
        for (SportsMoveDataEn point : track) steps += Integer.parseInt(point.stepNum);
        assertTrue(steps > 0);
        assertEquals(String.valueOf(steps), text(run, R.id.step_num));
        float pace = Float.parseFloat(track.get(track.size() - 1).pace);
        assertEquals((int) (pace / 60) + "'" + (int) (pace % 60) + "\"", text(run, R.id.pace));
        List<Polyline> lines = ((MapView) run.findViewById(R.id.gd_map)).getMap().getPolylines();
        assertFalse(lines.isEmpty());
        assertEquals(Color.GREEN, lines.get(lines.size() - 1).getColor());

        // Locked, only the unlock button shows; holding it until its ring fills unlocks.
        run.findViewById(R.id.lock).performClick();
        assertEquals(View.GONE, run.findViewById(R.id.all_btn_layout).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.lock_true_btn_layout).getVisibility());
        run.findViewById(R.id.lock_true).performLongClick();
        idle(1600);
        assertEquals(View.VISIBLE, run.findViewById(R.id.all_btn_layout).getVisibility());
        assertEquals(View.GONE, run.findViewById(R.id.lock_true_btn_layout).getVisibility());

        // Paused, the clock stops and moving adds nothing.
        run.findViewById(R.id.pause).performClick();
        assertEquals(View.VISIBLE, run.findViewById(R.id.stop_btn_Layout).getVisibility());
        String clock = text(run, R.id.runTime);
        distance = text(run, R.id.distance);
        int points = trackOf(snapshot[1]).size();
        for (int i = 0; i < 4; i++) fix(0.00002);
        assertEquals(clock, text(run, R.id.runTime));
        assertEquals(distance, text(run, R.id.distance));
        assertEquals(points, trackOf(snapshot[1]).size());

        // Holding stop until its ring fills saves the workout and closes the screen.
        String last = SmuuApplication.getApplication().getSportsDatas();
        stop(run);
        assertEquals("", SmuuApplication.getApplication().getSportsDatas());
        List<SportsNumDataEn> saved = new SQLiteUtil(app).getAllSportsNumData();
        assertEquals(1, saved.size());
        String[] s = last.split(",");
        assertEquals(s[1], saved.get(0).startTime);
        assertEquals(distance, saved.get(0).distance);
        assertEquals(s[4], saved.get(0).calories);
        assertEquals("1", saved.get(0).sportMode);
        assertEquals("0", saved.get(0).deviceType);
    }

    @Test
    public void googleWorkoutTracksAndIsSavedOnStop() {
        Activity run = start(SportsGoogleTabActivity.class, SportsGoogleActivity.class);
        idle(3000);
        assertEquals(View.VISIBLE, run.findViewById(R.id.mapLayout).getVisibility());

        runUntil(() -> !text(run, R.id.distance).isEmpty() && Float.parseFloat(text(run, R.id.distance)) >= 0.01f, 0.00002);
        String[] snapshot = SmuuApplication.getApplication().getSportsDatas().split(",");
        assertEquals(text(run, R.id.distance), snapshot[3]);
        assertTrue(trackOf(snapshot[1]).size() >= 2);

        run.findViewById(R.id.pause).performClick();
        stop(run);
        List<SportsNumDataEn> saved = new SQLiteUtil(app).getAllSportsNumData();
        assertEquals(1, saved.size());
        assertEquals(snapshot[3], saved.get(0).distance);
    }

    @Test
    public void workoutReopenedAfterItsScreenWentIsSavedWhole() {
        // The screen goes mid-workout (the system closed it); the tab's start carries the session on.
        Activity tab = Robolectric.buildActivity(SportsGDTabActivity.class).setup().get();
        tab.findViewById(R.id.start).performClick();
        ActivityController<SportsGDActivity> first =
                Robolectric.buildActivity(SportsGDActivity.class, shadowOf(tab).getNextStartedActivity()).setup();
        idle(3000);
        runUntil(() -> Float.parseFloat(text(first.get(), R.id.distance)) >= 0.01f, 0.00002);
        String before = text(first.get(), R.id.step_num);
        first.pause().stop().destroy();

        Activity run = start(SportsGDTabActivity.class, SportsGDActivity.class);
        assertEquals(before, text(run, R.id.step_num));
        idle(3000);
        runUntil(() -> Float.parseFloat(text(run, R.id.distance)) >= 0.03f, 0.00002);
        String distance = text(run, R.id.distance);
        String steps = text(run, R.id.step_num);
        assertTrue(Integer.parseInt(steps) > Integer.parseInt(before));

        run.findViewById(R.id.pause).performClick();
        stop(run);
        List<SportsNumDataEn> saved = new SQLiteUtil(app).getAllSportsNumData();
        assertEquals(1, saved.size());
        assertEquals(distance, saved.get(0).distance);
        assertEquals(steps, saved.get(0).stepNum);
    }

    @Test
    public void workoutsAreTrackedWestOfGreenwich() {
        lat = 40.70;
        lng = -74.01;
        Activity google = start(SportsGoogleTabActivity.class, SportsGoogleActivity.class);
        idle(3000);
        runUntil(() -> !text(google, R.id.distance).isEmpty() && Float.parseFloat(text(google, R.id.distance)) >= 0.01f, 0.00002);
        google.findViewById(R.id.pause).performClick();
        stop(google);

        Activity amap = start(SportsGDTabActivity.class, SportsGDActivity.class);
        idle(3000);
        runUntil(() -> Float.parseFloat(text(amap, R.id.distance)) >= 0.01f, 0.00002);
        amap.findViewById(R.id.pause).performClick();
        stop(amap);
        assertEquals(2, new SQLiteUtil(app).getAllSportsNumData().size());
    }

    @Test
    public void workoutWithoutDistanceLeavesNoRecord() {
        Activity run = start(SportsGDTabActivity.class, SportsGDActivity.class);
        idle(3000);
        // Standing still: the first fix marks the start, nothing is walked.
        runUntil(() -> !((MapView) run.findViewById(R.id.gd_map)).getMap().getMapScreenMarkers().isEmpty(), 0);
        for (int i = 0; i < 4; i++) fix(0);
        assertEquals("0.00", text(run, R.id.distance));
        assertEquals(1, pointsSaved());

        run.findViewById(R.id.pause).performClick();
        stop(run);
        assertTrue(new SQLiteUtil(app).getAllSportsNumData().isEmpty());
        assertEquals(0, pointsSaved());
    }

    @Test
    public void startNeedsLocationOn() {
        gps.setLocationEnabled(false);
        Activity tab = Robolectric.buildActivity(SportsGDTabActivity.class).setup().get();
        tab.findViewById(R.id.start).performClick();
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertEquals(app.getString(R.string.activity_main_open_gps_net), ShadowToast.getTextOfLatestToast());
    }

    /** The tab's start button opens the workout screen. */
    private static Activity start(Class<? extends Activity> tabScreen, Class<? extends Activity> runScreen) {
        Activity tab = Robolectric.buildActivity(tabScreen).setup().get();
        tab.findViewById(R.id.start).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(runScreen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(runScreen, next).setup().get();
    }

    private static void stop(Activity run) {
        run.findViewById(R.id.stop).performLongClick();
        idle(1600);
        assertTrue(run.isFinishing());
    }

    /** The track points saved for the workout that started at startTime (keyed by its timestamp). */
    private List<SportsMoveDataEn> trackOf(String startTime) {
        try {
            long seconds = SimpleDateFormatUtil.Y_M_dHms().parse(startTime).getTime() / 1000;
            return new SQLiteUtil(app).getAllSportsData(String.valueOf(seconds));
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    private int pointsSaved() {
        try (Cursor points = new SQLiteUtil(app).sqlQueryAll("sportsdata")) {
            return points.getCount();
        }
    }

    /** Fixes a second, each step north of the last (0: standing still), until done; at most a minute. */
    private void runUntil(BooleanSupplier done, double step) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) fix(step);
        assertTrue("the workout did not get there", done.getAsBoolean());
    }

    /** One second of the GPS receiver: the satellites it sees, then its fix, step degrees north (0.00002: ~2 m). */
    private void fix(double step) {
        GnssStatus.Builder sky = new GnssStatus.Builder();
        for (int s = 1; s <= 8; s++) {
            sky.addSatellite(GnssStatus.CONSTELLATION_GPS, s, 40, 45, s * 40, true, true, true, false, 0, false, 0);
        }
        gps.simulateGnssStatus(sky.build());
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat += step);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setAltitude(12);
        l.setSpeed(2);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        l.setExtras(extras);
        gps.simulateLocation(l);
        idle(1000);
        // The location client hands the fix on from its own thread.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(0);
    }
}
