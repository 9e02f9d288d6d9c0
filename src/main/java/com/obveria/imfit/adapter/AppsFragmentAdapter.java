/*
 * Drives a RecyclerView with one header row at position 0, followed by one tile for each AppsEn.
 * getItemViewType picks header or tile by position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches by holder class. bindTypeMain shifts the adapter
 * position down by one to index the list. When the RecyclerView uses a GridLayoutManager, the
 * header spans the full width and each tile takes one column. Tile taps go to the listener with
 * the list index and the entry.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obveria.imfit.R;
import com.obveria.imfit.en.AppsEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class AppsFragmentAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount works before setDialList is called. setDialList replaces the
     * list by reference and does not notify the RecyclerView itself.
     */
    private List<AppsEn> dialList = new ArrayList<>();
    private Context context;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_MAIN = 2;
    /**
     * bindTypeMain's click handler calls this directly, so it must be set before a tile can be
     * tapped.
     */
    public TOAItemOnClickListener toaItemOnClickListener;

    public void setGOMItemOnClickListener(TOAItemOnClickListener toaItemOnClickListener) {
        this.toaItemOnClickListener = toaItemOnClickListener;
    }

    public interface TOAItemOnClickListener {
        void OnClick(View view, int position, AppsEn appEn);
    }

    public AppsFragmentAdapter(Context context) {
        this.context = context;
    }

    public void setDialList(List<AppsEn> dialList) {
        this.dialList = dialList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_TOP and TYPE_MAIN are handled. Any other view type is logged and produces a
        // null holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TOP:
                viewHolder = new TopViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fragment_apps_top, parent, false));
                break;
            case TYPE_MAIN:
                viewHolder = new MainViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fragment_apps, parent, false));
                break;
            default:
                LogUtils.e("gy_view", "HealthFragmentAdapter viewholder is null");
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows have nothing bound, since bindTypeTop is empty.
        if (holder instanceof TopViewHolder) {
            bindTypeTop((TopViewHolder) holder, position);
        } else if (holder instanceof MainViewHolder) {
            bindTypeMain((MainViewHolder) holder, position);
        }

    }

    @Override
    public int getItemCount() {

        // one header row in front of the items
        if (dialList.size() == 0) {
            // An empty list shows nothing, not even a lone header. Three apps give 4 rows.
            return 0;
        } else {
            return dialList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the header, and positions 1 through size are tiles.
        return position == 0 ? TYPE_TOP : TYPE_MAIN;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held in a final local so the span lookup reads the current span count on each call. With
        // 4 columns, the header gets span 4 and each tile gets span 1.
        final RecyclerView.LayoutManager gvm = recyclerView.getLayoutManager();
        if (gvm instanceof GridLayoutManager) {
            ((GridLayoutManager) gvm).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) != TYPE_TOP) {
                        return 1;
                    } else {
                        return ((GridLayoutManager) gvm).getSpanCount();
                    }
                }
            });
        }

    }

    private void bindTypeTop(TopViewHolder holder, int position) {
    }

    /**
     * Runs only for positions of 1 or more, because getItemViewType marks position 0 as the
     * header.
     */
    private void bindTypeMain(MainViewHolder holder, final int position) {
        // Adapter position 1 maps to list index 0. This shifted index is also what the listener
        // receives.
        final int finalPosition = position - 1;
        String language = SystemUtil.getSystemLanguage();
        // Any system language string containing "zh" gets the Chinese title; every other language
        // gets the English one.
        if (language.contains("zh")) {
            holder.mName.setText(dialList.get(finalPosition).getTitle_cn());
        } else {
            holder.mName.setText(dialList.get(finalPosition).getTitle_en());

        }
        // Disk caching is off while memory caching stays on, so an image not held in memory is
        // fetched again from its URL.
        Glide.with(context).load(dialList.get(finalPosition).getPic_url())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.mBgImg);
        // The listener captures this bind's list index and is replaced when the holder is rebound.
        holder.mBgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toaItemOnClickListener.OnClick(v, finalPosition, dialList.get(finalPosition));
            }
        });
    }

    /**
     * The adapter never writes mTitle; the header shows whatever its layout holds.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {
        public MyTextView mTitle;

        public TopViewHolder(View view) {
            super(view);
            mTitle = (MyTextView) view.findViewById(R.id.title);
        }
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private ImageView mBgImg;

        public MainViewHolder(View view) {
            super(view);
            mBgImg = (ImageView) view.findViewById(R.id.bg_img);
            mName = (TextView) view.findViewById(R.id.name);
        }
    }
}
