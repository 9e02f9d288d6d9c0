/*
 * Supplies ViewPager tab pages whose set depends on the system language. When the language string
 * contains "zh", there are two pages, RunGDTFragment and FitnessFragment. Otherwise RunGDTFragment
 * is the only page. Titles and fragments are built once in the constructor and indexed in parallel
 * by position.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obveria.imfit.R;
import com.obveria.imfit.fragment.sports.tab.FitnessFragment;
import com.obveria.imfit.fragment.sports.tab.RunGDTFragment;
import com.obveria.imfit.util.SystemUtil;

public class SGDTPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;


    /**
     * Must stay the same length as fragments, because getCount reads this array while getItem
     * indexes fragments.
     */
    private int[] TAB_TITLES = null;

    private Fragment[] fragments = null;

    public SGDTPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;

        String systemLanguage = SystemUtil.getSystemLanguage();
        boolean zh = false;
        // A plain substring check, so "zh", "zh-CN" and "zh_TW" all select the two-page set.
        if (systemLanguage.contains("zh")) {
            zh = true;
        } else {
            zh = false;
        }
        if (zh) {
            TAB_TITLES = new int[]{R.string.sports_tab_1, R.string.sports_tab_2};
            fragments = new Fragment[]{
                    RunGDTFragment.newInstance(null),
                    FitnessFragment.newInstance(null)
            };
        } else {
            TAB_TITLES = new int[]{R.string.sports_tab_1};
            fragments = new Fragment[]{
                    RunGDTFragment.newInstance(null)
            };
        }

    }

    /**
     * Returns the instance built in the constructor rather than a new one. FragmentPagerAdapter
     * calls this only when its FragmentManager has no fragment for the page yet.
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

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    /**
     * Only delegates to FragmentPagerAdapter, which reuses a fragment already held for this page
     * before falling back to getItem.
     */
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
