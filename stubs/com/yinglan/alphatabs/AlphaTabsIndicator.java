// Stand-in for the AlphaTabsIndicator library (not served by any registry here): a row of AlphaTabView children; a click
// selects that tab (and the ViewPager's page, when one is set) and tells the OnTabChangedListner.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class AlphaTabsIndicator extends LinearLayout {
    private ViewPager viewPager;
    private OnTabChangedListner listener;
    private int current;

    public AlphaTabsIndicator(Context context) {
        super(context);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSelected(current);
    }

    private int tabCount() {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) instanceof AlphaTabView) n++;
        return n;
    }

    private int indexOf(View tab) {
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == tab) return n;
            if (v instanceof AlphaTabView) n++;
        }
        return -1;
    }

    private void showSelected(int index) {
        current = index;
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof AlphaTabView) v.setSelected(n++ == index);
        }
    }

    /** Pages follow the tabs; the pager's adapter must have one page per tab. */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null || pager.getAdapter().getCount() != tabCount()) {
            throw new IllegalArgumentException("ViewPager adapter needs " + tabCount() + " pages, one per AlphaTabView");
        }
        viewPager = pager;
        showSelected(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
                if (listener != null) listener.onTabSelected(position);
            }
        });
    }

    public void setOnTabChangedListner(OnTabChangedListner tabChangedListner) {
        listener = tabChangedListner;
    }

    /** Selects the tab, and the pager's page when a pager is set. */
    public void setTabCurrenItem(int index) {
        showSelected(index);
        if (viewPager != null && viewPager.getCurrentItem() != index) viewPager.setCurrentItem(index, false);
    }

    void onTabClick(AlphaTabView tab) {
        int index = indexOf(tab);
        if (index < 0) return;
        if (viewPager != null) {
            // the page change reports the tab
            showSelected(index);
            viewPager.setCurrentItem(index, false);
        } else {
            showSelected(index);
            if (listener != null) listener.onTabSelected(index);
        }
    }
}
