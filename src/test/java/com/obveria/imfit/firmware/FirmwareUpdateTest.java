package com.obveria.imfit.firmware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.FirmwareActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import watch.StandInWatch;

/** Job 21: the firmware update of the connected watch (a T89 at V1.2; the server offers 1.5). */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    private static final String STORAGE = Manifest.permission.READ_MEDIA_IMAGES;

    private TestServer server;
    private StandInWatch watch;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void end() {
        WatchHost.stop();
        server.close();
        Host.freshProcess();
    }

    @Test
    public void checkDownloadAndInstallNewFirmware() {
        FirmwareActivity firmware = openFirmwareScreen();
        TextView point = firmware.findViewById(R.id.update_progress_point);
        TextView progress = firmware.findViewById(R.id.download_update_progress_point);
        View download = firmware.findViewById(R.id.download_start);
        View install = firmware.findViewById(R.id.update_start);
        WatchHost.idleUntil(() -> download.getVisibility() == View.VISIBLE, "a download is offered");
        assertEquals("New version: 1.5", point.getText().toString());

        download.performClick();
        WatchHost.idleUntil(() -> install.getVisibility() == View.VISIBLE, "the firmware is downloaded");
        assertEquals(View.GONE, download.getVisibility());

        install.performClick();
        WatchHost.idleUntil(() -> progress.getText().toString().startsWith("Updating firmware: "), "progress shows");
        WatchHost.idleUntil(() -> point.getText().toString().equals(firmware.getString(R.string.firmware_activity_update_complete2)),
                "the update completes");
        assertEquals("T89_MT2523.V1.5", watch.getFirmware());
        assertEquals(View.GONE, install.getVisibility());
    }

    @Test
    public void nothingNewerOnTheServer() throws Exception {
        Path folder = server.data.resolve("catalogue/firmware/1008");
        Files.move(folder.resolve("T89_pro_1.5.bin"), folder.resolve("T89_pro_1.1.bin"));
        FirmwareActivity firmware = openFirmwareScreen();
        WatchHost.idleUntil(() -> firmware.getString(R.string.firmware_activity_update_title3)
                .equals(ShadowToast.getTextOfLatestToast()), "the up-to-date message");
        assertEquals(View.GONE, firmware.findViewById(R.id.download_start).getVisibility());
        assertEquals("T89_MT2523.V1.2", watch.getFirmware());
    }

    /** A model-1021 watch whose new firmware is already downloaded: the notes show that model's own line. */
    @Test
    public void model1021ShowsItsOwnNote() throws Exception {
        MainActivity main = WatchHost.connect(false);
        Path folder = SmuuApplication.getApplication().getExternalFilesDir("Firmware").toPath();
        Files.write(folder.resolve("pro_1.5.hex"), new byte[]{1});
        shadowOf(SmuuApplication.getApplication()).grantPermissions(STORAGE);
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // as for a model-1021 watch (a platform-2 model, whose own link has no stand-in here)
        SmuuApplication.getApplication().setDeviceModel("code", "1021");
        main.findViewById(R.id.firmwareUpdate).performClick();
        FirmwareActivity firmware = Robolectric.buildActivity(FirmwareActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        assertTrue(firmware.findViewById(R.id.update_start).isShown());
        assertTrue(((TextView) firmware.findViewById(R.id.point_title)).length() > 0);
        TextView note = firmware.findViewById(R.id.point_text);
        assertTrue(note.isShown());
        assertEquals(firmware.getString(R.string.firmware_activity_point_1021), note.getText().toString());
        assertFalse(firmware.findViewById(R.id.point_texts).isShown());
        assertEquals(firmware.getString(R.string.firmware_activity_update_info),
                ((TextView) firmware.findViewById(R.id.download_update_progress_point)).getText().toString());
    }

    /** Connected watch, device tab, firmware row; the user grants storage access when asked. */
    private FirmwareActivity openFirmwareScreen() {
        MainActivity main = WatchHost.connect(false);
        watch = StandInWatch.running();
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.firmwareUpdate).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FirmwareActivity.class.getName(), intent.getComponent().getClassName());
        FirmwareActivity firmware = Robolectric.buildActivity(FirmwareActivity.class, intent).setup().get();
        shadowOf(SmuuApplication.getApplication()).grantPermissions(STORAGE);
        firmware.onRequestPermissionsResult(100, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        return firmware;
    }
}
