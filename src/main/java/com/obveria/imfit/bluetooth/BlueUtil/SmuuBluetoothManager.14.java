package com.obveria.imfit.bluetooth.BlueUtil;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;
import com.mediatek.camera.service.RemoteCameraController;
import com.mediatek.ctrl.notification.NotificationController;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.bluetooth.bt.s.EXCDController;
import com.obveria.imfit.service.notification.NotificationService;
import com.obveria.imfit.service.remotecamera.RemoteCameraService;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmuuBluetoothManager {
    public EXCDController excdController;

    private RemoteCameraService mRemoteCameraService = null;
    private NotificationService mNotificationService = null;
    private Context context = null;

    /**
     * Payload: a 10-byte current block, 6 bytes per hourly entry, 10 bytes per daily entry, then a
     * length byte and the UTF-8 address. Empty data sends only the length byte and "unknown city";
     * any exception sends nothing.
     */
    public void parsingWeatherData(String data) {
        try {
            List<byte[]> list = new ArrayList<>();

            String address = "";
            String updateTime = "";
            String temp = "";
            String icon = "";
            String pressure = "";
            if (!data.isEmpty()) {

                JSONObject object = new JSONObject(data);

                // .now.address
                JSONObject nowObj = object.getJSONObject("now");
                JSONObject now_weather = nowObj.getJSONObject("weather");
                address = nowObj.getString("address");

                // updateTime
                updateTime = now_weather.getString("updateTime");
                JSONObject now = now_weather.getJSONObject("now");
                temp = now.getString("temp");
                icon = now.getString("icon");
                pressure = now.getString("pressure");

                JSONObject hour = object.getJSONObject("24h");
                JSONObject hour_weather = hour.getJSONObject("weather");
                JSONArray hourly = hour_weather.getJSONArray("hourly");
                if (hourly.length() > 0) {
                    JSONObject hour24 = hourly.getJSONObject(0);
                    // The first hourly fxTime, when present, replaces the current block's
                    // updateTime.
                    updateTime = hour24.getString("fxTime");

                }

                String subTime = updateTime.replace("T", " ");
                // Drops the "+hh:mm" offset; an updateTime with no '+' makes lastIndexOf return
                // -1, so substring throws and nothing is sent.
                subTime = subTime.substring(0, subTime.lastIndexOf("+"));
                subTime += ":00";

                LogUtils.d("gy", "subTime: " + subTime);
                // Because the offset is gone, the wall-clock time is read in the formatter's own
                // zone, not the forecast's.
                Date d = SimpleDateFormatUtil.Y_MM_ddHHmmss().parse(subTime);
                long unixTime = d.getTime() / 1000;


                byte[] current = new byte[10];

                int tmp = 0;
                // Big-endian 32-bit seconds: 0x12345678 goes out as 12 34 56 78.
                current[0] = (byte) (unixTime >>> 24);                                        //index0-index3:Time is Unix Timestamp
                current[1] = (byte) (unixTime >>> 16);
                current[2] = (byte) (unixTime >>> 8);
                current[3] = (byte) (unixTime);
                // Sign flag is 1 for zero or above and 0 below zero; -5 goes out as 5 with flag 0.
                tmp = 1;
                // 获取temp数据
                int tem = Integer.parseInt(temp);
                if (tem < 0) {
                    tmp = 0;               // 小于0  表示负数
                    tem = Math.abs(tem);   // 相反数
                }
                // 16进制字符串转byte
                byte tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                current[4] = tempBy;
                current[5] = (byte) (tmp);                                                  //index4-index5:temperature +-
                int icoint = Integer.parseInt(icon);
                // Big-endian, low 16 bits only: icon 305 is 0x01 0x31, and pressure 1013 is 0x03
                // 0xF5.
                current[6] = (byte) (icoint >>> 8);         //index6-index7:icon value
                current[7] = (byte) (icoint);
                int m = Integer.parseInt(pressure);
                current[8] = (byte) (m >>> 8);         //index8-index9:pressure
                current[9] = (byte) (m);
                list.add(current);

                // Every hourly entry is appended, including the one whose fxTime was used above.
                hour = object.getJSONObject("24h");
                hour_weather = hour.getJSONObject("weather");
                hourly = hour_weather.getJSONArray("hourly");
                for (int i = 0; i < hourly.length(); i++) {
                    byte[] bytes = new byte[6];

                    JSONObject jsonObject = hourly.getJSONObject(i);
                    temp = jsonObject.getString("temp");
                    icon = jsonObject.getString("icon");
                    pressure = jsonObject.getString("pressure");
                    tmp = 1;
                    // 获取temp数据
                    tem = Integer.parseInt(temp);
                    if (tem < 0) {
                        tmp = 0;               // 小于0  表示负数
                        tem = Math.abs(tem);   // 相反数
                    }
                    // 16进制字符串转byte
                    tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                    bytes[0] = tempBy;
                    bytes[1] = (byte) (tmp);                                            //index0-index1:temperature +-
                    icoint = Integer.parseInt(icon);
                    bytes[2] = (byte) (icoint >>> 8);                                   //index2-index3:icon
                    bytes[3] = (byte) (icoint);
                    m = Integer.parseInt(pressure);
                    bytes[4] = (byte) (m >>> 8);         //index4-index5:pressure
                    bytes[5] = (byte) (m);
                    list.add(bytes);

                }
                JSONObject week = object.getJSONObject("7d");
                hour_weather = week.getJSONObject("weather");
                hourly = hour_weather.getJSONArray("daily");
                for (int i = 0; i < hourly.length(); i++) {
                    byte[] bytes = new byte[10];

                    JSONObject jsonObject = hourly.getJSONObject(i);
                    String sunrise = jsonObject.getString("sunrise");
                    String sunset = jsonObject.getString("sunset");
                    String tempMax = jsonObject.getString("tempMax");
                    String tempMin = jsonObject.getString("tempMin");
                    String iconDay = jsonObject.getString("iconDay");
                    String iconNight = jsonObject.getString("iconNight");
                    char[] daychars = iconDay.toCharArray();
                    char[] nightchars = iconNight.toCharArray();
                    char dayic = daychars[0];
                    char nightic = nightchars[0];
                    // Takes the night icon when it starts with 3, 4 or 5 and the day icon does not
                    // start with that same digit; otherwise the day icon. An empty iconDay or
                    // iconNight throws on index 0.
                    if (dayic != '3' && nightic == '3') {
                        icon = iconNight;
                    } else if (dayic != '4' && nightic == '4') {
                        icon = iconNight;
                    } else if (dayic != '5' && nightic == '5') {
                        icon = iconNight;
                    } else {
                        icon = iconDay;
                    }
                    //日出时间
                    int sunrise_value = 0;
                    // "HH:mm" becomes minutes since midnight: "06:30" is 390, sent as 0x01 0x86.
                    // Without a colon the value stays 0.
                    String[] unrises = sunrise.split(":");
                    if (unrises.length > 1) {
                        sunrise_value = Integer.parseInt(unrises[0]) * 60 + Integer.parseInt(unrises[1]);
                    }
                    String[] sunsettimes = sunset.split(":");
                    int sunset_vlaue = 0;
                    if (sunsettimes.length > 1) {
                        sunset_vlaue = Integer.parseInt(sunsettimes[0]) * 60 + Integer.parseInt(sunsettimes[1]);
                    }


                    bytes[0] = (byte) (sunrise_value >>> 8);                            //index0-index1:sunrise
                    bytes[1] = (byte) (sunrise_value);
                    bytes[2] = (byte) (sunset_vlaue >>> 8);                             //index2-index3:sunset
                    bytes[3] = (byte) (sunset_vlaue);
                    tmp = 1;
                    // 获取temp数据
                    tem = Integer.parseInt(tempMax);
                    if (tem < 0) {
                        tmp = 0;               // 小于0  表示负数
                        tem = Math.abs(tem);   // 相反数
                    }
                    // 16进制字符串转byte
                    tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                    bytes[4] = tempBy;
                    bytes[5] = (byte) (tmp);                                            //index4-index5:temperature +-
                    tmp = 1;
                    // 获取temp数据
                    tem = Integer.parseInt(tempMin);
                    if (tem < 0) {
                        tmp = 0;               // 小于0  表示负数
                        tem = Math.abs(tem);   // 相反数
                    }
                    // 16进制字符串转byte
                    tempBy = Byte.parseByte(Integer.toHexString(tem), 16);
                    bytes[6] = tempBy;
                    bytes[7] = (byte) (tmp);                                            //index6-index7:temperature +-
                    icoint = Integer.parseInt(icon);
                    bytes[8] = (byte) (icoint >>> 8);                                   //index8-index9:icon
                    bytes[9] = (byte) (icoint);

                    list.add(bytes);

                }
            } else {
                address = "";
            }

            int index = 0;
            for (byte[] bytes : list) {
                index = index + bytes.length;
            }
            if (address.equals("")) {
                address = "unknown city";
            }
            byte[] addressBytes = address.getBytes("utf-8");
            LogUtils.d("gy", "addressBytes hexStr: " + HexString.hexifyByteArray(addressBytes));
            // The extra byte holds the address length.
            byte[] destination = new byte[index + addressBytes.length + 1];
            index = 0;
            for (byte[] x : list) {
                System.arraycopy(x, 0, destination, index, x.length);
                index += x.length;
            }
            // 将addressBytes的长度放在天气数据之后
            destination[index] = (byte) addressBytes.length;
            // 将加载名字的byte[]放进来
            System.arraycopy(addressBytes, 0, destination, index + 1, addressBytes.length);

            cmdSetWeather(destination);



        } catch (JSONException e) {
            LogUtils.e("gye", "updateWeather JSONException: " + e.getMessage());
            e.printStackTrace();
        } catch (ParseException e) {
            LogUtils.e("gye", "updateWeather ParseException: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            LogUtils.e("gye", "updateWeather Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public boolean isDaylightTime(LocalDateTime dateTime, ZoneId selectedZone) {
        ZonedDateTime zoned = dateTime.atZone(selectedZone);
        return selectedZone.getRules().isDaylightSavings(zoned.toInstant());
    }
    
    /**
     * Epoch seconds as a string, one hour ahead of real time while daylight time is in effect.
     * Stays "" if anything throws before it is set.
     */
    public String getCurrntDate() {
        String currntDate = "";

        LocalDateTime localDateTime;
        SimpleDateFormat format2 = SimpleDateFormatUtil.Y_MM_ddHHmmssSSS();
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();

        format2.setTimeZone(TimeZone.getDefault());
        //获取String类型的时间
        String formatStr2 = format2.format(new Date());

        boolean isDaylightTime;
        try {

            // java.time needs API 26; Samsung devices also take the TimeZone path.
            if (Build.VERSION.SDK_INT >= 26 && !Build.BRAND.equalsIgnoreCase("samsung")) {
                localDateTime = LocalDateTime.parse(formatStr2, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
                // 时区
                ZoneId z = ZoneId.of(TimeZone.getDefault().getID());

                isDaylightTime = isDaylightTime(localDateTime, z);
            } else {
                Date date2 = format2.parse(formatStr2);
                if (timeZone.useDaylightTime()) {
                    isDaylightTime = timeZone.inDaylightTime(date2);
                } else {
                    isDaylightTime = false;
                }
                LogUtils.e("gy", "useDaylightTime: " + timeZone.useDaylightTime() + ", isDaylightTime: " + isDaylightTime);
            }


            if (isDaylightTime) {
                try {
                    Date date = format2.parse(formatStr2);
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);

                    // Adds 3600 seconds to the instant; the plain branch uses the current epoch
                    // seconds as is.
                    c.add(Calendar.HOUR_OF_DAY, 1);// 加一
                    currntDate = String.valueOf(c.getTime().getTime() / 1000);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                currntDate = String.valueOf(System.currentTimeMillis() / 1000);
            }


            LogUtils.d("gy", "currntDate:" + currntDate + "\tformatStr2: " + formatStr2 + "\tisDaylightTime: " + isDaylightTime);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gy", "getIsDaylightTime: " + e.getMessage());
        }


        return currntDate;
    }

    /**
     * Reads the minutes of a "GMT+05:30" style name: "15" is 1, "30" is 2, "45" or "75" is 3, and
     * anything else is 0. A name of 6 characters or fewer, such as "GMT", counts as "00".
     */
    public String getTimeZoneNum() {
        String timeZoneNum = "0";
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();
        //获取某个时间时区: GMT+08:00
        String timeZoneGMT = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        //时区
        char[] zoneNames = timeZoneGMT.toCharArray();

        String zoneM_S = "00";
        if (zoneNames.length > 6) {
            Character zoneM1 = zoneNames[zoneNames.length - 1];
            Character zoneM2 = zoneNames[zoneNames.length - 2];
            zoneM_S = zoneM2.toString() + zoneM1.toString();
        }
        if (zoneM_S.equals("15")) {
            timeZoneNum = "1";
        } else if (zoneM_S.equals("45") || zoneM_S.equals("75")) {
            timeZoneNum = "3";
        } else if (zoneM_S.equals("30")) {
            timeZoneNum = "2";
        } else {
            timeZoneNum = "0";
        }

        LogUtils.d("gy", "timeZoneNum: " + timeZoneNum + "*****TimeZone: " + timeZoneGMT + "*****zoneM_S: " + zoneM_S);

        return timeZoneNum;
    }

    /**
     * One character per zone, '1' for daylight time and '0' otherwise. A zone that throws is
     * skipped, so the string can be shorter than the array and later positions shift.
     */
    public String getIsDaylightTime(String[] zoneIds) {
        String allIsDaylight = "";
        for (String zoneID : zoneIds) {
            LocalDateTime localDateTime3;
            SimpleDateFormat format2 = SimpleDateFormatUtil.Y_MM_ddHHmmssSSS();
            //设置要获取到什么样的时间
            TimeZone timeZone = TimeZone.getTimeZone(zoneID);

            format2.setTimeZone(timeZone);
            //获取String类型的时间
            String formatStr2 = format2.format(new Date());
            LogUtils.d("gy", "ZoneIdTime: " + formatStr2);
            boolean isDaylightTime;
            try {

                if (Build.VERSION.SDK_INT >= 26 && !Build.BRAND.equalsIgnoreCase("samsung")) {
                    localDateTime3 = LocalDateTime.parse(formatStr2,
                            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS"));
                    // 时区
                    ZoneId z = ZoneId.of(zoneID);
                    isDaylightTime = isDaylightTime(localDateTime3, z);
                } else {
                    Date date2 = format2.parse(formatStr2);
                    if (timeZone.useDaylightTime()) {
                        isDaylightTime = timeZone.inDaylightTime(date2);
                    } else {
                        isDaylightTime = false;
                    }
                }

                if (isDaylightTime) {
                    allIsDaylight = allIsDaylight + "1";
                } else {
                    allIsDaylight = allIsDaylight + "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gy", "getIsDaylightTime: " + e.getMessage());
            }
        }
        LogUtils.d("gy", "allIsDaylight: " + allIsDaylight);
        return allIsDaylight;
    }

    /**
     * Falls back to "8" when the name is too short to hold an hour. The display name is stored in
     * the application either way.
     */
    public String getCurrentTimeZone() {
        String timezone = "8";
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();
        //获取某个时间时区: GMT+08:00
        String timeZoneGMT = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        //时区
        char[] zoneNames = timeZoneGMT.toCharArray();
        if (zoneNames.length > 6) {
            timezone = getTZTimeZone(timeZoneGMT, zoneNames);
        } else {
            Toast.makeText(context, context.getString(R.string.unknown_time_zone_format), Toast.LENGTH_SHORT).show();
        }
        SmuuApplication.getApplication().setTimeZone(timeZoneGMT);
        LogUtils.e("gy", "zoneName: " + timeZoneGMT + ", timezone: " + timezone);
        return timezone;
    }

    /**
     * Expects "GMT±hh:mm": "GMT+08:00" gives "8", "GMT+11:00" gives "11" and "GMT-05:00" gives
     * "-5". Minutes are dropped, so "GMT+05:30" gives "5".
     */
    public String getTZTimeZone(String timeZoneGMT, char[] zoneNames) {
        Character zone1 = zoneNames[zoneNames.length - 5];
        Character zone2 = zoneNames[zoneNames.length - 4];
        String zone1_str = zone1.toString();
        String zone2_str = zone2.toString();
        String timeZone = zone2_str;
        try {
            Integer.parseInt(zone2_str);
            // The tens digit is kept only when it is '1', which drops the leading zero.
            if (zone1_str.equals("1")) {
                timeZone = zone1_str + zone2_str;
            }
        } catch (Exception e) {
            //小时位不为数字
            e.printStackTrace();
            LogUtils.e("gy", "未知时区格式");
            Toast.makeText(context, context.getString(R.string.unknown_time_zone_format), Toast.LENGTH_SHORT).show();
            timeZone = "8";
        }

        // Any '-' in the name makes the result negative.
        int m = timeZoneGMT.indexOf("-");
        if (m != -1) {
            timeZone = "-" + timeZone;
        }
        return timeZone;
    }

    public boolean is24(Context context) {
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // An unset setting (null) counts as 12-hour.
        return timeFormat != null && timeFormat.equals("24");
    }

    private String getDateFormat(String date2) {
        SimpleDateFormat format1 = SimpleDateFormatUtil.Y_M_d();
        Date date1 = null;
        try {
            date1 = format1.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formatDate2_2 = format1.format(date1);
        return formatDate2_2;
    }

    // year-month-day
    private String getMilliseconds(String date) {
        long millionSeconds = 0; //秒
        try {
            Date mDate = SimpleDateFormatUtil.Y_M_d().parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            millionSeconds = calendar.getTimeInMillis() / 1000;//秒
            LogUtils.d("gy", "SmuuBluetoothManager getMilliseconds : " + millionSeconds);
        } catch (Exception e) {
            LogUtils.e("gy", "SmuuBluetoothManager getMilliseconds Error: " + e);
            e.printStackTrace();
        }
        return millionSeconds + "";
    }

    /**
     * Returns "0000000000" for a null or empty day, or when parsing fails.
     */
    private String getTimeStamp(String day, int isHealth) {
        if (day == null || day.isEmpty()) {
            return "0000000000";
        }
        LogUtils.d("wl", "SmuuBluetoothManager  day : " + day + " ; isHealth : " + (isHealth == -1));
        try {
            // Accepts '-' or ',' as separators and uses only the first three parts.
            String[] ss = day.replace("-", ",").split(",");
            day = ss[0] + "-" + ss[1] + "-" + ss[2] + " " + "23:59:59";
            // month 1 ~ 12
            Date mDate = SimpleDateFormatUtil.Y_M_dHHmmss().parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDate);
            long millionSeconds = calendar.getTimeInMillis() / 1000;//秒
            long max = millionSeconds;
            long latest = System.currentTimeMillis() / 1000;
            LogUtils.d("wl", "SmuuBluetoothManager current max day : " + max);
            LogUtils.d("wl", "SmuuBluetoothManager current cur day : " + latest);
            //  86400 seconds
            if (isHealth * 86400L + latest - max > 0) {
                LogUtils.d("wl", "SmuuBluetoothManager getTimeStamp max 1: " + max);
                return max + "";
            }
            LogUtils.d("wl", "SmuuBluetoothManager getTimeStamp latest 2: " + latest);
            return latest + "";
        } catch (Exception e) {
            LogUtils.e("wl", "SmuuBluetoothManager getTimeStamp Error: " + e);
            e.printStackTrace();
            return "0000000000";
        }
    }

    /**
     * Falls back to the current epoch seconds when day is null or unparsable.
     */
    private long getTimeStamp2(String day) {
        long beginTime = new Date().getTime() / 1000;
        if (day == null) {
            return beginTime;
        }
        try {
            SimpleDateFormat format2 = SimpleDateFormatUtil.Y_M_dHms();
            Date date2 = format2.parse(day);
            beginTime = date2.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return beginTime;
    }

    private String getTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+" + getTimeZone()));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        LogUtils.d("gy", "year:" + year + "month:" + month + "day: " + day + "day: hour" + hour + "minute: " + minute);
        // Month is 1-based, and nothing is zero-padded, so 9:05 is written "9:5".
        String time = year + "-" + month + "-" + day + "|" + hour + ":" + minute;
        return time;
    }

    /**
     * Takes the two hour digits after the sign character whatever the sign is; a name shorter than
     * 6 characters throws.
     */
    private String getTimeZone() {
        //设置要获取到什么样的时间
        TimeZone timeZone = TimeZone.getDefault();
        //获取某个时间时区: GMT+08:00
        String timeZoneGMT = timeZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA);
        LogUtils.d("gy", "getTimeZone1: " + timeZoneGMT);
        String time_zone = timeZoneGMT.substring("GMT+".length(), "GMT+".length() + 2);
        LogUtils.d("gy", "getTimeZone2: " + time_zone);
        return time_zone;
    }

    //返回 true  记录时间 超过15天
    //返回 false 记录时间 未超过15天
    private boolean isCurrentDateGreaterRecordDate15Day(long forMillis) {
        //inMillis 当前时间
        long inMillis = Calendar.getInstance().getTimeInMillis();
        //获取 记录时间
        Calendar mCalendar = Calendar.getInstance();
        // Going through Calendar leaves forMillis unchanged; both values are milliseconds.
        mCalendar.setTimeInMillis(forMillis);
        //forMillis 记录时间
        forMillis = mCalendar.getTimeInMillis();
        LogUtils.d("gy", "inMillis - forMillis = " + (inMillis - forMillis));
        LogUtils.d("gy", "inMillis - forMillis day = " + (inMillis - forMillis) / 1000 / 60 / 60 / 24);


        // 15 * 24 * 60 * 60 * 1000 = 1,296,000,000, which still fits in an int. Exactly 15 days
        // returns false.
        if ((inMillis - forMillis) > (15 * 24 * 60 * 60 * 1000)) {
            //超过 15 天
            return true;
        } else {
            //未超过 15 天
            return false;
        }
    }

    public EXCDController getExcdController() {

        // Must not be null; an empty string means no BT device, which selects 9 instead of 7.
        String btmac = SmuuApplication.getApplication().getBTConnectDevice();
        int test;
        if (!btmac.equals("")) {
            test  = 7;
        } else{
            test = 9;
        }
       
        excdController = EXCDController.getInstance(onExcdController, test);
        

        return excdController;
    }

    /**
     * Each call replaces the earlier instances. Only the notification listener is registered here.
     */
    public void startRemoteCameraService() {
        LogUtils.i("gy", "startRemoteCameraService()");
        mRemoteCameraService = new RemoteCameraService(context);
        mNotificationService = new NotificationService();
        NotificationController.setListener(mNotificationService);
    }

    /**
     * Clears both static listeners before dropping the references.
     */
    public void stopRemoteCameraService() {
        RemoteCameraController.setListener(null);
        if (mRemoteCameraService != null) {
            mRemoteCameraService = null;
        }
        NotificationController.setListener(null);
        if (mNotificationService != null) {
            mNotificationService = null;
        }

    }
}
