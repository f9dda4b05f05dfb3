/*
 * Gathers named constants for the newsfeed: integer feed codes, plus string keys and string action
 * names. The interface has no methods, so code uses it only by reading these fields or by
 * implementing it to refer to them unqualified. Every field is a compile-time constant, so the
 * compiler copies its value into each class that uses it. Changing a value therefore takes effect
 * in a user only after that user is recompiled. The action strings come in groups, and many are
 * followed by the key string declared alongside them.
 */
package com.meltavex.mini.android.newsfeed;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers here
 * change nothing.
 */
public interface NewsfeedType {
    /**
     * Each feedCode name is just its own value, so a name says nothing beyond the number it holds.
     * No two feedCode constants in the interface share a value, which lets them all serve as case
     * labels in one switch.
     */
    public static final int feedCode0 = 0;
    /**
     * Declaration order does not follow numeric order; for example, 9000 and 9008 are declared
     * after 8020. Nothing here depends on that order, since the fields are independent named
     * values.
     */
    public static final int feedCode9001 = 9001;
    public static final int feedCode9002 = 9002;
    public static final int feedCode9003 = 9003;
    public static final int feedCode9004 = 9004;
    public static final int feedCode9005 = 9005;
    public static final int feedCode9006 = 9006;
    public static final int feedCode9007 = 9007;
    public static final int feedCode102 = 102;
    public static final int feedCode103 = 103;
    public static final int feedCode104 = 104;
    public static final int feedCode107 = 107;
    public static final int feedCode157 = 157;
    /**
     * 4001 to 4005 form an unbroken run, like 9001 to 9007 above.
     */
    public static final int feedCode4001 = 4001;
    public static final int feedCode4002 = 4002;
    public static final int feedCode4003 = 4003;
    public static final int feedCode4004 = 4004;
    public static final int feedCode4005 = 4005;
    public static final int feedCode1113 = 1113;
    public static final int feedCode117 = 117;
    public static final int feedCode1705 = 1705;
    public static final int feedCode1703 = 1703;
    public static final int feedCode1704 = 1704;
    public static final int feedCode1209 = 1209;
    public static final int feedCode1213 = 1213;
    /**
     * 1222 is declared before 1221, and 1705 before 1703 and 1704, which again shows that order
     * carries no meaning.
     */
    public static final int feedCode1222 = 1222;
    public static final int feedCode1221 = 1221;
    public static final int feedCode411 = 411;
    public static final int feedCode8197 = 8197;
    public static final int feedCode1215 = 1215;
    public static final int feedCode1621 = 1621;
    public static final int feedCode1620 = 1620;
    public static final int feedCode1623 = 1623;
    public static final int feedCode3909 = 3909;
    public static final int feedCode8120 = 8120;
    public static final int feedCode8031 = 8031;
    public static final int feedCode8024 = 8024;
    public static final int feedCode8025 = 8025;
    public static final int feedCode8026 = 8026;
    public static final int feedCode8906 = 8906;
    public static final int feedCode8001 = 8001;
    public static final int feedCode8002 = 8002;
    public static final int feedCode8003 = 8003;
    public static final int feedCode8020 = 8020;
    /**
     * 9000 and 9008 fall on either side of the 9001 to 9007 run, and 9009 and 9011 are declared
     * further down.
     */
    public static final int feedCode9000 = 9000;
    public static final int feedCode9008 = 9008;
    public static final int feedCode2904 = 2904;
    public static final int feedCode2907 = 2907;
    public static final int feedCode6002 = 6002;
    public static final int feedCode3910 = 3910;
    public static final int feedCode3912 = 3912;
    public static final int feedCode1411 = 1411;
    public static final int feedCode8004 = 8004;
    public static final int feedCode9009 = 9009;
    public static final int feedCode9011 = 9011;
    public static final int feedCode1622 = 1622;
    public static final int feedCode1624 = 1624;
    public static final int feedCode8201 = 8201;
    public static final int feedCode3901 = 3901;
    public static final int feedCode3902 = 3902;
    /**
     * The codes from 126 to 110 are declared in no numeric order; 2002 to 2006 appear with 504
     * placed among them.
     */
    public static final int feedCode126 = 126;
    public static final int feedCode150 = 150;
    public static final int feedCode501 = 501;
    public static final int feedCode2015 = 2015;
    public static final int feedCode502 = 502;
    public static final int feedCode2008 = 2008;
    public static final int feedCode601 = 601;
    public static final int feedCode2012 = 2012;
    public static final int feedCode701 = 701;
    public static final int feedCode708 = 708;
    public static final int feedCode709 = 709;
    public static final int feedCode2013 = 2013;
    public static final int feedCode1101 = 1101;
    public static final int feedCode1104 = 1104;
    public static final int feedCode2002 = 2002;
    public static final int feedCode504 = 504;
    public static final int feedCode2003 = 2003;
    public static final int feedCode2004 = 2004;
    public static final int feedCode2005 = 2005;
    public static final int feedCode2006 = 2006;
    public static final int feedCode2009 = 2009;
    public static final int feedCode2032 = 2032;
    public static final int feedCode2035 = 2035;
    public static final int feedCode2036 = 2036;
    public static final int feedCode2038 = 2038;
    public static final int feedCode110 = 110;
    /**
     * The update keys share the UPDATE_FEED_ prefix, and each key's value is its constant name
     * converted to upper case with underscores.
     */
    public static final String updateFeedIdKey = "UPDATE_FEED_ID";
    public static final String updateFeedCommentContentKey = "UPDATE_FEED_COMMENT_CONTENT";
    public static final String updateFeedTimeKey = "UPDATE_FEED_TIME";
    public static final String updateFeedCommentCountKey = "UPDATE_FEED_COMMENT_COUNT";
    public static final String updateFeedShareCountKey = "UPDATE_FEED_SHARE_COUNT";
    /**
     * Its value starts with CHANGE_ rather than UPDATE_, so it never equals
     * updateFeedCommentCountKey.
     */
    public static final String changeFeedCommentCountKey = "CHANGE_FEED_COMMENT_COUNT";
    /**
     * Most action values share the com.meltavex.mini.android. prefix. updateFeedVoiceCountAction and
     * lbsGroupProfileRefreshActionTag do not.
     */
    public static final String talkFeedBlogTerminalAction = "com.meltavex.mini.android.TALK_FEED_BLOG_TERMINAL_ACTION";
    /**
     * The FEED_TO_TALK actions differ only in the word before FEED, such as MINI, PAGE, MISSED,
     * LBS, PHOTO, ALBUM and COMMENT. Each is a separate string, so matching one does not match
     * another.
     */
    public static final String miniFeedToTalkAction = "com.meltavex.mini.android.MINI_FEED_TO_TALK_ACTION";
    public static final String feedToTalkAction = "com.meltavex.mini.android.FEED_TO_TALK_ACTION";
    public static final String pageFeedToTalkAction = "com.meltavex.mini.android.PAGE_FEED_TO_TALK_ACTION";
    public static final String missedFeedToTalkAction = "com.meltavex.mini.android.MISSED_FEED_TO_TALK_ACTION";
    public static final String lbsFeedToTalkAction = "com.meltavex.mini.android.LBS_FEED_TO_TALK_ACTION";
    public static final String photoFeedToTalkAction = "com.meltavex.mini.android.PHOTO_FEED_TO_TALK_ACTION";
    public static final String albumFeedToTalkAction = "com.meltavex.mini.android.ALBUM_FEED_TO_TALK_ACTION";
    public static final String commentFeedToTalkAction = "com.meltavex.mini.android.COMMENT_FEED_TO_TALK_ACTION";
    public static final String innerwebShareToTalkAction = "com.meltavex.mini.android.INNERWEB_SHARE_TO_TALK_ACTION";
    public static final String talkTopicFeedAction = "com.meltavex.mini.android.TALK_TOPIC_FEED_ACTION";
    /**
     * talkFeedIdKey and talkFeedSessionKey are the two keys declared right after the talk actions.
     */
    public static final String talkFeedIdKey = "TALK_FEED_ID";
    public static final String talkFeedSessionKey = "TALK_FEED_SESSION";
    public static final String updateFeedVoiceCountAction = "UPDATE_FEED_VOICE_COUNT_ACTION";
    /**
     * updateFeedVoiceCountKey is the key declared right after updateFeedVoiceCountAction.
     */
    public static final String updateFeedVoiceCountKey = "UPDATE_FEED_VOICE_COUNT";
    /**
     * Seven delete pairs follow: visitor, status, album, blog, gossip, share and collection. In
     * each pair, the action's value is its prefixed form and the key's value adds _ID without the
     * prefix.
     */
    public static final String deleteProfileVisitorAction = "com.meltavex.mini.android.DELETE_PROFILE_VISITOR";
    public static final String deleteProfileVisitorIdKey = "DELETE_PROFILE_VISITOR_ID";
    public static final String deleteProfileStatusAction = "com.meltavex.mini.android.DELETE_PROFILE_STATUS";
    public static final String deleteProfileStatusIdKey = "DELETE_PROFILE_STATUS_ID";
    public static final String deleteProfileAlbumAction = "com.meltavex.mini.android.DELETE_PROFILE_ALBUM";
    public static final String deleteProfileAlbumIdKey = "DELETE_PROFILE_ALBUM_ID";
    public static final String deleteProfileBlogAction = "com.meltavex.mini.android.DELETE_PROFILE_BLOG";
    public static final String deleteProfileBlogIdKey = "DELETE_PROFILE_BLOG_ID";
    public static final String deleteProfileGossipAction = "com.meltavex.mini.android.DELETE_PROFILE_GOSSIP";
    public static final String deleteProfileGossipIdKey = "DELETE_PROFILE_GOSSIP_ID";
    public static final String deleteProfileShareAction = "com.meltavex.mini.android.DELETE_PROFILE_SHARE";
    public static final String deleteProfileShareIdKey = "DELETE_PROFILE_SHARE_ID";
    public static final String deleteProfileCollectionAction = "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";
    public static final String deleteProfileCollectionIdKey = "DELETE_PROFILE_COLLECTION_ID";
    /**
     * refreshProfileGossipAction has no matching key constant, unlike the delete actions before
     * it.
     */
    public static final String refreshProfileGossipAction = "com.meltavex.mini.android.REFRESH_PROFILE_GOSSIP";
    /**
     * The 2055 to 2063 codes skip 2059.
     */
    public static final int feedCode2055 = 2055;
    public static final int feedCode2056 = 2056;
    public static final int feedCode2057 = 2057;
    public static final int feedCode2058 = 2058;
    public static final int feedCode2060 = 2060;
    public static final int feedCode2061 = 2061;
    public static final int feedCode2062 = 2062;
    public static final int feedCode2063 = 2063;
    public static final int feedCode3904 = 3904;
    public static final int feedCode3906 = 3906;
    public static final int feedCode3905 = 3905;
    public static final int feedCode8030 = 8030;
    public static final int feedCode3908 = 3908;
    public static final int feedCode1011 = 1011;
    /**
     * pidKey's value, PID, has no FEED or action wording, unlike the other keys.
     */
    public static final String pidKey = "PID";
    public static final String deleteFeedAction = "com.meltavex.mini.android.DELETE_FEED_ACTION";
    /**
     * deleteShortVideoAction's value ends in DELETE_SHORT_VIDEO without an _ACTION suffix, unlike
     * deleteFeedAction.
     */
    public static final String deleteShortVideoAction = "com.meltavex.mini.android.DELETE_SHORT_VIDEO";
    /**
     * deleteFeedIdKey is declared after both delete actions rather than directly after one of
     * them.
     */
    public static final String deleteFeedIdKey = "DELETE_FEED_ID";
    /**
     * updateFeedAction and refreshFeedAction follow the FEED_ACTION pattern of deleteFeedAction,
     * so the three values differ only in their first word.
     */
    public static final String updateFeedAction = "com.meltavex.mini.android.UPDATE_FEED_ACTION";
    public static final String refreshFeedAction = "com.meltavex.mini.android.REFRESH_FEED_ACTION";
    /**
     * Its value is in mixed case and has no package prefix, so a comparison that expects the
     * upper-case prefixed form of the other actions will not match it.
     */
    public static final String lbsGroupProfileRefreshActionTag = "LbsGroupProfileFragment_refresh_action_tag";
}
