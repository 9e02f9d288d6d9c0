package com.obveria.imfit.service.notification;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.mediatek.ctrl.notification.NotificationData;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.NotificationTypeUtil;
import com.obveria.imfit.util.LogUtils;

/**
 * Call states for the watch on the SDK link (device type 1), registered by SmuuService: a ringing
 * call is shown on the watch and taken off when it is answered or ends; a call that ends without
 * being answered is sent as a missed call. Nothing is sent unless the "all" and call switches are
 * on (AppNotificationActivity).
 */
public class CallService extends PhoneStateListener {
    private static final String TAG = "gy_CallService";
    private static final String MISSED_CALL_PACKAGE = "com.android.missed_call";
    private final Context context;
    private int lastState = TelephonyManager.CALL_STATE_IDLE;
    private String ringingNumber = null;
    private int ringingMsgId = 0;

    public CallService(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        LogUtils.d(TAG, "onCallStateChanged state: " + state + ", last: " + lastState);
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            ringingNumber = phoneNumber == null ? "" : phoneNumber;
            if (isSendEnabled()) {
                NotificationData data = callData(NotificationTypeUtil.CALL_PAGENAME,
                        context.getString(R.string.missed_call_phone));
                ringingMsgId = data.getMsgId();
                NotificationDataManager.getInstance(context).sendNotificationData(data);
            }
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            removeRinging();
            ringingNumber = null;
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (lastState == TelephonyManager.CALL_STATE_RINGING && ringingNumber != null) {
                removeRinging();
                if (isSendEnabled()) {
                    NotificationDataManager.getInstance(context).sendNotificationData(
                            callData(MISSED_CALL_PACKAGE, context.getString(R.string.missed_call)));
                }
            }
            ringingNumber = null;
        }
        lastState = state;
    }

    /**
     * Takes a call still shown on the watch off it and forgets the call state.
     */
    public void stopCallService() {
        removeRinging();
        ringingNumber = null;
        lastState = TelephonyManager.CALL_STATE_IDLE;
    }

    private void removeRinging() {
        if (ringingMsgId != 0) {
            NotificationDataManager.getInstance(context).deleteNotificationData(ringingMsgId);
            ringingMsgId = 0;
        }
    }

    private NotificationData callData(String packageName, String content) {
        long now = System.currentTimeMillis();
        String name = SmsReceiver.getContactName(context, ringingNumber);
        NotificationData data = new NotificationData();
        data.setMsgId((int) (now / 1000));
        data.setPackageName(packageName);
        data.setAppName(context.getString(R.string.actiivty_notification_call));
        data.setTitle(name != null ? name : ringingNumber);
        data.setContent(content);
        data.setTickerText(content);
        data.setWhen(now);
        return data;
    }

    private boolean isSendEnabled() {
        SmuuApplication app = SmuuApplication.getApplication();
        return app.getDeviceType() == 1
                && app.getNotifcation(NotificationTypeUtil.NT_ACTIVITY + "all") == 1
                && app.getNotifcation(NotificationTypeUtil.NT_ACTIVITY + NotificationTypeUtil.CALL_PAGENAME) == 1;
    }
}
