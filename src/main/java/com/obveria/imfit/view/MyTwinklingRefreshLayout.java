/*
 * Refresh layout that drops focus whenever a gesture moves or is cancelled. After a cancel it
 * intercepts events itself until the next touch begins, instead of letting the refresh library's
 * own interception decide.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyTwinklingRefreshLayout extends TwinklingRefreshLayout {
    public MyTwinklingRefreshLayout(Context context) {
        super(context);
    }

    public MyTwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Set by ACTION_CANCEL and cleared by the following ACTION_DOWN; while it is set, every event
     * is intercepted.
     */
    private boolean flag=false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                if (flag){
                    setFocusable(false);
                    clearFocus();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setFocusable(false);
                clearFocus();
                break;
            case MotionEvent.ACTION_CANCEL:
                setFocusable(false);
                clearFocus();
                flag=true;
                break;
        }
        // Trace: CANCEL sets flag and returns true; the next DOWN clears focus, resets flag and is
        // still intercepted; a MOVE after that reaches super.
        if (flag){
            if (e.getAction()==MotionEvent.ACTION_DOWN){
                flag=false;
            }
          return true;
        }
        return super.onInterceptTouchEvent(e);
    }
}
