/*
 * Supplies a single-page ViewPager holding one RunGTFragment under the first sports tab title. The
 * title and fragment arrays are built once in the constructor and indexed in parallel, so getCount
 * is always 1.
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
import com.obveria.imfit.fragment.sports.tab.RunGTFragment;

public class SGTPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;


    /**
     * Must match fragments in length, because getCount reads this array.
     */
    private int[] TAB_TITLES = null;

    private Fragment[] fragments = null;

    public SGTPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
        TAB_TITLES = new int[]{R.string.sports_tab_1};
        fragments = new Fragment[]{RunGTFragment.newInstance(null)};

    }

    /**
     * Only position 0 exists, and the same instance is returned on every call.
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
     * Delegates to FragmentPagerAdapter, which reuses an existing fragment for the page before
     * calling getItem.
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
