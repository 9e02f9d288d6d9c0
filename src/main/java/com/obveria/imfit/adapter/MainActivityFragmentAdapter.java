package com.obveria.imfit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yinglan.alphatabs.AlphaTabsIndicator;

import java.util.List;

/**
 * The main screen's pages, one per fragment in the given order. As a page change listener on the
 * pager it keeps the bottom tab indicator on the page shown.
 */
public class MainActivityFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final AlphaTabsIndicator mAlphaTabsIndicator;
    private final List<Fragment> mFragments;

    public MainActivityFragmentAdapter(FragmentManager fm, AlphaTabsIndicator alphaTabsIndicator, List<Fragment> fragments) {
        super(fm);
        this.mAlphaTabsIndicator = alphaTabsIndicator;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mAlphaTabsIndicator.setTabCurrenItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
