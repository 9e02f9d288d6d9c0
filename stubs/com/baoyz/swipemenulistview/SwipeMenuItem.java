// Stand-in for the SwipeMenuListView library (not served by any registry here): one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private int icon;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
    public void setBackground(Drawable drawable) { background = drawable; }
    public Drawable getBackground() { return background; }
    public void setIcon(int resId) { icon = resId; }
    public int getIcon() { return icon; }
    public void setWidth(int px) { width = px; }
    public int getWidth() { return width; }
}
