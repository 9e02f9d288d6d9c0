/*
 * Shows one watch theme or watch app passed in through the intent, downloads its data file, and
 * sends it to the connected watch. initData picks the image shape from the device's dial and model
 * values, then fills the preview and title from whichever bundle is present. The download button
 * checks the connection and network, builds a per-dial folder, and starts an OkGo download. On
 * success the file is read back and handed to SmuuBluetoothManager. The manager then reports
 * progress, success or low battery through mSmartWallListener, which drives the progress dialog
 * and the iswalling flag.
 */
package com.obveria.imfit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class WatchThemeDetailsActivity extends BaseActivity  implements View.OnClickListener {
  private ImageView mWallImg,mProgressBar1;
  private TextView mName, mDesc,mT111, mT222, mT333,mPoint,mRepalceBg;
  private Button mDownloadInstall;
  private NumberProgressBar mProgressBar;
  private Dialog mDialog;
  /**
   * Image shapes chosen by initData: index 0 is the default, 1 is used when dial is "2", and 3 for
   * the listed model codes.
   */
  private final List<Transformation<Bitmap>> transformationList = Arrays.asList(
          new RoundedCorners(40),
          new CircleCrop(),
          new GlideCircleTransUtils(),
          new RoundedCorners(20)
  );

  private Transformation<Bitmap> transformation = transformationList.get(0);
  private String dial, code;
  private ThemeEn themeEn = null;
  private AppsEn appsEn = null;
  private String fileDataName = "";
  private String label = "";
  private String fileDataPath = "";
  /**
   * True from the moment the spinner starts until a push succeeds or fails, the watch reports low
   * battery, or a back press is not swallowed; onKeyDown reads it to block leaving mid-push.
   */
  private boolean iswalling = false;
  private String filesDir;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_watch_theme_details);
    dial = SmuuApplication.getApplication().getDeviceModel("dial");
    code = SmuuApplication.getApplication().getDeviceModel("model");
    initTitleBarView();
    initView();
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels any download tagged with this activity so its callbacks do not update views after
    // destroy.
    OkGo.getInstance().cancelTag(this);
    if (mDialog != null){
      mDialog.dismiss();
    }
    // Detaches the listener so the Bluetooth manager stops calling into this finished activity.
    SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(null);
  }

  private void initView() {
    mLeft.setVisibility(View.VISIBLE);
    setLeftImg(R.drawable.ic_back);
    mTitle.setText(R.string.activity_watch_app_details_title);
    mProgressBar1 = findViewById(R.id.progressBar);
    mWallImg = findViewById(R.id.wallImg);
    mWallImg.setOnClickListener(this);
    mName = findViewById(R.id.name);
    mName.setOnClickListener(this);
    mDesc = findViewById(R.id.desc);
    mDesc.setOnClickListener(this);
    mRepalceBg = findViewById(R.id.replace_bg);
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
    // Only creates an empty dialog here, and only when getBTConnectDevice() is empty; the style-2
    // path later fills and shows this same instance.
    showProgressDialog(false, 1);
    SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(mSmartWallListener);
    int iconIId;
    // Dial "2" gets a circle crop; other dials get a 160dp-tall rounded image, cut to 90dp with
    // smaller corners for the five listed model codes.
    if (dial.equals("2")) {
      transformation = transformationList.get(1);
      iconIId = R.drawable.activity_watch_details2_icon_bg;
    } else {
      ViewGroup.LayoutParams layoutParams = mWallImg.getLayoutParams();
      layoutParams.height = UIUtils.dp2px(this, 160);
      if ("2012".equals(code) || "2112".equals(code) || "2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
        transformation = transformationList.get(3);
        layoutParams.height = UIUtils.dp2px(this, 90);
      }

      iconIId = R.drawable.activity_watch_details1_icon_bg;
    }

    Intent intent = getIntent();
    Bundle themeZip_wall_bundle = intent.getBundleExtra("theme_en_bundle");
    if (themeZip_wall_bundle != null) {
      themeEn = (ThemeEn) themeZip_wall_bundle.getSerializable("theme_en");
      // Memory and disk caching are both off, so the preview is fetched again on each open.
      Glide.with(this)
              .load(themeEn.getPic_url())
              .placeholder(iconIId)
              .skipMemoryCache(true)
              .diskCacheStrategy(DiskCacheStrategy.NONE)
              .apply(RequestOptions.bitmapTransform(transformation))
              .into(mWallImg);
      // Any system language containing "zh" gets the Chinese title; all others get the English
      // one.
      if (SystemUtil.getSystemLanguage().contains("zh")){
        mName.setText(themeEn.getTitle_cn());
      }else {
        mName.setText(themeEn.getTitle_en());
      }

    } else {
      // Read only when no theme bundle is present; if neither bundle exists, themeEn and appsEn
      // both stay null.
      Bundle appdata_wall_bundle = intent.getBundleExtra("apps_en_bundle");
      if (appdata_wall_bundle != null) {
        appsEn = (AppsEn) appdata_wall_bundle.getSerializable("apps_en");
        Glide.with(this)
                .load(appsEn.getPic_url())
                .placeholder(iconIId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(mWallImg);
        if (SystemUtil.getSystemLanguage().contains("zh")){
          mName.setText(appsEn.getTitle_cn());
        }else {
          mName.setText(appsEn.getTitle_en());
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While a push is running and its dialog is visible, the back key is consumed so the transfer
    // cannot be left half done.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (iswalling) {
        if (mDialog.isShowing()) {
          return true;
        }
      }
    }
    // Any key that reaches here clears the flag before normal handling.
    iswalling = false;
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onClick(View v) {
    // Only the back button and the download button act; the other views registered in initView
    // fall through with no effect.
    if (v == mLeft) {
      finish();
    } else if (v == mDownloadInstall) {
      if (!isConnect()) {
        return;
      }
      if (!SystemUtil.isNetworkConnected(this)) {
        showToast(R.string.no_internet_connection);
        return;
      }
      String data_url;
      if (themeEn != null) {
        // Files go under the app's external files folder, split by theme or app and then by dial,
        // e.g. ".../themeFiles/2".
        filesDir = getExternalFilesDir(null).getPath() + "/themeFiles/" + dial;
        data_url = themeEn.getData_url();
      } else {
        filesDir = getExternalFilesDir(null).getPath() + "/appsFiles/" + dial;
        data_url = appsEn.getData_url();
      }
      // Both a null and an empty data URL stop here with the same toast, before any progress UI
      // appears.
      if (data_url == null) {
        showToast("暂不提供下载");
        return;
      }
      if (data_url.equals("")){
        showToast("暂不提供下载");
        return;
      }
      showProgressDialog(true, 1);
      httpDownload(data_url);
    }
  }

  private void showProgressDialog(boolean haddata, int style) {
    // Returns at once when getBTConnectDevice() is not empty, so neither the dialog nor the
    // spinner is used in that case.
    if (!SmuuApplication.getApplication().getBTConnectDevice().equals(""))
      return;
    if (!haddata) {
      mDialog = new AlertDialog.Builder(this).create();
    } else {
      // Style 1 is the spinning icon shown while downloading; it also disables the button and
      // marks a push as running.
      if (style == 1) {
        mProgressBar1.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate2);
        LinearInterpolator lin = new LinearInterpolator();//设置匀速旋转
        animation.setInterpolator(lin);
        mProgressBar1.setAnimation(animation);

        mDownloadInstall.setClickable(false);
        iswalling = true;
        setCountDownTimer(mProgressBar1, mDownloadInstall, this);
      } else {
        // Style 2 reuses the dialog created in initData and swaps in the layout with the numeric
        // progress bar and the status text.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_push_wall, null);
        mProgressBar = view.findViewById(R.id.progressBar);
        mPoint = view.findViewById(R.id.point);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        // The content view is set after show() because an AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        mDialog.setContentView(view);
        mDownloadInstall.setClickable(true);
      }
    }
  }

  private void httpDownload(String url) {
    final String dir = filesDir;

    String[] split = url.split("/");
    if (split.length > 0) {
      // Only URLs naming a .data or .bin file yield a file name and label. For ".../abc_v1.bin"
      // the name is "abc_v1.bin", the label is "v1.bin", and the path is dir + "/abc_v1.bin".
      // Other URLs leave the three fields with their earlier values.
      if (url.contains(".data") || url.contains(".bin")) {
        fileDataName = split[split.length - 1];
        LogUtils.i("wl", "fileDataName: " + fileDataName);
        String[] split1 = fileDataName.split("_");
        label = split1[split1.length - 1];
        LogUtils.i("wl", "label: " + label);

        fileDataPath = dir + "/" + fileDataName;
        LogUtils.i("wl", "fileDataPath: " + fileDataPath);
      }
    }

    // Copied to a final local so the anonymous callback reads the path built for this request, not
    // a later value of the field.
    final String finalFileDataPath = fileDataPath;
    OkGo.<File>get(url)
            .tag(this)
            .headers("content-type", "application/octet-stream")
            .headers("Accept-Encoding", "compress")
            .execute(new FileCallback(dir, null) {
              @Override
              public void onSuccess(Response<File> response) {
                //下载成功
                LogUtils.d("wl", "下载完成 httpDownload onSuccess");
                // Same .data/.bin test as above, so a URL without either extension downloads but
                // is never pushed.
                if (url.contains(".data") || url.contains(".bin")) {
                  pushTOD(finalFileDataPath, null);
                }
              }

              @Override
              public void onError(Response<File> response) {
                LogUtils.d("wl", "WatchThemeDetailsActivity 下载出错 httpDownload onError");
                //下载出错
               runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                   // A 404 gets the server-data message; every other failure gets the generic
                   // download-error message, and the dialog is dismissed either way.
                   if (response.code() == 404){
                     showToast(R.string.fragment_server_data_erorr);
                   }else{
                     showToast(R.string.firmware_activity_down_error);
                   }
                   if (mDialog != null) {
                     mDialog.dismiss();
                   }
                 }
               });
              }

              @Override
              public void downloadProgress(Progress progress) {
                String download = Formatter.formatFileSize(getApplicationContext(), progress.currentSize);   //已经下载的字节大小

                String total = Formatter.formatFileSize(getApplicationContext(), progress.totalSize);         //文件的总字节大小
                mT111.setText(download + "/" + total);

                String speed = Formatter.formatFileSize(getApplicationContext(), progress.speed);             // 网络下载的速度
                mT222.setText(String.format(Locale.ENGLISH, "%s/s", speed));

                // With zero fraction digits, a fraction of 0.4237 shows as "42%".
                NumberFormat percentFormat = NumberFormat.getPercentInstance();
                percentFormat.setMinimumFractionDigits(0);
                String percent = percentFormat.format(progress.fraction);                //已经下载的百分比
                mT333.setText(percent);

                LogUtils.d("wl", "httpDownloadWallFile download / total: " + download + " / " + total);
                LogUtils.d("wl", "httpDownloadWallFile speed: " + String.format(Locale.ENGLISH, "%s/s", speed));
                // Logged in hundredths of a percent: a fraction of 0.4237 prints 4237.
                LogUtils.d("wl", "httpDownloadWallFile progress: " + (int) (progress.fraction * 10000));
              }
            });
  }

  private void pushTOD(String path, byte[] theme_or_app_data) {
    // A null array means the data must be loaded from the downloaded file at path.
    if (theme_or_app_data == null) {
      theme_or_app_data = ImageDispose.getByteFromPath2(path);
    }
    if (theme_or_app_data != null && theme_or_app_data.length > 0) {
      LogUtils.i("gyts", "theme_or_app_data.length: " + theme_or_app_data.length);
      // A non-empty getBTConnectDevice() sends the data through pushBTSPP; otherwise it goes
      // through the manager, which requires a non-empty label taken from the file name.
      if (!SmuuApplication.getApplication().getBTConnectDevice().equals("")) {
        pushBTSPP(theme_or_app_data, R.string.activity_base_push_bt_spp_success, R.string.activity_base_no_connect_bt);
      } else {
                if (!label.equals("")){
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetAppPrepareRTK(theme_or_app_data, 5, label);
                }else {
                    showToast(R.string.activity_wallDetail_apps_label_error_not_push);
                }
      }
    } else {
      // Both a missing and an empty file end here with only a log entry and no message to the
      // user.
      LogUtils.e("tse", "---theme_or_app_data is null!");
    }
  }

  /**
   * onSmartWallListener
   */
  private final SmuuBluetoothManager.onSmartWallListener mSmartWallListener = new SmuuBluetoothManager.onSmartWallListener() {
    @Override
    public void showDialog() {
      // Switches from the download spinner to the progress dialog; this assigns mProgressBar and
      // mPoint, which setProgress and isWallSuccessful need.
      showProgressDialog(true, 2);
      mProgressBar.setProgress(0);
      mProgressBar1.setVisibility(View.GONE);
      mProgressBar1.clearAnimation();
      mPoint.setText(R.string.fragment_smart_text);
    }

    @Override
    public void isWallSuccessful(boolean isSuccess) {
      LogUtils.d("ts", "WatchThemeDetailsActivity onSmartWallListener isSuccess : " + isSuccess);
      if (isSuccess) {
        mProgressBar.setProgress(100);
        showToast(R.string.fragment_smart_tuisong_text);
      } else {
        showToastLong(R.string.fragment_smart_tuisong_erorr_p_re);
      }
      // The dialog is closed and the running flag cleared whether the push worked or not, so the
      // back key works again.
      mDialog.dismiss();
      iswalling = false;
    }

    @Override
    public void lowBattery() {
      // Stops the spinner and clears the flag but leaves any open dialog as it is.
      mProgressBar1.setVisibility(View.GONE);
      mProgressBar1.clearAnimation();
      iswalling = false;
    }

    @Override
    public void setProgress(int progress) {
      LogUtils.i("ts", "WatchThemeDetailsActivity onSmartWallListener setProgress2 : " + progress + " %");
      mProgressBar.setProgress(progress);
      // Reopens the progress dialog if it was closed while updates still arrive; mProgressBar is
      // set earlier only if showDialog already ran.
      if (!mDialog.isShowing()) {
        showProgressDialog(true, 2);
      }
    }
  };

  private boolean isConnect() {
    // Shows a toast and returns false when the app reports no current device connection, so the
    // download never starts.
    if (!SmuuApplication.getApplication().getCurrConnectState()) {
      showToast(R.string.fragment_device_curr_no);
      return false;
    }
    return true;
  }
}
