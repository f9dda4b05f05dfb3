/*
 * Resolves each stored chat message to one enum constant, and each constant bundles the object
 * that renders the message with one layout for received messages and one for sent messages.
 * getChatItemFacades(MessageHistory) branches on the message type. Feed-to-talk messages go
 * through kFeedTypeTable by their feed type string, app messages go through getAppMsgFacades,
 * group feeds go through GROUP_FEED_TYPE_TABLE, group feed comments go to one fixed constant, and
 * all other types go through kTypeTable. kFeedTypeTable starts empty and only addFeed2TalkFacade
 * fills it, so feed-to-talk lookups depend on that registration having run. A null lookup result,
 * or an invite message, falls back to CHAT_UNKNOWN_FACADE.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meltavex.mini.android.chat.utils.feed2talk.Feed2TalkCommand;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.Feed2TalkType;

import java.util.HashMap;

// 由于有的消息需要展示详细绘制的内容，我们使用facades这些类根据数据库取出消息的类型用于绘制
public enum ChatItemfacades {
	// 未识别的消息
	CHAT_UNKNOWN_FACADE(new ChatItemFacade_SoftMessage(),
			ChatItemLayouts.CHAT_UNKNOWN_FACADE_FROM,
			ChatItemLayouts.CHAT_UNKNOWN_FACADE_TO),
	// 文本
	CHAT_TEXT_FACADE(new ChatItemFacade_Text(),
			ChatItemLayouts.CHAT_TEXT_FACADE_FROM,
			ChatItemLayouts.CHAT_TEXT_FACADE_TO),
	// 语音
	CHAT_VOICE_FACADE(new ChatItemFacade_Voice(),
			ChatItemLayouts.CHAT_VOICE_FACADE_FROM,
			ChatItemLayouts.CHAT_VOICE_FACADE_TO),
	// 图片
	CHAT_IMAGE_FACADE(new ChatItemFacade_Image(),
			ChatItemLayouts.CHAT_IMAGE_FACADE_FROM,
			ChatItemLayouts.CHAT_IMAGE_FACADE_TO),

	/**
	 * Info messages use the same facade class as unknown messages and differ only in their
	 * layouts; this constant gets its own separate instance of that class.
	 */
	CHAT_INFO_FACADE(new ChatItemFacade_SoftMessage(),
			ChatItemLayouts.CHAT_INFO_FACADE_FROM,
			ChatItemLayouts.CHAT_INFO_FACADE_TO),
	// 表情
	CHAT_GIFEMOTION_FACADE(new ChatItemFacade_Gif(),
			ChatItemLayouts.CHAT_GIFEMOTION_FACADE_FROM,
			ChatItemLayouts.CHAT_GIFEMOTION_FACADE_TO),
	// 阅后即焚图片
	CHAT_SECRET_IMAGE_FACADE(new ChatItemFacade_SecretImage(),
			ChatItemLayouts.CHAT_SECRET_IMAGE_FACADE_FROM,
			ChatItemLayouts.CHAT_SECRET_IMAGE_FACADE_TO),
	// 礼物类消息
	CHAT_SECRET_GIFT_FACADE(new ChatItemFacade_SecretGift(),
			ChatItemLayouts.CHAT_SECRET_GIFT_FACADE_FROM,
			ChatItemLayouts.CHAT_SECRET_GIFT_FACADE_TO),
	// 邻里
	CHAT_LBS_GROUP_FACADE(new ChatItemFacade_LBSGroupInvite(),
			ChatItemLayouts.CHAT_LBS_GROUP_FACADE_FROM,
			ChatItemLayouts.CHAT_LBS_GROUP_FACADE_TO),
	// 位置信息
	CHAT_POI_FACADE(new ChatItemFacade_Poi(),
			ChatItemLayouts.CHAT_POI_FACADE_FROM,
			ChatItemLayouts.CHAT_POI_FACADE_TO),

	// 好友推荐
	CHAT_BUSINESS_CARD_FACADE(new ChatItemFacade_BusinessCard(),
			ChatItemLayouts.CHAT_BUSINESS_CARD_FACADE_FROM,
			ChatItemLayouts.CHAT_BUSINESS_CARD_FACADE_TO),

	// Feed2Talk

	FEED_TEXT_STATUS(new ChatItemFacade_FeedStatus(),
			ChatItemLayouts.FEED_TEXT_STATUS_FROM,
			ChatItemLayouts.FEED_TEXT_STATUS_TO),

	FEED_TEXT_BLOG(new ChatItemFacade_FeedBlog(),
			ChatItemLayouts.FEED_TEXT_BLOG_FROM,
			ChatItemLayouts.FEED_TEXT_BLOG_TO),

	FEED_IMAGE_ALBUM(new ChatItemFacade_FeedAlbum(),
			ChatItemLayouts.FEED_IMAGE_ALBUM_FROM,
			ChatItemLayouts.FEED_IMAGE_ALBUM_TO),

	/**
	 * This is also the target for the LIVE, SHARE_LIVE and SHORT_VIDEO feed types in
	 * addFeed2TalkFacade, so all those feeds render with the same video card.
	 */
	FEED_VIDEO(new ChatItemFacade_FeedVideo(),
			ChatItemLayouts.FEED_VIDEO_FROM, ChatItemLayouts.FEED_VIDEO_TO),

	FEED_LINK(new ChatItemFacade_FeedLink(), ChatItemLayouts.FEED_LINK_FROM,
			ChatItemLayouts.FEED_LINK_TO),

	FEED_NAME_CARD(new ChatItemFacade_FeedNameCard(),
			ChatItemLayouts.FEED_NAME_CARD_FROM,
			ChatItemLayouts.FEED_NAME_CARD_TO),

	FEED_IMAGE_PHOTO(new ChatItemFacade_FeedPhoto(),
			ChatItemLayouts.FEED_IMAGE_PHOTO_FROM,
			ChatItemLayouts.FEED_IMAGE_PHOTO_TO),

	// 邻里活动的三个卡片

	// 邻里活动创建者
	LBS_GROUP_CREATE_ACTIVITY(new ChatItemFacade_LBSGroupCreateActivity(),
			ChatItemLayouts.LBS_GROUP_CREATE_ACTIVITY_FROM,
			ChatItemLayouts.LBS_GROUP_CREATE_ACTIVITY_TO),

	// 邻里活动取消
	LBS_GROUP_CANCEL_ACTIVITY(new ChatItemFacade_LBSGroupCancelActivity(),
			ChatItemLayouts.LBS_GROUP_CANCEL_ACTIVITY_FROM,
			ChatItemLayouts.LBS_GROUP_CANCEL_ACTIVITY_TO),

	// 邻里活动照片变更
	LBS_GROUP_UPLOAD_PHOTOS(new ChatItemFacade_LBSGroupUploadPhoto(),
			ChatItemLayouts.LBS_GROUP_UPLOAD_PHOTOS_FROM,
			ChatItemLayouts.LBS_GROUP_UPLOAD_PHOTOS_TO),

	// 圈子mini feed
	GROUP_FEED_STATUS(new ChatItemFacade_GroupFeedStatus(),
			ChatItemLayouts.GROUP_FEED_STATUS_FROM,
			ChatItemLayouts.GROUP_FEED_STATUS_TO),

	GROUP_FEED_SINGLE_PHOTO(new ChatItemFacade_GroupFeedSinglePhoto(),
			ChatItemLayouts.GROUP_FEED_SINGLE_PHOTO_FROM,
			ChatItemLayouts.GROUP_FEED_SINGLE_PHOTO_TO),

	GROUP_FEED_MULTI_PHOTO(new ChatItemFacade_GroupFeedMultiPhoto(),
			ChatItemLayouts.GROUP_FEED_MULTI_PHOTO_FROM,
			ChatItemLayouts.GROUP_FEED_MULTI_PHOTO_TO),

	/**
	 * This constant is in no lookup table; getChatItemFacades returns it for every
	 * GROUP_FEED_COMMENT message, whatever its content.
	 */
	GROUP_FEED_STATUS_COMMENT(new ChatItemFacade_GroupFeedStatusComment(),
			ChatItemLayouts.GROUP_FEED_STATUS_COMMENT_FROM,
			ChatItemLayouts.GROUP_FEED_STATUS_COMMENT_TO),

	// AppMsg

	APPMSG_ONLY_TEXT(new ChatItemFacade_OnlyText(),
			ChatItemLayouts.APPMSG_ONLY_TEXT_FROM,
			ChatItemLayouts.APPMSG_ONLY_TEXT_TO),

	APPMSG_ONLY_PHOTO(new ChatItemFacade_OnlyPhoto(),
			ChatItemLayouts.APPMSG_ONLY_PHOTO_FROM,
			ChatItemLayouts.APPMSG_ONLY_PHOTO_TO),

	APPMSG_PHOTO_TEXT(new ChatItemFacade_PhotoText(),
			ChatItemLayouts.APPMSG_PHOTO_TEXT_FROM,
			ChatItemLayouts.APPMSG_PHOTO_TEXT_TO),

	/**
	 * Chosen for multi-photo-text app messages with zero or one news item; APPMSG_MUTLI_IMAGE is
	 * chosen when there are two or more.
	 */
	APPMSG_SINGLE_IMAGE(new ChatItemFacade_SingleImageText(),
			ChatItemLayouts.APPMSG_SINGLE_IMAGE_FROM,
			ChatItemLayouts.APPMSG_SINGLE_IMAGE_TO),

	APPMSG_MUTLI_IMAGE(new ChatItemFacade_MultiImageText(),
			ChatItemLayouts.APPMSG_MUTLI_IMAGE_FROM,
			ChatItemLayouts.APPMSG_MUTLI_IMAGE_TO),

	/**
	 * Four app message types resolve here: APPGAME, NEWAPPGAME, INSETAPPGAME and NEWINSETAPPGAME.
	 */
	APPMSG_GAME(new ChatItemFacade_AppGame(),
			ChatItemLayouts.APPMSG_GAME_FROM, ChatItemLayouts.APPMSG_GAME_TO),

	APPMSG_VIDEO(new ChatItemFacade_ThirdAppShareVideo(),
			ChatItemLayouts.APPMSG_VIDEO_FROM, ChatItemLayouts.APPMSG_VIDEO_TO),

	APPMSG_VOICE(new ChatItemFacade_ThirdAppShareVoice(),
			ChatItemLayouts.APPMSG_VOICE_FROM, ChatItemLayouts.APPMSG_VOICE_TO),

	CHAT_VIDEO_FACADE(new ChatItemFacade_Video(),
			ChatItemLayouts.CHAT_VIDEO_FACADE_FROM,
			ChatItemLayouts.CHAT_VIDEO_FACADE_TO),

	/**
	 * Has its own facade but borrows the voice-message layouts, so any change to the
	 * CHAT_VOICE_FACADE layouts also changes how music audio messages look.
	 */
	CHAT_AUDIO_FACADE(new ChatItemFacade_Audio(),
			ChatItemLayouts.CHAT_VOICE_FACADE_FROM,
			ChatItemLayouts.CHAT_VOICE_FACADE_TO),

	CHAT_GROUP_VOTE_FACADE(new ChatItemFacade_GroupVote(),
			ChatItemLayouts.CHAT_GROUP_VOTE_FACADE_FROM,
			ChatItemLayouts.CHAT_GROUP_VOTE_FACADE_TO),
	CHAT_LIVE_GIFT_FACADE(new ChatItemFacade_LiveGift(),
			ChatItemLayouts.CHAT_LIVE_GIFT_FACADE_FROM,
			ChatItemLayouts.CHAT_LIVE_GIFT_FACADE_TO),;

	// 该消息展示使用的处理类
	private final ChatItemFacade sItemFacade;
	// 该消息的左侧对应的布局
	private final ChatItemLayouts mFromLayout;
	// 该消息的右侧对应的布局
	private final ChatItemLayouts mToLayout;

	// 根据数据表中的消息类型判断消息项是哪个类型
	private static final HashMap<MessageType, ChatItemfacades> kTypeTable = new HashMap<MessageType, ChatItemfacades>() {
		{
			// Enum constants are created before any other static field, so every value put here
			// already exists. A MessageType missing from this map returns null and is then shown
			// with CHAT_UNKNOWN_FACADE.
			put(MessageType.TEXT, CHAT_TEXT_FACADE);
			put(MessageType.AUDIO, CHAT_VOICE_FACADE);
			put(MessageType.IMAGE, CHAT_IMAGE_FACADE);
			put(MessageType.INFO, CHAT_INFO_FACADE);
			put(MessageType.BIG_EMJ, CHAT_GIFEMOTION_FACADE);
			put(MessageType.SECRET_IMAGE, CHAT_SECRET_IMAGE_FACADE);
			put(MessageType.POI, CHAT_POI_FACADE);
			put(MessageType.BUSINESS_CARD, CHAT_BUSINESS_CARD_FACADE);
			// OTHER is drawn as plain text instead of falling back to the unknown card.
			put(MessageType.OTHER, CHAT_TEXT_FACADE);
			put(MessageType.SECRET_GIFT, CHAT_SECRET_GIFT_FACADE);
			put(MessageType.LBS_GROUP_INVITE, CHAT_LBS_GROUP_FACADE);

			// 邻里活动创建者
			put(MessageType.LBS_GROUP_CREATE_ACTIVITY,
					LBS_GROUP_CREATE_ACTIVITY);
			// 邻里活动取消
			put(MessageType.LBS_GROUP_CANCEL_ACTIVITY,
					LBS_GROUP_CANCEL_ACTIVITY);
			// 邻里活动照片变更
			put(MessageType.LBS_GROUP_UPLOAD_PHOTOS, LBS_GROUP_UPLOAD_PHOTOS);

			// 视频
			put(MessageType.VIDEO, CHAT_VIDEO_FACADE);
			// 音频
			put(MessageType.MUSIC_AUDIO,CHAT_AUDIO_FACADE);
			//群组投票
			put(MessageType.GROUP_VOTE, CHAT_GROUP_VOTE_FACADE);
			//直播礼物
			put(MessageType.LIVE_GIFT_MSG, CHAT_LIVE_GIFT_FACADE);

		}
	};

	/**
	 * Keyed by the numeric feed type. It is filled at runtime by addFeed2TalkFacade, not when it
	 * is declared.
	 */
	private static final HashMap<Integer, ChatItemfacades> kFeedTypeTable = new HashMap<Integer, ChatItemfacades>();
	static {
		// Static initializers run in textual order. This call therefore happens after kTypeTable
		// and kFeedTypeTable exist but before APPMSG_TYPE_TABLE and GROUP_FEED_TYPE_TABLE are
		// created. Any addFeed2TalkFacade call made during it needs kFeedTypeTable to be built
		// already.
		Feed2TalkCommand.getInstance().registerFacades();
	}

	/**
	 * 按 feed 类型登记对应的 Feed2Talk 卡片
	 */
	public static void addFeed2TalkFacade(int feedType) {
		// Several feed types can share one card; for example, a type that resolves to LIVE or
		// SHARE_LIVE is stored against FEED_VIDEO. Types with no case below are never stored, so
		// their messages later fall back to CHAT_UNKNOWN_FACADE. Registering the same feed type
		// again overwrites the entry with the same value.
		Feed2TalkType feed2TalkType = Feed2TalkType.getFeed2TalkType(feedType);
		switch (feed2TalkType) {
		case STATUS:
			kFeedTypeTable.put(feedType, FEED_TEXT_STATUS);
			break;
		case BLOG:
			kFeedTypeTable.put(feedType, FEED_TEXT_BLOG);
			break;
		case ALBUM:
			kFeedTypeTable.put(feedType, FEED_IMAGE_ALBUM);
			break;
		case VIDEO:
			kFeedTypeTable.put(feedType, FEED_VIDEO);
			break;
		case LINK:
			kFeedTypeTable.put(feedType, FEED_LINK);
			break;
		case NAME_CARD:
			kFeedTypeTable.put(feedType, FEED_NAME_CARD);
			break;
		case LIVE:
			kFeedTypeTable.put(feedType, FEED_VIDEO);
			break;
		case SHARE_ALBUM:
			kFeedTypeTable.put(feedType, FEED_IMAGE_ALBUM);
			break;
		case SHARE_BLOG:
			kFeedTypeTable.put(feedType, FEED_TEXT_BLOG);
			break;
		case SHARE_LIVE:
			kFeedTypeTable.put(feedType, FEED_VIDEO);
			break;
		case SHARE_PHOTO:
			kFeedTypeTable.put(feedType, FEED_IMAGE_PHOTO);
			break;
		case PHOTO:
			kFeedTypeTable.put(feedType, FEED_IMAGE_PHOTO);
			break;
		case SHORT_VIDEO:
			kFeedTypeTable.put(feedType, FEED_VIDEO);
			break;
		}
	}

	/**
	 * MULTI_PHOTO_TEXT and FEEDTOTALK have no entry here because getAppMsgFacades returns a result
	 * for them before it reaches this table.
	 */
	private static final HashMap<CommonChatItemType, ChatItemfacades> APPMSG_TYPE_TABLE = new HashMap<CommonChatItemType, ChatItemfacades>() {
		{
			put(CommonChatItemType.ONLY_TEXT, APPMSG_ONLY_TEXT);
			put(CommonChatItemType.ONLY_PHOTO, APPMSG_ONLY_PHOTO);
			put(CommonChatItemType.PHOTO_TEXT, APPMSG_PHOTO_TEXT);

			put(CommonChatItemType.APPGAME, APPMSG_GAME);
			put(CommonChatItemType.NEWAPPGAME, APPMSG_GAME);
			
			put(CommonChatItemType.VOICE, APPMSG_VOICE);
			put(CommonChatItemType.VIDEO, APPMSG_VIDEO);
			
			put(CommonChatItemType.INSETAPPGAME, APPMSG_GAME);
			put(CommonChatItemType.NEWINSETAPPGAME, APPMSG_GAME);
		}
	};

	/**
	 * Only these three group feed type codes resolve. For example, "1623" parses to 1623, get
	 * returns null, and the message is shown with CHAT_UNKNOWN_FACADE.
	 */
	private final static SparseArray<ChatItemfacades> GROUP_FEED_TYPE_TABLE = new SparseArray<ChatItemfacades>() {
		{
			put(1620, GROUP_FEED_STATUS);
			put(1621, GROUP_FEED_SINGLE_PHOTO);
			put(1622, GROUP_FEED_MULTI_PHOTO);


		}
	};

	ChatItemfacades(ChatItemFacade sItemFacade, ChatItemLayouts fromLayout,
			ChatItemLayouts toLayout) {
		this.sItemFacade = sItemFacade;
		mFromLayout = fromLayout;
		mToLayout = toLayout;
	}

	private static ChatItemfacades getAppMsgFacades(MessageHistory data) {
		// The app message type arrives as a string. A non-numeric value makes parseInt throw
		// NumberFormatException, and the exception propagates out of getChatItemFacades.
		int type = Integer.parseInt(data.appMsg
				.type.getValue());
		CommonChatItemType commonType = CommonChatItemType
				.getCommonChatItemType(type);
		// The item count picks the card: an empty list or one item gives the single-image layout,
		// while, say, three items give the multi-image one.
		if (commonType == CommonChatItemType.MULTI_PHOTO_TEXT) {
			if (data.appMsg
					.newsItems.items.size() <= 1) {
				return APPMSG_SINGLE_IMAGE;
			} else {
				return APPMSG_MUTLI_IMAGE;
			}
		} else if (commonType == CommonChatItemType.FEEDTOTALK) {
			// Feed cards embedded in an app message use the same registered feed table as direct
			// feed-to-talk messages.
			return getFeed2TalkFacades(data.appMsg
					.feedToTalk.type);
		}
		// Any other type, or one that getCommonChatItemType does not map to a key in this table,
		// yields null here.
		return APPMSG_TYPE_TABLE.get(CommonChatItemType
				.getCommonChatItemType(type));
	}

	private static ChatItemfacades getChatItemFacades(MessageType type) {
		return kTypeTable.get(type);
	}

	/**
	 * Returns a constant for the message and never null. Any branch may produce null, but that
	 * result is replaced by the unknown card below.
	 */
	public static ChatItemfacades getChatItemFacades(MessageHistory data) {
		ChatItemfacades result = null;

		if (data.type == MessageType.FEED_TO_TALK) {
			result = getFeed2TalkFacades(data.feedTalk.type);
		} else if (data.type == MessageType.APPMSG) {
			result = getAppMsgFacades(data);
		} else if (data.type == MessageType.GROUP_FEED) {
			result = getGroupFeedFacades(data.groupFeed.feedType);
		} else if (data.type == MessageType.GROUP_FEED_COMMENT) {
			result = getGroupFeedCommentFacades();
		} else {
			result = getChatItemFacades(data.type);
		}

		// The invite check overrides even a successful lookup, so invite messages always render
		// with the unknown card.
		if (result == null
				|| NewsfeedUtils.isInviteMessage((data.data0)))
			result = CHAT_UNKNOWN_FACADE;
		return result;
	}

	private static ChatItemfacades getFeed2TalkFacades(String feedType) {
		// Integer.valueOf throws NumberFormatException for a null or non-numeric feed type. A
		// number that was never registered returns null.
		return kFeedTypeTable.get(Integer.valueOf(feedType));
	}

	private static ChatItemfacades getGroupFeedCommentFacades() {
		return GROUP_FEED_STATUS_COMMENT;
	}

	private static ChatItemfacades getGroupFeedFacades(String groupFeedType) {
		// A null or empty feed type counts as unresolved and ends up as CHAT_UNKNOWN_FACADE.
		if (TextUtils.isEmpty(groupFeedType)) {
			return null;
		}
		return GROUP_FEED_TYPE_TABLE.get(Integer.parseInt(groupFeedType));
	}

	/**
	 * Returns the one instance built with the constant rather than a new object, so every message
	 * of this kind shares the same facade.
	 */
	public final ChatItemFacade createFacade() {
		return sItemFacade;
	}

	public final ChatItemLayouts getFromLayout() {
		return mFromLayout;
	}

	public final ChatItemLayouts getToLayout() {
		return mToLayout;
	}
}
