/*
 * Decodes three signed 32-bit little-endian axis values from a packet of at least 14 bytes; bytes
 * 6-9 go to z before bytes 10-13 go to y.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

/**
 * 传感器数据（小端）：
 x轴：data[2..5] 4byte
 Z轴：data[6..9] 4byte
 Y轴：data[10..13] 4byte
 */

public class Gsonsor {

    private int x;
    private int y;
    private int z;

    public Gsonsor(byte[] data) {
        x=(((data[2]&0xff))|
                ((data[3]&0xff)<<8)|
                ((data[4]&0xff)<<16)|
                ((data[5]&0xff)<<24));

        z=(((data[6]&0xff))|
                ((data[7]&0xff)<<8)|
                ((data[8]&0xff)<<16)|
                ((data[9]&0xff)<<24));

        y=(((data[10]&0xff))|
                ((data[11]&0xff)<<8)|
                ((data[12]&0xff)<<16)|
                ((data[13]&0xff)<<24));

    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
