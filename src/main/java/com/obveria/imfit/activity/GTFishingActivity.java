/*
 * Shows the fishing records a connected band stored for one chosen day: it lists the day's
 * records, shows one of them as stats, a map marker and two line charts, and writes the user's
 * address and depth edits back to SQLite. getData loads the day's list and can first ask the
 * device to sync with cmdGet65. setPoint loads a record's detail and sends cmdGet71 when the
 * detail is not yet stored; the Bluetooth callback then calls getData or setPoint again. When a
 * located record has no cached temperatures, getWeather fetches hourly values from a weather
 * service and saves them into the record. While a device or weather fetch runs, isSyncingWeather
 * blocks the calendar button and list clicks until initChartView or setNoDataView clears it.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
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
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SoftKeyboardUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.util.WeatherLangUtil;
import com.obveria.imfit.view.MyMarkerView2;
import com.obveria.imfit.view.NumPopwindow;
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
 * 钓鱼
 */
public class GTFishingActivity extends BaseActivity implements OnChartValueSelectedListener, OnMapReadyCallback, View.OnClickListener,
        FishingAdapter.FishingItemOnClickListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Last camera move, built in onMapReady or setPoint as zoom 15, tilt 10 and bearing 10 around
     * the record's coordinates.
     */
    public CameraUpdate cameraUpdate = null;
    private ScrollView mScrollView;

    private CalendarView mCalendarView;
    private LinearLayout mAddressMaplayout;
    private TextView mDataPicker, mAddress, mFishingCount, mHeightAirPressure, mLowestAirTemperature,
            mFishingExponent, mFishingTime, mFitAirPressure, mThrowingRodNum, mFishingDepth;

    private LineChart mLineChart, mLineChart2;
    private GoogleMap mMap = null;
    private RecyclerView mRecyclerView;
    private FishingAdapter adapter;

    private NumPopwindow numPopwindow;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private ImageView mProgress;
    /**
     * While true, the calendar button and list item clicks return early; initChartView and
     * setNoDataView reset it to false.
     */
    private boolean isSyncingWeather = false; // 每次同步天气设为 true

    /**
     * Scroll choice from the last setPoint call, kept so the GET_71 callback can redraw the same
     * record with the same behaviour.
     */
    private boolean isScrollToUp = false;

    /**
     * fishing_depth is the shown depth in the current unit, used to preselect the depth wheel; the
     * two address strings are snapshots compared in onEditorAction to skip saving when they match.
     */
    private String fishing_depth = "0", beforeAddressChanged = "", afterAddressChanged = "";
    private String airPressureUnit, airTemperatureUnit;

    private int drinkType = 0; // 0：metric 1：Imperial
    /**
     * One label per plotted point, indexed by the entry's x value; only the first and last labels
     * carry text, so the two-label x axis shows just the ends.
     */
    private ArrayList<String> airPerssureLables = new ArrayList<>(), airTemperatureLables = new ArrayList<>();

    /**
     * fishingNumList is the day's record list from SQLite; currentFishingEn is the detail shown,
     * and null means address and depth edits are not saved; currentSportsNumDataEn is the list
     * item last passed to setPoint.
     */
    private List<SportsNumDataEn> fishingNumList = new ArrayList<>();
    private FishingEn currentFishingEn;
    private SportsNumDataEn currentSportsNumDataEn;

    private boolean isShowCalendarView = false;
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * Starts as today in the sdf pattern; the calendar listener later writes it without zero
     * padding, and getWeather pads it again before sending.
     */
    private String mCalendarDate = sdf.format(new Date()), mYear = SimpleDateFormatUtil.YYYY().format(new Date());

    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        // i is the year, i1 the zero-based month and i2 the day, so month index 2 and day 5 give
        // "<year>-3-5". The calendar is hidden and its flag flipped back, then getData(true)
        // reloads the list and asks the device to sync.
        @Override
        public void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int i1, int i2) {
            String month = String.valueOf(i1 + 1);
            String day = String.valueOf(i2);
            mCalendarDate = i + "-" + month + "-" + day;
            mYear = String.valueOf(i);
            LogUtils.i("gy_view", "mCalendarDate: " + mCalendarDate + "\tmYear: " + mYear);
            mDataPicker.setText(mCalendarDate);
            // 选择日期后隐藏日期日历视图
            mCalendarView.setVisibility(View.GONE);
            isShowCalendarView = !isShowCalendarView;
            isScrollToUp = false;
            getData(true);
        }
    };
    /**
     * Makes the layout listener in setRecyclerViewHeight resize the list only once per list load.
     */
    private boolean isCompletedDraw = false;

    /**
     * initView must run before initData, because initData writes to the views and builds the
     * adapter that getData needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gt_fishing);
        initTitleBarView();
        initView(savedInstanceState);
        initData();
    }

    /**
     * Clearing the Bluetooth callback stops the manager from calling back into this finished
     * screen, and cancelTag drops any weather request tagged with this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 结束同步动画
        setVisibilityProgress(false);
        // 解除同步数据回调
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Finds the views and registers click handlers; the map arrives later through getMapAsync, so
     * onMapReady can run before or after the first record is shown.
     */
    @SuppressLint("SetTextI18n")
    private void initView(Bundle savedInstanceState) {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);

        mTitle.setText(R.string.fragment_healthy_text_15);

        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mScrollView = findViewById(R.id.scrollView);

        mDataPicker = findViewById(R.id.dataPicker);
        mDataPicker.setOnClickListener(this);

        mAddressMaplayout = findViewById(R.id.address_map_layout);
        mAddress = findViewById(R.id.address);
        mAddress.setOnClickListener(this);

        mFishingCount = findViewById(R.id.fishingCount);
        mFishingCount.setOnClickListener(this);

        mLineChart = findViewById(R.id.lineChart);
        mLineChart.setOnClickListener(this);

        mLineChart2 = findViewById(R.id.lineChart2);
        mLineChart2.setOnClickListener(this);

        mCalendarView = findViewById(R.id.calendarView);
        mCalendarView.setOnClickListener(this);
        mCalendarView.setVisibility(View.GONE);
        mCalendarView.setOnDateChangeListener(onDateChangeListener);

        mProgress = findViewById(R.id.progress);

        mHeightAirPressure = findViewById(R.id.height_air_pressure);
        mLowestAirTemperature = findViewById(R.id.lowest_air_temperature);
        mFishingExponent = findViewById(R.id.fishing_exponent);
        mFishingTime = findViewById(R.id.fishing_time);

        mFishingDepth = findViewById(R.id.fishing_depth);
        mFishingDepth.setOnClickListener(this);

        mFitAirPressure = findViewById(R.id.fit_air_pressure);
        mThrowingRodNum = findViewById(R.id.throwing_rod_num);

        mRecyclerView = findViewById(R.id.recyclerView);
        // The layout must hold a SupportMapFragment with id gt_map, or the cast or the getMapAsync
        // call fails.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.gt_map);
        supportMapFragment.getMapAsync(this);
    }

    /**
     * The adapter and depth popup are built before getData, which fills the adapter and can call
     * setPoint.
     */
    private void initData() {
        // No data view
        mLineChart.setNoDataText("");
        mLineChart2.setNoDataText("");
        mLowestAirTemperature.setText("- -");
        mDataPicker.setText(mCalendarDate);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new FishingAdapter(GTFishingActivity.this);
        adapter.setFishingItemOnClickListener(GTFishingActivity.this);
        createNumPopwindow();

        // The callback is registered before any getData(true), so replies to the cmdGet65 it sends
        // are caught.
        setOnUpdateSyncDataGets();

        // 定位权限
        String location[] = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Without fine location permission the first load waits for onRequestPermissionsResult
        // with request code 100; if the user denies, no data is loaded.
        if (!EasyPermissions.hasPermissions(this, location)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_access_location), 100, location);
        } else {
            getData(true);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        LogUtils.d("gy", "GTFishingActivity onMapReady");
        // Only the first map instance is kept. Markers are placed on it in setPoint, or here for a
        // record shown before the map was ready.
        if (mMap == null) {
            mMap = googleMap;
            // Repeats the camera and marker setup from the end of setPoint for a record that was
            // drawn while mMap was still null.
            if (currentFishingEn != null) {
                LatLng latLng = new LatLng(Double.parseDouble(currentFishingEn.lat), Double.parseDouble(currentFishingEn.lng));
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mMap.getUiSettings().setZoomControlsEnabled(false);
                cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        latLng, 15, 10, 10));
                mMap.moveCamera(cameraUpdate);
                mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop_point))));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 定位权限
        if (EasyPermissions.hasPermissions(this, permissions) && requestCode == 100) {
            getData(true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            finish();
        } else if (view == mRight) {
            // The calendar cannot be toggled mid-sync, so the selected date cannot change while a
            // device or weather reply is still pending.
            if (isSyncingWeather)
                return;

            if (!isShowCalendarView) {
                mCalendarView.setVisibility(View.VISIBLE);
            } else {
                mCalendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        } else if (view == mFishingDepth) {
            // 弹出水深选择窗口
            if (!numPopwindow.isShowing()) {
                // The wheel starts at 1, so the shown depth is truncated and then decreased by one
                // to get the wheel index: "2.5" gives 2 and then index 1, and "0" stays 0.
                int fishing_depth_index = Float.valueOf(fishing_depth).intValue();
                fishing_depth_index = fishing_depth_index >= 1 ? fishing_depth_index - 1 : fishing_depth_index;
                numPopwindow.setNumCurr(fishing_depth_index);
                // 显示窗口  
                numPopwindow.showAtLocation((View) findViewById(R.id.fishing_depth), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        } else if (view == mAddress) {
            // The listener handed to changeAddress saves the trimmed address text into the record
            // on screen, and does nothing when no record is shown.
            changeAddress(mAddress, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String address = mAddress.getText().toString().trim();
                    if (currentFishingEn != null) {
                        saveAddress(address, currentFishingEn);
                    }
                }
            });
        }
    }

    /**
     * Only edits made while the address view has focus are tracked; each change overwrites the
     * snapshot with the text as it was before that change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (mAddress.isFocused()) {
            LogUtils.d("gy", "beforeTextChanged s: " + s);
            beforeAddressChanged = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (mAddress.isFocused()) {
            LogUtils.d("gy", "afterTextChanged s: " + editable.toString());
            afterAddressChanged = editable.toString();
        }
    }

    /**
     * Done and Next both hide the keyboard and are consumed. A save happens only when the before
     * and after snapshots differ, and the snapshots are then made equal so a repeated Done does
     * not save again.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            SoftKeyboardUtil.hideSoftKeyboard(textView, true);
            if (beforeAddressChanged.equals(afterAddressChanged)) {
                return true;
            }
            beforeAddressChanged = afterAddressChanged;
            String address = mAddress.getText().toString().trim();
            if (currentFishingEn != null) {
                saveAddress(address, currentFishingEn);
            }
            return true;
        }
        return false;
    }

    /**
     * Click item
     */
    @Override
    public void onItemClick(View view, int pos, SportsNumDataEn sportsNumDataEn) {
        if (isSyncingWeather) {
            return;
        }

        setPoint(sportsNumDataEn, true);
    }

    /**
     * type 1 draws the temperature chart (mLineChart) and type 2 the pressure chart (mLineChart2).
     * Each chart draw ends the sync, so progress and isSyncingWeather are reset here, including on
     * the weather error paths that only draw the pressure chart.
     */
    public void initChartView(@NonNull LineChart lineChart, float lowerTemp, ArrayList<Entry> values, boolean isScrollToUp, int type) {
        setVisibilityProgress(false);
        isSyncingWeather = false;

        // 滑动到顶部
        if (isScrollToUp) {
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
        }

        MyMarkerView2 mv = new MyMarkerView2(this, R.layout.custom_marker_view);
        // The marker's format type is changed only for the pressure chart in metric units.
        if (type == 2) {
            if (drinkType == 0)
                mv.setFormatType(1);
        }
        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv);

        // background color
        lineChart.setBackgroundColor(Color.WHITE);

        // disable description text
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        lineChart.setOnChartValueSelectedListener(this);
        lineChart.setDrawGridBackground(false);

        // enable dragging
        lineChart.setDragEnabled(true);
        // disable scaling
        lineChart.setScaleEnabled(false);
        // enable pinch zoom to avoid scaling x and y axis separately
        lineChart.setPinchZoom(true);

        lineChart.setExtraRightOffset(25f);

        // bar x-axis
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // With force set to true, exactly two x labels are drawn, at the first and last x, which
        // match the only labels that carry text.
        xAxis.setLabelCount(2, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value indexes the label list modulo its size; for example, with 24 kept
                // temperature points, x 23 maps to the last label "24:0". An empty list falls back
                // to default number formatting.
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

        // bar y-axis
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setLabelCount(6, true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setSpaceTop(5f);
        // Only the pressure chart uses the passed minimum (the low pressure from
        // setValuesAirPressure); the temperature chart's axis always starts at 0, whatever
        // lowerTemp is.
        float lower;
        if (type == 2) {
            lower = lowerTemp;
        } else {
            lower = 0;
        }
        leftAxis.setAxisMinimum((float) lower);

        // set data
        setData(lineChart, values, type);

        lineChart.animateXY(500, 300);

        // get the legend (only possible after setting data)
        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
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
     * Type 2 picks the pressure unit label, colour and fill drawable, and any other type picks the
     * temperature ones. If the chart already has a dataset, only its values and label are replaced
     * and the data is notified; otherwise a new styled cubic dataset is built and set.
     */
    public void setData(@NonNull LineChart lineChart, ArrayList<Entry> entries, int type) {

        int setColor = getColor(R.color.cornflowerblue);
        String label = airTemperatureUnit;
        int fade_orange = R.drawable.fade_orange5;
        if (type == 2) {
            label = airPressureUnit;
            fade_orange = R.drawable.fade_orange6;
            setColor = getColor(R.color.bg_blood_pressure_view8);
        }
        Drawable drawable = ContextCompat.getDrawable(this, fade_orange);

        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            set1.setValues(entries);
            set1.setLabel(label);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(entries, label);

            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            set1.setDrawCircles(false);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setColor(setColor);
            set1.setCircleColor(setColor);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(2f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);

            set1.setHighLightColor(setColor);
            set1.setDrawHorizontalHighlightIndicator(false);

            // 充满到底部
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return lineChart.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(setColor);
            }

            // create a data object with the datasets
            LineData data = new LineData(set1);
            // set data
            lineChart.setData(data);
        }
    }

    /**
     * Entry data is Integer 0 for temperature points and 1 for pressure points. Type 0 shows the
     * highlight y with the temperature unit, type 1 shows the entry y with the pressure unit, and
     * missing data (type -1) shows the bare value. If the cast throws, the bare highlight value is
     * shown.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int type;
        try {
            type = -1;
            if (e.getData() != null) {
                type = (int) e.getData();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            mFishingCount.setText(String.valueOf(h.getY()));
            return;
        }
        String count = String.valueOf(h.getY());
        if (type != -1) {
            count = count + airTemperatureUnit;
            if (type == 1) {
                count = String.valueOf(e.getY()) + airPressureUnit;
            }
        }
        mFishingCount.setText(count);
    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * Callback start
     **/
    private void setOnUpdateSyncDataGets() {
        // GET_65 and SEND_46 reload the list with getData(false), so no new sync is sent and no
        // reply loop forms. GET_71 carries a record timestamp: if it matches the pending record,
        // setPoint runs again and should now find the stored detail; a mismatch or a null value
        // shows the no-data view with a toast.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((get, cmd) -> {
            LogUtils.i("gy", "GTFishingActivity updataGets type: " + get + ", data: " + cmd);
            if (get.equals(SmuuBluetoothManager.SMUU_DATA_GET_65)) {
                getData(false);
            } else if (get.equals(SmuuBluetoothManager.SMUU_DATA_GET_71)) {
                if (cmd != null && currentSportsNumDataEn != null) {
                    if (!cmd.equals(currentSportsNumDataEn.timestamp)) {
                        setNoDataView(true);
                    } else {
                        setPoint(currentSportsNumDataEn, isScrollToUp);
                    }
                } else {
                    setNoDataView(true);
                }
            } else if (get.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                getData(false);
            }
        });
    }
    /**
     * Callback end
     **/

    /**
     * WeatherData start
     **/
    private void getData(boolean isSyncBleDevice) {
        drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        airPressureUnit = getString(R.string.activity_airpressure_pa);
        airTemperatureUnit = getString(R.string.activity_temperature_unit_c);
        if (drinkType == 1) {
            airPressureUnit = getString(R.string.activity_airpressure_inhg);
            airTemperatureUnit = getString(R.string.activity_temperature_unit_f);
        }
        SQLiteUtil sqLiteUtil = new SQLiteUtil(GTFishingActivity.this);

        // Record list for the connected device on the selected date; the adapter is reattached
        // each time with the new list.
        fishingNumList = sqLiteUtil.getSportsNumData(SmuuApplication.getApplication().getConnectDevice(), "6", mCalendarDate, -1);
        adapter.setDialList(fishingNumList);
        mRecyclerView.setAdapter(adapter);

        setRecyclerViewHeight(fishingNumList);

        if (isSyncBleDevice && SmuuApplication.getApplication().getCurrConnectState()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet65();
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
     * Clearing currentFishingEn stops later address and depth edits from being saved to a record
     * that is no longer shown.
     */
    private void setNoDataView(boolean isToast) {
        currentFishingEn = null;
        mHeightAirPressure.setText("- -" + airPressureUnit);
        mLowestAirTemperature.setText("- -" + airTemperatureUnit);
        mFishingExponent.setText("- -%");
        mFishingTime.setText("- -");
        mFishingDepth.setText("- -");
        mFitAirPressure.setText("- -");
        mThrowingRodNum.setText("- -");
        mLineChart.setVisibility(View.INVISIBLE);
        mLineChart2.setVisibility(View.INVISIBLE);
        setVisibilityProgress(false);
        isSyncingWeather = false;
        if (isToast) {
            showToast(R.string.fragment_server_data_erorr);
        }
        mAddressMaplayout.setVisibility(View.GONE);
    }

    /**
     * Builds the depth wheel from 1 to 100 metres, or from 1 to 350 feet in imperial units; the
     * unit setting is read once, when the popup is built.
     */
    private void createNumPopwindow() {
        int drinkType = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        NumViewEn numViewEn = new NumViewEn();

        int nunEnd = 100;
        String unit = getString(R.string.activity_diving_m);
        if (drinkType == 1) {
            unit = getString(R.string.activity_diving_foot);
            nunEnd = 350;
        }
        numViewEn.start = 1;
        numViewEn.end = nunEnd;
        numViewEn.lable = unit;

        // At build time the depth text still holds the layout's value; "- -" or a value of 0 gives
        // index 0, and any other value is shifted down by one as in onClick.
        String text = mFishingDepth.getText().toString().trim();
        int num = 0;
        if (!text.contains("- -")) {
            num = Float.valueOf(text).intValue();
        }
        num = num >= 1 ? num - 1 : num;
        numViewEn.curr = num;
        String finalUnit = unit;
        numPopwindow = new NumPopwindow(GTFishingActivity.this, numViewEn, new NumPopwindow.OnWheelPopwindowListener() {
            @Override
            public void OnWheelPopwindowClick(int status, String s) {
                // The selection "1" returns early, so it is neither shown nor saved.
                if (s.equals("1")) { // 值为 "1" 时不处理
                    return;
                }

                String fishing_depth_m = String.valueOf(UnitConvertUtil.numDecimalPlace(s, 1, true));

                fishing_depth = fishing_depth_m;
                mFishingDepth.setText(fishing_depth_m + finalUnit);

                // The record always stores metres, so a feet selection is divided by 3.28 before
                // saving; for example, 33 ft is stored as about 10.06, while the view keeps
                // showing 33 with the foot unit.
                if (drinkType == 1) {
                    float end = Float.parseFloat(s);
                    fishing_depth_m = String.valueOf(end / 3.28f);
                }

                if (currentFishingEn != null) {
                    saveFishingDepth(fishing_depth_m, currentFishingEn);
                }

            }
        }, 0);
    }

    /**
     * Starts or stops a linear rotation on the progress image; clearing the animation before
     * hiding it stops the spin.
     */
    private void setVisibilityProgress(boolean isShow) {
        if (isShow) {
            mProgress.setVisibility(View.VISIBLE);
            Animation rotate2 = AnimationUtils.loadAnimation(this, R.anim.rotate2);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotate2.setInterpolator(interpolator);
            mProgress.setAnimation(rotate2);
        } else {
            mProgress.clearAnimation();
            mProgress.setVisibility(View.GONE);
        }
    }

    /**
     * The previous listener is removed and the flag reset so only the newest list is measured. On
     * the next layout pass, a height below 200 px for a non-empty list is taken as one row and
     * multiplied by the record count: 3 records measured at 150 give 450. An empty list uses
     * wrap_content, and a height of 0 keeps the current layout params.
     */
    private void setRecyclerViewHeight(List<SportsNumDataEn> fishingEnList) {
        if (globalLayoutListener != null) {
            isCompletedDraw = false;
            mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isCompletedDraw) {
                    isCompletedDraw = true;
                    int height = mRecyclerView.getMeasuredHeight();
                    LogUtils.d("gy_view", "GTFishingActivity inflate height: " + height);
                    ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                    if (fishingEnList.size() > 0 && height < 200) {
                        height = height * fishingEnList.size();
                    }
                    if (height > 0) {
                        if (fishingEnList.size() > 0) {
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
     * @param isScrollToUp    true 是点击，需要滑动至顶部；false 非点击，不需要滑动至顶部
     */
    @SuppressLint("SetTextI18n")
    private void setPoint(SportsNumDataEn sportsNumDataEn, boolean isScrollToUp) {
        // Stored so the GET_71 callback can check the returned timestamp and redraw this record
        // with the same scroll choice.
        currentSportsNumDataEn = sportsNumDataEn;
        this.isScrollToUp = isScrollToUp;
        SQLiteUtil sqLiteUtil = new SQLiteUtil(GTFishingActivity.this);
        // The detail is looked up by device id and timestamp. If it is missing, cmdGet71 asks the
        // device for the record at this list index and the method returns; when disconnected, the
        // no-data view appears without its own toast, because a disconnect toast is already shown.
        FishingEn query = sqLiteUtil.getFishingData(sportsNumDataEn.deviceId, sportsNumDataEn.timestamp);
        if (query == null) {
            if (SmuuApplication.getApplication().getCurrConnectState()) {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet71(Integer.parseInt(sportsNumDataEn.index));
                // Starts the progress only once, so a cmdGet71 sent during a cmdGet65 sync keeps
                // the spinner already running.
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
        currentFishingEn = query;
        String fishing_depth = query.fishing_depth; // m
        String fit_airPressure = query.fit_airPressure;
        String highest_airPressures = query.highest_airPressures;

        String fishingDepthCurent = fishing_depth;
        String fit_airPressureCurrent = fit_airPressure;
        String highest_airPressuresCurrent = highest_airPressures;

        String finalUnit = getString(R.string.activity_diving_m);
        // Parsed before the unit branch; in imperial it goes through temperature2 before it is
        // displayed.
        float lowerTemperature = Float.parseFloat(query.lowest_temperatures);
        if (drinkType == 1) {
            finalUnit = getString(R.string.activity_diving_foot);
            // In imperial, depth is multiplied by 3.28 and kept to one decimal, and pressures are
            // scaled by 0.0295 and kept to two decimals (1013 gives 29.8835 before rounding). In
            // metric, values are only rounded to one decimal.
            fishingDepthCurent = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(fishing_depth) * 3.28f, 1, true));
            fit_airPressureCurrent = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(fit_airPressure) * 0.0295f, 2, true));
            highest_airPressuresCurrent = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(highest_airPressures) * 0.0295f, 2, true));
            lowerTemperature = UnitConvertUtil.temperature2(lowerTemperature);
        } else {
            fit_airPressureCurrent = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(fit_airPressure), 1, true));
            highest_airPressuresCurrent = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(highest_airPressures), 1, true));
            fishingDepthCurent = UnitConvertUtil.numDecimalPlace(fishingDepthCurent, 1, true);
        }
        // The field keeps the displayed depth, so the wheel opens near it.
        this.fishing_depth = fishingDepthCurent;

        long timestamp = Long.parseLong(query.timestamp);
        // The stored timestamp is in seconds and Date needs milliseconds.
        String fishing_time = SimpleDateFormatUtil.Y_M_dHms().format(new Date(timestamp * 1000));
        mHeightAirPressure.setText(highest_airPressuresCurrent + airPressureUnit);
        mLowestAirTemperature.setText(lowerTemperature + airTemperatureUnit);
        mFishingExponent.setText(query.fishing_exponent + "%");
        mFishingTime.setText(fishing_time);
        mFishingDepth.setText(fishingDepthCurent + finalUnit);
        mFitAirPressure.setText(fit_airPressureCurrent + airPressureUnit);
        mThrowingRodNum.setText(query.throwing_rod_num);

        double lat = Double.parseDouble(query.lat);
        double lng = Double.parseDouble(query.lng);
        LatLng latLng = new LatLng(lat, lng);

        // (0, 0) counts as no location: the address, map and temperature chart are hidden and only
        // pressure is drawn. The map block at the end still runs and places a marker at (0, 0).
        if (latLng.latitude == 0 && latLng.longitude == 0) {
            // 无位置：只显示气压图表
            mAddressMaplayout.setVisibility(View.GONE);
            mLineChart.setVisibility(View.GONE);

            ArrayList<Entry> values2 = new ArrayList<>();
            float lowerTemp = 0;
            // An empty string is checked first, because splitting it yields one empty item that
            // Float.valueOf would reject.
            if (!query.airPressures.equals("")) {
                lowerTemp = setValuesAirPressure(query, values2, query.airPressures.split(","))[0];
            }

            LogUtils.i("gy", "FishingItemOnClickListener OnClick values2.size() " + values2.size());

            initChartView(mLineChart2, lowerTemp, values2, false, 2);
        } else {
            // 有位置：显示地址、地图和气温图表
            mAddressMaplayout.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.VISIBLE);
            setAddress(latLng, currentFishingEn);
            // Without cached temperatures, getWeather draws both charts once the reply arrives;
            // with them, both charts are drawn at once from the record.
            if (query.airTemperatures.equals("")) {
                getWeather(latLng, currentFishingEn, isScrollToUp);
            } else {
                ArrayList<Entry> values = new ArrayList<>();
                ArrayList<Entry> values2 = new ArrayList<>();
                String[] temperatures = query.airTemperatures.split(",");
                String[] pressures = query.airPressures.equals("") ? new String[0] : query.airPressures.split(",");

                int lowerTemp = setValuesAirTemperature(query, values, temperatures);
                float[] a_L_H = setValuesAirPressure(query, values2, pressures);
                initChartView(mLineChart, lowerTemp, values, false, 1);
                initChartView(mLineChart2, a_L_H[0], values2, isScrollToUp, 2);
            }
        }
        // The map is cleared first, so only the current record's marker remains.
        if (mMap != null) {
            // 地图
            mMap.clear();
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    latLng, 15, 10, 10));
            mMap.moveCamera(cameraUpdate);
            mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_stop_point))));
        }

    }

    /**
     * The font shrinks with address length: under 6 characters stays 12, 6 to 9 characters use 10,
     * and 10 or more use 8, so "Lakeside" (8 characters) gets 10. An empty address shows "- -".
     */
    private void setAddress(LatLng latLng, FishingEn query) {
        String address = "- -";
        mAddress.setTextSize(12f);
        if (!query.address.equals("")) {
            if (query.address.length() >= 6 && query.address.length() < 10) {
                mAddress.setTextSize(10f);
            } else if (query.address.length() >= 10) {
                mAddress.setTextSize(8f);
            }
            address = query.address;
        }
        mAddress.setText(address);
    }

    /**
     * The location is sent as "longitude,latitude". The date is compared with today in whole days
     * since the epoch: today or later uses the current-weather endpoint, and earlier days use the
     * history endpoint. The request is tagged with this activity, so onDestroy cancels it.
     */
    private void getWeather(@NonNull LatLng latLng, FishingEn query, boolean isScrollToUp) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();

        String lola = latLng.longitude + "," + latLng.latitude;
        LogUtils.d("gy", "getWeather lola: " + lola);
        String lang = WeatherLangUtil.getLang();
        String today = mCalendarDate;
        String[] split = today.split("-");
        String city = RequestConfig2.getInstance().UPDATE_HISTORY_WEATHER;
        String protocol = RequestConfig2.getInstance().GET_HISTORY_WEATHER_SET_POST;
        try {
            // Both dates are passed through sdf so they fall at the start of the day before
            // dividing milliseconds by 86,400,000; if parsing fails, the history endpoint stays
            // selected.
            long toDay = sdf.parse(sdf.format(new Date())).getTime() / 1000 / 60 / 60 / 24;
            long selectDay = sdf.parse(today).getTime() / 1000 / 60 / 60 / 24;
            LogUtils.d("wl", "getWeather currentDay=" + toDay + ", selectDay=" + selectDay);
            if (selectDay >= toDay) {
                city = RequestConfig2.getInstance().UPDATE_WEATHER;
                protocol = RequestConfig2.getInstance().GET_WEATHER_SET_POST;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String year = split[0];
        String month = split[1];
        String day = split[2];

        // Pads single digits, so a month of "3" becomes "03", matching the date format the request
        // sends.
        month = month.length() < 2 ? "0" + month : month;
        day = day.length() < 2 ? "0" + day : day;
        String parm = year + "-" + month + "-" + day;

        GetRequest getRequest = OkGo.get(city)
                .tag(this);
        getRequest.params("protocol", protocol, new boolean[0]);
        getRequest.params("lola", lola, new boolean[0]);
        getRequest.params("lang", lang, new boolean[0]);
        getRequest.params("date", parm, new boolean[0]);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONArray weatherHourly;
                    // Two response shapes are accepted: 24h.weather.hourly or
                    // weather.weatherHourly; each hourly item's "temp" is joined into one
                    // comma-separated string.
                    if (!jsonObject.isNull("24h")) {
                        weatherHourly = jsonObject.getJSONObject("24h")
                                .getJSONObject("weather")
                                .getJSONArray("hourly");

                    } else {
                        weatherHourly = jsonObject.getJSONObject("weather")
                                .getJSONArray("weatherHourly");
                    }
                    String airTemperatures = "";
                    for (int i = 0; i < weatherHourly.length(); i++) {
                        JSONObject jobj = weatherHourly.getJSONObject(i);
                        String temp = jobj.getString("temp");
                        if (i == 0) {
                            airTemperatures = temp;
                        } else {
                            airTemperatures = airTemperatures + "," + temp;
                        }
                    }
                    LogUtils.d("gy", "getWeather airTemperatures: " + airTemperatures);
                    // Only a non-empty result draws the temperature chart and is cached into the
                    // record, so the next setPoint for this record skips the request.
                    if (!airTemperatures.equals("")) {
                        String[] temperatures = airTemperatures.split(",");
                        int lowerTemp = setValuesAirTemperature(query, values, temperatures);
                        initChartView(mLineChart, lowerTemp, values, isScrollToUp, 1);
                        saveAirTemperature(airTemperatures, query);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.activity_gd_fishing_fishing_no_weather_data);

                } finally {
                    // Runs after success or a JSON error, so the pressure chart is always drawn;
                    // that draw also clears the progress and the sync flag.
                    String[] pressures = query.airPressures.equals("") ? new String[0] : query.airPressures.split(",");
                    float[] a_L_H = setValuesAirPressure(query, values2, pressures);
                    initChartView(mLineChart2, a_L_H[0], values2, isScrollToUp, 2);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast(R.string.activity_gd_fishing_fishing_no_weather_data);
                // Same pressure fallback as the finally block, so a failed request still ends the
                // sync.
                String[] pressures = query.airPressures.equals("") ? new String[0] : query.airPressures.split(",");
                float[] a_L_H = setValuesAirPressure(query, values2, pressures);
                initChartView(mLineChart2, a_L_H[0], values2, isScrollToUp, 2);
            }
        });
    }

    /**
     * Readings equal to 0 are skipped; in imperial units the rest are converted. The first kept
     * reading at index 0 is labelled "0:0" and the last index "24:0"; for example, "12,0,9" keeps
     * 12 at x 0 and 9 at x 1 and returns 9. Labels follow the original indexes, so a zero first or
     * last reading leaves that end label empty.
     */
    private int setValuesAirTemperature(FishingEn query, ArrayList<Entry> values, String[] temperatures) {
        airTemperatureLables.clear();
        SmuuApplication smuuApplication = SmuuApplication.getApplication();
        int drinkType = smuuApplication.getDrinkType("device_set_unit");
        Float lowerTemperatures = 0f;

        for (int i = 0; i < temperatures.length; i++) {
            String temp = temperatures[i];
            Float temperature = Float.valueOf(temp);
            if (temperature != 0) {
                if (drinkType == 1) {
                    temperature = UnitConvertUtil.temperature2(temperature);
                }

                // 0 means no minimum yet, so the first kept reading always takes its place before
                // the normal less-than check.
                if (lowerTemperatures == 0) {
                    lowerTemperatures = temperature;
                }
                if (lowerTemperatures > temperature) {
                    lowerTemperatures = temperature;
                }

                String leftRight = "";
                if (i == 0) {
                    leftRight = "0:0";
                }
                if (i == temperatures.length - 1) {
                    leftRight = "24:0";
                }
                airTemperatureLables.add(leftRight);
                Integer type = 0;
                values.add(new Entry(airTemperatureLables.size() - 1, temperature, type));
            }
        }
        // The minimum is rounded to one decimal and then truncated to an int.
        return (int) UnitConvertUtil.numDecimalPlace(lowerTemperatures, 1, true);
    }

    /**
     * Returns {low, high}. Time labels run from 24 hours before the record end to the end, where
     * the end is (timestamp + timeLong) seconds; for example, a timeLong of 3600 puts the end one
     * hour after the record start. Readings equal to 0 are skipped, and each kept point takes the
     * next x index.
     */
    private float[] setValuesAirPressure(FishingEn query, ArrayList<Entry> values, String[] pressures) {
        airPerssureLables.clear();
        float[] a_L_H = new float[]{0f, 0f};
        Long currentTime = Long.parseLong(query.timestamp);
        Long durationTime = Long.parseLong(query.timeLong);

        // 结束时间（毫秒）
        currentTime = (currentTime + durationTime) * 1000;

        Long startTime = currentTime - 1 * 24 * 60 * 60 * 1000;
        Long nowTime = currentTime;
        String start = SimpleDateFormatUtil.M_d_Hm().format(new Date(startTime));
        String now = SimpleDateFormatUtil.M_d_Hm().format(new Date(nowTime));

        long time = (durationTime / 60 / 15); // 每 15 分钟钟数
        for (int i = 0; i < pressures.length; i++) {

            String temp = pressures[i];
            Float pressure = Float.valueOf(temp);

            // 跳过值为 0 的数据点
            if (pressure != 0) {
                Float pressurep;
                if (drinkType == 1) {
                    // 英制转换
                    pressurep = UnitConvertUtil.airPressure(pressure, false);
                } else {
                    pressurep = UnitConvertUtil.numDecimalPlace(pressure, 1, false);
                }

                // Both values being 0 means nothing is set yet, so the first kept reading sets
                // both the low and the high.
                if (a_L_H[0] == 0 && a_L_H[1] == 0) {
                    a_L_H[0] = pressurep;
                    a_L_H[1] = pressurep;
                }

                if (a_L_H[1] < pressurep) {
                    a_L_H[1] = pressurep;
                }
                if (a_L_H[0] > pressurep) {
                    a_L_H[0] = pressurep;
                }

                airPerssureLables.add("");
                Integer type = 1;
                values.add(new Entry(airPerssureLables.size() - 1, pressurep, type));
            }
        }

        // A lone reading is repeated at x 1 so the line has two points and both end labels can be
        // shown.
        if (airPerssureLables.size() == 1) {
            airPerssureLables.add("");
            Integer type = 1;
            values.add(new Entry(airPerssureLables.size() - 1, a_L_H[0], type));
        }

        if (airPerssureLables.size() > 0) {
            airPerssureLables.set(0, start);
        }
        if (airPerssureLables.size() > 1) {
            airPerssureLables.set(airPerssureLables.size() - 1, now);
        }

        LogUtils.d("gy", "setValuesAirPressure airPressure_L_H: " + a_L_H[0] + " : " + a_L_H[1]);
        // A flat series would put the line on the axis minimum, so the low drops by its fractional
        // part plus 1: 1013.4 becomes 1013.4 − 1.4 = 1012.0.
        if (a_L_H[0] == a_L_H[1]) {
            a_L_H[0] = a_L_H[0] - (a_L_H[0] - (int) a_L_H[0] + 1);
        }
        LogUtils.d("gy", "setValuesAirPressure airPressure_L_H2: " + a_L_H[0] + " : " + a_L_H[1]);
        return a_L_H;
    }

    /**
     * The save helpers change the shared FishingEn in place and then persist the whole record, so
     * the screen and the database stay in step.
     */
    private void saveAddress(String address, FishingEn fishingEn) {
        LogUtils.d("gy", "saveAddress address: " + address);
        fishingEn.address = address;
        updateFishingEn(fishingEn);
    }

    private void saveAirTemperature(String airTemperatures, FishingEn fishingEn) {
        LogUtils.d("gy", "saveAirTemperature airTemperatures: " + airTemperatures);
        fishingEn.airTemperatures = airTemperatures;
        updateFishingEn(fishingEn);
    }

    private void saveFishingDepth(String fishing_depth, FishingEn fishingEn) {
        LogUtils.d("gy", "saveFishingDepth fishing_depth: " + fishing_depth);
        fishingEn.fishing_depth = fishing_depth;
        updateFishingEn(fishingEn);
    }

    /**
     * Uses the application context and writes the full record through saveFishingData.
     */
    private void updateFishingEn(FishingEn fishingEn) {
        SQLiteUtil sqLiteUtil2 = new SQLiteUtil(getApplicationContext());
        sqLiteUtil2.saveFishingData(fishingEn);
    }
    /**
     * WeatherData end
     **/
}
