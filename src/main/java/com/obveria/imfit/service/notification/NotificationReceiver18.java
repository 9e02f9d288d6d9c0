/*
 * Forwards phone events to a paired wearable: posted notifications, incoming and ended calls, SMS
 * and MMS, missed calls read from the call log, and the current media track and play state.
 * onCreate rebinds the listener and registers the SMS/MMS receivers. Each onStartCommand then
 * queues the intent for possible cancellation, attaches media-session callbacks, and adds the
 * call-log observer and phone-state listener when permitted. Short-lived boolean flags, cleared by
 * delayed messages on `handler`, throttle duplicate sends. A shared sync list ties band-side
 * entries to system notifications so removals and cancellations stay matched both ways.
 */
package com.obveria.imfit.service.notification;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.notification.NotificationData;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.receiver.MmsReceiver;
import com.obveria.imfit.receiver.SmsReceiver;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.MsgInfo;
import com.obveria.imfit.util.SystemUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class NotificationReceiver18 extends NotificationListenerService {
    /**
     * Message `what` codes handled by `handler`. The first two clear `isCallIn` and `isCallOver`,
     * 2002 clears `isSendMsg`, and 2003 triggers a call-log scan.
     */
    public static final int MSG_CALL_IN_STATE = 2000;
    public static final int MSG_CALL_OVER_STATE = 2001;
    // 短信/微信发送消息
    public static final int MSG_MESSAGE_STATE = 2002;
    // 未接电话
    public static final int MSG_MISSED_CALL_STATE = 2003;

    private static String TAG = "gy/Noti/Receiver18";
    /**
     * A notification whose title contains QQ_TITLE and whose text contains QQ_TEXT is dropped in
     * onNotificationPosted before anything is built.
     */
    private final String QQ_TITLE = "“QQ”正在运行";
    private final String QQ_TEXT = "触摸即可了解详情或停止应用";
    private NotificationDataManager notificationDataManager = null;

    /**
     * Set by the SMS and MMS callbacks after they forward a message. onNotificationPosted clears
     * it the next time a notification maps to com.android.mms, and also resets the receiver's
     * stored body.
     */
    private boolean isReceiverMsgText = false;
    private AudioManager audioManager;
    /**
     * Reset to false on every call-state change. onNotificationRemoved only reads it to decide
     * whether to log.
     */
    private boolean isNoPhoneListener = false;
    private boolean isMusicActive = false;
    /**
     * Gate for forwarding ordinary notifications: set when one is sent and cleared 2100 ms later,
     * so at most one notification goes out per window.
     */
    private boolean isSendMsg = false;

    private List<MediaController> mActiveSessions;
    private MediaController.Callback mSessionCallback;
    private MediaSessionManager.OnActiveSessionsChangedListener mSessionsChangedListener;

    private TelephonyManager telephonyManager = null;
    PhoneStateListener phoneStateListener;
    private SmsReceiver smsReceiver = null;
    private MmsReceiver mmsReceiver = null;
    private MissedCallContentObserver mMCOberserver;

    /**
     * Holds the title of the first notification seen from com.google.android.dialer. An equal
     * title is ignored, a different one clears it, and callPhoneOrAnswerPhone falls back to it
     * when no number is known.
     */
    private String nokiaCallTitle = "";

    private ReentrantLock lock;
    private String mTitle = "";
    private String mText = "";

    /**
     * Last track title and play status (1 playing, 0 otherwise) sent with cmdSet77. The playback
     * callback compares against these to avoid resending an unchanged state.
     */
    private String trackName = "";
    private int play_status = 0;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;

    /**
     * Set when a player reports skipping to the next or previous item. The next posted
     * notification is swallowed and the flag cleared, so the player's own update after the skip is
     * not forwarded.
     */
    private boolean play_button_state = false;

    public NotificationReceiver18() {
        lock = new ReentrantLock();

        // One listener instance is created here and attached in createPhoneListener. onDestroy
        // detaches it with LISTEN_NONE.
        phoneStateListener = new PhoneStateListener() {
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                isNoPhoneListener = false;

                // A null number drops the event completely, so idle and off-hook transitions are
                // then not reported either.
                if (incomingNumber == null) {
                    return;
                }

                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE://挂断//空闲
                        LogUtils.i("gy", "IDLE 通话空闲或者挂断");

                        // Idle and off-hook both go through sendCallOverState. The state name
                        // passed along later picks between the hung-up and answered titles in
                        // callOver.
                        sendCallOverState(incomingNumber, "CALL_STATE_IDLE");

                        break;
                    case TelephonyManager.CALL_STATE_RINGING: // 来电中

                        LogUtils.i("gy", "RINGING 响铃中...来电号码: " + incomingNumber);

                        if (!SystemUtil.getDeviceBrand().equalsIgnoreCase("vivo") || !SystemUtil.getDeviceBrand().equalsIgnoreCase("oppo") || !SystemUtil.getDeviceBrand().equalsIgnoreCase("realme")) {
                            if (incomingNumber.isEmpty()) {
                                return;
                            }
                        }

                        // Contact lookup failures are only logged; the finally block still sends
                        // the ring notice. Without contacts permission the band therefore gets the
                        // raw number instead of a name.
                        String incomingNumberName = null;

                        try {
                            incomingNumberName = getDisplayNameByPhone(incomingNumber);
                            LogUtils.i("gy", "incomingNumberName: " + incomingNumberName);
                        } catch (SecurityException e) {
                            LogUtils.e("gye", "No contact permission 没有联系人/通讯录/通话记录权限");
                            e.printStackTrace();
                        } catch (Exception e) {
                            LogUtils.e("gye", "getDisplayNameByPhone Exception: " + e.getMessage());
                            e.printStackTrace();
                        } finally {

                            sendCallPhone(incomingNumber, incomingNumberName);

                        }

                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: // 接听电话
                        LogUtils.i("gy", "OFFHOOK 接听(摘机),正在拨号,活动或保持");

                        sendCallOverState(incomingNumber, "CALL_STATE_OFFHOOK");
                        break;
                }
            }
        };

        // Obtained at construction because sendNotification and onNotificationRemoved both use it
        // to build NotificationData.
        if (notificationDataManager == null)
            notificationDataManager = NotificationDataManager.getInstance(this);
    }

    /**
     * Sends a call-ended notice only while isCallOver is false and both arguments are non-empty.
     * For example, ("123", "CALL_STATE_IDLE") reaches callOver with the hung-up title. Any
     * exception is printed and swallowed.
     */
    public void sendCallOverState(String phoneNumber, String type){
        try {
            if (!isCallOver) {
                if (!phoneNumber.equals("") && !type.equals("")) {
                    callPhoneOrAnswerPhone(phoneNumber, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("gy", "NotificationReceiver18 onCreate: ");

        // The intent handler runs on the main looper, so cancellations requested through
        // onStartCommand are processed on the UI thread.
        mServiceLooper = Looper.getMainLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

        // Runs on every onCreate, so each service start forces the system to rebind the listener.
        toggleNotificationListenerService();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");                   //短信
        intentFilter.addAction("android.provider.Telephony.SMS_DELIVER");                   //短信
        intentFilter.addAction("android.provider.Telephony.WAP_PUSH_RECEIVED");             //彩信
        intentFilter.addAction("android.provider.Telephony.WAP_PUSH_DELIVER");              //彩信
        intentFilter.addAction("android.intent.action.CONTENT_CHANGED");                   //彩信
        smsReceiver = new SmsReceiver();
        mmsReceiver = new MmsReceiver();
        // Both receivers are registered with the same filter, so each one sees both SMS and
        // WAP-push actions and must ignore what it doesn't handle.
        registerReceiver(smsReceiver, intentFilter);
        registerReceiver(mmsReceiver, intentFilter);

        // The callbacks are attached after registration; a broadcast delivered in between would
        // reach a receiver with no callback set.
        smsReceiver.setReceivdeSms(receivdeSms);
        mmsReceiver.setReceivdeMms(receivdeMms);

        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtils.d("gy", "NotificationReceiver18 onStartCommand: ");

        // The start intent is handed to ServiceHandler, which cancels the synced notification
        // named by its "msgid" extra, if any.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);

        // Session access through this listener component requires notification access, so media
        // tracking is only set up once that access is granted.
        if (SystemUtil.isNotificationListenerEnabled(this)) {
            initMediaSessionManager();
        }

        // Both calls return early without their permission and are retried on each start command.
        // The observer is registered at most once, because registerContentObserver checks for an
        // existing one.
        registerContentObserver();

        createPhoneListener();

        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undoes every registration from onCreate and onStartCommand; each step is guarded because
        // permissions may have skipped the setup.
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);

        if (mmsReceiver != null)
            unregisterReceiver(mmsReceiver);

        if (mMCOberserver != null)
            getContentResolver().unregisterContentObserver(mMCOberserver);

        if (mSessionsChangedListener != null) {
            ((MediaSessionManager) getSystemService(Service.MEDIA_SESSION_SERVICE)).removeOnActiveSessionsChangedListener(mSessionsChangedListener);
        }
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification sbn) {
        // Serializes notification handling for the service.
        lock.lock();
        LogUtils.i("gy", "onNotificationPosted sbn.getPackageName: " + sbn.getPackageName());

        Notification notification = sbn.getNotification();
        if (notification == null) {
            LogUtils.e("gy", "Notification is null, return");
            return;
        }

        Bundle b = sbn.getNotification().extras;

        if (b == null) {
            lock.unlock();
            return;
        }

        String title = "";
        String text = "";
        // Title and text come from the standard "android.title" and "android.text" extras.
        // Spannable values are flattened to plain strings so string comparisons below work.
        CharSequence temptitle = b.getCharSequence("android.title");
        CharSequence temptext = b.getCharSequence("android.text");

        if (temptitle != null) {
            if (temptitle instanceof SpannableString) {
                SpannableString tt = (SpannableString) temptitle;
                title = tt.subSequence(0, tt.length()).toString();
                LogUtils.d("gy", "NotificationReceiver18 SpannableString title: " + tt.subSequence(0, tt.length()).toString());
            } else {
                title = temptitle.toString();
                LogUtils.d("gy", "NotificationReceiver18 title: " + temptitle.toString());
            }
        }
        if (temptext != null) {
            if (temptext instanceof SpannableString) {
                SpannableString tt = (SpannableString) temptext;
                text = tt.subSequence(0, tt.length()).toString();
                LogUtils.d("gy", "NotificationReceiver18 SpannableString text: " + tt.subSequence(0, tt.length()).toString());
            } else {
                text = temptext.toString();
                LogUtils.d("gy", "NotificationReceiver18 text: " + temptext.toString());
            }
        } else {
            // In-call UI notifications with no text get "unknown", so they are not treated as
            // empty later.
            if (sbn.getPackageName().contains("incallui")) {
                text = "unknown";
            }
        }

        // An empty text from this package becomes "...", so sendNotification, which skips only
        // when both title and text are empty, still forwards it.
        if (sbn.getPackageName().equals("com.snapchat.android") && text.isEmpty()) {
            text = "...";
        }

        if (play_button_state) {
            play_button_state = false;
            return;
        }

        if (title.contains(QQ_TITLE) && text.contains(QQ_TEXT)) {
            LogUtils.d("gy", "Ignore The Msg ------");
            return;
        }

        // Compared against app string resources, so the text being ignored follows the device
        // locale.
        if (title.contains(getString(R.string.fragment_run_num)) && text.contains(getString(R.string.fragment_run_cun_num))) {
            LogUtils.d("gy", "Ignore The Msg2 ------");
            return;
        }

        //用户激活SIM卡 com.xiaomi.simactivate.service
        if (sbn.getPackageName().equals("com.xiaomi.simactivate.service")) {
            LogUtils.d("gy", "Ignore The Msg4 ------");
            return;
        }

        if (sbn.getPackageName().equals("com.xiaomi.bsp.gps.nps") || sbn.getPackageName().equals("com.miui.gallery")) {
            LogUtils.d("gy", "Ignore The Msg5 ------");
            return;
        }

        if (sbn.getPackageName().equals("com.tencent.qqmusic")) {
            LogUtils.d("gy", "Ignore The Msg6 ------");
            return;
        }

        // Flag 0x38 is used for every message this class builds. The post time is sent as epoch
        // milliseconds in string form.
        MsgInfo msg = new MsgInfo();
        msg.setMsgFlag((byte) 0x38);
        msg.setTitle(title);
        msg.setText(text);
        msg.setTime(String.valueOf(sbn.getPostTime()));
        msg.setNtPackageName(sbn.getPackageName());
        // "android.icon" is read as an int resource id; 0 if the extra is absent.
        msg.setIconID(b.getInt("android.icon"));

        // Dialer, telecom and messaging packages are remapped to shared names. For
        // com.google.android.dialer the block below reassigns the name again, so its result wins
        // over the "Missed" check.
        if (sbn.getPackageName().equals("com.android.contacts")) {
            msg.setNtPackageName("com.android.iphone");
        }

        if (sbn.getPackageName().equals("com.samsung.android.dialer")) {
            msg.setNtPackageName("com.android.iphone");
        }
        if (sbn.getPackageName().equals("com.android.server.telecom")) {
            msg.setNtPackageName("com.android.iphone");
        }
        if (sbn.getPackageName().equals("com.android.mms.service")) {
            msg.setNtPackageName("com.android.mms");
        }
        if (sbn.getPackageName().equals("com.google.android.apps.messaging")) {
            msg.setNtPackageName("com.android.iphone");
        }
        if (sbn.getPackageName().equals("com.google.android.dialer")) {
            if (!(title.indexOf("Missed") == -1)) {
                msg.setNtPackageName("com.android.iphone");
            }
        }

        if (sbn.getPackageName().equals("com.asus.asusincallui")) {
            msg.setNtPackageName("com.android.incallui");
        }

        if (sbn.getPackageName().equals("com.samsung.android.incallui")) {
            msg.setNtPackageName("com.android.incallui");
        }

        if (sbn.getPackageName().equals("android")) {
            return;
        }
        // The first dialer notification stores its title and is tagged as in-call. Repeats with
        // the same title return early. A different title clears the stored value and is tagged as
        // a call event.
        if (sbn.getPackageName().equals("com.google.android.dialer")) {
            if (nokiaCallTitle.equals("")) {
                LogUtils.i("gy", "nokiaCallTitle null");
                nokiaCallTitle = title;
                msg.setNtPackageName("com.android.incallui");
            } else {
                if (nokiaCallTitle.equals(title)) {
                    LogUtils.i("gy", "nokiaCallTitle == title");
                    return;
                } else {
                    LogUtils.i("gy", "nokiaCallTitle CALL_OVER");
                    nokiaCallTitle = "";
                    msg.setNtPackageName("com.android.iphone");
                }
            }
        }

        if (SystemUtil.getSystemModel().equals("STK-L22")) {
            if (sbn.getPackageName().equals("com.google.android.apps.messaging")) {
                msg.setNtPackageName("com.android.mms");
            }
        }

        // Anything mapped to com.android.mms, com.android.incallui or com.android.iphone stops
        // here. Those events are sent by the SMS/MMS callbacks and the phone-state listener
        // instead.
        if (msg.getNtPackageName().equals("com.android.mms")) {
            if (isReceiverMsgText) {
                LogUtils.d("gy", "Ignore The Msg3 ------");
                isReceiverMsgText = false;
                smsReceiver.setBody("");
                return;
            }
            if (title.contains("“短信”正在运行") ||
                    title.contains("Messaging is running") ||
                    title.contains("\u201c\u0f60\u0f55\u0fb2\u0f72\u0f53\u0f0b\u0f50\u0f74\u0f44\u0f0b\u0f0d\u201d\u0f60\u0f41\u0f7c\u0f62\u0f0b\u0f66\u0f90\u0fb1\u0f7c\u0f51\u0f0b\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f40\u0fb1\u0f72\u0f53\u0f0b\u0f61\u0f7c\u0f51\u0f0d") ||
                    title.contains("\u201c\u0626\u06c7\u0686\u06c7\u0631\u201d \u0626\u0649\u062c\u0631\u0627 \u0642\u0649\u0644\u0649\u0646\u0649\u06cb\u0627\u062a\u0649\u062f\u06c7"
                    ) ||
                    title.contains("「簡訊」目前正在執行")
            ) {
                return;
            }
            return;
        } else if (msg.getNtPackageName().equals("com.android.incallui")) {
            return;
        } else if (msg.getNtPackageName().equals("com.android.iphone")) {
            return;
        }

        // Notifications arriving while isSendMsg is set are dropped, not queued. The delayed
        // MSG_MESSAGE_STATE reopens the gate after 2100 ms.
        if (!isSendMsg) {
            isSendMsg = true;
            sendNotification(0, sbn, notification, title, text, msg);
            handler.sendEmptyMessageDelayed(MSG_MESSAGE_STATE, 2100);
        }

        lock.unlock();

    }

    /**
     * Skips only when both title and message are empty. Device type 2 sends the MsgInfo directly.
     * Type 1 first builds NotificationData from the remapped package name plus the sbn tag and id,
     * so a later removal can match it. Any other type sends nothing.
     */
    public void sendNotification(int notificationId, StatusBarNotification sbn, Notification notification, String title, String message, MsgInfo msg) {

        if (!"".equals(title) || !"".equals(message)) {
            if (SmuuApplication.getApplication().getDeviceType() == 2) { //显示配对手环 推送信息
                LogUtils.i("gy", "getDeviceType: " + 2);
                SmuuApplication.getBandUtil().sendMsgFlag(msg);
            } else if (SmuuApplication.getApplication().getDeviceType() == 1) { //显示配对 手表
                LogUtils.i("gy", "getDeviceType: " + 1);
                NotificationData data = notificationDataManager.getNotificationData(notification,
                        msg.getNtPackageName(),
                        sbn.getTag(),
                        sbn.getId());
                SmuuApplication.getBandUtil().sendMsgFlagWhatch(msg, notificationDataManager, data);
            }
        }

    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        LogUtils.d("gy", "onNotificationRemoved 1");
        Notification notification = sbn.getNotification();
        if (notification == null || sbn == null) {
            LogUtils.e("gy", "Notification is null, return");
            return;
        }

        // For the in-call UI this only logs; no call-over message is sent from here.
        if (sbn.getPackageName().equals("com.android.incallui")
        ) {
            if (isNoPhoneListener) {
                LogUtils.d("gy", "onNotificationRemoved 2 sendCallOverState");
            }
        }

        // Built from the original package name, while sendNotification uses the remapped one. An
        // entry only matches when both produce equal data.
        NotificationData data = notificationDataManager.getNotificationData(notification,
                sbn.getPackageName(),
                sbn.getTag(),
                sbn.getId());

        // The loop breaks right after removing from the list it iterates. Continuing would make
        // the for-each iterator throw ConcurrentModificationException.
        for (NotificationData temp : NotificationSyncList.getInstance().getSyncList()) {
            if (temp.equals(data)) {
                NotificationController.getInstance(getBaseContext()).sendDelNotfications(data.getMsgId());
                LogUtils.e(TAG, "Notification Removed,sendDelNotfications");
                NotificationSyncList.getInstance().getSyncList().remove(data);
                NotificationSyncList.getInstance().saveSyncList();
                break;
            }
        }
    }

    // 先禁用再启用组件, 让系统重新绑定通知监听服务
    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        // DONT_KILL_APP on both calls keeps the process running while the component is toggled.
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationReceiver18.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationReceiver18.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void registerContentObserver() {
        // Without READ_CALL_LOG the observer is never registered, so missed calls are not scanned.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Guards against registering a second observer on repeated onStartCommand calls.
        if (mMCOberserver != null) {
            return;
        }
        // The observer receives `handler`, whose MSG_MISSED_CALL_STATE case starts getCallLogList.
        mMCOberserver = new MissedCallContentObserver(handler);
        // 注册监听
        getContentResolver().registerContentObserver(
                CallLog.Calls.CONTENT_URI, false,
                mMCOberserver
        );
    }

    /**
     * Does nothing without READ_PHONE_STATE. Calling listen again with the same listener on later
     * start commands re-registers it rather than adding a copy.
     */
    public void createPhoneListener() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        telephonyManager = (TelephonyManager) this.getSystemService(Service.TELEPHONY_SERVICE);
        //设置一个监听器
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Title precedence: contact name, then a non-empty number, then "unknow call" only when the
     * number is null. An empty number leaves the title unset. isCallIn is then held true for 2000
     * ms.
     */
    public void sendCallPhone(String phoneNumber, String displayNumber) {
        MsgInfo msg = new MsgInfo();
        msg.setMsgFlag((byte) 0x38);
        if (displayNumber != null) {
            msg.setTitle(displayNumber);
        } else {
            if (phoneNumber != null) {
                if (!phoneNumber.isEmpty() && !phoneNumber.equals("")) {
                    msg.setTitle(phoneNumber);
                }
            } else {
                msg.setTitle("unknow call");
            }
        }

        msg.setText(getString(R.string.missed_call_phone));
        msg.setNtPackageName("com.android.incallui");
        SmuuApplication.getBandUtil().sendMsgFlag(msg);

        isCallIn = true;
        handler.sendEmptyMessageDelayed(MSG_CALL_IN_STATE, 2000);

    }

    /**
     * Formatted timestamp of the last call-log row examined. It persists across scans to stop
     * resending the same call.
     */
    private String date2_old = "";

    /**
     * Runs on a new thread because it queries the call log. Rows are read newest first, and
     * normally only the first row is acted on: the loop breaks after handling it unless it is
     * skipped as not from today.
     */
    public void getCallLogList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri uri = CallLog.Calls.CONTENT_URI;
                String[] projection = {"name", "number", "date", "duration", "type"};
                Cursor cursor = getContentResolver().query(uri, projection, null, null, "date DESC");
                try {
                    int i = 0;
                    while (i < cursor.getCount()) {
                        i++;
                        if (!cursor.moveToNext()) {
                            break;
                        }
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String number = cursor.getString(cursor.getColumnIndex("number"));
                        long date2 = cursor.getLong(cursor.getColumnIndex("date"));
                        String date3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(date2));
                        int duration = cursor.getInt(cursor.getColumnIndex("duration"));
                        int type = cursor.getInt(cursor.getColumnIndex("type"));

                        // Only the day-of-month is compared, so a row counts as today when its
                        // "dd" equals the current "dd".
                        String today = new SimpleDateFormat("dd").format(new Date());
                        String date = new SimpleDateFormat("dd").format(new Date(date2));
                        // The newest row seen sets date2_old. A later run whose newest row has
                        // that exact timestamp returns without sending, so the same missed call is
                        // not forwarded again.
                        if (date2_old.equals(date3)) {
                            return;
                        }
                        // Updated before the today check, so a skipped older-day row still becomes
                        // the reference for the next scan.
                        date2_old = date3;

                        if (!today.equals(date)) {
                            continue;
                        }

                        // Only MISSED_TYPE rows are sent. Any other type of row reached here still
                        // ends the loop through the break below.
                        if (type == CallLog.Calls.MISSED_TYPE) {
                            if (name == null) {
                                name = "";
                            }
                            // For example, duration 75 gives "1分钟15秒". This string is only logged.
                            String duratins = (duration / 60) + "分钟" + (duration % 60) + "秒";

                            LogUtils.d(TAG, "--------------------------");
                            LogUtils.i(TAG, "name: " + name);
                            LogUtils.i(TAG, "number: " + number);
                            LogUtils.i(TAG, "duratins: " + duratins);
                            LogUtils.i(TAG, "typeString: missed-->未接");
                            LogUtils.i(TAG, "date: " + date3);
                            LogUtils.d(TAG, "--------------------------");

                            // An empty name sends just the number as the title. Otherwise the
                            // title is "(" + name + ")" + number.
                            String name2 = number;
                            if (!name.equals("")) {
                                name2 = "(" + name + ")" + number;
                            }

                            MsgInfo msg = new MsgInfo();
                            msg.setMsgFlag((byte) 0x38);
                            msg.setTitle(name2);
                            msg.setText(getString(R.string.missed_call));
                            msg.setNtPackageName("com.android.missed_call");
                            SmuuApplication.getBandUtil().sendMsgFlag(msg);
                        }
                        break;
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }

    /**
     * Adds the sessions-changed listener once, then reads the current sessions and attaches
     * callbacks. The listener re-runs registerSessionCallbacks whenever the set changes.
     * Exceptions, including a missing notification-access grant, are printed and ignored.
     */
    private void initMediaSessionManager() {
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Service.MEDIA_SESSION_SERVICE);

            ComponentName cn = new ComponentName(this, NotificationReceiver18.class);
            if (mSessionsChangedListener == null) {
                mSessionsChangedListener = new MediaSessionManager.OnActiveSessionsChangedListener() {

                    @Override
                    public void onActiveSessionsChanged(List<MediaController> controllers) {

                        // registerSessionCallbacks runs once per controller in the new list, each
                        // time over the whole list. An empty list registers nothing.
                        for (MediaController mediaController : controllers) {
                            LogUtils.e("gy", "MyApplication onActiveSessionsChanged mediaController.getPackageName: " + mediaController.getPackageName());

                            synchronized (this) {
                                mActiveSessions = controllers;
                                registerSessionCallbacks();
                            }
                        }
                    }
                };
                mediaSessionManager.addOnActiveSessionsChangedListener(mSessionsChangedListener, cn);
            }
            synchronized (this) {
                mActiveSessions = mediaSessionManager.getActiveSessions(cn);
                registerSessionCallbacks();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One callback object is created lazily and shared by all controllers. Its one-element `track`
     * array is captured from the first call, so metadata from any session updates the same slot.
     */
    private void registerSessionCallbacks() {
        final String[] track = {""};
        for (MediaController mediaController : mActiveSessions) {
            if (mSessionCallback == null) {
                mSessionCallback = new MediaController.Callback() {
                    @Override
                    public void onMetadataChanged(MediaMetadata metadata) {
                        if (metadata != null) {
                            // This local shadows the trackName field. Only track[0] changes here;
                            // the field is updated only in onPlaybackStateChanged when something
                            // is sent.
                            String trackName = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                            String artistName = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                            String albumArtistName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                            String albumName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);

                            LogUtils.i("gy", "---------------------------------");
                            LogUtils.i("gy", "| trackName: " + trackName);
                            LogUtils.i("gy", "| artistName: " + artistName);
                            LogUtils.i("gy", "| albumArtistName: " + albumArtistName);
                            LogUtils.i("gy", "| albumName: " + albumName);
                            LogUtils.i("gy", "---------------------------------");

                            track[0] = trackName;


                        }

                    }

                    @Override
                    public void onPlaybackStateChanged(PlaybackState playbackState) {

                        if (playbackState != null) {
                            try {

                                boolean isPlaying = false;
                                // Skip states count as not playing and arm play_button_state,
                                // which suppresses the next posted notification.
                                if (playbackState.getState() == PlaybackState.STATE_SKIPPING_TO_NEXT ||
                                        playbackState.getState() == PlaybackState.STATE_SKIPPING_TO_PREVIOUS) {
                                    isPlaying = false;
                                    play_button_state = true;
                                }

                                if ((playbackState.getState() == PlaybackState.STATE_PLAYING)) {
                                    isPlaying = true;
                                }
                                LogUtils.e("gy", "MediaController.Callback onPlaybackStateChanged isPlaying: " + isPlaying);
                                int status = isPlaying ? 1 : 0;

                                LogUtils.e("gy", track[0] + "==" + trackName + " <-----> " + status + "==" + play_status);
                                // Sends only when the title or status differs from the last values
                                // sent. For example, "Song" starting to play sends cmdSet77(1, 4,
                                // "Song"). The length is in UTF-8 bytes, so a two-character CJK
                                // title gives 6.
                                if (!(track[0].equals(trackName) && status == play_status)) {
                                    trackName = track[0];
                                    play_status = status;
                                    int len = 0;
                                    // 字节数

                                    len = trackName.getBytes("utf-8").length;
                                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet77(play_status, len, trackName);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
            }
            mediaController.registerCallback(mSessionCallback);
        }
    }

    /**
     * isCallIn is held for 2000 ms by sendCallPhone. sendCallOverState acts only while isCallOver
     * is false, and MSG_CALL_OVER_STATE resets it.
     */
    public boolean isCallIn = false;
    public boolean isCallOver = false;

    /**
     * Built when the service is constructed, so it uses that thread's looper. Returning false lets
     * Handler's own handleMessage run after the callback.
     */
    public Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == MSG_CALL_IN_STATE) {
                isCallIn = false;
            } else if (msg.what == MSG_CALL_OVER_STATE) {
                isCallOver = false;
            } else if (msg.what == MSG_MESSAGE_STATE) {
                isSendMsg = false;
            } else if (msg.what == MSG_MISSED_CALL_STATE) {
                // A missed-call scan is skipped while a notification send window is open.
                if (!isSendMsg) {
                    getCallLogList();
                }
            }
            return false;
        }
    }).get());

    /**
     * 根据手机号码得到联系人 displayName
     *
     * @param phone //手机号
     */
    public synchronized String getDisplayNameByPhone(String phone) {
        // Returns the display name of the last matching contact row, or null if there is none or
        // the cursor is null. SecurityException without contacts permission propagates to the
        // caller.
        String displayName = null;
        String spacedPhone = phone;
        String dashedPhone = phone;
        // 只有足够长的号码才能拆成 3-4-4 的格式
        if (phone.length() >= 11) {
            spacedPhone = new StringBuffer(phone.subSequence(0, 3))
                    .append(" ").append(phone.substring(3, 7))
                    .append(" ").append(phone.substring(7, 11)).toString();
            dashedPhone = new StringBuffer(phone.subSequence(0, 3))
                    .append("-").append(phone.substring(3, 7))
                    .append("-").append(phone.substring(7, 11)).toString();
        }
        String[] phoneNumbers = {phone, spacedPhone, dashedPhone};

        StringBuilder where = new StringBuilder();
        where.append(ContactsContract.CommonDataKinds.Phone.NUMBER);
        where.append(" in(");
        // Builds "NUMBER in(?,?,?)", one placeholder per variant, with the values bound as
        // selection args instead of spliced into the SQL.
        for (int i = 0; i < phoneNumbers.length; i++) {
            where.append("?,");
        }
        where.deleteCharAt(where.length() - 1);
        where.append(")");

        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                },
                where.toString(),
                phoneNumbers,
                null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                //得到API ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME的值
                displayName = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                String Numble = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                LogUtils.e("gy", "getDisplayNameByPhone displayName: " + displayName + "; Numble : " + Numble);

            }
            cursor.close();
        }

        return displayName;
    }

    /**
     * A non-empty number is passed straight on. With no number, the stored dialer title is used
     * and then cleared; if that is also empty, nothing is sent.
     */
    private void callPhoneOrAnswerPhone(String incomingNumber, String incomingNumberName) {

        if (incomingNumber == null || incomingNumber.equals("")) {
            if (!nokiaCallTitle.equals("")) {
                callOver( nokiaCallTitle, incomingNumberName);
                nokiaCallTitle = "";
            }
        } else {
            callOver( incomingNumber, incomingNumberName);
        }

    }

    /**
     * The second argument carries the call-state name. "CALL_STATE_IDLE" picks the hung-up title
     * and anything else the answered title; the number becomes the text.
     */
    private void callOver(String incomingNumber,  String incomingNumberName) {
        LogUtils.d("gy", "callPhoneOrAnswerPhone type: " + incomingNumberName + "; phoneNumber : " + incomingNumber);

        MsgInfo msg = new MsgInfo();
        msg.setMsgFlag((byte) 0x38);

        if (incomingNumberName.equals("CALL_STATE_IDLE")) {
            msg.setTitle(getString(R.string.missed_call_over_phone));
        } else {
            msg.setTitle(getString(R.string.missed_call_answer_phone));
        }

        msg.setText(incomingNumber);
        msg.setNtPackageName("com.android.iphone");

        SmuuApplication.getBandUtil().sendMsgFlag(msg);
    }

    /**
     * Processes start intents queued by onStartCommand on the main looper.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            Intent intent = (Intent) msg.obj;

            int msgId = -1;
            if (intent != null) {
                // -1 is used when the intent or its "msgid" extra is missing.
                msgId = intent.getIntExtra("msgid", -1);
                LogUtils.e(TAG, "handleMessage,id = " + msgId);
            }

            // On the first entry whose id matches, it is removed by id, the list is saved, and the
            // system notification is cancelled with the stored package, tag and id. The loop then
            // breaks, so the list is not iterated after removal.
            for (NotificationData temp : NotificationSyncList.getInstance().getSyncList()) {
                if (temp.getMsgId() == msgId) {
                    LogUtils.e(TAG, "handleMessage,cancel notificaiton : " + temp);
                    NotificationSyncList.getInstance().removeNotificationData(String.valueOf(msgId));
                    NotificationSyncList.getInstance().saveSyncList();
                    cancelNotification(temp.getPackageName(), temp.getTag(), temp.getMsgId());
                    break;
                }
            }


            super.handleMessage(msg);
        }

    }

    /**
     * 来电短信
     */
    private final SmsReceiver.ReceivdeSms receivdeSms = new SmsReceiver.ReceivdeSms() {
        @Override
        public void smsMsg(long time, String tel, String emaliName, String thisMessage) {

            LogUtils.i("gy", "tel: " + tel + ",\t emailName: " + emaliName + "\n receivdeSms 接收短信: " + thisMessage);

            MsgInfo msg = new MsgInfo();
            msg.setMsgFlag((byte) 0x38);
            // Title precedence: the provided name, then a contact lookup, then the raw number.
            // Only SecurityException from the lookup is caught here.
            if (emaliName != null) {
                msg.setTitle(emaliName);
            } else {
                String name = null;
                try {
                    name = getDisplayNameByPhone(tel);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                if (name != null) {
                    msg.setTitle(name);
                } else {
                    msg.setTitle(tel);
                }
            }
            msg.setText(thisMessage);
            msg.setTime(String.valueOf(time));
            msg.setNtPackageName("com.android.mms");
            SmuuApplication.getBandUtil().sendMsgFlag(msg);

            // Marks that this SMS was forwarded directly, so onNotificationPosted can reset it and
            // the receiver body on the next messaging notification.
            isReceiverMsgText = true;
        }
    };

    /**
     * 来电彩信
     */
    private final MmsReceiver.ReceivdeMms receivdeMms = new MmsReceiver.ReceivdeMms() {
        @Override
        public void mmsMsg(long time, String tel, String emaliName, String thisMessage) {

            LogUtils.i("gy", "tel: " + tel + ",\t emailName: " + emaliName + "\n receivdeMms 接收短信: " + thisMessage);
            MsgInfo msg = new MsgInfo();
            msg.setMsgFlag((byte) 0x38);
            // Same title precedence as the SMS callback. MMS is forwarded with the same
            // com.android.mms package name.
            if (emaliName != null) {
                msg.setTitle(emaliName);
            } else {
                String name = null;
                try {
                    name = getDisplayNameByPhone(tel);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                if (name != null) {
                    msg.setTitle(name);
                } else {
                    msg.setTitle(tel);
                }
            }
            msg.setText(thisMessage);
            msg.setTime(String.valueOf(time));
            msg.setNtPackageName("com.android.mms");

            SmuuApplication.getBandUtil().sendMsgFlag(msg);
            // Shares the flag with the SMS path, so a direct MMS send is consumed the same way in
            // onNotificationPosted.
            isReceiverMsgText = true;

        }
    };

}
