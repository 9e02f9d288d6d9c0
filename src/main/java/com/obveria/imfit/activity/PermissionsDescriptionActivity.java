/*
 * Explains permissions and offers two shortcuts: one button opens the notification listener
 * settings through SystemUtil, and the other opens SetBgTaskInfoActivity. The title bar's back
 * button closes the screen.
 */
package com.obveria.imfit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obveria.imfit.R;
import com.obveria.imfit.util.SystemUtil;

public class PermissionsDescriptionActivity extends BaseActivity implements View.OnClickListener {

    private Button mSettingsNotification;
    private Button mSettingsBackgroundTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions_description);

        initTitleBarView();

        initView();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.fragment_device_permissions_description);
        // A bare float size here is read in scaled pixels (sp).
        mTitle.setTextSize(16);
        mSettingsNotification = (Button)findViewById(R.id.settingsNotification);
        mSettingsNotification.setOnClickListener(this);
        mSettingsBackgroundTask = (Button)findViewById(R.id.settingsBackgroundTask);
        mSettingsBackgroundTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            finish();
        }else if(v == mSettingsNotification){
            SystemUtil.openNotificationListenSettings(this);
        }else if(v == mSettingsBackgroundTask){
            // When the BaseActivity helper applies it, FLAG_ACTIVITY_SINGLE_TOP reuses the info
            // screen if it is already on top instead of stacking a second copy.
            startActivity(this, SetBgTaskInfoActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        }
    }
}
