/*
 * Holds one message's flag, title, text, package name, time, icon id and bitmap behind plain
 * accessors. The constructor calls clearData, which resets flag, title, text, time and icon id but
 * leaves package name, bitmap and mDataLists as they are. printMsgInfoLog writes the fields
 * through LogUtils.
 */
package com.obveria.imfit.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class MsgInfo {
    private byte mMsgFlag;
    /**
     * clearData overwrites title, text and time, so among these initial values only mPackageName's
     * survives construction; getNtPackageName returns that literal until setNtPackageName is
     * called.
     */
    private String mTitle = new String("utf-8");
    private String mText = new String("utf-8");
    private String mPackageName = new String("utf-8");
    private String mTime = new String("utf-8");
    private int mIconID;
    private Bitmap mBitmap;

    private List<byte[]> mDataLists = new ArrayList<byte[]>();

    public MsgInfo() {
        clearData();
    }

    public void clearData() {
        mMsgFlag = 0x00;
        mTitle = "";
        mText = "";
        mTime = "";
        // A cleared message reports -1 from getIconID until setIconID is called.
        mIconID = -1;
    }

    public void printMsgInfoLog() {
        LogUtils.d("gy", "MsgFlag: " +  mMsgFlag);
        // Title and text go out through LogUtils.e, so they reach a registered listener even while
        // logging is switched off; the other fields print only when logging is on.
        LogUtils.e("gy", "MsgTitle: " + mTitle);
        LogUtils.e("gy", "MsgText: " + mText);
        LogUtils.d("gy", "MsgTime: " + mTime);
        LogUtils.d("gy", "MsgPackage: " + mPackageName);
    }

    public int getDatelength() {
        return 0;
    }

    public void setMsgFlag(byte msgFlag) {
        mMsgFlag = msgFlag;
    }

    public byte getMsgFlag() {
        return mMsgFlag;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setNtPackageName(String text) {
        mPackageName = text;
    }
    public String getNtPackageName() {
        return mPackageName;
    }

    public String getText() {
        return mText;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getTime() {
        return mTime;
    }

    public void setIconID(int id) {
        mIconID = id;
    }

    public int getIconID() {
        return mIconID;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

}
