/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.obveria.imfit.bluetooth.BlueUtil;

public final class SmuuBluetoothManagerBackport {
}
