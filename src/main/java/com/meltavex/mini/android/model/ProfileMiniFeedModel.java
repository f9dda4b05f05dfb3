/*
 * Builds the SQLite schema for a table named "profile_minifeed", whose rows describe posts. Each
 * row holds the acting user, text and links, voice data, up to nine attachments, up to nine
 * likers, two comment previews, and share and place details. getInstance hands out one lazily
 * created object that carries the table name. getCreateSql turns that name into a CREATE TABLE
 * statement, and getColumnClass reports BaseNewsFeedModel.NewsFeed as the column class. The class
 * only produces the SQL text and does not run it against a database.
 */
package com.meltavex.mini.android.model;

/**
 * 新鲜事model
 * 
 */
public class ProfileMiniFeedModel extends BaseModel {
    /**
     * Holds the single object returned by getInstance. It is null until the first call and is then
     * reused, so the table name this object carries is chosen once.
     */
    private static ProfileMiniFeedModel instance = null;

    /**
     * The constructor is private, so getInstance is the only way to get an object, and every
     * caller works with the same table name.
     */
    private ProfileMiniFeedModel(String tableName) {
        // tableName is inherited from BaseModel and read by getCreateSql, so it has to be set here
        // before any SQL is built.
        this.tableName = tableName;
    }

    /**
     * Lazily created singleton accessor. The first call builds the object with the fixed table
     * name, and each later call returns that same object, so callers can keep the reference or
     * fetch it again with the same result.
     */
    public static ProfileMiniFeedModel getInstance() {
        // The object is built only while instance is still null, so nothing is allocated until a
        // caller first asks for it.
        if (instance == null) {
            // "profile_minifeed" is passed here and nowhere else, so this literal alone decides
            // which table every statement from this class targets.
            instance = new ProfileMiniFeedModel("profile_minifeed");
        }
        // Never returns null: the result is either the object that already existed or the one just
        // created above.
        return instance;
    }

    /**
     * Overrides the BaseModel column-class hook with a class declared in BaseNewsFeedModel, rather
     * than a nested class as ProfilesModel does with Profile.
     */
    @Override
    public Class getColumnClass() {
        // Returns the Class object itself; no NewsFeed instance is created here.
        return BaseNewsFeedModel.NewsFeed.class;
    }

    /**
     * Returns the DDL for the table. Because of CREATE TABLE IF NOT EXISTS, running it on a
     * database that already has the table changes nothing, so columns added here do not reach an
     * existing table until it is dropped or altered. Declared types are only INTEGER or TEXT.
     * Under SQLite affinity, a number written to a TEXT column such as image_width_of_attachement0
     * is stored as text, so 640 reads back as "640". single_image_width, declared INTEGER, keeps
     * 640 as an integer.
     */
    @Override
    public String getCreateSql() {
        // The first two columns set row identity. _id is INTEGER PRIMARY KEY, which SQLite treats
        // as the rowid, and its name matches BaseColumns._ID. id is UNIQUE ON CONFLICT REPLACE:
        // inserting a row with id 42 when one with id 42 exists deletes the old row and then
        // inserts the new one. So a post stored again by id overwrites rather than duplicates, and
        // the _id of that post can change.
        StringBuilder builder = new StringBuilder();
        // Many column names are joined from two literals, a stem and then a fragment that starts
        // with the index. For example, "url_of_attachement" followed by "0 TEXT " yields
        // url_of_attachement0, so searching the source for a full name like like_user_name1 finds
        // nothing. The attachment families (url, mainurl, largeurl, type, src, digest, mediaid,
        // ownerid, is_gif, image_width, image_height) and the liker families (name, head_url, id,
        // timestamp) each get slots 0 to 8 plus a matching _size column.
        builder
                .append("CREATE TABLE IF NOT EXISTS ")
                .append(tableName)
                .append(" (_id")
                .append(" INTEGER PRIMARY KEY")
                .append(",id")
                .append(" INTEGER UNIQUE ON CONFLICT REPLACE")
                .append(",type")
                .append(" INTEGER ")
                .append(",source_id")
                .append(" INTEGER ")
                .append(",actor_id")
                .append(" INTEGER ")
                .append(",actor_name")
                .append(" TEXT ")
                .append(",head_url")
                // 小图
                .append(" TEXT ").append(",head_link").// 小图链接
                append(" TEXT ").append(",prefix").append(" TEXT ").append(
                        ",title").append(" TEXT ").append(",need_sid").append(
                        " INTEGER ").append(",url").// 链接
                append(" TEXT ").append(",description").// 简介
                append(" TEXT ").append(",time").append(" INTEGER ").append(
                        ",comment_count").append(" INTEGER ").append(
                        ",origin_type").append(" INTEGER ").append(
                        ",origin_title").// 原文名称
                append(" TEXT ").append(",origin_image").// 原文图片
                append(" TEXT ").append(",origin_page_id").append(" INTEGER ")
                .append(",origin_url").// 原文链接
                append(" TEXT ").append(",is_checked").// 是否认证了
                append(" INTEGER ").append(",current_uid").// 自己的uid
                append(" INTEGER ").append(",voice_id").// 声音id
                append(" INTEGER ").append(",voice_url").// 声音资源url
                append(" TEXT ").append(",voice_length") // 声音长度
                .append(" INTEGER ").append(",voice_size"). // 声音大小
                append(" INTEGER ").append(",rate"). // 声音评论数
                append(" INTEGER ").append(",view_count"). // 声音 听的数量
                append(" INTEGER ").append(",share_count"). // 声音 分享的数量
                append(" INTEGER ").append(",url_of_attachement").append("0 TEXT ").append(",").append(
                        "url_of_attachement").append("1 TEXT ")
                .append(",url_of_attachement").append("2 TEXT ").append(",")
                .append("url_of_attachement").append("3 TEXT ").append(",")
                .append("url_of_attachement").append("4 TEXT ").append(",")
                .append("url_of_attachement").append("5 TEXT ").append(",")
                .append("url_of_attachement").append("6 TEXT ").append(",")
                .append("url_of_attachement").append("7 TEXT ").append(",")
                .append("url_of_attachement").append("8 TEXT ").append(",")
                .append("url_of_attachement_size").append(" INTEGER ").append(
                        ",").append("mainurl_of_attachement").append("0 TEXT ")
                .append(",").append("mainurl_of_attachement").append("1 TEXT ")
                .append(",").append("mainurl_of_attachement").append("2 TEXT ")
                .append(",").append("mainurl_of_attachement").append("3 TEXT ")
                .append(",").append("mainurl_of_attachement").append("4 TEXT ")
                .append(",").append("mainurl_of_attachement").append("5 TEXT ")
                .append(",").append("mainurl_of_attachement").append("6 TEXT ")
                .append(",").append("mainurl_of_attachement").append("7 TEXT ")
                .append(",").append("mainurl_of_attachement").append("8 TEXT ")
                .append(",")
                .append("mainurl_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("0 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("1 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("2 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("3 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("4 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("5 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("6 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("7 TEXT ")
                .append(",")
                .append("largeurl_of_attachement")
                .append("8 TEXT ")
                .append(",")
                .append("largeurl_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("type_of_attachement")
                .append("0 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("1 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("2 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("3 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("4 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("5 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("6 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("7 TEXT ")
                .append(",")
                .append("type_of_attachement")
                .append("8 TEXT ")
                .append(",")
                .append("type_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("src_of_attachement")
                .append("0 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("1 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("2 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("3 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("4 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("5 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("6 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("7 TEXT ")
                .append(",")
                .append("src_of_attachement")
                .append("8 TEXT ")
                .append(",")
                .append("src_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("digest_of_attachement")
                .append("0 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("1 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("2 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("3 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("4 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("5 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("6 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("7 TEXT ")
                .append(",")
                .append("digest_of_attachement")
                .append("8 TEXT ")
                .append(",")
                .append("digest_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("0 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("1 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("2 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("3 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("4 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("5 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("6 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("7 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement")
                .append("8 INTEGER ")
                .append(",")
                .append("mediaid_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("0 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("1 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("2 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("3 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("4 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("5 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("6 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("7 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement")
                .append("8 INTEGER ")
                .append(",")
                .append("ownerid_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("0 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("1 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("2 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("3 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("4 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("5 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("6 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("7 TEXT ")
                .append(",")
                .append("is_gif_of_attachement")
                .append("8 TEXT ")
                .append(",")
                .append("is_gif_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("image_width_of_attachement")
                .append("0 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("1 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("2 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("3 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("4 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("5 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("6 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("7 TEXT ")
                .append(",")
                .append("image_width_of_attachement")
                .append("8 TEXT ")
                .append(",")
                .append("image_width_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("image_height_of_attachement")
                .append("0 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("1 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("2 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("3 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("4 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("5 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("6 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("7 TEXT ")
                .append(",")
                .append("image_height_of_attachement")
                .append("8 TEXT ")
                .append(",")
                .append("image_height_of_attachement_size")
                .append(" INTEGER ")
                .append(",")
                .append("single_image_width")
                .append(" INTEGER ")
                .append(",")
                .append("single_image_height")
                .append(" INTEGER ")
                .append(",")
            	.append("like_gid TEXT ").append(",")
                .append("is_like INTEGER ").append(",")
                .append("like_count INTEGER ").append(",")
                .append("like_user_name0").append(" TEXT ").append(",")
                .append("like_user_name").append("1 TEXT ").append(",")
                .append("like_user_name2").append(" TEXT ").append(",")
                .append("like_user_name").append("3 TEXT ").append(",")
                .append("like_user_name4").append(" TEXT ").append(",")
                .append("like_user_name").append("5 TEXT ").append(",")
                .append("like_user_name6").append(" TEXT ").append(",")
                .append("like_user_name").append("7 TEXT ").append(",")
                .append("like_user_name8").append(" TEXT ").append(",")
                .append("like_user_name_size").append(" INTEGER ").append(",")
                .append("like_user_head_url0").append(" TEXT ").append(",")
                .append("like_user_head_url1").append(" TEXT ").append(",")
                .append("like_user_head_url2").append(" TEXT ").append(",")
                .append("like_user_head_url3").append(" TEXT ").append(",")
                .append("like_user_head_url4").append(" TEXT ").append(",")
                .append("like_user_head_url5").append(" TEXT ").append(",")
                .append("like_user_head_url6").append(" TEXT ").append(",")
                .append("like_user_head_url7").append(" TEXT ").append(",")
                .append("like_user_head_url8").append(" TEXT ").append(",")
                .append("like_user_head_url_size").append(" INTEGER ").append(
                        ",")
                .append("like_user_id0").append(" INTEGER ").append(",")
                .append("like_user_id1").append(" INTEGER ").append(",")
                .append("like_user_id2").append(" INTEGER ").append(",")
                .append("like_user_id3").append(" INTEGER ").append(",")
                .append("like_user_id4").append(" INTEGER ").append(",")
                .append("like_user_id5").append(" INTEGER ").append(",")
                .append("like_user_id6").append(" INTEGER ").append(",")
                .append("like_user_id7").append(" INTEGER ").append(",")
                .append("like_user_id8").append(" INTEGER ").append(",")
                .append("like_user_id_size").append(" INTEGER ").append(",")
                .append("like_user_timestamp0").append(" INTEGER ").append(",")
                .append("like_user_timestamp1").append(" INTEGER ").append(",")
                .append("like_user_timestamp2").append(" INTEGER ").append(",")
                .append("like_user_timestamp3").append(" INTEGER ").append(",")
                .append("like_user_timestamp4").append(" INTEGER ").append(",")
                .append("like_user_timestamp5").append(" INTEGER ").append(",")
                .append("like_user_timestamp6").append(" INTEGER ").append(",")
                .append("like_user_timestamp7").append(" INTEGER ").append(",")
                .append("like_user_timestamp8").append(" INTEGER ").append(",")
                .append("like_user_timestamp_size").append(" INTEGER ").append(
                        ",")
                .append("sourceid_by_share").append(" INTEGER ").append(",")
                .append("from_id").append(" INTEGER ").append(",").append(
                        "from_name").append(" TEXT ").append(",").append(
                        "url_by_share").append(" TEXT ").append(",").append(
                        "video_url").append(" TEXT ").append(",").append(
                        "vide_support").append(" INTEGER ").append(",").append(
                        "forward_status").append(" TEXT ").append(",").append(
                        "owner_source_id").append(" INTEGER ").append(",")
                .append("id_by_poi").append(" INTEGER ").append(",").append(
                        "pid_by_poi").append(" TEXT ").append(",").append(
                        "name_by_poi").append(" TEXT ").append(",").append(
                        "address_by_poi").append(" TEXT ").append(",").append(
                        "comment_by_poi").append(" TEXT ").append(",").append(
                        "url_by_poi").append(" TEXT ").append(",").append(
                        "long_itude").append(" INTEGER ").append(",").append(
                        "lat_itude").append(" INTEGER ").append(",").append(
                        "page_image_url").append(" TEXT ").append(",").append(
                        "comment_by_share").append(" TEXT ").append(",")
                .append("forward_comment").append(" TEXT ").append(",")
                .append("username_of_comment0").append(" TEXT ").append(",")
                .append("content_of_comment0").append(" TEXT ").append(",")
                .append("time_of_comment0").append(" INTEGER ").append(",")
                .append("voice_of_comment0").append(" TEXT ").append(",")
                .append("username_of_comment").append("1 TEXT ").append(",")
                .append("content_of_comment1").append(" TEXT ").append(",")
                .append("time_of_comment").append("1 INTEGER ").append(",")
                .append("voice_of_comment1 TEXT ").append(",").append(
                        "username_of_comment_size").append(" INTEGER ").append(
                        ",").append("vip_level").append(" INTEGER ").append(",")
                .append("vip_icon_url").append(" TEXT ").append(",").append(
                        "photo_count").append(" INTEGER ").append(",").append(
                        "actor_url").append(" TEXT ").append(",").append(
                        "album_count").append(" INTEGER ").append(",").append(
                        "suggest_text_1 TEXT").append(",").append(
                        "suggest_intent_query TEXT");
        // Every column after _id starts with its own comma, and the last one,
        // suggest_intent_query, has none after it. A new column therefore goes before this line as
        // ",name TYPE"; a trailing comma or anything after the closing parenthesis makes SQLite
        // reject the statement. Comment previews have slots 0 and 1 only, for username, content,
        // time and voice, and share one username_of_comment_size column. Spaces left after type
        // names, such as " TEXT ", are ignored by the SQL parser.
        builder.append(");");
        // The builder is local, so each call returns a newly built string and calls share no
        // buffer.
        return builder.toString();
    }

}
