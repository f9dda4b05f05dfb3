/*
 * Iq message sender whose status callback posts the fragment's failure cleanup to the UI handler
 * when the status is 3 or 5, and does nothing for other statuses. Unlike the other status-driven
 * sender, its cleanup does not touch the selection lists.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContactContentFragment$15 extends IqNodeMessage
{
    final ChatContactContentFragment fragment;

    ChatContactContentFragment$15(ChatContactContentFragment inFragment, Iq iq, ResponseActionHandler handler)
    {
        super(iq, handler);

        this.fragment = inFragment;
    }

    @Override
    public final void onStatusChanged(int status) {
        if ((status != 3) && (status != 5)) {
            return;
        }
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$15$1(this));
    }
}
