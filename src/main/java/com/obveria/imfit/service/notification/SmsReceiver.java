package com.obveria.imfit.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.mediatek.ctrl.notification.NotificationData;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.NotificationTypeUtil;
import com.obveria.imfit.util.LogUtils;

/**
 * Incoming SMS for the watch on the SDK link (device type 1), registered by SmuuService for
 * "android.provider.Telephony.SMS_RECEIVED" (and the SDK's "com.mtk.btnotification.SMS_RECEIVED"
 * with the same extras): the parts are joined and sent with the sender's contact name (or
 * number) as title. Nothing is sent unless the "all" and SMS switches are on.
 */
public class SmsReceiver extends BroadcastReceiver {
    private static final String TAG = "gy_SmsReceiver";
    /** The watch keeps one message per id: each SMS gets its own, even within one second. */
    private static int lastMsgId;

    @Override
    public void onReceive(Context context, Intent intent) {
        SmuuApplication app = SmuuApplication.getApplication();
        if (app.getDeviceType() != 1
                || app.getNotifcation(NotificationTypeUtil.NT_ACTIVITY + "all") != 1
                || app.getNotifcation(NotificationTypeUtil.NT_ACTIVITY + NotificationTypeUtil.SMS_PAGENAME) != 1) {
            return;
        }
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0 || messages[0] == null) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            if (message != null) {
                body.append(message.getDisplayMessageBody());
            }
        }
        String number = messages[0].getDisplayOriginatingAddress();
        String name = getContactName(context, number);
        long time = messages[0].getTimestampMillis();
        LogUtils.i(TAG, "SMS from " + number + ": " + body);

        NotificationData data = new NotificationData();
        lastMsgId = Math.max(lastMsgId + 1, (int) (time / 1000));
        data.setMsgId(lastMsgId);
        data.setPackageName(NotificationTypeUtil.SMS_PAGENAME);
        data.setAppName(context.getString(R.string.actiivty_notification_sms));
        data.setTitle(name != null ? name : number);
        data.setContent(body.toString());
        data.setTickerText(body.toString());
        data.setWhen(time);
        NotificationDataManager.getInstance(context).sendNotificationData(data);
    }

    /**
     * The contact name of the number, or null (no such contact, or no contacts permission).
     */
    static String getContactName(Context context, String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (SecurityException e) {
            LogUtils.e(TAG, "no contacts permission");
        }
        return null;
    }
}
