package com.meltavex.mini.android.ui.reward;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.meltavex.mini.android.utils.Methods;

/**
 * Keeps the text of an input within a length where a Chinese (non-ASCII) character counts 2 and
 * any other character 1. Input past the limit is cut, and the hint, when given, is shown.
 */
public class MsgInputFilter implements InputFilter {
    private final int maxLength;
    private final String overflowHint;

    public MsgInputFilter(int maxLength, String overflowHint) {
        this.maxLength = maxLength;
        this.overflowHint = overflowHint;
    }

    public static void applyLengthFilter(EditText editText, int maxLength, String overflowHint) {
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new MsgInputFilter(maxLength, overflowHint)});
        }
    }

    private static int weight(char c) {
        return c < 128 ? 1 : 2;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = maxLength - kept;
        int taken = 0;
        int i = start;
        for (; i < end; i++) {
            int w = weight(source.charAt(i));
            if (taken + w > room) {
                break;
            }
            taken += w;
        }
        if (i == end) {
            return null;
        }
        if (!TextUtils.isEmpty(overflowHint)) {
            Methods.showToast(overflowHint, false);
        }
        return source.subSequence(start, i);
    }
}
