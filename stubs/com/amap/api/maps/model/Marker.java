// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): a marker on an AMap; it redraws the map when moved or removed.
package com.amap.api.maps.model;

public class Marker {
    /** What the owning map does when a marker changes. */
    public interface Owner {
        void onMarkerChanged(Marker marker, boolean removed);
    }

    private final Owner owner;
    private final MarkerOptions options;
    private LatLng position;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
        this.position = options.getPosition();
    }

    public LatLng getPosition() { return position; }
    public String getTitle() { return options.getTitle(); }
    public String getSnippet() { return options.getSnippet(); }
    public BitmapDescriptor getIcon() { return options.getIcon(); }
    public float getAnchorU() { return options.getAnchorU(); }
    public float getAnchorV() { return options.getAnchorV(); }
    public boolean isVisible() { return options.isVisible(); }

    public void setPosition(LatLng position) {
        this.position = position;
        owner.onMarkerChanged(this, false);
    }

    public void remove() {
        owner.onMarkerChanged(this, true);
    }
}
