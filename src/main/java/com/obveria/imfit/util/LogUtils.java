/*
 * Gates Android logging behind a static switch and forwards error messages to an optional static
 * listener. init returns a new instance whose setters write static fields, so a setting made on
 * any instance applies to every caller. d and i print only when the switch is on; e notifies the
 * listener first, whatever the switch, then prints if on.
 */
package com.obveria.imfit.util;

import android.util.Log;

public class LogUtils {
    public static OnLogChangeListener onLogChangeListener;
    /**
     * Defaults to false, so nothing reaches logcat until setOpenLog(true) is called.
     */
    private static boolean openLog;
    public static final String APP_NAME = "IMFitPro_";

    public void setOnLogChangeListener(OnLogChangeListener onLogChangeListener) {
        LogUtils.onLogChangeListener = onLogChangeListener;
    }

    public static LogUtils init() {
        return new LogUtils();
    }

    public static boolean isOpenLog() {
        return openLog;
    }

    public void setOpenLog(boolean openLog) {
        LogUtils.openLog = openLog;
    }

    public static void d(String tag, String msg) {
        if (isOpenLog()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isOpenLog()) {
            Log.i(tag, msg);
        }
    }


    public static void e(String tag, String msg) {
        if (onLogChangeListener != null) {
            onLogChangeListener.logChange(msg);
        }
        if (isOpenLog()) {
            Log.e(tag, msg);
        }
    }

    public static String MYLOG_PATH_SDCARD_DIR_ERROR = "/IMFIT/Logcat/Error/";// 日志文件在sdcard中的路径
    public static String MY_ERROR_LOG_FILE_NAME = "-Error_log.txt";

    public interface OnLogChangeListener {
        void logChange(String log);
    }

}
