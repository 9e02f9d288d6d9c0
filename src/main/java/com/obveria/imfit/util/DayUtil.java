/*
 * Date helpers that turn calendar dates into strings made by the SimpleDateFormatUtil formatters,
 * and parse such strings back. They count week numbers, list the days of a week or month, step
 * dates forward or back by days, and count the days between dates. Every method builds its own
 * Calendar and formatter, so no state is shared between calls. Parse failures are caught and
 * printed, and the method then falls back to a default: 0, 30, the current date, or null for the
 * list builders.
 */
package com.obveria.imfit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DayUtil {

    /* 获取月份 */
    public static String getMonth(String dateStr) {
        // Takes the second hyphen-separated field, so "2024-03-15" gives "03". A string with no
        // hyphen makes index 1 go out of bounds.
        return  dateStr.replace("-",",").split(",")[1].trim();

    }
    /* 获取一年中的第几周 */
    public static int getWeek(String dateStr) {
        SimpleDateFormat formatter = SimpleDateFormatUtil.Y_MM_dd();
        Calendar cd = Calendar.getInstance();
        cd.setFirstDayOfWeek(Calendar.SUNDAY);//设置每周第一天为星期日
        cd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // With Sunday as the first day and seven minimal days, week 1 is the first full
        // Sunday-to-Saturday week of the year. Days before it count in the last week of the
        // previous year. The method returns 0 if parsing fails.
        cd.setMinimalDaysInFirstWeek(7); //设置一年中week of year的第一周最少要有多少天
        int weekNum = 0;
        try {
            cd.setTime(formatter.parse(dateStr));
            weekNum=cd.get(Calendar.WEEK_OF_YEAR);//获取当前周
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weekNum;
    }
    /* 求当前的某日格式的周日期列表 */
    public static List<String > getWeekDay( Date date) {


        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfy = SimpleDateFormatUtil.Y_MM_dd();
        calendar.setTime(date);
        // The first day of the week depends on the default locale, so the seven dates start on
        // that weekday rather than always on Sunday.
        int week = calendar.getFirstDayOfWeek();
        List<String> weekList = new ArrayList<>();

        for (int i = 0; i < 7; i++) {
            // Moves the calendar within the week that holds the given date. Each pass adds one
            // day, giving seven formatted dates from the first weekday onward.
            calendar.set(Calendar.DAY_OF_WEEK, week + i);
            weekList.add(sdfy.format(calendar.getTime()));
        }
        return weekList;
    }
    /* 求当前月份的所有天列表 */

    public static List<String > getMonthDay( Date date) {
        List<String> list = new ArrayList<>();


        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdfy = SimpleDateFormatUtil.Y_MM_dd();
        calendar.setTime(date);
        // The month's real length counts leap years, so February 2024 gives 29.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, max);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String dateStr = sdfy.format(calendar.getTime());
        // The list is rebuilt from the formatted last day. This needs three hyphen-separated
        // fields; any other shape returns an empty list.
        String[] dateList = dateStr.replace("-",",").split(",");
        if (dateList.length!=3)
            return list;
        int d=Integer.parseInt(dateList[2].trim());
        for (int i=1;i<d+1;i++){
            String postward = ""+i;
            // Pads the day to two digits: i=5 gives "0"+"5" = "05", and i=12 takes an empty prefix
            // and gives "12". Day numbers never go past 31, so the substring bound stays valid.
            postward ="00".substring(0, 2 - postward.length()) +postward;
             dateStr = dateList[0]+"-"+dateList[1]+"-"+postward;
            list.add(dateStr);

        }
        return list;
    }
    /* 起始日期往前每隔一周的日期列表 */
    public static List<String> getAllWeek(Date date, int week) {
        List<String> list = new ArrayList<>();

        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_MM_dd();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        list.add(sdf.format(calendar.getTime()));
        LogUtils.d("gy", "List data: 0 : "+sdf.format(calendar.getTime()));
        // The first entry is the start date itself, and each further entry is 7 days earlier. So
        // week=3 on a date D gives D, D-7, D-14, while week of 0 or 1 gives only D.
        for (int i = 1; i < week; i++) {

            calendar.add(Calendar.DAY_OF_YEAR, -7);
            date = calendar.getTime();


            list.add(sdf.format(date));
            LogUtils.d("gy", "List data: "+i+" : "+sdf.format(date));
        }
        return list;
    }


    //前一年
    public static String getReduceYears(String years) {
        int ys = 0;
        try {
            // "2024" gives "2023". Input that isn't a number leaves ys at 0, so the method returns
            // "0".
            ys = Integer.parseInt(years) -1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ""+ys;
    }

    /**
     * 取当前时间的前后几天
     *
     * @param num 正数表示当前时间的后几天，负数表示当前时间的前几天
     */
    public static String getDate(int num) {
        Date date = new Date();

        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
        String time = sdf.format(date);
        if (num != 0) {
            try {
                // Parsing the formatted string back keeps only the fields the pattern holds, so
                // the day step starts from that value rather than the exact current instant.
                // DAY_OF_YEAR addition rolls across month and year borders, so -1 on the first of
                // January gives the last day of the previous year.
                date = sdf.parse(time);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, num);
            date = calendar.getTime();
            time=sdf.format(date);
            return time;
        } else {

            return time;
        }

    }


    /**
     * 当前时间的format
     */
    public static String getCurrentDateStr(String f){
        Date currentTime = new Date();
        //定义转化格式的字符串对象
        SimpleDateFormat dateFormatUtil = SimpleDateFormatUtil.DIY(f);
        return dateFormatUtil.format(currentTime);
    }

    /**
     * 指定时间的format
     */
    public static String getCurrentDateStr(String f,Date currentTime){
        //定义转化格式的字符串对象
        SimpleDateFormat dateFormatUtil = SimpleDateFormatUtil.DIY(f);
        return dateFormatUtil.format(currentTime);
    }

    // 指定时间后指定多少天，解析失败时返回当前日期
    public static String getDateIncrement(String beginTime, int integer) {

        Date date = new Date();
        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
        try {
            // On success the parsed date moves by the given number of days, which may be negative.
            // Otherwise the untouched current date is formatted.
            date = sdf.parse(beginTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_YEAR, integer);
            date = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(date);
    }

    // 指定时间 是星期几 0-6 0:周日
    public static int getDateWeek(String beginTime) {

        Date date = new Date();
        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
        int d = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(beginTime));
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives 0 to 6. A
            // parse failure also returns 0, which matches Sunday.
            d= calendar.get(Calendar.DAY_OF_WEEK)-1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    // 指定月份有多少天
    public static int getDaysOfMonth(String beginTime) {
        // This default is returned only when parsing fails. For example, any date in February 2023
        // gives 28.
        int days = 30;

        Date date = new Date();
        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
        try {
            date = sdf.parse(beginTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * 当前距离指定日期多少天
     * @param beginTime
     * @return int
     */
    public static int toDayDifference(String beginTime) {
        int res = 0;


        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_MM_dd();
        try {
            // Both instants are in whole seconds since the epoch. The parsed date points to the
            // start of that day in the default time zone.
            long current =System.currentTimeMillis()/1000;
            LogUtils.d("gy", "DayUtil toDayDifference current: "+current);
            Date beginDate = sdf.parse(beginTime);
            Calendar beginCal = Calendar.getInstance();

            beginCal.setTime(beginDate);

            long beginsd=beginCal.getTimeInMillis()/1000;
            LogUtils.d("gy", "DayUtil toDayDifference current: "+beginsd);

            // A future date counts as 0 days rather than a negative value.
            if (current <beginsd) {

                return 0;
            }
            // Integer division drops partial days, so 36 hours after the start gives 1.
            res = (int) ((current - beginsd)/ 86400); //秒转换为天

        } catch (ParseException e) {
            LogUtils.e("gye", "toDayDifference ParseException: "+ e.getMessage());
            e.printStackTrace();
        }
        return res;
    }
    /**
     * beginTime 距离 endTime 多少天 差值数忽略时分秒
     * @param endTime
     * @return int
     */
    public static int toDayDifference(String beginTime,String endTime) {
        int res = 0;

        // An end value of "0" counts as no date at all, and the method returns 0 without parsing.
        if (endTime.equals("0")){
            return res;
        }
        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
        try {
            SimpleDateFormat format1 = sdf;
            SimpleDateFormat format2 = sdf;
            Date endDate = format1.parse(endTime);
            Date beginDate = format2.parse(beginTime);
            Calendar endCal = Calendar.getInstance();
            Calendar beginCal = Calendar.getInstance();
            endCal.setTime(endDate);
            beginCal.setTime(beginDate);

            // Adding the zone and DST offsets turns each instant into local wall-clock seconds. A
            // daylight-saving change between the two dates then cannot shave an hour off and
            // truncate the difference by a day.
            long endsd=(endCal.getTimeInMillis()+endCal.get(Calendar.ZONE_OFFSET)+endCal.get(Calendar.DST_OFFSET))/1000;
            long beginsd=(beginCal.getTimeInMillis()+beginCal.get(Calendar.ZONE_OFFSET)+beginCal.get(Calendar.DST_OFFSET))/1000;

            // The result is begin minus end: positive when beginTime is later, and negative when
            // it is earlier. Begin ten days after end gives 10.
            res = (int) ((beginsd - endsd)/ 86400); //秒转换为天

        } catch (ParseException e) {
            LogUtils.e("gye", "toDayDifference ParseException2: "+ e.getMessage());
            e.printStackTrace();
        }
        return res;
    }
    /* 怀孕开始日期列表：isLast 时由 endTime 往前推 280 天，否则取 beginTime */
    public static List<String> getPregnancyList(boolean isLast, String beginTime,String endTime) {
        List<String> list = new ArrayList<>();

        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();

        if (isLast) {

            try {
                calendar.setTime(sdf.parse(endTime));
                // When isLast is set, the start date is 280 days before endTime, which crosses
                // year borders as needed. In both branches the list holds exactly one date, or the
                // method returns null if the chosen string can't be parsed.
                calendar.add(Calendar.DAY_OF_YEAR, -280);
                date =  calendar. getTime();
                list.add(sdf.format(date));
                LogUtils.d("gy", "getPregnancyList List data 0: "+beginTime+" *** "+endTime);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.d("gy", "getPregnancyList List data Exception");
                return null;
            }

            LogUtils.d("gy", "getPregnancyList List data 1 : "+sdf.format(date));
        }else {
            try {
                calendar.setTime(sdf.parse(beginTime));
                date =  calendar. getTime();
                list.add(sdf.format(date));
                LogUtils.d("gy", "getPregnancyList List false data stat 0: "+beginTime);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.d("gy", "getPregnancyList List data Exception");
                return null;
            }

            LogUtils.d("gy", "getPregnancyList List false data stat 1 : "+sdf.format(date));
        }

        return list;
    }

    /* getInspectionTimeList 每隔28天的10个日期列表 */
    public static List<String> getInspectionTimeList(String dateBorn, String beginTime) {

        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        try {
            calendar.setTime(sdf.parse(beginTime));
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.d("gy", "getInspectionTimeList List data Exception");
            return null;
        }

        // Only whether dateBorn is null is checked; its value is never read. Adding 0 days leaves
        // the start at beginTime.
        if (dateBorn==null) {
            calendar.add(Calendar.DAY_OF_YEAR, 0);
            LogUtils.d("gy", "getInspectionTimeList data  : "+sdf.format(calendar.getTime()));
        }else {
            // Stepping back 280 days means the tenth 28-day step (10 × 28 = 280) lands exactly on
            // beginTime again.
            calendar.add(Calendar.DAY_OF_YEAR, -280);
            LogUtils.d("gy", "getInspectionTimeList data 0  : "+sdf.format(calendar.getTime()));
        }

        // The start date itself is not listed. The ten entries are start+28, start+56, and so on
        // up to start+280.
        for (int i = 0; i < 10; i++) {

            calendar.add(Calendar.DAY_OF_YEAR, 28);
            date = calendar.getTime();


            list.add(sdf.format(date));
            LogUtils.d("gy", "getInspectionTimeList data "+(i+1)+" : "+sdf.format(date));
        }
        return list;
    }

}
