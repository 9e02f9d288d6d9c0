// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): the EPO (GPS
// ephemeris) controller, carried by WearableManager on tag "EpoDownloadController" (the app
// pushes EPO files itself).
package com.mediatek.ctrl.epo;

import com.mediatek.wearable.Controller;

public class EpoDownloadController extends Controller {
    private static EpoDownloadController sInstance;

    private EpoDownloadController() {
        super("EpoDownloadController", 0);
    }

    public static synchronized EpoDownloadController getInstance() {
        if (sInstance == null) sInstance = new EpoDownloadController();
        return sInstance;
    }
}
