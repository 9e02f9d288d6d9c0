package com.obveria.imfit.en;

/**
 * One step record together with the running totals for the whole day, all stored as strings.
 */
public class StepDataEn {
    public String userId;//用户标识
    public String deviceId;//设备标识
    public String timestamp;//测量时间戳
    public String distance;//运行距离(千米）
    public String allDistance;//全天运行距离
    public String calories;//消耗热量	(千卡)
    public String allCalories;//全天消耗热量
    public String step;//步数
    public String allStep;//全天步数
    public String time;//0:0
    public String date;//日期
}
