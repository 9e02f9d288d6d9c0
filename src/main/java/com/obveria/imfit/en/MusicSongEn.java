/*
 * Holds one song's icon, singer, name, lyric and url strings. It moves them between Android
 * components as Serializable or Parcelable, and the Parcel constructor and writeToParcel share one
 * field order.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MusicSongEn implements Serializable, Parcelable {
    public MusicSongEn() {
    }

    /**
     * Reads music_icon, music_songer, music_name, music_lyric, music_url, the order writeToParcel
     * writes them. A Parcel carries no field names, so a mismatch shifts values into the wrong
     * fields.
     */
    protected MusicSongEn(Parcel in) {
        music_icon = in.readString();
        music_songer = in.readString();
        music_name = in.readString();
        music_lyric = in.readString();
        music_url = in.readString();
    }

    /**
     * Static CREATOR the platform looks up to rebuild a MusicSongEn from a Parcel.
     */
    public static final Creator<MusicSongEn> CREATOR = new Creator<MusicSongEn>() {
        @Override
        public MusicSongEn createFromParcel(Parcel in) {
            return new MusicSongEn(in);
        }

        @Override
        public MusicSongEn[] newArray(int size) {
            return new MusicSongEn[size];
        }
    };

    public String getMusic_icon() {
        return music_icon;
    }

    public void setMusic_icon(String music_icon) {
        this.music_icon = music_icon;
    }

    public String getMusic_songer() {
        return music_songer;
    }

    public void setMusic_songer(String music_songer) {
        this.music_songer = music_songer;
    }

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_lyric() {
        return music_lyric;
    }

    public void setMusic_lyric(String music_lyric) {
        this.music_lyric = music_lyric;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    /**
     * music_icon :
     * music_songer :
     * music_name : 全民减脂30天
     * music_lyric :
     * music_url : /public/Uploads/bsong/1.mp3
     */


    private String music_icon;
    private String music_songer;
    private String music_name;
    private String music_lyric;
    private String music_url;

    /**
     * Returns 0, as no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must keep the same five-field order as the Parcel constructor; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(music_icon);
        dest.writeString(music_songer);
        dest.writeString(music_name);
        dest.writeString(music_lyric);
        dest.writeString(music_url);
    }
}
