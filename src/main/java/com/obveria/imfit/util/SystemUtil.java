/*
 * Reads device and locale facts (language tag, OS release, model, brand, telephony ID, network and
 * GPS state), checks and opens the app's notification and notification-listener settings, and
 * builds notifications. The two settings openers launch with startActivityForResult using the
 * request codes declared here, so the calling Activity's onActivityResult must compare against
 * these same constants. initNotify is the only method that posts anything itself, and it does so
 * only for message-type notifications. getSystemLanguage feeds WeatherLangUtil.getLang, and
 * getDeviceBrand drives the brand-specific branches in this class.
 */
package com.obveria.imfit.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.MainActivity;

import java.util.Locale;
import java.util.Set;

public class SystemUtil {

    //通知权限
    public static final int OPEN_APP_NOTIFICATION = 1112;

    //通知监听权限
    public static final int OPEN_LISTENER_SETTINGS = 1111;

    /**
     * 获取系统语言
     */
    public static String getSystemLanguage(){
        // Gives a BCP 47 tag such as "en-US" or "zh-Hant-TW", which WeatherLangUtil.getLang then
        // matches by substring.
        return Locale.getDefault().toLanguageTag();
    }

    /**
     * 获取系统语言列表
     */
    public static Locale[] getSystemLanguageList() {
        // Every locale the runtime supports, not the user's chosen language list.
        Locale[] locales = Locale.getAvailableLocales();
        return locales;
    }

    /**
     * 获取系统版本号
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取系统型号
     */
    public static String getSystemModel(){
        return Build.MODEL;
    }

    /**
     * 获取设备品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备唯一ID号
     */
    public static String getIMEI(Context ctx) {
        // Returns null when the telephony service is absent or READ_PHONE_STATE is refused
        // (SecurityException); getDeviceId itself may also yield null.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null)
            return null;
        String imei;
        try {
            imei = tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        }
        return imei;
    }

    /**
     * 是否连接网络
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // A null context or no active network gives false; otherwise the result is the
            // network's isAvailable flag.
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取GPS状态
     */
    public static boolean getGpsStatus(Context ctx) {
        //获取GPS状态
        LocationManager alm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        //GPS是否启用获得判断
        return alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    //是否允许通知
    public static boolean isNotificationEnabledForApp(Context context){
        boolean isOpened = false;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Reflects the app-level notification switch as reported by NotificationManagerCompat.
        isOpened = notificationManagerCompat.areNotificationsEnabled();
        return isOpened;
    }
    //打开应用通知设置页面
    public static void openNotificationSettingsForApp(Activity context){
        try {
            // For this brand, only a long toast with manual steps is shown and no settings screen
            // is launched.
            if (getDeviceBrand().equalsIgnoreCase("SMARTISAN")){
                Toast.makeText(context, "锤子手机请手动打开 设置--通知中心--开启IMFitPro通知开关", Toast.LENGTH_LONG).show();
                return;

            }
            //跳转到应用通知设置界面
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                context.startActivityForResult(intent, OPEN_APP_NOTIFICATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 是否允许通知监听
    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            // Listener access is granted exactly when this app's package appears in the
            // enabled-listener set; any exception counts as not granted.
            Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
            if (packageNames.contains(context.getPackageName())) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    //打开通知监听设置页面
    public static void openNotificationListenSettings(Activity context) {
        try {
            // Uses the literal action string of the notification-listener settings screen, with no
            // package filter.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            context.startActivityForResult(intent,OPEN_LISTENER_SETTINGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * type 1 selects the audible "IMFit_Message" channel, category STATUS, not ongoing, and the
     * notification is posted at once; any other type selects the silent, ongoing "IMFit_Service"
     * channel and the notification is only returned. Both paths return the built Notification and
     * open MainActivity when tapped.
     */
    public static Notification initNotify(Context context, String title, String text, String textSub, int type) {
        String channelId = "IMFit_Service";
        String channelName = context.getString(R.string.service_service_notif);
        String category = Notification.CATEGORY_SERVICE;
        boolean isSilent = true;
        if (type == 1) {
            channelId = "IMFit_Message";
            channelName = context.getString(R.string.service_message_notif);
            category = Notification.CATEGORY_STATUS;
            isSilent = false;
        }
        int iconSource = R.mipmap.ic_launcher_round;
        // Redmi and Xiaomi brands, matched case-insensitively, get the alternate small icon.
        if (getDeviceBrand().equalsIgnoreCase("RedMi") ||getDeviceBrand().equalsIgnoreCase("XiaoMi") ){
            iconSource = R.mipmap.ic_launcher_foreground_2;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 is fixed, so repeated calls share one PendingIntent for MainActivity.
        PendingIntent intent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(intent) //通知意图
                .setSmallIcon(iconSource) //通知图标
                .setContentTitle(title)
                .setContentText(text + "\t\t\t\t\t\t\n" + textSub)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) //在lockscreen上通知可见
                .setSilent(isSilent)// true 静默，有通知栏通知
                .setOngoing(isSilent) // 前台通知
                .setCategory(category) //通知类型
                .setPriority(NotificationCompat.PRIORITY_MAX);// 最大优先级

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id is allowed on each call; the system keeps the
            // existing channel's importance.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC); //在lockscreen上通知可见
            manager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        Notification notify = builder.build();
        if (type == 1) {
            // Fixed id 2 means each new message replaces the previous one in the shade.
            manager.notify(2, notify);
        }
        return notify;
    }

}
