/*
 * Shows sports records grouped by month. Each outer row holds a month label, a drawer icon and a
 * nested vertical list driven by SportsRecordAdapterItemAdapter over that month's records. Tapping
 * the drawer icon collapses or expands the nested list in place, and every bind resets it to
 * expanded. Clicks and long clicks on nested records are passed on, with the nested position and
 * the record, to the two listeners set on this adapter. Both setters are expected to be called
 * before the user can touch a record, because the forwarding callbacks call them directly.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.SportsMonthOrNumDataEn;
import com.obveria.imfit.en.SportsNumDataEn;

import java.util.ArrayList;
import java.util.List;

public class SportsRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Month groups in display order. The list passed to the constructor is kept as is, so
     * getItemCount and binding read its current contents.
     */
    private List<SportsMonthOrNumDataEn > monthOrNumDataEnList;
    private List<SportsNumDataEn> numDataList = new ArrayList<>();

    public SportsRecordAdapter(Context context, List<SportsMonthOrNumDataEn > dataEnList) {
        this.context = context;
        this.monthOrNumDataEnList = dataEnList;
    }

    /**
     * The forwarding callbacks read this field at click time, so a listener set after rows are
     * bound still receives later clicks.
     */
    public SportsRecordAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void OnClick(View view, int position, SportsNumDataEn en);
    }
    public void setOnItemClickListener(SportsRecordAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SportsRecordAdapter.OnItemLongClickListener onItemLongClickListener;
    public interface OnItemLongClickListener {
        void OnClick(View view, int position, SportsNumDataEn en);
    }
    public void setOnItemLongClickListener(SportsRecordAdapter.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_activity_sports_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTypeMain((MainViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return monthOrNumDataEnList.size();
    }

    /**
     * Rows are recycled, so the drawer state is reset to expanded here; otherwise a row collapsed
     * for one month would come back collapsed for another.
     */
    private void bindTypeMain(MainViewHolder holder, int position) {
        holder.mMonth.setText(monthOrNumDataEnList.get(position).getMonth());
        holder.mDrawer.setImageResource(R.drawable.ic_mix_drawer2);
        holder.mRecyclerView.setVisibility(View.VISIBLE);
        holder.mDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested list's visibility is the only toggle state, and the icon is switched
                // to match it.
                if (holder.mRecyclerView.getVisibility() == View.VISIBLE) {
                    holder.mDrawer.setImageResource(R.drawable.ic_max_drawer2);
                    holder.mRecyclerView.setVisibility(View.GONE);
                } else {
                    holder.mDrawer.setImageResource(R.drawable.ic_mix_drawer2);
                    holder.mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the last month hides its divider. With 3 months, position 2 gets a transparent
        // background while positions 0 and 1 get a fresh copy of the original divider drawable,
        // which also restores a recycled holder that was last bound as the final row.
        if (position == (monthOrNumDataEnList.size() - 1))
            holder.mListDivider.setBackgroundColor(Color.TRANSPARENT);
        else
            holder.mListDivider.setBackground(holder.mDividerBackground == null ? null : holder.mDividerBackground.newDrawable());

        // A grid with one span in vertical orientation lays records out as a single column. A new
        // layout manager and a new nested adapter are created on every bind.
        holder.mRecyclerView.setLayoutManager(new GridLayoutManager(holder.mRecyclerView.getContext(), 1, RecyclerView.VERTICAL, false));

        SportsRecordAdapterItemAdapter adapter = new SportsRecordAdapterItemAdapter(context, monthOrNumDataEnList.get(position).getDataEnList());
        holder.mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SportsRecordAdapterItemAdapter.OnItemClickListener() {
            @Override
            public void OnClick(View view, int position, SportsNumDataEn en) {
                onItemClickListener.OnClick(view, position, en);
            }
        });
        adapter.setOnItemLongClickListener(new SportsRecordAdapterItemAdapter.OnItemLongClickListener() {
            @Override
            public void OnClick(View view, int position, SportsNumDataEn en) {
                onItemLongClickListener.OnClick(view, position, en);
            }
        });


    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public TextView mMonth;
        public ImageView mDrawer;
        public RecyclerView mRecyclerView;
        public View mListDivider;
        /**
         * Captured once at inflation, before any bind can replace the background with a
         * transparent color, so the original divider can be rebuilt on later binds.
         */
        public Drawable.ConstantState mDividerBackground;

        public MainViewHolder(View itemView) {
            super(itemView);
            mMonth = itemView.findViewById(R.id.month);
            mDrawer = itemView.findViewById(R.id.drawer);
            mRecyclerView = itemView.findViewById(R.id.item_record_recyclerView);
            mListDivider = itemView.findViewById(R.id.listDivider);
            Drawable background = mListDivider.getBackground();
            mDividerBackground = background == null ? null : background.getConstantState();
        }
    }
}
