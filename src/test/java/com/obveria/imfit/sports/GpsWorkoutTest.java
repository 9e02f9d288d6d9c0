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
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.Polyline;
import com.obveria.imfit.Host;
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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Job 34: a GPS workout recorded on the phone. The host's part is the phone's GPS receiver
 * (Robolectric's location shadow: a fix each second, with the satellites used for it); the AMap
 * location client (the real jar) turns those fixes into the app's location callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsWorkoutTest {
    private Application app;
    private ShadowLocationManager gps;
    private double lat = 22.54;

    @Before
    public void phone() {
        // The window manager's part: the screens' windows are shown (the run clock ticks only then).
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        gps = shadowOf(app.getSystemService(LocationManager.class));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // MainActivity gives the AMap privacy consent on every start; these tests open the sports tabs directly.
        MapsInitializer.updatePrivacyShow(app, true, true);
        MapsInitializer.updatePrivacyAgree(app, true);
        Host.serveSmuuService();
    }

    @After
    public void endProcess() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        Host.freshProcess();
    }

    @Test
    public void amapWorkoutCountsDownTracksPausesLocksAndIsSavedOnStop() {
        Activity tab = Robolectric.buildActivity(SportsGDTabActivity.class).setup().get();
        tab.findViewById(R.id.start).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SportsGDActivity.class.getName(), next.getComponent().getClassName());
        Activity run = Robolectric.buildActivity(SportsGDActivity.class, next).setup().get();

        idle(0);
        assertEquals("3", text(run, R.id.temrTxt));
        idle(1000);
        assertEquals("2", text(run, R.id.temrTxt));
        idle(2000);
        assertEquals(View.GONE, run.findViewById(R.id.startLayout).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.mapLayout).getVisibility());

        runUntil(() -> Float.parseFloat(text(run, R.id.distance)) >= 0.02f
                && text(run, R.id.pace).matches("\\d+'\\d+\""));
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
        for (int i = 0; i < 4; i++) fix();
        assertEquals(clock, text(run, R.id.runTime));
        assertEquals(distance, text(run, R.id.distance));
        assertEquals(points, trackOf(snapshot[1]).size());

        // Holding stop until its ring fills saves the workout and closes the screen.
        String last = SmuuApplication.getApplication().getSportsDatas();
        run.findViewById(R.id.stop).performLongClick();
        idle(1600);
        assertTrue(run.isFinishing());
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
        Activity tab = Robolectric.buildActivity(SportsGoogleTabActivity.class).setup().get();
        tab.findViewById(R.id.start).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SportsGoogleActivity.class.getName(), next.getComponent().getClassName());
        Activity run = Robolectric.buildActivity(SportsGoogleActivity.class, next).setup().get();
        idle(3000);
        assertEquals(View.VISIBLE, run.findViewById(R.id.mapLayout).getVisibility());

        runUntil(() -> !text(run, R.id.distance).isEmpty() && Float.parseFloat(text(run, R.id.distance)) >= 0.01f);
        String[] snapshot = SmuuApplication.getApplication().getSportsDatas().split(",");
        assertEquals(text(run, R.id.distance), snapshot[3]);
        assertTrue(trackOf(snapshot[1]).size() >= 2);

        run.findViewById(R.id.pause).performClick();
        run.findViewById(R.id.stop).performLongClick();
        idle(1600);
        assertTrue(run.isFinishing());
        List<SportsNumDataEn> saved = new SQLiteUtil(app).getAllSportsNumData();
        assertEquals(1, saved.size());
        assertEquals(snapshot[3], saved.get(0).distance);
    }

    @Test
    public void workoutWithoutDistanceLeavesNoRecord() {
        Activity tab = Robolectric.buildActivity(SportsGDTabActivity.class).setup().get();
        tab.findViewById(R.id.start).performClick();
        Activity run = Robolectric.buildActivity(SportsGDActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        idle(3000);
        // Standing still: the first fix marks the start, nothing is walked.
        standUntil(() -> !((MapView) run.findViewById(R.id.gd_map)).getMap().getMapScreenMarkers().isEmpty());
        for (int i = 0; i < 4; i++) fixAt(lat);
        assertEquals("0.00", text(run, R.id.distance));
        assertEquals(1, pointsSaved());

        run.findViewById(R.id.pause).performClick();
        run.findViewById(R.id.stop).performLongClick();
        idle(1600);
        assertTrue(run.isFinishing());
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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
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

    /** Walks north, a fix a second (about 2 m apart), until done; at most a minute. */
    private void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) fix();
        assertTrue("the workout did not get there", done.getAsBoolean());
    }

    /** Stands still, a fix a second, until done; at most a minute. */
    private void standUntil(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) fixAt(lat);
        assertTrue("the workout did not get there", done.getAsBoolean());
    }

    private void fix() {
        lat += 0.00002;
        fixAt(lat);
    }

    /** One second of the GPS receiver: the satellites it sees, then its fix. */
    private void fixAt(double latitude) {
        GnssStatus.Builder sky = new GnssStatus.Builder();
        for (int s = 1; s <= 8; s++) {
            sky.addSatellite(GnssStatus.CONSTELLATION_GPS, s, 40, 45, s * 40, true, true, true, false, 0, false, 0);
        }
        gps.simulateGnssStatus(sky.build());
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(113.95);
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
