package com.obveria.imfit.view.chartitems;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * One chart row of a chart list. getItemType is the row's view type (rows of one type reuse each
 * other's views); getView builds or rebinds the row's view from mChartData.
 */
public abstract class ChartItem {

    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context c);
}
