package com.obveria.imfit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.service.SmuuService;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** The host's part that Robolectric leaves to the test: Android's start and binding of SmuuService. */
public final class Host {
    private Host() {
    }

    /** Ends a run of the app: clears the static fields Robolectric keeps between tests, as a new process would. */
    public static void freshProcess() {
        // the crash reporter (started by LoginActivity's agree) would end the JVM on an uncaught exception
        Thread.setDefaultUncaughtExceptionHandler(null);
        SharedPreferencesUtil.sharedPreferences = null;
        CallManager.smuuCallManager = null;
        SmuuBluetoothManager.smuuBluetoothManager = null;
        // it holds the ended run's LocationManager, where the host's next position would not show
        ReflectionHelpers.setStaticField(LocationAndGeocoderUtil.class, "instance", null);
    }

    /** Runs the main looper while the app's threads work until done holds, at most 10 s; says whether it did. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    public static SmuuService serveSmuuService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SmuuService.class);
        SmuuService service = Robolectric.buildService(SmuuService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SmuuService.class), service.onBind(intent));
        return service;
    }
}
