package com.obveria.imfit.view.chartitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obveria.imfit.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List row with one scatter chart (blood sugar readings, mmol/L on 0–20), view type 5. The x
 * labels come from labels by index; the tapped point's value is shown in the value text.
 */
public class ScatterChartItem extends ChartItem {

    private final ArrayList<String> labels;
    private final int title;

    public ScatterChartItem(ChartData<?> cd, ArrayList<String> labels, Context c, int title) {
        super(cd);
        this.labels = labels;
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 5;
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_scatterchart, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.value = convertView.findViewById(R.id.value);
            holder.unit = convertView.findViewById(R.id.unit);
            holder.chart = convertView.findViewById(R.id.chart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (title != 0) {
            holder.title.setText(title);
        }
        holder.unit.setText("mmol/L");
        if (labels.size() == 0) {
            holder.value.setText("- -");
        }

        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                holder.value.setText(String.format(Locale.ENGLISH, "%.1f", e.getY()));
            }

            @Override
            public void onNothingSelected() {
            }
        });

        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setScaleEnabled(false);
        holder.chart.setScaleXEnabled(true);
        holder.chart.setScaleYEnabled(false);
        holder.chart.setDoubleTapToZoomEnabled(false);
        holder.chart.setDragXEnabled(true);
        holder.chart.setDragYEnabled(false);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setLabelCount(6);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (labels.size() > 0) {
                    int index = (int) (value % labels.size());
                    return labels.get(index);
                }
                return super.getFormattedValue(value);
            }
        });

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(20f);
        leftAxis.setAxisMinimum(0f);
        holder.chart.getAxisRight().setEnabled(false);

        holder.chart.setData((ScatterData) mChartData);
        holder.chart.animateY(300);
        holder.chart.getLegend().setForm(Legend.LegendForm.NONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        TextView value;
        TextView unit;
        ScatterChart chart;
    }
}
