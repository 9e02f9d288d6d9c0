/*
 * Binds GameEn entries into cards showing a logo, a localized name, a rating bar and a horizontal
 * row of localized labels. Each bind builds a GameOrMusicFragmentItemAdapter for the nested label
 * RecyclerView, using the label list chosen by system language. A touch listener on that row turns
 * a tap into a click on the card, so the callback from setGOMItemOnClickListener fires either way.
 * setDialList stores the list reference without notifying.
 */
package com.obveria.imfit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obveria.imfit.R;
import com.obveria.imfit.en.GameEn;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GameFragmentAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<GameEn> dialList = new ArrayList<>();

    public GOMItemOnClickListener gdmItemOnClickListener;

    public GameFragmentAdapter(Context context) {
        this.context = context;
    }

    public void setGOMItemOnClickListener(GOMItemOnClickListener gdmItemOnClickListener) {
        this.gdmItemOnClickListener = gdmItemOnClickListener;
    }

    public void setDialList(List<GameEn> dialList) {
        this.dialList = dialList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_game, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof MainViewHolder) {
            final MainViewHolder mainViewHolder = (MainViewHolder) holder;
            List<String> labelEn = null;
            // Any system language string containing zh selects the Chinese title and labels; every
            // other language gets the English ones.
            if (SystemUtil.getSystemLanguage().contains("zh")){
                labelEn = dialList.get(position).getLabels_cn();
                mainViewHolder.mName.setText(dialList.get(position).getTitle_cn());
            }else {
                labelEn = dialList.get(position).getLabels_en();
                mainViewHolder.mName.setText(dialList.get(position).getTitle_en());
            }
            //加载图片
            Glide.with(context)
                    .load(dialList.get(position).getLogo())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mainViewHolder.mLogoImg);
            // The logo load above uses the memory cache but skips the disk cache entirely.
            // getGrade must hold text that Float.parseFloat accepts, such as "4.5", or binding
            // throws NumberFormatException.
            mainViewHolder.mRatingBar.setRating(Float.parseFloat(dialList.get(position).getGrade()));
            mainViewHolder.mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gdmItemOnClickListener.OnClick(v, position, dialList.get(position));
                }
            });
            //处理滑动冲突
            mainViewHolder.mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A tap on the label row ends with ACTION_UP while the row is idle, and that
                    // is forwarded as a click on the whole card. During a drag the row is not
                    // idle, so a drag does not click. Returning false leaves the event to the
                    // nested RecyclerView, so horizontal scrolling still works.
                    if(event.getAction() == MotionEvent.ACTION_UP
                            && mainViewHolder.mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){
                    mainViewHolder.mItemView.performClick();
                    }
                    return false;
                }
            });
            GameOrMusicFragmentItemAdapter gameOrMusicFragmentItemAdapter = new GameOrMusicFragmentItemAdapter(context, labelEn);
            // A span count of 1 in horizontal orientation lays the labels out as a single row that
            // scrolls sideways.
            mainViewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false));
            // Holders are recycled, so without this check every rebind would stack another spacing
            // decoration and the gaps would keep growing. With it, each nested RecyclerView gets
            // the decoration only once.
            if (mainViewHolder.mRecyclerView.getItemDecorationCount() == 0) {
                mainViewHolder.mRecyclerView.addItemDecoration(new SpaceItemDecoration(context, 10, 1));
            }
            // The nested adapter is replaced on every bind, so the row always shows the labels for
            // the current position rather than those of the holder's previous item.
            mainViewHolder.mRecyclerView.setAdapter(gameOrMusicFragmentItemAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public interface GOMItemOnClickListener {
        void OnClick(View v, int position, GameEn health);
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder{
        private ImageView mLogoImg;
        private TextView mName;
        private RatingBar mRatingBar;
        private RecyclerView mRecyclerView;
        private LinearLayout mItemView;

        public MainViewHolder(View inflate) {
            super(inflate);
            mItemView = inflate.findViewById(R.id.itemView);
            mLogoImg = inflate.findViewById(R.id.logo_img);
            mName = inflate.findViewById(R.id.name);
            mRatingBar = inflate.findViewById(R.id.ratingBar);
            mRecyclerView = inflate.findViewById(R.id.gameItemRecyclerView);
        }
    }
}
