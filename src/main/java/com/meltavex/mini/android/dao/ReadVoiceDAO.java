/*
 * Records which voice items have been read, through a ContentResolver at the URI given by
 * ReadVoiceModel. insertReadVoiceRecord adds one id per call. getReadVoiceRecords returns the
 * stored ids, newest _id first, up to a given count.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.ReadVoiceModel;

import java.util.ArrayList;
import java.util.List;

// 语音阅读记录DAO
public class ReadVoiceDAO implements DAO {
    public final String TAG = "ReadVoiceDAO";

    public List<Long> getReadVoiceRecords(Context context, int limit) {
        List<Long> records = new ArrayList<Long>();
        Cursor cursor = null;

        String[] columns = new String[] { "id", };//查询ID

        try {
            // The limit is appended to the sort order text, so at most limit ids come back in
            // descending _id order.
            cursor = context.getContentResolver().query(ReadVoiceModel.getInstance().getUri(), columns, null, null, "_id DESC Limit " + limit);

            if (cursor != null && cursor.moveToFirst()) {
                int colId = cursor.getColumnIndexOrThrow("id");
                do {
                    records.add(cursor.getLong(colId));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    // 设置语音条为已读
    public void insertReadVoiceRecord(Context context, long voiceId) {
        // An id of zero is never recorded.
        if (voiceId == 0) {
            return;
        }

        new StringBuilder("xyz, insertReadVoiceRecord, voiceId:").append(voiceId);

        ContentValues values = new ContentValues();
        values.put("id", voiceId);
        // Each call inserts a new row, and this method does not check whether the id is already
        // present.
        context.getContentResolver().insert(ReadVoiceModel.getInstance().getUri(), values);
    }
}
