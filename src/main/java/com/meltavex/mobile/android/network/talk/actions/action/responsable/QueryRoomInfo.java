/*
 * Fetches a room's member list and rebuilds the local copy. process loads or creates the Room
 * named by the reply's sender, sets its name, saves it, deletes all its member relations and
 * writes one per reply item, then calls Room.syncSession. The room and its contacts stay in fields
 * for subclasses, and the time taken is logged.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

import java.util.ArrayList;

public class QueryRoomInfo extends BaseIqResponseActionHandler {
    public static Iq newRequest(String roomId) {
        Iq iq = new Iq();
        iq.to = String.format("%s@%s", roomId, TalkNamespace.MUC_HOST);
        iq.type = "get";
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.ITEMS_URL;
        return iq;
    }

    /**
     * Replaced by each reply and filled in reply order; null until the first reply.
     */
    protected ArrayList<Contact> contacts;
    protected Room room;

    public void process(Iq response) {

        final long st = System.currentTimeMillis();

        // The sender's part before "@" is the room id: "123@host" gives "123", and a sender
        // without "@" is used whole.
        final String roomId = response.from.split("[@]")[0];
        Room model = new Select().from(Room.class).where("room_id=?", roomId)
                .executeSingle();
        // A newly created room starts with autoFetch false; an existing one keeps its stored
        // setting.
        if (model == null) {
            model = new Room();
            model.roomId = roomId;
            model.autoFetch = false;
        }
        room = model;
        // The reply must carry a name node, otherwise this throws NullPointerException.
        room.roomName = response.query.nameNode.getValue();
        final XMPPNode creatorUIDNode = response.query.creatorNode;
        final XMPPNode itemsCountNode = response.query.itemsCountNode;

        room.save();

        // All old relations go before the rebuild, so members missing from the reply drop out.
        new Delete().from(RoomContactRelation.class).where("room=?", room)
                .execute();

        contacts = new ArrayList<Contact>(response.query.items.size());
        for (Item item : response.query.items) {
            Contact contact = Contact.getOrCreate(item.uid, item.name,
                    item.portrait);
            contacts.add(contact);
            RoomContactRelation roomContactRelation = new RoomContactRelation();
            roomContactRelation.room = room;
            roomContactRelation.contact = contact;
            roomContactRelation.save();
        }

        Room.syncSession(room);

        // Elapsed time in milliseconds since process began.
        TalkNetLog.logVerbose("Query Room:%s use time:%d", this.room.roomName,
                (System.currentTimeMillis() - st));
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
