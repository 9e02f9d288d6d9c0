/*
 * Shows or hides the soft keyboard for a view. delayShowSoftInput waits on a one-shot Timer, then
 * runs showSoftInput on the activity's UI thread; showSoftInput focuses the view before asking
 * InputMethodManager to show the keyboard, and hideSoftKeyboard can clear focus before hiding it.
 */
package com.obveria.imfit.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

public class SoftKeyboardUtil {

    public static void delayShowSoftInput(final Activity activity, final View view, long delay) {
        // Each call makes its own Timer thread; cancelling it inside the task ends that thread
        // after the single run, and runOnUiThread moves the view work off the timer thread.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                t.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showSoftInput(view);
                    }
                });
            }

        }, delay);
    }


    public static void showSoftInput(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The view is made focusable and focused first, since the keyboard attaches to the
            // focused view. It is shown only when the manager reports active.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            if (inputMethodManager.isActive()) {
                inputMethodManager.showSoftInput(view, 0);
            }
        }
    }

    /**
     * 隐藏键盘的方法
     *
     * @param view     要接收软键盘输入的编辑框
     * @param isOnFocu 是否取消输入框的焦点
     */
    public static void hideSoftKeyboard(View view, boolean isOnFocu) {
        if (view != null) {
            if (isOnFocu) {view.clearFocus();}
            // 得到InputMethodManager的实例
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive()){
                // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
