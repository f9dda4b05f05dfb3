package com.meltavex.mobile.android.network.talk.db.orm.util;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /**
     * True when type is superType itself or extends or implements it.
     */
    public static boolean isSubclassOf(Class<?> type, Class<?> superType) {
        return type != null && superType.isAssignableFrom(type);
    }

    /**
     * Stores a list of strings in one text column, as a JSON array; stringToList reads it back.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (String s : list) {
            array.put(s == null ? "" : s);
        }
        return array.toString();
    }

    /**
     * Null, empty or unreadable text gives an empty list.
     */
    public static ArrayList<String> stringToList(String text) {
        ArrayList<String> list = new ArrayList<String>();
        if (text == null || text.length() == 0) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            Log.error("Failed to read list " + text, e);
        }
        return list;
    }

    public static ArrayList<String> toStringList(String text) {
        return stringToList(text);
    }
}
