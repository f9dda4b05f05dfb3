/*
 * Iq message sender built from a node and a response handler that adds no behaviour beyond its
 * base class.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContactContentFragment$18$2 extends IqNodeMessage
{
    private ChatContactContentFragment$18 holder;

    ChatContactContentFragment$18$2(ChatContactContentFragment$18 inHolder, Iq iq, ResponseActionHandler handler)
    {
        super(iq, handler);
    }
}
