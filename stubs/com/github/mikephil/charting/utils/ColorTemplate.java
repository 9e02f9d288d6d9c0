// Stand-in for the MPAndroidChart chart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready-made colours. */
public final class ColorTemplate {
    /** Five light colours that tell slices apart. */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(170, 230, 130), Color.rgb(250, 240, 140), Color.rgb(250, 200, 130),
            Color.rgb(150, 210, 250), Color.rgb(250, 150, 160)
    };

    private ColorTemplate() {
    }

    /** Android's holo blue. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
