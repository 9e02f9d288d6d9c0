package com.obveria.imfit.util;

import android.Manifest;

/**
 * The runtime permissions that forwarding calls, SMS and contacts to the watch needs. Answering
 * and ending calls from the watch uses ANSWER_PHONE_CALLS from Android 8 (API 26) on and
 * CALL_PHONE (the hidden ITelephony path) before it.
 */
public class ImfitPermissionsUtil {
    public static final String[] permissions4 = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.ANSWER_PHONE_CALLS};

    public static final String[] permissions4_26_Before = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS,
            Manifest.permission.CALL_PHONE};
}
