/*
 * Shows the about screen: the app version, a manual update check, a feedback dialog, and a hidden
 * log overlay started by logo taps. An update check registers this activity as the single response
 * listener on the shared CallManager. The response or failure becomes a Message for handler, which
 * stops the spinner, unregisters the listener and acts on the message code. Five logo taps, once
 * overlay permission is held, start the log float window and close the screen, while a long press
 * removes that window.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.util.LogUtils;
import com.yhao.floatwindow.FloatWindow;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements CallManager.ResponseBodyString {
    private ImageView mLogo;
    /**
     * Counts logo taps toward the overlay trigger; it goes back to 0 only when a long press
     * destroys a showing float window.
     */
    private int clickNum = 0;
    private LinearLayout mUpdate, mFeedbackConsultation;
    private TextView mVersionName;
    private ImageView mProgressBar1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitleBarView();
        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the overlay-permission settings screen re-runs the five-tap check
        // without counting a tap, so granting permission there completes the trigger.
        setWindow(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The update dialog belongs to the base class and may not exist yet, hence the null check.
        if (null != mUpAPKDialog) {
            mUpAPKDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drop pending update results so the callback never touches views after destroy. On
        // finish, MainActivity's onStart has already put its own listener in the shared slot.
        if (!isFinishing()) CallManager.getCallManager().setResponseBodyString(null);
        // Queued result messages are removed too, so none reaches the callback after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_about);
        mProgressBar1 = findViewById(R.id.progressBar);
        mLogo = findViewById(R.id.logo);
        mUpdate = findViewById(R.id.checkUpdates);
        mFeedbackConsultation = findViewById(R.id.feedbackConsultation);
        mVersionName = findViewById(R.id.versionName);
        mVersionName.setText("Version " + SmuuApplication.getApplication().getPackageInfo().versionName);
        mLogo.setOnClickListener(this);
        mUpdate.setOnClickListener(this);
        mFeedbackConsultation.setOnClickListener(this);
        mLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no float window the long press is left unconsumed.
                if (null == FloatWindow.get()) return false;
                if (FloatWindow.get().isShowing()) {
                    try {
                        clickNum = 0;
                        FloatWindow.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        } else if (v == mLogo) {
            setWindow(true);
        } else if (v == mUpdate) {
            // CallManager keeps one listener slot, so registering here replaces any other screen's
            // listener until the handler clears it.
            CallManager.getCallManager().httpUpdateVersion();
            CallManager.getCallManager().setResponseBodyString(this);
            // The spinner keeps rotating until the handler hides it, which happens for a parsed
            // response, a parse error and onFailure alike.
            mProgressBar1.setVisibility(View.VISIBLE);
            Animation operatingAnim = AnimationUtils.loadAnimation(AboutActivity.this, R.anim.rotate2);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            mProgressBar1.setAnimation(operatingAnim);
        } else if (v == mFeedbackConsultation) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(AboutActivity.this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_activity_about_consultation, null);
            View link = view.findViewById(R.id.link);
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink(AboutActivity.this, "https://www.facebook.com/example.vendor");
                }
            });
            alertDialog.setView(view).show();
        }
    }

    /**
     * The callback runs on the looper of the thread that created the activity. Codes: 0 shows a
     * toast, 1 shows the update dialog with the server version in obj, and 2 opens a fixed web
     * link.
     */
    public Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mProgressBar1.clearAnimation();
            mProgressBar1.setVisibility(View.GONE);
            // Clearing the shared listener here means any later response to this request is
            // dropped.
            CallManager.getCallManager().setResponseBodyString(null);
            if (msg.what == 0) {
                showToast(R.string.firmware_activity_update_title);
            } else if (msg.what == 1) {
                String sv = (String) msg.obj;
                showUpAPKDialog(sv);
            } else if (msg.what == 2) {
                openLink(AboutActivity.this, "https://www.pgyer.com/YOUR_APP_ID");
            }
            return false;
        }
    }).get());

    @Override
    public void onResponseString(String data) {
        try {
            String versionName = SmuuApplication.getApplication().getPackageInfo().versionName;
            String cvs = versionName.replace(".", ",");
            // Splitting on commas avoids split's regex, where a bare dot would match every
            // character; 2.2.8 gives 2, 2 and 8.
            String[] split = cvs.split(",");
            // Versions are compared part by part as numbers: a server "2.3.0" is newer than
            // "2.2.10".
            int cv = Integer.parseInt(versionName.replace(".", ""));
            JSONObject jsonObject = new JSONObject(data);
            String sv = jsonObject.getString("android");
            // a is the message code used when the server version is newer: it stays 2 for a test
            // build, which reads android_test, and becomes 1 otherwise.
            int a = 2;
            // a patch number above 100 marks a test build, which checks the test channel
            int vc = Integer.parseInt(split[2]);
            if (vc > 100) {
                sv = jsonObject.getString("android_test");
            } else {
                a = 1;
            }

            int sv_i = Integer.parseInt(sv.replace(".", ""));
            LogUtils.i("wl", "AboutActivity update clientVersionName: " +  versionName + " *** serverVersionName: " + sv);
            LogUtils.d("wl", "AboutActivity update cv: " + cv + " *** sv: " + sv_i);
            int what = 0;
            // An equal or older server version gives code 0; server 2.2.8 against client 2.2.8
            // compares to 0, while 2.2.9 compares positive and sends a.
            if (compareVersions(sv, versionName) <= 0) {
                what = 0;
            } else {
                what = a;
            }
            // Message.obtain(handler) sets the target, so sendMessage delivers it to the callback
            // above.
            Message message = Message.obtain(handler);
            message.what = what;
            message.obj = sv;
            handler.sendMessage(message);
        } catch (Exception e) {
            LogUtils.e("wl", "AboutActivity onResponseString Exception: " + e.getMessage());
            handler.sendEmptyMessage(0);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        handler.sendEmptyMessage(0);
    }

    /** Compares dotted versions part by part as numbers: negative, 0 or positive. */
    static int compareVersions(String a, String b) {
        // split takes a regex, so the dot must be escaped.
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        // Missing parts count as 0, so 2.2 equals 2.2.0; parts compare as numbers, so 2.2.10 ranks
        // above 2.2.9 because 10 > 9.
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private boolean isCanDrawOverlays() {
        // Without permission this opens the system overlay settings and returns false, leaving
        // clickNum at 5 so onRestart can finish the trigger.
        if (!Settings.canDrawOverlays(AboutActivity.this)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            AboutActivity.this.startActivity(intent);
            return false;
        }
        return true;
    }

    private void setWindow(boolean isOnClick) {
        if (isOnClick) {
            clickNum = clickNum + 1;
        }
        // Only exactly 5 fires; a sixth tap moves past it, and later taps never fire again until a
        // long press resets the count.
        if (clickNum == 5) {
            if (isCanDrawOverlays()) {
                // An existing float window is kept rather than recreated; the screen closes either
                // way once permission is held.
                if (null == FloatWindow.get()) {
                    SmuuApplication.getApplication().initLogFloatWindow();
                }
                finish();
            }
        }
    }

}
