// Stand-in for the RangeSeekBar library (not served by any registry here): a single-thumb seek bar (the mode this app
// uses) from rsb_min to rsb_max (layout attributes read by name; default 0..100). The listener gets the thumb's value as
// leftValue and the maximum as rightValue.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float value;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("rsb_min".equals(name)) minValue = parse(attrs.getAttributeValue(i), minValue);
            else if ("rsb_max".equals(name)) maxValue = parse(attrs.getAttributeValue(i), maxValue);
        }
        if (maxValue <= minValue) maxValue = minValue + 1;
        value = minValue;
    }

    private static float parse(String s, float fallback) {
        try {
            return Float.parseFloat(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener l) {
        listener = l;
    }

    public void setProgress(float progress) {
        setValue(progress, false);
    }

    private void setValue(float v, boolean fromUser) {
        value = Math.max(minValue, Math.min(maxValue, v));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, value, maxValue, fromUser);
    }

    private float radius() {
        return 10 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (radius() * 2 + getPaddingTop() + getPaddingBottom() + 8 * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    private float left() {
        return getPaddingLeft() + radius();
    }

    private float trackWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - radius() - left());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = left() + trackWidth() * (value - minValue) / (maxValue - minValue);
        paint.setStrokeWidth(3 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(left(), cy, left() + trackWidth(), cy, paint);
        paint.setColor(0xFF4BD962);
        canvas.drawLine(left(), cy, x, cy, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(x, cy, radius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFA0A0A0);
        canvas.drawCircle(x, cy, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled()) return false;
        float v = minValue + (e.getX() - left()) / trackWidth() * (maxValue - minValue);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, true);
                setValue(v, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(v, true);
                return true;
            case MotionEvent.ACTION_UP:
                setValue(v, true);
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, true);
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
