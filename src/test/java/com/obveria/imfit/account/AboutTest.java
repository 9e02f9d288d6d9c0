package com.obveria.imfit.account;

import static com.obveria.imfit.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.AboutActivity;
import com.obveria.imfit.activity.FeedbackQuestionActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

/** Job 10: the app's version and update check (AboutActivity, app version 2.2.8) and feedback (FeedbackQuestionActivity). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AccountSteps {
    @Before
    public void start() throws Exception {
        startServer(false);
        Host.serveSmuuService();
        app.setRequestConfigIp(true);
    }

    private AboutActivity checkForUpdate() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 2.2.8", ((TextView) screen.findViewById(R.id.versionName)).getText().toString());
        // each row the screen shows answers a tap
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.checkUpdates).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof ViewGroup && row.isShown()) assertTrue(row.hasOnClickListeners());
        }
        screen.findViewById(R.id.checkUpdates).performClick();
        return screen;
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        AboutActivity screen = checkForUpdate();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("V2.2.9", ((TextView) offer.findViewById(R.id.version)).getText().toString());
        offer.findViewById(R.id.ok).performClick();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server.url + "/imfitPro/IMFitPro_Download.html", download.getDataString());
    }

    /** 2.3 is newer than the app's 2.2.8, though its digits run together (23) are less than 228. */
    @Test
    public void newerTwoPartVersionIsOffered() throws Exception {
        Files.write(server.data.resolve("catalogue/app_version.json"),
                "{\"android\": \"2.3\", \"android_test\": \"2.2.101\"}".getBytes());
        checkForUpdate();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("V2.3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void sameVersionIsLatest() throws Exception {
        Files.write(server.data.resolve("catalogue/app_version.json"),
                "{\"android\": \"2.2.8\", \"android_test\": \"2.2.101\"}".getBytes());
        checkForUpdate();
        expectToast(R.string.firmware_activity_update_title);
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedbackQuestionActivity screen = Robolectric.buildActivity(FeedbackQuestionActivity.class).setup().get();
        type(screen, R.id.feedback, "The strap is loose");
        type(screen, R.id.contact, USER);
        screen.findViewById(R.id.submit).performClick();
        expectToast(R.string.activity_feedback_question_email_submit_success);
        JSONObject sent = new JSONObject(server.state("feedback.jsonl").trim());
        assertEquals("DOWNDLOAD_APPLOG_REQ", sent.getString("protocol"));
        JSONObject message = new JSONObject(sent.getString("msginfo"));
        assertEquals("The strap is loose", message.getString("exception_text"));
        assertEquals(USER, message.getString("exception_title"));
        assertEquals("2.2.8", message.getString("app_version"));
    }
}
