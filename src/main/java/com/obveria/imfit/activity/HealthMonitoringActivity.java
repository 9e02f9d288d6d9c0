/*
 * Shows one day of health measurements as chart rows in a ListView, under a header row that holds
 * the selected date. initView reads the device model code, and initData then branches on it. For
 * code "2020", the screen registers for live packets (SMUU_DATA_SEND_84), sends cmdSet92(1), and
 * updateData appends each comma-separated pair to two live charts. For any other code, initData
 * reads that date's rows from SQLiteUtil and builds up to five charts. When connected, it first
 * requests history with cmdGet87 and rebuilds once SMUU_DATA_GET_87 arrives. onDestroy sends
 * cmdSet92(0), removes its own callback if it is still installed, and cancels the timer.
 */
package com.obveria.imfit.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthMonitoringEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.chartitems.BarChartItem2;
import com.obveria.imfit.view.chartitems.ChartItem;
import com.obveria.imfit.view.chartitems.LineChartItem2;
import com.obveria.imfit.view.chartitems.ScatterChartItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 健康监测：在一个 ListView 中展示多种图表。
 */
public class HealthMonitoringActivity extends BaseActivity {

    private CalendarView mCalendarView;
    private TextView mDataPicker;
    /**
     * Date used both as the database query key and as the header text; it starts as today and is
     * replaced by the calendar listener.
     */
    private String mCalendarDate;
    /**
     * Tracks whether the calendar is shown; flipped by the right title button and again when a
     * date is picked.
     */
    private boolean isShowCalendarView = false;

    private ListView mHealthMonitoringList;

    private ChartDataAdapter chartDataAdapter;
    /**
     * Assigned only in device "2020" mode; updateData reads the view holders of this item and
     * barChartItem2, so it only works after initData has run in that mode.
     */
    private LineChartItem2 lineChartItem2;
    private BarChartItem2 barChartItem2;
    /**
     * Set in initView, which onCreate calls before initData, because initData and generateDataBar
     * branch on this value.
     */
    private String deviceCode = "";
    private ImageView mProgress;
    /**
     * Kept so onDestroy can tell whether the manager still holds this screen's callback before
     * clearing it.
     */
    private SmuuBluetoothManager.OnUpdateSyncDataGets onUpdateSyncDataGets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_monitoring);

        initTitleBarView();
        initView();
        initData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every exit, whatever the device code; it pairs with the cmdSet92(1) sent in
        // device "2020" mode.
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet92(0);
        // A callback that the screen below has installed again since is left in place.
        if (SmuuBluetoothManager.getSmuuBluetoothManger().onUpdateSyncDataGets == onUpdateSyncDataGets) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
        }

        // Stops the self-restarting timer so it no longer feeds updateData after the screen is
        // gone.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            this.finish();
        } else if (view == mRight) {
            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        }
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_device_item_title_health_monitoring);

        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mProgress = findViewById(R.id.progress);

        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);
        mCalendarView.setVisibility(View.GONE);


        mHealthMonitoringList = findViewById(R.id.healthMonitoringList);
        // Inflated without a parent and added as a list header, so it scrolls with the charts and
        // shows mDataPicker.
        View mHeadView = LayoutInflater.from(this).inflate(R.layout.item_health_monitoring_list_title, null);
        mDataPicker = mHeadView.findViewById(R.id.title);
        mCalendarDate = SimpleDateFormatUtil.Y_M_d().format(Calendar.getInstance().getTime());
        mDataPicker.setText(mCalendarDate);
        mHealthMonitoringList.addHeaderView(mHeadView);

        deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        // In this mode the title changes and the calendar button is hidden, so the date cannot be
        // changed.
        if (deviceCode.equals("2020")) {
            mTitle.setText(R.string.fragment_device_item_title_health_check);
            mRight.setVisibility(View.GONE);
        }
    }

    private void initData(boolean isSyncData) {
        ArrayList<ChartItem> list = new ArrayList<>();

        // typeCount bounds the chart loop below and is also the adapter's view-type count. With 6
        // the loop builds items only for i 0 to 4 (five charts), and i == 5 adds nothing; device
        // "2020" lowers it to 2.
        int typeCount = 6;
        //设置数据
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<BarEntry> barEntries2 = new ArrayList<>();//收缩压
        ArrayList<BarEntry> barEntriesDiastolic = new ArrayList<>();//舒张压
        ArrayList<Entry> entries3 = new ArrayList<>();//血糖
        ArrayList<BarEntry> barEntries3 = new ArrayList<>();//体温
        ArrayList<String> timeList = new ArrayList<>();

        if (deviceCode.equals("2020")) {
            typeCount = 2;

            // Only live measurement packets are handled; each payload string goes straight to
            // updateData.
            onUpdateSyncDataGets =
                    (flag, value) -> {
                        switch (flag) {
                            case SmuuBluetoothManager.SMUU_DATA_SEND_84://实时测量回传

                                updateData(value);
                                break;
                        }
                    };
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(onUpdateSyncDataGets);
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet92(1);

            // Both live charts start with empty data and empty time lists; addEntry and addEntry2
            // later grow them one sample at a time.
            LineData lineData = generateDataLine(new ArrayList<>());
            lineChartItem2 = new LineChartItem2(lineData, new ArrayList<>(), this, R.string.fragment_healthy_text_1, true);


            barChartItem2 = new BarChartItem2(generateDataBar(new ArrayList<>(), null, R.string.fragment_healthy_text_3), new ArrayList<>(), this, R.string.fragment_healthy_text_3, true);

            list.add(lineChartItem2);
            list.add(barChartItem2);

        } else {
            // History is requested only on the first load (isSyncData is true only from onCreate)
            // and only while connected. The callback reloads with initData(false), so the reload
            // cannot trigger another sync, and then hides the spinner.
            if (isSyncData && SmuuApplication.getApplication().getCurrConnectState()) {//同步历史数据
                setVisibilityProgress(true);
                onUpdateSyncDataGets =
                        (flag, value) -> {
                            switch (flag) {
                                case SmuuBluetoothManager.SMUU_DATA_GET_87://同步历史数据 测量数据回传
                                    initData(false);
                                    setVisibilityProgress(false);
                                    break;
                            }
                        };
                SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(onUpdateSyncDataGets);
                //同步数据
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet87();
            }

            List<HealthMonitoringEn> dataList = new SQLiteUtil(this).getHealthMonitoringData(mCalendarDate, SmuuApplication.getApplication().getConnectDevice(), 0);


            // The try covers the whole loop. A row with an unparsable field stops the loop, but
            // rows before it are kept. A row's six values are all parsed before any is added, so
            // the six entry lists stay the same length.
            try {
                for (int i = 0; i < dataList.size(); i++) {
                    HealthMonitoringEn en = dataList.get(i);

                    final int valueLine = Integer.parseInt(en.heartRate);
                    final int bloodOxygen = Integer.parseInt(en.bloodOxygen);
                    final int bloodPressureSystolic = Integer.parseInt(en.bloodPressureSystolic);
                    final int bloodPressureDiastolic = Integer.parseInt(en.bloodPressureDiastolic);
                    final double bloodSugar = Double.parseDouble(en.bloodSugar);
                    final double bodyTemperature = Double.parseDouble(en.bodyTemperature);


                    // The x value is the row index i, not a time; timeList holds the label for the
                    // same index.
                    entries.add(new Entry(i, valueLine));
                    barEntries.add(new BarEntry(i, bloodOxygen));
                    barEntries2.add(new BarEntry(i, bloodPressureSystolic));
                    barEntriesDiastolic.add(new BarEntry(i, bloodPressureDiastolic));
                    entries3.add(new Entry(i, (float) bloodSugar));
                    barEntries3.add(new BarEntry(i, (float) bodyTemperature));


                    timeList.add(en.time);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // i chooses the chart: 0 line for heart rate, 1 bar for blood oxygen, 2 grouped bars
            // for blood pressure, 3 scatter for blood sugar, 4 bar for body temperature.
            for (int i = 0; i < typeCount; i++) {
                if (i == 0) {
                    LineData lineData = generateDataLine(entries);
                    list.add(new LineChartItem2(lineData, timeList, this, R.string.fragment_healthy_text_1, false));
                } else if (i == 1) {
                    list.add(new BarChartItem2(generateDataBar(barEntries, null, R.string.fragment_healthy_text_3), timeList, this, R.string.fragment_healthy_text_3, false));
                } else if (i == 2) {
                    // The diastolic entries are passed as the first set and the systolic as the
                    // second, which fixes their order and colours in each group.
                    list.add(new BarChartItem2(generateDataBar(barEntriesDiastolic, barEntries2, R.string.fragment_healthy_text_2), timeList, this, R.string.fragment_healthy_text_2, false));
                } else if (i == 3) {
                    list.add(new ScatterChartItem(generateDataScatter(entries3), timeList, this, R.string.fragment_health_blood_sugar));
                } else if (i == 4) {
                    list.add(new BarChartItem2(generateDataBar(barEntries3, null, R.string.fragment_healthy_text_16), timeList, this, R.string.fragment_healthy_text_16, false));
                }

            }
        }

        // The first call creates and attaches the adapter. Later calls, after a date change or a
        // finished sync, clear it and addAll the new items, which refreshes the ListView. The
        // adapter keeps the typeCount it was created with.
        if (chartDataAdapter == null) {
            chartDataAdapter = new ChartDataAdapter(this, list, typeCount);
            mHealthMonitoringList.setAdapter(chartDataAdapter);
        } else {
            chartDataAdapter.clear();
            chartDataAdapter.addAll(list);
        }

    }


    /**
     * X position for the next live sample; it starts at 0 and grows by one with each updateData
     * call, with no upper limit.
     */
    private int xIndex = 0;

    /**
     * Expects at least two comma-separated numbers. The first goes to the line chart and its value
     * text, the second to the bar chart. For example, "62,97" when xIndex is 3 adds Entry(3, 62)
     * and BarEntry(3, 97), shows 62 and 97, and leaves xIndex at 4.
     */
    private void updateData(String values) {
        chartDataAdapter.notifyDataSetChanged();

        LineChart lineChart = lineChartItem2.getViewHolder().chart;
        MyBarChart myBarChart = barChartItem2.getViewHolder().chart;

        // The live items were built with empty time lists, so x-axis labels are switched off once,
        // on the first sample.
        if (xIndex == 0) {
            lineChart.getXAxis().setDrawLabels(false);
            myBarChart.getXAxis().setDrawLabels(false);
        }

        String[] v = values.split(",");
        //值
        lineChartItem2.getViewHolder().value.setText(v[0]);
        barChartItem2.getViewHolder().value.setText(v[1]);


        //显示曲线
        addEntry(lineChart, new Entry(xIndex, Float.parseFloat(v[0])));
        addEntry2(myBarChart, new BarEntry(xIndex, Float.parseFloat(v[1])));

        xIndex++;
    }


    /**
     * Keeps a sliding window of at most 20 points: at 20 the oldest entry is removed before the
     * new one is added. Circles are drawn only when the set was empty before the add, so a lone
     * first point shows as a dot. For example, the first sample (count 0) turns circles on, and
     * the second (count 1) turns them off again.
     */
    private void addEntry(LineChart chart, Entry entry) {
        LineData data = chart.getData();
        if (data != null) {
            LineDataSet dataSetByIndex = (LineDataSet) data.getDataSetByIndex(0);

            dataSetByIndex.setDrawCircles(false);
            if (dataSetByIndex.getEntryCount() == 0) {
                dataSetByIndex.setDrawCircles(true);
                dataSetByIndex.setCircleColor(getColor(R.color.red_health_line));

            }

            if (dataSetByIndex.getEntryCount() == 20) {
                dataSetByIndex.removeEntry(0);
            }
            dataSetByIndex.addEntry(entry);
            dataSetByIndex.notifyDataSetChanged();

            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            // Keeps at least 20 x units visible even when few points exist, so the scale does not
            // change as the window fills.
            chart.setVisibleXRangeMinimum(20);
            chart.moveViewToX(0);
            chart.invalidate();
        }
    }

    /**
     * Same 20-entry sliding window as addEntry, for the bar chart, without the circle handling.
     */
    private void addEntry2(MyBarChart chart, BarEntry barEntry) {
        BarData data = chart.getData();
        if (data != null) {
            BarDataSet dataSetByIndex = (BarDataSet) data.getDataSetByIndex(0);
            if (dataSetByIndex.getEntryCount() == 20) {
                dataSetByIndex.removeEntry(0);
            }
            dataSetByIndex.addEntry(barEntry);
            dataSetByIndex.notifyDataSetChanged();

            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.setVisibleXRangeMinimum(20);
            chart.moveViewToX(0);
            chart.invalidate();
        }
    }


    /**
     * adapter whose number of item types is given by the caller
     */
    private static class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        private int typeCount;

        ChartDataAdapter(Context context, List<ChartItem> objects, int typeCount) {
            // Layout resource 0 is passed because getView is overridden, so the superclass never
            // inflates a layout.
            super(context, 0, objects);

            this.typeCount = typeCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChartItem item = getItem(position);
            return item.getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem ci = getItem(position);
            // A null item is reported as type 0.
            return (ci != null) ? ci.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return typeCount;
        }
    }


    /**
     * CalendarView months are zero-based, hence month + 1. Picking a date hides the calendar,
     * updates the header and reloads from the database without a device sync.
     */
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
            mCalendarDate = year + "-" + (month + 1) + "-" + dayOfMonth;
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate);
            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            isShowCalendarView = !isShowCalendarView;
            initData(false);
        }
    };

    /**
     * Shows a spinning progress image while history syncs; the linear interpolator keeps the
     * rotation speed constant.
     */
    private void setVisibilityProgress(boolean isProgress) {
        if (isProgress) {
            mProgress.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(HealthMonitoringActivity.this,
                    R.anim.rotate2);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            mProgress.setAnimation(animation);
        } else {
            mProgress.clearAnimation();
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a single smooth line set with no value labels. Circles stay off except when there is
     * exactly one entry, since one point has no line segment to draw.
     */
    private LineData generateDataLine(ArrayList<Entry> entries) {

        LineDataSet set1 = new LineDataSet(entries, "");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawValues(false);
        set1.setDrawIcons(false);
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);
        set1.setCircleRadius(4f);
        set1.setLineWidth(1.8f);
        set1.setFormLineWidth(2f);
        set1.setFormSize(15.f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(getColor(R.color.red_health_line));
        set1.setColor(getColor(R.color.red_health_line));

        if (entries.size() == 1) {
            set1.setDrawCircles(true);
            set1.setCircleColor(getColor(R.color.red_health_line));
        }

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(set1);

        return new LineData(sets);
    }


    /**
     * resId chooses the colour, and for blood pressure (fragment_healthy_text_2) a second set that
     * is grouped with the first. Grouped bars must fill one x unit: (barWidth + barSpace) × 2 +
     * groupSpace = 1. With fewer than 5 entries that is (0.03 + 0.27) × 2 + 0.4 = 1; otherwise
     * (0.15 + 0.15) × 2 + 0.4 = 1. Starting at -0.5 places group i between i - 0.5 and i + 0.5.
     */
    private BarData generateDataBar(ArrayList<BarEntry> entries1, ArrayList<BarEntry> entries2, int resId) {

        float groupSpace = 0.4f;
        float barSpace = 0.0f;


        BarDataSet set = new BarDataSet(entries1, "");
        set.setColor(getColor(R.color.bg_health_item_main_indicator_view13));
        BarDataSet set2 = null;
        if (resId == R.string.fragment_healthy_text_3) {
            set.setColor(getColor(R.color.orange4));
        } else if (resId == R.string.fragment_healthy_text_2) {
            set.setColor(getColor(R.color.bg_health_item_main_indicator_view4));

            set2 = new BarDataSet(entries2, "");
            set2.setColor(getColor(R.color.bg_blood_pressure_view7));
        }


        BarData data;
        if (set2 != null) {
            data = new BarData(set, set2);

            float barWidth;
            if (entries1.size() < 5) {
                barWidth = 0.03f; // x2 dataset
                barSpace = 0.27f;
            } else {
                barWidth = 0.15f; // x2 dataset
                barSpace = 0.15f;
            }

            data.setBarWidth(barWidth);

            data.groupBars(-0.50f, groupSpace, barSpace);
        } else {
            data = new BarData(set);

            float barWidth;
            // A single set uses width 0.5 for device "2020"; otherwise bars are 0.03 wide with
            // fewer than 5 entries and 0.2 wide from 5 on.
            if (deviceCode.equals("2020")) {
                barWidth = 0.5f;
            } else {
                barWidth = entries1.size() < 5 ? 0.03f : 0.2f;
            }
            data.setBarWidth(barWidth);
        }
        data.setDrawValues(false);

        return data;
    }


    /**
     * Blood sugar points are drawn as red circles without value labels.
     */
    private ScatterData generateDataScatter(ArrayList<Entry> entries) {

        ScatterDataSet ds = new ScatterDataSet(entries, "");
        ds.setDrawValues(false);
        ds.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        ds.setScatterShapeHoleColor(Color.RED);
        ds.setScatterShapeHoleRadius(3f);
        ds.setColor(Color.RED);
        ds.setScatterShapeSize(8f);
        ds.setHighLightColor(Color.RED);
        ds.setDrawHorizontalHighlightIndicator(false);

        ScatterData d = new ScatterData(ds);

        return d;
    }


    /**
     * One-second timer whose onFinish sends a random pair to updateData and then restarts itself,
     * so once started it repeats every second until onDestroy cancels it. r1 is 40 to 74 and r2 is
     * 50 to 84, since (int)(Math.random() × 35) gives 0 to 34.
     */
    private final CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            int r1 = (int) (Math.random() * 35d) + 40;
            int r2 = (int) (Math.random() * 35d) + 50;

            String values = r1 + "," + r2;
            updateData(values);


            countDownTimer.start();
            LogUtils.d("gy", "countDownTimer xIndex: " + xIndex);
        }
    };
}
