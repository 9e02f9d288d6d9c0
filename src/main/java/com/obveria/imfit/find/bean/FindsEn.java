/*
 * Data types for the find screen. FindsEn carries a type name and a ready-made View that
 * AllAdapter places into rows. The nested Banner, Function, Video and Article classes hold image
 * links and paired Chinese and English text for the other adapters. The four string constants
 * match the names of those four nested kinds.
 */
package com.obveria.imfit.find.bean;

import android.view.View;

import java.io.Serializable;

public class FindsEn implements Serializable {

    public final static String BANNER = "Banner";
    public final static String FUNCTION = "Function";
    public final static String VIDEO = "Video";
    public final static String ARTICLE = "Article";
    public String type;
    /**
     * A View can sit in only one container at a time, which is why AllAdapter detaches this one
     * before adding it to a row.
     */
    public View view;

    public static class Banner {
        public String img;
        public String img_cn;
        public String title_cn;
        public String title_en;
        public String msg_cn;
        public String msg_en;
        public String url_cn;
        public String url_en;
    }

    public static class Function {
        public String id;
        public String bg;
        public String ic;
        public String title_cn;
        public String title_en;
    }

    public static class Video {
        public String img;
        public String title_cn;
        public String title_en;
        public String url_cn;
        public String url_en;
    }

    public static class Article {
        public String img;
        public String title_cn;
        public String title_en;
        public String msg_cn;
        public String msg_en;
        public String url_cn;
        public String url_en;
    }

}
