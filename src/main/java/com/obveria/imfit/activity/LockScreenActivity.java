/*
 * Activity whose window can show over the lock screen, shrunk to a single pixel. It finishes as
 * soon as the screen is found on, which is checked at creation and on every resume. It also
 * finishes when a "finish" broadcast arrives. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.obveria.imfit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obveria.imfit.R;
import com.obveria.imfit.util.LogUtils;

public class LockScreenActivity extends AppCompatActivity {
    private BroadcastReceiver endReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //灭屏后显示界面
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_lock_screen);
        LogUtils.d("gy", "LockScreenActivity onCreate");
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Reducing the window to 1×1 keeps the activity from covering the display.
        attrs.height = 1;
        attrs.width = 1;
        getWindow().setAttributes(attrs);

        //注册结束的广播接收器
        endReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter endFilter = new IntentFilter("finish");
        // From Android 13 (TIRAMISU) the receiver is registered as not exported, so only
        // broadcasts from this app reach it. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(endReceiver, endFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(endReceiver, endFilter);
        }

        checkScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkScreen();
    }

    //检查是否需要结束activity
    private void checkScreen() {
        PowerManager mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //如果屏幕打开，则关闭
        if (mPowerManager.isScreenOn()) {
            Log.d("gy", "LockScreenActivity finish");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (endReceiver != null) {
            unregisterReceiver(endReceiver);
        }
    }


}
