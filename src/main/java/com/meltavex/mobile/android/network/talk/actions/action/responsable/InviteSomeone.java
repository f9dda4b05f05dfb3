/*
 * Invites users into an existing room. buildInviteIq addresses roomId@MUC_HOST and lists each user
 * id as a member node. After the matching reply, saveInvitations records a room-contact relation
 * for each contact given to the constructor, then syncs the room's session. The request takes
 * plain ids while the handler holds Contact objects, so callers should pass the same people to
 * both.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

import java.util.ArrayList;

public abstract class InviteSomeone extends BaseIqResponseActionHandler {
	private ArrayList<Contact> contacts;
	private Room room;

	public InviteSomeone(Room room, ArrayList<Contact> contacts) {
		super();
		this.room = room;
		this.contacts = contacts;
	}

	/**
	 * Members are added directly to the query here, whereas room creation puts them inside an
	 * item.
	 */
	public static Iq buildInviteIq(String roomId, ArrayList<String> userIds) {
		Iq iq = new Iq();
		iq.to = String.format("%s@%s", roomId, TalkNamespace.MUC_HOST);
		iq.query = new Query();
		iq.query.xmlns = TalkNamespace.INVITE_URL;
		for (String userId : userIds) {
			XMPPNode xmppNode = new XMPPNode("member");
			xmppNode.setValue(userId);
			iq.query.members.add(xmppNode);
		}
		return iq;
	}

	public void saveInvitations(Iq response) {
		// The relations are collected first so they go through one transactionSave call rather
		// than one save each.
		ArrayList<Model> roomContactRelationList = new ArrayList<Model>();
		for (Contact contact : contacts) {
			RoomContactRelation relation = new RoomContactRelation();
			relation.contact = contact;
			relation.room = room;
			roomContactRelationList.add(relation);
		}
		Model.transactionSave(roomContactRelationList);
		// Runs after the relations are stored, so the synced session sees the new members.
		Room.syncSession(room);
	}

	@Override
	public void onResponse(XMPPNode response) {
		saveInvitations((Iq) response);
	}

}
