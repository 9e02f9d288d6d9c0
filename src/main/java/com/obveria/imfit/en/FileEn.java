/*
 * Holds one file package's metadata as nine private strings with getters and setters. It can pass
 * between Android components by Java serialization or as a Parcelable. A Parcel holds values by
 * position, not by name, so the Parcel constructor and writeToParcel must handle the fields in the
 * same order. CREATOR is what the platform calls to rebuild an instance.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FileEn implements Serializable, Parcelable {
    /**
     * "devicetype": "a32",//型号
     * "filetype": "find",//文件类型：find
     * "smart_pic_1": //图片1
     * "smart_pic_2": //图片2
     * "smart_file": //联网文件包
     * "smart_name_cn": "找手机",//文件包名称
     * "smart_desc_cn": "测试",//文件包介绍
     */

    public FileEn() {

    }

    /**
     * Reads the nine strings in writeToParcel's order: devicetype, filetype, both pics,
     * smart_file, then name_cn, name_en, desc_cn, desc_en. The name and desc order differs from
     * the getter order. Swapping two reads here without matching writeToParcel would put one
     * field's value into another without any error.
     */
    protected FileEn(Parcel in) {
        devicetype = in.readString();
        filetype = in.readString();
        smart_pic_1 = in.readString();
        smart_pic_2 = in.readString();
        smart_file = in.readString();
        smart_name_cn = in.readString();
        smart_name_en = in.readString();
        smart_desc_cn = in.readString();
        smart_desc_en = in.readString();
    }

    /**
     * Required static field of a Parcelable. newArray only allocates an array of nulls of the
     * given size.
     */
    public static final Creator<FileEn> CREATOR = new Creator<FileEn>() {
        @Override
        public FileEn createFromParcel(Parcel in) {
            return new FileEn(in);
        }

        @Override
        public FileEn[] newArray(int size) {
            return new FileEn[size];
        }
    };

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getSmart_pic_1() {
        return smart_pic_1;
    }

    public void setSmart_pic_1(String smart_pic_1) {
        this.smart_pic_1 = smart_pic_1;
    }

    public String getSmart_pic_2() {
        return smart_pic_2;
    }

    public void setSmart_pic_2(String smart_pic_2) {
        this.smart_pic_2 = smart_pic_2;
    }

    public String getSmart_file() {
        return smart_file;
    }

    public void setSmart_file(String smart_file) {
        this.smart_file = smart_file;
    }

    public String getSmart_name_cn() {
        return smart_name_cn;
    }

    public void setSmart_name_cn(String smart_name_cn) {
        this.smart_name_cn = smart_name_cn;
    }

    public String getSmart_desc_cn() {
        return smart_desc_cn;
    }

    public void setSmart_desc_cn(String smart_desc_cn) {
        this.smart_desc_cn = smart_desc_cn;
    }

    public String getSmart_name_en() {
        return smart_name_en;
    }

    public void setSmart_name_en(String smart_name_en) {
        this.smart_name_en = smart_name_en;
    }

    public String getSmart_desc_en() {
        return smart_desc_en;
    }

    public void setSmart_desc_en(String smart_desc_en) {
        this.smart_desc_en = smart_desc_en;
    }

    private String devicetype;
    private String filetype;
    private String smart_pic_1;
    private String smart_pic_2;
    private String smart_file;
    private String smart_name_cn;
    private String smart_name_en;
    private String smart_desc_cn;
    private String smart_desc_en;

    /**
     * flags is unused. A new field must be added here and in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devicetype);
        dest.writeString(filetype);
        dest.writeString(smart_pic_1);
        dest.writeString(smart_pic_2);
        dest.writeString(smart_file);
        dest.writeString(smart_name_cn);
        dest.writeString(smart_name_en);
        dest.writeString(smart_desc_cn);
        dest.writeString(smart_desc_en);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
