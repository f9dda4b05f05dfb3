/*
 * XMPP action that reacts to Message nodes of type bbsnotify. When such a message carries a pull
 * node whose value is "true", it asks CampusMessageManager to fetch campus news. If the message's
 * text also contains any of four listed codes, it has GetNewsListHelper load the news list as
 * well.
 */
package com.meltavex.mini.android.message;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mini.android.news.GetNewsListHelper;

public class CampusAction extends Action {

    private static String TAG = "CampusActionMini";

    public CampusAction() {
        super(Message.class);
    }

    @Override
    public final boolean matches(XMPPNode node) {
        Message msg = (Message) node;
        return msg.type.equals("bbsnotify");
    }

    @Override
    public final void handle(XMPPNode node) {
        Message msg = (Message) node;
        if (msg.pullNode != null && "true".equals(msg.pullNode.getValue())) {
            CampusMessageManager.getInstance().requestNews();
            // Matching is a substring test on the whole message text, so one of these codes
            // appearing anywhere in it triggers the extra load.
            if (msg.toString().contains("1065") || msg.toString().contains("1066") || msg.toString().contains("1070") || msg.toString().contains("1071")) {
                GetNewsListHelper.getInstance().loadNews();
            }
        }
    }
}
