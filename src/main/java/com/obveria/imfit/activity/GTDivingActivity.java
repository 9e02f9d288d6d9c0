/*
 * Shows one day's diving records for the connected device and lets the user edit or delete one
 * record. initData asks for location permission, then getData reads the day's summary rows from
 * SQLite into the list. If a device is connected, getData requests a sync and waits for the
 * Bluetooth callback; otherwise it selects the first row through setPoint, which fills the summary
 * texts, the depth/temperature chart and the map marker. A missing detail record is requested from
 * the device, and setPoint runs again when the matching reply arrives. isSyncingData blocks list
 * clicks while a request is pending. The edit pane works on changeDivingEn, a clone of
 * currentDivingEn, which is copied back only on save.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.DivingAdapter;
import com.obveria.imfit.adapter.DivingFragment2Adapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.DivingDepthWaterTemperatureEn;
import com.obveria.imfit.en.DivingEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.DivingRIDUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SoftKeyboardUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.MyMarkerView2;
import com.obveria.imfit.view.NumPopwindow;
import com.obveria.imfit.view.wheel.NumViewEn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides the activity, it is the chart selection listener, the map-ready callback, the record
 * list click listener and the editor-action and text watcher for the address field; each callback
 * below shares the fields declared here.
 */
public class GTDivingActivity extends BaseActivity implements OnChartValueSelectedListener, OnMapReadyCallback
        , DivingAdapter.DivingItemOnClickListener, TextView.OnEditorActionListener, TextWatcher {
    /**
     * mMore opens the edit pane; mDivingCount shows the value of the chart point last tapped, not
     * a count.
     */
    private TextView mMore;
    private TextView mDivingCount;
    private TextView mDataPicker;
    private LineChart mLineChart;
    private CalendarView mCalendarView;
    private ImageView mProgress;
    /**
     * Summary texts for the selected record; setNoDataView resets them to "- -" plus the unit when
     * no record is shown.
     */
    private TextView mMaxDepth;
    private TextView mDivingTimeLong;
    private TextView mMaxComeup_Speed;

    /**
     * Two panes swapped by setShowView: fragment1 is the list/chart view and fragment2 the edit
     * list. Back, the left button and the right button all check whether fragment2 is visible to
     * decide what to do.
     */
    private RelativeLayout mFragment1;
    private RecyclerView mFragment2;

    //fragment2  初始化  head  footer
    private LinearLayout mOxygenRatioLayout;//氧气比例
    /**
     * These footer views are found in addFooterView, so they stay null until the edit pane has
     * been opened once and are replaced each time it is rebuilt.
     */
    private TextView mOxygenRatioNum;
    private LinearLayout mOxygenCylinderStartPressureLayout;//氧气瓶起始气压
    private TextView mOxygenCylinderStartPressureNum;
    private LinearLayout mOxygenCylinderEndPressureLayout;//氧气瓶结束气压
    private TextView mOxygenCylinderEndPressureNum;
    private LinearLayout mOxygenVolumeLayout;//氧气瓶容量
    private TextView mOxygenVolumeNum;

    /**
     * Wheel popups are built on first use in showNumPopwindow and then reused; later openings only
     * reset the wheel position.
     */
    private NumPopwindow mOxygenRatioNumPopwindow;//氧气比例
    private NumPopwindow mOxygenCylinderStartPressureNumPopwindow;//氧气瓶起始气压
    private NumPopwindow mOxygenCylinderEndPressureNumPopwindow;//氧气瓶结束气压
    private NumPopwindow mOxygenVolumeNumPopwindow;//氧气瓶容量

    /**
     * Set in onMapReady, which may arrive after the first setPoint; while it is null setPoint
     * skips the map update.
     */
    private GoogleMap gd_aMap = null;
    public CameraUpdate cameraUpdate = null;
    private TextView mAddress;
    private LinearLayout mAddressMaplayout;
    private ScrollView mScrollView;
    /**
     * True from the moment a sync or detail request is sent until initChartView or setNoDataView
     * runs; while true, taps on list items are ignored.
     */
    private boolean isSyncingData = false;//用来判断是否在同步数据
    /**
     * Remembers the scroll choice of the last setPoint call so that the Bluetooth reply for a
     * detail request can redraw with the same choice.
     */
    private boolean isScrollToUp = false;
    /**
     * Address text before and after the latest edit; onEditorAction compares them to avoid saving
     * an unchanged address.
     */
    private String beforeAddressChanged = "";
    private String afterAddressChanged = "";

    //图表X轴的时间标签
    private ArrayList<String> divingDepthLables = new ArrayList<>();
    //当天的潜水记录列表
    private List<SportsNumDataEn> divingNumList = new ArrayList<>();
    //当前选中项在列表中的索引
    private int currentPosition = -1;
    /**
     * The day's record list, backed by divingNumList through adapter.
     */
    private RecyclerView mRecyclerView;
    private DivingAdapter adapter;
    private DivingFragment2Adapter adapter2;
    /**
     * currentDivingEn is null whenever no detail is loaded, which disables the edit pane;
     * currentSportsNumDataEn is the list row last passed to setPoint and is also the row deleted
     * by deleteDivingEn.
     */
    private DivingEn currentDivingEn;//界面展示选中项的数据
    private SportsNumDataEn currentSportsNumDataEn;//界面展示选中项的精简数据
    /**
     * Index of the oxygen cylinder shown in the footer, 0 to 2 from the radio buttons; it selects
     * one comma-separated entry of oxygenCylinderInfo.
     */
    private int infos_index = 0;
    /**
     * Working copy edited in the edit pane; it is recreated by cloning on every opening, so edits
     * not saved are dropped when the pane closes.
     */
    private DivingEn changeDivingEn;
    /**
     * Tracks whether the calendar is open so the right button can toggle it.
     */
    private boolean isShowCalendarView = false;
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * The selected day as text; getData passes it to the database query, so it must match the date
     * format stored with each summary row.
     */
    private String mCalendarDate = sdf.format(new Date());
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());
    /**
     * The current one-shot layout listener from setRecyclerViewHeight, kept so it can be removed
     * before a new one is added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the chart, the date text and
        // the list view found there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gt_diving);
        initTitleBarView();
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        // Stops the spinner and unregisters the Bluetooth callback so a late reply cannot reach
        // this destroyed activity.
        super.onDestroy();
        setVisibilityProgress(false);
        isSyncingData = false;
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
    }

    /**
     * Finds all views, starts the asynchronous map load and opens on the list pane; no data is
     * read here.
     */
    private void initView(Bundle savedInstanceState) {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);

        mRight.setVisibility(View.VISIBLE);

        mFragment1 = findViewById(R.id.fragment1);
        mFragment2 = findViewById(R.id.fragment2);
        mScrollView = findViewById(R.id.scrollView);
        mDataPicker = findViewById(R.id.dataPicker);
        mAddressMaplayout = findViewById(R.id.address_map_layout);
        mAddress = findViewById(R.id.address);
        mAddress.setOnClickListener(this);

        mDivingCount = findViewById(R.id.divingCount);
        mMore = findViewById(R.id.more);
        mLineChart = findViewById(R.id.lineChart);
        mCalendarView = findViewById(R.id.calendarView);
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);

        mProgress = findViewById(R.id.progress);
        mMaxDepth = findViewById(R.id.max_depth);
        mDivingTimeLong = findViewById(R.id.diving_timeLong);
        mMaxComeup_Speed = findViewById(R.id.max_comeup_speed);
        mRecyclerView = findViewById(R.id.recyclerView);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gd_map);
        // onMapReady is called later, so the map stays unset for any record drawn before then.
        mapFragment.getMapAsync(this);

        setOnClickListeners(mDataPicker, mDivingCount, mMore,mLineChart,mCalendarView);

        // Starts in list mode: calendar icon on the right button, fragment1 shown and fragment2
        // hidden.
        setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
    }

    /**
     * Creates the list adapter, registers for Bluetooth sync replies, and loads data only once
     * location permission is present; the adapter is attached to the list later, in getData.
     */
    private void initData() {
        mLineChart.setNoDataText("");
        mDataPicker.setText(mCalendarDate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new DivingAdapter(this);
        adapter.setDivingItemOnClickListener(this);
        setOnUpdateSyncDataGets();
        String[] p = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, p)) {
            // Request code 100 is the one checked in onRequestPermissionsResult; if permission is
            // refused, no data is loaded.
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_access_location), 100, p);
        } else {
            getData(true);
        }
    }

    @Override
    public void onMapReady(GoogleMap aMap) {
        LogUtils.d("gy", "GTDivingActivity onMapReady");
        if (gd_aMap == null) {
            gd_aMap = aMap;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads and syncs only when the result is for request 100 and every requested permission
        // is now held.
        if (EasyPermissions.hasPermissions(this, permissions) && requestCode == 100) {
            getData(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragment2.getVisibility() == View.VISIBLE) {
            setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            if (mFragment2.getVisibility() == View.VISIBLE) {
                setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
            } else {
                finish();
            }
        } else if (v == mRight) {
            if (mFragment2.getVisibility() == View.VISIBLE) {
                showPopupSaveOrDelete();
            } else {
                if (!isShowCalendarView) {
                    mCalendarView.setVisibility(View.VISIBLE);
                } else {
                    mCalendarView.setVisibility(View.GONE);
                }
                isShowCalendarView = !isShowCalendarView;
            }
        } else if (v == mMore) {
            // The edit pane needs a loaded detail record, because setShowView clones
            // currentDivingEn and the header parses its timestamp.
            if (currentDivingEn == null) return;
            setShowView(R.drawable.ic_menu, R.string.activity_gd_diving_record, View.GONE, View.VISIBLE);
        } else if (v == mOxygenRatioLayout) {
            showNumPopwindow(mOxygenRatioLayout);
        } else if (v == mOxygenCylinderStartPressureLayout) {
            showNumPopwindow(mOxygenCylinderStartPressureLayout);
        } else if (v == mOxygenCylinderEndPressureLayout) {
            showNumPopwindow(mOxygenCylinderEndPressureLayout);
        } else if (v == mOxygenVolumeLayout) {
            showNumPopwindow(mOxygenVolumeLayout);
        } else if (v == mAddress) {
            changeAddress(mAddress, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The address is written to currentDivingEn directly, not to the working copy,
                    // so it is saved without the save menu.
                    String add = mAddress.getText().toString().trim();
                    //保存地名
                    if (currentDivingEn != null) saveAddress(add, currentDivingEn);
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only edits made while the address field has focus are tracked, so programmatic setText
        // calls from setAddress do not count as user changes.
        if (mAddress.isFocused()) {
            LogUtils.d("gy", "beforeTextChanged s: " + s);
            beforeAddressChanged = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mAddress.isFocused()) {
            LogUtils.d("gy", "afterTextChanged s: " + s.toString());
            afterAddressChanged = s.toString();

        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 and 5 are the Android IME actions Done and Next; either one closes the keyboard and
        // commits the address.
        if (actionId == 6 || actionId == 5) {
            SoftKeyboardUtil.hideSoftKeyboard(v,true);
            // Returns true without saving when the text is the same as it was before the last
            // edit.
            if (beforeAddressChanged.equals(afterAddressChanged))return true;
            // Marks the committed text as the new baseline so a second Done without edits does not
            // save again.
            beforeAddressChanged = afterAddressChanged;
            String add = mAddress.getText().toString().trim();
            //保存地名
            if (currentDivingEn != null) saveAddress(add, currentDivingEn);
            return  true;
        }
        return false;
    }

    @Override
    public void onItemClick(View v, int position, SportsNumDataEn mSportsNumDataEn) {
        if (isSyncingData) return;
        currentPosition = position;
        setPoint(mSportsNumDataEn, true);
    }

    /**
     * Styles and fills the chart and ends the busy state, because every path that loads a record
     * finishes here. The first argument is the top of the Y axis minus 10; setPoint passes the
     * highest water temperature, so temperatures 24 to 26 give an axis maximum of 36. Depths are
     * negative and fall below zero.
     */
    public void initChartView(float divingDepthDEALYMax, ArrayList<Entry> divingDepthEntries, ArrayList<Entry> divingWaterTemperatureEntries, boolean isScrollToUp) {
        setVisibilityProgress(false);
        isSyncingData = false;
        // Scrolls to the top only when asked; reloads started by the calendar or by a delete pass
        // false.
        if (isScrollToUp) mScrollView.fullScroll(ScrollView.FOCUS_UP);
        // 自定义内容实视图
        MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view);
        mv.setChartView(mLineChart);
        mv.setFormatType(1);
        // set the marker to the chart
        mLineChart.setMarker(mv);

        mLineChart.setBackgroundColor(Color.WHITE);
        // no description text
        mLineChart.getDescription().setEnabled(false);

        // enable touch gestures
        mLineChart.setTouchEnabled(true);

        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setDrawGridBackground(false);
        //设置图表是否可以拖动
        mLineChart.setDragEnabled(true);
        //是否缩放
        mLineChart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        //设置X轴的显示间隔
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6);
        // Maps an X index to the elapsed-time label built in setValuesDivingDepth; the modulo
        // keeps any index in range, so with 5 labels the value 7 shows label 2. With no labels the
        // chart's default formatting is used.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(divingDepthLables.size() > 0){
                    return divingDepthLables.get((int) (value) % divingDepthLables.size());
                }
                return super.getFormattedValue(value);
            }
        });
        YAxis leftAxis = mLineChart.getAxisLeft();
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // The extra 10 keeps the highest temperature point below the top edge of the chart.
        leftAxis.setAxisMaximum(divingDepthDEALYMax + 10);
        leftAxis.setSpaceBottom(20f);

        setData(divingDepthEntries, divingWaterTemperatureEntries);

        mLineChart.animateXY(500, 300);

        // get the legend (only possible after setting data)
        Legend l = mLineChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.NONE);

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setFormSize(8f);
        l.setFormToTextSpace(20f);
        l.setXEntrySpace(6f);
        l.setTextSize(12f);

        mLineChart.invalidate();
    }

    /**
     * Data set 0 holds depth and data set 1 holds temperature; onValueSelected relies on this
     * order. If the chart already has data sets, their values are replaced in place; otherwise
     * both sets are created and styled once.
     */
    public void setData(ArrayList<Entry> divingDepthEntries, ArrayList<Entry> divingWaterTemperatureEntries) {
        // Unit type 1 selects feet and Fahrenheit strings; any other value selects metres and
        // Celsius.
        int type = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        String m = getString(R.string.activity_diving_m);
        String c = getString(R.string.activity_temperature_unit_c);
        if (type == 1) {
            m = getString(R.string.activity_diving_foot);
            c = getString(R.string.activity_temperature_unit_f);
        }

        if (mLineChart.getData() != null &&
                mLineChart.getData().getDataSetCount() > 0) {
            LineDataSet divingDepthSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);

            divingDepthSet.setValues(divingDepthEntries);
            divingDepthSet.setLabel(c);

            LineDataSet divingWaterTemperatureSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(1);
            divingWaterTemperatureSet.setValues(divingWaterTemperatureEntries);
            divingWaterTemperatureSet.setLabel(m);

            // Both the data object and the chart must be notified, or the chart keeps drawing the
            // old values.
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet divingDepthSet = new LineDataSet(divingDepthEntries, c);
            divingDepthSet.setDrawValues(false);
            divingDepthSet.setDrawIcons(false);
            divingDepthSet.setDrawCircles(false);
            divingDepthSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            divingDepthSet.setColor(getColor(R.color.bg_blood_pressure_view8));
            divingDepthSet.setCircleColor(Color.BLACK);
            divingDepthSet.setLineWidth(1f);
            divingDepthSet.setCircleRadius(3f);
            divingDepthSet.setDrawCircleHole(false);
            //设置Label区域的虚线宽度
            divingDepthSet.setFormLineWidth(2f);
            //设置Label区域的虚线实线范围
            divingDepthSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            //设置Label区域的虚线大小
            divingDepthSet.setFormSize(15.f);
            divingDepthSet.setValueTextSize(9f);
            divingDepthSet.setDrawFilled(true);
            divingDepthSet.setLineWidth(1.8f);
            divingDepthSet.setCircleRadius(4f);
            divingDepthSet.setHighLightColor(getColor(R.color.deepskyblue));
            divingDepthSet.setDrawHorizontalHighlightIndicator(false);
            // The depth area is filled from the curve up to the top of the axis, so the region
            // above the dive profile is shaded.
            divingDepthSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMaximum();
                }
            });

            // Gradient fill drawables need API 18 or higher; older systems get a plain fill
            // colour.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                //设置折线图填充
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_orange7);
                divingDepthSet.setFillDrawable(drawable);
            } else {
                divingDepthSet.setFillColor(getColor(R.color.deepskyblue));
            }

            // create a dataset and give it a type
            LineDataSet divingWaterTemperatureSet = new LineDataSet(divingWaterTemperatureEntries, m);
            divingWaterTemperatureSet.setDrawValues(false);
            divingWaterTemperatureSet.setDrawIcons(false);
            divingWaterTemperatureSet.setDrawCircles(false);
            divingWaterTemperatureSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            divingWaterTemperatureSet.setColor(getColor(R.color.cornflowerblue));
            divingWaterTemperatureSet.setCircleColor(Color.BLACK);
            divingWaterTemperatureSet.setLineWidth(1f);
            divingWaterTemperatureSet.setCircleRadius(3f);
            divingWaterTemperatureSet.setDrawCircleHole(false);
            divingWaterTemperatureSet.setFormLineWidth(2f);
            divingWaterTemperatureSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            divingWaterTemperatureSet.setFormSize(15.f);
            divingWaterTemperatureSet.setValueTextSize(9f);
            divingWaterTemperatureSet.setDrawFilled(true);
            divingWaterTemperatureSet.setLineWidth(1.8f);
            divingWaterTemperatureSet.setCircleRadius(4f);
            //矢车菊蓝
            divingWaterTemperatureSet.setHighLightColor(getColor(R.color.cornflowerblue));
            divingWaterTemperatureSet.setDrawHorizontalHighlightIndicator(false);
            // The temperature area is filled from the curve down to the bottom of the axis.
            divingWaterTemperatureSet.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return mLineChart.getAxisLeft().getAxisMinimum();
                }
            });

            // set the filled area
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                //设置折线图填充
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_orange8);
                divingWaterTemperatureSet.setFillDrawable(drawable);
            } else {
                divingWaterTemperatureSet.setFillColor(getColor(R.color.cornflowerblue));
            }

            LineData data = new LineData(divingDepthSet,divingWaterTemperatureSet);
            // set data
            mLineChart.setData(data);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int type = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        float value = e.getY();
        String unit = getString(type == 1 ? R.string.activity_diving_foot : R.string.activity_diving_m);
        if (h.getDataSetIndex() == 1) {
            unit = getString(type == 1 ? R.string.activity_temperature_unit_f : R.string.activity_temperature_unit_c);
        } else {
            // Depth is plotted as a negative value and shown as a positive one.
            value = Math.abs(value);
        }
        mDivingCount.setText(String.valueOf(UnitConvertUtil.numDecimalPlace(value, 1, true)) + unit);
    }

    @Override
    public void onNothingSelected() {

    }

    private void setOnUpdateSyncDataGets() {
        // Handles replies from the device. Type 65 ends the sync started by getData(true) and
        // reloads the list with false, so it does not trigger another sync. Type 70 answers a
        // detail request from setPoint, and type 46 also reloads the list.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((Type, response) -> {
            LogUtils.d("gy", "GTDivingActivity updataGets type: " + Type + ", data: " + response);
            if (Type.equals(SmuuBluetoothManager.SMUU_DATA_GET_65)) {
                getData(false);
            } else if (Type.equals(SmuuBluetoothManager.SMUU_DATA_GET_70)) {
                // A reply with no payload, or one that arrives when no record is waiting, ends the
                // request with the no-data view and a toast.
                if (response == null || currentSportsNumDataEn == null) {
                    setNoDataView(true);
                } else {
                    // The reply carries a record timestamp; only a reply for the record still
                    // waiting is shown, by running setPoint again, which now finds the detail in
                    // the database.
                    if (response.equals(currentSportsNumDataEn.timestamp)) {
                        setPoint(currentSportsNumDataEn, isScrollToUp);
                    } else {
                        setNoDataView(true);
                    }
                }
            } else if (Type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                getData(false);
            }
        });
    }

    /**
     * Reloads the summary rows for the selected day and refreshes the list and its height. With
     * isUpdate and a live connection it only starts a sync and waits for the type 65 reply.
     * Otherwise it shows the first row, or the no-data view if the day is empty.
     */
    private void getData(boolean isUpdate) {
        String mac = SmuuApplication.getApplication().getConnectDevice();
        String type_5 = "5";
        // This local value holds the full selected date and is what the query receives, not the
        // year field.
        String mYear = mCalendarDate;

        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        // Type "5" selects diving rows in the shared sports table.
        divingNumList = sqLiteUtil.getSportsNumData(mac, type_5, mYear,-1);

        adapter.setDialList(divingNumList);
        mRecyclerView.setAdapter(adapter);
        setRecyclerViewHeight(divingNumList);

        if (isUpdate && SmuuApplication.getApplication().getCurrConnectState()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet65();
            setVisibilityProgress(true);
            isSyncingData = true;
        } else if (divingNumList.size() != 0) {
            currentPosition = 0;
            setPoint(divingNumList.get(currentPosition), isScrollToUp);
            // An open edit pane is refreshed too, because its adapter may still show the record
            // that was just replaced.
            if(mFragment2.getVisibility() == View.VISIBLE && adapter2!= null) adapter2.notifyDataSetChanged();
        } else {
            setNoDataView(true);
        }
    }

    /**
     * Resets the summary to placeholders, hides the chart, ends any busy state and clears
     * currentDivingEn so the edit pane cannot open. Pass false to suppress the error toast, as
     * setPoint does after showing its own message.
     */
    private void setNoDataView(boolean toast) {
        int type = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        String m = getString(R.string.activity_diving_m);
        if (type == 1) {
            m = getString(R.string.activity_diving_foot);
        }
        mMaxDepth.setText("- -" + m);
        mDivingTimeLong.setText("- -" + getString(R.string.activity_gd_diving_time_min));
        mMaxComeup_Speed.setText("- -" + m + "/" + getString(R.string.activity_gd_diving_time_min));
        mLineChart.setVisibility(View.INVISIBLE);
        setVisibilityProgress(false);
        isSyncingData = false;
        currentDivingEn = null;
        if (toast) showToast(R.string.fragment_server_data_erorr);
        mAddressMaplayout.setVisibility(View.GONE);
    }

    /**
     * The last two arguments are visibilities for fragment1 and fragment2. Opening the edit pane
     * with a loaded record rebuilds it from scratch: a new clone, a new adapter, a header and a
     * footer.
     */
    private void setShowView(int rightImg, int title, int fragment1, int fragment2) {
        setRightImg(rightImg);
        mTitle.setText(title);
        mFragment1.setVisibility(fragment1);
        mFragment2.setVisibility(fragment2);
        if (fragment2 == View.VISIBLE && currentDivingEn != null) {
            changeDivingEn = (DivingEn) currentDivingEn.clone();
            LogUtils.d("gy","currentDivingEn.divingMode: " + currentDivingEn.divingMode);
            LogUtils.d("gy","changeDivingEn.divingMode: " + changeDivingEn.divingMode);
            mFragment2.setLayoutManager(new LinearLayoutManager(this));
            adapter2 = new DivingFragment2Adapter(R.layout.item_activity_diving_fragment2);
            adapter2.setDivingEn(changeDivingEn);
            mFragment2.setAdapter(adapter2);
            List<DivingFragment2Adapter.Info> infos = new ArrayList<>();
            // DivingRIDUtil holds parallel lists read by the same index; the loop count comes from
            // childTextIds, so iconIds and titleIds need at least as many entries.
            for (int i = 0; i < DivingRIDUtil.childTextIds.size(); i++) {
                DivingFragment2Adapter.Info info = new DivingFragment2Adapter.Info();
                info.iconId = DivingRIDUtil.iconIds.get(i);
                info.titleId = DivingRIDUtil.titleIds.get(i);
                info.childTextIds = DivingRIDUtil.childTextIds.get(i);
                infos.add(info);
            }
            adapter2.setList(infos);

            addHeaderView();
            addFooterView();

            // Choices change only the working copy. Entry mode and mode are stored as the chosen
            // position in text form, while address type and diving type store the option text.
            adapter2.setOnItemCheckedChangeListener(new DivingFragment2Adapter.OnItemCheckedChangeListener() {
                @Override
                public void onCheckedChanged(View view, int ridId, int position, String context) {
                    switch (ridId) {
                        case R.string.activity_gd_diving_address_type:
                            changeDivingEn.divingAddressType = context;
                            break;
                        case R.string.activity_gd_diving_type:
                            changeDivingEn.divingType = context;
                            break;
                        case R.string.activity_gd_diving_entry_mode:
                            LogUtils.d("gy", "updateDivingTypes divingEntryMode: " + position);
                            changeDivingEn.divingEntryMode = String.valueOf(position);
                            break;
                        case R.string.activity_gd_diving_mode:
                            LogUtils.d("gy", "updateDivingTypes divingMode: " + position);
                            changeDivingEn.divingMode = String.valueOf(position);
                    }
                }
            });
        }
    }

    /**
     * Shows the record's start time in the header. The timestamp is in seconds and is multiplied
     * by 1000 for Date, so 1700000000 becomes 1700000000000 ms; a non-numeric timestamp throws
     * here.
     */
    private void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_activity_diving_fragment2_header, null);
        TextView textView = headerView.findViewById(R.id.dataPicker2);
        long timestamp = Long.parseLong(changeDivingEn.timestamp);
        String time = SimpleDateFormatUtil.Y_M_dHms().format(new Date(timestamp * 1000));
        textView.setText(time);
        adapter2.addHeaderView(headerView);
    }

    /**
     * Builds the oxygen cylinder footer. The cylinder info is a comma-separated list of cylinders,
     * each with four pipe-separated fields: ratio, start pressure, end pressure and volume, as in
     * "32|200|50|12,21|180|40|10". The footer starts on the first cylinder.
     */
    private void addFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_activity_diving_fragment2_footer, null);
        RadioGroup oxygenCylinder = footerView.findViewById(R.id.diving_select_oxygen_cylinder);
        mOxygenRatioLayout = footerView.findViewById(R.id.oxygen_ratio_layout);
        mOxygenRatioNum = footerView.findViewById(R.id.oxygen_ratio_num);
        mOxygenCylinderStartPressureLayout = footerView.findViewById(R.id.oxygen_cylinder_start_pressure_layout);
        mOxygenCylinderStartPressureNum = footerView.findViewById(R.id.oxygen_cylinder_start_pressure_num);
        mOxygenCylinderEndPressureLayout = footerView.findViewById(R.id.oxygen_cylinder_end_pressure_layout);
        mOxygenCylinderEndPressureNum = footerView.findViewById(R.id.oxygen_cylinder_end_pressure_num);
        mOxygenVolumeLayout = footerView.findViewById(R.id.oxygen_volume_layout);
        mOxygenVolumeNum = footerView.findViewById(R.id.oxygen_volume_num);
        setOnClickListeners(mOxygenRatioLayout,mOxygenCylinderStartPressureLayout,mOxygenCylinderEndPressureLayout,mOxygenVolumeLayout);

        String[] infos_s = changeDivingEn.oxygenCylinderInfo.split(",");
        // The footer always starts on cylinder 0 again, so a cylinder chosen during a previous
        // visit is not carried over.
        infos_index = 0;
        setOxygenInfos(infos_s, 0, mOxygenRatioNum, mOxygenCylinderStartPressureNum, mOxygenCylinderEndPressureNum, mOxygenVolumeNum);

        oxygenCylinder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.oxygen_cylinder1:
                        infos_index = 0;
                        break;
                    case R.id.oxygen_cylinder2:
                        infos_index = 1;
                        break;
                    case R.id.oxygen_cylinder3:
                        infos_index = 2;
                        break;
                }
                // The info is split again on each change, because the wheels may have rewritten it
                // since the footer was built.
                String[] infos_s = changeDivingEn.oxygenCylinderInfo.split(",");
                // Switching is applied only when more than two cylinders are stored; otherwise the
                // texts keep showing the current cylinder.
                if (infos_s.length > 2) {
                    setOxygenInfos(infos_s, infos_index, mOxygenRatioNum, mOxygenCylinderStartPressureNum, mOxygenCylinderEndPressureNum, mOxygenVolumeNum);
                }
            }
        });

        adapter2.addFooterView(footerView);
    }

    /**
     * Turns one cylinder entry into its four fields by changing the pipes to commas and splitting.
     * The index must name an existing cylinder, and that cylinder needs four fields, or an index
     * exception is thrown.
     */
    private void setOxygenInfos(String[] infos_s, int index, TextView mOxygenRatioNum, TextView mOxygenCylinderStartPressureNum, TextView mOxygenCylinderEndPressureNum, TextView mOxygenVolumeNum) {
        String[] infos = infos_s[index].replace("|", ",").split(",");
        mOxygenRatioNum.setText(infos[0]);
        mOxygenCylinderStartPressureNum.setText(infos[1]);
        mOxygenCylinderEndPressureNum.setText(infos[2]);
        mOxygenVolumeNum.setText(infos[3]);
    }

    /**
     * Opens the number wheel for the tapped footer row on the current cylinder. The wheel ranges
     * are 21 to 50 for the ratio, 100 to 400 for start pressure, 0 to 400 for end pressure and 1
     * to 20 for volume. The starting position is the stored value minus the range start, so a
     * ratio of 32 starts at position 11 and a volume of 12 at position 11.
     */
    private void showNumPopwindow(View view) {
        String[] infos_s = changeDivingEn.oxygenCylinderInfo.split(",");
        // Stops when the selected cylinder does not exist in the stored info, for example cylinder
        // 2 when only two are stored.
        if (infos_index >= infos_s.length) return;
        String[] infos = infos_s[infos_index].replace("|", ",").split(",");
        if (mOxygenRatioLayout.equals(view)) {
            int pos = Integer.parseInt(infos[0]);
            if (pos >= 21) {
                //算出位置需要减去误差值
                pos = pos - 21;
            }
            LogUtils.i("gy", "info[0]: " + infos[0]);
            if (mOxygenRatioNumPopwindow == null) {
                // The listener reads changeDivingEn, infos_index and the footer fields when the
                // wheel is confirmed, not when the popup is built. A popup created on an earlier
                // visit therefore writes to the current cylinder and to the current footer views.
                mOxygenRatioNumPopwindow = new NumPopwindow(GTDivingActivity.this, new NumViewEn(21, 50, pos), new NumPopwindow.OnWheelPopwindowListener() {
                    @Override
                    public void OnWheelPopwindowClick(int position, String num) {
                        // The confirmed value is written back and shown only when it is not the
                        // text "1".
                        if (!num.equals("1")) {
                            //弹窗会被复用，按当前氧气瓶重新读取数据
                            String[] currentInfos_s = changeDivingEn.oxygenCylinderInfo.split(",");
                            String[] currentInfos = currentInfos_s[infos_index].replace("|", ",").split(",");
                            currentInfos[0] = num;
                            updateOxygenCylinderInfo(currentInfos, currentInfos_s);
                            mOxygenRatioNum.setText(num);
                        }
                    }
                }, 0);
            } else {
                // Popup reused: only the range and the starting position are refreshed for the
                // current value.
                mOxygenRatioNumPopwindow.setNumViewEn(new NumViewEn(21, 50, pos));
            }

            // Prevents a second show call while the popup is already open.
            if (!mOxygenRatioNumPopwindow.isShowing()) {
                mOxygenRatioNumPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (mOxygenCylinderStartPressureLayout.equals(view)) {
            int pos = Integer.parseInt(infos[1]);
            if (pos >= 100) {
                //算出位置需要减去误差值
                pos = pos - 100;
            }
            LogUtils.i("gy", "info[1]: " + infos[1]);
            if (mOxygenCylinderStartPressureNumPopwindow == null) {
                mOxygenCylinderStartPressureNumPopwindow = new NumPopwindow(GTDivingActivity.this, new NumViewEn(100, 400, pos), new NumPopwindow.OnWheelPopwindowListener() {
                    @Override
                    public void OnWheelPopwindowClick(int position, String num) {
                        if (!num.equals("1")) {
                            String[] currentInfos_s = changeDivingEn.oxygenCylinderInfo.split(",");
                            String[] currentInfos = currentInfos_s[infos_index].replace("|", ",").split(",");
                            currentInfos[1] = num;
                            updateOxygenCylinderInfo(currentInfos, currentInfos_s);
                            mOxygenCylinderStartPressureNum.setText(num);
                        }
                    }
                }, 0);
            } else {
                mOxygenCylinderStartPressureNumPopwindow.setNumViewEn(new NumViewEn(100, 400, pos));
            }

            if (!mOxygenCylinderStartPressureNumPopwindow.isShowing()) {
                mOxygenCylinderStartPressureNumPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (mOxygenCylinderEndPressureLayout.equals(view)) {
            int pos = Integer.parseInt(infos[2]);
            // End pressure starts its range at 0, so the stored value is used as the position
            // unchanged.
            if (pos >= 1) {
                //算出位置需要减去误差值
                pos = pos + 0;
            }
            LogUtils.i("gy", "info[2]: " + infos[2]);
            if (mOxygenCylinderEndPressureNumPopwindow == null) {
                mOxygenCylinderEndPressureNumPopwindow = new NumPopwindow(GTDivingActivity.this, new NumViewEn(0, 400, pos), new NumPopwindow.OnWheelPopwindowListener() {
                    @Override
                    public void OnWheelPopwindowClick(int position, String num) {
                        if (!num.equals("1")) {
                            String[] currentInfos_s = changeDivingEn.oxygenCylinderInfo.split(",");
                            String[] currentInfos = currentInfos_s[infos_index].replace("|", ",").split(",");
                            currentInfos[2] = num;
                            updateOxygenCylinderInfo(currentInfos, currentInfos_s);
                            mOxygenCylinderEndPressureNum.setText(num);
                        }
                    }
                }, 0);
            } else {
                mOxygenCylinderEndPressureNumPopwindow.setNumViewEn(new NumViewEn(0, 400, pos));
            }

            if (!mOxygenCylinderEndPressureNumPopwindow.isShowing()) {
                mOxygenCylinderEndPressureNumPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (mOxygenVolumeLayout.equals(view)) {
            int pos = Integer.parseInt(infos[3]);
            if (pos >= 1) {
                //算出位置需要减去误差值
                pos = pos - 1;
            }
            LogUtils.i("gy", "info[3]: " + infos[3]);
            if (mOxygenVolumeNumPopwindow == null) {
                mOxygenVolumeNumPopwindow = new NumPopwindow(GTDivingActivity.this, new NumViewEn(1, 20, pos), new NumPopwindow.OnWheelPopwindowListener() {
                    @Override
                    public void OnWheelPopwindowClick(int position, String num) {
                        if (!num.equals("1")) {
                            String[] currentInfos_s = changeDivingEn.oxygenCylinderInfo.split(",");
                            String[] currentInfos = currentInfos_s[infos_index].replace("|", ",").split(",");
                            currentInfos[3] = num;
                            updateOxygenCylinderInfo(currentInfos, currentInfos_s);
                            mOxygenVolumeNum.setText(num);
                        }
                    }
                }, 0);
            } else {
                mOxygenVolumeNumPopwindow.setNumViewEn(new NumViewEn(1, 20, pos));
            }

            if (!mOxygenVolumeNumPopwindow.isShowing()) {
                mOxygenVolumeNumPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * Joins the four fields with pipes, puts them into the caller's cylinder array at infos_index,
     * then joins all cylinders with commas into the working copy. For example, fields 30, 200, 50
     * and 12 become "30|200|50|12". The passed array is changed in place.
     */
    private void updateOxygenCylinderInfo(String[] oinfos, String[] infos_s) {
        String infos = "";
        for (int i = 0; i < oinfos.length; i++) {
            if (i == 0) {
                infos = oinfos[i];
            } else {
                String j = "|";
                infos += j + oinfos[i];
            }
        }
        infos_s[infos_index] = infos;
        String infos_s_s = "";
        for (int i = 0; i < infos_s.length; i++) {
            if (i == 0) {
                infos_s_s = infos_s[i];
            } else {
                String j = ",";
                infos_s_s += j + infos_s[i];
            }
        }
        LogUtils.d("gy", "updateOxygenCylinderInfo infos_s: " + infos_s_s);
        changeDivingEn.oxygenCylinderInfo = infos_s_s;
    }

    /**
     * Shows a rotating spinner while busy; hiding it must also clear the animation, or it keeps
     * running on the hidden view.
     */
    private void setVisibilityProgress(boolean isStart) {
        if (isStart) {
            mProgress.setVisibility(View.VISIBLE);
            Animation myAnimationstart = AnimationUtils.loadAnimation(
                    this, R.anim.rotate2);
            LinearInterpolator lin = new LinearInterpolator();
            myAnimationstart.setInterpolator(lin);
            mProgress.setAnimation(myAnimationstart);

        } else {
            mProgress.clearAnimation();
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the record list once after its next layout pass; isCompletedDraw[0] makes the listener
     * act only once. A measured height under 200 px with records present is taken as one row and
     * multiplied by the row count, so 150 px with 3 records gives 450. A measured height of 0
     * leaves the height unchanged.
     */
    private void setRecyclerViewHeight(List<SportsNumDataEn> DivingEnList) {
        // Removes the earlier listener and clears the flag so the new listener can run on the next
        // layout.
        if (globalLayoutListener != null) {
            isCompletedDraw[0] = false;
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isCompletedDraw[0]) {
                    isCompletedDraw[0] = true;
                    int height = mRecyclerView.getMeasuredHeight();
                    LogUtils.d("gy_view", "GTDivingActivity inflate height: " + height);
                    LogUtils.d("gy_view", "GTDivingActivity DivingEnList.size: " + DivingEnList.size());
                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    if (DivingEnList.size() > 0 && height < 200) {
                        height = height * DivingEnList.size();
                    }
                    if (height > 0) {
                        if (DivingEnList.size() > 0) {
                            layoutParams.height = height;
                        } else {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }
                    mRecyclerView.setLayoutParams(layoutParams);
                }
            }
        };
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Shows one record. The detail is looked up in the database by device, timestamp and sports
     * time. If it is missing and a device is connected, it is requested with cmdGet70 and the type
     * 70 reply calls this method again; without a connection the no-data view is shown. With a
     * detail, it fills the texts, chart and map.
     */
    private void setPoint(SportsNumDataEn sportsNumDataEn, boolean isScrollToUp) {
        currentSportsNumDataEn = sportsNumDataEn;
        this.isScrollToUp = isScrollToUp;
        String mac = sportsNumDataEn.deviceId;
        String divingId = sportsNumDataEn.timestamp;

        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        DivingEn divingDEALY = sqLiteUtil.getDivingData(mac, divingId, sportsNumDataEn.sportsTime);

        if (divingDEALY == null) {
            // The previously loaded detail belongs to another record, so it is no longer current.
            currentDivingEn = null;
            if (SmuuApplication.getApplication().getCurrConnectState()) {
                // The device finds the record by the row's index field, which must be numeric
                // text.
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet70(Integer.parseInt(sportsNumDataEn.index));
                // The spinner starts only if no request is already running, so a detail request
                // made during a list sync does not restart it.
                if (!isSyncingData) {
                    setVisibilityProgress(true);
                    isSyncingData = true;
                }
            } else {
                showToast(R.string.fragment_device_curr_no);
                setNoDataView(false);
            }

        } else {
            mLineChart.setVisibility(View.VISIBLE);
            currentDivingEn = divingDEALY;

            // Coordinates are stored as text; 0,0 is treated as no position and hides the address
            // and map block.
            LatLng latLng = new LatLng(Double.parseDouble(currentDivingEn.lat), Double.parseDouble(currentDivingEn.lng));
            if(latLng.latitude == 0 && latLng.longitude == 0){
                mAddressMaplayout.setVisibility(View.GONE);
            }else{
                mAddressMaplayout.setVisibility(View.VISIBLE);
                setAddress(latLng, currentDivingEn);
            }

            int type = SmuuApplication.getApplication().getDrinkType("device_set_unit");
            String m = getString(R.string.activity_diving_m);
            if (type == 1) {
                m = getString(R.string.activity_diving_foot);
            }

            // timeLong is in seconds; integer division gives whole minutes, so 125 shows as 2.
            long sportTime = Integer.parseInt(currentDivingEn.timeLong) / 60;
            mDivingTimeLong.setText(sportTime + getString(R.string.activity_gd_diving_time_min));
            mMaxComeup_Speed.setText(UnitConvertUtil.scaleFoot2(divingDEALY.maxComeupSpeed) + m + "/" + getString(R.string.activity_gd_diving_time_min));

            float divingDepthDEALYMax = 0;
            // An empty account name is replaced by "000000" as the user key for the depth and
            // temperature query.
            String userId = SmuuApplication.getApplication().getUserAccount().equals("") ? "000000" : SmuuApplication.getApplication().getUserAccount();
            List<DivingDepthWaterTemperatureEn> divingDWEnList = sqLiteUtil.getDivingDepthWaterTemperatureData(userId, currentDivingEn.deviceId, currentDivingEn.timestamp);

            ArrayList<Entry> divingDepthEntries = new ArrayList<>();
            ArrayList<Entry> divingWaterTemperatureEntries = new ArrayList<>();
            LogUtils.d("gy", "divingDWEnList.size: " + divingDWEnList.size());
            if (divingDWEnList.size() > 0) {
                ArrayList<String> values = new ArrayList<>();
                ArrayList<String> values2 = new ArrayList<>();
                for (DivingDepthWaterTemperatureEn one : divingDWEnList) {
                    values.add(one.divingDepth);
                    values2.add(one.waterTemperature);
                }
                // Depths are negated for plotting, so the minimum is the deepest point. Samples 0,
                // 5 and 12 give -12 and 0, so the maximum depth is 12 and the average (-12 + 0) /
                // 2 is 6. Both are stored on currentDivingEn.
                float[] divingDepthCalculated = setValuesDivingDepth(currentDivingEn, divingDepthEntries, values);
                currentDivingEn.maxDepth = String.valueOf(UnitConvertUtil.numDecimalPlace(Math.abs(divingDepthCalculated[0]),1,true));
                currentDivingEn.averageDepth = String.valueOf(UnitConvertUtil.numDecimalPlace(Math.abs(divingDepthCalculated[2]),1,true));
                mMaxDepth.setText(currentDivingEn.maxDepth + m);
                // Only the highest temperature is used, to place the top of the chart's axis.
                float[] CalculatedWaterTemperature = setValuesWaterTemperature(divingWaterTemperatureEntries, values2);
                divingDepthDEALYMax = CalculatedWaterTemperature[1];
            } else {
                mMaxDepth.setText("- -" + m);
            }
            // Called with empty entry lists when there are no samples, so the chart is still
            // redrawn and the busy state still ends.
            initChartView(divingDepthDEALYMax, divingDepthEntries, divingWaterTemperatureEntries, isScrollToUp);

            if (gd_aMap != null) {
                // Clears the previous record's marker before adding this one; the camera is set to
                // zoom 15 with tilt and bearing 10.
                gd_aMap.clear();
                gd_aMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                UiSettings settings = gd_aMap.getUiSettings();
                settings.setZoomControlsEnabled(false);
                CameraPosition CP = new CameraPosition(latLng, 15f, 10f, 10f);
                cameraUpdate = CameraUpdateFactory.newCameraPosition(CP);
                gd_aMap.moveCamera(cameraUpdate);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop_point);
                gd_aMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            }
        }
    }

    /**
     * 设置位置，按地址长度调整字号
     */
    private void setAddress(LatLng latLng, DivingEn divingEn) {
        // Starts from "- -" at size 12 and keeps that for an empty address. Addresses of 6 to 9
        // characters use size 10 and longer ones size 8.
        mAddress.setText("- -");
        mAddress.setTextSize(12);
        if (!divingEn.address.equals("")) {
            if (divingEn.address.length() >= 6 &&
                    divingEn.address.length() < 10) {
                mAddress.setTextSize(10);
            } else if (divingEn.address.length() >= 10) {
                mAddress.setTextSize(8);
            }
            mAddress.setText(divingEn.address);
        }
    }

    /**
     * Adds a chart entry for each non-zero temperature sample and returns the lowest and highest
     * values. Each entry keeps its sample index as x, so skipped zeros leave gaps that stay
     * aligned with the depth curve. Samples "0", "25" and "24" give entries at x 1 and 2 and
     * return [24, 25].
     */
    private float[] setValuesWaterTemperature(ArrayList<Entry> divingWaterTemperatureEntries, List<String> values) {
        int type = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        float[] calculated = new float[2];
        for (int i = 0; i < values.size(); i++) {
            Float val = Float.valueOf(values.get(i));
            if (val != 0) {
                if (type == 1) {
                    val = UnitConvertUtil.temperature2(val);
                }
                // Both slots still at 0 mean nothing has been recorded yet, so the first kept
                // value seeds the minimum and the maximum.
                if (calculated[0] == 0 && calculated[1] == 0) {
                    calculated[0] = val;
                    calculated[1] = val;
                }
                if (calculated[1] < val) calculated[1] = val;
                if (calculated[0] > val) calculated[0] = val;
                divingWaterTemperatureEntries.add(new Entry(i, val, 2));
            }
        }
        return calculated;
    }

    /**
     * Builds the depth curve and the X labels, and returns the minimum, maximum and midpoint
     * depth. Each sample is spaced timeLong divided by the sample count in seconds, with integer
     * division. For 600 s and 5 samples that is 120 s, so the labels are 0, 2, 4, 6 and 8 minutes.
     * An empty sample list would divide by zero; setPoint calls this method only with samples.
     */
    private float[] setValuesDivingDepth(DivingEn divingEn, ArrayList<Entry> divingDepthEntries, List<String> values) {
        int type = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        divingDepthLables.clear();
        //平均值取最大值和最小值之和除以2
        float[] calculated = new float[3];
        int time = Integer.parseInt(divingEn.timeLong) / values.size();
        for (int i = 0; i < values.size(); i++) {
            long currentTime = i * time;
            // Depth is negated so the curve runs downward from the surface.
            Float val = -Float.valueOf(values.get(i));
            if (calculated[0] == 0 && calculated[1] == 0) {
                calculated[0] = val;
                calculated[1] = val;
            }
            if (calculated[1] < val) calculated[1] = val;
            if (calculated[0] > val) calculated[0] = val;
            divingDepthLables.add(String.valueOf(UnitConvertUtil.numDecimalPlace((float) currentTime / 60, 1, true)));
            // Entries are scaled by 3.28 for feet only after the min/max check, so the tracked
            // values stay in metres until the block after the loop.
            if (type == 1) {
                val = val * 3.28f;
            }
            divingDepthEntries.add(new Entry(divingDepthLables.size() -1, val, 3));

        }
        // The returned average is the midpoint of the shallowest and deepest sample, not the mean
        // of all samples.
        if (values.size() > 0) calculated[2] = (calculated[0] + calculated[1]) / 2f;
        if (type == 1) {
            calculated[0] = calculated[0] * 3.28f;
            calculated[1] = calculated[1] * 3.28f;
            calculated[2] = calculated[2] * 3.28f;
        }
        return calculated;
    }

    /**
     * Saves the address on the given record at once; when the database write succeeds, the view
     * returns to the list pane.
     */
    private void saveAddress(String address, DivingEn divingEn) {
        LogUtils.d("gy", "saveAddress address: " + address);
        divingEn.address = address;
        updateDivingEn(divingEn);
    }

    /**
     * Shows the edit pane's menu under the right button. Save copies the working copy over
     * currentDivingEn and writes it. Delete removes the displayed record, not the working copy.
     */
    private void showPopupSaveOrDelete() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_activity_diving_fragment2_menu, null);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
        popupWindow.showAsDropDown(mRight, -100, 20);
        popupView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存
                if (changeDivingEn != null) {
                    currentDivingEn = (DivingEn) changeDivingEn.clone();
                    updateDivingEn(currentDivingEn);
                }
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                if (currentDivingEn != null) {
                    deleteDivingEn(currentDivingEn);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * After a successful write the list pane is shown again; the list and summary are not reloaded
     * here.
     */
    private void updateDivingEn(DivingEn divingEn) {
        if (new SQLiteUtil(getApplicationContext()).saveDivingData(divingEn, true)) {
            setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
        }
    }

    /**
     * Deletes the summary row first, then the detail only if that succeeded. Afterwards the row is
     * removed from the list, the list is resized, and the first remaining record is shown or, when
     * none is left, the view is cleared to placeholders.
     */
    private void deleteDivingEn(DivingEn divingEn) {
        SQLiteUtil db = new SQLiteUtil(getApplicationContext());
        boolean isSuc = false;
        isSuc = db.sqlDeleteDivingNum(currentSportsNumDataEn);
        if (isSuc) {
            isSuc = db.sqlDeleteDiving(divingEn);

        } else {
            isSuc = false;
        }
        if (isSuc) {
            setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
            LogUtils.i("gy", "divingNumList.size - 1: " + (divingNumList.size() - 1));
            if (divingNumList.size() > 0) {
                divingNumList.remove(currentSportsNumDataEn);
                adapter.notifyDataSetChanged();
                // A fresh flag array with index 0 false lets the new layout listener from
                // setRecyclerViewHeight resize the shorter list.
                isCompletedDraw = new boolean[]{false, true};
                setRecyclerViewHeight(divingNumList);
                mLineChart.setNoDataText("");
                // True when the deleted row was the last one of the day.
                if(divingNumList.size() -1 < 0){
                    currentDivingEn = null;
                    changeDivingEn = null;
                    mAddressMaplayout.setVisibility(View.GONE);
                    mAddress.setText("- -");
                    mDivingTimeLong.setText("- -");
                    mMaxDepth.setText("- -");
                    mMaxComeup_Speed.setText("- -");
                    // Redraws an empty chart so the old curve disappears and the busy state ends.
                    initChartView(0, new ArrayList<>(), new ArrayList<>(), false);
                }else {
                    currentPosition = 0;
                    setPoint(divingNumList.get(currentPosition), false);
                }

            }
        }
    }

    /**
     * Picking a day closes the calendar, resets the toggle and reloads that day with a device
     * sync.
     */
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {

        //参数1：CalendarView
        //参数2：int year 年
        //参数3：month 月份 注意如果用和系统Calendar一样的话记得加1
        //参数4：dayOfMonth 天数
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months are zero-based, so 1 is added; month and day are not
            // zero-padded, so month 2 and day 5 become "3" and "5" in the date text.
            String mmonth = String.valueOf((month + 1));
            String mdayOfMonth = String.valueOf((dayOfMonth));
            mCalendarDate = year + "-" + mmonth + "-" + mdayOfMonth;
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + "\tmYear: " + mYear);
            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            isShowCalendarView = !isShowCalendarView;
            isScrollToUp = false;
            getData(true);
        }
    };

    /**
     * Shared with the layout listeners in setRecyclerViewHeight; only index 0 is read, as their
     * run-once flag.
     */
    private boolean[] isCompletedDraw = {false, false};

}
