// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): the data-sync
// controller, carried by WearableManager on tag "DataSyncController" (the app's own sync runs
// through its EXCDController).
package com.mediatek.ctrl.sync;

import android.content.Context;

import com.mediatek.wearable.Controller;

public class DataSyncController extends Controller {
    private static DataSyncController sInstance;

    private DataSyncController() {
        super("DataSyncController", 0);
    }

    public static synchronized DataSyncController getInstance(Context context) {
        if (sInstance == null) sInstance = new DataSyncController();
        return sInstance;
    }
}
