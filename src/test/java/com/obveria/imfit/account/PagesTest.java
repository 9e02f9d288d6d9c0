package com.obveria.imfit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.HelpActivity;
import com.obveria.imfit.activity.PrivacyPolicyActivity;
import com.obveria.imfit.activity.StartedManualActivity;
import com.obveria.imfit.activity.UserAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

/** Job 11: the privacy policy, user agreement, manual and help pages come from the app's own HTML assets. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @After
    public void end() {
        Host.freshProcess();
    }

    /** Opens the screen and checks that its WebView loads that asset, and that the asset is there. */
    private static void showsAsset(Class<? extends Activity> page, String asset) throws Exception {
        Activity screen = Robolectric.buildActivity(page).setup().get();
        WebView web = screen.findViewById(R.id.webView);
        assertEquals("file:android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = screen.getAssets().open(asset)) {
            assertTrue(in.read() >= 0);
        }
    }

    @Test
    public void pagesShowTheirAssets() throws Exception {
        Host.serveSmuuService();
        showsAsset(PrivacyPolicyActivity.class, "html/PrivacyPolicy_en.html");
        showsAsset(UserAgreementActivity.class, "html/UserAgreement_en.html");
        showsAsset(StartedManualActivity.class, "html/imfitHelp_en.html");
        showsAsset(HelpActivity.class, "html/help.html");
    }
}
