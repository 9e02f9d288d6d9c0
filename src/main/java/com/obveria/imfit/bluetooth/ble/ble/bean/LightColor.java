/*
 * Three light colours carrying the codes 0, 1 and 2 that getColor returns.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

public enum LightColor{

    RED(0x00),GREE(0x01),BLUE(0x02);

    private int color;

    LightColor(int i) {
        this.color=i;
    }

    public int getColor() {
        return color;
    }
}
