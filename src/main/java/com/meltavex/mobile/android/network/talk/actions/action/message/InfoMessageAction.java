/*
 * Turns server-pushed system messages (Message nodes carrying an info, error or alert payload)
 * into INFO rows of the history table, then notifies a subclass. matches accepts any Message that
 * carries one of the three payloads. handle then builds a MessageHistory, sends a delivery report,
 * fills fields according to the payload kind, saves the row and calls onAlertReceived or
 * onInfoRecorded. Subclasses supply those two callbacks. The key lookups read the shared room or
 * contact max-key stores held by BaseSendAction.
 */
package com.meltavex.mobile.android.network.talk.actions.action.message;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.actions.MessageUtils;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageDirection;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.NodeMessage;
import com.meltavex.mobile.android.network.talk.utils.TalkDebugLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Ack;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

/**
 * 收到系统消息的Action处理
 */
public abstract class InfoMessageAction extends Action {

	public InfoMessageAction() {
		// Registers Message as the node type this action receives; matches narrows it further.
		super(Message.class);
	}

	/**
	 * 处理系统消息
	 */
	private void processInfoMessage(Message msg) {
		// 新建历史消息
		MessageHistory mh = MessageHistory.fromMessage(msg);
		if (mh == null) {
			return;
		}
		// 回执构造及发送
		Ack ackNode = MessageUtils.getDeliveryReportNode(msg);
		new NodeMessage<Ack>(ackNode, EventType.DIRECT).send();
		// 基本属性的 初步设置
		mh.direction = MessageDirection.RECV_FROM_SERVER;
		mh.status = MessageStatus.SEND_SUCCESS;
		mh.type = MessageType.INFO;
		// (1) 收到普通的系统消息的处理
		if (msg.info != null) {
			// 消息的msgkey需要从本地数据库中获取
			switch (mh.source) {
				case GROUP:
					mh.msgKey = BaseSendAction.roomLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
				default:
					mh.msgKey = BaseSendAction.contactLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
			}
			// 把收到的最初的数据 存进历史消息表中
			mh.data0 = msg.info.description;
		}
		// (2) 收到错误信息报警
		else if (msg.error != null) {
			// 消息的msgkey需要从本地数据库中获取
			switch (mh.source) {
				case GROUP:
					mh.msgKey = BaseSendAction.roomLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
				default:
					mh.msgKey = BaseSendAction.contactLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
			}
			// 把收到的最初的数据 存进历史消息表中
			mh.data0 = msg.error.description;
		}
		// （3）收到服务器的举报警报，richdesc 不能为空
		else if (msg.alert != null && !TextUtils.isEmpty(msg.alert.richDesc)) {
			mh.data0 = msg.alert.richDesc; // richdesc
			mh.data1 = msg.alert.code; // code
			mh.data2 = msg.getFromUserId(); // fromid
			mh.msgKey = Long.parseLong(msg.alert.msgKey); // msgkey
			// 检查下本地数据库中是否有对应的消息记录,如果没有的话，过滤掉这条警报消息
			long sameMsg = BaseTalkDao
					.queryLong(
							"select COUNT(*) from history where msg_key = ? and direction = ? and type <> ?",
							new String[] { Long.toString(mh.msgKey),
									MessageDirection.RECV_FROM_SERVER.name(),
									MessageType.INFO.name() });
			if (sameMsg == 0) {
				TalkDebugLog.logVerbose(
						"收到举报消息(code:%s, msgkey:%d, desc:%s),但是本地DB没有对应的msg或者是讨论组的举报信息，举报消息丢弃之",
						mh.data1, mh.msgKey, mh.data0);
				return;
			}
		}
		// （4）收到其他
		else {
			return;
		}

		mh.save();

		// 含有code的警报消息
		if (!TextUtils.isEmpty(mh.data1)) {
			onAlertReceived(mh.toId);
			return;
		}
		// 其他系统消息
		onInfoRecorded(mh);
	}

	@Override
	public boolean matches(XMPPNode node) {
		Message msg = (Message) node;
		// Accepts a node when any of info, alert or error is set, but handle can still drop it
		// later, for example an alert whose richDesc is empty.
		return hasInfoPayload(msg);
	}

	private static boolean hasInfoPayload(Message msg) {
		if (msg.info != null || msg.alert != null || msg.error != null) {
			return true;
		}
		return false;
	}

	@Override
	public void handle(XMPPNode node) {
		Message msg = (Message) node;

		// 新建历史消息
		MessageHistory mh = MessageHistory.fromMessage(msg);
		if (mh == null) {
			// No history could be built from the node, so nothing is acknowledged or stored.
			return;
		}
		// 回执构造及发送
		Ack ackNode = MessageUtils.getDeliveryReportNode(msg);
		// The delivery report goes out before any payload check, so alerts discarded below and
		// nodes that reach the final else are still acknowledged.
		new NodeMessage<Ack>(ackNode, EventType.DIRECT).send();
		// 基本属性的 初步设置
		mh.direction = MessageDirection.RECV_FROM_SERVER;
		mh.status = MessageStatus.SEND_SUCCESS;
		mh.type = MessageType.INFO;
		// (1) 收到普通的系统消息的处理
		if (msg.info != null) {
			// 消息的msgkey需要从本地数据库中获取
			switch (mh.source) {
				// An info row has no server key of its own, so it borrows the session's current
				// max key from the room or contact store, which places it after the latest known
				// message; toId must parse as a long.
				case GROUP:
					mh.msgKey = BaseSendAction.roomLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
				default:
					mh.msgKey = BaseSendAction.contactLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
			}
			// 把收到的最初的数据 存进历史消息表中
			mh.data0 = msg.info.description;
		}
		// (2) 收到错误信息报警
		else if (msg.error != null) {
			// 消息的msgkey需要从本地数据库中获取
			switch (mh.source) {
				case GROUP:
					mh.msgKey = BaseSendAction.roomLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
				default:
					mh.msgKey = BaseSendAction.contactLocalInfo
							.getMaxMsgId(Long.parseLong(mh.toId));
					break;
			}
			// 把收到的最初的数据 存进历史消息表中
			mh.data0 = msg.error.description;
		}
		// （3）收到服务器的举报警报，richdesc 不能为空
		else if (msg.alert != null && !TextUtils.isEmpty(msg.alert.richDesc)) {
			// Alerts refer to an earlier message, so they keep the server-given msgKey and record
			// the code and the sender in data1 and data2.
			mh.data0 = msg.alert.richDesc; // richdesc
			mh.data1 = msg.alert.code; // code
			mh.data2 = msg.getFromUserId(); // fromid
			mh.msgKey = Long.parseLong(msg.alert.msgKey); // msgkey
			// 检查下本地数据库中是否有对应的消息记录,如果没有的话，过滤掉这条警报消息
			long sameMsg = BaseTalkDao
					.queryLong(
							"select COUNT(*) from history where msg_key = ? and direction = ? and type <> ?",
							new String[] { Long.toString(mh.msgKey),
									MessageDirection.RECV_FROM_SERVER.name(),
									MessageType.INFO.name() });
			// The count covers only received, non-INFO rows with that key; zero means the reported
			// message is not stored locally, so the alert is logged and dropped unsaved.
			if (sameMsg == 0) {
				TalkDebugLog.logVerbose(
						"收到举报消息(code:%s, msgkey:%d, desc:%s),但是本地DB没有对应的msg或者是讨论组的举报信息，举报消息丢弃之",
						mh.data1, mh.msgKey, mh.data0);
				return;
			}
		}
		// （4）收到其他
		else {
			// With matches in front, this is an alert with an empty richDesc: it was acknowledged,
			// but nothing is saved.
			return;
		}

		mh.save();

		// 含有code的警报消息
		if (!TextUtils.isEmpty(mh.data1)) {
			onAlertReceived(mh.toId);
			return;
		}
		// 其他系统消息
		onInfoRecorded(mh);
	}

	/**
	 * 系统消息存入数据库后的回调
	 * 
	 * @param mh
	 */
	public abstract void onInfoRecorded(MessageHistory mh);

	/**
	 * 收到含有code的警报消息并存入数据库后的回调
	 * 
	 * @param chatViewsId
	 */
	public abstract void onAlertReceived(String chatViewsId);

}
