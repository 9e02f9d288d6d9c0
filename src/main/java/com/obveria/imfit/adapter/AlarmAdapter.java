/*
 * Feeds a list widget with alarm rows, each showing an AlarmEn's time text and a switch whose
 * state comes from the entry's flag. The caller supplies the list through setData and a listener
 * through setOnCheckedChangeListener. A tap on a row's switch goes to the listener's onClick with
 * the whole list and the row position, so the caller decides what changes in the data. Inflated
 * rows are reused through a ViewHolder kept as the view's tag.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.AlarmEn;

import java.util.List;

public class AlarmAdapter extends BaseAdapter {
    private List<AlarmEn> alarmEnList;
    private Context context;
    private OnCheckedChangeListener listener;


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public AlarmAdapter(Context context) {
        this.context = context;

    }


    /**
     * The list is kept by reference. getCount, getItem and getView read it directly, so it must be
     * set before the adapter is shown.
     */
    public void setData(List<AlarmEn> alarmEnList) {
        this.alarmEnList = alarmEnList;
    }

    @Override
    public int getCount() {
        return alarmEnList.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmEnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot rather than the alarm when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available. The new holder tags itself onto
        // the view, and the else branch reads that tag back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTextView.setText(alarmEnList.get(position).time);
        // Only the exact string "1" turns the switch on; any other value, including null, shows it
        // off. Calling equals on the literal keeps a null flag from throwing.
        if ("1".equals(alarmEnList.get(position).flag)) {
            holder.mSwitch.setChecked(true);
        } else {
            holder.mSwitch.setChecked(false);
        }
        // A click listener fires on user taps and not on the setChecked calls above. It is
        // replaced on every bind, so it always carries this row's current position.
        holder.mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(alarmEnList, position, v);
            }
        });
        return convertView;
    }

    /**
     * Caches the two child views and attaches itself as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    public static class ViewHolder {
        public TextView mTextView;
        public Switch mSwitch;

        public ViewHolder(View view) {
            this.mTextView = (TextView) view.findViewById(R.id.title);
            this.mSwitch = (Switch) view.findViewById(R.id.isSwitch);
            view.setTag(this);
        }
    }

    /**
     * getView in this adapter calls only onClick.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(List<AlarmEn> appNotificationEn, int position, CompoundButton buttonView, boolean isChecked);

        void onClick(List<AlarmEn> appNotificationEn, int position, View buttonView);
    }
}
