/*
 * Shows a list of songs, plays them through one MediaPlayer, sends a chosen song to the Bluetooth
 * share screen, and can show a three-page guide over the screen. The list comes either ready-made
 * in the launching intent or, when that list is null, from a MediaStore query. That query runs
 * after a media-scanner broadcast, a permission result and handler messages 1 and 2, and the last
 * step rebuilds the adapter. songEnList, songIndex and isOnePlay are shared by the button handler,
 * the adapter's item clicks and the player callbacks. playSong needs the player reset to Idle
 * first, so every caller except the first-play button path calls reset() before it.
 */
package com.obveria.imfit.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.MusicListAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.MusicSongEn;
import com.obveria.imfit.en.MusicTypeEn;
import com.obveria.imfit.util.ImageDispose;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.SpaceItemDecoration;
import com.obveria.imfit.view.guideviewpage.GuideCardItem;
import com.obveria.imfit.view.guideviewpage.GuideCardPagerAdapter;
import com.obveria.imfit.view.guideviewpage.ShadowTransformer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Both the guide pager's click callback and the view onClick are handled here, so the player
 * state, list and guide frame are kept in one place.
 */
public class WatchMusicListActivity extends BaseActivity implements GuideCardPagerAdapter.OnClickListener {

    private RecyclerView mRecyclerView;
    private MusicListAdapter adapter;
    /**
     * True while the player holds no prepared song. The play button then loads the current song
     * from scratch instead of resuming. onPrepared clears it, and the error listener sets it
     * again.
     */
    private boolean isOnePlay = true;
    /**
     * True when the list comes from the device's MediaStore rather than the intent. It turns the
     * right title button into a rescan instead of opening the guide.
     */
    private boolean isSD_Data = false;
    /**
     * Index into songEnList of the song that is playing or selected. The prev and next buttons
     * keep it in range, and completion wraps it back to 0.
     */
    private int songIndex = 0;
    /**
     * This list is shared with the adapter. A MediaStore rescan refills this same object on the
     * main thread rather than replacing it.
     */
    private List<MusicSongEn> songEnList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    /**
     * The rotation loaded in initData. It is started on mCurrentIcon when playback begins or
     * resumes and cleared on pause, completion or a playSong failure.
     */
    private Animation animation2;
    private ImageView mCurrentIcon, mLastSong, mStartOrPause, mNextSong;
    private Dialog mDialog;
    private NumberProgressBar mProgressBar;
    private TextView mDownloadRatio;
    /**
     * The download folder for remote songs: the app's external files dir plus "/musicFiles/" plus
     * deviceModel. It is set on each share tap before httpDownload reads it.
     */
    private String filesDir;
    private FrameLayout mPointFrame;
    private ViewPager mViewPager;
    private GuideCardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Backgrounds for the three guide cards. Their length sets the page count and the last-page
     * test in guideAdapterOnClick, so the two foreground arrays in initData must have the same
     * length.
     */
    private int[] bg_imgs = {R.drawable.bg_music_list_vp1, R.drawable.bg_music_list_vp2, R.drawable.bg_music_list_vp3};
   /**
    * fileDataName and fileDataPath hold the file of the song last chosen for sharing. httpDownload
    * copies the path when it starts, so a later tap cannot change where that download's share
    * points.
    */
   private String deviceModel,fileDataName="",fileDataPath="";;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        initTitleBarView();
        initView();
        initData();

    }

    /**
     * Teardown order matters: tagged downloads are cancelled before their callbacks can touch the
     * dialog, and the handler is cleared last. That drops a pending 4-second scan timeout and any
     * queued message 1 or 2, which could otherwise run after the player is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests tagged with this activity, which httpDownload sets, are cancelled.
        OkGo.getInstance().cancelTag(this);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mediaPlayer.release();
        if (scanReceiver != null) {
            unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Finds the player bar and guide views and sets up the title bar from the base class. The
     * three transport buttons route to onClick.
     */
    private void initView() {

        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.activity_music_list_title);
        mPointFrame = findViewById(R.id.point_frame);
        mRecyclerView = findViewById(R.id.recyclerView);
        mCurrentIcon = findViewById(R.id.currentIcon);
        mLastSong = findViewById(R.id.lastSong);
        mLastSong.setOnClickListener(this::onClick);
        mStartOrPause = findViewById(R.id.startOrPause);
        mStartOrPause.setOnClickListener(this::onClick);
        mNextSong = findViewById(R.id.nextSong);
        mNextSong.setOnClickListener(this::onClick);
        mViewPager = findViewById(R.id.viewPager);
    }

    /**
     * Builds the guide pager, the unshown download dialog and the player listeners. It then
     * chooses the list source from the intent bundle.
     */
    private void initData() {
        String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        // isGuide is true when the device code is none of the four listed values. The guide frame
        // is then hidden, and so is the left icon that reopens it.
        boolean isGuide = !deviceCode.equals("1008") && !deviceCode.equals("2010")&& !deviceCode.equals("2110")&& !deviceCode.equals("2011");
        if (isGuide || !SmuuApplication.getApplication().isShowMusicGuide()) {
            mPointFrame.setVisibility(View.GONE);
        }
        int[] cip_imgs = {R.drawable.guide_c1, R.drawable.guide_c2, R.drawable.guide_c3};
        int[] eng_imgs = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

        mCardAdapter = new GuideCardPagerAdapter(this);
        mCardAdapter.setOnClickListener(this);
        // The foreground images depend on whether the system language contains "zh". In either
        // case card i pairs bg_imgs[i] with the i-th foreground, for example bg_music_list_vp1
        // with guide_c1 or guide1.
        if (SystemUtil.getSystemLanguage().contains("zh")) {
            for (int i = 0; i < bg_imgs.length; i++) {
                mCardAdapter.addCardItem(new GuideCardItem(bg_imgs[i], cip_imgs[i]));
            }
        } else {
            for (int i = 0; i < bg_imgs.length; i++) {
                mCardAdapter.addCardItem(new GuideCardItem(bg_imgs[i], eng_imgs[i]));
            }
        }

        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);

        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // A limit of 3 keeps all three cards alive, so the shadow transformer never works on a
        // page that has not been created.
        mViewPager.setOffscreenPageLimit(3);

        // Passing false only inflates the layout and builds the dialog without showing it. This
        // must run before any download calls showProgressDialog(true, …).
        showProgressDialog(false, 1);
        deviceModel = SmuuApplication.getApplication().getDeviceModel("dial");
        animation2 = AnimationUtils.loadAnimation(WatchMusicListActivity.this, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation2.setInterpolator(lin);

        // The completion and error listeners below are attached to this instance. They must be set
        // before any playSong call.
        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        stopSongListener();
        palyErorrListener();

        // With no bundle, songEnList stays empty and no adapter is made. The transport buttons
        // then do nothing because of the size check in onClick.
        Bundle bundle = getIntent().getBundleExtra("musicList_en_bundle");
        if (bundle != null) {
            MusicTypeEn en = (MusicTypeEn) bundle.getSerializable("musicList_en");
            // A null song list marks local mode. Songs are found by scanning, and the right button
            // becomes a refresh.
            if (en.getMusicSongEns() == null) {
                isSD_Data = true;
                mLeft_icon.setVisibility(View.VISIBLE);
                if (isGuide) mLeft_icon.setVisibility(View.GONE);
                mRight.setText(R.string.activity_watch_music_list_refresh);
                // From API 33 (TIRAMISU), reading other apps' audio needs READ_MEDIA_AUDIO. Older
                // versions go straight to the scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launcher.launch("android.permission.READ_MEDIA_AUDIO");
                } else {
                    sendBroadcast();
                }
            } else {
                songEnList = en.getMusicSongEns();
                setRightImg(R.drawable.icon_help);
                initAdapter();
            }
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. If permission is denied nothing happens and the list stays empty.
     */
    private final ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            sendBroadcast();
        }
    });

    /**
     * Registers the receiver, then fires the scanner-finished broadcast itself so the receiver
     * runs the query. A 4-second timeout (message 0) removes the receiver and shows an error if no
     * scan result has arrived by then.
     */
    private void sendBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        intentFilter.addDataScheme("file");
        // One receiver instance is reused for every refresh, so onDestroy and the timeout only
        // have one object to unregister.
        if (scanReceiver == null) {
            scanReceiver = new ScanSdFilesReceiver();
        }
        registerReceiver(scanReceiver, intentFilter);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
        try {
            sendBroadcast(intent);
        } catch (SecurityException e) {
            // The scanner broadcast is reserved for the system, so MediaStore is queried directly.
            isMediaScannerFinished = true;
            handler.sendEmptyMessage(1);
        }
        // When the SecurityException path has already set isMediaScannerFinished, this timeout
        // finds the flag true and does nothing.
        handler.sendEmptyMessageDelayed(0, 4000);

    }

    /**
     * Built during activity construction on the main thread, so its messages and posted runnables
     * run on the main thread. That allows the worker in searchAllDirectory to hand results back
     * through it. Message 0 is the scan timeout, 1 starts the MediaStore query, and 2 rebuilds the
     * list.
     */
    private final Handler handler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (!isMediaScannerFinished) {
                    if (scanReceiver != null) {
                        unregisterReceiver(scanReceiver);
                        scanReceiver = null;
                        // The toast only appears if the receiver was still registered, so a second
                        // timeout after a refresh stays silent.
                        showToast(R.string.fragment_server_data_erorr);
                    }

                }
            } else if (msg.what == 1) {
                searchAllDirectory();
            } else if (msg.what == 2) {
                initAdapter();
            } else {
                // Returning false for unknown codes lets the Handler fall through to its own
                // handleMessage.
                return false;
            }
            return true;
        }
    }).get());
    /**
     * Set by the receiver or by the SecurityException fallback. Checked only by the message-0
     * timeout.
     */
    private boolean isMediaScannerFinished = false;
    private ScanSdFilesReceiver scanReceiver;

    /**
     * Creates a fresh adapter over songEnList each time it runs, after a rescan or for an intent
     * list. It also installs the item click handler that either plays or shares a song.
     */
    private void initAdapter() {
        adapter = new MusicListAdapter(WatchMusicListActivity.this, songEnList);
        // One span, orientation 1 (vertical), not reversed: a plain single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 1, 1, false));
        // The decoration is added only once, because each rescan calls this method again and every
        // added decoration adds more spacing.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(WatchMusicListActivity.this, 5, 0));
        }
        mRecyclerView.setAdapter(adapter);

        adapter.setMusicListItemOnClickListener(new MusicListAdapter.MusicListItemOnClickListener() {
            public void OnClick(View view, int position, MusicSongEn en, boolean flag) {

                // flag true means play the item, false means share it. The adapter decides which
                // based on what was tapped.
                if (flag) {
                    // playSong needs the player in Idle. songIndex is set after the call, but
                    // prepareAsync returns at once, so onPrepared still reads the new index.
                    mediaPlayer.reset();
                    playSong(en.getMusic_url());
                    songIndex = position;

                    // The string "null" as an icon marks a song found on the device (see
                    // searchAllDirectory). Those songs show the launcher icon and are shared
                    // straight from their stored path.
                    if (en.getMusic_icon().equals("null")) {
                        Glide.with(WatchMusicListActivity.this)
                                .load(R.mipmap.ic_launcher_round)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(mCurrentIcon);
                    } else {
                        Glide.with(WatchMusicListActivity.this)
                                .load(en.getMusic_icon())
                                .placeholder(R.drawable.bg_music_item_icon2)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(mCurrentIcon);
                    }
                    mStartOrPause.setImageResource(R.drawable.music_pause);
                    adapter.setRefreshPosition(songIndex);
                    adapter.notifyDataSetChanged();

                } else {
                    if (en.getMusic_icon().equals("null")) {
                        shareBT(en.getMusic_url());
                    } else {
                        String[] fileUrl=en.getMusic_url().split("/");
                        String fileName=en.getMusic_name();
                        filesDir=getExternalFilesDir(null).getPath()+"/musicFiles/"+deviceModel;
                        // The name and path fields are updated on each tap whose URL splits into
                        // segments. getName() keeps only
                        // the last path segment: a music name "a/b" gives "b.mp3" and the path
                        // filesDir + "/b.mp3".
                        if (fileUrl.length>0){
                            fileDataName=new File(fileName+".mp3").getName();
                            LogUtils.i("wl","fileDataName: "+fileDataName);
                            fileDataPath=filesDir+"/"+fileDataName;
                            LogUtils.i("wl","fileDataPath: "+fileDataPath);
                        }
                        // A song already downloaded to fileDataPath is shared directly. Otherwise
                        // the dialog is shown and the download's onSuccess shares it.
                        if (new File(fileDataPath).exists()){
                            shareBT(fileDataPath);
                        }else {
                            showProgressDialog(true, 2);
                            httpDownload(en.getMusic_url(),fileDataName);
                        }
                    }

                }
            }
        });


    }

    /**
     * 分享蓝牙
     */
    public void shareBT(String path) {

        //文件路径
        File file = new File(path);
        Uri fileUri;
        if (Build.VERSION.SDK_INT < 24) {
            fileUri = Uri.fromFile(file);
        } else {
            fileUri = FileProvider.getUriForFile(getApplicationContext(), "com.obveria.imfit.fileprovider", file);
        }

        // Integer division floors the size, so 5,500,000 bytes logs as "5 MB" and anything under 1
        // MiB logs "0 MB".
        Log.i("gy_view", "fileSize: " + file.length() / (1024 * 1024) + " MB");
        Log.e("gy_view", "fileUri: " + fileUri);
        sendFile(fileUri, "");
    }

    /**
     * Targets the Bluetooth OPP launcher component directly, so no chooser appears. If that
     * component is not installed, startActivity throws ActivityNotFoundException, which this
     * method does not catch.
     */
    public void sendFile(Uri fileUri, String type) {

        Log.e("bt", "filePath: " + fileUri.getEncodedPath());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        ComponentName comp = new ComponentName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
        intent.setComponent(comp);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
      startActivity(intent);
    }

    /**
     * The inflated dialog layout. showProgressDialog(false, …) creates it and the show path sets
     * it as the dialog content.
     */
    View view = null;



    /**
     * Registered for ACTION_MEDIA_SCANNER_FINISHED with the "file" data scheme. Its only job is to
     * mark the scan done and queue message 1, which starts the MediaStore query.
     */
    private class ScanSdFilesReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_MEDIA_SCANNER_FINISHED.equals(intent.getAction())) {
                Log.i("gy_veiw", "ACTION_MEDIA_SCANNER_FINISHED 扫描完毕");
                isMediaScannerFinished = true;
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Running count of media files seen by scanDirNoRecursion. It is never reset, so repeated
     * scans add to it.
     */
    int num = 0;

    @Override
    public void guideAdapterOnClick(int pos, GuideCardItem item, View view, int type) {
        if (type == 0) {
            if (pos == bg_imgs.length - 1) {
                mPointFrame.setVisibility(View.GONE);
            } else {
                // On card 0 this asks for item -1, which ViewPager clamps to 0, so the pager stays
                // on the first card.
                mViewPager.setCurrentItem(pos - 1);
            }
        } else {
            if (pos == bg_imgs.length - 1) {
                SmuuApplication.getApplication().setShowMusicGuide(false);
                mPointFrame.setVisibility(View.GONE);
            } else {
                mViewPager.setCurrentItem(pos + 1);
            }
        }

    }

    @Override
    public void onClick(View view) {

        if (view == mLeft) {
            mediaPlayer.reset();
            finish();
        } else if (view == mLeft_icon) {
            mViewPager.setCurrentItem(0);
            mPointFrame.setVisibility(View.VISIBLE);
        } else if (view == mRight) {
            // In local mode this rescans the device. Otherwise the right button reopens the guide
            // at the first card.
            if (isSD_Data) {
                sendBroadcast();
            } else {
                mViewPager.setCurrentItem(0);
                mPointFrame.setVisibility(View.VISIBLE);
            }
        } else if (songEnList.size() > 0) {
            if (view == mLastSong) {
                mediaPlayer.reset();

                // At index 0, "previous" replays the first song instead of wrapping. For example,
                // with index 0 the same song restarts.
                if (songIndex > 0) {
                    songIndex -= 1;
                    playSong(songEnList.get(songIndex).getMusic_url());
                } else {
                    playSong(songEnList.get(songIndex).getMusic_url());
                }
                if (songEnList.get(songIndex).getMusic_icon().equals("null")) {
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher_round)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mCurrentIcon);
                } else {
                    Glide.with(this)
                            .load(songEnList.get(songIndex).getMusic_icon())
                            .placeholder(R.drawable.bg_music_item_icon2)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mCurrentIcon);
                }
                adapter.setRefreshPosition(songIndex);
                adapter.notifyDataSetChanged();
            } else if (view == mNextSong) {
                mediaPlayer.reset();
                // At the last index, "next" replays that song. Only the completion listener wraps
                // back to 0.
                if (songIndex < songEnList.size() - 1) {
                    songIndex += 1;
                    playSong(songEnList.get(songIndex).getMusic_url());
                } else {
                    playSong(songEnList.get(songIndex).getMusic_url());
                }
                if (songEnList.get(songIndex).getMusic_icon().equals("null")) {
                    Glide.with(this)
                            .load(R.mipmap.ic_launcher_round)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mCurrentIcon);
                } else {
                    Glide.with(this)
                            .load(songEnList.get(songIndex).getMusic_icon())
                            .placeholder(R.drawable.bg_music_item_icon2)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mCurrentIcon);
                }
                adapter.setRefreshPosition(songIndex);
                adapter.notifyDataSetChanged();
            } else if (view == mStartOrPause) {
                if (!mediaPlayer.isPlaying()) {
                    mStartOrPause.setImageResource(R.drawable.music_pause);
                    // The player is Idle here, either new or reset by the error listener, so
                    // playSong can be called without a reset.
                    if (isOnePlay) {
                        if(songEnList.get(songIndex).getMusic_icon().equals("null")){
                            Glide.with(this)
                                    .load(R.mipmap.ic_launcher_round)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mCurrentIcon);
                        }else {
                            Glide.with(this)
                                    .load(songEnList.get(songIndex).getMusic_icon())
                                    .placeholder(R.drawable.bg_music_item_icon2)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mCurrentIcon);
                        }
                        playSong(songEnList.get(songIndex).getMusic_url());
                    } else {
                        // A prepared but paused song resumes from where it stopped.
                        mCurrentIcon.startAnimation(animation2);
                        mediaPlayer.start();
                    }

                } else {
                    mCurrentIcon.clearAnimation();
                    mStartOrPause.setImageResource(R.drawable.music_start);
                    mediaPlayer.pause();
                }
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the guide overlay, and only a second press reaches the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPointFrame.getVisibility() == View.VISIBLE) {
            mPointFrame.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听音乐播放完毕，自动播放下一首
     */
    private void stopSongListener() {
        // The player's completion callback moves on to the next song. When a song ends at the last
        // index, songIndex wraps back to 0: with three songs, index 2 becomes 3 and is then reset
        // to 0.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                songIndex += 1;
                if (songIndex >= songEnList.size()) songIndex = 0;

                mCurrentIcon.clearAnimation();
                // Reset returns the player from PlaybackCompleted to Idle, which playSong
                // requires.
                mediaPlayer.reset();
                Glide.with(WatchMusicListActivity.this)
                        .load(songEnList.get(songIndex).getMusic_icon())
                        .placeholder(R.drawable.bg_music_item_icon2)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mCurrentIcon);
                adapter.setRefreshPosition(songIndex);
                adapter.notifyDataSetChanged();
                playSong(songEnList.get(songIndex).getMusic_url());
            }
        });

    }

    /**
     * The caller must have reset the player to Idle. prepareAsync() returns at once, and playback
     * starts in onPrepared. The listeners are replaced on every call. Exceptions are logged and
     * the start icon is restored, and the same player is returned either way.
     */
    public MediaPlayer playSong(String path) {
        try {
            // setDataSource throws unless the player is Idle. The catch below then restores the
            // start icon.
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();//准备异步加载
            // The listeners are attached after prepareAsync. MediaPlayer delivers its events
            // through the looper of the thread that created it (here the main thread), so none can
            // arrive before this method returns.
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    LogUtils.d("gy", "mediaPlayer percent: " + percent);

                    Glide.with(WatchMusicListActivity.this)
                            .load(songEnList.get(songIndex).getMusic_icon())
                            .placeholder(R.drawable.bg_music_item_icon2)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mCurrentIcon);
                    // Each buffering update shows a toast of the string followed by the
                    // percentage, for example the buffering text then "50 %".
                    showToast(getString(R.string.activity_music_list_buffering) + percent + " %");
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    // From here on the play button resumes this player instead of loading the song
                    // again.
                    isOnePlay = false;
                    mCurrentIcon.startAnimation(animation2);
                    // Only device songs set the pause icon here. Callers of the list-item path set
                    // it themselves before preparing.
                    if (songEnList.get(songIndex).getMusic_icon().equals("null")) {
                        mStartOrPause.setImageResource(R.drawable.music_pause);
                    }

                }
            });


        } catch (Exception e) {
            LogUtils.e("gye", "mediaPlayer Exception: " + e.getMessage());
            e.printStackTrace();
            // Posted so it lands after the caller's own icon update.
            mStartOrPause.post(() -> {
                mCurrentIcon.clearAnimation();
                mStartOrPause.setImageResource(R.drawable.music_start);
            });
        }

        return mediaPlayer;
    }


    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener and advance. A local song stops and shows the start icon. A remote song is reset;
     * one that had started playing loads its URL once more, and one that never started stops and
     * shows the start icon, so the play button loads it again.
     */
    public void palyErorrListener() {
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (songEnList.get(songIndex).getMusic_icon().equals("null")) {
                    showToast( "播放失败!");
                    mStartOrPause.setImageResource(R.drawable.music_start);
                    mediaPlayer.reset();

                    return true;
                } else {
                    showToast(R.string.activity_http_failed);
                    mediaPlayer.reset();
                    if (!isOnePlay) {
                        isOnePlay = true;
                        // isOnePlay is set to true before the retry. A second error before the
                        // retry prepares then finds it true and stops on the start icon instead of
                        // retrying without end.
                        playSong(songEnList.get(songIndex).getMusic_url());
                    } else mStartOrPause.setImageResource(R.drawable.music_start);
                    return true;
                }


            }
        });
    }

    /**
     * isShow false builds the dialog, its layout, progress bar and ratio text. isShow true shows
     * that dialog at the bottom of the screen, and it cannot be dismissed by touching outside.
     */
    private void showProgressDialog(boolean isShow, int type) {
        if (!isShow) {
            view = LayoutInflater.from(WatchMusicListActivity.this).inflate(R.layout.dialog_push_music, null);
            mDialog = new AlertDialog.Builder(WatchMusicListActivity.this).create();
            mProgressBar = view.findViewById(R.id.progressBar);
            mDownloadRatio = view.findViewById(R.id.downloadRatio);

        } else {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            // Set after show(). AlertDialog installs its own content while it is first shown, so a
            // layout set earlier would be replaced.
            mDialog.setContentView(view);
        }

    }

    /**
     * Downloads url into filesDir/fileName, the same file fileDataPath names, and shares it when
     * done. The request is tagged with the activity so onDestroy can cancel it.
     */
    private void httpDownload( String url,String fileName) {
        String finalFileDataPath = fileDataPath;
        OkGo.<File>get(url)
                .tag(this)
                .headers("content-type", "application/octet-stream")
                .headers("Accept-Encoding", "compress")
                .execute(new FileCallback(filesDir,fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        //文件下载成功
                        LogUtils.d("wl", "下载完成 httpDownload onSuccess");

                        // The bar and text are reset before dismissing, so the next download
                        // starts from an empty bar.
                        mDownloadRatio.setText(R.string.fragment_smart_tuing_text);
                        mProgressBar.setMax(100);
                        mProgressBar.setProgress(0);

                        mDialog.dismiss();
                        shareBT(finalFileDataPath);

                    }

                    @Override
                    public void onError(Response<File> response) {
                        LogUtils.d("wl", "WatchMusicListActivity 下载出错 httpDownload onError");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A 404 shows the server-data message, and every other failure
                                // shows the generic download error. Either way the dialog closes
                                // and nothing is shared.
                                if (response.code() == 404) {
                                    showToast(R.string.fragment_server_data_erorr);
                                } else {
                                    showToast(R.string.firmware_activity_down_error);
                                }
                                mDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        String downloadLength = Formatter.formatFileSize(getApplicationContext(), progress.currentSize);
                        String totalLength = Formatter.formatFileSize(getApplicationContext(), progress.totalSize);
                        String downloadSpeed = Formatter.formatFileSize(getApplicationContext(), progress.speed);

                        mDownloadRatio.setText(R.string.firmware_activity_downloading);
                        // A maximum of 10000 gives hundredth-of-a-percent steps: a fraction of
                        // 0.4567 sets progress to 4567, or 45.67%.
                        mProgressBar.setMax(10000);
                        mProgressBar.setProgress((int) (progress.fraction * 10000));

                        LogUtils.d("wl", "httpDownloadWallFile download / total: " + downloadLength + " / " + totalLength);
                        LogUtils.d("wl", "httpDownloadWallFile speed: " + String.format(Locale.ENGLISH, "%s/s", downloadSpeed));
                        LogUtils.d("wl", "httpDownloadWallFile progress: " + (int) (progress.fraction * 10000));
                    }
                });
    }

    /**
     * Reads the song bytes from the path when none are passed in, then only logs their length, or
     * an error when they are null or empty.
     */
    private void pushTOD(String modelXiang, byte[] music_data) {
        if (music_data == null) {
            music_data = ImageDispose.getByteFromPath2(modelXiang);
        }
        if (music_data != null && music_data.length > 0) {
            LogUtils.i("ts", "music_data.length: " + music_data.length);
        } else LogUtils.e("tse", "---music_data is null!");
    }

    /**
     * Returns the application's current connection state. When it is false it also shows a "not
     * connected" toast.
     */
    private  boolean isConnect() {
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            showToast(R.string.fragment_device_curr_no);
            return false;
        } else {
            return true;
        }
    }

    public void searchAllDirectory() {
        // The worker fills its own list, which replaces the contents of songEnList on the main
        // thread. The adapter is rebuilt only when message 2 arrives.
        final List<MusicSongEn> foundList = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuffer stringBuffer = new StringBuffer();
                // Only the display name and full path are read. The path becomes the song's URL
                // for playback and sharing.
                String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA};
                String sortOrder = MediaStore.Audio.Media.DISPLAY_NAME;
                // MediaColumns.DISPLAY_NAME 指的是：XXX.mp3等， Media.DATA指的是 /mnt/sdcard/music/XXX.mp3等
                Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, sortOrder);
                // With no cursor, the worker ends without posting, so the list and adapter stay as
                // they were.
                if (cursor == null) {
                    return;
                }

                while (cursor.moveToNext()) {
                    final String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    final String dataName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    LogUtils.d("gy", "displayName: " + displayName);
                    // Paths already taken are appended to stringBuffer, and a row is skipped when
                    // its path already appears in that text. Only paths ending in lowercase ".mp3"
                    // are kept.
                    if (!stringBuffer.toString().contains(dataName) && dataName.endsWith(".mp3")) {
                        MusicSongEn en = new MusicSongEn();
                        en.setMusic_name(displayName);
                        en.setMusic_url(dataName);
                        en.setMusic_songer("unknown");
                        en.setMusic_lyric("null");
                        // The "null" icon is the marker the rest of the activity uses to treat a
                        // song as a local file.
                        en.setMusic_icon("null");
                        foundList.add(en);

                        stringBuffer.append(dataName);
                    }
                }
                cursor.close();
                // songEnList is only touched on the main thread, here and in the adapter, so the
                // worker never changes it while it is in use.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        songEnList.clear();
                        songEnList.addAll(foundList);
                        handler.sendEmptyMessage(2);
                    }
                });

            }
        }).start();


    }

    /**
     * A breadth-first walk using a queue instead of recursion. It adds to num for each file ending
     * in .mp3 or .mp4, all lowercase or all uppercase, so a mixed-case name such as ".Mp3" is not
     * counted.
     */
    public void scanDirNoRecursion(String dir) {
        LinkedList<File> fileList = new LinkedList<>();
        File file = new File(dir);
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                fileList.add(files[i]);
            } else if (files[i].getName().endsWith(".mp3") || files[i].getName().endsWith(".mp4") || files[i].getName().endsWith(".MP3") || files[i].getName().endsWith(".MP4")) {
                LogUtils.d("gy", "filePath 0: " + files[i].getAbsolutePath());
                num++;

            }
        }

        while (!fileList.isEmpty()) {
            File file0 = fileList.removeFirst();
            if (file0.isDirectory()) {
                File[] fileArr = file0.listFiles();
                // Unreadable folders return null from listFiles and are skipped. The first
                // listing, of dir itself, has no such check.
                if (fileArr == null)
                    continue;
                for (int i = 0; i < fileArr.length; i++) {
                    if (fileArr[i].isDirectory()) {
                        fileList.add(fileArr[i]);
                    } else if (fileArr[i].getName().endsWith(".mp3") || fileArr[i].getName().endsWith(".mp4") || fileArr[i].getName().endsWith(".MP3") || fileArr[i].getName().endsWith(".MP4")) {
                        LogUtils.d("gy", "filePath 1: " + fileArr[i].getAbsolutePath());
                        num++;

                    }
                }
            } else {
                if (file0.getName().endsWith(".mp3") || file0.getName().endsWith(".mp4") || file0.getName().endsWith(".MP3") || file0.getName().endsWith(".MP4")) {
                    LogUtils.d("gy", "filePath 2: " + file0.getAbsolutePath());
                    num++;

                }

            }

        }
    }
}
