/*
 * Runs as a long-lived Android service that keeps a paired wearable connected and relays events
 * between it and the phone. onCreate registers one broadcast receiver, the BLE and
 * classic-Bluetooth callbacks, and the SMS, call and system listeners. The receiver and most
 * callbacks turn events into messages on mHandler, so the work runs on that handler's looper in
 * one place. The handler drives a repeating reconnect retry, media-key and volume control,
 * per-minute scheduled sync commands, and the foreground notification that shows the step goal and
 * count. Connection state, the saved device address and the hand-switch flag live in the
 * application object, which other classes share. onDestroy undoes the registrations and relaunches
 * the app's launch activity.
 */
package com.obveria.imfit.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mediatek.ctrl.epo.EpoDownloadController;
import com.mediatek.ctrl.fota.common.FotaOperator;
import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.sync.DataSyncController;
import com.mediatek.leprofiles.bas.BatteryChangeListener;
import com.mediatek.wearable.WearableManager;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.bluetooth.ble.ble.core.BleCore;
import com.obveria.imfit.bluetooth.bt.BTDeviceScanner;
import com.obveria.imfit.bluetooth.bt.s.EXCDController;
import com.obveria.imfit.bluetooth.bt.s.LocalPxpFmpController;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.service.notification.AppList;
import com.obveria.imfit.service.notification.CallService;
import com.obveria.imfit.service.notification.NotificationReceiver;
import com.obveria.imfit.service.notification.SmsReceiver;
import com.obveria.imfit.service.notification.SystemNotificationService;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SystemUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SmuuService extends Service {

    private static final String TAG = "gy_SmuuService";
    /**
     * Handler message codes. These values only need to differ from each other and from 200, which
     * the BLE response path uses for raw packets.
     */
    private static final int MSG_CONNECT = 1;
    private static final int MSG_TOAST = 11;
    private static final int BLE_STATE_DATA = 3;
    private static final int BLE_STATE_DIS = 2;
    private static final int ACTION_TIME_TICK = 101;
    private static final int ACTION_SYNC_GET11 = 111;
    private static final int ACTION_SYNC_SET45 = 145;
    private static final int ACTION_SYNC_SET15 = 115;
    private static final int ACTION_SYNC_SET68 = 168;
    private static final int ACTION_CHANGE_LOCALE=102;
    /**
     * Fetched lazily from the system BluetoothManager the first time onBTDeviceConnect runs, then
     * reused.
     */
    private BluetoothAdapter mAdapter;
    /**
     * The looping alert sound. playSound creates it, and it is set back to null by mediaRelease or
     * after a playback failure.
     */
    private MediaPlayer mPlayMedia;
    private BTDeviceScanner mScanner;

    public SmuuService() {
        super();
        LogUtils.i(TAG, "SmuuService(), SmuuService in construction!");
    }

    /**
     * MSG constants for music control
     */
    private static final int MSG_CONTROL_MUSIC_PAUSE = 5;
    /**
     * The watch sends string codes "3" to "8". mReceiver maps them in that order to play, pause,
     * volume up, volume down, previous and next. The constant values do not follow the code order,
     * for example "3" maps to 6.
     */
    private static final int MSG_CONTROL_MUSIC_PLAY = 6;
    private static final int MSG_CONTROL_MUSIC_VOLUME_UP = 7;
    private static final int MSG_CONTROL_MUSIC_VOLUME_DOWN = 8;
    private static final int MSG_CONTROL_MUSIC_PREVIOUS = 9;
    private static final int MSG_CONTROL_MUSIC_NEXT = 10;
    // Binder given to clients
    private LocalBinder mbinder = new LocalBinder();

    private AudioManager mAudioManager;
    private Context mContext;
    /**
     * startSmsService sets this and stopSmsService clears it. getSmsServiceStatus reads it.
     */
    private boolean mIsSmsServiceActive = false;
    private boolean mIsCallServiceActive = false;
    /**
     * Records whether updateNotification last treated the status icon as shown, so it cancels the
     * notification with id R.string.app_name only when that is true.
     */
    private boolean mIsConnectionStatusIconShow = false;
    private SmsReceiver mSmsReceiver = null;
    private SystemNotificationService mSystemNotificationService = null;
    private CallService mCallService = null;
    /**
     * Static, so isMainServiceActive works without a service reference. It is true between
     * registerBTListener and unregisterBTListener.
     */
    private static boolean mIsMainServiceActive = false;
    /**
     * -1 means no battery reading has arrived yet. For any negative value, updateNotification
     * picks the plain connected icon and ticker.
     */
    private int mBatteryValue = -1;
    /**
     * Process-wide holder, changed only through setNotificationReceiver and
     * clearNotificationReceiver.
     */
    private static NotificationReceiver sNotificationReceiver = null;


    /**
     * class LocalBinder, used to offer the function of start() and end()
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the enclosing service, so a bound client can call its public methods directly.
         */
        public SmuuService getService() {
            // Return this instance so clients can call public methods
            return SmuuService.this;
        }

        /**
         * start and end only write a log line. Neither one changes any state.
         */
        public void start() {
            LogUtils.e(TAG, "start:");
        }

        public void end() {
            LogUtils.e(TAG, "end:");
        }
    }



    /*
     * broadcast receiver for app and system broadcasts
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        // Runs for each action added in registerReceivers. The first chain always handles music
        // control, device data, minute ticks and bond changes. The second chain handles connect,
        // disconnect, locale and time changes, but only when the application reports isActivity()
        // as false.
        @Override
        public void onReceive(Context context, Intent intent) {


            String action = intent.getAction().toString();

            if (SmuuBluetoothManager.SMUU_ACTION_CONTROL_MUSIC.equals(action)) {

                // A missing extra, or any code outside "3" to "8", is ignored without sending a
                // message.
                String mControlSmuuBroadcast = intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_CONTROL_MUSIC_TYPE);
                if (mControlSmuuBroadcast != null) {

                    if (mControlSmuuBroadcast.equals("3")) {
                        //播放
                        SmuuService.this.mHandler.sendEmptyMessage(MSG_CONTROL_MUSIC_PLAY);
                    } else if (mControlSmuuBroadcast.equals("4")) {
                        //暂停
                        SmuuService.this.mHandler.sendEmptyMessage(MSG_CONTROL_MUSIC_PAUSE);
                    } else if (mControlSmuuBroadcast.equals("5")) {
                        //音量+
                        SmuuService.this.mHandler.sendEmptyMessage(MSG_CONTROL_MUSIC_VOLUME_UP);
                    } else if (mControlSmuuBroadcast.equals("6")) {
                        //音量-
                        SmuuService.this.mHandler.sendEmptyMessage(MSG_CONTROL_MUSIC_VOLUME_DOWN);
                    } else if (mControlSmuuBroadcast.equals("7")) {
                        //上一曲
                        SmuuService.this.mHandler.sendEmptyMessage(MSG_CONTROL_MUSIC_PREVIOUS);
                    } else if (mControlSmuuBroadcast.equals("8")) {
                        //下一曲
                        SmuuService.this.mHandler.sendEmptyMessage(MSG_CONTROL_MUSIC_NEXT);
                    }

                }
            }   else if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) {
                //数据回调
                LogUtils.i(TAG, "SmuuService SMUU_ACTION_STATE_DATA");
                // Copies both string extras into a Bundle under the same keys that the
                // BLE_STATE_DATA branch of the handler reads back.
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putString(SmuuBluetoothManager.SMUU_ACTION_DATA, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA));
                b.putString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE));
                msg.setData(b);
                msg.what = BLE_STATE_DATA;
                SmuuService.this.mHandler.sendMessage(msg);

            } else if (Intent.ACTION_TIME_TICK.equals(action)){
                // The system sends ACTION_TIME_TICK once a minute to receivers registered at
                // runtime. Every tick queues ACTION_SYNC_SET15, and the schedules below are then
                // checked.
                LogUtils.i(TAG, "SmuuService 时间又过了一分钟");
                //每一分钟执行一次
                SmuuService.this.mHandler.sendEmptyMessage(ACTION_SYNC_SET15);


                // The current minute is compared with these tables as an exact text match, so a
                // tick that arrives late skips that slot until the next day. At 11:59, only
                // sysTimes matches, which queues ACTION_SYNC_GET11. At 12:00, only
                // httpWeatherTimes matches, which queues ACTION_SYNC_SET45. At 12:37, only the
                // last table matches, which queues ACTION_SYNC_SET68.
                String[] sysTimes= {"08:59","11:59","14:59","17:59","21:59","23:59"};
                String[] httpWeatherTimes = {"09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00"};
                String[] httpRequestInfomationTimes = {"00:37", "03:37", "06:37", "09:37", "12:37", "15:37", "18:37", "21:37"};
                // The formatter must give the same zero-padded hour:minute text as the literals in
                // the tables, otherwise no slot ever matches.
                String formatStr = SimpleDateFormatUtil.HHmm().format(Calendar.getInstance().getTime());

                // 21:00 also appears in httpWeatherTimes, so at that minute the reminder message
                // and ACTION_SYNC_SET45 are both queued.
                if ("21:00".equals(formatStr)) {
                    LogUtils.e(TAG, "ACTION_TIME_TICK 打开APP提醒");
                    SmuuService.this.mHandler.sendEmptyMessage(ACTION_TIME_TICK);
                }

                // Each table holds distinct times, and break stops at the first match. So each
                // table queues at most one message per tick.
                for (int i = 0; i < sysTimes.length; i++) {
                    if (sysTimes[i].equals(formatStr)) {
                        SmuuService.this.mHandler.sendEmptyMessage(ACTION_SYNC_GET11);
                        break;
                    }
                }

                for (int i = 0; i < httpWeatherTimes.length; i++) {
                    if (httpWeatherTimes[i].equals(formatStr)) {
                        SmuuService.this.mHandler.sendEmptyMessage(ACTION_SYNC_SET45);
                        break;
                    }
                }

                for (int i = 0; i < httpRequestInfomationTimes.length; i++) {
                    if (httpRequestInfomationTimes[i].equals(formatStr)) {
                        SmuuService.this.mHandler.sendEmptyMessage(ACTION_SYNC_SET68);
                        break;
                    }
                }

            }  else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                    //绑定 解绑回调
                int state = -1;
                // The device whose bond changed. Its address is compared with the saved connected
                // address, so bond events for other devices do nothing beyond logging.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
                String connectedAdr = SmuuApplication.getApplication().getConnectDevice();
                // 10, 11 and 12 are BluetoothDevice.BOND_NONE, BOND_BONDING and BOND_BONDED. The
                // default of -1 matches no case.
                switch (state) {
                    case 10:
                        //解绑
                        LogUtils.e(TAG, "SmuuService ACTION_BOND_STATE_CHANGED: " + state + " 取消配对/未配对");
                        if (device.getAddress().equals(connectedAdr)) {
                            // Unpairing the saved device clears its stored details. Setting the
                            // hand switch to true stops automatic reconnection in onDis,
                            // MSG_CONNECT and onDeviceConnect.
                            SmuuApplication.getApplication().setCreateBond(false);
                            SmuuApplication.getApplication().setCurrConnectState(false);
                            SmuuApplication.getApplication().setHandSwitch(true);
                            SmuuApplication.getApplication().setSoftwareVersion("1.0");
                            SmuuApplication.getApplication().setEquipmentName("");
                            SmuuApplication.getApplication().setConnectDevice("");
                            SmuuApplication.getApplication().setBatteryNum(0);
                            SmuuBluetoothManager.getSmuuBluetoothManger().disConnect();

                            // Step, distance and calorie values reset to zero text. When
                            // initNotifys sees a step count of "0", it falls back to the database.
                            SmuuApplication.getApplication().setCurrentRun("0");
                            SmuuApplication.getApplication().setCurrentDistance("0.0");
                            SmuuApplication.getApplication().setCurrentCalorie("0.0");

                            // The sync listener is optional. When present, it is told about the
                            // unpair with SMUU_ACTION_UNPAIR and an empty payload.
                            SmuuBluetoothManager.OnUpdateSyncDataSets mOnUpdateSyncDataSets = SmuuBluetoothManager.getSmuuBluetoothManger().onUpdateSyncDataSets;
                            if (mOnUpdateSyncDataSets != null){
                                mOnUpdateSyncDataSets.updataSets(SmuuBluetoothManager.SMUU_ACTION_UNPAIR,"");
                            }
                        }
                        break;
                    case 11:
                        //正在配对
                        LogUtils.e(TAG, "SmuuService ACTION_BOND_STATE_CHANGED: " + state + " 正在配对");
                        break;
                    case 12:
                        //配对结束
                        LogUtils.e(TAG, "SmuuService ACTION_BOND_STATE_CHANGED: " + state + " 配对结束");
                        // When bonding to the saved device completes, the bond flag is set and a
                        // data sync with the band starts.
                        if (device.getAddress().equals(connectedAdr)) {
                            SmuuApplication.getApplication().setCreateBond(true);
                            SmuuApplication.getBandUtil().syncData();

                        }
                        break;
                }
            }
            // This chain runs after the first one for the same intent. While the application
            // reports an activity, these broadcasts are left to other receivers.
            if (!SmuuApplication.getApplication().isActivity()) {
                if (SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT.equals(action)) {
                    LogUtils.i(TAG, "SmuuService SMUU_ACTION_STATE_CONNECT");
                    // Clearing the hand switch re-enables the automatic reconnect paths.
                    SmuuApplication.getApplication().setCurrConnectState(true);
                    SmuuApplication.getApplication().setHandSwitch(false);
                } else if (SmuuBluetoothManager.SMUU_ACTION_STATE_DIS.equals(action)) {
                    LogUtils.i(TAG, "SmuuService SMUU_ACTION_STATE_DIS");
                    //断开
                    SmuuService.this.mHandler.sendEmptyMessageDelayed(BLE_STATE_DIS, 2000);

                } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    LogUtils.e(TAG, "SmuuService BluetoothAdapter ACTION_CONNECTION_STATE_CHANGED");
                } else if (intent.ACTION_LOCALE_CHANGED.equals(action)) {
                    LogUtils.e(TAG, "SmuuService 更改了语言");

                    // After a language change: clear the config request flag, push the locale to
                    // the device, fetch weather again, then rebuild the step notification in the
                    // new language through ACTION_CHANGE_LOCALE.
                    SmuuApplication.getApplication().setRequestConfigIp(false);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetLocale();
                    SmuuBluetoothManager.getSmuuBluetoothManger().getHttpWeather();
                    SmuuService.this.mHandler.sendEmptyMessage(ACTION_CHANGE_LOCALE);
                } else if (intent.ACTION_DATE_CHANGED.equals(action) || intent.ACTION_TIME_CHANGED.equals(action)) {
                    // Sends the 12/24-hour setting ("1" for 24-hour) and the current time zone to
                    // the device.
                    LogUtils.e(TAG, "SmuuService 更改了日期或时间");
                    //同步时间
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetDate(SmuuBluetoothManager.getSmuuBluetoothManger().is24(SmuuService.this) ? "1" : "0", SmuuBluetoothManager.getSmuuBluetoothManger().getCurrentTimeZone());
                }
            }
        }
    };

    /**
     * handler used to handle all process
     */
    private Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {

        // Returning true marks a message as consumed. Unmatched codes and branches that fall
        // through, such as ACTION_TIME_TICK and the sync branches, return false, so
        // Handler.handleMessage also runs for them.
        @Override
        public boolean handleMessage(Message msg) {


            // Message 200 carries raw bytes from the BLE onResponse callback. They are parsed here
            // on the handler's looper.
            if (msg.what == 200) {
                Bundle b = msg.getData();
                byte[] mRaw = b.getByteArray("data");
                SmuuBluetoothManager.getSmuuBluetoothManger().BluetoothDataParsing(mRaw);
                return true;
            } else if (msg.what == MSG_CONTROL_MUSIC_PLAY) {
                // A matching down and up key pair is sent through AudioManager, so the active
                // media session sees a full press. An ordered ACTION_MEDIA_BUTTON broadcast
                // carrying only the down event follows.
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY);
                mAudioManager.dispatchMediaKeyEvent(downEvent);
                mAudioManager.dispatchMediaKeyEvent(upEvent);
                Intent localIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                localIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
                sendOrderedBroadcast(localIntent, null);
                // Every music branch ends by sending a plain broadcast with this fixed action
                // string after acting.
                Intent mIntent = new Intent("com.heytap.browser/com.zhangyue.iReader.read.ui.MediaButtonReceiver");
                SmuuService.this.sendBroadcast(mIntent);
                return true;
            } else if (msg.what == MSG_CONTROL_MUSIC_PAUSE) {
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE);
                mAudioManager.dispatchMediaKeyEvent(downEvent);
                mAudioManager.dispatchMediaKeyEvent(upEvent);
                Intent mIntent = new Intent("com.heytap.browser/com.zhangyue.iReader.read.ui.MediaButtonReceiver");
                SmuuService.this.sendBroadcast(mIntent);
                return true;
            } else if (msg.what == MSG_CONTROL_MUSIC_VOLUME_UP) {
                // Volume commands move the music stream one step and show the system volume UI. No
                // key events are sent for them.
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                Intent mIntent = new Intent("com.heytap.browser/com.zhangyue.iReader.read.ui.MediaButtonReceiver");
                SmuuService.this.sendBroadcast(mIntent);
                return true;
            } else if (msg.what == MSG_CONTROL_MUSIC_VOLUME_DOWN) {
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                Intent mIntent = new Intent("com.heytap.browser/com.zhangyue.iReader.read.ui.MediaButtonReceiver");
                SmuuService.this.sendBroadcast(mIntent);
                return true;
            } else if (msg.what == MSG_CONTROL_MUSIC_PREVIOUS) {
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                mAudioManager.dispatchMediaKeyEvent(downEvent);
                mAudioManager.dispatchMediaKeyEvent(upEvent);
                Intent mIntent = new Intent("com.heytap.browser/com.zhangyue.iReader.read.ui.MediaButtonReceiver");
                SmuuService.this.sendBroadcast(mIntent);
                return true;
            } else if (msg.what == MSG_CONTROL_MUSIC_NEXT) {
                KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
                KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT);
                mAudioManager.dispatchMediaKeyEvent(downEvent);
                mAudioManager.dispatchMediaKeyEvent(upEvent);
                Intent mIntent = new Intent("com.heytap.browser/com.zhangyue.iReader.read.ui.MediaButtonReceiver");
                SmuuService.this.sendBroadcast(mIntent);
                return true;
            } else if (msg.what == ACTION_TIME_TICK) {
                //close app number

                String appCloseNumber = getString(R.string.service_notif_title);
                // This 21:00 reminder uses PRIORITY_HIGH, so initNotify builds it but does not
                // pass it to startForeground.
                String appCloseRemindContent = getString(R.string.service_notif_text);
                String time = "";
                initNotify(appCloseNumber, appCloseRemindContent, time, Notification.PRIORITY_HIGH);


            }  else if (msg.what == ACTION_CHANGE_LOCALE) {
                // Type 0 rebuilds only the step notification and skips the welcome one.
                initNotifys(0);


            } else if (msg.what == BLE_STATE_DIS) {
                // Runs 2 s after a disconnect broadcast: mark the device disconnected, try the
                // saved address again, then refresh the step notification.
                SmuuApplication.getApplication().setCurrConnectState(false);

                String mBTAddressBLE = SmuuApplication.getApplication().getConnectDevice();
                LogUtils.d(TAG, "SmuuService handleMessage connect address: " + mBTAddressBLE);
                // With no saved address, no connect attempt is made, but the notification is still
                // refreshed.
                if (mBTAddressBLE != null && !TextUtils.isEmpty(mBTAddressBLE)) {
                    onDeviceConnect(mBTAddressBLE);
                    LogUtils.e(TAG, "SmuuService handleMessage connect address BT: " + SmuuApplication.getApplication().getBTConnectDevice());

                }

                SmuuService.this.initNotifys(0);
                return  true;
            } else if (msg.what == ACTION_SYNC_GET11) {
                try {
                    // A device whose model code is "1021" skips the alarm and vibration sync. Any
                    // exception in this branch is printed and swallowed.
                    String code = SmuuApplication.getApplication().getDeviceModel("code");
                    if (code.equals("1021")) {
                        return true;
                    }
                    // Today's date, formatted by Y_M_d, is the argument for the alarm and
                    // vibration reminder query.
                    String mDate = SimpleDateFormatUtil.Y_M_d().format(Calendar.getInstance().getTime());
                    //同步闹钟及马达震动提醒
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet11(mDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (msg.what == ACTION_SYNC_SET45) {
                //同步时间
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetDate(SmuuBluetoothManager.getSmuuBluetoothManger().is24(SmuuService.this) ? "1" : "0", SmuuBluetoothManager.getSmuuBluetoothManger().getCurrentTimeZone());
            } else if (msg.what == ACTION_SYNC_SET68) {
                // Weather is fetched only when the stored platform value is exactly the text
                // "platform".
                String platform = SmuuApplication.getApplication().getDeviceModel("platform");
                if (platform.equals("platform")) {
                    SmuuBluetoothManager.getSmuuBluetoothManger().getHttpWeather();
                }
            } else if (msg.what == ACTION_SYNC_SET15) {
                // Queued on every minute tick and consumed here without doing any work.
                return true;
            }
            else if (msg.what == BLE_STATE_DATA) {
                Bundle b = msg.getData();
                String state = b.getString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
                LogUtils.d(TAG, "SmuuService handler: " + state);
                String data = b.getString(SmuuBluetoothManager.SMUU_ACTION_DATA);
                LogUtils.d(TAG, "SmuuService handler: " + data);

                // Data type SEND_10 refreshes the foreground notification with the goal, the
                // current steps and a full timestamp as its third line.
                if (SmuuBluetoothManager.SMUU_DATA_SEND_10.equals(state)) {

                    String goalString = SmuuApplication.getApplication().getUserEn().goal;
                    String currentRun = SmuuApplication.getApplication().getCurrentRun();
                    SmuuApplication.getApplication().getCurrentDistance();
                    SmuuApplication.getApplication().getCurrentCalorie();
                    String formatStr = SimpleDateFormatUtil.Y_MM_ddHHmmss().format(new Date());

                    String mMotionNum = getResources().getString(R.string.fragment_run_num)+ ": " + goalString;
                    String mMotionCunNum = getResources().getString(R.string.fragment_run_cun_num) + ": " + currentRun;
                    String mMotionBtnNum = formatStr;

                    initNotify(mMotionNum, mMotionCunNum, mMotionBtnNum,  0);

                } else if (SmuuBluetoothManager.SMUU_DATA_SEND_13.equals(state)) {
                    LogUtils.d(TAG, "SmuuService SMUU_DATA_SEND_13");
                    // Data type SEND_13 with "1" starts the looping vibration and sound. Any other
                    // value, null included, stops both.
                    if ("1".equals(data)) {
                        vibrateStart();
                        LogUtils.d(TAG, "SmuuService SMUU_DATA_SEND_13 1");

                    } else {
                        virateCancle();
                        LogUtils.d(TAG, "SmuuService SMUU_DATA_SEND_13 0");

                    }

                }
                return true;
            } else if (msg.what == MSG_TOAST) {
                // Queued by onBTDeviceConnect when resolving or connecting to the address throws.
                Toast.makeText(SmuuApplication.getApplication().getApplicationContext(),
                        "not a valid Bluetooth3.0 address", Toast.LENGTH_LONG).show();
                return true;
            }


            else if (msg.what == MSG_CONNECT) {
                // This is the reconnect loop. Unless the hand switch is on or the device is
                // already connected, each run tries the saved address (when no connect is in
                // progress) and reschedules itself 10 s later. For example, onDis at t=0 queues a
                // run at 1 s, then retries follow at 11 s, 21 s and so on until onConnect removes
                // them.
                LogUtils.i(TAG, "SmuuService BleCore.onBleGattCallBack onDis MSG_CONNECT *****");
                if (SmuuApplication.getApplication().isHandSwitch()) {
                    LogUtils.d(TAG, "SmuuService BleCore.onBleGattCallBack onDis isHandSwitch == true");
                    return true;
                }
                //Scan不等到，再扫描
                if (!SmuuApplication.getApplication().getCurrConnectState()) {
                    String mBTAddressBLE = SmuuApplication.getApplication().getConnectDevice();
                    // An empty saved address ends the loop without rescheduling.
                    if (mBTAddressBLE.equals("")) {
                        return true;
                    }
                    if (!SmuuApplication.getApplication().isCurrConnecting()) {
                        onDeviceConnect(mBTAddressBLE);
                    }
                    // Pending copies are removed before reposting, so at most one MSG_CONNECT
                    // waits in the queue.
                    mHandler.removeMessages(MSG_CONNECT);
                    mHandler.removeMessages(BLE_STATE_DIS);
                    mHandler.sendEmptyMessageDelayed(MSG_CONNECT, 10000);
                } else {
                    // Once connected, pending retries and any delayed disconnect handling are
                    // dropped.
                    mHandler.removeMessages(MSG_CONNECT);
                    mHandler.removeMessages(BLE_STATE_DIS);
                }
                return true;
            }


            return false;
        }
    }).get());

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same LocalBinder.
        LogUtils.e(TAG, "SmuuService onBind:");
        return mbinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.e(TAG, "SmuuService onUnbind:");
        // The base implementation returns false, so onRebind is not requested for later binds.
        return super.onUnbind(intent);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, "SmuuService onStartCommand");

        // Each start queues a first connect attempt after 1 s. It also rebuilds notifications with
        // type 2, which adds the welcome notification. START_STICKY asks the system to recreate
        // the service if it is killed.
        mHandler.sendEmptyMessageDelayed(MSG_CONNECT, 1000);
        SmuuService.this.initNotifys(2);

        return Service.START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext must be set before registerBTListener, which passes it to the FOTA operator and
        // later to the controller lookups. mAudioManager must exist before receivers can queue
        // music messages.
        mContext = this;
        LogUtils.d(TAG, "SmuuService onCreate");
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        registerReceivers();

        setBleCallBack();
        registerBTListener();
        setBTCallBack();

        //保存指定列表
        saveAppList();

    }

    @Override
    public void onDestroy() {
        // Clearing every queued message keeps reconnect and delayed-disconnect work from running
        // after destruction. Receivers and listeners are then released, and the launch activity is
        // started again with FLAG_ACTIVITY_CLEAR_TOP.
        super.onDestroy();
        LogUtils.e(TAG, "SmuuService onDestroy");
        stopForeground(true);
        mHandler.removeCallbacksAndMessages(null);

        unregisterReceiver(mReceiver);

        unregisterBTListener();

        Intent intent=getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Builds the step notification, then for any type other than 0 also the welcome notification.
     * An empty step count becomes "0", and "0" is replaced by the first stored row for today and
     * the saved device. For example, "" with a stored allStep of "4521" shows ": 4521" after the
     * count label.
     */
    public void initNotifys(int type) {

        String goalString = SmuuApplication.getApplication().getUserEn().goal;
        String currentRun = SmuuApplication.getApplication().getCurrentRun();
        if (currentRun.equals("")) {currentRun = "0";}
        LogUtils.i(TAG, "initNotifys step = " + currentRun);

        if (currentRun.equals("0")) {
            // A new database helper is created on each call. Only the first row of today's list is
            // used.
            SQLiteUtil sqliteUtil = new SQLiteUtil(this);
            List<StepDataEn> everyDayRunData = sqliteUtil.getEveryDayAllStepData(SmuuApplication.getApplication().getConnectDevice(), SimpleDateFormatUtil.Y_M_d().format(new Date()), 0);
            LogUtils.i(TAG, "initNotifys everyDayRunData.size = " + everyDayRunData.size());
            if (everyDayRunData.size() > 0) {
                currentRun = everyDayRunData.get(0).allStep;
            }
        }

        String mMotionNum = getResources().getString(R.string.fragment_run_num) + ": " + goalString;
        String mMotionCunNum = getResources().getString(R.string.fragment_run_cun_num) + ": " + currentRun;
        String mMotionBtnNum = "";
        initNotify(mMotionNum, mMotionCunNum, mMotionBtnNum, 0);

        // Type 0 comes from locale changes, disconnect handling and the BLE_STATE_DIS path, where
        // only the step notification is needed.
        if (type == 0) {
            return;
        }

        // The welcome notification is skipped when the app's notifications are disabled.
        boolean appNotificationEnabled = SystemUtil.isNotificationEnabledForApp(this);
        if (!appNotificationEnabled) {
            LogUtils.e(TAG, "********* SmuuService initNotifys AppNotificationEnabled false");
            return;
        }

        String appCloseNumber = getString(R.string.app_name);
        String appCloseRemindContent = getString(R.string.navigation_welcome);
        String time = "";
        initNotify(appCloseNumber, appCloseRemindContent, time, Notification.PRIORITY_HIGH);

    }

    /**
     * Does nothing when the app's notifications are disabled, so startForeground is not called
     * then. Only priority 0 reaches startForeground. It always uses id 1, so each step
     * notification replaces the previous foreground one. PRIORITY_HIGH (1) notifications are built
     * but not made foreground.
     */
    public void initNotify(String title, String content, String extra, int priority) {
        boolean appNotificationEnabled = SystemUtil.isNotificationEnabledForApp(this);
        if (!appNotificationEnabled) {
            return;
        }

        Notification notification = SystemUtil.initNotify(getApplicationContext(), title, content, extra, priority);

        if (priority == 0) {
            startForeground(1, notification);
        }
    }


    /**
     * register all receiver
     */
    public void registerReceivers() {
        LogUtils.i(TAG, "SmuuService registerService");
        // One filter covers the watch's own actions, locale and time changes, minute ticks, bond
        // changes and adapter connection changes. mReceiver must be unregistered in onDestroy.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_CONTROL_MUSIC);
        mIntentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT);
        mIntentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS);
        mIntentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        mIntentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        mIntentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mIntentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

        // Maximum priority places this receiver first when any of these actions arrive as an
        // ordered broadcast.
        mIntentFilter.setPriority(Integer.MAX_VALUE);
        // From API 33 a receiver registered at runtime must declare whether it is exported. As
        // non-exported, it still gets this app's broadcasts and protected system broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mIntentFilter);
        }
    }

    private void setBleCallBack () {
        // Installs the BLE callbacks on the band utility. Responses, auto-scan requests and drops
        // are routed into mHandler. onConnect updates state directly.
        SmuuApplication.getBandUtil().setBleCallBack(new BleCore.onBleGattCallBack() {
            @Override
            public void onResponse(byte[] raw) {
                LogUtils.i(TAG, "BleCore.onBleGattCallBack onResponse");
                Message msg = new Message();
                Bundle b = new Bundle();
                // The Bundle key "data" must match the key the handler's message-200 branch reads.
                b.putByteArray("data", raw);
                msg.setData(b);
                msg.what = 200;
                SmuuService.this.mHandler.sendMessage(msg);
            }

            @Override
            public void onAutoScan() {
                LogUtils.d(TAG, "onAutoScan SmuuService openAutoConnect 1 ... ...");

                // An auto-scan request starts the reconnect loop after 1 s.
                mHandler.sendEmptyMessageDelayed(MSG_CONNECT, 1000);
            }

            @Override
            public void setSmartFragmentSeekBarProgress(int value) {
                //同步智能手环seekBAr数据
                if (SmuuBluetoothManager.getSmuuBluetoothManger().onSmartWallListener != null) {
                    // Progress is forwarded only when a listener is set. Otherwise it is dropped.
                    SmuuBluetoothManager.getSmuuBluetoothManger().onSmartWallListener.setProgress(value);
                }
            }

            @Override
            public void onConnect() {
                LogUtils.i(TAG, "BleCore.onBleGattCallBack onConnect");
                // Cancels pending retries and delayed disconnect handling, announces the
                // connection, asks the device to prepare, then clears the connecting flag so
                // MSG_CONNECT may try again after a later drop.
                mHandler.removeMessages(MSG_CONNECT);
                mHandler.removeMessages(BLE_STATE_DIS);

                SmuuApplication.getApplication().setActivityKeepAlive(true);
                SmuuApplication.getApplication().sendBroadcast(new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT));
                LogUtils.i(TAG, "isActivity: " + SmuuApplication.getApplication().isActivity());
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdAskBlePrepareGet66();

                SmuuApplication.getApplication().setCurrConnecting(false);
            }

            @Override
            public void onDis() {
                LogUtils.i(TAG, "BleCore.onBleGattCallBack onDis");
                // With the hand switch set, a drop is left alone. Otherwise a retry is queued
                // after 1 s, and the disconnect broadcast lets the receiver queue BLE_STATE_DIS 2
                // s later when no activity is shown.
                if (SmuuApplication.getApplication().isHandSwitch()) {
                    LogUtils.d(TAG, "SmuuService BleCore.onBleGattCallBack onDis isHandSwitch == true");
                    return;
                }

                mHandler.sendEmptyMessageDelayed(MSG_CONNECT, 1000);
                SmuuApplication.getApplication().sendBroadcast(new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS));

            }


        });

    }

    /**
     * connect device according its type and address
     */
    public void onDeviceConnect(String mBTAddress) {

        // The hand switch blocks every connect path and also clears pending retries, which ends
        // the reconnect loop.
        if (SmuuApplication.getApplication().isHandSwitch()) {
            LogUtils.d(TAG, "SmuuService onDeviceConnect isHandSwitch == true");
            mHandler.removeMessages(MSG_CONNECT);
            mHandler.removeMessages(BLE_STATE_DIS);
            return;
        }

        // device type 2 is a bracelet (BLE), anything else a watch (BT)
        if (SmuuApplication.getApplication().getDeviceType() == 2) {
            LogUtils.d(TAG, "SmuuService onDeviceConnect DEVICE_TYPE_BRACELET ");
            onBleDeviceConnect(mBTAddress);
        } else {
            LogUtils.d(TAG, "SmuuService onDeviceConnect DEVICE_TYPE_WHATCH ");
            onBTDeviceConnect(mBTAddress);
        }
    }


    /**
     * connect normal watch device using BT
     *
     * @param btMacAddress
     */
    public void onBTDeviceConnect(String btMacAddress) {
        // An address that getRemoteDevice rejects, or a missing adapter, throws inside the try.
        // That is logged and turned into MSG_TOAST.
        BluetoothDevice devise = null;
        try {

            if (mAdapter == null) {
                BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
                if (bluetoothManager != null) {
                    mAdapter = bluetoothManager.getAdapter();
                }
            }
            devise = mAdapter.getRemoteDevice(btMacAddress);
            SmuuBluetoothManager.getSmuuBluetoothManger().BTConnect(devise);

        } catch (Exception e) {
            LogUtils.e("gye", "SmuuService 蓝牙地址错误! Exception: " + e.getMessage());
            mHandler.sendEmptyMessage(MSG_TOAST);
        }

    }

    /**
     * connect device using BLE
     *
     * @param btMacAddress
     */
    public void onBleDeviceConnect(String btMacAddress) {
        SmuuApplication.getBandUtil().connectDevice(btMacAddress, true);
    }

    /**************************** 震动提醒 *****************************/
    public void vibrateStart() {
        // In vibrate(long[], int) the pattern alternates off and on times: wait 1 s, vibrate 2 s,
        // wait 1 s, vibrate 2 s. Repeat index 0 loops it until virateCancle.
        long[] pattern = {1000, 2000, 1000, 2000};
        Vibrator vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);

        if (vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, 0);
        }
        playSound();
    }

    public void playSound() {

        try {
            // The player is reused while it exists. If it is already playing, the call returns, so
            // a repeated "1" does not restart the sound.
            if (mPlayMedia == null) {
                mPlayMedia = new MediaPlayer();
                mPlayMedia.setDataSource(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            if (mPlayMedia.isPlaying()) {
                return;
            }

            // prepare runs before each start. After mediaRelease the player is null, so the next
            // call builds and prepares a fresh one.
            mPlayMedia.prepare();
            mPlayMedia.start();
            mPlayMedia.setLooping(true);

        } catch (Exception e) {
            // On any failure, the half-built player is released and dropped, so the next call
            // starts over.
            if (mPlayMedia != null) {
                mPlayMedia.release();
            }
            mPlayMedia = null;
        }
    }

    public void virateCancle() {
        Vibrator vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        // Stops the vibration and the looping sound together, mirroring vibrateStart.
        vibrator.cancel();
        mediaRelease();
    }

    public void mediaRelease() {
        // Only a player that is playing gets stopped and released. One that is not playing is
        // kept.
        if (mPlayMedia != null && mPlayMedia.isPlaying()) {
            mPlayMedia.stop();
            mPlayMedia.release();
            mPlayMedia = null;
        }
    }

    private void registerBTListener() {
        // Marks the service active, stores each battery reading and refreshes the status
        // notification only on an alert. It then starts FOTA, the system notification receiver,
        // the SMS receiver, the call listener (only when both call-log permissions are granted)
        // and the remote camera service.
        SmuuService.mIsMainServiceActive = true;
        LocalPxpFmpController.registerBatteryLevelListener(new BatteryChangeListener() {
            @Override
            public void onBatteryValueChanged(int value, boolean isLlsAlert) {
                LogUtils.d(TAG, "onBatteryValueChanged() value = " + value);
                SmuuService.this.mBatteryValue = value;
                if (isLlsAlert) {
                    updateNotification();
                }
            }
        });

        // start fotaService
        FotaOperator.getInstance(mContext);

        startSystemNotificationService();


        startSmsService();
        // Both READ_CALL_LOG and WRITE_CALL_LOG must be granted. Otherwise no call listener is
        // attached and mIsCallServiceActive stays false.
        if (ContextCompat.checkSelfPermission(SmuuApplication.getApplication(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(SmuuApplication.getApplication(), Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            startCallService();
        }

        startNotificationService();
    }

    private void unregisterBTListener() {

        // Detaches the wearable controllers and listeners that the app registered, then stops each
        // helper started in registerBTListener.
        SmuuService.mIsMainServiceActive = false;

        WearableManager wearableManager = WearableManager.getInstance();
        wearableManager.removeController(NotificationController.getInstance(mContext));
        wearableManager.removeController(EpoDownloadController.getInstance());

        EXCDController.onExcdController onExcdController = SmuuBluetoothManager.getSmuuBluetoothManger().onExcdController;
        // The getInstance argument depends on whether a classic Bluetooth device address is
        // stored.
        if (onExcdController != null ) {
            if ( SmuuApplication.getApplication().getBTConnectDevice().equals("")) {
                wearableManager.removeController(EXCDController.getInstance(onExcdController, 9));

            } else{
                wearableManager.removeController(EXCDController.getInstance(onExcdController, 7));

            }
        }
        wearableManager.removeController(DataSyncController.getInstance(mContext));

        WearableManager.getInstance().unregisterWearableListener(SmuuBluetoothManager.getSmuuBluetoothManger().mWearableListener);

        LocalPxpFmpController.unregisterBatteryLevelListener();




        // One unregisterReceiver call removes this receiver for all three filters it was
        // registered with.
        if (null != mSystemNotificationService) {
            unregisterReceiver(mSystemNotificationService);
            mSystemNotificationService = null;
        }

        stopNotificationService();

        // The stop helpers check for null, so calling them when the helper never started only
        // resets the flags.
        stopSmsService();

        stopCallService();

    }

    private void setBTCallBack() {

        // Only onConnectionStateChange acts. The other callbacks just log.
        SmuuBluetoothManager.getSmuuBluetoothManger().setBTCallBack(new SmuuBluetoothManager.OnBTCallBack() {
            @Override
            public void onConnectionStateChange(int state) {
                //蓝牙状态改变
                LogUtils.d(TAG, "SmuuService Whatch onConnectionStateChange state = " + state);
                int type = SmuuApplication.getApplication().getDeviceType();
                LogUtils.d(TAG, "SmuuService Whatch onConnectionStateChange deviceType = " + type);
                // Device type 2 uses the BLE callbacks, so state changes here are ignored for it.
                if (type == 2) return;

                // The wearable manager reporting available counts as connected. It cancels
                // retries, marks the connection, requests preparation and broadcasts connect.
                if (WearableManager.getInstance().isAvailable()) {
                    LogUtils.d(TAG, "SmuuService Whatch onConnectionStateChange !!!!!!");
                    mHandler.removeMessages(MSG_CONNECT);
                    mHandler.removeMessages(BLE_STATE_DIS);

                    SmuuApplication.getApplication().setCurrConnectState(true);
                    SmuuApplication.getApplication().setActivityKeepAlive(true);
                    //connect success
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdAskBlePrepareSet15();
                    SmuuApplication.getApplication().sendBroadcast(new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT));

                } else {
                    LogUtils.d(TAG, "SmuuService Whatch onConnectionStateChange ******");
                    SmuuApplication.getApplication().sendBroadcast(new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS));
                    SmuuApplication.getApplication().setCurrConnectState(false);
                    // Any other state marks the device disconnected and restarts the reconnect
                    // loop after 1 s.
                    mHandler.sendEmptyMessageDelayed(MSG_CONNECT, 1000);
                }

            }

            @Override
            public void onReceive(byte[] bytes) {
                LogUtils.d(TAG, "4SmuuService Whatch:  onReceive");
            }

            @Override
            public void onConnectChange(int state, int i) {
                LogUtils.d(TAG, "5SmuuService Whatch onConnectChange State: " + state + " : " + i);
            }

            @Override
            public void onDeviceChange(BluetoothDevice bluetoothDevice) {
                LogUtils.d(TAG, "8SmuuService Whatch onDeviceChange");
            }

            @Override
            public void onDeviceScan(BluetoothDevice bluetoothDevice) {
                LogUtils.d(TAG, "9SmuuService Whatch onDeviceScan");
            }

            @Override
            public void onModeSwitch(int i) {
                LogUtils.d(TAG, "xSmuuService Whatch onModeSwitch");
            }
        });

    }
    /**
     * Save app whitelist
     */
    private void saveAppList() {
        // The list maps "MaxApp" to the highest slot number, and integer slots to app ids. An
        // empty map is seeded first. Each missing id then goes into slot MaxApp+1, and that count
        // is saved. For example, a fresh list ends with MaxApp 4, slot 3 holding SMSRESULT_APPID
        // and slot 4 holding BATTERYLOW_APPID.
        Map<Object, Object> m = AppList.getInstance().getAppList();
        if (m.size() == 0) {              //if size is 0, app list not exist in file
            m.put("MaxApp", 3);
            m.put(3, AppList.BATTERYLOW_APPID);
            m.put(3, AppList.SMSRESULT_APPID);
            AppList.getInstance().saveAppList(m);
        }

        if (!m.containsValue(AppList.BATTERYLOW_APPID)) {
            // The count is read through toString and parsed, so it works whether it was stored as
            // an Integer or as text.
            int MaxApp = Integer.parseInt(m.get("MaxApp").toString());
            m.remove("MaxApp");
            MaxApp = MaxApp + 1;
            m.put("MaxApp", MaxApp);
            m.put(MaxApp, AppList.BATTERYLOW_APPID);
            AppList.getInstance().saveAppList(m);
        }

        if (!m.containsValue(AppList.SMSRESULT_APPID)) {
            int MaxApp = Integer.parseInt(m.get("MaxApp").toString());
            m.remove("MaxApp");
            MaxApp = MaxApp + 1;
            m.put("MaxApp", MaxApp);
            m.put(MaxApp, AppList.SMSRESULT_APPID);
            AppList.getInstance().saveAppList(m);
        }
    }

    private void WriteAppDetailFile(
            InputStream is, File file, String filePath) {
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();

            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);

            is.close();
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write(buffer);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isMainServiceActive() {
        // Reflects registerBTListener and unregisterBTListener, not whether the service object
        // exists.
        return SmuuService.mIsMainServiceActive;
    }

    public void updateConnectionStatus() {
        // Same as updateNotification.
        updateNotification();
    }

    public void updateNotification() {
        // Battery buckets pick the icon: negative gives the connected icon, 0-32, 33-65 and 66-99
        // give their own icons, and 100 or more gives the full icon. The ticker rounds to the
        // nearest ten, for example 47 gives (52/10)*10 = 50 and 44 gives 40.
        boolean showNotification = WearableManager.getInstance().isAvailable();
        LogUtils.i(TAG, "updateNotification(), showNotification = " + showNotification);
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (showNotification) {

            // if a display need to be given change update only
            Notification notification = new Notification();
            if (mBatteryValue < 0) {
                notification.icon = R.drawable.ic_connected_status;
            } else if (mBatteryValue < 33) {
                notification.icon = R.drawable.ic_battery_status_0;
            } else if (mBatteryValue < 66) {
                notification.icon = R.drawable.ic_battery_status_33;
            } else if (mBatteryValue < 100) {
                notification.icon = R.drawable.ic_battery_status_66;
            } else {
                notification.icon = R.drawable.ic_battery_status_100;
            }

            mContext.getText(R.string.notification_content);
            if (mBatteryValue < 0) {
                notification.tickerText = mContext.getText(R.string.notification_ticker_text);
            } else {
                notification.tickerText = mContext.getString(R.string.notification_ticker_battery, (mBatteryValue + 5) / 10 * 10);
            }
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            Intent notificationIntent = new Intent(mContext, MainActivity.class);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent.getActivity(mContext, 0, notificationIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // clear before
            if (mIsConnectionStatusIconShow) {
                // Clears any earlier status notification with this id before the flag is set
                // again.
                nm.cancel(R.string.app_name);
            }

            LogUtils.i(TAG, "updateConnectionStatus(), show notification=" + notification);

            mIsConnectionStatusIconShow = true;
        } else {
            // clear
            if (mIsConnectionStatusIconShow) {
                // When the wearable is not available, the notification is cancelled only once. The
                // flag blocks repeat cancels.
                nm.cancel(R.string.app_name);
                mIsConnectionStatusIconShow = false;
                LogUtils.i(TAG, "updateConnectionStatus(),  cancel notification id=" + R.string.app_name);
            }
        }
    }

    public void startNotificationService() {
        LogUtils.i(TAG, "startNotificationService()");
        // Delegates to the Bluetooth manager. Its stop counterpart is called from
        // unregisterBTListener.
        SmuuBluetoothManager.getSmuuBluetoothManger().startRemoteCameraService();
    }

    public void stopNotificationService() {
        LogUtils.i(TAG, "stopNotificationService()");
        SmuuBluetoothManager.getSmuuBluetoothManger().stopRemoteCameraService();
    }

    public void startSystemNotificationService() {
        // One receiver instance is registered for low battery, power connected and battery
        // changed. unregisterBTListener removes it and sets it to null.
        mSystemNotificationService = new SystemNotificationService();
        IntentFilter mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_LOW);
        registerReceiver(mSystemNotificationService, mIntentFilter);

        mIntentFilter = new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED");
        registerReceiver(mSystemNotificationService, mIntentFilter);

        mIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mSystemNotificationService, mIntentFilter);
    }

    public boolean getSmsServiceStatus() {
        return mIsSmsServiceActive;

    }

    public void startSmsService() {
        LogUtils.i(TAG, "startSmsService()");
        // An existing receiver is reused. The flag is set once registration has run.
        if (mSmsReceiver == null) {
            mSmsReceiver = new SmsReceiver();
        }

        IntentFilter mIntentFilter = new IntentFilter("com.mtk.btnotification.SMS_RECEIVED");
        mIntentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Exported from API 33 so that broadcasts sent from outside the app, such as the
            // system SMS broadcast, can reach it.
            registerReceiver(mSmsReceiver, mIntentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSmsReceiver, mIntentFilter);
        }
        mIsSmsServiceActive = true;

    }

    public void stopSmsService() {
        LogUtils.i(TAG, "stopSmsService()");
        if (mSmsReceiver != null) {
            unregisterReceiver(mSmsReceiver);
            mSmsReceiver = null;
        }

        mIsSmsServiceActive = false;
        return;
    }

    public boolean getCallServiceStatus() {
        return mIsCallServiceActive;
    }

    public void startCallService() {
        LogUtils.i(TAG, "startCallService()");

        if (null == mCallService) {
            // The listener is created once with the application context and attached with
            // LISTEN_CALL_STATE, so it receives call state changes.
            mCallService = new CallService(SmuuApplication.getApplication());
        }
        ((TelephonyManager) SmuuApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).listen(mCallService, PhoneStateListener.LISTEN_CALL_STATE);

        mIsCallServiceActive = true;

    }

    public void stopCallService() {
        LogUtils.i(TAG, "stopCallService()");
        // LISTEN_NONE detaches the listener from TelephonyManager before the helper is stopped and
        // dropped.
        if (mCallService != null) {
            ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(mCallService, PhoneStateListener.LISTEN_NONE);
            mCallService.stopCallService();
            mCallService = null;
        }

        mIsCallServiceActive = false;
    }

    public static void setNotificationReceiver(NotificationReceiver receiver) {
        // The static holder is shared by every instance. It is cleared only by
        // clearNotificationReceiver.
        sNotificationReceiver = receiver;
    }

    public static void clearNotificationReceiver() {
        sNotificationReceiver = null;
    }

    public static boolean isNotificationReceiverActived() {
        // True while a receiver has been set and not cleared.
        return !(null == sNotificationReceiver);
    }

}
