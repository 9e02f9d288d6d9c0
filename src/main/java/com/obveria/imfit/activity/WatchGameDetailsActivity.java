/*
 * Shows one watch game passed in through the intent bundle and, when asked, downloads its data
 * file and pushes it to the connected watch. initData fills the icon, rating, localized name and
 * description and the screenshot row, builds mDialog and registers mSmartWallListener with the
 * Bluetooth manager. Tapping the download button checks the watch connection, the network and the
 * game's data URL, starts the top spinner and calls httpDownload. Its success callback reads the
 * saved file in pushTOD and sends it either over Bluetooth SPP or through the manager.
 * mSmartWallListener's callbacks drive the push dialog and the iswalling flag that onKeyDown uses
 * to block the back key.
 */
package com.obveria.imfit.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.WatchAppDetailsAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.GameEn;
import com.obveria.imfit.util.GlideCircleTransUtils;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.SpaceItemDecoration;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WatchGameDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    /**
     * 获取多圆角和圆角列表
     */
    private final List<Transformation<Bitmap>> transformationList =
            //圆角   圆心
            Arrays.asList(new RoundedCorners(40), new CircleCrop(), new GlideCircleTransUtils(), new RoundedCorners(20));
    /**
     * //获取圆角样式
     **/
    private Transformation<Bitmap> transformation = transformationList.get(0);
    private Button mDownloadInstall;
    private TextView mName, mDesc;
    private RatingBar mRatingBar;
    private ImageView mIcon;
    private String deviceModel, filesDir;
    /**
     * Set only from the intent's "game_en_bundle" extra; it stays null when the extra or its
     * "game_en" entry is missing, and initData then returns before filling any view.
     */
    private GameEn gameEn = null;
    private ImageView mProgressBar1;
    private Dialog mDialog;
    private TextView mPoint;
    private NumberProgressBar mProgressBar;
    /**
     * Derived in httpDownload from the last URL segment: for a URL ending in abc_game_v1.bin,
     * fileDataName is abc_game_v1.bin, label is v1.bin and fileDataPath is
     * filesDir/abc_game_v1.bin. All three keep their earlier values when the URL holds neither
     * .data nor .bin.
     */
    private String fileDataName = "", fileDataPath = "", label = "";
    /**
     * True while a download or push is running: set when the top spinner starts, and cleared by
     * the success and low-battery callbacks and by any key press that onKeyDown does not consume.
     */
    private boolean iswalling = false;
    View view = null;
    /**
     * Registered with the Bluetooth manager in initData and cleared in onDestroy; its callbacks
     * drive the push dialog built by the type 2 branch of showProgressDialog.
     */
    private final SmuuBluetoothManager.onSmartWallListener mSmartWallListener = new SmuuBluetoothManager.onSmartWallListener() {

        @Override
        public void showDialog() {
            // Type 2 inflates a new layout and rebinds mPoint and mProgressBar, so the resets
            // below act on the views just shown.
            showProgressDialog(true, 2);

            mProgressBar.setProgress(0);
            mProgressBar1.setVisibility(View.GONE);//顶部转圈消失
            mProgressBar1.clearAnimation();

            mPoint.setText(R.string.fragment_smart_text);
        }

        @Override
        public void isWallSuccessful(boolean isSuccess) {
            LogUtils.d("ts", "WatchGameDetailsActivity onSmartWallListener isSuccess : " + isSuccess);
            if (isSuccess) {
                mProgressBar.setProgress(100);
                showToast(R.string.fragment_smart_tuisong_text);

            } else {
                showToastLong(R.string.fragment_smart_tuisong_erorr_p_re);
            }
            // The dialog is dismissed and iswalling cleared on both outcomes, so the back key
            // works again.
            mDialog.dismiss();
            iswalling = false;
        }

        @Override
        public void lowBattery() {
            // Only the spinner stops here; the dialog is left as it is, and iswalling is cleared
            // so the back key is no longer blocked.
            mProgressBar1.setVisibility(View.GONE);//顶部转圈消失
            mProgressBar1.clearAnimation();
            iswalling = false;
        }

        @Override
        public void setProgress(int progress) {
            LogUtils.i("ts", "WatchGameDetailsActivity onSmartWallListener setProgress2 : " + progress + " %");
            mProgressBar.setProgress(progress);

            // Reopens the push dialog when progress arrives while it is hidden.
            if (!mDialog.isShowing()) {
                showProgressDialog(true, 2);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_app_details);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /* Dialog 没消失的情况下，退出界面，会引起 资源泄漏*/
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Cancels any download still running from httpDownload, which tags its request with this
        // activity.
        OkGo.getInstance().cancelTag(this);
        // Unregisters the listener so the manager no longer holds or calls back into this finished
        // activity.
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(null);
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_watch_app_details_title);

        mProgressBar1 = findViewById(R.id.progressBar);
        mIcon = findViewById(R.id.icon);
        mName = findViewById(R.id.name);
        mRatingBar = findViewById(R.id.ratingBar);
        // These views get this activity as click listener, but onClick acts only on mLeft and
        // mDownloadInstall, so clicks on them do nothing.
        mRatingBar.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setOnClickListener(this);
        mDesc = findViewById(R.id.desc);
        mDesc.setOnClickListener(this);
        mDownloadInstall = findViewById(R.id.downloadInstall);
        mDownloadInstall.setOnClickListener(this);

    }

    private void initData() {
        // Builds mDialog without showing it; showProgressDialog returns without building it when
        // getBTConnectDevice() is non-empty.
        showProgressDialog(false, 1);
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(mSmartWallListener);
        Bundle bundle = getIntent().getBundleExtra("game_en_bundle");
        if (bundle != null) {
            gameEn = (GameEn) bundle.getSerializable("game_en");
            // deviceModel is read with the "dial" key and is used both by the adapter and as the
            // download subfolder name.
            deviceModel = SmuuApplication.getApplication().getDeviceModel("dial");
        }
        if (gameEn == null) {
            return;
        }
        Glide.with(this).load(gameEn.getGroupIcon()).into(mIcon);
        // getGrade() must hold a number string; Float.parseFloat throws on anything else.
        mRatingBar.setRating(Float.parseFloat(gameEn.getGrade()));
        // Any system language containing "zh" gets the Chinese title and text; every other
        // language gets the English ones.
        if (SystemUtil.getSystemLanguage().contains("zh")) {
            mName.setText(gameEn.getTitle_cn());
            mDesc.setText(gameEn.getShowTxt_cn());
        } else {
            mName.setText(gameEn.getTitle_en());
            mDesc.setText(gameEn.getShowTxt_en());
        }
        final WatchAppDetailsAdapter watchAppDetailsAdapter = new WatchAppDetailsAdapter(this, deviceModel, gameEn.getIcons());
        // One span with horizontal orientation lays the screenshots out as a single scrolling row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 1, RecyclerView.HORIZONTAL, false));
        // Prevents a second spacing decoration from being stacked on the list if this runs again.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(this, 5, 1));  // 设置间距
        }
        mRecyclerView.setAdapter(watchAppDetailsAdapter);

        watchAppDetailsAdapter.setWatchAppDetailsItemOnClickListener(new WatchAppDetailsAdapter.WatchAppDetailsItemOnClickListener() {
            @Override
            public void OnClick(View view, int position, String imgUrl) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a push is running and its dialog shows, the back key is swallowed and the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && iswalling && mDialog.isShowing()) {//返回键
            return true;// 按钮被消耗掉了，不会执行上层函数了
        } else {
            // Any other key, including back when no dialog shows, clears iswalling before the
            // default handling.
            iswalling = false;
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        } else if (v == mDownloadInstall) {
            // Checks run in order: watch connection, network, then a non-empty data URL; each
            // failure shows its own toast and stops.
            if (!isConnect())
                return;
            if (!SystemUtil.isNetworkConnected(this)) {
                showToast(R.string.no_internet_connection);
                return;
            }
            if (gameEn.getData() == null || gameEn.getData().equals("")) {
                showToast(R.string.activity_wallDetail_not_supported_download);
                return;
            }
            // Files go under <external files dir>/gameFiles/<deviceModel>; this must be set before
            // httpDownload, which uses it as the download directory.
            filesDir = this.getExternalFilesDir(null).getPath() + "/gameFiles/" + deviceModel; //获取文件的工作目录
            showProgressDialog(true, 1);
            httpDownload(gameEn.getData());
        }
    }

    private void showProgressDialog(boolean isShow, int type) {
        // Does nothing at all while getBTConnectDevice() returns a non-empty name, so neither the
        // spinner nor the dialog is touched in that state.
        if (!SmuuApplication.getApplication().getBTConnectDevice().equals("")) return;
        if (!isShow) {
            // With isShow false it only builds a fresh, unshown AlertDialog into mDialog; the type
            // argument is ignored.
            mDialog = new AlertDialog.Builder(this).create();
        } else {
            if (type == 1) {
                /*顶部转圈显示*/
                mProgressBar1.setVisibility(View.VISIBLE);
                Animation translate = AnimationUtils.loadAnimation(this, R.anim.rotate2);
                LinearInterpolator lin = new LinearInterpolator();
                translate.setInterpolator(lin);
                mProgressBar1.setAnimation(translate);
                // The button stays unclickable until the type 2 branch re-enables it;
                // setCountDownTimer is handed both the spinner and the button.
                mDownloadInstall.setClickable(false);
                iswalling = true;
                //倒计时关闭 ImageView 旋转动画
                setCountDownTimer(mProgressBar1, mDownloadInstall, this);
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.dialog_push_wall, null);
                mPoint = view.findViewById(R.id.point);
                mProgressBar = view.findViewById(R.id.progressBar);
                // show() comes before setContentView so the inflated layout replaces the content
                // the alert installs when first shown.
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.show();
                mDialog.setContentView(view);
                mDownloadInstall.setClickable(true);
            }
        }
    }

    //下载游戏文件
    private void httpDownload(String url) {
        String path = filesDir; //获取文件的工作目录
        //获取参数
        String[] param = url.split("/");
        //获取数据文件路径
        if (param.length > 0 && url.contains(".data") || url.contains(".bin")) {//获取数据文件路径
            fileDataName = param[param.length - 1];//获取数据文件路径
            LogUtils.i("wl", "fileDataName: " + fileDataName);
            String[] data = this.fileDataName.split("_");
            // label is everything after the last underscore, extension included; a name without
            // underscores makes label the whole file name.
            label = data[data.length - 1];
            LogUtils.i("wl", "label: " + label);
            fileDataPath = path + "/" + fileDataName;
            LogUtils.i("wl", "fileDataPath: " + fileDataPath);
        }
        // Copied to a final local because the anonymous callback can only capture effectively
        // final variables; it also fixes the path used by this call.
        final String finalFileDataPath = fileDataPath;
        //下载数据包文件
        GetRequest<File> request = OkGo.get(url);
        // The callback is given fileDataName, so the saved file is the one pushTOD reads at
        // fileDataPath.
        request
                .tag(this)
                .headers("content-type", "application/octet-stream") //设置下载数据包文件头，根据实际需求来设置
                .headers("Accept-Encoding", "compress");
        //下载数据包文件
        request.execute(new FileCallback(path, fileDataName) {  //文件下载时，需要指定下载的文件目录
            @Override
            public void onSuccess(Response<File> response) {
                // 下载完成，从本地读取文件转byte[]，通过蓝牙发送文件数据
                LogUtils.d("wl", "下载完成 httpDownload onSuccess");
                // Uses the same .data/.bin test as the naming step, so a URL with neither is
                // downloaded but not pushed.
                if (url.contains(".data") || url.contains(".bin")) {
                    pushTOD(finalFileDataPath, null);
                }
            }

            @Override
            public void onError(Response<File> response) {
                // 下载出错
                LogUtils.d("wl", "WatchGameDetailsActivity 下载出错 httpDownload onError: " + response.body());
                // The error is shown on the UI thread; a 404 gets the server-data message and any
                // other code gets the general download error.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.code() == 404) {
                            showToast(R.string.fragment_server_data_erorr);
                        } else {
                            showToast(R.string.firmware_activity_down_error);
                        }
                        // mDialog is null-checked because showProgressDialog may not have built
                        // it.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }
                });

            }

            @Override
            public void downloadProgress(Progress progress) {
                // 下载进度监听
                String currentSize = Formatter.formatFileSize(getApplicationContext(), progress.currentSize); //当前下载了多少字节
                String totalSize = Formatter.formatFileSize(getApplicationContext(), progress.totalSize); //总字节
                String speed = Formatter.formatFileSize(getApplicationContext(), progress.speed);//下载速度
                LogUtils.d("wl", "httpDownloadWallFile download /" + " total: " + currentSize + " / " + totalSize);
                LogUtils.d("wl", "httpDownloadWallFile speed: " + String.format(Locale.ENGLISH, "%s/s", speed));//progress speed
                // Multiplying by 10000 logs hundredths of a percent: a fraction of 0.4567 logs
                // 4567.
                LogUtils.d("wl", "httpDownloadWallFile progress: " + (int) (progress.fraction * 10000));//progress fraction
            }
        });
    }


    //推送到OTD
    private void pushTOD(String filePath, byte[] filePathData) {
        // Uses the given bytes when present; the one call here passes null, so the file at
        // filePath is read.
        byte[] gameData = filePathData;
        if (gameData == null) {
            gameData = ImageDispose.getByteFromPath2(filePath);
        }
        // A missing or empty file only logs an error; no toast is shown and the spinner is not
        // stopped here.
        if (gameData == null || gameData.length <= 0) {
            LogUtils.e("tse", "---game_data is null!");
            return;
        }
        LogUtils.i("ts", "game_data.length: " + gameData.length);
        // With a non-empty SPP device name the data goes through pushBTSPP with its success and
        // no-connection messages; otherwise the manager path is used, which needs a label taken
        // from the file name.
        if (!SmuuApplication.getApplication().getBTConnectDevice().equals("")) {//蓝牙SPP
            pushBTSPP(gameData, R.string.activity_base_push_bt_spp_success, R.string.activity_base_no_connect_bt);
        } else {
            if (!label.equals("")) {
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetAppPrepareRTK(gameData, 6, label);
            } else {
                showToast(R.string.activity_wallDetail_apps_label_error_not_push);
            }
        }
    }

    //判断是否连接手表
    private boolean isConnect() {
        // Reads the app-wide connection state and shows the not-connected toast when false;
        // onClick stops on a false result.
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            showToast(R.string.fragment_device_curr_no);
            return false;
        }
        return true;
    }


}
