/*
 * Switch that discards ACTION_MOVE touch events so the thumb cannot be dragged, leaving taps to
 * toggle it. It also keeps a private copy of the last value passed to setChecked.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

public class MySwitch extends Switch {
    private boolean isChecked=false;
    public MySwitch(Context context) {
        super(context);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setChecked(boolean b) {
        super.setChecked(b);
        isChecked=b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignore drag gestures so the switch can only be toggled by tapping
        if (event.getAction()==MotionEvent.ACTION_MOVE){
            // Returning false leaves the move unconsumed and keeps it out of Switch's drag
            // tracking; DOWN, UP and CANCEL still reach super, whose click handling toggles the
            // state.
            return false;
        }else {
            return super.onTouchEvent(event);
        }
    }
}
