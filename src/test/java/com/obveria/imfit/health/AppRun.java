package com.obveria.imfit.health;

import com.obveria.imfit.Host;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A health test's run of the app, ended after each test as a process ends: its server, the watch, statics. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected TestServer server;

    @After
    public void endProcess() {
        if (server != null) server.close();
        WatchHost.stop();
        Host.freshProcess();
    }
}
