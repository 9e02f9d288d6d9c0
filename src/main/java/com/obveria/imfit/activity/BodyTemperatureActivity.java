/*
 * Shows body-temperature history from a local SQLite store as a bar chart in day, week, month or
 * year views, and lets some devices start a live measurement over Bluetooth. onCreate builds the
 * views, then initData registers this activity for Bluetooth data, asks the band for its stored
 * readings and draws the day view. Tab changes, calendar picks and Bluetooth replies all go
 * through updateHistoricalData. It rebuilds the label and BarEntry lists for the chosen period and
 * redraws through initChartView or setData. Each BarEntry carries a HighestAndLowest payload that
 * onValueSelected reads back. A measurement posts a two-minute timeout message to mHandler, and
 * updataGets cancels it when the reply arrives.
 */
package com.obveria.imfit.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import com.github.mikephil.charting.components.Description;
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
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.BodyTemperatureEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.MyMarkerView2;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the chart's selection listener (set in initChartView) and as the Bluetooth manager's
 * data callback (registered in initData), so both kinds of event arrive on this one instance.
 */
public class BodyTemperatureActivity extends BaseActivity implements OnChartValueSelectedListener, SmuuBluetoothManager.OnUpdateSyncDataGets{

    private TextView mDataPicker;
    private CalendarView mCalendarView;
    private TextView mTemperatureCount;
    private MyBarChart mBarChart;
    private TextView mHighestSaturationRecord;
    private TextView mHighestSaturationUnit;
    private TextView mLowestSaturationRecord;
    private TextView mLowestSaturationUnit;
    private Button mMeasure;
    private TextView mRecordDate;
    private AlphaTabView mAlphaTabViewDay;
    private AlphaTabView mAlphaTabViewWeek;
    private AlphaTabView mAlphaTabViewMonth;
    private AlphaTabView mAlphaTabViewYear;

    private AlphaTabsIndicator mAlphaIndicator;
    /**
     * Index 0 to 3 is day, week, month and year, matching the indicator's tab position; the same
     * number is passed to initChartView and setData as the view type.
     */
    private AlphaTabView [] mAlphaTabViews;
    /**
     * Kept in step with the selected tab by onTabSelected; onValueSelected, the calendar listener
     * and updataGets read it to know which view to refresh.
     */
    private int mAlphaTabCurrentIndex = 0;

    /**
     * Each label list runs parallel to its value list: a BarEntry's x is the index of the label
     * added just before it, so the x-axis formatter can look the label up by x.
     */
    private ArrayList<String> mBodyTemperatureDayLabels = new ArrayList<>();
    private ArrayList<String> mBodyTemperatureWeekLabels = new ArrayList<>();
    private ArrayList<String> mBodyTemperatureMonthLabels = new ArrayList<>();
    private ArrayList<String> mBodyTemperatureYearLabels = new ArrayList<>();

    private ArrayList<BarEntry> mBodyTemperatureDayValues = new ArrayList<>();
    private ArrayList<BarEntry> mBodyTemperatureWeekValues = new ArrayList<>();
    private ArrayList<BarEntry> mBodyTemperatureMonthValues = new ArrayList<>();
    private ArrayList<BarEntry> mBodyTemperatureYearValues = new ArrayList<>();
    /**
     * Compared against two fixed codes to decide whether the measure button is shown and whether
     * onDestroy clears pending handler messages.
     */
    private String deviceCode = "";
    private String deviceId = "";

    private boolean isShowCalendarView = false;
    /**
     * False only while a measurement command awaits its reply; the timeout handler shows the
     * failure toast only if it is still false, and updataGets sets it back to true.
     */
    private boolean bodyTemperatureState = true;
    private ProgressDialog dialog;
    private static final int MSG_GET_BODY_TEMPERATURE = 1;

    /**
     * Used both to format dates into the query keys passed to SQLiteUtil and to parse them back,
     * so the day, week and month views all use the same string shape.
     */
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * The selected day, starting as today; the calendar listener replaces it, and the day, week
     * and month views are all anchored on it.
     */
    private String mCalendarDate = sdf.format(new Date());
    /**
     * Year of the selected date, read only by the year view.
     */
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    /**
     * Handles only the measurement timeout: if the message fires while bodyTemperatureState is
     * still false, no reply came within two minutes, so the dialog is closed, a failure toast
     * shown and the flag reset.
     */
    public Handler mHandler = new Handler((Handler.Callback) new WeakReference(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_BODY_TEMPERATURE:
                    if (dialog != null){
                        dialog.dismiss();
                    }
                    // When a reply did arrive, updataGets has already removed the pending message
                    // and set the flag, so this branch only covers a real timeout.
                    if (!bodyTemperatureState){
                        showToast(R.string.activity_body_temperature_get_temperature_failed);
                        bodyTemperatureState = true;
                    }
                    return true;
            }
            return false;
        }
    }).get());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_temperature);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only these devices show the measure button, so only they can have a timeout pending;
        // removing it keeps the toast from firing after the activity is gone.
        if(deviceCode.equals("2017")||deviceCode.equals("1021")){
            mHandler.removeCallbacksAndMessages(null);
            bodyTemperatureState = true;
        }
    }

    @Override
    public void onClick(View v){
        if (v == mLeft) {
            finish();
        }else if(v == mRight) {
            // The right title button toggles the calendar, and the flag mirrors its visibility so
            // the next tap reverses it.
            if (!isShowCalendarView){
                mCalendarView.setVisibility(View.VISIBLE);
            }else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        }else if(v == mMeasure){
            // 判断蓝牙是否已连接，若已连接，则开始测量并发送指令到设备，还未连接则弹出提示文字,测量超过两分钟，则提示测量失败
            if (SmuuApplication.getApplication().getCurrConnectState()){
                // The flag is cleared before the command is sent, so a reply arriving at any point
                // afterwards sets it back to true before the timeout can report failure.
                bodyTemperatureState = false;
                dialog = new ProgressDialog(this);
                dialog.setMessage(getString(R.string.activity_blood_sugar_measure_ing));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet85();
                // 1000 * 60 * 2 = 120000 ms, the two-minute limit named in the comment above.
                mHandler.sendEmptyMessageDelayed(MSG_GET_BODY_TEMPERATURE, 1000 * 60 * 2);
            }else{
                showToast(R.string.fragment_device_curr_no);
            }
        }
    }
    /**
     * Uses mLeft, mRight and mTitle from the base class, so initTitleBarView must run before this,
     * as onCreate does.
     */
    private void initView(){
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_healthy_text_16);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);
        mAlphaTabViewDay = (AlphaTabView)findViewById(R.id.alphaTabViewDay);
        mAlphaTabViewWeek = (AlphaTabView)findViewById(R.id.alphaTabViewWeek);
        mAlphaTabViewMonth = (AlphaTabView)findViewById(R.id.alphaTabViewMonth);
        mAlphaTabViewYear = (AlphaTabView)findViewById(R.id.alphaTabViewYear);
        mAlphaIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        mDataPicker = (TextView)findViewById(R.id.dataPicker);
        mTemperatureCount = (TextView)findViewById(R.id.temperatureCount);
        mMeasure = (Button)findViewById(R.id.measure);
        mBarChart = (MyBarChart)findViewById(R.id.barChart);
        mRecordDate = (TextView)findViewById(R.id.recordDate);
        mHighestSaturationRecord = (TextView)findViewById(R.id.highestSaturation_record);
        mHighestSaturationUnit = (TextView)findViewById(R.id.highestSaturationUnit);
        mLowestSaturationRecord = (TextView)findViewById(R.id.lowestSaturation_record);
        mLowestSaturationUnit = (TextView)findViewById(R.id.lowestSaturationUnit);
        mCalendarView = (CalendarView)findViewById(R.id.calendarView);
        // The tabs also get the shared click listener, but switching views is driven by the
        // indicator's OnTabChangedListner set in selectTabSetTitleBar.
        setOnClickListeners(mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear, mMeasure);

        mAlphaTabViews = new AlphaTabView[]{mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear};
        // Highlights tab 0 (day) to match the day view that initData draws first.
        mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_orange2_ripple);
        mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(true);

        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);

        deviceId = SmuuApplication.getApplication().getConnectDevice();
        // 支持测量的设备显示测量按钮
        deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        // For any other code the button keeps the visibility set in the layout.
        if (deviceCode.equals("2017")||deviceCode.equals("1021")){
            mMeasure.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        mDataPicker.setText(mCalendarDate);
        // The listener is registered before cmdGet86 is sent, so the history reply reaches
        // updataGets.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(this);
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet86();//获取手环上历史体温
        selectTabSetTitleBar();
        // False here makes the first draw go through initChartView, which sets up the axes, marker
        // and formatter before any data is set.
        getDayHistoricalData(false);
    }

    private void selectTabSetTitleBar() {
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int position) {
                // Data is reloaded first; the highlight then moves from the old index to the new
                // one, and the index is updated last because the old value is needed to clear the
                // old tab.
                updateHistoricalData(position, false);
                mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_white_ripple);
                mAlphaTabViews[position].setBackgroundResource(R.drawable.btn_orange2_ripple);
                mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(false);
                mAlphaTabViews[position].setSelected(true);
                mAlphaTabCurrentIndex = position;
            }
        });
    }

    /**
     * isUpdateStart matters only for position 0: true refreshes the existing chart data through
     * setData, false rebuilds the chart through initChartView. Week, month and year always
     * rebuild.
     */
    public void updateHistoricalData(int position, boolean isUpdateStart) {
        // For measuring devices the button shows only on the day tab; positions 1 to 3 hide it.
        if (deviceCode.equals("2017")||deviceCode.equals("1021")){
            int visibility = View.VISIBLE;
            switch (position){
                case 0:
                    visibility = View.VISIBLE;
                    break;
                case 1:
                    visibility = View.GONE;
                    break;
                case 2:
                    visibility = View.GONE;
                    break;
                case 3:
                    visibility = View.GONE;
                    break;
            }
            mMeasure.setVisibility(visibility);
        }
        switch (position) {
            case 0:
                getDayHistoricalData(isUpdateStart);
                break;
            case 1:
                getWeekHistoricalData();
                break;
            case 2:
                getMonthHistoricalData();
                break;
            case 3:
                getYearHistoricalData();
                break;
        }
    }

    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
            try {
                // CalendarView months start at 0, hence month + 1. Parsing and reformatting
                // through sdf turns the single-digit parts into the same shape as every other date
                // key.
                Date date = SimpleDateFormatUtil.Y_M_d().parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                mCalendarDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.e("gye","BloodOxygenActivity onSelectedDayChange ParseException: "+e.getMessage());
            }
            mYear = String.valueOf(year);

            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + ",\tmYear: " + mYear + ",\tmAlphaTabCurrentIndex: " + mAlphaTabCurrentIndex);

            mDataPicker.setText(mCalendarDate);

            // A date can only be picked while the calendar is shown, so the flag is true here and
            // the toggle sets it back to false, matching the hidden view.
            mCalendarView.setVisibility(View.GONE);
            isShowCalendarView = !isShowCalendarView;
            updateHistoricalData(mAlphaTabCurrentIndex, false);
        }
    };

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The bar's y value has already been converted by temperature3 when the entry was built,
        // so it is shown as is.
        mTemperatureCount.setText(String.valueOf(h.getY()));
        //非day视图，选中其中一个item，显示该项的最高温度和最低温度
        if (mAlphaTabCurrentIndex == 0) return;
        HighestAndLowest highestAndLowest = (HighestAndLowest) e.getData();
        // A payload of (0, 0) marks a day or month with no records, and it is shown as dashes.
        if (highestAndLowest.highest > 0 || highestAndLowest.lowest > 0) {
            String highest = String.valueOf(highestAndLowest.highest);
            String lowest = String.valueOf(highestAndLowest.lowest);
            UnitConvertUtil.temperature(highest, mHighestSaturationRecord, mHighestSaturationUnit);
            UnitConvertUtil.temperature(lowest, mLowestSaturationRecord, mLowestSaturationUnit);
        } else {
            mHighestSaturationRecord.setText("- -");
            mLowestSaturationRecord.setText("- -");
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * 获取天历史数据
     */
    private void getDayHistoricalData(boolean isUpdateStart) {
        // Both lists are cleared so a reload replaces the day's bars instead of appending to them.
        mBodyTemperatureDayLabels.clear();
        mBodyTemperatureDayValues.clear();
        mDataPicker.setText(mCalendarDate);
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        List<BodyTemperatureEn>temperatureList = sqLiteUtil.getBodyTemperatureData(mCalendarDate,deviceId);
        LogUtils.d("gy_view","day temperatureList.size: "+temperatureList.size());
        // Records are used in the order SQLiteUtil returns them; the last one counts as the
        // current reading, and the first seeds both extremes.
        if(temperatureList.size()>0){
            // 当前显示盒子界面的体温值，取列表最后显示的值
            float currTemp = Float.parseFloat(temperatureList.get(temperatureList.size()-1).bodyTemperature);
            // Chart values and the centre text go through temperature3, while highest and lowest
            // are passed as raw strings to UnitConvertUtil.temperature, which fills both a value
            // view and a unit view.
            String bodyTemperature = String.valueOf(UnitConvertUtil.temperature3(currTemp));
            mTemperatureCount.setText(bodyTemperature);

            // highest为查询一天内的最高体温，lowest为一天内的最低体温
            float highest = Float.parseFloat(temperatureList.get(0).bodyTemperature);
            float lowest = Float.parseFloat(temperatureList.get(0).bodyTemperature);
            for (int i = 0; i < temperatureList.size(); i++) {
                float temperatureAll = Float.parseFloat(temperatureList.get(i).bodyTemperature);
                if (highest < temperatureAll) highest = temperatureAll;
                if (lowest > temperatureAll) lowest = temperatureAll;
                mBodyTemperatureDayLabels.add(temperatureList.get(i).time);
                // The payload holds the running extremes up to this record, not the whole day's.
                // Readings 36.5, 37.0 and 36.8 give payloads (36.5, 36.5), (37.0, 36.5) and (37.0,
                // 36.5).
                BarEntry barEntry = new BarEntry(mBodyTemperatureDayLabels.size()-1, UnitConvertUtil.temperature3(temperatureAll), new HighestAndLowest(highest,lowest));
                mBodyTemperatureDayValues.add(barEntry);
            }
            String highestTemperature = String.valueOf(highest);
            String lowestTemperature = String.valueOf(lowest);
            LogUtils.d("gy_view", "highest: " + highestTemperature + "\tlowest: " + lowestTemperature);
            UnitConvertUtil.temperature(highestTemperature, mHighestSaturationRecord, mHighestSaturationUnit);
            UnitConvertUtil.temperature(lowestTemperature, mLowestSaturationRecord, mLowestSaturationUnit);
        }else{
            mTemperatureCount.setText("- -");
            mHighestSaturationRecord.setText("- -");
            mLowestSaturationRecord.setText("- -");
        }
        // Day and week views both use chart index 0, so setData(0) only swaps in the new values;
        // initChartView(0) also resets the chart setup.
        if (isUpdateStart) {
            setData(0);
        } else {
            initChartView(0);
        }
    }

    /**
     * 获取周历史数据
     */
    private void getWeekHistoricalData() {
        // 周历史获取所选日期及其前6天的数据，每天一个记录，对应条形图一个柱状图，每个记录的体温数为当天最高与最低的平均值
        mBodyTemperatureWeekLabels.clear();
        // i runs 6 down to 0, so bars are added oldest first and the selected day is the last of
        // seven, at x = 6.
        mBodyTemperatureWeekValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        Date date = null;
        try {
            date = sdf.parse(mCalendarDate);
            // Zero means "no data yet": lowest is replaced while it is 0, and if both stay 0 the
            // summary shows dashes.
            float highest = 0.0f;
            float lowest = 0.0f;
            // 以当前日期寻找是周几前推6天来存放体温数据，如当天是周三，则显示上周四到今天的体温
            for (int i=6;i>=0;i--){
                //获取该日期的前i天的数据
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(calendar.DATE,-i);
                Date dt1=calendar.getTime();
                String reStr = sdf.format(dt1);
                if(i==6){
                    // The header range is set on the first, oldest day, i = 6.
                    mDataPicker.setText(reStr+"~"+mCalendarDate);
                }
                String s = SimpleDateFormatUtil.M_d().format(calendar.getTime());
                mBodyTemperatureWeekLabels.add(s);
                List<BodyTemperatureEn>temperatureList = sqLiteUtil.getBodyTemperatureData(reStr,deviceId);
                LogUtils.d("gy_view","week temperatureList.size: "+temperatureList.size());
                if(temperatureList.size()>0){
                    float dayHighest = Float.parseFloat(temperatureList.get(0).bodyTemperature); // 获取第一个值
                    float dayLowest = Float.parseFloat(temperatureList.get(0).bodyTemperature); // 获取第一个值

                    for (int j=0;j<temperatureList.size();j++){
                        float tempe = Float.parseFloat(temperatureList.get(j).bodyTemperature);
                        if (dayHighest< tempe) dayHighest=tempe;
                        if (dayLowest>tempe) dayLowest=tempe;

                    }
                    // 综合值为一天中最高与最低的平均值
                    float mid = (dayHighest+dayLowest)/2;
                    float midFinal = UnitConvertUtil.numDecimalPlace(mid,1,true);
                    BarEntry barEntry = new BarEntry(mBodyTemperatureWeekLabels.size()-1, UnitConvertUtil.temperature3(midFinal), new HighestAndLowest(dayHighest,dayLowest));
                    mBodyTemperatureWeekValues.add(barEntry);
                    if (highest < dayHighest) highest = dayHighest;
                    if (lowest == 0 || lowest > dayLowest) lowest = dayLowest;
                }else{ // 当天无数据
                    // Days with no records still get a zero-height bar and a (0, 0) payload, so x
                    // positions stay aligned with the labels.
                    BarEntry barEntry = new BarEntry(mBodyTemperatureWeekLabels.size()-1, 0f, new HighestAndLowest(0f,0f));
                    mBodyTemperatureWeekValues.add(barEntry);
                }
            }
            // The centre value is the midpoint of the week's overall extremes, not an average of
            // the bars: an overall high of 37.5 and low of 36.1 show 36.8.
            if (highest > 0 || lowest > 0) {
                LogUtils.d("gy_view", "highest: " + highest + "\tlowest: " + lowest);
                float mid = (highest+lowest)/2;
                float midFinal = UnitConvertUtil.numDecimalPlace(mid,1,true);
                String midback = String.valueOf(UnitConvertUtil.temperature3(midFinal));
                mTemperatureCount.setText(midback);
                UnitConvertUtil.temperature(String.valueOf(highest), mHighestSaturationRecord, mHighestSaturationUnit);
                UnitConvertUtil.temperature(String.valueOf(lowest), mLowestSaturationRecord, mLowestSaturationUnit);
            } else {
                mTemperatureCount.setText("- -");
                mHighestSaturationRecord.setText("- -");
                mLowestSaturationRecord.setText("- -");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Week uses chart index 1, which gives seven x labels and a bar width of 0.2.
        initChartView(1);
    }

    /**
     * 获取月历史数据
     */
    private void getMonthHistoricalData() {
        //以当前日期的前一个月存放体温数据，如当天是5.21，则显示4.22到当天的体温
        mBodyTemperatureMonthLabels.clear();
        mBodyTemperatureMonthValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        Date date = null;
        try {
            date = sdf.parse(mCalendarDate);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // If the previous month is shorter, Calendar clamps the day to that month's last day,
            // so going back from the 31st to a 30-day month spans 31 days.
            instance.add(Calendar.MONTH,-1);
            long time1 = date.getTime();
            long time2 = instance.getTimeInMillis();
            // 1000 * 3600 * 24 = 86400000 ms per day. The quotient is rounded to an int, as a
            // span across a daylight-saving change is an hour short or long.
            int days = Math.round((time1 - time2) / (1000f * 3600 * 24));
            LogUtils.i("gy_view", "time: " + time1 + "\ttimeInMillis: " + time2 + "\tdays: " + days);
            float highest = 0;
            float lowest = 0;
            String reStr;
            // 每天一个记录，对应条形图一个柱状图
            for (int z = days - 1; z >= 0; z--) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(calendar.DATE, -z);
                Date date1 = calendar.getTime();
                reStr = sdf.format(date1);
                if (z==days-1){
                    mDataPicker.setText(reStr+"~"+mCalendarDate);
                }
                String s = SimpleDateFormatUtil.M_d().format(calendar.getTime());
                mBodyTemperatureMonthLabels.add(s);
                List<BodyTemperatureEn>temperatureList = sqLiteUtil.getBodyTemperatureData(reStr,deviceId);
                LogUtils.d("gy_view","month temperatureList.size: "+temperatureList.size());
                if(temperatureList.size()>0){
                    float dayHighest = Float.parseFloat(temperatureList.get(0).bodyTemperature); // 获取第一个值
                    float dayLowest = Float.parseFloat(temperatureList.get(0).bodyTemperature); // 获取第一个值

                    for (int j=0;j<temperatureList.size();j++){
                        float tempe = Float.parseFloat(temperatureList.get(j).bodyTemperature);
                        if (dayHighest< tempe) dayHighest=tempe;
                        if (dayLowest>tempe) dayLowest=tempe;

                    }
                    // 综合值为一天中最高与最低的平均值
                    float mid = (dayHighest+dayLowest)/2;
                    float midFinal = UnitConvertUtil.numDecimalPlace(mid,1,true);
                    BarEntry barEntry = new BarEntry(mBodyTemperatureMonthLabels.size() - 1, UnitConvertUtil.temperature3(midFinal), new HighestAndLowest(dayHighest, dayLowest));
                    mBodyTemperatureMonthValues.add(barEntry);
                    if (highest < dayHighest) highest = dayHighest;
                    // As in the week view, a lowest of 0 means no data has been seen yet.
                    if (lowest == 0 || lowest > dayLowest) lowest = dayLowest;
                }else{ // 当天无数据
                    BarEntry barEntry = new BarEntry(mBodyTemperatureMonthLabels.size() - 1, 0f, new HighestAndLowest(0f, 0f));
                    mBodyTemperatureMonthValues.add(barEntry);
                }
            }

            if (highest > 0 || lowest > 0) {
                LogUtils.d("gy_view", "highest: " + highest + "\tlowest: " + lowest);
                float mid = (highest+lowest)/2;
                float midFinal = UnitConvertUtil.numDecimalPlace(mid,1,true);
                String midback = String.valueOf(UnitConvertUtil.temperature3(midFinal));
                mTemperatureCount.setText(midback);
                UnitConvertUtil.temperature(String.valueOf(highest), mHighestSaturationRecord, mHighestSaturationUnit);
                UnitConvertUtil.temperature(String.valueOf(lowest), mLowestSaturationRecord, mLowestSaturationUnit);
            } else {
                mTemperatureCount.setText("- -");
                mHighestSaturationRecord.setText("- -");
                mLowestSaturationRecord.setText("- -");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Month uses chart index 2: 15 x labels and a wider bar width of 0.5 for the many bars.
        initChartView(2);
    }

    /**
     * 获取年历史数据
     */
    private void getYearHistoricalData() {
        mBodyTemperatureYearLabels.clear();
        mBodyTemperatureYearValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        try {
            // January 1 of mYear; the single-digit month and day parse just as the calendar
            // listener's strings do.
            Date date = sdf.parse(mYear + "-1-1");
            String reStr;
            float highest = 0;
            float lowest = 0;
            // 年历史获取一月到十二月的数据，每月一个记录，对应条形图一个柱状图
            for (int i = 0; i < 12; i++) {
                // 计算日期加i月
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, i);
                Date date1 = calendar.getTime();
                reStr = sdf.format(date1);
                String yearMonth = SimpleDateFormatUtil.M().format(date1);
                //计算时间差，实实在在的月
                Calendar instance2 = Calendar.getInstance();
                instance2.setTime(date1);
                instance2.add(Calendar.MONTH,1);
                long time1 = calendar.getTimeInMillis();
                long time2 = instance2.getTimeInMillis();
                // The length of the month comes from the gap to the same day one month later, such
                // as 31 for January or 28 or 29 for February.
                int days = Math.round((time2 - time1) / (1000f * 3600 * 24));
                LogUtils.i("gy_view", "time: " + time1 + "\ttimeInMillis: " + time2 + "\tdays: " + days + "\tformat: " + reStr);

                mBodyTemperatureYearLabels.add(yearMonth);
                //计算每月
                float middleHighest = 0f;
                float middleLowest = 0f;
                // One query per day of the month, so a full redraw runs 365 or 366 queries.
                for (int j = 0; j < days; j++) {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(calendar.getTime());
                    calendar2.add(Calendar.DATE, j);
                    Date date2 = calendar2.getTime();
                    String reStr2 = sdf.format(date2);
                    List<BodyTemperatureEn>temperatureList = sqLiteUtil.getBodyTemperatureData(reStr2,deviceId);
                    LogUtils.d("gy_view","year temperatureList.size: "+temperatureList.size());
                    if(temperatureList.size()>0){
                        // Both extremes are seeded from the first day of the month that has
                        // records; a month with no records leaves both at 0.
                        if (middleHighest == 0 && middleLowest == 0) {
                            middleHighest = Float.parseFloat(temperatureList.get(0).bodyTemperature); // 获取第一个值
                            middleLowest = Float.parseFloat(temperatureList.get(0).bodyTemperature); // 获取第一个值
                        }

                        for (int k=0;k<temperatureList.size();k++){
                            float tempe = Float.parseFloat(temperatureList.get(k).bodyTemperature);
                            if (middleHighest< tempe) middleHighest=tempe;
                            if (middleLowest>tempe) middleLowest=tempe;
                        }
                    }

                }
                //计算该月平均
                if (middleHighest>0||middleLowest>0) {
                    float mid = (middleHighest + middleLowest) / 2;
                    float midFinal = UnitConvertUtil.numDecimalPlace(mid, 1, true);
                    BarEntry barEntry = new BarEntry(mBodyTemperatureYearLabels.size() - 1, UnitConvertUtil.temperature3(midFinal), new HighestAndLowest(middleHighest, middleLowest));
                    mBodyTemperatureYearValues.add(barEntry);

                    if (lowest == 0 || lowest > middleLowest) lowest = middleLowest;
                    if (highest < middleHighest) highest = middleHighest;
                }else{
                    BarEntry barEntry = new BarEntry(mBodyTemperatureYearLabels.size() - 1, 0f, new HighestAndLowest(0f, 0f));
                    mBodyTemperatureYearValues.add(barEntry);
                }

            }
            if (highest > 0 || lowest > 0) {
                LogUtils.d("gy_view", "highest: " + highest + "\tlowest: " + lowest);
                float mid = (highest+lowest)/2;
                float midFinal = UnitConvertUtil.numDecimalPlace(mid,1,true);
                String midback = String.valueOf(UnitConvertUtil.temperature3(midFinal));
                mTemperatureCount.setText(midback);
                UnitConvertUtil.temperature(String.valueOf(highest), mHighestSaturationRecord, mHighestSaturationUnit);
                UnitConvertUtil.temperature(String.valueOf(lowest), mLowestSaturationRecord, mLowestSaturationUnit);
            } else {
                mTemperatureCount.setText("- -");
                mHighestSaturationRecord.setText("- -");
                mLowestSaturationRecord.setText("- -");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Set after the loop, so the header shows only the year in this view, even when parsing
        // failed.
        mDataPicker.setText(mYear);
        initChartView(3);
    }

    /**
     * @param count 0:日 1:周 2:月 3:年
     */
    public void initChartView(final int count) {
        // Clearing the chart removes its data, so the setData call below takes the branch that
        // builds a new data set for this view's list.
        mBarChart.clear();
        MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view);
        mv.setFormatType(1);
        mv.setChartView(mBarChart); // For bounds control
        mBarChart.setMarker(mv);

        //不显示图表上的内容描述
        Description description = mBarChart.getDescription();
        description.setEnabled(false);
        //背景网格
        mBarChart.setDrawGridBackground(false);
        //是否渲染阴影
        mBarChart.setDrawBarShadow(false);

        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setHighlightFullBarEnabled(false);
        //内部选中监听
        mBarChart.setOnChartValueSelectedListener(this);
        //缩放功能
        //不启用双指缩放,只启用水平触摸缩放
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        // change the position of the y-labels  设置y坐标轴位置
        YAxis leftAxis = mBarChart.getAxisLeft();

        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        //最大坐标间隔数
        leftAxis.setLabelCount(8, false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//y轴虚线
        leftAxis.setTextSize(6f);
        leftAxis.setGranularity(1.0f);
        leftAxis.setLabelCount(6, true);
        leftAxis.setDrawLabels(true);
        // The axis range stays at 0 to 45 whatever the unit produced by temperature3.
        leftAxis.setAxisMaximum(45f);
        leftAxis.setAxisMinimum(0f);

        //x轴
        XAxis xLabels = mBarChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);//垂直线
        xLabels.setGranularity(1); //最小间距
        xLabels.setTextSize(6);
        // count is captured, so the formatter reads the label list for the view it was built for.
        // The label count is reset on each call: 6 for day, 7 for week, 15 for month and 12 for
        // year.
        xLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (count == 0) {
                    xLabels.setLabelCount(6);
                    if (mBodyTemperatureDayLabels.size()>0){
                        // The x value is cast to int and reduced modulo the list size, so any axis
                        // position maps to an existing label; an empty list gives "".
                        return mBodyTemperatureDayLabels.get((int) value % mBodyTemperatureDayLabels.size());
                    }
                } else if (count == 1) {
                    xLabels.setLabelCount(7);
                    if (mBodyTemperatureWeekLabels.size()>0){
                        return mBodyTemperatureWeekLabels.get((int) value % mBodyTemperatureWeekLabels.size());
                    }
                } else if (count == 2) {
                    xLabels.setLabelCount(15);
                    if (mBodyTemperatureMonthLabels.size()>0){
                        return mBodyTemperatureMonthLabels.get((int) value % mBodyTemperatureMonthLabels.size());
                    }
                } else {
                    xLabels.setLabelCount(12);
                    if (mBodyTemperatureYearLabels.size()>0){
                        return mBodyTemperatureYearLabels.get((int) value % mBodyTemperatureYearLabels.size());
                    }
                }
                return "";
            }
        });

        // Must run after the formatter is set, since drawing the data calls it for the axis
        // labels.
        setData(count);

        mBarChart.animateXY(600, 600);

        //不展示谱
        mBarChart.getLegend().setForm(Legend.LegendForm.NONE);

    }

    private void setData(int count) {

        // Data is only still present when setData is called without initChartView, that is, for a
        // day refresh with isUpdateStart true; then the existing set takes the new list and both
        // the data and the chart are told it changed.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            if (count == 0) {
                set1.setValues(mBodyTemperatureDayValues);
            } else if (count == 1) {
                set1.setValues(mBodyTemperatureWeekValues);
            } else if (count == 2) {
                set1.setValues(mBodyTemperatureMonthValues);
            } else if (count == 3) {
                set1.setValues(mBodyTemperatureYearValues);
            }
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();

        } else {

            BarDataSet set1 = null;

            if (count == 0) {
                set1 = new BarDataSet(mBodyTemperatureDayValues, null);
            } else if (count == 1) {
                set1 = new BarDataSet(mBodyTemperatureWeekValues, null);
            } else if (count == 2) {
                set1 = new BarDataSet(mBodyTemperatureMonthValues, null);
            } else if (count == 3) {
                set1 = new BarDataSet(mBodyTemperatureYearValues, null);
            }

            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            mBarChart.setRendererType(0);
            // getColor(int) on a Context needs API level 23.
            set1.setColor(getColor(R.color.bg_health_item_main_indicator_view13));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);

            // Bar width is 0.05 for day, 0.5 for month and 0.2 for week and year, measured in x
            // units where bars sit one unit apart.
            float barWidth = count == 0 ? 0.05f : count == 2 ? 0.5f : 0.2f;
            data.setBarWidth(barWidth); // set custom bar width

            mBarChart.setData(data);
        }
        mBarChart.setFitBars(true);

        mBarChart.invalidate();
    }

    @Override
    public void updataGets(String type, String data) {
        // Reply to the measurement command cmdGet85: the timeout is removed, the flag reset and
        // the dialog closed before the reading is checked.
        if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_85)){
            mHandler.removeCallbacksAndMessages(null);
            bodyTemperatureState = true;
            if (dialog != null){
                dialog.dismiss();
            }
            // A reading of "0" or "0.0" counts as a failed measurement, and no refresh follows.
            if (data.equals("0")||data.equals("0.0")){
                showToast(R.string.firmware_activity_health_data_error);
                return;
            }
            // Replies are applied only while the day view is open; the reload that follows sets
            // the centre text again from the day's last stored record when the day has any.
            if (mAlphaTabCurrentIndex == 0) {
                if (!data.equals("")){
                    float measuredTemperature = Float.parseFloat(data);
                    String measuredText = String.valueOf(UnitConvertUtil.temperature3(measuredTemperature));
                    mTemperatureCount.setText(measuredText);
                }
                updateHistoricalData(mAlphaTabCurrentIndex, true);
            }
        }else if(type.equals(SmuuBluetoothManager.SMUU_DATA_GET_86)){
            if (!data.equals("")){
                float latestTemperature = Float.parseFloat(data);
                String latestText = String.valueOf(UnitConvertUtil.temperature3(latestTemperature));
                mTemperatureCount.setText(latestText);
            }
            updateHistoricalData(mAlphaTabCurrentIndex, true);
        }
    }

    /**
     * Per-bar payload holding raw stored temperatures, not passed through temperature3; (0, 0)
     * marks a period with no records, and onValueSelected reads it to fill the summary views.
     */
    public static class HighestAndLowest {
        public float highest;
        public float lowest;

        public HighestAndLowest(float highest, float lowest) {
            this.highest = highest;
            this.lowest = lowest;
        }
    }
}
