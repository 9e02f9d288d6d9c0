// Stand-in for the Android-PickerView library (not served by any registry here): written from the app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/** Up to three linked wheels of options; the second and third lists follow the choice before them. */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions o) {
        super(o, 3);
        wheels.get(0).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillSecond(0);
            }
        });
        wheels.get(1).setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillThird(0);
            }
        });
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        WheelView w = wheels.get(0);
        w.setItems(items1, options.label1);
        w.setValue(options.option1);
        w.setWrapSelectorWheel(options.cyclic1);
        fillSecond(options.option2);
    }

    private void fillSecond(int select) {
        WheelView w = wheels.get(1);
        int i1 = wheels.get(0).getValue();
        if (items2 == null || i1 >= items2.size() || items2.get(i1) == null) {
            w.setVisibility(View.GONE);
        } else {
            w.setVisibility(View.VISIBLE);
            w.setItems(items2.get(i1), options.label2);
            w.setValue(select);
            w.setWrapSelectorWheel(options.cyclic2);
        }
        fillThird(options.option3);
    }

    private void fillThird(int select) {
        WheelView w = wheels.get(2);
        int i1 = wheels.get(0).getValue();
        int i2 = wheels.get(1).getValue();
        if (items2 == null || items3 == null || i1 >= items3.size() || items3.get(i1) == null
                || i2 >= items3.get(i1).size() || items3.get(i1).get(i2) == null) {
            w.setVisibility(View.GONE);
        } else {
            w.setVisibility(View.VISIBLE);
            w.setItems(items3.get(i1).get(i2), options.label3);
            w.setValue(select);
            w.setWrapSelectorWheel(options.cyclic3);
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener == null || items1 == null || items1.isEmpty()) return;
        int o2 = wheels.get(1).getVisibility() == View.VISIBLE ? wheels.get(1).getValue() : 0;
        int o3 = wheels.get(2).getVisibility() == View.VISIBLE ? wheels.get(2).getValue() : 0;
        options.optionsSelectListener.onOptionsSelect(wheels.get(0).getValue(), o2, o3, clickView);
    }
}
