package com.obveria.imfit.reminders;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obveria.imfit.R;
import com.obveria.imfit.activity.BaseActivity;

/**
 * Hosts the two reminder tabs in a ViewPager. The title bar's left button closes the screen.
 */
public class RemindersTabActivity extends BaseActivity {
    private TabLayout mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_reminders);
        initTitleBarView();
        initView();
    }

    private void initView() {
        mTitle.setText(R.string.fragment_device_reminders);
        mLeft.setVisibility(View.VISIBLE);
        setLeftImg(R.drawable.ic_back);


        mTabs = findViewById(R.id.tabs);

        mTabs.setOnClickListener(this);

        RemindersPagerAdapter sectionsPagerAdapter = new RemindersPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);

        // The tab labels come from the adapter's getPageTitle, so the tab count follows
        // TAB_TITLES.
        mTabs.setupWithViewPager(viewPager);
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled. Clicks on mTabs do nothing here.
        if (v == mLeft) {
            finish();
        }
    }
}
