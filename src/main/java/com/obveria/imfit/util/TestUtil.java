/*
 * Offers one static method that takes a context and a list of diving records.
 */
package com.obveria.imfit.util;

import android.content.Context;

import com.obveria.imfit.en.DivingEn;

import java.util.List;

public class TestUtil {
    public static void createDiving(Context context, List<DivingEn> divingData){
    }
}
