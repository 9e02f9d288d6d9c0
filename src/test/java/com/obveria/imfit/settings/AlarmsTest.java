package com.obveria.imfit.settings;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.AlarmActivity;
import com.obveria.imfit.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import watch.StandInWatch;

/** Job 15: alarms (AlarmActivity) add, edit, repeat days, switch and delete, as the watch then holds them. */
public class AlarmsTest extends Screens {
    @Test
    public void alarmsOnTheWatch() {
        MainActivity main = deviceTab();
        StandInWatch watch = StandInWatch.running();
        main.findViewById(R.id.alarmSetting).performClick();
        AlarmActivity screen = next(main, AlarmActivity.class);
        idle();
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(0, list.getAdapter().getCount());

        // add 07:05 on the first and third day of the week
        screen.findViewById(R.id.addAlarm).performClick();
        TimePicker picker = screen.findViewById(R.id.timePicker);
        picker.setHour(7);
        picker.setMinute(5);
        screen.findViewById(R.id.repeat).performClick();
        idle();
        Dialog days = ShadowDialog.getLatestDialog();
        ListView dayList = days.findViewById(R.id.listView);
        row(dayList, 0).findViewById(R.id.checkBox).performClick();
        row(dayList, 2).findViewById(R.id.checkBox).performClick();
        days.findViewById(R.id.ok).performClick();
        screen.findViewById(R.id.right_button).performClick();
        idle();
        assertEquals("1,07:05|1010000|0|1|1", watch.getSetting(13));
        assertEquals(1, list.getAdapter().getCount());

        // edit it to 08:30
        list.performItemClick(row(list, 0), 0, 0);
        picker.setHour(8);
        picker.setMinute(30);
        screen.findViewById(R.id.right_button).performClick();
        idle();
        assertEquals("1,08:30|1010000|0|1|1", watch.getSetting(13));

        // switch it off
        tap(row(list, 0).findViewById(R.id.isSwitch));
        assertEquals("1,08:30|1010000|0|1|0", watch.getSetting(13));

        // the watch's list is what the screen shows when opened again
        screen.finish();
        main.findViewById(R.id.alarmSetting).performClick();
        screen = next(main, AlarmActivity.class);
        idle();
        list = screen.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());

        // swipe the row left and delete it
        swipeLeft(list, row(list, 0));
        ((ViewGroup) row(list, 0)).getChildAt(1).performClick();
        idle();
        assertEquals("0", watch.getSetting(13));
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Days ticked in the repeat dialog and then cancelled are not saved: the watch gets the days the screen shows. */
    @Test
    public void cancelledRepeatDaysAreNotSaved() {
        MainActivity main = deviceTab();
        StandInWatch watch = StandInWatch.running();
        main.findViewById(R.id.alarmSetting).performClick();
        AlarmActivity screen = next(main, AlarmActivity.class);
        idle();

        screen.findViewById(R.id.addAlarm).performClick();
        TimePicker picker = screen.findViewById(R.id.timePicker);
        picker.setHour(7);
        picker.setMinute(5);
        screen.findViewById(R.id.repeat).performClick();
        idle();
        Dialog days = ShadowDialog.getLatestDialog();
        ListView dayList = days.findViewById(R.id.listView);
        row(dayList, 0).findViewById(R.id.checkBox).performClick();
        days.findViewById(R.id.cancel).performClick();
        assertEquals(screen.getString(R.string.device_set_alarm_clock_day_zero),
                ((TextView) screen.findViewById(R.id.repeatTxt)).getText().toString());
        screen.findViewById(R.id.right_button).performClick();
        idle();
        assertEquals("1,07:05|0000000|0|1|1", watch.getSetting(13));
    }

    private static void swipeLeft(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, y, 0));
        idle();
    }
}
