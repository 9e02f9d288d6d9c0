// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): WearableManager
// keeps the link to one remote device, passes what controllers send to a pluggable Peer (the
// stand-in watch) and hands the Peer's bytes to the controllers with the matching tag. Listener
// and controller callbacks run on the main thread; Peer.onData runs on the sending thread.
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class WearableManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_CONNECT_FAIL = 4;
    public static final int STATE_CONNECT_LOST = 5;

    public static final int MODE_SPP = 0;
    public static final int MODE_DOGP = 1;

    /** The remote end of the link: what the watch would be. */
    public interface Peer {
        /** A connect to device was asked for; return true to accept it. */
        boolean onConnect(BluetoothDevice device);

        /** The phone side closed the link. */
        void onDisconnect();

        /** Bytes a controller sent (header and payload as one frame). */
        void onData(String controllerTag, byte[] data);
    }

    private static final WearableManager sInstance = new WearableManager();
    private static Peer sPeer;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Controller> mControllers = new ArrayList<>();
    private final List<WearableListener> mListeners = new ArrayList<>();
    private BluetoothDevice mRemoteDevice;
    private int mState = STATE_NONE;
    private int mWorkingMode = MODE_SPP;

    public static WearableManager getInstance() {
        // With -Dimfit.watch.data=<file> the stand-in watch is the remote end unless one is set.
        String watchData = System.getProperty(watch.StandInWatch.DATA_PROPERTY);
        if (watchData != null && peer() == null) setPeer(watch.StandInWatch.start(watchData));
        return sInstance;
    }

    public static synchronized void setPeer(Peer peer) {
        sPeer = peer;
    }

    private static synchronized Peer peer() {
        return sPeer;
    }

    public boolean init(boolean spp, Context context, String name, int configXml) {
        mWorkingMode = spp ? MODE_SPP : MODE_DOGP;
        return true;
    }

    public int getWorkingMode() {
        return mWorkingMode;
    }

    public synchronized int getConnectState() {
        return mState;
    }

    public synchronized boolean isAvailable() {
        return mState == STATE_CONNECTED;
    }

    public synchronized BluetoothDevice getRemoteDevice() {
        return mRemoteDevice;
    }

    public void setRemoteDevice(BluetoothDevice device) {
        BluetoothDevice old;
        synchronized (this) {
            old = mRemoteDevice;
            mRemoteDevice = device;
        }
        if (device != null && (old == null || !old.getAddress().equals(device.getAddress()))) {
            mHandler.post(() -> {
                for (WearableListener l : listeners()) l.onDeviceChange(device);
            });
        }
    }

    public void connect() {
        BluetoothDevice device;
        synchronized (this) {
            device = mRemoteDevice;
            if (device == null || mState == STATE_CONNECTING || mState == STATE_CONNECTED) return;
        }
        setState(STATE_CONNECTING);
        mHandler.post(() -> {
            Peer p = peer();
            if (getConnectState() != STATE_CONNECTING) return;
            if (p != null && p.onConnect(device)) {
                setState(STATE_CONNECTED);
            } else {
                setState(STATE_CONNECT_FAIL);
            }
        });
    }

    public void disconnect() {
        int state = getConnectState();
        if (state == STATE_NONE) return;
        setState(STATE_NONE);
        Peer p = peer();
        if (p != null && state == STATE_CONNECTED) p.onDisconnect();
    }

    /** For the Peer: the watch side dropped the link. */
    public void dropConnection() {
        if (!isAvailable()) return;
        setState(STATE_CONNECT_LOST);
    }

    /** For the Peer: hands data to every added controller with this tag (posted to the main thread). */
    public void deliver(String controllerTag, byte[] data) {
        mHandler.post(() -> {
            if (!isAvailable()) return;
            for (Controller c : controllers()) {
                if (c.getControllerTag().equals(controllerTag)) c.onReceive(data.clone());
            }
        });
    }

    boolean send(String controllerTag, byte[] frame) {
        Peer p = peer();
        if (!isAvailable() || p == null) return false;
        p.onData(controllerTag, frame);
        return true;
    }

    public synchronized void addController(Controller controller) {
        if (controller != null && !mControllers.contains(controller)) mControllers.add(controller);
    }

    public synchronized void removeController(Controller controller) {
        mControllers.remove(controller);
    }

    public synchronized void registerWearableListener(WearableListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public synchronized void unregisterWearableListener(WearableListener listener) {
        mListeners.remove(listener);
    }

    private synchronized List<Controller> controllers() {
        return new ArrayList<>(mControllers);
    }

    private synchronized List<WearableListener> listeners() {
        return new ArrayList<>(mListeners);
    }

    private void setState(int state) {
        int old;
        synchronized (this) {
            old = mState;
            if (old == state) return;
            mState = state;
        }
        mHandler.post(() -> {
            for (WearableListener l : listeners()) l.onConnectChange(old, state);
            for (Controller c : controllers()) c.onConnectionStateChange(state);
        });
    }
}
