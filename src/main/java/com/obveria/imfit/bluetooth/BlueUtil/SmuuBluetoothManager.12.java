package com.obveria.imfit.bluetooth.BlueUtil;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Message;
import android.os.RemoteException;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.android.internal.telephony.ITelephony;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.contacts.ContactsPhoneEn;
import com.obveria.imfit.en.SendInfoEn;
import com.obveria.imfit.util.Constant;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmuuBluetoothManager {

    private byte[] mType_image_or_bin;
    private int dataType = 0;
    private String wall_label_or_data_size = "0";
    private Context context = null;

    public static String SMUU_ACTION_DATA = "smuu.data";
    public static String SMUU_ACTION_DATA_TYPE = "smuu.type";
    public static String SMUU_ACTION_STATE_DATA = "smmu_action.smuu.data";

    public static String SMUU_DATA_SEND_12 = "SEND_12";
    public static String SMUU_DATA_SEND_11 = "SEND_11";
    public static String SMUU_DATA_SEND_10 = "SEND_10";
    public static String SMUU_DATA_SEND_13 = "SEND,13";
    public static String SMUU_DATA_SEND_15 = "SEND,15";
    public static String SMUU_DATA_SEND_76 = "SEND,76";
    public static String SMUU_DATA_SEND_23 = "SEND,23";
    public static String SMUU_DATA_SEND_46 = "SEND,46";

    public static String SMUU_DATA_SET_87 = "SET_87";
    public static String SMUU_DATA_SET_85 = "SET_85";
    public static String SMUU_DATA_SET_76 = "SET_76";
    public static String SMUU_DATA_SET_73 = "SET_73";


    public String cmdSetContacts(List<ContactsPhoneEn> contacts) {
        String contactstr = String.valueOf(contacts.size());
        String cmdstr = "SET,72," + (contacts.size() < 10 ? "0" + contactstr : contactstr);

        for (ContactsPhoneEn item : contacts) {
            try {
                byte[] name_bf = item.getName().getBytes(StandardCharsets.UTF_8);
                byte[] number_bf = item.getNumber().getBytes(StandardCharsets.UTF_8);

                int name_n = name_bf.length;
                int number_n = number_bf.length;


                String sname_n = String.valueOf(name_n);
                String snumber_n = String.valueOf(number_n);

                if (name_n < 10) {
                    sname_n = "0" + name_n;
                }
                if (number_n < 10) {
                    snumber_n = "0" + number_n;
                }


                cmdstr += ("," + sname_n + "," + item.getName() + "," + snumber_n + "," + item.getNumber());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gye", "cmdSetContacts Exception: " + e.getMessage());
            }

        }

        LogUtils.i("gy", "cmdSetContacts: " + cmdstr);
        sendBtCmd(cmdstr);
        return cmdstr;
    }

    public String cmdSet73(String param) {
        String cmdStr = "SET,73," + param;
        sendBtCmd(cmdStr);
        return cmdStr;
    }

    public void cmdSet73Re(String s) {
        String[] res = s.split(",");

        if (res.length > 2) {
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_73, res[2]);
            }
        }
    }

    public boolean cmdSet76(String param) {
        String cmdStr = "SET,76," + param;
        return sendBtCmd(cmdStr);
    }

    public void cmdSet76Re(String[] cmdStr) {
        if (cmdStr.length > 2) {
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_76, cmdStr[2]);
            }
        }
    }

    public void cmdSend76(String[] cmdStr) {
        if (cmdStr.length > 2) {
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_76, cmdStr[2]);
            }
        }
    }

    public String cmdSet77(int alarmbottle_index, int rab, String intake_format) {
        String contactstr = String.valueOf(rab);
        if (rab < 10) {
            contactstr = "00" + rab;
        } else if (rab >= 10 && rab < 100) {
            contactstr = "0" + rab;
        }

        String cmdstr =
                "SET,77," + alarmbottle_index + "," + contactstr + "," + intake_format;
        sendBtCmd(cmdstr);
        return cmdstr;
    }

    public boolean cmdSet78(int index) {
        String cmdStr = "SET,78," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet79(int index) {
        String cmdStr = "SET,79," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet80(String time, String repeat, int weekdays) {
        String cmdStr = "SET,80," + time + "|" + repeat + "|" + weekdays;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet81(int index) {
        String cmdStr = "SET,81," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet82(int index) {
        String cmdStr = "SET,82," + index;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet85() {
        String cmdStr = "SET,85,1";
        return sendBtCmd(cmdStr);
    }

    public void cmdSet85Re(String[] cmdStr) {
        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_85, "");
        }
    }

    public boolean cmdSet87() {
        String cmdStr = "SET,87";
        return sendBtCmd(cmdStr);
    }

    public void cmdSet87Re(String[] cmdStr) {
        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_SET_87, "");
        }
    }

    public boolean cmdSet89(int mode) {
        String cmdStr = "SET,89," + mode;
        return sendBtCmd(cmdStr);
    }

    public boolean cmdSet92(int index) {
        String cmdStr = "SET,92," + index;
        return sendBtCmd(cmdStr);
    }

    public void cmdSend10(String content) {
        try {
            String[] message_data = content.split(",");
            String param = message_data[2];
            String message_data_filter = param.replace("|", ",");
            String[] messge_data_final = message_data_filter.split(",");

            String time = messge_data_final[0];//time
            String run_time = messge_data_final[1];//Run_Time_In_Second
            String running_Distance = messge_data_final[2];//Running_Distance

            String Running_Calorie = messge_data_final[3];//Running_Calorie
            String currentRun = time + "," + run_time;
            String currentDistance = time + "," + running_Distance;
            String currentCalorie = time + "," + Running_Calorie;
            SmuuApplication.getApplication().setCurrentRun(currentRun);
            SmuuApplication.getApplication().setCurrentDistance(currentDistance);
            SmuuApplication.getApplication().setCurrentCalorie(currentCalorie);

            Intent broadcast = new Intent(SMUU_ACTION_STATE_DATA);
            broadcast.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_10);
            broadcast.putExtra(SMUU_ACTION_DATA, "");
            SmuuApplication.getApplication().sendBroadcast(broadcast);
        } catch (Exception exception) {
            return;
        }

    }

    public void cmdSend11(String content) {
        String[] messgeDatas = content.split(",");
        JSONObject osdjson = new JSONObject();
        if (messgeDatas.length > 2) {

            JSONArray arrayList = new JSONArray();
            for (int index = 2; index < messgeDatas.length; index++) {
                String[] message_data = messgeDatas[index].replace("|", ",").split(",");
                String date = message_data[0];
                String time = message_data[1];
                String mode = message_data[2];
                String delta_step = message_data[3];
                String delta_distance = message_data[4];
                String delta_calorie = message_data[5];

                JSONObject obj = new JSONObject();
                try {
                    obj.put("date", date);
                    obj.put("time", time);
                    obj.put("mode", mode);
                    obj.put("delta_step", delta_step);
                    obj.put("delta_distance", delta_distance);
                    obj.put("delta_calorie", delta_calorie);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arrayList.put(obj);
            }

            try {
                osdjson.put("arr", arrayList);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Intent broadCastIntent = new Intent(SMUU_ACTION_STATE_DATA);
        broadCastIntent.putExtra(SMUU_ACTION_DATA, osdjson.toString());
        broadCastIntent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_11);
        SmuuApplication.getApplication().sendBroadcast(broadCastIntent);

        cmdSend11ReCmd();
    }

    public String cmdSend11ReCmd(){
        String replyStr = "RET,SEND,11";
        sendBtCmd(replyStr);
        return replyStr;
    }
    public void cmdSendXinLvData(String content) {
        String[] messgeDatas = content.split(",");
        String xinlv = messgeDatas[2];

        Date mDate = new Date();
        setLvdata(SimpleDateFormatUtil.Y_M_d().format(mDate),//year
                SimpleDateFormatUtil.Hms().format(mDate),//time
                xinlv,//heartrate
                false, 1, SMUU_DATA_SEND_12);
        Intent broadCastIntent = new Intent(SMUU_ACTION_STATE_DATA);
        broadCastIntent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_12);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bmp", xinlv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        broadCastIntent.putExtra(SMUU_ACTION_DATA, jsonObject.toString());
        SmuuApplication.getApplication().sendBroadcast(broadCastIntent);
    }

    public void cmdFindPhoneData( String[] res)
    {
        LogUtils.d("gy", "cmdFindPhoneRe");

        if (res.length > 2) {
            Intent broadcast = new Intent();
            broadcast.setAction(SMUU_ACTION_STATE_DATA);
            broadcast.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_13);
            broadcast.putExtra(SMUU_ACTION_DATA, res[2]);
            SmuuApplication.getApplication().sendBroadcast(broadcast);
            if (onUpdateSyncDataSets != null) {
                onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_13, res[2]);
            }
        }
    }

    public void cmdSendAlarmClockData( String comm_content)
    {
        try {

            String[] messge_data_section = comm_content.split(",");

            JSONObject osdjson = new JSONObject();

            if (messge_data_section.length > 2) {
                int count = 0;

                if (!messge_data_section[2].equals("")) {
                    count = Integer.parseInt(messge_data_section[2]);
                }

                int index = 0;
                JSONArray arrayList = new JSONArray();
                for (index = 3; index < messge_data_section.length; index++) {

                    if(index == count + 3)
                    {
                        break;
                    }

                    String[] message_data = messge_data_section[index].replace("|", ",").split(",");

                    if (message_data.length < 5) {
                        return ;
                    }
                    String time = message_data[0];
                    String days = message_data[1];
                    String ring = message_data[2];
                    String type = message_data[3];
                    String flag = message_data[4];


                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("time", time);
                        obj.put("days", days);
                        obj.put("ring", ring);
                        obj.put("type", type);
                        obj.put("flag", flag);
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    arrayList.put(obj);
                }

                try {
                    osdjson.put("arr", arrayList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Intent broadCastIntent = new Intent(SMUU_ACTION_STATE_DATA);


            broadCastIntent.putExtra(SMUU_ACTION_DATA, osdjson.toString());
            broadCastIntent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_15);
            SmuuApplication.getApplication().sendBroadcast(broadCastIntent);

        } catch (Exception e) {
           LogUtils.e("gye", "cmdSendAlarmClockRe Exception: " + e.getMessage());
            e.printStackTrace();
        }

    }

    public  void cmdSendSMS(String content)
    {
        int parmIndex = content.indexOf("|");

        String sendCon = content.substring(parmIndex + 1);
        String sender = content.substring(0,parmIndex);

        String[] player = sender.split(",");

        Message msg = Message.obtain();
        SendInfoEn sendInfoEn = new SendInfoEn();
        PendingIntent sentIntent = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        sendInfoEn.sentIntent = sentIntent;
        sendInfoEn.contentText = sendCon;
        sendInfoEn.phoneNum = player[2];   // phone number is the third field before '|'
        msg.what = 247;
        msg.obj = sendInfoEn;
        mHandler.sendMessage(msg);

    }

    public void cmdSend23(String[] musicSrc) {
        if (musicSrc.length > 2) {
            if ((!musicSrc[2].equals("")) && (!musicSrc[2].equals("0"))) {
                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_SEND_23, musicSrc[2]);
                }
            }
        }
    }


    private void cmdSetUint(String s) {
        LogUtils.d("gy", "cmdSetUint: " + s);
        String[] res = s.split(",");

        if (res.length > 2) {
            int a = Integer.parseInt(res[2]);
            SmuuApplication.getApplication().setDrinkType("device_set_unit", a);

            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_SEND_46, res[2]);
            }
        }
    }

    /**
     * Handles the call control command: 0 ends the call, 1 answers it, 2 mutes the ringer.
     */
    public void cmdSend62(String s) {

        try {

            LogUtils.d("gy", "cmdCallPhone: " + s);
            String res = s.split(",")[2];

            TelecomManager mTelecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

            if (res.equals("0")) {// cancel
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("gy", "cmdCallPhone: no permission");
                    return;
                }

                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    mTelecomManager.endCall();
                    LogUtils.i("gy", "*** TelecomManager endCall ok ***");
                } else {
                    setTelephonyAction(context, res);
                }

            } else if (res.equals("1")) {// answer
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.d("gy", "cmdCallPhone: no permission");
                    return;
                }
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    mTelecomManager.acceptRingingCall();
                    LogUtils.i("gy", "*** TelecomManager ringingCall ok ***");
                } else {
                    setTelephonyAction(context, res);
                }
            } else if (res.equals("2")) {// ring mute
                mAudioManager.adjustStreamVolume

                        (AudioManager.STREAM_RING,
                                AudioManager.ADJUST_MUTE,
                                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                LogUtils.d("gy", "*** ringMute ok ***");
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("gy", "SmuuBluetoothManager cmdCallPhone Exception:" + e.getMessage());
        }

    }

    private static void setTelephonyAction(Context mContext, String data) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, RemoteException {
        // Ends or answers the call through the hidden ITelephony interface

        TelephonyManager tmanager = ((TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE));
        Class c = Class.forName(tmanager.getClass().getName());
        Method m = c.getDeclaredMethod("getITelephony");
        m.setAccessible(true);
        ITelephony mTelephony = (ITelephony) m.invoke(tmanager);
        if (mTelephony == null) {
            LogUtils.e("gy", "ITelephony is null");
            return;
        }

        if (data.equals("0")) {// cancel
            mTelephony.endCall();
            LogUtils.i("gy", "*** ITelephony.endCall ok ***");

        } else {
            mTelephony.answerRingingCall();
            LogUtils.i("gy", "*** ITelephony.answerRingingCall ok ***");
        }
    }

    public boolean cmdSetNewEPOFile(byte[] bytes) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }

        boolean ret = SmuuApplication.getBandUtil().sendMsgNewWallClock(bytes);
        return ret;
    }

    /**
     * Set Smart Wall Clock
     */

    public boolean cmdSetNewDial(byte[] bytes) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }

        onSmartWallListener.showDialog();
        boolean ret = SmuuApplication.getBandUtil().sendMsgNewWallClock(bytes);
        return ret;
    }

    /**
     * Set Smart Wall Clock
     */

    public boolean cmdSetDial(byte[] bytes) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }
        onSmartWallListener.showDialog();
        boolean ret = SmuuApplication.getBandUtil().sendMsgWallClock(bytes);
        return ret;

    }

    public boolean cmdSetDial2(List<byte[]> ble_data_list, byte[] pic_data, byte[] config_data) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }
        onSmartWallListener.showDialog();
        boolean ret = SmuuApplication.getBandUtil().sendMsgWallClock2(ble_data_list, pic_data, config_data);
        return ret;

    }

    /**
     * Set Sport Mode wallpaper
     *
     */
    public boolean cmdSetWallpaper(byte[] wallPaperArray) {

        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            return false;
        }
        onSmartWallListener.showDialog();

        LogUtils.d("gy", "SmuuBluetoothManager cmdSetWall SET,17");
        String prefix = Constant.getProjectInfoOrderHeader(SmuuApplication.getApplication().getDeviceModel("code"));

        if (!prefix.equals(""))
            prefix += " ";
        else
            prefix = "ICA ";

        boolean ret = SmuuApplication.getBandUtil().sendMsgWallpaper(prefix + "SET,17,", wallPaperArray);
        return ret;
    }

    public void cmdSetNewWallPrepare(byte[] pic_data, int data_type) {
        mType_image_or_bin = pic_data;
        dataType = data_type;

        String read = "GET,67,2" + ",0";
        LogUtils.d("gy", read);
        sendBtCmd(read);
    }

    public void cmdSetReminderRTK(byte[] reminder_data, int data_type, String a67) {
        LogUtils.d("gy", "GET,67 "+ "cmdSetReminderRTK");
        cmdSetNewWallPrepareRTK(reminder_data,data_type,a67);
    }

    public void cmdSetNewWallPrepareRTK(byte[] pic_data, int data_type, String a67) {

        LogUtils.d("gy", "GET,67 "+ "cmdSetNewWallPrepareRTK");

        // Pad the data with 0xFF up to a multiple of 2048 bytes
        int remainder = pic_data.length % 2048;
        if (remainder != 0) {
            int addLength = 2048 - remainder;
            int AlignmentLength = pic_data.length + addLength;
            byte[] mAlignmentStorage = new byte[AlignmentLength];
            byte[] ff = new byte[addLength];
            for (int i = 0; i < addLength; i++) {
                ff[i] = (byte) 0xFF;
            }
            System.arraycopy(pic_data, 0, mAlignmentStorage, 0, pic_data.length);
            System.arraycopy(ff, 0, mAlignmentStorage, pic_data.length, ff.length);
            pic_data = mAlignmentStorage;
            LogUtils.i("gy", "pic_data.length: " + pic_data.length);
        }


        mType_image_or_bin = pic_data;
        dataType = data_type;
        wall_label_or_data_size = a67;

        cmdGet67(data_type, a67);
    }

    public void cmdSetAppPrepareRTK(byte[] pic_data, int data_type, String a67) {
        LogUtils.d("gy", "GET,67 "+ "cmdSetAppPrepareY7");
        int remainder = pic_data.length % 2048;
        if (remainder != 0) {
            int addLength = 2048 - remainder;
            int AlignmentLength = pic_data.length + addLength;
            byte[] mAlignmentStorage = new byte[AlignmentLength];
            byte[] ff = new byte[addLength];
            for (int i = 0; i < addLength; i++) {
                ff[i] = (byte) 0xFF;
            }
            System.arraycopy(pic_data, 0, mAlignmentStorage, 0, pic_data.length);
            System.arraycopy(ff, 0, mAlignmentStorage, pic_data.length, ff.length);
            pic_data = mAlignmentStorage;
            LogUtils.i("gy", "pic_data.length: " + pic_data.length);
        }
        mType_image_or_bin = pic_data;
        dataType = data_type;
        wall_label_or_data_size = a67;

        cmdGet67(data_type, a67);
    }

    public void cmdSetOTAResPrepareY7(byte[] pic_data) {
        int remainder = pic_data.length % 2048;
        if (remainder != 0) {
            int addLength = 2048 - remainder;
            int AlignmentLength = pic_data.length + addLength;
            byte[] mAlignmentStorage = new byte[AlignmentLength];
            byte[] ff = new byte[addLength];
            for (int i = 0; i < addLength; i++) {
                ff[i] = (byte) 0xFF;
            }
            System.arraycopy(pic_data, 0, mAlignmentStorage, 0, pic_data.length);
            System.arraycopy(ff, 0, mAlignmentStorage, pic_data.length, ff.length);
            pic_data = mAlignmentStorage;
            LogUtils.i("gy", "pic_data.length: " + pic_data.length);
        }

        // Number of 1024-byte packets
        int packets;
        packets = pic_data.length / 1024;
        if (pic_data.length % 1024 > 0) {
            packets++;
        }

        mType_image_or_bin = pic_data;
        dataType = 103;
        wall_label_or_data_size = String.valueOf(packets);

        cmdGet67(103, String.valueOf(packets));
    }


    ////////////////////////// UI 与 服务通讯/////////////////////////////////////

    public interface onSmartWallListener {
        /**
         * Set Progress value
         */
        void setProgress(int data);

        /**
         * Smart Wall Clock Synchronization Result
         */
        void isWallSuccessful(boolean data);

        /**
         * Failed battery acquisition value
         */
        void lowBattery();

        void showDialog();
    }

    public onSmartWallListener onSmartWallListener;

    public interface OnUpdateSyncDataSets {
        void updataSets(String data_type, String data);
    }

    public OnUpdateSyncDataSets onUpdateSyncDataSets;

    public interface OnUpdateSyncDataGets {
        void updataGets(String data_type, String data);
    }

    public OnUpdateSyncDataGets onUpdateSyncDataGets;
}
