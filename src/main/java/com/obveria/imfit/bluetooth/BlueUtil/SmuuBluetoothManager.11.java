package com.obveria.imfit.bluetooth.BlueUtil;

import android.content.Intent;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthMonitoringEn;
import com.obveria.imfit.service.remotecamera.RemoteCameraService;
import com.obveria.imfit.util.LogUtils;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds comma-separated command strings for the band. RET_SET replies become broadcasts on
 * SMUU_ACTION_STATE_DATA, with the type extra set to the matching RET_SET constant. GET replies go
 * to onUpdateSyncDataGets.
 */
public class SmuuBluetoothManager {

    public static String SMUU_ACTION_STATE_DATA ="smmu_action.smuu.data";
    public static String SMUU_ACTION_DATA ="smuu.data";
    public static String SMUU_ACTION_DATA_TYPE ="smuu.type";

    public static String SMUU_DATA_RET_SET_10 ="RET_SET_10";
    public static String SMUU_DATA_GET_87 ="GET_87";
    public static String SMUU_DATA_GET_88 ="GET_88";
    public static String SMUU_DATA_GET_90 ="GET_90";
    public static String SMUU_DATA_RET_SET_12 ="RET_SET_12";
    public static String SMUU_DATA_RET_SET_15 ="RET_SET_15";
    public static String SMUU_DATA_RET_SET_19 ="RET_SET_19";
    public static String SMUU_DATA_RET_SET_20 ="RET_SET_20";
    public static String SMUU_DATA_RET_SET_21 ="RET_SET_21";
    public static String SMUU_DATA_RET_SET_44 ="RET_SET_44";
    public static String SMUU_DATA_RET_SET_46 ="RET_SET_46";
    public static String SMUU_DATA_RET_SET_45 ="RET_SET_45";
    public static String SMUU_DATA_RET_SET_68 ="RET_SET_68";


    public static String SMUU_ACTION_CAMERA ="smmu_action.camera";
    public static String SMUU_ACTION_CAMERA_TYPE ="smmu_action.camera.type";
    /**
     * Parses a GET,87 reply, saves each usable hourly record and reports them as one JSON object.
     */
    public void cmdGet87Re(byte[] getCmdReByte) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            String userName = SmuuApplication.getApplication().getUserAccount();
            String connectedDeviceID = SmuuApplication.getApplication().getConnectDevice();
            // An empty account or device id is replaced with "000000", so saved rows and the JSON
            // never carry an empty id.
            if (userName.equals("")) {
                userName = "000000";
            }
            if (connectedDeviceID.equals("")) {
                connectedDeviceID = "000000";
            }
            byte[] cmdReStr = new byte[11];
            // The first 11 bytes are a header and are only logged as ASCII. Input shorter than 11
            // bytes throws here and lands in the catch.
            System.arraycopy(getCmdReByte, 0, cmdReStr, 0, 11);
            LogUtils.d("gy", "cmdGet87Re cmdReStr: " + new String(cmdReStr, StandardCharsets.US_ASCII));
            SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
            byte[] cmdReDatasByte = Arrays.copyOfRange(getCmdReByte, 11, getCmdReByte.length);
            // Each record is 14 bytes; the record index is used as the hour
            int hour = -1;
            // The payload after the 11-byte header must be a whole number of 14-byte records. A
            // trailing partial record throws inside the loop and ends it through the catch below,
            // which skips the GET,87 callback; rows already saved stay in the database.
            for (int i = 0; i < cmdReDatasByte.length; i = i + 14) {
                hour++;
                byte[] yearByte = {cmdReDatasByte[i], cmdReDatasByte[i + 1]};
                byte[] monthByte = {cmdReDatasByte[i + 2]};
                byte[] dayByte = {cmdReDatasByte[i + 3]};
                byte[] hourByte = {cmdReDatasByte[i + 4]};
                byte[] bloodOxygenByte = {cmdReDatasByte[i + 5]};
                byte[] bloodPressureSystolicByte = {cmdReDatasByte[i + 6]};
                byte[] bloodPressureDiastolicByte = {cmdReDatasByte[i + 7]};
                byte[] bloodSugarByte = {cmdReDatasByte[i + 8], cmdReDatasByte[i + 9], cmdReDatasByte[i + 10], cmdReDatasByte[i + 11]};
                byte[] bodyTemperatureByte = {cmdReDatasByte[i + 12], cmdReDatasByte[i + 13]};

                // A record whose year bytes read FFFF is skipped as empty. The hour is still
                // advanced above, so later records keep their hour slot.
                if (!HexString.parseStringHex(yearByte).equals("FFFF")) {
                    String year = String.valueOf(SmuuBluetoothManager.byteArrayToLong(yearByte));
                    String month = String.valueOf(SmuuBluetoothManager.byteArrayToLong(monthByte));
                    String day = String.valueOf(SmuuBluetoothManager.byteArrayToLong(dayByte));
                    String heartRate = String.valueOf(SmuuBluetoothManager.byteArrayToLong(hourByte));
                    String bloodOxygen = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodOxygenByte));
                    String bloodPressureSystolic = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodPressureSystolicByte));
                    String bloodPressureDiastolic = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodPressureDiastolicByte));
                    // Blood sugar and body temperature arrive in tenths: raw 56 gives "5.6" and
                    // raw 365 gives "36.5".
                    String bloodSugar = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bloodSugarByte) / 10.0);
                    String bodyTemperature = String.valueOf(SmuuBluetoothManager.byteArrayToLong(bodyTemperatureByte) / 10.0);

                    // Fields are not zero-padded. Month 3, day 7 and hour 5 give date "Y-3-7",
                    // dateTime "Y-3-7 5:0:0" and time "5:0".
                    String date = year + "-" + month + "-" + day;
                    String dateTime = date + " " + hour + ":0:0";
                    String time = hour + ":0";
                    LogUtils.d("gy", "cmdGet87Re date_time: " + dateTime);

                    // Only records inside the 15-day window are saved and reported. The timestamp
                    // is scaled by 1000 for this check, while the stored timestamp keeps the
                    // unscaled value.
                    if (!isCurrentDateGreaterRecordDate15Day(getTimeStamp2(dateTime) * 1000L)) {
                        HealthMonitoringEn healthMonitoringEn = new HealthMonitoringEn();
                        healthMonitoringEn.userId = userName;
                        healthMonitoringEn.deviceId = connectedDeviceID;
                        healthMonitoringEn.timestamp = String.valueOf(getTimeStamp2(dateTime));
                        healthMonitoringEn.date = date;
                        healthMonitoringEn.time = time;
                        healthMonitoringEn.heartRate = heartRate;
                        healthMonitoringEn.bloodOxygen = bloodOxygen;
                        healthMonitoringEn.bloodPressureSystolic = bloodPressureSystolic;
                        healthMonitoringEn.bloodPressureDiastolic = bloodPressureDiastolic;
                        healthMonitoringEn.bloodSugar = bloodSugar;
                        healthMonitoringEn.bodyTemperature = bodyTemperature;
                        sqLiteUtil.saveHealthMonitoringData(healthMonitoringEn);

                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("date", healthMonitoringEn.date);
                        jsonObject1.put("time", healthMonitoringEn.time);
                        jsonObject1.put("heart_rate", healthMonitoringEn.heartRate);
                        jsonObject1.put("blood_oxygen", healthMonitoringEn.bloodOxygen);
                        jsonObject1.put("blood_pressure_systolic", healthMonitoringEn.bloodPressureSystolic);
                        jsonObject1.put("blood_pressure_diastolic", healthMonitoringEn.bloodPressureDiastolic);
                        jsonObject1.put("blood_sugar", healthMonitoringEn.bloodSugar);
                        jsonObject1.put("body_temperature", healthMonitoringEn.bodyTemperature);
                        jsonArray.put(jsonObject1);
                    }
                }
            }
            sqLiteUtil.close();
            // analyticalDataCallBackJsonObject is only called when at least one record passed both
            // filters.
            if (jsonArray.length() > 0) {
                jsonObject.put("userid", userName);
                jsonObject.put("deviceid", connectedDeviceID);
                jsonObject.put("array", jsonArray);
                analyticalDataCallBackJsonObject("GET,87", jsonObject);
            }
        } catch (Exception e) {
            LogUtils.e("gy", "cmdGet87Re Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs on every path, so the listener always receives GET_87. It gets "{}" when no
            // record qualified or parsing failed before the ids were added, and the full object
            // otherwise.
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_87, jsonObject.toString());
            }
        }
        LogUtils.d("gy", "cmdGet87Re jsonObject.toString: " + jsonObject.toString());
    }

    public boolean cmdGet88() {
        String getCmd = "GET,88,";
        return sendBtCmd(getCmd);
    }

    public void cmdGet88Re(String[] rspCmdArray) {
        String cmdStatus = "0";
        try {
            // The status defaults to "0" when the reply has no third field; the listener is told
            // either way.
            if (rspCmdArray.length > 2) {
                cmdStatus = rspCmdArray[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdGet88Re Exception: " + e.getMessage());
        } finally {
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_88, cmdStatus);
            }
        }
    }

    public boolean cmdGet90() {
        String getCmd = "GET,90,";
        return sendCmdDatas(190, getCmd);
    }

    public void cmdGet90Re(String[] rspCmdArray) {
        String logicTag = "";
        try {
            // A non-numeric third field is caught and setHealthMonitoring is not called. The
            // listener always receives an empty string, not the value.
            if (rspCmdArray.length > 2) {
                logicTag = rspCmdArray[2];
                SmuuApplication.getApplication().setHealthMonitoring(Integer.parseInt(logicTag));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdGet90Re Exception: " + e.getMessage());
        } finally {
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_90, "");
            }
        }
    }

    public String cmdSet10(String height, String weight, String age, String sex, int songlingLength, int gear, int weizhiLength, boolean enableColourWatchDial) {

        String datas = "SET,10," + height + "|" + weight + "|" + age + "|" + sex + "|" + songlingLength + "|" + gear + "|" + weizhiLength;

        // The first argument is 200 plus the SET number (210 for SET,10, 246 for SET,46); cmdGet90
        // uses 190.
        sendCmdDatas(210, datas);
        return datas;
    }

    public void cmdSet10CmdRe(String cmd) {
        LogUtils.d("gy", "------ cmdSetUserContextRe : " + cmd);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA, cmd);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_10);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSet10ReCmd() {
        String datas = "RET,SET,10,1";
        sendBtCmd(datas);
        return datas;
    }

    public String cmdSetSedentary(String datas, boolean mEnableColourWatchDial) {
        String cmdDatas = "SET,12," + datas;
        sendCmdDatas(212, cmdDatas);
        return cmdDatas;
    }

    public void cmdSetSedentaryRe(String cmd) {
        LogUtils.d("gy", "------ cmdSetJiuzuoRe");
        cmd.split(",");
        JSONObject jsonObject = new JSONObject();
        try {
            // The broadcast payload is always {"cmd":"1"}, whatever cmd holds.
            jsonObject.put("cmd", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("gy", "cmdSetJiuzuoRe");
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA, jsonObject.toString());
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_12);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSetSedentaryReCmd() {
        String datas = "RET,SET,12,1";
        sendBtCmd(datas);
        return datas;
    }

    public String cmdSetAlarmClock(List<String> alarmDataList) {
        // Sends the count, then each entry comma-joined: ["a","b"] gives "SET,13,2,a,b", and an
        // empty list gives "SET,13,0". An entry containing a comma would add extra fields.
        int count = alarmDataList.size();
        String ss = "SET,13," + count;
        for (int i = 0; i < count; i++) {
            ss += "," + alarmDataList.get(i);
        }
        LogUtils.i("gy", "cmdSetAlarmClock: " + ss);
        sendBtCmd(ss);
        return ss;
    }

    public String cmdSetAlarmClockReCmd() {
        String datas = "RET,SET,13,1";
        sendBtCmd(datas);
        return datas;
    }

    public void cmdOpenCapData(String cmd) {
        String[] dataStr = cmd.split(",");
        String type = dataStr[2];
        // Parsed before the broadcast, so a missing or non-numeric third field throws, and neither
        // the broadcast nor the camera notification happens.
        int imgType=Integer.parseInt(type);
        Intent intent = new Intent();
        intent.setAction(SMUU_ACTION_CAMERA);
        intent.putExtra(SMUU_ACTION_CAMERA_TYPE, "" + type);
        SmuuApplication.getApplication().sendBroadcast(intent);

        // Notify the remote camera service
        if(mRemoteCameraService!=null){
            mRemoteCameraService.notifyRemoteCameraEvent(imgType);
        }
    }
    public String cmdOpenCapReCmd() {
        String datas = "RET,SET,14,1";
        sendBtCmd(datas);
        return datas;
    }

    public boolean cmdSet15(String appName) {
        LogUtils.d("gy", "cmdSet15: " + appName);
        String datas = "SET,15," + appName;
        return sendCmdDatas(215, datas);
    }

    public void cmdSet15Re(String cmd) {
        LogUtils.d("gy", "------cmdApkRunRe: " + cmd);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_15);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSetDrinking(String drinkStr, boolean mEnableColourWatchDial) {
        String cmdDatas = "SET,19," + drinkStr;
        sendCmdDatas(219, cmdDatas);
        return cmdDatas;
    }

    public void cmdSetDrinkingRe(String cmd) {
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_19);
        SmuuApplication.getApplication().sendBroadcast(intent);
    }

    public String cmdSacnDevice(String SACN) {
        String cmdDatas = "SET,20," + SACN;
        sendBtCmd(cmdDatas);
        return cmdDatas;
    }

    public void cmdScanDeviceRe(String cmd) {

        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_20);
        SmuuApplication.getApplication().sendBroadcast(intent);

    }

    public void cmdSet21(String status, String totalTime, String sleepTime) {

        String cmdDatas = "SET,21," + status + "," + totalTime + "," + sleepTime;
        sendBtCmd(cmdDatas);

    }

    /**
     * Produces the same text as the String overload.
     */
    public void cmdSet21(int status, int totalTime, int sleepTime) {

        String cmdDatas = "SET,21," + status + "," + totalTime + "," + sleepTime;
        sendBtCmd(cmdDatas);

    }

    public void cmdSet21Re(String cmd) {

        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_21);
        SmuuApplication.getApplication().sendBroadcast(intent);

    }

    public void cmdSet23(int type) {

        String cmdDatas = "SET,23," + type;
        sendBtCmd(cmdDatas);

    }

    public void cmdSetGirlInfo(String contin, String interv, String start) {
        // Cycle form: the three cycle fields, then a trailing 0. The single-argument overload
        // zeros the cycle fields and fills only the last one.
        String datas = "SET,30," + contin + '|' + interv + '|' + getMilliseconds(start) + "|0";
        sendCmdDatas(230, datas);
        LogUtils.d("gy", "cmdGirl(String contin,String interv,String start): " + datas);
    }

    public void cmdSetGirlInfo(String pregnancy) {
        String datas = "SET,30,0|0|0|" + getMilliseconds(pregnancy);
        LogUtils.d("gy", "cmdGirl(String pregnancy): " + datas);
        sendBtCmd(datas);
    }

    public void cmdSetLocale() {
        String languageCode = "en_US";
        String language =  SmuuApplication.getApplication().getResources().getConfiguration().locale.getLanguage();
        String languageTag = SmuuApplication.getApplication().getResources().getConfiguration().locale.toLanguageTag();

        LogUtils.d("gy", "CMD SET 44 language : " + language);
        LogUtils.d("gy", "CMD SET 44 languageTag : " + languageTag);
        //English
        if(language.contains("en")){
            languageCode = "en_US";
        }else if(language.contains("fa")){
            languageCode = "fa";
        }else if(language.contains("ar")){
            languageCode = "ar";
        }else if(language.contains("ko")){
            languageCode = "ko";
        }else if(language.contains("ja")){
            languageCode = "ja_JP";
        }else if(language.contains("da")){
            languageCode = "da_DK";
        }else if(language.contains("de")){
            languageCode = "de_DE";
        }else if(language.contains("fr")){
            languageCode = "fr_FR";
        }else if(language.contains("it")){
            languageCode = "it_IT";
        }else if(language.contains("es")){
            languageCode = "es_SA";
        }else if(language.contains("iw")||language.contains("he")){
            languageCode = "iw_IL";
        }else if(language.contains("pl")){
            languageCode = "pl_PL";
        }else if(language.contains("pt")){
            // Portuguese splits on the region in the language tag: pt-BR gives pt_BR, and any
            // other region or none gives pt_PT.
            if(languageTag.contains("BR")){
                languageCode = "pt_BR";
            }else{
                languageCode = "pt_PT";
            }
        }else if(language.contains("nl")){
            languageCode = "nl_NL";
        }else if(language.contains("tr")){
            languageCode = "tr_TR";
        }else if(language.contains("th")){
            languageCode = "th_TH";
        }else if(language.contains("ru")){
            languageCode = "ru_RU";
        }else if(language.contains("ro")){
            languageCode = "ro_RO";
        }else if(language.contains("zh")){
            // Taiwan, Hong Kong, Macau or an explicit Hant script select zh_Hant; every other
            // Chinese locale gets zh_CN.
            if (languageTag.contains("TW")||languageTag.contains("HK")||languageTag.contains("MO")||languageTag.contains("Hant")) {
                languageCode = "zh_Hant";
            }else{
                languageCode = "zh_CN";
            }
        }else if(language.contains("cs")){
            languageCode = "cs_CZ";
        }else if(language.contains("in")||language.contains("id")){
            languageCode = "id_ID";
        }else if(language.contains("ms")){
            languageCode = "ms_MY";
        }
        sendCmdDatas(244, "SET,44," + languageCode);
    }

    public void cmdSetLocaleRe(String cmd) {
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_44);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            String[] rspCmdArray = cmd.split(",");
            // The listener gets only the last comma-separated field of the reply, e.g.
            // "RET,SET,44,1" yields "1".
            cmd = rspCmdArray[rspCmdArray.length-1];
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_44, cmd);
        }
    }

    public boolean cmdSetDate(String type, String isMotor) {
        String[] list = {"America/New_York", "Africa/Cairo", "Europe/London", "Europe/Moscow", "America/Toronto", "America/Los_Angeles", "America/Chicago", "Europe/Paris", "Europe/Rome", "Europe/Zurich", "Europe/Paris", "Europe/Berlin", "Australia/Sydney", "Brazil/East"};
        // Field order is type|isMotor|current date|time zone|daylight result. The zone list is
        // used only as input to getIsDaylightTime.
        String datas = "SET,45," + type + "|" + isMotor + "|" + getCurrntDate() + "|" + getTimeZoneNum() + "|" + getIsDaylightTime(list);
        return sendCmdDatas(245, datas);
    }

    public void cmdSetDateRe(String cmd) {
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_45);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            String[] rspCmdArray = cmd.split(",");
            // As for SET,44, only the last comma-separated field reaches the listener.
            cmd = rspCmdArray[rspCmdArray.length-1];
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_45, cmd);
        }
    }

    public String cmdSetUnit(String datas) {
        String cmdDatas = "SET,46," + datas;
        sendCmdDatas(246, cmdDatas);
        return cmdDatas;
    }

    public void cmdSetUnitRe(String cmd) {
        LogUtils.d("gy", "ICA RET GET 46");
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_46);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            // The whole reply is passed through here, unlike the SET,44 and SET,45 handlers.
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_46, cmd);
        }
    }

    public boolean cmdSetWeather(byte[] data) {
        return SmuuApplication.getBandUtil().sendMsgWeather(data);
    }

    public void cmdSetWeatherRe(String cmd) {
        LogUtils.d("gy", "SET 68: " + cmd);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_68);
        SmuuApplication.getApplication().sendBroadcast(intent);
        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_68, cmd);
        }

    }

    private RemoteCameraService mRemoteCameraService=null;
    /**
     * Both listeners are optional. Every call site checks for null, so leaving them unset only
     * drops those notifications.
     */
    public OnUpdateSyncDataGets onUpdateSyncDataGets;
    public OnUpdateSyncDataSets onUpdateSyncDataSets;
    public interface OnUpdateSyncDataGets {
        public void updataGets(String cmd, String getRe);
    }
    public interface OnUpdateSyncDataSets {
        public void updataSets(String cmd, String setRe);
    }
}
