/*
 * Fetches the user's group list in one of two modes and brings the local Room table in line with
 * it. groupListRequest sets type and relationType to "1" and only upserts the listed rooms;
 * groupListRequestAll omits them and triggers a full sync, which first marks every room invalid,
 * revalidates the listed ones, then removes discussion groups left invalid together with their
 * data.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.CommonGroupFlag;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.db.orm.query.Update;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public abstract class QueryGroupList extends BaseIqResponseActionHandler {
    public static Iq groupListRequest() {
        Iq iq = new Iq();
        iq.type = "get";
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.GROUP_LIST_URL;
        iq.query.type = "1";
        iq.query.relationType = "1";
        return iq;
    }

    public static Iq groupListRequestAll() {
        Iq iq = new Iq();
        iq.type = "get";
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.GROUP_LIST_URL;
        return iq;
    }

    public void process(Iq response) {
        // The mode comes from the request this handler sent, not from the reply; a request without
        // type "1" means a full sync.
        final boolean isNormal = "1".equals(((Iq) getRequest()).query.type);
        if (!isNormal) {
            // Every room starts invalid, so any room absent from the reply stays invalid after the
            // loop.
            new Update(Room.class).set("valid = ?", false).execute();
        }
        for (Item item : response.query.items) {
            String roomId = item.id;
            String roomName = item.name;
            Room model = Room.loadOrSave(roomId, null);
            model.timeStamp = System.currentTimeMillis();
            model.valid = true;
            // Only "1" means common; any other value, null included, gives UNCOMMON.
            model.commonGroup = "1".equals(item.commonGroup)?CommonGroupFlag.COMMON:CommonGroupFlag.UNCOMMON;
            // Discussion groups keep their stored lbsGroupJoined; every other room type is set to
            // true.
            if(!(RoomType.DISCUESSION_GROUP==model.roomType)){
                model.lbsGroupJoined = true;
            }
            model.save();
        }
        // No rooms were invalidated in this mode, so there is nothing to delete.
        if (isNormal) {
            return;
        }

        // Only discussion groups are purged; other room types missing from the reply stay stored
        // with valid false. Relations, history and sessions go first because their subqueries read
        // the room table, and the Room rows go last.
        new Delete()
                .from(RoomContactRelation.class)
                .where(
                        "room in (select Id from room where valid = ? and room_type = ?)",
                        false, RoomType.DISCUESSION_GROUP).execute();

        // Only history rows with GROUP source are removed, so chat rows sharing an id are kept.
        new Delete().from(MessageHistory.class).where(
                "to_id in (select room_id from room where valid = ? and room_type = ?) and msg_source = ?",
                false, RoomType.DISCUESSION_GROUP, MessageSource.GROUP)
                .execute();

        new Delete().from(Session.class).where(
                "sid in (select room_id from room where valid = ?and room_type = ?) and source = ?",
                false, RoomType.DISCUESSION_GROUP, MessageSource.GROUP)
                .execute();

        new Delete().from(Room.class).where("valid = ? and room_type = ?",
                false, RoomType.DISCUESSION_GROUP).execute();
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
