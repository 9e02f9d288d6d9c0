package com.obveria.imfit.bluetooth.bt.s;

import android.content.Context;
import android.content.Intent;

import com.mediatek.wearable.Controller;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;

import java.nio.charset.StandardCharsets;

/**
 * Sends the current track and play state to the watch on the MediaTek wearable link (controller
 * tag "MusicController"); the watch's music keys (text "3".."8": play, pause, volume up, volume
 * down, previous, next) come back on it and go out as the SMUU_ACTION_CONTROL_MUSIC broadcast.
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

    @Override
    protected void onReceive(byte[] data) {
        Intent intent = new Intent(SmuuBluetoothManager.SMUU_ACTION_CONTROL_MUSIC);
        intent.putExtra(SmuuBluetoothManager.SMUU_ACTION_CONTROL_MUSIC_TYPE, new String(data, StandardCharsets.UTF_8).trim());
        SmuuApplication.getApplication().sendBroadcast(intent);
    }
}
