/*
 * Chart marker that shows the highlighted entry's y value as text. formatType sets the number of
 * decimals. An integer tag in the entry's data selects the unit, and the app's "device_set_unit"
 * setting chooses between metric and imperial: tags 0 and 2 give temperature, 1 gives air pressure
 * and 3 gives depth.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.UnitConvertUtil;

import java.util.Locale;

public class MyMarkerView2 extends MarkerView {
    public static final int DATA_TYPE_0 = 0;
    public static final int DATA_TYPE_1 = 1;
    public static final int DATA_TYPE_2 = 2;
    public static final int DATA_TYPE_3 = 3;
    private int formatType = DATA_TYPE_2;
    private final TextView tvContent;

    public MyMarkerView2(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String formatStr;
        // DATA_TYPE_2 is the default, and DATA_TYPE_3 or any other unknown value also falls
        // through to two decimals, so 3.14159 shows as "3.14".
        if (formatType == DATA_TYPE_0) {
            formatStr = "%.0f";
        } else if (formatType == DATA_TYPE_1) {
            formatStr = "%.1f";
        } else {
            formatStr = "%.2f";
        }
        Integer type = -1;
        try {
            // No data, or data whose class name contains "HighestAndLowest", gives -1, which means
            // a plain number. Data that is not an Integer throws on the cast, and the exception is
            // caught, so type also stays -1. The finally block still sets the text in every case.
            type = e.getData() == null ? -1 :
                    (e.getData().getClass().getName().contains("HighestAndLowest") ? -1 : (int)e.getData());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // A result of 1 picks the imperial unit in each branch below (Fahrenheit, inHg, feet),
            // and any other value keeps the metric unit.
            int isUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
            // Locale.ENGLISH keeps '.' as the decimal separator whatever the device language is.
            String tvContentStr = String.format(Locale.ENGLISH, formatStr, e.getY());
            if (type != -1 && (type == 0||type == 2)) {
                String unit = tvContent.getContext().getString(R.string.activity_temperature_unit_c);
                if (isUnit == 1) {
                    unit = tvContent.getContext().getString(R.string.activity_temperature_unit_f);
                }
                tvContentStr = String.format(Locale.ENGLISH, formatStr, e.getY())
                        + unit;
            }
            if (type != -1 && type == 1){
                    String unit = tvContent.getContext().getString(R.string.activity_airpressure_pa);
                    float value = e.getY();
                    if (isUnit == 1) {
                        unit = tvContent.getContext().getString(R.string.activity_airpressure_inhg);
                        // Only the imperial case converts the value. The metric case shows the
                        // stored value as it is, followed by the Pa unit.
                        value =UnitConvertUtil.airPressure(e.getY(),true);
                    }
                    tvContentStr = String.format(Locale.ENGLISH, formatStr, value)
                            + unit;
            }

            if (type != -1 && type == 3){
                String unit = tvContent.getContext().getString(R.string.activity_diving_m);
                if (isUnit == 1) {
                    unit = tvContent.getContext().getString(R.string.activity_diving_foot);
                }
                // Depths are stored as negative values, and the absolute value shows them as
                // positive: -12.5 with DATA_TYPE_1 gives "12.5" followed by the metre unit.
                tvContentStr = String.format(Locale.ENGLISH, formatStr, Math.abs(e.getY()))
                  + unit;
            }

            tvContent.setText(tvContentStr);
            // this will perform necessary layouting
            super.refreshContent(e, highlight);
        }
    }

    public void setFormatType(int formatType) {
        this.formatType = formatType;
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally over the point and puts its bottom edge on it. A 120×60
        // marker gets an offset of (-60, -60).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
