/*
 * Derives the share dialog's text and payload from a chat MessageHistory. The constructor uses the
 * feed carried either by a FEED_TO_TALK message or by an APPMSG whose type value is "10".
 * applyTalk then fills the display text, title, content, picture URL and card fields according to
 * the feed's numeric type. Any other message or feed type keeps the defaults: empty strings,
 * Feed2TalkType.OTHER and shared false. The getters only read these fields, which are set once in
 * the constructor.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.orm.Feed2TalkType;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;

public class FeedShareDialogDataModel
{

	//需要展示在 分享Dialog上面的文字
	private String displayText = "";
	
	
	//需要分享的Feed类型
	private Feed2TalkType feedType = Feed2TalkType.OTHER;
	
	//是否是一条转发信息
	private boolean shared = false;
	

	private MessageHistory messageHistory;
	//以下是分享出去的内容
	private String cardName = "";
	private String cardExtra = "";
	private String mContent = "";
	private String mTitle = "";
	private String picUrl = "";
	
	/**
	 * A null messageHistory throws NullPointerException at the switch.
	 */
	public FeedShareDialogDataModel(MessageHistory messageHistory){
		this.messageHistory = messageHistory;
		// Message types other than the two below leave every field at its default.
		switch(messageHistory.type){
    	case FEED_TO_TALK:
    		applyTalk(messageHistory.feedTalk);
    		break;
    	case APPMSG:
    		// Only an app message whose type value is exactly "10" is read as a feed; any other
    		// value keeps the defaults.
    		if("10".equals(messageHistory.appMsg.type.getValue())){
    			applyTalk(messageHistory.appMsg.feedToTalk);	
    		}else{
    			break;
    		}
    		break;
    		
    	}
	}
	
	private void applyTalk(FeedTalk feedTalk){
		
		// parseInt throws NumberFormatException for a null or non-numeric type. This local shadows
		// the field, which is set only inside the matching case.
		Feed2TalkType feedType = Feed2TalkType.getFeed2TalkType(Integer.parseInt(feedTalk.type));
		switch(feedType){
		
		case STATUS: // 状态
			this.feedType = Feed2TalkType.STATUS;
			// A null isShare or "0" means not shared, and any other value, e.g. "1", means shared.
			// That choice also picks the statusshare or status display string.
			shared = feedTalk.isShare != null && (!feedTalk.isShare.equals("0"));
			// Each display string is a resource formatted with the feed's userName.
			displayText = shared?RenrenApplication.getContext().getString(R.string.chat_feed_msg_statusshare, feedTalk.userName):RenrenApplication.getContext().getString(R.string.chat_feed_msg_status, feedTalk.userName);
			mContent = feedTalk.content;
			break;
			
		case BLOG: // 独创日志
			this.feedType = Feed2TalkType.BLOG;
			shared = false;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_blog, feedTalk.userName);
			mTitle = feedTalk.title;
			mContent = feedTalk.content;
			break;
			
		case SHARE_BLOG: // 转发日志
			this.feedType = Feed2TalkType.SHARE_BLOG;
			shared = true;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_blogshare, feedTalk.userName);
			mTitle = feedTalk.title;
			mContent = feedTalk.content;
			break;
			
		case PHOTO: //独创图片
			this.feedType = Feed2TalkType.PHOTO;
			shared = false;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_photo, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			break;
			
		case SHARE_PHOTO: // 转发图片
			this.feedType = Feed2TalkType.SHARE_PHOTO;
			shared = true;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_photoshare, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			break;
			
		case ALBUM: // 独创相册
			this.feedType = Feed2TalkType.ALBUM;
			shared = false;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_album, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mTitle = feedTalk.title;
			mContent = feedTalk.content;
			break;
			
		case SHARE_ALBUM: // 转发相册
			this.feedType = Feed2TalkType.SHARE_ALBUM;
			shared = true;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_albumshare, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mTitle = feedTalk.title;
			mContent = feedTalk.content;
			break;
		
		// LIVE leaves shared unchanged, and since applyTalk runs once from the constructor it
		// stays false.
		case LIVE: // 分享活动
			this.feedType = Feed2TalkType.LIVE;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_live, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mContent = feedTalk.content;
			break;
			
		case SHARE_LIVE: // 转发活动
			this.feedType = Feed2TalkType.SHARE_LIVE;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_liveshare, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mContent = feedTalk.content;
			shared = true;
			break;

		// VIDEO is always marked shared. Only newsFeedSubType "100001" chooses the video_share
		// string, and any other subtype, including null, chooses video_upload.
		case VIDEO: // 视频
			this.feedType = Feed2TalkType.VIDEO;
			shared = true;
			displayText =
	                    "100001".equals(feedTalk.newsFeedSubType) ? RenrenApplication
	                            .getContext().getString(
	                                    R.string.chat_feed_msg_video_share,
	                                    feedTalk.userName)
	                            : RenrenApplication
	                                    .getContext()
	                                    .getString(
	                                            R.string.chat_feed_msg_video_upload,
	                                            feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mContent = feedTalk.content;
			break;
			
		case LINK: // 分享链接
			this.feedType = Feed2TalkType.LINK;
			shared = true;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_link, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mContent = feedTalk.content;
			break;
			
		case SHORT_VIDEO: // 短视频
			this.feedType = Feed2TalkType.SHORT_VIDEO;
			shared = false;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_video, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mContent = feedTalk.content;
			break;
			
		case NAME_CARD: // 名片
			this.feedType = Feed2TalkType.NAME_CARD;
			shared = true;
			displayText = RenrenApplication.getContext().getString(R.string.chat_feed_msg_namecardshare, feedTalk.userName);
			picUrl = feedTalk.photoUrl;
			mContent = feedTalk.content;
			// cardName takes nameCardGender and cardExtra takes nameCardDescription; only
			// NAME_CARD sets either.
			cardName = feedTalk.nameCardGender;
			cardExtra = feedTalk.nameCardDescription;
			break;
			
			// Unlisted feed types keep feedType OTHER, shared false and empty strings.
			default:
				break;
		}
	}
	
	
	/**
	 * 是否属于转发
	 * @return
	 */
	public final boolean isShared() {
		return shared;
	}
	
	
	/**
	 * 获取分享Dialog上文字信息
	 * @return
	 */
	public final String getDisplayText(){
		return displayText;
	}
	
	
	/**
	 * 获取需要分享的类型
	 * @return
	 */
	public final Feed2TalkType getFeedType(){
		return feedType;
	}

	/**
	 * Empty unless the feed was a NAME_CARD.
	 */
	public final String getCardName(){
		return cardName;
	}
	
	public final String getCardExtra(){
		return cardExtra;
	}
	
	/**
	 * Empty for PHOTO and SHARE_PHOTO, and for every feed the constructor did not read.
	 */
	public final String getContent(){
		return mContent;
	}
	
	/**
	 * Empty for STATUS, BLOG and SHARE_BLOG.
	 */
	public final String getPicUrl(){
		return picUrl;
	}
	
	/**
	 * Set only by the blog and album cases.
	 */
	public final String getTitle(){
		return mTitle;
	}
	
}
