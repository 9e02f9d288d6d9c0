package com.obveria.imfit.bluetooth.ble.ble.bean;

/**
 * 分包处理：每帧20bytes 每Burst 16帧
 */

public class Burst {

    /**
     * Holds no data; the 20-byte frames and 16-frame bursts are built in Block.
     */
    public Burst() {
    }
}
