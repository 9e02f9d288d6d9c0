/*
 * Shows the dive records stored for one calendar day, with a depth and water-temperature chart, a
 * summary, an address and a map for the selected record, plus an edit screen for that record.
 * getData reads the day's list from SQLiteUtil. When a device is connected, it first asks the
 * Bluetooth manager for fresh data, and the manager's callback calls getData again to show the
 * first record. setPoint loads a record's detail from the database, or requests it from the device
 * and waits for the callback to call it again. currentSportsNumDataEn, currentDivingEn and
 * isSyncingData tie these paths together. Edits are made on the clone changeDivingEn and are only
 * written back through the save or delete popup.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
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
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SoftKeyboardUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.MyMarkerView2;
import com.obveria.imfit.view.NumPopwindow;
import com.obveria.imfit.view.cardcustomview.MapContainer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own chart listener, list-item listener, editor-action listener, text watcher
 * and Google map callback, so each of those paths ends up in the methods below and shares the same
 * fields.
 */
public class GDDivingActivity extends BaseActivity implements OnChartValueSelectedListener,
        DivingAdapter.DivingItemOnClickListener, TextView.OnEditorActionListener, TextWatcher, OnMapReadyCallback{

    /**
     * True while a device request started by getData or setPoint is still waiting. It is cleared
     * by initChartView, setNoDataView and onDestroy, and onItemClick ignores taps while it is set.
     */
    private boolean isSyncingData = false;
    /**
     * Remembers whether the chart should scroll to the top. The GET_70 callback arrives later
     * without that information, so it reuses this value when it calls setPoint.
     */
    private boolean isScrollToUp = false;

    private TextView mDataPicker; //日期
    private ScrollView mScrollView;
    private RelativeLayout mFragment1;
    private TextView mAddress; // 地址
    private LinearLayout mAddressMaplayout; // 地址 和 地图的布局 隐藏和显示
    private MapView mMapView; // 高德地图 mapview
    private GoogleMap mGoogleMap = null;
    private com.google.android.gms.maps.model.LatLng mGoogleLatLng; // point shown once the map is ready
    private AMap mAMap = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public CameraUpdate cameraUpdate = null;
    private MapContainer mMapContainer;
    private TextView mDivingCount; // 潜水次数
    private TextView mMore; // 更多
    private ImageView mProgress; // 加载页面是显示
    private LineChart mLineChart;
    private TextView mMaxDepth, mDivingTimeLong, mMaxComeup_Speed; //最大深度、潜水时长、最大上升速度
    private RecyclerView mRecyclerView;
    private CalendarView mCalendarView;
    // 碎片2 对象
    private RecyclerView mFragment2;

    /**
     * Address text before and after the user's last edit, recorded only while mAddress has focus.
     * onEditorAction compares them so that confirming unchanged text does not write to the
     * database.
     */
    private String beforeAddressChanged = "", afterAddressChanged = "";

    /**
     * X-axis labels for the depth chart, one per sample, holding the elapsed minutes. An entry's x
     * value is its index here, and the axis formatter reads them back by that index.
     */
    private ArrayList<String> divingDepthLables = new ArrayList<>();
    private DivingAdapter adapter; // 潜水记录
    private DivingFragment2Adapter adapter2; // 记录更多

    /**
     * Records for mCalendarDate as returned by SQLiteUtil. getData replaces the list, and
     * deleteDivingEn removes from it in place.
     */
    private List<SportsNumDataEn> divingNumList = new ArrayList<>();
    private int currentPosition = -1;
    /**
     * The record whose detail is shown or is being fetched. The GET_70 callback accepts device
     * data only when it matches this record's timestamp, and deleteDivingEn deletes this summary
     * row.
     */
    private SportsNumDataEn currentSportsNumDataEn;
    /**
     * currentDivingEn is the loaded detail, or null when there is none. changeDivingEn is a clone
     * made when the edit screen opens, so edits do not touch the shown record until Save copies
     * them back.
     */
    private DivingEn currentDivingEn, changeDivingEn;

    private TextView mOxygenRatioNum, mOxygenCylinderStartPressureNum, mOxygenCylinderEndPressureNum, mOxygenVolumeNum;
    private LinearLayout mOxygenRatioLayout, mOxygenCylinderStartPressureLayout, mOxygenCylinderEndPressureLayout, mOxygenVolumeLayout;
    private NumPopwindow mOxygenRatioNumPopwindow, mOxygenCylinderStartPressureNumPopwindow, mOxygenCylinderEndPressureNumPopwindow, mOxygenVolumeNumPopwindow;

    private OptionsPickerView<String> pvCustomOptions;
    /**
     * The oxygen cylinder picked in the footer radio group, 0 to 2. It selects which
     * comma-separated entry of oxygenCylinderInfo the pickers read and rewrite.
     */
    private int infos_index = 0;

    /**
     * Tracks whether the calendar is shown. The right title button toggles it, and picking a date
     * toggles it back because the calendar hides itself.
     */
    private boolean isShowCalendarView = false;

    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * The selected day, starting at today in the sdf format. getData passes it to the database
     * query, and the date listener rebuilds it.
     */
    private String mCalendarDate = sdf.format(new Date());
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Picking a day hides the calendar, stores the date, shows it in the date field and reloads
     * that day, asking the device for data when one is connected.
     */
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener(){
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month,
                                        int dayOfMonth) {
            // CalendarView months are zero-based, so month 0 becomes "1". No zero padding is
            // added: month index 2 and day 7 give year + "-3-7".
            String mm = String.valueOf(month + 1);
            String dd = String.valueOf(dayOfMonth);
            mCalendarDate = year + "-" + mm + "-" + dd;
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
     * initView must run before initData, because initData uses the views it finds and reads the
     * AMap from a MapView that has already received onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gd_diving);
        initTitleBarView();
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AMap MapView has to be told about the activity lifecycle, so resume, pause and
        // destroy are passed on to it.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops the spinner and drops the manager's callback, so Bluetooth results arriving after
        // this point no longer call getData or setPoint on a finished activity.
        setVisibilityProgress(false);
        isSyncingData = false;
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
    }

    /**
     * Finds the views, starts both map views and shows the record list with the calendar icon,
     * while the edit list stays hidden.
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

        mMapView = (MapView) findViewById(R.id.gd_map);
        // MapView.onCreate has to receive the saved state before mMapView.getMap is called in
        // initData.
        mMapView.onCreate(savedInstanceState);
        mMapContainer = findViewById(R.id.mapContainer);
        mMapContainer.setScrollView(mScrollView);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.gt_map);
        // The Google map arrives asynchronously in onMapReady. Until then setGoogleMapView only
        // keeps the point it was given.
        mapFragment.getMapAsync(this);
        setOnClickListeners(mDataPicker, mAddress, mDivingCount, mMore, mLineChart, mCalendarView);
        setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
    }

    /**
     * Sets up the chart, the date text and the record adapter, registers for Bluetooth results and
     * then loads data, once location permission is granted.
     */
    private void initData() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();

        }

        mLineChart.setNoDataText("");
        mDataPicker.setText(mCalendarDate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), RecyclerView.VERTICAL, false));
        adapter = new DivingAdapter(this);
        adapter.setDivingItemOnClickListener(this);
        // Registered before any getData call, so the reply to the cmdGet65 request that
        // getData(true) may send reaches this activity.
        setOnUpdateSyncDataGets();

        // Nothing is loaded until fine location permission is held. If it is missing, the request
        // uses code 100, which onRequestPermissionsResult checks before loading.
        String[] mPermission = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, mPermission)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_access_location), 100, mPermission);
        } else {
            getData(true);

        }
    }

    /**
     * Only the first map is kept. If setPoint has already chosen a Google point while the map was
     * loading, that point is drawn now.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        LogUtils.d("gy", "GDDivingActivity onMapReady");
        if (mGoogleMap == null) {
            mGoogleMap = googleMap;
            if (mGoogleLatLng != null) setGoogleMapView(mGoogleLatLng);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads the day only when every requested permission is now held and the result belongs to
        // request 100. A refusal leaves the screen empty.
        if (EasyPermissions.hasPermissions(this, permissions) && requestCode == 100)
            getData(true);
    }

    /**
     * When the edit list is open, Back returns to the record list instead of leaving the activity.
     */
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
        // The left button closes the edit screen if it is open, and otherwise finishes the
        // activity.
        if (v == mLeft) {
            if (mFragment2.getVisibility() == View.VISIBLE) {
                setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
                return;
            }
            finish();

        } else if (v == mRight) {
            // On the edit screen the right button opens the save and delete menu. On the list
            // screen it shows or hides the calendar.
            if (mFragment2.getVisibility() == View.VISIBLE) {
                // 右角的菜单弹窗
                showPopupSaveOrDelete();
                return;
            }
            if(false == isShowCalendarView){
                mCalendarView.setVisibility(View.VISIBLE);
            }else{
                mCalendarView.setVisibility(View.GONE);
            }

            isShowCalendarView = !isShowCalendarView;

        } else if (v == mMore) {
            // The edit screen needs a loaded detail to clone, so this does nothing while
            // currentDivingEn is null, for example after setNoDataView.
            if (currentDivingEn == null) return;
            setShowView(R.drawable.ic_menu, R.string.activity_gd_diving_record, View.GONE, View.VISIBLE);

        } else if(v == mOxygenRatioLayout){
            initOptionPicker(mOxygenRatioLayout, mOxygenRatioNum);

        } else if(v == mOxygenCylinderStartPressureLayout){
            initOptionPicker(mOxygenCylinderStartPressureLayout, mOxygenCylinderStartPressureNum);

        } else if(v == mOxygenCylinderEndPressureLayout){
            initOptionPicker(mOxygenCylinderEndPressureLayout, mOxygenCylinderEndPressureNum);

        } else if(v == mOxygenVolumeLayout){
            initOptionPicker(mOxygenVolumeLayout, mOxygenVolumeNum);

        } else if(v == mAddress){
            // The listener handed to changeAddress saves the trimmed address text onto the shown
            // record through saveAddress.
            changeAddress(mAddress, new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    String s = mAddress.getText().toString().trim();
                    if(currentDivingEn != null)  saveAddress(s, currentDivingEn); // 保存地址
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only edits made while the address field has focus are recorded, so text set by code,
        // such as setAddress or a geocoded address, does not count as a user change.
        if(mAddress.isFocused()) {
            LogUtils.d("gy", "beforeTextChanged s: " + s);
            beforeAddressChanged = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(mAddress.isFocused()) {
            LogUtils.d("gy", "afterTextChanged s: " + s.toString());
            afterAddressChanged = s.toString();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done and Next both close the keyboard and save the address. If the text is the same as
        // it was before the last edit, for example "A" before and "A" after, the action is
        // consumed without saving.
        if(actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            // 关闭软键盘
            SoftKeyboardUtil.hideSoftKeyboard(v, true);

            if (beforeAddressChanged.equals(afterAddressChanged)) return true;
            // Moves the baseline forward, so confirming the same text a second time is treated as
            // unchanged.
            beforeAddressChanged = afterAddressChanged;

            // 设置地址
            String s = mAddress.getText().toString().trim();
            if(currentDivingEn != null)  saveAddress(s, currentDivingEn);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Taps are ignored during a device fetch, so a second cmdGet70 cannot be sent while the first
     * is still waiting. Otherwise the tapped record is shown and the chart scrolls to the top.
     */
    @Override
    public void onItemClick(View view, int position, SportsNumDataEn en) {
        if (isSyncingData) return;
        currentPosition = position;
        setPoint(en, true);
    }

    /**
     * Drawing the chart marks the end of any sync, so the spinner stops and list taps work again.
     * YMaxValue is the highest temperature and sets the top of the left axis.
     */
    public void initChartView(float YMaxValue, ArrayList<Entry> Waters, ArrayList<Entry> values, boolean isScollTop) {
        setVisibilityProgress(false);
        isSyncingData = false;
        if(isScollTop){
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
        }

        //设置mark方式
        MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view);
        // The marker needs the chart so it can keep its popup inside the chart bounds.
        mv.setChartView(mLineChart); // For bounds control     //设置View控制器
        mv.setFormatType(1);
        mLineChart.setMarker(mv); // Set the marker to the chart  //设置标记组件

        mLineChart.setBackgroundColor(Color.WHITE);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setTouchEnabled(true); // 单击
        mLineChart.setOnChartValueSelectedListener(this);
        mLineChart.setDrawGridBackground(false);

        // enable scaling and dragging
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Passing true forces exactly six evenly spaced labels, so the x positions being labelled
        // are usually not whole sample indexes.
        xAxis.setLabelCount(6 , true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (divingDepthLables.size() > 0) {
                    // The axis value is cut to an int and wrapped by the label count. With 12
                    // labels, 13.7 becomes 13 % 12 = 1 and shows label 1, so positions past the
                    // end wrap instead of failing.
                    return divingDepthLables.get(((int)value % divingDepthLables.size()));
                }
                return super.getFormattedValue(value);
            }
        });

        YAxis Water = mLineChart.getAxisLeft();
        YAxis YValue = mLineChart.getAxisRight();
        YValue.setEnabled(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(6 , true);
        Water.enableGridDashedLine(10f, 10f, 0f);
        // Leaves 5 units of headroom above the top value: a maximum of 28 gives an axis top of 33.
        // With no temperature data the maximum is 0 and the top is 5.
        Water.setAxisMaximum(YMaxValue + 5f);

        Water.setSpaceBottom(5f);

        // 绘制图表数据
        setData(Waters, values);

        // Animates 500 ms along x and 300 ms along y each time a record is drawn.
        mLineChart.animateXY(500, 300);// 显示图表

        Legend l = mLineChart.getLegend();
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
     * On the first call this builds two line sets. Later calls swap in new values and labels on
     * the existing sets at index 0 and 1 and notify the chart, keeping the styling.
     */
    public void setData(ArrayList<Entry> vWaters, ArrayList<Entry> vMins) {
        String label1, label2;

        SmuuApplication.getApplication();
        SmuuApplication.getApplication();
        // A value of 1 switches the labels to feet and Fahrenheit. Any other value keeps metres
        // and Celsius.
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");

        label1 = getString(R.string.activity_diving_m);
        label2 = getString(R.string.activity_temperature_unit_c);
        if (drinkType == 1) {
            label1 = getString(R.string.activity_diving_foot);
            label2 = getString(R.string.activity_temperature_unit_f);
        }

        if (mLineChart.getData() != null && ((LineData) mLineChart.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(0);
            set1.setValues(vWaters);
            set1.setLabel(label2);
            LineDataSet set2 = (LineDataSet) ((LineData) mLineChart.getData()).getDataSetByIndex(1);
            set2.setValues(vMins);
            set2.setLabel(label1);
            ((LineData) mLineChart.getData()).notifyDataChanged();
            mLineChart.notifyDataSetChanged();

        } else {
            // 创建温度折线
            LineDataSet set1 = new LineDataSet(vWaters, label2);
            set1.setDrawValues(false); // 不用绘制圆点上的文字
            set1.setDrawIcons(false);
            set1.setDrawCircles(false); // 不用绘制圆点
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//线型

            set1.setColor(getColor(R.color.bg_blood_pressure_view8)); // 线颜色
            set1.setCircleColor(Color.BLACK); // 圆点颜色
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(2f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);

            set1.setDrawFilled(true);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setHighLightColor(getColor(R.color.deepskyblue));
            set1.setDrawHorizontalHighlightIndicator(false);
            // The first set is filled up toward the left axis maximum, and the second set, below,
            // is filled down toward the axis minimum.
            set1.setFillFormatter((set, dataProvider) -> mLineChart.getAxisLeft().getAxisMaximum());

            // A gradient drawable fill is used on API 18 and later. Older versions get a flat
            // colour.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_orange7);
                set1.setFillDrawable(drawable);

            } else {
                set1.setFillColor(getColor(R.color.deepskyblue));
            }

            // 创建深度折线
            LineDataSet set2 = new LineDataSet(vMins, label1);
            set2.setDrawValues(false);
            set2.setDrawIcons(false);
            set2.setDrawCircles(false);
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set2.setColor(getColor(R.color.cornflowerblue));
            set2.setCircleColor(Color.BLACK);
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setDrawCircleHole(false);
            set2.setFormLineWidth(2f);
            set2.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set2.setFormSize(15.f);
            set2.setValueTextSize(9f);
            set2.setDrawFilled(true);
            set2.setLineWidth(1.8f);
            set2.setCircleRadius(4f);
            set2.setHighLightColor(getColor(R.color.cornflowerblue));
            set2.setDrawHorizontalHighlightIndicator(false);
            set2.setFillFormatter(((ILineDataSet dataSet, LineDataProvider dataProvider) -> mLineChart.getAxisLeft().getAxisMinimum()));

            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_orange8);
                set2.setFillDrawable(drawable);

            } else {
                set2.setFillColor(getColor(R.color.cornflowerblue));
            }

            LineData data = new LineData(set1, set2);

            mLineChart.setData(data);
        }
    }

    /**
     * The manager calls this with a result type. A GET_65 or SEND_46 result rereads the list from
     * the database without asking the device again. A GET_70 result is the detail for the record
     * that setPoint requested.
     */
    private void setOnUpdateSyncDataGets() {
        // 设置 当前潜水 数据
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, data) -> {
            LogUtils.d("gy", "GDDivingActivity updataGets type: " + type + ", data: " + data);
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_65)) { // getSportsNum
                getData(false);

            } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_70)) { // getDivingData
                // If the device sent nothing, or no record is waiting, the summary is cleared and
                // the error toast is shown.
                if (data == null || currentSportsNumDataEn == null) { // 手环没有传输看这个字符串
                    setNoDataView(true);
                    return;
                }
                // The reply's data must equal the waiting record's timestamp. A reply for any
                // other record is treated as no data instead of being shown against the wrong
                // entry.
                if(!data.equals(currentSportsNumDataEn.timestamp)){
                    setNoDataView(true);
                    return;
                }
                // setPoint now rereads the database, where the device data is expected to be
                // stored, keeping the scroll choice from the original request.
                setPoint(currentSportsNumDataEn, isScrollToUp);

            } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                getData(false);
            }
        });
    }

    /**
     * With isGetDataLite true and a device connected, this only shows the stored list and sends
     * cmdGet65, and the record is shown later from the GET_65 callback. Otherwise the first record
     * is shown straight away, or the no-data view if the day is empty.
     */
    private void getData(boolean isGetDataLite) {
        divingNumList = new SQLiteUtil(this).getSportsNumData(SmuuApplication.getApplication().getConnectDevice(),
                "5", mCalendarDate,-1);
        adapter.setDialList(divingNumList);
        mRecyclerView.setAdapter(adapter);
        // The list height is recomputed for each new list, because the recycler sits inside a
        // scroll view.
        setRecyclerViewHeight(divingNumList);

        if (isGetDataLite && SmuuApplication.getApplication().getCurrConnectState()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet65();
            setVisibilityProgress(true);
            isSyncingData = true;

        } else {
            if (divingNumList.size() == 0) {
                setNoDataView(true);

            } else {
                // After a reload the first record of the day is always the one selected.
                currentPosition = 0;
                setPoint(divingNumList.get(0), isScrollToUp);
                // If the edit screen is open, its adapter is refreshed so the rows redraw.
                if(mFragment2.getVisibility() == View.VISIBLE && adapter2 != null)
                    adapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resets the three summary values to "- -" with the current depth unit, hides the chart and
     * the address and map, ends the sync state and clears currentDivingEn, so the More button does
     * nothing until a record loads.
     */
    private void setNoDataView(boolean isToastHint) {
        String label1;
        SmuuApplication.getApplication();
        SmuuApplication.getApplication();
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        label1 = getString(R.string.activity_diving_m);
        if (drinkType == 1) {
            label1 = getString(R.string.activity_diving_foot);
        }

        mMaxDepth.setText("- -"  + label1);
        mDivingTimeLong.setText("- -" + getString(R.string.activity_gd_diving_time_min));
        mMaxComeup_Speed.setText("- -" + label1 + "/" + getString(R.string.activity_gd_diving_time_min));
        mLineChart.setVisibility(View.INVISIBLE);
        setVisibilityProgress(false);
        isSyncingData = false;
        currentDivingEn = null;
        if (isToastHint)
            showToast(R.string.fragment_server_data_erorr);

        mAddressMaplayout.setVisibility(View.GONE);
    }

    /**
     * Switches between the record list (fragment1) and the edit list (fragment2). Opening the edit
     * list with a loaded record clones it and rebuilds the edit adapter, header and footer, so
     * earlier unsaved edits are thrown away.
     */
    private void setShowView(int resRightImg, int resTitle, int fragment1, int fragment2) {
        setRightImg(resRightImg);
        mTitle.setText(resTitle);
        mFragment1.setVisibility(fragment1);
        mFragment2.setVisibility(fragment2);

        if (fragment2 == View.VISIBLE && currentDivingEn != null) {
            // Edits go to this clone only. Leaving the edit screen without Save leaves
            // currentDivingEn and the database unchanged.
            changeDivingEn = (DivingEn) currentDivingEn.clone();
            LogUtils.d("gy", "currentDivingEn.divingMode: " + currentDivingEn.divingMode);
            LogUtils.d("gy", "changeDivingEn.divingMode: " + changeDivingEn.divingMode);
            mFragment2.setLayoutManager(new LinearLayoutManager(this));
            adapter2 = new DivingFragment2Adapter(R.layout.item_activity_diving_fragment2);
            adapter2.setDivingEn(changeDivingEn);
            mFragment2.setAdapter(adapter2);
            List<DivingFragment2Adapter.Info> list = new ArrayList<>();
            DivingFragment2Adapter.Info info;
            // One row per entry in DivingRIDUtil.childTextIds. iconIds and titleIds are read at
            // the same index, so they must be at least as long.
            for (int i = 0; i < DivingRIDUtil.childTextIds.size(); i++) {
                info = new DivingFragment2Adapter.Info();
                info.iconId = DivingRIDUtil.iconIds.get(i);
                info.titleId = DivingRIDUtil.titleIds.get(i);
                info.childTextIds = DivingRIDUtil.childTextIds.get(i);

                list.add(info);
            }

            adapter2.setList(list);

            addHeaderView();
            addFooterView();
            // Each row writes its choice into the clone. Type and address type store the string
            // that was passed in, while mode and entry mode store the int type as a string.
            adapter2.setOnItemCheckedChangeListener(new DivingFragment2Adapter.OnItemCheckedChangeListener() {
                @Override
                public void onCheckedChanged(View v, int resTitle, int type, String divingAddressType) {
                    switch (resTitle) {
                        case R.string.activity_gd_diving_type:
                            changeDivingEn.divingType = divingAddressType;
                            break;
                        case R.string.activity_gd_diving_address_type:
                            changeDivingEn.divingAddressType = divingAddressType;
                            break;
                        case R.string.activity_gd_diving_mode:
                            LogUtils.d("gy", "updateDivingTypes divingMode: " + type);
                            changeDivingEn.divingMode = String.valueOf(type);
                            break;
                        case R.string.activity_gd_diving_entry_mode:
                            LogUtils.d("gy", "updateDivingTypes divingEntryMode: " + type);
                            changeDivingEn.divingEntryMode = String.valueOf(type);
                            break;
                    }
                }
            });
        }
    }

    /**
     * The header shows the record's start time. The timestamp is in seconds and is multiplied by
     * 1000 for Date, so "90" becomes 90000 ms. A value that is not numeric throws in parseLong.
     */
    private void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_activity_diving_fragment2_header, null);
        TextView mdataPicker = headerView.findViewById(R.id.dataPicker2);
        long timestamp = Long.parseLong(changeDivingEn.timestamp);
        mdataPicker.setText(SimpleDateFormatUtil.Y_M_dHms().format(new Date(timestamp * 1000)));
        adapter2.addHeaderView(headerView);
    }

    /**
     * The footer views are inflated again each time the edit screen opens, so the oxygen fields
     * are rebound to the new views and the click listeners are set on them again.
     */
    private void addFooterView() {
        View footView = LayoutInflater.from(this).inflate(R.layout.item_activity_diving_fragment2_footer, null);
        RadioGroup radioGroup = footView.findViewById(R.id.diving_select_oxygen_cylinder);

        mOxygenRatioLayout = footView.findViewById(R.id.oxygen_ratio_layout);
        mOxygenRatioNum = footView.findViewById(R.id.oxygen_ratio_num);

        mOxygenCylinderStartPressureLayout = footView.findViewById(R.id.oxygen_cylinder_start_pressure_layout);
        mOxygenCylinderStartPressureNum = footView.findViewById(R.id.oxygen_cylinder_start_pressure_num);

        mOxygenCylinderEndPressureLayout = footView.findViewById(R.id.oxygen_cylinder_end_pressure_layout);
        mOxygenCylinderEndPressureNum = footView.findViewById(R.id.oxygen_cylinder_end_pressure_num);

        mOxygenVolumeLayout = footView.findViewById(R.id.oxygen_volume_layout);
        mOxygenVolumeNum = footView.findViewById(R.id.oxygen_volume_num);

        setOnClickListeners(mOxygenRatioLayout, mOxygenCylinderStartPressureLayout, mOxygenCylinderEndPressureLayout, mOxygenVolumeLayout);

        // Starts at the first cylinder and fills the fields from it. oxygenCylinderInfo holds
        // cylinders separated by "," and each cylinder holds four values separated by "|", for
        // example "a|b|c|d,e|f|g|h".
        infos_index = 0;
        String[] strArr = changeDivingEn.oxygenCylinderInfo.split(",");
        setOxygenInfos(strArr, 0, mOxygenRatioNum, mOxygenCylinderStartPressureNum, mOxygenCylinderEndPressureNum, mOxygenVolumeNum);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                switch (id) {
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
                LogUtils.d("gy", "changeDivingEn.oxygenCylinderInfo: " + changeDivingEn.oxygenCylinderInfo);
                // The clone is split again on each change, so values edited by the pickers for
                // another cylinder are included.
                String[] arrays = changeDivingEn.oxygenCylinderInfo.split(",");
                // 说明有数据
                if (arrays.length > 2)  setOxygenInfos(arrays, infos_index, mOxygenRatioNum, mOxygenCylinderStartPressureNum, mOxygenCylinderEndPressureNum, mOxygenVolumeNum);
            }
        });
        adapter2.addFooterView(footView);
    }

    /**
     * Turns "|" into "," and splits, so "21|200|50|12" fills the four fields in order. The chosen
     * entry needs at least four values, or info[3] is out of range.
     */
    private void setOxygenInfos(String[] strArr, int index, TextView mOxygenRatioNum, TextView mOxygenCylinderStartPressureNum, TextView mOxygenCylinderEndPressureNum, TextView mOxygenVolumeNum) {
        String[] info = strArr[index].replace("|", ",").split(",");
        mOxygenRatioNum.setText(info[0]);
        mOxygenCylinderStartPressureNum.setText(info[1]);
        mOxygenCylinderEndPressureNum.setText(info[2]);
        mOxygenVolumeNum.setText(info[3]);
    }

    /**
     * Opens a number picker for one oxygen value of the current cylinder. The tapped layout
     * chooses the range and which of the four values to edit, and confirming writes the result
     * back into the clone's oxygenCylinderInfo.
     */
    private void initOptionPicker(View v, TextView tv) {
        LogUtils.d("gy", "initOptionPicker infos_index: " + infos_index);
        String[] strArr = changeDivingEn.oxygenCylinderInfo.split(",");
        // Returns without a picker if the selected cylinder has no entry in the string.
        if (infos_index >= strArr.length) return;
        String[] info = strArr[infos_index].replace("|", ",").split(",");
        String text = tv.getText().toString();
        // An empty field is treated as 0, which is below every range, so the picker opens at its
        // first option.
        if(text.isEmpty()){
            text = "0";
        }

        int startIndex, defaultSelect = 0, endIndex;
        int index;
        LogUtils.i("gy", "info[0]: " + info[0]);
        // Ranges are start pressure 100 to 400, end pressure 0 to 400, volume 1 to 20, and the
        // default (ratio) 21 to 50. The index chooses which of the four values is replaced.
        if (mOxygenCylinderStartPressureLayout.equals(v)) {
            LogUtils.i("gy", "info[1]: " + info[1]);
            startIndex = 100;
            endIndex = 400;
            index = 1;

        } else if (mOxygenCylinderEndPressureLayout.equals(v)) {
            LogUtils.i("gy", "info[2]: " + info[2]);
            startIndex = 0;
            endIndex = 400;
            index = 2;

        } else if (mOxygenVolumeLayout.equals(v)) {
            LogUtils.i("gy", "info[3]: " + info[3]);
            startIndex = 1;
            endIndex = 20;
            index = 3;

        } else {
            // 氧气比例
            startIndex = 21;
            endIndex = 50;
            index = 0;
        }

        List<String> options1Items = new ArrayList<>();
        // The field text is parsed as a float and truncated. For start pressure "200" the list
        // begins at 100, so option 100 is preselected. "2.5" for volume becomes 2, which is option
        // 1. A value outside the range leaves option 0.
        int i = 0, selectIndex = (int) Float.parseFloat(text);
        for (int index1 = startIndex; index1 < endIndex + 1; index1++) {
            options1Items.add(String.valueOf(index1));
            if (index1 == selectIndex) defaultSelect = i;
            i++;
        }

        final int finalIndex = index;
        TextView finalTv1 = tv;

        pvCustomOptions = new OptionsPickerBuilder(this,new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View view) {
                // Shows the choice, writes it into this cylinder's four values and rebuilds the
                // whole info string on the clone.
                finalTv1.setText(options1Items.get(options1));
                info[finalIndex] = options1Items.get(options1);
                updateOxygenCylinderInfo(info, strArr);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(R.id.ok);
                TextView cancel = (TextView) v.findViewById(R.id.cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel choice to the select listener above
                        // before the picker closes. Cancel closes it without a change.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCustomOptions.dismiss();
                    }
                });
            }
        }).setSelectOptions(defaultSelect).setContentTextSize(20).setItemVisibleCount(5)
                .setLabels("", "", "").setOutSideCancelable(true).build();
        pvCustomOptions.setPicker(options1Items);

        pvCustomOptions.show();
    }

    /**
     * Joins the four values with "|", puts the result back at infos_index in the split array, and
     * joins all cylinders with ",". For example, at index 1, ["21","200","50","12"] becomes the
     * second entry "21|200|50|12". Only the clone changes, and Save persists it.
     */
    private void updateOxygenCylinderInfo(String[] info, String[] infos) {
        String infos_s = "", info_s = "";
        for (int n = 0; n < info.length; n++) {
            if (n == 0) {
                info_s = info[n];
            } else {
                info_s = info_s + "|" + info[n];
            }
        }

        infos[infos_index] = info_s;

        for (int m = 0; m < infos.length; m++) {
            if(m == 0){
                infos_s = infos[m];
            }else{
                infos_s = infos_s + "," + infos[m];
            }
        }
        LogUtils.d("gy", "updateOxygenCylinderInfo infos_s: " + infos_s);
        changeDivingEn.oxygenCylinderInfo = infos_s;
    }

    /**
     * Shows the loading image and spins it with a linear rotation, or stops the animation and
     * hides the image.
     */
    private void setVisibilityProgress(boolean resetProgress) {
        if (resetProgress) {
            mProgress.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate2);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            mProgress.setAnimation(animation);
        } else {
            mProgress.clearAnimation();
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Slot 0 makes each layout listener resize the list only once, since the listener stays
     * registered after it fires.
     */
    private boolean[] isCompletedDraw = {false, false};

    /**
     * Sizes the record list on the next layout pass. A measured height below 200 with records
     * present is taken as one row and multiplied by the count: 60 with 4 records gives 240. An
     * empty list uses WRAP_CONTENT, and a measured height of 0 leaves the params as they are.
     */
    private void setRecyclerViewHeight(List<SportsNumDataEn> DivingEnList) {
        // The old listener is removed and the flag reset, so only the listener for the newest list
        // resizes the view.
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
                    LogUtils.d("gy_view", "GDDivingActivity inflate height: " + height);
                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    if (DivingEnList.size() > 0 && height < 200)
                        height = height * DivingEnList.size();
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
     * Shows one record. The detail is looked up by device id, timestamp and sports time. If it is
     * missing and a device is connected, it is requested with cmdGet70 and this method returns;
     * the GET_70 callback calls setPoint again. Without a device, a toast and the no-data view are
     * shown.
     */
    private void setPoint(SportsNumDataEn sportsNumDataEn, boolean isToTop){
        currentSportsNumDataEn = sportsNumDataEn;
        isScrollToUp = isToTop;
        DivingEn en = new SQLiteUtil(this).getDivingData(
                sportsNumDataEn.deviceId,sportsNumDataEn.timestamp, sportsNumDataEn.sportsTime);

        if (en == null) {
            // The previously loaded detail belongs to another record, so it is no longer current.
            currentDivingEn = null;
            // The index string must parse as an int, or parseInt throws before any request is
            // sent.
            if (SmuuApplication.getApplication().getCurrConnectState()) {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet70(Integer.parseInt(sportsNumDataEn.index));
                // The spinner is started only if no sync is already running, for example when
                // getData(true) has already started one.
                if (!isSyncingData) {
                    setVisibilityProgress(true);
                    isSyncingData = true;
                }

            } else {
                showToast(R.string.fragment_device_curr_no);
                setNoDataView(false);
            }
            return;
        }

        mLineChart.setVisibility(View.VISIBLE);
        currentDivingEn = en;
        // Latitude and longitude are stored as strings. Exactly (0,0) is treated as no position,
        // so the address and map are hidden while the chart still draws.
        LatLng latLng = new LatLng(Double.parseDouble(currentDivingEn.lat), Double.parseDouble(currentDivingEn.lng));
        if (latLng.latitude == 0 && latLng.longitude == 0) {
            mAddressMaplayout.setVisibility(View.GONE);

        } else {
            mAddressMaplayout.setVisibility(View.VISIBLE);
            setAddress(latLng, currentDivingEn);
        }

        String label1;
        SmuuApplication.getApplication();
        SmuuApplication.getApplication();
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        label1 = getString(R.string.activity_diving_m);

        if (drinkType == 1) {
            label1 = getString(R.string.activity_diving_foot);
        }

        // timeLong is in seconds and is divided with whole-number division, so 150 seconds shows
        // as 2 minutes.
        int minutes = Integer.parseInt(currentDivingEn.timeLong) / 60;
        mDivingTimeLong.setText(minutes + getString(R.string.activity_gd_diving_time_min));
        mMaxComeup_Speed.setText(UnitConvertUtil.scaleFoot2(en.maxComeupSpeed) + label1 + "/" + getString(R.string.activity_gd_diving_time_min));

        SQLiteUtil mSQLiteUtil = new SQLiteUtil(this);
        String userAccount = SmuuApplication.getApplication().getUserAccount();
        String divingDepthStr = "";
        List<String> divingDepthList = new ArrayList<>(), waterTemperatureList = new ArrayList<>();

        // Depth and temperature samples are keyed by account, and an empty account falls back to
        // the fixed id "000000".
        String unique_id = userAccount.equals("") ? "000000" : SmuuApplication.getApplication().getUserAccount();
        List<DivingDepthWaterTemperatureEn> ddwList = mSQLiteUtil.getDivingDepthWaterTemperatureData(
                unique_id, currentDivingEn.deviceId, currentDivingEn.timestamp);

        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> waterTemperatures = new ArrayList<>();

        float minDivingDepth = 0, maxWaterTemperature = 0;
        if (ddwList.size() > 0) {
            for (DivingDepthWaterTemperatureEn ddwEn : ddwList) {
                divingDepthStr += "," + ddwEn.divingDepth;
                divingDepthList.add(ddwEn.divingDepth);
                waterTemperatureList.add(ddwEn.waterTemperature);
            }
            LogUtils.d("gy", "ddwEn.divingDepthStr: " + divingDepthStr);
            // Returns [deepest, shallowest, midpoint], with depths stored as negative numbers.
            // Samples 5, 12 and 8 give -12, -5 and -8.5, so the shown maximum depth is 12 and the
            // average is 8.5. Both are scaled to feet when that unit is set.
            float[] divingDepthArr = setValuesDivingDepth(currentDivingEn, values, divingDepthList);
            minDivingDepth = divingDepthArr[0];
            float averageDepth = divingDepthArr[2];
            // These values are kept only on currentDivingEn in memory. They reach the database
            // only if that object is saved later, through an address save or Save.
            currentDivingEn.maxDepth = String.valueOf(UnitConvertUtil.numDecimalPlace(Math.abs(minDivingDepth), 1, true));
            currentDivingEn.averageDepth = String.valueOf(UnitConvertUtil.numDecimalPlace(Math.abs(averageDepth), 1, true));
            mMaxDepth.setText(currentDivingEn.maxDepth + label1);

            // Only the highest temperature is used, as the chart's axis maximum. It stays 0 when
            // there are no samples or all readings are zero.
            maxWaterTemperature = setValuesWaterTemperature(waterTemperatures, waterTemperatureList)[1];
        } else {
            mMaxDepth.setText("- -" + label1);
        }
        // The chart is redrawn even with no samples. Empty entry lists give an empty chart with an
        // axis top of 5.
        initChartView(maxWaterTemperature, values, waterTemperatures, isToTop);

        // 非中文系统且有谷歌服务时用谷歌地图，否则用高德地图
        boolean isGoogle = LocationAndGeocoderUtil.onCheckGooglePlayServices(this);

        LatLng finalLatLng = latLng;
        CoordinateConverter converter = new CoordinateConverter(this);
        LocationAndGeocoderUtil mGeocoderUtil = LocationAndGeocoderUtil.getInstance(this);
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it there, so the views below are always touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Location location = new Location("gps");
                location.setLatitude(finalLatLng.latitude);
                location.setLongitude(finalLatLng.longitude);
                // Index 0 is used as the address text and index 1 is compared with "CN" as a
                // country code.
                String[] addresss = mGeocoderUtil.getLocationAddress(location, true);
                // 设置地址
                if(TextUtils.isEmpty(addresss[0]) == false
                        && TextUtils.isEmpty(currentDivingEn.address)){
                    mAddress.setText(addresss[0]); // 默认取 第一个
                    saveAddress(addresss[0], currentDivingEn); // 保存地址
                }

                if ((!SystemUtil.getSystemLanguage().contains("zh") && isGoogle)) {
                    mMapView.setVisibility(View.GONE);
                    com.google.android.gms.maps.model.LatLng mLatLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());

                    // Inside "CN" the GPS point is run through AMap's converter before it is
                    // placed on the Google map. Elsewhere the raw point is used.
                    if (addresss[1].equals("CN")) {
                        converter.from(CoordinateConverter.CoordType.GPS);
                        converter.coord(finalLatLng);
                        LatLng latLng1 = converter.convert();
                        mLatLng = new com.google.android.gms.maps.model.LatLng(latLng1.latitude, latLng1.longitude);
                    }
                    setGoogleMapView(mLatLng);

                } else {
                    mMapView.setVisibility(View.VISIBLE);
                    // setAMapView converts the raw GPS point itself, so no conversion happens
                    // here.
                    setAMapView(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        });
    }

    /**
     * Draws nothing until onMapReady has supplied the map, which then draws the kept point. clear()
     * removes the previous record's marker first.
     */
    private void setGoogleMapView(com.google.android.gms.maps.model.LatLng latLng) {
        mGoogleLatLng = latLng;
        // 地图类型
        if (mGoogleMap != null) {
            mGoogleMap.clear();
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

            // 缩放 倾斜 视角
            com.google.android.gms.maps.CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(latLng, 15, 10, 10));

            mGoogleMap.moveCamera(update);

            mGoogleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop_point))));
        }
    }

    /**
     * Converts the stored GPS point into AMap coordinates and draws it with one marker, clearing
     * the previous record's marker. Nothing is drawn if mAMap is null.
     */
    private void setAMapView(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);
        LatLng latLng1 = converter.convert();

        LogUtils.d("gy", "setAMapView latitude: " + latLng1.latitude + " *** longitude: " + latLng1.longitude);
        // 地图类型
        if (mAMap != null) {
            // While a finger is on the map the scroll view is told not to intercept, so drags pan
            // the map. Lifting the finger (ACTION_UP) gives scrolling back to the page.
            mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
                @Override
                public void onTouch(MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        mScrollView.requestDisallowInterceptTouchEvent(false);
                    } else {
                        mScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
            });

            mAMap.clear();
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            mAMap.getUiSettings().setZoomControlsEnabled(false);

            // 缩放 倾斜 视角
            CameraUpdate update = com.amap.api.maps.CameraUpdateFactory
                    .newCameraPosition(new com.amap.api.maps.model.CameraPosition(latLng1, 15, 10, 10));
            mAMap.moveCamera(update);
            mAMap.addMarker(new com.amap.api.maps.model.MarkerOptions().position(latLng1).icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop_point))));
        }
    }

    /**
     * Shows "- -" at size 12, replaced by the stored address when it is not empty.
     */
    private void setAddress(LatLng latLng, DivingEn en) {
        mAddress.setText("- -");
        mAddress.setTextSize(12);

        if (!en.address.equals("")) {
            mAddress.setText(en.address);
        }
    }

    //设置温度点
    private float[] setValuesWaterTemperature(ArrayList<Entry> values, List<String> waterTemperatureList) {
        SmuuApplication.getApplication();
        SmuuApplication.getApplication();
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");

        float[] waters = {0, 0}, temperature;
        for (int n = 0; n < waterTemperatureList.size(); n++) {
            temperature = new float[2];
            temperature[0] = Float.valueOf(waterTemperatureList.get(n));
            if (temperature[0] != 0) {
                if (drinkType == 1) {
                    temperature[0] = UnitConvertUtil.temperature2(temperature[0]);
                }
                // Min and max start at 0, so the first nonzero reading seeds both. Otherwise a
                // zero start would stay as the minimum or maximum.
                if (waters[0] == 0 && waters[1] == 0) {
                    waters[1] = waters[0] = temperature[0];
                }
                //这里获取最高温度
                if (waters[1] < temperature[0]) {
                    waters[1] = temperature[0];
                }
                if (waters[0] > temperature[0]) {
                    waters[0] = temperature[0];
                }
                values.add(new Entry(n, temperature[0], 2));
            }
        }
        return waters;
    }

    //设置潜水深度点
    private float[] setValuesDivingDepth(DivingEn en, ArrayList<Entry> values, List<String> divingDepthList) {
        SmuuApplication.getApplication();
        SmuuApplication.getApplication();
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");

        // The labels are rebuilt from scratch, so their index matches the x value of each new
        // entry.
        divingDepthLables.clear();
        float[] divings = {0, 0, 0};
        long time;
        int timeInterval = Integer.parseInt(en.timeLong) / divingDepthList.size();

        for (int n = 0; n < divingDepthList.size(); n++) {
            time = n * timeInterval;
            Float Depth = -Float.valueOf(divingDepthList.get(n));

            // Both values start at 0 and are seeded from the first depth, because a 0 start would
            // beat any negative depth as the maximum.
            if (divings[0] == 0 && divings[1] == 0) {
                divings[1] = divings[0] = Depth;
            }
            //这里获取最高深度
            if (divings[1] < Depth) {
                divings[1] = Depth;
            }
            if (divings[0] > Depth) {
                divings[0] = Depth;
            }
            divingDepthLables.add(String.valueOf(UnitConvertUtil.numDecimalPlace(time / 60f, 1, true)));
            if (drinkType == 1) { //英尺
                // Each plotted point is scaled to feet here. The min, max and midpoint are scaled
                // once after the loop, so they match the plotted points.
                Depth = Depth * 3.28f;
            }
            values.add(new Entry(divingDepthLables.size() - 1, Depth, 3));
        }
        // 平均值
        if (divingDepthList.size() > 0) {
            // The average is the midpoint of the deepest and shallowest samples, not the mean of
            // all samples.
            float averageValue = (divings[0] + divings[1]) / 2;
            divings[2] = averageValue;
        }

        // Y单位
        if (drinkType == 1) {
            divings[0] = divings[0] * 3.28f; //最大深度
            divings[1] = divings[1] * 3.28f;
            divings[2] = divings[2] * 3.28f;
        }
        return divings;
    }

    /**
     * Writes the address onto the given object and saves the whole record.
     */
    private void saveAddress(String address,  DivingEn en){
        LogUtils.d("gy", "saveAddress address: " + address);
        en.address = address;
        updateDivingEn(en);
    }

    /**
     * Shows the edit screen's menu below the right button, shifted 100 px left and 20 px down.
     * Save copies the clone into currentDivingEn and writes it. Delete removes the shown record.
     */
    private void showPopupSaveOrDelete() {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_activity_diving_fragment2_menu, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(mRight, -100, 20);
        popupView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (changeDivingEn != null) {
                    // A fresh clone becomes the current record, so later edits to changeDivingEn
                    // do not change the record that was saved.
                    currentDivingEn = (DivingEn) changeDivingEn.clone();
                    updateDivingEn(currentDivingEn);
                }
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (currentDivingEn != null)
                    deleteDivingEn(currentDivingEn);

                popupWindow.dismiss();
            }
        });
    }

    /**
     * Saves the whole detail row. On success it returns to the record list, including for address
     * saves made from the list screen.
     */
    private void updateDivingEn(DivingEn en) {
        boolean bol = new SQLiteUtil(this).saveDivingData(en,true);
        if (bol) {
            setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
        }
    }

    /**
     * The day-list row for currentSportsNumDataEn is deleted first, and the detail row only if
     * that worked. After both succeed, the list is updated in memory and resized, and the next
     * record or a blank screen is shown.
     */
    private void deleteDivingEn(DivingEn en) {
        SQLiteUtil mSQLiteUtil = new SQLiteUtil(this);
        boolean bol = mSQLiteUtil.sqlDeleteDivingNum(currentSportsNumDataEn);
        if (bol) {
            bol = mSQLiteUtil.sqlDeleteDiving(en);
        }
        if (bol) {
            setShowView(R.drawable.ic_calendar, R.string.fragment_healthy_text_14, View.VISIBLE, View.GONE);
            LogUtils.i("gy", "divingNumList.size() - 1: " + (divingNumList.size() - 1));
            if (divingNumList.size() > 0) {
                divingNumList.remove(currentSportsNumDataEn);
                adapter.notifyDataSetChanged();

                // A fresh flag array with slot 0 false lets the new layout listener resize the
                // shortened list.
                isCompletedDraw = new boolean[]{false, true};
                setRecyclerViewHeight(divingNumList);
                mLineChart.setNoDataText("");

                // After the removal, a non-empty list shows its first record without scrolling to
                // the top.
                if (divingNumList.size() - 1 >= 0) {
                    currentPosition = 0;
                    setPoint(divingNumList.get(0), false);

                } else {
                    // With no records left, the edit state, summary values, address and map are
                    // cleared and an empty chart is drawn.
                    currentDivingEn = null;
                    changeDivingEn = null;
                    mAddressMaplayout.setVisibility(View.GONE);
                    mAddress.setText("- -");
                    mDivingTimeLong.setText("- -");
                    mMaxDepth.setText("- -");
                    mMaxComeup_Speed.setText("- -");
                    initChartView(0, new ArrayList<>(), new ArrayList<>(), false);
                }
            }
        }
    }
}
