/*
 * Builds a clickable card that shows, on a Google map, the route of the last sport record returned
 * by SQLiteUtil, with its date and distance. getMapView inflates the card and returns at once. The
 * map arrives asynchronously in onMapReady, which loads the records and fills the labels. When the
 * track has points, it styles the map, centres on the first point and waits for the map to load
 * before drawLine draws the route and reframes the camera. The host forwards onResume, onPause and
 * onDestroy, which do nothing before getMapView has run. All clicks go to the OnClickListener,
 * which must be set first.
 */
package com.obveria.imfit.view.cardcustomview;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.obveria.imfit.R;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class GoogleMapView implements OnMapReadyCallback {

	private Context context;

	private Bundle savedInstanceState;
	public OnClickListener onClickListener;
	public void setOnClickListener(OnClickListener listener){
		this.onClickListener = listener;
	}

	public GoogleMapView(){

	}
	public GoogleMapView(Context context, Bundle savedInstanceState){
		this.context = context;
		this.savedInstanceState = savedInstanceState;
	}

	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
	}

	public void onPause() {
		if (mapView!= null) {
			mapView.onPause();
		}
	}

	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}

	}


	private MapView mapView;
	private GoogleMap mMap;
	private List<LatLng> latlngList = new ArrayList<>();
	/**
	 * Kept as fields because onMapReady fills them after getMapView has returned.
	 */
	private TextView mDate;
	private TextView mContent;
	public View getMapView(){
		View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views5,null);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.OnClick();
			}
		});
		mDate = view.findViewById(R.id.date);
		mContent = view.findViewById(R.id.content);
		mapView = (MapView) view.findViewById(R.id.gd_map);
		mapView.onCreate(savedInstanceState);
		// Until the map is ready, the labels keep the layout's text and no track is drawn.
		mapView.getMapAsync(this::onMapReady);

		mapView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.OnClick();
			}
		});
		return view;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				onClickListener.OnClick();
			}
		});
		// Cleared so a repeated callback does not append to an old track.
		latlngList.clear();
		SQLiteUtil sqLiteUtil = new SQLiteUtil(context.getApplicationContext());
		List<SportsNumDataEn> allSportsNumData = sqLiteUtil.getAllSportsNumData();
		// With no records, the map view is hidden and the labels keep their layout text.
		if (allSportsNumData.size()==0){
			mapView.setVisibility(View.INVISIBLE);
		}
		if (allSportsNumData.size() > 0) {
			// Takes the last record in the list; its timestamp selects the move rows, and its
			// startTime filters them.
			List<SportsMoveDataEn> allSportsData = sqLiteUtil.getAllSportsData(allSportsNumData.get(allSportsNumData.size() - 1).timestamp);
			LogUtils.d("gy_view","onMapReady allSportsData.size :"+allSportsData.size());
			for (SportsMoveDataEn sportsMoveDataEn:allSportsData){
				if (allSportsNumData.get(allSportsNumData.size() - 1).startTime.equals(sportsMoveDataEn.startTime)){
					double lat = Double.parseDouble(sportsMoveDataEn.lat);
					double lng = Double.parseDouble(sportsMoveDataEn.lng);
					LatLng   latlng = new LatLng(lat,lng);
					latlngList.add(latlng);
				}
			}
			// Stays empty if the start time does not parse.
			String data = "";
			try {
				 data = SimpleDateFormatUtil.Mxxd().format(SimpleDateFormatUtil.Y_MM_ddHHmmss().parse(allSportsNumData.get(allSportsNumData.size() - 1).startTime));
			} catch (ParseException e) {
				LogUtils.e("gye", "GoogleMapView for allSportsNumData ParseException: " + e.getMessage());
				e.printStackTrace();
			}
			mDate.setText(data);
			mContent.setText(allSportsNumData.get(allSportsNumData.size() - 1).distance);
			// Only runs with at least one point, since drawLine indexes the first one.
			if (latlngList.size()>0){
				LatLng latlng = latlngList.get(0);
				// Zoom 16.5, tilt 5 and bearing 5 around the first point, before drawLine reframes
				// to the bounds of the whole track.
				CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 16.5f, 5f, 5f));
				// The style is read from a raw JSON resource.
				mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.style_json));
				mMap.getUiSettings().setZoomControlsEnabled(false);
				mMap.getUiSettings().setCompassEnabled(false);
				mMap.getUiSettings().setMyLocationButtonEnabled(false);
				mMap.getUiSettings().setAllGesturesEnabled(false);
				mMap.setIndoorEnabled(false);
				mMap.setTrafficEnabled(false);//禁止显示地图交通状况
				mMap.setBuildingsEnabled(false);//设置3D楼块效果(缩放到一定大小时,房屋立体图)
				mMap.moveCamera(cameraUpdate);
				// A bounds update given only padding needs a laid-out map, so drawing waits until
				// the map has loaded.
				mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
					@Override
					public void onMapLoaded() {
						drawLine();
					}
				});
			}
		}
	}

	/**
	 * Draws the track as a 5 px green polyline, without start or end markers, then animates to fit
	 * all points. The list must be non-empty.
	 */
	private void drawLine(){
		LatLng latLngS = latlngList.get(0);
		LatLng latLngE = latlngList.get(latlngList.size() - 1);
		PolylineOptions polyOption = new PolylineOptions().addAll(latlngList).color(Color.GREEN).width(5f);
		mMap.addPolyline(polyOption);
		// Padding of 300 px at the top and right shrinks the area the bounds are fitted into, so
		// the route sits toward the lower left.
		mMap.setPadding(0, 300, 300, 0);
		// Every point of the track is framed, plus 100 px padding.
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder().include(latLngS).include(latLngE);
		for (LatLng point : latlngList) {
			boundsBuilder.include(point);
		}
		LatLngBounds latLngBounds = boundsBuilder.build();
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
		mMap.animateCamera(cameraUpdate);
	}

	public interface OnClickListener {
		void OnClick();
	}
}
