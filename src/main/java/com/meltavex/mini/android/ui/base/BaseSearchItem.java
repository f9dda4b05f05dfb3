package com.meltavex.mini.android.ui.base;

import com.meltavex.mini.utils.PinyinUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An entry that PinyinSearch can find by name. PinyinUtils fills searchText (the sort text),
 * namePinyin (the stored readings), tokens and charGrid (readings and their first letters, one
 * row per position of the trimmed name). matched holds one flag per position of the name that
 * the last search matched; anyMatched is set when at least one flag is.
 */
public class BaseSearchItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String searchText;
    public String namePinyin;
    public String[][] tokens;
    public char[][] charGrid;
    public boolean[] matched;
    public boolean anyMatched;
    public char initial;

    /**
     * Sizes the match flags for the current name and clears any earlier match; call it once the
     * name is final.
     */
    public void updateItem() {
        matched = new boolean[PinyinUtils.toPinyin(name).length()];
        anyMatched = false;
    }

    public void markMatched(int position, boolean value) {
        if (matched == null || position >= matched.length) {
            updateItemFlags(position + 1);
        }
        matched[position] = value;
        if (value) {
            anyMatched = true;
        }
    }

    public void clearMatches() {
        if (matched != null) {
            Arrays.fill(matched, false);
        }
        anyMatched = false;
    }

    private void updateItemFlags(int minLength) {
        int length = Math.max(minLength, PinyinUtils.normalize(name).length());
        boolean[] flags = new boolean[length];
        if (matched != null) {
            System.arraycopy(matched, 0, flags, 0, matched.length);
        }
        matched = flags;
    }
}
