/*
 * Opens a session when its row is clicked and then clears its unread state. A session whose last
 * message is a group system message opens the group system-message page. A public-account session
 * opens the public-account chat with its sid parsed as a long. Any other session returns at once,
 * so its unread badge and count stay as they are. In both opening cases the badge is hidden, the
 * unread count is set to zero and the session is saved.
 */
package com.meltavex.mini.android.videochat;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.PublicAccountChatFragment;
import com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mobile.android.network.talk.db.ContactType;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

class PublicAccountFragment$PublicAccountAdapter$1 implements View.OnClickListener {
    private PublicAccountFragment$PublicAccountAdapter adapter;
    private Session session;
    private PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder holder;

    PublicAccountFragment$PublicAccountAdapter$1(PublicAccountFragment$PublicAccountAdapter adapter,
            Session session,
            PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder holder) {
        this.adapter = adapter;
        this.session = session;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The message-type check comes first, so a group system message opens its own page
        // whatever the session's contact type is.
        if (this.session.lastMsgType == MessageType.GROUPSYSMSG) {
            TerminalIAcitvity.startFragment(adapter.mActivity, LBSGroupSysMsgContentFragment.class, null);
        } else if (this.session.contactType != ContactType.PUBLIC_ACCOUNT) {
            return;
        } else {
            // Long.parseLong throws NumberFormatException if sid is not a decimal number, and the
            // unread reset below would then not run.
            PublicAccountChatFragment.startChatActivity(adapter.mActivity, Long.parseLong(this.session.sid),
                    this.session.name, this.session.source, ChatAction.NORMAL_MESSAGE);
        }
        // The badge on the bound row is hidden directly, so the list does not need to be rebound
        // to show the change.
        this.holder.unreadView.setVisibility(View.GONE);
        this.session.unreadCount = 0;
        this.session.save();
    }
}
