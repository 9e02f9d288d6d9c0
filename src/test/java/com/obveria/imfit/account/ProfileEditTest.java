package com.obveria.imfit.account;

import static com.obveria.imfit.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.mediatek.wearable.WearableManager;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.UserInfoActivity;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.fragment.MeFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import watch.StandInWatch;

/** Job 8: edit the profile and the avatar from the Me tab (UserInfoActivity); sent to the watch and the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AccountSteps {
    private ActivityController<MainActivity> main;

    /** Logged in, on MainActivity connected to the stand-in watch. */
    @Before
    public void start() throws Exception {
        startServer(true);
        loggedIn();
        UserEn profile = app.getUserEn();
        profile.goal = "9000"; // set earlier on TargetActivity
        app.setUserEn(profile);
        main = WatchHost.connected(WatchHost.SAMPLE, true);
    }

    @After
    public void unplug() {
        WatchHost.stop();
    }

    /** The user picks a picture in the gallery after allowing access to the pictures. */
    private void pickAvatar(UserInfoActivity screen) throws Exception {
        screen.findViewById(R.id.userAvatar).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.photo_images_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dp_ok).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult toPicker = shadowOf(screen).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, toPicker.intent).setup().get();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        shadowOf(screen).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The watch switches the units after the main screen is gone: the Me tab it leaves behind does not crash. */
    @Test
    public void aUnitChangeFromTheWatchAfterTheMainScreenIsGoneDoesNotCrash() {
        ((ViewGroup) main.get().findViewById(R.id.alphaIndicator)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the user leaves the app and comes back to the Me tab, which listens for the watch's data on resuming
        main.pause().stop().restart().resume();
        SmuuBluetoothManager manager = SmuuBluetoothManager.getSmuuBluetoothManger();
        SmuuBluetoothManager.OnUpdateSyncDataGets meTab = manager.onUpdateSyncDataGets;
        assertTrue(meTab.getClass().getName().startsWith(MeFragment.class.getName()));
        main.pause().stop().destroy();
        assertSame(meTab, manager.onUpdateSyncDataGets);
        // the user picks imperial units on the watch; it tells the phone SEND,46,1
        WearableManager.getInstance().deliver("EXCDController", "SEND,46,1".getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.getDrinkType("device_set_unit"));
    }

    /** For a photo the user allows the camera but not the pictures: the camera picker needs both. */
    @Test
    public void cameraStaysClosedWithoutAccessToPictures() throws Exception {
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        screen.findViewById(R.id.userAvatar).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.photo_photo_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dp_ok).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // the camera picker is not among the screens started
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains(ImageGridActivity.class.getSimpleName()));
        }
    }

    @Test
    public void profileAndAvatarAreEdited() throws Exception {
        MainActivity home = main.get();
        ((ViewGroup) home.findViewById(R.id.alphaIndicator)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.userInfo).performClick();
        Intent next = started(home, UserInfoActivity.class);
        main.pause();
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        assertEquals(screen.getString(R.string.activity_uesr_sex_1), text(screen, R.id.userSexTxt));

        screen.findViewById(R.id.userNameLayout).performClick();
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.username)).setText("Ann");
        nameDialog.findViewById(R.id.ok).performClick();
        screen.findViewById(R.id.userSexLayout).performClick();
        View sexes = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(clickText(sexes, screen.getString(R.string.activity_uesr_sex_0)));
        screen.findViewById(R.id.userWeightLayout).performClick();
        pick(screen.getString(R.string.dialog_prompt_ok), "70");
        assertEquals("70", text(screen, R.id.userWeightTxt));
        pickAvatar(screen);
        File avatar = new File(app.getUserIcon());
        assertTrue(avatar.length() > 0);

        screen.findViewById(R.id.right_button).performClick();
        assertTrue(screen.isFinishing());
        // the watch: goal|sex|height x 10|weight|birth year|unit|age (the goal and the birthday 1990-1-1 stay)
        String user = "9000|0|1750|70|1990|0|" + (Calendar.getInstance().get(Calendar.YEAR) - 1990);
        WatchHost.idleUntil(() -> user.equals(StandInWatch.running().getSetting(10)), "the watch has the profile");
        // the server: the profile and the picture as hex
        StringBuilder hex = new StringBuilder();
        for (byte b : Files.readAllBytes(avatar.toPath())) hex.append(String.format("%02x", b));
        waitFor(() -> {
            try {
                return hex.toString().equals(account().optString("userpic"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(hex.toString(), account().optString("userpic"));
        JSONObject info = account().getJSONObject("userinfo");
        assertEquals("Ann", info.getString("username"));
        assertEquals("0", info.getString("usersex"));
        assertEquals("70", info.getString("userweight"));
        assertEquals("9000", info.getString("TargetSteps"));

        // back on the Me tab
        main.resume();
        assertEquals("Ann", text(home, R.id.username));
        assertEquals("70", text(home, R.id.weightNum));
    }
}
