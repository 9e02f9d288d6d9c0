package com.obveria.imfit.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.databinding.ActivitySportsGoogleBinding;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.util.UnitConvertUtil;
import com.obveria.imfit.view.CircleBarView;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The Google Maps twin of SportsGDActivity: a GPS workout after a 3-second countdown, drawn on a
 * Google map, with the same location handling, records, pause/lock/stop buttons and session
 * snapshot (so a reopened screen continues the session).
 */
public class SportsGoogleActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, OnMapReadyCallback {

    private ActivitySportsGoogleBinding binding;
    private GoogleMap mMap = null;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LatLng oldLatLng = null;
    private ImageView[] gpsImgs;

    private String deviceMac = "";
    private String userId = "";
    private String weight = "";
    private String startTime = "";
    private final String sportMode = "1";
    private String sportsDatas = "";

    private final CountDownTimerSupport mTimer = new CountDownTimerSupport(3000, 1000);
    private long mPauseTime = 0;
    private boolean isOpenVoice = false;
    private boolean isPause = false;
    private float distanceAll = 0.0f;
    public long startTimeSS = 0;
    /**
     * Parity counter for location callbacks. Only callbacks with an even index are used.
     */
    private int index = 0;
    private float oldRunTime = 0;
    private int allStep = 0;
    private int millIndex = 3;
    public TextToSpeech mTextToSpeech = null;
    private Animation animation;

    private void initTTS() {
        mTextToSpeech = new TextToSpeech(SportsGoogleActivity.this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                mTextToSpeech.setPitch(1.2f);
                mTextToSpeech.setSpeechRate(1.5f);
                mTextToSpeech.setLanguage(SystemUtil.getSystemLanguage().contains("zh") ? Locale.CHINESE : Locale.ENGLISH);
                startVoice("3");
            } else {
                LogUtils.e("gye", "Device does not support or data is lost");
            }
        });
    }

    private void setGpsBars(int lit) {
        for (int i = 0; i < gpsImgs.length; i++) {
            gpsImgs[i].setBackgroundColor(getColor(i < lit ? R.color.orangered : R.color.gray));
        }
    }

    private SportsMoveDataEn newMoveData(LatLng latLng) {
        SportsMoveDataEn en = new SportsMoveDataEn();
        en.userId = userId.equals("") ? "000000" : userId;
        en.deviceId = deviceMac.equals("") ? "000000" : deviceMac;
        en.sportMode = sportMode;
        en.startTime = startTime;
        en.timestamp = String.valueOf(getTimeStamp2(en.startTime));
        en.heartRate = "0";
        en.lat = String.valueOf(latLng.latitude);
        en.lng = String.valueOf(latLng.longitude);
        return en;
    }

    private void addSegment(LatLng from, LatLng to, boolean dotted) {
        if (mMap == null) {
            return;
        }
        PolylineOptions options = new PolylineOptions().add(from, to).width(10).color(dotted ? Color.GRAY : Color.GREEN);
        if (dotted) {
            options.pattern(Arrays.asList(new Dot(), new Gap(10)));
        }
        mMap.addPolyline(options);
    }

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null == aMapLocation) {
                return;
            }
            float gps_precision = aMapLocation.getAccuracy();
            double alt = aMapLocation.getAltitude();
            int type = aMapLocation.getGpsAccuracyStatus();
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            // The first nonzero fix places the start marker and saves a zero-valued row there.
            if (oldLatLng == null && latLng.latitude != 0 && latLng.longitude != 0) {
                if (mMap != null) {
                    mMap.addMarker(new MarkerOptions().position(latLng).title("start location")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_starting_point)));
                }
                oldLatLng = latLng;
                SportsMoveDataEn en = newMoveData(latLng);
                en.sportsTime = "0";
                en.distance = "0";
                en.calories = "0";
                en.stepNum = "0";
                en.stepFreq = "0";
                en.speed = "0";
                en.pace = "0";
                en.pa = "0";
                en.altitude = "0";
                new SQLiteUtil(getApplicationContext()).saveSportsData(en);
            }
            if (mMap != null && latLng.latitude != 0 && latLng.longitude != 0) {
                mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            }

            // Status -1 switches the client to device-sensor mode, any other status back to high
            // accuracy; both restart location.
            mLocationOption.setLocationMode(type == -1 ? AMapLocationClientOption.AMapLocationMode.Device_Sensors
                    : AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
            if (type == -1) {
                binding.gpsStatusDesc.setVisibility(View.VISIBLE);
                binding.gpsStatusDesc.setText(R.string.activity_sport_gps_status_no);
                setGpsBars(0);
                binding.pace.setText("- -");
            } else if (type == 0) {
                binding.gpsStatusDesc.setVisibility(View.VISIBLE);
                binding.gpsStatusDesc.setText(R.string.activity_sport_gps_status_0);
                setGpsBars(1);
            } else if (type == 1) {
                binding.gpsStatusDesc.setVisibility(View.GONE);
                if (gps_precision <= 10) {
                    setGpsBars(4);
                } else if (gps_precision <= 30) {
                    setGpsBars(2);
                } else {
                    binding.gpsStatusDesc.setVisibility(View.VISIBLE);
                    binding.gpsStatusDesc.setText(R.string.activity_sport_gps_status_1_low);
                    setGpsBars(1);
                }
            }

            if (isPause) {
                return;
            }
            if ((index % 2) == 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0
                    && (oldLatLng.latitude != latLng.latitude || oldLatLng.longitude != latLng.longitude)
                    && (gps_precision <= 20 || mLocationOption.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Device_Sensors))) {
                float[] results = new float[1];
                Location.distanceBetween(oldLatLng.latitude, oldLatLng.longitude, latLng.latitude, latLng.longitude, results);
                float allDistance = results[0];
                // Jumps of 0 or 40 m and over are drawn dotted gray and neither counted nor saved.
                if (allDistance > 0 && allDistance < 40) {
                    addSegment(oldLatLng, latLng, false);
                    distanceAll = distanceAll + allDistance / 1000;
                    String small = String.format(Locale.ENGLISH, "%.2f", distanceAll);
                    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
                    String format = df.format(Double.parseDouble(small));
                    if (SmuuApplication.getApplication().getDrinkType("device_set_unit") == 0) {
                        binding.distanceUnit.setText(R.string.activity_target_run_km);
                    } else {
                        binding.distanceUnit.setText(R.string.activity_target_run_mile);
                        format = df.format(Double.parseDouble(format) * 0.621);
                    }
                    binding.distance.setText(format);
                    binding.distance2.setText(format);

                    double calories = Float.valueOf(weight) * distanceAll * 1.036;
                    String small2 = String.format(Locale.ENGLISH, "%.2f", calories);
                    binding.calories.setText(small2);

                    float c2 = (float) (1013.25f * Math.pow(0.9984209537506104, 5.255f));
                    float nowRunTime = UnitConvertUtil.runTime(binding.runTime.getText().toString());
                    float second = nowRunTime - oldRunTime;
                    float allSpeed = (second > 0) ? allDistance / second * 60 * 60 / 1000 : 0.0f;
                    if (allSpeed >= 20) allSpeed = 0;
                    String allSpeedS = String.format(Locale.ENGLISH, "%.2f", allSpeed);
                    float pace = 0.0f;
                    if (allSpeed > 0) {
                        pace = 1000 / (allSpeed * 1000 / 60 / 60);
                        binding.pace.setText((int) (pace / 60) + "'" + (int) (pace % 60) + "\"");
                    }
                    String paceS1 = String.format(Locale.ENGLISH, "%.2f", pace);

                    int step = (int) (allDistance / UnitConvertUtil.stride());
                    allStep = allStep + step;
                    binding.stepNum.setText(String.valueOf(allStep));
                    int stepFreq = (step > 0 && second > 0) ? (int) ((float) step / second * 60) : 0;

                    oldRunTime = nowRunTime;
                    oldLatLng = latLng;

                    SportsMoveDataEn en = newMoveData(latLng);
                    en.sportsTime = String.valueOf(SystemClock.elapsedRealtime() - binding.runTime.getBase());
                    en.distance = small;
                    en.calories = small2;
                    en.stepNum = String.valueOf(step);
                    en.stepFreq = String.valueOf(stepFreq);
                    en.speed = allSpeedS;
                    en.pace = paceS1;
                    en.pa = String.valueOf(c2);
                    en.altitude = String.valueOf((int) alt);
                    //sportMode,starttime,sportstime,distance,cals,stepnum
                    SmuuApplication.getApplication().setSportsDatas(sportMode + "," + startTime + "," + en.sportsTime
                            + "," + en.distance + "," + en.calories + "," + allStep);
                    new SQLiteUtil(getApplicationContext()).saveSportsData(en);
                } else {
                    addSegment(oldLatLng, latLng, true);
                    oldLatLng = latLng;
                }
            }
            index++;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySportsGoogleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTTS();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.gdMap.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.gdMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.gdMap.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.gdMap.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.gdMap.onDestroy();
        mTimer.stop();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mTextToSpeech.stop();
        mTextToSpeech.shutdown();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.gdMap.onSaveInstanceState(outState);
    }

    private void initView(Bundle savedInstanceState) {
        binding.gdMap.onCreate(savedInstanceState);
        binding.gdMap.getMapAsync(this);
        mTimer.start();
        mTimer.setOnCountDownTimerListener(mOnCountDownTimerListener);
        setOnClickListeners(binding.history, binding.maxDrawer, binding.mixDrawer, binding.lockTrue, binding.lock,
                binding.stop, binding.pause, binding.start, binding.voice);
        binding.lockTrue.setOnLongClickListener(this);
        binding.stop.setOnLongClickListener(this);
        gpsImgs = new ImageView[]{binding.gpsSignal0, binding.gpsSignal1, binding.gpsSignal2, binding.gpsSignal3};
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mMap = googleMap;
        try {
            mMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            LogUtils.e("gye", "SportsGoogleActivity setMyLocationEnabled: " + e.getMessage());
        }
        mMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        mMap.getUiSettings().setZoomControlsEnabled(false);
    }

    private void initData() {
        sportsDatas = SmuuApplication.getApplication().getSportsDatas();
        startTime = SimpleDateFormatUtil.Y_M_dHms().format(new Date());
        deviceMac = SmuuApplication.getApplication().getConnectDevice();
        userId = SmuuApplication.getApplication().getUserAccount();
        weight = SmuuApplication.getApplication().getUserEn().weight;

        if (!sportsDatas.equals("")) {
            String[] strings = sportsDatas.split(",");
            // A resumed session keeps its start time, distance, calories and steps.
            startTime = strings[1];
            binding.distance.setText(strings[3]);
            binding.distance2.setText(strings[3]);
            distanceAll = Float.parseFloat(strings[3]);
            binding.calories.setText(strings[4]);
            binding.stepNum.setText(strings[5]);
            allStep = Integer.parseInt(strings[5]);
            binding.runTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    String sportsData = sportMode + "," + startTime + "," + (SystemClock.elapsedRealtime() - binding.runTime.getBase()) + "," + String.format(Locale.ENGLISH, "%.2f", distanceAll) + "," + binding.calories.getText() + "," + allStep;
                    SmuuApplication.getApplication().setSportsDatas(sportsData);
                    long diff = SystemClock.elapsedRealtime() - chronometer.getBase();
                    setFormat(chronometer, (int) (diff / 1000 / 60 / 60));
                }
            });
        }

        isOpenVoice = SmuuApplication.getApplication().isOpenVoice();
        binding.voice.setBackgroundResource(isOpenVoice ? R.drawable.ic_voice : R.drawable.ic_not_voice);

        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            LogUtils.e("gye", "AMapLocationClient Exception: " + e.getMessage());
            e.printStackTrace();
        }
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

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

    private void startVoice(String s) {
        if (!isOpenVoice) {
            return;
        }
        mTextToSpeech.speak(s, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.history) {
            startActivity(this, SportsRecordActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == binding.maxDrawer) {
            binding.maxInfo.setVisibility(View.GONE);
            binding.mixInfo.setVisibility(View.VISIBLE);
        } else if (view == binding.mixDrawer) {
            binding.mixInfo.setVisibility(View.GONE);
            binding.maxInfo.setVisibility(View.VISIBLE);
        } else if (view == binding.lockTrue) {
            showToast(R.string.activity_sports_longtouch_unlock);
        } else if (view == binding.lock) {
            binding.lockTrueBtnLayout.setVisibility(View.VISIBLE);
            binding.allBtnLayout.setVisibility(View.GONE);
        } else if (view == binding.stop) {
            showToast(R.string.activity_sports_longtouch_over);
        } else if (view == binding.pause) {
            isPause = true;
            binding.stopBtnLayout.setVisibility(View.VISIBLE);
            binding.startBtnLayout.setVisibility(View.VISIBLE);
            binding.pauseBtnLayout.setVisibility(View.GONE);
            binding.runTime.stop();
            binding.runTime2.stop();
            binding.runTime2.setText(binding.runTime.getText());
            mPauseTime = SystemClock.elapsedRealtime() - binding.runTime.getBase();
        } else if (view == binding.start) {
            isPause = false;
            binding.stopBtnLayout.setVisibility(View.GONE);
            binding.startBtnLayout.setVisibility(View.GONE);
            binding.pauseBtnLayout.setVisibility(View.VISIBLE);
            binding.runTime.setBase(SystemClock.elapsedRealtime() - mPauseTime);
            binding.runTime2.setBase(binding.runTime.getBase());
            binding.runTime.start();
            binding.runTime2.start();
        } else if (view == binding.voice) {
            isOpenVoice = !isOpenVoice;
            SmuuApplication.getApplication().setOpenVoice(isOpenVoice);
            binding.voice.setBackgroundResource(isOpenVoice ? R.drawable.ic_voice : R.drawable.ic_not_voice);
        }
    }

    /**
     * Holding lock or stop fills its ring over 1.5 s; a full ring unlocks the buttons or ends and
     * saves the workout, and letting go early rewinds the ring.
     */
    @Override
    public boolean onLongClick(View view) {
        startTimeSS = System.currentTimeMillis();
        final CircleBarView ring;
        final Runnable action;
        if (view == binding.lockTrue) {
            ring = binding.progressBarLock;
            action = () -> {
                binding.allBtnLayout.setVisibility(View.VISIBLE);
                binding.lockTrueBtnLayout.setVisibility(View.GONE);
            };
        } else if (view == binding.stop) {
            ring = binding.progressBarStop;
            action = this::saveSportsData;
        } else {
            return false;
        }
        ring.setVisibility(View.VISIBLE);
        ring.setMaxNum(360);
        ring.setProgressNum(360, 1500);
        ring.setOnAnimationEndListener(() -> {
            if (ring.getProgressNum() == 360) {
                action.run();
            }
            ring.setVisibility(View.INVISIBLE);
        });
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if ((int) ((System.currentTimeMillis() - startTimeSS) / 1000) == 3) {
                    ring.setVisibility(View.INVISIBLE);
                    if (view == binding.lockTrue) {
                        action.run();
                    }
                } else {
                    ring.setProgressNum(0, 600);
                }
            }
            return false;
        });
        return true;
    }

    public OnCountDownTimerListener mOnCountDownTimerListener = new OnCountDownTimerListener() {

        @Override
        public void onTick(long millisUntilFinished) {
            long time = millisUntilFinished / 1000;
            if (animation != null) {
                animation.reset();
            }
            if (millIndex > 0) {
                binding.temrTxt.setText(String.valueOf(time));
                animation = AnimationUtils.loadAnimation(SportsGoogleActivity.this, R.anim.sets);
                binding.temrTxt.startAnimation(animation);
            }
            startVoice(String.valueOf(time));
            millIndex--;
        }

        @Override
        public void onFinish() {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            binding.temrTxt.clearAnimation();
            binding.startLayout.setVisibility(View.GONE);
            binding.mapLayout.setVisibility(View.VISIBLE);
            startVoice(getString(R.string.activity_sports_sports_start));

            // A fresh session starts at zero; a resumed one continues from its saved elapsed time.
            long elapsed = sportsDatas.equals("") ? 0 : Long.parseLong(sportsDatas.split(",")[2]);
            binding.runTime.setBase(SystemClock.elapsedRealtime() - elapsed);
            binding.runTime2.setBase(binding.runTime.getBase());
            binding.runTime.start();
            binding.runTime2.start();
            // Fixes are processed only after the countdown.
            mLocationClient.setLocationListener(mLocationListener);
        }

        @Override
        public void onCancel() {
        }
    };

    public void saveSportsData() {
        SQLiteUtil sqLiteUtil = new SQLiteUtil(getApplicationContext());
        if (distanceAll <= 0) {
            sqLiteUtil.sqlDelete("sportsdata", "date", new String[]{startTime});
        } else {
            String sportsDatas = SmuuApplication.getApplication().getSportsDatas();
            if (!sportsDatas.equals("")) {
                String[] strings = sportsDatas.split(",");
                SportsNumDataEn sportsNumDataEn = new SportsNumDataEn();
                sportsNumDataEn.userId = userId.equals("") ? "000000" : userId;
                sportsNumDataEn.deviceId = deviceMac.equals("") ? "000000" : deviceMac;
                sportsNumDataEn.deviceType = "0";
                sportsNumDataEn.index = String.valueOf(-1);
                sportsNumDataEn.sportMode = strings[0];
                sportsNumDataEn.startTime = strings[1];
                sportsNumDataEn.timestamp = String.valueOf(getTimeStamp2(sportsNumDataEn.startTime));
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

    private long getTimeStamp2(String time) {
        Date date = new Date();
        long currTime = date.getTime() / 1000;
        if (time == null) {
            return currTime;
        }
        try {
            date = SimpleDateFormatUtil.Y_M_dHms().parse(time);
            currTime = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currTime;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through the long-press stop.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showToast(R.string.activity_sports_click_puase_a_sports_over);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
