/*
 * Stores visitor and profile counters for the signed-in user in the private SharedPreferences file
 * "myTabHelper", and turns a guest JSON payload into a list of visitors. Every key is the current
 * Variables.user_id followed by a fixed suffix, so values are kept apart per user and each read or
 * write uses whatever id is set at call time. Getters return a fixed default when the key is
 * absent; setters write one value each through commit(), which blocks until the write finishes.
 * parseVisitors sorts its result with VisitorIncSyncUtil$1, putting the newest visit first.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class VisitorIncSyncUtil {
    private static String prefsName = "myTabHelper";
    /**
     * Key suffixes; a stored key is the user id plus one of these, e.g. user id 123 and
     * visitorNumKey give "123visitorNum".
     */
    private static String incVisitorUpdateTimeKey = "incVisitorLastUpdateTime";
    private static String visitedKey = "isVisited";
    private static String hasBubbleKey = "hasBubble";
    private static String visitorHeadUrlKey = "visitorHeadUrl";
    private static String visitorNumKey = "visitorNum";
    private static String recentlyVisitorNumKey = "RecentlyVisitorNum";
    private static String firstVisitAppKey = "IsFirstVisitApp";
    private static String lastGetGameTimeKey = "lastGetGameTime";
    private static String lastEarningTimeKey = "lastEarningTime";
    /**
     * Same string as lastGetGameTimeKey, so getLastGetGameTime and getLastGetGameTimeAlt read one
     * entry, and both setters overwrite it.
     */
    private static String lastGetGameTimeAltKey = "lastGetGameTime";
    /**
     * Day, hour and five-minute spans in milliseconds: 86400000 = 24 × 3600000, and 300000 = 5 ×
     * 60000.
     */
    private static Long oneDayMillis = Long.valueOf(86400000L);
    private static Long oneHourMillis = Long.valueOf(3600000);
    private static Long fiveMinutesMillis = Long.valueOf(300000);

    /**
     * Returns the time saved by setIncVisitorUpdateTime, or 0 if none has been saved for this
     * user.
     */
    public static Long getIncVisitorUpdateTime() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getLong(Variables.user_id + incVisitorUpdateTimeKey, 0L);
    }

    private static Long getLastGetGameTime() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getLong(Variables.user_id + lastGetGameTimeKey, 0L);
    }

    /**
     * When nothing is stored, the default is today's date as yyyy-MM-dd in the device's default
     * time zone with "0.0000" appended directly, ten date characters then six more, with no
     * separator.
     */
    public static String getLastEarningTime() {
        return RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(
                        Variables.user_id + lastEarningTimeKey,
                        new SimpleDateFormat("yyyy-MM-dd").format(new Date())
                                + "0.0000");
    }

    private static Long getLastGetGameTimeAlt() {
        return RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getLong(Variables.user_id + lastGetGameTimeAltKey, 0L);
    }

    /**
     * Defaults to true, so a user with no saved flag reads as already visited until
     * setVisited(false) is called.
     */
    public static boolean isVisited() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(Variables.user_id + visitedKey, true);
    }

    /**
     * Defaults to false when no bubble flag has been stored.
     */
    public static boolean hasBubble() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(Variables.user_id + hasBubbleKey, false);
    }

    /**
     * Defaults to true until setFirstVisitApp writes a value for this user.
     */
    public static boolean isFirstVisitApp() {
        return RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getBoolean(Variables.user_id + firstVisitAppKey, true);
    }

    /**
     * Returns null, not an empty string, when no head URL is stored.
     */
    private static String getVisitorHeadUrl() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(Variables.user_id + visitorHeadUrlKey, null);
    }

    public static int getVisitorNum() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getInt(Variables.user_id + visitorNumKey, 0);
    }

    /**
     * Counter stored under the literal suffix "FensirNum" rather than a field; setFensirNum must
     * use the same spelling.
     */
    private static int getFensirNum() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getInt(Variables.user_id + "FensirNum", 0);
    }

    public static int getGuanzhuNum() {
        return RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getInt(Variables.user_id + "GuanzhuNum", 0);
    }

    public static int getRecentlyVisitorNum() {
        return RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getInt(Variables.user_id + recentlyVisitorNumKey, 0);
    }

    /**
     * Returns a new list each call: empty for a null object, a missing visitor_list or an empty
     * array; otherwise one visitor per array element, sorted newest first.
     */
    public static ArrayList<ProfileVisitor> parseVisitors(
            JsonObject guestJsonObject) {
        ArrayList<ProfileVisitor> visitors = new ArrayList();

        if ((guestJsonObject == null)) {
            return visitors;
        }

        JsonArray visitorListJsonArray = guestJsonObject
                .getJsonArray("visitor_list");

        if ((visitorListJsonArray != null)) {
            if ((visitorListJsonArray.size() == 0)) {
                return visitors;
            }
            int len = visitorListJsonArray.size();
            for (int i = 0; i < len; i++) {
                ProfileVisitor visitor = new ProfileVisitor();
                // Each element is cast to JsonObject, so a non-object entry in visitor_list throws
                // ClassCastException and aborts the whole parse.
                JsonObject visitorJsonObject = (JsonObject) visitorListJsonArray
                        .get(i);
                // uid and time come from getNum, name from getString; the stored time is what the
                // comparator sorts on.
                visitor.uid = visitorJsonObject
                        .getNum("user_id");
                visitor.name = visitorJsonObject.getString("user_name");
                visitor.time = visitorJsonObject
                        .getNum("time");
                visitorJsonObject
                        .getNum("gender");
                visitorJsonObject
                        .getNum("is_friend");
                JsonObject headURLs = visitorJsonObject
                        .getJsonObject("user_urls");
                // Head URL is the first non-empty value among tiny_url, head_url, main_url and
                // large_url in user_urls, then the visitor's own user_head; for example an empty
                // tiny_url and a set head_url yield head_url.
                if ((headURLs != null)) {
                    String largeUrl = headURLs.getString("tiny_url");
                    if (TextUtils.isEmpty(largeUrl)) {
                        largeUrl = headURLs.getString("head_url");
                    }
                    if (TextUtils.isEmpty(largeUrl)) {
                        largeUrl = headURLs.getString("main_url");
                    }
                    if (TextUtils.isEmpty(largeUrl)) {
                        largeUrl = headURLs.getString("large_url");
                    }
                    if (TextUtils.isEmpty(largeUrl)) {
                        largeUrl = visitorJsonObject
                                .getString("user_head");
                    }
                    visitor.headUrl = largeUrl;

                } else {
                    // Without a user_urls object, user_head is used directly with no further
                    // fallback.
                    visitor.headUrl = visitorJsonObject
                            .getString("user_head");
                }
                visitors.add(visitor);
            }
            if (len > 0) {
                // Collections.sort is stable, so visitors with equal times keep their JSON order.
                Collections.sort(visitors, new VisitorIncSyncUtil$1());
            }
        }

        return visitors;
    }

    /**
     * Each setter opens its own editor and calls commit(), so every call is a separate synchronous
     * disk write; the boolean result of commit() is ignored.
     */
    public static void setVisited(boolean isVisited) {
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(Variables.user_id + visitedKey, isVisited)
                .commit();
    }

    public static void setHasBubble(boolean has) {
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putBoolean(Variables.user_id + hasBubbleKey, has)
                .commit();
    }

    public static void setFirstVisitApp(boolean isFirstVisitApp) {
        RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(Variables.user_id + firstVisitAppKey, isFirstVisitApp)
                .commit();
    }

    public static void setLastEarningTime(String moneydata) {
        RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putString(Variables.user_id + lastEarningTimeKey, moneydata)
                .commit();
    }

    public static void setVisitorHeadUrl(String headUrl) {
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putString(Variables.user_id + visitorHeadUrlKey, headUrl)
                .commit();
    }

    /**
     * Only raises the stored count: a smaller num is dropped. With 7 stored, setVisitorNum(5)
     * writes nothing and setVisitorNum(9) stores 9; an equal value is rewritten unchanged.
     */
    public static void setVisitorNum(int num) {
        if ((num < getVisitorNum())) {
            return;
        }
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putInt(Variables.user_id + visitorNumKey, num).commit();
    }

    public static void setFensirNum(int num) {
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putInt(Variables.user_id + "FensirNum", num)
                .commit();
    }

    public static void setGuanzhuNum(int num) {
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putInt(Variables.user_id + "GuanzhuNum", num)
                .commit();
    }

    /**
     * Unlike setVisitorNum, this overwrites with any value, including a smaller one.
     */
    public static void setRecentlyVisitorNum(int num) {
        RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putInt(Variables.user_id + recentlyVisitorNumKey,
                        num).commit();
    }

    /**
     * putLong takes a primitive, so the Long is unboxed and a null argument throws
     * NullPointerException before anything is written.
     */
    public static void setIncVisitorUpdateTime(Long time) {
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putLong(Variables.user_id + incVisitorUpdateTimeKey, time)
                .commit();
    }

    /**
     * Writes the same key as setLastGetGameTimeAlt, since both key fields hold the same string.
     */
    private static void setLastGetGameTime(Long time) {
        RenrenApplication.getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putLong(Variables.user_id + lastGetGameTimeKey, time).commit();
    }

    private static void setLastGetGameTimeAlt(Long time) {
        RenrenApplication
                .getContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .edit()
                .putLong(Variables.user_id + lastGetGameTimeAltKey, time)
                .commit();
    }
}
