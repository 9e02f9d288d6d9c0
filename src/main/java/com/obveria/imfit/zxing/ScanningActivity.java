/*
 * Lists nearby Bluetooth devices whose names match a configured project list and, when one is
 * tapped, makes it the app's target device. On creation it starts a Bluetooth LE scan that a
 * 15-second timer stops, and the title-bar button clears the list and scans again. Permission
 * requests share one launcher, and requestCode records which start method to rerun once
 * BLUETOOTH_SCAN is granted. cancelDiscovery is the common stop path for the timer, scan failure,
 * discovery end and onDestroy: it hides the spinner, stops classic discovery and the LE scan, and
 * drops the LE scanner so each new scan must fetch it again.
 */
package com.obveria.imfit.zxing;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.adapter.ScanningAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.ble.util.Utils;
import com.obveria.imfit.en.BLEDeviceEn;
import com.obveria.imfit.util.Constant;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanningActivity extends BaseActivity {

    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Set by initData and cleared by cancelDiscovery; while it is null, startScan does nothing but
     * hide the spinner.
     */
    private BluetoothLeScanner mBluetoothLeScanner;

    private ScanningAdapter scanningAdapter;

    /**
     * Holds LE results only and is used to skip devices already shown; the refresh button also
     * hands this list to the adapter after clearing it.
     */
    private final List<BLEDeviceEn> bleDeviceInfoList = new ArrayList<>();

    public static final String EXTRA_STRING = "extra_string_scaning"; // 扫描码

    /**
     * 100 means a grant should rerun startScanBluetooth and 101 means startScan; each method sets
     * it first, so it reflects the last attempt.
     */
    private int requestCode = 0; // 权限回调请求码

    /**
     * Lets onDestroy unregister bluetoothReceiver only after startDiscovery registered it, since
     * unregistering a receiver that was never registered throws.
     */
    private boolean isRegisterReceiver = false; // 是否已经广播注册标志

    private final OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            // Same reset as the QR path in CaptureActivity: the previous connection, totals and
            // reminder settings are cleared before the tapped device is stored.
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
            // Reads the entry from the adapter's current data, so position indexes the list the
            // adapter is showing.
            BLEDeviceEn en = ((BLEDeviceEn) adapter.getData().get(position));
            String mac = en.address;
            mac = mac.toUpperCase();
            LogUtils.d("gy_view", "ScanningActivity 200 : " + mac);
            SmuuApplication.getApplication().setAddress(mac);
            // Unlike the QR path, the device name is stored as well as the address.
            SmuuApplication.getApplication().setEquipmentName(en.name);
            finish();
            deleteFiles();
        }
    };

    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Classic discovery results: unbonded devices whose name contains the second element
            // of a project entry are added with way 1 and a fixed rssi of 0, without checking
            // bleDeviceInfoList for duplicates.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // On Android 12 and later, reading the device name needs BLUETOOTH_CONNECT, so
                // without it the broadcast is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(ScanningActivity.this,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.e("gy", "onReceive not Manifest.permission.BLUETOOTH_CONNECT");
                        return;
                    }
                }
                // 从Intent中获取发现的蓝牙设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Already bonded devices are skipped, so only devices not yet paired appear.
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    LogUtils.d("gy", "onReceive: " + device.getName() + " *** " + device.getAddress());
                    if (device.getName() != null) {
                        if (Constant.PROJECT_INFO_LIST().size() > 0) {
                            for (String[] key : Constant.PROJECT_INFO_LIST()) {
                                if (device.getName().contains(key[1])) {
                                    BLEDeviceEn en = new BLEDeviceEn();
                                    en.name = device.getName();
                                    en.address = device.getAddress();
                                    en.rssi = 0;
                                    en.way = 1;
                                    scanningAdapter.addData(en);
                                    // Returns after the first matching entry, so a name that
                                    // matches several entries is added once.
                                    return;
                                }
                            }
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                LogUtils.d("gy", "onReceive: 搜索完成");
                // The end of discovery runs the same stop path as the timer.
                cancelDiscovery();
            }
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            synchronized (result) {
                BluetoothDevice device = result.getDevice();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ActivityCompat.checkSelfPermission(ScanningActivity.this,
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        LogUtils.e("gy", "onScanResult not Manifest.permission.BLUETOOTH_CONNECT");
                        return;
                    }
                }
                String name = device.getName();
                String mac = device.getAddress();
                int rssi = result.getRssi();
                // Names that are null, empty or the literal text "null" are ignored before any
                // comparison with the project list.
                if (device.getName() == null) return;
                if (device.getName().isEmpty()) return;
                if (device.getName().equalsIgnoreCase("null")) return;
                // 比对
                for (String[] key : Constant.PROJECT_INFO_LIST()) {
                    // Both sides are trimmed. For example, a name " ABC-01 " matches an entry
                    // whose second element is "ABC". An entry whose second element is empty would
                    // match every named device.
                    if (device.getName().trim().contains(key[1].trim())) {
                        BLEDeviceEn en = new BLEDeviceEn(device);
                        en.name = name;
                        en.address = mac;
                        en.rssi = rssi;
                        en.way = 2;
                        // Duplicate detection depends on BLEDeviceEn's equality. A repeat
                        // advertisement of a listed device falls through to the next entry instead
                        // of returning.
                        if (!bleDeviceInfoList.contains(en)) {
                            LogUtils.e("gy", "address: " + mac);
                            bleDeviceInfoList.add(en);
                            scanningAdapter.addData(en);
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed LE start ends the scan cycle and tells the user; the errorCode is only
            // logged.
            LogUtils.e("gy", "onScanFailed BLE errorCode: " + errorCode);
            cancelDiscovery();
            showToast(R.string.activity_scanning_start_scanning_error);
        }
    };

    //倒计时15秒
    private final CountDownTimer countDownTimer = new CountDownTimer(15000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Counts 15000 ms in 1000 ms ticks and logs whole seconds left, so 14999 ms logs 14;
            // onFinish then stops scanning.
            LogUtils.i("gy", "ScanningActivity countDownTimer: " + (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            cancelDiscovery();
        }
    };

    /**
     * ActivityResultLauncher 权限请求
     */
    private final ActivityResultLauncher<String> requestPermissionsResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean result) {
            LogUtils.e("gy", "ScanningActivity onActivityResult result: " + result);
            // On denial the spinner is hidden so the refresh button returns. On grant, requestCode
            // decides which start method runs again.
            if (result) {
                switch (requestCode) {
                    case 100:
                        startScanBluetooth();
                        break;
                    case 101:
                        startScan();
                        break;
                    default:
                        break;
                }
            } else hideRefreshIcon();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because scanning reports into scanningAdapter and can
        // hide the spinner.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan and the timer before the receiver is unregistered.
        cancelDiscovery();
        if (isRegisterReceiver)
            unregisterReceiver(bluetoothReceiver);
        isRegisterReceiver = false;
    }

    private void initView() {
        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.activity_scanning_device_list);
        mRight.setText(R.string.activity_scanning_device_scan);
        // The spinner is shown from the start because onCreate begins scanning at once.
        showRefreshIcon();
        RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scanningAdapter = new ScanningAdapter(R.layout.item_activity_sacnning);
        scanningAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(scanningAdapter);
    }

    private void initData() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            // getBluetoothLeScanner returns null when Bluetooth is off; startScan then only hides
            // the spinner.
            mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
            // 首次进来就开始扫描
            startScan();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            finish();
        } else if (view == mRight) {
            // Clearing the list lets devices found earlier be added again; initData then fetches a
            // fresh LE scanner, which cancelDiscovery had dropped, and starts a new scan.
            bleDeviceInfoList.clear();
            scanningAdapter.setList(bleDeviceInfoList);
            showRefreshIcon();
            // 重复搜索
            initData();
        }
    }

    private void cancelDiscovery() {
        hideRefreshIcon();
        countDownTimer.cancel();
        // Stopping a scan on Android 12 and later needs BLUETOOTH_SCAN. Without it, the user is
        // sent to the app settings, unless the screen is being left, and the adapter is left
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.e("gy", "cancelDiscovery not Manifest.permission.BLUETOOTH_SCAN");
                if (!isDestroyed()) {
                    showToastLong(R.string.permissions_bluetooth_scan);
                    Utils.openAppSettingsActivity(ScanningActivity.this);
                }
                return;
            }
        }
        // With Bluetooth off there is nothing to stop, and the LE scanner reference is kept.
        if (!Utils.bluetoothIsOpen()) return;
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
        }
        if (mBluetoothLeScanner != null) {
            mBluetoothLeScanner.stopScan(scanCallback);
            // Dropping the scanner makes a later startScan a no-op until initData fetches it
            // again, which the refresh button does.
            mBluetoothLeScanner = null;
        }
    }

    private void showRefreshIcon() {
        // Swaps the title-bar button for a progress indicator while scanning; hideRefreshIcon
        // reverses the swap.
        mRight.setVisibility(View.GONE);
        mRight_progress.setVisibility(View.VISIBLE);
    }

    private void hideRefreshIcon() {
        mRight_progress.setVisibility(View.GONE);
        mRight.setVisibility(View.VISIBLE);
    }

    private void startDiscovery() {
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Receives classic discovery results and the discovery-finished broadcast; the flag lets
        // onDestroy undo the registration.
        registerReceiver(bluetoothReceiver, filter);
        isRegisterReceiver = true;
        LogUtils.d("gy", "startDiscovery: 注册广播");
    }

    // android 12 检查权限 BLUETOOTH_SCAN
    private void startScanBluetooth() {
        requestCode = 100;
        if (mBluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionsResultLauncher.launch(Manifest.permission.BLUETOOTH_SCAN);
                    return;
                }
            }
            // cancelDiscovery also stops any LE scan and clears the LE scanner before classic
            // discovery begins.
            cancelDiscovery();
            mBluetoothAdapter.startDiscovery();
        }
    }

    // android 12 检查权限 BLUETOOTH_SCAN扫描
    private void startScan() {
        // Set before the permission check so that a grant reruns this method.
        requestCode = 101;
        if (mBluetoothLeScanner != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionsResultLauncher.launch(Manifest.permission.BLUETOOTH_SCAN);
                    return;
                }
            }
            // Started before the scan so that onFinish stops it after 15 seconds.
            countDownTimer.start();
            mBluetoothLeScanner.startScan(scanCallback);
        } else hideRefreshIcon();
    }
}
