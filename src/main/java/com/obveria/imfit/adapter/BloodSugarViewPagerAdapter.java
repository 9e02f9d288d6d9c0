/*
 * Pages through caller-supplied views, wrapping each in a new CardView when the pager instantiates
 * that page, and exposes the live cards through CardAdapter. The lists views and itemViewList run
 * in parallel. addCardItem appends to both, instantiateItem fills the card slot, and destroyItem
 * sets it back to null. So getCardViewAt returns null for a page that is not currently
 * instantiated.
 */
package com.obveria.imfit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.obveria.imfit.view.guideviewpage.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarViewPagerAdapter extends PagerAdapter implements CardAdapter {

    private Context context;
    private List<CardView> views;
    private List<View> itemViewList;
    private float mBaseElevation;

    public BloodSugarViewPagerAdapter(Context context) {
        this.context = context;
        views = new ArrayList<>();
        itemViewList = new ArrayList<>();
    }

    /**
     * The card slot stays null until the pager instantiates this page.
     */
    public void addCardItem(View list) {
        views.add(null);
        itemViewList.add(list);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return itemViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the CardView itself, so identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardView cardView = new CardView(context);
        cardView.removeAllViews();
        // The content view can still be attached to an older card. Android refuses to add a view
        // that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) itemViewList.get(position).getParent();
        if (parent != null) {
            parent.removeView(itemViewList.get(position));
        }
        cardView.addView(itemViewList.get(position));
        container.addView(cardView);
        // The base elevation is read once, from the first card created, and then stays fixed. Max
        // elevation is 8 times it, so a base of 2 gives 16.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * 8.0F);
        views.set(position, cardView);
        return cardView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        views.set(position, null);
    }
}
