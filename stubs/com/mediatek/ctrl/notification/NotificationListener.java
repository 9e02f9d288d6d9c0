// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): what
// NotificationController reports back from the watch.
package com.mediatek.ctrl.notification;

public interface NotificationListener {
    /** The watch dismissed the notification it was sent under msgId. */
    void onNotificationDismissed(int msgId);
}
