package com.obveria.imfit.en;

import android.view.View;

/**
 * One card of the health dashboard. id, userId, deviceId and the switch ("true"/"false") are kept
 * in the healthcarddata table (columns cardId, userId, deviceId, isSwitch); title, title_res_id,
 * view and indicatorBgColor are filled in by the screen that shows the card.
 */
public class HealthCardEn {
    private int id;
    private String userId;
    private String deviceId;
    private String isSwitch;
    private String title;
    private int title_res_id;
    private View view;
    private int indicatorBgColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSwitch() {
        return isSwitch;
    }

    public void setSwitch(String isSwitch) {
        this.isSwitch = isSwitch;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitle_res_id() {
        return title_res_id;
    }

    public void setTitle_res_id(int title_res_id) {
        this.title_res_id = title_res_id;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getIndicatorBgColor() {
        return indicatorBgColor;
    }

    public void setIndicatorBgColor(int indicatorBgColor) {
        this.indicatorBgColor = indicatorBgColor;
    }
}
