package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart with two ways of drawing: type 0 draws each entry as one bar with rounded ends (one
 * value per entry), type 1 draws stacked entries part on part as the plain bar chart does.
 */
public class MyBarChart extends BarChart {

    private int rendererType = 0;

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRendererType(int rendererType) {
        this.rendererType = rendererType;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (rendererType != 0) {
            super.drawData(canvas);
            return;
        }
        float half = mData.getBarWidth() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(null);
        for (IBarDataSet set : mData.getDataSets()) {
            YAxis.AxisDependency axis = set.getAxisDependency();
            int n = visibleCount(set);
            for (int i = 0; i < n; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - half);
                float right = toPixelX(e.getX() + half);
                float base = toPixelY(0f, axis);
                float top = toPixelY(e.getY(), axis);
                float radius = Math.min((right - left) / 2f, Math.abs(base - top) / 2f);
                mPaint.setColor(set.getColor(i));
                canvas.drawRoundRect(left, Math.min(base, top), right, Math.max(base, top), radius, radius, mPaint);
            }
        }
    }
}
