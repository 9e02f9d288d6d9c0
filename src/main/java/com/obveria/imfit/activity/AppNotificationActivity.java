/*
 * Shows a list of notification switches and a card that asks the user to turn on the app's own
 * notifications. Each switch change first checks three things in order: notification-listener
 * access, the connected device model code, and runtime permissions for the first three rows. When
 * a check fails, the switch is flipped back. Switch states are saved per index through
 * SmuuApplication, and index 0 acts as a master switch over all the others. Settings screens
 * return through onActivityResult with codes 1111 and 1112, and the notification permission
 * request returns through onRequestPermissionsResult with code 200.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.obveria.imfit.R;
import com.obveria.imfit.adapter.AppNotificationAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.service.notification.NotificationReceiver18;
import com.obveria.imfit.util.AppNotificationRIDUtil;
import com.obveria.imfit.util.ImfitPermissionsUtil;
import com.obveria.imfit.util.LogUtils;
import com.obveria.imfit.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class AppNotificationActivity extends BaseActivity {
    private TextView mNoPoint, mOpen;
    private CardView mCardView;
    private ListView mListview;
    private String className;
    /**
     * Device model code read in initData, before the dialog or any switch handler uses it; "2017"
     * turns the dialog text and every switch change into a not-supported path.
     */
    public String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_notification);
        //初始化控件
        initTitleBarView();
        initView();
        //初始化数据
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("gy_view","AppNotificationActivity requestCode: "+requestCode);
        // Code 1111 is handled as a return from the notification-listener settings screen, and
        // 1112 as a return from this app's notification settings.
        switch (requestCode) {
            case 1111:
                if (SystemUtil.isNotificationListenerEnabled(this)){
                    startService(new Intent(this, NotificationReceiver18.class));
                    // When listener access is now on, model "1021" closes the screen right away;
                    // other models go on to re-check the app-level notification card.
                    if (SmuuApplication.getApplication().getDeviceModel("code").equals("1021")){
                        finish();
                    }else {
                        if (!SystemUtil.isNotificationEnabledForApp(this)) {
                            if (SmuuApplication.getApplication().getOpenNotificationSettingsForAppState()==0){
                                mCardView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // smuuService may be null here, so the notification refresh is skipped
                            // rather than failing.
                            if (smuuService != null) {
                                smuuService.initNotifys(2);
                            }
                            SmuuApplication.getApplication().setOpenNotificationSettingsForAppState(1);
                            mCardView.setVisibility(View.GONE);
                        }
                    }

                }

                break;

            case 1112:
                if (SystemUtil.isNotificationEnabledForApp(this)) {
                    if (smuuService != null) {
                        smuuService.initNotifys(2);
                    }
                    mCardView.setVisibility(View.GONE);
                }
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 200, the POST_NOTIFICATIONS request from onClick, is acted on here, and only
        // the first grant result is read.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (smuuService != null) {
                    smuuService.initNotifys(2);
                }
                mCardView.setVisibility(View.GONE);
            }
        }

    }
    @Override
    public void onClick(View v) {
        if (v == mLeft) {
            this.finish();
        } else if (v == mNoPoint) {
            SmuuApplication.getApplication().setOpenNotificationSettingsForAppState(1);
            mCardView.setVisibility(View.GONE);

        } else if (v == mOpen) {
            // SDK above 32 means Android 13 or later, where posting notifications needs a runtime
            // permission. If that permission is already granted, the click does nothing.
            if (Build.VERSION.SDK_INT>32){
                int requesPermission = ContextCompat.checkSelfPermission(AppNotificationActivity.this, Manifest.permission.POST_NOTIFICATIONS);
                if (requesPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 200);
                }
            }else {
                SystemUtil.openNotificationSettingsForApp(AppNotificationActivity.this);
            }

        }
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);
        mTitle.setText(R.string.activity_set_app_notie);
        mListview = findViewById(R.id.listview);
        mCardView = findViewById(R.id.cardView);
        mNoPoint = findViewById(R.id.noPoint);
        mOpen = findViewById(R.id.open);
        setOnClickListeners(mNoPoint, mOpen);
        // Must run after mCardView is bound above, since it sets that card's visibility.
        setNotificationEnabledForView();

    }

    private void initData() {
        code = SmuuApplication.getApplication().getDeviceModel("code");
        // The extra is only checked for null: any value makes the listener-access dialog open on
        // entry when access is off.
        className = getIntent().getStringExtra("className");
        if (!SystemUtil.isNotificationListenerEnabled(this)) {
            if (className != null) {
                shouRightUseDialog();
            }
        }
        AppNotificationAdapter appNotificationAdapter = new AppNotificationAdapter(this);
        appNotificationAdapter.setData(AppNotificationRIDUtil.appIconList);
        mListview.setAdapter(appNotificationAdapter);
        appNotificationAdapter.setOnCheckedChangeListener(new AppNotificationAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(List<Integer> models,final int position, CompoundButton buttonView) {
                if (!SystemUtil.isNotificationListenerEnabled(AppNotificationActivity.this)) {
                    shouRightUseDialog();
                    changeChecked(buttonView);
                    return;
                }
                if (code.equals("2017")) {
                    showToast(R.string.fragment_2502_not_support);
                    changeChecked(buttonView);
                    return;
                }
                // Rows 0 to 2 also need the runtime permissions; on a missing permission the
                // request is started and the switch reverts, so the user has to flip it again
                // after granting.
                if (position>=0&&position<3){
                    if (!setPermissions()){
                        changeChecked(buttonView);
                        return;
                    }
                }
                    //如果全部选中的话
                if (position == 0) {
                    if (buttonView.isChecked()) {
                            // Master switch: writes the same flag to every index from 0 to
                            // models.size()-1, itself included.
                            for (int i = 0; i < models.size(); i++) {
                                SmuuApplication.getApplication().setNotifcation(i,1);
                            }
                    } else {
                        for (int i = 0; i < models.size(); i++) {
                            SmuuApplication.getApplication().setNotifcation(i,0);
                        }
                    }
                }else {
                    if (buttonView.isChecked()) {
                        SmuuApplication.getApplication().setNotifcation(position,1);
                        // Turning on any single row also turns the master flag on if it was off.
                        if (SmuuApplication.getApplication().getNotifcation(0)==0){
                            SmuuApplication.getApplication().setNotifcation(0,1);
                        }
                    } else {
                        SmuuApplication.getApplication().setNotifcation(position,0);
                        List<Integer> indexs = new ArrayList<>();
                        // Counts the rows from 1 up whose stored flag is 0. For example, with 4
                        // rows, if rows 1, 2 and 3 are all 0, the count is 3 == 4-1, so the master
                        // is cleared too.
                        for (int i=1; i<models.size(); i++) {
                            int index = SmuuApplication.getApplication().getNotifcation(i);
                            if (index==0){
                                indexs.add(index);
                            }
                        }
                        if (indexs.size()==models.size()-1){
                          for (int i=0;i<models.size();i++){
                              SmuuApplication.getApplication().setNotifcation(i,0);
                          }
                        }
                    }
                }
               // Passes the same list back and redraws so the switches match the flags just
               // stored.
               appNotificationAdapter.setData(models);
                appNotificationAdapter.notifyDataSetChanged();

            }
        });
    }

    public void changeChecked(CompoundButton buttonView) {
        // The reset restores the switch to the state it had before it was flipped. The 600 ms
        // delay lets the toggle finish before the revert.
        final boolean previousChecked = !buttonView.isChecked();
        // The Handler binds to the calling thread's looper, which is the UI thread for switch
        // callbacks, so setChecked runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                buttonView.setChecked(previousChecked);
            }
        }, 600);
    }

    /**
     * Decides the card's visibility from the system notification state and the stored prompt
     * state.
     */
    private void setNotificationEnabledForView() {
        boolean isNotificationEnabledForApp = SystemUtil.isNotificationEnabledForApp(this);
        int visibility = View.VISIBLE;
        // Notifications are off: the card shows only while the stored state is 0; tapping mNoPoint
        // stores 1 and keeps it hidden.
        if (!isNotificationEnabledForApp) {//如果未开启
            if (SmuuApplication.getApplication().getOpenNotificationSettingsForAppState()==0){
                visibility = View.VISIBLE;
            }else {
                visibility=View.GONE;
            }

        } else {//如果已授权
            visibility = View.GONE;
            // Resetting the state to 0 lets the card show again if the user later turns
            // notifications off.
            SmuuApplication.getApplication().setOpenNotificationSettingsForAppState(0);
        }
        mCardView.setVisibility(visibility);
    }

    public void shouRightUseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dismiss listener opens the listener settings whichever way the dialog closes:
        // tapping its root view, back, or outside.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SystemUtil.openNotificationListenSettings(AppNotificationActivity.this);
            }
        });
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_app_notification_right_use, null);
        TextView desc = view.findViewById(R.id.desc);
        if (code.equals("2017")) {
            desc.setText(R.string.activity_app_notification_dialog_point2);
        }
        AlertDialog dialog = builder.setView(view).show();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        view.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //申请权限
    public boolean setPermissions() {
        // Android versions before O (API 26) use a separate permission list.
        String[] basicPermissions = ImfitPermissionsUtil.permissions4;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            basicPermissions = ImfitPermissionsUtil.permissions4_26_Before;
        }
        // Returns false as soon as the request is started, because the result arrives later; the
        // caller treats false as "revert the switch".
        if (!EasyPermissions.hasPermissions(this, basicPermissions)) {
            //请求所需要的运行时权限
            initRequiredPermission(basicPermissions, 0);
            return false;
        }
        return true;
    }

    //初始化权限
    private void initRequiredPermission(String[] permissions, int requestCode) {
        // On nubia devices with a non-empty connected device, no request is made, yet
        // setPermissions still returns false, so those rows keep reverting until the permissions
        // are held.
        if (SystemUtil.getDeviceBrand().equalsIgnoreCase("nubia") && !SmuuApplication.getApplication().getConnectDevice().equals("")){
            return;
        }
        // The rationale text is shown by EasyPermissions, and the result comes back with request
        // code 100, which onRequestPermissionsResult here passes only to super.
        EasyPermissions.requestPermissions(
                this,
                getString(R.string.permissions_calls_smss),
                100, permissions);
    }

}
