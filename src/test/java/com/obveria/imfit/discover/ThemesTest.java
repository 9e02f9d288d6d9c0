package com.obveria.imfit.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.WatchThemeDetailsActivity;
import com.obveria.imfit.find.activity.ThemeActivity;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import watch.StandInWatch;

/** Job 41: the themes for the watch (getTheme.php), one's details, installing it on the watch. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
    private TestServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void end() {
        WatchHost.stop();
        server.close();
        Host.freshProcess();
    }

    /** The theme list, once its two themes arrived (row 0 is its heading). */
    private static ThemeActivity themes() throws InterruptedException {
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class, new Intent().putExtra("title", "Themes")).setup().get();
        assertEquals("Themes", ((TextView) themes.findViewById(R.id.title)).getText().toString());
        RecyclerView list = themes.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(list) == 3));
        assertEquals("Forest", ((TextView) Ui.row(list, 1).findViewById(R.id.name)).getText().toString());
        assertEquals("Ocean", ((TextView) Ui.row(list, 2).findViewById(R.id.name)).getText().toString());
        return themes;
    }

    private static WatchThemeDetailsActivity open(ThemeActivity themes, int row) throws InterruptedException {
        Ui.row(themes.findViewById(R.id.recyclerView), row).findViewById(R.id.bg_img).performClick();
        return Ui.next(themes, WatchThemeDetailsActivity.class);
    }

    @Test
    public void aThemeIsInstalledOnTheWatch() throws Exception {
        StandInWatch watch = Pairing.watch(WatchHost.startApp());
        WatchThemeDetailsActivity details = open(themes(), 2);
        assertEquals("Ocean", ((TextView) details.findViewById(R.id.name)).getText().toString());
        details.findViewById(R.id.downloadInstall).performClick();
        assertTrue(Ui.until(() -> watch.getFileNames().contains("Ocean")));
        byte[] theme = Files.readAllBytes(server.data.resolve("catalogue/themes/Ocean.bin"));
        assertArrayEquals(theme, Arrays.copyOf(watch.getFile("Ocean"), theme.length));
    }

    @Test
    public void withoutTheWatchNothingIsSent() throws Exception {
        WatchHost.startApp();
        WatchThemeDetailsActivity details = open(themes(), 1);
        details.findViewById(R.id.downloadInstall).performClick();
        assertEquals(details.getString(R.string.fragment_device_curr_no), ShadowToast.getTextOfLatestToast());
    }
}
