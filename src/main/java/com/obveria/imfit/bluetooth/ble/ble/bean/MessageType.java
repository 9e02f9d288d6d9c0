package com.obveria.imfit.bluetooth.ble.ble.bean;

/**
 * Kind of a text sent to the band with BandUtil/BleCore sendMsg: MESSAGE is a command text.
 */
public enum MessageType {
    MESSAGE
}
