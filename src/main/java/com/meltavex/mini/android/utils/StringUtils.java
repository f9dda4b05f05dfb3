/*
 * Static formatters for display text: time spans, star counts in Chinese large-number units,
 * voice-note lengths and amounts cut to their integer part, plus trimming and whitespace helpers.
 * They share no state and each works only on its arguments.
 */
package com.meltavex.mini.android.utils;

import android.text.TextPaint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtils {
    private static final String[] EMPTY_TAGS = null;

    static {
        String[] units = {"", " k", " m", " b"};
    }

    /**
     * The text without white space at either end; null stays null.
     */
    public static String trim(String text) {
        return text != null ? text.trim() : null;
    }

    public static String trimText(String text) {
        return trim(text);
    }

    /**
     * Turns milliseconds into HH:MM:SS, with hours not capped. 3725000 ms is 3725 s, which is 1 h
     * with 125 s left, then 2 min and 5 s: "01:02:05". Parts of a second are dropped.
     */
    public static String formatDuration(long duration) {
        long sec = duration / 1000;
        long h = sec / 3600;
        sec %= 3600;
        long m = sec / 60;
        String h1 = String.format("%02d", Long.valueOf(h));
        String m1 = String.format("%02d", Long.valueOf(m));
        String s1 = String.format("%02d", Long.valueOf((sec % 60) % 60));
        return h1 + ":" + m1 + ":" + s1;
    }

    /**
     * From 100,000,000 up the count is shown in units of 10^8 with up to three decimals, cut
     * rather than rounded: 123456789 → "1.234 亿" and 200000000 → "2 亿". From 100,000 up it uses
     * units of 10^4 with one decimal: 123456 → "12.3 万" and 150000 → "15 万". Smaller counts keep
     * all digits plus a trailing space.
     */
    public static String formatStarCount(long starNum) {
        Methods.logInfo("formatStarNum", " " + starNum);
        String text;
        int word;
        if (starNum >= 100000000) {
            word = (int) (((double) starNum) / 100000000.0d * 1000.0d);
            if (word % 1000 == 0) {
                text = (word / 1000) + " 亿";
                Methods.logInfo("formatStarNum", " " + text);
                return text;
            }
            text = (((double) word) / 1000.0d) + " 亿";
            Methods.logInfo("formatStarNum", " " + text);
            return text;
        } else if (starNum >= 100000) {
            word = (int) (((double) starNum) / 10000.0d * 10.0d);
            if (word % 10 == 0) {
                text = (word / 10) + " 万";
                Methods.logInfo("formatStarNum", " " + text);
                return text;
            }
            text = (((double) word) / 10.0d) + " 万";
            Methods.logInfo("formatStarNum", " " + text);
            return text;
        } else {
            return starNum + " ";
        }
    }

    private static float measureTextWidth(String text, float textSize) {
        TextPaint p = new TextPaint();
        p.setTextSize(textSize);
        return p.measureText(text);
    }

    /**
     * The \s* branch already matches every whitespace run, so all spaces, tabs and line breaks are
     * removed; null gives an empty string.
     */
    private static String removeWhitespace(String value) {
        if (value != null) {
            return Pattern.compile("\\s*|\t|\r|\n").matcher(value).replaceAll("");
        }
        return "";
    }

    /**
     * Cuts at the first '.' without rounding: "12.75" → "12". Null or empty gives "0", while ".5"
     * gives an empty string.
     */
    public static String getIntegerPart(String astr) {
        if (TextUtils.isEmpty(astr)) {
            return "0";
        }
        if (!astr.contains(".")) {
            return astr;
        }
        return astr.substring(0, astr.indexOf('.'));
    }

    /**
     * Keeps one decimal by truncation: 3.27 → 32.7 → 32 → "3.2", and 4.0 → 40 → "4" with no
     * decimal point.
     */
    private static String formatOneDecimal(double value) {
        double tempValue = 10.0d * value;
        if (tempValue % 10.0d == 0.0d) {
            return "" + ((long) tempValue) / 10;
        }
        return "" + (((double) ((long) tempValue)) / 10.0d);
    }

    private static String formatFloor(double value) {
        return new DecimalFormat("0").format(Math.floor(value));
    }

    /**
     * 1–59 s shows seconds only, such as 45". 60–3599 s shows minutes and two-digit seconds, so
     * 125 → 2'05". Zero, negative values and an hour or more all give 0".
     */
    public static String formatVoiceDuration(int duration) {
        if (duration > 0 && duration < 60) {
            return duration + "\"";
        }
        if (duration >= 60 && duration < 3600) {
            int minute = duration / 60;
            int second = duration - (minute * 60);
            try {
                return minute + "'" + String.format("%02d", Integer.valueOf(second)) + "\"";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "0\"";
    }

    /*
     * A balance or amount as the whole number shown beside the gift list.
     */
    public static String formatTokens(String amount) {
        return getIntegerPart(amount);
    }

    public static String formatAmount(String amount) {
        return getIntegerPart(amount);
    }
}
