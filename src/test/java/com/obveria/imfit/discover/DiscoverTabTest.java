package com.obveria.imfit.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.find.FindsFragment2;
import com.obveria.imfit.find.activity.ArticleActivity;
import com.obveria.imfit.find.activity.MusicActivity;
import com.obveria.imfit.find.activity.VideoActivity;

import java.util.List;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 38: the Discover tab (getDisInfo.json) with its banners, functions, videos and articles. */
public class DiscoverTabTest extends WithServer {
    /** The Discover tab of the started app, once its modules arrived. */
    private static RecyclerView discoverTab(MainActivity main, int modules) throws InterruptedException {
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        tabs.getChildAt(1).performClick();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindsFragment2) list = f.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView found = list;
        assertTrue(Ui.until(() -> Ui.count(found) == modules));
        return found;
    }

    /** The row at position in module's own list. */
    private static View item(RecyclerView modules, int module, int position) {
        return Ui.row(Ui.row(modules, module).findViewById(R.id.recyclerView), position);
    }

    @Test
    public void theTabShowsTheCatalogueAndOpensItsPages() throws Exception {
        MainActivity main = WatchHost.startApp().get();
        RecyclerView modules = discoverTab(main, 3);
        assertTrue(Ui.texts(Ui.row(modules, 0)).contains("New faces"));
        // without a known watch the second function (reminders) is left out; videos show only in Chinese
        List<String> functions = Ui.texts(Ui.row(modules, 1));
        assertTrue(functions.containsAll(List.of("Function", "Faces", "Apps", "Themes", "Music")));
        assertFalse(functions.contains("Reminders"));
        assertTrue(Ui.texts(Ui.row(modules, 2)).containsAll(List.of("Article", "Eating for steady sugar", "Regular meals help")));

        item(modules, 2, 0).performClick();
        ArticleActivity article = Ui.next(main, ArticleActivity.class);
        assertEquals("Eating for steady sugar", Ui.text(article.findViewById(R.id.title)));
        assertEquals(server.url + "/pages/blood_sugar_2.html",
                shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());
        // a banner opens its page the same way
        ViewGroup banner = Ui.row(modules, 0).findViewById(R.id.banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        ArticleActivity page = Ui.next(main, ArticleActivity.class);
        assertEquals("New faces", Ui.text(page.findViewById(R.id.title)));
        assertEquals(server.url + "/pages/blood_sugar_1.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // the functions ask for the pictures permission first, saying why; faces then need the watch, music does not
        item(modules, 1, 3).performClick();
        assertTrue(Ui.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.permissions_find_text)));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        item(modules, 1, 0).performClick();
        assertEquals(main.getString(R.string.fragment_device_curr_no), ShadowToast.getTextOfLatestToast());
        item(modules, 1, 3).performClick();
        MusicActivity music = Ui.next(main, MusicActivity.class);
        assertEquals("Music", Ui.text(music.findViewById(R.id.title)));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void inChineseTheVideosShowAndPlay() throws Exception {
        MainActivity main = WatchHost.startApp().get();
        RecyclerView modules = discoverTab(main, 4);
        assertTrue(Ui.texts(Ui.row(modules, 2)).containsAll(List.of("Video", "Warm-up")));
        item(modules, 2, 0).performClick();
        VideoActivity video = Ui.next(main, VideoActivity.class);
        assertEquals("Warm-up", Ui.text(video.findViewById(R.id.title)));
        assertEquals(server.url + "/pages/stretch1.mp4",
                ((JzvdStd) video.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString());
    }
}
