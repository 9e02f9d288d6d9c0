/*
 * Shows a portrait scanning screen whose CusScanView2 reports a device MAC address. On that
 * callback the app-wide connection, activity totals and reminder settings held by SmuuApplication
 * are reset, the upper-cased address is stored, and the screen closes. onCreate builds the title
 * bar and view before asking for fine location permission. onStart asks the user to turn Bluetooth
 * on whenever the screen becomes visible with it off.
 */
package com.obveria.imfit.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.util.Utils;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;

public class CaptureActivity extends BaseActivity {

    /**
     * Bundle key under which activityResult hands a result string back to the calling activity.
     */
    public static final String EXTRA_STRING = "extra_string_code";

    private CusScanView2 mZxingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
        initTitleBarView();
        initView();
        initRequiredPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start rather than only at creation, so coming back from the Bluetooth
        // prompt with Bluetooth still off prompts again.
        if (!Utils.bluetoothIsOpen()) {
            Utils.openBluetoothActivity(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            finish();
        }
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_scan_title);
        mZxingView = this.findViewById(R.id.zxingview);
        mZxingView.synchLifeStart(this);
        // 返回mac地址
        mZxingView.setOnCallBackStringMac(new CusScanView2.OnCallBackStringMac() {
            @Override
            public void stringMac(String mac) {
                // Clearing both stored connections and zeroing the run, distance and calorie
                // totals makes the newly scanned device start from a blank state instead of
                // showing the previous device's data.
                SmuuApplication.getApplication().setConnectDevice("");
                SmuuApplication.getApplication().setBTConnectDevice("");
                SmuuApplication.getApplication().repalaceDeviceToFindTabs = new boolean[]{true, true, true, true};
                SmuuApplication.getApplication().setCurrentRun("0");
                SmuuApplication.getApplication().setCurrentDistance("0.0");
                SmuuApplication.getApplication().setCurrentCalorie("0.0");
                SmuuApplication.getApplication().setRemindersEn(null); // 清理提醒
                SmuuApplication.getApplication().setDrinkType("device_set_drinkwater", 0); // 饮水提醒设置为关闭
                SmuuApplication.getApplication().setSedentary("0"); // 久坐时间为关闭
                SmuuApplication.getApplication().setHandSwitch(false);
                vibrate();
                // Stored upper-case, so a scanned "aa:bb:cc:dd:ee:ff" is saved as
                // "AA:BB:CC:DD:EE:FF", the same form ScanningActivity stores.
                mac = mac.toUpperCase();
                LogUtils.d("gy_view", "CaptureActivity 200 : " + mac);
                SmuuApplication.getApplication().setAddress(mac);
                // finish only schedules the close, so deleteFiles still runs on this thread right
                // afterwards.
                finish();
                deleteFiles();
            }
        });
    }

    private void activityResult(String result) {
        // Skipped once the activity is finishing, so a later call cannot replace a result that was
        // already set.
        if (!isFinishing()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_STRING, result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // nubia 在已有连接设备时不请求定位权限
    private void initRequiredPermission() {
        if (SystemUtil.getDeviceBrand().equalsIgnoreCase("nubia") && !SmuuApplication.getApplication().getConnectDevice().equals("")) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 200 is the request code returned with the grant result.
            ActivityCompat.requestPermissions(CaptureActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    200);
        }
    }
}
