/*
 * Runs a GPS-tracked outdoor workout screen. A short spoken countdown plays first, then a map
 * draws the route as location fixes arrive, and distance, pace, steps and calories are worked out
 * from each accepted segment. Each accepted fix is saved as a per-point row through SQLiteUtil. It
 * is also condensed into a comma-separated snapshot kept on the application object, which initData
 * reads back to resume an unfinished session and saveSportsData turns into a summary row. The
 * location listener is attached only when the countdown finishes, so tracking starts after it; a
 * long press on stop saves and finishes the activity.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.CircleBarView;

import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.text.ParseException;
import java.util.Date;

/**
 * Click and long-click handling are single methods that branch on which view fired, so each new
 * control needs a branch comparing against its field.
 */
public class SportsGDActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private MapView mGdMap;
    private AMap gd_aMap = null;
    public com.amap.api.location.AMapLocationClient mLocationClient = null;//声明AMapLocationClient类对象
    public com.amap.api.location.AMapLocationClientOption mLocationOption = null;//声明AMapLocationClientOption对象

    public com.amap.api.maps.model.PolylineOptions mPolylineOptions = null;//声明移动的路径
    public com.amap.api.maps.model.PolylineOptions mPolylineOptions2 = null;//声明移动的路径(虚线)
    public com.amap.api.maps.model.MarkerOptions markerOptions = null;//起点图标

    /**
     * Last point the track was drawn to. It is null until the first nonzero fix arrives, and every
     * drawn segment, green or gray, starts from it and then moves it forward.
     */
    private com.amap.api.maps.model.LatLng oldLatLng = null;

    private TextView mGpsDesc;

    private TextView mGpsStatusDesc;

    private com.google.android.material.floatingactionbutton.FloatingActionButton mHistory;

    private TextView mTemrTxt;
    private RelativeLayout mMapLayout;
    private RelativeLayout mStartLayout;

    private ImageButton mMaxDrawer;

    private ImageButton mMixDrawer;
    private TextView mDistance;
    private TextView mDistanceUnit;
    private TextView mPace;
    private TextView mStepNum;
    private TextView mCalories;
    private TextView mDistance2;
    private TextView mRunNumUnit2;

    private ImageButton mLockTrue;
    private ImageButton mLock;
    private CircleBarView mProgressBarLock;
    private ImageButton mPause;
    private CircleBarView mProgressBarStop;
    private ImageButton mStop;
    private ImageButton mStart;
    private ImageButton mVoice;

    private Chronometer mRunTime;

    private Chronometer mRunTime2;

    private android.widget.LinearLayout mMaxInfo;
    private android.widget.LinearLayout mMixInfo;
    private android.widget.ImageView mGpsSignal0;
    private android.widget.ImageView mGpsSignal1;
    private android.widget.ImageView mGpsSignal2;
    private android.widget.ImageView mGpsSignal3;

    /**
     * The four signal bars in the order built in initView. The listener colors the first n
     * orange-red and the rest gray, so array order decides which bars look lit.
     */
    private android.widget.ImageView[] gpsImgs;

    private com.amap.api.maps.model.MyLocationStyle myLocationStyle;

    private String deviceMac = "";
    private String userId = "";
    private String weight = "";

    /**
     * Session start in the Y_M_dHms format. It keys every saved row and the snapshot; on resume it
     * is replaced by the stored start so new points join the same session.
     */
    private String startTime = "";

    /**
     * Fixed at "1" here and written as the first field of every snapshot and of every saved row.
     */
    private String sportMode = "1";

    /**
     * Snapshot read once in initData. Empty means a new session; otherwise its fields are mode,
     * start time, elapsed milliseconds, distance in km, calories and total steps.
     */
    private String sportsDatas = "";

    /**
     * Three-second countdown that ticks every second. It is started in initView, and its listener
     * drives the pre-start screen and later attaches location updates.
     */
    private in.xiandan.countdowntimer.CountDownTimerSupport mTimer = new in.xiandan.countdowntimer.CountDownTimerSupport(3000, 1000);
    /**
     * Elapsed chronometer milliseconds captured on pause, used on resume to rebase the
     * chronometers so paused time is not counted.
     */
    private long mPauseTime = 0;
    private boolean isOpenVoice = false;//是否开启了语音播放
    private boolean isPause = false;
    /**
     * Total accepted distance in kilometres. It stays metric; only the displayed text is converted
     * when the unit setting is miles.
     */
    private float distanceAll = 0.0f;
    private android.widget.LinearLayout mAllBtnLayout;

    /**
     * Wall-clock milliseconds when the latest long press began, compared on finger release to
     * decide whether lock or stop completes at once.
     */
    public long startTimeSS = 0;

    private android.widget.RelativeLayout mLockTrueBtnLayout;
    private android.widget.RelativeLayout mLockBtnLayout;

    private android.widget.RelativeLayout mStopBtnLayout;

    private android.widget.RelativeLayout mPauseBtnLayout;

    private android.widget.RelativeLayout mStartBtnLayout;

    private android.widget.RelativeLayout mVoiceBtnLayout;
    /**
     * Counts location callbacks that arrive while not paused. Only even values run the track
     * logic, so every other such fix is considered.
     */
    private int index = 0;

    /**
     * Chronometer reading parsed at the last green segment, so the next segment's duration is
     * measured from it.
     */
    private float oldRunTime = 0;

    /**
     * Running step total, summed from per-segment estimates and restored from the snapshot on
     * resume.
     */
    private int allStep = 0;

    /**
     * Decremented on each countdown tick; the number and its animation are shown only while it is
     * above zero, so at most three numbers appear.
     */
    private int millIndex = 3;


    /**
     * 初始化语音播放：
     */
    private void initTTS() {
        // Engine setup is asynchronous, so pitch, rate and language are applied only inside onInit
        // after success, and the first countdown number "3" is spoken there once the engine is
        // ready.
        mTextToSpeech = new TextToSpeech(SportsGDActivity.this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {//如果打开
                    mTextToSpeech.setPitch(1.2f);//设置音调的高低
                    mTextToSpeech.setSpeechRate(1.5f);
                    // Any system language containing "zh" selects Chinese; every other language
                    // uses English.
                    if (!com.obveria.imfit.util.SystemUtil.getSystemLanguage().contains("zh")) {
                        mTextToSpeech.setLanguage(java.util.Locale.ENGLISH);//英文
                    } else {
                        mTextToSpeech.setLanguage(java.util.Locale.CHINESE);//中文
                    }
                    startVoice("3");
                } else {
                    com.obveria.imfit.util.LogUtils.e("gye", "Device does not support or data is lost 设备不支持或数据丢失");
                }
            }
        });

    }

    public TextToSpeech mTextToSpeech = null;

    /**
     * Receives each fix once onFinish has attached it. It places the start marker on the first
     * usable fix and updates the signal bars and location mode on every fix. When not paused, it
     * extends the track and recomputes the displayed and saved figures.
     */
    public com.amap.api.location.AMapLocationListener mLocationListener = new com.amap.api.location.AMapLocationListener() {
        @Override
        public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
            if (null == aMapLocation) {
                return;
            }

            // Accuracy radius in metres, used both to grade the signal bars and to reject track
            // points worse than 20 m unless the client is in device-sensor mode.
            float gps_precision = aMapLocation.getAccuracy();//获取精度信息
            double alt = aMapLocation.getAltitude();//获取海拔

            int type = aMapLocation.getGpsAccuracyStatus();//获取当前 GPS 状态
            com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            // First usable fix marks the start on the map and saves a row with all figures "0", so
            // the session's starting coordinate is stored before any movement.
            if (oldLatLng == null) {
                com.obveria.imfit.util.LogUtils.i("gy", "oldLatLng is null");
                if (latLng.latitude != 0 && latLng.longitude != 0) {//屏蔽位置为0的位置点
                    //在地图上添加起点laoction图标
                    markerOptions.position(latLng);
                    gd_aMap.addMarker(markerOptions);
                    oldLatLng = latLng;

                    com.obveria.imfit.db.SQLiteUtil sqLiteUtil = new com.obveria.imfit.db.SQLiteUtil(getApplicationContext());
                    com.obveria.imfit.en.SportsMoveDataEn sportsMoveDataEn = new com.obveria.imfit.en.SportsMoveDataEn();
                    // Empty ids are stored as "000000" so rows always carry a value; the same
                    // defaults apply to every saved row and to the summary.
                    sportsMoveDataEn.userId = userId.equals("") ? "000000" : userId;
                    sportsMoveDataEn.deviceId = deviceMac.equals("") ? "000000" : deviceMac;
                    sportsMoveDataEn.sportMode = sportMode;
                    sportsMoveDataEn.startTime = startTime;

                    // Seconds since epoch of the session start, not of this fix, so every row of
                    // one session carries the same timestamp.
                    sportsMoveDataEn.timestamp = String.valueOf(getTimeStamp2(sportsMoveDataEn.startTime));//时间戳
                    sportsMoveDataEn.sportsTime = "0";
                    sportsMoveDataEn.distance = "0";
                    sportsMoveDataEn.calories = "0";
                    sportsMoveDataEn.stepNum = "0";
                    sportsMoveDataEn.stepFreq = "0";
                    sportsMoveDataEn.heartRate = "0";
                    sportsMoveDataEn.speed = "0";
                    sportsMoveDataEn.pace = "0";
                    sportsMoveDataEn.pa = "0";
                    sportsMoveDataEn.altitude = "0";
                    sportsMoveDataEn.lat = String.valueOf(latLng.latitude);
                    sportsMoveDataEn.lng = String.valueOf(latLng.longitude);
                    sqLiteUtil.saveSportsData(sportsMoveDataEn);
                }
            }

            // Status -1 shows the no-signal text, grays all bars and switches the client to
            // device-only mode; any other status returns it to high-accuracy mode. In both
            // branches the options are reapplied and the client is stopped and restarted on every
            // fix.
            if (type == -1) {
                mGpsStatusDesc.setVisibility(View.VISIBLE);
                mGpsStatusDesc.setText(com.obveria.imfit.R.string.activity_sport_gps_status_no);
                for (int i = 0; i < gpsImgs.length; i++) {
                    gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.gray));
                }

                mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Device_Sensors);//设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
                mLocationOption.setLocationPurpose(com.amap.api.location.AMapLocationClientOption.AMapLocationPurpose.Sport);//设置场景，运动模式
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();

                // Pace is blanked while there is no signal; it is written again only by a later
                // counted segment.
                mPace.setText("- -");
            } else {
                mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                mLocationOption.setLocationPurpose(com.amap.api.location.AMapLocationClientOption.AMapLocationPurpose.Sport);//设置场景，运动模式
                //设置定位参数
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();

                //获取GPS状态变化。
                if (type == 0) {
                    // Status 0 shows its text and lights only the first bar.
                    mGpsStatusDesc.setVisibility(View.VISIBLE);
                    mGpsStatusDesc.setText(com.obveria.imfit.R.string.activity_sport_gps_status_0);
                    for (int i = 0; i < gpsImgs.length; i++) {
                        if (i < 1) {
                            gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.orangered));
                        } else {
                            gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.gray));
                        }
                    }
                } else if (type == 1) {
                    // Status 1 hides the text, then grades by accuracy: up to 10 m lights all four
                    // bars, over 10 up to 30 m lights two, over 30 m lights one and shows the
                    // low-signal text again. Status values other than -1, 0 and 1 leave bars and
                    // text as they were.
                    mGpsStatusDesc.setVisibility(View.GONE);
                    for (int i = 0; i < gpsImgs.length; i++) {
                        if (gps_precision <= 10) {//强
                            gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.orangered));
                        } else if (gps_precision > 10 && gps_precision <= 30) {//中
                            if (i < 2) {
                                gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.orangered));
                            } else {
                                gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.gray));
                            }
                        } else if (gps_precision > 30) {
                            mGpsStatusDesc.setVisibility(View.VISIBLE);
                            mGpsStatusDesc.setText(com.obveria.imfit.R.string.activity_sport_gps_status_1_low);
                            if (i < 1) {
                                gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.orangered));
                            } else {
                                gpsImgs[i].setBackgroundColor(getColor(com.obveria.imfit.R.color.gray));
                            }
                        }
                    }
                }
            }

            // While paused, the fix still updates the signal display and location mode but draws
            // nothing, saves nothing and does not advance index.
            if (isPause) {
                return;
            }
            // Odd index values skip straight to the increment, so consecutive unpaused fixes
            // alternate between used and ignored.
            if((index % 2) == 0) {
                // Only fixes with a nonzero latitude and longitude extend the track, in every
                // hemisphere. A fix on an axis is skipped.
                if (aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                    // A fix identical to oldLatLng adds no segment.
                    if (oldLatLng.latitude != latLng.latitude || oldLatLng.longitude != latLng.longitude) {
                        // Accuracy within 20 m is required, except in device-sensor mode where
                        // every fix passes. A rejected fix leaves oldLatLng unchanged, so the next
                        // accepted segment spans the gap.
                        if (gps_precision <= 20 || mLocationOption.getLocationMode().equals(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Device_Sensors)) {
                            //40米以内的距离，即允许的误差范围才运动轨迹点
                            float allDistance = com.amap.api.maps.AMapUtils.calculateLineDistance(oldLatLng, latLng);
                            // A step over 0 and under 40 m counts as movement and is drawn green.
                            // A step of 40 m or more is drawn as a gray dotted line instead, and
                            // adds no distance, steps or calories and saves no row.
                            if (allDistance > 0 && allDistance < 40) {
                                // A new options object is built for each segment, so only its two
                                // points are drawn with their own color and dotted style.
                                mPolylineOptions = new com.amap.api.maps.model.PolylineOptions().width(10).color(Color.GREEN);
                                mPolylineOptions.setDottedLine(false);
                                //每移动一个点只绘制两个点 之前画过的线不再绘制
                                mPolylineOptions.add(oldLatLng, latLng);
                                //给地图添加轨迹polyline
                                gd_aMap.addPolyline(mPolylineOptions);

                                //获取距离：m 转化成Km
                                distanceAll = distanceAll + allDistance / 1000;
                                // Example: counted segments of 12 m and 30 m make distanceAll
                                // 0.042, formatted "0.04". This kilometre string is what gets
                                // saved, whatever the display unit.
                                String small = String.format(java.util.Locale.ENGLISH, "%.2f", distanceAll);//四舍五入

                                java.text.DecimalFormat df = new java.text.DecimalFormat("0.00", new java.text.DecimalFormatSymbols(java.util.Locale.ENGLISH));//四舍五入到两位小数
                                // Unit 0 shows kilometres. Any other value converts only the
                                // display with factor 0.621, e.g. 2.00 km shows as 1.24 mile.
                                int unit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
                                String format = df.format(Double.parseDouble(small));
                                if (unit == 0) {
                                    mDistanceUnit.setText(com.obveria.imfit.R.string.activity_target_run_km);
                                } else {
                                    mDistanceUnit.setText(com.obveria.imfit.R.string.activity_target_run_mile);
                                    //公制（km）和英制（mile）转换
                                    format = df.format(Double.parseDouble(format) * 0.621);
                                }
                                mDistance.setText(format);
                                mDistance2.setText(format);

                                //计算卡路里：体重（kg）*运动距离（km）* 1.036
                                double calories = Float.valueOf(weight) * distanceAll * 1.036;

                                String small2 = String.format(java.util.Locale.ENGLISH, "%.2f", calories);//四舍五入
                                mCalories.setText(small2);

                                Math.pow(1.0009573f, 0.19029495f);
                                //单位：hPa
                                float c2 = (float) (1013.25f * Math.pow(0.9984209537506104, 5.255f));

                                // The chronometer text is parsed by UnitConvertUtil.runTime, and
                                // the difference from the reading at the previous green segment is
                                // taken as this segment's duration.
                                float nowRunTime = com.obveria.imfit.util.UnitConvertUtil.runTime(mRunTime.getText().toString());
                                float second = nowRunTime - oldRunTime;
                                //速度（km/h）
                                //当前 1秒运动的距离  换成 每秒 ==》换算成 每小时  ==》换算成 公里每小时  距离  米 时间  秒
                                float allSpeed = (allDistance > 0 && second > 0) ? allDistance / second * 60 * 60 / 1000 : 0.0f;
                                // Speeds of 20 km/h or more are stored as 0, which also leaves
                                // pace at 0 and the pace text unchanged.
                                if (allSpeed >= 20) allSpeed = 0;
                                String allSpeedS = String.format(java.util.Locale.ENGLISH, "%.2f", allSpeed);

                                float pace = 0.0f;
                                if (allSpeed > 0) {
                                    // Example: 18 km/h is 5 m/s, so pace is 1000 / 5 = 200 seconds
                                    // per km. That splits into 3 whole minutes and 20 seconds,
                                    // shown as 3'20".
                                    pace = 1000 / (allSpeed * 1000 / 60 / 60);//配速（秒/公里） = 1000 / 每秒米数
                                    float time = pace / 60;//分
                                    float time_s = pace % 60;//秒
                                    if (time >= 0 && time_s >= 0) {
                                        mPace.setText((int) time + "'" + (int) time_s + "\"");
                                    }
                                }
                                String paceS1 = String.format(java.util.Locale.ENGLISH, "%.2f", pace);

                                //步数  除以步距
                                int step = (int) (allDistance / com.obveria.imfit.util.UnitConvertUtil.stride());
                                String stepS = String.valueOf(step);
                                allStep = allStep + step;
                                mStepNum.setText(String.valueOf(allStep));

                                //步频  当前1秒运动的步数  换成每秒  除以上一秒运动的时间 ==》每秒步数  换成 每分钟 乘以60
                                //1秒钟走几步，换成1分钟走几步
                                int stepFreq = (step > 0 && second > 0) ? (int) ((float) step / second * 60) : 0;
                                String stepFreqS = String.valueOf(stepFreq);

                                // Both markers advance only after a counted segment, so the next
                                // segment's distance and duration are measured from this point.
                                oldRunTime = nowRunTime;
                                oldLatLng = latLng;

                                com.obveria.imfit.db.SQLiteUtil sqLiteUtil = new com.obveria.imfit.db.SQLiteUtil(getApplicationContext());
                                com.obveria.imfit.en.SportsMoveDataEn sportsMoveDataEn = new com.obveria.imfit.en.SportsMoveDataEn();
                                sportsMoveDataEn.userId = userId.equals("") ? "000000" : userId;
                                sportsMoveDataEn.deviceId = deviceMac.equals("") ? "000000" : deviceMac;
                                sportsMoveDataEn.sportMode = sportMode;
                                sportsMoveDataEn.startTime = startTime;

                                sportsMoveDataEn.timestamp = String.valueOf(getTimeStamp2(sportsMoveDataEn.startTime));//时间戳

                                // Elapsed chronometer milliseconds. Paused time is excluded
                                // because resume rebases the chronometer.
                                sportsMoveDataEn.sportsTime = String.valueOf(SystemClock.elapsedRealtime() - mRunTime.getBase());
                                sportsMoveDataEn.distance = small;
                                sportsMoveDataEn.calories = small2;
                                sportsMoveDataEn.stepNum = stepS;
                                sportsMoveDataEn.stepFreq = stepFreqS;
                                sportsMoveDataEn.heartRate = "0";
                                sportsMoveDataEn.speed = allSpeedS;
                                sportsMoveDataEn.pace = paceS1;
                                sportsMoveDataEn.pa = String.valueOf(c2);
                                sportsMoveDataEn.altitude = String.valueOf((int) alt);
                                sportsMoveDataEn.lat = String.valueOf(latLng.latitude);
                                sportsMoveDataEn.lng = String.valueOf(latLng.longitude);

                                //sportMode,starttime,sportstime,distance,cals,stepnum
                                String sportsData = sportMode +
                                        "," +
                                        startTime +
                                        "," +
                                        sportsMoveDataEn.sportsTime +
                                        "," +
                                        sportsMoveDataEn.distance +
                                        "," +
                                        sportsMoveDataEn.calories +
                                        "," +
                                        allStep;
                                // The snapshot is overwritten on each counted segment. Its field
                                // order must match the parsers in initData, onFinish and
                                // saveSportsData, which read fixed indices.
                                SmuuApplication.getApplication().setSportsDatas(sportsData);

                                sqLiteUtil.saveSportsData(sportsMoveDataEn);
                            } else {
                                //每移动一个点只绘制两个点 之前画过的线不再绘制
                                mPolylineOptions = new com.amap.api.maps.model.PolylineOptions().width(10).color(Color.GRAY);
                                mPolylineOptions.setDottedLine(true);
                                mPolylineOptions.add(oldLatLng, latLng);
                                //给地图添加轨迹polyline
                                gd_aMap.addPolyline(mPolylineOptions);

                                // The gray segment still moves oldLatLng, so the jump is bridged
                                // on the map, but its length never enters distanceAll.
                                oldLatLng = latLng;
                            }
                        }
                    }
                }
            }

            // index advances on every unpaused fix, including those skipped by the parity,
            // coordinate, accuracy or distance checks.
            index++;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes to views that initView looks
        // up and uses the map view it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_gd);

        initTTS();

        initView(savedInstanceState);

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGdMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mGdMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // Along with the map, this stops the countdown, releases the location client and shuts
        // down the speech engine.
        super.onDestroy();
        mGdMap.onDestroy();
        mTimer.stop();

        mLocationClient.onDestroy();//销毁定位客户端。
        mTextToSpeech.stop();
        mTextToSpeech.shutdown();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (
        // outState) ，保存地图
        // 当前状态
        mGdMap.onSaveInstanceState(outState);
    }

    /**
     * Looks up the views, hands the map its saved state and starts the countdown. Most views share
     * this activity as click listener; only lock_true and stop also get long-click handling.
     */
    private void initView(Bundle savedInstanceState) {
        mGdMap = findViewById(R.id.gd_map);
        mGdMap.onCreate(savedInstanceState);
        mGpsDesc = findViewById(R.id.gps_desc);
        mGpsDesc.setOnClickListener(this);
        mGpsStatusDesc = findViewById(R.id.gps_status_desc);
        mGpsStatusDesc.setOnClickListener(this);

        mHistory = findViewById(R.id.history);
        mHistory.setOnClickListener(this);

        mTemrTxt = findViewById(R.id.temrTxt);
        mMapLayout = findViewById(R.id.mapLayout);
        mStartLayout = findViewById(R.id.startLayout);

        // The countdown starts here, before initData builds the location client. The listener set
        // on the next line is what later attaches location updates in onFinish.
        mTimer.start();
        mTimer.setOnCountDownTimerListener(mOnCountDownTimerListener);

        mMaxDrawer = findViewById(R.id.maxDrawer);
        mMaxDrawer.setOnClickListener(this);
        mDistance = findViewById(R.id.distance);
        mDistance.setOnClickListener(this);
        mDistanceUnit = findViewById(R.id.distanceUnit);
        mDistanceUnit.setOnClickListener(this);
        mRunTime = findViewById(R.id.runTime);
        mRunTime.setOnClickListener(this);
        mPace = findViewById(R.id.pace);
        mPace.setOnClickListener(this);
        mStepNum = findViewById(R.id.step_num);
        mStepNum.setOnClickListener(this);
        mCalories = findViewById(R.id.calories);
        mCalories.setOnClickListener(this);
        mLockTrue = findViewById(R.id.lock_true);
        mLockTrue.setOnClickListener(this);
        mLockTrue.setOnLongClickListener(this);
        mLock = findViewById(R.id.lock);
        mLock.setOnClickListener(this);
        mProgressBarLock = findViewById(R.id.progressBarLock);
        mProgressBarLock.setOnClickListener(this);
        mPause = findViewById(R.id.pause);
        mPause.setOnClickListener(this);
        mProgressBarStop = findViewById(R.id.progressBarStop);
        mProgressBarStop.setOnClickListener(this);
        mStop = findViewById(R.id.stop);
        mStop.setOnClickListener(this);
        mStop.setOnLongClickListener(this);
        mStart = findViewById(R.id.start);
        mStart.setOnClickListener(this);
        mVoice = findViewById(R.id.voice);
        mVoice.setOnClickListener(this);
        mMaxInfo = findViewById(R.id.maxInfo);
        mMaxInfo.setOnClickListener(this);
        mMixDrawer = findViewById(R.id.mixDrawer);
        mMixDrawer.setOnClickListener(this);
        mDistance2 = findViewById(R.id.distance2);
        mDistance2.setOnClickListener(this);
        mRunNumUnit2 = findViewById(R.id.runNumUnit2);
        mRunNumUnit2.setOnClickListener(this);
        mRunTime2 = findViewById(R.id.runTime2);
        mRunTime2.setOnClickListener(this);
        mMixInfo = findViewById(R.id.mixInfo);
        mMixInfo.setOnClickListener(this);

        mGpsSignal0 = findViewById(R.id.gps_signal0);
        mGpsSignal1 = findViewById(R.id.gps_signal1);
        mGpsSignal2 = findViewById(R.id.gps_signal2);
        mGpsSignal3 = findViewById(R.id.gps_signal3);
        // The bars are grouped in display order so the location listener can light a prefix of
        // them by index.
        gpsImgs = new android.widget.ImageView[]{mGpsSignal0, mGpsSignal1, mGpsSignal2, mGpsSignal3};

        mLockTrueBtnLayout = findViewById(R.id.lock_true_btn_layout);
        mLockTrueBtnLayout.setOnClickListener(this);
        mAllBtnLayout = findViewById(R.id.all_btn_layout);
        mAllBtnLayout.setOnClickListener(this);
        mLockBtnLayout = findViewById(R.id.lock_btn_layout);
        mLockBtnLayout.setOnClickListener(this);

        mStopBtnLayout = findViewById(R.id.stop_btn_Layout);
        mStopBtnLayout.setOnClickListener(this);
        mPauseBtnLayout = findViewById(R.id.pause_btn_Layout);
        mPauseBtnLayout.setOnClickListener(this);
        mStartBtnLayout = findViewById(R.id.start_btn_Layout);
        mStartBtnLayout.setOnClickListener(this);
        mVoiceBtnLayout = findViewById(R.id.voice_btn_layout);
        mVoiceBtnLayout.setOnClickListener(this);
    }

    /**
     * Reads session context from the application object and restores a pending snapshot if one
     * exists. It then configures the map's location layer, the location client, polyline styles
     * and the start marker.
     */
    private void initData() {
        sportsDatas = SmuuApplication.getApplication().getSportsDatas();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        startTime = SimpleDateFormatUtil.Y_M_dHms().format(calendar.getTime());
        deviceMac = com.obveria.imfit.application.SmuuApplication.getApplication().getConnectDevice();
        userId = com.obveria.imfit.application.SmuuApplication.getApplication().getUserAccount();
        weight = com.obveria.imfit.application.SmuuApplication.getApplication().getUserEn().weight;

        // A non-empty snapshot means an unfinished session. Start time, distance, calories and
        // steps are restored so new segments add to them; the elapsed time in strings[2] is
        // applied later in onFinish.
        if (!sportsDatas.equals("")) {
            com.obveria.imfit.util.LogUtils.d("gy", "sportsDatas: " + sportsDatas);
            String[] strings = sportsDatas.split(",");
            startTime = strings[1];
            mDistance.setText(strings[3]);
            mDistance2.setText(strings[3]);
            distanceAll = Float.parseFloat(strings[3]);
            mCalories.setText(strings[4]);
            mStepNum.setText(strings[5]);
            allStep = Integer.parseInt(strings[5]);

            //计时器
            mRunTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    String sportsData = sportMode + "," + startTime + "," + String.valueOf(SystemClock.elapsedRealtime() - mRunTime.getBase()) + "," + String.format(java.util.Locale.ENGLISH, "%.2f", distanceAll) + "," + mCalories.getText().toString() + "," + allStep;
                    SmuuApplication.getApplication().setSportsDatas(sportsData);

                    long diff = SystemClock.elapsedRealtime() - chronometer.getBase(); //得到是毫秒数
                    // Example: a diff of 3,700,000 ms gives 61 minutes, so h = 1.
                    int h = (int) (diff / 1000 / 60 / 60);
                    setFormat(chronometer, h);
                }
            });
        }

        initVoiceState();

        if (gd_aMap == null) {
            gd_aMap = mGdMap.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        //initialize location styles
        myLocationStyle.myLocationType(4);//连续定位、且将视角移动到地图中心点，定位点依照设备方向旋转
        myLocationStyle.interval(2000);//Set up automatic positioning interval, in milliseconds
        //define custom icons
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(com.obveria.imfit.R.drawable.ic_line_head));
        // A transparent stroke and fill hide the accuracy circle while the custom location icon
        // stays visible.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.strokeWidth(2.0f);//Set the border width of the positioning circle
        myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));
        myLocationStyle.showMyLocation(true);//true 定位图标可见，false 定位图标不可见
        gd_aMap.setMyLocationStyle(myLocationStyle);//Set the style of positioning points
        gd_aMap.setMyLocationEnabled(true);//开启定位图层
        gd_aMap.moveCamera(CameraUpdateFactory.zoomTo(18));//设置缩放级别
        gd_aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放控件

        try {
            // Construction errors are logged and not rethrown.
            mLocationClient = new com.amap.api.location.AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            com.obveria.imfit.util.LogUtils.e("gye", "AMapLocationClient Exception: " + e.getMessage());
            e.printStackTrace();
        }
        //声明mLocationOption对象
        mLocationOption = new com.amap.api.location.AMapLocationClientOption();

        mLocationOption.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        mLocationOption.setLocationPurpose(com.amap.api.location.AMapLocationClientOption.AMapLocationPurpose.Sport);//设置场景，运动模式

        //给定位客户端对象设置定位参数
        if (mLocationOption != null) {
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();//先停止
            //启动定位
            mLocationClient.startLocation();//再开启
        }

        //构造路线
        mPolylineOptions = new com.amap.api.maps.model.PolylineOptions().width(10).color(Color.GREEN);//设置宽和背景颜色
        mPolylineOptions2 = new com.amap.api.maps.model.PolylineOptions().setDottedLine(true).width(10).color(Color.GRAY);//设置宽和背景颜色

        //在地图上添加起点laoction图标
        markerOptions = new com.amap.api.maps.model.MarkerOptions();
        // Marker options are built once here and reused when the first usable fix places the start
        // marker.
        markerOptions.title("start location");//设置Marker覆盖物的标题信息
        markerOptions.visible(true);//设置Marker覆盖物是否可见
        //设置Marker覆盖物的图片
        com.amap.api.maps.model.BitmapDescriptor startLocation = com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(android.graphics.BitmapFactory.decodeResource(getResources(), com.obveria.imfit.R.drawable.ic_starting_point));
        markerOptions.icon(startLocation);
    }

    /**
     * Prefixes the chronometer text so hours always show as two digits. Example: under an hour,
     * "05:30" becomes "00:05:30"; at 3 hours, "3:05:30" becomes "03:05:30"; from 10 hours the text
     * is unchanged. The h > 9 check comes after h > 0 so it overrides it.
     */
    private void setFormat(Chronometer chronometer, int h) {
        if (h > 0) {
            chronometer.setFormat("0%s");
        }
        if (h > 9) {
            chronometer.setFormat("%s");
        }
        if (h <= 0) {
            chronometer.setFormat("00:%s");
        }
    }

    /**
     * Reads the persisted voice setting so that both the button icon and startVoice follow it.
     */
    private void initVoiceState() {
        isOpenVoice = SmuuApplication.getApplication().isOpenVoice();
        if (isOpenVoice) {
            mVoice.setBackgroundResource(com.obveria.imfit.R.drawable.ic_voice);
        } else {
            mVoice.setBackgroundResource(com.obveria.imfit.R.drawable.ic_not_voice);
        }
    }

    /**
     * Does nothing when voice is off. QUEUE_FLUSH drops anything still queued, so each new
     * countdown number interrupts the previous one.
     */
    private void startVoice(String s) {
        if (!isOpenVoice) {
            return;
        }

        mTextToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    @Override
    public void onClick(View view) {
        // Views without a branch ignore clicks. Short clicks on lock_true and stop only show
        // hints, because their actions need a long press.
        if (view == mHistory) {
            startActivity(this, SportsRecordActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mMaxDrawer) {
            // The two drawer buttons swap between the full and the compact info panels.
            mMaxInfo.setVisibility(View.GONE);
            mMixInfo.setVisibility(View.VISIBLE);
        } else if (view == mMixDrawer) {
            mMixInfo.setVisibility(View.GONE);
            mMaxInfo.setVisibility(View.VISIBLE);
        } else if (view == mLockTrue) {
            showToast(com.obveria.imfit.R.string.activity_sports_longtouch_unlock);
        } else if (view == mLock) {
            // Locking hides every control and shows only the unlock button, which reacts only to a
            // long press.
            mLockTrueBtnLayout.setVisibility(View.VISIBLE);
            mAllBtnLayout.setVisibility(View.GONE);
        } else if (view == mStop) {
            showToast(com.obveria.imfit.R.string.activity_sports_longtouch_over);
        } else if (view == mPause) {
            // Pausing sets isPause so the location listener stops drawing and saving, freezes both
            // chronometers and records the elapsed time for the resume.
            isPause = true;
            mStopBtnLayout.setVisibility(View.VISIBLE);
            mStartBtnLayout.setVisibility(View.VISIBLE);
            mPauseBtnLayout.setVisibility(View.GONE);

            mRunTime.stop();
            mRunTime2.stop();
            mRunTime2.setText(mRunTime.getText());
            // Example: pausing at a displayed 01:30 stores 90,000 ms.
            mPauseTime = SystemClock.elapsedRealtime() - mRunTime.getBase();
        } else if (view == mStart) {
            isPause = false;
            mStopBtnLayout.setVisibility(View.GONE);
            mStartBtnLayout.setVisibility(View.GONE);
            mPauseBtnLayout.setVisibility(View.VISIBLE);
            // Resume sets the base 90,000 ms in the past (in the example), so the display
            // continues at 01:30 and the paused interval is not counted.
            mRunTime.setBase(SystemClock.elapsedRealtime() - mPauseTime);
            mRunTime2.setBase(mRunTime.getBase());
            mRunTime.start();
            mRunTime2.start();
        } else if (view == mVoice) {
            // The toggle is written to the application object, so the choice carries over to later
            // sessions.
            if (isOpenVoice) {
                isOpenVoice = false;
                SmuuApplication.getApplication().setOpenVoice(isOpenVoice);
                mVoice.setBackgroundResource(com.obveria.imfit.R.drawable.ic_not_voice);
            } else {
                isOpenVoice = true;
                SmuuApplication.getApplication().setOpenVoice(isOpenVoice);
                mVoice.setBackgroundResource(com.obveria.imfit.R.drawable.ic_voice);
            }
        }
    }

    //onLongClick 里并没有针对 mProgressBarStop
    @Override
    public boolean onLongClick(View view) {
        // Returning true from a handled branch consumes the long press, so the matching onClick
        // hint is not also shown.
        startTimeSS = System.currentTimeMillis();
        if (view == mLockTrue) {
            mProgressBarLock.setVisibility(View.VISIBLE);
            mProgressBarLock.setMaxNum(360);
            // The ring animates to its full 360 with duration argument 1500. If the progress reads
            // 360 when the animation ends, the controls are unlocked.
            mProgressBarLock.setProgressNum(360, 1500);

            mProgressBarLock.setOnAnimationEndListener(new CircleBarView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    if (mProgressBarLock.getProgressNum() == 360) {
                        mAllBtnLayout.setVisibility(View.VISIBLE);
                        mLockTrueBtnLayout.setVisibility(View.GONE);
                    }
                    mProgressBarLock.setVisibility(View.INVISIBLE);
                }
            });

            // Set on each long press, replacing the previous one. On release, exactly 3 whole
            // seconds since the press began unlocks at once; otherwise the ring animates back to
            // 0. Returning false lets the button keep its normal click and long-click handling.
            mLockTrue.setOnTouchListener((View.OnTouchListener) (v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if ((int) ((System.currentTimeMillis() - startTimeSS) / 1000) == 3) {
                        mProgressBarLock.setVisibility(View.INVISIBLE);
                        mAllBtnLayout.setVisibility(View.VISIBLE);
                        mLockTrueBtnLayout.setVisibility(View.GONE);
                    } else {
                        mProgressBarLock.setProgressNum(0, 600);
                    }
                }
                return false;
            });

            return true;
        } else if (view == mStop) {
            // Same ring mechanism as lock. A completed ring calls saveSportsData, which stores the
            // session and finishes the activity.
            mProgressBarStop.setVisibility(View.VISIBLE);
            mProgressBarStop.setMaxNum(360);
            mProgressBarStop.setProgressNum(360, 1500);
            mProgressBarStop.setOnAnimationEndListener(new CircleBarView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    if (mProgressBarStop.getProgressNum() == 360) {
                        saveSportsData();
                    }
                    mProgressBarStop.setVisibility(View.INVISIBLE);
                }
            });

            mStop.setOnTouchListener((View.OnTouchListener) (v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release after exactly 3 whole seconds only the ring is hidden; otherwise
                    // it winds back to 0. Saving therefore depends on the animation end reading
                    // 360.
                    if ((int) ((System.currentTimeMillis() - startTimeSS) / 1000) == 3) {
                        mProgressBarStop.setVisibility(View.INVISIBLE);
                    } else {
                        mProgressBarStop.setProgressNum(0, 600);
                    }
                }
                return false;
            });

            return true;
        }
        return false;
    }

    public OnCountDownTimerListener mOnCountDownTimerListener = new OnCountDownTimerListener() {

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated. It is spoken on every tick regardless of millIndex,
            // while the on-screen number stops once millIndex reaches 0.
            long time = millisUntilFinished / 1000;
            // Resetting the previous animation before loading a new one restarts the effect for
            // each number.
            if (animation != null) {
                animation.reset();
            }
            if (millIndex > 0) {
                mTemrTxt.setText(String.valueOf(time));
                animation = AnimationUtils.loadAnimation(SportsGDActivity.this, R.anim.sets);
                mTemrTxt.startAnimation(animation);
            }
            startVoice(String.valueOf(time));
            millIndex--;
        }

        @Override
        public void onFinish() {
            //清除窗口 标志
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears the full-screen and no-limits flags so the status bar returns for the map
            // view.
            attrs.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mTemrTxt.clearAnimation();
            mStartLayout.setVisibility(View.GONE);
            mMapLayout.setVisibility(View.VISIBLE);

            startVoice(getString(com.obveria.imfit.R.string.activity_sports_sports_start));

            // New session: both chronometers start from zero. Resumed session: the base is moved
            // back by the stored elapsed milliseconds, e.g. "90000" makes the display continue at
            // 01:30.
            if (sportsDatas.equals("")) {
                //开始运行时记录开始计时时间
                mRunTime.setBase(SystemClock.elapsedRealtime());
                mRunTime2.setBase(mRunTime.getBase());
                //开始运行计时器
                mRunTime.start();
                mRunTime2.start();
            } else {
                String[] split = sportsDatas.split(",");
                com.obveria.imfit.util.LogUtils.e("gy", "SportsGDActivity OnCountDownTimerListener onFinish time: " + split[2]);
                mRunTime.setBase(SystemClock.elapsedRealtime() - Long.parseLong(split[2]));
                mRunTime2.setBase(mRunTime.getBase());
                //开始运行计时器
                mRunTime.start();
                mRunTime2.start();
            }

            // Location fixes reach mLocationListener only once it is attached here, so the
            // client's fixes during the countdown are not handled.
            mLocationClient.setLocationListener(mLocationListener);
        }

        @Override
        public void onCancel() {

        }
    };
    private Animation animation;

    /**
     * A session with no counted distance is deleted by its start time instead of being summarised.
     * Otherwise the application snapshot becomes a summary row with index -1 and "0" for average
     * pace, step frequency and speed. The snapshot is then cleared in both cases before finishing,
     * so the next launch starts a new session.
     */
    public void saveSportsData() {
        com.obveria.imfit.db.SQLiteUtil sqLiteUtil = new com.obveria.imfit.db.SQLiteUtil(getApplicationContext());
        if (distanceAll <= 0) {
            com.obveria.imfit.util.LogUtils.e("gy", "distanceAll == 0");
            sqLiteUtil.sqlDelete("sportsdata", "date", new String[]{startTime});//删除当前开始时间的运动记录
        } else {
            // Reads the snapshot fresh from the application object rather than the copy taken in
            // initData, so it reflects the latest counted segment or tick.
            String sportsDatas = com.obveria.imfit.application.SmuuApplication.getApplication().getSportsDatas();
            if (!sportsDatas.equals("")) {
                String[] strings = sportsDatas.split(",");
                com.obveria.imfit.en.SportsNumDataEn sportsNumDataEn = new com.obveria.imfit.en.SportsNumDataEn();
                sportsNumDataEn.userId = userId.equals("") ? "000000" : userId;
                sportsNumDataEn.deviceId = deviceMac.equals("") ? "000000" : deviceMac;
                sportsNumDataEn.deviceType = "0";
                sportsNumDataEn.index = String.valueOf(-1);
                sportsNumDataEn.sportMode = strings[0];
                sportsNumDataEn.startTime = strings[1];

                sportsNumDataEn.timestamp = String.valueOf(getTimeStamp2(sportsNumDataEn.startTime));//时间戳
                sportsNumDataEn.sportsTime = strings[2];
                sportsNumDataEn.pace_average = "0";
                sportsNumDataEn.stepFreq = "0";
                sportsNumDataEn.distance = strings[3];
                sportsNumDataEn.calories = strings[4];
                sportsNumDataEn.stepNum = strings[5];
                sportsNumDataEn.speed = "0";

                sqLiteUtil.saveSportsNumData(sportsNumDataEn);
            }
        }

        SmuuApplication.getApplication().setSportsDatas("");
        finish();
    }

    /**
     * Get timestamp 获取时间戳
     */
    private long getTimeStamp2(String time) {
        Date date = new Date();
        long currTime = date.getTime() / 1000;

        if (time == null) {
            return currTime;
        }

        try {
            date = com.obveria.imfit.util.SimpleDateFormatUtil.Y_M_dHms().parse(time);
            currTime = date.getTime() / 1000;//yyyy-mm-dd HH:mm:ss  值
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currTime;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and a hint is shown instead, so back does not close this screen
        // during a session.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            showToast(com.obveria.imfit.R.string.activity_sports_click_puase_a_sports_over);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
