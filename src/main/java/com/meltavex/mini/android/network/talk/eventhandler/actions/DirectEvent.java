/*
 * Sends messages that need no reply tracking: status 2 transmits the message, and statuses 2, 3
 * and 4 are reported back to it.
 */
package com.meltavex.mini.android.network.talk.eventhandler.actions;

import android.os.Message;

import com.meltavex.mini.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mini.android.network.talk.eventhandler.IMessage;
import com.meltavex.mini.android.network.talk.messagecenter.ConnectionManager;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

public class DirectEvent extends AbstractEvent {

    @Override
    public final void processMessage(Message msg) {
        IMessage<XMPPNode> message = (IMessage<XMPPNode>) msg.obj;
        switch (msg.arg1) {
            case 2:
                // No break: after sending, control falls into the next cases, so status 2 is
                // reported too; other statuses do nothing.
                ConnectionManager.sendMessage(message);
            case 3:
            case 4:
                message.setStatus(msg.arg1);
                break;
        }
    }

}
