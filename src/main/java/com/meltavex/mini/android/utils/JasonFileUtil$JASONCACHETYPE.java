/*
 * Lists the cache type strings that serve as registry keys, subdirectory names and the middle part
 * of cache file names. Each value must be registered with a file limit in JasonFileUtil before
 * files of that type can be saved or found. A value must not contain an underscore, because the
 * scan of flat file names splits on it and would then delete the file.
 */
package com.meltavex.mini.android.utils;

public class JasonFileUtil$JASONCACHETYPE {

    /**
     * The stored strings appear on disk, so changing a value orphans the existing files, and the
     * next scan deletes them as an unknown type.
     */
    public static String ALBUM_INFO = "AlbumInfo";
    public static String MAY_KNOWS_FRIEND_INFO = "MayKnowsFriendInfo";
    /**
     * Registered with limit 50, so its files sit in a subdirectory named by this value and are
     * told apart by suffix.
     */
    public static String NAME_CARD_INFO = "NameCardInfo";
    public static String PROFILE_USER = "ProfileUser";
    public static String PROFILE_BRIEF_USER = "ProfileBriefUser";
    public static String PROFILE_PAGE = "ProfilePage";
    public static String PROFILE_VISITOR = "ProfileVisitor";
    public static String PROFILE_COVER = "ProfileCover";
    public static String PROFILE_FEED = "ProfileFeed";
    public static String PROFILE_GROUP = "ProfileGroup";
    public static String PROFILE_RP = "ProfileRp";
    public static String PROFILE_EMOTION = "ProfileEmotion";
    /**
     * Also limit 50, with its own subdirectory.
     */
    public static String GROUP_PROFILE_FEED = "GroupProlileFeed";
    public static String GROUP_INFO_LATEST_FEED = "GroupInfoLatestFeed";
    public static String DAILY_HOT_SPOT = "DailyHotSpot";
    public static String MASS_ORG_NEAR_ACTIVITY = "MassOrgNearActivity";
    public static String DISCOVER_CONTENT = "DiscoverContent";
    public static String STAMP_LIBRARY_CONTENT = "StampLibraryContent";
    public static String STAMP_LIBRARY_HORIZONTAL_CONTENT = "StampLibraryHorizontalContent";
    public static String ACTIVITY_INITE_FRIEND = "activityIniteFriend";
    public static String NEWSFEED_CONTENT_FOR_WITHOUT_LOGIN = "NewsfeedContentForWithoutLogin";
    public static String DISCOVER_MORE_TAG_CONTENT = "DiscoverMoreTagContent";
    public static String DISCOVER_MORE_HOT_TOPIC_CONTENT = "DiscoverMoreHotTopicContent";
    /**
     * Files of this type use 0 in place of the user id, so they keep the same name for every
     * signed-in user, though they still sit under that user's cache root.
     */
    public static String SHORT_VIDEO_HISTORY = "ShortVideoHistory";
    /** The same cache as SHORT_VIDEO_HISTORY, under the name the viewed-videos screens use. */
    public static String VIEWED_SHORT_VIDEO = SHORT_VIDEO_HISTORY;
    public static String WORLD_ACCOUNT_LIST = "WorldAccountList";
    public static String SEE_WORLD_ACCOUNT_MESSAGE_LIST ="SeeWorldAccountMessageList";
    public static String HOT_GROUPS = "HotGroups";
    
    public static String RECOMMEND_SUBSCRIBE_ACCOUNT_LIST_TYPE = "RecommendSubscribeAccountListType";
    public static String FOCUS_PERSONAL_LIST="FocusPersoanlList";//PYMK界面：我关注的人
    public static String FOCUS_ON_ME_LIST="FocusOnMeList";//PYMK界面：关注我的人
    public static String WORLD_FEED_LIST="worldFeedList";//世界看点标签流
    public static String FRIEND_COMMUNITY_LIST="friendCommunityList";//朋友圈
    public static String PHOTO_TAG_LIST = "photoTagList"; //照片标签
    public static String PHOTO_ADD_HOT_TAG_LIST = "photoAddHotTagList";//添加HOT标签
    public static String NEWSFEED_POPULARITY_LIST = "newsfeedPopularityList";    // 新鲜事热门列表
    public static String RECOMMEND_FEED = "RecommendFeed";
    public static String PUBLISHER_LIST = "PublisherList";
    public static String SUBSCRIBER_LIST = "SubscriberList";
    /**
     * Limit 50 as well, with one file per suffix in its own subdirectory.
     */
    public static String OFFLINE_DOWNLOAD = "OfflineDownload";
    public static String NEARBY_GROUP_GALLERY = "NearbyGroupGallery";

    /* Other names the callers use for the types above. */
    public static String NEWSFEED_POPULARITY = NEWSFEED_POPULARITY_LIST;
    /**
     * An alias resolves to the same registry entry and the same file, so saving under it replaces
     * what was saved under the target with the same suffix. The fields are not final, so each
     * alias holds the value copied at class initialization.
     */
    public static String PROFILE = PROFILE_USER;
    public static String PROFILE_INFO = PROFILE_USER;
    public static String USER_INFO = PROFILE_USER;
    public static String USER_PROFILE = PROFILE_USER;
    public static String PROFILE_EXTRA_1 = PROFILE_COVER;
    public static String PROFILE_EXTRA_2 = PROFILE_FEED;
    public static String PROFILE_EXTRA_3 = PROFILE_GROUP;
    public static String PROFILE_EXTRA_4 = PROFILE_RP;
    public static String PROFILE_EXTRA_5 = PROFILE_EMOTION;
    public static String VISITORS = PROFILE_VISITOR;
    public static String RECENT_VISITORS = PROFILE_VISITOR;
    public static String HOT_SPOT = DAILY_HOT_SPOT;
    public static String ALBUM_LIST = ALBUM_INFO;
    public static String STAMP_LIST = DISCOVER_MORE_TAG_CONTENT;
    public static String HOT_TOPIC_LIST = DISCOVER_MORE_HOT_TOPIC_CONTENT;
    public static String HOT_TAGS = PHOTO_ADD_HOT_TAG_LIST;
}
