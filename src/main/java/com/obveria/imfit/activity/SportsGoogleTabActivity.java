/*
 * Shows a titled screen with a back button, a calendar button and a tab strip bound to a
 * non-swiping pager whose pages come from SGTPagerAdapter. Before the views are built it may ask
 * for fine location access through a PermissionDialog, then through EasyPermissions with request
 * code 100. The same code ties result forwarding to the @AfterPermissionGranted re-run of
 * initRequiredPermission. The calendar button opens SportsRecordActivity.
 */
package com.obveria.imfit.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.SGTPagerAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.SystemUtil;
import com.obveria.imfit.view.NoSwipeViewPager;
import com.obveria.imfit.view.PermissionDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SportsGoogleTabActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private TabLayout mTabs;
    private NoSwipeViewPager mViewPager;

    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_google_tab);
        // initData relies on mTabs and mViewPager, which initView looks up, so the order of these
        // calls matters.
        initRequiredPermission();
        initTitleBarView();
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A permission dialog still showing is dismissed so it is not left attached to the
        // destroyed activity's window.
        if (permissionDialog != null && permissionDialog.isShowing()){
            permissionDialog.dismiss();
        }
    }

    private void initView(Bundle savedInstanceState) {

        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);

        mRight.setVisibility(View.VISIBLE);
        setRightImg(R.drawable.ic_calendar);

        mTitle.setText(R.string.activity_main_fragment_run);

        mTabs = (TabLayout) findViewById(R.id.tabs);
        mTabs.setOnClickListener(this);
        mViewPager = (NoSwipeViewPager) findViewById(R.id.view_pager);
        mViewPager.setOnClickListener(this);
        // Swiping is switched off here, before initData attaches the adapter.
        mViewPager.setCanSwipe(false);
    }

    private void initData() {
        SGTPagerAdapter fragmentAdapter = new SGTPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(fragmentAdapter);
        // Keeps up to two pages on each side of the current one alive; setupWithViewPager must
        // follow setAdapter so the tabs are built from the adapter's pages.
        mViewPager.setOffscreenPageLimit(2);
        mTabs.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View view) {
        if (view == mLeft) {

            finish();
        } else if (view == mRight) {
            // log list
            startActivity(this, SportsRecordActivity.class, Intent.FLAG_ACTIVITY_SINGLE_TOP, false);
        }
    }

    /**
     * EasyPermissions calls this again after the permission requested with code 100 is granted;
     * hasPermissions then succeeds and no dialog appears.
     */
    @AfterPermissionGranted(100)
    private void initRequiredPermission() {
        // On one device brand, with a non-empty connected-device string, no location request is
        // made at all; neither call result may be null because both are dereferenced directly.
        if (SystemUtil.getDeviceBrand().equalsIgnoreCase("nubia") && !SmuuApplication.getApplication().getConnectDevice().equals("")) {
            return;
        }
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            permissionDialog = PermissionDialog.show(
                    this,
                    R.string.permissions_map_title, R.string.permissions_map_text,
                    (dialog, view, pos, which) -> {
                        // Only which == 1 from the dialog callback triggers the system request;
                        // other values make none.
                        if (which == 1) {
                            EasyPermissions.requestPermissions(this,
                                    getString(R.string.permissions_access_location),
                                    100, perms);
                        }
                    },
                    0
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int index, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(index, permissions, grantResults);
        // Lets EasyPermissions dispatch to the empty granted and denied callbacks below and re-run
        // the annotated method when all is granted.
        EasyPermissions.onRequestPermissionsResult(index, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int i, @NonNull List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, @NonNull List<String> list) {

    }
}
