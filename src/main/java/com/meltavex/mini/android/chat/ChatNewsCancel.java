/*
 * Handles a tap on a chat notification without showing any UI. When a user is logged in and uid is
 * all digits, it clears that user's notification and opens the chat with them, then closes itself.
 */
package com.meltavex.mini.android.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mini.android.talk.StatusNotificationAction;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

public class ChatNewsCancel extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Variables.user_id != 0) {// 如果未登录或未完成就消失
			Intent intent = getIntent();
			String uid = intent.getStringExtra("uid");

			String userName = intent.getStringExtra("username");
			MessageSource fromType = (MessageSource) intent.getSerializableExtra("chat_type");//获取消息类型
			new StringBuilder("uid").append(uid);
			// The uid must fit in an int; parseInt throws on a digit string above
			// Integer.MAX_VALUE.
			if (TextUtils.isDigitsOnly(uid)) {
				int int_uid = Integer.parseInt(uid);
				//销毁该用户发出的通知。
				StatusNotificationAction.clearNotification(int_uid);
				DesktopActivityManager.getInstance().startChat(fromType, userName, uid);//打开聊天界面
			}
		}
		// Runs on every path, so this activity never stays on screen.
		finish();
	}

}
