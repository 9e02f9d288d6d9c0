// Stand-in for the PHY OTA library (a vendor device SDK, not served here): a device found by a scan.
package com.phy.otalib.model;

import android.bluetooth.le.ScanResult;

public class PhyDevice {
    private final ScanResult scanResult;

    public PhyDevice(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public String getAddress() {
        return scanResult.getDevice().getAddress();
    }
}
