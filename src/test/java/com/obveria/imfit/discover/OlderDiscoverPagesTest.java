package com.obveria.imfit.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.fragment.FindsFragment;
import com.obveria.imfit.fragment.finds.AppsFragment;
import com.obveria.imfit.fragment.finds.GameFragment;
import com.obveria.imfit.fragment.finds.MusicFragment;
import com.obveria.imfit.fragment.finds.PushFragment;
import com.obveria.imfit.fragment.finds.ThemeFragment;

import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 43: the older Discover pages, which no screen of the app shows any more, each showing its
 * catalogue when shown: FindsFragment's tabs (faces, games, music, themes) and AppsFragment.
 */
public class OlderDiscoverPagesTest extends WithServer {
    private AppCompatActivity host;

    @Before
    public void start() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The tab's page, as the pager puts it on screen. */
    private <T extends Fragment> T page(Fragment parent, Class<T> type) {
        Ui.layout(parent.getView());
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static RecyclerView shownList(Fragment page, int id, int rows) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(id);
        assertTrue(page.getClass().getSimpleName() + " shows its catalogue", Ui.until(() -> Ui.count(list) == rows));
        return list;
    }

    private static String name(RecyclerView list, int row, int id) {
        return Ui.text(Ui.row(list, row).findViewById(id));
    }

    @Test
    public void eachPageShowsItsCatalogue() throws Exception {
        FindsFragment finds = FindsFragment.newInstance("1", "2");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, finds).commitNow();
        TabLayout tabs = finds.getView().findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());

        RecyclerView faces = shownList(page(finds, PushFragment.class), R.id.recyclerView, 2);
        assertEquals("Classic", name(faces, 0, R.id.classification));
        tabs.getTabAt(1).select();
        RecyclerView games = shownList(page(finds, GameFragment.class), R.id.gameRecyclerView, 1);
        assertEquals("Snake", name(games, 0, R.id.name));
        tabs.getTabAt(2).select();
        RecyclerView music = shownList(page(finds, MusicFragment.class), R.id.recyclerView, 2);
        assertEquals("Pop", name(music, 1, R.id.name));
        tabs.getTabAt(3).select();
        RecyclerView themes = shownList(page(finds, ThemeFragment.class), R.id.recyclerView, 3);
        assertEquals("Forest", name(themes, 1, R.id.name));

        AppsFragment apps = new AppsFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, apps).commitNow();
        RecyclerView list = shownList(apps, R.id.recyclerView, 3);
        assertEquals("Compass", name(list, 1, R.id.name));
        assertEquals("Stopwatch", name(list, 2, R.id.name));
    }

    @Test
    public void aGameWithTwoLabelsShowsBoth() throws Exception {
        Files.writeString(server.data.resolve("catalogue/games/Snake.json"),
                "{\"label_cn\": \"Game,Watch\", \"label_en\": \"Game,Watch\", \"grade\": \"5\"}");
        FindsFragment finds = FindsFragment.newInstance("1", "2");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, finds).commitNow();
        ((TabLayout) finds.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView games = shownList(page(finds, GameFragment.class), R.id.gameRecyclerView, 1);
        assertTrue(Ui.texts(Ui.row(games, 0)).containsAll(List.of("Snake", "Game", "Watch")));
    }
}
