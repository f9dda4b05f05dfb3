/*
 * Fills a TextView with a plain prefix, two spaces, then a content part drawn bold, in a fixed
 * blue and at an absolute size. setLabeledText uses "key:value" as the content; setScheduleTime
 * turns minutes since midnight and a day index into a day label followed by a zero-padded HH:mm.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class LiveSubscribeUtils {
    public static String setLabeledText(TextView target, String label, String key, String value, int color) {
        String text = key + ":" + value;
        // The content size is fixed at 21 dip, whatever the caller passes.
        return applyStyledText(target, label, text, 21);
    }

    public static void setScheduleTime(TextView target, int dayIndex, int totalMinutes, int sizeDp) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // Example: totalMinutes 570 gives hours 9 and minutes 30, so timeStr is "09:30". With
        // dayIndex 0 the text is "今天  09:30".
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        String timeStr = padTwoDigits(hours) + ":" + padTwoDigits(minutes);
        LiveSubscribeTime timeInfo = new LiveSubscribeTime();
        // Only 0 gives today; every other index shows tomorrow.
        String dayLabel = dayIndex == 0 ? "今天" : "明天";

        applyStyledText(target, dayLabel, timeStr, sizeDp);
    }

    private static String applyStyledText(TextView target, String prefix, String content, int sizeDp) {
        String fullText = prefix + "  " + content;
        // Adding 2 skips the two separator spaces, so the spans cover only the content part.
        int contentStart = prefix.length() + 2;
        int contentEnd = fullText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        try {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0091ff"));
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and StyleSpan(1) below is Typeface.BOLD.
            builder.setSpan(colorSpan, contentStart, contentEnd, 33);
            StyleSpan boldSpan = new StyleSpan(1);
            builder.setSpan(boldSpan, contentStart, contentEnd, 33);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sizeDp, true);
            builder.setSpan(sizeSpan, contentStart, contentEnd, 33);
            target.setText(builder);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Meant for 0 to 99: 7 becomes "07", while 12 stays "12".
     */
    public static String padTwoDigits(int number) {
        String str = String.valueOf(number);
        return number < 10 ? "0" + str : str;
    }
}
