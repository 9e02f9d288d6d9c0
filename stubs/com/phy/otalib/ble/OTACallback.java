// Stand-in for the PHY OTA library (a vendor device SDK, not served here): what an upgrade reports.
package com.phy.otalib.ble;

import com.phy.otalib.model.PhyDevice;

public interface OTACallback {
    void onDeviceStateChange(int state);

    void onProgress(int key, int progress);

    void onComplete(int state, PhyDevice device);

    default void onFailed(int errorCode) {
    }
}
