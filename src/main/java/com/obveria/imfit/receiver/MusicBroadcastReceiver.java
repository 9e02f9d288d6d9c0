package com.obveria.imfit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obveria.imfit.bluetooth.bt.s.MusicController;

public class MusicBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "AppManager/Music/Receiver";

    /**
     * These are static so isPlaying and getTrackName return the last broadcast's state to any
     * caller. Each value changes only when its extra is present, so a broadcast without "track"
     * reuses the previous title.
     */
    private static boolean playing = false;
    private static String trackName = "";

    public static boolean isPlaying() {
        return playing;
    }

    public static String getTrackName() {
        return trackName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String cmd;
        if(intent.hasExtra("playing")){
            playing = intent.getBooleanExtra("playing", false);
            Log.i(TAG, "playing: " + playing);
        }

        int playstatus = playing ? 1 : 0;

        Log.i(TAG,"track: " + intent.getStringExtra("track"));

        if (intent.hasExtra("track")) {
            trackName = intent.getStringExtra("track");
            if (trackName == null) {
                trackName = "";
            }
        }
        // The length field is the title's byte count in the default charset, not its character
        // count. For example, "Hi" gives 2.
        cmd = "D" + " " + "0" + " 00" + " " + "31" + " " + trackName.getBytes().length + " " +trackName + " " +"30" + " " +"1" + " " +playstatus+" " +"FF";
        Log.i(TAG, "onReceive, mAudioTrackName = " + trackName + " playstatus = " + playstatus);
        if(cmd != null) {
            MusicController.getInstance(context).sendMusicInfo(cmd.getBytes());
        }
    }


}
