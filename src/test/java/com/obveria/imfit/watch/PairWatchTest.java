package com.obveria.imfit.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.ImfitPermissionsUtil;
import com.obveria.imfit.zxing.CaptureActivity;
import com.obveria.imfit.zxing.CusScanView2;
import com.obveria.imfit.zxing.ScanningActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Collections;
import java.util.TimeZone;

import watch.StandInWatch;

/** Job 12: pairing the watch from the scan list or its QR code, then switching or unbinding it. */
@RunWith(RobolectricTestRunner.class)
public class PairWatchTest {
    private final SmuuApplication app = SmuuApplication.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private StandInWatch watch;
    private TestServer server;

    /** The phone as the user has it: Bluetooth and location on, the app's permissions granted. */
    @Before
    public void phone() throws Exception {
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(ImfitPermissionsUtil.permissions4);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        watch = WatchHost.plug(WatchHost.SAMPLE);
        server = TestServer.start();
    }

    @After
    public void endProcess() {
        server.close();
        WatchHost.stop();
        Host.freshProcess();
    }

    @Test
    public void pickingTheWatchOnTheScanListConnectsIt() throws Exception {
        // The server's model list, which names a speaker model too.
        Path models = server.data.resolve("catalogue/project_info.json");
        JSONObject list = new JSONObject(Files.readString(models));
        list.getJSONArray("data").put(new JSONObject().put("code", "9001").put("name", "JBL Flip").put("dialID", "1")
                .put("platform", "2").put("orderHeader", "ICA"));
        Files.writeString(models, list.toString());
        ActivityController<MainActivity> main = WatchHost.startApp();
        ActivityController<ScanningActivity> scanning = addDevice(main, R.id.scanning, ScanningActivity.class);
        assertTrue(Host.waitFor(() -> app.getProjectInfo().contains("JBL Flip")));
        // The host's Bluetooth stack reports what it hears: the watch, a speaker and earbuds.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert(watch.getAddress(), watch.getName()));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert("00:11:22:33:44:55", "JBL Flip 5"));
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert("00:11:22:33:44:66", "Buds 2"));
        }
        idle();
        // Those whose name holds a model of the server's list are shown.
        RecyclerView devices = scanning.get().findViewById(R.id.recyclerView);
        assertEquals(2, devices.getAdapter().getItemCount());
        View row = devices.getChildAt(0);
        assertEquals(watch.getName(), ((TextView) row.findViewById(R.id.name)).getText().toString());

        row.performClick();
        assertTrue(scanning.get().isFinishing());
        scanning.pause().stop().destroy();
        main.resume();

        assertConnected(main.get());
        assertEquals(watch.getName(), app.getEquipmentName());
    }

    /** With Bluetooth off, or the scan permission refused when asked, no scan starts: the scan button is back to retry. */
    @Test
    public void theScanButtonComesBackWhenNoScanCanStart() {
        ScanningActivity screen = addDevice(WatchHost.startApp(), R.id.scanning, ScanningActivity.class).get();
        // The first scan runs out (15 s); the user turns Bluetooth off and scans again. With the
        // system's "Bluetooth scanning" off too, the adapter then has no BLE scanner to give.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        View scanButton = screen.findViewById(R.id.right_button);
        assertEquals(View.VISIBLE, scanButton.getVisibility());
        shadowOf(adapter).setBleScanAlwaysAvailable(false);
        shadowOf(adapter).setEnabled(false);
        scanButton.performClick();
        idle();
        assertEquals("scan button with Bluetooth off", View.VISIBLE, scanButton.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.right_progress).getVisibility());

        // Bluetooth on again, the scan permission taken back; the user refuses it when asked.
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        scanButton.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, asked.requestedPermissions[0]);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("scan button after refusing", View.VISIBLE, scanButton.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.right_progress).getVisibility());
    }

    /** Without the scan permission, going back from the scan screen just leaves it: no app settings open. */
    @Test
    public void leavingTheScanScreenWithoutScanPermissionOpensNoSettings() {
        ActivityController<MainActivity> main = WatchHost.startApp();
        ActivityController<ScanningActivity> scanning = addDevice(main, R.id.scanning, ScanningActivity.class);
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        scanning.get().findViewById(R.id.left_button).performClick();
        assertTrue(scanning.get().isFinishing());
        scanning.pause().stop().destroy();
        idle();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        }
    }

    @Test
    public void scanningTheWatchsQrCodeConnectsIt() throws Exception {
        // The server has no model list to give: the app's own one is used.
        Files.delete(server.data.resolve("catalogue/project_info.json"));
        ActivityController<MainActivity> main = WatchHost.startApp();
        ActivityController<CaptureActivity> capture = addDevice(main, R.id.scan_code, CaptureActivity.class);
        // The QR library's decoder hands the code it read to the scan view's delegate.
        CusScanView2 scanView = capture.get().findViewById(R.id.zxingview);
        scanView.onScanQRCodeSuccess(watch.getQrCode());
        assertTrue(capture.get().isFinishing());
        capture.pause().stop().destroy();
        main.resume();

        assertConnected(main.get());
        // The model came from the code: the T89's name is stored though no scan named it.
        assertEquals("1008", app.getDeviceModel("code"));
        assertEquals(watch.getName(), app.getEquipmentName());
    }

    @Test
    public void addingADeviceWhileOneIsPairedIsRefused() {
        MainActivity main = WatchHost.connect(false);
        deviceTab(main);
        main.findViewById(R.id.scans_menu).performClick();
        assertEquals(main.getString(R.string.fragment_device_popup_menu_point), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void switchingTheDeviceForgetsTheWatch() {
        MainActivity main = switchDevice(WatchHost.connect(false));
        ShadowDialog.getLatestDialog().findViewById(R.id.device_update_dialog_ok).performClick();
        assertForgotten(main);
    }

    @Test
    public void unbindingTheBondedWatchInSystemSettingsForgetsIt() {
        MainActivity main = WatchHost.connect(false);
        BluetoothDevice device = adapter.getRemoteDevice(watch.getAddress());
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        switchDevice(main);
        // The app sends the user to the system's Bluetooth list to unpair a bonded watch.
        ShadowDialog.getLatestDialog().findViewById(R.id.toBluetoolthListActivity).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        // The user unpairs it there; the system says so.
        Intent unbonded = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        app.sendBroadcast(unbonded);
        assertForgotten(main);
    }

    /** On connecting, the watch's and the phone's details reach the server as they are: a time zone keeps its '+'. */
    @Test
    public void theDetailsOfTheConnectionReachTheServerUnchanged() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        try {
            WatchHost.connect(false);
            assertTrue(Host.waitFor(() -> deviceInfo().contains("\"timeZone\"")));
            assertTrue(deviceInfo(), deviceInfo().contains("\"timeZone\": \"GMT+07:00\""));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private String deviceInfo() {
        try {
            return server.state("deviceinfo.jsonl");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The device tab's switch button: it asks how to forget the watch. */
    private static MainActivity switchDevice(MainActivity main) {
        deviceTab(main);
        main.findViewById(R.id.switchDevice).performClick();
        idle();
        return main;
    }

    private void assertForgotten(MainActivity main) {
        idle();
        assertFalse(watch.isConnected());
        assertEquals("", app.getConnectDevice());
        assertEquals(main.getString(R.string.fragment_device_add_device), status(main));
    }

    private static String status(MainActivity main) {
        return ((TextView) main.findViewById(R.id.connectionStatus)).getText().toString();
    }

    private ScanResult advert(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        return new ScanResult(device, null, -60, 0);
    }

    /** The device tab's add menu, then its item: the screen it starts, as Android starts it. */
    private <T extends Activity> ActivityController<T> addDevice(
            ActivityController<MainActivity> main, int item, Class<T> screen) {
        deviceTab(main.get());
        main.get().findViewById(R.id.scans_menu).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        main.pause();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    private static void deviceTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(2).performClick();
        idle();
    }

    private void assertConnected(MainActivity main) {
        WatchHost.awaitConnected();
        idle();
        assertTrue(watch.isConnected());
        assertEquals(watch.getAddress(), app.getConnectDevice());
        assertEquals(main.getString(R.string.activity_device_connect_text_2), status(main));
    }

    /** Runs the main looper a frame's worth on, so posted work and layout passes happen. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
