package com.obveria.imfit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void endProcess() {
        Host.freshProcess();
    }

    private Intent splashThenNext() throws InterruptedException {
        Host.serveSmuuService();
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // the splash waits 2 s on a thread of its own
        Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashGoesToLoginWithoutAccount() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }

    @Test
    public void splashGoesToMainWhenLoggedIn() throws Exception {
        SmuuApplication.getApplication().setUserLoginState(true);
        Intent next = splashThenNext();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pages = main.findViewById(R.id.viewPager);
        ViewGroup tabs = main.findViewById(R.id.alphaIndicator);
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals(4, tabs.getChildCount());
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getCurrentItem());
    }
}
