/*
 * Shared news-feed data that AppMsg holds under key feed_to_talk, the same name this class passes
 * to XMPPNode. Every field is a String bound to an exact key, and the keys mix underscore and
 * hyphen spellings (share-url, photo-count, video-url). Several Java names differ from their keys;
 * for example, description fills content. Most fields up to senderHead default to an empty string.
 * The exceptions (isLike, goodId, shareUrl, shareIcon, likeCount, photoCount, videoUrl) and every
 * field from imageUrl on start as null, so callers must handle both empty and null.
 */
package com.meltavex.mobile.android.network.talk.xmpp.node;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.Xml;

/**
 * News Feed to TalkMessage
 *
 */
public class FeedTalk extends XMPPNode{
	
	/**
	 * The field initializers below still run during construction, right after this super call, so
	 * the empty-string defaults are in place when the object is returned.
	 */
	public FeedTalk() {
		super("feed_to_talk");
	}
	
	//news feed type
	@Xml("news_feed_type")
	public String type = "";
	//news feed sub type
	@Xml("news_feed_sub_type")
	public String newsFeedSubType = "";
	//news feed id
	@Xml("news_feed_id")
	public String feedId = "";
	//news feed源id
	@Xml("news_feed_source_id")
	public String sourceId = "";
	//news feed用户昵称
	@Xml("news_feed_user_name")
	public String userName = "";
	//news feed用户id
	@Xml("news_feed_user_id")
	public String userId = "";
	//news feed图片、日志标题
	@Xml("title")
	public String title = "";
	//状态、日志描述
	@Xml("description")
	public String content = "";
	//新鲜事是否可转发
	@Xml("is_share")
	public String isShare = "";
	//图片id
	@Xml("photo_id")
	public String photoId = "";
	//图片地址
	@Xml("photo_url")
	public String photoUrl = "";
	//分享来源
	@Xml("from_type")
	public String fromType = "";
	//is_like
	@Xml("is_like")
	public String isLike;
	//good_id
	@Xml("good_id")
	public String goodId;
	//share-url
	@Xml("share-url")
	public String shareUrl;
	//share-icon
	@Xml("share-icon")
	public String shareIcon;
	//like_count
	@Xml("like_count")
	public String likeCount;
	//photo-count
	@Xml("photo-count")
	private String photoCount;
	
	//名片性别
	@Xml("news_feed_name_card_gender")
	public String nameCardGender = "";
	//名片描述
	@Xml("news_feed_name_card_description")
	public String nameCardDescription = "";
	//小视频播放地址
	@Xml("video-url")
	public String videoUrl;
	//"1" when the feed was shared (forwarded), "0" for an original one
	@Xml("shared_flag")
	public String sharedFlag = "";
	//大图地址
	@Xml("main_url")
	public String mainUrl = "";
	//缩略图地址
	@Xml("thumb_url")
	public String thumbUrl = "";
	//链接地址
	@Xml("link_url")
	public String linkUrl = "";
	//封面地址
	@Xml("cover_url")
	public String coverUrl = "";
	//分享者id、昵称、头像
	@Xml("sender_id")
	public String senderId = "";
	@Xml("sender_name")
	public String senderName = "";
	@Xml("sender_head")
	public String senderHead = "";
	//分享内容的其他属性
	@Xml("image_url")
	public String imageUrl;
	/**
	 * Like imageUrl, this field and every later one start as null, unlike the empty-string
	 * defaults of the sender fields.
	 */
	@Xml("thumbnail_url")
	public String thumbnailUrl;
	/**
	 * Key url is separate from link_url and share-url, which fill linkUrl and shareUrl.
	 */
	@Xml("url")
	public String url;
	@Xml("share_type")
	public String shareType;
	@Xml("video_flag")
	public String videoFlag;
	@Xml("forward_flag")
	public String forwardFlag;
	@Xml("feed_flag")
	public String feedFlag;
	@Xml("in_feed_type")
	public String inFeedType;
	@Xml("content_type")
	public String contentType;
	@Xml("live_room_id")
	public String liveRoomId;
	@Xml("live_type")
	public String liveType;
	@Xml("blog_id")
	public String blogId;
	@Xml("status_flag")
	public String statusFlag;
	@Xml("target_id")
	public String targetId;
	@Xml("like_status")
	public String likeStatus;
	// owner of the shared content
	@Xml("owner_id")
	public String ownerId;
	/**
	 * Key head_url is separate from sender_head, which fills senderHead.
	 */
	@Xml("head_url")
	public String headUrl;
	@Xml("privacy")
	public String privacy;
	// "1" anonymous, "0" not
	@Xml("anonymous")
	public String anonymous;
	@Xml("album_id")
	public String albumId;
	@Xml("album_type")
	public String albumType;
	@Xml("status")
	public String status;
	@Xml("item_text")
	public String itemText;
	@Xml("item_type")
	public String itemType;
	@Xml("item_flag")
	public String itemFlag;
	// "0" when the shared content is not original
	@Xml("original")
	public String original;
	@Xml("like_gid")
	public String likeGid;
	@Xml("reply_to_id")
	public String replyToId;
	@Xml("source_type")
	public String sourceType;
	@Xml("card_phone")
	public String cardPhone;
	@Xml("card_email")
	public String cardEmail;
	@Xml("allow_flag")
	public String allowFlag;
	/**
	 * The bare key flag is separate from the prefixed keys such as video_flag, forward_flag,
	 * feed_flag, status_flag, item_flag and allow_flag.
	 */
	@Xml("flag")
	public String flag;
	@Xml("media_id")
	public String mediaId;
	@Xml("link_id")
	public String linkId;
	@Xml("image_type")
	public String imageType;
}
