// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): keeps the configuration and logs through it.
package com.realsil.sdk.core;

import android.content.Context;
import android.util.Log;

public final class RtkCore {
    private static RtkConfigure configure = new RtkConfigure.Builder().build();

    private RtkCore() {
    }

    public static synchronized void initialize(Context context, RtkConfigure rtkConfigure) {
        configure = rtkConfigure;
    }

    public static synchronized void log(String message) {
        if (configure.isPrintLog()) Log.d(configure.getLogTag(), message);
    }
}
