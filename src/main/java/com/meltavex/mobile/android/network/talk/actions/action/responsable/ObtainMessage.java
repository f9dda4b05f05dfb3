/*
 * Requests the latest messages of a chat or group, a fixed page of 15 at a time, and hands the
 * reply's message nodes to onMessagesObtained without storing them.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class ObtainMessage extends BaseIqResponseActionHandler {

    /**
     * Sent as the item count, so every request asks for "15".
     */
    private static int pageSize = 15;

    public static Iq newRequest(MessageSource source, long id, long msgKey) {
        Iq iq = new Iq();
        iq.type = "get";
        iq.query = new Query();
        // GROUP uses the group namespace; every other source uses the chat namespace.
        switch (source) {
            case GROUP:
                iq.query.xmlns = TalkNamespace.MUC_LATEST_MSGS_URL;
                break;
            default:
                iq.query.xmlns = TalkNamespace.CHAT_LATEST_MSGS_URL;
        }
        Item item = new Item();
        item.id = String.valueOf(id);
        item.msgKey = String.valueOf(msgKey);
        item.count = String.valueOf(pageSize);
        iq.query.items.add(item);
        return iq;
    }

    public abstract void onMessagesObtained(List<Message> messages);

    private void process(Iq response) {

         // One entry per reply item, in reply order and as each item holds it; an empty reply
         // still calls the listener, with an empty list.
         ArrayList<Message> messages = new ArrayList<Message>();
         for (Item item : response.query.items) {
         messages.add(item.message);
         }
         onMessagesObtained(messages);
    }

    @Override
    public final void onResponse(XMPPNode rootNode) {
        process((Iq) rootNode);
    }

}
