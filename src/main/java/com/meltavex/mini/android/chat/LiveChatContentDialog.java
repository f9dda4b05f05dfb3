/*
 * Dialog that picks and builds the chat fragment for a session chosen from the chat list.
 */
package com.meltavex.mini.android.chat;

import android.os.Bundle;

import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

/**
 * @prop : 在聊天列表中，点聊透里的聊天条目，将弹出聊天内容
 */

public class LiveChatContentDialog extends LiveChatDialog{

	public LiveChatContentDialog(
			BaseActivity baseActivity, Session session) {
		super(baseActivity, session);
	}
	@Override
	public final void createFragment() {
		// A null session leaves fragment unset.
		if(session == null){
			return;
		}
		// Fresh-man group sessions open as GROUP_CHAT; others open as NORMAL_MESSAGE.
		ChatAction action = ChatAction.NORMAL_MESSAGE;
        if(this.session.roomType == RoomType.FRESH_MAN_GROUP)
        {
            action = ChatAction.GROUP_CHAT;
        }
		LiveChatContentDialog$1 callback = new LiveChatContentDialog$1(this);
		Bundle bundle = new Bundle();
		// sid must be numeric, or Long.parseLong throws. The source and the action are stored by
		// enum name.
		bundle.putLong("sessionId", Long.parseLong(this.session.sid));
		bundle.putString("sessionName", this.session.name);
		bundle.putString("sessionType", this.session.source.name());
		bundle.putString("actionType", action.name());
		//聊天列表中点击进入，会根据聊天内容进行判断的跳转。
		if(session.lastMsgType == MessageType.GROUPSYSMSG){
			this.fragment = new LBSGroupSysMsgContentFragment();//跳转至附近的人-系统消息界面
		} else if (session.contactType == ContactType.PUBLIC_ACCOUNT) {
			this.fragment = new PublicAccountChatFragment(this, bundle, callback);//跳转至公众帐号聊天界面
		} else {
			this.fragment = new ChatContentFragment(this, bundle, callback);//跳转个人/群聊天页面
		}
	}


}
