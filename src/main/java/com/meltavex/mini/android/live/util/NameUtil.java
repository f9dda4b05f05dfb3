/*
 * String helpers for displayed names: ellipsizing text to a width with a bold paint, and stripping
 * characters from a name.
 */
package com.meltavex.mini.android.live.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;

import java.util.regex.Pattern;

public class NameUtil {
    /**
     * TruncateAt.END cuts the tail and appends an ellipsis when the text is wider than
     * availableWidth.
     */
    private static String ellipsize(String text, TextPaint paint, float availableWidth) {
        return TextUtils.ellipsize(text, paint, availableWidth, TextUtils.TruncateAt.END).toString();
    }

    private static TextPaint createTitlePaint(int textSize, int color) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(Methods.spToPx(textSize));
        textPaint.setColor(color);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        return textPaint;
    }

    /**
     * Returns the empty string for null or empty input. Otherwise it removes every whitespace
     * character and every character from U+0600 to U+06FF, so "a b" becomes "ab". The pattern is
     * compiled on each call.
     */
    public static String stripWhitespaceAndArabic(String name) {
        if(TextUtils.isEmpty(name)) {
            return "";
        }

        Pattern pattern = Pattern.compile("\\s|[\u0600-\u06ff]", 66);
        return pattern.matcher(name).replaceAll("");
    }
}
