/*
 * Maps chat messages to rows of the history table and back, with one row for each displayable
 * rich-body element. fromMessageList calls fromMessage to build a template that carries source,
 * direction, peer, contact and room. It then duplicates that template for each rich-body child,
 * adds message keys with applyMessage and the child's content with parseRichNode, and falls back
 * to an unknown-message INFO row when parsing fails. toMessage rebuilds an outgoing XMPP message
 * from the stored type and data columns. The save hooks resolve keys and related rows before
 * writing and update other rows and the session afterwards, while loadNodeFromField and
 * saveNodeToField move typed node objects between their public fields and xmlNode through the
 * static fieldByNodeClass map that onCreate fills.
 */
package com.meltavex.mobile.android.network.talk.db.module;

import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mobile.android.network.talk.R;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.IObtainHistory;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.actions.action.message.BaseSendAction;
import com.meltavex.mobile.android.network.talk.actions.action.message.IGetLocalMsgInfo;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.orm.ChatAtType;
import com.meltavex.mobile.android.network.talk.db.orm.Feed2TalkType;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Column;
import com.meltavex.mobile.android.network.talk.db.orm.annotation.Table;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.db.orm.query.Set;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.db.orm.util.ReflectionUtils;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Address;
import com.meltavex.mobile.android.network.talk.xmpp.node.Album;
import com.meltavex.mobile.android.network.talk.xmpp.node.AppMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.Body;
import com.meltavex.mobile.android.network.talk.xmpp.node.BusinessCard;
import com.meltavex.mobile.android.network.talk.xmpp.node.FeedTalk;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeed;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupFeedComment;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupInfo;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;
import com.meltavex.mobile.android.network.talk.xmpp.node.Id;
import com.meltavex.mobile.android.network.talk.xmpp.node.Img;
import com.meltavex.mobile.android.network.talk.xmpp.node.LbsActivity;
import com.meltavex.mobile.android.network.talk.xmpp.node.LiveGiftMsg;
import com.meltavex.mobile.android.network.talk.xmpp.node.Location;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photo;
import com.meltavex.mobile.android.network.talk.xmpp.node.Photos;
import com.meltavex.mobile.android.network.talk.xmpp.node.Poi;
import com.meltavex.mobile.android.network.talk.xmpp.node.Privategift;
import com.meltavex.mobile.android.network.talk.xmpp.node.RichBody;
import com.meltavex.mobile.android.network.talk.xmpp.node.Subject;
import com.meltavex.mobile.android.network.talk.xmpp.node.Time;
import com.meltavex.mobile.android.network.talk.xmpp.node.Video;
import com.meltavex.mobile.android.network.talk.xmpp.node.Voice;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Persisted in the history table. needInsert treats local_id, direction and location together as
 * the identity of a row, which lets one server message produce several rows that differ only by
 * location.
 */
@Table("history")
public final class MessageHistory extends Model implements IObtainHistory {

	/**
	 * Markers written into data3 of SECRET_IMAGE rows. DESTROY is set once a READ_SECRET row with
	 * the same data1 secret URL exists, and CAPTURE once a CAPTURE_SREEN_SECRET row does. Both
	 * onBeginSave and onAfterSave set them, so the marker lands whichever row is saved first.
	 */
	private static String CAPTURE = "capture";
	private static String DESTROY = "destory";

	/**
	 * Values of data1 for AUDIO and MUSIC_AUDIO rows. parseRichNode and onBeginSave write the
	 * played value, and markVoicePlayed switches between the two.
	 */
	private static String VOICE_PLAYED = "voice_played";
	private static String VOICE_UNPLAYED = "voice_unplayed";

	private static String READ = "read";
	private static String UNREAD = "unread";

	private static String CAN_OPEN = "canopen";
	private static String OPENED = "opened";
	private static String OVERDUE = "overdue";
	private static String INVALID = "invalid";

	private static int PRIORITY_HIGH = 2;
	private static int PRIORITY_LOW = 1;

	private static int trafficKb;

	/**
	 * Builds an unsaved text record that appears to have been received from the given contact and
	 * already delivered. Both keys are zero, toId is the contact's userId, and the contact must be
	 * non-null because its fields are read directly.
	 */
	public static MessageHistory createSingleTextHistory(Contact contact, String text) {
		MessageHistory history = new MessageHistory();
		history.source = MessageSource.SINGLE;
		history.direction = MessageDirection.RECV_FROM_SERVER;
		history.toId = contact.userId;
		history.contact = contact;
		history.fromName = contact.userName;
		history.lastMsgKey = 0L;
		history.msgKey = 0L;

		history.type = MessageType.TEXT;
		history.data0 = text;
		history.status = MessageStatus.SEND_SUCCESS;
		return history;
	}

	/**
	 * Copies message-level data onto a record made by duplicate, using h as the template. The
	 * nanoTime localId set by duplicate is kept when the rich body carries no localId. Otherwise
	 * the incoming localId is used, so an echoed copy of a sent message gets the same local_id as
	 * the stored original.
	 */
	private void applyMessage(Message message, MessageHistory h) {
		if (message.richBody != null) {
			localId = message.richBody.localId == null ? localId : message.richBody.localId;
		}
		// Reset to the first position here. fromMessageList then overwrites it with each child's
		// index when the message has rich children.
		location = 0;
		// Both keys must be numeric text. A null or non-numeric value makes Long.parseLong throw
		// NumberFormatException, and the record list is not built.
		lastMsgKey = Long.parseLong(message.lastMsgKey);
		msgKey = Long.parseLong(message.msgKey);

		if (source == MessageSource.GROUP) {
			// Replaces the Room copy made by duplicate with the template's own Room instance, so
			// every record produced from one group message refers to the same object.
			room = h.room;
			// The wire value "1" maps to AT_PART and "2" maps to AT_ALL. Any other value leaves
			// atType as it was, while atIds is copied whenever a rich body exists.
			if (message.richBody != null && !TextUtils.isEmpty(message.richBody.atType)) {
				if (message.richBody.atType.equals("1")) {
					atType = ChatAtType.AT_PART;
				} else if (message.richBody.atType.equals("2")) {
					atType = ChatAtType.AT_ALL;
				}
			}
			if (message.richBody != null) {
				atIds = message.richBody.atIds;
			}
		}

	}

	/**
	 * Chooses the record type from the node name together with the rich body's type attribute, so
	 * message.richBody must be non-null. A true result means the record holds the content. A false
	 * result makes fromMessageList replace the record with an unknown-message INFO row, which also
	 * happens for branches that set a type and then reject an unsupported subtype. Example: an img
	 * node under type "dialog" with width "640" and height "480" becomes IMAGE with imgWidth 640
	 * and imgHeight 480.
	 */
	public static boolean parseRichNode(MessageHistory history, XMPPNode node, Message message) {
		String nodeName = node.getNodeName();
		String nodeAttribute = message.richBody.type;
		if ("font".equals(nodeName) && "dialog".equals(nodeAttribute)) {
			history.type = MessageType.TEXT;
			history.data0 = node.getValue();
			return true;
		} else if ("voice".equals(nodeName) && "dialog".equals(nodeAttribute)) {
			history.type = MessageType.AUDIO;
			history.data0 = ((Voice) node).src;
			// The isEmpty check is needed because TextUtils.isDigitsOnly returns true for an empty
			// string. Example: "12" gives 12 and "1.5" gives 0. A digit string beyond int range
			// still throws NumberFormatException from Integer.parseInt.
			if (!TextUtils.isEmpty(((Voice) node).playTime) && TextUtils.isDigitsOnly(((Voice) node).playTime)) {
				history.playTime = Integer.parseInt(((Voice) node).playTime);
			} else {
				history.playTime = 0;
			}
			// Received dialog voice is stored as already played.
			history.data1 = VOICE_PLAYED;
			history.data3 = ((Voice) node).mg3Src;
			return true;
		} else if ("img".equals(nodeName) && "dialog".equals(nodeAttribute)) {
			history.type = MessageType.IMAGE;
			history.data0 = ((Img) node).url;
			history.data1 = ((Img) node).thumbUrl;
			// Width and height are kept only when both are non-empty digit strings. If either one
			// fails the check, both are set to 0 and not just the bad one.
			if ((!TextUtils.isEmpty(((Img) node).width)) && (!TextUtils.isEmpty(((Img)node).height)) && (TextUtils.isDigitsOnly(((Img) node).width))
					&& (TextUtils.isDigitsOnly(((Img) node).height)) ) {
				history.imgWidth = Integer.parseInt(((Img) node).width);
				history.imgHeight = Integer.parseInt(((Img) node).height);
			} else {
				history.imgHeight = 0;
				history.imgWidth = 0;
			}
			history.data6 = ((Img) node).extra;
			return true;
		} else if ("img".equals(nodeName) && "readsecret".equals(nodeAttribute)) {
			history.type = MessageType.READ_SECRET;
			history.data0 = "";
			history.data1 = ((Img) node).secretUrl;
			return true;
		}
		else if ("img".equals(nodeName) && "capturesreensecret".equals(nodeAttribute)) {
			history.type = MessageType.CAPTURE_SREEN_SECRET;
			// Keeps the node's msgKey text in data0, and toMessage sends it back as img.msgKey for
			// both marker types.
			history.data0 = ((Img) node).msgKey;
			history.data1 = ((Img) node).secretUrl;
			return true;
		} else if ("img".equals(nodeName) && "secret".equals(nodeAttribute)) {
			history.type = MessageType.SECRET_IMAGE;
			history.data0 = "";
			history.data1 = ((Img) node).secretUrl;
			return true;
		} else if ("secret_gift".equals(nodeName)) {

			Privategift gift = (Privategift) node;
			if (gift != null) {
				history.recordId = (((Privategift) node).recordId);
				history.secretGiftState = (((Privategift) node).status);
				history.secretGiftPostscript = (((Privategift) node).postscript);
				history.secretGiftImg = (((Privategift) node).picUrl);
				history.secretGiftActUrl = (((Privategift) node).actUrl);
				history.secretFromId = (gift.recordFromId);
				history.secretToId = (gift.recordToId);
				history.secretGiftActUrlIos = (gift.activityUrl);
				history.secretGiftName = (gift.giftName);
				history.secretGiftLevel = (gift.level);
				// data0 shows the sender's name and data1 holds the gift content, which toMessage
				// sends back only for OPEN_SECRET_GIFT.
				history.data0 = (history.fromName);
				history.data1 = (gift.content);
			}
			if ("secret_gift".equals(nodeAttribute)) {
				history.type = MessageType.SECRET_GIFT;
			} else if ("open_secret_gift".equals(nodeAttribute)) {
				// An opening forces state "2". onAfterSave writes the same value into every
				// SECRET_GIFT row of this conversation with the same recordId.
				history.secretGiftState = "2";
				history.type = MessageType.OPEN_SECRET_GIFT;
			} else if ("secret_gift_reset".equals(nodeAttribute)) {
				history.type = MessageType.SECRET_GIFT_RESET;
			}
			return true;

		} else if ("emotion".equals(nodeName) && "bigemj".equals(nodeAttribute)) {
			history.type = MessageType.BIG_EMJ;
			history.data0 = node.getValue();
			return true;
		} else if ("poi".equals(nodeName) && "location".equals(nodeAttribute)) {
			history.type = MessageType.POI;
			history.data0 = ((Poi) node).longitude;
			history.data1 = ((Poi) node).latitude;
			history.data2 = ((Poi) node).address;
			history.data3 = ((Poi) node).mapUrl;
			return true;
		} else if ("businesscard".equals(nodeName)
				&& "icard".equals(nodeAttribute)) {
			history.type = MessageType.BUSINESS_CARD;
			// Node-backed types keep their node class name in data0, the same value
			// loadNodeFromField writes. They store the node itself both in xmlNode and in the
			// typed public field.
			history.data0 = BusinessCard.class.getName();
			history.xmlNode = node;
			history.businessCard = (BusinessCard) node;
			return true;
		} else if ("groupinfo".equals(nodeName)
				&& "invitetogroup".equals(nodeAttribute)) {
			history.type = MessageType.LBS_GROUP_INVITE;
			GroupInfo gInfo = (GroupInfo) node;
			history.data0 = gInfo.groupId;
			history.data1 = gInfo.groupName;
			history.data2 = gInfo.groupUrl;
			history.data3 = gInfo.groupDescription;
			history.data4 = gInfo.groupHeadUrl;
			history.data5 = gInfo.groupExtra;
			return true;
		} else if ("activity".equals(nodeName)
				&& "createactivity".equals(nodeAttribute)) {
			history.type = MessageType.LBS_GROUP_CREATE_ACTIVITY;
			LbsActivity ac = (LbsActivity)node;
			// The id, subject and time children must be present, because their values are read
			// without null checks. The location is optional and its address goes to data5.
			history.data0 = ac.id.getValue();
			history.data1 = ac.subject.getValue();
			history.data2 = ac.time.getValue();
			if (ac.location != null) {
				history.data5 = ac.location.address.getValue();
			}
			return true;
		} else if ("activity".equals(nodeName)
				&& "cancelactivity".equals(nodeAttribute)) {
			history.type = MessageType.LBS_GROUP_CANCEL_ACTIVITY;
			LbsActivity ac = (LbsActivity)node;
			history.data0 = ac.id.getValue();
			history.data1 = ac.subject.getValue();
			history.data2 = ac.time.getValue();
			if (ac.location != null) {
				history.data5 = ac.location.address.getValue();
			}
			return true;
		} else if ("album".equals(nodeName)
				&& "uploadphotos".equals(nodeAttribute)) {
			Album album = (Album)node;
			history.type = MessageType.LBS_GROUP_UPLOAD_PHOTOS;
			history.data0 = album.id;
			history.data1 = album.title;
			// When photos exist, data2 holds the count and data3 to data5 hold the ids and image
			// URLs as serialized lists, which toMessage reads back with stringToList. Example: two
			// photos give data2 "2". With no photos these columns keep their earlier values and
			// the branch still succeeds.
			if (album.photos != null && album.photos.photos != null)
			{
				history.data2 = String.valueOf(album.photos.photos.size());
				ArrayList<String> ids = new ArrayList<String>();
				ArrayList<String> headImgs = new ArrayList<String>();
				ArrayList<String> mainImgs = new ArrayList<String>();
				for (int i = 0; i < album.photos.photos.size(); i++) {
					Photo p = album.photos.photos.get(i);
					ids.add(p.id);
					headImgs.add(p.headImgUrl);
					mainImgs.add(p.mainImgUrl);
				}
				history.data3 = ReflectionUtils.listToString(ids);
				history.data4 = ReflectionUtils.listToString(headImgs);
				history.data5 = ReflectionUtils.listToString(mainImgs);
			}
			return true;
		} else if ("feed_to_talk".equals(nodeName)
				&& "feed_to_talk".equals(nodeAttribute)) {
			history.type = MessageType.FEED_TO_TALK;
			history.feedTalk = (FeedTalk) node;
			// The feed type must be numeric text. The listed kinds are accepted, and any other
			// kind makes the caller turn the record into an unknown-message INFO row.
			Feed2TalkType talkType = Feed2TalkType.getFeed2TalkType(Integer
					.parseInt(history.feedTalk.type));
			switch (talkType) {
			case STATUS:
			case BLOG:
			case SHARE_BLOG:
			case PHOTO:
			case SHARE_PHOTO:
			case ALBUM:
			case SHARE_ALBUM:
			case LIVE:
			case SHARE_LIVE:
			case VIDEO:
			case LINK:
			case NAME_CARD:
			case SHORT_VIDEO:
				return true;
			default:
				return false;
			}
		} else if ("appmsg".equals(nodeName)
				&& "appmsg".equals(nodeAttribute)) {
			history.type = MessageType.APPMSG;
			history.data0 = AppMsg.class.getName();
			history.xmlNode = node;
			history.appMsg = (AppMsg) node;

			// currently we only support version 1.0
			if (!"1.0"
					.equals(history.appMsg.version)) {
				return false;
			}

			// The number extracted from the type node must parse to a value from 1 through 11. An
			// empty extraction is rejected before parseInt is reached.
			String typeCode = Utils.extractNumber(Utils.getNodeValue(history.appMsg.type));
			if (TextUtils.isEmpty(typeCode)) {
				return false;
			}

			switch (Integer.parseInt(typeCode)) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
				return true;
			default:
				return false;
			}
		} else if ("group_feed".equals(nodeName)
				&& "group_feed".equals(nodeAttribute)) {
			history.type = MessageType.GROUP_FEED;
			history.data0 = GroupFeed.class.getName();
			history.xmlNode = node;
			history.groupFeed = (GroupFeed) node;
			// Only feed types 1620, 1621 and 1622 are kept. A non-numeric feedType throws
			// NumberFormatException.
			switch (Integer.parseInt(history.groupFeed.feedType)) {
			case 1620:
			case 1621:
			case 1622:
				return true;
			default:
				return false;
			}
		} else if ("group_feed_comment".equals(nodeName)
				&& "group_feed_comment".equals(nodeAttribute)) {
			history.type = MessageType.GROUP_FEED_COMMENT;
			history.data0 = GroupFeedComment.class.getName();
			history.xmlNode = node;
			history.groupFeedComment = (GroupFeedComment) node;
			switch (Integer.parseInt(history.groupFeedComment.feedType)) {
			case 1620:
			case 1621:
			case 1622:
				return true;
			default:
				return false;
			}
		} else if ("video".equals(nodeName) && "video".equals(nodeAttribute)) {
			history.type = MessageType.VIDEO;
			history.data0 = ((Video) node).videoUrl;
			history.data1 = ((Video) node).thumbnail;
			history.data2 = ((Video) node).size;
			if (!TextUtils.isEmpty(((Video) node).playTime) && TextUtils.isDigitsOnly(((Video) node).playTime)) {
				history.playTime = Integer.parseInt(((Video) node).playTime);
			} else {
				history.playTime = 0;
			}
			return true;
		} else if ("voice".equals(nodeName) && "audio".equals(nodeAttribute)) {
			history.type = MessageType.MUSIC_AUDIO;
			history.data0 = ((Voice) node).src;
			if (!TextUtils.isEmpty(((Voice) node).playTime) && TextUtils.isDigitsOnly(((Voice) node).playTime)) {
				history.playTime = Integer.parseInt(((Voice) node).playTime);
			} else {
				history.playTime = 0;
			}
			history.data1 = VOICE_PLAYED;
			history.data3 = ((Voice) node).mg3Src;
			history.data4 = ((Voice) node).fileType;
			history.data5 = ((Voice) node).fileSize;
			return true;
		} else if ("group_vote".equals(nodeName)
				&& "group_vote".equals(nodeAttribute)) {
			history.type = MessageType.GROUP_VOTE;
			history.data0 = GroupVote.class.getName();
			history.xmlNode = node;
			history.groupVote = (GroupVote) node;
			return true;
		} else if ("gift".equals(nodeName)
				&& "giftmsg".equals(nodeAttribute)) {
			history.type = MessageType.LIVE_GIFT_MSG;
			history.xmlNode = node;
			history.liveGiftMsg = (LiveGiftMsg) node;
			// The gift id and name are also copied into plain columns, while the full node stays
			// in liveGiftMsg and xmlNode.
			history.data0 = history.liveGiftMsg.giftId;
			history.data1 = history.liveGiftMsg.giftName;
			return true;
		}

		// Reached when no node-name and attribute pair matched. The whole message is kept as
		// xmlNode, so its raw content is still stored with the unknown-message row the caller
		// creates.
		history.xmlNode = message;
		return false;
	}

    /**
     * Selects fields that hold a rich node outside the column mapping. onCreate calls this only on
     * public fields, so the private xmlNode column is never picked.
     */
    private static boolean isNodeField(Field field) {
        return (field.getAnnotation(Column.class) == null) && ReflectionUtils.isSubclassOf(field.getType(), XMPPNode.class);
    }

	/**
	 * The secret gift fields are filled by parseRichNode from a gift node and copied back into a
	 * gift node by toMessage.
	 */
	@Column("recordId")
	public String recordId;

	/**
	 * The literal column name is repeated in the raw updates in onAfterSave, so renaming it here
	 * also requires changing those strings.
	 */
	@Column("secret_gift_stute")
	public String secretGiftState;

	@Column("secret_gift_postscript")
	public String secretGiftPostscript;

	@Column("secret_gift_img")
	public String secretGiftImg;

	@Column("secret_gift_acturl")
	public String secretGiftActUrl;

	@Column("secret_gift_acturl_ios")
	public String secretGiftActUrlIos;

	@Column("secret_gift_name")
	public String secretGiftName;

	@Column("secret_gift_level")
	public String secretGiftLevel;

	@Column("secret_fromId")
	public String secretFromId;

	@Column("secret_toId")
	public String secretToId;
    @Column("secretServiceState")
    public int secretServiceState = 0;

	@Column("deleted")
	private boolean deleted;

	@Column("removed")
	private boolean removed;

	/**
	 * 是哪个好友发的消息？单聊时as,表示聊天对象；群聊为发言人。
	 */
	@Column("contact")
	public Contact contact;

	/**
	 * 如果是单聊，表示聊天对象（引用Contact主键值）；如果是群，表示群信息（应用Room主键）
	 */
	@Column(value = "to_id", notNull = true)
	public String toId;

	/**
	 * 消息通道
	 */
	@Column(value = "msg_source", notNull = true)
	public MessageSource source;

	/**
	 * 如果是群消息，标记群
	 */
	@Column("room")
	public Room room;

	/**
	 * 我的消息？好友的消息？
	 */
	@Column(value = "direction", notNull = true)
	public MessageDirection direction;

	/**
	 * 当前消息的状态
	 */
	@Column("status")
	public MessageStatus status;

	/**
	 * 时间戳
	 */
	@Column(value = "time_stamp", notNull = true)
	public long timeStamp = System.currentTimeMillis();

	/**
	 * 用来唯一确定客户端上的消息的key
	 */
	@Column("local_id")
	public String localId = String.valueOf(System.nanoTime());

	/**
	 * 消息在本地历史中的位置 （与同一条服务端消息id关联）
	 */
	@Column("location")
	private int location = 0;

	/**
	 * Sender display name taken from message.fname. Secret gift rows also copy it into data0.
	 */
	@Column("fname")
	public String fromName;

	/**
	 * 音频、视频消息的时长 默认为0
	 */
	@Column("playtime")
	public Integer playTime = 0;

	/**
	 * 服务端给出的id
	 */
	@Column("msg_key")
	public long msgKey = -1;

	/**
	 * Received rows take this from the message. Outgoing SEND_ING and SEND_FAILED rows set it
	 * equal to msgKey in onBeginSave.
	 */
	@Column("last_msg_key")
	public long lastMsgKey = 0L;

	/**
	 * 消息类型
	 */
	@Column(value = "type", notNull = true)
	public MessageType type;

	/**
	 * 消息字段
	 */
	@Column(value = "data0", notNull = true)
	public String data0;
	/**
	 * The meaning of data1 to data6 depends on type. For IMAGE they hold the thumbnail URL and
	 * extra in data6, for POI they hold latitude, address and map URL, and for AUDIO data1 holds
	 * the played marker and data3 the alternate source.
	 */
	@Column("data1")
	public String data1;
	@Column("data2")
	public String data2;
	@Column("data3")
	public String data3;
	@Column("data4")
	public String data4;
	@Column("data5")
	public String data5;
	@Column("data6")
	public String data6;

	/**
	 * Image dimensions in pixels as parsed by parseRichNode. The value is 0 when the node gave no
	 * usable number.
	 */
	@Column("num0")
	public int imgWidth;
	@Column("num1")
	public int imgHeight;

	/**
	 * Stored only for group rows by applyMessage. toMessage sends it on text-style messages, and
	 * atIds only when the value is AT_PART.
	 */
	@Column("at_type")
	public ChatAtType atType;
	@Column("at_ids")
	public String atIds;

	/**
	 * Returns the sender first and the receiver second. Example: with user 100 and toId "200", a
	 * sent row gives (100, 200), and a row with any other direction gives (200, 100).
	 */
	public Pair<Long, Long> getUserAndPeerPair() {
		long userId = TalkManager.INSTANCE.getUserId();
		long peerId = Long.parseLong(toId);
		switch (direction) {
		case SEND_TO_SERVER:
			return Pair.create(userId, peerId);
		default:
			return Pair.create(peerId, userId);
		}
	}

	public Message toMessage() {
		return toMessage(false);
	}

	/**
	 * 把本条历史记录还原为一条XMPP消息
	 */
	public Message toMessage(boolean withFlag) {
		Message message = new Message();
		// Group messages go from the room address with the user id as resource, so room must be
		// loaded. Example: single chat with user 100 and toId "200" goes from "100@" plus
		// USER_HOST to "200@" plus USER_HOST with type "chat".
		switch (source) {
		case GROUP:
			message.from = String.format("%s@%s/%d", room.roomId, TalkNamespace.MUC_HOST,
					Long.valueOf(TalkManager.INSTANCE.getUserId()));
			message.to = String.format("%s@%s", room.roomId, TalkNamespace.MUC_HOST);
			message.type = "muc";
			message.fname = fromName;
			break;
		default:
			message.from = String.format("%d@%s", Long.valueOf(TalkManager.INSTANCE.getUserId()), TalkNamespace.USER_HOST);
			message.to = String.format("%s@%s", toId, TalkNamespace.USER_HOST);
			message.type = "chat";
			message.fname = fromName;
			// 公众号的接收方类型为1000
			message.toUserType = PublicAccount.publicAccountIds.contains(toId) ? "1000" : "1";
			break;
		}
		if (withFlag) {
			message.flag = "1";
		}
		message.richBody = new RichBody();
		// Sending the localId lets applyMessage restore the same local_id when this message comes
		// back, so needInsert can match it to the stored row.
		message.richBody.localId = localId;
		switch (type) {
		case AUDIO: {
			Voice voice = new Voice();
			voice.src = data0;
			voice.playTime = String.valueOf(playTime);
			voice.mg3Src = data3;
			message.richBody.voices.add(voice);
			break;
		}
		case MUSIC_AUDIO: {
			Voice voice = new Voice();
			voice.src = data0;
			voice.playTime = String.valueOf(playTime);
			voice.mg3Src = data3;
			voice.fileType = data4;
			voice.fileSize = data5;
			message.richBody.voices.add(voice);
			break;
		}
		case IMAGE: {
			Img img = new Img();
			img.url = data0;
			img.thumbUrl = data1;
			img.width = String.valueOf(imgWidth);
			img.height = String.valueOf(imgHeight);
			// A missing or empty extra is sent as "0".
			img.extra = data6 != null && !data6.equals("") ? data6 : "0";
			message.richBody.imgs.add(img);
			break;
		}
		case SECRET_IMAGE: {
			Img img = new Img();
			img.secretUrl = data1;
			message.richBody.imgs.add(img);
			break;
		}
		case READ_SECRET:
		case CAPTURE_SREEN_SECRET: {
			Img img = new Img();
			img.secretUrl = data1;
			img.msgKey = data0;
			message.richBody.imgs.add(img);
			break;
		}
		// Plain and reset gifts are sent without content, while OPEN_SECRET_GIFT below also sends
		// data1 as the content.
		case SECRET_GIFT:
		case SECRET_GIFT_RESET: {
			Privategift gift = new Privategift();
			gift.recordId = recordId;
			gift.postscript = secretGiftPostscript;
			gift.status = secretGiftState;
			gift.level = secretGiftLevel;
			gift.picUrl = secretGiftImg;
			gift.actUrl = secretGiftActUrl;
			gift.activityUrl = secretGiftActUrlIos;
			gift.giftName = secretGiftName;
			gift.recordFromId = secretFromId;
			gift.recordToId = secretToId;
			message.richBody.secretGift = gift;
			break;
		}
		case OPEN_SECRET_GIFT: {
			Privategift gift = new Privategift();
			gift.recordId = recordId;
			gift.postscript = secretGiftPostscript;
			gift.status = secretGiftState;
			gift.level = secretGiftLevel;
			gift.picUrl = secretGiftImg;
			gift.actUrl = secretGiftActUrl;
			gift.giftName = secretGiftName;
			gift.activityUrl = secretGiftActUrlIos;
			gift.recordFromId = secretFromId;
			gift.recordToId = secretToId;
			gift.content = data1;
			message.richBody.secretGift = gift;
			break;
		}
		case BIG_EMJ: {
			XMPPNode node = new XMPPNode("emotion");
			node.setValue(data0);
			message.richBody.emotions.add(node);
			break;
		}
		case LBS_GROUP_INVITE: {
			GroupInfo info = new GroupInfo();
			info.groupId = data0;
			info.groupName = data1;
			info.groupUrl = data2;
			info.groupDescription = data3;
			info.groupHeadUrl = data4;
			info.groupExtra = data5;
			message.richBody.groupInfos.add(info);
			break;
		}
		case LBS_GROUP_CREATE_ACTIVITY:
		case LBS_GROUP_CANCEL_ACTIVITY: {
			LbsActivity activity = new LbsActivity();
			Id id = new Id();
			id.setValue(data0);
			Subject subject = new Subject();
			subject.setValue(data1);
			Time time = new Time();
			time.setValue(data2);
			// A location with an address node is always attached, even when data5 is null.
			Location activityLocation = new Location();
			Address address = new Address();
			address.setValue(data5);
			activityLocation.address = address;
			activity.id = id;
			activity.subject = subject;
			activity.time = time;
			activity.location = activityLocation;
			message.richBody.activities.add(activity);
			break;
		}
		case LBS_GROUP_UPLOAD_PHOTOS: {
			Album album = new Album();
			album.id = data0;
			album.title = data1;
			Photos photos = new Photos();
			ArrayList<String> ids = ReflectionUtils.stringToList(data3);
			ArrayList<String> headImgs = ReflectionUtils.stringToList(data4);
			ArrayList<String> mainImgs = ReflectionUtils.stringToList(data5);
			// Stops at the shortest of the three lists. Example: three ids but only two head URLs
			// produce two photos.
			for (int i = 0; i < ids.size() && i < headImgs.size() && i < mainImgs.size(); i++) {
				Photo photo = new Photo();
				photo.id = ids.get(i);
				photo.headImgUrl = headImgs.get(i);
				photo.mainImgUrl = mainImgs.get(i);
				photos.photos.add(photo);
			}
			album.photos = photos;
			message.richBody.albums.add(album);
			break;
		}
		// The node-backed types send the object held in their public field. That field is null
		// unless parseRichNode set it, saveNodeToField restored it from xmlNode, or onQueryFinish
		// rebuilt it.
		case FEED_TO_TALK:
			message.richBody.feedToTalk = feedTalk;
			break;
		case POI: {
			Poi poi = new Poi();
			poi.longitude = data0;
			poi.latitude = data1;
			poi.address = data2;
			poi.mapUrl = data3;
			message.richBody.pois.add(poi);
			break;
		}
		case BUSINESS_CARD:
			message.richBody.businessCards.add(businessCard);
			break;
		case APPMSG:
			message.richBody.appMsg = appMsg;
			break;
		case GROUP_FEED:
			message.richBody.groupFeed = groupFeed;
			break;
		case GROUP_VOTE:
			message.richBody.groupVote = groupVote;
			break;
		case GROUP_FEED_COMMENT:
			message.richBody.groupFeedComment = groupFeedComment;
			break;
		case VIDEO: {
			Video video = new Video();
			video.videoUrl = data0;
			video.thumbnail = data1;
			video.size = data2;
			video.playTime = String.valueOf(playTime);
			message.richBody.video = video;
			break;
		}
		case LIVE_GIFT_MSG:
			message.richBody.liveGiftMsg = liveGiftMsg;
			break;
		// Every other type, including TEXT and INFO, is sent as a single font node carrying data0.
		default: {
			XMPPNode node = new XMPPNode("font");
			node.setValue(data0);
			if (atType == ChatAtType.AT_PART) {
				message.richBody.atType = "1";
				message.richBody.atIds = atIds;
			} else if (atType == ChatAtType.AT_ALL) {
				message.richBody.atType = "2";
			}
			message.richBody.fonts.add(node);
			break;
		}
		}
		// Sets the attribute that parseRichNode matches on, so a round trip through
		// fromMessageList selects the same branch.
		message.richBody.type = type.getRichbodyType();
		return message;
	}


    /**
     * Runs after a row is loaded. It first restores the typed node field from xmlNode. A
     * BUSINESS_CARD or FEED_TO_TALK row that still has no node is rebuilt from its data columns
     * and saved. Every other row returns without saving.
     */
    @Override
    public void onQueryFinish() {
        super.onQueryFinish();

        saveNodeToField();

        if (type == MessageType.BUSINESS_CARD && businessCard == null) {
        	businessCard = new BusinessCard();
        	// Reads the card fields from data0 to data5 in this fixed order.
        	businessCard.username = data0;
        	businessCard.description = data1;
        	businessCard.headUrl = data2;
        	businessCard.uid = data3;
        	businessCard.type = data4;
        	businessCard.extra = data5;
        } else {
            if (type != MessageType.FEED_TO_TALK) {
                return;
            }
            if (feedTalk != null) {
                return;
            }
		// data0 must hold four parts separated by '|' and data6 three. Fewer parts throw
		// ArrayIndexOutOfBoundsException, and a non-numeric first part throws
		// NumberFormatException. Example: data0 "1|55|7|9" gives feedId "55", userId "7" and
		// sourceId "9".
		String[] splits = data0.split("\\|");
		/**
		 * 0 feed type 1 feed id 2 main src id 3 source id
		 */
		Feed2TalkType talkType = Feed2TalkType
				.getFeed2TalkType(Integer.parseInt(splits[0]));
		feedTalk = new FeedTalk();
		feedTalk.type = splits[0];
		feedTalk.feedId = splits[1];
		feedTalk.userId = splits[2];
		feedTalk.sourceId = splits[3];
		feedTalk.userName = data1;
		splits = data6.split("\\|");
		feedTalk.senderId = splits[0];
		feedTalk.senderName = splits[1];
		feedTalk.senderHead = splits[2];
		// STATUS takes its shared flag from data3. The other kinds fix it to "0" for own content
		// or "1" for shared content, and the meaning of data2 to data5 changes with the kind.
		switch (talkType) {
		case STATUS:
			feedTalk.content = data2;
			feedTalk.sharedFlag = data3;
			break;
		case BLOG:
			feedTalk.title = data2;
			feedTalk.content = data3;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_BLOG:
			feedTalk.title = data2;
			feedTalk.content = data3;
			feedTalk.sharedFlag = "1";
			break;
		case PHOTO:
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_PHOTO:
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "1";
			break;
		case ALBUM:
			feedTalk.title = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.content = data5;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_ALBUM:
			feedTalk.title = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.content = data5;
			feedTalk.sharedFlag = "1";
			break;
		case LIVE:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_LIVE:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "1";
			break;
		case VIDEO:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.videoUrl = data4;
			feedTalk.sharedFlag = "1";
			break;
		case LINK:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.linkUrl = data4;
			feedTalk.coverUrl = data5;
			feedTalk.sharedFlag = "1";
			break;
		case NAME_CARD:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.linkUrl = data4;
			feedTalk.coverUrl = data5;
			feedTalk.sharedFlag = "1";
			break;
		default:
			break;
		}
        }

		// Saving runs the save hooks, where loadNodeFromField can copy the rebuilt node into
		// xmlNode for types whose getNodeClass is non-null.
		save();
	}

    /**
     * Persisted node. It holds the typed rich node for node-backed types and the whole Message for
     * rows that fell back to unknown content.
     */
    @Column(value = "xml")
    private XMPPNode xmlNode;
    /**
     * Working copies of the rich node, which are not columns. parseRichNode, saveNodeToField or
     * onQueryFinish fill them, and isNodeField finds them by reflection.
     */
    public AppMsg appMsg;
    public FeedTalk feedTalk;
    public GroupFeed groupFeed;
    public GroupVote groupVote;
    public BusinessCard businessCard;
    public GroupFeedComment groupFeedComment;
    public LiveGiftMsg liveGiftMsg;


    /**
     * Shared by all instances and keyed by the declared field type. The put override calls
     * setAccessible before storing, so every field in the map can be read and written
     * reflectively. If two fields share a type, the later put replaces the earlier one.
     */
    private static HashMap<Class<?>, Field> fieldByNodeClass = new HashMap<Class<?>, Field>() {
        private Field putField(Class<?> clazz, Field field) {
            field.setAccessible(true);
            return super.put(clazz, field);
        }

        @Override
        public Field put(Class<?> aClass, Field field) {
            return putField(aClass, field);
        }
    };


    /**
     * 保存前，根据type从对应的字段中取出节点赋给xmlNode，并把data0设为节点类名
     */
    private void loadNodeFromField() {
        Class<? extends XMPPNode> clazz = type.getNodeClass();
        if (clazz == null) {
            return;
        }

        data0 = clazz.getName();
        // The map must hold a field for clazz, which onCreate provides. An access failure is only
        // printed and leaves xmlNode as it was.
        try {
            xmlNode = (XMPPNode) fieldByNodeClass.get(clazz).get(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询完成或保存之后，根据type把xmlNode写回对应的字段
     */
    private void saveNodeToField() {
        Class<? extends XMPPNode> clazz = type.getNodeClass();
        if (clazz == null) {
            return;
        }

        try {
            // Writes xmlNode into the field even when xmlNode is null, which clears that field.
            fieldByNodeClass.get(clazz).set(this, xmlNode);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public XMPPNode getXmlNode() {
    	return xmlNode;
    }
    
	/**
	 * Rebuilds feedTalk from data0 to data6 with the same layout and per-kind mapping as
	 * onQueryFinish, but without checking type or saving. It throws on the same malformed input.
	 */
	private void parseFeedTalk() {
		String[] splits = data0.split("\\|");
		/**
		 * 0 feed type 1 feed id 2 main src id 3 source id
		 */
		Feed2TalkType talkType = Feed2TalkType
				.getFeed2TalkType(Integer.parseInt(splits[0]));
		feedTalk = new FeedTalk();
		feedTalk.type = splits[0];
		feedTalk.feedId = splits[1];
		feedTalk.userId = splits[2];
		feedTalk.sourceId = splits[3];
		feedTalk.userName = data1;
		splits = data6.split("\\|");
		feedTalk.senderId = splits[0];
		feedTalk.senderName = splits[1];
		feedTalk.senderHead = splits[2];
		switch (talkType) {
		case STATUS:
			feedTalk.content = data2;
			feedTalk.sharedFlag = data3;
			break;
		case BLOG:
			feedTalk.title = data2;
			feedTalk.content = data3;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_BLOG:
			feedTalk.title = data2;
			feedTalk.content = data3;
			feedTalk.sharedFlag = "1";
			break;
		case PHOTO:
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_PHOTO:
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "1";
			break;
		case ALBUM:
			feedTalk.title = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.content = data5;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_ALBUM:
			feedTalk.title = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.content = data5;
			feedTalk.sharedFlag = "1";
			break;
		case LIVE:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "0";
			break;
		case SHARE_LIVE:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.thumbUrl = data4;
			feedTalk.sharedFlag = "1";
			break;
		case VIDEO:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.videoUrl = data4;
			feedTalk.sharedFlag = "1";
			break;
		case LINK:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.linkUrl = data4;
			feedTalk.coverUrl = data5;
			feedTalk.sharedFlag = "1";
			break;
		case NAME_CARD:
			feedTalk.content = data2;
			feedTalk.mainUrl = data3;
			feedTalk.linkUrl = data4;
			feedTalk.coverUrl = data5;
			feedTalk.sharedFlag = "1";
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// The static map is cleared and refilled from this class's public fields each time an
		// instance runs onCreate.
		fieldByNodeClass.clear();
		for (Field field : MessageHistory.class.getFields()) {
            if (isNodeField(field)) {
                fieldByNodeClass.put(field.getType(), field);
            }
		}
	}

    /**
     * Prepares the row just before writing. It fixes the group id and room, assigns keys for
     * outgoing rows, resolves secret markers and gift state, and finally copies the typed node
     * into xmlNode.
     */
    @Override
    public void onBeginSave(boolean cascade) {
        super.onBeginSave(cascade);

        // 群需保存房间属性到toId字段
        if (source == MessageSource.GROUP) {
            // An empty toId is taken from room. Otherwise the room is reloaded by room_id so that
            // room and toId always refer to the same group.
            if (TextUtils.isEmpty(toId) && room != null) {
                toId = room.roomId;
            } else if (!TextUtils.isEmpty(toId)) {
                room = Model.load(Room.class, "room_id = ?", toId);
            }
        }

        if (direction == MessageDirection.SEND_TO_SERVER && type != MessageType.INFO) {

            // A pending send takes the conversation's current local maximum message id. A failed
            // send re-reads its own stored msg_key by Id, so a retry keeps the key it had when
            // first saved.
            switch (status) {
                case SEND_ING:

                    IGetLocalMsgInfo msgInfoProvider;
                    switch (source) {
                        case GROUP:
                            msgInfoProvider = BaseSendAction.groupMsgInfo;
                            break;
                        default:
                            msgInfoProvider = BaseSendAction.singleMsgInfo;
                    }
                    // 如果是待发送的消息，msgid取本地最大的msgid
                    msgKey = msgInfoProvider.getMaxMsgId(Long.parseLong(toId));
                    lastMsgKey = msgKey;
                    break;
                case SEND_FAILED:
                    msgKey = BaseTalkDao.queryLong("select msg_key from history where Id = ?",
                            new String[]{String.valueOf(getId())});
                    lastMsgKey = msgKey;
                default:
                    break;
            }
            // 如果发送消息的type为语音，则data1值为voice_played
            if (type == MessageType.AUDIO || type == MessageType.MUSIC_AUDIO) {
                data1 = MessageHistory.VOICE_PLAYED;
            }
        }

        // Outgoing rows without a speaker are attributed to the current user's own Contact row.
        if (direction == MessageDirection.SEND_TO_SERVER && contact == null) {
            contact = Model.load(Contact.class, "userid = ?",
                    TalkManager.INSTANCE.getUserId());
        }

        // Covers the case where the READ_SECRET or CAPTURE_SREEN_SECRET row was stored before its
        // SECRET_IMAGE row. onAfterSave covers the reverse order.
        if (cascade) {
            if (type == MessageType.SECRET_IMAGE) {
                MessageHistory hasRefreshed = (MessageHistory) Model.load(getClass(), "data1 = ? and type = ?", data1, MessageType.READ_SECRET);
                if (hasRefreshed != null) {
                    data3 = DESTROY;
                } else if ((hasRefreshed = (MessageHistory) Model.load(getClass(), "data1 = ? and type = ?", data1, MessageType.CAPTURE_SREEN_SECRET)) != null) {
                    data3 = CAPTURE;
                }
            }

            // A gift adopts the state of an existing opening row for the same recordId. If there
            // is none, it adopts the state of a reset row.
            if (type == MessageType.SECRET_GIFT) {
                MessageHistory open = (MessageHistory) load(getClass(), "recordId = ? and type = ?", recordId, MessageType.OPEN_SECRET_GIFT);
                if (open == null) {
                    open = (MessageHistory) load(getClass(), "recordId = ? and type = ?", recordId, MessageType.SECRET_GIFT_RESET);
                    if (open != null) {
                        secretGiftState = open.secretGiftState;
                    }
                } else {
                    secretGiftState = open.secretGiftState;
                }
            }
        }

        // INFO rows of the same conversation that still have msg_key 0 take this row's key.
        // Example: saving a row with msgKey 57 turns those rows' 0 into 57.
        if (cascade) {
            new Update(MessageHistory.class).set("msg_key = ?", msgKey)
                    .where("msg_key = ? and type = ? and to_id = ?", 0, MessageType.INFO, toId)
                    .execute();
        }

        // Runs last so that data0 and xmlNode reflect the typed node field at the moment of
        // writing.
        loadNodeFromField();
    }

    /**
     * Looks up an existing row with the same local_id, direction and location. If none exists the
     * row is inserted. A matching outgoing row takes over the existing Id and is saved over it,
     * while a matching received row is skipped.
     */
    @Override
    public boolean needInsert() {
        MessageHistory h = (MessageHistory) new Select().from(MessageHistory.class).where("local_id = ? and direction = ? and location = ?", localId,
                direction, location).executeSingle();
        if (h == null) {
            return true;
        }
        if (direction == MessageDirection.SEND_TO_SERVER) {
            // 已存在相同localId的发送消息时，沿用它的Id覆盖保存
            setId(h.getId());
            save();
        }
        return false;
    }

	@Override
	public void onAfterSave(boolean cascade) {
		super.onAfterSave(cascade);

		// Once a send succeeds, any later pending sends in the same conversation, meaning rows
		// with a higher Id, take this row's msgKey.
		if (status == MessageStatus.SEND_SUCCESS && direction == MessageDirection.SEND_TO_SERVER && type != MessageType.INFO) {
			new Update(MessageHistory.class).set("msg_key = ?", msgKey)
					.where("Id > ? and status = ? and direction = ? and to_id = ? and msg_source = ?", getId(), MessageStatus.SEND_ING,
							MessageDirection.SEND_TO_SERVER, toId, source).execute();
		}
		// Secret markers and gift state changes only update the related rows and leave the session
		// alone. Every other type updates the session from this row.
		switch (type) {
		case READ_SECRET:
			new Update(MessageHistory.class).set("data3 = ?", DESTROY).where("data1 = ? and type = ? and to_id = ?", data1, MessageType.SECRET_IMAGE, toId).execute();
			break;
		case CAPTURE_SREEN_SECRET:
			new Update(MessageHistory.class).set("data3 = ?", CAPTURE).where("data1 = ? and type = ? and to_id = ?", data1, MessageType.SECRET_IMAGE, toId).execute();
			break;
        case OPEN_SECRET_GIFT:
            new Update(MessageHistory.class).set("secret_gift_stute = ?", "2").where("type = ? and to_id = ? and recordId = ?", MessageType.SECRET_GIFT, toId, recordId).execute();
            break;
        case SECRET_GIFT_RESET:
            new Update(MessageHistory.class).set("secret_gift_stute = ?", secretGiftState).where("type = ? and to_id = ? and recordId = ?", MessageType.SECRET_GIFT, toId, recordId).execute();
            break;
        default:
            Session.updateFromHistory(this);
            break;
		}
        if (direction == MessageDirection.RECV_FROM_SERVER) {
            // Counts received rows in this conversation whose time_stamp is later than two seconds
            // before this row. Example: timeStamp 10000 counts rows after 8000.
            int unreadCount = (int) BaseTalkDao.queryLong(
                    "select COUNT(*) from history where to_id = ? and msg_source = ? and direction = ? and time_stamp > ?",
                    new String[] { toId, source.name(), MessageDirection.RECV_FROM_SERVER.name(), String.valueOf(timeStamp - TimeUnit.SECONDS.toMillis(2)) });
            boolean isNewest;
            long peerId = Long.parseLong(toId);
            switch (source) {
                case GROUP:
                    isNewest = msgKey >= BaseSendAction.groupMsgInfo.getMaxMsgId(peerId);
                    break;
                case SINGLE:
                    isNewest = msgKey >= BaseSendAction.singleMsgInfo.getMaxMsgId(peerId);
                    break;
                default:
                    isNewest = false;
                    break;
            }
            // The unread broadcast fires only for a cascading save of the newest received row,
            // meaning its msgKey is at least the local maximum, and only when more than 20 such
            // rows exist.
            if (unreadCount > 20 && isNewest && cascade) {
                TalkManager.INSTANCE.sendTooManyUnreadBroadcast(toId, source);
            }
        }
        // Restores the typed node field from xmlNode after writing.
        saveNodeToField();
	}

    /**
     * 会话对象的id（单聊即peerId，群聊即roomId）
     */
    @Override
    public String getId3() {
        // A null toId gives the text "null" here.
        return String.valueOf(toId);
    }

    @Override
    public String getMaxMsgKey() {
        return String.valueOf(msgKey);
    }

    @Override
    public Object clone() {
        // Returns a new unsaved row that keeps the same content. It can return null when cloning
        // fails.
        return duplicate();
    }

    /**
     * Counts rows meant for display, skipping secret markers, gift resets and every sent row.
     * Example: one received text, one sent text and one READ_SECRET give 1.
     */
    public static int countVisible(List<MessageHistory> list) {
        int c = 0;
        for (MessageHistory m : list) {
            if (m.type == MessageType.READ_SECRET || m.type == MessageType.CAPTURE_SREEN_SECRET || m.type == MessageType.SECRET_GIFT_RESET || m.direction == MessageDirection.SEND_TO_SERVER) {
                continue;
            }
            c++;
        }
        return c;
    }

    private MessageHistory duplicate() {
        try {
            MessageHistory h = (MessageHistory) super.clone();
            // A fresh localId and a null Id make a later save insert a new row instead of matching
            // this one. Contact and room are copied so the new row does not share them with the
            // original.
            h.localId = String.valueOf(System.nanoTime());
            if (contact != null) {
                h.contact = contact.cloneSelf();
            }
            if (room != null) {
                h.room = room.copyRoom();
            }
            h.setId(null);
            return h;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public MessageSource getSource() {
        return source;
    }

    /**
     * Deletes every row of the conversation, then zeroes the stored message ids on the Contact or
     * Room row. Groups also clear unread_count, and the session list is refreshed afterwards.
     */
    public static void deleteConversation(String toId, MessageSource source) {
        new Delete().from(MessageHistory.class).where("msg_source=? and to_id=?", source, toId).execute();
        Set u;
        String where;
        if (source == MessageSource.SINGLE) {
            u = new Update(Contact.class).set("max_msgid = ?, pending_msg_id = ?", 0, 0);
            where = "userid = ?";
        } else {
            u = new Update(Room.class).set("max_msgid = ?, pending_msg_id = ?, unread_count = ?", 0, 0, 0);
            where = "room_id = ?";
        }
        u.where(where, toId).execute();
        Session.refreshSessionHistory();
    }

    /**
     * Replaces the type with INFO and data0 with the localized unknown-message text. Other data
     * columns keep what parsing already wrote.
     */
    private void setUnknownInfo(Message message) {
        if (message != null) {
            Body body = message.body;
        }
        data0 = TalkManager.getString(R.string.unknown_message);
        type = MessageType.INFO;
    }

	@Override
	public boolean isValid() {

		// Received rows always count as valid, while sent rows count only after SEND_SUCCESS.
		return (direction == MessageDirection.RECV_FROM_SERVER)
				|| (direction == MessageDirection.SEND_TO_SERVER && status == MessageStatus.SEND_SUCCESS);
	}

    /**
     * Changes only the in-memory rows, and only voice types. Nothing is saved here.
     */
    public static void markVoicePlayed(List<MessageHistory> history, boolean played) {
        for (MessageHistory h : history) {
            if (h.type == MessageType.AUDIO || h.type == MessageType.MUSIC_AUDIO) {
                h.data1 = played ? VOICE_PLAYED : VOICE_UNPLAYED;
            }
        }
    }

    /**
     * Builds the template record shared by every row of one message. The time is the message's
     * time in milliseconds, or the current time when it is empty.
     */
    public static MessageHistory fromMessage(Message message) {
        MessageHistory h = new MessageHistory();
        MessageSource source;
        MessageDirection direction;
        long fromId;
        long toId;
        long timeStamp = TextUtils.isEmpty(message.time) ? System.currentTimeMillis() : Long.parseLong(message.time);
        // In chat messages, a sender other than the current user marks the row as received and
        // makes the sender the peer. Example: with user 100, a message from 200 to 100 gives
        // RECV_FROM_SERVER and toId 200.
        if (message.type.startsWith("chat")) {
            source = MessageSource.SINGLE;
            fromId = Long.parseLong(message.getFromUserId());
            toId = Long.parseLong(message.getToUserId());

            if (fromId != TalkManager.INSTANCE.getUserId()) {
                direction = MessageDirection.RECV_FROM_SERVER;
                toId = fromId;
            } else {
                direction = MessageDirection.SEND_TO_SERVER;
            }

        } else if (message.type.startsWith("muc")) {
            source = MessageSource.GROUP;
            toId = Long.parseLong(message.getToUserId());
            fromId = Long.parseLong(message.getFromUserId());

            if (fromId == TalkManager.INSTANCE.getUserId()) {
                direction = MessageDirection.SEND_TO_SERVER;
            } else {
                direction = MessageDirection.RECV_FROM_SERVER;
            }
        } else {
            // Other types are always treated as received. They count as group messages when sent
            // from the group host, and otherwise the peer is whichever side is not the current
            // user, which then also becomes the speaker.
            fromId = Long.parseLong(message.getFromUserId());
            toId = Long.parseLong(message.getToUserId());
            long me = TalkManager.INSTANCE.getUserId();
            if (TalkNamespace.MUC_HOST.equals(message.getFromDomain())) {
                source = MessageSource.GROUP;
            } else {
                toId = fromId == me ? toId : fromId;
                source = MessageSource.SINGLE;
                fromId = toId;
            }
            direction = MessageDirection.RECV_FROM_SERVER;
        }

        Contact contact = load(Contact.class, "userid = ?", fromId);

        h.direction = direction;
        h.toId = String.valueOf(toId);
        // An unknown speaker is created and saved at once, named after fname for received rows or
        // after the peer id otherwise, and a broadcast is sent with that id.
        if (contact == null) {
            contact = new Contact();
            contact.userId = String.valueOf(fromId);
            contact.userName = (h.direction == MessageDirection.RECV_FROM_SERVER) ? message.fname : String.valueOf(h.toId);
            contact.headUrl = Utils.getHeadUrl(fromId);
            contact.save();
            TalkManager.sendUnknownUserBroadcase(contact.userId);
        }
        h.source = source;
        h.status = MessageStatus.SEND_SUCCESS;
        h.timeStamp = timeStamp;
        h.contact = contact;
        TalkNetLog.logInfo("set speaker:%s", contact);
        h.fromName = message.fname;

        if (h.source == MessageSource.GROUP) {
            Pair pair = Room.loadOrCreate(h.toId, TalkManager.getString(R.string.unknown_room, h.toId));
            Room room = (Room) pair.first;

            RoomContactRelation relation = load(RoomContactRelation.class, "room = ? and contact = ?",
                    room, h.contact);

            // Room details are fetched when the room was just created or when the speaker has no
            // relation row with that room yet.
            if (((Boolean) pair.second).booleanValue() || relation == null) {
                Room.fetchRoomDetails(h.toId);
            }
            h.room = room;
        }
        return h;
    }

    public static List<MessageHistory> fromMessageList(Message message) {
        ArrayList<MessageHistory> ret = new ArrayList<MessageHistory>();

        MessageHistory h = fromMessage(message);
        // If there are no rich children, or the message is voip, a single record is made. Only a
        // secret gift with a recordId is parsed, from its gift node; everything else becomes an
        // unknown-message info record.
        if (message.richBody == null || message.richBody.children == null || message.richBody.children.isEmpty()
                || "voip".equals(message.richBody.type)) {
            // Even a single-record message goes through duplicate and applyMessage, so it receives
            // the message keys and location 0 like every other row.
            MessageHistory history = h.duplicate();
            ret.add(history);
            history.applyMessage(message, h);
            if ((message.richBody != null) && (message.richBody.secretGift != null) && (!TextUtils.isEmpty(message.richBody.secretGift.recordId))) {
                if (!parseRichNode(history, message.richBody.secretGift, message)) {
                    history.xmlNode = message;
                    history.setUnknownInfo(message);
                }
            } else {
                history.setUnknownInfo(message);
            }
            return ret;
        }
        
        // Children are sorted first and each one becomes a separate row whose location is the
        // child's index. Rows from the same message therefore differ in the key that needInsert
        // checks.
        message.richBody.sortChildren();
        for (XMPPNode node : message.richBody.children) {
            MessageHistory history = h.duplicate();
            ret.add(history);
            history.applyMessage(message, h);

            history.location = node.getIndex();
            String type = message.richBody.type;
            if (!parseRichNode(history, node, message)) {
                history.xmlNode = message;
                history.setUnknownInfo(message);
            }
        }
        return ret;
    }

    /**
     * Builds an unsaved INFO row for a single chat, timestamped one millisecond after the given
     * time so it sorts after that moment. Its data0 usage notice is built from trafficNum, and the
     * shared trafficKb counter is reset.
     */
    private static MessageHistory createTrafficNotice(long time, String fid) {
        MessageHistory trafficNotice = new MessageHistory();
        trafficNotice.source = MessageSource.SINGLE;
        trafficNotice.direction = MessageDirection.RECV_FROM_SERVER;
        trafficNotice.timeStamp = time + 1;
        trafficNotice.toId = fid;
        trafficNotice.type = MessageType.INFO;
        int trafficNum = 15;
        trafficNotice.data0 = "本次通话消耗手机流量" + trafficNum + "KB";
        trafficKb = 0;
        return trafficNotice;
    }

    /**
     * Returns an unsaved APPMSG row that holds only the parsed node. Source, direction and toId
     * stay null until the caller sets them.
     */
    public static MessageHistory fromAppMsgXml(String xmlMsg) {
        MessageHistory history = new MessageHistory();
        history.type = MessageType.APPMSG;
        history.appMsg = Utils.parseXml(xmlMsg, AppMsg.class);

        return history;
    }
}
