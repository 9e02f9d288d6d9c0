/*
 * Binds a list of MusicSongEn songs into RecyclerView rows that show a round cover icon, the song
 * name and the singer. The caller supplies the list at construction and a click listener through
 * setMusicListItemOnClickListener. Each row reports a tap on the whole row with true and a tap on
 * its download icon with false, passing the position and the song in both cases.
 * setRefreshPosition picks one row to draw in highlight colors but changes no view by itself, so
 * the caller must notify the adapter afterwards for the colors to move.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.obveria.imfit.R;
import com.obveria.imfit.en.MusicSongEn;
import com.obveria.imfit.view.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MusicSongEn> dialList = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because both click handlers call it without checking
     * for null.
     */
    public MusicListItemOnClickListener musicListItemOnClickListener;
    /**
     * Position drawn with the highlight colors; it starts at 0, so the first row is highlighted
     * until another value is set.
     */
    private int refreshPosition;

    public MusicListAdapter(Context context, List<MusicSongEn> dialList) {
        this.context = context;
        // The list is held by reference, so later changes to it show up in the rows after a notify
        // call.
        this.dialList = dialList;
    }

    public void setMusicListItemOnClickListener(MusicListItemOnClickListener musicListItemOnClickListener) {
        this.musicListItemOnClickListener = musicListItemOnClickListener;
    }

    /**
     * 刷新点位
     *
     * @param refreshPosition
     */
    public void setRefreshPosition(int refreshPosition) {
        this.refreshPosition = refreshPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_music_list, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MainViewHolder) {
            MainViewHolder mainViewHolder = (MainViewHolder) holder;
            // An icon stored as the literal text "null" means there is no cover, so the app's
            // round launcher icon is shown instead. Any other value is handed to Glide as the
            // image source, with a placeholder shown while it loads.
            if (dialList.get(position).getMusic_icon().equals("null")) {
                Glide.with(context)
                        .load(R.mipmap.ic_launcher_round)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mainViewHolder.mSongIcon);
            } else {
                // Both branches apply CircleCrop, so the fallback and real covers have the same
                // round shape; memory caching stays on and the disk cache uses Glide's automatic
                // strategy.
                Glide.with(context)
                        .load(dialList.get(position).getMusic_icon())
                        .placeholder(R.drawable.bg_music_item_icon)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mainViewHolder.mSongIcon);
            }
            mainViewHolder.mSongName.setText(dialList.get(position).getMusic_name());
            mainViewHolder.mSongAuthor.setText(dialList.get(position).getMusic_songer());
            //item点击事件
            mainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is passed back together with the song at
                    // that index.
                    musicListItemOnClickListener.OnClick(v,position,dialList.get(position),true);
                }
            });
            //下载点击事件
            mainViewHolder.mDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    musicListItemOnClickListener.OnClick(v,position,dialList.get(position),false);
                }
            });
            //当刷新位置和当前位置相同，就刷新ui
            if (refreshPosition == position) {
                // Both branches set both colors because RecyclerView reuses holders. A row that
                // was highlighted must be reset to black and gray when it is rebound at another
                // position.
                mainViewHolder.mSongName.setTextColor(context.getColor(R.color.orangered));
                mainViewHolder.mSongAuthor.setTextColor(context.getColor(R.color.orangereds));
            } else {
                mainViewHolder.mSongName.setTextColor(context.getColor(R.color.black));
                mainViewHolder.mSongAuthor.setTextColor(context.getColor(R.color.gray));
            }
            //设置歌单跑马灯
            mainViewHolder.mSongName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A marquee only scrolls when the TextView is single-line and selected, so these calls
            // together start long song names scrolling.
            mainViewHolder.mSongName.setSingleLine(true);
            mainViewHolder.mSongName.setSelected(true);
            mainViewHolder.mSongName.setFocusable(true);
            mainViewHolder.mSongName.setFocusableInTouchMode(true);

        }
    }

    @Override
    public int getItemCount() {
        return dialList.size();
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder {
        private ImageView mSongIcon, mDownload;
        private MyTextView mSongName;
        private TextView mSongAuthor;

        public MainViewHolder(View view) {
            super(view);
            // mSongName is typed as MyTextView, so the songName view in the layout must be that
            // class, or the assignment throws ClassCastException.
            mSongIcon = view.findViewById(R.id.songIcon);
            mSongName = view.findViewById(R.id.songName);
            mSongAuthor = view.findViewById(R.id.songAuthor);
            mDownload = view.findViewById(R.id.download);

        }
    }

    public interface MusicListItemOnClickListener {
        /**
         * isopenDial is true for a row tap and false for a download-icon tap; i is the adapter
         * position captured when the row was bound.
         */
        void OnClick(View v, int i,MusicSongEn en,boolean isopenDial);
    }
}
