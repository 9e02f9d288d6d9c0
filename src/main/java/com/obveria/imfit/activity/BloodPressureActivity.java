/*
 * Shows one day's blood pressure readings as a grouped bar chart with two bars per reading, and
 * lets the user pick another day or, on some device models, start a live measurement. Readings for
 * mCalendarDate come from RunFragmentDataUtil and are copied into three parallel lists, which
 * setData hands to the chart. A measurement sends cmdGet82 and arms a two-minute timeout on
 * mHandler; the reply arrives through updataGets, which cancels that timeout and reloads the day.
 * Data broadcasts are forwarded through mHandler, and tapping a bar places two indicator views
 * along a scale.
 */
package com.obveria.imfit.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.Lv3En;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.RunFragmentDataUtil;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.MyMarkerView;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 血压
 */

public class BloodPressureActivity extends BaseActivity implements OnChartValueSelectedListener, SmuuBluetoothManager.OnUpdateSyncDataGets {
    private RunFragmentDataUtil mFragDataUtil;
    private TextView mDataPicker;
    private TextView mPressureCount;
    private MyBarChart mBarChart;
    private CalendarView mCalendarView;
    private LinearLayout mScaleTablelayout;


    /**
     * X-axis labels, one per bar group and parallel to the two value lists; label i belongs to the
     * group that groupBars draws in [i, i+1), and padding groups get a single space.
     */
    private ArrayList<String> mBloodPressureDayLabels = new ArrayList<>();
    private ArrayList<BarEntry> mBloodPressureDayValues0 = new ArrayList<>();/**舒张压数组*/
    private ArrayList<BarEntry> mBloodPressureDayValues1 = new ArrayList<>();/**收缩压数组*/
    private RelativeLayout mLayoutAbove;
    private RelativeLayout mLayoutBelow;
    /**
     * Model code read from the application in initView; only "2017" and "1021" show the measure
     * button and get the pending-measurement cleanup in onDestroy.
     */
    private String deviceCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Several actions are registered, but onReceive acts only on SMUU_ACTION_STATE_DATA and
        // ignores the rest.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT);
        mFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS);
        mFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);//收东西
        mFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mFilter.addAction(Intent.ACTION_TIME_TICK);//获取系统时间的广播
        mFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiverNotExported(mBloodPressureReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBloodPressureReceiver);
        // Only models that can start a measurement can have a pending timeout or an open dialog,
        // so only they need this cleanup; clearing the messages stops the timeout from running
        // after the activity is gone.
        if (deviceCode.equals("2017") || deviceCode.equals("1021")) {
            mHandler.removeCallbacksAndMessages(null);
            bloodPressureState = true;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_healthy_text_2);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mDataPicker = findViewById(R.id.dataPicker);
        mPressureCount = findViewById(R.id.pressureCount);
        mMeasure = findViewById(R.id.measure);
        mMeasure.setOnClickListener(this);
        mBarChart = findViewById(R.id.barChart);
        mCalendarView = findViewById(R.id.calendarView);
        mScaleTablelayout = findViewById(R.id.scaleTablelayout);

        mLayoutAbove = findViewById(R.id.layout_above);
        mLayoutBelow = findViewById(R.id.layout_below);


        // Starts hidden, matching isShowCalendarView's initial false.
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);
        deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        if (deviceCode.equals("2017") || deviceCode.equals("1021")) {
            mMeasure.setVisibility(View.VISIBLE);
        }

    }

    private Button mMeasure;

    private void initData() {
        // mCalendarDate already holds today's date from its field initializer, so the first load
        // shows today; the listener for updataGets is set before any data is loaded.
        mDataPicker.setText(mCalendarDate);
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(this);
        mFragDataUtil = new RunFragmentDataUtil(this);
        getDayHistoricalData(false);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        } else if (v == mRight) {

            // The same right button both opens and closes the calendar, and the flag tracks which
            // state it is in.
            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        } else if (v == mMeasure) {
            // Without a connected device, no command is sent and no timeout is armed.
            if (!SmuuApplication.getApplication().getCurrConnectState()) {
                showToast(R.string.fragment_device_curr_no);
                return;
            }
            // False marks a measurement in flight; updataGets or the timeout sets it back to true.
            bloodPressureState = false;
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.activity_blood_sugar_measure_ing));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet82();
            // 120000 ms is two minutes; if no 82 reply cancels this message first, the handler
            // reports failure.
            mHandler.sendEmptyMessageDelayed(MSG_GET_BLOOD_PRESSURE, 120000);
        }
    }

    private boolean isShowCalendarView = false;
    /**
     * These are built by field initializers, which run before onCreate, so initData can use
     * mCalendarDate at once.
     */
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    private String mCalendarDate = sdf.format(new Date());
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        BarData data = mBarChart.getBarData();
        List<IBarDataSet> dataSet = data.getDataSets();
        if (dataSet.size() == 2) {
            IBarDataSet set0 = dataSet.get(0);
            IBarDataSet set1 = dataSet.get(1);

            int entryForIndex = set0.getEntryIndex((BarEntry) e);
            int entryForIndex2 = set1.getEntryIndex((BarEntry) e);
            BarEntry entryForIndex0 = null;
            BarEntry entryForIndex20 = null;
            if (entryForIndex != -1) {
                entryForIndex0 = set0.getEntryForIndex(entryForIndex);
                entryForIndex20 = set1.getEntryForIndex(entryForIndex);
            } else if (entryForIndex2 != -1) {
                entryForIndex0 = set0.getEntryForIndex(entryForIndex2);
                entryForIndex20 = set1.getEntryForIndex(entryForIndex2);
            }
            if (entryForIndex0 != null && entryForIndex20 != null) {
                LogUtils.d("gy_view", "barData.getDataSets: " + data.getDataSets().size());
                LogUtils.d("gy_view", "entryForIndex: " + entryForIndex);
                LogUtils.d("gy_view", "entryForIndex2: " + entryForIndex2);
                LogUtils.d("gy_view", "entryForIndex.getY: " + entryForIndex0.getY());
                LogUtils.d("gy_view", "entryForIndex2.getY: " + entryForIndex20.getY());

                // The casts drop any fraction of the readings before display.
                int lowestNumber = (int) entryForIndex0.getY();//舒张 最低
                int highestNumber = (int) entryForIndex20.getY();//收缩 最高
                mPressureCount.setText(lowestNumber + "/" + highestNumber);


                // Old indicators are removed so that each selection shows exactly one pair.
                mLayoutAbove.removeAllViews();
                mLayoutBelow.removeAllViews();
                // The width comes from the layout params, not from a measured width.
                int screenWidth = mScaleTablelayout.getLayoutParams().width;
                LogUtils.i("gy_view", "mScaleTablelayout.getWidth: " + screenWidth);

                View viewAbove = LayoutInflater.from(this).inflate(R.layout.blood_pressure_above_indicator, null);
                TextView tvHighest = viewAbove.findViewById(R.id.highestNumber);
                tvHighest.setText(String.valueOf(highestNumber));
                RelativeLayout.LayoutParams layoutParamsAbove = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                View viewBelow = LayoutInflater.from(this).inflate(R.layout.blood_pressure_below_indicator, null);
                TextView tvLowest = viewBelow.findViewById(R.id.lowestNumber);
                tvLowest.setText(String.valueOf(lowestNumber));
                RelativeLayout.LayoutParams layoutParamsBelow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 刻度表分为 6 段，每段 25，从 50 起
                float partitionWidth = screenWidth / 6;

                // Each 25 above 50 moves the marker one partition further from the end edge. With
                // a width of 600, partitionWidth is 100 (integer division, so 605 also gives 100);
                // a systolic 120 gives (120-50)/25*100 = 280, and a diastolic 80 gives 120.
                double lowestMarginEnd = ((entryForIndex0.getY() - 50) / 25) * partitionWidth;

                double highestMarginEnd = ((entryForIndex20.getY() - 50) / 25) * partitionWidth;
                LogUtils.d("gy_view", "lowestNumber: " + lowestMarginEnd);
                LogUtils.d("gy_view", "highestNumber: " + highestMarginEnd);


                layoutParamsAbove.setMarginEnd((int) highestMarginEnd);
                layoutParamsBelow.setMarginEnd((int) lowestMarginEnd);

                mLayoutAbove.addView(viewAbove, layoutParamsAbove);
                mLayoutBelow.addView(viewBelow, layoutParamsBelow);

            }
        }
    }

    @Override
    public void onNothingSelected() {

    }

    private ProgressDialog dialog;
    private boolean bloodPressureState = true;
    private static final int MSG_GET_BLOOD_PRESSURE = 0x01;

    private void getDayHistoricalData(boolean isReset) {
        // Rebuilds all three lists from scratch for mCalendarDate, so a reload never keeps bars
        // from the previously shown day.
        mBloodPressureDayLabels.clear();
        mBloodPressureDayValues0.clear();
        mBloodPressureDayValues1.clear();
        mFragDataUtil.setData(mCalendarDate);
        List<Lv3En> bloodPressureList = mFragDataUtil.getPressure();
        LogUtils.d("gy_view", "pressureList.size(): " + bloodPressureList.size());
        float j = 0;
        // The last reading in the list is shown as the current value; an empty day shows "- -".
        if (bloodPressureList.size() > 0) {
            // j ends up as the reading count, and padding bars start right after it.
            j = bloodPressureList.size();
            String num = bloodPressureList.get(bloodPressureList.size() - 1).num.toString();
            String num2 = String.valueOf(bloodPressureList.get(bloodPressureList.size() - 1).num2);
            mPressureCount.setText(num + "/" + num2);
        } else {
            mPressureCount.setText("- -");
        }
        for (int h = 0; h < bloodPressureList.size(); h++) {
            mBloodPressureDayLabels.add(bloodPressureList.get(h).date);
            // X starts at 1 here, but groupBars later places each group in its own slot, so this
            // value only sets the order.
            float index = h + 1;
            mBloodPressureDayValues0.add(new BarEntry(index, bloodPressureList.get(h).num));
            mBloodPressureDayValues1.add(new BarEntry(index, bloodPressureList.get(h).num2));
        }

        // 数据不足 5 条时补空柱
        if (bloodPressureList.size() > 0 && bloodPressureList.size() < 5) {
            // unit - 1 empty groups are added to fill the chart to five: 1 reading gets 4, 2 get
            // 3, 3 get 2 and 4 get 1. Days with no readings, or with five or more, are not padded.
            int unit = 5;
            if (bloodPressureList.size() == 1) {
                unit = 5;
            } else if (bloodPressureList.size() == 2) {
                unit = 4;
            } else if (bloodPressureList.size() == 3) {
                unit = 3;
            } else if (bloodPressureList.size() == 4) {
                unit = 2;
            }

            for (int i = 1; i < unit; i++) {
                mBloodPressureDayLabels.add(" ");
                // Zero-valued pairs keep a short day spread over five group slots.
                mBloodPressureDayValues0.add(new BarEntry(j + i, 0));
                mBloodPressureDayValues1.add(new BarEntry(j + i, 0));
            }
            LogUtils.i("gy_view", "mBloodPressureDayLabels.size: " + mBloodPressureDayLabels.size());
        }
        initChartView(isReset);
    }

    /**
     * init Bar Chart
     */
    public void initChartView(boolean isReset) {
        // Only a change of day resets the zoom; a reload after a measurement keeps the user's
        // current zoom.
        if (isReset) {
            mBarChart.setScaleMinima(1f, 1f);//缩放基列
        }
        mBarChart.setOnChartValueSelectedListener(this);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);

        //设置x y 轴的缩放
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(false);
        //双击不放大
        mBarChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setCenterAxisLabels(true);//显示在中间
        xAxis.setGranularity(1f);
        xAxis.setTextSize(6f);
        // The axis starts at 0, which is where groupBars places the first group.
        xAxis.setAxisMinimum(0);
        xAxis.setLabelCount(6, false);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Returns the label only when the axis value equals an index exactly; fractional
                // values and values past the list get an empty label.
                if (mBloodPressureDayLabels.size() > 0) {
                    for (int i = 0; i < mBloodPressureDayLabels.size(); i++) {
                        if (i == value) {
                            return mBloodPressureDayLabels.get(i);
                        }
                    }
                }
                return "";
            }
        });


        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextSize(6f);
        // A fixed 0–180 range with 6 forced labels gives steps of 36: 0, 36, 72, 108, 144, 180.
        leftAxis.setAxisMaximum(180f);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, true);

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        setData();

        mBarChart.animateXY(600, 600);
        //气泡
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // Lets the marker stay within the chart's bounds.
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv); // 设置 markerview
        Legend l = mBarChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
    }

    /**
     * When the chart already has data, its two existing sets are reused with the freshly rebuilt
     * lists and the chart is notified; otherwise both sets are created together. Set 0 holds the
     * lower reading and set 1 the higher, and onValueSelected relies on that order.
     */
    private void setData() {
        BarDataSet set1, set2;
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
            set1.setValues(mBloodPressureDayValues0);
            set2.setValues(mBloodPressureDayValues1);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(mBloodPressureDayValues0, getString(R.string.activity_blood_pressure_diastolic));
            set1.setColor(getColor(R.color.bg_blood_pressure_view8));
            set2 = new BarDataSet(mBloodPressureDayValues1, getString(R.string.activity_blood_pressure_systolic));
            set2.setColor(getColor(R.color.bg_blood_pressure_view7));
            BarData data = new BarData(set1, set2);
            data.setDrawValues(false);
            mBarChart.setData(data);
        }
        // groupBars makes each group 0.4 + 2 × (0.15 + 0.15) = 1.0 wide, so every group fills one
        // x unit starting at 0, in step with the axis granularity of 1 and the label indices.
        float barWidth = 0.15f; // x2 dataset
        mBarChart.getBarData().setBarWidth(barWidth);
        mBarChart.groupBars(0f, 0.2f * 2f, barWidth);//起始x、组间距、组内bar间距
        mBarChart.invalidate();
    }

    @Override
    public void updataGets(String command, String data) {
        if (command.equals(SmuuBluetoothManager.SMUU_DATA_GET_82)) {
            mHandler.removeCallbacksAndMessages(null);
            bloodPressureState = true;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (data.equals("0/0")) {
                showToast(R.string.firmware_activity_health_data_error);
            } else {
                mPressureCount.setText(data);
                getDayHistoricalData(false);
            }
        }
    }

    public BroadcastReceiver mBloodPressureReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies the data and type extras into a Message with what 200, so the work runs on
            // mHandler's looper, the one of the thread that created the activity's fields.
            final String action = intent.getAction();
            if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) {
                Message dataMsg = new Message();
                Bundle i = new Bundle();
                i.putString(SmuuBluetoothManager.SMUU_ACTION_DATA, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA));
                i.putString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE));
                dataMsg.setData(i);
                dataMsg.what = 200;
                mHandler.sendMessage(dataMsg);
            }
        }
    };


    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {

        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
            Date date = null;
            try {
                date = SimpleDateFormatUtil.Y_M_d().parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                mCalendarDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.e("gye", "BloodOxygenActivity onSelectedDayChange ParseException: " + e.getMessage());
            }
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + ",\tmYear: " + mYear);

            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            // The calendar had to be visible to be tapped, so flipping the flag matches hiding it.
            isShowCalendarView = !isShowCalendarView;
            // True resets the zoom for the newly chosen day.
            getDayHistoricalData(true);
        }
    };

    /**
     * Handles two message kinds: what 200 carries a forwarded data broadcast, and
     * MSG_GET_BLOOD_PRESSURE is the measurement timeout.
     */
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 200) {
                        Bundle b = msg.getData();
                        String dataType = b.getString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
                        LogUtils.d("gy_view", "BloodPressureActivity handler : " + dataType);
                        LogUtils.d("gy_view", "BloodPressureActivity handler : " + b.getString(SmuuBluetoothManager.SMUU_ACTION_DATA));
                        // Only a broadcast of type SMUU_DATA_GET_22 triggers a reload; other types
                        // are just logged.
                        if (SmuuBluetoothManager.SMUU_DATA_GET_22.equals(dataType)) {
                            getDayHistoricalData(false);
                        }
                        return true;
                    } else if (msg.what == MSG_GET_BLOOD_PRESSURE) {
                        if (BloodPressureActivity.this.dialog != null) {
                            BloodPressureActivity.this.dialog.dismiss();
                        }
                        // A state that is still false means no 82 reply arrived within two
                        // minutes.
                        if (!BloodPressureActivity.this.bloodPressureState) {
                            showToast(R.string.activity_blood_sugar_get_bloodpressure_failed);
                            BloodPressureActivity.this.bloodPressureState = true;
                        }
                        return true;
                    }
                    return false;
                }
            }).get());
}
