/*
 * Holds one air pressure reading as strings, with user, device and time.
 */
package com.obveria.imfit.en;

public class AirPerssureEn {
    public String userId, deviceId;
    public String pa;//气压值
    public String timestamp;//时间戳（精确到秒）
    public String date;//表示为年月日，如：xxxx-xx-xx
}
