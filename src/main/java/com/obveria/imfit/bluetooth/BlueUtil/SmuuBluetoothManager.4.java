package com.obveria.imfit.bluetooth.BlueUtil;
import android.content.Context;
import android.content.Intent;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses device replies to GET 11 (steps), GET 12 (sleep summary), GET 13 (sleep segments) and GET
 * 14 (heart rate), stores them through SQLiteUtil, hands JSON to analyticalDataCallBackJsonObject
 * and broadcasts SMUU_ACTION_STATE_DATA with the reply type in SMUU_ACTION_DATA_TYPE.
 */
public class SmuuBluetoothManager{
    public static String SMUU_DATA_GET_11 = "GET_11";
    public static String SMUU_DATA_GET_12 = "GET_12";
    public static String SMUU_DATA_GET_13 = "GET_13";
    public static String SMUU_DATA_GET_14 = "GET_14";

    public static String SMUU_ACTION_DATA = "smuu.data";
    public static String SMUU_ACTION_STATE_DATA = "smmu_action.smuu.data";

    public static String SMUU_ACTION_DATA_TYPE = "smuu.type";

    /**
     * Slot counter for GET 11 bracelet replies; six slots make one hour.
     */
    private int indexTime = 0;
    /**
     * Hour totals persist across calls and are cleared only after an hour is saved.
     */
    private int runHourStep = 0;
    private int runHourDistance = 0;
    private int runHourCalorie = 0;

    private int runDayStep = 0;
    private int runDayDistance = 0;
    private int runDayCalorie = 0;
    /**
     * Cleared when packet 1 of a GET 13 transfer arrives.
     */
    private String mSleepList = "";
    private boolean isSyncAllInit = false;
    private Context context = null;
    public OnUpdateSyncDataSets onUpdateSyncDataSets;

    public String cmdGet11Re(String cmdString) {
        String cmd = "";
        StringBuilder stepDetail = new StringBuilder();
        try {
            String date = "";
            String data_time = "", month = "",time="";
            String data_step = "";
            String data_calo = "", data_dist = "";
            String step_watch = "", distance_watch = "", calories_watch = "";
            String deviceid = SmuuApplication.getApplication().getConnectDevice();
            String userid = SmuuApplication.getApplication().getUserAccount();
            // An empty account or device is stored and reported as "000000".
            if (userid.equals("")) {
                userid = "000000";
            }
            if (deviceid.equals("")) {
                deviceid = "000000";
            }

            JSONObject stepObj = new JSONObject();
            if (SmuuApplication.getApplication().getDeviceType() == 1) {
                LogUtils.d("gy", "SmuuApplication.getApplication().getDeviceType == DEVICE_TYPE_WATCH GET 11 ");
                String[] stepDatas = cmdString.split(",");
                // Watch replies carry records from index 4, each
                // "date|time|…|step|distance|calories".
                for (int i = 4; i < stepDatas.length; i++) {
                    String[] stepData = stepDatas[i].replace("|", ",").split(",");
                    date = stepData[0];
                    data_time = stepData[1];

                    month = date.split("-")[1];
                    // ":59" is appended to the time field before it is turned into a timestamp and
                    // stored.
                    time = data_time + ":59";
                    step_watch = stepData[3];
                    distance_watch = stepData[4];
                    calories_watch = stepData[5];
                    LogUtils.d("gy", "______ 2 WATCH GET 11 date: " + date);
                    LogUtils.d("gy", "______ 3 WATCH GET 11 month: " + month);
                    LogUtils.d("gy", "______ 4 WATCH GET 11 time: " + time);
                    LogUtils.d("gy", "______ 5 WATCH GET 11 step_watch: " + step_watch);
                    LogUtils.d("gy", "______ 6 WATCH GET 11 distance_watch: " + distance_watch);
                    LogUtils.d("gy", "______ 7 WATCH GET 11 calories_watch: " + calories_watch);

                    // The check is given the getTimeStamp2 value times 1000, while the stored
                    // timestamp keeps the unscaled value.
                    if (!isCurrentDateGreaterRecordDate15Day(getTimeStamp2(date + " " + time) * 1000)) {
                        SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                        List<StepDataEn> list = sqLiteUtil.getStepData(date, 0);
                        if (list != null && list.size() != 0) {
                            LogUtils.d("gy", "______ 8 WATCH GET 11 sqLiteUtil size: " + list.size());
                            StepDataEn stepDataEn = list.get(list.size() - 1);
                            try {
                                LogUtils.d("gy", "______ 9 WATCH GET 11 step_watch: " + stepDataEn.step);
                                LogUtils.d("gy", "______ 10 WATCH GET 11 distance_watch: " + stepDataEn.distance);
                                LogUtils.d("gy", "______ 11 WATCH GET 11 calories_watch: " + stepDataEn.calories);

                                // When the day already has rows, the newest row's values are added
                                // to this record, so the saved values are cumulative for the day.
                                // If a value fails to parse, the fields from that one on keep the
                                // device values.
                                step_watch = "" + (Integer.parseInt(stepDataEn.step) + Integer.parseInt(step_watch));
                                distance_watch = "" + (Integer.parseInt(stepDataEn.distance) + Integer.parseInt(distance_watch));
                                calories_watch = "" + (Integer.parseInt(stepDataEn.calories) + Integer.parseInt(calories_watch));
                            } catch (Exception e) {

                            }
                            // These copies only feed the log lines below.
                            data_step = step_watch;
                            data_dist = distance_watch;
                            data_calo = calories_watch;

                            LogUtils.d("gy", "______ 12 WATCH GET 11 data_step: " + data_step);
                            LogUtils.d("gy", "______ 13 WATCH GET 11 data_dist: " + data_dist);
                            LogUtils.d("gy", "______ 14 WATCH GET 11 data_calo: " + data_calo);

                        }
                        StepDataEn stepDataEn = new StepDataEn();
                        stepDataEn.userId = userid;
                        stepDataEn.deviceId = deviceid;
                        stepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " " + time));
                        // The stored date carries a "-1" suffix, in both branches.
                        stepDataEn.date = date + "-" + 1;
                        stepDataEn.time = time;
                        stepDataEn.step = step_watch;
                        stepDataEn.allStep = step_watch;
                        stepDataEn.distance = distance_watch;
                        stepDataEn.calories = calories_watch;
                        sqLiteUtil.saveStepData(stepDataEn);
                    }
                }

            } else if (SmuuApplication.getApplication().getDeviceType() == 2) {
                LogUtils.d("gy", "SmuuApplication.getApplication().getDeviceType == DEVICE_TYPE_BRACELET GET 11 ");
                String[] stepStr = cmdString.split(",");
                if(stepStr.length<2){
                    // This return and the one after the date check end the call before the
                    // broadcast.
                    return "";
                }

                // Day totals and the slot counter restart on every reply, but the hour totals kept
                // in the fields are left as they were.
                runDayStep = 0;
                runDayDistance = 0;
                runDayCalorie = 0;
                indexTime = 0;

                date = stepStr[2];
                int step = 0;
                int dist = 0;
                int calories = 0;

                LogUtils.d("gy", "cmdSynchronizationTimeRe day : " + date);
                if(isCurrentDateGreaterRecordDate15Day(getTimeStamp2(date+" 0:0:0")*1000)){
                    return "";
                }
                // Bracelet replies carry the date at index 2 and "step|distance|calories" slots
                // from index 3; the slots are also copied unchanged into step_detail.
                for (int i = 3; i < stepStr.length; i++) {

                    if (i == 3) {
                        stepDetail.append(stepStr[i]);
                    } else {
                        stepDetail.append(",");
                        stepDetail.append(stepStr[i]);
                    }

                    step = 0;
                    dist = 0;
                    calories = 0;

                    // A "0|0|0" slot counts as zero without parsing. A slot that fails to parse
                    // keeps zero from the failing field on.
                    if (!stepStr[i].equals("0|0|0")) {
                        String[] stepMore = stepStr[i].replace("|", ",").split(",");
                        LogUtils.d("gy", "cmdSynchronizationTimeRe Step : " + stepStr[i]);
                        try {
                            step = Integer.parseInt(stepMore[0]);
                            dist = Integer.parseInt(stepMore[1]);
                            calories = Integer.parseInt(stepMore[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogUtils.d("gy", "cmdSynchronizationTimeRe Step : " + step);
                    }

                    // Every slot before index 144 is added to the hour; from index 144 on, the
                    // sixth slot of each group is left out of the hour total.
                    if (indexTime % 6 != 5 || indexTime < 144) {
                        runHourStep += step;
                        runHourDistance += dist;
                        runHourCalorie += calories;

                    }

                    // every sixth slot closes an hour
                    if (indexTime % 6 == 5) {
                        // An hour is saved only if it has steps, and the hour totals are cleared
                        // only in that case, so distance and calories of a stepless hour carry
                        // into the next hour.
                        if (runHourStep > 0) {
                            runDayStep += runHourStep;
                            runDayDistance += runHourDistance;
                            runDayCalorie += runHourCalorie;

                            // The hour is indexTime / 6, so slot 5 closes "0:59:59" and slot 143
                            // closes "23:59:59".
                            data_time = (indexTime / 6) + ":59:59";
                            data_step = "" + runHourStep;
                            data_dist = "" + runHourDistance;
                            data_calo = "" + runHourCalorie;

                            SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                            StepDataEn stepDataEn = new StepDataEn();
                            stepDataEn.userId = userid;
                            stepDataEn.deviceId = deviceid;
                            stepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " " + data_time));
                            stepDataEn.date = date + "-" + 1;
                            LogUtils.d("gy", "---------------------- data_time : "+stepDataEn.date);
                            stepDataEn.time = data_time;
                            stepDataEn.step = data_step;
                            // step holds this hour alone, while allStep, distance and calories
                            // hold the running totals for the day so far.
                            stepDataEn.allStep = "" + runDayStep;
                            stepDataEn.distance = "" + runDayDistance;
                            stepDataEn.calories = "" + runDayCalorie;
                            sqLiteUtil.saveStepData(stepDataEn);

                            runHourStep = 0;
                            runHourDistance = 0;
                            runHourCalorie = 0;

                            LogUtils.d("gy", "get 11 date: " + date + "; " + data_time + "; " + data_step + "|" + data_dist + "|" + data_calo);
                        } else {
                            LogUtils.d("gy", "get 11 date: " + null);
                        }
                    }

                    indexTime++;
                }
            }
            // stepDetail is filled only by the bracelet branch, so the GET,11 callback fires only
            // for bracelets; the broadcast below goes out for either type, carrying "{}" when
            // nothing was collected.
            if (!stepDetail.toString().isEmpty()) {
                stepObj.put("userid", userid);
                stepObj.put("deviceid", deviceid);
                stepObj.put("date", date);
                stepObj.put("timestamp", String.valueOf(getTimeStamp2(date + " 0:0:0")));
                stepObj.put("step_detail", stepDetail.toString());
                analyticalDataCallBackJsonObject("GET,11", stepObj);
            }

            Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
            intent.putExtra(SMUU_ACTION_DATA, stepObj.toString());
            intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_11);
            SmuuApplication.getApplication().sendBroadcast(intent);

        } catch (Exception e) {
            LogUtils.e("gye", "cmdGet11Re Exception : " + e);
        }
        return cmd;
    }

    public String cmdGet12() {
        String cmd = "GET,12";
        LogUtils.d("gy", "cmd GET 12 isCmdConnectInit : " + isSyncAllInit);
        sendCmdDatas(112, "GET,12");
        return cmd;
    }

    //睡眠时间
    public void cmdGet12Re(String[] cmdStrings) {

        try {
            // Records start at index 2, each "date|deep|light".
            if (cmdStrings.length > 2) {
                String deviceid = SmuuApplication.getApplication().getConnectDevice();
                String userid = SmuuApplication.getApplication().getUserAccount();
                if (userid.equals("")) {
                    userid = "000000";
                }
                if (deviceid.equals("")) {
                    deviceid = "000000";
                }

                JSONObject stepObj = new JSONObject();
                JSONArray stepArr = new JSONArray();
                for (int i = 2; i < cmdStrings.length; i++) {
                    String[] stepData = cmdStrings[i].replace("|", ",").split(",");
                    // A short record ends the method: records saved before it stay in the
                    // database, but no callback and no broadcast are sent for this reply.
                    if (stepData == null || stepData.length < 3) {
                        LogUtils.d("gy", "***  GET 12 lenght: " + stepData.length);
                        return;
                    }
                    String date = stepData[0];
                    // Field 1 is logged as deep sleep and field 2 as light sleep, and they are
                    // stored that way.
                    String data_step_detel = stepData[1];
                    String data_calo_detel = stepData[2];
                    LogUtils.d("gy", "get 12 date: " + date);
                    LogUtils.d("gy", "get 12 deep_sleep: " + data_step_detel);
                    LogUtils.d("gy", "get 12 light_sleep: " + data_calo_detel);
                    if (!isCurrentDateGreaterRecordDate15Day(getTimeStamp2(date + " 0:0:0") * 1000)) {
                        SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication());
                        SleepDataEn sleepDataEn = new SleepDataEn();
                        sleepDataEn.userId = userid;
                        sleepDataEn.deviceId = deviceid;
                        sleepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " " + "0:0:0"));
                        sleepDataEn.date = date;
                        sleepDataEn.deep = data_step_detel;
                        sleepDataEn.light = data_calo_detel;
                        sqLiteUtil.saveSleepData(sleepDataEn);

                        JSONObject stepDetels = new JSONObject();
                        stepDetels.put("date", date);
                        stepDetels.put("timestamp", sleepDataEn.timestamp);
                        stepDetels.put("deep", sleepDataEn.deep);
                        stepDetels.put("light", sleepDataEn.light);
                        stepArr.put(stepDetels);
                    }
                }
                if (stepArr.length() > 0) {
                    stepObj.put("userid", userid);
                    stepObj.put("deviceid", deviceid);
                    stepObj.put("array", stepArr);
                    analyticalDataCallBackJsonObject("GET,12", stepObj);
                }
                Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_12);
                SmuuApplication.getApplication().sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtils.e("gy", "****** GET 12 Sleep data Error : " + e);
        }
    }

    public String cmdGet12ReCmd() {
        String cmd = "RET,GET,12";
        sendBtCmd(cmd);
        return cmd;
    }

    //睡眠详细状态
    public String cmdGet13() {
        String cmd = "GET,13";
        sendCmdDatas(113, cmd);
        return cmd;
    }

    /**
     * Sleep time totals over all packets of one GET 13 transfer, cleared when packet 1 arrives.
     */
    int HH = 0, MM = 0;

    public void cmdGet13Re(String[] smuuGet13) {
        try {
            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
            String date = "";
            String packet_sum = smuuGet13[2];
            String pac_index = smuuGet13[3];
            int packSum = Integer.parseInt(packet_sum);
            int packIndex = Integer.parseInt(pac_index);
            // Packet 1 starts a new transfer, so the totals kept across packets are cleared.
            if (packIndex == 1) {
                HH = 0;
                MM = 0;
                mSleepList = "";
            }
            if (smuuGet13.length > 4) {
                for (int i = 4; i < smuuGet13.length; i++) {
                    LogUtils.d("gy", "GET 13 Sleep datas.length : " + smuuGet13.length);
                    LogUtils.d("gy", "GET 13 Sleep data index : " + (i - 4) + " : data : " + smuuGet13[i]);
                    String[] sleepData = smuuGet13[i].replace("|", ",").split(",");
                    // The date comes from the first record only and is applied to every record in
                    // the packet.
                    if (i == 4) {
                        date = sleepData[0];
                    }
                    if (!date.equals("0-0-0")) {
                        SleepDataEn sleepDataEn = sqLiteUtil.getSleepData(SmuuApplication.getApplication().getConnectDevice(), date);
                        if (sleepDataEn != null) {
                            LogUtils.d("gy", "sleepDataEn light: " + sleepDataEn.light + " *** deep: " + sleepDataEn.deep);
                            // Ends the packet's loop when the stored summary for the date is "0:0"
                            // deep and "0:0" light; the last-packet handling below still runs.
                            if (sleepDataEn.light.equals("0:0") && sleepDataEn.deep.equals("0:0")) break;
                        }
                        String timeLong = sleepData[1];
                        String timeStart = sleepData[2];
                        String timeStop = "";
                        if (smuuGet13[0].contains("ICA_PEDOMETER")) {
                            // duration up to the start of the next segment
                            String[] arr1 = timeStart.replace(":", ",").split(",");
                            if((i+1)<smuuGet13.length){
                                String[] arr2 = smuuGet13[i+1].replace("|", ",").split(",")[2].replace(":", ",").split(",");
                                int h1 = Integer.parseInt(arr1[0]);
                                int h2 = Integer.parseInt(arr2[0]);
                                int m1 = Integer.parseInt(arr1[1]);
                                int m2 = Integer.parseInt(arr2[1]);
                                // Hours and minutes are subtracted separately, borrowing a day for
                                // the hour and an hour for the minute. Example: start 23:50 and
                                // next start 0:10 give hours 24 + (0 - 23) = 1, then minutes 60 +
                                // (10 - 50) = 20 with one hour borrowed, so "0:20".
                                if(h2-h1<0){
                                    h1 = 24 + (h2-h1);
                                }else{
                                    h1 = h2 -h1;
                                }

                                if(m2-m1<0){
                                    m1 = 60 + (m2-m1);
                                    h1-=1;
                                }else{
                                    m1 = m2-m1;
                                }

                                timeStop = h1+":"+m1;
                            }
                        } else {
                            timeStop = sleepData[3];
                        }
                        setSleepTimeList(timeLong + "," + timeStart + "," + timeStop);
                        // With an index no greater than the packet count this holds, so a comma
                        // follows every segment.
                        if (packIndex <= packSum) {
                            setSleepTimeList(",");
                        }

                        String[] sleepTimes = timeStop.replace(":", ",").split(",");
                        // Hours and minutes are summed without carrying, e.g. 40 and 30 minutes
                        // leave MM at 70.
                        HH = HH + Integer.parseInt(sleepTimes[0]);
                        MM = MM + Integer.parseInt(sleepTimes[1]);

                    }

                }
                Calendar calendar = Calendar.getInstance();
                // Yesterday's date is used only in the log line.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                LogUtils.d("gy", "Phone date: " + SimpleDateFormatUtil.Y_M_d().format(calendar.getTime()) + " *** device sleep date: " + date);
                LogUtils.i("gy", "packet_sum: " + packet_sum + " *** pac_index: " + packIndex);
                // Only the last packet triggers the follow-up command, the list flush, the
                // listener and the broadcast.
                if (packSum == packIndex) {
                    // Becomes "sum,index", e.g. "3,3".
                    pac_index = packet_sum + "," + pac_index;
                    LogUtils.i("gy", "total time_long HH: " + HH + " *** MM: " + MM);
                    continuousSendCmdDatas(113);
                    // The list is flushed only if some duration was summed.
                    if (HH > 0 || MM > 0) {
                        setSleepTimeListOver(date, pac_index);
                    }
                    if(onUpdateSyncDataSets!=null)
                        onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_13,"");

                    Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                    intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_13);
                    SmuuApplication.getApplication().sendBroadcast(intent);
                }

            } else {
                if (packSum == packIndex) {
                    continuousSendCmdDatas(113);
                    if(onUpdateSyncDataSets!=null)
                        onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_13,"");

                    Intent intent = new Intent(SMUU_ACTION_STATE_DATA);
                    intent.putExtra(SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_13);
                    SmuuApplication.getApplication().sendBroadcast(intent);
                }
            }

        } catch (Exception e) {
            LogUtils.e("gy", "****** GET 13 Sleep detailed data Error : " + e);
        }
    }

    public String cmdGet13ReCmd(String packet_sum, String pac_index) {
        String cmd = "RET,GET,13," + packet_sum;
        sendBtCmd(cmd);
        return cmd;
    }

    public String cmdGetXinLvData() {
        String result = "GET,14";
        String cmd = "GET,14";
        sendCmdDatas(114, cmd);
        return result;
    }

    public void cmdGetXinLvDataRe(String recmd) {
        String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        try {
            String[] xinlvArr = recmd.split(",");
            if (xinlvArr.length > 2) {
                JSONObject xinlvsonObj = new JSONObject();
                JSONArray xinlvArray = new JSONArray();
                // Records start at index 2, each "date time|value|…", with date and time split at
                // the space.
                for (int i = 2; i < xinlvArr.length; i++) {
                    String[] xinluData = xinlvArr[i].replace("|", ",").split(",");
                    String[] xinluTime = xinluData[0].split(" ");
                    String date = xinluTime[0];
                    String dateTimes = xinluTime[1];
                    String xinlu = xinluData[1];
                    // The age check uses the record's full timestamp, so all slots of one record
                    // are kept or dropped together.
                    if (isCurrentDateGreaterRecordDate15Day(getTimeStamp2(xinluData[0]) * 1000)) {
                        continue;
                    }

                    // 2012 时间间隔计算方式
                    if (deviceCode.equals("2012") || deviceCode.equals("2112") || deviceCode.equals("2026")) {
                        // One value per hour follows the timestamp; value index k belongs to hour
                        // k - 1, so index 3 is "2:0:0". Zero values are stored here too.
                        for (int hour = 1; hour < xinluData.length; hour++) {
                            String data_time = (hour - 1) + ":0:0";
                            String xinlv = xinluData[hour];
                            setLvdata(date, data_time, xinlv, false, 0, SMUU_DATA_GET_14);

                            JSONObject stepDetels = new JSONObject();
                            stepDetels.put("date_time", date + " " + data_time);
                            stepDetels.put("timestamp", getTimeStamp2(date + " " + data_time));
                            stepDetels.put("heart", xinlv);
                            xinlvArray.put(stepDetels);
                        }
                    }
                    // 2025 / 2125 / 2225 时间间隔计算方式
                    else if (deviceCode.equals("2025") || deviceCode.equals("2125") || "2225".equals(deviceCode)) {

                        for (int hour = 1; hour < xinluData.length; hour++) {
                            // 30-minute slots: value index 4 gives 90 minutes, stored as "1:30:0".
                            int num = (hour - 1) * 30;
                            int h = (num) / 60;
                            int m = (num) % 60;
                            String mStr;

                            if (m == 0) {
                                mStr = "0";
                            } else {
                                mStr = m + "";
                            }
                            String data_time = h + ":" + mStr + ":0";
                            String xinlv = xinluData[hour];
                            setLvdata(date, data_time, xinlv, false, 0, SMUU_DATA_GET_14);

                            JSONObject stepDetels = new JSONObject();
                            stepDetels.put("date_time", date + " " + data_time);
                            stepDetels.put("timestamp", getTimeStamp2(date + " " + data_time));
                            stepDetels.put("heart", xinlv);
                            xinlvArray.put(stepDetels);


                        }
                    }
                    // 2004 / 2204 / 2304 / 2404 时间间隔计算方式
                    else if (deviceCode.equals("2004") || deviceCode.equals("2204") || deviceCode.equals("2304") || deviceCode.equals("2404")) {

                        for (int hour = 1; hour < xinluData.length; hour++) {
                            // 15-minute slots: value index 6 gives 75 minutes, stored as "1:15:0".
                            int num = (hour - 1) * 15;
                            int h = (num) / 60;
                            int m = (num) % 60;
                            String mStr;

                            if (m == 0) {
                                mStr = "0";
                            } else {
                                mStr = m + "";
                            }

                            String data_time = h + ":" + mStr + ":0";
                            String xinlv = xinluData[hour];
                            setLvdata(date, data_time, xinlv, false, 0, SMUU_DATA_GET_14);

                            JSONObject stepDetels = new JSONObject();
                            stepDetels.put("date_time", date + " " + data_time);
                            stepDetels.put("timestamp", getTimeStamp2(date + " " + data_time));
                            stepDetels.put("heart", xinlv);
                            xinlvArray.put(stepDetels);
                        }
                    } else {
                        // Other devices send one reading at the record's own time, and a reading
                        // of "0" is dropped.
                        if (xinluData[1].equals("0")) {
                            continue;
                        }
                        setLvdata(date, dateTimes, xinlu, true, 0, SMUU_DATA_GET_14);

                        JSONObject stepDetels = new JSONObject();
                        stepDetels.put("date_time", xinluData[0]);
                        stepDetels.put("timestamp", getTimeStamp2(xinluData[0]));
                        stepDetels.put("heart", xinlu);
                        xinlvArray.put(stepDetels);
                    }
                    LogUtils.d("gy", "------ cmdGetXinLuDataRe ------ : " + i);
                }
                if (xinlvArray.length() > 0) {
                    // Empty account or device values are passed on here without the "000000"
                    // substitute, and no broadcast is sent for GET 14.
                    String userid = SmuuApplication.getApplication().getUserAccount();
                    String deviceid = SmuuApplication.getApplication().getConnectDevice();
                    xinlvsonObj.put("userid", userid);
                    xinlvsonObj.put("deviceid", deviceid);
                    xinlvsonObj.put("array", xinlvArray);
                    analyticalDataCallBackJsonObject("GET,14", xinlvsonObj);
                }
            }
        } catch (Exception e) {
            LogUtils.e("gy", "cmdGet14Re Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Listener told when a GET 13 transfer ends; it is always given an empty device id.
     */
    public interface OnUpdateSyncDataSets{
        void updataSets(String dataType, String deviceid);
    }
}
