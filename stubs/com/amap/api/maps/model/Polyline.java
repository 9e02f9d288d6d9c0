// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): a polyline on an AMap, fixed when it is added.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final boolean dottedLine;

    public Polyline(PolylineOptions options) {
        points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        color = options.getColor();
        width = options.getWidth();
        dottedLine = options.isDottedLine();
    }

    public List<LatLng> getPoints() { return points; }
    public int getColor() { return color; }
    public float getWidth() { return width; }
    public boolean isDottedLine() { return dottedLine; }
}
