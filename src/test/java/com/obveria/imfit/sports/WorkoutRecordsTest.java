package com.obveria.imfit.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.Host;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.SportsDetailActivity;
import com.obveria.imfit.activity.SportsRecordActivity;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Job 35: the workout records list (SportsRecordActivity): listed by month, synced from the watch, deleted. */
public class WorkoutRecordsTest extends Workouts {
    private static final long DAY = 24L * 3600 * 1000;

    @After
    public void end() {
        WatchHost.stop();
    }

    @Test
    public void listsPhoneWorkoutsByMonthAndDeletesOneWithItsTrack() {
        Date recent = new Date(System.currentTimeMillis() - DAY);
        Date older = new Date(System.currentTimeMillis() - 62 * DAY);
        SportsNumDataEn kept = savePhoneRun(recent, 4, "2.5", "155.40", "900000");
        SportsNumDataEn gone = savePhoneRun(older, 3, "1.234", "76.67", "600000");
        Host.serveSmuuService();
        SportsRecordActivity list = Robolectric.buildActivity(SportsRecordActivity.class).setup().get();
        idle(0);

        RecyclerView months = list.findViewById(R.id.recyclerView);
        assertEquals(2, months.getAdapter().getItemCount());
        List<View> rows = recordRows(months);
        assertEquals(2, rows.size());
        // Newest first, each under its own month.
        assertEquals(SimpleDateFormatUtil.CY_CM().format(recent), text(months.getChildAt(0), R.id.month));
        assertEquals(SimpleDateFormatUtil.CY_CM().format(older), text(months.getChildAt(1), R.id.month));
        assertEquals("2.50", text(rows.get(0), R.id.distance));
        assertEquals("1.23", text(rows.get(1), R.id.distance));
        assertEquals(SimpleDateFormatUtil.Mxxd().format(older), text(rows.get(1), R.id.date));

        rows.get(1).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        idle(0);

        assertEquals(1, months.getAdapter().getItemCount());
        assertEquals(1, recordRows(months).size());
        List<SportsNumDataEn> left = new SQLiteUtil(null).getAllSportsNumData();
        assertEquals(1, left.size());
        assertEquals(kept.startTime, left.get(0).startTime);
        assertTrue(new SQLiteUtil(null).getAllSportsData(gone.timestamp).isEmpty());
        assertEquals(4, new SQLiteUtil(null).getAllSportsData(kept.timestamp).size());
    }

    @Test
    public void syncsTheWatchsWorkoutsAndFetchesATrackWhenOpened() throws Exception {
        // The sample watch with its workouts only: a run with its track, a walk, a ride, a dive
        // and a fishing trip (the last two have screens of their own and stay off this list).
        JSONObject sample = new JSONObject(Files.readString(Path.of(WatchHost.SAMPLE)));
        JSONArray sports = sample.getJSONArray("sports");
        File data = File.createTempFile("watch", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), new JSONObject().put("device", sample.getJSONObject("device")).put("sports", sports)
                .toString());
        WatchHost.connect(data.getPath(), true);

        SportsRecordActivity list = Robolectric.buildActivity(SportsRecordActivity.class).setup().get();
        RecyclerView months = list.findViewById(R.id.recyclerView);
        WatchHost.idleUntil(() -> months.getAdapter() != null && recordRows(months).size() == 3, "the watch's workouts are listed");
        List<View> rows = recordRows(months);
        // Newest first: the ride, the walk, then the run.
        JSONObject runOnWatch = sports.getJSONObject(0);
        View runRow = rows.get(2);
        assertEquals(String.format(Locale.ENGLISH, "%.2f", runOnWatch.getInt("meters") / 1000.0), text(runRow, R.id.distance));

        runRow.performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.progress_frame).getVisibility());
        Intent[] opened = {null};
        waitFor(() -> opened[0] != null || (opened[0] = started(list, SportsDetailActivity.class)) != null,
                "the track is fetched");
        Intent next = opened[0];
        assertTrue(next.getBundleExtra("sndEn_bundle").getBoolean("isGPSData"));
        SportsNumDataEn run = (SportsNumDataEn) next.getBundleExtra("sndEn_bundle").getSerializable("sndEn");
        assertEquals("1", run.sportMode);
        assertEquals(runOnWatch.getJSONArray("track").length(), new SQLiteUtil(null).getAllSportsData(run.timestamp).size());
        // The watch's run opens on its track and summary.
        Activity detail = Robolectric.buildActivity(SportsDetailActivity.class, next).setup().get();
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.tabs)).getTabCount());
        idle(2500);
        assertFalse(((MapView) detail.findViewById(R.id.gd_map)).getMap().getPolylines().isEmpty());
    }

    /** The latest start of that screen (MainActivity, under the list, starts others of its own). */
    private static Intent started(Activity from, Class<?> screen) {
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (screen.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }
}
