package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.date;
import static com.obveria.imfit.health.WatchRecords.entries;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.text;
import static com.obveria.imfit.health.WatchRecords.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.BloodSugarActivity;
import com.obveria.imfit.activity.BloodSugarArticleActivity;
import com.obveria.imfit.activity.BloodSugarSettingsActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.BloodSugarDataEn;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

import watch.StandInWatch;

public class BloodSugarTest extends AppRun {

    /** Job 31: a watch without a blood sugar model: the questionnaire starts one; profile; articles. */
    @Test
    public void questionnaireProfileAndArticles() throws Exception {
        BloodSugarActivity screen = questionnaire();
        ViewPager pager = screen.findViewById(R.id.viewPager);

        page(pager, R.id.female).findViewById(R.id.female).performClick();
        page(pager, R.id.female).findViewById(R.id.next).performClick();
        page(pager, R.id.rulerHeight).findViewById(R.id.next).performClick();
        // No high fasting blood sugar: the questionnaire ends and the watch starts its model.
        page(pager, R.id.yes).findViewById(R.id.next_or_ok).performClick();
        idle();
        assertEquals(screen.getString(R.string.activity_setting_info2_save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("1", StandInWatch.running().getSetting(85));
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(String.format(Locale.ENGLISH, screen.getString(R.string.activity_blood_sugar_create_mode_ing_desc1), 12),
                text(screen, R.id.desc1));
        assertEquals(0, SmuuApplication.getApplication().getBloodSugarUserEn().sex);

        // Articles: the server's list; one opens in the article screen.
        RecyclerView articles = screen.findViewById(R.id.recyclerView);
        waitFor(() -> articles.getAdapter() != null && articles.getAdapter().getItemCount() == 2);
        idle();
        articles.getChildAt(1).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(server.url + "/pages/blood_sugar_2.html", open.getStringExtra("html_url"));
        BloodSugarArticleActivity article = Robolectric.buildActivity(BloodSugarArticleActivity.class, open).setup().get();
        assertEquals(server.url + "/pages/blood_sugar_2.html",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());

        // Profile: shows the answers and saves them again through the watch.
        screen.findViewById(R.id.setting).performClick();
        BloodSugarSettingsActivity profile = Robolectric.buildActivity(BloodSugarSettingsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(profile.getString(R.string.activity_uesr_sex_0), text(profile, R.id.userSexTxt));
        profile.findViewById(R.id.right_button).performClick();
        idle();
        assertTrue(profile.isFinishing());
        assertEquals(0, SmuuApplication.getApplication().getBloodSugarUserEn().sex);
    }

    /** Job 31: a ready model (13 days, 20+ readings): a measurement adds today's reading to the history. */
    @Test
    public void measuringAddsToTodaysHistory() throws Exception {
        server = TestServer.start();
        WatchRecords watch = WatchRecords.sample("sugar");
        JSONArray sugar = watch.data.getJSONArray("sugar");
        for (int d = -12; d <= -7; d++) {
            sugar.put(new JSONArray("[" + d + ", \"7:30\", 57]")).put(new JSONArray("[" + d + ", \"13:15\", 51]"));
        }
        watch.connect();
        BloodSugarActivity screen = Robolectric.buildActivity(BloodSugarActivity.class).setup().get();
        WatchHost.idleUntil(() -> screen.findViewById(R.id.measure).getVisibility() == View.VISIBLE
                && screen.getString(R.string.activity_blood_sugar_create_mode_over).equals(text(screen, R.id.state)),
                "the model is ready");

        screen.findViewById(R.id.measure).performClick();
        idle();
        // The watch measures its newest reading; the app maps it into the normal band (fewer than four today).
        JSONArray newest = null;
        for (int d = -12; d <= 0; d++) for (JSONArray r : watch.on("sugar", d)) newest = r;
        String shown = String.format(Locale.ENGLISH, "%.1f", 3.9f + (newest.getInt(2) * 61 / 100) * 0.1f);
        assertEquals(shown, text(screen, R.id.bloodSugarCount));
        List<BloodSugarDataEn> today = new SQLiteUtil(screen).getBloodSugarData(date(0),
                SmuuApplication.getApplication().getConnectDevice());
        assertEquals(1, today.size());
        assertEquals(shown, today.get(0).bloodSugar);
        assertEquals(Float.parseFloat(shown), entries(screen.findViewById(R.id.scatterChart), 0).get(0).getY(), 0f);
        assertEquals(screen.getString(R.string.activity_blood_sugar_mode_normal), text(screen, R.id.state));

        // A second measurement within the hour is refused.
        screen.findViewById(R.id.measure).performClick();
        assertEquals(screen.getString(R.string.activity_blood_sugar_measure_point), ShadowToast.getTextOfLatestToast());

        // The week tab hides the day's charts and shows the week's seven bars.
        screen.findViewById(R.id.alphaTabViewWeek).performClick();
        idle();
        assertFalse(screen.findViewById(R.id.scatterChart).isShown());
        assertTrue(screen.findViewById(R.id.barChart).isShown());
        assertEquals(7, entries(screen.findViewById(R.id.barChart), 0).size());
    }

    /** Job 31: a measured 10.0 mmol/L is in the normal band (3.9–10), in the status and in the week's bar. */
    @Test
    public void tenIsNormal() throws Exception {
        BloodSugarActivity screen = measuredTen();
        assertEquals(screen.getString(R.string.activity_blood_sugar_mode_normal), text(screen, R.id.state));
        screen.findViewById(R.id.alphaTabViewWeek).performClick();
        idle();
        List<Entry> week = entries(screen.findViewById(R.id.barChart), 0);
        assertArrayEquals(new float[] {0, 100, 0, 0}, ((BarEntry) week.get(6)).getYVals(), 0f);
    }

    /** A long press on Measure asks first; OK deletes only this device's readings of the day. */
    @Test
    public void longPressOnMeasureAsksBeforeDeletingOnlyThisDevicesReadingsOfTheDay() throws Exception {
        BloodSugarActivity screen = measuredTen();
        String device = SmuuApplication.getApplication().getConnectDevice();
        BloodSugarDataEn other = new BloodSugarDataEn();
        other.userId = "000000";
        other.deviceId = "11:22:33:44:55:66";
        other.date = date(0);
        other.time = "0:05";
        other.timestamp = "0";
        other.bloodSugar = "6.1";
        new SQLiteUtil(screen).saveBloodSugarData(other);

        screen.findViewById(R.id.measure).performLongClick();
        idle();
        assertEquals("nothing is deleted before confirming", 1, new SQLiteUtil(screen).getBloodSugarData(date(0), device).size());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.ok).performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertTrue(new SQLiteUtil(screen).getBloodSugarData(date(0), device).isEmpty());
        assertEquals("- -", text(screen, R.id.bloodSugarCount));
        assertEquals(1, new SQLiteUtil(screen).getBloodSugarData(date(0), other.deviceId).size());
    }

    /** The model is ready after the watch's readings, and a measurement on the day tab gives 10.0. */
    private BloodSugarActivity measuredTen() throws Exception {
        server = TestServer.start();
        WatchRecords watch = WatchRecords.sample("sugar").days(-12, -1);
        JSONArray sugar = watch.data.getJSONArray("sugar");
        for (int d = -12; d <= -7; d++) {
            sugar.put(new JSONArray("[" + d + ", \"7:30\", 57]")).put(new JSONArray("[" + d + ", \"13:15\", 51]"));
        }
        sugar.put(new JSONArray("[0, \"0:0\", 100]")); // 3.9 + 61 * 0.1 in the normal band
        watch.connect();
        BloodSugarActivity screen = Robolectric.buildActivity(BloodSugarActivity.class).setup().get();
        WatchHost.idleUntil(() -> screen.findViewById(R.id.measure).getVisibility() == View.VISIBLE, "the model is ready");
        screen.findViewById(R.id.measure).performClick();
        idle();
        assertEquals("10.0", text(screen, R.id.bloodSugarCount));
        return screen;
    }

    /** Job 31: high fasting blood sugar: the questionnaire asks for the shares, and saving the profile keeps them. */
    @Test
    public void profileKeepsTheQuestionnairesShares() throws Exception {
        BloodSugarActivity screen = questionnaire();
        ViewPager pager = screen.findViewById(R.id.viewPager);
        page(pager, R.id.female).findViewById(R.id.next).performClick();
        page(pager, R.id.rulerHeight).findViewById(R.id.next).performClick();
        page(pager, R.id.yes).findViewById(R.id.yes).performClick();
        page(pager, R.id.yes).findViewById(R.id.next_or_ok).performClick();
        page(pager, R.id.t9).findViewById(R.id.next).performClick();
        View shares = page(pager, R.id.mmol_l39);
        ((EditText) shares.findViewById(R.id.mmol_l39)).setText("20");
        ((EditText) shares.findViewById(R.id.mmol3910)).setText("70");
        ((EditText) shares.findViewById(R.id.mmol101139)).setText("10");
        shares.findViewById(R.id.next).performClick();
        idle();

        screen.findViewById(R.id.setting).performClick();
        BloodSugarSettingsActivity profile = Robolectric.buildActivity(BloodSugarSettingsActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.right_button).performClick();
        idle();
        assertTrue(profile.isFinishing());
        assertEquals("20,70,10,0", SmuuApplication.getApplication().getBloodSugarUserEn().userDataProportion);
    }

    /** A watch without a blood sugar model: the screen shows the questionnaire. */
    private BloodSugarActivity questionnaire() throws Exception {
        server = TestServer.start();
        WatchRecords.sample().connect();
        BloodSugarActivity screen = Robolectric.buildActivity(BloodSugarActivity.class).setup().get();
        WatchHost.idleUntil(() -> screen.findViewById(R.id.viewPager).getVisibility() == View.VISIBLE,
                "the questionnaire shows");
        return screen;
    }

    /** The questionnaire page holding the view with this id. */
    private static View page(ViewPager pager, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(id) != null) return pager.getChildAt(i);
        }
        throw new AssertionError("no questionnaire page with " + id);
    }
}
