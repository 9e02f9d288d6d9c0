// Stand-in for the WheelView of the Android-PickerView library (not served by any registry here): a NumberPicker showing text items.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the items (toString, plus label when given) and keeps the selection in range. */
    public void setItems(List<?> items, String label) {
        int keep = getValue();
        String[] shown = new String[Math.max(1, items == null ? 0 : items.size())];
        shown[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object o = items.get(i);
            shown[i] = (o == null ? "" : o.toString()) + (label == null ? "" : label);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(shown.length - 1);
        setDisplayedValues(shown);
        setValue(Math.min(keep, shown.length - 1));
    }

    /** Text colour and size of the wheel (applied where the platform allows it, API 29+). */
    public void setTextStyle(int color, float sizeSp) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
            setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
        }
    }
}
