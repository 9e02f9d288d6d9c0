package com.obveria.imfit.discover;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.WatchMusicListActivity;
import com.obveria.imfit.find.activity.MusicActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 42: the music lists (getMusic.php), playing a song, sending it to the watch. */
public class MusicTest extends WithServer {
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // the host's player: every source plays for a minute, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Host.serveSmuuService();
    }

    private static int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aSongIsPlayedAndSent() throws Exception {
        MusicActivity music = Ui.open(MusicActivity.class, "Music");
        RecyclerView lists = music.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(lists) == 2));
        assertEquals("SD Music", Ui.text(Ui.row(lists, 0).findViewById(R.id.name)));
        assertEquals("Pop", Ui.text(Ui.row(lists, 1).findViewById(R.id.name)));

        Ui.row(lists, 1).performClick();
        WatchMusicListActivity pop = Ui.next(music, WatchMusicListActivity.class);
        RecyclerView songs = pop.findViewById(R.id.recyclerView);
        assertEquals(1, Ui.count(songs));
        assertEquals("Morning Run", Ui.text(Ui.row(songs, 0).findViewById(R.id.songName)));
        assertEquals("Ann Lee", Ui.text(Ui.row(songs, 0).findViewById(R.id.songAuthor)));

        String song = server.url + "/files/music/Pop/Ann%20Lee%20-%20Morning%20Run.mp3";
        Ui.row(songs, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(song), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        ImageView startOrPause = pop.findViewById(R.id.startOrPause);
        assertEquals(R.drawable.music_pause, image(startOrPause));
        startOrPause.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.music_start, image(startOrPause));

        // sending: the song is downloaded, then handed to the phone's Bluetooth sharing
        Ui.row(songs, 0).findViewById(R.id.download).performClick();
        Intent share = Ui.started(pop, "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obveria.imfit.fileprovider", shared.getAuthority());
        // the provider's "external_files" root is the app's external files folder
        File file = new File(pop.getExternalFilesDir(null), shared.getPath().substring("/external_files/".length()));
        assertEquals("Morning Run.mp3", file.getName());
        assertArrayEquals(Files.readAllBytes(server.data.resolve("catalogue/music/Pop/Ann Lee - Morning Run.mp3")),
                Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aRemoteSongThatFailsBeforePlayingStopsInsteadOfLoadingAgain() throws Exception {
        // the host's player never gets the song ready; it reports a network error instead
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, -1));
        MusicActivity music = Ui.open(MusicActivity.class, "Music");
        RecyclerView lists = music.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(lists) == 2));
        Ui.row(lists, 1).performClick();
        WatchMusicListActivity pop = Ui.next(music, WatchMusicListActivity.class);
        RecyclerView songs = pop.findViewById(R.id.recyclerView);
        Ui.row(songs, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());

        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the failed song is not loaded again", ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
        assertEquals(R.drawable.music_start, image(pop.findViewById(R.id.startOrPause)));
    }

    @Test
    public void withNoListsOnTheServerThePhonesMusicIsStillOffered() throws Exception {
        Files.move(server.data.resolve("catalogue/music"), server.data.resolve("music-away"));
        MusicActivity music = Ui.open(MusicActivity.class, "Music");
        RecyclerView lists = music.findViewById(R.id.recyclerView);
        assertTrue(Ui.until(() -> Ui.count(lists) == 1));
        assertEquals("SD Music", Ui.text(Ui.row(lists, 0).findViewById(R.id.name)));
    }
}
