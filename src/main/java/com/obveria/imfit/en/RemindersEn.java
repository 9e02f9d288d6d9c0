/*
 * Groups a reminder's label, image path and alarms as plain strings.
 */
package com.obveria.imfit.en;

public class RemindersEn {
    public String label;
    public String imgPath;
    public String alarms;
}
