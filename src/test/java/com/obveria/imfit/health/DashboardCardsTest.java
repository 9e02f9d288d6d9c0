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
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** Job 25: choosing the Health tab's cards; the chosen cards show the watch's synced records. */
public class DashboardCardsTest extends AppRun {
    @Test
    public void chosenCardsShowTheWatchsLatestRecords() throws Exception {
        MainActivity main = WatchHost.connect(true);
        RecyclerView cards = healthTab(main).findViewById(R.id.recyclerView);
        // The T89 starts with no cards: only the step summary and the edit card.
        assertEquals(2, cards.getAdapter().getItemCount());

        String sleepTitle = main.getString(R.string.fragment_run_sleep);
        String heartTitle = main.getString(R.string.fragment_healthy_text_1);
        chooseCards(main, cards, switches -> {
            tap(switchOf(switches, sleepTitle));
            tap(switchOf(switches, heartTitle));
            // The T89 measures no blood sugar: the card is refused and its switch goes back off.
            Switch sugar = switchOf(switches, main.getString(R.string.fragment_health_blood_sugar));
            tap(sugar);
            assertEquals(main.getString(R.string.fragment_2502_not_support), ShadowToast.getTextOfLatestToast());
            idle();
            assertFalse(sugar.isChecked());
        });
        Host.waitFor(() -> titles(cards).size() >= 2); // the cards load and fill in on threads of their own
        assertEquals(Arrays.asList(sleepTitle, heartTitle), titles(cards));
        // The newest night over (deep and light minutes) and heart rate reading by now.
        WatchRecords watch = WatchRecords.sample("sleep", "heart");
        int[] night = SleepTest.minutes(watch, -1);
        if (night[1] + night[2] == 0) night = SleepTest.minutes(watch, -2);
        int asleep = night[1] + night[2];
        String sleepShown = asleep / 60 + " h " + asleep % 60 + " min";
        int bpm = 0;
        for (int d = -7; d <= 0; d++) for (JSONArray r : watch.on("heart", d)) bpm = r.getInt(2);
        String heartShown = String.valueOf(bpm);
        Supplier<String> sleepText = () -> text(card(cards, sleepTitle), R.id.content) + " h "
                + text(card(cards, sleepTitle), R.id.content2) + " min";
        Supplier<String> heartText = () -> text(card(cards, heartTitle), R.id.content);
        Host.waitFor(() -> sleepShown.equals(sleepText.get()) && heartShown.equals(heartText.get()));
        assertEquals(sleepShown, sleepText.get());
        assertEquals(heartShown, heartText.get());
    }

    /** Opens the card settings from the edit card, lets choose tap its switches, and comes back. */
    static void chooseCards(MainActivity main, RecyclerView cards, Consumer<RecyclerView> choose) {
        cards.findViewById(R.id.editCard).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(HealthCardSettingsActivity.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<HealthCardSettingsActivity> settings =
                Robolectric.buildActivity(HealthCardSettingsActivity.class, asked.intent).setup();
        idle();
        choose.accept(settings.get().findViewById(R.id.recyclerView));
        settings.get().findViewById(R.id.left_button).performClick();
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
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
        return ((ViewGroup) item(cards, title).findViewById(R.id.customViewLayout)).getChildAt(0);
    }

    /** The list's row of the card with this title. */
    static View item(RecyclerView cards, String title) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View t = cards.getChildAt(i).findViewById(R.id.title);
            if (t instanceof TextView && title.contentEquals(((TextView) t).getText())) return cards.getChildAt(i);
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
