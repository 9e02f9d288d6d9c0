package com.obveria.imfit.service.notification;

import android.content.Intent;

import com.mediatek.ctrl.notification.NotificationListener;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

/**
 * Listener given to the SDK's NotificationController (SmuuBluetoothManager
 * startRemoteCameraService): when the watch dismisses a notification, the phone's notification
 * with that id is cancelled too, by NotificationReceiver18 (start extra "msgid"), which also drops
 * it from the sync list. When the listener service cannot be started (app in the background), only
 * the sync list is updated.
 */
public class NotificationService implements NotificationListener {
    private static final String TAG = "gy_NotificationService";

    @Override
    public void onNotificationDismissed(int msgId) {
        LogUtils.i(TAG, "onNotificationDismissed msgId: " + msgId);
        SmuuApplication app = SmuuApplication.getApplication();
        try {
            app.startService(new Intent(app, NotificationReceiver18.class).putExtra("msgid", msgId));
        } catch (IllegalStateException e) {
            NotificationSyncList syncList = NotificationSyncList.getInstance();
            synchronized (syncList) {
                syncList.removeNotificationData(String.valueOf(msgId));
                syncList.saveSyncList();
            }
        }
    }
}
