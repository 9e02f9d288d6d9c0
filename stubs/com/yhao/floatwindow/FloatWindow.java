// Stand-in for the FloatWindow library (not served by any registry here): one overlay window holding the app's view, added
// with WindowManager (needs the overlay permission on a device); dragged by touches on its view, and with move type 3
// ("slide") it slides to the nearest side on release.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public final class FloatWindow {
    private static Window window;

    private FloatWindow() {
    }

    public static B with(Context context) {
        return new B(context.getApplicationContext());
    }

    /** The window built last, or null when none is built. */
    public static IFloatWindow get() {
        return window;
    }

    public static void destroy() {
        if (window != null) window.remove();
        window = null;
    }

    public static class B {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x, y;
        private int moveType = 2;
        private int slideLeftMargin, slideRightMargin;
        private long duration = 300;
        private TimeInterpolator interpolator;

        B(Context context) {
            this.context = context;
        }

        private int screen(int screenType) {
            DisplayMetrics m = context.getResources().getDisplayMetrics();
            return screenType == 0 ? m.widthPixels : m.heightPixels;
        }

        public B setView(View v) { view = v; return this; }
        /** screenType 0 = screen width, 1 = screen height; ratio of it. */
        public B setWidth(int screenType, float ratio) { width = (int) (screen(screenType) * ratio); return this; }
        public B setHeight(int screenType, float ratio) { height = (int) (screen(screenType) * ratio); return this; }
        public B setX(int px) { x = px; return this; }
        public B setY(int screenType, float ratio) { y = (int) (screen(screenType) * ratio); return this; }

        /** 0 fixed, 1 not movable, 2 free, 3 slide to the nearest side (margins in px), 4 back to the start. */
        public B setMoveType(int type, int leftMargin, int rightMargin) {
            moveType = type;
            slideLeftMargin = leftMargin;
            slideRightMargin = rightMargin;
            return this;
        }

        public B setMoveStyle(long durationMs, TimeInterpolator i) {
            duration = durationMs;
            interpolator = i;
            return this;
        }

        /** The window here is always an overlay, shown outside the app too. */
        public B setDesktopShow(boolean show) {
            return this;
        }

        public void build() {
            if (view == null) throw new IllegalArgumentException("View has not been set!");
            destroy();
            window = new Window(this);
            window.show();
        }
    }

    private static final class Window implements IFloatWindow {
        private final B b;
        private final WindowManager wm;
        private final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        private boolean showing;
        private float downRawX, downRawY;
        private int startX, startY;

        Window(B builder) {
            b = builder;
            wm = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
            lp.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp.format = PixelFormat.TRANSLUCENT;
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.width = b.width;
            lp.height = b.height;
            lp.x = b.x;
            lp.y = b.y;
            if (b.moveType >= 2) b.view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    return drag(e);
                }
            });
        }

        void show() {
            try {
                wm.addView(b.view, lp);
                showing = true;
            } catch (RuntimeException e) {
                Log.w("FloatWindow", "cannot add the window (overlay permission?)", e);
            }
        }

        void remove() {
            if (!showing) return;
            showing = false;
            wm.removeViewImmediate(b.view);
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        private boolean drag(MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = e.getRawX();
                    downRawY = e.getRawY();
                    startX = lp.x;
                    startY = lp.y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    lp.x = startX + (int) (e.getRawX() - downRawX);
                    lp.y = startY + (int) (e.getRawY() - downRawY);
                    if (showing) wm.updateViewLayout(b.view, lp);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (b.moveType == 3) {
                        int screenW = b.context.getResources().getDisplayMetrics().widthPixels;
                        boolean left = lp.x + b.view.getWidth() / 2 < screenW / 2;
                        slideTo(left ? b.slideLeftMargin : screenW - b.view.getWidth() - b.slideRightMargin, lp.y);
                    } else if (b.moveType == 4) {
                        slideTo(b.x, b.y);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void slideTo(final int toX, final int toY) {
            final int fromX = lp.x, fromY = lp.y;
            ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(b.duration);
            if (b.interpolator != null) a.setInterpolator(b.interpolator);
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float) animation.getAnimatedValue();
                    lp.x = (int) (fromX + (toX - fromX) * f);
                    lp.y = (int) (fromY + (toY - fromY) * f);
                    if (showing) wm.updateViewLayout(b.view, lp);
                }
            });
            a.start();
        }
    }
}
