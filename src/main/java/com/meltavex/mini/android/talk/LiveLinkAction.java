package com.meltavex.mini.android.talk;

import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.live.LiveBody;

/**
 * Matches messages typed "live": link and PK messages between hosts.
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

    /**
     * Hands a link or PK message from another host to the console's "live_link_request" receiver:
     * the type, the sender (from the jid), and the sponsor's name, head and room.
     */
    @Override
    public final void handle(XMPPNode xmppNode) {
        Message message = (Message) xmppNode;
        new StringBuilder().append(message.toXml());
        if (message != null) {
            LiveBody liveBody = message.liveBody;
            if (liveBody != null && liveBody.sponsor != null) {
                Intent intent = new Intent("live_link_request");
                intent.putExtra("requesttype", liveBody.type);
                intent.putExtra("userid", message.from.split("[@]")[0]);
                intent.putExtra("headurl", liveBody.sponsor.headUrl);
                intent.putExtra("username", liveBody.sponsor.name);
                intent.putExtra("roomid", liveBody.sponsor.roomId);
                RenrenApplication.getContext().sendBroadcast(intent);
            }
        }
    }

    @Override
    public final boolean matches(XMPPNode xmppNode) {
        // Same test as isLiveMessage; a null type throws.
        return ((Message) xmppNode).type.equals("live");
    }
}
