// Stand-in for the BannerViewPager library (not served by any registry here): one page's views, written from the app's calls.
package com.zhpan.bannerview;

import android.view.View;
import android.widget.TextView;

public class BaseViewHolder<T> {
    public final View itemView;

    public BaseViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) itemView.findViewById(id);
    }

    public void setText(int viewId, String text) {
        View v = itemView.findViewById(viewId);
        if (v instanceof TextView) ((TextView) v).setText(text);
    }
}
