package com.obveria.imfit.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.activity.WatchAppActivity;
import com.obveria.imfit.okhttp.ServerAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

/**
 * Job 24: the watch apps list. No model shows DeviceFragment's row for it, so the screen is
 * started directly (its manifest entry).
 */
public class WatchAppsTest extends PhoneSteps {
    @Test
    public void listsTheServersApps() throws Exception {
        server = TestServer.start();
        Host.serveSmuuService();
        WatchAppActivity screen = Robolectric.buildActivity(WatchAppActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        Host.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Compass", list.getAdapter().getItem(0));
        assertEquals("Stopwatch", list.getAdapter().getItem(1));
    }

    @Test
    public void noServerIsAnError() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + port);
        Host.serveSmuuService();
        WatchAppActivity screen = Robolectric.buildActivity(WatchAppActivity.class).setup().get();
        String failed = app().getString(R.string.activity_http_failed);
        Host.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(((ListView) screen.findViewById(R.id.listView)).getAdapter().isEmpty());
    }
}
