/*
 * Shows and edits a menstrual-cycle record (period length, cycle interval, start date and a
 * reminder switch) and draws it on a month calendar that can be swiped. On every start, initData
 * loads the record from the application or fills defaults, writes it into the views, rebuilds the
 * calendar and the two wheel popups, and sends the three values to the Bluetooth manager. Each
 * editor (the length wheel, the interval wheel and the date picker) writes into mGirlEn, rebuilds
 * the calendar, sends the values to the device and then calls setGirlEn, which stores the record
 * in the application and posts it to the server. initCalendar creates the gesture detector,
 * flipper page and adapter, and left and rigth need all three, so it must run before any swipe.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.okhttp.CallManager;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.view.GirlRecordCalendarAdapter;
import com.obveria.imfit.view.SingleWindow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Handles both plain clicks (onClick, registered in initView) and the reminder switch's
 * checked-state changes.
 */
public class MenstruationInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private LinearLayout mLayoutTip1, mLayoutTip2, mLayoutTip3, mLayoutTip4;
    /**
     * Besides the start date, this also shows the year-month of the visible calendar page, because
     * addGridView, left and rigth overwrite it.
     */
    private TextView mDate;  //怀孕起始日期选择（月经期开始的时间）

    private TextView mSwitchPregnancyTxt;
    private RelativeLayout mSwitchPregnancy;
    private TextView mMenstrualDayTxt;
    private RelativeLayout mMenstrualDay;
    private TextView mMenstrualIntervalTxt;
    private RelativeLayout mMenstrualInterval;
    private TextView mMenstrualPeriodTxt;
    private RelativeLayout mMenstrualPeriod;
    private Switch mMenstrualRemindSwitch;

    /**
     * Wheel popups are rebuilt on every onStart, so each one opens at the value loaded at that
     * moment.
     */
    private SingleWindow mMenDayView;  //月经持续天数
    private SingleWindow mMenIntView;  //月经周期

    private View mGirlBottom;
    private GirlEn mGirlEn;

    private List<String> pregnancyString = null;
    /**
     * Offset in months from the anchor month given by year_c/month_c: left adds 1 and rigth
     * subtracts 1. It is reset to 0 only after a new start date is picked, so a rebuild from a
     * wheel change keeps the month being viewed.
     */
    private int jumpMonth = 0;      //滑动跳转的月份      每次滑动，添加gridview到viewflipper中时+1或-1
    /**
     * Only ever assigned 0 here, and passed to the adapter together with jumpMonth.
     */
    private int jumpYear = 0;       //滑动跳转的年份
    /**
     * Parsed from currentDate, which starts as today but becomes the picked start date after a
     * selection, so the calendar's anchor moves with it.
     */
    private int year_c = 0;         //currentday year
    private int month_c = 0;        //currentday month
    private int day_c = 0;          //currentday date
    private GestureDetector mGestureDetector;
    private ViewFlipper mFlipper;
    private GirlRecordCalendarAdapter mRecordCalendarAdapter;
    private GridView gridView;
    /**
     * Every initCalendar call here passes 0, so these stay 0 and addGridView keeps its default
     * column width.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private String currentDate = "";

    private boolean isMen = true;   // true: 月经模式 ；false:魅力模式
    /**
     * Inclusive bounds of the two wheels: period length 3..8 days and cycle interval 23..90 days.
     */
    private final int MEN_DAY_START = 3;
    private final int MEN_DAY_END = 8;
    private final int MEN_INT_START = 23;
    private final int MEN_INT_END = 90;
    /**
     * Starting values only; initData replaces both with the parsed stored values before the popups
     * are built.
     */
    private int currentDay = MEN_DAY_START;
    private int currentInt = 28;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_female_information);
        initTitleBarView();
        // Views are looked up here, before onStart runs initData, which writes into them.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen reloads the stored record and
        // rebuilds the calendar and popups.
        initData();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_girl_pregnancy_men);
        mLayoutTip1 = (LinearLayout) findViewById(R.id.girl_calendar_1);
        mLayoutTip2 = (LinearLayout) findViewById(R.id.girl_calendar_2);
        mLayoutTip3 = (LinearLayout) findViewById(R.id.girl_calendar_3);
        mLayoutTip4 = (LinearLayout) findViewById(R.id.girl_calendar_4);
        mDate = (TextView) findViewById(R.id.girl_calendar_date);
        mSwitchPregnancyTxt = (TextView) findViewById(R.id.switchPregnancyTxt);
        mSwitchPregnancyTxt.setOnClickListener(this);
        mSwitchPregnancy = (RelativeLayout) findViewById(R.id.switchPregnancy);
        mSwitchPregnancy.setOnClickListener(this);
        mMenstrualDayTxt = (TextView) findViewById(R.id.menstrualDayTxt);
        mMenstrualDay = (RelativeLayout) findViewById(R.id.menstrualDay);
        mMenstrualDay.setOnClickListener(this);
        mMenstrualIntervalTxt = (TextView) findViewById(R.id.menstrualIntervalTxt);
        mMenstrualInterval = (RelativeLayout) findViewById(R.id.menstrualInterval);
        mMenstrualInterval.setOnClickListener(this);
        mMenstrualPeriodTxt = (TextView) findViewById(R.id.menstrualPeriodTxt);
        mMenstrualPeriod = (RelativeLayout) findViewById(R.id.menstrualPeriod);
        mMenstrualPeriod.setOnClickListener(this);
        mMenstrualRemindSwitch = (Switch) findViewById(R.id.menstrualRemindSwitch);
        mMenstrualRemindSwitch.setOnClickListener(this);
        mMenstrualRemindSwitch.setOnCheckedChangeListener(this);

        mGirlBottom = findViewById(R.id.girl_bottom);
    }


    private void initData() {
        // The "yyyy-M-d" format has no zero padding, and initCalendar and setSlectorDate later
        // split this string on '-' into year, month and day.
        currentDate = DayUtil.getCurrentDateStr("yyyy-M-d");
        mGirlEn = SmuuApplication.getApplication().getGirlInfo();
        // When no record exists, the defaults are a 7-day period, a 28-day interval, today as the
        // start date and the switch off ("0").
        if (mGirlEn == null) {
            mGirlEn = new GirlEn();
            mGirlEn.men_continued_day = "7";
            mGirlEn.men_interval_day = "28";
            mGirlEn.men_start_day = currentDate;
            mGirlEn.men_pregnancy_switch = "0";
            mGirlEn.men_end_pregnancy_day = currentDate;
        } else {
            // Only empty strings are replaced in an existing record; the switch and
            // end-of-pregnancy fields are left unchanged.
            if (mGirlEn.men_interval_day.isEmpty()) {
                mGirlEn.men_interval_day = "28";
            }
            if (mGirlEn.men_continued_day.isEmpty()) {
                mGirlEn.men_continued_day = "7";
            }
            if (mGirlEn.men_start_day.isEmpty()) {
                mGirlEn.men_start_day = currentDate;
            }
        }

        //设置记录显示
        mDate.setText(mGirlEn.men_start_day);
        mMenstrualDayTxt.setText(mGirlEn.men_continued_day);
        mMenstrualIntervalTxt.setText(mGirlEn.men_interval_day);
        mMenstrualPeriodTxt.setText(mGirlEn.men_start_day);

        //获取历史记录显示，计算周期用
        if (!"".equals(mGirlEn.men_continued_day) && !"".equals(mGirlEn.men_interval_day)) {
            // Integer.parseInt throws NumberFormatException for non-numeric text, so both stored
            // fields must hold plain day counts.
            currentDay = Integer.parseInt(mGirlEn.men_continued_day);
            currentInt = Integer.parseInt(mGirlEn.men_interval_day);
        }

        initCalendar(0, 0);
        // Built after currentDay and currentInt are parsed, so each wheel's starting position
        // reflects the stored value.
        initMenDayView();
        initMenIntView();

        // Sent on every start, even when nothing changed.
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetGirlInfo(mGirlEn.men_continued_day, mGirlEn.men_interval_day, mGirlEn.men_start_day);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        } else if (v == mSwitchPregnancy) {
            // The mode flag is set in the application before PregnancyActivity is started.
            SmuuApplication.getApplication().setGirlMode(true);
            BaseActivity.startActivity(this, PregnancyActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, true);
        } else if (v == mMenstrualDay) {
            // The isShowing check stops a second tap from showing the same popup again.
            if (!mMenDayView.isShowing()) {
                mMenDayView.showAtLocation(mGirlBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (v == mMenstrualInterval) {
            if (!mMenIntView.isShowing()) {
                mMenIntView.showAtLocation(mGirlBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else if (v == mMenstrualPeriod) {
            if (mGirlEn.men_start_day == null || mGirlEn.men_start_day.isEmpty()) {
                mGirlEn.men_start_day = DayUtil.getCurrentDateStr("yyyy-M-d");
            }
            // Allows years from five years before the stored start year; afterNum is 0, so the end
            // limit keeps the current time from Calendar.getInstance().
            setSlectorDate(mGirlEn.men_start_day, "yyyy-M-d", 5, 0);
        }
    }

    /**
     * 初始化MenDayView
     */
    public void initMenDayView() {
        // The third argument is the offset of currentDay from the range start; for example, a
        // stored length of 7 gives 7 - 3 = 4.
        mMenDayView = new SingleWindow(this, MEN_DAY_START, MEN_DAY_END, (currentDay - MEN_DAY_START), new SingleWindow.OnWheelPopwindowListener() {

            @Override
            public void OnWheelPopwindowClick(int index, String item) {
                LogUtils.d("gy_view", "******pop_item*******" + item);
                // Order matters: the record is updated first, so that initCalendar (through
                // setMenGirl), the device command and setGirlEn all see the new length.
                mGirlEn.men_continued_day = item;
                mMenstrualDayTxt.setText(item);

                initCalendar(0, 0);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetGirlInfo(mGirlEn.men_continued_day, mGirlEn.men_interval_day, mGirlEn.men_start_day);
                setGirlEn(mGirlEn);
            }

        });
    }

    /**
     * 初始化MenIntView
     */
    public void initMenIntView() {
        // Same offset scheme as the length wheel: the default interval 28 gives 28 - 23 = 5.
        mMenIntView = new SingleWindow(this, MEN_INT_START, MEN_INT_END, (currentInt - MEN_INT_START), new SingleWindow.OnWheelPopwindowListener() {

            @Override
            public void OnWheelPopwindowClick(int index, String item) {
                LogUtils.d("gy_view", "******pop_item1*******" + item);
                mGirlEn.men_interval_day = item;
                mMenstrualIntervalTxt.setText(item);

                // jumpMonth is not reset here, so the rebuilt calendar stays on the month
                // currently shown.
                initCalendar(0, 0);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetGirlInfo(mGirlEn.men_continued_day, mGirlEn.men_interval_day, mGirlEn.men_start_day);
                setGirlEn(mGirlEn);
            }

        });
    }

    /**
     * Holds the last date chosen in the picker, formatted with the caller's format string.
     */
    private String dateN = "";

    /**
     * Description: 日期选择器
     */
    public String setSlectorDate(String showWithDateString, String dateStringFormat, int beforeNum, int afterNum) {
        // Commas replace dashes before the split, so "yyyy-M-d" text yields year, month and day in
        // str[0..2].
        String[] str = showWithDateString.replace("-", ",").split(",");
        SimpleDateFormat sdf = new SimpleDateFormat(dateStringFormat, Locale.ENGLISH);
        new Date();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // date to calendar
            int sYear = Integer.parseInt(str[0]);
            // These two values are discarded; a non-numeric month or day throws here and is caught
            // below, which leaves the Calendars at the current time.
            Integer.parseInt(str[1]);
            Integer.parseInt(str[2]);
            selectedDate.setTime(sdf.parse(showWithDateString));
            // 往前推beforeNum年
            startDate.set(sYear - beforeNum, 0, 1);
            // 如果选择往后
            if (afterNum != 0) {
                // Month index 1 is February, so a non-zero afterNum ends the range on February 1
                // of that later year.
                endDate.set(sYear + afterNum, 1, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted with the same pattern it was parsed with, which
                // keeps it splittable on '-' by initCalendar.
                dateN = DayUtil.getCurrentDateStr(dateStringFormat, date);

                mGirlEn.men_start_day = dateN;

                // Moving currentDate moves the calendar anchor (year_c/month_c/day_c) to the
                // picked date.
                currentDate = dateN;
                mDate.setText(dateN);
                mMenstrualPeriodTxt.setText(dateN);

                // jumpMonth and jumpYear are reset, so the rebuilt page shows the month of the
                // new anchor date.
                jumpMonth = 0;
                jumpYear = 0;
                initCalendar(0, 0);
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetGirlInfo(mGirlEn.men_continued_day, mGirlEn.men_interval_day, mGirlEn.men_start_day);

                setGirlEn(mGirlEn);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(" ")
                .setSubmitText(getString(R.string.dialog_prompt_ok))//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTextColorOut(Color.BLACK)
                .setDividerColor(Color.BLACK)
                .setTitleSize(20)//标题文字大小
                .setItemVisibleCount(5)//最大显示数量
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getString(R.string.fragment_run_year), getString(R.string.fragment_run_month), getString(R.string.fragment_run_day), "H", "m", "s")//默认设置为年月日时分秒
                .build();
        pvTime.show();
        // The picker only shows here and reports its choice later through onTimeSelect, so the
        // returned value is whatever dateN held before this call ("" the first time).
        return dateN;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == mMenstrualRemindSwitch) {
            if (isChecked) {
                // The choice is stored as "1" or "0" and persisted through setGirlEn only; it is
                // not sent to the device and does not rebuild the calendar.
                mGirlEn.men_pregnancy_switch = "1";
            } else {
                mGirlEn.men_pregnancy_switch = "0";
            }
            setGirlEn(mGirlEn);
        }
    }

    /**
     * 设置日历显示，添加viewflipper显示
     */
    public void initCalendar(final int mWidth, final int mHeight) {

        this.mWidth = mWidth;
        this.mHeight = mHeight;
        // Expects currentDate in y-M-d form; anything else throws when split or parsed.
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);

        //添加ViewFilpper滑动
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            // 滑动的距离
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            // 水平滑动超过50像素时切换月份
            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                // Start x minus end x: finger moving left by more than 50 px opens the next month,
                // and moving right by more than 50 px opens the previous one. For example, a swipe
                // from x = 300 to x = 200 gives 100 > 50, which calls left. Velocity is ignored.
                if (motionEvent.getX() - motionEvent1.getX() > 50) {
                    left(1);
                    return true;
                } else if (motionEvent.getX() - motionEvent1.getX() < -50) {
                    rigth(1);
                    return true;
                }
                return false;
            }
        });

        mFlipper = (ViewFlipper) findViewById(R.id.girl_calendar_flipper);
        // Clears any earlier pages so the flipper holds just the one rebuilt page.
        mFlipper.removeAllViews();

        // The adapter must exist before addGridView, which reads its shown year and month.
        mRecordCalendarAdapter = new GirlRecordCalendarAdapter(this, getResources(), isMen);
        if (!isMen) {   //女性模式才有孕期计算表格
            mRecordCalendarAdapter.setPrenancyList(pregnancyString);
        }
        mRecordCalendarAdapter.setMenGirl(mGirlEn);
        mRecordCalendarAdapter.setDate(jumpMonth, jumpYear, year_c, month_c, day_c);
        mRecordCalendarAdapter.currentDayString = currentDate;

        addGridView(mWidth, mHeight);

        gridView.setAdapter(mRecordCalendarAdapter);
        // Index 0 becomes the only child, and left and rigth rely on this when they later remove
        // index 0.
        mFlipper.addView(gridView, 0);
    }

    /**
     * 滑动day(gridview)，向右移 <- ，正序 。 更新ViewFlipper
     */
    public void rigth(final int gvFlag) {
        // The grid is created before jumpMonth changes, so the header text it sets is for the old
        // month; the header is overwritten at the end of this method.
        addGridView(mWidth, mHeight);
        jumpMonth--;        //上个月

        // Unlike left, this updates the existing adapter in place instead of creating a new one.
        mRecordCalendarAdapter.setMenGirl(mGirlEn);
        mRecordCalendarAdapter.setDate(jumpMonth, jumpYear, year_c, month_c, day_c);
        mRecordCalendarAdapter.currentDayString = currentDate;

        //添加数据
        gridView.setAdapter(mRecordCalendarAdapter);
        // With gvFlag 1, the new page goes after the current one; showPrevious from index 0 wraps
        // to it, and removeViewAt(0) then drops the old page so one child remains.
        mFlipper.addView(gridView, gvFlag);
        //动画效果
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        //显示view
        mFlipper.showPrevious();
        mDate.setText(mRecordCalendarAdapter.getCalendar());

        mFlipper.removeViewAt(0);
    }

    /**
     * 滑动day(gridview)，向左移 ->，倒序。 更新ViewFlipper
     */

    public void left(final int gvFlag) {
        addGridView(mWidth, mHeight);
        // A fresh adapter is built for the next month, with the same setup steps as initCalendar.
        jumpMonth++;                //下一个月

        mRecordCalendarAdapter = new GirlRecordCalendarAdapter(this, getResources(), isMen);
        if (!isMen) {   //女性模式才有孕期计算表格
            mRecordCalendarAdapter.setPrenancyList(pregnancyString);
        }
        mRecordCalendarAdapter.setMenGirl(mGirlEn);
        mRecordCalendarAdapter.setDate(jumpMonth, jumpYear, year_c, month_c, day_c);
        mRecordCalendarAdapter.currentDayString = currentDate;

        //添加数据
        gridView.setAdapter(mRecordCalendarAdapter);
        mFlipper.addView(gridView, gvFlag);

        mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        // showNext moves from the old page at index 0 to the new one at index 1, and the old page
        // is removed below.
        mFlipper.showNext();
        mDate.setText(mRecordCalendarAdapter.getCalendar());

        mFlipper.removeViewAt(0);
    }

    /**
     * 创建一个GridView
     */
    private void addGridView(int mWidth, int mHeight) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        gridView = new GridView(this);

        // Seven columns, one per weekday; the width is in pixels, and only a 480x800 size passed
        // through initCalendar widens it.
        gridView.setNumColumns(7);
        // 设置每列的宽度
        gridView.setColumnWidth(46);

        if (mWidth == 480 && mHeight == 800) {
            gridView.setColumnWidth(69);
        }

        gridView.setGravity(Gravity.CENTER_VERTICAL);    // 位置居中
        // A transparent selector means tapping a day cell shows no highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));    // 去除选中图片页
        gridView.setBackgroundResource(R.color.white);

        gridView.setOnTouchListener(new View.OnTouchListener() {

            //将gridview中的触摸事件回传给gestureDetector
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning the detector's result lets a fling change the month while other
                // touches go on to the grid.
                return mGestureDetector.onTouchEvent(event);
            }
        });

        // Requires mRecordCalendarAdapter to be set already; the header is set to the adapter's
        // year and month, joined by '-'.
        String showYear = mRecordCalendarAdapter.getShowYear();
        String showMonth = mRecordCalendarAdapter.getShowMonth();
        mDate.setText(showYear + "-" + showMonth);

        gridView.setLayoutParams(params);
    }

    public void setGirlEn(GirlEn girlEn) {
        // A null argument keeps the current record, and that record is still saved and sent.
        if (null != girlEn) {
            mGirlEn = girlEn;
        }
        // Stored in the application first, so that initData on the next start reads the edited
        // record, and only then posted to the server.
        SmuuApplication.getApplication().setGirlInfo(mGirlEn);
        //请求服务器修改用户女士信息
        CallManager.getCallManager().httpUpdateGirlInfo(mGirlEn);
    }
}
