/*
 * Reads and writes values in the app's default SharedPreferences. Most helpers fetch those
 * preferences from the application context themselves, while the Context-taking variants use the
 * caller's context. Every write ends in commit(), which writes synchronously, so a call on the
 * main thread waits for the disk. readBooleanMap and writeBooleanMap instead work on a preferences
 * object or editor supplied by the caller. They keep a whole map as one Base64 string of
 * Java-serialized bytes.
 */
package com.meltavex.mini.android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltavex.mini.android.base.RenrenApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public class SharedPrefHelper {
    public static void saveBoolean(String strKey, boolean strVal) {
        PreferenceManager.getDefaultSharedPreferences(RenrenApplication.getContext()).edit().putBoolean(strKey, strVal).commit();
    }

    public static void saveIntToDefault(String strKey, int strValue) {
        saveInt(strKey, strValue, RenrenApplication.getContext());
    }

    /**
     * Returns the map stored under key, or the map passed in when the key is absent or decoding or
     * deserialization throws. The cast does not check the types of the stored map's keys and
     * values.
     */
    public static Map<String, Boolean> readBooleanMap(SharedPreferences pref, String key, Map<String, Boolean> map) {
        ObjectInputStream oi = null;
        ByteArrayInputStream bai = null;
        try {
            // "NO" marks a missing key, so a value actually stored as "NO" is also treated as
            // absent.
            String objectBase64 = pref.getString(key, "NO");
            if (!"NO".equals(objectBase64)) {
                byte[] bytes = com.meltavex.mini.utils.Base64.decode(objectBase64);
                bai = new ByteArrayInputStream(bytes);
                oi = new ObjectInputStream(bai);
                map = (Map) oi.readObject();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        } finally {
            try {
                if (bai != null) {
                    bai.close();
                }
                if (oi != null) {
                    oi.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Serializes the map, stores its Base64 text under key and commits the editor, which also
     * commits any other pending edits on it. If serialization throws, for example on a
     * non-serializable value, nothing is put or committed and the error is only printed.
     */
    public static void writeBooleanMap(SharedPreferences.Editor editor, String key, Map<String, Boolean> map) {
        ByteArrayOutputStream bao = null;
        ObjectOutputStream oo = null;
        try {
            bao = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bao);
            oo.writeObject(map);
            editor.putString(key, new String(com.meltavex.mini.utils.Base64.encode(bao.toByteArray())));
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oo != null) {
                    oo.close();
                }
                if (bao != null) {
                    bao.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void saveInt(String strKey, int strVal, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(strKey, strVal).commit();
    }

    private static void saveString(String strKey, String strVal, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(strKey, strVal).commit();
    }

    private static int getIntPref(String strKey, int defVal, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(strKey, defVal);
    }

    private static String getStringPref(String strKey, String defVal, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(strKey, defVal);
    }

    public static void saveStringToDefault(String strKey, String strValue) {
        PreferenceManager.getDefaultSharedPreferences(RenrenApplication.getContext()).edit().putString(strKey, strValue).commit();
    }

    public static String getStringWithDefault(String strKey, String strDefVal) {
        return getStringPref(strKey, strDefVal, RenrenApplication.getContext());
    }

    /*
     * Other names the callers use for the helpers of the default preferences.
     */
    public static void putBoolean(String strKey, boolean value) {
        saveBoolean(strKey, value);
    }

    public static void putInt(String strKey, int value) {
        saveIntToDefault(strKey, value);
    }

    /**
     * Returns null when the key is missing.
     */
    public static String readString(String strKey) {
        return getStringPref(strKey);
    }

    public static String getString(String strKey, String strDefVal) {
        return getStringWithDefault(strKey, strDefVal);
    }

    public static boolean getBoolean(String strkey, boolean defaultVal) {
        return PreferenceManager.getDefaultSharedPreferences(RenrenApplication.getContext()).getBoolean(strkey, defaultVal);
    }

    /**
     * A missing key reads as 0.
     */
    public static int getInt(String strkey) {
        return getInt(strkey, 0);
    }

    public static int getInt(String strkey, int defaultVal) {
        return getIntPref(strkey, defaultVal, RenrenApplication.getContext());
    }

    public static long getLong(String strkey, long defaultVal) {
        return PreferenceManager.getDefaultSharedPreferences(RenrenApplication.getContext()).getLong(strkey, defaultVal);
    }

    private static int getIntValue(String key, Context context) {
        return getIntPref(key, 0, context);
    }

    /**
     * A missing key reads as null.
     */
    private static String getStringValue(String key, Context context) {
        return getStringPref(key, null, context);
    }

    private static void removePref(String strKey, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(strKey).commit();
    }

    public static String getStringPref(String strKey) {
        return getStringPref(strKey, null, RenrenApplication.getContext());
    }

    /**
     * Same as removePref but on the application context; it removes a key of any stored type, not
     * only strings.
     */
    public static void removeStringPref(String strKey) {
        PreferenceManager.getDefaultSharedPreferences(RenrenApplication.getContext()).edit().remove(strKey).commit();
    }

    public static void saveLong(String strKey, long strVal) {
        PreferenceManager.getDefaultSharedPreferences(RenrenApplication.getContext()).edit().putLong(strKey, strVal).commit();
    }
}
