/*
 * Shows a month calendar of prenatal inspection days that the user pages through by swiping.
 * initData reads the stored profile from the application, gets the inspection date list from
 * DayUtil, and hands both to a GirlRecordCalendarAdapter built in initCalendar. Each fling caught
 * on the current GridView calls left or rigth. These shift jumpMonth, bind a new GridView, animate
 * the ViewFlipper to it and remove the old one, so the flipper holds one grid between swipes.
 * initCalendar must run before any touch, since both the adapter and the gesture detector are
 * created there.
 */
package com.obveria.imfit.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.view.GirlRecordCalendarAdapter;

import java.util.List;

/**
 * @ClassName ObstetricsDateActivity
 * @Description:产检时间
 */
public class ObstetricsDateActivity extends BaseActivity {

    private TextView mDate;
    private GirlRecordCalendarAdapter mRecordCalendarAdapter;
    private ViewFlipper mFlipper;
    private GridView gridView;
    private GestureDetector mGestureDetector;
    /**
     * Inspection dates computed once in initData; they are set on the adapter in initCalendar and
     * on every adapter that left builds.
     */
    private List<String> pregnancyString = null;
    /**
     * Months away from the current month: rigth subtracts one, left adds one, and the adapter
     * receives it through setDate. jumpYear is never changed in this class, so it stays 0.
     */
    private int jumpMonth = 0;
    private int jumpYear = 0;
    /**
     * Today's year, month and day, parsed from currentDate in initCalendar; they stay fixed while
     * jumpMonth moves.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    /**
     * Sizes given to initCalendar and reused by every addGridView call; only 480 by 800 selects
     * the wider columns.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private String currentDate = "";
    private GirlEn mGirlEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obstetrics_date);

        initTitleBarView();

        initView();

        initData();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_girl_pregnancy_inspection_time);

        mDate = (TextView) findViewById(R.id.girl_calendar_date);
        mFlipper = (ViewFlipper) findViewById(R.id.girl_calendar_flipper);
    }

    private void initData() {
        mGirlEn = SmuuApplication.getApplication().getGirlInfo();
        // The pattern writes months and days without leading zeros, and initCalendar relies on the
        // string having exactly three numeric parts separated by '-'.
        currentDate = DayUtil.getCurrentDateStr("yyyy-M-d");
        //获取日历，更新日期显示
        mDate.setText(currentDate);

        // With a pregnancy day on record it is passed as both arguments; otherwise
        // men_end_pregnancy_day becomes the second argument.
        if (mGirlEn.men_pregnancy_day != null && !mGirlEn.men_pregnancy_day.isEmpty()) {
            pregnancyString = DayUtil.getInspectionTimeList(mGirlEn.men_pregnancy_day, mGirlEn.men_pregnancy_day);
        } else {
            pregnancyString = DayUtil.getInspectionTimeList(mGirlEn.men_pregnancy_day, mGirlEn.men_end_pregnancy_day);
        }

        // Zero width and height mean addGridView keeps the 46 column width.
        initCalendar(0, 0);
    }

    @Override
    public void onClick(View v) {
        // mLeft is the title bar's left button, shown with the back icon in initView.
        if (v == mLeft) {
            finish();
        }
    }


    /**
     * 初始化日历界面
     */
    public void initCalendar(int width, int height) {
        // The sizes are kept in fields because left and rigth rebuild grids later without
        // receiving them; the date below is split on '-' into year, month and day.
        mWidth = width;
        mHeight = height;
        //得到当前的年份
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        //得到本月
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);

        //手势监听
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            //手指滑动
            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }

            //滑动切换月份
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // More than 50 pixels of horizontal travel in either direction counts as a month
                // change. For example, a fling from x 300 to x 200 gives 100, which exceeds 50 and
                // shows the next month, while a 30 pixel fling returns false.
                int gestureLength = 50;
                //从右往左滑
                if (e1.getX() - e2.getX() > gestureLength) {
                    left(1);
                    return true;
                }
                //从左到右滑
                else if (e1.getX() - e2.getX() < -gestureLength) {
                    rigth(1);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }
        });

        // Clearing the flipper lets initCalendar run again without stacking grids.
        mFlipper = (ViewFlipper) findViewById(R.id.girl_calendar_flipper);
        mFlipper.removeAllViews();
        // The adapter must exist before addGridView, which reads its shown year and month for the
        // header.
        mRecordCalendarAdapter = new GirlRecordCalendarAdapter(this, getResources(),false);
        mRecordCalendarAdapter.setPrenancyList(pregnancyString);
        mRecordCalendarAdapter.setMenGirl(mGirlEn);
        mRecordCalendarAdapter.setDate(jumpMonth, jumpYear, year_c, month_c, day_c);
        mRecordCalendarAdapter.currentDayString = currentDate;
        addGridView(mWidth, mHeight);
        gridView.setAdapter(mRecordCalendarAdapter);
        // Index 0 makes this grid the first child; left and rigth later add at index 1 and then
        // remove index 0.
        mFlipper.addView(gridView, 0);
    }

    //显示上个月
    public void rigth(int what) {
        // rigth keeps the existing adapter and only moves its date, so the pregnancy list set on
        // it earlier stays. addGridView runs before the decrement, so the header it writes is
        // overwritten below by getCalendar.
        addGridView(mWidth, mHeight);
        jumpMonth--;

        mRecordCalendarAdapter.setMenGirl(mGirlEn);
        mRecordCalendarAdapter.setDate(jumpMonth, jumpYear, year_c, month_c, day_c);
        mRecordCalendarAdapter.currentDayString = currentDate;
        gridView.setAdapter(mRecordCalendarAdapter);
        mFlipper.addView(gridView, what);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
        // With two children and the first displayed, showPrevious wraps around to the last child,
        // the new grid, so both directions end on it.
        mFlipper.showPrevious();
        //更新日历
        mDate.setText(mRecordCalendarAdapter.getCalendar());
        // Removing index 0 drops the old grid, leaving a single child for the next swipe.
        mFlipper.removeViewAt(0);
    }

    //显示下个月
    public void left(int what) {
        addGridView(mWidth, mHeight);
        jumpMonth++;
        // left builds a new adapter each time, so the pregnancy list and profile are set again
        // before setDate.
        mRecordCalendarAdapter = new GirlRecordCalendarAdapter(this, getResources(),false);
        mRecordCalendarAdapter.setPrenancyList(pregnancyString);
        mRecordCalendarAdapter.setMenGirl(mGirlEn);
        mRecordCalendarAdapter.setDate(jumpMonth, jumpYear, year_c, month_c, day_c);
        mRecordCalendarAdapter.currentDayString = currentDate;
        gridView.setAdapter(mRecordCalendarAdapter);
        mFlipper.addView(gridView, what);

        mFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
        mFlipper.showNext();
        //更新日历
        mDate.setText(mRecordCalendarAdapter.getCalendar());
        mFlipper.removeViewAt(0);
    }

    /**
     * 添加GridView选项
     */
    private void addGridView(int width, int height) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        gridView = new GridView(this);
        // Seven columns give one row per week.
        gridView.setNumColumns(7);
        gridView.setColumnWidth(46);
        if (width == 480 && height == 800) {
            gridView.setColumnWidth(69);
        }
        //去除边框，颜色与背景相同
        gridView.setGravity(Gravity.CENTER_VERTICAL);
        // A transparent selector hides the pressed-cell highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setBackgroundResource(R.color.white);

        gridView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches are forwarded to the detector created in initCalendar; this is what
                // turns a fling on the grid into a month change.
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });
        String year = mRecordCalendarAdapter.getShowYear();
        String month = mRecordCalendarAdapter.getShowMonth();
        // The header text is replaced here with the adapter's year and month joined by '-'.
        mDate.setText(year + "-" + month);
        gridView.setLayoutParams(params);
    }
}
