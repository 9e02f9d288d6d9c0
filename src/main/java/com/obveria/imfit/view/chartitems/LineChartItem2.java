/*
 * Binds one list row with a line chart, a title and a value readout that shows the tapped point's
 * y value. getView reuses or inflates the row and stores its holder for access through
 * getViewHolder. It then installs the tap listener and an x-axis formatter that reads the labels
 * list, fixes the y range at 0 to 210, and attaches the item's LineData. The animation length is
 * picked from isBX03.
 */
package com.obveria.imfit.view.chartitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obveria.imfit.R;

import java.util.ArrayList;

public class LineChartItem2 extends ChartItem {

    /**
     * Empty labels mean no data: the readout gets a placeholder unless isBX03 is set, and the x
     * axis uses default numeric labels.
     */
    private ArrayList<String> labels = new ArrayList<>();
    private ViewHolder viewHolder;
    private int title = 0;
    private boolean isBX03;

    public LineChartItem2(ChartData<?> cd, ArrayList<String> labels, Context c, int title, boolean isBX03) {
        super(cd);
        this.labels = labels;
        this.title = title;
        this.isBX03 = isBX03;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_linechart2, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.value = convertView.findViewById(R.id.value);
            holder.chart = convertView.findViewById(R.id.chart);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setViewHolder(holder);
        if (title != 0) {
            holder.title.setText(title);
        }
        // Only this case writes the readout during a bind; in every other case a recycled row
        // keeps whatever text it last showed.
        if (labels.size() == 0 && !isBX03) {
            holder.value.setText("- -");
        }

        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // This title truncates the y value, e.g. 72.8 shows as "72"; other titles show the
                // float as is, "72.8".
                if (title == R.string.fragment_healthy_text_1) {
                    holder.value.setText(String.valueOf((int) h.getY()));
                } else {
                    holder.value.setText(String.valueOf(h.getY()));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        // setScaleEnabled(false) turns off both axes first, so the following call is what
        // re-enables horizontal zoom alone.
        holder.chart.setScaleEnabled(false);
        holder.chart.setScaleXEnabled(true);
        holder.chart.setScaleYEnabled(false);
        holder.chart.setDoubleTapToZoomEnabled(false);


        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (labels.size() > 0) {

                    // Wraps x values past the label count, e.g. with 5 labels x = 7 gives index 2.
                    int index = (int) (value % labels.size());
                    return labels.get(index);
                } else {
                    return super.getFormattedValue(value);
                }
            }
        });

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        // Six forced labels over the fixed 0 to 210 range give evenly spaced ticks at 0, 42, 84,
        // 126, 168 and 210.
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(210);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setGranularity(1f);

        holder.chart.getAxisRight().setEnabled(false);

        // set data
        holder.chart.setData((LineData) this.mChartData);

        // isBX03 rows use a 20 ms X animation instead of 300 ms.
        int value;
        if (isBX03) {
            value = 20;
        } else {
            value = 300;
        }
        holder.chart.animateX(value);

        holder.chart.getLegend().setForm(Legend.LegendForm.NONE);

        return convertView;
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static class ViewHolder {
        public TextView title;
        public TextView value;
        public LineChart chart;

    }
}
