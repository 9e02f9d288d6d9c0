/*
 * Wraps the JzvdStd video player so that a registered callback is told after each switch into
 * fullscreen (true) and back to normal size (false).
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {
    public OnClickFullscreen onClickFullscreen;
    public interface OnClickFullscreen{
        void isFullscreen(boolean isFullscreen);
    }

    public void setOnClickFullscreen(OnClickFullscreen onClickFullscreen) {
        this.onClickFullscreen = onClickFullscreen;
    }

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void gotoFullscreen() {
        super.gotoFullscreen();
        // Called without a null check, so setOnClickFullscreen must run before the player can
        // enter or leave fullscreen.
        onClickFullscreen.isFullscreen(true);
    }

    @Override
    public void gotoNormalScreen() {
        super.gotoNormalScreen();
        onClickFullscreen.isFullscreen(false);
    }
}
