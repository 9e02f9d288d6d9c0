/*
 * Fills a function row from a FindsEn.Function item. Two separate Glide loads draw the background
 * image and the icon, each with a placeholder and 20-pixel rounded corners. The title comes from
 * the Chinese or English field according to the system language. Only the title is localized; both
 * images are the same in every language.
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

public class FunctionAdapter extends BaseQuickAdapter {

    public FunctionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object s) {
        Log.d("gy", "FunctionAdapter convert Object: "+s.getClass().getName());
        // An item of any other type makes this cast throw ClassCastException; a null item already
        // fails at the getClass call in the log line above.
        FindsEn.Function function = (FindsEn.Function) s;
        ImageView imageView_bg = holder.getView(R.id.bg_img);
        ImageView imageView_ic = holder.getView(R.id.ic_img);
        Glide.with(holder.itemView)
                .load(function.bg)
                .placeholder(R.drawable.dialog_prompt_background)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView_bg);

        // The icon is loaded on its own, with the same placeholder and corner rounding as the
        // background.
        Glide.with(holder.itemView)
                .load(function.ic)
                .placeholder(R.drawable.dialog_prompt_background)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView_ic);

        String language = SystemUtil.getSystemLanguage();
        if (language.contains("zh")){
            holder.setText(R.id.title, function.title_cn);
        }else {
            holder.setText(R.id.title, function.title_en);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
