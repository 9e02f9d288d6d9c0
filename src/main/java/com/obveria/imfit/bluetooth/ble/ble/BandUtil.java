/*
 * Wraps one shared BleCore behind a lazily created singleton and forwards connection, sync,
 * command and message calls to it. It also filters phone notifications before they reach the
 * device. A notification enters through sendMsgFlag or sendMsgFlagWhatch, which store the manager
 * and data in fields and then run getAreementMethods. That method drops the message unless the
 * phone is connected and both the global switch and the app's own switch read 1. It then maps the
 * package name to a type number and sends by device type. Delayed work runs through mHandler,
 * which reads the shared mMsgInfoLog field.
 */
package com.obveria.imfit.bluetooth.ble.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mediatek.ctrl.notification.NotificationData;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.bluetooth.ble.ble.bean.LightColor;
import com.obveria.imfit.bluetooth.ble.ble.bean.MessageType;
import com.obveria.imfit.bluetooth.ble.ble.core.BleCore;
import com.obveria.imfit.service.notification.NotificationDataManager;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.MsgInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class BandUtil{
    /**
     * This is static and is overwritten by every getBandUtil call. Toasts and string lookups
     * therefore use the context passed most recently, not the one the instance was built with.
     */
    private static Context mContext;
    private BluetoothAdapter mAdapter;
    /**
     * This is static but assigned only in the private constructor, so it is created once, from the
     * context of the first getBandUtil call.
     */
    private static BleCore mBleCore;
    private static BandUtil bandUtil;
    private BandUtil(Context context) {
        mBleCore = new BleCore(context);
    }
    /**
     * Double-checked locking builds the instance only once. The outer null check skips the lock
     * after that, and later calls only replace mContext.
     */
    public static BandUtil getBandUtil(Context context) {
        mContext = context;//原始的传入参数
        if (bandUtil == null) {
            synchronized (BandUtil.class) {
                if (bandUtil == null) {
                    bandUtil = new BandUtil(context);
                }
            }
        }
        return bandUtil;
    }

    /**
     * Gets the adapter from the given context on the first call and keeps it. If the system
     * returns no BluetoothManager, the method does nothing and a later call tries again.
     */
    public void connectBTDevice(String bleaddress,Context context){
        if(mAdapter==null){
            BluetoothManager bluetoothManager = null;
            // Initializes Bluetooth adapter.
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null)
                mAdapter = bluetoothManager.getAdapter();
        }
        if(mAdapter!=null){
            try {
                // getRemoteDevice throws IllegalArgumentException for an address that is not a
                // valid hardware address. The catch below logs it and shows it as a long toast on
                // mContext rather than on the context parameter.
                BluetoothDevice remoteBluetoot = mAdapter.getRemoteDevice(bleaddress);
                SmuuBluetoothManager.getSmuuBluetoothManger().BTConnect(remoteBluetoot);

            }catch(IllegalArgumentException exception){
                LogUtils.e("gye","BandUtil 蓝牙地址错误! "+"Exception: " + exception.getMessage());
                Toast.makeText(mContext,exception.getMessage(),Toast.LENGTH_LONG).show();
                exception.printStackTrace();
            }
        }
    }

    /**
     * Posts the GATT connect on mHandler to run 2000 ms later, on the looper of the thread that
     * created this instance. Two calls within the delay queue two connects.
     */
    public void connectDevice(final String macAddress, final boolean isCreateBond){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBleCore.connectGatt(macAddress,isCreateBond);
            }
        },2000);

    }

    /**
     * Set by each sendMsgFlagWhatch call and read only on the device type 1 path.
     */
    private NotificationDataManager notificationDataManager = null;
    private NotificationData notificationData = null;

    public void disConnectDevice(){
        mBleCore.disConnectGatt();
    }
    public void removeBond(){
        mBleCore.removeBond();
    }
    public void openAutoScan(){
        mBleCore.openAutoScan();
    }

    public void syncData(){
        mBleCore.syncData();
    }

    public void startGsensor(){
        // The start and stop command pairs send a single command byte with a null payload and
        // differ only in that byte.
        mBleCore.sendCommand((byte) 35,null);
    }
    public void stopGsensor(){
        mBleCore.sendCommand((byte) 36,null);
    }

    public void ledSetting(int time, LightColor lightColor){
        // Both payload bytes are narrowed to byte, so time keeps only its low eight bits: 200 goes
        // out as 0xC8, and 300 goes out as 44 (300 - 256).
        mBleCore.sendCommand((byte) 48,new byte[]{(byte) time, (byte) (lightColor.getColor())});
    }

    public void startHeartRate(){
        mBleCore.sendCommand((byte) 33,null);
    }
    public void stopHeartRate(){
        mBleCore.sendCommand((byte) 34,null);
    }

    public boolean setPhyAndPriority(int address){
        return mBleCore.setPhyAndPriority(address);
    }

    public void connectBT() {
        mBleCore.connectBT();
    }

    public boolean sendMsg(String title, String text, MessageType type) {
        return mBleCore.sendMsg(title,text,type);
    }

    public boolean sendMsgWeather(byte[] bytes) {
        return mBleCore.sendMsgWeather(bytes);
    }

    public boolean sendMsgWallpaper(String name,byte[] bitmapBytes) {
        return mBleCore.sendMsgWallpaper(name,bitmapBytes);
    }

    public boolean sendMsgNewWallClock(byte[] bitmapBytes) {
        return mBleCore.sendMsgNewWallClock3(bitmapBytes);
    }

    public boolean sendMsgWallClock(byte[] bitmapBytes) {
        return mBleCore.sendMsgWallClock(bitmapBytes);
    }

    public boolean sendMsgWallClock2(List<byte[]> list, byte[] bitmapBytes, byte[] bitmapBytes1) {
        return mBleCore.sendMsgWallClock2(list,bitmapBytes,bitmapBytes1);
    }

    public void clearCmdList(){
        mBleCore.clearCmdList();
    }

    public void setBleCallBack(BleCore.onBleGattCallBack onBleGattCallBack){
        mBleCore.setOnBleCallBack(onBleGattCallBack);
    }
    /**
     * Flips on each call notification so that every second one in a row is dropped. A
     * com.android.iphone notification resets it to false.
     */
    private boolean isInCall = false;

    public void sendMsgFlag(MsgInfo mMsgInfoLog){
        // Passes a null NotificationData, which matters only on the device type 1 path.
        sendMsgFlagWhatch(mMsgInfoLog, NotificationDataManager.getInstance(mContext), null);
    }

    public void sendMsgFlagWhatch(MsgInfo mMsgInfoLog, NotificationDataManager notificationDataManager, NotificationData notificationData) {
        this.notificationDataManager = notificationDataManager;
        this.notificationData = notificationData;

        mMsgInfoLog.printMsgInfoLog();
        getAreementMethods(mMsgInfoLog);
    }

    /**
     * Holds the last type-2 message waiting for the delayed resend in mHandler, and each newer one
     * overwrites it.
     */
    private MsgInfo mMsgInfoLog;

    /**
     * The checks run in order: connection state, then the global key nt_activity_all, then the
     * app's own key, and any value other than 1 stops the message. ntPackageName must not be null,
     * because equals is called on it.
     */
    private void getAreementMethods(MsgInfo msgInfo) {
        LogUtils.i("gy", "getAreementMethods");
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            LogUtils.d("gy", "connectState: false");
            return;
        }

        int Notifcation_on_off_state = getNotifcations_ON_Off_state("all");
        if (Notifcation_on_off_state != 1) {
            LogUtils.d("gy", "Notifcation: return All");
            return;
        }

        int type = 0;
        final String ntPackageName=msgInfo.getNtPackageName();
        // Any package name containing incallui matches, so the indexOf test also covers both exact
        // comparisons before it.
        if (ntPackageName.equals("com.android.incallui") ||
                ntPackageName.equals("com.samsung.android.incallui") ||
                ntPackageName.indexOf("incallui")!=-1) {
            // For example, the first call notification finds false, sets true and goes on. The
            // second finds true, resets to false and returns unsent, and the third is sent again.
            // The flag is set before the switch check below, so it flips even when the call switch
            // is off.
            if (isInCall) {
                LogUtils.e("gy", "send type 1: isInCall");
                isInCall =false;
                return;
            }
            LogUtils.e("gy", "send type 1-1");
            type = 1;
            isInCall = true;
            Notifcation_on_off_state = getNotifcations_ON_Off_state(  "com.android.incallui");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return CALL");
                return;
            }
        } else if (ntPackageName.equals("com.android.iphone")) {
            LogUtils.e("gy", "send type 2");
            isInCall = false;
            type = 2;
            // Reads the incallui key, so a single switch governs both type 1 and type 2.
            Notifcation_on_off_state = getNotifcations_ON_Off_state( "com.android.incallui");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return CALL_OVER");
                return;
            }

        }else if (ntPackageName.equals("com.android.mms")) {    //SMS
            LogUtils.e("gy", "send type 3");
            type = 3;
            Notifcation_on_off_state = getNotifcations_ON_Off_state( "com.android.mms");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return SMS");
                return;
            }
        }
        //Gmail
        else if (ntPackageName.equals("com.google.android.gm")) {
            LogUtils.e("gy", "send type 4");
            type = 4;
            Notifcation_on_off_state = getNotifcations_ON_Off_state( "com.google.android.gm");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return GMAIL_PAGENAME");
                return;
            }
        }
        //WeChat
        else if (ntPackageName.equals("com.tencent.mm")) {
            LogUtils.e("gy", "send type 5");
            type = 5;
            Notifcation_on_off_state = getNotifcations_ON_Off_state( "com.tencent.mm");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return WX");
                return;
            }
        }
        //QQ
        else  if(ntPackageName.equals("com.tencent.mobileqq")) {
            LogUtils.e("gy", "send type 6");
            type = 6;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("com.tencent.mobileqq");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return QQ");
                return;
            }
        }
        //FACEBOOK
        else if (ntPackageName.equals("com.facebook.katana")) {
            LogUtils.e("gy", "send type 7");
            type = 7;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("com.facebook.katana");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return FACEBOOK");
                return;
            }

        }
        //Twitter
        else if (ntPackageName.equals("com.twitter.android") ||
                ntPackageName.equals("com.twitter.androir")) {
            LogUtils.e("gy", "send type 8");
            type = 8;
            // Both Twitter package names read this one key.
            Notifcation_on_off_state = getNotifcations_ON_Off_state("com.twitter.android");
            if (Notifcation_on_off_state != 1) {

                LogUtils.d("gy", "Notifcation: return TWITTER_PAGENAME");
                return;
            }
        }
        //WhatsApp
        else if (ntPackageName.equals("com.whatsapp")) {
            LogUtils.e("gy", "send type 8");
            type = 9;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("com.whatsapp");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return WHATSAPP_PAGENAME");
                return;
            }
        } else if (ntPackageName.equals("jp.naver.line.android")) {
            LogUtils.e("gy", "send type 10");
            type = 10;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("jp.naver.line.android");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return LINE_PAGENAME");
                return;
            }
        } else if (ntPackageName.equals("com.instagram.android")) {
            LogUtils.e("gy", "send type 11");
            type = 11;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("com.instagram.android");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return INSTAGRAM_PAGENAME");
                return;
            }
        } else if (ntPackageName.equals("com.snapchat.android")) {
            LogUtils.e("gy", "send type 12");
            type = 12;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("com.snapchat.android");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return SNAPCHAT_PAGENAME");
                return;
            }
        } else if (ntPackageName.equals("com.linkedin.android")) {
            LogUtils.e("gy", "send type 13");
            type = 13;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("com.linkedin.android");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return LINKEDIN_PAGENAME");
                return;
            }
        } else {
            LogUtils.e("gy", "send type ...");
            // Any package not matched above becomes type 18 and reads the shared key "other". 18
            // is also the type the delayed missed-call resend uses.
            type = 18;
            Notifcation_on_off_state = getNotifcations_ON_Off_state("other");
            if (Notifcation_on_off_state != 1) {
                LogUtils.d("gy", "Notifcation: return other");
                return;
            }
        }

        int btDeviceType = SmuuApplication.getApplication().getDeviceType();
        LogUtils.d("gy", "deviceType: " + btDeviceType);
        LogUtils.i("gy", "Notification Type: "+type+"; Title: "+msgInfo.getTitle() + " ;Text: "+msgInfo.getText());
        // Device type 2 sends through BleCore. Type 1 sends the NotificationData given to
        // sendMsgFlagWhatch; sendMsgFlag gives none (calls and SMS reach the watch through
        // CallService and SmsReceiver), so nothing goes out then.
        if (btDeviceType == 2) {               // Bluetooth device
            // send msg to device
            mBleCore.sendMsgType(msgInfo.getTitle(), msgInfo.getText(),type);
            // Only type-2 messages whose title is neither missed-call string are kept and resent
            // 2000 ms later as type 18. Two such messages within the delay queue two resends, and
            // both send the newer message.
            if (type == 2 && !msgInfo.getTitle().equals(mContext.getString(R.string.missed_call_over_phone)) && !msgInfo.getTitle().equals(mContext.getString(R.string.missed_call_answer_phone))) {
                mMsgInfoLog = msgInfo;
                mHandler.sendEmptyMessageDelayed(2, 2000);// resend as a missed call after a delay
            }
        } else if (SmuuApplication.getApplication().getDeviceType() == 1) {    //watch
            notificationDataManager.sendNotificationData(notificationData);
        }

    }


   /**
    * Handler(Callback) binds to the looper of the thread that constructs BandUtil. get() runs at
    * once, so the handler holds the callback directly.
    */
   private Handler mHandler = new Handler((Handler.Callback) new WeakReference<Handler.Callback>(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only what 2 is handled here. Other codes return false and fall back to the handler's
            // default handling.
            switch (msg.what){
                case 2:
                    if(mMsgInfoLog!=null){
                        LogUtils.d("gy", "mMsgInfoLog Missed call 未接来电");
                        mBleCore.sendMsgType(mMsgInfoLog.getTitle(),mMsgInfoLog.getText(),18);
                    }
                    return true;
            }
            return false;
        }
   }).get()) ;


    /**
     * Builds the settings key from the prefix nt_activity_ plus the given name, for example
     * nt_activity_com.whatsapp. Callers treat only 1 as on.
     */
    private int getNotifcations_ON_Off_state(String nt_pagename) {
        return SmuuApplication.getApplication().getNotifcation("nt_activity_" + nt_pagename);
    }
}
