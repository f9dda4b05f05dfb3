/*
 * Caches newsfeed items in content-provider tables and turns the cached rows back into JSON for
 * display. saveNewsfeed flattens each NewsfeedItem into one row. That row has numbered slot
 * columns for comments, attachments and likes, plus JSON text for group, app and inserted-ad data.
 * getNewsfeed reverses this into one JsonObject per row. Every public method takes a type-list
 * string and a flag, and getContent_Uri maps that pair to a table URI. Rows carry current_uid from
 * the static Variables.user_id, which the bulk clear and the default read filter on. The
 * single-row delete and the two update methods match on the feed id alone.
 */
package com.meltavex.mini.android.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meltavex.mini.android.model.NewsFeedAllModel;
import com.meltavex.mini.android.model.NewsFeedBlogModel;
import com.meltavex.mini.android.model.NewsFeedFriendContentModel;
import com.meltavex.mini.android.model.NewsFeedPageContentModel;
import com.meltavex.mini.android.model.NewsFeedPhotoModel;
import com.meltavex.mini.android.model.NewsFeedPlaceModel;
import com.meltavex.mini.android.model.NewsFeedShareModel;
import com.meltavex.mini.android.model.NewsFeedSpecialConcernModel;
import com.meltavex.mini.android.model.NewsFeedStatusModel;
import com.meltavex.mini.android.model.ProfileMiniFeedModel;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.NewsfeedAppItem;
import com.meltavex.mini.android.newsfeed.NewsfeedInsertAccountData;
import com.meltavex.mini.android.newsfeed.NewsfeedInsertAppData;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Keeps no instance state. Every method receives the Context it needs and reads the signed-in user
 * from the static Variables.user_id, so one instance can serve every table. Which table a call
 * touches depends only on the str and z arguments. They must form one of the exact pairs
 * getContent_Uri recognises, or the ContentResolver call receives a null URI. Comment voices move
 * between methods as a six-field comma-joined string. saveNewsfeed and updateNewsfeedComments
 * build that string, and parseVoiceString takes it apart on the read side.
 */
public class NewsfeedDAO implements DAO {
    /**
     * Prefix that saveNewsfeed puts before the stored title of any item whose isPlugged() returns
     * true. getNewsfeed copies the title column into the JSON unchanged, so a title read back from
     * the cache still begins with these characters, while titles of unplugged items are stored and
     * returned as given.
     */
    public static final String PLUG_TAG = "#%&xkj";

    /**
     * Maps a type-list string to a table URI by exact string equality, trying the lists in order
     * and returning on the first match. The flag z matters only for the first and fourth tests:
     * the full list needs z false, and the shorter special-concern list needs z true. Example:
     * passing the full list with z true fails the first test, differs from every later string, and
     * returns null. Any string not listed here also returns null, including the same codes in
     * another order or with spaces.
     */
    private Uri getContent_Uri(String str, boolean z) {
        // The longest list, accepted only when z is false. With z true this exact string matches
        // nothing else below, so the method ends with null.
        if ("102,103,104,107,110,501,502,504,601,701,709,1101,1209,1213,2003,2004,2005,2006,2008,2009,2012,2013,2015,2032,2035,2036,2038,8201,8030,8031".equals(str) && !z) {
            return NewsFeedAllModel.getInstance().getUri();
        }
        // The friend, page, status, photo, place, share, blog and profile tests ignore z, so
        // either flag value selects the same table for these strings.
        if ("102,103,104,107,110,501,502,601,701,709".equals(str)) {
            return NewsFeedFriendContentModel.getInstance().getUri();
        }
        if ("2005,2006,2008,2012,2013,2015,2032,2035,2036,2038".equals(str)) {
            return NewsFeedPageContentModel.getInstance().getUri();
        }
        // The special-concern list leaves out several codes of the full list, so the two strings
        // never compete. This test also requires z to be true.
        if ("102,103,104,107,110,501,502,504,601,701,709,1101,2003,2004,2005,2006,2008,2009,2012,2013,2015".equals(str) && z) {
            return NewsFeedSpecialConcernModel.getInstance().getUri();
        }
        // The only non-numeric key: it selects the profile mini-feed table, and no type codes are
        // involved.
        if ("profile_minifeed".equals(str)) {
            return ProfileMiniFeedModel.getInstance().getUri();
        }
        if ("502,2008".equals(str)) {
            return NewsFeedStatusModel.getInstance().getUri();
        }
        if ("701,709,2013".equals(str)) {
            return NewsFeedPhotoModel.getInstance().getUri();
        }
        if ("1101".equals(str)) {
            return NewsFeedPlaceModel.getInstance().getUri();
        }
        if ("102,103,104,107,110,2003,2004,2005,2006,2009".equals(str)) {
            return NewsFeedShareModel.getInstance().getUri();
        }
        if ("601,2012".equals(str)) {
            return NewsFeedBlogModel.getInstance().getUri();
        }
        return null;
    }

    /**
     * Turns one stored comment-voice string back into the voice JSON that getNewsfeed attaches to
     * a comment. The input is expected in the layout saveNewsfeed and updateNewsfeedComments
     * write: id, url, length, size, rate and count, joined by commas. All five numeric fields come
     * back as longs and the url as a string.
     */
    private JsonValue parseVoiceString(String str) {
        // Null and the empty string both return null. updateNewsfeedComments writes an empty
        // string for a missing voice, and saveNewsfeed leaves the column unset, so in both cases
        // the comment's voice key holds null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The fields are positional, so the url must contain no comma, or every later field shifts
        // by one. Example: "7,u,30,1024,8000,5" gives voice_id 7, voice_url "u", voice_length 30,
        // voice_size 1024, voice_rate 8000 and voice_count 5.
        String[] split = str.split(",");
        // A Java assert runs only when assertions are enabled. Otherwise a string with fewer parts
        // reaches the indexing below and throws ArrayIndexOutOfBoundsException.
        assert split.length == 6;
        JsonObject jsonObject2 = new JsonObject();
        // Long.valueOf throws NumberFormatException on a non-numeric field. Inside getNewsfeed
        // that exception reaches the inner catch, which ends the read and returns only the rows
        // already finished.
        jsonObject2.put("voice_id", Long.valueOf(split[0]).longValue());
        jsonObject2.put("voice_url", split[1]);
        jsonObject2.put("voice_length", Long.valueOf(split[2]).longValue());
        jsonObject2.put("voice_size", Long.valueOf(split[3]).longValue());
        jsonObject2.put("voice_rate", Long.valueOf(split[4]).longValue());
        jsonObject2.put("voice_count", Long.valueOf(split[5]).longValue());
        return jsonObject2;
    }

    /**
     * Deletes every cached row in the chosen table that belongs to Variables.user_id. Rows
     * saved under other users stay.
     */
    public void clearNewsfeed(Context context, String str, boolean z) {
        context.getContentResolver().delete(getContent_Uri(str, z), "current_uid = ?", new String[]{String.valueOf(Variables.user_id)});
    }

    /**
     * Matches on the feed id column alone, with no current_uid condition. A row carrying that id
     * is removed from the chosen table whichever user cached it, and several rows with the same id
     * are all removed.
     */
    public void clearNewsfeedOne(Context context, String str, boolean z, long j) {
        context.getContentResolver().delete(getContent_Uri(str, z), " id =? ", new String[]{String.valueOf(j)});
    }

    /**
     * Reads back only the rows saved under Variables.user_id, the same filter that
     * clearNewsfeed uses.
     */
    public JsonArray getNewsfeed(Context context, String str, boolean z) {
        return getNewsfeed(context, str, z, "current_uid = ?", new String[]{String.valueOf(Variables.user_id)});
    }

    /**
     * Builds one JsonObject per matching row and returns them in a JsonArray in ascending _id
     * order. It returns null, not an empty array, when the query gives no cursor or no rows. It
     * also returns null when something throws before the row loop, such as a projected column
     * missing from the table. An exception inside the loop stops reading, and the rows finished
     * before it are returned. The failing row is left out, because a row is added only at its very
     * end.
     */
    public JsonArray getNewsfeed(Context context, String str, boolean z, String selection, String[] selectionArgs) {
        JsonArray jsonArray = new JsonArray();
        // The projection covers comment slots 0 and 1, and attachment and like slots 0 to 8. The
        // readers below look slot columns up by name from stored counts. A count pointing past
        // these ranges therefore makes getColumnIndexOrThrow throw inside the loop and ends the
        // read at that row.
        String[] projection = {"id", "type", "source_id", "actor_id", "actor_name", "head_url", "head_link", "prefix",
                "title", "status_cool_emotion", "forward_status_cool_emotion", "share_group", "game", "insert_ad",
                "need_sid", "url", "description", "time", "comment_count", "origin_type", "origin_title",
                "voice_id", "voice_url", "voice_length", "voice_size", "rate", "view_count", "origin_image",
                "share_count", "origin_page_id", "origin_url", "is_checked", "url_of_attachement0",
                "url_of_attachement1", "url_of_attachement2", "url_of_attachement3", "url_of_attachement4",
                "url_of_attachement5", "url_of_attachement6", "url_of_attachement7", "url_of_attachement8",
                "url_of_attachement_size", "mainurl_of_attachement0", "mainurl_of_attachement1",
                "mainurl_of_attachement2", "mainurl_of_attachement3", "mainurl_of_attachement4",
                "mainurl_of_attachement5", "mainurl_of_attachement6", "mainurl_of_attachement7",
                "mainurl_of_attachement8", "mainurl_of_attachement_size", "largeurl_of_attachement0",
                "largeurl_of_attachement1", "largeurl_of_attachement2", "largeurl_of_attachement3",
                "largeurl_of_attachement4", "largeurl_of_attachement5", "largeurl_of_attachement6",
                "largeurl_of_attachement7", "largeurl_of_attachement8", "largeurl_of_attachement_size",
                "type_of_attachement0", "type_of_attachement1", "type_of_attachement2", "type_of_attachement3",
                "type_of_attachement4", "type_of_attachement5", "type_of_attachement6", "type_of_attachement7",
                "type_of_attachement8", "type_of_attachement_size", "src_of_attachement0", "src_of_attachement1",
                "src_of_attachement2", "src_of_attachement3", "src_of_attachement4", "src_of_attachement5",
                "src_of_attachement6", "src_of_attachement7", "src_of_attachement8", "src_of_attachement_size",
                "digest_of_attachement0", "digest_of_attachement1", "digest_of_attachement2",
                "digest_of_attachement3", "digest_of_attachement4", "digest_of_attachement5",
                "digest_of_attachement6", "digest_of_attachement7", "digest_of_attachement8",
                "digest_of_attachement_size", "mediaid_of_attachement0", "mediaid_of_attachement1",
                "mediaid_of_attachement2", "mediaid_of_attachement3", "mediaid_of_attachement4",
                "mediaid_of_attachement5", "mediaid_of_attachement6", "mediaid_of_attachement7",
                "mediaid_of_attachement8", "mediaid_of_attachement_size", "ownerid_of_attachement0",
                "ownerid_of_attachement1", "ownerid_of_attachement2", "ownerid_of_attachement3",
                "ownerid_of_attachement4", "ownerid_of_attachement5", "ownerid_of_attachement6",
                "ownerid_of_attachement7", "ownerid_of_attachement8", "ownerid_of_attachement_size",
                "is_gif_of_attachement0", "is_gif_of_attachement1", "is_gif_of_attachement2",
                "is_gif_of_attachement3", "is_gif_of_attachement4", "is_gif_of_attachement5",
                "is_gif_of_attachement6", "is_gif_of_attachement7", "is_gif_of_attachement8",
                "is_gif_of_attachement_size", "image_width_of_attachement0", "image_width_of_attachement1",
                "image_width_of_attachement2", "image_width_of_attachement3", "image_width_of_attachement4",
                "image_width_of_attachement5", "image_width_of_attachement6", "image_width_of_attachement7",
                "image_width_of_attachement8", "image_width_of_attachement_size", "image_height_of_attachement0",
                "image_height_of_attachement1", "image_height_of_attachement2", "image_height_of_attachement3",
                "image_height_of_attachement4", "image_height_of_attachement5", "image_height_of_attachement6",
                "image_height_of_attachement7", "image_height_of_attachement8", "image_height_of_attachement_size",
                "like_user_name0", "like_user_name1", "like_user_name2", "like_user_name3", "like_user_name4",
                "like_user_name5", "like_user_name6", "like_user_name7", "like_user_name8", "like_user_name_size",
                "like_user_head_url0", "like_user_head_url1", "like_user_head_url2", "like_user_head_url3",
                "like_user_head_url4", "like_user_head_url5", "like_user_head_url6", "like_user_head_url7",
                "like_user_head_url8", "like_user_head_url_size", "like_user_id0", "like_user_id1", "like_user_id2",
                "like_user_id3", "like_user_id4", "like_user_id5", "like_user_id6", "like_user_id7",
                "like_user_id8", "like_user_id_size", "like_user_timestamp0", "like_user_timestamp1",
                "like_user_timestamp2", "like_user_timestamp3", "like_user_timestamp4", "like_user_timestamp5",
                "like_user_timestamp6", "like_user_timestamp7", "like_user_timestamp8", "like_user_timestamp_size",
                "like_gid", "is_like", "like_count", "single_image_width", "single_image_height",
                "sourceid_by_share", "from_id", "from_name", "url_by_share", "video_url", "vide_support",
                "forward_status", "owner_source_id", "id_by_poi", "pid_by_poi", "name_by_poi", "address_by_poi",
                "comment_by_poi", "url_by_poi", "long_itude", "lat_itude", "page_image_url", "comment_by_share",
                "forward_comment", "username_of_comment0", "username_of_comment1", "content_of_comment0",
                "content_of_comment1", "time_of_comment0", "time_of_comment1", "voice_of_comment0",
                "voice_of_comment1", "username_of_comment_size", "vip_level", "vip_icon_url", "photo_count",
                "actor_url", "album_count"};
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // The selection and its arguments come straight from the caller. A null selection
            // reads every row of the table, while the three-argument overload supplies the
            // current_uid filter.
            cursor = contentResolver.query(getContent_Uri(str, z), projection, selection, selectionArgs, "_id ASC");
            // A false moveToFirst means the table has no matching rows. That case falls through to
            // the null return below rather than producing an empty array.
            if (cursor != null && cursor.moveToFirst()) {
                // Column positions for single-valued fields are resolved once for the whole
                // cursor. getColumnIndexOrThrow throws IllegalArgumentException for a column the
                // cursor lacks, and the outer catch turns that into a null return.
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int typeIndex = cursor.getColumnIndexOrThrow("type");
                int sourceIdIndex = cursor.getColumnIndexOrThrow("source_id");
                int actorIdIndex = cursor.getColumnIndexOrThrow("actor_id");
                int actorNameIndex = cursor.getColumnIndexOrThrow("actor_name");
                int headUrlIndex = cursor.getColumnIndexOrThrow("head_url");
                int headLinkIndex = cursor.getColumnIndexOrThrow("head_link");
                int prefixIndex = cursor.getColumnIndexOrThrow("prefix");
                int titleIndex = cursor.getColumnIndexOrThrow("title");
                int statusCoolEmotionIndex = cursor.getColumnIndexOrThrow("status_cool_emotion");
                int forwardStatusCoolEmotionIndex = cursor.getColumnIndexOrThrow("forward_status_cool_emotion");
                int shareGroupIndex = cursor.getColumnIndexOrThrow("share_group");
                int gameIndex = cursor.getColumnIndexOrThrow("game");
                int insertAdIndex = cursor.getColumnIndexOrThrow("insert_ad");
                int needSidIndex = cursor.getColumnIndexOrThrow("need_sid");
                int urlIndex = cursor.getColumnIndexOrThrow("url");
                int descriptionIndex = cursor.getColumnIndexOrThrow("description");
                int timeIndex = cursor.getColumnIndexOrThrow("time");
                int commentCountIndex = cursor.getColumnIndexOrThrow("comment_count");
                int shareCountIndex = cursor.getColumnIndexOrThrow("share_count");
                int originTypeIndex = cursor.getColumnIndexOrThrow("origin_type");
                int originTitleIndex = cursor.getColumnIndexOrThrow("origin_title");
                int originImageIndex = cursor.getColumnIndexOrThrow("origin_image");
                int originPageIdIndex = cursor.getColumnIndexOrThrow("origin_page_id");
                int originUrlIndex = cursor.getColumnIndexOrThrow("origin_url");
                int isCheckedIndex = cursor.getColumnIndexOrThrow("is_checked");
                int voiceIdIndex = cursor.getColumnIndexOrThrow("voice_id");
                int voiceUrlIndex = cursor.getColumnIndexOrThrow("voice_url");
                int voiceLengthIndex = cursor.getColumnIndexOrThrow("voice_length");
                int voiceSizeIndex = cursor.getColumnIndexOrThrow("voice_size");
                int voiceRateIndex = cursor.getColumnIndexOrThrow("rate");
                int viewCountIndex = cursor.getColumnIndexOrThrow("view_count");
                int urlSizeIndex = cursor.getColumnIndexOrThrow("url_of_attachement_size");
                int mainUrlSizeIndex = cursor.getColumnIndexOrThrow("mainurl_of_attachement_size");
                int largeUrlSizeIndex = cursor.getColumnIndexOrThrow("largeurl_of_attachement_size");
                int typeSizeIndex = cursor.getColumnIndexOrThrow("type_of_attachement_size");
                int srcSizeIndex = cursor.getColumnIndexOrThrow("src_of_attachement_size");
                int digestSizeIndex = cursor.getColumnIndexOrThrow("digest_of_attachement_size");
                int mediaIdSizeIndex = cursor.getColumnIndexOrThrow("mediaid_of_attachement_size");
                int ownerIdSizeIndex = cursor.getColumnIndexOrThrow("ownerid_of_attachement_size");
                int sourceIdByShareIndex = cursor.getColumnIndexOrThrow("sourceid_by_share");
                int isGifSizeIndex = cursor.getColumnIndexOrThrow("is_gif_of_attachement_size");
                int imageWidthSizeIndex = cursor.getColumnIndexOrThrow("image_width_of_attachement_size");
                int imageHeightSizeIndex = cursor.getColumnIndexOrThrow("image_height_of_attachement_size");
                int fromIdIndex = cursor.getColumnIndexOrThrow("from_id");
                int fromNameIndex = cursor.getColumnIndexOrThrow("from_name");
                int urlByShareIndex = cursor.getColumnIndexOrThrow("url_by_share");
                int videoUrlIndex = cursor.getColumnIndexOrThrow("video_url");
                int videoSupportIndex = cursor.getColumnIndexOrThrow("vide_support");
                int forwardStatusIndex = cursor.getColumnIndexOrThrow("forward_status");
                int ownerSourceIdIndex = cursor.getColumnIndexOrThrow("owner_source_id");
                int idByPoiIndex = cursor.getColumnIndexOrThrow("id_by_poi");
                int pidByPoiIndex = cursor.getColumnIndexOrThrow("pid_by_poi");
                int nameByPoiIndex = cursor.getColumnIndexOrThrow("name_by_poi");
                int addressByPoiIndex = cursor.getColumnIndexOrThrow("address_by_poi");
                int commentByPoiIndex = cursor.getColumnIndexOrThrow("comment_by_poi");
                int urlByPoiIndex = cursor.getColumnIndexOrThrow("url_by_poi");
                int longitudeIndex = cursor.getColumnIndexOrThrow("long_itude");
                int latitudeIndex = cursor.getColumnIndexOrThrow("lat_itude");
                int pageImageUrlIndex = cursor.getColumnIndexOrThrow("page_image_url");
                int commentByShareIndex = cursor.getColumnIndexOrThrow("comment_by_share");
                int forwardCommentIndex = cursor.getColumnIndexOrThrow("forward_comment");
                int commentSizeIndex = cursor.getColumnIndexOrThrow("username_of_comment_size");
                int vipLevelIndex = cursor.getColumnIndexOrThrow("vip_level");
                int vipIconUrlIndex = cursor.getColumnIndexOrThrow("vip_icon_url");
                int photoCountIndex = cursor.getColumnIndexOrThrow("photo_count");
                int albumCountIndex = cursor.getColumnIndexOrThrow("album_count");
                int actorUrlIndex = cursor.getColumnIndexOrThrow("actor_url");
                int singleImageWidthIndex = cursor.getColumnIndexOrThrow("single_image_width");
                int singleImageHeightIndex = cursor.getColumnIndexOrThrow("single_image_height");
                int likeGidIndex = cursor.getColumnIndexOrThrow("like_gid");
                int isLikeIndex = cursor.getColumnIndexOrThrow("is_like");
                int likeCountIndex = cursor.getColumnIndexOrThrow("like_count");
                // These four like-count columns use getColumnIndex, which returns -1 instead of
                // throwing when a column is absent. A -1 index then fails later inside the loop,
                // where the inner catch handles it.
                int likeUserNameSizeIndex = cursor.getColumnIndex("like_user_name_size");
                int likeUserHeadUrlSizeIndex = cursor.getColumnIndex("like_user_head_url_size");
                int likeUserIdSizeIndex = cursor.getColumnIndex("like_user_id_size");
                int likeUserTimestampSizeIndex = cursor.getColumnIndex("like_user_timestamp_size");
                // Everything done per row sits in this try. A failure on any row keeps the array
                // built so far and returns it instead of discarding all results.
                try {
                    do {
                        long id = cursor.getLong(idIndex);
                        long type = cursor.getLong(typeIndex);
                        long sourceId = cursor.getLong(sourceIdIndex);
                        long actorId = cursor.getLong(actorIdIndex);
                        String actorName = cursor.getString(actorNameIndex);
                        String headUrl = cursor.getString(headUrlIndex);
                        String headLink = cursor.getString(headLinkIndex);
                        String prefix = cursor.getString(prefixIndex);
                        String title = cursor.getString(titleIndex);
                        String statusCoolEmotion = cursor.getString(statusCoolEmotionIndex);
                        String forwardStatusCoolEmotion = cursor.getString(forwardStatusCoolEmotionIndex);
                        String shareGroup = cursor.getString(shareGroupIndex);
                        String game = cursor.getString(gameIndex);
                        String insertAd = cursor.getString(insertAdIndex);
                        long needSid = cursor.getLong(needSidIndex);
                        String url = cursor.getString(urlIndex);
                        String description = cursor.getString(descriptionIndex);
                        long time = cursor.getLong(timeIndex);
                        long commentCount = cursor.getLong(commentCountIndex);
                        long shareCount = cursor.getLong(shareCountIndex);
                        long originType = cursor.getLong(originTypeIndex);
                        String originTitle = cursor.getString(originTitleIndex);
                        String originImage = cursor.getString(originImageIndex);
                        long originPageId = cursor.getLong(originPageIdIndex);
                        String originUrl = cursor.getString(originUrlIndex);
                        long isChecked = cursor.getLong(isCheckedIndex);
                        int voiceId = cursor.getInt(voiceIdIndex);
                        String voiceUrl = cursor.getString(voiceUrlIndex);
                        int voiceLength = cursor.getInt(voiceLengthIndex);
                        int voiceSize = cursor.getInt(voiceSizeIndex);
                        int voiceRate = cursor.getInt(voiceRateIndex);
                        int viewCount = cursor.getInt(viewCountIndex);
                        String pageImageUrl = cursor.getString(pageImageUrlIndex);
                        String commentByShare = cursor.getString(commentByShareIndex);
                        String forwardComment = cursor.getString(forwardCommentIndex);
                        // Both writers cap this count at 2, matching the two comment slots in the
                        // projection. A count of zero or less leaves all four comment arrays null,
                        // and the JSON then gets no comment_list key.
                        int commentSize = cursor.getInt(commentSizeIndex);
                        long[] commentTimes;
                        String[] commentContents;
                        String[] commentUserNames;
                        String[] commentVoices;
                        if (commentSize > 0) {
                            // Slot column positions are looked up for each row because the count
                            // varies from row to row. All four per-slot columns must exist for
                            // every index below the count, though the values stored in them may be
                            // null.
                            int[] userNameIndexes = new int[commentSize];
                            commentUserNames = new String[commentSize];
                            for (int k = 0; k < commentSize; k++) {
                                userNameIndexes[k] = cursor.getColumnIndexOrThrow("username_of_comment" + k);
                            }
                            for (int k = 0; k < commentSize; k++) {
                                commentUserNames[k] = cursor.getString(userNameIndexes[k]);
                            }
                            int[] contentIndexes = new int[commentSize];
                            commentContents = new String[commentSize];
                            for (int k = 0; k < commentSize; k++) {
                                contentIndexes[k] = cursor.getColumnIndexOrThrow("content_of_comment" + k);
                            }
                            for (int k = 0; k < commentSize; k++) {
                                commentContents[k] = cursor.getString(contentIndexes[k]);
                            }
                            int[] timeIndexes = new int[commentSize];
                            commentTimes = new long[commentSize];
                            for (int k = 0; k < commentSize; k++) {
                                timeIndexes[k] = cursor.getColumnIndexOrThrow("time_of_comment" + k);
                            }
                            for (int k = 0; k < commentSize; k++) {
                                commentTimes[k] = cursor.getLong(timeIndexes[k]);
                            }
                            int[] voiceIndexes = new int[commentSize];
                            // Voice strings are kept raw here. parseVoiceString converts each one
                            // only when the comment objects are built further down.
                            commentVoices = new String[commentSize];
                            for (int k = 0; k < commentSize; k++) {
                                voiceIndexes[k] = cursor.getColumnIndexOrThrow("voice_of_comment" + k);
                            }
                            for (int k = 0; k < commentSize; k++) {
                                commentVoices[k] = cursor.getString(voiceIndexes[k]);
                            }
                        } else {
                            commentTimes = null;
                            commentContents = null;
                            commentUserNames = null;
                            commentVoices = null;
                        }
                        // The stored size can exceed 9, because saveNewsfeed writes the uncapped
                        // array length for this column. Capping at 9 keeps the lookups within
                        // slots 0 to 8. Example: a stored 12 reads nine URLs, slots 0 through 8.
                        int urlCount = cursor.getInt(urlSizeIndex);
                        if (urlCount >= 9) {
                            urlCount = 9;
                        }
                        int[] urlIndexes = new int[urlCount];
                        for (int k = 0; k < urlCount; k++) {
                            urlIndexes[k] = cursor.getColumnIndexOrThrow("url_of_attachement" + k);
                        }
                        String[] attachmentUrls = new String[urlCount];
                        for (int k = 0; k < urlCount; k++) {
                            attachmentUrls[k] = cursor.getString(urlIndexes[k]);
                        }
                        // Each attachment field has its own size column and is capped the same
                        // way. The counts need not agree here. However, the assembly loop further
                        // down indexes every one of these arrays with the URL count, so none may
                        // be shorter than the URL array.
                        int mainUrlCount = cursor.getInt(mainUrlSizeIndex);
                        if (mainUrlCount >= 9) {
                            mainUrlCount = 9;
                        }
                        int[] mainUrlIndexes = new int[mainUrlCount];
                        for (int k = 0; k < mainUrlCount; k++) {
                            mainUrlIndexes[k] = cursor.getColumnIndexOrThrow("mainurl_of_attachement" + k);
                        }
                        String[] attachmentMainUrls = new String[mainUrlCount];
                        for (int k = 0; k < mainUrlCount; k++) {
                            attachmentMainUrls[k] = cursor.getString(mainUrlIndexes[k]);
                        }
                        int largeUrlCount = cursor.getInt(largeUrlSizeIndex);
                        if (largeUrlCount >= 9) {
                            largeUrlCount = 9;
                        }
                        int[] largeUrlIndexes = new int[largeUrlCount];
                        for (int k = 0; k < largeUrlCount; k++) {
                            largeUrlIndexes[k] = cursor.getColumnIndexOrThrow("largeurl_of_attachement" + k);
                        }
                        String[] attachmentLargeUrls = new String[largeUrlCount];
                        for (int k = 0; k < largeUrlCount; k++) {
                            attachmentLargeUrls[k] = cursor.getString(largeUrlIndexes[k]);
                        }
                        int typeCount = cursor.getInt(typeSizeIndex);
                        if (typeCount >= 9) {
                            typeCount = 9;
                        }
                        int[] typeIndexes = new int[typeCount];
                        for (int k = 0; k < typeCount; k++) {
                            typeIndexes[k] = cursor.getColumnIndexOrThrow("type_of_attachement" + k);
                        }
                        String[] attachmentTypes = new String[typeCount];
                        for (int k = 0; k < typeCount; k++) {
                            attachmentTypes[k] = cursor.getString(typeIndexes[k]);
                        }
                        int srcCount = cursor.getInt(srcSizeIndex);
                        if (srcCount >= 9) {
                            srcCount = 9;
                        }
                        int[] srcIndexes = new int[srcCount];
                        for (int k = 0; k < srcCount; k++) {
                            srcIndexes[k] = cursor.getColumnIndexOrThrow("src_of_attachement" + k);
                        }
                        String[] attachmentSrcs = new String[srcCount];
                        for (int k = 0; k < srcCount; k++) {
                            attachmentSrcs[k] = cursor.getString(srcIndexes[k]);
                        }
                        int digestCount = cursor.getInt(digestSizeIndex);
                        if (digestCount >= 9) {
                            digestCount = 9;
                        }
                        int[] digestIndexes = new int[digestCount];
                        for (int k = 0; k < digestCount; k++) {
                            digestIndexes[k] = cursor.getColumnIndexOrThrow("digest_of_attachement" + k);
                        }
                        String[] attachmentDigests = new String[digestCount];
                        for (int k = 0; k < digestCount; k++) {
                            attachmentDigests[k] = cursor.getString(digestIndexes[k]);
                        }
                        // Media and owner ids are read as longs to match the long values
                        // saveNewsfeed stores, while the gif flags and image sizes below are ints.
                        int mediaIdCount = cursor.getInt(mediaIdSizeIndex);
                        if (mediaIdCount >= 9) {
                            mediaIdCount = 9;
                        }
                        int[] mediaIdIndexes = new int[mediaIdCount];
                        for (int k = 0; k < mediaIdCount; k++) {
                            mediaIdIndexes[k] = cursor.getColumnIndexOrThrow("mediaid_of_attachement" + k);
                        }
                        long[] attachmentMediaIds = new long[mediaIdCount];
                        for (int k = 0; k < mediaIdCount; k++) {
                            attachmentMediaIds[k] = cursor.getLong(mediaIdIndexes[k]);
                        }
                        int ownerIdCount = cursor.getInt(ownerIdSizeIndex);
                        if (ownerIdCount >= 9) {
                            ownerIdCount = 9;
                        }
                        int[] ownerIdIndexes = new int[ownerIdCount];
                        for (int k = 0; k < ownerIdCount; k++) {
                            ownerIdIndexes[k] = cursor.getColumnIndexOrThrow("ownerid_of_attachement" + k);
                        }
                        long[] attachmentOwnerIds = new long[ownerIdCount];
                        for (int k = 0; k < ownerIdCount; k++) {
                            attachmentOwnerIds[k] = cursor.getLong(ownerIdIndexes[k]);
                        }
                        int isGifCount = cursor.getInt(isGifSizeIndex);
                        // This test uses > 9 where the earlier attachment counts use >= 9. Both
                        // cap the count at 9 and give the same result for every input.
                        if (isGifCount > 9) {
                            isGifCount = 9;
                        }
                        int[] isGifIndexes = new int[isGifCount];
                        for (int k = 0; k < isGifCount; k++) {
                            isGifIndexes[k] = cursor.getColumnIndexOrThrow("is_gif_of_attachement" + k);
                        }
                        int[] attachmentIsGifs = new int[isGifCount];
                        for (int k = 0; k < isGifCount; k++) {
                            attachmentIsGifs[k] = cursor.getInt(isGifIndexes[k]);
                        }
                        int imageWidthCount = cursor.getInt(imageWidthSizeIndex);
                        if (imageWidthCount > 9) {
                            imageWidthCount = 9;
                        }
                        int[] imageWidthIndexes = new int[imageWidthCount];
                        for (int k = 0; k < imageWidthCount; k++) {
                            imageWidthIndexes[k] = cursor.getColumnIndexOrThrow("image_width_of_attachement" + k);
                        }
                        int[] attachmentImageWidths = new int[imageWidthCount];
                        for (int k = 0; k < imageWidthCount; k++) {
                            attachmentImageWidths[k] = cursor.getInt(imageWidthIndexes[k]);
                        }
                        int imageHeightCount = cursor.getInt(imageHeightSizeIndex);
                        if (imageHeightCount > 9) {
                            imageHeightCount = 9;
                        }
                        int[] imageHeightIndexes = new int[imageHeightCount];
                        for (int k = 0; k < imageHeightCount; k++) {
                            imageHeightIndexes[k] = cursor.getColumnIndexOrThrow("image_height_of_attachement" + k);
                        }
                        int[] attachmentImageHeights = new int[imageHeightCount];
                        for (int k = 0; k < imageHeightCount; k++) {
                            attachmentImageHeights[k] = cursor.getInt(imageHeightIndexes[k]);
                        }
                        // The single-valued share, forward, place, VIP and album columns follow.
                        // None depends on a count, so they are read the same way for every row.
                        long sourceIdByShare = cursor.getLong(sourceIdByShareIndex);
                        long fromId = cursor.getLong(fromIdIndex);
                        String fromName = cursor.getString(fromNameIndex);
                        String urlByShare = cursor.getString(urlByShareIndex);
                        String videoUrl = cursor.getString(videoUrlIndex);
                        long videoSupport = cursor.getLong(videoSupportIndex);
                        String forwardStatus = cursor.getString(forwardStatusIndex);
                        long ownerSourceId = cursor.getLong(ownerSourceIdIndex);
                        long idByPoi = cursor.getLong(idByPoiIndex);
                        String pidByPoi = cursor.getString(pidByPoiIndex);
                        String nameByPoi = cursor.getString(nameByPoiIndex);
                        String addressByPoi = cursor.getString(addressByPoiIndex);
                        String commentByPoi = cursor.getString(commentByPoiIndex);
                        String urlByPoi = cursor.getString(urlByPoiIndex);
                        // Longitude and latitude are read as whole numbers, matching the long
                        // values saveNewsfeed stores for them.
                        long longitude = cursor.getLong(longitudeIndex);
                        long latitude = cursor.getLong(latitudeIndex);
                        long vipLevel = cursor.getLong(vipLevelIndex);
                        String vipIconUrl = cursor.getString(vipIconUrlIndex);
                        long photoCount = cursor.getLong(photoCountIndex);
                        long albumCount = cursor.getLong(albumCountIndex);
                        String actorUrl = cursor.getString(actorUrlIndex);
                        cursor.getInt(singleImageWidthIndex);
                        cursor.getInt(singleImageHeightIndex);
                        String likeGid = cursor.getString(likeGidIndex);
                        int isLike = cursor.getInt(isLikeIndex);
                        int likeCount = cursor.getInt(likeCountIndex);
                        // Each like array is sized by its own stored count, with no cap on the
                        // read side. saveNewsfeed caps each count at 9, matching slots 0 to 8. The
                        // column position for each slot is looked up inside the loop on every
                        // pass.
                        int likeUserNameCount = cursor.getInt(likeUserNameSizeIndex);
                        String[] likeUserNames = new String[likeUserNameCount];
                        for (int k = 0; k < likeUserNameCount; k++) {
                            likeUserNames[k] = cursor.getString(cursor.getColumnIndexOrThrow("like_user_name" + k));
                        }
                        int likeUserHeadUrlCount = cursor.getInt(likeUserHeadUrlSizeIndex);
                        String[] likeUserHeadUrls = new String[likeUserHeadUrlCount];
                        for (int k = 0; k < likeUserHeadUrlCount; k++) {
                            likeUserHeadUrls[k] = cursor.getString(cursor.getColumnIndexOrThrow("like_user_head_url" + k));
                        }
                        // The id count also drives the like_user assembly below. The name,
                        // head-URL and timestamp arrays therefore need at least this many entries,
                        // or indexing throws and ends the read.
                        int likeUserIdCount = cursor.getInt(likeUserIdSizeIndex);
                        long[] likeUserIds = new long[likeUserIdCount];
                        for (int k = 0; k < likeUserIdCount; k++) {
                            likeUserIds[k] = cursor.getLong(cursor.getColumnIndexOrThrow("like_user_id" + k));
                        }
                        int likeUserTimestampCount = cursor.getInt(likeUserTimestampSizeIndex);
                        long[] likeUserTimestamps = new long[likeUserTimestampCount];
                        for (int k = 0; k < likeUserTimestampCount; k++) {
                            likeUserTimestamps[k] = cursor.getLong(cursor.getColumnIndexOrThrow("like_user_timestamp" + k));
                        }
                        // Several output keys differ from the column names. actor_id becomes
                        // user_id, actor_name becomes user_name, status_cool_emotion becomes
                        // big_emoticon, need_sid becomes link_type, origin_image becomes
                        // origin_img and is_checked becomes page_checked. Code that reads this
                        // JSON must use the output names.
                        JsonObject feedObject = new JsonObject();
                        feedObject.put("id", id);
                        feedObject.put("type", type);
                        feedObject.put("source_id", sourceId);
                        feedObject.put("user_id", actorId);
                        feedObject.put("user_name", actorName);
                        feedObject.put("head_url", headUrl);
                        feedObject.put("head_link", headLink);
                        feedObject.put("prefix", prefix);
                        feedObject.put("title", title);
                        feedObject.put("big_emoticon", statusCoolEmotion);
                        feedObject.put("link_type", needSid);
                        feedObject.put("url", url);
                        feedObject.put("description", description);
                        feedObject.put("time", time);
                        feedObject.put("comment_count", commentCount);
                        feedObject.put("share_count", shareCount);
                        feedObject.put("origin_type", originType);
                        feedObject.put("origin_title", originTitle);
                        feedObject.put("origin_img", originImage);
                        feedObject.put("origin_page_id", originPageId);
                        feedObject.put("origin_url", originUrl);
                        feedObject.put("page_checked", isChecked);
                        // A voice object is attached to every feed, even one without a voice, and
                        // its fields then carry whatever the columns hold. voice_count comes from
                        // the view_count column, which updateNewsfeedVoicePlayCount rewrites.
                        JsonObject voiceObject = new JsonObject();
                        voiceObject.put("voice_id", voiceId);
                        voiceObject.put("voice_url", voiceUrl);
                        voiceObject.put("voice_length", voiceLength);
                        voiceObject.put("voice_size", voiceSize);
                        voiceObject.put("voice_rate", voiceRate);
                        voiceObject.put("voice_count", viewCount);
                        feedObject.putValue("voice", voiceObject);
                        feedObject.put("page_image_url", pageImageUrl);
                        // comment_list is added only when commentSize is positive.
                        // attachement_list, share, groups, status_forward, place and like are
                        // added for every row, even when empty.
                        JsonArray commentArray = new JsonArray();
                        if (commentSize > 0) {
                            JsonObject[] commentObjects = new JsonObject[commentSize];
                            for (int k = 0; k < commentSize; k++) {
                                commentObjects[k] = new JsonObject();
                                commentObjects[k].put("user_name", commentUserNames[k]);
                                commentObjects[k].put("content", commentContents[k]);
                                commentObjects[k].put("time", commentTimes[k]);
                                // A null or empty voice string gives a null voice value. A
                                // malformed one throws from parseVoiceString and ends the read
                                // with the rows already finished.
                                commentObjects[k].putValue("voice", parseVoiceString(commentVoices[k]));
                                commentArray.addValue(commentObjects[k]);
                            }
                            feedObject.putValue("comment_list", commentArray);
                        }
                        // Loops over the URL count and indexes every other attachment array with
                        // the same k. Example: three stored URLs with only two main URLs throws at
                        // k equal to 2. That ends the loop, drops this row and returns the earlier
                        // ones.
                        JsonObject[] attachmentObjects = new JsonObject[urlCount];
                        JsonArray attachmentArray = new JsonArray();
                        for (int k = 0; k < urlCount; k++) {
                            attachmentObjects[k] = new JsonObject();
                            attachmentObjects[k].put("url", attachmentUrls[k]);
                            attachmentObjects[k].put("main_url", attachmentMainUrls[k]);
                            attachmentObjects[k].put("large_url", attachmentLargeUrls[k]);
                            attachmentObjects[k].put("type", attachmentTypes[k]);
                            attachmentObjects[k].put("digest", attachmentDigests[k]);
                            attachmentObjects[k].put("src", attachmentSrcs[k]);
                            attachmentObjects[k].put("media_id", attachmentMediaIds[k]);
                            attachmentObjects[k].put("owner_id", attachmentOwnerIds[k]);
                            attachmentObjects[k].put("is_gif", attachmentIsGifs[k]);
                            attachmentObjects[k].put("big_width", attachmentImageWidths[k]);
                            attachmentObjects[k].put("big_height", attachmentImageHeights[k]);
                            attachmentArray.addValue(attachmentObjects[k]);
                        }
                        // The key is spelled attachement_list, like the column names. An empty
                        // array is still added when the row has no attachments.
                        feedObject.putValue("attachement_list", attachmentArray);
                        JsonObject shareObject = new JsonObject();
                        shareObject.put("source_id", sourceIdByShare);
                        shareObject.put("owner_id", fromId);
                        shareObject.put("owner_name", fromName);
                        shareObject.put("url", urlByShare);
                        shareObject.put("video_url", videoUrl);
                        shareObject.put("video_support", videoSupport);
                        shareObject.put("comment", commentByShare);
                        shareObject.put("forward_comment", forwardComment);
                        feedObject.putValue("share", shareObject);
                        // share_group holds the JSON text saveNewsfeed builds from the group
                        // getters, and it becomes the single element of groups. The cast requires
                        // that text to parse to an object. Otherwise the ClassCastException is
                        // caught by the inner catch and the read ends.
                        JsonArray groupArray = new JsonArray();
                        groupArray.addValue((JsonObject) JsonParser.parse(shareGroup));
                        feedObject.putValue("groups", groupArray);
                        // The game keys are copied one for one from the JSON saveNewsfeed stored.
                        // Each key holds whatever saveNewsfeed put under it: for example,
                        // appPlayerCount carries getInstallTime() and appAppUrl carries
                        // getIconUrl(). The four keys read with getNum must hold numbers.
                        if (!TextUtils.isEmpty(game)) {
                            JsonObject gameObject = (JsonObject) JsonParser.parse(game);
                            feedObject.put("app_id", gameObject.getNum("app_id"));
                            feedObject.put("app_name", gameObject.getString("app_name"));
                            feedObject.put("appPlayerCount", gameObject.getNum("appPlayerCount"));
                            feedObject.put("appAppUrl", gameObject.getString("appAppUrl"));
                            feedObject.put("appSubtitle", gameObject.getString("appSubtitle"));
                            feedObject.put("appImage", gameObject.getString("appImage"));
                            feedObject.put("appDescription", gameObject.getString("appDescription"));
                            feedObject.put("appActionName", gameObject.getString("appActionName"));
                            feedObject.put("appTitle", gameObject.getString("appTitle"));
                            feedObject.put("appActionLink", gameObject.getString("appActionLink"));
                            feedObject.put("appMessage", gameObject.getString("appMessage"));
                            feedObject.put("appUrl", gameObject.getString("appUrl"));
                            feedObject.put("appRecCount", gameObject.getNum("appRecCount"));
                            feedObject.put("packageName", gameObject.getString("packageName"));
                            feedObject.put("schemeUrl", gameObject.getString("schemeUrl"));
                            feedObject.put("flag", gameObject.getNum("flag"));
                        }
                        // insert_ad is written only for items of type 8030 or 8031. The four
                        // scalar keys are always copied. The list goes under appDataList for 8030
                        // and rec_list for 8031, mirroring the branch in saveNewsfeed, and any
                        // other type gets no list.
                        if (!TextUtils.isEmpty(insertAd)) {
                            JsonObject adObject = (JsonObject) JsonParser.parse(insertAd);
                            feedObject.put("adgroupId", adObject.getString("adgroupId"));
                            feedObject.put("spreadClickUrl", adObject.getString("spreadClickUrl"));
                            feedObject.put("appAndroidUrl", adObject.getString("appAndroidUrl"));
                            feedObject.put("titleKeywords", adObject.getString("titleKeywords"));
                            if (type == 8030L) {
                                feedObject.putValue("appDataList", adObject.getJsonArray("appDataList"));
                            } else if (type == 8031L) {
                                feedObject.putValue("rec_list", adObject.getJsonArray("rec_list"));
                            }
                        }
                        // status_forward reuses from_id and from_name as its owner, the same two
                        // values the share object above uses for its owner.
                        JsonObject statusForwardObject = new JsonObject();
                        statusForwardObject.put("status", forwardStatus);
                        statusForwardObject.put("source_id", ownerSourceId);
                        statusForwardObject.put("owner_id", fromId);
                        statusForwardObject.put("owner_name", fromName);
                        statusForwardObject.put("big_emoticon", forwardStatusCoolEmotion);
                        feedObject.putValue("status_forward", statusForwardObject);
                        // The place object is built for every row, whether or not the item has a
                        // location. An item without one carries whatever the poi columns hold.
                        JsonObject placeObject = new JsonObject();
                        placeObject.put("id", idByPoi);
                        placeObject.put("pid", pidByPoi);
                        placeObject.put("pname", nameByPoi);
                        placeObject.put("address", addressByPoi);
                        placeObject.put("comment", commentByPoi);
                        placeObject.put("url", urlByPoi);
                        placeObject.put("longitude", longitude);
                        placeObject.put("latitude", latitude);
                        feedObject.putValue("place", placeObject);
                        feedObject.put("vip_level", vipLevel);
                        feedObject.put("vip_icon_url", vipIconUrl);
                        feedObject.put("photo_count", photoCount);
                        feedObject.put("user_url", actorUrl);
                        feedObject.put("album_count", albumCount);
                        // The like object combines the gid, the like flag and the count with one
                        // like_user entry per stored user id. Each entry takes its name, uid,
                        // head_url and time from the four like arrays at the same index.
                        JsonObject likeObject = new JsonObject();
                        likeObject.put("gid", likeGid);
                        likeObject.put("is_like", isLike);
                        likeObject.put("like_count", likeCount);
                        JsonObject[] likeUserObjects = new JsonObject[likeUserIdCount];
                        JsonArray likeUserArray = new JsonArray();
                        for (int k = 0; k < likeUserIdCount; k++) {
                            likeUserObjects[k] = new JsonObject();
                            likeUserObjects[k].put("name", likeUserNames[k]);
                            likeUserObjects[k].put("uid", likeUserIds[k]);
                            likeUserObjects[k].put("head_url", likeUserHeadUrls[k]);
                            likeUserObjects[k].put("time", likeUserTimestamps[k]);
                            likeUserArray.addValue(likeUserObjects[k]);
                        }
                        likeObject.putValue("like_user", likeUserArray);
                        feedObject.putValue("like", likeObject);
                        // A row is appended only after all its parts are built. A throw anywhere
                        // above therefore never leaves a half-built object in the returned array.
                        jsonArray.addValue(feedObject);
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonArray;
            }
            // Reached only when the cursor is null or has no rows. The finally block below also
            // runs on this path.
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including after the array is returned from inside the loop
            // branch, so the cursor is closed on all paths.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Flattens each NewsfeedItem into one ContentValues row and inserts the batch with a single
     * bulkInsert into the table chosen by str and z. A null list does nothing. An empty list, or
     * one whose items are all skipped, still calls bulkInsert with an empty array. Rows are tagged
     * with the current user so that clearNewsfeed and the default getNewsfeed see them.
     */
    public void saveNewsfeed(List list, Context context, String str, boolean z) {
        // The raw list is treated as holding NewsfeedItem elements. An element of any other type
        // throws ClassCastException in the loop, and then nothing from the batch is inserted.
        List<NewsfeedItem> list2 = list;
        if (list2 != null) {
            ContentValues[] contentValuesArr;
            Vector vector = new Vector();
            for (NewsfeedItem newsfeedItem : list2) {
                // Items of types 1209, 1213, 1215, 8197 and 1221 are never stored, even though
                // 1209 and 1213 appear in the full type list that getContent_Uri accepts.
                if (!(newsfeedItem.getType() == 1209 || newsfeedItem.getType() == 1213 || newsfeedItem.getType() == 1215 || newsfeedItem.getType() == 8197 || newsfeedItem.getType() == 1221)) {
                    int i;
                    ContentValues contentValues = new ContentValues();
                    // current_uid is the column that clearNewsfeed and the three-argument
                    // getNewsfeed filter on. It takes the user signed in at save time, not a value
                    // from the item.
                    contentValues.put("current_uid", Long.valueOf(Variables.user_id));
                    // ContentValues keeps the last value put for a key. This head URL is therefore
                    // replaced when url is put again from getUrl() further down, and the url
                    // column ends up holding getUrl().
                    contentValues.put("url", newsfeedItem.getHeadUrl());
                    contentValues.put("id", Long.valueOf(newsfeedItem.getId()));
                    contentValues.put("type", Integer.valueOf(newsfeedItem.getType()));
                    contentValues.put("source_id", Long.valueOf(newsfeedItem.getSourceId()));
                    contentValues.put("actor_id", Long.valueOf(newsfeedItem.getActorId()));
                    contentValues.put("actor_name", newsfeedItem.getActorName());
                    contentValues.put("head_url", newsfeedItem.getHeadUrl());
                    contentValues.put("head_link", newsfeedItem.getHeadLink());
                    contentValues.put("prefix", newsfeedItem.getPrefix());
                    // Only the stored title changes for plugged items. The flag itself has no
                    // column and is recoverable only from the PLUG_TAG prefix on the title.
                    if (newsfeedItem.isPlugged()) {
                        contentValues.put("title", PLUG_TAG + newsfeedItem.getTitle());
                    } else {
                        contentValues.put("title", newsfeedItem.getTitle());
                    }
                    contentValues.put("status_cool_emotion", newsfeedItem.getStatusCoolEmotion());
                    contentValues.put("forward_status_cool_emotion", newsfeedItem.getForwardStatusCoolEmotion());
                    // The group JSON is written for every item, even one without a group, so the
                    // read side always finds share_group text to parse into the groups array.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.put("id", newsfeedItem.getGroupId());
                    jsonObject.put("name", newsfeedItem.getGroupName());
                    jsonObject.put("image", newsfeedItem.getGroupImage());
                    jsonObject.put("members", newsfeedItem.getGroupMembers());
                    jsonObject.put("max_member", newsfeedItem.getGroupMaxMember());
                    jsonObject.put("summary", newsfeedItem.getGroupSummary());
                    contentValues.put("share_group", jsonObject.toJsonString());
                    JsonObject jsonObject2;
                    // Written only when an app item exists. The key names are the ones getNewsfeed
                    // copies back out, but each is filled from a differently named getter, so each
                    // value comes from the getter named on its line. flag becomes 1 or 0 from
                    // isInstalled().
                    if (newsfeedItem.getAppItem() != null) {
                        NewsfeedAppItem appItem = newsfeedItem.getAppItem();
                        jsonObject2 = new JsonObject();
                        jsonObject2.put("app_id", appItem.getAppId());
                        jsonObject2.put("app_name", appItem.getAppName());
                        jsonObject2.put("appPlayerCount", appItem.getInstallTime());
                        jsonObject2.put("appAppUrl", appItem.getIconUrl());
                        jsonObject2.put("appSubtitle", appItem.getDownloadUrl());
                        jsonObject2.put("appImage", appItem.getDescription());
                        jsonObject2.put("appDescription", appItem.getCategory());
                        jsonObject2.put("appActionName", appItem.getVersion());
                        jsonObject2.put("appTitle", appItem.getDeveloper());
                        jsonObject2.put("appActionLink", appItem.getScreenshot());
                        jsonObject2.put("appMessage", appItem.getRating());
                        jsonObject2.put("appUrl", appItem.getSummary());
                        jsonObject2.put("appRecCount", appItem.getDownloadCount());
                        jsonObject2.put("packageName", appItem.getPackageName());
                        jsonObject2.put("schemeUrl", appItem.getTag());
                        jsonObject2.put("flag", appItem.isInstalled() ? 1L : 0L);
                        contentValues.put("game", jsonObject2.toJsonString());
                    }
                    // Only types 8030 and 8031 get insert_ad. Type 8030 serialises
                    // getAppDataList() into appDataList, and type 8031 serialises
                    // getAccountRecList() into rec_list. The chosen list must be non-null, since
                    // iterator() is called on it directly.
                    if (newsfeedItem.getType() == 8030 || newsfeedItem.getType() == 8031) {
                        jsonObject = new JsonObject();
                        jsonObject.put("adgroupId", newsfeedItem.getAdGroupId());
                        jsonObject.put("spreadClickUrl", newsfeedItem.getSpreadClickUrl());
                        jsonObject.put("appAndroidUrl", newsfeedItem.getAppAndroidUrl());
                        jsonObject.put("titleKeywords", newsfeedItem.getTitleKeywords());
                        JsonArray jsonArray;
                        JsonObject jsonObject3;
                        if (newsfeedItem.getType() == 8030) {
                            jsonArray = new JsonArray();
                            // Each app entry is stored under keys that differ from its getter
                            // names. getNewsfeed passes the whole array through as stored and does
                            // not read the entries.
                            Iterator it = newsfeedItem.getAppDataList().iterator();
                            while (it.hasNext()) {
                                NewsfeedInsertAppData newsfeedInsertAppData = (NewsfeedInsertAppData) it.next();
                                jsonObject3 = new JsonObject();
                                jsonObject3.put("appIdStr", newsfeedInsertAppData.getTitle());
                                jsonObject3.put("appImage", newsfeedInsertAppData.getAppId());
                                jsonObject3.put("appDescription", newsfeedInsertAppData.getAppName());
                                jsonObject3.put("appTitle", newsfeedInsertAppData.getAppIcon());
                                jsonObject3.put("appAndroidUrl", newsfeedInsertAppData.getContent());
                                jsonObject3.put("appAndroidDownloadUrl", newsfeedInsertAppData.getActionUrl());
                                jsonObject3.put("appDownloadCount", newsfeedInsertAppData.getTimestamp());
                                jsonArray.addValue(jsonObject3);
                            }
                            jsonObject.putValue("appDataList", jsonArray);
                        } else {
                            jsonArray = new JsonArray();
                            Iterator it3 = newsfeedItem.getAccountRecList().iterator();
                            while (it3.hasNext()) {
                                NewsfeedInsertAccountData newsfeedInsertAccountData = (NewsfeedInsertAccountData) it3.next();
                                jsonObject3 = new JsonObject();
                                jsonObject3.put("user_id", newsfeedInsertAccountData.getAccountId());
                                jsonObject3.put("user_name", newsfeedInsertAccountData.getUserName());
                                jsonObject3.put("tiny_url", newsfeedInsertAccountData.getHeadUrl());
                                jsonObject3.put("explain", newsfeedInsertAccountData.getExtraInfo());
                                jsonObject3.put("followCount", newsfeedInsertAccountData.getTimestamp());
                                jsonObject3.put("serviceType", newsfeedInsertAccountData.getServiceType());
                                jsonArray.addValue(jsonObject3);
                            }
                            jsonObject.putValue("rec_list", jsonArray);
                        }
                        contentValues.put("insert_ad", jsonObject.toJsonString());
                    }
                    // The scalar columns from here on are read back one for one by getNewsfeed,
                    // some of them under other JSON keys, such as need_sid as link_type and
                    // is_checked as page_checked.
                    contentValues.put("need_sid", Long.valueOf(newsfeedItem.getNeedSid()));
                    contentValues.put("url", newsfeedItem.getUrl());
                    contentValues.put("description", newsfeedItem.getDescription());
                    contentValues.put("time", Long.valueOf(newsfeedItem.getTime()));
                    contentValues.put("comment_count", Integer.valueOf(newsfeedItem.getCommentCount()));
                    contentValues.put("share_count", Integer.valueOf(newsfeedItem.getShareCount()));
                    contentValues.put("origin_type", Integer.valueOf(newsfeedItem.getOriginType()));
                    contentValues.put("origin_title", newsfeedItem.getOriginTitle());
                    contentValues.put("origin_image", newsfeedItem.getOriginImage());
                    contentValues.put("origin_page_id", Long.valueOf(newsfeedItem.getOriginPageId()));
                    contentValues.put("origin_url", newsfeedItem.getOriginUrl());
                    contentValues.put("is_checked", Long.valueOf(newsfeedItem.getChecked()));
                    contentValues.put("voice_id", Long.valueOf(newsfeedItem.getVoiceId()));
                    contentValues.put("voice_url", newsfeedItem.getVoiceUrl());
                    contentValues.put("voice_length", Integer.valueOf(newsfeedItem.getVoiceLength()));
                    contentValues.put("voice_size", Integer.valueOf(newsfeedItem.getVoiceSize()));
                    contentValues.put("rate", Integer.valueOf(newsfeedItem.getVoiceRate()));
                    contentValues.put("view_count", Integer.valueOf(newsfeedItem.getViewCount()));
                    contentValues.put("page_image_url", newsfeedItem.getPageImageUrl());
                    contentValues.put("comment_by_share", newsfeedItem.getCommentByShare());
                    contentValues.put("forward_comment", newsfeedItem.getForwardComment());
                    contentValues.put("vip_level", Long.valueOf(newsfeedItem.getVipLevel()));
                    contentValues.put("vip_icon_url", newsfeedItem.getVipIconUrl());
                    contentValues.put("photo_count", Integer.valueOf(newsfeedItem.getPhotoCount()));
                    contentValues.put("actor_url", newsfeedItem.getActorUrl());
                    contentValues.put("album_count", Integer.valueOf(newsfeedItem.getAlbumCount()));
                    String str2;
                    // Up to two comments are stored. When usernames are non-null, the contents,
                    // times and voices must also be non-null, with at least as many entries as the
                    // capped length. Otherwise this throws before bulkInsert and none of the batch
                    // is stored.
                    if (newsfeedItem.getCommentUsernames() != null) {
                        int length = newsfeedItem.getCommentUsernames().length;
                        // Example: five usernames store size 2 and fill slots 0 and 1. The other
                        // three are dropped, matching the two comment slots getNewsfeed projects.
                        if (length > 2) {
                            length = 2;
                        }
                        contentValues.put("username_of_comment_size", Integer.valueOf(length));
                        for (i = 0; i < length; i++) {
                            StringBuilder stringBuilder = new StringBuilder("username_of_comment");
                            stringBuilder.append(i);
                            str2 = stringBuilder.toString();
                            String str4 = newsfeedItem.getCommentUsernames()[i];
                            contentValues.put(str2, str4);
                        }
                        for (i = 0; i < length; i++) {
                            StringBuilder stringBuilder2 = new StringBuilder("content_of_comment");
                            stringBuilder2.append(i);
                            str2 = stringBuilder2.toString();
                            String str5 = newsfeedItem.getCommentContents()[i];
                            contentValues.put(str2, str5);
                        }
                        for (i = 0; i < length; i++) {
                            StringBuilder stringBuilder3 = new StringBuilder("time_of_comment");
                            stringBuilder3.append(i);
                            String stringBuilder4 = stringBuilder3.toString();
                            contentValues.put(stringBuilder4, Long.valueOf(newsfeedItem.getCommentTimes()[i]));
                        }
                        // A null voice leaves voice_of_comment unset for that slot, which
                        // getNewsfeed reads as a null voice. A non-null voice is joined into the
                        // six comma-separated fields in the order parseVoiceString expects.
                        AudioModel[] commentVoices = newsfeedItem.getCommentVoices();
                        for (i = 0; i < length; i++) {
                            AudioModel audioModel = commentVoices[i];
                            if (audioModel != null) {
                                long voiceId = audioModel.getVoiceId();
                                String voiceUrl = audioModel.getVoiceUrl();
                                int voiceLength = audioModel.getVoiceLength();
                                int voiceSize = audioModel.getVoiceSize();
                                int voiceRate = audioModel.getVoiceRate();
                                int viewCount = audioModel.getViewCount();
                                StringBuilder stringBuilder5 = new StringBuilder("");
                                stringBuilder5.append(voiceId);
                                stringBuilder5.append(",");
                                stringBuilder5.append(voiceUrl);
                                stringBuilder5.append(",");
                                stringBuilder5.append(voiceLength);
                                stringBuilder5.append(",");
                                stringBuilder5.append(voiceSize);
                                stringBuilder5.append(",");
                                stringBuilder5.append(voiceRate);
                                stringBuilder5.append(",");
                                stringBuilder5.append(viewCount);
                                contentValues.put("voice_of_comment" + i, stringBuilder5.toString());
                            }
                        }
                    }
                    // Unlike the gif, width and height blocks below, this stores the full array
                    // length as the size, taken before the cap, and writes only slots 0 to 8.
                    // Example: twelve URLs store size 12 and nine URL columns, and getNewsfeed
                    // then caps its read at 9.
                    if (newsfeedItem.getAttachmentUrls() != null) {
                        contentValues.put("url_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentUrls().length));
                        i = newsfeedItem.getAttachmentUrls().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i2 = 0; i2 < i; i2++) {
                            StringBuilder stringBuilder6 = new StringBuilder("url_of_attachement");
                            stringBuilder6.append(i2);
                            contentValues.put(stringBuilder6.toString(), newsfeedItem.getAttachmentUrls()[i2]);
                        }
                    }
                    // Same pattern as the URL block: the raw length goes into the size column, and
                    // at most nine slot columns are written. The main, large, type, src, digest,
                    // media-id and owner-id blocks all follow it.
                    if (newsfeedItem.getAttachmentMainUrls() != null) {
                        contentValues.put("mainurl_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentMainUrls().length));
                        i = newsfeedItem.getAttachmentMainUrls().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i3 = 0; i3 < i; i3++) {
                            StringBuilder stringBuilder7 = new StringBuilder("mainurl_of_attachement");
                            stringBuilder7.append(i3);
                            contentValues.put(stringBuilder7.toString(), newsfeedItem.getAttachmentMainUrls()[i3]);
                        }
                    }
                    if (newsfeedItem.getAttachmentLargeUrls() != null) {
                        contentValues.put("largeurl_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentLargeUrls().length));
                        i = newsfeedItem.getAttachmentLargeUrls().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i4 = 0; i4 < i; i4++) {
                            StringBuilder stringBuilder8 = new StringBuilder("largeurl_of_attachement");
                            stringBuilder8.append(i4);
                            contentValues.put(stringBuilder8.toString(), newsfeedItem.getAttachmentLargeUrls()[i4]);
                        }
                    }
                    if (newsfeedItem.getAttachmentTypes() != null) {
                        contentValues.put("type_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentTypes().length));
                        i = newsfeedItem.getAttachmentTypes().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i5 = 0; i5 < i; i5++) {
                            StringBuilder stringBuilder9 = new StringBuilder("type_of_attachement");
                            stringBuilder9.append(i5);
                            contentValues.put(stringBuilder9.toString(), newsfeedItem.getAttachmentTypes()[i5]);
                        }
                    }
                    if (newsfeedItem.getAttachmentSrcs() != null) {
                        contentValues.put("src_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentSrcs().length));
                        i = newsfeedItem.getAttachmentSrcs().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i6 = 0; i6 < i; i6++) {
                            StringBuilder stringBuilder10 = new StringBuilder("src_of_attachement");
                            stringBuilder10.append(i6);
                            contentValues.put(stringBuilder10.toString(), newsfeedItem.getAttachmentSrcs()[i6]);
                        }
                    }
                    if (newsfeedItem.getAttachmentDigests() != null) {
                        contentValues.put("digest_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentDigests().length));
                        i = newsfeedItem.getAttachmentDigests().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i7 = 0; i7 < i; i7++) {
                            StringBuilder stringBuilder11 = new StringBuilder("digest_of_attachement");
                            stringBuilder11.append(i7);
                            contentValues.put(stringBuilder11.toString(), newsfeedItem.getAttachmentDigests()[i7]);
                        }
                    }
                    if (newsfeedItem.getAttachmentMediaIds() != null) {
                        contentValues.put("mediaid_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentMediaIds().length));
                        i = newsfeedItem.getAttachmentMediaIds().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i8 = 0; i8 < i; i8++) {
                            StringBuilder stringBuilder12 = new StringBuilder("mediaid_of_attachement");
                            stringBuilder12.append(i8);
                            String stringBuilder13 = stringBuilder12.toString();
                            contentValues.put(stringBuilder13, Long.valueOf(newsfeedItem.getAttachmentMediaIds()[i8]));
                        }
                    }
                    if (newsfeedItem.getAttachmentOwnerIds() != null) {
                        contentValues.put("ownerid_of_attachement_size", Integer.valueOf(newsfeedItem.getAttachmentOwnerIds().length));
                        i = newsfeedItem.getAttachmentOwnerIds().length;
                        if (i >= 9) {
                            i = 9;
                        }
                        for (int i9 = 0; i9 < i; i9++) {
                            StringBuilder stringBuilder14 = new StringBuilder("ownerid_of_attachement");
                            stringBuilder14.append(i9);
                            str2 = stringBuilder14.toString();
                            contentValues.put(str2, Long.valueOf(newsfeedItem.getAttachmentOwnerIds()[i9]));
                        }
                    }
                    // This block and the width and height blocks store the capped count, so their
                    // size columns never exceed 9. When a source array is null its size column is
                    // not written at all.
                    if (newsfeedItem.getAttachmentIsGifs() != null) {
                        i = newsfeedItem.getAttachmentIsGifs().length;
                        if (i > 9) {
                            i = 9;
                        }
                        contentValues.put("is_gif_of_attachement_size", Integer.valueOf(i));
                        for (int i10 = 0; i10 < i; i10++) {
                            StringBuilder stringBuilder15 = new StringBuilder("is_gif_of_attachement");
                            stringBuilder15.append(i10);
                            str2 = stringBuilder15.toString();
                            contentValues.put(str2, Integer.valueOf(newsfeedItem.getAttachmentIsGifs()[i10]));
                        }
                    }
                    if (newsfeedItem.getAttachmentImageWidths() != null) {
                        i = newsfeedItem.getAttachmentImageWidths().length;
                        if (i > 9) {
                            i = 9;
                        }
                        contentValues.put("image_width_of_attachement_size", Integer.valueOf(i));
                        for (int i11 = 0; i11 < i; i11++) {
                            StringBuilder stringBuilder16 = new StringBuilder("image_width_of_attachement");
                            stringBuilder16.append(i11);
                            String stringBuilder17 = stringBuilder16.toString();
                            contentValues.put(stringBuilder17, Integer.valueOf(newsfeedItem.getAttachmentImageWidths()[i11]));
                        }
                    }
                    if (newsfeedItem.getAttachmentImageHeights() != null) {
                        i = newsfeedItem.getAttachmentImageHeights().length;
                        if (i > 9) {
                            i = 9;
                        }
                        contentValues.put("image_height_of_attachement_size", Integer.valueOf(i));
                        for (int i16 = 0; i16 < i; i16++) {
                            StringBuilder stringBuilder18 = new StringBuilder("image_height_of_attachement");
                            stringBuilder18.append(i16);
                            String stringBuilder19 = stringBuilder18.toString();
                            contentValues.put(stringBuilder19, Integer.valueOf(newsfeedItem.getAttachmentImageHeights()[i16]));
                        }
                    }
                    contentValues.put("single_image_width", Integer.valueOf(newsfeedItem.getSingleImageWidth()));
                    contentValues.put("single_image_height", Integer.valueOf(newsfeedItem.getSingleImageHeight()));
                    contentValues.put("like_gid", newsfeedItem.getLikeGid());
                    // The like flag is stored as 1 or 0. getNewsfeed reads it back as an int under
                    // is_like, not as a boolean.
                    if (newsfeedItem.isLike()) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    contentValues.put("is_like", Integer.valueOf(i));
                    contentValues.put("like_count", Integer.valueOf(newsfeedItem.getLikeCount()));
                    // Each like array is capped at 9 and gets its own size column. getNewsfeed
                    // pairs the four arrays by index up to the id count. For the read to succeed,
                    // the name, head-URL and timestamp arrays must therefore be at least as long
                    // as the id array.
                    if (newsfeedItem.getLikeUserNames() != null) {
                        i = newsfeedItem.getLikeUserNames().length;
                        if (i > 9) {
                            i = 9;
                        }
                        contentValues.put("like_user_name_size", Integer.valueOf(i));
                        for (int i12 = 0; i12 < i; i12++) {
                            StringBuilder stringBuilder20 = new StringBuilder("like_user_name");
                            stringBuilder20.append(i12);
                            String stringBuilder21 = stringBuilder20.toString();
                            contentValues.put(stringBuilder21, newsfeedItem.getLikeUserNames()[i12]);
                        }
                    }
                    if (newsfeedItem.getLikeUserIds() != null) {
                        i = newsfeedItem.getLikeUserIds().length;
                        if (i > 9) {
                            i = 9;
                        }
                        contentValues.put("like_user_id_size", Integer.valueOf(i));
                        for (int i13 = 0; i13 < i; i13++) {
                            StringBuilder stringBuilder22 = new StringBuilder("like_user_id");
                            stringBuilder22.append(i13);
                            str2 = stringBuilder22.toString();
                            contentValues.put(str2, Long.valueOf(newsfeedItem.getLikeUserIds()[i13]));
                        }
                    }
                    if (newsfeedItem.getLikeUserHeadUrls() != null) {
                        i = newsfeedItem.getLikeUserHeadUrls().length;
                        if (i > 9) {
                            i = 9;
                        }
                        contentValues.put("like_user_head_url_size", Integer.valueOf(i));
                        for (int i14 = 0; i14 < i; i14++) {
                            StringBuilder stringBuilder23 = new StringBuilder("like_user_head_url");
                            stringBuilder23.append(i14);
                            str2 = stringBuilder23.toString();
                            contentValues.put(str2, newsfeedItem.getLikeUserHeadUrls()[i14]);
                        }
                    }
                    if (newsfeedItem.getLikeUserTimestamps() != null) {
                        i = newsfeedItem.getLikeUserTimestamps().length;
                        if (i > 9) {
                            i = 9;
                        }
                        contentValues.put("like_user_timestamp_size", Integer.valueOf(i));
                        for (int i15 = 0; i15 < i; i15++) {
                            StringBuilder stringBuilder24 = new StringBuilder("like_user_timestamp");
                            stringBuilder24.append(i15);
                            str2 = stringBuilder24.toString();
                            contentValues.put(str2, Long.valueOf(newsfeedItem.getLikeUserTimestamps()[i15]));
                        }
                    }
                    // Share and place fields are stored flat. getNewsfeed regroups them into
                    // share, status_forward and place objects, and uses from_id and from_name in
                    // both share and status_forward.
                    contentValues.put("sourceid_by_share", Long.valueOf(newsfeedItem.getSourceIdByShare()));
                    contentValues.put("from_id", Long.valueOf(newsfeedItem.getFromId()));
                    contentValues.put("from_name", newsfeedItem.getFromName());
                    contentValues.put("url_by_share", newsfeedItem.getUrlByShare());
                    contentValues.put("video_url", newsfeedItem.getVideoUrl());
                    contentValues.put("vide_support", Integer.valueOf(newsfeedItem.getVideoSupport()));
                    contentValues.put("forward_status", newsfeedItem.getForwardStatus());
                    contentValues.put("owner_source_id", Long.valueOf(newsfeedItem.getOwnerSourceId()));
                    contentValues.put("id_by_poi", Long.valueOf(newsfeedItem.getIdByPoi()));
                    contentValues.put("pid_by_poi", newsfeedItem.getPidByPoi());
                    contentValues.put("name_by_poi", newsfeedItem.getNameByPoi());
                    contentValues.put("address_by_poi", newsfeedItem.getAddressByPoi());
                    contentValues.put("comment_by_poi", newsfeedItem.getCommentByPoi());
                    contentValues.put("url_by_poi", newsfeedItem.getUrlByPoi());
                    contentValues.put("long_itude", Long.valueOf(newsfeedItem.getLongItude()));
                    contentValues.put("lat_itude", Long.valueOf(newsfeedItem.getLatItude()));
                    vector.add(contentValues);
                }
            }
            // The collected rows are copied into an array because bulkInsert takes
            // ContentValues[]. The insert runs only after every item has been converted, so an
            // exception earlier in the loop stores none of the batch.
            contentValuesArr = new ContentValues[vector.size()];
            vector.copyInto(contentValuesArr);
            context.getContentResolver().bulkInsert(getContent_Uri(str, z), contentValuesArr);
        }
    }

    /**
     * Rewrites the comment preview, the comment voices, and the comment and share counts of the
     * rows whose id is j in the chosen table, without checking current_uid. strArr, strArr2 and
     * jArr are the usernames, contents and times. j2 and j3 are the new comment and share counts,
     * and audioModelArr holds the comment voices.
     */
    public void updateNewsfeedComments(Context context, String str, boolean z, long j, String[] strArr, String[] strArr2, long[] jArr, long j2, AudioModel[] audioModelArr, long j3) {
        ContentValues contentValues = new ContentValues();
        String[] strArr3 = new String[]{String.valueOf(j)};
        // All three arrays must be non-null for any comment text to change. When they are, each
        // needs at least one entry, since slot 0 is read unconditionally. strArr2 and jArr also
        // need a second entry whenever strArr has more than one.
        if (strArr != null && strArr2 != null && jArr != null) {
            contentValues.put("username_of_comment0", strArr[0]);
            contentValues.put("content_of_comment0", strArr2[0]);
            contentValues.put("time_of_comment0", Long.valueOf(jArr[0]));
            // With a single comment, slot 1 keeps its old value, but the size written below drops
            // to 1, so getNewsfeed stops reading it. Example: a row holding two comments updated
            // with one name ends with size 1 and only slot 0 visible.
            if (strArr.length > 1) {
                contentValues.put("username_of_comment1", strArr[1]);
                contentValues.put("content_of_comment1", strArr2[1]);
                contentValues.put("time_of_comment1", Long.valueOf(jArr[1]));
            }
            // The stored size is strArr.length capped at 2. getNewsfeed looks up that many comment
            // slots, and only slots 0 and 1 are projected.
            contentValues.put("username_of_comment_size", Integer.valueOf(Math.min(strArr.length, 2)));
        }
        // Writes up to two voices, at most as many as the array holds, independently of the
        // comment arrays. A null entry writes an empty string, which parseVoiceString turns into a
        // null voice. A non-null entry uses the same six-field order as saveNewsfeed.
        if (audioModelArr != null && audioModelArr.length > 0) {
            int i = 0;
            while (i < audioModelArr.length && i < 2) {
                StringBuilder stringBuilder = new StringBuilder("");
                if (audioModelArr[i] != null) {
                    stringBuilder.append(audioModelArr[i].getVoiceId()).append(",");
                    stringBuilder.append(audioModelArr[i].getVoiceUrl()).append(",");
                    stringBuilder.append(audioModelArr[i].getVoiceLength()).append(",");
                    stringBuilder.append(audioModelArr[i].getVoiceSize()).append(",");
                    stringBuilder.append(audioModelArr[i].getVoiceRate()).append(",");
                    stringBuilder.append(audioModelArr[i].getViewCount());
                }
                StringBuilder stringBuilder2 = new StringBuilder("voice_of_comment");
                stringBuilder2.append(i);
                contentValues.put(stringBuilder2.toString(), stringBuilder.toString());
                i++;
            }
        }
        // Both counts are overwritten on every call, even when no comment arrays or voices were
        // supplied.
        contentValues.put("comment_count", Long.valueOf(j2));
        contentValues.put("share_count", Long.valueOf(j3));
        // Matches only on id, so every row with that id in the table is updated whatever its
        // current_uid. A table with no such row is left unchanged.
        context.getContentResolver().update(getContent_Uri(str, z), contentValues, " id =? ", strArr3);
    }

    /**
     * Overwrites view_count for the rows whose feed id is j in the chosen table, with no
     * current_uid filter. getNewsfeed returns this value as voice_count inside the feed's voice
     * object.
     */
    public void updateNewsfeedVoicePlayCount(Context context, String str, boolean z, long j, int i) {
        new StringBuilder("dev, @updateNewsfeedVoicePlayCount, voicePlayCount=").append(i);
        ContentValues contentValues = new ContentValues();
        contentValues.put("view_count", Integer.valueOf(i));
        String[] strArr = new String[]{String.valueOf(j)};
        context.getContentResolver().update(getContent_Uri(str, z), contentValues, " id =? ", strArr);
    }
}
