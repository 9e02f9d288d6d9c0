/*
 * Fills a video row from a FindsEn.Video item. Glide loads the cover image into bg_img with a
 * placeholder and 20-pixel rounded corners, and the title text is chosen by the system language.
 * The layout given to the constructor must provide bg_img and title views.
 */
package com.obveria.imfit.find.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;
import com.obveria.imfit.find.bean.FindsEn;
import com.obveria.imfit.util.SystemUtil;

public class VideoAdapter extends BaseQuickAdapter {

    public VideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object s) {
        Log.d("gy", "VideoAdapter convert Object: "+s.getClass().getName());
        // The cast throws ClassCastException if this adapter is handed any item that is not a
        // FindsEn.Video.
        FindsEn.Video video = (FindsEn.Video) s;
        ImageView imageView_bg = holder.getView(R.id.bg_img);
        Glide.with(holder.itemView)
                .load(video.img)
                .placeholder(R.drawable.dialog_prompt_background)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView_bg);

        // A language string containing "zh" picks title_cn; any other value picks title_en.
        String language = SystemUtil.getSystemLanguage();
        if (language.contains("zh")){
            holder.setText(R.id.title, video.title_cn);
        }else {
            holder.setText(R.id.title, video.title_en);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
