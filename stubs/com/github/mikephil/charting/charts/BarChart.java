// Stand-in for the MPAndroidChart chart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.model.GradientColor;

/** Draws each entry as a bar from 0, stacked entries as stacked parts. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean fitBars;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return mData;
    }

    /** Widens the x range by half a bar on each end so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBar = enabled;
    }

    /** Same as BarData.groupBars, then the ranges are worked out again. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData != null) {
            mData.groupBars(fromX, groupSpace, barSpace);
            notifyDataSetChanged();
        }
    }

    @Override
    protected float xPadding() {
        return fitBars ? mData.getBarWidth() / 2f : 0f;
    }

    /** A tap picks the bar nearest along x. */
    @Override
    protected float touchDistance(IDataSet<? extends Entry> set, Entry e, float x, float y) {
        return Math.abs(toPixelX(e.getX()) - x);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            YAxis.AxisDependency axis = set.getAxisDependency();
            int n = visibleCount(set);
            for (int i = 0; i < n; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                float[] stack = e.getYVals();
                if (stack == null) {
                    drawBar(canvas, set.getGradientColor(i), set.getColor(i), left, right,
                            toPixelY(0f, axis), toPixelY(e.getY(), axis));
                } else {
                    float sum = 0f;
                    for (int k = 0; k < stack.length; k++) {
                        float base = toPixelY(sum, axis);
                        sum += stack[k];
                        drawBar(canvas, set.getGradientColor(i), set.getColor(k), left, right, base, toPixelY(sum, axis));
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    float top = toPixelY(e.getY(), axis);
                    drawValue(canvas, set, e.getY(), (left + right) / 2f,
                            drawValueAboveBar ? top - dp(3f) : top + dp(set.getValueTextSize()) + dp(2f));
                }
            }
        }
    }

    private void drawBar(Canvas canvas, GradientColor gradient, int color, float left, float right, float base, float end) {
        if (gradient != null) {
            mPaint.setShader(new LinearGradient(0f, base, 0f, end,
                    gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.CLAMP));
        } else {
            mPaint.setColor(color);
        }
        canvas.drawRect(left, Math.min(base, end), right, Math.max(base, end), mPaint);
        mPaint.setShader(null);
    }
}
