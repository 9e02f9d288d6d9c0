/*
 * Shows and edits the pregnancy settings held in a GirlEn record: a due-date field and a second
 * date field, each chosen with a year-month-day wheel dialog, plus a link that toggles which of
 * the two is being edited. initData loads the record from the application and fills blank dates
 * with today. The picker callback writes the chosen date into whichever field is visible. Pressing
 * OK derives the other date through DayUtil, computes a day count for CircleDueView, sends a value
 * to the band over Bluetooth, then stores the record locally and uploads it. Back first leaves
 * that result view before closing the page.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.CircleDueView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * desc : 孕期设置页面
 */
public class PregnancyActivity extends BaseActivity {

    private TextView mGirlPregnancyDueDate;
    private TextView mGirlPregnancyDueDate2;
    private TextView mGirlPregnancyDueValue;
    private TextView mGirlPregnancyDueValue2;
    private LinearLayout mGirlPregnancySelectDueDate;
    private Button mGirlPregnancyDueOk;
    private TextView mGirlPregnancyDueSet;

    private LinearLayout mGrilViewNavDue;
    private LinearLayout mGrilViewNavDue2;

    private CircleDueView mGirlPregnancyCircle;
    private TextView mGirlPregnancyDueType;
    private TextView mGirlPregnancyDueNum;
    private TextView mGirlPregnancyDueDay;

    private LinearLayout mGirlInspectionDay;
    private TextView mGirlInspectionSwitchTxt;
    private LinearLayout mGirlInspectionSwitch;
    private TextView mSwitchPregnancyTxt;

    /**
     * True while the result view (mGrilViewNavDue2) is shown after OK; the back button reads it to
     * return to the input view instead of finishing.
     */
    private boolean isDueOk = false;

    /**
     * Last date string picked in the date dialog, in the pattern passed to setSlectorDate.
     */
    private String dateN = "";

    /**
     * Record edited by this page; its date fields are "yyyy-M-d" strings, so months and days are
     * not zero-padded.
     */
    private GirlEn mGirlEn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar must be set up before initView, which uses mLeft and mTitle from it;
        // initData runs last because it writes into views found by initView.
        setContentView(R.layout.activity_pregnancy);
        initTitleBarView();
        initView();
        initData();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_girl_pregnancy_due);

        mGirlPregnancyDueDate = (TextView) findViewById(R.id.girl_pregnancy_due_date);
        mGirlPregnancyDueDate2 = (TextView) findViewById(R.id.girl_pregnancy_due_date2);
        mGirlPregnancyDueValue = (TextView) findViewById(R.id.girl_pregnancy_due_value);
        mGirlPregnancyDueValue2 = (TextView) findViewById(R.id.girl_pregnancy_due_value2);
        mGirlPregnancySelectDueDate = (LinearLayout) findViewById(R.id.girl_pregnancy_select_due_date);
        mGirlPregnancyDueOk = (Button) findViewById(R.id.girl_pregnancy_due_ok);
        mGirlPregnancyDueSet = (TextView) findViewById(R.id.girl_pregnancy_due_set);

        mGirlPregnancySelectDueDate.setOnClickListener(this);
        mGirlPregnancyDueOk.setOnClickListener(this);
        mGirlPregnancyDueSet.setOnClickListener(this);

        mGrilViewNavDue = (LinearLayout) findViewById(R.id.gril_view_nav_due);
        mGrilViewNavDue2 = (LinearLayout) findViewById(R.id.gril_view_due);
        mGrilViewNavDue.setOnClickListener(this);
        mGrilViewNavDue2.setOnClickListener(this);

        mGirlPregnancyCircle = (CircleDueView) findViewById(R.id.girl_pregnancy_circle);
        mGirlPregnancyDueType = (TextView) findViewById(R.id.girl_pregnancy_due_type);
        mGirlPregnancyDueNum = (TextView) findViewById(R.id.girl_pregnancy_due_num);
        mGirlPregnancyDueDay = (TextView) findViewById(R.id.girl_pregnancy_due_day);
        mGirlPregnancyCircle.setOnClickListener(this);
        mGirlPregnancyDueType.setOnClickListener(this);
        mGirlPregnancyDueNum.setOnClickListener(this);
        mGirlPregnancyDueDay.setOnClickListener(this);

        mSwitchPregnancyTxt = (TextView) findViewById(R.id.switchPregnancyTxt);
        mSwitchPregnancyTxt.setOnClickListener(this);

        mGirlInspectionDay = (LinearLayout) findViewById(R.id.girl_inspection_day);
        mGirlInspectionDay.setOnClickListener(this);

        mGirlInspectionSwitchTxt = (TextView) findViewById(R.id.girl_inspection_switchTxt);
        mGirlInspectionSwitchTxt.setOnClickListener(this);
        mGirlInspectionSwitch = (LinearLayout) findViewById(R.id.girl_inspection_switch);
        mGirlInspectionSwitch.setOnClickListener(this);
    }

    private void initData() {
        // With no stored record, a new GirlEn gets today's date in both fields, and blank fields
        // on a stored record get the same default, so the pickers and setPregnancyDue start from a
        // parseable date.
        mGirlEn = SmuuApplication.getApplication().getGirlInfo();
        if (null == mGirlEn) {
            mGirlEn = new GirlEn();
            mGirlEn.men_end_pregnancy_day = DayUtil.getCurrentDateStr("yyyy-M-d");
            mGirlEn.men_pregnancy_day = DayUtil.getCurrentDateStr("yyyy-M-d");
        } else {
            if (mGirlEn.men_end_pregnancy_day.isEmpty()) {
                mGirlEn.men_end_pregnancy_day = DayUtil.getCurrentDateStr("yyyy-M-d");
            }
            if (mGirlEn.men_pregnancy_day.isEmpty()) {
                mGirlEn.men_pregnancy_day = DayUtil.getCurrentDateStr("yyyy-M-d");
            }
        }
        mGirlPregnancyDueValue.setText(mGirlEn.men_end_pregnancy_day);
        mGirlPregnancyDueValue2.setText(mGirlEn.men_pregnancy_day);
        LogUtils.d("gy_view", "men_end_pregnancy_day: " + mGirlEn.men_end_pregnancy_day);
        LogUtils.d("gy_view", "men_pregnancy_day: " + mGirlEn.men_pregnancy_day);
    }

    @Override
    public void onClick(View view) {
        // While the result view is open, back only swaps to the input view and clears isDueOk; a
        // second back finishes the page.
        if (view == mLeft) {
            if (isDueOk) {
                isDueOk = false;
                mGrilViewNavDue.setVisibility(View.VISIBLE);
                mGrilViewNavDue2.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else if (view == mGirlPregnancySelectDueDate) {
            // Visibility of mGirlPregnancyDueValue marks the field being edited (setDueDate
            // toggles it), so the picker opens on that field's date, with a range of three years
            // either side.
            if (mGirlPregnancyDueValue.getVisibility() == View.VISIBLE) {
                setSlectorDate(mGirlEn.men_end_pregnancy_day, "yyyy-M-d", 3, 3);
            } else {
                setSlectorDate(mGirlEn.men_pregnancy_day, "yyyy-M-d", 3, 3);
            }
        } else if (view == mGirlPregnancyDueOk) {
            // The flag is set before computing so that back returns to the input view.
            isDueOk = true;
            setPregnancyDue();
        } else if (view == mGirlPregnancyDueSet) {
            setDueDate();
        }
        else if (view == mGirlInspectionDay) {
            // 产检日期
            BaseActivity.startActivity(this, ObstetricsDateActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        } else if (view == mGirlInspectionSwitch) {
            // 切换为月经
            SmuuApplication.getApplication().setGirlMode(false);
            // Girl mode is switched off on the application before the menstruation page is opened.
            BaseActivity.startActivity(this, MenstruationInfoActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, true);
        }
    }

    /**
     * 孕期天数设置，指令设置数据
     */
    public void setPregnancyDue() {
        // Whichever value view is visible decides the input; DayUtil.getPregnancyList builds a
        // list whose first element is used as a date and whose last element is what goes to the
        // band.
        List<String> pregnancyString;
        String pregnancyString2 = "";
        int mub2 = 0;
        // Due-date branch: element 0 is parsed, moved forward 280 days and saved as
        // men_pregnancy_day; if parsing throws, that field keeps its old value and only the stack
        // trace is printed.
        if (mGirlPregnancyDueValue.getVisibility() == View.VISIBLE) {
            String date = mGirlEn.men_end_pregnancy_day;
            String date2 = mGirlEn.men_pregnancy_day;
            pregnancyString = DayUtil.getPregnancyList(false, date, date2);
            pregnancyString2 = pregnancyString.get(0);


            SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
            Calendar calendar = Calendar.getInstance();
            Date currentDate = new Date();
            try {
                calendar.setTime(sdf.parse(pregnancyString2));
                int day = 280;
                calendar.add(Calendar.DAY_OF_YEAR, day);
                currentDate = calendar.getTime();
                mGirlEn.men_pregnancy_day = sdf.format(currentDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LogUtils.d("gy_view", "RunFragment pregnancyString2: " + pregnancyString2 + "****" + pregnancyString.get(0));

        } else {
            // Other branch: element 0 of the list built with the true flag becomes the new due
            // date men_end_pregnancy_day.
            pregnancyString = DayUtil.getPregnancyList(true, mGirlEn.men_end_pregnancy_day, mGirlEn.men_pregnancy_day);
            pregnancyString2 = pregnancyString.get(0);

            mGirlEn.men_end_pregnancy_day = pregnancyString2;

            LogUtils.d("gy_view", "RunFragment pregnancyString: " + pregnancyString2);
        }
        // Hide the input view and show the result view.
        mGrilViewNavDue.setVisibility(View.GONE);
        mGrilViewNavDue2.setVisibility(View.VISIBLE);

        // The day count from DayUtil.toDayDifference on element 0 is clamped: 1 to 279 is shown as
        // the value plus one, exactly 0 or 280 stays as is, and negatives or values above 280
        // become 0. For example 10 gives 11, 280 gives 280 and 300 gives 0.
        int days = DayUtil.toDayDifference(pregnancyString2);
        if (days >= 0) {
            if (days > 0 && days < 280) {
                days = DayUtil.toDayDifference(pregnancyString2) + 1;
                mub2 = days;
            } else if (days <= 280) {
                mub2 = days;
            }
        }
        String numStr = mub2 + "";
        LogUtils.d("gy_view", "RunFragment setPregnancyDay mub2: " + mub2);
        mGirlPregnancyDueNum.setText(numStr);
        // The current month number goes through getWeekDate to its month string, followed by the
        // day of month and the day unit.
        String dayWeek = getWeekDate(DayUtil.getCurrentDateStr("M"));
        mGirlPregnancyDueDay.setText(dayWeek + "\t" + DayUtil.getCurrentDateStr("d") + "\t" + getString(R.string.fragment_run_day));
        mGirlPregnancyCircle.setDate(mub2);

        LogUtils.d("gy_view", "pregnancyString size()-1): " + pregnancyString.get(pregnancyString.size() - 1));
        // A count of 0 sends "0" instead of the list's last element, so out-of-range counts also
        // send "0".
        if (mub2 == 0) {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetGirlInfo("0");
        } else {
            SmuuBluetoothManager.getSmuuBluetoothManger().cmdSetGirlInfo(pregnancyString.get(pregnancyString.size() - 1));
        }

        // The record is stored and uploaded after the Bluetooth command, including the date
        // derived above.
        setGirlEn(mGirlEn);
    }


    /**
     * 显示或隐藏预产期时间，并设置预产期文本状态
     */
    public void setDueDate() {
        // Both value texts are refreshed before the swap, so the newly shown one reflects any date
        // set since. Each call flips the label/value pairs and the link text, and the visible
        // value view is what onClick, setSlectorDate and setPregnancyDue read to know the active
        // field.
        mGirlPregnancyDueValue.setText(mGirlEn.men_end_pregnancy_day);
        mGirlPregnancyDueValue2.setText(mGirlEn.men_pregnancy_day);
        if (mGirlPregnancyDueDate.getVisibility() == View.VISIBLE) {
            mGirlPregnancyDueDate.setVisibility(View.GONE);
            mGirlPregnancyDueDate2.setVisibility(View.VISIBLE);
            mGirlPregnancyDueValue.setVisibility(View.GONE);
            mGirlPregnancyDueValue2.setVisibility(View.VISIBLE);
            mGirlPregnancyDueSet.setText(R.string.fragment_girl_pregnancy_date_no);
        } else {
            mGirlPregnancyDueDate.setVisibility(View.VISIBLE);
            mGirlPregnancyDueDate2.setVisibility(View.GONE);
            mGirlPregnancyDueValue.setVisibility(View.VISIBLE);
            mGirlPregnancyDueValue2.setVisibility(View.GONE);
            mGirlPregnancyDueSet.setText(R.string.fragment_girl_pregnancy_date_know);
        }
    }

    /**
     * Opens a year-month-day picker starting on dateStr, which is split on '-' into year, month
     * and day and parsed with sdf_Str. The range runs from January 1 of year minus topRange to
     * January 1 of year plus twoRange; with twoRange 0, or if parsing throws, calendars not yet
     * set stay at the current moment. For year Y with 3 and 3 the range is Y-3 to Y+3. The
     * returned dateN is its value when the dialog opens, since the choice arrives later through
     * onTimeSelect.
     */
    public String setSlectorDate(String dateStr, String sdf_Str, int topRange, int twoRange) {
        String[] split = dateStr.replace("-", ",").split(",");
        SimpleDateFormat sdf = new SimpleDateFormat(sdf_Str, Locale.ENGLISH);
        Date currentDate = new Date();
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            selectedDate.setTime(sdf.parse(dateStr));
            startDate.set(year - topRange, Calendar.JANUARY, 1);
            if (twoRange != 0) {
                endDate.set(year + twoRange, Calendar.JANUARY, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted with the same pattern and written to whichever
                // field is visible, both in mGirlEn and on screen; nothing is stored until OK.
                dateN = DayUtil.getCurrentDateStr(sdf_Str, date);
                if (mGirlPregnancyDueValue.getVisibility() == View.VISIBLE) {
                    mGirlEn.men_end_pregnancy_day = dateN;
                    mGirlPregnancyDueValue.setText(dateN);
                } else {
                    mGirlEn.men_pregnancy_day = dateN;
                    mGirlPregnancyDueValue2.setText(dateN);
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(" ")//取消按钮文字
                .setSubmitText(getString(R.string.dialog_prompt_ok))//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTextColorOut(Color.BLACK)
                .setDividerColor(Color.BLACK)
                .setTitleSize(20)//标题文字大小
                .setItemVisibleCount(5)//设置在屏幕上 item个数
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)
                .setLabel(getString(R.string.fragment_run_year), getString(R.string.fragment_run_month), getString(R.string.fragment_run_day), "H", "m", "s")//年月日时分秒的单位
                .build();
        pvTime.show();
        return dateN;
    }

    /**
     * 保存Girl数据并同步到服务器
     */
    public void setGirlEn(GirlEn genderMen) {
        // A null argument keeps the current record; the record is then stored on the application
        // and sent through CallManager.
        if (null != genderMen) {
            mGirlEn = genderMen;
        }
        SmuuApplication.getApplication().setGirlInfo(mGirlEn);

        /**
         * 同步数据
         */
        CallManager.getCallManager().httpUpdateGirlInfo(mGirlEn);

    }


    /**
     * Maps a month number "1" to "12", as DayUtil gives for pattern "M", to its month string
     * resource; any other input is returned unchanged.
     */
    private String getWeekDate(String week) {
        switch (week) {
            case "1":
                week = getString(R.string.fragment_run_month_m1);
                break;
            case "2":
                week = getString(R.string.fragment_run_month_m2);
                break;
            case "3":
                week = getString(R.string.fragment_run_month_m3);
                break;
            case "4":
                week = getString(R.string.fragment_run_month_m4);
                break;
            case "5":
                week = getString(R.string.fragment_run_month_m5);
                break;
            case "6":
                week = getString(R.string.fragment_run_month_m6);
                break;
            case "7":
                week = getString(R.string.fragment_run_month_m7);
                break;
            case "8":
                week = getString(R.string.fragment_run_month_m8);
                break;
            case "9":
                week = getString(R.string.fragment_run_month_m9);
                break;
            case "10":
                week = getString(R.string.fragment_run_month_m10);
                break;
            case "11":
                week = getString(R.string.fragment_run_month_m11);
                break;
            case "12":
                week = getString(R.string.fragment_run_month_m12);
                break;
        }
        return week;
    }

}
