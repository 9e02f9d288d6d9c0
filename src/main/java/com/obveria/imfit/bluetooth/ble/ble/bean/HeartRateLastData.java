/*
 * Holds one heart-rate value as given, returned unchanged.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

public class HeartRateLastData {

    private int heartRate;

    public HeartRateLastData(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
