/*
 * Collects gender, nickname and birthday on the first profile setup screen and passes them as
 * string extras to SettingInfo2Activity. The two gender checkboxes act as one radio group through
 * the mRadios array and two indexes. The birthday comes only from a date picker that writes
 * formatted text into mUserBirth, and submit reads it back from there. A skip button goes straight
 * to MainActivity.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.util.DayUtil;
import com.obveria.imfit.util.SoftKeyboardUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Description 性别，姓名，生日
 */
public class SettingInfo1Activity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mMan;
    private RelativeLayout mWoman;
    private CheckBox mCheckMan;
    private CheckBox mCheckWoman;
    private EditText mUserName;
    private TextView mUserBirth;
    private Button mNext;
    private TextView mNoSet;
    
    /**
     * Index 0 is the woman checkbox and index 1 the man checkbox, and the same index is sent on as
     * the "sex" extra.
     */
    private CheckBox[] mRadios;
    /**
     * The gender the user last chose, which is 0 (woman) by default.
     */
    private int mIndex = 0;
    /**
     * The checkbox that is currently checked, kept so onClick can uncheck it before checking the
     * new one.
     */
    private int mCurrentRadioIndex = 0;
    private TwinklingRefreshLayout mRefreshAllSettingsLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_info1);
        initView();
    }

    private void initView() {
        mMan = findViewById(R.id.man);
        mWoman = findViewById(R.id.woman);
        mCheckMan = findViewById(R.id.check_man);
        mCheckWoman = findViewById(R.id.check_woman);
        mUserName = findViewById(R.id.userName);
        mUserBirth = findViewById(R.id.userBirth);
        mNext = findViewById(R.id.next);
        mNoSet = findViewById(R.id.noSet);

        mRefreshAllSettingsLayout = findViewById(R.id.refreshAllSettingsLayout);

        mMan.setOnClickListener(this);
        mWoman.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mNoSet.setOnClickListener(this);
        mUserBirth.setOnClickListener(this);
        
        mRadios = new CheckBox[2];
        mRadios[0] = mCheckWoman;
        mRadios[1] = mCheckMan;
        // With both indexes at 0, the woman box starts out checked.
        mRadios[mCurrentRadioIndex].setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.man:
                mIndex = 1;
                break;
            case R.id.woman:
                mIndex = 0;
                break;
            case R.id.next:
                SoftKeyboardUtil.hideSoftKeyboard(getCurrentFocus(), false);
                submit();

                break;
            case R.id.noSet:
                // Skips the rest of setup and opens MainActivity through the base-class helper.
                startActivity(this, MainActivity.class, 0, true);
                break;
            case R.id.userBirth://设置生日
                SoftKeyboardUtil.hideSoftKeyboard(getCurrentFocus(), false);
                setBirth();
                break;
        }
        // This runs after every click, not only gender clicks. For next, skip or birthday clicks
        // mIndex is unchanged, so the same box is unchecked and checked again.
        mRadios[mCurrentRadioIndex].setChecked(false);
        mRadios[mIndex].setChecked(true);
        mCurrentRadioIndex = mIndex;
    }

    private void submit() {
        // validate
        String name = mUserName.getText().toString().trim();
        // The name is trimmed first, so a name of only spaces is rejected.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.activity_setting_info1_fill_in_nickname, Toast.LENGTH_SHORT).show();
            return;
        }
        String birth = mUserBirth.getText().toString().trim();
        // A birthday exists only after the picker has written one into the text view, so this
        // stops the user from going on without picking a date.
        if (TextUtils.isEmpty(birth)) {
            Toast.makeText(this, R.string.activity_setting_info1_fill_in_birthday, Toast.LENGTH_SHORT).show();
            return;
        }

        //跳转到下一页
        Intent intent = new Intent(this, SettingInfo2Activity.class);
        // Sent as "0" for woman or "1" for man.
        intent.putExtra("sex", String.valueOf(mIndex));
        intent.putExtra("name", name);
        intent.putExtra("birth", birth);
        // SINGLE_TOP stops a second SettingInfo2Activity from being created if one is already on
        // top of the stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * Lets the user choose a date from 1 January 1920 up to the current moment, starting on
     * today's date.
     */
    private void setBirth() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1920, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Uses the pattern "yyyy-M-d", so month and day are not zero-padded, and submit
                // forwards this text unchanged as "birth".
                String time = DayUtil.getCurrentDateStr("yyyy-M-d", date);
                mUserBirth.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(" ")//取消按钮文字
                .setSubmitText(getString(R.string.dialog_prompt_ok))//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.BLACK)
                .setDividerColor(Color.BLACK)
                .setTitleSize(20)
                .setItemVisibleCount(5)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setLabel(getString(R.string.fragment_run_year),getString(R.string.fragment_run_month),getString(R.string.fragment_run_day),"H","m","s")
                .build();
        pvTime.show();
    }

}
