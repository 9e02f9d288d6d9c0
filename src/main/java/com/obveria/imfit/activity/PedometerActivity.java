/*
 * Pedometer screen that reads step records from the local SQLite store and shows them for the
 * selected day, for the seven days or about one month ending on the selected date, or for the
 * twelve months of the selected year. Each tab or calendar change goes through
 * updateHistoricalData to one of four loaders, which fill that mode's label and Entry lists and
 * the summary text views, then call initChartView and setData to draw the line chart. Rows count
 * only when their deviceId matches the currently connected device. When the day has no hourly rows
 * and a device is connected at load, the day loader asks the watch for data. The receiver and
 * mHandler then drive the reply chain and a five-second fallback before reloading.
 */
package com.obveria.imfit.activity;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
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
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.MyMarkerView;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 计步页面
 *
 */
public class PedometerActivity extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * Message code the receiver uses to pass a Bluetooth data broadcast to mHandler; it must
     * differ from MSG_SEND_GET_11_TIMER and MSG_SEND_GET_61_COUNTDOWN because handleMessage tells
     * the three apart by what.
     */
    private final int BLE_STATE_DATA = 200;
    /**
     * Twenty-four hour labels. They are the day chart's x labels, and the text before each colon
     * is the two-digit hour key that hourly records are matched against, so index i in this list
     * is hour i on the chart.
     */
    private final static List<String> timeLabels = Arrays.asList(
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00");
    /**
     * The four tab views, in day, week, month, year order; initView puts them into mAlphaTabViews
     * in that order so a tab number is also the mode number passed to updateHistoricalData.
     */
    private AlphaTabView mAlphaTabViewDay;
    private AlphaTabView mAlphaTabViewWeek;
    private AlphaTabView mAlphaTabViewMonth;
    private AlphaTabView mAlphaTabViewYear;
    private TextView mDataPicker;
    private TextView mStepCount;
    private LineChart mLineChart;
    private TextView mTotalSteps, mAverageSteps;
    private TextView mHighestRecordDate;
    private TextView mMostSteps;
    private TextView mLongestDistance;
    private TextView mLongestDistanceUnit;
    private TextView mHighestCalories;
    private TextView mHighestCaloriesUnit;
    private TextView mCumulativeteps;
    private TextView mCumulativeDistance;
    private TextView mCumulativeDistanceUnit;
    private TextView mCumulativeCalories;
    private TextView mCumulativeCaloriesUnit;
    /**
     * Date picker that is hidden by default and toggled by the right title-bar button;
     * isShowCalendarView mirrors whether it is showing.
     */
    private CalendarView mCalendarView;
    /**
     * Spinner shown while the screen waits for the watch to answer a sync request.
     */
    private ImageView mProgress;
    /**
     * Marker shown only while the day tab is selected.
     */
    private TextView mDayPoint;
    private AlphaTabsIndicator mAlphaIndicator;
    /**
     * Delayed message that ends a watch sync after five seconds if no reply has arrived by then.
     */
    private final int MSG_SEND_GET_11_TIMER = 5;
    /**
     * When handled, this message asks the Bluetooth manager for all history step data.
     */
    private final int MSG_SEND_GET_61_COUNTDOWN = 61;

    /**
     * Index 0 to 3 of the highlighted tab. It is used both to find the tab view to un-highlight
     * and as the mode passed to updateHistoricalData by the calendar listener and the handler.
     */
    private int mAlphaTabCurrentIndex = 0;
    private AlphaTabView[] mAlphaTabViews;

    /**
     * Per-mode chart labels and points. Each loader clears and refills its own pair, and the
     * x-axis formatter and setData read the pair picked by the mode number, so label i names the
     * point whose x value is i.
     */
    private ArrayList<String> mPedometerDayLabels = new ArrayList<String>();
    private ArrayList<String> mPedometerWeekLabels = new ArrayList<String>();
    private ArrayList<String> mPedometerMonthLabels = new ArrayList<String>();
    private ArrayList<String> mPedometerYearLabels = new ArrayList<String>();
    private ArrayList<Entry> mPedometerDayValues = new ArrayList<Entry>();
    private ArrayList<Entry> mPedometerWeekValues = new ArrayList<Entry>();
    private ArrayList<Entry> mPedometerMonthValues = new ArrayList<Entry>();
    private ArrayList<Entry> mPedometerYearValues = new ArrayList<Entry>();
    /**
     * Passed into updateHistoricalData by the tab and calendar listeners. This class only ever
     * assigns it false, so those refreshes never start a watch request; only the load from
     * initData can.
     */
    private boolean isSyncedWatch = false;
    /**
     * True while the calendar is showing; it is flipped by onClick and by the date listener.
     */
    private boolean isShowCalendarView = false;
    /**
     * Largest step value of the current mode, reset by each loader. The day loader sets it from
     * hourly values, and the other loaders set it from their own maximum.
     */
    private float highestValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer);
        // The title bar must be set up before initView touches mLeft, mRight and mTitle, and
        // initView must bind the views before initData writes into them.
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start. Only SMUU_ACTION_STATE_DATA is acted on by mPedometerReceiver;
        // the other actions reach it and are ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT);
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS);
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        //绑定成功
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        registerReceiverNotExported(mPedometerReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner animation before the receiver is removed, in case a sync was still
        // running.
        setVisibilityProgress(false);
        unregisterReceiver(mPedometerReceiver);
    }

    @Override
    public void onClick(View v) {
        // Only the back and calendar buttons act. The text views that initView also wires to this
        // listener fall through and do nothing here.
        if (v == mLeft) {
            finish();
        } else if (v == mRight) {
            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            // The flag is flipped after the visibility change, so it records the new state.
            isShowCalendarView = !isShowCalendarView;
        }
    }

    private void initView() {
        // The title bar views come from the base class; the left button becomes back and the right
        // one opens the calendar.
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_run_text);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mProgress = findViewById(R.id.progress);
        mCalendarView = findViewById(R.id.calendarView);

        mAlphaIndicator = findViewById(R.id.alphaIndicator);
        mAlphaTabViewDay = findViewById(R.id.alphaTabViewDay);
        mAlphaTabViewWeek = findViewById(R.id.alphaTabViewWeek);
        mAlphaTabViewMonth = findViewById(R.id.alphaTabViewMonth);
        mAlphaTabViewYear = findViewById(R.id.alphaTabViewYear);

        mLineChart = findViewById(R.id.lineChart);

        mDataPicker = findViewById(R.id.dataPicker);
        mDataPicker.setOnClickListener(this);
        // 步数
        mStepCount = findViewById(R.id.stepCount);
        mStepCount.setOnClickListener(this);
        // 累计步数
        mTotalSteps = findViewById(R.id.totalSteps);
        mTotalSteps.setOnClickListener(this);
        // 平均步数
        mAverageSteps = findViewById(R.id.averageSteps);
        mAverageSteps.setOnClickListener(this);
        // 最有步数日期
        mHighestRecordDate = findViewById(R.id.highestRecordDate);
        mHighestRecordDate.setOnClickListener(this);
        // 最有步数
        mMostSteps = findViewById(R.id.mostSteps);
        mMostSteps.setOnClickListener(this);
        // 最远距离
        mLongestDistance = findViewById(R.id.LongestDistance);
        mLongestDistance.setOnClickListener(this);
        mLongestDistanceUnit = findViewById(R.id.LongestDistanceUnit);
        mLongestDistanceUnit.setOnClickListener(this);
        // 最高卡路里
        mHighestCalories = findViewById(R.id.highestCalories);
        mHighestCalories.setOnClickListener(this);
        mHighestCaloriesUnit = findViewById(R.id.highestCaloriesUnit);
        mHighestCaloriesUnit.setOnClickListener(this);
        // 累计数据
        mCumulativeteps = findViewById(R.id.cumulativeteps);
        mCumulativeteps.setOnClickListener(this);
        mCumulativeDistance = findViewById(R.id.cumulativeDistance);
        mCumulativeDistance.setOnClickListener(this);
        mCumulativeDistanceUnit = findViewById(R.id.cumulativeDistanceUnit);
        mCumulativeDistanceUnit.setOnClickListener(this);
        mCumulativeCalories = findViewById(R.id.cumulativeCalories);
        mCumulativeCalories.setOnClickListener(this);
        mCumulativeCaloriesUnit = findViewById(R.id.cumulativeCaloriesUnit);
        mCumulativeCaloriesUnit.setOnClickListener(this);

        mDayPoint = findViewById(R.id.day_point);

        // The order of this array must match the tab numbers the indicator reports: 0 day, 1 week,
        // 2 month, 3 year.
        mAlphaTabViews = new AlphaTabView[]{mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear};
        // Highlights the starting tab, index 0, before any listener runs.
        mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_orange_ripple);
        mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(true);
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);
        // When the Bluetooth manager reports SMUU_DATA_SEND_46, initData runs again, which reloads
        // the day data for mCalendarDate with a watch request allowed.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((state, msg) -> {
            if (state.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                initData();
            }
        });

    }

    private void initData() {
        // Both formats use English symbols so the decimal separator is always a dot, which lets
        // the mile conversion parse the formatted kilometre text back with Double.parseDouble.
        // RoundingMode.DOWN truncates: 1.567 becomes 1.5 here and 1.56 with df2.
        decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        df2 = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        df2.setRoundingMode(RoundingMode.DOWN);

        // Unit setting read from the application; a value of 1 makes every loader convert
        // distances to miles.
        drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        // mCalendarDate starts as today's date from its field initializer.
        mDataPicker.setText(mCalendarDate);
        mLineChart.setNoDataText("");
        // The tab listener is installed before the first load, so later tab taps are routed to the
        // loaders.
        selectTabSetTitleBar();
        // 加载页面显示当天历史数据
        getDayHistoricalData(true);
    }

    /**
     * 选中tab设置标题栏
     */
    private void selectTabSetTitleBar() {
        // The day tab is selected at start, so the day marker starts visible.
        mDayPoint.setVisibility(View.VISIBLE);
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabNum) {
                if (tabNum == 0) {
                    mDayPoint.setVisibility(View.VISIBLE);
                } else {
                    mDayPoint.setVisibility(View.GONE);
                }
                // Data for the new tab is loaded before the highlight moves. At this point
                // mAlphaTabCurrentIndex still names the old tab, which must be un-highlighted
                // below.
                updateHistoricalData(tabNum, isSyncedWatch);

                mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_white_ripple);
                mAlphaTabViews[tabNum].setBackgroundResource(R.drawable.btn_orange_ripple);
                mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(false);
                mAlphaTabViews[tabNum].setSelected(true);
                // Stored last so the next call can find the previous tab.
                mAlphaTabCurrentIndex = tabNum;
            }
        });
    }

    /**
     * Maps a mode number to its loader. Only the day loader takes the sync flag, and numbers
     * outside 0 to 3 do nothing. It is called from the tab listener, the calendar listener and the
     * handler after a sync.
     */
    public void updateHistoricalData(int tabNum, boolean isSyncedWatch) {
        switch (tabNum) {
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
            default:
                break;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Shows the tapped point's y value, cut to an int, in the step counter; each loader resets
        // the counter to a dash placeholder.
        mStepCount.setText(String.valueOf((int) h.getY()));
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Both formats are built in initData, so the loaders can only run after it.
     */
    private DecimalFormat decimalFormat;
    private DecimalFormat df2;
    /**
     * Unit setting: 1 means miles, and any other value means kilometres.
     */
    private int drinkType;

    // 获取日历选择日期
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
            try {
                // CalendarView months are 0-based, so month + 1 builds the text. The parsed date
                // is reformatted with sdf so that mCalendarDate has the form the queries and
                // loaders compare against. On a parse failure mCalendarDate keeps its previous
                // value, while mYear still changes.
                Date date = SimpleDateFormatUtil.Y_M_d().parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                mCalendarDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.e("gye", "PedometerActivity onSelectedDayChange ParseException: " + e.getMessage());
            }
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + ",\tmYear: " + mYear + ",\tmAlphaTabCurrentIndex: " + mAlphaTabCurrentIndex);
            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            // A date pick always comes from a visible calendar, so hiding it and flipping the flag
            // leaves isShowCalendarView false.
            isShowCalendarView = !isShowCalendarView;
            // Reloads whichever tab is highlighted for the new date; the year tab reads mYear
            // rather than mCalendarDate.
            updateHistoricalData(mAlphaTabCurrentIndex, isSyncedWatch);
        }
    };

    /**
     * Field initializers run in textual order, so sdf must stay above mCalendarDate, whose
     * initializer uses it.
     */
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * Selected date as text; the day, week and month loaders use it directly.
     */
    private String mCalendarDate = sdf.format(new Date());
    /**
     * Selected year; only the year loader reads it.
     */
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    /**
     * 显示所选日期当天的历史数据
     */
    private void getDayHistoricalData(boolean isSyncedWatch) {
        // Placeholder until the last hourly value or a tapped point replaces it.
        mStepCount.setText("- -");
        highestValue = 0;
        mPedometerDayLabels.clear();
        mPedometerDayValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(PedometerActivity.this);
        // Hourly records for the selected date. If there are none, the summary further down falls
        // back to the daily-total table.
        List<StepDataEn> runDataList = sqLiteUtil.getStepData(mCalendarDate, 1);
        LogUtils.i("gy_view", "runDataList.size() = " + runDataList.size());
        // 当天历史数据为0时，点进来时查询当天数据
        if (isSyncedWatch && SmuuApplication.getApplication().getCurrConnectState() && runDataList.size() == 0) {
            // Sync branch. The parameter, not the field, gates it, and it runs only when there are
            // no hourly rows and a device is connected. The tabs stay locked and the spinner shows
            // until the handler sees the reply chain or the five-second timer fires. Both paths
            // reload with false, so the request is not repeated.
            this.isSyncedWatch = false;
            setSelectedAlphaIndicator(false);
            setVisibilityProgress(true);
            // Asks the watch for the selected date's data; handleMessage answers the reply by
            // sending cmdGet10.
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet11(mCalendarDate);
            // 5秒后关闭进度条并允许切换tab
            mHandler.sendEmptyMessageDelayed(MSG_SEND_GET_11_TIMER, 5 * 1000);
            // Returns with the lists cleared but the chart and summary views untouched until the
            // reload.
            return;
        }
        // allDataRun sums the hourly steps, while allDistance and allCalories keep the largest
        // value seen rather than a sum.
        int allDataRun = 0;
        double allDistance = 0;
        double allCalories = 0;
        // lastAllMeters and lastAllCalories are the baselines for the largest jump between
        // records; see the loop below.
        double lastAllMeters = 0;
        double lastAllCalories = 0;
        double maxRunMeters = 0;
        double maxCals = 0;
        float lastStepValue = 0;

        // Maps an hour key to that hour's step value. A second record in the same hour replaces
        // the first here, while allDataRun still adds both.
        Map<String, Float> mValuesMap = new HashMap<>();
        if (runDataList.size() != 0) {
            for (StepDataEn runDataEntity : runDataList) {
                LogUtils.d("gy_view", "deviceId: " + runDataEntity.deviceId);
                LogUtils.d("gy_view", "user: " + runDataEntity.userId);
                LogUtils.d("gy_view", "date: " + runDataEntity.date);
                LogUtils.d("gy_view", "time_stamp: " + runDataEntity.timestamp);
                LogUtils.d("gy_view", "step: " + runDataEntity.step);
                LogUtils.d("gy_view", "allStep: " + runDataEntity.allStep);
                LogUtils.d("gy_view", "distance: " + runDataEntity.distance);
                LogUtils.d("gy_view", "calories: " + runDataEntity.calories);
                // Only rows from the connected device count.
                if (runDataEntity.deviceId.equals(SmuuApplication.getApplication().getConnectDevice())) {
                    // Longest stretch: the gap from the baseline is compared with the best gap so
                    // far, and only when it wins do the best gap and the baseline move. Distances
                    // 100, 250, 300 give gaps of 100, then 150, then 50, so maxRunMeters ends at
                    // 150. Calories are checked only inside this branch, against their own
                    // baseline.
                    if (maxRunMeters < Integer.parseInt(runDataEntity.distance) - lastAllMeters) {
                        maxRunMeters = Integer.parseInt(runDataEntity.distance) - lastAllMeters;
                        lastAllMeters = Integer.parseInt(runDataEntity.distance);
                        if (maxCals < Integer.parseInt(runDataEntity.calories) - lastAllCalories) {
                            maxCals = Integer.parseInt(runDataEntity.calories) - lastAllCalories;
                            lastAllCalories = Integer.parseInt(runDataEntity.calories);
                        }
                    }

                    allDataRun += Integer.parseInt(runDataEntity.step);

                    if (allDistance < Integer.parseInt(runDataEntity.distance))
                        allDistance = Integer.parseInt(runDataEntity.distance);
                    if (allCalories < Integer.parseInt(runDataEntity.calories))
                        allCalories = Integer.parseInt(runDataEntity.calories);

                    String timeFormat = runDataEntity.time;
                    // The hour is the text before the first colon, padded to two digits, so a time
                    // like 8:15 yields key 08 and matches timeLabels.
                    String key = timeFormat.split(":")[0];
                    String data_date = (key.length() > 1) ? key : "0" + key;
                    mValuesMap.put(data_date, Float.parseFloat(runDataEntity.step));
                }
            }

            // x index i is the hour, and an hour without data gets a zero entry. lastStepValue ends
            // as the value of the latest hour that has data, and that value is what the step
            // counter shows.
            for (int i = 0; i < timeLabels.size(); i++) {
                String[] split = timeLabels.get(i).split(":");
                for (Map.Entry<String, Float> entry : mValuesMap.entrySet()) {
                    if (split[0].equals(entry.getKey())) {
                        mPedometerDayValues.add(new Entry(i, entry.getValue()));
                        if (highestValue < entry.getValue())
                            highestValue = entry.getValue();
                        lastStepValue = entry.getValue();
                    }
                }

                // Keeps the point count at 24, one per hour in x order, which the label formatter
                // relies on.
                if (!mValuesMap.containsKey(split[0])) mPedometerDayValues.add(new Entry(i, 0));
            }
            mStepCount.setText(String.valueOf((int) lastStepValue));
            // The average is per hour with data, using integer division: 300 and 500 steps in two
            // hours show 400.
            if (mValuesMap.size() > 0)
                mAverageSteps.setText(String.valueOf(allDataRun / mValuesMap.size()));
            else
                mAverageSteps.setText("0");
        } else {
            // With no hourly rows, the day's totals come from the daily table instead, and the
            // last matching row for the date wins. The chart list stays empty and the
            // longest-stretch values stay zero.
            List<StepDataEn> allEveryDayRunData = sqLiteUtil.getAllEveryDayAllStepData();
            LogUtils.i("gy_view", "allEveryDayRunData.size() = " + allEveryDayRunData.size());
            if (allEveryDayRunData.size() > 0) {
                for (int j = 0; j < allEveryDayRunData.size(); j++) {
                    if (allEveryDayRunData.get(j).deviceId.equals(SmuuApplication.getApplication().getConnectDevice()) && mCalendarDate.equals(allEveryDayRunData.get(j).date)) {
                        if (allEveryDayRunData.get(j).allStep != null && allEveryDayRunData.get(j).allDistance != null && allEveryDayRunData.get(j).allCalories != null) {
                            allDataRun = Integer.parseInt(allEveryDayRunData.get(j).allStep);
                            // Daily distance and calories are divided by 10 here, the same scaling
                            // the other loaders apply to this table. Distance is divided by 1000
                            // again below.
                            allDistance = Double.parseDouble(allEveryDayRunData.get(j).allDistance) / 10;
                            allCalories = Double.parseDouble(allEveryDayRunData.get(j).allCalories) / 10;
                        }
                    }
                }
            }
            // There is no hourly breakdown, so no average is shown.
            mAverageSteps.setText("0");
        }

        // The total and cumulative step views show the same sum.
        mTotalSteps.setText(String.valueOf(allDataRun));
        mMostSteps.setText(String.valueOf((int)highestValue));
        // Calories are shown with one truncated decimal; maxCals stays zero unless the stretch
        // logic above found a jump.
        mHighestCalories.setText(String.valueOf(decimalFormat.format(maxCals)));
        mCumulativeteps.setText(String.valueOf(allDataRun));
        mCumulativeCalories.setText(String.valueOf(decimalFormat.format(allCalories)));
        String devicProductCode = SmuuApplication.getApplication().getDeviceModel("code");
        String distanceValue;
        String allDistanceValue;
        // Product codes 2012 and 2112 get two decimals and all others get one, after distance is
        // divided by 1000: 1567 shows as 1.56 or 1.5.
        if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
            distanceValue = df2.format(maxRunMeters / 1000);
            allDistanceValue = df2.format(allDistance / 1000);
        } else {
            distanceValue = decimalFormat.format(maxRunMeters / 1000);
            allDistanceValue = decimalFormat.format(allDistance / 1000);
        }

        if (drinkType == 1) {
            String distanceValueMile;
            String allDistanceValueMile;
            if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
                // Miles are derived from the already truncated kilometre text times 0.621 and then
                // truncated again: 1.5 gives 0.9315, shown as 0.93 or 0.9.
                distanceValueMile = df2.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = df2.format(Double.parseDouble(allDistanceValue) * 0.621);
            } else {
                distanceValueMile = decimalFormat.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = decimalFormat.format(Double.parseDouble(allDistanceValue) * 0.621);
            }
            mLongestDistance.setText(distanceValueMile);
            mCumulativeDistance.setText(allDistanceValueMile);
            mLongestDistanceUnit.setText(R.string.activity_target_run_mile);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_mile);
        } else {
            mLongestDistance.setText(distanceValue);
            mCumulativeDistance.setText(allDistanceValue);
            mLongestDistanceUnit.setText(R.string.activity_target_run_km);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_km);
        }
        // The picker shows the single selected date, replacing any range text left by the week or
        // month tab.
        mDataPicker.setText(mCalendarDate);

        // The labels are the 24 fixed hours, even when there are no hourly points.
        mPedometerDayLabels.addAll(timeLabels);
        initChartView(0);
    }

    /**
     * 显示所选日期往前一周的历史数据
     */
    private void getWeekHistoricalData() {
        mStepCount.setText("- -");
        highestValue = 0;
        mPedometerWeekLabels.clear();
        mPedometerWeekValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(PedometerActivity.this);
        // The week view reads only the daily-total table and never asks the watch.
        List<StepDataEn> allEveryDayRunData = sqLiteUtil.getAllEveryDayAllStepData();

        LogUtils.i("gy_view", "allEveryDayRunData.size() = " + allEveryDayRunData.size());
        // Holds the non-zero step strings of days with data. Its size is the divisor for the
        // average, so zero-step days do not pull the average down: steps of 0, 4000 and 6000 give
        // 10000 over 2, shown as 5000.
        List<String> allDataRunList = new ArrayList<>();

        int allDataRun = 0;
        double allDistance = 0;
        double allCalories = 0;

        int maxSteps = 0;
        double maxRunMeters = 0;
        double maxCals = 0;
        try {
            // If mCalendarDate does not parse, the catch leaves every total at zero and the lists
            // empty.
            Date date = sdf.parse(mCalendarDate);
            // i runs from 6 down to 0, so the days come out oldest first and the last label is the
            // selected date itself.
            int days = 7 - 1;
            for (int i = days; i >= 0; i--) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_MONTH, -i);
                String format = sdf.format(calendar.getTime());
                // The first, oldest day starts the range text shown in the picker.
                if (i == days)
                    mDataPicker.setText(format + "~" + mCalendarDate);
                String weekData = SimpleDateFormatUtil.M_d().format(calendar.getTime());
                mPedometerWeekLabels.add(weekData);
                // Each day first gets a zero point at its own x, which is replaced below when a
                // matching row has all three totals.
                mPedometerWeekValues.add(new Entry(mPedometerWeekLabels.size() - 1, 0));
                for (int j = 0; j < allEveryDayRunData.size(); j++) {
                    if (allEveryDayRunData.get(j).deviceId.equals(SmuuApplication.getApplication().getConnectDevice()) && format.equals(allEveryDayRunData.get(j).date)) {
                        if (allEveryDayRunData.get(j).allStep != null && allEveryDayRunData.get(j).allDistance != null && allEveryDayRunData.get(j).allCalories != null) {
                            // set uses the index of the entry just added, so a later row for the
                            // same date overwrites the point.
                            mPedometerWeekValues.set(mPedometerWeekLabels.size() - 1, new Entry(mPedometerWeekLabels.size() - 1, Integer.parseInt(allEveryDayRunData.get(j).allStep)));
                            if (!allEveryDayRunData.get(j).allStep.equals("0"))
                                allDataRunList.add(allEveryDayRunData.get(j).allStep);
                            allDataRun += Integer.parseInt(allEveryDayRunData.get(j).allStep);
                            // Distance and calories are summed raw and scaled later: calories are
                            // divided by 10 and distance by 10000.
                            allDistance += Integer.parseInt(allEveryDayRunData.get(j).allDistance);
                            allCalories += Integer.parseInt(allEveryDayRunData.get(j).allCalories);
                            if (maxSteps < Integer.parseInt(allEveryDayRunData.get(j).allStep)) {
                                maxSteps = Integer.parseInt(allEveryDayRunData.get(j).allStep);
                            }
                            if (maxRunMeters < Integer.parseInt(allEveryDayRunData.get(j).allDistance)) {
                                maxRunMeters = Integer.parseInt(allEveryDayRunData.get(j).allDistance);
                            }
                            if (maxCals < Integer.parseInt(allEveryDayRunData.get(j).allCalories))
                                maxCals = Integer.parseInt(allEveryDayRunData.get(j).allCalories);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mTotalSteps.setText(String.valueOf(allDataRun));

        LogUtils.i("gy_view", "allDataRunList.size() = " + allDataRunList.size());
        if (allDataRunList.size() > 0) {
            mAverageSteps.setText(String.valueOf(allDataRun / allDataRunList.size()));
        } else {
            mAverageSteps.setText("0");
        }
        // The chart's highest value becomes the best single day.
        highestValue = maxSteps;
        mMostSteps.setText(String.valueOf(maxSteps));
        // Raw calorie values are divided by 10: 1234 shows as 123.4.
        mHighestCalories.setText(String.valueOf(decimalFormat.format(maxCals / 10)));
        mCumulativeteps.setText(String.valueOf(allDataRun));
        mCumulativeCalories.setText(String.valueOf(decimalFormat.format(allCalories / 10)));
        String devicProductCode = SmuuApplication.getApplication().getDeviceModel("code");
        String distanceValue;
        String allDistanceValue;
        if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
            // Raw distances are divided by 10000 before formatting: 52345 shows as 5.23 or 5.2.
            distanceValue = df2.format(maxRunMeters / 10000);
            allDistanceValue = df2.format(allDistance / 10000);
        } else {
            distanceValue = decimalFormat.format(maxRunMeters / 10000);
            allDistanceValue = decimalFormat.format(allDistance / 10000);
        }

        if (drinkType == 1) {
            String distanceValueMile;
            String allDistanceValueMile;
            if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
                distanceValueMile = df2.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = df2.format(Double.parseDouble(allDistanceValue) * 0.621);
            } else {
                distanceValueMile = decimalFormat.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = decimalFormat.format(Double.parseDouble(allDistanceValue) * 0.621);
            }
            mLongestDistance.setText(distanceValueMile);
            mCumulativeDistance.setText(allDistanceValueMile);
            mLongestDistanceUnit.setText(R.string.activity_target_run_mile);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_mile);
        } else {
            mLongestDistance.setText(distanceValue);
            mCumulativeDistance.setText(allDistanceValue);
            mLongestDistanceUnit.setText(R.string.activity_target_run_km);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_km);
        }

        initChartView(1);
    }

    /**
     * 显示所选日期往前一个月的历史数据
     */
    private void getMonthHistoricalData() {
        mStepCount.setText("- -");
        highestValue = 0;
        mPedometerMonthLabels.clear();
        mPedometerMonthValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(PedometerActivity.this);
        List<StepDataEn> allEveryDayRunData = sqLiteUtil.getAllEveryDayAllStepData();

        LogUtils.i("gy_view", "allEveryDayRunData.size() = " + allEveryDayRunData.size());
        List<String> allDataRunList = new ArrayList<>();

        int allDataRun = 0;
        double allDistance = 0;
        double allCalories = 0;

        int maxSteps = 0;
        double maxRunMeters = 0;
        double maxCals = 0;

        try {
            // Uses the same per-day logic as the week loader, over dayCount days instead of seven.
            Date date = sdf.parse(mCalendarDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Steps back one calendar month from the selected date; the gap to the selected date
            // sets how many days are shown.
            calendar.add(Calendar.MONTH, -1);
            long time = date.getTime();
            long timeInMillis = calendar.getTimeInMillis();
            // The number of days from the same date one month earlier up to the selected date,
            // rounded to whole days, so a span with a clock change counts fully. Calendar clamps
            // the earlier date when that month is shorter, so a span can be 28 to 31 days. The
            // loop then yields that many labels, ending on the selected date.
            int dayCount = (int) Math.round((time - timeInMillis) / (1000.0 * 60 * 60 * 24));
            LogUtils.i("gy_view", "time: " + time + "\ttimeInMillis: " + timeInMillis + "\tdays: " + dayCount);
            // i runs from dayCount - 1 down to 0, so the first label is one day after the earlier
            // month date and the last label is the selected date.
            int days = dayCount - 1;
            for (int i = days; i >= 0; i--) {
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                calendar1.add(Calendar.DAY_OF_MONTH, -i);
                String format = sdf.format(calendar1.getTime());
                if (i == days)
                    mDataPicker.setText(format + "~" + mCalendarDate);
                String monthData = SimpleDateFormatUtil.M_d().format(calendar1.getTime());
                mPedometerMonthLabels.add(monthData);
                // Zero point for each day, replaced by the day's step total when a row matches.
                mPedometerMonthValues.add(new Entry(mPedometerMonthLabels.size() - 1, 0));
                for (int j = 0; j < allEveryDayRunData.size(); j++) {
                    if (allEveryDayRunData.get(j).deviceId.equals(SmuuApplication.getApplication().getConnectDevice()) && format.equals(allEveryDayRunData.get(j).date)) {
                        if (allEveryDayRunData.get(j).allStep != null && allEveryDayRunData.get(j).allDistance != null && allEveryDayRunData.get(j).allCalories != null) {
                            mPedometerMonthValues.set(mPedometerMonthLabels.size() - 1, new Entry(mPedometerMonthLabels.size() - 1, Integer.parseInt(allEveryDayRunData.get(j).allStep)));
                            // Only non-zero days count toward the divisor of the average.
                            if (!allEveryDayRunData.get(j).allStep.equals("0"))
                                allDataRunList.add(allEveryDayRunData.get(j).allStep);
                            allDataRun += Integer.parseInt(allEveryDayRunData.get(j).allStep);
                            allDistance += Integer.parseInt(allEveryDayRunData.get(j).allDistance);
                            allCalories += Integer.parseInt(allEveryDayRunData.get(j).allCalories);
                            if (maxSteps < Integer.parseInt(allEveryDayRunData.get(j).allStep)) {
                                maxSteps = Integer.parseInt(allEveryDayRunData.get(j).allStep);
                            }
                            if (maxRunMeters < Integer.parseInt(allEveryDayRunData.get(j).allDistance)) {
                                maxRunMeters = Integer.parseInt(allEveryDayRunData.get(j).allDistance);
                            }
                            if (maxCals < Integer.parseInt(allEveryDayRunData.get(j).allCalories))
                                maxCals = Integer.parseInt(allEveryDayRunData.get(j).allCalories);
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mTotalSteps.setText(String.valueOf(allDataRun));

        LogUtils.i("gy_view", "allDataRunList.size() = " + allDataRunList.size());
        if (allDataRunList.size() > 0) {
            mAverageSteps.setText(String.valueOf(allDataRun / allDataRunList.size()));
        } else {
            mAverageSteps.setText("0");
        }

        highestValue = maxSteps;
        mMostSteps.setText(String.valueOf(maxSteps));
        mHighestCalories.setText(String.valueOf(decimalFormat.format(maxCals / 10)));
        mCumulativeteps.setText(String.valueOf(allDataRun));
        mCumulativeCalories.setText(String.valueOf(decimalFormat.format(allCalories / 10)));
        String devicProductCode = SmuuApplication.getApplication().getDeviceModel("code");
        String distanceValue;
        String allDistanceValue;
        if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
            distanceValue = df2.format(maxRunMeters / 10000);
            allDistanceValue = df2.format(allDistance / 10000);
        } else {
            distanceValue = decimalFormat.format(maxRunMeters / 10000);
            allDistanceValue = decimalFormat.format(allDistance / 10000);
        }

        if (drinkType == 1) {
            String distanceValueMile;
            String allDistanceValueMile;
            if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
                distanceValueMile = df2.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = df2.format(Double.parseDouble(allDistanceValue) * 0.621);
            } else {
                distanceValueMile = decimalFormat.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = decimalFormat.format(Double.parseDouble(allDistanceValue) * 0.621);
            }
            mLongestDistance.setText(distanceValueMile);
            mCumulativeDistance.setText(allDistanceValueMile);
            mLongestDistanceUnit.setText(R.string.activity_target_run_mile);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_mile);
        } else {
            mLongestDistance.setText(distanceValue);
            mCumulativeDistance.setText(allDistanceValue);
            mLongestDistanceUnit.setText(R.string.activity_target_run_km);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_km);
        }

        // For this mode the formatter asks for 15 x labels over the month's points.
        initChartView(2);
    }

    /**
     * 显示所选年份的历史数据
     */
    private void getYearHistoricalData() {
        mStepCount.setText("- -");
        highestValue = 0;
        mPedometerYearLabels.clear();
        mPedometerYearValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(PedometerActivity.this);
        // The year view reads daily totals and groups them by year and month.
        List<StepDataEn> allEveryDayRunData = sqLiteUtil.getAllEveryDayAllStepData();

        LogUtils.i("gy_view", "allEveryDayRunData.size() = " + allEveryDayRunData.size());
        // Holds one aggregate per month with a positive step total; its size is the number of
        // active months used for the average.
        List<StepDataEn> allDataRunList = new ArrayList<>();

        int maxSteps = 0;
        double maxRunMeters = 0;
        double maxCals = 0;

        try {
            // First day of mYear; each month's start is found by adding i months to it.
            Date date = sdf.parse(mYear + "-" + 1 + "-" + 1);
            for (int i = 0; i < 12; i++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, i);
                Date calendarDate = calendar.getTime();
                String format = sdf.format(calendarDate);
                // The year-month text is the key compared against each row's date, reformatted the
                // same way; the label itself is the month alone.
                String localCalendarDate = SimpleDateFormatUtil.Y_M().format(calendarDate);
                String yearData = SimpleDateFormatUtil.M().format(calendarDate);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(calendarDate);
                calendar1.add(Calendar.MONTH, 1);
                long time = calendar.getTimeInMillis();
                long timeInMillis = calendar1.getTimeInMillis();
                int days = (int) Math.round((timeInMillis - time) / (1000.0 * 60 * 60 * 24));
                LogUtils.i("gy_view", "time: " + time + "\ttimeInMillis: " + timeInMillis + "\tdays: " + days + "\tformat: " + format);
                mPedometerYearLabels.add(yearData);
                int allDataRun = 0;
                double allDistance = 0;
                double allCalories = 0;
                for (int j = 0; j < allEveryDayRunData.size(); j++) {
                    // Every row's date is parsed again for every month. A row whose date fails to
                    // parse jumps to the catch, and the months after that point get no label or
                    // point.
                    Date allEveryDayRunDataDate = SimpleDateFormatUtil.Y_M_d().parse(allEveryDayRunData.get(j).date);
                    String runDataCalendarDate = SimpleDateFormatUtil.Y_M().format(allEveryDayRunDataDate);
                    // Both the month and the device must match, and rows lacking any of the three
                    // totals are skipped.
                    if (localCalendarDate.equals(SimpleDateFormatUtil.Y_M().format(allEveryDayRunDataDate)) && allEveryDayRunData.get(j).deviceId.equals(SmuuApplication.getApplication().getConnectDevice())) {
                        if (allEveryDayRunData.get(j).allStep != null && allEveryDayRunData.get(j).allDistance != null && allEveryDayRunData.get(j).allCalories != null) {
                            LogUtils.d("gy_view", runDataCalendarDate + ", allDataRun: " + allEveryDayRunData.get(j).allStep);
                            allDataRun += Integer.parseInt(allEveryDayRunData.get(j).allStep);
                            allDistance += Integer.parseInt(allEveryDayRunData.get(j).allDistance);
                            allCalories += Integer.parseInt(allEveryDayRunData.get(j).allCalories);
                        }
                    }
                }
                // Months with zero steps are left out of the aggregate list, so they count toward
                // neither the average nor the maxima, yet they still get a zero point below.
                if (allDataRun > 0) {
                    StepDataEn runDataEntity = new StepDataEn();
                    runDataEntity.allStep = String.valueOf(allDataRun);
                    // Totals are stored as double text, such as 1234.0, which is why the pass
                    // below parses them with Double.parseDouble.
                    runDataEntity.allDistance = String.valueOf(allDistance);
                    runDataEntity.allCalories = String.valueOf(allCalories);
                    allDataRunList.add(runDataEntity);
                }
                // The point's x equals the label index, so month i pairs with label i.
                mPedometerYearValues.add(new Entry(mPedometerYearLabels.size() - 1, allDataRun));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int allDataRun = 0;
        double allDistanceTotal = 0;
        double allCaloriesTotal = 0;

        // A second pass over the monthly aggregates builds the year totals and finds the best
        // month for steps, distance and calories, each tracked on its own.
        for (StepDataEn runDataEntity : allDataRunList) {
            allDataRun += Integer.parseInt(runDataEntity.allStep);
            allDistanceTotal += Double.parseDouble(runDataEntity.allDistance);
            allCaloriesTotal += Double.parseDouble(runDataEntity.allCalories);
            if (maxSteps < Integer.parseInt(runDataEntity.allStep)) {
                maxSteps = Integer.parseInt(runDataEntity.allStep);
            }
            if (maxRunMeters < Double.parseDouble(runDataEntity.allDistance)) {
                maxRunMeters = Double.parseDouble(runDataEntity.allDistance);
            }
            if (maxCals < Double.parseDouble(runDataEntity.allCalories))
                maxCals = Double.parseDouble(runDataEntity.allCalories);
        }

        // The year loader shows only the year in the picker.
        mDataPicker.setText(mYear);
        mTotalSteps.setText(String.valueOf(allDataRun));

        LogUtils.i("gy_view", "allDataRunList.size() = " + allDataRunList.size());
        if (allDataRunList.size() > 0) {
            // Average per active month, using integer division: 30000 steps over 3 active months
            // shows 10000.
            mAverageSteps.setText(String.valueOf(allDataRun / allDataRunList.size()));
        } else {
            mAverageSteps.setText("0");
        }

        highestValue = maxSteps;
        mMostSteps.setText(String.valueOf(maxSteps));
        mHighestCalories.setText(String.valueOf(decimalFormat.format(maxCals / 10)));
        mCumulativeteps.setText(String.valueOf(allDataRun));
        mCumulativeCalories.setText(String.valueOf(decimalFormat.format(allCaloriesTotal / 10)));
        String devicProductCode = SmuuApplication.getApplication().getDeviceModel("code");
        String distanceValue;
        String allDistanceValue;
        if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
            // Same scaling as the week and month views: raw distance divided by 10000, then
            // truncated.
            distanceValue = df2.format(maxRunMeters / 10000);
            allDistanceValue = df2.format(allDistanceTotal / 10000);
        } else {
            distanceValue = decimalFormat.format(maxRunMeters / 10000);
            allDistanceValue = decimalFormat.format(allDistanceTotal / 10000);
        }

        if (drinkType == 1) {
            String distanceValueMile;
            String allDistanceValueMile;
            if (devicProductCode.equals("2012") || devicProductCode.equals("2112")) {
                distanceValueMile = df2.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = df2.format(Double.parseDouble(allDistanceValue) * 0.621);
            } else {
                distanceValueMile = decimalFormat.format(Double.parseDouble(distanceValue) * 0.621);
                allDistanceValueMile = decimalFormat.format(Double.parseDouble(allDistanceValue) * 0.621);
            }
            mLongestDistance.setText(distanceValueMile);
            mCumulativeDistance.setText(allDistanceValueMile);
            mLongestDistanceUnit.setText(R.string.activity_target_run_mile);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_mile);
        } else {
            mLongestDistance.setText(distanceValue);
            mCumulativeDistance.setText(allDistanceValue);
            mLongestDistanceUnit.setText(R.string.activity_target_run_km);
            mCumulativeDistanceUnit.setText(R.string.activity_target_run_km);
        }

        initChartView(3);
    }

    /**
     * 初始化折线图
     */
    public void initChartView(final int count) {
        // Runs after every load and rebuilds the marker, axes and formatter each time. count picks
        // the mode: 0 day, 1 week, 2 month, 3 year.
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true);

        // Tapping a point calls onValueSelected, which writes the point's value into the step
        // counter.
        mLineChart.setOnChartValueSelectedListener(this);

        mLineChart.setDrawGridBackground(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);
        mLineChart.setPinchZoom(true);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextSize(6f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the x labels on whole indexes, the only values the label lists can
        // name.
        xAxis.setGranularity(1f);

        // The formatter captures count, so it reads the label list of the mode it was built for.
        // It also sets the axis label count: 12 for day, 7 for week, 15 for month and 12 for year.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (count == 0) {
                    xAxis.setLabelCount(12);
                    // The value is cut to an int and wrapped by the list size, so any index maps
                    // into the list; with 24 day labels, 25 gives 01:00. An empty list gives an
                    // empty label.
                    if (mPedometerDayLabels.size() > 0)
                        return mPedometerDayLabels.get((int) value % mPedometerDayLabels.size());
                } else if (count == 1) {
                    xAxis.setLabelCount(7);
                    if (mPedometerWeekLabels.size() > 0)
                        return mPedometerWeekLabels.get((int) value % mPedometerWeekLabels.size());
                } else if (count == 2) {
                    xAxis.setLabelCount(15);
                    if (mPedometerMonthLabels.size() > 0)
                        return mPedometerMonthLabels.get((int) value % mPedometerMonthLabels.size());
                } else {
                    xAxis.setLabelCount(12);
                    if (mPedometerYearLabels.size() > 0)
                        return mPedometerYearLabels.get((int) value % mPedometerYearLabels.size());
                }
                return "";
            }
        });
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setGranularity(1f);
        // Six evenly spaced y labels, forced, starting from a minimum of 0.
        leftAxis.setLabelCount(6, true);
        leftAxis.setTextSize(6);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setSpaceTop(5);
        // The axis starts at zero; the fill formatter in setData fills down to this minimum.
        leftAxis.setAxisMinimum(0);

        // Data is set after the axis setup and before the animation and redraw.
        setData(count);

        mLineChart.animateXY(600, 600);

        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);

        mLineChart.invalidate();
    }

    /**
     * 设置折线图数据
     */
    public void setData(int count) {

        // The chart keeps its first dataset. Later calls swap in the mode's values and notify the
        // set, the data and the chart in that order, so the bounds are recomputed before the
        // redraw. Styling from the first creation stays, and a count outside 0 to 3 leaves the old
        // values.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);

            if (count == 0)
                set1.setValues(mPedometerDayValues);
            else if (count == 1)
                set1.setValues(mPedometerWeekValues);
            else if (count == 2)
                set1.setValues(mPedometerMonthValues);
            else if (count == 3)
                set1.setValues(mPedometerYearValues);

            set1.notifyDataSetChanged();
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {

            // First call only: builds a styled dataset from the mode's list. count must be 0 to 3
            // here, because set1 is used below.
            LineDataSet set1 = null;
            if (count == 0)
                set1 = new LineDataSet(mPedometerDayValues, null);
            else if (count == 1)
                set1 = new LineDataSet(mPedometerWeekValues, null);
            else if (count == 2)
                set1 = new LineDataSet(mPedometerMonthValues, null);
            else if (count == 3)
                set1 = new LineDataSet(mPedometerYearValues, null);

            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            set1.setDrawCircles(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setColor(getColor(R.color.orange));
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(2f);
            set1.setFormLineDashEffect(new DashPathEffect(
                    new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);

            set1.setDrawFilled(true);

            // These later setters win over the earlier ones, so the line is 1.8 wide and the
            // circle radius is 4.
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setHighLightColor(getColor(R.color.orange));
            set1.setDrawHorizontalHighlightIndicator(false);
            // The fill goes down to the left axis minimum, which initChartView sets to 0.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // set color of filled area
            if (Utils.getSDKInt() >= 18) {
                // drawables only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_orange);
                // A gradient drawable is used on API 18 and above, and a plain color below that.
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getColor(R.color.orange2));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            mLineChart.setData(data);
        }
    }

    /**
     * Locks or unlocks the indicator and all four tabs. It is called with false while a watch sync
     * runs and with true when the sync ends.
     */
    private void setSelectedAlphaIndicator(boolean type) {
        mAlphaIndicator.setClickable(type);
        mAlphaTabViewDay.setClickable(type);
        mAlphaTabViewWeek.setClickable(type);
        mAlphaTabViewMonth.setClickable(type);
        mAlphaTabViewYear.setClickable(type);
    }

    /**
     * true shows the spinner with a linear rotate animation, so it spins at constant speed; false
     * clears the animation and hides the spinner.
     */
    private void setVisibilityProgress(boolean isVisibility) {
        if (isVisibility) {
            mProgress.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate2);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            mProgress.setAnimation(operatingAnim);
        } else {
            mProgress.clearAnimation();
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * BLE change receiver  蓝牙广播
     * 蓝牙状态接收器
     */
    public BroadcastReceiver mPedometerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only Bluetooth data broadcasts are forwarded. The payload and type are copied into a
            // Message, so handleMessage does the rest through mHandler's queue.
            if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA));
                bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE));
                msg.setData(bundle);
                msg.what = BLE_STATE_DATA;
                mHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Handles three message kinds: forwarded Bluetooth data, the five-second sync timer, and the
     * history countdown.
     */
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == BLE_STATE_DATA) {
                Bundle bundle = msg.getData();
                String smuuActionDataType = bundle.getString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
                String[] smuuActionDataTypes = smuuActionDataType.split(",");
                LogUtils.d("gy_view", "PedometerActivity handler : " + smuuActionDataType);
                LogUtils.d("gy_view", "PedometerActivity handler : " + bundle.getString(SmuuBluetoothManager.SMUU_ACTION_DATA));

                // Sync reply chain: a GET_11 reply triggers cmdGet10, and the GET_10 reply ends
                // the sync. Other types are only logged.
                if (SmuuBluetoothManager.SMUU_DATA_GET_11.equals(smuuActionDataType)) {
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet10();
                } else if (SmuuBluetoothManager.SMUU_DATA_GET_10.equals(smuuActionDataType)) {
                    setSelectedAlphaIndicator(true);
                    setVisibilityProgress(false);
                    // Reloads the highlighted tab with false, so no new watch request starts.
                    updateHistoricalData(mAlphaTabCurrentIndex, false);
                    // Clears all pending messages, including the five-second timer, so the
                    // fallback reload does not run after a successful sync.
                    mHandler.removeCallbacksAndMessages(null);
                }
                return true;
            } else if (msg.what == MSG_SEND_GET_11_TIMER) {
                // Timer fallback: unlocks the tabs, hides the spinner and reloads the day tab from
                // local data without asking the watch again.
                setSelectedAlphaIndicator(true);
                setVisibilityProgress(false);
                getDayHistoricalData(false);
                return true;
            } else if (msg.what == MSG_SEND_GET_61_COUNTDOWN) {
                // Asks the Bluetooth manager for all history step data.
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGetAllHistoryStepDate();
                return true;
            }
            // Unknown codes return false, which leaves them to the Handler's own handleMessage.
            return false;
        }
    }).get());

}
