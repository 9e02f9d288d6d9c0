// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): one change of the camera, made by CameraUpdateFactory and applied by AMap.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng target;
    final float zoom, tilt, bearing;
    final LatLngBounds bounds;
    final int padding;

    /** NaN in zoom, tilt or bearing (or a null target) leaves that part as it is. */
    CameraUpdate(LatLng target, float zoom, float tilt, float bearing, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.bounds = bounds;
        this.padding = padding;
    }
}
