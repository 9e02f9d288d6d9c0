/*
 * Bundles a phone number and message text with a PendingIntent.
 */
package com.obveria.imfit.en;

import android.app.PendingIntent;

public class SendInfoEn {
    public String phoneNum;
    public String contentText;
    public PendingIntent sentIntent;//短息发送结果状态
}
