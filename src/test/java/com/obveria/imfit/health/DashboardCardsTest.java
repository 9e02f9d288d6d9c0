package com.obveria.imfit.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.HealthCardSettingsActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.fragment.HealthFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/** Job 25: choosing the Health tab's cards; the chosen cards show the watch's synced records. */
@RunWith(RobolectricTestRunner.class)
public class DashboardCardsTest {
    @After
    public void endProcess() {
        WatchHost.stop();
        Host.freshProcess();
    }

    @Test
    public void chosenCardsShowTheWatchsLatestRecords() throws Exception {
        MainActivity main = WatchHost.connect(true);
        RecyclerView cards = healthTab(main).findViewById(R.id.recyclerView);
        // The T89 starts with no cards: only the step summary and the edit card.
        assertEquals(2, cards.getAdapter().getItemCount());

        cards.findViewById(R.id.editCard).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HealthCardSettingsActivity.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<HealthCardSettingsActivity> settings =
                Robolectric.buildActivity(HealthCardSettingsActivity.class, asked.intent).setup();
        idle();
        RecyclerView switches = settings.get().findViewById(R.id.recyclerView);
        tap(switchOf(switches, main.getString(R.string.fragment_run_sleep)));
        tap(switchOf(switches, main.getString(R.string.fragment_healthy_text_1)));
        // The T89 measures no blood sugar: the card is refused and its switch goes back off.
        Switch sugar = switchOf(switches, main.getString(R.string.fragment_health_blood_sugar));
        tap(sugar);
        assertEquals(main.getString(R.string.fragment_2502_not_support), ShadowToast.getTextOfLatestToast());
        idle();
        assertFalse(sugar.isChecked());

        settings.get().findViewById(R.id.left_button).performClick();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        for (int i = 0; i < 100 && titles(cards).size() < 2; i++) {
            Thread.sleep(50); // the cards load their records on threads of their own
            idle();
        }
        assertEquals(Arrays.asList(main.getString(R.string.fragment_run_sleep),
                main.getString(R.string.fragment_healthy_text_1)), titles(cards));
        JSONObject sample = new JSONObject(new String(Files.readAllBytes(new File(WatchHost.SAMPLE).toPath()),
                StandardCharsets.UTF_8));
        int sleep = lastNightsSleep(sample);
        String sleepShown = sleep / 60 + " h " + sleep % 60 + " min";
        String heartShown = String.valueOf(latestHeartRate(sample));
        String sleepTitle = main.getString(R.string.fragment_run_sleep);
        String heartTitle = main.getString(R.string.fragment_healthy_text_1);
        Supplier<String> sleepText = () -> text(card(cards, sleepTitle), R.id.content) + " h "
                + text(card(cards, sleepTitle), R.id.content2) + " min";
        Supplier<String> heartText = () -> text(card(cards, heartTitle), R.id.content);
        for (int i = 0; i < 100 && !(sleepShown.equals(sleepText.get()) && heartShown.equals(heartText.get())); i++) {
            Thread.sleep(50); // the cards fill in their records on threads of their own
            idle();
        }
        assertEquals(sleepShown, sleepText.get());
        assertEquals(heartShown, heartText.get());
    }

    /** Deep and light minutes of the newest night the watch has finished. */
    private static int lastNightsSleep(JSONObject sample) throws Exception {
        JSONArray nights = sample.getJSONArray("sleep");
        int best = Integer.MIN_VALUE, total = 0;
        for (int i = 0; i < nights.length(); i++) {
            int day = nights.getJSONArray(i).getInt(0) + 1, end = 0, minutes = 0; // the morning it ends
            JSONArray parts = nights.getJSONArray(i).getJSONArray(1);
            for (int j = 0; j < parts.length(); j++) {
                JSONArray p = parts.getJSONArray(j);
                int start = minutes(p.getString(1)), length = minutes(p.getString(2));
                end = Math.max(end, (start >= 12 * 60 ? start - 24 * 60 : start) + length);
                if (p.getInt(0) > 0) minutes += length;
            }
            if (day < 0 || end <= now()) {
                if (day > best) {
                    best = day;
                    total = minutes;
                }
            }
        }
        return total;
    }

    /** The newest heart rate reading whose time has come. */
    private static int latestHeartRate(JSONObject sample) throws Exception {
        JSONArray readings = sample.getJSONArray("heart");
        long best = Long.MIN_VALUE;
        int bpm = 0;
        for (int i = 0; i < readings.length(); i++) {
            JSONArray r = readings.getJSONArray(i);
            long at = r.getInt(0) * 24L * 60 + minutes(r.getString(1));
            if (at <= now() && at > best) {
                best = at;
                bpm = r.getInt(2);
            }
        }
        return bpm;
    }

    private static int minutes(String hm) {
        String[] p = hm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static int now() {
        return LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
    }

    static View healthTab(MainActivity main) {
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthFragment) return f.getView();
        }
        throw new AssertionError("no Health tab");
    }

    /** The titles of the cards shown, in order. */
    private static List<String> titles(RecyclerView cards) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View title = cards.getChildAt(i).findViewById(R.id.title);
            if (title instanceof TextView && cards.getChildAt(i).findViewById(R.id.customViewLayout) != null) {
                titles.add(((TextView) title).getText().toString());
            }
        }
        return titles;
    }

    static View card(RecyclerView cards, String title) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View item = cards.getChildAt(i);
            View t = item.findViewById(R.id.title);
            if (t instanceof TextView && title.contentEquals(((TextView) t).getText())) {
                return ((ViewGroup) item.findViewById(R.id.customViewLayout)).getChildAt(0);
            }
        }
        throw new AssertionError("no card " + title);
    }

    static Switch switchOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Switch s = list.getChildAt(i).findViewById(R.id.iswitch);
            if (title.contentEquals(s.getText())) return s;
        }
        throw new AssertionError("no switch " + title);
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** A finger's tap: pressed while it clicks (the switches ignore changes nobody pressed). */
    static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
