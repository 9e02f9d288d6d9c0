package com.obveria.imfit.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.TextureView;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.CameraActivity;
import com.obveria.imfit.service.notification.NotificationReceiver18;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

import watch.StandInWatch;

/** Job 20: what the watch starts on the phone: find the phone, the remote camera, music keys; and track info to the watch. */
public class PhoneFromWatchTest extends PhoneSteps {
    @Test
    public void findPhoneRingsUntilTheWatchStopsIt() {
        StandInWatch watch = connectedWatch();
        ShadowVibrator vibrator = shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE));

        watch.findPhone(true);
        idle();
        assertTrue(vibrator.isVibrating());

        watch.findPhone(false);
        idle();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void cameraKeysOpenTheCameraTakeAPictureAndClose() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        StandInWatch watch = connectedWatch();
        shadowOf(app()).clearNextStartedActivities();

        watch.cameraKey(1);
        idle();
        Intent open = shadowOf(app()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, open).setup();
        // the display gives the preview its surface
        TextureView preview = camera.get().findViewById(R.id.textureView);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);

        watch.cameraKey(2);
        idle();
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(app().getContentResolver()).getInsertStatements();
        assertEquals(1, saved.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(0).getUri());
        assertTrue(saved.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));

        watch.cameraKey(0);
        idle();
        assertTrue(camera.get().isFinishing());
    }

    @Test
    public void musicKeysPlayOnThePhoneAndTrackInfoGoesToTheWatch() {
        StandInWatch watch = connectedWatch();
        AudioManager audio = app().getSystemService(AudioManager.class);

        watch.musicKey(8);
        watch.musicKey(4);
        idle();
        List<KeyEvent> keys = shadowOf(audio).getDispatchedMediaKeyEvents();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(0).getKeyCode());
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, keys.get(keys.size() - 1).getKeyCode());

        // a player's session, seen by the notification listener once the user gave it access
        MediaSession session = new MediaSession(app(), "player");
        MediaController player = new MediaController(app(), session.getSessionToken());
        shadowOf(app().getSystemService(MediaSessionManager.class)).addController(player);
        grantListenerAccess();
        Robolectric.buildService(NotificationReceiver18.class).create().startCommand(0, 1);

        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Train").build());
        shadowOf(player).executeOnPlaybackStateChanged(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        idle();
        assertEquals("1,010,Blue Train", watch.getSetting(77));
    }
}
