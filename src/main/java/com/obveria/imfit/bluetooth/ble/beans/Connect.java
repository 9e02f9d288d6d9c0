package com.obveria.imfit.bluetooth.ble.beans;

/**
 * EventBus event about the watch connection, received by MainActivity.onMessageEvent.
 */
public class Connect {
}
