/*
 * Lists ten push-screen title string ids in fixed order. Arrays.asList yields a fixed-size list
 * backed by an array, so add or remove throws UnsupportedOperationException, while set replaces an
 * entry in place.
 */
package com.obveria.imfit.util;

import com.obveria.imfit.R;

import java.util.Arrays;
import java.util.List;

public class PushRIDUtil {
    public static List<Integer> allTitle = Arrays.asList(
            R.string.fragment_push_new_update
            , R.string.fragment_push_series_album
            , R.string.fragment_push_series_simplicity
            , R.string.fragment_push_series_festival
            , R.string.fragment_push_series_movement
            , R.string.fragment_push_series_astronaut
            , R.string.fragment_push_mechanical
            , R.string.fragment_push_science_fiction
            , R.string.fragment_push_colorful
            , R.string.fragment_push_constellation);
}
