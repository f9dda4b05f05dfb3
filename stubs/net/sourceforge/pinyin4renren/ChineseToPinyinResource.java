/*
 * Stand-in for net.sourceforge.pinyin4renren, an altered copy of pinyin4j (a library): a small
 * replacement that hands on to the served pinyin4j 2.5.1 (net.sourceforge.pinyin4j). The two calls
 * the project makes once a friend list is loaded, Gr() and blR(), make sure the Chinese-to-pinyin
 * table is loaded, so that the searches that follow don't wait for it.
 */
package net.sourceforge.pinyin4renren;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ChineseToPinyinResource {
    private static volatile boolean loaded;

    private ChineseToPinyinResource() {
    }

    /** Loads the pinyin table of pinyin4j (once). */
    public static void Gr() {
        if (!loaded) {
            // pinyin4j reads its whole resource table on the first lookup.
            PinyinHelper.toHanyuPinyinStringArray('\u4e2d');
            loaded = true;
        }
    }

    /** The same as {@link #Gr()}, under the name the friends' @ list calls. */
    public static void blR() {
        Gr();
    }
}
