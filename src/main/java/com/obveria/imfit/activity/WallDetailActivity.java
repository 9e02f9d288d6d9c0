/*
 * Shows one watch-face entry passed in through the intent and lets the user pick a time position,
 * a number-icon colour and a background picture, then downloads, rebuilds and pushes the face
 * package to the watch. onCreate reads the device model fields, builds the views, loads the entry
 * in loadWallInfo and asks the Bluetooth manager for the installed labels. A press on the download
 * button runs onClick's guards and then httpDownload, whose success callback hands the file to
 * replaceRTKWallImg, replaceWallImg or pushWall depending on platform and on whether a background
 * was chosen. Shared fields such as label, numberIconLoca, fgByte, bgByte and isRePicF carry state
 * between these steps. mSmartWallListener and updataSets report push and uninstall results back to
 * the screen.
 */
package com.obveria.imfit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.example.SpeedDialog.dialog.SpeedDialog;
import com.example.SpeedDialog.listener.OnMenuItemClickListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.PuzzleCallback;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.NumberIconsAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.bluetooth.ble.ble.util.HexString;
import com.obveria.imfit.en.FileEn;
import com.obveria.imfit.en.NewByteEn;
import com.obveria.imfit.en.NumberIconEn;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.util.BitmapUtils;
import com.obveria.imfit.util.GlideCircleTransUtils;
import com.obveria.imfit.util.GlideEngine;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SaveBmpUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.GlideImageLoader;
import com.obveria.imfit.view.UIUtils;
import com.obveria.imfit.view.guideviewpage.GuideCardItem;
import com.obveria.imfit.view.guideviewpage.GuideCardPagerAdapter;
import com.obveria.imfit.view.guideviewpage.GuideCardPagerAdapter2;
import com.obveria.imfit.view.guideviewpage.ShadowTransformer;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 ****************************
 * @Description： 表盘详情页面
 * *************************
 *
 */
public class WallDetailActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks,
        GuideCardPagerAdapter.OnClickListener, NumberIconsAdapter.NumberIconsItemOnClickListener,
        SmuuBluetoothManager.OnUpdateSyncDataSets {
    /**
     * What the number-icon request callback sends to mHandler: 200 after a parsed list, 201 on
     * network failure and 202 when the JSON could not be read; the handler acts only on 200.
     */
    private static final int LOAD_NUMBER_ICONS_DATA = 200;
    private static final int LOAD_NUMBER_ICONS_ERROR = 201;
    private static final int LOAD_NUMBER_ICONS_JSON_ERROR = 202;

    /**
     * testImg1 shows the foreground captured on a download press and testImg2 the processed
     * background from saveImgOrShowBitmap.
     */
    private ImageView mWallImg, testImg1, testImg2;
    private RelativeLayout mWallImgLayout, mTimeLabelLayout;
    private TextView mName, mDesc, mRepalceBg, mTimeLabel, mTimeLabel2, mt111, mt222, mt333, mPoint;
    private Button mDownloadInstall;
    private NumberProgressBar mProgressBar;
    /**
     * Created empty in initData and filled by showProgressDialog; it stays null when a BT connect
     * device is already set at start, because showProgressDialog returns early then.
     */
    private Dialog mDialog;

    private LinearLayout mEditLayout, mRtkEditLayout;
    private RadioGroup mLocationGroup;

    private GuideCardPagerAdapter2 mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private FrameLayout mPointFrame;
    private ViewPager mViewPager;

    private String filesDir, reFilesDir;
    /**
     * Disk paths and device strings shared between onClick, httpDownload and the rebuild methods;
     * fileDataPath and fileNumberIconPath are set in httpDownload and read later, after the
     * downloads finish.
     */
    private String filePicName = "", filePicPath = "", fileDataName = "", fileDataPath = "", fileNumberIconPath = "",
            picUrl, picFUrl, filetype, wallUrl, platform = "", model = "", code = "", devicetype, dialType = "";
    /**
     * Headerless, byte-swapped bitmap data: fgByte is captured from the preview layout on a
     * download press, bgByte comes from the chosen background in saveImgOrShowBitmap, and fgByte2
     * is a second foreground rebuilt only for codes 2022 and 2122.
     */
    private byte[] fgByte, bgByte, fgByte2;
    private List<String> wallsLabels = new ArrayList<>();
    /**
     * Crop output size in pixels, reset per dial type by initImagePicker and reused when decoding
     * picked images in onActivityResult.
     */
    private int outPutX = 240, outPutY =240;
    /**
     * Background per guide page; initBTConnectGuide pairs each entry with the guide image at the
     * same index, so both arrays need the same length, and guideAdapterOnClick treats the last
     * index as the final page.
     */
    private final int[] bg_imgs = {
            R.drawable.bg_music_list_vp1,
            R.drawable.bg_music_list_vp2,
            R.drawable.bg_music_list_vp3,
            R.drawable.bg_music_list_vp1
    };

    private RecyclerView mColorRecycler;
    private NumberIconsAdapter mNumberIconsAdapter;
    /**
     * Crop output target; below API 29 the crop intent writes here, from API 29 onActivityResult
     * replaces it with a MediaStore entry, and request 3 always reads whatever value it holds
     * then.
     */
    private Uri imageUri = Uri.fromFile(new File(SmuuApplication.getApplication().getExternalFilesDir(null).
            getAbsolutePath() + "/wallFiles/rePic/TSBG.jpg"));//临时文件
    /**
     * isRePicF turns true once saveImgOrShowBitmap has built a background and selects the rebuild
     * paths; iswalling is true while a push runs and makes onKeyDown swallow Back; isUnInstall
     * makes the download button open the uninstall dialog.
     */
    private boolean isRePicF = false, iswalling = false, isUnInstall = false;
    private ImageView mProgressBar1;
    /**
     * 1 when the entry's filetype is "1", else 0; when 1, the position code is appended to label
     * wherever the watch is addressed by label.
     */
    private int wallType = 0;
    /**
     * label is the number parsed from the package file name, "0" when none could be parsed; label2
     * is label plus the two-digit position, so "12" with "05" gives "1205", and it is what gets
     * matched against installed labels. An empty numberIconUrl means no colour was chosen.
     */
    private String numberIconLoca = "05", label = "0", label2 = "0", numberIconUrl = "";
    private final List<NumberIconEn> numberIconEnList = new ArrayList<>();

    private ArrayList<ImageItem> imageItemList = new ArrayList<ImageItem>();
    /**
     * Preview shapes picked by index: 0 is the default, 1 is used for circular devices, and 3 and
     * 4 for particular codes in loadWallInfo and setTransform.
     */
    private final List<Transformation<Bitmap>> transformationList = Arrays.asList(
            new RoundedCorners(40),
            new CircleCrop(),
            new GlideCircleTransUtils(),
            new RoundedCorners(20),
            new RoundedCorners(60));
    private Transformation<Bitmap> transformation = transformationList.get(0);
    private CallManager.ResponseBodyString mResponseBodyString;

    /**
     * The four device fields are read before anything else because initView, loadWallInfo and
     * initImagePicker branch on code, platform and dialType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_detail);

        platform = SmuuApplication.getApplication().getDeviceModel("platform");
        model = SmuuApplication.getApplication().getDeviceModel("model");
        code = SmuuApplication.getApplication().getDeviceModel("code");
        dialType = SmuuApplication.getApplication().getDeviceModel("dial");

        // initView must run before initData, which attaches adapters and listeners to the views
        // found there.
        initTitleBarView();
        initView();
        initData();
        initImagePicker();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only warns; the screen still opens without a network, and the background and download
        // actions check again on each press.
        if(!SystemUtil.isNetworkConnected(this)) {
            showToast(R.string.no_internet_connection);
        }
    }

    /**
     * Pending downloads tagged with this activity are cancelled, queued handler messages are
     * dropped, and both Bluetooth manager listeners are cleared so no later callback reaches this
     * activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //如果在请求中退出了，则取消请求
        OkGo.getInstance().cancelTag(this);
        if(mDialog != null) {
            mDialog.dismiss();
        }
        mHandler.removeCallbacksAndMessages(null);
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(null);
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataSets(null);
    }

    private void initView() {
        // 标题栏设置
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_watch_app_details_title);
        // The help button appears only for code 1008; pressing it in onClick reopens the
        // connection guide at page 0.
        if(code.equals("1008")) {
            mRight.setVisibility(View.VISIBLE);
            setRightImg(R.drawable.icon_help);
        }

        mProgressBar1 = findViewById(R.id.progressBar);
        testImg1 = findViewById(R.id.testImg1);
        testImg2 = findViewById(R.id.testImg2);
        mWallImgLayout = findViewById(R.id.wallImgLayout);
        mWallImg = findViewById(R.id.wallImg);
        mTimeLabelLayout = findViewById(R.id.timeLabelLayout);
        mTimeLabel = findViewById(R.id.timeLabel);
        mTimeLabel2 = findViewById(R.id.timeLabel2);
        mName = findViewById(R.id.name);
        mDesc = findViewById(R.id.desc);
        mEditLayout = findViewById(R.id.editLayout);
        mRtkEditLayout = findViewById(R.id.rtkEditLayout);
        mLocationGroup = findViewById(R.id.locationGroup);
        mRepalceBg = findViewById(R.id.replace_bg);
        mColorRecycler = findViewById(R.id.colorRecycler);
        mDownloadInstall = findViewById(R.id.downloadInstall);
        mt111 = findViewById(R.id.t111);
        mt222 = findViewById(R.id.t222);
        mt333 = findViewById(R.id.t333);
        mPointFrame = findViewById(R.id.point_frame);
        mViewPager =  findViewById(R.id.viewPager);

        mWallImg.setOnClickListener(this);
        mRepalceBg.setOnClickListener(this);
        mDownloadInstall.setOnClickListener(this);
        mLocationGroup.setOnCheckedChangeListener(this);
    }

    private void initData() {
        initNumberIconsAdapter();
        setResponseBodyString();
        // loadWallInfo needs the adapter from initNumberIconsAdapter and the callback from
        // setResponseBodyString, because it may start the number-icon request.
        loadWallInfo();
        initBTConnectGuide();

        // Creates the empty dialog that later pushes fill, but only when no BT connect device is
        // set; the two Bluetooth listeners registered next are cleared again in onDestroy.
        showProgressDialog(false, 1);
        SmuuBluetoothManager.getSmuuBluetoothManger().setSmartFragmentListener(mSmartWallListener);
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataSets(this);
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet0();
    }

    /**
     * Single-select rectangular crop whose frame and saved size match per dial type: "1" gives
     * 240×280, "3" 368×194, "4" 320×200, "5" 360×360, "6" 386×320, and any other value 240×240.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        outPutX = 240;
        outPutY = 240;
        int focusWidth = 240, focusHeight = 240;
        if(dialType.equals("1")) {
            outPutY = 280;
            focusHeight = 280;
        } else if(dialType.equals("3")) {
            outPutX = 368;
            outPutY = 194;
            focusWidth = 368;
            focusHeight = 194;
        } else if(dialType.equals("4")) {
            outPutX = 320;
            outPutY = 200;
            focusWidth = 320;
            focusHeight = 200;
        } else if(dialType.equals("5")) {
            outPutX = 360;
            outPutY = 360;
            focusWidth = 360;
            focusHeight = 360;
        } else if(dialType.equals("6")) {
            outPutX = 386;
            outPutY = 320;
            focusWidth = 386;
            focusHeight = 320;
        }
        imagePicker.setFocusWidth(focusWidth);
        imagePicker.setFocusHeight(focusHeight);
        imagePicker.setOutPutX(outPutX);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(outPutY);//保存文件的高度。单位像素
    }

    /**
     * Horizontal strip of colour choices; a tap reaches OnItemClick through this activity.
     */
    private void initNumberIconsAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        mColorRecycler.setLayoutManager(layoutManager);
        mNumberIconsAdapter = new NumberIconsAdapter(this);
        mNumberIconsAdapter.setNumberIconsItemOnClickListener(this);
        mColorRecycler.setAdapter(mNumberIconsAdapter);
    }

    private void setResponseBodyString() {
        // Runs when the number-icon request completes; it refills numberIconEnList and posts to
        // mHandler, which updates the adapter on the main thread. A missing key or bad JSON stops
        // the loop and sends LOAD_NUMBER_ICONS_JSON_ERROR, and the list then keeps only the
        // entries parsed before the failure.
        mResponseBodyString = new CallManager.ResponseBodyString() {
            @Override
            public void onResponseString(String resultResponse) {
                LogUtils.d("wl", "WallDetailActivity onResponseString 1");
                numberIconEnList.clear();
                try {
                    JSONObject rootObject = new JSONObject(resultResponse);
                    // Expects an object whose "icons_info" array holds objects with "icon_bin_url"
                    // and "icon_color"; icon_color is later passed to Color.parseColor, so it must
                    // be a colour string that method accepts.
                    JSONArray iconsInfoList = rootObject.getJSONArray("icons_info");
                    for (int i = 0; i < iconsInfoList.length(); i++) {
                        JSONObject iconsInfo = iconsInfoList.getJSONObject(i);
                        String icon_bin_url = iconsInfo.getString("icon_bin_url");
                        String icon_color = iconsInfo.getString("icon_color");

                        NumberIconEn numberIconEn = new NumberIconEn();
                        numberIconEn.icon_bin_url = icon_bin_url;
                        numberIconEn.icon_color = icon_color;
                        numberIconEnList.add(numberIconEn);
                    }
                    mHandler.sendEmptyMessage(LOAD_NUMBER_ICONS_DATA);
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(LOAD_NUMBER_ICONS_JSON_ERROR);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.e("gye_wl", "获取表盘数字icon错误! get number icon net error");
                mHandler.sendEmptyMessage(LOAD_NUMBER_ICONS_ERROR);
            }
        };
    }

    private void loadWallInfo() {
        // Reads the FileEn passed under "fileEn_bundle"; with no bundle nothing is loaded and the
        // URL and type fields stay null.
        Bundle bundle = getIntent().getBundleExtra("fileEn_bundle");
        if(bundle != null) {
            FileEn fileEn = (FileEn) bundle.getSerializable("fileEn");
            devicetype = fileEn.getDevicetype();
            filetype = fileEn.getFiletype();
            picUrl = fileEn.getSmart_pic_1();
            picFUrl = fileEn.getSmart_pic_2();
            wallUrl = fileEn.getSmart_file();
            String label_Value = null;
            // label keeps "0" unless the package file name yields a number; for example a name
            // ending "_0012.bin" gives "12", and label2 starts equal to it.
            if(wallUrl != null) {
                label_Value = splitLabel(wallUrl);
                if(label_Value != null) {
                    label2 = label = label_Value;
                }
            }
            LogUtils.i("gy", "loadWallInfo platform: " + platform + ", filetype: " + filetype + ", code: " + code);
            // Editable faces, filetype "1", show the edit panel and get the default centre
            // position in label2; on platform "2" the time preview and the colour fetch then
            // depend on the device code.
            if(filetype.equals("1")) {
                wallType = 1;
                label2 = label + numberIconLoca;
                mEditLayout.setVisibility(View.VISIBLE);
                if(platform.equals("2")) {
                    int timeVisibility = View.VISIBLE;
                    // These codes draw the preview time with bundled fonts; for 2025, 2125 and
                    // 2225 the crossed variable names still give mTimeLabel the time font and
                    // mTimeLabel2 the week font on both API paths.
                    if("2012".equals(code) || "2112".equals(code) || "2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
                        String timeLabelFontName = "font/opposans.ttf";
                        int timeLabelTypefaceId = R.font.opposans;
                        int timeLabel2TypefaceId = R.font.opposans;
                        String timeLabelFontName2 = "font/opposans.ttf";
                        if("2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
                            timeLabelFontName = "font/s666_time.ttf";
                            timeLabelTypefaceId = R.font.s666_week;
                            timeLabel2TypefaceId = R.font.s666_time;
                            timeLabelFontName2 = "font/s666_week.ttf";
                        }
                        Typeface font = null;
                        Typeface font2 = null;
                        // Loading a font resource by id needs API 26; older versions load the same
                        // fonts from assets by path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            font = getResources().getFont(timeLabel2TypefaceId);
                            font2 = getResources().getFont(timeLabelTypefaceId);
                        } else {
                            font = Typeface.createFromAsset(getAssets(), timeLabelFontName);
                            font2 = Typeface.createFromAsset(getAssets(), timeLabelFontName2);
                        }
                        mTimeLabel.setTypeface(font);
                        mTimeLabel.setLetterSpacing(0);
                        mTimeLabel.setTextSize(16);
                        mTimeLabel2.setVisibility(View.VISIBLE);
                        mTimeLabel2.setTypeface(font2);
                    } else if("2022".equals(code) || "2122".equals(code)) {
                        numberIconLoca="01";
                        label2 = label + numberIconLoca;
                        timeVisibility = View.GONE;
                    }
                    mTimeLabel.setVisibility(timeVisibility);
                    mRtkEditLayout.setVisibility(timeVisibility);
                    // Number icons are fetched only when the time preview is visible; the reply
                    // arrives in mResponseBodyString.
                    if(timeVisibility != View.GONE) {
                        CallManager.getCallManager().httpGetNumberIcons(model);
                        CallManager.getCallManager().setResponseBodyString(mResponseBodyString);
                    }
                }
            } else {
                wallType = 0;
            }

            // Asks the watch for its installed labels; the list is handled in updataSets under
            // SMUU_DATA_GET_73, which sets the button by comparing against label2, so label2 is
            // already settled above.
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet73();

            // Device types "2" and "5" get a circular crop; all others keep the layout's width and
            // get a height of 160dp, or 90dp for the 2012 and 2025 families and 120dp for 2122.
            if(fileEn.getDevicetype().equals("2") || fileEn.getDevicetype().equals("5")) {
                transformation = transformationList.get(1);
            } else {
                ViewGroup.LayoutParams layoutParams = mWallImgLayout.getLayoutParams();
                layoutParams.height = UIUtils.dp2px(this, 160);
                if("2012".equals(code) || "2112".equals(code) || "2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
                    transformation = transformationList.get(3);
                    layoutParams.height = UIUtils.dp2px(this, 90);
                } else if("2122".equals(code)) {
                    transformation = transformationList.get(4);
                    layoutParams.height = UIUtils.dp2px(this, 120);
                }
            }
            // reFilesDir holds picked and rebuilt pictures shared by all entries; filesDir is per
            // device type and filetype, for example ending "/wallFiles/2/1" for device type "2"
            // and filetype "1".
            reFilesDir = getExternalFilesDir(null).getAbsolutePath() + "/wallFiles/rePic";
            filesDir = getExternalFilesDir(null).getAbsolutePath() + "/wallFiles/" + devicetype + "/" + filetype;
            if(SystemUtil.getSystemLanguage().contains("zh")) {
                mName.setText(fileEn.getSmart_name_cn());
                mDesc.setText(fileEn.getSmart_desc_cn());
            } else {
                mName.setText(fileEn.getSmart_name_en());
                mDesc.setText(fileEn.getSmart_desc_en());
            }

            // filePicName is set only when picUrl names a PNG; saveImgOrShowBitmap later writes
            // the composited preview under that name.
            if(filetype.equals("1")) {
                String[] array = picUrl.split("/");
                if(array.length > 0 && picUrl.contains(".png")) {
                    filePicName = array[array.length - 1];
                    LogUtils.i("wl", "filePicName: " + filePicName );
                    filePicPath = filesDir + "/" + filePicName;
                    LogUtils.i("wl", "filePicPath: " + filePicPath);
                }
            }

            // The timestamp signature changes Glide's cache key whenever the application's value
            // changes, so cached previews are fetched again then; RESOURCE keeps the transformed
            // image on disk.
            Glide.with(this)
                    .load(fileEn.getSmart_pic_1())
                    .signature(new ObjectKey(SmuuApplication.getApplication().getWallsLoadingTimestemp()))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions.bitmapTransform(transformation))
                    .into(mWallImg);
        }
    }

    /**
     * Takes the number before the extension in the last path segment. Example: "w_0012.bin"
     * becomes "w_0012_bin", splits into w, 0012 and bin, and the second-to-last part parses to 12,
     * returned as "12" with leading zeros dropped. A name without such a part, or with a
     * non-numeric one, throws inside the try and null is returned.
     */
    private String splitLabel(String wallUrl) {
        String label_tmp = null;
        try {
            String[] array = wallUrl.split("/");

            String fileName = array[array.length - 1].replace(".", "_");
            String[] array2 = fileName.split("_");

            label_tmp = String.valueOf(Integer.parseInt(array2[array2.length - 2]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label_tmp;
    }

    /**
     * Builds the four-page connection guide shown in mPointFrame; pages are scaled by
     * ShadowTransformer and up to three offscreen pages stay built.
     */
    private void initBTConnectGuide() {
        int[] bt_imgs = {
                R.mipmap.bt_guide1,
                R.mipmap.bt_guide2,
                R.mipmap.bt_guide3,
                R.mipmap.bt_guide4
        };
        mCardAdapter = new GuideCardPagerAdapter2(this);
        mCardAdapter.setOnClickListener(this::guideAdapterOnClick);
        for (int i = 0; i < bg_imgs.length; i++) {
            mCardAdapter.addCardItem(new GuideCardItem(bg_imgs[i], bt_imgs[i]));
        }
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * gotoType 0 steps back and any other value steps forward; on the last page both buttons close
     * the guide, and only the forward one calls setShowConnectBTGuide(true), after which pushWall
     * no longer reopens it. Stepping back from page 0 asks for page -1, which ViewPager clamps to
     * 0.
     */
    @Override
    public void guideAdapterOnClick(int position, GuideCardItem guideCardItem, View view, int gotoType) {
        //0：上一步，其余：下一步
        if(gotoType == 0) {
            if(position == bg_imgs.length - 1) {
                mPointFrame.setVisibility(View.GONE);
            } else {
                mViewPager.setCurrentItem(position - 1);
            }
        } else {
            if(position == bg_imgs.length - 1) {
                SmuuApplication.getApplication().setShowConnectBTGuide(true);
                mPointFrame.setVisibility(View.GONE);
            } else {
                mViewPager.setCurrentItem(position + 1);
            }
        }
    }

    /**
     * Maps each radio to a two-digit position code and a layout rule for the time preview: centre
     * "05", top-left "01", top-right "02", bottom-left "03", bottom-right "04". Corner margins are
     * rtkBar dp horizontally and rtkBar2 dp vertically, 10 and 20 by default and 8 and 8 for the
     * 2012 and 2025 families.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        wallsLabels = SmuuApplication.getApplication().getWallsLabels();
        int rtkBar = 10, rtkBar2 = 20;
        if("2012".equals(code) || "2112".equals(code) || "2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
            rtkBar = 8;
            rtkBar2 = 8;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (checkedId == R.id.center) {
            numberIconLoca="05";
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if(checkedId == R.id.left_top) {
            numberIconLoca="01";
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.setMargins(UIUtils.dp2px(this, rtkBar), UIUtils.dp2px(this, rtkBar2), 0, 0);
        } else if(checkedId == R.id.right_top) {
            numberIconLoca="02";
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.setMargins(0, UIUtils.dp2px(this, rtkBar2), UIUtils.dp2px(this, rtkBar), 0);
        } else if(checkedId == R.id.left_bottom) {
            numberIconLoca="03";
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.setMargins(UIUtils.dp2px(this, rtkBar), 0, 0, UIUtils.dp2px(this, rtkBar2));
        } else if(checkedId == R.id.right_bottom) {
            numberIconLoca="04";
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.setMargins(0, 0, UIUtils.dp2px(this, rtkBar), UIUtils.dp2px(this, rtkBar2));
        }
        // A fresh LayoutParams is applied each time, so rules from the previous position do not
        // carry over.
        mTimeLabelLayout.setLayoutParams(params);
        label2 = label + numberIconLoca;
        // Recomputes the button for the new label2: uninstall if any installed label matches,
        // install otherwise; with an empty list the loop does not run and the button keeps its
        // current state.
        for(int i = 0; i < wallsLabels.size(); i++) {
            LogUtils.i("gy", "label: " + label2 + ", wallsLabels: " + wallsLabels.get(i));
            if(label2.equals(wallsLabels.get(i))) {
                setInstallViewState(true, R.drawable.btn_ripple3, R.string.activity_wallDetail_uninst_wall);
                break;
            } else {
                setInstallViewState(false, R.drawable.btn_ripple, R.string.activity_wall_datail_download_install);
            }
        }
    }

    /**
     * NumberIcons recyclerView
     * @param view
     * @param position
     * @param numberIconEn
     */
    @Override
    public void OnItemClick(View view, int position, NumberIconEn numberIconEn) {
        // Colours both preview labels and keeps the icon file URL; a non-empty numberIconUrl makes
        // the next download press fetch this file first and rebuild the package with it.
        mTimeLabel.setTextColor(Color.parseColor(numberIconEn.icon_color));
        mTimeLabel2.setTextColor(Color.parseColor(numberIconEn.icon_color));
        numberIconUrl = numberIconEn.icon_bin_url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only while a push runs and the dialog is visible; every other key
        // press, and Back when idle, clears iswalling before the default handling.
        if((keyCode == KeyEvent.KEYCODE_BACK) && (iswalling) && mDialog.isShowing()) {
            return true;
        }
        iswalling = false;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches the title buttons, background replacement and the download button; the download
     * branch runs its checks in a fixed order, and the first failing one returns before any
     * download or push starts.
     */
    @Override
    public void onClick(View v) {
        if(v == mLeft) {
            finish();
        } else if(v == mRight) {
            mViewPager.setCurrentItem(0);
            mPointFrame.setVisibility(View.VISIBLE);
        } else if(v == mRepalceBg) {
            if(!SystemUtil.isNetworkConnected(this)) {
                showToast(R.string.no_internet_connection);
                return;
            }
            initRequiredPermission();
        } else if(v == mDownloadInstall) {
            if(!isConnect()) {
                return;
            }

            if(!SystemUtil.isNetworkConnected(this)) {
                showToast(R.string.no_internet_connection);
                return;
            }

            if(wallUrl == null || wallUrl.equals("")) {
                showToast(R.string.activity_wallDetail_not_supported_download);
                return;
            }
            // A label of "0" means the package name gave no number, so pushing is refused except
            // on codes 2004 and 2304.
            if(!code.equals("2004") && !code.equals("2304") && (label.equals("0"))) {
                showToast(R.string.activity_wallDetail_apps_label_error_not_push);
                return;
            }
            // When the face is already installed, the same button uninstalls instead; isUnInstall
            // is set only through setInstallViewState.
            if(isUnInstall) {
                showUninstallDialog();
                return;
            }

            // The installed list comes from the last SMUU_DATA_GET_73 reply or from
            // onCheckedChanged; ten or more entries block a new push.
            if(wallsLabels.size() >= 10) {
                showToast(R.string.activity_walldetail_push_dial_num_10);
                return;
            }

            // The battery level is read from the application; below 20 no download or push starts.
            if(SmuuApplication.getApplication().getBatteryNum() < 20) {
                showToast(R.string.watch_battery_is_too_low);
                return;
            }

            // Platform "2" renders the foreground from the live preview: the layout is drawn into
            // a bitmap of the code's size, for example 242×131 for 2012 and 2112, or 160×187 for
            // codes not listed.
            if(platform.equals("2")) {
                int bg_width = 242, bg_height = 131;
                if(wallType == 1) {
                    if("2012".equals(code) || "2112".equals(code)) {
                        bg_width = 242;
                        bg_height = 131;
                    } else if("2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
                        bg_width = 210;
                        bg_height = 131;
                    } else if("2022".equals(code)) {
                        bg_width = 149;
                        bg_height = 149;
                    } else if("2122".equals(code)) {
                        bg_width = 190;
                        bg_height = 232;
                    } else if("2004".equals(code)) {
                        bg_width = 160;
                        bg_height = 160;
                    } else if("2204".equals(code)) {
                        bg_width = 240;
                        bg_height = 240;
                    } else {
                        bg_width = 160;
                        bg_height = 187;
                    }
                    //获得View的bitmap
                    Bitmap fg = BitmapUtils.getBitmapFromView3(mWallImgLayout, bg_width, bg_height);

                    testImg1.setImageBitmap(fg);

                    // The rotation matches what saveImgOrShowBitmap applies to the background, -90
                    // for 2012, 2112 and 2122 and +90 for the 2025 family, so both images reach
                    // the package in one orientation; a 242×131 capture becomes 131×242.
                    if("2012".equals(code) || "2112".equals(code) || "2122".equals(code)) {
                        fg = getRotate90Bitmap(-90, fg);
                    } else if("2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
                        fg = getRotate90Bitmap(90, fg);
                    }
                    //提取出byte
                    fgByte = SaveBmpUtil.notHeadBytesFromBitmap(fg);
                    //对byte高低位互换
                    fgByte = SaveBmpUtil.endianBigTolittle(fgByte);
                    LogUtils.e("gy", "fg.getWidth: " + fg.getWidth() + ", fg.getHeight: " + fg.getHeight());
                    LogUtils.e("gy", "fgByte.length: " + fgByte.length);
                }

                LogUtils.e("wl", "numberIconUrl: " + numberIconUrl + ", wallUrl:" + wallUrl);
                // The number-icon file takes priority when a colour was chosen; with no colour
                // only the package is downloaded, and building and pushing then happen in
                // httpDownload's success callback.
                if(!numberIconUrl.equals("")) {
                    showProgressDialog(true, 1);
                    httpDownload(numberIconUrl);
                } else if(wallUrl != null) {
                    showProgressDialog(true, 1);
                    httpDownload(wallUrl);
                }
            } else {
                // Other platforms cache the package under filesDir by its URL file name, so a
                // later press can reuse it without downloading.
                String[] array = wallUrl.split("/");
                if(array.length > 0 && wallUrl.contains(".data") || wallUrl.contains(".bin")) {
                    fileDataName = array[array.length - 1];
                    LogUtils.i("wl", "fileDataName: " + fileDataName );
                    fileDataPath = filesDir + "/" + fileDataName;
                    LogUtils.i("wl", "fileDataPath: " + fileDataPath);
                }
                // For editable faces a cached package is rebuilt with the new background when
                // isRePicF is set and pushed as is otherwise; without a cache it is downloaded,
                // and httpDownload's callback makes the same choice.
                if(filetype.equals("1")) {
                    File fileData = new File(fileDataPath);
                    if(fileData.exists()) {
                        LogUtils.i("wl", "rePic fileData exists: true *** isRePicF: " + isRePicF);
                        if(!isRePicF) {
                            showProgressDialog(true, 1);
                            pushWall(fileDataPath, null);
                        } else {
                            showProgressDialog(true, 1);
                            replaceWallImg(fileDataPath, filesDir);
                        }
                    } else {
                        LogUtils.i("wl", "rePic fileData exists: false");
                        if(wallUrl != null) {
                            showProgressDialog(true, 1);
                            httpDownload(wallUrl);
                        }
                    }
                } else {
                    // Non-editable faces push the cached package directly or download it first.
                    File fileData = new File(fileDataPath);
                    showProgressDialog(true, 1);
                    if(fileData.exists()) {
                        LogUtils.i("wl", "fileData exists: true");
                        pushWall(fileDataPath, null);
                    } else {
                        LogUtils.i("wl", "fileData exists: false");
                        if(wallUrl != null) {
                            httpDownload(wallUrl);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uninstall sends cmdSet73 with the same label format used for pushing, label plus the
     * position code for editable faces; the result comes back to updataSets under
     * SMUU_DATA_SET_73.
     */
    public void showUninstallDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(R.string.activity_wall_detail_dialog_title)
                .setMessage(R.string.activity_wallDetail_uninst_wall_dialog_msg)
                .setPositiveButton(R.string.dialog_prompt_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String uninst_label = label;
                        if(wallType == 1) {
                            uninst_label += numberIconLoca;
                        }
                        SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet73(uninst_label);
                    }
                })
                .setNegativeButton(R.string.dialog_prompt_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Offers a single picture through ImageGridActivity with request code 200, or up to five
     * pictures joined into a puzzle; both end in saveImgOrShowBitmap. Outside platform "2" the
     * foreground picFUrl is first downloaded to reFilesDir/pic_f.png, which must exist by the time
     * a picture is chosen, and with no foreground URL the method stops with an error toast.
     */
    public void replaceBGImg() {
        if(!platform.equals("2")) {
            if(picFUrl.isEmpty()) {
                //没有前景图! No foreground image!
                LogUtils.e("wl", "没有前景图 No foreground image!");
                showToast(R.string.fragment_server_data_erorr);
                return;
            }
            //前景图
            httpDownload(picFUrl);
        }

        //显示两个背景图选项
        List<String> bgImgList = Arrays.asList(
                getString(R.string.activity_walldetail_item_single_picture),
                getString(R.string.activity_walldetail_item_multiple_picture));
        SpeedDialog speedDialog = new SpeedDialog(this, 4);
        speedDialog.showCancelButton(false);
        speedDialog.setMenuNameList(bgImgList).setMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onClick(Dialog dialog, int position) {

                // reFilesDir is created before either picker runs because saveImgOrShowBitmap
                // writes pictures there.
                File file = new File(reFilesDir);
                if (!file.exists()) {
                    file.mkdirs();//创建多级目录
                }
                if (position == 0) {
                    Intent intent = new Intent(WallDetailActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", imageItemList);
                    startActivityForResult(intent, 200);
                } else {
                    // dialType is read again and used in the puzzle output file prefix, for
                    // example "ip_1_" for dial "1".
                    dialType = SmuuApplication.getApplication().getDeviceModel("dial");
                    EasyPhotos.createAlbum(WallDetailActivity.this, false, false,
                                    GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据（false时宽高数据为0，扫描速度更快），[配置Glide为图片加载引擎]
                            .setCount(5)//参数说明：最大可选择图片数量
                            .setPuzzleMenu(false)
                            .setFileProviderAuthority("com.obveria.imfit.fileprovider")
                            .start(new SelectCallback() {//选择结果回调
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    EasyPhotos.startPuzzleWithPhotos(WallDetailActivity.this, photos,
                                            Environment.getExternalStorageDirectory().getAbsolutePath(),
                                            "ip_" + dialType + "_", false, GlideEngine.getInstance(),
                                            new PuzzleCallback() {
                                        @Override
                                        public void onResult(Photo picture) {
                                            //裁剪输出Uri合成后图片的Photo的操作
                                            Bitmap back_bitmap = ImageDispose.getExternalFilesDirUriBitmap(WallDetailActivity.this, picture.uri);
                                            saveImgOrShowBitmap(dialType, back_bitmap);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                }
                // The menu closes after either choice; the pickers report back asynchronously.
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Holds the inflated push layout; mPoint and mProgressBar point into it.
     */
    View view = null;
    /**
     * Three modes: show false creates an empty AlertDialog as mDialog; show true with setWall 1
     * starts the spinner by the button, disables the button and sets iswalling; any other setWall
     * fills mDialog with the push layout. Nothing happens after the activity is destroyed or while
     * a BT connect device is set, and mDialog, mPoint and mProgressBar then keep their earlier
     * values.
     */
    private void showProgressDialog(boolean show, int setWall) {
        if(isDestroyed()) {
            return;
        }
        if(!SmuuApplication.getApplication().getBTConnectDevice().equals("")) {
            return;
        }
        if(!show) {
            mDialog = new androidx.appcompat.app.AlertDialog.Builder(this).create();
        } else {
            if(setWall == 1) {
                mProgressBar1.setVisibility(View.VISIBLE);
                //加载动画
                Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate2);
                //匀速旋转
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                mProgressBar1.setAnimation(operatingAnim);
                mDownloadInstall.setClickable(false);
                iswalling = true;
                setCountDownTimer(mProgressBar1, mDownloadInstall, this);
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.dialog_push_wall, null);
                mPoint = (TextView) view.findViewById(R.id.point);
                mProgressBar =  view.findViewById(R.id.progressBar);
                mDialog.setCanceledOnTouchOutside(false);   //点屏幕不能取消
                // The dialog is shown before setContentView because AlertDialog installs its own
                // content when first shown, which would replace a view set earlier.
                mDialog.show();
                mDialog.setContentView(view);
                // The button becomes clickable again once the progress dialog takes over from the
                // spinner.
                mDownloadInstall.setClickable(true);
            }
        }
    }

    /**
     * Picks the target by URL: the foreground picture goes to reFilesDir/pic_f.png, a number-icon
     * file to reFilesDir under its URL name, and anything else, treated as the face package, to
     * filesDir under its URL name. The request is tagged with this activity so onDestroy cancels
     * it.
     */
    private void httpDownload(final String url) {
        String finalFilesDir = filesDir;
        String fileName = null;
        if(url.equals(picFUrl)) {
            finalFilesDir = reFilesDir;
            fileName = "pic_f.png";
        }
        String[] array = url.split("/");
        // Only a number-icon URL containing ".bin" gets a file name, and fileNumberIconPath is
        // later read by replaceRTKWallImg. The dial package updates fileDataName and fileDataPath,
        // which onClick also uses to find a cached package.
        if(url.equals(numberIconUrl)) {
            finalFilesDir = reFilesDir;
            if(array.length > 0 && url.contains(".bin")) {
                fileName = array[array.length - 1];
            }
            fileNumberIconPath = finalFilesDir + "/" + fileName;
        } else if(!url.equals(picFUrl)) {
            fileName = array[array.length - 1];
            fileDataName = fileName;
            LogUtils.i("wl", "fileDataName: " + fileDataName );
            fileDataPath = finalFilesDir + "/" + fileDataName;
            LogUtils.i("wl", "fileDataPath: " + fileDataPath);
        }

        // The callback reads these copies instead of the fields, which a later download may change
        // before this one finishes.
        String finalFileDataName = fileName;
        String finalFileDataPath = fileDataPath;
        String finalFilesDir1 = finalFilesDir;
        OkGo.<File>get(url)
                .tag(this)
                .headers("content-type", "application/octet-stream")
                .headers("Accept-Encoding","compress")
                .execute(new FileCallback(finalFilesDir, finalFileDataName) {  //文件下载时，可以指定下载的文件目录和文件名
                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.d("wl", "下载完成 httpDownload onSuccess");
                        // The number-icon download is the first link of a chain. On success the
                        // dial package is fetched, and only that second download builds and pushes
                        // the image. The foreground picture is only kept for saveImgOrShowBitmap.
                        if(url.equals(numberIconUrl) && url.contains(".bin")) {
                            httpDownload(wallUrl);
                        } else if(!url.equals(picFUrl)) {
                            // Platform "2" reads label again from the saved file name the same way
                            // splitLabel does; if parsing fails the earlier label stays.
                            if(platform.equals("2")) {
                                try {
                                    String[] array = finalFileDataName.replace(".", "_").split("_");
                                    int label_p = Integer.parseInt(array[array.length - 2]);
                                    label = String.valueOf(label_p);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The package is rebuilt when a foreground was captured for an
                                // editable face or a colour was chosen; otherwise it is pushed
                                // unchanged.
                                if((filetype.equals("1") && fgByte != null) || !numberIconUrl.equals("")) {
                                    replaceRTKWallImg(finalFileDataPath);
                                } else {
                                    pushWall(finalFileDataPath, null);
                                }
                            } else {
                                // Other platforms rebuild only editable faces whose background was
                                // replaced.
                                if(filetype.equals("1") && isRePicF) {
                                    replaceWallImg(finalFileDataPath, finalFilesDir1);
                                } else {
                                    pushWall(finalFileDataPath, null);
                                }
                            }
                        }
                    }

                    // Runs the toast and the dismissal on the UI thread; 404 is reported as a
                    // server data error and any other failure as a download error.
                    @Override
                    public void onError(Response<File> response) {
                        LogUtils.d("wl", "WallDetailActivity 下载出错 httpDownload onError: " + response.message());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(response.code() == 404) {
                                    showToast(R.string.fragment_server_data_erorr);
                                } else {
                                    showToast(R.string.firmware_activity_down_error);
                                }
                                mDialog.dismiss();
                            }
                        });
                    }

                    // Shows size, speed and percentage; the percent format with no decimals turns
                    // a fraction of 0.4567 into "46%", while the log line shows 4567.
                    @Override
                    public void downloadProgress(Progress progress) {
                        //这里回调下载进度(该回调在主线程,可以直接更新ui)
                        String currentSize = Formatter.formatFileSize(getApplicationContext(), progress.currentSize);//当前下载的大小
                        String totalSize = Formatter.formatFileSize(getApplicationContext(), progress.totalSize);//一共需要下载多文件大小
                        mt111.setText(currentSize + "/" + totalSize);
                        String speed = Formatter.formatFileSize(getApplicationContext(), progress.speed);//网络速度
                        mt222.setText(String.format(Locale.ENGLISH, "%s/s",speed));
                        NumberFormat numberFormat = NumberFormat.getPercentInstance();
                        numberFormat.setMinimumFractionDigits(0);// 最少保留0位小数
                        mt333.setText(numberFormat.format(progress.fraction));
                        LogUtils.d("wl", "httpDownloadWallFile download / total: " + currentSize + " / " + totalSize);
                        LogUtils.d("wl", "httpDownloadWallFile speed: " + String.format(Locale.ENGLISH, "%s/s",speed));
                        LogUtils.d("wl", "httpDownloadWallFile progress: " + (int)(progress.fraction * 10000));
                    }
                });
    }

    /**
     * 把固件包的前景图 背景图 数字icon合并
     * @param file 传入的固件包
     */
    private void replaceRTKWallImg(String file) {
        // Layout read from the package: a four-byte length N, then N header bytes, then image data
        // up to a fixed per-code offset, then the number-icon block to the end. Example: N = 100
        // on code 2004 gives a 104-byte header and an icon block starting at 104 + 166400 =
        // 166504.
        byte[] numberIconByte = null, data = ImageDispose.getByteFromPath2(file);
        LogUtils.i("wl", "data.length: " + data.length);
        //截取0 - 3的四个字节 代表数据长度
        byte[] data_length = Arrays.copyOfRange(data, 0, 4);
        // The length goes through the manager's getByteBufferAndFlip, so its byte order is
        // whatever that buffer uses.
        int program_length = SmuuBluetoothManager.getSmuuBluetoothManger().getByteBufferAndFlip(data_length).getInt();
        LogUtils.i("wl", "HexString program_length: " + HexString.parseStringHex(data_length));
        LogUtils.i("wl", "program_length: " + program_length);
        byte[] protocolHeadPacket = Arrays.copyOfRange(data, 0, program_length + 4);
        int number_icons_index = program_length + 4;
        // A fixed byte count per code, added after the header, locates the start of the tail that
        // the number icons replace.
        if("2012".equals(code) || "2112".equals(code)) {
            number_icons_index += 206188;
        } else if("2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
            number_icons_index += 183020;
        } else if("2022".equals(code)) {
            number_icons_index += 198892;
        } else if("2122".equals(code)) {
            number_icons_index += 370480;
        } else if("2004".equals(code)) {
            number_icons_index += 166400;
        } else if("2204".equals(code)) {
            number_icons_index += 374400;
        } else {
            number_icons_index += 194240;
        }

        LogUtils.i("wl", "number_icons_index: " + number_icons_index);

        // Defaults to the package's own tail; a downloaded icon file replaces it only when both
        // its path and the chosen URL are set.
        numberIconByte = Arrays.copyOfRange(data, number_icons_index, data.length);
        if(!fileNumberIconPath.equals("") && !numberIconUrl.equals("")) {
            numberIconByte = ImageDispose.getByteFromPath2(fileNumberIconPath);
        }

        // The output size is the offset plus the icon block, so an icon file of another length
        // changes the total size.
        byte[] re_pic_data = new byte[number_icons_index + numberIconByte.length];

        LogUtils.d("wl", "replaceRTKWallImg isRePicF: " + isRePicF);
        LogUtils.d("wl", "replaceRTKWallImg code: " + code);
        // Full replacement needs a captured foreground, a chosen background, and isRePicF, which
        // is set once a background picture was chosen.
        if(fgByte != null && bgByte != null && isRePicF) {//Bitmap fg
            // Writes the header, then the new foreground and background back to back after it,
            // then the icons at the fixed offset.
            System.arraycopy(protocolHeadPacket, 0, re_pic_data, 0, protocolHeadPacket.length);
            //重新生成前景图byte
            if("2022".equals(code) || "2122".equals(code)) {
                //把View转成Canvas
                Bitmap mCanvas = BitmapUtils.getBitmapFromView3(mWallImgLayout, 149, 149);
                //扩大Canvas尺寸：161 182
                mCanvas = BitmapUtils.getBitmapFromCanvas(mCanvas, 161, 182);

                //把View转成BitMap
                Bitmap bitmapFg = BitmapUtils.getBitmapFromView3(mWallImgLayout, 112, 112);

                //前景图重新设置尺寸
                if("2122".equals(code)) {
                    mCanvas = BitmapUtils.getBitmapFromView3(mWallImgLayout, 190, 232);
                    //前景图
                    bitmapFg = BitmapUtils.getBitmapFromView3(mWallImgLayout, 120, 147);
                }

                //Canvas转byte
                fgByte = SaveBmpUtil.notHeadBytesFromBitmap(mCanvas);
                //对byte高低位互换
                fgByte = SaveBmpUtil.endianBigTolittle(fgByte);
                //前景图转byte
                fgByte2 = SaveBmpUtil.notHeadBytesFromBitmap(bitmapFg);
                //对byte高低位互换
                fgByte2 = SaveBmpUtil.endianBigTolittle(fgByte2);

                // Order for 2022 and 2122 is header, enlarged canvas, background, second
                // foreground, each starting where the previous one ended; for 2022 the canvas is
                // 149×149 enlarged to 161×182 with a 112×112 foreground, for 2122 190×232 and
                // 120×147.
                System.arraycopy(fgByte, 0, re_pic_data, protocolHeadPacket.length, fgByte.length);
                System.arraycopy(bgByte, 0, re_pic_data, protocolHeadPacket.length + fgByte.length, bgByte.length);
                System.arraycopy(fgByte2, 0, re_pic_data, (protocolHeadPacket.length + fgByte.length) + bgByte.length, fgByte2.length);
            } else {
                System.arraycopy(fgByte, 0, re_pic_data, protocolHeadPacket.length, fgByte.length);
                System.arraycopy(bgByte, 0, re_pic_data, protocolHeadPacket.length + fgByte.length, bgByte.length);
            }
            System.arraycopy(numberIconByte, 0, re_pic_data, number_icons_index, numberIconByte.length);
        } else if(fgByte != null && bgByte == null && !("2022".equals(code) || "2122".equals(code))) {//只有单图
            System.arraycopy(protocolHeadPacket, 0, re_pic_data, 0, protocolHeadPacket.length);
            System.arraycopy(fgByte, 0, re_pic_data, protocolHeadPacket.length, fgByte.length);
            //截取背景图
            byte[] bgByte = Arrays.copyOfRange(data, protocolHeadPacket.length + fgByte.length,
                    number_icons_index);
            System.arraycopy(bgByte, 0, re_pic_data, protocolHeadPacket.length + fgByte.length, bgByte.length);
            System.arraycopy(numberIconByte, 0, re_pic_data, number_icons_index, numberIconByte.length);
        } else {
            // When neither case applies, for example with nothing captured, or on 2022 and 2122
            // without a background, the downloaded bytes are pushed unchanged and a downloaded
            // icon file is not used.
            re_pic_data = new byte[data.length];
            System.arraycopy(data, 0, re_pic_data, 0, data.length);
        }
        // pushWall gets the bytes directly, so the rebuilt package is never written to disk.
        pushWall(null, re_pic_data);
    }

    /**
     * 替换固件包的图片，重新生成固件包
     * @param filePath 传入的固件包
     */
    private void replaceWallImg(String filePath, String finalFilesDir) {
        // Rebuilds a package made of a header and a list of named PNG records, putting
        // reFilesDir/preview.png and reFilesDir/bg.png in place of the records with those names
        // and copying the header and every other record unchanged.
        byte[] re_pic_data, re_pic_data2;
        String rePicFilePath = reFilesDir + "/preview.png";
        String rePicFilePath2 = reFilesDir + "/bg.png";
        LogUtils.i("wl", "rePicFilePath: " + rePicFilePath);
        LogUtils.i("wl", "rePicFilePath2: " + rePicFilePath2);
        String rePicFileName, rePicFileName2;
        File reFile = new File(rePicFilePath);
        if(reFile.exists()) {
            rePicFileName = reFile.getName();
        } else {
            rePicFileName = "preview.png";
        }
        File reFile2 = new File(rePicFilePath2);
        if(reFile2.exists()) {
            rePicFileName2 = reFile2.getName();
        } else {
            rePicFileName2 = "bg.png";
        }
        re_pic_data = ImageDispose.getByteFromPath2(rePicFilePath);
        LogUtils.e("wl", "re_pic_data.length: " + re_pic_data.length);
        byte[] name_bytes = rePicFileName.getBytes(Charset.forName("UTF-8"));
        // Three big-endian bytes of the PNG length. Example: a 5000-byte bg.png gives 0x00 0x13
        // 0x88, and its whole record is 1 + 6 + 3 + 5000 = 5010 bytes. Lengths above 16777215 lose
        // their high bits.
        byte[] length_bytes = new byte[3];
        length_bytes[0] = (byte)(re_pic_data.length >>> 16);
        length_bytes[1] = (byte)(re_pic_data.length >>> 8);
        length_bytes[2] = (byte)re_pic_data.length;
        LogUtils.e("wl", "HexString: " + HexString.parseStringHex(length_bytes));

        byte[] new_re_pic_data = new byte[1 + rePicFileName.length() + 3 + re_pic_data.length]; //分别为文件名长度(1字节) 文件名称 PNG数据长度(3字节) PNG数据
        // The array size and the first byte use the name's char count, which equals its UTF-8 byte
        // count for ASCII names such as these.
        new_re_pic_data[0] = (byte)rePicFileName.length();
        System.arraycopy(name_bytes, 0, new_re_pic_data, 1, name_bytes.length);
        System.arraycopy(length_bytes, 0, new_re_pic_data, 1 + name_bytes.length, 3);
        System.arraycopy(re_pic_data, 0, new_re_pic_data, 1 + name_bytes.length + 3, re_pic_data.length);


        re_pic_data2 = ImageDispose.getByteFromPath2(rePicFilePath2);
        LogUtils.e("wl", "re_pic_data2.length: " + re_pic_data2.length);
        name_bytes = rePicFileName2.getBytes(Charset.forName("UTF-8"));
        length_bytes = new byte[3];
        length_bytes[0] = (byte)(re_pic_data2.length >>> 16);
        length_bytes[1] = (byte)(re_pic_data2.length >>> 8);
        length_bytes[2] = (byte)re_pic_data2.length;
        LogUtils.e("wl", "HexString2: " + HexString.parseStringHex(length_bytes));

        byte[] new_re_pic_data2 = new byte[1 + rePicFileName2.length() + 3 + re_pic_data2.length]; //分别为文件名长度(1字节) 文件名称 PNG数据长度(3字节) PNG数据
        new_re_pic_data2[0] = (byte)rePicFileName2.length();
        System.arraycopy(name_bytes, 0, new_re_pic_data2, 1, name_bytes.length);
        System.arraycopy(length_bytes, 0, new_re_pic_data2, 1 + name_bytes.length, 3);
        System.arraycopy(re_pic_data2, 0, new_re_pic_data2, 1 + name_bytes.length + 3, re_pic_data2.length);

        //这是原文件，再从该文件中获取
        byte[] file_data = ImageDispose.getByteFromPath2(filePath);
        //获取文件夹名称长度
        int folder_name_length = Integer.parseInt(HexString.hexifyByte(file_data[4]), 16);
        LogUtils.i("wl", "folderNameLength: " + folder_name_length);
        //获取图片数量
        int number_of_png = Integer.parseInt(HexString.hexifyByte(file_data[4 + folder_name_length + 1]), 16);
        LogUtils.i("wl", "imgNum: " + number_of_png);
        //获取图片名称长度
        int png1_name_length = Integer.parseInt(HexString.hexifyByte(file_data[4 + folder_name_length + 2]), 16);
        LogUtils.i("wl", "png1 NameLength: " + png1_name_length);

        List<NewByteEn> newByteEnList = new ArrayList<>();
        // The header record runs from 0 up to the first record. Example: a 3-byte folder name puts
        // the count at offset 8, so the header is bytes 0 to 8 and the first record starts at 9.
        NewByteEn newByteEn = new NewByteEn(0, "titleText", Arrays.copyOfRange(file_data, 0, 4 + folder_name_length + 2));
        newByteEnList.add(newByteEn);

        // After each record, index points just past it, at the next record's name-length byte.
        int index = 0;
        for(int i = 0; i < number_of_png; i++) {
            if(i == 0) {
                String png1_name = null;
                try {
                    //获取图片名称内容并转换为字符串
                    byte[] png1_name_byte = Arrays.copyOfRange(file_data, 4 + folder_name_length + 3,
                            4 + folder_name_length + 3 + png1_name_length);
                    png1_name = new String(png1_name_byte, "UTF-8");
                    LogUtils.d("wl", "png1 Name: " + png1_name);
                    //获取图片数据内容
                    index = 4 + folder_name_length + 3 + png1_name_length;
                    int png1_length = Integer.parseInt(HexString.parseStringHex(Arrays.copyOfRange(file_data, index, index + 3)), 16);
                    LogUtils.d("wl", "png1 Length: " + png1_length);
                    index = index + 3 + png1_length;
                    // Each stored record spans its name-length byte through the end of its PNG, so
                    // it can be copied back unchanged. Continuing the example with an 11-byte name
                    // and L bytes of PNG, the name is at 10 to 20, the length at 21 to 23, and the
                    // record covers 9 up to 24 + L.
                    byte[] png1_data = Arrays.copyOfRange(file_data, 4 + folder_name_length + 2, index);

                    // 第一图片的数据截取完成
                    newByteEn = new NewByteEn(1, png1_name, png1_data);
                    newByteEnList.add(newByteEn);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                //读取 index 处的文件名长度
                int file_name_length = Integer.parseInt(HexString.hexifyByte(file_data[index]), 16);
                LogUtils.i("wl", "png" + (i + 1) + " NameLength: " + file_name_length);
                try {
                    //获取文件名
                    byte[] png2_name_byte = Arrays.copyOfRange(file_data, ++index, index + file_name_length);
                    String png2_name = new String(png2_name_byte, "UTF-8");
                    LogUtils.d("wl", "png" + (i + 1) + " Name: " + png2_name);
                    //获取图片的数据长度
                    index = index + file_name_length;
                    int png2_length = Integer.parseInt(HexString.parseStringHex(Arrays.copyOfRange(file_data, index, index + 3)), 16);
                    LogUtils.d("wl", "png" + (i + 1) + " Length: " + png2_length);
                    index = index + 3 + png2_length;
                    //截取图片数据流
                    byte[] png2_data = Arrays.copyOfRange(file_data, index - file_name_length - 3 - png2_length - 1, index);
                    newByteEn = new NewByteEn(i + 1, png2_name, png2_data);
                    newByteEnList.add(newByteEn);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        int newBytesLength = 0;
        List<byte[]> byteList = new ArrayList<>();
        for(NewByteEn newByteEn1: newByteEnList) {
            LogUtils.i("wl", "name: " + newByteEn1.getName());
            // Records are matched by name, so the record count in the header stays valid; a new
            // picture whose name is not in the source package is not added.
            if(newByteEn1.getName().equals(rePicFileName)) {
                //单图
                newBytesLength += (1 + rePicFileName.length() + 3 + re_pic_data.length);
                byteList.add(new_re_pic_data);
                LogUtils.d("wl", "rePicFileName: " + rePicFileName);
            } else if(newByteEn1.getName().equals(rePicFileName2)) {
                newBytesLength += (1 + rePicFileName2.length() + 3 + re_pic_data2.length);
                byteList.add(new_re_pic_data2);
                LogUtils.d("wl", "rePicFileName2: " + rePicFileName2);
            } else {
                newBytesLength += newByteEn1.getBytes().length;
                byteList.add(newByteEn1.getBytes());
            }
        }

        LogUtils.d("wl", " newBytesLength: " + newBytesLength);
        // Records are joined in their read order into one array sized by the summed lengths.
        byte[] newBytes = new byte[newBytesLength];
        int new_index = 0;
        for(byte[] byte_i : byteList) {
            System.arraycopy(byte_i, 0, newBytes, new_index, byte_i.length);
            new_index += byte_i.length;
        }
        pushWall(null, newBytes);
    }

    /**
     * Takes a package as bytes, or as a file path read when pic_data is null. With a BT connect
     * device set it goes through pushBTSPP, and a false result opens the guide unless it was
     * finished before; otherwise it goes to cmdSetNewWallPrepareRTK with the uninstall label
     * format, for example "1205" for label "12" at position "05".
     */
    private void pushWall(String tmp, byte[] pic_data) {
        LogUtils.i("ts", "************** pushWall **************");
        if(pic_data == null) {
            pic_data = ImageDispose.getByteFromPath2(tmp);
        }
        if (pic_data != null && pic_data.length > 0) {
            LogUtils.i("ts", "pic_data.length: " + pic_data.length);
            if (!SmuuApplication.getApplication().getBTConnectDevice().equals("")) {
                if (!pushBTSPP(pic_data, R.string.activity_base_push_bt_spp_success,
                        R.string.activity_base_no_connect_bt)
                        && !SmuuApplication.getApplication().isShowConnectBTGuide()) {
                    mViewPager.setCurrentItem(0);
                    mPointFrame.setVisibility(View.VISIBLE);
                }
                return;
            }

            String push_label = label;
            if(wallType == 1){
                push_label += numberIconLoca;
            }
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetNewWallPrepareRTK(pic_data, 2, push_label);
        } else {
            LogUtils.e("gy_tse", "---pic_data is null!");
        }
    }

    /**
     * Push callbacks from the Bluetooth manager: showDialog swaps the button spinner for the
     * progress dialog, setProgress updates it, isWallSuccessful closes it and finishes the
     * activity on success, and lowBattery stops the spinner and re-enables the button.
     */
    private final SmuuBluetoothManager.onSmartWallListener mSmartWallListener = new SmuuBluetoothManager.onSmartWallListener() {
        @Override
        public void showDialog() {
            // The lines after this rely on showProgressDialog having inflated the push layout,
            // since mProgressBar and mPoint come from it.
            showProgressDialog(true, 2);
            mProgressBar.setProgress(0);
            mProgressBar1.setVisibility(View.GONE);
            mProgressBar1.clearAnimation();
            mPoint.setText(R.string.fragment_smart_tuing_text);
        }

        @Override
        public void isWallSuccessful(boolean b) {
            LogUtils.d("ts", "WallDetailActivity onSmartWallListener isSuccess : " + b);
            if(b) {
                mProgressBar.setProgress(100);
                showToast(R.string.fragment_smart_tuisong_text);
                setInstallViewState(true, R.drawable.btn_ripple3, R.string.activity_wallDetail_uninst_wall);
                iswalling = false;
                mDialog.dismiss();
                finish();
            } else {
                iswalling = false;
                mDialog.dismiss();
                showToastLong(R.string.fragment_smart_tuisong_erorr_p_re);
            }
        }

        @Override
        public void lowBattery() {
            mProgressBar1.setVisibility(View.GONE);
            mProgressBar1.clearAnimation();
            mDownloadInstall.setClickable(true);
            iswalling = false;
        }

        @Override
        public void setProgress(int progress) {
            LogUtils.d("ts", "WallDetailActivity onSmartWallListener setProgress : " + progress);
            // If the dialog was closed, the next progress report reopens it with a freshly
            // inflated layout, which also resets mProgressBar and mPoint.
            if(mDialog != null && !mDialog.isShowing()) {
                showProgressDialog(true, 2);
            }
            mProgressBar.setProgress(progress);
        }
    };

    /**
     * Switches the button between install and uninstall and records the mode in isUnInstall; for
     * 2022 and 2122 it does nothing, so isUnInstall stays false and the button never turns into
     * uninstall there.
     */
    public void setInstallViewState(boolean b, int res, int stringRes) {
        if(code.equals("2022") || code.equals("2122")) {
            return;
        }
        isUnInstall = b;
        mDownloadInstall.setBackgroundResource(res);
        mDownloadInstall.setText(stringRes);
    }

    /**
     * SET_73 reports an uninstall: "1" removes this face's label from the local list and resets
     * the button, any other value shows a failure toast. GET_73 reloads the installed labels and
     * sets the button the same way onCheckedChanged does.
     */
    @Override
    public void updataSets(String tag, String value) {
        if(tag.equals(SmuuBluetoothManager.SMUU_DATA_SET_73)) {
            if(value.equals("1")) {
                String uninst_label = label;
                if(wallType == 1){
                    uninst_label += numberIconLoca;
                }
                wallsLabels.remove(uninst_label);
                setInstallViewState(false, R.drawable.btn_ripple, R.string.activity_wall_datail_download_install);
                showToast(R.string.activity_wallDetail_uninst_success);
            } else {
                showToast(R.string.activity_wallDetail_uninst_failed);
            }
        } else if(tag.equals(SmuuBluetoothManager.SMUU_DATA_GET_73)) {
            wallsLabels = SmuuApplication.getApplication().getWallsLabels();
            for(int i = 0; i < wallsLabels.size(); i++) {
                LogUtils.e("gy", "******label2: " + label2 + ", wallsLabels: " + wallsLabels.get(i));
                if(label2.equals(wallsLabels.get(i))) {
                    setInstallViewState(true, R.drawable.btn_ripple3, R.string.activity_wallDetail_uninst_wall);
                    break;
                } else {
                    setInstallViewState(false, R.drawable.btn_ripple, R.string.activity_wall_datail_download_install);
                }
            }
        }
    }

    /**
     * A non-empty BT connect device counts as connected without checking the watch; otherwise the
     * application's current state decides, with a toast when disconnected.
     */
    private boolean isConnect() {
        if(!SmuuApplication.getApplication().getBTConnectDevice().equals("")) {
            return true;
        }

        //检查手表蓝牙连接状态
        if(!SmuuApplication.getApplication().getCurrConnectState()) {
            showToast(R.string.fragment_device_curr_no);
            return false;
        }
        return true;
    }

    /**
     * Created while the activity is constructed on the main thread, so its callback runs there;
     * only LOAD_NUMBER_ICONS_DATA has an action, handing the parsed list to the adapter.
     */
    private final Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == LOAD_NUMBER_ICONS_DATA) {
                LogUtils.d("wl", "WallDetailActivity mHandler LOAD_NUMBER_ICONS_DATA");
                LogUtils.d("wl", "WallDetailActivity numberIconEnList.size: " + numberIconEnList.size());
                mNumberIconsAdapter.setNumberIconsList(numberIconEnList);
                mNumberIconsAdapter.notifyItemRangeChanged(0, numberIconEnList.size());
            }
            return false;
        }
    }).get());

    /**
     * Three results lead to a new background: request 2 forwards a picked image to the system crop
     * action, request 3 reads the crop output, and request 200 with result 1004 carries the
     * ImagePicker selection from replaceBGImg. dialType is read again first because every branch
     * uses it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dialType = SmuuApplication.getApplication().getDeviceModel("dial");
        LogUtils.i("gy", "requestCode: " + requestCode +", resultCode: " + resultCode + ", dial: " + dialType);

        if (requestCode == 2) {//单图选图后传到裁剪页面
            if (data != null) {
                Uri uri = data.getData();
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.setDataAndType(uri, "image/*");//设置文件类型以及路径
                intent.putExtra("crop", "true");//设置为true
                intent.putExtra("scale", true);
                // One manufacturer always gets a 1:1 aspect; dial types "3" and "4" ask for 2:1
                // and the rest for 1:1.
                if(Build.MANUFACTURER.equals("HUAWEI")) {
                    intent.putExtra("aspectX", 1); // 输出是X方向的比例
                    intent.putExtra("aspectY", 1);
                } else if(dialType.equals("3") || dialType.equals("4")) {
                    intent.putExtra("aspectX", 2); // 输出是X方向的比例
                    intent.putExtra("aspectY", 1);
                } else {
                    intent.putExtra("aspectX", 1); // 输出是X方向的比例
                    intent.putExtra("aspectY", 1);
                }
                // Listed dial types use the same sizes as initImagePicker; "5" and unknown types
                // get 360×360 here, while initImagePicker gives unknown types 240×240.
                if(dialType.equals("1")) {
                    intent.putExtra("outputX", 240);//输出X坐标
                    intent.putExtra("outputY", 280);//输出Y坐标
                } else if(dialType.equals("2")) {
                    intent.putExtra("outputX", 240);//输出X坐标
                    intent.putExtra("outputY", 240);//输出Y坐标
                } else if(dialType.equals("3")) {
                    intent.putExtra("outputX", 368);//输出X坐标
                    intent.putExtra("outputY", 194);//输出Y坐标
                } else if(dialType.equals("4")) {
                    intent.putExtra("outputX", 320);//输出X坐标
                    intent.putExtra("outputY", 200);//输出Y坐标
                } else if(dialType.equals("6")) {
                    intent.putExtra("outputX", 386);//输出X坐标
                    intent.putExtra("outputY", 320);//输出Y坐标
                } else {
                    intent.putExtra("outputX", 360);//输出X坐标
                    intent.putExtra("outputY", 360);//输出Y坐标
                }
                intent.putExtra("return-data", false);  //设置为不返回数据
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                // From API 29 each crop writes to a new MediaStore image entry and imageUri is
                // replaced with its Uri so request 3 reads it back; older versions write to the
                // file Uri held in the field.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "TSBG.jpg");
                    values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "TSBG.jpg");
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                    imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    LogUtils.e("gy", "imageUri.getEncodedPath: " + imageUri.getPath());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }
                startActivityForResult(intent, 3);//设置跳转后标记位，onActivityResult方法会用到
            }
        } else if(requestCode == 3 && resultCode == RESULT_OK) {//裁剪完成后回调显示到Imageview上
            LogUtils.e("gy", "imageUri.getEncodedPath: " + (data != null ? data.getStringExtra(MediaStore.EXTRA_OUTPUT) : null));
            // Reads imageUri rather than the returned intent, since return-data was set to false.
            Bitmap back_bitmap = ImageDispose.getExternalFilesDirUriBitmap(this, imageUri);
            LogUtils.e("gy", "bitmap_bg getWidth: " + back_bitmap.getWidth()
                    + ", bitmap_bg getHeight: " + back_bitmap.getHeight());
            saveImgOrShowBitmap(dialType, back_bitmap);
        } else if(requestCode == 200 && data != null && resultCode == 1004){
            try {
                imageItemList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // Each selected item is decoded at outPutX×outPutY and passed on, and each call
                // overwrites the background state, so with several items the last one is kept.
                for(ImageItem imageItem : imageItemList) {
                    Bitmap back_bitmap = ImageDispose.fileAsBitmap3(imageItem.path, outPutX,
                            outPutY);
                    LogUtils.e("gy", "imageItem.path: " + imageItem.path);
                    LogUtils.e("gy", "imageItem.width: " + imageItem.width);
                    LogUtils.e("gy", "imageItem.height: " + imageItem.height);
                    saveImgOrShowBitmap(dialType, back_bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Turns a chosen background into what the next push uses. On platform "2" it updates the
     * preview and stores bgByte; elsewhere it needs reFilesDir/pic_f.png from replaceBGImg, draws
     * the foreground over the background and writes the images that replaceWallImg and the cached
     * preview read. Outside platform "2" nothing changes when picFUrl is empty or the foreground
     * file cannot be read.
     */
    public void saveImgOrShowBitmap(String dial, Bitmap back_bitmap) {
        if(back_bitmap != null) {
            if(platform.equals("2")) {
                back_bitmap = ImageDispose.combineBitmap3(back_bitmap);

                testImg2.setImageBitmap(back_bitmap);

                Glide.with(this)
                        .load(back_bitmap)
                        .fitCenter()
                        .apply(RequestOptions.bitmapTransform(transformation))
                        .into(mWallImg);

                if (!("2012".equals(code) || "2112".equals(code) || "2122".equals(code))) {
                    if ("2025".equals(code) || "2125".equals(code) || "2225".equals(code)) {
                        back_bitmap = getRotate90Bitmap(90, back_bitmap);
                    }
                } else {
                    back_bitmap = getRotate90Bitmap(-90, back_bitmap);
                }
                // Same byte form as fgByte in onClick, so replaceRTKWallImg can place the two side
                // by side in the package.
                bgByte = SaveBmpUtil.endianBigTolittle(SaveBmpUtil.notHeadBytesFromBitmap(back_bitmap));
                isRePicF = true;
            } else {
                Bitmap fg_bitmap = null;
                if (!picFUrl.isEmpty()) {
                    fg_bitmap = ImageDispose.fileAsBitmap2(reFilesDir + "/pic_f.png");
                }

                if (fg_bitmap != null) {
                    Bitmap bmp_bitmap_2 = ImageDispose.zoomBitmap2(ImageDispose.combineBitmap(back_bitmap, fg_bitmap));
                    Bitmap bmp_bitmap_3 = ImageDispose.combineBitmap2(back_bitmap);
                    back_bitmap = ImageDispose.combineBitmap(back_bitmap, fg_bitmap);
                    // The composite replaces the cached preview at filesDir/filePicName; of the
                    // two files written to reFilesDir, one is built from the composite and the
                    // other from the background alone.
                    ImageDispose.getFileFromBytesPng3(ImageDispose.getByteFromBit(back_bitmap), filesDir, filePicName);
                    ImageDispose.getFileFromBytesPng2(ImageDispose.getByteFromBit(bmp_bitmap_2), 0, reFilesDir);
                    ImageDispose.getFileFromBytesPng2(ImageDispose.getByteFromBit(bmp_bitmap_3), 1, reFilesDir);
                    setTransform(dial);
                    isRePicF = true;

                    Glide.with(this)
                            .load(back_bitmap)
                            .fitCenter()
                            .apply(RequestOptions.bitmapTransform(transformation))
                            .into(mWallImg);
                }
            }
        }
    }

    /**
     * 获取旋转角度的Bitmap
     */
    public Bitmap getRotate90Bitmap(int angle, Bitmap bitmap) {
        //旋转图片 参数
        Matrix m = new Matrix();
        // createBitmap with this matrix returns a new filtered bitmap; a turn of 90 or -90 swaps
        // width and height, so 190×232 becomes 232×190.
        m.setRotate(angle);    // 旋转angle度
        // 从original图中按照m中指定的参数获取新的bitmap
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        return bitmap;
    }


    /**
     * Sets the shape for later previews: a circle with the thin round stroke for tag "2",
     * otherwise 20-pixel rounded corners with the other stroke.
     */
    public void setTransform(String tag) {
        transformation = transformationList.get(3);
        if(tag.equals("2")) {
            transformation = transformationList.get(1);
            mWallImg.setBackgroundResource(R.drawable.stroke_wall_img2_thin);
        } else {
            mWallImg.setBackgroundResource(R.drawable.stroke_wall_img1_thin);
        }
    }

    /**
     * 申请图片读写权限，已授予则更换背景图
     */
    @AfterPermissionGranted(100)
    private void initRequiredPermission() {
        // Above API 32 reading images needs READ_MEDIA_IMAGES, earlier versions ask for
        // WRITE_EXTERNAL_STORAGE. Through @AfterPermissionGranted(100), EasyPermissions calls this
        // method again once request 100 is granted, and that second call reaches replaceBGImg.
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT > 32) {
            perms = new String[]{android.Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_write_external_storage2), 100, perms);
        } else {
            replaceBGImg();
        }
    }

    /**
     * Forwards results to EasyPermissions, which reports to the callbacks below and reruns the
     * annotated method on a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //回调方法
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // replaceBGImg runs through the @AfterPermissionGranted method.
    }

    /**
     * A denial leaves the background unchanged and shows no message.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
