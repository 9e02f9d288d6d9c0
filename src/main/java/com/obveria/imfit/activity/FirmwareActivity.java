/*
 * Runs a firmware update screen for two chip platforms, chosen by a stored platform string. "1"
 * drives a PHY OTACore upgrade from a .hex file. "2" drives an RTK GattDfuAdapter upgrade from
 * .bin files, optionally after a resource file is sent over the app's own Bluetooth manager. On
 * start it checks storage or media permission, then searchFile lists firmware already in the app's
 * Firmware folder; an empty folder triggers a server check, and a newer version reveals a download
 * button whose finished files lead, after a rescan, to the update button. Server, download and RTK
 * error results are posted to mHandler, PHY callbacks use runOnUiThread, and a finished update
 * deletes the folder's files and clears the app-wide update flag.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.phy.otalib.ble.OTACallback;
import com.phy.otalib.ble.OTACore;
import com.phy.otalib.model.PhyDevice;
import com.phy.otalib.scan.PhyScanCallback;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as its own EasyPermissions callback, CallManager response receiver and click listener, so
 * all three kinds of event land in the methods below.
 */
public class FirmwareActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, CallManager.ResponseBodyString, View.OnClickListener {
    /**
     * Created only when platform contains "1"; it stays null otherwise, which updateFirware and
     * onDestroy both check.
     */
    private OTACore otaCore;
    /**
     * Message codes dispatched by mHandler; each must stay distinct because handleMessage matches
     * them by equality only.
     */
    private final int MSG_SUCCESS = 200;
    private final int MSG_ERROR = 201;
    private final int MSG_DOWNDLOAD_OVER = 202;
    private final int MSG_DOWNDLOAD_ERROR = 203;
    private final int MSG_OTHERR = 206;
    private final int UPDATE_RES_SUCCESS = 208;
    private final int RECONNECT_BLE = 209;
    private final int ERROR_BLE = 210;
    /**
     * MAC of the bound device, read from the application; onClick treats "" as no bound device and
     * starts no update.
     */
    private String connectDeviceMac;
    /**
     * Overwritten in initData; because the checks use contains, a value holding "1" is handled as
     * PHY before "2" is ever tested.
     */
    private String platform = "1";
    private String deivceCode = "";//设备型号
    private String filePath;
    private String otaMac;
    /**
     * Computed once when the activity is constructed; download, search and delete all use this one
     * folder, so anything left in it is offered as firmware on the next visit.
     */
    private final String APP_UP_FILE_PATH = SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/Firmware/";
    /**
     * Version string from the server, shown and stored app-wide on MSG_SUCCESS.
     */
    private String versions = "";
    /**
     * Slot 0 holds the PHY file URL and slot 1 the RTK file URL, filled in onResponseString; a
     * non-null slot 0 also shifts the pro-file download and RTK progress texts into the 50 to 100
     * range.
     */
    private String[] version_urls = new String[2];
    /**
     * Absolute paths of update files found by searchFile; it is cleared at the start of each scan,
     * so repeated scans never duplicate entries.
     */
    private List<String> fileList = new ArrayList<>();
    private TextView mUpdateProgressPoint, mPointText;
    private LinearLayout mPointTexts;
    private Button mDownloadUpdateProgressPoint, mDownloadStart, mUpdateStart;
    private LinearLayout mPointLayout;

    /**
     * Receives the resource-file transfer events started in updateRTK; it is registered there and
     * unregistered in onDestroy.
     */
    private SmuuBluetoothManager.onSmartWallListener onSmartWallListener = new SmuuBluetoothManager.onSmartWallListener() {
        @Override
        public void showDialog() {
            mDownloadUpdateProgressPoint.setVisibility(View.VISIBLE);
        }

        @Override
        public void isWallSuccessful(boolean isSuccessful) {
            // A successful resource transfer moves straight on to the chip firmware stage through
            // connectRTKDevice.
            if (isSuccessful) {
                connectRTKDevice();
            } else showToastLong(R.string.fragment_smart_tuisong_erorr_p_re);
        }

        @Override
        public void lowBattery() {
            // Low battery hides the progress label and re-enables the update button so the user
            // can retry.
            mDownloadUpdateProgressPoint.setVisibility(View.GONE);
            mUpdateStart.setClickable(true);//按钮可以点击
        }

        @Override
        public void setProgress(final int progress) {
            // Values of 0 and 1 are ignored; larger ones are halved because the resource file
            // fills the first half of the bar, e.g. 90 shows as 45 %.
            if (progress > 1) {
                LogUtils.d("ts", "FirmwareActivity onSmartWallListener setProgress : " + progress);
                int pro = progress / 2;
                LogUtils.i("ts", "FirmwareActivity onSmartWallListener setProgress2 : " + pro + " %");
                mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_res_file) + pro + " %");
            }
        }
    };
    /**
     * Created only when platform contains "2"; connectRemoteDevice uses it directly, so the RTK
     * path depends on that platform value.
     */
    private GattDfuAdapter mGattDfuAdapter;//RTK ota
    /**
     * Drives the RTK sequence: connectRemoteDevice leads to state changes here, the prepared state
     * starts the OTA with the "pro" .bin file, and progress and errors flow back to the views and
     * mHandler.
     */
    private DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int i) {
            super.onStateChanged(i);
            // The numeric states are matched as the log text names them; only the prepared state
            // acts, and the others are just logged.
            if (i == 258) {
                //初始化完成
                LogUtils.i("wl", "onStateChanged STATE_INIT_OK: " + i);
            } else if (i == 527) {
                LogUtils.i("wl", "onStateChanged STATE_PREPARED: " + i);
                //配置OTA
                mOtaDeviceInfo = mGattDfuAdapter.getOtaDeviceInfo();//获取配置
                // A fresh default config for each attempt; start_RTK_OTA sets its address, file
                // path and check flags.
                DfuConfig dfuConfig = new DfuConfig();//ota配置
                //开始ota
                start_RTK_OTA(connectDeviceMac, selectorOtaFilePath("pro", ".bin"), dfuConfig, mOtaDeviceInfo);
            } else if (i == 4097 || i == 4098) {
                LogUtils.i("wl", "onStateChanged STATE_DISCONNECTED: 4097");
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
            // A target info change restarts the OTA with the new info and a new config, so the
            // procedure can begin from here as well as from the prepared state.
            super.onTargetInfoChanged(otaDeviceInfo);
            LogUtils.i("wl", "onTargetInfoChanged");
            //重新配置otaDeviceInfo
            mOtaDeviceInfo = otaDeviceInfo;
            DfuConfig dfuConfig = new DfuConfig();
            start_RTK_OTA(connectDeviceMac, selectorOtaFilePath("pro", ".bin"), dfuConfig, mOtaDeviceInfo);
        }

        @Override
        public void onError(int i, int i1) {
            super.onError(i, i1);
            LogUtils.i("wl", "onError i: " + i + ", i1: " + i1);
            //ota发生错误
            Message msg = Message.obtain();
            msg.what = ERROR_BLE;
            msg.obj = i1;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onProcessStateChanged(int i, Throughput throughput) {
            super.onProcessStateChanged(i, throughput);
            //ota进度信息
            if (i == 514) {
                //开始
                LogUtils.i("wl", "onProcessStateChanged PROGRESS_STARTED: " + i);
            } else if (i == 521) {
                LogUtils.i("wl", "onProcessStateChanged PROGRESS_START_DFU_PROCESS: " + i);
            } else if (i == 258) {
                // Here 258 is a process state, logged as image-active success, and is separate
                // from the 258 tested in onStateChanged.
                LogUtils.i("wl", "onProcessStateChanged PROGRESS_IMAGE_ACTIVE_SUCCESS: " + i);

                //ota成功
                mUpdateProgressPoint.setText(R.string.firmware_activity_update_complete2);
                // Success resets the progress label to its idle text and hides the update button,
                // then deletes the downloaded files so searchFile will not offer them again.
                mDownloadUpdateProgressPoint.setVisibility(View.GONE);
                mDownloadUpdateProgressPoint.setText(R.string.firmware_activity_update_info);
                mUpdateStart.setClickable(true);//按钮可以点击
                mUpdateStart.setVisibility(View.GONE);//更新成功隐藏升级按钮
                deleteAllOTAFile();//删除固件文件
                SmuuApplication.getApplication().setUpdateOtaPoint(false);//清除全局的固件更新标志
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            LogUtils.i("wl", "onProgressChanged");
            //ota进度
            int progress = dfuProgressInfo.getProgress();
            int totalProgress = dfuProgressInfo.getTotalProgress();
            // With a PHY URL in slot 0, the DFU progress is shown in the 50 to 100 range, e.g. 60
            // becomes 80 %; otherwise it is shown unchanged.
            if (version_urls[0] != null) {
                mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_pro_file) + (progress / 2 + 50) + " %");
            } else {
                mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_pro_file) + progress + " %");
            }
            LogUtils.i("wl", "onProgressChanged progress: " + progress + ", totalProgress: " + totalProgress);
        }
    };

    private OtaDeviceInfo mOtaDeviceInfo;
    /**
     * Holds the one scanned device handed to OTACore; it is cleared before each add, so only a
     * single target is ever set.
     */
    List<PhyDevice> selectedList = new ArrayList<>();
    /**
     * PHY OTA results; each callback that touches views wraps the change in runOnUiThread.
     */
    private final OTACallback otaCallback = new OTACallback() {
        @Override
        public void onDeviceStateChange(int state) {
            LogUtils.d("wl", "FirmWareActivity otaCallback onDeviceStateChange state: " + state);
        }


        @Override
        public void onProgress(int key, final int progress) {
            LogUtils.d("wl", "FirmWareActivity update onProcess: " + progress + "%");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_pro_file) + progress + "%");
                    // Repeated on every progress tick, which keeps the update button disabled for
                    // the whole transfer.
                    mUpdateStart.setClickable(false);//按钮不可以点击
                }
            });
        }

        @Override
        public void onFailed(final int errorCode) {
            OTACallback.super.onFailed(errorCode);
            LogUtils.d("wl", "FirmWareActivity onError");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_error) + errorCode);
                    mDownloadUpdateProgressPoint.setVisibility(View.GONE);
                    mDownloadUpdateProgressPoint.setText(R.string.firmware_activity_update_info);
                    mUpdateStart.setClickable(true);//按钮可以点击
                }
            });
        }

        @Override
        public void onComplete(int state, PhyDevice device) {
            LogUtils.d("wl", "FirmWareActivity onUpdateComplete");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int succ;
                    // Device code "1021" gets its own completion text, matching the separate hint
                    // that searchFile shows for it.
                    if (deivceCode.equals("1021")) {
                        succ = R.string.firmware_activity_update_complete2;
                    } else {
                        succ = R.string.firmware_activity_update_complete;
                    }
                    mUpdateProgressPoint.setText(succ);
                    mDownloadUpdateProgressPoint.setVisibility(View.GONE);
                    mDownloadUpdateProgressPoint.setText(R.string.firmware_activity_update_info);
                    mUpdateStart.setVisibility(View.GONE);//更新成功隐藏升级按钮
                    deleteAllOTAFile();//删除固件文件
                }
            });
            // These run at once on the callback's thread, not inside the posted Runnable, and
            // clear the stored new version and the app-wide update flag.
            SmuuApplication.getApplication().setNewSoftwareVersion("");
            SmuuApplication.getApplication().setUpdateOtaPoint(false);//清除全局的固件更新标志
        }
    };
    /**
     * Built on the Looper of the thread constructing the activity, the main thread, so every case
     * below runs on the UI thread whichever thread posted it; unknown codes return false.
     */
    private final Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_SUCCESS) {
                // A newer server version is stored app-wide and the download button is shown.
                SmuuApplication.getApplication().setNewSoftwareVersion(versions);
                mUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_title2) + versions);
                mDownloadStart.setVisibility(View.VISIBLE);
                return true;
            }
            if (msg.what == MSG_ERROR) {
                showToast(R.string.activity_http_failed);
                return true;
            }
            if (msg.what == MSG_OTHERR) {
                showToast(R.string.firmware_activity_update_title3);
                return true;
            }
            if (msg.what == MSG_DOWNDLOAD_OVER) {
                // Runs after the 1000 ms delay posted by the download callback; the rescan finds
                // the new files and swaps the download button for the update button.
                searchFile();//检查文件
                mDownloadUpdateProgressPoint.setVisibility(View.GONE);//进度显示
                mDownloadUpdateProgressPoint.setText(R.string.firmware_activity_update_info);
                return true;
            }
            if (msg.what == MSG_DOWNDLOAD_ERROR) {
                // A failed download empties the folder so that a partial file is not picked up as
                // firmware by a later scan.
                deleteAllOTAFile();//删除固件文件
                showToast(R.string.firmware_activity_down_error);
                mDownloadUpdateProgressPoint.setVisibility(View.GONE);//进度显示
                return true;
            }
            if (msg.what == UPDATE_RES_SUCCESS) {
                // Fired 2000 ms after connectRTKDevice dropped the normal link, so the DFU
                // connection starts only after that disconnect was issued.
                connectRemoteDevice(connectDeviceMac);//连接设备
                return true;
            }
            if (msg.what == RECONNECT_BLE) {
                // Reconnects the normal band link to the trimmed otaMac.
                SmuuApplication.getBandUtil().connectDevice(otaMac, false);//连接设备
                return true;
            }
            if (msg.what == ERROR_BLE) {
                // msg.obj carries the i1 code that onError boxed into the message.
                int er = (int) msg.obj;
                mUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_error) + er);
                mDownloadUpdateProgressPoint.setVisibility(View.GONE);
                mDownloadUpdateProgressPoint.setText(R.string.firmware_activity_update_info);
                mUpdateStart.setClickable(true);//按钮可以点击
                return true;
            }
            return false;
        }
    }).get());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware);
        initTitleBarView();
        // initView must run before initData, because the permission check there can call
        // searchFile at once, and searchFile writes to these views.
        initView();
        initData();
    }

    private void initView() {
//初始化UI
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        //标题
        mTitle.setText(R.string.activity_about_firmware_updata);
        mUpdateProgressPoint = findViewById(R.id.update_progress_point);
        mPointText = findViewById(R.id.point_text);
        mPointTexts = findViewById(R.id.point_texts);
        mDownloadUpdateProgressPoint = findViewById(R.id.download_update_progress_point);
        mDownloadStart = findViewById(R.id.download_start);//下载固件
        mUpdateStart = findViewById(R.id.update_start);//固件升级
        mPointLayout = findViewById(R.id.point_layout);

        mDownloadUpdateProgressPoint.setOnClickListener(this);
        mDownloadStart.setOnClickListener(this);
        mUpdateStart.setOnClickListener(this);
        mPointLayout.setOnClickListener(this);
    }

    /**
     * Reads platform, model code and bound MAC from the application, then checks permission, which
     * may scan straight away, and only after that creates the platform SDK object.
     */
    private void initData() {
        //检查平台
        platform = SmuuApplication.getApplication().getDeviceModel("platform");
        LogUtils.i("wl", "platform: " + platform);
        //检查设备型号
        deivceCode = SmuuApplication.getApplication().getDeviceModel("code");
        LogUtils.i("wl", "deivceCode: " + deivceCode);
        //检查连接设备的mac地址
        connectDeviceMac = SmuuApplication.getApplication().getConnectDevice();
        LogUtils.i("wl", "connectDevice: " + connectDeviceMac);
        //读写文件授权，不授权就访问不了，就搜索不到固件，和下载固件了
        initRequiredPermission();
        //检查平台
        initPlatformInfo();
    }

    private void initPlatformInfo() {
        // "1" sets up OTACore with the PHY callback and "2" sets up the RTK adapter; any other
        // value leaves both null.
        if (platform.contains("1")) {
            otaCore = OTACore.getInstance(this);
            otaCore.setOtaCallback(otaCallback);
            otaCore.setShouldDisconnected(true);
        } else if (platform.contains("2")) {
            mGattDfuAdapter = GattDfuAdapter.getInstance(this);
            mGattDfuAdapter.initialize(dfuHelperCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages, so the 1000 ms rescan and the 2000 ms DFU connect never
        // run after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(null);
        // Cancels the downloads started with tag(this).
        OkGo.getInstance().cancelTag(this);//退出页面取消请求
        if (mGattDfuAdapter != null) {
            mGattDfuAdapter.abort();
            mGattDfuAdapter.close();
        }
        if (otaCore != null) otaCore.stopScan();
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) finish();
        else if (v == mDownloadStart) {
            //开始更新文件
            mDownloadUpdateProgressPoint.setVisibility(View.VISIBLE);
            // Downloads slot 0 if present, otherwise slot 1; with both slots empty only the
            // progress label appears.
            if (version_urls != null) {
                if (version_urls[0] != null) {
                    httpDownloadFile(version_urls[0]);//下载固件
                } else if (version_urls[1] != null) {
                    httpDownloadFile(version_urls[1]);//下载固件
                }
            }
        } else if (v == mUpdateStart) {
            //开始更新固件
            if (connectDeviceMac.equals("")) {
                // An empty MAC stops here before any platform work starts.
                showToastLong(R.string.activity_firmware_bo_ble_mac);
                return;
            }
            if (platform.contains("1")) updatePHY();
            else if (platform.contains("2")) updateRTK();
        }
    }

    /**
     * Picks the last .hex file with "hex" in its path and derives the scan match string from the
     * MAC. If the band is connected, it drops that link before OTACore scans for the device.
     */
    public void updatePHY() {
        filePath = selectorOtaFilePath("hex", ".hex");
        LogUtils.d("wl", "onClick FilePath: " + filePath);
        if (filePath == null) {
            showToast(R.string.activity_about_firmware_not_found);
            return;
        }
        otaMac = connectDeviceMac;
        if (otaMac != null && !otaMac.isEmpty()) {
            // drop the last character of the mac address
            otaMac = otaMac.substring(0, otaMac.length() - 1);
            if (SmuuApplication.getApplication().isConnect() || SmuuApplication.getApplication().getCurrConnectState()) {
                // For code "1021" the upgrade waits for the reply to cmdGet88: a second field of
                // "0" shows the charging hint and stops, while any other value disconnects and
                // starts the upgrade.
                if (deivceCode.equals("1021")) {
                    SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((s, s1) -> {
                        if (s1.equals("0")) {
                            showToast(com.obveria.imfit.R.string.firmware_activity_charging_point);
                        } else {
                            SmuuBluetoothManager.getSmuuBluetoothManger().disConnect();
                            // Marks the disconnect as app-initiated, as connectRTKDevice does.
                            SmuuApplication.getApplication().setHandSwitch(true);
                            updateFirware(filePath);
                        }
                    });
                    // The listener is set before this request so it is in place for the reply; the
                    // return skips the direct upgrade call below.
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet88();
                    return;
                } else {
                    SmuuBluetoothManager.getSmuuBluetoothManger().disConnect();
                    SmuuApplication.getApplication().setHandSwitch(true);
                }
            }
            // Reached when the band was not connected, or after the disconnect for codes other
            // than "1021".
            updateFirware(filePath);
        } else {
            //没有绑定设备
            LogUtils.d("wl", "*** getMac = null");
            showToast(com.obveria.imfit.R.string.fragment_no_add_device);
        }
    }

    /**
     * With no PHY URL in slot 0 and no res .bin file, the chip firmware is flashed directly.
     * Otherwise the resource file is read into bytes and sent first, and onSmartWallListener
     * continues with connectRTKDevice on success.
     */
    public void updateRTK() {
        String res = selectorOtaFilePath("res", ".bin");
        if (version_urls[0] == null && res == null) {
            //直接更新芯片固件，不检车连接设备
            mDownloadUpdateProgressPoint.setVisibility(View.VISIBLE);
            connectRTKDevice();
            mUpdateStart.setClickable(false);//按钮不可以点击
        } else {
            //更新资源，连接发送资源命令，更新设备
            if (SmuuApplication.getApplication().isConnect() && SmuuApplication.getApplication().getCurrConnectState()) {
                byte[] resByte = ImageDispose.getByteFromPath2(res);
                SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(onSmartWallListener);//设置路侧监听
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetOTAResPrepareY7(resByte);//发路侧文件
                mDownloadUpdateProgressPoint.setVisibility(View.VISIBLE);
                mUpdateStart.setClickable(false);//按钮不可以点击
            } else {
                //提示设备当前未连接
                showToast(R.string.fragment_device_curr_no);
            }
        }
    }

    /**
     * Walks fileList in order and keeps the last path containing both strings anywhere, or returns
     * null if none does; e.g. with "a_pro.bin" then "b_pro.bin" listed, ("pro", ".bin") yields
     * "b_pro.bin".
     */
    private String selectorOtaFilePath(String pro, String endWith) {
        String selectedPath = null;
        if (fileList.size() > 0) {
            for (String filePathData : fileList) {
                if (filePathData.contains(pro) && filePathData.contains(endWith)) {
                    selectedPath = filePathData;
                }
            }
        }
        LogUtils.i("wl", "selectorOtaFilePath: " + selectedPath);
        return selectedPath;
    }

    /**
     * Rebuilds fileList from the firmware folder. Any file with a listed extension switches the
     * screen to update mode, an empty folder triggers a server check, and a missing folder is
     * created without one.
     */
    private void searchFile() {
        LogUtils.d("wl", "searchFile path : " + APP_UP_FILE_PATH);
        fileList.clear();
        try {
            File appUpFilePath = new File(APP_UP_FILE_PATH);
            if (appUpFilePath.exists()) {
                LogUtils.d("wl", "searchFile 2-1 : ");
                File[] allFiles = appUpFilePath.listFiles();
                for (File allFile : allFiles) {
                    // Five extensions are collected, but only paths that also match the strings
                    // passed to selectorOtaFilePath are ever flashed.
                    if (allFile.getName().endsWith(".hex") || allFile.getName().endsWith(".hex16") || allFile.getName().endsWith(".hexe") || allFile.getName().endsWith(".res") || allFile.getName().endsWith(".bin")) {
                        fileList.add(allFile.getAbsolutePath());//遍历出文件夹中的所有升级文件
                    }
                }
                if (fileList.size() == 0) {
                    //如果未找到升级文件，则执行httpUpdateInfo()
                    httpUpdateInfo();//http更新信息
                } else {
                    LogUtils.d("wl", "searchFile : " + fileList.get(0));
                    // Shows the version stored app-wide by MSG_SUCCESS on an earlier run.
                    mUpdateProgressPoint.setText(getString(R.string.firmware_activity_update_title2) + SmuuApplication.getApplication().getNewSoftwareVersion());
                    mDownloadStart.setVisibility(View.GONE);
                    mUpdateStart.setVisibility(View.VISIBLE);
                    mPointLayout.setVisibility(View.VISIBLE);
                    // Code "1021" replaces the general hint block with its own single hint.
                    if (deivceCode.equals("1021")) {
                        mPointText.setVisibility(View.VISIBLE);
                        mPointTexts.setVisibility(View.GONE);
                    }
                }
            } else {
                appUpFilePath.mkdir();//如果路径不存在，则创建文件夹
                LogUtils.i("wl", "searchFile file.exists == false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every entry in the folder, whatever its extension; a missing folder does nothing.
     */
    private void deleteAllOTAFile() {
        try {
            File delFiles = new File(APP_UP_FILE_PATH);
            if (delFiles.exists()) {
                File[] allFiles = delFiles.listFiles();
                for (File file : allFiles) {
                    file.delete();
                }
                LogUtils.i("wl", "deleteAllOTAFile ok");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void httpUpdateInfo() {
        LogUtils.d("wl", "httpUpdateInfo");
        // Registers this activity as the receiver before the request, so onResponseString or
        // onFailure gets the result.
        CallManager.getCallManager().setResponseBodyString(this);
        CallManager.getCallManager().httpOTA();
    }

    /**
     * Parses the version JSON: a missing or empty "version" returns silently. A number above
     * getSoftwareVersion puts "pro_file" into the platform's slot and posts MSG_SUCCESS, and
     * anything else, including any exception, posts MSG_OTHERR. A platform matching neither value
     * leaves both slots empty but still posts MSG_SUCCESS.
     */
    @Override
    public void onResponseString(String response) {
        LogUtils.d("wl", "FirmwareActivity onResponseString 2");
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.isNull("version")) return;
            String ver = jsonObject.getString("version");
            if (ver.isEmpty()) return;
            // Versions compare as doubles, so a server "2.1" against a current 2.0 counts as
            // newer.
            double http_v = Double.parseDouble(ver);
            double soft_v = getSoftwareVersion();//获取当前软件的版本
            LogUtils.i("wl", "http_v: " + http_v + " ****** soft_v: " + soft_v);
            if (http_v > soft_v) {//判读新版本的版本大于软件当前的版本
                String pro_file_url = jsonObject.getString("pro_file");
                if (platform.contains("1")) {
                    version_urls[0] = pro_file_url;
                } else if (platform.contains("2")) {
                    version_urls[1] = pro_file_url;
                }
                versions = ver;
                mHandler.sendEmptyMessage(MSG_SUCCESS);
            } else {
                mHandler.sendEmptyMessage(MSG_OTHERR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_OTHERR);
            LogUtils.e("gye", "Message genMsgList parseDouble softwareVersion Exception: " + e.getMessage());
        }
    }

    @Override
    public void onFailure() {
        LogUtils.d("wl", "FirmwareActivity onFailure");
        // A network failure only shows a toast through MSG_ERROR.
        mHandler.sendEmptyMessage(MSG_ERROR);
    }

    /**
     * Name of the file being downloaded; each call replaces it, so the callbacks of a chained
     * second download see the second name.
     */
    private String destFileName;

    /**
     * Saves the file under its URL's last path segment, e.g. ".../a_res.bin" becomes "a_res.bin".
     * A finished file whose name contains "res" chains the slot 1 download when that slot is set,
     * and the final file schedules the rescan.
     */
    private void httpDownloadFile(String url) {
        LogUtils.d("wl", "httpDownloadFile url: " + url);
        if (url == null) {
            showToast("url is null");
            return;
        }
        String[] split = url.split("/");
        destFileName = split[split.length - 1];
        OkGo.<File>get(url)
                .tag(this)
                .headers("content-type", "application/octet-stream")
                .headers("Accept-Encoding", "compress")
                .execute(new FileCallback(APP_UP_FILE_PATH, destFileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (destFileName.contains("res") && version_urls[1] != null) {
                            LogUtils.e("wl", "httpDownloadFile 1 over 下载第一个文件完成");
                            LogUtils.e("wl", "httpDownloadFile 2 start 下载第二个文件开始");
                            httpDownloadFile(version_urls[1]);
                        } else {
                            LogUtils.e("wl", "httpDownloadFile ok 升级文件下载完成");
                            // The rescan runs on the handler after 1000 ms, and onDestroy removes
                            // it if the screen closes first.
                            mHandler.sendEmptyMessageDelayed(MSG_DOWNDLOAD_OVER, 1000);//延迟检查下载的文件
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        mHandler.sendEmptyMessage(MSG_DOWNDLOAD_ERROR);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // These sizes and the speed are only logged.
                        String downloadLength = Formatter.formatFileSize(getApplicationContext(), progress.currentSize);
                        String totalLength = Formatter.formatFileSize(getApplicationContext(), progress.totalSize);
                        String networkSpeed = Formatter.formatFileSize(getApplicationContext(), progress.speed);
                        NumberFormat instance = NumberFormat.getPercentInstance();
                        instance.setMinimumFractionDigits(0);
                        // A res file fills the first half of the bar and a pro file after a slot 0
                        // URL fills the second, e.g. a fraction of 0.4 shows 20 % for res and 70 %
                        // for pro.
                        if (destFileName.contains("res")) {
                            mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_download_res_file) + instance.format(progress.fraction / 2));
                        } else if (destFileName.contains("pro")) {
                            if (version_urls[0] != null) {
                                mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_download_pro_file) + instance.format((progress.fraction / 2) + 0.5f));
                            } else {
                                mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_download_pro_file) + instance.format(progress.fraction));
                            }
                        } else {
                            mDownloadUpdateProgressPoint.setText(getString(R.string.firmware_activity_download_pro_file) + instance.format(progress.fraction));
                        }
                        LogUtils.d("wl", "httpDownloadFile download / total: " + downloadLength + " / " + totalLength);
                        LogUtils.d("wl", "httpDownloadFile speed: " + String.format(Locale.ENGLISH, "%s/s", networkSpeed));
                        LogUtils.d("wl", "httpDownloadFile progress: " + (int) (progress.fraction * 100));
                    }
                });
    }

    /**
     * On builds above S_V2, READ_MEDIA_IMAGES replaces the write permission. With the permission
     * held it scans at once; otherwise EasyPermissions asks with request code 100, and the
     * annotation reruns this method once permission is granted.
     */
    @AfterPermissionGranted(100)
    private void initRequiredPermission() {//读写文件授权，不授权就访问不了，就搜索不到固件，和下载固件了
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
            perms[0] = Manifest.permission.READ_MEDIA_IMAGES;
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.label_read_tips), 100, perms);
        } else searchFile();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so EasyPermissions can invoke the granted, denied and annotated
        // methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, FirmwareActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This and the annotated rerun both call searchFile; the clear at its start keeps the list
        // free of duplicates.
        searchFile();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial only shows a toast, and no scan runs.
        showToast(R.string.label_read_tips);
    }

    /**
     * If the band link is up, marks the disconnect as app-initiated, drops the link and connects
     * the DFU adapter 2000 ms later through UPDATE_RES_SUCCESS; otherwise it connects at once.
     */
    public void connectRTKDevice() {
        //连接设备
        if (SmuuApplication.getApplication().isConnect() || SmuuApplication.getApplication().getCurrConnectState()) {
            SmuuApplication.getApplication().setHandSwitch(true);//主动断开
            SmuuBluetoothManager.getSmuuBluetoothManger().disConnect();
            LogUtils.i("wl", "isConnect Address2: " + connectDeviceMac);
            mHandler.sendEmptyMessageDelayed(UPDATE_RES_SUCCESS, 2000);//延迟2s连接设备
        } else connectRemoteDevice(connectDeviceMac);
    }

    /**
     * 连接远程设备
     **/
    private void connectRemoteDevice(String address) {
        // Connects with a reconnect count of three, and the adapter reports back through
        // dfuHelperCallback.
        ConnectParams params = new ConnectParams.Builder()
                .address(address)
                .reconnectTimes(3)
                .build();
        mGattDfuAdapter.connectDevice(params);
    }

    /**
     * 开始OTA
     */
    private void start_RTK_OTA(String address, String filePath, DfuConfig dfuConfig, OtaDeviceInfo mOtaDevice) {
        // Sets channel, file location and work mode to 0, turns off the version and battery
        // checks, and starts the procedure; a false return is only logged, and the views are left
        // unchanged.
        dfuConfig.setChannelType(0);
        //设置DfuConfig
        dfuConfig.setAddress(address);
        //设置OTA文件路径
        dfuConfig.setFilePath(filePath);
        //设置OTA文件位置
        dfuConfig.setFileLocation(0);
        dfuConfig.setOtaWorkMode(0);
        //关闭版本号验证
        dfuConfig.setVersionCheckEnabled(false);
        //关闭升级前的电量检查
        dfuConfig.setBatteryCheckEnabled(false);
        if (mGattDfuAdapter.startOtaProcedure(mOtaDevice, dfuConfig)) {
            LogUtils.i("wl", "start RTK_OTA 已开始OTA");
        } else LogUtils.e("wl", "no start RTK_OTA 未开始OTA");
    }

    /**
     * PHY更新固件
     */
    private void updateFirware(String filePath) {
        LogUtils.d("wl", "!!! updateFirware 1 .hex file : " + filePath);
        LogUtils.d("wl", "!!! updateFirware 2 .hex otaMac : " + otaMac);
        // Requires otaCore, which exists only on platform "1".
        if (otaCore == null) {
            LogUtils.e("wl", "*** updateFirware OTACore = null");
            return;
        }
        mDownloadUpdateProgressPoint.setVisibility(View.VISIBLE);
        // Parses the file before scanning. The first scan result whose address contains otaMac
        // stops the scan, becomes the only selected device and starts the upgrade.
        otaCore.parseFile(filePath);
        otaCore.startScan();
        otaCore.setPhyScanCallback(new PhyScanCallback() {
            @Override
            public void onScanResult(ScanResult scanResult) {
                LogUtils.d("wl", "!!! updateFirware scanResult getAddress : " + scanResult.getDevice().getAddress());
                LogUtils.d("wl", "!!! updateFirware otaMac : " + otaMac);
                if (scanResult.getDevice().getAddress().contains(otaMac)) {
                    otaCore.stopScan();
                    selectedList.clear();
                    selectedList.add(new PhyDevice(scanResult));
                    otaCore.setDevicesConnectFirst(selectedList);
                    OTACore.startUpgrade();
                }
            }
        });
    }

}
