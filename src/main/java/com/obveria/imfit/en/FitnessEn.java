/*
 * Holds a fitness plan's title, img and days_data strings and moves them across Android components
 * by serialization or Parcel.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FitnessEn implements Serializable, Parcelable {
    /**
     * title : IM AVATAR
     * days_data : 30days
     */
    public FitnessEn() {
    }

    /**
     * Reads title, img, days_data in the same order writeToParcel writes them, so both sides must
     * change together.
     */
    protected FitnessEn(Parcel in) {
        title = in.readString();
        img = in.readString();
        days_data = in.readString();
    }

    /**
     * Platform entry point that rebuilds an instance from a Parcel through the protected
     * constructor.
     */
    public static final Creator<FitnessEn> CREATOR = new Creator<FitnessEn>() {
        @Override
        public FitnessEn createFromParcel(Parcel in) {
            return new FitnessEn(in);
        }

        @Override
        public FitnessEn[] newArray(int size) {
            return new FitnessEn[size];
        }
    };

    private String title;
    private String img;
    private String days_data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getDays_data() {
        return days_data;
    }

    public void setDays_data(String days_data) {
        this.days_data = days_data;
    }

    /**
     * Quotes each value, so a null field shows as 'null', e.g. FitnessEn{title='IM AVATAR',
     * img='null', days_data='30days'}.
     */
    @Override
    public String toString() {
        return "FitnessEn{" +
                "title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", days_data='" + days_data + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(days_data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
