package com.obveria.imfit.en;

/**
 * Holds one fishing session. All values, including the numbers, are kept as strings.
 */
public class FishingEn {

    public String userId,deviceId;
    public String lat;//纬度
    public String lng;//经度
    public String address;//钓鱼地点
    public String object;//鱼种
    public String timeLong;//钓鱼时长（单位：秒）
    public String timestamp, date;

    public String lowest_temperatures;//最低温
    public String highest_temperatures;//最高温
    public String highest_airPressures;//最高气压
    public String lowest_airPressures;//最低气压

    /**
     * For example, "0_150_2000" holds three depth readings in mm.
     */
    public String fishing_depth;//钓鱼深度：0-2000，格式mm，每个数据间下划线隔开
    public String airTemperatures;//钓鱼水温：-50~60
    public String airPressures;//钓鱼气压：400~1100
    public String fit_airPressure;//合适气压：如 800-1000
    public String fishing_exponent;//钓鱼指数：如 100
    public String throwing_rod_num;//抛竿次数：如 250
}
