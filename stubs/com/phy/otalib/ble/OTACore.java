// Stand-in for the PHY OTA library (a vendor device SDK, not served here): scans for the device
// that the Target hook says is advertising (once a second while scanning), then sends it the
// parsed firmware file in 20 steps (reporting progress), hands the file to Target.install and
// reports completion. All callbacks run on the main thread.
package com.phy.otalib.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.phy.otalib.model.PhyDevice;
import com.phy.otalib.scan.PhyScanCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OTACore {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int COMPLETE_OK = 0;
    public static final int ERROR_NO_FILE = 1;
    public static final int ERROR_NO_DEVICE = 2;
    public static final int ERROR_CONNECT_FAILED = 3;

    private static final int STEPS = 20;
    private static final long STEP_MS = 100;

    /** A stand-in device: the address it advertises while in OTA mode, and where its images go. */
    public interface Target {
        String address();

        void install(String address, String filePath);
    }

    private static OTACore instance;
    private static Target target;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PhyDevice> devices = new ArrayList<>();
    private OTACallback otaCallback;
    private PhyScanCallback scanCallback;
    private boolean shouldDisconnect;
    private boolean scanning;
    private final Runnable scanTask = this::scanOnce;
    private String filePath;

    private OTACore() {
    }

    public static synchronized OTACore getInstance(Context context) {
        if (instance == null) instance = new OTACore();
        return instance;
    }

    public static synchronized void setTarget(Target t) {
        target = t;
    }

    private static synchronized Target target() {
        return target;
    }

    public void setOtaCallback(OTACallback callback) {
        otaCallback = callback;
    }

    public void setShouldDisconnected(boolean disconnect) {
        shouldDisconnect = disconnect;
    }

    public void setPhyScanCallback(PhyScanCallback callback) {
        scanCallback = callback;
    }

    public void setDevicesConnectFirst(List<PhyDevice> list) {
        devices.clear();
        devices.addAll(list);
    }

    /** Returns false (and no file is kept) when the path is not a readable, non-empty file. */
    public boolean parseFile(String path) {
        File f = path == null ? null : new File(path);
        filePath = f != null && f.isFile() && f.canRead() && f.length() > 0 ? path : null;
        return filePath != null;
    }

    public void startScan() {
        if (scanning) return;
        scanning = true;
        handler.postDelayed(scanTask, STEP_MS);
    }

    public void stopScan() {
        scanning = false;
        handler.removeCallbacks(scanTask);
    }

    private void scanOnce() {
        if (!scanning) return;
        Target t = target();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = t == null ? null : t.address();
        if (address != null && BluetoothAdapter.checkBluetoothAddress(address) && adapter != null && scanCallback != null) {
            scanCallback.onScanResult(new ScanResult(adapter.getRemoteDevice(address), null, -50,
                    SystemClock.elapsedRealtimeNanos()));
        }
        if (scanning) handler.postDelayed(scanTask, 1000);
    }

    public static void startUpgrade() {
        OTACore core;
        synchronized (OTACore.class) {
            core = instance;
        }
        if (core != null) core.upgrade();
    }

    private void upgrade() {
        OTACallback cb = otaCallback;
        if (cb == null) return;
        String path = filePath;
        if (path == null) {
            handler.post(() -> cb.onFailed(ERROR_NO_FILE));
            return;
        }
        if (devices.isEmpty()) {
            handler.post(() -> cb.onFailed(ERROR_NO_DEVICE));
            return;
        }
        PhyDevice device = devices.get(0);
        handler.post(() -> {
            cb.onDeviceStateChange(STATE_CONNECTING);
            Target t = target();
            if (t == null || !device.getAddress().equalsIgnoreCase(t.address())) {
                cb.onDeviceStateChange(STATE_DISCONNECTED);
                cb.onFailed(ERROR_CONNECT_FAILED);
                return;
            }
            cb.onDeviceStateChange(STATE_CONNECTED);
            for (int i = 1; i <= STEPS; i++) {
                final int step = i;
                handler.postDelayed(() -> {
                    cb.onProgress(0, step * 100 / STEPS);
                    if (step < STEPS) return;
                    Target now = target();
                    if (now == null || !device.getAddress().equalsIgnoreCase(now.address())) {
                        cb.onDeviceStateChange(STATE_DISCONNECTED);
                        cb.onFailed(ERROR_CONNECT_FAILED);
                        return;
                    }
                    now.install(device.getAddress(), path);
                    if (shouldDisconnect) cb.onDeviceStateChange(STATE_DISCONNECTED);
                    cb.onComplete(COMPLETE_OK, device);
                }, i * STEP_MS);
            }
        });
    }
}
