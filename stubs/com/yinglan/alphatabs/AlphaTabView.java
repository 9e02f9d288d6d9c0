// Stand-in for the AlphaTabsIndicator library (not served by any registry here): one tab, a TextView (text and icon from the
// layout's android: attributes) that shows its state through setSelected and tells its AlphaTabsIndicator when clicked.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.TextView;

public class AlphaTabView extends TextView {
    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        ViewParent parent = getParent();
        if (parent instanceof AlphaTabsIndicator) ((AlphaTabsIndicator) parent).onTabClick(this);
        return super.performClick();
    }
}
