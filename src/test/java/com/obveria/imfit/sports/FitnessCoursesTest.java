package com.obveria.imfit.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.activity.FitnessListActivity;
import com.obveria.imfit.activity.SportsGDTabActivity;
import com.obveria.imfit.fragment.sports.tab.FitnessFragment;
import com.obveria.imfit.okhttp.ServerAddress;
import com.obveria.imfit.view.MyJzvdStd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 37: the fitness courses (the sports screen's second tab, shown in Chinese) from the server's
 * getSport.php, and a course's videos (FitnessListActivity).
 */
@Config(qualifiers = "zh-rCN")
public class FitnessCoursesTest extends Workouts {
    private TestServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        agreeToMapsAndServe(RuntimeEnvironment.getApplication());
    }

    @After
    public void end() {
        server.close();
    }

    @Test
    public void listsTheServersCoursesAndPlaysACoursesVideo() {
        RecyclerView courses = openFitnessTab();
        waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 1, "the courses are listed");
        layOut(courses);
        View course = courses.getChildAt(0);
        assertEquals("Morning stretch", text(course, R.id.title));

        course.findViewById(R.id.bg_img).performClick();
        Intent next = shadowOf((Activity) courses.getContext()).getNextStartedActivity();
        assertEquals(FitnessListActivity.class.getName(), next.getComponent().getClassName());
        Activity videos = Robolectric.buildActivity(FitnessListActivity.class, next).setup().get();
        assertEquals("Morning stretch", text(videos, R.id.title_name));
        ExpandableListView days = videos.findViewById(R.id.expanded_menu);
        assertEquals(2, days.getExpandableListAdapter().getGroupCount());

        days.expandGroup(1);
        layOut(days);
        int at = days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        View video = days.getChildAt(at - days.getFirstVisiblePosition());
        assertEquals("Back and hips", text(video, R.id.chidren_item));
        days.performItemClick(video, at, days.getItemIdAtPosition(at));
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player.isShowing());
        MyJzvdStd jz = player.findViewById(R.id.jz_video);
        assertEquals(server.url + "/pages/stretch2.mp4", jz.jzDataSource.getCurrentUrl());
        assertEquals("Back and hips", jz.jzDataSource.title);
    }

    @Test
    public void serverDownShowsTheFailure() {
        server.close();
        // The app still points at the server's (now closed) port on this machine.
        System.setProperty(ServerAddress.PROPERTY, server.url);
        openFitnessTab();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.activity_http_failed)
                .equals(ShadowToast.getTextOfLatestToast()), "the failure is shown");
    }

    private RecyclerView openFitnessTab() {
        Activity tab = Robolectric.buildActivity(SportsGDTabActivity.class).setup().get();
        TabLayout tabs = tab.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        idle(0);
        return page(tab, FitnessFragment.class).findViewById(R.id.recycler);
    }
}
