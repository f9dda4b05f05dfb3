/*
 * Removes members from a room. buildKickIq sends a set to roomId@MUC_HOST with one item per user
 * id. On the matching reply, removeMembers deletes the local room-contact relation for each id
 * given to the constructor. Each id is first looked up as a Contact, and the Room and Contact rows
 * themselves stay in place.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

import java.util.List;

public class KickSomeone extends BaseIqResponseActionHandler {
	private Room room;
	private List<String> userIds;

	public KickSomeone(Room room, List<String> userIds) {
		super();
		this.room = room;
		this.userIds = userIds;
	}

	public static Iq buildKickIq(String roomId, List<String> userIds) {
		Iq iq = new Iq();
		iq.to = String.format("%s@%s", roomId, TalkNamespace.MUC_HOST);
		iq.type = "set";
		iq.query = new Query();
		iq.query.xmlns = TalkNamespace.KICK_URL;
		for (String userId : userIds) {
			Item item = new Item();
			item.uid = userId;
			iq.query.items.add(item);
		}
		return iq;
	}

	public void removeMembers(Iq response) {
		for (String userId : userIds) {
			// An id with no local Contact is skipped, because no relation can exist for it.
			Contact contact = Model.load(Contact.class, "userid=?", userId);
			if (contact != null) {
				// The delete filters on both room and contact, so the person's relations to other
				// rooms remain.
				new Delete().from(RoomContactRelation.class)
						.where("room=? and contact=?", room, contact).execute();
			}
		}
	}

	@Override
	public void onResponse(XMPPNode response) {
		removeMembers((Iq) response);
	}

}
