/*
 * Keeps the locally stored emoticon table in step with a server list and caches decoded GIF
 * emotions. checkEmotionUpdate reads a sync counter from the "emotion" preferences and calls
 * fetchEmotionList while the counter is below 3, or once more than a day has passed since the last
 * recorded download. The response handler in fetchEmotionList turns list entries from index 31
 * onward into EmotionPo objects and reads the stored rows through the content resolver. It then
 * either inserts every new entry or passes both lists to mergeEmotions. An insert writes a row
 * first and fills in its image bytes when the image request answers, while an update only rewrites
 * an existing row once its image arrives. The static emotionPrefs field must be set by
 * initFirstLogin or checkEmotionUpdate before that response handler or mergeEmotions runs, because
 * both write the counter through it.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.util.LruCache;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.EmonticonsModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.GIFDecode;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

@SuppressLint("WorldWriteableFiles")
public class EmotionsTools {
    /**
     * Key in "MY_PREF" for the time of the last non-empty list download; every use prefixes it
     * with Variables.pubdate, so each pubdate value keeps its own timestamp.
     */
    private static final String lastDownloadKey = "lastDownlodeEmonticons";

    /**
     * Key in the "emotion" preferences that persists syncCount across launches.
     */
    private static String countKey = "count";

    private static String firstLoginKey = "login_first_emotion";
    /**
     * Null until initFirstLogin or checkEmotionUpdate assigns it; fetchEmotionList's response and
     * mergeEmotions dereference it.
     */
    public static SharedPreferences emotionPrefs = null;
    /**
     * Once this reaches 3, checkEmotionUpdate stops fetching until shouldDownloadToday allows it.
     * mergeEmotions sets it straight to 3 when a sync changed nothing.
     */
    public static int syncCount = 0;
    /**
     * Holds up to 74 decoders keyed by emotion key, since the default sizeOf counts each entry as
     * one.
     */
    private static LruCache<String, GIFDecode> gifCache = new LruCache<>(74);

    /**
     * Returns -2 if an equal entry is found, otherwise the index of an entry with the same hash
     * code, and -1 if neither exists. Each index is checked for equality before hash, so a hash
     * match at an earlier index wins over an equal entry further on. mergeEmotions runs this same
     * search inline.
     */
    private static int indexOfEmotion(List<EmotionPo> oldEmotionList, EmotionPo emotion) {
        for (int i = 0; i < oldEmotionList.size(); i++) {
            if (oldEmotionList.get(i).equals(emotion)) {
                return -2;
            }
            if (oldEmotionList.get(i).hashCode() == emotion.hashCode()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fetches the image for emotionUrl and rewrites url, img, size, emotion and showstatus in the
     * row at uri. If the request reports an error or carries no "img" bytes, the row keeps its old
     * values.
     */
    private static void updateEmotionImage(final String emotionName, final String emotionUrl, final Uri uri, final int isShow) {
        ServiceProvider.sendEmotion(emotionName, emotionUrl, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    byte[] bytes = jsonObject.getBytes("img");
                    if (bytes != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("url", emotionUrl);
                        contentValues.put("img", bytes);
                        contentValues.put("size", Integer.valueOf(bytes.length));
                        contentValues.put("emotion", emotionName);
                        contentValues.put("showstatus", Integer.valueOf(isShow));
                        // Same lock that insertEmotion holds, so these resolver writes do not
                        // interleave with an insert and its follow-up update.
                        synchronized (RenrenApplication.getContext()) {
                            try {
                                RenrenApplication.getContext().getContentResolver().update(uri, contentValues, null, null);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Later getGifDecode calls decode their bytes again after this.
     */
    public static void clearData() {
        gifCache.evictAll();
    }

    /**
     * Seeds the built-in emotion sets once per install, then stores 1 under firstLoginKey so later
     * calls skip the seeding.
     */
    public static void initFirstLogin(Context context) {
        // Private mode: the manifest's target (28) refuses MODE_WORLD_WRITEABLE (2) with a
        // SecurityException.
        emotionPrefs = context.getSharedPreferences("emotion", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        long firstLogin = sharedPreferences.getLong(firstLoginKey, -1L);
        if (firstLogin == -1) {
            // The flag is committed only after all three calls return; if one throws, seeding is
            // attempted again on the next call.
            RenrenEmotionTools.insertSysEmotions(context);
            RenrenEmotionTools.insertYunyingEmotions(context);
            RenrenEmotionTools.saveEmotionMount(context);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(firstLoginKey, 1L);
            edit.commit();
        }
    }

    public static void checkEmotionUpdate(Context context) {
        emotionPrefs = context.getSharedPreferences("emotion", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        long lastDownload = sharedPreferences.getLong(Variables.pubdate + lastDownloadKey, -1L);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // A first run records the current time as the last download, so the 24-hour window starts
        // from now.
        if (lastDownload < 0) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(Variables.pubdate + lastDownloadKey, gregorianCalendar.getTimeInMillis());
            edit.commit();
        }
        syncCount = emotionPrefs.getInt(countKey, 0);
        // Example: with a stored count of 0, 1 or 2, every call fetches. At 3 it fetches only
        // after 24 hours, resetting the count to 0 and persisting it first so the response handler
        // increments from 0.
        if (syncCount < 3) {
            fetchEmotionList(context);
        } else if (shouldDownloadToday(context)) {
            syncCount = 0;
            SharedPreferences.Editor edit2 = emotionPrefs.edit();
            edit2.putInt(countKey, syncCount);
            edit2.commit();
            fetchEmotionList(context);
        }
    }

    /**
     * Returns true, and records the current time, when no timestamp exists; otherwise returns true
     * only if more than 86,400,000 ms (24 hours) have passed. Example: last download at t and now
     * t + 90,000,000 gives true.
     */
    private static boolean shouldDownloadToday(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        long lastDownload = sharedPreferences.getLong(Variables.pubdate + lastDownloadKey, -1L);
        if (lastDownload < 0) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(Variables.pubdate + lastDownloadKey, System.currentTimeMillis());
            edit.commit();
            return true;
        }
        return System.currentTimeMillis() - lastDownload > 86400000;
    }

    /**
     * Requests the server list; all work happens in the asynchronous response handler.
     */
    private static void fetchEmotionList(final Context context) {
        INetResponse iNetResponse = new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                // A response that is not a JSON object is ignored and leaves the counter and
                // timestamp untouched.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    String string = jsonObject.getString("base_url");
                    JsonArray emotionArray = jsonObject.getJsonArray("emoticon_list");
                    // A missing or empty list still counts as a sync attempt: the counter is
                    // increased and persisted, but the download time is not updated.
                    if (emotionArray == null || emotionArray.size() == 0) {
                        EmotionsTools.syncCount++;
                        SharedPreferences.Editor edit = EmotionsTools.emotionPrefs.edit();
                        edit.putInt(EmotionsTools.countKey, EmotionsTools.syncCount);
                        edit.commit();
                        return;
                    }
                    // The download timestamp moves forward only when a non-empty list arrives.
                    SharedPreferences.Editor edit2 = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit();
                    edit2.putLong(Variables.pubdate + EmotionsTools.lastDownloadKey, System.currentTimeMillis());
                    edit2.commit();
                    JsonObject[] emotionObjects = new JsonObject[emotionArray.size()];
                    emotionArray.copyTo(emotionObjects);
                    ArrayList<EmotionPo> oldEmotions = new ArrayList<>();
                    ArrayList<EmotionPo> newEmotions = new ArrayList<>();
                    // the first 31 entries are built-in emotions
                    int i = 31;
                    while (true) {
                        int i2 = i;
                        if (i2 >= emotionArray.size()) {
                            break;
                        }
                        // The icon path is appended to base_url, and "show" becomes the show
                        // status. Example: a 35-entry list yields entries for indices 31 to 34, so
                        // four entries; a list of 31 or fewer yields none.
                        newEmotions.add(new EmotionPo(emotionObjects[i2].getString("emotion"), string + emotionObjects[i2].getString("icon"), (int) emotionObjects[i2].getNum("show")));
                        i = i2 + 1;
                    }
                    Cursor query = RenrenApplication.getContext().getContentResolver().query(EmonticonsModel.getInstance().getUri(), null, null, null, null);
                    // With 31 or fewer stored rows, the built-in sets are seeded again and the
                    // table is queried anew, so oldEmotions includes the seeded rows.
                    if (query.getCount() <= 31) {
                        query.close();
                        query = null;
                        RenrenEmotionTools.insertSysEmotions(context);
                        RenrenEmotionTools.insertYunyingEmotions(context);
                        RenrenEmotionTools.saveEmotionMount(context);
                    }
                    if (query == null) {
                        query = RenrenApplication.getContext().getContentResolver().query(EmonticonsModel.getInstance().getUri(), null, null, null, null);
                    }
                    Cursor cursor = query;
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("emotion");
                            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("url");
                            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("_id");
                            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("showstatus");
                            do {
                                // Each stored row keeps its _id so that mergeEmotions can address
                                // it in an update URI.
                                EmotionPo emotionPo = new EmotionPo(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow4));
                                emotionPo.setId(cursor.getInt(columnIndexOrThrow3));
                                oldEmotions.add(emotionPo);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                    } finally {
                        // Closed even if reading a column fails partway through.
                        cursor.close();
                    }
                    // An empty table gets every new entry inserted directly; otherwise
                    // mergeEmotions decides between insert, update and skip.
                    if (oldEmotions.size() == 0) {
                        for (int i3 = 0; i3 < newEmotions.size(); i3++) {
                            EmotionsTools.insertEmotion(newEmotions.get(i3).getName(), newEmotions.get(i3).getUrl(), newEmotions.get(i3).getType());
                        }
                        EmotionsTools.syncCount++;
                        SharedPreferences.Editor edit3 = EmotionsTools.emotionPrefs.edit();
                        edit3.putInt(EmotionsTools.countKey, EmotionsTools.syncCount);
                        edit3.commit();
                    } else {
                        EmotionsTools.mergeEmotions(oldEmotions, newEmotions);
                    }
                    // The list was already known to be non-empty here, so this branch is always
                    // taken. It records the full list size, including the first 31 entries, and
                    // reloads the emotion data.
                    int size = emotionArray.size();
                    if (size > 0) {
                        RenrenEmotionTools.allEmotionCount = size;
                        RenrenEmotionTools.init(RenrenApplication.getContext());
                        return;
                    }
                }
            }
        };
        RenrenApplication.getContext();
        ServiceProvider.requestUniteEmoticons(iNetResponse);
    }

    /**
     * Each new entry is compared with the stored list. An equal entry is skipped, an entry with
     * the same hash code has its stored row updated through updateEmotionImage, and an entry with
     * no match is inserted. The counter is then advanced or saturated and persisted.
     */
    public static void mergeEmotions(List<EmotionPo> oldEmotionList, List<EmotionPo> newEmotionList) {
        int id = 0;
        for (int i = 0; i < oldEmotionList.size(); i++) {
            if (oldEmotionList.get(i).getId() > id) {
                id = oldEmotionList.get(i).getId();
            }
        }
        boolean changed = false;
        for (int i2 = 0; i2 < newEmotionList.size(); i2++) {
            EmotionPo emotionPo = newEmotionList.get(i2);
            // -2: already stored unchanged, -1: not stored yet, otherwise index of the stored entry to update
            int i3 = 0;
            while (true) {
                if (i3 >= oldEmotionList.size()) {
                    i3 = -1;
                    break;
                }
                if (oldEmotionList.get(i3).equals(emotionPo)) {
                    i3 = -2;
                    break;
                } else if (oldEmotionList.get(i3).hashCode() == emotionPo.hashCode()) {
                    break;
                } else {
                    i3++;
                }
            }
            if (i3 != -2) {
                if (i3 == -1) {
                    StringBuilder sb = new StringBuilder("insert new emotion:");
                    sb.append(newEmotionList.get(i2).getName());
                    sb.append(",is show:");
                    sb.append(newEmotionList.get(i2).getType());
                    insertEmotion(newEmotionList.get(i2).getName(), newEmotionList.get(i2).getUrl(), newEmotionList.get(i2).getType());
                    changed = true;
                }
                if (i3 >= 0) {
                    StringBuilder sb2 = new StringBuilder("update old emotion:");
                    sb2.append(newEmotionList.get(i2).getName());
                    sb2.append(",is show:");
                    sb2.append(newEmotionList.get(i2).getType());
                    int id2 = oldEmotionList.get(i3).getId();
                    final int type = newEmotionList.get(i2).getType();
                    final String name = newEmotionList.get(i2).getName();
                    final String url = newEmotionList.get(i2).getUrl();
                    // The row is addressed by the stored _id, not by its position in the list.
                    final Uri withAppendedId = ContentUris.withAppendedId(EmonticonsModel.getInstance().getUri(), id2);
                    updateEmotionImage(name, url, withAppendedId, type);
                    changed = true;
                }
            }
        }
        // Example: any insert or update adds one to syncCount, so syncing continues. A run with
        // nothing to change sets it to 3, which halts fetches until the 24-hour check passes.
        if (changed) {
            syncCount++;
        } else {
            syncCount = 3;
        }
        SharedPreferences.Editor edit = emotionPrefs.edit();
        edit.putInt(countKey, syncCount);
        edit.commit();
    }

    /**
     * On a cache hit the stored decoder is returned and data is not read, so new bytes under an
     * existing key have no effect until eviction or clearData. On a miss, data is decoded and
     * cached under key.
     */
    public static GIFDecode getGifDecode(String key, byte[] data) {
        GIFDecode decode = gifCache.get(key);
        StringBuilder sb = new StringBuilder("emotionMap size is:");
        sb.append(gifCache.size());
        if (decode == null) {
            StringBuilder sb2 = new StringBuilder("Emotion");
            sb2.append(key);
            sb2.append("did not exist in emotionMap");
            GIFDecode newDecode = new GIFDecode();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            newDecode.read(byteArrayInputStream);
            Methods.closeStreamQuietly(byteArrayInputStream);
            gifCache.put(key, newDecode);
            return newDecode;
        }
        return decode;
    }

    /**
     * Inserts a row with the name and show status and an empty url, then requests the image. On
     * success it writes url, img, size, an empty _data and the show status into that same row,
     * then reloads the emotion data. If the request fails, the row stays with an empty url.
     */
    static void insertEmotion(final String emotion, final String url, final int showStatus) {
        synchronized (RenrenApplication.getContext()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("emotion", emotion);
            contentValues.put("url", "");
            contentValues.put("showstatus", Integer.valueOf(showStatus));
            final Uri insert = RenrenApplication.getContext().getContentResolver().insert(EmonticonsModel.getInstance().getUri(), contentValues);
            ServiceProvider.sendEmotion(emotion, url, new INetResponse() {
                @Override
                public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        byte[] bytes = jsonObject.getBytes("img");
                        if (bytes != null) {
                            ContentValues contentValues2 = new ContentValues();
                            contentValues2.put("url", url);
                            contentValues2.put("img", bytes);
                            contentValues2.put("size", Integer.valueOf(bytes.length));
                            contentValues2.put("_data", "");
                            contentValues2.put("showstatus", Integer.valueOf(showStatus));
                            synchronized (RenrenApplication.getContext()) {
                                try {
                                    // The resolver's insert can return null; no update is
                                    // attempted then.
                                    if (insert != null) {
                                        RenrenApplication.getContext().getContentResolver().update(insert, contentValues2, null, null);
                                        RenrenEmotionTools.init(RenrenApplication.getContext());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
