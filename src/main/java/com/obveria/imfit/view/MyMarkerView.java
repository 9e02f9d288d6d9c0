package com.obveria.imfit.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obveria.imfit.R;

import java.util.Locale;

/**
 * The bubble over a selected point: its value, whole numbers without decimals, others with one.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        if (y == Math.rint(y)) {
            tvContent.setText(String.format(Locale.ENGLISH, "%.0f", y));
        } else {
            tvContent.setText(String.format(Locale.ENGLISH, "%.1f", y));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
