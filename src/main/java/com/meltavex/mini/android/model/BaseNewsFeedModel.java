/*
 * Defines the string keys that name the fields of a news-feed record, as a model subclass that
 * builds no table itself. getColumnClass gives callers the nested NewsFeed class, whose public
 * static String constants are the key names. getCreateSql returns null. NewsFeed implements the
 * Android BaseColumns interface, so it also inherits _ID ("_id") and _COUNT ("_count") next to its
 * own keys. Many keys come in indexed families made of a bare key, numbered keys 0 through 8 and a
 * key ending in _size, which gives nine numbered slots per family.
 */
package com.meltavex.mini.android.model;

import android.provider.BaseColumns;

/**
 * 新鲜事的通用表
 */
public class BaseNewsFeedModel extends BaseModel {

    /**
     * Returns the Class object itself, not an instance. NewsFeed holds no instance state, so
     * everything a caller can get from it is its static String constants and the two inherited
     * BaseColumns ones.
     */
    @Override
    public Class getColumnClass() {
        return NewsFeed.class;
    }

    /**
     * Returns null rather than a SQL string, so this class supplies no CREATE statement for these
     * keys. Whatever code calls this has to cope with the null result.
     */
    @Override
    public String getCreateSql() {
        return null;
    }

    /**
     * Final class of constants only. Most values are the lowercase form of the constant name, but
     * a few differ (the voice keys, ORIGIN_IMG), so match on the string values and not on the
     * names. The inherited _ID is "_id", which is a separate key from ID ("id") below.
     */
    public static final class NewsFeed implements BaseColumns {

        /**
         * These two values equal those of the Android SearchManager constants
         * SUGGEST_COLUMN_TEXT_1 and SUGGEST_COLUMN_QUERY, so a cursor column named with them is
         * read under those platform names.
         */
        public static final String SUGGEST_COLUMN_TEXT_1 = "suggest_text_1";

        public static final String SUGGEST_COLUMN_QUERY = "suggest_intent_query";

        public static final String CURRENT_UID = "current_uid";

        public static final String IS_LIKE = "is_like";
        /**
         * The _by_poi keys (url, name, pid, comment, id, address), together with PREFIX, have the
         * same string values as the constants of the same names in ProfilePage. A value stored
         * under one model's key is therefore found under the other's.
         */
        public static final String URL_BY_POI = "url_by_poi";

        public static final String NAME_BY_POI = "name_by_poi";

        public static final String PID_BY_POI = "pid_by_poi";

        public static final String COMMENT_BY_POI = "comment_by_poi";

        public static final String PREFIX = "prefix";

        public static final String ID_BY_POI = "id_by_poi";

        public static final String ADDRESS_BY_POI = "address_by_poi";

        /**
         * The _by_share keys are single keys. Unlike the like-user and attachment families below,
         * they have no numbered slots and no _size key.
         */
        public static final String URL_BY_SHARE = "url_by_share";

        public static final String COMMENT_BY_SHARE = "comment_by_share";

        public static final String SOURCEID_BY_SHARE = "sourceid_by_share";

        /**
         * "id" is a key of its own, apart from the inherited "_id". A row that carries both keeps
         * two different values, and reading one in place of the other returns the wrong field.
         */
        public static final String ID = "id";
        public static final String ACTOR_ID = "actor_id";
        public static final String LIKE_COUNT = "like_count";
        /**
         * LIKE_USER_ID opens the first of four like-user families: id, head URL, name and
         * timestamp. Each family has a bare key, slots 0 to 8 and a _size key. The numbering is
         * the same in all four, so index 3 gives like_user_id3, like_user_head_url3,
         * like_user_name3 and like_user_timestamp3.
         */
        public static final String LIKE_USER_ID = "like_user_id";
        public static final String LIKE_USER_ID0 = "like_user_id0";
        public static final String LIKE_USER_ID1 = "like_user_id1";
        public static final String LIKE_USER_ID2 = "like_user_id2";
        public static final String LIKE_USER_ID3 = "like_user_id3";
        public static final String LIKE_USER_ID4 = "like_user_id4";
        public static final String LIKE_USER_ID5 = "like_user_id5";
        public static final String LIKE_USER_ID6 = "like_user_id6";
        public static final String LIKE_USER_ID7 = "like_user_id7";
        public static final String LIKE_USER_ID8 = "like_user_id8";
        /**
         * The _size key carries no index, and nothing here limits a stored size to nine. Code that
         * builds names from a size of 10 would produce keys such as like_user_id9, which no
         * constant declares.
         */
        public static final String LIKE_USER_ID_SIZE = "like_user_id_size";
        public static final String LIKE_USER_HEAD_URL = "like_user_head_url";
        public static final String LIKE_USER_HEAD_URL0 = "like_user_head_url0";
        public static final String LIKE_USER_HEAD_URL1 = "like_user_head_url1";
        public static final String LIKE_USER_HEAD_URL2 = "like_user_head_url2";
        public static final String LIKE_USER_HEAD_URL3 = "like_user_head_url3";
        public static final String LIKE_USER_HEAD_URL4 = "like_user_head_url4";
        public static final String LIKE_USER_HEAD_URL5 = "like_user_head_url5";
        public static final String LIKE_USER_HEAD_URL6 = "like_user_head_url6";
        public static final String LIKE_USER_HEAD_URL7 = "like_user_head_url7";
        public static final String LIKE_USER_HEAD_URL8 = "like_user_head_url8";
        /**
         * Each of the four like-user families has its own _size key, so the four sizes are stored
         * apart. The constants alone do not make them agree.
         */
        public static final String LIKE_USER_HEAD_URL_SIZE = "like_user_head_url_size";
        public static final String LIKE_USER_NAME = "like_user_name";
        public static final String LIKE_USER_NAME0 = "like_user_name0";
        public static final String LIKE_USER_NAME1 = "like_user_name1";
        public static final String LIKE_USER_NAME2 = "like_user_name2";
        public static final String LIKE_USER_NAME3 = "like_user_name3";
        public static final String LIKE_USER_NAME4 = "like_user_name4";
        public static final String LIKE_USER_NAME5 = "like_user_name5";
        public static final String LIKE_USER_NAME6 = "like_user_name6";
        public static final String LIKE_USER_NAME7 = "like_user_name7";
        public static final String LIKE_USER_NAME8 = "like_user_name8";
        public static final String LIKE_USER_NAME_SIZE = "like_user_name_size";
        public static final String LIKE_USER_TIMESTAMP = "like_user_timestamp";
        public static final String LIKE_USER_TIMESTAMP0 = "like_user_timestamp0";
        public static final String LIKE_USER_TIMESTAMP1 = "like_user_timestamp1";
        public static final String LIKE_USER_TIMESTAMP2 = "like_user_timestamp2";
        public static final String LIKE_USER_TIMESTAMP3 = "like_user_timestamp3";
        public static final String LIKE_USER_TIMESTAMP4 = "like_user_timestamp4";
        public static final String LIKE_USER_TIMESTAMP5 = "like_user_timestamp5";
        public static final String LIKE_USER_TIMESTAMP6 = "like_user_timestamp6";
        public static final String LIKE_USER_TIMESTAMP7 = "like_user_timestamp7";
        public static final String LIKE_USER_TIMESTAMP8 = "like_user_timestamp8";
        public static final String LIKE_USER_TIMESTAMP_SIZE = "like_user_timestamp_size";
        /**
         * From here to INSERT_AD, and again from URL to IS_CHECKED, the keys are single fields
         * with no numbered variants.
         */
        public static final String SHARE_GROUP = "share_group";
        public static final String ACTOR_NAME = "actor_name";
        public static final String ACTOR_URL = "actor_url";
        public static final String TITLE = "title";
        public static final String STATUS_COOL_EMOTION = "status_cool_emotion";
        public static final String INSERT_AD = "insert_ad";
        public static final String URL = "url";
        public static final String DESCRIPTION = "description";
        public static final String PAGE_IMAGE_URL = "page_image_url";
        public static final String VIDEO_URL = "video_url";
        public static final String IS_CHECKED = "is_checked";
        public static final String FORWARD_STATUS_COOL_EMOTION = "forward_status_cool_emotion";
        /**
         * The comment families have only two slots each, 0 and 1, not nine. Of voice, time,
         * username and content, only username has a _size key (username_of_comment_size). An index
         * of 2 would build a name such as content_of_comment2, which is not declared.
         */
        public static final String VOICE_OF_COMMENT = "voice_of_comment";
        public static final String VOICE_OF_COMMENT0 = "voice_of_comment0";
        public static final String VOICE_OF_COMMENT1 = "voice_of_comment1";
        public static final String TIME_OF_COMMENT = "time_of_comment";
        public static final String TIME_OF_COMMENT0 = "time_of_comment0";
        public static final String TIME_OF_COMMENT1 = "time_of_comment1";
        public static final String USERNAME_OF_COMMENT = "username_of_comment";
        public static final String USERNAME_OF_COMMENT0 = "username_of_comment0";
        public static final String USERNAME_OF_COMMENT1 = "username_of_comment1";
        public static final String USERNAME_OF_COMMENT_SIZE = "username_of_comment_size";
        public static final String CONTENT_OF_COMMENT = "content_of_comment";
        public static final String CONTENT_OF_COMMENT0 = "content_of_comment0";
        public static final String CONTENT_OF_COMMENT1 = "content_of_comment1";
        public static final String NEED_SID = "need_sid";
        /**
         * From here through IS_GIF_OF_ATTACHEMENT there are eleven attachment families, each with
         * a bare key, slots 0 to 8 and a _size key. The values keep the spelling "attachement", so
         * any key built by joining a prefix and an index has to use that same spelling to match.
         */
        public static final String DIGEST_OF_ATTACHEMENT = "digest_of_attachement";
        public static final String DIGEST_OF_ATTACHEMENT0 = "digest_of_attachement0";
        public static final String DIGEST_OF_ATTACHEMENT1 = "digest_of_attachement1";
        public static final String DIGEST_OF_ATTACHEMENT2 = "digest_of_attachement2";
        public static final String DIGEST_OF_ATTACHEMENT3 = "digest_of_attachement3";
        public static final String DIGEST_OF_ATTACHEMENT4 = "digest_of_attachement4";
        public static final String DIGEST_OF_ATTACHEMENT5 = "digest_of_attachement5";
        public static final String DIGEST_OF_ATTACHEMENT6 = "digest_of_attachement6";
        public static final String DIGEST_OF_ATTACHEMENT7 = "digest_of_attachement7";
        public static final String DIGEST_OF_ATTACHEMENT8 = "digest_of_attachement8";
        public static final String DIGEST_OF_ATTACHEMENT_SIZE = "digest_of_attachement_size";
        /**
         * URL_OF_ATTACHEMENT, MAINURL_OF_ATTACHEMENT and LARGEURL_OF_ATTACHEMENT are three
         * separate families. Slot 0 of each is a different key: url_of_attachement0,
         * mainurl_of_attachement0 and largeurl_of_attachement0.
         */
        public static final String URL_OF_ATTACHEMENT = "url_of_attachement";
        public static final String URL_OF_ATTACHEMENT0 = "url_of_attachement0";
        public static final String URL_OF_ATTACHEMENT1 = "url_of_attachement1";
        public static final String URL_OF_ATTACHEMENT2 = "url_of_attachement2";
        public static final String URL_OF_ATTACHEMENT3 = "url_of_attachement3";
        public static final String URL_OF_ATTACHEMENT4 = "url_of_attachement4";
        public static final String URL_OF_ATTACHEMENT5 = "url_of_attachement5";
        public static final String URL_OF_ATTACHEMENT6 = "url_of_attachement6";
        public static final String URL_OF_ATTACHEMENT7 = "url_of_attachement7";
        public static final String URL_OF_ATTACHEMENT8 = "url_of_attachement8";
        public static final String URL_OF_ATTACHEMENT_SIZE = "url_of_attachement_size";
        public static final String MAINURL_OF_ATTACHEMENT = "mainurl_of_attachement";
        public static final String MAINURL_OF_ATTACHEMENT0 = "mainurl_of_attachement0";
        public static final String MAINURL_OF_ATTACHEMENT1 = "mainurl_of_attachement1";
        public static final String MAINURL_OF_ATTACHEMENT2 = "mainurl_of_attachement2";
        public static final String MAINURL_OF_ATTACHEMENT3 = "mainurl_of_attachement3";
        public static final String MAINURL_OF_ATTACHEMENT4 = "mainurl_of_attachement4";
        public static final String MAINURL_OF_ATTACHEMENT5 = "mainurl_of_attachement5";
        public static final String MAINURL_OF_ATTACHEMENT6 = "mainurl_of_attachement6";
        public static final String MAINURL_OF_ATTACHEMENT7 = "mainurl_of_attachement7";
        public static final String MAINURL_OF_ATTACHEMENT8 = "mainurl_of_attachement8";
        public static final String MAINURL_OF_ATTACHEMENT_SIZE = "mainurl_of_attachement_size";
        public static final String LARGEURL_OF_ATTACHEMENT = "largeurl_of_attachement";
        public static final String LARGEURL_OF_ATTACHEMENT0 = "largeurl_of_attachement0";
        public static final String LARGEURL_OF_ATTACHEMENT1 = "largeurl_of_attachement1";
        public static final String LARGEURL_OF_ATTACHEMENT2 = "largeurl_of_attachement2";
        public static final String LARGEURL_OF_ATTACHEMENT3 = "largeurl_of_attachement3";
        public static final String LARGEURL_OF_ATTACHEMENT4 = "largeurl_of_attachement4";
        public static final String LARGEURL_OF_ATTACHEMENT5 = "largeurl_of_attachement5";
        public static final String LARGEURL_OF_ATTACHEMENT6 = "largeurl_of_attachement6";
        public static final String LARGEURL_OF_ATTACHEMENT7 = "largeurl_of_attachement7";
        public static final String LARGEURL_OF_ATTACHEMENT8 = "largeurl_of_attachement8";
        public static final String LARGEURL_OF_ATTACHEMENT_SIZE = "largeurl_of_attachement_size";
        /**
         * The type family uses the same nine-slot numbering as the URL families.
         * type_of_attachement4 and url_of_attachement4 share index 4 but are two separate keys.
         */
        public static final String TYPE_OF_ATTACHEMENT = "type_of_attachement";
        public static final String TYPE_OF_ATTACHEMENT0 = "type_of_attachement0";
        public static final String TYPE_OF_ATTACHEMENT1 = "type_of_attachement1";
        public static final String TYPE_OF_ATTACHEMENT2 = "type_of_attachement2";
        public static final String TYPE_OF_ATTACHEMENT3 = "type_of_attachement3";
        public static final String TYPE_OF_ATTACHEMENT4 = "type_of_attachement4";
        public static final String TYPE_OF_ATTACHEMENT5 = "type_of_attachement5";
        public static final String TYPE_OF_ATTACHEMENT6 = "type_of_attachement6";
        public static final String TYPE_OF_ATTACHEMENT7 = "type_of_attachement7";
        public static final String TYPE_OF_ATTACHEMENT8 = "type_of_attachement8";
        public static final String TYPE_OF_ATTACHEMENT_SIZE = "type_of_attachement_size";
        public static final String MEDIAID_OF_ATTACHEMENT = "mediaid_of_attachement";
        public static final String MEDIAID_OF_ATTACHEMENT0 = "mediaid_of_attachement0";
        public static final String MEDIAID_OF_ATTACHEMENT1 = "mediaid_of_attachement1";
        public static final String MEDIAID_OF_ATTACHEMENT2 = "mediaid_of_attachement2";
        public static final String MEDIAID_OF_ATTACHEMENT3 = "mediaid_of_attachement3";
        public static final String MEDIAID_OF_ATTACHEMENT4 = "mediaid_of_attachement4";
        public static final String MEDIAID_OF_ATTACHEMENT5 = "mediaid_of_attachement5";
        public static final String MEDIAID_OF_ATTACHEMENT6 = "mediaid_of_attachement6";
        public static final String MEDIAID_OF_ATTACHEMENT7 = "mediaid_of_attachement7";
        public static final String MEDIAID_OF_ATTACHEMENT8 = "mediaid_of_attachement8";
        public static final String MEDIAID_OF_ATTACHEMENT_SIZE = "mediaid_of_attachement_size";
        /**
         * Only the bare value "ownerid_of_attachement" also appears in ProfilePage. The numbered
         * and _size variants exist only in NewsFeed.
         */
        public static final String OWNERID_OF_ATTACHEMENT = "ownerid_of_attachement";
        public static final String OWNERID_OF_ATTACHEMENT0 = "ownerid_of_attachement0";
        public static final String OWNERID_OF_ATTACHEMENT1 = "ownerid_of_attachement1";
        public static final String OWNERID_OF_ATTACHEMENT2 = "ownerid_of_attachement2";
        public static final String OWNERID_OF_ATTACHEMENT3 = "ownerid_of_attachement3";
        public static final String OWNERID_OF_ATTACHEMENT4 = "ownerid_of_attachement4";
        public static final String OWNERID_OF_ATTACHEMENT5 = "ownerid_of_attachement5";
        public static final String OWNERID_OF_ATTACHEMENT6 = "ownerid_of_attachement6";
        public static final String OWNERID_OF_ATTACHEMENT7 = "ownerid_of_attachement7";
        public static final String OWNERID_OF_ATTACHEMENT8 = "ownerid_of_attachement8";
        public static final String OWNERID_OF_ATTACHEMENT_SIZE = "ownerid_of_attachement_size";
        public static final String SRC_OF_ATTACHEMENT = "src_of_attachement";
        public static final String SRC_OF_ATTACHEMENT0 = "src_of_attachement0";
        public static final String SRC_OF_ATTACHEMENT1 = "src_of_attachement1";
        public static final String SRC_OF_ATTACHEMENT2 = "src_of_attachement2";
        public static final String SRC_OF_ATTACHEMENT3 = "src_of_attachement3";
        public static final String SRC_OF_ATTACHEMENT4 = "src_of_attachement4";
        public static final String SRC_OF_ATTACHEMENT5 = "src_of_attachement5";
        public static final String SRC_OF_ATTACHEMENT6 = "src_of_attachement6";
        public static final String SRC_OF_ATTACHEMENT7 = "src_of_attachement7";
        public static final String SRC_OF_ATTACHEMENT8 = "src_of_attachement8";
        public static final String SRC_OF_ATTACHEMENT_SIZE = "src_of_attachement_size";
        /**
         * The width and height families are numbered alike. For slot 2, the keys are
         * image_width_of_attachement2 and image_height_of_attachement2, each with its own _size
         * key.
         */
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT = "image_width_of_attachement";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT0 = "image_width_of_attachement0";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT1 = "image_width_of_attachement1";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT2 = "image_width_of_attachement2";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT3 = "image_width_of_attachement3";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT4 = "image_width_of_attachement4";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT5 = "image_width_of_attachement5";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT6 = "image_width_of_attachement6";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT7 = "image_width_of_attachement7";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT8 = "image_width_of_attachement8";
        public static final String IMAGE_WIDTH_OF_ATTACHEMENT_SIZE = "image_width_of_attachement_size";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT = "image_height_of_attachement";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT0 = "image_height_of_attachement0";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT1 = "image_height_of_attachement1";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT2 = "image_height_of_attachement2";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT3 = "image_height_of_attachement3";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT4 = "image_height_of_attachement4";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT5 = "image_height_of_attachement5";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT6 = "image_height_of_attachement6";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT7 = "image_height_of_attachement7";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT8 = "image_height_of_attachement8";
        public static final String IMAGE_HEIGHT_OF_ATTACHEMENT_SIZE = "image_height_of_attachement_size";
        /**
         * The last nine-slot family. The key list goes on after this with single keys only.
         */
        public static final String IS_GIF_OF_ATTACHEMENT = "is_gif_of_attachement";
        public static final String IS_GIF_OF_ATTACHEMENT0 = "is_gif_of_attachement0";
        public static final String IS_GIF_OF_ATTACHEMENT1 = "is_gif_of_attachement1";
        public static final String IS_GIF_OF_ATTACHEMENT2 = "is_gif_of_attachement2";
        public static final String IS_GIF_OF_ATTACHEMENT3 = "is_gif_of_attachement3";
        public static final String IS_GIF_OF_ATTACHEMENT4 = "is_gif_of_attachement4";
        public static final String IS_GIF_OF_ATTACHEMENT5 = "is_gif_of_attachement5";
        public static final String IS_GIF_OF_ATTACHEMENT6 = "is_gif_of_attachement6";
        public static final String IS_GIF_OF_ATTACHEMENT7 = "is_gif_of_attachement7";
        public static final String IS_GIF_OF_ATTACHEMENT8 = "is_gif_of_attachement8";
        public static final String IS_GIF_OF_ATTACHEMENT_SIZE = "is_gif_of_attachement_size";
        /**
         * OWNER_SOURCE_ID ("owner_source_id") and SOURCE_ID ("source_id") further down are two
         * distinct keys.
         */
        public static final String OWNER_SOURCE_ID = "owner_source_id";
        public static final String SHARE_COUNT = "share_count";
        /**
         * PHOTO_COUNT, ALBUM_COUNT, SHARE_COUNT and COMMENT_COUNT are each separate keys. None of
         * them is the inherited _COUNT ("_count").
         */
        public static final String PHOTO_COUNT = "photo_count";
        public static final String ALBUM_COUNT = "album_count";
        public static final String TYPE = "type";
        public static final String TIME = "time";
        public static final String FROM_ID = "from_id";
        public static final String FROM_NAME = "from_name";
        /**
         * These values contain an inner underscore: "lat_itude" and "long_itude". ProfilePage uses
         * "latitude" and "longitude" instead, so the same coordinate has different key strings in
         * the two classes.
         */
        public static final String LAT_ITUDE = "lat_itude";
        public static final String LONG_ITUDE = "long_itude";
        public static final String GAME = "game";
        public static final String HEAD_URL = "head_url";
        /**
         * These single-image keys are separate from the per-slot image_width_ and image_height_
         * attachment families above.
         */
        public static final String SINGLE_IMAGE_WIDTH = "single_image_width";
        public static final String SINGLE_IMAGE_HEIGHT = "single_image_height";
        /**
         * The values differ from the constant names. VOICE_VIEW_COUNT is "view_count" and
         * VOICE_PLAY_LENGTH is "voice_length". A lookup by string must use "view_count", not
         * "voice_view_count", and "voice_length", not "voice_play_length".
         */
        public static final String VOICE_VIEW_COUNT = "view_count";
        public static final String VOICE_PLAY_LENGTH = "voice_length";
        public static final String VOICE_ID = "voice_id";
        public static final String VOICE_URL = "voice_url";
        public static final String VOICE_SIZE = "voice_size";
        public static final String LIKE_GID = "like_gid";

        /**
         * COMMENT_COUNT, SOURCE_ID, FORWARD_COMMENT, FORWARD_STATUS and HEAD_LINK have the same
         * values as the constants of the same names in ProfilePage.
         */
        public static final String COMMENT_COUNT = "comment_count";
        public static final String SOURCE_ID = "source_id";
        public static final String FORWARD_COMMENT = "forward_comment";
        public static final String FORWARD_STATUS = "forward_status";
        public static final String HEAD_LINK = "head_link";

        /**
         * The origin keys and VIDE_SUPPORT match ProfilePage value for value. ORIGIN_IMG maps to
         * "origin_image", not "origin_img".
         */
        public static final String ORIGIN_URL = "origin_url";
        public static final String ORIGIN_IMG = "origin_image";
        public static final String ORIGIN_TITLE = "origin_title";
        public static final String ORIGIN_TYPE = "origin_type";
        public static final String ORIGIN_PAGE_ID = "origin_page_id";
        public static final String VIDE_SUPPORT = "vide_support";

        /**
         * RATE, VIP_ICON_URL and VIP_LEVEL have no counterparts in ProfilePage, whose only VIP key
         * is the separate "vip".
         */
        public static final String RATE = "rate";
        public static final String VIP_ICON_URL = "vip_icon_url";
        public static final String VIP_LEVEL = "vip_level";
    }

}
