/*
 * Acts as the single Application for the process. On start it stores itself in a static field,
 * sets up logging and the shared HTTP client, and hands the application context to the call and
 * Bluetooth managers. It starts crash reporting, the wearable SDK and the OTA SDK only after the
 * privacy statement has been accepted, and then launches background services. Other code reaches
 * it through the static getApplication(). Most accessors either hold in-memory session state, such
 * as connection flags, MTU, tab and timestamp values, or forward to SharedPreferencesUtil with
 * this instance as context, and those forwarders work only once onCreate has stored the instance.
 * Public entry points also build a floating log viewer, re-register the notification listener,
 * look up connected classic Bluetooth audio devices for WearableManager, and choose the request
 * base URL from the locale.
 */
package com.obveria.imfit.application;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.mediatek.wearable.WearableManager;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.FloatWindowAdapter;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.bluetooth.ble.ble.BandUtil;
import com.obveria.imfit.bluetooth.ble.ble.NotificationTypeUtil;
import com.obveria.imfit.bluetooth.bt.s.LocalPxpFmpController;
import com.obveria.imfit.en.AlarmEn;
import com.obveria.imfit.en.BloodSugarUserEn;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.service.JobSchedulerService;
import com.obveria.imfit.service.LiveService;
import com.obveria.imfit.service.SmuuService;
import com.obveria.imfit.service.notification.NotificationReceiver18;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SharedPreferencesUtil;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.okhttp.ServerAddress;
import com.tencent.bugly.crashreport.CrashReport;
import com.yhao.floatwindow.FloatWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * One instance per process, published through mSmuuApplication. Plain fields here are not
 * persisted, so they reset whenever the process restarts; anything that must survive goes through
 * the SharedPreferencesUtil forwarders further down.
 */
public class SmuuApplication extends Application {
    /**
     * Preference key names for device settings. Of these, only SEDENTARY is used in this class, by
     * setSedentary and getSedentary.
     */
    public static final String UNIT = "device_set_unit";//设置-单位
    public static final String DRINK_WATER = "device_set_drinkwater";//设置-喝水
    public static final String SEDENTARY = "device_set_sedentary";//设置-久坐
    public static final String RAISE_HAND = "device_set_raiseHand";//设置-抬手亮屏
    public static final String FLIP_MUTE = "device_set_flipMute";//设置-翻转静音
    //设备关于打开界面
    public static boolean mOnOpen;
    /**
     * These process-wide static flags start false. This class never resets or persists them, so
     * each keeps whatever value was last assigned until the process dies.
     */
    public static boolean sendNotif;
    public static boolean setCall;
    public static boolean setAuto;
    public static boolean setInformation;
    public static boolean setWear;
    public static boolean setUnit;
    public static boolean setDrink;
    public static boolean setDis;
    public static boolean setS;
    public static boolean setHeartRate;
    public static boolean setAwrist;
    public static boolean setScanApple;
    /**
     * Assigned first in onCreate. getApplication returns it, and every preference forwarder passes
     * it as the context, so none of them may run before onCreate.
     */
    public static SmuuApplication mSmuuApplication;
    /**
     * Created once in onCreate from the application context and shared through getBandUtil. It is
     * null until then.
     */
    public static BandUtil bandUtil;
    /**
     * Watch-face device type ids kept as two-character strings, the same type that
     * setDeviceTypeWall stores.
     */
    public final String WALL_DEVICE_TYPE_DEFAULT_ID = "01";//表盘设备类型id-默认
    public final String WALL_DEVICE_TYPE_WOMEN_ID = "02";//表盘设备类型id-女性
    /**
     * Starts at 20 and changes only through setMtu. Because it is not saved, each new process
     * begins again at 20.
     */
    public int mtu = 20;//蓝牙MTU
    /**
     * Defaults to 0 until setPriority is called, and is held only in memory.
     */
    public int priority;//蓝牙连接优先级
    /**
     * Starts as an empty string rather than null, so callers can use string methods on it before
     * setAddress has run.
     */
    public String mAddress = "";//蓝牙连接返回的地址
    private String mac;
    /**
     * Connection flags set through setConnect, setCurrConnecting and setCurrConnectState. They are
     * kept only in memory and start false.
     */
    private boolean connect;//蓝牙连接数据判断
    private boolean mCurrConnecting;
    private boolean mCurrConnectState;//蓝牙连接数据判断
    /**
     * Cached sedentary value. getSedentary overwrites it from preferences on every call, so the
     * stored preference is the real source of truth.
     */
    private String mSedentary = "0";//久坐设置
    private boolean isUpdateAPK;
    private boolean isActivity;//是否打开全部运动界面

    private boolean isShowMusicGuide = true;//音乐引导
    private boolean isShowConnectBTGuide = false;//连接蓝牙引导
    public static boolean privateMessage;//是否上传三方消息

    public static boolean isScreenOff;//app界面是否灭屏


    private String progressRate = "0";
    private String deep_slepp = "0";
    private String name;
    private String cameraType = "0";
    /**
     * getWallsLabels returns this same list object, so callers that modify it change the shared
     * list. setWallsLabels replaces the whole reference.
     */
    private List<String> wallsLabels = new ArrayList<>();
    /**
     * Each of these three timestamps is 0 until its setter stores a value. This class never
     * compares them itself.
     */
    private long fitnessLoadingTimestemp = 0;
    private long wallsLoadingTimestemp = 0;
    private long deviceLogoLadingTimestemp = 0;
    /**
     * Public and also exposed through setters, so the coordinates can change either way. Both
     * start at 0.
     */
    public double baseLatitude = 0;
    public double baseLongitude = 0;
    /**
     * Both flags are held only in memory and reset to false on each process start.
     */
    private boolean isCreateBond = false;//是否创建绑定,默认false
    private boolean isUpdateOtaPoint = false;//是否升级dfu定点升级，默认false

    /**
     * Index of the tab currently shown. Like the arrays below, it is not saved.
     */
    public int tabNumIndex = 0;//第二个界面当前显示的tab索引
    /**
     * The array has five fixed slots, one per tab. Any index from 5 up throws.
     */
    public int[] findsTabs = new int[]{0, 0, 0, 0, 0};//各tab浮窗状态
    /**
     * Four fixed slots, all false at start, so valid indexes are 0 to 3.
     */
    public boolean[] repalaceDeviceToFindTabs = {false, false, false, false};//表示设备列表界面中，某些设备是否替换为finds界面
    /**
     * Static flags shared by every screen in the process, each false until set.
     */
    public static boolean m15Open;//是否15分关于follow设置的界面
    public static boolean m30Open;//是否30分关于follow设置的界面
    public static boolean m60Open;//是否60分关于follow设置的界面
    public static boolean m90Open;//是否90分关于follow设置的界面

    /**
     * Two slots that are both null at start; only indexes 0 and 1 exist.
     */
    public Bitmap[] bitmaps = new Bitmap[]{null, null};

    /**
     * Returns null if called before onCreate has assigned the instance.
     */
    public static SmuuApplication getApplication() {
        return mSmuuApplication;
    }

    /**
     * Returns null until onCreate has created the BandUtil.
     */
    public static BandUtil getBandUtil() {
        return bandUtil;
    }

    /**
     * The base URL lives in preferences, so the value chosen by setRequestConfigIp survives
     * restarts.
     */
    public static String getURL_Request() {
        return SharedPreferencesUtil.getURL_Request(getApplication());
    }

    public static void setURL_Request(String url) {
        SharedPreferencesUtil.setURL_Request(getApplication(), url);
    }

    public static void setBloodSugarCreateModeDay(int isCreate) {
        SharedPreferencesUtil.setBloodSugarCreateModeDay(getApplication(), isCreate);
    }

    public static int getBloodSugarCreateModeDay() {
        return SharedPreferencesUtil.getBloodSugarCreateModeDay(getApplication());
    }

    /**
     * Updates the cached field and the SEDENTARY preference together, so a later getSedentary
     * returns the same value.
     */
    public void setSedentary(String data) {
        this.mSedentary = data;
        setSedentarType(SEDENTARY, data);
    }

    /**
     * Reads the preference again each time instead of trusting the cached field.
     */
    public String getSedentary() {
        mSedentary = getSedentarType(SEDENTARY);
        return mSedentary;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<String> getWallsLabels() {
        return wallsLabels;
    }

    public void setWallsLabels(List<String> wallsLabels) {
        this.wallsLabels = wallsLabels;
    }

    public void setActivity(boolean b) {
        isActivity = b;
    }

    public boolean isActivity() {
        return isActivity;
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public long getFitnessLoadingTimestemp() {
        return fitnessLoadingTimestemp;
    }

    public void setFitnessLoadingTimestemp(long fitnessLoadingTimestemp) {
        this.fitnessLoadingTimestemp = fitnessLoadingTimestemp;
    }


    public long getWallsLoadingTimestemp() {
        return wallsLoadingTimestemp;
    }

    public void setWallsLoadingTimestemp(long wallsLoadingTimestemp) {
        this.wallsLoadingTimestemp = wallsLoadingTimestemp;
    }

    public long getDeviceLogoLadingTimestemp() {
        return deviceLogoLadingTimestemp;
    }

    public void setDeviceLogoLadingTimestemp(long deviceLogoLadingTimestemp) {
        this.deviceLogoLadingTimestemp = deviceLogoLadingTimestemp;
    }

    public boolean isShowConnectBTGuide() {
        return isShowConnectBTGuide;
    }

    public void setShowConnectBTGuide(boolean showConnectBTGuide) {
        isShowConnectBTGuide = showConnectBTGuide;
    }

    public boolean isShowMusicGuide() {
        return isShowMusicGuide;
    }

    public void setShowMusicGuide(boolean showMusicGuide) {
        isShowMusicGuide = showMusicGuide;
    }

    public boolean isCreateBond() {
        return isCreateBond;
    }

    public void setCreateBond(boolean createBond) {
        isCreateBond = createBond;
    }

    public boolean isUpdateOtaPoint() {
        return isUpdateOtaPoint;
    }

    public void setUpdateOtaPoint(boolean isUpdateOtaPoint) {
        this.isUpdateOtaPoint = isUpdateOtaPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCameraType() {
        return cameraType;
    }

    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    public void setTabNumIndex(int tabNumIndex) {
        this.tabNumIndex = tabNumIndex;
    }

    public int getTabNumIndex() {
        return tabNumIndex;
    }

    public void setUpdate_APK(boolean is) {
        this.isUpdateAPK = is;
    }

    public boolean isUpdate_APK() {
        return this.isUpdateAPK;
    }


    public double getBaseLatitude() {
        return baseLatitude;
    }

    public void setBaseLatitude(double baseLatitude) {
        this.baseLatitude = baseLatitude;
    }

    public double getBaseLongitude() {
        return baseLongitude;
    }

    public void setBaseLongitude(double baseLongitude) {
        this.baseLongitude = baseLongitude;
    }

    public boolean isCurrConnecting() {
        return mCurrConnecting;
    }

    public void setCurrConnecting(boolean isConnecting) {
        this.mCurrConnecting = isConnecting;
    }

    public boolean getCurrConnectState() {
        return mCurrConnectState;
    }

    public void setCurrConnectState(boolean currConnectState) {
        this.mCurrConnectState = currConnectState;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before anything else, because getApplication and every preference forwarder
        // rely on it, including isStatement a few lines below.
        mSmuuApplication = this;
        // LogUtils must be initialised before the LogUtils.d calls that follow. Logging is
        // switched on unconditionally.
        logUtils = LogUtils.init();
        logUtils.setOpenLog(true);
        LogUtils.d("gy", "onCreate(), SDK level = " + Build.VERSION.SDK_INT);
        LogUtils.d("gy", "onCreate(), LE support = " + getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));

        // Both managers receive the application context rather than an activity context, so the
        // references they hold are not tied to any screen.
        CallManager.getCallManager().setContext(getApplicationContext());
        SmuuBluetoothManager.getSmuuBluetoothManger().setContext(getApplicationContext());

        //创建bandUtil实例，多个地方使用
        bandUtil = BandUtil.getBandUtil(this.getApplicationContext());

        // HTTP setup runs whether or not the privacy statement has been accepted, unlike the SDK
        // setup that follows.
        initOkGo();
        //用户没有点击同意，就不初始化任何第三方SDK
        if (isStatement()) {
            // On a launch before consent, crash reporting, the wearable SDK and the OTA SDK stay
            // uninitialised for the life of the process, because nothing here retries them later.
            initBugly();
            initMTK();
            initRTK_OTA();
        }

        // Services are started last, after the managers, BandUtil and the HTTP client are ready.
        startService();
    }

    public static boolean followImage;
    /**
     * Assigned in onCreate. initLogFloatWindow uses it to register for new log lines, so it must
     * not be called before onCreate.
     */
    public static LogUtils logUtils;
    /**
     * Builds a floating window that shows log lines as they arrive, with buttons to copy all lines
     * to the clipboard or clear them. Each call inflates a new view and adapter and registers a
     * new log listener.
     */
    public void initLogFloatWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_float_window, null);
        TextView copyLog = view.findViewById(R.id.copyLog);
        TextView clearLog = view.findViewById(R.id.clearLog);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        // A vertical list, so the newest line, appended last, sits at the bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FloatWindowAdapter floatWindowAdapter = new FloatWindowAdapter(R.layout.item_float_window);
        recyclerView.setAdapter(floatWindowAdapter);

        // Window size and position are fractions of the screen. On a 1080 by 2340 screen the
        // window is 648 wide and 1170 tall, placed 10 pixels from the left and 468 from the top.
        FloatWindow.with(getApplicationContext())
                .setView(view)
                .setWidth(0, 0.6f)  //设置浮窗宽高（按屏幕宽度比例）
                .setHeight(1, 0.5f) //按屏幕高度比例
                .setX(10)
                .setY(1, 0.2f)
                .setMoveType(3, 10, 10)     //设置浮窗移动样式（滑动贴边）
                .setMoveStyle(500, new AccelerateInterpolator())
                .setDesktopShow(true)          //桌面显示
                .build();
        // Every new log message is appended and the list scrolls to the last position. Any
        // exception is printed and dropped, so a failed UI update never propagates back into the
        // logger.
        logUtils.setOnLogChangeListener(new LogUtils.OnLogChangeListener() {
            @Override
            public void logChange(String msg) {
                try {
                    floatWindowAdapter.addData(msg);
                    // Scrolls to getItemCount() minus 1, the index of the entry just added.
                    recyclerView.getLayoutManager().scrollToPosition(floatWindowAdapter.getItemCount() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each entry is prefixed with a newline, so the text starts with a line break. For
        // example, entries a and b become a newline, a, a newline, b, followed by the timestamp
        // footer.
        copyLog.setOnClickListener(v -> {
            StringBuilder allLog = new StringBuilder();
            for (String s : floatWindowAdapter.getData()) {
                allLog.append("\n").append(s);
            }
            // The footer is added only when there is at least one entry, so an empty window copies
            // an empty string.
            if (!TextUtils.isEmpty(allLog.toString())) {
                String formatTime = SimpleDateFormatUtil.Y_M_dHHmmss().format(Calendar.getInstance().getTime());
                allLog.append("\n" + formatTime + "\n******************* end *******************");
            }
            copyText(allLog.toString());
        });
        // Clears the list by replacing it with a new empty list rather than removing items one at
        // a time.
        clearLog.setOnClickListener(v -> floatWindowAdapter.setList(new ArrayList<>()));
    }

    /**
     * 复制文本到剪切板
     */
    private void copyText(String txt) {
        // The clip is created without a label. The toast repeats the whole copied text, however
        // long it is.
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, txt));
        Toast.makeText(this, "已复制内容：" + txt, Toast.LENGTH_SHORT).show();
    }

    //获取包信息
    public PackageInfo getPackageInfo() {
        // Returns null only when the package manager cannot find this app's own package. Flags of
        // 0 request no extra data.
        PackageInfo pi = null;
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            pi = pm.getPackageInfo(this.getPackageName(), 0);
            return pi;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }


    //配置okgo
    public void initOkGo() {
        // Builds one OkHttp client for OkGo: 30 second read and write timeouts, a 15 second
        // connect timeout, in-memory cookies, and full body logging.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //全局的读取超时时间
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);

        //全局的写入超时时间
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);

        //全局的连接超时时间
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);

        //使用内存保持cookie，app退出后，cookie消失
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));

        // Logs complete request and response bodies under the tag wl.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("wl");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);

        // init must come first in this chain. With REQUEST_FAILED_READ_CACHE, a failed request
        // falls back to a cached response, and because entries never expire, a very old response
        // can be returned after a long outage.
        OkGo.getInstance().init(this)   //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)    //全局统一缓存模式
                .setCacheTime(-1L)   //全局统一缓存时间，永不过期
                .setRetryCount(2);   //全局统一超时重连次数
    }


    /**
     * 配置Bugly
     */
    public void initBugly() {
        // The app version is taken from the installed package and left unset if getPackageInfo
        // returns null. The package name is a fixed string rather than getPackageName().
        Context context = getApplicationContext();
        PackageInfo packageInfo = getPackageInfo();

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel("myChannel");  //设置渠道
        if (packageInfo != null) {
            strategy.setAppVersion(packageInfo.versionName);  //App的版本
        }
        strategy.setAppPackageName("com.obveria.imfit");  //App的包名
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

        // Attaches scene tag 501 to crash reports sent after this call.
        CrashReport.setUserSceneTag(context, 501);//设置标签
    }


    /*
     *配置mtk
     * */
    public void initMTK() {
        // PxpFmp functions are set up before WearableManager.init. An exception from either is
        // logged and swallowed, so the application keeps starting without the wearable SDK.
        try {
            LocalPxpFmpController.initPxpFmpFunctions(this);
            // The boolean result is only logged. A false return does not stop startup or trigger a
            // retry.
            boolean bSuccess = WearableManager.getInstance().init(true, this, "we had", R.xml.wearable_config);
            LogUtils.d("gy", "initMTK WearableManager init " + bSuccess);
        } catch (Exception e) {
            LogUtils.d("gy", "initMTK WearableManager init Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /*
     *配置rtk
     * */
    public void initRTK_OTA() {
        // Turns on debug output and logging for the Realtek SDK under its own log tag.
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(true)
                .printLog(true)
                .logTag("gy_RTK_OTA")
                .build();

        // Uses the static instance rather than this, so it depends on onCreate having assigned
        // mSmuuApplication. RtkCore is initialised before RtkDfu.
        RtkCore.initialize(mSmuuApplication, rtkConfigure);
        RtkDfu.initialize(mSmuuApplication, true);
    }


    /**
     * setComponentEnabledSetting修改应用程序组件是否启用(必要,不然无法正常收到信息)
     */
    public void setComponentEnabledSetting() {
        // Reads the secure setting that lists the components granted notification access. It is
        // null when the setting has no value, and nothing is done in that case.
        String NOTIFICATION_LISTENER_SETTINGS = "enabled_notification_listeners";
        String strListener = Settings.Secure.getString(getContentResolver(), NOTIFICATION_LISTENER_SETTINGS);
        LogUtils.i("gy", "strListener = " + strListener);
        if (strListener != null) {
            // The toggle happens only when this app's listener is already in the granted list;
            // otherwise nothing changes.
            boolean isContains = strListener.contains("com.obveria.imfit/com.obveria.imfit.service.notification.NotificationReceiver18");
            if (isContains) {
                // Disabling and then re-enabling the listener component makes the system drop it
                // and set it up again. DONT_KILL_APP keeps the running process alive through both
                // state changes.
                ComponentName componentName = new ComponentName(this, NotificationReceiver18.class);
                PackageManager pm = this.getPackageManager();
                //禁用监听器并重新启用
                pm.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);

                pm.setComponentEnabledSetting(componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                LogUtils.d("gy", "setComponentEnabledSetting");
            }

        }
    }

    /**
     * Asks for a profile proxy for each of A2DP and headset that is connected or connecting. The
     * answer arrives asynchronously in mProxyListener.
     */
    public void initBTProxy() {
        BluetoothAdapter defaultAdapter;
        // Devices without Bluetooth get a null adapter, and the method returns after logging an
        // error.
        defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            Log.e("gy", "initBTProxy BluetoothAdapter null");
            return;
        }
        // Each profile is checked separately. If both are active, two proxy requests are made and
        // mProxyListener runs once for each.
        if (defaultAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED || defaultAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTING) {
            //查询已经连接的A2DP设备
            defaultAdapter.getProfileProxy(this, mProxyListener, BluetoothProfile.A2DP);
        }
        if (defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED || defaultAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTING) {
            //查询已经连接的BT设备
            defaultAdapter.getProfileProxy(this, mProxyListener, BluetoothProfile.HEADSET);
        }
    }

    /**
     * Receives each requested profile proxy, hands one connected device to WearableManager, and
     * then closes the proxy.
     */
    private BluetoothProfile.ServiceListener mProxyListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceDisconnected(int profile) {
        }

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // A device is handed over only when a proxy was delivered and WearableManager reports
            // working mode 0.
            if (proxy != null && WearableManager.getInstance().getWorkingMode() == 0) {
                List<BluetoothDevice> devices = proxy.getConnectedDevices();
                String btConnectDevice  = "";
                if (devices != null && devices.size() > 0) {
                    // Defaults to the first connected device. The loop replaces it with any device
                    // whose address equals the stored BT device, and the last match wins. For
                    // example, with devices A and B connected and B's address stored, B is chosen;
                    // with no match, A is used.
                    BluetoothDevice resultDevice = devices.get(0);
                    for (BluetoothDevice device : devices) {
                        // btConnectDevice is reassigned on every pass but is read only by this
                        // comparison.
                        if (device.getAddress().equals(btConnectDevice = getBTConnectDevice())) {
                            resultDevice = device;
                        }
                    }
                    // setRemoteDevice must come before connect so that the connection targets the
                    // chosen device.
                    WearableManager.getInstance().setRemoteDevice(resultDevice);
                    WearableManager.getInstance().connect();//WearableManager 连接方法
                    Log.d("gy", "onCreate SmuuApplication WearableManager connect!");
                    Log.i("gy", "onCreate SmuuApplication WearableManager connect btConnectDevice: " + resultDevice.getAddress());
                }
            }
            // Any delivered proxy is closed, even when no device was handed over, so each request
            // from initBTProxy is released.
            if (proxy != null) {
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
            }
        }
    };

    /**
     * Schedules JobSchedulerService under job id 1. Scheduling again with the same id replaces the
     * pending job instead of adding a second one.
     */
    private void startJob() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), JobSchedulerService.class.getName()));
            // 1 is JobInfo.NETWORK_TYPE_ANY, so the job waits for any network connection.
            builder.setRequiredNetworkType(1);
            // From API 24 it is a one-shot job delayed by at least 1000 ms. Older versions get a
            // periodic job every 3000 ms.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setMinimumLatency(1 * 1000);
            } else {
                builder.setPeriodic(3 * 1000);
            }
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * Starts the main service and the notification listener service, each only when its permission
     * check passes.
     */
    private void startService() {
        try {
            // SmuuService starts only when the app is allowed to post notifications.
            boolean isP = SystemUtil.isNotificationEnabledForApp(this);
            if (isP) {
                // From Android 8.0, startForegroundService is used, which obliges SmuuService to
                // call startForeground shortly after it starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0+
                    startForegroundService(new Intent(this, SmuuService.class));
                } else {
                    startService(new Intent(this, SmuuService.class));
                }
            }
            // The listener service starts with a plain startService on every version, and only
            // when the user has granted notification access.
            isP = SystemUtil.isNotificationListenerEnabled(this);//不用startForegroundService
            if (isP) {//推送消息通知
                startService(new Intent(this, NotificationReceiver18.class));//使用Service-2通知
            }
        } catch (Exception e) {
            // An exception from either start is printed and swallowed, so onCreate still finishes
            // when a service cannot be started.
            e.printStackTrace();
        }
    }

    //绑定服务的连接
    private final ServiceConnection connection = new ServiceConnection() {
        // Both callbacks are empty, so the binder handed back for LiveService is not kept.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * BIND_AUTO_CREATE creates LiveService if needed and keeps it running while this connection
     * stays bound.
     */
    private void bindService() {
        Intent intent = new Intent(this, LiveService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 配置网络环境变量
     */
    public boolean setRequestConfigIp(boolean isSave) {
        // Sets the request base URL from the current locale and reports whether the locale differs
        // from the last saved language.
        boolean isChangeLanguage = false;
        // The locale is read as a language tag such as zh-CN or zh-Hant-TW.
        String aLanguage = getResources().getConfiguration().locale.toLanguageTag();
        // The last saved tag, compared below to detect a change.
        String bLanguage = getLanguage();
        LogUtils.i("gy", "SmuuApplication setRequestConfigIp oldLanguage=" + bLanguage + ", newLanguage=" + aLanguage);

        // The default base URL is written first and then overwritten for the Chinese locales
        // matched below, so preferences are updated on every call.
        setURL_Request(ServerAddress.of("https://203.0.113.1/app/"));
        // Matches when the tag contains zh and none of the listed region or script markers. zh-CN
        // selects the second URL, while zh-TW, zh-Hant-HK and en-US keep the first.
        if (aLanguage.contains("zh") && (
                !aLanguage.contains("TW") &&
                        !aLanguage.contains("HK") &&
                        !aLanguage.contains("MO") &&
                        !aLanguage.contains("Hant") &&
                        !aLanguage.contains("SG") &&
                        !aLanguage.contains("MY")
        )) {
            setURL_Request(ServerAddress.of("https://203.0.113.2/app/"));
        }

        LogUtils.i("gy", "SmuuApplication setRequestConfigIp getURL_Request: " + getURL_Request());

        // Returns true whenever the tag differs from the stored one, even when isSave is false. In
        // that case nothing is saved, so later calls keep reporting the same change.
        if (!aLanguage.equals(bLanguage)) {
            isChangeLanguage = true;
            if (isSave) {
                setLanguage(aLanguage);
            }
        }
        return isChangeLanguage;
    }

    /**
     * String values stored by setActivityKeepAlive and compared in getActivityKeepAlive.
     */
    public static final String activityKeepAlive_On = "on";
    public static final String activityKeepAlive_Off = "off";

    /**
     * Every method from here on forwards to SharedPreferencesUtil with the static instance as
     * context. Values therefore persist across restarts, and every one of these calls needs
     * onCreate to have run.
     */
    public void setHandSwitch(boolean isOpen) {
        SharedPreferencesUtil.setHandSwitch(getApplication(), isOpen);
    }

    public boolean isHandSwitch() {
        return SharedPreferencesUtil.isHandSwitch(getApplication());
    }

    public String getProjectInfo() {
        return SharedPreferencesUtil.getProjectInfo(getApplication());
    }

    public void setProjectInfo(String projectInfo) {
        SharedPreferencesUtil.setProjectInfo(getApplication(), projectInfo);
    }

    public void setRemindersEn(List<AlarmEn> list) {
        SharedPreferencesUtil.saveReminders(getApplication(), list);
    }

    public List<AlarmEn> getRemindersEn() {
        return SharedPreferencesUtil.getReminders(getApplication());
    }

    public void setBloodSugarUserEn(BloodSugarUserEn bloodSugarUserEn) {
        SharedPreferencesUtil.saveBloodSugarUserEn(getApplication(), bloodSugarUserEn);
    }

    public BloodSugarUserEn getBloodSugarUserEn() {
        return SharedPreferencesUtil.getBloodSugarUserEn(getApplication());
    }

    public void setUserEn(UserEn user) {
        SharedPreferencesUtil.saveUser(getApplication(), user);
    }

    public UserEn getUserEn() {
        return SharedPreferencesUtil.getUser(getApplication());
    }

    public String getUserIcon() {
        return SharedPreferencesUtil.getUserIcon(getApplication());
    }

    public void setUserIcon(String uri) {
        SharedPreferencesUtil.setUserIcon(getApplication(), uri);
    }

    public void setDeviceType(int type) {
        SharedPreferencesUtil.setDeviceType(getApplication(), type);
    }

    public int getDeviceType() {
        return SharedPreferencesUtil.getDeviceType(getApplication());
    }

    /**
     * The name argument acts as a key, so different names keep separate drink values.
     */
    public void setDrinkType(String name, int type) {
        SharedPreferencesUtil.setDrinkType(getApplication(), name, type);
    }

    public int getDrinkType(String name) {
        return SharedPreferencesUtil.getDrinkType(getApplication(), name);
    }

    /**
     * Keyed by name in the same way as the drink setting.
     */
    public void setFlipMuteType(String name, int type) {
        SharedPreferencesUtil.setFlipMuteType(getApplication(), name, type);
    }

    public int getFlipMuteType(String name) {
        return SharedPreferencesUtil.getFlipMuteType(getApplication(), name);
    }

    /**
     * Keyed by the mac argument, so each device address keeps its own raise-hand value.
     */
    public void setRaiseHandType(String mac, int onOrOff) {
        SharedPreferencesUtil.setRaiseHandType(getApplication(), mac, onOrOff);
    }

    public int getRaiseHandType(String mac) {
        return SharedPreferencesUtil.getRaiseHandType(getApplication(), mac);
    }

    /**
     * Stores a single string with no key, unlike the per-address setRaiseHandType.
     */
    public void setRaiseHandType2(String name) {
        SharedPreferencesUtil.setRaiseHandType2(getApplication(), name);
    }

    public String getRaiseHandType2() {
        return SharedPreferencesUtil.getRaiseHandType2(getApplication());
    }

    public void setScreenQuenchingTime(int millisecond) {
        SharedPreferencesUtil.setScreenQuenchingTime(getApplication(), millisecond);
    }

    public int getScreenQuenchingTime() {
        return SharedPreferencesUtil.getScreenQuenchingTime(getApplication());
    }

    public void setScreenStaysOn(int position) {
        SharedPreferencesUtil.setScreenStaysOn(getApplication(), position);
    }

    public int getScreenStaysOn() {
        return SharedPreferencesUtil.getScreenStaysOn(getApplication());
    }

    public void setTimeFormat(int position) {
        SharedPreferencesUtil.setTimeFormat(getApplication(), position);
    }

    public int getTimeFormat() {
        return SharedPreferencesUtil.getTimeFormat(getApplication());
    }

    public void setDisturbMode(int onOrOff) {
        SharedPreferencesUtil.setDisturbMode(getApplication(), onOrOff);
    }

    public int getDisturbMode() {
        return SharedPreferencesUtil.getDisturbMode(getApplication());
    }

    public void setTurnVibration(int onOrOff) {
        SharedPreferencesUtil.setTurnVibration(getApplication(), onOrOff);
    }

    public int getTurnVibration() {
        return SharedPreferencesUtil.getTurnVibration(getApplication());
    }

    public void setHealthMonitoring(int onOrOff) {
        SharedPreferencesUtil.setHealthMonitoring(getApplication(), onOrOff);
    }

    public int getHealthMonitoring() {
        return SharedPreferencesUtil.getHealthMonitoring(getApplication());
    }

    /**
     * Also used by setSedentary and getSedentary with the SEDENTARY key.
     */
    public void setSedentarType(String name, String value) {
        SharedPreferencesUtil.setSedentarType(getApplication(), name, value);
    }

    public String getSedentarType(String name) {
        return SharedPreferencesUtil.getSedentarType(getApplication(), name);
    }

    public void setEquipmentName(String name) {
        SharedPreferencesUtil.setEquipmentName(getApplication(), name);
    }

    public String getEquipmentName() {
        return SharedPreferencesUtil.getEquipmentName(getApplication());
    }

    /**
     * 记录哪个开关控制的
     *
     * @param position 开关在NotificationTypeUtil.SHARED_NAME中的索引
     * @param onOrOff  开关状态
     */
    public void setNotifcation(int position, int onOrOff) {
        // position indexes NotificationTypeUtil.SHARED_NAME. A value outside that array throws
        // ArrayIndexOutOfBoundsException before anything is saved.
        String name = NotificationTypeUtil.SHARED_NAME[position];
        SharedPreferencesUtil.setNotificationType(getApplication(), name, onOrOff);
    }

    /**
     * 按K值获取开关状态
     */
    public int getNotifcation(String key) {
        // Takes the preference name directly, so it reads the same entry as getNotifcation(int)
        // when key equals SHARED_NAME at that position.
        return SharedPreferencesUtil.getNotificationType(getApplication(), key);
    }

    public void setOpenNotificationSettingsForAppState(int hasOpen) {
        SharedPreferencesUtil.setOpenNotificationSettingsForAppState(getApplication(), hasOpen);
    }

    public int getOpenNotificationSettingsForAppState() {
        return SharedPreferencesUtil.getOpenNotificationSettingsForAppState(getApplication());
    }

    public void setConnectDevice(String info) {
        SharedPreferencesUtil.saveConnectDevice(getApplication(), info);
    }

    public String getConnectDevice() {
        return SharedPreferencesUtil.getConnectDevice(getApplication());
    }

    /**
     * Holds the address that mProxyListener matches against connected audio devices.
     */
    public void setBTConnectDevice(String info) {
        SharedPreferencesUtil.saveBTConnectDevice(getApplication(), info);
    }

    public String getBTConnectDevice() {
        return SharedPreferencesUtil.getBTConnectDevice(getApplication());
    }

    /**
     * 获取哪个开关控制的
     */
    public int getNotifcation(int position) {
        // Uses the same index lookup as setNotifcation, with the same bounds rule.
        String name = NotificationTypeUtil.SHARED_NAME[position];
        return SharedPreferencesUtil.getNotificationType(getApplication(), name);
    }


    /**
     * 运动保活
     */
    public void setActivityKeepAlive(boolean on) {
        // Saved as the text on or off rather than as a boolean.
        String onStr = on ? activityKeepAlive_On : activityKeepAlive_Off;
        SharedPreferencesUtil.setActivityKeepAlive(getApplication(), onStr);
    }

    /**
     * 运动保活
     */
    public boolean getActivityKeepAlive() {
        String onStr = SharedPreferencesUtil.getActivityKeepAlive(getApplication());
        // Only the exact string on counts as enabled. off, or any other stored text, gives false.
        if (onStr.equals(activityKeepAlive_On)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 用户登陆状态记录
     */
    public void setUserLoginState(boolean isLogin) {
        SharedPreferencesUtil.setUserLoginState(getApplication(), isLogin);
    }

    /**
     * 获取是否登陆状态
     */
    public boolean isUserLoginState() {
        return SharedPreferencesUtil.isUserLoginState(getApplication());
    }

    /**
     * 用户密码明文显示的状态记录
     */
    public void setUserPasswordShow(boolean isShow) {
        SharedPreferencesUtil.setUserPasswordShow(getApplication(), isShow);
    }

    /**
     * 获取用户密码明文显示的状态记录
     */
    public boolean isUserPasswordShow() {
        return SharedPreferencesUtil.isUserPasswordShow(getApplication());
    }

    /**
     * 用户账号email
     */
    public void setUserAccount(String email) {
        SharedPreferencesUtil.setUserAccount(getApplication(), email);
    }

    /**
     * 用户账号email
     */
    public String getUserAccount() {
        return SharedPreferencesUtil.getUserAccount(getApplication());
    }

    /**
     * 设备条形码
     */
    public void setDeviceBarcode(String barcode) {
        SharedPreferencesUtil.setDeviceBarcode(getApplication(), barcode);
    }

    /**
     * 获取设备条形码
     */
    public String getDeviceBarcode() {
        return SharedPreferencesUtil.getDeviceBarcode(getApplication());
    }

    /**
     * 表盘设备类型的ID
     */
    public void setDeviceTypeWall(String id) {
        SharedPreferencesUtil.setDeviceTypeWall(getApplication(), id);
    }

    /**
     * 获取表盘设备类型id
     */
    public String getDeviceTypeWall() {
        return SharedPreferencesUtil.getDeviceTypeWall(getApplication());
    }

    /**
     * 设备型号
     */
    public void setDeviceModel(String isAi, String model) {
        SharedPreferencesUtil.setDeviceModel(getApplication(), isAi, model);
    }

    /**
     * 获取设备型号
     */
    public String getDeviceModel(String isAi) {
        return SharedPreferencesUtil.getDeviceModel(getApplication(), isAi);
    }

    /**
     * 设置女性模式信息
     */
    public void setGirlInfo(GirlEn en) {
        SharedPreferencesUtil.setGirlInfo(getApplication(), en);
    }

    /**
     * 获取女性模式信息
     *
     * @return GirlEn
     */
    public GirlEn getGirlInfo() {
        return SharedPreferencesUtil.getGirlInfo(getApplication());
    }

    /**
     * 设置女性模式开关
     */
    public void setGirlMode(boolean isOpen) {
        SharedPreferencesUtil.setGirlMode(getApplication(), isOpen);
    }

    /**
     * 获取女性模式开关状态(true or false)
     */
    public boolean getGirlMode() {
        return SharedPreferencesUtil.getGirlMode(getApplication());
    }

    /**
     * 设置网络连接状态
     */
    public void setIsLinkState(String isLinkState) {
        SharedPreferencesUtil.setIsLinkState(getApplication(), isLinkState);
    }

    /**
     * 获取网络连接状态
     */
    public String getIsLinkState() {
        return SharedPreferencesUtil.getIsLinkState(getApplication());
    }

    /**
     * 设置healthd数据库信息表是否创建flag
     */
    public void setCreateHealthdTableFlag(boolean flag) {
        SharedPreferencesUtil.setCreateHealthdTableFlag(getApplication(), flag);
    }

    /**
     * 获取healthd数据库信息表是否创建flag
     */
    public boolean getCreateHealthdTableFlag() {
        return SharedPreferencesUtil.getCreateHealthdTableFlag(getApplication());
    }

    /**
     * 设置语言
     *
     * @param language language-country , zh-CN
     */
    public void setLanguage(String language) {
        // setRequestConfigIp writes here when its isSave argument is true, and compares against
        // getLanguage to detect a change.
        SharedPreferencesUtil.setLanguage(getApplication(), language);
    }

    /**
     * 获取语言
     *
     * @return language-country , zh-CN
     */
    public String getLanguage() {
        // Returns the tag last saved by setLanguage, which setRequestConfigIp compares with the
        // current locale.
        return SharedPreferencesUtil.getLanguage(getApplication());
    }

    /**
     * 设置时区
     */
    public void setTimeZone(String timeZone) {
        SharedPreferencesUtil.setTimeZone(getApplication(), timeZone);
    }

    /**
     * 获取时区
     */
    public String getTimeZone() {
        return SharedPreferencesUtil.getTimeZone(getApplication());
    }

    /**
     * 设置:当前运动数据
     */
    public void setCurrentRun(String currentRun) {
        SharedPreferencesUtil.setCurrentRun(getApplication(), currentRun);
    }

    /**
     * 获取:当前运动数据
     */
    public String getCurrentRun() {
        return SharedPreferencesUtil.getCurrentRun(getApplication());
    }

    /**
     * 设置:(千米)、(英里)
     */
    public void setCurrentDistance(String currentDistance) {
        SharedPreferencesUtil.setCurrentDistance(getApplication(), currentDistance);
    }

    /**
     * 获取:(千米)、(英里)
     */
    public String getCurrentDistance() {
        return SharedPreferencesUtil.getCurrentDistance(getApplication());
    }

    /**
     * 设置:(千卡)、(千焦)
     */
    public void setCurrentCalorie(String currentCalorie) {
        SharedPreferencesUtil.setCurrentCalorie(getApplication(), currentCalorie);
    }

    /**
     * 获取:(千卡)、(千焦)
     */
    public String getCurrentCalorie() {
        return SharedPreferencesUtil.getCurrentCalorie(getApplication());
    }

    public void setProtocolVersion(String protocolvirsion) {
        // Stores the protocol version string as given, read back through getProtocolVersion.
        SharedPreferencesUtil.setProtocolVersion(getApplication(), protocolvirsion);
    }

    /**
     * 获取协议版本
     */
    public String getProtocolVersion() {
        return SharedPreferencesUtil.getProtocolVersion(getApplication());
    }

    /**
     * 设置软件版本
     */
    public void setSoftwareVersion(String softwareVersion) {
        SharedPreferencesUtil.setSoftwareVersion(getApplication(), softwareVersion);
    }

    /**
     * 获取软件版本
     */
    public String getSoftwareVersion() {
        return SharedPreferencesUtil.getSoftwareVersion(getApplication());
    }

    /**
     * 设置电池电量
     */
    public void setBatteryNum(int Num) {
        // Battery level is stored as an int and read back by getBatteryNum.
        SharedPreferencesUtil.setBatteryNum(getApplication(), Num);
    }

    /**
     * 获取电池电量
     */
    public int getBatteryNum() {
        return SharedPreferencesUtil.getBatteryNum(getApplication());
    }

    /**
     * 保存用户的登录ID
     */
    public void setUserId(String id) {
        SharedPreferencesUtil.setUserId(getApplication(), id);
    }

    /**
     * Reads the same entry that setUserId writes.
     */
    public String getUserId_2() {
        return SharedPreferencesUtil.getUserId(getApplication());
    }

    /**
     * 保存用户的登录password
     */
    public void setPwd(String pwd) {
        SharedPreferencesUtil.setPwd(getApplication(), pwd);
    }

    public String getPwd() {
        return SharedPreferencesUtil.getPwd(getApplication());
    }

    /**
     * 保存OTA升级的mac
     */
    public void setOTAMac(String mac) {
        SharedPreferencesUtil.setOTAMac(getApplication(), mac);
    }

    /**
     * Returns the address saved by setOTAMac.
     */
    public String getOTAMac() {
        return SharedPreferencesUtil.getOTAMac(getApplication());
    }

    /**
     * 保存蓝牙新版本号
     */
    public void setNewSoftwareVersion(String newSoftWareVersion) {
        SharedPreferencesUtil.setNewSoftwareVersion(getApplication(), newSoftWareVersion);
    }

    /**
     * Reads what setNewSoftwareVersion stored, kept apart from the current software version.
     */
    public String getNewSoftwareVersion() {
        return SharedPreferencesUtil.getNewSoftwareVersion(getApplication());
    }

    /**
     * 是否开启后台音乐播报
     */
    public void setOpenVoice(boolean isOpen) {
        SharedPreferencesUtil.setOpenVoice(getApplication(), isOpen);
    }

    public boolean isOpenVoice() {
        return SharedPreferencesUtil.isOpenVoice(getApplication());
    }

    /**
     * 运动数据
     */
    public void setSportsDatas(String sportsDatas) {
        SharedPreferencesUtil.setSportsDatas(getApplication(), sportsDatas);
    }

    public String getSportsDatas() {
        return SharedPreferencesUtil.getSportsDatas(getApplication());
    }

    /**
     * 隐私声明
     */
    public void setStatement(boolean is) {
        // onCreate reads this flag. Setting it to true does not run initBugly, initMTK or
        // initRTK_OTA, so the SDKs start only at the next onCreate unless they are called
        // directly.
        SharedPreferencesUtil.setStatement(getApplication(), is);
    }

    /**
     * Read by onCreate to decide whether third-party SDKs are initialised.
     */
    public boolean isStatement() {
        return SharedPreferencesUtil.isStatement(getApplication());
    }


}
