/*
 * Builds the cold-start request for recent messages and applies its reply. The request is a "get"
 * Iq with one item whose count is "10". onResponse passes the reply Iq to processLatestMessages.
 * That method saves each item's messages to history and raises the matching room's or contact's
 * maxMsgId to the highest msgKey in that item.
 */
package com.meltavex.mini.android.talk;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.BaseIqResponseActionHandler;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

import java.util.List;

public class LatestUserMsg extends BaseIqResponseActionHandler {
    public static Iq buildLatestMsgRequest() {
        Iq iq = new Iq();
        iq.type = "get";
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.COLD_START_URL;
        Item item = new Item();
        item.count = "10";
        iq.query.items.add(item);
        return iq;
    }

    public void processLatestMessages(Iq iq) {
        // Source and peer id come from the first message of each item. Items with no messages
        // are skipped.
        for (Item item : iq.query.items) {
            List<MessageHistory> histories = MessageHistory.fromMessageList(item.message);
            for (MessageHistory history : histories) {
                // Every parsed message is saved before the empty check, so the save does not
                // depend on the room or contact lookup below.
                history.save();
            }
            if (histories.isEmpty()) {
                continue;
            }
            MessageSource messageSource = histories.get(0).source;
            String toId = histories.get(0).toId;
            // maxMsgKey starts at the first message's key and only grows; for example, keys 5, 9
            // and 7 give 9.
            long maxMsgKey = histories.get(0).msgKey;
            for (MessageHistory messageHistory : histories) {
                if (messageHistory.msgKey > maxMsgKey) {
                    maxMsgKey = messageHistory.msgKey;
                }
            }
            // Group messages update the Room whose room_id equals toId, and all other sources
            // update the Contact whose userid equals toId.
            if (messageSource == MessageSource.GROUP) {
                Room room = Model.load(Room.class, "room_id = ?", toId);
                // maxMsgId only moves upward: a null or smaller stored value is replaced, while an
                // equal or larger one is kept. No matching row means nothing is saved.
                if (room != null && (room.maxMsgId == null || room.maxMsgId.longValue() < maxMsgKey)) {
                    room.maxMsgId = Long.valueOf(maxMsgKey);
                    room.save();
                }
            } else {
                Contact contact = Model.load(Contact.class, "userid = ?", toId);
                if (contact != null && (contact.maxMsgId == null || contact.maxMsgId.longValue() < maxMsgKey)) {
                    contact.maxMsgId = Long.valueOf(maxMsgKey);
                    contact.save();
                }
            }
        }
        int sessionCount = BaseTalkDao.getSessionCount();
        new StringBuilder("total count____").append(iq.query.items.size()).append("  localcount--").append(sessionCount);
    }

    @Override
    public void onResponse(XMPPNode xmppNode) {
        processLatestMessages((Iq) xmppNode);
    }
}
