/*
 * Runs a blood sugar screen that talks to a connected band through SmuuBluetoothManager, keeps
 * readings in SQLite and charts them. On start and on restart, getBloodSugarCreateModeStatus
 * either reads saved meal thresholds (device code "1021") or asks the band for its create-mode day
 * count with cmdGet78. The GET_78 reply in updataGets then shows one of three things: a setup
 * pager, a countdown message or the history view. The pager fills a BloodSugarUserEn that is sent
 * with cmdSet85, and a measure press sends cmdGet79 and waits for the GET_79 reply. History for
 * the selected date and tab is read from SQLite and drawn as a scatter over a banded line chart,
 * or as stacked percentage bars, while one handler times out band requests and receives the
 * article list fetched with OkGo.
 */
package com.obveria.imfit.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.BloodSugarAdapter;
import com.obveria.imfit.adapter.BloodSugarViewPagerAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.databinding.ItemBloodSugarViewpageView1Binding;
import com.obveria.imfit.databinding.ItemBloodSugarViewpageView2Binding;
import com.obveria.imfit.databinding.ItemBloodSugarViewpageView3Binding;
import com.obveria.imfit.databinding.ItemBloodSugarViewpageView4Binding;
import com.obveria.imfit.databinding.ItemBloodSugarViewpageView5Binding;
import com.obveria.imfit.databinding.ItemBloodSugarViewpageView6Binding;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.BloodSugarArticleEn;
import com.obveria.imfit.en.BloodSugarDataEn;
import com.obveria.imfit.en.BloodSugarUserEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.MyMarkerView2;
import com.obveria.imfit.view.MyRulerView;
import com.obveria.imfit.view.NoSwipeViewPager;
import com.obveria.imfit.view.ValuesMarkerView3;
import com.obveria.imfit.view.guideviewpage.ShadowTransformer;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*      血糖测量界面          */
public class BloodSugarActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SmuuBluetoothManager.OnUpdateSyncDataGets, SmuuBluetoothManager.OnUpdateSyncDataSets, OnChartValueSelectedListener {

    /**
     * Tab bar for day, week, month and year history; its tab-change listener is installed in
     * selectTabSetTitleBar.
     */
    private AlphaTabsIndicator mAlphaIndicator;
    private AlphaTabView mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear;
    /**
     * Indexed by tab number 0 to 3, so mAlphaTabCurrentIndex can be used directly to swap
     * background and selected state.
     */
    private AlphaTabView[] mAlphaTabViews;
    /**
     * 0 is day, 1 week, 2 month, 3 year; updateHistoricalData switches on the same numbers, and
     * onValueSelected uses it to tell scatter points from stacked bars.
     */
    private int mAlphaTabCurrentIndex = 0;

    private RelativeLayout mDataLayout, mChartLayout, mLoadingData;
    private LineChart mLineChart;
    private ScatterChart mScatterChart;
    private MyBarChart mBarChart;
    private CardView mCreateModeCard, mCardView;
    private TextView mState, mDesc1, mDesc2, mBloodSugarCount, mDataPicker, mDescView;
    private ImageView mSettings, mSettings2;
    private Button mMeasure;
    private LinearLayout mCountLayout;
    private TableRow mLabelLayout;

    private CalendarView mCalendarView;

    /**
     * The two timeout messages share the handler with the article codes 200, 201 and 404, so these
     * values must not reuse those numbers.
     */
    private final static int MSG_SAVE_INFO = 0x01;
    private final static int MSG_GET_BLOOD_SUGAR = 0x02;

    /**
     * Each label list is rebuilt together with its value list, and an entry's x value is the index
     * of its label, so the axis formatters can map x back to a time, day or month string.
     */
    private ArrayList<String> mBloodSugarDayLabels = new ArrayList<>();
    private ArrayList<String> mBloodSugarWeekLabels = new ArrayList<>();
    private ArrayList<String> mBloodSugarMonthLabels = new ArrayList<>();
    private ArrayList<String> mBloodSugarYearLabels = new ArrayList<>();
    /**
     * Day readings are plain Entry points for the scatter chart. The other three hold BarEntry
     * stacks of four percentages made by proportion().
     */
    private ArrayList<Entry> mBloodSugarDayValues = new ArrayList<>();
    private ArrayList<BarEntry> mBloodSugarWeekValues = new ArrayList<>();
    private ArrayList<BarEntry> mBloodSugarMonthValues = new ArrayList<>();
    private ArrayList<BarEntry> mBloodSugarYearValues = new ArrayList<>();

    private NoSwipeViewPager mViewPager;
    private ItemBloodSugarViewpageView1Binding binding1;
    private ItemBloodSugarViewpageView2Binding binding2;
    private ItemBloodSugarViewpageView3Binding binding3;
    private ItemBloodSugarViewpageView4Binding binding4;
    private ItemBloodSugarViewpageView5Binding binding5;
    private ItemBloodSugarViewpageView6Binding binding6;

    /**
     * Rebuilt in setViewPage from the binding4 and binding5 buttons; the array index is also the
     * value stored into bloodSugarUserEn.
     */
    private RadioButton[] page4RadioButtons = new RadioButton[5];
    /**
     * Num holds the button just pressed and Current the one shown as checked; onCheckedChanged
     * moves the check from Current to Num.
     */
    private int page4RadioButtonsNum = 0, page4RadioButtonsCurrent = 0;
    private RadioButton[] page5RadioButtons = new RadioButton[4];
    private int page5RadioButtonsNum = 0, page5RadioButtonsCurrent = 0;

    /**
     * Mirrors the pager's current page so onCheckedChanged knows which radio set to adjust: 3 is
     * the binding4 card and 4 is the binding5 card.
     */
    private int pageItem = 0;
    /**
     * Set from the first field of the GET_78 reply, or forced to 13 for "1021" once thresholds
     * exist. At 13 or more, measuring and history loading are enabled.
     */
    private int createModeDay = 0;
    /**
     * Second field of the GET_78 reply; below 20, calculationStatus shows the create-mode-over
     * text instead of a low, normal or high status.
     */
    private int dataArrayNum = 0;
    /**
     * False only while a cmdSet85 save waits for its reply; the SET_85 reply sets it back, so the
     * three-second MSG_SAVE_INFO check shows the failure toast only when no reply came.
     */
    private boolean createModeState = true;
    /**
     * False only while a cmdGet79 measurement is pending; the GET_79 reply or the two-minute
     * MSG_GET_BLOOD_SUGAR message sets it back to true.
     */
    private boolean bloodSugarState = true;

    /**
     * Setup answers gathered by the pager. A fresh object is built in setViewPage, so this stays
     * null until the pager has been shown.
     */
    private BloodSugarUserEn bloodSugarUserEn;
    private RecyclerView mRecyclerView;
    private BloodSugarAdapter bloodSugarAdapter;

    //手环型号标记
    private String deviceCode = "";
    /**
     * Key for every SQLite read and delete here; initData replaces an empty value with "000000".
     */
    private String deviceId;
    private SQLiteUtil sqLiteUtil;
    private boolean isShowCalendarView = false;
    /**
     * Shared date formatter. mCalendarDate is always written through it, so lookups by date string
     * match what SQLite queries receive.
     */
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * Selected day for history, starting at today; the week and month ranges end at this date.
     */
    private String mCalendarDate = sdf.format(new Date());
    /**
     * Year shown by the year tab; updated from the calendar together with mCalendarDate.
     */
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());
    /**
     * Kept so setCardViewHeight can remove the previous listener before adding one for a new
     * article list.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * Makes the layout listener act on the first layout pass only; setCardViewHeight resets it for
     * each new list.
     */
    private boolean isCompletedDraw = false;
    /**
     * Progress dialog shown during a measurement; dismissed by the GET_79 reply or by the timeout
     * message.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes to views and registers
        // listeners that update them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_sugar);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending measurement, save and article messages so no toast appears after the
        // screen closes. The one-second request in getBloodSugarCreateModeStatus is posted on this
        // handler too, so it is removed here as well.
        handler.removeCallbacksAndMessages(null);
        // Clears the pending-measurement flag, since the timeout message that would have reset it
        // was just removed.
        bloodSugarState = true;
    }

    @SuppressLint("NonConstantResourceId")
    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_health_blood_sugar);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mDataLayout = findViewById(R.id.dataLayout);
        mState = findViewById(R.id.state);
        mDesc1 = findViewById(R.id.desc1);
        mDesc2 = findViewById(R.id.desc2);

        mAlphaTabViewDay = findViewById(R.id.alphaTabViewDay);
        mAlphaTabViewWeek = findViewById(R.id.alphaTabViewWeek);
        mAlphaTabViewMonth = findViewById(R.id.alphaTabViewMonth);
        mAlphaTabViewYear = findViewById(R.id.alphaTabViewYear);
        mAlphaIndicator = findViewById(R.id.alphaIndicator);

        mCreateModeCard = findViewById(R.id.createModeCard);
        mSettings = findViewById(R.id.setting);
        mSettings2 = findViewById(R.id.setting2);
        mDataPicker = findViewById(R.id.dataPicker);
        mCountLayout = findViewById(R.id.countLayout);
        mBloodSugarCount = findViewById(R.id.bloodSugarCount);
        mMeasure = findViewById(R.id.measure);
        mChartLayout = findViewById(R.id.chartLayout);
        mLineChart = findViewById(R.id.lineChart);
        mScatterChart = findViewById(R.id.scatterChart);
        mBarChart = findViewById(R.id.barChart);
        mLabelLayout = findViewById(R.id.label_layout);
        mDescView = findViewById(R.id.descView);
        mCardView = findViewById(R.id.cardView);

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mViewPager = findViewById(R.id.viewPager);
        mCalendarView = findViewById(R.id.calendarView);

        mLoadingData = findViewById(R.id.loadingDataLayout);


        // The clicks handled in onClick come from these views. The pager buttons are added later
        // in setViewPage.
        setOnClickListeners(mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear, mAlphaIndicator, mSettings, mSettings2, mDataPicker, mBloodSugarCount, mMeasure, mBarChart, mCalendarView);

        // The day tab starts highlighted, matching mAlphaTabCurrentIndex = 0.
        mAlphaTabViews = new AlphaTabView[]{mAlphaTabViewDay, mAlphaTabViewWeek, mAlphaTabViewMonth, mAlphaTabViewYear};
        mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_orange_ripple);
        mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(true);
        mCalendarView.setVisibility(View.GONE);

        mCalendarView.setOnDateChangeListener(onDateChangeListener);

        // All card layouts are inflated here, before any pager exists, so onClick can compare a
        // clicked view against their buttons whether or not the pager has been built.
        binding1 = ItemBloodSugarViewpageView1Binding.inflate(getLayoutInflater());
        binding2 = ItemBloodSugarViewpageView2Binding.inflate(getLayoutInflater());
        binding3 = ItemBloodSugarViewpageView3Binding.inflate(getLayoutInflater());
        binding4 = ItemBloodSugarViewpageView4Binding.inflate(getLayoutInflater());
        binding5 = ItemBloodSugarViewpageView5Binding.inflate(getLayoutInflater());
        binding6 = ItemBloodSugarViewpageView6Binding.inflate(getLayoutInflater());

        /*阿语的阿语、希伯来语输入框格式相反*/
        if (SystemUtil.getSystemLanguage().contains("ar") ||
                SystemUtil.getSystemLanguage().contains("he") ||
                SystemUtil.getSystemLanguage().contains("iw")) {
            binding3.tMorning.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt2);
            binding3.t82.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt);
            binding4.t9.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt2);
            binding4.l9.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt);
            binding5.tL39.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt4);
            binding5.mmolL39.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt3);
            binding5.tH139.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt2);
            binding5.mmolH139.setBackgroundResource(R.drawable.bg_blood_sugar_settings_txt);
        }

        //chartView 不显示无数据文字
        mLineChart.setNoDataText("");
        mBarChart.setNoDataText("");
        mScatterChart.setNoDataText("");

        // Builds the day charts from the still-empty lists, and the bar chart as a week chart, so
        // the first history load only refreshes data.
        initChartView();
        initChartView2(1, 1);
    }

    private void initData() {
        // The model code decides between the threshold-based flow ("1021") and the band-driven
        // create-mode flow throughout this class.
        deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        deviceId = SmuuApplication.getApplication().getConnectDevice();
        // With no connected device, readings are stored and read under "000000".
        if (deviceId.equals("")) deviceId = "000000";
        sqLiteUtil = new SQLiteUtil(this);
        mDataPicker.setText(mCalendarDate);
        mCalendarView.setDate(new Date().getTime());
        // Installs the tab listener; requestArticle must come before any handler message 200 can
        // arrive, because that branch fills the adapter it creates.
        selectTabSetTitleBar();
        requestArticle();
        // Both callbacks are registered before getBloodSugarCreateModeStatus sends cmdGet78, so
        // the GET_78 reply reaches updataGets.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(this);
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataSets(this);
        getBloodSugarCreateModeStatus();

        mMeasure.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press asks first, then deletes this device's "bloodsugardata" rows whose
                // date equals the selected date. Returning false leaves the event unconsumed, so
                // the normal click also runs when the finger lifts.
                View mDeleteDialog = LayoutInflater.from(BloodSugarActivity.this).inflate(R.layout.dialog_sports_record_delete, null);
                Dialog mDialog = new AlertDialog.Builder(BloodSugarActivity.this).create();
                Window window = mDialog.getWindow();
                window.setBackgroundDrawableResource(R.color.transparent);
                window.setGravity(Gravity.BOTTOM);
                mDialog.show();
                mDialog.setContentView(mDeleteDialog);
                mDeleteDialog.findViewById(R.id.cancel).setOnClickListener(view -> mDialog.dismiss());
                mDeleteDialog.findViewById(R.id.ok).setOnClickListener(view -> {
                    SQLiteUtil sqLiteUtil = new SQLiteUtil(getApplicationContext());
                    sqLiteUtil.sqlDelete("bloodsugardata", "date=? and deviceId", new String[]{mCalendarDate, deviceId});
                    // Redraws the current tab so the removed rows disappear from the chart and
                    // status text.
                    updateHistoricalData(mAlphaTabCurrentIndex);
                    mDialog.dismiss();
                });
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-checks setup state on return, for example after BloodSugarSettingsActivity may have
        // changed the saved thresholds.
        getBloodSugarCreateModeStatus();
    }

    @SuppressLint({"NonConstantResourceId", "ResourceType"})
    @Override
    public void onClick(View v) {
        // Views that match none of the pager buttons below leave item at 0, so after their own
        // handling they also reach setCurrentItem(0) at the end.
        int item = 0;
        if (v == mLeft) {
            finish();
        } else if (v == mRight) { //历史数据的日历控件展开点击事件
            // Toggles the calendar; the date listener hides it again after a pick and flips the
            // flag too, keeping the flag in step with visibility.
            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        } else if (v == mSettings || v == mSettings2) { //创建模式
            startActivity(this, BloodSugarSettingsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (v == mMeasure) {

            // Measuring needs a live connection; the command below would go nowhere otherwise.
            if (!SmuuApplication.getApplication().getCurrConnectState()) {
                showToast(R.string.fragment_device_curr_no);
                return;
            }

            // For every model except "1021", measuring stays blocked until createModeDay reaches
            // 13.
            if (!deviceCode.equals("1021")) {
                if (createModeDay < 13) {
                    showToast(R.string.activity_blood_sugar_measure_no_create_model_over_point);
                    return;
                }
            }

            // Only the last row of the returned list is checked: its date and time are joined and
            // parsed to get the hours since that reading.
            List<BloodSugarDataEn> bloodSugarAllDataEnList = sqLiteUtil.getBloodSugarAllData(deviceId);
            LogUtils.d("gy_view", "onClick bloodSugarAllDataEnList.size: " + bloodSugarAllDataEnList.size());
            if (bloodSugarAllDataEnList.size() > 0) {
                try {
                    String db_date = bloodSugarAllDataEnList.get(bloodSugarAllDataEnList.size() - 1).date;
                    String time = bloodSugarAllDataEnList.get(bloodSugarAllDataEnList.size() - 1).time;
                    SimpleDateFormat Y_M_dHms = SimpleDateFormatUtil.Y_M_dHms();
                    Date db_date_d = Y_M_dHms.parse(db_date + " " + time);
                    Date currentDate = new Date();
                    long diff = currentDate.getTime() - db_date_d.getTime();
                    // Milliseconds to hours: for example, a gap of 2,400,000 ms gives 0.667 h,
                    // which is under 1, so the toast shows and no measurement starts.
                    float H = diff / 1000f / 60 / 60;
                    LogUtils.d("gy_view", "onClick H: " + H + ", db_date: " + db_date + ", currentDate: " + Y_M_dHms.format(currentDate));

                    if (!deviceCode.equals("1021")) {
                        if (H < 1) {
                            showToast(R.string.activity_blood_sugar_measure_point);
                            return;
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Marks a measurement as pending; both the GET_79 reply and the timeout check this
            // flag.
            bloodSugarState = false;
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.activity_blood_sugar_measure_ing));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            if (deviceCode.equals("1021")) {
                BloodSugarUserEn bloodSugarUserEn = SmuuApplication.getApplication().getBloodSugarUserEn();
                // "1021" receives both meal thresholds scaled by 10 and truncated to int, for
                // example 5.6 becomes 56.
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet79((int) (bloodSugarUserEn.bloodSugarBeforeMeal * 10), (int) (bloodSugarUserEn.bloodSugarAfterMeal * 10));
            } else {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet79();
            }
            // Two-minute timeout (120000 ms). If no GET_79 reply clears it first,
            // MSG_GET_BLOOD_SUGAR dismisses the dialog and shows the failure toast.
            handler.sendEmptyMessageDelayed(MSG_GET_BLOOD_SUGAR, 120000);
        }


        // Guards the pager-button comparisons below; the bindings are set in initView, so past
        // that point this only stops early if inflation left one null.
        if (binding1 == null || binding2 == null || binding3 == null || binding4 == null || binding5 == null)
            return;
        // Page indices: 0 binding1, 1 binding2, 2 binding3 or binding6 depending on the model, 3
        // binding4, 4 binding5. Each back button goes to the previous index, and binding1's back
        // leaves the screen.
        if (v == binding1.back) {
            item = 0;
            finish();
        } else if (v == binding2.back) {
            item = 0;
        } else if (v == binding3.back || v == binding6.back) {
            item = 1;
        } else if (v == binding4.back) {
            item = 2;
        } else if (v == binding5.back) {
            item = 3;
        } else if (v == binding1.next) {
            item = 1;
        } else if (v == binding2.next) {
            item = 2;
        } else if (v == binding6.nextOrOk) {
            SmuuApplication.getApplication().setBloodSugarUserEn(bloodSugarUserEn);
            getBloodSugarCreateModeStatus();
            return; // 忽略setCurrentItem事件
        } else if (v == binding3.nextOrOk) {
            // Answering no on binding3 (bloodSugarHigh 0) finishes setup right away; yes goes on
            // to the binding4 card.
            if (bloodSugarUserEn.bloodSugarHigh == 0) {
                item = -1;
            } else {
                item = 3;
            }
        } else if (binding4.next == v) {
            item = 4;
        } else if (binding5.next == v) {
            // Each empty field counts as "0". The four values are stored as a comma list and must
            // add up to exactly 100, for example 18+82+0+0.
            String mmolL39 = binding5.mmolL39.getText().toString().trim();
            String mmol3910 = binding5.mmol3910.getText().toString().trim();
            String mmol101139 = binding5.mmol101139.getText().toString().trim();
            String mmolH139 = binding5.mmolH139.getText().toString().trim();
            mmolL39 = TextUtils.isEmpty(mmolL39) ? "0" : mmolL39;
            mmol3910 = TextUtils.isEmpty(mmol3910) ? "0" : mmol3910;
            mmol101139 = TextUtils.isEmpty(mmol101139) ? "0" : mmol101139;
            mmolH139 = TextUtils.isEmpty(mmolH139) ? "0" : mmolH139;

            bloodSugarUserEn.userDataProportion = mmolL39 + "," + mmol3910 + "," + mmol101139 + "," + mmolH139;
            int userProportion = Integer.parseInt(mmolL39) + Integer.parseInt(mmol3910) + Integer.parseInt(mmol101139) + Integer.parseInt(mmolH139);
            if (userProportion > 100) {
                showToast(R.string.item_blood_sugar_viewpage_view5_input_user_proportion_point);
                return;
            } else if (userProportion < 100) {
                showToast(R.string.item_blood_sugar_viewpage_view5_input_user_proportion_point2);
                return;
            }

            item = -1;
        }
        // -1 ends the pager: the answers go to the band with cmdSet85, and MSG_SAVE_INFO after
        // three seconds reports failure unless the SET_85 reply has already arrived.
        if (item == -1) {
            createModeState = false;
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet85();
            handler.sendEmptyMessageDelayed(MSG_SAVE_INFO, 3000);
            return;
        }
        LogUtils.d("gy_view", "item: " + item);
        // pageItem is updated together with the pager so onCheckedChanged adjusts the right radio
        // set.
        mViewPager.setCurrentItem(item);
        pageItem = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only presses made by the user pass; the setChecked calls below change check state
        // without a press, so they do not re-enter this logic.
        if (!buttonView.isPressed()) return;
        // The button index is stored directly: page4 buttons 0 to 4 become bloodSugarControlStatus
        // 0 to 4, page5 buttons 0 to 3 become targetTimeProportion 0 to 3.
        if (buttonView == page4RadioButtons[0]) {
            page4RadioButtonsNum = 0;
            bloodSugarUserEn.bloodSugarControlStatus = 0;
        } else if (buttonView == page4RadioButtons[1]) {
            page4RadioButtonsNum = 1;
            bloodSugarUserEn.bloodSugarControlStatus = 1;
        } else if (buttonView == page4RadioButtons[2]) {
            page4RadioButtonsNum = 2;
            bloodSugarUserEn.bloodSugarControlStatus = 2;
        } else if (buttonView == page4RadioButtons[3]) {
            page4RadioButtonsNum = 3;
            bloodSugarUserEn.bloodSugarControlStatus = 3;
        } else if (buttonView == page4RadioButtons[4]) {
            page4RadioButtonsNum = 4;
            bloodSugarUserEn.bloodSugarControlStatus = 4;
        } else if (buttonView == page5RadioButtons[0]) {
            page5RadioButtonsNum = 0;
            bloodSugarUserEn.targetTimeProportion = 0;
        } else if (buttonView == page5RadioButtons[1]) {
            page5RadioButtonsNum = 1;
            bloodSugarUserEn.targetTimeProportion = 1;
        } else if (buttonView == page5RadioButtons[2]) {
            page5RadioButtonsNum = 2;
            bloodSugarUserEn.targetTimeProportion = 2;
        } else if (buttonView == page5RadioButtons[3]) {
            page5RadioButtonsNum = 3;
            bloodSugarUserEn.targetTimeProportion = 3;
        }

        // Single choice is enforced here by hand. For example, on page 3 with Current 0, pressing
        // button 2 unchecks [0], checks [2] and sets Current to 2.
        if (pageItem == 3) {
            page4RadioButtons[page4RadioButtonsCurrent].setChecked(false);
            page4RadioButtons[page4RadioButtonsNum].setChecked(true);
            page4RadioButtonsCurrent = page4RadioButtonsNum;
        } else if (pageItem == 4) {
            page5RadioButtons[page5RadioButtonsCurrent].setChecked(false);
            page5RadioButtons[page5RadioButtonsNum].setChecked(true);
            page5RadioButtonsCurrent = page5RadioButtonsNum;
        }
    }

    @Override
    public void updataGets(String flag, String data) {

        // GET_78 data is "day,count", for example "5,12": day 5 shows the countdown text with 13 -
        // 5 = 8, and 12 becomes dataArrayNum.
        if (flag.equals(SmuuBluetoothManager.SMUU_DATA_GET_78)) {
            try {
                String[] dataCase = data.split(",");
                int createModeDay = Integer.parseInt(dataCase[0]);
                int dataArrayNum = Integer.parseInt(dataCase[1]);
                SmuuApplication.getApplication().setBloodSugarCreateModeDay(createModeDay);
                this.createModeDay = createModeDay;
                this.dataArrayNum = dataArrayNum;

                // Day 0 means setup has not started, so the pager is built and shown; from 13 on,
                // history loads; anything between shows the remaining-days text.
                if (createModeDay == 0) {
                    mViewPager.setVisibility(View.VISIBLE);
                    setViewPage();
                } else {
                    if (createModeDay >= 13) {
                        mDataLayout.setVisibility(View.VISIBLE);
                        mMeasure.setVisibility(View.VISIBLE);
                        updateHistoricalData(mAlphaTabCurrentIndex);
                    } else {
                        //创建模式中
                        mDataLayout.setVisibility(View.VISIBLE);
                        mMeasure.setVisibility(View.VISIBLE);
                        String createModeIng = getString(R.string.activity_blood_sugar_create_mode_ing_desc1).toString();
                        mDesc1.setText(String.format(Locale.ENGLISH, createModeIng, 13 - createModeDay));
                    }
                }
                // The loading cover is hidden only after a successful parse; a malformed reply
                // goes to the catch and leaves it shown.
                mLoadingData.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gy_view", "updataGets Exception: " + e.getMessage());
            }
        } else if (flag.equals(SmuuBluetoothManager.SMUU_DATA_GET_79)) {
            // Clears every pending message and callback on the handler, not only the two-minute
            // timeout, then marks the measurement finished.
            handler.removeCallbacksAndMessages(null);
            bloodSugarState = true;
            if (dialog != null) {
                dialog.dismiss();
            }
            // A reading of "0" or "0.0" counts as a failed measurement and is not shown.
            if (data.equals("0") || data.equals("0.0")) {
                showToast(R.string.firmware_activity_health_data_error);
                return;
            }
            mBloodSugarCount.setText(data);
            // Only the day tab reloads, since only its chart and count show single readings.
            if (mAlphaTabCurrentIndex == 0) updateHistoricalData(mAlphaTabCurrentIndex);
        }
    }

    @Override
    public void updataSets(String flag, String data) {
        // Save confirmed: resetting createModeState makes the pending MSG_SAVE_INFO check show
        // nothing, and the view switches from the pager to the data layout.
        if (flag.equals(SmuuBluetoothManager.SMUU_DATA_SET_85)) {
            createModeState = true;
            showToast(R.string.activity_setting_info2_save_success);
            mViewPager.setVisibility(View.GONE);
            mDataLayout.setVisibility(View.VISIBLE);
            SmuuApplication.getApplication().setBloodSugarUserEn(bloodSugarUserEn);
            // Model "2017" also records day 1 locally; the text then shows 12 days left.
            if (deviceCode.equals("2017")) SmuuApplication.getApplication().setBloodSugarCreateModeDay(1);
            String createModeIng = getString(R.string.activity_blood_sugar_create_mode_ing_desc1);
            mDesc1.setText(String.format(Locale.ENGLISH, createModeIng, 12));
        }
    }

    /**
     * Handles the article fetch result (200; 201 and 404 are ignored) and the two band timeouts,
     * all on the thread that created the activity.
     */
    private final Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 200) {
                String data = (String) msg.obj;

                // Each element of "data" must hold all six keys; one missing key throws
                // JSONException and the whole list is dropped.
                try {
                    List<BloodSugarArticleEn> bloodSugarArticleEnList = new ArrayList<>();
                    JSONObject jsObj = new JSONObject(data);
                    JSONArray dataArr = jsObj.getJSONArray("data");
                    for (int i = 0; i < dataArr.length(); i++) {
                        BloodSugarArticleEn bloodSugarArticleEn = new BloodSugarArticleEn();
                        JSONObject jsonObject = dataArr.getJSONObject(i);
                        String b_id = jsonObject.getString("b_id");
                        String icon_url = jsonObject.getString("icon_url");
                        String html_url_cn = jsonObject.getString("html_url_cn");
                        String html_url_en = jsonObject.getString("html_url_en");
                        String title_cn = jsonObject.getString("title_cn");
                        String title_en = jsonObject.getString("title_en");
                        bloodSugarArticleEn.id = b_id;
                        bloodSugarArticleEn.img = icon_url;
                        bloodSugarArticleEn.html_url_cn = html_url_cn;
                        bloodSugarArticleEn.html_url_en = html_url_en;
                        bloodSugarArticleEn.title_cn = title_cn;
                        bloodSugarArticleEn.title_en = title_en;
                        bloodSugarArticleEnList.add(bloodSugarArticleEn);
                    }
                    // The list is set before the adapter is attached; setCardViewHeight then sizes
                    // the RecyclerView from its first layout pass.
                    bloodSugarAdapter.setList(bloodSugarArticleEnList);
                    mRecyclerView.setAdapter(bloodSugarAdapter);
                    setCardViewHeight(bloodSugarArticleEnList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 201 || msg.what == 404) {
            } else if (msg.what == MSG_SAVE_INFO) {
                // Still false after three seconds means no SET_85 reply came, so the failure toast
                // shows and the flag is reset for the next attempt.
                if (!createModeState) {
                    showToast(R.string.activity_setting_info2_save_failure);
                    createModeState = true;
                }
            } else if (msg.what == MSG_GET_BLOOD_SUGAR) {
                // The dialog is dismissed either way; the failure toast shows only if the reading
                // never arrived.
                if (dialog != null) dialog.dismiss();
                if (!bloodSugarState) {
                    showToast(R.string.activity_blood_sugar_get_bloodsugar_failed);
                    bloodSugarState = true;
                }
            }
            // Returning false lets the Handler's own handleMessage run too; this Handler does not
            // override it.
            return false;
        }
    }).get());

    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

            Date date;
            try {
                // CalendarView gives a zero-based month, hence month + 1. Reformatting through sdf
                // gives the same string form as the other stored dates.
                date = SimpleDateFormatUtil.Y_M_d().parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                mCalendarDate = sdf.format(date);
            } catch (ParseException onSelectedDayChange) {
                onSelectedDayChange.printStackTrace();
                LogUtils.e("gye", "BloodSugarActivity onSelectedDayChange ParseException: " + onSelectedDayChange.getMessage());
            }

            // The year tab reads mYear, so picking any day also moves the year view.
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + ",\tmYear: " + mYear + ",\tmAlphaTabCurrentIndex: " + mAlphaTabCurrentIndex);
            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            // Hiding the calendar here is matched by flipping the flag, keeping the mRight toggle
            // in step.
            isShowCalendarView = !isShowCalendarView;

            updateHistoricalData(mAlphaTabCurrentIndex);
        }
    };

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // On the day tab the selection comes from the scatter chart, so the raw Y value is shown.
        if (mAlphaTabCurrentIndex == 0) { //Day Data
            mBloodSugarCount.setText(String.valueOf(h.getY()));
        } else { //Week,Month,Year Data
            // The other tabs select on the bar chart, whose entries are stacks of four
            // percentages. For example, {25, 75, 0, 0} shows "25%~75%~0%~0%".
            BarEntry entry = (BarEntry) e;
            float[] vals = entry.getYVals();
            String proportion = String.format(Locale.ENGLISH, "%.0f", vals[0]) + "%~" + String.format(Locale.ENGLISH, "%.0f", vals[1]) + "%~" + String.format(Locale.ENGLISH, "%.0f", vals[2]) + "%~" + String.format(Locale.ENGLISH, "%.0f", vals[3]) + "%";
            mBloodSugarCount.setText(proportion);
        }
    }

    private void selectTabSetTitleBar() {
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int tabNum) {
                // The new tab's data is loaded first, by number; the old index is still needed
                // below to clear its highlight.
                updateHistoricalData(tabNum);
                mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_white_ripple);
                mAlphaTabViews[tabNum].setBackgroundResource(R.drawable.btn_orange_ripple);
                mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(false);
                mAlphaTabViews[tabNum].setSelected(true);
                mAlphaTabCurrentIndex = tabNum;
            }
        });
    }

    //历史数据展示
    private void updateHistoricalData(int currentIndex) {

        String desc_str;
        if (currentIndex != 0) {
            desc_str = getString(R.string.activity_blood_sugar_point_desc2);
        } else {
            desc_str = getString(R.string.activity_blood_sugar_point_desc1);
        }
        mDescView.setText(desc_str);

        // The day tab shows the scatter layout and the count; the other tabs show the bar chart
        // and its label row instead.
        int aDay = (currentIndex == 0) ? View.GONE : View.VISIBLE;
        mLabelLayout.setVisibility(aDay);
        mBarChart.setVisibility(aDay);
        aDay = (currentIndex == 0) ? View.VISIBLE : View.GONE;
        mChartLayout.setVisibility(aDay);
        mCountLayout.setVisibility(aDay);

        // The measure and second settings buttons follow the tab only once setup is complete;
        // before that their visibility is left as other code set it.
        if (createModeDay >= 13) {
            mMeasure.setVisibility(aDay);
            mSettings2.setVisibility(aDay);
        }

        switch (currentIndex) {
            case 0:
                getDayHistoricalData();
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

    private void getDayHistoricalData() {

        // The placeholder stays when there are no readings for the date or setup is incomplete.
        mBloodSugarCount.setText("- -");
        mDataPicker.setText(mCalendarDate);
        mBloodSugarDayLabels.clear();
        mBloodSugarDayValues.clear();

        if (createModeDay >= 13) {

            // Updates the status title and texts from all stored readings before the date's points
            // are loaded.
            calculationStatus(deviceId);
            List<BloodSugarDataEn> bloodSugarDataEnList = sqLiteUtil.getBloodSugarData(mCalendarDate, deviceId);
            LogUtils.d("gy_view", "bloodSugarDataEnList.size: " + bloodSugarDataEnList.size());
            for (BloodSugarDataEn dataEn : bloodSugarDataEnList) {
                mBloodSugarDayLabels.add(dataEn.time);

                // x is the label's index, for example three readings get x = 0, 1 and 2, and the
                // axis formatter reads the time back from mBloodSugarDayLabels.
                mBloodSugarDayValues.add(new Entry(mBloodSugarDayLabels.size() - 1, Float.parseFloat(dataEn.bloodSugar)));
            }
            if (bloodSugarDataEnList.size() > 0) {
                // Shows the last reading of the list for that date.
                mBloodSugarCount.setText(bloodSugarDataEnList.get(bloodSugarDataEnList.size() - 1).bloodSugar);
            }
        }


        //刷新chart
        initChartView();
    }

    private void getWeekHistoricalData() {
        mBloodSugarCount.setText("- -");
        mBloodSugarWeekLabels.clear();
        mBloodSugarWeekValues.clear();

        //计算一周的血糖数据
        for (int i = 6; i >= 0; i--) {
            try {
                Date parse = sdf.parse(mCalendarDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                calendar.add(Calendar.DAY_OF_MONTH, -i);
                Date date = calendar.getTime();
                String format_ymd = sdf.format(date);

                if (i == 6) {
                    // The first (oldest) day starts the range shown in the date picker, for
                    // example "<6 days earlier>~<selected date>".
                    mDataPicker.setText(format_ymd + "~" + mCalendarDate);
                }
                SimpleDateFormat mMdSdf = SimpleDateFormatUtil.M_d();
                String format_md = mMdSdf.format(date);
                mBloodSugarWeekLabels.add(format_md);

                List<BloodSugarDataEn> bloodSugarDataEnList = sqLiteUtil.getBloodSugarData(format_ymd, deviceId);
                LogUtils.d("gy_view", "getWeekHistoricalData bloodSugarDataEnList.size: " + bloodSugarDataEnList.size());
                if (bloodSugarDataEnList.size() > 0) {
                    float[] proportionArr = proportion(bloodSugarDataEnList);
                    // Empty days still get a four-zero stack so the x positions stay contiguous
                    // and match the label indices.
                    mBloodSugarWeekValues.add(new BarEntry(mBloodSugarWeekLabels.size() - 1, new float[]{proportionArr[0], proportionArr[1], proportionArr[2], proportionArr[3]}));
                } else {
                    mBloodSugarWeekValues.add(new BarEntry(mBloodSugarWeekLabels.size() - 1, new float[]{0, 0, 0, 0}));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gy_view", "getWeekHistoricalData Exception: " + e.getMessage());
                // A failure stops the loop, so only the days before it are charted.
                break;
            }
        }

        //刷新chart
        if (createModeDay >= 13) initChartView2(1, 1);
    }

    private void getMonthHistoricalData() {
        mBloodSugarCount.setText("- -");
        mBloodSugarMonthLabels.clear();
        mBloodSugarMonthValues.clear();

        try {
            Date parse = sdf.parse(mCalendarDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            // The span is the days between the same day one month earlier and the selected date;
            // rounding absorbs a daylight-saving hour. After a 30-day month this gives 30.
            calendar.add(Calendar.MONTH, -1);
            long time = parse.getTime();
            long timeInMillis = calendar.getTimeInMillis();
            int days = (int) Math.round((time - timeInMillis) / (1000.0 * 60 * 60 * 24));
            LogUtils.i("gy_view", "time: " + time + "\ttimeInMillis: " + timeInMillis + "\tdays: " + days);

            // Walks from days - 1 down to 0, so the oldest day is bar 0 and the selected date is
            // last.
            for (int i = days - 1; i >= 0; i--) {

                Calendar mCalendar = Calendar.getInstance();
                mCalendar.setTime(parse);
                mCalendar.add(Calendar.DAY_OF_MONTH, -i);
                Date mDate = mCalendar.getTime();
                String format_ymd = sdf.format(mDate);
                if (i == days - 1) {
                    mDataPicker.setText(format_ymd + "~" + mCalendarDate);
                }
                SimpleDateFormat mMdSdf = SimpleDateFormatUtil.M_d();
                String format_md = mMdSdf.format(mDate);
                mBloodSugarMonthLabels.add(format_md);

                List<BloodSugarDataEn> bloodSugarDataEnList = sqLiteUtil.getBloodSugarData(format_ymd, deviceId);
                LogUtils.d("gy_view", "getMonthHistoricalData bloodSugarDataEnList.size: " + bloodSugarDataEnList.size());
                if (bloodSugarDataEnList.size() > 0) {
                    float[] proportionArr = proportion(bloodSugarDataEnList);
                    mBloodSugarMonthValues.add(new BarEntry(mBloodSugarMonthLabels.size() - 1, new float[]{proportionArr[0], proportionArr[1], proportionArr[2], proportionArr[3]}));
                } else {
                    mBloodSugarMonthValues.add(new BarEntry(mBloodSugarMonthLabels.size() - 1, new float[]{0, 0, 0, 0}));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gy_view", "getMonthHistoricalData Exception: " + e.getMessage());
        }

        //刷新chart
        if (createModeDay >= 13) initChartView2(2, 1);
    }

    private void getYearHistoricalData() {
        mBloodSugarCount.setText("- -");
        mBloodSugarYearLabels.clear();
        mBloodSugarYearValues.clear();

        try {
            // Starts at January 1 of mYear; each month below is an offset of whole months from it.
            Date parse = sdf.parse(mYear + "-1-1");
            mDataPicker.setText(mYear);
            // 遍历12个月份
            for (int i = 0; i < 12; i++) {
                Calendar mCalendar = Calendar.getInstance();
                //设置成年初
                mCalendar.setTime(parse);
                //月份相加
                mCalendar.add(Calendar.MONTH, i);
                Date mDate = mCalendar.getTime();
                String format_ymd = sdf.format(mDate);
                SimpleDateFormat mMdSdf = SimpleDateFormatUtil.M();
                String format_m = mMdSdf.format(mDate);


                // The month length comes from the gap to the first of the next month, for example
                // 31 for January and 28 or 29 for February.
                Calendar timeCalendar = Calendar.getInstance();
                timeCalendar.setTime(mDate);
                timeCalendar.add(Calendar.MONTH, 1);
                long time = mCalendar.getTimeInMillis();
                long timeInMillis = timeCalendar.getTimeInMillis();

                int days = (int) Math.round((timeInMillis - time) / (1000.0 * 60 * 60 * 24));
                LogUtils.i("gy_view", "time: " + time + "\ttimeInMillis: " + timeInMillis + "\tdays: " + days + "\tformat: " + format_ymd);

                mBloodSugarYearLabels.add(format_m);
                List<BloodSugarDataEn> bloodSugarDataEnArrayList = new ArrayList<>();
                // All readings of the month are merged into one list so proportion gives one
                // stacked bar per month.
                for (int j = 0; j < days; j++) {
                    Calendar dayCalendar = Calendar.getInstance();
                    dayCalendar.setTime(mCalendar.getTime());
                    dayCalendar.add(Calendar.DAY_OF_MONTH, j);
                    Date dayDate = dayCalendar.getTime();
                    String dayYMD = sdf.format(dayDate);
                    List<BloodSugarDataEn> bloodSugarDataEnList = sqLiteUtil.getBloodSugarData(dayYMD, deviceId);
                    LogUtils.d("gy_view", "getMonthHistoricalData bloodSugarDataEnList.size: " + bloodSugarDataEnList.size());
                    for (BloodSugarDataEn bloodSugarData : bloodSugarDataEnList) {
                        bloodSugarDataEnArrayList.add(bloodSugarData);
                    }
                }

                if (bloodSugarDataEnArrayList.size() > 0) {
                    float[] proportionArr = proportion(bloodSugarDataEnArrayList);
                    mBloodSugarYearValues.add(new BarEntry(mBloodSugarYearLabels.size() - 1, new float[]{proportionArr[0], proportionArr[1], proportionArr[2], proportionArr[3]}));
                } else {
                    mBloodSugarYearValues.add(new BarEntry(mBloodSugarYearLabels.size() - 1, new float[]{0, 0, 0, 0}));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("gy_view", "getYearHistoricalData Exception: " + e.getMessage());
        }

        //刷新chart
        if (createModeDay >= 13) initChartView2(3, 1);
    }

    /**
     * Buckets the readings: below 3.9, 3.9 to 10, above 10 and below 13.9, and 13.9 or more. Each
     * count becomes a percentage of the total.
     */
    private float[] proportion(List<BloodSugarDataEn> bloodSugarDataEnList) {
        float[] proportionArr = new float[4];
        try {
            float lowBloodSugar = 0;
            float normalBloodSugar = 0;
            float highBloodSugar = 0;
            float severeHighBloodSugar = 0;

            for (BloodSugarDataEn bloodSugarData : bloodSugarDataEnList) {
                Float bloodSugar = Float.valueOf(bloodSugarData.bloodSugar);
                if (bloodSugar < 3.9) lowBloodSugar++;
                else if (bloodSugar >= 3.9 && bloodSugar <= 10) normalBloodSugar++;
                else if (bloodSugar > 10 && bloodSugar < 13.9) highBloodSugar++;
                else if (bloodSugar >= 13.9) severeHighBloodSugar++;
            }
            // For example, readings 3.5, 5.0, 6.0 and 12.0 give 25, 50, 25 and 0. Callers only
            // pass non-empty lists, so the total is never zero here.
            float sumBloodSugar = lowBloodSugar + normalBloodSugar + highBloodSugar + severeHighBloodSugar;
            proportionArr[0] = lowBloodSugar / sumBloodSugar * 100;
            proportionArr[1] = normalBloodSugar / sumBloodSugar * 100;
            proportionArr[2] = highBloodSugar / sumBloodSugar * 100;
            proportionArr[3] = severeHighBloodSugar / sumBloodSugar * 100;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proportionArr;
    }


    private void getBloodSugarCreateModeStatus() {
        // "1021" needs no band round trip: both saved meal thresholds at zero mean setup is still
        // needed, otherwise the view goes straight to history.
        if (deviceCode.equals("1021")) {
            BloodSugarUserEn bloodSugarUserEn = SmuuApplication.getApplication().getBloodSugarUserEn();
            if (!(bloodSugarUserEn.bloodSugarBeforeMeal == 0 && bloodSugarUserEn.bloodSugarAfterMeal == 0)) {

                // Forcing 13 passes every createModeDay >= 13 gate in this class.
                createModeDay = 13;
                //创建模式结束
                mViewPager.setVisibility(View.GONE);
                mLoadingData.setVisibility(View.GONE);
                mCreateModeCard.setVisibility(View.GONE);
                mDescView.setVisibility(View.GONE);
                mDataLayout.setVisibility(View.VISIBLE);
                mMeasure.setVisibility(View.VISIBLE);
                mSettings2.setVisibility(View.VISIBLE);
                updateHistoricalData(mAlphaTabCurrentIndex);
            } else {
                mViewPager.setVisibility(View.VISIBLE);
                setViewPage();
            }
        } else {
            // 延迟一秒发送手环血糖创建模式请求
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!SmuuApplication.getApplication().getCurrConnectState()) {
                        showToast(R.string.fragment_device_curr_no);
                        finish();
                    } else {
                        //发送获取血糖创建模式
                        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet78();
                    }
                }
            }, 1000);
        }

    }

    private void initChartView() {
        //折线图
        // background color
        mLineChart.setBackgroundColor(Color.WHITE);
        // The line chart only draws a background band: the grid background color shows between the
        // two white fills set in setData, marking 3.9 to 10.
        mLineChart.setGridBackgroundColor(getColor(R.color.color_theme_bg_bs_range_hint));
        mLineChart.setDrawGridBackground(true);
        mLineChart.setDrawBorders(false);
        mLineChart.setTouchEnabled(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getXAxis().setEnabled(false);
        mLineChart.setNoDataText("");

        YAxis leftAxis = mLineChart.getAxisLeft();
        // Both charts fix Y to 0 to 14 so the band lines up with the scatter points drawn over it.
        leftAxis.setAxisMaximum(14f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);

        Legend l = mLineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setEnabled(false);


        //散点图
        MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view);
        mv.setFormatType(1);

        // set the marker to the chart
        mv.setChartView(mScatterChart);
        mScatterChart.setMarker(mv);
        mScatterChart.setOnChartValueSelectedListener(this);

        // no description text
        mScatterChart.getDescription().setEnabled(false);

        mScatterChart.setDrawGridBackground(false);
        mScatterChart.setDragXEnabled(true);
        mScatterChart.setDragYEnabled(false);
        mScatterChart.setScaleYEnabled(false);
        mScatterChart.setScaleXEnabled(true);
        mScatterChart.setDoubleTapToZoomEnabled(false);

        mScatterChart.setNoDataText("");

        XAxis xAxis = mScatterChart.getXAxis();
        xAxis.setLabelCount(6);
        xAxis.setTextSize(6f);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineWidth(1.2f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis value back to a reading time through its index; the modulo keeps
                // fractional or out-of-range axis values inside the label list.
                if (mBloodSugarDayLabels.size() > 0)
                    return mBloodSugarDayLabels.get(((int) value) % mBloodSugarDayLabels.size());
                else
                    return "";

            }
        });

        YAxis leftAxis2 = mScatterChart.getAxisLeft();
        leftAxis2.setAxisMaximum(14f);
        leftAxis2.setAxisMinimum(0f);
        leftAxis2.setEnabled(false);

        YAxis rightAxis = mScatterChart.getAxisRight();
        rightAxis.setLabelCount(8, true);
        rightAxis.setTextSize(6f);

        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setAxisMaximum(14f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);

        Legend l2 = mScatterChart.getLegend();
        // modify the legend ...
        l2.setForm(Legend.LegendForm.NONE);
        l2.setEnabled(false);

        // setData fills both charts from mBloodSugarDayValues; invalidate then redraws them.
        setData();
        mLineChart.invalidate();
        mScatterChart.invalidate();
    }

    /**
     * dataType 1, 2 and 3 are week, month and year, matching the lists setData2 reads; refresh 1
     * loads data, other values only restyle.
     */
    private void initChartView2(int dataType, int refresh) {
        // Resets the bar chart so a tab switch starts without the previous tab's data.
        mBarChart.clear();
        mBarChart.getDescription().setEnabled(false);

        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);

        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setHighlightFullBarEnabled(false);

        mBarChart.setScaleXEnabled(true);

        mBarChart.setScaleYEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);

        YAxis leftAxis = mBarChart.getAxisLeft();
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        leftAxis.setLabelCount(6, true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextSize(6f);
        leftAxis.setDrawLabels(true);
        // The Y axis is fixed at 0 to 100 because each stack holds percentages summing to 100, or
        // all zeros for an empty period.
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);

        XAxis xLabels = mBarChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);
        xLabels.setAxisLineWidth(1.2f);

        xLabels.setGranularity(1.0f);
        xLabels.setTextSize(6f);
        // The label count is set from inside the formatter, so it follows the data type this chart
        // was built with: 7, 15 or 12.
        xLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (dataType == 1) {
                    xLabels.setLabelCount(7);
                    if (mBloodSugarWeekLabels.size() > 0)
                        return mBloodSugarWeekLabels.get(((int) value) % mBloodSugarWeekLabels.size());
                } else if (dataType == 2) {
                    xLabels.setLabelCount(15);
                    if (mBloodSugarMonthLabels.size() > 0)
                        return mBloodSugarMonthLabels.get(((int) value) % mBloodSugarMonthLabels.size());
                } else {
                    xLabels.setLabelCount(12);
                    if (mBloodSugarYearLabels.size() > 0)
                        return mBloodSugarYearLabels.get(((int) value) % mBloodSugarYearLabels.size());
                }
                return "";
            }
        });
        if (refresh == 1) setData2(dataType);

        // Each load animates the bars along both axes over 600 ms.
        mBarChart.animateXY(600, 600);

        mBarChart.setOnChartValueSelectedListener(this);
        //图例隐藏
        Legend legend = mBarChart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);

        // 设置它们的Marker(这里指的是点击每个数据时显示的用户自定义视图)
        ValuesMarkerView3 mv = new ValuesMarkerView3(this, R.layout.custom_values_marker_view3);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
    }

    public void setData() {
        // At least ten points per band line so the band spans the chart even with few readings,
        // for example three readings still give lines from x = 0 to 9.
        int count = mBloodSugarDayValues.size();
        if (mBloodSugarDayValues.size() < 10) count = 10;

        ArrayList<Entry> valuesLow = new ArrayList<>();
        for (int i = 0; i < count; i++)
            valuesLow.add(new Entry(i, 3.9f));

        ArrayList<Entry> valuesHigh = new ArrayList<>();
        for (int i = 0; i < count; i++)
            valuesHigh.add(new Entry(i, 10f));

        // On later calls the two existing line sets are reused in the order they were added: index
        // 0 at 3.9, index 1 at 10.
        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {

            LineDataSet linearLow = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
            LineDataSet linearHigh = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            linearLow.setValues(valuesLow);
            linearHigh.setValues(valuesHigh);
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();

        } else {
            // create a dataset and give it a type

            // 普通类型的线
            LineDataSet set1 = new LineDataSet(valuesLow, null);
            // 位于左边的y轴
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            // 线的颜色
            set1.setColor(getColor(R.color.color_theme_bg_bs_range_hint2));
            set1.setDrawCircles(false);
            // 线的宽度
            set1.setLineWidth(0f);
            // 点的宽度
            set1.setCircleRadius(3f);
            // 透明度
            set1.setFillAlpha(255);
            set1.setDrawFilled(true);
            set1.setFillColor(Color.WHITE);
            set1.setDrawCircleHole(false);

            // 最小最大值之间的填充颜色
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // create a dataset and give it a type
            // 普通类型的线
            LineDataSet set2 = new LineDataSet(valuesHigh, null);
            // 位于左边的y轴
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            // 线的颜色
            set2.setColor(getColor(R.color.color_theme_bg_bs_range_hint2));
            set2.setDrawCircles(false);
            // 线的宽度
            set2.setLineWidth(0f);
            // 点的宽度
            set2.setCircleRadius(3f);
            // 透明度
            set2.setFillAlpha(255);
            set2.setDrawFilled(true);
            set2.setFillColor(Color.WHITE);
            set2.setDrawCircleHole(false);

            // 最小最大值之间的填充颜色
            set2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMaximum();
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);

            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            data.setDrawValues(false);
            // set data
            mLineChart.setData(data);
        }

        // Fewer than six readings limits the X labels to one per reading; otherwise the six set in
        // initChartView stays.
        if (mBloodSugarDayValues.size() < 6)
            mScatterChart.getXAxis().setLabelCount(mBloodSugarDayValues.size());

        // The scatter chart holds one data set; later calls replace its values with the current
        // day list.
        if (mScatterChart.getData() != null &&
                mScatterChart.getData().getDataSetCount() > 0) {
            ScatterDataSet linear = (ScatterDataSet) mScatterChart.getData().getDataSetByIndex(0);
            linear.setValues(mBloodSugarDayValues);
            mScatterChart.getData().notifyDataChanged();
            mScatterChart.notifyDataSetChanged();

        } else {
            ScatterDataSet set1 = new ScatterDataSet(mBloodSugarDayValues, null);
            set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
            set1.setScatterShapeHoleColor(Color.RED);
            set1.setScatterShapeHoleRadius(3f);
            set1.setColor(Color.RED);
            set1.setScatterShapeSize(8f);
            set1.setHighLightColor(Color.RED);
            set1.setDrawHorizontalHighlightIndicator(false);


            ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            ScatterData data = new ScatterData(dataSets);
            data.setDrawValues(false);
            // set data
            mScatterChart.setData(data);
        }
    }

    private void setData2(int dataType) {
        BarDataSet set1;
        // Reuses the existing bar data set if the chart still has one; otherwise builds one from
        // the list for this dataType.
        if (mBarChart.getData() != null &&
                mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            if (dataType == 1) {
                set1.setValues(mBloodSugarWeekValues);
            } else if (dataType == 2) {
                set1.setValues(mBloodSugarMonthValues);
            } else if (dataType == 3) {
                set1.setValues(mBloodSugarYearValues);
            }
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            if (dataType == 1) {
                set1 = new BarDataSet(mBloodSugarWeekValues, null);
            } else if (dataType == 2) {
                set1 = new BarDataSet(mBloodSugarMonthValues, null);
            } else if (dataType == 3) {
                set1 = new BarDataSet(mBloodSugarYearValues, null);
            } else {
                set1 = null;
            }
            set1.setDrawIcons(false);
            set1.setDrawValues(false);
            mBarChart.setRendererType(1);

            // One color per stack segment, in the order proportion fills them: low, normal, high,
            // severe high.
            int[] colors = new int[]{getColor(R.color.color_bs_bga_1), getColor(R.color.color_bs_bga_2), getColor(R.color.color_bs_bga_3), getColor(R.color.color_bs_bga_4)};
            set1.setColors(colors);
            set1.setStackLabels(new String[]{null, null, null, null});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);
            // Month charts use 0.5-wide bars; week and year use 0.2.
            if (dataType == 2) {
                data.setBarWidth(0.5f);
            } else {
                data.setBarWidth(0.2f);
            }

            mBarChart.setData(data);
        }
        mBarChart.setFitBars(true);
        mBarChart.invalidate();
    }

    //血糖状态
    private void calculationStatus(String deviceId) {
        // Reads all of this device's readings and scans from the end of the list backwards; the
        // last row sets the status: 1 low, 2 normal, 3 high.
        List<BloodSugarDataEn> bloodSugarAllDataList = sqLiteUtil.getBloodSugarAllData(deviceId);
        LogUtils.d("gy_view", "calculationStatuss bloodSugarAllDataList.size: " + bloodSugarAllDataList.size());
        int bloodSugarAllDataNum = bloodSugarAllDataList.size();
        //血糖状态 0：默认，1：低，2：正常，3：高
        int bloodSugarStatus = 0;
        int num = 0, lowNum = 0, highNum = 0;
        if (bloodSugarAllDataList.size() > 0) {
            for (int i = bloodSugarAllDataList.size() - 1; i >= 0; i--) {
                LogUtils.d("gy_view", "bloodSugar: " + bloodSugarAllDataList.get(i).bloodSugar);
                num++;
                Float bloodSugar = Float.valueOf(bloodSugarAllDataList.get(i).bloodSugar);
                if (bloodSugar < 3.9) { //小于正常值
                    if (i == bloodSugarAllDataList.size() - 1)
                        bloodSugarStatus = 1;
                    lowNum++;
                } else if (bloodSugar >= 3.9 && bloodSugar <= 10) {
                    if (i == bloodSugarAllDataList.size() - 1)
                        bloodSugarStatus = 2;
                } else if (bloodSugar > 10) {
                    if (i == bloodSugarAllDataList.size() - 1)
                        bloodSugarStatus = 3;
                    highNum++;
                }
                // Once the status is low or high, the scan stops after 20 rows. For a normal
                // status it runs through every row, so num ends as the total row count.
                if ((bloodSugarStatus == 1 || bloodSugarStatus == 3) && num >= 20) break;
            }
        }
        // For low or high status, num becomes the matching count among the scanned rows. For
        // example, 6 readings below 3.9 within the last 20 give num = 6.
        if (bloodSugarStatus == 1) num = lowNum;
        if (bloodSugarStatus == 3) num = highNum;

        int title;
        int desc = R.string.activity_blood_sugar_create_mode_over_desc1;
        int descNum = R.string.activity_blood_sugar_create_mode_over_desc2;
        // Fewer than 20 stored data arrays shows the create-mode-over title whatever the readings
        // are; other models also get a different text and lose the measure button.
        if (dataArrayNum < 20) {
            title = R.string.activity_blood_sugar_create_mode_over;
            if (!deviceCode.equals("1021")) {
                desc = R.string.activity_blood_sugar_create_mode_over_desc3;
                mMeasure.setVisibility(View.GONE);
            }
        } else {
            if (createModeDay >= 13) {
                switch (bloodSugarStatus) {
                    case 1:
                        title = R.string.activity_blood_sugar_low_bloodsugar;
                        desc = R.string.activity_blood_sugar_low_bloodsugar_desc1;
                        descNum = R.string.activity_blood_sugar_low_bloodsugar_desc2;
                        break;
                    case 2:
                        title = R.string.activity_blood_sugar_mode_normal;
                        desc = R.string.activity_blood_sugar_mode_normal_desc1;
                        descNum = R.string.activity_blood_sugar_mode_normal_desc2;
                        break;
                    case 3:
                        title = R.string.activity_blood_sugar_high_bloodsugar;
                        desc = R.string.activity_blood_sugar_high_bloodsugar_desc1;
                        descNum = R.string.activity_blood_sugar_high_bloodsugar_desc2;
                        break;
                    default:
                        title = R.string.activity_blood_sugar_create_mode_over;
                        break;
                }
            } else {
                title = R.string.activity_blood_sugar_create_mode_over;
            }
        }
        mState.setText(title);
        mDesc1.setText(desc);
        // descNum is a format string with one numeric slot filled by num.
        mDesc2.setText(String.format(Locale.ENGLISH, getString(descNum).toString(), num));
    }


    private void setViewPage() {

        BloodSugarViewPagerAdapter bloodSugarViewPagerAdapter = new BloodSugarViewPagerAdapter(this);
        bloodSugarViewPagerAdapter.addCardItem(binding1.getRoot());
        bloodSugarViewPagerAdapter.addCardItem(binding2.getRoot());
        // The third card depends on the model, which is why binding3 and binding6 share the back
        // target 1 in onClick.
        if (deviceCode.equals("1021")) bloodSugarViewPagerAdapter.addCardItem(binding6.getRoot());
        else bloodSugarViewPagerAdapter.addCardItem(binding3.getRoot());
        bloodSugarViewPagerAdapter.addCardItem(binding4.getRoot());
        bloodSugarViewPagerAdapter.addCardItem(binding5.getRoot());

        ShadowTransformer shadowTransformer = new ShadowTransformer(mViewPager, bloodSugarViewPagerAdapter);
        shadowTransformer.enableScaling(false);
        mViewPager.setAdapter(bloodSugarViewPagerAdapter);
        mViewPager.setPageTransformer(false, shadowTransformer);
        // Keeps three pages on each side alive, so every card's inputs survive moving between
        // pages.
        mViewPager.setOffscreenPageLimit(3);

        // Swiping is off, so only the back and next handlers in onClick move between cards.
        mViewPager.setCanSwipe(false);
        // A fresh answer object with defaults: male, no high blood sugar, control status 0, target
        // proportion 1 and shares "18,82,0,0".
        bloodSugarUserEn = new BloodSugarUserEn();
        bloodSugarUserEn.sex = 1; //1 Male || 0 FeMale

        binding1.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                bloodSugarUserEn.sex = 1;
                if (checkedId == binding1.female.getId()) bloodSugarUserEn.sex = 0;
            }
        });

        binding1.scaleviewAge.setOnChooseResulterListener(new MyRulerView.OnChooseResulterListener() {
            @Override
            public void onScrollResult(String value) {

            }
            @Override
            public void onEndResult(String value, float resultF) {
                // Only the whole part is kept, for example 30.7 becomes 30.
                int integerPart = (int) resultF;
                bloodSugarUserEn.age = integerPart;
            }
        });

        binding2.rulerHeight.setOnChooseResulterListener(new MyRulerView.OnChooseResulterListener() {
            @Override
            public void onScrollResult(String value) {

            }
            @Override
            public void onEndResult(String value, float resultF) {
                int integerPart = (int) resultF;
                bloodSugarUserEn.height = integerPart;
            }
        });

        binding2.rulerWeight.setOnChooseResulterListener(new MyRulerView.OnChooseResulterListener() {
            @Override
            public void onScrollResult(String value) {

            }

            @Override
            public void onEndResult(String value, float resultF) {
                int integerPart = (int) resultF;
                bloodSugarUserEn.weight = integerPart;
            }
        });

        bloodSugarUserEn.bloodSugarHigh = 0;
        binding3.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each change first resets to the no answer; yes then shows the extra views and
                // changes the button text, which decides whether nextOrOk finishes or continues in
                // onClick.
                bloodSugarUserEn.bloodSugarHigh = 0;
                binding3.view4.setVisibility(View.GONE);
                binding3.view5.setVisibility(View.GONE);
                binding3.nextOrOk.setText(R.string.fragment_music_list_guide_over);
                if (checkedId == binding3.yes.getId()) {
                    bloodSugarUserEn.bloodSugarHigh = 1;
                    binding3.view4.setVisibility(View.VISIBLE);
                    binding3.view5.setVisibility(View.VISIBLE);
                    binding3.nextOrOk.setText(R.string.fragment_music_list_guide_next);
                }
            }
        });

        // Both meal thresholds start from each ruler's first scale, so values exist even if the
        // rulers are never moved; the listeners overwrite them when a scroll ends.
        bloodSugarUserEn.bloodSugarBeforeMeal = binding6.rulerView1.getFirstScale(); //餐前
        LogUtils.d("gy", "rulerView1.getFirstScale: " + binding6.rulerView1.getFirstScale());
        binding6.rulerView1.setOnChooseResulterListener(new MyRulerView.OnChooseResulterListener() {
            @Override
            public void onScrollResult(String value) {

            }

            @Override
            public void onEndResult(String value, float resultF) {
                LogUtils.d("gy", "rulerView1.onEndResult resultF: " + resultF);
                bloodSugarUserEn.bloodSugarBeforeMeal = resultF;
            }
        });

        bloodSugarUserEn.bloodSugarAfterMeal = binding6.rulerView2.getFirstScale(); //餐后
        LogUtils.d("gy", "rulerView2.getFirstScale: " + binding6.rulerView2.getFirstScale());
        binding6.rulerView2.setOnChooseResulterListener(new MyRulerView.OnChooseResulterListener() {
            @Override
            public void onScrollResult(String value) {

            }

            @Override
            public void onEndResult(String value, float resultF) {
                LogUtils.d("gy", "rulerView2.onEndResult resultF: " + resultF);
                bloodSugarUserEn.bloodSugarAfterMeal = resultF;
            }
        });

        bloodSugarUserEn.bloodSugarControlStatus = 0;
        // The arrays are rebuilt from this binding, so their indices match the values
        // onCheckedChanged stores.
        page4RadioButtons = new RadioButton[]{binding4.radioButton, binding4.radioButton2, binding4.radioButton3, binding4.radioButton4, binding4.radioButton5};
        setOnCheckedChangeListeners(page4RadioButtons);

        bloodSugarUserEn.targetTimeProportion = 1;
        page5RadioButtons = new RadioButton[]{binding5.radioButton, binding5.radioButton2, binding5.radioButton3, binding5.radioButton4};
        setOnCheckedChangeListeners(page5RadioButtons);

        bloodSugarUserEn.userDataProportion = "18,82,0,0";
        setOnClickListeners(binding1.back, binding1.next, binding2.back, binding2.next,
                binding3.back, binding3.nextOrOk, binding6.back, binding6.nextOrOk,
                binding4.back, binding4.next, binding5.back, binding5.next);
    }

    private void setOnCheckedChangeListeners(RadioButton... radioButtons) {
        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnCheckedChangeListener(this);
        }
    }

    private void requestArticle() {
        // The adapter exists before the request is sent, because the handler's 200 branch fills
        // it.
        bloodSugarAdapter = new BloodSugarAdapter(R.layout.item_fragment_finds2_set_item_article);
        bloodSugarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                BloodSugarArticleEn allBean = (BloodSugarArticleEn) adapter.getData().get(position);

                String html_url_cn = allBean.html_url_cn;
                String html_url_en = allBean.html_url_en;
                String html_url = "";
                // A system language containing "zh" opens the cn page; every other language opens
                // the en page.
                if (SystemUtil.getSystemLanguage().contains("zh")) {
                    html_url = html_url_cn;
                } else {
                    html_url = html_url_en;
                }
                BaseActivity.startActivity(BloodSugarActivity.this, BloodSugarArticleActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "html_url", html_url);
            }
        });

        OkGo.get(RequestConfig2.getInstance().UPDATE_BLOOD_SUGAR).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> res) {
                try {
                    // Passes the raw body to the handler's 200 branch, where it is parsed; an
                    // exception here sends 201, which the handler ignores.
                    Message msg = Message.obtain();
                    msg.what = 200;
                    msg.obj = res.body();
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(201);
                    LogUtils.e("gy", "BloodSugarActivity requestArticle Exception: " + e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handler.sendEmptyMessage(404);
            }
        });
    }

    //用于计算recycleView的高度
    private void setCardViewHeight(final List<BloodSugarArticleEn> bloodSugarArticleEnList) {

        // Removes the listener left from an earlier list and resets the flag, so the new list is
        // measured once.
        if (globalLayoutListener != null) {
            isCompletedDraw = false;
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Only the first layout pass acts; the listener stays registered, but later passes
                // do nothing.
                if (!isCompletedDraw) {
                    isCompletedDraw = true;
                    int height = mRecyclerView.getMeasuredHeight();
                    LogUtils.d("gy_view", "BloodSugarActivity inflate height: " + height);
                    ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();

                    if (bloodSugarArticleEnList.size() > 0) {
                        // A measured height under 200 is taken as one row and multiplied by the
                        // item count, for example 150 with 4 articles gives 600.
                        if (height < 200) height = height * bloodSugarArticleEnList.size();
                    }
                    if (height > 0) {
                        if (bloodSugarArticleEnList.size() > 0) {
                            params.height = height;
                        } else {
                            // An empty list wraps content; a height of 0 or less leaves the params
                            // unchanged.
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }

                    mRecyclerView.setLayoutParams(params);
                }
            }
        };

        // 添加ViewTreeObserver的监听器
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }
}
