/*
 * Loads the at-tags and comment tags of a photo and turns them into AtTag and CommentTag lists.
 * loadTags queues a GetTagListHelper$1 task on one background thread. That task reads the file
 * cache keyed by uid and photoId and, on a miss, asks ServiceProvider for the list with a
 * GetTagListHelper$2 callback that writes the cache. Both paths end in parseTagList, which walks
 * the photo_tag and photo_comment_tag sections and calls the listener. removeCachedTagList and
 * removeCachedTagsForPhotos delete cache entries, so the next load for those photos goes to the
 * network.
 */
package com.meltavex.mini.android.photo.tag;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取照片信息助手
 */
public class GetTagListHelper {
	private static final String TAG = "GetTagListHelper";
	/**
	 * Static switch that GetTagListHelper$2 checks before writing a reply to the cache; setting it
	 * false stops new cache writes, but cached lists are still read.
	 */
	public static boolean cacheEnabled = true;
	/**
	 * Single worker thread, so loads submitted through loadTags run one at a time, in submission
	 * order.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	public static GetTagListHelper getInstance() {
		return GetTagListHelper$Singleton.instance;
	}

	/**
	 * 异步加载 标签 数据，加载完通过回调通知调用者
	 * 
	 * @param uid
	 * @param photoId
	 * @param listener
	 */
	public final void loadTags(final long uid, final long photoId, final GetTagListHelper$TagLoadListener listener) {
		// Returns at once; the listener is called later, from the worker thread on a cache hit or
		// from the network callback otherwise.
		executor.submit(new GetTagListHelper$1(this, uid, photoId, listener));
	}

	/**
	 * 解析标签数据
	 * 
	 * @param uid
	 * @param photoId
	 * @param jsonValue
	 * @param listener
	 */
	public final void parseTagListComplete(long uid, long photoId,
			JsonValue jsonValue, GetTagListHelper$TagLoadCompleteListener listener) {
		ArrayList<AtTag> attags = new ArrayList<AtTag>();
		ArrayList<CommentTag> ctags = new ArrayList<CommentTag>();
		// The cast throws ClassCastException when jsonValue is not a JSON object; a null jsonValue
		// produces no callback at all.
		JsonObject jobj = (JsonObject) jsonValue;
		JsonObject sub_tag_list, sub_tags_entry;
		if (jobj != null) {
			if (jobj.containsKey("photo_tag")) {
				if ((sub_tag_list = jobj.getJsonObject("photo_tag")) != null
						&& sub_tag_list.containsKey("tag_list")) {
					JsonArray list;
					if ((list = sub_tag_list.getJsonArray("tag_list")) != null
							&& list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							sub_tags_entry = (JsonObject) list.get(i);
							attags.add(parseAtTag(sub_tags_entry));
						}
					}
				}
			}
			if (jobj.containsKey("photo_comment_tag")) {
				if ((sub_tag_list = jobj.getJsonObject("photo_comment_tag")) != null
						&& sub_tag_list.containsKey("comment_tag_list")) {
					JsonArray list;
					if ((list = sub_tag_list.getJsonArray("comment_tag_list")) != null
							&& list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							sub_tags_entry = (JsonObject) list.get(i);
							ctags.add(parseCommentTag(sub_tags_entry));
						}
					}
				}
			}

			if (listener != null) {
				listener.onTagsLoaded(uid, photoId, attags, ctags);
			}
		}
	}

	/**
	 * 解析标签数据
	 * 
	 * @param uid
	 * @param photoId
	 * @param jsonValue
	 * @param listener
	 */
	public final void parseTagList(long uid, long photoId, JsonValue jsonValue,
			GetTagListHelper$TagLoadListener listener) {
		// A null jsonValue reports null lists, not empty ones; jobj is then null, so the second
		// callback below is skipped.
		if (jsonValue == null && listener != null) {
			listener.onTagsLoaded(uid, photoId, null, null);
		}
		ArrayList<AtTag> attags = new ArrayList<AtTag>();
		ArrayList<CommentTag> ctags = new ArrayList<CommentTag>();
		JsonObject jobj = (JsonObject) jsonValue;
		JsonObject sub_tag_list, sub_tags_entry;
		if (jobj != null) {
			if (jobj.containsKey("photo_tag")) {
				if ((sub_tag_list = jobj.getJsonObject("photo_tag")) != null
						&& sub_tag_list.containsKey("tag_list")) {
					JsonArray list;
					// Example: {"photo_tag":{"tag_list":[a,b]}} with no photo_comment_tag gives
					// two AtTags and an empty comment list; a missing key or an empty array leaves
					// its list empty, never null, and each entry must be a JSON object to pass the
					// cast.
					if ((list = sub_tag_list.getJsonArray("tag_list")) != null
							&& list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							sub_tags_entry = (JsonObject) list.get(i);
							attags.add(parseAtTag(sub_tags_entry));
						}
					}
				}
			}
			if (jobj.containsKey("photo_comment_tag")) {
				if ((sub_tag_list = jobj.getJsonObject("photo_comment_tag")) != null
						&& sub_tag_list.containsKey("comment_tag_list")) {
					JsonArray list;
					if ((list = sub_tag_list.getJsonArray("comment_tag_list")) != null
							&& list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							sub_tags_entry = (JsonObject) list.get(i);
							ctags.add(parseCommentTag(sub_tags_entry));
						}
					}
				}
			}

			// With a null listener the parsing still runs and the result is dropped.
			if (listener != null) {
				listener.onTagsLoaded(uid, photoId, attags, ctags);
			}
		}
	}

	private void loadFromNetwork(final long uid, final long photoId,
			final GetTagListHelper$TagLoadListener listener) {
		Methods.logInfo(TAG, "从网络读取 uid = " + uid + "  photoId = " + photoId);
		ServiceProvider.getPhotoTagList(uid, photoId, new GetTagListHelper$2(this, uid, photoId, listener), false);
	}

	private static JsonValue loadFromCache(long uid, long photoId) {
		// Reads the entry under the same uid&photoId key that GetTagListHelper$1 checks.
		return JasonFileUtil.readJsonCache(
				JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST, uid + "&" + photoId);
	}

	private static void cacheTagList(long uid, long photoId,
			JsonObject jsonObject) {
		JasonFileUtil.writeJsonCache(JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST, uid + "&" + photoId,
				jsonObject);
	}

	private static AtTag parseAtTag(JsonObject jobj) {
		AtTag entry = new AtTag();
		jobj.getLong("id");
		jobj.getLong("frame_height");
		jobj.getLong("frame_width");
		jobj.getLong("left_to_photo");
		jobj.getLong("top_to_photo");
		// Copies the center coordinates, target id and name, and tag direction into the new AtTag;
		// long values are narrowed to int by cast, which keeps only their low 32 bits.
		entry.centerLeftToPhoto = (int) jobj.getLong("center_left_to_photo");
		entry.centerTopToPhoto = (int) jobj.getLong("center_top_to_photo");
		entry.targetId = jobj.getLong("target_id");
		entry.targetName = jobj.getString("target_name");
		entry.tagDirections = (int) jobj.getLong("tag_directions");
		return entry;
	}

	private static CommentTag parseCommentTag(JsonObject jobj) {
		CommentTag entry = new CommentTag();
		jobj.getLong("id");
		// Fills the position, comment id, content (taken from comment_content), user id and owner
		// id; both positions are cast from long to int.
		entry.leftToPhoto = (int) jobj.getLong("left_to_photo");
		entry.topToPhoto = (int) jobj.getLong("top_to_photo");
		entry.commentId = jobj.getLong("comment_id");
		entry.content = jobj.getString("comment_content");
		entry.userId = jobj.getLong("user_id");
		entry.ownerId = jobj.getLong("owner_id");
		jobj.getString("user_tiny_url");
		return entry;
	}

	/**
	 * Deletes one photo's cached list, so the next loadTags for that uid and photo goes to the
	 * network.
	 */
	public static void removeCachedTagList(long uid, long photoId) {
		JasonFileUtil.deleteJsonCache(
				JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST, uid + "&" + photoId);
	}

	public final void removeCachedTagsForPhotos(final long uid,
			final List<Long> photoIdList) {
		// Deletion runs on a new thread for each call, not on the load executor, and this method
		// returns before it finishes.
		new Thread(new GetTagListHelper$3(this, photoIdList, uid)).start();
	}
}
