/*
 * Shows the summary figures of one recorded workout in a RecyclerView, built from the
 * SportsNumDataEn passed in the fragment arguments. initData copies the header fields into
 * SummaryEn rows chosen by sportMode: one row for modes "0" to "4", and three rows for mode "7"
 * taken from the swim, ride and run fields. For modes "0" and "1" with deviceType "-1" or "0",
 * pace and step values are recomputed from the stored track points of the session. While resumed,
 * the fragment is the sync listener, and a SMUU_DATA_SEND_46 message only asks the existing
 * adapter to redraw.
 */
package com.obveria.imfit.fragment.sports.record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.imfit.R;
import com.obveria.imfit.adapter.SummaryAdapter1;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.en.SummaryEn;
import com.obveria.imfit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SummaryFragment extends Fragment implements SmuuBluetoothManager.OnUpdateSyncDataGets {
    //Screen components
    private RecyclerView mRecyclerView;
    private TextView mStartTime;

    /**
     * Created in initData and null until then, which is why updateView checks it before notifying.
     */
    private SummaryAdapter1 adapter1;
    private SportsNumDataEn sportsNumDataEn = null;


    /**
     * The Bundle is expected to carry a Serializable SportsNumDataEn under "sndEn"; initData
     * dereferences it without a null check.
     */
    public static SummaryFragment newInstance(Bundle param1) {
        SummaryFragment fragment = new SummaryFragment();
        fragment.setArguments(param1);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sportsNumDataEn = (SportsNumDataEn) getArguments().getSerializable("sndEn");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_summary, container, false);
        initView(view);
        // Views must be bound before initData, which writes to mStartTime and mRecyclerView.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("gy", "SummaryFragment onResume");
        // Registers this fragment on the shared manager so sync messages reach updataGets.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(this::updataGets);
    }

    private void initView(View view) {
        mStartTime = view.findViewById(R.id.startTime);
        mRecyclerView = view.findViewById(R.id.recyclerView);
    }

    private void initData() {
        LogUtils.d("gy", "SummaryFragment initData deviceType :" +sportsNumDataEn.deviceType);
        LogUtils.d("gy", "SummaryFragment initData sportMode :" +sportsNumDataEn.sportMode);
        LogUtils.d("gy", "SummaryFragment initData startTime :" +sportsNumDataEn.startTime);

        // startTime is shown as stored; it is also the key that ties track points to this session
        // in the recomputation below.
        mStartTime.setText(sportsNumDataEn.startTime);

        // A fresh adapter and row list are built on every initData call.
        adapter1 = new SummaryAdapter1(getActivity());
        List<SummaryEn> dialList = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        // Modes "0" and "1" share one branch; any sportMode outside "0", "1", "2", "3", "4" and
        // "7" adds no row and sets no adapter, leaving the list empty.
        if (sportsNumDataEn.sportMode.equals("0") || sportsNumDataEn.sportMode.equals("1")) {
            SummaryEn summaryEn = new SummaryEn();
            summaryEn.user = sportsNumDataEn.userId;
            summaryEn.deviceId = sportsNumDataEn.deviceId;
            summaryEn.deviceType = sportsNumDataEn.deviceType;
            summaryEn.sportMode = sportsNumDataEn.sportMode;
            summaryEn.startTime = sportsNumDataEn.startTime;
            summaryEn.distance_or_climbDis = sportsNumDataEn.distance;
            summaryEn.sportsTime = sportsNumDataEn.sportsTime;
            summaryEn.calories = sportsNumDataEn.calories;
            summaryEn.averagePace = sportsNumDataEn.pace_average;
            summaryEn.fastestPace = sportsNumDataEn.pace_fast;
            // speed is copied only in this branch; rows for the other modes leave it unset.
            summaryEn.speed = sportsNumDataEn.speed;
            summaryEn.stepFreq = sportsNumDataEn.stepFreq;
            summaryEn.stepNum = sportsNumDataEn.stepNum;

            summaryEn.climb_up_hight = sportsNumDataEn.climb_up_hight;
            summaryEn.climb_down_hight = sportsNumDataEn.climb_down_hight;
            summaryEn.climb_all_hight = sportsNumDataEn.climb_all_hight;

            summaryEn.hr_highest = sportsNumDataEn.hr_highest;
            summaryEn.hr_avg = sportsNumDataEn.hr_avg;

            // for these device types, pace and step values are recomputed from the stored track points
            if (sportsNumDataEn.deviceType.equals("-1") || sportsNumDataEn.deviceType.equals("0")) {
                // Points are queried by session timestamp and then filtered by startTime, as in
                // the details charts.
                List<SportsMoveDataEn> allSportsData = new SQLiteUtil(getActivity().getApplicationContext()).getAllSportsData(sportsNumDataEn.timestamp);
                LogUtils.d("gy", "SummaryFragment initData allSportsData.size :" +allSportsData.size());
                if (allSportsData.size() > 0) {
                    int stepNumTotal = 0;
                    int stepFreqTotal = 0;
                    // Zero marks "not set yet"; the smallest pace seen becomes the fastest.
                    float paceFastest = 0;
                    float paceTotal = 0;
                    int matchedCount = 0;
                    for (SportsMoveDataEn sme : allSportsData) {
                        if (sportsNumDataEn.startTime.equals(sme.startTime)) {
                            // Example: paces 6.5, 5.8 and 7.0 give paceFastest 5.8 and paceTotal
                            // 19.3, so the average is about 6.43, stored unrounded by
                            // String.valueOf.
                            if (paceFastest == 0 || paceFastest > Float.parseFloat(sme.pace)) {
                                paceFastest = Float.parseFloat(sme.pace);
                            }
                            paceTotal += Float.parseFloat(sme.pace);
                            // stepFreq and stepNum must be integer strings here, or parseInt
                            // throws and initData stops.
                            stepFreqTotal += Integer.parseInt(sme.stepFreq);
                            stepNumTotal += Integer.parseInt(sme.stepNum);
                            matchedCount++;
                        }
                    }
                    // Without any matched point the device-reported values copied above are kept,
                    // and no division by zero happens.
                    if (matchedCount > 0) {
                        summaryEn.averagePace = String.valueOf(paceTotal/matchedCount);
                        summaryEn.fastestPace = String.valueOf(paceFastest);
                        // Integer division truncates: step frequencies totalling 250 over 3 points
                        // give 83, while stepNum is the plain sum.
                        summaryEn.stepFreq = String.valueOf(stepFreqTotal/matchedCount);
                        summaryEn.stepNum = String.valueOf(stepNumTotal);
                    }
                }
            }

            // The single row is handed to the adapter before the adapter is attached, so the first
            // layout already has data.
            dialList.add(summaryEn);
            adapter1.setDialList(dialList);
            mRecyclerView.setAdapter(adapter1);

        } else if (sportsNumDataEn.sportMode.equals("2")) {
            SummaryEn summaryEn = new SummaryEn();
            summaryEn.user = sportsNumDataEn.userId;
            summaryEn.deviceId = sportsNumDataEn.deviceId;
            summaryEn.deviceType = sportsNumDataEn.deviceType;
            summaryEn.sportMode = sportsNumDataEn.sportMode;
            summaryEn.startTime = sportsNumDataEn.startTime;
            summaryEn.distance_or_climbDis = sportsNumDataEn.distance;
            summaryEn.sportsTime = sportsNumDataEn.sportsTime;
            summaryEn.calories = sportsNumDataEn.calories;
            summaryEn.averagePace = sportsNumDataEn.pace_average;
            summaryEn.fastestPace = sportsNumDataEn.pace_fast;
            summaryEn.stepFreq = sportsNumDataEn.stepFreq;
            summaryEn.stepNum = sportsNumDataEn.stepNum;

            summaryEn.climb_up_hight = sportsNumDataEn.climb_up_hight;
            summaryEn.climb_down_hight = sportsNumDataEn.climb_down_hight;
            summaryEn.climb_all_hight = sportsNumDataEn.climb_all_hight;

            summaryEn.hr_highest = sportsNumDataEn.hr_highest;
            summaryEn.hr_avg = sportsNumDataEn.hr_avg;
            dialList.add(summaryEn);
            adapter1.setDialList(dialList);
            mRecyclerView.setAdapter(adapter1);
        } else if (sportsNumDataEn.sportMode.equals("3")) {
            SummaryEn summaryEn = new SummaryEn();
            summaryEn.user = sportsNumDataEn.userId;
            summaryEn.deviceId = sportsNumDataEn.deviceId;
            summaryEn.deviceType = sportsNumDataEn.deviceType;
            summaryEn.sportMode = sportsNumDataEn.sportMode;
            summaryEn.startTime = sportsNumDataEn.startTime;
            summaryEn.distance_or_climbDis = sportsNumDataEn.distance;
            summaryEn.sportsTime = sportsNumDataEn.sportsTime;
            summaryEn.calories = sportsNumDataEn.calories;
            summaryEn.averagePace = sportsNumDataEn.pace_average;
            summaryEn.fastestPace = sportsNumDataEn.pace_fast;
            summaryEn.stepFreq = sportsNumDataEn.stepFreq;
            summaryEn.stepNum = sportsNumDataEn.stepNum;

            summaryEn.climb_up_hight = sportsNumDataEn.climb_up_hight;
            summaryEn.climb_down_hight = sportsNumDataEn.climb_down_hight;
            summaryEn.climb_all_hight = sportsNumDataEn.climb_all_hight;

            summaryEn.hr_highest = sportsNumDataEn.hr_highest;
            summaryEn.hr_avg = sportsNumDataEn.hr_avg;
            dialList.add(summaryEn);
            adapter1.setDialList(dialList);
            mRecyclerView.setAdapter(adapter1);
        } else if (sportsNumDataEn.sportMode.equals("4")) {
            SummaryEn summaryEn = new SummaryEn();
            summaryEn.user = sportsNumDataEn.userId;
            summaryEn.deviceId = sportsNumDataEn.deviceId;
            summaryEn.deviceType = sportsNumDataEn.deviceType;
            summaryEn.sportMode = sportsNumDataEn.sportMode;
            summaryEn.startTime = sportsNumDataEn.startTime;
            summaryEn.distance_or_climbDis = sportsNumDataEn.distance;
            summaryEn.sportsTime = sportsNumDataEn.sportsTime;
            summaryEn.calories = sportsNumDataEn.calories;
            summaryEn.averagePace = sportsNumDataEn.pace_average;
            summaryEn.fastestPace = sportsNumDataEn.pace_fast;
            summaryEn.stepFreq = sportsNumDataEn.stepFreq;
            summaryEn.stepNum = sportsNumDataEn.stepNum;

            summaryEn.climb_up_hight = sportsNumDataEn.climb_up_hight;
            summaryEn.climb_down_hight = sportsNumDataEn.climb_down_hight;
            summaryEn.climb_all_hight = sportsNumDataEn.climb_all_hight;

            summaryEn.hr_highest = sportsNumDataEn.hr_highest;
            summaryEn.hr_avg = sportsNumDataEn.hr_avg;
            dialList.add(summaryEn);
            adapter1.setDialList(dialList);
            mRecyclerView.setAdapter(adapter1);
        } else if (sportsNumDataEn.sportMode.equals("7")) {
            SummaryEn summaryEn = new SummaryEn();
            summaryEn.user = sportsNumDataEn.userId;
            summaryEn.deviceId = sportsNumDataEn.deviceId;
            summaryEn.deviceType = sportsNumDataEn.deviceType;
            summaryEn.sportMode = sportsNumDataEn.sportMode;
            summaryEn.startTime = sportsNumDataEn.startTime;
            // The swim-prefixed fields take the place of the general distance, time, calorie and
            // pace fields used by the other modes.
            summaryEn.distance_or_climbDis = sportsNumDataEn.swim_sport_distance;
            summaryEn.sportsTime = sportsNumDataEn.swim_all_time;
            summaryEn.calories = sportsNumDataEn.swim_sport_calories;
            summaryEn.averagePace = sportsNumDataEn.swim_pace;
            summaryEn.fastestPace = sportsNumDataEn.swim_pace_fast;
            // Step and climb values are not split per segment, so all three rows repeat the same
            // session-wide figures.
            summaryEn.stepFreq = sportsNumDataEn.stepFreq;
            summaryEn.stepNum = sportsNumDataEn.stepNum;

            summaryEn.climb_up_hight = sportsNumDataEn.climb_up_hight;
            summaryEn.climb_down_hight = sportsNumDataEn.climb_down_hight;
            summaryEn.climb_all_hight = sportsNumDataEn.climb_all_hight;

            summaryEn.hr_highest = sportsNumDataEn.swim_hr_highest;
            summaryEn.hr_avg = sportsNumDataEn.swim_hr_avg;
            dialList.add(summaryEn);

            // The second row takes its distance, time, calories, pace and heart rate from the
            // ride-prefixed fields.
            SummaryEn summaryEn2 = new SummaryEn();
            summaryEn2.user = sportsNumDataEn.userId;
            summaryEn2.deviceId = sportsNumDataEn.deviceId;
            summaryEn2.deviceType = sportsNumDataEn.deviceType;
            summaryEn2.sportMode = sportsNumDataEn.sportMode;
            summaryEn2.startTime = sportsNumDataEn.startTime;
            summaryEn2.distance_or_climbDis = sportsNumDataEn.ride_sport_distance;
            summaryEn2.sportsTime = sportsNumDataEn.ride_all_time;
            summaryEn2.calories = sportsNumDataEn.ride_sport_calories;
            summaryEn2.averagePace = sportsNumDataEn.ride_pace;
            summaryEn2.fastestPace = sportsNumDataEn.ride_pace_fast;
            summaryEn2.stepFreq = sportsNumDataEn.stepFreq;
            summaryEn2.stepNum = sportsNumDataEn.stepNum;

            summaryEn2.climb_up_hight = sportsNumDataEn.climb_up_hight;
            summaryEn2.climb_down_hight = sportsNumDataEn.climb_down_hight;
            summaryEn2.climb_all_hight = sportsNumDataEn.climb_all_hight;

            summaryEn2.hr_highest = sportsNumDataEn.ride_hr_highest;
            summaryEn2.hr_avg = sportsNumDataEn.ride_hr_avg;
            dialList.add(summaryEn2);

            // The third row takes its distance, time, calories, pace and heart rate from the
            // run-prefixed fields.
            SummaryEn summaryEn3 = new SummaryEn();
            summaryEn3.user = sportsNumDataEn.userId;
            summaryEn3.deviceId = sportsNumDataEn.deviceId;
            summaryEn3.deviceType = sportsNumDataEn.deviceType;
            summaryEn3.sportMode = sportsNumDataEn.sportMode;
            summaryEn3.startTime = sportsNumDataEn.startTime;
            summaryEn3.distance_or_climbDis = sportsNumDataEn.run_sport_distance;
            summaryEn3.sportsTime = sportsNumDataEn.run_all_time;
            summaryEn3.calories = sportsNumDataEn.run_sport_calories;
            summaryEn3.averagePace = sportsNumDataEn.run_pace;
            summaryEn3.fastestPace = sportsNumDataEn.run_pace_fast;
            summaryEn3.stepFreq = sportsNumDataEn.stepFreq;
            summaryEn3.stepNum = sportsNumDataEn.stepNum;

            summaryEn3.climb_up_hight = sportsNumDataEn.climb_up_hight;
            summaryEn3.climb_down_hight = sportsNumDataEn.climb_down_hight;
            summaryEn3.climb_all_hight = sportsNumDataEn.climb_all_hight;

            summaryEn3.hr_highest = sportsNumDataEn.run_hr_highest;
            summaryEn3.hr_avg = sportsNumDataEn.run_hr_avg;
            dialList.add(summaryEn3);

            // The adapter is set only after all three rows are in the list.
            adapter1.setDialList(dialList);
            mRecyclerView.setAdapter(adapter1);
        }
    }

    /**
     * Only redraws the rows already held by the adapter; it does not reload or recompute anything
     * from the database.
     */
    public void updateView() {
        if (adapter1 != null) {
            adapter1.notifyDataSetChanged();
        }
    }

    @Override
    public void updataGets(String type, String content) {
        // Only SMUU_DATA_SEND_46 messages trigger a redraw, and the content argument is not read.
        if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {

            updateView();
        }
    }
}
