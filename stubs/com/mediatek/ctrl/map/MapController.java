// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): the map
// controller, carried by WearableManager on tag "MapController".
package com.mediatek.ctrl.map;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class MapController extends Controller {
    private static MapController sInstance;

    private MapController() {
        super("MapController", 0);
    }

    public static synchronized MapController getInstance(Context context) {
        if (sInstance == null) sInstance = new MapController();
        return sInstance;
    }
}
