/*
 * Pairs a history-request Iq with the ResponseActionHandler it is given, both handed to
 * IqNodeMessage; ChatContentFragment$34 builds one and calls send on it.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContentFragment$34$3 extends IqNodeMessage {
    private ChatContentFragment$34 outer;

    ChatContentFragment$34$3(ChatContentFragment$34 outer, Iq iq, ResponseActionHandler queue) {
        super(iq, queue);
    }
}
