/*
 * Holds one blood sugar reading as strings, tagged by user, device and time.
 */
package com.obveria.imfit.en;

public class BloodSugarDataEn {
    public String userId, deviceId;
    public String bloodSugar;//血糖值
    public String timestamp;//时间戳（精确到秒）
    public String date;//表示为年月日，如：xxxx-xx-xx
    public String time;//表示为时分
}
