/*
 * Lists music categories (MusicTypeEn). Each row shows a localized group name, a background image,
 * a rating parsed from the grade string, and a nested list of at most three songs drawn by
 * MusicFragmentItemAdapter. A tap on the row, or a short tap inside the nested song list, goes to
 * the GOMItemOnClickListener with the row position and its category. setDialList swaps the
 * category list by reference and does not notify observers.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obveria.imfit.R;
import com.obveria.imfit.en.MusicSongEn;
import com.obveria.imfit.en.MusicTypeEn;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MusicFragmentAdapter extends RecyclerView.Adapter {
    private List<MusicTypeEn> dialList=new ArrayList<>();
    private Context context;
    public GOMItemOnClickListener gdmItemOnClickListener;

    public MusicFragmentAdapter( Context context) {

        this.context = context;
    }

    public void setGOMItemOnClickListener(GOMItemOnClickListener gdmItemOnClickListener) {
        this.gdmItemOnClickListener = gdmItemOnClickListener;
    }
    public void setDialList(List<MusicTypeEn> dialList){
        this.dialList=dialList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_fragment_music, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MainViewHolder){
            MainViewHolder mainViewHolder=(MainViewHolder) holder;
            // Chinese system languages show the cn group name, and all other languages show the en
            // name.
            if (SystemUtil.getSystemLanguage().contains("zh")) {
                mainViewHolder.mName.setText(dialList.get(position).getGroupName_cn());
            } else {
                mainViewHolder.mName.setText(dialList.get(position).getGroupName_en());
            }
            // If either the icon or the picture is missing, the bundled default background is
            // shown instead of the remote group picture.
            if (dialList.get(position).getGroupIcon() == null || dialList.get(position).getGroupPic() == null) {
                Glide.with(context)
                        .load(R.drawable.bg_sd_music)
                        .placeholder(R.color.girl_gray)
                        .into( mainViewHolder.mBgImg);

                // The grade string is parsed as a float and set as the rating, so "4.5" gives a
                // rating of 4.5.
                Float catgrade = Float.parseFloat(dialList.get(position).getGrade());
                //catgrade得分
                mainViewHolder.mRatingBar.setRating(Float.valueOf(catgrade));
            } else {
                // Loads the remote group picture, showing the gray color as a placeholder while it
                // loads; RESOURCE keeps the decoded image in the disk cache.
                Glide.with(context)
                        .load(dialList.get(position).getGroupPic())
                        .placeholder(R.color.girl_gray)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into( mainViewHolder.mBgImg);

                Float catgrade = Float.parseFloat(dialList.get(position).getGrade());
                //catgrade得分
                mainViewHolder.mRatingBar.setRating(Float.valueOf(catgrade));
            }
            mainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gdmItemOnClickListener.OnClick(v,position,dialList.get(position));
                }
            });


            // Takes at most the first three songs: 5 songs give 3, 2 songs give 2, and a null song
            // list gives an empty list.
            List<MusicSongEn> musicSongEnList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                if (dialList.get(position).getMusicSongEns() != null
                        && i < dialList.get(position).getMusicSongEns().size()) {
                    musicSongEnList.add((MusicSongEn) dialList.get(position).getMusicSongEns().get(i));
                }
            }
            // A new item adapter and a single-column layout are set on every bind, so a recycled
            // row never shows another category's songs.
            MusicFragmentItemAdapter musicFragmentItemAdapter = new MusicFragmentItemAdapter(context, musicSongEnList);
            mainViewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.VERTICAL, false));
            // Holders are recycled, so the spacing decoration is added only once; adding it on
            // each bind would stack the spacing.
            if (mainViewHolder.mRecyclerView.getItemDecorationCount() == 0) {
                mainViewHolder.mRecyclerView.addItemDecoration(new SpaceItemDecoration(context, 10, 1));
            }
            mainViewHolder.mRecyclerView.setAdapter(musicFragmentItemAdapter);

            // One-element arrays let the anonymous listener store the press coordinates, and each
            // bind makes fresh ones.
            final float[] onX = {0};
            final float[] onY = {0};
            // 点击事件
            mainViewHolder.mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A press and release within 20 pixels of each other on both axes counts as a
                    // tap on the row; larger moves, such as scrolls, report nothing.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        onY[0] = event.getY();
                        onX[0] = event.getX();
                    } else if (event.getAction() == MotionEvent.ACTION_UP && (Math.abs(event.getX() - onX[0]) < 20) && Math.abs(event.getY() - onY[0]) < 20) {
                        //点击事件触发
                        gdmItemOnClickListener.OnClick(mainViewHolder.itemView, position, dialList.get(position));
                    }
                    // Returning false leaves the event unconsumed, so the nested list still
                    // handles it as usual.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIcon;
        private ImageView mBgImg;
        private TextView mName;
        private RatingBar mRatingBar;
        private RecyclerView mRecyclerView;

        public MainViewHolder(View view) {
            super(view);
            mIcon=view.findViewById(R.id.icon);
            mBgImg=view.findViewById(R.id.bg_img);
            mName=view.findViewById(R.id.name);
            mRatingBar=view.findViewById(R.id.ratingBar);
            mRecyclerView=view.findViewById(R.id.recyclerView);
        }
    }
    public interface GOMItemOnClickListener{
        void OnClick(View view,int position,MusicTypeEn musicTypeEn);
    }
}
