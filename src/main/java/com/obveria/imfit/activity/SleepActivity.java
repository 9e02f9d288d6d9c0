/*
 * Shows the user's sleep history for the connected device, either as a timeline for one day or as
 * stacked bar charts for a week, a month or a year, all read from the local SQLite store through
 * SQLiteUtil. A tab switch or a calendar pick updates mCalendarDate or mYear and then goes through
 * updateHistoricalData to the loader for that tab. The week, month and year loaders fill the
 * shared label and BarEntry lists, and initChartView and setData then hand those lists to
 * mBarChart. On the first load, if the day view finds no detailed record for the connected device,
 * it asks the device for data and waits on mHandler, which chains broadcast replies with a
 * 5-second timeout before reloading. The year loader scans on a worker thread, stores its totals
 * in the year_ fields and posts MSG_GET_year_DATA, so setYearData renders on the main thread while
 * tab and calendar input stay locked.
 */
package com.obveria.imfit.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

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
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.en.SleepDayDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.RunFragmentDataUtil;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.MyMarkerView;
import com.obveria.imfit.view.SleepDayBarChart;
import com.obveria.imfit.view.ValuesMarkerView2;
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
 * Acts as the bar chart's selection listener, so a tapped week, month or year bar shows its sleep
 * total. Also acts as the day timeline's click listener, so a tapped segment shows its status,
 * length and time range.
 */
public class SleepActivity extends BaseActivity implements
        OnChartValueSelectedListener, SleepDayBarChart.OnSleepDayDataClickListener{

    private RunFragmentDataUtil mFragDataUtil;
    private AlphaTabsIndicator mAlphaIndicator;
    private AlphaTabView mAlphaTabViewDay, mAlphaTabViewWeek,
                            mAlphaTabViewMonth, mAlphaTabViewYear;
    /**
     * Index of the selected tab: 0 day, 1 week, 2 month, 3 year. It picks the loader in
     * updateHistoricalData and the highlighted entry in mAlphaTabViews, so the array order must
     * match these indexes.
     */
    private int mAlphaTabCurrentIndex = 0;
    private AlphaTabView[] mAlphaTabViews;
    private TextView mDataPicker, mSleepDateTime, mSleepDayData, mRecordDate;
    private MyBarChart mBarChart;
    private SleepDayBarChart mSleepDayBarChart;
    private CardView mTodayLayout, mSleepQuality;
    private LinearLayout mWeekUpLayout, mOtherLayout, mSr08Layout;
    private TextView mSleepDuration, mWakeDuration,
            mDeepSleepDuration, mLightSleepDuration,
            mOptimalSleepTime, mOptimalSleepDate,
            mWorstSeepTime, mWorstSeepDate,
            mAverageDeepSleepTime, mAverageLightSleepTime;
    private CalendarView mCalendarView;

    private ImageView mProgress;

    /**
     * Message codes for mHandler. MSG_GET_year_DATA is posted by the year worker thread when it
     * ends, and MSG_SEND_GET_13_TIMER is the delayed fallback after a device request. Broadcast
     * data uses code 200, which must stay distinct from both.
     */
    private final int MSG_GET_year_DATA = 0;
    private final int MSG_SEND_GET_13_TIMER = 5;

    /**
     * X-axis labels for each range. Each bar is added right after its label with x set to the
     * label's index, and the chart's formatter maps x back into these same lists.
     */
    private final ArrayList<String> mSleepWeekLabels = new ArrayList<>();
    private final ArrayList<String> mSleepMonthLabels = new ArrayList<>();
    private final ArrayList<String> mSleepYearLabels = new ArrayList<>();
    private final  ArrayList<BarEntry> mSleepDayValues = new ArrayList<>();
    /**
     * Stacked values for each range. Each entry holds deep, light and wake minutes in that order,
     * which matches the three colors set in setData and the sum of the first two in
     * onValueSelected.
     */
    private final ArrayList<BarEntry> mSleepWeekValues = new ArrayList<>();
    private final  ArrayList<BarEntry> mSleepMonthValues = new ArrayList<>();
    private final  ArrayList<BarEntry> mSleepYearValues = new ArrayList<>();
    //是否同步到手表的数据
    private boolean isSyncedWatch = false;
    //是否显示时间日历控件
    private boolean isShowCalendarView = false;

    /**
     * Display text of the last computed week and month ranges, in the form start~end. It is put
     * back in the picker when the cached lists are shown again.
     */
    private String cycleWeek = "";
    private String cycleMonth = "";

    /**
     * Cache keys: the mCalendarDate that the week and month lists were built for, and the mYear
     * for the year list. A matching key with a non-empty value list skips the database reload.
     */
    private String oldWeek = "";
    private String oldMonth = "";
    private String oldYear = "";

    /**
     * Average texts paired with the cached lists. They are restored on a cache hit and overwritten
     * each time a range is recomputed, and initData seeds all six with a zero-hours, zero-minutes
     * text.
     */
    private String oldWeekAverageDeepSleepTime = "";
    private String oldWeekAverageLightSleepTime = "";

    private String oldMonthAverageDeepSleepTime = "";
    private String oldMonthAverageLightSleepTime = "";

    private String oldYearAverageDeepSleepTime = "";
    private String oldYearAverageLightSleepTime = "";

    //年历，睡眠
    private float year_sleepTotal_mm_h = 0f;
    /**
     * Year results are written by the worker thread in getYearData and read by setYearData on the
     * main thread only after MSG_GET_year_DATA arrives. getYearHistoricalData resets all of them
     * before each run. The _h and _l pairs hold the longest and shortest nonzero nightly sleep and
     * the date recorded with each.
     */
    private float year_sleepTotal_mm_l = 0f;
    private String year_sleepDay_h = "";
    private String year_sleepDay_l = "";
    private float year_deepTotal_mm = 0f;
    private float year_lightTotal_mm = 0f;
    private float year_wakeTotal_mm = 0f;
    /**
     * Counts only days whose sleep is above zero, and is the divisor for the yearly deep and light
     * averages.
     */
    private int year_daysForData = 0;
    /**
     * True until the first day with sleep is seen; that day seeds both the longest and the
     * shortest value.
     */
    private boolean year_isOneRecord = true;
    /**
     * True while the year worker thread runs. The calendar listener ignores picks until the
     * MSG_GET_year_DATA handler clears it.
     */
    private boolean isLoadingYear = false;

    /**
     * Shared formatter that parses and formats mCalendarDate and every per-day query key, so all
     * keys share one pattern taken from SimpleDateFormatUtil.Y_M_d.
     */
    private @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf =
            SimpleDateFormatUtil.Y_M_d();
    /**
     * Reference date, which starts as today. The day view shows the day before it, and the week
     * and month views end on the day before it.
     */
    private String mCalendarDate = sdf.format(new Date());
    /**
     * Year shown by the year tab, held apart from mCalendarDate so that the year cache is keyed on
     * the year alone.
     */
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView binds the views that initData writes to, and initData starts
        // the first day load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so device broadcasts are handled only while
        // the activity is visible. Of these actions, mSleepReceiver acts only on
        // SMUU_ACTION_STATE_DATA.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT);
        intentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS);
        intentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiverNotExported(mSleepReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mSleepReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner and drops every pending message, including the 5-second timeout, so
        // that none reaches the handler after the activity is gone.
        setVisibilityProgress(false);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        // mLeft and mRight are the title bar buttons set up by BaseActivity. The right one toggles
        // the calendar and does nothing while isSyncedWatch is true.
        if (view == mLeft) {
            finish();
        } else if (view == mRight) {
            if (isSyncedWatch) return;
            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        }
    }

    /**
     * Binds views and sets the first highlight. mAlphaTabCurrentIndex is 0 here, so the day tab
     * starts selected, which matches the day load that initData starts.
     */
    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_target_sleep);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mAlphaTabViewDay = findViewById(R.id.alphaTabViewDay);
        mAlphaTabViewWeek = findViewById(R.id.alphaTabViewWeek);
        mAlphaTabViewMonth = findViewById(R.id.alphaTabViewMonth);
        mAlphaTabViewYear = findViewById(R.id.alphaTabViewYear);
        mAlphaIndicator = findViewById(R.id.alphaIndicator);
        mDataPicker = findViewById(R.id.dataPicker);
        mSleepDateTime = findViewById(R.id.sleepDateTime);
        mSleepDayData = findViewById(R.id.sleepDayData);
        mSleepDayBarChart = findViewById(R.id.sleepDayBarChart);
        mBarChart = findViewById(R.id.barChart);
        mRecordDate = findViewById(R.id.recordDate);

        mOtherLayout = findViewById(R.id.otherLayout);
        mSr08Layout = findViewById(R.id.sr08Layout);
        mSleepDuration = findViewById(R.id.sleepDuration);
        mWakeDuration = findViewById(R.id.wakeDuration);
        mDeepSleepDuration = findViewById(R.id.deepSleepDuration);
        mLightSleepDuration = findViewById(R.id.lightSleepDuration);
        mOptimalSleepTime = findViewById(R.id.optimalSleepTime);
        mOptimalSleepDate = findViewById(R.id.optimalSleepDate);
        mWorstSeepTime = findViewById(R.id.worstSeepTime);
        mWorstSeepDate = findViewById(R.id.worstSeepDate);
        mAverageDeepSleepTime = findViewById(R.id.averageDeepSleepTime);
        mAverageLightSleepTime = findViewById(R.id.averageLightSleepTime);
        mTodayLayout = findViewById(R.id.todayLayout);
        mSleepQuality = findViewById(R.id.sleepQuality);
        mWeekUpLayout = findViewById(R.id.weekUpLayout);
        mCalendarView = findViewById(R.id.calendarView);
        mProgress = findViewById(R.id.progress);

        // The listener indexes this array directly with the indicator's tabIndex, so the order
        // must follow the tab order.
        mAlphaTabViews = new AlphaTabView[]{
                mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear
        };
        // Gives the starting tab the purple background that the tab listener later moves from tab
        // to tab.
        mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_purple_ripple);
        mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(true);
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);

        mSleepDayBarChart.setOnSleepDayDataClickListener(this);
    }

    /**
     * Seeds the cached averages, blanks the bar chart's no-data text so it stays empty until a
     * range list loads, installs the tab listener and loads the day view.
     */
    private void initData() {
        // Builds a "0 hours 0 minutes" text from the localized unit strings; it is the starting
        // value for all six cached averages.
        String weekAveragetText = 0 + getString(R.string.activity_sleep_time_hh)
                + 0 + getString(R.string.activity_sleep_time_mm);
        oldWeekAverageDeepSleepTime = weekAveragetText;
        oldWeekAverageLightSleepTime = weekAveragetText;
        oldMonthAverageDeepSleepTime = weekAveragetText;
        oldMonthAverageLightSleepTime = weekAveragetText;
        oldYearAverageDeepSleepTime = weekAveragetText;
        oldYearAverageLightSleepTime = weekAveragetText;

        mDataPicker.setText(mCalendarDate);
        mBarChart.setNoDataText("");

        selectTabSetTitleBar();
        // Passes true so that the first load may ask the device for data when the store has no
        // detailed day record. Every other caller passes the isSyncedWatch field or false.
        getDayHistoricalData(true);
    }

    /**
     * Registers the tab listener. On each change it switches the layouts, loads data for the new
     * tab and then moves the highlight.
     */
    private void selectTabSetTitleBar() {
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabIndex) {
                // The day tab shows the timeline chart and the today card. The year tab hides the
                // sleep quality card that week and month show. Both of these clear the day-segment
                // text left from the timeline.
                if (tabIndex == 0) {
                    mTodayLayout.setVisibility(View.VISIBLE);
                    mWeekUpLayout.setVisibility(View.GONE);
                    mSleepDayBarChart.setVisibility(View.VISIBLE);
                    mBarChart.setVisibility(View.GONE);
                } else if (tabIndex == 3) {
                    mTodayLayout.setVisibility(View.GONE);
                    mWeekUpLayout.setVisibility(View.VISIBLE);
                    mSleepQuality.setVisibility(View.GONE);
                    mSleepDayBarChart.setVisibility(View.GONE);
                    mBarChart.setVisibility(View.VISIBLE);
                    mSleepDayData.setText("");
                } else {
                    mTodayLayout.setVisibility(View.GONE);
                    mWeekUpLayout.setVisibility(View.VISIBLE);
                    mSleepQuality.setVisibility(View.VISIBLE);
                    mSleepDayBarChart.setVisibility(View.GONE);
                    mBarChart.setVisibility(View.VISIBLE);
                    mSleepDayData.setText("");
                }
                // The load runs before the highlight moves, so mAlphaTabCurrentIndex still holds
                // the old tab during it. The lines after swap the purple and white backgrounds and
                // store the new index.
                updateHistoricalData(tabIndex, isSyncedWatch);
                mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_white_ripple);
                mAlphaTabViews[tabIndex].setBackgroundResource(R.drawable.btn_purple_ripple);
                mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(false);
                mAlphaTabViews[tabIndex].setSelected(true);
                mAlphaTabCurrentIndex = tabIndex;
            }
        });

    }

    /**
     * Sends a tab index to its loader; an index outside 0 to 3 does nothing. isSyncedWatch matters
     * only for the day tab. The field of that name is only ever assigned false, so calls that pass
     * it never start a device request.
     */
    public void updateHistoricalData(int tabIndex, boolean isSyncedWatch) {
        switch (tabIndex) {
            case 0:
                getDayHistoricalData(isSyncedWatch);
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

    @Override
    public void onSleepDayDataClick(int id, int status, int minute, String timeDomain) {
        mSleepDayData.setVisibility(View.VISIBLE);
        if(status == 0) {
            mSleepDayData.setText(getString(R.string.fragment_sleep_text_5) + "\t"
                    +minute+" "+getString(R.string.activity_sleep_time_mm)+"\t" + timeDomain);
        } else if(status == 1) {
            mSleepDayData.setText(getString(R.string.fragment_sleep_text_4) + "\t"
                    +minute+" "+getString(R.string.activity_sleep_time_mm)+"\t" + timeDomain);
        } else if(status == 2) {
            mSleepDayData.setText(getString(R.string.fragment_sleep_text_3) + "\t"
                    +minute+" "+getString(R.string.activity_sleep_time_mm)+"\t" + timeDomain);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (mAlphaTabCurrentIndex != 0) {
            BarEntry barEntry = (BarEntry) e;
            float[] values = barEntry.getYVals();
            float sleepTotal = values[0] + values[1];
            int hh = (int) (sleepTotal / 60);
            int mm = (int) (sleepTotal % 60);
            String sleepText = hh + getString(R.string.activity_sleep_time_hh) + mm + getString(R.string.activity_sleep_time_mm);
            mSleepDateTime.setText(sleepText);
        }
    }

    /**
     * Loads the day before mCalendarDate. It first looks for a detailed record whose key has a
     * "-1" suffix, and a match for the connected device is parsed into timeline segments and
     * totals. With no match, and a request allowed while connected, it asks the device and waits.
     * Otherwise it falls back to the plain record's deep and light totals.
     */
    private void getDayHistoricalData(boolean isSyncedWatch) {
        // Device model code "1021" gets the sr08 layout and a timeline that cannot be clicked.
        // Every other model gets the general layout.
        String deviceModel = SmuuApplication.getApplication().getDeviceModel("code");
        mSleepDayBarChart.setClickable(!deviceModel.equals("1021"));
        mOtherLayout.setVisibility(deviceModel.equals("1021") ? View.GONE : View.VISIBLE);
        mSr08Layout.setVisibility(deviceModel.equals("1021") ? View.VISIBLE : View.GONE);
        // Resets the summary to the "- -" placeholder before any lookup; later branches overwrite
        // it when data is found.
        mSleepDateTime.setText("- -");
        mSleepDayData.setText("");

        // If mCalendarDate cannot be parsed, the date falls back to today, so the view still shows
        // a previous day.
        Date endDate;
        Calendar calendar = Calendar.getInstance();
        try {
            endDate = sdf.parse(mCalendarDate);
        } catch (ParseException e) {
            e.printStackTrace();
            endDate = new Date();
        }
        calendar.setTime(endDate);
        // Steps back one day, so the view always shows the day before mCalendarDate, and the
        // picker text is replaced with that date.
        calendar.add(Calendar.DATE, -1);
        String historyDate = SimpleDateFormatUtil.Y_M_d().format(calendar.getTime());
        mDataPicker.setText(historyDate);
        int time = 1;
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        // The "-1" suffix selects the detailed record whose sleepList string holds the segments.
        // The time value 1 is passed to SQLiteUtil unchanged.
        List<SleepDataEn> sleepList = sqLiteUtil.getSleepData(historyDate+"-1", time);
        LogUtils.d("gy_view", "day sleeDayList.size(): " + sleepList.size());
        int sleepPos = -1;
        for (int i = 0; i < sleepList.size(); i++) {
            LogUtils.d("gy_view", "user: " + sleepList.get(i).userId);
            LogUtils.d("gy_view", "deviceId: " + sleepList.get(i).deviceId);
            LogUtils.d("gy_view", "day: " + sleepList.get(i).date);
            LogUtils.d("gy_view", "deep: " + sleepList.get(i).deep);
            LogUtils.d("gy_view", "light: " + sleepList.get(i).light);
            LogUtils.d("gy_view", "sleepList: " + sleepList.get(i).sleepList);
            // Keeps the last record whose deviceId matches the connected device, so when there are
            // duplicates the later one wins. A result of -1 means no match.
            if (!sleepList.get(i).deviceId.equals(SmuuApplication.getApplication()
                    .getConnectDevice())) continue;
            sleepPos = i;
        }
        // A request happens only when the caller allows it, the app reports a connection and no
        // detailed record exists. Clearing the field, locking the tabs and showing the spinner
        // come first. MSG_SEND_GET_13_TIMER then reloads without a request if no reply completes
        // the exchange within 5 seconds.
        if (isSyncedWatch && SmuuApplication.getApplication().getCurrConnectState()
                && sleepPos == -1) {
            this.isSyncedWatch = false;
            setSelectedAlphaIndicator(false);
            setVisibilityProgress(true);
            // Model "1021" is sent cmdGet21 and other models cmdGet13. When a SMUU_DATA_GET_13
            // reply arrives, the handler follows it with cmdGet12.
            if (SmuuApplication.getApplication().getDeviceModel("code").equals("1021")) {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet21();
            } else {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet13();
            }
            mHandler.sendEmptyMessageDelayed(MSG_SEND_GET_13_TIMER, 5000);
        } else if (sleepPos > -1) {
            List<SleepDayDataEn> sleeDayList = new ArrayList<>();
            // sleepList is comma-separated and read in triples: a status, a clock time and an H:MM
            // duration. Index 0 builds an optional lead-in segment and index 1 builds the first
            // segment. Each later index i with i % 3 == 1 builds a segment that starts at the
            // previous triple's clock time.
            String[] sleepStr = sleepList.get(sleepPos).sleepList.split(",");
            int k = 0;
            for (int i = 0; i < sleepStr.length; i++) {
                SleepDayDataEn sleepDayDataEn = new SleepDayDataEn();
                if (i == 0){
                    // sleepStr[1] is the first clock time and sleepStr[2] its duration. A first
                    // clock time of "22:00" or "22:0" means there is no lead-in, so the loop
                    // continues without adding an entry or advancing k.
                    String endTime = sleepStr[i + 1];
                    String startTime = sleepStr[i + 2];
                    if (endTime.equals("22:00") || endTime.equals("22:0")) {
                        continue;
                    }
                    String[] endTimeStr = endTime.replace(":", ",").split(",");
                    String[] startTimeStr = startTime.replace(":", ",").split(",");
                    int endUpHh = Integer.parseInt(endTimeStr[0]);
                    int endUpMm = Integer.parseInt(endTimeStr[1]);
                    int startUpHh = Integer.parseInt(startTimeStr[0]);
                    int startUpMm = Integer.parseInt(startTimeStr[1]);
                    // hours before 22:00 belong to the next day
                    int endTimeHh = endUpHh - 22 < 0 ? 24 + endUpHh : endUpHh;

                    // Clock hours below 22 were shifted by 24 so the window runs on past midnight,
                    // for example 06:30 becomes 30*60+30 = 1830 minutes. diff then subtracts the
                    // duration field: with "23:10" and "00:05" it is 1390 - 5 = 1385.
                    int diff = ((endTimeHh * 60 + endUpMm) - (startUpHh * 60 + startUpMm));
                    int hhHahe = diff / 60;
                    int mmRemainder = diff % 60;

                    // An hour count above 24 wraps back to a clock hour, and exactly 24 becomes 0.
                    if (hhHahe > 24) {
                        hhHahe -= 24;
                    } else if (hhHahe == 24) {
                        hhHahe = 0;
                    }
                    // 1320 minutes is 22:00, so only a diff past it yields a lead-in. With the
                    // numbers above, 1385 - 1320 gives 65 minutes of status 0, labelled
                    // "22:00~23:5" because the minutes are not zero-padded.
                    if (diff > 1320) {
                        sleepDayDataEn.numId = k;
                        sleepDayDataEn.status = 0;
                        sleepDayDataEn.minute = diff - 1320;
                        sleepDayDataEn.timeDomain = "22:00" + "~" + hhHahe + ":" + mmRemainder;
                    }
                    sleeDayList.add(sleepDayDataEn);
                    k++;
                } else if (i == 1){
                    sleepDayDataEn.numId = k;
                    sleepDayDataEn.status = Integer.parseInt(sleepStr[i - 1]);
                    if (sleepStr[i + 1].equals("00:00")) {
                        sleepDayDataEn.status = 0;
                    }
                    String endTime = sleepStr[i];
                    String startTime = sleepStr[i + 1];
                    String[] endTimeStr = endTime.replace(":", ",").split(",");
                    String[] startTimeStr = startTime.replace(":", ",").split(",");
                    int endUpHh = Integer.parseInt(endTimeStr[0]);
                    int endUpMm = Integer.parseInt(endTimeStr[1]);
                    int startUpHh = Integer.parseInt(startTimeStr[0]);
                    int startUpMm = Integer.parseInt(startTimeStr[1]);
                    int endTimeHh = endUpHh - 22 < 0 ? 24 + endUpHh : endUpHh;

                    int diff = ((endTimeHh * 60 + endUpMm) - (startUpHh * 60 + startUpMm));
                    int hhHahe = diff / 60;
                    int mmRemainder = diff % 60;

                    if (hhHahe > 24) {
                        hhHahe -= 24;
                    } else if (hhHahe == 24) {
                        hhHahe = 0;
                    }
                    // The time range starts at 22:00 unless diff passes 1320; in that case it
                    // starts at the wrapped hh:mm computed above. Either way it ends at the
                    // segment's clock time.
                    if (diff <= 1320) {
                        sleepDayDataEn.minute = startUpHh * 60 + startUpMm;
                        sleepDayDataEn.timeDomain = "22:00" + "~" + endTime;
                    } else {
                        sleepDayDataEn.minute = startUpHh * 60 + startUpMm;
                        sleepDayDataEn.timeDomain =
                                hhHahe + ":" + mmRemainder + "~" + endTime;
                    }
                    sleeDayList.add(sleepDayDataEn);
                } else if (i % 3 == 1 && i != 1) {
                    k++;
                    sleepDayDataEn.numId = k;
                    sleepDayDataEn.status = Integer.parseInt(sleepStr[i - 1]);
                    String nextDayUpTime = "";
                    // The last triple may lack its duration field. Then nextDayUpTime stays empty
                    // and numberUpTime stays 0.
                    if (i + 1 < sleepStr.length) {
                        nextDayUpTime = sleepStr[i + 1];
                        if (nextDayUpTime.equals("00:00")) {
                            sleepDayDataEn.status = 0;
                        }
                    }
                    // The segment runs from the previous triple's clock time, at i - 3, to this
                    // triple's clock time.
                    String endTime = sleepStr[i - 3];
                    String startTime = sleepStr[i];
                    String[] endTimeStr = endTime.replace(":", ",").split(",");
                    int endUpHh = Integer.parseInt(endTimeStr[0]);
                    int endUpMm = Integer.parseInt(endTimeStr[1]);
                    String[] startTimeStr = startTime.replace(":", ",").split(",");
                    int startUpHh = Integer.parseInt(startTimeStr[0]);
                    int startUpMm = Integer.parseInt(startTimeStr[1]);
                    // Measures the gap across midnight. From 23:50 to 01:20, hh = 1 + (24 - 23) =
                    // 2 and mm = 60 - 50 + 20 = 30. hh then drops to 1 because 50 > 20, which
                    // gives 90 minutes.
                    int hh = startUpHh - endUpHh < 0 ?
                            (startUpHh + (24 - endUpHh)) : (startUpHh - endUpHh);
                    int mm = startUpMm - endUpMm < 0 ?
                            (60 - endUpMm + startUpMm) : (startUpMm - endUpMm);
                    hh = endUpMm > startUpMm ? (hh - 1) : hh;
                    int numberUpTime = 0;
                    if (!nextDayUpTime.equals("")) {
                        String[] nextDayUpTimeStr = nextDayUpTime.split(":");
                        numberUpTime = (Integer.parseInt(nextDayUpTimeStr[0]) * 60)
                                + Integer.parseInt(nextDayUpTimeStr[1]);
                    }
                    // A status 0 segment takes the clock gap as its length. Deep and light
                    // segments take the stored duration, which equals the gap whenever the two
                    // agree.
                    int sleepTime = hh * 60 + mm;
                    if (sleepDayDataEn.status == 0) { //休息sleepTime
                        sleepDayDataEn.minute = sleepTime;
                    } else {
                        if (sleepTime != numberUpTime) { //深睡，浅睡
                            sleepDayDataEn.minute = numberUpTime;
                        } else {
                            sleepDayDataEn.minute = sleepTime;
                        }
                    }
                    sleepDayDataEn.timeDomain = endTime + "~" + startTime;
                    sleeDayList.add(sleepDayDataEn);
                }
            }
            // The chart receives the segment list. The totals below count status 1 as light and
            // status 2 as deep, and leave status 0 out.
            mSleepDayBarChart.setData(sleeDayList);
            int deepMinute = 0, lightMinute = 0, sleepMinute = 0;
            for (SleepDayDataEn sleepDayDataEn : sleeDayList) {
                if (sleepDayDataEn.status == 1 || sleepDayDataEn.status == 2) {
                    sleepMinute += sleepDayDataEn.minute;
                    if (sleepDayDataEn.status == 1) lightMinute += sleepDayDataEn.minute;
                    else deepMinute += sleepDayDataEn.minute;
                }
            }
            int hh = sleepMinute / 60;
            int mm = sleepMinute % 60;
            // Wake time is measured against a fixed 600-minute window, so 420 minutes of sleep
            // leaves 180, shown as 3 hours 0 minutes.
            int wakeMinute = 600 - sleepMinute;
            int hh2 = wakeMinute / 60;
            int mm2 = wakeMinute % 60;
            mSleepDuration.setText(hh
                    + getString(R.string.activity_sleep_time_hh) + mm
                    + getString(R.string.activity_sleep_time_mm));
            // A zero total clears the timeline and resets the texts even when segments were
            // parsed, for example when every segment has status 0.
            if (hh == 0 && mm == 0) {
                mSleepDuration.setText(String.valueOf(0) + getString(R.string.activity_sleep_time_hh) + 0
                        + getString(R.string.activity_sleep_time_mm));
                mSleepDayBarChart.clearData();
                mSleepDateTime.setText("- -");
                mWakeDuration.setText(String.valueOf(0) + getString(R.string.activity_sleep_time_hh) + 0
                        + getString(R.string.activity_sleep_time_mm));
            } else {
                mSleepDateTime.setText(hh + getString(R.string.activity_sleep_time_hh) + mm
                        + getString(R.string.activity_sleep_time_mm));
                mWakeDuration.setText(hh2 + getString(R.string.activity_sleep_time_hh)
                        + mm2 + getString(R.string.activity_sleep_time_mm));
            }
            // Only model "1021" shows separate deep and light durations, built from the status 2
            // and status 1 sums.
            if (deviceModel.equals("1021")) {
                int hh3 = deepMinute / 60;
                int mm3 = deepMinute % 60;
                int hh4 = lightMinute / 60;
                int mm4 = lightMinute % 60;
                mDeepSleepDuration.setText(hh3
                        + getString(R.string.activity_sleep_time_hh) + mm3
                        + getString(R.string.activity_sleep_time_mm));
                mLightSleepDuration.setText(hh4
                        + getString(R.string.activity_sleep_time_hh) + mm4
                        + getString(R.string.activity_sleep_time_mm));
            }
        } else {
            // There is no detailed record and no request, so the timeline is cleared and the
            // summary comes from the plain record for the same day, keyed without the suffix.
            LogUtils.d("gy_view", "mSleepDayBarChart.clearData");
            mSleepDayBarChart.clearData();

            List<SleepDataEn> sleepData = sqLiteUtil.getSleepData(historyDate, time);
            Log.d("gy_view", "toDay sleepList.size: " + sleepData.size());
            int SleepDataPos = -1;
            for (int i = 0; i < sleepData.size(); i++) {
                if (sleepData.get(i).deviceId.equals(SmuuApplication.getApplication()
                        .getConnectDevice())) {
                    SleepDataPos = i;
                }
            }
            if (SleepDataPos != -1) {
                String deep = sleepData.get(SleepDataPos).deep;
                String light = sleepData.get(SleepDataPos).light;
                String[] deepStr = deep.split(":");
                String[] lightStr = light.split(":");
                // Adds the hour parts and the minute parts of deep and light separately, then
                // carries once: 2:40 + 3:30 gives 5 hours 70 minutes, then 6 hours 10 minutes. One
                // carry is enough while each minute part is below 60.
                int hh = Integer.parseInt(deepStr[0]) + Integer.parseInt(lightStr[0]);
                int mm = Integer.parseInt(deepStr[1]) + Integer.parseInt(lightStr[1]);
                // Wake time is 10 hours minus sleep, with a borrow. For 6:10, hhHave = 10 - 6 - 1
                // = 3 and mmTake = 50, which is 600 - 370 = 230 minutes.
                int hhHave = 10;
                int mmTake = 0;
                if (mm >= 60) {
                    hh += 1;
                    mm -= 60;
                }
                hhHave -= hh;
                if (mm > 0) {
                    hhHave -= 1;
                    mmTake = 60 - mm;
                }
                mSleepDateTime.setText(hh
                        + getString(R.string.activity_sleep_time_hh) + mm
                        + getString(R.string.activity_sleep_time_mm));
                mSleepDuration.setText(hh
                        + getString(R.string.activity_sleep_time_hh) + mm
                        + getString(R.string.activity_sleep_time_mm));
                mWakeDuration.setText(hhHave + getString(R.string.activity_sleep_time_hh)
                        + mmTake + getString(R.string.activity_sleep_time_mm));
            } else {
                // No plain record for the connected device either, so the texts show the
                // placeholder and zero durations.
                mSleepDateTime.setText("- -");
                mSleepDuration.setText(String.valueOf(0)
                        +getString(R.string.activity_sleep_time_hh)
                        +String.valueOf(0)
                        +getString(R.string.activity_sleep_time_mm));
                mWakeDuration.setText(String.valueOf(0)
                        +getString(R.string.activity_sleep_time_hh)
                        +String.valueOf(0)
                        +getString(R.string.activity_sleep_time_mm));
            }
            // In this branch, model "1021" shows zero deep and light durations whether or not a
            // plain record was found.
            if (deviceModel.equals("1021")) {
                mDeepSleepDuration.setText(String.valueOf(0)
                        +getString(R.string.activity_sleep_time_hh)
                        +String.valueOf(0)
                        +getString(R.string.activity_sleep_time_mm));
                mLightSleepDuration.setText(String.valueOf(0)
                        +getString(R.string.activity_sleep_time_hh)
                        +String.valueOf(0)
                        +getString(R.string.activity_sleep_time_mm));
            }
        }
    }

    /**
     * Builds the seven days before mCalendarDate, leaving mCalendarDate itself out, as stacked
     * bars of deep, light and wake minutes. It also finds the best and worst nights and the
     * average deep and light sleep. When oldWeek equals mCalendarDate and bars exist, the cached
     * results are reused.
     */
    private void getWeekHistoricalData() { //一周
        LogUtils.d("gy_view", "getWeekHistoricalData oldWeek: " + oldWeek + ", mCalendarDate: " + mCalendarDate);
        mSleepDateTime.setText("- -");
        // Cache hit: the lists already hold this week, so only the range text, the chart and the
        // stored averages are restored.
        if (oldWeek.equals(mCalendarDate) && mSleepWeekValues.size() > 0) {
            mDataPicker.setText(cycleWeek);
            initChartView(1);
            mAverageDeepSleepTime.setText(oldWeekAverageDeepSleepTime);
            mAverageLightSleepTime.setText(oldWeekAverageLightSleepTime);
            return;
        }
        // The key is stored before loading so that it matches these lists. The lists are emptied
        // first because the loop appends to them.
        oldWeek = mCalendarDate;
        mDataPicker.setText(oldWeek);
        mSleepWeekLabels.clear();
        mSleepWeekValues.clear();

        Date endDate;
        Calendar calendarEdn;
        String historyEndDate, stringEndDate = "";
        String stringStartDate = "";

        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        try {
            float deepMinute = 0, deepTotal = 0;
            float lightMinute = 0, lightTotal = 0;
            float sleepMinute = 0;
            float wakeMinute = 0;
            // kk counts down from 7 to 1 and each pass reads mCalendarDate minus kk days, so
            // labels and bars run oldest first. The kk == 7 and kk == 1 days give the two ends of
            // the range text.
            int kk = 7;
            endDate = sdf.parse(mCalendarDate);
            int i = 0;
            String sleepTotal_mm_h = "";
            String sleepTotal_mm_l = "";
            float deepTotal_mm_h = 0f;
            float deepTotal_mm_l = 0f;
            boolean isOneRecord = true;
            while (kk >= 1) {
                calendarEdn = Calendar.getInstance();
                calendarEdn.setTime(endDate);
                calendarEdn.add(Calendar.DATE, -kk);
                historyEndDate = sdf.format(calendarEdn.getTime());
                if (kk == 1) stringEndDate = historyEndDate;
                if (kk == 7) stringStartDate = historyEndDate;

                //获取mm/dd显示格式
                String s = SimpleDateFormatUtil.M_d().format(calendarEdn.getTime());
                // The label is added before the bar, so labels.size()-1 is the x index of this
                // day's bar.
                mSleepWeekLabels.add(s);

                List<SleepDataEn> sleepList = sqLiteUtil.getSleepData(historyEndDate, 1);
                LogUtils.d("gy_view", "week sleepList.size: " + sleepList.size());

                int sleepDataPos = -1;
                for (int j = 0; j < sleepList.size(); j++) {
                    if (sleepList.get(j).deviceId.equals(SmuuApplication.getApplication()
                            .getConnectDevice())) {
                        sleepDataPos = j;
                    }
                }
                // Sleep is the record's deep and light "H:M" values turned into minutes. For
                // example "1:30" and "4:15" give 90 + 255 = 345, and wake is 600 - 345 = 255.
                if (sleepDataPos > -1) {
                    String[] deepStr, lightStr;
                    // If the deep or light string is malformed, the parse throws inside this try;
                    // the error is logged and the loop moves on to the next day.
                    try {
                        deepStr = sleepList.get(sleepDataPos).deep.split(":");
                        lightStr = sleepList.get(sleepDataPos).light.split(":");
                        deepMinute = Float.parseFloat(deepStr[0]) * 60 + Float.parseFloat(deepStr[1]);
                        lightMinute = (Float.parseFloat(lightStr[0]) * 60) + Float.parseFloat(lightStr[1]);
                        sleepMinute = deepMinute + lightMinute;
                        wakeMinute = 600 - sleepMinute;
                        // The first day with sleep seeds both extremes. Later days raise the
                        // maximum or lower the minimum, and a day with zero sleep never becomes
                        // the minimum.
                        if (sleepMinute > 0 && isOneRecord) {
                            isOneRecord = !isOneRecord;
                            deepTotal_mm_h = sleepMinute;
                            deepTotal_mm_l = sleepMinute;
                            sleepTotal_mm_h = sleepList.get(0).date;
                            sleepTotal_mm_l = sleepList.get(0).date;
                        }
                        if (deepTotal_mm_h < sleepMinute) {
                            deepTotal_mm_h = sleepMinute;
                            sleepTotal_mm_h = sleepList.get(sleepDataPos).date;
                        }
                        if (deepTotal_mm_l > sleepMinute && sleepMinute > 0) {
                            deepTotal_mm_l = sleepMinute;
                            sleepTotal_mm_l = sleepList.get(sleepDataPos).date;
                        }

                        deepTotal += deepMinute;
                        lightTotal += lightMinute;

                        // A record with zero sleep still gets a flat bar. Only days with sleep
                        // raise i, which is the divisor for the averages.
                        if (sleepMinute == 0) {
                            int gy = mSleepWeekLabels.size()-1;
                            mSleepWeekValues.add(new BarEntry(gy,
                                    new float[]{0, 0, 0}));
                        } else {
                            i++;
                            int gy = mSleepWeekLabels.size()-1;
                            mSleepWeekValues.add(new BarEntry(gy, new float[]{
                                    deepMinute, lightMinute, wakeMinute}));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("gye", "SleepActivity getWeekHistoricalData Exception: " + e.getMessage());
                    }
                } else {
                    // No record for the connected device, so this label gets an all-zero bar.
                    int gy = mSleepWeekLabels.size()-1;
                    mSleepWeekValues.add(new BarEntry(gy, new float[]{0f, 0f, 0f}));
                }
                kk--;
            }
            cycleWeek = stringStartDate + "~" + stringEndDate;
            mDataPicker.setText(cycleWeek);
            // Both extremes stay 0 only when no day had sleep, and then the best and worst fields
            // show "- -".
            if (deepTotal_mm_h == 0 && deepTotal_mm_l == 0) {
                mOptimalSleepTime.setText("- -");
                mOptimalSleepDate.setText("- -");
                mWorstSeepTime.setText("- -");
                mWorstSeepDate.setText("- -");
            } else {
                String optimalSeepTime = (int) (deepTotal_mm_h / 60)
                        + getString(R.string.activity_sleep_time_hh) + (int) (deepTotal_mm_h % 60)
                        + getString(R.string.activity_sleep_time_mm);
                float deepTotal_mm_l_f = deepTotal_mm_l;
                String worstSeepTime = (int) (deepTotal_mm_l_f / 60)
                        + getString(R.string.activity_sleep_time_hh) + (int) (deepTotal_mm_l_f % 60)
                        + getString(R.string.activity_sleep_time_mm);
                mOptimalSleepTime.setText(optimalSeepTime);
                mOptimalSleepDate.setText(sleepTotal_mm_h);
                mWorstSeepTime.setText(worstSeepTime);
                mWorstSeepDate.setText(sleepTotal_mm_l);
            }
            // The averages divide by days with sleep, not by seven: 600 deep minutes over 4 such
            // days gives 150, shown as 2 hours 30 minutes. With no such day the float division
            // gives NaN, and the int casts turn it into 0.
            double deepTotal_mm = deepTotal / i;
            double lightTotal_mm = lightTotal / i;
            double hh = deepTotal_mm % 60;
            String weekAverageDeepSleepTime = (int) (deepTotal_mm / 60)
                    + getString(R.string.activity_sleep_time_hh) + (int) hh
                    + getString(R.string.activity_sleep_time_mm);
            double hh2 = (lightTotal_mm / 60);
            double mm = lightTotal_mm % 60;
            String weekAverageLightSleepTime = (int) hh2
                    + getString(R.string.activity_sleep_time_hh) + (int) mm
                    + getString(R.string.activity_sleep_time_mm);
            mAverageDeepSleepTime.setText(weekAverageDeepSleepTime);
            mAverageLightSleepTime.setText(weekAverageLightSleepTime);
            // Stored so that a later cache hit shows the same averages without recomputing them.
            oldWeekAverageDeepSleepTime = weekAverageDeepSleepTime;
            oldWeekAverageLightSleepTime = weekAverageLightSleepTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        initChartView(1);
    }

    /**
     * Same steps as the week loader, applied to the span from one month before mCalendarDate up to
     * the day before it, with its own cache key oldMonth and its own label and value lists.
     */
    private void getMonthHistoricalData() {
        LogUtils.d("gy_view", "getMonthHistoricalData oldMonth: " + oldMonth + ", mCalendarDate: " + mCalendarDate);
        mSleepDateTime.setText("- -");
        if (oldMonth.equals(mCalendarDate) && mSleepMonthValues.size() > 0) {
            mDataPicker.setText(cycleMonth);
            initChartView(2);
            mAverageDeepSleepTime.setText(oldMonthAverageDeepSleepTime);
            mAverageLightSleepTime.setText(oldMonthAverageLightSleepTime);
            return;
        }
        oldMonth = mCalendarDate;
        mDataPicker.setText(oldMonth);
        mSleepMonthLabels.clear();
        mSleepMonthValues.clear();
        Date endDate;
        String historyEndDate, stringEndDate = "";
        String stringStartDate = "";

        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);

        try {
            float deepMinute = 0, deepTotal = 0;
            float lightMinute = 0, lightTotal = 0;
            float sleepMinute = 0;
            float wakeMinute = 0;
            endDate = sdf.parse(mCalendarDate);
            Calendar firstDayOfMonth = Calendar.getInstance();
            firstDayOfMonth.setTime(endDate);
            firstDayOfMonth.add(Calendar.MONTH,-1);
            // number of days in the month before the selected date
            int monthDays = (int) Math.round((endDate.getTime() - firstDayOfMonth.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
            // kk runs from monthDays down to 1, so the bars cover mCalendarDate minus monthDays
            // through the day before mCalendarDate, oldest first.
            int kk = monthDays;
            int i = 0;
            String sleepTotal_mm_h = "";
            String sleepTotal_mm_l = "";
            float deepTotal_mm_h = 0;
            float deepTotal_mm_l = 0;
            boolean isOneRecord = true;
            while (kk >= 1) {
                Calendar calendarEdn2 = Calendar.getInstance();
                calendarEdn2.setTime(endDate);
                calendarEdn2.add(Calendar.DATE, -kk);
                historyEndDate = sdf.format(calendarEdn2.getTime());
                if (kk == 1) stringEndDate = historyEndDate;
                // The first pass, where kk equals monthDays, gives the start of the range text,
                // and the last pass gives its end.
                if (kk == monthDays) stringStartDate = historyEndDate;

                String s = SimpleDateFormatUtil.M_d().format(calendarEdn2.getTime());
                mSleepMonthLabels.add(s);

                List<SleepDataEn> sleepList = sqLiteUtil.getSleepData(historyEndDate, 1);
                LogUtils.d("gy_view", "month sleepList.size: " + sleepList.size());
                int sleepDataPos = -1;
                for (int j = 0; j < sleepList.size(); j++) {
                    if (sleepList.get(j).deviceId.equals(SmuuApplication.getApplication()
                            .getConnectDevice())) {
                        sleepDataPos = j;
                    }
                }
                if (sleepDataPos > -1) {
                    if (sleepList.get(sleepDataPos).deviceId.equals(SmuuApplication.
                            getApplication().getConnectDevice())) {
                        String[] deepStr, lightStr;
                        try {
                            deepStr = sleepList.get(sleepDataPos).deep.split(":");
                            lightStr = sleepList.get(sleepDataPos).light.split(":");
                            deepMinute = Float.parseFloat(deepStr[0]) * 60 + Float.parseFloat(deepStr[1]);
                            lightMinute = (Float.parseFloat(lightStr[0]) * 60)
                                    + Float.parseFloat(lightStr[1]);
                            sleepMinute = deepMinute + lightMinute;
                            wakeMinute = 600 - sleepMinute;
                            if (sleepMinute > 0 && isOneRecord) {
                                isOneRecord = !isOneRecord;
                                deepTotal_mm_h = sleepMinute;
                                deepTotal_mm_l = sleepMinute;
                                sleepTotal_mm_h = sleepList.get(0).date;
                                sleepTotal_mm_l = sleepList.get(0).date;
                            }
                            if (deepTotal_mm_h < sleepMinute) {
                                deepTotal_mm_h = sleepMinute;
                                sleepTotal_mm_h = sleepList.get(sleepDataPos).date;
                            }
                            if (deepTotal_mm_l > sleepMinute && sleepMinute > 0) {
                                deepTotal_mm_l = sleepMinute;
                                sleepTotal_mm_l = sleepList.get(sleepDataPos).date;
                            }
                            deepTotal += deepMinute;
                            lightTotal += lightMinute;

                            // As in the week loader, a zero-sleep record gets a flat bar and does
                            // not raise i.
                            if (sleepMinute == 0) {
                                int gy = mSleepMonthLabels.size() - 1;
                                mSleepMonthValues.add(new BarEntry(gy, new float[]{0, 0, 0}));
                            } else {
                                i++;
                                int gy = mSleepMonthLabels.size() - 1;
                                mSleepMonthValues.add(new BarEntry(gy, new float[]{
                                        deepMinute, lightMinute, wakeMinute}));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("gye", "SleepActivity getWeekHistoricalData Exception: " + e.getMessage());
                        }
                    }
                } else {
                    int gy = mSleepMonthLabels.size() - 1;
                    mSleepMonthValues.add(new BarEntry(gy, new float[]{0f, 0f, 0f}));
                }
                kk--;
            }
            cycleMonth = stringStartDate + "~" + stringEndDate;
            mDataPicker.setText(cycleMonth);
            if (deepTotal_mm_h == 0 && deepTotal_mm_l == 0) {
                mOptimalSleepTime.setText("- -");
                mOptimalSleepDate.setText("- -");
                mWorstSeepTime.setText("- -");
                mWorstSeepDate.setText("- -");
            } else {
                String optimalSeepTime = (int) (deepTotal_mm_h / 60)
                        + getString(R.string.activity_sleep_time_hh) + (int) (deepTotal_mm_h % 60)
                        + getString(R.string.activity_sleep_time_mm);
                float deepTotal_mm_l_f = deepTotal_mm_l;
                String worstSeepTime = (int) (deepTotal_mm_l_f / 60)
                        + getString(R.string.activity_sleep_time_hh) + (int) (deepTotal_mm_l_f % 60)
                        + getString(R.string.activity_sleep_time_mm);
                mOptimalSleepTime.setText(optimalSeepTime);
                mOptimalSleepDate.setText(sleepTotal_mm_h);
                mWorstSeepTime.setText(worstSeepTime);
                mWorstSeepDate.setText(sleepTotal_mm_l);
            }
            // As in the week view, the averages divide by days with sleep, and with no such day
            // they show 0 hours 0 minutes through the NaN cast.
            double deepTotal_mm = deepTotal / i;
            double lightTotal_mm = lightTotal / i;
            String monthAverageDeepSleepTime = (int) (deepTotal_mm / 60)
                    + getString(R.string.activity_sleep_time_hh)
                    + (int) (deepTotal_mm % 60)
                    + getString(R.string.activity_sleep_time_mm);
            String monthAverageLightSleepTime = (int) (lightTotal_mm / 60)
                    + getString(R.string.activity_sleep_time_hh)
                    + (int) (lightTotal_mm % 60)
                    + getString(R.string.activity_sleep_time_mm);
            mAverageDeepSleepTime.setText(monthAverageDeepSleepTime);
            mAverageLightSleepTime.setText(monthAverageLightSleepTime);
            oldMonthAverageDeepSleepTime = monthAverageDeepSleepTime;
            oldMonthAverageLightSleepTime = monthAverageLightSleepTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        initChartView(2);
    }

    /**
     * Shows the twelve months of mYear as bars of per-month averages, and a cache hit on oldYear
     * skips the load. Otherwise it resets the shared year fields, locks the tabs and the calendar,
     * shows the spinner and runs the database scan on a new thread.
     */
    private void getYearHistoricalData() {
        LogUtils.d("gy_view", "getYearHistoricalData oldYear: " + oldYear + ", mCalendarDate: " + mCalendarDate);
        mSleepDateTime.setText("- -");
        // The year cache is keyed on mYear, not mCalendarDate, so picking another day in the same
        // year reuses it.
        if (oldYear.equals(mYear) && mSleepYearValues.size() > 0) {
            mDataPicker.setText(mYear);
            initChartView(3);
            mAverageDeepSleepTime.setText(oldYearAverageDeepSleepTime);
            mAverageLightSleepTime.setText(oldYearAverageLightSleepTime);
            return;
        }
        LogUtils.d("gy_view", "getYearHistoricalData oldYear: "
                + oldYear + ", mYear: " + mYear);
        oldYear = mYear;
        mDataPicker.setText(oldYear);
        mSleepYearLabels.clear();
        mSleepYearValues.clear();
        // The worker adds into these fields, so they must be reset before it starts; otherwise a
        // reload would add onto the previous totals.
        year_sleepTotal_mm_h = 0f;
        year_sleepTotal_mm_l = 0f;
        year_sleepDay_h = "";
        year_sleepDay_l = "";
        year_deepTotal_mm = 0f;
        year_lightTotal_mm = 0f;
        year_wakeTotal_mm = 0f;
        year_daysForData = 0;
        year_isOneRecord = true;
        // The tabs stay locked and isLoadingYear stays true until MSG_GET_year_DATA reaches the
        // handler, so no tab switch or calendar pick starts another load while the worker fills
        // the lists.
        setSelectedAlphaIndicator(false);
        isLoadingYear = true;
        setVisibilityProgress(true);
        final SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        //如果耗时太长开线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                getYearData(sqLiteUtil);
            }
        }).start();
    }

    /**
     * Runs on the worker thread. For each month of mYear it reads every day, adds one label and
     * one bar, and builds the year totals in the year_ fields. The finally block always posts
     * MSG_GET_year_DATA with the SQLiteUtil, so the handler unlocks the UI even if the scan
     * throws.
     */
    private void getYearData(SQLiteUtil sqLiteUtil) {
        try {
            // mYear + "-1-1" is parsed with the shared formatter to get the first day of the
            // selected year; month i is that day plus i months.
            Date firstDayOfYear = sdf.parse(mYear + "-1-1");
            for (int i = 0; i < 12; i++) {
                Calendar firstDayOfMonth = Calendar.getInstance();
                firstDayOfMonth.setTime(firstDayOfYear);
                firstDayOfMonth.add(Calendar.MONTH, i);
                Date date = firstDayOfMonth.getTime();

                String s = sdf.format(date);
                // The month label comes from SimpleDateFormatUtil.M. It is added before any day is
                // read, so the month's bar later takes this label's index as its x.
                String s2 = SimpleDateFormatUtil.M().format(date);

                Calendar firstDayOfNextMonth = Calendar.getInstance();
                firstDayOfNextMonth.setTime(date);
                firstDayOfNextMonth.add(Calendar.MONTH, 1);
                // The day count comes from the millisecond gap between the 1st of this month and
                // the 1st of the next, rounded, for example 31 for a 31-day month.
                int m_num = (int) Math.round((firstDayOfNextMonth.getTimeInMillis()
                        - firstDayOfMonth.getTimeInMillis())
                        / (1000.0 * 60 * 60 * 24)); //天数
                mSleepYearLabels.add(s2);
                List<Float[]> listIn = new ArrayList<>();
                // Each day's query key is formatted with the shared formatter, as the week and
                // month loaders do.
                for (int kk = 0; kk < m_num; kk++) {
                    float deepMinute = 0;
                    float lightMinute = 0;
                    float sleepMinute = 0;
                    float wakeMinute = 0;
                    Calendar andDayClander = Calendar.getInstance();
                    andDayClander.setTime(firstDayOfMonth.getTime());
                    andDayClander.add(Calendar.DATE, kk);
                    Date date2 = andDayClander.getTime();
                    String s1 = sdf.format(date2);
                    List<SleepDataEn> sleepList = sqLiteUtil.getSleepData(s1, 1);
                    int sleepDataPos = -1;
                    for (int j = 0; j < sleepList.size(); j++) {
                        if (sleepList.get(j).deviceId.equals(SmuuApplication.getApplication()
                                .getConnectDevice())) {
                            sleepDataPos = j;
                        }
                    }
                    // Per-day sleep, wake and the extremes follow the week loader's rules. Days
                    // with sleep are also kept in listIn for the month's average.
                    if (sleepDataPos > -1 && sleepList.get(sleepDataPos).deviceId
                            .equals(SmuuApplication.getApplication().getConnectDevice())) {
                        String[] deepStr, lightStr;
                        deepStr = sleepList.get(sleepDataPos).deep.split(":");
                        lightStr = sleepList.get(sleepDataPos).light.split(":");
                        deepMinute = Float.parseFloat(deepStr[0]) * 60 + Float.parseFloat(deepStr[1]);
                        lightMinute = Float.parseFloat(lightStr[0]) * 60 + Float.parseFloat(lightStr[1]);
                        sleepMinute = deepMinute + lightMinute;
                        wakeMinute = 600 - sleepMinute;
                        if (sleepMinute > 0 && year_isOneRecord) {
                            year_isOneRecord = !year_isOneRecord;
                            year_sleepTotal_mm_h = sleepMinute;
                            year_sleepTotal_mm_l = sleepMinute;
                            year_sleepDay_h = sleepList.get(0).date;
                            year_sleepDay_l = sleepList.get(0).date;
                        }
                        if (year_sleepTotal_mm_h < sleepMinute) {
                            year_sleepTotal_mm_h = sleepMinute;
                            year_sleepDay_h = sleepList.get(0).date;
                        }
                        if (year_sleepTotal_mm_l > sleepMinute && sleepMinute > 0) {
                            year_sleepTotal_mm_l = sleepMinute;
                            year_sleepDay_l = sleepList.get(0).date;
                        }
                        // The year totals include every matched record, but year_daysForData
                        // counts only days with sleep. A zero-sleep record therefore adds nothing
                        // to deep and light and does not count toward the divisor.
                        year_deepTotal_mm += deepMinute;
                        year_lightTotal_mm += lightMinute;
                        year_wakeTotal_mm += wakeMinute;
                        if (sleepMinute > 0) {
                            year_daysForData++;
                            listIn.add(new Float[]{deepMinute, lightMinute, wakeMinute});
                        }
                    }
                }
                float deepTotal = 0;
                float lightTotal = 0;
                float wakeTotal = 0;
                // A month's bar is the mean over its days with sleep: two days with 120 and 180
                // deep minutes give 150. A month with no such day gets an all-zero bar, so every
                // label keeps one bar.
                if (listIn.size() > 0) {
                    for (int j = 0; j < listIn.size(); j++) {
                        deepTotal += listIn.get(j)[0];
                        lightTotal += listIn.get(j)[1];
                        wakeTotal += listIn.get(j)[2];
                    }
                    //得到每日平均数据，
                    deepTotal = deepTotal / listIn.size();
                    lightTotal = lightTotal / listIn.size();
                    wakeTotal = wakeTotal / listIn.size();
                    mSleepYearValues.add(new BarEntry(mSleepYearLabels.size()-1,
                            new float[]{deepTotal, lightTotal, wakeTotal}));
                } else {
                    mSleepYearValues.add(new BarEntry(mSleepYearLabels.size()-1,
                            new float[]{0f, 0f, 0f}));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "SleepActivity getYaerData Exception: " + e.getMessage());
        } finally {
            // Posted from the worker thread. mHandler was created on the main thread, so
            // setYearData runs there.
            Message message = Message.obtain(mHandler);
            message.what = MSG_GET_year_DATA;
            message.obj = sqLiteUtil;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Runs on the main thread after the worker ends. It fills the best and worst nights and the
     * averages over days with sleep, then draws the year chart. With no such day, the averages
     * show 0 hours 0 minutes through the NaN cast.
     */
    private void setYearData() {
        try {
            if (year_sleepTotal_mm_h == 0 && year_sleepTotal_mm_l == 0) {
                mOptimalSleepTime.setText("- -");
                mOptimalSleepDate.setText("- -");
                mWorstSeepTime.setText("- -");
                mWorstSeepDate.setText("- -");
            } else {
                String optimalSeepTime = (int) (year_sleepTotal_mm_h / 60)
                        + getString(R.string.activity_sleep_time_hh)
                        + (int) (year_sleepTotal_mm_h % 60)
                        + getString(R.string.activity_sleep_time_mm);
                float deepTotal_mm_l_f = year_sleepTotal_mm_l;
                String worstSeepTime = (int) (deepTotal_mm_l_f / 60)
                        + getString(R.string.activity_sleep_time_hh)
                        + (int) (deepTotal_mm_l_f % 60)
                        + getString(R.string.activity_sleep_time_mm);
                mOptimalSleepTime.setText(optimalSeepTime);
                mOptimalSleepDate.setText(year_sleepDay_h);
                mWorstSeepTime.setText(worstSeepTime);
                mWorstSeepDate.setText(year_sleepDay_l);
            }
            double deepTotal_mm = year_deepTotal_mm / year_daysForData;
            double lightTotal_mm = year_lightTotal_mm / year_daysForData;
            String yearAverageDeepSleepTime = (int) (deepTotal_mm / 60)
                    + getString(R.string.activity_sleep_time_hh)
                    + (int) (deepTotal_mm % 60)
                    + getString(R.string.activity_sleep_time_mm);
            String yearAverageLightSleepTime = (int) (lightTotal_mm / 60)
                    + getString(R.string.activity_sleep_time_hh)
                    + (int) (lightTotal_mm % 60)
                    + getString(R.string.activity_sleep_time_mm);
            mAverageDeepSleepTime.setText(yearAverageDeepSleepTime);
            mAverageLightSleepTime.setText(yearAverageLightSleepTime);
            oldYearAverageDeepSleepTime = yearAverageDeepSleepTime;
            oldYearAverageLightSleepTime = yearAverageLightSleepTime;
            initChartView(3);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gye", "SleepActivity setYaerData Exception: " + e.getMessage());
        }
    }

    /**
     * Resets and styles the bar chart for range num (1 week, 2 month, 3 year), then loads the
     * matching list through setData. The y axis is fixed from 0 to 600 minutes, which fits a full
     * deep + light + wake stack because wake is 600 minus sleep.
     */
    public void initChartView(int num) {
        mBarChart.clear();
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setHighlightFullBarEnabled(false);

        //左边Y轴
        YAxis yAxis = mBarChart.getAxisLeft();
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        yAxis.setAxisMinimum(0f);
        yAxis.setLabelCount(8, false);
        // 绘制Y轴参照线（每一个刻度值出现一条线，可设置虚线或实线）
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setTextSize(6f);
        yAxis.setAxisMaximum(600f);
        // Y labels are drawn only for num 0; the week, month and year charts show grid lines
        // without values.
        if (num != 0) yAxis.setDrawLabels(false);
        else yAxis.setDrawLabels(true);
        yAxis.setAxisMinimum(0f);

        XAxis xLabels = mBarChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);
        xLabels.setGranularity(1f);
        xLabels.setTextSize(6f);
        // The formatter reads the label lists when the chart draws, so it shows the lists'
        // contents at that time. value % size keeps any x inside the list: x 9 with 7 week labels
        // maps to index 2. An empty list gives an empty label.
        xLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (num == 1) {
                    // setLabelCount runs on every format call; 7, 15 and 12 are the label counts
                    // for week, month and year.
                    xLabels.setLabelCount(7);
                    if (mSleepWeekLabels.size() > 0) {
                        return mSleepWeekLabels.get((int) value % mSleepWeekLabels.size());
                    }
                } else if (num == 2) {
                    xLabels.setLabelCount(15);
                    if (mSleepMonthLabels.size() > 0) {
                        return mSleepMonthLabels.get((int) value % mSleepMonthLabels.size());
                    }
                } else {
                    xLabels.setLabelCount(12);
                    if (mSleepYearLabels.size() > 0) {
                        return mSleepYearLabels.get((int) value % mSleepYearLabels.size());
                    }
                }
                return "";
            }
        });
        // setData runs after the axes are configured. The animation and the listener follow, so
        // taps reach onValueSelected.
        setData(num);
        mBarChart.animateXY(600, 600);
        mBarChart.setOnChartValueSelectedListener(this);

        Legend l = mBarChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);

        // num 0 uses MyMarkerView, while week, month and year use ValuesMarkerView2 with its own
        // layout.
        if(num == 0) {
            //当图表值被选择的时候，显示一个标记视图，要实现自定义标记，
            //您必须创建自己的标记视图并扩展MarkerView，然后调用setmarker（）以设置图表的标记
            MyMarkerView myMarkerView = new MyMarkerView(this,  R.layout.custom_marker_view);
            myMarkerView.setChartView(mBarChart); //必须设置
            mBarChart.setMarker(myMarkerView); //指定的标记
        } else {
            ValuesMarkerView2 valuesMarkerView2 =
                    new ValuesMarkerView2(this, R.layout.custom_values_marker_view2);
            valuesMarkerView2.setChartView(mBarChart); //必须设置
            mBarChart.setMarker(valuesMarkerView2); //指定的标记
        }
    }

    /**
     * Puts the list for num into the chart. If the chart already has a data set, its values are
     * swapped and both data and chart are notified. Otherwise a new stacked set is built.
     * initChartView calls clear() first, which drops the chart's data in MPAndroidChart, so that
     * path always builds a new set.
     */
    private void setData(int num) {
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            if (num == 0) {
                set.setValues(mSleepDayValues);
            } else if (num == 1) {
                set.setValues(mSleepWeekValues);
            } else if (num == 2) {
                set.setValues(mSleepMonthValues);
            } else if (num == 3) {
                set.setValues(mSleepYearValues);
            }
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet = null;
            if (num == 0) {
                barDataSet = new BarDataSet(mSleepDayValues, null);
            } else if (num == 1) {
                barDataSet = new BarDataSet(mSleepWeekValues, null);
            } else if (num == 2) {
                barDataSet = new BarDataSet(mSleepMonthValues, null);
            } else if (num == 3) {
                barDataSet = new BarDataSet(mSleepYearValues, null);
            }
            barDataSet.setDrawIcons(false);
            barDataSet.setDrawValues(false);
            mBarChart.setRendererType(1);
            // The three colors apply to the stack positions in order: deep, light, wake.
            barDataSet.setColors(getColor(R.color.purple2),
                    getColor(R.color.purple3), getColor(R.color.purple4));
            barDataSet.setStackLabels(new String[]{null, null, null});
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);
            // Bar width is a fraction of the one-unit x spacing: thin for the day list, wide for
            // about 30 month bars, and medium for 7 week bars and 12 year bars.
            if (num == 0) {
                data.setBarWidth(0.05f);
            } else if (num == 2) {
                data.setBarWidth(0.8f);
            } else {
                data.setBarWidth(0.3f);
            }
            mBarChart.setData(data);
        }
        // Fitting the bars keeps the first and last bars fully inside the x range.
        mBarChart.setFitBars(true);
        mBarChart.invalidate();
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Ignored while the year worker runs. CalendarView passes a zero-based month, hence month + 1,
     * and parsing then reformatting gives mCalendarDate the shared formatter's form. The pick also
     * sets mYear, hides the calendar and reloads the current tab.
     */
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view,
                                        int year, int month, int dayOfMonth) {
            if (isLoadingYear) return;
            try {
                Date date = SimpleDateFormatUtil.Y_M_d().parse(year + "-"
                        + (month + 1) + "-" + dayOfMonth);
                mCalendarDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.e("gye", "BloodOxygenActivity onSelectedDayChange ParseException: " + e.getMessage());
            }
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + ",\tmYear: " + mYear
                    + ",\tmAlphaTabCurrentIndex: " + mAlphaTabCurrentIndex);
            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            // The calendar was visible for the pick, so flipping returns the flag to false and the
            // next title-bar tap opens the calendar again.
            isShowCalendarView = !isShowCalendarView;
            updateHistoricalData(mAlphaTabCurrentIndex, isSyncedWatch);
        }
    };

    /**
     * Forwards only device data broadcasts. Their payload and data type are copied into a code-200
     * message so the handler processes them in order on the main thread.
     */
    public BroadcastReceiver mSleepReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) {
                //更新UI，注意需要切换主线程
                Message message = new Message();
                //传递数据
                Bundle bundle = new Bundle();
                bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA,
                        intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA));
                bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE,
                        intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE));
                message.setData(bundle);
                message.what = 200;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * Created as a field, so it binds to the looper of the thread that builds the activity, the
     * main thread. Every message here, including the worker's, is handled there. Returning false
     * for other codes lets the Handler's own handleMessage run.
     */
    public @SuppressLint("HandlerLeak") Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 200) {
                Bundle bundle = msg.getData();
                String data_type = bundle.getString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
                LogUtils.d("gy_view", "SleepActivity handler : " + data_type);
                LogUtils.d("gy_view", "SleepActivity handler : "
                        + bundle.getString(SmuuBluetoothManager.SMUU_ACTION_DATA));
                // A SMUU_DATA_GET_13 reply triggers cmdGet12. A SMUU_DATA_GET_12 reply ends the
                // exchange: the UI unlocks, the current tab reloads without a request, and all
                // pending messages, including the 5-second timeout, are removed.
                if (SmuuBluetoothManager.SMUU_DATA_GET_13.equals(data_type)) {
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet12();
                } else if (SmuuBluetoothManager.SMUU_DATA_GET_12.equals(data_type)) {
                    setSelectedAlphaIndicator(true);
                    setVisibilityProgress(false);
                    updateHistoricalData(mAlphaTabCurrentIndex, false);
                    mHandler.removeCallbacksAndMessages(null);
                    LogUtils.i("gy_view", "mAlphaTabCurrentIndex: " + mAlphaTabCurrentIndex);
                }
                return true;
            } else if (msg.what == MSG_SEND_GET_13_TIMER) {
                setSelectedAlphaIndicator(true);
                setVisibilityProgress(false);
                getDayHistoricalData(false);
                return true;
            } else if (msg.what == MSG_GET_year_DATA) {
                isLoadingYear = false;
                setSelectedAlphaIndicator(true);
                setVisibilityProgress(false);
                setYearData();
                return true;
            }
            return false;
        }
    }).get());

    /**
     * Locks or unlocks tab switching by setting the indicator and all four tab views clickable
     * together; it is called with false before each device request and year scan, and with true
     * when they finish.
     */
    private void setSelectedAlphaIndicator(boolean set) {
        mAlphaIndicator.setClickable(set);
        mAlphaTabViewDay.setClickable(set);
        mAlphaTabViewWeek.setClickable(set);
        mAlphaTabViewMonth.setClickable(set);
        mAlphaTabViewYear.setClickable(set);
    }

    /**
     * Either shows the progress image with a linear rotate2 animation, or clears the animation and
     * hides the image. onDestroy also hides it.
     */
    private void setVisibilityProgress(boolean set) {
        if (set) {
            mProgress.setVisibility(View.VISIBLE);
            Animation progressAnim = AnimationUtils.loadAnimation(this, R.anim.rotate2);
            LinearInterpolator lir = new LinearInterpolator();
            progressAnim.setInterpolator(lir);
            mProgress.setAnimation(progressAnim);
        } else {
            mProgress.clearAnimation();
            mProgress.setVisibility(View.GONE);
        }
    }

}
