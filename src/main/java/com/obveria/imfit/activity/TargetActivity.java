/*
 * Lets the user view today's step, distance and calorie totals and pick a daily step goal.
 * onCreate builds the title bar, binds the views and then fills them from the application object's
 * current totals and the saved user record. The goal lives in the targetNum field: a slider sets
 * it in steps of 1000, and Save writes it back to the user record.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.UserEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TargetActivity extends BaseActivity implements View.OnClickListener {
    private Button mSave;
    private TextView mProgressText;
    private RangeSeekBar mSeekBar;
    private TextView mStepCount;
    private TextView mCalories;
    private TextView mDistance;
    private TextView mDistanceUnit;
    private TextView mDate;
    /**
     * Goal in steps; it is filled from the saved goal in initData, replaced by each slider move
     * and read only by Save.
     */
    private float targetNum=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        initTitleBarView();
        initView();
        initData();
    }

    private void initView() {
        mProgressText = (TextView) findViewById(R.id.progressText);
        mSeekBar = (RangeSeekBar) findViewById(R.id.seekBar);
        mSave = (Button) findViewById(R.id.save);
        mCalories = (TextView) findViewById(R.id.calories);
        mDistance = (TextView) findViewById(R.id.distance);
        mDistanceUnit = (TextView) findViewById(R.id.distance_unit);
        mDate = (TextView) findViewById(R.id.date);
        mStepCount = (TextView) findViewById(R.id.stepCount);
        mSave.setOnClickListener(this);
        mCalories.setOnClickListener(this);
        mDistance.setOnClickListener(this);
        mDate.setOnClickListener(this);
        mStepCount.setOnClickListener(this);
    }

    private void initData(){
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_target_title);
        SimpleDateFormat sdf= SimpleDateFormatUtil.YMd();
        mDate.setText(sdf.format(new Date()));
        String stepCount = SmuuApplication.getApplication().getCurrentRun();
        String distance = SmuuApplication.getApplication().getCurrentDistance();
        String calories = SmuuApplication.getApplication().getCurrentCalorie();
        UserEn userEn = SmuuApplication.getApplication().getUserEn();
        // The saved goal is a numeric string of steps; the slider works in thousands, so 8000
        // gives a slider position of 8.
        int goal = Integer.parseInt(userEn.goal);
        targetNum=goal;
        mSeekBar.setProgress(goal / 1000);
        // The ENGLISH symbols keep '.' as the decimal separator, so the formatted distance can be
        // parsed again by Double.parseDouble in the miles branch.
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
        String keyStr = distance;
        // The stored distance is divided by 10000 and rounded to one decimal, e.g. "52300" becomes
        // "5.2".
        String str = df.format(Double.parseDouble(keyStr) / 10000);
        String keyStr1 = calories;
        // Calories are the stored value divided by 10 to one decimal, e.g. "1234" becomes "123.4".
        String str1 = df.format(Double.parseDouble(keyStr1) / 10);
        boolean isOmi = SmuuApplication.getApplication().getDrinkType("device_set_unit") == 1;
        if (isOmi) {
            mDistanceUnit.setText(R.string.fragment_run_leng_mile);
            // The km value that was already rounded is converted, e.g. 5.2 * 0.621 = 3.2292, shown
            // as "3.2".
            str = df.format(Double.parseDouble(str) * 0.621);
        }else {
            mDistanceUnit.setText(R.string.fragment_run_leng_km);
        }
        mStepCount.setText(stepCount);
        mDistance.setText(str);
        mCalories.setText(str1);
        mProgressText.setText(userEn.goal+"\t"+getString(R.string.activity_target_run_num));
        mSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
              // The cast applies to min before the multiplication, so the fraction is dropped
              // first: a min of 7.8 gives 7 * 1000 = 7000 steps.
              int goal=(int) min*1000;
              targetNum=goal;
              mProgressText.setText(String.valueOf(goal)+"\t"+getString(R.string.activity_target_run_num));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        if (v==mLeft){
            finish();
        }else if (v==mSave){
            // A goal below 4000 steps is ignored and the screen stays open; otherwise the goal is
            // stored as a string in the user record and the screen closes.
            int goal = (int)targetNum;
            if (goal < 4000){
                return;
            }
            UserEn userEn = SmuuApplication.getApplication().getUserEn();
            String strSex = "0".equals(userEn.sex) ? getString(R.string.activity_uesr_sex_0) : getString(R.string.activity_uesr_sex_1);
            userEn.goal = String.valueOf(goal);
            SmuuApplication.getApplication().setUserEn(userEn);
            finish();
        }
    }
}
