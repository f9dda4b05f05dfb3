/*
 * Keeps the user's profile in the content provider at ProfilesModel's URI as rows of a type name
 * and a byte blob, one per part such as status, uid, info, minifeed or gossip. mergeProfile
 * compares a newly fetched profile with what loadProfileCache rebuilds from those rows. It returns
 * a merged object, then stores the parts of the new profile as new rows.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.meltavex.mini.android.model.ProfilesModel;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.IOException;

public class ProfileDAO implements DAO {

	/**
	 * 将服务器前后两次返回的结果做合并,去重 注意:没有做recent_visitor的合并
	 */
	public static JsonObject mergeProfile(JsonObject profile, Context context) {

		// With a cache present, the result holds only the keys copied below; uid, for one, is not
		// copied.
		JsonObject mergedProfile = new JsonObject();

		JsonObject oldProfile = loadProfileCache(context);

		if (oldProfile != null) {
			/* status */
			mergedProfile.put("status", profile.getJsonObject("status"));

			// status above is copied even when null, but the name and head URL are copied only
			// when present.
			if (profile.getString("user_name") != null) {
				mergedProfile.put("user_name", profile.getString("user_name"));
			}

			if (profile.getString("head_url") != null) {
				mergedProfile.put("head_url", profile.getString("head_url"));
			}

			/* info */
			JsonArray info = profile.getJsonArray("info");
			if (info != null) {
				mergedProfile.put("info", info);
			}

			/* recent_visitor */
			JsonArray recent_visitor = profile.getJsonArray("recent_visitor");
			if (recent_visitor != null) {
				mergedProfile.put("recent_visitor", recent_visitor);
			}

			/* minifeed 做去除重复的合并 */
			JsonArray oldMinifeeds = oldProfile.getJsonArray("minifeed");
			JsonArray minifeeds = profile.getJsonArray("minifeed");
			JsonArray filteredMinifeeds = new JsonArray();

			// If either side lacks a minifeed, the new array, possibly null, is used unchanged.
			if (oldMinifeeds == null || minifeeds == null) {
				mergedProfile.put("minifeed", minifeeds);
			} else {
				// Keeps only the new entries whose feed_id is absent from the cache. Example:
				// cached ids 5 and 6 with new ids 6 and 7 give just the entry with 7. If every new
				// id is cached, the minifeed key is left out.
				JsonObject[] newlocalcache = new JsonObject[minifeeds.size()];
				JsonObject[] locallycache = new JsonObject[oldMinifeeds.size()];
				minifeeds.copyInto(newlocalcache);
				oldMinifeeds.copyInto(locallycache);
				for (int i = 0; i < newlocalcache.length; i++) {
					long oldfeed_id = newlocalcache[i].getNum("feed_id");
					int j = 0;
					for (j = 0; j < locallycache.length; j++) {
						if (oldfeed_id == locallycache[j].getNum("feed_id")) {
							break;
						}
					}
					if (j == locallycache.length) {
						filteredMinifeeds.addValue(newlocalcache[i]);
					}
				}
				if (filteredMinifeeds.size() > 0)
					mergedProfile.put("minifeed", filteredMinifeeds);
			}

			/* gossip 只获取服务器返回的 */
			mergedProfile.put("gossip_count", (int) profile.getNum("gossip_count"));
			// A count of 0 deletes every stored gossip row, before the arrays are compared.
			if ((int) profile.getNum("gossip_count") == 0) {
				context.getContentResolver().delete(
						ProfilesModel.getInstance().getUri(), "type = 'gossip'", null);
			}
			JsonArray oldgossip = oldProfile.getJsonArray("gossip");
			JsonArray gossipJSonArray = profile.getJsonArray("gossip");
			// Gossip is all or nothing: the whole new array is used once any new id is missing
			// from the cache. Example: cached ids 1 and 2 with new ids 2 and 3 put both new
			// entries, while new ids 1 and 2 leave the key out.
			if (oldgossip != null && gossipJSonArray != null) {
				JsonObject[] oldlcoalGossip = new JsonObject[oldgossip.size()];
				JsonObject[] newgossip = new JsonObject[gossipJSonArray.size()];
				oldgossip.copyInto(oldlcoalGossip);
				gossipJSonArray.copyInto(newgossip);
				for (int i = 0; i < newgossip.length; i++) {
					long gossipId = newgossip[i].getNum("id");
					int j = 0;
					for (j = 0; j < oldlcoalGossip.length; j++) {
						if (gossipId == oldlcoalGossip[j].getNum("id")) {
							break;
						}
					}
					if (j == oldlcoalGossip.length) {
						mergedProfile.put("gossip", gossipJSonArray);
						break;
					}
				}
			} else {
				mergedProfile.put("gossip", gossipJSonArray);
			}

		} else {
			// if cache is null just concludes
			mergedProfile = profile;
		}

		// Stores the new profile, not the merged one; each part present becomes an inserted row,
		// and only the gossip delete above removes older rows here.
		try {
			if (profile.getJsonObject("status") != null) {
				ContentValues values = new ContentValues();
				values.put("type", "status");
				values.put("data", JsonParser.toBytes(profile.getJsonObject("status"), false));
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}

			// A uid of 0 counts as absent. The uid is stored as its decimal text, so 42 becomes
			// the bytes of "42", which loadProfileCache parses back with Long.parseLong.
			if (profile.getNum("uid") != 0) {
				ContentValues values = new ContentValues();
				values.put("type", "uid");
				values.put("data", String.valueOf(profile.getNum("uid")).getBytes());
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}

			if (profile.getString("user_name") != null) {
				ContentValues values = new ContentValues();
				values.put("type", "user_name");
				// Strings are stored with the platform default charset and read back with new
				// String, which uses the same default.
				values.put("data", String.valueOf(profile.getString("user_name")).getBytes());
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}

			if (profile.getString("head_url") != null) {
				ContentValues values = new ContentValues();
				values.put("type", "head_url");
				values.put("data", String.valueOf(profile.getString("head_url")).getBytes());
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}

			if (profile.getJsonArray("info") != null) {
				ContentValues values = new ContentValues();
				values.put("type", "info");
				values.put("data", JsonParser.toBytes(profile.getJsonArray("info"), false));
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}

			if (profile.getJsonArray("recent_visitor") != null) {
				ContentValues values = new ContentValues();
				values.put("type", "recent_visitor");
				values.put("data", JsonParser.toBytes(profile.getJsonArray("recent_visitor"), false));
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}

			if (profile.getJsonArray("minifeed") != null) {
				ContentValues values = new ContentValues();
				values.put("type", "minifeed");
				values.put("data", JsonParser.toBytes(profile.getJsonArray("minifeed"), false));
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}

			if (profile.getJsonArray("gossip") != null) {
				ContentValues values = new ContentValues();
				values.put("type", "gossip");
				values.put("data", JsonParser.toBytes(profile.getJsonArray("gossip"), false));
				context.getContentResolver().insert(ProfilesModel.getInstance().getUri(), values);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return mergedProfile;
	}

	/**
	 * Walks every cached row, newest _id first, and puts each under its type. An error inside the
	 * loop ends it with the keys read so far. A failing query or missing column returns the object
	 * as it stands, so the result is never null.
	 */
	private static JsonObject loadProfileCache(Context context) {
		JsonObject jsonObject = new JsonObject();

		Cursor cursor = null;
		try {
			ContentResolver cr = context.getContentResolver();
			cursor = cr.query(ProfilesModel.getInstance().getUri(),
					new String[] { "type", "data" }, null, null, "_id DESC");

			if (cursor != null && cursor.moveToFirst()) {
				int TYPE = cursor.getColumnIndexOrThrow("type");
				int DATA = cursor.getColumnIndexOrThrow("data");
				try {
					do {
						String type = cursor.getString(TYPE);
						// A row with a null type throws here and ends the loop through the inner
						// catch.
						if (type.equals("status")) {
							jsonObject.put("status", (JsonObject) JsonParser.parseBytes(cursor.getBlob(DATA), false));
						} else if (type.equals("uid")) {
							jsonObject.put("uid", Long.parseLong(new String(cursor.getBlob(DATA))));
						} else if (type.equals("user_name")) {
							jsonObject.put("user_name", new String(cursor.getBlob(DATA)));
						} else if (type.equals("head_url")) {
							jsonObject.put("head_url", new String(cursor.getBlob(DATA)));
						} else if (type.equals("blogs") || type.equals("albums")
								|| type.equals("status")) {
						} else {
							// Only blogs and albums reach the empty branch above, since status is
							// matched first. Any other type is parsed as a JsonArray, and a blob
							// holding something else fails the cast and ends the loop.
							jsonObject.put(type, (JsonArray) JsonParser
									.parseBytes(cursor.getBlob(DATA), false));
						}
					} while (cursor.moveToNext());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			return jsonObject;
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return jsonObject;
	}
}
