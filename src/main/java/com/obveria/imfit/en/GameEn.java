/*
 * Holds one game entry with getters and setters: text fields, Chinese and English titles and show
 * texts, and three string lists for labels and icons. It passes between Android components as
 * Serializable or Parcelable. In the Parcel form the 13 fields sit by position, so the Parcel
 * constructor and writeToParcel must keep one shared order. Lists use the string-list pair
 * createStringArrayList and writeStringList.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GameEn implements Serializable, Parcelable {
    public GameEn() {
    }

    /**
     * Reads in writeToParcel's order: id, groupIcon, groupPic, the two titles, the two label
     * lists, grade, data, logo, icons, then the two show texts.
     */
    protected GameEn(Parcel in) {
        id = in.readString();
        groupIcon = in.readString();
        groupPic = in.readString();
        title_cn = in.readString();
        title_en = in.readString();
        // createStringArrayList returns a new ArrayList, or null when writeStringList was given
        // null. A list that was absent on write stays absent after reading.
        labels_cn = in.createStringArrayList();
        labels_en = in.createStringArrayList();
        grade = in.readString();
        data = in.readString();
        logo = in.readString();
        icons = in.createStringArrayList();
        showTxt_cn = in.readString();
        showTxt_en = in.readString();
    }

    /**
     * Called by the platform to rebuild a GameEn from a Parcel. newArray only allocates the array.
     */
    public static final Creator<GameEn> CREATOR = new Creator<GameEn>() {
        @Override
        public GameEn createFromParcel(Parcel in) {
            return new GameEn(in);
        }

        @Override
        public GameEn[] newArray(int size) {
            return new GameEn[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTitle_cn() {
        return title_cn;
    }

    public void setTitle_cn(String title_cn) {
        this.title_cn = title_cn;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public List<String> getLabels_cn() {
        return labels_cn;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setLabels_cn(List<String> labels_cn) {
        this.labels_cn = labels_cn;
    }

    public List<String> getLabels_en() {
        return labels_en;
    }

    public void setLabels_en(List<String> labels_en) {
        this.labels_en = labels_en;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<String> getIcons() {
        return icons;
    }

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public String getShowTxt_cn() {
        return showTxt_cn;
    }

    public void setShowTxt_cn(String showTxt_cn) {
        this.showTxt_cn = showTxt_cn;
    }

    public String getShowTxt_en() {
        return showTxt_en;
    }

    public void setShowTxt_en(String showTxt_en) {
        this.showTxt_en = showTxt_en;
    }

    /**
     * id : 3
     * groupIcon :
     * groupPic :
     * title_cn :
     * title_en :
     * labels_cn : ["运动"]
     * labels_en : ["movement\t"]
     * grade : 8
     * data : 用户数据：
     * logo :
     * icons : 图标链接列表
     * showTxt_cn :
     * showTxt_en :
     */

    private String id;
    private String groupIcon;
    private String groupPic;
    private String title_cn;
    private String title_en;
    private List<String> labels_cn;
    private List<String> labels_en;
    private String grade;
    private String data;
    private String logo;
    private List<String> icons;
    private String showTxt_cn;
    private String showTxt_en;

    /**
     * Returns 0, as no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the lists with writeStringList so they pair with createStringArrayList on read.
     * Reordering any line here requires the same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(groupIcon);
        dest.writeString(groupPic);
        dest.writeString(title_cn);
        dest.writeString(title_en);
        dest.writeStringList(labels_cn);
        dest.writeStringList(labels_en);
        dest.writeString(grade);
        dest.writeString(data);
        dest.writeString(logo);
        dest.writeStringList(icons);
        dest.writeString(showTxt_cn);
        dest.writeString(showTxt_en);
    }
}
