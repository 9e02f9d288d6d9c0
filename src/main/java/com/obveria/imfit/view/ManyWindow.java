/*
 * Shows a full-screen popup with three wheel pickers for year, month and day, and hands the picked
 * date back as a "y-m-d" string. The constructor that is called decides how the wheels are filled:
 * init offers only past dates up to today, while initAge starts from a given date and offers a
 * wider year range. The wheel listeners keep the picked parts in item_y, item_m and item_d and use
 * the shared year, month and current_day fields to narrow the month and day wheels. Pressing the
 * OK view passes the string to the OnWheelPopwindowListener and closes the popup.
 */
package com.obveria.imfit.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.view.wheel.NumView2Adapter;
import com.obveria.imfit.view.wheel.OnItemSelectedListener;
import com.obveria.imfit.view.wheel.WheelView;

public class ManyWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private TextView mCanal;
    private WheelView mWheelView_y, mWheelView_m, mWheelView_d;
    private NumView2Adapter mAdapterD = null, mAdapterY, mAdapterM;

    /**
     * The picked date parts are held as strings so that onClick can join them straight into the
     * result; init or initAge replaces these defaults.
     */
    private String item_y = "1";
    private String item_m = "1";
    private String item_d = "1";

    private int index = 0;
    /**
     * Number of years before the current one that init offers, so its year wheel lists yearMax + 1
     * entries, with the current year last.
     */
    private int yearMax = 5;
    private int currentDayMax = 30;

    /**
     * Filled by the init methods and read later by the wheel listeners. In init they hold today's
     * date, and in initAge they hold the starting date.
     */
    int year = 0;
    int month = 0;
    int current_day = 0;

    public OnWheelPopwindowListener mListener;

    public ManyWindow(Context context, String bean, OnWheelPopwindowListener listener) {
        super(context);
        mListener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.girl_many_popwindow_view, null);
        init(bean);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xd0000000));

        // Every touch is consumed by returning true. Only a release above the top of the content
        // layout dismisses the popup: with the content top at 800 px, a release at y = 300 closes
        // it and one at y = 900 does not.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.wheel_pop_content_layout).getTop();
                int z = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (z < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Same window as the other constructor, but filled through initAge, so it starts on beanStr's
     * date. isGeneralDate selects which year range the year wheel offers.
     */
    public ManyWindow(Context context, String bean, boolean isGeneralDate, OnWheelPopwindowListener listener) {
        super(context);
        mListener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.girl_many_popwindow_view, null);
        initAge(bean, isGeneralDate);

        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xd0000000));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.wheel_pop_content_layout).getTop();
                int z = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (z < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * beanStr only sets currentDayMax. The wheels and the reported date start on today, not on
     * beanStr's date.
     */
    public void init(String beanStr) {
        String nowStr = DayUtil.getCurrentDateStr("yyyy-M-d");
        // The "yyyy-M-d" pattern has no zero padding, so splitting on the dashes gives plain
        // numbers, for example "3" rather than "03" for the month.
        String[] nowdays = nowStr.replace("-", ",").split(",");
        currentDayMax = DayUtil.getDaysOfMonth(beanStr);

        LogUtils.d("view", "init days : " + beanStr);
        LogUtils.d("view", "init currentDayMax : " + currentDayMax);

        item_y = nowdays[0];
        item_m = nowdays[1];
        item_d = nowdays[2];

        try {
            year = Integer.parseInt(nowdays[0]);
            month = Integer.parseInt(nowdays[1]);
            current_day = Integer.parseInt(nowdays[2]);
        } catch (Exception e) {
        }

        mWheelView_y = (WheelView) view.findViewById(R.id.wheel_popwindow_view_wheel_year);
        mWheelView_m = (WheelView) view.findViewById(R.id.wheel_popwindow_view_wheel_month);
        mWheelView_d = (WheelView) view.findViewById(R.id.wheel_popwindow_view_wheel_day);

        // Each upper bound is today, so no future date can be picked at the start: if today is the
        // 5th of month 3, the month wheel lists 1..3 and the day wheel lists 1..5. Position
        // yearMax selects the last year entry, which is the current year.
        mAdapterY = new NumView2Adapter(year - yearMax, year, "%04d");
        mWheelView_y.setAdapter(mAdapterY);
        mAdapterM = new NumView2Adapter(1, month, "%01d");
        mWheelView_m.setAdapter(mAdapterM);
        mAdapterD = new NumView2Adapter(1, current_day, "%1d");
        mWheelView_d.setAdapter(mAdapterD);
        mWheelView_y.setCurrentItem(yearMax);
        mWheelView_m.setCurrentItem(month - 1);
        mWheelView_d.setCurrentItem(current_day - 1);

        mWheelView_y.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The value passed to this listener is stored as the year itself and compared
                // directly with year, not used as a wheel position.
                item_y = index + "";
                int days = DayUtil.getDaysOfMonth(item_y + "-" + item_m + "-1");
                // In the current year, months after this one and days after today are cut off. Any
                // earlier year allows 12 months and the real number of days in the month that is
                // currently picked.
                if (index == year) {
                    mAdapterM.setNumMaxVaule(month);//最大是当月
                    mAdapterD.setNumMaxVaule(current_day);//最大是当日
                } else {
                    mAdapterM.setNumMaxVaule(12);//最大是12月
                    mAdapterD.setNumMaxVaule(days);
                }
                mWheelView_m.upDate();
                mWheelView_d.upDate();
            }
        });

        mWheelView_m.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                item_m = index + "";
                // The day limit is worked out from the first day of the picked year and month, so
                // a change of month also adjusts the day wheel to that month's length.
                int days = DayUtil.getDaysOfMonth(item_y + "-" + item_m + "-1");
                if (item_y.equals("" + year)) {
                    if (month == index) {
                        mAdapterD.setNumMaxVaule(current_day);//最大是当日
                    } else {
                        mAdapterD.setNumMaxVaule(days);
                    }
                } else {
                    mAdapterD.setNumMaxVaule(days);
                }
                mWheelView_m.upDate();
                mWheelView_d.upDate();
            }
        });

        mWheelView_d.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                item_d = index + "";
            }
        });

        mCanal = (TextView) view.findViewById(R.id.wheel_popwindow_view_ok);
        mCanal.setOnClickListener(this);
    }


    /**
     * Sets only the text parts and the OK button: item_* come from beanStr and year, month and
     * current_day come from today. No wheel adapter or listener is set up here.
     */
    public void init2(String beanStr) {
        String nowStr = DayUtil.getCurrentDateStr("yyyy-M-d");
        String[] days = beanStr.replace("-", ",").split(",");
        String[] nowdays = nowStr.replace("-", ",").split(",");
        currentDayMax = DayUtil.getDaysOfMonth(beanStr);

        LogUtils.d("view", "init days : " + beanStr);
        LogUtils.d("view", "init currentDayMax : " + currentDayMax);

        item_y = days[0];
        item_m = days[1];
        item_d = days[2];

        try {
            year = Integer.parseInt(nowdays[0]);
            month = Integer.parseInt(nowdays[1]);
            current_day = Integer.parseInt(nowdays[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCanal = (TextView) view.findViewById(R.id.wheel_popwindow_view_ok);
        mCanal.setOnClickListener(this);
    }

    public void initAge(String beanStr, boolean isGeneralDate) {
        // A null or empty beanStr falls back to today's date, and so does any string that does not
        // split into three parts.
        if (beanStr == null || beanStr.isEmpty()) {//内容为空的情况
            beanStr = DayUtil.getCurrentDateStr("yyyy-M-d");
        }
        String nowStr = DayUtil.getCurrentDateStr("yyyy-M-d");
        currentDayMax = DayUtil.getDaysOfMonth(beanStr);
        String[] days = beanStr.replace("-", ",").split(",");
        String[] nowdays = nowStr.replace("-", ",").split(",");

        if (days.length != 3) {
            nowStr = DayUtil.getCurrentDateStr("yyyy-M-d");
            days = nowStr.replace("-", ",").split(",");
        }

        int nowYear = 0;
        try {
            item_y = days[0];
            item_m = days[1];
            item_d = days[2];

            // If any part fails to parse, the exception is swallowed, and the fields parsed before
            // it keep their new values while the rest keep their old ones.
            year = Integer.parseInt(item_y);
            month = Integer.parseInt(item_m);
            current_day = Integer.parseInt(item_d);
            nowYear = Integer.parseInt(nowdays[0]);
            Integer.parseInt(nowdays[1]);
            Integer.parseInt(nowdays[2]);
        } catch (Exception e) {
        }
        LogUtils.d("gyr", "ManyWindow initAge year: " + year);
        mWheelView_y = (WheelView) view.findViewById(R.id.wheel_popwindow_view_wheel_year);
        mWheelView_m = (WheelView) view.findViewById(R.id.wheel_popwindow_view_wheel_month);
        mWheelView_d = (WheelView) view.findViewById(R.id.wheel_popwindow_view_wheel_day);

        // A general date lets the wheel run from 1900 up to the current year. Otherwise it runs
        // from five years before to ten years after the current year, giving 16 entries.
        if (isGeneralDate) {
            mAdapterY = new NumView2Adapter(1900, nowYear, "%04d");
        } else {
            mAdapterY = new NumView2Adapter(nowYear - 5, nowYear + 10, "%04d");
        }
        mWheelView_y.setAdapter(mAdapterY);
        // All 12 months are always offered here. The day wheel starts at the length of beanStr's
        // month.
        mAdapterM = new NumView2Adapter(1, 12, "%01d");
        mWheelView_m.setAdapter(mAdapterM);
        mAdapterD = new NumView2Adapter(1, currentDayMax, "%1d");
        mWheelView_d.setAdapter(mAdapterD);
        // Turns the start year into a wheel position by subtracting the first year on the wheel: a
        // year 90 after 1900 sits at position 90, and the current year sits at position 5 in the
        // non-general range.
        if (isGeneralDate) {
            mWheelView_y.setCurrentItem(year - 1900);
        } else {
            mWheelView_y.setCurrentItem(year - (nowYear - 5));
        }
        mWheelView_m.setCurrentItem(month - 1);
        mWheelView_d.setCurrentItem(current_day - 1);

        mWheelView_y.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                item_y = index + "";
                // Unlike init, nothing here depends on today. The day limit simply follows the
                // length of the picked month, for example 28 or 29 for month 2 depending on the
                // year.
                int days = DayUtil.getDaysOfMonth(item_y + "-" + item_m + "-1");
                mAdapterD.setNumMaxVaule(days);
                mWheelView_d.upDate();
            }
        });

        mWheelView_m.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                item_m = index + "";
                int days = DayUtil.getDaysOfMonth(item_y + "-" + item_m + "-1");
                mAdapterD.setNumMaxVaule(days);
                mWheelView_d.upDate();
            }
        });

        mWheelView_d.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                item_d = index + "";
            }
        });

        mCanal = (TextView) view.findViewById(R.id.wheel_popwindow_view_ok);
        mCanal.setOnClickListener(this);
    }

    /**
     * Counterpart of init2 for the initAge input rules: the text parts come from beanStr, or from
     * today as a fallback, and year, month and current_day come from today. No wheels are
     * configured.
     */
    public void initAge2(String beanStr, boolean isGeneralDate) {
        if (beanStr == null || beanStr.isEmpty()) {//内容为空的情况
            beanStr = DayUtil.getCurrentDateStr("yyyy-M-d");
        }
        String nowStr = DayUtil.getCurrentDateStr("yyyy-M-d");
        currentDayMax = DayUtil.getDaysOfMonth(beanStr);
        String[] days = beanStr.replace("-", ",").split(",");
        String[] nowdays = nowStr.replace("-", ",").split(",");

        if (days.length != 3) {
            nowStr = DayUtil.getCurrentDateStr("yyyy-M-d");
            days = nowStr.replace("-", ",").split(",");
        }

        try {
            item_y = days[0];
            item_m = days[1];
            item_d = days[2];
            year = Integer.parseInt(nowdays[0]);
            month = Integer.parseInt(nowdays[1]);
            current_day = Integer.parseInt(nowdays[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("gyr", "ManyWindow initAge year: " + year);
        mCanal = (TextView) view.findViewById(R.id.wheel_popwindow_view_ok);
        mCanal.setOnClickListener(this);
    }


    /**
     * Receives the index field, which nothing in this class changes from 0, along with the picked
     * date as "y-m-d".
     */
    public interface OnWheelPopwindowListener {
        void OnWheelPopwindowClick(int index, String bean);
    }

    @Override
    public void onClick(View v) {
        if (v == mCanal) {
            if (mListener != null) {
                // The parts are joined without zero padding, so a pick of day 5 in month 3 ends in
                // "-3-5".
                mListener.OnWheelPopwindowClick(index, item_y + "-" + item_m + "-" + item_d);
            }
            dismiss();
        }

    }
}
