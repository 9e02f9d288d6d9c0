/*
 * Lists dive records from SportsNumDataEn entries. Each row shows the record's timestamp formatted
 * as a date and its duration in whole minutes. Tapping a row forwards the position and entry to
 * DivingItemOnClickListener. There is a single view type, so viewType is ignored.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DivingAdapter extends RecyclerView.Adapter {
    private List<SportsNumDataEn> dialList = new ArrayList<>();
    private Context context;
    public DivingItemOnClickListener divingItemOnClickListener;

    public void setDivingItemOnClickListener(DivingItemOnClickListener divingItemOnClickListener) {
        this.divingItemOnClickListener = divingItemOnClickListener;
    }

    public interface DivingItemOnClickListener {
        void onItemClick(View view, int position, SportsNumDataEn diveEn);
    }

    public DivingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Kept by reference; the caller refreshes the RecyclerView after swapping it.
     */
    public void setDialList(List<SportsNumDataEn> dialList) {
        this.dialList = dialList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainViewHolder viewHolder = null;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_diving_reco, parent, false);
        viewHolder = new MainViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MainViewHolder) {
            final MainViewHolder viewHolder = (MainViewHolder) holder;
            // timestamp is in seconds
            long timestamp = Long.parseLong(dialList.get(position).timestamp);
            SimpleDateFormat simpleDateFormat = SimpleDateFormatUtil.Y_M_dHms();
            // Date takes milliseconds, so 1600000000 seconds becomes 1600000000000 ms.
            String str = simpleDateFormat.format(new Date(timestamp * 1000L));
            viewHolder.mDate.setText(str);
            // Treats sportsTime as seconds and divides by 60 with integer division, so 150 becomes
            // 2 and the remainder is dropped. A non-numeric value throws NumberFormatException.
            Integer integer = Integer.valueOf(dialList.get(position).sportsTime) / 60;
            viewHolder.mTimeLong.setText(integer + context.getString(R.string.activity_gd_diving_time_min));
            // The position captured at bind time is what the listener receives, and the listener
            // must be set before any tap.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    divingItemOnClickListener.onItemClick(v, position, dialList.get(position));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return dialList.size();
    }


    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private TextView mDate;
        private TextView mTimeLong;

        public MainViewHolder(View view) {
            super(view);
            mDate = (TextView) view.findViewById(R.id.date);
            mTimeLong = (TextView) view.findViewById(R.id.timeLong);
        }
    }

}
