package com.obveria.imfit.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapsInitializer;
import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.Host;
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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 37: the fitness courses (the sports screen's second tab, shown in Chinese) from the server's
 * getSport.php, and a course's videos (FitnessListActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class FitnessCoursesTest {
    private TestServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // MainActivity gives the AMap privacy consent on every start; this test opens the sports tabs directly.
        MapsInitializer.updatePrivacyShow(app, true, true);
        MapsInitializer.updatePrivacyAgree(app, true);
        Host.serveSmuuService();
    }

    @After
    public void end() {
        server.close();
        Host.freshProcess();
    }

    @Test
    public void listsTheServersCoursesAndPlaysACoursesVideo() {
        RecyclerView courses = openFitnessTab();
        Workouts.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 1, "the courses are listed");
        Workouts.layOut(courses);
        View course = courses.getChildAt(0);
        assertEquals("Morning stretch", ((TextView) course.findViewById(R.id.title)).getText().toString());

        course.findViewById(R.id.bg_img).performClick();
        Intent next = shadowOf((Activity) courses.getContext()).getNextStartedActivity();
        assertEquals(FitnessListActivity.class.getName(), next.getComponent().getClassName());
        Activity videos = Robolectric.buildActivity(FitnessListActivity.class, next).setup().get();
        assertEquals("Morning stretch", ((TextView) videos.findViewById(R.id.title_name)).getText().toString());
        ExpandableListView days = videos.findViewById(R.id.expanded_menu);
        assertEquals(2, days.getExpandableListAdapter().getGroupCount());

        days.expandGroup(1);
        Workouts.layOut(days);
        int at = days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0));
        View video = days.getChildAt(at - days.getFirstVisiblePosition());
        assertEquals("Back and hips", ((TextView) video.findViewById(R.id.chidren_item)).getText().toString());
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
        Workouts.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.activity_http_failed)
                .equals(ShadowToast.getTextOfLatestToast()), "the failure is shown");
    }

    private RecyclerView openFitnessTab() {
        FragmentActivity tab = Robolectric.buildActivity(SportsGDTabActivity.class).setup().get();
        TabLayout tabs = tab.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof FitnessFragment) return f.getView().findViewById(R.id.recycler);
        }
        throw new AssertionError("no fitness tab");
    }
}
