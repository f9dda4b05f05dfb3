/*
 * Keeps a small table of recently used emotions, keyed by emotion text, with image bytes, url and
 * a last-used time. Saving or touching an emotion sets its time to now, and the load methods read
 * rows newest first, keep the first ones and delete the rest, so the table is trimmed on each
 * read. Each method opens its own database from EmotionDb and closes it again.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavex.mini.android.ui.emotion.Emotion;

import java.util.ArrayList;
import java.util.List;

public class EmotionDao {
    /**
     * Trim limit shared by both load methods, which count against it differently.
     */
    private static int maxCachedCount = 20;
    private EmotionDb dbHelper;
    /**
     * Filled by loadEmotionGroups with the rows it keeps, in the same newest-first order.
     */
    public List<Emotion> emotionList = null;

    public EmotionDao(Context context) {
        this.dbHelper = new EmotionDb(context);
    }

    /**
     * Because the emotion column replaces on conflict, saving a key that already exists swaps in
     * the new row with a fresh time, moving it to the front of later loads. Any exception,
     * including one from a null image array, is printed and swallowed.
     */
    public final void saveEmotion(Emotion item) {
        SQLiteDatabase db = null;
        try {
            try {
                db = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("size", "" + item.getImageData().length);
                contentValues.put("img", item.getImageData());
                contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
                contentValues.put("emotion", item.getKey());
                contentValues.put("url", item.getUrl());
                db.insert("emotions", "emotion", contentValues);
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (db != null) {
                    db.close();
                }
            }
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    /**
     * Returns the number of rows touched, 0 when the key is not stored, or -1 when the update
     * fails.
     */
    public final int updateEmotionTime(Emotion item) {
        SQLiteDatabase db = null;
        try {
            try {
                db = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
                int ret = db.update("emotions", contentValues, "emotion=?", new String[]{item.getKey()});
                if (db != null) {
                    db.close();
                }
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
                if (db != null) {
                    db.close();
                }
                return -1;
            }
        } catch (Throwable th) {
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    public final List<Emotion> loadEmotions() {
        List<Emotion> emotions = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor curcor = null;
        try {
            // Opened writable because rows past the limit are deleted after the scan.
            db = this.dbHelper.getWritableDatabase();
            curcor = db.query("emotions", null, null, null, null, null, "time desc");
            int i = 0;
            List<Emotion> stale = new ArrayList<>();
            while (curcor.moveToNext()) {
                Emotion emotion = new Emotion(curcor.getString(curcor.getColumnIndex("emotion")));
                // i starts at 0 and rows go stale only when i > 20, so up to 21 emotions are kept,
                // one more than loadEmotionGroups keeps; with 25 rows, indices 21 to 24 are
                // deleted.
                if (i > maxCachedCount) {
                    stale.add(emotion);
                } else {
                    emotions.add(emotion);
                }
                i++;
            }
            // Deletion waits until the cursor has been read through.
            for (Emotion old : stale) {
                db.delete("emotions", "emotion=?", new String[]{old.getKey()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (curcor != null) {
                curcor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return emotions;
    }

    /**
     * Loads image and url as well and returns at most one group holding the newest rows, or an
     * empty list when the table is empty or reading fails.
     */
    public final List<List<Emotion>> loadEmotionGroups() {
        Cursor cursor = null;
        List<List<Emotion>> list = new ArrayList<>();
        List<Emotion> emotions = new ArrayList<>();
        if (this.emotionList == null) {
            this.emotionList = new ArrayList<>();
        }
        SQLiteDatabase db = null;
        try {
            try {
                db = this.dbHelper.getWritableDatabase();
                cursor = db.query("emotions", null, null, null, null, null, "time desc");
                int num = 0;
                List<Emotion> stale = new ArrayList<>();
                while (cursor.moveToNext()) {
                    num++;
                    Emotion emotion = new Emotion(cursor.getString(cursor.getColumnIndex("emotion")));
                    emotion.setImageData(cursor.getBlob(cursor.getColumnIndex("img")));
                    emotion.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    // num is counted from 1, so exactly the first 20 rows are kept; with 25 rows,
                    // rows 21 to 25 are deleted.
                    if (num <= maxCachedCount) {
                        emotions.add(emotion);
                        this.emotionList.add(emotion);
                    } else {
                        stale.add(emotion);
                    }
                }
                for (Emotion old : stale) {
                    db.delete("emotions", "emotion=?", new String[]{old.getKey()});
                }
                if (emotions.size() != 0) {
                    list.add(emotions);
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return list;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
            throw th;
        }
    }

    public final boolean deleteEmotion(Emotion emotion) {
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        int count = db.delete("emotions", "emotion=?", new String[]{emotion.getKey()});
        db.close();
        // True when at least one row with that key was deleted; unlike the other methods, a
        // failure here is not caught.
        return count <= 0 ? false : true;
    }
}
