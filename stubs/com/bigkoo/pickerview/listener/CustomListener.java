// Stand-in for the Android-PickerView library (not served by any registry here): written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout so the app can wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
