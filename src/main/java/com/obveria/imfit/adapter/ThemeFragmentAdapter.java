/*
 * Renders a list of ThemeEn items in a RecyclerView with one header row at adapter position 0 and
 * one row per theme after it, so adapter position p shows list index p-1. getItemViewType picks
 * the row kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands each
 * holder to its bind method. When the RecyclerView uses a GridLayoutManager, the header is made to
 * span the full grid width. Each theme row shows a title chosen by the system language and a
 * preview image loaded with Glide. A tap on that image reports the list index and item to the
 * registered TOAItemOnClickListener.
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
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.ThemeEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragmentAdapter extends RecyclerView.Adapter {
    private Context context;

    //顶部头部和主体部位
    public final static int TYPE_TOP = 1;
    public final static int TYPE_MAIN = 2;

    public ThemeFragmentAdapter(Context appContext) {
        context = appContext;
    }

    /**
     * Receives taps on theme preview images. bindTypeMain's click handler calls it directly, so it
     * must be set before any row is tapped.
     */
    public TOAItemOnClickListener toaItemOnClickListener;

    public void setGOMItemOnClickListener(TOAItemOnClickListener onItemOnClickListener) {
        toaItemOnClickListener = onItemOnClickListener;
    }

    /**
     * Replaces the list by reference without notifying, so the caller must notify the RecyclerView
     * afterwards for getItemCount and the rows to reflect the new list.
     */
    public void setDialList(List<ThemeEn> dialList) {
        this.dialList = dialList;
    }

    private List<ThemeEn> dialList = new ArrayList<>();

    //ViewHolder 提高效率
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TOP:
                viewHolder = new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_theme_top, parent, false));
                break;
            case TYPE_MAIN:
                viewHolder = new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_theme, parent, false));
                break;
            // Any view type other than the two constants is logged and null is returned;
            // getItemViewType only yields those two.
            default:
                LogUtils.e("gy_view", "HealthFragmentAdapter viewholder is null");
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            bindTypeTop(((TopViewHolder) holder), position);
        } else if (holder instanceof MainViewHolder) {
            bindTypeMain(((MainViewHolder) holder), position);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, not even the header. Otherwise one extra row is
        // counted for the header, e.g. 4 themes give 5 rows, with positions 1 to 4 mapping to
        // indices 0 to 3.
        if (dialList.size() == 0) {
            return 0;
        } else
            //Theme 按需求加一个头部
            return dialList.size() + 1;
    }

    public class TopViewHolder extends RecyclerView.ViewHolder {
        public MyTextView mTitle;

        public TopViewHolder(View itemView) {
            super(itemView);
            mTitle = (MyTextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holds a theme row's preview image and name text, both looked up once when the row view is
     * inflated.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        //表盘背景
        private ImageView mBgImg;
        //表盘名称
        private TextView mName;

        public MainViewHolder(View itemView) {
            super(itemView);
            mBgImg = (ImageView) itemView.findViewById(R.id.bg_img);
            mName = (TextView) itemView.findViewById(R.id.name);
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // Header rows take the whole grid width and theme rows one cell each. With a span
            // count of 3, the header fills one row and the themes sit three to a row below it.
            // Only a GridLayoutManager gets this lookup.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //判断是否为“标签”Item项
                    if (getItemViewType(position) != TYPE_TOP) {
                        //如果不是“标签”项，则返回占位单位为1
                        return 1;
                    } else {
                        //是标签项，则占位跨度为grid总占位长度
                        return gridManager.getSpanCount();
                    }
                }
            });
        }
    }

    private void bindTypeMain(MainViewHolder holder, int position) {

        // Converts the adapter position to a list index by skipping the header row, so position 1
        // reads dialList element 0.
        position = position - 1;
        final int finalPosition = position;

        // Any system language string containing "zh" shows the Chinese title, and every other
        // language shows the English one.
        if (SystemUtil.getSystemLanguage().contains("zh")) {
            holder.mName.setText(dialList.get(finalPosition).getTitle_cn());
        } else {
            holder.mName.setText(dialList.get(finalPosition).getTitle_en());
        }
        LogUtils.d("gy_view", "ThemeFragmentAdapter dial: " + SmuuApplication.getApplication().getDeviceModel("dial"));

        //表盘的预览图
        Glide.with(context)
                .load(dialList.get(finalPosition).getPic_url())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.mBgImg);
        // The click handler captures finalPosition, so the listener gets the list index rather
        // than the adapter position, along with the item at that index.
        holder.mBgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toaItemOnClickListener.OnClick(v, finalPosition, dialList.get(finalPosition));
            }
        });

    }

    private void bindTypeTop(TopViewHolder holder, int position) {
    }


    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header; every other position is a theme row.
        if (position == 0) {
            return TYPE_TOP;
        } else {
            return TYPE_MAIN;
        }
    }

    public interface TOAItemOnClickListener {

        void OnClick(View view, int position, ThemeEn themeEn);
    }
}
