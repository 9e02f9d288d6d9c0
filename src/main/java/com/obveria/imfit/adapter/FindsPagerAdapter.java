/*
 * Supplies fixed, already created fragments to a ViewPager, with page titles taken from string
 * resource ids. Titles get a monospace span unless the system language string contains "zh". Once
 * created, fragments stay attached, because page removal is ignored.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obveria.imfit.util.SystemUtil;

public class FindsPagerAdapter extends FragmentPagerAdapter {


    private final Context mContext;
    /**
     * Must hold at least as many fragments as there are titles, since the page count comes from
     * the titles.
     */
    private Fragment[] mFragments;
    private int[] tabTitles;

    public FindsPagerAdapter(Context context, FragmentManager fm, Fragment[] mFragments, int[] titles) {
        super(fm);
        this.mContext = context;
        this.mFragments = mFragments;
        this.tabTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return mFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The catch returns the plain string, so a failure in the language check or the span still
        // yields a title.
        try {
            if (SystemUtil.getSystemLanguage().contains("zh")) {
                return mContext.getResources().getString(tabTitles[position]);
            } else {
                CharSequence source = mContext.getResources().getString(tabTitles[position]);
                TypefaceSpan typefaceSpan = new TypefaceSpan(Typeface.MONOSPACE);
                Spannable spannable = new SpannableString(source);
                spannable.setSpan(typefaceSpan, 0, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return mContext.getResources().getString(tabTitles[position]);
        }
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, not the fragment array.
        return tabTitles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    /**
     * super.destroyItem is not called, so FragmentPagerAdapter never detaches the fragment and its
     * view stays alive off screen.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的 Fragment
    }
}
