// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): the battery
// service listener.
package com.mediatek.leprofiles.bas;

public interface BatteryChangeListener {
    void onBatteryValueChanged(int value, boolean isLlsAlert);
}
