package com.obveria.imfit.service.notification;

/**
 * A component that takes the phone's notifications for the watch while it runs. It registers
 * itself with SmuuService.setNotificationReceiver and leaves with clearNotificationReceiver, so
 * SmuuService.isNotificationReceiverActived() tells whether one is running. On Android 4.3 and
 * later (all phones this app installs on) NotificationReceiver18 is that component.
 */
public interface NotificationReceiver {
}
