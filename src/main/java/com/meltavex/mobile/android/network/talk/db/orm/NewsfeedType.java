/*
 * Holds the integer codes that tag each kind of newsfeed item, such as user shares, page and group
 * forwards, ads, game entries, location posts and profile sections. It also holds the string
 * action names and extra keys used to announce feed changes to other components. Nothing is
 * computed here. Code that renders or routes a feed compares an item's type number against these
 * codes, and a sender and receiver of a notification pair one action string with the key strings
 * declared after it. The interface has no access modifier, so only code in this package can name
 * or implement it.
 */
package com.meltavex.mobile.android.network.talk.db.orm;

/**
 * Every field of an interface is implicitly public, static and final, so fields written without
 * those modifiers (DELETE_FEED_ACTION, DELETE_FEED_ID) are exactly as visible and constant as the
 * rest. They are compile-time constants, which means callers copy the values in at compile time,
 * so changing one needs every user recompiled.
 */
interface NewsfeedType {
	/**
	 * Type codes are plain ints, not an enum, so nothing here rejects a number that matches no
	 * constant; whatever reads a type must decide what an unknown code does.
	 */
	public static final int NEWSFEED_USER_PLAYING_APPS = 8197;

	/**
	 * User share codes sit between 102 and 150, while the page share variants below use the 2000s,
	 * so the same content kind has a different code depending on who shared it.
	 */
	public static final int NEWSFEED_USER_SHARE_BLOG = 102; // 分享个人日志
	public static final int NEWSFEED_USER_SHARE_LINK = 107; // 分享一个链接过来
	public static final int NEWSFEED_USER_SHARE_ALBUM = 104; // 个人分享相册
	public static final int NEWSFEED_USER_SHARE_PHOTO = 103; // 个人分享照片newsfeed
	public static final int NEWSFEED_USER_SHARE_PAGE_BLOG = 2003; // 分享粉页日志
	public static final int NEWSFEED_USER_SHARE_PAGE_PHOTO = 2004; //分享粉页分享相册
	public static final int NEWSFEED_USER_SHARE_PAGE_ALBUM = 2009;

	/** 单/多图分享 */
	public static final int NEWSFEED_USER_SHARE_BB = 126;

	/** 分享名片 */
	public static final int NEWSFEED_USER_SHARE_NAMECARD = 150;

	/** 自己对自己的变更 */
	public static final int NEWSFEED_USER_HEAD_UPDATE = 501; // 用户头像变更
	public static final int NEWSFEED_USER_STATUS_UPDATE = 502; // 用户状态更新
	public static final int NEWSFEED_USER_VOICE_UPDATE = 504; // 用户语音状态更新
	public static final int NEWSFEED_USER_ACTIVITIES = 411; // 成就更新
	/** 推荐好友发布的状态、照片等人推荐 */
	public static final int NEWSFEED_RECOMMEND_FRIENDS = 1222;

	/** 关注 */
	public static final int NEWSFEED_PAGE_SHARE_VIDEO = 2006; // 粉页分享视频
	public static final int NEWSFEED_PAGE_SHARE_LINK = 2005; // 粉页分享链接
	public static final int NEWSFEED_PAGE_SHARE_ALBUM = 2035; // 粉页分享相册
	public static final int NEWSFEED_PAGE_SHARE_PHOTO = 2036; // 粉页分享照片
	public static final int NEWSFEED_PAGE_SHARE_BLOG = 2032; // 粉页分享Blog

	/** 一级用户分享的粉页内容 */
	public static final int NEWSFEED_PAGE_SHARE_VIDEO_ONE_LEVEL = 2055;
	public static final int NEWSFEED_PAGE_SHARE_BLOG_ONE_LEVEL = 2056;
	public static final int NEWSFEED_PAGE_SHARE_ALBUM_ONE_LEVEL = 2057;
	public static final int NEWSFEED_PAGE_SHARE_PHOTO_ONE_LEVEL = 2058;

	public static final int NEWSFEED_USER_BLOG_PUBLISH = 601; // 发布一篇日志的newsfeed
	public static final int NEWSFEED_USER_PHOTO_PUBLISH_ONE = 701; // 用户单张照片newsfeed
	/** 多张照片newsfeed */
	public static final int NEWSFEED_USER_PHOTO_PUBLISH_MORE = 709;

	/** 用户视频消息 */
	public static final int NEWSFEED_USER_SHARE_VIDEO = 110;
	/** 用户短视频消息 */
	public static final int NEWSFEED_SHORT_VIDEO = 1011;
	/** 用户直播视频 */
	public static final int NEWSFEED_LIVE_VIDEO = 1113; // 朋友直播视频类型的Newsfeed

	/** 直播宣传类型 */
	public static final int NEWSFEED_SHARE_LIVE_VIDEO = 117;

	/** 官方直播宣传类型 */
	public static final int NEWSFEED_BRAND_AD_WITH_DIAL = 3909;

	/** pageforward的newsfeed */
	public static final int NEWSFEED_PAGE_BLOG_PUBLISH = 2012; // 粉页博客newsfeed
	public static final int NEWSFEED_PAGE_PHOTO_PUBLISH_MORE = 2013; // 粉页照片newsfeed
	public static final int NEWSFEED_PAGE_PHOTO_PUBLISH_ONE = 2038; // 粉页照片newsfeed
	public static final int NEWSFEED_PAGE_HEAD_UPDATE = 2015; // 粉页头像更新
	public static final int NEWSFEED_PAGE_STATUS_UPDATE = 2008; // 粉页状态更新
	/**
	 * 二级用户转发的Newsfeed
	 */
	public static final int NEWSFEED_PAGE_STATUS_UPDATE_TWO_LEVEL = 2060;
	/**
	 * 二级用户转发博客的Newsfeed
	 */
	public static final int NEWSFEED_PAGE_BLOG_PUBLISH_TWO_LEVEL = 2061;
	/**
	 * 二级用户转发多张照片分享的Newsfeed
	 */
	public static final int NEWSFEED_PAGE_PHOTO_PUBLISH_MORE_TWO_LEVEL = 2062;
	/**
	 * 二级用户转发单张新鲜事的Newsfeed
	 */
	public static final int NEWSFEED_PAGE_PHOTO_PUBLISH_ONE_TWO_LEVEL = 2063;

	/** forward group的newsfeed */
	public static final int NEWSFEED_ORG_BLOG_PUBLISH = 4001; // 口袋发布博客newsfeed
	public static final int NEWSFEED_ORG_STATUS_UPDATE = 4002; // 口袋状态更新
	public static final int NEWSFEED_ORG_PHOTO_PUBLISH_MORE = 4003; // 口袋多张照片newsfeed
	public static final int NEWSFEED_ORG_PHOTO_PUBLISH_ONE = 4004; // 口袋单张照片newsfeed
	public static final int NEWSFEED_ORG_SHARE_LINK = 4005;

	/**
	 * 转发团队活动发起
	 */
	public static final int NEWSFEED_MASS_ORG_EVENT = 3910;

	/** 单向 */
	public static final int NEWSFEED_FRIENDS_RECOMMENDATION = 1209; // 别人
	public static final int NEWSFEED_FOCUS_FRIEND_RECOMMENDATION = 1215; // 双向
	public static final int NEWSFEED_HOT_IMAGE_RECOMMENDATION = 1213; // 热点

	public static final int NEWSFEED_CHEWEN_NEWS = 8906;

	/** *******社区参与******* */
	public static final int NEWSFEED_SHARE_TOPIC_POST = 2904;// 分享话题
	public static final int NEWSFEED_SHARE_IMAGE_POST = 2907;// 分享图片

	/** 广告（招聘） */
	public static final int NEWSFEED_INSERT_STAGE_II = 3902; // 广告 - 成就展示 - 二期
	public static final int NEWSFEED_INSERT_CAMPUS = 3906; // 校园广告
	public static final int NEWSFEED_INSERT_CAMPUS_IMAGE = 1705; // 校园广告图片
	public static final int NEWSFEED_INSERT_CAMPUS_TOPIC = 1703; // 校园今日话题
	public static final int NEWSFEED_INSERT_CAMPUS_ANONYMOUS = 1704; // 校园匿名晒

	/** 文字类广告 */
	public static final int NEWSFEED_INSERT_ACTIVITY = 3901; // 广告 - 活动广告
	public static final int NEWSFEED_INSERT_PERSON = 3904; // 广告 - 招聘广告
	/** 图片类广告 */
	public static final int NEWSFEED_INSERT_BRAND_AD = 3905; // 广告 - 品牌活动广告
	/** video广告 */
	public static final int EDM_VIDEO = 8003;
	/** 上传图片/相册 */
	public static final int NEWSFEED_COMMENT_PHOTO = 708;

	/** lbs newsfeed见面 */
	public static final int NEWSFEED_LBS_SIGNIN = 1101;
	/** lbs newsfeed评论 */
	public static final int NEWSFEED_LBS_EVALUATION = 1104;
	/** 热门活动 */
	public static final int NEWSFEED_ACTIVITY_WITH_DIAL = 3908;

	/** 开启登录立即关注 */
	public static final int NEWSFEED_ATTENTION_PAGE = 2002;

	/* ========================= 游戏部分类型 ========================= */
	public static final int NEWSFEED_GAME = 8201; // 游戏列表需要
	public static final int NEWSFEED_INNER_GAME_MALL = 6002;// 应用宝箱，游戏任务等展现入口

	public static final int NEWSFEED_SPONSOR_STORY_ALBUM = 8020;

	public static final int NEWSFEED_INSERT_APP = 8030;
	// FB应用
	public static final int NEWSFEED_INSERT_BIG_APP = 8120;
	// FB应用
	public static final int NEWSFEED_INSERT_PUBLIC_ACCOUNT = 8031;

	/**
	 * The EDM codes are 8001 text, 8002 photo, 8003 video (declared above) and 8004 flash, one
	 * number per media kind.
	 */
	public static final int EDM_TEXT = 8001; // 文本推荐

	public static final int EDM_PHOTO = 8002;
	public static final int EDM_FLASH = 8004;
	/* ==================================end================================ */

	/******************** 6+ 头像上传后，签到分享头像后新增字段 **********************/
	public static final int NEWSFEED_CHECK_IN_SS = 8024;// 之前签到分享头像

	public static final int NEWSFEED_CHECK_IN_SS_SPREAD = 8026;// 签到分享头像,显示团队宣传

	public static final int NEWSFEED_SHARE_CHECK_IN_SS = 8025;// 分享签到头像的分享

	/**
	 * LBS group feed codes run 1620 to 1624 in the order status, one photo, several photos,
	 * activity, vote.
	 */
	public static final int LBS_GROUP_FEED_STATUS = 1620;

	public static final int LBS_GROUP_FEED_PHOTO = 1621;

	public static final int LBS_GROUP_FEED_PHOTOS = 1622;

	public static final int LBS_GROUP_FEED_ACTIVITY = 1623; // 活动feed

	public static final int LBS_GROUP_FEED_VOTE = 1624; // 投票feed

	/** *****************************Today也使用到的******************************* */
	public static final int NEWSFEED_Today_first = 1221;

	/**
	 * 删除本Feed的action和variable.
	 */
	final static String DELETE_FEED_ACTION = "com.meltavex.mini.android.DELETE_FEED_ACTION";
	final static String DELETE_FEED_ID = "DELETE_FEED_ID";
	/**
	 * Unlike the string action above, this delete marker is an int; its value 0 matches none of
	 * the feed type codes in this interface.
	 */
	public static final int DELETE_NEWSFEED_ACTION = 0;

	/*
	 * 推过来的新鲜事数据给talk
	 */
	public static final String TALK_FEED_ACTION = "com.meltavex.mini.android.FEED_TO_TALK_ACTION";
	public static final String TALK_FEED_SESSION = "TALK_FEED_SESSION";
	public static final String TALK_FEED_ID = "TALK_FEED_ID";

	public static final String TALK_PHOTO_FEED_ACTION = "com.meltavex.mini.android.PHOTO_FEED_TO_TALK_ACTION";

	public static final String TALK_ALBUM_FEED_ACTION = "com.meltavex.mini.android.ALBUM_FEED_TO_TALK_ACTION";

	public static final String TALK_LBS_ACTION = "com.meltavex.mini.android.LBS_FEED_TO_TALK_ACTION";

	/**
	 * Microfeed相关 Begin
	 * */
	public static final String TALK_MINI_FEED_ACTION = "com.meltavex.mini.android.MINI_FEED_TO_TALK_ACTION";
	/**
	 * Microfeed相关 End
	 * */

	public static final String TALK_MISSED_FEED_ACTION = "com.meltavex.mini.android.MISSED_FEED_TO_TALK_ACTION";
	public static final String TALK_PAGE_FEED_ACTION = "com.meltavex.mini.android.PAGE_FEED_TO_TALK_ACTION";
	public static final String TALK_COMMENT_FEED_ACTION = "com.meltavex.mini.android.COMMENT_FEED_TO_TALK_ACTION";
	public static final String TALK_FEED_BLOG_TERMINAL_ACTION = "com.meltavex.mini.android.TALK_FEED_BLOG_TERMINAL_ACTION";

	public static final String UPDATE_FEED_ACTION = "com.meltavex.mini.android.UPDATE_FEED_ACTION";
	public static final String UPDATE_FEED_ID = "UPDATE_FEED_ID";
	/**
	 * The key's value is UPDATE_FEED_SHARE_COUNT, without the TIME in the constant's name, so
	 * anything reading the key as a literal string must use the value, not the name.
	 */
	public static final String UPDATE_FEED_TIME_SHARE_COUNT = "UPDATE_FEED_SHARE_COUNT";
	/**
	 * Same pattern: the value is UPDATE_FEED_COMMENT_COUNT, not the constant's name.
	 */
	public static final String UPDATE_FEED_TIME_COMMENT_COUNT = "UPDATE_FEED_COMMENT_COUNT";
	public static final String UPDATE_FEED_TIME = "UPDATE_FEED_TIME";
	public static final String UPDATE_FEED_COMMENT_CONTENT = "UPDATE_FEED_COMMENT_CONTENT";

	public static final String REFRESH_FEED_ACTION = "com.meltavex.mini.android.REFRESH_FEED_ACTION";
	/**
	 * This action's value lacks the com.meltavex.mini.android. prefix the other actions carry. It
	 * differs from the key below only by the _ACTION suffix, and since both are Strings the
	 * compiler cannot catch one passed in place of the other.
	 */
	public static final String UPDATE_FEED_VOICE_COUNT_ACTION = "UPDATE_FEED_VOICE_COUNT_ACTION";
	public static final String UPDATE_FEED_VOICE_COUNT = "UPDATE_FEED_VOICE_COUNT";
	public static final String TALK_INNERWEB_FEED_ACTION = "com.meltavex.mini.android.INNERWEB_SHARE_TO_TALK_ACTION";

	/**个人空间的id Begin **/
	public static final String DELETE_SHORT_VIDEO = "com.meltavex.mini.android.DELETE_SHORT_VIDEO";
	/**
	 * Profile section codes occupy 9000 to 9011, a range apart from every feed type code above,
	 * and are interleaved with the delete actions and id keys for the same sections.
	 */
	public static final int PROFILE_ALBUM = 9000;
	public static final int PROFILE_BLOG = 9001;

	/**
	 * Each profile delete action has a matching _ID key; both must be used together for a receiver
	 * to find the id.
	 */
	public static final String DELETE_PROFILE_BLOG = "com.meltavex.mini.android.DELETE_PROFILE_BLOG";
	public static final String DELETE_PROFILE_BLOG_ID = "DELETE_PROFILE_BLOG_ID";

	public static final String REFRESH_PROFILE_GOSSIP = "com.meltavex.mini.android.REFRESH_PROFILE_GOSSIP";

	public static final String DELETE_PROFILE_GOSSIP = "com.meltavex.mini.android.DELETE_PROFILE_GOSSIP";
	public static final String DELETE_PROFILE_VISITOR  = "com.meltavex.mini.android.DELETE_PROFILE_VISITOR";
	public static final String DELETE_PROFILE_VISITOR_ID = "DELETE_PROFILE_VISITOR_ID";
	public static final String DELETE_PROFILE_GOSSIP_ID = "DELETE_PROFILE_GOSSIP_ID";
	public static final String DELETE_PROFILE_ALBUM = "com.meltavex.mini.android.DELETE_PROFILE_ALBUM";
	public static final String DELETE_PROFILE_ALBUM_ID = "DELETE_PROFILE_ALBUM_ID";

	public static final String DELETE_PROFILE_STATUS = "com.meltavex.mini.android.DELETE_PROFILE_STATUS";
	public static final String DELETE_PROFILE_STATUS_ID = "DELETE_PROFILE_STATUS_ID";

	public static final String DELETE_PROFILE_COLLECTION = "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";

	public static final String DELETE_PROFILE_COLLECTION_ID = "DELETE_PROFILE_COLLECTION_ID";

	public static final String DELETE_PROFILE_SHARE = "com.meltavex.mini.android.DELETE_PROFILE_SHARE";
	public static final String DELETE_PROFILE_SHARE_ID = "DELETE_PROFILE_SHARE_ID";

	public static final String GET_MISSEDFEED_ACTION = "com.meltavex.mini.android.GET_MISSEDFEED_ACTION";
	/**
	 * The profile id key's value is the short string PID, not its constant name.
	 */
	public static final String PROFILE_ID = "PID";


	/**
	 * The remaining profile codes are declared out of numeric order: status 9002, album 9003, blog
	 * share 9004, photo 9005, video 9006, link 9007, gossip 9008, visitor 9009, then 9011.
	 */
	public static final int PROFILE_STATUS = 9002;

	public static final int PROFILE_SHARE_LINK = 9007;
	public static final int PROFILE_SHARE_BLOG = 9004;
	public static final int PROFILE_SHARE_PHOTO = 9005;
	public static final int PROFILE_SHARE_VIDEO = 9006;
	public static final int PROFILE_SHARE_ALBUM = 9003;
	public static final int PROFILE_GOSSIP = 9008;
	public static final int PROFILE_VISITOR = 9009;
	public static final int PROFILE_NOPERMISSON = 9011;
	/**个人空间的id End **/
}
