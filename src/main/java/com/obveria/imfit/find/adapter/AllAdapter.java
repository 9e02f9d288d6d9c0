/*
 * Shows rows whose content is a View already built and stored in each FindsEn item. convert casts
 * the item and clears the row's RelativeLayout. It then detaches the item's view from whatever
 * container held it and adds it to this row. The layout id given to the constructor must contain a
 * RelativeLayout with the id view.
 */
package com.obveria.imfit.find.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;
import com.obveria.imfit.find.bean.FindsEn;

public class AllAdapter extends BaseQuickAdapter {

    public AllAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object s) {
        Log.d("gy", "AllAdapter convert Object: "+s.getClass().getName());
        FindsEn findsEn = (FindsEn) s;
        RelativeLayout view = holder.getView(R.id.view);
        // Clearing first drops the view a recycled row showed before, so the row ends up holding
        // only this item's view.
        view.removeAllViews();
        //因为一个View对象只能被加到一个Parent容器中
        ViewGroup parent = (ViewGroup) findsEn.view.getParent();
        if (parent != null) {
            parent.removeView(findsEn.view);
        }
        // The width fills the row, and the height follows the item view's own content.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.addView(findsEn.view, param);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
