package com.obveria.imfit.reminders;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obveria.imfit.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class RemindersPagerAdapter extends FragmentPagerAdapter {

    /**
     * This array fixes the tab order and count. getItem passes position+1, so the first tab is
     * section 1 (device alarms) and the second is section 2.
     */
    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.activity_main_fragment_user,R.string.activity_reminders_tab_text_2};
    private final Context mContext;

    public RemindersPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return RemindersPlaceholderFragment.newInstance(position+1);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below TAB_TITLES.length.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        // Show 2 total pages.
        return TAB_TITLES.length;
    }
}
