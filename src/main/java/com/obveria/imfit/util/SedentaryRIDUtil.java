/*
 * Three parallel tables for the sedentary reminder choices, read by the same index: the interval
 * as text, its title string resource and its icon drawable, with index 0 pairing "0" with the "no"
 * entries. Their order and length must match.
 */
package com.obveria.imfit.util;

import com.obveria.imfit.R;

import java.util.Arrays;
import java.util.List;

/**
 * 久坐提醒参数
 */
public class SedentaryRIDUtil {

    public static List<String> timeList = Arrays.asList("0", "30", "60", "90");
    public static int[] titleList=new int[]{
            R.string.activity_sedentary_no,
            R.string.activity_sedentary_time_30,
            R.string.activity_sedentary_time_60,
            R.string.activity_sedentary_time_90
    };
    public static List<Integer> iconList = Arrays.asList(
            R.drawable.activity_sedentary_no_image,
            R.drawable.activity_sedentary_time_30_image,
            R.drawable.activity_sedentary_time_60_image,
            R.drawable.activity_sedentary_time_90_image
    );
}
