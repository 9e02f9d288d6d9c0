// Stand-in for the MPAndroidChart chart library (not served by any registry here), written from the app's calls.
package com.github.mikephil.charting.components;

/** The chart's description text settings (the app only switches it off). */
public class Description extends ComponentBase {
}
