/*
 * Builds a clickable card that shows, on an AMap map, the route of the last sport record returned
 * by SQLiteUtil, with its date and distance. getMapView inflates the card, reads the records and
 * turns the matching move rows into points. When there are any, it styles the map, centres on the
 * first point and calls drawLine, which draws the track and its end markers and reframes to the
 * whole route. The host forwards onResume, onPause and onDestroy, which do nothing until
 * getMapView has created the map view. Every click route ends in the OnClickListener, which must
 * be set before any click.
 */
package com.obveria.imfit.view.cardcustomview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.obveria.imfit.R;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class GDMapView {

	private Context context;

	/**
	 * Handed to MapView.onCreate in getMapView.
	 */
	private Bundle savedInstanceState;
	public OnClickListener onClickListener;
	public void setOnClickListener(OnClickListener listener){
		this.onClickListener = listener;
	}

	public GDMapView (){

	}
	public GDMapView (Context context, Bundle savedInstanceState){
		this.context = context;
		this.savedInstanceState = savedInstanceState;
	}

	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
	}

	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
	}

	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}

	}


	private MapView mapView;
	private AMap mMap;
	/**
	 * Points of the shown track, in the order the move rows were returned; drawLine reads its
	 * first and last entries.
	 */
	private List<LatLng> latlngList = new ArrayList<>();
	
	public View getMapView(){
		View mview = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views5,null);
		// The card, the map view and taps on the map are all wired to the same callback.
		mview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.OnClick();
			}
		});
		TextView mDate = (TextView) mview.findViewById(R.id.date);
		TextView mContent = (TextView) mview.findViewById(R.id.content);
		mapView = (MapView) mview.findViewById(R.id.gd_map);
		// The map view is created with the saved state before its map is fetched.
		mapView.onCreate(savedInstanceState);
		mMap = mapView.getMap();
		mapView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.OnClick();
			}
		});
		mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				onClickListener.OnClick();
			}
		});
		// Cleared so a repeated getMapView does not append to the previous track.
		latlngList.clear();
		SQLiteUtil sqLiteUtil = new SQLiteUtil(context.getApplicationContext());
		List<SportsNumDataEn> allSportsNumData = sqLiteUtil.getAllSportsNumData();
		// With no records the map is hidden, but the card is still returned with the layout's own
		// date and content text.
		if (allSportsNumData.size()==0){
			mapView.setVisibility(View.INVISIBLE);
		}
		if (allSportsNumData.size() > 0) {
			// The last record in the list is shown; its timestamp selects the move rows to load.
			List<SportsMoveDataEn> allSportsData = sqLiteUtil.getAllSportsData(allSportsNumData.get(allSportsNumData.size() - 1).timestamp);
			LogUtils.d("gy_view","getMapView allSportsData.size :"+allSportsData.size());
			for (SportsMoveDataEn sportsMoveDataEn:allSportsData){
				// Only rows whose startTime equals the record's start time become points; lat and
				// lng are stored as strings.
				if (allSportsNumData.get(allSportsNumData.size() - 1).startTime.equals(sportsMoveDataEn.startTime)){
					double lat = Double.parseDouble(sportsMoveDataEn.lat);
					double lng = Double.parseDouble(sportsMoveDataEn.lng);
					LatLng   latlng = new LatLng(lat,lng);
					latlngList.add(latlng);
				}
			}
			// If the start time does not parse, the date label is set to this empty string.
			String data = "";
			try {
				 data = SimpleDateFormatUtil.Mxxd().format(SimpleDateFormatUtil.Y_MM_ddHHmmss().parse(allSportsNumData.get(allSportsNumData.size() - 1).startTime));
			} catch (ParseException e) {
				LogUtils.e("gye", "GDMapView for allSportsNumData ParseException: "+ e.getMessage() );
				e.printStackTrace();
			}
			mDate.setText(data);

			mContent.setText(allSportsNumData.get(allSportsNumData.size() - 1).distance);
			// Styling, camera and drawLine only run with at least one point, as drawLine indexes
			// the first point.
			if (latlngList.size()>0){
				LatLng latLng = latlngList.get(0);
				// Zoom 17, tilt 5 and bearing 5 around the first point. drawLine then animates to
				// the bounds of the whole track.
				CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17f, 5f, 5f));
				mMap.getUiSettings().setZoomControlsEnabled(false);

				mMap.getUiSettings().setLogoBottomMargin(-100);
				mMap.getUiSettings().setAllGesturesEnabled(false);
				mMap.setTouchPoiEnable(false);//设置地图是否可点击poi(地图标注)
				mMap.setTrafficEnabled(false);//禁止显示地图交通状况
				mMap.showBuildings(false);//设置3D楼块效果(缩放到一定大小时,房屋立体图)
				mMap.showMapText(false);//隐藏地图文字

				mMap.setConstructingRoadEnable(false);//不显示在建道路
				// Style files are copied from the assets on every call; copyFile yields null when
				// a copy fails.
				String styleDataPath = copyFile("gd_map_style/style.data","/GD_MAP_STYLE","style.data");
				String styleExtraPath = copyFile("gd_map_style/style_extra.data","/GD_MAP_STYLE","style_extra.data");
				mMap.setCustomMapStyle(new CustomMapStyleOptions()
						.setEnable(true)
						.setStyleDataPath(styleDataPath)
						.setStyleExtraPath(styleExtraPath)
						.setStyleTexturePath(null));
				mMap.moveCamera(cameraUpdate);
				drawLine();
			}
		}
		return mview;
	}

	/**
	 * Copies the asset at path into directory path1 under the app's external files directory as
	 * name, overwriting any earlier copy, and returns its absolute path; any exception during the
	 * copy is printed and null is returned.
	 */
	private String copyFile(String path, String path1, String name) {
		String path2 = context.getExternalFilesDir(null).getPath()+path1;
		try {
			File file = new File(path2);
			// 目录不存在
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(path2, name);
			// try closes both streams, also when the copy fails.
			try (InputStream inputStream = context.getAssets().open(path);
				 FileOutputStream fileOutputStream = new FileOutputStream(file)) {
				// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				byte[] buffer = new byte[1024];
				int len;
				while (true) {
					len = inputStream.read(buffer);
					if (len == -1) {
						break;
					}
					fileOutputStream.write(buffer, 0, len);
					fileOutputStream.flush();
				}
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Draws the track as a 5 px green polyline, marks the first and last points, and frames them
	 * all. The list must be non-empty; with a single point both markers sit on it.
	 */
	private void drawLine(){
		LatLng latLngS = latlngList.get(0);
		LatLng latLngE = latlngList.get(latlngList.size() - 1);
		PolylineOptions polyOption = new PolylineOptions().addAll(latlngList).color(Color.GREEN).width(5f);
		mMap.addPolyline(polyOption);
		mMap.addMarker(new MarkerOptions().position(latLngS).title("起点").icon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ring))));

		// The end marker is anchored at its image centre; the start marker keeps the default
		// anchor.
		mMap.addMarker(new MarkerOptions().title("终点").snippet("").position(latLngE).icon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_ring2))).anchor(0.5f, 0.5f));
		// Every point of the track is framed, with 100 px padding.
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		for (LatLng point : latlngList) {
			boundsBuilder.include(point);
		}
		LatLngBounds latLngBounds = boundsBuilder.build();
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
		mMap.animateCamera(cameraUpdate);
	}
	/**
	 * Single callback for every click on the card or its map.
	 */
	public interface OnClickListener {
		void OnClick();
	}
}
