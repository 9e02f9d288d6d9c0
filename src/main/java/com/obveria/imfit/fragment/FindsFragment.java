/*
 * Hosts the find screen as four tabbed pages in a ViewPager: push, game, music and theme
 * fragments. That order is shared by the page array and the tab titles. onCreateView creates the
 * children, wires the pager adapter and tab strip, then attaches a tab listener. tabPosition
 * records the current page, so that onResume and tab events ask the matching child to refresh.
 * Destroying the fragment cancels OkGo requests tagged with it.
 */
package com.obveria.imfit.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.obveria.imfit.R;
import com.obveria.imfit.adapter.FindsPagerAdapter;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.fragment.finds.GameFragment;
import com.obveria.imfit.fragment.finds.MusicFragment;
import com.obveria.imfit.fragment.finds.PushFragment;
import com.obveria.imfit.fragment.finds.ThemeFragment;
import com.obveria.imfit.util.LogUtils;

public class FindsFragment extends BaseFragment {
    private MusicFragment musicFragment;
    private GameFragment gameFragment;
    private ThemeFragment themeFragment;
    private PushFragment pushFragment;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TabLayout mTabs;
    private ViewPager mViewPager;

    private String mParam1;
    private String mParam2;
    /**
     * Index of the current page in the initData order: 0 push, 1 game, 2 music, 3 theme. It starts
     * at 0, so a resume before any tab change refreshes the push page.
     */
    private int tabPosition = 0;//0 ,1, 2, 3

    public FindsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FindsFragment.
     */
    public static FindsFragment newInstance(String param1, String param2) {
        FindsFragment fragment = new FindsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the empty constructor instead of
        // newInstance, leaving both parameters null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_finds, container, false);
        // The order matters: initData reads the children and views set by initView, and
        // setSelectedTab needs mTabs already found.
        initView(view);
        initData();
        setSelectedTab();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("gy", "当前 tab Position: " + tabPosition);
        // 0 ,1,  2, 3
        if (tabPosition == 0) {
            if (pushFragment != null) {
                pushFragment.setRefreshing();//执行刷新
            }
        } else if (tabPosition == 1) {
            if (gameFragment != null) {
                gameFragment.setRefreshing();//执行刷新
            }
        } else if (tabPosition == 2) {
            if (musicFragment != null) {
                musicFragment.setRefreshing();//执行刷新
            }
        } else if (tabPosition == 3) {
            if (themeFragment != null) {
                themeFragment.setRefreshing();//执行刷新
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this fragment, so none of them completes after it is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    public void initView(View view) {
        mTabs = (TabLayout) view.findViewById(R.id.tabs);
        mViewPager = view.findViewById(R.id.view_pager);
        // New child instances are created on each view creation with fixed arguments; these
        // references are what the tab handlers call setRefreshing on.
        pushFragment = PushFragment.newInstance("1", "2");
        gameFragment = GameFragment.newInstance("1", "2");
        musicFragment = MusicFragment.newInstance("1", "2");
        themeFragment = ThemeFragment.newInstance("1", "2");
    }

    public void initData() {

        int[] tabTitleIds = new int[]{
                R.string.find_tab_1,
                R.string.find_tab_5,
                R.string.find_tab_3,
                R.string.find_tab_4};
        Fragment[] fragments = new Fragment[]{pushFragment, gameFragment, musicFragment, themeFragment};
        // isAdded is normally true during onCreateView; if it is false, the pager gets no adapter
        // and the tab strip is not linked.
        if (isAdded()) {
            // The child fragment manager makes the four pages children of this fragment, so they
            // follow its lifecycle.
            FindsPagerAdapter mFindsPagerAdapter = new FindsPagerAdapter(getActivity(), getChildFragmentManager(), fragments, tabTitleIds);
            mViewPager.setAdapter(mFindsPagerAdapter);
            // Linking the tabs to the pager means a tab tap moves the page and a swipe moves the
            // selected tab.
            mTabs.setupWithViewPager(mViewPager);

        }

    }

    private void setSelectedTab() {
        // Changing pages fires onTabSelected, which refreshes the new page. Tapping the current
        // tab again fires onTabReselected, which refreshes it too but does not store the position.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.i("gy", "选中 tab Position: " + tab.getPosition());
                tabPosition = tab.getPosition();
                // 0 ,1,  2, 3
                if (tabPosition == 0) {
                    if (pushFragment != null) {
                        pushFragment.setRefreshing();//执行刷新
                    }
                } else if (tabPosition == 1) {
                    if (gameFragment != null) {
                        gameFragment.setRefreshing();//执行刷新
                    }
                } else if (tabPosition == 2) {
                    if (musicFragment != null) {
                        musicFragment.setRefreshing();//执行刷新
                    }
                } else if (tabPosition == 3) {
                    if (themeFragment != null) {
                        themeFragment.setRefreshing();//执行刷新
                    }
                }
                // The application's findsTabs array needs at least four slots; each write puts the
                // position into its own slot, so selecting tab 2 stores 2 at index 2.
                SmuuApplication.getApplication().findsTabs[tabPosition] = tabPosition;//存储 tabs 位置
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.d("gy", "onTabReselected tab Position: " + tab.getPosition());
                tabPosition = tab.getPosition();
                // 0 ,1,  2, 3
                if (tabPosition == 0) {
                    if (pushFragment != null) {
                        pushFragment.setRefreshing();//执行刷新
                    }
                } else if (tabPosition == 1) {
                    if (gameFragment != null) {
                        gameFragment.setRefreshing();//执行刷新
                    }
                } else if (tabPosition == 2) {
                    if (musicFragment != null) {
                        musicFragment.setRefreshing();//执行刷新
                    }
                } else if (tabPosition == 3) {
                    if (themeFragment != null) {
                        themeFragment.setRefreshing();//执行刷新
                    }
                }
            }
        });
    }


}
