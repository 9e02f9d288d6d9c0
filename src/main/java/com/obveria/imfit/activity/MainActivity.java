/*
 * Hosts the app's four tab screens in a pager that cannot be swiped, and ties them to the band's
 * Bluetooth connection and to server version checks. onCreate builds the tabs and registers a
 * broadcast receiver. onResume either connects to a pending address held by SmuuApplication
 * through initBLE, or re-queries the link. initBLE works out the device model from
 * Constant.PROJECT_INFO_LIST, connects, and starts a one-second timer with a progress dialog.
 * Bluetooth broadcasts, timer ticks and server replies all go into mHandler, which refreshes
 * fragments and calls closeTimerDialog when a sync ends or times out. Most shared state (tab
 * index, connection flags, device model) lives on SmuuApplication.
 */
package com.obveria.imfit.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.MapsInitializer;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.MainActivityFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.bluetooth.ble.beans.Connect;
import com.obveria.imfit.bluetooth.ble.util.Utils;
import com.obveria.imfit.en.InMotionEn;
import com.obveria.imfit.find.FindsFragment2;
import com.obveria.imfit.fragment.DeviceFragment;
import com.obveria.imfit.fragment.HealthFragment;
import com.obveria.imfit.fragment.MeFragment;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.AppNotificationRIDUtil;
import com.obveria.imfit.util.Constant;
import com.obveria.imfit.util.HealthRIdsUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.ScreenListener;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.NoSwipeViewPager;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class MainActivity extends EventBusBaseActivity implements View.OnClickListener {
    private NoSwipeViewPager mViewPager;
    private AlphaTabsIndicator mAlphaIndicator;
    /**
     * Order matters: index 0 health, 1 finds, 2 device, 3 me. This matches the tab numbers used by
     * setSelectView, onResume and tabNumIndex.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HealthFragment healthFragment;
    private FindsFragment2 findsFragment;
    private DeviceFragment deviceFragment;
    private MeFragment meFragment;
    private CallManager.UpDateHttpUI mUpDateHttpUI = null;
    private ProgressDialog mProgDialog;
    private ScreenListener mScreenListener = null;

    /**
     * Message codes for mHandler. The BLE_STATE_* codes come from mUpdateStateReceiver,
     * MSG_CONNECT_ACTION_TIME from the connect timer, and MSG_UPDATE_APK and MSG_UPDATE_OTA from
     * the updateVersion callback.
     */
    public static final int MSG_UPDATE = 100;
    public static final int MSG_UPDATE_EPOFILE = 99;
    public static final int MSG_UPDATE_WEATHER = 98;
    private final int MSG_UPDATE_NOTIFICATION = 102;
    private final int MSG_UPDATE_APK = 103;
    private final int MSG_UPDATE_OTA = 104;
    public static final int MSG_CONNECT_ACTION_TIME = 1000;
    private final int ACTION_TIME_TICK = 303;

    public static final int BLE_STATE_CONNECT = 201;
    public static final int BLE_STATE_DIS = 202;
    public static final int BLE_STATE_DATA = 203;

    /**
     * Number of one-second ticks since the connect timer started. The timer thread increments it,
     * and only closeTimerDialog resets it to 0. mHandler compares it with the timeouts.
     */
    public int msg_connect_logtime = 0;
    /**
     * The running connect timer, or null. Each TimerTask compares it by identity with the timer it
     * was created under, so ticks from a replaced or cancelled timer are dropped.
     */
    Timer timer = null;



    /**
     * Currently selected tab. It is restored from SmuuApplication in onCreate and written back
     * there on every tab change, so the choice survives a new activity instance.
     */
    public int tabNumIndex = 0;
    private View mDivider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          // Must be read before initView, which uses it for both setSelectView and the pager's
          // starting page.
          tabNumIndex = SmuuApplication.getApplication().getTabNumIndex();
        LogUtils.e("gy_view"," MainActivity onCreate tabNumIndex:"+tabNumIndex);
//        预设隐私政策 true显示 false不显示
        MapsInitializer.updatePrivacyShow(this,true,true );
//        预设隐私政策是否同意 true同意 false不同意
        MapsInitializer.updatePrivacyAgree(this,true );

        setContentView(R.layout.activity_main);
        StatusBarCompat.translucentStatusBar(this, true);



        // initView must run first: initData hooks a listener onto mAlphaIndicator, which initView
        // creates. getFilter then starts delivering broadcasts to mHandler, which exists from
        // construction.
        initView();
        initData();
        getFilter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存界面状态
    }

    @Override
    protected void onStart() {
        super.onStart();
        SmuuApplication.getApplication().setCameraType("0");//摄像头
        SmuuApplication.getApplication().setActivity(true);
        // Installs the response callback on CallManager on every start, so replies to the httpOTA
        // and httpUpdateVersion requests made in setSelectView reach this activity's handler.
        updateVersion();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty address is a pending connect request. initBLE clears it to "" when done, so
        // each stored address starts one connection only.
        String address = SmuuApplication.getApplication().getAddress();
        LogUtils.e("gy_view","MainActivity onResume getAddress: "+address);
        if (!address.isEmpty()) {
             initBLE(address);
        }else {
             boolean isRec = SmuuApplication.getApplication().isCurrConnecting();
             boolean isSyncAll = SmuuBluetoothManager.getSmuuBluetoothManger().isSyncAllInit();
             boolean get101Ing = SmuuBluetoothManager.getSmuuBluetoothManger().isGet101Ing();
            // Skips the re-query while a connect, a full sync or a 101 fetch is in progress.
            // Otherwise, after 1.5 s, it sends cmdSet15("1") and stores the boolean it returns as
            // the connection state.
            if (isRec || isSyncAll || get101Ing ){return;}
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isRe = SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet15("1");
                        SmuuApplication.getApplication().setCurrConnectState(isRe);
                    }
                },1500);

        }

        // When setRequestConfigIp(true) returns true, a connected band gets cmdSetLocale. A
        // logged-in user is logged out and, after 1.5 s, sent to LoginActivity with a
        // task-clearing flag.
        if (SmuuApplication.getApplication().setRequestConfigIp(true)){
            if (SmuuApplication.getApplication().getCurrConnectState()){
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetLocale();
            }
            if (SmuuApplication.getApplication().isUserLoginState()){
                SmuuApplication.getApplication().setUserAccount("");//退出账号
                SmuuApplication.getApplication().setUserLoginState(false);//退出账号
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToastLong(R.string.activity_main_change_language_point);
                        startActivity(MainActivity.this,LoginActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
                    }
                },1500);
            }
        }
        // Only the device and me tabs are refreshed on return, and only when they are the visible
        // tab.
        if (deviceFragment != null && tabNumIndex == 2){
            deviceFragment.initData();
        }

        if (meFragment != null && tabNumIndex == 3){
            meFragment.initData();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mUpAPKDialog != null){
            mUpAPKDialog.dismiss();//关弹框
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("gy_view","MainActivity onDestroy");
        SmuuApplication.getApplication().setActivity(false);
        // Matches the registration in initScreenListener; the next line matches the
        // registerReceiverNotExported call in getFilter.
        mScreenListener.unregisterListener();
        unregisterReceiver(mUpdateStateReceiver);


    }

    @Override
    public void onClick(android.view.View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.d("gy_view","onKeyDown: " +keyCode);
        switch (keyCode) {
            // Back sends the task to the background instead of finishing, so the receiver, handler
            // and any running timer stay alive. The activity is marked as not active, as onDestroy
            // does.
            case KeyEvent.KEYCODE_BACK:
                SmuuApplication.getApplication().setActivity(false);
                moveTaskToBack(true);//回退桌面
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initView() {
        // Runs before the fragments below are created, so its null checks skip every fragment
        // initData call. Only the status bar, the Bluetooth enable prompt and the OTA or version
        // requests take effect for the restored tab.
        setSelectView(tabNumIndex);
        mViewPager = (NoSwipeViewPager) findViewById(R.id.viewPager);
        mDivider = findViewById(R.id.divider);
        mAlphaIndicator = (AlphaTabsIndicator) findViewById(R.id.alphaIndicator);
        healthFragment = HealthFragment.newInstance("1", "2");
        fragments.add(healthFragment);
        findsFragment = FindsFragment2.newInstance("1", "2");
        fragments.add(findsFragment);
        deviceFragment = DeviceFragment.newInstance("1", "2");
        fragments.add(deviceFragment);
        meFragment = MeFragment.newInstance("1", "2");
        fragments.add(meFragment);
        // The adapter feeds the pager and also listens to its page changes, keeping
        // mAlphaIndicator in step.
        MainActivityFragmentAdapter adapter = new MainActivityFragmentAdapter(getSupportFragmentManager(),mAlphaIndicator,fragments);
        mViewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the tab indicator or setCurrentItem.
        mViewPager.setCanSwipe(false);
        mViewPager.addOnPageChangeListener(adapter);
        mAlphaIndicator.setViewPager(mViewPager);
        // Opens the restored tab without a scroll animation.
        mViewPager.setCurrentItem(tabNumIndex, false);

    }

    private void initData() {
        // Shown by setBTConnectOutTime during a connect and dismissed only by closeTimerDialog.
        // Touching outside does not cancel it.
        mProgDialog = new ProgressDialog(this, R.style.progressDialogStyle);
        mProgDialog.setCanceledOnTouchOutside(false);
        //初始化设定
        mScreenListener = new ScreenListener(this);
        selectTabSetTitleBar();
        initScreenListener();
    }


    // 当系统配置发生改变时会回调此方法
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void selectTabSetTitleBar(){

        // Order inside onTabSelected matters. setSelectView runs while tabNumIndex still holds the
        // previous tab, and only then is it updated. So moving from tab 2 to tab 3 runs
        // meFragment.initData, but moving from tab 0 to tab 3 does not.
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {

            @Override
            public void onTabSelected(int tabNum) {
                SmuuApplication.getApplication().setTabNumIndex(tabNum);
                setSelectView(tabNum);
                tabNumIndex = tabNum;
            }

        });



    }

    /**
     * Tab 0 uses light status bar content and the other tabs use dark content. Each case also
     * refreshes its fragment when it exists.
     */
    public void setSelectView(int tabNum){
        switch (tabNum) {
            case 0:
                StatusBarCompat.cancelLightStatusBar(this);
                if (healthFragment != null){
                    healthFragment.initData(true);
                }
                break;
            case 1:
                StatusBarCompat.changeToLightStatusBar(this);
                if (findsFragment != null)findsFragment.initData();
                break;
            case 2:
                StatusBarCompat.changeToLightStatusBar(this);
                // With Bluetooth permission granted but the adapter off, the system enable screen
                // opens. Without permission nothing is asked here.
                if (Utils.bluetoothPermission( this )){
                    if (!Utils.bluetoothIsOpen()){
                        Utils.openBluetoothActivity(this);
                    }
                }
                if (deviceFragment != null)deviceFragment.initData();
                // The OTA check runs only when the OTA flag is not yet set and a device address is
                // stored. Its reply returns through updateVersion as MSG_UPDATE_OTA.
                if (!SmuuApplication.getApplication().isUpdateOtaPoint()
                        && !SmuuApplication.getApplication().getConnectDevice().isEmpty()
                         ){CallManager.getCallManager().httpOTA();}
                break;
             case 3:
                 StatusBarCompat.changeToLightStatusBar(this);
                 LogUtils.i("gy_view","__tabNumIndex: "+tabNumIndex);
                 if (meFragment != null && tabNumIndex == 2)meFragment.initData();
                 // The version check runs only while the APK update flag is unset. Its reply
                 // returns through updateVersion as MSG_UPDATE_APK.
                 if (!SmuuApplication.getApplication().isUpdate_APK())
                   CallManager.getCallManager().httpUpdateVersion();
                break;
            default:
                break;
        }
    }

    /**
     * 监听屏幕状态
     */
    private void initScreenListener(){
        // Keeps the static SmuuApplication.isScreenOff flag in line with the screen. Turning the
        // screen on broadcasts a "finish" intent, and unlocking restarts the band's auto scan.
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                SmuuApplication.isScreenOff = false;
                sendBroadcast(new Intent("finish"));
             }

            @Override
            public void onScreenOff() {
                SmuuApplication.isScreenOff = true;
            }

            @Override
            public void onUserPresent() {
                LogUtils.d("gy_view","SmuuApplication mScreenListener : onUserPresent");
                SmuuApplication.isScreenOff = false;
                SmuuApplication.getBandUtil().openAutoScan();

            }
        });
    }


    /**
     * Turns broadcasts into mHandler messages so that all UI and fragment work happens in one
     * place. Registered actions not matched here, such as bond state, locale and time changes,
     * pass through with no effect.
     */
    public BroadcastReceiver mUpdateStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT.equals(action)){
                LogUtils.i("gy_view","MainActivity SMUU_ACTION_STATE_CONNECT ");
                mHandler.sendEmptyMessage(BLE_STATE_CONNECT);
            }else if (SmuuBluetoothManager.SMUU_ACTION_STATE_DIS.equals(action)){
                mHandler.sendEmptyMessage(BLE_STATE_DIS);
            } else if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) {
                if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) {
                    LogUtils.i("gy_view","SMUU_ACTION_STATE_DATA");
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    // Copies both the payload string and its type string; mHandler dispatches on
                    // the type alone.
                    bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA,intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA));
                    bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE,intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE));
                    msg.setData(bundle);
                    msg.what = BLE_STATE_DATA;
                    mHandler.sendMessage(msg);
                }
            }else if (Intent.ACTION_DATE_CHANGED.equals(action)) {
                LogUtils.d("gy_view","ACTION_DATE_CHANGED");
                mHandler.sendEmptyMessage(MSG_UPDATE);
            }
        }
    };



    private void getFilter(){
        //创建广播监听
        /*广播监听*/
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT);
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS);
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        //监听系统语言的变化
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        //监听时间改变
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);

        //优先级调至最大
        filter.setPriority(Integer.MAX_VALUE);

        registerReceiverNotExported(mUpdateStateReceiver, filter);

    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Read fresh for each message from the model stored by setDeviceInfo. The GET_13 and
            // RET_SET_68 branches below use it.
            String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
            if (msg.what == BLE_STATE_CONNECT){
                LogUtils.i("gy_view","MainActivity BLE_STATE_CONNECT");
                // Only switches the dialog text to the data-sync stage. The timer keeps running
                // until a sync-end message or a timeout closes it.
                if (mProgDialog.isShowing())mProgDialog.setMessage(getString(R.string.scan_device_activity_coning_data));

                LogUtils.i("gy_view","CONNECT_tabNumIndex: "+tabNumIndex);
                // Clears the hand switch flag. If it is true when a timer tick arrives, the wait
                // ends at once.
                SmuuApplication.getApplication().setHandSwitch(false);
                if (deviceFragment != null)deviceFragment.initData();

            }else if (msg.what == BLE_STATE_DIS){
                LogUtils.e("gy_view","BT_STATE_DIS");
                // A disconnect clears the stored connection state and redraws the device tab.
                SmuuApplication.getApplication().setCurrConnectState(false);
                LogUtils.e("gy_view","DIS_tabNumIndex: "+tabNumIndex);
               if (deviceFragment != null)deviceFragment.initData();


            }else if (msg.what == MSG_UPDATE){
                LogUtils.e("gy_view","UPDATE_tabNumIndex: "+tabNumIndex);
            }else if (msg.what == BLE_STATE_DATA){
                Bundle data_bundle = msg.getData();
                String ResultTypeStr = data_bundle.getString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
                // Messages without a type string are ignored.
                if (ResultTypeStr == null) return;
                String [] result_data = ResultTypeStr.split(",");

                LogUtils.d("gy_view","MainActivity handler : "+ResultTypeStr );

                LogUtils.d("gy_view","MainActivity handler : "+data_bundle.getString(SmuuBluetoothManager.SMUU_ACTION_DATA));

                // Builds the step summary for the health tab. With a goal of "8000" and "2000"
                // steps, the progress is 2000*100/8000 = 25. An empty goal becomes "10000" and
                // empty steps "0". Integer division truncates, so 2999 of 10000 gives 29.
                if (SmuuBluetoothManager.SMUU_DATA_SEND_10.equals(ResultTypeStr)) {
                    if (healthFragment != null )
                    {

                        String targetSteps_goal = SmuuApplication.getApplication().getUserEn().goal;//运动目标
                           String stepCount_goal = SmuuApplication.getApplication().getCurrentRun();
                           String distance_goal = SmuuApplication.getApplication().getCurrentDistance();
                           String energy_goal = SmuuApplication.getApplication().getCurrentCalorie();

                           if (targetSteps_goal.equals(""))targetSteps_goal = "10000";
                           if (stepCount_goal.equals(""))stepCount_goal = "0";

                           String stepCountStr = String.valueOf((Integer.parseInt(stepCount_goal) * 100) / Integer.parseInt(targetSteps_goal));

                           InMotionEn inMotionEn = new InMotionEn();
                           inMotionEn.setTargetSteps(targetSteps_goal);
                           inMotionEn.setStepCount(stepCount_goal);
                           inMotionEn.setProgressRate(stepCountStr);
                           inMotionEn.setDistance(distance_goal);
                           inMotionEn.setCalories(energy_goal);
                          healthFragment.setInMotionEn(inMotionEn);
                    }
                } else if (SmuuBluetoothManager.SMUU_DATA_SEND_12.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_GET_10.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_GET_11.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_GET_12.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_GET_13.equals(ResultTypeStr)) {
                    // For these model codes GET_13 does not end the sync and the wait goes on. For
                    // every other model it closes the timer and dialog.
                    if (deviceCode.equals("2010") || deviceCode.equals("2110") || deviceCode.equals("2015")
                            || deviceCode.equals("2018") || deviceCode.equals("2004") || deviceCode.equals("2022")||
                            deviceCode.equals("2122")){
                      return;
                    }
                     closeTimerDialog();

                }else if (SmuuBluetoothManager.SMUU_DATA_GET_14.equals(ResultTypeStr)) {
                    if (healthFragment != null ){
                        // The card index is looked up by the card's title string id, so only the
                        // matching health card is refreshed. The next two branches do the same for
                        // other titles.
                        int stringId = R.string.fragment_healthy_text_1;
                        int index = HealthRIdsUtil.cardListTitleIndex(stringId);
                        healthFragment.updateAllDate(index );
                    }

                }else if (SmuuBluetoothManager.SMUU_DATA_GET_22.equals(ResultTypeStr)) {
                    if (healthFragment != null ){
                        int stringId = R.string.fragment_healthy_text_2;
                        int index = HealthRIdsUtil.cardListTitleIndex(stringId);
                        healthFragment.updateAllDate(index );
                    }
                }else if (SmuuBluetoothManager.SMUU_DATA_GET_23.equals(ResultTypeStr)) {
                    if (healthFragment != null ){
                        int stringId = R.string.fragment_healthy_text_3;
                        int index = HealthRIdsUtil.cardListTitleIndex(stringId);
                        healthFragment.updateAllDate(index );
                    }
                }else if (SmuuBluetoothManager.SMUU_DATA_RET_SET_10.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_RET_SET_12.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_RET_SET_19.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_RET_SET_46.equals(ResultTypeStr)) {

                }else if (SmuuBluetoothManager.SMUU_DATA_RET_SET_68.equals(ResultTypeStr)) {
                    // Model 2004 keeps waiting past RET_SET_68. Other models end the sync here.
                    if (deviceCode.equals("2004"))return;
                    closeTimerDialog();

                }else if (SmuuBluetoothManager.SMUU_DATA_RET_SET_100.equals(ResultTypeStr)) {
                    closeTimerDialog();
                }else if (SmuuBluetoothManager.SMUU_CONTINUOUS_CMDS_OVER.equals(ResultTypeStr)) {//通讯结束
                    closeTimerDialog();

                }
            }else if (msg.what == MSG_UPDATE_NOTIFICATION){
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet10();
            }else if (msg.what == MSG_CONNECT_ACTION_TIME){

                LogUtils.i("gy_view","MainActivity msg_connect_log_time: "+msg_connect_logtime);
                // Allowed ticks before a failed connect is given up: 20, or 30 for device type 1,
                // which setDeviceInfo assigns to platform "3". For example, a type 2 device still
                // not connected at tick 21 ends the wait. The toast shows only if the dialog is up
                // and no bonding is in progress.
                int msg_connect_tiemOut = 20;
                if (SmuuApplication.getApplication().getDeviceType() == 1){
                    msg_connect_tiemOut = 30;
                }
                if (SmuuApplication.getApplication().isHandSwitch()){
                    closeTimerDialog();
                    return;
                }
                if (msg_connect_logtime > msg_connect_tiemOut && !SmuuApplication.getApplication().getCurrConnectState()){
                    LogUtils.e("gy_view","MainActivity msg_connect_tiemOut");
                    if (mProgDialog.isShowing()){
                        if (!SmuuApplication.getApplication().isCreateBond()){
                            showToast(R.string.scan_device_activity_coning_out_time);
                        }
                    }
                    closeTimerDialog();
                }else if (msg_connect_logtime > 60 ){
                    LogUtils.e("gy_view","MainActivity msg_sync_tiemOut");
                    closeTimerDialog();
                    if (SmuuApplication.getApplication().getCurrConnectState()){
                        String phoneInfo = "{\"brand\":\""+ SystemUtil.getDeviceBrand()+"\",\"model\":\""+SystemUtil.getSystemModel()
                                +"\",\"version\":\""+SystemUtil.getSystemVersion()
                                +"\",\"app_version\":\""+SmuuApplication.getApplication().getPackageInfo().versionName
                                +"\",\"software_version\":\""+SmuuApplication.getApplication().getSoftwareVersion()
                                +"\",\"language\":\""+SystemUtil.getSystemLanguage()
                                +"\",\"isHand\":\""+"0"+"\"}";
                        CallManager.getCallManager().httpUpdatePhoneInfo(phoneInfo);
                    }
                }

            }else if (msg.what ==  MSG_UPDATE_APK){

                try {
                    String clientVersionName = SmuuApplication.getApplication().getPackageInfo().versionName;
                    // Versions compare part by part: "1.2.3" against "1.2.4" shows the dialog. A
                    // non-digit part or a null server value ends in the catch with no dialog.
                    int cv = Integer.parseInt(clientVersionName.replace(".",""));
                    // The "android" value passed by the updateVersion callback.
                    String serverVersionName = (String) msg.obj;
                    int sv = Integer.parseInt(serverVersionName.replace(".",""));
                    LogUtils.i("wl","MainActivity update clientVersionName: "+clientVersionName+" *** serverVersionName: "+serverVersionName);
                    LogUtils.d("wl","MainActivity update cv: "+cv+" *** sv: "+sv);

                    if (AboutActivity.compareVersions(serverVersionName, clientVersionName) > 0){
                        showUpAPKDialog(serverVersionName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("gye","handler MSG_UPDATE_APK Exception: "+e.getMessage());
                }
            }else if (msg.what ==  MSG_UPDATE_OTA){
                if (deviceFragment != null)deviceFragment.setOtaPoint();
            }
        }
    };

    public void connectBLE(){

        // The first call only changes a stored "false" to "true" and does not connect. Later calls
        // reconnect to the stored device, through the bound service when present, else through the
        // band utility.
        String isLinkRecord = SmuuApplication.getApplication().getIsLinkState();//第一次进入 记录连接状态
        LogUtils.d("gy_view","onServiceConnected onInitState : "+isLinkRecord);
        if ("false".equals(isLinkRecord)){
            SmuuApplication.getApplication().setIsLinkState("true");
        }else {
            String address = SmuuApplication.getApplication().getConnectDevice();
            LogUtils.d("gy_view","onServiceConnected connect address: "+address);
            if (address != null && !TextUtils.isEmpty(address) ) {
                if ( smuuService != null){
                    smuuService.onDeviceConnect(address);
                }else {
                    SmuuApplication.getBandUtil().connectDevice(address,true);
                }

            }
        }
    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        LogUtils.d("gy_view","onServiceConnected");
    }

    /**
     * Accepts three address layouts. Under 23 chars it is a bare BLE address. Exactly 23 chars is
     * a BLE address plus a 6-char model suffix. Longer input is cut to 23 chars, and everything
     * from index 24 on becomes the classic Bluetooth address, skipping the separator at index 23.
     */
    private void initBLE(String address ){
        String bleAddress = "";
        String btAddress = "";

        if (address.length() < 23){
            bleAddress = address;
            LogUtils.d("gy_view","initBLE bleaddress < 23: "+bleAddress);
        }
        if (address.length() > 23){
            btAddress = address.substring(24);
            LogUtils.d("gy_view","initBT btAddress: "+btAddress);
            address = address.substring(0,23);
        }

        String deviceCode = "" ;
        if (address.length() == 23){
            // For "AA:BB:CC:DD:EE:FF:20:10", the BLE address is the first 17 chars. The code is
            // built from chars 18, 19 and 21 to 22, giving "2010".
            bleAddress = address.substring(0,address.length() -6);
            LogUtils.d("gy_view","initBLE bleaddress == 23 - 6: "+bleAddress);
            String code = address.substring(address.length()-5,address.length() -4)
                    +address.substring(address.length()-4,address.length() -3)
                    +address.substring(address.length() -2);
            try {
                // Only the first code char is checked. On failure a toast is shown, but the code
                // is still used for the lookup below.
                Integer.parseInt(code.substring(0,1));
            }catch (NumberFormatException e){
                LogUtils.e("gy_view","mac address error : "+address);
                showToast("mac address error! "+ address);
                e.printStackTrace();
            }
            deviceCode = code;
            LogUtils.e("gy_view","projectId: "+deviceCode);
        }
        boolean isDevice = false;

        // Lookup order: by the parsed code when there is one. Otherwise by a project id made from
        // the first two address octets, so "AA:BB:…" gives "AABB". If that fails, by the stored
        // equipment name. With an empty table no model is set.
        if (Constant.PROJECT_INFO_LIST().size() > 0){
            if (!deviceCode.equals("")){
                isDevice = getProjectInfo(1,deviceCode);
            }else {
                String projectId = bleAddress.substring(0,2)+bleAddress.substring(3,5);
                LogUtils.e("gy_view","projectId2: "+projectId);
                isDevice = getProjectInfo(2,projectId);
                if (!isDevice){
                    String equipmentName = SmuuApplication.getApplication().getEquipmentName();
                    LogUtils.e("gy_view","equipmentName: "+equipmentName);
                    isDevice = getProjectInfo(0,equipmentName);
                }
            }

        }
        // The connection starts whether or not a model was found.
        if ( smuuService != null){
            smuuService.onDeviceConnect(bleAddress);
        }else {
            SmuuApplication.getBandUtil().connectDevice(bleAddress,true);
        }
        // Shows the progress dialog and starts the tick timer that mHandler uses for the timeouts.
        setBTConnectOutTime(mHandler);
        SmuuApplication.getApplication().setConnectDevice(bleAddress);
        SmuuApplication.getApplication().setBTConnectDevice(btAddress);
         // Clears the pending address so the next onResume does not connect again.
         SmuuApplication.getApplication().setAddress("");
    }

    /**
     * Returns true on the first matching row, which setDeviceInfo stores. Mode 0 matches when the
     * key contains the row's name (arr[1]); modes 1 and 2 match the key exactly against the id
     * (arr[0]). Rows need at least four entries, since setDeviceInfo reads arr[3].
     */
    private  boolean getProjectInfo(int t, String key){
        boolean isBack = false;
        Iterator<String []> items = Constant.PROJECT_INFO_LIST().iterator();
        while (items.hasNext()) {
            String [] arr = items.next();
            if (t == 0){
                if (key.contains(arr[1])) {//设备名
                    LogUtils.e("gy_view","arr[1]: "+arr[1]);
                    setDeviceInfo(arr,1);
                    isBack = true;
                 break;
                }
            }else {
                if (key.equals(arr[0])) {//项目id
                    setDeviceInfo(arr,0);
                    isBack = true;
                    break;
                }
            }

        }
         return isBack;
    }

    /*存储设备信息*/
    private void setDeviceInfo(String [] arr,int st){
        SmuuApplication.getApplication().setDeviceModel("code",arr[0]);//项目id
        SmuuApplication.getApplication().setDeviceModel("model",arr[1]);//项目型号
        SmuuApplication.getApplication().setDeviceModel("dial",arr[2]);//表盘
        SmuuApplication.getApplication().setDeviceModel("platform",arr[3]);//项目平台
        // A row matched by id also overwrites the stored equipment name. A row matched by name
        // leaves the stored name as it was.
        if (st == 0 )SmuuApplication.getApplication().setEquipmentName(arr[1]);
        // Platform "3" gives device type 1, which gets the longer 30-tick connect timeout. Every
        // other platform gives type 2.
        if (arr[3].equals("3") ){
            SmuuApplication.getApplication().setDeviceType(1);
        }else {
            SmuuApplication.getApplication().setDeviceType(2);
        }
        LogUtils.i("gy","MainActivity initBLE DeviceType == "+SmuuApplication.getApplication().getDeviceType());
        updateHealthEn(arr[0]);
    }

    @SuppressLint("CheckResult")
    public void setBTConnectOutTime(Handler handler){
        mProgDialog.setMessage(getString(R.string.scan_device_activity_coning));
        mProgDialog.show();
        if (timer != null){
            // Cancelling the old timer leaves one timer ticking. The tick count is not reset here;
            // only closeTimerDialog resets it.
            timer.cancel();
        }
        timer = new Timer();
        // Captured so a task left over from a replaced timer returns without posting a tick.
        // Locking on the activity matches the lock in closeTimerDialog.
        final Timer current = timer;
        // The first tick fires at once, then one every 1000 ms, each posting
        // MSG_CONNECT_ACTION_TIME before the count goes up.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (MainActivity.this) {
                    if (timer != current) return;
                    Message msg = Message.obtain();
                    msg.what = MSG_CONNECT_ACTION_TIME;
                    handler.sendMessage(msg);
                    msg_connect_logtime++;
                }
            }
        },0,1000);
    }

    public void closeTimerDialog(){
        // Nulling the timer under the same lock makes any task already running see timer !=
        // current and stop before posting.
        synchronized (this) {
            if (timer != null){
                timer.cancel();
                timer = null;
            }
            msg_connect_logtime = 0;
        }
        // The dialog is dismissed and notification access checked only while the activity is not
        // finishing.
        if ( !isFinishing()){
            if (mProgDialog != null){mProgDialog.dismiss();openNotification();}

        }

    }

    public void openNotification(){
        //开启通知提示
        if (! SmuuApplication.getApplication().getCurrConnectState())return;

        boolean isEnable = SystemUtil.isNotificationListenerEnabled(this);
         if (!isEnable){

             // Without notification listener access, every app notification switch is set to 0
             // first. Then AppNotificationActivity opens with "className" set to "MainActivity".
             for (int i = 0 ; i < AppNotificationRIDUtil.appIconList.size() ; i++){
                 SmuuApplication.getApplication().setNotifcation(i,0);
             }
           startActivity(MainActivity.this, AppNotificationActivity.class,
                   Intent.FLAG_ACTIVITY_SINGLE_TOP,false, "className","MainActivity");
        }
    }

    private void updateVersion(){
        // One shared callback handles both server replies and hands each to mHandler. The OTA
        // reply triggers MSG_UPDATE_OTA, and the "android" version string triggers MSG_UPDATE_APK.
        CallManager.getCallManager().setResponseBodyString(new CallManager.ResponseBodyString (){
            @Override
            public void onResponseString(String str) {
                LogUtils.d("wl","MainActivity onResponseString 1");
                try {
                    JSONObject jsonRet = new JSONObject(str);
                    // "protocol" is checked first, so a reply with both keys takes only the OTA
                    // path. A reply that is not valid JSON is logged and dropped.
                    if (!jsonRet.isNull("protocol")){
                        String prot = jsonRet.getString("protocol");
                        if (prot.equals(RequestConfig2.getInstance().GET_OTA_SET_RETURN)){
                            mHandler.sendEmptyMessage(MSG_UPDATE_OTA);
                        }
                    }else if (!jsonRet.isNull("android")){
                        String retV = jsonRet.getString("android");
                        Message msg =Message.obtain();
                        msg.obj = retV;
                        msg.what = MSG_UPDATE_APK;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.e("wl","onResponseString Exception: "+e.getMessage());
                }
            }

            @Override
            public void onFailure() {
                LogUtils.d("wl","MainActivity onFailure");
            }
        });
    }
    /**
     * Subscribes to Connect events, delivered on an EventBus background thread; the body takes no
     * action.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEvent(Connect event) {
    }






}
