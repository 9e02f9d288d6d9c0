package com.obveria.imfit.bluetooth.BlueUtil;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.Message;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.DivingDepthWaterTemperatureEn;
import com.obveria.imfit.en.DivingEn;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the device's GET,70 dive-record reply on a worker thread. It stores one summary row plus
 * one depth and temperature row per sample, then posts message 1170 with the record timestamp.
 */
public class SmuuBluetoothManager {

    public static String SMUU_DATA_GET_70 = "GET_70";
    
    public OnUpdateSyncDataGets onUpdateSyncDataGets;
    private Context context = null;

    public void cmdSynchronizationDivingRe(byte[] data) {
        // A reply of 12 bytes or fewer carries no dive record. The listener is told with a null
        // message, and no thread is started.
        if (data.length <= 12) {
            if (onUpdateSyncDataGets != null) {
                onUpdateSyncDataGets.updataGets(SMUU_DATA_GET_70,null);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This gives the worker thread its own Looper, which the Looper.loop() call at the
                // end of run() needs. Each run uses a new thread, so prepare() is called only once
                // per thread.
                Looper.prepare();
                // dateStr is declared outside the try so that the message sent after the catch can
                // still read it.
                String dateStr = "";
                try {
                    // GET,70
                    String cmdReStr;
                    // The first 11 bytes are the ASCII command echo and are only logged. Field
                    // parsing starts at offset 11.
                    byte[] bytesCmdRe = new byte[11];
                    System.arraycopy(data, 0, bytesCmdRe, 0, 11);
                    cmdReStr = new String(bytesCmdRe, "US-ASCII");
                    LogUtils.d("gy", "DivingRe cmdReStr: " + cmdReStr);
                    // 日期
                    byte[] dateBytes = new byte[4];
                    long date;
                    dateBytes[0] = data[11];
                    dateBytes[1] = data[12];
                    dateBytes[2] = data[13];
                    dateBytes[3] = data[14];
                    // The record time is in seconds since the epoch. Both the summary and each
                    // sample store it as text in timestamp, and it is multiplied by 1000 wherever
                    // a Date is built.
                    date = byteArrayToLong(dateBytes);
                    dateStr = String.valueOf(date);

                    // 时间长度 3
                    byte[] timeLongBytes = new byte[3];
                    timeLongBytes[0] = data[15];
                    timeLongBytes[1] = data[16];
                    timeLongBytes[2] = data[17];
                    long timeLong = byteArrayToLong(timeLongBytes);
                    String timeLongS = String.valueOf(timeLong);

                    // 纬度 4
                    byte[] latBytes = new byte[4];
                    double latLong;
                    latBytes[0] = data[18];
                    latBytes[1] = data[19];
                    latBytes[2] = data[20];
                    latBytes[3] = data[21];
                    // 经度 4
                    byte[] lonBytes = new byte[4];
                    double lonLong;
                    lonBytes[0] = data[22];
                    lonBytes[1] = data[23];
                    lonBytes[2] = data[24];
                    lonBytes[3] = data[25];

                    // 球面方向 1。南北
                    byte[] nsBytes = new byte[1];
                    nsBytes[0] = data[26];
                    // 球面方向 1。东西
                    byte[] ewBytes = new byte[1];
                    ewBytes[0] = data[27];
                    // 经纬度计算
                    String lon;
                    String lat;

                    // 上升最大速度 2
                    byte[] maxComeupSpeedBytes = new byte[2];
                    maxComeupSpeedBytes[0] = data[28];
                    maxComeupSpeedBytes[1] = data[29];
                    long maxComeupSpeed = byteArrayToLong(maxComeupSpeedBytes);
                    // This is long division, so the tenths digit is dropped. A raw 57 is stored as
                    // "5". The depth samples below use / 10f instead and keep "5.7".
                    String maxComeupSpeedS = String.valueOf(maxComeupSpeed / 10);

                    // 下潜最大速度 2
                    byte[] maxDiveSpeedBytes = new byte[2];
                    maxDiveSpeedBytes[0] = data[30];
                    maxDiveSpeedBytes[1] = data[31];
                    long maxDiveSpeed = byteArrayToLong(maxDiveSpeedBytes);
                    String maxDiveSpeedS = String.valueOf(maxDiveSpeed / 10);

                    // 在水时间 3
                    byte[] waterStayTimeBytes = new byte[3];
                    waterStayTimeBytes[0] = data[32];
                    waterStayTimeBytes[1] = data[33];
                    waterStayTimeBytes[2] = data[34];
                    long waterStayTime = byteArrayToLong(waterStayTimeBytes);
                    String waterStayTimeS = String.valueOf(waterStayTime);
                    // 重要等级警告
                    byte[] majorWarningbytes = new byte[1];
                    majorWarningbytes[0] = data[35];
                    long majorWarningLong = byteArrayToLong(majorWarningbytes);
                    String majorWarningS = String.valueOf(majorWarningLong);
                    // 普通等级警告
                    byte[] ordinaryWarningbytes = new byte[1];
                    ordinaryWarningbytes[0] = data[36];
                    long ordinaryWarningLong = byteArrayToLong(ordinaryWarningbytes);
                    String ordinaryWarningS = String.valueOf(ordinaryWarningLong);
                    // 安全停留深度
                    byte[] safeStayDepthBytes = new byte[2];
                    safeStayDepthBytes[0] = data[37];
                    safeStayDepthBytes[1] = data[38];
                    long safeStayDepth = byteArrayToLong(safeStayDepthBytes);
                    String safeStayDepthS = String.valueOf(safeStayDepth);
                    // 安全停留时间
                    byte[] safeStayTimeBytes = new byte[3];
                    safeStayTimeBytes[0] = data[39];
                    safeStayTimeBytes[1] = data[40];
                    safeStayTimeBytes[2] = data[41];
                    long safeStayTime = byteArrayToLong(safeStayTimeBytes);
                    String safeStayTimeS = String.valueOf(safeStayTime);

                    latLong = byteArrayToLong(latBytes);
                    lonLong = byteArrayToLong(lonBytes);

                    LogUtils.e("gy", "HexStr lat: " + HexString.parseStringHex(latBytes));
                    LogUtils.e("gy", "HexStr lon: " + HexString.parseStringHex(lonBytes));

                    String ns = new String(nsBytes, "US-ASCII");
                    String ew = new String(ewBytes, "US-ASCII");
                    // 计算经纬度
                    int intPart = (int) latLong / 1000000;
                    // The remainder stays in minutes times 10000, so dividing by 600000 both
                    // converts minutes to degrees and removes the 10000 scale.
                    double decimalPart = latLong % 1000000;
                    double num = (intPart + (decimalPart / 600000.0));
                    intPart = (int) lonLong / 1000000;
                    decimalPart = lonLong % 1000000;
                    double num2 = (intPart + (decimalPart / 600000.0));
                    lat = String.format(Locale.ENGLISH, "%.6f", num);
                    lon = String.format(Locale.ENGLISH, "%.6f", num2);

                    LogUtils.d("gy", "DivingRe dateS ToLong: " + dateStr);
                    LogUtils.d("gy", "DivingRe timeLongS ToLong: " + timeLongS);
                    LogUtils.e("gy", "DivingRe lat: " + lat);
                    LogUtils.e("gy", "DivingRe lon: " + lon);
                    LogUtils.e("gy", "DivingRe latD: " + num);
                    LogUtils.e("gy", "DivingRe lonD: " + num2);
                    LogUtils.d("gy", "DivingRe ns: " + ns);
                    LogUtils.d("gy", "DivingRe ew: " + ew);
                    LogUtils.d("gy", "DivingRe maxComeupSpeedS: " + maxComeupSpeedS);
                    LogUtils.d("gy", "DivingRe maxDiveSpeedS: " + maxDiveSpeedS);
                    LogUtils.d("gy", "DivingRe waterStayTimeS: " + waterStayTimeS);
                    LogUtils.d("gy", "DivingRe majorWarningStr: " + majorWarningS);
                    LogUtils.d("gy", "DivingRe ordinaryWarningStr: " + ordinaryWarningS);
                    LogUtils.d("gy", "DivingRe safeStayDepthS: " + safeStayDepthS);
                    LogUtils.d("gy", "DivingRe safeStayTimeS: " + safeStayTimeS);

                    String deviceAddress = SmuuApplication.getApplication().getConnectDevice();
                    String uid = SmuuApplication.getApplication().getUserAccount();
                    // Empty account or device values are stored as "000000", so the saved rows
                    // never have an empty userId or deviceId.
                    if (uid.equals("")) {
                        uid = "000000";
                    }
                    if (deviceAddress.equals("")) {
                        deviceAddress = "000000";
                    }

                    // 南北：北纬+，南纬-；东西：东经+，西经-。
                    String signedLat = lat;
                    // Only an ASCII 'S' or 'W' flips the sign. Any other byte, including a zero
                    // byte, leaves the coordinate positive. The sign is added to the formatted
                    // text, so it is parsed back with Double.parseDouble below.
                    if (ns.equals("S")) {
                        signedLat = "-" + lat;
                    }

                    String signedLon = lon;
                    if (ew.equals("W")) {
                        signedLon = "-" + lon;
                    }

                    // Returning here leaves run() itself, so for a record this check rejects,
                    // nothing is saved, no analysis file is written, the 1170 message is not sent
                    // and Looper.loop() is never reached. The value is multiplied by 1000 because
                    // the device sends seconds.
                    if(isCurrentDateGreaterRecordDate15Day(date*1000)){
                        return;
                    }

                    Location location = new Location("gps");  // Or use LocationManager.GPS_PROVIDER
                    location.setLatitude(Double.parseDouble(signedLat));
                    location.setLongitude(Double.parseDouble(signedLon));

                    LocationAndGeocoderUtil locationAndGeocoderUtil = LocationAndGeocoderUtil.getInstance(context);
                    String[] addressS = locationAndGeocoderUtil.getLocationAddress(location, true);
                    //保存到数据库
                    SQLiteUtil sqLiteUtil = new SQLiteUtil(context);
                    DivingEn divingEn = new DivingEn();
                    divingEn.userId = uid;
                    divingEn.deviceId = deviceAddress;
                    divingEn.date = SimpleDateFormatUtil.Y_M_d().format(new Date(date * 1000));
                    divingEn.timestamp = dateStr;
                    divingEn.timeLong = timeLongS;
                    divingEn.lat = signedLat;
                    divingEn.lng = signedLon;
                    // Only the first element of the array returned by the geocoder helper is kept.
                    divingEn.address = addressS[0];

                    divingEn.maxComeupSpeed = maxComeupSpeedS;
                    divingEn.maxDiveSpeed = maxDiveSpeedS;
                    divingEn.waterStayTime = waterStayTimeS;
                    divingEn.majorWarning = majorWarningS;
                    divingEn.ordinaryWarning = ordinaryWarningS;
                    divingEn.safeStayDepth = safeStayDepthS;
                    divingEn.safeStayTime = safeStayTimeS;

                    int indexNum = 0;
                    boolean b = sqLiteUtil.saveDivingData(divingEn, false);
                    StringBuilder log = new StringBuilder();
                    // Samples are written only when the dive summary row was saved. They are
                    // linked to it by the same uid, deviceAddress and timestamp, dateStr.
                    if (b) {
                        int i = 42;
                        // 计算深度和水温
                        while (i < data.length) {
                            byte[] divingDepthBytesL = new byte[2];
                            long divingDepthLong;
                            divingDepthBytesL[0] = data[i];
                            divingDepthBytesL[1] = data[i + 1];
                            divingDepthLong = byteArrayToLong(divingDepthBytesL);

                            byte[] temperatureBytesL = new byte[1];
                            long temperatureLong;
                            temperatureBytesL[0] = data[i + 2];
                            temperatureLong = byteArrayToLong(temperatureBytesL);

                            String diving_depthS = String.valueOf(divingDepthLong / 10f);
                            String temperatureS = String.valueOf(temperatureLong);

                            LogUtils.d("gy", "divS ToLong diving_depthS : " + diving_depthS);
                            LogUtils.d("gy", "divS ToLong temperatureS : " + temperatureS);

                            SQLiteUtil sqLiteUtil2 = new SQLiteUtil(context);
                            DivingDepthWaterTemperatureEn divingDepthWaterTemperatureEn = new DivingDepthWaterTemperatureEn();
                            divingDepthWaterTemperatureEn.userId = uid;
                            divingDepthWaterTemperatureEn.deviceId = deviceAddress;
                            divingDepthWaterTemperatureEn.timestamp = dateStr;
                            divingDepthWaterTemperatureEn.divingDepth = diving_depthS;
                            divingDepthWaterTemperatureEn.waterTemperature = temperatureS;
                            // indexNum is 1-based and counts samples in the order the device sent
                            // them.
                            indexNum++;
                            divingDepthWaterTemperatureEn.indexNum = String.valueOf(indexNum);
                            sqLiteUtil2.saveDivingDepthWaterTemperatureData(divingDepthWaterTemperatureEn);
                            log.append("depth: ").append(diving_depthS).append("\n")
                                    .append("temperature: ").append(temperatureS).append("\n");

                            i = i + 3;
                        }
                    }
                    LogUtils.i("gy", "diving indexNum: " + indexNum);

                    String analyze_70 = "log date = " + SimpleDateFormatUtil.Y_M_dHms().format(Calendar.getInstance().getTime())
                                    + "\nHexString = " + HexString.parseStringHex(data) + "\ndate = "
                                    + dateStr + "\ntimeLong = "
                                    + timeLongS + "\nlatD = "
                                    + num + "\nlonD = "
                                    + num2 + "\nlat = "
                                    + lat + "\nlon = "
                                    + lon + "\nns = "
                                    + ns + "\new = "
                                    + ew + "\nmaxComeupSpeed = "
                                    + maxComeupSpeedS + "\nmaxDiveSpeed = "
                                    + maxDiveSpeedS + "\nwaterStayTime = "
                                    + waterStayTimeS + "\nmajorWarning = "
                                    + majorWarningS + "\nordinaryWarning = "
                                    + ordinaryWarningS + "\nsafeStayDepth = "
                                    + safeStayDepthS + "\nsafeStayTime = "
                                    + safeStayTimeS + "\ndata = \n["
                                    + log.toString() + "]\n\n";

                    // The raw hex, the decoded fields and every sample are written to the
                    // GPS/analyze_70.txt file together.
                    FileUtil.saveFile2(context, analyze_70, "GPS", "analyze_70.txt", 0);

                } catch (Exception e) {
                    LogUtils.e("gye", "cmdSynchronizationDivingRe Exception: " + e.getMessage());
                    e.printStackTrace();
                }

                // This is also reached after a caught exception. In that case the message carries
                // whatever dateStr held when parsing stopped, which can be the initial "".
                Message message = Message.obtain();
                message.what = 1170;
                message.obj = dateStr;
                mHandler.sendMessage(message);

                Looper.loop();
            }
        }).start();
    }

    /**
     * Sends "GET,71," followed by time, unchanged, and returns the exact text that was sent.
     */
    public String cmdGet71(int time) {
        String cmd = "GET,71," + time;
        sendBtCmd(cmd);
        return cmd;
    }

    /**
     * The first argument is the request code, such as SMUU_DATA_GET_70. A null message means the
     * reply carried no record.
     */
    public interface OnUpdateSyncDataGets {
        void updataGets(String getDataCode, String message);
    }

}
