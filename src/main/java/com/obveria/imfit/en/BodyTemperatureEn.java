/*
 * Holds one body temperature reading as strings, tagged by user, device, date and time.
 */
package com.obveria.imfit.en;

public class BodyTemperatureEn {
    public String userId, deviceId;
    public String bodyTemperature;//体温
    public String timestamp;//时间戳（精确到秒）
    public String date;//表示为年月日，如：xxxx-xx-xx
    public String time;//表示为时分
}
