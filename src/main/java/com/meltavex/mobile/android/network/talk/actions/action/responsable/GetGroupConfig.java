/*
 * Fetches a group's configuration and copies it into the local Room table. The request is a get in
 * the config namespace sent to id@MUC_HOST. On the matching reply, updateRoomConfig loads the Room
 * by the id in the reply, or creates one. It then overwrites the room's name, common flag and
 * type, plus the head URL for type 100 groups, and saves the row.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.CommonGroupFlag;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.Model;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public class GetGroupConfig extends BaseIqResponseActionHandler {

	public GetGroupConfig() {
		super();
	}

	public static Iq buildGroupConfigIq(String id) {
		Iq iq = new Iq();
		iq.to = String.format("%s@%s", id, TalkNamespace.MUC_HOST);
		iq.type = "get";
		iq.query = new Query();
		iq.query.xmlns = TalkNamespace.CONFIG_URL;
		return iq;
	}
	
	public void updateRoomConfig(Iq iqResponse) {
		Room model = Model.load(Room.class, "room_id = ?",
				iqResponse.query.idNode.getValue());
		// A room seen for the first time gets autoFetch false; existing rows keep their stored
		// value.
		if (model == null) {
			model = new Room();
			model.roomId = iqResponse.query.idNode.getValue();
			model.autoFetch = false;
		}
		model.roomName = iqResponse.query.nameNode.getValue();
		// Only 1 counts as common; 0 or any other value gives uncommon.
		model.commonGroup = "1".equals(iqResponse.query.relationTypeNode
				.getValue()) ? CommonGroupFlag.COMMON : CommonGroupFlag.UNCOMMON;
		// Only type code 100 maps to FRESH_MAN_GROUP, and every other code becomes a discussion
		// group.
		model.roomType = "100".equals(iqResponse.query.typeNode.getValue()) ? RoomType.FRESH_MAN_GROUP
				: RoomType.DISCUESSION_GROUP;
		// The head URL is read only for that type, so other groups keep whatever URL they already
		// had.
		if (model.roomType == RoomType.FRESH_MAN_GROUP) {
			model.groupHeadUrl = iqResponse.query.headUrlNode.getValue();
		}
		model.save();
	}

	@Override
	public void onResponse(XMPPNode response) {
		updateRoomConfig((Iq) response);
	}

}
