package com.obveria.imfit.service.notification;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the call log (registered by NotificationReceiver18 on CallLog.Calls.CONTENT_URI) and
 * posts NotificationReceiver18.MSG_MISSED_CALL_STATE to its handler on each change, which then
 * reads the newest entry for a missed call.
 */
public class MissedCallContentObserver extends ContentObserver {
    private final Handler handler;

    public MissedCallContentObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        handler.sendEmptyMessage(NotificationReceiver18.MSG_MISSED_CALL_STATE);
    }
}
