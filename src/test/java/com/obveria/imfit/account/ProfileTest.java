package com.obveria.imfit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obveria.imfit.Host;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.SettingInfo1Activity;
import com.obveria.imfit.activity.SettingInfo2Activity;
import com.obveria.imfit.activity.TargetActivity;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.view.MyRulerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the first-run profile; job 9: the daily step goal. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountSteps {
    @Before
    public void start() throws Exception {
        startServer(true);
        Host.serveSmuuService();
        loggedIn();
    }

    /** Drags the ruler slowly (no fling) so that it moves by the given value (a tick of 1 is 8 dp wide). */
    private static void drag(MyRulerView ruler, float by) {
        float px = by * 8 * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 1000 - px, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 1000 - px, 10, 0));
    }

    @Test
    public void firstRunProfileIsSaved() throws Exception {
        SettingInfo1Activity first = Robolectric.buildActivity(SettingInfo1Activity.class).setup().get();
        first.findViewById(R.id.man).performClick();
        type(first, R.id.userName, "Ann");
        first.findViewById(R.id.userBirth).performClick();
        pick(first.getString(R.string.dialog_prompt_ok), "1985", "6", "15");
        assertEquals("1985-6-15", text(first, R.id.userBirth));
        first.findViewById(R.id.next).performClick();
        Intent next = started(first, SettingInfo2Activity.class);

        SettingInfo2Activity second = Robolectric.buildActivity(SettingInfo2Activity.class, next).setup().get();
        MyRulerView height = second.findViewById(R.id.rulerHeight);
        MyRulerView weight = second.findViewById(R.id.rulerWeight);
        // untouched, the rulers stand at what an untouched save stores (the profile's defaults)
        assertEquals(Float.parseFloat(new UserEn().height), height.getFirstScale(), 0f);
        assertEquals(Float.parseFloat(new UserEn().weight), weight.getFirstScale(), 0f);
        drag(height, 172 - height.getFirstScale());
        drag(weight, 70 - weight.getFirstScale());
        second.findViewById(R.id.save).performClick();
        expectToast(R.string.activity_setting_info2_save_success);
        started(second, MainActivity.class);

        JSONObject info = account().getJSONObject("userinfo");
        assertEquals("Ann", info.getString("username"));
        assertEquals("1", info.getString("usersex"));
        assertEquals("1985-6-15", info.getString("userbirth"));
        assertEquals("172", info.getString("userheight"));
        assertEquals("70", info.getString("userweight"));
        assertEquals("172", app.getUserEn().height);
    }

    @Test
    public void dailyStepGoalIsSet() {
        TargetActivity screen = Robolectric.buildActivity(TargetActivity.class).setup().get();
        View bar = screen.findViewById(R.id.seekBar);
        assertTrue(bar.getWidth() > 0);
        // the bar runs 0..100 thousand steps between its thumb's 10 dp radii; the user touches 8.5 thousand
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float x = radius + (bar.getWidth() - 2 * radius) * 0.085f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 10, 0));
        assertTrue(text(screen, R.id.progressText).startsWith("8000"));
        screen.findViewById(R.id.save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("8000", app.getUserEn().goal);
    }
}
