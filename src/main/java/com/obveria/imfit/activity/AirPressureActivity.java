/*
 * Shows one day's air-pressure readings for the connected device as a filled line chart, with
 * highest, lowest and midpoint values and the reading under the finger. Readings come from the
 * local database for mCalendarDate. initData asks the device for fresh data and registers a
 * Bluetooth callback that redraws the chart when that data arrives, or re-runs initData on the
 * other event type. The calendar picker changes mCalendarDate and redraws. initChartView fills
 * airPerssureLablesX, which the X-axis formatter reads on every draw, and setData builds the
 * styled data set once and afterwards only swaps its values.
 */
package com.obveria.imfit.activity;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.AirPerssureEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.MyMarkerView2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AirPressureActivity extends BaseActivity implements OnChartValueSelectedListener {
    private LineChart mLineChart;
    private CalendarView mCalendarView;
    /**
     * Tracks calendar visibility; each path that shows or hides the calendar also flips this flag.
     */
    private boolean isShowCalendarView = false;
    private TextView mDataPicker;
    private TextView mAirPressureCount;
    private TextView mUnit;
    private TextView mAltitude;
    private TextView mAverageNum;
    private TextView mHighestNum;
    private TextView mLowestNum;
    private int drinkType = 0;// 0:metric; 1:imperial
    /**
     * Unit suffix appended to every summary value; it is chosen from drinkType in initData.
     */
    private String airPressureUnit;
    private TextView mPressure;
    /**
     * Holds one label per plotted point, mostly empty; the X-axis formatter reads it, so it must
     * be refilled before the chart redraws.
     */
    private ArrayList<String> airPerssureLablesX = new ArrayList<>();
    /**
     * Kept so onDestroy can tell whether this screen's callback is still the one installed.
     */
    private SmuuBluetoothManager.OnUpdateSyncDataGets onUpdateSyncDataGets;

    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * Day whose readings are queried; it starts at today and changes only through the calendar.
     */
    private String mCalendarDate = sdf.format(new Date());
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_pressure);
        initTitleBarView();
        initView();
        initData();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_healthy_text_0);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mDataPicker = findViewById(R.id.dataPicker);
        mDataPicker.setOnClickListener(this);
        mAirPressureCount = findViewById(R.id.airPressureCount);
        mAirPressureCount.setOnClickListener(this);
        mUnit = findViewById(R.id.unit);
        mLineChart = findViewById(R.id.lineChart);
        mLineChart.setOnClickListener(this);
        mCalendarView = findViewById(R.id.calendarView);
        mCalendarView.setOnClickListener(this);
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);
        mAltitude = findViewById(R.id.altitude);
        mAltitude.setOnClickListener(this);
        mPressure = findViewById(R.id.pressure);
        mPressure.setOnClickListener(this);
        mAverageNum = findViewById(R.id.averageNum);
        mAverageNum.setOnClickListener(this);
        mHighestNum = findViewById(R.id.highestNum);
        mHighestNum.setOnClickListener(this);
        mLowestNum = findViewById(R.id.lowestNum);
        mLowestNum.setOnClickListener(this);
    }

    private void initData() {
        // Read again on every initData, so a re-run from the callback switches the unit, the
        // labels and the conversion.
        drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        airPressureUnit = getString(R.string.activity_airpressure_pa);
        if (drinkType == 1) {
            airPressureUnit = getString(R.string.activity_airpressure_inhg);
        }
        mUnit.setText(airPressureUnit);
        mDataPicker.setText(mCalendarDate);

        initChartView();

        // Asks the device for data; until the callback redraws, the chart drawn just above shows
        // the stored readings.
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet69();
        // Each initData call builds a new lambda and stores it in the field, which keeps the
        // onDestroy comparison in step with what was last installed.
        onUpdateSyncDataGets = (type, data) -> {
            LogUtils.d("gy", "AirPressureActivity updataGets type: " + type);
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_69)) {
                initChartView();
            } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                initData();
            }
        };
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(onUpdateSyncDataGets);
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            finish();
        } else if (view == mRight) {
            if (isShowCalendarView == false) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        LogUtils.d("gy_view", "Highlight Y: " + h.getY() + "Entry: " + e.getY());
        // Metric keeps Float's default text, while imperial is fixed to two decimals, so 29.9
        // shows as 29.90.
        String s = String.valueOf(h.getY());
        if (drinkType == 1) {
            s = String.format(Locale.ENGLISH, "%.2f", h.getY());
        }
        mAirPressureCount.setText(s);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void onDestroy() {
        // A callback that the screen below has installed again since is left in place.
        if (SmuuBluetoothManager.getSmuuBluetoothManger().onUpdateSyncDataGets == onUpdateSyncDataGets) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
        }
        super.onDestroy();
    }


    public void initChartView() {
        // Everything below is rebuilt from the database, so calling this again after a date or
        // data change fully refreshes the chart and the summary.
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        List<AirPerssureEn> airPerssureEnData = sqLiteUtil.getAirPerssureData(mCalendarDate);
        LogUtils.i("gy", "airPerssureEnData.size: " + airPerssureEnData.size());

        ArrayList<Entry> datas = new ArrayList<>();
        // These placeholders stay when the day has no row for this device.
        mAirPressureCount.setText("- -");
        mAverageNum.setText("- -" + airPressureUnit);
        mHighestNum.setText("- -" + airPressureUnit);
        mLowestNum.setText("- -" + airPressureUnit);

        // COUNT ends as the highest converted reading and minValue as the lowest nonzero one; a is
        // the decimal count for the midpoint and the marker, and becomes 2 for imperial.
        float COUNT = 0;
        float minValue = 0;
        int a = 1;
        if (airPerssureEnData.size() > 0) {
            int index = -1;
            for (int t = 0; t < airPerssureEnData.size(); t++) {
                String getConnectDevice = SmuuApplication.getApplication().getConnectDevice();
                LogUtils.d("gy", "getConnectDevice: " + getConnectDevice);
                LogUtils.d("gy", "airPerssureEn.deviceId: " + airPerssureEnData.get(t).deviceId);
                LogUtils.d("gy", "airPerssureEn.date: " + airPerssureEnData.get(t).date);
                LogUtils.d("gy", "airPerssureEn.pa: " + airPerssureEnData.get(t).pa);
                // The last matching row wins; a row with device id 000000 matches only when the
                // connected-device id is empty.
                if (getConnectDevice.equals(airPerssureEnData.get(t).deviceId)
                        || airPerssureEnData.get(t).deviceId.equals("000000") && getConnectDevice.equals("")
                ) {
                    index = t;
                }
            }
            if (index != -1) {
                airPerssureLablesX.clear();
                // A record stores its readings as comma-separated numbers in pa.
                String[] split_point = airPerssureEnData.get(index).pa.split(",");
                String timestamp = airPerssureEnData.get(index).timestamp;
                SimpleDateFormatUtil.Hm().format(new Date(Long.parseLong(timestamp) * 1000)).replace(":", ",").split(",");

                // Stored timestamps are in seconds; the axis labels run from 24 hours before the
                // record's time up to that time.
                Long timestamp1 = Long.parseLong(timestamp) * 1000;
                Long yesterday = timestamp1 - 1000 * 60 * 60 * 24;

                String m_d_Hm = SimpleDateFormatUtil.M_d_Hm().format(new Date(timestamp1));
                String m_d_Hm_yesterday = SimpleDateFormatUtil.M_d_Hm().format(new Date(yesterday));
                for (int i = 0; i < split_point.length; i++) {
                    float pa = Float.parseFloat(split_point[i]);
                    if (drinkType == 1) {
                        pa = UnitConvertUtil.airPressure(pa,true);
                    } else {
                        pa = UnitConvertUtil.numDecimalPlace(pa, 1,true);
                    }
                    // COUNT starts from the first reading even when it is 0, then tracks the
                    // maximum.
                    if (i == 0) {
                        COUNT = pa;
                    }
                    if (COUNT < pa) {
                        COUNT = pa;
                    }
                    // minValue takes the first nonzero reading, then the smallest positive one
                    // after it.
                    if (minValue == 0 && pa != 0) {
                        minValue = pa;
                    }
                    // Readings of zero or below are skipped, and x is the position among plotted
                    // points, so gaps close up: 1012.3,0,1010.8 plots (0,1012.3) and (1,1010.8).
                    if (pa > 0) {
                        if (minValue > pa) {
                            minValue = pa;
                        }
                        airPerssureLablesX.add("");
                        datas.add(new Entry(airPerssureLablesX.size() - 1, pa));
                    }

                }
                // A lone point gets a second point at x 1 with the same value, so the line has two
                // points to join.
                if (airPerssureLablesX.size() == 1) {
                    airPerssureLablesX.add("");
                    datas.add(new Entry(airPerssureLablesX.size() - 1, minValue));
                }

                // Only the first and last labels carry text, the time a day earlier and the
                // record's time; all others stay empty.
                if (airPerssureLablesX.size() > 0) {
                    airPerssureLablesX.set(0, m_d_Hm_yesterday);
                }
                if (airPerssureLablesX.size() > 1) {
                    airPerssureLablesX.set(airPerssureLablesX.size() - 1, m_d_Hm);
                }

                // This is the midpoint of highest and lowest, not a mean of all readings: 1012.3
                // and 1010.8 give 1011.55 before it is rounded to a places.
                float averageNum = (COUNT + minValue) / 2;
                String highestNum = String.valueOf(COUNT);
                String lowestNum = String.valueOf(minValue);
                if (drinkType == 1) {
                    // Pads imperial values to two decimals by text length: 29.9 becomes 29.90,
                    // while 29.92 already has five characters.
                    if (String.valueOf(COUNT).length() < 5) {
                        highestNum = COUNT + "0";
                    }
                    if (String.valueOf(minValue).length() < 5) {
                        lowestNum = minValue + "0";
                    }
                    a = 2;
                }
                averageNum = UnitConvertUtil.numDecimalPlace(averageNum, a,true);
                mAverageNum.setText(averageNum + airPressureUnit);
                mHighestNum.setText(highestNum + airPressureUnit);
                mLowestNum.setText(lowestNum + airPressureUnit);
            }
        }

        MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view);
        // The marker's format follows a, so the popup matches the summary's decimals.
        mv.setFormatType(a);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setExtraRightOffset(25);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Forcing two labels puts them at the axis ends, where the first and last labels set above
        // appear.
        xAxis.setLabelCount(2, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (airPerssureLablesX.size() > 0) {
                    // The modulo keeps the index inside the list when the axis asks for a value
                    // past the last point.
                    return airPerssureLablesX.get((int)value % airPerssureLablesX.size());
                }
                return super.getFormattedValue(value);
            }
        });
        xAxis.setDrawLabels(true);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setLabelCount(6, true);
        mLineChart.getAxisRight().setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGranularity(1f);
        leftAxis.setSpaceTop(0);
        // The Y axis starts at the lowest reading, so the line uses the chart's height; with no
        // data it stays at 0.
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Axis labels use one decimal for metric and two for imperial.
                String s = String.format(Locale.ENGLISH, "%.1f", value);
                if (drinkType == 1) {
                    s = String.format(Locale.ENGLISH, "%.2f", value);
                }
                return s;
            }
        });

        setData(datas);
        mLineChart.getLegend().setForm(Legend.LegendForm.NONE);
        mLineChart.invalidate();
    }


    public void setData(ArrayList<Entry> values) {
        // Once the chart has a data set, only its values are replaced, so the styling below runs
        // once per screen.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();

        } else {
            LineDataSet set1 = new LineDataSet(values, null);
            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            set1.setDrawCircles(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setColor(getColor(R.color.bg_air_pressure_view6));
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(2f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setHighLightColor(getColor(R.color.bg_air_pressure_view6));
            set1.setDrawHorizontalHighlightIndicator(false);

            // fill down to the left axis minimum instead of zero
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet iLineDataSet, LineDataProvider lineDataProvider) {
                    float fillMin = mLineChart.getAxisLeft().getAxisMinimum();
                    return fillMin;
                }
            });

            // SDK 18 and above fill with a gradient drawable; older versions get a flat color.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_orange2);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getColor(R.color.bg_air_pressure_view6));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            LineData data = new LineData(dataSets);

            mLineChart.setData(data);

        }
    }


    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months start at 0, hence the +1; month and day are not zero-padded.
            String s = String.valueOf(month + 1);
            String d = String.valueOf(dayOfMonth);
            mCalendarDate = year + "-" + s + "-" + d;
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + "\tmYear: " + mYear);
            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            // The calendar was open for the tap, so flipping the flag keeps it matching the now
            // hidden view.
            isShowCalendarView = !isShowCalendarView;
            initChartView();
        }
    };
}
