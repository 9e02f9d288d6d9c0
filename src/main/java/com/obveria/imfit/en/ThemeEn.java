package com.obveria.imfit.en;

import java.io.Serializable;

/**
 * A watch theme from the catalogue (UPDATE_THEMES), passed to the details screen as "theme_en".
 */
public class ThemeEn implements Serializable {
    private String id;
    private String pic_url;
    private String data_url;
    private String title_cn;
    private String title_en;

    public void setId(String id) {
        this.id = id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public String getTitle_cn() {
        return title_cn;
    }

    public void setTitle_cn(String title_cn) {
        this.title_cn = title_cn;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }
}
