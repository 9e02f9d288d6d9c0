package com.obveria.imfit.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obveria.imfit.R;
import com.obveria.imfit.en.GirlEn;
import com.obveria.imfit.util.SimpleDateFormatUtil;
import com.obveria.imfit.view.calendar.SpecialCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One month of the women's calendar as a 7-column grid starting on Sunday. The month shown is
 * today's month moved by jumpMonth (setDate). In menstrual mode each day is coloured by its place
 * in the cycle (start day, length and interval from GirlEn), the same bands as the health card;
 * otherwise the days of the pregnancy list are marked. Today is drawn bold.
 */
public class GirlRecordCalendarAdapter extends BaseAdapter {

    private static final int BG_PINK_DAY = 1;
    private static final int BG_PINK_PRE = 2;
    private static final int BG_YELLOW_DAY = 3;
    private static final int BG_YELLOW_PRE = 4;
    private static final int BG_GREEN = 5;

    private final Context context;
    private final boolean isMen;
    private final SpecialCalendar sc = new SpecialCalendar();
    private final SimpleDateFormat sdf = SimpleDateFormatUtil.Y_M_d();
    private List<String> prenancyList = new ArrayList<>();
    private GirlEn girlEn;
    private int showYear;
    private int showMonth;
    private int dayOfWeek;
    private int daysOfMonth;
    /**
     * Today as "yyyy-M-d"; that cell is drawn bold.
     */
    public String currentDayString = "";

    public GirlRecordCalendarAdapter(Context context, Resources res, boolean isMen) {
        this.context = context;
        this.isMen = isMen;
    }

    public void setPrenancyList(List<String> list) {
        prenancyList = list == null ? new ArrayList<String>() : list;
    }

    public void setMenGirl(GirlEn girlEn) {
        this.girlEn = girlEn;
    }

    /**
     * Shows the month jumpMonth months (and jumpYear years) away from year_c-month_c.
     */
    public void setDate(int jumpMonth, int jumpYear, int year_c, int month_c, int day_c) {
        int months = (year_c + jumpYear) * 12 + (month_c - 1) + jumpMonth;
        showMonth = ((months % 12) + 12) % 12 + 1;
        showYear = (months - (showMonth - 1)) / 12;
        daysOfMonth = sc.getDaysOfMonth(sc.isLeapYear(showYear), showMonth);
        dayOfWeek = sc.getWeekdayOfMonth(showYear, showMonth);
        notifyDataSetChanged();
    }

    /**
     * The month shown, as "year-month".
     */
    public String getCalendar() {
        return getShowYear() + "-" + getShowMonth();
    }

    public String getShowYear() {
        return String.valueOf(showYear);
    }

    public String getShowMonth() {
        return String.valueOf(showMonth);
    }

    @Override
    public int getCount() {
        // Whole weeks: blank cells before the 1st and after the last day.
        return (dayOfWeek + daysOfMonth + 6) / 7 * 7;
    }

    @Override
    public Object getItem(int position) {
        int day = position - dayOfWeek + 1;
        return day >= 1 && day <= daysOfMonth ? showYear + "-" + showMonth + "-" + day : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.calendar_view_item_girl, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.tvtext);
        String date = (String) getItem(position);
        textView.setBackgroundResource(0);
        textView.setTypeface(Typeface.DEFAULT);
        if (date.isEmpty()) {
            textView.setText("");
            return convertView;
        }
        textView.setText(String.valueOf(position - dayOfWeek + 1));
        textView.setTextColor(context.getColor(R.color.black));
        if (date.equals(currentDayString)) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        int background = 0;
        if (isMen) {
            switch (getCycleBand(date)) {
                case BG_PINK_DAY:
                    background = R.drawable.calendar_item_view_pink;
                    break;
                case BG_PINK_PRE:
                    background = R.drawable.calendar_item_view_pink_pre;
                    break;
                case BG_YELLOW_DAY:
                    background = R.drawable.calendar_item_view_yellow;
                    break;
                case BG_YELLOW_PRE:
                    background = R.drawable.calendar_item_view_yellow_pre;
                    break;
                case BG_GREEN:
                    background = R.drawable.calendar_item_view_green;
                    break;
                default:
                    break;
            }
        } else if (prenancyList.contains(date)) {
            background = R.drawable.calendar_item_view_pink;
        }
        if (background != 0) {
            textView.setBackgroundResource(background);
        }
        return convertView;
    }

    /**
     * The day's band in the menstrual cycle, 0 when the cycle is not set. diff is the whole days
     * from the start day to the date; the non-period part of the cycle splits 7:10:8 into the
     * bands before, around and after ovulation.
     */
    private int getCycleBand(String date) {
        if (girlEn == null || girlEn.men_start_day == null || girlEn.men_start_day.isEmpty()
                || girlEn.men_continued_day == null || girlEn.men_interval_day == null) {
            return 0;
        }
        int circulation;
        int mensesDay;
        long diff;
        try {
            circulation = Integer.parseInt(girlEn.men_interval_day);
            mensesDay = Integer.parseInt(girlEn.men_continued_day);
            Date day = sdf.parse(date);
            Date start = sdf.parse(girlEn.men_start_day);
            diff = Math.round((day.getTime() - start.getTime()) / 86400000.0);
        } catch (NumberFormatException | ParseException e) {
            return 0;
        }
        if (circulation <= 0) {
            return 0;
        }
        int otherDays = circulation - mensesDay;
        int prePelloyDay = otherDays * 7 / 25;
        int oDays = otherDays * 10 / 25;
        int greenDays = otherDays - oDays - prePelloyDay;
        int pelloDay1 = mensesDay + greenDays;
        int pelloDay2 = pelloDay1 + oDays / 2;
        int star = (int) (Math.abs(diff) % circulation);
        if (diff == 0 || star == 0) {
            return BG_PINK_DAY;
        }
        if (diff > 0) {
            if (star < mensesDay) {
                return BG_PINK_PRE;
            } else if (star < pelloDay1) {
                return BG_GREEN;
            } else if (star < pelloDay1 + oDays) {
                return star == pelloDay2 ? BG_YELLOW_DAY : BG_YELLOW_PRE;
            }
            return BG_GREEN;
        }
        if (star <= prePelloyDay) {
            return BG_GREEN;
        } else if (star <= prePelloyDay + oDays) {
            return circulation - star == pelloDay2 ? BG_YELLOW_DAY : BG_YELLOW_PRE;
        } else if (star <= prePelloyDay + oDays + greenDays) {
            return BG_GREEN;
        }
        return BG_PINK_PRE;
    }
}
