/*
 * Lists per-app notification toggles by position. Each row takes its icon from the drawable
 * resource id at that index of the adapter's list, its title from
 * AppNotificationRIDUtil.appTitleList at the same index, and its switch state from
 * SmuuApplication's getNotifcation for that index. These three sources must stay aligned by
 * position. Toggles made by the user go to the listener together with the list, the position and
 * the switch. Storing the new state is left to the caller.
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
import com.obveria.imfit.util.AppNotificationRIDUtil;

import java.util.List;

public class AppNotificationAdapter extends BaseAdapter {
    private List<Integer> appList;
    private Context context;
    private OnCheckedChangeListener listener;


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public AppNotificationAdapter(Context context) {
        this.context = context;

    }


    /**
     * Entries are drawable resource ids. Index i must match appTitleList[i] and getNotifcation(i),
     * and the list must be set before the adapter is shown.
     */
    public void setData(List<Integer> appList) {
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_notification, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // setCompoundDrawables draws only with explicit bounds, so the drawable is sized to its
        // minimum width and height before it is attached.
        Drawable drawable1 = context.getResources().getDrawable(appList.get(position), null);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        holder.mTextView.setCompoundDrawables(drawable1, null, null, null);
        holder.mTextView.setText(context.getString(AppNotificationRIDUtil.appTitleList[position]));
        // A stored value of 0 means off; any other value shows the switch on.
        if (SmuuApplication.getApplication().getNotifcation(position) == 0) {
            holder.mSwitch.setChecked(false);
        } else {
            holder.mSwitch.setChecked(true);
        }
        // A recycled row still holds the listener from its previous bind when setChecked runs
        // above, so that call can fire the old listener. The isPressed check lets only user
        // presses through, so state changes made in code never reach the caller.
        holder.mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    listener.onCheckedChanged(appList, position, buttonView);
                }
            }
        });
        return convertView;
    }


    public static class ViewHolder {
        public TextView mTextView;
        public Switch mSwitch;

        public ViewHolder(View view) {
            this.mTextView = (TextView) view.findViewById(R.id.title);
            this.mSwitch = (Switch) view.findViewById(R.id.isSwitch);
            view.setTag(this);
        }
    }

    public interface OnCheckedChangeListener {
        /**
         * The new state is not passed as a parameter; a receiver can read it from
         * buttonView.isChecked().
         */
        void onCheckedChanged(List<Integer> appNotificationEn, int position, CompoundButton buttonView);

    }
}
