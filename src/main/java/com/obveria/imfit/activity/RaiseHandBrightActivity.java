/*
 * Lets the user set a start time, an end time and an on/off switch for the band's raise-to-wake
 * screen. initView restores saved settings from the application as "start|end|flag", and each time
 * is picked with an hour-minute wheel that rejects an end earlier than the start. Toggling the
 * switch by hand, or picking a time when both times were already set, stores the same string and
 * sends it to the band through cmdSet80.
 */
package com.obveria.imfit.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SimpleDateFormatUtil;

import java.util.Date;

/**
 * desc : 举手亮屏
 */
public class RaiseHandBrightActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private Switch mSwitchBtn;
    private TextView mStartTime;
    private RelativeLayout mStartTimeLayout;
    private TextView mEndTime;
    private RelativeLayout mEndTimeLayout;

    /**
     * Hour and minute last picked for each end; an hour of 0 is treated as not yet chosen, both
     * for reloading from the text and for skipping the order check.
     */
    private int startTime_h = 0;
    private int endTime_h = 0;
    private int startTime_m = 0;
    private int endTime_m = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_raise_hand_bright);
        initTitleBarView();
        initView();
    }


    @Override
    public void onClick(View view) {
        if (view == mLeft) {
            finish();
        } else if (view == mStartTimeLayout) {
            setTime(mStartTime);
        } else if (view == mEndTimeLayout) {
            setTime(mEndTime);
        }
    }

    private void initView() {

        setLeftImg(R.drawable.ic_back);
        mLeft.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.fragment_device_raise_your_hand_wake_up_screen);

        mSwitchBtn = (Switch) findViewById(R.id.switchBtn);
        mStartTime = (TextView) findViewById(R.id.startTime);
        mStartTimeLayout = (RelativeLayout) findViewById(R.id.startTimeLayout);
        mEndTime = (TextView) findViewById(R.id.endTime);
        mEndTimeLayout = (RelativeLayout) findViewById(R.id.endTimeLayout);

        mSwitchBtn.setOnCheckedChangeListener(this);
        mStartTimeLayout.setOnClickListener(this::onClick);
        mEndTimeLayout.setOnClickListener(this::onClick);

        // Stored form is "start|end|flag", e.g. "08:00|22:00|1": pipes become commas, the parts
        // fill the two times, and any flag other than "0" turns the switch on. An empty string
        // leaves the views blank.
        String raiseHandType2 = SmuuApplication.getApplication().getRaiseHandType2();
        if (!raiseHandType2.equals("")) {
            raiseHandType2 = raiseHandType2.replace("|", ",");
            String[] str = raiseHandType2.split(",");
            mStartTime.setText(str[0]);
            mEndTime.setText(str[1]);
            mSwitchBtn.setChecked(!str[2].equals("0"));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only user presses get through; setChecked from initView or from sendCmd's reset also
        // fires this listener and would otherwise send a command.
        if (!compoundButton.isPressed()) {
            return;
        }
        sendCmd(compoundButton, b);
    }


    /**
     * 发送蓝牙数据指令  （8-0）
     */
    public void sendCmd(CompoundButton compoundButton, boolean b) {
        // Both times must be set; otherwise a toast shows and the switch is forced off, which is
        // not a press and so sends nothing. The stored string and the command use the same trimmed
        // times and 1/0 flag, so initView restores exactly what was sent.
        String startTime = mStartTime.getText().toString().trim();
        String endTime = mEndTime.getText().toString().trim();


        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            showToast(R.string.activity_raise_hand_bright_toast_set_time);
            compoundButton.setChecked(false);
            return;
        }

        //8.0 举手亮屏设置时间段  指令发送和保存的时间数据保持一致
        SmuuApplication.getApplication().setRaiseHandType2(startTime + "|" + endTime + "|" + (b ? 1 : 0));
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet80(startTime, endTime, b ? 1 : 0);

    }




    /**
     * 时间选择 设置数据
     */
    public TimePickerView setTime(TextView t) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked time is formatted "HH:mm" and split into hour and minute for the
                // field being edited.
                try {
                    String dateN = SimpleDateFormatUtil.HHmm().format(date);
                    String[] split = dateN.split(":");
                    int h = Integer.parseInt(split[0]);
                    int m = Integer.parseInt(split[1]);

                    if (t == mStartTime) {
                        startTime_h = h;
                        startTime_m = m;
                    } else if (t == mEndTime) {
                        endTime_h = h;
                        endTime_m = m;
                    }
                    // These texts are read before t is updated, so they still hold the previous
                    // values.
                    String startTime = mStartTime.getText().toString().trim();
                    String endTime = mEndTime.getText().toString().trim();

                    // If the opposite end has text but its hour field is still 0, for instance
                    // after a restore in initView, it is reloaded from the text so the comparison
                    // below can use it.
                    if (t == mEndTime && !TextUtils.isEmpty(startTime) && startTime_h == 0) {
                        String[] split2 = startTime.split(":");
                        startTime_h = Integer.parseInt(split2[0]);
                        startTime_m = Integer.parseInt(split2[1]);
                    }
                    if (t == mStartTime && !TextUtils.isEmpty(endTime) && endTime_h == 0) {
                        String[] split2 = endTime.split(":");
                        endTime_h = Integer.parseInt(split2[0]);
                        endTime_m = Integer.parseInt(split2[1]);
                    }

                    // Order check when the other end is known: the end must not be earlier than
                    // the start, and equal times pass. Picking a start of 09:30 against an end of
                    // 08:00 fails; the toast shows, the picked hour is reset to 0 and the text
                    // stays as it was.
                    if (endTime_h != 0 && t == mStartTime) {
                        if (endTime_h < startTime_h || (endTime_h == startTime_h && endTime_m < startTime_m)) {
                            showToast(R.string.activity_raise_hand_bright_toast_set_time_point1);
                            startTime_h = 0;
                            return;
                        }

                    } else if (startTime_h != 0 && t == mEndTime) {
                        if (endTime_h < startTime_h || (endTime_h == startTime_h && endTime_m < startTime_m)) {
                            showToast(R.string.activity_raise_hand_bright_toast_set_time_point2);
                            endTime_h = 0;
                            return;
                        }
                    }

                    // The command goes out only when both texts held a time before this pick,
                    // using the switch's current state.
                    t.setText(dateN);

                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        sendCmd(mSwitchBtn, mSwitchBtn.isChecked());
                    }
                } catch (Exception ex) {
                    // Any parse error is logged and leaves the views unchanged.
                    LogUtils.e("gye", "setTime Exception: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时分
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
                .setLabel(getString(R.string.fragment_run_year), getString(R.string.fragment_run_month), getString(R.string.fragment_run_day), getString(R.string.activity_raise_hand_bright_unit_h), getString(R.string.activity_raise_hand_bright_unit_m), "")//年月日时分秒的单位
                .build();
        pvTime.show();
        return pvTime;
    }


}
