/*
 * Fetches the list of advertised big-emoticon packs from the server, keeps it in SharedPreferences
 * as JSON, and decides whether an ad entry appears among the emotion types. getEmotionAD requests
 * the list; its callback parses it with parseEAData, clears the stored copy and writes the new one
 * with saveADData. Both directions map JSON keys to the declared field names of EmotionAdData by
 * reflection, so the stored text round-trips. getCurrentAdEmotion reloads that copy and picks the
 * entry running today, and updateEmotionAD uses such an entry to add or remove the ad type in
 * EmotionComponent and set the static flags.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.data.EmotionAdData;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.APKDownloadManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;

public class EmotionAdvManager {
    /**
     * 86,400,000 ms, one day.
     */
    public static final long GET_EMOTION_AD_INTERVAL = 86400000L;
    private static List<String> installedBigEmotionList;
    public static EmotionAdData[] emotionAdData = null;
    public static boolean showEmotionAdIcon = false;

    /**
     * Writes {"count": n, "big_Emoticons": [...]} under a key and file both named after this
     * class, one object per element and one key per declared field. A null or empty array writes
     * nothing, so the earlier stored value stays; reflection or JSON errors are printed and
     * nothing is stored.
     */
    static void saveADData(EmotionAdData[] emotionAdDataArray) {
        if (emotionAdDataArray == null) {
            return;
        }
        int len = emotionAdDataArray.length;
        if (len != 0) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("count", len);
                JSONArray array = new JSONArray();
                for (int i = 0; i < len; i++) {
                    JSONObject object = new JSONObject();
                    Field[] fields = EmotionAdData.class.getDeclaredFields();
                    int fieldLength = fields.length;
                    EmotionAdData emotionFapData = emotionAdDataArray[i];
                    for (int j = 0; j < fieldLength; j++) {
                        Field field = fields[j];
                        field.setAccessible(true);
                        // With org.json a null field value removes the key, so parseEAData later
                        // leaves that field at its default.
                        object.put(field.getName(), field.get(emotionFapData));
                    }
                    array.put(object);
                }
                obj.put("big_Emoticons", array);
                SharedPreferences sp = RenrenApplication.getContext().getSharedPreferences(EmotionAdvManager.class.getSimpleName(), Context.MODE_PRIVATE);
                sp.edit().putString(EmotionAdvManager.class.getSimpleName(), obj.toString()).commit();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
    }

    public static void getEmotionAD() {
        ServiceProvider.fetchBigEmoticons(new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // Only an error-free JSON object replaces the data; the stored copy is cleared and
                // rewritten only when parsing produced an array, though a null result still
                // replaces emotionAdData.
                if (jsonValue != null && (jsonValue instanceof JsonObject)) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        EmotionAdvManager.emotionAdData = EmotionAdvManager.parseEAData(jsonObject);
                        if (EmotionAdvManager.emotionAdData != null) {
                            EmotionAdvManager.clearEAData();
                            EmotionAdvManager.saveADData(EmotionAdvManager.emotionAdData);
                        }
                    }
                }
            }
        }, false, false);
        // The fetch time is recorded as soon as the request is issued, whether or not the response
        // later succeeds.
        SharedPreferences sp = RenrenApplication.getContext().getSharedPreferences(EmotionAdvManager.class.getSimpleName(), Context.MODE_PRIVATE);
        sp.edit().putLong("last_get_emotion_ad_time", System.currentTimeMillis()).commit();
    }

    /**
     * Stores an empty string rather than removing the key; loadEmotionAdData treats empty text as
     * no data.
     */
    static void clearEAData() {
        SharedPreferences sp = RenrenApplication.getContext().getSharedPreferences(EmotionAdvManager.class.getSimpleName(), Context.MODE_PRIVATE);
        sp.edit().putString(EmotionAdvManager.class.getSimpleName(), "").commit();
    }

    /**
     * Builds one EmotionAdData per element of big_Emoticons through its no-argument constructor,
     * copying each value whose key matches a declared field name. The array size, not count, sets
     * the length; a missing or empty array gives null.
     */
    static EmotionAdData[] parseEAData(JsonObject jsonObject) {
        EmotionAdData[] data = null;
        try {
            jsonObject.getNum("count");
            JsonArray jsonList = jsonObject.getJsonArray("big_Emoticons");
            if (jsonList == null) {
                return null;
            }
            int listSize = jsonList.size();
            if (listSize == 0) {
                return null;
            }
            data = new EmotionAdData[listSize];
            int i = 0;
            while (i < listSize) {
                JSONObject jObj = new JSONObject(jsonList.get(i).toJsonString());
                Field[] fields = EmotionAdData.class.getDeclaredFields();
                int fieldLength = fields.length;
                EmotionAdData temp = EmotionAdData.class.newInstance();
                for (int j = 0; j < fieldLength; j++) {
                    Field field = fields[j];
                    field.setAccessible(true);
                    Object value = jObj.opt(field.getName());
                    if (value != null) {
                        // String fields take the text form of any value, so a numeric JSON value
                        // still fits; other fields get the parsed value as is, and a mismatched
                        // type makes field.set throw IllegalArgumentException, which is not caught
                        // here.
                        if (field.getType().equals(String.class)) {
                            value = value.toString();
                        }
                        field.set(temp, value);
                    }
                }
                data[i] = temp;
                i++;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null when nothing or only the empty string from clearEAData is stored, or when the
     * text is not a JSON object.
     */
    private static EmotionAdData[] loadEmotionAdData() {
        SharedPreferences sp = RenrenApplication.getContext().getSharedPreferences(EmotionAdvManager.class.getSimpleName(), Context.MODE_PRIVATE);
        String eaDataStr = sp.getString(EmotionAdvManager.class.getSimpleName(), null);
        if (!TextUtils.isEmpty(eaDataStr)) {
            JsonValue parsed = JsonParser.parse(eaDataStr);
            JsonObject jo = parsed instanceof JsonObject ? (JsonObject) parsed : null;
            if (jo != null) {
                return parseEAData(jo);
            }
            return null;
        }
        return null;
    }

    /**
     * Today becomes the eight-digit number year*10000 + month*100 + day, so later days compare
     * greater, and start_time and end_time act as inclusive bounds in that form. The loop does not
     * stop at a match, so with overlapping ranges the last matching entry wins; null means no
     * stored data or no running entry.
     */
    public static EmotionAdData getCurrentAdEmotion() {
        EmotionAdData[] emotionAdData2 = loadEmotionAdData();
        if (emotionAdData2 == null) {
            return null;
        }
        int len = emotionAdData2.length;
        long CurrentTime = System.currentTimeMillis();
        Date date = new Date(CurrentTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateStr = formatter.format(date);
        long currentDate = Long.parseLong(dateStr);
        EmotionAdData ead = null;
        for (int i = 0; i < len; i++) {
            Methods.logDebugMessage((Throwable) null, "emotion_ad", "ad-emotion i = " + i + "starttime = " + emotionAdData2[i].start_time + "end_time = " + emotionAdData2[i].end_time + "icon_url = " + emotionAdData2[i].icon_url + "emoticon_url = " + emotionAdData2[i].emoticon_url);
            if (currentDate >= emotionAdData2[i].start_time && currentDate <= emotionAdData2[i].end_time) {
                ead = emotionAdData2[i];
            }
        }
        return ead;
    }

    public static boolean updateEmotionAD(EmotionAdData ead, boolean refresh) {
        if (ead == null) {
            EmotionComponent.removeAdEmotion();
            return false;
        }
        boolean isNewAd = false;
        SharedPreferences ms = RenrenApplication.getContext().getSharedPreferences(EmotionAdvManager.class.getSimpleName(), Context.MODE_PRIVATE);
        // The stored show time defaults to -1, one millisecond before the epoch, and is reduced to
        // the same yyyyMMdd number before the comparison.
        long emotionAdIconUpdateTime = ms.getLong("last_show_emotion_ad_icon_time", -1L);
        Date date = new Date(emotionAdIconUpdateTime);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String dateStr = formatter.format(date);
        long currentDate = Long.parseLong(dateStr);
        // An ad whose start day is after that day counts as new: the icon flag is raised and the
        // component is marked as not having shown the ad.
        if (ead.start_time > currentDate) {
            showEmotionAdIcon = true;
            EmotionComponent.adEmotionShown = false;
            isNewAd = true;
        }
        // An installed pack, found by comparing theme codes with emoticon_id as text, is not
        // treated as new, though showEmotionAdIcon keeps the value set above.
        installedBigEmotionList = APKDownloadManager.getInstance().getInstalledThemeCodes();
        Iterator<String> it = installedBigEmotionList.iterator();
        while (it.hasNext()) {
            String str = it.next();
            if (str.equals(String.valueOf(ead.emoticon_id))) {
                isNewAd = false;
            }
        }
        // The adEmotion type is added with first argument 1 on refresh and 2 otherwise; every
        // other case, including a null ead, removes the ad type.
        if (isNewAd) {
            if (refresh) {
                EmotionComponent.addEmotionType(1, new EmotionComponent.EmotionType("adEmotion", false));
            } else {
                EmotionComponent.addEmotionType(2, new EmotionComponent.EmotionType("adEmotion", false));
            }
        } else {
            EmotionComponent.removeAdEmotion();
        }
        return isNewAd;
    }
}
