package com.obveria.imfit.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.WatchGameDetailsActivity;
import com.obveria.imfit.find.activity.AppsActivity;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watch.StandInWatch;

/** Job 40: the apps and games for the watch (getGame.php), one's details, installing it on the watch. */
@RunWith(RobolectricTestRunner.class)
public class AppsAndGamesTest {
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

    @Test
    public void aGameIsInstalledOnTheWatch() throws Exception {
        StandInWatch watch = Pairing.watch(WatchHost.startApp());
        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class, new Intent().putExtra("title", "Apps")).setup().get();
        assertEquals("Apps", ((TextView) apps.findViewById(R.id.title)).getText().toString());
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(list) == 1));
        assertEquals("Snake", ((TextView) Ui.row(list, 0).findViewById(R.id.name)).getText().toString());

        Ui.row(list, 0).findViewById(R.id.itemView).performClick();
        WatchGameDetailsActivity details = Ui.next(apps, WatchGameDetailsActivity.class);
        assertEquals("Snake", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals(5f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0f);
        details.findViewById(R.id.downloadInstall).performClick();
        assertTrue(Ui.until(() -> watch.getFileNames().contains("Snake")));
        byte[] game = Files.readAllBytes(server.data.resolve("catalogue/games/Snake.bin"));
        assertArrayEquals(game, Arrays.copyOf(watch.getFile("Snake"), game.length));
    }
}
