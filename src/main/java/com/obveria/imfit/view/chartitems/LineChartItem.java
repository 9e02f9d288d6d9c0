/*
 * Binds one list row with a line chart and two summary figures, choosing between two presentations
 * by the title index passed in. Index 0 sets the speed texts, icon and marker, and index 1 sets
 * the altitude ones. The nums array supplies the figures: indexes 0 and 1 for the first
 * presentation, 2 and 3 for the second. getView then styles the chart, formats x values as elapsed
 * time through UnitConvertUtil, sets the y-axis range rules and attaches the item's LineData.
 */
package com.obveria.imfit.view.chartitems;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.obveria.imfit.R;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.MyMarkerView;
import com.obveria.imfit.view.MyMarkerView2;

/**
 * 速度, 海拔
 */
public class LineChartItem extends ChartItem {
    /**
     * Selects the presentation: 0 and 1 have their own texts, while any other value leaves a
     * recycled row's texts as previously bound and gives blank x labels.
     */
    private int mTitle = 0;
    private final Typeface mTf = Typeface.DEFAULT;
    private String[] nums;

    public LineChartItem(ChartData<?> cd, Context c, int title, String[] nums) {
        super(cd);
        mTitle = title;
        this.nums = nums;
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
                    R.layout.list_item_linechart, null);
            holder.icon = convertView.findViewById(R.id.icon);
            holder.title = convertView.findViewById(R.id.title);
            holder.y_labels = convertView.findViewById(R.id.y_labels);
            holder.chart = convertView.findViewById(R.id.chart);
            holder.x_labels = convertView.findViewById(R.id.x_labels);
            holder.num1 = convertView.findViewById(R.id.num1);
            holder.num2 = convertView.findViewById(R.id.num2);
            holder.unitDesc1 = convertView.findViewById(R.id.unitDesc1);
            holder.unitDesc2 = convertView.findViewById(R.id.unitDesc2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads nums[0] and nums[1] here and nums[2] and nums[3] below; an array too short for the
        // chosen branch throws ArrayIndexOutOfBoundsException.
        if (mTitle == 0) {
            holder.icon.setImageResource(R.drawable.speed);
            holder.title.setText(R.string.fragment_details_speed);
            holder.y_labels.setText(R.string.fragment_details_speed);
            holder.x_labels.setText(R.string.fragment_details_hh_mm_ss);
            holder.num1.setText(nums[0]);
            holder.unitDesc1.setText(R.string.fragment_details_average_speed_km_hh);
            holder.num2.setText(nums[1]);
            holder.unitDesc2.setText(R.string.fragment_details_highest_speed_km_hh);
        } else if (mTitle == 1) {
            holder.icon.setImageResource(R.drawable.altitude);
            holder.title.setText(R.string.activity_airpressure_altitude);
            holder.y_labels.setText(R.string.activity_airpressure_altitude);
            holder.x_labels.setText(R.string.fragment_details_hh_mm_ss);
            holder.num1.setText(nums[2]);
            holder.unitDesc1.setText(R.string.fragment_details_highest_altitude_m);
            holder.num2.setText(nums[3]);
            holder.unitDesc2.setText(R.string.fragment_details_lowest_altitude_m);
        }
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        // Both marker views are built on every bind, though only the one chosen by the title is
        // attached to the chart.
        MyMarkerView mv = new MyMarkerView(c,
                R.layout.custom_marker_view);
        MyMarkerView2 mv2 = new MyMarkerView2(c,
                R.layout.custom_marker_view);
        if (mTitle == 0) {
            mv2.setChartView(holder.chart); // For bounds control
            holder.chart.setMarker(mv2); // Set the marker to the chart
        } else {
            mv.setChartView(holder.chart); // For bounds control
            holder.chart.setMarker(mv); // Set the marker to the chart
        }

        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setTouchEnabled(true);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDragEnabled(true);
        // Drag and pinch zoom are enabled together, so both axes scale at once.
        holder.chart.setScaleEnabled(true);
        holder.chart.setPinchZoom(true);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setTextSize(6f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is cast to long, dropping any fraction, before being formatted as
                // elapsed time; titles other than 0 and 1 get empty labels.
                String time = UnitConvertUtil.getGapTime((long) value);
                if (mTitle == 0) {
                    return time;
                } else if (mTitle == 1) {
                    return time;
                }
                return "";
            }
        });


        final YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(10);
        leftAxis.setTextSize(6f);
        holder.chart.getAxisRight().setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // A recycled chart may still hold the zero minimum set by the other branch, so the
        // altitude branch resets it to follow the data, with 20 percent padding above and below.
        // The speed branch pins the floor at 0 with 20 percent headroom.
        if (mTitle == 1) {
            leftAxis.resetAxisMinimum();
            leftAxis.setSpaceTop(20f);
            leftAxis.setSpaceBottom(20f);
        } else {
            leftAxis.setSpaceTop(20f);
            leftAxis.setAxisMinimum(0f);
        }

        // set data
        holder.chart.setData((LineData) mChartData);


        holder.chart.animateXY(600, 600);

        holder.chart.getLegend().setForm(Legend.LegendForm.NONE);

        holder.chart.invalidate();
        return convertView;
    }

    private static class ViewHolder {
        TextView title;
        ImageView icon;
        TextView y_labels;
        TextView x_labels;
        LineChart chart;
        TextView num1, num2;
        TextView unitDesc1;
        TextView unitDesc2;

    }
}
