package com.obveria.imfit.en;

/**
 * One movement sample with all values held as strings, so callers parse the numbers themselves.
 * Optional fields may stay null.
 */
public class SportsMoveDataEn {
    public String userId;//用户标识
    public String deviceId;//设备标识
    public String timestamp;//测量时间戳
    public String distance;//运行距离（米）
    public String heartRate;//心率
    public String pace;//配速(分/公里)
    public String speed;//速度(千米/小时)
    public String pa;//位置（已加密）
    public String lat;//设备纬度（ 非必填)
    public String lng;//设备经度（ 非必填）
    public String altitude;//海拔高度（ 非必填）
    public String stepFreq;//步频（米/秒）
    public String stepNum;//步数
    public String startTime;//运动开始时间（ 非必填）
    public String sportsTime;//运动时间（ 非必填）
    public String calories;//运动消耗热量一周期内（ 非必填）
    public String sportMode;//运动类型（ 非必填）
}
