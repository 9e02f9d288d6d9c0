/*
 * Shows the label and value rows of the diving details list, giving the first row a 15 dp top
 * margin and every other row a white background.
 */
package com.obveria.imfit.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;
import com.obveria.imfit.view.UIUtils;

public class DivingTextAdapter extends BaseQuickAdapter<DivingTextAdapter.Info, BaseViewHolder> {

    public DivingTextAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Info info) {

        View rootView = holder.getView(R.id.rootView);
        TextView title = (TextView) holder.findView(R.id.title);
        TextView text = (TextView) holder.findView(R.id.text);
        title.setText(info.titleId);
        text.setText(info.text);

        //第一项加上边距
        if (getItemPosition(info) == 0) {
            // Other rows reset the margin to 0, because recycled holders would otherwise keep the
            // first row's margin.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            layoutParams.topMargin = UIUtils.dp2px(getContext(), 15);
            rootView.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            layoutParams.topMargin = 0;
            rootView.setLayoutParams(layoutParams);
        }
        //偶数加上白底
        if (getItemPosition(info) % 2 == 0) {
            // Positions 0, 2 and 4 get white; odd rows clear the background rather than keep a
            // recycled white one.
            rootView.setBackgroundColor(getContext().getColor(R.color.btn_white));
        } else {
            rootView.setBackground(null);
        }
    }

    /**
     * text is the already formatted value, and titleId is the string resource for the label.
     */
    public static class Info {
        public String text;
        public int titleId;
    }
}
