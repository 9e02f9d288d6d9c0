package com.obveria.imfit.health;

import static com.obveria.imfit.health.WatchRecords.date;
import static com.obveria.imfit.health.WatchRecords.entries;
import static com.obveria.imfit.health.WatchRecords.idle;
import static com.obveria.imfit.health.WatchRecords.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.SleepActivity;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.SleepDayBarChart;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.List;
import java.util.function.Supplier;

public class SleepTest extends AppRun {
    /** Job 27: last night (from yesterday evening, under yesterday's date) and the week before today, from the synced nights. */
    @Test
    public void sleepDayAndWeek() throws Exception {
        WatchRecords watch = WatchRecords.sample("sleep");
        watch.connect();
        SleepActivity screen = Robolectric.buildActivity(SleepActivity.class).setup().get();
        idle();

        int[] night = minutes(watch, -1);
        int asleep = night[1] + night[2];
        assertEquals(date(-1), text(screen, R.id.dataPicker));
        assertEquals(hm(asleep), text(screen, R.id.sleepDuration));
        assertEquals(hm(asleep == 0 ? 0 : 600 - asleep), text(screen, R.id.wakeDuration)); // 0: the night is not over

        screen.findViewById(R.id.alphaTabViewWeek).performClick();
        idle();
        List<Entry> bars = entries(screen.findViewById(R.id.barChart), 0);
        assertEquals(7, bars.size());
        int best = -1, worst = Integer.MAX_VALUE, nights = 0, deep = 0, light = 0;
        String bestDay = "", worstDay = "";
        for (int i = 0; i < 7; i++) {
            int[] m = minutes(watch, i - 7);
            int sum = m[1] + m[2];
            float[] stack = sum == 0 ? new float[]{0, 0, 0} : new float[]{m[2], m[1], 600 - sum};
            assertArrayEquals(stack, ((BarEntry) bars.get(i)).getYVals(), 0f);
            if (sum == 0) continue;
            nights++;
            deep += m[2];
            light += m[1];
            if (sum > best) {
                best = sum;
                bestDay = date(i - 7);
            }
            if (sum < worst) {
                worst = sum;
                worstDay = date(i - 7);
            }
        }
        assertEquals(date(-7) + "~" + date(-1), text(screen, R.id.dataPicker));
        assertEquals(hm(best), text(screen, R.id.optimalSleepTime));
        assertEquals(bestDay, text(screen, R.id.optimalSleepDate));
        assertEquals(hm(worst), text(screen, R.id.worstSeepTime));
        assertEquals(worstDay, text(screen, R.id.worstSeepDate));
        assertEquals(hm(deep / nights), text(screen, R.id.averageDeepSleepTime));
        assertEquals(hm(light / nights), text(screen, R.id.averageLightSleepTime));
    }

    /**
     * The Sleep card and today's day view (opened from it) show the same night, the one
     * from yesterday evening (tonight's is not over), and the day chart draws each segment as long
     * as it lasted.
     */
    @Test
    public void theCardsNightIsTodaysDayViewWithEachSegmentItsLength() throws Exception {
        WatchRecords watch = WatchRecords.sample("sleep");
        // last night, over at midnight, and tonight's, which ends at 0:30 tomorrow
        watch.data.put("sleep", new JSONArray("[[-1, [[1, \"22:20\", \"0:40\"], [2, \"23:00\", \"0:40\"],"
                + " [0, \"23:40\", \"0:07\"], [1, \"23:47\", \"0:13\"]]], [0, [[2, \"23:30\", \"1:00\"]]]]"));
        MainActivity main = watch.connect();
        RecyclerView cards = DashboardCardsTest.healthTab(main).findViewById(R.id.recyclerView);
        String title = main.getString(R.string.fragment_run_sleep);
        DashboardCardsTest.chooseCards(main, cards, switches -> DashboardCardsTest.tap(DashboardCardsTest.switchOf(switches, title)));
        String shown = SimpleDateFormatUtil.Mxxd().format(WatchRecords.at(-1, null).getTime()) + " 1 h 33 min";
        Supplier<String> card = () -> { // the cards come and fill in on threads of their own
            idle();
            try {
                View c = DashboardCardsTest.card(cards, title);
                return DashboardCardsTest.text(c, R.id.date) + " " + DashboardCardsTest.text(c, R.id.content) + " h "
                        + DashboardCardsTest.text(c, R.id.content2) + " min";
            } catch (AssertionError notYet) {
                return "";
            }
        };
        assertTrue(Host.waitFor(() -> shown.equals(card.get())));

        DashboardCardsTest.item(cards, title).findViewById(R.id.cardView).performClick(); // the user taps the card
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        SleepActivity screen = Robolectric.buildActivity(SleepActivity.class, open).setup().get();
        idle();
        assertEquals(date(-1), text(screen, R.id.dataPicker));
        assertEquals(hm(93), text(screen, R.id.sleepDuration));
        SleepDayBarChart chart = screen.findViewById(R.id.sleepDayBarChart);
        chart.layout(0, 0, 600, 350); // 600 px for the chart's 10 hours: a minute a pixel
        chart.draw(new Canvas(Bitmap.createBitmap(600, 350, Bitmap.Config.ARGB_8888)));
        // after 20 min awake from 22:00, 40 light and 40 deep, the 7 min awake take x 100 to 107
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 106, 50, 0));
        assertEquals(screen.getString(R.string.fragment_sleep_text_5) + "\t7 min\t23:40~23:47", text(screen, R.id.sleepDayData));
    }

    /** Job 27: the year tab of a year without nights shows no best or worst night of the year shown before. */
    @Test
    public void aYearWithoutNightsAfterOneWithNights() throws Exception {
        WatchRecords.sample("sleep").connect();
        SleepActivity screen = Robolectric.buildActivity(SleepActivity.class).setup().get();
        idle();
        WatchRecords.pickDay(screen.onDateChangeListener, screen, -3);
        screen.findViewById(R.id.alphaTabViewYear).performClick();
        WatchRecords.waitFor(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertNotEquals("- -", text(screen, R.id.optimalSleepTime));

        int earlier = WatchRecords.at(-3, null).get(Calendar.YEAR) - 3;
        screen.onDateChangeListener.onSelectedDayChange(new CalendarView(screen), earlier, Calendar.JUNE, 1);
        WatchRecords.waitFor(() -> screen.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(String.valueOf(earlier), text(screen, R.id.dataPicker));
        assertEquals("- -", text(screen, R.id.optimalSleepTime));
        assertEquals("- -", text(screen, R.id.worstSeepDate));
    }

    /** Minutes awake, light and deep in the night from the evening of day (all zero when there is none or it is not over). */
    static int[] minutes(WatchRecords watch, int day) throws Exception {
        int[] m = new int[3];
        long end = 0;
        JSONArray nights = watch.data.getJSONArray("sleep");
        for (int i = 0; i < nights.length(); i++) {
            if (nights.getJSONArray(i).getInt(0) != day) continue;
            JSONArray seg = nights.getJSONArray(i).getJSONArray(1);
            for (int s = 0; s < seg.length(); s++) {
                String start = seg.getJSONArray(s).getString(1);
                String[] len = seg.getJSONArray(s).getString(2).split(":");
                int minutes = Integer.parseInt(len[0]) * 60 + Integer.parseInt(len[1]);
                m[seg.getJSONArray(s).getInt(0)] += minutes;
                Calendar from = WatchRecords.at(Integer.parseInt(start.split(":")[0]) >= 12 ? day : day + 1, start);
                end = Math.max(end, from.getTimeInMillis() + minutes * 60000L);
            }
        }
        return end > System.currentTimeMillis() ? new int[3] : m;
    }

    private static String hm(int minutes) {
        return minutes / 60 + "h" + minutes % 60 + "min";
    }
}
