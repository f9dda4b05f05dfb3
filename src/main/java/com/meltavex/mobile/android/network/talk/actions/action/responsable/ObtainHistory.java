/*
 * Builds a history request for one chat or group and, when the reply arrives, stores the returned
 * messages and records the highest message key seen. onResponse casts the reply to an Iq and hands
 * it to process, which flattens each item's message into MessageHistory records, saves them, then
 * writes the batch's highest key onto failed unsent rows and onto the matching Room or Contact.
 * Subclasses only supply onHandled, which process calls on both the empty and the non-empty path.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.IObtainHistory;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

import java.util.ArrayList;

public abstract class ObtainHistory extends BaseIqResponseActionHandler {

    private static ArrayList<MessageHistory> historyCache = new ArrayList<MessageHistory>();
    
    /**
     * Decimal text of Long.MAX_VALUE, sent as the upper key bound when the caller has no bound of
     * its own.
     */
    private static String maxKey = Long.MAX_VALUE+"";
    
    public static Iq newRequest(IObtainHistory requestHistory, int count) {
        Iq iq = new Iq();
        iq.type = "get";
        iq.query = new Query();
        // GROUP selects the group-message namespace; every other source falls to the chat
        // namespace, and a null source makes the switch throw NullPointerException.
        switch (requestHistory.getSource()) {
            case GROUP:
                iq.query.xmlns = TalkNamespace.MUC_MSGS_URL;
                break;
            default:
                iq.query.xmlns = TalkNamespace.CHAT_MSGS_URL;
        }
        Item item = new Item();
        item.id = requestHistory.getId3();
        // A caller key of "0" means unbounded, so "0" goes out as "9223372036854775807" while
        // "512" goes out unchanged; getMaxMsgKey must not return null.
        item.maxMsgKey = (requestHistory.getMaxMsgKey().equals("0")) ? maxKey
                : requestHistory.getMaxMsgKey();
        item.count = count+"";
        
        iq.query.items.add(item);
        return iq;
    }

    public abstract void onHandled();

    private void process(Iq response) {

        // Returning here keeps history.get(0) below from running on an empty reply; the later
        // steps still rely on the items yielding at least one record.
        if (response.query.items.isEmpty()) {
            onHandled();
            return;
        }

        ArrayList<MessageHistory> history = new ArrayList<MessageHistory>(
                response.query.items.size());
        for (final Item item : response.query.items) {
            Message message = item.message;
            history.addAll(MessageHistory.fromMessageList(message));
        }
        MessageHistory.markVoicePlayed(history, true);

        // The whole batch is filed under the first record's source and target id.
        final MessageSource source = history.get(0).source;
        final String sId = history.get(0).toId;
        // This local shadows the static string; the loop leaves the batch maximum, e.g. keys 40,
        // 97, 63 give 97.
        long maxKey = history.get(0).msgKey;

        for (MessageHistory item : history) {
            if (item.msgKey > maxKey) {
                maxKey = item.msgKey;
            }
        }
        Model.transactionSave(history);

        // Rows of this conversation still at key 0 with status SEND_FAILED receive the batch's
        // highest key instead.
        new Update(MessageHistory.class).set("msg_key = ?", maxKey).where(
                "to_id = ? and msg_source = ? and msg_key = ? and status = ?",
                sId, source, 0, MessageStatus.SEND_FAILED).execute();
        // The stored key only moves up: stored 80 with batch 97 becomes 97, stored 120 stays, null
        // counts as unset, and a missing row is skipped.
        if(source==MessageSource.GROUP){
            Room room = Model.load(Room.class, "room_id = ?", sId);
            if( room != null && ( room.maxMsgId==null || room.maxMsgId < maxKey ) ){
                room.maxMsgId = maxKey;
                room.save();
            }
        }else{
            Contact contact = Model.load(Contact.class, "userid = ?", sId);
            if(contact!=null && ( contact.maxMsgId==null || contact.maxMsgId < maxKey ) ){
                contact.maxMsgId = maxKey;
                contact.save();
            }
        }
        onHandled();
    }

    @Override
    public final void onResponse(XMPPNode rootNode) {
        process((Iq) rootNode);
    }

}
