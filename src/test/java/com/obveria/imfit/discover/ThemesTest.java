package com.obveria.imfit.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.WatchThemeDetailsActivity;
import com.obveria.imfit.find.activity.ThemeActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import watch.StandInWatch;

/** Job 41: the themes for the watch (getTheme.php), one's details, installing it on the watch. */
public class ThemesTest extends WithServer {
    /** The theme list, once its two themes arrived (row 0 is its heading). */
    private static ThemeActivity themes() throws InterruptedException {
        ThemeActivity themes = Ui.open(ThemeActivity.class, "Themes");
        RecyclerView list = themes.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(list) == 3));
        assertEquals("Forest", Ui.text(Ui.row(list, 1).findViewById(R.id.name)));
        assertEquals("Ocean", Ui.text(Ui.row(list, 2).findViewById(R.id.name)));
        return themes;
    }

    private static WatchThemeDetailsActivity open(ThemeActivity themes, int row) throws InterruptedException {
        Ui.row(themes.findViewById(R.id.recyclerView), row).findViewById(R.id.bg_img).performClick();
        return Ui.next(themes, WatchThemeDetailsActivity.class);
    }

    @Test
    public void aThemeIsInstalledOnTheWatch() throws Exception {
        StandInWatch watch = pairedWatch();
        WatchThemeDetailsActivity details = open(themes(), 2);
        assertEquals("Ocean", Ui.text(details.findViewById(R.id.name)));
        details.findViewById(R.id.downloadInstall).performClick();
        assertInstalled(watch, "Ocean", "catalogue/themes/Ocean.bin");
    }

    @Test
    public void withoutTheWatchNothingIsSent() throws Exception {
        WatchHost.startApp();
        WatchThemeDetailsActivity details = open(themes(), 1);
        details.findViewById(R.id.downloadInstall).performClick();
        assertEquals(details.getString(R.string.fragment_device_curr_no), ShadowToast.getTextOfLatestToast());
    }
}
