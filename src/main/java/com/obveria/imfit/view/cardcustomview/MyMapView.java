package com.obveria.imfit.view.cardcustomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A workout track drawn without a map: the points are scaled to fit the view (north up, same
 * scale on both axes), joined by a line, with a green start and a red end dot.
 */
public class MyMapView extends View {

    /**
     * A point of the track in degrees.
     */
    public static class LatLng {
        public final float latitude;
        public final float longitude;

        public LatLng(float latitude, float longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private List<LatLng> mPoints = new ArrayList<>();

    public MyMapView(Context context) {
        this(context, null);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3 * density);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
    }

    public void setData(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPoints.isEmpty()) {
            return;
        }
        float minLat = Float.MAX_VALUE, maxLat = -Float.MAX_VALUE;
        float minLng = Float.MAX_VALUE, maxLng = -Float.MAX_VALUE;
        for (LatLng p : mPoints) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        float dot = mLinePaint.getStrokeWidth() * 1.5f;
        float pad = dot * 2;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        // A degree of longitude is shorter than one of latitude away from the equator.
        float lngFactor = (float) Math.cos(Math.toRadians((minLat + maxLat) / 2));
        float spanX = Math.max((maxLng - minLng) * lngFactor, 1e-6f);
        float spanY = Math.max(maxLat - minLat, 1e-6f);
        float scale = Math.min(w / spanX, h / spanY);
        float offX = pad + (w - spanX * scale) / 2;
        float offY = pad + (h - spanY * scale) / 2;

        mPath.reset();
        float firstX = 0, firstY = 0, x = 0, y = 0;
        for (int i = 0; i < mPoints.size(); i++) {
            LatLng p = mPoints.get(i);
            x = offX + (p.longitude - minLng) * lngFactor * scale;
            y = offY + (maxLat - p.latitude) * scale;
            if (i == 0) {
                mPath.moveTo(x, y);
                firstX = x;
                firstY = y;
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mLinePaint);
        mDotPaint.setColor(Color.rgb(0x2E, 0xB8, 0x57));
        canvas.drawCircle(firstX, firstY, dot, mDotPaint);
        mDotPaint.setColor(Color.RED);
        canvas.drawCircle(x, y, dot, mDotPaint);
    }
}
