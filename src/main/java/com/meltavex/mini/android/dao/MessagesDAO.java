/*
 * Reads and writes message rows through the content provider at MessagesModel's URI, turning each
 * row into a JsonObject with the same nine keys as its columns. getMessages reads them all,
 * insertMessages adds a batch, updateStatusById rewrites one row and deleteNewsById removes one.
 * Both single-row methods match rows by the id column rather than by _id.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.MessagesModel;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.Vector;

public class MessagesDAO implements DAO {

	private final String TAG = "MessagesDao";

	/**
	 * Deletes every row whose id column matches, passing the id as a selection argument instead of
	 * building it into the where clause.
	 */
	public void deleteNewsById(Context context, long id) {
		context.getContentResolver().delete(MessagesModel.getInstance().getUri(), "id=?",
				new String[] { String.valueOf(id) });
	}

	/**
	 * Returns null when the query fails or yields no rows.
	 */
	public ArrayList getMessages(Context context) {
		ArrayList MessageList = new ArrayList();
		Cursor cursor = null;
		try {
			ContentResolver cr = context.getContentResolver();
			// Sorted by _id ascending, so the list follows the provider's row order, not the
			// message time.
			cursor = cr.query(MessagesModel.getInstance().getUri(), new String[] { "id",
					"user_id", "user_name", "head_url", "time", "content", "title", "is_read",
					"is_out_message" }, null, null,
					"_id ASC");

			if (cursor != null && cursor.moveToFirst()) {
				// A missing column makes getColumnIndexOrThrow throw; the outer catch then logs it
				// and the method returns null.
				int ID = cursor.getColumnIndexOrThrow("id");
				int USER_ID = cursor.getColumnIndexOrThrow("user_id");
				int USER_NAME = cursor.getColumnIndexOrThrow("user_name");
				int HEAD_URL = cursor.getColumnIndexOrThrow("head_url");
				int TIME = cursor.getColumnIndexOrThrow("time");
				int CONTENT = cursor.getColumnIndexOrThrow("content");
				int TTTLE = cursor.getColumnIndexOrThrow("title");
				int IS_READ = cursor.getColumnIndexOrThrow("is_read");
				int IS_OUT_MESSAGE = cursor.getColumnIndexOrThrow("is_out_message");
				// A failure on one row ends the loop, but the rows already added are still
				// returned.
				try {
					do {
						long id = cursor.getLong(ID);
						int user_id = cursor.getInt(USER_ID);
						String user_name = cursor.getString(USER_NAME);
						String head_url = cursor.getString(HEAD_URL);
						long time = cursor.getLong(TIME);
						String content = cursor.getString(CONTENT);
						String title = cursor.getString(TTTLE);
						int is_read = cursor.getInt(IS_READ);
						int is_out_message = cursor.getInt(IS_OUT_MESSAGE);
						JsonObject message = new JsonObject();
						message.put("id", id);
						message.put("user_id", user_id);
						message.put("user_name", user_name);
						message.put("head_url", head_url);
						message.put("time", time);
						message.put("content", content);
						message.put("title", title);
						message.put("is_read", is_read);
						message.put("is_out_message", is_out_message);
						MessageList.add(message);
					} while (cursor.moveToNext());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning here still runs the finally block, so the cursor is closed before the
				// list reaches the caller.
				return MessageList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return null;

	}

	public void insertMessages(ArrayList Messages, Context context) {

		// Only null is skipped; an empty list still reaches bulkInsert with a zero-length array.
		if (Messages == null)
			return;
		Vector valueVector = new Vector();
		for (int i = 0; i < Messages.size(); i++) {
			// Every element must be a JsonObject, or the cast throws.
			JsonObject message = (JsonObject) Messages.get(i);
			ContentValues values = new ContentValues();

			values.put("id", message.getNum("id"));
			values.put("user_id", message.getNum("user_id"));
			values.put("user_name", message.getString("user_name"));
			values.put("head_url", message.getString("head_url"));
			values.put("time", message.getNum("time"));
			values.put("content", message.getString("content"));
			values.put("title", message.getString("title"));
			values.put("is_read", message.getNum("is_read"));
			values.put("is_out_message", message.getNum("is_out_message"));
			valueVector.add(values);
		}

		// bulkInsert takes an array, so the Vector is copied into one of the same size.
		ContentValues valueArray[] = new ContentValues[valueVector.size()];
		valueVector.copyInto(valueArray);

		context.getContentResolver().bulkInsert(MessagesModel.getInstance().getUri(), valueArray);
	}

	public void updateStatusById(Context context, JsonObject message) {
		// The row is found by the message's id, and the id column is written back with that same
		// value along with the other eight columns.
		long ID = message.getNum("id");

		ContentValues values = new ContentValues();
		values.put("id", message.getNum("id"));
		values.put("user_id", message.getNum("user_id"));
		values.put("user_name", message.getString("user_name"));
		values.put("head_url", message.getString("head_url"));
		values.put("time", message.getNum("time"));
		values.put("content", message.getString("content"));
		values.put("title", message.getString("title"));
		values.put("is_read", message.getNum("is_read"));
		values.put("is_out_message", message.getNum("is_out_message"));
		context.getContentResolver().update(MessagesModel.getInstance().getUri(), values, "id=?",
				new String[] { String.valueOf(ID) });
	}

}
