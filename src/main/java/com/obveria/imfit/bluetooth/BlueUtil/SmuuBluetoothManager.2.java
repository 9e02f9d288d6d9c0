package com.obveria.imfit.bluetooth.BlueUtil;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.okhttp.RequestHttpClient;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONObject;

public class SmuuBluetoothManager {

    private boolean isSyncAllInit = false;
    private boolean isGet101Ing = false;
    private byte[] stringCmd = new byte[0];
    private int cmdIndex = 0;
    private Context context = null;
    public interface OnUpdateSyncDataSets {
        void updataSets(String cmd, String content);
    }
    public static String SMUU_DATA_SEND_24 = "SEND,24";
    public static String SMUU_DATA_SEND_78_79_80_81_82 = "SEND,78_79_80_81_82";
    public OnUpdateSyncDataSets onUpdateSyncDataSets;

    //解析返回的数据信息
    private void parsingGet101(byte[] datas) {
        // Each frame needs one header byte, two count bytes, two index bytes and one trailing
        // byte, so anything shorter than 6 bytes is dropped before any state changes.
        if (datas == null || datas.length < 6) {
            return;
        }
        // Stays true from the first frame until the frame whose index equals cmdIndex - 1 arrives.
        isGet101Ing = true;
        byte[] datalen = new byte[2];
        datalen[0] = datas[1];
        datalen[1] = datas[2];
        byte[] datafragment = new byte[2];
        datafragment[0] = datas[3];
        datafragment[1] = datas[4];

        //总片段数
        int all = (int) byteArrayToLong(datalen);
        //当前片段
        int curr = (int) byteArrayToLong(datafragment);

        // Fragment 0 starts a new transfer. It discards any partial buffer and records the total
        // count. Frames that arrive before a fragment 0 are appended to the previous buffer and
        // compared against the previous total.
        if (curr == 0) {
            stringCmd = new byte[0];
            cmdIndex = all;
        }
        LogUtils.d("gy", "--- sataParsingGet101 more data : 0，all = " + cmdIndex + ", curr = " + curr);

        //解析数据内容载荷
        int dlen = datas.length - 6;
        byte[] getHistoryDataAll = new byte[dlen];
        System.arraycopy(datas, 5, getHistoryDataAll, 0, dlen);
        // Payloads are joined in arrival order. Fragment indexes are used only to detect the start
        // and the end, not to reorder.
        stringCmd = byteMerger(stringCmd, getHistoryDataAll);
        int pCurr = curr;
        int pAll = all;
        // Progress is scaled to 0..49, not 0..100. For example, fragment 5 of 20 gives 25% / 2 =
        // 12, and the last fragment (19 of 20) gives 95 / 2 = 47.
        int schedule = pAll > 0 ? (int) (((float) pCurr / pAll) * 100) / 2 : 0;
        // A progress message is posted only on even fragment indexes, which halves the traffic to
        // mHandler.
        if (curr % 2 == 0) {
            Message msg = Message.obtain();
            msg.what = 1101;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGPSData",false);
            bundle.putInt("progress",schedule);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        }
        // The last fragment is cmdIndex - 1 because indexes start at 0. If cmdIndex is 0, this
        // never matches and nothing is parsed.
        if (curr == cmdIndex-1) {
            isGet101Ing = false;
            LogUtils.e("gy", "--- sataParsingGet101 more data Over");
            // 解析
            try {
                // The reassembled buffer goes back through the same parser, so it may take either
                // the binary step-detail path or the UTF-8 text path.
                AnalyticalData(stringCmd);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                LogUtils.e("gy", "sataParsingGet101 UnsupportedEncodingException: " + e.getMessage());
            }
        }
    }

    // 合并两个byte数组
    public byte[] byteMerger (byte[] bytes_1, byte[] bytes_2) {
        // Always returns a new array and leaves both inputs untouched. A null argument throws
        // NullPointerException.
        byte[] bytes_3 = new byte[bytes_1.length + bytes_2.length];
        System.arraycopy(bytes_1, 0, bytes_3, 0, bytes_1.length);
        System.arraycopy(bytes_2, 0, bytes_3, bytes_1.length, bytes_2.length);
        return bytes_3;
    }

/**
 * 解析收到数据
 * @param buffer
 * @throws UnsupportedEncodingException
 */
    public void AnalyticalData(byte[] buffer) throws UnsupportedEncodingException {
        LogUtils.i("gy", "------ AnalyticalData data.length: " + buffer.length);
        // 返回数据转字符串
        String datastr = "";
        SmuuApplication.getApplication().getDeviceModel("platform");
        String currProductCode = SmuuApplication.getApplication().getDeviceModel("code");
        // A binary step-detail frame is recognised by two equal leading bytes, a third byte of 11,
        // and at least 9 bytes in total. Any other buffer is treated as UTF-8 text.
        if (buffer.length >= 9 && buffer[0] == buffer[1] && (buffer[2] & 0xff) == 11) {
            int limitDatas = buffer.length - 5;
            int[] chars = new int[limitDatas];

            for (int i = 5; i < buffer.length; i++) {
                // Bytes are widened to unsigned values so that values above 127 do not turn
                // negative in the arithmetic below.
                int data = buffer[i] & 0xff; // 将byte转换为无符号整数
                chars[i-5] = data;
            }
            String dataTime = "";
            // The year is sent as two bytes. For example, 20 and 24 give 20*100 + 24 = 2024, and
            // with month 3 and day 5 this gives "2024-3-5".
            dataTime = chars[0]*100 + chars[1] + "-" + chars[2] + "-" + chars[3];
            SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
            Date dataTimeD = null;
            try {
                dataTimeD = sdf.parse(dataTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            LogUtils.d("gy", "AnalyticalData dataTime: " + dataTime);
            // Formatting the parsed date normalises it to the pattern of
            // SimpleDateFormatUtil.Y_M_d() before it goes into the text form.
            String dataDStr = sdf.format(dataTimeD);
            String dataDetail = "";
            // Records are 5 bytes each, starting at offset 4. The bound limitDatas - 4 keeps i + 4
            // inside the array; for example, with limitDatas = 14, records start at 4 and 9.
            for (int i = 4; i < limitDatas-4; i += 5) {
                // The first two values are big-endian 16-bit numbers; for example, 0x01 and 0x2C
                // give 1*256 + 44 = 300. The fifth byte is used as is.
                String data1 = chars[i]*256 + chars[i+1] + "|";
                String data2 = chars[i+2]*256 + chars[i+3] + "|";
                dataDetail += data1 + data2 + chars[i+4] + ",";
            }
            // The binary frame is rewritten into the text form "RET GET,11,date,a|b|c,...".
            // Because "RET GET" contains "GET", it then reaches the GET 11 branch below, which is
            // the same path as a text reply.
            datastr = "RET GET,11," + dataDStr + "," + dataDetail;
        } else {
             datastr = new String(buffer, "utf-8");
        }

        LogUtils.e("gy", "------ AnalyticalData: " + datastr);

        // split drops trailing empty strings, so the trailing comma left by the binary path adds
        // no extra field.
        String[] split = datastr.split(",");
        // Every branch reads split[1], so a message without at least a command and a code is
        // ignored.
        if (split == null || split.length <= 1)
            return;
        // Any message with at least two fields marks the device as connected.
        SmuuApplication.getApplication().setCurrConnectState(true);
        // These blocks are not exclusive, and one message can run several of them. "RET GET,11"
        // also matches the GET block, and "RET SET,14" runs cmdOpenCapData in the SET block.
        // Reordering or narrowing the contains() checks changes which handlers fire.
        if (split[0].contains("RET GET")) {
            if ("66".contains(split[1])) {
                continuousSendCmdDatas(166);
            } else if ("65".equals(split[1])) {
                cmdSyncRecordSportsRe(buffer);// GET 65 的回应
                continuousSendCmdDatas(165);
                LogUtils.e("gy","RET GET,65");
            } else if ("101".equals(split[1])) {
                cmdSynchronizationSportsRe(buffer);
                LogUtils.e("gy","RET GET,101");
            }
        }
        // This block handles replies where "RET" and "GET" arrive as separate fields, so the code
        // sits in split[2].
        if (split[0].contains("RET") && "GET".contains(split[1]) && split.length > 2) {
            if ("66".equals(split[2])) {
                continuousSendCmdDatas(166);
            } else if ("67".equals(split[2])) {
                cmdGet67Re(datastr);
            }
        }
        // The number passed to continuousSendCmdDatas is 100 plus the GET code (GET 0 gives 100,
        // GET 90 gives 190). SET replies use 200 plus the code.
        if (split[0].contains("GET")) {
            if ("0".equals(split[1])) {
                cmdGet0Re(datastr);
                continuousSendCmdDatas(100);
        } else if ("10".equals(split[1])) { // 运动步数数据
            LogUtils.d("gy", "------ AnalyticalData Get 10");
            cmdGet10Re(split);
            continuousSendCmdDatas(110);
        } else if ("11".equals(split[1])) {
            // 运动步数详细数据
            LogUtils.d("gy", "------ AnalyticalData Get 11");
            cmdGet11Re(datastr);
            continuousSendCmdDatas(111);
        } else if ("12".equals(split[1])) {
            LogUtils.d("gy", "------ AnalyticalData Get 12");
            // Product "1021" skips parsing the sleep total but still moves on to the next step
            // with 112.
            if (!currProductCode.equals("1021")) {
                cmdGet12Re(split);
            }
            continuousSendCmdDatas(112);
         } else if ("13".equals(split[1])) {
            // GET 13 does not continue the chain. During a full sync it instead schedules message
            // 0 on mHandler after 6 s.
            cmdGet13Re(split);
             if (isSyncAllInit) {
                 // 启动同步定时器 6s
                 mHandler.sendEmptyMessageDelayed(0, 6000L);
             }
        } else if ("14".equals(split[1])) {
            // 心率数据
            cmdGetXinLvDataRe(datastr);
            continuousSendCmdDatas(114);
        } else if ("15".equals(split[1])) {  // 闹钟
            cmdGetAlarmClockRe(datastr);
        } else if ("19".equals(split[1])) {
            cmdGet19Re(split);
            continuousSendCmdDatas(119);
        } else if ("20".equals(split[1])) {
            cmdGet20Re(split);
            continuousSendCmdDatas(120);
        } else if ("21".equals(split[1])) {
            cmdGet21Re(buffer);
            continuousSendCmdDatas(121);
        } else if ("22".equals(split[1])) { // 血压数据
            cmdXueYaRe(split);
            continuousSendCmdDatas(122);
        } else if ("23".equals(split[1])) { // 血氧数据
            cmdXueYangRe(split);
            continuousSendCmdDatas(123);
        } else if ("24".equals(split[1])) {
            // GET 24 回应
            cmdGet24Re(split);
        } else if ("69".equals(split[1])) {
            //大气压数据
                cmdSynchronizationAirPressureRe(buffer);
                continuousSendCmdDatas(169);
        } else if ("70".equals(split[1])){
            //潜水数据
                cmdSynchronizationDivingRe(buffer);
                continuousSendCmdDatas(170);
        } else if ("71".equals(split[1])) {
            //钓鱼数据
                cmdSynchronizationFishingRe(buffer);
                continuousSendCmdDatas(171);
        }else if ("72".equals(split[1])) {
            cmdGetContactsRe(datastr);
        } else if ("73".equals(split[1])) {
            cmdGet73Re(datastr);
        }else if ("76".equals(split[1])) {
            cmdGet76Re(split);
        }else if ("77".equals(split[1])) {
            cmdGet77Re(split);
        } else if ("78".equals(split[1])) {
            cmdGet78Re(split);
            continuousSendCmdDatas(178);
        } else if ("79".equals(split[1])) {
            cmdGet79Re(split);
        } else if ("80".equals(split[1])) {
            cmdGet80Re(split);
        } else if ("81".equals(split[1])) {
            cmdGet81Re(split);
        } else if ("82".equals(split[1])) {
            cmdGet82Re(split);
        } else if ("84".equals(split[1])) {
            cmdGet84Re(split);
            continuousSendCmdDatas(184);
        } else if ("85".equals(split[1])) {
            cmdGet85Re(split);
        } else if ("86".equals(split[1])) {
            cmdGet86Re(split);
        } else if ("87".equals(split[1])) {
            // GET 87 回应
            cmdGet87Re(buffer);
        } else if ("88".equals(split[1])) {
            // GET 88 回应
            cmdGet88Re(split);
        } else if ("90".equals(split[1])) {
            // GET 90 回应
            cmdGet90Re(split);
            continuousSendCmdDatas(190);
        }
        }
        // This also matches "RET SET" messages. For codes 14 and 73 it is the only handler that
        // runs.
        if (split[0].contains("SET")) {
            if ("10".equals(split[1]) || "12".equals(split[1])|| "13".equals(split[1])) {

            } else if ("14".equals(split[1])) {
                cmdOpenCapData(datastr);
            }  else if ("16".equals(split[1])) {
                cmdDialorWallRe(datastr);
            } else if ("17".equals(split[1])) {
                cmdDialorWallRe(datastr);
            } else if ("73".equals(split[1])) {
                cmdSet73Re(datastr);
            }
        }
        // RET SET 回应
        if (split[0].contains("RET") && "SET".equals(split[1]) && split.length > 2) {
            if ("10".equals(split[2])) {
                cmdSet10CmdRe(datastr);
                continuousSendCmdDatas(210);
            } else if ("12".equals(split[2])) {
                cmdSetSedentaryRe(datastr);
                continuousSendCmdDatas(212);
            } else if ("13".equals(split[2])) {

            } else if ("14".equals(split[2])) {

            } else if ("15".equals(split[2])) {
                cmdSet15Re(datastr);
                continuousSendCmdDatas(215);
            } else if ("16".equals(split[2])) {

            } else if ("19".equals(split[2])) {
                cmdSetDrinkingRe(datastr);
                continuousSendCmdDatas(219);
            } else if ("20".equals(split[2])) {
                cmdScanDeviceRe(datastr);
            } else if ("21".equals(split[2])) {
                cmdSet21Re(datastr);
            } else if ("30".equals(split[2])) {
                continuousSendCmdDatas(230);
            } else if ("44".equals(split[2])) {
                cmdSetLocaleRe(datastr);
                continuousSendCmdDatas(244);
            } else if ("45".equals(split[2])) {
                cmdSetDateRe(datastr);
                continuousSendCmdDatas(245);
            } else if ("46".equals(split[2])) {
                cmdSetUnitRe(datastr);
                continuousSendCmdDatas(246);
            } else if ("68".equals(split[2])) {
                // 设置天气回应
                if (isSyncAllInit) {
                    // This clears every pending message on mHandler, including progress messages
                    // and any earlier delayed message 0, so only the timer set here remains.
                    mHandler.removeCallbacksAndMessages(null);
                    // 启动同步定时器 5s
                mHandler.sendEmptyMessageDelayed(0, 5000L);
                }
                cmdSetWeatherRe(datastr);
                continuousSendCmdDatas(268);
            } else if ("76".equals(split[2])) {
                cmdSet76Re(split);
            } else if ("85".equals(split[2])) {
                cmdSet85Re(split);
            } else if ("87".equals(split[2])) {
                cmdSet87Re(split);
            } else if ("89".equals(split[2])) {
                cmdSet89Re(split);
            }
        }
        if (split[0].contains("RET SET")) {
             if ("10".equals(split[1])) {
                cmdSet10CmdRe(datastr);
                continuousSendCmdDatas(210);
            } else if ("12".equals(split[1])) {
                cmdSetSedentaryRe(datastr);
                continuousSendCmdDatas(212);
            } else if ("13".equals(split[1])) {

            } else if ("14".equals(split[1])) {

            } else if ("15".equals(split[1])) {
                cmdSet15Re(datastr);
                continuousSendCmdDatas(215);
            } else if ("16".equals(split[1])) {

            } else if ("19".equals(split[1])) {
                cmdSetDrinkingRe(datastr);
                continuousSendCmdDatas(219);
            } else if ("20".equals(split[1])) {
                cmdScanDeviceRe(datastr);
            } else if ("21".equals(split[1])) {
                cmdSet21Re(datastr);
            } else if ("30".equals(split[1])) {
                continuousSendCmdDatas(230);
            } else if ("44".equals(split[1])) {
                cmdSetLocaleRe(datastr);
                continuousSendCmdDatas(244);
            } else if ("45".equals(split[1])) {
                cmdSetDateRe(datastr);
                continuousSendCmdDatas(245);
            } else if ("46".equals(split[1])) {
                cmdSetUnitRe(datastr);
                continuousSendCmdDatas(246);
            } else if ("68".equals(split[1])) {
                // 设置天气回应
                if (isSyncAllInit) {
                    mHandler.removeCallbacksAndMessages(null);
                    // 启动同步定时器 5s
                    mHandler.sendEmptyMessageDelayed(0, 5000L);
                }
                cmdSetWeatherRe(datastr);
                continuousSendCmdDatas(268);
            } else if ("76".equals(split[1])) {
                cmdSet76Re(split);
            } else if ("85".equals(split[1])) {
                cmdSet85Re(split);
            } else if ("87".equals(split[1])) {
                cmdSet87Re(split);
            } else if ("89".equals(split[1])) {
                cmdSet89Re(split);
            }
        }
        if (split[0].contains("SEND")) {
            if ("10".equals(split[1])) {
                cmdSend10(datastr);
            } else if ("11".equals(split[1])) {
                cmdSend11(datastr);
            } else if ("12".equals(split[1])) {
                cmdSendXinLvData(datastr);
            } else if ("14".equals(split[1])) {
                cmdGetXinLvData();
            } else if ("13".equals(split[1])) {
                // 查找手机
                cmdFindPhoneData(split);

            } else if ("15".equals(split[1])) {
                cmdSendAlarmClockData(datastr);
            } else if ("16".equals(split[1])) {
                cmdSendSMS(datastr);
            } else if ("19".equals(split[1])) {
                cmdGet19();
            } else if ("20".equals(split[1])) {
                cmdGet20();
            } else if ("22".equals(split[1])) {
                // 血压 开始同步
                cmdGetXueYaData();
            } else if ("23".equals(split[1])) {
                // 血氧 开始同步
                if (!currProductCode.equals("2020")) {
                    cmdGetXueYangData();
                } else {
                    cmdSend23(split);
                }
            } else if ("24".equals(split[1]) && split.length > 2) {
                // The listener gets the raw string before parsing, so it is notified even when the
                // value is not a number.
                if (null != onUpdateSyncDataSets) {
                    onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_24, split[2]);
                }
                // A non-numeric battery value is logged and ignored, leaving the stored battery
                // level unchanged.
                try {
                    SmuuApplication.getApplication().setBatteryNum(Integer.parseInt(split[2]));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }  else if ("45".equals(split[1])) {
                // The watch is told "1" for a 24-hour system clock and "0" otherwise, together
                // with the current time zone.
                boolean is24 = is24(context);
                String mSystemFormat = is24 ? "1" : "0";
                String currentTimeZone = getCurrentTimeZone();
                cmdSetDate(mSystemFormat, currentTimeZone);
            } else if ("46".equals(split[1])) {
                cmdSetUint(datastr);
            } else if ("62".equals(split[1])) {
                cmdSend62(datastr);
            } else if ("69".equals(split[1])) {
                // The EPO file is fetched only when setPhyAndPriority(1) reports success.
                if (SmuuApplication.getBandUtil().setPhyAndPriority(1)) {
                    getHttpEPOFile("SEND,69");
                }
            } else if ("76".equals(split[1])) {
                cmdSend76(split);
            } else if (split.length > 2 && ("78".equals(split[1]) || "79".equals(split[1]) || "80".equals(split[1])
                    || "81".equals(split[1]) || "82".equals(split[1]))) {
                if ("78".equals(split[1])) {
                    SmuuApplication.getApplication().setTimeFormat(Integer.parseInt(split[2]));
                } else if ("79".equals(split[1])) {
                    SmuuApplication.getApplication().setScreenStaysOn(Integer.parseInt(split[2]));
                } else if ("80".equals(split[1])) {
                    SmuuApplication.getApplication().setRaiseHandType2(split[2]);
                } else if ("81".equals(split[1])) {
                    SmuuApplication.getApplication().setDisturbMode(Integer.parseInt(split[2]));
                } else if ("82".equals(split[1])) {
                    SmuuApplication.getApplication().setTurnVibration(Integer.parseInt(split[2]));
                }
                // All five codes report under the same key, so the listener receives only the
                // value, not which setting changed.
                if (null != onUpdateSyncDataSets) {
                    onUpdateSyncDataSets.updataSets(SMUU_DATA_SEND_78_79_80_81_82, split[2]);
                }
            } else if ("84".equals(split[1])) {
                cmdGet84Re(split);
            }
        }
    }

    /**
     * 解析数据回调JsonObject
     *
     * @param type
     * @param jsonObject
     */
    private void analyticalDataCallBackJsonObject(String type, JSONObject jsonObject) {
        try {
            // Types GET,11, GET,13 and GET,21 are uploaded without an "array" field. Every other
            // type needs one.
            if (type.equals("GET,11") || type.equals("GET,13") || type.equals("GET,21")) {

            } else {
                // isNull is true both when "array" is missing and when it holds JSON null.
                if (jsonObject.isNull("array")) {
                    LogUtils.e("gye", "analyticalDataCallBackJsonObject jsonObject.isNull == true *** type == " + type);
                    return;
                }
            }
            // An empty or "000000" user id means no account to upload to. A missing "userid"
            // throws JSONException, which the outer catch swallows, so nothing is sent.
            if (jsonObject.get("userid").equals("") || jsonObject.get("userid").equals("000000")) {
                LogUtils.e("gye", "analyticalDataCallBackJsonObject userid == " + jsonObject.get("userid"));
                return;
            }

            RequestHttpClient httpClient = new RequestHttpClient(null);
            // Several device codes share one upload endpoint; for example, GET,14, GET,77 and
            // GET,80 all post heart rate. A type not listed here sends nothing.
            switch (type) {
                case "GET,10":
                    // 运动-总
                    httpClient.requestUpdateEverydayTotalStep(jsonObject);
                    break;
                case "GET,11":
                    // 运动-详细
                    httpClient.requestUpdateEverydayDetailStep(jsonObject);
                    break;
                case "GET,12":
                    // 睡眠-总
                    httpClient.requestUpdateEverydayTotalSleep(jsonObject);
                    break;
                case "GET,13":
                    // 睡眠-详细
                    httpClient.requestUpdateEverydayDetailSleep(jsonObject);
                    break;
                case "GET,14":
                    // 心率
                    httpClient.requestUpdateHeartRate(jsonObject);
                    break;
                case "GET,77":
                    // 心率
                    httpClient.requestUpdateHeartRate(jsonObject);
                    break;
                case "GET,80":
                    // 心率
                    httpClient.requestUpdateHeartRate(jsonObject);
                    break;
                case "GET,22":
                    // 血压
                    httpClient.requestUpdateBloodPressure(jsonObject);
                    break;
                case "GET,82":
                    // 血压
                    httpClient.requestUpdateBloodPressure(jsonObject);
                    break;
                case "GET,23":
                    // 血氧
                    httpClient.requestUpdateBloodOxygen(jsonObject);
                    break;
                case "GET,81":
                    // 血氧
                    httpClient.requestUpdateBloodOxygen(jsonObject);
                    break;
                case "GET,79":
                    // 血糖
                    httpClient.requestUpdateBloodGlucose(jsonObject);
                    break;
                case "GET,85":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "GET,86":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "GET,19":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "SEND,19":
                    // 体温
                    httpClient.requestUpdateBodyTemperature(jsonObject);
                    break;
                case "GET,20":
                    // 呼吸
                    httpClient.requestUpdateBreathe(jsonObject);
                    break;
                case "SEND,20":
                    // 呼吸
                    httpClient.requestUpdateBreathe(jsonObject);
                    break;
                case "GET,21":
                    // 睡眠-详细
                    httpClient.requestUpdateEverydayDetailSleep(jsonObject);
                    break;
                case "GET,69":
                    // 气压
                    httpClient.requestUpdateAirPressure(jsonObject);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
