package com.obveria.imfit.en;

/**
 * Holds one combined health reading, with each measurement, the timestamp, the date and the time
 * as strings.
 */
public class HealthMonitoringEn {
    public String userId, deviceId;
    public String bloodOxygen;//血氧饱和度
    public String heartRate;//心率
    public String bloodPressureSystolic;//血压收缩压
    public String bloodPressureDiastolic;//血压舒张压
    public String bloodSugar;//血糖
    public String bodyTemperature;//体温
    public String timestamp;//时间戳（精确到秒）
    public String date;//表示为年月日，如：xxxx-xx-xx
    public String time;//表示为时分
}
