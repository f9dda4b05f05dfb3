/*
 * Builds a "get" for the items namespace addressed to a room on MUC_HOST; the reply is cast and
 * passed to process, which subclasses may override. needTransaction is fixed at true.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public class QueryDiscussGroupItem extends BaseIqResponseActionHandler {

    public static Iq newRequest(String roomId) {
        Iq iq = new Iq();
        // Room id "123" becomes "123@" followed by MUC_HOST.
        iq.to = String.format("%s@%s", roomId, TalkNamespace.MUC_HOST);
        iq.type = "get";
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.ITEMS_URL;
        return iq;
    }

    public void process(Iq response) {

    }

    @Override
    public void onResponse(XMPPNode rootNode) {
        process((Iq) rootNode);
    }

    @Override
    public final boolean needTransaction() {
        return true;
    }

}
