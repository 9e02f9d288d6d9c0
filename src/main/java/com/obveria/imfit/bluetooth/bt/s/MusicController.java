package com.obveria.imfit.bluetooth.bt.s;

import android.content.Context;

import com.mediatek.wearable.Controller;

/**
 * Sends the current track and play state to the watch on the MediaTek wearable link (controller
 * tag "MusicController").
 */
public class MusicController extends Controller {
    public static final String TAG = "MusicController";
    private static MusicController musicController;

    private MusicController() {
        super(TAG, 0);
    }

    public static synchronized MusicController getInstance(Context context) {
        if (musicController == null) musicController = new MusicController();
        return musicController;
    }

    /**
     * Returns false when the link is down.
     */
    public boolean sendMusicInfo(byte[] info) {
        return send("", info, false, false, 0);
    }
}
