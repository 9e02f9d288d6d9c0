// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): the map model behind a MapView. It keeps the camera,
// markers and polylines it is given (readable back) and asks its view to redraw them.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Owner {
    public static final int MAP_TYPE_NORMAL = 1;
    private static final float MAX_ZOOM = 20f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private float minZoom = 3f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled, buildingsShown = true, mapTextShown = true, touchPoiEnabled = true,
            constructingRoadShown = true, myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;
    OnMapClickListener onMapClickListener;
    OnMapTouchListener onMapTouchListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public CameraPosition getCameraPosition() { return camera; }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void setOnMapClickListener(OnMapClickListener l) { onMapClickListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { onMapTouchListener = l; }
    public void setTrafficEnabled(boolean enabled) { trafficEnabled = enabled; }
    public void showBuildings(boolean show) { buildingsShown = show; }
    public void showMapText(boolean show) { mapTextShown = show; }
    public void setTouchPoiEnable(boolean enabled) { touchPoiEnabled = enabled; }
    public void setConstructingRoadEnable(boolean enabled) { constructingRoadShown = enabled; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
        customMapStyle = options;
        view.postInvalidate();
    }

    public void setMapType(int type) {
        mapType = type;
        view.postInvalidate();
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = Math.min(zoom, MAX_ZOOM);
        if (camera.zoom < minZoom) camera = new CameraPosition(camera.target, minZoom, camera.tilt, camera.bearing);
    }

    public void moveCamera(CameraUpdate u) {
        LatLng target = u.target != null ? u.target : camera.target;
        float zoom = Float.isNaN(u.zoom) ? camera.zoom : u.zoom;
        if (u.bounds != null) {
            LatLng sw = u.bounds.southwest, ne = u.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            zoom = fitZoom(sw, ne, u.padding);
        }
        zoom = Math.max(minZoom, Math.min(MAX_ZOOM, zoom));
        camera = new CameraPosition(target, zoom, Float.isNaN(u.tilt) ? camera.tilt : u.tilt,
                Float.isNaN(u.bearing) ? camera.bearing : u.bearing);
        view.postInvalidate();
    }

    /** Applied at once: the plain view has nothing to animate. */
    public void animateCamera(CameraUpdate u) {
        moveCamera(u);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        view.postInvalidate();
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(options);
        polylines.add(p);
        view.postInvalidate();
        return p;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.postInvalidate();
    }

    @Override
    public void onMarkerChanged(Marker marker, boolean removed) {
        if (removed) markers.remove(marker);
        view.postInvalidate();
    }

    /** Draws the view as it is now; the bitmap is null (status 0) while the view has no size. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap b = view.snapshot();
            listener.onMapScreenShot(b);
            listener.onMapScreenShot(b, b != null ? 1 : 0);
        });
    }

    /** Web-Mercator zoom (256 px tiles) that fits the box into the view less padding. */
    private float fitZoom(LatLng sw, LatLng ne, int padding) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : w;
        double px = Math.max(1, w - 2 * padding), py = Math.max(1, h - 2 * padding);
        double dx = Math.abs(ne.longitude - sw.longitude) / 360.0;
        double dy = Math.abs(mercatorY(ne.latitude) - mercatorY(sw.latitude)) / (2 * Math.PI);
        double zx = dx > 0 ? Math.log(px / (256 * dx)) / Math.log(2) : MAX_ZOOM;
        double zy = dy > 0 ? Math.log(py / (256 * dy)) / Math.log(2) : MAX_ZOOM;
        return (float) Math.min(zx, zy);
    }

    private static double mercatorY(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }
}
