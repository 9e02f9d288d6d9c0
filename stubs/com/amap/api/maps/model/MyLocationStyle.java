// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): how the map shows the user's position (kept, not drawn).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType;
    private long interval = 1000;
    private BitmapDescriptor myLocationIcon;
    private int strokeColor, radiusFillColor;
    private float strokeWidth;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) { myLocationType = type; return this; }
    public MyLocationStyle interval(long millis) { interval = millis; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { myLocationIcon = icon; return this; }
    public MyLocationStyle strokeColor(int color) { strokeColor = color; return this; }
    public MyLocationStyle strokeWidth(float width) { strokeWidth = width; return this; }
    public MyLocationStyle radiusFillColor(int color) { radiusFillColor = color; return this; }
    public MyLocationStyle showMyLocation(boolean show) { showMyLocation = show; return this; }
}
