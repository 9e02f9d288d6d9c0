/*
 * Runs a QR-code scan screen whose decoded text becomes the stored device address. onCreate builds
 * the title bar, binds the ZXingView, installs the scan delegate and asks for fine location
 * access. onStart and onStop turn the camera on and off as the screen becomes visible and hidden.
 * A successful scan is passed to mHandler as message 200, carrying the upper-cased text. The
 * handler compares that text with the stored connected device, clears the pairing data when they
 * differ, saves the address and closes the screen.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.util.Utils;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanCodeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private ZXingView mScanView;

    //ota wall
    private String APP_UP_FILE_PATH = SmuuApplication.getApplication().getExternalFilesDir(null) .getAbsolutePath() + "/Firmware/";
    private String APP_UP_FILE_PATH2 = SmuuApplication.getApplication().getExternalFilesDir(null) .getAbsolutePath() + "/wallFiles/rePic/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        initTitleBarView();
        initView();
        initData();
        initRequiredPermission();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Camera and spotting are restarted each time the screen becomes visible, because onStop
        // turns them off; the first start already happens in scanQRCode during onCreate.
        mScanView.startCamera();
        mScanView.startSpot();

        mScanView.showScanRect();
        // The scan does not wait for Bluetooth; this only starts the system screen for turning it
        // on.
        if (!Utils.bluetoothIsOpen()) {
            //蓝牙未开启，打开蓝牙
            Utils.openBluetoothActivity(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mScanView.stopCamera();
        mScanView.stopSpot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScanView.stopCamera();
        mScanView.stopSpot();
        mScanView.onDestroy();
        // Removing queued messages stops a pending message 200 from saving an address or calling
        // finish on an activity that is already destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView(){
        mScanView = (ZXingView) findViewById(R.id.scanView);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void initData(){
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_scan_title);

        scanQRCode();
    }

    @Override
    public void onClick(View v) {
        if(v == mLeft) {
            finish();
        }
    }

    private void scanQRCode() {

        LogUtils.d("gy_view", "ScanCodeActivity onScanQRCode init");
        //扫描监听
        mScanView.setDelegate(new QRCodeView.Delegate() {

            @Override
            public void onScanQRCodeSuccess(String result) {
                LogUtils.d("gy_view", "ScanCodeActivity onScanQRCodeSuccess : " + result);

                // The link state flag is set only for non-empty text, but the vibrate and the
                // address message below run for every result.
                if (!"".equals(result) && result != null){
                    SmuuApplication.getApplication().setIsLinkState("true");
                }
                vibrate();

                // The address check and finish are not done here; they run later as a queued
                // message in mHandler. The text is upper-cased first, so a scan of "ab:cd" is
                // stored as "AB:CD".
                Message message = new Message();
                message.what = 200;
                Bundle data = new Bundle();
                data.putString("address", result.toUpperCase());
                message.setData(data);
                mHandler.sendMessage(message);
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                LogUtils.d("gy_view", "ScanCodeActivity onScanQRCodeError");
                showToast(R.string.activity_scanning_open_camera_failure);
            }

        });

        mScanView.startCamera();
        mScanView.startSpot();
        mScanView.changeToScanQRCodeStyle();
    }

    private final Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback(){

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 200) {
                Bundle data = msg.getData();
                String address = data.getString("address");
                // The comparison is case-sensitive against the stored connected device. A scanned
                // "aa:bb" arrives as "AA:BB", so it matches a stored "AA:BB" but not a stored
                // "aa:bb".
                if(!address.equals(SmuuApplication.getApplication().getConnectDevice())) {
                    //不是已配对过的地址了，清除配对过的列表
                    SmuuApplication.getApplication().setConnectDevice("");
                    SmuuApplication.getApplication().setBTConnectDevice("");
                    // On a mismatch, both stored device fields are emptied, all four
                    // repalaceDeviceToFindTabs flags are set to true, and deleteFiles runs.
                    SmuuApplication.getApplication().repalaceDeviceToFindTabs = new boolean[]{true, true, true,true};
                    deleteFiles();
                }
                LogUtils.d("gy_view", "ScanCodeActivity handleMessage 200 : "+address);
                // The address is saved whether or not it matched, and then the screen closes.
                SmuuApplication.getApplication().setAddress(address);
                finish();
                return true;
            }

            return false;
        }
    }).get());

    /**
     * Request code 100 ties this method to the request below, so EasyPermissions calls it again
     * once the permission is granted.
     */
    @AfterPermissionGranted(100)
    private void initRequiredPermission() {
        // On a device whose brand is "nubia" (ignoring case) and that already has a stored
        // connected device, no location permission is asked for.
        if(SystemUtil.getDeviceBrand().equalsIgnoreCase("nubia") && !SmuuApplication.getApplication().getConnectDevice().equals("") ) {
            return;
        }

        String[] perms = { Manifest.permission.ACCESS_FINE_LOCATION};
        if(!EasyPermissions.hasPermissions(this, perms)){
            //没有授权就再请求权限
            EasyPermissions.requestPermissions(this, this.getString(R.string.permissions_access_location), 100, perms);

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing the result on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the method marked with code 100.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }
}
