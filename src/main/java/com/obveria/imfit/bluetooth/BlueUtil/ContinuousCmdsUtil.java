/*
 * Holds per-model lists of integer command codes and picks one for the connected device model.
 * getContinuousCmds reads the model code from SmuuApplication, then chooses a full table when
 * continuousType is 0 and a _card table for any other value. A code that matches no case falls
 * back to whatever the continuousCmds field holds. setContinuousCmds sets both the type and that
 * fallback, so it has to run before getContinuousCmds for either change to show. One shared
 * instance is reached through getInstanse.
 */
package com.obveria.imfit.bluetooth.BlueUtil;

import com.obveria.imfit.application.SmuuApplication;
import com.obveria.imfit.util.LogUtils;

public class ContinuousCmdsUtil {
    //type: 0 app    other card
    public static ContinuousCmdsUtil continuousCmdsUtil;
    /**
     * Chooses the table family in getContinuousCmds: 0 picks the full tables and every other value
     * picks the _card tables. It starts at 0 and changes only through setContinuousCmds or direct
     * assignment.
     */
    public int continuousType = 0;

    /**
     * Creates the shared instance lazily on the first call. The static field is public, so code
     * that assigns it directly changes what later calls return.
     */
    public static ContinuousCmdsUtil getInstanse(){
        if (continuousCmdsUtil == null)
            continuousCmdsUtil = new ContinuousCmdsUtil();

        return continuousCmdsUtil;
    }

    /**
     * This is the fallback list, returned when the model code matches no case. getContinuousCmds
     * hands back the array itself, so element changes a caller makes persist in this table.
     */
    public int[] continuousCmds = {
            166, 215, 100, 245, 244, 110, 112, 114, 122, 123, 210, 212, 219, 230, 246, 111, 113,
    };

    public int[] continuousCmds_YZ01 = {
            166, 215, 100, 245, 244, 110, 112, 178, 210, 230, 246, 111, 113,
    };

    public int[] continuousCmds_W1 = {
            166, 215, 100, 245, 244, 110, 112, 114, 210, 246, 111, 113,
    };

    public int[] continuousCmds_YX = {
            166, 215, 100, 245, 244, 110, 112, 114, 122, 123, 210, 212, 219, 230, 246, 111, 113, 268,
    };

    /**
     * Its contents are identical to continuousCmds_YX, and the two _card tables match as well.
     * Each is chosen for different model codes.
     */
    public int[] continuousCmds_HB0X = {
            166, 215, 100, 245, 244, 110, 112, 114, 122, 123, 210, 212, 219, 230, 246, 111, 113, 268,
    };

    public int[] continuousCmds_S6 = {
            166, 215, 100, 245, 244, 110, 112, 114, 122, 123, 210, 212, 219, 246, 111, 113, 268, 167100,
    };

    public int[] continuousCmds_Z75 = {
            166, 215, 100, 245, 244, 268,
    };
    public int[] continuousCmds_SR08 = {
            166, 215, 100, 245, 190, 110, 112, 210, 121,
    };

    public int[] continuousCmds_BX03 = {
            166, 215, 100, 245, 244, 110, 112, 114, 123, 184, 210, 246, 111, 113,
    };

    public int[] continuousCmds_HB06T = {
            166, 215, 100, 245, 244, 110, 112, 114, 119, 120, 122, 123, 210, 230, 246, 111, 113,
    };

    public int[] continuousCmds_SE5 = {
            166, 215, 100, 245, 244, 110, 112, 114, 210, 212, 219, 246, 111, 113, 268,
    };

    /**
     * The _card tables are used when continuousType is not 0. Each one is shorter than the full
     * table for the same model.
     */
    public int[] continuousCmds_YZ01_card = {
            110, 112, 111, 113,
    };

    public int[] continuousCmds_W1_card = {
            110, 112, 114, 111, 113,
    };

    public int[] continuousCmds_YX_card = {
            110, 112, 114, 122, 123, 111, 113, 268,
    };

    public int[] continuousCmds_HB0X_card = {
            110, 112, 114, 122, 123, 111, 113, 268,
    };

    public int[] continuousCmds_S6_card = {
            110, 112, 114, 122, 123, 169, 170, 171, 111, 113, 268, 167100,
    };

    public int[] continuousCmds_Z75_card = {
            100,
    };

    public int[] continuousCmds_SR08_card = {
            190, 110, 112,
    };

    public int[] continuousCmds_BX03_card = {
            110, 112, 114, 123, 184,
    };

    public int[] continuousCmds_HB06T_card = {
            110, 112, 114, 119, 120, 122, 123, 111, 113,
    };

    public int[] continuousCmds_SE5_card = {
            110, 112, 114, 111, 113,
    };

    /**
     * For example, type 0 with code 2112 returns the 12-entry W1 table. Type 1 with the same code
     * returns {110, 112, 114, 111, 113}. Code 9999 returns whatever continuousCmds holds.
     */
    public int[] getContinuousCmds(){

        int []continuousCmds = this.continuousCmds;

        // getDeviceModel must return non-null here, because code.equals is called before the one
        // null-safe comparison.
        String code = SmuuApplication.getApplication().getDeviceModel("code");

        LogUtils.d("gy", "ContinuousCmdsUtil getContinuousCmds continuousType: " + continuousType + " , code: " + code);

        if(continuousType==0){
            if(code.equals("2017")){
                continuousCmds = continuousCmds_YZ01;
            }else if(code.equals("2012") || code.equals("2112") || code.equals("2025") || code.equals("2125") ||
                    "2225".equals(code)){
                continuousCmds = continuousCmds_W1;
            }else if(code.equals("2010") || code.equals("2110")){
                continuousCmds = continuousCmds_YX;
            }else if(code.equals("2015") || code.equals("2018")){
                continuousCmds = continuousCmds_HB0X;
            }else if(code.equals("2004") || code.equals("2204") || code.equals("2304") || code.equals("2404")){
                continuousCmds = continuousCmds_S6;
            }else if(code.equals("2022") || code.equals("2122")){
                continuousCmds = continuousCmds_Z75;
            }else if(code.equals("1021")){
                continuousCmds = continuousCmds_SR08;
            }else if(code.equals("2020")){
                continuousCmds = continuousCmds_BX03;
            }else if(code.equals("2024")){
                continuousCmds = continuousCmds_HB06T;
            } else if (code.equals("2026")) {
                continuousCmds = continuousCmds_SE5;
            }
        }
        else {

            // This chain repeats the code groups of the branch above, so a new model code needs a
            // case in both branches.
            if(code.equals("2017")){
                continuousCmds = continuousCmds_YZ01_card;
            }else if(code.equals("2012") || code.equals("2112") || code.equals("2025") || code.equals("2125") ||
                    "2225".equals(code)){
                continuousCmds = continuousCmds_W1_card;
            }else if(code.equals("2010") || code.equals("2110")){
                continuousCmds = continuousCmds_YX_card;
            }else if(code.equals("2015") || code.equals("2018")){
                continuousCmds = continuousCmds_HB0X_card;
            }else if(code.equals("2004") || code.equals("2204") || code.equals("2304") || code.equals("2404")){
                continuousCmds = continuousCmds_S6_card;
            }else if(code.equals("2022") || code.equals("2122")){
                continuousCmds = continuousCmds_Z75_card;
            }else if(code.equals("1021")){
                continuousCmds = continuousCmds_SR08_card;
            }else if(code.equals("2020")){
                continuousCmds = continuousCmds_BX03_card;
            }else if(code.equals("2024")){
                continuousCmds = continuousCmds_HB06T_card;
            } else if (code.equals("2026")) {
                continuousCmds = continuousCmds_SE5_card;
            }
        }
        return continuousCmds;
    }

    /**
     * With varargs, calling with only a type passes an empty array rather than null, so the
     * fallback becomes empty; only an explicit null array keeps the old one. For example, after
     * setContinuousCmds(1) an unknown code returns an empty array, while code 2017 still returns
     * the four-entry YZ01 card table.
     */
    public void setContinuousCmds(int continuousType, int ...cmds) {
        this.continuousType = continuousType;
        if(cmds!=null)
            continuousCmds = cmds;
    }
}
