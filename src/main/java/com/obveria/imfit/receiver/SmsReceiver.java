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
 * Handles SMS_RECEIVED. It joins multi-part messages and forwards each new text to the ReceivdeSms
 * listener, then aborts the ordered broadcast.
 */
public class SmsReceiver extends BroadcastReceiver {
    public ReceivdeSms receivdeSms;
    SmsMessage[] messages;
    String temp = null, body = "";

    public void setBody(String body) {
        this.body = body;
    }

    public void setReceivdeSms(ReceivdeSms receivdeSms) {
        this.receivdeSms = receivdeSms;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
            LogUtils.i("gy", "SMS_RECEIVED 短信来了");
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

                SmsMessage sms = messages[0];
                Date date = new Date(sms.getTimestampMillis());//时间
                SimpleDateFormatUtil.Y_MM_ddHHmmss().format(date).trim();

                String strMobileNumber = sms.getOriginatingAddress();
                temp = strMobileNumber;
                String mailfrom = null;
                if (sms.isEmail()) {
                    mailfrom = sms.getEmailFrom(); //邮件发送者
                }
                String msgBody = "";
                if (messages.length != 1) {
                    // multi-part message: join the parts in order
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < messages.length; i++) {
                        sms = messages[i];
                        builder.append(sms.getDisplayMessageBody());
                    }
                    msgBody = builder.toString();
                } else { //单条直接读取短信
                    msgBody = sms.getDisplayMessageBody();
                }

                // A text equal to the last forwarded body is dropped. This stops the same message
                // from reaching the listener twice in a row. setBody can reset this comparison.
                if(body.equals(msgBody)) {
                    return;
                }

                body = msgBody;

                sms.getStatus();
                sms.getServiceCenterAddress();

                if (receivdeSms != null) {
                    // The timestamp is taken from the last part read, because the join loop
                    // reassigns sms. The sender comes from the first part.
                    receivdeSms.smsMsg(sms.getTimestampMillis(), temp, mailfrom, body);
                }
                // This only affects ordered broadcasts. Lower-priority receivers will not see this
                // SMS.
                abortBroadcast();

            } catch (Exception e) {
                LogUtils.e("gye", "SmsReceiver onReceive Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public interface ReceivdeSms {
        void smsMsg(long time, String phoneNumber, String from, String body);
    }
}
