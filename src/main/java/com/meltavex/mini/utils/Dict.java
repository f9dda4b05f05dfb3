package com.meltavex.mini.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pinyin dictionary of single characters: the readings of a Chinese character, lower case and
 * without tones (ü written v), looked up through pinyin4j and kept in a cache.
 */
public class Dict {

    private static HashMap<Character, String[]> cache = new HashMap<Character, String[]>();

    private static HanyuPinyinOutputFormat outputFormat;

    private static synchronized HanyuPinyinOutputFormat getFormat() {
        if (outputFormat == null) {
            outputFormat = new HanyuPinyinOutputFormat();
            outputFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            outputFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        }
        return outputFormat;
    }

    /**
     * The distinct readings of c, the most common first; for a character that is not Chinese,
     * the character itself in lower case.
     */
    public static synchronized String[] getReadings(char c) {
        String[] readings = cache.get(c);
        if (readings != null) {
            return readings;
        }
        String[] found = null;
        try {
            found = PinyinHelper.toHanyuPinyinStringArray(c, getFormat());
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        if (found == null || found.length == 0) {
            readings = new String[] { String.valueOf(Character.toLowerCase(c)) };
        } else {
            ArrayList<String> distinct = new ArrayList<String>();
            for (String reading : found) {
                if (!distinct.contains(reading)) {
                    distinct.add(reading);
                }
            }
            readings = distinct.toArray(new String[distinct.size()]);
        }
        cache.put(c, readings);
        return readings;
    }

    /**
     * The first reading of c, or c itself in lower case.
     */
    public static String getPinyin(char c) {
        return getReadings(c)[0];
    }

    public static String toPinyin(char c) {
        return getPinyin(c);
    }

    public static synchronized void clear() {
        cache.clear();
    }
}
