/*
 * Shows a map tab that follows the device's live position and lets the user open the run screen.
 * onCreateView inflates the layout, passes the saved state to the MapView in initView, then calls
 * initData. initData creates a high-accuracy location client, styles the map's location marker and
 * registers a listener; each good fix is stored on the application object and recentres the
 * camera. The map view and the location client follow the fragment's resume, pause and destroy
 * calls. The start button checks location providers, the network and, from Android Q, background
 * location permission before it opens SportsGDActivity, either at once or after the permission
 * launcher reports a grant.
 */
package com.obveria.imfit.fragment.sports.tab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.SportsGDActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.fragment.BaseFragment;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.PermissionDialog;

public class RunGDTFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set from mGdMaps in initData; the location listener uses it to move the camera.
     */
    private AMap gd_aMap = null;
    private MapView mGdMaps;
    private FloatingActionButton mStart;
    /**
     * Null until initData builds it, and it stays null if the constructor throws, which is why
     * every lifecycle method checks it first.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private MyLocationStyle myLocationStyle;
    /**
     * Holds the dialog that onClick showed last, so onPause can dismiss it.
     */
    private AlertDialog permissionDialog;

    /**
     * Registered in a field initializer, so registration happens while the fragment is
     * constructed, before it starts. A denial is only logged; only a grant opens the run screen.
     */
    private final ActivityResultLauncher<String> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                LogUtils.i("gy", "launcher launcher: " + isGranted);
                        if (isGranted) {
                            startActivity(getActivity(), SportsGDActivity.class,
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                        }
                    }
            );


    public static RunGDTFragment newInstance(Bundle args) {
        RunGDTFragment fragment = new RunGDTFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_gdt, parent, false);
        initView(view, savedInstanceState);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the client was already started by initData; on later resumes this
        // restarts the updates that onPause stopped.
        mGdMaps.onResume();
        if (mLocationClient != null) mLocationClient.startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        mGdMaps.onPause();
        // Stops the updates started in initData; onResume starts them again.
        if (mLocationClient != null) mLocationClient.stopLocation();
        if (permissionDialog != null) permissionDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is torn down first, then the location client is released.
        mGdMaps.onDestroy();
        if (mLocationClient != null) mLocationClient.onDestroy();
    }

    @SuppressLint("WrongViewCast")
    private void initView(View view,Bundle savedInstanceState) {
        // If the view is inflated again while this instance survives, the old map view is
        // destroyed before the field is overwritten.
        if (mGdMaps != null) mGdMaps.onDestroy();
        mGdMaps = view.findViewById(R.id.gd_maps);
        // The MapView must get onCreate with the saved state before initData calls getMap on it.
        mGdMaps.onCreate(savedInstanceState);
        mGdMaps.setOnClickListener(this);
        mStart = view.findViewById(R.id.start);
        mStart.setOnClickListener(this);
    }

    private void initData(){
        gd_aMap = mGdMaps.getMap();
        // Destroys a client left over from an earlier onCreateView, so only one client ever runs
        // per fragment.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        try {
            mLocationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            LogUtils.e("gye", "AMapLocationClient Exception: " + e.getMessage());
            e.printStackTrace();
            return;
        }
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

        //初始化定位蓝点样式类myLocationStyle.
         myLocationStyle = new MyLocationStyle();
        //设置定位蓝点的展现模式
        myLocationStyle.myLocationType(4);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));// 设置定位蓝点precision圆圈的边框颜色的方法。
        myLocationStyle.strokeWidth(2.0f); // 设置定位蓝点precision圆圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(Color.parseColor("#22000000"));// 设置定位蓝点precision圆圈的填充颜色的方法。
        myLocationStyle.showMyLocation(true);
        gd_aMap.setMyLocationStyle(myLocationStyle);
        gd_aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。.
        gd_aMap.getUiSettings().setZoomControlsEnabled(false);
        gd_aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // The camera zoom used in the listener is also 18, so the user cannot zoom out past the
        // level that each fix sets.
        gd_aMap.setMinZoomLevel(18);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (null != location) {
                    // A fix with a nonzero error code is only logged; the stored base coordinates
                    // and the camera keep their last good values.
                    if (location.getErrorCode() == 0) {
                        LogUtils.i("gy","RunGDTFragment lat: " + location.getLatitude()+ "\t" + "lng: " + location.getLongitude());
                        LogUtils.i("gy","RunGDTFragment LocationType: " + location.getLocationType());
                        // Each good fix overwrites the shared base coordinates on the application
                        // object.
                        SmuuApplication.getApplication().setBaseLatitude(location.getLatitude());
                        SmuuApplication.getApplication().setBaseLongitude(location.getLongitude());
                        CameraUpdate cameraUpdate= CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18);
                        gd_aMap.moveCamera(cameraUpdate);//移动地图
                    } else {
                        // 显示错误信息ErrCode是错误码，errInfo是错误信息。
                        LogUtils.e("gye", "RunGDTFragment location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taps on the map view also reach this method, but only the start button is handled.
        if (v == mStart){
            // The checks run in order: location providers, then network, then permission. The
            // first one that fails shows its toast and stops.
            if (!LocationAndGeocoderUtil.getInstance(getActivity()).isLocationProviderEnabled()){
                showToast(R.string.activity_main_open_gps_net);
                return;
            }
            if (!SystemUtil.isNetworkConnected(getActivity())){
                showToast(R.string.no_internet_connection);
                return;
            }
            //AndroidQ 以下可以直接使用，不需要申请ACCESS_BACKGROUND_LOCATION权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                startActivity(getActivity(), SportsGDActivity.class,
                        Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                return;
            }

            //AndroidQ 及以上需要申请后台定位权限
            @SuppressLint("InlinedApi") String[] backgroundLocation = {
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            // From Android Q up, the screen opens directly only if background location is already
            // granted.
            boolean backgroundLocationGranted = ContextCompat.checkSelfPermission(requireContext(),
                    backgroundLocation[0]) == PackageManager.PERMISSION_GRANTED;
            if (!backgroundLocationGranted) {
                // The dialog is kept in a field so onPause can dismiss it. Only the button
                // reported as position 1 launches the system request; the launcher's callback then
                // opens the screen on a grant.
                permissionDialog = PermissionDialog.show(getContext(),
                        R.string.permissions_map_title,
                        R.string.permissions_access_background_location,
                        (dialog, isOk, vg, position) -> {
                            if (position == 1) {
                                launcher.launch(backgroundLocation[0]);
                            }
                        }, 0);
                return;
            }

            startActivity(getActivity(), SportsGDActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, false);

        }
    }
}
