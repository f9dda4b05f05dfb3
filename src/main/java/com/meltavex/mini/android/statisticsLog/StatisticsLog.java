package com.meltavex.mini.android.statisticsLog;

/**
 * The identities of all category statistics
 *
 */
public enum StatisticsLog {
	/**
	 * mood 动态
	 */
	MOOD("mood"),
	/**
	 * voip-send voip 发送时
	 */
	VOIP_SEND("voip-send"),
	/**
	 * voip-receive voip 接收时
	 */
	VOIP_RECEIVE("voip-receive"),
	/**
	 * reply 回复
	 */
	REPLY("reply"),
	/**
	 * share 分享
	 */
	SHARE("share"),
	/**
	 * store 收藏
	 */
	STORE("store"),
	/**
	 * delete 删除
	 */
	DELETE("delete"),
	/**
	 * at
	 */
	AT("at"),
	
	FRIEND_FEED_CLICK("friendFeedClick"),
	/**
	 * hotFeedClick:点击热点
	 */
	HOT_FEED_CLICK("hotFeedClick"),	
	/**
	 * news feed rendering time
	 */
	NEWS_FEED_RENDER("newsfeedrender"),
	
	NEWS_FEED_REFRESH("newsfeedrefresh"),
	
	LOAD_IMAGE("loadImage"),
	
	/**
	 * relationBar
	 */
	RELATION_BAR("relationBar"),
	/**
	 * register
	 */
	REGISTER("register"),
	/**
	 * 上传图片
	 */
	UPLOAD_PICS("uploadPics"),
	/**
	 * 通知
	 */
	NOTIFY("notify"),
	/**
	 * 推送
	 */
	PUSH("push"),
	/**
	 * 加好友
	 */
	ADD_FRIEND("addFriend"),
	/**
	 *  multiTab page dispatch event 
	 */
	PAGE_DISPATH("pageDispatch"),
	/**
	 * search
	 */
	SEARCH("search"),
	/**
	 * lbs profile
	 */
	LBSPROFILE("lbsprofile"),
	/**
	 * watermark
	 */
	WATERMARK("watermark"),
	/**
	 * 首页headline
	 */
	HEADLINE("headline"),
	/**
	 * imagecheck
	 */
	IMAGE_CHECK("imagecheck"),
	/**
	 * create a group
	 */
	NEW_GROUP("newgroup"),
	/**
	 *  setting
	 */
	SETTINGS("settings"),
	/**
	 *  game new feed
	 */
	GAME_FEED("game-launch"),
	/**
	 * QQ BROWSER
	 */
	QQ_BROWSER("qq_browser"),
	/**
	 *  namecard
	 */
	NAMECARD("namecard"),
	/**
	 * near by friend
	 */
	NEARFRIEND("nearfriend"),
	/**
	 * personal
	 */
	PROFILE("personal"),
	/**
	 * lbs 活动
	 */
	ACTIVITY("gactivity"),
	/**
	 *  publishPhotoClick  拍照入口点击照片次数
	 */
	PUBLISH_PHOTO_CLICK("publishPhotoClick"),
	/**
	 * 我附近的动态
	 */
	SQUARE("square"),
	/**
	 * 校友聚会列表点击次数
	 */
	LBSGPAGE("gpage"),
	/**
	 * 校友聚会照片点击次数
	 */
	LBSGALBUM("galbum"),
	/**
	 * 发表照片推荐照片点击次数 
	 */
	PUBLISH_RECENT_PHOTO_COUNT("recommandphoto"),
	/**
	 * 新鲜事过滤器
	 */
	NEWSFEED_FILTER("filter"),
	/**
	 * 新鲜事上方horizbar
	 */
	NEWSFEED_PAGEBAR("horizbar"),
	/**
	 * 插入新鲜事水平栏
	 */
	INSERT_NEWSFEED("horiznews") ,
	
	/**
	 * 校园插入新鲜事
	 */
	CAMPUS_INSERT_NEWSFEED("caminsertnews") ,
	/**
	 * 插入simi消息
	 */
	INSERT_SIMI("simi"),
	/**
	 * 公共主页
	 */
	PUB_PAGE("pubpage"),
	/**
	 * DIY表情
	 */
	DIY_PAGE("diyemo"),
	/**
	 * 二维码
	 */
	QR_CODE("dynbin"),
	/**
	 * 指示小视频PV
	 */
	SHORT_VIDEO("svideo"),
	/**
	 * 职业摄影师活动计划
	 */
	PHOTOGRAPHER_PLAN("photographer"),
	/**
	 * android 平台分享出去的数据
	 */
	SHARE_SINAANDWX("outshare"),
	/**
     * app邀请点击
     */
    APP_INVITE("appinvite"),
    /**
     * 快速搜索次数
     */
    SEARCH_CLICK("search-click"),
	/**
	 * 该日期通知中是否有照片上传提醒的 feed
	 */
	REMIND_PHOTO_UPLOAD_TIP_SHOW("remind_photo_upload_tip_show"),
    /**
     * topbar 曝光量
     */
    TOP_NAVIGATE_BAR("tnb"),
    /**
     * 用户提交注册信息后的热点显示量
     */
    WELCOME_HOT_SPOT_SHOW("newlogin"),
    /**
     * 校园终端来源标记
     */
    CAMPUS_TERMINAL_ORIGIN("camtm"),
    /**
     * 聚合页面点击
     */
    WORLD_TAB("worldtab"),
    /**
     * 发表状态点击
     */
    PUBLISH_STATUS("publish_status"),
    /**
     * 发表照片点击
     */
    PUBLISH_PHOTO("publish_photo"),
    /**
     * 发表日志点击
     */
    PUBLISH_BLOG("publish_blog"),
    /**
     * 校园活动点击
     */
    CMAPUS_EVENT("camevent"),
    /**
     * take a look 点击
     */
    TAKE_A_LOOK_EVENT("takealook"),
    /**
     * photo select 点击
     */
    PHOTO_SELECT("photo_select"),
    /**
     * photo publish 后的消息类型
     */
    PHOTO_PUB("photo_pub"),
    
    /**
     * 俱乐部新鲜事
     */
    CLUB_NEWS("clubnews"),
    
    /**
     * 俱乐部列表
     */
    CLUB_LIST("clublist"),
    
    /**
     * 会员入口曝光数
     */
    VIPENTRANCE("vipentrance"),
    
    /**
     * 会员feed头像点击
     */
    VIPHEADCLICK("vipheadclick"),
    
    /**
     * 会员推广点击
     */
    VIPCOVERCLICK("vipcoverclick"),
    
    /**
     * 校园feed头像点击
     */
    CAMHEADCLICK("camheadclick"),
    
    /**
     * 公共主页tab点击
     */
    PPNAVIGATE("ppnavigate"),
    
    /**
     * 公共主页feed点击
     */
    PPACTION("ppaction"),
    
    /**
     * 照片点击
     */
    NEWPHOTOACTION("newphotoaction"),
    
    /**
     * 照片滤镜
     */
    NEWPHOTOFILTER("newphotofilter"),
    
    /**
     * P视界关注
     */
    CAMCHECKFP("camcheckfp"),
    
    /**
     * 标签点击
     */
    TAGCLICK("camclicktag"),
    
    /**
     * 逛一逛首页tab点击次数
     */
    DISCOVER_TAB_CLICK("exploretabvisit"),
    
    /**
     * 逛一逛首页feed_to_detail的点击次数
     */
    DISCOVER_FEED_CLICK("explorefeedtodetail"),
    
    /**
     * 逛一逛首页头像点击
     */
    DISCOVER_HEAD_CILCK("disc-avator"),
    
    /**
     * 召回push
     */
    RECALL_PUSH("recallpush"),
    
    /**
     * 点击goto 算feed到详情
     */
    FEED_TO_DETAIL("feed_to_detail"),
    
    /**
     * 朋友圈等好友约会（仅gaction）
     */
    ACTIVITY_INVITE_FRIEND("mass-date"),
    /**
     * 点击发布button
     */
    PUBLISHER_BUTTON_CLICK("pub-btnclick"),
    /**
     * 点击从相机使用的button
     */
    PUBLISHER_TO_CAMERA("pub-camera"),
    /**
     * 照片打水印后点击发布的button
     */
    PUBLISHER_USE_STAMP("pub-stamp"),
    /**
     * 图片使用特效后点击发布（含使用默认）
     */
    PUBLISHER_USE_FILTER("pub-filter"),
    
    /**
     * 动态tab的UV
     */
    FEED_TAB("feed-tab"),
    
    /**
     * 好友tab的UV
     */
    FRIEND_LIST("friend-list"),
    
    /**
     * 我的tab的UV
     */
    PROFILE_TAB("prof-tab");
	
	
	/**
	 * Public and mutable. Each enum constant is a single instance, so every caller of that
	 * category shares this flag. It starts false, and while it stays false, log() returns builders
	 * that drop all data.
	 */
	public boolean logMark;
	/**
	 * The empty default is always replaced by the constructor. The key becomes the item's
	 * identifier and is stored in the "identifier" column.
	 */
	public String key = "";

	/**
	 * Every constant starts with logging switched off.
	 */
	StatisticsLog(String keyValue) {
		logMark = false;
		this.key = keyValue;

	}
	
	/**
	 * Epoch milliseconds; this is the long later written to the "time" column.
	 */
	private Long getTimeStamp(){
		return System.currentTimeMillis();
	}
	
	/**
	 * Stamps the builder with the current time and this constant's key. logMark is read at call
	 * time, so changing it later does not affect builders already returned.
	 */
	public final StatisticsItem$Builder log() {
		Long curTime = getTimeStamp();
		StatisticsItem$Builder item = new StatisticsItem$Builder(curTime, key, logMark);
		return item;
	}	
}
