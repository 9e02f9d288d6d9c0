package com.obveria.imfit.bluetooth.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Classic Bluetooth discovery (the watch's BT link, device type 1): reports each device the
 * adapter finds until stopScan().
 */
@SuppressLint("MissingPermission")
public class BTDeviceScanner {
    private final Context context;
    private final OnDeviceFoundListener listener;
    private boolean scanning = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    listener.onDeviceFound(device);
                }
            }
        }
    };

    public BTDeviceScanner(Context context, OnDeviceFoundListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Starts discovery; false when there is no adapter or it is off.
     */
    public boolean startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        if (!scanning) {
            context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            scanning = true;
        }
        return adapter.startDiscovery();
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        context.unregisterReceiver(receiver);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }

    public interface OnDeviceFoundListener {
        void onDeviceFound(BluetoothDevice device);
    }
}
