package com.obveria.imfit.util;

import com.obveria.imfit.R;

import java.util.Arrays;
import java.util.List;

/**
 * Icons and titles of the app-notification switches. Position i of both lists is the switch
 * NotificationTypeUtil.SHARED_NAME[i]: 0 all, 1 calls, 2 SMS, then QQ, WeChat, Facebook, Twitter,
 * Gmail, LinkedIn, WhatsApp, LINE, Instagram and Snapchat. Arrays.asList gives a fixed-size list.
 */
public class AppNotificationRIDUtil {
    public static List<Integer> appIconList = Arrays.asList(
            R.drawable.ic_notification_all
            , R.drawable.ic_notification_call
            , R.drawable.ic_notification_sms
            , R.drawable.ic_notification_qq
            , R.drawable.ic_notification_wx
            , R.drawable.ic_notification_facebook
            , R.drawable.ic_notification_twitter
            , R.drawable.ic_notification_google
            , R.drawable.ic_notification_linkedin
            , R.drawable.ic_notification_whatsapp
            , R.drawable.ic_notification_line
            , R.drawable.ic_notification_instagram
            , R.drawable.ic_notification_snapchat);

    public static int[] appTitleList = new int[]{
            R.string.actiivty_notification_all
            , R.string.actiivty_notification_call
            , R.string.actiivty_notification_sms
            , R.string.actiivty_notification_qq
            , R.string.actiivty_notification_wx
            , R.string.actiivty_notification_facebook
            , R.string.actiivty_notification_twitter
            , R.string.actiivty_notification_google
            , R.string.actiivty_notification_linkedin
            , R.string.actiivty_notification_whatsapp
            , R.string.actiivty_notification_line
            , R.string.actiivty_notification_instagram
            , R.string.actiivty_notification_snapchat};
}
