/*
 * Action created with Message.class. Its handle only writes a log line through Methods.logInfo,
 * and matches casts the node to Message and returns the result of checkSendFeedSuccess.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.Video;

public class ShortVideoAction extends Action {

    private static final String TAG = "ShortVideoAction";

    public ShortVideoAction() {
        super(Message.class);
    }

    private static void logReceived() {
        Methods.logInfo(TAG, "@onRecvNode ShortVideoAction");
    }

    private static boolean checkSendFeedSuccess(Message node) {
        if (node.type.equals("SEND_FEED_SUCCESS")) {
            Video video = node.video;
        }
        return false;
    }

    @Override
    public void handle(XMPPNode node) {
        logReceived();
    }

    @Override
    public boolean matches(XMPPNode node) {
        // The cast assumes every node passed in is a Message, the type given to the superclass
        // constructor.
        Message m = (Message) node;
        return checkSendFeedSuccess(m);
    }

}
