/*
 * Shows a list of sedentary reminder time options and sends the user's choice to the device,
 * saving it only after the device confirms. A pick stores the option in timeStr and sends
 * cmdSetSedentary. updateReceiver listens for SMUU_ACTION_STATE_DATA broadcasts and, on a
 * RET_SET_12 reply, posts MSG_SEDENTARY_OK to mHandler. The handler then saves timeStr as the
 * sedentary setting and rebinds the list. onDestroy drops pending messages and unregisters the
 * receiver.
 */
package com.obveria.imfit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.obveria.imfit.R;
import com.obveria.imfit.adapter.SedentaryAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SedentaryRIDUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SedentaryActivity extends BaseActivity {

    private static int MSG_SEDENTARY_OK = 200;

    private ListView mListview;
    private SedentaryAdapter adapter;

    /**
     * This is the same list object as SedentaryRIDUtil.timeList, not a copy, so changes made
     * through either name are seen by both.
     */
    private List<String> timeList = SedentaryRIDUtil.timeList;

    /**
     * Holds the last option picked on this screen until the device confirms. If a confirmation
     * arrives before any pick, setSedentary is called with null.
     */
    private String timeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending confirmations are dropped so the handler cannot touch the adapter after destroy.
        // The receiver is unregistered here because it was registered in initData.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(updateReceiver);
        String sedentaryStr = SmuuApplication.getApplication().getSedentary();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sedentary", sedentaryStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject.toString();
    }

    private void initView(){
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_sedentary_title);

        mListview = (ListView) findViewById(R.id.listview);
    }

    private void initData(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        registerReceiverNotExported(updateReceiver, filter);

        adapter = new SedentaryAdapter(this);
        adapter.setData(timeList);
        mListview.setAdapter(adapter);
        adapter.setOnCheckedChangeListener(new SedentaryAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(List<String> list, int position, CompoundButton buttonView, boolean isChecked) {
                timeStr = list.get(position);
                // Only the command is sent here; the saved setting does not change until
                // updateReceiver sees the device's reply.
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetSedentary(list.get(position), false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == mLeft) {
            finish();
        }
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction().toString();
            if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) {
                String actionType = intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
                LogUtils.d("gy_view", "is cmdSetJiuzuoRe Receiver RET_SET_12: " + actionType);
                // Only RET_SET_12 replies lead to a save; other data types on the same broadcast
                // action are ignored.
                if (actionType.equals(SmuuBluetoothManager.SMUU_DATA_RET_SET_12)) {
                    mHandler.sendEmptyMessage(MSG_SEDENTARY_OK);
                }
            }
        }
    };

    public Handler mHandler = new Handler(new WeakReference<>(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == MSG_SEDENTARY_OK) {
                LogUtils.e("gy_view", "setSedentary handleMessage: " + timeStr);
                SmuuApplication.getApplication().setSedentary(timeStr);

                // Rebinding the same list and notifying the adapter refreshes the rows after the
                // confirmed value has been saved.
                adapter.setData(timeList);
                mListview.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                return true;
            }
            return false;
        }
    }).get());
}
