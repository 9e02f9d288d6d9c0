// Stand-in for the Realtek (realsil) DFU SDK (a vendor device SDK, not served here): the DFU module switch and the hook through which a
// stand-in device takes part: Target.address() is where it answers connects, install(...) gets
// each firmware image a DFU run has fully sent to it.
package com.realsil.sdk.dfu;

import android.content.Context;

public final class RtkDfu {
    public interface Target {
        String address();

        void install(String address, String filePath);
    }

    private static boolean initialized;
    private static Target target;

    private RtkDfu() {
    }

    public static synchronized void initialize(Context context, boolean enabled) {
        initialized = enabled;
    }

    public static synchronized void setTarget(Target t) {
        target = t;
    }

    public static synchronized Target getTarget() {
        return target;
    }
}
