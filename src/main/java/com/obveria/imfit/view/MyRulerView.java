package com.obveria.imfit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.obveria.imfit.R;

import java.util.Arrays;
import java.util.Locale;

/**
 * A horizontal ruler that the user drags or flings under a fixed middle mark. The value under the
 * mark is drawn above the ruler; while moving it is reported through onScrollResult, and once the
 * ruler rests on a tick through onEndResult.
 * <p>
 * Scale (attributes minScale, maxScale, firstScale, scaleLimit, scaleCount, scaleUnit,
 * showScaleResultInteger): values minScale..maxScale, one tick every scaleLimit (every
 * scaleLimit / 10 with one decimal when showScaleResultInteger is false), a long tick with its
 * number every scaleCount ticks; the ruler starts at firstScale.
 */
public class MyRulerView extends View {

    public interface OnChooseResulterListener {
        void onScrollResult(String result);

        void onEndResult(String result, float resultF);
    }

    private float minScale = 0;
    private float maxScale = 250;
    private float firstScale = 60;
    private float scaleLimit = 1;
    private int scaleCount = 10;
    private boolean integerResult = true;
    private String unit = "";

    private final float scaleGap;
    private final float smallScaleLength;
    private final float largeScaleLength;
    private final Paint mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mScaleNumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mResultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private OnChooseResulterListener mListener;
    private float mCurrentScale;
    private float mLastX;

    public MyRulerView(Context context) {
        this(context, null);
    }

    public MyRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        scaleGap = 8 * density;
        smallScaleLength = 12 * density;
        largeScaleLength = 24 * density;
        mScalePaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mScalePaint.setStrokeWidth(density);
        mScaleNumPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mScaleNumPaint.setTextSize(12 * density);
        mScaleNumPaint.setTextAlign(Paint.Align.CENTER);
        mResultPaint.setColor(Color.rgb(0x1E, 0x90, 0xFF));
        mResultPaint.setTextSize(22 * density);
        mResultPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setColor(Color.rgb(0x1E, 0x90, 0xFF));
        mIndicatorPaint.setStrokeWidth(3 * density);
        mScroller = new OverScroller(context);
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        readAttributes(context, attrs);
        mCurrentScale = clamp(firstScale);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // obtainStyledAttributes needs the attribute ids in ascending order.
        int[] sorted = {R.attr.minScale, R.attr.maxScale, R.attr.firstScale, R.attr.scaleLimit,
                R.attr.scaleCount, R.attr.scaleUnit, R.attr.showScaleResultInteger};
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        minScale = a.getInt(Arrays.binarySearch(sorted, R.attr.minScale), (int) minScale);
        maxScale = a.getInt(Arrays.binarySearch(sorted, R.attr.maxScale), (int) maxScale);
        firstScale = a.getFloat(Arrays.binarySearch(sorted, R.attr.firstScale), firstScale);
        integerResult = a.getBoolean(Arrays.binarySearch(sorted, R.attr.showScaleResultInteger), true);
        int limit = Math.max(1, a.getInt(Arrays.binarySearch(sorted, R.attr.scaleLimit), 1));
        scaleLimit = integerResult ? limit : limit / 10f;
        scaleCount = Math.max(1, a.getInt(Arrays.binarySearch(sorted, R.attr.scaleCount), scaleCount));
        String scaleUnit = a.getString(Arrays.binarySearch(sorted, R.attr.scaleUnit));
        if (scaleUnit != null) {
            unit = scaleUnit;
        }
        a.recycle();
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.mListener = listener;
    }

    /**
     * The value the ruler starts at.
     */
    public float getFirstScale() {
        return clamp(firstScale);
    }

    private String format(float value) {
        if (!integerResult) {
            return String.format(Locale.ENGLISH, "%.1f", value);
        }
        return String.valueOf(Math.round(value));
    }

    private float clamp(float value) {
        return Math.max(minScale, Math.min(maxScale, value));
    }

    /**
     * Pixel position of a value along the whole ruler.
     */
    private int toPx(float value) {
        return Math.round((value - minScale) / scaleLimit * scaleGap);
    }

    private float fromPx(float px) {
        return minScale + px / scaleGap * scaleLimit;
    }

    private void moveTo(float value) {
        mCurrentScale = clamp(value);
        if (mListener != null) {
            mListener.onScrollResult(format(mCurrentScale));
        }
        invalidate();
    }

    private void settle() {
        float ticks = Math.round((mCurrentScale - minScale) / scaleLimit);
        mCurrentScale = clamp(minScale + ticks * scaleLimit);
        invalidate();
        if (mListener != null) {
            String text = format(mCurrentScale);
            mListener.onEndResult(text, Float.parseFloat(text));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastX;
                mLastX = event.getX();
                moveTo(mCurrentScale - dx / scaleGap * scaleLimit);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(toPx(mCurrentScale), 0, -velocity, 0, 0, toPx(maxScale), 0, 0);
                    invalidate();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            moveTo(fromPx(mScroller.getCurrX()));
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int wanted = (int) (largeScaleLength * 4);
        int height = resolveSize(wanted, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float baseY = getHeight() - mScaleNumPaint.getTextSize() * 1.5f;
        String result = format(mCurrentScale) + unit;
        canvas.drawText(result, centerX, mResultPaint.getTextSize(), mResultPaint);
        canvas.drawLine(0, baseY, getWidth(), baseY, mScalePaint);

        int centerTick = Math.round((mCurrentScale - minScale) / scaleLimit);
        int halfTicks = (int) (centerX / scaleGap) + 1;
        int lastTick = Math.round((maxScale - minScale) / scaleLimit);
        for (int i = Math.max(0, centerTick - halfTicks); i <= Math.min(lastTick, centerTick + halfTicks); i++) {
            float value = minScale + i * scaleLimit;
            float x = centerX + (value - mCurrentScale) / scaleLimit * scaleGap;
            boolean large = i % scaleCount == 0;
            float length = large ? largeScaleLength : (i % scaleCount == scaleCount / 2 ? smallScaleLength * 1.5f : smallScaleLength);
            canvas.drawLine(x, baseY, x, baseY - length, mScalePaint);
            if (large) {
                canvas.drawText(format(value), x, baseY + mScaleNumPaint.getTextSize() * 1.2f, mScaleNumPaint);
            }
        }
        canvas.drawLine(centerX, baseY, centerX, baseY - largeScaleLength * 1.3f, mIndicatorPaint);
    }
}
