/*
 * Lists fishing records in a RecyclerView, each row showing its start time and its duration in
 * minutes. Row taps report the position and record through FishingItemOnClickListener. The list
 * and the listener are set from outside, and neither setter redraws the view.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FishingAdapter extends RecyclerView.Adapter {
    private List<SportsNumDataEn> dialList = new ArrayList<>();
    private Context context;
    /**
     * Called on every row tap without a null check, so it must be set before rows can be tapped.
     */
    public FishingItemOnClickListener fishingItemOnClickListener;

    public void setFishingItemOnClickListener(FishingItemOnClickListener fishingItemOnClickListener) {
        this.fishingItemOnClickListener = fishingItemOnClickListener;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the new list to show.
     */
    public void setDialList(List<SportsNumDataEn> dialList) {
        this.dialList = dialList;
    }

    public FishingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fishing_reco, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MainViewHolder) {
            MainViewHolder mainViewHolder = (MainViewHolder) holder;

            // 设置 item 的数据
            long currentTime = Long.parseLong(dialList.get(position).timestamp);


            // timestamp is in seconds and is multiplied by 1000 for Date.
            String currentFormartTime = SimpleDateFormatUtil.Y_M_dHms().format(new Date(currentTime * 1000));
            mainViewHolder.mDate.setText(currentFormartTime);

            // sportsTime is seconds held as text; integer division gives whole minutes, e.g. "125"
            // shows as 2.
            Integer min = Integer.valueOf(dialList.get(position).sportsTime) / 60;//分钟
            mainViewHolder.mTimeLong.setText(min + context.getString(R.string.activity_gd_diving_time_min));


            // The click handler captures the bound position and passes it along with that
            // position's record.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //子回调
                    fishingItemOnClickListener.onItemClick(v, position, dialList.get(position));
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {// 自定义ViewHolder的类
        private TextView mDate;
        private TextView mFishingDepth;
        private TextView mTimeLong;


        public MainViewHolder(View itemView) {
            super(itemView);
            // 初始化 ViewHolder 的视图
            mDate = itemView.findViewById(R.id.date);
            mFishingDepth = itemView.findViewById(R.id.fishing_depth);
            mTimeLong = itemView.findViewById(R.id.timeLong);

        }
    }

    public interface FishingItemOnClickListener {
        void onItemClick(View view, int position, SportsNumDataEn sportsData);
    }
}
