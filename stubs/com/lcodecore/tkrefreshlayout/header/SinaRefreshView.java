// Stand-in for the TwinklingRefreshLayout library (not served by any registry here): an arrow and a line of text shown while pulling.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {
    private final ImageView arrow;
    private final TextView text;
    private String pullDownStr = "Pull down to refresh";
    private String releaseRefreshStr = "Release to refresh";
    private String refreshingStr = "Refreshing...";

    public SinaRefreshView(Context context) {
        this(context, null);
    }

    public SinaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        text = new TextView(context);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(arrow, lp);
        addView(text);
        text.setText(pullDownStr);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setPullDownStr(String s) {
        pullDownStr = s;
        reset();
    }

    public void setReleaseRefreshStr(String s) {
        releaseRefreshStr = s;
    }

    public void setRefreshingStr(String s) {
        refreshingStr = s;
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    /** fraction = pulled distance / header height; from 1 on, releasing refreshes. */
    public void onPullingDown(float fraction) {
        arrow.setVisibility(View.VISIBLE);
        arrow.setRotation(fraction >= 1f ? 180f : 0f);
        text.setText(fraction >= 1f ? releaseRefreshStr : pullDownStr);
    }

    public void startAnim() {
        arrow.setVisibility(View.GONE);
        text.setText(refreshingStr);
    }

    public void reset() {
        arrow.setVisibility(View.VISIBLE);
        arrow.setRotation(0f);
        text.setText(pullDownStr);
    }
}
