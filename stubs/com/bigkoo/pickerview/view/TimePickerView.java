// Stand-in for the Android-PickerView library (not served by any registry here): written from the app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Wheels for year, month, day, hour, minute, second (those setType turns on) within the range. */
public class TimePickerView extends BasePickerView {
    private final Calendar start;
    private final Calendar end;
    private final Calendar initial;

    public TimePickerView(PickerOptions o) {
        super(o, 6);
        start = o.startDate != null ? (Calendar) o.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = o.endDate != null ? (Calendar) o.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        initial = o.date != null ? (Calendar) o.date.clone() : Calendar.getInstance();
        clamp(initial);

        int startYear = start.get(Calendar.YEAR);
        fill(0, range(startYear, end.get(Calendar.YEAR), "%d"), initial.get(Calendar.YEAR) - startYear);
        fill(1, range(1, 12, "%d"), initial.get(Calendar.MONTH));
        fill(2, range(1, initial.getActualMaximum(Calendar.DAY_OF_MONTH), "%d"), initial.get(Calendar.DAY_OF_MONTH) - 1);
        fill(3, range(0, 23, "%02d"), initial.get(Calendar.HOUR_OF_DAY));
        fill(4, range(0, 59, "%02d"), initial.get(Calendar.MINUTE));
        fill(5, range(0, 59, "%02d"), initial.get(Calendar.SECOND));
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                Calendar c = selected();
                c.set(Calendar.DAY_OF_MONTH, 1);
                wheels.get(2).setItems(range(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%d"), options.timeLabels[2]);
            }
        };
        wheels.get(0).setOnValueChangedListener(days);
        wheels.get(1).setOnValueChangedListener(days);
    }

    private void fill(int index, List<String> items, int value) {
        WheelView w = wheels.get(index);
        w.setItems(items, options.timeLabels[index]);
        w.setValue(value);
        boolean shown = options.type == null || (index < options.type.length && options.type[index]);
        w.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private static List<String> range(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.format(Locale.ENGLISH, format, i));
        return list;
    }

    private static Calendar calendar(int y, int m, int d, int h, int min, int s) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d, h, min, s);
        return c;
    }

    private void clamp(Calendar c) {
        if (c.before(start)) c.setTimeInMillis(start.getTimeInMillis());
        if (c.after(end)) c.setTimeInMillis(end.getTimeInMillis());
    }

    /** The date the wheels show; fields without a wheel keep the initial date's value. */
    private Calendar selected() {
        Calendar c = (Calendar) initial.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int[] values = new int[6];
        values[0] = start.get(Calendar.YEAR) + wheels.get(0).getValue();
        values[1] = wheels.get(1).getValue();
        values[2] = wheels.get(2).getValue() + 1;
        values[3] = wheels.get(3).getValue();
        values[4] = wheels.get(4).getValue();
        values[5] = wheels.get(5).getValue();
        c.set(values[0], values[1], 1, values[3], values[4], values[5]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar c = selected();
        clamp(c);
        options.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }
}
