package com.obveria.imfit.zxing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.obveria.imfit.util.LogUtils;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/**
 * The QR scanner of the pairing screen. Once tied to its activity (synchLifeStart) it scans while
 * the activity is started, stops the camera when it stops and lets it go when it is destroyed. A
 * scanned code is handed, trimmed, to OnCallBackStringMac; an empty one is ignored and scanning
 * goes on.
 */
public class CusScanView2 extends ZXingView implements QRCodeView.Delegate {

    public interface OnCallBackStringMac {
        void stringMac(String mac);
    }

    private OnCallBackStringMac onCallBackStringMac;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public CusScanView2(Context context) {
        this(context, null);
    }

    public CusScanView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDelegate(this);
    }

    public void setOnCallBackStringMac(OnCallBackStringMac onCallBackStringMac) {
        this.onCallBackStringMac = onCallBackStringMac;
    }

    /**
     * Follows the activity's life from now on; scanning starts at once if it is already visible.
     */
    public void synchLifeStart(final Activity activity) {
        if (lifecycleCallbacks != null) {
            return;
        }
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
                if (a == activity) {
                    startScan();
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity) {
                    stopCamera();
                    stopSpot();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    onDestroy();
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    lifecycleCallbacks = null;
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (activity.getWindow().getDecorView().isShown()) {
            startScan();
        }
    }

    private void startScan() {
        startCamera();
        changeToScanQRCodeStyle();
        startSpotAndShowRect();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.d("gy_view", "CusScanView2 onScanQRCodeSuccess: " + result);
        if (result == null || result.trim().isEmpty()) {
            startSpot();
            return;
        }
        stopSpot();
        if (onCallBackStringMac != null) {
            onCallBackStringMac.stringMac(result.trim());
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e("gy_view", "CusScanView2 camera could not be opened");
    }
}
