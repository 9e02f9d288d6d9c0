/*
 * Shows a RecyclerView of images, one for each path or URL in dialList, with each image loaded by
 * Glide into a single-image row. The device type string given to the constructor decides whether
 * row heights are adjusted. For types other than "2" and "5", the height is picked from the model
 * code returned by SmuuApplication; otherwise the layout's own height is kept. A tap on an image
 * passes its position and path to the registered WatchAppDetailsItemOnClickListener.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.view.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WatchAppDetailsAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<String> dialList = new ArrayList<>();
    /**
     * Fixed once the constructor runs, so every row takes the same height branch in
     * onBindViewHolder.
     */
    private String devicetype = "1";

    public WatchAppDetailsAdapter(Context appContext, String devicetype, List<String> daiflist) {
        context = appContext;
        this.devicetype = devicetype;
        this.dialList = daiflist;
    }

    /**
     * Must be set before any image is tapped, since the click handler set in onBindViewHolder
     * calls it directly.
     */
    public WatchAppDetailsItemOnClickListener watchAppDetailsItemOnClickListener;

    public void setWatchAppDetailsItemOnClickListener(WatchAppDetailsItemOnClickListener watchAppDetailsItemOnClickListener) {
        this.watchAppDetailsItemOnClickListener = watchAppDetailsItemOnClickListener;
    }

    //ViewHolder 提高效率
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewgroup = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_watch_app_details, parent, false);
        return new MainViewHolder(viewgroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MainViewHolder) {
            final MainViewHolder mainViewHolder = ((MainViewHolder) holder);

            if(!devicetype.equals("2") && !devicetype.equals("5")){
                // The row's existing LayoutParams object is edited in place. The height is 120dp
                // by default, 70dp for the five listed model codes and 90dp for "2122"; e.g. model
                // code "2125" gives UIUtils.dp2px(context, 70).
                ViewGroup.LayoutParams layoutParams = mainViewHolder.mImg.getLayoutParams();
                String watch = SmuuApplication.getApplication().getDeviceModel("code");
                layoutParams.height = UIUtils.dp2px(context,120);
                if(watch.equals("2012") || watch.equals("2112") || watch.equals("2025")|| watch.equals("2125") || "2225".equals(watch)){
                    layoutParams.height = UIUtils.dp2px(context,70);
                }else if (watch.equals("2122")){
                    layoutParams.height = UIUtils.dp2px(context,90);
                }
            }

            // Neither the memory nor the disk cache is used, so every bind fetches the image again
            // from its source while the gray placeholder shows.
            Glide.with(context)
                    .load(dialList.get(position))
                    .placeholder(R.color.girl_gray)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mainViewHolder.mImg);

            mainViewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position is the adapter position at bind time, which equals the
                    // list index because this adapter has no header row.
                    watchAppDetailsItemOnClickListener.OnClick(v, position, dialList.get(position));
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows nothing.
        return dialList.size();

    }


    public static class MainViewHolder extends RecyclerView.ViewHolder {
        //表盘背景
        private ImageView mImg;

        public MainViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.img);
        }

    }

    public interface WatchAppDetailsItemOnClickListener {

        void OnClick(View view, int position, String imgPath);
    }
}
