/*
 * Binds FindsEn.Banner data to banner pages for the bannerview library, using one layout for every
 * page. The English text and the default image link are set first. A Chinese system language then
 * overrides the text and switches the image to img_cn before Glide loads it with a placeholder and
 * rounded corners.
 */
package com.obveria.imfit.find.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obveria.imfit.R;
import com.obveria.imfit.find.bean.FindsEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter extends BaseBannerAdapter<FindsEn.Banner> {

    @Override
    protected void bindData(BaseViewHolder<FindsEn.Banner> holder, FindsEn.Banner data, int position, int pageSize) {
        LogUtils.d("gy", "BannerAdapter bindData title_cn: "+data.title_cn);
        ImageView imageView_logo = holder.findViewById(R.id.img);
        String url = data.img;
        // These English values stay for any language string without "zh"; for Chinese, all three
        // values are replaced, the image link included.
        holder.setText(R.id.title, data.title_en);
        holder.setText(R.id.msg, data.msg_en);
        String language = SystemUtil.getSystemLanguage();
        if (language.contains("zh")){//中文
            url = data.img_cn;
            holder.setText(R.id.title, data.title_cn);
            holder.setText(R.id.msg, data.msg_cn);
        }

        // 图片加载
        Glide.with(holder.itemView)
                .load(url)
                .placeholder(R.drawable.dialog_prompt_background)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView_logo);

    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_fragment_finds2_banner_item;
    }
}
