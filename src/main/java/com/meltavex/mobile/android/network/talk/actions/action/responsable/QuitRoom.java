/*
 * Sends a "set" quit request to a room on MUC_HOST and, on reply, deletes the local room, its
 * member relations and its group session, then broadcasts two intents so listeners can refresh.
 * process reads the room id from the reply's sender.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import android.content.Context;
import android.content.Intent;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.GroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public abstract class QuitRoom extends BaseIqResponseActionHandler {

    public static Iq newRequest(String roomId) {
        Iq iq = new Iq();
        iq.to = String.format("%s@%s", roomId, TalkNamespace.MUC_HOST);
        iq.type = "set";
        iq.query = new Query();
        iq.query.xmlns = TalkNamespace.QUIT_URL;
        return iq;
    }

    /**
     * Removes the local data of the room named in the response's sender
     * and asks the chat views to refresh.
     */
    public void process(Iq response) {
        String roomId = response.from.split("[@]")[0];
        // The room is loaded before its row is deleted because the relation delete below needs
        // this object; if no row exists, that step is skipped.
        Room room = Model.load(Room.class, "room_id=?", roomId);
        new Delete().from(Room.class).where("room_id = ?", roomId).execute();
        GroupDao.clearGroupData(roomId);
        if (room != null) {
            new Delete().from(RoomContactRelation.class).where("room=?", room)
                    .execute();
        }
        // Only the session with GROUP source for this id is removed.
        new Delete().from(Session.class).where("sid = ? and source = ?", roomId,
                MessageSource.GROUP).execute();

        Context context = TalkManager.INSTANCE.getContext();
        // Both broadcasts go out after the deletes, so receivers read the data already removed.
        Intent intent = new Intent("com.meltavex.mobile.android.desktop.chat");
        context.sendBroadcast(intent);
        intent = new Intent("update_chat_session_list");
        context.sendBroadcast(intent);
    }

    @Override
    public void onResponse(XMPPNode rootNode) {
        process((Iq) rootNode);
    }
}
