package com.obveria.imfit.bluetooth.bt.s;

import android.content.Context;

import com.mediatek.leprofiles.bas.BatteryChangeListener;
import com.mediatek.wearable.Controller;
import com.mediatek.wearable.WearableManager;

import java.nio.charset.StandardCharsets;

/**
 * Find-me and battery on the MediaTek wearable link (controller tag "LocalPxpFmpController").
 * findTargetDevice sends "ALERT,level" (0 stop, 1 mild, 2 high); the watch reports its battery
 * as "BATTERY,value,lls" (lls 1 for a link-loss alert), which reaches the registered listener.
 */
public class LocalPxpFmpController extends Controller {
    public static final String TAG = "LocalPxpFmpController";
    private static LocalPxpFmpController pxpFmpController;
    private static BatteryChangeListener batteryChangeListener;

    private LocalPxpFmpController() {
        super(TAG, 0);
    }

    public static synchronized void initPxpFmpFunctions(Context context) {
        if (pxpFmpController == null) {
            pxpFmpController = new LocalPxpFmpController();
            WearableManager.getInstance().addController(pxpFmpController);
        }
    }

    public static synchronized void registerBatteryLevelListener(BatteryChangeListener listener) {
        batteryChangeListener = listener;
    }

    public static synchronized void unregisterBatteryLevelListener() {
        batteryChangeListener = null;
    }

    /**
     * Returns false when the link is down or initPxpFmpFunctions has not run.
     */
    public static boolean findTargetDevice(int level) {
        LocalPxpFmpController controller;
        synchronized (LocalPxpFmpController.class) {
            controller = pxpFmpController;
        }
        return controller != null
                && controller.send("", ("ALERT," + level).getBytes(StandardCharsets.UTF_8), false, false, 0);
    }

    @Override
    protected void onReceive(byte[] data) {
        String[] parts = new String(data, StandardCharsets.UTF_8).trim().split(",");
        BatteryChangeListener listener;
        synchronized (LocalPxpFmpController.class) {
            listener = batteryChangeListener;
        }
        if (listener == null || parts.length < 2 || !"BATTERY".equals(parts[0])) return;
        try {
            listener.onBatteryValueChanged(Integer.parseInt(parts[1]),
                    parts.length > 2 && "1".equals(parts[2]));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
