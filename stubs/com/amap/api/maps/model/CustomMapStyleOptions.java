// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): a custom style's files (kept, not parsed).
package com.amap.api.maps.model;

public class CustomMapStyleOptions {
    private boolean enable;
    private String styleDataPath, styleExtraPath, styleTexturePath;

    public CustomMapStyleOptions setEnable(boolean enable) { this.enable = enable; return this; }
    public CustomMapStyleOptions setStyleDataPath(String path) { styleDataPath = path; return this; }
    public CustomMapStyleOptions setStyleExtraPath(String path) { styleExtraPath = path; return this; }
    public CustomMapStyleOptions setStyleTexturePath(String path) { styleTexturePath = path; return this; }
}
