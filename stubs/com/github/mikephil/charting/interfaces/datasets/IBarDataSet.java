// Stand-in for the MPAndroidChart chart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

/** A bar data set as BarChart draws it. */
public interface IBarDataSet extends IDataSet<BarEntry> {
    /** Gradient of bar index (repeating), or null when the bars are filled plainly. */
    GradientColor getGradientColor(int index);
}
