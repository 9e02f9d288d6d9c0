package com.obveria.imfit.en;

/**
 * Holds menstrual and pregnancy settings. A new instance starts in women's mode with no known due
 * date.
 */
public class GirlEn {
    public String men_key;//0：本次月经
    public String men_value;//1：预计下次，2：可能延迟

    public String men_start_day;//月经开始时间
    public String men_continued_day;//月经持续天数
    public String men_interval_day;//月经间隔天数

    public String men_pregnancy_day;//怀孕天数：格式 xxxx-xx-xx
    public String men_end_pregnancy_day;//怀孕结束天数：格式 xxxx-xx-xx

    public int men_icon;//经期图标id（本地）
    public boolean isMenMode = true;//是否是女性模式，默认为true
    public boolean isPregnancyKnow = false;//是否已知预产期，默认为false

    public String men_pregnancy_switch;//怀孕开关按钮：0：未打开，1：打开
}
