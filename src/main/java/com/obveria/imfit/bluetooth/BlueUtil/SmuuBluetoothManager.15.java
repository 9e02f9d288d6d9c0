package com.obveria.imfit.bluetooth.BlueUtil;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;
import android.telephony.SmsManager;
import com.mediatek.ctrl.epo.EpoDownloadController;
import com.mediatek.ctrl.map.MapController;
import com.mediatek.ctrl.notification.NotificationController;
import com.mediatek.ctrl.sync.DataSyncController;
import com.mediatek.wearable.WearableManager;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.contacts.ContactsUtil;
import com.obveria.imfit.en.SendInfoEn;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SmuuBluetoothManager {

    private Context context = null;

    /**
     * Runs on every setBTCallBack call. Other device types get the map, notification, data sync
     * and EPO controllers before the EXCD one.
     */
    public void addWearableManagerControllers() {
        // Device type 2 only uses the EXCD controller
        if (SmuuApplication.getApplication().getDeviceType() != 2) {
            MapController mapController = MapController.
                    getInstance(SmuuApplication.getApplication());
            // MapController can come back null, and then it is skipped.
            if (mapController != null) {
                WearableManager.getInstance().addController(mapController);
            }

            WearableManager.getInstance().addController(
                    NotificationController.getInstance(SmuuApplication.getApplication()));

            WearableManager.getInstance().addController(
                    DataSyncController.getInstance(SmuuApplication.getApplication()));

            WearableManager.getInstance().addController(EpoDownloadController.getInstance());
        }
        // The EXCD controller is added for every device type.
        WearableManager.getInstance().addController(getExcdController());

        // The listener is registered only after the controllers are added.
        WearableManager.getInstance().registerWearableListener(mWearableListener);
    }

    //--------- callback ---------
    public interface OnBTCallBack {
        void onReceive(byte[] data);

        void onDeviceChange(BluetoothDevice device);

        void onConnectionStateChange(int connectionState);

        void onConnectChange(int state, int connectType);

        void onModeSwitch(int mode);

        void onDeviceScan(BluetoothDevice device);
    }

    public OnBTCallBack onBTCallBack;

    //set callback
    public void setBTCallBack(OnBTCallBack b) {
        LogUtils.d("gy", "SmuuService >>> SmuuBluetoothManager Set Watch Interface");
        onBTCallBack = b;
        addWearableManagerControllers();
    }

    public interface onSmartWallListener {
        void isWallSuccessful(boolean flag);

        void setProgress(int progress);

        void lowBattery();

        void showDialog();
    }

    public onSmartWallListener onSmartWallListener;

    public void setSmartFragmentListener(onSmartWallListener d) {
        this.onSmartWallListener = d;
    }

    public OnUpdateSyncData onUpdateSyncData;

    public interface OnUpdateSyncData {
        void updata(String key, boolean Enable, int num);
    }

    public void setOnUpdateSyncData(OnUpdateSyncData d) {
        this.onUpdateSyncData = d;
    }


    public OnUpdateSyncDataGets onUpdateSyncDataGets;

    public interface OnUpdateSyncDataGets {
        void updataGets(String s, String g);
    }

    public void setOnUpdateSyncDataGets(OnUpdateSyncDataGets d) {
        this.onUpdateSyncDataGets = d;
    }

    public OnUpdateSyncDataSets onUpdateSyncDataSets;

    public interface OnUpdateSyncDataSets {
        void updataSets(String s1, String s2);
    }

    public void setOnUpdateSyncDataSets(OnUpdateSyncDataSets d) {
        this.onUpdateSyncDataSets = d;
    }


    private void setUserInfo() {
        UserEn userEn = getUserEn();
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        // Metric path: the height text is scaled by 10 and truncated, e.g. "175" becomes "1750";
        // weight is only truncated, e.g. "60.7" becomes "60".
        String mHeight = String.valueOf(Float.valueOf(Float.valueOf(userEn.height) * 10).intValue());
        String mWeight = String.valueOf(Float.valueOf(userEn.weight).intValue());
        // Unit setting 1 converts both values through UnitConvertUtil first, then applies the same
        // scaling and truncation.
        if (drinkType == 1) {
            mHeight = String.valueOf(Float.valueOf(Float.valueOf
                    (UnitConvertUtil.unitHeight(userEn.height, 1)) * 10).intValue());
            mWeight = String.valueOf(Float.valueOf(UnitConvertUtil.unitWeight(
                    userEn.weight, 1)).intValue());
        }
        // Fall back to 1990 when the current year or the birth year can't be parsed
        int currentYear = 1990;
        int year = 1990;
        try {
            currentYear = Integer.parseInt
                    (SimpleDateFormatUtil.YYYY().format(new Date()));
            year = Integer.parseInt(userEn.birthdate);
        } catch (Exception e) {
            LogUtils.e("gye", "setUserInfo Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs even when parsing failed, so cmdSet10 is always sent. If only the birth year
            // fails, age is the current year minus 1990; if both fail, age is 0.
            int age = currentYear - year;
            LogUtils.i("gy", "setUserInfo age: " + age);
            // Any age below 1, including a birth year in the future, is sent as 20.
            if (age < 1) {
                age = 20;
            }
            cmdSet10(userEn.goal, userEn.sex, mHeight,
                    mWeight, year, drinkType, age, true);
        }
    }

    public void sendSMS(Message msg) {
        LogUtils.d("gy", "MSG_CMD_SEND_18");
        // msg.obj must hold a SendInfoEn, or the cast throws.
        SendInfoEn sendInfoEn = (SendInfoEn) msg.obj;
        SmsManager smsManager = SmsManager.getDefault();
        boolean matches = ContactsUtil.matches(sendInfoEn.phoneNum);
        LogUtils.i("gy", "MSG_CMD_SEND_18 matches: " + matches);
        // When ContactsUtil.matches accepts the text, it is sent as the number itself. Otherwise
        // it is used to look up contacts.
        if (matches) {
            smsManager.sendTextMessage(sendInfoEn.phoneNum, null,
                    sendInfoEn.contentText, sendInfoEn.sentIntent, null);
        } else {
            List<String> phoneList = ContactsUtil.getPhoneContacts
                    (context, sendInfoEn.phoneNum);
            // No matching contact means nothing is sent and nothing is reported.
            if (phoneList.size() > 0) {
                //如果获取的联系人手机号码有多个，只发送第一个
                try {
                    smsManager.sendTextMessage(phoneList.get(0), null,
                            sendInfoEn.contentText, sendInfoEn.sentIntent, null);
                } catch (Exception e) {
                    LogUtils.e("gye", "sendTextMessage Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    public void cmdSet89Re(String[] params) {
    }

    /**
     * Empty height, weight, sex and goal get defaults of 175, 60, 1 and 10000.
     */
    public UserEn getUserEn() {
        UserEn userEn = SmuuApplication.getApplication().getUserEn();
        if (userEn.height.equals("")) {
            userEn.height = "175";
        }
        if (userEn.weight.equals("")) {
            userEn.weight = "60";
        }
        if (userEn.sex.equals("")) {
            userEn.sex = "1";
        }
        if (userEn.goal.equals("")) {
            userEn.goal = "10000";
        }
        if (!userEn.birthdate.equals("")) {
            // Reduce the stored birth date to its year
            SimpleDateFormat format = SimpleDateFormatUtil.Y_MM_dd();
            SimpleDateFormat format1 = SimpleDateFormatUtil.YYYY();
            // If parsing fails, birthdate keeps its full text, and setUserInfo's year parse then
            // falls back to 1990.
            try {
                userEn.birthdate = format1.format(format.parse(userEn.birthdate));
                LogUtils.i("gy", "SmuuBluetoothManager getUserEn age: " + userEn.birthdate);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gye", "SmuuBluetoothManager getUserEn Exception: "
                        + e.getMessage());
            }
        }
        return userEn;
    }
}
