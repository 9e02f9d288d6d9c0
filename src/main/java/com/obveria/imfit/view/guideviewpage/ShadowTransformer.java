package com.obveria.imfit.view.guideviewpage;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Lifts the card being swiped to: while the pager scrolls, the card leaving sinks to its base
 * elevation and the one arriving rises to the full elevation; with scaling on it also grows to
 * 1.1 times its size.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE = 0.1f;

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        if (mAdapter.getCount() == 0) {
            return;
        }
        CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
        if (current != null) {
            float scale = enable ? 1 + SCALE : 1;
            current.animate().scaleX(scale).scaleY(scale);
        }
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mAdapter.getCount();
        if (position >= count) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        float lift = base * (CardAdapter.MAX_ELEVATION_FACTOR - 1);
        setCard(mAdapter.getCardViewAt(position), base + lift * (1 - positionOffset), 1 - positionOffset);
        if (position + 1 < count) {
            setCard(mAdapter.getCardViewAt(position + 1), base + lift * positionOffset, positionOffset);
        }
    }

    private void setCard(CardView card, float elevation, float share) {
        if (card == null) {
            return;
        }
        card.setCardElevation(elevation);
        if (mScalingEnabled) {
            card.setScaleX(1 + SCALE * share);
            card.setScaleY(1 + SCALE * share);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
