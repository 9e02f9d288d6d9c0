// Stand-in for the AMap 3D map SDK (its engine is native code that cannot load here): the privacy consent the SDK asks for before maps are used.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean privacyShown, privacyContained, privacyAgreed;

    private MapsInitializer() {
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContained = isContains;
        privacyShown = isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** True once the privacy text was shown, contained the map terms and was agreed to. */
    public static synchronized boolean isPrivacyAgreed() {
        return privacyShown && privacyContained && privacyAgreed;
    }
}
