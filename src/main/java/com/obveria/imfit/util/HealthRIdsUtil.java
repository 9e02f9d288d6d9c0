/*
 * Gives each health card, keyed by its title string resource id, an indicator background drawable,
 * a title and an inflated layout view. cardListIndicatorBgColor and cardListTitle are parallel
 * arrays, and cardListView inserts its views in the same title order, so the map's iteration order
 * lines up with array positions. cardListTitleIndex turns a title id back into a 1-based position,
 * with 0 meaning not found.
 */
package com.obveria.imfit.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.obveria.imfit.R;

import java.util.LinkedHashMap;

public class HealthRIdsUtil {
    /**
     * Entry i is the indicator background for the card titled cardListTitle[i]. Both arrays hold
     * 12 entries and must keep the same length and order; the drawable name suffixes do not follow
     * array order, so match entries by position.
     */
    public static int[] cardListIndicatorBgColor = new int[]{R.drawable.bg_health_item_main_indicator_view5, R.drawable.bg_health_item_main_indicator_view1, R.drawable.bg_health_item_main_indicator_view2
            , R.drawable.bg_health_item_main_indicator_view12, R.drawable.bg_health_item_main_indicator_view3, R.drawable.bg_health_item_main_indicator_view4
            , R.drawable.bg_health_item_main_indicator_view13, R.drawable.bg_health_item_main_indicator_view6, R.drawable.bg_health_item_main_indicator_view8, R.drawable.bg_health_item_main_indicator_view9
            , R.drawable.bg_health_item_main_indicator_view7, R.drawable.bg_health_item_main_indicator_view14};
    public static int[] cardListTitle = new int[]{R.string.activity_main_fragment_run, R.string.fragment_run_sleep, R.string.fragment_healthy_text_1, R.string.fragment_health_blood_sugar
            , R.string.fragment_healthy_text_3, R.string.fragment_healthy_text_2, R.string.fragment_healthy_text_16
            , R.string.fragment_healthy_text_0, R.string.fragment_healthy_text_14, R.string.fragment_healthy_text_15, R.string.fragment_girl_message, R.string.activity_home_health_card_title};


    /**
     * Scans every entry without breaking, so with a duplicate id the last match wins. The result
     * is 1-based: fragment_run_sleep sits at index 1 and yields 2, and an unknown id yields 0, so
     * callers must subtract 1 before indexing either array.
     */
    public static int cardListTitleIndex(int id){
        int index = 0;
        for (int i = 0; i < cardListTitle.length; i++) {
            if (id == cardListTitle[i]){
                index = i + 1;
            }
        }
        return index;
    }

    /**
     * Each call inflates a fresh set of 12 views with no parent, so each root's XML layout params
     * are not applied until the view is added to a container. The LinkedHashMap keeps insertion
     * order, which must match cardListTitle.
     */
    public static LinkedHashMap<Integer, View> cardListView(Context context) {
        LinkedHashMap<Integer, View> map = new LinkedHashMap<>();
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views5, null);
        View view2 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views1, null);
        View view3 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views2, null);
        View view4 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views10, null);
        View view5 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views3, null);
        View view6 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views4, null);
        View view7 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views6, null);
        View view8 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views8, null);
        View view9 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views9, null);
        View view10 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views7, null);
        View view11 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views11, null);
        View view12 = LayoutInflater.from(context).inflate(R.layout.item_fragment_health_card_views12, null);
        map.put(R.string.activity_main_fragment_run, view1);
        map.put(R.string.fragment_run_sleep, view2);
        map.put(R.string.fragment_healthy_text_1, view3);
        map.put(R.string.fragment_health_blood_sugar, view4);
        map.put(R.string.fragment_healthy_text_3, view5);
        map.put(R.string.fragment_healthy_text_2, view6);
        // view11 goes in seventh, not in variable-number order, because fragment_healthy_text_16
        // is the seventh title in cardListTitle.
        map.put(R.string.fragment_healthy_text_16, view11);
        map.put(R.string.fragment_healthy_text_0, view7);
        map.put(R.string.fragment_healthy_text_14, view8);
        map.put(R.string.fragment_healthy_text_15, view9);
        map.put(R.string.fragment_girl_message, view10);
        map.put(R.string.activity_home_health_card_title, view12);
        return map;
    }
}
