/*
 * Backs an AdapterView with one checkbox row per string in typeList. The row whose index equals
 * slectorType is shown checked and cannot be clicked, marking the current selection. setData swaps
 * both the strings and the selected index, and getView recycles rows through the ViewHolder stored
 * in each view's tag. A click on any other row's checkbox passes that row's position and view to
 * the OnClickListener.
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

public class TypeAlarmAdapter extends BaseAdapter {

    private Context context;
    private List<String> typeList = new ArrayList<>();
    private OnClickListener listener;

    /**
     * Replaces the list and the selected index without notifying; the caller must call
     * notifyDataSetChanged for rows already shown to update.
     */
    public void setData(List<String> typeList, int slectorType) {
        this.typeList = typeList;
        this.slectorType = slectorType;
    }

    /**
     * Index of the selected row, which is 2 until setData is called. An index outside the list
     * leaves every row unchecked.
     */
    private int slectorType = 2;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public TypeAlarmAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int i) {
        return typeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TypeAlarmAdapter.ViewHolder holder;
        View finalConvertView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type_alarm, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mCheckBox.setText(typeList.get(position));

        // Both branches set the checked and clickable states because a recycled row may still
        // carry the previous row's state.
        if (position == slectorType) {
            holder.mCheckBox.setChecked(true);
            holder.mCheckBox.setClickable(false);
        } else {
            holder.mCheckBox.setChecked(false);
            holder.mCheckBox.setClickable(true);
        }

        finalConvertView = convertView;
        // The row view passed to the listener is the one bound in this call, captured through
        // finalConvertView.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnClick(position, finalConvertView);
            }
        });
        holder.mCheckBox.setClickable(position != slectorType);
        return convertView;
    }


    public static class ViewHolder {
        public CheckBox mCheckBox;

        /**
         * Storing the holder as the row's tag lets getView fetch it again when the row is
         * recycled.
         */
        public ViewHolder(View rootView) {
            this.mCheckBox = (CheckBox) rootView.findViewById(R.id.checkBox);
            rootView.setTag(this);
        }
    }

    public interface OnClickListener {
        void OnClick(int position, View view);
    }
}
