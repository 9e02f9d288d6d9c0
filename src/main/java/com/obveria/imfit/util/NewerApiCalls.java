/*
 * Thin forwarders to platform calls that exist only on newer Android levels: NotificationChannel
 * and startForegroundService from API 26, TypefaceSpan(Typeface) from API 28. Callers need to
 * check Build.VERSION before calling them.
 */
package com.obveria.imfit.util;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

import com.obveria.imfit.application.SmuuApplication;

public final class NewerApiCalls {
    public static NotificationChannel newNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static ComponentName startForegroundService(SmuuApplication smuuApplication, Intent intent) {
        return smuuApplication.startForegroundService(intent);
    }

    public static TypefaceSpan newTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static void noOp() {
    }
}
