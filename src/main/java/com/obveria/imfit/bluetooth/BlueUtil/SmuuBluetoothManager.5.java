package com.obveria.imfit.bluetooth.BlueUtil;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.db.BreatheDao;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.BodyTemperatureEn;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends GET commands to the band and parses their comma-separated replies. Results are saved to
 * the database, broadcast under SMUU_ACTION_STATE_DATA, reported through the listener fields, or a
 * mix of these. An empty account or device id is always replaced by "000000" before saving.
 */
public class SmuuBluetoothManager {

    /**
     * Broadcast action and extra keys. The type extra holds one of the GET_ or RET_SET_ values
     * below, so receivers can tell the replies apart.
     */
    public static String SMUU_ACTION_STATE_DATA = "smmu_action.smuu.data";
    public static String SMUU_ACTION_DATA = "smuu.data";
    public static String SMUU_ACTION_DATA_TYPE = "smuu.type";
    public static String SMUU_DATA_GET_15 = "GET_15";
    public static String SMUU_DATA_GET_19 = "GET_19";
    public static String SMUU_DATA_GET_20 = "GET_20";
    public static String SMUU_DATA_GET_22 = "GET_22";
    public static String SMUU_DATA_GET_23 = "GET_23";

    public static String SMUU_DATA_GET_24 = "GET_24";
    public static String SMUU_DATA_RET_SET_100 = "RET_SET_100";
    private byte[] mType_image_or_bin;
    private boolean isSyncAllInit = false;
    private int dataType = 0;
    private String wall_label_or_data_size = "0";
    private Context context = null;

    public String cmdGetXinLvDataReCmd() {

        sendBtCmd("RET,GET,14");

        return "RET,GET,14";
    }


    public String cmdGetAlarmClock() {
        sendBtCmd("GET,15");

        return "GET,15";
    }

    /**
     * Field 2 is the alarm count, and records start at field 3. Each record is
     * time|days|ring|type|flag, and only the first <count> records are read. An empty count reads
     * none and broadcasts {"arr":[]}. A record with fewer than five parts returns without
     * broadcasting anything, which discards the records already parsed.
     */
    public void cmdGetAlarmClockRe(String cmdreStr) {
        try {

            String[] cmdStr = cmdreStr.split(",");

            int alarmNum=0;
            if (cmdStr[2].equals("")) {
                alarmNum=0;
            }else {
                alarmNum = Integer.parseInt(cmdStr[2]);
            }

            JSONObject alarm_array = new JSONObject();

            if(cmdStr.length > 2){

                JSONArray jsonArray = new JSONArray();

                for(int i = 3;i < cmdStr.length;i++){
                    if (i==alarmNum+3) {
                        break;
                    }
                    String  record= cmdStr[i];

                    String recordRex = record.replace("|", ",");
                    String[] squarer = recordRex.split(",");
                    if(squarer.length < 5){
                        return;
                    }

                    String timeRecord = squarer[0];

                    String octedStr1 = squarer[1];
                    String octedStr2 = squarer[2];
                    String octedStr3 = squarer[3];
                    String octedStr4 = squarer[4];


                    JSONObject alarm_obj = new JSONObject();
                    try {
                        alarm_obj.put("time",timeRecord);
                        alarm_obj.put("days",octedStr1);
                        alarm_obj.put("ring",octedStr2);
                        alarm_obj.put("type",octedStr3);
                        alarm_obj.put("flag",octedStr4);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    jsonArray.put(alarm_obj);
                }

                try {
                    alarm_array.put("arr",jsonArray);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
            intent.putExtra(SMUU_ACTION_DATA, alarm_array.toString());
            intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_15);

            SmuuApplication.getApplication().sendBroadcast(intent);

        }catch (Exception e){
            LogUtils.e("gye","cmdGetAlarmClockRe" + " Exception: " + e.getMessage());
            e.printStackTrace();
        }




    }

    public String cmdGetAlarmClockReCmd() {

        sendBtCmd("RET,GET,15");

        return "RET,GET,15";
    }

    public String cmdGet19() {

        sendCmdDatas(119,"GET,19");

        return "GET,19";
    }

    /**
     * Records from field 2 on are "date time|value". The value is in tenths, so "365" is saved as
     * "36.5". Every record is saved, but the listener only gets the last record's value, or "" if
     * none was parsed.
     */
    public void cmdGet19Re(String[] cmdStr) {
        try {

            String Temperature = "";

            // A reply with two or fewer fields does nothing.
            if(cmdStr.length > 2){
                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                JSONObject temperature_array = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                for(int i = 2;i < cmdStr.length;i++){
                    String  wenduRecord= cmdStr[i];

                    String wenduStr = wenduRecord.replace("|", ",");
                    String[] Wendu = wenduStr.split(",");
                    // The date-time must contain a space. The part before it becomes the date and
                    // the part after it becomes the time.
                    String[] splitDate = Wendu[0].split(" ");

                    Temperature = String.valueOf(Double.parseDouble(Wendu[1]) / 10.0);

                    BodyTemperatureEn data = new BodyTemperatureEn();

                    data.userId = userid;
                    data.deviceId = deviceid;
                    data.timestamp = String.valueOf(getTimeStamp2(Wendu[0]));
                    data.date = splitDate[0];
                    data.time = splitDate[1];
                    data.bodyTemperature = Temperature;

                    sqLiteUtil.saveBodyTemperatureData(data);

                    final JSONObject json = new JSONObject();
                    json.put("date_time", Wendu[0]);
                    json.put("timestamp", data.timestamp);
                    json.put("temperature", data.bodyTemperature);
                    jsonArray.put(json);

                }

                sqLiteUtil.close();

                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_19, Temperature);
                }

                if(jsonArray.length() > 0){
                    temperature_array.put("userid",userid);
                    temperature_array.put("deviceid",deviceid);
                    temperature_array.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,19", temperature_array);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye","cmdGet19Re" + " Exception: " + e.getMessage());
        }
    }

    public String cmdGet20() {
        sendCmdDatas(120,"GET,20");

        return "GET,20";
    }
    /**
     * Same layout as GET,19, but the value is saved unchanged. The listener again gets only the
     * last value.
     */
    public void cmdGet20Re(String[] cmdStr) {
        try {
            String ppull = "" ;

            if(cmdStr.length > 2){

                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid =SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                BreatheDao dao = BreatheDao.getInstance(SmuuApplication.getApplication());
                JSONObject temperature_array = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                for(int i = 2;i < cmdStr.length;i++){
                    String  wenduRecord= cmdStr[i];

                    String wenduStr = wenduRecord.replace("|", ",");
                    String[] Wendu = wenduStr.split(",");
                    String[] splitDate = Wendu[0].split(" ");
                    ppull = Wendu[1];
                    BreatheDao.BreatheInfo data = new BreatheDao.BreatheInfo();


                    data.userId = userid;
                    data.deviceId = deviceid;
                    data.timestamp = String.valueOf(getTimeStamp2(Wendu[0]));
                    data.date = splitDate[0];
                    data.time = splitDate[1];
                    data.value = ppull;

                    dao.setContentValues(data).insertBreathe();

                    final JSONObject json = new JSONObject();
                    json.put("date_time", Wendu[0]);
                    json.put("timestamp", data.timestamp);
                    json.put("breather", data.value);
                    jsonArray.put(json);
                }
                dao.closeDB();

                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_20, ppull);
                }

                if(jsonArray.length() > 0){
                    temperature_array.put("userid",userid);
                    temperature_array.put("deviceid",deviceid);
                    temperature_array.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,20", temperature_array);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye","cmdGet20Re"+ " Exception: " + e.getMessage());
        }
    }


    public String cmdGet21() {
        sendCmdDatas(121,"GET,21");

        return "GET,21";
    }
    public void cmdGet21Re(byte[] bytes) {

        try{
            // Shorter packets are ignored. The header is read as the first 22 bytes in US-ASCII.
            if (bytes.length<20) {
                return;
            }
            byte[] bs = new byte[22];
            System.arraycopy(bytes, 0, bs, 0, bs.length);
            String cmdStr = new String(bs, StandardCharsets.US_ASCII);
            LogUtils.d("gy","cmdGet21Re cmdReStr: " + cmdStr);
            String[] cmdStrArray = cmdStr.split(",");


            // Field 2 holds the date. Only the part before the first '|' or ',' is used.
            String date_time = cmdStrArray[2];


            String replace = date_time.replace("|", ",");
            String[] strings = replace.split(",");
            String change_date = strings[0];
            //时间转换...
            String date = SimpleDateFormatUtil.Y_M_d().format(SimpleDateFormatUtil.Y_MM_dd().parse(change_date));
            LogUtils.d("gy","cmdGet21Re date: " + date);
            // The date is reparsed from the Y_MM_dd pattern into the Y_M_d pattern. A result
            // without '-' ends processing.
            if (!date.contains("-")) {
                return;
            }

            // Everything after the 22-byte header is sleep data, one byte per 5-minute slot
            // starting at 22:05. An empty slot list is caught by the empty-string check below.
            byte[] sleepbsg = Arrays.copyOfRange(bytes, 22, bytes.length);
            LogUtils.d("gy","cmdGet21Re HexString: " + HexString.parseStringHex(sleepbsg));
            LogUtils.d("gy","cmdGet21Re bytes.length: " + sleepbsg.length);
            StringBuilder sList = new StringBuilder();

            // 每个字节对应5分钟，从22:05开始
            int hour = 22;
            int min = 5;
            // The age check takes the midnight timestamp multiplied by 1000. The saved timestamp
            // below stays unscaled. A record the check flags is dropped without saving.
            long ts = getTimeStamp2(date + " " + "0:0:0") * 1000;
            if (isCurrentDateGreaterRecordDate15Day(ts))
                return;

            for (int j = 0; j < sleepbsg.length; j++) {
                byte sleep_data=sleepbsg[j];
                // Values above 2 are recorded as state 0.
                if(sleep_data>2)
                {
                    sleep_data=0;
                }
                // Each slot appends "state,H:M,00:05," with unpadded numbers. Slots with states 1
                // and 2 give "1,22:5,00:05,2,22:10,00:05,".
                sList.append(sleep_data);
                sList.append(",");
                sList.append(hour);
                sList.append(":");
                sList.append(min);
                sList.append(",");
                sList.append("00:05");
                sList.append(",");

                min += 5;

                // After 23:55 the minute wraps to 0 and the hour wraps from 24 to 0, so the next
                // slot reads "0:0".
                if (min >= 60) {
                    min = 0;
                    hour += 1;
                }
                if (hour>=24)
                {
                    hour=0;
                }


            }

            LogUtils.d("gy","cmdGet21Re sleepList: " + sList);


            // For model code "1021" the slot list is replaced by the result of updateSleepStatus.
            // A null result ends processing before anything is saved.
            if (SmuuApplication.getApplication().getDeviceModel("code").equals("1021")) {
                String updateStatus = updateSleepStatus(date, sList.toString());
                if (updateStatus==null) {
                     LogUtils.e("gy","cmdGet21Re updateSleepStatus sleepList==null");
                    return;
                }
                sList.setLength(0);
                sList.append(updateStatus);
            }

            if (sList.toString().equals("")) {
                return;
            }

            SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
            SleepDataEn data = new SleepDataEn();


            String deviceid = SmuuApplication.getApplication().getConnectDevice();
            String userid =SmuuApplication.getApplication().getUserAccount();
            if(userid.equals(""))
            {
                userid = "000000";
            }
            if(deviceid.equals(""))
            {
                deviceid = "000000";
            }
            data.userId = userid;
            data.deviceId = deviceid;
            data.timestamp = String.valueOf(getTimeStamp2(date + " " + "0:0:0"));
            // The saved date carries a "-1" suffix, while the callback below gets the bare date.
            data.date = date + "-1";
            data.sleepList = sList.toString();

            sqLiteUtil.saveSleepData(data);

                if(!data.sleepList.isEmpty()){


                    final JSONObject sleep_object = new JSONObject();
                    sleep_object.put("userid", userid);
                    sleep_object.put("deviceid", deviceid);
                    sleep_object.put("date", date);
                    sleep_object.put("timestamp", data.timestamp);
                    sleep_object.put("sleep_detail", data.sleepList);
                    // Sleep results are reported under the "GET,13" key, not "GET,21".
                    analyticalDataCallBackJsonObject("GET,13", sleep_object);
                }

        }catch (Exception e){
            LogUtils.e("gy","cmdGet21Re Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
    public void cmdGetXueYaData() {
        sendCmdDatas(122,"GET,22");
    }
    /**
     * Records are "date time|systolic|diastolic" from field 2 on. Records flagged by the 15-day
     * check are skipped. The broadcast is sent even when every record was skipped, carrying "{}".
     */
    public void cmdXueYaRe(String[] cmdStr) {
        try {

            if(cmdStr.length > 2){

                JSONObject xueyashuju_object = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                for(int i = 2;i < cmdStr.length;i++){
                    String  xueyashujuRecord= cmdStr[i];

                    String xueyashujuStr = xueyashujuRecord.replace("|", ",");
                    String[] datas = xueyashujuStr.split(",");

                    LogUtils.d("gy","SmuuBluetoothManager date_time:" + datas[0]);
                    long ts = getTimeStamp2(datas[0]) * 1000;
                    if (isCurrentDateGreaterRecordDate15Day(ts))
                        continue;


                    String[] splitDate = datas[0].split(" ");
                    String date = splitDate[0];
                    String time = splitDate[1];
                    String systolicpressure = datas[1];
                    String diastolicpressure = datas[2];

                    // A "0" in either pressure ends the whole method. Rows saved for earlier
                    // records stay saved, but no callback or broadcast follows.
                    if (systolicpressure.equals("0")||diastolicpressure.equals("0")) {
                        return;
                    }

                    LogUtils.d("gy","SmuuBluetoothManager date:" + date);
                    LogUtils.d("gy","SmuuBluetoothManager time:" + time);
                    LogUtils.d("gy","SmuuBluetoothManager bmp1:" + systolicpressure);
                    LogUtils.d("gy","SmuuBluetoothManager bmp2:" + diastolicpressure);

                    SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                    HealthyDataEn healthyDataEn = new HealthyDataEn();



                    healthyDataEn.userId = userid;
                    healthyDataEn.deviceId = deviceid;
                    healthyDataEn.timestamp = String.valueOf(getTimeStamp2(datas[0]));
                    // date holds the full date-time, xueya holds only the date part, and
                    // healthydata holds "systolic|diastolic", e.g. "120|80".
                    healthyDataEn.date = datas[0];
                    healthyDataEn.xueya = date;
                    healthyDataEn.healthydata = systolicpressure+"|"+diastolicpressure;
                    sqLiteUtil.saveHealthyData(healthyDataEn);

                    final JSONObject json = new JSONObject();

                    json.put("date_time", datas[0]);
                    // Here the JSON timestamp is a number, while the other handlers put the string
                    // form.
                    json.put("timestamp", getTimeStamp2(datas[0]));
                    json.put("bp1", systolicpressure);
                    json.put("bp2", diastolicpressure);
                    jsonArray.put(json);
                }

                if(jsonArray.length() > 0){
                    xueyashuju_object.put("userid",userid);
                    xueyashuju_object.put("deviceid",deviceid);
                    xueyashuju_object.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,22", xueyashuju_object);
                }

                Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                intent.putExtra(SMUU_ACTION_DATA, xueyashuju_object.toString());
                intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_22);
                SmuuApplication.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtils.e("gy","cmdGet22Re"+ " Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void cmdGetXueYangData() {
        sendCmdDatas(123,"GET,23");
    }

    /**
     * Records are "date time|oxygen" from field 2 on. Skipping, saving and broadcasting follow
     * cmdXueYaRe.
     */
    public void cmdXueYangRe(String[] cmdStr) {
        try {

            if(cmdStr.length > 2){

                JSONObject xueyang_object = new JSONObject();
                JSONArray jsonArray = new JSONArray();

                String userid = SmuuApplication.getApplication().getUserAccount();
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                if(userid.equals(""))
                {
                    userid = "000000";
                }
                if(deviceid.equals(""))
                {
                    deviceid = "000000";
                }

                for(int i = 2;i < cmdStr.length;i++){
                    String  xueyangRecord= cmdStr[i];

                    String xueyangStr = xueyangRecord.replace("|", ",");
                    String[] datas = xueyangStr.split(",");

                    String date_time = datas[0];
                    LogUtils.d("gy","SmuuBluetoothManager date_time:" + date_time);

                    //判断时间戳是否>=15天前
                    long ts = getTimeStamp2(date_time) * 1000;
                    if (isCurrentDateGreaterRecordDate15Day(ts))
                        continue;

                    String[] splitDate = date_time.split(" ");
                    String date = splitDate[0];
                    String time = splitDate[1];

                    date_time  = datas[0];
                    String oxygen = datas[1];

                    // A "0" oxygen value ends the whole method. Earlier rows stay saved, but no
                    // callback or broadcast follows.
                    if (oxygen.equals("0")) {
                        return;
                    }

                    LogUtils.d("gy","SmuuBluetoothManager date:" + date);
                    LogUtils.d("gy","SmuuBluetoothManager time:" + time);
                    LogUtils.d("gy","SmuuBluetoothManager oxygen:" + oxygen);

                    SQLiteUtil sqliteutil = new SQLiteUtil(SmuuApplication.getApplication());
                    HealthyDataEn healthyDataEn = new HealthyDataEn();


                    healthyDataEn.userId = userid;
                    healthyDataEn.deviceId = deviceid;
                    healthyDataEn.timestamp = String.valueOf(getTimeStamp2(date_time));
                    healthyDataEn.date = date_time;
                    healthyDataEn.xueyang = date;
                    healthyDataEn.healthydata = oxygen;
                    sqliteutil.saveHealthyData(healthyDataEn);

                    final JSONObject json = new JSONObject();

                    json.put("date_time", healthyDataEn.date);
                    json.put("timestamp", healthyDataEn.timestamp);
                    json.put("oxygen", oxygen);
                    jsonArray.put(json);
                }

                if(jsonArray.length() > 0){
                    xueyang_object.put("userid",userid);
                    xueyang_object.put("deviceid",deviceid);
                    xueyang_object.put("array",jsonArray);
                    analyticalDataCallBackJsonObject("GET,23", xueyang_object);
                }

                Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                intent.putExtra(SMUU_ACTION_DATA, xueyang_object.toString());
                intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_23);
                SmuuApplication.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtils.e("gy","cmdGet23Re" + " Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void cmdGet24() {
        sendBtCmd("GET,24");
    }
    /**
     * Field 2 is passed to the listener unchanged. Nothing is saved or broadcast.
     */
    public void cmdGet24Re(String[] cmdStr) {
        try {

            if(cmdStr.length > 2){
                if (onUpdateSyncDataGets != null) {
                    onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_24, cmdStr[2]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gy","cmdGet24Re" + " Exception: " + e.getMessage());
        }
    }

    public void cmdGetAllHistoryStepDate() {
        // GET,61
        sendBtCmd("GET,61");
    }

    /**
     * Returns false without sending when not connected. Otherwise returns the result of
     * sendCmdDatas.
     */
    public boolean cmdGet66() {
        LogUtils.d("gy","cmd get 66");

        if(!SmuuApplication.getApplication().getCurrConnectState()){
            LogUtils.e("gy","cmdAsGet66 getCurrConnectState: false");
            return false;
        }
        return sendCmdDatas(166,"GET,66");
    }

    // GET,67,类型,0,大小
    public void cmdGet67(int codeType ,String size) {
        String cmd67="GET,67,"+codeType+",0,";
        cmd67=cmd67+size;
        LogUtils.d("gy",cmd67);
        if(SmuuApplication.getBandUtil().setPhyAndPriority(1))  //调高优先级
        {
            Message message= Message.obtain();
            message.what=167;
            message.obj=cmd67;
            mHandler.sendMessageDelayed(message,2000);
        }
    }

    /**
     * Replies need more than three fields. Field 3 is the type and field 4 the status, and
     * dataType is checked before field 3.
     */
    public void cmdGet67Re(String cmd) {
        LogUtils.d("gy", "SmuuBluetoothManager cmdSetWallPrepareRe : " + cmd);
        String[] cmdReArry = cmd.split(",");
        if (cmdReArry.length > 3) {
            if (dataType == 2) {
                LogUtils.i("gy", "newWallType 2: 新的自定义表盘");
            } else if (dataType == 6) {
                LogUtils.i("gy", "newWallType 6: 新的应用");
            } else if (dataType == 100 || cmdReArry[3].equals("100")) {
                LogUtils.i("gy", "newWallType 100: EPO文件");
                if (cmdReArry.length > 4) {
                    // Status "1" starts a download only when wall_label_or_data_size is not "0".
                    // Any other status lowers the priority and is forwarded through
                    // sendEPOCmdAndBroadcast.
                    if (cmdReArry[4].equals("1")) {
                        // 下载EPO文件
                        if (!wall_label_or_data_size.equals("0")) {
                            getHttpEPOFile(cmd);

                        }
                    } else {
                        // If the first call reports failure, it is retried once.
                        if(!SmuuApplication.getBandUtil().setPhyAndPriority(0))
                        {
                            SmuuApplication.getBandUtil().setPhyAndPriority(0);
                        }

                        sendEPOCmdAndBroadcast(cmdReArry[4]);
                    }
                }
                // During the initial sync, every pending handler message is dropped.
                if(isSyncAllInit)
                    mHandler.removeCallbacksAndMessages(null);
                return;
            } else if (dataType == 103) {
                LogUtils.i("gy", "newWallType 103: OTA资源文件");
            }
            // Lowers the priority and clears the pending payload and size, so that a later reply
            // cannot start a transfer, then notifies the listener.
            if(cmdReArry.length > 4 && cmdReArry[4].equals("0")) //电量不够
            {
                if(!SmuuApplication.getBandUtil().setPhyAndPriority(0))
                {
                    SmuuApplication.getBandUtil().setPhyAndPriority(0);
                }
                mType_image_or_bin=null;
                wall_label_or_data_size="0";
                if(dataType!=100)
                    Toast.makeText(context,context.getString(R.string.watch_battery_is_too_low),Toast.LENGTH_SHORT).show();
                if(onSmartWallListener!=null)
                    onSmartWallListener.lowBattery();
                return;
            }

                // The command queue is cleared before any dial transfer starts. Without a pending
                // payload, only the clearing happens.
                SmuuApplication.getBandUtil().clearCmdList();
            if(mType_image_or_bin!=null)
            {
                cmdSetNewDial(mType_image_or_bin);
            }
        }
    }

    /**
     * The broadcast carries only the type extra and no data extra. The status string reaches the
     * sets listener alone.
     */
    private void sendEPOCmdAndBroadcast(String s) {

        continuousSendCmdDatas(167100);
        LogUtils.d("gy", "SET 100: " + dataType);
        Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
        intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_RET_SET_100);
        SmuuApplication.getApplication().sendBroadcast(intent);

        if (onUpdateSyncDataSets != null) {
            onUpdateSyncDataSets.updataSets(SMUU_DATA_RET_SET_100, s);
        }
    }

    /**
     * Refused while isSyncAllInit is set, returning false without sending.
     */
    public boolean cmdGet65() {
        if(isSyncAllInit)
            return false;
        return sendBtCmd("GET,65");
    }


    /**
     * Listener fields are public and may be null. Every call shown here checks them first.
     */
    public onSmartWallListener onSmartWallListener;
    public interface onSmartWallListener{
        void setProgress(int progress);
        void showDialog();
        void isWallSuccessful(boolean isSuccess);
        void lowBattery();  //表盘电量低

    }
    public OnUpdateSyncDataGets onUpdateSyncDataGets;
    public interface OnUpdateSyncDataGets {
        void updataGets(String getId, String cmDre);
    }
    public OnUpdateSyncDataSets onUpdateSyncDataSets;
    public interface OnUpdateSyncDataSets {
        void updataSets(String setId, String cmDre);
    }

}
