package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.meltavex.mini.android.model.MiniPubliserDraftModel;
import com.meltavex.mini.android.model.MiniPubliserDraftModel.MiniPubliserDraft;

/**
 * Keeps the unsent text of a publisher (comment, reply, blog) under a key that names what it
 * answers, for example a blog id followed by its owner id. One row is kept per key.
 */
public class MiniPublisherDraftDAO implements DAO {

    /**
     * Told the publisher's text when editing ends, so that it can be kept as the draft.
     */
    public interface TextStatusHandler {
        void onFinish(String text);
    }

    /**
     * Returns the draft stored under key, or null when there is none or the query fails.
     */
    public String getDraftByKey(Context context, String key) {
        if (key == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MiniPubliserDraftModel.getInstance().getUri(),
                    new String[]{MiniPubliserDraft.DRAFT_CONTENT}, MiniPubliserDraft.KEY + "=?", new String[]{key},
                    MiniPubliserDraft._ID + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Replaces the draft stored under key. An empty draft only removes the old one.
     */
    public void insertDraft(Context context, String key, String draft) {
        if (key == null) {
            return;
        }
        deleteDraftByKey(context, key);
        if (!TextUtils.isEmpty(draft)) {
            ContentValues values = new ContentValues();
            values.put(MiniPubliserDraft.KEY, key);
            values.put(MiniPubliserDraft.DRAFT_CONTENT, draft);
            context.getContentResolver().insert(MiniPubliserDraftModel.getInstance().getUri(), values);
        }
    }

    /**
     * Same as insertDraft: an empty text clears the draft, for example after it was sent.
     */
    public void saveDraft(Context context, String key, String text) {
        insertDraft(context, key, text);
    }

    public void deleteDraftByKey(Context context, String key) {
        if (key == null) {
            return;
        }
        context.getContentResolver().delete(MiniPubliserDraftModel.getInstance().getUri(),
                MiniPubliserDraft.KEY + "=?", new String[]{key});
    }
}
