/*
 * Holds a user's profile as strings, each preset by concatenation, for example height "175" and an
 * unpadded birthdate "1990-1-1".
 */
package com.obveria.imfit.en;

public class UserEn {
    /**
     * 1为男  0为女
     */
    public String sex = 1 + "";
    public String name = "You nickname";
    public String height = 175 + "";
    public String weight = 60 + "";
    public String goal = 10000 + "";
    /**
     * 1990-1-1
     */
    public String birthdate = 1990 + "-" + 1 + "-" + 1;

    public String targetSleep = "0:0";

}
