package com.obveria.imfit.service.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.mediatek.ctrl.notification.NotificationData;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.NotificationTypeUtil;
import com.obveria.imfit.util.LogUtils;

/**
 * The phone's own battery notices for the watch on the SDK link (device type 1), registered by
 * SmuuService: ACTION_BATTERY_CHANGED keeps the level, ACTION_BATTERY_LOW sends "battery low"
 * with it (source AppList.BATTERYLOW_APPID, while that is in the AppList and the "all" switch is
 * on), and ACTION_POWER_CONNECTED takes that notice off the watch again.
 */
public class SystemNotificationService extends BroadcastReceiver {
    private static final String TAG = "gy_SystemNotification";
    private static int batteryLevel = -1;
    private static int batteryLowMsgId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level >= 0 && scale > 0) {
                batteryLevel = level * 100 / scale;
            }
        } else if (Intent.ACTION_BATTERY_LOW.equals(action)) {
            LogUtils.i(TAG, "battery low: " + batteryLevel);
            SmuuApplication app = SmuuApplication.getApplication();
            if (app.getDeviceType() != 1
                    || app.getNotifcation(NotificationTypeUtil.NT_ACTIVITY + "all") != 1
                    || !AppList.getInstance().getAppList().containsValue(AppList.BATTERYLOW_APPID)) {
                return;
            }
            long now = System.currentTimeMillis();
            String title = context.getString(R.string.batterylow);
            NotificationData data = new NotificationData();
            data.setMsgId((int) (now / 1000));
            data.setPackageName(AppList.BATTERYLOW_APPID);
            data.setAppName(context.getString(R.string.app_name));
            data.setTitle(title);
            data.setContent(batteryLevel >= 0 ? batteryLevel + "%" : title);
            data.setTickerText(title);
            data.setWhen(now);
            batteryLowMsgId = data.getMsgId();
            NotificationDataManager.getInstance(context).sendNotificationData(data);
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            if (batteryLowMsgId != 0) {
                NotificationDataManager.getInstance(context).deleteNotificationData(batteryLowMsgId);
                batteryLowMsgId = 0;
            }
        }
    }
}
