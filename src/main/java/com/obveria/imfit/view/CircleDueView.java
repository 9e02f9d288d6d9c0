package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obveria.imfit.R;

/**
 * The pregnancy ring: a full circle stands for the 280 days of a pregnancy, and the pink arc from
 * 12 o'clock with a dot at its end shows the days passed.
 */
public class CircleDueView extends View {

    private static final int PREGNANCY_DAYS = 280;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mDays;

    public CircleDueView(Context context) {
        this(context, null);
    }

    public CircleDueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(context.getColor(R.color.girl_gray));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(context.getColor(R.color.girl_pink));
        mDotPaint.setColor(context.getColor(R.color.girl_pink));
    }

    /**
     * Days of the pregnancy so far, 0 to 280; values outside are drawn at the nearest end.
     */
    public void setDate(int days) {
        mDays = Math.max(0, Math.min(PREGNANCY_DAYS, days));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mArcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        float sweep = 360f * mDays / PREGNANCY_DAYS;
        canvas.drawArc(mRect, -90, sweep, false, mArcPaint);
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), stroke, mDotPaint);
    }
}
