/*
 * Stores a batch of messages returned by an ObtainMessage request and brings the session's local
 * state up to date. onMessagesObtained sorts the batch by predecessor key and wipes local history
 * when the oldest predecessor is newer than the local max. It then saves every message as history
 * rows, adjusts the room or contact unread count, moves the max key to the newest message and
 * re-keys failed outgoing rows. If a pending key recorded meanwhile is above the new max, it
 * chains another request with a fresh instance. Finally it sends a read report when the session is
 * open.
 */
package com.meltavex.mobile.android.network.talk.actions.action.message;

import com.meltavex.mobile.android.network.talk.actions.MessageUtils;
import com.meltavex.mobile.android.network.talk.actions.SessionRecevier;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.ObtainMessage;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.NodeMessage;
import com.meltavex.mobile.android.network.talk.utils.TalkDebugLog;
import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ObtainMessageImpl extends ObtainMessage {

	/**
	 * Orders by lastMsgKey ascending, so index 0 holds the oldest predecessor key and the last
	 * index the newest message.
	 */
	private static Comparator<Message> keyComparator = new Comparator<Message>() {

		@Override
		public final int compare(final Message obj1, final Message obj2) {
			return ObtainMessageImpl.compareByLastMsgKey(obj1, obj2);
		}

	};

	/**
	 * Package-visible, so the anonymous subclass in MessageProcessorImpl can read it after
	 * super.onMessagesObtained returns.
	 */
	boolean localGapDetected = false;

	/**
	 * 会话id
	 */
	private long sessionId;

	/**
	 * 消息来源分类
	 */
	private MessageSource source;

	/**
	 * 本次响应是否需要更新未读数
	 */
	private boolean updateUnread;

	private IGetLocalMsgInfo localMsgInfo;

	/**
	 * 完整的构造函数
	 */

	public ObtainMessageImpl(final long sessionId,
			final MessageSource source, boolean updateUnread) {
		this.sessionId = sessionId;
		this.source = source;
		this.updateUnread = updateUnread;
		// Groups use the room store and every other source uses the contact store, the same choice
		// InfoMessageAction makes.
		switch (this.source) {
		case GROUP:
			localMsgInfo = BaseSendAction.roomLocalInfo;
			break;
		default:
			localMsgInfo = BaseSendAction.contactLocalInfo;
			break;
		}
	}

	private static int compareByLastMsgKey(final Message obj1,
			final Message obj2) {
		return (int) (Long.parseLong(obj1.lastMsgKey) - Long
				.parseLong(obj2.lastMsgKey));
	}

	public final boolean getLocalGapDetected() {
		return localGapDetected;
	}

	/**
	 * 保存获取到的消息，并更新未读数、最大msgkey与已读回执
	 */
	@Override
	public void onMessagesObtained(final List<Message> success) {
		// An empty batch changes nothing: the max key, unread counts and read report are left
		// untouched.
		if (success.isEmpty()) {
			return;
		}

		// Shadows the source field: this string is the session id, later used for the sn flag and
		// the read report.
		final String source = String.valueOf(sessionId);
		long localMaxMsgKey = localMsgInfo.getMaxMsgId(sessionId);

		Collections.sort(success, keyComparator);// ascending order

		final long localFirstMsgKey = Long
				.parseLong(success.get(0).lastMsgKey);
		TalkDebugLog.logVerbose("获取最新消息中的最旧的lastMsgid(%d)",
				localFirstMsgKey);

		final ArrayList<MessageHistory> list = new ArrayList<MessageHistory>();

		// Example: local max 10 and oldest lastMsgKey 15 means keys 11 to 14 are missing, so local
		// rows are deleted, keeping outgoing rows still in SEND_ING. With lastMsgKey 10 or less,
		// nothing is removed.
		localGapDetected = (localMaxMsgKey < localFirstMsgKey);
		boolean removeLocal = false;
		if (localGapDetected) {
			TalkDebugLog.logVerbose("本地拼接失败，清除session(%d)下的有效消息",
					sessionId);
			new Delete()
					.from(MessageHistory.class)
					.where("to_id = ? and (direction = ? or (direction = ? and status <> ?)) and msg_source = ?",
							sessionId,
							MessageDirection.RECV_FROM_SERVER,
							MessageDirection.SEND_TO_SERVER,
							MessageStatus.SEND_ING, this.source).execute();
			removeLocal = true;
		}

		// 将该Iq的所有Message存入數據庫
		for (Message message : success) {
			final List<MessageHistory> listOnMessage = saveHistoryFromMessage(message);
			list.addAll(listOnMessage);
		}

		if (updateUnread) {
			// 讨论组和单聊未读消息的管理！
			final int unreadCount = MessageHistory.countVisible(list);
			// 這裡需要分開處理，如果是讨论组的消息會比較特殊

			switch (this.source) {
			// After a wipe, the unread count is replaced by this batch's visible count; otherwise
			// it is added, so 3 existing plus 2 new gives 5.
			case GROUP:
				Room room = list.get(0).room;
				if (removeLocal) {
					// 本地数据已清空，则重新设置
					room.unreadCount = unreadCount;
				} else {
					// 叠加未读数
					room.unreadCount += unreadCount;
				}
				TalkDebugLog.logVerbose(
						"[obtain message] set room(%s).unreadCount = %d",
						room.roomId, room.unreadCount);
				room.save();
				break;
			case SINGLE:
				Contact user = Model.load(Contact.class, "userid = ?", list.get(0).toId);
				if (user != null) {
					if (removeLocal) {
						user.unreadCount = unreadCount;
					} else {
						user.unreadCount += unreadCount;
					}
					TalkDebugLog.logVerbose(
							"[obtain message] set contact(%s).unreadCount = %d",
							user.userId, user.unreadCount);
					user.save();
				}
				break;
			default:
				break;
			}
			// 儲存遺失狀態
			if (localGapDetected) {
				BaseTalkDao.setSnFlag(this.source, source, true);
			}
		}

		// The element sorted last supplies the msgKey that becomes the session max.
		long msgKey = Long.parseLong(success.get(success.size() - 1).msgKey);
		// 已经获取到最新的消息了，直接设置最大的消息id就ok了
		localMsgInfo.setMaxMsgId(sessionId, msgKey);
		// Failed sends of this session still at key 0 are moved to the new max key.
		new Update(MessageHistory.class)// 将失败状态的 消息内容变更
				.set("msg_key = ?", msgKey)
				.where("to_id = ? and msg_source = ? and msg_key = ? and status = ?",
						sessionId, this.source, 0,
						MessageStatus.SEND_FAILED).execute();

		// 待处理的msgkey大于已获取的，则继续获取
		long pendingMsgKey = localMsgInfo.getPendingMsgId(sessionId);
		TalkDebugLog.logVerbose("保存完成：local.last=%d, pending=%d", msgKey,
				pendingMsgKey);
		// Example: the batch ends at 20, but key 25 arrived during the download, so another
		// request starts from 20 with the same unread setting.
		if (pendingMsgKey > msgKey) {// 获取消息还没有跟上
			// 还是存在缺失！
			Iq iq = ObtainMessage.newRequest(this.source, sessionId, msgKey);
			new IqNodeMessage(iq, new ObtainMessageImpl(this.sessionId, this.source,
					updateUnread)).send();
		}
		// 設定已讀狀態的回執
		boolean isOpenStatus = SessionRecevier.isSessionOpen(source,
				this.source);
		// A read report is sent only while SessionRecevier reports this session open.
		if (isOpenStatus) {
			Ack readReport = MessageUtils.getReadReportNode(this.source,
					source, isOpenStatus);
			new NodeMessage<Ack>(readReport, EventType.DIRECT).send();
		}
	}

	private static List<MessageHistory> saveHistoryFromMessage(
			final Message message) {
		List<MessageHistory> list = MessageHistory.fromMessageList(message);
		// One Message can yield several rows; they are passed to markVoicePlayed with false before
		// each row is saved.
		MessageHistory.markVoicePlayed(list, false);
		for (MessageHistory history : list) {
			history.save();
		}
		return list;
	}
}
