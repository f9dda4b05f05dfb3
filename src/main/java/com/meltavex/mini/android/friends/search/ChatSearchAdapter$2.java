/*
 * Click listener for a session row that is not an LBS group invite, attached by getView with the
 * name it resolved for the session, including its fallback for an empty name. onClick checks the
 * session in a fixed order. A group system message session opens the system message list, a public
 * account session opens the public account chat, and any other session opens the normal chat
 * screen.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.PublicAccountChatFragment;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class ChatSearchAdapter$2 implements View.OnClickListener {
    private ChatSearchAdapter adapter;
    private Session session;
    private String sessionName;

    ChatSearchAdapter$2(ChatSearchAdapter adapter, Session session, String sessionName) {
        this.adapter = adapter;
        this.session = session;
        this.sessionName = sessionName;
    }

    @Override
    public void onClick(View view) {
        // The system message check comes first, so such a session never opens a chat. The
        // read-marking request is posted, and the fragment is started with no arguments as soon as
        // post returns.
        if (this.session.lastMsgType == MessageType.GROUPSYSMSG) {
            DBEvent.post(new ChatSearchAdapter$2$1(this));
            TerminalIAcitvity.startFragment(this.adapter.mActivity, LBSGroupSysMsgContentFragment.class, null);
            return;
        }
        // session.sid must parse as a long in this branch and the last one, or Long.parseLong
        // throws NumberFormatException.
        if (this.session.contactType == ContactType.PUBLIC_ACCOUNT) {
            PublicAccountChatFragment.startChatActivity(this.adapter.mActivity, Long.parseLong(this.session.sid), this.sessionName, this.session.source, ChatAction.NORMAL_MESSAGE);
            return;
        }
        ChatAction chatAction = ChatAction.NORMAL_MESSAGE;
        // Only rooms of type RoomType.FRESH_MAN_GROUP switch the action to GROUP_CHAT; all other
        // sessions keep NORMAL_MESSAGE.
        if (this.session.roomType == RoomType.FRESH_MAN_GROUP) {
            chatAction = ChatAction.GROUP_CHAT;
        }
        ChatContentFragment.startChatActivity(this.adapter.mActivity, Long.parseLong(this.session.sid), this.sessionName, this.session.source, chatAction);
    }
}
