package com.obveria.imfit.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.WatchGameDetailsActivity;
import com.obveria.imfit.find.activity.AppsActivity;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import watch.StandInWatch;

/** Job 40: the apps and games for the watch (getGame.php), one's details, installing it on the watch. */
public class AppsAndGamesTest extends WithServer {
    @Test
    public void aGameIsInstalledOnTheWatch() throws Exception {
        StandInWatch watch = pairedWatch();
        AppsActivity apps = Ui.open(AppsActivity.class, "Apps");
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(list) == 1));
        assertEquals("Snake", Ui.text(Ui.row(list, 0).findViewById(R.id.name)));

        Ui.row(list, 0).findViewById(R.id.itemView).performClick();
        WatchGameDetailsActivity details = Ui.next(apps, WatchGameDetailsActivity.class);
        assertEquals("Snake", Ui.text(details.findViewById(R.id.name)));
        assertEquals(5f, ((RatingBar) details.findViewById(R.id.ratingBar)).getRating(), 0f);
        details.findViewById(R.id.downloadInstall).performClick();
        assertInstalled(watch, "Snake", "catalogue/games/Snake.bin");
    }

    @Test
    public void aGameWithTwoLabelsShowsBoth() throws Exception {
        Host.serveSmuuService();
        Files.writeString(server.data.resolve("catalogue/games/Snake.json"),
                "{\"label_cn\": \"Game,Watch\", \"label_en\": \"Game,Watch\", \"grade\": \"5\"}");
        AppsActivity apps = Ui.open(AppsActivity.class, "Apps");
        RecyclerView list = apps.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(list) == 1));
        assertTrue(Ui.texts(Ui.row(list, 0)).containsAll(List.of("Snake", "Game", "Watch")));
    }
}
