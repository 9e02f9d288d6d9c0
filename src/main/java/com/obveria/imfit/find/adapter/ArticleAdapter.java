/*
 * Fills an article row from a FindsEn.Article item. Glide loads the item's image into img with
 * rounded corners, and the title and message text are picked by the system language. The layout
 * given to the constructor must provide img, title and msg views.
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

public class ArticleAdapter extends BaseQuickAdapter {

    public ArticleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object s) {
        Log.d("gy", "ArticleAdapter convert Object: "+s.getClass().getName());
        FindsEn.Article article = (FindsEn.Article) s;
        ImageView imageView_logo = holder.getView(R.id.img);
        // Glide ties the load to the row view, shows the placeholder drawable until the image
        // arrives, and rounds the corners with a 20-pixel radius.
        Glide.with(holder.itemView)
                .load(article.img)
                .placeholder(R.drawable.dialog_prompt_background)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(imageView_logo);

        String language = SystemUtil.getSystemLanguage();
        // A language string containing "zh", such as "zh_CN", selects the Chinese title and
        // message; any other value selects the English pair.
        if (language.contains("zh")){
            holder.setText(R.id.title, article.title_cn);
            holder.setText(R.id.msg, article.msg_cn);
        }else {
            holder.setText(R.id.title, article.title_en);
            holder.setText(R.id.msg, article.msg_en);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
