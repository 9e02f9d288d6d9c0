package com.obveria.imfit;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.mediatek.wearable.WearableManager;
import com.obveria.imfit.activity.LoadActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import watch.StandInWatch;

/**
 * The app paired with and connected to the stand-in watch the way the app gets there: its start, the
 * pairing the scan and QR screens store, and MainActivity's onResume connecting through SmuuService
 * and the MediaTek SDK stand-in. Tests call stop() in @After, before Host.freshProcess().
 */
public final class WatchHost {
    public static final String SAMPLE = "stubs/watch/sample-watch.json";

    private static boolean synced;

    private WatchHost() {
    }

    /** Plugs in the stand-in watch with the records of dataFile (a path); the SDK finds it by the property. */
    public static StandInWatch plug(String dataFile) {
        String path = new File(dataFile).getAbsolutePath();
        awayFromRecordTimes(path);
        System.setProperty(StandInWatch.DATA_PROPERTY, path);
        return StandInWatch.start(path);
    }

    /**
     * The watch hands over records whose time has come (real clock); a test starting just before a
     * record of today (or midnight) could disagree with it. Waits until such a time has passed.
     */
    private static void awayFromRecordTimes(String dataFile) {
        try {
            String text = Files.readString(Path.of(dataFile));
            List<Integer> minutes = new ArrayList<>();
            for (int h = 0; h <= 24; h++) minutes.add(h * 60); // hourly records, and midnight
            Matcher hm = Pattern.compile("\"(\\d{1,2}):(\\d{1,2})\"").matcher(text);
            while (hm.find()) minutes.add(Integer.parseInt(hm.group(1)) * 60 + Integer.parseInt(hm.group(2)));
            JSONArray nights = new JSONObject(text).optJSONArray("sleep");
            for (int i = 0; nights != null && i < nights.length(); i++) {
                JSONArray parts = nights.getJSONArray(i).getJSONArray(1);
                for (int j = 0; j < parts.length(); j++) { // a night counts once it has ended
                    String[] start = parts.getJSONArray(j).getString(1).split(":");
                    String[] length = parts.getJSONArray(j).getString(2).split(":");
                    minutes.add((Integer.parseInt(start[0]) * 60 + Integer.parseInt(start[1])
                            + Integer.parseInt(length[0]) * 60 + Integer.parseInt(length[1])) % 1440);
                }
            }
            for (boolean near = true; near; ) {
                LocalTime now = LocalTime.now();
                double second = now.toSecondOfDay() + now.getNano() / 1e9;
                near = false;
                for (int m : minutes) {
                    double ahead = m * 60 - second;
                    if (ahead >= 0 && ahead < 90) {
                        Thread.sleep((long) (ahead * 1000) + 2000);
                        near = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The sample watch, paired and connected; waits for the full sync too when untilSynced. */
    public static MainActivity connect(boolean untilSynced) {
        return connect(SAMPLE, untilSynced);
    }

    public static MainActivity connect(String dataFile, boolean untilSynced) {
        return connected(dataFile, untilSynced).get();
    }

    /** The same, keeping MainActivity's controller. */
    public static ActivityController<MainActivity> connected(String dataFile, boolean untilSynced) {
        StandInWatch watch = plug(dataFile);
        ActivityController<MainActivity> main = startApp();
        // What the scan list or QR screen stores when the user picks the watch, and back.
        main.pause();
        SmuuApplication.getApplication().setAddress(watch.getAddress());
        SmuuApplication.getApplication().setEquipmentName(watch.getName());
        main.resume();
        awaitConnected();
        if (untilSynced) awaitSynced();
        return main;
    }

    /**
     * The app's start up to MainActivity for a user who accepted the privacy statement earlier (so the
     * vendor SDKs are set up, as LoginActivity's agree does), without the crash reporter (it would end
     * the test JVM on an uncaught exception): SmuuService, the splash (it seeds the health cards), MainActivity.
     */
    public static ActivityController<MainActivity> startApp() {
        SmuuApplication app = SmuuApplication.getApplication();
        app.setStatement(true);
        app.initMTK();
        app.initRTK_OTA();
        Host.serveSmuuService();
        listenForSyncEnd();
        Robolectric.buildActivity(LoadActivity.class).setup().destroy();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Notes the end of the full sync (broadcast type continuous_cmds_over) for awaitSynced(). */
    private static void listenForSyncEnd() {
        synced = false;
        SmuuApplication.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SmuuBluetoothManager.SMUU_CONTINUOUS_CMDS_OVER.equals(
                        intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE))) {
                    synced = true;
                }
            }
        }, new IntentFilter(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA));
    }

    public static void awaitConnected() {
        idleUntil(() -> WearableManager.getInstance().isAvailable()
                && SmuuApplication.getApplication().getCurrConnectState(), "connected to the watch");
    }

    /** Waits for the next end of a full sync after listenForSyncEnd() (or the last awaitSynced()). */
    public static void awaitSynced() {
        idleUntil(() -> synced, "the full sync ends");
        synced = false;
    }

    /** Runs the main looper (clock forward in 100 ms steps) until done, at most 60 s of clock. */
    public static void idleUntil(BooleanSupplier done, String what) {
        for (int i = 0; i < 600; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (!done.getAsBoolean()) throw new AssertionError("timed out waiting until " + what);
    }

    /** Ends the link, takes this run's controller and listener off the SDK's singleton (it outlives the test), unplugs the watch. */
    public static void stop() {
        System.clearProperty(StandInWatch.DATA_PROPERTY);
        WearableManager sdk = WearableManager.getInstance();
        sdk.disconnect();
        SmuuBluetoothManager m = SmuuBluetoothManager.smuuBluetoothManager;
        if (m != null) {
            sdk.removeController(m.getExcdController());
            sdk.unregisterWearableListener(m.mWearableListener);
        }
        StandInWatch.stop();
    }
}
