/*
 * Holds one day of a plan: an id, a day_title and a list of FitnessEnChildEnChildEn videos. It can
 * be passed as a Parcelable or Serializable. In the Parcel form, each video is nested using that
 * class's own Parcelable code.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class FitnessEnChildEn implements Serializable, Parcelable {
    public FitnessEnChildEn() {
    }

    /**
     * Reads id, then day_title, then videos, the same order writeToParcel uses.
     */
    protected FitnessEnChildEn(Parcel in) {
        id = in.readString();
        day_title = in.readString();
        // The class loader of FitnessEnChildEnChildEn is passed so the Parcel can find that
        // class's CREATOR when rebuilding each list element.
        videos = in.readArrayList(FitnessEnChildEnChildEn.class.getClassLoader());
    }

    public static final Creator<FitnessEnChildEn> CREATOR = new Creator<FitnessEnChildEn>() {
        @Override
        public FitnessEnChildEn createFromParcel(Parcel in) {
            return new FitnessEnChildEn(in);
        }

        @Override
        public FitnessEnChildEn[] newArray(int size) {
            return new FitnessEnChildEn[size];
        }
    };

    private String id;
    private String day_title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDay_title() {
        return day_title;
    }

    public void setDay_title(String day_title) {
        this.day_title = day_title;
    }

    public ArrayList<FitnessEnChildEnChildEn> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<FitnessEnChildEnChildEn> videos) {
        this.videos = videos;
    }

    private ArrayList<FitnessEnChildEnChildEn> videos;

    @Override
    public String toString() {
        // Unlike id, day_title is not quoted; videos prints through each element's toString.
        return "FitnessEnChildEn{" +
                "id='" + id + '\'' +
                ", day_title=" + day_title +
                ", videos=" + videos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor reads
        dest.writeString(id);
        dest.writeString(day_title);
        // writeList writes each element according to its type. The videos are Parcelable, so each
        // one goes through FitnessEnChildEnChildEn.writeToParcel.
        dest.writeList(videos);
    }
}
