/*
 * Shows one recorded workout: the summary figures from a serialized record, and its GPS track
 * replayed on either the AMap view or the Google map view. initData loads the track points from
 * SQLite, fills two parallel coordinate lists and picks which map to show. The matching setup
 * method then posts delayed Handler messages that animate the route. A share button captures the
 * data panel and a map screenshot into the application's bitmaps array and opens the preview
 * screen. While the fragment is resumed, a Bluetooth listener refreshes the text fields.
 */
package com.obveria.imfit.fragment.sports.record;

import static android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.activity.SharePreviewActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.util.UnitConvertUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three callbacks: clicks for the hide and share buttons, Bluetooth sync events for
 * refreshing text, and Google map readiness. Only one of the two map views is made visible, and
 * that choice decides which branch of onClick and the share logic runs.
 */
public class TrajectoryFragment extends Fragment implements View.OnClickListener, SmuuBluetoothManager.OnUpdateSyncDataGets, OnMapReadyCallback {
    private RelativeLayout mDataView;
    private TextView mDistance;
    private TextView mDistanceUnit;
    private TextView mStartTime;
    private TextView mSportsTime;
    private TextView mAveragePace;
    private LinearLayout mAveragePaceLayout;
    private TextView mCalories;
    private FloatingActionButton mHiedView;
    private FloatingActionButton mSendView;

    private MapView mAMapView;//高德地图
    private AMap mAMap = null;//高德地图对象
    public CameraUpdate aMapCameraUpdate = null;

    private com.google.android.gms.maps.MapView mGoogleMapView;//谷歌地图
    private GoogleMap mGoogleMap = null;//谷歌地图对象
    public com.google.android.gms.maps.CameraUpdate googleMapCameraUpdate = null;


    /**
     * Read once in onCreate and dereferenced without null checks in setTextView and initData, so
     * the "sndEn" argument is required.
     */
    private SportsNumDataEn sportsNumDataEn = null;

    /**
     * Kept parallel with googleMapLatlngList: both get one entry per matching track point, in
     * database order, and hold the same coordinates after any conversion.
     */
    private List<com.amap.api.maps.model.LatLng> aMapLatlngList = new ArrayList<>();
    private List<LatLng> googleMapLatlngList = new ArrayList<>();
    /**
     * Captured on the first Google replay step and used for the start and end markers.
     */
    private LatLng replayStartPoint;
    private LatLng replayEndPoint ;


    /**
     * Shared by both maps' toggle branches; only one map is visible, so it reflects that map's
     * state.
     */
    private boolean isHiedView = false;
    /**
     * When true, together with a device type of "1" or "-1", it makes initData convert the raw GPS
     * points into AMap's coordinate system.
     */
    private boolean isCN = true;

    /**
     * Cursor into googleMapLatlngList for the step-by-step Google replay; it only ever increases.
     */
    private int index = 0;
    /**
     * The moving head icon of the Google replay, replaced on every step so that only one is on the
     * map.
     */
    private Marker moveMarkerGoogleMap = null;
    //处理地图设置与轨迹绘制的延时消息
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {

            // Codes used by this fragment: 100 draws the next Google segment, 200 starts the AMap
            // replay, and 300 retries Google setup while the map is still loading. The isAdded
            // checks stop drawing once the fragment is detached.
            if (msg.what == 100) {
                if (isAdded()) {
                    drawLineGoogleMap();
                }
                return true;
            } else if (msg.what == 200) {
                if (isAdded()) {
                    drawLineToAMap();
                }
                return true;
            } else if (msg.what == 300) {
                setGoogleMapView();
                return true;
            }
            return false;
        }
    }).get());

    /**
     * The bundle must carry a SportsNumDataEn under the key "sndEn", because onCreate reads it
     * from there.
     */
    public static TrajectoryFragment newInstance(final Bundle bundle) {
        TrajectoryFragment trajectoryFragment = new TrajectoryFragment();
        trajectoryFragment.setArguments(bundle);
        return trajectoryFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the record stays null and creating the view would fail.
            sportsNumDataEn = (SportsNumDataEn) getArguments().getSerializable("sndEn");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trajectory, container, false);
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapView.onResume();
        mGoogleMapView.onResume();
        LogUtils.e("gy", "TrajectoryFragment onResume");
        // Registered only while resumed and cleared in onPause, so updataGets never runs while the
        // fragment is paused.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(this::updataGets);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed before the map views pause, so no refresh arrives for a paused
        // screen.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
        mAMapView.onPause();
        mGoogleMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped first, so no replay or setup step runs against a destroyed
        // map.
        mHandler.removeCallbacksAndMessages(null);
        mAMapView.onDestroy();
        mGoogleMapView.onDestroy();
    }

    /**
     * 回调获取GoogleMap对象
     *
     * @param googleMap
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        LogUtils.d("gy", "TrajectoryFragment onMapReady");
        // Keeps only the first map instance delivered; a later callback does not replace it.
        if (mGoogleMap == null) {
            mGoogleMap = googleMap;
        }
    }

    private void initView(View view, Bundle savedInstanceState) {

        mAMapView = view.findViewById(R.id.gd_map);
        mAMapView.onCreate(savedInstanceState);

        mGoogleMapView = view.findViewById(R.id.gt_map);
        mGoogleMapView.onCreate(savedInstanceState);//创建地图布局
        // Delivery is asynchronous, so mGoogleMap can still be null when initData runs;
        // setGoogleMapView handles that with a delayed retry.
        mGoogleMapView.getMapAsync(this::onMapReady);

        mDataView = view.findViewById(R.id.dataView);
        mDistance = view.findViewById(R.id.distance);
        mDistanceUnit = view.findViewById(R.id.distanceUnit);
        mStartTime = view.findViewById(R.id.startTime);
        mSportsTime = view.findViewById(R.id.sportsTime);
        mAveragePace = view.findViewById(R.id.averagePace);
        mAveragePaceLayout = view.findViewById(R.id.average_pace_layout);
        mCalories = view.findViewById(R.id.calories);
        mHiedView = view.findViewById(R.id.hiedView);
        mHiedView.setOnClickListener(this::onClick);
        mSendView = view.findViewById(R.id.sendView);
        mSendView.setOnClickListener(this::onClick);

    }


    private void initData() {

        // The text fields are filled before the track is loaded, so the summary appears even when
        // the record has no points.
        setTextView();
        if (mAMap == null) {
            mAMap = mAMapView.getMap();
        }

        // Loads every stored point for the record's timestamp; the loop below keeps only those
        // whose startTime also matches.
        SQLiteUtil sqLite = new SQLiteUtil(getActivity().getApplicationContext());
        List<SportsMoveDataEn> allSportsData = sqLite.getAllSportsData(sportsNumDataEn.timestamp);
        LogUtils.d("gy", "TrajectoryFragment initData allSportsData.size :" + allSportsData.size());
        if (allSportsData.size() > 0) {

            LocationAndGeocoderUtil locationAndGeocoderUtil = LocationAndGeocoderUtil.getInstance(getContext());
            // initData runs on the main thread from onCreateView, so runOnUiThread executes this
            // block at once, and isCN is already set when the conversion loop reads it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //根据第一个点的经纬度获取国家代码
                    Location location0 = new Location(LocationManager.GPS_PROVIDER);
                    location0.setLatitude(Double.parseDouble(allSportsData.get(0).lat));
                    location0.setLongitude(Double.parseDouble(allSportsData.get(0).lng));
                    String[] ctyIsoCode = locationAndGeocoderUtil.getLocationAddress(location0, true);
                    // Reverse-geocodes only the first point. The second element of the result is
                    // compared with "CN"; missing Google Play services also forces isCN to true.
                    if (ctyIsoCode[1].equals("CN") || !LocationAndGeocoderUtil.onCheckGooglePlayServices(getActivity())) {
                        isCN = true;
                    } else {
                        isCN = false;
                    }
                }
            });

            // Average pace is computed from per-point values. For example, matching paces 5.0, 6.0
            // and 7.0 give a sum of 18.0 and a count of 3, so the average is 6.0.
            float PaceSum = 0;
            int paceCount = 0;
            for (int i = 0; i < allSportsData.size(); i++) {//轨迹只画相同开始运动的时间数据
                if (sportsNumDataEn.startTime.equals(allSportsData.get(i).startTime)) {
                    PaceSum += Float.parseFloat(allSportsData.get(i).pace);
                    paceCount++;
                    LatLng latLng = new LatLng(Double.parseDouble(allSportsData.get(i).lat), Double.parseDouble(allSportsData.get(i).lng));
                    com.amap.api.maps.model.LatLng latLng1 = new com.amap.api.maps.model.LatLng(Double.parseDouble(allSportsData.get(i).lat), Double.parseDouble(allSportsData.get(i).lng));
                    // Conversion happens only for points shown in China mode from device types "1"
                    // or "-1"; other points keep their raw coordinates in both lists.
                    if ((isCN && sportsNumDataEn.deviceType.equals("1")) || (isCN && sportsNumDataEn.deviceType.equals("-1"))) {
                        //GPS类型转高德地图
                        CoordinateConverter converter = new CoordinateConverter(getActivity());
                        // CoordType.GPS 待转换坐标类型
                        converter.from(CoordinateConverter.CoordType.GPS);
                        // sourceLatLng待转换坐标点
                        converter.coord(latLng1);
                        // The converted point replaces both the AMap and the Google coordinate,
                        // which keeps the two lists identical.
                        latLng1 = converter.convert();
                        latLng = new LatLng(latLng1.latitude, latLng1.longitude);
                    }

                    googleMapLatlngList.add(latLng);
                    aMapLatlngList.add(latLng1);
                }

            }
            if (sportsNumDataEn.deviceType.equals("-1") || sportsNumDataEn.deviceType.equals("0")) {
                // Device types "-1" and "0" display this computed average; type "1" uses the
                // stored pace_average in setTextView instead. Math.max guards the case where no
                // point matched startTime: the sum is then 0 and is divided by 1.
                UnitConvertUtil.averagePace(PaceSum / Math.max(paceCount, 1), mAveragePace, null);
            }

            // The map is chosen by system language and Play services, which is a separate test
            // from isCN. If the record has no stored points at all, neither map is set up.
            if (SystemUtil.getSystemLanguage().contains("zh") || !LocationAndGeocoderUtil.onCheckGooglePlayServices(getActivity())) {
                mGoogleMapView.setVisibility(View.GONE);
                mAMapView.setVisibility(View.VISIBLE);
                setAMapView();
            } else {
                mGoogleMapView.setVisibility(View.VISIBLE);
                mAMapView.setVisibility(View.GONE);
                setGoogleMapView();
            }
        }
    }

    private void setGoogleMapView() {
        // The retry loop depends on onMapReady eventually firing; each attempt posts code 300
        // again.
        if (mGoogleMap == null) {
            //地图尚未就绪，稍等2秒再设置地图
            mHandler.sendEmptyMessageDelayed(300, 2000);
            return;
        }
        LogUtils.d("gy", "TrajectoryFragment setGoogleMapView");
        mGoogleMap.clear();//清空地图上所有已经标注的marker
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);//设置地图显示普通模式
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false); // 隐藏缩放按钮
        // Two or more points animate the route: the camera jumps to the first point, and drawing
        // starts one second later through code 100.
        if (googleMapLatlngList.size() > 1) {
            moveCameraGoogleMap(googleMapLatlngList.get(0), 15);
            mHandler.sendEmptyMessageDelayed(100, 1000);//等一段时间再画点
        } else {
            double baseLatitude = SmuuApplication.getApplication().getBaseLatitude();//获取经纬度
            double baseLongitude = SmuuApplication.getApplication().getBaseLongitude();
            LogUtils.d("gy", "baseLatitude: " + baseLatitude + ", baseLongitude: " + baseLongitude);
            // With one point or none, no route is drawn; a marker is placed at the application's
            // base location, at zoom 15 with the end icon for one point, or at zoom 18 with the
            // no-track icon for none.
            if (googleMapLatlngList.size() == 1) {
                addMarkerGoogleMap(new LatLng(baseLatitude, baseLongitude), "终点", R.drawable.ic_stop_point, 0, true, 15);
            }else {
                addMarkerGoogleMap(new LatLng(baseLatitude, baseLongitude), "提示", R.drawable.no_track, 0, true, 18);
            }
        }
    }


    private void setAMapView() {
        LogUtils.d("gy", "TrajectoryFragment setAMapView");
        // Unlike the Google path there is no retry here: mAMap is fetched synchronously in
        // initData, and nothing is drawn if it is null.
        if (mAMap != null) {
            mAMap.clear();//清空地图上所有已经标注的marker
            mAMap.setMapType(AMap.MAP_TYPE_NORMAL);//设置地图显示普通模式
            mAMap.getUiSettings().setZoomControlsEnabled(false); // 隐藏缩放按钮
            if (aMapLatlngList.size() > 1) {
                moveCameraToAMap(aMapLatlngList.get(0), 15);
                mHandler.sendEmptyMessageDelayed(200, 1000);//等一段时间再画点
            } else {
                double baseLatitude = SmuuApplication.getApplication().getBaseLatitude();//获取经纬度
                double baseLongitude = SmuuApplication.getApplication().getBaseLongitude();
                LogUtils.d("gy", "baseLatitude: " + baseLatitude + ", baseLongitude: " + baseLongitude);
                // Same fallback as the Google path: base location, the end icon at zoom 15 for a
                // single point, the no-track icon at zoom 18 for none.
                if (aMapLatlngList.size() == 1) {
                    addMarkerToAMap(new com.amap.api.maps.model.LatLng(baseLatitude, baseLongitude), "终点", R.drawable.ic_stop_point, 0, true, 15);
                }else {
                    addMarkerToAMap(new com.amap.api.maps.model.LatLng(baseLatitude, baseLongitude), "提示", R.drawable.no_track, 0, true, 18);
                }
            }
        }
    }

    /**
     * Fills the summary panel from the record and is called again on each matching Bluetooth
     * event. Sport modes "7" and "4" hide the pace row. Duration uses getGapTime2 for device type
     * "1" and getGapTime otherwise. Only device type "1" sets pace here, with mode "3" formatted
     * by averagePace3.
     */
    public void setTextView() {


        //部分运动模式不显示均速
        if (sportsNumDataEn.sportMode.equals("7") || sportsNumDataEn.sportMode.equals("4")) {
            mAveragePaceLayout.setVisibility(View.GONE);
        }

        //距离
        UnitConvertUtil.drinkType(sportsNumDataEn.distance, mDistance, mDistanceUnit);//单位换算

        //开始时间
        mStartTime.setText(sportsNumDataEn.startTime);

        //运动时长
        if (sportsNumDataEn.deviceType.equals("1")) {
            // Long.parseLong throws NumberFormatException if sportsTime is not a plain integer
            // string.
            mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(sportsNumDataEn.sportsTime)));
        } else {
            mSportsTime.setText(UnitConvertUtil.getGapTime(Long.parseLong(sportsNumDataEn.sportsTime)));
        }

        //平均配速
        if (sportsNumDataEn.deviceType.equals("1")) {
            if (sportsNumDataEn.sportMode.equals("3")) {
                UnitConvertUtil.averagePace3(sportsNumDataEn.pace_average, mAveragePace, null);//单位换算
            } else {
                UnitConvertUtil.averagePace2(sportsNumDataEn.pace_average, mAveragePace, null);//单位换算
            }
        }
        //卡路里
        mCalories.setText(sportsNumDataEn.calories);
    }


    @Override
    public void onClick(View view) {
        // The toggle hides map detail so that only the track stands out, and pressing it again
        // restores the map; isHiedView records which state is current.
        if (view == mHiedView) {//隐藏边界建筑等
            // The visible map is the one these toggles act on.
            if (mGoogleMapView.getVisibility() != View.VISIBLE) {
                //控制建筑物的显示
                if (isHiedView) {
                    // Undoing hide turns buildings, labels and roads under construction back on,
                    // drops the custom style and resets the map type.
                    CustomMapStyleOptions options = new CustomMapStyleOptions();
                    options.setEnable(false);
                    mAMap.setCustomMapStyle(options);
                    mAMap.setConstructingRoadEnable(true);
                    mAMap.showBuildings(true);
                    //显示3D建筑物
                    mAMap.showMapText(true);
                    //设置显示地图文字
                    mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    //设置为普通模式，显示道路
                    isHiedView = false;
                } else {
                    hiedView();
                    isHiedView = true;
                }
            } else {
                if (mGoogleMap == null) return;
                // On Google the toggle only switches the map type; MAP_TYPE_NONE removes the base
                // tiles while polylines and markers stay drawn.
                if (isHiedView) {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    //设置为普通模式，显示道路
                    isHiedView = false;
                } else {
                    mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                    //不显示底图，只保留轨迹
                    isHiedView = true;
                }
            }

        } else if (view == mSendView) {//分享,数据以及地图
            //截取地图和运动数据

            Bitmap bitmap_data = Bitmap.createBitmap(mDataView.getMeasuredWidth(), mDataView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            // The bitmap is sized from the panel's measured width and height, so the panel must
            // already be laid out; Bitmap.createBitmap rejects a zero dimension.
            Canvas canvas = new Canvas(bitmap_data);
            mDataView.draw(canvas);
            SmuuApplication.getApplication().bitmaps[1] = bitmap_data;

            // The map image arrives through an asynchronous callback, so the preview screen is
            // started from that callback. bitmaps[0] holds the map and bitmaps[1] the data panel.
            if (mGoogleMapView.getVisibility() != View.VISIBLE) {
                mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {

                    }

                    // The two-argument form is the one that acts; the preview opens only when a
                    // non-null screenshot arrives.
                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {
                        if (bitmap != null) {
                            SmuuApplication.getApplication().bitmaps[0] = bitmap;
                            BaseActivity.startActivity(getActivity(), SharePreviewActivity.class, FLAG_ACTIVITY_SINGLE_TOP, false);
                        }
                    }
                });
            } else {
                // If the Google map never became ready, the data bitmap is stored but no preview
                // is opened.
                if (mGoogleMap == null) return;
                mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap0) {
                        if (bitmap0 != null) {
                            SmuuApplication.getApplication().bitmaps[0] = bitmap0;
                            BaseActivity.startActivity(getActivity(), SharePreviewActivity.class, FLAG_ACTIVITY_SINGLE_TOP, false);
                        }
                    }
                });
            }

        }
    }

    /**
     * Turns off traffic, buildings, labels and roads under construction, then switches on a custom
     * style loaded from files copied out of the assets.
     */
    private void hiedView() {
        mAMap.setTrafficEnabled(false);// 隐藏实时路况图层
        mAMap.showBuildings(false);// 设置建筑物是否显示,默认显示
        mAMap.showMapText(false);// 设置地图文本标注是否显示,默认显示
        mAMap.setConstructingRoadEnable(false);// 设置在建道路是否显示,默认显示


        //自定义地图样式
        String filePath = copyFile("gd_map_style/style.data", "/GD_MAP_STYLE", "style.data");
        // The style files are copied again each time detail is hidden, and each copy overwrites
        // the previous one.
        String filePath1 = copyFile("gd_map_style/style_extra.data", "/GD_MAP_STYLE", "style_extra.data");

        CustomMapStyleOptions options = new CustomMapStyleOptions();
        options.setEnable(true);
        //加载自定义地图样式文件
        options.setStyleDataPath(filePath);
        // 加载自定义地图样式文件的exta文件,exta中存放一些室内地图、文字等的样式信息，如果不需要这些样式，可以不设置
        options.setStyleExtraPath(filePath1);
        // No texture file is used, only the style data and the extra data.
        options.setStyleTexturePath(null);
        mAMap.setCustomMapStyle(options);

    }

    /**
     * Copies an asset into app-specific external storage and returns the copy's absolute path, or
     * null if any exception occurs inside the try. For example, "gd_map_style/style.data" with
     * "/GD_MAP_STYLE" and "style.data" ends up in the GD_MAP_STYLE folder under
     * getExternalFilesDir(null).
     */
    private String copyFile(String inPath, String outPath, String outName) {
        // This line sits outside the try, so a failure here is not turned into a null return.
        String targetPath = getActivity().getExternalFilesDir(null).getPath() + outPath;
        try {
            File file = new File(targetPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            // FileOutputStream truncates any existing file, so the copy never keeps bytes from an
            // earlier, longer version.
            File targetFile = new File(targetPath, outName);
            // 关闭输入/输出流 由 try 自动完成
            try (InputStream inputStream = getActivity().getAssets().open(inPath);
                 FileOutputStream fos = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[1024];
                int bytesum = 0;
                // 读取并写入新文件
                while ((bytesum = inputStream.read(buffer)) != -1) {
                    // Only the bytes read in this pass are written; a short final read of, say,
                    // 300 bytes writes 300 bytes and not the whole 1024-byte buffer.
                    fos.write(buffer, 0, bytesum);
                    fos.flush();
                }
            }
            return targetFile.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on failure and pass it on as the style path.
            return null;
        }
    }


    /**
     * 以下谷歌地图相关
     */


    /**
     * 更新地图的显示
     *
     * @param latLng
     */
    private void moveCameraGoogleMap(LatLng latLng, float mapZoom) {
        // The update is also kept in the public field googleMapCameraUpdate.
        googleMapCameraUpdate = CameraUpdateFactory
                .newLatLngZoom(latLng, mapZoom);//变换摄像头位置；第一个参数为坐标位置；第二个参数为缩放级别。
        //可以直接指定一个marker的坐标为地图中心（此处传入定位的经纬度），缩放级别为整数分辨率。值越大，缩放级别越大（放大）
        mGoogleMap.moveCamera(googleMapCameraUpdate);//直接跳转
        // The camera first jumps to the target and then animates to that same target.
        mGoogleMap.animateCamera(googleMapCameraUpdate);//缓慢移动
    }

    /**
     * Marker factory shared by the start, end, head and fallback markers. An anchor of 1 centres
     * the icon on the point, used for the moving head; any other value keeps the SDK's default
     * anchor. The title argument is not applied to the marker.
     */
    private Marker addMarkerGoogleMap(LatLng latlng, String title, int resId, int anchor, boolean moveCamera, float mapZoom) {
        if (moveCamera) {
            moveCameraGoogleMap(latlng, mapZoom);
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latlng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
        //锚点
        if (anchor == 1) {
            markerOptions.anchor(0.5f, 0.5f);
        }
        return mGoogleMap.addMarker(markerOptions);
    }

    /**
     * 拿到地址点之间的计算，然后画线
     */
    private void drawLineGoogleMap() {

        // The first step also places the start marker and moves the camera there;
        // googleMapLatlngList has at least two points here because only the more-than-one branch
        // starts this loop.
        if (index == 0) {
            replayStartPoint = googleMapLatlngList.get(0);
            replayEndPoint = googleMapLatlngList.get(googleMapLatlngList.size() - 1);
            addMarkerGoogleMap(replayStartPoint, "起点", R.drawable.ic_starting_point, 0, true, 15);
        }

        // The previous head icon is removed before a new one is added, so the head appears to move
        // along the route.
        if (moveMarkerGoogleMap != null) moveMarkerGoogleMap.remove();

        moveMarkerGoogleMap = addMarkerGoogleMap(googleMapLatlngList.get(index), "移动icon", R.drawable.ic_line_head, 1, false, 0);

        // Each call draws one green segment and reschedules itself after 20 ms. For 3 points: the
        // call at index 0 draws segment 0 to 1, the call at index 1 draws segment 1 to 2, and the
        // call at index 2 takes the else branch.
        if (index < googleMapLatlngList.size() - 1) {
            moveCameraGoogleMap(googleMapLatlngList.get(index), 15);
            mGoogleMap.addPolyline(new PolylineOptions()
                    .add(googleMapLatlngList.get(index), googleMapLatlngList.get(index + 1))
                    .color(Color.GREEN)//颜色
                    .width(15)); //宽度
            index = index + 1;
            mHandler.sendEmptyMessageDelayed(100, 20);
        } else {
            // At the last point the head icon is replaced by the end marker; no further message is
            // posted, which ends the loop.
            moveMarkerGoogleMap.remove();
            addMarkerGoogleMap(replayEndPoint, "终点", R.drawable.ic_stop_point, 0, false, 0);
        }
    }

    //获取位置信息之后，根据点的位置来绘制轨迹
    /*************************************高德绘制运动轨迹************************************/
    private void moveCameraToAMap(com.amap.api.maps.model.LatLng latLng, float mapZoom) {
        // Same jump-then-animate pattern as the Google version, with the update kept in
        // aMapCameraUpdate.
        aMapCameraUpdate = com.amap.api.maps.CameraUpdateFactory
                .newLatLngZoom(latLng, mapZoom);//变换摄像头位置；第一个参数为坐标位置；第二个参数为缩放级别。
        //可以直接指定一个marker的坐标为地图中心（此处传入定位的经纬度），缩放级别为整数分辨率。值越大，缩放级别越大（放大）
        mAMap.moveCamera(aMapCameraUpdate);//直接跳转
        mAMap.animateCamera(aMapCameraUpdate);//缓慢移动
    }

    /**
     * AMap counterpart of addMarkerGoogleMap with the same anchor rule; the returned marker is
     * what MovingPointOverlay moves in drawLineToAMap.
     */
    private com.amap.api.maps.model.Marker addMarkerToAMap(com.amap.api.maps.model.LatLng latlng, String title, int resId, int anchor, boolean moveCamera, float mapZoom) {
        if (moveCamera) {
            moveCameraToAMap(latlng, mapZoom);
        }
        com.amap.api.maps.model.MarkerOptions markerOptions = new com.amap.api.maps.model.MarkerOptions();
        markerOptions.position(latlng)
                .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
        //锚点
        if (anchor == 1) {
            markerOptions.anchor(0.5f, 0.5f);
        }
        return mAMap.addMarker(markerOptions);
    }

    /**
     * 拿到地址点之间的计算，然后画线
     */
    private void drawLineToAMap() {
        // Works on a copy, so the set call below does not change aMapLatlngList.
        List<com.amap.api.maps.model.LatLng> mLatLngList = new ArrayList<>();
        mLatLngList.addAll(aMapLatlngList);
        //绘制起终点
        com.amap.api.maps.model.LatLng oldLatLng = mLatLngList.get(0);
        com.amap.api.maps.model.LatLng endLatLng = mLatLngList.get(mLatLngList.size() - 1);
        addMarkerToAMap(oldLatLng, "起点", R.drawable.ic_starting_point, 0, true, 15);
        com.amap.api.maps.model.Marker moveMarker = addMarkerToAMap(oldLatLng, "移动icon", R.drawable.ic_line_head, 1, false, 0);


        //创建平滑移动的标记
        MovingPointOverlay movingPointOverlay = new MovingPointOverlay(mAMap, moveMarker);
        // The nearest node to the start point sets where the replay begins: that node is replaced
        // by the start point, and the overlay gets the points from that index to the end.
        Pair<Integer, com.amap.api.maps.model.LatLng> shortDistanceNode = SpatialRelationUtil.calShortestDistancePoint(mLatLngList, oldLatLng);
        int index2 = shortDistanceNode.first;
        //设置第一个点为当前点
        mLatLngList.set(index2, oldLatLng);
        //移除已经运动过的轨迹
        movingPointOverlay.setPoints(mLatLngList.subList(index2, mLatLngList.size()));
        //按点数设置移动总时长
        if (mLatLngList.size() < 20) {
            // Total animation time depends on point count: fewer than 20 points take 1, fewer than
            // 50 take 2, and anything larger takes 5 (the SDK measures this in seconds). A
            // 30-point track, for example, animates in 2.
            movingPointOverlay.setTotalDuration(1);
        } else if (mLatLngList.size() < 50) {
            movingPointOverlay.setTotalDuration(2);
        } else {
            movingPointOverlay.setTotalDuration(5);
        }
        // The listener is attached right after the animation starts; each move callback extends
        // the drawn line.
        movingPointOverlay.startSmoothMove();
        // A one-element-per-slot array, so the anonymous listener can update the last drawn
        // position; slot 0 is that position and slot 1 the end point.
        com.amap.api.maps.model.LatLng[] oldLatlng = {oldLatLng, endLatLng};
        movingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {

            @Override
            public void move(double v) {
                com.amap.api.maps.model.LatLng newLatlng = movingPointOverlay.getPosition();
                // A remaining distance of 0.0 means the head has arrived: the segment is finished
                // at the exact end point, and the head icon is swapped for the end marker.
                if (v == 0.0) {
                    newLatlng = oldLatlng[1];
                    moveMarker.remove();
                    addMarkerToAMap(endLatLng, "终点", R.drawable.ic_stop_point, 0, false, 0);
                }
                // While the overlay's index is still 0, no segment or camera move happens; after
                // that each callback draws one green segment from the last drawn position to the
                // current one.
                if (movingPointOverlay.getIndex() != 0) {
                    moveCameraToAMap(newLatlng, 15f);
                    mAMap.addPolyline(new com.amap.api.maps.model.PolylineOptions()
                            .add(oldLatlng[0], newLatlng)
                            .color(Color.GREEN)//颜色
                            .width(15));  //宽度
                    // Advancing the saved position makes consecutive segments join end to end
                    // without overlapping.
                    oldLatlng[0] = movingPointOverlay.getPosition();
                }
            }
        });
    }




    /********************************************************************************/
    @Override
    public void updataGets(String akey, String aname) {
        // Only the SMUU_DATA_SEND_46 key triggers a refresh; every other sync event is ignored.
        if (akey.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
            setTextView();
        }
    }
}
