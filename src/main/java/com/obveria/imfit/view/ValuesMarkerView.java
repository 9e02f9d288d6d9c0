package com.obveria.imfit.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obveria.imfit.R;

import java.util.Locale;

/**
 * The bubble over a low/high bar (a stack {lowest, highest}): shows "lowest-highest".
 */
public class ValuesMarkerView extends MarkerView {

    private final TextView tvContent;

    public ValuesMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float[] values = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (values != null && values.length >= 2) {
            tvContent.setText(String.format(Locale.ENGLISH, "%.0f-%.0f", values[0], values[1]));
        } else {
            tvContent.setText(String.format(Locale.ENGLISH, "%.0f", e.getY()));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
