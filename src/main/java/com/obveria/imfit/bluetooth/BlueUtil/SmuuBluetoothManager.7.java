package com.obveria.imfit.bluetooth.BlueUtil;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.AirPerssureEn;
import com.obveria.imfit.en.SportsHeartRateDataEn;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the device's sync replies into database rows. It parses the sports record (GPS points,
 * heart-rate bytes and a pressure series) and the standalone air-pressure record. Both parsers
 * append to and clear the shared appendAirPa field.
 */
public class SmuuBluetoothManager {
    public static String SMUU_DATA_GET_69 = "GET_69";
    private Context context = null;
    /**
     * 当前同步的气压字符串
     */
    public String appendAirPa = "";

    /**
     * Only cmdSynchronizationAirPressureRe calls this listener, passing SMUU_DATA_GET_69 as the
     * command key and null as info.
     */
    public OnUpdateSyncDataGets onUpdateSyncDataGets;

    public interface OnUpdateSyncDataGets {
        void updataGets(String getCmd, String info);
    }
    /**
     * 同步运动数据
     * 运动数据格式分布（去掉开头的 FFFFFF 之后）
     * [0,15] cmd
     * [16,38] mode+startTime+sportsTime+distance+calories+stepNum+stepFreq+heartRate+maxHR
     * [39,58] speed+pace+gpsLength+heartRateLength+airPressureLength
     * [59,...] GPS数据、心率数据、气压数据
     */
    public void cmdSynchronizationSportsRe(final byte[] datas) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looper.loop() at the end does not return until this thread's looper is quit, so
                // the thread stays alive after parsing finishes.
                Looper.prepare();
                try {
                    // gps 保存原始数据
                    {
                        // The whole raw frame, prefix included, is written to GPS/101.txt before
                        // any parsing, so it is kept even if parsing later throws.
                        FileUtil.saveFile(context, HexString.parseStringHex(datas), "GPS", "101.txt");
                    }

                    int index = 0;//开始位置
                    int totalLength = 0;//num大小
                    int dataLength = datas.length;
                    LogUtils.e("gy", "datas.length: " + datas.length);
                    //若以FFFFFF开头，数据需要往前偏移 3 个字节
                    String headStr = HexString.parseStringHex(datas).substring(0, 6);
                    LogUtils.d("gy", "recordSportsStr parse: " + headStr);
                    // Only an all-upper or all-lower "FFFFFF" counts as the prefix. A mixed-case
                    // string is treated as having no prefix.
                    if (headStr.equals("FFFFFF") || headStr.equals("ffffff")) {
                        index = 3;
                        totalLength = datas.length - 3;
                    } else {
                        totalLength = datas.length;
                    }
                    // subData keeps the full received length. When the 3-byte prefix is stripped,
                    // its last three bytes stay zero, and later bounds checks use dataLength, the
                    // unstripped length.
                    byte[] subData = new byte[dataLength];
                    System.arraycopy(datas, index, subData, 0, totalLength);
                    //命令
                    byte[] cmdRe = new byte[16];
                    System.arraycopy(subData, 0, cmdRe, 0, 16);
                    //详细数据
                    byte[] recordSports = new byte[23];
                    // The 23 bytes split as 1+4+3+3+2+3+2+3+2: mode, start, duration, distance,
                    // calories, steps, cadence, heart rate, max HR.
                    System.arraycopy(subData, 16, recordSports, 0, 23);

                    //命令
                    String cmdReStr = new String(cmdRe, "US-ASCII");
                    //详细数据
                    String recordSportsStr = new String(recordSports, "US-ASCII");
                    LogUtils.d("gy", "cmdReStr: " + cmdReStr);
                    LogUtils.d("gy", "recordSportsStr: " + recordSportsStr);

                    byte[] datas30return = recordSports;

                    byte[] mode = new byte[1];
                    System.arraycopy(datas30return, 0, mode, 0, 1);

                    byte[] start_timestamp = new byte[4];
                    System.arraycopy(datas30return, 1, start_timestamp, 0, 4);

                    byte[] sportsTime = new byte[3];
                    System.arraycopy(datas30return, 5, sportsTime, 0, 3);

                    byte[] distance = new byte[3];
                    System.arraycopy(datas30return, 8, distance, 0, 3);

                    byte[] calories = new byte[2];
                    System.arraycopy(datas30return, 11, calories, 0, 2);

                    byte[] stepNum = new byte[3];
                    System.arraycopy(datas30return, 13, stepNum, 0, 3);

                    byte[] stepFreq = new byte[2];
                    System.arraycopy(datas30return, 16, stepFreq, 0, 2);

                    byte[] heartRate = new byte[3];
                    System.arraycopy(datas30return, 18, heartRate, 0, 3);

                    byte[] maxHR = new byte[2];
                    System.arraycopy(datas30return, 21, maxHR, 0, 2);

                    byte[] speed = new byte[4];
                    // Speed, pace and the three section lengths follow as 4-byte fields at 39, 43,
                    // 47, 51 and 55, so the variable data starts at 39+5*4 = 59.
                    System.arraycopy(subData, 39, speed, 0, 4);

                    byte[] pace = new byte[4];
                    System.arraycopy(subData, 43, pace, 0, 4);

                    //GPS数据的长度 byte数
                    byte[] gpsData_length = new byte[4];
                    System.arraycopy(subData, 47, gpsData_length, 0, 4);

                    //心率数据的长度
                    byte[] heartRate_length = new byte[4];
                    System.arraycopy(subData, 51, heartRate_length, 0, 4);
                    //气压数据的长度
                    byte[] airPressure_length = new byte[4];
                    System.arraycopy(subData, 55, airPressure_length, 0, 4);

                    //运动模式
                    String modeS = String.valueOf(byteArrayToLong(mode));
                    //最大心率
                    String maxHRS = String.valueOf(byteArrayToLong(maxHR));
                    //步频
                    String stepFreqS = String.valueOf(byteArrayToLong(stepFreq));
                    //步数
                    String stepNumS = String.valueOf(byteArrayToLong(stepNum));
                    //心率
                    String heartRateS = String.valueOf(byteArrayToLong(heartRate));
                    //执行时间
                    String sportsTimeS = String.valueOf(byteArrayToLong(sportsTime));
                    //距离
                    String distanceS = String.valueOf(byteArrayToLong(distance));
                    //卡路里
                    String caloriesS = String.valueOf(byteArrayToLong(calories));
                    //速度
                    String distanceSpeed = String.valueOf(getByteBufferAndFlip(speed).getInt());
                    //配速
                    String distancePace = String.valueOf(getByteBufferAndFlip(pace).getInt());
                    //开始时间
                    long start_timestampL = byteArrayToLong(start_timestamp);

                    //GPS数据长度
                    long gpsLengthL = byteArrayToLong(gpsData_length);
                    //心率数据长度
                    long heartRateLengthL = byteArrayToLong(heartRate_length);
                    //气压数据长度
                    long airPressureLengthL = byteArrayToLong(airPressure_length);


                    // If the declared sections overrun the frame, only the GPS length is shrunk,
                    // so heart and pressure still end at dataLength. Example: dataLength 200, GPS
                    // 120, HR 30, air 40 gives 249 > 200, so GPS becomes 200-70-59 = 71. A
                    // negative result sends parsing to the no-GPS branch.
                    if (gpsLengthL + 59 + heartRateLengthL + airPressureLengthL > dataLength) {
                        gpsLengthL = dataLength - (heartRateLengthL + airPressureLengthL) - 59;
                    }

                    String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                    String userid = SmuuApplication.getApplication().getUserAccount();
                    if (userid.equals("")) {
                        userid = "000000";
                    }
                    if (connectDevice.equals("")) {
                        connectDevice = "000000";
                    }
                    LogUtils.d("gy", "start_timestampS ToLong: " + start_timestampL);
                    LogUtils.d("gy", "gpsLengthI: " + gpsLengthL);
                    LogUtils.d("gy", "heartRateLengthI: " + heartRateLengthL);
                    LogUtils.d("gy", "airPressureLengthI: " + airPressureLengthL);

                    //分割 GPS 数据

                    //已处理的数据条数，用于计算进度
                    int indexNum = 0;
                    int gpsIndex = 0;
                    int heartRateIndex = 0;
                    int airPressureIndex = 0;

                    //计算运动数据总数
                    int total_num = (int) (gpsLengthL / 12 + heartRateLengthL + airPressureLengthL / 2);//总运动数据的数量
                    int whileIndex = 0;
                    // Each GPS record takes 12 bytes: lat (4), lon (4), two hemisphere letters,
                    // and two bytes that are never read. Any exception in the loops below is
                    // caught at the end, and the remaining sections are then skipped.
                    if (gpsLengthL + 59 <= dataLength && gpsLengthL > 0) {//GPS数据
                        byte[] gpsData = new byte[(int) gpsLengthL];
                        System.arraycopy(subData, 59, gpsData, 0, (int) gpsLengthL);

                        //上一个点
                        double lngS_0 = -1;
                        double latS_0 = -1;
                        //第二次筛选的参照点
                        double lngSaved_0 = -1;
                        double latSaved_0 = -1;
                        while (whileIndex < gpsData.length) {
                            indexNum = indexNum + 1;
                            byte[] latb = new byte[]{gpsData[whileIndex], gpsData[whileIndex + 1], gpsData[whileIndex + 2], gpsData[whileIndex + 3]};
                            byte[] lotb = new byte[]{gpsData[whileIndex + 4], gpsData[whileIndex + 5], gpsData[whileIndex + 6], gpsData[whileIndex + 7]};
                            byte[] lat_lg = new byte[]{gpsData[whileIndex + 8]};
                            byte[] lot_lg = new byte[]{gpsData[whileIndex + 9]};
                            // Coordinates are decoded as signed ints via getByteBufferAndFlip. The
                            // other numeric fields use byteArrayToLong.
                            double lat = getByteBufferAndFlip(latb).getInt();
                            double lot = getByteBufferAndFlip(lotb).getInt();
                            LogUtils.d("gy", "HexStr lat: " + HexString.parseStringHex(latb));
                            LogUtils.d("gy", "HexStr lon: " + HexString.parseStringHex(lotb));


                            String LatLgS = new String(lat_lg, "US-ASCII");
                            String LotLgS = new String(lot_lg, "US-ASCII");

                            int latI;//维度，即水平线
                            int latF;
                            int lotI;//经度，即垂直线
                            int lotF;
                            String latS;//维度，即水平线
                            String lotS;//经度，即垂直线
                            double lats = 0;
                            double lons = 0;

                            {
                                // The cast applies to lat before the integer division. Java's %
                                // keeps the sign of lat, so latF has the same sign as latI.
                                latI = (int) lat / 1000000;
                                latF = (int) lat % 1000000;
                                {
                                    StringBuffer allStr = new StringBuffer();
                                    allStr.append("lat: " + HexString.parseStringHex(latb)
                                            + " , lon: " + HexString.parseStringHex(lotb) + "\t");
                                    // The top digits are taken as whole degrees and the low six
                                    // digits are divided by 600000. Example: 22345678 gives 22 +
                                    // 345678/600000 = 22.576130.
                                    latS = String.format(Locale.ENGLISH, "%.6f", latI + latF / 600000.0);

                                    lotI = (int) lot / 1000000;
                                    lotF = (int) lot % 1000000;
                                    lotS = String.format(Locale.ENGLISH, "%.6f", lotI + lotF / 600000.0);
                                    lats = Double.valueOf(latS);
                                    lons = Double.valueOf(lotS);

                                    allStr.append("lats: " + latS + " , lons: " + lotS + "\t");

                                    // The first record is compared with itself, so it always logs
                                    // T.
                                    if (gpsIndex == 0) {
                                        lngS_0 = lons;
                                        latS_0 = lats;
                                    }
                                    {
                                        // This first-stage check only writes T or F to
                                        // analyze_101.txt. It never decides whether a point is
                                        // stored.
                                        if ((lats - latS_0) < 0.03 &&//过滤跳线的点
                                                (lats - latS_0) > -0.03 &&
                                                (lons - lngS_0) < 0.03 &&//过滤跳线的点
                                                (lons - lngS_0) > -0.03) {
                                            allStr.append("T\n");
                                        } else {
                                            allStr.append("F\n");
                                        }
                                    }
                                    FileUtil.saveFile2(context, allStr.toString(), "GPS", "analyze_101.txt", gpsIndex + 1);
                                }
                            }


                            //过滤无效的原始坐标
                            if (lat != 0 && lot != 0 && lat != -1 && lot != -1) {
                                //经过第一次筛选后，开始做第二次筛选
                                boolean isAddSQLite = false;
                                boolean isUpdateSaved = true;
                                // gpsIndex counts every record, including skipped ones, so only
                                // the very first record bypasses the reference check.
                                if (gpsIndex != 0) {
                                    // Points within 0.03 degrees of the reference are stored on
                                    // both axes. Points 0.03 to 1 degree away are dropped but
                                    // become the new reference. Points 1 degree or more away are
                                    // dropped and leave the reference unchanged.
                                    if ((lats - latSaved_0) >= 0.03 ||//过滤跳线的点
                                            (lats - latSaved_0) <= -0.03 ||
                                            (lons - lngSaved_0) >= 0.03 ||//过滤跳线的点
                                            (lons - lngSaved_0) <= -0.03) {
                                        if ((lats - latSaved_0) >= 1 ||
                                                (lats - latSaved_0) <= -1 ||
                                                (lons - lngSaved_0) >= 1 ||
                                                (lons - lngSaved_0) <= -1) {
                                            //偏离过远的点不作为下一次筛选的参照点
                                            isUpdateSaved = false;
                                        }
                                    } else {//正常
                                        isAddSQLite = true;
                                    }
                                } else {
                                    isAddSQLite = true;
                                }
                                //保存的到数据库中
                                if (isAddSQLite) {
                                    SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                                    SportsMoveDataEn smdEn = new SportsMoveDataEn();
                                    smdEn.userId = userid;
                                    smdEn.deviceId = connectDevice;
                                    smdEn.sportMode = modeS;

                                    // The device start time is in seconds, and Date needs
                                    // milliseconds.
                                    Date date = new Date(byteArrayToLong(start_timestamp) * 1000);
                                    smdEn.startTime = SimpleDateFormatUtil.Y_M_dHms().format(date);
                                    smdEn.timestamp = String.valueOf(getTimeStamp2(smdEn.startTime));
                                    LogUtils.d("gy", "smdEn.startTime: " + smdEn.startTime);
                                    smdEn.sportsTime = sportsTimeS;
                                    // Each stored point carries the session mode, start time and
                                    // duration. The total columns are written as "0".
                                    smdEn.distance = "0";
                                    smdEn.calories = "0";
                                    smdEn.stepNum = "0";
                                    smdEn.stepFreq = "0";
                                    smdEn.heartRate = "0";
                                    smdEn.speed = "0";
                                    smdEn.pace = "0";

                                    // The sign is added only to the stored strings. Filtering
                                    // above compares unsigned magnitudes.
                                    if (LatLgS.equals("S")) {
                                        latS = "-" + latS;
                                    }
                                    if (LotLgS.equals("W")) {
                                        lotS = "-" + lotS;
                                    }
                                    smdEn.lat = latS;
                                    smdEn.lng = lotS;

                                    sqLiteUtil.saveSportsData(smdEn);

                                    // Progress is reported every 300 records, and only when that
                                    // record is stored. progress/2+49 maps 0..100 onto 49..99.
                                    // Example: 300 of 1200 gives 25, then 12+50-1 = 61. The final
                                    // message sends 100.
                                    int progress = (int) (((float) indexNum / (float) total_num) * 100f);
                                    if ((indexNum % 300) == 0) {
                                        Message msg = Message.obtain();
                                        msg.what = 1101;
                                        Bundle data = new Bundle();
                                        data.putBoolean("isGPSData", false);
                                        data.putInt("progress", progress / 2 + 50 - 1);//总数据的50%开始
                                        msg.setData(data);
                                        mHandler.sendMessage(msg);
                                        SystemClock.sleep(10);
                                    }
                                }//if (isAddSQLite) {
                                if (isUpdateSaved) {
                                    lngSaved_0 = lons;
                                    latSaved_0 = lats;
                                }
                            }
                            lngS_0 = lons;
                            latS_0 = lats;
                            whileIndex = whileIndex + 12;
                            gpsIndex++;

                        }//while (whileIndex < gpsData.length) {
                    } else {
                        //不存在GPS
                        LogUtils.e("gy", "gpsLengthL == 0, not GPS data 没有GPS数据");
                        // A session without usable GPS still gets one row, with lat and lng "0",
                        // so the session itself is recorded.
                        SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                        SportsMoveDataEn smdEn = new SportsMoveDataEn();
                        smdEn.userId = userid;
                        smdEn.deviceId = connectDevice;
                        smdEn.sportMode = modeS;
                        Date date = new Date(byteArrayToLong(start_timestamp) * 1000);
                        smdEn.startTime = SimpleDateFormatUtil.Y_M_dHms().format(date);
                        smdEn.timestamp = String.valueOf(getTimeStamp2(smdEn.startTime));
                        LogUtils.d("gy", "smdEn.startTime: " + smdEn.startTime);
                        smdEn.sportsTime = sportsTimeS;
                        smdEn.distance = "0";
                        smdEn.calories = "0";
                        smdEn.stepNum = "0";
                        smdEn.stepFreq = "0";
                        smdEn.heartRate = "0";
                        smdEn.speed = "0";
                        smdEn.pace = "0";
                        smdEn.lat = "0";
                        smdEn.lng = "0";
                        sqLiteUtil.saveSportsData(smdEn);

                    }
                    //心跳率的数据
                    long heartData_start = 59 + gpsLengthL;
                    if (heartData_start + heartRateLengthL <= dataLength && heartRateLengthL > 0) {
                        byte[] heartRateData = new byte[(int) heartRateLengthL];
                        System.arraycopy(subData, (int) heartData_start, heartRateData, 0, (int) heartRateLengthL);
                        whileIndex = 0;
                        // Each byte is one heart-rate sample.
                        while (whileIndex < heartRateData.length) {
                            indexNum = indexNum + 1;
                            heartRateIndex++;
                            {
                                int progress = (int) (((float) indexNum / (float) total_num) * 100f);
                                if ((indexNum % 300) == 0) {
                                    Message msg = Message.obtain();
                                    msg.what = 1101;
                                    Bundle data = new Bundle();
                                    data.putBoolean("isGPSData", false);
                                    data.putInt("progress", progress / 2 + 50 - 1);//总数据的50%开始
                                    msg.setData(data);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(10);
                                }
                            }
                            int hearRateInt = heartRateData[whileIndex] & 0xff; //byte -》 int;
                            // Both conversions yield the same 0..255 value.
                            if (Build.VERSION.SDK_INT >= 26) {
                                hearRateInt = Byte.toUnsignedInt(heartRateData[whileIndex]);
                            }
                            // Zero samples are not stored, but heartRateIndex has already
                            // advanced, so stored rows keep their sample position in indexNum.
                            if (hearRateInt != 0) { //存入数据库
                                String dateS = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timestamp) * 1000));

                                SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                                SportsHeartRateDataEn smhrdEn = new SportsHeartRateDataEn();
                                smhrdEn.userId = userid;
                                smhrdEn.deviceId = connectDevice;
                                smhrdEn.sportMode = modeS;
                                // Every sample gets the session start time. Its order is carried
                                // only by indexNum.
                                smhrdEn.timestamp = String.valueOf(getTimeStamp2(dateS));
                                smhrdEn.heartRate = String.valueOf(hearRateInt);
                                smhrdEn.indexNum = String.valueOf(heartRateIndex);
                                sqLiteUtil.saveSportsHeartRateData(smhrdEn);
                                whileIndex = whileIndex + 1;
                            } else {
                                whileIndex = whileIndex + 1;
                            }
                        }
                    }


                    long airData_start = heartData_start + heartRateLengthL;
                    if (airData_start + airPressureLengthL <= dataLength && airPressureLengthL > 0) {//气压数据
                        byte[] airPressureData = new byte[(int) airPressureLengthL];
                        System.arraycopy(subData, (int) airData_start, airPressureData, 0, (int) airPressureLengthL);
                        //保存气压到数据库
                        whileIndex = 0;
                        // Each pressure value is 4 bytes, divided by 100. Example: 101325 gives
                        // 1013.25.
                        while (whileIndex < airPressureData.length) {
                            indexNum = indexNum + 1;
                            airPressureIndex++;
                            {
                                int progress = (int) (((float) indexNum / (float) total_num) * 100f);
                                if ((indexNum % 300) == 0) {
                                    Message msg = Message.obtain();
                                    msg.what = 1101;
                                    Bundle data = new Bundle();
                                    data.putBoolean("isGPSData", false);
                                    data.putInt("progress", progress / 2 + 50 - 1);//总数据的50%开始
                                    msg.setData(data);
                                    mHandler.sendMessage(msg);
                                    SystemClock.sleep(10);
                                }
                            }

                            byte[] airPressureb = new byte[]{airPressureData[whileIndex], airPressureData[whileIndex + 1], airPressureData[whileIndex + 2], airPressureData[whileIndex + 3]};
                            LogUtils.d("gy", "airP parseStringHex: " + HexString.parseStringHex(airPressureb));
                            String airPressureS = String.valueOf(byteArrayToLong(airPressureb));
                            float airPressureF = Float.valueOf(airPressureS) / 100;
                            LogUtils.d("gy", "smdEn.airPS: " + airPressureF);
                            // Zeros are left out of the comma-separated series, which always ends
                            // with a trailing comma.
                            if (airPressureF != 0) {
                                appendAirPa = appendAirPa + airPressureF + ",";
                            }
                            whileIndex = whileIndex + 4;
                        }
                        {
                            // The whole series is saved as one row stamped with the session start,
                            // then appendAirPa is cleared for the next record.
                            String dateS = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(start_timestamp) * 1000));

                            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                            AirPerssureEn smdEn = new AirPerssureEn();
                            smdEn.userId = userid;
                            smdEn.deviceId = connectDevice;
                            smdEn.date = dateS;
                            smdEn.timestamp = String.valueOf(getTimeStamp2(smdEn.date));
                            smdEn.pa = appendAirPa;
                            sqLiteUtil.saveAirPressureData(smdEn);
                            appendAirPa = "";
                        }
                    }

                    LogUtils.i("gy", "gps data nums: " + gpsIndex);
                    LogUtils.i("gy", "heartRate data nums: " + heartRateIndex);
                    LogUtils.i("gy", "airPressure data nums: " + airPressureIndex);

                    // isGPSData is true whenever the GPS length after clamping is positive, even
                    // if every point was filtered out.
                    boolean gpsTime = false;
                    if (gpsLengthL > 0) {
                        gpsTime = true;
                    }

                    Message msg = Message.obtain();
                    msg.what = 1101;
                    Bundle data = new Bundle();
                    data.putBoolean("isGPSData", gpsTime);
                    data.putInt("progress", 100);
                    msg.setData(data);
                    mHandler.sendMessage(msg);
                    SystemClock.sleep(10);

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("gye", "cmdSynchronizationSportsRe Exception: " + e.getMessage());
                }

                Looper.loop();

            }
        }).start();
    }

    /**
     * Returns the exact string sent, so the caller can match the reply.
     */
    public String cmdGet69() {
        String getCmd = "GET,69,";
        sendBtCmd(getCmd);
        return getCmd;
    }

    /**
     * 气压数据
     * //[0,10] cmd
     * //[11,14] 该记录的时间戳
     * //[15,...] 气压数据，每 4 个字节一个值
     */
    public void cmdSynchronizationAirPressureRe(byte[] datas) {
        LogUtils.i("gy", "HexString AirPressureRe data: " + HexString.parseStringHex(datas));
        try {
            byte[] cmdRe = new byte[11];
            System.arraycopy(datas, 0, cmdRe, 0, 11);
            String cmdReStr = new String(cmdRe, "US-ASCII");
            LogUtils.d("gy", "AirPressureRe cmdReStr: " + cmdReStr);

            //Data下标[11,14] 时间戳（秒）
            byte[] timestamp = new byte[4];
            timestamp[0] = datas[11];
            timestamp[1] = datas[12];
            timestamp[2] = datas[13];
            timestamp[3] = datas[14];

            String dateS = String.valueOf(byteArrayToLong(timestamp));
            LogUtils.d("gy", "dateS ToLong: " + dateS);

            // Records older than 15 days are dropped. This return also skips the listener call at
            // the end.
            if (isCurrentDateGreaterRecordDate15Day(byteArrayToLong(timestamp) * 1000)) {
                return; // 超过 15 天的数据舍弃
            }

            String userid = SmuuApplication.getApplication().getUserAccount();
            if (userid.equals("")) {
                userid = "000000";
            }

            String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            if (connectDevice.equals("")) {
                connectDevice = "000000";
            }

            int indexNum = 0;
            // Unlike the sports parser, zero samples are kept here.
            for (int i = 15; i < datas.length; ) {
                byte[] airPs = new byte[4];
                airPs[0] = datas[i];
                airPs[1] = datas[i + 1];
                airPs[2] = datas[i + 2];
                airPs[3] = datas[i + 3];
                String airPressureS = String.valueOf(byteArrayToLong(airPs));
                float airPressureF = Float.valueOf(airPressureS) / 100;
                appendAirPa = appendAirPa + airPressureF + ",";

                i += 4;
                indexNum++;
            }
            LogUtils.i("gy", "indexNum: " + indexNum);
            LogUtils.e("gy", "appendAirPa: " + appendAirPa);
            // With no samples, nothing is saved and the listener is not notified. This holds
            // unless appendAirPa still holds values from an earlier parse.
            if (appendAirPa.equals("")) {
                return;
            }

            String dateS2 = SimpleDateFormatUtil.Y_M_dHms().format(new Date(byteArrayToLong(timestamp) * 1000));
            // Only the date part before the space is stored in date. The full date-time string
            // goes into the JSON below.
            String[] date = dateS2.split(" ");

            SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
            AirPerssureEn smdEn = new AirPerssureEn();
            smdEn.userId = userid;
            smdEn.deviceId = connectDevice;
            // Here timestamp holds the raw device seconds, not a value from getTimeStamp2 as in
            // the sports parser.
            smdEn.timestamp = dateS;
            smdEn.date = date[0];
            smdEn.pa = appendAirPa;
            sqLiteUtil.saveAirPressureData(smdEn);
            appendAirPa = "";
            LogUtils.d("gy", "smdEn.date: " + smdEn.date);
            //封装成为 JSON 保存直接发送出去
            JSONObject jsonObj = new JSONObject();
            JSONArray arrayObj = new JSONArray();
            JSONObject jsonObjA = new JSONObject();
            jsonObjA.put("date", dateS2);
            jsonObjA.put("timestamp", smdEn.timestamp);
            jsonObjA.put("pa", smdEn.pa);

            arrayObj.put(jsonObjA);
            jsonObj.put("userid", smdEn.userId);
            jsonObj.put("deviceid", smdEn.deviceId);
            jsonObj.put("array", arrayObj);
            // The same single-entry record is passed on as JSON under "GET,69".
            analyticalDataCallBackJsonObject("GET,69", jsonObj);

        } catch (Exception e) {
            LogUtils.e("gye", "cmdSynchronizationAirPressureRe Exception: " + e.getMessage());
            e.printStackTrace();
        }
        //通知监听者气压数据已处理
        if (onUpdateSyncDataGets != null) {
            onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_69, null);
        }
    }

    public String cmdGet70(int getTime) {
        // getTime is appended as a decimal number after "GET,70,".
        String getCmd = "GET,70," + getTime;//根据时间戳请求数据
        sendBtCmd(getCmd);

        return getCmd;
    }
}
