package com.obveria.imfit.view.wheel;

import java.util.Locale;

/**
 * The whole numbers from min to max, each shown with the given format (e.g. "%04d" for years).
 * The upper end can be moved later with setNumMaxVaule; the wheel reads it again on upDate().
 */
public class NumView2Adapter implements WheelAdapter<String> {

    private final int minValue;
    private int maxValue;
    private final String format;

    public NumView2Adapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setNumMaxVaule(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return String.format(Locale.ENGLISH, format, minValue + index);
        }
        return "";
    }

    @Override
    public int indexOf(String o) {
        try {
            return Integer.parseInt(o.trim()) - minValue;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
