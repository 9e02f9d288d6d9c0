// Stand-in for the WheelPicker library's DatePickerView (not served by any registry here): the app only names the type in a
// view binding, so this is a plain container.
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DatePickerView extends LinearLayout {
    public DatePickerView(Context context) {
        super(context);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
