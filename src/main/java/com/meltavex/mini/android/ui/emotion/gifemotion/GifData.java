/*
 * Static, shared tables for the GIF emotion feature. The static block fills emotionNameToPath and
 * chickenEmotionNames with the same ten bracketed names. Each name maps to an asset path under
 * EMOTION_PATH_PREFIX. The other lists and maps start empty and are left for other code to fill.
 * Only syncEmotionNames is wrapped for thread safety. Code that touches the other collections from
 * several threads must hold lock itself.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GifData {
    /**
     * Prefix joined to a file stem to form each built-in path, giving values such as
     * "gifemotion/chickenno".
     */
    private static String EMOTION_PATH_PREFIX = "gifemotion/";
    private static String BIG_EMOTION_DIR = "/Renren/.big_emotion/";
    private static String EMOTION_PACKAGE_NAME = "com.meltavex.concept.android.emotion";
    private static String bigEmotionVipDir = "Renren/.big_emotion/big_emotion_vip";
    private static String nearestEmotionKey = "nearestEmtion";
    private static String renrenEmotionKey = "renrenEmtion";
    private static String diyEmotionKey = "diyEmotion";
    private static String adEmotionKey = "adEmotion";
    private static String xiaoyaojiKey = "xiaoyaoji";
    private static String emotionStoreKey = "emotionStore";
    /**
     * Kept as a String, not an int, so it must be parsed before it is used in arithmetic.
     */
    private static String MAX_EMOTION_COUNT = "10";
    /**
     * Plain ArrayList with no internal locking, unlike syncEmotionNames on the next line.
     */
    public static List<String> emotionNames = new ArrayList();
    /**
     * Collections.synchronizedList locks single calls only; iterating over it still needs a
     * synchronized block on the list.
     */
    public static List<String> syncEmotionNames = Collections.synchronizedList(new ArrayList());
    /**
     * Declared as HashMap rather than Map, so callers can use HashMap-only methods on it.
     */
    public static HashMap<String, String> emotionNameToPath = new HashMap();
    public static Map<String, String> emotionPathMap = new HashMap();
    public static Map<String, String> emotionIconMap = new HashMap();
    public static List<String> chickenEmotionNames = new ArrayList();
    /**
     * Package names of the emotion apps that the emotion settings list, in their default order:
     * the app's own emotion package.
     */
    public static List<String> MAILIST = new ArrayList<String>(Collections.singletonList(EMOTION_PACKAGE_NAME));
    /** Held while emotion packages are parsed into these tables. */
    public static final Object lock = new Object();
    /** Where the tab of the next downloaded emotion package goes: right after the renren tab. */
    public static int emotionTypeIndex = 1;

    static {
        // Keys keep their square brackets, so a lookup must pass the full bracketed name, not the
        // bare text.
        emotionNameToPath.put("[小幺鸡--不要呀]", EMOTION_PATH_PREFIX + "chickenno");
        emotionNameToPath.put("[小幺鸡--疯啦]", EMOTION_PATH_PREFIX + "chickenfengla");
        emotionNameToPath.put("[小幺鸡--滚筒]", EMOTION_PATH_PREFIX + "chickenguntong");
        emotionNameToPath.put("[小幺鸡--寂寞呀]", EMOTION_PATH_PREFIX + "chickenjimo");
        emotionNameToPath.put("[小幺鸡--江南style]", EMOTION_PATH_PREFIX + "chickenjiangnan");
        emotionNameToPath.put("[小幺鸡--泪奔]", EMOTION_PATH_PREFIX + "chickenleiben");
        emotionNameToPath.put("[小幺鸡--麦霸]", EMOTION_PATH_PREFIX + "chickenmaiba");
        emotionNameToPath.put("[小幺鸡--猫女]", EMOTION_PATH_PREFIX + "chickencat");
        emotionNameToPath.put("[小幺鸡--尿急]", EMOTION_PATH_PREFIX + "chickenurine");
        emotionNameToPath.put("[小幺鸡--鸭子舞]", EMOTION_PATH_PREFIX + "chickendance");
        // HashMap iteration does not follow insertion order, so this list is what keeps the ten
        // names in a fixed order.
        chickenEmotionNames.add("[小幺鸡--不要呀]");
        chickenEmotionNames.add("[小幺鸡--疯啦]");
        chickenEmotionNames.add("[小幺鸡--滚筒]");
        chickenEmotionNames.add("[小幺鸡--寂寞呀]");
        chickenEmotionNames.add("[小幺鸡--江南style]");
        chickenEmotionNames.add("[小幺鸡--泪奔]");
        chickenEmotionNames.add("[小幺鸡--麦霸]");
        chickenEmotionNames.add("[小幺鸡--猫女]");
        chickenEmotionNames.add("[小幺鸡--尿急]");
        chickenEmotionNames.add("[小幺鸡--鸭子舞]");
    }
}
