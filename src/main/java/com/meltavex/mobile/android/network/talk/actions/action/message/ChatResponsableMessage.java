package com.meltavex.mobile.android.network.talk.actions.action.message;

import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.ResponseActionHandler;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

/**
 * A chat message sent with the handler (usually a BaseSendAction) of the server's ack. It is
 * retried on failure or timeout (ActionEvent gives up four minutes after creation).
 */
public class ChatResponsableMessage extends ResponsableNodeMessage<Message, XMPPNode> {

    @SuppressWarnings("unchecked")
    public ChatResponsableMessage(Message message, ResponseActionHandler handler) {
        super(message, handler, true);
    }
}
