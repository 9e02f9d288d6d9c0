package com.obveria.imfit.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obveria.imfit.Host;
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
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashGoesToLoginWithoutAccount() throws Exception {
        assertEquals(LoginActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }

    @Test
    public void splashGoesToMainWhenLoggedIn() throws Exception {
        SmuuApplication.getApplication().setUserLoginState(true);
        assertEquals(MainActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }
}
