/*
 * Splash screen that shows an animated background through Glide and waits two seconds on a worker
 * thread. It then opens the main screen if the application reports a logged-in user, or the login
 * screen otherwise. A version check runs before any layout is set: a system version below 6 shows
 * a toast and kills the process five seconds later. The worker thread and the main-thread Handler
 * share the toThread field, and both the handler and onDestroy interrupt and clear it.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;

public class LoadActivity extends BaseActivity {
    private ImageView mGifImageView;

    /**
     * The Handler is created on the main thread, so its messages are handled there. Code 200 is
     * the timer's go signal, 2000 shows the unsupported-version toast and 2001 ends the process.
     * Only the 200 branch returns true.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 200) {
                if (toThread != null) {
                    toThread.interrupt();
                    toThread = null;
                }

                if (SmuuApplication.getApplication().isUserLoginState()) {
                    startActivity(LoadActivity.this, MainActivity.class, 0, true);

                } else {
                    startActivity(LoadActivity.this, LoginActivity.class, 0, true);
                }

                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                return true;

            } else if (msg.what == 2000) {
                showToastLong(R.string.activity_load_version_point);
            } else if (msg.what == 2001) {
                Process.killProcess(Process.myPid());
            }
            return false;
        }
    });


    private ToThread   toThread;//进入界面的线程

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //低版本退出
        if (equalsVersion()) {
            return;
        }

        setContentView(R.layout.activity_load);

        mGifImageView=(ImageView)findViewById(R.id.gifView);
        Glide.with(this)
                .load(R.drawable.load_s_bg)
                .into(mGifImageView);

        setContext(this);
        initData();
        initHealthEn();

    }

    private void initData() {
        // The null check keeps a second call from starting a second timer.
        if (toThread == null) {
            toThread = new ToThread();
            toThread.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages means a 200 already posted cannot start a screen after
        // teardown.
        mHandler.removeCallbacksAndMessages(null);
        if (toThread != null) {
            toThread.interrupt();
            toThread = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    public class ToThread extends Thread {
        @Override
        public void run() {
            try {
                // Two-second splash delay. An interrupt here ends the thread without posting 200,
                // so no navigation follows.
                sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            mHandler.sendEmptyMessage(200);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the first Back press (repeat count 0) so the splash cannot be left while
        // waiting. Other keys and repeats get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 判断版本适配
     */
    private boolean equalsVersion() {
        // Takes the number from the first one or two characters of the version string. "9.0" gives
        // 9, because the second character is '.' or ','. "12" gives 12, from both characters
        // together. A string shorter than two characters keeps the default 6, which passes the
        // check.
        String version = SystemUtil.getSystemVersion();
        char[] chars = version.toCharArray();
        int i = 6;

        if (chars.length > 1) {
            Character c0 = chars[0];
            Character c1 = chars[1];

            if (c1.toString().equals(".") || c1.toString().equals(",")) {
                i = Integer.parseInt(c0.toString());

            } else {
                i = Integer.parseInt(c0.toString() + c1.toString());
            }
        }

        LogUtils.d("gy_view", "android version: " + i);

        // Below 6 the toast shows at once and the exit follows 5000 ms later, and true tells
        // onCreate to stop.
        if (i < 6) {
            mHandler.sendEmptyMessage(2000);
            mHandler.sendEmptyMessageDelayed(2001, 5000);
            return true;
        } else {
            return false;
        }


    }
}
