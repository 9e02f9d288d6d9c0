/*
 * Holds the seven string resource ids used as alarm repeat-day labels, read by array index
 * starting at 0.
 */
package com.obveria.imfit.util;

import com.obveria.imfit.R;

public class RepeatAlarmInfoRIDUtil {
    public static int[] dayList = new int[]{R.string.fragment_alarm_text_0, R.string.fragment_alarm_text_1, R.string.fragment_alarm_text_2,
            R.string.fragment_alarm_text_3, R.string.fragment_alarm_text_4, R.string.fragment_alarm_text_5, R.string.fragment_alarm_text_6};
}
