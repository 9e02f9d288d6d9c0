/*
 * Draws a step-goal progress ring in a square view as three concentric arcs. update stores the
 * step count and starts BarAnimation; each frame recomputes the rounded and capped percent, the
 * sweep angle and the current count, then calls requestLayout. onMeasure makes the view square and
 * scales stroke widths and arc rectangles from a 500-unit design size. onDraw draws the arcs with
 * sweep gradients chosen by the device type string from SmuuApplication. setMaxStepNum must set a
 * non-zero goal before a frame runs, since the sweep uses integer division by it.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class SmuuCircleView extends View {

    /**
     * Built once on the first draw, centred on the ring as measured at that moment, and reused
     * afterwards.
     */
    private SweepGradient sweepGradient1;

    //画进度圆弧的画笔
    private Paint mFinishWheelPaint, mCenterWheelPaint, mDefaultWheelPaint;
    private BarAnimation mAnim = null;

    /**
     * Sweep of the two progress arcs in degrees, set by BarAnimation.
     */
    private float mSweepAnglePer;
    private float mTitleY;
    private float mStepY;
    private float mTargetY;
    private RectF mWheelRect = new RectF();
    private RectF mWheelRect2 = new RectF();
    private RectF mWheelRect3 = new RectF();
    /**
     * 当前步数
     */
    private int mStepNum;
    private float mCircleStrokeWidth;
    private float mPercent;
    /**
     * Static, so every instance writes the same strings and the last writer wins.
     */
    public static String PERCENT;
    public static String GOAL_STEP;
    /**
     * 设置最大步数
     */
    private int mMaxStepNum;

    private int mCurrStepNum;
    private float pressExtraStrokeWidth;
    /**
     * One decimal place; BarAnimation parses its output back into a float.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#.0");

    public SmuuCircleView(final Context context) {
        super(context);
        init(null, 0);
    }

    public SmuuCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SmuuCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        //表盘圈，进度
        mFinishWheelPaint = new Paint();
        mFinishWheelPaint.setStyle(Paint.Style.STROKE);
        mFinishWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mFinishWheelPaint.setStrokeWidth(1);
        mFinishWheelPaint.setAntiAlias(true);

        mCenterWheelPaint = new Paint();
        mCenterWheelPaint.setColor(Color.rgb(243, 243, 243));
        mCenterWheelPaint.setStyle(Paint.Style.STROKE);
        mCenterWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mCenterWheelPaint.setAntiAlias(true);

        mDefaultWheelPaint = new Paint();
        mDefaultWheelPaint.setColor(Color.rgb(127, 127, 127));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mDefaultWheelPaint.setAntiAlias(true);
        mAnim = new BarAnimation();

        //fit dot decimalsymbols to all locales
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        // Forcing '.' keeps the formatted text parseable by Float.parseFloat in locales that use a
        // comma as decimal separator.
        symbols.setDecimalSeparator('.');
        mDecimalFormat.setDecimalFormatSymbols(symbols);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // The outer arc starts at the top (270°). On the first draw this paint has no shader; on
        // later draws it still carries the gradient set at the end of the previous draw.
        mFinishWheelPaint.setStrokeWidth(4);
        canvas.drawArc(mWheelRect, 270, mSweepAnglePer, false, mFinishWheelPaint);

        if (null == sweepGradient1) {
            if (SmuuApplication.getApplication().getDeviceTypeWall().equals("02")) {
                sweepGradient1 = new SweepGradient(mWheelRect.centerX(), mWheelRect.centerY(),
                        new int[]{getResources().getColor(R.color.girl_pink_prediction), getResources().getColor(R.color.girl_pink_prediction)}, null);

            } else {
                sweepGradient1 = new SweepGradient(mWheelRect.centerX(), mWheelRect.centerY(),
                        new int[]{getResources().getColor(R.color.colorShadowStart), getResources().getColor(R.color.circle_view_color)}, null);

            }
        }
        // The middle arc starts at the left (180°) with the same sweep as the outer arc.
        mFinishWheelPaint.setShader(sweepGradient1);
        mFinishWheelPaint.setStrokeWidth(6);
        canvas.drawArc(mWheelRect2, 180, mSweepAnglePer, false, mFinishWheelPaint);

        mFinishWheelPaint.setStrokeWidth(3);
        // A sweep of 600° is more than a full turn, so the inner ring is always drawn as a
        // complete circle regardless of progress.
        canvas.drawArc(mWheelRect3, 240, 600, false, mFinishWheelPaint);

        // 设置着色器
        SweepGradient sweepGradient11;
        // A new gradient is built on every draw and set on the paint only after all arcs are
        // drawn, so it takes effect on the next draw's outer arc.
        if (SmuuApplication.getApplication().getDeviceTypeWall().equals("02")) {
            sweepGradient11 = new SweepGradient(mWheelRect.centerX(), mWheelRect.centerY(),
                    new int[]{getResources().getColor(R.color.girl_pink_prediction), getResources().getColor(R.color.girl_pink_prediction)}, null);

        } else {
            sweepGradient11 = new SweepGradient(mWheelRect.centerX(), mWheelRect.centerY(),
                    new int[]{getResources().getColor(R.color.main_text_color), getResources().getColor(R.color.circle_view_color)}, null);

        }
        mFinishWheelPaint.setShader(sweepGradient11);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // The view is forced square using the smaller of the two default sizes.
        final int min = Math.min(width, height);
        setMeasuredDimension(min, min);

        // Example with min 1000: stroke 10 and extra 20, so the outer rectangle is inset 30 px;
        // the other two add fixed, unscaled insets of 30 and 50 px.
        mCircleStrokeWidth = getTextScale(5.0F, min);
        pressExtraStrokeWidth = getTextScale(10.0F, min);

        mWheelRect.set(mCircleStrokeWidth + pressExtraStrokeWidth,
                mCircleStrokeWidth + pressExtraStrokeWidth,
                min - mCircleStrokeWidth - pressExtraStrokeWidth,
                min - mCircleStrokeWidth - pressExtraStrokeWidth);

        mWheelRect2.set(mCircleStrokeWidth + pressExtraStrokeWidth + 30,
                mCircleStrokeWidth + pressExtraStrokeWidth + 30,
                min - mCircleStrokeWidth - pressExtraStrokeWidth - 30,
                min - mCircleStrokeWidth - pressExtraStrokeWidth - 30);

        mWheelRect3.set(mCircleStrokeWidth + pressExtraStrokeWidth + 50,
                mCircleStrokeWidth + pressExtraStrokeWidth + 50,
                min - mCircleStrokeWidth - pressExtraStrokeWidth - 50,
                min - mCircleStrokeWidth - pressExtraStrokeWidth - 50);

        mTitleY = getTextScale(170.0F, min);
        mStepY = getTextScale(300.0F, min);
        mTargetY = getTextScale(380.0F, min);

        mCenterWheelPaint.setStrokeWidth(mCircleStrokeWidth);
        mDefaultWheelPaint.setStrokeWidth(mCircleStrokeWidth - getTextScale(2, min));
        mDefaultWheelPaint.setShadowLayer(getTextScale(10.0F, min), 0.0F, 0.0F, Color.rgb(127, 127, 127));
    }

    public float getPercent() {
        return mPercent;
    }

    public void update(int stepNum, int animationSpeed) {
        mStepNum = stepNum;
        mAnim.setDuration(animationSpeed);
        startAnimation(mAnim);
    }

    public void setMaxStepNum(int maxStepNum) {
        this.mMaxStepNum = maxStepNum;
        GOAL_STEP = String.valueOf(mMaxStepNum);
    }

    public void setColor(int color) {
        mFinishWheelPaint.setColor(color);
    }

    public void setAnimationTime(int time) {
        // Scales the duration by the fraction of the goal reached, in integer ms: time 2000, 2500
        // of 5000 steps gives 1000. Any later update call replaces it with its own duration.
        mAnim.setDuration(time * mStepNum / mMaxStepNum);
    }

    /**
     * Converts a size designed for a 500 px view to the measured size, e.g. 10 at min 1000 gives
     * 20.
     */
    public float getTextScale(float sizePX, float min) {
        return sizePX / 500.0F * min;
    }

    public class BarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            try {
                // The percent always holds the final value; only the sweep follows interpolatedTime.
                // Rounds to one decimal: 1234 of 5000 gives 24.68, stored as 24.7.
                mPercent = Float.parseFloat(mDecimalFormat.format(mStepNum * 100.0F / mMaxStepNum));
            } catch (NumberFormatException nfe) {
                // Falls back to the unrounded percentage if the formatted text cannot be parsed.
                mPercent = mStepNum * 100.0F / mMaxStepNum;
                LogUtils.d("gy", "SmuuCircleView NumberFormatException : " + mPercent);
            }
            // Only the percent is capped; the sweep below is not.
            if (mPercent > 100) mPercent = 100;
            PERCENT = String.valueOf(mPercent);
            // 360 * mStepNum / mMaxStepNum is integer arithmetic, truncated before scaling by
            // time: 1234 of 5000 ends at 88°, while 10000 of 5000 reaches 720°.
            mSweepAnglePer = 360 * mStepNum / mMaxStepNum * interpolatedTime;
            mCurrStepNum = (int) (mStepNum * interpolatedTime);
            requestLayout();
        }
    }
}
