package com.obveria.imfit.en;

/**
 * Every value, including the minute durations, is stored as a string.
 */
public class SleepDataEn {
    public String userId;//用户标识
    public String deviceId;//设备标识
    public String timestamp;//测量时间戳
    public String date;//测量日期
    public String light;//浅睡眠时长(分)
    public String deep;///深睡眠时长(分)
    public String sleepList;//睡眠曲线
}
