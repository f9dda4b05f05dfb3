/*
 * Formatting helpers for the PK countdown. formatTime turns seconds into zero-padded minutes and
 * seconds, and buildCountdownText wraps that result in styled spans for display.
 */
package com.meltavex.mini.android.live.pkgame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class LivePkUtils {

    public static SpannableStringBuilder buildCountdownText(int pkCountdown){
        String preText = "剩余 ";
        String lastText;
        String timeText;

        SpannableStringBuilder ssb;
        // At zero the whole text is a bold-italic 13sp time-up message instead of a timer.
        if(pkCountdown == 0){
            timeText = "PK时间到";
            ssb = new SpannableStringBuilder(timeText);

            ssb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, ssb.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(13,true), 0, ssb.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            timeText = formatTime(pkCountdown);
            // The time turns yellow in the last 30 seconds and is white otherwise. The prefix
            // stays half-transparent white at 10sp.
            lastText = pkCountdown <= 30 ? "#ffd900" : "#ffffff";
            ssb = new SpannableStringBuilder(preText);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#80ffffff")), 0, preText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(10,true), 0, preText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            ssb.append(timeText);
            ssb.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), preText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor(lastText)), preText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(13,true), preText.length(), ssb.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * Example: 125 gives min 2 and sec 5, returned as "02:05". Minutes are not capped, so 6000
     * gives "100:00".
     */
    public static String formatTime(int pkCountdown){
        int min = pkCountdown / 60;
        String minStr = min + "";
        int sec = pkCountdown % 60;
        String secStr = sec + "";
        if (min < 10) {
            minStr = "0" + min;
        }
        if (sec < 10) {
            secStr = "0" + sec;
        }
        return minStr + ":" + secStr;
    }
}
