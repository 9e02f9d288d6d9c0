// Stand-in for the TwinklingRefreshLayout library (not served by any registry here): a container whose content can be pulled
// down to refresh (header shown above it) or pulled up at its end to load more.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headLayout;
    private SinaRefreshView header;
    private RefreshListenerAdapter listener;
    private final int headHeight;
    private final int touchSlop;
    private float downX, downY;
    private int pulling; // 1 down, -1 up, 0 none
    private float offset;
    private boolean refreshing, loading;

    public TwinklingRefreshLayout(Context context) {
        this(context, null, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headLayout = new FrameLayout(context);
        addView(headLayout, new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, Gravity.TOP));
        setHeaderView(new SinaRefreshView(context));
        applyOffset(0);
    }

    public void setHeaderView(SinaRefreshView headerView) {
        header = headerView;
        headLayout.removeAllViews();
        headLayout.addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void finishRefreshing() {
        refreshing = false;
        header.reset();
        if (offset > 0) applyOffset(0);
    }

    public void finishLoadmore() {
        loading = false;
        if (offset < 0) applyOffset(0);
    }

    private void applyOffset(float value) {
        offset = value;
        headLayout.setTranslationY(value - headHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headLayout) child.setTranslationY(value);
        }
    }

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != headLayout) return getChildAt(i);
        }
        return null;
    }

    /** Starts a pull when the move is mostly vertical and the content cannot scroll that way. */
    private boolean startPull(MotionEvent e) {
        float dy = e.getY() - downY, dx = e.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx) || refreshing) return false;
        View c = content();
        if (dy > 0 && (c == null || !c.canScrollVertically(-1))) pulling = 1;
        else if (dy < 0 && !loading && (c == null || !c.canScrollVertically(1))) pulling = -1;
        if (pulling != 0) downY = e.getY();
        return pulling != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pulling != 0 || startPull(e);
            default:
                return pulling != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !startPull(e)) return true;
                float d = (e.getY() - downY) / 2;
                if (pulling > 0) {
                    applyOffset(Math.max(0, Math.min(d, headHeight * 2)));
                    header.onPullingDown(offset / headHeight);
                } else {
                    applyOffset(Math.min(0, Math.max(d, -headHeight)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    private void release() {
        int was = pulling;
        pulling = 0;
        if (was > 0 && offset >= headHeight && listener != null) {
            refreshing = true;
            applyOffset(headHeight);
            header.startAnim();
            listener.onRefresh(this);
            return;
        }
        boolean loadMore = was < 0 && -offset >= headHeight / 2f && listener != null;
        applyOffset(0);
        header.reset();
        if (loadMore) {
            loading = true;
            listener.onLoadMore(this);
        }
    }
}
