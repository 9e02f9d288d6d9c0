/*
 * Lists stored sports records from SQLite, grouped by the month of their start time, and lets the
 * user open, fetch or delete them. getData keeps the connected device's records, drops sport modes
 * "5" and "6", and hands month groups to SportsRecordAdapter. initData registers two listeners on
 * the shared SmuuBluetoothManager and onDestroy clears them. The get-65 and send-46 replies reload
 * the list, and 101 progress reports drive the counter and finally open SportsDetailActivity. The
 * bundle field carries the last tapped record from the click listener to toActivity.
 */
package com.obveria.imfit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obveria.imfit.R;
import com.obveria.imfit.adapter.SportsRecordAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.db.SQLiteUtil;
import com.obveria.imfit.en.SportsMonthOrNumDataEn;
import com.obveria.imfit.en.SportsMoveDataEn;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SportsRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        SmuuBluetoothManager.OnUpdateSyncData {

    private RecyclerView mRecyclerView;
    private SportsRecordAdapter adapter;
    private CardView mProgress_frame;
    private SwipeRefreshLayout mRefresh;
    private TextView mNumber;
    /**
     * Rebuilt from scratch by every getData call and passed to a fresh adapter.
     */
    private final List<SportsMonthOrNumDataEn> monthOrNumDataEnList = new ArrayList<>();
    /**
     * Reused across taps: "sndEn" is overwritten each time, and "isGPSData" is set or removed so
     * an earlier tap's value never reaches the detail screen; updata reads it after an
     * asynchronous fetch, so it holds the record tapped last.
     */
    private final Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_record);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initData so the shared manager stops calling into this
        // activity.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncData(null);
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {

            finish();
        }
    }

    /**
     * Back while the fetch progress frame shows only hides the frame; nothing cancels the fetch,
     * so a later 100 in updata can still open the detail screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && mProgress_frame.getVisibility() == View.VISIBLE) {
            mProgress_frame.setVisibility(View.GONE);
            return true; // 表示处理了返回按钮事件
        }
        return super.onKeyDown(keyCode, event); // 继续执行默认处理
    }

    private void initView() {

        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);

        mTitle.setText(R.string.activity_main_fragment_run_log);

        mProgress_frame = (CardView) findViewById(R.id.progress_frame);

        mNumber = (TextView) findViewById(R.id.number);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // One span laid out vertically, so the grid displays as a plain single-column list.
        GridLayoutManager manager = new GridLayoutManager(mRecyclerView.getContext(), 1, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setOnClickListener(this);

        mRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
    }

    private void initData() {

        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncData(this);

        // A 65 reply ends the pull-to-refresh spinner and reloads from the database; a 46 reply
        // only reloads; other types are just logged.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((type, value) -> {
            LogUtils.d("gy", "SportsRecordActivity updateGets type: " + type);
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_65)) {
                mRefresh.setRefreshing(false);
                getData();
            } else if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_46)) {
                getData();
            }
        });

        // Without a connection the stored data is shown at once and no sync starts; when
        // connected, getData is not called here, so the list is first filled by a later 65 or 46
        // callback.
        if (!SmuuApplication.getApplication().getCurrConnectState()) {
            getData();
            return;
        }
        // Posted to the view's message queue so it runs after onCreate returns and the layout is
        // attached.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (isSyncAllInit()) {
                    mRefresh.setRefreshing(false);
                } else {
                    SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet65();
                    // 开始加载
                    mRefresh.setRefreshing(true);
                    // Fallback that stops the spinner after 5000 ms even if no 65 reply arrives;
                    // it does not reload the list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 加载完成
                            mRefresh.setRefreshing(false);
                        }
                    }, 5000);
                }
            }
        });
    }

    //下拉刷新
    @Override
    public void onRefresh() {

        // Without a connection the gesture only ends the spinner and shows a toast; the list is
        // not reloaded.
        if (!SmuuApplication.getApplication().getCurrConnectState()) {

            mRefresh.setRefreshing(false);
            showToast(R.string.fragment_device_curr_no);
            return;
        }

        // If a full sync is already running, isSyncAllInit shows its toast and the spinner stops;
        // otherwise get-65 is sent and the spinner runs until the 65 callback clears it, with no
        // 5000 ms fallback here.
        if (isSyncAllInit()) {
            mRefresh.setRefreshing(false);
        } else {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet65();
        }
    }

    private void getData() {

        // Cleared first so repeated reloads do not append duplicate months.
        monthOrNumDataEnList.clear();
        try {
            SportsMonthOrNumDataEn sportsMonthOrNumDataEn;
            List<SportsNumDataEn> sportsNumDataEnList;
            SportsNumDataEn sportsNumDataEn;
            // Key and value are the same month string; the map drops repeats and keeps months in
            // first-seen query order, so records on two days of one month give a single key.
            Map<String, String> monthNum = new LinkedHashMap<String, String>();
            List<SportsNumDataEn> allSportsNumData2 = new SQLiteUtil(getApplicationContext()).getAllSportsNumData2(-1);
            LogUtils.d("gy", "allSportsNumData.size :" + allSportsNumData2.size());
            String connectDevice = SmuuApplication.getApplication().getConnectDevice();
            for (int i = 0; i < allSportsNumData2.size(); i++) {
                LogUtils.d("gy", "deviceId :" + allSportsNumData2.get(i).deviceId + ", getConnectDevice: " + connectDevice);
                // Keeps a record whose deviceId equals the connected device, or is "000000" while
                // the connected-device string is empty, and whose sportMode is neither "5" nor
                // "6". The second loop repeats this test; the two must stay identical or months
                // show without records or records go missing.
                if ((allSportsNumData2.get(i).deviceId.equals(connectDevice) || (allSportsNumData2.get(i).deviceId.equals("000000") && connectDevice.equals(""))) &&
                        !(allSportsNumData2.get(i).sportMode.equals("5") || allSportsNumData2.get(i).sportMode.equals("6"))) {

                    // startTime is parsed with the Y_MM_ddHHmm pattern and reformatted with CY_CM
                    // into the month key; a parse failure jumps to the catch, leaving the list
                    // empty and no new adapter set.
                    String year2Month_Newlongin = SimpleDateFormatUtil.CY_CM().format(SimpleDateFormatUtil.Y_MM_ddHHmm().parse(allSportsNumData2.get(i).startTime));
                    monthNum.put(year2Month_Newlongin, year2Month_Newlongin);

                    LogUtils.d("gy", "deviceId :" + allSportsNumData2.get(i).deviceId);
                    LogUtils.d("gy", "sportMode :" + allSportsNumData2.get(i).sportMode);
                    LogUtils.d("gy", "startTime :" + allSportsNumData2.get(i).startTime);
                }
            }
            Set<Map.Entry<String, String>> entrySet = monthNum.entrySet();
            LogUtils.d("gy", "monthNum :" + entrySet.size());
            // For each month, all records are scanned again and the matching ones collected, so
            // cost grows with months times records and records keep query order inside their
            // month.
            for (Map.Entry<String, String> me : entrySet) {
                sportsMonthOrNumDataEn = new SportsMonthOrNumDataEn();
                sportsNumDataEnList = new ArrayList<>();
                for (int k = 0; k < allSportsNumData2.size(); k++) {
                    if ((allSportsNumData2.get(k).deviceId.equals(connectDevice) || (allSportsNumData2.get(k).deviceId.equals("000000") && connectDevice.equals(""))) &&
                            !(allSportsNumData2.get(k).sportMode.equals("5") || allSportsNumData2.get(k).sportMode.equals("6"))) {

                        String year2Month_Newlongin = SimpleDateFormatUtil.CY_CM().format(SimpleDateFormatUtil.Y_MM_ddHHmm().parse(allSportsNumData2.get(k).startTime));
                        if (me.getKey().equals(year2Month_Newlongin)) {
                            sportsNumDataEn = allSportsNumData2.get(k);
                            sportsNumDataEnList.add(sportsNumDataEn);
                        }
                    }
                }
                sportsMonthOrNumDataEn.setMonth(me.getKey());
                sportsMonthOrNumDataEn.setDataEnList(sportsNumDataEnList);
                monthOrNumDataEnList.add(sportsMonthOrNumDataEn);
            }
            // A new adapter is made on every reload, so both item listeners are attached again
            // each time.
            adapter = new SportsRecordAdapter(this, monthOrNumDataEnList);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(onItemClickListener);
            adapter.setOnItemLongClickListener(onItemLongClickListener);
        } catch (Exception e) {
            LogUtils.e("gye", "SportsRecordActivity initData Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 运动项目点击事件接口
     */
    private final SportsRecordAdapter.OnItemClickListener onItemClickListener = new SportsRecordAdapter.OnItemClickListener() {
        @Override
        public void OnClick(View view, int position, SportsNumDataEn sportsNumDataEn) {

            if (mProgress_frame.getVisibility() == View.VISIBLE) {
                return;
            }
            bundle.putSerializable("sndEn", sportsNumDataEn);
            // Only deviceType "1" records look for stored track points; any other type opens the
            // detail screen directly with "isGPSData" removed.
            if (sportsNumDataEn.deviceType.equals("1")) {
                SQLiteUtil sqLiteUtil = new SQLiteUtil(SportsRecordActivity.this);
                List<SportsMoveDataEn> allSportsData = sqLiteUtil.getAllSportsData(sportsNumDataEn.timestamp);

                LogUtils.d("gy", "SportsRecordActivity allSportsData.size :" + allSportsData.size());

                boolean isGPSData = true;
                // count starts at -1 and rises once per stored point whose startTime matches the
                // record, so -1 means none match and three matches give 2; isGPSData turns false
                // if any matching point has lat and lng both "0".
                int count = -1;
                if (allSportsData.size() > 0) {
                    LogUtils.e("gy", "SportsRecordActivity sportsNumDataEn.startTime: " + sportsNumDataEn.startTime);
                    for (SportsMoveDataEn sportsMoveDataEn : allSportsData) {
                        if (sportsNumDataEn.startTime.equals(sportsMoveDataEn.startTime)) {
                            if(sportsMoveDataEn.lat.equals("0") && sportsMoveDataEn.lng.equals("0")){
                                isGPSData = false;
                            }
                            count++;
                        }
                    }
                }

                LogUtils.i("gy", "SportsRecordActivity gps index :" + count);

                // With no stored points the track must be requested from the device by the
                // record's index, which needs a connection.
                if (count == -1) {

                    if (!SmuuApplication.getApplication().getCurrConnectState()) {
                        showToast(R.string.fragment_device_curr_no);
                        return;
                    }

                    int cmdGet101 = SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet101(Integer.valueOf(sportsNumDataEn.index));

                    // A 0 result shows the syncing toast; a 2 result shows the progress frame, and
                    // updata opens the detail screen once progress reaches 100; any other result
                    // does nothing.
                    if (cmdGet101 == 0) {
                        showToast(R.string.activity_sports_record_bg_syncing_data_point);
                    } else if (cmdGet101 == 2) {
                        mProgress_frame.setVisibility(View.VISIBLE);
                    }
                } else {
                    bundle.putBoolean("isGPSData", isGPSData);
                    toActivity(bundle);
                }
            } else {

                bundle.remove("isGPSData");
                toActivity(bundle);
            }
        }
    };

    /**
     * 运动项目长按事件接口
     */
    private final SportsRecordAdapter.OnItemLongClickListener onItemLongClickListener = new SportsRecordAdapter.OnItemLongClickListener() {
        @Override
        public void OnClick(View view, int position, SportsNumDataEn sportsNumDataEn) {
            View mDeleteDialog = LayoutInflater.from(SportsRecordActivity.this).inflate(R.layout.dialog_sports_record_delete, null);
            TextView mCancel = (TextView) mDeleteDialog.findViewById(R.id.cancel);
            TextView mOk = (TextView) mDeleteDialog.findViewById(R.id.ok);
            Dialog mDialog = new AlertDialog.Builder(SportsRecordActivity.this).create();
            Window window = mDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            // The custom view is set after show(), since AlertDialog builds its own content when
            // first shown and would replace a view set earlier.
            mDialog.show();
            mDialog.setContentView(mDeleteDialog);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDialog.dismiss();
                }
            });
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // updata sports Num data db
                    SQLiteUtil sqLiteUtil = new SQLiteUtil(getApplicationContext());
                    // Deletes by the record's startTime in the date column of both tables, then
                    // rebuilds the list before closing the dialog.
                    sqLiteUtil.sqlDelete("sportsnumdata", "date", new String[]{sportsNumDataEn.startTime});
                    sqLiteUtil.sqlDelete("sportsdata", "date", new String[]{sportsNumDataEn.startTime});
                    getData();
                    mDialog.dismiss();

                }
            });

        }
    };

    // 通过回调显示同步数据进度
    @Override
    public void updata(String value, boolean isGPSData, int i1) {
        // Only 101 reports are handled: i1 goes to the counter, and at 100 the detail screen opens
        // after 1000 ms with the callback's GPS flag before the counter resets to "0".
        if (value.equals(SmuuBluetoothManager.SMUU_DATA_GET_101)) {
            mNumber.setText(String.valueOf(i1));
            LogUtils.d("gy", "SportsRecordActivity setOnUpdateSyncData updata progress :" + i1);
            if (i1 == 100) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bundle.putBoolean("isGPSData", isGPSData);
                        toActivity(bundle);
                        mNumber.setText("0");
                    }
                }, 1000);
            }
        }
    }

    private boolean isSyncAllInit() {
        // Shows the syncing toast as a side effect whenever it returns true; both callers rely on
        // this instead of showing their own message.
        if (SmuuBluetoothManager.getSmuuBluetoothManger().isSyncAllInit()) {
            showToast(R.string.activity_sports_record_bg_syncing_data_point);
            return true;
        }
        return false;
    }

    // 跳转详细界面
    public void toActivity(Bundle bundle) {
        // Hides the progress frame first; this runs both after a tap with stored points and from
        // updata once a fetch completes.
        mProgress_frame.setVisibility(View.GONE);
        startActivity(this, SportsDetailActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false, "sndEn_bundle", bundle);
    }

}
