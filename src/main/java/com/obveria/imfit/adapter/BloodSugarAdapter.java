/*
 * Fills each row of the layout passed to the constructor with a BloodSugarArticleEn, through
 * BaseQuickAdapter's convert callback. Each row gets the article's image, loaded with Glide, and a
 * title chosen by system language.
 */
package com.obveria.imfit.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;
import com.obveria.imfit.en.BloodSugarArticleEn;
import com.obveria.imfit.util.SystemUtil;

public class BloodSugarAdapter extends BaseQuickAdapter<BloodSugarArticleEn, BaseViewHolder> {


    public BloodSugarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodSugarArticleEn item) {

        ImageView imageView = helper.getView(R.id.img);
        // The placeholder shows until the image loads. RoundedCorners(20) clips the loaded bitmap
        // to a corner radius of 20 pixels.
        Glide.with(getContext()).load(item.img).placeholder(R.drawable.dialog_prompt_background).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).into(imageView);

        String language = SystemUtil.getSystemLanguage();
        // Languages containing "zh" use title_cn; all others use title_en.
        if (language.contains("zh")) {
            helper.setText(R.id.title, item.title_cn);
        } else {
            helper.setText(R.id.title, item.title_en);

        }
    }
}
