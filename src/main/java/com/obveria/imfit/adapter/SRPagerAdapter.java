/*
 * Chooses the tabs of a sport record screen from sportMode, deviceType and the bundle's isGPSData
 * flag. The pages come from trajectory, summary and details fragments, and every fragment receives
 * the same bundle. The choice is made once in the constructor, where each branch returns early so
 * later checks cannot overwrite it. Title and fragment arrays stay the same length and are indexed
 * in parallel.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obveria.imfit.R;
import com.obveria.imfit.fragment.sports.record.DetailsFragment;
import com.obveria.imfit.fragment.sports.record.SummaryFragment;
import com.obveria.imfit.fragment.sports.record.TrajectoryFragment;
import com.obveria.imfit.util.LogUtils;

public class SRPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;


    private int[] TAB_TITLES = null;

    private Fragment[] fragments = null;

    public SRPagerAdapter(Context context, FragmentManager fm, Bundle bundle, String deviceType, String sportMode) {
        // Only the visible page moves to RESUMED; the other pages stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        // Built before the branches, so it exists even when a branch leaves it off the tab list.
        TrajectoryFragment trajectoryFragment = TrajectoryFragment.newInstance(bundle);
        // Bundle.getBoolean returns false for a missing key, so a bundle without isGPSData falls
        // into the summary-only cases below.
        boolean isGPSData = bundle.getBoolean("isGPSData");

        Log.d("gy", "SRPagerAdapter deviceType: " + deviceType + ", sportMode: " + sportMode + ", isGPSData: " + isGPSData);

        // Modes 0 to 2 show three tabs unless deviceType is "1". That drops details and, without
        // GPS data, the trajectory too. For sportMode "1", deviceType "1" and isGPSData false, the
        // only tab is the summary.
        if (sportMode.equals("0") || sportMode.equals("1") || sportMode.equals("2")) {
            TAB_TITLES = new int[]{R.string.sports_detail_tab_1, R.string.sports_detail_tab_2, R.string.sports_detail_tab_3};
            fragments = new Fragment[]{trajectoryFragment, SummaryFragment.newInstance(bundle), DetailsFragment.newInstance(bundle)};

            if (deviceType.equals("1")) {
                TAB_TITLES = new int[]{R.string.sports_detail_tab_1, R.string.sports_detail_tab_2};
                fragments = new Fragment[]{trajectoryFragment, SummaryFragment.newInstance(bundle)};

                if (!isGPSData) {
                    TAB_TITLES = new int[]{R.string.sports_detail_tab_2};
                    fragments = new Fragment[]{SummaryFragment.newInstance(bundle)};
                }
            }

            return;
        }

        // Modes 3, 4 and 7 show trajectory and summary, or summary alone without GPS data,
        // whatever the deviceType.
        if (sportMode.equals("3")) {
            TAB_TITLES = new int[]{R.string.sports_detail_tab_1, R.string.sports_detail_tab_2};
            fragments = new Fragment[]{trajectoryFragment, SummaryFragment.newInstance(bundle)};

            if (!isGPSData) {
                TAB_TITLES = new int[]{R.string.sports_detail_tab_2};
                fragments = new Fragment[]{SummaryFragment.newInstance(bundle)};
            }
            return;
        }

        if (sportMode.equals("4")) {
            TAB_TITLES = new int[]{R.string.sports_detail_tab_1, R.string.sports_detail_tab_2};
            fragments = new Fragment[]{trajectoryFragment, SummaryFragment.newInstance(bundle)};

            if (!isGPSData) {
                TAB_TITLES = new int[]{R.string.sports_detail_tab_2};
                fragments = new Fragment[]{SummaryFragment.newInstance(bundle)};
            }
            return;
        }

        if (sportMode.equals("7")) {
            TAB_TITLES = new int[]{R.string.sports_detail_tab_1, R.string.sports_detail_tab_2};
            fragments = new Fragment[]{trajectoryFragment, SummaryFragment.newInstance(bundle)};

            if (!isGPSData) {
                TAB_TITLES = new int[]{R.string.sports_detail_tab_2};
                fragments = new Fragment[]{SummaryFragment.newInstance(bundle)};
            }
            return;
        }

        // Any other mode is logged and then gets all three tabs.
        LogUtils.e("gy", "sportMode: " + sportMode);

        TAB_TITLES = new int[]{R.string.sports_detail_tab_1, R.string.sports_detail_tab_2, R.string.sports_detail_tab_3};
        fragments = new Fragment[]{trajectoryFragment, SummaryFragment.newInstance(bundle), DetailsFragment.newInstance(bundle)};



    }

    /**
     * Returns the prebuilt fragment. FragmentPagerAdapter calls this only when its FragmentManager
     * has no fragment for the page.
     */
    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    /**
     * Between 1 and 3, depending on the branch the constructor took.
     */
    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }
}
