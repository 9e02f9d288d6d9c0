package com.obveria.imfit.en;

/**
 * One heart-rate record, with every value, numeric ones included, kept as a string.
 */
public class SportsHeartRateDataEn {
    public String userId;//用户标识
    public String deviceId;//设备标识
    public String timestamp;//测量时间戳
    public String heartRate;//心率
    public String indexNum;//记录序号（非必填
    public String sportMode;//运动类型（ 非必填）
}
