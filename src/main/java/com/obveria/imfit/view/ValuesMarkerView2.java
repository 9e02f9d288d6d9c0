package com.obveria.imfit.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obveria.imfit.R;

/**
 * The bubble over a sleep bar (a stack of deep, light and awake minutes): the time asleep, deep
 * plus light, as hours and minutes.
 */
public class ValuesMarkerView2 extends MarkerView {

    private final TextView tvContent;

    public ValuesMarkerView2(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float[] values = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        float minutes = values != null && values.length >= 2 ? values[0] + values[1] : e.getY();
        int hh = (int) (minutes / 60);
        int mm = (int) (minutes % 60);
        tvContent.setText(hh + getContext().getString(R.string.activity_sleep_time_hh)
                + mm + getContext().getString(R.string.activity_sleep_time_mm));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
