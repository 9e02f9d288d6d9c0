/*
 * Static resource ID tables for the diving screens. iconIds, titleIds and childTextIds are aligned
 * by index, so entry n of each describes the same section. For example, index 2 pairs the
 * diving_type icon and title with the six divingTypes strings.
 */
package com.obveria.imfit.util;

import com.obveria.imfit.R;

import java.util.Arrays;
import java.util.List;

public class DivingRIDUtil {


    /**
     * Arrays.asList gives fixed-size lists, so set works but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<Integer> iconIds = Arrays.asList(R.drawable.diving_mode,R.drawable.diving_entry_mode,R.drawable.diving_type,R.drawable.diving_address_type,R.drawable.diving_details);
    public static List<Integer> titleIds =Arrays.asList(R.string.activity_gd_diving_mode,R.string.activity_gd_diving_entry_mode,R.string.activity_gd_diving_type,R.string.activity_gd_diving_address_type,R.string.activity_gd_diving_details);

    public static List<Integer> divingModes = Arrays.asList(R.string.activity_gd_diving_mode_freedom_diving,R.string.activity_gd_diving_mode_hydrolung_diving);
    public static List<Integer> divingEntryModes =Arrays.asList(R.string.activity_gd_diving_entry_mode_shore_diving,R.string.activity_gd_diving_entry_mode_ship_diving);
    public static List<Integer> divingTypes = Arrays.asList(R.string.activity_gd_diving_type_1,R.string.activity_gd_diving_type_2,R.string.activity_gd_diving_type_3,R.string.activity_gd_diving_type_4,R.string.activity_gd_diving_type_5,R.string.activity_gd_diving_type_6);
    public static List<Integer> divingAddressTypes =Arrays.asList(R.string.activity_gd_diving_address_type_1,R.string.activity_gd_diving_address_type_2,R.string.activity_gd_diving_address_type_3,R.string.activity_gd_diving_address_type_4,R.string.activity_gd_diving_address_type_5);
    public static List<Integer> divingDetailsTitlesId =Arrays.asList(R.string.activity_gd_diving_details_max_depth,R.string.activity_gd_diving_details_average_depth,R.string.activity_gd_diving_details_start_time,R.string.activity_gd_diving_details_end_time,R.string.activity_gd_diving_details_time_long,R.string.activity_gd_diving_details_max_floating_speed,R.string.activity_gd_diving_details_max_dive_speed);
    /**
     * The order here must match titleIds and iconIds, because callers pair the three lists by
     * position.
     */
    public static List<List<Integer>> childTextIds =Arrays.asList(divingModes,divingEntryModes,divingTypes,divingAddressTypes,divingDetailsTitlesId);
}
