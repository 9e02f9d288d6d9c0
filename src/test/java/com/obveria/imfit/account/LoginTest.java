package com.obveria.imfit.account;

import static com.obveria.imfit.Host.waitFor;
import static com.obveria.imfit.account.AccountSteps.expectToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.TestServer;
import com.obveria.imfit.activity.LoginActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.PrivacyPolicyActivity;
import com.obveria.imfit.activity.SettingInfo1Activity;
import com.obveria.imfit.activity.UserAgreementActivity;
import com.obveria.imfit.application.SmuuApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Job 3: log in or skip login after accepting the privacy statement (LoginActivity), and what a failed login shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String USER = "ann@example.com";
    private TestServer server;
    private LoginActivity screen;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        AccountSteps.register(server, USER, "secret1");
        Host.serveSmuuService();
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the privacy statement comes first; the user accepts it and the agreement box
        View statement = screen.findViewById(R.id.statementLayout);
        assertEquals(View.VISIBLE, statement.getVisibility());
        WebView text = screen.findViewById(R.id.webView);
        assertEquals("file:android_asset/html/statement_en.html", shadowOf(text).getLastLoadedUrl());
        screen.findViewById(R.id.agree).performClick();
        assertEquals(View.GONE, statement.getVisibility());
        ((CheckBox) screen.findViewById(R.id.isAgree)).setChecked(true);
    }

    @After
    public void end() {
        server.close();
        Host.freshProcess();
    }

    private void logIn(String password) {
        ((EditText) screen.findViewById(R.id.username)).setText(USER);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.login).performClick();
    }

    private Intent next() throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void firstLoginGoesToTheProfile() throws Exception {
        logIn("secret1");
        assertEquals(SettingInfo1Activity.class.getName(), next().getComponent().getClassName());
        expectToast(R.string.activity_login);
        assertTrue(SmuuApplication.getApplication().isUserLoginState());
        assertEquals(USER, SmuuApplication.getApplication().getUserAccount());
        assertTrue(SmuuApplication.getApplication().isStatement());
    }

    @Test
    public void wrongPasswordIsShown() throws Exception {
        logIn("secret2");
        expectToast(R.string.activity_login_error_pass);
        assertFalse(SmuuApplication.getApplication().isUserLoginState());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void unreachableServerIsShown() throws Exception {
        server.close();
        int port = URI.create(server.url).getPort();
        waitFor(() -> {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return false;
            } catch (IOException e) {
                return true;
            }
        });
        logIn("secret1");
        expectToast(R.string.activity_http_failed);
        assertFalse(SmuuApplication.getApplication().isUserLoginState());
    }

    @Test
    public void statementLinksOpenTheirPages() throws Exception {
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webView)).getJavascriptInterface("android");
        for (String page : new String[] {"html/statement.html", "html/statement_en.html"}) {
            String html;
            try (InputStream in = screen.getAssets().open(page)) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // each link calls the bridge that LoginActivity registered, and opens the page it names
            Matcher link = Pattern.compile("<a href=\"javascript:android\\.(\\w+)\\('(\\w*)'\\)\">([^<]+)</a>").matcher(html);
            Map<String, String> opened = new HashMap<>();
            while (link.find()) {
                Method call = bridge.getClass().getMethod(link.group(1), String.class);
                assertNotNull(call.getAnnotation(JavascriptInterface.class));
                call.invoke(bridge, link.group(2));
                opened.put(link.group(3), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            }
            assertEquals(page, Map.of("User Agreement", UserAgreementActivity.class.getName(),
                    "Privacy Policy", PrivacyPolicyActivity.class.getName()), opened);
        }
    }

    @Test
    public void skipLoginGoesToMain() throws Exception {
        screen.findViewById(R.id.Skip_login).performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(SmuuApplication.getApplication().isUserLoginState());
    }
}
