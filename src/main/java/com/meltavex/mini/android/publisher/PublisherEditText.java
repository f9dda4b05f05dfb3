/*
 * Keeps a tapped caret out of inline mention tokens. When a touch ends, a caret lying strictly
 * inside an "@name(digits) " token, or otherwise inside a short parenthesized word, is moved to
 * just after that token. countEffectiveLength measures text with one extra unit for each mention
 * token.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltavex.mini.android.utils.Methods;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PublisherEditText extends EditText {
    public PublisherEditText(Context context) {
        super(context);
    }

    public PublisherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublisherEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void adjustCursorOutsideMention() {
        String dst = getText().toString();
        int index = getSelectionStart();
        if (index != getSelectionEnd()) {
            return;
        }
        Methods.log("index:" + index);
        Matcher m = Pattern.compile("@{1}([^@]+?)\\(\\d+?\\) ").matcher(dst);
        while (m.find()) {
            int mstart = m.start();
            int mend = m.end();
            if (index > mstart && index < mend) {
                Methods.log("mstart:" + mstart + " mend:" + mend);
                setSelection(mend);
                return;
            }
        }
        m = Pattern.compile("\\([\\w\\d]{1,7}\\)").matcher(dst);
        while (m.find()) {
            int mstart = m.start();
            int mend = m.end();
            if (index > mstart && index < mend) {
                Methods.log("mstart:" + mstart + " mend:" + mend);
                setSelection(mend);
                return;
            }
        }
        return;
    }

    public static int countEffectiveLength(CharSequence src) {
        if (src == null) {
            return 0;
        }

        int ret = src.length();
        Matcher m = Pattern.compile("@{1}([^@]+?)\\(\\d+?\\) ").matcher(src);
        while (m.find()) {
            ret++;
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
         // Masking with 0xFF strips the pointer index, and action 1 is MotionEvent.ACTION_UP, so
         // the check runs once per finished tap, after super has placed the caret.
         if ((0xFF & event.getAction()) == 1) {
            String dst = getText().toString();
            int index = getSelectionStart();
            // A range selection is left as it is.
            if (index != getSelectionEnd()) {
                return ret;
            }
            Methods.log("index:" + index);
            // The lazy [^@]+? lets a token run from an @ to the first "(digits) " after it.
            // Example: in "@Ann(12) x" a caret at 3 lies between start 0 and end 9, so it jumps to
            // 9; a caret at 0 or 9 stays.
            Matcher m = Pattern.compile("@{1}([^@]+?)\\(\\d+?\\) ").matcher(dst);
            while (m.find()) {
                int mstart = m.start();
                int mend = m.end();
                if (index > mstart && index < mend) {
                    Methods.log("mstart:" + mstart + " mend:" + mend);
                    setSelection(mend);
                    return ret;
                }
            }
            // Reached only when no mention contains the caret; this matches one to seven word
            // characters in parentheses, and only the first match containing the caret moves it.
            m = Pattern.compile("\\([\\w\\d]{1,7}\\)").matcher(dst);
            while (m.find()) {
                int mstart = m.start();
                int mend = m.end();
                if (index > mstart && index < mend) {
                    Methods.log("mstart:" + mstart + " mend:" + mend);
                    setSelection(mend);
                    return ret;
                }
            }
        }
        return ret;
    }
}
