/*
 * Factory methods that each return a new SimpleDateFormat for one fixed pattern, so no two callers
 * share a formatter's mutable state. All use the English locale except CY_CM, which switches to a
 * Chinese year-month pattern when the system language contains "zh". getTimeStamp turns "yyyy-M-d
 * H:m:s" text into Unix seconds, falling back to the current time.
 */
package com.obveria.imfit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class SimpleDateFormatUtil {

    /**
     * 自定义格式
     *
     * @param format 例如 "yyyy-MM-dd HH:mm:ss.SSS"
     */
    public static SimpleDateFormat DIY(String format) {
        // The English locale keeps month and weekday names and digits the same whatever the device
        // language is.
        return new SimpleDateFormat(format, Locale.ENGLISH);
    }

    /**
     * "yyyy.MM.dd"
     */
    public static SimpleDateFormat YMMdd() {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH);
    }

    /**
     * "yyyy.M.d"
     */
    public static SimpleDateFormat YMd() {
        // Single-letter M and d print without zero padding and accept one or two digits when
        // parsing.
        return new SimpleDateFormat("yyyy.M.d", Locale.ENGLISH);
    }


    public static SimpleDateFormat Y_MM_dd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_M_d() {
        return new SimpleDateFormat("yyyy-M-d", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_MM() {
        return new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_M() {
        return new SimpleDateFormat("yyyy-M", Locale.ENGLISH);
    }

    /**
     * A substring test on the system language text, so any value containing "zh" picks the Chinese
     * pattern.
     */
    public static SimpleDateFormat CY_CM() {
        if (SystemUtil.getSystemLanguage().contains("zh")) {
            return new SimpleDateFormat("yyyy年M月", Locale.CHINA);
        }
        return new SimpleDateFormat("yyyy-M", Locale.ENGLISH);
    }

    /**
     * Hours and minutes are not padded: 09:05 formats as "9:5".
     */
    public static SimpleDateFormat Hm() {
        return new SimpleDateFormat("H:m", Locale.ENGLISH);
    }

    public static SimpleDateFormat HHmm() {
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    public static SimpleDateFormat HHmmss() {
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    }

    public static SimpleDateFormat Hms() {
        return new SimpleDateFormat("H:m:s", Locale.ENGLISH);
    }

    public static SimpleDateFormat H() {
        return new SimpleDateFormat("H", Locale.ENGLISH);
    }

    public static SimpleDateFormat mm() {
        return new SimpleDateFormat("mm", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_MM_ddHHmmss() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_M_dHHmmss() {
        return new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_M_dHms() {
        return new SimpleDateFormat("yyyy-M-d H:m:s", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_MM_ddHHmm() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    }

    public static SimpleDateFormat Y_MM_ddHHmmssSSS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public static SimpleDateFormat d() {
        return new SimpleDateFormat("d", Locale.ENGLISH);
    }

    public static SimpleDateFormat dd() {
        return new SimpleDateFormat("dd", Locale.ENGLISH);
    }

    public static SimpleDateFormat M() {
        return new SimpleDateFormat("M", Locale.ENGLISH);
    }

    public static SimpleDateFormat MM() {
        return new SimpleDateFormat("MM", Locale.ENGLISH);
    }

    public static SimpleDateFormat YYYY() {
        return new SimpleDateFormat("yyyy", Locale.ENGLISH);
    }

    public static SimpleDateFormat M_d() {
        return new SimpleDateFormat("M-d", Locale.ENGLISH);
    }

    public static SimpleDateFormat Mxxd() {
        // Day comes first here: day 5 of month 3 formats as "5/3".
        return new SimpleDateFormat("d/M", Locale.ENGLISH);
    }

    public static SimpleDateFormat MM_dd() {
        return new SimpleDateFormat("MM-dd", Locale.ENGLISH);
    }

    public static SimpleDateFormat M_d_Hm() {
        return new SimpleDateFormat("M-d H:m", Locale.ENGLISH);
    }

    /**
     * Returns seconds since the epoch, reading the text in the device's default time zone; null
     * input or text that fails to parse gives the current time instead, and unpadded fields such
     * as "9:5:7" are accepted.
     */
    public static long getTimeStamp(String dataStr) {
        long time = new Date().getTime() / 1000L;
        if (dataStr == null) {
            return time;
        }
        try {
            time = Objects.requireNonNull(Y_M_dHms().parse(dataStr)).getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
