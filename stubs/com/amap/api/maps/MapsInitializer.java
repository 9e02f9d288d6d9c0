// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): the privacy consent the SDK asks for before maps are used.
// The app gives it only here, for the whole AMap SDK, so it is passed on to the location client (the real jar, which refuses to start without it).
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        AMapLocationClient.updatePrivacyAgree(context, isAgree);
    }
}
