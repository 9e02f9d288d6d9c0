/*
 * Base screen class for the app's activities. In onCreate it binds SmuuService, locks the
 * orientation and registers a receiver for Home, recents and camera broadcasts. onDestroy undoes
 * the bind and the receiver. An application-wide "activity" flag is shared across screens: onStart
 * sets it and sends cmdSet15("1") when it was clear, and the Home or recents keys clear it.
 * smuuService is usable only after the asynchronous connection calls onServiceConnected. Static
 * and instance helpers cover title bar wiring, navigation, dialogs, toasts, file cleanup and
 * seeding or updating the health card table.
 */
package com.obveria.imfit.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.lzy.okgo.OkGo;
import com.mediatek.wearable.WearableManager;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthCardEn;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.service.SmuuService;
import com.obveria.imfit.util.HealthRIdsUtil;
import com.obveria.imfit.util.LogUtils;

import java.io.File;
import java.io.IOException;

/**
 * Subclasses receive every click wired through setOnClickListeners and initTitleBarView in their
 * own onClick, which this class requires by implementing View.OnClickListener without defining it.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    protected RelativeLayout mTitleBar;
    protected TextView mLeft;
    protected TextView mLeft_icon;
    protected ProgressBar mRight_progress;
    protected TextView mRight;
    protected TextView mTitle;
    protected View mLine;
    protected Dialog mUpAPKDialog;
    protected static final String outputJsonName = "u.json";
    /**
     * Both upload paths are built once, when the class is first loaded, from the application's
     * external files directory. deleteFiles empties exactly these two directories.
     */
    protected static final String APP_UP_FILE_PATH = SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/Firmware/";
    protected static final String APP_UP_FILE_PATH2 = SmuuApplication.getApplication().getExternalFilesDir(null).getAbsolutePath() + "/wallFiles/rePic/";
    protected static final String outputFile = Environment.getExternalStorageDirectory() + "/Documents/IMFIT/json/";
    protected AudioManager audioManager;
    protected final int BLE_STATE_DATA = 0xc8;
    protected final int MSG_SERVER_ERROR = 500;
    /**
     * Only the countdown timer's onFinish in this class sets this, clearing it back to false.
     */
    protected boolean iswalling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The bind is only requested here. The connection arrives later, so smuuService stays null
        // during the rest of onCreate.
        this.bindSmuuService();
        initTitle();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_CAMERA);
        // Registered once per instance and unregistered in onDestroy. Without that pairing,
        // unregisterReceiver would throw IllegalArgumentException.
        registerReceiverNotExported(updateCamera, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The command goes out only when no activity is marked as foreground, such as on first
        // launch or after Home or recents cleared the flag. Moving between two activities leaves
        // the flag true, so nothing is sent.
        if (!SmuuApplication.getApplication().isActivity()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet15("1");
        }
        SmuuApplication.getApplication().setActivity(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateCamera);
        // Unbinding follows the bind request, so it also runs before the service connects or
        // after it disconnects on its own.
        if (mBound) {
            this.unbindService(mSmuuConnection);
            mBound = false;
        }
        // Clearing mBind stops subclasses that test it from using the service after destroy. The
        // smuuService reference itself is kept.
        mBind = false;
    }

    /**
     * Every view passed in reports its clicks to this activity's onClick.
     */
    protected void setOnClickListeners(View... v) {
        //循环使元素的点击监听可用
        for (View view : v) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 初始化标题栏控件
     */
    protected void initTitleBarView() {
        // The layout must contain all six ids, or the findViewById result is null and
        // setOnClickListener throws. mTitleBar and mRight_progress get no listener.
        mTitleBar = findViewById(R.id.titleBar);
        mLeft = (TextView) findViewById(R.id.left_button);
        mLeft.setOnClickListener(this);

        mLeft_icon = (TextView) findViewById(R.id.left_icon);
        mLeft_icon.setOnClickListener(this);

        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setOnClickListener(this);

        mRight_progress = findViewById(R.id.right_progress);
        mRight = (TextView) findViewById(R.id.right_button);
        mRight.setOnClickListener(this);

        mLine = findViewById(R.id.line);
        mLine.setOnClickListener(this);
    }


    // 接收 Home 键、多任务键及相机事件的广播接收器
    public BroadcastReceiver updateCamera = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Home
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                LogUtils.i("gy_view", "ACTION_CLOSE_SYSTEM_DIALOGS");
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        // Home 键按下
                        LogUtils.i("gy_view", "Home键被监听");
                        setActv_phy();
                    } else if (reason.equals("recentapps")) {
                        // 多任务键按下
                        LogUtils.i("gy_view", "多任务键被监听");
                        setActv_phy();
                    }
                }
            }

            // This check runs for every received broadcast, including the close-dialogs one. For
            // that one the camera extra is absent, so the "1" comparison fails.
            String getCameraType = intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_CAMERA_TYPE);
            LogUtils.i("gy_view", "KeyEvent.KEYCODE_CAMERA BaseActivity : " + getCameraType);
            LogUtils.i("gy_view", "getCameraType : " + SmuuApplication.getApplication().getCameraType());
            // The camera type is set to "1" before launching, so repeated camera broadcasts open
            // nothing until it is reset to "0". Only device type 2 launches CameraActivity.
            // SINGLE_TOP reuses an instance already on top, and the current activity is not
            // finished.
            if ("1".equals(getCameraType) && SmuuApplication.getApplication().isActivity() && SmuuApplication.getApplication().getCameraType().equals("0")) {
                SmuuApplication.getApplication().setCameraType("1");
                if (SmuuApplication.getApplication().getDeviceType() == 2) {
                    startActivity(BaseActivity.this, CameraActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
                }
            }

        }
    };

    public void setActv_phy() {
        SmuuApplication.getApplication().setActivity(false);
    }

    /**
     * Starts a shell process running "input keyevent" with the code and does not wait for it. Only
     * an IOException from exec is caught and printed.
     */
    public static void simulateKeyByCommand(int keyCode) {
        try {
            // 通过命令模拟按键
            String command = "input keyevent " + keyCode;
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * mBind is true from onServiceConnected until disconnection or destroy. mBound holds the
     * result of bindService and decides whether onDestroy unbinds.
     */
    protected boolean mBind = false;
    private boolean mBound = false;
    public SmuuService smuuService;
    //services
    protected final ServiceConnection mSmuuConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes SmuuService returns its LocalBinder. The subclass hook runs only
            // after smuuService has been assigned.
            SmuuService.LocalBinder binder = (SmuuService.LocalBinder) service;
            smuuService = binder.getService();
            mBind = true;
            BaseActivity.this.onServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // mBound stays true because the binding persists after a disconnect and the system may
            // reconnect. Only mBind is cleared.
            mBind = false;
        }
    };

    public void bindSmuuService() {
        Intent intent = new Intent(this, SmuuService.class);
        intent.setPackage(getPackageName());
        // If bindService returns false, mBound stays false and onDestroy skips unbindService.
        mBound = bindService(intent, mSmuuConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Empty hook that subclasses override to act once smuuService is set.
     */
    public void onServiceConnected() {

    }

    public void initTitle() {
        // Called from onCreate, so every subclass stays in its current orientation whatever the
        // sensor reports.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    /**
     * Returns true and shows stringid1 when WearableManager reports availability, after passing
     * the bytes to cmdSetSPPWallPrepare. Otherwise it sends nothing, shows stringid2 and returns
     * false.
     */
    protected boolean pushBTSPP(byte[] file_byte, int stringid1, int stringid2) {
        if (WearableManager.getInstance().isAvailable()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetSPPWallPrepare(file_byte);
            showToastLong(stringid1);
            return true;
        } else {
            showToastLong(stringid2);
        }
        return false;
    }

    /**
     * Seeds card ids 1 to N, where N is cardListTitle.length. Before each insert it re-counts the
     * table and stops once the row count reaches N, so a full table gets nothing. If each save
     * adds a row and N is 12, an empty table gets ids 1 through 12, and one holding 5 rows gets
     * ids 1 through 7. Only cards 2 and 3 start switched on, since 1 < i < 4 holds for them alone.
     */
    protected void initHealthEn() {
        for (int i = 1; i <= HealthRIdsUtil.cardListTitle.length; i++) {
            SQLiteUtil sqLiteUtil = new SQLiteUtil(getApplicationContext());
            if (sqLiteUtil.getHealthCardData().size() + 1 > HealthRIdsUtil.cardListTitle.length) {
                break;
            }
            HealthCardEn healthCardEn = new HealthCardEn();
            healthCardEn.setId(i);
            healthCardEn.setUserId("000000");
            healthCardEn.setDeviceId("000000");
            healthCardEn.setSwitch(1 < i && 4 > i ? "true" : "false");
            sqLiteUtil.saveHealthCardData(healthCardEn);
        }
    }

    /**
     * A null code falls back to the application's stored device model code. Every card id from 1
     * to N is then rewritten.
     */
    public static void updateHealthEn(String code) {
        if (code == null)
            code = SmuuApplication.getApplication().getDeviceModel("code");
        LogUtils.e("gy", "BaseActivity updateHealthEn code: " + code);
        SQLiteUtil sqLiteUtil = new SQLiteUtil(SmuuApplication.getApplication().getApplicationContext());
        for (int i = 1; i <= HealthRIdsUtil.cardListTitle.length; i++) {
            // The ternary chain below is checked in order, and the first matching code decides. A
            // true result means the card is switched off. For 2110 or 2010, off holds for 4, for 7
            // and above, but not for 11, so cards 1, 2, 3, 5, 6 and 11 stay on. For 2022 or 2122
            // only card 1 stays on.
            ContentValues values = new ContentValues();
            // 各设备型号下需要关闭的健康卡片
            boolean off = code.equals("2110") || code.equals("2010")
                    ? (i <= 0 || 4 <= i) && (4 >= i || 7 <= i) && 11 != i : code.equals("2012") || code.equals("2112")
                    ? 1 >= i || 4 <= i : code.equals("2025")
                    || code.equals("2125") || "2225".equals(code)
                    ? (i <= 0 || 4 <= i) && 11 != i : code.equals("2017")
                    ? (1 >= i || 7 <= i) && 11 != i : code.equals("2004")
                    || code.equals("2304") || code.equals("2404")
                    ? (i <= 0 || 4 <= i) && (7 >= i || 11 <= i) : code.equals("2204")
                    ? (i <= 0 || 4 <= i) && 5 != i && (7 >= i || 11 <= i) : code.equals("2015")
                    || code.equals("2018") ? (i <= 0 || 4 <= i) && (4 >= i || 7 <= i) : code.equals("2022")
                    || code.equals("2122")
                    ? 2 <= i : code.equals("1021")
                    ? (i <= 0 || 8 <= i) && 12 != i : code.equals("2020")
                    ? (1 >= i || 4 <= i) && 5 != i : code.equals("2024")
                    ? (1 >= i || 4 <= i) && (4 >= i || 8 <= i) && 11 != i : code.equals("2026")
                    ? (i <= 0 || 4 <= i) && 11 != i : !code.equals("0") || i != 2;
            // A code matching no branch switches every card off, except card 2 when the code is
            // "0". Whatever isSwitch held before on the row with this cardId is replaced.
            values.put("isSwitch", off ? "false" : "true");
            sqLiteUtil.sqlUpdateHealthCard2(values, "cardId", String.valueOf(i));
        }
    }

    /**
     * Returns early while a previous update dialog is still showing. Otherwise it builds a new
     * dialog and replaces mUpAPKDialog.
     */
    protected void showUpAPKDialog(String newVersionName) {
        if (null != mUpAPKDialog && mUpAPKDialog.isShowing()) {
            return;
        }
        try {
            View view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.dialog_update_version, null);
            mUpAPKDialog = new AlertDialog.Builder(BaseActivity.this).create();
            Window window = mUpAPKDialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL);//dialog水平居中
            window.setBackgroundDrawableResource(R.color.transparent);
            mUpAPKDialog.setCanceledOnTouchOutside(false);
            mUpAPKDialog.show();
            // The content view is set after show, because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            mUpAPKDialog.setContentView(view);

            Button cancel = view.findViewById(R.id.cancel);
            Button ok = view.findViewById(R.id.ok);
            TextView version = view.findViewById(R.id.version);

            version.setText("V" + newVersionName);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUpAPKDialog.dismiss();
                    // Cancelling records in the application that the update prompt was declined.
                    // OK instead opens DOWN_APP_URL through openLink.
                    SmuuApplication.getApplication().setUpdate_APK(true);
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mUpAPKDialog.dismiss();
                    openLink(BaseActivity.this, RequestConfig2.getInstance().DOWN_APP_URL);
                }
            });
        } catch (Exception e) {
            LogUtils.e("gy", "mUpAPKDialog Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * First targets the store app through a market URI restricted to its package. If startActivity
     * throws, for example when the store app is missing, it opens the web page in any handler
     * instead. An exception from that second start is not caught.
     */
    protected static void openGooglePlay(Context context) {
        try {
            if (context.getPackageName() != null) {
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(268435456);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }

    /**
     * There is no catch here, so a link no installed app handles makes startActivity throw
     * ActivityNotFoundException.
     */
    protected void openLink(Context act, String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        act.startActivity(intent);
    }


    /**
     * The size is in dp because the span's dip argument is true. The span covers the whole hint.
     */
    public static void setEditTextHintSize(EditText editText, String hintStr, int textSize) {
        SpannableString ss = new SpannableString(hintStr); // 定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }

    /**
     * The error text is colored over its full length before setError shows it on the field.
     */
    public static void setEditTextSetErorrTitleColor(EditText editText, int titleColor, CharSequence message) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(titleColor);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        spannableString.setSpan(foregroundColorSpan, 0, message.length(), 0);
        editText.setError(spannableString);
    }

    /**
     * The result returns to the caller's onActivityResult under requestCode.
     */
    public static void startActivityForResult(Activity activity, Class unitClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, unitClass), requestCode);
    }

    /**
     * The result is delivered to the launcher's registered callback, not to onActivityResult.
     * Flags are added to the intent's existing flags.
     */
    public static void startActivityForResult(Activity activity, Class unitClass, int flag, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, unitClass);
        intent.addFlags(flag);
        launcher.launch(intent);
    }

    /**
     * A flag of 0 leaves the intent flags untouched, and any other value replaces them through
     * setFlags. finish runs only after the new activity has been requested.
     */
    public static void startActivity(Activity oldAct, Class newAct, int flag, boolean isFinish) {
        Intent intent = new Intent(oldAct, newAct);
        if (flag != 0) intent.setFlags(flag);
        oldAct.startActivity(intent);
        if (isFinish) oldAct.finish();
    }


    /**
     * 启动活动
     *
     * @param oldAct       活动A
     * @param newAct       需要跳转到的活动B
     * @param flag         标记（不需要则传0）
     * @param isFinish     是否finish活动A
     * @param parameterKey 传递给活动B的参数的key（无则为null即可）
     * @param value        对应的value值
     */
    public static void startActivity(Activity oldAct, Class newAct, int flag, boolean isFinish, String parameterKey, String value) {
        Intent intent = new Intent(oldAct, newAct);
        if (flag != 0) intent.setFlags(flag);
        // The extra is added only for a non-empty key. value itself may be null.
        if (parameterKey != null && !parameterKey.equals("") && !parameterKey.isEmpty()) {//参数不为null、""、空字符串
            intent.putExtra(parameterKey, value);
        }
        oldAct.startActivity(intent);
        if (isFinish) oldAct.finish();
    }

    /**
     * 启动活动并传递Bundle
     *
     * @param oldAct   活动A
     * @param newAct   需要跳转到的活动B
     * @param flag     标记（不需要则传0）
     * @param isFinish 是否finish活动A
     * @param key      传递给活动B的参数的key（无则为null即可）
     * @param bundle   Bundle对象
     */
    public static void startActivity(Activity oldAct, Class newAct, int flag, boolean isFinish, String key, Bundle bundle) {
        Intent intent = new Intent(oldAct, newAct);
        if (flag != 0) intent.setFlags(flag);
        // The bundle goes in as one nested extra under key rather than being merged, so the target
        // reads it back with getBundleExtra(key).
        if (key != null && bundle != null && !key.equals("") && !key.isEmpty()) {//参数不为null、""、空字符串
            intent.putExtra(key, bundle);
        }
        oldAct.startActivity(intent);
        if (isFinish) oldAct.finish();
    }

    //left can change image
    public void setLeftImg(int inImg) {
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size. Call initTitleBarView first, or mLeft is null.
        Drawable drawable = getResources().getDrawable(inImg, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mLeft.setCompoundDrawables(drawable, null, null, null);
    }

    //right can change image
    public void setRightImg(int inImg) {
        // Same bounds handling as setLeftImg. mRight is only assigned by initTitleBarView.
        Drawable drawable = getResources().getDrawable(inImg, null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRight.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Opens a dialog prefilled with the trimmed text of textView. Clearing FLAG_ALT_FOCUSABLE_IM
     * lets the dialog's EditText bring up the soft keyboard.
     */
    protected void changeAddress(final TextView textView,View.OnClickListener clickListener) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_address, null);
        final Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.activity_user_dialog_username_bg);
        final EditText mAddress = view.findViewById(R.id.address);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView ok = view.findViewById(R.id.ok);
        String address = textView.getText().toString().trim();
        if (!TextUtils.isEmpty(address))
            mAddress.setText(address);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty trimmed input keeps the dialog open and shows a white error on the
                // field. Otherwise the text goes into textView, the listener receives the OK view,
                // and the dialog closes.
                String inputAddress = mAddress.getText().toString().trim();
                if (TextUtils.isEmpty(inputAddress)) {
                    mAddress.requestFocus();
                    setEditTextSetErorrTitleColor(
                            mAddress, Color.WHITE, getString(R.string.dialog_set_address_point_hint));
                } else {
                    textView.setText(inputAddress);
                    clickListener.onClick(view);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Keeps the text after the last "V", or after the last "v" when there is no uppercase one, and
     * parses it as a double. "V1.25" gives 1.25. "V1.2.3" or any other unparseable text throws,
     * and the method returns 1.0.
     */
    public static double getSoftwareVersion() {
        try {
            String currentVersionName = SmuuApplication.getApplication().getSoftwareVersion();
            LogUtils.i("gy", "getSoftwareVersion: " + currentVersionName);

            if (currentVersionName.contains("V") || currentVersionName.contains("v")) {
                int i = currentVersionName.lastIndexOf("V");
                if (i == -1) {
                    i = currentVersionName.lastIndexOf("v");
                }
                if (i != -1) {
                    currentVersionName = currentVersionName.substring(i + 1);
                }
            }
            LogUtils.i("gy", "substring getSoftwareVersion: " + currentVersionName);
            return Double.parseDouble(currentVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1.0;
    }

    /**
     * With repeat index -1 the waveform plays once: 100 ms off, 500 ms on, 100 ms off, 500 ms on.
     * Devices below API 26 get one 500 ms pulse.
     */
    protected void vibrate() {
        //震动两次
        long[] pattern = {100, 500, 100, 500}; // 振动模式：延迟100ms，震动500ms，再延迟100ms，再震动500ms
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } else {
                vibrator.vibrate(500); // 旧版设备上只震动一次500ms
            }
        }
    }


    /**
     * Runs on a new thread so file deletion stays off the UI thread. Only the direct children of
     * each directory are removed, and File.delete leaves any non-empty subdirectory and the
     * directories themselves in place.
     */
    protected void deleteFiles() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(APP_UP_FILE_PATH);
                if (dir.exists()) {
                    // 删除目录中的所有文件
                    for (File file : dir.listFiles()) {
                        // 删除文件
                        file.delete();
                    }
                    LogUtils.i("gy", "deleteOTAFile ok");
                }

                File dir2 = new File(APP_UP_FILE_PATH2);
                if (dir2.exists()) {
                    // 删除目录中的所有文件
                    for (File file : dir2.listFiles()) {
                        // 删除文件
                        file.delete();
                    }
                    LogUtils.i("gy", "deleteDIYImgFile ok");
                }
            }
        }).start();


    }

    /**
     * The timer is not kept, so onFinish always runs 30 seconds later, whatever happened
     * meanwhile. It then cancels OkGo requests carrying tag, hides the progress image, re-enables
     * the install button and clears iswalling. Each tick only logs the seconds left.
     */
    protected void setCountDownTimer(final ImageView progress_img, final Button install, Object tag) {
        CountDownTimer timer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d("gy", "push CountDownTimer: " + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                OkGo.getInstance().cancelTag(tag);
                progress_img.setVisibility(View.GONE);
                progress_img.clearAnimation();
                install.setClickable(true);
                iswalling = false;
            }
        };
        timer.start();
    }

    /**
     * Short toast shown on this activity.
     */
    public void showToast(String pText) {
        Toast.makeText(this, pText, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String pText) {
        Toast.makeText(this, pText, Toast.LENGTH_LONG).show();
    }

    /**
     * The int overloads resolve a string resource id and pass the text on to the String versions.
     */
    public void showToastLong(int pText) {
        showToastLong(getString(pText));
    }

    public void showToast(int pText) {
        showToast(getString(pText));
    }

    /**
     * mContext starts as this activity in onCreate, and this method replaces it.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Registers a receiver that other apps can't reach; the app's own and the system's broadcasts
     * still arrive.
     */
    protected void registerReceiverNotExported(BroadcastReceiver receiver, IntentFilter filter) {
        // Context.RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the
        // two-argument registerReceiver overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
}
