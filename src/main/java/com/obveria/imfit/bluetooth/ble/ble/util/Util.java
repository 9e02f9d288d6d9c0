package com.obveria.imfit.bluetooth.ble.ble.util;

import android.bluetooth.BluetoothGatt;

/**
 * Helpers of the BLE command frames: command byte, sequence number, content, verify byte.
 */
public class Util {

    /**
     * Verify byte of a frame without content: the XOR of command byte and sequence number.
     */
    public static byte genVerifyByte(byte cmd, byte seq) {
        return (byte) (cmd ^ seq);
    }

    /**
     * Verify byte of a frame: the XOR of command byte, sequence number and every content byte.
     */
    public static byte genVerifyByte(byte cmd, byte seq, byte[] content) {
        byte verify = genVerifyByte(cmd, seq);
        for (byte b : content) {
            verify ^= b;
        }
        return verify;
    }

    /**
     * True when the link cannot take normal notifications: no GATT connection, or the watch
     * advertises itself as being in firmware-update mode (its name contains "OTA").
     */
    @SuppressWarnings("MissingPermission")
    public static boolean checkIsOTA(BluetoothGatt gatt) {
        if (gatt == null) {
            return true;
        }
        try {
            String name = gatt.getDevice().getName();
            return name != null && name.toUpperCase().contains("OTA");
        } catch (SecurityException e) {
            return false;
        }
    }
}
