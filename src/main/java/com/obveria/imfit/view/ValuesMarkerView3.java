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
 * The bubble over a blood sugar bar (a stack of the percentages of readings that were low,
 * normal, high and very high): each part as a percentage, in that order.
 */
public class ValuesMarkerView3 extends MarkerView {

    private final TextView tvContent;

    public ValuesMarkerView3(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float[] values = e instanceof BarEntry ? ((BarEntry) e).getYVals() : null;
        if (values == null) {
            values = new float[]{e.getY()};
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                text.append('\n');
            }
            text.append(String.format(Locale.ENGLISH, "%.0f%%", values[i]));
        }
        tvContent.setText(text.toString());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
