/*
 * Iq message sender that reacts to status changes by posting the fragment's failure cleanup to the
 * UI handler. Only statuses 3 and 5 trigger it, and every other status is ignored.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContactContentFragment$13 extends IqNodeMessage
{
    final ChatContactContentFragment fragment;

    ChatContactContentFragment$13(ChatContactContentFragment inFragment, Iq iq, ResponseActionHandler handler)
    {
        super(iq, handler);

        this.fragment = inFragment;
    }

    @Override
    public final void onStatusChanged(int status) {
        if ((status != 3) && (status != 5)) {
            return;
        }
        ChatContactContentFragment.mHandler.post(new ChatContactContentFragment$13$1(this));
    }
}
