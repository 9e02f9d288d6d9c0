// Stand-in for the MPAndroidChart chart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and a left and a right y axis. The whole x range is shown; the
 * drag, zoom and viewport settings are kept but the stand-in neither pans nor zooms.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean autoScaleMinMax;
    private float visibleXRangeMinimum;
    private float scaleMinimumX = 1f;
    private float scaleMinimumY = 1f;
    private float[] viewPortOffsets;
    private MarkerView marker;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        this.visibleXRangeMinimum = minXRange;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        this.scaleMinimumX = scaleX;
        this.scaleMinimumY = scaleY;
    }

    /** The whole x range is always in view, so there is nothing to move; redraws. */
    public void moveViewToX(float xValue) {
        invalidate();
    }

    /** Fixed space in px between the view's edges and the drawing area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        viewPortOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** The view drawn at the selected entry. */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    @Override
    protected void calcMinMax() {
        float pad = xPadding();
        mXAxis.calculate(mData.getXMin() - pad, mData.getXMax() + pad);
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Room added on both ends of the x range, in x units. */
    protected float xPadding() {
        return 0f;
    }

    /** Pixel x of an x value. */
    protected float toPixelX(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContentRect.left + (x - mXAxis.getAxisMinimum()) / range * mContentRect.width();
    }

    /** Pixel y of a y value on the given axis, scaled by the y animation phase. */
    protected float toPixelY(float y, YAxis.AxisDependency axis) {
        YAxis a = getAxis(axis);
        float range = a.getAxisMaximum() - a.getAxisMinimum();
        return mContentRect.bottom - (y * mPhaseY - a.getAxisMinimum()) / range * mContentRect.height();
    }

    /** How many of the set's entries the x animation phase shows. */
    protected int visibleCount(IDataSet<? extends Entry> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    @Override
    protected float touchDistance(IDataSet<? extends Entry> set, Entry e, float x, float y) {
        return (float) Math.hypot(toPixelX(e.getX()) - x, toPixelY(e.getY(), set.getAxisDependency()) - y);
    }

    /** Draws the data sets into mContentRect (clipped to it). */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        calcContentRect();
        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(gridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        if (drawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContentRect, mPaint);
        }
        int save = canvas.save();
        canvas.clipRect(mContentRect);
        drawData(canvas);
        canvas.restoreToCount(save);
        drawHighlight(canvas);
    }

    private void calcContentRect() {
        if (viewPortOffsets != null) {
            mContentRect.set(viewPortOffsets[0], viewPortOffsets[1],
                    getWidth() - viewPortOffsets[2], getHeight() - viewPortOffsets[3]);
            return;
        }
        float left = extraOffset(0) + yLabelWidth(mAxisLeft);
        float right = extraOffset(2) + yLabelWidth(mAxisRight);
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) * 1.6f : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContentRect.set(left + dp(4f), extraOffset(1) + dp(4f) + (top ? xLabels : 0f),
                getWidth() - right - dp(4f), getHeight() - extraOffset(3) - dp(4f) - (top ? 0f : xLabels));
    }

    private float yLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float w = 0f;
        for (float v : labelValues(axis)) {
            w = Math.max(w, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return w + dp(6f);
    }

    /** Label positions: evenly spread, at least granularity apart. */
    private float[] labelValues(AxisBase axis) {
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + (max - min) * i / (count - 1);
            }
            return values;
        }
        double interval = (max - min) / (count - 1);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        if (interval <= 0) {
            return new float[]{min};
        }
        double first = Math.ceil(min / interval) * interval;
        int n = (int) Math.floor((max - first) / interval + 1e-6) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * interval);
        }
        if (axis.isCenterAxisLabelsEnabled()) {
            for (int i = 0; i < values.length; i++) {
                values[i] += (float) interval / 2f;
            }
        }
        return values;
    }

    private void prepareLinePaint(AxisBase axis, boolean grid) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(grid ? dp(0.5f) : dp(axis.getAxisLineWidth()));
        mPaint.setPathEffect(grid ? axis.getGridDashPathEffect() : null);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float axisY = top ? mContentRect.top : mContentRect.bottom;
        float[] values = labelValues(mXAxis);
        if (mXAxis.isDrawGridLinesEnabled()) {
            prepareLinePaint(mXAxis, true);
            for (float v : values) {
                float x = toPixelX(v);
                canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            prepareLinePaint(mXAxis, false);
            canvas.drawLine(mContentRect.left, axisY, mContentRect.right, axisY, mPaint);
        }
        mPaint.setPathEffect(null);
        if (mXAxis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTypeface(null);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float textY = top ? axisY - dp(4f) : axisY + dp(4f) + mTextPaint.getTextSize();
            for (float v : values) {
                canvas.drawText(mXAxis.getValueFormatter().getAxisLabel(v, mXAxis), toPixelX(v), textY, mTextPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float axisX = left ? mContentRect.left : mContentRect.right;
        float[] values = labelValues(axis);
        float saved = mPhaseY;
        mPhaseY = 1f;
        if (axis.isDrawGridLinesEnabled()) {
            prepareLinePaint(axis, true);
            for (float v : values) {
                float y = toPixelY(v, axis.getAxisDependency());
                canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            prepareLinePaint(axis, false);
            canvas.drawLine(axisX, mContentRect.top, axisX, mContentRect.bottom, mPaint);
        }
        mPaint.setPathEffect(null);
        if (axis.isDrawLabelsEnabled()) {
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTypeface(null);
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float textX = left ? axisX - dp(3f) : axisX + dp(3f);
            for (float v : values) {
                float y = toPixelY(v, axis.getAxisDependency()) + mTextPaint.getTextSize() / 3f;
                canvas.drawText(axis.getValueFormatter().getAxisLabel(v, axis), textX, y, mTextPaint);
            }
        }
        mPhaseY = saved;
    }

    /** Lines through the selected entry and the marker at it. */
    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlightEntry == null) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        float x = toPixelX(mHighlightEntry.getX());
        float y = toPixelY(mHighlightEntry.getY(), set.getAxisDependency());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        }
        if (marker != null) {
            marker.refreshContent(mHighlightEntry, mHighlight);
            marker.draw(canvas, x, y);
        }
    }
}
