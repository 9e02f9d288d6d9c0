/*
 * Holds one device reading per user and device: healthydata, xinlv, xueya and xueyang as strings,
 * stamped with timestamp and date.
 */
package com.obveria.imfit.en;

public class HealthyDataEn {
    public String userId, deviceId;
    public String healthydata;//健康指数：ET102/ET202/ET330/ET222/ET071/2019/AD219/F10/F20，其他设备0也是
    public String xinlv;//心率：ET102/ET202/ET330/ET222/ET071/2019/AD219/F10/F20，其他设备0也是
    public String xueya;//血压：ET102/ET202/ET330/ET222
    public String xueyang;//血氧：ET102/ET202/ET330/2019/AD219/F10/F20，其他设备0也是
    public String timestamp;//时间戳（精确到秒）
    public String date;//表示为年月日，如：xxxx-xx-xx
}
