/*
 * Describes a titled entry with a type code, Chinese and English titles and a list of FileEn
 * items. It is parcelable in the order id, filetype, title_cn, title_en, then the list. It also
 * serves as its own Comparator, ordering entries by filetype parsed as an integer, so any instance
 * can be handed to a sort.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;
import java.util.List;

public class TitleOrFileEn implements Parcelable, Comparator<TitleOrFileEn> {
    private String id, filetype, title_cn, title_en;
    private List<FileEn> fileEnList;

    public TitleOrFileEn() {
    }


    /**
     * Reads fields in the order writeToParcel writes them; a null list written there comes back as
     * null.
     */
    protected TitleOrFileEn(Parcel in) {
        id = in.readString();
        filetype = in.readString();
        title_cn = in.readString();
        title_en = in.readString();
        fileEnList = in.createTypedArrayList(FileEn.CREATOR);
    }

    public static final Creator<TitleOrFileEn> CREATOR = new Creator<TitleOrFileEn>() {
        @Override
        public TitleOrFileEn createFromParcel(Parcel in) {
            return new TitleOrFileEn(in);
        }

        @Override
        public TitleOrFileEn[] newArray(int size) {
            return new TitleOrFileEn[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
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

    public List<FileEn> getFileEnList() {
        return fileEnList;
    }

    public void setFileEnList(List<FileEn> fileEnList) {
        this.fileEnList = fileEnList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(filetype);
        dest.writeString(title_cn);
        dest.writeString(title_en);
        dest.writeTypedList(fileEnList);
    }

    /**
     * Ignores this instance and compares only o1 and o2. For filetype "1" against "3" this gives 1
     * - 3 = -2, so "1" sorts first. A null or non-numeric filetype makes Integer.parseInt throw
     * NumberFormatException, which stops the sort.
     */
    @Override
    public int compare(TitleOrFileEn o1, TitleOrFileEn o2) {
        return Integer.parseInt(o1.getFiletype()) - Integer.parseInt(o2.getFiletype());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
