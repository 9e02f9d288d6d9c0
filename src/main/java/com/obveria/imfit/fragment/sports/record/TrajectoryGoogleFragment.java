/*
 * Shows one recorded workout as a summary panel and a Google map that replays the route. The panel
 * is filled from the SportsNumDataEn passed in the arguments under "sndEn". initData reads the
 * stored move points for the record's timestamp from SQLite, keeps those whose startTime matches
 * this record, and builds latlngList from them. onMapReady then either starts a timed replay
 * through mHandler and drawLine, or places one marker at the application's base location when
 * fewer than two points exist. While resumed, the fragment listens for a Bluetooth sync event that
 * refreshes the text, and the share button stores a drawing of the panel and a map snapshot in the
 * application's bitmaps array before opening the share preview.
 */
package com.obveria.imfit.fragment.sports.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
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
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.UnitConvertUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Google地图 轨迹Fragment
 */
public class TrajectoryGoogleFragment extends Fragment implements View.OnClickListener, OnMapReadyCallback {

    private TextView mDistance;
    private TextView mSportsTime, mStartTime, mAveragePace;
    private TextView mCalories,mDistanceUnit;
    private FloatingActionButton mSendView, mHiedView;
    /**
     * The fragment forwards its lifecycle calls to this view: onCreate in initView, then onResume,
     * onPause and onDestroy, as a MapView requires.
     */
    private MapView mapView;
    private GoogleMap mMap = null;
    public CameraUpdate cameraUpdate = null;
    private LinearLayout mAveragePaceLayout;
    private SportsNumDataEn sportsNumDataEn=null;
    /**
     * Route points of this record in recorded order; initData fills it, and onMapReady and
     * drawLine read it.
     */
    private List<LatLng> latlngList=new ArrayList<>();
    private RelativeLayout mDataView;
    /**
     * True while the base map is switched off with MAP_TYPE_NONE.
     */
    private boolean isHiedView=false;
    /**
     * Replay cursor: the start index of the segment the next drawLine call draws. It only grows
     * and is not reset here.
     */
    private int index=0;
    /**
     * Marker at the replay head; each drawLine step replaces it, so only one is shown.
     */
    private Marker moveMarker=null;
    private LatLng replayStartPoint;
    private LatLng replayEndPoint;




    public static TrajectoryGoogleFragment newInstance(Bundle bundle) {
        TrajectoryGoogleFragment relationshipFragment = new TrajectoryGoogleFragment();
        relationshipFragment.setArguments(bundle);

        return relationshipFragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments sportsNumDataEn stays null, and the setText and initData calls that
        // read it then throw NullPointerException.
        if (getArguments() != null){
         sportsNumDataEn = (SportsNumDataEn)getArguments().getSerializable("sndEn");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_trajectory_google, container, false);
        // initView must run first: it binds the views that setText writes and calls
        // mapView.onCreate before initData calls getMapAsync.
        initView(view,savedInstanceState);
        initData();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Registered only while resumed and cleared in onPause; a SMUU_DATA_SEND_46 event
        // re-renders the summary from the same sportsNumDataEn object.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, data)->{
            LogUtils.d("gy","TrajectoryFragment updataGets type: "+type);
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                setText();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    private void initView(View view,Bundle savedInstanceState) {
        mapView = (MapView) view.findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mDataView=(RelativeLayout) view.findViewById(R.id.dataView);
        mDistance = (TextView) view.findViewById(R.id.distance);
        mDistanceUnit=(TextView) view.findViewById(R.id.distanceUnit);
        mStartTime = (TextView) view.findViewById(R.id.startTime);
        mSportsTime = (TextView) view.findViewById(R.id.sportsTime);
        mAveragePace = (TextView) view.findViewById(R.id.averagePace);
        mAveragePaceLayout = (LinearLayout) view.findViewById(R.id.average_pace_layout);
        mCalories = (TextView) view.findViewById(R.id.calories);

        mHiedView = (FloatingActionButton) view.findViewById(R.id.hiedView);
        // Both buttons share onClick, which tells them apart by view identity.
        mHiedView.setOnClickListener(this::onClick);
        mSendView = (FloatingActionButton) view.findViewById(R.id.sendView);
        mSendView.setOnClickListener(this::onClick);
    }



    private void initData(){
        mapView.getMapAsync(this::onMapReady);
        setText();
        // Loads every stored move row for the record's timestamp; the loop below drops rows from
        // other sessions by comparing startTime.
        List sportsMoveDataEns = new SQLiteUtil(getActivity().getApplicationContext()).getAllSportsData(sportsNumDataEn.timestamp);
        LogUtils.d("gy", "TrajectoryGoogleFragment initData allSportsData.size :" + sportsMoveDataEns.size());
        latlngList.clear();
        if (sportsMoveDataEns.size() > 0) {
            // Sum of the per-point pace strings; a non-numeric value throws NumberFormatException.
            float pace = 0;
            for (SportsMoveDataEn smdEn : (List<SportsMoveDataEn>) sportsMoveDataEns) {
                if (sportsNumDataEn.startTime.equals(smdEn.startTime)) {//只保留当次的轨迹
                    pace = pace + Float.parseFloat(smdEn.pace);

                    LatLng latLng = new LatLng(Double.parseDouble(smdEn.lat) ,Double.parseDouble(smdEn.lng));
                    sportsNumDataEn.deviceType.equals("1");
                    latlngList.add(latLng);
                }
            }
            // Only device types -1 and 0 take their average pace from the points; type 1 gets it
            // from pace_average in setText. Example: three points with pace 5, 6 and 7 give 18 / 3
            // = 6 for averagePace. Math.max keeps the divisor at least 1 when no row matched.
            if (sportsNumDataEn.deviceType.equals("-1") || sportsNumDataEn.deviceType.equals("0")) {
                //平均配速
                UnitConvertUtil.averagePace(pace / Math.max(latlngList.size(), 1), mAveragePace, null);
            }
        }
    }

    private void setText() {
        // Modes 7 and 4 hide the pace row entirely.
        if (sportsNumDataEn.sportMode.equals("7") || sportsNumDataEn.sportMode.equals("4")) {
            mAveragePaceLayout.setVisibility(View.GONE);
        }
        UnitConvertUtil.drinkType(sportsNumDataEn.distance,mDistance,mDistanceUnit);
        mStartTime.setText(sportsNumDataEn.startTime);
        // Device type 1 uses getGapTime2 and the stored average pace, with mode 3 formatted by
        // averagePace3. Other devices only set the time here. sportsTime must parse as a long.
        if (sportsNumDataEn.deviceType.equals("1")) {
            mSportsTime.setText(UnitConvertUtil.getGapTime2(Long.parseLong(sportsNumDataEn.sportsTime)));
            if (sportsNumDataEn.sportMode.equals("3")) {
                UnitConvertUtil.averagePace3(sportsNumDataEn.pace_average , mAveragePace,null);
            } else {
                UnitConvertUtil.averagePace2(sportsNumDataEn.pace_average , mAveragePace,null);
            }
        } else {
            mSportsTime.setText(UnitConvertUtil.getGapTime(Long.parseLong(sportsNumDataEn.sportsTime)));
        }

        mCalories.setText(sportsNumDataEn.calories);
    }

    @Override
    public void onClick(View v) {
        if(v==mHiedView){
            if(mMap==null)return;
            // Switches between the standard map and no base map; polylines and markers stay drawn
            // in both states.
            if(isHiedView==true){
                isHiedView=false;
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }else{
                isHiedView=true;
                mMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            }
        }else if(v==mSendView){
            // Draws the data panel at its measured size. The panel must already be laid out, since
            // createBitmap throws on a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(mDataView.getMeasuredWidth(), mDataView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            mDataView.draw(canvas);
            // Slot 1 takes the panel image and slot 0 the map snapshot. The preview activity
            // starts only once a non-null snapshot arrives, so a null map or null snapshot stores
            // the panel image but opens nothing.
            SmuuApplication.getApplication().bitmaps[1] = bitmap;

            if(mMap==null)return;
            mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bm) {
                    if (null != bm) {
                        SmuuApplication.getApplication().bitmaps[0] = bm;
                        Activity activity=getActivity();
                        BaseActivity.startActivity(activity,SharePreviewActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                    }
                }
            });
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the latest map instance. clear() removes overlays from an earlier ready callback
        // before redrawing.
        if (mMap != googleMap) {
            mMap = googleMap;
        }
        mMap.clear();
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);//地图类型标准
        mMap.getUiSettings().setZoomControlsEnabled(false);

        // With two or more points, the camera centres on the first at zoom 15 and the replay
        // starts one second later. Otherwise a marker goes at the application's base location
        // rather than at any recorded point: the stop icon at zoom 15 for one point, the no-track
        // icon at zoom 18 for none.
        if(latlngList.size()>1){
            LatLng mCurrentLatLng = latlngList.get(0);
            moveCamera(mCurrentLatLng,15);
            mHandler.sendEmptyMessageDelayed(TRAJECTORY_INIT, 1000);
        }else{
            double lat= SmuuApplication.getApplication().getBaseLatitude();
            double lng= SmuuApplication.getApplication().getBaseLongitude();
            LogUtils.d("gy","baseLatitude: "+lat+", baseLongitude: "+lng);
            if(latlngList.size()==1){
                addMarker(new LatLng(lat,lng),"终点",R.drawable.ic_stop_point,NORMAL,true,15);
            }else{
                addMarker(new LatLng(lat,lng),"提示",R.drawable.no_track,NORMAL,true,18);
            }
        }

    }

    private void moveCamera(LatLng latLng, float mZoomLevel) {
        cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, mZoomLevel);
        // Jumps to the target, then animates to the same update, so the camera settles on the
        // given point and zoom.
        mMap.moveCamera(cameraUpdate);
         mMap.animateCamera(cameraUpdate);
    }

    /**
     * When flag is true the camera moves to the point first, and mZoomLevel is only used then, so
     * callers pass 0 with false. NORMAL keeps the Maps default anchor, the bottom centre of the
     * icon; CENTER centres the icon on the point.
     */
    private Marker addMarker(LatLng latLng, String title, int p_id,int anchor,boolean flag,float mZoomLevel){
        if(flag){
            moveCamera(latLng,mZoomLevel);
        }
        MarkerOptions option=new MarkerOptions();
        option.position(latLng);
        option.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),p_id)));
        if(anchor==CENTER){
            option.anchor(0.5f,0.5f);
        }
        return mMap.addMarker(option);
    }

    /*** 画线**/
    private void drawLine(){
            // The first step records both route ends, places the start marker and moves the camera
            // there.
            if(index==0){
                replayStartPoint=latlngList.get(0);
                replayEndPoint=latlngList.get(latlngList.size()-1);
                addMarker(replayStartPoint,"起点",R.drawable.ic_starting_point,NORMAL,true,15);
            }
            if(moveMarker!=null){
                moveMarker.remove();
            }
            // Each step redraws the head marker at the current point, centred on it.
            moveMarker=addMarker(latlngList.get(index),"移动icon",R.drawable.ic_line_head,CENTER,false,0);
            // While a next point exists, the step draws one green segment from index to index+1,
            // advances and posts the next step 20 ms later. At the last point it removes the head
            // marker and places the end marker. Example: with 3 points, steps run at index 0, 1
            // and 2, drawing 2 segments and then the end marker.
            if(index<latlngList.size()-1){
                moveCamera(latlngList.get(index),15);
                mMap.addPolyline(new PolylineOptions().add(latlngList.get(index),latlngList.get(index+1)).color(Color.GREEN).width(15));
                index++;
                mHandler.sendEmptyMessageDelayed(TRAJECTORY_INIT,20);
            }else{
                moveMarker.remove();
                addMarker(replayEndPoint,"终点", R.drawable.ic_stop_point,NORMAL,false,0);
            }

    }

    /**
     * Anchor modes for addMarker.
     */
    private static final int NORMAL=0;
    private static final int CENTER=1;
    /**
     * Message code that drives one replay step.
     */
    private static final int TRAJECTORY_INIT = 200;
    /**
     * Runs on the thread that constructs the fragment. Each step message calls drawLine, but once
     * the fragment is no longer added the message is consumed without drawing or rescheduling,
     * which ends the replay.
     */
    public Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TRAJECTORY_INIT) {
                if (isAdded()) {
                    drawLine();
                }
                return true;
            }
            return false;
        }
    }).get());


}
