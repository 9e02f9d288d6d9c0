package com.obveria.imfit.view.guideviewpage;

import androidx.cardview.widget.CardView;

/**
 * A pager adapter whose pages are cards, for ShadowTransformer: the card on a page (null while
 * that page is not instantiated) and the elevation cards rest at.
 */
public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
