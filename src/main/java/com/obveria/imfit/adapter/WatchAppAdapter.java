/*
 * Backs an AdapterView with one switch row per name in watchAppList, labelling each switch with
 * its name and turning it on at every bind. Rows are recycled through the ViewHolder saved in the
 * view tag, so findViewById runs only when a row is first inflated.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.obveria.imfit.R;

import java.util.ArrayList;
import java.util.List;

public class WatchAppAdapter extends BaseAdapter {

    private Context context;
    private List<String> watchAppList = new ArrayList<>();

    /**
     * Replaces the list by reference without notifying; notifyDataSetChanged is needed afterwards
     * for rows to refresh.
     */
    public void setData(List<String> daiflist) {
        this.watchAppList = daiflist;
    }

    public WatchAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return watchAppList.size();
    }

    @Override
    public Object getItem(int i) {
        return watchAppList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_watch_app, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mSwitch.setText(watchAppList.get(position));
        // The checked state is reset to on at every bind, so a switched-off state does not survive
        // recycling or a refresh.
        holder.mSwitch.setChecked(true);

        holder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, final boolean isChecked) {
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public Switch mSwitch;

        public ViewHolder(View rootView) {
            this.mSwitch = (Switch) rootView.findViewById(R.id.iswitch);
            rootView.setTag(this);
        }
    }
}
