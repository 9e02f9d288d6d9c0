/*
 * Holds three width-and-height pairs: a main preview, a second preview and a background.
 * getInstance picks the sizes from a string type code and falls back to a default set for any
 * unlisted code.
 */
package com.obveria.imfit.util;

    public class DialSizeInfo {
        public int preview_width;
        public int preview_height;

        public int preview2_width;
        public int preview2_height;

        public int bg_width;
        public int bg_height;

        public DialSizeInfo() {
        }

        public DialSizeInfo(int preview_width, int preview_height, int preview2_width, int preview2_height, int bg_width, int bg_height) {
            this.preview_width = preview_width;
            this.preview_height = preview_height;
            this.preview2_width = preview2_width;
            this.preview2_height = preview2_height;
            this.bg_width = bg_width;
            this.bg_height = bg_height;
        }

        /**
         * The second preview stays 112×112 in every branch. The unlisted-code branch keeps the 160
         * preview width but sets 187 for its height and 240×280 for the background. A null imgType
         * matches no branch, because each check calls equals on the constant, and so it also gets
         * the defaults.
         */
        public static DialSizeInfo getInstance(String imgType){
            int pw=160;
            int ph=160;
            int pw2=112;
            int ph2=112;
            int w=240;
            int h=240;
            if ("2012".equals(imgType)||"2112".equals(imgType)){
                pw=131;
                ph=242;
                w=194;
                h=368;
            }else if ("2022".equals(imgType)||"2122".equals(imgType)){
                pw=161;
                ph=182;
                w=240;
                h=240;
            }else if ("2025".equals(imgType)||"2125".equals(imgType)||"2225".equals(imgType)) {
                pw=131;
                ph=210;
                w=200;
                h=320;
            }else if ("2204".equals(imgType)) {
                pw=240;
                ph=240;
                w=360;
                h=360;
            }else if ("2004".equals(imgType)) {
                pw=160;
                ph=160;
                w=240;
                h=240;
            }else {
                ph=187;
                w=240;
                h=280;
            }

            return new DialSizeInfo(pw,ph,pw2,ph2,w,h);
        }
    }
