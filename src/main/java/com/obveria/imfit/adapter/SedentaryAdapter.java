/*
 * Lists sedentary reminder intervals as rows with an icon, a title and a switch. A row's switch is
 * on when its timeList entry equals the value SmuuApplication.getSedentary returns. Icons and
 * titles come from SedentaryRIDUtil by row position, so those lists need at least as many entries
 * as timeList. Switch changes go to the caller's listener with the full list and the position.
 * setData and the listener must be set before the rows are shown and switched.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.SedentaryRIDUtil;

import java.util.List;

public class SedentaryAdapter extends BaseAdapter {

    private Context context;
    private List<String> timeList;

    private OnCheckedChangeListener listener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public SedentaryAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<String> timeList) {
        this.timeList = timeList;
    }




    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sedentary,null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置左边的Drawable
        Drawable leftDrawable = context.getResources().getDrawable(SedentaryRIDUtil.iconList.get(position), null);
        // setCompoundDrawables draws at the drawable's bounds, so they are set to its minimum size
        // first. Without this the bounds stay empty and the icon does not show.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        holder.mTextView.setCompoundDrawables(leftDrawable, null, null, null);


        holder.mTextView.setText(context.getString(SedentaryRIDUtil.titleList[position]));

        // Cleared first, so setChecked on a recycled row does not fire the listener left from its
        // previous position and report a change the user never made.
        holder.mSwitch.setOnCheckedChangeListener(null);
        String sedentary = SmuuApplication.getApplication().getSedentary();
        // Compares by string equality with the stored value, so every entry equal to it shows on.
        if (timeList.get(position).equals(sedentary)) {
            holder.mSwitch.setChecked(true);
        } else {
            holder.mSwitch.setChecked(false);
        }
        holder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Hands over the whole list so the caller can read the interval at position
                // itself.
                listener.onCheckedChanged(timeList, position, buttonView, isChecked);

            }
        });
        return convertView;
    }


    public static class ViewHolder {
        public TextView mTextView;
        public Switch mSwitch;

        public ViewHolder(View itemView) {
            mTextView = itemView.findViewById(R.id.title);
            mSwitch = itemView.findViewById(R.id.isSwitch);
            itemView.setTag(this);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(List<String> timeList, int position, CompoundButton buttonView, boolean isChecked);
    }
}
