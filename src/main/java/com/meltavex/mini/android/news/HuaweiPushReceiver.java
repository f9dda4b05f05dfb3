/*
 * Receives events from the push agent. onToken registers the device token with the server, and
 * onEvent hands an opened notification's message to ThirdPushUtil. onPushMsg decodes a push, makes
 * sure NewsPushService runs and routes the payload by its numeric type, either to a notification
 * built by showPushNotification or to CommonNewsPushReceiver.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushReceiver$Event;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.talk.ThirdPushUtil;
import com.meltavex.mini.android.ui.CashRedPacketsH5Receiver;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mobile.android.network.talk.xmpp.node.Body;
import com.meltavex.mobile.android.network.talk.xmpp.node.PushMessage;

public class HuaweiPushReceiver extends PushEventReceiver {
	private static NotificationHelper notificationHelper = null;

	private static NotificationHelper getNotificationHelper() {
		if (notificationHelper == null) {
			notificationHelper = new NotificationHelper(
					RenrenApplication.getContext());
		}
		return notificationHelper;
	}

	private static void showPushNotification(Context context, String content,
			int from) {
		JsonObject jsonObject = (JsonObject) JsonParser.parseString(content);
		String id = jsonObject.getString("id");
		int notifyId = 0;
		if (!TextUtils.isEmpty(id)) {
			// The id is cast down to int, keeping only the low 32 bits of a long id. A missing id
			// leaves 0, and a non-numeric one throws NumberFormatException.
			notifyId = (int) Long.parseLong(id);
		}
		// notify_content is preferred as the title, falling back to title when it is empty.
		String title = jsonObject.getString("notify_content");
		if (TextUtils.isEmpty(title)) {
			title = jsonObject.getString("title");
		}

		Intent intent = null;
		if (from == 0) {
			intent = new Intent(context, NewsPushReceiver.class);
		} else if (from == 1) {
			intent = new Intent(context, SpecialAttentionFeedPushReceiver.class);
		} else {
			intent = new Intent(RenrenApplication.getContext(),
					CashRedPacketsH5Receiver.class);
		}
		intent.putExtra("data", content);
		intent.putExtra("from", 1);
		// An action taken from the current time keeps intents from different pushes from comparing
		// equal under Intent.filterEquals, which ignores extras.
		intent.setAction("" + System.currentTimeMillis());

		if (notificationHelper == null) {
			notificationHelper = new NotificationHelper(
					RenrenApplication.getContext());
		}
		notificationHelper
				.showNotification(notifyId, 2131232976,
						2131232975,
						"示例应用", title, title, true, true,
						intent, 256);
	}

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		Variables.osVersion = token;
		String belongId = extras.getString("belongId");
		new StringBuilder("获取token和belongId成功，token = ").append(token)
				.append(",belongId = ").append(belongId);
		ServiceProvider.addPushToken(token, 21, 2,
				new HuaweiPushReceiver$1(this));
	}

	@Override
	public void onEvent(Context context, PushReceiver$Event event, Bundle extras) {
		if (PushReceiver$Event.NOTIFICATION_OPENED.equals(event)) {
			extras.getInt("pushNotifyId", 0);
			String msg = extras.getString("pushMsg");
			JsonObject object = JsonObject.parseObject(msg);
			String content = object.getString("msg");
			ThirdPushUtil.dispatchPushMessage(content, context);
		}
		super.onEvent(context, event, extras);
	}

	@Override
	public boolean onPushMsg(final Context context, byte[] msg, Bundle extras) {
		// 将byte转化为String类型
		try {
			String strMsg = new String(msg, "UTF-8");
			Body body = ThirdPushUtil.parseBody(strMsg);
			if (body == null) {
				return false;
			}
			PushMessage message = body.pushMessages.get(0);
			if (null == message) {
				return false;
			}
			// A non-numeric type throws NumberFormatException, ending handling with no
			// notification.
			int from = Integer.parseInt(message.type);
			strMsg = message.getValue();
			// Keeps the text between the first '[' and the last ']', so "[{...}]" yields "{...}".
			// Without a ']' the end index is -1 and substring throws, which the catch below
			// absorbs.
			strMsg = strMsg.substring(strMsg.indexOf("[") + 1,
					strMsg.lastIndexOf("]"));
			if (!NewsPushService.talkActive) {
				final Intent intent = new Intent(context,
						NewsPushService.class);
				intent.setAction("com.meltavex.mini.android.NewsPushService");
				context.startService(intent);
			}
			// Known news types reload the news list and notify through NewsPushReceiver (code 0),
			// notify types go through SpecialAttentionFeedPushReceiver (code 1), and all other
			// types go to CommonNewsPushReceiver.
			if (NewsConstant.isKnownNewsType(from)) {
				GetNewsListHelper.getInstance().loadNews();
				// 通知
				showPushNotification(context, strMsg, 0);
			} else {
				if (NewsConstant.isNotifyType(from)) {
					showPushNotification(context, strMsg, 1);
				} else {
					CommonNewsPushReceiver.sendNotification(context, from,
							strMsg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// false is returned on every path, including after a caught failure.
		return false;
	}
}
