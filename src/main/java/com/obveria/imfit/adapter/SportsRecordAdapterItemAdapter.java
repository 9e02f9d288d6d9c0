/*
 * Binds one sports record per row in a single month's nested list. For each record it picks an
 * icon from sportMode, writes distance and unit through UnitConvertUtil, formats the duration with
 * a helper chosen by deviceType, and reformats startTime into a short date. Clicks and long clicks
 * report the row position and its record to the listeners set on the adapter. The owner sets both
 * listeners before the list can be touched, because the row callbacks call them directly.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SportsRecordAdapterItemAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<SportsNumDataEn> numDataList = new ArrayList<>();

    /**
     * The given list is used directly, and getItemCount and every bind read it, so a change in its
     * size has to be followed by a notify call on the adapter.
     */
    public SportsRecordAdapterItemAdapter(Context context, List<SportsNumDataEn> dataList) {
        this.context = context;
        this.numDataList = dataList;
    }

    public SportsRecordAdapterItemAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void OnClick(View view, int position, SportsNumDataEn en);
    }
    public void setOnItemClickListener(SportsRecordAdapterItemAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SportsRecordAdapterItemAdapter.OnItemLongClickListener onItemLongClickListener;
    public interface OnItemLongClickListener {
        void OnClick(View view, int position, SportsNumDataEn en);
    }
    public void setOnItemLongClickListener(SportsRecordAdapterItemAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SportsRecordAdapterItemAdapter.MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_activity_sports_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTypeMain((SportsRecordAdapterItemAdapter.MainViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return numDataList.size();
    }

    /**
     * Expects sportMode, deviceType and startTime to be non-null and sportsTime to hold a whole
     * number, because they are compared or parsed here with no null check.
     */
    private void bindTypeMain(SportsRecordAdapterItemAdapter.MainViewHolder holder, int position) {
        // Only sportMode codes 0 to 4 and 7 set an icon. Any other code clears the icon view.
        if (numDataList.get(position).sportMode.equals("0"))
            holder.mIcon.setImageResource(R.drawable.walk);
        else if (numDataList.get(position).sportMode.equals("1"))
            holder.mIcon.setImageResource(R.drawable.run);
        else if (numDataList.get(position).sportMode.equals("2"))
            holder.mIcon.setImageResource(R.drawable.riding);
        else if (numDataList.get(position).sportMode.equals("3"))
            holder.mIcon.setImageResource(R.drawable.swim);
        else if (numDataList.get(position).sportMode.equals("4"))
            holder.mIcon.setImageResource(R.drawable.climb);
        else if (numDataList.get(position).sportMode.equals("7"))
            holder.mIcon.setImageResource(R.drawable.triathlon);
        else
            holder.mIcon.setImageDrawable(null);
        // drinkType fills both the number view and the unit view from the raw distance string.
        UnitConvertUtil.drinkType(numDataList.get(position).distance, holder.mDistance, holder.mDistanceUnit);
        // deviceType "1" formats the duration with getGapTime2, and every other value, including
        // "0", uses getGapTime. A sportsTime that is not a valid long throws NumberFormatException
        // out of the bind.
        if (numDataList.get(position).deviceType.equals("1")) {
            holder.mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(numDataList.get(position).sportsTime)));
        } else {
            holder.mSportsTime.setText(UnitConvertUtil.getGapTime(Long.parseLong(numDataList.get(position).sportsTime)));
        }

        // startTime is parsed with the Y_MM_ddHHmm pattern and printed again with the Mxxd
        // pattern. If parsing fails, the error is logged and the date view keeps whatever text it
        // already had.
        try {
            String data = SimpleDateFormatUtil.Mxxd().format(SimpleDateFormatUtil.Y_MM_ddHHmm().parse(numDataList.get(position).startTime));
            holder.mDate.setText(data);
        } catch (ParseException e) {
            LogUtils.e("gye", "Mxxd ParseException: " + e.getMessage());
            e.printStackTrace();
        }
        // Only the last record hides its divider.
        if (position == (numDataList.size() - 1))
            holder.mListDivider.setVisibility(View.INVISIBLE);
        else
            holder.mListDivider.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position from this bind together with the record at that index in
                // numDataList.
                onItemClickListener.OnClick(v, position, numDataList.get(position));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemLongClickListener.OnClick(v, position, numDataList.get(position));
                // Returning true consumes the long press, so releasing the finger does not also
                // fire the normal click listener.
                return true;

            }
        });
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIcon;
        public TextView mDistance;
        public TextView mDistanceUnit;
        public Chronometer mSportsTime;
        public TextView mDate;
        public View mListDivider;

        /**
         * Each view is looked up once per inflated row, so binding does not search the view
         * hierarchy again.
         */
        public MainViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.icon);
            mDistance = itemView.findViewById(R.id.distance);
            mDistanceUnit = itemView.findViewById(R.id.distance_unit);
            mSportsTime = itemView.findViewById(R.id.sportsTime);
            mDate = itemView.findViewById(R.id.date);
            mListDivider = itemView.findViewById(R.id.listDivider);
        }
    }
}
