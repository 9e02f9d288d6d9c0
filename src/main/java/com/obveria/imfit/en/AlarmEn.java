package com.obveria.imfit.en;

/**
 * Holds one alarm entry. Every setting is a string except the image id.
 */
public class AlarmEn {
    public String time;//闹钟时间
    public String label;//标签
    public String days;//重复周期：值0-6，0为周日，1-6表示周一到周六
    public String type;//闹钟类型(0：温和天使 1：心跳律动 2：火力全开 3：坚持不懈)
    public String flag;//是否打开闹钟(0：不打开，1：打开)

    public String alarmNum;//闹钟编号
    public int imgId;//闹铃图片id
    public String ring;//闹铃（ring值为0时说明响铃关闭，为该字符串时说明路径）
    public String imgPath;//图片路径（本地路径）
}
