package com.obveria.imfit.bluetooth.bt;

/**
 * Classic Bluetooth scanner: SmuuService declares a field of this type but never makes or uses
 * one, so the class has no members.
 */
public class BTDeviceScanner {
}
