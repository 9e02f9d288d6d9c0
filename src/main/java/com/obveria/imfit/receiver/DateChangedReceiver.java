package com.obveria.imfit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obveria.imfit.util.LogUtils;

public class DateChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("msg");
        // The broadcast is logged only when it carries a "msg" extra. Otherwise it is ignored.
        if (msg != null) {
            LogUtils.d("gy","------ DateChangedReceiver : "+msg);
        }
    }
}
