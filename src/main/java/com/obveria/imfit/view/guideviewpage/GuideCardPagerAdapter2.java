package com.obveria.imfit.view.guideviewpage;

import android.content.Context;

import com.obveria.imfit.R;

/**
 * The same guide cards in the layout item_guidel2, whose picture fills the card (the Bluetooth
 * connection guide).
 */
public class GuideCardPagerAdapter2 extends GuideCardPagerAdapter {

    public GuideCardPagerAdapter2(Context context) {
        super(context, R.layout.item_guidel2);
    }
}
