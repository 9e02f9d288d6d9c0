// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): a plain view that draws its AMap's polylines and
// markers on a flat background, scaled to fit their bounds (no tiles). A tap reports the
// coordinate under the finger to the map's click listener.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends FrameLayout {
    private static final String KEY = "com.amap.api.maps.camera";
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // last drawing transform: x = (lng - west) * cos * scale + offX, y = (north - lat) * scale + offY
    private double west, north, cos = 1, scale, offX, offY;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY);
        if (c != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4])));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(KEY, new double[]{p.target.latitude, p.target.longitude, p.zoom, p.tilt, p.bearing});
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    Bitmap snapshot() {
        if (getWidth() <= 0 || getHeight() <= 0) return null;
        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(b));
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFEDEAE2);
        List<Polyline> lines = map.getPolylines();
        List<Marker> markers = map.getMapScreenMarkers();
        double s = 90, n = -90, w = 180, e = -180;
        for (Polyline l : lines) {
            for (LatLng p : l.getPoints()) {
                s = Math.min(s, p.latitude); n = Math.max(n, p.latitude);
                w = Math.min(w, p.longitude); e = Math.max(e, p.longitude);
            }
        }
        for (Marker m : markers) {
            LatLng p = m.getPosition();
            if (p == null) continue;
            s = Math.min(s, p.latitude); n = Math.max(n, p.latitude);
            w = Math.min(w, p.longitude); e = Math.max(e, p.longitude);
        }
        if (s > n) {
            scale = 0;
            return;
        }
        float pad = Math.min(getWidth(), getHeight()) * 0.1f;
        cos = Math.cos(Math.toRadians((s + n) / 2));
        double spanX = (e - w) * cos, spanY = n - s;
        double sx = spanX > 0 ? (getWidth() - 2 * pad) / spanX : Double.MAX_VALUE;
        double sy = spanY > 0 ? (getHeight() - 2 * pad) / spanY : Double.MAX_VALUE;
        scale = Math.min(sx, sy);
        if (scale == Double.MAX_VALUE) scale = 1;
        west = w;
        north = n;
        offX = (getWidth() - spanX * scale) / 2;
        offY = (getHeight() - spanY * scale) / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline l : lines) {
            Path path = new Path();
            boolean first = true;
            for (LatLng p : l.getPoints()) {
                if (first) path.moveTo(x(p), y(p));
                else path.lineTo(x(p), y(p));
                first = false;
            }
            paint.setColor(l.getColor());
            paint.setStrokeWidth(l.getWidth());
            paint.setPathEffect(l.isDottedLine() ? new DashPathEffect(new float[]{l.getWidth() * 2, l.getWidth() * 2}, 0) : null);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            float x = x(m.getPosition()), y = y(m.getPosition());
            Bitmap icon = icon(m.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() * m.getAnchorU(), y - icon.getHeight() * m.getAnchorV(), null);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(x, y, 12, paint);
            }
        }
    }

    private Bitmap icon(BitmapDescriptor d) {
        if (d == null) return null;
        if (d.getBitmap() != null) return d.getBitmap();
        return d.getResourceId() != 0 ? BitmapFactory.decodeResource(getResources(), d.getResourceId()) : null;
    }

    private float x(LatLng p) {
        return (float) ((p.longitude - west) * cos * scale + offX);
    }

    private float y(LatLng p) {
        return (float) ((north - p.latitude) * scale + offY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.onMapTouchListener != null) map.onMapTouchListener.onTouch(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && map.onMapClickListener != null
                && Math.hypot(event.getX() - downX, event.getY() - downY) < 20) {
            LatLng at = scale > 0
                    ? new LatLng(north - (event.getY() - offY) / scale, west + (event.getX() - offX) / scale / cos)
                    : map.getCameraPosition().target;
            map.onMapClickListener.onMapClick(at);
        }
        super.onTouchEvent(event);
        return true;
    }
}
