package com.obveria.imfit.en;

/**
 * Workout summary stored as strings. distance_or_climbDis holds either the distance or the climb
 * distance in a single field.
 */
public class SummaryEn {
    public String user;//用户标识
    public String sportMode;//运动类型
    public String startTime;//运动开始时间
    public String sportsTime;//运动持续总时长
    public String calories;//消耗热量
    public String distance_or_climbDis;//运动距离或爬坡距离
    public String stepNum;//步数
    public String speed;//平均时速
    public String averagePace;//平均配速
    public String fastestPace;//最大配速
    public String stepFreq;//步频
    public String climb_all_hight;//爬坡总高度
    public String climb_up_hight;//上坡高度
    public String climb_down_hight;//下坡高度
    public String hr_highest;//心率最高值
    public String hr_avg;//心率平均值
    public String deviceId;//设备id
    public String deviceType;//设备类型
}
