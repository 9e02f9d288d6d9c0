/*
 * Colours each log-style string in a floating-window list by the keyword it contains, then
 * displays the string.
 */
package com.obveria.imfit.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obveria.imfit.R;

public class FloatWindowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FloatWindowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.textView);
        // The checks run in order and the first match wins, so a line containing both sendMsg and
        // isOk turns blue. Lines containing none of the keywords are white.
        if(item.contains("sendMsg"))
        {
            textView.setTextColor(Color.BLUE);
        }
        else if(item.contains("isOk"))
        {
            textView.setTextColor(Color.GREEN);
        }
        else if(item.contains("AnalyticalData"))
        {
            textView.setTextColor(Color.RED);
        }
        else
        {
            textView.setTextColor(Color.WHITE);
        }
        textView.setText(item);
    }
}
