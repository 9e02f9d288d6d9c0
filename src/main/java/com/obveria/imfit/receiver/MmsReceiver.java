package com.obveria.imfit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.util.Date;

/**
 * Handles CONTENT_CHANGED broadcasts. It rebuilds the SMS from the bundled PDUs and passes the
 * sender, the email sender and the joined body to the registered ReceivdeMms listener.
 */
public class MmsReceiver extends BroadcastReceiver {
    public ReceivdeMms receivdeMms;
    SmsMessage[] messages;
    String body,temp = null;

    public void setReceivdeMms(ReceivdeMms receivdeMms) {
        this.receivdeMms = receivdeMms;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.CONTENT_CHANGED".equals(intent.getAction())) {
            LogUtils.i("gy","MMS_RECEIVED 短信来了");
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    messages = new SmsMessage[pdus.length];
                    for (int i = 0; i < pdus.length; i++) {
                        byte[] pdu = (byte[]) pdus[i];
                        messages[i] = SmsMessage.createFromPdu(pdu);
                    }
                }

                // Any failure from here on is caught below and only logged, for example an empty
                // or absent "pdus" array.
                SmsMessage sms = messages[0];
                Date date = new Date(sms.getTimestampMillis());//时间
                SimpleDateFormatUtil.Y_MM_ddHHmmss().format(date).trim();

                String strMobileNumber = sms.getOriginatingAddress();
                temp = strMobileNumber;
                String  mailfrom = null;
                if (sms.isEmail()) {
                    mailfrom = sms.getEmailFrom(); //邮件发送者
                }
                if (messages.length != 1) {
                    // multi-part message: join the parts in order
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < messages.length; i++) {
                        sms = messages[i];
                        builder.append(sms.getDisplayMessageBody());
                    }
                    body = builder.toString();
                } else { //单条直接读取短信
                    body = sms.getDisplayMessageBody();
                }
                sms.getStatus();
                sms.getServiceCenterAddress();

               if (receivdeMms != null) {
                   // The timestamp comes from the last part read, because the join loop reassigns
                   // sms. The sender comes from the first part.
                   receivdeMms.mmsMsg(sms.getTimestampMillis(),temp, mailfrom,body);
               }
                // This only takes effect for an ordered broadcast. There it stops lower-priority
                // receivers from getting this intent.
                abortBroadcast();

            } catch (Exception e) {
                LogUtils.e("gye","MmsReceiver onReceive Exception: "+e.getMessage());
                e.printStackTrace();
            }
        }
    }


    public interface ReceivdeMms {
        void mmsMsg(long time, String phoneNumber, String from, String body);
    }
}
