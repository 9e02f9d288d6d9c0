package com.obveria.imfit.bluetooth.BlueUtil;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.bean.MessageType;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.util.Constant;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SetInfoUtil;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class SmuuBluetoothManager {
    public static String SMUU_ACTION_DATA = "smuu.data";
    /**
     * Broadcast action for state events. SMUU_ACTION_DATA_TYPE is the extra that says which event
     * it is.
     */
    public static String SMUU_ACTION_STATE_DATA = "smmu_action.smuu.data";
    public static String SMUU_ACTION_DATA_TYPE = "smuu.type";
    public static String SMUU_CONTINUOUS_CMDS_OVER = "continuous_cmds_over";//All commands are sent and responded to
    public static String SMUU_DATA_GET_0 = "GET_0";
    public static String SMUU_DATA_GET_10 = "GET_10";
    public static String SMUU_DATA_SEND_10 = "SEND_10";

    public int cmdIndexNum = 0;
    public int cmdTotalNum = 3;

    private boolean isSyncAllInit = false;

    private Context context = null;
    public OnUpdateSyncDataSets onUpdateSyncDataSets;
    public OnUpdateSyncDataGets onUpdateSyncDataGets;

    public interface OnUpdateSyncDataSets {
        void updataSets(String type, String etype);
    }

    public interface OnUpdateSyncDataGets {
        void updataGets(String type, String edata);
    }

    /**
     * Every call sends the command and, while fewer than cmdTotalNum retries are counted, posts
     * msgWhat again after 5 s. With cmdTotalNum 3, calls one to three arm a timer. The fourth
     * resets the counter and, during a full sync, posts the next command in the sequence, so the
     * chain moves on without a reply. The counter is shared by all commands and is reset when a
     * reply arrives.
     */
    private boolean sendCmdDatas(int msgWhat, String tempstr) {
        if (cmdIndexNum < cmdTotalNum) {
            mHandler.sendEmptyMessageDelayed(msgWhat, 5000);
            cmdIndexNum++;
        } else {
            cmdIndexNum = 0;
            if (isSyncAllInit) {
                int[] continuousCmds = ContinuousCmdsUtil.getInstanse().getContinuousCmds();
                for (int i = 0; i < continuousCmds.length; i++) {
                    // The next position is recorded here as well. If msgWhat is the last entry,
                    // nothing further is posted.
                    if (continuousCmds[i] == msgWhat)
                        if ((indexContinuousCmd = i + 1) < continuousCmds.length)
                            mHandler.sendEmptyMessage(continuousCmds[indexContinuousCmd]);
                }
            }
        }
        // The command still goes out on the call that gives up retrying.
        return sendBtCmd(tempstr);
    }

    public boolean sendBtCmd(String msg) {
        // Device type 2 takes the text-header path and every other type takes the framed path. The
        // type is set from the project platform in cmdGet0Re.
        if (SmuuApplication.getApplication().getDeviceType() == 2) {
            String deviceModel = SmuuApplication.getApplication().getDeviceModel("code");
            String projectInfoOrderHeader = Constant.getProjectInfoOrderHeader(deviceModel);
            // Projects with no header in the table fall back to "ICA".
            if (!projectInfoOrderHeader.equals("")) {
                projectInfoOrderHeader = projectInfoOrderHeader + " ";
            } else {
                projectInfoOrderHeader = "ICA ";
            }
            // Outside a full sync a failed send is tried once more at once. During a full sync it
            // is sent once.
            if (!isSyncAllInit) {
                if (SmuuApplication.getBandUtil().sendMsg(projectInfoOrderHeader + msg, projectInfoOrderHeader + msg, MessageType.MESSAGE)) {
                    return true;
                }
                return SmuuApplication.getBandUtil().sendMsg(projectInfoOrderHeader + msg, projectInfoOrderHeader + msg, MessageType.MESSAGE);
            } else {
                return SmuuApplication.getBandUtil().sendMsg(projectInfoOrderHeader + msg, projectInfoOrderHeader + msg, MessageType.MESSAGE);
            }
        } else {
            try {
                int num = 0;
                String cmdString = new String();
                String dataString = new String();
                // Example: msg "GET,0" gives "ICA_PEDOMETER ica_pedometer 0 0 5 GET,0". The length
                // is the byte count in the default charset, not the character count.
                String datasString = "ICA_PEDOMETER ica_pedometer 0 0 " + msg.getBytes().length + " " + msg;
                LogUtils.d("gy", "SmuuBluetoothManager sendBtCmd : WATCH datasString 1: " + datasString);
                // everything up to the fifth space is the command header, the rest is the payload
                for (int i = 0; i < datasString.length(); i++) {
                    char temp = datasString.charAt(i);
                    // After five spaces all remaining characters, spaces included, go to the
                    // payload. For the example above, cmdString is "ICA_PEDOMETER ica_pedometer 0
                    // 0 5 " with its trailing space, and dataString is "GET,0".
                    if (num == 5) {
                        dataString = dataString + temp;
                    } else {
                        cmdString = cmdString + temp;
                        if (temp == ' ')
                            num++;
                    }
                }
                LogUtils.d("gy", "SmuuBluetoothManager sendBtCmd : WATCH datasString 2");
                LogUtils.e("gy", "WATCH datasString 2: " + "\tcmdString: " + cmdString + " ***** " + "dataPart.getBytes(): " + (new String(dataString.getBytes())));
                getExcdController().send(cmdString, dataString.getBytes(), true, false, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This path returns true even when sending threw.
        return true;
    }

    /**
     * Sends the command that follows the given one in the continuous command sequence.
     *
     * @param msgWhat the command that has just been handled
     */
    public void continuousSendCmdDatas(int msgWhat) {
        // A reply arrived, so the retry count is cleared. Every pending handler message is dropped
        // so that no armed retry timer fires for a command that was already answered.
        cmdIndexNum = 0;
        mHandler.removeCallbacksAndMessages(null);
        int[] continuousCmds = ContinuousCmdsUtil.getInstanse().getContinuousCmds();
        LogUtils.i("gy", "continuousCmds: " + (continuousCmds.length - 1) + ", indexContinuousCmd: " + indexContinuousCmd + ", msgWhat: " + msgWhat + ", isSyncAllInit: " + isSyncAllInit);
        if (isSyncAllInit) {
            for (int i = 0; i < continuousCmds.length; i++) {
                if (continuousCmds[i] == msgWhat) {
                    // The position only moves forward when none is recorded yet or when it points
                    // at this command. A late or repeated reply for another entry leaves the
                    // position alone and reposts the command currently expected.
                    if (indexContinuousCmd == 0 || indexContinuousCmd == i) {
                        indexContinuousCmd = i + 1;
                    }
                    if (indexContinuousCmd < continuousCmds.length) {
                        mHandler.sendEmptyMessage(continuousCmds[indexContinuousCmd]);
                    } else {
                        // A reply to the last command in the sequence ends the full sync.
                        continuousSendCmdOver();
                    }
                }
            }
        } else {
            indexContinuousCmd = 0;
        }
    }

    /**
     * All sync state is reset first, then the listener is told, then the broadcast is sent.
     */
    private void continuousSendCmdOver() {
        LogUtils.d("gy", "--- SmuuBluetoothManager continuousSendCmdOver");
        indexContinuousCmd = 0;
        isSyncAllInit = false;
        ContinuousCmdsUtil.getInstanse().setContinuousCmds(0, null);
        if (onUpdateSyncDataGets != null) {
            onUpdateSyncDataGets.updataGets(SMUU_CONTINUOUS_CMDS_OVER, "");
        }
        Intent it = new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, SmuuBluetoothManager.SMUU_CONTINUOUS_CMDS_OVER);
        SmuuApplication.getApplication().sendBroadcast(it);
    }

    public void cmdAskBlePrepareGet66() {
        LogUtils.d("gy", "--- SmuuBluetoothManager cmdAskBlePrepare66");
        indexContinuousCmd = 0;
        cmdIndexNum = 0;
        // Starts a full sync. The sequence position and the retry count are reset before GET,66
        // goes out.
        isSyncAllInit = true;
        ContinuousCmdsUtil.getInstanse().setContinuousCmds(0, null);
        cmdGet66();
    }

    public void cmdAskBlePrepareSet15() {
        LogUtils.d("gy", "--- SmuuBluetoothManager cmdAskBlePrepareRe");
        cmdIndexNum = 0;
        isSyncAllInit = true;
        ContinuousCmdsUtil.getInstanse().setContinuousCmds(0, null);
        cmdSet15("1");
    }

    /**
     * Position of the next command in the continuous sequence, where 0 means none is recorded yet.
     */
    int indexContinuousCmd = 0;
    public boolean cmdGet0() {
        // 100, 110 and 111 are the handler message ids used both for retries and for matching
        // entries in the continuous sequence.
        return sendCmdDatas(100, "GET,0");
    }

    public void cmdGet0Re(String cmd) {
        try {
            // Top-level fields are comma separated, and fields 4, 5 and 6 use "|" inside. Indices
            // up to 13 are required. A shorter reply throws, is caught below, and leaves any
            // setter that already ran, such as the protocol version, in place.
            String[] fields = cmd.split(",");
            String protocol = fields[2];
            String version = fields[3];
            SmuuApplication.getApplication().setProtocolVersion(version);
            String info = fields[4].replace("|", ",");
            String[] infoParts = info.split(",");
            String heart = infoParts[0];
            String blood = infoParts[1];
            String rythms = infoParts[2];

            String data = fields[5].replace("|", ",");
            String[] userParts = data.split(",");
            String old = userParts[0];
            String name = userParts[1];
            String aim = userParts[2];
            String choose = userParts[3];
            String height = userParts[4];
            String weight = userParts[5];

            UserEn userEn = new UserEn();
            userEn.height = height;
            userEn.weight = weight;
            userEn.sex = choose;
            userEn.goal = aim;

            String data2 = fields[6].replace("|", ",");
            String[] deviceParts = data2.split(",");
            String batteryLight = deviceParts[0];
            String vibration = deviceParts[1];
            String currentDialID = deviceParts[2];
            String dndAll = deviceParts[3];
            String batteryNum = fields[10];
            SmuuApplication.getApplication().setBatteryNum(Integer.valueOf(batteryNum));
            String macAddress = fields[11].toUpperCase();
            String version2 = fields[12];
            SmuuApplication.getApplication().setSoftwareVersion(version2);
            String sedentary = fields[13];
            String deviceBarcode = "";
            String project_code = "";
            String modelName = "";
            // Fields 14 and 15 are optional, and "0" or empty counts as absent.
            if (fields.length > 14 && fields[14] != null && !fields[14].equals("0") && !fields[14].equals("")) {
                deviceBarcode = fields[14];
                SmuuApplication.getApplication().setDeviceBarcode(deviceBarcode);
            }
            if (fields.length > 15 && fields[15] != null && !fields[15].equals("0") && !fields[15].equals("")) {
                project_code = fields[15];
                LogUtils.e("gy", "project_code: " + project_code);
                String name2 = "";
                // The project table is consulted only while no equipment name is stored. modelName
                // stays empty when a name already exists or no code matches.
                if (SmuuApplication.getApplication().getEquipmentName().equals("")) {
                    for (String[] PROJECT_INFO : Constant.PROJECT_INFO_LIST()) {
                        //PROJECT_INFO: {"code","name","dialID","platform"}
                        if (PROJECT_INFO[0].equals(project_code)) {
                            SmuuApplication.getApplication().setDeviceModel("code", PROJECT_INFO[0]);
                            SmuuApplication.getApplication().setDeviceModel("model", PROJECT_INFO[1]);
                            SmuuApplication.getApplication().setDeviceModel("dial", PROJECT_INFO[2]);
                            SmuuApplication.getApplication().setDeviceModel("platform", PROJECT_INFO[3]);
                            SmuuApplication.getApplication().setEquipmentName(PROJECT_INFO[1]);
                            // Platform "3" selects device type 1 and any other platform selects
                            // type 2.
                            if (PROJECT_INFO[3].equals("3")) {
                                SmuuApplication.getApplication().setDeviceType(1);
                            } else {
                                SmuuApplication.getApplication().setDeviceType(2);
                            }
                            name2 = PROJECT_INFO[1];
                            LogUtils.i("gy", "SmuuBluetoothManager initBLE DeviceType == " + SmuuApplication.getApplication().getDeviceType());
                            break;
                        }
                    }
                }
                modelName = name2;
            }
            String raiseHandType = "08:00|22:00|0";
            String screenStaysOn = "0";
            String timeFormat = "0";
            String dndMode = "0";
            String touchVibration = "0";
            // The settings block is read only when all of fields 16 to 20 are present. Otherwise
            // the defaults below are written, replacing stored values.
            if (fields.length > 20) {
                raiseHandType = fields[16];
                screenStaysOn = fields[17];
                timeFormat = fields[18];
                dndMode = fields[19];
                touchVibration = fields[20];
            }
            SmuuApplication.getApplication().setRaiseHandType2(raiseHandType);
            SmuuApplication.getApplication().setScreenStaysOn(Integer.parseInt(screenStaysOn));
            SmuuApplication.getApplication().setTimeFormat(Integer.parseInt(timeFormat));
            SmuuApplication.getApplication().setDisturbMode(Integer.parseInt(dndMode));
            SmuuApplication.getApplication().setTurnVibration(Integer.parseInt(touchVibration));

            int startFromAcPaused2 = 0;
            // Field 21 is optional and defaults to 0.
            if (fields.length > 21) {
                startFromAcPaused2 = Integer.parseInt(fields[21]);
            }
            SmuuApplication.getApplication().setScreenQuenchingTime(startFromAcPaused2);

            // {board, firmware}
            String[] boardAndFirmware = {"", ""};
            // split takes a regex, so "." matches any character. Example: "B1.V2.3" gives {"B1",
            // "2.3"}. A version without ".V" or ".v" gives an empty board and the whole string as
            // firmware.
            if (version2.contains(".V")) {
                boardAndFirmware = version2.split(".V");
            } else if (version2.contains(".v")) {
                boardAndFirmware = version2.split(".v");
            } else {
                boardAndFirmware[1] = version2;
            }
            String macAddressHistory = "";
            String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            // The reported MAC is upper-cased before a case-sensitive comparison. When it differs
            // from the stored device, both are kept as "reported|stored".
            if (!macAddress.equals(connectDevice)) {
                macAddressHistory = macAddress + "|" + connectDevice;
            } else {
                macAddressHistory = macAddress;
            }

            String finalProject_code = project_code;
            setInfo(macAddressHistory, finalProject_code, boardAndFirmware);
            if (onUpdateSyncDataSets != null)
                onUpdateSyncDataSets.updataSets(SMUU_DATA_GET_0, modelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setInfo(String macAddressHistory, String finalProject_code, String[] strings) {
        // Location lookup and geocoding run on their own thread, so the reply handler does not
        // wait for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String locationInfo = "";
                LocationAndGeocoderUtil instance = LocationAndGeocoderUtil.getInstance(context);
                Location location = instance.getLocation(null, null);
                if (location != null) {
                    String[] locationArray = instance.getLocationAddress(location, true);
                    locationInfo = locationArray[1] + "|" + locationArray[0] + "|" + location.getLongitude() + "," + location.getLatitude();
                }
                TimeZone timeZone = TimeZone.getDefault();
                // Short non-daylight zone name, formatted with Locale.CHINA.
                String time_zone = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
                String brand = Build.BRAND;
                String model = Build.MODEL;
                // The full-width comma "，" separates the parts here and in localeInfo.
                String phoneInfo = brand + "，" + model;
                String release = Build.VERSION.RELEASE;
                Locale locale = Locale.getDefault();
                String localeInfo = locale.toLanguageTag() + "，" + locale.getDisplayName();

                SetInfoUtil.setInfo(new SetInfoUtil.Info(finalProject_code,
                        strings[0], macAddressHistory, SmuuApplication.getApplication().getConnectDevice(),
                        strings[1], SmuuApplication.getApplication().getPackageInfo().versionName, context.getString(R.string.app_name),
                        SmuuApplication.getApplication().getUserAccount(), locationInfo, time_zone, phoneInfo, release, localeInfo));
            }
        }).start();
    }

    public void cmdGet10() {
        sendCmdDatas(110, "GET,10");
    }

    public void cmdGet10Re(String[] ss) {
        try {
            if (ss.length > 2) {
                String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                String userAccount = SmuuApplication.getApplication().getUserAccount();
                // An empty account or device is stored as "000000".
                if (userAccount.equals(""))
                    userAccount = "000000";
                if (connectDevice.equals(""))
                    connectDevice = "000000";
                JSONObject allDataJsonObject = new JSONObject();
                JSONArray dataArray = new JSONArray();
                // Entries 0 and 1 are the reply header. Each record is
                // "date|step|distance|calorie", and records with fewer than four parts are
                // skipped.
                for (int i = 2; i < ss.length; i++) {
                    String s = ss[i].replace("|", ",");
                    String[] split = s.split(",");
                    if (split.length > 3) {
                        String date = split[0];
                        // Parsing normalises the numbers, so "0012" becomes "12". A non-numeric
                        // value aborts the whole batch, including the GET_10 broadcast.
                        String step = String.valueOf(Integer.parseInt(split[1]));
                        String distance = String.valueOf(Integer.parseInt(split[2]));
                        String calorie = String.valueOf(Integer.parseInt(split[3]));
                        Date date2 = null;
                        try {
                            date2 = SimpleDateFormatUtil.Y_M_d().parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            LogUtils.e("gye", "SmuuBluetoothManager cmdGetRunNumberRe ParseException: " + e.getMessage());
                        }
                        LogUtils.d("gy", "get 10 date: " + date);
                        LogUtils.d("gy", "get 10 step: " + step);
                        LogUtils.d("gy", "get 10 dist: " + distance);
                        LogUtils.d("gy", "get 10 calo: " + calorie);
                        // Only records for which isCurrentDateGreaterRecordDate15Day returns false
                        // are saved and reported.
                        if (!isCurrentDateGreaterRecordDate15Day(date2.getTime())) {
                            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);//保存步数表
                            StepDataEn stepDataEn = new StepDataEn();
                            stepDataEn.userId = userAccount;
                            stepDataEn.deviceId = connectDevice;
                            stepDataEn.timestamp = String.valueOf(getTimeStamp2(date + " 0:0:0"));
                            stepDataEn.date = date;
                            stepDataEn.allStep = step;
                            stepDataEn.allDistance = distance;
                            stepDataEn.allCalories = calorie;
                            sqLiteUtil.saveEveryDayAllStepData(stepDataEn);
                            // Today's totals are seeded from the device only while the current run
                            // is still "0".
                            if (SmuuApplication.getApplication().getCurrentRun().equals("0") && SimpleDateFormatUtil.Y_M_d().format(new Date()).equals(date)) {
                                SmuuApplication.getApplication().setCurrentRun(date + "," + step);
                                SmuuApplication.getApplication().setCurrentDistance(date + "," + distance);
                                SmuuApplication.getApplication().setCurrentCalorie(date + "," + calorie);
                                Intent it = new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
                                it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, SMUU_DATA_SEND_10);
                                it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA, "");
                                SmuuApplication.getApplication().sendBroadcast(it);
                            }
                            JSONObject oneDataJsonObject = new JSONObject();
                            oneDataJsonObject.put("date", date);
                            oneDataJsonObject.put("timestamp", stepDataEn.timestamp);
                            oneDataJsonObject.put("step", stepDataEn.allStep);
                            oneDataJsonObject.put("distance", stepDataEn.allDistance);
                            oneDataJsonObject.put("calorie", stepDataEn.allCalories);
                            dataArray.put(oneDataJsonObject);
                        }
                    }
                }
                // The upload is made only if a record was kept. The GET_10 broadcast below goes
                // out for any reply with more than two entries.
                if (dataArray.length() > 0) {
                    allDataJsonObject.put("userid", userAccount);
                    allDataJsonObject.put("deviceid", connectDevice);
                    allDataJsonObject.put("array", dataArray);
                    analyticalDataCallBackJsonObject("GET,10", allDataJsonObject);
                }
                Intent it = new Intent(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
                it.putExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, SMUU_DATA_GET_10);
                SmuuApplication.getApplication().sendBroadcast(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "cmdGet10Re Exception: " + e.getMessage());
        }
    }

    public void cmdGet10ReCmd() {
        // Acknowledges a GET,10 reply. It is sent directly, with no retry timer.
        sendBtCmd("RET,GET,10");
    }

    public String cmdGet11(String value) {
        // Only device type 2 takes a parameter. Example: value "3" gives "GET,11,3", and other
        // types send "GET,11". The string sent is returned.
        if (SmuuApplication.getApplication().getDeviceType() == 2) {
            value = "," + value;
        } else {
            value = "";
        }
        sendCmdDatas(111, "GET,11" + value);
        return "GET,11" + value;
    }
}
