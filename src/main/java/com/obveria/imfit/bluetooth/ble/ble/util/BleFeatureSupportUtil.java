package com.obveria.imfit.bluetooth.ble.ble.util;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;

/**
 * Which BLE 5 PHYs the phone's adapter supports (Android 8 and later can tell).
 */
public class BleFeatureSupportUtil {

    public static boolean isLe2MPhySupported(BluetoothAdapter adapter) {
        return adapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && adapter.isLe2MPhySupported();
    }

    public static boolean isLeCodedPhySupported(BluetoothAdapter adapter) {
        return adapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && adapter.isLeCodedPhySupported();
    }
}
