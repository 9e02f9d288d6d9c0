/*
 * One sleep segment: status code, time range, length in minutes and numeric id.
 */
package com.obveria.imfit.en;

public class SleepDayDataEn {
    /**
     * 状态是7表示深睡 ，10入睡，13表示醒来，
     */
    public int status;
    /**
     * 0:0 01:00
     */
    public String timeDomain;
    /**
     * 时间段时长（分）
     */
    public int minute;


    public int numId;
}
