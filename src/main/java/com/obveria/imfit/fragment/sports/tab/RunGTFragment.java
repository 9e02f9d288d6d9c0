/*
 * Shows a Google Maps tab centred on one reading of the device's position and lets the user open
 * the run screen. onCreateView passes the saved state to the MapView and asks for the map
 * asynchronously. onMapReady then reads one location, stores it on the application object, moves
 * the camera there, and turns on the my-location layer if fine location permission is held. The
 * map view follows the fragment's resume, pause and destroy calls. The start button checks
 * location providers, the network and, from Android Q, background location permission before it
 * opens SportsGoogleActivity, at once or after the permission launcher reports a grant.
 */
package com.obveria.imfit.fragment.sports.tab;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.SportsGoogleActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.fragment.BaseFragment;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.PermissionDialog;

public class RunGTFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {
    private MapView mMapView;
    private FloatingActionButton mStart;
    /**
     * Null until onMapReady runs; it is assigned nowhere else.
     */
    private GoogleMap mMap;
    /**
     * Holds the last dialog shown by onClick so onPause can dismiss it.
     */
    private AlertDialog permissionDialog;

    /**
     * Registered while the fragment is constructed. A denial is only logged; a grant opens
     * SportsGoogleActivity.
     */
    private final ActivityResultLauncher<String> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                LogUtils.i("gy", "launcher launcher: " + isGranted);
                if (isGranted) {
                    startActivity(getActivity(), SportsGoogleActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                }
            }
    );


    public static RunGTFragment newInstance(Bundle args) {
        RunGTFragment fragment = new RunGTFragment();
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
        View view = inflater.inflate(R.layout.fragment_run_gt, parent, false);
        initView(view, savedInstanceState);
        initData();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        // Dismissing here keeps a permission dialog from staying up while the fragment is paused.
        if (permissionDialog != null) permissionDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void initData() {
        // The map arrives later through onMapReady, so mMap is still null when onCreateView
        // returns.
        mMapView.getMapAsync(this);
    }

    @SuppressLint("WrongViewCast")
    private void initView(View view, Bundle savedInstanceState) {
        mMapView = view.findViewById(R.id.map);
        // onCreate with the saved state must reach the MapView before initData asks it for the
        // map.
        mMapView.onCreate(savedInstanceState);
        mMapView.setOnClickListener(this);
        mStart = view.findViewById(R.id.start);
        mStart.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Map view taps also land here and are ignored. The checks run in order: providers,
        // network, then permission, and the first failure shows a toast and returns.
        if (v == mStart) {
            if (!LocationAndGeocoderUtil.getInstance(getActivity()).isLocationProviderEnabled()) {
                showToast(R.string.activity_main_open_gps_net);
                return;
            }
            if (!SystemUtil.isNetworkConnected(getActivity())) {
                showToast(R.string.no_internet_connection);
                return;
            }
            //AndroidQ 以下可以直接使用，不需要申请ACCESS_BACKGROUND_LOCATION权限 
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                startActivity(getActivity(), SportsGoogleActivity.class,
                        Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                return;
            }

            //AndroidQ 及以上需要申请后台定位权限
            @SuppressLint("InlinedApi") String[] backgroundLocation = {
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION};
            boolean backgroundLocationGranted = ContextCompat.checkSelfPermission(requireContext(),
                    backgroundLocation[0]) == PackageManager.PERMISSION_GRANTED;
            // On Android Q and up without background location, a dialog is shown. Only position 1
            // launches the system request, and the screen opens later only if it is granted.
            if (!backgroundLocationGranted) {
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

            // Reached only on Android Q or later with background location already granted.
            startActivity(getActivity(), SportsGoogleActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, false);

        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The location is read once, with no updates. If it is null, the camera stays at the map
        // default, no location layer is enabled and the base coordinates keep their old values.
        Location location = LocationAndGeocoderUtil.getInstance(getActivity()).getLocation(null, null);
        if (location != null) {
            SmuuApplication.getApplication().setBaseLatitude(location.getLatitude());
            SmuuApplication.getApplication().setBaseLongitude(location.getLongitude());
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Targets the fix at zoom 15, with a tilt of 10 degrees and a bearing of 10 degrees.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new
                    CameraPosition(latLng, 15f, 10, 10));
            mMap.moveCamera(cameraUpdate);
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            // The camera move and the stored coordinates happen even without fine location
            // permission; only the my-location layer is skipped.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission
                    .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mMap.setMyLocationEnabled(true);
        }
    }


}
