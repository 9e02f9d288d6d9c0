package com.obveria.imfit.discover;

import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.android.controller.ActivityController;

import watch.StandInWatch;

/**
 * A watch paired with the started app (WatchHost.startApp) by its code: the long form, which also
 * names the watch's classic Bluetooth address, the link the app sends files over.
 */
final class Pairing {
    private Pairing() {
    }

    /** The stand-in watch, holding no records yet (a short sync on connect), paired and connected. */
    static StandInWatch watch(ActivityController<MainActivity> main) throws IOException {
        File data = File.createTempFile("watch", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        StandInWatch watch = WatchHost.plug(data.getPath());
        scan(main, watch.getQrCode() + "," + watch.getAddress());
        WatchHost.awaitConnected();
        return watch;
    }

    /** A watch's code scanned: the scanner stores it and closes, MainActivity resumes and connects to it. */
    static void scan(ActivityController<MainActivity> main, String code) {
        main.pause();
        SmuuApplication.getApplication().setAddress(code);
        main.resume();
    }
}
