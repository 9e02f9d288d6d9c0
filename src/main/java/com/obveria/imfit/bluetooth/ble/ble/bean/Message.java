/*
 * Turns a notification title and optional body into a list of UTF-8 byte pieces, sized by device
 * model and, for two models, firmware version. The constructor appends a zero terminator to each
 * text, reads the model, then builds title pieces followed by body pieces. getMsgList returns them
 * in send order.
 */
package com.obveria.imfit.bluetooth.ble.ble.bean;

import android.text.TextUtils;
import android.util.Log;

import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Message {
    private String title;
    private String msg;
    private final List<byte[]> msgList=new ArrayList<>();/*发送列表*/
    /**
     * Set only where the title is split into 12-byte pieces; otherwise stays 0.
     */
    private int titleAllNum;
    private String model="";

    public Message(String title, String msg) {
        this.title = title +"\0";

        // An empty or null body leaves msg null, and no body pieces are added.
        if(!TextUtils.isEmpty(msg)){
            this.msg = msg+"\0";
        }
        model=SmuuApplication.getApplication().getDeviceModel("model");
        genMsgTitleList();
    }

    /*******************************私有*******************************************/
    /**
     * 按机型和固件版本把标题分包加入发送列表，之后处理正文
     */
    private void genMsgTitleList() {
        byte[] MsgTitle = title.getBytes(StandardCharsets.UTF_8);
        LogUtils.e("gy","MsgTitle.length == "+(MsgTitle.length-2));

        // This path runs for every model except the two rejected by the second clause.
        if(model.equals("T89_BLE")||(!model.equals("Up9_BLE")&&!model.equals("Up6_BLE"))){
            int titleBytesLength=0;
            for (int i = 0; i < title.length(); i++) {
                byte[] bytes = title.substring(i,i+1).getBytes(StandardCharsets.UTF_8);
                // Counts whole characters until at least 40 bytes: ASCII stops at 40, three-byte
                // characters at 42.
                if (titleBytesLength < 40) {
                    titleBytesLength = titleBytesLength + bytes.length;
                } else {
                    LogUtils.i("gy","titleBytesLength == "+titleBytesLength);
                    break;
                }
            }
            LogUtils.i("gy","titleBytesLength2 == "+titleBytesLength);
            // Copies one byte past the count; for a title that fits, the copy is padded with a
            // zero, so "Hi" becomes H, i, 0, 0.
            byte[] newArr = Arrays.copyOfRange(MsgTitle,0,titleBytesLength+1);
            msgList.add(newArr);
        }else {
            String softwareVersion = SmuuApplication.getApplication().getSoftwareVersion();
            String v ="";
            // The version is whatever follows the first V; a missing V or an unparsable number
            // leaves version at 0.
            if (softwareVersion.length() > 5 && softwareVersion.contains("V")) {
                v = softwareVersion.substring(softwareVersion.indexOf("V")+1);
                LogUtils.i("gy","substring version: "+v);
            }

            double version =0;
            if (!v.equals("")) {
                try {
                    version = Double.parseDouble(v);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("gye","Message genMsgList parseDouble softwareVersion Exception: "+e.getMessage());
                    version = 0;
                }
            }

            // && binds tighter than ||, pairing each tag with its own threshold; a version of 0
            // counts as old.
            final boolean isOldVersion = softwareVersion.contains("Up6") && version <= 4.72
                    || (softwareVersion.contains("Up9") && version <= 3.23);
            LogUtils.i("gy","v: "+version+", isOldVersion: "+isOldVersion);
            if (isOldVersion) {
                titleAllNum = 0;
                msgList.add(MsgTitle);
            } else {
                byte[] temp;
                // Over 50 bytes the title is cut to 40, dropping its terminator; 41 to 50 bytes
                // stay whole.
                if (MsgTitle.length > 50) {
                    temp = Arrays.copyOfRange(MsgTitle, 0, 40);
                } else {
                    temp = MsgTitle;
                }
                // Ceiling division: 30 bytes give pieces of 12, 12 and 6.
                int MsgTitleAllNum = temp.length % 12 == 0 ? temp.length / 12 : temp.length / 12 + 1;
                Log.e("gy","titleAllNum == " + MsgTitleAllNum);
                titleAllNum = MsgTitleAllNum;

                for (int i = 1; i <= MsgTitleAllNum; i++) {
                    if (i * 12 <= temp.length) {
                        byte[] msgTitlePart = new byte[12];
                        System.arraycopy(temp, (i - 1) * 12, msgTitlePart, 0, 12);

                        msgList.add(msgTitlePart);
                    } else {
                        byte[] msgTitlePart = new byte[12 - (i * 12 - temp.length)];
                        System.arraycopy(temp, (i - 1) * 12, msgTitlePart, 0, msgTitlePart.length);

                        msgList.add(msgTitlePart);
                    }
                }
            }
        }

        if(!TextUtils.isEmpty(msg)){
            genMsgTextList(msg);
        }
    }

    private void genMsgTextList(String msg){
        byte[] MsgText = msg.getBytes(StandardCharsets.UTF_8);
        byte[] more = "...".getBytes(StandardCharsets.UTF_8);
        LogUtils.e("gy", "MsgText.length: " + MsgText.length);

        // This model test differs from the title's: these three models get 15-byte pieces, all
        // others one capped piece.
        if(model.equals("T89_BLE")||model.equals("Up9_BLE")||model.equals("Up6_BLE")){

            int textOutBytesIndex;
            if (MsgText.length % 15 == 0) {
                textOutBytesIndex = MsgText.length / 15;
            } else {
                textOutBytesIndex = MsgText.length / 15 + 1;
            }
            LogUtils.d("gyts","textOutBytes index: "+textOutBytesIndex);
            boolean addEnd=false;
            int limit=textOutBytesIndex;
            // At most 12 pieces (180 bytes) are sent, and when more exist the dots follow the
            // twelfth piece. A 200-byte text gives 12 pieces and "...", dropping 20 bytes.
            if(textOutBytesIndex>12){
                limit=12;
                addEnd=true;
            }
            for (int i = 1; i <= limit; i++) {
                if (i * 15 <= MsgText.length) {
                    byte[] msgTitlePart = new byte[15];
                    System.arraycopy(MsgText, (i - 1) * 15, msgTitlePart, 0, 15);

                    msgList.add(msgTitlePart);
                    if(i==12&&addEnd){
                        msgList.add(more);
                    }
                } else {
                    byte[] msgTitlePart = new byte[15 - (i * 15 - MsgText.length)];
                    System.arraycopy(MsgText, (i - 1) * 15, msgTitlePart, 0, msgTitlePart.length);
                    msgList.add(msgTitlePart);
                }
            }
        }else {
            int byteslen = 0;
            for (int i = 0; i < msg.length(); i++) {
                byte[] bytes = msg.substring(i, i + 1).getBytes(StandardCharsets.UTF_8);
                // Stops counting at 140 bytes, leaving room for the dots within 143.
                if (byteslen < 143-more.length) {
                    byteslen = byteslen + bytes.length;
                } else {
                    LogUtils.i("gy", "textBytesLength == " + byteslen);
                    break;
                }
            }

            // Long text: byteslen bytes, then the dots overwrite the extra copied byte. For
            // example, 300 ASCII characters give 143 bytes.
            if(MsgText.length>143-more.length){
                byte[] temp=new byte[byteslen+more.length];
                System.arraycopy(MsgText,0,temp,0,byteslen+1);
                System.arraycopy(more,0,temp,byteslen,more.length);
                msgList.add(temp);
            }else{
                // Short text: the full text with its terminator plus one padding zero.
                byte[] newArr = Arrays.copyOfRange(MsgText, 0, byteslen + 1);
                msgList.add(newArr);
                LogUtils.i("gy", "textBytesLength2 == " + byteslen);
            }
        }
    }

    public int getTitleAllNum() {
        return titleAllNum;
    }

    public List<byte[]> getMsgList() {
        LogUtils.d("gyts","--- send 0x38 get MsgList size: "+msgList.size());
        return msgList;
    }
}
