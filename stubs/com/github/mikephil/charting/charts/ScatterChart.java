// Stand-in for the MPAndroidChart chart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/** Draws each entry as a dot. */
public class ScatterChart extends BarLineChartBase<ScatterData> {
    public enum ScatterShape {
        CIRCLE
    }

    private boolean dragXEnabled = true;
    private boolean dragYEnabled = true;

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragXEnabled(boolean enabled) {
        this.dragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        this.dragYEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        for (IScatterDataSet set : mData.getDataSets()) {
            int n = visibleCount(set);
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY(), set.getAxisDependency());
                mPaint.setColor(set.getColor(i));
                canvas.drawCircle(x, y, dp(set.getScatterShapeSize()) / 2f, mPaint);
                if (set.getScatterShapeHoleRadius() > 0f) {
                    mPaint.setColor(set.getScatterShapeHoleColor());
                    canvas.drawCircle(x, y, dp(set.getScatterShapeHoleRadius()), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e.getY(), x, y - dp(set.getScatterShapeSize()) / 2f - dp(3f));
                }
            }
        }
    }
}
