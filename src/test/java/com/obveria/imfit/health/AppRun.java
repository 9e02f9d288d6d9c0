package com.obveria.imfit.health;

import com.obveria.imfit.Host;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ends each test's run of the app as a process ends: its server, the watch, the statics. */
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
