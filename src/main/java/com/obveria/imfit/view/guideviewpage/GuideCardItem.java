package com.obveria.imfit.view.guideviewpage;

/**
 * One guide page: a background picture and the picture shown on it.
 */
public class GuideCardItem {

    private final int bgResource;
    private final int imgResource;

    public GuideCardItem(int bgResource, int imgResource) {
        this.bgResource = bgResource;
        this.imgResource = imgResource;
    }

    public int getBgResource() {
        return bgResource;
    }

    public int getImgResource() {
        return imgResource;
    }
}
