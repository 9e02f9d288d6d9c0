/*
 * Binds one list row that shows a bar chart with a title, a value readout and a unit, all set up
 * from the title string resource passed in. getView inflates or reuses the row and records its
 * holder for outside access through getViewHolder. It then resets the readout and installs a tap
 * listener, axis formatters, a unit, an axis maximum and a renderer type chosen from the title,
 * before attaching the item's chart data. The labels list is read by the x-axis formatter on every
 * draw. The isBX03 flag changes both the readout reset and the animation length.
 */
package com.obveria.imfit.view.chartitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obveria.imfit.R;
import com.obveria.imfit.view.MyBarChart;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BarChartItem2 extends ChartItem {
    /**
     * X-axis labels, looked up by the integer x value; an empty list means no data, which shows a
     * placeholder readout and falls back to the default numeric axis labels.
     */
    private ArrayList<String> labels = new ArrayList<>();
    private ViewHolder viewHolder;
    private int title = 0;
    private boolean isBX03;

    public BarChartItem2(ChartData<?> cd, ArrayList<String> labels, Context c, int title, boolean isBX03) {
        super(cd);
        this.labels = labels;
        this.title = title;
        this.isBX03 = isBX03;
    }

    @Override
    public int getItemType() {
        // Returns 1, 2 or 3 according to the title, so rows with these titles report different
        // item types; any title other than the two listed maps to 3.
        if (title == R.string.fragment_healthy_text_3) {
            return 1;
        } else if (title == R.string.fragment_healthy_text_2) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public View getView(int position, View convertView, Context c) {
        ViewHolder holder;
        // The holder is built only when the view is inflated; a reused view carries it in its tag,
        // so the findViewById lookups run once per inflated view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_barchart2, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.value = convertView.findViewById(R.id.value);
            // Captures the layout's own readout text at inflation, before anything writes to it,
            // so later binds of a reused row can restore that text.
            holder.valueDefault = holder.value.getText();
            holder.unit = convertView.findViewById(R.id.unit);
            holder.chart = convertView.findViewById(R.id.chart);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stores the holder of the row bound last, replacing any holder stored by an earlier bind.
        setViewHolder(holder);
        if (title != 0) {
            holder.title.setText(title);
        }
        // The placeholder is set only in this case. Otherwise the value text goes back to the
        // layout's text until a bar is tapped. With isBX03 the screen writes each live reading
        // into it and rebinds the row for it, so the reading is kept.
        if (labels.size() == 0 && !isBX03) {
            holder.value.setText("- -");
        } else if (!isBX03) {
            holder.value.setText(holder.valueDefault);
        }

        // A new listener is installed on every bind, replacing the one left by a previous item
        // bound to this recycled chart.
        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // This title shows the highlighted y as a float, e.g. 36.5 stays "36.5"; the final
                // branch truncates instead, so 36.5 would show as "36".
                if (title == R.string.fragment_healthy_text_16) {
                    holder.value.setText(String.valueOf(h.getY()));
                } else if (title == R.string.fragment_healthy_text_2) {
                    List<IBarDataSet> set = holder.chart.getBarData().getDataSets();
                    // With two data sets, the tapped entry is located in whichever set holds it,
                    // and both sets are read at that same index, so the readout pairs their
                    // values, e.g. 120.7 and 80.2 become "120/80". If the entry is in neither set,
                    // or the set count is not two, the readout is left unchanged.
                    if (set.size() == 2) {
                        IBarDataSet iBarDataSet1 = set.get(0);
                        IBarDataSet iBarDataSet2 = set.get(1);
                        int index1 = iBarDataSet1.getEntryIndex((BarEntry) e);
                        int index2 = iBarDataSet2.getEntryIndex((BarEntry) e);
                        BarEntry entry1 = null;
                        BarEntry entry2 = null;
                        if (index1 != -1) {
                            entry1 = iBarDataSet1.getEntryForIndex(index1);
                            entry2 = iBarDataSet2.getEntryForIndex(index1);
                        } else if (index2 != -1) {
                            entry1 = iBarDataSet1.getEntryForIndex(index2);
                            entry2 = iBarDataSet2.getEntryForIndex(index2);
                        }
                        if (entry1 != null && entry2 != null) {
                            int val1 = (int) entry1.getY();
                            int val2 = (int) entry2.getY();
                            holder.value.setText(val1 + "/" + val2);
                        }
                    }
                } else {
                    holder.value.setText(String.valueOf((int) h.getY()));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        holder.chart.setScaleEnabled(false);
        // setScaleEnabled(false) turns off both axes, so this call must come after it to re-enable
        // horizontal zoom alone while Y stays fixed.
        holder.chart.setScaleXEnabled(true);
        holder.chart.setScaleYEnabled(false);
        holder.chart.setDoubleTapToZoomEnabled(false);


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
                    // The modulo wraps x values past the last label, e.g. with 7 labels x = 9 maps
                    // to index 2.
                    int index = (int) (value % labels.size());
                    return labels.get(index);
                } else {
                    return super.getFormattedValue(value);
                }
            }
        });

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        // Forcing exactly six labels splits 0..max into five equal steps, e.g. 0, 20 … 100 for the
        // 100 maximum, or steps of 36 up to 180.
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        final int rendererType;
        final String unit;
        final float max;
        // Unit, axis maximum and renderer type all come from the title; every title other than the
        // two listed falls into the mmHg branch with renderer type 1 and a 180 maximum.
        if (title == R.string.fragment_healthy_text_3) {
            unit = "%";
            max = 100f;
            rendererType = 0;
        } else if (title == R.string.fragment_healthy_text_16) {
            unit = holder.unit.getContext().getString(R.string.activity_temperature_unit_c);
            max = 45;
            rendererType = 0;
        } else {
            unit = "mmHg";
            max = 180f;
            rendererType = 1;
        }
        holder.unit.setText(unit);
        holder.chart.setRendererType(rendererType);
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (title == R.string.fragment_healthy_text_3) {
                    // The pattern groups thousands and keeps no decimals, so 45.6 renders as "46
                    // %", while the other branch truncates 45.6 to "45".
                    DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
                    return mFormat.format(value) + " %";
                } else {
                    return String.valueOf((int) value);
                }
            }
        });

        holder.chart.getAxisRight().setEnabled(false);

        // set data
        holder.chart.setData((BarData) this.mChartData);

        // isBX03 rows animate along X for 20 ms; all other rows grow their bars upward over 300
        // ms.
        if (isBX03) {
            holder.chart.animateX(20);
        } else {
            holder.chart.animateY(300);
        }

        holder.chart.getLegend().setForm(Legend.LegendForm.NONE);

        return convertView;
    }

    public BarChartItem2.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(BarChartItem2.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /**
     * Public fields let outside code reach the last bound row's views through getViewHolder;
     * valueDefault is package-private and is set only when the row is inflated.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView value;
        public TextView unit;
        public MyBarChart chart;
        CharSequence valueDefault;
    }
}
