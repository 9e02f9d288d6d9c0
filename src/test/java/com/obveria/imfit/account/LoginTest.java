package com.obveria.imfit.account;

import static com.obveria.imfit.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.LoginActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.PrivacyPolicyActivity;
import com.obveria.imfit.activity.SettingInfo1Activity;
import com.obveria.imfit.activity.UserAgreementActivity;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.okhttp.ServerAddress;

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
public class LoginTest extends AccountSteps {
    private LoginActivity screen;

    @Before
    public void start() throws Exception {
        startServer(true);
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

    private void logIn(String password) {
        type(screen, R.id.username, USER);
        type(screen, R.id.password, password);
        screen.findViewById(R.id.login).performClick();
    }

    private void next(Class<? extends Activity> expected) throws InterruptedException {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        started(screen, expected);
    }

    @Test
    public void firstLoginGoesToTheProfile() throws Exception {
        logIn("secret1");
        next(SettingInfo1Activity.class);
        expectToast(R.string.activity_login);
        assertTrue(app.isUserLoginState());
        assertEquals(USER, app.getUserAccount());
        assertTrue(app.isStatement());
    }

    @Test
    public void wrongPasswordIsShown() throws Exception {
        logIn("secret2");
        expectToast(R.string.activity_login_error_pass);
        assertFalse(app.isUserLoginState());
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
        assertFalse(app.isUserLoginState());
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
    public void loginGoesOverHttpsToTheAppsOwnServer() {
        // without a replacement server, the address the app picks for the locale at start is its own
        String replacement = System.clearProperty(ServerAddress.PROPERTY);
        try {
            app.setRequestConfigIp(false);
            String login = new RequestConfig2().LOGIN_URL;
            assertTrue(login, login.startsWith("https://"));
        } finally {
            System.setProperty(ServerAddress.PROPERTY, replacement);
            app.setRequestConfigIp(false);
        }
        assertEquals(server.url + "/app/userLogin.php", new RequestConfig2().LOGIN_URL);
    }

    @Test
    public void skipLoginGoesToMain() throws Exception {
        screen.findViewById(R.id.Skip_login).performClick();
        next(MainActivity.class);
        assertTrue(screen.isFinishing());
        assertFalse(app.isUserLoginState());
    }
}
