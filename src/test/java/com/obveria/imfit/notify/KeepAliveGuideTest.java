package com.obveria.imfit.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.PermissionsDescriptionActivity;
import com.obveria.imfit.activity.SetBgTaskInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Job 23: the keep-alive guide, from the device tab's background row to the phone maker's autostart page. */
public class KeepAliveGuideTest extends PhoneSteps {
    /** The guide on a phone of brand, its tutorial asked for. */
    private static SetBgTaskInfoActivity openGuide(String brand) {
        ShadowBuild.setBrand(brand);
        Host.serveSmuuService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        deviceTab(main).findViewById(R.id.backgrounder).performClick();
        PermissionsDescriptionActivity permissions = next(main, PermissionsDescriptionActivity.class);
        permissions.findViewById(R.id.settingsBackgroundTask).performClick();
        SetBgTaskInfoActivity guide = next(permissions, SetBgTaskInfoActivity.class);
        guide.findViewById(R.id.tutorials).performClick();
        idle();
        return guide;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inChineseTheTutorialAndTheLockPageAreTheChineseOnes() throws Exception {
        server = TestServer.start();
        SetBgTaskInfoActivity guide = openGuide("HONOR");
        guide.findViewById(R.id.lockApp).performClick();
        idle();
        assertShows(guide.findViewById(R.id.webView1), server.url + "/autostart/autostart_honor.html");
        assertShows(guide.findViewById(R.id.webView2), server.url + "/locktask/lockApp.html");
    }

    /** The page is shown, loaded from url, and the server has it. */
    private static void assertShows(WebView page, String url) throws Exception {
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void tutorialShowsTheAutostartPageOfThePhoneMaker() throws Exception {
        server = TestServer.start();
        SetBgTaskInfoActivity guide = openGuide("samsung");
        // the page name is the server's spelling
        assertShows(guide.findViewById(R.id.webView1), server.url + "/autostart/autostart_sumsang_e.html");
    }

    @Test
    public void tutorialOfAnUnknownMakerIsATip() {
        SetBgTaskInfoActivity guide = openGuide("Acme");
        assertEquals(app().getString(R.string.activity_set_bg_task_info_not_tutorial),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) guide.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
