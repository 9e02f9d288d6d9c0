/*
 * Carries one workout summary as 47 string fields: shared identifiers and totals, then per-mode
 * sets for swimming, running and riding. Values are kept as text with no parsing or checks, so a
 * null or empty field passes through unchanged. The object moves between components as a Parcel,
 * written field by field in writeToParcel and read back in the same order by the protected
 * constructor through CREATOR. It can also move through Java serialization, which covers every
 * field on its own.
 */
package com.obveria.imfit.en;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SportsNumDataEn implements Serializable, Parcelable {
    public String userId;//用户标识
    public String deviceId;//设备标识
    public String timestamp;//测量时间戳
    public String pace_average;//平均配速（秒/公里 或 秒/100米）
    public String pace_fast;//最快配速（秒/公里 或 秒/100米）
    public String stepFreq;//步频(每分钟)
    public String distance;//总时间运动距离（米）
    public String calories;//消耗热量	(千卡)
    public String stepNum;//步数(不是运动才有)
    public String speed;//平均速度
    public String deviceType;//设备类型需要
    public String index;//记录序号需要
    public String startTime;//运动开始时间
    public String sportsTime;//运动持续总时长
    public String hr_avg;//心率平均值
    public String hr_highest;//心率最高值
    public String climb_all_hight;//爬坡总高度
    public String climb_down_hight;//下坡高度
    public String climb_up_hight;//上坡高度
    public String sportMode;//运动类型

    /**
     * The swim_, run_ and ride_ groups each hold the same nine measures. The parcel order is swim,
     * ride, run, unlike the declaration order here, so follow writeToParcel rather than this list
     * when adding fields.
     */
    public String swim_step_rate;
    public String swim_speed;
    public String swim_pace;
    public String swim_pace_fast;
    public String swim_hr_highest;
    public String swim_hr_avg;
    public String swim_all_time;
    public String swim_sport_distance;
    public String swim_sport_calories;
    public String run_step_rate;//每分钟步率
    public String run_speed;//平均时速速度
    public String run_pace;//平均配速
    public String run_pace_fast;//最快配速
    public String run_hr_highest;//心率的最高值
    public String run_hr_avg;//心率平均值
    public String run_all_time;//总时长
    public String run_sport_distance;//总运动距离
    public String run_sport_calories;//合计热量消耗
    public String ride_step_rate;//每分钟踏频
    public String ride_speed;//平均时速
    public String ride_pace;//平均配速
    public String ride_pace_fast;//最快配速
    public String ride_hr_highest;//心率最高值
    public String ride_hr_avg;//心率平均值
    public String ride_all_time;//总时长
    public String ride_sport_distance;//骑行总距离
    public String ride_sport_calories;//骑行合计热量消耗

    /**
     * Reads exactly the 47 strings that writeToParcel wrote, in that method's order: identifiers
     * and timing first, then the shared measures, climb heights, heart rate, and the swim, ride
     * and run groups. Because every entry is a string, reading one field early or late raises no
     * error and shifts each later value into the wrong field.
     */
    protected SportsNumDataEn(Parcel in) {
        userId = in.readString();
        deviceId = in.readString();
        timestamp = in.readString();
        deviceType = in.readString();
        index = in.readString();
        sportMode = in.readString();
        startTime = in.readString();
        sportsTime = in.readString();
        pace_average = in.readString();
        pace_fast = in.readString();
        stepFreq = in.readString();
        distance = in.readString();
        calories = in.readString();
        stepNum = in.readString();
        speed = in.readString();
        // Up is read before down here, the reverse of the declaration order.
        climb_all_hight = in.readString();
        climb_up_hight = in.readString();
        climb_down_hight = in.readString();
        hr_highest = in.readString();
        hr_avg = in.readString();
        swim_step_rate = in.readString();
        swim_speed = in.readString();
        swim_pace = in.readString();
        swim_pace_fast = in.readString();
        swim_hr_highest = in.readString();
        swim_hr_avg = in.readString();
        swim_all_time = in.readString();
        swim_sport_distance = in.readString();
        swim_sport_calories = in.readString();
        ride_step_rate = in.readString();
        ride_speed = in.readString();
        ride_pace = in.readString();
        ride_pace_fast = in.readString();
        ride_hr_highest = in.readString();
        ride_hr_avg = in.readString();
        ride_all_time = in.readString();
        ride_sport_distance = in.readString();
        ride_sport_calories = in.readString();
        run_step_rate = in.readString();
        run_speed = in.readString();
        run_pace = in.readString();
        run_pace_fast = in.readString();
        run_hr_highest = in.readString();
        run_hr_avg = in.readString();
        run_all_time = in.readString();
        run_sport_distance = in.readString();
        run_sport_calories = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel; newArray lets Android allocate typed arrays of this class.
     */
    public static final Creator<SportsNumDataEn> CREATOR = new Creator<SportsNumDataEn>() {
        @Override
        public SportsNumDataEn createFromParcel(Parcel in) {
            return new SportsNumDataEn(in);
        }

        @Override
        public SportsNumDataEn[] newArray(int size) {
            return new SportsNumDataEn[size];
        }
    };

    /**
     * Leaves every field null; callers fill the public fields directly.
     */
    public SportsNumDataEn() {

    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout. A field added to the class but not written here is dropped when
     * the object crosses a Parcel, though Java serialization would still carry it. Any change must
     * be mirrored line for line in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(deviceId);
        dest.writeString(timestamp);
        // deviceType, index and sportMode are written ahead of the measures, not where they are
        // declared.
        dest.writeString(deviceType);
        dest.writeString(index);
        dest.writeString(sportMode);
        dest.writeString(startTime);
        dest.writeString(sportsTime);
        dest.writeString(pace_average);
        dest.writeString(pace_fast);
        dest.writeString(stepFreq);
        dest.writeString(distance);
        dest.writeString(calories);
        dest.writeString(stepNum);
        dest.writeString(speed);
        dest.writeString(climb_all_hight);
        dest.writeString(climb_up_hight);
        dest.writeString(climb_down_hight);
        dest.writeString(hr_highest);
        dest.writeString(hr_avg);
        dest.writeString(swim_step_rate);
        dest.writeString(swim_speed);
        dest.writeString(swim_pace);
        dest.writeString(swim_pace_fast);
        dest.writeString(swim_hr_highest);
        dest.writeString(swim_hr_avg);
        dest.writeString(swim_all_time);
        dest.writeString(swim_sport_distance);
        dest.writeString(swim_sport_calories);
        dest.writeString(ride_step_rate);
        dest.writeString(ride_speed);
        dest.writeString(ride_pace);
        dest.writeString(ride_pace_fast);
        dest.writeString(ride_hr_highest);
        dest.writeString(ride_hr_avg);
        dest.writeString(ride_all_time);
        dest.writeString(ride_sport_distance);
        dest.writeString(ride_sport_calories);
        dest.writeString(run_step_rate);
        dest.writeString(run_speed);
        dest.writeString(run_pace);
        dest.writeString(run_pace_fast);
        dest.writeString(run_hr_highest);
        dest.writeString(run_hr_avg);
        dest.writeString(run_all_time);
        dest.writeString(run_sport_distance);
        dest.writeString(run_sport_calories);
    }
}
