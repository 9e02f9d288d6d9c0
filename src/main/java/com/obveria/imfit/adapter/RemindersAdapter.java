/*
 * Feeds a ListView with alarm rows, each showing an AlarmEn's time and a switch that is checked
 * when its flag equals "1". getView reuses convertView through the ViewHolder stored in its tag.
 * Each click on the switch is passed to the listener's onClick with the whole list and the row
 * position.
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

public class RemindersAdapter extends BaseAdapter {

    private Context context;
    private List<AlarmEn> alarmEnList;
    private OnCheckedChangeListener listener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setData(List<AlarmEn> alarmEnList) {
        this.alarmEnList = alarmEnList;
    }

    public RemindersAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // alarmEnList has no default value, so setData must run before the list asks for a count.
        return alarmEnList.size();
    }

    @Override
    public Object getItem(int position) {
        return alarmEnList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to an alarm when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder h;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm, null);
            // A new ViewHolder stores itself as the view's tag, which the else branch reads back
            // when the view is recycled.
            h = new ViewHolder(convertView);
        } else
            h = (ViewHolder) convertView.getTag();
        h.mTextView.setText(alarmEnList.get(position).time);
        // Only the exact string "1" checks the switch; any other value, including null, leaves it
        // off.
        if ("1".equals(alarmEnList.get(position).flag))
            h.mSwitch.setChecked(true);
        else
            h.mSwitch.setChecked(false);

        h.mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onClick is called from this adapter; onCheckedChanged is never invoked
                // here.
                listener.onClick(alarmEnList,position,v);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public TextView mTextView;
        public Switch mSwitch;

        public ViewHolder(View v) {
            mTextView = v.findViewById(R.id.title);
            mSwitch = v.findViewById(R.id.isSwitch);
            // The switch starts hidden, and nothing in this adapter makes it visible, although its
            // state and click handler are still set on every bind.
            mSwitch.setVisibility(View.GONE);
            v.setTag(this);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(List<AlarmEn> alarmEnList, int position, CompoundButton buttonView, boolean isChecked);

        void onClick(List<AlarmEn> alarmEnList,int pos ,View v);
    }
}
