/*
 * Decides, for each incoming server message, whether the local history of its session joins up
 * with the server's. processServerMessage compares the message key and its predecessor key with
 * the local max key from getLocalMsgInfo. Old keys only trigger onNodeProcessed, and a matching
 * predecessor advances the max and calls onHistory. A gap sends an ObtainMessage request whose
 * results an ObtainMessageImpl saves. A static list of source:sessionId keys, shared by every
 * processor, marks sessions with a fetch in flight, so a further gap during a download only
 * records a pending key.
 */
package com.meltavex.mobile.android.network.talk.actions.action.message;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.ObtainMessage;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.utils.TalkDebugLog;
import com.meltavex.mobile.android.network.talk.xmpp.IMessageNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息处理的实现。
 */
public abstract class MessageProcessorImpl<T extends IMessageNode> implements
		IMessageProcessor<T> {
	@Override
	public final void dispatch(T msg, long localMaxMsgKey, MessageSource source) {
		// The second argument is forwarded as the session id, with checkLostMsg true and
		// onlyDealTrigger false.
		processServerMessage(msg, localMaxMsgKey, source, true, false);
	}

	/**
	 * 需要向服务器获取丢失的消息时的回调
	 * 
	 * @param msg
	 */
	public void onMissingMessages(final T msg) {
	}

	/**
	 * 服务器下发的消息不大于本地最大msgkey时的回调
	 * 
	 * @param msg
	 */
	public void onNodeProcessed(final T msg) {
	}

	/**
	 * One entry per session with an outstanding fetch, keyed like GROUP:42, shared by every
	 * instance and subclass.
	 */
	private static ArrayList<String> downloadingKeys = new ArrayList<String>();

	/**
	 * 返回 source:sessionId 形式的key
	 */
	private static String buildSessionKey(final MessageSource source,
			final long sessionId) {
		return source.name() + ":" + sessionId;
	}

	/**
	 * 标记session为“下载中”与“非下载中”状态，相同key存在多个时会全部清除
	 */
	public static void markDownloading(final MessageSource source,
			final long sessionId, final boolean doingDownload) {
		final String key = buildSessionKey(source, sessionId);
		if (doingDownload) {
			// Adding checks contains first, so this path never stores duplicates; removal still
			// walks the whole list and drops every equal entry.
			if (!downloadingKeys.contains(key)) {
				downloadingKeys.add(key);
			}
		} else {
			for (Iterator<String> it = downloadingKeys.iterator(); it
					.hasNext();) {
				if (it.next().equals(key)) {
					it.remove();
				}
			}
		}
	}

	/**
	 * 按检查丢失消息的方式处理服务器下发的消息
	 * 
	 * @param msg
	 * @param sessionId
	 * @param source
	 * @param checkMissing
	 */
	private void processNode(final T msg, final long sessionId,
			final MessageSource source, boolean checkMissing) {
		processServerMessage(msg, sessionId, source, true, false);
	}

	/**
	 * 返回指定session是否正在进行历史消息下载
	 * 
	 * @param source
	 * @param sessionId
	 */
	public static boolean isDownloading(MessageSource source,
			final long sessionId) {
		final String key = buildSessionKey(source, sessionId);
		return downloadingKeys.contains(key);
	}

	private long getLocalMaxMsgKey(long sessionId) {
		return getLocalMsgInfo().getMaxMsgId(sessionId);
	}

	private void setLocalMaxMsgKey(long sessionId, long msgKey) {
		getLocalMsgInfo().setMaxMsgId(sessionId, msgKey);
	}

	private void setPendingMsgKey(long sessionId, long msgKey) {
		getLocalMsgInfo().setPendingMsgId(sessionId, msgKey);
	}

	/**
	 * 处理服务器下发的消息，本地与服务器不衔接时获取丢失的消息
	 * 
	 * 
	 * @param msg
	 *            // 待处理的消息实体
	 * @param sessionId
	 *            // 当前服务器传来的sessionId
	 * @param checkLostMsg
	 *            // 获取丢失消息时是否更新未读数
	 * @param onlyDealTrigger
	 *            // 本地没有消息时也去获取丢失的消息
	 */
	public final void processServerMessage(final T msg,
			final long sessionId, final MessageSource source,
			boolean checkLostMsg, boolean onlyDealTrigger) {
		// 分别获取服务器返回的最后的 消息id 和 这次这条消息的id
		final long lastMsgKey = Long
				.parseLong(TextUtils.isEmpty(msg.getLastMsgId()) ? "0" : msg
						.getLastMsgId());
		// A missing last id counts as 0, but the message's own id must parse as a long.
		final long msgKey = Long.parseLong(msg.getMsgId());
		// 获取本地数据库当前session下最大msgkey
		long localMaxMsgKey = getLocalMsgInfo().getMaxMsgId(sessionId);

		TalkDebugLog
				.logVerbose("开始处理服务器下发的消息(session id :%d, source:%s)",
						sessionId, source.name());

		// 本地最大的msgkey不小于服务器的这条消息，则处理完后直接返回
		if (msgKey <= localMaxMsgKey) {
			TalkDebugLog.logVerbose("server.msgid(%d) <= local.max(%d)", msgKey,
					localMaxMsgKey);
			// 本地没有消息时标记为有未读
			if (localMaxMsgKey == 0) {
				getLocalMsgInfo().setUnread(sessionId, true);
			}
			// 子类的侦听回调
			onNodeProcessed(msg);
			return;
		}

		// 服务器的上一条消息与本地最大msgkey不一致，需要获取丢失的消息
		if (lastMsgKey != localMaxMsgKey && (localMaxMsgKey != 0
				|| onlyDealTrigger)) {
			// Example: local max 10 and incoming key 12. With last 11 the keys differ and a fetch
			// from 10 starts; with last 10 the else branch sets the max to 12. With local max 0, a
			// fetch only happens when onlyDealTrigger is set.
			TalkDebugLog.logVerbose(
					"server.last(%d) > local.max(%d) (need obtain lost messages)",
					lastMsgKey, localMaxMsgKey);
			// 执行子类的侦听回调
			onMissingMessages(msg);

			// 正在下载时只记录待处理的msgkey
			if (isDownloading(source, sessionId)) {
				// A fetch is already running; ObtainMessageImpl chains another request if its
				// batch ends below this pending key.
				getLocalMsgInfo().setPendingMsgId(sessionId, msgKey);
				TalkDebugLog.logVerbose("is downloading, set pending(%d)",
						msgKey);
				return;
			}
			// Set before sending, so messages arriving meanwhile take the pending path.
			markDownloading(source, sessionId, true);

			// 构造一个ObtainMessage请求，会返回一个iq节点
			Iq iq = ObtainMessage.newRequest(source, sessionId,
					localMaxMsgKey);
			// 是否在响应值中更新会话未读消息数量
			boolean realUpdateUnread = checkLostMsg || onlyDealTrigger;
			// 获取到消息并保存后回调子类
			ObtainMessageImpl entityProcessor = new ObtainMessageImpl(
					sessionId, source, realUpdateUnread) {

				@Override
				public final void onMessagesObtained(List<Message> msgs) {
					super.onMessagesObtained(msgs);
					// Runs after the base class has stored the batch, and tells onTimeout whether
					// local history was wiped or the call was trigger-driven.
					MessageProcessorImpl.this.onTimeout(sessionId,
							this.localGapDetected || onlyDealTrigger);
				}

				/**
				 * 处理Iq包
				 * 
				 * @param iq
				 */
				private void handleLostIq(Iq iq) {
					super.onResponse(iq);
				}
			};

			// 请求状态为3、5、6时清除下载标志
			IqNodeMessage iReponseable = new IqNodeMessage(iq, entityProcessor) {
				@Override
				public void onStatusChanged(int status) {
					super.onStatusChanged(status);
					// Statuses 3, 5 and 6 clear the session flag; any other status leaves it set,
					// so later gaps keep recording only pending keys.
					switch (status) {
					case 3:
					case 5:
					case 6:
						// 清除下载标志
						markDownloading(source, sessionId, false);
						break;
					default:
						break;
					}
				}
			};
			iReponseable.send();
		} else { // 本地已与服务器衔接，直接更新最大msgkey
			TalkDebugLog.logVerbose(
					"server.last(%d) == local.max(%d) || local.last == 0, update...",
					lastMsgKey, localMaxMsgKey);
			// Either local and server join up, or the session has no local messages and no trigger
			// was asked for; in both cases this message becomes the new max.
			getLocalMsgInfo().setMaxMsgId(sessionId, msgKey);
			onHistory(msg);
		}

		TalkDebugLog.logVerbose("处理结束");
	}

}
