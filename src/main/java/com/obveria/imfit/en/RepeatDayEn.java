package com.obveria.imfit.en;

/**
 * One day of the week in a repeat list: id 0-6 (0 is Sunday), its shown name and whether it is
 * chosen.
 */
public class RepeatDayEn {
    private int id;
    private String day;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
