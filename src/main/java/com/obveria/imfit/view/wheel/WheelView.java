package com.obveria.imfit.view.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of the adapter's items with the chosen one in the middle between two lines.
 * Dragging moves it, a fling runs on (InertiaTimerTask), and it then settles on the nearest item
 * (SmoothScrollTimerTask) and reports it. The listener gets the chosen item's number when the
 * item reads as one (as NumView2Adapter's do), otherwise its position.
 * <p>
 * Scrolling state: totalScrollY pixels past item initPosition, itemHeight pixels per item.
 * Handler messages: 1000 redraw, 2000 settle after a fling, 3000 settled.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_FLING_END = 2000;
    static final int MSG_SELECTED = 3000;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_FLING_END) {
                smoothScroll();
            } else if (msg.what == MSG_SELECTED) {
                onItemSelected();
            }
        }
    };

    float totalScrollY;
    float itemHeight;
    int initPosition;
    boolean isLoop = false;

    private ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mFuture;
    private final GestureDetector mGestureDetector;
    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private int selectedItem;
    private float previousY;
    private float downY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(Color.rgb(0x31, 0x31, 0x31));
        mCenterPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextSize(textSize * 0.85f);
        mOuterPaint.setColor(Color.rgb(0xaf, 0xaf, 0xaf));
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(Color.rgb(0xd5, 0xd5, 0xd5));
        mDividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = textSize * 2.2f;
        mGestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        mGestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        cancelFuture();
        totalScrollY = 0;
        initPosition = clamp(initPosition);
        selectedItem = initPosition;
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        initPosition = adapter == null ? currentItem : clamp(currentItem);
        selectedItem = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Text drawn after the middle item, e.g. a unit.
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Reads the adapter again after its items changed; a choice past the new end moves to the
     * last item and is reported.
     */
    public void upDate() {
        int clamped = clamp(selectedItem);
        if (clamped != selectedItem) {
            cancelFuture();
            initPosition = clamped;
            totalScrollY = 0;
            selectedItem = clamped;
            notifySelected();
        }
        invalidate();
    }

    int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /**
     * Runs a fling with the given vertical speed (pixels per second).
     */
    void scrollBy(float velocityY) {
        cancelFuture();
        mFuture = mExecutor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves to the nearest whole item.
     */
    void smoothScroll() {
        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int offset = (int) (rest > itemHeight / 2 ? itemHeight - rest : -rest);
        smoothScroll(offset);
    }

    private void smoothScroll(int offset) {
        cancelFuture();
        // a fling's end can still arrive after the wheel left its window and the executor stopped
        if (mExecutor.isShutdown()) {
            return;
        }
        mFuture = mExecutor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void onItemSelected() {
        int index = indexAt(Math.round(totalScrollY / itemHeight));
        initPosition = index;
        totalScrollY = 0;
        invalidate();
        if (index != selectedItem) {
            selectedItem = index;
            notifySelected();
        }
    }

    private void notifySelected() {
        if (onItemSelectedListener == null || getItemsCount() == 0) {
            return;
        }
        Object item = adapter.getItem(selectedItem);
        int value = selectedItem;
        try {
            value = Integer.parseInt(String.valueOf(item).trim());
        } catch (NumberFormatException ignored) {
        }
        onItemSelectedListener.onItemSelected(value);
    }

    /**
     * The item steps items away from initPosition: wrapped on a looping wheel, else kept in range.
     */
    private int indexAt(int steps) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + steps;
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return clamp(index);
    }

    private int clamp(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return Math.max(0, index);
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            itemHeight = Math.max(1, height / (float) VISIBLE_ITEMS);
        } else {
            height = (int) (itemHeight * VISIBLE_ITEMS);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mDividerPaint);
        if (count == 0) {
            return;
        }
        int steps = (int) Math.floor(totalScrollY / itemHeight);
        float rest = totalScrollY - steps * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + steps + k;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + k * itemHeight - rest;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            Paint paint = center ? mCenterPaint : mOuterPaint;
            String text = String.valueOf(adapter.getItem(index));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (center && label != null && !label.isEmpty()) {
                float textWidth = paint.measureText(text);
                canvas.drawText(label, centerX + textWidth / 2 + paint.measureText(label) / 2 + 8, baseline, mOuterPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        boolean fling = mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                if (!fling) {
                    if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                        // A tap moves the tapped row to the middle.
                        int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                        float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
                        smoothScroll((int) (rows * itemHeight - rest));
                    } else {
                        smoothScroll();
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        handler.removeCallbacksAndMessages(null);
        mExecutor.shutdownNow();
    }
}
