/*
 * Lists ring names as checkboxes, where only the row at index slectorRing is checked and ignores
 * taps. Tapping any other row reports its position and row view to the caller's OnClickListener,
 * which must be set beforehand. setData stores the list and the selection but does not call
 * notifyDataSetChanged itself.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.obveria.imfit.R;

import java.util.ArrayList;
import java.util.List;

public class RingAlarmAdapter extends BaseAdapter {

    private Context context;
    private List<String> ringList = new ArrayList<>();

    /**
     * Index into ringList of the selected ring. An index outside the list leaves every row
     * unchecked and clickable.
     */
    private int slectorRing = 0;

    private OnClickListener listener;

    public RingAlarmAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<String> ringList, int slectorRing) {
        this.ringList = ringList;
        this.slectorRing = slectorRing;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return ringList.size();
    }

    @Override
    public Object getItem(int position) {
        return ringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ring_alarm,null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mCheckBox.setText(ringList.get(position));

        // With slectorRing 2, row 2 shows checked and ignores taps, while rows 0, 1 and 3 show
        // unchecked and clickable.
        if (position == slectorRing) {
            holder.mCheckBox.setChecked(true);
            holder.mCheckBox.setClickable(false);
        } else {
            holder.mCheckBox.setChecked(false);
            holder.mCheckBox.setClickable(true);
        }



        View finalConvertView = convertView;
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the row view as well, so the caller can act on that row without looking
                // it up.
                listener.OnClick(position, finalConvertView);
            }
        });
        // setOnClickListener makes a view clickable, so the selected row has to be made
        // non-clickable again after it.
        holder.mCheckBox.setClickable(position != slectorRing);


        return convertView;
    }


    public interface OnClickListener {
        void OnClick(int selectorRing, View convertView);
    }



    public static class ViewHolder {

        public CheckBox mCheckBox;

        public ViewHolder(View itemView) {
            mCheckBox = itemView.findViewById(R.id.checkBox);
            itemView.setTag(this);
        }
    }
}
