/*
 * Holds one dive's record as strings, many with preset defaults, and can copy itself through
 * clone.
 */
package com.obveria.imfit.en;

/**
 * 潜水指数
 */
public class DivingEn implements Cloneable {
    public String userId, deviceId;
    public String lat;//纬度
    public String lng;//经度
    public String address;//项目名称/项目地址
    public String object;//项目标的
    public String timeLong;//潜水时长
    /**
     * Fields with an initializer start from these values instead of null.
     */
    public String waterStayTime = "0:0:0";//水中停留时长
    public String maxDepth;//最大深度
    public String averageDepth;//平均深度
    public String maxComeupSpeed;//最大上浮速度
    public String maxDiveSpeed;//最大下潜速度
    public String majorWarning = "0";//重大警告数
    public String ordinaryWarning = "0";//一般警告数
    public String safeStayDepth = "0";//安全停留深度：值为字符串0，或者值为1~5
    public String safeStayTime = "0";//安全停留时间：值为字符串0，或者值为1~8
    public String divingMode = "0";//潜水模式 值为0 、1、2、3、4
    public String divingEntryMode = "0";//潜水进入模式 值为0 、1
    public String timestamp;//时间戳（精确到秒）
    public String date;//表示为年月日，如：xxxx-xx-xx

    public String divingType = "0,1";//潜水类型（底数,值1-值2-值3-值4-值5,...）
    public String divingAddressType = "0,1";//潜水地点类型（地点number，值1-值2,...）
    public String oxygenCylinderInfo = "21|200|0|1,22|200|0|1,23|200|0|1";//氧气瓶信息，metric或imperial|氧气瓶容量|入水前氧气瓶内的气压|氧百分比,...

    /**
     * Uses Object.clone, which copies each field into the new object. Every field is a String, so
     * reassigning a field on the copy leaves the original unchanged. The class implements
     * Cloneable, so super.clone does not throw here.
     */
    @Override
    public Object clone() {
        DivingEn o = null;
        try {
            o = (DivingEn) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }
}
