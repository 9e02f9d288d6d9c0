/*
 * Shows the detail of one sports record in tabs that cannot be swiped. It reads a record from the
 * intent bundle, sets the title from its mode code, and hands the same bundle with the device type
 * and mode to the pager adapter, which the tabs are then linked to.
 */
package com.obveria.imfit.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.SRPagerAdapter;
import com.obveria.imfit.en.SportsNumDataEn;
import com.obveria.imfit.view.NoSwipeViewPager;

public class SportsDetailActivity extends BaseActivity {
    private SRPagerAdapter sectionsPagerAdapter;
    private TabLayout mTabs;
    private NoSwipeViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_detail);
        initTitleBarView();
        initView();
        initData();
    }

    private void initView() {
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);

        mTabs = findViewById(R.id.tabs);
        mTabs.setOnClickListener(this);
        mViewPager = findViewById(R.id.view_pager);
        // With swiping turned off, pages change only through the tabs.
        mViewPager.setCanSwipe(false);
        mViewPager.setOnClickListener(this);
    }

    private void initData() {
        // Without this bundle the screen keeps its default title and has no pager content.
        Bundle bundle = getIntent().getBundleExtra("sndEn_bundle");
        if (bundle != null) {
            SportsNumDataEn sportsNumDataEn = (SportsNumDataEn) bundle.getSerializable("sndEn");
            // Mode codes other than 0 to 4 and 7, for example "5", leave the title unchanged but
            // still build the pager.
            if (sportsNumDataEn.sportMode.equals("0")) {
                mTitle.setText(R.string.activity_sports_walk);
            } else if (sportsNumDataEn.sportMode.equals("1")) {
                mTitle.setText(R.string.activity_sports_run);
            } else if (sportsNumDataEn.sportMode.equals("2")) {
                mTitle.setText(R.string.activity_sports_riding);
            } else if (sportsNumDataEn.sportMode.equals("3")) {
                mTitle.setText(R.string.activity_sports_swim);
            } else if (sportsNumDataEn.sportMode.equals("4")) {
                mTitle.setText(R.string.activity_sports_climb);
            } else if (sportsNumDataEn.sportMode.equals("7")) {
                mTitle.setText(R.string.activity_sports_triathlon);
            }

            sectionsPagerAdapter = new SRPagerAdapter(this, getSupportFragmentManager(), bundle, sportsNumDataEn.deviceType, sportsNumDataEn.sportMode);
            mViewPager.setAdapter(sectionsPagerAdapter);
            // Keeps up to two pages on each side of the current one alive, so switching tabs does
            // not rebuild them.
            mViewPager.setOffscreenPageLimit(2);
            mTabs.setupWithViewPager(mViewPager);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button reacts. Clicks forwarded from the tabs or the pager are ignored.
        if (view == mLeft) {
            finish();
        }
    }
}
