// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): moves a marker along a track at constant speed over the
// total duration, in 100 ms steps on the main thread, reporting the distance left (metres) after
// each step; 0 means the end was reached.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {
    private static final long STEP_MS = 100;

    public interface MoveListener {
        void move(double distance);
    }

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private long totalMs = 1000;
    private double total;
    private double travelled;
    private int index;
    private LatLng position;
    private MoveListener listener;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
        this.position = marker.getPosition();
    }

    public void setPoints(List<LatLng> track) {
        handler.removeCallbacksAndMessages(null);
        points.clear();
        points.addAll(track);
        total = 0;
        for (int i = 0; i + 1 < points.size(); i++) total += AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
        travelled = 0;
        index = 0;
        if (!points.isEmpty()) {
            position = points.get(0);
            marker.setPosition(position);
        }
    }

    /** In seconds. */
    public void setTotalDuration(int seconds) {
        totalMs = Math.max(STEP_MS, seconds * 1000L);
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public void startSmoothMove() {
        handler.removeCallbacksAndMessages(null);
        if (points.size() < 2) return;
        handler.postDelayed(this::step, STEP_MS);
    }

    private void step() {
        travelled = Math.min(total, travelled + total * STEP_MS / totalMs);
        double left = travelled;
        int i = 0;
        for (; i + 1 < points.size(); i++) {
            double seg = AMapUtils.calculateLineDistance(points.get(i), points.get(i + 1));
            if (left <= seg || i + 2 == points.size()) {
                LatLng a = points.get(i), b = points.get(i + 1);
                double t = seg > 0 ? Math.min(1, left / seg) : 1;
                position = new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
                break;
            }
            left -= seg;
        }
        index = i;
        marker.setPosition(position);
        double remaining = total - travelled;
        if (remaining > 0) handler.postDelayed(this::step, STEP_MS);
        if (listener != null) listener.move(remaining);
    }
}
