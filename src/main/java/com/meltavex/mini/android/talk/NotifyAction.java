/*
 * Handles Message nodes whose type is exactly "notify": matches selects them, and handle passes
 * each one to MyTabRedBubbleHelper.onMessageReceived.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.profile.oct.MyTabRedBubbleHelper;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

public class NotifyAction extends Action {
    public NotifyAction() {
        super(Message.class);
    }

    /**
     * Runs the same steps as handle.
     */
    private static void logAndShowNotify(Message message) {
        new StringBuilder("Recv notify: ").append(message.toString());
        XMPPNode pullNode = message.pullNode;
        MyTabRedBubbleHelper.onMessageReceived(message);
        XMPPNode sourceIdNode = message.sourceIdNode;
    }

    private static boolean isNotifyType(Message message) {
        return message.type.equals("notify");
    }

    @Override
    public final void handle(XMPPNode node) {
        // The cast assumes the node is a Message, matching the class given to the Action
        // constructor.
        Message message = (Message) node;
        new StringBuilder("Recv notify: ").append(message.toString());
        XMPPNode pullNode = message.pullNode;
        MyTabRedBubbleHelper.onMessageReceived(message);
        XMPPNode sourceIdNode = message.sourceIdNode;
    }

    @Override
    public final boolean matches(XMPPNode node) {
        // Exact, case-sensitive comparison, so "Notify" does not match.
        return ((Message) node).type.equals("notify");
    }
}
