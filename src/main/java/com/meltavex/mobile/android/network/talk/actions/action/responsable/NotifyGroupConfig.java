/*
 * Changes one group setting, either its common flag or its name, and applies the change to the
 * local Room once the matching reply arrives. Each builder sends a set in the config namespace to
 * id@MUC_HOST carrying only that one field. applyConfig works out which change was made by
 * checking which field the original request carried. The Room given to the constructor is the row
 * that is updated and saved.
 */
package com.meltavex.mobile.android.network.talk.actions.action.responsable;

import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.db.CommonGroupFlag;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Query;

public abstract class NotifyGroupConfig extends BaseIqResponseActionHandler {
	private Room room;

	protected NotifyGroupConfig(Room room) {
		super();
		this.room = room;
	}

	public static Iq buildGroupFlagIq(String id, CommonGroupFlag flag) {
		Iq iq = new Iq();
		iq.to = String.format("%s@%s", id, TalkNamespace.MUC_HOST);
		iq.type = "set";
		iq.query = new Query();
		iq.query.xmlns = TalkNamespace.CONFIG_URL;
		iq.query.relationTypeNode = new XMPPNode("relationtype");
		// COMMON is sent as 1 and UNCOMMON as 0.
		iq.query.relationTypeNode.setValue(flag == CommonGroupFlag.COMMON ? "1"
				: "0");
		return iq;
	}

	public static Iq buildGroupNameIq(String id, String name) {
		Iq iq = new Iq();
		iq.to = String.format("%s@%s", id, TalkNamespace.MUC_HOST);
		iq.type = "set";
		iq.query = new Query();
		iq.query.xmlns = TalkNamespace.CONFIG_URL;
		iq.query.nameNode = new XMPPNode("name");
		iq.query.nameNode.setValue(name);
		return iq;
	}
	
	public void applyConfig(Iq iqResponse) {
		// A name change needs a name in both the request and the reply, and the new value comes
		// from the reply. If the reply has no name, the flag branch is tried next; if neither
		// applies, nothing is saved.
		if (((Iq) getRequest()).query.nameNode != null
				&& iqResponse.query.nameNode != null) {
			room.roomName = iqResponse.query.nameNode.getValue();
			room.save();
		} else if (((Iq) getRequest()).query.relationTypeNode != null) {
			// The flag is read from the request rather than the reply: 0 gives UNCOMMON and
			// anything else gives COMMON, matching the 1/0 encoding in buildGroupFlagIq.
			room.commonGroup = "0"
					.equals(((Iq) getRequest()).query.relationTypeNode.getValue()) ? CommonGroupFlag.UNCOMMON
					: CommonGroupFlag.COMMON;
			room.save();
		}
		
	}

	@Override
	public void onResponse(XMPPNode response) {
		applyConfig((Iq) response);
	}

}
