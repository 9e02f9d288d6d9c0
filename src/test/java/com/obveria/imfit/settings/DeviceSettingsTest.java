package com.obveria.imfit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import watch.StandInWatch;

/** Job 14: the watch settings DeviceFragment shows for the T89 (code 1008), as the watch then holds them. */
public class DeviceSettingsTest extends Screens {
    private MainActivity main;
    private StandInWatch watch;

    @Before
    public void connect() {
        main = deviceTab();
        watch = StandInWatch.running();
    }

    @Test
    public void drinkWaterAndUnitsReachTheWatch() {
        // each row keeps its label beside the state the fragment writes
        int[][] rows = {{R.id.appNoticeSwitch, R.string.activity_set_app_notie}, {R.id.sedentarySwitch, R.string.activity_sedentary_title},
                {R.id.unitSwitch, R.string.fragment_device_unit}, {R.id.firmwareUpdate, R.string.activity_about_firmware_updata}};
        for (int[] row : rows) assertNotNull(withText(main.findViewById(row[0]), main.getString(row[1])));
        assertEquals("1.2", ((TextView) main.findViewById(R.id.firmwareUpdateTxt)).getText().toString());

        // the T89 shows drink water and units; the switches of other models stay hidden
        assertEquals(View.VISIBLE, main.findViewById(R.id.drinkWaterLayout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.unitSwitch).getVisibility());
        for (int id : new int[]{R.id.incomingCallMuteLayout, R.id.raiseHandBrightScreenLayout, R.id.screenStaysOnLayout,
                R.id.timeFormatLayout, R.id.disturbModeLayout, R.id.turnVibrationLayout, R.id.healthMonitoringLayout,
                R.id.updateWeatherLayout}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }

        tap(main.findViewById(R.id.drinkWaterSwitch));
        WatchHost.idleUntil(() -> "1".equals(watch.getSetting(19)), "the watch reminds to drink");
        tap(main.findViewById(R.id.drinkWaterSwitch));
        WatchHost.idleUntil(() -> "0".equals(watch.getSetting(19)), "the watch stops reminding to drink");

        main.findViewById(R.id.unitSwitch).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        withText(units.getWindow().getDecorView(), main.getString(R.string.frament_user_unit_en)).performClick();
        WatchHost.idleUntil(() -> "1".equals(watch.getSetting(46)), "the watch counts in imperial units");
        assertEquals(main.getString(R.string.frament_user_unit_en), ((TextView) main.findViewById(R.id.unitSwitchTxt)).getText().toString());

        // out of reach, a switch turns back and nothing is sent
        watch.dropLink();
        WatchHost.idleUntil(() -> !SmuuApplication.getApplication().getCurrConnectState(), "the link is lost");
        Switch drink = main.findViewById(R.id.drinkWaterSwitch);
        tap(drink);
        assertFalse(drink.isChecked());
        assertEquals(main.getString(R.string.activity_device_connect_text_3), ShadowToast.getTextOfLatestToast());
        assertEquals("0", watch.getSetting(19));
    }

    @Test
    public void findTheWatchAndSyncItsTime() {
        main.findViewById(R.id.findDevice).performClick();
        idle();
        assertEquals(2, watch.getAlertLevel());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_ok).performClick();
        idle();
        assertEquals(0, watch.getAlertLevel());

        main.findViewById(R.id.updateDateLayout).performClick();
        WatchHost.idleUntil(() -> ShadowToast.showedToast(main.getString(R.string.fragment_device_sync_success)),
                "the watch takes the phone's time");
        assertTrue(watch.getSetting(45).matches("[01]\\|.*"));
    }

    /** The back key leaves the find dialog open, so the watch does not go on ringing unseen; its button stops it. */
    @Test
    public void theBackKeyDoesNotLeaveTheWatchRinging() {
        main.findViewById(R.id.findDevice).performClick();
        idle();
        Dialog find = ShadowDialog.getLatestDialog();
        find.onBackPressed();
        idle();
        assertTrue(find.isShowing());
        find.findViewById(R.id.dialog_prompt_cancel).performClick();
        idle();
        assertEquals(0, watch.getAlertLevel());
    }

    /**
     * The weather row of a Y7 (GATT link only): the phone's place goes to the server, whose
     * forecast is built into the watch's payload and handed to the GATT link, where the job ends here.
     */
    @Test
    public void weatherRowFetchesTheForecastForThePhonesPlace() throws Exception {
        try (TestServer server = TestServer.start()) {
            SmuuApplication app = SmuuApplication.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLongitude(4.9);
            here.setLatitude(52.37);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            // the user scans the Y7's code on the scan screen and comes back to the app
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            host.callActivityOnPause(main);
            host.callActivityOnStop(main);
            app.setAddress("20:10:C0:FF:EE:02:20:10");
            host.callActivityOnRestart(main);
            host.callActivityOnStart(main);
            host.callActivityOnResume(main);
            idle();

            // no GATT link can come up here; the row is live as the app still counts the T89's link as up
            tap(main.findViewById(R.id.updateWeatherLayout));
            assertTrue(Host.waitFor(() -> logged("", "******sendMsgWeather")));
            assertTrue(logged("gy", "lola: 4.9,52.37"));
            // the server's place for it, "Harbour Town", ends the payload
            assertTrue(logged("gy", "addressBytes hexStr: 48 61 72 62 6F 75 72 20 54 6F 77 6E"));
        }
    }

    private static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    @Test
    public void holdingTheLogoOffersTheFactoryReset() {
        assertNotNull(watch.getSetting(10));
        View logo = main.findViewById(R.id.device_logo);
        long down = SystemClock.uptimeMillis();
        logo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the finger stays down past the five seconds (a touch reaches the looper a moment after it lands)
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        WatchHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), "the reset question");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        WatchHost.idleUntil(() -> main.getString(R.string.activity_loing_user_forget_success)
                .equals(ShadowToast.getTextOfLatestToast()), "the reset is done");
        assertNull(watch.getSetting(10));
    }
}
