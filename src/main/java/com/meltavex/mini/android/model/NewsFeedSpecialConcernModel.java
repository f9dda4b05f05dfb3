/*
 * Supplies the table definition for stored special concern news feed items and hands out one
 * lazily created model object bound to the table name "newsfeed_specialconcern". getInstance makes
 * the object on its first call, the private constructor writes that name into the tableName field
 * inherited from BaseNewsFeedModel, and getCreateSql reads the field when it builds the CREATE
 * TABLE statement. The column list is the same as the one NewsFeedShareModel builds, so the two
 * tables differ only in name and a column added to one is not added to the other.
 */
package com.meltavex.mini.android.model;

/**
 * 特别关心数据模型，通过getInstance 得到实例
 */
public class NewsFeedSpecialConcernModel extends BaseNewsFeedModel {


	/**
	 * Single shared instance, left null until getInstance first runs and never cleared afterwards.
	 */
	private static NewsFeedSpecialConcernModel instance = null;

	/**
	 * Private, so outside code cannot create a model for another table name; getInstance is the
	 * only entry point.
	 */
	private NewsFeedSpecialConcernModel(String tableName) {
		// Sets the inherited tableName that getCreateSql reads; the statement would name the wrong
		// table if this were skipped.
		this.tableName = tableName;
	}

	public static NewsFeedSpecialConcernModel getInstance() {
		// Only the first call reaches the constructor; once instance is set, this check sends
		// every later call straight to the return.
		if (instance == null) {
			// The table name is fixed here, so every statement this object builds refers to
			// newsfeed_specialconcern.
			instance = new NewsFeedSpecialConcernModel(
					"newsfeed_specialconcern");
		}
		// The same object comes back on each call, so all callers work through one shared set of
		// fields.
		return instance;
	}

	/**
	 * Builds one SQLite statement from tableName, here beginning "CREATE TABLE IF NOT EXISTS
	 * newsfeed_specialconcern (". Repeated values live in numbered columns: each attachment field
	 * and each like field has slots 0 to 8 followed by a _size column, and the comment fields have
	 * only slots 0 and 1 plus username_of_comment_size. A row can therefore hold at most nine
	 * attachments, nine likers and two comments; more than that would need new columns here.
	 */
	@Override
	public String getCreateSql() {
		// id is UNIQUE ON CONFLICT REPLACE while _id is the INTEGER PRIMARY KEY row key, so
		// storing an item whose id already exists replaces the old row instead of raising a
		// constraint error: writing id 7 a second time leaves one row with the newer values. IF
		// NOT EXISTS makes the statement a no-op once the table exists, so calling it again is
		// harmless but never updates the columns. Names such as attachement and vide_support must
		// be used as spelled when reading or writing.
		return "CREATE TABLE IF NOT EXISTS " + tableName
				+ " (_id INTEGER PRIMARY KEY,id"
				+ " INTEGER UNIQUE ON CONFLICT REPLACE,type INTEGER ,"
				+ "source_id INTEGER ,actor_id INTEGER ," + "actor_name TEXT ,"
				+ "head_url TEXT ," + "head_link TEXT ," + "prefix TEXT ,"
				+ "title TEXT ," + "status_cool_emotion TEXT ,"
				+ "forward_status_cool_emotion TEXT ," + "share_group TEXT ,"
				+ "game TEXT ," + "insert_ad TEXT ," + "need_sid INTEGER ,"
				+ "url TEXT ," + "description TEXT ," + "time INTEGER ,"
				+ "comment_count INTEGER ," + "origin_type INTEGER ,"
				+ "origin_title TEXT ," + "origin_image TEXT ,"
				+ "origin_page_id INTEGER ," + "origin_url TEXT ,"
				+ "is_checked INTEGER ," + "current_uid INTEGER ,"
				+ "voice_id INTEGER ," + "voice_url TEXT ,"
				+ "voice_length INTEGER ," + "voice_size INTEGER ,"
				+ "rate INTEGER ," + "view_count INTEGER ,"
				+ "share_count INTEGER ,"
				+ "url_of_attachement0 TEXT ,url_of_attachement1 TEXT ,"
				+ "url_of_attachement2 TEXT ,url_of_attachement3 TEXT ,"
				+ "url_of_attachement4 TEXT ,url_of_attachement5 TEXT ,"
				+ "url_of_attachement6 TEXT ,url_of_attachement7 TEXT ,"
				+ "url_of_attachement8 TEXT ,"
				+ "url_of_attachement_size INTEGER ,"
				+ "mainurl_of_attachement0 TEXT ,mainurl_of_attachement1 TEXT ,"
				+ "mainurl_of_attachement2 TEXT ,mainurl_of_attachement3 TEXT ,"
				+ "mainurl_of_attachement4 TEXT ,mainurl_of_attachement5 TEXT ,"
				+ "mainurl_of_attachement6 TEXT ,mainurl_of_attachement7 TEXT ,"
				+ "mainurl_of_attachement8 TEXT ,"
				+ "mainurl_of_attachement_size INTEGER ,"
				+ "largeurl_of_attachement0 TEXT ,largeurl_of_attachement1 TEXT ,"
				+ "largeurl_of_attachement2 TEXT ,largeurl_of_attachement3 TEXT ,"
				+ "largeurl_of_attachement4 TEXT ,largeurl_of_attachement5 TEXT ,"
				+ "largeurl_of_attachement6 TEXT ,largeurl_of_attachement7 TEXT ,"
				+ "largeurl_of_attachement8 TEXT ,"
				+ "largeurl_of_attachement_size INTEGER ,"
				+ "type_of_attachement0 TEXT ,type_of_attachement1 TEXT ,"
				+ "type_of_attachement2 TEXT ,type_of_attachement3 TEXT ,"
				+ "type_of_attachement4 TEXT ,type_of_attachement5 TEXT ,"
				+ "type_of_attachement6 TEXT ,type_of_attachement7 TEXT ,"
				+ "type_of_attachement8 TEXT ,"
				+ "type_of_attachement_size INTEGER ,"
				+ "src_of_attachement0 TEXT ,src_of_attachement1 TEXT ,"
				+ "src_of_attachement2 TEXT ,src_of_attachement3 TEXT ,"
				+ "src_of_attachement4 TEXT ,src_of_attachement5 TEXT ,"
				+ "src_of_attachement6 TEXT ,src_of_attachement7 TEXT ,"
				+ "src_of_attachement8 TEXT ,"
				+ "src_of_attachement_size INTEGER ,"
				+ "digest_of_attachement0 TEXT ,digest_of_attachement1 TEXT ,"
				+ "digest_of_attachement2 TEXT ,digest_of_attachement3 TEXT ,"
				+ "digest_of_attachement4 TEXT ,digest_of_attachement5 TEXT ,"
				+ "digest_of_attachement6 TEXT ,digest_of_attachement7 TEXT ,"
				+ "digest_of_attachement8 TEXT ,"
				+ "digest_of_attachement_size INTEGER ,"
				+ "mediaid_of_attachement0 INTEGER ,mediaid_of_attachement1 INTEGER ,"
				+ "mediaid_of_attachement2 INTEGER ,mediaid_of_attachement3 INTEGER ,"
				+ "mediaid_of_attachement4 INTEGER ,mediaid_of_attachement5 INTEGER ,"
				+ "mediaid_of_attachement6 INTEGER ,mediaid_of_attachement7 INTEGER ,"
				+ "mediaid_of_attachement8 INTEGER ,"
				+ "mediaid_of_attachement_size INTEGER ,"
				+ "ownerid_of_attachement0 INTEGER ,ownerid_of_attachement1 INTEGER ,"
				+ "ownerid_of_attachement2 INTEGER ,ownerid_of_attachement3 INTEGER ,"
				+ "ownerid_of_attachement4 INTEGER ,ownerid_of_attachement5 INTEGER ,"
				+ "ownerid_of_attachement6 INTEGER ,ownerid_of_attachement7 INTEGER ,"
				+ "ownerid_of_attachement8 INTEGER ,"
				+ "ownerid_of_attachement_size INTEGER ,"
				+ "is_gif_of_attachement0 TEXT ,is_gif_of_attachement1 TEXT ,"
				+ "is_gif_of_attachement2 TEXT ,is_gif_of_attachement3 TEXT ,"
				+ "is_gif_of_attachement4 TEXT ,is_gif_of_attachement5 TEXT ,"
				+ "is_gif_of_attachement6 TEXT ,is_gif_of_attachement7 TEXT ,"
				+ "is_gif_of_attachement8 TEXT ,"
				+ "is_gif_of_attachement_size INTEGER ,"
				+ "image_width_of_attachement0 TEXT ,image_width_of_attachement1 TEXT ,"
				+ "image_width_of_attachement2 TEXT ,image_width_of_attachement3 TEXT ,"
				+ "image_width_of_attachement4 TEXT ,image_width_of_attachement5 TEXT ,"
				+ "image_width_of_attachement6 TEXT ,image_width_of_attachement7 TEXT ,"
				+ "image_width_of_attachement8 TEXT ,"
				+ "image_width_of_attachement_size INTEGER ,"
				+ "image_height_of_attachement0 TEXT ,image_height_of_attachement1 TEXT ,"
				+ "image_height_of_attachement2 TEXT ,image_height_of_attachement3 TEXT ,"
				+ "image_height_of_attachement4 TEXT ,image_height_of_attachement5 TEXT ,"
				+ "image_height_of_attachement6 TEXT ,image_height_of_attachement7 TEXT ,"
				+ "image_height_of_attachement8 TEXT ,"
				+ "image_height_of_attachement_size INTEGER ,"
				+ "single_image_width INTEGER ,"
				+ "single_image_height INTEGER ," + "like_gid TEXT ,"
				+ "is_like INTEGER ," + "like_count INTEGER ,"
				+ "like_user_name0 TEXT ,like_user_name1 TEXT ,"
				+ "like_user_name2 TEXT ,like_user_name3 TEXT ,"
				+ "like_user_name4 TEXT ,like_user_name5 TEXT ,"
				+ "like_user_name6 TEXT ,like_user_name7 TEXT ,"
				+ "like_user_name8 TEXT ," + "like_user_name_size INTEGER ,"
				+ "like_user_head_url0 TEXT ,like_user_head_url1 TEXT ,"
				+ "like_user_head_url2 TEXT ,like_user_head_url3 TEXT ,"
				+ "like_user_head_url4 TEXT ,like_user_head_url5 TEXT ,"
				+ "like_user_head_url6 TEXT ,like_user_head_url7 TEXT ,"
				+ "like_user_head_url8 TEXT ,"
				+ "like_user_head_url_size INTEGER ,"
				+ "like_user_id0 INTEGER ,like_user_id1 INTEGER ,"
				+ "like_user_id2 INTEGER ,like_user_id3 INTEGER ,"
				+ "like_user_id4 INTEGER ,like_user_id5 INTEGER ,"
				+ "like_user_id6 INTEGER ,like_user_id7 INTEGER ,"
				+ "like_user_id8 INTEGER ," + "like_user_id_size INTEGER ,"
				+ "like_user_timestamp0 INTEGER ,like_user_timestamp1 INTEGER ,"
				+ "like_user_timestamp2 INTEGER ,like_user_timestamp3 INTEGER ,"
				+ "like_user_timestamp4 INTEGER ,like_user_timestamp5 INTEGER ,"
				+ "like_user_timestamp6 INTEGER ,like_user_timestamp7 INTEGER ,"
				+ "like_user_timestamp8 INTEGER ,"
				+ "like_user_timestamp_size INTEGER ,"
				+ "sourceid_by_share INTEGER ," + "from_id INTEGER ,"
				+ "from_name TEXT ," + "url_by_share TEXT ,"
				+ "video_url TEXT ," + "vide_support INTEGER ,"
				+ "forward_status TEXT ," + "owner_source_id INTEGER ,"
				+ "id_by_poi INTEGER ," + "pid_by_poi TEXT ,"
				+ "name_by_poi TEXT ," + "address_by_poi TEXT ,"
				+ "comment_by_poi TEXT ," + "url_by_poi TEXT ,"
				+ "long_itude INTEGER ," + "lat_itude INTEGER ,"
				+ "page_image_url TEXT ," + "comment_by_share TEXT ,"
				+ "forward_comment TEXT ," + "username_of_comment0 TEXT ,"
				+ "content_of_comment0 TEXT ," + "time_of_comment0 INTEGER ,"
				+ "voice_of_comment0 TEXT ," + "username_of_comment1 TEXT ,"
				+ "content_of_comment1 TEXT ," + "time_of_comment1 INTEGER ,"
				+ "voice_of_comment1 TEXT ,"
				+ "username_of_comment_size INTEGER ," + "vip_level INTEGER ,"
				+ "vip_icon_url TEXT ," + "photo_count INTEGER ,"
				+ "actor_url TEXT ," + "album_count INTEGER ,"
				+ "suggest_text_1 TEXT," + "suggest_intent_query TEXT"+ ");";
	}
}
