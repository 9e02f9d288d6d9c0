package com.obveria.imfit.en;

/**
 * Holds one article, with separate Chinese and English titles and links.
 */
public class BloodSugarArticleEn {
    public String id;//ID
    public String img;//图片链接
    public String title_cn, title_en;//标题
    public String html_url_cn, html_url_en;//链接
}
