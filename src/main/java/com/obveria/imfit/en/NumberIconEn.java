/*
 * Pairs icon_bin_url with icon_color as public strings; the empty constructor leaves both null.
 */
package com.obveria.imfit.en;

public class NumberIconEn {
    public NumberIconEn() {
    }

    public NumberIconEn(String icon_bin_url, String icon_color) {
        this.icon_bin_url = icon_bin_url;
        this.icon_color = icon_color;
    }

    public String icon_bin_url;
    public String icon_color;
}
