/*
 * Drives the device tab of the main screen, showing the watch that is bound or connected and the
 * per-watch settings the user can change on it. Lifecycle callbacks inflate the layout and bind
 * views in initView, then each onStart refreshes the screen through initData and registers this
 * fragment for replies from the SmuuBluetoothManager singleton. User taps arrive in onClick and
 * switch flips in onCheckedChanged; both write the new value into SmuuApplication storage and send
 * the matching watch command. Watch replies come back through updataSets, which redraws the
 * affected rows from that same storage. Permission requests use an AndroidX launcher registered in
 * onAttach, with requestCode and permissions remembering which action to resume once they are
 * granted.
 */
package com.obveria.imfit.fragment;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.SpeedDialog.listener.OnMenuItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.AlarmActivity;
import com.obveria.imfit.activity.AppNotificationActivity;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.activity.FirmwareActivity;
import com.obveria.imfit.activity.HealthMonitoringActivity;
import com.obveria.imfit.activity.MainActivity;
import com.obveria.imfit.activity.PaymentManagementActivity;
import com.obveria.imfit.activity.PermissionsDescriptionActivity;
import com.obveria.imfit.activity.RaiseHandBrightActivity;
import com.obveria.imfit.activity.ScreenQuenchingSetActivity;
import com.obveria.imfit.activity.SedentaryActivity;
import com.obveria.imfit.activity.WatchAppActivity;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.bluetooth.ble.util.Utils;
import com.obveria.imfit.bluetooth.bt.s.LocalPxpFmpController;
import com.obveria.imfit.contacts.ContactsActivity;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.reminders.RemindersTabActivity;
import com.obveria.imfit.util.AppNotificationRIDUtil;
import com.obveria.imfit.util.FileUtil;
import com.obveria.imfit.util.ImfitPermissionsUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.DeviceUpdateDialog;
import com.obveria.imfit.view.PermissionDialog;
import com.obveria.imfit.zxing.CaptureActivity;
import com.obveria.imfit.zxing.ScanningActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment for the device tab. It is its own click listener, its own switch listener and the
 * set-reply callback of SmuuBluetoothManager, so all three kinds of events are dispatched by
 * comparing the incoming view or type against the fields below.
 */
public class DeviceFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SmuuBluetoothManager.OnUpdateSyncDataSets {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int MSG_BLE_CONNECT = 201;
    public static final int MSG_BLE_DIS = 202;
    public static final int MSG_BLE_DATA = 203;
    private String mParam1;
    private String mParam2;

    /**
     * True only between updateDate sending the date command and the SMUU_DATA_RET_SET_45 reply, so
     * the success or failure toast appears only for a sync the user started from this screen.
     */
    private boolean isSyncDateIng = false;
    /**
     * Permissions asked for in the last launcher request. The result callback compares its granted
     * count against this list's size to decide whether every permission was granted.
     */
    private List<String> permissions = new ArrayList<>();
    /**
     * Request code of the pending launcher request: 100 opens the QR capture screen, 101 the
     * scanning screen and 102 contacts once the permissions are granted.
     */
    private int requestCode = 0;


    /**
     * Device image loaded by Glide in setConnectionStatus. resetDevice also uses it as the
     * long-press target for the factory-reset prompt.
     */
    private ImageView mDeviceLogo;
    private RelativeLayout mBatteryMacLayout;
    private ImageView mBatteryIcon;
    private TextView mBatteryNum;
    private TextView mMac;
    private TextView mEquipmentName;
    private TextView mConnectionStatus;

    private RelativeLayout mScansMenu;
    private LinearLayout mFindDeviceLayout;
    private LinearLayout mSwitchDeviceLayout;
    private LinearLayout mUpdateDateLayout;
    private LinearLayout mUpdateWeatherLayout;
    private ImageView mUpdateWeatherProgress;
    private LinearLayout mReceivePaymentLayout;
    private CardView mReceivePaymentCardLayout;

    private RelativeLayout mBackgrounderLayout;
    private LinearLayout mDrinkWaterLayout;
    private Switch mDrinkWaterSwitch;

    private RelativeLayout mIncomingCallMuteLayout;
    private Switch mFlipMuteSwitch;
    private RelativeLayout mRaiseHandBrightScreenLayout;
    private Switch mRaiseHandSwitch;
    private RelativeLayout mRaiseHandBrightScreenLayout2;
    private TextView mRaiseHandTxt;
    private RelativeLayout mScreenQuenchingTimeLayout;
    private TextView mScreenTimeTxt;

    private RelativeLayout mScreenStaysOnLayout;
    private Switch mScreenStaysOnSwitch;
    private RelativeLayout mTimeFormatLayout;
    private Switch mTimeFormatSwitch;
    private RelativeLayout mDisturbModeLayout;
    private Switch mDisturbModeSwitch;

    private RelativeLayout mTurnVibrationLayout;
    private Switch mTurnVibrationSwitch;
    private RelativeLayout mHealthMonitoringLayout;
    private Switch mHealthMonitoringSwitch;
    private RelativeLayout mHealthCheckLayoutLayout;

    private TextView mAppNoticeSwitchTxt;
    private RelativeLayout mAppNoticeLayout;
    private TextView mSedentarySwitchTxt;
    private RelativeLayout mSedentaryLayout;
    private TextView mAlarmLabelTxt;
    private TextView mAlarmTimeTxt;
    private RelativeLayout mAlarmSettingLayout;
    private TextView mRemindersTxt;
    private TextView mRemindersTimeTxt;
    private RelativeLayout mRemindersSettingLayout;
    private TextView mContactTxt;
    private RelativeLayout mContactLayout;
    private TextView mWatchAppTxt;
    private RelativeLayout mWatchAppLayout;
    private TextView mUnitSwitchTxt;
    private RelativeLayout mUnitLayout;
    private ImageView mFirmwareUpdatePoint;
    private TextView mFirmwareUpdateTxt;
    private RelativeLayout mFirmwareUpdateLayout;

    private LinearLayout mScanConnectBle;
    private TwinklingRefreshLayout mRefreshAllSettingsLayout;

    /**
     * Dialog explaining the device permissions, created in scansMenu and dismissed in onDestroy if
     * still showing.
     */
    private AlertDialog permissionDialog;
    /**
     * Find-device dialog. findDevice uses it to keep only one dialog open at a time, and
     * updataSets dismisses it when the watch reports that the search has stopped.
     */
    private Dialog findDialog;

    /**
     * Root view of the inflated layout. initData and setOtaPoint do nothing while it is null, that
     * is, before onCreateView has run.
     */
    private View view;
    /**
     * Confirmation dialog for unbinding the current watch. It is rebuilt on every initData and
     * shown by switchDevice when the watch is not paired in the system Bluetooth list.
     */
    private DeviceUpdateDialog changeDeviceDialog;

    public DeviceFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DeviceFragment.
     */
    public static DeviceFragment newInstance(String param1, String param2) {
        // Both strings go into the argument bundle so that onCreate can read them back into
        // mParam1 and mParam2 after the fragment is recreated.
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The permission launcher must be registered while the fragment is attaching, because
        // AndroidX does not allow registration once the fragment has started.
        // initRequiredPermission2 relies on activityResultLauncher already being set.
        registerForActivityResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance. A fragment made
        // with the empty constructor leaves both parameters null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LogUtils.e("gy_test", "DeviceFragment onCreateView");
        // The view is kept in a field so that later refreshes can tell whether the layout exists
        // yet.
        view = inflater.inflate(R.layout.fragment_device, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.e("gy_test", "DeviceFragment onStart");
        // The screen is refreshed on every onStart, not only once at creation, so values changed
        // in the settings activities opened from here show up when the user returns.
        initData();
        // Asks the server for fresh project information. scansMenu later checks that stored value
        // and falls back to a bundled JSON asset when it is empty.
        CallManager.getCallManager().httpUpdateProjectInfo();
        // Registers this fragment for set replies, which are handled in updataSets.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataSets(this);
        // Get replies are handled inline. SMUU_DATA_SEND_46 redraws the status texts, and
        // SMUU_DATA_GET_90 reloads every switch from stored values.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, data) -> {
            LogUtils.d("gy", "DeviceFragment updataGets type: " + type);
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                setDecribeState();
            }
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_90)) {
                setChecked(null, false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed here so they are not left attached to an activity
        // that is going away. findDialog and permissionDialog are the only ones the fragment keeps
        // references to.
        if (permissionDialog != null) {
            if (permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
        }
        if (findDialog != null) {
            if (findDialog.isShowing()) {
                findDialog.dismiss();
            }
        }
    }

    /**
     * Looks up every row, label and switch once and attaches this fragment as their listener.
     * Switches get the checked-change listener, and rows that open screens or start actions get
     * the click listener.
     */
    private void initView(View view) {
        mDeviceLogo = view.findViewById(R.id.device_logo);
        mBatteryMacLayout = view.findViewById(R.id.battery_mac_layout);
        mBatteryIcon = view.findViewById(R.id.battery_icon);
        mBatteryNum = view.findViewById(R.id.battery_num);
        mMac = view.findViewById(R.id.mac);
        mEquipmentName = view.findViewById(R.id.equipmentName);
        mConnectionStatus = view.findViewById(R.id.connectionStatus);
        mScansMenu = view.findViewById(R.id.scans_menu);
        mFindDeviceLayout = view.findViewById(R.id.findDevice);
        mSwitchDeviceLayout = view.findViewById(R.id.switchDevice);
        mUpdateDateLayout = view.findViewById(R.id.updateDateLayout);
        mUpdateWeatherLayout = view.findViewById(R.id.updateWeatherLayout);
        mUpdateWeatherProgress = view.findViewById(R.id.updateWeatherProgress);
        mReceivePaymentLayout = view.findViewById(R.id.receivePayment);
        mReceivePaymentCardLayout = view.findViewById(R.id.receivePaymentLayout);
        mBackgrounderLayout = view.findViewById(R.id.backgrounder);
        mDrinkWaterLayout = view.findViewById(R.id.drinkWaterLayout);
        mDrinkWaterSwitch = view.findViewById(R.id.drinkWaterSwitch);
        // Each switch reports to onCheckedChanged, which tells them apart by comparing references
        // with these fields.
        mDrinkWaterSwitch.setOnCheckedChangeListener(this);
        mIncomingCallMuteLayout = view.findViewById(R.id.incomingCallMuteLayout);
        mFlipMuteSwitch = view.findViewById(R.id.flipMuteSwitch);
        mFlipMuteSwitch.setOnCheckedChangeListener(this);
        mRaiseHandBrightScreenLayout = view.findViewById(R.id.raiseHandBrightScreenLayout);
        mRaiseHandSwitch = view.findViewById(R.id.raiseHandSwitch);
        mRaiseHandSwitch.setOnCheckedChangeListener(this);
        mRaiseHandBrightScreenLayout2 = view.findViewById(R.id.raiseHandBrightScreenLayout2);
        mRaiseHandTxt = view.findViewById(R.id.raiseHandTxt);
        mScreenQuenchingTimeLayout = view.findViewById(R.id.screenQuenchingTimeLayout);
        mScreenTimeTxt = view.findViewById(R.id.screenTimeTxt);
        mScreenStaysOnLayout = view.findViewById(R.id.screenStaysOnLayout);
        mScreenStaysOnSwitch = view.findViewById(R.id.screenStaysOnSwitch);
        mScreenStaysOnSwitch.setOnCheckedChangeListener(this);
        mTimeFormatLayout = view.findViewById(R.id.timeFormatLayout);
        mTimeFormatSwitch = view.findViewById(R.id.timeFormatSwitch);
        mTimeFormatSwitch.setOnCheckedChangeListener(this);
        mDisturbModeLayout = view.findViewById(R.id.disturbModeLayout);
        mDisturbModeSwitch = view.findViewById(R.id.disturbModeSwitch);
        mDisturbModeSwitch.setOnCheckedChangeListener(this);
        mTurnVibrationLayout = view.findViewById(R.id.turnVibrationLayout);
        mTurnVibrationSwitch = view.findViewById(R.id.turnVibrationSwitch);
        mTurnVibrationSwitch.setOnCheckedChangeListener(this);
        mHealthMonitoringLayout = view.findViewById(R.id.healthMonitoringLayout);
        mHealthMonitoringSwitch = view.findViewById(R.id.healthMonitoringSwitch);
        mHealthMonitoringSwitch.setOnCheckedChangeListener(this);
        mHealthCheckLayoutLayout = view.findViewById(R.id.healthCheckLayout);
        mAppNoticeSwitchTxt = view.findViewById(R.id.appNoticeSwitchTxt);
        mAppNoticeLayout = view.findViewById(R.id.appNoticeSwitch);
        mSedentarySwitchTxt = view.findViewById(R.id.sedentarySwitchTxt);
        mSedentaryLayout = view.findViewById(R.id.sedentarySwitch);
        mAlarmLabelTxt = view.findViewById(R.id.alarmLabelTxt);
        mAlarmTimeTxt = view.findViewById(R.id.alarmTimeTxt);
        mAlarmSettingLayout = view.findViewById(R.id.alarmSetting);
        mRemindersTxt = view.findViewById(R.id.remindersTxt);
        mRemindersTimeTxt = view.findViewById(R.id.remindersTimeTxt);
        mRemindersSettingLayout = view.findViewById(R.id.remindersSetting);
        mContactTxt = view.findViewById(R.id.contactTxt);
        mContactLayout = view.findViewById(R.id.contact);
        mWatchAppTxt = view.findViewById(R.id.watchAppTxt);
        mWatchAppLayout = view.findViewById(R.id.watchAppLayout);
        mUnitSwitchTxt = view.findViewById(R.id.unitSwitchTxt);
        mUnitLayout = view.findViewById(R.id.unitSwitch);
        mFirmwareUpdatePoint = view.findViewById(R.id.firmwareUpdatePoint);
        mFirmwareUpdateTxt = view.findViewById(R.id.firmwareUpdateTxt);
        mFirmwareUpdateLayout = view.findViewById(R.id.firmwareUpdate);
        mRefreshAllSettingsLayout = view.findViewById(R.id.refreshAllSettingsLayout);
        mScanConnectBle = view.findViewById(R.id.scanConnectBle);

        // The connection label, scan menu and scan-connect row are clickable as well as the
        // settings rows. onClick lets some of them through even when no watch is connected.
        mConnectionStatus.setOnClickListener(this);
        mScansMenu.setOnClickListener(this);
        mFindDeviceLayout.setOnClickListener(this);
        mSwitchDeviceLayout.setOnClickListener(this);
        mUpdateDateLayout.setOnClickListener(this);
        mUpdateWeatherLayout.setOnClickListener(this);
        mReceivePaymentLayout.setOnClickListener(this);
        mBackgrounderLayout.setOnClickListener(this);
        mRaiseHandBrightScreenLayout2.setOnClickListener(this);
        mScreenQuenchingTimeLayout.setOnClickListener(this);
        mHealthCheckLayoutLayout.setOnClickListener(this);
        mAppNoticeLayout.setOnClickListener(this);
        mSedentaryLayout.setOnClickListener(this);
        mAlarmSettingLayout.setOnClickListener(this);
        mRemindersSettingLayout.setOnClickListener(this);
        mContactLayout.setOnClickListener(this);
        mWatchAppLayout.setOnClickListener(this);
        mUnitLayout.setOnClickListener(this);
        mFirmwareUpdateLayout.setOnClickListener(this);
        mScanConnectBle.setOnClickListener(this);
    }

    /**
     * Full redraw of the screen, run on each onStart. The order matters: setConnectionStatus fills
     * name, battery and MAC first, the change-device dialog is rebuilt, the switches and status
     * texts are loaded from storage, setViews then chooses which rows the current watch model
     * shows, and resetDevice attaches the long-press handler. The logging calls only print the
     * three stored switch values.
     */
    public void initData() {
        LogUtils.i("gy_view", "DeviceFragment initData FLIP_MUTE: " + SmuuApplication.getApplication().getFlipMuteType("device_set_flipMute"));
        LogUtils.i("gy_view", "DeviceFragment initData RAISE_HAND: " + SmuuApplication.getApplication().getRaiseHandType("device_set_raiseHand"));
        LogUtils.i("gy_view", "DeviceFragment initData DRINK_WATER: " + SmuuApplication.getApplication().getDrinkType("device_set_drinkwater"));

        LogUtils.e("gy_view", "DeviceFragment initData isAdded: " + isAdded());
        // Skipped while the fragment is detached or before the layout exists, since every step
        // below touches views or needs a context.
        if (isAdded()) {
            if (view != null) {
                setConnectionStatus(0);
                createChangeDeviceDialog();
                setChecked(null, false);
                setDecribeState();
                setViews();
                resetDevice();
            }
        }
    }

    /**
     * Handles every row tap in two stages. The first chain covers actions that work without a live
     * watch connection and returns when they are done. Then a connection guard shows a toast for
     * everything else, and only after that is the second chain reached.
     */
    @Override
    public void onClick(View view) {
        // scansMenu returns true when it stopped at a permission, Bluetooth, GPS, network or
        // already-bound check. When it returns false the popup menu is showing, and the click
        // falls through to the guard, which exempts mScansMenu, and matches no later branch.
        if (view == mScansMenu) {//先于连接
            if (scansMenu()) {
                return;
            }
        } else if (view == mConnectionStatus) {//先于连接
            connectionStatus();
            return;
        } else if (view == mSwitchDeviceLayout) {//先于连接
            if (switchDevice()) {
                return;
            }
        } else if (view == mBackgrounderLayout) {//先于连接
            // Request code 200 goes to PermissionsDescriptionActivity. This fragment has no
            // onActivityResult override, so any result is handled outside this class.
            BaseActivity.startActivityForResult(getActivity(), PermissionsDescriptionActivity.class, 200);
            return;
        } else if (view == mAppNoticeLayout) {//先于连接
            BaseActivity.startActivity(getActivity(), AppNotificationActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
            return;
        } else if (view == mFirmwareUpdateLayout) {//先于连接
            // Firmware needs only a bound watch address, not a live connection, so the check is on
            // the stored address rather than on the connection state.
            if (TextUtils.isEmpty(SmuuApplication.getApplication().getConnectDevice())) {
                showToast(R.string.fragment_no_add_device);
                return;
            }
            BaseActivity.startActivity(getActivity(), FirmwareActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
            return;
        }
        // Connection guard. mScanConnectBle, mSwitchDeviceLayout and mScansMenu pass it even when
        // disconnected, because switchDevice and scansMenu may already have run above and fall
        // through here.
        if (!SmuuApplication.getApplication().getCurrConnectState() && view != mScanConnectBle && view != mSwitchDeviceLayout && view != mScansMenu) {
            showToast(R.string.activity_device_connect_text_3);
            return;
        }

        // Every branch below runs only while the watch is connected.
        if (view == mFindDeviceLayout) {
            findDevice();
        } else if (view == mUpdateDateLayout) {
            updateDate();
        } else if (view == mUpdateWeatherLayout) {
            updateWeather();
        } else if (view == mReceivePaymentLayout) {
            BaseActivity.startActivity(getActivity(), PaymentManagementActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mRaiseHandBrightScreenLayout2) {
            BaseActivity.startActivity(getActivity(), RaiseHandBrightActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mScreenQuenchingTimeLayout) {
            BaseActivity.startActivity(getActivity(), ScreenQuenchingSetActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mSedentaryLayout) {
            BaseActivity.startActivity(getActivity(), SedentaryActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mHealthCheckLayoutLayout) {
            // Opening health monitoring is blocked while a full data sync is in progress.
            // isSyncAllInit shows the toast itself and returns true in that case.
            if (isSyncAllInit())
                return;
            BaseActivity.startActivity(getActivity(), HealthMonitoringActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mAlarmSettingLayout) {
            BaseActivity.startActivity(getActivity(), AlarmActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mRemindersSettingLayout) {
            BaseActivity.startActivity(getActivity(), RemindersTabActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mContactLayout) {
            // Contacts open at once only if the contacts permission is already granted. Otherwise
            // initRequiredPermission2 starts the request and the launcher callback opens the
            // screen after the grant.
            if (initRequiredPermission2(102))
                BaseActivity.startActivity(getActivity(), ContactsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mWatchAppLayout) {
            BaseActivity.startActivity(getActivity(), WatchAppActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mUnitLayout) {
            setUnit();
        }
    }

    /**
     * Sends a single switch change to the watch and stores it. The stored value is what setChecked
     * later reads back when the screen is redrawn.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only touch-driven changes go on. The setChecked(null, false) refreshes in initData and
        // updataSets change the switches programmatically without the button being pressed, so
        // they send nothing back to the watch.
        if (!compoundButton.isPressed()) return;

        // With no connection the change cannot reach the watch, so the switch is flipped back to
        // its previous state through setChecked(compoundButton, b), which sets it to !b.
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            showToast(R.string.activity_device_connect_text_3);
            setChecked(compoundButton, b);
            return;
        }

        // Drink-water writes 1 or 0 under the key "device_set_drinkwater" and sends the same digit
        // as a string to cmdSetDrinking.
        if (compoundButton == mDrinkWaterSwitch) {
            if (b) {
                SmuuApplication.getApplication().setDrinkType("device_set_drinkwater", 1);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetDrinking("1", false);
            } else {
                SmuuApplication.getApplication().setDrinkType("device_set_drinkwater", 0);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetDrinking("0", false);
            }
        } else if (compoundButton == mFlipMuteSwitch) {
            // Flip-mute and raise-hand share one cmdSet21 command that takes three values: "0",
            // the raise-hand value and the flip-mute value. Turning flip-mute on while raise-hand
            // is stored as 1 sends ("0", "1", "1").
            if (b) {
                SmuuApplication.getApplication().setFlipMuteType("device_set_flipMute", 1);
                // Raise-hand is read back from storage so that this command repeats the other
                // switch's current value instead of resetting it.
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet21("0", String.valueOf(SmuuApplication.getApplication().getRaiseHandType("device_set_raiseHand")), "1");
            } else {
                SmuuApplication.getApplication().setFlipMuteType("device_set_flipMute", 0);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet21("0", String.valueOf(SmuuApplication.getApplication().getRaiseHandType("device_set_raiseHand")), "0");
            }
        } else if (compoundButton == mRaiseHandSwitch) {
            // Mirror of the flip-mute case. The new raise-hand value fills the second slot and the
            // stored flip-mute value fills the third, for example ("0", "0", "1") when raise-hand
            // is turned off while flip-mute is on.
            if (b) {
                SmuuApplication.getApplication().setRaiseHandType("device_set_raiseHand", 1);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet21("0", "1", String.valueOf(SmuuApplication.getApplication().getFlipMuteType("device_set_flipMute")));
            } else {
                SmuuApplication.getApplication().setRaiseHandType("device_set_raiseHand", 0);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet21("0", "0", String.valueOf(SmuuApplication.getApplication().getFlipMuteType("device_set_flipMute")));
            }
        } else {

            //单命令的直接左右开关发对应命令即可
            if (compoundButton == mScreenStaysOnSwitch) {
                // Each of these switches maps to its own store setter and its own numbered command
                // (79, 78, 81, 82 and 89), with 1 for on and 0 for off.
                if (b) {
                    SmuuApplication.getApplication().setScreenStaysOn(1);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet79(1);
                } else {
                    SmuuApplication.getApplication().setScreenStaysOn(0);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet79(0);
                }
            } else if (compoundButton == mTimeFormatSwitch) {
                if (b) {
                    SmuuApplication.getApplication().setTimeFormat(1);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet78(1);
                } else {
                    SmuuApplication.getApplication().setTimeFormat(0);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet78(0);
                }
            } else if (compoundButton == mDisturbModeSwitch) {
                if (b) {
                    SmuuApplication.getApplication().setDisturbMode(1);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet81(1);
                } else {
                    SmuuApplication.getApplication().setDisturbMode(0);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet81(0);
                }
            } else if (compoundButton == mTurnVibrationSwitch) {
                if (b) {
                    SmuuApplication.getApplication().setTurnVibration(1);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet82(1);
                } else {
                    SmuuApplication.getApplication().setTurnVibration(0);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet82(0);
                }
            } else if (compoundButton == mHealthMonitoringSwitch) {
                if (b) {
                    SmuuApplication.getApplication().setHealthMonitoring(1);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet89(1);
                } else {
                    SmuuApplication.getApplication().setHealthMonitoring(0);
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet89(0);
                }
            }

        }
    }

    /**
     * Dispatches watch replies by their type string. Most branches simply rerun the same redraw
     * helpers that initData uses, so the screen catches up with whatever the Bluetooth layer has
     * already stored.
     */
    @Override
    public void updataSets(String type, String data) {
        LogUtils.d("gy", "updataSets type: " + type + ", data: " + data);

        // Replies can arrive while the fragment is detached, and the views and string resources
        // are unusable then, so those replies are dropped.
        if (!isAdded()) {
            return;
        }
        // Date-sync reply. "0" shows success and "1" shows the not-enabled message, but only when
        // isSyncDateIng shows the request came from updateDate.
        if (type.equals(SmuuBluetoothManager.SMUU_DATA_RET_SET_45)) {
            if (isSyncDateIng) {
                if (data.equals("0"))
                    showToast(R.string.fragment_device_sync_success);
                else if (data.equals("1")) {
                    showToast(R.string.fragment_device_not_open_sync_date);
                }
            }
            // The flag is cleared on any date reply, including one that was not expected, so the
            // next unexpected reply shows no toast.
            isSyncDateIng = false;
        } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_RET_SET_68)) {
            // Weather reply. It stops the spinner that updateWeather started.
            mUpdateWeatherProgress.clearAnimation();
            mUpdateWeatherProgress.setVisibility(View.GONE);
        } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_0) || type.equals(SmuuBluetoothManager.SMUU_DATA_GET_13) ||
                type.equals(SmuuBluetoothManager.SMUU_DATA_RET_SET_46) || type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
            // A basic-info reply or a SEND_46 also refreshes health state and rebuilds row
            // visibility, because those replies can change the model or version that setViews
            // tests.
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_0) || type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                BaseActivity.updateHealthEn(null);
                setViews();
            }
            // All four reply types redraw the header, the raise-hand label, the switches and the
            // status texts.
            setConnectionStatus(0);
            setRaiseHandType2();
            setChecked(null, false);
            setDecribeState();
        } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_78_79_80_81_82)) {
            // Reply covering settings 78 to 82, which reloads the switches and the raise-hand
            // label from storage.
            setChecked(null, false);
            setRaiseHandType2();
        } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_24)) {
            // Battery reply. data is the percentage as text, for example "63" shows as "63%".
            mBatteryNum.setText(data + "%");
            // A non-numeric battery string throws in parseInt. The error is printed, the text set
            // above stays, and the icon keeps its previous image.
            try {
                setBatteryIcon(Integer.parseInt(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_13)) {
            LogUtils.i("gy", "SMUU_DATA_SEND_13: " + data);
            // "0" means the watch has stopped the search, so the find dialog is closed even if the
            // user never tapped it.
            if ("0".equals(data)) {
                if (findDialog != null) {
                    if (findDialog.isShowing()) {
                        findDialog.dismiss();
                    }
                }
            }
        } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SET_87)) {//SET 87回复后恢复出厂设置
            // Shown after the factory-reset command from resetDevice has been answered.
            showToast(R.string.activity_loing_user_forget_success);
        } else if (type.equals(SmuuBluetoothManager.SMUU_ACTION_UNPAIR)) {
            // Unpair event. Redrawing the header with auth 0 shows the add-device state once the
            // stored address is empty.
            setConnectionStatus(0);
        }
    }

    /**
     * Draws the header: device image, battery, MAC, name and the status label. auth 0 derives the
     * label from the stored address and connection state. Any other value, as used after unbinding
     * in createChangeDeviceDialog, forces the add-device label and hides the name.
     */
    private void setConnectionStatus(int auth) {
        LogUtils.i("gy_view", "setConnectionStatus getCurrConnectState: " + SmuuApplication.getApplication().getCurrConnectState());
        try {
            String device = SmuuApplication.getApplication().getEquipmentName();
            String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            int batteryNum = SmuuApplication.getApplication().getBatteryNum();
            // The image URL is built from the server prefix, the stored device name and a suffix.
            // With an empty name the request still runs, and the placeholder stays if it fails.
            String url = RequestConfig2.getInstance().GET_DEVICE_LOGO + device + RequestConfig2.getInstance().GET_DEVICE_LOGO_MIME;
            int visibility = View.VISIBLE;
            int colorId = Color.GRAY;
            int backgroundId = R.drawable.selector_click_btn_bg2;

            // The signature key is the stored logo timestamp, so Glide treats a changed timestamp
            // as a new image and reloads instead of reusing its cache. scansMenu sets that
            // timestamp to the current time.
            RequestBuilder<Drawable> requestBuilder = Glide.with(requireContext()).
                    load(url).
                    signature(new ObjectKey(SmuuApplication.getApplication().getDeviceLogoLadingTimestemp()));
            // Memory caching stays on and the disk cache keeps the transformed result. The
            // placeholder shows until loading succeeds.
            requestBuilder.skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).//使用硬盘，做特殊处理（如截图、旋转，颜色切换）后缓存
                    placeholder(R.drawable.ic_watch).into(mDeviceLogo);

            // The battery values come from storage, so before the first battery reply they show
            // whatever was saved last, and 0 after an unbind.
            setBatteryIcon(batteryNum);
            mBatteryNum.setText(batteryNum + "%");
            mMac.setText("MAC: " + connectDevice);
            mEquipmentName.setText(device);
            mConnectionStatus.setVisibility(View.VISIBLE);
            mConnectionStatus.setTextSize(12);
            // Defaults before this block are gray text, a clickable background and a visible name.
            // Only the branches below change them.
            if (auth == 0) {
                // Bound but not connected shows the not-connected label at size 10. The connected
                // check below overrides it with orange text, a transparent background and the
                // connected label.
                if (!connectDevice.equals("")) {
                    mConnectionStatus.setText(R.string.activity_device_connect_text_3_2);
                    mConnectionStatus.setTextSize(10);
                    if (SmuuApplication.getApplication().getCurrConnectState()) {
                        colorId = getContext().getColor(R.color.orangereds);
                        backgroundId = R.color.transparent;
                        mConnectionStatus.setText(R.string.activity_device_connect_text_2);
                    }
                } else {
                    // No stored address means no watch, so the connection flag and the
                    // firmware-update dot are cleared along with hiding the name.
                    SmuuApplication.getApplication().setCurrConnectState(false);
                    SmuuApplication.getApplication().setUpdateOtaPoint(false);
                    mFirmwareUpdatePoint.setVisibility(View.GONE);
                    mConnectionStatus.setText(R.string.fragment_device_add_device);
                    visibility = View.GONE;
                }
            } else {
                // Forced add-device state used right after the stored device has been wiped.
                mConnectionStatus.setText(R.string.fragment_device_add_device);
                visibility = View.GONE;
            }
            // Applied once at the end, so every branch only needs to set the values it changes.
            mEquipmentName.setTextColor(colorId);
            mConnectionStatus.setTextColor(colorId);
            mEquipmentName.setVisibility(visibility);
            mConnectionStatus.setBackgroundResource(backgroundId);

        } catch (Exception e) {
            // Any failure while drawing, such as a missing context when requireContext runs on a
            // detached fragment, is printed and leaves the header partly drawn instead of
            // crashing.
            e.printStackTrace();
        }
    }

    /**
     * Returns true and shows a toast when a full data sync is still running, and false otherwise.
     */
    private boolean isSyncAllInit() {
        // A flag left from a sync that stopped on disconnect would block callers forever, so it is
        // cleared whenever there is no connection.
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setSyncAllInit(false);
        }
        if (!SmuuBluetoothManager.getSmuuBluetoothManger().isSyncAllInit()) {
            return false;
        } else
            Toast.makeText(getContext(), R.string.activity_sports_record_bg_syncing_data_point, Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Builds the unbind dialog. Its confirm callback disconnects and wipes every stored field that
     * identifies the watch: address, name, version, battery, run state and the firmware-update
     * dot.
     */
    private void createChangeDeviceDialog() {
        changeDeviceDialog = new DeviceUpdateDialog(getContext(), () -> {
            // The hand-switch flag is set to true before disconnecting. connectionStatus sets it
            // to false before a reconnect the user starts.
            SmuuApplication.getApplication().setHandSwitch(true);
            SmuuBluetoothManager.getSmuuBluetoothManger().disConnect();
            SmuuApplication.getApplication().setCurrConnectState(false);
            SmuuApplication.getApplication().setCurrentRun("0");
            SmuuApplication.getApplication().setSoftwareVersion("1.0");
            SmuuApplication.getApplication().setEquipmentName("");
            SmuuApplication.getApplication().setConnectDevice("");
            SmuuApplication.getApplication().setBatteryNum(0);
            SmuuApplication.getApplication().setUpdateOtaPoint(false);
            mFirmwareUpdatePoint.setVisibility(View.GONE);
            mBatteryMacLayout.setVisibility(View.GONE);
            // auth 1 forces the add-device header. With auth 0 the header would also reach that
            // state, but only through the empty-address branch.
            setConnectionStatus(1);
        });
    }

    /**
     * Two modes. With a button it reverts that one switch to !b after a refused change. With null
     * it reloads all eight switches from storage, a stored value of 1 meaning on.
     */
    private void setChecked(CompoundButton compoundButton, boolean b) {
        // The revert sets the switch back to the state it had before the user's flip.
        if (compoundButton != null) {
            compoundButton.setChecked(!b);
            return;
        }
        // Every stored value other than 1 shows as off, including defaults the store returns when
        // nothing was saved.
        mFlipMuteSwitch.setChecked(SmuuApplication.getApplication().getFlipMuteType("device_set_flipMute") == 1);
        mRaiseHandSwitch.setChecked(SmuuApplication.getApplication().getRaiseHandType("device_set_raiseHand") == 1);
        mDrinkWaterSwitch.setChecked(SmuuApplication.getApplication().getDrinkType("device_set_drinkwater") == 1);
        mScreenStaysOnSwitch.setChecked(SmuuApplication.getApplication().getScreenStaysOn() == 1);
        mTimeFormatSwitch.setChecked(SmuuApplication.getApplication().getTimeFormat() == 1);
        mDisturbModeSwitch.setChecked(SmuuApplication.getApplication().getDisturbMode() == 1);
        mTurnVibrationSwitch.setChecked(SmuuApplication.getApplication().getTurnVibration() == 1);
        mHealthMonitoringSwitch.setChecked(SmuuApplication.getApplication().getHealthMonitoring() == 1);
    }

    /**
     * Fills the status texts of the app-notice, sedentary, unit and screen-off rows, then the
     * raise-hand label, the firmware version and the update dot.
     */
    private void setDecribeState() {
        // getString below needs the fragment to be attached, so a detached fragment returns early.
        if (!isAdded()) {
            return;
        }
        int appNoticeState = R.string.activity_sedentary_switch_off;
        int sedentaryState = R.string.activity_sedentary_switch_off;
        int unit = R.string.frament_user_unit_ch;
        String screenQuenchingTimeState = "0";
        boolean isOpenNotify = SystemUtil.isNotificationListenerEnabled(getActivity());
        // App notices read on only when the system notification listener is enabled for the app
        // and the first stored notification slot is non-zero.
        if (isOpenNotify && SmuuApplication.getApplication().getNotifcation(0) != 0) {
            appNoticeState = R.string.activity_sedentary_switch_on;
        }
        // Any stored sedentary value other than "0" counts as on.
        if (!SmuuApplication.getApplication().getSedentary().equals("0")) {
            sedentaryState = R.string.activity_sedentary_switch_on;
        }
        // The unit choice shares the drink-type store under the key "device_set_unit"; setUnit
        // writes 1 for the second option.
        if (SmuuApplication.getApplication().getDrinkType("device_set_unit") == 1) {
            unit = R.string.frament_user_unit_en;
        }
        // Seconds until screen-off. 15 shows "15" followed by the seconds suffix, 60 shows "1"
        // followed by the minutes suffix, and 0 shows nothing.
        int screenQuenchingTime = SmuuApplication.getApplication().getScreenQuenchingTime();
        screenQuenchingTimeState = screenQuenchingTime + getString(R.string.fragment_device_time_light_s);
        if (screenQuenchingTime == 0) {
            screenQuenchingTimeState = "";
        } else if (screenQuenchingTime == 60) {
            screenQuenchingTimeState = "1" + getString(R.string.activity_sleep_time_mm);
        }

        mAppNoticeSwitchTxt.setText(appNoticeState);
        mSedentarySwitchTxt.setText(sedentaryState);
        mUnitSwitchTxt.setText(unit);
        mScreenTimeTxt.setText(screenQuenchingTimeState);

        // The raise-hand label is redrawn here as well, so callers of setDecribeState do not need
        // to call it separately.
        setRaiseHandType2();

        // The version is shown as the numeric value BaseActivity returns, for example "1.0" after
        // an unbind.
        mFirmwareUpdateTxt.setText(String.valueOf(BaseActivity.getSoftwareVersion()));
        setOtaPoint();
    }

    /**
     * Shows the firmware-update dot when the stored flag is set. It does nothing before the layout
     * exists or while detached, so it can be called at any time.
     */
    public void setOtaPoint() {
        if (!isAdded()) return;
        if (view == null) return;
        int visibility = View.GONE;
        if (SmuuApplication.getApplication().isUpdateOtaPoint()) {
            visibility = View.VISIBLE;
        }
        mFirmwareUpdatePoint.setVisibility(visibility);
    }

    /**
     * Chooses which rows the current watch shows. Every row is first reset to a default, and then
     * the stored model code switches rows on or off; a code not listed keeps the defaults. The
     * reset has to come first, because after a watch change the rows shown for the old model would
     * otherwise stay visible.
     */
    private void setViews() {
        mBatteryMacLayout.setVisibility(View.GONE);
        mBatteryNum.setVisibility(View.VISIBLE);

        mUpdateDateLayout.setVisibility(View.VISIBLE);
        mFindDeviceLayout.setVisibility(View.VISIBLE);
        mUpdateWeatherLayout.setVisibility(View.GONE);
        mReceivePaymentCardLayout.setVisibility(View.GONE);
        mDrinkWaterLayout.setVisibility(View.VISIBLE);
        mRaiseHandBrightScreenLayout.setVisibility(View.GONE);
        mRaiseHandBrightScreenLayout2.setVisibility(View.GONE);
        mScreenQuenchingTimeLayout.setVisibility(View.GONE);
        mIncomingCallMuteLayout.setVisibility(View.GONE);
        mScreenStaysOnLayout.setVisibility(View.GONE);
        mTimeFormatLayout.setVisibility(View.GONE);
        mDisturbModeLayout.setVisibility(View.GONE);
        mTurnVibrationLayout.setVisibility(View.GONE);
        mHealthMonitoringLayout.setVisibility(View.GONE);
        mSedentaryLayout.setVisibility(View.VISIBLE);
        mHealthCheckLayoutLayout.setVisibility(View.GONE);
        mAppNoticeLayout.setVisibility(View.VISIBLE);
        mAlarmSettingLayout.setVisibility(View.VISIBLE);
        mRemindersSettingLayout.setVisibility(View.GONE);
        mWatchAppLayout.setVisibility(View.GONE);
        mContactLayout.setVisibility(View.GONE);
        mUnitLayout.setVisibility(View.VISIBLE);

        // Model code saved under the key "code". It is compared by exact string equality against
        // the codes in each branch.
        String model = SmuuApplication.getApplication().getDeviceModel("code");
        if (model.equals("2110") || model.equals("2010") || model.equals("2026")) {
            mUpdateWeatherLayout.setVisibility(View.VISIBLE);
            mContactLayout.setVisibility(View.VISIBLE);
            mUnitLayout.setVisibility(View.GONE);
        } else if (model.equals("2025") || model.equals("2125") || model.equals("2225")) {
            mDrinkWaterLayout.setVisibility(View.GONE);
            mSedentaryLayout.setVisibility(View.GONE);
            mContactLayout.setVisibility(View.GONE);
            mUnitLayout.setVisibility(View.GONE);
            mRaiseHandBrightScreenLayout2.setVisibility(View.VISIBLE);
            mScreenStaysOnLayout.setVisibility(View.VISIBLE);
            mTimeFormatLayout.setVisibility(View.VISIBLE);
            mTurnVibrationLayout.setVisibility(View.VISIBLE);
            mRemindersSettingLayout.setVisibility(View.VISIBLE);

            // The screen-off row also depends on firmware. Model "2025" needs a version above
            // 1.18, so 1.18 itself keeps it hidden, while the other two models in this group need
            // a version above 1.0.
            int visibility = View.GONE;
            if (model.equals("2025")) {
                if (BaseActivity.getSoftwareVersion() > 1.18)
                    visibility = View.VISIBLE;
            } else if (BaseActivity.getSoftwareVersion() > 1.0) {
                visibility = View.VISIBLE;
            }
            mScreenQuenchingTimeLayout.setVisibility(visibility);

        } else if (model.equals("2012") || model.equals("2112")) {
            // The battery and MAC strip is shown for these models only when a device name is
            // stored.
            if (!SmuuApplication.getApplication().getEquipmentName().equals("")) {
                mBatteryMacLayout.setVisibility(View.VISIBLE);
            }
            mUpdateWeatherLayout.setVisibility(View.GONE);
            mDrinkWaterLayout.setVisibility(View.GONE);

            mRaiseHandBrightScreenLayout2.setVisibility(View.VISIBLE);
            mScreenStaysOnLayout.setVisibility(View.VISIBLE);
            mTimeFormatLayout.setVisibility(View.VISIBLE);
            mDisturbModeLayout.setVisibility(View.VISIBLE);
            mTurnVibrationLayout.setVisibility(View.VISIBLE);
            mSedentaryLayout.setVisibility(View.GONE);
            mRemindersSettingLayout.setVisibility(View.VISIBLE);
            mContactLayout.setVisibility(View.GONE);
            mUnitLayout.setVisibility(View.GONE);

        } else if (model.equals("2004") || model.equals("2204")) {
            mUpdateWeatherLayout.setVisibility(View.VISIBLE);
        } else if (model.equals("2304")) {
            mUpdateWeatherLayout.setVisibility(View.VISIBLE);
        } else if (model.equals("2404")) {
            mUpdateWeatherLayout.setVisibility(View.VISIBLE);
            mContactLayout.setVisibility(View.VISIBLE);
        } else if (model.equals("1008")) {
            mReceivePaymentCardLayout.setVisibility(View.VISIBLE);
        } else if (model.equals("2014")) {
            mDisturbModeLayout.setVisibility(View.VISIBLE);
            mScreenStaysOnLayout.setVisibility(View.VISIBLE);
            mContactLayout.setVisibility(View.VISIBLE);
            mUnitLayout.setVisibility(View.GONE);

        } else if (model.equals("2015") || model.equals("2018")) {
            mUpdateWeatherLayout.setVisibility(View.VISIBLE);
            mUnitLayout.setVisibility(View.GONE);

        } else if (model.equals("2017")) {
            mUpdateDateLayout.setVisibility(View.VISIBLE);
            mFindDeviceLayout.setVisibility(View.GONE);
            mDrinkWaterLayout.setVisibility(View.GONE);
            mAppNoticeLayout.setVisibility(View.GONE);
            mSedentaryLayout.setVisibility(View.GONE);
            mAlarmSettingLayout.setVisibility(View.GONE);
            mUnitLayout.setVisibility(View.GONE);
            // For this model every app-notification slot, one per icon in appIconList, is reset to
            // off each time the rows are rebuilt, which includes every onStart.
            for (int i = 0; i < AppNotificationRIDUtil.appIconList.size(); i++) {
                //应用通知开关默认关闭
                SmuuApplication.getApplication().setNotifcation(i, 0);
            }

        } else if (model.equals("1021") || model.equals("2020")) {
            mUpdateDateLayout.setVisibility(View.VISIBLE);
            mFindDeviceLayout.setVisibility(View.GONE);
            mDrinkWaterLayout.setVisibility(View.GONE);
            mAppNoticeLayout.setVisibility(View.GONE);
            mSedentaryLayout.setVisibility(View.GONE);
            mAlarmSettingLayout.setVisibility(View.GONE);
            mUnitLayout.setVisibility(View.GONE);

            // Both codes first get the reduced row set above. "2020" then gets the health check
            // and app notices back, while "1021" hides date sync, shows the battery and MAC strip
            // without its percentage, adds health monitoring and clears every notification slot.
            if (model.equals("2020")) {
                mHealthCheckLayoutLayout.setVisibility(View.VISIBLE);
                mAppNoticeLayout.setVisibility(View.VISIBLE);
            } else {
                mUpdateDateLayout.setVisibility(View.GONE);
                if (!SmuuApplication.getApplication().getEquipmentName().equals("")) {
                    mBatteryMacLayout.setVisibility(View.VISIBLE);
                    mBatteryNum.setVisibility(View.GONE);
                }
                mHealthMonitoringLayout.setVisibility(View.VISIBLE);

                //应用通知开关默认关闭
                for (int i = 0; i < AppNotificationRIDUtil.appIconList.size(); i++) {
                    SmuuApplication.getApplication().setNotifcation(i, 0);
                }
            }

        } else if (model.equals("2022") || model.equals("2122")) {
            mUpdateWeatherLayout.setVisibility(View.VISIBLE);
            mDrinkWaterLayout.setVisibility(View.GONE);
            mSedentaryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a five-second press on the device image into a factory-reset prompt. Each call
     * attaches a new touch listener bound to a fresh timer, replacing the previous one.
     */
    private void resetDevice() {
        // One-element array so the anonymous timer can update the value; it holds the whole
        // seconds remaining at the last tick.
        long[] timeLong = new long[]{5};
        // Counts 5000 ms with a tick every 1000 ms. A press released early cancels it before
        // onFinish.
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                // Remaining time in whole seconds, for example 3400 ms gives 3.
                timeLong[0] = l / 1000;
                LogUtils.d("gy_view", "resetDevice timeLong: " + timeLong[0]);
            }

            @Override
            public void onFinish() {
                // The prompt is skipped unless the last recorded tick had reached 0 seconds.
                if (timeLong[0] > 0){
                    return;
                }

                // The reset command can only reach a connected watch, so nothing is shown when
                // disconnected.
                if (SmuuApplication.getApplication().getCurrConnectState()) {
                    // The button labelled with the ok string sits in the negative slot and sends
                    // the reset, while the cancel-labelled button in the positive slot only closes
                    // the dialog.
                    new AlertDialog.Builder(getContext()).setMessage(R.string.activity_device_reset_device_msg).
                            setNegativeButton(R.string.dialog_prompt_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Sends the reset command. Its reply is reported through the
                                    // SMUU_DATA_SET_87 branch of updataSets.
                                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet87();
                                    dialogInterface.dismiss();
                                }
                            }).setPositiveButton(R.string.dialog_prompt_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        };
        // Press starts the timer and release or cancel stops it, so holding the finger down for
        // the full five seconds is what reaches onFinish.
        mDeviceLogo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        countDownTimer.start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        countDownTimer.cancel();
                        break;
                }

                // Returning true consumes the press, which is what makes the ACTION_UP and
                // ACTION_CANCEL events arrive here to cancel the timer.
                return true;
            }
        });
    }

    /**
     * Opens the add-device popup after a chain of checks. Each failed check shows its dialog,
     * toast or Bluetooth request and returns true. Reaching the end shows the popup and returns
     * false.
     */
    private boolean scansMenu() {
        String[] permissions;
        // Below API 26 a different permission set is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            permissions = ImfitPermissionsUtil.permissions4_26_Before;
        } else {
            permissions = ImfitPermissionsUtil.permissions4;
        }
        // Missing permissions open an explanation dialog. Only a tap on its button with which == 1
        // goes on to request them.
        if (!EasyPermissions.hasPermissions(requireActivity(), permissions)) {
            String[] finalPermissions = permissions;
            permissionDialog = PermissionDialog.show(getContext(), R.string.permissions_device_title, R.string.permissions_device_text, (dialog1, view, btn, which) -> {
                if (which == 1) {
                    initRequiredPermission1(finalPermissions);//去设置权限
                }
            }, 0);
            return true;
        } else if (Utils.bluetoothPermission(getActivity()) && !Utils.bluetoothIsOpen()) {
            Utils.openBluetoothActivity(getActivity());
            return true;
        }

        // A new watch may only be added when none is bound and none is connected. Otherwise the
        // user is told to remove the current one first.
        if (SmuuApplication.getApplication().getConnectDevice().equals("") && SmuuApplication.getApplication().getCurrConnectState() == false) {
        } else {
            showToast(R.string.fragment_device_popup_menu_point);
            return true;
        }

        // GPS must be on, checked before the network.
        if (!SystemUtil.getGpsStatus(getContext())) {
            showLocationDialog();
            return true;
        }
        // A network connection is required. Missing project information only warns below and does
        // not stop the flow, because the popup items load a bundled copy.
        if (!SystemUtil.isNetworkConnected(getContext())) {
            showToast(R.string.no_internet_connection);
            return true;
        }
        if (SmuuApplication.getApplication().getProjectInfo().equals("")) {
            showToast(R.string.fragment_device_get_net_config_error);
        }
        // Project information is fetched again, and the logo timestamp is bumped so the next Glide
        // load fetches a fresh image for the new watch.
        CallManager.getCallManager().httpUpdateProjectInfo();
        SmuuApplication.getApplication().setDeviceLogoLadingTimestemp(System.currentTimeMillis());
        View configView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_device_popup_window, null);
        // Focusable popup, so a touch outside or the back key closes it.
        PopupWindow mPopupWindow = new PopupWindow(configView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Anchored below the menu icon, shifted 200 px left and 20 px down.
        mPopupWindow.showAsDropDown(mScansMenu, -200, 20);
        //设置菜单项点击监听
        configView.findViewById(R.id.scan_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the server value never arrived, the bundled asset json/project_info.json is
                // stored instead, so the capture screen has data to work with.
                if (SmuuApplication.getApplication().getProjectInfo().equals("")) {
                    String data = FileUtil.getAssetsStringForJson(requireActivity(), "json/project_info.json");
                    LogUtils.i("gy", "DeviceFragment project_info.json = " + data);
                    SmuuApplication.getApplication().setProjectInfo(data);
                }
                // Request code 100 covers location and camera, plus Bluetooth scan and connect on
                // newer systems. When the request has to be launched, the capture screen is opened
                // from the launcher callback instead.
                if (initRequiredPermission2(100)) {
                    BaseActivity.startActivity(getActivity(), CaptureActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                }
                // The popup closes whether the screen opened or a permission request started.
                mPopupWindow.dismiss();
            }
        });
        configView.findViewById(R.id.scanning).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SmuuApplication.getApplication().getProjectInfo().equals("")) {
                    String data = FileUtil.getAssetsStringForJson(requireActivity(), "json/project_info.json");
                    LogUtils.i("gy", "DeviceFragment project_info.json = " + data);
                    SmuuApplication.getApplication().setProjectInfo(data);
                }
                if (initRequiredPermission2(101)) {
                    BaseActivity.startActivity(getActivity(), ScanningActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                }
                mPopupWindow.dismiss();
            }
        });
        // false tells onClick the popup is showing, so the click continues to the connection
        // guard, which lets mScansMenu through.
        return false;
    }

    /**
     * Tap on the status label. It adds a device when none is bound, turns Bluetooth on when it is
     * off, and otherwise reconnects to the bound address.
     */
    private void connectionStatus() {
        if (SmuuApplication.getApplication().getConnectDevice().equals("")) {
            scansMenu();
        } else if (!Utils.bluetoothIsOpen()) {
            // The connect attempt is not queued; the user has to tap again once Bluetooth is on.
            Utils.openBluetoothActivity(getActivity());
        } else {
            // Marks the reconnect as user-started before connecting. The unbind callback sets the
            // same flag to true.
            SmuuApplication.getApplication().setHandSwitch(false);
            connectBLE();
        }
    }

    /**
     * Starts replacing the bound watch. It returns true when it stopped, either for lack of an
     * address or permission, or after showing the unpair-first dialog, and false after opening the
     * unbind confirmation.
     */
    private boolean switchDevice() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        String connectMac = SmuuApplication.getApplication().getConnectDevice();
        // No bound address means there is nothing to switch from, and only a log line is written.
        if (connectMac.equals("")) {
            LogUtils.e("gy", "DeviceFragment switchDevice connectMac is null");
            return true;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            // From API 31 reading the bonded device list needs BLUETOOTH_CONNECT, so without it
            // the method stops here.
            LogUtils.e("gy", "DeviceFragment switchDevice not Manifest.permission.BLUETOOTH_CONNECT");
            return true;
        } else {
            // Searches the system's paired devices for the stored address. The comparison is exact
            // string equality, so the stored address has to match the letter case the system
            // reports.
            Set<BluetoothDevice> bondDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice bondDevice : bondDevices) {
                String macAddress = bondDevice.getAddress();
                if (macAddress.equals(connectMac)) {
                    // The watch is still paired at system level, so the user is sent to Bluetooth
                    // settings to remove it there, with the device name shown twice in the layout.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_unbond_bluetooth, null);
                    TextView pairName = view.findViewById(R.id.pairName);
                    TextView pairName2 = view.findViewById(R.id.pairName2);
                    String diviceName = SmuuApplication.getApplication().getEquipmentName();
                    pairName.setText(diviceName);
                    pairName2.setText(diviceName);
                    Button toBluetoolthListActivity = view.findViewById(R.id.toBluetoolthListActivity);
                    ImageView close = view.findViewById(R.id.close);
                    // The dialog window background is made transparent so only the custom layout's
                    // own shape shows.
                    AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(view).show();
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    toBluetoolthListActivity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Returns at the first match, before the app-level unbind dialog can open.
                    return true;
                }
            }
            // Not paired at system level, so the app-level unbind confirmation from
            // createChangeDeviceDialog is shown, once only if tapped again while it is open.
            if (!changeDeviceDialog.isShowing()) {
                changeDeviceDialog.show();
            }
        }

        // Reached only after the unbind dialog branch.
        return false;
    }

    /**
     * Makes the watch signal its location. A prompt is shown that cannot be dismissed by back or
     * outside touch, and the start command is sent right after. Both of the prompt's buttons send
     * the stop command and close it.
     */
    private void findDevice() {
        // A second tap while the prompt is open would send another start command and stack a
        // second dialog, so it returns here.
        if (findDialog != null) {
            if (findDialog.isShowing()) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt, null);
        builder.setView(view);
        findDialog = builder.show();
        // Non-cancelable so that only the two buttons or a stop report from the watch can close
        // it, and each of those paths ends the search.
        findDialog.setCancelable(false);
        findDialog.setCanceledOnTouchOutside(false);
        RelativeLayout okLayout = view.findViewById(R.id.dialog_prompt_ok);
        RelativeLayout cancelLayout = view.findViewById(R.id.dialog_prompt_cancel);
        // Device type 1 goes through LocalPxpFmpController, with 0 as stop. Every other type sends
        // cmdSacnDevice("0").
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SmuuApplication.getApplication().getDeviceType() == 1) {
                    LocalPxpFmpController.findTargetDevice(0);
                } else {
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSacnDevice(String.valueOf(0));
                }
                findDialog.dismiss();
            }
        });
        // Cancel sends the same stop as ok, so the watch stops signalling either way.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SmuuApplication.getApplication().getDeviceType() == 1) {
                    LocalPxpFmpController.findTargetDevice(0);
                } else {
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSacnDevice(String.valueOf(0));
                }
                findDialog.dismiss();
            }
        });
        // Dialogs from builder.show() are already showing; the window background is set afterwards
        // so the layout's transparent corners show.
        findDialog.show();
        findDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Start command: findTargetDevice(2) for device type 1, cmdSacnDevice("1") for every other
        // type.
        if (SmuuApplication.getApplication().getDeviceType() == 1) {
            LocalPxpFmpController.findTargetDevice(2);
        } else {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSacnDevice(String.valueOf(1));
        }
    }

    /**
     * Sends the phone's date, time zone and clock format to the watch, with the outcome reported
     * by the RET_SET_45 branch of updataSets.
     */
    private void updateDate() {
        // Set before sending so the reply, which may come back quickly, is recognised as the
        // answer to this request.
        isSyncDateIng = true;
        String is24 = "0";
        // "1" when the phone uses the 24-hour format, "0" otherwise.
        if (SmuuBluetoothManager.getSmuuBluetoothManger().is24(getContext()) == true) {
            is24 = "1";
        }
        // When cmdSetDate returns false the flag is cleared at once, so a later reply produces no
        // toast.
        if (!SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetDate(is24, SmuuBluetoothManager.getSmuuBluetoothManger().getCurrentTimeZone())) {
            isSyncDateIng = false;
        }
    }

    /**
     * Fetches weather for the phone's location and pushes it to the watch. A rotating spinner
     * shows until the RET_SET_68 reply arrives in updataSets.
     */
    private void updateWeather() {
        // GPS must be on; otherwise the location-services dialog is shown and nothing is sent.
        if (!SystemUtil.getGpsStatus(getContext())) {
            showLocationDialog();
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is made through the activity with code 100, so its result goes to the
            // activity and not to this fragment's launcher, and the user has to tap again after
            // granting.
            getActivity().requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            LogUtils.e("gye", "updateWeather Manifest.permission.ACCESS_FINE_LOCATION  != PackageManager.PERMISSION_GRANTED");
            return;
        }

        // 初始化动画对象及其轨迹
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        // 给控件绑定动画属性
        mUpdateWeatherProgress.setAnimation(animation);
        // 开始控件的动画
        mUpdateWeatherProgress.setVisibility(View.VISIBLE);

        // The spinner is already running when the request goes out. It is stopped only by the
        // RET_SET_68 reply.
        SmuuBluetoothManager.getSmuuBluetoothManger().getHttpWeather();
    }

    /**
     * Sets the raise-hand label from the stored detailed setting. Empty means off. Otherwise every
     * "|" becomes "," and the third field decides, so "1|0,1" splits into "1", "0", "1" and shows
     * on, while "0" there would show off.
     */
    private void setRaiseHandType2() {
        String raiseHand2 = SmuuApplication.getApplication().getRaiseHandType2();
        int raiseHandTxt = R.string.activity_sedentary_switch_off;
        if (!raiseHand2.equals("")) {
            // The stored string is expected to hold at least three fields after the split.
            String[] set = raiseHand2.replace("|", ",").split(",");
            if (!set[2].equals("0")) {
                raiseHandTxt = R.string.activity_sedentary_switch_on;
            }
        }
        mRaiseHandTxt.setText(raiseHandTxt);
    }

    /**
     * Lets the user pick one of two units from a menu. The chosen index is sent to the watch,
     * saved for setDecribeState and shown on the row at once.
     */
    private void setUnit() {

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.frament_user_unit_ch));
        list.add(getString(R.string.frament_user_unit_en));
        // Opens the two-item menu without a cancel button, so closing it any other way changes
        // nothing.
        SpeedDialog dialog = new SpeedDialog(getContext(), 4);
        dialog.showCancelButton(false);
        dialog.setMenuNameList(list).setMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onClick(Dialog dialog1, int index) {
                // Index 0 picks the first unit and clears the static SmuuApplication.setUnit flag.
                // Index 1 picks the second unit and sets it.
                if (index == 0) {
                    SmuuApplication.setUnit = false;
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetUnit(String.valueOf(index));
                    // Written under "device_set_unit" in the drink-type store, the same key
                    // setDecribeState reads back.
                    SmuuApplication.getApplication().setDrinkType("device_set_unit", 0);
                    mUnitSwitchTxt.setText(R.string.frament_user_unit_ch);
                } else {
                    SmuuApplication.setUnit = true;
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetUnit(String.valueOf(index));
                    SmuuApplication.getApplication().setDrinkType("device_set_unit", 1);
                    mUnitSwitchTxt.setText(R.string.frament_user_unit_en);
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("unil", String.valueOf(index));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObject.toString();
            }
        }).show();
    }

    /**
     * Maps a battery percentage to one of five icons by lower bound: 95 and up, 75, 50, 10, and
     * below 10. 80 picks the 75 icon and 9 picks the empty one.
     */
    private void setBatteryIcon(Integer integer) {
        if (integer >= 95) {
            mBatteryIcon.setImageResource(R.drawable.ic_battery100);
        } else if (integer >= 75) {
            mBatteryIcon.setImageResource(R.drawable.ic_battery75);
        } else if (integer >= 50) {
            mBatteryIcon.setImageResource(R.drawable.ic_battery50);
        } else if (integer >= 10) {
            mBatteryIcon.setImageResource(R.drawable.ic_battery25);
        } else {
            mBatteryIcon.setImageResource(R.drawable.ic_battery0);
        }
    }

    //显示位置服务对话框
    private void showLocationDialog() {
        // Prompt asking the user to turn on location services. It cannot be dismissed by back or
        // outside touch, and its two buttons either open the system location settings or close it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        //连接自定义布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_location_service, null);
        TextView toLocationActivity = view.findViewById(R.id.toLocationActivity);
        TextView cancel = view.findViewById(R.id.cancel);
        // Built and shown in one chain. The window background is then made transparent.
        AlertDialog dialog1 = dialog.setView(view).setCancelable(false).show();
        //去除旧版本Dialog外圈白角
        dialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
        toLocationActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 100. This fragment does not override onActivityResult, so returning
                // from settings does not resume the interrupted action.
                startActivityForResult(intent, 100);
                dialog1.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Starts a connection to the stored address when no watch is connected. Nothing happens while
     * a connection is already live.
     */
    private void connectBLE() {
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            String address = SmuuApplication.getApplication().getConnectDevice();
            LogUtils.d("gy_view", "connectBLE address: " + address);
            // Requires a full 17-character address in the "AA:BB:CC:DD:EE:FF" form; shorter or
            // empty values are skipped.
            if (!"".equals(address) && address.length() == 17) {
                LogUtils.d("gy_view", "connectBLE connect address2: " + address);
                // Starts the connection and then the connect timeout. The cast requires this
                // fragment to be hosted by MainActivity, whose handler receives the timeout.
                SmuuApplication.getBandUtil().connectDevice(address, true);
                ((MainActivity) getContext()).setBTConnectOutTime(((MainActivity) getContext()).mHandler);
            }
        }
    }

    /**
     * Requests the given permissions through EasyPermissions with code 100, with the rationale
     * from permissions_calls_smss. This fragment adds no result handling for that call.
     */
    private void initRequiredPermission1(String[] permissions) {
        EasyPermissions.requestPermissions(this, getString(R.string.permissions_calls_smss), 100, permissions);
    }

    /**
     * Set in onAttach through registerForActivityResult; used by initRequiredPermission2 to
     * request several permissions at once.
     */
    private ActivityResultLauncher<String[]> activityResultLauncher;

    /**
     * Returns true when every permission the action needs is already granted, so the caller can
     * open its screen right away. Otherwise it launches the request and returns false, and the
     * launcher callback continues the action. The code and list are stored first because the
     * callback reads both.
     */
    private boolean initRequiredPermission2(int requestCode) {
        // Saved before the check so the callback knows which screen to open.
        this.requestCode = requestCode;
        boolean checkResult = false;
        // 102 needs only READ_CONTACTS. checkResult is true when a permission is missing.
        if (requestCode == 102) {
            this.permissions = Collections.singletonList(Manifest.permission.READ_CONTACTS);
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) ==
                    PackageManager.PERMISSION_GRANTED) {
                checkResult = false;
            } else {
                checkResult = true;
            }
        } else if (requestCode == 101) {
            // 101 needs fine location. From API 31 it also needs BLUETOOTH_SCAN and
            // BLUETOOTH_CONNECT, and each of them must be granted.
            this.permissions = Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                this.permissions = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT);
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) ==
                                PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) ==
                                PackageManager.PERMISSION_GRANTED) {
                    checkResult = false;
                } else {
                    checkResult = true;
                }
            } else {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    checkResult = false;
                } else {
                    checkResult = true;
                }
            }
        } else if (requestCode == 100) {
            // 100 needs fine location and camera, plus the same two Bluetooth permissions from API
            // 31.
            this.permissions = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                this.permissions = Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT);
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) ==
                                PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) ==
                                PackageManager.PERMISSION_GRANTED) {
                    checkResult = false;
                } else {
                    checkResult = true;
                }
            } else {
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                                PackageManager.PERMISSION_GRANTED) {
                    checkResult = false;
                } else {
                    checkResult = true;
                }
            }
        }

        // Any other code leaves checkResult false and returns true without requesting, with the
        // permission list unchanged.
        if (checkResult) {
            // The whole stored list is requested, including permissions already granted, so the
            // callback's result map covers every entry in permissions.
            activityResultLauncher.launch(this.permissions.toArray(new String[0]));
            return false;
        } else {
            // Everything needed was already granted.
            return true;
        }
    }

    /**
     * Registers the multiple-permission launcher and its callback, which resumes the action
     * recorded in requestCode when every requested permission was granted.
     */
    private void registerForActivityResult() {
        // The callback receives one entry per requested permission, mapped to whether it was
        // granted.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        LogUtils.d("gy_view", "ActivityResultLauncher onActivityResult result.size: " + result.size());
                        // Each grant adds one and each denial subtracts one, so the total equals
                        // the list size only when nothing was denied. With three requested, two
                        // granted and one denied the total is 1, not 3.
                        int resultNum = 0;
                        String permissionDeniedName = "";
                        // permissionDeniedName keeps the last denied permission in the map's
                        // iteration order.
                        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                            if (entry.getValue()) {
                                resultNum++;
                            } else {
                                resultNum--;
                                permissionDeniedName = entry.getKey();
                            }
                        }
                        LogUtils.i("gy_view", "ActivityResultLauncher onActivityResult requestNum: " + permissions.size() + ", resultNum: " + resultNum);
                        // Every permission was granted, so the screen for the saved request code
                        // opens.
                        if (resultNum == permissions.size()) {
                            if (requestCode == 102) {
                                BaseActivity.startActivity(getActivity(), ContactsActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                            } else if (requestCode == 101) {
                                // Capture and scanning also need Bluetooth on. If it is off the
                                // user is asked to enable it and must tap again, because the
                                // screen is not opened afterwards.
                                if (!Utils.bluetoothIsOpen()) {
                                    Utils.openBluetoothActivity(getActivity());
                                    return;
                                }
                                BaseActivity.startActivity(getActivity(), ScanningActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                            } else if (requestCode == 100) {
                                if (!Utils.bluetoothIsOpen()) {
                                    Utils.openBluetoothActivity(getActivity());
                                    return;
                                }
                                BaseActivity.startActivity(getActivity(), CaptureActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                            }
                        } else {
                            // A denial opens nothing. Only a denied Bluetooth scan or connect
                            // permission leads anywhere further.
                            LogUtils.i("gy_view", "ActivityResultLauncher onActivityResult permissionDeniedName: " + permissionDeniedName);
                            // A denied Bluetooth permission shows a long explanation and opens the
                            // app's settings page, where the user can grant it by hand.
                            if (permissionDeniedName.equals(Manifest.permission.BLUETOOTH_SCAN) || permissionDeniedName.equals(Manifest.permission.BLUETOOTH_CONNECT)) {
                                showToastLong(R.string.permissions_bluetooth_scan);
                                Utils.openAppSettingsActivity(requireActivity());
                            }
                        }
                    }
                });
    }

}
