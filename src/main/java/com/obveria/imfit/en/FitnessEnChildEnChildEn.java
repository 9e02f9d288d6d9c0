/*
 * Holds one exercise video's action_title, action_desc and video_url. It is the element type of
 * FitnessEnChildEn's videos list, so its Parcel form is written inside that list.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FitnessEnChildEnChildEn implements Serializable, Parcelable {
    public FitnessEnChildEnChildEn() {
    }

    /**
     * Reads action_title, action_desc, video_url in the same order writeToParcel writes them.
     * Adding a field means adding it to both methods at the same position.
     */
    protected FitnessEnChildEnChildEn(Parcel in) {
        action_title = in.readString();
        action_desc = in.readString();
        video_url = in.readString();
    }

    /**
     * Used when a FitnessEnChildEn videos list is read back, to rebuild each element.
     */
    public static final Creator<FitnessEnChildEnChildEn> CREATOR = new Creator<FitnessEnChildEnChildEn>() {
        @Override
        public FitnessEnChildEnChildEn createFromParcel(Parcel in) {
            return new FitnessEnChildEnChildEn(in);
        }

        @Override
        public FitnessEnChildEnChildEn[] newArray(int size) {
            return new FitnessEnChildEnChildEn[size];
        }
    };

    private String action_title;
    private String action_desc;
    private String video_url;

    public String getAction_title() {
        return action_title;
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public String getAction_desc() {
        return action_desc;
    }

    public void setAction_desc(String action_desc) {
        this.action_desc = action_desc;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Every value is quoted, so an unset url prints as video_url='null'.
     */
    @Override
    public String toString() {
        return "FitnessEnChildEnChildEn{" +
                "action_title='" + action_title + '\'' +
                ", action_desc='" + action_desc + '\'' +
                ", video_url='" + video_url + '\'' +
                '}';
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the three strings hold nothing that describeContents would need to flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action_title);
        dest.writeString(action_desc);
        dest.writeString(video_url);
    }
}
