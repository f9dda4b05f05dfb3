/*
 * Caches newsfeed JSON objects through the content provider at NewsfeedModel's Uri, grouped by a
 * caller-given sort string. Inserting stores each object's full JSON text along with an id and
 * type pulled from it. Loading parses those texts back for one sort value in insertion order.
 * Deleting works by sort or by id.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.meltavex.mini.android.model.NewsfeedModel;
import com.meltavex.mini.android.newsfeed.newsad.NewsAdManager;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.Vector;

public class NewsfeedNewDao
        implements DAO {
    private static Uri getUri() {
        return NewsfeedModel.getInstance().getUri();
    }

    /**
     * A null or empty array does nothing. Otherwise every object becomes one row, and all rows are
     * written in one bulkInsert call.
     */
    public final void insertNewsfeeds(Context context, JsonArray jsonArray, String str) {
        JsonObject[] jsonObjects = null;

        Vector vector;
        ContentValues contentValues;
        long newsfeedId;
        long type;
        if (jsonArray != null && jsonArray.size() > 0) {
            jsonObjects = new JsonObject[jsonArray.size()];
            jsonArray.copyTo(jsonObjects);
            vector = new Vector();
            int i = jsonObjects.length;
            for (int k = 0; k < i; k++) {
                JsonObject jsonObject = jsonObjects[k];

                // ad entries keep their type and id inside "data"
                if (jsonObject.containsKey("adzoneid") == true) {
                    JsonObject jsonObject3 = jsonObject.getJsonObject("data");
                    // Here the type is a string parsed as an integer. A non-numeric value throws
                    // before bulkInsert, so none of the batch is stored.
                    type = (long) Integer.valueOf(jsonObject3.getString("type")).intValue();
                    newsfeedId = jsonObject3.getLong("creative_id");
                } else {
                    type = jsonObject.getLong("type");
                    // A plain entry without an id is stored with id 0.
                    newsfeedId = NewsAdManager.getLongValue(jsonObject, "id", 0L);
                }

                contentValues = new ContentValues();
                contentValues.put("id", Long.valueOf(newsfeedId));
                contentValues.put("type", Long.valueOf(type));
                // The whole object is stored, including any ad wrapper, so loadNewsfeedsBySort
                // returns entries exactly as they were given.
                contentValues.put("content", jsonObject.toJsonString());
                contentValues.put("sort", str);
                vector.add(contentValues);
            }

            ContentValues[] valuesArray = new ContentValues[vector.size()];
            vector.copyInto(valuesArray);
            context.getContentResolver().bulkInsert(NewsfeedNewDao.getUri(), valuesArray);
        }
    }

    public final void deleteNewsfeedsBySort(Context context, String str) {
        context.getContentResolver().delete(NewsfeedNewDao.getUri(), "sort = ? ", new String[]{str});
    }

    public final void deleteNewsfeedById(Context context, long j) {
        context.getContentResolver().delete(NewsfeedNewDao.getUri(), "id=?", new String[]{j + ""});
    }

    /**
     * Returns rows in _id order, which is insertion order. An empty array, never null, is returned
     * when nothing matches, the cursor is null or the query fails. A parse failure returns the
     * entries read before it, and the finally block closes the cursor on every path.
     */
    public final JsonArray loadNewsfeedsBySort(Context context, String str) {
        Cursor cursor;
        JsonArray jsonArray = new JsonArray();
        cursor = null;
        try {
            cursor = context.getContentResolver().query(NewsfeedNewDao.getUri(), new String[]{"id", "type", "content"}, "sort = ? ",
                    new String[]{str}, "_id ASC");
            if (cursor != null) {

                int contentString = cursor.getColumnIndexOrThrow("content");

                while (cursor.moveToNext()) {
                    // The cast relies on each stored text being a JSON object, which
                    // insertNewsfeeds ensures by writing toJsonString of a JsonObject.
                    jsonArray.addValue((JsonObject) JsonParser.parseString(cursor.getString(contentString)));
                }

                return jsonArray;
            }

            return jsonArray;

        } catch (Exception e) {
            e.printStackTrace();

            return jsonArray;
        } finally {
            if (cursor != null)
                cursor.close();
        }

    }
}
