package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.at;
import static com.obveria.imfit.health.WatchRecords.date;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.text;
import static com.obveria.imfit.health.WatchRecords.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.activity.MenstruationInfoActivity;
import com.obveria.imfit.activity.ObstetricsDateActivity;
import com.obveria.imfit.activity.PregnancyActivity;
import com.obveria.imfit.application.SmuuApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import watch.StandInWatch;

public class WomensHealthTest extends AppRun {
    private static final String USER = "cycle@example.com";

    /** Job 32: the cycle's start day, then pregnancy mode, to the watch and the account; check-up dates. */
    @Test
    public void cyclePregnancyAndCheckUps() throws Exception {
        server = TestServer.start();
        post("getRegcode.php", "protocol=USER_REG_GETREGCODE_REQ&userid=" + USER);
        post("userReg.php", "protocol=USER_REG_REQ&userid=" + USER + "&userpwd=secret1&regcode=" + server.lastCode(USER));
        SmuuApplication app = SmuuApplication.getApplication();
        app.setRequestConfigIp(true);
        app.setUserAccount(USER);
        app.setUserLoginState(true);
        WatchRecords.sample().connect();

        MenstruationInfoActivity cycle = Robolectric.buildActivity(MenstruationInfoActivity.class).setup().get();
        idle();
        cycle.findViewById(R.id.menstrualPeriod).performClick();
        pickDate(at(-10, null));
        assertEquals(date(-10), text(cycle, R.id.menstrualPeriodTxt));
        assertEquals("7|28|" + at(-10, null).getTimeInMillis() / 1000 + "|0", StandInWatch.running().getSetting(30));
        waitForAccount("perioddate", date(-10));

        // Pregnancy mode: the last period's first day gives the due date 280 days on.
        cycle.findViewById(R.id.switchPregnancy).performClick();
        PregnancyActivity pregnancy = Robolectric.buildActivity(PregnancyActivity.class,
                shadowOf(cycle).getNextStartedActivity()).setup().get();
        pregnancy.findViewById(R.id.girl_pregnancy_select_due_date).performClick();
        pickDate(at(-30, null));
        pregnancy.findViewById(R.id.girl_pregnancy_due_ok).performClick();
        idle();
        assertEquals("31", text(pregnancy, R.id.girl_pregnancy_due_num));
        assertEquals("0|0|0|" + at(-30, null).getTimeInMillis() / 1000, StandInWatch.running().getSetting(30));
        assertTrue(app.getGirlMode());
        waitForAccount("periodpregnancy", date(250));

        // Check-ups every 28 days from the last period: the month shown marks those in it.
        pregnancy.findViewById(R.id.girl_inspection_day).performClick();
        ObstetricsDateActivity checkUps = Robolectric.buildActivity(ObstetricsDateActivity.class,
                shadowOf(pregnancy).getNextStartedActivity()).setup().get();
        List<String> due = new ArrayList<>();
        for (int k = 1; k <= 10; k++) due.add(date(-30 + 28 * k));
        GridView month = (GridView) ((ViewGroup) checkUps.findViewById(R.id.girl_calendar_flipper)).getChildAt(0);
        int marked = 0;
        for (int i = 0; i < month.getAdapter().getCount(); i++) {
            String day = (String) month.getAdapter().getItem(i);
            if (day.isEmpty()) continue;
            View cell = month.getAdapter().getView(i, null, month);
            Drawable marker = ((TextView) cell.findViewById(R.id.tvtext)).getBackground();
            boolean pink = marker != null && shadowOf(marker).getCreatedFromResId() == R.drawable.calendar_item_view_pink;
            assertEquals(day, due.contains(day), pink);
            if (pink) marked++;
        }
        assertTrue(marked > 0);
    }

    /** After a swipe to another month, a picked start day shows its own month with the cycle before it. */
    @Test
    public void pickedStartDayShowsItsMonthAndTheCycleBefore() throws Exception {
        WatchRecords.sample().connect();
        MenstruationInfoActivity cycle = Robolectric.buildActivity(MenstruationInfoActivity.class).setup().get();
        idle();
        cycle.rigth(1); // a swipe to the month before
        Calendar start = at(0, null);
        start.add(Calendar.MONTH, -1);
        start.set(Calendar.DAY_OF_MONTH, 20);
        cycle.findViewById(R.id.menstrualPeriod).performClick();
        pickDate(start);
        // 28-day cycle, 7 days of period (the defaults): the cycle before began 28 days earlier and
        // its ovulation day is its day 19, 9 days before the start day.
        String ovulation = start.get(Calendar.YEAR) + "-" + (start.get(Calendar.MONTH) + 1) + "-11";
        GridView month = (GridView) ((ViewGroup) cycle.findViewById(R.id.girl_calendar_flipper)).getChildAt(0);
        int marked = 0;
        for (int i = 0; i < month.getAdapter().getCount(); i++) {
            if (!ovulation.equals(month.getAdapter().getItem(i))) continue;
            Drawable marker = ((TextView) month.getAdapter().getView(i, null, month).findViewById(R.id.tvtext)).getBackground();
            assertEquals(R.drawable.calendar_item_view_yellow, shadowOf(marker).getCreatedFromResId());
            marked++;
        }
        assertEquals(1, marked);
    }

    /** In the date picker on top, turns the year, month and day wheels to c, then confirms. */
    private static void pickDate(Calendar c) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = views(root, WheelView.class);
        String[] years = wheels.get(0).getDisplayedValues();
        for (int i = 0; i < years.length; i++) {
            if (years[i].startsWith(String.valueOf(c.get(Calendar.YEAR)))) wheels.get(0).setValue(i);
        }
        wheels.get(1).setValue(c.get(Calendar.MONTH));
        wheels.get(2).setValue(c.get(Calendar.DAY_OF_MONTH) - 1);
        for (TextView t : views(root, TextView.class)) {
            if ("OK".contentEquals(t.getText())) t.performClick();
        }
        idle();
    }

    /** The account's period info on the server gets the value (the upload runs on another thread). */
    private void waitForAccount(String key, String value) throws Exception {
        String stored = "";
        for (int i = 0; i < 200 && !value.equals(stored); i++) {
            Thread.sleep(50);
            idle();
            String accounts = server.state("accounts.json");
            stored = accounts.isEmpty() ? ""
                    : new JSONObject(accounts).getJSONObject(USER).getJSONObject("periodinfo").optString(key);
        }
        assertEquals(value, stored);
    }

    private void post(String page, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url + "/app/" + page).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
