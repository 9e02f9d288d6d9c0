// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): the map's control switches (kept; the plain map view has no controls or gestures).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true, allGesturesEnabled = true, myLocationButtonEnabled;
    private int logoBottomMargin;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; }
    public void setAllGesturesEnabled(boolean enabled) { allGesturesEnabled = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButtonEnabled = enabled; }
    public void setLogoBottomMargin(int margin) { logoBottomMargin = margin; }
}
