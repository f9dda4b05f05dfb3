package com.meltavex.mini.android.talk;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveBody;

/**
 * Matches messages typed "live". handle reads the XML and the live body but changes no state.
 */
public class LiveLinkAction extends Action {
    private static String TAG = "LiveLinkAction";

    public LiveLinkAction() {
        super(Message.class);
    }

    private static void logLiveMessage(Message message) {
        new StringBuilder().append(message.toXml());
        if (message != null) {
            LiveBody liveBody = message.liveBody;
        }
    }

    private static boolean isLiveMessage(Message message) {
        // A null type throws NullPointerException here rather than returning false.
        return message.type.equals("live");
    }

    @Override
    public final void handle(XMPPNode xmppNode) {
        Message message = (Message) xmppNode;
        new StringBuilder().append(message.toXml());
        if (message != null) {
            LiveBody liveBody = message.liveBody;
        }
    }

    @Override
    public final boolean matches(XMPPNode xmppNode) {
        // Same test as isLiveMessage; a null type throws.
        return ((Message) xmppNode).type.equals("live");
    }
}
