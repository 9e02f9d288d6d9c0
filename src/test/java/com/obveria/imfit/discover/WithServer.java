package com.obveria.imfit.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.obveria.imfit.Host;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.application.SmuuApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import watch.StandInWatch;

/** The replacement server these screens' tests run against, the watch they pair, and the end of each run. */
@RunWith(RobolectricTestRunner.class)
abstract class WithServer {
    TestServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void end() {
        WatchHost.stop();
        server.close();
        Host.freshProcess();
    }

    /**
     * The app started (WatchHost.startApp), then paired and connected by code to the stand-in watch, which
     * holds no records yet (a short sync on connect). The long code also names the watch's classic
     * Bluetooth address, the link the app sends files over.
     */
    static StandInWatch pairedWatch() throws Exception {
        ActivityController<MainActivity> main = WatchHost.startApp();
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

    /** The watch gets the file name, which begins with the server's file at path. */
    void assertInstalled(StandInWatch watch, String name, String path) throws Exception {
        assertTrue(Ui.until(() -> watch.getFileNames().contains(name)));
        byte[] file = Files.readAllBytes(server.data.resolve(path));
        assertArrayEquals(file, Arrays.copyOf(watch.getFile(name), file.length));
    }
}
