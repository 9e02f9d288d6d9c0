/*
 * Holds a player's song name, volume and play status; toString gives e.g. MusicInfo[songname=null
 * volume=0 playstatus=false].
 */
package com.obveria.imfit.en;

public class MusicEn {

    public String songName = null;
    public int volume = 0;// 音量
    public boolean playStatus = false;

    @Override
    public String toString() {
        return "MusicInfo[songname=" + songName + " volume=" + volume + " playstatus=" + playStatus + "]";
    }
}
