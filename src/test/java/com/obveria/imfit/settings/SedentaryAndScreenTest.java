package com.obveria.imfit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.obveria.imfit.R;
import com.obveria.imfit.WatchHost;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.RaiseHandBrightActivity;
import com.obveria.imfit.activity.ScreenQuenchingSetActivity;
import com.obveria.imfit.activity.SedentaryActivity;
import com.obveria.imfit.application.SmuuApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import watch.StandInWatch;

/**
 * Job 16: the sedentary reminder (SedentaryActivity, from the device tab), the raise-to-wake window
 * (RaiseHandBrightActivity) and the screen-off time (ScreenQuenchingSetActivity); the T89's device tab
 * hides the rows of the last two, so they are started directly.
 */
public class SedentaryAndScreenTest extends Screens {
    @Test
    public void sedentaryRaiseToWakeAndScreenOffReachTheWatch() {
        MainActivity main = deviceTab();
        StandInWatch watch = StandInWatch.running();

        // sedentary: a reminder after 30 minutes of sitting
        main.findViewById(R.id.sedentarySwitch).performClick();
        SedentaryActivity sedentary = next(main, SedentaryActivity.class);
        idle();
        ListView times = sedentary.findViewById(R.id.listview);
        row(times, 1).findViewById(R.id.isSwitch).performClick();
        WatchHost.idleUntil(() -> "30".equals(SmuuApplication.getApplication().getSedentary()), "the watch confirms");
        assertEquals("30", watch.getSetting(12));
        assertTrue(((Switch) row(times, 1).findViewById(R.id.isSwitch)).isChecked());

        // raise to wake: the screen shows the watch's window (from its info at connect); the user turns it on
        RaiseHandBrightActivity raise = Robolectric.buildActivity(RaiseHandBrightActivity.class).setup().get();
        Switch on = raise.findViewById(R.id.switchBtn);
        TextView end = raise.findViewById(R.id.endTime);
        assertEquals("08:00", ((TextView) raise.findViewById(R.id.startTime)).getText().toString());
        assertEquals("22:00", end.getText().toString());
        assertFalse(on.isChecked());
        tap(on);
        assertEquals("08:00|22:00|1", watch.getSetting(80));
        // an end before the start is refused
        pickTime(raise, R.id.endTimeLayout, 7, 0);
        assertEquals(raise.getString(R.string.activity_raise_hand_bright_toast_set_time_point2), ShadowToast.getTextOfLatestToast());
        assertEquals("22:00", end.getText().toString());
        pickTime(raise, R.id.endTimeLayout, 21, 30);
        assertEquals("08:00|21:30|1", watch.getSetting(80));

        // screen-off time: the screen shows the watch's 5 s, the user picks 30 s
        ScreenQuenchingSetActivity screenOff = Robolectric.buildActivity(ScreenQuenchingSetActivity.class).setup().get();
        idle();
        assertTrue(((CheckBox) screenOff.findViewById(R.id.check_5)).isChecked());
        tap(screenOff.findViewById(R.id.check_30));
        assertEquals("30", watch.getSetting(23));
        assertFalse(((CheckBox) screenOff.findViewById(R.id.check_5)).isChecked());
    }

    /** Opens the time picker with a row's click, turns its hour and minute wheels, confirms. */
    private static void pickTime(RaiseHandBrightActivity screen, int row, int hour, int minute) {
        screen.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(3).setValue(hour);
        wheels.get(4).setValue(minute);
        withText(picker.getWindow().getDecorView(), screen.getString(R.string.dialog_prompt_ok)).performClick();
        idle();
    }

    private static void collect(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
