/*
 * Holds one depth and water temperature sample as strings, keyed by indexNum and timestamp.
 */
package com.obveria.imfit.en;

public class DivingDepthWaterTemperatureEn {
    public String userId, deviceId;
    public String indexNum;//潜水时间
    public String divingDepth;//当前潜水深度
    public String waterTemperature;//当前水温
    public String timestamp;//时间戳（精确到秒）
}
