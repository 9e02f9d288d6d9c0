package com.obveria.imfit.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.PermissionsDescriptionActivity;
import com.obveria.imfit.activity.SetBgTaskInfoActivity;
import com.obveria.imfit.application.SmuuApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** Job 23: the keep-alive guide, from the device tab's background row to the phone maker's autostart page. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveGuideTest {
    private TestServer server;

    @After
    public void endProcess() {
        if (server != null) server.close();
        Host.freshProcess();
    }

    private SetBgTaskInfoActivity openGuide() {
        Host.serveSmuuService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneSteps.deviceTab(main).findViewById(R.id.backgrounder).performClick();
        Intent description = shadowOf(main).getNextStartedActivity();
        assertEquals(PermissionsDescriptionActivity.class.getName(), description.getComponent().getClassName());
        PermissionsDescriptionActivity permissions = Robolectric.buildActivity(PermissionsDescriptionActivity.class, description).setup().get();
        permissions.findViewById(R.id.settingsBackgroundTask).performClick();
        Intent guide = shadowOf(permissions).getNextStartedActivity();
        assertEquals(SetBgTaskInfoActivity.class.getName(), guide.getComponent().getClassName());
        return Robolectric.buildActivity(SetBgTaskInfoActivity.class, guide).setup().get();
    }

    @Test
    public void tutorialShowsTheAutostartPageOfThePhoneMaker() throws Exception {
        server = TestServer.start();
        ShadowBuild.setBrand("Xiaomi");
        SetBgTaskInfoActivity guide = openGuide();
        guide.findViewById(R.id.tutorials).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertShows(guide.findViewById(R.id.webView1), server.url + "/autostart/autostart_xiaomi_e.html");
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inChineseTheTutorialAndTheLockPageAreTheChineseOnes() throws Exception {
        server = TestServer.start();
        ShadowBuild.setBrand("HONOR");
        SetBgTaskInfoActivity guide = openGuide();
        guide.findViewById(R.id.tutorials).performClick();
        guide.findViewById(R.id.lockApp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
    public void samsungGetsItsTutorial() throws Exception {
        server = TestServer.start();
        ShadowBuild.setBrand("samsung");
        SetBgTaskInfoActivity guide = openGuide();
        guide.findViewById(R.id.tutorials).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the page name is the server's spelling
        assertEquals(server.url + "/autostart/autostart_sumsang_e.html",
                shadowOf((WebView) guide.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void tutorialOfAnUnknownMakerIsATip() {
        ShadowBuild.setBrand("Acme");
        SetBgTaskInfoActivity guide = openGuide();
        guide.findViewById(R.id.tutorials).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SmuuApplication.getApplication().getString(R.string.activity_set_bg_task_info_not_tutorial),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) guide.findViewById(R.id.webView1)).getLastLoadedUrl());
    }
}
