package com.meltavex.mini.utils;

import android.content.Context;

import com.meltavex.mini.android.ui.base.BaseSearchItem;

/**
 * Pinyin of names for sorting, sections and search. A name is taken as trimStart(normalize(name));
 * position i of that text has tokens[i] (its readings; a character that is not Chinese is its own
 * reading) and charGrid[i] (the first letters of those readings), which PinyinSearch matches
 * against.
 *
 * Stored form of the tokens (namePinyin): the readings of one position joined with ',' and the
 * positions joined with ';'.
 */
public class PinyinUtils {

    private static final char READING_SEPARATOR = ',';
    private static final char TOKEN_SEPARATOR = ';';

    /**
     * Full-width forms become their ASCII forms, the ideographic space a space, letters lower
     * case. The length never changes, so positions stay those of the name.
     */
    public static String normalize(String s) {
        if (s == null) {
            return "";
        }
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c == '\u3000') {
                c = ' ';
            } else if (c >= '\uff01' && c <= '\uff5e') {
                c = (char) (c - 0xfee0);
            }
            chars[i] = Character.toLowerCase(c);
        }
        return new String(chars);
    }

    /**
     * Drops the spaces and control characters at the start.
     */
    public static String trimStart(String s) {
        if (s == null) {
            return "";
        }
        int i = 0;
        while (i < s.length() && (s.charAt(i) <= ' ' || s.charAt(i) == '\u3000')) {
            i++;
        }
        return s.substring(i);
    }

    /**
     * A query as it is matched: without any spaces.
     */
    public static String toSearchKey(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c > ' ' && c != '\u3000') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The text whose positions the tokens follow.
     */
    public static String tokenize(String name) {
        return trimStart(normalize(name));
    }

    /**
     * The readings of every position of text.
     */
    public static Pinyin convert(String text) {
        String[][] tokens = new String[text.length()][];
        for (int i = 0; i < tokens.length; i++) {
            tokens[i] = Dict.getReadings(text.charAt(i));
        }
        return new Pinyin(text, tokens);
    }

    /**
     * Each character replaced by the first letter of its first reading, so the result is as long
     * as s; "张三" gives "zs".
     */
    public static String toPinyin(String s) {
        String text = normalize(s);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append(Dict.getPinyin(text.charAt(i)).charAt(0));
        }
        return sb.toString();
    }

    public static String joinTokens(String[][] tokens) {
        if (tokens == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tokens.length; i++) {
            if (i > 0) {
                sb.append(TOKEN_SEPARATOR);
            }
            for (int j = 0; j < tokens[i].length; j++) {
                if (j > 0) {
                    sb.append(READING_SEPARATOR);
                }
                sb.append(tokens[i][j]);
            }
        }
        return sb.toString();
    }

    public static String format(String[][] tokens) {
        return joinTokens(tokens);
    }

    /**
     * Reads the stored form back; null gives null.
     */
    public static String[][] splitTokens(String joined) {
        if (joined == null) {
            return null;
        }
        if (joined.length() == 0) {
            return new String[0][];
        }
        String[] positions = joined.split(String.valueOf(TOKEN_SEPARATOR), -1);
        String[][] tokens = new String[positions.length][];
        for (int i = 0; i < positions.length; i++) {
            if (positions[i].equals(String.valueOf(READING_SEPARATOR))) {
                tokens[i] = new String[] {positions[i]};
            } else {
                tokens[i] = positions[i].split(String.valueOf(READING_SEPARATOR), -1);
            }
        }
        return tokens;
    }

    public static char[][] toCharGrid(String[][] tokens) {
        if (tokens == null) {
            return null;
        }
        char[][] grid = new char[tokens.length][];
        for (int i = 0; i < tokens.length; i++) {
            StringBuilder letters = new StringBuilder();
            for (String reading : tokens[i]) {
                if (reading.length() > 0 && letters.indexOf(reading.substring(0, 1)) < 0) {
                    letters.append(reading.charAt(0));
                }
            }
            grid[i] = letters.toString().toCharArray();
        }
        return grid;
    }

    public static char[][] toCharGrid(String namePinyin) {
        return toCharGrid(splitTokens(namePinyin));
    }

    /**
     * The sort text: the first reading of every position, run together ("张三" gives
     * "zhangsan").
     */
    private static String toSearchText(String[][] tokens) {
        StringBuilder sb = new StringBuilder();
        for (String[] readings : tokens) {
            sb.append(readings[0]);
        }
        return sb.toString();
    }

    /**
     * Sets searchText, namePinyin, tokens and charGrid of item from its name. Stored searchText
     * and namePinyin are used when both are given and still fit the name.
     */
    public static void fillPinyin(BaseSearchItem item, String searchText, String namePinyin) {
        if (item == null || item.name == null) {
            return;
        }
        String text = tokenize(item.name);
        String[][] tokens = splitTokens(namePinyin);
        if (searchText == null || tokens == null || tokens.length != text.length()) {
            tokens = convert(text).getPinyin();
            searchText = toSearchText(tokens);
            namePinyin = joinTokens(tokens);
        }
        item.searchText = searchText;
        item.namePinyin = namePinyin;
        item.tokens = tokens;
        item.charGrid = toCharGrid(tokens);
    }

    public static void setPinyin(BaseSearchItem item, String searchText, String namePinyin) {
        fillPinyin(item, searchText, namePinyin);
    }

    public static void buildPinyin(BaseSearchItem item, String searchText, String namePinyin) {
        fillPinyin(item, searchText, namePinyin);
    }

    /**
     * The section letter of a sort text, lower case; '#' for none.
     */
    public static char getFirstLetter(String searchText) {
        if (searchText == null || searchText.length() == 0) {
            return '#';
        }
        return Dict.getPinyin(searchText.charAt(0)).charAt(0);
    }

    public static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    /**
     * The cached readings are dropped; they are looked up again when next needed.
     */
    public static void clearCache() {
        Dict.clear();
    }

    public static void onFriendListChanged() {
        clearCache();
    }

    public static void release() {
        clearCache();
    }

    /*
     * Other names the callers use.
     */
    public static char getInitial(String searchText) {
        return getFirstLetter(searchText);
    }

    public static char firstLetter(String searchText) {
        return getFirstLetter(searchText);
    }

    public static void applyPinyin(BaseSearchItem item, String searchText, String namePinyin) {
        fillPinyin(item, searchText, namePinyin);
    }

    public static String getPinyin(String s) {
        return toPinyin(s);
    }

    /**
     * Starts a fresh reading cache for a list about to be loaded; release() drops it again.
     */
    public static void init(Context context) {
        clearCache();
    }
}
