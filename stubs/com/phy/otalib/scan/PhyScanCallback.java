// Stand-in for the PHY OTA library (a vendor device SDK, not served here): what a scan reports.
package com.phy.otalib.scan;

import android.bluetooth.le.ScanResult;

public interface PhyScanCallback {
    void onScanResult(ScanResult scanResult);
}
