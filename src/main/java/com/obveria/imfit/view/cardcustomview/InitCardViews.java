/*
 * Builds the home-screen health cards and fills each one with the most suitable stored record of
 * its kind. initCardViews gets a key-to-view map from HealthRIdsUtil and fills the female-cycle
 * and auto-monitoring cards at once from settings and today's date. Every other card goes to
 * setViews, which loads that card's rows from SQLiteUtil on a new thread into a shared list field,
 * then posts a message whose what is the card's string key and whose obj is the view. The handler
 * routes the message to a set* method that picks rows, shows either the data layout or the empty
 * layout, and sets up an MPAndroidChart chart. Most set* methods drop records more than a day in
 * the future and require the record's deviceId to match the connected device.
 */
package com.obveria.imfit.view.cardcustomview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.Utils;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.AirPerssureEn;
import com.obveria.imfit.en.BloodSugarDataEn;
import com.obveria.imfit.en.BodyTemperatureEn;
import com.obveria.imfit.en.DivingDepthWaterTemperatureEn;
import com.obveria.imfit.en.DivingEn;
import com.obveria.imfit.en.FishingEn;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.en.HealthyDataEn;
import com.obveria.imfit.en.Lv3En;
import com.obveria.imfit.en.SleepDataEn;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.util.HealthRIdsUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.UnitConvertUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance has its own result lists and handler. The lists are assigned by worker threads and
 * read on the handler's thread by the set* method named in the message that the same worker posts
 * afterwards, so each read follows the load that feeds it.
 */
public class InitCardViews {
    /**
     * Set by init and read by initCardViews, every set* method and the loader threads; init must
     * run first because initCardViews passes it to HealthRIdsUtil and calls getString on it.
     */
    public Context context;
    /**
     * Each list below is replaced as a whole by the setViews thread for one card type and then
     * read by that card's set* method. The three vital-sign cards all read healthyList.
     */
    private List<SportsNumDataEn> allSportsNumData = new ArrayList<>();
    private List<SleepDataEn> sleepAllList = new ArrayList<>();
    private List<HealthyDataEn> healthyList = new ArrayList<>();
    private List<BloodSugarDataEn> bloodSugarAllDataList = new ArrayList<>();
    private List<BodyTemperatureEn> bodyTemperatureAllData = new ArrayList<>();
    private List<AirPerssureEn> airPressureEnData = new ArrayList<>();
    private List<DivingEn> divingEnData = new ArrayList<>();
    private List<FishingEn> fishingEnData = new ArrayList<>();
    /**
     * Track points for recentEn, assigned by the setSports worker thread just before it posts
     * message code 2023, then drawn by setSportsView.
     */
    private List<MyMapView.LatLng> latLanListNew = new ArrayList<>();
    /**
     * The sports record chosen by setSports. It is assigned only when a record matches and is
     * never cleared here, so a value from an earlier call stays; both the track-loading thread and
     * setSportsView read it.
     */
    private SportsNumDataEn recentEn = null;
    /**
     * Reassigned by every loader thread and by setDiving, each of which uses it right after
     * assigning it.
     */
    private SQLiteUtil sqLiteUtil = null;

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this object and throws
     * if that thread has none, so set* methods run on that thread and may touch views only when it
     * is the UI thread. msg.what carries the card's string resource id, or 2023 for the second
     * sports step, and msg.obj the card's root view.
     */
    private final Handler handler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            View view = (View) msg.obj;
            // These codes mirror the branches in setViews. The sports card is filled in two steps:
            // setSports picks a record and starts another load, which comes back here as code 2023
            // for setSportsView.
            if (msg.what == R.string.activity_main_fragment_run) {
                setSports(view, context);
                return true;
            } else if (msg.what == 2023) {
                setSportsView(view);
                return true;
            } else if (msg.what == R.string.fragment_run_sleep) {
                setSleep(view, context);
                return true;
            } else if (msg.what == R.string.fragment_healthy_text_1) {
                setHeartRate(view, context);
                return true;
            } else if (msg.what == R.string.fragment_healthy_text_3) {
                setBOxygen(view, context);
                return true;
            } else if (msg.what == R.string.fragment_healthy_text_2) {
                setBPressure(view, context);
                return true;
            } else if (msg.what == R.string.fragment_health_blood_sugar) {
                setBloodSugar(view, context);
                return true;
            } else if (msg.what == R.string.fragment_healthy_text_16) {
                setBodyTemperature(view, context);
                return true;
            } else if (msg.what == R.string.fragment_healthy_text_0) {
                setAirPressure(view, context);
                return true;
            } else if (msg.what == R.string.fragment_healthy_text_14) {
                setDiving(view, context);
                return true;
            } else if (msg.what == R.string.fragment_healthy_text_15) {
                setFishing(view, context);
                return true;
            }
            // An unknown code returns false, so the callback does not consume it and Handler falls
            // back to its own handleMessage, which does nothing by default.
            return false;
        }
    }).get());

    /**
     * Result codes of getCalendarBackground, matched in setFemaleInfo. setFemaleInfo has no branch
     * for PINK_DAY, so that code falls into its last else and shows the current-period pink
     * drawable.
     */
    private final int CAL_BACKGROUND_COLOR_PINK_DAY = 1;
    private final int CAL_BACKGROUND_COLOR_PINK_PRE = 2;
    private final int CAL_BACKGROUND_COLOR_YELLOW_DAY = 3;
    private final int CAL_BACKGROUND_COLOR_PELLOW_PRE = 4;
    private final int CAL_BACKGROUND_COLOR_GREEN = 5;
    /**
     * Only stores the context; there is no other setup, but initCardViews and every loader depend
     * on it.
     */
    public void init(Context context){
        this.context = context;
    }

    /**
     * Returns a fresh object on each call rather than a shared one, so lists and handler are not
     * shared between callers, and the handler binds to the calling thread's Looper.
     */
    public static InitCardViews getInstance(){
        return new InitCardViews();
    }

    /**
     * Returns the card views at once, in the map's iteration order. At that point only the female
     * and auto-monitoring cards hold data; the rest are completed later, when each loader thread's
     * message reaches the handler.
     */
    public List<View> initCardViews() {
        LogUtils.i("view","-------initCardViews");
        List<View> views = new ArrayList<>();
        Map<Integer, View> viewMap = HealthRIdsUtil.cardListView(context);
        Set<Map.Entry<Integer, View>> set = viewMap.entrySet();
        LogUtils.i("view", "initCardViews.size: " + set.size());
        for (Map.Entry<Integer, View> entry : set) {
            int key = entry.getKey();
            View view = entry.getValue();
            // The key is a string resource id, so getString turns it into the card title for the
            // log.
            LogUtils.i("view", "***viewMap*** key: " + context.getString(key));
            // These two cards need no database read: they are computed on the calling thread from
            // app settings and the current date.
            if (key == R.string.fragment_girl_message) {
                setFemaleInfo(view, context);
            } else if (key == R.string.activity_home_health_card_title) {
                setAutoMonitoringInfo(view, context);
            } else {
                // Every other key, including one that matches no loader branch, goes through the
                // background load and is posted back with its key.
                setViews(view, key);
            }
            views.add(view);
        }
        return views;
    }

    /**
     * Runs the card's query on a new thread so the database read stays off the caller's thread,
     * then hands the view back to the handler. type is both the selector for which list to load
     * and the message code.
     */
    private void setViews(final View view, final int type){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new SQLiteUtil is made for each thread, built on the shared context field.
                sqLiteUtil = new SQLiteUtil(context);
                if (type == R.string.activity_main_fragment_run) {
                    // Each loader here is passed -1. The three vital-sign cards share the
                    // healthyList branch, so each of those cards starts its own thread running the
                    // same query and reassigning the same field.
                    allSportsNumData = sqLiteUtil.getAllSportsNumData2(-1);
                } else if (type == R.string.fragment_run_sleep) {
                    sleepAllList = sqLiteUtil.getSleepAllData2(-1);
                } else if (type == R.string.fragment_healthy_text_1 || type == R.string.fragment_healthy_text_3 || type == R.string.fragment_healthy_text_2) {
                    healthyList = sqLiteUtil.getHealthyAllData2(-1);
                } else if (type == R.string.fragment_health_blood_sugar) {
                    // Blood sugar and body temperature are queried per device: the connected
                    // device id, or "000000" when getConnectDevice returns an empty string, with a
                    // second argument of 0.
                    String getConnectDevice = "";
                    if (!SmuuApplication.getApplication().getConnectDevice().equals("")) {
                        getConnectDevice = SmuuApplication.getApplication().getConnectDevice();
                    }else{
                        getConnectDevice = "000000";
                    }
                    bloodSugarAllDataList = sqLiteUtil.getBloodSugarAllData2(getConnectDevice, 0);
                } else if (type == R.string.fragment_healthy_text_16) {
                    String getConnectDevice = "";
                    if (!SmuuApplication.getApplication().getConnectDevice().equals("")) {
                        getConnectDevice = SmuuApplication.getApplication().getConnectDevice();
                    }else{
                        getConnectDevice = "000000";
                    }
                    bodyTemperatureAllData = sqLiteUtil.getBodyTemperatureAllData2(getConnectDevice,0);
                } else if (type == R.string.fragment_healthy_text_0) {
                    airPressureEnData = sqLiteUtil.getAllAirPerssureData2(-1);
                } else if (type == R.string.fragment_healthy_text_14) {
                    divingEnData = sqLiteUtil.getAllDivingData2(-1);
                } else if (type == R.string.fragment_healthy_text_15) {
                    fishingEnData = sqLiteUtil.getAllFishingEnData2(-1);
                }

                // Message.obtain(handler) sets the handler as target. The message is posted even
                // when type matched no loader branch; that key then reaches the handler's fallback
                // and returns false.
                Message message = Message.obtain(handler);
                message.what = type;
                message.obj = view;
                handler.sendMessage(message);
            }
        }).start();
    }
    /**
     * Shows the first sleep record, in list order, that is not more than a day in the future,
     * comes from the connected device, has non-null deep and light values, and has at least one of
     * them not equal to "0:0". The three bar segments are sized from mNumLayout's measured width,
     * which is zero before layout, so the work runs in a global-layout listener.
     */
    private void setSleep(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        TextView content = view.findViewById(R.id.content);
        TextView content2 = view.findViewById(R.id.content2);
        RelativeLayout mSleepNullLayout = view.findViewById(R.id.sleep_null_layout);
        LinearLayout mSleepNumLayout = view.findViewById(R.id.sleep_num_layout);
        LinearLayout mNumLayout = view.findViewById(R.id.numLayout);
        View deep_sleep = view.findViewById(R.id.deepSleep);
        View light_sleep = view.findViewById(R.id.lightSleep);
        View weak_sleep = view.findViewById(R.id.weak);


        LogUtils.d("view","setSleep cardView sleepList.size: " + sleepAllList.size());

        // This first visibility choice looks only at the list size. The listener later switches to
        // the empty layout when no record passes its filters.
        if (sleepAllList.size() > 0) {
            mSleepNullLayout.setVisibility(View.GONE);
            mSleepNumLayout.setVisibility(View.VISIBLE);
        } else {
            mSleepNullLayout.setVisibility(View.VISIBLE);
            mSleepNumLayout.setVisibility(View.GONE);
            date.setText("- -");
        }

        // A one-element array lets the anonymous listener keep a call counter, since captured
        // locals must be effectively final.
        final int[] onGlobalLayoutNum = {0};
        //视图树监听器类
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                onGlobalLayoutNum[0]++;
                try {
                    if (sleepAllList.size() > 0) {
                        int position = -1;
                        for (int i = 0; i < sleepAllList.size(); i++) {
                            // Timestamps are stored as seconds in strings and multiplied by 1000
                            // for milliseconds. A non-numeric timestamp throws
                            // NumberFormatException, which the catch below logs.
                            if (!isCurrentDateLessRecordDate(Long.parseLong(sleepAllList.get(i).timestamp) * 1000L)) {
                                if (sleepAllList.get(i).deviceId.equals(SmuuApplication.getApplication().getConnectDevice())
                                        && sleepAllList.get(i).deep != null && sleepAllList.get(i).light != null
                                        && (!sleepAllList.get(i).deep.equals("0:0") || !(sleepAllList.get(i).light.equals("0:0")))
                                ) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // No record qualifies, so the card falls back to its empty layout and
                        // stops before any bar is sized.
                        if (position == -1) {
                            mSleepNullLayout.setVisibility(View.VISIBLE);
                            mSleepNumLayout.setVisibility(View.GONE);
                            return;
                        }
                        long time = Long.parseLong(sleepAllList.get(position).timestamp) * 1000L;
                        String dateText = SimpleDateFormatUtil.Mxxd().format(time);
                        date.setText(dateText);
                        LogUtils.i("view", "InitCardViews setSleep date: " + dateText);
                        if (sleepAllList.get(position).deep != null && sleepAllList.get(position).light != null) {
                            String sleepDeep = sleepAllList.get(position).deep;
                            String sleepLight = sleepAllList.get(position).light;
                            // deep and light are "hours:minutes" strings turned into minutes, for
                            // example "2:30" becomes 150 and "3:0" becomes 180, for a total of
                            // 330.
                            String[] deepSplit = sleepDeep.split(":");
                            String[] lightSplit = sleepLight.split(":");
                            float deepTotalTime = Float.parseFloat(deepSplit[0]) * 60 + Float.parseFloat(deepSplit[1]);
                            float lightTotalTime = Float.parseFloat(lightSplit[0]) * 60 + Float.parseFloat(lightSplit[1]);
                            float weakTrialTime = deepTotalTime + lightTotalTime;
                            // 600 minutes span the layout width less 10 px, and the wake segment
                            // takes whatever part of the 600 minutes is left. With a width of 610,
                            // px is 600 and one minute is 1 px, so deep is 150 px, light 180 px
                            // and wake 600 − 330 = 270 px.
                            float px = mNumLayout.getWidth() - 10;
                            float deep_width = deepTotalTime * (px / 600);
                            float light_width = lightTotalTime * (px / 600);
                            float wake_width = (600 - weakTrialTime) * (px / 600);
                            ViewGroup.LayoutParams deep_linearParams = deep_sleep.getLayoutParams();
                            ViewGroup.LayoutParams light_linearParams = light_sleep.getLayoutParams();
                            ViewGroup.LayoutParams weak_linearParams = weak_sleep.getLayoutParams();
                            deep_linearParams.width = (int) deep_width;
                            light_linearParams.width = (int) light_width;
                            weak_linearParams.width = (int) wake_width;
                            deep_sleep.setLayoutParams(deep_linearParams);
                            light_sleep.setLayoutParams(light_linearParams);
                            weak_sleep.setLayoutParams(weak_linearParams);
                            // The total splits into hours and minutes, so 330 minutes shows as 5
                            // and 30.
                            content.setText(String.valueOf((int) (weakTrialTime / 60)));
                            content2.setText(String.valueOf((int) (weakTrialTime % 60)));
                            LogUtils.d("view", "InitCardViews setSleep deep_width: " + deep_width);
                            LogUtils.d("view", "InitCardViews setSleep light_width: " + light_width);
                            LogUtils.d("view", "InitCardViews setSleep wake_width: " + wake_width);
                        } else {
                            mSleepNullLayout.setVisibility(View.VISIBLE);
                            mSleepNumLayout.setVisibility(View.GONE);
                            date.setText("- -");
                        }

                    }
                    // Setting the segment layout params requests another layout, which fires the
                    // listener again. The counter detaches it after its second run, so the widths
                    // are computed from a settled width.
                    if (onGlobalLayoutNum[0] == 2) {
                        mNumLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                } catch (Exception e) {
                    LogUtils.e("view_e", "setSleep Exception: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        };
        mNumLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * Shows the blood-oxygen value of the first qualifying row and places an indicator along a
     * 0–100 scale whose width is known only after layout.
     */
    private void setBOxygen(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        TextView content = view.findViewById(R.id.content);
        LinearLayout mNumLayout = view.findViewById(R.id.numLayout);
        RelativeLayout mBOxygenNullLayout = view.findViewById(R.id.b_oxygen_null_layout);
        RelativeLayout mBOxygenNumLayout = view.findViewById(R.id.b_oxygen_num_layout);
        View mIndicatorView = view.findViewById(R.id.indicator);
        View mLowestView = view.findViewById(R.id.lowest);
        View mModerateView = view.findViewById(R.id.moderate);
        View mHighestView = view.findViewById(R.id.highest);

        try {
            LogUtils.d("view","setBOxygen cardView healthyList.size: " + healthyList.size());
            if (healthyList.size() > 0) {
                List<Lv3En> xueyangList = new ArrayList<>();

                String getTmpXueYang = "";
                int i1 = 0;
                // A row qualifies when it is not more than a day ahead, belongs to the connected
                // device and has a non-null xueyang; i1 marks that the first qualifying row has
                // been seen.
                for (int i = 0; i < healthyList.size(); i++) {
                    if (!isCurrentDateLessRecordDate(Long.parseLong(healthyList.get(i).timestamp) * 1000L)) {
                        if (healthyList.get(i).deviceId.equals(SmuuApplication.getApplication().getConnectDevice())
                                && healthyList.get(i).xueyang != null
                        ) {
                            if (i1 == 0) {
                                getTmpXueYang = healthyList.get(i).xueyang;
                                i1++;
                            }
                            // Only rows whose xueyang string equals the first qualifying row's are
                            // kept, so every entry shares one date prefix and the text uses entry
                            // 0.
                            if (getTmpXueYang.equals(healthyList.get(i).xueyang)) {
                                Lv3En xueyangEn = new Lv3En();
                                // The date is the part of xueyang before its first comma.
                                String split = healthyList.get(i).xueyang.split(",")[0];
                                xueyangEn.date = split;
                                // healthydata must parse as an integer; otherwise the outer catch
                                // logs the error and the card is left as it was.
                                xueyangEn.num = Integer.parseInt(healthyList.get(i).healthydata);
                                xueyangList.add(xueyangEn);
                            }
                        }
                    }
                }

                LogUtils.d("view", "xueyangList.size(): " + xueyangList.size());

                if (xueyangList.size() > 0) {
                    mBOxygenNullLayout.setVisibility(View.GONE);
                    mBOxygenNumLayout.setVisibility(View.VISIBLE);
                    try {
                        SimpleDateFormat theTime = SimpleDateFormatUtil.Y_M_d();
                        // The date prefix is parsed with Y_M_d and shown with Mxxd. A parse
                        // failure only leaves the date text unchanged; the value is still shown
                        // below.
                        Date parse = theTime.parse(xueyangList.get(0).date);
                        date.setText(SimpleDateFormatUtil.Mxxd().format(parse));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e("view_e", "InitCardViews setBOxygen Exception: " + e.getMessage());
                    }
                    content.setText(String.valueOf(xueyangList.get(0).num));

                    // Placing the indicator needs mNumLayout's real width, so it waits for a
                    // global layout.
                    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            LogUtils.d("view", "setBOxygen mNumLayout.getWidth(): " + mNumLayout.getWidth());
                            float px = mNumLayout.getWidth();
                            float xueyang_px = 0;
                            if (xueyangList.size() > 0) {
                                // The end margin is the part of the width above the reading. With
                                // a width of 300 and a reading of 97, the margin is 300 − 3 × 97 =
                                // 9 px, so the indicator sits at 97% of the scale.
                                xueyang_px = px - (px / 100 * xueyangList.get(0).num);
                            }
                            LogUtils.d("view", "setBOxygen iv_px: " + xueyang_px);

                            LinearLayout.LayoutParams menu_content_lp = (LinearLayout.LayoutParams) mIndicatorView.getLayoutParams();
                            menu_content_lp.setMarginEnd((int) xueyang_px);
                            mIndicatorView.setLayoutParams(menu_content_lp);
                            // Removed after its first run, since setting the margin needs no
                            // second pass.
                            mNumLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    };
                    mNumLayout.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                }

            }
        } catch (Exception e) {
            LogUtils.e("view_e", "setBOxygen Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the first positive heart-rate reading and draws a filled curve of all readings that
     * share the first qualifying row's xinlv string.
     */
    private void setHeartRate(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        RelativeLayout mHeartRateNullLayout = view.findViewById(R.id.heart_rate_null_layout);
        LinearLayout mHeartRateNumLayout = view.findViewById(R.id.heart_rate_num_layout);
        TextView content = view.findViewById(R.id.content);
        LineChart lineChart = view.findViewById(R.id.lineChart);
        try {
            LogUtils.d("view", "setHeartRate cardView healthyList.size: " + healthyList.size());
            if (healthyList.size() > 0) {

                List<Lv3En> xinLvList = new ArrayList<>();

                String getTmpXinLV = "";

                for (int i = 0; i < healthyList.size(); i++) {
                    if (!isCurrentDateLessRecordDate(Long.parseLong(healthyList.get(i).timestamp) * 1000L)) {
                        // A row also needs a non-null xinlv and a healthydata other than "0".
                        if (healthyList.get(i).deviceId.equals(SmuuApplication.getApplication().getConnectDevice())
                                && healthyList.get(i).xinlv != null
                                && !healthyList.get(i).healthydata.equals("0")
                        ) {
                            // With '-' turned into ',', an xinlv that splits into more than three
                            // parts is skipped; for example "a,b,c-d" gives four parts and is
                            // passed over.
                            String[] split1 = healthyList.get(i).xinlv.replace("-",",").split(",");
                            if (split1.length > 3)
                                continue;
                            // The first accepted row fixes the xinlv string that every later row
                            // must match to be collected.
                            if (getTmpXinLV.equals("")) {
                                getTmpXinLV = healthyList.get(i).xinlv;
                            }
                            if (getTmpXinLV.equals(healthyList.get(i).xinlv)) {
                                int num = Integer.parseInt(healthyList.get(i).healthydata);
                                Lv3En xinlvEn = new Lv3En();
                                String split = healthyList.get(i).xinlv.split(",")[0];
                                xinlvEn.date = split;
                                xinlvEn.num = Integer.parseInt(healthyList.get(i).healthydata);
                                xinLvList.add(xinlvEn);
                            }

                        }
                    }
                }
                LogUtils.d("view", "xinLvList.size(): " + xinLvList.size());

                if (xinLvList.size() > 0) {
                    mHeartRateNullLayout.setVisibility(View.GONE);
                    mHeartRateNumLayout.setVisibility(View.VISIBLE);

                    // The text comes from the first entry with a positive reading. If there is
                    // none, num stays 0 and the empty layout is shown, though the chart below is
                    // still configured.
                    int num=0;
                    for (int h = 0; h < xinLvList.size(); h++) {
                        if (xinLvList.get(h).num > 0) {
                            num = xinLvList.get(h).num;
                            try {
                                SimpleDateFormat theTime = SimpleDateFormatUtil.Y_M_d();
                                Date parse = theTime.parse(xinLvList.get(h).date);
                                date.setText(SimpleDateFormatUtil.Mxxd().format(parse));
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogUtils.e("view_e", "InitCardViews setHeartRate Exception: " + e.getMessage());
                            }
                            content.setText(String.valueOf(xinLvList.get(h).num));
                            break;
                        }
                    }
                    if(num==0){
                        mHeartRateNullLayout.setVisibility(View.VISIBLE);
                        mHeartRateNumLayout.setVisibility(View.GONE);
                    }

                    // Shared sparkline setup: no touch, hidden axes and no offsets. The left-axis
                    // minimum of 0 is what the fill formatter returns as the fill baseline.
                    lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
                    lineChart.getDescription().setEnabled(false);
                    lineChart.setTouchEnabled(false);
                    lineChart.setDragEnabled(true);
                    lineChart.setScaleEnabled(true);
                    lineChart.setPinchZoom(false);
                    lineChart.setDrawGridBackground(false);
                    lineChart.setMaxHighlightDistance(100f);

                    XAxis x = lineChart.getXAxis();
                    x.setEnabled(false);

                    YAxis leftAxis = lineChart.getAxisLeft();
                    leftAxis.setSpaceTop(10f);
                    leftAxis.setGranularity(1f);
                    leftAxis.setLabelCount(10);
                    leftAxis.setAxisMinimum(0f);
                    leftAxis.setEnabled(false);

                    ArrayList<Entry> values = new ArrayList<>();
                    // After the reversal, the entry shown in the text is plotted rightmost. x is
                    // the index after reversal, and a non-positive reading is skipped, leaving a
                    // gap at its x.
                    Collections.reverse(xinLvList);
                    for (int i = 0; i < xinLvList.size(); i++) {
                        if (xinLvList.get(i).num > 0)
                            values.add(new Entry(i, xinLvList.get(i).num));
                    }

                    LineDataSet set1;
                    // When this chart already holds a data set, for example on a second fill of
                    // the same view, only its values are replaced and the styling set below is
                    // kept.
                    if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                        set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                        set1.setValues(values);
                        lineChart.getData().notifyDataChanged();
                        lineChart.notifyDataSetChanged();
                    } else {
                        set1 = new LineDataSet(values, null);
                        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                        set1.setDrawFilled(true);
                        set1.setDrawCircles(false);
                        set1.setLineWidth(2f);
                        set1.setHighlightEnabled(false);
                        set1.setColor(context.getColor(R.color.red_health_line));
                        set1.setFillAlpha(100);
                        set1.setDrawHorizontalHighlightIndicator(false);
                        // A line needs two points, so a single value is drawn as a circle with a
                        // lighter fill.
                        if (values.size() < 2) {
                            set1.setDrawCircles(true);
                            set1.setCircleRadius(3f);
                            set1.setCircleColor(context.getColor(R.color.red_health_line));
                            set1.setFillAlpha(65);
                            set1.setDrawCircleHole(false);
                        }
                        // The area under the curve is filled down to the left-axis minimum, which
                        // is 0 here.
                        set1.setFillFormatter(new IFillFormatter() {
                            @Override
                            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                                return lineChart.getAxisLeft().getAxisMinimum();
                            }
                        });

                        if (Utils.getSDKInt() >= 18) {
                            // fill drawable only supported on api level 18 and above
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_pink);
                            set1.setFillDrawable(drawable);
                        } else {
                            set1.setFillColor(context.getColor(R.color.pink2));

                        }

                        // create a data object with the data sets
                        LineData data = new LineData(set1);
                        data.setValueTextSize(9f);
                        data.setDrawValues(false);
                        lineChart.setData(data);

                        lineChart.getAxisRight().setEnabled(false);
                        lineChart.getLegend().setEnabled(false);
                        lineChart.setScaleEnabled(false);
                        lineChart.invalidate();
                    }
                } else {
                    // An empty no-data text makes a chart without data draw nothing, instead of
                    // the library's default message.
                    lineChart.setNoDataText("");
                }
            } else {
                lineChart.setNoDataText("");
            }
        } catch (Exception e) {
            LogUtils.e("view_e", "setHeartRate Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the last qualifying blood-sugar reading and a curve of up to 22 readings for the
     * device used in the setViews query.
     */
    private void setBloodSugar(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        TextView content = view.findViewById(R.id.content);
        LineChart lineChart = view.findViewById(R.id.lineChart);
        RelativeLayout mBloodSugarNullLayout = view.findViewById(R.id.blood_sugar_null_layout);
        LinearLayout mBloodSugarNumLayout = view.findViewById(R.id.blood_sugar_num_layout);

        int createModeDay = SmuuApplication.getBloodSugarCreateModeDay();
        LogUtils.d("view","setBloodSugar cardView createModeDay: " + createModeDay);
        String deviceModel = SmuuApplication.getApplication().getDeviceModel("code");
        // With device model code "2017" and a create-mode day count below 13, the card gets an
        // empty chart and its layouts are left as inflated.
        if (createModeDay < 13 && deviceModel.equals("2017")) {
            lineChart.setNoDataText("");
            return;
        }
        try {
            LogUtils.d("view","setBloodSugar cardView bloodSugarAllDataList.size: " + bloodSugarAllDataList.size());
            ArrayList<Entry> values = new ArrayList<>();
            // The data layout is shown as soon as any row exists, before the date filter runs;
            // there is no device check here because the query was already per device.
            if (bloodSugarAllDataList.size() > 0) {
                mBloodSugarNullLayout.setVisibility(View.GONE);
                mBloodSugarNumLayout.setVisibility(View.VISIBLE);
                // Each row that passes the date filter overwrites the date and value text, so the
                // text ends on the last row added, while x is the row's list index.
                for (int i = 0; i < bloodSugarAllDataList.size(); i++) {
                    long longTime = Long.parseLong(bloodSugarAllDataList.get(i).timestamp) * 1000L;
                    if (!isCurrentDateLessRecordDate(longTime)) {
                        date.setText(SimpleDateFormatUtil.Mxxd().format(longTime));
                        content.setText(bloodSugarAllDataList.get(i).bloodSugar);
                        // A bloodSugar value that is not a number throws NumberFormatException,
                        // and the catch leaves the chart as it was.
                        float j = Float.valueOf(bloodSugarAllDataList.get(i).bloodSugar);
                        values.add(new Entry(i, j));
                        // Stops once the row at index 21 is added, which limits the plot to
                        // indices 0 to 21.
                        if (i == 21) {
                            break;
                        }
                    }
                }
                // Same sparkline setup as the heart-rate card, drawn in the green palette.
                lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
                lineChart.getDescription().setEnabled(false);
                lineChart.setTouchEnabled(false);
                lineChart.setDragEnabled(true);
                lineChart.setScaleEnabled(true);
                lineChart.setPinchZoom(false);
                lineChart.setDrawGridBackground(false);
                lineChart.setMaxHighlightDistance(100f);

                XAxis x = lineChart.getXAxis();
                x.setEnabled(false);

                YAxis leftAxis = lineChart.getAxisLeft();
                leftAxis.setSpaceTop(10f);
                leftAxis.setGranularity(1f);
                leftAxis.setLabelCount(10);
                leftAxis.setAxisMinimum(0f);
                leftAxis.setEnabled(false);

                LineDataSet set1;
                if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    lineChart.getData().notifyDataChanged();
                    lineChart.notifyDataSetChanged();
                } else {
                    set1 = new LineDataSet(values, null);
                    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                    set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    set1.setDrawFilled(true);
                    set1.setDrawCircles(false);
                    set1.setLineWidth(2f);
                    set1.setColor(context.getColor(R.color.girl_primary_grren));
                    set1.setFillAlpha(100);
                    set1.setDrawHorizontalHighlightIndicator(false);
                    set1.setHighlightEnabled(false);
                    if (values.size() < 2) {
                        set1.setDrawCircles(true);
                        set1.setCircleRadius(3f);
                        set1.setCircleColor(context.getColor(R.color.girl_primary_grren));
                        set1.setFillAlpha(65);
                        set1.setDrawCircleHole(false);
                    }
                    set1.setFillFormatter(new IFillFormatter() {
                        @Override
                        public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                            return lineChart.getAxisLeft().getAxisMinimum();
                        }
                    });

                    if (Utils.getSDKInt() >= 18) {
                        // fill drawable only supported on api level 18 and above
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_green);
                        set1.setFillDrawable(drawable);
                    } else {
                        set1.setFillColor(context.getColor(R.color.girl_primary_grren2));

                    }

                    // create a data object with the data sets
                    LineData data = new LineData(set1);
                    data.setValueTextSize(9f);
                    data.setDrawValues(false);
                    lineChart.setData(data);

                    lineChart.getAxisRight().setEnabled(false);
                    lineChart.getLegend().setEnabled(false);
                    lineChart.setScaleEnabled(false);
                    lineChart.invalidate();
                }
            } else {
                mBloodSugarNullLayout.setVisibility(View.VISIBLE);
                mBloodSugarNumLayout.setVisibility(View.GONE);
                lineChart.setNoDataText("");
            }
        } catch (Exception e) {
            LogUtils.e("view_e", "setBloodSugar Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the newest of up to five blood-pressure rows as "ge/di" and draws both fields as two
     * lines.
     */
    private void setBPressure(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        TextView content = view.findViewById(R.id.content);
        LineChart lineChart = view.findViewById(R.id.lineChart);
        RelativeLayout mBPressureNullLayout = view.findViewById(R.id.b_pressure_null_layout);
        LinearLayout mBPressureNumLayout = view.findViewById(R.id.b_pressure_num_layout);

        try {
            LogUtils.d("view","setBPressure cardView healthyList.size: " + healthyList.size());
            if (healthyList.size() > 0) {


                List<Lv3En> xueyaList = new ArrayList<>();
                int j = 0;
                // Rows must not be more than a day ahead, must come from the connected device and
                // must have a non-null xueya.
                for (int i = 0; i < healthyList.size(); i++) {
                    if (!isCurrentDateLessRecordDate(Long.parseLong(healthyList.get(i).timestamp) * 1000L)) {
                        if (healthyList.get(i).deviceId.equals(SmuuApplication.getApplication().getConnectDevice())
                                && healthyList.get(i).xueya != null
                        ) {
                            // j counts the rows already added, so a sixth matching row ends the
                            // loop with five collected.
                            if (j > 4)
                                break;
                            Lv3En xueyaEn = new Lv3En();
                            String split = healthyList.get(i).xueya.split(",")[0];
                            xueyaEn.date = split;
                            xueyaEn.numStr = healthyList.get(i).healthydata;
                            xueyaList.add(xueyaEn);
                            j++;
                        }
                    }
                }
                LogUtils.d("view", "xueyaList.size(): " + xueyaList.size());
                // With no qualifying rows the method returns here, and the card's layouts stay as
                // they were.
                if (xueyaList.size() <= 0)
                    return;
                mBPressureNullLayout.setVisibility(View.GONE);
                mBPressureNumLayout.setVisibility(View.VISIBLE);

                try {
                    SimpleDateFormat theTime = SimpleDateFormatUtil.Y_M_d();
                    Date parse = theTime.parse(xueyaList.get(0).date);
                    date.setText(SimpleDateFormatUtil.Mxxd().format(parse));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("view_e", "InitCardViews setBPressure Exception: " + e.getMessage());
                }

                // healthydata holds two numbers joined by '|' or ','; "120|80" becomes ge "120"
                // and di "80" and shows as "120/80". A value with one field throws
                // ArrayIndexOutOfBoundsException, handled by the catch.
                String[] split2 = xueyaList.get(0).numStr.replace("|",",").split(",");
                String ge = split2[0];
                String di = split2[1];
                content.setText(ge + "/" + di);

                lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
                lineChart.getDescription().setEnabled(false);
                lineChart.setTouchEnabled(false);
                lineChart.setDragEnabled(true);
                lineChart.setScaleEnabled(true);
                lineChart.setPinchZoom(false);
                lineChart.setDrawGridBackground(false);
                lineChart.setMaxHighlightDistance(300f);

                XAxis x = lineChart.getXAxis();
                x.setEnabled(false);

                YAxis leftAxis = lineChart.getAxisLeft();
                leftAxis.setSpaceTop(10f);
                leftAxis.setEnabled(false);

                ArrayList<Entry> values1 = new ArrayList<>();
                ArrayList<Entry> values = new ArrayList<>();
                // After the reversal, the row shown in the text is plotted rightmost, at x = size
                // − 1.
                Collections.reverse(xueyaList);
                for (int i = 0; i < xueyaList.size(); i++) {
                    String[] split = xueyaList.get(i).numStr.replace("|",",").split(",");
                    float geNum = Float.valueOf(split[0]);
                    float diNum = Float.valueOf(split[1]);
                    values.add(new Entry(i, geNum));
                    values1.add(new Entry(i, diNum));
                }

                // set1 always carries the di series and set2 the ge series, in both the reuse
                // branch and the new-data branch.
                LineDataSet set1, set2;
                if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                    set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                    set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
                    set1.setValues(values1);
                    set2.setValues(values);
                    lineChart.getData().notifyDataChanged();
                    lineChart.notifyDataSetChanged();
                } else {
                    set1 = new LineDataSet(values1, null);
                    set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    set1.setColor(context.getColor(R.color.bg_blood_pressure_view7));
                    set1.setCircleColor(context.getColor(R.color.bg_blood_pressure_view7));
                    set1.setLineWidth(2f);
                    set1.setCircleRadius(3f);
                    set1.setFillAlpha(65);
                    set1.setDrawCircleHole(false);

                    set2 = new LineDataSet(values, null);
                    set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
                    set2.setColor(context.getColor(R.color.bg_blood_pressure_view8));
                    set2.setCircleColor(context.getColor(R.color.bg_blood_pressure_view8));
                    set2.setLineWidth(2f);
                    set2.setCircleRadius(3f);
                    set2.setFillAlpha(65);
                    set2.setDrawCircleHole(false);

                    LineData data = new LineData(set1, set2);
                    data.setValueTextSize(9f);
                    data.setDrawValues(false);
                    lineChart.getAxisRight().setEnabled(false);
                    lineChart.getLegend().setEnabled(false);
                    lineChart.setScaleEnabled(false);
                    lineChart.setData(data);
                }
            } else {
                lineChart.setNoDataText("");
            }
        } catch (Exception e) {
            // Any parse or index failure leaves an empty chart with an empty no-data text.
            lineChart.setNoDataText("");
            LogUtils.e("view_e", "setBPressure Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the last qualifying temperature and a bar chart of up to eight readings, padded to six
     * bars when there are fewer.
     */
    private void setBodyTemperature(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        RelativeLayout mBodyTemperatureNullLayout = view.findViewById(R.id.body_temperature_null_layout);
        LinearLayout mBodyTemperatureNumLayout = view.findViewById(R.id.body_temperature_num_layout);
        TextView content = view.findViewById(R.id.content);
        BarChart barChart = view.findViewById(R.id.barChart);
        TextView unit = view.findViewById(R.id.unit);

        try {
            String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            LogUtils.i("view", "setBodyTemperature bodyTemperatureData.size: " + bodyTemperatureAllData.size());
            ArrayList<BarEntry> values = new ArrayList<>();
            if (bodyTemperatureAllData.size() > 0) {
                // Each row that is not more than a day ahead updates the date and, through
                // UnitConvertUtil.temperature, the value and unit text, so the text ends on the
                // last row added. Each bar's x is the row's list index.
                for (int i = 0; i < bodyTemperatureAllData.size(); i++) {
                    long longTime = Long.parseLong(bodyTemperatureAllData.get(i).timestamp) * 1000L;
                    if (!isCurrentDateLessRecordDate(longTime)) {
                        LogUtils.d("view", "setBodyTemperature getConnectDevice: " + connectDevice);
                        LogUtils.d("view", "setBodyTemperature airPerssureEn.deviceId: " + bodyTemperatureAllData.get(i).deviceId);
                        LogUtils.d("view", "setBodyTemperature airPerssureEn.date: " + bodyTemperatureAllData.get(i).date);
                        LogUtils.d("view", "setBodyTemperature airPerssureEn.pa: " + bodyTemperatureAllData.get(i).bodyTemperature);
                        date.setText(SimpleDateFormatUtil.Mxxd().format(longTime));
                        UnitConvertUtil.temperature(bodyTemperatureAllData.get(i).bodyTemperature, content, unit);
                        float j = Float.valueOf(bodyTemperatureAllData.get(i).bodyTemperature);
                        values.add(new BarEntry(i, j));
                        // Stops once the row at index 7 is added, so at most eight bars come from
                        // the data.
                        if (i == 7) {
                            break;
                        }
                    }
                }
                // Rows exist but none passes the date filter, so the empty layout is shown.
                if (values.size() == 0) {
                    mBodyTemperatureNullLayout.setVisibility(View.VISIBLE);
                    mBodyTemperatureNumLayout.setVisibility(View.GONE);
                    return;
                }
                // num keeps the count of data bars for the colour loop. rxx works out to num, so
                // with three bars, bars of height 15 are added at x = 3, 4 and 5; with six or
                // more, none are added.
                int num = values.size();

                // pad the chart up to six bars with placeholder values
                int rxx = 6 - (6 - num);
                for (int i = rxx; i < 6; i++) {
                    float j1 = 15;
                    values.add(new BarEntry(i, j1));
                }

                mBodyTemperatureNullLayout.setVisibility(View.GONE);
                mBodyTemperatureNumLayout.setVisibility(View.VISIBLE);

                barChart.setViewPortOffsets(0f, 0f, 0f, 0f);
                barChart.getDescription().setEnabled(false);
                barChart.setTouchEnabled(false);
                barChart.setDragEnabled(true);
                barChart.setScaleEnabled(true);
                barChart.setPinchZoom(false);
                barChart.setDrawGridBackground(false);
                barChart.setMaxHighlightDistance(300f);

                barChart.getAxisRight().setEnabled(false);
                barChart.getLegend().setEnabled(false);
                barChart.setScaleEnabled(false);
                barChart.getXAxis().setEnabled(false);

                YAxis leftAxis = barChart.getAxisLeft();
                leftAxis.setEnabled(false);
                // A zero axis minimum makes bar heights start from zero.
                leftAxis.setAxisMinimum(0f);
                leftAxis.setDrawAxisLine(false);
                leftAxis.setDrawGridLines(false);
                leftAxis.setDrawLabels(false);

                BarDataSet set1;
                // A chart that already holds a data set only gets new values; the gradients below
                // are reapplied either way.
                if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
                    set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                    set1.setValues(values);
                    barChart.getData().notifyDataChanged();
                    barChart.notifyDataSetChanged();
                } else {
                    set1 = new BarDataSet(values, null);
                    set1.setHighlightEnabled(false);
                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(set1);
                    BarData data = new BarData(dataSets);
                    data.setValueTextSize(9f);
                    data.setDrawValues(false);
                    barChart.setData(data);
                }

                List<GradientColor> colorList = new ArrayList<>();
                // Six gradients are built, one per bar position. Position k (1-based) above num
                // ends in light grey instead of the main colour, so with num 3, bars 1–3 use the
                // main colour and 4–6 are grey.
                for (int i = 0; i < 6; i++) {
                    int tmpColor1 = context.getColor(R.color.white);
                    int tmpColor2 = context.getColor(R.color.bg_health_item_main_indicator_view13);
                    int k = i + 1;
                    if (k > num)
                        tmpColor2 = context.getColor(R.color.lightgrey);
                    colorList.add(new GradientColor(tmpColor1, tmpColor2));
                }

                set1.setGradientColors(colorList);
                // Fitting the bars pads the x range by half a bar so the edge bars are drawn
                // whole.
                barChart.setFitBars(true);
                barChart.invalidate();
            } else {
                barChart.setNoDataText("");
            }
        } catch (Exception e) {
            barChart.setNoDataText("");
            LogUtils.e("view_e", "setBodyTemperature Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the air-pressure series of the first matching record as bars, using the last positive
     * sample as the headline value converted to the chosen unit.
     */
    private void setAirPressure(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        RelativeLayout mAirPressureNullLayout = view.findViewById(R.id.air_pressure_null_layout);
        LinearLayout mAirPressureNumLayout = view.findViewById(R.id.air_pressure_num_layout);
        TextView content = view.findViewById(R.id.content);
        TextView content2 = view.findViewById(R.id.content2);
        BarChart barChart = view.findViewById(R.id.barChart);
        TextView unit = view.findViewById(R.id.unit);

        try {
            // Defaults used when no record matches: today's date and "- -" as the value.
            String format = SimpleDateFormatUtil.Mxxd().format(new Date());
            barChart.setViewPortOffsets(0f, 0f, 0f, 0f);
            barChart.getDescription().setEnabled(false);
            barChart.setTouchEnabled(false);
            barChart.setDragEnabled(true);
            barChart.setScaleEnabled(true);
            barChart.setPinchZoom(false);
            barChart.setDrawGridBackground(false);
            barChart.setMaxHighlightDistance(300f);

            XAxis x = barChart.getXAxis();
            x.setEnabled(false);

            YAxis leftAxis = barChart.getAxisLeft();
            leftAxis.setEnabled(false);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawAxisLine(false);
            leftAxis.setDrawGridLines(false);
            leftAxis.setDrawLabels(false);

            LogUtils.i("view", "setAirPressure airPressureEnData.size: " + airPressureEnData.size());
            ArrayList<BarEntry> values = new ArrayList<>();
            String pa = "- -";
            if (airPressureEnData.size() > 0) {
                int position = -1;
                for (int i = 0; i < airPressureEnData.size(); i++) {
                    if (!isCurrentDateLessRecordDate(Long.parseLong(airPressureEnData.get(i).timestamp) * 1000L)) {
                        String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                        LogUtils.d("view", "setAirPressure getConnectDevice: " + connectDevice);
                        LogUtils.d("view", "setAirPressure airPerssureEn.deviceId: " + airPressureEnData.get(i).deviceId);
                        LogUtils.d("view", "setAirPressure airPerssureEn.date: " + airPressureEnData.get(i).date);
                        LogUtils.d("view", "setAirPressure airPerssureEn.pa: " + airPressureEnData.get(i).pa);
                        // && binds tighter than ||, so a record matches when its deviceId equals
                        // the connected device, or when it is "000000" and no device is connected.
                        if (connectDevice.equals(airPressureEnData.get(i).deviceId) || airPressureEnData.get(i).deviceId.equals("000000") && connectDevice.equals("")) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position != -1) {
                    long longTime = Long.parseLong(airPressureEnData.get(position).timestamp) * 1000L;
                    format = SimpleDateFormatUtil.Mxxd().format(longTime);
                    // pa is a comma-separated sample series. Each positive sample becomes a bar at
                    // its index, and pa ends as the last positive sample.
                    String[] mPaSplit = airPressureEnData.get(position).pa.split(",");
                    float minValue = 0;
                    pa = "- -";
                    for (int j = 0; j < mPaSplit.length; j++) {
                        float k = Float.valueOf(mPaSplit[j]);
                        // minValue becomes one below the smallest positive sample. For
                        // "1012,0,1010,1011" the bars are at x = 0, 2 and 3, the axis minimum is
                        // 1009, and the headline is "1011.0".
                        if (minValue == 0 && k != 0) {
                            minValue = k - 1;
                        }
                        if (k > 0) {
                            if (minValue > k - 1)
                                minValue = k - 1;
                            pa = String.valueOf(k);
                            values.add(new BarEntry(j, k));
                        }
                    }
                    // Raising the axis minimum to just under the lowest sample makes small
                    // pressure changes visible as height differences.
                    leftAxis.setAxisMinimum(minValue);
                } else {
                    barChart.setNoDataText("");
                }
            } else {
                barChart.setNoDataText("");
            }

            date.setText(format);
            // The "device_set_unit" setting of 1 selects inHg. Any other value keeps the pascal
            // label and rounds to one decimal place.
            int createModeDay = SmuuApplication.getApplication().getDrinkType("device_set_unit");
            String units = context.getString(R.string.activity_airpressure_pa);
            if (createModeDay == 1) {
                units = context.getString(R.string.activity_airpressure_inhg);
                if (!pa.equals("- -")) {
                    // The reading is scaled by 0.0295 and rounded to two places: 1011 gives 29.82.
                    // If the result prints as "30.0", a trailing "0" is added so it reads "30.00".
                    String finalPa = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(pa) * 0.0295f, 2, true));
                    if (finalPa.length() < 5) {
                        finalPa = finalPa + "0";
                    }
                    pa = finalPa;
                }
            } else {
                if (!pa.equals("- -")) {
                    pa = String.valueOf(UnitConvertUtil.numDecimalPlace(Float.parseFloat(pa), 1, true));
                }
            }

            unit.setText(units);
            content2.setText(pa);

            // The data layout is shown only when bars exist; otherwise both layouts keep their
            // inflated visibility.
            if (values.size() > 0) {
                mAirPressureNullLayout.setVisibility(View.GONE);
                mAirPressureNumLayout.setVisibility(View.VISIBLE);
            }

            // A reused chart only gets new values; its gradient and flags were set when the data
            // was first created.
            BarDataSet set1;
            if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
                set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                set1 = new BarDataSet(values, null);
                set1.setHighlightEnabled(false);
                set1.setGradientColor(context.getColor(R.color.white), context.getColor(R.color.bg_air_pressure_view6));
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                data.setValueTextSize(9f);
                data.setDrawValues(false);
                barChart.setData(data);

                barChart.getAxisRight().setEnabled(false);
                barChart.getLegend().setEnabled(false);
                barChart.setScaleEnabled(false);

                barChart.setFitBars(true);
                barChart.invalidate();
            }
        } catch (Exception e) {
            LogUtils.e("view_e", "setAirPressure Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Picks the sports record to show, then loads its track points on a second thread that reports
     * back with message code 2023.
     */
    private void setSports(final View view, Context context){


        final RelativeLayout mSportsNullLayout = view.findViewById(R.id.sports_null_layout);
        LinearLayout mSportsNumLayout = view.findViewById(R.id.sports_num_layout);

        try {
            LogUtils.d("view","setSports allSportsNumData.size :" + allSportsNumData.size());
            if (allSportsNumData.size() > 0) {


                final String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                LogUtils.d("view", "setSports getConnectDevice: " + connectDevice);
                for (SportsNumDataEn sportsNumDataEn : allSportsNumData) {
                    // Records with sportMode "5" or "6" are skipped before any other check.
                    if (sportsNumDataEn.sportMode.equals("5") || sportsNumDataEn.sportMode.equals("6")) {
                        continue;
                    }
                    LogUtils.d("view", "setSports allSportsNumData.deviceId: " + sportsNumDataEn.deviceId);
                    LogUtils.d("view", "setSports allSportsNumData.startTime: " + sportsNumDataEn.startTime);
                    if (!isCurrentDateLessRecordDate(Long.parseLong(sportsNumDataEn.timestamp) * 1000L)) {
                        // Same device rule as the other cards: the connected device, or "000000"
                        // when none is connected. The first record in list order that passes is
                        // taken.
                        if (connectDevice.equals(sportsNumDataEn.deviceId) || sportsNumDataEn.deviceId.equals("000000") && connectDevice.equals("")) {
                            recentEn = sportsNumDataEn;
                            break;
                        }
                    }
                }
                // recentEn may still hold a record from an earlier call when nothing matched this
                // time, and in that case the track is loaded for that record.
                if (recentEn != null) {
                    LogUtils.e("view", "allSportsNumData startTime: " + recentEn.startTime);
                    mSportsNullLayout.setVisibility(View.GONE);
                    mSportsNumLayout.setVisibility(View.VISIBLE);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the application context for this query because the thread may
                            // outlive the card.
                            sqLiteUtil = new SQLiteUtil(context.getApplicationContext());
                            List<SportsMoveDataEn> allSportsData = sqLiteUtil.getAllSportsData(recentEn.timestamp);
                            List<MyMapView.LatLng> latLanList = new ArrayList<>();
                            for (SportsMoveDataEn moveDataEn : allSportsData) {
                                // The moves are fetched by the record's timestamp; only those with
                                // the same startTime belong to this session.
                                if (recentEn.startTime.equals(moveDataEn.startTime)) {
                                    float lat = Float.parseFloat(moveDataEn.lat);
                                    float lng = Float.parseFloat(moveDataEn.lng);
                                    // A point is dropped only when both coordinates are 0.
                                    if (lat != 0 || lng != 0)
                                        latLanList.add(new MyMapView.LatLng(lat, lng));
                                }
                            }
                            latLanListNew = latLanList;
                            LogUtils.e("view", "latLanList.size: " + latLanList.size());
                            // latLanListNew is assigned before posting, so setSportsView draws
                            // these points.
                            Message message = Message.obtain(handler);
                            message.what = 2023;
                            message.obj = view;
                            handler.sendMessage(message);
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            LogUtils.e("view_e", "setSports Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Second step of the sports card, run for message code 2023: draws the track and shows the
     * record's date and distance.
     */
    private void setSportsView(View view){

        LogUtils.i("view", "setSportsView latLanListNew.size: " + latLanListNew.size());

        TextView date = view.findViewById(R.id.date);
        TextView content = view.findViewById(R.id.content);
        TextView contentUnit = view.findViewById(R.id.contentUnit);
        MyMapView myMapView = view.findViewById(R.id.myMapView);

        // The map gets data only when points exist; otherwise it keeps whatever it held.
        if (latLanListNew.size() > 0) {
            myMapView.setData(latLanListNew);
        }

        // recentEn is non-null here, because setSports starts the track load only after it has a
        // record.
        long longTime = Long.parseLong(recentEn.timestamp) * 1000L;
        date.setText(SimpleDateFormatUtil.Mxxd().format(longTime));

        // UnitConvertUtil.drinkType writes the converted distance into the value and unit views.
        UnitConvertUtil.drinkType(recentEn.distance, content, contentUnit);

    }

    /**
     * Shows the duration and depth profile of the first matching dive, with the curve hanging down
     * from the chart's top edge.
     */
    private void setDiving(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        RelativeLayout mDivingNullLayout = view.findViewById(R.id.diving_null_layout);
        LinearLayout mDivingNumLayout = view.findViewById(R.id.diving_num_layout);
        TextView content = view.findViewById(R.id.content);
        TextView content2 = view.findViewById(R.id.content2);
        LineChart lineChart = view.findViewById(R.id.lineChart);
        try {
            // Defaults kept when no dive matches: today's date, "- -" for both duration fields and
            // an empty plot.
            String date_text = SimpleDateFormatUtil.Mxxd().format(new Date());
            lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
            lineChart.getDescription().setEnabled(false);
            lineChart.setTouchEnabled(false);
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(true);
            lineChart.setPinchZoom(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setMaxHighlightDistance(300f);

            XAxis x = lineChart.getXAxis();
            x.setEnabled(false);

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setEnabled(false);

            ArrayList<Entry> values = new ArrayList<>();
            List<DivingEn> dialList = new ArrayList<>();
            LogUtils.i("view", "setDiving divingEnData.size: " + divingEnData.size());
            final String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            LogUtils.d("view", "setDiving getConnectDevice: " + connectDevice);
            for (int i = 0; i < divingEnData.size(); i++) {
                if (!isCurrentDateLessRecordDate(Long.parseLong(divingEnData.get(i).timestamp) * 1000L)) {
                    LogUtils.d("view", "setDiving divingEnData.deviceId: " + divingEnData.get(i).deviceId);
                    LogUtils.d("view", "setDiving divingEnData.date: " + divingEnData.get(i).date);
                    // Every matching dive is collected, but only the first one, in list order, is
                    // displayed.
                    if (connectDevice.equals(divingEnData.get(i).deviceId) || divingEnData.get(i).deviceId.equals("000000") && connectDevice.equals("")) {
                        dialList.add(divingEnData.get(i));
                    }
                }
            }
            LogUtils.i("view", "setDiving dialList.size: " + dialList.size());

            String diveH = "- -", diveM = "- -";

            if (dialList.size() > 0) {
                mDivingNullLayout.setVisibility(View.GONE);
                mDivingNumLayout.setVisibility(View.VISIBLE);
                DivingEn divingEn = dialList.get(0);
                // The depth samples are read right here, so this query runs on the handler's
                // thread rather than in a loader thread.
                sqLiteUtil = new SQLiteUtil(context);
                String userAccount = "";
                // The samples are stored per user account; "000000" stands in when getUserAccount
                // returns an empty string.
                if (!SmuuApplication.getApplication().getUserAccount().equals("")) {
                    userAccount = SmuuApplication.getApplication().getUserAccount();
                } else {
                    userAccount = "000000";
                }
                List<DivingDepthWaterTemperatureEn> depthWaterTemperatureData = sqLiteUtil.getDivingDepthWaterTemperatureData(userAccount, divingEn.deviceId, divingEn.timestamp);
                for (int k = 0; k < depthWaterTemperatureData.size(); k++) {
                    float d = Float.valueOf(depthWaterTemperatureData.get(k).divingDepth);
                    if (d != 0) {
                        // Non-zero depths are plotted as negative values so deeper points sit
                        // lower; x is the sample index, and zero samples leave gaps.
                        values.add(new Entry(k, -d));
                    }
                }

                // timeLong is treated as seconds: 4500 gives 4500 / 60 = 75 minutes, shown as 1
                // hour and 15 minutes.
                Integer timeLong = Integer.valueOf(divingEn.timeLong);
                diveH = String.valueOf((timeLong / 60) / 60);
                diveM = String.valueOf((timeLong / 60) % 60);

                LogUtils.i("view", "setDiving dialList.size: " + dialList.size());

                SimpleDateFormat theTime = SimpleDateFormatUtil.Y_M_d();
                // A date that fails to parse throws, and the catch switches the card to its empty
                // layout.
                Date parse = theTime.parse(divingEn.date);
                date_text = SimpleDateFormatUtil.Mxxd().format(parse);
            } else {
                lineChart.setNoDataText("");
            }

            date.setText(date_text);
            LineDataSet set1;
            content.setText(diveH);
            content2.setText(diveM);
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                set1 = new LineDataSet(values, null);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);
                set1.setDrawFilled(true);
                set1.setDrawCircles(false);
                set1.setLineWidth(1.8f);
                set1.setCircleRadius(4f);
                set1.setHighlightEnabled(false);
                set1.setColor(context.getColor(R.color.deepskyblue));
                set1.setFillAlpha(100);
                set1.setDrawHorizontalHighlightIndicator(false);
                // The fill runs from the curve up to the axis maximum, filling the water above the
                // dive line.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return lineChart.getAxisLeft().getAxisMaximum();
                    }
                });

                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orange9);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(context.getColor(R.color.deepskyblue));

                }

                // create a data object with the data sets
                LineData data = new LineData(set1);
                data.setValueTextSize(9f);
                data.setDrawValues(false);
                lineChart.setData(data);

                lineChart.getAxisRight().setEnabled(false);
                lineChart.getLegend().setEnabled(false);
                lineChart.setScaleEnabled(false);
                lineChart.invalidate();
            }
        } catch (Exception e) {
            LogUtils.e("view_e", "setDiving Exception: " + e.getMessage());
            e.printStackTrace();
            mDivingNullLayout.setVisibility(View.VISIBLE);
            mDivingNumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the duration and series of the first matching fishing record as a filled curve.
     */
    private void setFishing(View view, Context context){

        TextView date = view.findViewById(R.id.date);
        RelativeLayout mFishingNullLayout = view.findViewById(R.id.fishing_null_layout);
        LinearLayout mFishingNumLayout = view.findViewById(R.id.fishing_num_layout);
        TextView content = view.findViewById(R.id.content);
        TextView content2 = view.findViewById(R.id.content2);
        LineChart lineChart = view.findViewById(R.id.lineChart);
        try {
            String date_text = SimpleDateFormatUtil.Mxxd().format(new Date());
            lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);
            lineChart.getDescription().setEnabled(false);
            lineChart.setTouchEnabled(false);
            lineChart.setDragEnabled(true);
            lineChart.setScaleEnabled(true);
            lineChart.setPinchZoom(false);
            lineChart.setDrawGridBackground(false);
            lineChart.setMaxHighlightDistance(300f);

            XAxis x = lineChart.getXAxis();
            x.setEnabled(false);

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setEnabled(false);

            ArrayList<Entry> values = new ArrayList<>();
            List<FishingEn> dialList = new ArrayList<>();
            LogUtils.i("view", "setFishing fishingEnData.size: " + fishingEnData.size());
            for (int i = 0; i < fishingEnData.size(); i++) {
                if (!isCurrentDateLessRecordDate(Long.parseLong(fishingEnData.get(i).timestamp) * 1000L)) {
                    // The same device rule as diving and air pressure decides which records are
                    // collected; only the first is used.
                    final String connectDevice = SmuuApplication.getApplication().getConnectDevice();
                    LogUtils.d("view", "setFishing getConnectDevice: " + connectDevice);
                    LogUtils.d("view", "setFishing fishingEnData.deviceId: " + fishingEnData.get(i).deviceId);
                    LogUtils.d("view", "setFishing fishingEnData.date: " + fishingEnData.get(i).date);
                    LogUtils.d("view", "setFishing fishingEnData.fishingNums: " + fishingEnData.get(i).airPressures);
                    if (connectDevice.equals(fishingEnData.get(i).deviceId) || fishingEnData.get(i).deviceId.equals("000000") && connectDevice.equals("")) {
                        dialList.add(fishingEnData.get(i));
                    }
                }
            }

            String diveH = "- -", diveM = "- -";

            if (dialList.size() > 0) {
                mFishingNullLayout.setVisibility(View.GONE);
                mFishingNumLayout.setVisibility(View.VISIBLE);
                FishingEn fishingEn = dialList.get(0);

                // airPressures is a comma-separated series; every non-zero sample is plotted at
                // its index.
                String[] fishingNumsArray = fishingEn.airPressures.split(",");
                for (int k = 0; k < fishingNumsArray.length; k++) {
                    float d = Float.valueOf(fishingNumsArray[k]);
                    if (d != 0) {
                        values.add(new Entry(k, Float.valueOf(fishingNumsArray[k])));
                    }
                }
                // A single sample is repeated at x = array length so a line can be drawn:
                // "0,1013,0" gives points (1, 1013) and (3, 1013).
                if (values.size() == 1) {
                    values.add(new Entry(fishingNumsArray.length, values.get(0).getY()));
                }
                LogUtils.i("view", "setFishing values.size: " + values.size());
                // Same seconds-to-hours-and-minutes split as the diving card.
                Integer timeLong = Integer.valueOf(fishingEn.timeLong);

                diveH = String.valueOf((timeLong / 60) / 60);
                diveM = String.valueOf((timeLong / 60) % 60);

                SimpleDateFormat theTime = SimpleDateFormatUtil.Y_M_d();
                Date parse = theTime.parse(fishingEn.date);
                date_text = SimpleDateFormatUtil.Mxxd().format(parse);
            } else {
                lineChart.setNoDataText("");
            }

            date.setText(date_text);
            LineDataSet set1;
            content.setText(diveH);
            content2.setText(diveM);
            // A reused chart only has its values replaced; the style below is set once, when the
            // data is first created.
            if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
                set1.setValues(values);
                lineChart.getData().notifyDataChanged();
                lineChart.notifyDataSetChanged();
            } else {
                set1 = new LineDataSet(values, null);
                set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                set1.setCubicIntensity(0.2f);
                set1.setDrawFilled(true);
                set1.setDrawCircles(false);
                set1.setLineWidth(1.8f);
                set1.setCircleRadius(4f);
                set1.setHighlightEnabled(false);
                set1.setColor(context.getColor(R.color.bg_blood_pressure_view8));
                set1.setFillAlpha(100);
                set1.setDrawHorizontalHighlightIndicator(false);
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return lineChart.getAxisLeft().getAxisMinimum();
                    }
                });

                if (Utils.getSDKInt() >= 18) {
                    // fill drawable only supported on api level 18 and above
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_orange6);
                    set1.setFillDrawable(drawable);
                } else {
                    set1.setFillColor(context.getColor(R.color.bg_blood_pressure_view8));

                }

                // create a data object with the data sets
                LineData data = new LineData(set1);
                data.setValueTextSize(9f);
                data.setDrawValues(false);
                lineChart.setData(data);

                lineChart.getAxisRight().setEnabled(false);
                lineChart.getLegend().setEnabled(false);
                lineChart.setScaleEnabled(false);
                lineChart.invalidate();
            }
        } catch (Exception e) {
            LogUtils.e("view_e", "setDiving Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows today's date and day of month, and a label and background for the cycle phase or
     * pregnancy day, taken from the stored GirlEn profile.
     */
    private void setFemaleInfo(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        RelativeLayout mFemaleNullLayout = view.findViewById(R.id.female_null_layout);
        LinearLayout mFemaleNumLayout = view.findViewById(R.id.female_num_layout);
        ImageView mFemaleLogo = view.findViewById(R.id.girlMode);
        TextView content = view.findViewById(R.id.girlModes);
        TextView content2 = view.findViewById(R.id.content);

        GirlEn girlEn = null;
        try {
            girlEn = SmuuApplication.getApplication().getGirlInfo();
            // A missing profile, or a blank period length or interval, falls back to a 7-day
            // period and a 28-day interval.
            if (girlEn == null) {
                girlEn = new GirlEn();
                girlEn.men_continued_day = "7";
                girlEn.men_interval_day = "28";
            }

            if (girlEn.men_continued_day.equals("") || girlEn.men_interval_day.equals("")) {
                girlEn.men_continued_day = "7";
                girlEn.men_interval_day = "28";
            }

            Calendar calendar = Calendar.getInstance();
            Date date1 = calendar.getTime();
            date.setText(SimpleDateFormatUtil.Mxxd().format(date1));
            // content shows today's day of month, formatted by SimpleDateFormatUtil.d(), over a
            // phase-coloured background.
            String text = SimpleDateFormatUtil.d().format(date1);
            content.setText(text);
            String text2 = SimpleDateFormatUtil.Y_M_d().format(date1);
            LogUtils.d("view", "InitCardViews setFemaleInfo : " + text2);
            // A false girl mode selects the cycle view; a true one selects the pregnancy view
            // below.
            if (!SmuuApplication.getApplication().getGirlMode()) {
                LogUtils.d("view", "menstrual 经期模式");
                String men_start_day = "0";
                // The inner test is true for any non-null string, empty included, so men_start_day
                // replaces "0" whenever it is non-null.
                if (girlEn.men_start_day != null
                        && (!"".equals(girlEn.men_start_day)
                        || girlEn.men_start_day.isEmpty())) {
                    men_start_day = girlEn.men_start_day;
                }
                // DayUtil.toDayDifference measures today against the start day, and
                // getCalendarBackground maps that difference to a phase code.
                int diff = DayUtil.toDayDifference(text2, men_start_day);
                int backgroundIndex = getCalendarBackground(girlEn, diff);
                if (backgroundIndex == CAL_BACKGROUND_COLOR_PINK_PRE) {// 预计月经
                    content.setBackgroundResource(R.drawable.calendar_item_view_pink_pre);
                    content2.setText(R.string.fragment_girl_menstrual1_pre);
                } else if (backgroundIndex == CAL_BACKGROUND_COLOR_YELLOW_DAY) {// 相信排卵日+-2
                    content.setBackgroundResource(R.drawable.calendar_item_view_yellow);
                    content2.setText(R.string.fragment_girl_ovulation_day);
                } else if (backgroundIndex == CAL_BACKGROUND_COLOR_PELLOW_PRE) {// 预计排卵
                    content.setBackgroundResource(R.drawable.calendar_item_view_yellow_pre);
                    content2.setText(R.string.fragment_girl_ovulation);
                } else if (backgroundIndex == CAL_BACKGROUND_COLOR_GREEN) {// 黄体
                    content.setBackgroundResource(R.drawable.calendar_item_view_green);
                    content2.setText(R.string.fragment_girl_menstrual3);
                } else {// 当前月经
                    content.setBackgroundResource(R.drawable.calendar_item_view_pink);
                    content2.setText(R.string.fragment_girl_menstrual);
                }

            } else if (girlEn.men_pregnancy_day != null && girlEn.men_end_pregnancy_day != null){
                LogUtils.d("view", "pregnancy 孕期模式");
                List<String> pregnancyList = DayUtil.getPregnancyList(true, girlEn.men_end_pregnancy_day, girlEn.men_pregnancy_day);
                String endPregnancyDay = pregnancyList.get(0);
                // endDiff is clamped: below 0 gives 0, 1 to 279 is recomputed plus one, above 280
                // gives 0, and exactly 0 or 280 is kept as computed.
                int endDiff = DayUtil.toDayDifference(endPregnancyDay);
                if(endDiff < 0 ){ // 分娩天数在当前天数之前，标志已生产
                    endDiff = 0;
                }else if(endDiff > 0 && endDiff < 280){ // 分娩天数在当前天数之后，标志正在预产期
                    endDiff = DayUtil.toDayDifference(endPregnancyDay) + 1;
                }else if(endDiff > 280){ // 分娩天数在当前天数之后281天，孕期只到第280天
                    endDiff = 0;
                }
                content.setBackgroundResource(R.drawable.calendar_item_view_pink);
                String pregnancy_girl = context.getString(R.string.fragment_girl_pregnancy);
                String day_girl = context.getString(R.string.fragment_girl_menstrual5);
                // The label joins the pregnancy string, a tab, the day count and the day suffix.
                content2.setText(pregnancy_girl+"\t"+endDiff+day_girl);
            }

        } catch (Exception e) {
            LogUtils.e("view_e", "setFemaleInfo Exception: " + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Only writes today's date; both layouts keep their inflated visibility.
     */
    private void setAutoMonitoringInfo(View view, Context context){
        TextView date = view.findViewById(R.id.date);
        RelativeLayout mAutoMonitoringNullLayout = view.findViewById(R.id.auto_monitoring_null_layout);
        LinearLayout mAutoMonitoringNumLayout = view.findViewById(R.id.auto_monitoring_num_layout);

        Calendar calendar = Calendar.getInstance();
        Date date1 = calendar.getTime();
        date.setText(SimpleDateFormatUtil.Mxxd().format(date1));

    }


    /**
     * 设置月经，生产期模式背景色
     */
    private int getCalendarBackground(GirlEn mGirlEn, int diff) {
        // Maps a day difference to one of the CAL_BACKGROUND codes. The cycle is split into the
        // period, a green span, an ovulation band with one marked day, and another green span,
        // read forward when diff is positive and backward when it is negative.
        LogUtils.d("view", "InitCardViews getCalendarBackgrounddiff : " + diff);
        // The value 404 is returned as PINK_PRE before the profile is even checked.
        if (diff == 404) {
            return CAL_BACKGROUND_COLOR_PINK_PRE;
        }
        // A missing profile or a null period length or interval also gives PINK_PRE, so the
        // parsing below always has both strings.
        if(mGirlEn == null){
            LogUtils.d("view", "InitCardViews getCalendarBackground mGirlEn = null");
            return CAL_BACKGROUND_COLOR_PINK_PRE;
        }
        if(mGirlEn.men_continued_day == null){
            LogUtils.d("view", "InitCardViews getCalendarBackground mGirlEn.men_continued_day = null");
            return CAL_BACKGROUND_COLOR_PINK_PRE;
        }
        if(mGirlEn.men_interval_day == null){
            LogUtils.d("view", "InitCardViews getCalendarBackground mGirlEn.men_interval_day = null");
            return CAL_BACKGROUND_COLOR_PINK_PRE;
        }

        // 经期背景色判断
        int circulation = Integer.parseInt(mGirlEn.men_interval_day);
        int mensesDay = Integer.parseInt(mGirlEn.men_continued_day);

        // For a 28-day interval and a 7-day period, otherDays is 21, prePelloyDay is 147 / 25 = 5,
        // oDays is 210 / 25 = 8 and greenDays is 21 − 8 − 5 = 8. Integer division means the three
        // spans always add up to otherDays.
        int otherDays = circulation - mensesDay;
        int prePelloyDay = otherDays * 7 / 25;
        int oDays = otherDays * 10 / 25;
        int greenDays = otherDays-oDays-prePelloyDay;

        // With the same numbers, pelloDay1 is 7+8 = 15 and pelloDay2 is 15+8/2 = 19, the cycle day
        // that yields CAL_BACKGROUND_COLOR_YELLOW_DAY.
        int pelloDay1 = mensesDay +greenDays;
        int pelloDay2 = pelloDay1 + oDays/2;

        // star is the day's position within a cycle, counted from the start day in either
        // direction. For the 28/7 example with diff > 0: 0 is PINK_DAY, 1-6 is PINK_PRE, 7-14 is
        // GREEN, 15-22 is the ovulation band (19 is YELLOW_DAY), and 23-27 is GREEN. With diff <
        // 0: 0 is PINK_DAY, 1-5 is GREEN, 6-13 is the ovulation band (9, cycle day 28-9 = 19, is
        // YELLOW_DAY), 14-21 is GREEN, and 22-27 is PINK_PRE. A non-numeric interval or period
        // throws NumberFormatException. An interval of 0 throws ArithmeticException at the modulo.
        // Both end in the caller's catch.
        int star = Math.abs(diff) % circulation;
        if (diff > 0) {// 经期日后的天数，直到经期下一天的前一天

            if (star == 0) {// 最后一天，经期预测最亮
                return CAL_BACKGROUND_COLOR_PINK_DAY;
            } else if (star < mensesDay) {// 预计经期
                return CAL_BACKGROUND_COLOR_PINK_PRE;
            } else if (star < pelloDay1) {// 黄体
                return CAL_BACKGROUND_COLOR_GREEN;
            } else if (star < pelloDay1 + oDays) {// 排卵
                // 判断排卵日
                if(star == pelloDay2){
                    return CAL_BACKGROUND_COLOR_YELLOW_DAY; // 可能排卵日 +-2 内
                }

                return CAL_BACKGROUND_COLOR_PELLOW_PRE;
            }else{
                return CAL_BACKGROUND_COLOR_GREEN;
            }

        } else if (diff < 0) {// 经期前的天数

            if (star == 0) {// 第一天
                return CAL_BACKGROUND_COLOR_PINK_DAY;
            } else if (star <= prePelloyDay) {// 预计排卵
                return CAL_BACKGROUND_COLOR_GREEN;
            } else if (star <= prePelloyDay+oDays) { // 排卵日
                // 判断排卵日
                if(circulation - star == pelloDay2){
                    return CAL_BACKGROUND_COLOR_YELLOW_DAY; // 可能排卵日 +-2 内
                }
                return CAL_BACKGROUND_COLOR_PELLOW_PRE;
            }else if (star <= prePelloyDay+oDays+greenDays){
                return CAL_BACKGROUND_COLOR_GREEN;
            }else{
                return CAL_BACKGROUND_COLOR_PINK_PRE;
            }
        } else {// 第一天
            // A difference of zero is the start day itself.
            return CAL_BACKGROUND_COLOR_PINK_DAY;
        }
    }

    /**
     * Returns true when the record lies more than 24 hours after the current time; callers skip
     * such records. The Calendar round trip returns recordLongTime unchanged.
     */
    private boolean isCurrentDateLessRecordDate(long recordLongTime) {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = calendar.getTimeInMillis();
        calendar.setTimeInMillis(recordLongTime);
        long recordTimeMillis = calendar.getTimeInMillis();
        // The limit is 86,400,000 ms. A record 25 hours ahead returns true and is skipped; one 23
        // hours ahead, or any past record, returns false and is kept.
        if (recordTimeMillis - currentTimeMillis > 1000L * 60 * 60 * 24) {
            return true;
        }
        return false;
    }
}
