package com.obveria.imfit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.reminders.RemindersActivity;
import com.obveria.imfit.reminders.RemindersTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import watch.StandInWatch;

/**
 * Job 18: picture reminders (RemindersTabActivity; the T89's device tab hides its row, so it is
 * started directly): the watch's reminders, deleting one, and the server's gallery.
 */
public class PictureRemindersTest extends Screens {
    private TestServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void end() {
        server.close();
    }

    @Test
    public void watchRemindersAndTheGallery() throws Exception {
        deviceTab();
        StandInWatch watch = StandInWatch.running();
        assertEquals(1, watch.getReminders().size());
        RemindersTabActivity screen = Robolectric.buildActivity(RemindersTabActivity.class).setup().get();
        RecyclerView onWatch = list(screen, 0), gallery = list(screen, 1);

        // the gallery comes from the server, the first tab from the watch
        until(() -> count(gallery) == 2 && count(onWatch) == 1, "both tabs are filled");
        row(onWatch, 0).findViewById(R.id.delete).performClick();
        until(() -> count(onWatch) == 0, "the reminder is gone from the list");
        assertTrue(watch.getReminders().isEmpty());

        // a gallery picture opens the screen that builds a reminder from it
        row(gallery, 0).performClick();
        Intent build = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemindersActivity.class.getName(), build.getComponent().getClassName());
        assertEquals(1, build.getIntExtra("imgPosition", 0));
    }

    /** The list of tab index (the fragments' section numbers are index + 1). */
    private static RecyclerView list(RemindersTabActivity screen, int index) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("section_number") == index + 1) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no tab " + index);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
