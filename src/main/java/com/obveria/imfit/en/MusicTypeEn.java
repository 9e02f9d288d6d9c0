/*
 * Holds one music group's identifiers, display strings and its list of songs, and can move between
 * Android components as a Parcel or through Java serialization. Parceling writes seven strings and
 * then the song list, and the Parcel constructor reads them back in that same order.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MusicTypeEn implements Serializable, Parcelable {
    private String id;
    private String upTime;
    private String groupIcon;
    private String groupPic;
    private String groupName_cn;
    private String groupName_en;
    private String grade;
    /**
     * Java serialization also writes this list, so for that path the runtime list and its elements
     * must be serializable.
     */
    private List<MusicSongEn> musicSongEns;

    public MusicTypeEn() {
    }

    /**
     * Used only by CREATOR. Each read must match the write order in writeToParcel, or fields
     * silently receive one another's values.
     */
    protected MusicTypeEn(Parcel in) {
        id = in.readString();
        upTime = in.readString();
        groupIcon = in.readString();
        groupPic = in.readString();
        groupName_cn = in.readString();
        groupName_en = in.readString();
        grade = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        musicSongEns = in.createTypedArrayList(MusicSongEn.CREATOR);
    }

    public static final Creator<MusicTypeEn> CREATOR = new Creator<MusicTypeEn>() {
        @Override
        public MusicTypeEn createFromParcel(Parcel in) {
            return new MusicTypeEn(in);
        }

        @Override
        public MusicTypeEn[] newArray(int size) {
            return new MusicTypeEn[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public String getGroupPic() {
        return groupPic;
    }

    public void setGroupPic(String groupPic) {
        this.groupPic = groupPic;
    }

    public String getGroupName_cn() {
        return groupName_cn;
    }

    public void setGroupName_cn(String groupName_cn) {
        this.groupName_cn = groupName_cn;
    }

    public String getGroupName_en() {
        return groupName_en;
    }

    public void setGroupName_en(String groupName_en) {
        this.groupName_en = groupName_en;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<MusicSongEn> getMusicSongEns() {
        return musicSongEns;
    }

    public void setMusicSongEns(List<MusicSongEn> musicSongEns) {
        this.musicSongEns = musicSongEns;
    }

    /**
     * The order of these writes is the parcel layout. A new field must be added at the same
     * position here and in the Parcel constructor, or it is lost or shifts later values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(upTime);
        dest.writeString(groupIcon);
        dest.writeString(groupPic);
        dest.writeString(groupName_cn);
        dest.writeString(groupName_en);
        dest.writeString(grade);
        dest.writeTypedList(musicSongEns);
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
