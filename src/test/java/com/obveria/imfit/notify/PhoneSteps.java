package com.obveria.imfit.notify;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.MainActivity;

/** Steps the phone-side tests share. */
final class PhoneSteps {
    private PhoneSteps() {
    }

    /** Taps the third tab (the device page) and returns the main screen showing it. */
    static MainActivity deviceTab(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
