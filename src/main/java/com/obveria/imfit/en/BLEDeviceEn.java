/*
 * Wraps a BluetoothDevice with its address, name, way and rssi. Two instances are equal exactly
 * when their bluetoothDevice fields are equal, so sets and maps keep one entry per device.
 */
package com.obveria.imfit.en;

import android.bluetooth.BluetoothDevice;

import java.util.Objects;

public class BLEDeviceEn {
    public BluetoothDevice bluetoothDevice;//蓝牙对象
    public String address;//MAC地址
    public String name;//名称
    public int way;//连接方式
    public int rssi;//信号强度

    public BLEDeviceEn() {}

    public BLEDeviceEn(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BLEDeviceEn bleDeviceEn = (BLEDeviceEn) o;
        // Ignores address, name, way and rssi, so two entries for one device with different rssi
        // are equal.
        return Objects.equals(bluetoothDevice, bleDeviceEn.bluetoothDevice);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(bluetoothDevice);
    }
}
