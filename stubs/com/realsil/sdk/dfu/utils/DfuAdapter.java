// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): connects to
// the device RtkDfu's Target answers for, sends it the image file in 20 steps on the main thread
// (reporting progress), hands the image to Target.install and reports the image active and the
// device gone (it resets). All callbacks run on the main thread.
package com.realsil.sdk.dfu.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;

public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int STATE_CONNECT_FAILED = 4098;

    public static final int PROGRESS_IMAGE_ACTIVE_SUCCESS = 258;
    public static final int PROGRESS_STARTED = 514;
    public static final int PROGRESS_START_DFU_PROCESS = 521;

    public static final int ERROR_TYPE_CONNECT = 1;
    public static final int ERROR_TYPE_OTA = 2;
    public static final int ERROR_CONNECT_FAILED = 1;
    public static final int ERROR_FILE_INVALID = 2;
    public static final int ERROR_CONNECTION_LOST = 3;

    private static final int STEPS = 20;
    private static final long STEP_MS = 100;

    public static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
        }

        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private OtaDeviceInfo deviceInfo;
    private boolean busy;

    public boolean initialize(DfuHelperCallback cb) {
        callback = cb;
        handler.post(() -> state(STATE_INIT_OK));
        return true;
    }

    public boolean connectDevice(ConnectParams params) {
        if (callback == null || params.getAddress() == null) return false;
        handler.post(() -> tryConnect(params.getAddress(), params.getReconnectTimes()));
        return true;
    }

    /** One attempt now, the retries a second apart. */
    private void tryConnect(String address, int retriesLeft) {
        RtkDfu.Target t = RtkDfu.getTarget();
        if (t != null && address.equalsIgnoreCase(t.address())) {
            deviceInfo = new OtaDeviceInfo(address);
            RtkCore.log("connected " + address);
            state(STATE_PREPARED);
        } else if (retriesLeft > 0) {
            handler.postDelayed(() -> tryConnect(address, retriesLeft - 1), 1000);
        } else {
            state(STATE_CONNECT_FAILED);
            error(ERROR_TYPE_CONNECT, ERROR_CONNECT_FAILED);
        }
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return deviceInfo;
    }

    public boolean startOtaProcedure(OtaDeviceInfo info, DfuConfig config) {
        if (busy || callback == null) return false;
        if (deviceInfo == null) {
            handler.post(() -> error(ERROR_TYPE_CONNECT, ERROR_CONNECTION_LOST));
            return false;
        }
        String path = config.getFilePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead() || file.length() == 0) {
            handler.post(() -> error(ERROR_TYPE_OTA, ERROR_FILE_INVALID));
            return false;
        }
        busy = true;
        String address = deviceInfo.getAddress();
        long size = file.length(), start = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (callback != null) callback.onProcessStateChanged(PROGRESS_STARTED, new Throughput(0, 0));
            if (callback != null) callback.onProcessStateChanged(PROGRESS_START_DFU_PROCESS, new Throughput(0, 0));
        });
        for (int i = 1; i <= STEPS; i++) {
            final int step = i;
            handler.postDelayed(() -> {
                int percent = step * 100 / STEPS;
                if (callback != null) callback.onProgressChanged(new DfuProgressInfo(percent, percent));
                if (step < STEPS) return;
                busy = false;
                RtkDfu.Target t = RtkDfu.getTarget();
                if (t == null || !address.equalsIgnoreCase(t.address())) {
                    deviceInfo = null;
                    error(ERROR_TYPE_CONNECT, ERROR_CONNECTION_LOST);
                    return;
                }
                t.install(address, path);
                if (callback != null) callback.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS,
                        new Throughput(size, SystemClock.uptimeMillis() - start));
                deviceInfo = null;
                state(STATE_DISCONNECTED);
            }, i * STEP_MS);
        }
        return true;
    }

    public void abort() {
        handler.removeCallbacksAndMessages(null);
        busy = false;
    }

    public void close() {
        abort();
        deviceInfo = null;
        callback = null;
    }

    private void state(int state) {
        if (callback != null) callback.onStateChanged(state);
    }

    private void error(int type, int code) {
        if (callback != null) callback.onError(type, code);
    }
}
