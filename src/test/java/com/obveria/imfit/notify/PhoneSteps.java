package com.obveria.imfit.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.okhttp.ServerAddress;
import com.obveria.imfit.service.notification.NotificationReceiver18;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watch.StandInWatch;

/** Steps the phone-side tests share, and the end of each run. */
@RunWith(RobolectricTestRunner.class)
abstract class PhoneSteps {
    TestServer server;

    @After
    public void endProcess() {
        if (server != null) server.close();
        System.clearProperty(ServerAddress.PROPERTY);
        WatchHost.stop();
        Host.freshProcess();
    }

    static SmuuApplication app() {
        return SmuuApplication.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app connected to the stand-in watch, which is returned. */
    static StandInWatch connectedWatch() {
        WatchHost.connect(false);
        return StandInWatch.running();
    }

    /** The screen of type that from started last, started as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(type, open).setup().get();
    }

    /** What the user grants in the system settings: notification access for the app's listener. */
    static void grantListenerAccess() {
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app(), NotificationReceiver18.class).flattenToString());
    }

    /** Taps the third tab (the device page) and returns the main screen showing it. */
    static MainActivity deviceTab(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        tabs.getChildAt(2).performClick();
        idle();
        return main;
    }
}
