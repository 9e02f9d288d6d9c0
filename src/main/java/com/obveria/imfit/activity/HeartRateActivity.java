/*
 * Shows heart-rate history and live readings on two line charts: index 0 plots per-period
 * summaries (day, week, month, year) read through RunFragmentDataUtil, and index 1 plots readings
 * that arrive from SmuuBluetoothManager or are loaded through SQLiteUtil for the connected device.
 * Bluetooth broadcasts are caught by mHearRateReceiver and repackaged as messages for mHandler.
 * mHandler appends live readings, stores measurement results through addHeartRateData and ends a
 * measurement started by the measure button. Tab changes, the calendar and the two heart-rate
 * panels lead to updateHistoricalData or setClickState, which rebuild the shared label and Entry
 * lists and then call initChartView and setData. Each Entry's x value is its index in the matching
 * label list, and the x-axis formatters map x back to that label.
 */
package com.obveria.imfit.activity;

import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_ACTION_DATA;
import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE;
import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT;
import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_ACTION_STATE_DATA;
import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_ACTION_STATE_DIS;
import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_DATA_GET_14;
import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_DATA_GET_80;
import static com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager.SMUU_DATA_SEND_12;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.Lv3En;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.RunFragmentDataUtil;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.MyMarkerView;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class HeartRateActivity extends BaseActivity implements OnChartValueSelectedListener, SmuuBluetoothManager.OnUpdateSyncDataGets {

    /**
     * Period tabs in tab-number order (0 day, 1 week, 2 month, 3 year), so a tab number from the
     * indicator indexes this array directly.
     */
    private AlphaTabView[] mAlphaTabViews;

    private AlphaTabView mAlphaTabViewDay;

    private AlphaTabView mAlphaTabViewWeek;

    private AlphaTabView mAlphaTabViewMonth;

    private AlphaTabView mAlphaTabViewYear;

    private AlphaTabsIndicator mAlphaIndicator;

    /**
     * Message code for Bluetooth data that mHearRateReceiver forwards to mHandler.
     */
    private final int BLE_STATE_DATA = 200;

    /**
     * Message code for the measurement timeout that the measure button posts; a GET_14 reply
     * removes it before it fires.
     */
    private final int MSG_GET_HEARTRATE = 0x01;

    /**
     * Heart image shown on the dynamic view; mHandler runs xinAnim on it while live readings
     * arrive.
     */
    private ImageView mXin;

    /**
     * Shows the selected range: a single date for the day tab, "first~last" for week and month, or
     * the year.
     */
    private TextView mDataPicker;

    private TextView mRecordDate;

    private TextView mHeartRateCount;

    private Button mMeasure;

    private LineChart mLineChart1;
    private LineChart mLineChart2;
    /**
     * Charts indexed by m_HR_Index: 0 is the period (static) chart and 1 the dynamic chart.
     */
    private LineChart[] mLineCharts;

    private TextView mHighestHeartRate;

    private TextView mHighestHeartRateUnit;

    private TextView mLowestHeartRate;

    private TextView mLowestHeartRateUnit;

    private LinearLayout mStaticHeartRate;

    private TextView mStaticHeartRateTitle;
    private TextView mStaticNumMinute;

    private LinearLayout mDynamicHeartRate;

    private TextView mDynamicHeartRateTitle;
    private TextView mDynamicNumMinute;

    /**
     * Parallel to mLineCharts: entry 0 belongs to the static panel and entry 1 to the dynamic
     * panel, so one index highlights panel, title and number together.
     */
    private LinearLayout[] m_HR_Layouts;
    private TextView[] m_HR_TextTitles;
    private TextView[] m_HR_TextNums;

    /**
     * Highlighted period tab; it still holds the old tab while the tab listener removes that tab's
     * highlight, and only then takes the new number.
     */
    private int mAlphaTabCurrentIndex = 0;

    /**
     * m_HR_Index is the chart being requested and m_HR_CurrentIndex the chart now shown;
     * setClickState swaps them visually and then makes them equal.
     */
    private int m_HR_Index = 0;
    private int m_HR_CurrentIndex = 0;

    /**
     * X-axis labels per period; the matching Entry list below holds one point per label, with x
     * equal to the label's index.
     */
    private ArrayList<String> mStaticHeartRateDayLabels = new ArrayList<>();
    private ArrayList<String> mStaticHeartRateWeekLabels = new ArrayList<>();
    private ArrayList<String> mStaticHeartRateMonthLabels = new ArrayList<>();
    private ArrayList<String> mStaticHeartRateYearLabels = new ArrayList<>();

    private ArrayList<String> mDynamicHeartRateLabels = new ArrayList<>();

    /**
     * Chart points per period. Every Entry in the four static lists carries a HighestAndLowest as
     * its data for onValueSelected; dynamic entries carry none.
     */
    private ArrayList<Entry> mStaticHeartRateDayValues = new ArrayList<>();
    private ArrayList<Entry> mStaticHeartRateWeekValues = new ArrayList<>();
    private ArrayList<Entry> mStaticHeartRateMonthValues = new ArrayList<>();
    private ArrayList<Entry> mStaticHeartRateYearValues = new ArrayList<>();
    private ArrayList<Entry> mDynamicHeartRateValues = new ArrayList<>();

    /**
     * Device model code read in initView; it is empty until then, so any check made earlier
     * matches none of the codes.
     */
    private String deviceCode = "";

    private CalendarView mCalendarView;

    /**
     * Whether the calendar is open; toggled by the calendar button and reset when a date is
     * picked.
     */
    private boolean isShowCalendarView = false;

    /**
     * False only while a measurement started by the measure button awaits its reply; the timeout
     * shows its failure toast only in that state.
     */
    private boolean heartRateState = true;

    /**
     * Last tab reported by the indicator; the calendar listener reloads this period and
     * onValueSelected skips the summary update when it is 0.
     */
    private int onTabSelectedNum = 0;

    /**
     * One formatter from SimpleDateFormatUtil is used for all date parsing and formatting here;
     * mCalendarDate starts as today in its pattern and mYear as the current year.
     */
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    private String mCalendarDate = sdf.format(new Date());
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    /**
     * Handles a picked date: stores it, hides the calendar, then reloads either the dynamic chart
     * or the period tab last chosen.
     */
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months are 0-based, hence month + 1, and the parts are joined without
            // zero padding, so month 0 and day 5 become "1" and "5".
            mCalendarDate = year + "-" + (month + 1) + "-" + dayOfMonth;
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + "\tmYear: " + mYear + "\tonTabSelectedNum: " + onTabSelectedNum);
            mDataPicker.setText(mCalendarDate);
            mRecordDate.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            // The calendar had to be open for a pick, so toggling the flag records that it is now
            // hidden.
            isShowCalendarView = !isShowCalendarView;
            // With code "2017" on the dynamic chart, a connected device is asked for that day's
            // data with cmdGet80 and the reply comes back through updataGets; without a connection
            // the stored records are drawn directly.
            if (deviceCode.equals("2017") && m_HR_Index == 1) {
                if (!SmuuApplication.getApplication().getCurrConnectState()) {
                    invalidateDynamicHeartRateValues();
                } else {
                    try {
                        // Start of the chosen day in epoch seconds: a midnight time is appended,
                        // the text is parsed to milliseconds and divided by 1000.
                        long date = SimpleDateFormatUtil.Y_MM_ddHHmmss().parse(mCalendarDate + " 00:00:00").getTime() / 1000;
                        LogUtils.d("gy_view", "onDateChangeListener date: " + date);
                        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet80(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                updateHistoricalData(onTabSelectedNum);
            }
        }
    };

    /**
     * Runs 5000 ms with a tick every 1000 ms. Each tick stores the remaining whole seconds in
     * old_bpm, so mHandler sees a non-zero value and does not restart the timer or the heartbeat
     * animation; onFinish sets old_bpm back to 0 and ends the animation.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 3999 ms left gives 3.
            long l = millisUntilFinished / 1000;
            LogUtils.d("gy_view ", "countDownTimer onTick: " + l);
            old_bpm = (int) l;
        }

        @Override
        public void onFinish() {
            LogUtils.d("gy_view ", "countDownTimer onFinish");
            old_bpm = 0;
            xinAnim.end();
        }
    };

    /**
     * Only SMUU_ACTION_STATE_DATA is acted on; the other actions in the filter reach onReceive and
     * are ignored. The data and its type are copied into a Message so all Bluetooth data is
     * handled in one place, mHandler.
     */
    public BroadcastReceiver mHearRateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (SMUU_ACTION_STATE_DATA.equals(action)) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString(SMUU_ACTION_DATA, intent.getStringExtra(SMUU_ACTION_DATA));
                bundle.putString(SMUU_ACTION_DATA_TYPE, intent.getStringExtra(SMUU_ACTION_DATA_TYPE));
                message.setData(bundle);
                message.what = BLE_STATE_DATA;
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * Order matters: initView fills the view fields and deviceCode, which initData then uses to
     * draw the first day view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate);
        initTitleBarView();
        initView();
        initData();
    }

    private Animator xinAnim;

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(SMUU_ACTION_STATE_CONNECT);
        mFilter.addAction(SMUU_ACTION_STATE_DIS);
        mFilter.addAction(SMUU_ACTION_STATE_DATA);
        mFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mFilter.addAction(Intent.ACTION_TIME_TICK);
        mFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registered in onStart and unregistered in onStop.
        registerReceiverNotExported(mHearRateReceiver, mFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(mHearRateReceiver);
    }

    /**
     * For the two codes that show the measure button, every pending message, including the
     * measurement timeout, is dropped so mHandler runs nothing after the activity is gone, and the
     * pending-measurement flag is reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(deviceCode.equals("2017") || deviceCode.equals("1021")) {
            mHandler.removeCallbacksAndMessages(null);
            heartRateState = true;
        }
    }

    /**
     * Binds the views, sets up the title bar fields inherited from BaseActivity, and highlights
     * tab 0 and panel 0 to match the initial indices.
     */
    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_healthy_text_1);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mAlphaTabViewDay = (AlphaTabView) findViewById(R.id.alphaTabViewDay);
        mAlphaTabViewWeek = (AlphaTabView) findViewById(R.id.alphaTabViewWeek);
        mAlphaTabViewMonth = (AlphaTabView) findViewById(R.id.alphaTabViewMonth);
        mAlphaTabViewYear = (AlphaTabView) findViewById(R.id.alphaTabViewYear);
        mAlphaIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        mDataPicker = (TextView) findViewById(R.id.dataPicker);
        mHeartRateCount = (TextView) findViewById(R.id.heartRateCount);
        mMeasure = (Button) findViewById(R.id.measure);
        mLineChart1 = (LineChart) findViewById(R.id.lineChart);
        mLineChart2 = (LineChart) findViewById(R.id.lineChart2);
        mStaticHeartRate = (LinearLayout) findViewById(R.id.staticHeartRate);
        mStaticHeartRateTitle = (TextView) findViewById(R.id.staticHeartRateTitle);
        mStaticNumMinute = (TextView) findViewById(R.id.static_num_minute);
        mDynamicHeartRate = (LinearLayout) findViewById(R.id.dynamicHeartRate);
        mDynamicHeartRateTitle = (TextView) findViewById(R.id.dynamicHeartRateTitle);
        mDynamicNumMinute = (TextView) findViewById(R.id.dynamic_num_minute);
        mRecordDate = (TextView) findViewById(R.id.recordDate);
        mHighestHeartRate = (TextView) findViewById(R.id.highestHeartRate);
        mHighestHeartRateUnit = (TextView) findViewById(R.id.highestHeartRateUnit);
        mLowestHeartRate = (TextView) findViewById(R.id.lowestHeartRate);
        mLowestHeartRateUnit = (TextView) findViewById(R.id.lowestHeartRateUnit);
        mXin = (ImageView) findViewById(R.id.xin);
        mMeasure.setOnClickListener(this);
        mStaticHeartRate.setOnClickListener(this);
        mDynamicHeartRate.setOnClickListener(this);
        mLineCharts = new LineChart[]{mLineChart1, mLineChart2};
        mAlphaTabViews = new AlphaTabView[]{mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear};
        // The initial highlights must match mAlphaTabCurrentIndex and m_HR_CurrentIndex, because
        // later swaps unhighlight whatever those indices point at.
        mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_pink2_ripple);
        mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(true);
        m_HR_Layouts = new LinearLayout[]{mStaticHeartRate, mDynamicHeartRate};
        m_HR_TextTitles = new TextView[]{mStaticHeartRateTitle, mDynamicHeartRateTitle};
        m_HR_TextNums = new TextView[]{mStaticNumMinute, mDynamicNumMinute};
        m_HR_Layouts[m_HR_CurrentIndex].setBackgroundResource(R.drawable.btn_pink_ripple);
        m_HR_TextTitles[m_HR_CurrentIndex].setSelected(true);
        m_HR_TextNums[m_HR_CurrentIndex].setSelected(true);
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);
        deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        LogUtils.e("gy_view", "deviceCode: " + deviceCode);

        // The measure button is shown only for these two device codes.
        if (deviceCode.equals("2017") || deviceCode.equals("1021")) {
            mMeasure.setVisibility(View.VISIBLE);
        }
        // Panel titles get 12 sp text when the system language string does not contain "zh".
        if (!SystemUtil.getSystemLanguage().contains("zh")) {
            mStaticHeartRateTitle.setTextSize(12);
            mDynamicHeartRateTitle.setTextSize(12);
        }
    }

    private RunFragmentDataUtil mFragDataUtil;

    /**
     * Connects the data sources and draws the first day view for mCalendarDate.
     */
    private void initData() {
        mDataPicker.setText(mCalendarDate);
        mRecordDate.setText(mCalendarDate);
        mCalendarView.setDate(new Date().getTime());
        // Code "2017" receives updates through updataGets, so the activity registers itself; other
        // codes are asked for heart-rate data right away with cmdGetXinLvData.
        if (SmuuApplication.getApplication().getDeviceModel("code").equals("2017")) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(this);
        } else {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGetXinLvData();
        }

        // Must exist before getDayHistoricalData, which reads all period data through it.
        mFragDataUtil = new RunFragmentDataUtil(this);

        selectTabSetTitleBar();
        getDayHistoricalData();

        // mHandler targets this animator at mXin and starts it when live readings begin.
        xinAnim = AnimatorInflater.loadAnimator(this, R.animator.heartbeat);
    }

    /**
     * The if-chain handles the title-bar buttons and the measure button; the switch afterwards
     * handles the two panels by id. The back button returns early, while the calendar and measure
     * buttons fall through the switch without matching a case.
     */
    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            finish();
            return;
        } else if (view == mRight) {
            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        } else if (view == mMeasure) {
            // Measuring needs a connected device; otherwise a toast is shown and nothing is sent.
            if (!SmuuApplication.getApplication().getCurrConnectState()) {
                showToast(R.string.fragment_device_curr_no);
                return;
            }
            // Marks a measurement as pending, shows a progress dialog that a touch outside cannot
            // cancel, sends cmdGet77, and posts MSG_GET_HEARTRATE 120000 ms (120 s) later as the
            // timeout.
            heartRateState = false;
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.activity_blood_sugar_measure_ing));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet77();
            mHandler.sendEmptyMessageDelayed(MSG_GET_HEARTRATE, 120000);
        }
        switch (view.getId()) {
            // Switches to the dynamic chart; code "1021" never shows it. The period tabs become
            // unclickable because the dynamic chart has no periods, and setClickState swaps the
            // visible chart and panel highlight.
            case R.id.dynamicHeartRate:
                if (deviceCode.equals("1021")) {
                    return;
                }
                m_HR_Index = 1;
                for (AlphaTabView mAlphaTabView : mAlphaTabViews) {
                    mAlphaTabView.setClickable(false);
                }
                setClickState();
                mXin.setVisibility(View.VISIBLE);
                String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
                // For code "2017" the measure button and heart image are hidden. When connected,
                // that day's data is requested from the device and drawn once updataGets receives
                // GET_80; otherwise stored records are drawn now.
                if (deviceCode.equals("2017")) {
                    mMeasure.setVisibility(View.GONE);
                    mXin.setVisibility(View.GONE);
                    if (SmuuApplication.getApplication().getCurrConnectState()) {
                        if (deviceCode.equals("2012") || deviceCode.equals("2112")) {
                            invalidateDynamicHeartRateValues();
                        } else {
                            try {
                                // Start of mCalendarDate in epoch seconds, passed to cmdGet80.
                                long date = sdf.parse(mCalendarDate + " 0:0:0").getTime() / 1000;
                                LogUtils.d("gy_view", "onClick dynamicHeartRate date: " + date);
                                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet80(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        invalidateDynamicHeartRateValues();
                    }

                }
                // Clears the large reading until a live value or a chart touch sets it again.
                mHeartRateCount.setText("- -");
                // Writes the connected device's stored records for mCalendarDate through
                // FileUtil.saveFile, one line each: the date, a "*****" separator and the value.
                List<HealthyDataEn> healthydata = new SQLiteUtil(this).getHealthyAllData2(mCalendarDate);
                String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                // With no known device id, "000000" is used so records stored under that id still
                // match; invalidateDynamicHeartRateValues follows the same rule.
                if (connectDevice.equals("")) {
                    connectDevice = "000000";
                }
                StringBuffer sb = new StringBuffer();
                for (HealthyDataEn en : healthydata) {
                    if (en.deviceId.equals(connectDevice)) {
                        LogUtils.e("gy", "HealthyDataEn en.healthydata: " + en.date);
                        LogUtils.e("gy", "HealthyDataEn en.healthydata: " + en.healthydata);
                        sb.append(en.date + " " + "*****" + " " + en.healthydata + "\n");
                    }
                }
                FileUtil.saveFile(HeartRateActivity.this, sb.toString(), "healthy", "test.txt");
                break;
            case R.id.staticHeartRate:
                // Returns to the period chart: the tabs become clickable again, the heart image is
                // hidden, and for code "2017" the measure button reappears.
                m_HR_Index = 0;
                for (AlphaTabView mAlphaTabView : mAlphaTabViews) {
                    mAlphaTabView.setClickable(true);
                }
                setClickState();
                mXin.setVisibility(View.GONE);
                if (SmuuApplication.getApplication().getDeviceModel("code").equals("2017")) {
                    mMeasure.setVisibility(View.VISIBLE);
                }
                mHeartRateCount.setText("- -");
                break;
        }
    }

    /**
     * Rebuilds the dynamic chart from the database records of mCalendarDate whose deviceId matches
     * the connected device. Each match adds a label and an Entry whose x is that label's index.
     * While the dynamic chart is selected, its x-axis gets a label formatter and the chart is
     * redrawn after every match, so the last pass shows all records. A value that is not a number
     * makes Float.parseFloat throw out of this method.
     */
    private void invalidateDynamicHeartRateValues() {
        mDynamicHeartRateLabels.clear();
        mDynamicHeartRateValues.clear();
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);

        List<HealthyDataEn> healthyAllData = sqLiteUtil.getHealthyAllData2(mCalendarDate);
        LogUtils.d("gy", "invalidateDynamicHeartRateValues healthyAllData.size: " + healthyAllData.size());
        String connectDevice = SmuuApplication.getApplication().getConnectDevice();
        if (connectDevice.equals("")) {
            connectDevice = "000000";
        }
        for (int i = 0; i < healthyAllData.size(); i++) {
            if(connectDevice.equals(healthyAllData.get(i).deviceId)) {
                // Spaces become commas before splitting, and element 1 is the text after the first
                // separator, so a date "A B" gives label "B"; a date with no separator makes index
                // 1 out of range.
                String[] date = healthyAllData.get(i).date.replace(" ", ",").split(",");
                mDynamicHeartRateLabels.add(date[1]);
                mDynamicHeartRateValues.add(new Entry(mDynamicHeartRateLabels.size() - 1, Float.parseFloat(healthyAllData.get(i).healthydata)));
                if (m_HR_Index == 1) {
                    // initChartView turns this axis off for chart 1, so it is enabled again here
                    // with a formatter for the dynamic labels.
                    XAxis xAxis = mLineCharts[m_HR_Index].getXAxis();
                    xAxis.setEnabled(true);
                    xAxis.setGranularity(1.0f);
                    xAxis.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            xAxis.setLabelCount(6);
                            if (mDynamicHeartRateLabels.size() > 0) {
                                // Modulo keeps any x value inside the label list: with 3 labels, x
                                // = 4 maps to index 1. An empty list gives an empty label.
                                return mDynamicHeartRateLabels.get((int) value % mDynamicHeartRateLabels.size());
                            }
                            return "";
                        }
                    });
                    setData(mLineCharts[m_HR_Index], m_HR_Index, 0);
                    // redraw
                    mLineCharts[m_HR_Index].invalidate();
                }
            }
        }
    }

    /**
     * Shows the chart chosen by m_HR_Index and highlights its panel. The new chart is set up first
     * with period 0. The old chart is hidden before the new one is shown, so when both indices are
     * equal the chart stays visible. m_HR_CurrentIndex must still hold the old index while its
     * highlight is removed, which is why it is updated last.
     */
    public void setClickState() {
        initChartView(mLineCharts[m_HR_Index], m_HR_Index, 0);
        mLineCharts[m_HR_CurrentIndex].setVisibility(View.GONE);
        mLineCharts[m_HR_Index].setVisibility(View.VISIBLE);
        m_HR_Layouts[m_HR_CurrentIndex].setBackgroundResource(R.drawable.btn_white_ripple);
        m_HR_Layouts[m_HR_Index].setBackgroundResource(R.drawable.btn_pink_ripple);
        m_HR_TextTitles[m_HR_CurrentIndex].setSelected(false);
        m_HR_TextNums[m_HR_CurrentIndex].setSelected(false);
        m_HR_TextTitles[m_HR_Index].setSelected(true);
        m_HR_TextNums[m_HR_Index].setSelected(true);
        m_HR_CurrentIndex = m_HR_Index;
    }

    /**
     * Installs the tab listener: the dynamic panel is clickable only on tab 0, the chosen period
     * is loaded, and the highlight moves from the old tab to the new one before
     * mAlphaTabCurrentIndex changes.
     */
    private void selectTabSetTitleBar() {
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabNum) {
                onTabSelectedNum = tabNum;
                if (tabNum != 0) {
                    mDynamicHeartRate.setClickable(false);
                } else {
                    mDynamicHeartRate.setClickable(true);
                }
                updateHistoricalData(tabNum);

                mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_white_ripple);
                mAlphaTabViews[tabNum].setBackgroundResource(R.drawable.btn_pink2_ripple);
                mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(false);
                mAlphaTabViews[tabNum].setSelected(true);

                mAlphaTabCurrentIndex = tabNum;
            }
        });
    }

    /**
     * Loads a tab's data: 0 day, 1 week, 2 month, 3 year; other numbers do nothing. For the two
     * measure-capable codes, the measure button appears only on the day tab.
     */
    public void updateHistoricalData(int tabNum) {
        if (deviceCode.equals("2017") || deviceCode.equals("1021")) {
            mMeasure.setVisibility(tabNum == 0 ? View.VISIBLE : View.GONE);
        }
        switch (tabNum) {
            case 0:
                // When the device type is 1, day data is requested from the device with
                // cmdGetXinLvData and the local day view is not reloaded here.
                if (SmuuApplication.getApplication().getDeviceType() == 1) {
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdGetXinLvData();
                } else {
                    getDayHistoricalData();
                }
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

    /**
     * Stores one measurement result and refreshes the day view. A reading of "0" is rejected with
     * a toast. Otherwise the reading is shown at once, mFragDataUtil is given its date before
     * getHealthy is read, and a record is appended only when that list is not empty and its last
     * record's time differs, so a repeat of the latest time is skipped. A non-numeric reading is
     * stored as 0.
     */
    public void addHeartRateData(String date, String time, String xin) {
        LogUtils.d("gy_view", "addHeartRateData date : " + date + " time : " + time + " xin : " + xin);
        if (xin.equals("0")) {
            showToast(R.string.firmware_activity_health_data_error);
            return;
        }
        mHeartRateCount.setText(xin);
        mFragDataUtil.setData(date);
        int num = 0;
        try {
            num = Integer.parseInt(xin);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Lv3En lv3En = new Lv3En();
        lv3En.num = num;
        lv3En.date = time;
        List<Lv3En> healthy = mFragDataUtil.getHealthy();
        if (healthy.size() > 0) {
            LogUtils.d("gy_view", "index 2: " + healthy.get(healthy.size() - 1).date);
            if (!time.equals(healthy.get(healthy.size() - 1).date)) {
                mFragDataUtil.addHealthy(lv3En);
            }
        }
        LogUtils.d("gy_view", "data size : " + healthy.size());
        LogUtils.i("gy_view", "mAlphaTabCurrentIndex : " + mAlphaTabCurrentIndex);
        // 更新数据
        if (mAlphaTabCurrentIndex == 0) {
            getDayHistoricalData();
        }
    }

    /**
     * Builds the day chart for mCalendarDate from the getHealthy list, in list order. highest is
     * the largest reading, lowest ignores zeros once a non-zero value is seen, and the large
     * number shows the last non-zero reading. Each Entry stores the running extremes up to that
     * point. Example: readings 0, 72, 65, 80 give entries with (0,0), (72,72), (72,65), (80,65),
     * and the fields show highest 80, lowest 65 and reading 80.
     */
    public void getDayHistoricalData() {
        mHeartRateCount.setText("- -");
        mStaticHeartRateDayLabels.clear();
        mStaticHeartRateDayValues.clear();
        mDataPicker.setText(mCalendarDate);
        mFragDataUtil.setData(mCalendarDate);
        List<Lv3En> healthy = mFragDataUtil.getHealthy();
        LogUtils.d("gy_view", "staticHeartRateList.size: " + healthy.size());
        if (healthy.size() > 0) {
            int highest = healthy.get(0).num;
            int lowest = healthy.get(0).num;

            String bmp = "- -";

            for (int i = 0; i < healthy.size(); i++) {

                if (highest < healthy.get(i).num) {
                    highest = healthy.get(i).num;
                }

                if (lowest == 0) {
                    lowest = healthy.get(i).num;
                } else if (lowest > healthy.get(i).num && healthy.get(i).num > 0) {
                    lowest = healthy.get(i).num;
                }


                if (healthy.get(i).num > 0) {
                    bmp = String.valueOf(healthy.get(i).num);
                }


                mStaticHeartRateDayLabels.add(healthy.get(i).date);
                mStaticHeartRateDayValues.add(new Entry(mStaticHeartRateDayLabels.size() - 1, healthy.get(i).num, new HighestAndLowest(highest, lowest)));
            }

            String highestStr = String.valueOf(highest);
            String lowestStr = String.valueOf(lowest);

            LogUtils.d("gy_view", "highest: " + highestStr + "\t" + "lowest: " + lowestStr);

            // highest stays 0 only when no reading is above 0, so the fields show dashes instead
            // of zeros.
            if (highest == 0) {
                mHighestHeartRate.setText("- -");
                mLowestHeartRate.setText("- -");
                mStaticNumMinute.setText("- -");
            } else {
                mHeartRateCount.setText(bmp);
                mHighestHeartRate.setText(highestStr);
                mLowestHeartRate.setText(lowestStr);
                mStaticNumMinute.setText(bmp + getString(R.string.activity_heartrate_times_per_minute));
            }
        } else {
            mHighestHeartRate.setText("- -");
            mLowestHeartRate.setText("- -");
            mStaticNumMinute.setText("- -");
        }

        // Redraws the chart chosen by m_HR_Index; when that is chart 1, setData uses the dynamic
        // values instead of the day lists.
        initChartView(mLineCharts[m_HR_Index], m_HR_Index, 0);
    }

    /**
     * Builds seven points, the six days before mCalendarDate and that date, oldest first, each the
     * average of that day's readings above 0. Each Entry carries that day's own highest and
     * lowest. The per-minute text takes the latest non-zero average. If mCalendarDate cannot be
     * parsed, the chart is not redrawn and the fields show dashes.
     */
    public void getWeekHistoricalData() {
        mHeartRateCount.setText("- -");
        mStaticHeartRateWeekLabels.clear();
        mStaticHeartRateWeekValues.clear();

        int highest = 0;
        int lowest = 0;

        int bmp = 0;

        try {
            Date date = sdf.parse(mCalendarDate);
            for (int i = 6; i >= 0; i--) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -i);

                String day = sdf.format(calendar.getTime());
                if (i == 6) {
                    mDataPicker.setText(day + "~" + mCalendarDate);
                }
                String dayLabel = SimpleDateFormatUtil.M_d().format(calendar.getTime());
                mStaticHeartRateWeekLabels.add(dayLabel);

                mFragDataUtil.setData(day);
                List<Lv3En> healthy = mFragDataUtil.getHealthy();
                int average = 0;
                int hightest1 = 0;
                int lowest1 = 0;
                if (healthy.size() > 0) {
                    // times starts at 1, so times - 1 counts the positive readings: 70, 0, 80 give
                    // 150 / 2 = 75. Integer division truncates, so 70 and 81 also give 75.
                    int times = 1;
                    int sum = 0;
                    for (Lv3En en : healthy) {
                        if (en.num > 0) {
                            if (hightest1 == 0) {
                                hightest1 = en.num;
                                lowest1 = hightest1;
                            }
                            if (hightest1 < en.num) {
                                hightest1 = en.num;
                            }
                            if (lowest1 > en.num) {
                                lowest1 = en.num;
                            }
                            sum += en.num;
                            times++;
                        }
                    }
                    if (times > 1) {
                        average = sum / (times - 1);
                    }
                    if (average > 0) {
                        bmp = average;
                    }

                    highest = hightest1;
                    lowest = lowest1;
                }
                // A day without positive readings still gets a point at 0, so the seven points
                // always line up with the seven labels.
                mStaticHeartRateWeekValues.add(new Entry(mStaticHeartRateWeekLabels.size() - 1, average, new HighestAndLowest(hightest1, lowest1)));
                LogUtils.i("gy_view", "week day: " + day + "\tdayLabel: " + dayLabel + "\tbmp: " + average);
            }
            initChartView(mLineCharts[m_HR_Index], m_HR_Index, 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String highestStr = String.valueOf(highest);
        String lowestStr = String.valueOf(lowest);

        if (highest == 0) {
            mHighestHeartRate.setText("- -");
            mLowestHeartRate.setText("- -");
            mStaticNumMinute.setText("- -");
        } else {
            mHighestHeartRate.setText(highestStr);
            mLowestHeartRate.setText(lowestStr);
            mStaticNumMinute.setText(bmp + getString(R.string.activity_heartrate_times_per_minute));
        }
    }

    /**
     * Builds one point per day for the month that ends on mCalendarDate, with the same per-day
     * average and extremes as the week view; the formatter shows 15 labels for this period.
     */
    public void getMonthHistoricalData() {
        mHeartRateCount.setText("- -");
        mStaticHeartRateMonthLabels.clear();
        mStaticHeartRateMonthValues.clear();

        int highest = 0;
        int lowest = 0;
        int bmp = 0;
        try {
            Date date = sdf.parse(mCalendarDate);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date);
            calendar1.add(Calendar.MONTH, -1);
            // Span in days from the same date one month earlier; Calendar.add moves a missing
            // day-of-month to the last day of that month. Rounding absorbs a daylight-saving hour,
            // and the -1 lets the loop from days down to 0 cover exactly that many days: 30 days
            // give i = 29 down to 0.
            long timeInMillis = date.getTime() - calendar1.getTimeInMillis();
            int days = (int) Math.round(timeInMillis / (24 * 60 * 60 * 1000.0));
            days = days - 1;

            for (int i = days; i >= 0; i--) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -i);

                String day = sdf.format(calendar.getTime());
                // The first pass is the oldest day, so it starts the range text.
                if (i == days) {
                    mDataPicker.setText(day + "~" + mCalendarDate);
                }
                String dayLabel = SimpleDateFormatUtil.M_d().format(calendar.getTime());

                mStaticHeartRateMonthLabels.add(dayLabel);
                mFragDataUtil.setData(day);
                List<Lv3En> healthy = mFragDataUtil.getHealthy();

                int average = 0;
                int hightest1 = 0;
                int lowest1 = 0;
                int times = 1;
                int sum = 0;

                for (Lv3En en : healthy) {
                    if (en.num > 0) {
                        if (hightest1 == 0) {
                            hightest1 = en.num;
                            lowest1 = hightest1;
                        }
                        if (hightest1 < en.num) {
                            hightest1 = en.num;
                        }
                        if (lowest1 > en.num) {
                            lowest1 = en.num;
                        }
                        sum += en.num;
                        times++;
                    }
                }

                if (times > 1) {
                    average = sum / (times - 1);
                }

                if (average > 0) {
                    bmp = average;
                }

                highest = hightest1;
                lowest = lowest1;

                mStaticHeartRateMonthValues.add(new Entry(mStaticHeartRateMonthLabels.size() - 1, average, new HighestAndLowest(hightest1, lowest1)));
            }
            initChartView(mLineCharts[m_HR_Index], m_HR_Index, 2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String highestStr = String.valueOf(highest);
        String lowestStr = String.valueOf(lowest);

        if (highest == 0) {
            mHighestHeartRate.setText("- -");
            mLowestHeartRate.setText("- -");
            mStaticNumMinute.setText("- -");
        } else {
            mHighestHeartRate.setText(highestStr);
            mLowestHeartRate.setText(lowestStr);
            mStaticNumMinute.setText(bmp + getString(R.string.activity_heartrate_times_per_minute));
        }
    }

    /**
     * Builds twelve monthly points for mYear, whichever date in that year is picked. Every day of
     * each month is read; the month's highest and lowest run across all its days with positive
     * readings, and average is recomputed for each day that has such readings. The range text
     * shows the year even when parsing fails.
     */
    public void getYearHistoricalData() {
        mHeartRateCount.setText("- -");
        mStaticHeartRateYearLabels.clear();
        mStaticHeartRateYearValues.clear();
        int highest = 0;
        int lowest = 0;
        int bmp = 0;
        try {
            // If "year-1-1" cannot be parsed by sdf, no points are built and the fields show
            // dashes.
            Date date = sdf.parse(mYear + "-1-1");
            for (int j = 0; j < 12; j++) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.MONTH, j);
                Date time = calendar.getTime();
                String timeLabel = SimpleDateFormatUtil.M().format(time);

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(time);
                calendar1.add(Calendar.MONTH, 1);

                // Days in the month from the gap to the same day of the next month, rounded so a
                // daylight-saving hour does not change the count: a 30-day month gives 30, and the
                // inner loop reads 30 days.
                long timeInMillis = calendar.getTimeInMillis();
                long timeInMillis1 = calendar1.getTimeInMillis();
                long days = timeInMillis1 - timeInMillis;
                days = Math.round(days / (1000.0 * 60 * 60 * 24));

                LogUtils.i("gy_view", "time: " + timeInMillis + "\t" + "timeInMillis: " + timeInMillis1 + "\tdays: " + days);

                mStaticHeartRateYearLabels.add(timeLabel);

                int average = 0;
                // Reset per month but not per day, so hightest1 and lowest1 span the whole month.
                int hightest1 = 0;
                int lowest1 = 0;
                for (int i = 0; i < days; i++) {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(calendar.getTime());
                    calendar2.add(Calendar.DATE, i);

                    String daySdf = sdf.format(calendar2.getTime());
                    mFragDataUtil.setData(daySdf);
                    List<Lv3En> healthy = mFragDataUtil.getHealthy();

                    int times = 1;
                    int sum = 0;
                    for (Lv3En en : healthy) {
                        if (en.num > 0) {
                            if (hightest1 == 0) {
                                hightest1 = en.num;
                                lowest1 = hightest1;
                            }
                            if (hightest1 < en.num) {
                                hightest1 = en.num;
                            }
                            if (lowest1 > en.num) {
                                lowest1 = en.num;
                            }
                            sum += en.num;
                            times++;
                        }
                    }

                    if (times > 1) {
                        average = sum / (times - 1);
                    }
                }

                if (average > 0) {
                    bmp = average;
                }

                highest = hightest1;
                lowest = lowest1;

                mStaticHeartRateYearValues.add(new Entry(mStaticHeartRateYearLabels.size() - 1, average, new HighestAndLowest(hightest1, lowest1)));
            }
            initChartView(mLineCharts[m_HR_Index], m_HR_Index, 3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mDataPicker.setText(mYear);
        String highestStr = String.valueOf(highest);
        String lowestStr = String.valueOf(lowest);

        if (highest == 0) {
            mHighestHeartRate.setText("- -");
            mLowestHeartRate.setText("- -");
            mStaticNumMinute.setText("- -");
        } else {
            mHighestHeartRate.setText(highestStr);
            mLowestHeartRate.setText(lowestStr);
            mStaticNumMinute.setText(bmp + getString(R.string.activity_heartrate_times_per_minute));
        }
    }

    /**
     * Configures a chart and loads its data for one period (0 day, 1 week, 2 month, 3 year; the
     * dynamic chart is always given 0). Each call sets a new marker view and listener, and only
     * horizontal drag and zoom are allowed. Chart 0 gets an x-axis formatter that captures period
     * when it is created, so each call with a new period installs a fresh one; chart 1's x-axis is
     * turned off here.
     */
    public void initChartView(final LineChart lineChart, final int mLineChartIndex, final int period) {
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setOnChartValueSelectedListener(this);

        lineChart.getDescription().setEnabled(false);

        lineChart.setDrawGridBackground(false);

        lineChart.setDragEnabled(true);
        lineChart.setScaleXEnabled(true);
        lineChart.setScaleYEnabled(false);

        // 设置双击取消放大
        lineChart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(6f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        if (mLineChartIndex == 0) {
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (period == 0) {
                        // Label counts per period: 6 for day, 7 for week, 15 for month, 12 for
                        // year; modulo keeps x inside the list as in the dynamic formatter.
                        xAxis.setLabelCount(6);
                        if (mStaticHeartRateDayLabels.size() > 0) {
                            return mStaticHeartRateDayLabels.get((int) value % mStaticHeartRateDayLabels.size());
                        }
                        return "";
                    } else if (period == 1) {
                        xAxis.setLabelCount(7);
                        if (mStaticHeartRateWeekLabels.size() > 0) {
                            return mStaticHeartRateWeekLabels.get((int) value % mStaticHeartRateWeekLabels.size());
                        }
                        return "";
                    } else if (period == 2) {
                        xAxis.setLabelCount(15);
                        if (mStaticHeartRateMonthLabels.size() > 0) {
                            return mStaticHeartRateMonthLabels.get((int) value % mStaticHeartRateMonthLabels.size());
                        }
                        return "";
                    } else {
                        xAxis.setLabelCount(12);
                        if (mStaticHeartRateYearLabels.size() > 0) {
                            return mStaticHeartRateYearLabels.get((int) value % mStaticHeartRateYearLabels.size());
                        }
                        return "";
                    }
                }
            });
        } else {
            xAxis.setEnabled(false);
            xAxis.setLabelCount(15);
        }

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextSize(6f);
        // A fixed range of 0 to 210 with 6 forced labels puts a gridline every 42 beats: 0, 42,
        // 84, 126, 168, 210.
        leftAxis.setLabelCount(6, true);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisMaximum(210f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        setData(lineChart, mLineChartIndex, period);

        lineChart.setAutoScaleMinMaxEnabled(true);


        // get the legend (only possible after setting data)
        Legend l = lineChart.getLegend();
        // Form NONE hides the legend symbol for the unnamed data set.
        l.setForm(Legend.LegendForm.NONE);

        lineChart.invalidate();
    }

    /**
     * Puts the list for the chart and period into the chart's first data set; chart 1 always gets
     * mDynamicHeartRateValues, whatever period is passed. If the chart already has data, the set's
     * values are replaced and the set, the LineData and the chart are notified in that order so
     * ranges are recalculated, keeping the styling from the first call. Otherwise a new set is
     * created and styled: a cubic line in the health red with no values or circles, filled only on
     * chart 0.
     */
    public void setData(LineChart mLineChart, int mLineChartIndex, int period) {

        LineDataSet set1;

        if (mLineChart.getData() != null && ((LineData) mLineChart.getData()).getDataSetCount() > 0) {
            set1 = ((LineDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(0));
            if (mLineChartIndex == 0) {
                if (period == 0) {
                    set1.setValues(mStaticHeartRateDayValues);
                } else if (period == 1) {
                    set1.setValues(mStaticHeartRateWeekValues);
                } else if (period == 2) {
                    set1.setValues(mStaticHeartRateMonthValues);
                } else if (period == 3) {
                    set1.setValues(mStaticHeartRateYearValues);
                }
            } else {
                set1.setValues(mDynamicHeartRateValues);
            }


            set1.notifyDataSetChanged();
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            if (mLineChartIndex == 0) {
                if (period == 0) {
                    set1 = new LineDataSet(mStaticHeartRateDayValues, null);
                } else if (period == 1) {
                    set1 = new LineDataSet(mStaticHeartRateWeekValues, null);
                } else if (period == 2) {
                    set1 = new LineDataSet(mStaticHeartRateMonthValues, null);
                } else if (period == 3) {
                    set1 = new LineDataSet(mStaticHeartRateYearValues, null);
                } else {
                    set1 = null;
                }
            } else {
                set1 = new LineDataSet(mDynamicHeartRateValues, null);
            }
            set1.setDrawValues(false);
            set1.setDrawIcons(false);

            if (mLineChartIndex == 0) {
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            } else {
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            }
            set1.setColor(getColor(R.color.red_health_line));
            set1.setDrawCircleHole(false);
            set1.setDrawCircles(false);

            set1.setFormLineWidth(2f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);

            set1.setValueTextSize(9f);

            if (mLineChartIndex == 0) {
                set1.setDrawFilled(true);
            } else {
                set1.setDrawFilled(false);
            }
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);

            set1.setHighLightColor(getColor(R.color.red_health_line));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill reaches down to the left axis minimum, which initChartView sets to
                    // 0.
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // Gradient drawable fill on API 18 and above, a flat color below.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_pink);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getColor(R.color.pink2));
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            mLineChart.setData(data);
        }
        LogUtils.e("gy", "mLineChartIndex: " + mLineChartIndex + ", count: " + period);
        // A single point draws no line segment, so a day chart with one reading draws that point
        // as a circle; every other case hides circles.
        if (mLineChartIndex == 0 && period == 0 && mStaticHeartRateDayValues.size() == 1) {
            set1.setDrawCircles(true);
            set1.setCircleColor(getColor(R.color.red_health_line));
        } else {
            set1.setDrawCircles(false);
        }
    }

    /**
     * Shows the touched value as a whole number. On tab 0 nothing else changes; on other tabs the
     * entry's HighestAndLowest fills the summary fields, which every entry of the four static
     * lists carries.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        mHeartRateCount.setText(String.valueOf((int) h.getY()));
        if (onTabSelectedNum == 0){
            return;
        }
        HighestAndLowest highestAndLowest = (HighestAndLowest) e.getData();

        // A highest of 0 marks a point with no positive readings, shown as dashes.
        if (highestAndLowest.highest == 0) {
            mHighestHeartRate.setText("- -");
            mLowestHeartRate.setText("- -");
        } else {
            mHighestHeartRate.setText(String.valueOf(highestAndLowest.highest));
            mLowestHeartRate.setText(String.valueOf(highestAndLowest.lowest));
        }
    }

    /**
     * Clearing the selection leaves the fields as they are.
     */
    @Override
    public void onNothingSelected() {
    }

    /**
     * Handles forwarded Bluetooth data and the measurement timeout. It is built while the activity
     * object is constructed, so it runs on the main thread and may update views directly.
     */
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == BLE_STATE_DATA) {
                Bundle mBundle = msg.getData();
                String mSMUU_DATA_TYPE = mBundle.getString(SMUU_ACTION_DATA_TYPE);
                String[] strings = mSMUU_DATA_TYPE.split(",");
                LogUtils.d("gy_view", "HeartRateActivity handler : " + mSMUU_DATA_TYPE);
                String data = mBundle.getString(SMUU_ACTION_DATA);
                LogUtils.d("gy_view", "HeartRateActivity handler : " + data);
                // SEND_12 carries one live reading as JSON with a "bmp" field. It is always
                // appended to the dynamic values at x = mDynamicIndex, but the chart and large
                // number change only while the dynamic chart is selected. A missing or non-numeric
                // bmp throws inside the try and is logged.
                if (SMUU_DATA_SEND_12.equals(mSMUU_DATA_TYPE)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String bmp = jsonObject.optString("bmp", "");
                        mDynamicNumMinute.setText(bmp + getString(R.string.activity_heartrate_times_per_minute));
                        mDynamicHeartRateValues.add(new Entry(mDynamicIndex, Float.parseFloat(bmp)));
                        mDynamicIndex++;
                        if (m_HR_Index == 1) {
                            mHeartRateCount.setText(bmp);
                            setData(mLineCharts[m_HR_Index], m_HR_Index, 0);
                            // redraw
                            mLineCharts[m_HR_Index].invalidate();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("gye", "HeartRateActivity handler SMUU_DATA_SEND_12 Exception: " + e);
                    }
                    // Starts the 5 s timer and the heartbeat animation only when old_bpm is 0,
                    // which it is until the timer's first tick and again after it finishes.
                    if (old_bpm == 0) {
                        countDownTimer.start();
                        xinAnim.setTarget(mXin);
                        xinAnim.start();
                    }
                } else if (SMUU_DATA_GET_14.equals(mSMUU_DATA_TYPE)) {
                    // A GET_14 reply ends a pending measurement. Removing the timeout message
                    // cancels the 2 minute timeout posted by the measure button.
                    heartRateState = true;
                    mHandler.removeMessages(MSG_GET_HEARTRATE);
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // The reply holds an "arr" array whose items each have "bmp", "date_time"
                        // and "day_time"; each item goes to addHeartRateData with date_time as the
                        // date and day_time as the time. A missing key throws, is logged, and
                        // skips the remaining items.
                        JSONArray jsonArray = jsonObject.getJSONArray("arr");
                        if (jsonArray != null) {
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jObject = (JSONObject) jsonArray.get(j);
                                String bmp = jObject.getString("bmp");
                                String date_time = jObject.getString("date_time");
                                String day_time = jObject.getString("day_time");
                                addHeartRateData(date_time, day_time, bmp);
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("gye", "HeartRateActivity handler SMUU_DATA_GET_14 Exception: " + e);
                    }
                }
                // true marks the data message as handled; the other codes return false, and
                // Handler's own handleMessage, not overridden here, then runs.
                return true;
            }else if(msg.what == MSG_GET_HEARTRATE ){
                if(dialog != null) {
                    dialog.dismiss();
                }
                if(!heartRateState){
                    showToast(R.string.activity_heart_rate_get_heart_rate_failed);
                    heartRateState=true;
                }
            }
            return false;
        }
    }).get());

    /**
     * x position for the next live reading from SEND_12; it increases by one per reading.
     */
    int mDynamicIndex = 0;
    /**
     * Non-zero while countDownTimer counts down; see its onTick.
     */
    int old_bpm = 0;
    /**
     * Dialog of the current measurement; created by the measure button and dismissed by a GET_14
     * reply or by the timeout.
     */
    private ProgressDialog dialog;

    /**
     * Called by SmuuBluetoothManager after initData registered this activity for code "2017". Only
     * GET_80 reloads the dynamic chart from the database; every other type is ignored.
     */
    @Override
    public void updataGets(String dataType, String data) {
        if (dataType.equals(SMUU_DATA_GET_80)) {
            invalidateDynamicHeartRateValues();
        }
    }

    /**
     * Extremes attached to an Entry as its data so onValueSelected can show them for a touched
     * point; a highest of 0 means the point had no positive readings.
     */
    public static class HighestAndLowest {
        public int highest;
        public int lowest;

        public HighestAndLowest(int highest, int lowest) {
            this.highest = highest;
            this.lowest = lowest;
        }
    }
}
