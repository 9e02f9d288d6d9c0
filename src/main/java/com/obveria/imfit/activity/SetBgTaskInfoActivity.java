/*
 * Shows the device brand and four ways to help the app keep running in the background: open a
 * vendor auto-start screen, show a brand tutorial page, show a lock-app guide page, or ask to be
 * exempted from battery optimization. All clicks go through one onClick, which branches on the
 * clicked view. The two web views share one progress bar and one isWeb flag, so the back button
 * hides whichever guide is showing before it finishes the activity. onRequestPermissionsResult
 * repeats the auto-start lookup for request code 1 and opens the first match once permission is
 * granted.
 */
package com.obveria.imfit.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.obveria.imfit.R;
import com.obveria.imfit.okhttp.RequestConfig2;
import com.obveria.imfit.util.AutoStartAppUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;

/**
 * Description 后台保活设置权限、后台免打扰
 */
public class SetBgTaskInfoActivity extends BaseActivity {

    private TextView mBandName;//手机品牌

    private TextView mAutoStart;//跳转自启动、后台设置
    private TextView mTutorials;//查看教程
    private TextView mLockApp;//锁定后台应用

    private TextView mBatteryOptimization;//后台耗电优化

    /**
     * Used for the brand-specific auto-start tutorial page.
     */
    private WebView mWebView1;
    /**
     * Used for the lock-app guide page.
     */
    private WebView mWebView2;
    /**
     * Shared by both web views: each one's progress callback shows and updates it, and hides it
     * again at 100.
     */
    private ProgressBar mProgressbar;
    /**
     * True while a guide web view has been opened, so that back hides the web views instead of
     * closing the screen.
     */
    private boolean isWeb = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bg_task_info);

        // The title bar has to be set up first, because initView then configures mLeft and mTitle.
        initTitleBarView();
        initView();
        initData();

    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_setbg_task_info_title);
        mTitle.setTextSize(16);

        mBandName = findViewById(R.id.bandName);
        mProgressbar = findViewById(R.id.progress_bar);

        mAutoStart = findViewById(R.id.autoStart);
        // Every button is wired to the same onClick, which tells them apart by comparing the view
        // reference.
        mAutoStart.setOnClickListener(this::onClick);
        mTutorials = findViewById(R.id.tutorials);
        mTutorials.setOnClickListener(this);
        mLockApp = findViewById(R.id.lockApp);
        mLockApp.setOnClickListener(this);
        mBatteryOptimization = findViewById(R.id.battery_optimization);
        mBatteryOptimization.setOnClickListener(this);


        mWebView1 = findViewById(R.id.webView1);
        mWebView1.setOnClickListener(this);
        mWebView2 = findViewById(R.id.webView2);
        mWebView2.setOnClickListener(this);
        mBandName.setText(SystemUtil.getDeviceBrand());
    }

    private void initData() {

        mWebView1.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A progress of 100 means the page has loaded, so the bar is hidden and reset to 0
                // for the next load.
                if (newProgress == 100) {
                    //加载完毕
                    mProgressbar.setVisibility(View.GONE);
                    mProgressbar.setProgress(0);

                } else {

                    mProgressbar.setVisibility(View.VISIBLE);
                    mProgressbar.setProgress(newProgress);

                }
            }
        });
        mWebView2.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    //加载完毕
                    mProgressbar.setVisibility(View.GONE);
                    mProgressbar.setProgress(0);

                } else {

                    mProgressbar.setVisibility(View.VISIBLE);
                    mProgressbar.setProgress(newProgress);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            // Back works in two steps: the first press hides both web views and clears the flag,
            // and the next press finishes the activity.
            if (isWeb) { //显示的是webView
                isWeb = false;
                mWebView1.setVisibility(View.GONE);
                mWebView2.setVisibility(View.GONE);
            }else {
                finish();
            }
        }else if (v == mAutoStart) {

            Intent intent = null;
            // The candidates are tried in list order, and the first intent whose activity resolves
            // with MATCH_DEFAULT_ONLY wins, so the order of the list sets which vendor screen
            // opens.
            for (Intent galaxyIntent : AutoStartAppUtil.POWERMANAGER_INTENTS) {
                if (this.getPackageManager().resolveActivity(galaxyIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    //说明系统中存在这个activity
                    intent = galaxyIntent;
                    break;
                }
            }
            LogUtils.e("gy", "手机品牌 device brand："+SystemUtil.getDeviceBrand());
            if (intent != null) {
                // On Infinix the toast is shown even when a matching screen was found, so no
                // screen is opened there.
                if (SystemUtil.getDeviceBrand().equalsIgnoreCase("Infinix")){
                    //infinix
                    showToast(R.string.activity_setbg_task_info_not_permis);
                }else if (SystemUtil.getDeviceBrand().equalsIgnoreCase("OPPO")
                        || SystemUtil.getDeviceBrand().equalsIgnoreCase("realme")){//oppo、realme
                    //oppo需要权限"oppo.permission.OPPO_COMPONENT_SAFE"
                    int k = ContextCompat.checkSelfPermission(this, "oppo.permission.OPPO_COMPONENT_SAFE");
                    // OPPO and realme screens are opened only when the vendor component permission
                    // is granted, and otherwise the user gets the same no-permission toast.
                    if (k != PackageManager.PERMISSION_GRANTED) {
                        showToast(R.string.activity_setbg_task_info_not_permis);
                    }else {
                        startActivity(intent);
                    }
                } else {
                    // Other brands launch directly, and any failure from startActivity is turned
                    // into the no-permission toast instead of a crash.
                    try {
                        startActivity(intent);//跳转自启动界面
                    } catch (Exception e) {
                        showToast(R.string.activity_setbg_task_info_not_permis);
                        e.printStackTrace();
                    }
                }
            }else {
                //跳到应用界面开启后台运行
                if (SystemUtil.getDeviceBrand().equalsIgnoreCase("OnePlus")){
                    //一加onePlus
                    Intent intentBg = new Intent("com.android.settings.action.BACKGROUND_OPTIMIZE");
                    // OnePlus has no match in the candidate list, so it falls back to the
                    // background-optimize settings action, which is launched without a resolve
                    // check.
                    startActivity(intentBg);
                }else {
                    showToast(R.string.activity_setbg_task_info_not_permis);
                }
            }

        }else if (v == mTutorials) {
            // The flag is set and the web view shown before the brand lookup, so both stay set
            // even when an unknown brand returns early below.
            isWeb = true;
            mWebView1.setVisibility(View.VISIBLE);
            String menu;
            String brand = SystemUtil.getDeviceBrand();
            // Brands are compared with equalsIgnoreCase, so "HUAWEI" and "Huawei" both select
            // "huawei".
            if (brand.equalsIgnoreCase("huawei")) {
                menu = "huawei";
            } else if (brand.equalsIgnoreCase("honor")) {
                menu = "honor";
            } else if (brand.equalsIgnoreCase("infinix")) {
                menu = "infinix";
            } else if (brand.equalsIgnoreCase("meizu")) {
                menu = "meizu";
            } else if (brand.equalsIgnoreCase("xiaomi")) {
                menu = "xiaomi";
            } else if (brand.equalsIgnoreCase("redmi")) {
                menu = "redmi";
            } else if (brand.equalsIgnoreCase("oppo")) {
                menu = "oppo";
            } else if (brand.equalsIgnoreCase("realme")) {
                menu = "realme";
            } else if (brand.equalsIgnoreCase("onePlus")) {
                menu = "onePlus";
            } else if (brand.equalsIgnoreCase("vivo")) {
                menu = "vivo";
            } else if (brand.equalsIgnoreCase("iqoo")) {
                menu = "iqoo";
            } else if (brand.equalsIgnoreCase("smartisan")) {
                menu = "smartisan";
            } else if (brand.equalsIgnoreCase("samsung")) {
                menu = "sumsang";
            } else if (brand.equalsIgnoreCase("asus")) {
                menu = "asus";
            } else if (brand.equalsIgnoreCase("lenovo")) {
                menu = "lenovo";
            } else if (brand.equalsIgnoreCase("nubia")) {
                menu = "nubia";
            } else {
                showToast(R.string.activity_set_bg_task_info_not_tutorial);
                return;
            }

            String mLang = SystemUtil.getSystemLanguage();
            // Any system language that does not contain "zh" gets the English page. For example,
            // Xiaomi with English selected loads GET_AUTO_START_HTML + "xiaomi_e.html".
            if (!mLang.contains("zh")){
                menu = menu + "_e";
            }

            String url = RequestConfig2.getInstance().GET_AUTO_START_HTML + menu + ".html";
            mWebView1.loadUrl(url);
        }else if (v == mLockApp) {
            isWeb = true;
            mWebView2.setVisibility(View.VISIBLE);
            // The lock-app guide is the same for every brand, and only the language suffix
            // changes.
            String menu = "lockApp";
            String mLang = SystemUtil.getSystemLanguage();
            if (!mLang.contains("zh")){
                menu = menu + "_e";
            }

            String url = RequestConfig2.getInstance().GET_LOCK_TASK_HTML + menu + ".html";
            mWebView2.loadUrl(url);

        } else if (v == mBatteryOptimization) {
            //弹出白名单提示,后台运行免打扰
            //忽略电池优化，后台可运行不被杀死
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setIcon(R.mipmap.ic_launcher)
                    .setTitle(R.string.activity_set_bg_task_info_ignore_battery_optimization)
                    .setMessage(
                            getResources().getString(R.string.activity_set_bg_task_info_ignore_battery_message1)
                                    +getString(R.string.app_name)
                                    +getResources().getString(R.string.activity_set_bg_task_info_ignore_battery_message2));
            builder.setPositiveButton(R.string.activity_set_bg_task_info_set_ignore, new DialogInterface.OnClickListener() {
                @SuppressLint("BatteryLife")
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // If the app is already exempt, the button does nothing more than close the
                    // dialog.
                    final boolean ignore = isIgnoringBatteryOptimizations();
                    if(!ignore) {
                        Intent intent = null;
                        try {
                            intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                            // The "package:" URI asks for an exemption for this app alone.
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            // If no activity handles the per-app request, the general
                            // battery-optimization settings list is tried next, and a toast is
                            // shown only when neither one resolves.
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                Intent intent2 = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                                if (intent2.resolveActivity(getPackageManager()) == null) {
                                    showToast(R.string.activity_set_bg_task_info_set_ignore_error_point);
                                } else {
                                    startActivity(intent2);
                                }
                            } else {
                                startActivity(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).show();

        }
    }

    /**
     * Returns false when the PowerManager service is unavailable, so the caller then goes on to
     * request the exemption.
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array counts as a denial here.
        if(requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意授权
                Intent intent = null;
                // The same first-resolving lookup as the auto-start button, but without the brand
                // checks, so OPPO and realme devices open the screen straight away once permission
                // is granted.
                for (Intent galaxyIntent : AutoStartAppUtil.POWERMANAGER_INTENTS) {
                    if (this.getPackageManager().resolveActivity(galaxyIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        //说明系统中存在这个activity
                        intent = galaxyIntent;
                        break;
                    }
                }
                if (intent != null) {
                    startActivity(intent);//跳转自启动界面
                }
            } else {
                //用户拒绝授权
                showToast(R.string.activity_setbg_task_info_denied_permis);
            }
        }
    }

}
