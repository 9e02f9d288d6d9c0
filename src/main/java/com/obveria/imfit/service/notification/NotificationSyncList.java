package com.obveria.imfit.service.notification;

import com.mediatek.ctrl.notification.NotificationData;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The notifications that are on the watch now (sent and not yet removed), kept in the app's
 * files folder (file "notification_sync_list") so that they can still be removed from the watch
 * after a restart. getSyncList() gives the live list; saveSyncList() writes it.
 */
public class NotificationSyncList {
    private static final String FILE_NAME = "notification_sync_list";
    private static NotificationSyncList sInstance;
    private final ArrayList<NotificationData> syncList;

    @SuppressWarnings("unchecked")
    private NotificationSyncList() {
        ArrayList<NotificationData> list = null;
        File file = getFile();
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                list = (ArrayList<NotificationData>) in.readObject();
            } catch (Exception e) {
                LogUtils.e("gy", "NotificationSyncList read error: " + e.getMessage());
            }
        }
        syncList = list != null ? list : new ArrayList<>();
    }

    public static synchronized NotificationSyncList getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationSyncList();
        }
        return sInstance;
    }

    public List<NotificationData> getSyncList() {
        return syncList;
    }

    public synchronized void saveSyncList() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile()))) {
            out.writeObject(new ArrayList<>(syncList));
        } catch (Exception e) {
            LogUtils.e("gy", "NotificationSyncList save error: " + e.getMessage());
        }
    }

    /**
     * Removes every entry whose msgId, as text, equals msgId.
     */
    public synchronized void removeNotificationData(String msgId) {
        Iterator<NotificationData> it = syncList.iterator();
        while (it.hasNext()) {
            if (String.valueOf(it.next().getMsgId()).equals(msgId)) {
                it.remove();
            }
        }
    }

    private static File getFile() {
        return new File(SmuuApplication.getApplication().getFilesDir(), FILE_NAME);
    }
}
