package com.obveria.imfit.en;

import java.util.List;

/**
 * The workouts of one month, as the sports record list groups them.
 */
public class SportsMonthOrNumDataEn {
    private String month;
    private List<SportsNumDataEn> dataEnList;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<SportsNumDataEn> getDataEnList() {
        return dataEnList;
    }

    public void setDataEnList(List<SportsNumDataEn> dataEnList) {
        this.dataEnList = dataEnList;
    }
}
