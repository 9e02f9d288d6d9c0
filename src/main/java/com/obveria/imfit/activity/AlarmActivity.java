/*
 * Shows the alarm clocks stored on a connected Bluetooth device and lets the user add, edit,
 * switch on or off and delete them. On start it asks SmuuBluetoothManager for the alarm list. The
 * reply comes back as a broadcast, is parsed from JSON into alarmEnList and is bound to a
 * swipe-to-delete list. Add, or a tap on a row, opens an editor panel whose choices collect in
 * time, dayEnList/addDayList, ringTxt and typeTxt until the title bar's right button saves them.
 * Each save, toggle or delete rewrites alarmEnList, encodes every entry as
 * "time|days|ring|type|flag" and sends the whole list to the device in one call.
 */
package com.obveria.imfit.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.AlarmAdapter;
import com.obveria.imfit.adapter.RepeatAlarmDayAdapter;
import com.obveria.imfit.adapter.RingAlarmAdapter;
import com.obveria.imfit.adapter.TypeAlarmAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.AlarmEn;
import com.obveria.imfit.en.RepeatDayEn;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.RepeatAlarmInfoRIDUtil;
import com.obveria.imfit.view.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mTitle, mLeft, mRight, setLeftImg and showToast are not declared here and come from
 * BaseActivity; mRight acts as the Save button and is visible only while the editor panel is open.
 */
public class AlarmActivity extends BaseActivity implements View.OnClickListener {

    private SwipeMenuListView mListView;
    private TextView mRepeatTxt;
    private LinearLayout mRepeat;
    private TextView mRingTxt;
    private RelativeLayout mRing;
    private TextView mTypeTxt;
    private RelativeLayout mType;
    private FloatingActionButton mAddAlarm;
    private TimePicker mTimePicker;
    private FrameLayout mSetAlarmInfoLyout;
    private TwinklingRefreshLayout mRefreshAllSettingsLayout;

    /**
     * Rebuilt by createSwipeMenu before each setMenuCreator call, so each rebinding of the list
     * gets a fresh creator with the single delete item.
     */
    private SwipeMenuCreator creator;
    private AlarmAdapter adapter;
    /**
     * Local mirror of the device's alarms; row positions in mListView index straight into this
     * list, and it is cleared before each reload from the device.
     */
    private List<AlarmEn> alarmEnList = new ArrayList<AlarmEn>();
    /**
     * Last chosen time as zero-padded "HH:mm"; getTime and editAlarm write it, saveAlarm reads it.
     */
    private final String[] time = {""};

    /**
     * One RepeatDayEn per weekday with its checked state; ids run from 0 in day order and become
     * the character positions of the days string.
     */
    private List<RepeatDayEn> dayEnList = new ArrayList<RepeatDayEn>();
    /**
     * Ids of the checked days; saveAlarm turns each id present here into a '1' at that position of
     * the days string.
     */
    private List<Integer> addDayList = new ArrayList<Integer>();
    /**
     * Days string used by saveAlarm only when dayEnList is empty (for example after a refresh);
     * seven zeros means no repeat day.
     */
    private String repeatTxt = "0000000";
    /**
     * Only the length of this array is read, and it fixes the number of ring entries built by
     * initRing at 5.
     */
    private int[] ringStrs = new int[5];
    private List<String> ringList = new ArrayList<String>();
    /**
     * Zero-based index into ringList; it is sent to the device unchanged as the ring field.
     */
    private int ringTxt = 0;

    private List<String> typeList = new ArrayList<String>();
    /**
     * Index into typeList, so 1 selects the second of the three types built by initType.
     */
    private int typeTxt = 1; // 默认类型
    /**
     * -1 makes saveAlarm append a new entry; any other value makes it replace the entry at that
     * position.
     */
    private int itemPosition = -1; // 当前列表项未选中下标
    /**
     * True while the editor panel is hidden, so Back leaves the screen; false while it is open, so
     * Back only closes the panel.
     */
    private boolean isFinishActivity = true;
    /**
     * Records whether the last list reload came from a SEND_15 reply (true) or a GET_15 reply
     * (false).
     */
    private boolean isSend15 = false;
    /**
     * initView must run before initData, because initData sets the picker, adapter and list
     * listeners on the views that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks the device for its alarm list; the answer arrives later as a SMUU_ACTION_STATE_DATA
        // broadcast handled by updateReceiver.
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGetAlarmClock();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        registerReceiverNotExported(updateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onStart.
        unregisterReceiver(updateReceiver);
    }

    /**
     * Handles device replies: it reads the reply type and a JSON payload from the intent extras
     * and ignores types other than GET_15 and SEND_15.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String type = intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
            LogUtils.d("gy_view","AlarmActivity type GET_15: " + type);
            String dataString = intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA);
            LogUtils.d("gy_view","AlarmActivity is dataString : " + dataString);
            // Both reply kinds clear the list before setUpdateData, because setUpdateData only
            // appends parsed entries.
            if (type.equals(SmuuBluetoothManager.SMUU_DATA_GET_15)) {
                alarmEnList.clear();
                isSend15 = false;
                setUpdateData(dataString);
            }else  if (type.equals(SmuuBluetoothManager.SMUU_DATA_SEND_15)) {
                alarmEnList.clear();
                isSend15 = true;
                setUpdateData(dataString);
            }
        }
    };

    private void initView() {
        mListView = findViewById(R.id.listView);
        mRepeatTxt = findViewById(R.id.repeatTxt);
        mRepeat = findViewById(R.id.repeat);
        mRingTxt = findViewById(R.id.ringTxt);
        mRing = findViewById(R.id.ring);
        mTypeTxt = findViewById(R.id.typeTxt);
        mType = findViewById(R.id.type);
        mAddAlarm = findViewById(R.id.addAlarm);
        mTimePicker = findViewById(R.id.timePicker);
        mSetAlarmInfoLyout = findViewById(R.id.setAlarmInfoLyout);
        mRefreshAllSettingsLayout = findViewById(R.id.refreshAllSettingsLayout);

        mRepeat.setOnClickListener(this);
        mRing.setOnClickListener(this);
        mType.setOnClickListener(this);
        mAddAlarm.setOnClickListener(this);

        // Pull-down header for the refresh layout, with a black arrow, black text and localized
        // pull, release and refreshing labels.
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.drawable.ic_arrow_black);
        headerView.setPullDownStr(getString(R.string.fragment_my_sina_refresh_pull_down));
        headerView.setReleaseRefreshStr(getString(R.string.fragment_my_sina_refresh_release_refresh));
        headerView.setRefreshingStr(getString(R.string.fragment_my_sina_refresh_refreshing));
        headerView.setTextColor(0xff000000);
        mRefreshAllSettingsLayout.setHeaderView(headerView);
        SmuuApplication.getApplication().getDeviceModel("code");
        // Ring and type rows are hidden, so new alarms keep ringTxt 0 and typeTxt 1; only
        // editAlarm loads other values, taken from the device's entry.
        mRing.setVisibility(View.GONE);
        mType.setVisibility(View.GONE);
    }

    private void initData() {
        mTimePicker.setIs24HourView(true); // 设置24小时
        mTitle.setText(R.string.device_set_alarm_clock);
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);

        // The adapter is created here but attached to mListView only once data exists, in
        // saveAlarm, deleteAlarmInfo or setUpdateData.
        adapter = new AlarmAdapter(this);
        adapter.notifyDataSetChanged();
        // Order matters only for isSwicthAlarm, which needs the adapter created above; the data
        // helpers fill dayEnList, ringList and typeList, and selectorAlarmTime seeds time from the
        // picker.
        refreshAllSettings();
        initRepeatDay();
        initRing();
        initType();
        selectorAlarmTime();
        isSwicthAlarm();
        editAlarmInfo();
        deleteAlarmInfo();
    }

    @Override
    public void onClick(View v) {
        // While the editor is open, Back discards the unsaved panel edits and hides Save instead
        // of finishing the activity.
        if (v == mLeft) {
            if (isFinishActivity) {
                finish();
            } else {
                isFinishActivity = true;
                mSetAlarmInfoLyout.setVisibility(View.GONE);
                mRight.setVisibility(View.GONE);
            }
        } else if (v == mRight) {
            saveAlarm();
        } else if (v == mAddAlarm) {
            addAlarm();
        } else if (v == mRepeat) {
            setRepeatDay();
        } else if (v == mRing) {
            setRing();
        } else if (v == mType) {
            setType();
        }
    }

    /**
     *  Setting 刷新
     */
    private void refreshAllSettings() {
        // Pull-to-refresh reloads the alarms from the device after a 2 second delay; load-more
        // only stops its animation.
        mRefreshAllSettingsLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing dayEnList makes saveAlarm fall back to repeatTxt until addAlarm
                        // or editAlarm rebuilds the day list.
                        if (alarmEnList.size() > 0) {
                            alarmEnList.clear();
                        }
                        if (dayEnList.size() > 0) {
                            dayEnList.clear();
                        }
                        // The list is not refilled here; the device reply arrives through
                        // updateReceiver, which calls setUpdateData.
                        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGetAlarmClock();
                        refreshLayout.finishRefreshing();
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);

            }
        });
    }

    /**
     * 星期数据源
     */
    private void initRepeatDay() {
        // Builds one unchecked entry per label in RepeatAlarmInfoRIDUtil.dayList, with ids 0..n-1
        // matching positions in the days string.
        if (dayEnList.size() > 0) {
            dayEnList.clear();
        }
        for (int i = 0; i < RepeatAlarmInfoRIDUtil.dayList.length; i++) {
            RepeatDayEn repeatDayEn = new RepeatDayEn();
            repeatDayEn.setId(i);
            repeatDayEn.setDay(getString(RepeatAlarmInfoRIDUtil.dayList[i]));
            repeatDayEn.setChecked(false);
            dayEnList.add(repeatDayEn);
        }
    }

    /**
     * 铃声数据源
     */
    private void initRing() {
        // Builds labels as the ring label plus a 1-based number, so index 0 shows "...1" and index
        // 4 shows "...5".
        if (ringList != null) {
            ringList.clear();
        }
        int ringStr = 1;
        for (int i = 0; i < ringStrs.length; i++) {
            ringStr = i + 1;
            ringList.add(getString(R.string.device_set_alarm_clock_ring) + ringStr);
        }
    }

    /**
     * 类型数据源
     */
    private void initType() {
        // The order of these adds fixes the type index: 0, 1 and 2 in the type field map to these
        // three labels.
        typeList.add(getString(R.string.device_set_alarm_clock_type1));
        typeList.add(getString(R.string.device_set_alarm_clock_type2));
        typeList.add(getString(R.string.device_set_alarm_clock_type3));
    }

    /**
     * 保存闹钟信息
     */
    public void saveAlarm() {
        // Closes the editor, builds an enabled entry from the current editor fields, stores it in
        // alarmEnList and pushes the whole list to the device.
        isFinishActivity = true;
        mSetAlarmInfoLyout.setVisibility(View.GONE);
        mRight.setVisibility(View.GONE);

        AlarmEn alarmEn = new AlarmEn();
        alarmEn.time = time[0];
        // With seven day entries (ids 0-6) and addDayList [1, 4], the loop builds "0100100"; with
        // an empty dayEnList the loop adds nothing and days stays repeatTxt.
        alarmEn.days = dayEnList.size() == 0 ? repeatTxt : "";
        boolean isAddDay;
        for (RepeatDayEn rDayEn : dayEnList) {
            isAddDay = false;
            for (Integer addDay : addDayList) {
                if (rDayEn.getId() == addDay) {
                    isAddDay = true;
                }
            }
            alarmEn.days = isAddDay ? alarmEn.days + "1" : alarmEn.days + "0";
        }

        // Ring and type are stored as their list indexes in string form, which editAlarm parses
        // back with Integer.parseInt.
        alarmEn.ring = String.valueOf(ringTxt);
        alarmEn.type = String.valueOf(typeTxt);
        alarmEn.flag = "1"; // 0 : off 1 : on

        LogUtils.e("gy", "itemPosition: " + itemPosition);
        // itemPosition is set by a row tap (edit) and reset to -1 by addAlarm, so this picks
        // replace or append.
        if (itemPosition != -1) {
            alarmEnList.set(itemPosition, alarmEn);
        } else {
            alarmEnList.add(alarmEn);
        }
        // The adapter and swipe menu are re-attached each time, so the rows and their delete items
        // reflect the updated list.
        adapter.setData(alarmEnList);
        mListView.setAdapter(adapter);
        createSwipeMenu();
        mListView.setMenuCreator(creator);
        adapter.notifyDataSetChanged();

        // The device receives the full list, not just the changed entry.
        setSendCmd(alarmEnList);
        LogUtils.i("gy_view","alarmEnList.size: " + alarmEnList.size());
        LogUtils.e("gy_view", "time: " + alarmEn.time
                + "\tdays: " + alarmEn.days
                + "\tring: " + alarmEn.ring
                + "\ttype: " + alarmEn.type
                + "\tflag: " + alarmEn.flag);
    }

    /**
     * Encodes every entry and hands them to the Bluetooth manager in one cmdSetAlarmClock call; a
     * null entry encodes to "" and is left out.
     */
    private void setSendCmd(List<AlarmEn> enList) {
        List<String> alarmCmdList = new ArrayList<>();
        String alarmCmd;
        for (int i=0;i<enList.size();i++){
            alarmCmd = setEnToString(enList.get(i));
            if (!alarmCmd.equals("")) {
                alarmCmdList.add(alarmCmd);
            }
            LogUtils.d("gy_view","TCmdActivity setSendCmd : " + alarmCmd);
        }
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetAlarmClock(alarmCmdList);
    }

    /**
     * Pipe-joins the five fields, for example time "07:05", days "0100010", ring "0", type "1",
     * flag "1" gives "07:05|0100010|0|1|1"; null input gives "".
     */
    private String setEnToString(AlarmEn enStr){
        String enStr2 = "";
        if (enStr != null){
            enStr2 = enStr.time + "|" + enStr.days + "|" + enStr.ring + "|" + enStr.type + "|" + enStr.flag;
        }
        LogUtils.d("gy_view","TCmdActivity setEnToString : " + enStr2);
        return enStr2;
    }

    /**
     * 添加闹钟信息
     */
    public void addAlarm() {
        // Editor state is reset before the limit check, so a refused add still clears the checked
        // days.
        initRepeatDay();
        addDayList.clear();
        ringTxt = 0;
        typeTxt = 1;
        itemPosition = -1; // 执行 add 操作
        String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
        // The device codes listed here allow 3 alarms and any other code allows 5; at 3 entries
        // with code "2025" the ceiling toast is shown and no editor opens.
        int maxCount = deviceCode.equals("2012") || deviceCode.equals("2112") || deviceCode.equals("2025") || deviceCode.equals("2125") || "2225".equals(deviceCode) ? 3 : 5;
        if (alarmEnList.size() >= maxCount) {
            showToast(R.string.device_set_alarm_clock_ceiling);
        } else {
            // Captures the picker's current time, so saving without moving the picker still stores
            // a time.
            getTime(mTimePicker.getHour(), mTimePicker.getMinute());
            mRepeatTxt.setText(R.string.device_set_alarm_clock_day_zero); // 重复
            mRingTxt.setText(ringList.get(ringTxt)); // 默认是第 1 项
            mTypeTxt.setText(typeList.get(typeTxt)); // 默认是第 2 项
            isFinishActivity = false;
            mSetAlarmInfoLyout.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.VISIBLE);
            mRight.setText(R.string.device_set_alarm_clock_save);
        }
    }

    /**
     * 编辑闹钟信息
     */
    public void editAlarm(int position, View view) {
        // Parses "HH:mm" back into the picker; "07:05" becomes ["07", "05"] and sets hour 7 and
        // minute 5.
        String timeStr = alarmEnList.get(position).time;
        time[0] = timeStr;
        String[] digit = timeStr.replace(":", ",").split(",");
        mTimePicker.setHour(Integer.parseInt(digit[0]));
        mTimePicker.setMinute(Integer.parseInt(digit[1]));

        // Rebuilds dayEnList and addDayList from the stored days string; addDayList comes out
        // ascending because ids are added as i increases.
        char[] days = alarmEnList.get(position).days.toCharArray();
        dayEnList.clear();
        addDayList.clear();
        Character day;
        RepeatDayEn repeatDayEn;
        // The days string must be no longer than RepeatAlarmInfoRIDUtil.dayList, or dayList[i]
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < days.length; i++) {
            day = days[i];
            repeatDayEn = new RepeatDayEn();
            repeatDayEn.setId(i);
            repeatDayEn.setDay(getString(RepeatAlarmInfoRIDUtil.dayList[i]));
            if (day.toString().equals("1")) {
                repeatDayEn.setChecked(true);
                addDayList.add(repeatDayEn.getId());
            } else {
                repeatDayEn.setChecked(false);
            }
            dayEnList.add(repeatDayEn);
        }
        // 重复
        if (addDayList.size() == 0) {
            mRepeatTxt.setText(R.string.device_set_alarm_clock_day_zero);
        } else if (addDayList.size() == dayEnList.size()) {
            mRepeatTxt.setText(R.string.device_set_alarm_clock_day_all);
        } else {
            // Joins the checked day names with commas in addDayList order; for days "0101000" the
            // label lists the names of ids 1 and 3.
            String dayStr = "";
            for (int i = 0; i < addDayList.size(); i++) {
                for (RepeatDayEn dayEn : dayEnList) {
                    if (addDayList.get(i) == dayEn.getId()) {
                        if (i == addDayList.size() - 1) {
                            dayStr += dayEn.getDay();
                        } else {
                            dayStr += dayEn.getDay() + ",";
                        }
                        break;
                    }
                }
            }
            mRepeatTxt.setText(dayStr);
        }

        // 铃声
        int ring = Integer.parseInt(alarmEnList.get(position).ring);
        // The stored ring must parse to an index within ringList (0-4), or parseInt or get throws.
        ringTxt = ring;
        mRingTxt.setText(ringList.get(ring));

        // 类型 0 : 类型1 1 : 类型2, 2 : 类型3
        int type = Integer.parseInt(alarmEnList.get(position).type);
        // The stored type must likewise be 0, 1 or 2 to index typeList.
        typeTxt = type;
        mTypeTxt.setText(typeList.get(type));
        // Opens the editor in edit mode; itemPosition was already set by the row-tap handler, so
        // Save replaces this row.
        isFinishActivity = false;
        mSetAlarmInfoLyout.setVisibility(View.VISIBLE);
        mRight.setVisibility(View.VISIBLE);
        mRight.setText(R.string.device_set_alarm_clock_save);
    }

    /**
     * 设置重复
     */
    public void setRepeatDay() {
        // Shows a checklist dialog of the weekdays; checking a day updates dayEnList and
        // addDayList at once, OK refreshes the repeat label and Cancel rolls both lists back.
        AlertDialog.Builder repeatBuilder = new AlertDialog.Builder(this);
        View repeatView = LayoutInflater.from(this).inflate(R.layout.dialog_repeat_day, null);
        repeatBuilder.setView(repeatView);
        final Dialog dialog = repeatBuilder.show();
        dialog.setCanceledOnTouchOutside(false); // 设置点击屏幕 Dialog 不消失

        Button cancel = repeatView.findViewById(R.id.cancel);
        Button ok = repeatView.findViewById(R.id.ok);
        // Shallow copies are enough for rollback because the check handler replaces list elements
        // with new objects instead of changing the shared ones.
        final List<RepeatDayEn> savedDayEnList = new ArrayList<RepeatDayEn>(dayEnList);
        final List<Integer> savedAddDayList = new ArrayList<Integer>(addDayList);
        ListView listView = repeatView.findViewById(R.id.listView);
        RepeatAlarmDayAdapter rAdapter = new RepeatAlarmDayAdapter(this);
        // The adapter shows the live dayEnList, so the snapshot copies above are untouched by its
        // changes.
        rAdapter.setData(dayEnList);
        listView.setAdapter(rAdapter);
        rAdapter.notifyDataSetChanged();
        rAdapter.setOnCheckedChangeListener(new RepeatAlarmDayAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RepeatDayEn repeatDayEn, int position, CompoundButton buttonView, boolean isChecked) {
                LogUtils.e("gy_view", "rDayEnList position: " + position);
                RepeatDayEn rDayEn;
                if (isChecked) { // true
                    rDayEn = new RepeatDayEn();
                    rDayEn.setId(repeatDayEn.getId());
                    rDayEn.setDay(repeatDayEn.getDay());
                    rDayEn.setChecked(true);
                    // A new object goes into the slot, so the entry held in savedDayEnList keeps
                    // its old checked state for Cancel.
                    dayEnList.set(position, rDayEn);
                    addDayList.add(repeatDayEn.getId());
                } else { // false
                    rDayEn = new RepeatDayEn();
                    rDayEn.setId(repeatDayEn.getId());
                    rDayEn.setDay(repeatDayEn.getDay());
                    rDayEn.setChecked(false);
                    dayEnList.set(position, rDayEn);
                    // 按对象删除, 不是按下标
                    Integer deleteId = repeatDayEn.getId();
                    // remove(Object) deletes the first equal id; remove(int) would delete by list
                    // index instead.
                    addDayList.remove(deleteId);
                }
            }
        });
        // Cancel restores dayEnList and addDayList to their state when the dialog opened, then
        // closes the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayEnList.clear();
                dayEnList.addAll(savedDayEnList);
                addDayList.clear();
                addDayList.addAll(savedAddDayList);
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RepeatDayEn rDayEn : dayEnList) {
                    LogUtils.e("gy_view", "Id: " + rDayEn.getId()
                            + ",day: " + rDayEn.getDay()
                            + ",isChecked: " + rDayEn.isChecked());
                }

                // Sorting keeps the label's day names in weekday order; saveAlarm builds the days
                // string by id lookup, not by this order.
                Collections.sort(addDayList); // 正序
                for (Integer day : addDayList) {
                    LogUtils.e("gy_view", "addDayList day: " + day);
                }
                LogUtils.e("gy_view", "dayEnList.size: " + dayEnList.size() + ",addDayList.size: " + addDayList.size());
                // No days gives the "zero" label, all days the "all" label, and otherwise the
                // checked day names joined by commas.
                if (addDayList.size() == 0) {
                    mRepeatTxt.setText(R.string.device_set_alarm_clock_day_zero);
                } else if (addDayList.size() == dayEnList.size()) {
                    mRepeatTxt.setText(R.string.device_set_alarm_clock_day_all);
                } else {
                    String dayStr = "";
                    for (int i = 0; i < addDayList.size(); i++) {
                        for (RepeatDayEn dayEn : dayEnList) {
                            if (addDayList.get(i) == dayEn.getId()) {
                                if (i == addDayList.size() - 1) {
                                    dayStr += dayEn.getDay();
                                } else {
                                    dayStr += dayEn.getDay() + ",";
                                }
                                break;
                            }
                        }
                    }
                    mRepeatTxt.setText(dayStr);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        // A transparent window background lets the dialog layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 设置铃声, 每个闹钟保存一个铃声, 系统有 5 个铃声
     */
    public void setRing() {
        // Shows the ring list with the current ringTxt passed in; picking an entry stores its
        // index, updates the label and closes the dialog.
        AlertDialog.Builder ringBuilder = new AlertDialog.Builder(this);
        View ringView = LayoutInflater.from(this).inflate(R.layout.dialog_ring, null);
        ringBuilder.setView(ringView);
        final Dialog dialog = ringBuilder.show();

        ListView listView = ringView.findViewById(R.id.listView);
        RingAlarmAdapter rAdapter = new RingAlarmAdapter(this);
        rAdapter.setData(ringList, ringTxt);
        listView.setAdapter(rAdapter);
        rAdapter.notifyDataSetChanged();
        rAdapter.setOnClickListener(new RingAlarmAdapter.OnClickListener() {
            @Override
            public void OnClick(int ring, View view) {
                ringTxt = ring;
                mRingTxt.setText(ringList.get(ring));
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 设置类型
     */
    public void setType() {
        // Same flow as setRing for the alarm type: picking an entry stores its index in typeTxt,
        // updates the label and closes the dialog.
        AlertDialog.Builder typeBuilder = new AlertDialog.Builder(this);
        View typeView = LayoutInflater.from(this).inflate(R.layout.dialog_type, null);
        typeBuilder.setView(typeView);
        final Dialog dialog = typeBuilder.show();

        ListView listView = typeView.findViewById(R.id.listView);
        TypeAlarmAdapter rAdapter = new TypeAlarmAdapter(this);
        rAdapter.setData(typeList, typeTxt);
        listView.setAdapter(rAdapter);
        rAdapter.notifyDataSetChanged();
        rAdapter.setOnClickListener(new TypeAlarmAdapter.OnClickListener() {
            @Override
            public void OnClick(int type, View view) {
                typeTxt = type;
                mTypeTxt.setText(typeList.get(type));
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 选择时间
     */
    private void selectorAlarmTime() {
        // Seeds time from the picker's starting value before any change event fires.
        getTime(mTimePicker.getHour(), mTimePicker.getMinute());
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                getTime(hourOfDay, minute);
            }
        });
    }

    /**
     * Zero-pads both parts into "HH:mm", so hour 7 and minute 5 give "07:05", which editAlarm and
     * the device string rely on.
     */
    public void getTime(int hour, int minute) {
        String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        time[0] = hourStr + ":" + minuteStr;
        LogUtils.e("gy_view", "TimePicker: " + hourStr + ":" + minuteStr);
    }

    /**
     * 闹钟开关的回调
     */
    private void isSwicthAlarm() {
        // Listens to the per-row on/off switches from AlarmAdapter; only the click callback
        // changes alarm state.
        adapter.setOnCheckedChangeListener(new AlarmAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(List<AlarmEn> mAlarmEnList, int position, CompoundButton buttonView, boolean isChecked) {
                LogUtils.i("gy","isSwicthAlarm onCheckedChanged");
                boolean isSend15 = AlarmActivity.this.isSend15;
            }

            @Override
            public void onClick(List<AlarmEn> mAlarmEnList, int position, View buttonView) {
                LogUtils.i("gy","isSwicthAlarm onClick");
                // The clicked view is cast to Switch, so the adapter must pass the switch itself
                // as buttonView.
                Switch isSwitch = (Switch) buttonView;
                // Copies the row's fields into a new entry and sets flag from the switch's checked
                // state after the click.
                AlarmEn alarmEn = new AlarmEn();
                alarmEn.days = mAlarmEnList.get(position).days;
                alarmEn.time = mAlarmEnList.get(position).time;
                alarmEn.ring = mAlarmEnList.get(position).ring;
                alarmEn.type = mAlarmEnList.get(position).type;
                if (isSwitch.isChecked()) {
                    alarmEn.flag = ("1");
                } else {
                    alarmEn.flag = "0";
                }
                // Replaces the entry in the activity's list and sends the full list to the device
                // without rebinding the adapter.
                alarmEnList.set(position, alarmEn);
                setSendCmd(alarmEnList);
            }
        });
    }

    /**
     * 编辑闹钟信息
     */
    private void editAlarmInfo() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Recording the position makes the next saveAlarm replace this row instead of
                // appending.
                itemPosition = position; // 执行 edit 操作
                editAlarm(position, view);
            }
        });
    }

    /**
     * 删除闹钟信息
     */
    private void deleteAlarmInfo() {
        // Handles the swipe menu; index 0 is the only item createSwipeMenu adds, so it is the
        // delete action.
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                LogUtils.i("gy","deleteAlarmInfo onMenuItemClick");
                switch (index) {
                    case 0:
                        // 删除
                        String deviceCode = SmuuApplication.getApplication().getDeviceModel("code");
                        // Deletion is refused with a toast for these device codes; for other codes
                        // the row is removed and the device gets the remaining list.
                        if (deviceCode.equals("2012") || deviceCode.equals("2112") || deviceCode.equals("2025") || deviceCode.equals("2125") || "2225".equals(deviceCode)) {
                            showToast(R.string.activity_alarm_delete_point);
                        } else {
                            // Removes the entry and sends the shortened list, then re-attaches the
                            // menu creator and adapter so the list redraws without the row.
                            alarmEnList.remove(position);
                            setSendCmd(alarmEnList);
                            createSwipeMenu();
                            mListView.setMenuCreator(creator);
                            adapter.setData(alarmEnList);
                            mListView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 侧滑删除条目
     */
    private void createSwipeMenu() {
        // Each row gets one red delete item 90 dp wide with a delete icon; the width is converted
        // to pixels by UIUtils.dp2px.
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                deleteItem.setWidth(UIUtils.dp2px(AlarmActivity.this, 90));
                deleteItem.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    /**
     * Expects JSON such as
     * {"arr":[{"time":"07:05","days":"0100010","ring":"0","type":"1","flag":"1"}]} and appends one
     * AlarmEn per array element.
     */
    public void setUpdateData(String updateData) {
        try {
            JSONObject object = new JSONObject(updateData);
            JSONArray alarmArr = object.getJSONArray("arr");
            if (alarmArr != null) {
                for (int j = 0; j < alarmArr.length(); j++) {
                    AlarmEn alarmEn = new AlarmEn();
                    JSONObject alarmJson = alarmArr.getJSONObject(j);
                    alarmEn.time = alarmJson.getString("time");
                    alarmEn.days = alarmJson.getString("days");
                    alarmEn.ring = alarmJson.getString("ring");
                    alarmEn.type = alarmJson.getString("type");
                    alarmEn.flag = alarmJson.getString("flag");
                    // Appends without clearing, so callers clear alarmEnList first, as
                    // updateReceiver does.
                    alarmEnList.add(alarmEn);
                }
            }
        } catch (Exception e) {
            // A parse failure is only printed; entries appended before the bad element stay in the
            // list.
            e.printStackTrace();
        }
        // The adapter and swipe menu are re-attached even after a parse failure, showing whatever
        // was parsed.
        adapter.setData(alarmEnList);
        mListView.setAdapter(adapter);
        createSwipeMenu();
        mListView.setMenuCreator(creator);
        adapter.notifyDataSetChanged();
    }

}
