/*
 * Fills summary cards for the sports records supplied through setDialList. Each bind first
 * restores a default layout, with the title hidden and the heart-rate, pace, step and both climb
 * sections shown. It then hides sections and writes values according to the record's sportMode and
 * deviceType, using UnitConvertUtil to format distance, duration, pace and altitude. For sportMode
 * "7" the row index also decides the title and which extra fields are written. setDialList does
 * not notify the adapter, so the caller refreshes it afterwards.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.SummaryEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.UnitConvertUtil;

import java.util.ArrayList;
import java.util.List;

public class SummaryAdapter1 extends RecyclerView.Adapter {
    private Context context;

    /**
     * Replaces the list reference only; no notify call happens here, so the visible rows change
     * only after the caller notifies the adapter.
     */
    public void setDialList(List<SummaryEn> dialList) {
        this.dialList = dialList;
    }

    /**
     * Starts empty, so getItemCount returns 0 until setDialList is called.
     */
    private List<SummaryEn> dialList = new ArrayList<>();

    public SummaryAdapter1(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fragment_summary1, viewGroup, false);
        RecyclerView.ViewHolder holder = new MainViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Holders are always MainViewHolder, since onCreateViewHolder creates only that type. A
        // sportMode other than 0, 1, 2, 3, 4 or 7 gets only the visibility reset below and keeps
        // any text left from a previous bind.
        if (viewHolder instanceof MainViewHolder) {
            MainViewHolder holder = (MainViewHolder) viewHolder;
            // Visibility is reset on every bind because holders are recycled. A holder last used
            // for sportMode "4", which hides the pace section, would otherwise keep it hidden for
            // a later record of another mode.
            holder.mTitle.setVisibility(View.GONE);
            holder.mHr_layout.setVisibility(View.VISIBLE);
            holder.mPace_speed_layout.setVisibility(View.VISIBLE);
            holder.mStepFreq_steps_layout.setVisibility(View.VISIBLE);
            holder.mClimb_layout.setVisibility(View.VISIBLE);
            holder.mClimb_layout2.setVisibility(View.VISIBLE);
            // Modes 0 and 1 share one branch: the climb sections are hidden, and steps and step
            // frequency are written.
            if (dialList.get(i).sportMode.equals("0") || dialList.get(i).sportMode.equals("1")) {
                holder.mClimb_layout.setVisibility(View.GONE);
                holder.mClimb_layout2.setVisibility(View.GONE);
                UnitConvertUtil.drinkType(dialList.get(i).distance_or_climbDis, holder.mDistance, holder.mDistanceUnit);
                holder.mCalories.setText(dialList.get(i).calories);
                holder.mStepNum.setText(dialList.get(i).stepNum);
                holder.mStepFreq.setText(dialList.get(i).stepFreq);
                // deviceType "1" keeps heart rate visible and passes pace strings to averagePace2.
                // Any other device hides the heart-rate section and converts pace to float first.
                // Only the second path catches exceptions: there, a bad sportsTime or pace is
                // logged and the remaining lines of the try block are skipped. A bad sportsTime
                // under deviceType "1" throws out of the bind instead.
                if (dialList.get(i).deviceType.equals("1")) {
                    holder.mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(dialList.get(i).sportsTime)));
                    UnitConvertUtil.averagePace2(dialList.get(i).averagePace, holder.mAveragePace, holder.mAveragePaceUnit);
                    UnitConvertUtil.averagePace2(dialList.get(i).fastestPace, holder.mFastPace, holder.mFastPaceUnit);
                    holder.mHr_highest.setText(dialList.get(i).hr_highest);
                    holder.mHr_avg.setText(dialList.get(i).hr_avg);
                } else {
                    holder.mHr_layout.setVisibility(View.GONE);
                    try {
                        holder.mSportsTime.setText(UnitConvertUtil.getGapTime(Long.parseLong(dialList.get(i).sportsTime)));
                        UnitConvertUtil.averagePace(Float.valueOf(dialList.get(i).averagePace), holder.mAveragePace, holder.mAveragePaceUnit);
                        UnitConvertUtil.averagePace(Float.valueOf(dialList.get(i).fastestPace), holder.mFastPace, holder.mFastPaceUnit);
                    } catch (Exception e) {
                        LogUtils.e("gye", "SummaryAdapter1 onBindViewHolder deviceType.equals 0 Exception: " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            } else if (dialList.get(i).sportMode.equals("2")) {
                holder.mStepFreq_steps_layout.setVisibility(View.GONE);
                holder.mClimb_layout.setVisibility(View.GONE);
                holder.mClimb_layout2.setVisibility(View.GONE);
                UnitConvertUtil.drinkType(dialList.get(i).distance_or_climbDis, holder.mDistance, holder.mDistanceUnit);
                holder.mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(dialList.get(i).sportsTime)));
                holder.mCalories.setText(dialList.get(i).calories);
                UnitConvertUtil.averagePace2(dialList.get(i).averagePace, holder.mAveragePace, holder.mAveragePaceUnit);
                UnitConvertUtil.averagePace2(dialList.get(i).fastestPace, holder.mFastPace, holder.mFastPaceUnit);
                holder.mHr_highest.setText(dialList.get(i).hr_highest);
                holder.mHr_avg.setText(dialList.get(i).hr_avg);
            } else if (dialList.get(i).sportMode.equals("3")) {
                holder.mStepFreq_steps_layout.setVisibility(View.GONE);
                holder.mClimb_layout.setVisibility(View.GONE);
                holder.mClimb_layout2.setVisibility(View.GONE);
                UnitConvertUtil.drinkType(dialList.get(i).distance_or_climbDis, holder.mDistance, holder.mDistanceUnit);
                holder.mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(dialList.get(i).sportsTime)));
                holder.mCalories.setText(dialList.get(i).calories);
                UnitConvertUtil.averagePace3(dialList.get(i).averagePace, holder.mAveragePace, holder.mAveragePaceUnit);
                UnitConvertUtil.averagePace3(dialList.get(i).fastestPace, holder.mFastPace, holder.mFastPaceUnit);
                holder.mHr_highest.setText(dialList.get(i).hr_highest);
                holder.mHr_avg.setText(dialList.get(i).hr_avg);
            } else if (dialList.get(i).sportMode.equals("4")) {
                holder.mPace_speed_layout.setVisibility(View.GONE);
                holder.mStepFreq_steps_layout.setVisibility(View.GONE);
                UnitConvertUtil.drinkType(dialList.get(i).distance_or_climbDis, holder.mDistance, holder.mDistanceUnit);
                holder.mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(dialList.get(i).sportsTime)));
                holder.mCalories.setText(dialList.get(i).calories);
                holder.mHr_highest.setText(dialList.get(i).hr_highest);
                holder.mHr_avg.setText(dialList.get(i).hr_avg);
                UnitConvertUtil.scaleFoot(dialList.get(i).climb_up_hight, holder.mClimb_up_altitude, holder.mClimb_up_altitude_unit, true);          // 上升高度
                UnitConvertUtil.scaleFoot(dialList.get(i).climb_down_hight, holder.mClimb_down_altitude, holder.mClimb_down_altitude_unit, true);          // 下降高度
                UnitConvertUtil.scaleFoot(dialList.get(i).climb_all_hight, holder.mClimb_top_altitude, holder.mClimb_top_altitude_unit, true);                   // 总海拔
            } else if (dialList.get(i).sportMode.equals("7")) {
                holder.mTitle.setVisibility(View.VISIBLE);
                holder.mStepFreq_steps_layout.setVisibility(View.GONE);
                holder.mClimb_layout.setVisibility(View.GONE);
                holder.mClimb_layout2.setVisibility(View.GONE);
                // Every branch below overwrites this default.
                int title = R.string.activity_sports_run;
                if (i != 0 && i != 1) {
                    if (i == 2) {
                        holder.mStepFreq_steps_layout.setVisibility(View.VISIBLE);
                        if (dialList.get(i).deviceType.equals("0"))
                            holder.mHr_layout.setVisibility(View.GONE);
                        holder.mStepFreq.setText(dialList.get(i).stepFreq);
                        holder.mStepNum.setText(dialList.get(i).stepNum);
                        title = R.string.activity_sports_run;
                    } else {
                        title = R.string.activity_sports_swim;
                    }
                } else {
                    if (i == 1) {
                        title = R.string.activity_sports_riding;
                    } else {
                        UnitConvertUtil.averagePace3(dialList.get(i).averagePace, holder.mAveragePace, holder.mAveragePaceUnit);
                        UnitConvertUtil.averagePace3(dialList.get(i).fastestPace, holder.mFastPace, holder.mFastPaceUnit);
                        title = R.string.activity_sports_swim;
                    }
                }
                // These fields are written for every mode 7 row, after the part that depends on
                // the index.
                UnitConvertUtil.drinkType(dialList.get(i).distance_or_climbDis, holder.mDistance, holder.mDistanceUnit);
                holder.mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(dialList.get(i).sportsTime)));
                holder.mCalories.setText(dialList.get(i).calories);
                holder.mHr_highest.setText(dialList.get(i).hr_highest);
                holder.mHr_avg.setText(dialList.get(i).hr_avg);
                holder.mTitle.setText(title);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    /**
     * The enclosing adapter reads these private fields directly, which Java allows for a nested
     * class.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;                      // 各运动标题
        private TextView mDistance;            // 各运动距离
        private TextView mDistanceUnit;        // 各运动距离单位
        private TextView mSportsTime;          // 各运动时长
        private LinearLayout mSportsTime_layout;          // 各运动时长
        private TextView mCalories;            // 各运动卡路里
        private LinearLayout mCalories_layout;            // 各运动卡路里

        private TextView mAveragePace;            // 平均配速
        private TextView mAveragePaceUnit;//平均配速单位
        private LinearLayout mAveragePace_layout;            // 平均配速
        private TextView mFastPace;            // 最快配速
        private TextView mFastPaceUnit;//最快配速单位
        private LinearLayout mFastPace_layout;            // 最快配速

        private TextView mStepFreq;            // 步频
        private LinearLayout mStep_freq_layout;            // 跑步步频
        private TextView mStepNum;            // 步数
        private LinearLayout mStep_num_layout;            // 跑步步数

        private TextView mHr_highest;            // 最高心率
        private LinearLayout mHr_highest_layout;            // 最高心率
        private TextView mHr_avg;             // 平均心率
        private LinearLayout mHr_avg_layout;             // 平均心率

        private TextView mClimb_up_altitude;            // 上升海拔
        private TextView mClimb_up_altitude_unit;       //上升海拔单位
        private LinearLayout mClimb_up_hight_layout;            // 上升海拔
        private TextView mClimb_down_altitude;            // 下降海拔
        private TextView mClimb_down_altitude_unit;       //下降海拔单位
        private LinearLayout mClimb_down_hight_layout;      // 下降海拔
        private TextView mClimb_top_altitude;            // 最高海拔
        private TextView mClimb_top_altitude_unit;       //最高海拔单位
        private LinearLayout mClimb_top_altitude_layout;      // 最高海拔
        private LinearLayout mPace_speed_layout;            //配速速度布局

        private LinearLayout mStepFreq_steps_layout;//步频步数布局
        private LinearLayout mHr_layout;

        private LinearLayout mClimb_layout;//海拔布局
        private LinearLayout mClimb_layout2;//海拔布局2

        /**
         * All views are looked up once per inflated card, so a bind only toggles section layouts
         * and sets text.
         */
        public MainViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mDistance = view.findViewById(R.id.distance);
            mDistanceUnit = view.findViewById(R.id.distanceUnit);
            mSportsTime = view.findViewById(R.id.sportsTime);
            mSportsTime_layout = view.findViewById(R.id.sportsTime_layout);
            mCalories = view.findViewById(R.id.calories);
            mCalories_layout = view.findViewById(R.id.calories_layout);
            mAveragePace = view.findViewById(R.id.average_pace);
            //平均配速单位
            mAveragePaceUnit = view.findViewById(R.id.average_paceUnit);
            mAveragePace_layout = view.findViewById(R.id.average_pace_layout);
            mFastPace = view.findViewById(R.id.fast_pace);
            //最快配速单位
            mFastPaceUnit = view.findViewById(R.id.fast_paceUnit);
            mFastPace_layout = view.findViewById(R.id.fast_pace_layout);
            mStepFreq = view.findViewById(R.id.step_freq);
            mStep_freq_layout = view.findViewById(R.id.step_freq_layout);
            mStepNum = view.findViewById(R.id.step_num);
            mStep_num_layout = view.findViewById(R.id.step_num_layout);
            mHr_highest = view.findViewById(R.id.hr_highest);

            mHr_highest_layout = view.findViewById(R.id.hr_highest_layout);
            mHr_avg = view.findViewById(R.id.hr_avg);
            mHr_avg_layout = view.findViewById(R.id.hr_avg_layout);
            mClimb_up_altitude = view.findViewById(R.id.climb_up_altitude);
            //上升海拔单位
            mClimb_up_altitude_unit = view.findViewById(R.id.climb_up_altitude_unit);
            mClimb_up_hight_layout = view.findViewById(R.id.climb_up_altitude_layout);

            mClimb_down_altitude = view.findViewById(R.id.climb_down_altitude);
            //下降海拔单位
            mClimb_down_altitude_unit = view.findViewById(R.id.climb_down_altitude_unit);
            mClimb_down_hight_layout = view.findViewById(R.id.climb_down_altitude_layout);

            mClimb_top_altitude = view.findViewById(R.id.climb_top_altitude);
            //最高海拔单位
            mClimb_top_altitude_unit = view.findViewById(R.id.climb_top_altitude_unit);
            mClimb_top_altitude_layout = view.findViewById(R.id.climb_top_altitude_layout);

            // onBindViewHolder shows and hides these section containers for each sportMode.
            mPace_speed_layout = view.findViewById(R.id.pace_speed_layout);
            mStepFreq_steps_layout = view.findViewById(R.id.stepFreq_steps_layout);
            mHr_layout = view.findViewById(R.id.hr_layout);

            mClimb_layout = view.findViewById(R.id.climb_layout);
            mClimb_layout2 = view.findViewById(R.id.climb_layout2);
        }
    }
}
