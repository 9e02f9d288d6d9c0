/*
 * Displays stored blood oxygen readings as a bar chart over a day, week, month or year, and lets
 * some devices take a new reading on demand. Every tab reads per-day records through mFragDataUtil
 * for the date held in mCalendarDate or mYear. It fills that tab's parallel label and entry lists,
 * updates the current, highest and lowest text views, then hands the lists to initChartView or
 * setData. Tab taps, calendar picks, device data broadcasts and measurement results all route back
 * through updateHistoricalData. A measurement starts from the button, is answered through
 * updataGets and is guarded by a two-minute handler timeout.
 */
package com.obveria.imfit.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.Lv3En;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.RunFragmentDataUtil;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.MyBarChart;
import com.obveria.imfit.view.MyMarkerView;
import com.obveria.imfit.view.ValuesMarkerView;
import com.yinglan.alphatabs.AlphaTabView;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血氧界面
 */
public class BloodOxygenActivity extends BaseActivity implements OnChartValueSelectedListener, SmuuBluetoothManager.OnUpdateSyncDataGets {

    /**
     * Handler message id for the measurement timeout; it must differ from 200, which the broadcast
     * receiver uses for forwarded device data.
     */
    private static final int MSG_GET_BLOOD_OXYGEN = 1;
    private TextView mRecordDate;
    private TextView mDataPicker;//日期
    private TextView mOxygenCount;//数值
    private AlphaTabsIndicator mAlphaIndicator;//切换
    private AlphaTabView mAlphaTabViewDay,mAlphaTabViewWeek,mAlphaTabViewMonth,mAlphaTabViewYear;//"日周月年"
    /**
     * Holds the day, week, month and year tabs in that order, so one index from the indicator
     * picks both the tab view to highlight and the loader in updateHistoricalData.
     */
    private  AlphaTabView[] mAlphaTabViews;
    /**
     * Selected tab: 0 day, 1 week, 2 month, 3 year. onValueSelected reads it to decide whether
     * chart entries hold one value or a low/high pair.
     */
    private int mAlphaTabCurrentIndex=0;

    private MyBarChart mBarChart,mBarChart2; /* 历史数据 */
    /**
     * Each label list runs parallel to the entry list of the same period: an entry's x value is
     * the index of its label, which the X axis formatter uses to look the label back up.
     */
    private ArrayList<String> mBloodOxygenDayLabels = new ArrayList<String>(); //时间血氧值标签
    private ArrayList<String> mBloodOxygenWeekLabels = new ArrayList<String>(); //时间血氧值标签
    private ArrayList<String> mBloodOxygenMonthLabels = new ArrayList<String>(); //时间血氧值标签
    private ArrayList<String> mBloodOxygenYearLabels = new ArrayList<String>(); //时间血氧值标签
    /**
     * Day entries hold one reading each; week, month and year entries hold a two-value stack of
     * {lowest, highest} for a day or month, with {0,0} where no records exist.
     */
    private ArrayList<BarEntry> mBloodOxygenDayValues = new ArrayList<BarEntry>();//时间血氧值
    private ArrayList<BarEntry> mBloodOxygenWeekValues = new ArrayList<BarEntry>();//时间血氧值
    private ArrayList<BarEntry> mBloodOxygenMonthValues = new ArrayList<BarEntry>();//时间血氧值
    private ArrayList<BarEntry> mBloodOxygenYearValues = new ArrayList<BarEntry>();//时间血氧值
    private TextView mHighestSaturation,mHighestSaturationRecord,mHighestSaturationUnit;//最高血氧饱和度
    private TextView mLowestSaturation,mLowestSaturationRecord,mLowestSaturationUnit;//最低血氧饱和度
    private RunFragmentDataUtil mFragDataUtil;
    private ProgressDialog dialog;
    /**
     * Device model code read in initView; the codes 2017 and 1021 enable the measure button and
     * its timeout handling.
     */
    private String deviceCode="";
    private Button mMeasure;
    private CalendarView me_calendarView;

    /**
     * Mirrors whether me_calendarView is shown, so both the title-bar button and a date pick must
     * flip it together.
     */
    private boolean isShowCalendarView=false; // 默认隐藏日期选择控件
    /**
     * False only between a measure tap and either the result in updataGets or the timeout; the
     * timeout shows its failure toast only while this is still false.
     */
    private boolean bloodOxygenState=true; // 测量是否完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initData, which writes to those views and loads the day tab.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen);
        initTitleBarView();
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only SMUU_ACTION_STATE_DATA is acted on by mBloodOxygenReceiver; the other actions are
        // received and ignored. The receiver is unregistered in onDestroy.
        IntentFilter ga_intentFilter = new IntentFilter();
        ga_intentFilter
                .addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_CONNECT);
        ga_intentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DIS);
        ga_intentFilter.addAction(SmuuBluetoothManager.SMUU_ACTION_STATE_DATA);
        ga_intentFilter.addAction(Intent.ACTION_DATE_CHANGED);// 监测日期是否改变
        ga_intentFilter.addAction(Intent.ACTION_TIME_TICK);// 监测时间是否改变
        ga_intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);// 监测蓝牙绑定状态
        registerReceiverNotExported(mBloodOxygenReceiver, ga_intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBloodOxygenReceiver);
        // A callback that the screen below has installed again since is left in place.
        if (SmuuBluetoothManager.getSmuuBluetoothManger().onUpdateSyncDataGets == this) {
            SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(null);
        }
        // On measuring devices this drops the pending timeout so it cannot dismiss a dialog or
        // show a toast after the screen is gone, and it resets the pending flag.
        if(deviceCode.equals("2017") ||deviceCode.equals("1021")) {
            mHandler.removeCallbacksAndMessages(null);
            bloodOxygenState =true;
        }
    }

    private void initView() {
        // Looks up views, sends their clicks to this activity's onClick, highlights the starting
        // tab and reads the device code that decides whether the measure button appears.
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_healthy_text_3);//血氧
        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mAlphaTabViewDay = (AlphaTabView) findViewById(R.id.alphaTabViewDay);
        mAlphaTabViewDay.setOnClickListener(this);
        mAlphaTabViewWeek = (AlphaTabView) findViewById(R.id.alphaTabViewWeek);
        mAlphaTabViewWeek.setOnClickListener(this);
        mAlphaTabViewMonth = (AlphaTabView) findViewById(R.id.alphaTabViewMonth);
        mAlphaTabViewMonth.setOnClickListener(this);
        mAlphaTabViewYear = (AlphaTabView) findViewById(R.id.alphaTabViewYear);
        mAlphaTabViewYear.setOnClickListener(this);
        mAlphaIndicator = (AlphaTabsIndicator)findViewById(R.id.alphaIndicator);
        mAlphaIndicator.setOnClickListener(this);

        mDataPicker = (TextView) findViewById(R.id.dataPicker);
        mDataPicker.setOnClickListener(this);
        mOxygenCount = (TextView) findViewById(R.id.oxygenCount);
        mOxygenCount.setOnClickListener(this);
        mMeasure = (Button) findViewById(R.id.measure);
        mMeasure.setOnClickListener(this);
        mBarChart = (MyBarChart) findViewById(R.id.barChart);
            mBarChart2 = (MyBarChart) findViewById(R.id.barChart2);
        mLowestSaturation = (TextView) findViewById(R.id.lowestSaturation);
        mLowestSaturation.setOnClickListener(this);
        mHighestSaturation = (TextView) findViewById(R.id.highestSaturation);
        mHighestSaturation.setOnClickListener(this);
        mRecordDate = (TextView) findViewById(R.id.recordDate);
        mRecordDate.setOnClickListener(this);
        mHighestSaturationRecord = (TextView) findViewById(R.id.highestSaturation_record);
        mHighestSaturationRecord.setOnClickListener(this);
        mHighestSaturationUnit = (TextView) findViewById(R.id.highestSaturationUnit);
        mHighestSaturationUnit.setOnClickListener(this);
        mLowestSaturationRecord = (TextView) findViewById(R.id.lowestSaturation_record);
        mLowestSaturationRecord.setOnClickListener(this);
        mLowestSaturationUnit = (TextView) findViewById(R.id.lowestSaturationUnit);
        mLowestSaturationUnit.setOnClickListener(this);

        me_calendarView = (CalendarView) findViewById(R.id.calendarView);
        me_calendarView.setOnClickListener(this);
        // Built after all four tab views are found; the starting index 0 gives the day tab the
        // orange background.
        mAlphaTabViews=new AlphaTabView[]{mAlphaTabViewDay,mAlphaTabViewWeek,mAlphaTabViewMonth,mAlphaTabViewYear};
        mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_orange3_ripple);
        mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(true);

        me_calendarView.setVisibility(View.GONE); // 默认隐藏日期选择控件
        me_calendarView.setOnDateChangeListener(onDateChangeListener);
        // deviceCode must be set here, before updateHistoricalData and onDestroy compare it.
        deviceCode=SmuuApplication.getApplication().getDeviceModel("code");
        if(deviceCode.equals("2017") ||deviceCode.equals("1021")) {
            mMeasure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * sdf both parses and formats every per-day key, so mCalendarDate and the strings passed to
     * mFragDataUtil.setData share one text form.
     */
    private SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    /**
     * End date of the day, week and month ranges; it starts as today and changes only when a date
     * is picked in the calendar.
     */
    private String mCalendarDate=sdf.format(new Date());
    /**
     * Year shown by the year tab, kept apart from mCalendarDate and updated from the picked year.
     */
    private String mYear=SimpleDateFormatUtil.YYYY().format(new Date());  //年
    public CalendarView.OnDateChangeListener onDateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
            // CalendarView months are zero-based, hence month + 1; parsing and formatting again
            // puts the date into sdf's form. If parsing fails, mCalendarDate keeps its previous
            // value while mYear still takes the new year.
            Date date=null;
            try {
                date = SimpleDateFormatUtil.Y_M_d().parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                mCalendarDate = sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.e("gye","BloodOxygenActivity onSelectedDayChange ParseException: "+e.getMessage());
            }
            mYear=String.valueOf(year);
            LogUtils.i("gy_view","mCalendarDate: "+mCalendarDate+",\tmYear: "+mYear+",\tmAlphaTabCurrentIndex: "+mAlphaTabCurrentIndex);
            mDataPicker.setText(mCalendarDate);
            // Hiding the calendar and flipping the flag together keeps the title-bar toggle in
            // step, so the next tap shows it again.
            me_calendarView.setVisibility(View.GONE);
            isShowCalendarView = !isShowCalendarView;
            // Reloads whichever tab is current with a full chart rebuild, so week and month ranges
            // now end on the picked date.
            updateHistoricalData(mAlphaTabCurrentIndex,false);

        }
    };

    private void initData() {
        mDataPicker.setText(mCalendarDate); // 显示日期
        // The callback is installed before the 2020 request is sent, so results delivered through
        // updataGets reach this screen.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets(this);// 注册数据回调
        if(SmuuApplication.getApplication().getDeviceModel("code").equals("2020")) {// 请求设备缓存血氧数据
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGetXueYangData();
        }
        // mFragDataUtil has to exist before getDayHistoricalData, which reads the selected date's
        // records through it.
        mFragDataUtil = new RunFragmentDataUtil(this); // 数据数据库操作工具类
        selectTabSetTitleBar(); // 切换tab标签
        // update false builds the chart from scratch for the day tab.
        getDayHistoricalData(false);
    }

    @Override
    public void onClick(View v) {
        if (v ==mLeft) { // 返回键
            finish();
        } else if (v == mRight) {  // 日历选择键
            if(!isShowCalendarView){
                me_calendarView.setVisibility(View.VISIBLE);
            }else{
                me_calendarView.setVisibility(View.GONE);
            }
            isShowCalendarView = !isShowCalendarView;
        }else if (v ==mMeasure){
            // Measuring needs a live connection; without one only a toast is shown and no timeout
            // is scheduled.
            if(!SmuuApplication.getApplication().getCurrConnectState()){
                showToast(R.string.fragment_device_curr_no);
                return;
            }
            // Marks the measurement pending before the command is sent; updataGets or the timeout
            // sets it back to true.
            bloodOxygenState = false;//未完成
            dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.activity_blood_sugar_measure_ing));
            // Touches outside cannot close the dialog; it closes on a result, on an error value or
            // on the timeout.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet81();//查询健康数据
            // 120000 ms gives the device two minutes; updataGets removes this message when a
            // GET_81 result arrives first.
            mHandler.sendEmptyMessageDelayed(MSG_GET_BLOOD_OXYGEN, 120000L);

        }
    }

    private void selectTabSetTitleBar(){
        // The chart is refreshed for the new tab before mAlphaTabCurrentIndex changes, because the
        // old index is still needed to clear the previous tab's highlight and selection.
        mAlphaIndicator.setOnTabChangedListner(new OnTabChangedListner() {
            @Override
            public void onTabSelected(int num) {
                // Only mBarChart shows period data, so the second chart is hidden on every tab
                // change.
                mBarChart2.setVisibility(View.GONE);
                mBarChart.setVisibility(View.VISIBLE);
                updateHistoricalData(num,false);
                mAlphaTabViews[mAlphaTabCurrentIndex].setBackgroundResource(R.drawable.btn_white_ripple);
                mAlphaTabViews[num].setBackgroundResource(R.drawable.btn_orange3_ripple);
                mAlphaTabViews[mAlphaTabCurrentIndex].setSelected(false);
                mAlphaTabViews[num].setSelected(true);
                mAlphaTabCurrentIndex=num;
            }
        });
    }

    public void updateHistoricalData(int position,boolean update){
        // Routes a tab index to its loader. The update flag reaches only the day loader, where
        // true swaps entries into the existing chart data; the week, month and year loaders always
        // rebuild the chart. An index outside 0 to 3 loads nothing.
        int visibility;
        // On measuring devices the button appears only on the day tab, since updataGets shows a
        // fresh reading only when the day tab is current.
        if (deviceCode.equals("2017") || deviceCode.equals("1021")){
            visibility = position == 0 ? View.VISIBLE : View.GONE;
            mMeasure.setVisibility(visibility);
        }
        switch(position){
            case 0:
                getDayHistoricalData(update);
                break;
            case 1:
                getWeekHistoricalData();
                break;
            case 2:
                getMonthHistoricalData();
                break;
            case 3:
                getYearHistoricalData();
                break;
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // On the day tab a bar holds one reading, shown as an integer from the highlight's y. On
        // other tabs the entry is the stacked pair {lowest, highest}, shown as low~high; for
        // example {94, 99} shows 94~99 and also fills the highest and lowest record views.
        if(mAlphaTabCurrentIndex==0){
            mOxygenCount.setText(String.valueOf((int) h.getY()));
        }else {
            BarEntry be=(BarEntry)e;
            float[] floats = be.getYVals();
            mOxygenCount.setText((int)floats[0]+"~"+(int)floats[1]);// 低~高
            // An all-zero pair marks a day or month without records, so the record views show
            // dashes while mOxygenCount shows 0~0.
            if((floats[0] > 0) || (floats[1] > 0)) {
                mHighestSaturationRecord.setText(String.valueOf((int)floats[1]));
                mLowestSaturationRecord.setText(String.valueOf((int)floats[0]));
            } else {
                mHighestSaturationRecord.setText("- -");
                mLowestSaturationRecord.setText("- -");
            }
        }
    }

    @Override
    public void onNothingSelected() {
    }

    private void getDayHistoricalData(boolean update) {
        // Loads the records for mCalendarDate and takes the last one as the current reading. Each
        // record becomes one bar at the next x index, labeled with its date field, while one pass
        // tracks the highest and lowest value. For example readings 96, 93, 98 give bars at x 0,
        // 1, 2, current 98, highest 98, lowest 93.
        mBloodOxygenDayLabels.clear();//时间标签
        mBloodOxygenDayValues.clear();//最新血氧值记录
        mDataPicker.setText(mCalendarDate);
        // setData points mFragDataUtil at one date and getOxygen then returns that date's records,
        // so the two calls must stay in this order.
        mFragDataUtil.setData(mCalendarDate); // 设置lv3数据
        List<Lv3En> oxygenList = mFragDataUtil.getOxygen();
        LogUtils.d("gy_view","day oxygenList.size: "+oxygenList.size());

        if(oxygenList.size() > 0) {//判断数据同步是否完成
            mOxygenCount.setText((oxygenList.get(oxygenList.size()-1).num).toString());//取最新一笔当前血氧值记录
            int highest = oxygenList.get(0).num;
            int lowest = oxygenList.get(0).num;
            for (int i = 0;i<oxygenList.size();i++){
                if(highest<oxygenList.get(i).num)
                    highest = oxygenList.get(i).num;
                if(lowest>oxygenList.get(i).num)
                    lowest = oxygenList.get(i).num;
                mBloodOxygenDayLabels.add(oxygenList.get(i).date); // X轴日期
                mBloodOxygenDayValues.add(new BarEntry(mBloodOxygenDayLabels.size()-1, oxygenList.get(i).num));
            }
            String s1 = String.valueOf(highest);// 转格式Y轴血氧
            String s2 = String.valueOf(lowest);
            mHighestSaturation.setText(s1);//最高血氧饱和度
            mLowestSaturation.setText(s2);//最低血氧饱和度
            mHighestSaturationRecord.setText(s1);//最高血氧饱和度记录
            mLowestSaturationRecord.setText(s2);//最低血氧饱和度记录
        } else {
            mOxygenCount.setText("- -");//当前血氧值
            mHighestSaturation.setText("- -");
            mLowestSaturation.setText("- -");
            mHighestSaturationRecord.setText("- -");
            mLowestSaturationRecord.setText("- -");
        }
        // true keeps the chart's existing data set and styling and only swaps in the new entries;
        // false clears and restyles the chart for the day tab first.
        if (update) {
            setData(0);
        }
        else{
            initChartView(0);
        }
    }

    private void getWeekHistoricalData() {
        // Covers the seven days ending on mCalendarDate, oldest first: i runs from 6 down to 0 and
        // each pass subtracts i days from the selected date. Each day yields one stacked {lowest,
        // highest} entry, or {0,0} without records, and every reading is also collected in temp
        // for the week-wide extremes.
        mOxygenCount.setText("- -");
        mBloodOxygenWeekLabels.clear();//时间标签
        mBloodOxygenWeekValues.clear();//最新血氧值记录
        List<Integer> temp = new ArrayList<>();
        try {
            Date date = sdf.parse(mCalendarDate);
            // Neither value is reset on days without records, so after the loop both hold the last
            // day in the range that had readings, and that pair is what mOxygenCount shows.
            int oxygenLowest = 0;
            int oxygenHighest = 0;
            for (int i = 6; i >= 0; i--) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -i);
                Date date2 = calendar.getTime();
                String format = sdf.format(date2);

                // The first pass, six days back, fixes the start of the range shown in the picker
                // text.
                if (i==6){
                    mDataPicker.setText(format+"~"+mCalendarDate);
                }
                String format1 = SimpleDateFormatUtil.M_d().format(date2);
                mBloodOxygenWeekLabels.add(format1);
                mFragDataUtil.setData(format);
                List<Lv3En> oxygenList = mFragDataUtil.getOxygen();
                LogUtils.d("gy_view","week oxygenList.size: "+oxygenList.size());
                if(oxygenList.size() > 0) {
                    oxygenHighest  = oxygenList.get(0).num;
                    oxygenLowest = oxygenList.get(0).num;
                    for (int k = 0; k < oxygenList.size(); k++){
                        temp.add(oxygenList.get(k).num);
                        if(oxygenHighest<oxygenList.get(k).num)
                            oxygenHighest = oxygenList.get(k).num;
                        if(oxygenLowest>oxygenList.get(k).num)
                            oxygenLowest = oxygenList.get(k).num;
                    }
                    // x is the index of the label just added, so each bar lines up with its
                    // month-day label.
                    mBloodOxygenWeekValues.add(new BarEntry(mBloodOxygenWeekLabels.size()-1,new float[] {oxygenLowest,oxygenHighest}));
                }else{
                    mBloodOxygenWeekValues.add(new BarEntry(mBloodOxygenWeekLabels.size()-1,new float[] {0,0}));
                }
            }
            mOxygenCount.setText(oxygenLowest+"~"+oxygenHighest);
            // Both zero means no day in the week had records, so temp is empty and Collections.max
            // would throw; the dashed branch avoids calling it. Otherwise the extremes come from
            // all readings of the week, not just the last day.
            if(oxygenHighest == 0 && oxygenLowest == 0){
                mHighestSaturation.setText("- -");
                mLowestSaturation.setText("- -");
                mHighestSaturationRecord.setText("- -");
                mLowestSaturationRecord.setText("- -");
            }else {
                Integer highest = Collections.max(temp);
                Integer lowest = Collections.min(temp);
                String s1 = String.valueOf(highest);
                String s2 = String.valueOf(lowest);
                LogUtils.d("gy_view", "highest: " + s1 + "\tlowest: " + s2);
                mHighestSaturation.setText(s1);//最高血氧饱和度
                mLowestSaturation.setText(s2);//最低血氧饱和度
                mHighestSaturationRecord.setText(s1);//最高血氧饱和度记录
                mLowestSaturationRecord.setText(s2);//最低血氧饱和度记录
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        initChartView(1);
    }

    private void getMonthHistoricalData() {
        // Covers the span from one calendar month before mCalendarDate up to it: l is that span in
        // days, and bars run from l-1 days back to the selected day itself. Per-day entries, the
        // pair kept from the last day with data and the empty guard work as in the week loader.
        mOxygenCount.setText("- -");
        mBloodOxygenMonthLabels.clear();//时间标签
        mBloodOxygenMonthValues.clear();//最新血氧值记录
        List<Integer> temp = new ArrayList<>();
        try {
            Date date = sdf.parse(mCalendarDate);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            instance.add(Calendar.MONTH, -1);
            long time = date.getTime();
            long timeInMillis = instance.getTimeInMillis();
            // Dividing milliseconds by a day's length and rounding absorbs an hour shifted by a
            // daylight-saving change: a span one hour short of 30 days gives 29.96, which rounds
            // to 30.
            int l = (int) Math.round((time - timeInMillis) / (1000.0 * 60 * 60 * 24));
            LogUtils.i("gy_view","time: "+time+"\ttimeInMillis: "+timeInMillis+"\tdays: "+l);
            int oxygenLowest = 0;
            int oxygenHighest = 0;
            for (int i = l-1; i >=0 ; i--) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                calendar.add(Calendar.DATE, -i);
                Date date2 = calendar.getTime();
                String format = sdf.format(date2);
                // The first pass is the oldest day and fixes the start of the range shown in the
                // picker.
                if(i==l-1){
                    mDataPicker.setText(format+"~"+mCalendarDate);
                }
                String format1 = SimpleDateFormatUtil.M_d().format(date2);
                mBloodOxygenMonthLabels.add(format1);
                mFragDataUtil.setData(format);
                List<Lv3En> oxygenList = mFragDataUtil.getOxygen();
                LogUtils.d("gy_view","month oxygenList.size: "+oxygenList.size());
                if(oxygenList.size() > 0) {
                    oxygenHighest  = oxygenList.get(0).num;
                    oxygenLowest = oxygenList.get(0).num;
                    for (int k = 0; k < oxygenList.size(); k++){
                        temp.add(oxygenList.get(k).num);
                        if(oxygenHighest<oxygenList.get(k).num)
                            oxygenHighest = oxygenList.get(k).num;
                        if(oxygenLowest>oxygenList.get(k).num)
                            oxygenLowest = oxygenList.get(k).num;
                    }
                    mBloodOxygenMonthValues.add(new BarEntry(mBloodOxygenMonthLabels.size()-1,new float[] {oxygenLowest,oxygenHighest}));
                }else{
                    mBloodOxygenMonthValues.add(new BarEntry(mBloodOxygenMonthLabels.size()-1,new float[] {0,0}));
                }
            }
            mOxygenCount.setText(oxygenLowest+"~"+oxygenHighest);
            if(oxygenHighest == 0 && oxygenLowest == 0){
                mHighestSaturation.setText("- -");
                mLowestSaturation.setText("- -");
                mHighestSaturationRecord.setText("- -");
                mLowestSaturationRecord.setText("- -");
            }else {
                Integer highest = Collections.max(temp);
                Integer lowest = Collections.min(temp);
                String s1 = String.valueOf(highest);
                String s2 = String.valueOf(lowest);
                LogUtils.d("gy_view","highest: "+s1+"\tlowest: "+s2);
                mHighestSaturation.setText(s1);//最高血氧饱和度
                mLowestSaturation.setText(s2);//最低血氧饱和度
                mHighestSaturationRecord.setText(s1);//最高血氧饱和度记录
                mLowestSaturationRecord.setText(s2);//最低血氧饱和度记录
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        initChartView(2);
    }

    private void getYearHistoricalData() {
        // Builds twelve monthly bars for mYear, starting from the first of January. Each month's
        // day count l comes from the gap to the same day of the next month, and every day in it is
        // read. A month's bar is the stacked {lowest daily low, highest daily high}, or {0,0} when
        // none of its days had records.
        mOxygenCount.setText("- -");
        mBloodOxygenYearLabels.clear();//时间标签
        mBloodOxygenYearValues.clear();//最新血氧值记录
        List<Integer> temp = new ArrayList<>();
        try {
            // When parsing succeeds this is the first day of the chosen year, which each pass then
            // moves forward by i months.
            Date date = sdf.parse(mYear+"-1-1");
            int recordHighest1,recordLowest1;
            int oxygenHighest2,oxygenLowest2;
            recordHighest1=0;
            recordLowest1=0;
            for (int i = 0;i<12;i++){
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(date);
                calendar1.add(Calendar.MONTH, i);
                Date date2 = calendar1.getTime();
                String format = sdf.format(date2);
                String format1 = SimpleDateFormatUtil.M().format(date2);

                Calendar instance = Calendar.getInstance();
                instance.setTime(date2);
                instance.add(Calendar.MONTH, 1);
                long time = calendar1.getTimeInMillis();
                long timeInMillis = instance.getTimeInMillis();
                // Rounded as in the month loader, so a 31-day month gives l = 31 even if a
                // daylight-saving hour is gained or lost inside it.
                int l = (int) Math.round((timeInMillis - time) / (1000.0 * 60 * 60 * 24));
                LogUtils.i("gy_view","time: "+time+"\ttimeInMillis: "+timeInMillis+"\tdays: "+l+"\tformat: "+format);
                mBloodOxygenYearLabels.add(format1);
                // 每天的最高值 -> 最低值
                Map<Integer,Integer> map = new HashMap<>();
                for (int j = 0; j < l; j++) {
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTime(calendar1.getTime());
                    calendar2.add(Calendar.DATE, j);
                    String format2 = sdf.format(calendar2.getTime());
                    mFragDataUtil.setData(format2);
                    List<Lv3En> oxygenList = mFragDataUtil.getOxygen();
                    LogUtils.d("gy_view","year oxygenList.size: "+oxygenList.size());
                    if(oxygenList.size() > 0) {
                        oxygenHighest2  = oxygenList.get(0).num;
                        oxygenLowest2 = oxygenList.get(0).num;
                        for (int k = 0; k < oxygenList.size(); k++){
                            temp.add(oxygenList.get(k).num);
                            if(oxygenHighest2<oxygenList.get(k).num)
                                oxygenHighest2 = oxygenList.get(k).num;
                            if(oxygenLowest2>oxygenList.get(k).num)
                                oxygenLowest2 = oxygenList.get(k).num;
                        }

                        // The map is keyed by a day's highest value and keeps the smallest daily
                        // low seen with that highest. For example days (97,92), (97,90), (99,95)
                        // leave {97:90, 99:95}, so the month bar becomes {90, 99}: the largest key
                        // and smallest value equal the month's highest high and lowest low.
                        if(!map.containsKey(oxygenHighest2)||map.get(oxygenHighest2)>oxygenLowest2) map.put(oxygenHighest2,oxygenLowest2);
                    }
                }
                if(map.size()>0){
                    int monthHighest=0,monthLowest=0;
                    for (Map.Entry<Integer, Integer> ee : map.entrySet()) {
                        if(monthHighest<ee.getKey()){monthHighest=ee.getKey();}
                        // 0 doubles as the not-yet-set marker for monthLowest, as it does for
                        // recordLowest1 below, so a first real value always replaces it.
                        if(monthLowest==0||monthLowest>ee.getValue()){monthLowest=ee.getValue();}
                    }
                    // recordHighest1 and recordLowest1 fold the monthly extremes into year-wide
                    // ones for mOxygenCount; the highest and lowest views use temp instead.
                    if(recordHighest1<monthHighest){recordHighest1=monthHighest;}
                    if(recordLowest1==0||recordLowest1>monthLowest){recordLowest1=monthLowest;}
                    mBloodOxygenYearValues.add(new BarEntry(mBloodOxygenYearLabels.size()-1,new float[] {monthLowest,monthHighest}));
                }else{
                    mBloodOxygenYearValues.add(new BarEntry(mBloodOxygenYearLabels.size()-1,new float[] {0,0}));
                }
            }
            mOxygenCount.setText(recordLowest1+"~"+recordHighest1);
            // Both still zero means no month had records and temp is empty, so Collections.max and
            // min are skipped.
            if(recordHighest1 == 0 && recordLowest1 == 0){
                mHighestSaturation.setText("- -");
                mLowestSaturation.setText("- -");
                mHighestSaturationRecord.setText("- -");
                mLowestSaturationRecord.setText("- -");
            }else {
                Integer highest = Collections.max(temp);
                Integer lowest = Collections.min(temp);
                String s1 = String.valueOf(highest);
                String s2 = String.valueOf(lowest);
                LogUtils.d("gy_view","highest: "+s1+"\tlowest: "+s2);
                mHighestSaturation.setText(s1);//最高血氧饱和度
                mLowestSaturation.setText(s2);//最低血氧饱和度
                mHighestSaturationRecord.setText(s1);//最高血氧饱和度记录
                mLowestSaturationRecord.setText(s2);//最低血氧饱和度记录
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The year tab shows just the year in the picker, replacing any date range left by another
        // tab.
        mDataPicker.setText(String.valueOf(mYear));
        initChartView(3);
    }

    public void initChartView(int selectPosition) {
        // Clears the chart's data and restyles it for the given tab, then adds data through
        // setData. Because clear removes the current data, setData always takes its build branch
        // from here, creating a fresh data set with the tab's bar width, renderer type and colors.
        mBarChart.clear();
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.setScaleXEnabled(true);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        //设置左边的Y轴，进行显示
        final YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setGranularity(1f);//设置Y轴坐标之间的最小间隔
        leftAxis.setLabelCount(6, true);
        // 设置血氧Y轴百分号
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
                return mFormat.format(value)+" %";
            }
        });
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextSize(6f);
        // Tabs other than day plot two-value {low, high} entries with hidden Y labels and a 200
        // ceiling, while the day tab plots single readings on a labeled 0 to 100 scale.
        if (selectPosition!=0){
            leftAxis.setDrawLabels(false);//设置显示不显示坐标值
            leftAxis.setAxisMaximum(200f);
        }else{
            leftAxis.setDrawLabels(true);//设置显示不显示坐标值
            leftAxis.setAxisMaximum(100f);
        }
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        final XAxis xLabels = mBarChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);
        xLabels.setGranularity(1f);//设置X轴坐标之间的最小间隔
        xLabels.setTextSize(6f);
        xLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // setLabelCount runs each time a label is formatted, so the count follows the tab
                // this formatter was built for: 6 day, 7 week, 15 month, 12 year.
                if (selectPosition==0){
                    xLabels.setLabelCount(6);
                    if(mBloodOxygenDayLabels.size()>0){
                        // The modulo keeps an axis value past the end inside the list: with 7 week
                        // labels, a value of 7 maps back to index 0. An empty list yields an empty
                        // label.
                        return mBloodOxygenDayLabels.get((int)value % mBloodOxygenDayLabels.size());}
                }else if(selectPosition==1){//周
                    xLabels.setLabelCount(7);
                    if(mBloodOxygenWeekLabels.size()>0){
                        return mBloodOxygenWeekLabels.get((int)value % mBloodOxygenWeekLabels.size());}
                }else if(selectPosition==2) {//月
                    xLabels.setLabelCount(15);
                    if(mBloodOxygenMonthLabels.size()>0){
                        return mBloodOxygenMonthLabels.get((int)value % mBloodOxygenMonthLabels.size());}
                }else{
                    xLabels.setLabelCount(12);
                    if(mBloodOxygenYearLabels.size()>0){
                        return mBloodOxygenYearLabels.get((int)value % mBloodOxygenYearLabels.size());}
                }
                return "";
            }
        });
        setData(selectPosition);
        mBarChart.animateXY(600, 600);
        // Tapping a bar calls this activity's onValueSelected, which reads the entry according to
        // mAlphaTabCurrentIndex.
        mBarChart.setOnChartValueSelectedListener(this);
        Legend legend = mBarChart.getLegend();
        // The day tab uses MyMarkerView with no legend form; the other tabs use ValuesMarkerView
        // and a square legend at the top right naming the low and high stack colors set in
        // setData.
        if (selectPosition==0){
            legend.setForm(Legend.LegendForm.NONE);
            MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
            mv.setChartView(mBarChart);
            mBarChart.setMarker(mv);
        }else{
            ValuesMarkerView mv = new ValuesMarkerView(this, R.layout.custom_values_marker_view);
            mv.setChartView(mBarChart);
            mBarChart.setMarker(mv);
            legend.setForm(Legend.LegendForm.SQUARE);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setFormSize(8f);
            legend.setFormToTextSpace(4f);
            legend.setXEntrySpace(6f);
        }
    }

    private void setData(int selectPosition) {
        // When the chart already holds data, only the entries of its first data set are swapped
        // and the chart is told its data changed, keeping earlier colors, width and renderer type;
        // this is the path getDayHistoricalData takes when update is true. Otherwise a new data
        // set is built for the tab.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            BarData data = mBarChart.getData();
            BarDataSet set = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            updateData(selectPosition,set);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set=null;
            float barWidth=0.2f;
            switch (selectPosition){
                case 0:
                    set = new BarDataSet(mBloodOxygenDayValues, null);
                    // Fewer than 5 day readings get 0.05-wide bars, otherwise 0.2: for example 3
                    // readings give 0.05 and 5 give 0.2.
                    barWidth=mBloodOxygenDayValues.size()<5?0.05f:0.2f;
                    break;
                case 1:
                    set = new BarDataSet(mBloodOxygenWeekValues, null);
                    barWidth=0.2f;
                    break;
                case 2:
                    set = new BarDataSet(mBloodOxygenMonthValues, null);
                    barWidth=0.5f;
                    break;
                case 3:
                    set = new BarDataSet(mBloodOxygenYearValues, null);
                    barWidth=0.2f;
                    break;
            }
            // set stays null for an index outside 0 to 3, so callers must pass only tab indexes.
            set.setDrawIcons(false);
            set.setDrawValues(false);
            // Renderer type 0 with one color serves single-value day bars; type 1 with two colors
            // and two stack labels serves the {low, high} stacks, with colors and labels applied
            // to the low and high parts in that order.
            if (selectPosition==0){
                mBarChart.setRendererType(0);
                set.setColor(getColor(R.color.orange4));
            }else{
                mBarChart.setRendererType(1);
                set.setColors(new int[]{getColor(R.color.orange5), getColor(R.color.orange4)});// 设置双色柱图
                set.setStackLabels(new String[]{getString(R.string.activity_blood_oxygen_lowest_saturation), getString(R.string.activity_blood_oxygen_highest_saturation)});// 设置双色柱图上方提示
            }
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set);
            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);
            data.setBarWidth(barWidth);
            mBarChart.setData(data);
        }
        // 使柱状图完整显示在X轴范围内
        mBarChart.setFitBars(true);
        mBarChart.invalidate();
    }

    private void initChartView2() {
        mBarChart2.getDescription().setEnabled(false);
        mBarChart2.setDrawGridBackground(false);
        mBarChart2.setDrawBarShadow(false);
        mBarChart2.setDrawValueAboveBar(false);
        mBarChart2.setHighlightFullBarEnabled(false);
        mBarChart2.setScaleEnabled(false);
        mBarChart2.setScaleXEnabled(true);
        mBarChart2.setScaleYEnabled(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart2.setOnChartValueSelectedListener(this);
        //设置左边的Y轴，进行显示
        final YAxis leftAxis = mBarChart2.getAxisLeft();
        leftAxis.setGranularity(1f);//设置Y轴坐标之间的最小间隔
        leftAxis.setLabelCount(6, true);
        // 设置血氧Y轴百分号
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat mFormat = new DecimalFormat("###,###,###,##0");
                return mFormat.format(value)+" %";
            }
        });
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextSize(6f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setAxisMinimum(0f);
        YAxis rightAxis = mBarChart2.getAxisRight();
        rightAxis.setEnabled(false);
        final XAxis xAxis = mBarChart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawLabels(false);
        Legend l2 = mBarChart2.getLegend();
        l2.setForm(Legend.LegendForm.NONE);
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(mBarChart2);
        mBarChart.setMarker(mv);
        BarDataSet set = new BarDataSet(new ArrayList<BarEntry>(), "");
        set.setColor(getColor(R.color.orange4));
        BarData data = new BarData(set);
        data.setBarWidth(0.5f);
        data.setDrawValues(false);
        mBarChart2.setRendererType(0);
        mBarChart2.setData(data);
        mBarChart2.invalidate();
    }

    private void updateData(int selectPosition,BarDataSet set) {
        // Replaces the first data set's entries with the list of the given tab; an index outside 0
        // to 3 leaves them unchanged.
        switch (selectPosition){
            case 0:
                set.setValues(mBloodOxygenDayValues);
                break;
            case 1:
                set.setValues(mBloodOxygenWeekValues);
                break;
            case 2:
                set.setValues(mBloodOxygenMonthValues);
                break;
            case 3:
                set.setValues(mBloodOxygenYearValues);
                break;
        }
    }

    private void addEntry2(MyBarChart chart, BarEntry entry) {
        BarData data = chart.getData();
        if (data != null) {
            BarDataSet set = (BarDataSet) data.getDataSetByIndex(0);
            if(set.getEntryCount() == 20) {
                set.removeEntry(0);
            }
            set.addEntry(entry);
            set.notifyDataSetChanged();

            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.setVisibleXRangeMinimum(20);
            chart.moveViewToX((float)0);
            chart.invalidate();
        }
    }

    @Override
    public void updataGets(String action, String value) {
        // The result of a measurement started from the button arrives as SMUU_DATA_GET_81.
        // Removing every handler callback and message cancels the timeout and also drops any
        // forwarded data message still queued. A value of "0" is treated as a failed reading.
        if (action.equals(SmuuBluetoothManager.SMUU_DATA_GET_81)) {
            mHandler.removeCallbacksAndMessages(null);
            bloodOxygenState =true; //测量完成
            if (dialog != null) {
                dialog.dismiss();
            }
            if(value.equals("0")){
                showToast(R.string.firmware_activity_health_data_error);
                return;
            }
            // The reading is shown and the day data reloaded in place only when the day tab is
            // current; on other tabs the result only ends the pending state.
            if(mAlphaTabCurrentIndex==0){
                mOxygenCount.setText(value);
                updateHistoricalData(mAlphaTabCurrentIndex,true);
            }
        } else if (action.equals(SmuuBluetoothManager.SMUU_DATA_SEND_23)) {
        }
    }

    public BroadcastReceiver mBloodOxygenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Copies the data and type extras of a data broadcast into a message with what 200 so
            // the handler does the work; other registered actions fall through unhandled.
            String action = intent.getAction();
            if (SmuuBluetoothManager.SMUU_ACTION_STATE_DATA.equals(action)) { // 数据广播
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA));
                bundle.putString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE, intent.getStringExtra(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE));
                msg.setData(bundle);
                msg.what = 200;
                mHandler.sendMessage(msg);
            }
        }
    };

    private int index=0;
    /**
     * Handles two message kinds: 200 for forwarded device data and MSG_GET_BLOOD_OXYGEN for the
     * measurement timeout; true marks a message handled and any other what returns false. Created
     * as an activity field on the main thread, so it uses the main looper and can touch views.
     */
    public Handler mHandler = new Handler(new WeakReference<Handler.Callback>(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==200){
                String action = msg.getData().getString(SmuuBluetoothManager.SMUU_ACTION_DATA_TYPE);
                String value=msg.getData().getString(SmuuBluetoothManager.SMUU_ACTION_DATA);
                LogUtils.d("gy_view","BloodOxygenActivity handler : "+action );
                LogUtils.d("gy_view","BloodOxygenActivity handler : "+value );
                // Only SMUU_DATA_GET_23 data triggers a reload of the current tab, with update
                // true so the day tab swaps values in place.
                if(SmuuBluetoothManager.SMUU_DATA_GET_23.equals(action)) {
                    updateHistoricalData(mAlphaTabCurrentIndex,true);
                    LogUtils.i("gy_view","mAlphaTabCurrentIndex: "+mAlphaTabCurrentIndex);
                }
                return true;
            }
            else  if (msg.what == MSG_GET_BLOOD_OXYGEN) {// 测量超时
                if(dialog!=null){
                    dialog.dismiss();
                }
                // The failure toast appears only if no result arrived first; the dialog is
                // dismissed either way.
                if(!bloodOxygenState){
                    showToast(R.string.activity_blood_sugar_get_bloodoxygen_failed);
                    bloodOxygenState =true; // 关闭测量
                }
                return true;
            }
            return false;
        }
    }).get());

}
