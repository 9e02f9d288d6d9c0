/*
 * Binds one list row holding a pie chart drawn as a donut, with a styled center text and percent
 * value labels. The center text is built once in the constructor and reused on each bind. getView
 * styles the chart, sets formatting on the item's own chart data, attaches it as PieData and
 * places the legend outside the pie at the top right.
 */
package com.obveria.imfit.view.chartitems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.obveria.imfit.R;

public class PieChartItem extends ChartItem {

    private final Typeface mTf;
    private final SpannableString mCenterText;

    public PieChartItem(ChartData<?> cd, Context c) {
        super(cd);

        mTf = Typeface.DEFAULT;
        mCenterText = generateCenterText();
    }

    @Override
    public int getItemType() {
        // Type 4 sets this row apart from the line and bar chart items in this package, which
        // return values from 0 to 3.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c)
                    .inflate(R.layout.list_item_piechart, null);
            holder.chart = convertView.findViewById(R.id.chart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.chart.getDescription().setEnabled(false);
        holder.chart.setHoleRadius(52f);
        holder.chart.setTransparentCircleRadius(57f);
        holder.chart.setCenterText(mCenterText);
        holder.chart.setCenterTextTypeface(mTf);
        holder.chart.setCenterTextSize(9f);
        // Percent mode shows each slice as its share of the total instead of its raw value, and
        // the PercentFormatter set below adds the percent sign.
        holder.chart.setUsePercentValues(true);
        // The 50 right offset leaves room for the vertical legend placed outside the chart at the
        // right.
        holder.chart.setExtraOffsets(5f, 10f, 50f, 10f);

        // populate the Chart
        mChartData.setValueFormatter(new PercentFormatter());
        mChartData.setValueTypeface(mTf);
        mChartData.setValueTextSize(11f);
        mChartData.setValueTextColor(Color.WHITE);
        holder.chart.setData((PieData) mChartData);

        Legend legend = holder.chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);

        holder.chart.animateY(900);

        return convertView;
    }

    private static class ViewHolder {
        PieChart chart;
    }

    private SpannableString generateCenterText() {
        // Spans split the text into three fixed ranges: characters 0 to 14, the first line, at 1.6
        // times size in the first VORDIPLOM color; 14 to 25 at 0.9 times in gray; and 25 to the
        // end at 1.4 times in holo blue. The ends are hard-coded, so any change to the text means
        // recounting them.
        SpannableString s = new SpannableString("MPAndroidChart\ncreated by\nSam Example");
        s.setSpan(new RelativeSizeSpan(1.6f), 0, 14, 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.VORDIPLOM_COLORS[0]), 0, 14, 0);
        s.setSpan(new RelativeSizeSpan(.9f), 14, 25, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, 25, 0);
        s.setSpan(new RelativeSizeSpan(1.4f), 25, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), 25, s.length(), 0);
        return s;
    }
}
