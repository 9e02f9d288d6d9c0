package com.obveria.imfit.service.notification;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.notification.NotificationData;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

import java.util.List;

/**
 * Builds the watch's form of a phone notification and sends it to the watch (device type 1)
 * through the SDK's NotificationController; each notification sent is kept in
 * NotificationSyncList until it is removed from the phone or the watch.
 */
public class NotificationDataManager {
    private static NotificationDataManager sInstance;
    private final Context context;

    private NotificationDataManager(Context context) {
        // The listener service calls this from its constructor, before it has a base context, so
        // the context is only used later.
        this.context = context;
    }

    public static synchronized NotificationDataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationDataManager(context);
        }
        return sInstance;
    }

    /**
     * The notification as the watch shows it. msgId is the Android notification id, so the same
     * (package, tag, id) gives an equal NotificationData when the notification is removed later.
     */
    public NotificationData getNotificationData(Notification notification, String packageName, String tag, int id) {
        NotificationData data = new NotificationData();
        data.setMsgId(id);
        data.setPackageName(packageName);
        data.setTag(tag);
        data.setAppName(getAppName(packageName));
        Bundle extras = notification.extras;
        if (extras != null) {
            data.setTitle(text(extras.getCharSequence(Notification.EXTRA_TITLE)));
            CharSequence content = extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            data.setContent(text(content != null ? content : extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        data.setTickerText(text(notification.tickerText));
        data.setWhen(notification.when != 0 ? notification.when : System.currentTimeMillis());
        return data;
    }

    /**
     * Sends the notification to the watch; once sent it replaces an equal entry of the sync list,
     * which is saved. Null (nothing built yet) sends nothing.
     */
    public void sendNotificationData(NotificationData data) {
        if (data == null) {
            LogUtils.e("gy", "NotificationDataManager sendNotificationData: no data");
            return;
        }
        boolean sent = NotificationController.getInstance(appContext()).sendNotfications(data);
        LogUtils.i("gy", "NotificationDataManager sendNotificationData " + data + " sent: " + sent);
        if (sent) {
            NotificationSyncList syncList = NotificationSyncList.getInstance();
            synchronized (syncList) {
                List<NotificationData> list = syncList.getSyncList();
                list.remove(data);
                list.add(data);
                syncList.saveSyncList();
            }
        }
    }

    /**
     * Removes a notification from the watch and from the sync list.
     */
    public void deleteNotificationData(int msgId) {
        NotificationController.getInstance(appContext()).sendDelNotfications(msgId);
        NotificationSyncList syncList = NotificationSyncList.getInstance();
        synchronized (syncList) {
            syncList.removeNotificationData(String.valueOf(msgId));
            syncList.saveSyncList();
        }
    }

    private String getAppName(String packageName) {
        try {
            PackageManager pm = appContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    private Context appContext() {
        SmuuApplication application = SmuuApplication.getApplication();
        return application != null ? application : context;
    }

    private static String text(CharSequence sequence) {
        return sequence == null ? "" : sequence.toString();
    }
}
