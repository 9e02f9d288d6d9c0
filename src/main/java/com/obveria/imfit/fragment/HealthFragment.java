/*
 * Shows a two-column grid of health cards, places a daily step summary at adapter position 0, and
 * opens a detail screen when a card is tapped. initData does the main work: it reads card rows
 * from SQLite and attaches a title, view and colour to each row by its index. It drops cards whose
 * switch is "false", hands the list and step summary to the adapter, and then redraws either
 * everything or only the tapped card. It runs on every resume, when the Bluetooth sync callback
 * reports SMUU_DATA_SEND_46, when a launched screen returns, and through updateAllDate. itemCardId
 * is state shared across these paths: the tap handler writes it, and initData and the result
 * callback read it to decide how much to redraw. Pull-to-refresh starts a device sync, which also
 * blocks the sports, diving and fishing screens until it ends.
 */
package com.obveria.imfit.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.AirPressureActivity;
import com.obveria.imfit.activity.BaseActivity;
import com.obveria.imfit.activity.BloodOxygenActivity;
import com.obveria.imfit.activity.BloodPressureActivity;
import com.obveria.imfit.activity.BloodSugarActivity;
import com.obveria.imfit.activity.BodyTemperatureActivity;
import com.obveria.imfit.activity.GDDivingActivity;
import com.obveria.imfit.activity.GDFishingActivity;
import com.obveria.imfit.activity.HealthCardSettingsActivity;
import com.obveria.imfit.activity.HealthMonitoringActivity;
import com.obveria.imfit.activity.HeartRateActivity;
import com.obveria.imfit.activity.MenstruationInfoActivity;
import com.obveria.imfit.activity.PedometerActivity;
import com.obveria.imfit.activity.PregnancyActivity;
import com.obveria.imfit.activity.SleepActivity;
import com.obveria.imfit.activity.SportsGDTabActivity;
import com.obveria.imfit.activity.SportsGoogleTabActivity;
import com.obveria.imfit.adapter.HealthFragmentAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.ContinuousCmdsUtil;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.HealthCardEn;
import com.obveria.imfit.en.InMotionEn;
import com.obveria.imfit.en.StepDataEn;
import com.obveria.imfit.util.HealthRIdsUtil;
import com.obveria.imfit.util.LocationAndGeocoderUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.cardcustomview.InitCardViews;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HealthFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HealthFragment extends Fragment {
    /**
     * The same list object is cleared and refilled on every initData call and passed to the
     * adapter each time, so it only ever holds the cards whose switch is on.
     */
    private final List<HealthCardEn> healthCardEnList = new ArrayList<>();
    private HealthFragmentAdapter adapter;
    private RecyclerView mRecyclerView;
    private TextView mTitle;
    private ImageView mTitleIcon;
    private TwinklingRefreshLayout mRefreshAllSettingsLayout;
    private InitCardViews initCardViews;
    /**
     * Id of the last tapped card, starting at 0. The value 100 belongs to the card-settings entry,
     * and it forces a full redraw because that screen can change which cards exist and in what
     * order.
     */
    private int itemCardId = 0;
    /**
     * Registered in onAttach and unregistered in onDestroy. Every screen opened from this fragment
     * is started through it, so returning from any of them triggers initData.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Kept as a field so that onPause can compare it by identity with the callback the manager
     * currently holds.
     */
    private SmuuBluetoothManager.OnUpdateSyncDataGets onUpdateSyncDataGets;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public HealthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HealthFragment.
     */
    public static HealthFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments bundle, so they survive recreation of the fragment
        // and are read back in onCreate.
        HealthFragment fragment = new HealthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment is started, and calling it
        // from onAttach meets that rule.
        registerForActivityResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The adapter is created here, before any view exists, so initView can attach it.
        // updateAllDate and setInMotionEn treat a non-null adapter as proof that onCreate has run.
        adapter = new HealthFragmentAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtils.e("gy_test", "HealthFragment onCreateView");
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        initView(view);
        // initData, first called from onResume, relies on initCardViews, so it must be set here in
        // onCreateView, which always runs before onResume.
        initCardViews = InitCardViews.getInstance();
        initCardViews.init(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("gy_test", "HealthFragment onResume");
        // Every resume does a full reload from the database, because the data may have changed
        // while the fragment was paused.
        initData(true);
        // A new lambda is created on each resume. onPause clears only this exact instance from the
        // manager.
        onUpdateSyncDataGets = (type, data) -> {
            LogUtils.d("gy", "HealthFragment updataGets type: " + type);
            // The sync-finished signal closes the pull-to-refresh spinner before the 5000 ms timer
            // set in refreshAllSettings would close it.
            if (type.equals(SmuuBluetoothManager.SMUU_CONTINUOUS_CMDS_OVER)) {
                mRefreshAllSettingsLayout.finishRefreshing();
            } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                initData(true);
            }
        };
        // The manager holds a single callback, so setting this one replaces whatever another
        // screen had installed.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(onUpdateSyncDataGets);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sync callback is installed again in onResume. One that another tab or screen has
        // installed since is left in place.
        if (SmuuBluetoothManager.getSmuuBluetoothManger().onUpdateSyncDataGets == onUpdateSyncDataGets) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("gy_test", "HealthFragment onDestroy");
        launcher.unregister();
    }

    private void initView(View view) {
        mTitle = view.findViewById(R.id.title);
        mTitleIcon = view.findViewById(R.id.title_icon);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Two columns that scroll vertically, in normal (not reversed) order.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mRecyclerView.getContext(), 2, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        mRefreshAllSettingsLayout = view.findViewById(R.id.refresh);
        // Custom pull-down header whose background, arrow and text colours are chosen to sit on
        // the health theme colour.
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setBackgroundResource(R.color.color_theme_bg_health_top);
        headerView.setArrowResource(R.drawable.ic_arrow_white);
        headerView.setPullDownStr(getString(R.string.fragment_my_sina_refresh_pull_down));
        headerView.setReleaseRefreshStr(getString(R.string.fragment_my_sina_refresh_release_refresh));//设置释放刷新时显示的文字
        headerView.setRefreshingStr(getString(R.string.fragment_my_sina_refresh_refreshing));//设置刷新时显示的文字
        headerView.setTextColor(Color.WHITE);
        mRefreshAllSettingsLayout.setHeaderView(headerView);
    }

    public void initData(boolean isFullRefresh) {
        // getString and getActivity need an attached fragment. Calls that arrive from the sync
        // callback or from updateAllDate after detach therefore do nothing.
        if (isAdded()) {
            String deviceModel = SmuuApplication.getApplication().getDeviceModel("code");
            if (mTitleIcon != null) {
                // Device model code "2016" shows the title icon. Any other model hides the icon
                // and gives the title full-width params centred in the parent.
                if (deviceModel.equals("2016")) {
                    mTitleIcon.setVisibility(View.VISIBLE);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mTitle.setLayoutParams(params);
                    mTitleIcon.setVisibility(View.GONE);
                }
            }

            // The list is cleared first so that repeated calls rebuild it instead of adding
            // duplicate cards.
            healthCardEnList.clear();
            try {
                // Database rows, views and resource arrays are matched purely by index: row i
                // takes cardListTitle[i], listView[i] and cardListIndicatorBgColor[i]. The stored
                // row order must therefore match the order in HealthRIdsUtil and InitCardViews.
                List<View> listView = initCardViews.initCardViews();
                SQLiteUtil sqLiteUtil = new SQLiteUtil(getActivity());
                List<HealthCardEn> healthCardEnTempList = sqLiteUtil.getHealthCardData();
                LogUtils.d("gy_view", "HealthFragment healthCardEnList.size: " + healthCardEnTempList.size());

                for (int i = 0; i < healthCardEnTempList.size(); i++) {
                    // Only an array index overflow is caught here, which happens when there are
                    // more rows than title or colour entries. The row then keeps the fields it
                    // already had and is still added below if its switch is on.
                    try {
                        healthCardEnTempList.get(i).setTitle(getString(HealthRIdsUtil.cardListTitle[i]));
                        healthCardEnTempList.get(i).setTitle_res_id(HealthRIdsUtil.cardListTitle[i]);
                        healthCardEnTempList.get(i).setView(listView.get(i));
                        healthCardEnTempList.get(i).setIndicatorBgColor(HealthRIdsUtil.cardListIndicatorBgColor[i]);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        LogUtils.e("gye", "HealthFragment healthCardEnList.size --- R.id size: " + e.getMessage());
                    }
                    // Any switch value other than the exact string "false", including null, keeps
                    // the card. Writing the comparison as "false".equals(...) also avoids a
                    // NullPointerException on a null switch.
                    if (!"false".equals(healthCardEnTempList.get(i).getSwitch())) {
                        healthCardEnList.add(healthCardEnTempList.get(i));
                    }
                }

                // The step summary is rebuilt on every call, so position 0 always reflects the
                // latest step, distance and calorie values.
                adapter.setInMotionEn(getInMotionEn());
                adapter.setHealthCardEn(healthCardEnList);
                adapter.setCardOnClickListener(mCardOnClickListener);
                // A full redraw happens when the caller asks for one, or when the settings card
                // was last tapped and card positions may have shifted. Otherwise only the card
                // matching itemCardId is notified.
                if (itemCardId == 100 || isFullRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    LogUtils.i("gy_view", "itemCardId: " + itemCardId);
                    ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    for (int i = 0; i < healthCardEnList.size(); i++) {
                        int itemPosition = i;
                        if (healthCardEnList.get(i).getId() == itemCardId) {
                            // Positions are offset by one because adapter position 0 holds the
                            // step summary. For example, a card with the tapped id at list index 2
                            // is notified at position 3. If no card has that id, nothing is
                            // redrawn.
                            itemPosition = i + 1;
                            LogUtils.i("gy_view", "itemPosition: " + itemPosition);
                            adapter.notifyItemChanged(itemPosition);
                        }
                    }
                }

                // The pull-to-refresh listener is installed again on each load, and each new
                // listener replaces the one before it.
                refreshAllSettings();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gye", "healthFragment initData Exception: " + e.getMessage());
            }

        }

    }

    @SuppressLint("NonConstantResourceId")
    public HealthFragmentAdapter.CardOnClickListener mCardOnClickListener = new HealthFragmentAdapter.CardOnClickListener() {
        @Override
        public void OnClick(View view, HealthCardEn healthCardEn, int cardId, int healthCardItemId) {
            itemCardId = cardId;
            if (healthCardEn != null) {
                if (healthCardEn.getTitle_res_id() == R.string.activity_main_fragment_run) {
                    startSports();
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_run_sleep) {
                    BaseActivity.startActivityForResult(getActivity(), SleepActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_healthy_text_1) {
                    BaseActivity.startActivityForResult(getActivity(), HeartRateActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_health_blood_sugar) {
                    BaseActivity.startActivityForResult(getActivity(), BloodSugarActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_healthy_text_3) {
                    BaseActivity.startActivityForResult(getActivity(), BloodOxygenActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_healthy_text_2) {
                    BaseActivity.startActivityForResult(getActivity(), BloodPressureActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_healthy_text_16) {
                    BaseActivity.startActivityForResult(getActivity(), BodyTemperatureActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_healthy_text_0) {
                    BaseActivity.startActivityForResult(getActivity(), AirPressureActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_healthy_text_14) {
                    startDiving();
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_healthy_text_15) {
                    startFishing();
                } else if (healthCardEn.getTitle_res_id() == R.string.fragment_girl_message) {
                    startActivityGrilMode();
                } else if (healthCardEn.getTitle_res_id() == R.string.activity_home_health_card_title) {
                    BaseActivity.startActivityForResult(getActivity(), HealthMonitoringActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                }
            } else {
                if (cardId == 0) {
                    // On device model "1021", tapping the step summary does nothing.
                    if (SmuuApplication.getApplication().getDeviceModel("code").equals("1021")) {
                        return;
                    }
                    BaseActivity.startActivityForResult(getActivity(), PedometerActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else if (cardId == 100) {
                    BaseActivity.startActivityForResult(getActivity(), HealthCardSettingsActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                }
            }
        }
    };

    /**
     * Each check shows its own toast and stops on failure, in this order: a sync is running,
     * location is off, there is no network. After that, a system language without "zh" combined
     * with available Google Play services opens SportsGoogleTabActivity; every other case opens
     * SportsGDTabActivity.
     */
    public void startSports() {
        if (isSyncAllInit()) return;
        if (!isLocationProviderEnabled()) return;
        if (!isNetworkConnected()) return;
        LocationAndGeocoderUtil.getInstance(getContext());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // contains("zh") matches any language string that includes "zh", such as regional
                // variants.
                if (!SystemUtil.getSystemLanguage().contains("zh") && LocationAndGeocoderUtil.onCheckGooglePlayServices(getActivity())) {
                    BaseActivity.startActivityForResult(getActivity(), SportsGoogleTabActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                } else {
                    BaseActivity.startActivityForResult(getActivity(), SportsGDTabActivity.class,
                            Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
                }
            }
        });
    }

    /**
     * Uses the same three guards as startSports, but always opens GDDivingActivity.
     */
    public void startDiving() {
        if (isSyncAllInit()) return;
        if (!isLocationProviderEnabled()) return;
        if (!isNetworkConnected()) return;
        BaseActivity.startActivityForResult(getActivity(), GDDivingActivity.class,
                Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
    }

    /**
     * Same guards as startDiving, then opens GDFishingActivity.
     */
    public void startFishing() {
        if (isSyncAllInit()) return;
        if (!isLocationProviderEnabled()) return;
        if (!isNetworkConnected()) return;
        BaseActivity.startActivityForResult(getActivity(), GDFishingActivity.class,
                Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
    }

    public void startActivityGrilMode() {
        // When the application's girl mode is on, PregnancyActivity opens; otherwise
        // MenstruationInfoActivity opens.
        if (SmuuApplication.getApplication().getGirlMode()) {
            BaseActivity.startActivityForResult(getActivity(), PregnancyActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
        } else {
            BaseActivity.startActivityForResult(getActivity(), MenstruationInfoActivity.class,
                    Intent.FLAG_ACTIVITY_SINGLE_TOP, launcher);
        }
    }

    /**
     * Returns true and shows a toast while a full sync is marked as running. When no device is
     * connected, the flag is reset first, so a flag left set by an interrupted sync does not block
     * these screens forever.
     */
    private boolean isSyncAllInit() {
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setSyncAllInit(false);
        }

        boolean b = SmuuBluetoothManager.getSmuuBluetoothManger().isSyncAllInit();
        if (b) {
            Toast.makeText(getContext(), R.string.activity_sports_record_bg_syncing_data_point, Toast.LENGTH_SHORT).show();
        }
        return b;
    }

    private boolean isLocationProviderEnabled() {
        if (!LocationAndGeocoderUtil.getInstance(getActivity()).isLocationProviderEnabled()) {
            Toast.makeText(getContext(), R.string.activity_main_open_gps_net, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean isNetworkConnected() {
        if (!SystemUtil.isNetworkConnected(getActivity())) {
            Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void refreshAllSettings() {
        // A pull sets continuous commands with 1 and null, marks a full sync as running (which
        // makes isSyncAllInit block the sports, diving and fishing screens), and sends cmdGet10.
        mRefreshAllSettingsLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                ContinuousCmdsUtil.getInstanse().setContinuousCmds(1, null);
                SmuuBluetoothManager.getSmuuBluetoothManger().setSyncAllInit(true);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet10();
                // The 5000 ms timer limits how long the spinner can stay visible. The
                // SMUU_CONTINUOUS_CMDS_OVER callback in onResume may close it sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefreshing();
                    }
                }, 5000);
            }
        });

    }

    /**
     * Builds the step summary from the application's current values. An empty goal becomes "10000"
     * and an empty step count becomes "0".
     */
    private InMotionEn getInMotionEn() {
        InMotionEn inMotionEn = new InMotionEn();
        String targetSteps = SmuuApplication.getApplication().getCurrentRun();
        String distanceSteps = SmuuApplication.getApplication().getCurrentDistance();
        String calorie = SmuuApplication.getApplication().getCurrentCalorie();

        String target = SmuuApplication.getApplication().getUserEn().goal;
        if(target.equals("")) target = "10000";
        if(targetSteps.equals("")) targetSteps = "0";
        LogUtils.i("gy_view", "getInMotionEn step = " + targetSteps);
        // A step count of "0" falls back to the first stored row for the connected device and
        // today's date. When that row exists, its step, distance and calorie values replace all
        // three current values.
        if (targetSteps.equals("0")) {
            SQLiteUtil sqLiteUtil = new SQLiteUtil(getContext());
            List<StepDataEn> everyDayRunData = sqLiteUtil.getEveryDayAllStepData(
                    SmuuApplication.getApplication().getConnectDevice(),
                    SimpleDateFormatUtil.Y_M_d().format(new Date(System.currentTimeMillis())),
                    0);
            LogUtils.i("gy_view", "getInMotionEn everyDayRunData.size = " +everyDayRunData.size());
            if (everyDayRunData.size() > 0) {
                StepDataEn stepDataEn = everyDayRunData.get(0);
                targetSteps = stepDataEn.allStep;
                distanceSteps = stepDataEn.allDistance;
                calorie = stepDataEn.allCalories;
            }
        }
        // Integer percentage, computed with the multiplication before the division so precision is
        // kept. For example, 7500 steps against 10000 gives 75, and 12000 steps gives 120, since
        // there is no cap. Non-numeric text throws NumberFormatException and a goal of "0" throws
        // ArithmeticException; initData's outer catch receives both.
        int progressRate = Integer.parseInt(targetSteps) * 100 / Integer.parseInt(target);

        inMotionEn.setTargetSteps(target);
        inMotionEn.setStepCount(targetSteps);
        inMotionEn.setProgressRate(String.valueOf(progressRate));
        inMotionEn.setDistance(distanceSteps);
        inMotionEn.setCalories(calorie);
        return inMotionEn;
    }

    /**
     * Lets outside code redraw one card after its data changes. A null adapter means onCreate has
     * not run yet, so nothing happens. An id of 100 still causes a full redraw inside initData.
     */
    public void updateAllDate(int itemCardId) {
        if (adapter != null) {
            this.itemCardId = itemCardId;
            initData(false);
        }

    }

    /**
     * Redraws only position 0, the step summary. If notifyItemChanged throws, it falls back to a
     * full notifyDataSetChanged, and a second failure is only logged.
     */
    public void setInMotionEn(InMotionEn inMotionEn) {
        if (adapter != null) {
            adapter.setInMotionEn(inMotionEn);
            try {
                adapter.notifyItemChanged(0);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("gye", "HealthFragment setInMotionEn Exception: " + e.getMessage());
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LogUtils.e("gye", "HealthFragment setInMotionEn Exception2: " + e2.getMessage());
                }
            }
        }
    }

    //**************************  Activity回传数据  ******************************

    private void registerForActivityResult() {
        // The returned result code and data are ignored. Only itemCardId decides the refresh: 100
        // reloads everything, and any other id redraws just that card.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (itemCardId == 100) {
                initData(true);
            } else {
                initData(false);
            }
        });
    }


}
