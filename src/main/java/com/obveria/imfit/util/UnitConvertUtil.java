/*
 * Converts and formats measurements (height, weight, distance, pace, speed, depth, time, air
 * pressure, temperature) for display. Most methods read the unit setting from
 * SmuuApplication.getDrinkType("device_set_unit"), where 0 means metric and any other value
 * imperial, and write the number and its unit label into two TextViews. Several also read
 * getDeviceModel("code") and truncate instead of rounding when it is "2004". Every DecimalFormat
 * uses ENGLISH symbols so that the decimal separator is '.', which matters because results are
 * parsed back with Float.parseFloat or Double.parseDouble.
 */
package com.obveria.imfit.util;

import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.en.UserEn;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UnitConvertUtil {

    /**
     * len 4 gives four places, len 2 two, and any other value one; down truncates, otherwise
     * DecimalFormat's HALF_EVEN applies: "1.25", 1, false → "1.2"; "1.29", 1, true → "1.2".
     */
    public static String numDecimalPlace(String number, int len, boolean down) {
        String pattern= len == 4 ?"0.0000" : len == 2 ? "0.00" :"0.0";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.ENGLISH));
        if (down) decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(Double.parseDouble(number));
    }
    /**
     * Only 2 or 1 places are supported here, and trailing zeros are lost in the float result:
     * 29.80 becomes 29.8.
     */
    public static float numDecimalPlace(float number, int len, boolean down) {
        String pattern= len == 2 ? "0.00" :"0.0";
        DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.ENGLISH));
        if (down) decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return Float.parseFloat(decimalFormat.format(number));
    }

    //身高单位转换
    public static String unitHeight(String height,int unit ) {
        Float fCm = Float.parseFloat(height);
        // unit 1 turns cm into inches truncated to one decimal: "180" → 70.866 → "70.8"; any other
        // unit treats the input as inches and returns raw float text of the cm value.
        if (unit == 1) {
            Float fInch = fCm / 2.54f;
            String pattern = "0.0";
            DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.ENGLISH));
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
            return decimalFormat.format(fInch);
        } else {
            return String.valueOf(fCm * 2.54f);
        }
    }

    //体重单位转换
    public static String unitWeight(String weight, int unit ) {
        Float fKg = Float.parseFloat(weight);
        // unit 1 gives pounds with factor 2.2, truncated to an int: "70" → 154.0 → "154"; unit 0
        // divides by 2.2 without formatting; other units return "".
        if (unit == 1) {
            Float fPound = fKg * 2.2f;
            return String.valueOf(fPound.intValue());
        } else if (unit == 0){
            return String.valueOf(fKg / 2.2f);
        } else {
            return "";
        }
    }

    //毫秒转时分秒
    public static String getGapTime(long time) {
        // Splits milliseconds into h:m:s without zero padding, and hours do not wrap at 24:
        // 3723000 → "1:2:3".
        long ms = time;
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long hour = ms / hh;
        long minute = (ms - hour * hh) / mi;
        long second = (ms - hour * hh - minute * mi) / ss;
        String strHour = hour + ":";
        String strMinute = minute + ":";
        String strSecond = second + "";
        String time2 = strHour+ strMinute + strSecond;
        return time2;
    }

    //秒转时分秒
    public static String getGapTime2(long time) {
        // Same layout from seconds: 3725 → hour 1, minute 62 - 60 = 2, second 3725 - 3600 - 120 =
        // 5 → "1:2:5".
        long hh = 3600;
        long mi = 60;
        long hour = time / hh;
        long minute = (time / mi) - (hour * mi);
        long second = (time - (hour * hh) - (minute * mi));
        String strHour = hour + ":";
        String strMinute = minute + ":";
        String strSecond = (second) + "";
        String time2 = strHour+ strMinute + strSecond;
        return time2;
    }

    //距离单位转换
    public static void drinkType(String num, TextView tvNum, TextView tvNumUnit) {
        // Distance is shown with two decimals, e.g. "10" → "10.00" km, or ×0.621 → "6.21" when
        // imperial.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        if (code.equals("2004")){
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }
        String drink = decimalFormat.format(Double.parseDouble(num));
        if (deviceUnit == 0) {
            tvNumUnit.setText(com.obveria.imfit.R.string.activity_target_run_km);
        } else {
            tvNumUnit.setText(com.obveria.imfit.R.string.activity_target_run_mile);
            // Formats from the raw input, not from the already formatted km text.
            drink = decimalFormat.format(Double.parseDouble(num)* 0.621);
        }
        tvNum.setText(drink);
    }

    public static void averagePace(float time, TextView tvNum, TextView tvNumUnit) {
        // Metric splits seconds into minutes and seconds: 330 → 5'30". tvNumUnit may be null, but
        // tvNum may not.
        float minute = time / 60;
        float second = time % 60;
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        if (deviceUnit == 0) {
            if (tvNumUnit != null)
            tvNumUnit.setText(com.obveria.imfit.R.string.fragment_summary_km);
        } else {
            if (tvNumUnit != null)
            tvNumUnit.setText(com.obveria.imfit.R.string.fragment_summary_km_mile);
            // Imperial scales by 1610/1000 before splitting: 330 → 531.3 → 8'51".
            minute =  (time / 1000 * 1610) / 60;
            second = (time / 1000 * 1610) % 60;
        }
        tvNum.setText((int)minute+"'"+(int)second+"\"");
    }

    public static void averagePace2(String ee, TextView tvNum, TextView tvNumUnit) {
        LogUtils.e("gy", "averagePace2 ee: "+ee);
        // Input must look like m'ss", e.g. "5'30\"" → "5,30"; without the ' separator split[1] is
        // out of range and the call throws.
        ee = ee.replace("'", ",");
        ee = ee.replace("\"", "");
        String[] split = ee.split(",");
        float minute = Float.parseFloat(split[0]);
        float second = Float.parseFloat(split[1]);
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        if (deviceUnit == 0) {
            if (tvNumUnit != null)
            tvNumUnit.setText(com.obveria.imfit.R.string.fragment_summary_km);
        } else {
            if (tvNumUnit != null)
            tvNumUnit.setText(com.obveria.imfit.R.string.fragment_summary_km_mile);
            // Imperial divides total seconds by 0.621: 330 → 531.4 → 8'51".
            float total = (minute * 60 + second) / 0.621f;
            minute = total / 60;
            second = total % 60;
        }
        tvNum.setText((int)minute+"'"+(int)second+"\"");
    }

    /**
     * Same input format as averagePace2. Imperial divides by 1.0936: 120 s → 109.7 → 1'49".
     */
    public static void averagePace3(String ee, TextView tvNum, TextView tvNumUnit) {
        LogUtils.e("gy", "averagePace3 ee: "+ee);
        ee = ee.replace("'", ",");
        ee = ee.replace("\"", "");
        String[] split = ee.split(",");
        float minute = Float.parseFloat(split[0]);
        float second = Float.parseFloat(split[1]);
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        if (deviceUnit == 0) {
            if (tvNumUnit != null)
                tvNumUnit.setText(com.obveria.imfit.R.string.activity_diving_hm);
        } else {
            if (tvNumUnit != null)
                tvNumUnit.setText(com.obveria.imfit.R.string.activity_diving_yd);
            float total = (minute * 60 + second) / 1.0936f;
            minute = total / 60;
            second = total % 60;
        }
        tvNum.setText((int)minute+"'"+(int)second+"\"");
    }

    public static void averageSpeed(float num, TextView tvNum, TextView tvNumUnit) {
        // Two decimals with HALF_EVEN; imperial multiplies by 0.621: 12.5 → 7.7625 → "7.76".
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        if (deviceUnit == 0) {
            if (tvNumUnit != null)
            tvNumUnit.setText(com.obveria.imfit.R.string.fragment_summary_km_h);
        } else {
            if (tvNumUnit != null)
            tvNumUnit.setText(com.obveria.imfit.R.string.fragment_summary_km_h_mile);
            num = num*0.621f;
        }
        tvNum.setText(decimalFormat.format(num));
    }

    public static void scaleFoot(String num, TextView tvNum, TextView tvNumUnit, boolean one) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        if (code.equals("2004")){
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }
        String net = decimalFormat.format(Double.parseDouble(num));
        if (deviceUnit == 0) {
            tvNumUnit.setText(R.string.activity_diving_m);
        } else {
            tvNumUnit.setText(R.string.activity_diving_foot);
            // Converts the already rounded metre text, so rounding happens twice: "10.5" → "10.50"
            // → 34.44 → "34.44".
            net = decimalFormat.format(Double.parseDouble(net) * 3.28);
        }
        if (one) {
            // one drops the fraction entirely: "34.44" → "34".
            net = String.valueOf((int)Double.parseDouble(net));
        }
        tvNum.setText(net);
    }

    /**
     * Returns one-decimal text with no unit label: "10" in imperial → 32.8 → "32.8".
     */
    public static String scaleFoot2(String m) {
        LogUtils.d("gy", "scaleFoot2 m: "+m);
        DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        String code = SmuuApplication.getApplication().getDeviceModel("code");
        if (code.equals("2004")){
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }
        String net;
        if (deviceUnit == 0) {
            net = decimalFormat.format((Float.parseFloat(m)));
        } else {
            net = decimalFormat.format((Float.parseFloat(m) * 3.28f));
        }
        LogUtils.i("gy", "scaleFoot2 m2: "+net);
        return net;
    }

    public static float stride() {
        // 0.6 is used when no user is loaded. Height buckets: ≤100 → 0.2, ≤120 → 0.3, ≤150 → 0.4,
        // ≤170 → 0.6, >170 → 0.65, so "175" gives 0.65; the final else is reached only by NaN.
        float ddd = 0.6f;
        UserEn userEn = SmuuApplication.getApplication().getUserEn();
        if (userEn != null) {
            float height = Float.parseFloat(userEn.height);
            if (height <= 100.0f) {
                ddd = 0.2f;
            } else if (height > 100.0f && height <= 120.0f) {
                ddd = 0.3f;
            } else if (height > 120 && height <= 150) {
                ddd = 0.4f;
            } else if (height > 150 && height <= 170) {
                ddd = 0.6f;
            } else if (height > 170f) {
                ddd = 0.65f;
            } else {
                ddd = 0.6f;
            }
        }
        return ddd;
    }

    /**
     * Needs at least three ':' fields, and only the last three are read. The result is in seconds:
     * "01:30:20" → 3600 + 30*60 + 20 = 5420.
     */
    public static float runTime(String time) {
        String[] split = time.split(":"); // 分割字符串
        float sec = (float) Integer.parseInt(split[split.length - 1]);
        float min = (float) Integer.parseInt(split[split.length - 2]);
        float hour = (float) Integer.parseInt(split[split.length - 3]);
        float asec = sec;
        float amin = min * 60;
        float ahour = hour * 60 * 60;
        float f = ahour + amin + asec;
        LogUtils.e("gy", "time: " + (f));
        return f;
    }

    public static float airPressure(float num, boolean one) {
        // Scales by 0.0295 and keeps two places, truncating when one is set: 1013 → 29.8835 →
        // 29.88.
        float airPressure = (float) (num * 0.0295f);
        return numDecimalPlace(airPressure, 2, one);
    }

    public static void temperature(String num, TextView tvDatumNum, TextView tvDatumUnit) {
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        int unitId=R.string.activity_temperature_unit_c;
        // Unit 1 shows Fahrenheit truncated to one decimal: "25" → 77.0; other units keep the
        // input text unchanged with the °C label.
        if (deviceUnit == 1) {
            float v = Float.parseFloat(num) * 1.8f + 32f;
            num = String.valueOf(numDecimalPlace(v, 1, true));
            unitId=R.string.activity_temperature_unit_f;
        }
        if (tvDatumUnit!= null){
            tvDatumNum.setText(num);
            tvDatumUnit.setText(unitId);
        }else {
            // With no unit view, the label text is appended to the number in the single view.
            String text=num + tvDatumNum.getContext().getString(unitId);
            tvDatumNum.setText(text);
        }
    }

    /**
     * Same conversion returned as a float: 36.6 → 97.88 → 97.8; metric returns temp unchanged.
     */
    public static float temperature3(float temp) {
        int deviceUnit = SmuuApplication.getApplication().getDrinkType("device_set_unit");
        if (deviceUnit == 1) {
            float v = temp * 1.8f + 32f;
            return numDecimalPlace(v, 1, true);
        }
        return temp;
    }

    public static float temperature2(float temp) {
        // Always converts, ignoring the unit setting and without rounding: 100 → 212.
        return temp * 1.8f + 32f;
    }
}
