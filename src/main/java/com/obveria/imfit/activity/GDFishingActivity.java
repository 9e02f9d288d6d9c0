/*
 * Shows the fishing records of one chosen day and the details of one record at a time. getData
 * reads the day's records from the local SQLite store and lists them. setPoint fills the summary
 * fields for the chosen record, draws a temperature line chart and a pressure line chart, and puts
 * a marker on either a Google map or an AMap view. When the device is connected, getData(true) and
 * setPoint ask SmuuBluetoothManager for data, and the listener installed by
 * setOnUpdateSyncDataGets calls getData or setPoint again when replies arrive. While a request is
 * pending, isSyncingWeather and the spinning progress image block the calendar button and list
 * taps. Address edits, wheel-picked depths and downloaded temperatures are written back through
 * updateFishingEn.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.FishingAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.FishingEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SoftKeyboardUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.util.WeatherLangUtil;
import com.obveria.imfit.view.MyMarkerView2;
import com.obveria.imfit.view.NumPopwindow;
import com.obveria.imfit.view.cardcustomview.MapContainer;
import com.obveria.imfit.view.wheel.NumViewEn;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 渔获
 */
public class GDFishingActivity extends BaseActivity implements OnMapReadyCallback, OnChartValueSelectedListener, FishingAdapter.FishingItemOnClickListener, TextView.OnEditorActionListener, TextWatcher {

    private ScrollView mScrollView;
    private TextView mDataPicker;
    private MapView mMapView;
    private LinearLayout mAddressMaplayout;
    private TextView mAddress;
    private TextView mFishingCount;
    private LineChart mLineChart; //气温
    private LineChart mLineChart2; //气压

    private CalendarView mCalendarView;

    private ImageView mProgress; //进度条

    private GoogleMap mGoogleMap = null;
    private com.google.android.gms.maps.model.LatLng mGoogleLatLng; // point shown once the map is ready
    private AMap mAMap = null;

    private TextView mHeightAirPressure; //天气-最高气压
    private TextView mLowestAirTemperature; //天气-最低气温
    private TextView mFishingExponent; //钓鱼指数-概率
    private TextView mFishingTime; //钓鱼时间
    private TextView mFishingDepth; //钓鱼深度
    private TextView mFitAirPressure; //适宜气压
    private TextView mThrowingRodNum; //抛竿次数

    private RecyclerView mRecyclerView;
    private FishingAdapter adapter;

    private MapContainer mMapContainer;
    /**
     * Set when a device request is in flight; cleared by initChartView and setNoDataView, so it
     * stays set until a chart is drawn or the no-data view is shown.
     */
    private boolean isSyncingWeather = false; //是否同步天气
    /**
     * Stored by setPoint so that a later device detail reply (SMUU_DATA_GET_71) redraws with the
     * same scroll choice as the request that triggered it.
     */
    private boolean isScrollToUp = false; //是否滚动到Scrollview顶部

    /**
     * The TextWatcher callbacks update this field and the one below only while mAddress has focus,
     * so text set from code on an unfocused view leaves them unchanged. onEditorAction compares
     * the two to skip saving unchanged text.
     */
    private String afterAddressChanged = "";//存储选择变化后的数据
    private String beforeAddressChanged = "";//存储选择变化前的数据

    /**
     * Unit setting reread in getData. A value of 1 switches to the resources named for inHg,
     * Fahrenheit and foot and to the matching conversions; any other value keeps the Pa, Celsius
     * and metre strings.
     */
    private int drinkType = 0; //单位
    private String airTemperatureUnit;//℃
    private String airPressureUnit;

    /**
     * X-axis labels, one per chart entry and indexed by the entry's x value. The setValuesAir*
     * methods rebuild them, and the x-axis formatter in initChartView reads them.
     */
    private ArrayList<String> airPerssureLables = new ArrayList<>();
    private ArrayList<String> airTemperatureLables = new ArrayList<>();

    /**
     * sdf is assigned inside the initializer of mCalendarDate, so it is set before any method
     * runs; mCalendarDate starts as today in that pattern.
     */
    private SimpleDateFormat sdf;
    private String mCalendarDate = (sdf = SimpleDateFormatUtil.Y_M_d()).format(new Date());
    private String mYear = SimpleDateFormatUtil.YYYY().format(new Date()); //年份
    /**
     * Records of type "6" for mCalendarDate, as loaded by getData; the first entry is what
     * setPoint shows when no sync is requested.
     */
    private List<SportsNumDataEn> fishingNumList = new ArrayList<>();
    /**
     * The record last passed to setPoint; the GET_71 reply handler checks its timestamp and
     * re-enters setPoint with it.
     */
    private SportsNumDataEn currentSportsNumDataEn;
    /**
     * Detail row for the shown record, or null after setNoDataView; every save path checks it for
     * null, so edits made with no data loaded are not stored.
     */
    private FishingEn currentFishingEn;

    private NumPopwindow numPopwindow; //滚轮
    /**
     * Depth text in the current display unit, as set by setPoint or the wheel; onClick turns it
     * into the wheel's starting position.
     */
    private String fishing_depth = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the views and the MapView that
        // initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gd_fishing);
        initTitleBarView();
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        // The AMap MapView needs its lifecycle calls forwarded; onPause and onDestroy below do the
        // same.
        super.onResume();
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
        // getWeather tags its OkGo request with this activity, so cancelling by tag stops a
        // pending weather callback from drawing on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        setVisibilityProgress(false);
        // Removes the sync listener installed by setOnUpdateSyncDataGets so device replies no
        // longer reach this activity.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
    }

    private void initView(Bundle savedInstanceState) {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_healthy_text_15);
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);
        mScrollView = findViewById(R.id.scrollView);
        mDataPicker = findViewById(R.id.dataPicker);
        mAddressMaplayout = findViewById(R.id.address_map_layout);
        mAddress = findViewById(R.id.address);
        mFishingCount = findViewById(R.id.fishingCount);
        mLineChart = findViewById(R.id.lineChart);
        mLineChart2 = findViewById(R.id.lineChart2);
        mCalendarView = findViewById(R.id.calendarView);
        // The calendar starts hidden; onClick on mRight toggles it and isShowCalendarView tracks
        // which state it is in.
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);

        mProgress = findViewById(R.id.progress);
        mHeightAirPressure = findViewById(R.id.height_air_pressure);
        mLowestAirTemperature = findViewById(R.id.lowest_air_temperature);
        mFishingExponent = findViewById(R.id.fishing_exponent);
        mFishingTime = findViewById(R.id.fishing_time);
        mFishingDepth = findViewById(R.id.fishing_depth);
        mFitAirPressure = findViewById(R.id.fit_air_pressure);
        mThrowingRodNum = findViewById(R.id.throwing_rod_num);
        mRecyclerView = findViewById(R.id.recyclerView);
        mMapView = findViewById(R.id.gd_map);
        // The MapView gets the saved state before initData asks it for the map.
        mMapView.onCreate(savedInstanceState);
        mMapContainer = findViewById(R.id.mapContainer);
        mMapContainer.setScrollView(mScrollView);

        // The Google map arrives asynchronously in onMapReady, whereas the AMap instance is taken
        // directly from mMapView in initData.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gt_map);
        // mGoogleMap stays null until onMapReady runs. A point set before then is shown by onMapReady.
        mapFragment.getMapAsync(this);

        // These views send their clicks to onClick below; only mFishingDepth and mAddress get
        // their own branches there.
        setOnClickListeners(mDataPicker, mAddress, mFishingCount, mLineChart, mLineChart2, mCalendarView, mFishingDepth);
    }

    private void initData() {
        // Keeps the first AMap instance if initData were ever to run again.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }

        mLineChart.setNoDataText("");
        mLineChart2.setNoDataText("");
        mDataPicker.setText(mCalendarDate);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter is filled and attached to the list in getData; here it only gets its click
        // listener.
        adapter = new FishingAdapter(this);
        adapter.setFishingItemOnClickListener(this);
        // The wheel popup is built once, with the unit setting in effect at this point; later unit
        // changes do not rebuild it.
        createNumPopwindow();
        setOnUpdateSyncDataGets();
        // Data loads only with fine location permission. Without it, the request uses code 100,
        // and onRequestPermissionsResult loads the data once it is granted.
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            //没有权限
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_access_location), 100, perms);
        } else {
            // true lets getData ask the device for fresh records when it is connected.
            getData(true);
        }
    }

    /**
     * Google地图回调
     *
     * @param googleMap googleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        LogUtils.d("gy", "GDFishingActivity onMapReady");
        // Only the first map delivered is kept. If setPoint already chose a point, it is drawn
        // now, because setGoogleMapView skips drawing while the map is null.
        if (mGoogleMap == null) {
            mGoogleMap = googleMap;
            if (mGoogleLatLng != null) setGoogleMapView(mGoogleLatLng);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code 100 matches the request made in initData; the data loads only if every
        // requested permission is now held.
        if (EasyPermissions.hasPermissions(this, permissions) && requestCode == 100) {
            getData(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        } else if (v == mRight) {
            // While a device request is pending, the calendar cannot be toggled, so the date
            // cannot change under a running sync.
            if (isSyncingWeather)
                return;
            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        } else if (v == mFishingDepth) {
            if (!numPopwindow.isShowing()) {
                // Turns the shown depth into the wheel's start position, with the same minus-one
                // offset createNumPopwindow applies to a wheel starting at 1. For example "5.7"
                // gives 5, then 4; values below 1 are left as they are.
                int nums = Float.valueOf(fishing_depth).intValue();
                if (nums >= 1) {
                    nums -= 1;
                }
                numPopwindow.setNumCurr(nums);
                numPopwindow.showAtLocation((View) findViewById(R.id.fishing_depth), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (v == mAddress) {
            // The listener given to changeAddress saves the trimmed address text to the loaded
            // record; it does nothing when no record is loaded.
            changeAddress(mAddress, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String address = mAddress.getText().toString().trim();
                    if (currentFishingEn != null) {
                        saveAddress(address, currentFishingEn);
                    }
                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mAddress.isFocused()) {
            LogUtils.d("gy", "beforeTextChanged s: " + s);
            // Keeps the text from before the edit so onEditorAction can tell whether anything
            // changed.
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
        // Done and Next both hide the keyboard and consume the action by returning true; any other
        // action returns false for default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            SoftKeyboardUtil.hideSoftKeyboard(v, true);
            if (beforeAddressChanged.equals(afterAddressChanged)) {//数据没有改变，不保存
                return true;
            }
            // Marks the current text as saved, so pressing Done again without editing does not
            // write the same address twice.
            beforeAddressChanged = afterAddressChanged;
            String address = mAddress.getText().toString().trim();
            if (currentFishingEn != null) {
                saveAddress(address, currentFishingEn);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View view, int position, SportsNumDataEn en) {
        // Taps are ignored while a device request is pending; otherwise the tapped record is shown
        // and the scroll view jumps to the top once its charts are drawn.
        if (isSyncingWeather)
            return;
        setPoint(en, true);

    }

    /**
     * 初始化图表
     *
     * @param lineChart    图表实例
     * @param minValue     Y轴最小值
     * @param values       折线数组
     * @param isScrollToUp 是否滚动到顶部
     * @param type         1 气温，2 气压
     */
    public void initChartView(final LineChart lineChart, float minValue, ArrayList<Entry> values, boolean isScrollToUp, int type) {
        // Drawing a chart is treated as the end of any pending request: the progress image is
        // hidden and the sync flag cleared, which unblocks the calendar and list taps.
        setVisibilityProgress(false);
        isSyncingWeather = false;
        if (isScrollToUp) {
            mScrollView.fullScroll(View.FOCUS_UP); //主要是滚动到顶部
        }
        final MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view);
        mv.setFormatType(1);
        // The marker view uses format 2 only for the pressure chart in unit setting 1; every other
        // case uses format 1.
        if (type == 2 && drinkType == 1) {
            mv.setFormatType(2);
        }
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        lineChart.setBackgroundColor(Color.WHITE);

        lineChart.getDescription().setEnabled(false);

        lineChart.setTouchEnabled(true);

        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDrawGridBackground(false);

        // enable dragging, disable scaling
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);

        // force pinch zoom along both axis
        lineChart.setPinchZoom(true);
        lineChart.setExtraRightOffset(25f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);//设置x轴间隔为1
        // Forcing two labels places them at the axis ends, so the formatter below shows only the
        // first and last entries' labels.
        xAxis.setLabelCount(2, true); //设置x轴个数
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // value is an entry x index; the modulo keeps it inside the label list. For
                // example, with 3 labels, value 2 reads index 2. An empty list falls back to the
                // default numeric text.
                if (type == 1) {
                    if (airTemperatureLables.size() > 0) {
                        return airTemperatureLables.get((int) value % airTemperatureLables.size());
                    }
                } else {
                    if (airPerssureLables.size() > 0) {
                        return airPerssureLables.get((int) value % airPerssureLables.size());
                    }
                }
                return super.getFormattedValue(value);
            }
        });

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setGranularity(1);
        leftAxis.setLabelCount(6, true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setSpaceTop(0);
        // The floor comes from the series minimum, or for a flat pressure series the lowered
        // minimum from setValuesAirPressure, so the curve sits above the bottom of the chart.
        leftAxis.setAxisMinimum(minValue); //该值取当前曲线的最小值
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                float num;
                if (type == 1) {
                    LogUtils.d("gy", "ValueFormatter value: " + value);
                    // Temperatures are shown to one decimal. In unit setting 1, pressure labels go
                    // through UnitConvertUtil.airPressure; otherwise they are shown to one
                    // decimal.
                    num = UnitConvertUtil.numDecimalPlace(value, 1, false);
                } else {
                    if (drinkType == 1) {
                        num = UnitConvertUtil.airPressure(value, false);
                    } else {
                        num = UnitConvertUtil.numDecimalPlace(value, 1, false);
                    }
                }
                return num + "";
            }
        });
        // setData must come before the legend setup below, because the legend entries exist only
        // once data is set.
        setData(lineChart, values, type);

        lineChart.animateXY(500, 300);

        // get the legend (only possible after setting data)
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE); //不显示图例图形
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setFormSize(8f);
        l.setFormToTextSpace(2f);
        l.setXEntrySpace(4f);
        l.setTextSize(12f);
        lineChart.invalidate();
    }

    /**
     * 实体设置
     *
     * @param lineChart 图表实例
     * @param arrayList 折线数组
     * @param type      1 气温，2 气压
     */
    public void setData(final LineChart lineChart, ArrayList<Entry> arrayList, int type) {
        // Temperature (type 1) uses cornflower blue and the fade_orange5 fill; type 2 switches to
        // the pressure colour, fill and unit label.
        int color = getColor(R.color.cornflowerblue);
        int drawable = R.drawable.fade_orange5; //气温
        String lineLable = airTemperatureUnit; // ℃
        if (type == 2) { //气压
            color = getColor(R.color.bg_blood_pressure_view8);
            drawable = R.drawable.fade_orange6;
            lineLable = airPressureUnit;
        }
        Drawable drawable2 = ContextCompat.getDrawable(this, drawable);
        // When the chart already has a dataset, only its values and label are replaced and both
        // the data and the chart are notified. The styling from the first call is kept and the
        // method returns early.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set.setValues(arrayList);
            set.setLabel(lineLable);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            return;
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(arrayList, lineLable);
        set1.setDrawValues(false);
        set1.setDrawIcons(false);
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setColor(color);
        set1.setCircleColor(color);
        set1.setLineWidth(1.8f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setFormLineWidth(2f);
        set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
        set1.setFormSize(15.f);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        //设置点击图标，是否显示线
        set1.setHighLightColor(color);
        set1.setDrawHorizontalHighlightIndicator(false);
        // 设置填充背景图
        set1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        });
        // A fill drawable is used from API 18 on; older versions get a flat fill colour.
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            set1.setFillDrawable(drawable2);
        } else {
            set1.setFillColor(color);
        }
        LineData data = new LineData(set1);
        lineChart.setData(data);
    }

    /**
     * 钓鱼数据同步监听
     */
    private void setOnUpdateSyncDataGets() {
        // The lambda receives a reply type and its payload string; each branch either reloads the
        // day's list or resumes the detail view.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, data) -> {
            LogUtils.i("gy", "GDFishingActivity updataGets type: " + type + ", data: " + data);
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_65)) { //钓鱼最新数据返回
                // Passing false reloads from the database without asking the device again, so the
                // reply does not start another sync.
                getData(false);
            } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_71)) { //钓鱼详情数据返回
                // Accepts a detail reply only when its payload equals the timestamp of the record
                // setPoint asked for. A mismatch, a null payload or no current record shows the
                // no-data view with a toast.
                if (data != null && currentSportsNumDataEn != null) {
                    if (!data.equals(currentSportsNumDataEn.timestamp)) {//timestamp，返回和查询一致
                        setNoDataView(true);
                        return;
                    }
                    // Re-enters setPoint with the saved record and scroll choice, so the record is
                    // looked up in the database again.
                    setPoint(currentSportsNumDataEn, isScrollToUp);
                } else {
                    setNoDataView(true);
                }
            } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {//推送数据
                getData(false);
            }
        });
    }

    /**
     * 钓鱼数据获取
     */
    private void getData(boolean isSyncData) {
        // The unit setting and unit strings are refreshed on every load, so a changed setting
        // takes effect the next time data loads.
        drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        airPressureUnit = getString(R.string.activity_airpressure_pa);
        airTemperatureUnit = getString(R.string.activity_temperature_unit_c);
        if (drinkType == 1) {
            airPressureUnit = getString(R.string.activity_airpressure_inhg);
            airTemperatureUnit = getString(R.string.activity_temperature_unit_f);
        }

        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        //6，钓鱼
        fishingNumList = sqLiteUtil.getSportsNumData(SmuuApplication.getApplication().getConnectDevice(), "6", mCalendarDate, -1);
        adapter.setDialList(fishingNumList);
        mRecyclerView.setAdapter(adapter);
        setRecyclerViewHeight(fishingNumList);
        // With sync requested and a device connected, the method only sends the request and shows
        // progress; the GET_65 reply later calls getData(false). Otherwise it shows the first
        // record, or the no-data view with a toast when the list is empty.
        if (isSyncData && SmuuApplication.getApplication().getCurrConnectState()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet65(); //同步后刷新
            setVisibilityProgress(true);
            isSyncingWeather = true;
        } else {
            if (fishingNumList.size() == 0) {
                setNoDataView(true);
            } else {
                setPoint(fishingNumList.get(0), false);
            }
        }
    }

    /**
     * 设置无数据时的UI
     */
    private void setNoDataView(boolean isToast) {
        // Clearing the current record stops address and depth edits from being saved against stale
        // data.
        currentFishingEn = null;
        mHeightAirPressure.setText("- -" + airPressureUnit);
        mLowestAirTemperature.setText("- -" + airTemperatureUnit);
        mFishingExponent.setText("- -" + "%");
        mFishingTime.setText("- -");
        mFishingDepth.setText("- -");
        mFitAirPressure.setText("- -");
        mThrowingRodNum.setText("- -");
        // INVISIBLE hides the charts but keeps their space in the layout; setPoint makes them
        // visible again.
        mLineChart.setVisibility(View.INVISIBLE);
        mLineChart2.setVisibility(View.INVISIBLE);
        setVisibilityProgress(false);
        isSyncingWeather = false;
        if (isToast)
            showToast(R.string.fragment_server_data_erorr);
        mAddressMaplayout.setVisibility(View.GONE);
    }

    private void createNumPopwindow() {
        //获取系统设置的 设备显示单位
        int DRINK_TYPE = 0;
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        NumViewEn numViewEn = new NumViewEn();
        String lable = getString(R.string.activity_diving_m);
        // The wheel runs from 1 to 100 with the metre label, or from 1 to 328 with the foot label
        // in unit setting 1.
        int end = 100;
        if (drinkType == 1) {
            lable = getString(R.string.activity_diving_foot);
            end = 328;
        }
        numViewEn.start = 1;
        numViewEn.end = end;
        numViewEn.lable = lable;

        String _fishing_depth = mFishingDepth.getText().toString().trim();
        int nums = 0;
        // While the depth field still shows the "- -" placeholder, the wheel starts at 0.
        if (!_fishing_depth.contains("- -")) {
            nums = Float.valueOf(_fishing_depth).intValue();
        }
        if (nums >= 1) {
            nums -= 1;
        }
        numViewEn.curr = nums;

        String finalLable = lable;

        numPopwindow = new NumPopwindow(this, numViewEn, new NumPopwindow.OnWheelPopwindowListener() {
            @Override
            public void OnWheelPopwindowClick(int id, String sheight) {
                // The picked value, rounded to one decimal, is shown with the unit label and kept
                // in the fishing_depth field for the next time the wheel opens.
                String height = UnitConvertUtil.numDecimalPlace(sheight, 1, true);
                String _height = String.valueOf(height);
                fishing_depth = _height;
                mFishingDepth.setText(_height + finalLable);
                if (drinkType == 1) {
                    // In unit setting 1, the unrounded pick is divided by 3.28 before saving; for
                    // example, 33 is stored as about 10.06.
                    _height = String.valueOf(Float.parseFloat(sheight) / 3.28f);
                }
                //单位为公制时的深度值
                if (currentFishingEn != null) {
                    saveFishingDepth(_height, currentFishingEn);
                }
            }
        }, DRINK_TYPE);

    }

    /**
     * 加载进度显示控制
     *
     * @param show 是否显示
     */
    private void setVisibilityProgress(boolean show) {
        // Showing attaches a rotate animation with a linear interpolator so the image spins at a
        // steady rate; hiding clears the animation before removing the view from layout.
        if (show) {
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
     * The listener is kept so the next call can remove it; isCompletedDraw makes each installed
     * listener act on one layout pass only.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private boolean isCompletedDraw = false;

    /**
     * 适配RecyclerView的高度
     *
     * @param onePageEvent 列表数据
     */
    private void setRecyclerViewHeight(List<SportsNumDataEn> onePageEvent) {
        // Removes the previous listener and resets the flag, so only the listener for the newest
        // list acts.
        if (globalLayoutListener != null) {
            isCompletedDraw = false;
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered after it runs; the flag makes later layout passes
                // do nothing.
                if (!isCompletedDraw) {
                    isCompletedDraw = true;
                    int height = mRecyclerView.getMeasuredHeight();
                    LogUtils.d("gy_view", "GDFishingActivity inflate height: " + height);
                    ViewGroup.LayoutParams lp2 = mRecyclerView.getLayoutParams();
                    // A measured height under 200 with a non-empty list is treated as one row and
                    // scaled by the item count. For example, 150 px and 3 items give 450 px.
                    if (onePageEvent.size() > 0 && height < 200) {
                        height = height * onePageEvent.size();
                    }
                    // A zero height leaves the layout params as they are; an empty list with a
                    // positive height falls back to WRAP_CONTENT.
                    if (height > 0) {
                        if (onePageEvent.size() > 0) {
                            lp2.height = height;
                        } else {
                            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }
                    mRecyclerView.setLayoutParams(lp2);
                }
            }
        };
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }


    /********************************************************绘制曲线图******************************************************************/

    /**
     * 绘制曲线
     *
     * @param _sportsNumDataEn 钓鱼记录
     * @param _isScrollToUp    是否滚动到顶部
     */
    private void setPoint(SportsNumDataEn _sportsNumDataEn, boolean _isScrollToUp) {
        // The record and scroll choice are stored first, so a device reply handled in
        // setOnUpdateSyncDataGets can resume with them.
        currentSportsNumDataEn = _sportsNumDataEn;
        isScrollToUp = _isScrollToUp;
        SQLiteUtil sqLiteUtil = new SQLiteUtil(this);
        FishingEn en = sqLiteUtil.getFishingData(_sportsNumDataEn.deviceId, _sportsNumDataEn.timestamp);
        // No stored detail yet. When connected, the method asks the device for it by the record's
        // index and shows progress if it is not already shown. When not connected, it shows a
        // device toast and the no-data view without the second toast.
        if (en == null) {
            if (SmuuApplication.getApplication().getCurrConnectState()) {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet71(Integer.parseInt(_sportsNumDataEn.index)); //获取天气，按index【最新数据为第一个】
                if (!isSyncingWeather) {
                    setVisibilityProgress(true);
                    isSyncingWeather = true;
                }
            } else {
                showToast(R.string.fragment_device_curr_no);
                setNoDataView(false);
            }
            return;
        }
        mLineChart.setVisibility(View.VISIBLE);
        mLineChart2.setVisibility(View.VISIBLE);
        currentFishingEn = en;
        String fishing_depth = en.fishing_depth;
        String fit_airPressure = en.fit_airPressure;
        String highest_airPressures = en.highest_airPressures;
        String lowest_temperatures = en.lowest_temperatures;
        String throwing_rod_num = en.throwing_rod_num;
        String timestamp = en.timestamp;
        String lat = en.lat;
        String lng = en.lng;


        String lable = getString(R.string.activity_diving_m);
        float lowest_temperature = Float.parseFloat(lowest_temperatures);
        // Unit setting 1 scales depth by 3.28 to one decimal, both pressures by 0.0295 to two
        // decimals, and converts the lowest temperature with temperature2. For example, depth 10
        // becomes 32.8 and pressure 1013 becomes about 29.88.
        if (drinkType == 1) {
            lable = getString(R.string.activity_diving_foot);
            fishing_depth = String.valueOf(UnitConvertUtil.numDecimalPlace((Float.parseFloat(fishing_depth) * 3.28f), 1, true));
            fit_airPressure = String.valueOf(UnitConvertUtil.numDecimalPlace((Float.parseFloat(fit_airPressure) * 0.0295f), 2, true));
            highest_airPressures = String.valueOf(UnitConvertUtil.numDecimalPlace((Float.parseFloat(highest_airPressures) * 0.0295f), 2, true));
            lowest_temperature = UnitConvertUtil.numDecimalPlace(UnitConvertUtil.temperature2(lowest_temperature), 2, true);
        } else {
            fit_airPressure = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(fit_airPressure), 1, true));
            highest_airPressures = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(highest_airPressures), 1, true));
            fishing_depth = UnitConvertUtil.numDecimalPlace(fishing_depth, 1, true);
        }

        // Saves the converted depth text so the wheel opens at the shown value.
        this.fishing_depth = fishing_depth;
        // Timestamps are in seconds, so they are multiplied by 1000 for Date; the end time is the
        // start plus timeLong seconds. For example, a timeLong of 5400 ends 90 minutes after the
        // start.
        long _timestamp = Long.parseLong(timestamp);
        long _timeLong = Long.parseLong(en.timeLong);
        String timeStart = SimpleDateFormatUtil.Hm().format(new Date(_timestamp * 1000));
        String timeEnd = SimpleDateFormatUtil.Hm().format(new Date((_timestamp + _timeLong) * 1000));
        mHeightAirPressure.setText(highest_airPressures + airPressureUnit);
        mLowestAirTemperature.setText(lowest_temperature + airTemperatureUnit);
        mFishingExponent.setText(en.fishing_exponent + "%");
        mFishingTime.setText(timeStart + " - " + timeEnd);
        mFishingDepth.setText(fishing_depth + lable);
        mFitAirPressure.setText(fit_airPressure + airPressureUnit);
        mThrowingRodNum.setText(throwing_rod_num);
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        // The point (0,0) is treated as no location: the map, address and temperature chart are
        // hidden, and only the pressure chart is drawn, without scrolling.
        if (latLng.latitude == 0 && latLng.longitude == 0) {
            mAddressMaplayout.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);
            //气压
            float airPressure_L_H = 0;
            ArrayList<Entry> values2 = new ArrayList<Entry>();
            // An empty pressure string leaves the series empty and the floor at 0;
            // setValuesAirPressure is not called in that case.
            if (!en.airPressures.equals("")) {
                String[] airPressures2 = en.airPressures.split(",");
                airPressure_L_H = setValuesAirPressure(en, values2, airPressures2)[0];
            }
            LogUtils.i("gy", "FishingItemOnClickListener OnClick values2.size() " + values2.size());
            initChartView(mLineChart2, airPressure_L_H, values2, false, 2);
        } else {
            mAddressMaplayout.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.VISIBLE);
            //地址不为空显示地址，否则显示占位符
            setAddress(latLng, en);
            // With no stored temperatures, getWeather downloads them and draws both charts from
            // its callback; otherwise both series are parsed from the record here.
            if (en.airTemperatures.equals("")) {
                getWeather(latLng, en, isScrollToUp);
            } else {
                ArrayList<Entry> values = new ArrayList<Entry>();
                ArrayList<Entry> values2 = new ArrayList<Entry>();
                String[] airTemperatures2 = en.airTemperatures.split(","); //气温
                String[] airPressures2 = en.airPressures.equals("") ? new String[0] : en.airPressures.split(","); //气压
                float airTemperature_L_H = setValuesAirTemperature(en, values, airTemperatures2);
                float[] airPressure_L_H = setValuesAirPressure(en, values2, airPressures2);
                initChartView(mLineChart, airTemperature_L_H, values, false, 1);
                // Only the second chart carries the scroll flag, so the jump to the top happens
                // after the last chart is set up.
                initChartView(mLineChart2, airPressure_L_H[0], values2, isScrollToUp, 2);
            }
        }
        // The Play services check, the coordinate converter and the geocoder are obtained here and
        // captured by the Runnable below.
        boolean isCheckGooglePlayServices = LocationAndGeocoderUtil.onCheckGooglePlayServices(this);
        CoordinateConverter converter = new CoordinateConverter(this);
        LocationAndGeocoderUtil locationAndGeocoderUtil = LocationAndGeocoderUtil.getInstance(this);
        //设置地图
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(latLng.latitude);
                location.setLongitude(latLng.longitude);
                String[] address = locationAndGeocoderUtil.getLocationAddress(location, true);
                // A geocoded address fills in the field and is saved only when the record has no
                // address of its own; a stored or user-edited address is kept.
                if (!TextUtils.isEmpty(address[0])) {
                    if (TextUtils.isEmpty(currentFishingEn.address)) {
                        mAddress.setText(address[0]);
                        saveAddress(address[0], currentFishingEn);
                    }
                }
                // Outside a Chinese locale, with Google Play services available, the Google map is
                // used and the AMap view is hidden. A country code of "CN" first converts the GPS
                // point with AMap's converter before placing the marker.
                if (!SystemUtil.getSystemLanguage().contains("zh")) {//非中文环境
                    if (isCheckGooglePlayServices) {//有google服务
                        mMapView.setVisibility(View.GONE);
                        com.google.android.gms.maps.model.LatLng _latLng = new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude());
                        String countryCode = address[1];
                        if (countryCode.equals("CN")) {
                            converter.from(CoordinateConverter.CoordType.GPS);
                            converter.coord(latLng);//定位的地理坐标[纬度 经度]使用GPS坐标
                            LatLng desLatLng = converter.convert();
                            _latLng = new com.google.android.gms.maps.model.LatLng(desLatLng.latitude, desLatLng.longitude);
                        }
                        setGoogleMapView(_latLng);
                        return;
                    }
                }
                //否则设置高德地图
                mMapView.setVisibility(View.VISIBLE);
                setAMapView(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });

    }

    /**
     * @param lng 设置地图Marker
     */
    private void setGoogleMapView(com.google.android.gms.maps.model.LatLng lng) {
        // Nothing is drawn until onMapReady has delivered the map; it then draws the kept point.
        mGoogleLatLng = lng;
        if (mGoogleMap != null) {
            // Clearing first removes the previous record's marker, so one marker shows at a time.
            // The camera uses zoom 15, tilt 10 and bearing 10.
            mGoogleMap.clear();
            //设置地图的类型
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);//普通类型
            //隐藏缩放按钮
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(lng, 15f, 10f, 10f));
            mGoogleMap.moveCamera(cameraUpdate);
            mGoogleMap.addMarker(new MarkerOptions().position(lng).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop_point))));
        }
    }

    private void setAMapView(LatLng latLng) {
        // The AMap marker is placed on the point after converting it from GPS coordinates with
        // CoordinateConverter.
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(latLng);//定位的地理坐标[纬度 经度]使用GPS坐标
        LatLng desLatLng = converter.convert();
        LogUtils.d("gy", "setAMapView latitude: " + desLatLng.latitude + " *** longitude: " + desLatLng.longitude);

        if (mAMap != null) {
            // While a finger is on the map, the scroll view is told not to intercept touches, so
            // panning the map does not scroll the page; ACTION_UP hands control back.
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
            // The old marker is cleared and the same zoom 15, tilt 10 and bearing 10 camera is
            // used as on the Google map.
            mAMap.clear();
            //设置地图的类型
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);//普通类型
            //隐藏缩放按钮
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            com.amap.api.maps.CameraUpdate cameraUpdate = com.amap.api.maps.CameraUpdateFactory.newCameraPosition(new com.amap.api.maps.model.CameraPosition(desLatLng, 15f, 10f, 10f));
            mAMap.moveCamera(cameraUpdate);
            mAMap.addMarker(new com.amap.api.maps.model.MarkerOptions().position(desLatLng).icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop_point))));
        }
    }

    private void setAddress(LatLng latLng, FishingEn en) {
        // The "- -" placeholder is replaced only when the record's address is non-empty.
        mAddress.setText("- -");
        mAddress.setTextSize(12f);
        if (!en.address.equals("")) {
            mAddress.setText(en.address);
        }
    }

    private void getWeather(LatLng latLng, FishingEn en, boolean isScrollToUp) {
        final ArrayList<Entry> values = new ArrayList<Entry>();
        final ArrayList<Entry> values2 = new ArrayList<Entry>();
        // The location is sent as "longitude,latitude", in that order.
        String lola = latLng.longitude + "," + latLng.latitude;
        LogUtils.d("gy", "getWeather lola: " + lola);
        String lang = WeatherLangUtil.getLang();

        String[] date = mCalendarDate.split("-");
        String url = RequestConfig2.getInstance().UPDATE_HISTORY_WEATHER; //24 小时历史天气信息
        String protocol = RequestConfig2.getInstance().GET_HISTORY_WEATHER_SET_POST;
        try {
            // Formatting then parsing with sdf drops the time of day, so both values are midnight
            // of their day. The selected day today or later uses the realtime endpoint; an earlier
            // day, or a parse failure, keeps the history endpoint.
            long currentDay = sdf.parse(sdf.format(Calendar.getInstance().getTime())).getTime();
            long selectDay = sdf.parse(mCalendarDate).getTime();
            LogUtils.d("wl", "getWeather currentDay=" + currentDay + ", selectDay=" + selectDay);
            if (selectDay >= currentDay) { //选择的是今天数据，不需要获取历史气温
                url = RequestConfig2.getInstance().UPDATE_WEATHER; //天气信息 实时天气信息
                protocol = RequestConfig2.getInstance().GET_WEATHER_SET_POST;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //格式化为 yyyy-MM-dd
        String y = date[0];
        String m = date[1];
        String d = date[2];
        // The calendar listener writes month and day without zero padding, so they are padded
        // here; for example, "3" becomes "03".
        if (m.length() < 2) m = "0" + m;
        if (d.length() < 2) d = "0" + d;
        String data = y + "-" + m + "-" + d;
        // The tag ties the request to this activity, which onDestroy uses to cancel it.
        OkGo.<String>get(url)
                .tag(this)
                .params("protocol", protocol)
                .params("lola", lola)
                .params("lang", lang)
                .params("date", data)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject _jsonObject = new JSONObject(response.body());
                            JSONArray hourly;
                            // Handles two response shapes: "24h" → weather → hourly, or weather →
                            // weatherHourly.
                            if (!_jsonObject.isNull("24h")) {
                                JSONObject _24h = _jsonObject.getJSONObject("24h");
                                JSONObject weather = _24h.getJSONObject("weather");
                                hourly = weather.getJSONArray("hourly");
                            } else {
                                JSONObject weather = _jsonObject.getJSONObject("weather");
                                hourly = weather.getJSONArray("weatherHourly");
                            }

                            // The hourly temp values are joined with commas, the same format as
                            // the stored airTemperatures, so the saved string parses the same way
                            // next time.
                            String airTemperatures = "";
                            for (int i = 0; i < hourly.length(); i++) {
                                JSONObject _h = hourly.getJSONObject(i);
                                String temp = _h.getString("temp");
                                if (i == 0) {
                                    airTemperatures = temp;
                                } else {
                                    airTemperatures += "," + temp;
                                }
                            }
                            LogUtils.d("gy", "getWeather airTemperatures: " + airTemperatures);
                            //绘制气温
                            if (!airTemperatures.equals("")) {
                                String[] airTemperatures2 = airTemperatures.split(",");//气温
                                float airTemperature_L_H = setValuesAirTemperature(en, values, airTemperatures2);
                                initChartView(mLineChart, airTemperature_L_H, values, isScrollToUp, 1);
                                // Saving the series means the next setPoint for this record reads
                                // it from the database instead of calling the server.
                                saveAirTemperature(airTemperatures, en);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast(R.string.activity_gd_fishing_fishing_no_weather_data);
                        } finally {
                            // The pressure chart is drawn whether parsing succeeded or failed;
                            // drawing it also hides the progress image and clears the sync flag.
                            String[] airPressures2 = en.airPressures.equals("") ? new String[0] : en.airPressures.split(",");//气压
                            float[] airPressure_L_H = setValuesAirPressure(en, values2, airPressures2);
                            initChartView(mLineChart2, airPressure_L_H[0], values2, isScrollToUp, 2);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast(R.string.activity_gd_fishing_fishing_no_weather_data);
                        // On a network error, a toast is shown and only the pressure chart is
                        // drawn.
                        String[] airPressures2 = en.airPressures.equals("") ? new String[0] : en.airPressures.split(",");//气压
                        float[] airPressure_L_H = setValuesAirPressure(en, values2, airPressures2);
                        initChartView(mLineChart2, airPressure_L_H[0], values2, isScrollToUp, 2);
                    }
                });
    }

    private float setValuesAirTemperature(FishingEn en, ArrayList<Entry> values, String[] airTemperatures2) {
        LogUtils.d("gy", "setValuesAirTemperature airTemperatures: " + en.airTemperatures);
        float airTemperature_L_H = 0;
        airTemperatureLables.clear();
        // The unit is read again from the application setting rather than from the field set in
        // getData.
        int DRINK_TYPE = SmuuApplication.getApplication().getDrinkType("device_set_unit");//单位
        for (int i = 0; i < airTemperatures2.length; i++) {
            Float temperature = Float.valueOf(airTemperatures2[i]);
            // Zero readings are skipped, with no entry and no label, so x indices stay
            // consecutive. For example, [12, 0, 15] gives x0 = 12 and x1 = 15, with a floor of 12.
            if (temperature != 0) {
                if (DRINK_TYPE == 1) {
                    temperature = UnitConvertUtil.temperature2(temperature);
                }
                // The first non-zero reading seeds the minimum; later readings only lower it.
                if (airTemperature_L_H == 0) {
                    airTemperature_L_H = temperature;
                }
                if (airTemperature_L_H > temperature) {
                    airTemperature_L_H = temperature;
                }
                String lable = "";
                // The "0:0" and "24:0" labels follow the position in the input array, so they are
                // added only when the first or last reading is non-zero; inner points get empty
                // labels.
                if (i == 0) {
                    lable = "0:" + 0;
                }
                if (i == airTemperatures2.length - 1) {
                    lable = "24:" + 0;
                }
                //中间的点不显示标签，留个空
                airTemperatureLables.add(lable);
                values.add(new Entry(airTemperatureLables.size() - 1, temperature, 0));
            }
        }
        return airTemperature_L_H;
    }


    private float[] setValuesAirPressure(FishingEn en, ArrayList<Entry> values, String[] airPressures2) {
        airPerssureLables.clear();
        // Index 0 holds the minimum and index 1 the maximum; the array is returned so callers can
        // use index 0 as the chart floor.
        float[] airPressure_L_H = new float[]{0, 0};
        //数据库的timestamp时间为 锚定时间
        Long _timestamp = Long.parseLong(en.timestamp);
        Long _timeLong = Long.parseLong(en.timeLong);
        // The end time in milliseconds is the record start plus its duration in seconds, times
        // 1000.
        long defDates = (_timestamp + _timeLong) * 1000;
        //labels 显示结束时间前一天至结束时间
        String timeStamp2 = SimpleDateFormatUtil.M_d_Hm().format(new Date(defDates - 1000L * 60 * 60 * 24));
        String timeStamp = SimpleDateFormatUtil.M_d_Hm().format(new Date(defDates));
        long sportsNumNum = _timeLong / 60 / 15;
        for (int i = 0; i < airPressures2.length; i++) {
            float airPressure = Float.parseFloat(airPressures2[i]);
            if (airPressure != 0) {
                // Readings are rounded to one decimal only outside unit setting 1; zero readings
                // are skipped as in the temperature series.
                if (drinkType != 1) {
                    airPressure = UnitConvertUtil.numDecimalPlace(airPressure, 1, true);
                }
                // Both ends are seeded from the first non-zero reading.
                if (airPressure_L_H[0] == 0 && airPressure_L_H[1] == 0) {
                    airPressure_L_H[1] = airPressure;
                    airPressure_L_H[0] = airPressure;
                }
                if (airPressure_L_H[1] < airPressure) {
                    airPressure_L_H[1] = airPressure;
                }
                if (airPressure_L_H[0] > airPressure) {
                    airPressure_L_H[0] = airPressure;
                }
                airPerssureLables.add("");
                values.add(new Entry(airPerssureLables.size() - 1, airPressure, 1));
            }
        }

        // A single reading is duplicated at x = 1, so the chart has two points to draw a line
        // between.
        if (airPerssureLables.size() == 1) {
            airPerssureLables.add("");
            values.add(new Entry(airPerssureLables.size() - 1, airPressure_L_H[0], 1));
        }

        if (airPerssureLables.size() > 0) { //第一个
            airPerssureLables.set(0, timeStamp2);
        }
        if (airPerssureLables.size() > 1) { //最后一个
            airPerssureLables.set(airPerssureLables.size() - 1, timeStamp);
        }

        LogUtils.d("gy", "setValuesAirPressure airPressure_L_H: " + airPressure_L_H[0] + " : " + airPressure_L_H[1]);

        float minValue = airPressure_L_H[0];
        // 最小值 = 最大值 时下调最小值，防止Y轴坐标重叠
        if (airPressure_L_H[0] == airPressure_L_H[1]) {
            airPressure_L_H[0] = minValue - (minValue - (int) minValue + 1f);
        }
        LogUtils.d("gy", "setValuesAirPressure airPressure_L_H2: " + airPressure_L_H[0] + " : " + airPressure_L_H[1]);
        return airPressure_L_H;
    }

    /****************存储数据修改后的数据**************************************************************/
    private void saveAddress(String address, FishingEn en) {
        LogUtils.d("gy", "saveAddress address: " + address);
        // Each save sets one field on the shared record object, then updateFishingEn writes the
        // whole record.
        en.address = address;
        updateFishingEn(en);
    }

    private void saveAirTemperature(String airTemperatures, FishingEn en) {
        LogUtils.d("gy", "saveAirTemperature airTemperatures: " + airTemperatures);
        en.airTemperatures = airTemperatures;
        updateFishingEn(en);
    }

    private void saveFishingDepth(String fishing_depth, FishingEn en) {
        LogUtils.d("gy", "saveFishingDepth fishing_depth: " + fishing_depth);
        en.fishing_depth = fishing_depth;
        updateFishingEn(en);
    }

    private void updateFishingEn(FishingEn en) {
        // The database helper is built on the application context rather than the activity.
        SQLiteUtil sqLiteUtil = new SQLiteUtil(getApplicationContext());
        sqLiteUtil.saveFishingData(en);
    }

    /**
     * Left empty; initChartView registers this activity as the chart's selection listener, and
     * selection triggers no action here.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * 查询日期后进行数据更新
     */
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months start at 0, so 1 is added; month and day are not zero-padded,
            // which getWeather later makes up for.
            String month2 = String.valueOf(month + 1);
            String dayOfMonth2 = String.valueOf(dayOfMonth);
            mCalendarDate = year + "-" + month2 + "-" + dayOfMonth2;
            mYear = String.valueOf(year);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + "\t" + "mYear: " + mYear);
            mDataPicker.setText(mCalendarDate);
            mCalendarView.setVisibility(View.GONE);
            // Picking a date hides the calendar and flips the flag to match, then reloads with a
            // device sync and no scroll to the top.
            isShowCalendarView = !isShowCalendarView;
            isScrollToUp = false;
            getData(true);
        }
    };
    /**
     * True while the calendar is shown; onClick and the date listener both flip it.
     */
    private boolean isShowCalendarView = false;


}
