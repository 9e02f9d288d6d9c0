/*
 * Binds a list of AlarmEn reminders to RecyclerView rows that each show an image, a time, the
 * repeat days and a delete button. The image URL is built from the last two characters of each
 * label and the device model, unless the entry carries its own imgPath. Data comes in through
 * setDialList and the delete listener through setRemindersDeleteItemOnClickListener1. The listener
 * must be set before a row's delete button is tapped, because it is called without a null check.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.AlarmEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.RepeatAlarmInfoRIDUtil;

import java.util.ArrayList;
import java.util.List;

public class RemindersAdapter1 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setDialList is called. setDialList keeps the
     * caller's list itself and does not notify the RecyclerView.
     */
    private List<AlarmEn> alarmEnList = new ArrayList<>();

    public RemindersItemOnClickListener1 remindersItemOnClickListener1;

    public void setRemindersDeleteItemOnClickListener1(RemindersItemOnClickListener1 remindersItemOnClickListener1) {
        this.remindersItemOnClickListener1 = remindersItemOnClickListener1;
    }

    public RemindersAdapter1(Context context) {
        this.context = context;
    }


    public void setDialList(List<AlarmEn> alarmEnList) {
        this.alarmEnList = alarmEnList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_reminders_alarm, parent, false);
        MainViewHolder mainViewHolder = new MainViewHolder(view);
        return mainViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainViewHolder) {
            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            String imgPath = alarmEnList.get(position).imgPath;
            LogUtils.d("gy", "RemindersAdapter1 imgPath: " + imgPath);
            String label = alarmEnList.get(position).label;
            // Labels must end in two digits. Fewer than two characters throws
            // StringIndexOutOfBoundsException, and non-digits make parseInt below throw, even when
            // imgPath is set. For a label ending in "07", substring is "07" and the URL ends in
            // model + "_7.png".
            String substring = label.substring(label.length() - 2);
            LogUtils.d("gy", "RemindersAdapter1 substring: " + substring);
            String model = SmuuApplication.getApplication().getDeviceModel("model");
            String url = RequestConfig2.getInstance().UPDATE_THEME_REMINDERS_PNG + model + "_" + Integer.parseInt(substring) + ".png";
            // A non-empty imgPath replaces the built URL, but that URL is still computed first.
            if (imgPath != null && !imgPath.equals("")) {
                url = imgPath;
            }
            // Both Glide caches are skipped, so the image is fetched again on every bind.
            Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mainViewHolder.mImg);
            mainViewHolder.mTime.setText(alarmEnList.get(position).time);
            String days = alarmEnList.get(position).days;
            char[] chars = days.toCharArray();
            String result = "";
            // Each character of days flags the dayList entry at the same index, and all ones and
            // all zeros get their own strings. For "1010000" the result is dayList[0] + "," +
            // dayList[2] + ",", with a comma after each selected day.
            if (days.equals("1111111")) {
                result = context.getString(R.string.device_set_alarm_clock_day_all);
            } else if (days.equals("0000000")) {
                result = context.getString(R.string.device_set_alarm_clock_day_zero);
            } else {
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] == '1') {
                        result += context.getString(RepeatAlarmInfoRIDUtil.dayList[i]) + ",";
                    }
                }
            }

            mainViewHolder.mWeeks.setText(result);

            mainViewHolder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound, and passes the label so
                    // the listener can tell which reminder was chosen.
                    remindersItemOnClickListener1.OnClick(v, position, alarmEnList.get(position).label);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return alarmEnList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTime;
        private TextView mWeeks;
        private ImageView mDelete;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mTime = itemView.findViewById(R.id.time);
            mWeeks = itemView.findViewById(R.id.weeks);
            mDelete = itemView.findViewById(R.id.delete);
        }

    }

    public interface RemindersItemOnClickListener1 {
        void OnClick(View v, int position, String label);
    }

}
