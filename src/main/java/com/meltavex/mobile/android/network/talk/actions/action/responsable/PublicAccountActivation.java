/*
 * Builds a "set" command from the current user to a public account, both addressed on TALK_HOST,
 * carrying the action "activation" and a content node with no value. Replies reach onResponse,
 * which leaves them untouched, and the final modifier keeps subclasses from changing that.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.module.PublicAccount;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public class PublicAccountActivation extends BaseIqResponseActionHandler {
    public static Iq newRequest(PublicAccount account) {
        Iq iq = new Iq();
        iq.type = "set";
        iq.from = TalkManager.INSTANCE.getUserId() + "@"
                + TalkNamespace.TALK_HOST;
        // An accountId of "42" gives "42@" followed by TALK_HOST.
        iq.to = account.accountId + "@" + TalkNamespace.TALK_HOST;
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.COMMAND_URL;
        Item item = new Item();
        item.action = new XMPPNode("action");
        item.action.setValue("activation");
        item.content = new XMPPNode("content");
        iq.query.items.add(item);
        return iq;
    }
    
    @Override
    public final void onResponse(XMPPNode rootNode) {
        
    }
}
