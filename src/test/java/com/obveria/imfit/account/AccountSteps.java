package com.obveria.imfit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.application.SmuuApplication;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** What the account tests share: the replacement server and its account, and steps on the app's screens. */
public abstract class AccountSteps {
    static final String USER = "ann@example.com";
    final SmuuApplication app = SmuuApplication.getApplication();
    TestServer server;

    /** Starts the server; when registered, USER (password secret1) is registered through its own endpoints. */
    void startServer(boolean registered) throws Exception {
        server = TestServer.start();
        if (registered) {
            post("getRegcode.php", "protocol", "USER_REG_GETREGCODE_REQ", "userid", USER);
            post("userReg.php", "protocol", "USER_REG_REQ", "userid", USER, "userpwd", "secret1",
                    "regcode", server.lastCode(USER));
        }
    }

    @After
    public void end() {
        server.close();
        Host.freshProcess();
    }

    /** USER's record on the server. */
    JSONObject account() throws Exception {
        return new JSONObject(server.state("accounts.json")).getJSONObject(USER);
    }

    /** The state a login leaves (LoginActivity): the server address for the locale, the account, logged in. */
    void loggedIn() {
        app.setRequestConfigIp(true);
        app.setUserAccount(USER);
        app.setUserLoginState(true);
    }

    /** The screen the activity started last, checked to be the given one. */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the toast the user should see and checks its text. */
    static void expectToast(int text) throws InterruptedException {
        String expected = SmuuApplication.getApplication().getString(text);
        Host.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** After the 60 s countdown, a finger taps the middle of the SMS icon for a new code; waits for its toast. */
    static void askForCodeAgainAfterCountdown(Activity screen) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ImageView icon = screen.findViewById(R.id.ic_sms);
        assertTrue(icon.isShown() && icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() > 0);
        int[] at = new int[2];
        icon.getLocationInWindow(at);
        float x = at[0] + icon.getWidth() / 2f, y = at[1] + icon.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        ShadowToast.reset();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        expectToast(R.string.activity_signup_error_send_code_success);
    }

    /** In the picker dialog on top, turns each wheel to the entry showing the given number, then confirms. */
    static void pick(String confirm, String... entries) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        collect(root, wheels);
        for (int i = 0; i < entries.length; i++) {
            String[] shown = wheels.get(i).getDisplayedValues();
            int at = -1;
            for (int j = 0; j < shown.length; j++) {
                if (shown[j].matches(Pattern.quote(entries[i]) + "\\D*")) at = j;
            }
            assertTrue(entries[i] + " not on wheel " + i, at >= 0);
            wheels.get(i).setValue(at);
        }
        assertTrue(clickText(root, confirm));
    }

    private static void collect(View v, List<WheelView> wheels) {
        if (v instanceof WheelView) {
            wheels.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels);
        }
    }

    /** Clicks the view under root that shows the text. */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private void post(String page, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url + "/app/" + page).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IOException(page + ": HTTP " + c.getResponseCode());
        c.getInputStream().close();
    }
}
