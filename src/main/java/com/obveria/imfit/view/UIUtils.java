package com.obveria.imfit.view;

import android.content.Context;

/**
 * Unit conversions for sizes given in code.
 */
public class UIUtils {

    /**
     * dp to whole pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
