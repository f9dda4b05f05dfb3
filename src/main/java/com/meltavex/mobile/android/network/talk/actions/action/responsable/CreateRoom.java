/*
 * Creates a group room. buildCreateRoomIq lists each contact's userId as a member inside one item.
 * When the matching reply arrives, handleCreated stores the room locally with the current user as
 * owner. It also saves a room-contact relation for each invited contact, plus one for the current
 * user. The contacts given to the constructor should be the ones sent in the request, since they
 * drive both the member count and the relations. getRoom returns null until a reply has been
 * handled.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Item;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

import java.util.ArrayList;

public abstract class CreateRoom extends BaseIqResponseActionHandler {
	private ArrayList<Contact> contacts;
	private Room room;

	public CreateRoom(ArrayList<Contact> contacts) {
		super();
		this.contacts = contacts;
	}

	/**
	 * No to address is set. The new room's id is read later from the reply's from address.
	 */
	public static Iq buildCreateRoomIq(ArrayList<Contact> contacts) {
		Iq iq = new Iq();
		iq.type = "set";
		iq.query = new Query();
		iq.query.xmlns = TalkNamespace.CREATE_URL;
		Item item = new Item();
		iq.query.items.add(item);
		for (Contact contact : contacts) {
			XMPPNode xmppNode = new XMPPNode("member");
			xmppNode.setValue(contact.userId);
			item.members.add(xmppNode);
		}
		return iq;
	}

	public void handleCreated(Iq response) {
		// The name comes from the first item of the reply, so an empty item list throws. The room
		// id is the part of from before @; for example, 123@host gives 123.
		String groupName = response.query.items.get(0).name;
		String roomId = response.from.split("[@]")[0];

		Contact thisContact = Contact.getOrCreate(String.valueOf(TalkManager.INSTANCE
				.getUserId()), TalkManager.INSTANCE.getUserName(), null);
		room = Room.loadOrSave(roomId, groupName);
		room.roomOwner = thisContact;
		// Only the invited contacts are counted. The current user is related to the room below but
		// is not counted, so 3 contacts gives 3.
		room.groupMemberCount = contacts.size();
		room.save();

		for (Contact contact : contacts) {
			RoomContactRelation relation = new RoomContactRelation();
			relation.room = room;
			relation.contact = contact;
			relation.save();
		}

		// insert self
		RoomContactRelation relation = new RoomContactRelation();
		relation.room = room;
		relation.contact = thisContact;
		relation.save();

	}

	@Override
	public void onResponse(XMPPNode response) {
		handleCreated((Iq) response);
	}

	public final Room getRoom() {
		return room;
	}
}
