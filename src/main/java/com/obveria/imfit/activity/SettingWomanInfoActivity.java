/*
 * Sets up the menstruation-info screen with fields for last period length, cycle interval and most
 * recent period date, and registers this activity as the click listener for the confirm and skip
 * buttons.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obveria.imfit.R;

/**
 * Description 性别设置女生的个人信息，经期
 */
public class SettingWomanInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mMenstruationLastDayNum;//上次经期天数
    private TextView mMenstruationIntervalDayNum;//经期间隔天数
    private TextView mMenstruationRecentlyDayDate;//最新经期日期
    private Button mOk;
    private TextView mNoSet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_woman_info);
        initView();
    }

    /**
     * Only the confirm and skip views get click listeners, and the three info text views are just
     * looked up.
     */
    private void initView() {
        mMenstruationLastDayNum = findViewById(R.id.menstruation_last_dayNum);
        mMenstruationIntervalDayNum = findViewById(R.id.menstruation_interval_dayNum);
        mMenstruationRecentlyDayDate = findViewById(R.id.menstruation_recently_dayDate);
        mOk = findViewById(R.id.ok);
        mNoSet = findViewById(R.id.noSet);
        mOk.setOnClickListener(this);
        mNoSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

}
