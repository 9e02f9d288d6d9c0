/*
 * Lists repeat-day choices, each row holding a day label and a checkbox preset from
 * RepeatDayEn.isChecked. Rows are recycled through a ViewHolder kept in the view's tag. Checkbox
 * changes reach the caller's OnCheckedChangeListener with the day entry, its position and the new
 * state. setOnCheckedChangeListener must therefore be called before the user taps.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.RepeatDayEn;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RepeatAlarmDayAdapter extends BaseAdapter {

    private Context context;
    private List<RepeatDayEn> dayEnList = new ArrayList<>();

    private OnCheckedChangeListener listener;

    public RepeatAlarmDayAdapter(Context context) {
        this.context = context;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }


    public void setData(List<RepeatDayEn> dayEnList) {
        this.dayEnList = dayEnList;
    }


    @Override
    public int getCount() {
        return dayEnList.size();
    }

    @Override
    public RepeatDayEn getItem(int position) {
        return dayEnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, no parent's layout params are applied to the item at inflate time.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_repeat_alarm_day,null);
            holder = new ViewHolder(convertView);
        } else {
            // A reused view already carries the ViewHolder its constructor stored in the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        RepeatDayEn repeatDayEn = getItem(position);
        holder.mDay.setText(repeatDayEn.getDay());

        if (repeatDayEn.isChecked()) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);

        }

        ViewHolder finalViewHolder = holder;
        // The caller is reached through a click listener installed inside onCheckedChanged. A
        // CompoundButton toggles before it dispatches a click. So a tap first changes the state,
        // which installs this click listener, which then runs and reports the new state and this
        // bind's position.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                finalViewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("gy_view", "Click position: " + position);
                        listener.onCheckedChanged(repeatDayEn, position, buttonView, isChecked);

                    }
                });


            }
        });


        return convertView;
    }

    public static class ViewHolder {
        public TextView mDay;
        public CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            mDay = itemView.findViewById(R.id.day);
            mCheckBox = itemView.findViewById(R.id.checkBox);
            // Storing the holder in the tag is what lets getView skip findViewById on recycled
            // rows.
            itemView.setTag(this);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RepeatDayEn dayEn, int position, CompoundButton buttonView, boolean isChecked);
    }
}
