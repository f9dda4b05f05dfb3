/*
 * Membership check done through the ORM's Model.load, which takes where clauses with positional
 * arguments. The result goes straight into the shared groupInfo object, and the UI callback does
 * nothing.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mobile.android.network.talk.db.module.Contact;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.module.RoomContactRelation;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

/**
 * On the database thread, sets groupInfo.hasAlreadyJoined from whether the room has a contact link for
 * mUserId.
 */
final class LbsGroupInfoFragment$12 extends SampleDBUIRequest {
	private LbsGroupInfoFragment fragment;
	private Room room;

	LbsGroupInfoFragment$12(LbsGroupInfoFragment fragment, Room room) {
		this.fragment = fragment;
		this.room = room;
	}

	public void dbOperation() {
		// The contact lookup runs even when room is null. If either is missing the method returns
		// and hasAlreadyJoined keeps its previous value.
		Contact contact = Model.load(Contact.class, "userid=?", new Object[] { Long.toString(fragment.mUserId) });
		
		if ((contact == null) || (room == null))
			return;

		// The room and contact are matched by their row ids. Any relation row sets the flag to 1;
		// no row sets it to 0.
		RoomContactRelation roomContactRelation = Model
				.load(RoomContactRelation.class, 
						"room=? and contact=?",
						new Object[] { this.room.getId(), contact.getId() });
		if (roomContactRelation != null) {
			this.fragment.groupInfo.hasAlreadyJoined = 1;
		} else {
			this.fragment.groupInfo.hasAlreadyJoined = 0;
		}
	}

	public void onDbOperationFinishInUI() {
	}
}
