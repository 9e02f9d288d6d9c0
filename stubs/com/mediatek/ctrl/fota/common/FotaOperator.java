// Stand-in for the MediaTek wearable SDK (a vendor device SDK, not served here): the FOTA
// operator, a singleton the app only creates.
package com.mediatek.ctrl.fota.common;

import android.content.Context;

public class FotaOperator {
    private static FotaOperator sInstance;

    private FotaOperator() {
    }

    public static synchronized FotaOperator getInstance(Context context) {
        if (sInstance == null) sInstance = new FotaOperator();
        return sInstance;
    }
}
