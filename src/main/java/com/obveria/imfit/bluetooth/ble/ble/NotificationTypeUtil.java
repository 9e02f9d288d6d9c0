/*
 * Maps the Android package names of notifying apps to one-byte type codes, and builds a fixed
 * array of keys by prefixing NT_ACTIVITY to those package names, with "all" first and "other"
 * last.
 */
package com.obveria.imfit.bluetooth.ble.ble;

public class NotificationTypeUtil {

    public final static String CALL_PAGENAME="com.android.incallui";//拨打电话
    public final static String CALL_OVER_PAGENAME="com.android.iphone";//通话结束
    public final static String SMS_PAGENAME="com.android.mms";//短信
    public final static String WX_PAGENAME="com.tencent.mm";//微信
    public final static String QQ_PAGENAME="com.tencent.mobileqq";//QQ
    public final static String GMAIL_PAGENAME="com.google.android.gm";//Gmail
    public final static String FACEBOOK_PAGENAME="com.facebook.katana";//FACEBOOK
    public final static String TWITTER_PAGENAME="com.twitter.android";//Twitter
    public final static String TWITTER_PAGENAME2="com.twitter.androir";//Twitter
    public final static String WHATSAPP_PAGENAME="com.whatsapp";//WHATSAPP
    public final static String LINE_PAGENAME="jp.naver.line.android";//LINE
    public final static String INSTAGRAM_PAGENAME="com.instagram.android";//INSTAGRAM
    public final static String SNAPCHAT_PAGENAME="com.snapchat.android";//SNAPCHAT
    public final static String LINKEDIN_PAGENAME="com.linkedin.android";//LINKEDIN
    public final static String SKYPE_PAGENAME="com.skype.raider";//SKYPE

    /**
     * Type codes run without gaps from 0x01 to 0x0E, one for each package-name constant above;
     * TWITTER_PAGENAME2 and SX_CALL_PAGENAME have no code of their own.
     */
    public final static int CALL=0x01;
    public final static int CALL_OVER=0x02;
    public final static int SMS=0x03;
    public final static int GMAIL=0x04;
    public final static int WX=0x05;
    public final static int QQ=0x06;
    public final static int FACEBOOK=0x07;
    public final static int TWITTER=0x08;
    public final static int WHATSAPP=0x09;
    public final static int LINE=0x0A;
    public final static int INSTAGRAM=0x0B;
    public final static int SNAPCHAT=0x0C;
    public final static int LINKEDIN=0x0D;
    public final static int SKYPE=0x0E;
    /**
     * OTHER_APP jumps to 0x12, so 0x0F to 0x11 are unassigned here.
     */
    public final static int OTHER_APP=0x12;
    public final static String NT_ACTIVITY="nt_activity_";

    /**
     * Fourteen keys whose order does not follow the type codes. For example, index 3 holds
     * QQ_PAGENAME's key while that app's code is 0x06, so an index here is not a code.
     * SKYPE_PAGENAME, CALL_OVER_PAGENAME and the alternate package names get no key.
     */
    public static final String SHARED_NAME[] ={
            NT_ACTIVITY+"all",
            NT_ACTIVITY+CALL_PAGENAME,
            NT_ACTIVITY+SMS_PAGENAME,
            NT_ACTIVITY+QQ_PAGENAME,
            NT_ACTIVITY+WX_PAGENAME,
            NT_ACTIVITY+FACEBOOK_PAGENAME,
            NT_ACTIVITY+TWITTER_PAGENAME,
            NT_ACTIVITY+GMAIL_PAGENAME,
            NT_ACTIVITY+LINKEDIN_PAGENAME,
            NT_ACTIVITY+WHATSAPP_PAGENAME,
            NT_ACTIVITY+LINE_PAGENAME,
            NT_ACTIVITY+INSTAGRAM_PAGENAME,
            NT_ACTIVITY+SNAPCHAT_PAGENAME,
            NT_ACTIVITY+"other"
    };

    public static final String SX_CALL_PAGENAME="com.samsung.android.incallui";//三星拨打电话
}
