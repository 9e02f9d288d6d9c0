package com.obveria.imfit.bluetooth.bt.s;

import com.mediatek.wearable.Controller;

/**
 * The app's data channel on the MediaTek wearable link (controller tag "EXCDController"). One
 * shared instance: getInstance updates its listener and command type. Link state changes and the
 * watch's bytes are handed to the listener.
 */
public class EXCDController extends Controller {
    public static final String TAG = "EXCDController";
    private static EXCDController excdController;
    private onExcdController listener;

    private EXCDController(onExcdController listener, int cmdType) {
        super(TAG, cmdType);
        this.listener = listener;
    }

    public static synchronized EXCDController getInstance(onExcdController listener, int cmdType) {
        if (excdController == null) {
            excdController = new EXCDController(listener, cmdType);
        } else {
            excdController.listener = listener;
            excdController.setCmdType(cmdType);
        }
        return excdController;
    }

    /**
     * Sends header followed by data to the watch. Returns false when the link is down.
     */
    @Override
    public boolean send(String header, byte[] data, boolean response, boolean progress, int priority) {
        return super.send(header, data, response, progress, priority);
    }

    @Override
    public void onConnectionStateChange(int state) {
        if (listener != null) listener.onConnectionStateChange(state);
    }

    @Override
    protected void onReceive(byte[] data) {
        if (listener != null) listener.onReceive(data);
    }

    public interface onExcdController {
        void onConnectionStateChange(int newState);

        void onReceive(byte[] dataBuffer);
    }
}
