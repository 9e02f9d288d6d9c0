/*
 * Shows one watch face (theme) or app chosen on the previous screen, then downloads its data file
 * and sends it to the connected watch. initData reads a ThemeEn or AppsEn from the intent and
 * registers mSmartWallListener with the Bluetooth manager. A tap on the download button runs
 * onClick, then httpDownload, whose success callback calls pushTOD. When getBTConnectDevice() is
 * empty, the push goes through cmdSetAppPrepareRTK and the UI moves through two stages: a spinning
 * icon that locks the button, then a bottom dialog whose progress bar the listener callbacks
 * drive. The iswalling flag, shared by all of these, blocks the back key while a push is in
 * progress.
 */
package com.obveria.imfit.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.AppsEn;
import com.obveria.imfit.en.ThemeEn;
import com.obveria.imfit.util.GlideCircleTransUtils;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.UIUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 表盘和应用
 */
public class WatchThemeOrAppDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * mProgressBar1 is the rotating icon in the activity layout for stage 1, unlike mProgressBar,
     * which lives in the dialog layout.
     */
    private ImageView mWallImg,mProgressBar1;
    private TextView mName, mDesc, mRepalceBg, mT111, mT222, mT333;
    private Button mDownloadInstall;
    private NumberProgressBar mProgressBar;
    /**
     * Created once in initData through showProgressDialog(false, 1) and shown only in stage 2; it
     * stays null when getBTConnectDevice() is not empty.
     */
    private Dialog mDialog;
    /**
     * Index 0 (40px rounded corners) is the default; initData switches to index 1 (circle crop)
     * for every device model other than "1". The other two entries are never selected here.
     */
    private List<Transformation<Bitmap>> transformationList = Arrays.asList(new RoundedCorners(40), new CircleCrop(), new GlideCircleTransUtils(), new RoundedCorners(20));
    private Transformation<Bitmap> transformation = transformationList.get(0);
    /**
     * filesDir is set on each download tap to the external files dir plus "/themeFiles/" or
     * "/appsFiles/" plus the model, e.g. ".../themeFiles/1".
     */
    private String deviceModel, filesDir;
    /**
     * initData fills at most one of themeEn and appsEn, and onClick treats a null themeEn as
     * meaning appsEn is set.
     */
    private ThemeEn themeEn = null;
    private AppsEn appsEn = null;
    /**
     * Set only for URLs containing ".data" or ".bin"; otherwise they keep their earlier values.
     */
    private String fileDataName = "";
    private String fileDataPath = "";
    /**
     * True from stage 1 until the push reports success or failure, low battery, or a download
     * error; while true the back key is swallowed.
     */
    private boolean iswalling = false;
    /**
     * The inflated dialog layout, kept so that stage 2 can set it as the dialog content after
     * show().
     */
    View view = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_apps);
        initTitleBarView();
        // initData must run after initView because it resizes mWallImg, loads an image into it and
        // sets text on mName.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // httpDownload tags its request with this activity, so the cancelTag call below stops a
        // download still running when the screen is destroyed.
        super.onDestroy();
        //释放资源
        OkGo.getInstance().cancelTag(this);
        if (mDialog != null) mDialog.dismiss();
        // The manager keeps only one listener; clearing it stops push callbacks from reaching this
        // activity's views after destroy.
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(null);
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_watch_app_details_title);
        // Also has the id progressBar, but it is looked up in the activity layout; the dialog's
        // bar with the same id comes from view.
        mProgressBar1 = findViewById(R.id.progressBar);

        mWallImg = findViewById(R.id.wallImg);
        mWallImg.setOnClickListener(this);
        mName = findViewById(R.id.name);
        mName.setOnClickListener(this);
        mDesc = findViewById(R.id.desc);
        mDesc.setOnClickListener(this);
        mRepalceBg = findViewById(R.id.repalce_bg);
        mRepalceBg.setOnClickListener(this);
        mT111 = findViewById(R.id.t111);
        mT111.setOnClickListener(this);
        mT222 = findViewById(R.id.t222);
        mT222.setOnClickListener(this);
        mT333 = findViewById(R.id.t333);
        mT333.setOnClickListener(this);
        mDownloadInstall = findViewById(R.id.downloadInstall);
        mDownloadInstall.setOnClickListener(this);
    }

    private void initData() {
        // Creates the dialog and its progress bar up front so the listener callbacks can use
        // mProgressBar before the dialog is shown.
        showProgressDialog(false,1);
        SmuuBluetoothManager smuuBlueToothManager = SmuuBluetoothManager.getSmuuBluetoothManger();
        smuuBlueToothManager.setSmartFragmentListener(mSmartWallListener);
        deviceModel = SmuuApplication.getApplication().getDeviceModel("dial");
        int errorDrawable;
        // Model "1" keeps rounded corners and a fixed 160dp image height; any other model gets a
        // circle crop over a ring background.
        if (deviceModel.equals("1")) {
            int height = UIUtils.dp2px(this, 160);
            mWallImg.getLayoutParams().height = height;
            errorDrawable = R.drawable.activity_watch_details1_icon_bg;
        } else {
            transformation = transformationList.get(1);
            mWallImg.setBackgroundResource(R.drawable.stroke_wall_img2);
            errorDrawable = R.drawable.activity_watch_details2_icon_bg;
        }
        // The theme bundle is checked first; with neither bundle present, both entities stay null
        // and only the title bar is set up.
        Bundle bundle = getIntent().getBundleExtra("theme_en_bundle");
        if (bundle != null) {
            themeEn = (ThemeEn) bundle.getSerializable("theme_en");
            // With the memory cache skipped and DiskCacheStrategy.NONE, the preview is fetched
            // again each time the screen opens.
            Glide.with(this).load(themeEn.getPic_url())
                    .placeholder(errorDrawable)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .into(mWallImg);
            // Any system language code containing "zh" gets the Chinese title; every other
            // language gets the English one.
            if (SystemUtil.getSystemLanguage().contains("zh")) {
                mName.setText(themeEn.getTitle_cn());
            } else {
                mName.setText(themeEn.getTitle_en());
            }
        } else {
            Bundle bundle2 = getIntent().getBundleExtra("apps_en_bundle");
            if (bundle2 != null) {
                appsEn = (AppsEn) bundle2.getSerializable("apps_en");
                Glide.with(this).load(appsEn.getPic_url())
                        .placeholder(errorDrawable)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .into(mWallImg);
                if (SystemUtil.getSystemLanguage().contains("zh")) {
                    mName.setText(appsEn.getTitle_cn());
                } else {
                    mName.setText(appsEn.getTitle_en());
                }
            }
        }
    }

    /**
     * 点击返回键的时候，如果正在推送则不finish界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && iswalling) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the image, name, description and size texts reach here too but match no branch,
        // so nothing happens.
        if (v == mLeft) {
            finish();
        } else if (v == mDownloadInstall) {
            // A missing watch connection is checked before network access, and isConnect shows its
            // own toast.
            if (!isConnect()) {
                return;
            }
            if (!SystemUtil.isNetworkConnected(this)) {
                showToast(R.string.no_internet_connection);
                return;
            }
            String download_url = "";
            if (themeEn != null) {
                filesDir = getExternalFilesDir(null).getPath() + "/themeFiles/" + deviceModel;
                download_url = themeEn.getData_url();
            } else {
                filesDir = getExternalFilesDir(null).getPath() + "/appsFiles/" + deviceModel;
                download_url = appsEn.getData_url();
            }
            // Null and empty URLs get the same toast, and no progress UI is started for them.
            if (download_url == null) {
                showToast("暂不提供下载");
                return;
            }
            if (download_url.equals("")) {
                showToast("暂不提供下载");
                return;
            }
            // Stage 1 starts before the download, so the button is already locked while the file
            // transfers.
            showProgressDialog(true,1);
            httpDownload(download_url);
        }
    }

    /**
     * 显示表盘推送进度Dialog
     *
     * @param isShow false：初始化Dialog，true：按stage显示
     * @param stage 1：表示背景跟随框一起旋转，其他：推送结果和推送进度
     */
    private void showProgressDialog(boolean isShow,int stage) {
        // Only works when getBTConnectDevice() is empty, which is the same case in which pushTOD
        // uses the RTK path; for the SPP path neither the spinner nor the dialog appears.
        if (!SmuuApplication.getApplication().getBTConnectDevice().equals("")) {
            return;
        }
        if (!isShow) {
            // The first call only builds the dialog and keeps the inflated view; nothing is shown
            // yet.
            view = LayoutInflater.from(this).inflate(R.layout.dialog_push_wall, null);
            mDialog = new AlertDialog.Builder(this).create();
            mProgressBar = view.findViewById(R.id.progressBar);
            return;
        }
        // Stage 1 starts the rotate animation on the page icon and disables the button; iswalling
        // then blocks the back key.
        if (stage == 1){
            mProgressBar1.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate2);
            LinearInterpolator mInterpolator = new LinearInterpolator();
            animation.setInterpolator(mInterpolator);
            mProgressBar1.setAnimation(animation);
            mDownloadInstall.setClickable(false);
            iswalling = true;
        }else {
            // Stage 2 shows a bottom dialog that outside taps cannot close and makes the button
            // clickable again.
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            // Set after show() so the custom view replaces the layout that AlertDialog installs
            // when first shown.
            mDialog.setContentView(view);
            mDownloadInstall.setClickable(true);
        }
    }

    /**
     * OkGo 下载文件
     */
    private void httpDownload(String netPath) {
        String baseDir = filesDir;
        // For a path such as "x/y/face.bin", the split gives ["x","y","face.bin"], so fileDataName
        // is "face.bin" and fileDataPath is filesDir + "/face.bin". The len check skips a URL made
        // only of slashes, which splits to an empty array.
        String[] u = netPath.split("/");
        int len = u.length;
        if (len > 0) {
            if (netPath.contains(".data") || netPath.contains(".bin")) {
                fileDataName = u[len - 1];
                LogUtils.i("wl", "fileDataName: " + fileDataName);
                fileDataPath = baseDir + "/" + fileDataName;
                LogUtils.i("wl", "fileDataPath: " + fileDataPath);
            }
        }
        // Copied into a final local so that the callback pushes the path computed for this
        // request.
        final String finalFileDataPath = fileDataPath;
        // FileCallback gets no file name, so the saved name comes from the download itself; the
        // push relies on it matching the last URL segment.
        OkGo.<File>get(netPath)
                .tag(this)
                .headers("content-type","application/octet-stream")
                .headers("Accept-Encoding","compress")
                .execute(new FileCallback(baseDir, null) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.d("wl", "下载完成 httpDownload onSuccess");
                        // Downloads whose URL has neither ".data" nor ".bin" are saved but never
                        // pushed, and the stage 1 spinner keeps running.
                        if (netPath.contains(".data") || netPath.contains(".bin")) {
                            pushTOD(finalFileDataPath,null);
                        }
                    }

                    @Override
                    public void onError(final Response<File> response) {
                        LogUtils.d("wl", "WatchThemeOrAppDetailsActivity 下载出错 httpDownload onError");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A 404 gets a server-data message and any other failure a generic
                                // download error; either way, all push UI state is reset.
                                if (response.code() == 404) {
                                    showToast(R.string.fragment_server_data_erorr);
                                } else {
                                    showToast(R.string.firmware_activity_down_error);
                                }
                                if (mDialog != null) mDialog.dismiss();
                                // Ends the spinner, button lock and push state of stage 1.
                                mProgressBar1.setVisibility(View.GONE);
                                mProgressBar1.clearAnimation();
                                mDownloadInstall.setClickable(true);
                                iswalling = false;
                            }
                        });
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // currentSize, totalSize and speed are byte counts, formatted like "1.2
                        // MB/3.4 MB" and "150 kB/s".
                        String humanSize1 = Formatter.formatFileSize(getApplicationContext(), progress.currentSize);
                        String humanSize2 = Formatter.formatFileSize(getApplicationContext(), progress.totalSize);
                        mT111.setText(humanSize1 + "/" + humanSize2);
                        String humanSize3 = Formatter.formatFileSize(getApplicationContext(), progress.speed);
                        mT222.setText(String.format(Locale.ENGLISH, "%s/s", humanSize3));
                        // fraction runs from 0 to 1; the percent format prints 0.456 as "46%".
                        NumberFormat numberFormat = NumberFormat.getPercentInstance();
                        numberFormat.setMinimumFractionDigits(0);
                        mT333.setText(numberFormat.format(progress.fraction));

                        LogUtils.d("wl", "httpDownloadWallFile download / total: " + humanSize1 + " / " + humanSize2);
                        LogUtils.d("wl", "httpDownloadWallFile speed: " + String.format(Locale.ENGLISH, "%s/s", humanSize3));
                        // Logs the fraction scaled to hundredths of a percent, e.g. 0.4567 becomes
                        // 4567.
                        LogUtils.d("wl", "httpDownloadWallFile progress: " + (int) (progress.fraction * 10000));
                    }
                });
    }

    private void pushTOD(String path,byte[] devG){
        byte[] theme_or_app_data;
        // A null devG means the bytes are read from the downloaded file at path; otherwise the
        // given bytes are sent as they are.
        if (devG == null){
            theme_or_app_data = ImageDispose.getByteFromPath2(path);
        }else{
            theme_or_app_data = devG;
        }
        // A missing or empty file only logs an error, so stage 1 UI stays as it was.
        if (theme_or_app_data != null && theme_or_app_data.length > 0) {
            LogUtils.i("gyts", "theme_or_app_data.length: " + theme_or_app_data.length);
            // An empty Bluetooth device string selects the path whose progress arrives through
            // mSmartWallListener; otherwise the bytes go through pushBTSPP with its success and
            // not-connected messages.
            if (SmuuApplication.getApplication().getBTConnectDevice().equals("")) {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetAppPrepareRTK(theme_or_app_data, 6, "1");
            } else {
                pushBTSPP(theme_or_app_data, R.string.activity_base_push_bt_spp_success,R.string.activity_base_no_connect_bt);
            }
        } else {
            LogUtils.e("tse", "---theme_or_app_data is null!");
        }
    }

    /**
     * 推送表盘壁纸中，结果监听
     */
    private SmuuBluetoothManager.onSmartWallListener mSmartWallListener = new SmuuBluetoothManager.onSmartWallListener() {

        @Override
        public void showDialog() {
            // The watch has accepted the push, so the stage 1 spinner gives way to the dialog with
            // its bar reset to 0.
            mProgressBar1.setVisibility(View.GONE);
            mProgressBar1.clearAnimation();
            showProgressDialog(true,2);
            mProgressBar.setProgress(0);
        }

        //推送结果
        @Override
        public void isWallSuccessful(boolean isTrue) {
            LogUtils.d("ts", "WatchThemeOrAppDetailsActivity onSmartWallListener isSuccess : " + isTrue);
            // On success the bar shows 100 briefly before the dialog closes; the button was
            // already re-enabled by stage 2.
            if (isTrue) {
                mProgressBar.setProgress(100);
                showToast(R.string.fragment_smart_tuisong_text);
            } else {
                showToastLong(R.string.fragment_smart_tuisong_erorr_p_re);
            }
            mDialog.dismiss();
            mProgressBar.setProgress(0);
            iswalling = false;
        }

        //低电量，隐藏旋转进度，结束推送状态
        @Override
        public void lowBattery() {
            // Clears the same stage 1 state as a download error, but no dialog has been shown yet
            // at this point.
            mProgressBar1.setVisibility(View.GONE);
            mProgressBar1.clearAnimation();
            mDownloadInstall.setClickable(true);
            iswalling = false;
        }

        //推送进度条
        @Override
        public void setProgress(int speed) {
            LogUtils.i("ts", "WatchThemeOrAppDetailsActivity onSmartWallListener setProgress2 : " + speed + " %");
            // speed is a percentage from 0 to 100, as the log line shows.
            mProgressBar.setProgress(speed);
        }
    };

    private boolean isConnect() {
        // Shows a not-connected toast and returns false when the app has no current device
        // connection.
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            showToast(R.string.fragment_device_curr_no);
            return false;
        }
        return true;
    }
}
