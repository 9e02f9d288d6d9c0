/*
 * Lets the user pick how long the device screen stays lit: 5, 15 or 30 seconds, or one minute.
 * Four check boxes act as a single choice. On open, the screen checks the box for the stored
 * value, registers a listener for the device's GET_24 reply and then sends cmdGet24, so the reply
 * updates both the boxes and the stored time. A user tap sends the new value with cmdSet23 and
 * stores it, and a tap that unchecks the current box is undone.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.bluetooth.BlueUtil.SmuuBluetoothManager;

public class ScreenQuenchingSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    TextView[] textViews = new TextView[4];
    CheckBox[] checkBoxes = new CheckBox[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_quenching_set);
        initTitleBarView();
        initView();
        initData();
    }

    private void initView(){
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_device_time_light_set);

        textViews[0] = findViewById(R.id.title_s_5);
        textViews[0].setText(5+""+getString(R.string.fragment_device_time_light_s));
        textViews[1] = findViewById(R.id.title_s_15);
        textViews[1].setText(15+""+getString(R.string.fragment_device_time_light_s));
        textViews[2] = findViewById(R.id.title_s_30);
        textViews[2].setText(30+""+getString(R.string.fragment_device_time_light_s));
        textViews[3] = findViewById(R.id.title_s_60);
        textViews[3].setText(1+""+getString(R.string.activity_sleep_time_mm));

        checkBoxes[0] = findViewById(R.id.check_5);
        checkBoxes[1] = findViewById(R.id.check_15);
        checkBoxes[2] = findViewById(R.id.check_30);
        checkBoxes[3] = findViewById(R.id.check_60);

        for (CheckBox check : checkBoxes){
            check.setOnCheckedChangeListener(this);
        }

        // The stored value is shown first; the device reply in initData may replace it.
        setCheck(SmuuApplication.getApplication().getScreenQuenchingTime());
    }

    private void initData(){
        // The listener is set before cmdGet24 is sent so the reply is not missed. Data that is not
        // a number throws inside the try, is printed, and leaves the boxes and the stored time
        // unchanged.
        SmuuBluetoothManager.getSmuuBluetoothManger().setOnUpdateSyncDataGets((action, data)->{
            if (action.equals(SmuuBluetoothManager.SMUU_DATA_GET_24)) {
                try {
                    int time = Integer.parseInt(data);
                    setCheck(time);
                    SmuuApplication.getApplication().setScreenQuenchingTime(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        SmuuBluetoothManager.getSmuuBluetoothManger().cmdGet24();
    }

    private void setCheck(int time) {
        // Any value other than 5, 15 or 30 falls to the last box: 60 and 10 both give index 3,
        // which is labelled one minute.
        int index = time == 5 ? 0 : time == 15 ? 1 :time == 30 ? 2:3;
        for (int i=0;i<checkBoxes.length;i++){
            checkBoxes[i].setChecked(i == index);
        }

    }

    @Override
    public void onClick(View v) {
        if(v == mLeft) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setChecked calls in setCheck and below also fire this listener. Because those boxes
        // are not pressed, this check stops them from sending commands or starting loops.
        if (!buttonView.isPressed()){
            return;
        }
        for (int i=0;i<checkBoxes.length;i++){
            // A user uncheck is turned back into a checked state 200 ms later, so one box always
            // stays selected and no command is sent.
            if (!isChecked){
                //不允许取消选中,延迟恢复选中状态
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        buttonView.setChecked(true);
                    }
                }, 200);
            }else {
                // The other boxes are cleared in code; their own callbacks return early because
                // they are not pressed.
                if (buttonView != checkBoxes[i]){
                    checkBoxes[i].setChecked(false);
                    continue;
                }
                //切换选中的
                int time = i == 0? 5 :i == 1? 15 :i == 2? 30 :60;
                SmuuBluetoothManager.getSmuuBluetoothManger().cmdSet23(time);
                SmuuApplication.getApplication().setScreenQuenchingTime(time);
            }
        }
    }
}
