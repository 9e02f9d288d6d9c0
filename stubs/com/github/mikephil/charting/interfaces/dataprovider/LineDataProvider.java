// Stand-in for the MPAndroidChart chart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** The chart side handed to an IFillFormatter. */
public interface LineDataProvider {
    LineData getLineData();
}
