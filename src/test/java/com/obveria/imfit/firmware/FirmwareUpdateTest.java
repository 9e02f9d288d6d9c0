package com.obveria.imfit.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.FirmwareActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.health.AppRun;
import com.obveria.imfit.util.ImfitPermissionsUtil;
import com.obveria.imfit.zxing.CaptureActivity;
import com.obveria.imfit.zxing.CusScanView2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import watch.StandInWatch;

/**
 * Job 21: the firmware update of a Y7 (model 2010, platform "2": the Realtek DFU branch) at V1.2; the server
 * offers 1.5. The app knows no version of a platform-2 watch here (BleCore's GATT is blank); the Realtek SDK
 * connects to it by its address.
 */
public class FirmwareUpdateTest extends AppRun {
    private static final String STORAGE = Manifest.permission.READ_MEDIA_IMAGES;

    private StandInWatch watch;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    /** Plugs in a copy of the sample watch as a watch of the given model code. */
    private void plugModel(String code) throws Exception {
        JSONObject data = new JSONObject(Files.readString(Path.of(WatchHost.SAMPLE)));
        data.getJSONObject("device").put("code", code);
        Path copy = server.data.resolve("watch-" + code + ".json");
        Files.writeString(copy, data.toString());
        watch = WatchHost.plug(copy.toString());
    }

    @Test
    public void checkDownloadAndInstallNewFirmware() throws Exception {
        plugModel("2010");
        FirmwareActivity firmware = openFirmwareScreen();
        TextView point = firmware.findViewById(R.id.update_progress_point);
        TextView progress = firmware.findViewById(R.id.download_update_progress_point);
        View download = firmware.findViewById(R.id.download_start);
        View install = firmware.findViewById(R.id.update_start);
        WatchHost.idleUntil(() -> download.getVisibility() == View.VISIBLE, "a download is offered");
        assertEquals("New version: 1.5", point.getText().toString());

        download.performClick();
        // The download runs on a real thread, so the wait is in real time while the clock moves on.
        for (int i = 0; i < 200 && install.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        WatchHost.idleUntil(() -> install.getVisibility() == View.VISIBLE, "the firmware is downloaded");
        assertEquals(View.GONE, download.getVisibility());

        install.performClick();
        WatchHost.idleUntil(() -> progress.getText().toString().startsWith("Updating firmware: "), "progress shows");
        WatchHost.idleUntil(() -> point.getText().toString().equals(firmware.getString(R.string.firmware_activity_update_complete2)),
                "the update completes");
        assertEquals("T89_MT2523.V1.5", watch.getFirmware());
        assertEquals(View.GONE, install.getVisibility());
    }

    /** Knowing no version of the watch, the app counts it as 1.0; a 1.0 on the server is nothing new. */
    @Test
    public void nothingNewerOnTheServer() throws Exception {
        Path folder = server.data.resolve("catalogue/firmware/2010");
        Files.move(folder.resolve("Y7_pro_1.5.bin"), folder.resolve("Y7_pro_1.0.bin"));
        plugModel("2010");
        FirmwareActivity firmware = openFirmwareScreen();
        WatchHost.idleUntil(() -> firmware.getString(R.string.firmware_activity_update_title3)
                .equals(ShadowToast.getTextOfLatestToast()), "the up-to-date message");
        assertEquals(View.GONE, firmware.findViewById(R.id.download_start).getVisibility());
        assertEquals("T89_MT2523.V1.2", watch.getFirmware());
    }

    /** A model-1021 watch whose new firmware is already downloaded: the notes show that model's own line. */
    @Test
    public void model1021ShowsItsOwnNote() throws Exception {
        plugModel("1021");
        Path folder = SmuuApplication.getApplication().getExternalFilesDir("Firmware").toPath();
        Files.write(folder.resolve("pro_1.5.hex"), new byte[]{1});
        FirmwareActivity firmware = openFirmwareScreen();

        assertTrue(firmware.findViewById(R.id.update_start).isShown());
        assertTrue(((TextView) firmware.findViewById(R.id.point_title)).length() > 0);
        TextView note = firmware.findViewById(R.id.point_text);
        assertTrue(note.isShown());
        assertEquals(firmware.getString(R.string.firmware_activity_point_1021), note.getText().toString());
        assertFalse(firmware.findViewById(R.id.point_texts).isShown());
        assertEquals(firmware.getString(R.string.firmware_activity_update_info),
                ((TextView) firmware.findViewById(R.id.download_update_progress_point)).getText().toString());
    }

    /**
     * With Bluetooth, location and the app's permissions on, the user adds the watch by its QR code (the
     * device tab's add menu), opens the firmware row and grants storage access when asked.
     */
    private FirmwareActivity openFirmwareScreen() {
        SmuuApplication app = SmuuApplication.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(ImfitPermissionsUtil.permissions4);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ActivityController<MainActivity> main = WatchHost.startApp();
        ((ViewGroup) main.get().findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.scans_menu).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.scan_code).performClick();
        Intent scan = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        main.pause();
        ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        ((CusScanView2) capture.get().findViewById(R.id.zxingview)).onScanQRCodeSuccess(watch.getQrCode());
        capture.pause().stop().destroy();
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", app.getDeviceModel("platform"));

        main.get().findViewById(R.id.firmwareUpdate).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FirmwareActivity.class.getName(), intent.getComponent().getClassName());
        FirmwareActivity firmware = Robolectric.buildActivity(FirmwareActivity.class, intent).setup().get();
        shadowOf(app).grantPermissions(STORAGE);
        firmware.onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        return firmware;
    }
}
