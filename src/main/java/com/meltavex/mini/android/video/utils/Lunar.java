package com.meltavex.mini.android.video.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day, for the date text charts: getDateString gives the cyclic year
 * with month and day ("戊戌年腊月初八"), getMonthDayString the month and day ("腊月初八").
 */
public class Lunar {
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int cycleYear;
    private final int month;
    private final boolean leapMonth;
    private final int day;

    public Lunar(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTimeZone() == null
                ? android.icu.util.TimeZone.getDefault()
                : android.icu.util.TimeZone.getTimeZone(calendar.getTimeZone().getID()));
        chinese.setTimeInMillis(calendar.getTimeInMillis());
        this.cycleYear = chinese.get(ChineseCalendar.YEAR);
        this.month = chinese.get(ChineseCalendar.MONTH) + 1;
        this.leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        this.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    private String yearName() {
        int index = (cycleYear - 1) % 60;
        return STEMS[index % 10] + BRANCHES[index % 12] + "年";
    }

    private String dayName() {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[(day - 1) % 10];
    }

    public final String getMonthDayString() {
        return (leapMonth ? "闰" : "") + MONTHS[month - 1] + "月" + dayName();
    }

    public final String getDateString() {
        return yearName() + getMonthDayString();
    }
}
