package com.obveria.imfit.view.guideviewpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.obveria.imfit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pages as cards (layout item_guidel): each shows its item's pictures with a back and a next
 * button. A button press is reported with the page, its item and type 0 for back, 1 for next.
 */
public class GuideCardPagerAdapter extends PagerAdapter implements CardAdapter {

    public interface OnClickListener {
        void guideAdapterOnClick(int position, GuideCardItem item, View view, int type);
    }

    private final Context context;
    private final int layoutRes;
    private final List<CardView> mViews = new ArrayList<>();
    private final List<GuideCardItem> mData = new ArrayList<>();
    private float mBaseElevation;
    private OnClickListener mOnClickListener;

    public GuideCardPagerAdapter(Context context) {
        this(context, R.layout.item_guidel);
    }

    GuideCardPagerAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void addCardItem(GuideCardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(layoutRes, container, false);
        container.addView(view);
        final GuideCardItem item = mData.get(position);
        ImageView bg = view.findViewById(R.id.bg_img);
        ImageView img = view.findViewById(R.id.img);
        bg.setImageResource(item.getBgResource());
        img.setImageResource(item.getImgResource());
        view.findViewById(R.id.back).setOnClickListener(v -> click(position, item, v, 0));
        view.findViewById(R.id.next).setOnClickListener(v -> click(position, item, v, 1));

        CardView cardView = view.findViewById(R.id.cardView);
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    private void click(int position, GuideCardItem item, View view, int type) {
        if (mOnClickListener != null) {
            mOnClickListener.guideAdapterOnClick(position, item, view, type);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }
}
