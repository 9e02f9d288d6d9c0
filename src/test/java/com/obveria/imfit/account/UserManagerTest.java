package com.obveria.imfit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.LoginActivity;
import com.obveria.imfit.activity.UserManagerActivity;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.FishingEn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Job 6: log out, delete the account, clear the cache or the GPS data (UserManagerActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest extends AccountSteps {
    @Before
    public void start() throws Exception {
        startServer(true);
        Host.serveSmuuService();
        loggedIn();
    }

    private void assertBackAtLogin(UserManagerActivity screen) {
        Intent next = started(screen, LoginActivity.class);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(app.isUserLoginState());
        assertEquals("", app.getUserAccount());
    }

    /** A file in the app's external files folder, which clearing deletes. */
    private File cachedFile() throws Exception {
        File f = new File(app.getExternalFilesDir(null), "wallFiles/face.bin");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        return f;
    }

    private static UserManagerActivity open() {
        return Robolectric.buildActivity(UserManagerActivity.class).setup().get();
    }

    private static void confirm() {
        Button ok = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOut() {
        UserManagerActivity screen = open();
        Button button = screen.findViewById(R.id.login_or_logout);
        assertEquals(screen.getString(R.string.frament_user_exid_login), button.getText().toString());
        button.performClick();
        assertBackAtLogin(screen);

        // logged out, the screen offers clearing the cache and logging in, nothing that needs an account
        UserManagerActivity out = open();
        for (int id : new int[]{R.id.changePassword, R.id.clear_database_gps, R.id.closeAccount}) {
            assertEquals(View.GONE, out.findViewById(id).getVisibility());
        }
        assertEquals(out.getString(R.string.activity_user_manager_login),
                ((Button) out.findViewById(R.id.login_or_logout)).getText().toString());
    }

    @Test
    public void deleteAccount() throws Exception {
        File cached = cachedFile();
        UserManagerActivity screen = open();
        screen.findViewById(R.id.closeAccount).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        expectToast(R.string.activity_user_manager_close_account_success);
        assertBackAtLogin(screen);
        assertFalse(cached.exists());
        assertTrue(account().getBoolean("deleted"));
    }

    @Test
    public void clearCache() throws Exception {
        File cached = cachedFile();
        UserManagerActivity screen = open();
        screen.findViewById(R.id.clearCache).performClick();
        confirm();
        expectToast(R.string.activity_user_manager_clear_success);
        assertFalse(cached.exists());
        assertTrue(app.isUserLoginState());
    }

    @Test
    public void clearGpsData() throws Exception {
        app.setDeviceModel("code", "2004");
        FishingEn fishing = new FishingEn();
        fishing.deviceId = "AA:BB:CC:DD:EE:FF";
        fishing.timestamp = "1700000000";
        new SQLiteUtil(app).saveFishingData(fishing);
        assertEquals(1, new SQLiteUtil(app).getAllFishingEnData().size());
        UserManagerActivity screen = open();
        View clearGps = screen.findViewById(R.id.clear_database_gps);
        assertEquals(View.VISIBLE, clearGps.getVisibility());
        clearGps.performClick();
        confirm();
        expectToast(R.string.activity_user_manager_clear_success);
        assertEquals(0, new SQLiteUtil(app).getAllFishingEnData().size());
    }
}
